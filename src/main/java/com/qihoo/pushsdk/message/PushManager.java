package com.qihoo.pushsdk.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qihoo.manufacturer.PushIntentService;
import com.qihoo.manufacturer.PushMessageModel;
import com.qihoo.manufacturer.UmengManager;
import com.qihoo.pushsdk.cx.PushClientConfig;
import com.qihoo.pushsdk.interfaces.PushEventListener;
import com.qihoo.pushsdk.net.NioConnection;
import com.qihoo.pushsdk.processor.MessageDecoder;
import com.qihoo.pushsdk.processor.MessageDispatcher;
import com.qihoo.pushsdk.task.PushTask;
import com.qihoo.pushsdk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 推送协议驱动：连接推送服务器、绑定设备、心跳、回复推送消息，
 * 并把消息交给注册的 {@link PushIntentService}
 */
public class PushManager implements PushEventListener, PushTask.TaskCallback {

    private static final String TAG = "PushManager";
    private static final short VERSION = 5;
    private static final String HEARTBEAT = "heartbeat";
    private static final String CHANNEL_ID = "qpush";
    private static final PushManager INSTANCE = new PushManager();

    /** 超时与间隔（毫秒） */
    static long bindTimeout = 10 * 1000L;
    static long pingInterval = 4 * 60 * 1000L;
    static long pingTimeout = 10 * 1000L;
    static long retryDelay = 5 * 1000L;

    /** 连接的建立与关闭都在这个线程 */
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
    private volatile Context context;
    private volatile Class<? extends PushIntentService> serviceClass;
    private volatile NioConnection connection;
    private volatile SocketChannel channel;
    private volatile boolean bound;
    private Future<?> pendingConnect;
    private int bindSeq;
    private int notificationId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void setIntentService(Context context, Class<? extends PushIntentService> serviceClass) {
        this.context = context.getApplicationContext();
        this.serviceClass = serviceClass;
    }

    public void start(Context context) {
        this.context = context.getApplicationContext();
        worker.execute(() -> {
            if (pendingConnect != null) {
                pendingConnect.cancel(false);
            }
            restart(connection == null ? 0 : retryDelay);
        });
        UmengManager.registerPush(this.context, new UmengManager.Callback() {
            @Override
            public void onSuccess(String deviceToken) {
                PushMessageModel model = new PushMessageModel();
                model.token = deviceToken;
                model.messageSource = "umeng";
                deliver(PushIntentService.TYPE_TOKEN, model);
            }

            @Override
            public void onFailure(String errorCode, String failureInfo) {
                LogUtils.e(TAG, "umeng register failed: " + errorCode + ", " + failureInfo);
            }
        });
    }

    public void onConnectionStarted() {
        LogUtils.d(TAG, "connecting");
    }

    /** worker线程：关闭当前连接（让它的线程先退出），delay毫秒后重新连接 */
    private void restart(long delay) {
        if (connection != null) {
            connection.stop();
            connection = null;
            channel = null;
        }
        if (bound) {
            bound = false;
            deliver(PushIntentService.TYPE_DISCONNECTED, null);
        }
        pendingConnect = worker.schedule(this::connect, delay, TimeUnit.MILLISECONDS);
    }

    private void reconnect() {
        worker.execute(() -> {
            if (connection != null) {
                restart(retryDelay);
            }
        });
    }

    private void connect() {
        InetSocketAddress address = PushClientConfig.getServerAddress(context);
        if (address == null) {
            LogUtils.e(TAG, "no meta-data " + PushClientConfig.SERVER_KEY);
            return;
        }
        connection = new NioConnection(new MessageDispatcher(this), new MessageDecoder());
        try {
            connection.start(address);
        } catch (IOException e) {
            reconnect();
        }
    }

    private void send(PushMessage message) {
        NioConnection conn = connection;
        SocketChannel ch = channel;
        if (conn != null && ch != null) {
            conn.sendMessage(ch, message);
        }
    }

    private void addTask(PushTask task) {
        NioConnection conn = connection;
        if (conn != null) {
            conn.addTask(task);
        }
    }

    /** 收到回复：结束它对应的超时任务 */
    private void answered(PushMessage message) {
        NioConnection conn = connection;
        if (conn != null) {
            conn.removeMessageTask(message);
        }
    }

    @Override
    public void onConnected(SocketChannel channel) {
        this.channel = channel;
        PushMessage bind = new PushMessage(VERSION, (short) 2);
        bind.putProperty("u", PushClientConfig.getDeviceId(context) + "@" + (++bindSeq));
        send(bind);
    }

