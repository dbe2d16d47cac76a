package com.qihoo.qihooloannavigation.utils

object NetworkHelper {
    /** "a = 1; b = 2" to {a=1, b=2}. */
    fun parseCookies(cookies: String): Map<String, String> =
        cookies.split(";").map { it.split("=", limit = 2) }
            .filter { it.size == 2 && it[0].isNotBlank() }
            .associate { it[0].trim() to it[1].trim() }
}
