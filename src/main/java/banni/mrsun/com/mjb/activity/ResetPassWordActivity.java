/*
 * Lets a user reset the password by phone number. setOnClicks checks the inputs, sendCode asks the
 * server for a verification code and starts a countdown on the send button, and resetPwd posts
 * phone, code and the password passed through DES.jiami, then saves the credentials and closes the
 * screen. The timer is created in bindView and used by sendCode and onDestroy, so bindView must
 * run first.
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
import banni.mrsun.com.mjb.utils.UserInfoUtils;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ResetPassWordActivity extends BaseActivity {
    @Bind(R.id.topView)
    TopView topView;
    @Bind(R.id.et_reset_phone)
    EditText et_reset_phone;
    @Bind(R.id.et_reset_code)
    EditText et_reset_code;
    @Bind(R.id.et_reset_pwd)
    EditText et_reset_pwd;
    @Bind(R.id.bt_send_code)
    Button bt_send_code;
    /**
     * Countdown tied to bt_send_code; started only after the server accepts a code request.
     */
    private MyCountTimer timer;
    @Override
    protected int setLayout() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void bindView() {
        ButterKnife.bind(this);
        timer=new MyCountTimer(bt_send_code);
        topView.setTopText("重置密码");
        topView.setOnTitleListener(new TopView.OnTitleClickListener() {
            @Override
            public void Right() {

            }

            @Override
            public void Back() {
                finish();

            }
        });
    }

    @OnClick({R.id.bt_send_code, R.id.bt_reset})
    void setOnClicks(View view) {
        // All three inputs are read and trimmed on every click, so whitespace-only input counts as
        // empty.
        String phone = et_reset_phone.getText().toString().trim();
        String code = et_reset_code.getText().toString().trim();
        String passWord = et_reset_pwd.getText().toString().trim();
        switch (view.getId()) {

            case R.id.bt_send_code: //获取验证码
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("手机号码不能为空");
                } else {
                    sendCode(phone);
                }
                break;
            case R.id.bt_reset:
                // Checks run phone, then code, then password; only the first empty one is
                // reported, and the request goes out only when all three are filled.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("手机号码不能为空");
                }else if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("验证码不能为空");
                } else if (TextUtils.isEmpty(passWord)) {
                    ToastUtils.show("新密码不能为空");
                } else {
                    resetPwd(phone,code,passWord);
                }
                break;
            default:
                break;
        }
    }

    /**重置密码*/
    private void resetPwd(final String phone, String code, final String passWord) {
        Map<String, String> map = new HashMap();
        map.put("mobile", phone);
        map.put("validcode", code);
        // Only pwd passes through DES.jiami; the phone and code are sent as typed.
        map.put("pwd", DES.jiami(passWord));
        NetUtils.getInstance().httpPost(this, AppConfig.RESET_PWD, map, false, true).setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String data) {
                // Saves the phone with the plain passWord, not the value sent to the server.
                UserInfoUtils.saveUserInfo(ResetPassWordActivity.this,phone,passWord);
                ToastUtils.show("重置密码成功，请重新登录");
                finish();

            }
        });
    }

    /**发送验证码*/
    private void sendCode(String phone) {
        Map<String, String> map = new HashMap();
        map.put("mobile", phone);
        // The code request is tagged with the action value "forget".
        map.put("action", "forget");
        NetUtils.getInstance().httpPost(this, AppConfig.SEND_CODE, map, false, true).setOnLoadSuccess(new NetUtils.OnLoadSuccess() {
            @Override
            public void onSuccLoad(String data) {
                timer.start();
                ToastUtils.show("发送成功");
            }
        });

    }
    @Override
    protected void doMainThread() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The finish handler runs here whether or not the countdown was ever started.
        timer.onFinish();
        timer=null;
    }
}
