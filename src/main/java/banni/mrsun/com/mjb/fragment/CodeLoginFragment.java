/*
 * Runs phone-plus-SMS-code login. initView binds the views and wraps the send-code button in a
 * countdown timer, and lazyLoad prefills the phone from stored user info. A button tap validates
 * input and then either requests a code or logs in. A successful login parses the user, keeps it
 * in the application and shared preferences, and finishes the login activity.
 */
package banni.mrsun.com.mjb.fragment;

import banni.mrsun.com.mjb.config.AppConfig;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.activity.LoginActivity;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.base.BaseFragment;
import banni.mrsun.com.mjb.model.BanniUserInfo;
import banni.mrsun.com.mjb.utils.MyCountTimer;
import banni.mrsun.com.mjb.utils.NetUtils;
import banni.mrsun.com.mjb.utils.SharePrefUtils;
import banni.mrsun.com.mjb.utils.UserInfoUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class CodeLoginFragment extends BaseFragment {

    @Bind(R.id.et_code_phone)
    EditText et_code_phone;
    @Bind(R.id.et_code_code)
    EditText et_code_code;
    @Bind(R.id.bt_send_code)
    Button bt_send_code;
    private MyCountTimer timer;

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // The timer must be created after bind, because it needs bt_send_code to be non-null.
        timer = new MyCountTimer(bt_send_code);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_code_login;
    }

    @Override
    protected void lazyLoad() {
        // The stored map may be null or lack a username; the phone field is filled only when a
        // non-empty value exists.
        Map<String, String> map = UserInfoUtils.getTxtFileInfo(bfCxt);
        if (map != null) {
            if (!TextUtils.isEmpty(map.get("username"))) {
                et_code_phone.setText(map.get("username"));
            }
        }

    }

    @OnClick({R.id.bt_send_code, R.id.bt_code_login})
    void setOnClicks(View view) {
        // Both fields are read for either button, but only login checks the code. Sending a code
        // needs just a non-empty phone.
        String phone = et_code_phone.getText().toString().trim();
        String code = et_code_code.getText().toString().trim();
        switch (view.getId()) {
            case R.id.bt_send_code:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入手机号码");
                    return;
                }
                sendCode(phone);

                break;
            case R.id.bt_code_login:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                login(phone, code);
                break;
        }
    }

    /**
     * 发验证码
     *
     * @param phone
     */
    private void sendCode(String phone) {
        Map<String, String> obj = new HashMap<String, String>();
        obj.put("mobile", phone);
        obj.put("action", "login");
        // The action "login" goes with the mobile number, and the countdown starts only after a
        // successful response.
        NetUtils.getInstance().httpPost(bfCxt, AppConfig.SEND_CODE, obj,
                false, true).setOnLoadSuccess(new NetUtils.OnLoadSuccess() {

            @Override
            public void onSuccLoad(String response) {
                timer.start();
                ToastUtils.show("发送成功");
            }
        });
    }

    /**
     * 登陆
     */
    private void login(String phone, String code) {
        Map<String, String> obj = new HashMap<String, String>();
        obj.put("mobile", phone);
        obj.put("validcode", code);
        NetUtils.getInstance().httpPost(bfCxt, AppConfig.CODE_LOGIN, obj,
                false, true).setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                // The whole response body is parsed as the user object, then held in memory and
                // saved under the key "userInfo".
                BanniUserInfo userInfo = JSON.parseObject(response, BanniUserInfo.class);
                BaseApplication.mInstance.setBaniUserInfo(userInfo);
                SharePrefUtils.saveObject(bfCxt,"userInfo", userInfo);
                // Closes the hosting login activity through its static weak reference once the
                // user is stored.
                LoginActivity.mInstance.get().finish();

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onFinish is called directly before the timer reference is dropped.
        timer.onFinish();
        timer = null;
    }
}
