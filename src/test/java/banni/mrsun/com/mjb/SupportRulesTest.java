/*
 * Exercises the shared base classes through small test-only subclasses. Rows is a minimal
 * BaseRecyclerAdapter of strings shown in plain TextViews, and Page is a BaseFragment that only
 * counts its lazyLoad calls. The tests check that the adapter keeps its own copy, removes rows and
 * reports clicks, and that pages load lazily inside a ViewPager. They also check JsonUtil field
 * reads and SharePrefUtils round trips. The last test checks that every NetUtils request form ends
 * in the same failure toast when nothing listens on the port.
 */
package banni.mrsun.com.mjb;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import banni.mrsun.com.mjb.base.BaseFragment;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.base.BaseViewPagerAdapter;
import banni.mrsun.com.mjb.config.AppConfig;
import banni.mrsun.com.mjb.utils.JsonUtil;
import banni.mrsun.com.mjb.utils.NetUtils;
import banni.mrsun.com.mjb.utils.SharePrefUtils;
import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules the screens rest on in the shared base classes. */
public class SupportRulesTest extends AppTest {

    /**
     * Only the default view holder hooks are filled in: each row is a bare TextView showing its
     * item.
     */
    static class Rows extends BaseRecyclerAdapter<String> {
        Rows(android.content.Context context) {
            super(context);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(mContext)) {
            };
        }

        @Override
        protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, String item, int position) {
            ((TextView) holder.itemView).setText(item);
        }
    }

    public static class Page extends BaseFragment {
        /**
         * Counts lazyLoad calls; the pager test expects it to stay at 1 after a page is shown
         * again.
         */
        int loads;

        @Override
        protected int setLayout() {
            // Any existing layout will do, since initView does nothing with it.
            return R.layout.fragment_main;
        }

        @Override
        protected void initView(View view) {
        }

        @Override
        protected void lazyLoad() {
            loads++;
        }
    }

    @Test
    public void adapterKeepsItsOwnCopyRemovesAndReportsTheClickedRow() {
        FragmentActivity activity = start(FragmentActivity.class);
        Rows rows = new Rows(activity);
        // items is changed after addAll. If the adapter held the caller's list, removing a and
        // then calling cleanDates would empty that same list, the second addAll would add nothing,
        // and getItem(0) could not return b. Rows b and c therefore show the adapter copied the
        // items.
        List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c"));
        rows.addAll(items);
        items.remove(0);
        rows.cleanDates();
        rows.addAll(items);
        assertEquals(Arrays.asList("b", "c"), Arrays.asList(rows.getItem(0), rows.getItem(1)));
        // The rows are b, c, d, e; removing index 1 drops c and leaves 3 rows with d at index 1.
        rows.addAll(Arrays.asList("d", "e"));
        rows.removeItem(1);
        assertEquals(3, rows.getCount());
        assertEquals("d", rows.getItem(1));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(rows);
        activity.setContentView(list);
        // A one-element array lets the anonymous listener hand the position back to the test.
        final int[] clicked = {-1};
        rows.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                clicked[0] = position;
            }
        });
        // Row views exist only after layout, so the click waits until all three children are
        // present.
        waitFor("the rows", () -> list.getChildCount() == 3);
        list.getChildAt(2).performClick();
        // The listener gets the adapter position of the clicked row view, here 2 for the third
        // child.
        assertEquals(2, clicked[0]);
    }

    @Test
    public void lazyLoadRunsOnceWhenThePageIsFirstShown() {
        FragmentActivity activity = start(FragmentActivity.class);
        Page first = new Page();
        Page second = new Page();
        ViewPager pager = new ViewPager(activity);
        pager.setId(R.id.viewPager);
        activity.setContentView(pager);
        // ViewPager also creates the neighbour of the current page, so second exists from the
        // start but must not load until it is shown.
        pager.setAdapter(new BaseViewPagerAdapter(activity.getSupportFragmentManager(),
                Arrays.<Fragment>asList(first, second), Arrays.asList("一", "二")));
        waitFor("the first page", () -> first.loads == 1);
        assertEquals(0, second.loads);
        pager.setCurrentItem(1);
        waitFor("the second page", () -> second.loads == 1);
        // Going back to page 0 and forward again must not load either page a second time.
        pager.setCurrentItem(0);
        pager.setCurrentItem(1);
        waitFor("the pager", () -> pager.getCurrentItem() == 1);
        assertEquals(1, first.loads);
        assertEquals(1, second.loads);
        assertEquals("二", pager.getAdapter().getPageTitle(1));
    }

    @Test
    public void jsonFieldsAndSavedObjects() {
        // A numeric field comes back in its string form.
        assertEquals("0", JsonUtil.getFieldValue("{\"code\":0,\"msg\":\"ok\"}", "code"));
        // Text that is not JSON and null both give null instead of throwing.
        assertNull(JsonUtil.getFieldValue("<html>502</html>", "code"));
        assertNull(JsonUtil.getFieldValue(null, "code"));

        android.content.Context app = RuntimeEnvironment.getApplication();
        SharePrefUtils.saveObject(app, "his", new ArrayList<>(Arrays.asList("x", "y")));
        assertEquals(Arrays.asList("x", "y"), SharePrefUtils.readObject(app, "his"));
        // Saving null removes the object, so reading it back gives null.
        SharePrefUtils.saveObject(app, "his", null);
        assertNull(SharePrefUtils.readObject(app, "his"));
    }

    @Test
    public void aRequestThatFailsIsShownAsAFailure() throws Exception {
        // Port 0 takes a free port. Once the socket is closed nothing listens there, so
        // connections to it are refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // The base URL's host and scheme are kept; only the port changes.
        String unreachable = HttpUrl.parse(AppConfig.BaseUrl).newBuilder().port(closed.getLocalPort()).build() + "/yxf/getallcity";
        android.content.Context app = RuntimeEnvironment.getApplication();
        // One call for each request form: two GET overloads, and POST with a map and with a JSON
        // string.
        Runnable[] requests = {
                () -> NetUtils.getInstance().httpGet(app, unreachable, null, false),
                () -> NetUtils.getInstance().httpGet(app, unreachable, null, true, false),
                () -> NetUtils.getInstance().httpPost(app, unreachable, new HashMap(), true, false),
                () -> NetUtils.getInstance().httpPost(app, unreachable, "{}", true, false)};
        for (Runnable request : requests) {
            // Counting toasts before each request stops the previous request's failure toast from
            // satisfying this wait.
            int toasts = ShadowToast.shownToastCount();
            request.run();
            waitFor("the failure", () -> ShadowToast.shownToastCount() > toasts);
            assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        }
    }
}
