/*
 * Holds the splash layout for 2000 ms, then restores any user saved under "userInfo" into
 * BaseApplication, opens MainActivity and finishes. onDestroy drops the delayed task if the screen
 * goes away first.
 */
package banni.mrsun.com.mjb.activity;

import android.os.Handler;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.base.BaseActivity;
import banni.mrsun.com.mjb.model.BanniUserInfo;
import banni.mrsun.com.mjb.utils.BanNiUtils;
import banni.mrsun.com.mjb.utils.SharePrefUtils;

public class SplashActivity extends BaseActivity {
    /**
     * Created with the activity on the main thread, so the delayed Runnable runs there and can
     * start activities.
     */
    private Handler handler = new Handler();

    @Override
    protected void bindView() {
    }

    @Override
    protected void doMainThread() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BanniUserInfo banniUserInfo = (BanniUserInfo) SharePrefUtils.readObject(SplashActivity.this, "userInfo");
                // When the stored value is null, as after SetActivity's logout saves null, the
                // application user is left unchanged.
                if (banniUserInfo != null) {
                    BaseApplication.mInstance.setBaniUserInfo(banniUserInfo);
                }
                BanNiUtils.SwitchActivity(SplashActivity.this, MainActivity.class);
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the 2000 ms are up must not open MainActivity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_splash;
    }
}
