package com.qihoo.qihooloannavigation.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object PackageInfoUtils {
    /** Whether an installed app opens [url]. */
    fun canHandleScheme(context: Context, url: String): Boolean =
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).resolveActivity(context.packageManager) != null
}
