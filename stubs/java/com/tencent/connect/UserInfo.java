// Stand-in for the QQ Connect SDK's UserInfo. The QQ profile service is not rebuilt: with no QQ
// service here, getUserInfo() answers onError.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-1, "QQ服务不可用", mToken.getOpenId()));
    }
}
