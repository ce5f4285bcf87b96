/*
 * Drives MainActivity's my page and the screens it opens, the way a user would, against the
 * backend the base class starts. Each test signs in first, by SMS code, as a new user, or by
 * password. It then opens MainActivity on its fourth page and clicks an entry. Results are checked
 * on views, on the user kept in BaseApplication and in preferences, and on toasts. Answers arrive
 * asynchronously, so checks on them go through waitFor.
 */
package banni.mrsun.com.mjb;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.view.View;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import banni.mrsun.com.mjb.activity.MainActivity;
import banni.mrsun.com.mjb.activity.MyDisCountActivity;
import banni.mrsun.com.mjb.activity.MyYueDianActivity;
import banni.mrsun.com.mjb.activity.UserMessageActivity;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.config.AppConfig;
import banni.mrsun.com.mjb.utils.DES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My page, the profile and its edits, points and top-up, coupons. */
public class MyPageTest extends ScreenTest {

    @Test
    public void myPageShowsTheUserAndCutsALongIntroduction() {
        // signIn returns the object kept in BaseApplication, so this 16-character introduction
        // reaches the page. The page is expected to show the first 13 characters plus "...".
        signIn().getData().setIntroduct("一二三四五六七八九十一二三四五六");
        View mine = myPageView(myPage());
        assertEquals("哈哈", text(mine, R.id.tv_username));
        assertEquals("一二三四五六七八九十一二三...", text(mine, R.id.tv_sign));
    }

    @Test
    public void profileShowsTheUserAndEditsTheName() {
        // The profile is expected to name a new user "用户" followed by signInNewUser's result from
        // index 7 on.
        String name = "用户" + signInNewUser().substring(7);
        UserMessageActivity profile = open(myPage(), R.id.view_check, UserMessageActivity.class);
        // The profile loads from the backend, so the name is waited for rather than read at once.
        waitFor("the profile", () -> name.equals(text(profile, R.id.tv_name)));
        assertEquals("男", text(profile, R.id.tv_sex));

        click(profile, R.id.ll_name);
        PopupWindow pop = latestPopupWindow();
        assertTrue(pop.isShowing());
        ((EditText) pop.getContentView().findViewById(R.id.et_content)).setText("新名字");
        pop.getContentView().findViewById(R.id.bt_sub).performClick();
        waitFor("the new name", () -> "新名字".equals(text(profile, R.id.tv_name)));
        // The new name must reach both the in-memory user and the copy kept in preferences.
        assertEquals("新名字", BaseApplication.mInstance.getBanniUserInfo().getData().getNickname());
        assertEquals("新名字", keptUser().getData().getNickname());

        // The second submit reuses the popup reference from the first opening. It expects the
        // empty-name toast and an unchanged name.
        click(profile, R.id.ll_name);
        pop.getContentView().findViewById(R.id.bt_sub).performClick();
        waitForToast("昵称不能为空");
        assertEquals("新名字", text(profile, R.id.tv_name));
    }

    @Test
    public void aProfileWhoseSexWasNeverSetOpens() {
        // Signs in by password, passed through DES.jiami, as a user whose sex was never set.
        keepSignedIn(post(AppConfig.PHONE_LOGIN, "{\"mobile\":\"13900000002\",\"pwd\":\"" + DES.jiami("123456") + "\"}"));
        UserMessageActivity profile = open(myPage(), R.id.view_check, UserMessageActivity.class);
        waitFor("the profile", () -> "新同学".equals(text(profile, R.id.tv_name)));
        assertEquals("", text(profile, R.id.tv_sex));
    }

