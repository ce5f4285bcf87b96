/*
 * Tests of the tag feed (SignAllActivity) and of an author's page (MyHomeActivity). Both are
 * reached through tapOnPost(), which opens the Recommend feed, finds post 26503 and taps one of
 * its views. It returns the intent that the main screen started. Each test then opens that intent
 * and waits for the server's data.
 */
package banni.mrsun.com.mjb.community;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import org.junit.Test;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.activity.MyHomeActivity;
import banni.mrsun.com.mjb.activity.SignAllActivity;
import banni.mrsun.com.mjb.adapter.CommenedAdapter;
import banni.mrsun.com.mjb.model.PostInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The tag feed (SignAllActivity, a BaseRefreshActivity) and a user's page (MyHomeActivity). */
public class ListScreensTest extends CommunityTest {

    /** The post 26503 of the Recommend feed (user 41313, tag 632) after a tap on the view of that id. */
    private Intent tapOnPost(int id) {
        // Tab 0 of the campus page is the Recommend feed; the post's row is looked up by arcId.
        View feed = feed(openSchool(), 0).getView();
        View post = row(feed, R.id.recycleview, indexOf(posts(feed), "26503"));
        (id == R.id.recycleview_sign ? row(post, id, 0) : post.findViewById(id)).performClick();
        return startedScreen(main);
    }

    @Test
    public void aTagListsItsPostsWithThePostActionsAndEndsWithATellingToast() {
        // The first tag of post 26503 is tag 632.
        SignAllActivity tag = open(SignAllActivity.class, tapOnPost(R.id.recycleview_sign));
        View page = tag.getWindow().getDecorView();
        assertEquals("标签帖子", text(page, R.id.tv_top_text));
        waitFor("tagged posts", () -> count(page, R.id.recycleview) > 0);
        CommenedAdapter posts = posts(page);
        // Every post loaded for the tag must carry tag 632 in its tag list.
        for (int i = 0; i < posts.getItemCount(); i++) {
            boolean tagged = false;
            for (PostInfo.DataBean.LstTagsBean t : posts.getItem(i).getLstTags()) {
                tagged |= "632".equals(t.getTagId());
            }
            assertTrue(tagged);
        }
        ((OnLoadmoreListener) tag).onLoadmore(null);
        waitForToast("无更多数据了");

        // The feed's post actions work here too: a row's comment entry opens the comment popup.
        row(page, R.id.recycleview, 0).findViewById(R.id.rl_talk).performClick();
        assertTrue(latestPopupWindow().isShowing());
        waitFor("comments", () -> text(latestPopupWindow().getContentView(), R.id.tv_reply_count).length() > 0);
    }

    @Test
    public void aTagWithoutPostsShowsTheEmptyState() {
        // The same intent with tagId 634, a tag without posts, which gives the empty state.
        Intent intent = tapOnPost(R.id.recycleview_sign).putExtra("tagId", 634);
        View page = open(SignAllActivity.class, intent).getWindow().getDecorView();
        waitFor("empty state", () -> page.findViewById(R.id.common_stateLayout).getVisibility() == View.VISIBLE);
        // When the empty state shows, the refresh layout is gone.
        assertEquals(View.GONE, page.findViewById(R.id.refreshlayout).getVisibility());
    }

    @Test
    public void anAuthorsPageShowsTheNicknameTheCountsAndTheirPostsAndCollections() {
        // Tapping the avatar of post 26503 opens user 41313's page.
        MyHomeActivity home = open(MyHomeActivity.class, tapOnPost(R.id.civ_pic));
        View page = home.getWindow().getDecorView();
        waitFor("header", () -> text(page, R.id.tv_name).length() > 0);
        assertEquals("测试人员", text(page, R.id.tv_name));
        // tv_fawen holds the author's post count, parsed to size the first tab's list.
        int notes = Integer.parseInt(text(page, R.id.tv_fawen));
        ViewPager pager = page.findViewById(R.id.viewPager);
        View mine = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        // The tab shows one page of at most 5; with 3 posts it shows 3, with 12 it shows 5.
        waitFor("posts", () -> count(mine, R.id.recycleview) == Math.min(5, notes));
        for (int i = 0; i < posts(mine).getItemCount(); i++) {
            // Each post in the first tab belongs to user 41313.
            assertEquals(41313, posts(mine).getItem(i).getUserId());
        }
        int collected = Integer.parseInt(text(page, R.id.tv_shoucang));
        // The test needs at least one collection, so the second tab's list has rows to wait for.
        assertTrue(collected > 0);
        pager.setCurrentItem(1);
        View collections = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        // The second tab follows the same rule of at most 5 rows, sized by tv_shoucang.
        waitFor("collections", () -> count(collections, R.id.recycleview) == Math.min(5, collected));
    }
}
