package com.qihoo.qihooloannavigation.webview.js
