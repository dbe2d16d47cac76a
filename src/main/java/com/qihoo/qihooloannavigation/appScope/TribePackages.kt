@file:JvmName("TribePackagesKt")

package com.qihoo.qihooloannavigation.appScope

fun getTribePackages(): List<String> = tribePackages

val miaojiePackages: List<String> get() = tribePackages
