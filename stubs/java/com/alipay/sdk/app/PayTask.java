// Stand-in for the Alipay SDK's PayTask. Alipay is a billing service and is not rebuilt here: with
// no Alipay client or server, pay() answers that the order was not paid (resultStatus 4000, in the
// SDK's result format). Nothing in the app sets sPaidForTests; only a test may, through code of its
// own in this package, to see the paid branch.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    static volatile boolean sPaidForTests;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (sPaidForTests) {
            return "resultStatus={9000};memo={};result={}";
        }
        return "resultStatus={4000};memo={订单支付失败};result={}";
    }
}
