/*
 * Tests the laundry flow against the server: categories and products, the basket held on the
 * application object, the order form's checks and prices, and placing orders with each payment
 * path. Each test signs in and clears the basket first. openLaundry starts the laundry screen from
 * the my page and keeps it in the laundry field, page() selects a category tab and returns its
 * product list, and commitOrder goes on to an order form with the agreement ticked. Tests that
 * place an order cancel it afterwards.
 */
package banni.mrsun.com.mjb.laundry;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import banni.mrsun.com.mjb.AppTest;
import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.activity.CommitOrderActivity;
import banni.mrsun.com.mjb.activity.LaundryActivity;
import banni.mrsun.com.mjb.activity.MainActivity;
import banni.mrsun.com.mjb.activity.MapActivity;
import banni.mrsun.com.mjb.activity.OrderDetilsActivity;
import banni.mrsun.com.mjb.adapter.LaunrdyBottomAdapter;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.config.AppConfig;
import banni.mrsun.com.mjb.fragment.LaundryFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Choose laundry items, fill the basket, place the order and pay. */
public class LaundryTest extends AppTest {

    /**
     * Set by openLaundry and read by the later helpers and asserts.
     */
    private LaundryActivity laundry;

    @Before
    public void signInWithAnEmptyBasket() {
        signIn();
        // A null basket is the empty state; the asserts below expect the app to return to it after
        // emptying or ordering.
        BaseApplication.mInstance.setShopCarInfo(null);
    }

    private void openLaundry() {
        ActivityController<MainActivity> main = myPage();
        click(myPageView(main).findViewById(R.id.ll_member_center));
        Intent intent = startedScreen(main.get(), LaundryActivity.class);
        // setup() creates, starts and resumes the screen. The wait then lasts until the four
        // category tabs have arrived.
        laundry = Robolectric.buildActivity(LaundryActivity.class, intent).setup().get();
        TabLayout tabs = laundry.findViewById(R.id.tabLayout);
        waitFor("the category tabs", () -> tabs.getTabCount() == 4);
    }

    private RecyclerView page(int index) {
        ((ViewPager) laundry.findViewById(R.id.viewPager)).setCurrentItem(index);
        // Relies on the fragment manager listing the pager's fragments in tab order. The wait
        // lasts until that fragment's adapter has products.
        LaundryFragment fragment = (LaundryFragment) laundry.getSupportFragmentManager().getFragments().get(index);
        waitFor("the products of page " + index, () -> fragment.laundryAdapter.getItemCount() > 0);
        return fragment.getView().findViewById(R.id.recycleview);
    }

    private void plus(RecyclerView products, int... rows) {
        for (int row : rows) {
            // Each index is one tap on that row's add button, so a repeated index adds another
            // unit.
            click(row(products, row).findViewById(R.id.rl_add_shop));
        }
    }

    /** Puts rows of the first page in the basket, submits it and opens the order screen at its address and station. */
    private CommitOrderActivity commitOrder(int... rows) {
        openLaundry();
        plus(page(0), rows);
        click(laundry, R.id.bt_sub);
        CommitOrderActivity order = open(CommitOrderActivity.class, waitForStartedScreen(laundry));
        // The form is ready once the address's station row shows. The agreement box is then ticked
        // so submits are not stopped by it.
        waitFor("the address and its station", () -> order.findViewById(R.id.rl_site).getVisibility() == View.VISIBLE);
        ((CheckBox) order.findViewById(R.id.cb_read)).setChecked(true);
        return order;
    }

    private double money(CommitOrderActivity order) {
        // Reads the total as a double so amounts can be compared arithmetically.
        return Double.parseDouble(text(order, R.id.tv_all_money));
    }

    @Test
    public void browseTheCategoriesAndTheirProducts() {
        openLaundry();
        TabLayout tabs = laundry.findViewById(R.id.tabLayout);
        assertEquals("上衣", tabs.getTabAt(0).getText());
        assertEquals("裙裤", tabs.getTabAt(1).getText());
        RecyclerView tops = page(0);
        // Page 0 holds four products with T恤 first; page 1 holds two with 牛仔裤 first.
        assertEquals(4, tops.getAdapter().getItemCount());
        assertEquals("T恤", text(row(tops, 0), R.id.tv_name));
        RecyclerView skirts = page(1);
        assertEquals(2, skirts.getAdapter().getItemCount());
        assertEquals("牛仔裤", text(row(skirts, 0), R.id.tv_name));
    }

