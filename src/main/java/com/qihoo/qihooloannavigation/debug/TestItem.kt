/*
 * Holds a debug entry: a text description paired with a Runnable action to run.
 */
package com.qihoo.qihooloannavigation.debug

class TestItem(val description: String, val action: Runnable)
