package com.ralvetec.client.dfp.android.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.qihoo.stub.FingerprintServer;
import com.ralvetec.client.async.DeviceInfo;
import com.ralvetec.client.dfp.android.core.cache.FingerprintCache;
import com.ralvetec.client.dfp.android.device2.MoxieSdkUtils;
import com.ralvetec.client.dfp.android.model.FingerprintResult;
import com.ralvetec.client.dfp.android.payload.FingerprintParams;
import com.ralvetec.client.dfp.android.utilities.Constants;
import com.ralvetec.client.dfp.android.utilities.HashUtils;
import com.ralvetec.client.model.MxParam;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignedRequestTest {

    @Test
    public void requestIsEncryptedSignedAndCarriesShortKeysAndHash() throws Exception {
        MxParam param = new MxParam();
        param.setApiKey("key-2");
        DeviceInfo.getInstance().setMxParam(param);
        FingerprintParams params = new FingerprintParams();
        params.setAlgId(Constants.ALG_NAME);
        params.setQueryString("brand=acme&model=X1&timestamp=5&userAgent=a=b");
        params.setHashCode(HashUtils.md5Sha256Encode("brandacmemodelX1userAgentab"));

        FingerprintResult request = BlockingFingerprintClient.getInstance().buildSignedRequest(params);
        Map headers = request.getParams();
        assertEquals("apikey key-2", headers.get("Authorization"));
        String sig = (String) headers.get("X-Req-Sig");
        JSONObject json = FingerprintServer.INSTANCE.decode(request.getToken(), sig, "apikey key-2");
        assertEquals("acme", json.getString("BKn7"));
        assertEquals("X1", json.getString("k3LE"));
        assertEquals("a=b", json.getString("0aew")); // a value holding '=' is kept whole
        assertEquals("5", json.getString("timestamp"));
        assertEquals(6, json.length()); // with hashCode and algID
        try {
            FingerprintServer.INSTANCE.decode(request.getToken().replace(":::", ":::A"), sig, "apikey key-2");
            fail("a changed token must fail its signature");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void badOrExpiredAnswersAreRefusedAndNothingIsCached() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String[] bad = {"{}", "{\"expiresIn\":60}", "{\"dfp\":null,\"expiresIn\":60}", "{\"dfp\":\"\",\"expiresIn\":60}",
                "{\"dfp\":\"d1\"}", "{\"dfp\":\"d1\",\"expiresIn\":0}", "{\"dfp\":\"d1\",\"expiresIn\":-30}", "{\"dfp\":\"d1\",\"expiresIn\":\"soon\"}"};
        for (String answer : bad) {
            assertNull(answer, BaseFingerprintClient.parseFingerprint(context, new JSONObject(answer)));
        }
        assertNull(FingerprintCache.getCachedFingerprint(context));

        assertEquals("d1", BaseFingerprintClient.parseFingerprint(context, new JSONObject("{\"dfp\":\"d1\",\"expiresIn\":60}")));
        assertEquals("d1", FingerprintCache.getCachedFingerprint(context));

        long now = System.currentTimeMillis();
        assertTrue(MoxieSdkUtils.isNotExpired("" + (now + 60_000)));
        assertFalse(MoxieSdkUtils.isNotExpired("" + (now - 1)));
        assertFalse(MoxieSdkUtils.isNotExpired("never"));
    }
}
