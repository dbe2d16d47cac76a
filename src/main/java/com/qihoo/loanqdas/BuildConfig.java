package com.qihoo.loanqdas;

public final class BuildConfig {
}
