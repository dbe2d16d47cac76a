/*
 * Keeps one fixed list of nine extensions, reached from Java through the SafeWebStatisticKt class
 * name.
 */
@file:JvmName("SafeWebStatisticKt")

package com.qihoo.qihooloannavigation.statistic

private val fileExtensions: ArrayList<String> = ArrayList<String>().apply {
    add("png")
    add("jpeg")
    add("jpg")
    add("ico")
    add("js")
    add("css")
    add("gif")
    add("mp3")
    add("mp4")
}

/**
 * Returns the shared list itself, so any caller's changes are seen by later callers.
 */
fun getFileExtensions() = fileExtensions
