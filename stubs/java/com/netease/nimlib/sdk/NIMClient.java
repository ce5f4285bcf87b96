// Stand-in for the NIM SDK's NIMClient, with a small in-process message service in place of
// NetEase's IM servers: a P2P message sent to an account goes, on the main thread, to the observers
// registered while that account was signed in (NimUIKit.getAccount()); with none registered it
// waits and goes to the first one that registers.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NIMClient {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Map<String, List<Observer<List<IMMessage>>>> OBSERVERS = new HashMap<>();
    private static final Map<String, List<IMMessage>> WAITING = new HashMap<>();

    private static final MsgService MSG_SERVICE = new MsgService() {
        @Override
        public void sendMessage(IMMessage msg, boolean resend) {
            synchronized (OBSERVERS) {
                List<Observer<List<IMMessage>>> observers = OBSERVERS.get(msg.getSessionId());
                if (observers == null || observers.isEmpty()) {
                    List<IMMessage> waiting = WAITING.get(msg.getSessionId());
                    if (waiting == null) {
                        waiting = new ArrayList<>();
                        WAITING.put(msg.getSessionId(), waiting);
                    }
                    waiting.add(msg);
                    return;
                }
                for (Observer<List<IMMessage>> observer : observers) {
                    deliver(observer, Collections.singletonList(msg));
                }
            }
        }
    };

    private static final MsgServiceObserve MSG_SERVICE_OBSERVE = new MsgServiceObserve() {
        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            String account = NimUIKit.getAccount();
            synchronized (OBSERVERS) {
                List<Observer<List<IMMessage>>> observers = OBSERVERS.get(account);
                if (!register) {
                    if (observers != null) {
                        observers.remove(observer);
                    }
                    return;
                }
                if (observers == null) {
                    observers = new ArrayList<>();
                    OBSERVERS.put(account, observers);
                }
                observers.add(observer);
                List<IMMessage> waiting = WAITING.remove(account);
                if (waiting != null) {
                    deliver(observer, waiting);
                }
            }
        }
    };

    private static void deliver(final Observer<List<IMMessage>> observer, final List<IMMessage> messages) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                observer.onEvent(messages);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> tClass) {
        if (tClass == MsgService.class) {
            return (T) MSG_SERVICE;
        }
        if (tClass == MsgServiceObserve.class) {
            return (T) MSG_SERVICE_OBSERVE;
        }
        // Only the message and message-observer services exist here, and any other service class
        // throws; the SDK serves many more.
        throw new IllegalArgumentException("no such service: " + tClass.getName());
    }
}
