package com.qihoo.qihooloannavigation.activity.miaojieweb.clients

// Page titles that are replaced by the app's own label
val specialTitles = listOf("Example App One", "Example App Two", "Example App Three", "网页无法打开")
