/*
 * WebTabContainerImpl implements the memberless WebTabContainer and adds no state or behavior.
 */
package com.qihoo.qihooloannavigation.webview.js

class WebTabContainerImpl : WebTabContainer {
}
