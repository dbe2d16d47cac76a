/*
 * Declares WebTabContainer as an interface with no members to implement.
 */
package com.qihoo.qihooloannavigation.webview.js

interface WebTabContainer {
}
