package com.qihoo.pushsdk.cx;

import android.content.Context;

import com.qihoo.manufacturer.PushIntentService;
import com.qihoo.pushsdk.message.PushManager;

/**
 * PushSDK入口
 */
public class PushClientAgent {

    private static final PushClientAgent INSTANCE = new PushClientAgent();

    public static PushClientAgent getInstance() {
        return INSTANCE;
    }

    /** 注册接收推送事件的服务 */
    public void registerPushIntentService(Context context, Class<? extends PushIntentService> serviceClass) {
        PushManager.getInstance().setIntentService(context, serviceClass);
    }

    /** 连接推送服务器 */
    public void start(Context context) {
        PushManager.getInstance().start(context);
    }
}