    @Test
    public void plusAndMinusFillTheBasketAndTheSheetEditsAndEmptiesIt() {
        openLaundry();
        RecyclerView products = page(0);
        // Two of row 0 and one of row 1 make 22.5, and one minus on row 0 gives 14.5. So row 0
        // costs 8.0 and row 1 costs 6.5 (22.5 − 2 × 8.0).
        plus(products, 0, 0, 1);
        assertEquals("22.5", text(laundry, R.id.tv_money));
        assertEquals("2", text(row(products, 0), R.id.tv_count));
        click(row(products, 0).findViewById(R.id.rl_close_shop));
        assertEquals("14.5", text(laundry, R.id.tv_money));
        assertEquals("1", text(row(products, 0), R.id.tv_count));

        // The bottom sheet lists the basket by line: two lines for the two products.
        click(laundry, R.id.ll_bot);
        RecyclerView sheet = list(laundry.getWindow().getDecorView(), LaunrdyBottomAdapter.class);
        assertEquals(2, sheet.getAdapter().getItemCount());
        click(row(sheet, 1).findViewById(R.id.iv_add));
        assertEquals("21.0", text(laundry, R.id.tv_money));
        assertEquals("2", text(row(products, 1), R.id.tv_count));
        click(row(sheet, 0).findViewById(R.id.iv_close));
        assertEquals(1, sheet.getAdapter().getItemCount());
        assertEquals("13.0", text(laundry, R.id.tv_money));
        assertEquals(View.GONE, row(products, 0).findViewById(R.id.tv_count).getVisibility());

        // Emptying the basket sets the total to 0.0 and the basket back to null. Submitting the
        // empty basket is then refused with a toast.
        click(laundry.getWindow().getDecorView().findViewById(R.id.tv_delete));
        assertEquals("0.0", text(laundry, R.id.tv_money));
        assertNull(BaseApplication.mInstance.getShopCarInfo());
        assertEquals(View.GONE, row(products, 1).findViewById(R.id.tv_count).getVisibility());
        click(laundry, R.id.bt_sub);
        waitForToast("洗衣篮是空的");
    }

    @Test
    public void submittingSendsTheBasketAtTodaysPrices() {
        openLaundry();
        // Adds one of row 0 at 8.0 and two of row 2. The first line's stored price in the app's
        // basket is then changed to 99.0.
        plus(page(0), 0, 2, 2);
        BaseApplication.mInstance.getShopCarInfo().getShopInfos().get(0).setMoney(99.0);
        click(laundry, R.id.bt_sub);
        CommitOrderActivity order = open(CommitOrderActivity.class, waitForStartedScreen(laundry));
        // The form still shows 18.0, which is 8.0 + 2 × 5.0, so prices come from the server and
        // not the edited basket. The server basket holds two lines, the second being pid 6 with
        // quantity 2.
        assertEquals("18.0", text(order, R.id.tv_money));
        JSONArray basket = JSON.parseObject(get(AppConfig.GETCAR)).getJSONArray("data");
        assertEquals(2, basket.size());
        assertEquals(6, basket.getJSONObject(1).getIntValue("pid"));
        assertEquals(2, basket.getJSONObject(1).getIntValue("qtys"));
        // Submitting without a chosen address is refused.
        click(order, R.id.bt_sub);
        waitForToast("请选择地址");
    }

    @Test
    public void anOrderLineAtADecimalPriceShowsItsTotalInCents() {
        openLaundry();
        // Three of row 2 on page 3 must read exactly 59.7, three times 19.9, with no stray digits
        // from multiplying a decimal price as a double.
        plus(page(3), 2, 2, 2);
        click(laundry, R.id.bt_sub);
        CommitOrderActivity order = open(CommitOrderActivity.class, waitForStartedScreen(laundry));
        assertEquals("59.7", text(row(order.findViewById(R.id.recycleview), 0), R.id.tv_all_money));
    }

