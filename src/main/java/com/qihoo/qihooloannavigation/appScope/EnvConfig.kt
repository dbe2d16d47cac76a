package com.qihoo.qihooloannavigation.appScope

/** One backend environment: the base URL of its services and the app id sent to it. */
data class EnvConfig(val baseUrl: String, val appId: String)
