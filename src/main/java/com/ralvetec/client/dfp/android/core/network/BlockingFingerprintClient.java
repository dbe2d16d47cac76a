package com.ralvetec.client.dfp.android.core.network;

import android.content.Context;

import com.ralvetec.client.http.HttpClient;
import com.ralvetec.client.dfp.android.core.cache.FingerprintCache;
import com.ralvetec.client.dfp.android.payload.FingerprintParams;
import com.ralvetec.client.dfp.android.errors.NetworkException;
import com.ralvetec.client.dfp.android.model.FingerprintResult;
import com.ralvetec.client.dfp.android.utilities.CollectorLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class BlockingFingerprintClient extends BaseFingerprintClient {
    public static final BlockingFingerprintClient getInstance() {
        return BlockingClientHolder.INSTANCE;
    }

    /**
     * 构造器 不可被继承
     */
    private BlockingFingerprintClient() {
    }

    /**
     * 阻塞发送方法，处于失败重试模式时等待重试结果
     * @param context 上下文
     * @param fingerprintParams 指纹sdk传入的请求体
     * @return 指纹，生成失败时为null
     */
    public final synchronized String requestBlocking(Context context, FingerprintParams fingerprintParams) throws NetworkException{
        CollectorLog.info("blocking");
        if (state.get() == 0) {
            state.set(1);
        } else {
            if (state.get() == 2) {
                try {
                    latch.await(5000, TimeUnit.MILLISECONDS);
                    if (requestDone.get() == true) {
                        return FingerprintCache.getInstance().getCachedFingerprint(context);
                    } else {
                        throw new NetworkException("waiting for retry mode get dfp failed");
                    }
                } catch (InterruptedException e) {
                    throw new NetworkException("waiting for retry mode catch interrupt exception");
                }
            }

        }
        String url = getUrlForState();
        //初始化同步计数器
        final CountDownLatch latch = new CountDownLatch(1);
        final Object[] returnObj = new Object[1];
        FingerprintResult fingerprintResult = buildSignedRequest(fingerprintParams);
        String result = null;
        if (!(fingerprintResult == null || fingerprintResult.getToken() == null)) {
            try {
                result = HttpClient.getInstance().post(url, fingerprintResult.getToken().getBytes(), fingerprintResult.getParams());
                CollectorLog.info("success");
                returnObj[0] = result;
                latch.countDown();
            } catch (Exception e) {
                CollectorLog.info("fail");
                returnObj[0] = e;
                latch.countDown();
                CollectorLog.error("catch interruptedException or executionException");
            }
        } else {
            throw new NetworkException("request encrypt failed");
        }
        try {
            latch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (returnObj[0] instanceof Exception) {
            throw new NetworkException(((Exception) returnObj[0]).getMessage());
        }
        result = (String) returnObj[0];
        try {
            JSONObject jsonObject = new JSONObject(result);
            return parseFingerprint(context, jsonObject);
        } catch (JSONException e) {
            throw new NetworkException("json parse error");
        }
    }

    /**
     * 有限重试的发送数据包方法
     * @param context 上下文
     * @param fingerprintParams 指纹sdk传入的请求体
     */
    public final synchronized void sendNonBlocking(Context context, FingerprintParams fingerprintParams) {

        CollectorLog.info("unBlocking");
        String errorMsg = "";
        if (this.state.get() == 0) {
            this.state.set(1);
        } else if (this.state.get() == 2) {
            return;
        }

        String url = "";
        try {
            url = this.getUrlForState();
        } catch (NetworkException e) {
            errorMsg = "calling unBlocking method failed";
            CollectorLog.error(errorMsg);
            return;
        }

        if (url == null || url.isEmpty()) {
            errorMsg = "calling unBlocking method url is null or empty";
            CollectorLog.error(errorMsg);
            return;
        }
        FingerprintResult signedRequest = this.buildSignedRequest(fingerprintParams);
        if (signedRequest == null || signedRequest.getToken() == null) {
            return;
        }

        //将请求体和网址传入HTTP客户端
        try {
             parseFingerprint(context, new JSONObject(HttpClient.getInstance().post(url, signedRequest.getToken().getBytes(), signedRequest.getParams())));
        } catch (Exception e) {
            CollectorLog.info("fail");
            errorMsg = "catch interruptedException or executionException";
            if (this.state.get() == 1 || this.state.get() == 0) {
                this.state.set(2);
                errorMsg = this.handleRetry(fingerprintParams, context);
            }
            CollectorLog.error(errorMsg);
        }
    }
    /**
     * 发送请求并等待结果，解析后返回一个DFP值
     * @param context 上下文
     * @param reqParams 指纹sdk传入的请求体
     * @return string dfp值
     * @throws NetworkException 请求或解析失败
     */
    public final synchronized String requestWithTimeout(Context context, FingerprintParams reqParams) throws NetworkException {
        CollectorLog.info("blockWithTimeout");
        if (state.get() == 0) {
            state.set(1);
        } else if (state.get() == 2) {
            try {
                latch.await(5000, TimeUnit.MILLISECONDS);
                if (requestDone.get() == true) {
                    return FingerprintCache.getInstance().getCachedFingerprint(context);
                } else {
                    throw new NetworkException("waiting for retry mode get dfp failed");
                }
            } catch (InterruptedException e) {
                throw new NetworkException("waiting for retry mode catch interrupt exception");
            }
        }
        String url = getUrlForState();
        //初始化同步计数器
        final CountDownLatch latch = new CountDownLatch(1);
        final Object[] returnObj = new Object[1];
        FingerprintResult fingerprintResult = buildSignedRequest(reqParams);
        String result = null;
        if (!(fingerprintResult == null || fingerprintResult.getToken() == null)) {
            try {
                result = HttpClient.getInstance().post(url, fingerprintResult.getToken().getBytes(), fingerprintResult.getParams());
                CollectorLog.info("success");
                returnObj[0] = result;
                latch.countDown();
            } catch (Exception e) {
                CollectorLog.info("fail");
                returnObj[0] = e;
                latch.countDown();
                CollectorLog.error("catch interruptedException or executionException");
            }
        } else {
            throw new NetworkException("request encrypt failed");
        }
        try {
            latch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (returnObj[0] instanceof Exception) {
            throw new NetworkException(((Exception) returnObj[0]).getMessage());
        }
        result = (String) returnObj[0];
        try {
            JSONObject jsonObject = new JSONObject(result);
            return parseFingerprint(context, jsonObject);
        } catch (JSONException e) {
            throw new NetworkException(e.getMessage());
        }
    }

    /**
     * 单例模式
     */
    static final class BlockingClientHolder {
        static final BlockingFingerprintClient INSTANCE = new BlockingFingerprintClient();
    }

}
