/*
 * Drives RelaseCardActivity, the post editor, together with the screens it opens for tags, a topic
 * and a place. Results are checked by reading the first entry of the newest-posts list from the
 * backend through newest. publish clicks the title bar's right button and waits for the editor to
 * finish. Pictures are picked by clicking the grid's first cell and passing picture files to
 * choose. Tags picked in SetTagActivity and its full lists land in card.signs, the topic comes
 * from ProjectSelectActivity, and the place from MyLocationActivity. Most tests sign in first, and
 * the picture tests grant storage read permission before the picker opens.
 */
package banni.mrsun.com.mjb.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.stream.IntStream;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.config.AppConfig;
import banni.mrsun.com.mjb.fragment.AllSelectProjectFragment;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Write and publish a post, with pictures, tags, a topic and a place. */
public class PublishPostTest extends TopicsAppTest {

    private JSONObject newest() {
        // The first element of the data array on page 1 of the newest feed is taken to be the post
        // just published.
        return JSON.parseObject(get(AppConfig.NEWTIEZI, "pageindex", "1")).getJSONArray("data").getJSONObject(0);
    }

    private void publish(RelaseCardActivity card) {
        // tv_right is the publish button. The editor closes only once the post is accepted, so the
        // wait fails on any refusal.
        click(card, R.id.tv_right);
        waitFor("the post to be published", card::isFinishing);
    }

