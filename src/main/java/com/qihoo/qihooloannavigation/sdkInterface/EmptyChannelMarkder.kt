package com.qihoo.qihooloannavigation.sdkInterface

class EmptyChannelMarkder: IChannelMarker,IEmptyMethod {
    override fun getChannel(): String {
        throw IllegalStateException("EmptyChannelMarkder_getChannel should not be called!")
    }
}
