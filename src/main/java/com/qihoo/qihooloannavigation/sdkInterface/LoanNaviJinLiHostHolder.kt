/*
 * A narrower host holder that combines only the channel, live-page and location holders.
 */
package com.qihoo.qihooloannavigation.sdkInterface

interface LoanNaviJinLiHostHolder :
        ChannelMarkerHolder,
        LiveToolHolder,
        LocationFetcherHolder
