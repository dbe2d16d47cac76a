/*
 * Holds a push task identified by a string key, with an interval, a timeout callback, a pending
 * flag and a time used for ordering. buildKey and buildIdKey produce keys in the same form.
 * buildKey uses op codes 2, 5 and 0, and buildIdKey maps op codes 6, 7 and 1 onto the prefixes
 * "2:", "5:" and "0".
 */
package com.qihoo.pushsdk.task;

import com.qihoo.pushsdk.message.PushMessage;

@SuppressWarnings("unused")
public class PushTask implements Comparable {

    public interface TaskCallback {
        void onTimeout(String key, boolean add);
    }

    private static final String TAG = "b";
    private static int idCounter = 200;
    /**
     * This is a single static value computed once at class load: the counter goes from 200 to 201,
     * so every task reports 201.
     */
    public static final int id = ++idCounter;
    public final String key;
    public final long interval;
    public final TaskCallback callback;
    public boolean pending = false;
    public long time;

    public PushTask(final PushMessage msg, long interval, TaskCallback callback) {
        this(buildKey(msg), interval, callback);
    }

    public PushTask(String key, long interval, TaskCallback callback) {
        this.key = key;
        this.interval = interval;
        this.callback = callback;
    }

    public static String buildKey(PushMessage msg) {
        final StringBuilder keyBuilder = new StringBuilder();
        final int msgType = msg.getOpCode();
        // Example: op 2 with u = "a@b" splits into ["a","b"], giving "2:b". If u has no "@", the
        // key is just "2:". A missing u makes split throw NullPointerException. Any other op code
        // besides 0 yields an empty key.
        if (msgType == 2
                || msgType == 5) {
            keyBuilder.append(msgType + ":");
            String url = msg.getProperty("u");
            String[] parts = url.split("@");
            if (parts.length > 1) {
                keyBuilder.append(parts[1]);
            }
        } else if (msgType == 0) {
            keyBuilder.append(msgType);
        }
        return keyBuilder.toString();
    }

    public static String buildIdKey(PushMessage msg) {
        final StringBuilder keyBuilder = new StringBuilder();
        final int msgType = msg.getOpCode();
        // Example: op 6 with id "x" gives "2:x". A missing id leaves "2:".
        if (msgType == 6) {
            keyBuilder.append("2:");
            final String id = msg.getProperty("id");
            if (id != null) {
                keyBuilder.append(id);
            }
        } else if (msgType == 7) {
            keyBuilder.append("5:");
            final String id = msg.getProperty("id");
            if (id != null) {
                keyBuilder.append(id);
            }
        } else if (msgType == 1) {
            keyBuilder.append(0);
        }
        return keyBuilder.toString();
    }

    // 从大到小排序
    public int compareByTime(PushTask another) {
        // The result is never 0. Example: times 5 versus 3 give v = 2, so it returns -1 and 5
        // sorts before 3. Equal times return 1 from both sides.
        long v = time - another.time;
        if (v <= 0) {
            return 1;
        } else {
            return -1;
        }
    }

    @Override
    public int compareTo(Object o) {
        // A non-PushTask argument makes this cast throw ClassCastException.
        return compareByTime((PushTask) o);
    }

}
