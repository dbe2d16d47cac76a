package com.qihoo.commonvest;

public final class BuildConfig {
}