    @Test
    public void sexIsChosenFromTheActionSheetAndSent() {
        signInNewUser();
        ActivityController<MainActivity> main = myPage();
        UserMessageActivity profile = open(main, R.id.view_check, UserMessageActivity.class);
        waitFor("the profile", () -> "男".equals(text(profile, R.id.tv_sex)));
        click(profile, R.id.ll_sex);
        // withText also searches list rows, so it finds the "女" entry of the action sheet in the
        // profile's window.
        withText(profile.getWindow().getDecorView(), "女").performClick();
        assertEquals("女", text(profile, R.id.tv_sex));
        assertEquals("女", BaseApplication.mInstance.getBanniUserInfo().getData().getSex());
        // Waits for the app's request client to go idle, so the change has been sent before the
        // profile reopens.
        waitFor("the sex sent", () -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);

        // A second profile, opened from the same main screen, reloads the user and must show the
        // sent sex.
        UserMessageActivity again = open(main, R.id.view_check, UserMessageActivity.class);
        waitFor("the sent sex", () -> "女".equals(text(again, R.id.tv_sex)));
    }

    @Test
    public void avatarIsPickedCompressedAndUploaded() throws Exception {
        signInNewUser();
        String before = keptUser().getData().getHeadimg();
        // Granted before the screen opens, so the ll_icon click can start the picture picker that
        // choose checks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        UserMessageActivity profile = open(myPage(), R.id.view_check, UserMessageActivity.class);

        click(profile, R.id.ll_icon);
        // Returns one generated 16x16 PNG as the picker's result.
        choose(profile, picture("head"));
        waitFor("the new head image", () -> !before.equals(keptUser().getData().getHeadimg()));
        assertTrue(keptUser().getData().getHeadimg().contains("/img/up"));
    }

    @Test
    public void pointsShowTheBalanceAndTopUpAsksAnAmountThenPays() {
        signIn();
        MyYueDianActivity points = open(myPage(), R.id.ll_money, MyYueDianActivity.class);
        // The balance text reads "0" until the answer arrives, so any other value counts as
        // loaded.
        waitFor("the balance", () -> !"0".equals(text(points, R.id.tv_yuedian)));
        String balance = text(points, R.id.tv_yuedian);

        click(points, R.id.bt_pay);
        BottomSheetLayout sheet = points.findViewById(R.id.bottom_sheet);
        assertTrue(sheet.isSheetShowing());
        // Looked up beside recycleview_pay, so the sheet's bt_pay is used and not the screen's
        // bt_pay clicked above.
        TextView pay = sheetPayButton(sheet);
        pay.performClick();
        assertEquals("请选择充值的金额", ShadowToast.getTextOfLatestToast());

        ((EditText) sheet.findViewById(R.id.et_money)).setText("30");
        pay.performClick();
        assertEquals("微信支付30", ShadowToast.getTextOfLatestToast());

        click(points, R.id.bt_pay);
        RecyclerView moneys = sheet.findViewById(R.id.recycleview_money);
        RecyclerView pays = sheet.findViewById(R.id.recycleview_pay);
        ((EditText) sheet.findViewById(R.id.et_money)).setText("");
        row(moneys, 2).performClick();
        row(pays, 1).performClick();
        // Row 2 of the amounts and row 1 of the payment ways should end in a "支付失败" toast, with
        // the balance unchanged.
        pay.performClick();
        waitForToast("支付失败");
        assertEquals(balance, text(points, R.id.tv_yuedian));
    }

    private TextView sheetPayButton(BottomSheetLayout sheet) {
        RecyclerView pays = sheet.findViewById(R.id.recycleview_pay);
        return ((View) pays.getParent()).findViewById(R.id.bt_pay);
    }

    @Test
    public void couponsAreListedByTab() {
        signIn();
        MyDisCountActivity coupons = open(myPage(), R.id.ll_coupon, MyDisCountActivity.class);
        ViewPager pager = coupons.findViewById(R.id.viewPager);
        // Expected coupon counts, in tab order.
        int[] expected = {2, 1, 1};
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i);
            // Takes the page by index, relying on the fragment manager listing the three tab pages
            // in tab order.
            Fragment page = coupons.getSupportFragmentManager().getFragments().get(i);
            int count = expected[i];
            // Each tab loads its list from the backend, so the adapter count is waited for.
            waitFor("tab " + i, () -> ((RecyclerView) page.getView().findViewById(R.id.recycleview)).getAdapter().getItemCount() == count);
        }
    }
}
