package com.qihoo.qihooloannavigation.fragment.webFrame
