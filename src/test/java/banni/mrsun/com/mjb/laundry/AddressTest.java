/*
 * Tests the delivery-address screens reached from the laundry order form, against the server:
 * listing, choosing, adding, editing, deleting and making an address the default. Each test signs
 * in first. addresses() then walks from a one-item basket through the laundry screen and the order
 * form to the address list, and keeps the form in the order field so later steps can read what a
 * choice put there. After every test, address 17345 is written back as the default with fixed
 * fields, so each test starts from the same default.
 */
package banni.mrsun.com.mjb.laundry;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import banni.mrsun.com.mjb.AppTest;
import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.activity.AdrEditActivity;
import banni.mrsun.com.mjb.activity.AdrMannegerActivity;
import banni.mrsun.com.mjb.activity.CommitOrderActivity;
import banni.mrsun.com.mjb.activity.LaundryActivity;
import banni.mrsun.com.mjb.activity.OrderDetilsActivity;
import banni.mrsun.com.mjb.activity.SchoolListActivity;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.config.AppConfig;
import banni.mrsun.com.mjb.model.ShopCarInfo;
import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** List, choose, add, edit, delete the delivery addresses and pick the default. */
public class AddressTest extends AppTest {

    /**
     * Set by addresses() to the order form the list was opened from; it is read after a row is
     * chosen.
     */
    private CommitOrderActivity order;

    @Before
    public void signInFirst() {
        signIn();
    }

    @After
    public void theSeededDefaultStays() {
        post(AppConfig.UPDATE_ADR, "{\"addrId\":\"17345\",\"cityId\":\"1\",\"schoolId\":\"571\",\"buildingId\":\"572\",\"room\":\"666\","
                + "\"recipient\":\"孙先生\",\"mobile\":\"13800000000\",\"defaultAddr\":true}");
    }

    /** The address screen, from the address of the order form that 我的 → 洗衣服务 → 选好了 opens with a T恤 in the basket. */
    private AdrMannegerActivity addresses() {
        // A single T恤 at 8.0 makes the basket total 8.0, the value the laundry screen must show
        // before its submit button is pressed.
        ShopCarInfo.ShopInfo shirt = new ShopCarInfo.ShopInfo();
        shirt.setId(1);
        shirt.setName("T恤");
        shirt.setMoney(8.0);
        shirt.setShopCount(1);
        ShopCarInfo basket = new ShopCarInfo();
        basket.setShopInfos(new ArrayList<>());
        basket.getShopInfos().add(shirt);
        // The basket is set on the application object before the laundry screen opens, so that
        // screen starts with it.
        BaseApplication.mInstance.setShopCarInfo(basket);
        LaundryActivity laundry = open(myPage(), R.id.ll_member_center, LaundryActivity.class);
        waitFor("the basket's total", () -> text(laundry, R.id.tv_money).equals("8.0"));
        click(laundry, R.id.bt_sub);
        order = open(CommitOrderActivity.class, waitForStartedScreen(laundry));
        // The form fills in an address on its own. Waiting for it makes sure the form has finished
        // loading before its address row is tapped.
        waitFor("the order's address", () -> !text(order, R.id.tv_info).isEmpty());
        click(order, R.id.ll_select_adr);
        AdrMannegerActivity addresses = open(AdrMannegerActivity.class, waitForStartedScreen(order));
        // Returns only once the list has at least one row, so callers can index rows.
        waitFor("the addresses", () -> list(addresses).getAdapter().getItemCount() > 0);
        return addresses;
    }

    private RecyclerView list(AdrMannegerActivity addresses) {
        return addresses.findViewById(R.id.rc_adr);
    }

    /**
     * Returns the first row whose address text starts with fullAddr, or -1 when none does. A
     * prefix without the room matches whatever room the address has.
     */
    private int rowOf(AdrMannegerActivity addresses, String fullAddr) {
        for (int i = 0; i < list(addresses).getAdapter().getItemCount(); i++) {
            if (text(row(list(addresses), i), R.id.tv_adr).startsWith(fullAddr)) {
                return i;
            }
        }
        return -1;
    }

