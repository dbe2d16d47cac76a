/*
 * Drives the Umeng push SDK entirely through reflection and dynamic proxies, so no SDK type is
 * referenced at compile time; a missing class or method is caught rather than thrown to the
 * caller. registerPush checks a stored opt-in flag, gets the PushAgent singleton and hands it a
 * proxy for the SDK's register callback interface. On success that proxy enables push and then
 * forwards the token to the caller's Callback. enablePush and disablePush both route through
 * setPushState, and a successful disable ends in unregisterPush.
 */
package com.qihoo.manufacturer;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.pushsdk.utils.LogUtils;
import com.qihoo.pushsdk.utils.SharePreferenceUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class UmengManager {
    private static final String TAG = UmengManager.class.getSimpleName();

    /**
     * Umeng回调函数类。
     */
    public interface Callback {
        /**
         * 获取到deviceToken
         *
         * @param deviceToken
         */
        void onSuccess(String deviceToken);

        /**
         * 未获取到
         *
         * @param errorCode
         * @param failureInfo
         */
        void onFailure(String errorCode, String failureInfo);
    }

    /**
     * 注销Umeng
     *
     * @param context
     */
    public static void unregisterPush(Context context) {
        // Any reflection failure, such as an absent SDK or a renamed method, is caught as
        // Throwable and only logged, so callers never see an exception.
        try {
            Class<?> clz = Class.forName("com.umeng.message.PushAgent");
            Object object = clz.getMethod("getInstance", Context.class).invoke(null, context);
            clz.getMethod("unregister").invoke(object);
        } catch (Throwable throwable) {
            LogUtils.i(TAG, "Throwable :" + throwable.toString());
        }
    }

    /**
     * 注册Umeng
     *
     * @param context
     * @param callback
     */
    public static void registerPush(final Context context, final Callback callback) {
        // When the stored Umeng opt-in flag is off, the method returns at once and the callback is
        // never invoked.
        if (!SharePreferenceUtils.getInstance(context).getUmengOpenStatus()) {
            return;
        }

        try {
            final Class<?> cls = Class.forName("com.umeng.message.PushAgent");
            final Object object = cls.getMethod("getInstance", Context.class).invoke(null, context);
            final Class<?> clazz = Class.forName("com.umeng.message.IUmengRegisterCallback");
            // Every call on the proxy reaches invoke, so the handler dispatches on the method
            // name. The proxy uses the application context's class loader.
            Object registerCallback = Proxy.newProxyInstance(
                    context.getApplicationContext().getClassLoader(),
                    new Class<?>[]{clazz},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            try {
                                // Push is switched on before the caller hears of success. The
                                // first argument is cast to String and passed on as the token.
                                if (TextUtils.equals(method.getName(), "onSuccess")) {
                                    enablePush(context);
                                    String registrationId = (String) args[0];
                                    if (callback != null) {
                                        callback.onSuccess(registrationId);
                                    }
                                }
                                // onFailure is expected to carry two String arguments: the error
                                // code first, then the description.
                                if (TextUtils.equals(method.getName(), "onFailure")) {
                                    String errorCode = (String) args[0];
                                    String failureInfo = (String) args[1];
                                    if (callback != null) {
                                        callback.onFailure(errorCode, failureInfo);
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                            return null;
                        }
                    });
            // register is looked up with the SDK interface as its parameter type, which matches
            // the proxy built above.
            cls.getMethod("register", new Class<?>[]{clazz}).invoke(object, registerCallback);
        } catch (Throwable throwable) {
            LogUtils.i(TAG, "Throwable :" + throwable.toString());
        }

    }

    /**
     * The state string is used directly as the PushAgent method name, and this class only passes
     * "enable" or "disable". Failures here are swallowed without any logging, unlike the public
     * methods.
     */
    private static void setPushState(Context context, String state) {
        try {
            final Class<?> clz = Class.forName("com.umeng.message.PushAgent");
            Object object = clz.getMethod("getInstance", Context.class).invoke(null, context);
            final Class<?> umengCallBackClz = Class.forName("com.umeng.message.IUmengCallback");
            final Context contextFinal = context;
            final String methodName = state;
            final Object umengCallBack = Proxy.newProxyInstance(
                    context.getApplicationContext().getClassLoader(),
                    new Class<?>[]{umengCallBackClz},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            try {
                                if (method == null) {
                                    return null;
                                }
                                // Only a successful disable triggers unregistering. For example,
                                // disablePush calls setPushState(ctx, "disable"), which calls
                                // PushAgent.disable(proxy); its onSuccess then calls
                                // unregisterPush(ctx). A successful enable does nothing further.
                                if (TextUtils.equals(method.getName(), "onSuccess") && TextUtils.equals(methodName, "disable")) {
                                    unregisterPush(contextFinal);
                                }
                                if (TextUtils.equals(method.getName(), "onFailure")) {
                                    // nothing to do
                                }
                            } catch (Throwable throwable) {
                            }
                            return null;
                        }
                    });
            // The call is made on the singleton obtained above, with the proxy as the only
            // argument.
            clz.getMethod(state, new Class<?>[]{umengCallBackClz}).invoke(object, umengCallBack);
        } catch (Throwable throwable) {
        }
    }

    /**
     * 开启消息推送
     *
     * @param context
     */
    public static void enablePush(Context context) {
        // This is also called internally after each successful registration.
        setPushState(context, "enable");
    }

    /**
     * 关闭消息推送
     *
     * @param context
     */
    public static void disablePush(Context context) {
        setPushState(context, "disable");
    }
}
