/*
 * Robolectric tests of the signed-in user's laundry orders: the tabbed order list, an order's
 * detail and track, paying, cancelling an order, and the task screens opened from the detail. Each
 * test reaches its screen as a user would, from my page to the list, then a row, then the detail.
 * It gets there through orders(), tab(), rowOf() and detail(), each building on the one before and
 * waiting for loaded data before reading it. Started screens are caught as intents and opened by
 * hand from them. Expectations such as orders 1001, 1002 and 1003, the courier or the phone number
 * rest on the data the app loads once signed in.
 */
package banni.mrsun.com.mjb.laundry;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import banni.mrsun.com.mjb.AppTest;
import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.activity.AllOrderActivity;
import banni.mrsun.com.mjb.activity.ClosesTaskActivity;
import banni.mrsun.com.mjb.activity.OrderDetilsActivity;
import banni.mrsun.com.mjb.adapter.ClosesAllAdapter;
import banni.mrsun.com.mjb.adapter.OrderProgressAdapter;
import banni.mrsun.com.mjb.base.BaseRefreshFragment;
import banni.mrsun.com.mjb.config.AppConfig;
import banni.mrsun.com.mjb.fragment.OrderDetilsFragmemt;
import banni.mrsun.com.mjb.model.OrderDetilsInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My laundry orders, an order's detail and tracking, paying, cancelling, its tasks. */
public class OrderTest extends AppTest {

    /**
     * Runs before every test, so each one starts signed in before it opens my page.
     */
    @Before
    public void signInFirst() {
        signIn();
    }

    private AllOrderActivity orders() {
        AllOrderActivity orders = open(myPage(), R.id.ll_closing_order, AllOrderActivity.class);
        // Tabs by index as these tests use them: 0 lists both 1001 and 1003, 1 unpaid orders, 2
        // the tab holding 1001, 3 signed-for orders, 4 cancelled ones. Checking for five tabs
        // makes a changed layout fail here rather than as an index error later.
        assertEquals(5, ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabCount());
        return orders;
    }

    /** The list of a tab, once it has rows. */
    private RecyclerView tab(AllOrderActivity orders, int index) {
        ((ViewPager) orders.findViewById(R.id.viewPager)).setCurrentItem(index);
        // Takes the page at the tab's own index, which relies on the fragment manager listing the
        // pager's fragments in tab order.
        View page = orders.getSupportFragmentManager().getFragments().get(index).getView();
        // Rows appear only after the page has loaded its data, so the list is handed back once it
        // has at least one row.
        waitFor("orders of tab " + index, () -> list(page, ClosesAllAdapter.class).getAdapter().getItemCount() > 0);
        return list(page, ClosesAllAdapter.class);
    }

    /** The order's row in a tab, pulling up for the next page until it shows. */
    private View rowOf(AllOrderActivity orders, int index, String orderId) {
        RecyclerView list = tab(orders, index);
        BaseRefreshFragment page = (BaseRefreshFragment) orders.getSupportFragmentManager().getFragments().get(index);
        // The loop has no bound of its own: it ends by finding the order, or not at all, past a
        // next page that adds no rows.
        for (int i = 0; ; i++) {
            // Reaching the end of the rows loaded so far pulls up the next page. With 10 rows, i
            // reaches 10, onLoadmore runs, the wait holds until an eleventh row exists, and then
            // row 10 is checked.
            if (i == list.getAdapter().getItemCount()) {
                page.onLoadmore(page.commonRefreshLayout);
                // Copied into a final local because the lambda cannot capture the changing loop
                // variable.
                int shown = i;
                waitFor("the next page of tab " + index, () -> list.getAdapter().getItemCount() > shown);
            }
            if (orderId.equals(text(row(list, i), R.id.tv_no))) {
                return row(list, i);
            }
        }
    }

    /** The order's detail, opened from its row in the list. */
    private OrderDetilsActivity detail(int tab, String orderId) {
        AllOrderActivity orders = orders();
        click(rowOf(orders, tab, orderId));
        // Under Robolectric the tap only records the started intent, so the detail is opened by
        // hand from it after checking that its id extra is the order.
        Intent intent = waitForStartedScreen(orders);
        assertEquals(orderId, intent.getStringExtra("id"));
        OrderDetilsActivity detail = open(OrderDetilsActivity.class, intent);
        // The detail's fields fill in after its load, and tv_no showing the id marks that the load
        // is done.
        waitFor("the detail of " + orderId, () -> orderId.equals(text(detail, R.id.tv_no)));
        return detail;
    }

