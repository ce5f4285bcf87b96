/*
 * Minimal chat screen built on the NetEase NIM SDK. doMainThread registers an observer that
 * appends each incoming message to a text view, and onDestroy removes it. The send button sends
 * the trimmed input as a single-chat text message to one of two fixed accounts, chosen by whether
 * the text contains "*". The enter button opens the UIKit single-chat screen with whichever fixed
 * account is not the current one, then sets forward and revoke filters that ignore no message.
 */
package banni.mrsun.com.mjb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Calendar;
import java.util.List;

public class MessageActivity extends BaseActivity {

    @Bind(R.id.tv_message)
    TextView message;
    @Bind(R.id.bt_send)
    Button send;
    @Bind(R.id.et_content)
    EditText et_content;
    /**
     * Running log of received messages; it is only ever appended to and is set on the text view in
     * full on each event.
     */
    String receivedText = "";
  /**
   * One Calendar reused to turn each message's timestamp into a Date for display.
   */
  Calendar cal = Calendar.getInstance();
    private Observer<List<IMMessage>> incomingMessageObserver;

    @Override
    protected void bindView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void doMainThread() {
        /**
         * 注册接收消息
         */
        incomingMessageObserver =
                new Observer<List<IMMessage>>() {
                    @Override
                    public void onEvent(List<IMMessage> messages) {
                        // Each message adds "nick:content time" and a newline, where the time is
                        // the Date's default string form.
                        int size = messages.size();
                        for(int i=0;i<size;i++){

                            cal.setTimeInMillis(messages.get(i).getTime());
                            receivedText+=messages.get(i).getFromNick()+":"+
                                    messages.get(i).getContent()+" "+cal.getTime()+"\n";
                        }
                        message.setText(receivedText);
                    }
                };
        // true registers the observer; onDestroy passes false with this same instance to
        // unregister it, which is why the observer is kept in a field.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the SDK no longer calls into this destroyed activity.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_message;
    }

    @OnClick({R.id.bt_send,R.id.bt_goin})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.bt_send:
                String content = et_content.getText().toString().trim();



                sendNews(content);

                break;
            case R.id.bt_goin:
                // Opens the session with whichever fixed account differs from the one currently
                // signed in.
                String fromName = NimUIKit.getAccount();
                if("demo_user_a".equals(fromName)){
                    NimUIKit.startP2PSession(this, "demo_user_b");
                }else{
                    NimUIKit.startP2PSession(this, "demo_user_a");
                }

                // 不过滤任何消息的转发
                NimUIKit.setMsgForwardFilter(new MsgForwardFilter() {
                    @Override
                    public boolean shouldIgnore(IMMessage message) {
                        return false;
                    }
                });

                // 不过滤任何消息的撤回
                NimUIKit.setMsgRevokeFilter(new MsgRevokeFilter() {
                    @Override
                    public boolean shouldIgnore(IMMessage message) {
                        return false;
                    }
                });
                break;


        }
    }
    private void sendNews(String content){
        String fromName;
        // For example, "hi*" goes to the first fixed account and "hi" goes to the second.
        if (content.contains("*")) {
                fromName ="demo_user_a";
        }else{
            fromName="demo_user_b";
        }
        IMMessage textMessage = MessageBuilder.createTextMessage(
                fromName, // 聊天对象的 ID，如果是单聊，为用户帐号，如果是群聊，为群组 ID
                SessionTypeEnum.P2P, // 聊天类型，单聊或群组
                content // 文本内容
        );
        // The second argument is NIM's resend flag; false sends this as a new message.
        NIMClient.getService(MsgService.class).sendMessage(textMessage, false);
        // The input is cleared right after the send call, without waiting for the result.
        et_content.setText("");
    }
}
