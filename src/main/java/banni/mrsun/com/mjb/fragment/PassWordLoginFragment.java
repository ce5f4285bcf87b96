package banni.mrsun.com.mjb.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.activity.LoginActivity;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.base.BaseFragment;
import banni.mrsun.com.mjb.model.BanniUserInfo;
import banni.mrsun.com.mjb.utils.SharePrefUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;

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

    @OnClick(R.id.bt_login)
    void setOnClicks(View v) {
        switch (v.getId()) {
            case R.id.bt_login:

                String phone = et_login_phone.getText().toString().trim();
                String pwd = et_login_pwd.getText().toString().trim();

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
        String response="{\"code\":0,\"data\":{\"token\":\"YOUR_TOKEN\",\"imtoken\":\"\",\"uid\":42759,\"nickname\":\"哈哈\",\"headimg\":\"https://cdn.example/headimg/181221/45963e2358a495b7.jpg\",\"sex\":\"男\",\"introduct\":\"天道酬勤无所畏惧\",\"mobile\":\"13800000000\"}}";
        BanniUserInfo userInfo =  JSON.parseObject(response,BanniUserInfo.class);
        BaseApplication.mInstance.setBaniUserInfo(userInfo);
        SharePrefUtils.saveObject(bfCxt, "userInfo", userInfo);
        LoginActivity.mInstance.get().finish();

    }


}
