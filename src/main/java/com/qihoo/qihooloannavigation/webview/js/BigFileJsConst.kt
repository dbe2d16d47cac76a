/*
 * Declares BigFileJsConst as a singleton object with no members.
 */
package com.qihoo.qihooloannavigation.webview.js

object BigFileJsConst