    @Test
    public void theOrderFormChecksItsChoicesAndPricesThem() {
        CommitOrderActivity order = commitOrder(0);
        assertEquals("古汉服务站", text(order, R.id.tv_topname));
        ((CheckBox) order.findViewById(R.id.cb_read)).setChecked(false);
        // With the agreement unticked, the first submit selects self-delivery and says so, and the
        // second asks for the agreement to be read.
        click(order, R.id.bt_sub);
        waitForToast("已帮您选中《自己送取衣服到服务站》");
        click(order, R.id.bt_sub);
        waitForToast("请阅读悦洗坊洗衣协议");
        ((CheckBox) order.findViewById(R.id.cb_read)).setChecked(true);
        double before = money(order);
        // The sb_shouyi option adds exactly 4 to the total.
        click(order, R.id.sb_shouyi);
        assertEquals(before + 4, money(order), 0.001);
        click(order, R.id.bt_sub);
        // Submitting now asks for a pickup time slot.
        waitForToast("请选择预约取衣时段");

        click(order, R.id.ll_time);
        click(row(order.findViewById(R.id.rc_right), 0));
        // The chosen slot must read as yyyy-MM-dd followed by a start and end time in HH:mm-HH:mm.
        assertTrue(text(order, R.id.tv_show_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d-\\d\\d:\\d\\d"));
        click(order, R.id.ll_discounts);
        RecyclerView coupons = order.findViewById(R.id.rc_view);
        // The last coupon is chosen and the form reports a discount. sb_yuedian then uses a
        // balance and lowers the total.
        click(row(coupons, coupons.getAdapter().getItemCount() - 1));
        assertTrue(text(order, R.id.tv_discounts).startsWith("已优惠"));
        before = money(order);
        click(order, R.id.sb_yuedian);
        assertTrue(text(order, R.id.tv_desc).startsWith("已用"));
        assertTrue(money(order) < before);

        click(order, R.id.rl_site);
        // The station's map screen shows its name, address, contact, and longitude then latitude.
        MapActivity map = open(MapActivity.class, waitForStartedScreen(order));
        assertEquals("古汉服务站", text(map, R.id.tv_name));
        assertEquals("长沙市 岳麓区古汉学院东门", text(map, R.id.tv_adr));
        assertEquals("王师傅  13900000009", text(map, R.id.tv_contact));
        assertEquals("112.947883, 28.190046", text(map, R.id.tv_location));
    }

    /**
     * Cancels the order whose id the detail intent carries, so placed orders do not stay open on
     * the server.
     */
    private void cancel(Intent detail) {
        get(AppConfig.CANCELORDER, "orderid", detail.getStringExtra("id"));
    }

    @Test
    public void alipayLeavesTheOrderUnpaidAndWechatNeedsItsClient() {
        CommitOrderActivity order = commitOrder(3);
        // Chooses self-delivery and then WeChat Pay. Without the WeChat client, the submit is
        // refused with a toast.
        click(order, R.id.sb_mine_shousong);
        click(order, R.id.rb_wx);
        click(order, R.id.bt_sub);
        waitForToast("请安装微信客户端");
        click(order, R.id.rb_zfb);
        // Alipay places the order and starts its detail screen before the payment reports failure.
        // The basket is still cleared and the laundry screen closed, and the order shows as
        // awaiting payment.
        click(order, R.id.bt_sub);
        Intent detail = waitForStartedScreen(order);
        waitForToast("支付失败");
        assertNull(BaseApplication.mInstance.getShopCarInfo());
        assertTrue(laundry.isFinishing());
        OrderDetilsActivity opened = open(OrderDetilsActivity.class, detail);
        waitFor("the unpaid order", () -> "待付款".equals(text(opened, R.id.tv_status)));
        cancel(detail);
    }

    @Test
    public void aTotalOfNothingPlacesTheOrderWithoutPaying() {
        CommitOrderActivity order = commitOrder(2);
        click(order, R.id.sb_mine_shousong);
        // Self-delivery plus sb_yuedian bring row 2's total down to 0.0.
        click(order, R.id.sb_yuedian);
        assertEquals("0.0", text(order, R.id.tv_all_money));
        // A zero total skips payment: the detail screen starts, the basket clears, both screens
        // close and the order waits for pickup.
        click(order, R.id.bt_sub);
        Intent detail = waitForStartedScreen(order);
        assertNull(BaseApplication.mInstance.getShopCarInfo());
        assertTrue(laundry.isFinishing() && order.isFinishing());
        OrderDetilsActivity opened = open(OrderDetilsActivity.class, detail);
        waitFor("the placed order", () -> "等待取件".equals(text(opened, R.id.tv_status)));
        cancel(detail);
    }
}
