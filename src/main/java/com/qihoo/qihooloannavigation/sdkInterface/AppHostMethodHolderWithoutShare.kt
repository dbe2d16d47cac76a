/*
 * Combines the same holder interfaces as AppHostMethodHolder except SnsShareHolder, for hosts
 * without sharing.
 */
package com.qihoo.qihooloannavigation.sdkInterface

interface AppHostMethodHolderWithoutShare :
        LiveToolHolder,
        LocationFetcherHolder,
        MoxieIntentCreatorHolder,
        StatisticToolHolder,
        ChannelMarkerHolder,
        VestConfigHolder
