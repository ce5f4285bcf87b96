/*
 * Tests of a post's comment popup and of the replies screen of one comment. comments() opens the
 * campus page's Recommend feed, taps the comment entry of the given post and returns the popup's
 * content once the count text is filled. write() taps an opener, fills the latest dialog, sends,
 * checks that the dialog closed and idles the main looper. talks() reads the TalkAdapter of the
 * recycleview under any root, so the same helper serves the popup and the replies page.
 */
package banni.mrsun.com.mjb.community;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.activity.TwoTalkActivity;
import banni.mrsun.com.mjb.adapter.TalkAdapter;
import banni.mrsun.com.mjb.model.TalkListInfo;
import banni.mrsun.com.mjb.view.TalkPopWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The comments of a post (TalkPopWindow) and the replies to a comment (TwoTalkActivity). */
public class CommentsTest extends CommunityTest {

    /** The comment popup of a post of the Recommend feed, its comments loaded. */
    private View comments(String arcId) {
        // Tab 0 of the campus page is the Recommend feed; the post's row is found by its arcId,
        // not by a fixed position.
        View feed = feed(openSchool(), 0).getView();
        row(feed, R.id.recycleview, indexOf(posts(feed), arcId)).findViewById(R.id.rl_talk).performClick();
        assertTrue(latestPopupWindow().isShowing());
        View talk = latestPopupWindow().getContentView();
        // An empty tv_reply_count means the comments have not arrived yet.
        waitFor("comments", () -> text(talk, R.id.tv_reply_count).length() > 0);
        return talk;
    }

    private static TalkAdapter talks(View root) {
        return (TalkAdapter) ((android.support.v7.widget.RecyclerView) root.findViewById(R.id.recycleview)).getAdapter();
    }

    /** Writes text into the comment dialog that the view opens, and sends it. */
    private static void write(View opener, String text) {
        // The dialog is the latest one shown, so the opener must open it right here.
        opener.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_comment)).setText(text);
        dialog.findViewById(R.id.tv_send).performClick();
        // The dialog must close on send, even when the text is empty.
        assertFalse(dialog.isShowing());
        // Runs the main looper's pending tasks, so what the send posted has happened before the
        // next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewCommentShowsOnTopAndTheCountIsTheTotal() {
        signIn();
        View talk = comments("26503");
        int before = talks(talk).getItemCount();
        // An empty comment adds no row.
        write(talk.findViewById(R.id.tv_talk), "");
        assertEquals(before, talks(talk).getItemCount());
        for (int i = 1; i <= 6; i++) {
            // n is a fresh local for each pass so the lambda sees that pass's target; with before
            // 3 the waits are for 4, 5, up to 9.
            int n = before + i;
            write(talk.findViewById(R.id.tv_talk), "评论" + i);
            waitFor("comment " + i, () -> talks(talk).getItemCount() == n);
        }
        TalkListInfo.DataBean.MainModelBean top = talks(talk).getItem(0).getMainModel();
        assertEquals("评论6", top.getCommentContent());
        // createTime is in seconds, so the current time is divided by 1000 before they are
        // compared.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - top.getCreateTime()) < 60);

        ((SmartRefreshLayout) talk.findViewById(R.id.refreshlayout)).autoRefresh();
        // A refresh reloads only the first page of 5 rows, while the count label gives the full
        // total, before + 6.
        waitFor("page 1", () -> talks(talk).getItemCount() == 5);
        assertEquals((before + 6) + "条评论", text(talk, R.id.tv_reply_count));
        ((OnLoadmoreListener) latestPopupWindow()).onLoadmore(null);
        waitFor("page 2", () -> talks(talk).getItemCount() == before + 6);
    }

    @Test
    public void aCommentOpensItsRepliesAndAReplyGoesToTheCommentOrToAReply() {
        signIn();
        View talk = comments("26504");
        int pos = 0;
        // Searches the loaded rows for comment 1382 to get its position.
        while (talks(talk).getItem(pos).getMainModel().getCommentId() != 1382) {
            pos++;
        }
        TalkListInfo.DataBean.MainModelBean comment = talks(talk).getItem(pos).getMainModel();
        row(talk, R.id.recycleview, pos).performClick();
        // The comment row starts TwoTalkActivity from the main screen, carrying the post's arcId.
        Intent intent = startedScreen(main, TwoTalkActivity.class);
        assertEquals(26504, intent.getIntExtra("arcId", 0));
        TwoTalkActivity replies = open(TwoTalkActivity.class, intent);
        View page = replies.getWindow().getDecorView();
        // The header time is the comment's createTime formatted by TalkAdapter.formatLongTime.
        assertEquals(TalkAdapter.formatLongTime(comment.getCreateTime()), text(page, R.id.tv_time));
        // The reply list must hold exactly the comment's replyNum rows.
        waitFor("replies", () -> talks(page).getItemCount() == comment.getReplyNum());

        write(page.findViewById(R.id.tv_talk), "回复评论");
        waitFor("reply on top", () -> "回复评论".equals(talks(page).getItem(0).getMainModel().getCommentContent()));
        // The label counts the rows shown, followed by 条回复.
        assertEquals(talks(page).getItemCount() + "条回复", text(page, R.id.tv_count));
        // Row 1 is the reply that was on top before the new one; replying to it also puts the new
        // reply on top.
        write(row(page, R.id.recycleview, 1), "回复回复");
        waitFor("reply to a reply", () -> "回复回复".equals(talks(page).getItem(0).getMainModel().getCommentContent()));

        ((SmartRefreshLayout) page.findViewById(R.id.refreshlayout)).autoRefresh();
        // After a refresh both new replies are still there, so both reached the server.
        waitFor("both kept", () -> talks(page).getItemCount() == comment.getReplyNum() + 2);
    }
}
