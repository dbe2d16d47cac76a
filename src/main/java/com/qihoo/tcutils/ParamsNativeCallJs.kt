package com.qihoo.tcutils
