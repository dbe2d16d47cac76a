package com.qihoo.qihooloannavigation.activity.miaojieweb.clients
