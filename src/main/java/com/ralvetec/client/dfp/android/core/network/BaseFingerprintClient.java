package com.ralvetec.client.dfp.android.core.network;

import android.content.Context;

import com.ralvetec.client.async.DeviceInfo;
import com.ralvetec.client.http.HttpClient;
import com.ralvetec.client.dfp.android.device2.MoxieSdkUtils;
import com.ralvetec.client.dfp.android.storage.DfpStore;
import com.ralvetec.client.dfp.android.payload.DfpResponse;
import com.ralvetec.client.dfp.android.payload.FingerprintParams;
import com.ralvetec.client.dfp.android.payload.RetryPolicy;
import com.ralvetec.client.dfp.android.errors.NetworkException;
import com.ralvetec.client.dfp.android.model.FingerprintResult;
import com.ralvetec.client.dfp.android.utilities.CollectorLog;
import com.ralvetec.client.dfp.android.utilities.crypto.CryptoConstants;
import com.ralvetec.client.dfp.android.utilities.crypto.HexUtils;
import com.ralvetec.client.dfp.android.utilities.crypto.AesCipher;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFingerprintClient {

    private RetryPolicy retryPolicy;
    private String url;
    private static int failCount = 0;
    protected AtomicBoolean requestDone;
    protected AtomicInteger state = new AtomicInteger(0);
    protected CountDownLatch latch;

    protected static String parseFingerprint(Context context, JSONObject responseObj) {
        String errorMsg = "fingerprint generate failed";
        if (responseObj.length() != 0) {
            DfpResponse response = DfpResponse.parse(responseObj);
            if (response != null && response.getDfp() != null && response.getExpiresIn() != -1 && response.getExpiresIn() != 0) {
                DfpStore.getInstance().storeFingerprint(context, response);
                return response.getDfp();
            }
        } else {
            errorMsg = "response obj is null";
        }
        CollectorLog.debug(errorMsg);
        return null;
    }


    /**
     * 方法描述：有限重试的发送机制
     * @param context  上下文
     * @param fingerprintParams  请求体
     */
    private void sendWithRetry(Context context,FingerprintParams fingerprintParams) {
        latch = new CountDownLatch(1);
        requestDone = new AtomicBoolean(false);
        FingerprintResult fingerprintResult = buildSignedRequest(fingerprintParams);
        String result = null;
        try {
            result =  HttpClient.getInstance().post(this.getUrl() ,fingerprintResult.getToken().getBytes(),fingerprintResult.getParams());
            try {
                JSONObject responseObj = new JSONObject(result);
                BaseFingerprintClient.parseFingerprint(context, responseObj);
            } catch (JSONException e) {
                CollectorLog.error("fail policy mode fail policy json parse error");
            }
            state.set(0);
            failCount = 0;
            latch.countDown();
            requestDone.set(true);

        } catch (Exception e) {
            failCount++;
            //未达到重试次数时继续重试，否则记录失败时间并结束等待
            if (retryPolicy.getFailCount() > failCount) {
                sendWithRetry(context, fingerprintParams);
            } else {
                if (retryPolicy != null && failCount >= retryPolicy.getFailCount() - 1) {
                    DfpStore.getInstance().writeFailTime(context, "" + System.currentTimeMillis());
                    latch.countDown();
                    requestDone.set(false);
                    BlockingFingerprintClient.getInstance();
                }
            }
        }
    }


    /**
     * 构建加密的返回值，请求错误时返回null
     * @return {FingerprintResult}
     * @param fingerprintParams 加密实体
     */
    protected final FingerprintResult buildSignedRequest(FingerprintParams fingerprintParams) {
        try {
            String fpJSON = (new JSONObject(FingerprintParams.toMap(fingerprintParams))).toString();
            byte[] aesKey = new byte[32];
            (new SecureRandom()).nextBytes(aesKey);
            AesCipher cipher = new AesCipher();
            String encrypted = cipher.encrypt(fpJSON, aesKey);
            String token = MoxieSdkUtils.rsaEncrypt(HexUtils.toHex(aesKey) + ":::" + HexUtils.toHex(cipher.getIv()), CryptoConstants.RSA_KEY, "UTF-8") + ":::" + encrypted;
            String requestSig = MoxieSdkUtils.hmacSha256(CryptoConstants.HMAC_KEY, token);
            Map map = new HashMap();
            map.put("connection", "close");
            map.put("Content-Type", "application/json;application/x-www-form-urlencoded;charset=UTF-8;");
            map.put("X-Req-Sig", requestSig);
            map.put("Authorization", "apikey " + DeviceInfo.getInstance().getMxParam().getApiKey());
            return new FingerprintResult(map, token);
        } catch (Exception e) {
            CollectorLog.error(e.getLocalizedMessage());
        }
        return null;
    }






    public final RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    protected final String handleRetry(FingerprintParams fingerprintParams, Context context) {
        String errorMsg = "No stateCode";
        if (retryPolicy != null) {
            if (retryPolicy.getFailCount() > 0) {
                CollectorLog.info("start fail retry");
                if (state.get() == 2) {
                    sendWithRetry(context,fingerprintParams);
                }
            } else {
                errorMsg = "no retry";
                CollectorLog.info("retry is zero");
                state.set(0);
            }
        } else {
            errorMsg = "policy is null";
            state.set(0);
        }
        return errorMsg;
    }

    public final void setRetryPolicy(RetryPolicy retryPolicy) {
        if (retryPolicy.getFailCount() < 0) {
            CollectorLog.warn("failCount < 0");
            retryPolicy.setFailCount(0);
        }
        if (retryPolicy.getWaitSeconds() < 0L) {
            CollectorLog.warn("waitSeconds < 0");
            retryPolicy.setWaitSeconds(0L);
        }
        this.retryPolicy = retryPolicy;
    }

    public final void setUrl(String url) {
        if (url == null || url.isEmpty()) {
            CollectorLog.warn("request URL is null or empty");
            return;
        }
        this.url = url;
    }

    public final String getUrl() {
        return this.url;
    }
    protected final String getUrlForState() throws NetworkException {
        String url = this.url;
        switch (this.state.get()) {
            case 0:
            case 1:
                break;
            case 2:
                url = null;
                break;
            default:
                throw new NetworkException("unknown networkClient state");
        }

        return url;
    }


    public final void reset() {
        state.set(0);
        if (requestDone == null) {
            requestDone = new AtomicBoolean(false);
        } else {
            requestDone.set(false);
        }
        failCount = 0;
    }

}
