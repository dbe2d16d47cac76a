package com.ralvetec.client.dfp.android.utilities.crypto;

/**
 * 指纹服务的密钥：RSA_KEY 为服务端RSA密钥对的公钥（X.509，Base64），HMAC_KEY 为请求签名的共享密钥
 */
public final class CryptoConstants {
    public static final String RSA_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAv/dgnhVwb5LVps8/mEhOIlqAyq57hhKNpluFwnSFoviwc5248DVDp4qzrCdaynVz2OkhIq5bNGPg9PPfYbsDV8ttjeA76p8Q/NmL73YzX9OS3jZkKlCHTSB+lcHENJ2LxKEOJWpRb80hhPM/xJtTTwkuqZ8V+hKWP8vocaROwig2FpYutZFG1Zo7AW0Vow1uoR2nAi8gN3UapBgjVuH5XVn1YWTYy4v855sUCDPSEiGKtobyxgn/C4Jx1Kt9SKpZLwE3vgUNT18VmhvVdnwYA8jAfbPVcneuqnrAORiEaU4Z5dd0UtG0iGLP3ufN8Xa0tEZSFUv5LhHcvhE62zZb7QIDAQAB";
    public static final String HMAC_KEY = "460a0c78e6b0e4f7168cdc8bcd1899c9";
}
