package com.qihoo.qihooloannavigation.utils

import com.qihoo.tcutils.Data

/** The ad splash the server sends: show strategy, how to open the link, image and link. */
data class SplashInfo(val adv_type: String?, val view_type: String?, val img_url: String?, val link_url: String?) : Data
