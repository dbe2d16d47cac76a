package com.qihoo.facepp.widgets

const val GRADUALLY = 1//逐步更新
const val COUNT_FIXED_TIME = 0// 倒计时

const val CLOCKWISE = 0//顺时针
const val ANTI_CLOCKWISE = 1//逆时针
