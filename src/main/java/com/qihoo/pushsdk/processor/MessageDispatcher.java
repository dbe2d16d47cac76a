/*
 * Forwards connection events and per-message results from the connection layer to the single
 * PushEventListener given at construction. Send completions are routed by the numeric "op"
 * property of the message. Received batches are routed message by message by their op code. Any
 * code without a case is dropped without a callback. Connect and disconnect are passed straight
 * through.
 */
package com.qihoo.pushsdk.processor;

import com.qihoo.pushsdk.interfaces.ConnectionListener;
import com.qihoo.pushsdk.interfaces.PushEventListener;
import com.qihoo.pushsdk.message.PushMessage;
import com.qihoo.pushsdk.utils.LogUtils;

import java.nio.channels.SocketChannel;
import java.util.List;

/**
 * 消息处理分发器
 */

public class MessageDispatcher implements ConnectionListener<PushMessage> {

    private static final String TAG = "b";
    /**
     * Must be non-null: every handler calls it without a check.
     */
    private PushEventListener callback;

    public MessageDispatcher(PushEventListener callback) {
        this.callback = callback;
    }

    @Override
    public void handleDisconnected() {
        LogUtils.d(TAG, "StackProcessor onDisconnected");
        callback.onDisconnected();

    }

    @Override
    public void handleSendFinished(final PushMessage message, boolean result) {
        LogUtils.v(TAG, "onMessageSendFinished");
        // A missing or non-numeric "op" property makes parseInt throw NumberFormatException, so no
        // callback runs.
        final int op = Integer.parseInt(message.getProperty("op"));
        // Only 0, 2, 5 and 4 are handled; for example op "2" reaches onSendBind, while op "1"
        // matches no case and is ignored.
        switch (op) {
            case 0:
                callback.onSendPing(message, result);
                break;
            case 2:
                callback.onSendBind(message, result);
                break;
            case 5:
                callback.onSendUnBind(message, result);
                break;
            case 4:
                callback.onSendMsgAck(message, result);
                break;

        }

    }

    @Override
    public void handleConnected(SocketChannel channel) {
        callback.onConnected(channel);
    }

    @Override
    public void handleRawMessages(List<PushMessage> rawMessages) {
        LogUtils.v(TAG, "onMessageRawRecv");
        // A null or empty batch is logged as an error and produces no callbacks.
        if (rawMessages == null || rawMessages.isEmpty()) {
            LogUtils.e(TAG, "onMessageRawRecv rawMessage is null");
            return;
        }
        for (PushMessage message : rawMessages) {

            // Incoming routing reads getOpCode rather than the "op" property used on the send
            // path.
            int operation = message.getOpCode();

            // Messages are dispatched in list order, and an unknown code skips only that message.
            switch (operation) {
                //PONG回复
                case 1:
                    callback.onRecvPong(message);
                    break;
                //绑定回复
                case 6:
                    callback.onRecvBindAck(message);
                    break;
                //解除绑定回复
                case 7:
                    callback.onRecvUnbindAck(message);
                    break;
                //接收推送消息
                case 3:
                    callback.onRecvMessage(message);
                    break;
                //厂商token回复
                case 16:
                    callback.onRecvManufacturerTokenAck(message);
                    break;
                //别名回复
                case 17:
                    callback.onRecvAliasAck(message);
                    break;
            }
        }
    }
}