    private int visibility(OrderDetilsActivity detail, int id) {
        return detail.findViewById(id).getVisibility();
    }

    @Test
    public void theListShowsMyOrdersByState() {
        AllOrderActivity orders = orders();
        assertEquals("待支付", ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(1).getText());
        assertEquals("用户已签收", text(rowOf(orders, 0, "1003"), R.id.tv_status));
        assertEquals("衣服已经入厂", text(rowOf(orders, 0, "1001"), R.id.tv_status));
        RecyclerView unpaid = tab(orders, 1);
        // Every row of the unpaid tab must carry the unpaid status, however many rows there are.
        for (int i = 0; i < unpaid.getAdapter().getItemCount(); i++) {
            assertEquals("待付款", text(row(unpaid, i), R.id.tv_status));
        }
        RecyclerView signed = tab(orders, 3);
        assertEquals(1, signed.getAdapter().getItemCount());
        assertEquals("1003", text(row(signed, 0), R.id.tv_no));
    }

    @Test
    public void theDetailShowsTheOrderAndTheButtonsItsStateAllows() {
        OrderDetilsActivity detail = detail(2, "1001");
        assertEquals("衣服已经入厂", text(detail, R.id.tv_status));
        assertTrue(text(detail, R.id.tv_adr).startsWith("古汉学院 虚拟公寓1"));
        assertEquals("轻洗", text(detail, R.id.t_remark));
        assertEquals(2, list(detail.getWindow().getDecorView(), banni.mrsun.com.mjb.adapter.OrderDetilsShowAdapter.class).getAdapter().getItemCount());
        assertEquals("古汉服务站", text(detail, R.id.tv_topname));
        assertEquals(View.VISIBLE, visibility(detail, R.id.ll_shouyi));
        assertEquals("已完成", text(detail, R.id.tv_shouyi_status));
        // A finished order offers neither cancelling nor paying, while 1002 below, still unpaid,
        // offers both.
        assertEquals(View.GONE, visibility(detail, R.id.bt_cancel));
        assertEquals(View.GONE, visibility(detail, R.id.bt_pay));

        OrderDetilsActivity unpaid = detail(1, "1002");
        assertEquals("待付款", text(unpaid, R.id.tv_status));
        assertEquals(View.VISIBLE, visibility(unpaid, R.id.bt_pay));
        assertEquals(View.VISIBLE, visibility(unpaid, R.id.rl_pay));
        assertEquals(View.VISIBLE, visibility(unpaid, R.id.bt_cancel));
    }

    @Test
    public void theTrackListsTheStepsNewestLast() {
        OrderDetilsActivity detail = detail(2, "1001");
        // Expected values come from the data the detail fragment loaded, read through its static
        // mInstance, so the checks hold for any number of track steps.
        List<OrderDetilsInfo.DataBean.TrackInfoBean> steps = OrderDetilsFragmemt.mInstance.get().orderDetilsInfo.getData().getTrackInfo();
        int last = steps.size() - 1;
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor("the track", () -> "1001".equals(text(detail, R.id.tv_order_no)));
        RecyclerView track = list(detail.getWindow().getDecorView(), OrderProgressAdapter.class);
        assertEquals(last + 1, track.getAdapter().getItemCount());
        assertEquals(steps.get(last).getStatusdes(), text(row(track, last), R.id.tv_status));
        assertEquals(steps.get(last).getCreateTime(), text(row(track, last), R.id.tv_time));
        // The connector view is hidden on the last step and shown on the first. With four steps,
        // last is 3: row 3 hides it and row 0 shows it.
        assertEquals(View.GONE, row(track, last).findViewById(R.id.view).getVisibility());
        assertEquals(View.VISIBLE, row(track, 0).findViewById(R.id.view).getVisibility());
    }

    @Test
    public void payingAnUnpaidOrderLeavesItUnpaid() {
        OrderDetilsActivity detail = detail(1, "1002");
        click(detail, R.id.bt_pay);
        // A failed payment makes the detail start itself again for the same order and finish. The
        // new intent is then opened to see that the order is still unpaid.
        Intent again = waitForStartedScreen(detail);
        waitForToast("支付失败");
        assertEquals("1002", again.getStringExtra("id"));
        assertTrue(detail.isFinishing());
        OrderDetilsActivity reopened = open(OrderDetilsActivity.class, again);
        waitFor("the order again", () -> "待付款".equals(text(reopened, R.id.tv_status)));

        // With rb_wx chosen, paying stops at the check for the WeChat client, which the test
        // device lacks. The test expects a toast, no new screen, and the detail still open.
        click(reopened, R.id.rb_wx);
        click(reopened, R.id.bt_pay);
        waitForToast("请安装微信客户端");
        assertFalse(reopened.isFinishing());
        assertNull(shadowOf(reopened).getNextStartedActivity());
    }

