/*
 * Turns the TCP byte stream into PushMessage objects. decode appends each received chunk to one
 * static 1 MiB buffer shared by every instance, then parseMessages reads frames from index 0,
 * using the buffer's position as its parse state: 0 for version and op code, 4 for property
 * length, 6 for the property string, then the body. Each complete frame joins the result and the
 * leftover bytes are moved to the front; an incomplete frame stops parsing, and since
 * appendToBuffer rewinds to 0, the next decode re-reads it from its start. Malformed headers and
 * parse errors empty the buffer.
 */
package com.qihoo.pushsdk.processor;

import com.qihoo.pushsdk.interfaces.Decoder;
import com.qihoo.pushsdk.message.MessageChunk;
import com.qihoo.pushsdk.message.PushMessage;
import com.qihoo.pushsdk.utils.LogUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * {@link PushMessage}解码器
 * <p>
 *     PushSDK数据通信协议如下：
 *     <p>1、版本号(short)</p>
 *     <p>2、操作码(short)</p>
 *     <p>3、属性串长度(short)</p>
 *     <p>4、属性串</p>
 *     <p>5、Body数据长度(int)</p>
 *     <p>6、Body数据项列表</p>
 *     其中，Body数据项由四个部分组成：
 *     <p> a、Id(long)</p>
 *     <p> b、errCode(int)</p>
 *     <p> c、数据长度(int)</p>
 *     <p> d、数据</p>
 * </p>
 */

public class MessageDecoder implements Decoder<PushMessage> {

    /** log tag */
    private static final String TAG = "a";

    /** 最大数据长度 */
    private static final int MAX_MESSAGE_LENGTH = 1024*1024;

    /** 缓存协议数据的buffer */
    private static ByteBuffer buffer = ByteBuffer.allocate(MAX_MESSAGE_LENGTH);
    static {
        // Limit 0 means no stored bytes; appendToBuffer writes new data from the current limit.
        buffer.limit(0);
    }

