/*
 * Reads a phone number and password, makes sure neither is blank, and posts them to the phone
 * login address. On success it parses the reply into a BanniUserInfo, keeps it in BaseApplication,
 * saves it in shared preferences under "userInfo", and closes LoginActivity.
 */
package banni.mrsun.com.mjb.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.activity.LoginActivity;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.base.BaseFragment;
import banni.mrsun.com.mjb.model.BanniUserInfo;
import banni.mrsun.com.mjb.config.AppConfig;
import banni.mrsun.com.mjb.utils.DES;
import banni.mrsun.com.mjb.utils.NetUtils;
import banni.mrsun.com.mjb.utils.SharePrefUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class PassWordLoginFragment extends BaseFragment {

    @Bind(R.id.et_login_phone)
    EditText et_login_phone;
    @Bind(R.id.et_login_pwd)
    EditText et_login_pwd;


    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_password_login;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Only bt_login is handled. Any other id falls through the switch and does nothing.
     */
    @OnClick(R.id.bt_login)
    void setOnClicks(View v) {
        switch (v.getId()) {
            case R.id.bt_login:

                // Trimming means input made only of spaces counts as empty.
                String phone = et_login_phone.getText().toString().trim();
                String pwd = et_login_pwd.getText().toString().trim();

                // The phone is checked before the password, so one click shows at most one toast,
                // and break stops the login.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入手机号码");
                    break;
                }


                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.show("请输入密码");
                    break;
                }

                phoneAndPwdLogin(phone,pwd);
                break;
        }
    }

    private void phoneAndPwdLogin(String phone, String pwd) {
        Map<String, String> obj = new HashMap<String, String>();
        obj.put("mobile", phone);
        // The password goes through DES.jiami before it is put in the map, while the phone is sent
        // as trimmed text.
        obj.put("pwd", DES.jiami(pwd));
        NetUtils.getInstance().httpPost(bfCxt, AppConfig.PHONE_LOGIN, obj,
                false, true).setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
        // The user is kept in memory and also saved to preferences. LoginActivity.mInstance.get()
        // must return the live activity when the reply arrives.
        BanniUserInfo userInfo =  JSON.parseObject(response,BanniUserInfo.class);
        BaseApplication.mInstance.setBaniUserInfo(userInfo);
        SharePrefUtils.saveObject(bfCxt, "userInfo", userInfo);
        LoginActivity.mInstance.get().finish();
            }
        });

    }


}
