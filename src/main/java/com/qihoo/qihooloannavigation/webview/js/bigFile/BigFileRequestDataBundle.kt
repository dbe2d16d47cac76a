/*
 * Success result that pairs the helper-specific file entry with the parsed common parameters, the
 * callback name and optional string extras, which default to empty.
 */
package com.qihoo.qihooloannavigation.webview.js.bigFile

import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface

data class BigFileRequestDataBundle<FileEntry>(
        override val webInterface: MiaojieWebInterface,
        val fileEntry: FileEntry,
        val commonParams: BigFileCommonParams,
        override val callback: String,
        val extraParams: Map<String, String> = mapOf()
) : BigFileRequestBundle
