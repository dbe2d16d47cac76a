package com.qihoo.pushsdk.interfaces;

import com.qihoo.pushsdk.message.PushMessage;

import java.nio.channels.SocketChannel;

/**
 * 推送协议事件
 */
public interface PushEventListener {

    void onDisconnected();

    void onConnected(SocketChannel channel);

    void onSendPing(PushMessage message, boolean result);

    void onSendBind(PushMessage message, boolean result);

    void onSendUnBind(PushMessage message, boolean result);

    void onSendMsgAck(PushMessage message, boolean result);

    void onRecvPong(PushMessage message);

    void onRecvBindAck(PushMessage message);

    void onRecvUnbindAck(PushMessage message);

    void onRecvMessage(PushMessage message);

    void onRecvManufacturerTokenAck(PushMessage message);

    void onRecvAliasAck(PushMessage message);
}
