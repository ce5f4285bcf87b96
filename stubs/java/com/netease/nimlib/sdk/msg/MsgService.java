// Stand-in for the NIM SDK's MsgService: sends messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgService {
    void sendMessage(IMMessage msg, boolean resend);
}
