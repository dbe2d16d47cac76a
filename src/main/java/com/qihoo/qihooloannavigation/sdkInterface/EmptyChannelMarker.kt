package com.qihoo.qihooloannavigation.sdkInterface

class EmptyChannelMarker: IChannelMarker,IEmptyMethod {
    override fun getChannel(): String {
        throw IllegalStateException("EmptyChannelMarker_getChannel should not be called!")
    }
}
