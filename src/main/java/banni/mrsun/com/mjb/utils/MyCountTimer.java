/*
 * The constructor reads the button's label, so the timer is built while the normal label shows;
 * start() then calls onTick about once a second and onFinish once.
 */
package banni.mrsun.com.mjb.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码倒计时：60 秒内按钮不可点，显示剩余秒数，结束后恢复原文字。
 */
public class MyCountTimer extends CountDownTimer {

    private Button button;
    private String text;

    public MyCountTimer(Button button) {
        super(60 * 1000, 1000);
        this.button = button;
        this.text = button.getText().toString();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division truncates, so 59,400 ms shows 59.
        button.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(text);
    }
}
