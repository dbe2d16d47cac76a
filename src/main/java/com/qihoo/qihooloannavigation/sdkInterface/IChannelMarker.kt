/*
 * A single-method source of a channel string, reached through ChannelMarkerHolder.channelMarker.
 */
package com.qihoo.qihooloannavigation.sdkInterface

interface IChannelMarker {
    fun getChannel():String
}