    /**
     * 批量解析数据
     * @param buffer 原始数据
     * @return {@link PushMessage}列表
     */
    private List<PushMessage> parseMessages(ByteBuffer buffer) {
        // Returns every complete message found, possibly none; version, opCode and propertyLength
        // live outside the loop because each header field is read in a later pass than the one
        // before.
        List<PushMessage> rawMessages = new ArrayList<PushMessage>();
        short version = 5;
        short opCode = 0;
        short propertyLength = 0;
        PushMessage message = null;
        try {
            while (buffer.hasRemaining()) {
                int position = buffer.position();
                switch (position) {
                    case 0:
                        // Fewer than 4 bytes cannot hold the two header shorts, so parsing waits
                        // for more data.
                        if (buffer.remaining() < 4) {
                            return rawMessages;
                        } else {
                            version = buffer.getShort();
                            LogUtils.v(TAG, "version:" + version);
                            opCode = buffer.getShort();
                            LogUtils.v(TAG, "opCode:" + opCode);
                            message = new PushMessage(version,opCode);
                            LogUtils.v(TAG,String.format(Locale.ENGLISH,"new message version:%d,opCode:%d",version,opCode));
                            // Only version 5 with op codes 0 to 20 is accepted; anything else
                            // empties the buffer, and the exception is caught below, returning the
                            // messages already parsed in this call.
                            if (opCode < 0 || opCode > 20 || version != 5) {
                                clearBuffer();
                                throw new IllegalArgumentException(String.format(Locale.ENGLISH,"opCode:%d is incorrect",opCode));
                            }
                            // Op code 1 frames are just the 4 header bytes. compact then flip
                            // moves the bytes after them to index 0 with position 0, so the next
                            // pass starts a new frame; e.g. 10 bytes at position 4 leave 6 bytes
                            // at indexes 0 to 5.
                            if (opCode == 1) {
                                message.putProperty("op",String.valueOf(1));
                                rawMessages.add(message);
                                if (buffer.hasRemaining()) {
                                    buffer.compact();
                                    buffer.flip();
                                } else {
                                    clearBuffer();
                                }
                                continue;
                            }
                        }
                        break;
                    case 4:
                        if (buffer.remaining() >= 2) {
                            // Read as a signed short, so case 6 accepts property blocks of 0 to
                            // 32767 bytes.
                            propertyLength = buffer.getShort();

                        } else {
                            return rawMessages;
                        }
                        break;
                    case 6:
                        if (message == null) {
                            message = new PushMessage(version,opCode);
                        }
                        message.putProperty("op", String.valueOf(opCode));
                        if (propertyLength >= 0 && buffer.remaining() >= propertyLength) {
                            byte[] data = new byte[propertyLength];
                            buffer.get(data);
                            // The block is text in the platform default charset, one key:value
                            // pair per line.
                            String propertyString = new String(data, 0, propertyLength, Charset.defaultCharset());
                            LogUtils.v(TAG,"propContent : " + propertyString);
                            String[] properties = propertyString.split("\n");
                            for (int i = 0; i < properties.length; i++) {
                                String utf8Str = null;
                                try {
                                    // utf8Str is only logged; parsing below uses properties[i].
                                    utf8Str = new String(properties[i].getBytes(),"UTF-8");
                                } catch (Exception e) {
                                    utf8Str = new String(properties[i].getBytes());
                                }
                                LogUtils.v(TAG,String.format("push message property:%s", utf8Str));
                                String[] pair = properties[i].split(":");
                                // An addr value holds one ':' itself, so the line must split into
                                // exactly three parts, rejoined as the value; e.g. "addr:x:y"
                                // stores addr = "x:y", and other part counts are dropped.
                                if (pair[0].startsWith("addr")) {    //addr属性的值本身含有':'
                                    if (pair.length != 3) {
                                        continue;
                                    }
                                    String communicationAddress = (pair[1] + ":" + pair[2]);
                                    message.putProperty(pair[0],communicationAddress);
                                    continue;
                                }
                                // split drops trailing empty strings, so "key:" gives one part and
                                // is stored with an empty value; non-addr lines with three or more
                                // parts are skipped.
                                if (pair.length != 2) {
                                    if (pair.length == 1) {
                                        message.putProperty(pair[0],"");
                                    }
                                    continue;
                                }
                                message.putProperty(pair[0],pair[1]);
                            }
                            LogUtils.d(TAG,"message parser : " + message.toString());
                            // These op codes carry no body, so the message ends after its
                            // properties; all others fall through to the body parsing below.
                            if (opCode == 6 || opCode == 7 || opCode == 9 || opCode == 4 || opCode == 16 || opCode == 17) {
                                rawMessages.add(message);
                                if (buffer.hasRemaining()) {
                                    buffer.compact();
                                    buffer.flip();
                                } else {
                                    clearBuffer();
                                }
                                continue;
                            }
                        } else {
                            // An incomplete property block ends the call; the frame is re-read
                            // from its start on the next decode.
                            return rawMessages;
                        }
                        // 有Body的消息接着解析Body（属性串为空时位置仍是6）
                    default:
                        // Body layout: an int length, then chunks of an 8-byte id, a 4-byte error
                        // code, a 4-byte data length and the data.
                        if (buffer.position() >= 6 && buffer.remaining() >= 4) {
                            LogUtils.d(TAG,String.format(Locale.ENGLISH,"property length:%d,position:%d,length:%d",propertyLength,buffer.position(),buffer.limit()));
                            int bodyLength = buffer.getInt();
                            // A body not yet fully received ends the call and the frame is parsed
                            // again later.
                            if (bodyLength >= 0 && buffer.remaining() >= bodyLength) {
                                int dataBlockLen;
                                int curLen = 0;
                                // Each chunk counts 16 header bytes plus its data toward
                                // bodyLength; e.g. bodyLength 26 holds one chunk with 10 data
                                // bytes, after which curLen is 26 and the loop ends. A chunk with
                                // length 0 or less, or not fully present, stops chunk reading.
                                while (buffer.remaining() > 16 && curLen < bodyLength) {
                                    long sid = buffer.getLong();
                                    int errCode = buffer.getInt();
                                    dataBlockLen = buffer.getInt();
                                    if (buffer.remaining() >= dataBlockLen && dataBlockLen > 0) {
                                        byte[] data = new byte[dataBlockLen];
                                        buffer.get(data);
                                        message.addChunk(new MessageChunk(sid, errCode, data));
                                        curLen = curLen + 16 + dataBlockLen;
                                    } else {
                                        break;
                                    }
                                }
                                // Bytes after the body belong to the next frame: they move to
                                // index 0 and the next pass parses them from case 0.
                                if (buffer.hasRemaining()) {
                                    buffer.compact();
                                    buffer.flip();
                                    rawMessages.add(message);
                                    continue;
                                }
                                if (message != null) {
                                    clearBuffer();
                                    rawMessages.add(message);
                                }
                            }
                        }
                        return rawMessages;
                }
            }
        } catch (Exception e) {
            // Any exception empties the buffer and returns what was parsed before it.
            clearBuffer();
        }
        return rawMessages;
    }