    @Test
    public void cancellingAnOrderMovesItToTheCancelledTab() {
        // Places a fresh order of product 21 from the cart, so that cancelling it leaves 1002
        // unpaid for the other tests. The answer's oid names the new order.
        post(AppConfig.UPDATE_CAR, "[{\"pid\":21,\"qtys\":1}]");
        String placed = post(AppConfig.PAYCLOSEMONEY, "{\"addrid\":\"17328\",\"stationid\":\"10\",\"getdate\":\"2099-01-01 11:30-14:00\","
                + "\"paymethod\":\"3\",\"pickuptotal\":\"0\",\"delivertotal\":\"0\",\"pointamount\":\"0\"}");
        String id = JSON.parseObject(placed).getString("oid");
        // A new order awaits payment, so it is looked up in tab 1, and rowOf pages on until it
        // appears.
        OrderDetilsActivity detail = detail(1, id);
        click(detail, R.id.bt_cancel);
        waitForToast("取消成功");
        assertTrue(detail.isFinishing());
        // A freshly opened order list then finds it, cancelled, in tab 4.
        assertEquals("订单已撤销", text(rowOf(orders(), 4, id), R.id.tv_status));
    }

    @Test
    public void aTaskShowsItsCourierCallsAndCancels() {
        OrderDetilsActivity detail = detail(2, "1001");
        click(detail, R.id.ll_songyi);
        ClosesTaskActivity task = open(ClosesTaskActivity.class, waitForStartedScreen(detail));
        assertEquals("1001", text(task, R.id.tv_no));
        assertEquals("王师傅", text(task, R.id.tv_name));
        // With CALL_PHONE granted, the tap goes straight out as ACTION_CALL to the courier's
        // number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(task, R.id.ll_call);
        Intent call = shadowOf(task).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000009", call.getDataString());

        click(task, R.id.bt_cancle);
        waitForToast("撤销任务成功");
        assertTrue(task.isFinishing());
        // Cancelling closes the task screen, and the detail reloads to show the cancelled state in
        // tv_xiyi_status.
        waitFor("the detail reloaded", () -> "已撤销".equals(text(detail, R.id.tv_xiyi_status)));

        click(detail, R.id.ll_shouyi);
        // The ll_shouyi task is already done, so its cancel is refused with a toast.
        ClosesTaskActivity done = open(ClosesTaskActivity.class, waitForStartedScreen(detail));
        assertEquals("已完成", text(done, R.id.tv_status));
        click(done, R.id.bt_cancle);
        waitForToast("该任务不能撤销");
    }

    @Test
    public void aTaskWhoseCourierHasNoNumberShowsTheName() {
        OrderDetilsActivity detail = detail(2, "1001");
        click(detail, R.id.ll_songyi);
        Intent intent = waitForStartedScreen(detail);
        OrderDetilsInfo.DataBean.SendtaskBean info = (OrderDetilsInfo.DataBean.SendtaskBean) intent.getSerializableExtra("info");
        // The info extra becomes a bare name with no number, and the task screen is opened from
        // the changed intent.
        info.setTaskmanInfo("王师傅");
        ClosesTaskActivity task = open(ClosesTaskActivity.class, intent.putExtra("info", info));
        assertEquals("王师傅", text(task, R.id.tv_name));
        click(task, R.id.ll_call);
        // With no number to dial, tapping call starts nothing.
        assertNull(shadowOf(task).getNextStartedActivity());
    }

    @Test
    public void callingTheStationAsksForThePermissionFirst() {
        OrderDetilsActivity detail = detail(2, "1001");
        click(detail, R.id.iv_phone);
        // Without the permission, the first tap only asks for CALL_PHONE, and whatever it starts
        // is not a call.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_CALL, shadowOf(detail).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(detail, R.id.iv_phone);
        // Once the permission is granted, a second tap dials the station's number.
        assertEquals("tel:13900000009", shadowOf(detail).getNextStartedActivity().getDataString());
    }
}
