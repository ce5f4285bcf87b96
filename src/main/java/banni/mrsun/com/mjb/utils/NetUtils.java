/*
 * Sends GET requests and JSON POST requests through OkHttpUtils and passes each successful body to
 * one OnLoadSuccess listener stored on the instance. The caller sets that listener with
 * setOnLoadSuccess, then calls an http method, which returns the object so the two can be chained.
 * A response is successful only when its top-level "code" field is the string "0". In the
 * token-aware variants, a "401" code in the body or in the error message sends the user to
 * LoginActivity; other failures show a toast. Because getInstance hands out one shared object,
 * every caller shares the listener.
 */
package banni.mrsun.com.mjb.utils;

import android.content.Context;
import android.text.TextUtils;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.activity.LoginActivity;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.callback.StringCallbback;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

public class NetUtils {

    /**
     * Single success listener for every request made through this object; a later setOnLoadSuccess
     * also redirects responses of requests still pending, and it must be set before any response
     * with code "0" arrives.
     */
    private OnLoadSuccess loadSuccess;

    /**
     * Progress HUD built lazily by showLoadProgress and reused afterwards; set back to null
     * whenever showing or dismissing throws, so the next show rebuilds it.
     */
    private KProgressHUD hud;
    public static NetUtils mInstance;

    public NetUtils() {

    }

    /**
     * Lazily creates the shared instance, re-checking null inside the class lock so that two
     * threads racing past the first check do not both construct one.
     */
    public static NetUtils getInstance() {
        if (mInstance == null) {
            synchronized (NetUtils.class) {
                if (mInstance == null) {
                    mInstance = new NetUtils();
                }
            }
        }
        return mInstance;
    }

