/*
 * Login screen with phone-code and password login in two swipeable tabs, plus third-party login
 * through WeChat and QQ. bindView registers with the WeChat API, binds the views and sets up the
 * title bar. doMainThread then builds the tab pages and asks for runtime permissions; it uses
 * views bound in bindView, so it depends on bindView having run. Clicks arrive in setOnClicks,
 * which starts a WeChat or QQ login or opens the register or reset-password screen. QQ results
 * return through onActivityResult to BaseUiListener, which stores the token on mTencent and then
 * fetches the user's profile.
 */
package banni.mrsun.com.mjb.activity;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.base.BaseViewPagerAdapter;
import banni.mrsun.com.mjb.fragment.CodeLoginFragment;
import banni.mrsun.com.mjb.fragment.PassWordLoginFragment;
import banni.mrsun.com.mjb.model.QQLoginInfo;
import banni.mrsun.com.mjb.utils.BanNiUtils;
import banni.mrsun.com.mjb.utils.LogUtils;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.yanzhenjie.permission.AndPermission;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity {


    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.topView)
    TopView topView;
    @Bind(R.id.ll_reg)
    LinearLayout ll_reg;
    @Bind(R.id.ll_forgot)
    LinearLayout ll_forgot;
    @Bind(R.id.tv_reg1)
    TextView tv_reg1;
    @Bind(R.id.tv_reg2)
    TextView tv_reg2;
    @Bind(R.id.tv_fg)
    TextView tv_fg;

    /**
     * Tab titles, passed to the adapter together with the fragments. Their positions line up:
     * index 0 is CodeLoginFragment and index 1 is PassWordLoginFragment, so reordering one list
     * means reordering the other.
     */
    private static final String[] CHANNELS = new String[]{"手机登录", "密码登录"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private List<Fragment> fragments;

    /**
     * 微信登录工具类
     */
    private IWXAPI api;



    /**
     * qq登录工具类
     */
    private Tencent mTencent;
    /**
     * Listener for the current QQ login. It stays null until qq_login creates it, and
     * onActivityResult later hands it the result data.
     */
    private BaseUiListener listener;



    /**
     * Static weak handle to the live login screen, set in bindView. Because it is weak, it does
     * not keep a finished activity alive, so get() can return null.
     */
    public static WeakReference<LoginActivity> mInstance = null;


    @Override
    protected void bindView() {
        // The WeChat API object is registered with the app id here, before wechat_login calls
        // sendReq on it.
        api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");     //第三方App将应用注册到微信
        mInstance = new WeakReference<>(this);
        // Binding must happen before the topView and text view calls below, because those fields
        // are null until ButterKnife fills them.
        ButterKnife.bind(this);
        topView.setTopText("登录彩虹网界");
        topView.setOnTitleListener(new TopView.OnTitleClickListener() {
            @Override
            public void Right() {

            }

            @Override
            public void Back() {
                finish();
            }
        });
        BanNiUtils.setTextLine(tv_reg1, 1);
        BanNiUtils.setTextLine(tv_reg2, 1);
        BanNiUtils.setTextLine(tv_fg, 1);

    }

    @Override
    protected void doMainThread() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.add(new CodeLoginFragment());
        fragments.add(new PassWordLoginFragment());

        // The offscreen limit equals the tab count (2), so both pages stay alive once created and
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(mDataList.size());
        viewPager.setAdapter(new BaseViewPagerAdapter(getSupportFragmentManager(), fragments, mDataList));
        tabLayout.setupWithViewPager(viewPager);


        // Posting puts setTabWidth on the view's message queue, so it runs after the current setup
        // pass, once setupWithViewPager has created the tabs.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                BanNiUtils.setTabWidth(tabLayout);
            }
        });

        requestSomePermission();
    }


    /**
     * Requests all four permissions in one batch under request code 100 when any one of them is
     * missing. If all four are already granted, the empty branch does nothing.
     */
    private void requestSomePermission() {
        if (AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && AndPermission.hasPermission(this, Manifest.permission.READ_PHONE_STATE)
                && AndPermission.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                && AndPermission.hasPermission(this, Manifest.permission.CAMERA)) {
        } else {
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CAMERA
                    )
                    .send();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }


    /**
     * One handler serves four views, told apart by id. An id not listed falls through the switch
     * and does nothing.
     */
    @OnClick({R.id.rl_wechat, R.id.rl_qq, R.id.ll_reg, R.id.ll_forgot})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.rl_wechat:  //使用微信登录
                wechat_login();
                break;
            case R.id.rl_qq:      //使用qq登录
                qq_login();
                break;
            case R.id.ll_reg:     //前往注册页面
                BanNiUtils.SwitchActivity(LoginActivity.this, RegUserActivity.class);
                break;
            case R.id.ll_forgot:  //前往忘记密码界面
                BanNiUtils.SwitchActivity(LoginActivity.this, ResetPassWordActivity.class);
                break;
        }
    }


    /**
     * 使用微信登录
     */
    private void wechat_login() {
        // Without the WeChat app installed, the user only sees a toast and no request is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("请下载微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for access to the user's profile. The state string is returned
            // with the response, so a reply can be matched to this request.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_xb_live_state";
            api.sendReq(req);
        }
    }


    /**
     * 使用qq进行登录
     */
    private void qq_login() {
        // A new Tencent instance replaces the one made in doMainThread before each attempt. Login
        // starts only when that instance has no valid session; with a valid session the click does
        // nothing.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        if (!mTencent.isSessionValid()) {
            listener = new BaseUiListener();
            // The scope string names the permissions requested. The outcome arrives through
            // onActivityResult.
            mTencent.login(this, "get_user_info,add_t", listener);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first passed to the Tencent SDK with a fresh listener. Then, only when
        // the request code is 10100 and the result code is 11101, the data is also handed to the
        // listener that qq_login created.
        Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
        if (requestCode == 10100) {  //qq
            if (resultCode == 11101) {
                Tencent.handleResultData(data, listener);
            }
        }
    }

    /**
     * Handles the QQ authorization reply. onComplete parses the JSON into QQLoginInfo, stores the
     * open id and access token on mTencent, and then uses the resulting QQToken to request the
     * user profile asynchronously. Errors and cancellations only show a toast.
     */
    public class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            QQLoginInfo qqLoginInfo = JSON.parseObject(response.toString(), QQLoginInfo.class);
            // The open id and token have to be set before getQQToken, because the UserInfo request
            // below is built from that token.
            mTencent.setOpenId(qqLoginInfo.getOpenid());
            mTencent.setAccessToken(qqLoginInfo.getAccess_token(), qqLoginInfo.getExpires_in());
            QQToken qqToken = mTencent.getQQToken();
            LogUtils.D("response", qqToken.getAppId() + "::" + qqToken.getOpenId() + "::" + qqToken.getAuthSource());
            UserInfo info = new UserInfo(getApplicationContext(), qqToken);
            info.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    LogUtils.D("response", response.toString());
                    try {
                        // The profile is expected as a JSONObject. A cast failure or a missing key
                        // throws, the exception is caught and dropped, and no toast appears in
                        // that case.
                        JSONObject object = (JSONObject) response;
                        ToastUtils.show("用户名：" + object.getString("nickname") + "用户姓名：" + object.getString("gender"));
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onError(UiError uiError) {
                    ToastUtils.show("登录失败");
                }

                @Override
                public void onCancel() {
                    ToastUtils.show("授权失败");
                }
            });
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.show("授权失败");
        }

        @Override
        public void onCancel() {
            ToastUtils.show("取消授权");
        }
    }


}