    /** Swipes the row open and taps its menu item: 0 删除, 1 默认. */
    private void swipeMenu(AdrMannegerActivity addresses, int position, int item) {
        View row = row(list(addresses), position);
        ViewGroup menu = row.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right);
        // Scrolling the row by the menu's width reveals the right-hand menu as a swipe would,
        // before one of its items is tapped.
        row.scrollTo(menu.getWidth(), 0);
        click(menu.getChildAt(item));
    }

    /** Picks the row of this name in the school or building list that the tap opens. */
    private void pick(AdrEditActivity edit, int entry, String name) {
        // Tapping the entry starts the list screen, which is then opened from the started intent.
        click(edit, entry);
        SchoolListActivity schools = open(SchoolListActivity.class, waitForStartedScreen(edit));
        RecyclerView list = schools.findViewById(R.id.recycleview);
        waitFor("the places", () -> list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (name.equals(text(row(list, i), R.id.tv_name))) {
                click(row(list, i));
                // Choosing a place must close the list screen. A name that is not found ends the
                // test with an AssertionError naming it.
                assertTrue(schools.isFinishing());
                return;
            }
        }
        throw new AssertionError("no place " + name);
    }

    @Test
    public void choosingACollectionPointsAddressPlacesTheOrderWithThePickupTime() {
        AdrMannegerActivity addresses = addresses();
        // The default address sits in row 0 with its default label shown.
        assertEquals(View.VISIBLE, row(list(addresses), 0).findViewById(R.id.tv_default).getVisibility());
        int other = rowOf(addresses, "湘雅医学院（中南） 学生公寓3");
        ViewGroup content = row(list(addresses), other).findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_content);
        // Tapping the row's content, not its swipe menu, chooses the address for the order and
        // closes the list.
        click(content.getChildAt(0));
        assertTrue(addresses.isFinishing());
        waitFor("the chosen address", () -> text(order, R.id.tv_adr).startsWith("湘雅医学院（中南） 学生公寓3"));
        // After the choice the form looks up the address's station. For a collection point it
        // shows the pickup-time row and hides the station-site row.
        waitFor("its station", () -> order.findViewById(R.id.ll_time).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, order.findViewById(R.id.rl_site).getVisibility());

        // Its station is a collection point: the pickup time the form asks for goes with the order.
        click(order, R.id.ll_time);
        // Picks the first day, then the first time of that day. The text the form shows for the
        // slot is kept to compare with the placed order.
        RecyclerView days = order.findViewById(R.id.rc_left);
        RecyclerView times = order.findViewById(R.id.rc_right);
        waitFor("the days", () -> days.getAdapter().getItemCount() > 0);
        click(row(days, 0));
        click(row(times, 0));
        String chosen = text(order, R.id.tv_show_time);
        ((CheckBox) order.findViewById(R.id.cb_read)).setChecked(true);
        click(order, R.id.bt_sub);
        OrderDetilsActivity detail = open(OrderDetilsActivity.class, waitForStartedScreen(order));
        // The order detail must show the same pickup time; the order is then cancelled on the
        // server.
        waitFor("the order's pickup time", () -> chosen.equals(text(detail, R.id.tv_picktime)));
        get(AppConfig.CANCELORDER, "orderid", detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void addAnAddressAsTheDefaultChooseItForTheOrderAndDeleteIt() {
        AdrMannegerActivity addresses = addresses();
        // The row count before adding is used to check that the list grows by exactly one and
        // later shrinks back.
        int before = list(addresses).getAdapter().getItemCount();
        click(addresses, R.id.rl_add_adr);
        AdrEditActivity edit = open(AdrEditActivity.class, waitForStartedScreen(addresses));
        // Submitting an empty form, and picking a building before a school, must each be refused
        // with a toast.
        click(edit, R.id.tv_sub);
        waitForToast("请选择学校");
        click(edit, R.id.ll_select_building);
        waitForToast("请先选择学校");
        click(edit, R.id.ll_select_city);
        // The city picker is a dialog, and its 长沙 entry is found by its text.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "长沙"));
        assertEquals("长沙", text(edit, R.id.tv_city));
        pick(edit, R.id.ll_select_school, "古汉学院");
        assertEquals("古汉学院", text(edit, R.id.tv_school_name));
        pick(edit, R.id.ll_select_building, "虚拟公寓2");
        assertEquals("虚拟公寓2", text(edit, R.id.tv_build));
        // Fills the room, name and phone fields. Ticking the default box makes the new address the
        // default.
        type(edit, R.id.et_room, "101");
        type(edit, R.id.et_username, "小王");
        type(edit, R.id.et_userphone, "13800000002");
        ((CheckBox) edit.findViewById(R.id.cb_default_adr)).setChecked(true);
        click(edit, R.id.tv_sub);
        waitForToast("添加成功");
        assertTrue(edit.isFinishing());
        // Adding closes the edit screen, and the list reloads with one more row.
        waitFor("the new row", () -> list(addresses).getAdapter().getItemCount() == before + 1);
        // List rows put two spaces before the room and between name and phone. The order form puts
        // one space before the room.
        int added = rowOf(addresses, "古汉学院 虚拟公寓2  101");
        assertEquals("小王  13800000002", text(row(list(addresses), added), R.id.tv_info));

        // The list changed since the order form read it: the chosen row is still the one it shows and sends.
        ViewGroup content = row(list(addresses), added).findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_content);
        click(content.getChildAt(0));
        waitFor("the chosen address", () -> text(order, R.id.tv_adr).equals("古汉学院 虚拟公寓2 101"));
        Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Waits until no HTTP call is running and the main looper is idle, so the station lookup
        // for the new address has finished before a delivery option is tapped.
        waitFor("its station", () -> requests.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        click(order, R.id.sb_mine_shousong);
        ((CheckBox) order.findViewById(R.id.cb_read)).setChecked(true);
        click(order, R.id.bt_sub);
        // The placed order's id comes from the detail screen's intent. The server's order detail
        // must carry the new address, and the order is then cancelled.
        String placed = waitForStartedScreen(order).getStringExtra("id");
        assertTrue(get(AppConfig.CLOSESORDERDETILS, "orderid", placed).contains("古汉学院 虚拟公寓2 101"));
        get(AppConfig.CANCELORDER, "orderid", placed);

        // Opens the list again through a new basket and order form, since the earlier list closed
        // when a row was chosen.
        AdrMannegerActivity again = addresses();
        // Menu item 0 deletes the row. The list must drop back to the first count, and the
        // server's list must no longer hold the new name.
        swipeMenu(again, rowOf(again, "古汉学院 虚拟公寓2  101"), 0);
        waitFor("the row deleted", () -> list(again).getAdapter().getItemCount() == before);
        assertFalse(get(AppConfig.ADR_LIST).contains("小王"));
    }

    @Test
    public void aCityPickedBeforeTheCityListAnswersIsIgnored() {
        AdrMannegerActivity addresses = addresses();
        click(addresses, R.id.rl_add_adr);
        // Created and resumed without the main looper running, so the city list's answer waits.
        AdrEditActivity edit = Robolectric.buildActivity(AdrEditActivity.class, waitForStartedScreen(addresses)).create().start().resume().get();
        // The picker is opened before the city list has answered.
        edit.findViewById(R.id.ll_select_city).performClick();
        // Runs pending fragment transactions without idling the looper, so the picker is shown
        // while the city answer is still waiting.
        edit.getSupportFragmentManager().executePendingTransactions();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "长沙").performClick();
        // Tapping 长沙 at that point must leave the city field empty.
        assertEquals("", text(edit, R.id.tv_city));
    }

    @Test
    public void editAnAddressAndAnUntickedDefaultStaysUnticked() {
        AdrMannegerActivity addresses = addresses();
        int other = rowOf(addresses, "湘雅医学院（中南） 学生公寓3");
        // rl_edit opens the edit screen filled from that row.
        click(row(list(addresses), other).findViewById(R.id.rl_edit));
        AdrEditActivity edit = open(AdrEditActivity.class, waitForStartedScreen(addresses));
        assertEquals("湘雅医学院（中南）", text(edit, R.id.tv_school_name));
        assertEquals("张三", text(edit, R.id.et_username));
        CheckBox isDefault = edit.findViewById(R.id.cb_default_adr);
        // The default box is ticked for a submit that fails on a three-digit phone, then unticked
        // for the submit that succeeds. This checks that the first tick does not stick.
        isDefault.setChecked(true);
        type(edit, R.id.et_userphone, "123");
        click(edit, R.id.tv_sub);
        waitForToast("请输入正确的手机号码");
        isDefault.setChecked(false);
        type(edit, R.id.et_userphone, "13800000000");
        type(edit, R.id.et_room, "303");
        click(edit, R.id.tv_sub);
        waitForToast("修改成功");
        // Room 303 follows two spaces in the row text. The edited row is found by that text and
        // must show no default label.
        waitFor("the changed row", () -> rowOf(addresses, "湘雅医学院（中南） 学生公寓3  303") >= 0);
        View changed = row(list(addresses), rowOf(addresses, "湘雅医学院（中南） 学生公寓3  303"));
        assertEquals(View.GONE, changed.findViewById(R.id.tv_default).getVisibility());
    }

    @Test
    public void theSwipeMenuMakesAnAddressTheDefault() {
        AdrMannegerActivity addresses = addresses();
        // Menu item 1 makes the row the default.
        swipeMenu(addresses, rowOf(addresses, "湘雅医学院（中南） 学生公寓3"), 1);
        waitForToast("修改成功");
        // The new default moves to row 0 with its label, and the server's address array must also
        // start with addrId 17328.
        waitFor("the new default first", () -> text(row(list(addresses), 0), R.id.tv_adr).startsWith("湘雅医学院（中南）"));
        assertEquals(View.VISIBLE, row(list(addresses), 0).findViewById(R.id.tv_default).getVisibility());
        JSONArray stored = JSON.parseObject(get(AppConfig.ADR_LIST)).getJSONArray("address");
        assertEquals(17328, ((JSONObject) stored.get(0)).getIntValue("addrId"));
    }
}
