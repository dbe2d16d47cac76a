/*
 * Exception signalling that a requested big file is absent, with a fixed message.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile

class BigFileNotExistException() : IllegalStateException("Big File Not Exists!")
