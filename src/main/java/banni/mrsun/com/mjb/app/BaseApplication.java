/*
 * Process-wide state for the app. onCreate publishes the instance and a main-thread Handler
 * through static fields and sets up the toast and nine-grid image libraries. The instance then
 * holds the current user, the cart and a list of registered activities that exit() can close
 * together. The user and the cart stay null until they are set.
 */
package banni.mrsun.com.mjb.app;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import banni.mrsun.com.mjb.config.BanniImaggeLoder;
import banni.mrsun.com.mjb.model.BanniUserInfo;
import banni.mrsun.com.mjb.model.ShopCarInfo;

import com.hjq.toast.ToastUtils;
import com.lzy.ninegrid.NineGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the signed-in user, the laundry cart and the open activities.
 */
public class BaseApplication extends Application {

    public static BaseApplication mInstance;
    public static Handler mainHandler;
    /**
     * The order being paid, and how (0 WeChat from the cart, 1 WeChat from an order's details).
     */
    public static String orderId;
    public static int paytype;

    private BanniUserInfo banniUserInfo;
    private ShopCarInfo shopCarInfo;
    private List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        // This must run before any ToastUtils.show call elsewhere, such as BaseRefreshActivity's
        // load-more toast.
        ToastUtils.init(this);
        NineGridView.setImageLoader(new BanniImaggeLoder());
    }

    public BanniUserInfo getBanniUserInfo() {
        return banniUserInfo;
    }

    public void setBaniUserInfo(BanniUserInfo banniUserInfo) {
        this.banniUserInfo = banniUserInfo;
    }

    public ShopCarInfo getShopCarInfo() {
        return shopCarInfo;
    }

    public void setShopCarInfo(ShopCarInfo shopCarInfo) {
        this.shopCarInfo = shopCarInfo;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        // Skips finish() on an activity that is already finishing, so calling this from a finish
        // path does not finish it twice.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Closes every registered activity.
     */
    public void exit() {
        // Loops over a copy, so the list can change during the loop without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
