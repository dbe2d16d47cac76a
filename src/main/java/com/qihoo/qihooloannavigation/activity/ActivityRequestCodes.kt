package com.qihoo.qihooloannavigation.activity
