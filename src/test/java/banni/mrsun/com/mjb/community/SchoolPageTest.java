/*
 * Drives the campus page under Robolectric. Each test opens the page with openSchool, then reaches
 * into its views or into one of its pager's feeds. It acts by clicks or by calling listeners
 * directly, and asserts on row counts, row text and the screens that get started. Server answers
 * are awaited with waitFor polls, and timed behaviour is moved forward by idling the main looper.
 */
package banni.mrsun.com.mjb.community;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.Test;

import java.time.Duration;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.activity.AllProjectActivity;
import banni.mrsun.com.mjb.activity.LoginActivity;
import banni.mrsun.com.mjb.activity.ProjectDetilsActivity;
import banni.mrsun.com.mjb.activity.RelaseCardActivity;
import banni.mrsun.com.mjb.adapter.CommenedAdapter;
import banni.mrsun.com.mjb.config.AppConfig;
import banni.mrsun.com.mjb.fragment.SchoolFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The campus page: banner, hot tags, its entries and the four feeds. */
public class SchoolPageTest extends CommunityTest {

    @Test
    public void theBannerTurnsAndTheHotTagsAndEntriesOpenTheirScreens() {
        SchoolFragment school = openSchool();
        View page = school.getView();
        // The hot list must hold exactly four tags, and the first tag's label is checked as well.
        assertEquals(4, count(page, R.id.recycleview_hot));
        assertEquals("365日摄影计划", text(row(page, R.id.recycleview_hot, 0), R.id.bt_tag));
        // MZBannerView keeps its pages in a ViewPager as its first child, so that pager's current
        // item shows whether the banner has turned.
        ViewPager banner = (ViewPager) ((MZBannerView) page.findViewById(R.id.banner)).getChildAt(0);
        // The pager has no adapter until the banner data arrive, so the starting item is read only
        // after that.
        waitFor("banner pages", () -> banner.getAdapter() != null);
        int first = banner.getCurrentItem();
        // Idling the main looper for 3.6 seconds of simulated time lets the banner's timed turn
        // run without real waiting. The item must then differ from the one read before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertNotEquals(first, banner.getCurrentItem());

        click(row(page, R.id.recycleview_hot, 0));
        // The first hot tag opens the project detail screen with topicId 476. A missing extra
        // would read as the default 0 and fail the check.
        assertEquals(476, startedScreen(main, ProjectDetilsActivity.class).getIntExtra("topicId", 0));
        click(page.findViewById(R.id.tv_more));
        startedScreen(main, AllProjectActivity.class);
        click(page.findViewById(R.id.iv_edit));
        startedScreen(main, RelaseCardActivity.class);
    }

    @Test
    public void aFeedPagesByPullingUpAndRefreshesByPullingDown() {
        // Feed 0 is the pager's first page and must start with five rows.
        Fragment feed = feed(openSchool(), 0);
        assertEquals(5, count(feed.getView(), R.id.recycleview));
        SmartRefreshLayout refresh = feed.getView().findViewById(R.id.refreshlayout);
        ((OnLoadmoreListener) feed).onLoadmore(refresh);
        // Calling the feed's load-more callback directly replaces the pull-up gesture. The list
        // must grow past five rows once page 2 is appended.
        waitFor("page 2", () -> count(feed.getView(), R.id.recycleview) > 5);
        refresh.autoRefresh();
        // A refresh reloads page 1 only, so the count must return to exactly five instead of
        // keeping the appended rows.
        waitFor("page 1 again", () -> count(feed.getView(), R.id.recycleview) == 5);
    }

    @Test
    public void aPostWithALongTextIsAsWideAsTheNewestFeed() {
        signIn();
        // Posts a text of several newline-separated lines as the signed-in user. The arcId the
        // server returns is kept so the post can be found in feed 2.
        String arcId = JSON.parseObject(post(AppConfig.RelASETxt, "{\"arccontent\":\"今天在图书馆看了一下午的书。\\n晚上和室友去操场跑步。\\n回来路上看到满天的星星。\\n明天还要早起上课，晚安。\"}")).getString("arcId");
        View feed = feed(openSchool(), 2).getView();
        RecyclerView list = feed.findViewById(R.id.recycleview);
        int position = indexOf(posts(feed), arcId);
        // The row is fetched for its effect on the list before layout; its return value is not
        // used.
        row(list, position);
        // Measuring and laying out at a fixed 720-pixel width gives the rows real sizes. A
        // multi-line post must still span the whole 720 pixels and not shrink to its text.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        assertEquals(720, list.findViewHolderForAdapterPosition(position).itemView.getWidth());
    }

    @Test
    public void theFollowedFeedNeedsASignInAndListsTheFollowedUsersPosts() {
        SchoolFragment school = openSchool();
        ((ViewPager) school.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        // Selecting tab 1 while signed out must start the login screen. The start is awaited
        // because it can come after a callback.
        waitFor("sign-in", () -> shadowOf(main).peekNextStartedActivity() != null);
        startedScreen(main, LoginActivity.class);
        signIn();
        // The feed fragment is taken from the pager's adapter after sign-in and then refreshed, so
        // its list reloads with the session.
        Fragment feed = ((FragmentPagerAdapter) ((ViewPager) school.getView().findViewById(R.id.viewPager)).getAdapter()).getItem(1);
        ((SmartRefreshLayout) feed.getView().findViewById(R.id.refreshlayout)).autoRefresh();
        waitFor("followed posts", () -> count(feed.getView(), R.id.recycleview) > 0);
        CommenedAdapter posts = posts(feed.getView());
        // Every listed post must come from user 41313 and be marked as followed. An empty list
        // would pass this loop, which is why the wait above requires at least one row.
        for (int i = 0; i < posts.getItemCount(); i++) {
            assertEquals(41313, posts.getItem(i).getUserId());
            assertTrue(posts.getItem(i).isHasFollow());
        }
    }

    @Test
    public void theNearbyFeedListsThePostsWithAPlaceNearestFirst() {
        // The device location is given through these properties, and they are set before the page
        // opens.
        setPropertyForThisTest("banni.location.latitude", "28.1830");
        setPropertyForThisTest("banni.location.longitude", "112.9330");
        SchoolFragment school = openSchool();
        CommenedAdapter nearby = posts(feed(school, 3).getView());
        // Post 26505 must come first, and post 26506 must be absent from every row.
        assertEquals("26505", nearby.getItem(0).getArcId());
        for (int i = 0; i < nearby.getItemCount(); i++) {
            assertNotEquals("26506", nearby.getItem(i).getArcId());
        }
        // The fragment's wei field must hold the latitude it used, 28.183, within 1e-6.
        assertEquals(28.183, school.wei, 1e-6);
    }
}
