package com.ralvetec.client.dfp.android.core.cache;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.ralvetec.client.dfp.android.device.DeviceFeatureCollector;
import com.ralvetec.client.dfp.android.device2.MoxieSdkUtils;
import com.ralvetec.client.dfp.android.core.network.BlockingFingerprintClient;
import com.ralvetec.client.dfp.android.storage.DfpStore;
import com.ralvetec.client.dfp.android.payload.FingerprintParams;
import com.ralvetec.client.dfp.android.errors.ConfigException;
import com.ralvetec.client.dfp.android.errors.CryptoException;
import com.ralvetec.client.dfp.android.errors.NetworkException;
import com.ralvetec.client.dfp.android.utilities.CollectorLog;
import com.ralvetec.client.dfp.android.utilities.Constants;
import com.ralvetec.client.dfp.android.utilities.HashUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FingerprintCache {
    private ExecutorService executor = Executors.newCachedThreadPool();
    private boolean active = true;

    /**
     * 静态内部类创建单例
     */
    static final class FingerprintCacheHolder {
        public static final FingerprintCache INSTANCE = new FingerprintCache();
    }

    public static FingerprintCache getInstance() {
        return FingerprintCacheHolder.INSTANCE;
    }

    private FingerprintCache() {
    }

    /**
     * 从缓存中获取指纹,生成失败返回null
     * @Title: getCachedFingerprint
     * @param context  上下文
     * @return String
     */
    public static String getCachedFingerprint(Context context) {

        CollectorLog.info("getCache");

        String oldVer = DfpStore.getInstance().readStoredValue("MXBS_SDKVERSION", context);
        boolean cacheUsable = false;
        if (oldVer == null || oldVer.equals("")) {
            DfpStore.getInstance().writeStoredValue("MXBS_SDKVERSION", "4.2.5", context);
            cacheUsable = true;
        } else if (!oldVer.equals("4.2.5")) {
            DfpStore.getInstance().writeStoredValue("MXBS_SDKVERSION", "4.2.5", context);
        } else {
            cacheUsable = true;
        }

        if (cacheUsable) {
            String stored=DfpStore.getInstance().getFingerprint(context);
            if (stored == null || stored.isEmpty()){
                return null;
            }
            String[] sp= stored.split("#");
            if (sp.length!=4){

                return null;
            }
            String fpDfpValue=sp[0];
            String timeStart=sp[1];
            if (!MoxieSdkUtils.isNotExpired(timeStart)){
                return null;
            }
            boolean successfulFetchTheStoredValue = false;
            if (fpDfpValue == null) {
                String message = "Validate Warning(Local DFP is null)";
                CollectorLog.warn(message);
            } else if (fpDfpValue.equals("")) {
                String message = "Validate Warning(Local DFP is empty)";
                CollectorLog.warn(message);
            } else {
                successfulFetchTheStoredValue = true;
            }
            if (successfulFetchTheStoredValue) {
                CollectorLog.info("get Value success from Cache");
                return fpDfpValue;
            }
        }
        return null;
    }

    /**
     * 获取指纹
     * @Title: fetchFingerprint
     * @param context t
     * @param mode mode
     * @return String
     * @throws NetworkException exception
     */
    private String fetchFingerprint(Context context, int mode) throws NetworkException {
        CollectorLog.info("collect Feature");
        DeviceFeatureCollector dfc = new DeviceFeatureCollector(context);
        Map featureMap = dfc.collectFeatures();
        if (featureMap == null || featureMap.isEmpty()) {
            throw new NetworkException("feature collect failed");
        }
        CollectorLog.info("package message");
        FingerprintParams params = new FingerprintParams();
        params.setAlgId(Constants.ALG_NAME);
        params.setQueryString(buildQueryString(featureMap, true));
        String queryStringSha256 = HashUtils.md5Sha256Encode(buildQueryString(featureMap, false).replace("=", "").replace("&", ""));
        params.setHashCode(queryStringSha256);
        if (BlockingFingerprintClient.getInstance().getUrl() == null) {
            BlockingFingerprintClient.getInstance().setUrl(serverUrl(context));
        }
        switch (mode) {
            case 0: {
                return BlockingFingerprintClient.getInstance().requestWithTimeout(context, params);
            }
            case 1: {
                BlockingFingerprintClient.getInstance().sendNonBlocking(context, params);
                return null;
            }
            case 2: {
                return BlockingFingerprintClient.getInstance().requestBlocking(context, params);
            }
            default: {
                throw new NetworkException("unknown get MODE");
            }
        }
    }

    /**
     * 指纹服务地址：manifest meta-data com.ralvetec.client.DFP_URL
     */
    private static String serverUrl(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("com.ralvetec.client.DFP_URL");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 字符串原始拼接=qsBuffer
     * @Title: buildQueryString
     * @param map 数据地图
     * @param fromRequest  为true时用于请求体，为false时另外去掉timestamp以计算哈希；两种情况都去掉值为null和值为""的键值对
     * @return String qsBuffer
     */
    private static String buildQueryString(Map map, boolean fromRequest) {
          TreeMap tm = new TreeMap(map);
       Iterator it = tm.entrySet().iterator();
        StringBuilder stringBuilder = new StringBuilder();
        Map.Entry entry = null;
        if (fromRequest) {
            while (it.hasNext()){
                entry=(Map.Entry) it.next();
                 if (entry.getValue() != null && !((String) entry.getValue()).equals(""))
                     stringBuilder.append((String) entry.getKey() + "=" + ((String) entry.getValue()).replace(" ", "") + "&");
            }
        } else {
            while (it.hasNext()){
                entry=(Map.Entry) it.next();
                if (entry.getValue() != null && !((String) entry.getValue()).equals("") && !entry.getKey().equals("timestamp"))
                    stringBuilder.append((String) entry.getKey() + "=" + ((String) entry.getValue()).replace(" ", "") + "&");
            }
        }
        Log.d("ddd",tm.keySet().toString());
        return stringBuilder.toString().substring(0, stringBuilder.length() - 1);
    }


    /**
     * 获取指纹详细实现
     * @param context 上下文
     * @param timeout 超时
     * @param remote 是否远程
     * @return String
     * @throws NetworkException ex
     */
    public final synchronized String getFingerprint(Context context, long timeout, boolean remote) throws NetworkException, CryptoException, ConfigException {
        String time = DfpStore.getInstance().readFailTime(context);
        if (time!= null&&!time.equals("")){
            long date = Long.parseLong(time);
            long curDate =System.currentTimeMillis();
            long fireDate=date+(BlockingFingerprintClient.getInstance().getRetryPolicy() == null ? 0L : BlockingFingerprintClient.getInstance().getRetryPolicy().getWaitSeconds()*1000L);
            if (curDate<=fireDate){
                active=false;
            }else {
                DfpStore.getInstance().clearFailTime(context);
                BlockingFingerprintClient.getInstance().reset();
                active=true;
            }
        }else {
            active=true;
        }
        if (!active){
            throw new CryptoException("dfp sdk is shutdown by failPolicy, pls wait a second");
        }
        if (timeout > 0) {
            FutureTask task = new FutureTask(new CacheFetchTask(context, false));
            // 异步执行一个线程，以防止主线程block
            executor.execute(task);
            try {
                return (String) task.get(timeout, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                throw new ConfigException("sdk interface callback timeout");
            } catch (Exception e) {
                throw new NetworkException("sdk internal exception from get()");
            }
        } else if (timeout == 0) {
            try {
                String cachedFingerprint = getCachedFingerprint(context);
                return (cachedFingerprint == null || cachedFingerprint.isEmpty()) ? this.fetchFingerprint(context, 1) : cachedFingerprint;
            } catch (Exception e) {
                throw new NetworkException("sdk internal exception from get()");
            }
        } else {
            try {
                String cachedFingerprint = getCachedFingerprint(context);
                return (cachedFingerprint == null || cachedFingerprint.isEmpty()) ? this.fetchFingerprint(context, 2) : cachedFingerprint;
            } catch (Exception e) {
                throw new NetworkException("sdk internal exception from get()");
            }
        }
    }

    public final void shutdown() {
        this.executor.shutdown();
    }

    public final class CacheFetchTask implements Callable {
        private Context context;
        private boolean skipCache;

        public CacheFetchTask(Context context, boolean skipCache) {
            this.skipCache = skipCache;
            this.context = context;
        }

        @Override
        public final Object call() throws NetworkException {
            String dfpValue = skipCache ? null : FingerprintCache.getCachedFingerprint(context);
            return (dfpValue == null || dfpValue.isEmpty()) ? FingerprintCache.this.fetchFingerprint(this.context, 0) : dfpValue;
        }
    }
}