    /**
     * 追加数据
     * @param buffer 数据
     * @param len 长度
     * @return 全部数据
     */
    private synchronized ByteBuffer appendToBuffer(ByteBuffer buffer, int len) {
        // len is clamped to 0 up to the source array's size, e.g. -1 becomes 0; bytes are always
        // copied from index 0 of that array.
        if (len < 0 || len > buffer.array().length) {
            len = Math.max(0, Math.min(len, buffer.array().length));
        }
        // If the new bytes do not fit after the stored ones, the stored bytes are discarded and
        // the new ones kept, cut to capacity; e.g. 1,000,000 stored plus 100,000 new exceeds
        // 1,048,576, so only the 100,000 remain.
        if (len > MessageDecoder.buffer.capacity() - MessageDecoder.buffer.limit()) {
            LogUtils.e(TAG, String.format(Locale.ENGLISH, "buffer overflow, limit:%d,append:%d", MessageDecoder.buffer.limit(), len));
            clearBuffer();
            if (len > MessageDecoder.buffer.capacity()) {
                len = MessageDecoder.buffer.capacity();
            }
        }
        // The parameter shadows the static field, hence the qualified name. Position moves to the
        // old limit, the limit grows by len for the copy, then position returns to 0 so parsing
        // starts at the first stored byte.
        MessageDecoder.buffer.position(MessageDecoder.buffer.limit());
        MessageDecoder.buffer.limit(MessageDecoder.buffer.limit() + len);
        MessageDecoder.buffer.put(buffer.array(), 0, len);
        MessageDecoder.buffer.position(0);
        byte[] bufs = MessageDecoder.buffer.array();
        LogUtils.v(TAG, "!===start==append======================!");
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // Logs every stored byte as a signed decimal at verbose level.
        for (int i = 0; i < MessageDecoder.buffer.limit(); i++) {
            sb.append(((int) bufs[i])+",");
        }
        sb.append("]");
        LogUtils.v(TAG,sb.toString());
        LogUtils.v(TAG, "!===end==append======================!");
        return MessageDecoder.buffer;
    }

    @Override
    public List<PushMessage> decode(ByteBuffer buffer, int len) {
        // Returns an empty list when the stored bytes hold no complete frame yet.
        return parseMessages(appendToBuffer(buffer, len));
    }

    @Override
    public synchronized void clearBuffer() {
        // Also called from NioConnection.closeResources, so a new connection never parses
        // leftovers from the old one.
        buffer.position(0);
        buffer.limit(0);
    }
}
