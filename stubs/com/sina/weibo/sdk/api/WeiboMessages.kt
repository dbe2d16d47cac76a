// Stand-in for the Weibo SDK's message objects (com.sina.weibo.sdk.api), which no registry serves:
// the fields WeiboShareAgent fills, nothing more.
package com.sina.weibo.sdk.api

class TextObject {
    var text: String? = null
}

open class BaseMediaObject {
    var identify: String? = null
    var title: String? = null
    var description: String? = null
    var actionUrl: String? = null
    var thumbData: ByteArray? = null
}

class WebpageObject : BaseMediaObject()

class WeiboMultiMessage {
    var textObject: TextObject? = null
    var mediaObject: BaseMediaObject? = null
}
