/*
 * Registration screen where the user enters a phone number, an SMS code and a password. The
 * send-code button asks the server for a code with action "regist" and starts the MyCountTimer
 * tied to that button only when the request succeeds. Register posts the phone number, the code
 * and the DES-encrypted password, then shows a toast and closes the screen on success. Both paths
 * check the trimmed fields for empty values first and show a toast instead of making a request.
 */
package banni.mrsun.com.mjb.activity;

import banni.mrsun.com.mjb.config.AppConfig;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.utils.DES;
import banni.mrsun.com.mjb.utils.MyCountTimer;
import banni.mrsun.com.mjb.utils.NetUtils;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * function：注册界面
 */

public class RegUserActivity extends BaseActivity {

    @Bind(R.id.topView)
    TopView topView;
    @Bind(R.id.et_reg_phone)
    EditText et_reg_phone;
    @Bind(R.id.et_reg_code)
    EditText et_reg_code;
    @Bind(R.id.et_reg_pwd)
    EditText et_reg_pwd;
    @Bind(R.id.bt_send_code)
    Button bt_send_code;
    /**
     * Created around bt_send_code in bindView, started after a code is sent successfully, and
     * finished and cleared in onDestroy.
     */
    private MyCountTimer timer;

    @Override
    protected int setLayout() {
        return R.layout.activity_reg_user;
    }

    @Override
    protected void bindView() {
        ButterKnife.bind(this);

        // Back closes the screen; the right button does nothing.
        topView.setTopText("注册彩虹网界");
        topView.setOnTitleListener(new TopView.OnTitleClickListener() {
            @Override
            public void Right() {

            }

            @Override
            public void Back() {
                finish();
            }
        });

        timer = new MyCountTimer(bt_send_code);
    }

    @Override
    protected void doMainThread() {

    }

    @OnClick({R.id.bt_reg, R.id.ll_rec, R.id.ll_login, R.id.bt_send_code})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.ll_login:
                finish();
                break;
            case R.id.bt_send_code:
                // Trimming means input made only of spaces counts as empty.
                String phone = et_reg_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("手机号码不能为空");
                } else {
                    sendCode(phone);
                }
                break;
            case R.id.bt_reg:
                String phone1 = et_reg_phone.getText().toString().trim();
                String code = et_reg_code.getText().toString().trim();
                String passWord = et_reg_pwd.getText().toString().trim();
                // The fields are checked in order and only the first empty one is reported. For
                // example, a phone number with the code "  " shows "验证码不能为空" and the password is
                // never checked.
                if (TextUtils.isEmpty(phone1)) {
                    ToastUtils.show("手机号码不能为空");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("验证码不能为空");
                } else if (TextUtils.isEmpty(passWord)) {
                    ToastUtils.show("密码不能为空");
                }else {
                    reg(phone1,code,passWord);
                }
                break;
            case R.id.ll_rec:
                break;
        }
    }

    private void reg(String phone,String code,String passWord) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // Only the password is encrypted, with DES.jiami, and it is sent as "enpwd"; the phone
        // number and code are sent as entered.
        map.put("enpwd", DES.jiami(passWord));
        map.put("validcode", code);
        // Only a success callback is registered here, so a failed request leaves the screen open
        // with the fields unchanged.
        NetUtils.getInstance().httpPost(this, AppConfig.USER_REG, map, false, true)
                .setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
                    @Override
                    public void onSuccLoad(String response) {
                        ToastUtils.show("注册成功");
                        finish();
                    }
                });
    }

    private void sendCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("action", "regist");
        NetUtils.getInstance().httpPost(this, AppConfig.SEND_CODE, map, false, true).setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String response) {
                // The timer starts only after the server confirms, so a failed send leaves the
                // button as it was.
                timer.start();
                ToastUtils.show("发送成功");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on bindView having created the timer; the timer's onFinish runs before the
        // reference is dropped.
        timer.onFinish();
        timer = null;
    }
}
