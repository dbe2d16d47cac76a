/*
 * Package-name lists consulted elsewhere; whitelistPackages and tribePackages each hold only names
 * also found in allowedPackages.
 */
@file:JvmName("MiaojieConfigsKt")

package com.qihoo.qihooloannavigation.appScope

val allowedPackages: List<String> = listOf("com.qihoo.miaojie", "com.loannavi.shenqixiaodai", "com.mg.diyixinyongdai", "com.dai.miaojie", "com.qihoo.billkeeper", "com.duowei.loan", "com.loan.assistant", "com.loan.keeper", "com.loan.tribe")
val whitelistPackages: List<String> = listOf("com.qihoo.miaojie", "com.qihoo.billkeeper", "com.loan.tribe")
val tribePackages: List<String> = listOf("com.loan.tribe")
