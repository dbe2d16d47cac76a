package com.qihoo.tcutils

/**
 * 此接口用于标记 Bean 类
 */
interface Data
