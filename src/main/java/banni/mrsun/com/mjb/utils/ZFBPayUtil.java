/*
 * Starts an Alipay PayTask on a background thread and posts the result string back through a
 * Handler. There the result's status picks a toast, and then, whatever the status, the user is
 * taken to OrderDetilsActivity with BaseApplication.orderId. The type passed to pay decides the
 * follow-up: "0" also clears the shopping cart and finishes LaundryActivity, "1" only opens the
 * order details, and any other value does nothing more. The context must be an Activity, because
 * PayTask is built from it.
 */
package banni.mrsun.com.mjb.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import banni.mrsun.com.mjb.activity.LaundryActivity;
import banni.mrsun.com.mjb.activity.OrderDetilsActivity;
import banni.mrsun.com.mjb.app.BaseApplication;

import com.alipay.sdk.app.PayTask;

public class ZFBPayUtil {

    private Context mContext;
    private String type;
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // Status "9000" shows no toast, "8000" shows a pending-confirmation toast, and
                    // anything else shows a failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Reached for every status, including failure, so the order details screen
                    // opens even when payment did not succeed.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", BaseApplication.orderId);
                    if ("0".equals(type)) {
                        BaseApplication.mInstance.setShopCarInfo(null);
                        BanNiUtils.SwitchActivity(mContext, OrderDetilsActivity.class, bundle);
                        LaundryActivity.mInstance.get().finish();
                    } else if ("1".equals(type)) {
                        BanNiUtils.SwitchActivity(mContext, OrderDetilsActivity.class, bundle);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public ZFBPayUtil(Context context) {
        mContext = context;
    }

    /**
     * The type is stored in a field and read only when the result arrives, so a second call before
     * the first result returns overwrites it for both.
     */
    public void pay(String info, String type) {
        this.type = type;
        final String payInfo = info;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask((Activity) mContext);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                // The raw result string rides in msg.obj, and the handler parses it with PayResult
                // under SDK_PAY_FLAG.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