    //普通的get请求
    public NetUtils httpGet(final Context context, String url, Map map, boolean showLoad) {
        //http请求
        GetBuilder getBuilder = OkHttpUtils
                .get();
        // With a null map, no query parameters are added and nothing is logged.
        if (map != null) {
            getBuilder.params(map);
            LogUtils.D("response", JSON.toJSONString(map));
        }
        getBuilder.url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show("请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.D("response", response);
                        // Only an exact "0" code counts as success; any other value shows the
                        // response's "msg" field as a toast, and this variant has no special
                        // handling for "401".
                        String code = JsonUtil.getFieldValue(response, "code");
                        if ("0".equals(code)) {
                            loadSuccess.onSuccLoad(response);
                        } else {
                            ToastUtils.show(JsonUtil.getFieldValue(response, "msg"));
                        }
                    }
                });
        return mInstance;
    }

    /**
     * Same as the plain GET, but can attach a Bearer Authorization header and routes a "401" code
     * to the login screen.
     */
    public NetUtils httpGet(final Context context, String url, Map map, boolean needToken, boolean showLoad) {
        //http请求
        GetBuilder getBuilder = OkHttpUtils
                .get();
        if (map != null) {
            getBuilder.params(map);
            LogUtils.D("response", JSON.toJSONString(map));
        }
        String token = null;
        // The token comes from the user info held by BaseApplication; if that info, its data or
        // its token is missing or empty, the literal "404" goes into the header instead.
        if (needToken) {
            if (BaseApplication.mInstance.getBanniUserInfo() == null || BaseApplication.mInstance.getBanniUserInfo().getData() == null
                    || TextUtils.isEmpty(BaseApplication.mInstance.getBanniUserInfo().getData().getToken())) {
                token = "404";
            } else {
                token = BaseApplication.mInstance.getBanniUserInfo().getData().getToken();
            }
        }
        getBuilder.addHeader("Authorization", "Bearer " + token);
        getBuilder.url(url)
                .build()
                .execute(new StringCallbback() {
                    @Override
                    public void onBefore(Request request, int id) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception message is parsed as JSON for a "code" field; "401" opens
                        // LoginActivity with a re-login toast, while any other value, or an
                        // exception thrown while parsing, shows the generic failure toast.
                        String ex = e.getMessage();
                        try {
                            LogUtils.D("response", ex);
                            if ("401".equals(JsonUtil.getFieldValue(ex, "code"))) {
                                BanNiUtils.SwitchActivity(context, LoginActivity.class);
                                ToastUtils.show("登录信息失效,请重新登录");
                            } else {
                                ToastUtils.show("请求失败");
                            }
                        } catch (Exception e2) {
                            ToastUtils.show("请求失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.D("response", response);
                        String code = JsonUtil.getFieldValue(response, "code");
                        if ("0".equals(code)) {
                            loadSuccess.onSuccLoad(response);
                        } else {
                            // A "401" in a successful HTTP body switches to LoginActivity without
                            // a toast; other non-zero codes show the server's "msg".
                            if ("401".equals(code)) {
                                BanNiUtils.SwitchActivity(context, LoginActivity.class);
                            } else {
                                ToastUtils.show(JsonUtil.getFieldValue(response, "msg"));
                            }
                        }
                    }
                });
        return mInstance;
    }

    /**
     * Sends nothing; it only returns this object for chaining.
     */
    public NetUtils httpFile() {

        return this;
    }

    //普通的post请求
    public NetUtils httpPost(final Context context, String url, Map map, boolean isToken, boolean showLoad) {
        PostStringBuilder postStringBuilder = OkHttpUtils.postString();
        if (isToken) {
            String token;
            if (BaseApplication.mInstance.getBanniUserInfo() == null || BaseApplication.mInstance.getBanniUserInfo().getData() == null
                    || TextUtils.isEmpty(BaseApplication.mInstance.getBanniUserInfo().getData().getToken())) {
                token = "404";
            } else {
                token = BaseApplication.mInstance.getBanniUserInfo().getData().getToken();
            }
            // Token lookup matches the GET variant: the stored token, or "404" when user info, its
            // data or the token is absent or empty.
            postStringBuilder.addHeader("Authorization", "Bearer " + token);
        }
        if (map != null) {
            LogUtils.D("response", JSON.toJSONString(map));
        }
        postStringBuilder
                .url(url)
                .content(JSON.toJSONString(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallbback() {
                    @Override
                    public void onBefore(Request request, int id) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        try {
                            String ex = e.getMessage();
                            LogUtils.D("response", ex);
                            if ("401".equals(JsonUtil.getFieldValue(ex, "code"))) {
                                BanNiUtils.SwitchActivity(context, LoginActivity.class);
                                ToastUtils.show("登录信息失效,请重新登录");
                            } else {
                                ToastUtils.show("请求失败");
                            }
                        } catch (Exception ex) {
                            ToastUtils.show("请求失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.D("response", response);
                        String code = JsonUtil.getFieldValue(response, "code");
                        if ("0".equals(code)) {
                            loadSuccess.onSuccLoad(response);
                        } else {
                            if ("401".equals(code)) {
                                BanNiUtils.SwitchActivity(context, LoginActivity.class);
                            } else {
                                ToastUtils.show(JsonUtil.getFieldValue(response, "msg"));
                            }
                        }
                    }
                });
        return this;
    }

    /**
     * Same flow as the map-based POST, except the caller supplies the already-serialized body
     * string, which is sent and logged unchanged.
     */
    public NetUtils httpPost(final Context context, String url, String body, boolean isToken, boolean showLoad) {
        PostStringBuilder postStringBuilder = OkHttpUtils.postString();
        if (isToken) {
            String token;
            if (BaseApplication.mInstance.getBanniUserInfo() == null || BaseApplication.mInstance.getBanniUserInfo().getData() == null
                    || TextUtils.isEmpty(BaseApplication.mInstance.getBanniUserInfo().getData().getToken())) {
                token = "404";
            } else {
                token = BaseApplication.mInstance.getBanniUserInfo().getData().getToken();
            }
            postStringBuilder.addHeader("Authorization", "Bearer " + token);
        }
        LogUtils.D("response", body);
        postStringBuilder
                .url(url)
                .content(body)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallbback() {
                    @Override
                    public void onBefore(Request request, int id) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String ex = e.getMessage();
                        try {
                            LogUtils.D("response", ex);
                            if ("401".equals(JsonUtil.getFieldValue(ex, "code"))) {
                                BanNiUtils.SwitchActivity(context, LoginActivity.class);
                                ToastUtils.show("登录信息失效,请重新登录");
                            } else {
                                ToastUtils.show("请求失败");
                            }
                        } catch (Exception e2) {
                            ToastUtils.show("请求失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.D("response", response);
                        String code = JsonUtil.getFieldValue(response, "code");
                        if ("0".equals(code)) {
                            loadSuccess.onSuccLoad(response);
                        } else {
                            if ("401".equals(code)) {
                                BanNiUtils.SwitchActivity(context, LoginActivity.class);
                            } else {
                                ToastUtils.show(JsonUtil.getFieldValue(response, "msg"));
                            }
                        }
                    }
                });
        return this;
    }

    /**
     * The HUD is built only once, with the context passed on that first call; later calls reuse it
     * even if they pass a different context. Any exception during building or showing discards it.
     */
    protected void showLoadProgress(Context context) {
        try {
            if (hud == null) {
                hud = KProgressHUD.create(context)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setCancellable(true)
                        .setWindowColor(context.getResources().getColor(R.color.text_secondary_color))
                        .setAnimationSpeed(2)
                        .setDimAmount(0.5f);
            }
            hud.show();
        } catch (Exception e) {
            hud = null;
        }
    }

    /**
     * Dismisses only an existing HUD and keeps it for reuse; the context argument is not
     * consulted.
     */
    protected void disLoadProgress(Context context) {
        try {
            if (hud != null) {
                hud.dismiss();
            }
        } catch (Exception e) {
            hud = null;
        }
    }

    /**
     * Replaces the shared listener that every later code "0" response is delivered to.
     */
    public void setOnLoadSuccess(OnLoadSuccess loadSuccess) {
        this.loadSuccess = loadSuccess;
    }

    /**
     * Receives the raw response string, called only when its "code" field is "0".
     */
    public interface OnLoadSuccess {
        void onSuccLoad(String response);
    }
}
