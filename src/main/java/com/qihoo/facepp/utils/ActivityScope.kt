package com.qihoo.facepp.utils

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Activity范围的注解.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
