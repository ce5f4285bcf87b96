/*
 * Shows a phone-binding screen built from activity_bind_phone. The top bar is titled, and its back
 * action closes the screen. The right action and doMainThread do nothing.
 */
package banni.mrsun.com.mjb.activity;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.Bind;
import butterknife.ButterKnife;

public class BindPhoneActivity extends BaseActivity {

    @Bind(R.id.topView)
    TopView topView;

    @Override
    protected void bindView() {
        ButterKnife.bind(this);
        topView.setTopText("绑定手机");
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

    @Override
    protected void doMainThread() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_bind_phone;
    }
}
