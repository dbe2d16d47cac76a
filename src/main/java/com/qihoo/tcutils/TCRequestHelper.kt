/*
 * Signs request parameters by joining non-empty values in key order, then hashing them together
 * with a secret key.
 */
package com.qihoo.tcutils

object TCRequestHelper {
    /**
     * 按 key 排序拼接非空参数，追加 seckey 后计算 md5 签名
     */
    @Suppress("UNUSED")
    fun generateSign(map: Map<String, String>, seckey: String): String{
        val keyList: List<String> = map.keys.toList()
        val sortedList = keyList.sorted()
        val sb = StringBuilder()
        for(key in sortedList){
            if(!map[key].isNullOrEmpty()){
                sb.append("&${key}=${map[key]}")
            }
        }
        // drop(1) removes the leading ampersand, e.g. {b=2, a=1} gives a=1&b=2 before seckey is
        // appended.
        val signStr = sb.drop(1).toString()
        return CalculateHelper.md5("${signStr}${seckey}")
    }
}
