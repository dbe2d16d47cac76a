/*
 * Declares an empty object named TimeMilliConst with no members.
 */
package com.qihoo.tcutils

@Suppress("UNUSED")
object TimeMilliConst