    @Override
    public void onDisconnected() {
        reconnect();
    }

    @Override
    public void onSendPing(PushMessage message, boolean result) {
        addTask(new PushTask(message, pingTimeout, this));
    }

    @Override
    public void onSendBind(PushMessage message, boolean result) {
        addTask(new PushTask(message, bindTimeout, this));
    }

    @Override
    public void onSendUnBind(PushMessage message, boolean result) {
    }

    @Override
    public void onSendMsgAck(PushMessage message, boolean result) {
    }

    @Override
    public void onRecvPong(PushMessage message) {
        answered(message);
        addTask(new PushTask(HEARTBEAT, pingInterval, this));
    }

    @Override
    public void onRecvBindAck(PushMessage message) {
        answered(message);
        addTask(new PushTask(HEARTBEAT, pingInterval, this));
        bound = true;
        deliver(PushIntentService.TYPE_CONNECTED, null);
    }

    @Override
    public void onRecvUnbindAck(PushMessage message) {
        answered(message);
    }

    /** 推送消息：逐项回复ACK，有描述的显示通知，没有的作为透传消息 */
    @Override
    public void onRecvMessage(PushMessage message) {
        for (MessageChunk chunk : message.getChunks()) {
            PushMessage ack = new PushMessage(VERSION, (short) 4);
            ack.putProperty("id", String.valueOf(chunk.id));
            send(ack);
            PushMessageModel model = new PushMessageModel();
            model.messageId = String.valueOf(chunk.id);
            try {
                JSONObject json = new JSONObject(new String(chunk.data, StandardCharsets.UTF_8));
                model.description = json.optString("description");
                model.jumpData = json.optString("jumpData");
            } catch (JSONException e) {
                LogUtils.e(TAG, "message " + chunk.id + ": " + e);
            }
            deliver(TextUtils.isEmpty(model.description)
                    ? PushIntentService.TYPE_PASS_THROUGH : PushIntentService.TYPE_ARRIVED, model);
        }
    }

    @Override
    public void onRecvManufacturerTokenAck(PushMessage message) {
        LogUtils.d(TAG, "manufacturer token ack: " + message);
    }

    @Override
    public void onRecvAliasAck(PushMessage message) {
        PushMessageModel model = new PushMessageModel();
        model.messageId = message.getProperty("id");
        deliver(PushIntentService.TYPE_ALIAS, model);
    }

    /** 在NioConnection遍历任务时回调，交给worker线程：到了心跳时间就PING，其他（未回复）就重连 */
    @Override
    public void onTimeout(final String key, boolean add) {
        worker.execute(() -> {
            if (HEARTBEAT.equals(key)) {
                send(new PushMessage(VERSION, (short) 0));
            } else if (connection != null) {
                LogUtils.d(TAG, "timeout " + key);
                restart(retryDelay);
            }
        });
    }

    /** 主线程：通知栏消息先显示通知，再启动注册的服务 */
    private void deliver(final int type, final PushMessageModel model) {
        final Context ctx = context;
        final Class<? extends PushIntentService> cls = serviceClass;
        if (ctx == null || cls == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            Intent intent = new Intent(ctx, cls)
                    .putExtra(PushIntentService.EXTRA_TYPE, type)
                    .putExtra(PushIntentService.EXTRA_MESSAGE, model);
            if (type == PushIntentService.TYPE_ARRIVED) {
                showNotification(ctx, intent, model);
            }
            try {
                ctx.startService(intent);
            } catch (IllegalStateException e) {
                // Android 8+ 应用在后台时不能启动服务：通知已显示，点击时由通知启动服务
                LogUtils.e(TAG, "start " + cls.getSimpleName() + " in background: " + e);
            }
        });
    }

    private void showNotification(Context ctx, Intent intent, PushMessageModel model) {
        int id = ++notificationId;
        Intent click = new Intent(intent).putExtra(PushIntentService.EXTRA_TYPE, PushIntentService.TYPE_CLICKED);
        PendingIntent tap = PendingIntent.getService(ctx, id, click, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence title = ctx.getApplicationInfo().loadLabel(ctx.getPackageManager());
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(ctx, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(ctx);
        }
        int icon = ctx.getApplicationInfo().icon;
        manager.notify(id, builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_def_app_icon)
                .setContentTitle(title)
                .setContentText(model.description)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
    }
}
