package com.qihoo.qihooloannavigation.utils

import com.qihoo.qihooloannavigation.appScope.whitelist

enum class ShadowShellType {
    NotShell,
    ShadowShell;

    companion object {
        /** Packages of the shadow-vest whitelist are shadow shells. */
        fun fromPackageName(packageName: String): ShadowShellType =
            if (whitelist.contains(packageName)) ShadowShellType.ShadowShell else ShadowShellType.NotShell
    }
}
