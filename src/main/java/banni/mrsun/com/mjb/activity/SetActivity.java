/*
 * Settings screen whose title bar Back closes it and whose four rows are dispatched by view id in
 * setOnClicks. Three rows open the user message, bind phone and help center screens. The logout
 * button builds a confirm dialog whose confirm action clears the saved and in-memory user and
 * closes this screen.
 */
package banni.mrsun.com.mjb.activity;

import android.view.View;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.utils.BanNiUtils;
import banni.mrsun.com.mjb.utils.SharePrefUtils;
import banni.mrsun.com.mjb.view.ConfirmDialog;
import banni.mrsun.com.mjb.view.TopView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class SetActivity extends BaseActivity {


    @Bind(R.id.topView)
    TopView topView;

    @Override
    protected void bindView() {
        ButterKnife.bind(this);
        topView.setTopText("设置");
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

    @OnClick({R.id.ll_user, R.id.ll_phone, R.id.ll_need_help, R.id.bt_out})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.ll_user:
                BanNiUtils.SwitchActivity(this, UserMessageActivity.class);
                break;
            case R.id.ll_phone:
                BanNiUtils.SwitchActivity(this, BindPhoneActivity.class);
                break;
            case R.id.ll_need_help:
                BanNiUtils.SwitchActivity(this, HelpCenterActivity.class);
                break;
            case R.id.bt_out:
                final ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setTitles("提示");
                confirmDialog.setMessages("确认退出App？");
                // The listener reads the final local confirmDialog, so either button can dismiss
                // the dialog it belongs to.
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog.dismiss();
                        // Both copies are cleared: writing null under "userInfo" stops
                        // SplashActivity from restoring a user at the next launch, and nulling the
                        // application field drops the user for the running process.
                        SharePrefUtils.saveObject(SetActivity.this,"userInfo",null);
                        BaseApplication.mInstance.setBaniUserInfo(null);
                        finish();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });
                break;

        }
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_sex;
    }
}
