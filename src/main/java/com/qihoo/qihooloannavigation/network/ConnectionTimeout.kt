/*
 * Qualifier annotation for dependency injection that carries a seconds value, defaulting to 10.
 */
package com.qihoo.qihooloannavigation.network

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ConnectionTimeout(val seconds: Int = 10)
