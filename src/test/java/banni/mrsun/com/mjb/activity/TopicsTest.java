/*
 * Robolectric tests of the topics screen, search, joining, creating a topic and a topic's own
 * page, run against server data. loaded() waits for the 7 categories and the first rows of the
 * "全部" page. searched() builds on it by submitting a query. withCover() prepares the create-topic
 * screen with a compressed cover. Every test signs in first except the signed-out creation test.
 * The 28.1795 latitude checked at the end is the one placed by the @Before of TopicsAppTest.
 */
package banni.mrsun.com.mjb.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.adapter.AllProjectTopAdapter;
import banni.mrsun.com.mjb.config.AppConfig;
import banni.mrsun.com.mjb.fragment.AllProjectFragment;
import banni.mrsun.com.mjb.fragment.ProjectFragment;
import banni.mrsun.com.mjb.fragment.ProjectRencentlyPostFragment;
import banni.mrsun.com.mjb.model.ProjectTopInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Topics: browse, search, join, create, and a topic's own page. */
public class TopicsTest extends TopicsAppTest {

    /** The topics screen once its categories and the first page of "全部" are there. */
    private AllProjectActivity loaded(AllProjectActivity topics) {
        // The strip must hold exactly 7 categories; row 1 of the 全部 list is then asked for, so
        // that page's first load is in place.
        waitFor("the categories", () -> topics.recycleview_title.getAdapter().getItemCount() == 7);
        row(listOf(topics, AllProjectFragment.class), 1);
        return topics;
    }

    /**
     * setQuery with submit true runs the search; the wait holds until the 全部 list has exactly
     * found items.
     */
    private AllProjectActivity searched(String key, int found) {
        AllProjectActivity topics = loaded(start(AllProjectActivity.class));
        topics.search_view.setQuery(key, true);
        waitFor("the topics found", () -> listOf(topics, AllProjectFragment.class).getAdapter().getItemCount() == found);
        return topics;
    }

    @Test
    public void categoriesComeFromTheServerAndTheStripAndThePagesFollowEachOther() {
        signIn();
        AllProjectActivity topics = loaded(openFromCampus(R.id.tv_more, AllProjectActivity.class));
        assertEquals("全部", text(row(topics.recycleview_title, 0), R.id.tv_title));
        // A tap on strip entry 3 moves the pager to page 3, and that page's list holds only 毕业季.
        click(row(topics.recycleview_title, 3));
        assertEquals(3, topics.viewPager.getCurrentItem());
        ProjectFragment campusLife = (ProjectFragment) ((FragmentPagerAdapter) topics.viewPager.getAdapter()).getItem(3);
        RecyclerView list = (RecyclerView) campusLife.getView().findViewById(R.id.recycleview);
        assertEquals("毕业季", text(row(list, 0), R.id.tv_title));
        assertEquals(1, list.getAdapter().getItemCount());
        // The other direction: moving the pager to 5 moves the strip's clickPosition to 5.
        topics.viewPager.setCurrentItem(5);
        assertEquals(5, ((AllProjectTopAdapter) topics.recycleview_title.getAdapter()).clickPosition);
    }

    @Test
    public void searchShowsWhatItFindsOnTheFirstPageAndSaysWhenNothingIsFound() {
        signIn();
        AllProjectActivity topics = loaded(start(AllProjectActivity.class));
        // The pager starts on page 4, so the later switch back to page 0 shows that the search
        // caused it.
        topics.viewPager.setCurrentItem(4);
        topics.search_view.setQuery("摄影", true);
        RecyclerView all = listOf(topics, AllProjectFragment.class);
        waitFor("the topics found", () -> all.getAdapter().getItemCount() == 2);
        assertEquals("365日摄影计划", text(row(all, 0), R.id.tv_title));
        waitFor("the first page", () -> topics.viewPager.getCurrentItem() == 0);
        // A search with no hits only shows a toast; the 2 earlier results stay in the list.
        topics.search_view.setQuery("没有这个话题", true);
        waitForToast("暂未搜索到相关内容");
        assertEquals(2, all.getAdapter().getItemCount());
    }

    @Test
    public void aTopicIsJoinedFromItsRowAndFromItsPage() throws Exception {
        signIn();
        RecyclerView all = listOf(searched("考研", 1), AllProjectFragment.class);
        // Before the join the row says 加入 with 1 member; after it the row says 已加入 with 2.
        assertEquals("加入", text(row(all, 0), R.id.tv_add));
        assertEquals("1", text(row(all, 0), R.id.tv_count));
        click(row(all, 0).findViewById(R.id.tv_add));
        waitFor("the join", () -> "已加入".equals(text(row(all, 0), R.id.tv_add)));
        assertEquals("2", text(row(all, 0), R.id.tv_count));

        // Topic 483 is opened directly through the topicId extra; its header button goes through
        // the same 加入 to 已加入 change.
        ProjectDetilsActivity page = start(ProjectDetilsActivity.class, new Intent().putExtra("topicId", 483));
        TextView join = (TextView) page.findViewById(R.id.tv_right);
        waitFor("the header", () -> "加入".equals(join.getText().toString()));
        click(join);
        waitFor("the join", () -> "已加入".equals(join.getText().toString()));
        // Asking GETPROJECTINFO for topic 483 shows that the join reached the server, not only the
        // label.
        assertTrue(JSON.parseObject(get(AppConfig.GETPROJECTINFO, "topicid", "483")).getJSONObject("data").getBooleanValue("isJoin"));
    }

