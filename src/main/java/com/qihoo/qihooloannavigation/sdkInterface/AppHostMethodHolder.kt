/*
 * Combines seven holder interfaces, sharing included, so one host object can supply every listed
 * tool.
 */
package com.qihoo.qihooloannavigation.sdkInterface

interface AppHostMethodHolder :
        LiveToolHolder,
        LocationFetcherHolder,
        MoxieIntentCreatorHolder,
        StatisticToolHolder,
        ChannelMarkerHolder,
        SnsShareHolder,
        VestConfigHolder
