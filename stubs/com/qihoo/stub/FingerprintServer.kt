// Stand-in for the ralvetec device-fingerprint (dfp) service that FingerprintCache posts to. A loopback
// HTTP server (127.0.0.1, port from the manifest meta-data com.ralvetec.client.DFP_URL) that reads the
// request the way the protocol says: checks the X-Req-Sig HMAC and the apikey, RSA-decrypts the AES key
// and IV with the private half of the project's key pair (CryptoConstants holds the public half),
// AES-decrypts the features, checks their hashCode, computes a fingerprint from the device's identifying
// features and answers {"dfp":..., "expiresIn":...}.
package com.qihoo.stub

import com.ralvetec.client.dfp.android.utilities.Constants
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object FingerprintServer {
    private const val PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQC/92CeFXBvktWmzz+YSE4iWoDKrnuGEo2mW4XCdIWi+LBznbjwNUOnirOsJ1rKdXPY6SEirls0Y+D0899huwNXy22N4DvqnxD82YvvdjNf05LeNmQqUIdNIH6VwcQ0nYvEoQ4lalFvzSGE8z/Em1NPCS6pnxX6EpY/y+hxpE7CKDYWli61kUbVmjsBbRWjDW6hHacCLyA3dRqkGCNW4fldWfVhZNjLi/znmxQIM9ISIYq2hvLGCf8LgnHUq31IqlkvATe+BQ1PXxWaG9V2fBgDyMB9s9Vyd66qesA5GIRpThnl13RS0bSIYs/e583xdrS0RlIVS/kuEdy+ETrbNlvtAgMBAAECggEARt7KMbKSju5zqCDNRqgzCGXHNIyUF9xTpT4WtMKV76PGaPiqpSvU7U68pGrnDuWrvkHbNNWP4FibXXOHXapQQqJcsMs+85CEEgUyr1ZBAzi1+Qm1kxWlzeiYMyuVByO+zPn0ogWNSSw/Grk/KpN5fy1Rp9eOooMoKydZilLxrKXMg0UdPp8gFrSZY4C1iT7d39PYIbDU7B6hpeumBf0spJCMFoCaBE09dugOEJM1i2fekm7P36q5pORbRWy+qSrL+gIkTUOjgGLUMDNoPe0kj2FLOn6qJut/YjHW13po9zcuTATWLHkCXe2dEyua2T8kWio8MjYP9NduOiSyw9CeNQKBgQD+1cFKRskFN4sJvc6yM/o+z+eaMj/KRTGq6kuRwbXOli1WzN7MbsLTB+3BWhg3ixbVYU9vFohD7CemOGThXDIVQhN+xTmBfbT06c+vUMEbhUd704p3a8VomsDQ/TzniXirhtOfPtj9cXwtuLbxNUYsJQUR6rSAEygtuF+3469TtwKBgQDA2AtYgXwpul2zQey88nODH09sSWxBa5jV8KgpPVx4zYgCNR7pqKWNKVWZRJKy3gANxhO84TgYuS/771AexrEdKO40uuCiz4NgBj+uJe1opP/Dvbn3g6BbeuKgoxSbN5amgp4bgqzqsTMOyJOEN/O9sU7VGyxBz7jn605Rif31ewKBgHxk7XiLex7/0PANZjNY6gP1StHbS4Y6JpeOzRq2W0Af0Lv5P5y9SH7o9OcYSo/6Zkf8u2C3uAan5WbfSmczsQLtgUS1k2+hZE7VP1sN6WW8tns8dO/8fJ2mRQ7/PtarJWtdYjnu3M9CsWJEM5Ek9z8fRw1K65dFQqymvpquGuybAoGAOcI7m7Wkp6bfG6qaKnl/qX0+P5O6Ldn5O9LJuxha0v/URbz9VkSh2SbRMYe9XH9rirSSAtd+AsGsooup9p3SPIae2gJC9+CpW6BjgFhxxA7vYAQ6Z+zvoZarvCs8J8U9hP/INTstaVnLjhj7PfW4Nk+d6ewqlEeP/T6YBYoMG3MCgYEAqG7JwKKJcbh3/P97DcJT2OAFwVM2REyihRSk4uyq9T+pj2Zrm7i8UWex7xEcnH2wn0yeb7SLZEVVYwcUja3uy7a3pwHJ/+s+H0ULyfJR8OpGaWpzX4IdDBpHIbdaUhgHVEzQByQtDvkHgz8BlHCOb6P97I7iiXnGRZiAHlRvUR8="
    private const val HMAC_KEY = "460a0c78e6b0e4f7168cdc8bcd1899c9"
    /** The features a fingerprint is computed from (long names). */
    private val IDENTITY = listOf("UDID", "brand", "model", "manufacturer", "device", "board", "hardware", "fingerprint", "resolution", "cpuABI")

    private var server: HttpServer? = null
    /** Requests received, accepted or not. */
    val requests = AtomicInteger()
    /** Decrypted features (short keys, as sent) of each accepted request. */
    val received = CopyOnWriteArrayList<JSONObject>()
    /** HTTP status to answer with instead of a fingerprint; 0 answers normally. */
    @Volatile var failWith = 0
    /** Seconds the fingerprints it hands out stay valid. */
    @Volatile var expiresIn = 3600L

    fun start(port: Int) {
        stop()
        requests.set(0)
        received.clear()
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        requests.incrementAndGet()
        val token = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val (status, body) = if (failWith != 0) failWith to "{}" else try {
            val features = decode(token, exchange.requestHeaders.getFirst("X-Req-Sig"), exchange.requestHeaders.getFirst("Authorization"))
            received.add(features)
            200 to JSONObject().put("dfp", fingerprint(features)).put("expiresIn", expiresIn).toString()
        } catch (e: Exception) {
            400 to JSONObject().put("error", e.toString()).toString()
        }
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** Checks and decrypts a request body: "Base64(RSA(hex(key):::hex(iv))):::Base64(AES-CBC(json))". */
    fun decode(token: String, signature: String?, authorization: String?): JSONObject {
        require(signature == hex(Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(HMAC_KEY.toByteArray(), "HmacSHA256")) }.doFinal(token.toByteArray()))) { "bad X-Req-Sig" }
        require(authorization != null && authorization.startsWith("apikey ") && authorization.length > 7) { "no apikey" }
        val parts = token.split(":::")
        require(parts.size == 2) { "bad token" }
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))))
        val keys = rsa.doFinal(Base64.getDecoder().decode(parts[0])).toString(Charsets.UTF_8).split(":::")
        val aes = Cipher.getInstance("AES/CBC/PKCS5Padding")
        aes.init(Cipher.DECRYPT_MODE, SecretKeySpec(unhex(keys[0]), "AES"), IvParameterSpec(unhex(keys[1])))
        val json = JSONObject(aes.doFinal(Base64.getDecoder().decode(parts[1])).toString(Charsets.UTF_8))
        require(json.optString("algID") == Constants.ALG_NAME) { "bad algID" }
        require(json.optString("hashCode") == hashCode(longNames(json))) { "bad hashCode" }
        return json
    }

    /** The features under their long names, without hashCode and algID. */
    private fun longNames(json: JSONObject): Map<String, String> {
        val names = JSONObject(Constants.FIELD_NAME_MAP)
        val longOf = names.keys().asSequence().associateBy { names.getString(it) }
        return json.keys().asSequence().filter { it != "hashCode" && it != "algID" }
            .associate { (longOf[it] ?: it) to json.getString(it) }
    }

    /** base64url(SHA-256(MD5(k1v1k2v2...))) over the features sorted by name, without timestamp. */
    private fun hashCode(features: Map<String, String>): String {
        val text = features.filterKeys { it != "timestamp" }.toSortedMap().entries
            .joinToString("") { it.key + it.value }.replace("=", "").replace("&", "")
        val md5 = MessageDigest.getInstance("MD5").digest(text.toByteArray())
        return Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(md5))
    }

    private fun fingerprint(json: JSONObject): String {
        val features = longNames(json)
        val text = IDENTITY.joinToString("|") { it + "=" + (features[it] ?: "") }
        return hex(MessageDigest.getInstance("SHA-256").digest(text.toByteArray())).substring(0, 32)
    }

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    private fun unhex(text: String) = ByteArray(text.length / 2) { text.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
}
