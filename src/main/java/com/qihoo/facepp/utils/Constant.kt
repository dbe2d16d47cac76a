package com.qihoo.facepp.utils

/**
 * 常量
 */
object Constant
