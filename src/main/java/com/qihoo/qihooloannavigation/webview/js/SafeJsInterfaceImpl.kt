/*
 * SafeJsInterfaceImpl implements the memberless SafeJsInterface and adds no state or behavior.
 */
package com.qihoo.qihooloannavigation.webview.js

class SafeJsInterfaceImpl : SafeJsInterface {

}
