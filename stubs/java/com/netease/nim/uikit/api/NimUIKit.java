// Stand-in for NIM UIKit's NimUIKit. The signed-in account is the system property
// banni.nim.account (none when unset). startP2PSession opens a chat window with another account,
// built in code over the in-process message service of NIMClient: it lists what the two send each
// other while it is open and sends what is typed. The forward and revoke filters are only kept: the
// chat window offers neither forwarding nor revoking.
package com.netease.nim.uikit.api;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public final class NimUIKit {

    private static MsgForwardFilter sMsgForwardFilter;
    private static MsgRevokeFilter sMsgRevokeFilter;

    private NimUIKit() {
    }

    public static String getAccount() {
        // Read from a JVM system property, so it is null until that property is set; the UIKit's
        // getAccount returns the account it was given at sign-in.
        return System.getProperty("banni.nim.account");
    }

    public static void setMsgForwardFilter(MsgForwardFilter filter) {
        sMsgForwardFilter = filter;
    }

    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
        sMsgRevokeFilter = filter;
    }

    /**
     * A dialog, not the UIKit's chat activity: it shows no earlier messages, only those that
     * arrive or are sent while it is open.
     */
    public static void startP2PSession(Context context, final String account) {
        final ArrayAdapter<String> lines = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        final ListView list = new ListView(context);
        list.setAdapter(lines);
        final EditText input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");

        LinearLayout bar = new LinearLayout(context);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        content.addView(bar);

        final Observer<List<IMMessage>> incoming = new Observer<List<IMMessage>>() {
            @Override
            public void onEvent(List<IMMessage> received) {
                for (IMMessage message : received) {
                    if (account.equals(message.getFromAccount())) {
                        lines.add(message.getFromNick() + ": " + message.getContent());
                    }
                }
            }
        };
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.isEmpty()) {
                    return;
                }
                IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text);
                NIMClient.getService(MsgService.class).sendMessage(message, false);
                lines.add(message.getFromNick() + ": " + text);
                input.setText("");
            }
        });

        final Dialog dialog = new AlertDialog.Builder(context)
                .setTitle(account)
                .setView(content)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, false);
                    }
                })
                .create();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
        dialog.show();
    }
}