    @Test
    public void aRowOpensTheTopicPageWithItsHeaderAndItsNewestPostsInTheSecondTab() {
        signIn();
        AllProjectActivity topics = searched("365", 1);
        click(row(listOf(topics, AllProjectFragment.class), 0));
        // The row starts the topic page with topicId 476, and the test opens that started intent
        // itself.
        ProjectDetilsActivity page = open(ProjectDetilsActivity.class, startedScreen(topics));
        assertEquals(476, page.getIntent().getIntExtra("topicId", 0));
        waitFor("the header", () -> "365日摄影计划".equals(page.tv_name.getText().toString()));
        assertEquals("2人", page.tv_joincount.getText().toString());
        // The page has three tabs; the second, 新鲜, is a ProjectRencentlyPostFragment whose list
        // fills with 2 posts once that tab is current.
        assertEquals(3, page.tabLayout.getTabCount());
        assertEquals("新鲜", page.tabLayout.getTabAt(1).getText().toString());
        Object newest = ((FragmentPagerAdapter) page.viewPager.getAdapter()).getItem(1);
        assertTrue(newest instanceof ProjectRencentlyPostFragment);
        page.viewPager.setCurrentItem(1);
        RecyclerView posts = (RecyclerView) ((ProjectRencentlyPostFragment) newest).getView().findViewById(R.id.recycleview);
        waitFor("the topic's posts", () -> posts.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aNewTopicIsSentForReviewWithItsCover() throws Exception {
        signIn();
        AllProjectActivity topics = loaded(start(AllProjectActivity.class));
        // The create screen is handed all 7 categories in its "info" extra; sending without a
        // cover is refused with 请选择话题头像.
        MakeProjectActivity make = open(topics, R.id.ib, MakeProjectActivity.class);
        assertEquals(7, ((ProjectTopInfo) make.getIntent().getSerializableExtra("info")).getData().size());
        click(make, R.id.tv_right);
        assertEquals("请选择话题头像", ShadowToast.getTextOfLatestToast());

        // The permissions are granted before the picture tap so that the chooser can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(make, R.id.iv_pic);
        choose(make, picture("cover"));
        // projectFile is read by reflection; it is set only once the chosen cover has been
        // compressed.
        waitFor("the compressed cover", () -> ReflectionHelpers.getField(make, "projectFile") != null);
        make.et_name.setText("宿舍美食");
        make.et_desc.setText("宿舍里能做的美食");
        // The level is picked by clicking the view showing 校园美食, and tv_level then shows it.
        click(make, R.id.ll_level);
        click(withText(make.getWindow().getDecorView(), "校园美食"));
        assertEquals("校园美食", make.tv_level.getText().toString());
        click(make, R.id.tv_right);
        // The screen closes with 工作人员正在审核中, and a search for the new name finds nothing while it
        // is under review.
        waitFor("the topic to be sent", make::isFinishing);
        assertEquals("工作人员正在审核中", ShadowToast.getTextOfLatestToast());
        assertEquals(0, JSON.parseObject(get(AppConfig.SEACHPROJECT, "key", "宿舍美食", "pageindex", "1")).getJSONArray("data").size());
    }

    /** The create-topic screen, opened from the topics screen, once this cover is chosen and compressed. */
    private MakeProjectActivity withCover(String cover) throws Exception {
        // Permissions are granted first, as in the full creation test, so that the picture tap can
        // open the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MakeProjectActivity make = open(loaded(start(AllProjectActivity.class)), R.id.ib, MakeProjectActivity.class);
        click(make, R.id.iv_pic);
        choose(make, cover);
        waitFor("the compressed cover", () -> ReflectionHelpers.getField(make, "projectFile") != null);
        return make;
    }

    @Test
    public void aCoverThatCannotBeCompressedIsNotReplacedByTheOneBefore() throws Exception {
        // Invalid image data is refused, so the broken picture fails to decode, as on a device.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        MakeProjectActivity make = withCover(picture("cover"));
        click(make, R.id.iv_pic);
        choose(make, brokenPicture());
        // After 图片有问题, sending still asks for a cover, so the good cover chosen earlier was
        // dropped and not reused.
        waitForToast("图片有问题");
        click(make, R.id.tv_right);
        assertEquals("请选择话题头像", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSignedOutUserWhoCreatesATopicIsSentToSignIn() throws Exception {
        // No sign-in here: a complete form makes the send start LoginActivity while the create
        // screen stays open.
        MakeProjectActivity make = withCover(picture("cover"));
        make.et_name.setText("宿舍美食");
        make.et_desc.setText("宿舍里能做的美食");
        click(make, R.id.ll_level);
        click(withText(make.getWindow().getDecorView(), "校园美食"));
        click(make, R.id.tv_right);
        startedScreen(make, LoginActivity.class);
        assertFalse(make.isFinishing());
    }

    @Test
    public void aClosedTopicPageStopsLocating() {
        signIn();
        // The controller is kept so the page can be taken through pause, stop and destroy later.
        ActivityController<ProjectDetilsActivity> page = Robolectric.buildActivity(ProjectDetilsActivity.class, new Intent().putExtra("topicId", 476)).setup();
        // weiDu must first reach the latitude placed by the @Before.
        waitFor("a fix", () -> page.get().weiDu == 28.1795);
        click(page.get(), R.id.tv_back);
        page.pause().stop().destroy();
        // After the page is closed the latitude changes and 21 seconds of main-looper time pass;
        // weiDu must still hold the old value exactly.
        setPropertyForThisTest("banni.location.latitude", "28.2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(28.1795, page.get().weiDu, 0);
    }
}
