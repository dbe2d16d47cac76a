package com.ralvetec.client.dfp.android.core.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.qihoo.stub.FingerprintServer;
import com.ralvetec.client.async.DeviceInfo;
import com.ralvetec.client.dfp.android.core.network.BlockingFingerprintClient;
import com.ralvetec.client.dfp.android.errors.CryptoException;
import com.ralvetec.client.dfp.android.errors.NetworkException;
import com.ralvetec.client.dfp.android.payload.FingerprintParams;
import com.ralvetec.client.dfp.android.payload.RetryPolicy;
import com.ralvetec.client.dfp.android.storage.DfpStore;
import com.ralvetec.client.model.MxParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FingerprintCacheTest {
    private final FingerprintServer server = FingerprintServer.INSTANCE;
    private Context context;
    private String url;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        url = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("com.ralvetec.client.DFP_URL");
        server.start(Uri.parse(url).getPort());
        server.setFailWith(0);
        // a bill-import task is running: the SDK has handed in its parameters
        MxParam param = new MxParam();
        param.setApiKey("key-1");
        DeviceInfo.getInstance().setMxParam(param);
        RetryPolicy policy = new RetryPolicy();
        policy.setFailCount(2);
        policy.setWaitSeconds(60);
        BlockingFingerprintClient.getInstance().setRetryPolicy(policy);
        BlockingFingerprintClient.getInstance().reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstCallAsksTheServerThenTheCacheAnswers() throws Exception {
        String dfp = FingerprintCache.getInstance().getFingerprint(context, 5000, true);
        assertEquals(32, dfp.length());
        assertEquals(1, server.getRequests().get());
        // the server decrypted and checked the features it got, under their short keys
        assertEquals(Build.BRAND, server.getReceived().get(0).getString("BKn7"));
        assertEquals(context.getPackageName(), server.getReceived().get(0).getString("VQFA"));
        // the collected features go to the server only, not to the system log
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("=" + context.getPackageName()));
        }

        assertEquals(dfp, FingerprintCache.getInstance().getFingerprint(context, 5000, true));
        assertEquals(dfp, FingerprintCache.getInstance().getFingerprint(context, -1, true));
        assertEquals(1, server.getRequests().get());
    }

    @Test
    public void afterAFailureTheRetryPolicyHoldsRequestsForItsWaitTime() throws Exception {
        server.setFailWith(500);
        assertNull(FingerprintCache.getInstance().getFingerprint(context, 0, true));
        assertEquals(3, server.getRequests().get()); // the request, then failCount retries
        try {
            FingerprintCache.getInstance().getFingerprint(context, 5000, true);
            fail();
        } catch (CryptoException expected) {
        }
        DfpStore.getInstance().writeFailTime(context, "" + (System.currentTimeMillis() - 59_000));
        try {
            FingerprintCache.getInstance().getFingerprint(context, 5000, true);
            fail();
        } catch (CryptoException expected) {
        }
        assertEquals(3, server.getRequests().get());

        server.setFailWith(0);
        DfpStore.getInstance().writeFailTime(context, "" + (System.currentTimeMillis() - 61_000));
        assertNull(FingerprintCache.getInstance().getFingerprint(context, 0, true)); // sent without waiting
        assertNull(DfpStore.getInstance().readFailTime(context));
        assertEquals(4, server.getRequests().get());
        assertEquals(32, FingerprintCache.getInstance().getFingerprint(context, -1, true).length());
        assertEquals(4, server.getRequests().get());
    }

    @Test
    public void withoutRetriesAFailureDoesNotStopLaterRequests() throws Exception {
        RetryPolicy none = new RetryPolicy();
        BlockingFingerprintClient.getInstance().setRetryPolicy(none);
        server.setFailWith(503);
        assertNull(FingerprintCache.getInstance().getFingerprint(context, 0, true));
        server.setFailWith(0);
        assertEquals(32, FingerprintCache.getInstance().getFingerprint(context, 5000, true).length());
        assertEquals(2, server.getRequests().get());
    }

    @Test
    public void aFailedPostIsANetworkError() throws Exception {
        server.setFailWith(500);
        BlockingFingerprintClient.getInstance().setUrl(url);
        FingerprintParams params = new FingerprintParams();
        params.setQueryString("brand=acme");
        try {
            BlockingFingerprintClient.getInstance().requestWithTimeout(context, params);
            fail();
        } catch (NetworkException expected) {
        }
        try {
            BlockingFingerprintClient.getInstance().requestBlocking(context, params);
            fail();
        } catch (NetworkException expected) {
        }
    }
}
