package com.qihoo.pushsdk.interfaces;

import java.nio.channels.SocketChannel;
import java.util.List;

/**
 * 连接事件监听
 */
public interface ConnectionListener<T> {

    void handleDisconnected();

    void handleSendFinished(T message, boolean result);

    void handleConnected(SocketChannel channel);

    void handleRawMessages(List<T> rawMessages);
}
