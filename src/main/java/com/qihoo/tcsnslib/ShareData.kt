package com.qihoo.tcsnslib

/**
 * 分享内容：标题、描述、打开的链接、缩略图地址（http(s) 或 file，可为空）
 */
class ShareData(val title: String, val description: String, val openUrl: String, val thumbUrl: String)
