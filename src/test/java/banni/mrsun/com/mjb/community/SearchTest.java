/*
 * Runs one long scenario on the campus page's search popup. It clears the stored history and opens
 * the popup. It then searches three ways: by typing, by a hot term and by a history entry. After
 * that it deletes the history through a confirm dialog and opens the results screen with the
 * intent from the typed search. The history is stored under "historyInfo" through SharePrefUtils,
 * so clearing it first makes the empty-history state certain.
 */
package banni.mrsun.com.mjb.community;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.activity.TextAllActivity;
import banni.mrsun.com.mjb.adapter.CommenedAdapter;
import banni.mrsun.com.mjb.model.PostInfo;
import banni.mrsun.com.mjb.utils.SharePrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The search popup of the campus page: hot terms, a search, the history and its deletion, the results. */
public class SearchTest extends CommunityTest {

    @Test
    public void aSearchATermOrAHistoryEntryOpensTheResultsAndTheHistoryCanBeDeleted() {
        SharePrefUtils.saveObject(RuntimeEnvironment.getApplication(), "historyInfo", null);
        openSchool().getView().findViewById(R.id.rl_seach).performClick();
        assertTrue(latestPopupWindow().isShowing());
        View search = latestPopupWindow().getContentView();
        waitFor("hot terms", () -> count(search, R.id.recycleview_hot) > 0);
        assertEquals("古风写真", text(row(search, R.id.recycleview_hot, 0), R.id.tv_text));
        // With no history, the whole history section is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());

        ((SearchView) search.findViewById(R.id.search_view)).setQuery("摄影", true);
        // Submitting the query starts the results screen with the term as "key". The intent is
        // kept for the last part of the test.
        Intent intent = startedScreen(main, TextAllActivity.class);
        assertEquals("摄影", intent.getStringExtra("key"));
        // The search also records the term, which makes the history section visible with that term
        // in row 0.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_history).getVisibility());
        assertEquals("摄影", text(row(search, R.id.recycleview_history, 0), R.id.tv_text));

        row(search, R.id.recycleview_hot, 1).performClick();
        assertEquals("男生帽子搭配", startedScreen(main, TextAllActivity.class).getStringExtra("key"));
        // After the hot-term tap the history holds two entries. Row 0 is still the first term, so
        // the new term does not go on top.
        assertEquals(2, count(search, R.id.recycleview_history));
        row(search, R.id.recycleview_history, 0).performClick();
        assertEquals("摄影", startedScreen(main, TextAllActivity.class).getStringExtra("key"));

        // Deleting asks for confirmation. Only after the confirm button is tapped does the section
        // hide and the stored key read back null.
        search.findViewById(R.id.view_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        assertNull(SharePrefUtils.readObject(RuntimeEnvironment.getApplication(), "historyInfo"));

        // Opens the results screen from the intent saved from the typed search, so the results are
        // for that term.
        TextAllActivity results = open(TextAllActivity.class, intent);
        View page = results.getWindow().getDecorView();
        assertEquals("话题搜索", text(page, R.id.tv_top_text));
        waitFor("results", () -> count(page, R.id.recycleview) > 0);
        CommenedAdapter posts = posts(page);
        // A result matches when the term appears in its summary, in its topic name if it has a
        // topic, or in any of its tag names. The joined text serves as the failure message.
        for (int i = 0; i < posts.getItemCount(); i++) {
            PostInfo.DataBean post = posts.getItem(i);
            StringBuilder words = new StringBuilder(post.getSummary());
            if (post.getTopicInfo() != null) {
                words.append(post.getTopicInfo().getTopicName());
            }
            for (PostInfo.DataBean.LstTagsBean tag : post.getLstTags()) {
                words.append(tag.getTagName());
            }
            assertTrue(words.toString(), words.toString().contains("摄影"));
        }
    }
}
