package com.qihoo.facepp;

public final class BuildConfig {
}
