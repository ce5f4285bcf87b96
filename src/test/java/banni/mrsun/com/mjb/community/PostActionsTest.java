/*
 * Tests of acting on one post of the Recommend feed: like, collect, follow, share, and taps on the
 * author, tag and topic. openPost() stores the feed's root, the row of post 26503 and that row's
 * adapter item in fields. The checks then poll the item, relying on each server answer to update
 * that same object. Tests that need the server to accept an action sign in first. The signed-out
 * test expects the sign-in screen instead.
 */
package banni.mrsun.com.mjb.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.activity.LoginActivity;
import banni.mrsun.com.mjb.activity.MyHomeActivity;
import banni.mrsun.com.mjb.activity.ProjectDetilsActivity;
import banni.mrsun.com.mjb.activity.SignAllActivity;
import banni.mrsun.com.mjb.adapter.CommenedAdapter;
import banni.mrsun.com.mjb.model.PostInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Acting on a post of a feed: like, collect, follow, share, and the author, tag and topic entries. */
public class PostActionsTest extends CommunityTest {

    /** The demo user's Recommend feed and the row of post 26503 (by user 41313, topic 481, tag 632; not liked yet). */
    private View post;
    /**
     * The adapter's data for the post's row, read after each action.
     */
    private PostInfo.DataBean item;
    /**
     * Kept so that the post's row can be found again after the list rebinds it.
     */
    private View feed;

    private void openPost() {
        feed = feed(openSchool(), 0).getView();
        int pos = indexOf(posts(feed), "26503");
        // The row is found by the post's arcId, not by a fixed position.
        post = row(feed, R.id.recycleview, pos);
        item = posts(feed).getItem(pos);
    }

    @Test
    public void likeCollectAndFollowAskTheServerThenShowTheNewState() {
        signIn();
        openPost();
        int likes = item.getLikeNum();
        post.findViewById(R.id.rl_like).performClick();
        // A like adds exactly one to likeNum and sets hasLike.
        waitFor("liked", () -> item.getLikeNum() == likes + 1);
        assertTrue(item.isHasLike());

        int collects = item.getCollectNum();
        // The collect state is recorded first because the test toggles from whatever state the
        // server has; with 4 collects and collected true it goes to 3, then back to 4.
        boolean collected = item.isHasCollect();
        post.findViewById(R.id.rl_colleage).performClick();
        waitFor("collect toggled", () -> item.isHasCollect() != collected);
        assertEquals(collects + (collected ? -1 : 1), item.getCollectNum());
        post.findViewById(R.id.rl_colleage).performClick();
        waitFor("collect toggled back", () -> item.isHasCollect() == collected);
        assertEquals(collects, item.getCollectNum());

        // The demo user already follows this author when the test starts.
        assertTrue(item.isHasFollow());
        post.findViewById(R.id.tv_guanzhu).performClick();
        waitFor("unfollowed", () -> !item.isHasFollow());
        // The row is fetched again because the list may have rebound it; the fresh row shows + 关注.
        post = row(feed, R.id.recycleview, indexOf(posts(feed), "26503"));
        assertEquals("+ 关注", text(post, R.id.tv_guanzhu));
        post.findViewById(R.id.tv_guanzhu).performClick();
        waitFor("followed", item::isHasFollow);
        post = row(feed, R.id.recycleview, indexOf(posts(feed), "26503"));
        assertEquals("已关注", text(post, R.id.tv_guanzhu));
        // After two rebinds, the tag list of the row has exactly one item decoration.
        assertEquals(1, ((RecyclerView) post.findViewById(R.id.recycleview_sign)).getItemDecorationCount());
    }

    @Test
    public void anActionWithoutASignInOpensTheSignIn() {
        // No sign-in here: a like starts LoginActivity and leaves hasLike false.
        openPost();
        post.findViewById(R.id.rl_like).performClick();
        // Waits until the main screen has started some screen before checking which one.
        waitFor("sign-in", () -> shadowOf(main).peekNextStartedActivity() != null);
        startedScreen(main, LoginActivity.class);
        assertFalse(item.isHasLike());
    }

    @Test
    public void followingOnesOwnPostIsRefused() {
        signIn();
        feed = feed(openSchool(), 0).getView();
        CommenedAdapter posts = posts(feed);
        // Post 26502 belongs to the signed-in demo user; following it gives 不能关注自己 and no follow.
        int pos = indexOf(posts, "26502");
        row(feed, R.id.recycleview, pos).findViewById(R.id.tv_guanzhu).performClick();
        waitForToast("不能关注自己");
        assertFalse(posts.getItem(pos).isHasFollow());
    }

    @Test
    public void shareAuthorTagAndTopicOpenTheirScreens() {
        openPost();
        // The share view opens a popup, and a tap on the popup's content closes it.
        post.findViewById(R.id.view).performClick();
        assertTrue(latestPopupWindow().isShowing());
        latestPopupWindow().getContentView().performClick();
        assertFalse(latestPopupWindow().isShowing());

        post.findViewById(R.id.civ_pic).performClick();
        // The author, tag and topic taps start their screens with the ids 41313, 632 and 481 as
        // extras.
        assertEquals(41313, startedScreen(main, MyHomeActivity.class).getIntExtra("id", 0));
        row(post, R.id.recycleview_sign, 0).performClick();
        assertEquals(632, startedScreen(main, SignAllActivity.class).getIntExtra("tagId", 0));
        post.findViewById(R.id.tv_project).performClick();
        assertEquals(481, startedScreen(main, ProjectDetilsActivity.class).getIntExtra("topicId", 0));
    }
}