    @Test
    public void textPostFromTheCampusPageShowsInTheNewestFeed() throws Exception {
        signIn();
        RelaseCardActivity card = openFromCampus(R.id.iv_edit, RelaseCardActivity.class);
        // The text is set on the field directly rather than typed.
        card.et_content.setText("今天食堂的红烧肉很好吃");
        publish(card);
        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());
        assertEquals("今天食堂的红烧肉很好吃", newest().getString("summary"));
    }

    @Test
    public void aPostWithoutTextIsRefused() {
        signIn();
        RelaseCardActivity card = start(RelaseCardActivity.class);
        // Without text the editor refuses with a toast and stays open.
        click(card, R.id.tv_right);
        assertEquals("请输入话题内容", ShadowToast.getTextOfLatestToast());
        assertFalse(card.isFinishing());
    }

    @Test
    public void picturesArePickedRemovedAndUploadedWithThePost() throws Exception {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RelaseCardActivity card = start(RelaseCardActivity.class);
        card.grid.performItemClick(null, 0, 0);
        Intent picker = choose(card, picture("a"), picture("b"), picture("c"));
        // The picker is asked for at most 9 pictures.
        assertEquals(9, picker.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        // With three pictures the grid holds 4 cells: the pictures plus the add cell. Removing
        // cell 1 leaves 3 cells, so two pictures are uploaded.
        assertEquals(4, card.grid.getAdapter().getCount());
        // The remove button is found on a fresh view made for cell 1, and clicking it drops that
        // picture from the editor.
        click(card.grid.getAdapter().getView(1, null, card.grid).findViewById(R.id.rl_remove));
        assertEquals(3, card.grid.getAdapter().getCount());
        card.et_content.setText("两张照片");
        publish(card);
        // A post with pictures ends with a different success toast from a text-only post.
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        JSONObject post = newest();
        assertEquals("两张照片", post.getString("summary"));
        assertEquals(2, post.getJSONArray("lstPic").size());
    }

    @Test
    public void tagsKeepTheirIdsAreLimitedToThreeAndGoIntoTheHistory() throws Exception {
        signIn();
        RelaseCardActivity card = start(RelaseCardActivity.class);
        SetTagActivity tags = open(card, R.id.ll_sign, SetTagActivity.class);
        // The search runs as the text changes, so submit is not needed.
        tags.search_view.setQuery("围巾", false);
        click(row(tags.recycleview_normal_sign, 0));
        // Picking a row closes the tag screen and appends the tag, with its id, to card.signs.
        assertTrue(tags.isFinishing());
        assertEquals("围巾", card.signs.get(0).getTitle());
        assertEquals(636, card.signs.get(0).getId());

        tags = open(card, R.id.ll_sign, SetTagActivity.class);
        tags.search_view.setQuery("围巾", false);
        click(row(tags.recycleview_normal_sign, 0));
        // The same tag picked twice is refused with a toast and is not added.
        assertEquals("标签已选择", ShadowToast.getTextOfLatestToast());
        // A tag from the shop list comes in with type 1, and a place below comes in with type 2.
        click(row(tags.recycleview_shop_sign, 0));
        assertEquals(1188, card.signs.get(1).getId());
        assertEquals("1", card.signs.get(1).getType());

        SetTagActivity places = open(card, R.id.ll_sign, SetTagActivity.class);
        click(row(places.recycleview_sug_place, 0));
        assertEquals("2", card.signs.get(2).getType());
        tags = open(card, R.id.ll_sign, SetTagActivity.class);
        tags.search_view.setQuery("新的标签", false);
        // A fourth tag is refused, even a newly created one, and signs stays at 3.
        click(tags, R.id.ll_create);
        assertEquals("标签最多选择三个", ShadowToast.getTextOfLatestToast());
        assertEquals(3, card.signs.size());

        card.et_content.setText("带标签的帖子");
        publish(card);
        // The first tag's id reaches the server and comes back as a string.
        assertEquals("636", newest().getJSONArray("lstTags").getJSONObject(0).getString("tagId"));

        RelaseCardActivity next = start(RelaseCardActivity.class);
        SetTagActivity history = open(next, R.id.ll_sign, SetTagActivity.class);
        // In a new editor's tag screen, history row 1 gives back the shop tag with the same id and
        // type, so the history keeps both.
        click(row(history.recycleview_history_sign, 1));
        assertEquals(1188, next.signs.get(0).getId());
        assertEquals("1", next.signs.get(0).getType());
    }

    @Test
    public void moreTagsAndProductsListEveryMatch() {
        signIn();
        RelaseCardActivity card = start(RelaseCardActivity.class);
        SetTagActivity tags = open(card, R.id.ll_sign, SetTagActivity.class);
        tags.search_view.setQuery("古", false);
        // The more link appears only once the search has found tags.
        waitFor("the tags found", () -> tags.tv_more_normal.getVisibility() == View.VISIBLE);
        AllNormalSignActivity all = open(tags, R.id.tv_more_normal, AllNormalSignActivity.class);
        // The search text is passed on in the key extra.
        assertEquals("古", all.getIntent().getStringExtra("key"));
        click(row((RecyclerView) all.findViewById(R.id.recycleview), 1));
        assertTrue(all.isFinishing());
        // A pick in the full list closes both that list and the tag screen under it.
        assertTrue(tags.isFinishing());
        assertEquals(634, card.signs.get(0).getId());

        // The shop list is started on its own with a key. Its pick still lands in card.signs, at
        // index 1 after the first tag.
        AllShopSignActivity shop = start(AllShopSignActivity.class, new Intent().putExtra("key", "包"));
        click(row((RecyclerView) shop.findViewById(R.id.recycleview), 0));
        assertEquals(1190, card.signs.get(1).getId());
    }

    @Test
    public void theTopicComesFromACategoryPageOrTheSearch() {
        signIn();
        RelaseCardActivity card = start(RelaseCardActivity.class);
        ProjectSelectActivity select = open(card, R.id.ll_project, ProjectSelectActivity.class);
        // The category list is expected to hold 7 entries from the backend.
        waitFor("the categories", () -> select.recycleview_project.getAdapter().getItemCount() == 7);
        row(listOf(select, AllSelectProjectFragment.class), 1);
        // Submitting the search replaces the topic list with the single match.
        select.search_view.setQuery("考研", true);
        waitFor("the topics found", () -> listOf(select, AllSelectProjectFragment.class).getAdapter().getItemCount() == 1);
        click(row(listOf(select, AllSelectProjectFragment.class), 0));
        // The chosen topic is shown wrapped in # marks, and the no-topic hint is hidden.
        assertEquals("#考研打卡#", card.tv_project.getText().toString());
        assertEquals(View.GONE, card.tv_no.getVisibility());
        assertTrue(select.isFinishing());
    }

    private Drawable categoryPicture(ProjectSelectActivity select, int position) {
        return ((ImageView) row(select.recycleview_project, position).findViewById(R.id.iv_bg)).getDrawable();
    }

    @Test
    public void aCategoryWithoutAPictureShowsNoneAfterAChoice() {
        signIn();
        ProjectSelectActivity select = open(start(RelaseCardActivity.class), R.id.ll_project, ProjectSelectActivity.class);
        waitFor("the categories", () -> select.recycleview_project.getAdapter().getItemCount() == 7);
        // The wait covers only rows 2 to 6. Row 0 is then expected to have no picture after
        // another category is chosen and the list is bound again.
        waitFor("their pictures", () -> IntStream.range(2, 7).allMatch(i -> categoryPicture(select, i) != null));
        click(row(select.recycleview_project, 3));
        assertNull(categoryPicture(select, 0));
    }

    @Test
    public void thePlaceIsOneOfTheNearbyPlaces() throws Exception {
        signIn();
        RelaseCardActivity card = start(RelaseCardActivity.class);
        MyLocationActivity location = open(card, R.id.ll_place, MyLocationActivity.class);
        // Row 0 of the nearby places is chosen. Its name fills the editor's address and is sent
        // with the post as locationaddr.
        click(row(location.recyclerView, 0));
        assertTrue(location.isFinishing());
        assertEquals("麓山路干洗店", card.tv_adr.getText().toString());
        card.et_content.setText("在洗衣店");
        publish(card);
        assertEquals("麓山路干洗店", newest().getString("locationaddr"));
    }

    @Test
    public void aPostIsNotSentWithoutAPictureThatCannotBeCompressed() throws Exception {
        signIn();
        // With invalid image data no longer allowed, brokenPicture can't be decoded, so preparing
        // it for upload fails.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RelaseCardActivity card = start(RelaseCardActivity.class);
        card.grid.performItemClick(null, 0, 0);
        choose(card, picture("a"), brokenPicture(), picture("c"));
        card.et_content.setText("三张照片");
        click(card, R.id.tv_right);
        // Sending stops with a toast and the editor stays open. After the bad picture at cell 1 is
        // removed, the same editor publishes.
        waitFor("the toast 图片有问题", () -> ShadowToast.showedToast("图片有问题"));
        click(card.grid.getAdapter().getView(1, null, card.grid).findViewById(R.id.rl_remove));
        card.et_content.setText("两张照片");
        publish(card);
        assertEquals("两张照片", newest().getString("summary"));
        // The whole first page is searched to show that the refused text never reached the server.
        assertFalse(get(AppConfig.NEWTIEZI, "pageindex", "1").contains("三张照片"));
    }

    @Test
    public void aSignedOutUserWhoPublishesPicturesIsSentToSignIn() throws Exception {
        // No signIn here. With pictures attached, the editor sends the signed-out user to
        // LoginActivity instead of posting, and it stays open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RelaseCardActivity card = start(RelaseCardActivity.class);
        card.grid.performItemClick(null, 0, 0);
        choose(card, picture("a"));
        card.et_content.setText("没有登录");
        click(card, R.id.tv_right);
        startedScreen(card, LoginActivity.class);
        assertFalse(card.isFinishing());
    }

    @Test
    public void tagsFoundForTextTypedBeforeAreNotShown() throws Exception {
        signIn();
        SetTagActivity tags = open(start(RelaseCardActivity.class), R.id.ll_sign, SetTagActivity.class);
        // The OkHttp dispatcher shows when the first search request has finished on the network
        // side.
        Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        tags.search_view.setQuery("古", false);
        // Waits off the main thread until the dispatcher has no running calls.
        while (requests.runningCallsCount() > 0) {
            Thread.sleep(10); // the looper stays paused: the answer for 古 waits in its queue
        }
        synchronized (stubserver.Backend.class) { // the stand-in answers nothing while this is held
            // The longer text is typed while the backend is held, and then the looper is drained,
            // which delivers the answer for the first text. The list must stay empty, so answers
            // for older text are dropped.
            tags.search_view.setQuery("古风", false);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, tags.recycleview_normal_sign.getAdapter().getItemCount());
        }
        // Once the lock is released, the answer for the current text fills the list with one tag.
        waitFor("the tags found", () -> tags.recycleview_normal_sign.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aClosedPlaceScreenStopsLocating() {
        signIn();
        RelaseCardActivity card = start(RelaseCardActivity.class);
        click(card, R.id.ll_place);
        // The screen is built through its controller so the test can drive its lifecycle through
        // to destroy.
        ActivityController<MyLocationActivity> location = Robolectric.buildActivity(MyLocationActivity.class, startedScreen(card, MyLocationActivity.class)).setup();
        click(row(location.get().recyclerView, 0));
        location.pause().stop().destroy();
        // The city changes for this test only. If the destroyed screen were still locating, the
        // next fix would reload its list.
        setPropertyForThisTest("banni.location.city", "株洲市");
        // Moving the clock on 21 seconds lets pending location callbacks run; the count staying at
        // 10 shows that none of them changed the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(10, location.get().recyclerView.getAdapter().getItemCount());
    }
}
