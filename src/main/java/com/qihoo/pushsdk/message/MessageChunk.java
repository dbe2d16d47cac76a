package com.qihoo.pushsdk.message;

/**
 * Body数据项：Id、errCode、数据
 */
public class MessageChunk {

    public final long id;
    public final int errCode;
    public final byte[] data;

    public MessageChunk(long id, int errCode, byte[] data) {
        this.id = id;
        this.errCode = errCode;
        this.data = data;
    }
}
