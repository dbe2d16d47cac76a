package com.qihoo.qihooloannavigation.fragment.web
