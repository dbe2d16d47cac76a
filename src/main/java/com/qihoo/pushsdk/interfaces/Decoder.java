package com.qihoo.pushsdk.interfaces;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * 数据流解码器
 */
public interface Decoder<T> {

    List<T> decode(ByteBuffer buffer, int len);

    void clearBuffer();
}
