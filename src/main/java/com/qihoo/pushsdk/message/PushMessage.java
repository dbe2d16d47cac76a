package com.qihoo.pushsdk.message;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 推送协议的一帧：版本号、操作码、属性、Body数据项，格式见 {@link com.qihoo.pushsdk.processor.MessageDecoder}
 */
public class PushMessage {

    private final short version;
    private final short opCode;
    private final Map<String, String> properties = new LinkedHashMap<String, String>();
    private final List<MessageChunk> chunks = new ArrayList<MessageChunk>();
    private ByteBuffer encoded;

    public PushMessage(short version, short opCode) {
        this.version = version;
        this.opCode = opCode;
        properties.put("op", String.valueOf(opCode));
    }

    public void putProperty(String key, String value) {
        properties.put(key, value);
    }

    public String getProperty(String key) {
        return properties.get(key);
    }

    public void addChunk(MessageChunk chunk) {
        chunks.add(chunk);
    }

    public List<MessageChunk> getChunks() {
        return chunks;
    }

    public int getOpCode() {
        return opCode;
    }

    /**
     * 编码；同一消息每次返回同一个buffer，写了一半的消息接着写。
     * PONG只有版本号和操作码；4、6、7、9、16、17没有Body。
     */
    public synchronized ByteBuffer toByteBuffer() {
        if (encoded != null) {
            return encoded;
        }
        StringBuilder props = new StringBuilder();
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            if (props.length() > 0) {
                props.append('\n');
            }
            props.append(entry.getKey()).append(':').append(entry.getValue());
        }
        byte[] propBytes = props.toString().getBytes(StandardCharsets.UTF_8);
        int bodyLength = 0;
        for (MessageChunk chunk : chunks) {
            bodyLength += 16 + chunk.data.length;
        }
        boolean hasProps = opCode != 1;
        boolean hasBody = hasProps && opCode != 4 && opCode != 6 && opCode != 7 && opCode != 9 && opCode != 16 && opCode != 17;
        ByteBuffer buf = ByteBuffer.allocate(4 + (hasProps ? 2 + propBytes.length : 0) + (hasBody ? 4 + bodyLength : 0));
        buf.putShort(version).putShort(opCode);
        if (hasProps) {
            buf.putShort((short) propBytes.length).put(propBytes);
        }
        if (hasBody) {
            buf.putInt(bodyLength);
            for (MessageChunk chunk : chunks) {
                buf.putLong(chunk.id).putInt(chunk.errCode).putInt(chunk.data.length).put(chunk.data);
            }
        }
        buf.flip();
        encoded = buf;
        return buf;
    }

    @Override
    public String toString() {
        return "PushMessage{version=" + version + ", op=" + opCode + ", properties=" + properties + ", chunks=" + chunks.size() + "}";
    }
}
