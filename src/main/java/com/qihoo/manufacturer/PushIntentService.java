package com.qihoo.manufacturer;

import android.app.IntentService;
import android.content.Intent;

/**
 * 接收推送事件的服务：推送核心以显式Intent启动注册的子类，按类型回调。
 */
public abstract class PushIntentService extends IntentService {

    public static final String EXTRA_TYPE = "com.qihoo.manufacturer.extra_type";
    public static final String EXTRA_MESSAGE = "com.qihoo.manufacturer.extra_message";

    public static final int TYPE_ARRIVED = 1;
    public static final int TYPE_CLICKED = 2;
    public static final int TYPE_PASS_THROUGH = 3;
    public static final int TYPE_TOKEN = 4;
    public static final int TYPE_ALIAS = 5;
    public static final int TYPE_CONNECTED = 6;
    public static final int TYPE_DISCONNECTED = 7;

    public PushIntentService() {
        super("PushIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        PushMessageModel message = (PushMessageModel) intent.getSerializableExtra(EXTRA_MESSAGE);
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case TYPE_ARRIVED:
                onNotificationMessageArrived(message);
                break;
            case TYPE_CLICKED:
                onNotificationMessageClicked(message);
                break;
            case TYPE_PASS_THROUGH:
                onReceivePassThroughMessage(message);
                break;
            case TYPE_TOKEN:
                onToken(message);
                break;
            case TYPE_ALIAS:
                onSetAlias(message);
                break;
            case TYPE_CONNECTED:
                onConnected();
                break;
            case TYPE_DISCONNECTED:
                onDisconnected();
                break;
        }
    }

    public abstract void onConnected();

    public abstract void onDisconnected();

    public abstract void onNotificationMessageArrived(PushMessageModel message);

    public abstract void onNotificationMessageClicked(PushMessageModel message);

    public abstract void onReceivePassThroughMessage(PushMessageModel message);

    public abstract void onToken(PushMessageModel message);

    public abstract void onSetAlias(PushMessageModel message);
}
