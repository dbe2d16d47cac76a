/*
 * Builds two identically configured Moshi instances with the Kotlin reflection adapter, and reads
 * values from a JSON string by following a path of object keys without binding to classes. Each
 * public getter wraps a private extractor and turns any exception into a default or empty result.
 * The extractors stream through a lenient JsonReader: at each level they skip names that don't
 * match, step into the matched object, and at the last key read a scalar, an object of scalars, or
 * an array of such objects. parseMap turns one object into a map of String values.
 */
package com.qihoo.tcutils

import com.squareup.moshi.JsonReader
import com.squareup.moshi.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi
import java.util.ArrayList
import java.util.HashMap
import okio.Buffer

/**
 * 基于 Moshi 的序列化工具，以及按 key 路径从 JSON 中读取字段的方法
 */
object MoshiHelper{
    /**
     * Each instance is reachable both as a static field and through its getter, which returns the
     * same object.
     */
    @JvmField val encoder: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    @JvmField val decoder: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    fun getEncoder(): Moshi {
        return encoder
    }

    fun getDecoder(): Moshi {
        return decoder
    }

    /**
     * Returns an empty map without consuming anything if the reader is not at an object. Null,
     * nested object and array values are skipped, so their keys are absent. A repeated key keeps
     * its last value.
     */
    private fun parseMap(reader: JsonReader): Map<String, String> {
        val map: MutableMap<String, String> = HashMap()
        if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
            reader.beginObject()
            while (reader.peek() == JsonReader.Token.NAME) {
                val key: String = reader.nextName()
                if(reader.peek() == JsonReader.Token.STRING || reader.peek() == JsonReader.Token.NUMBER || reader.peek() == JsonReader.Token.BOOLEAN){
                    val value: String = when (reader.peek()) {
                        JsonReader.Token.STRING, JsonReader.Token.NUMBER -> {
                            reader.nextString()
                        }
                        JsonReader.Token.BOOLEAN -> {
                            reader.nextBoolean().toString()
                        }
                        else -> {
                            ""
                        }
                    }
                    map.put(key, value)
                }else{
                    reader.skipValue()
                }
            }
            reader.endObject()
        }
        return map
    }

    /**
     * 按 keys 逐层进入对象，取最后一个 key 对应的字符串、数字或布尔值
     */
    private fun extractString(json: String, defaultVal: String, vararg keys: String): String {
        val reader: JsonReader = JsonReader.of(Buffer().writeUtf8(json))
        reader.setLenient(true)
        var value = defaultVal
        // Returning before beginObject means an empty key path yields the default even for
        // malformed JSON.
        if (keys.isEmpty()) return value

        // A root that is not an object makes this throw, and getString then returns the default.
        reader.beginObject()
        for (i in keys.indices) {
            // Only the first matching name at a level is used, and fields after it are never read.
            // If no name matches, the loop stops at END_OBJECT, every later key finds no NAME
            // either, and the default is returned. For example, {"a":1} with keys "data","name"
            // gives the default.
            while (reader.peek() == JsonReader.Token.NAME) {
                val key = reader.nextName()
                if (keys[i] != key) {
                    reader.skipValue()
                    continue
                }
                // At the last key, an object, array or null value leaves the default in place.
                if (i == keys.lastIndex) {
                    if (reader.peek() == JsonReader.Token.STRING || reader.peek() == JsonReader.Token.NUMBER || reader.peek() == JsonReader.Token.BOOLEAN) {
                        value = when (reader.peek()) {
                            JsonReader.Token.STRING, JsonReader.Token.NUMBER -> {
                                reader.nextString()
                            }
                            JsonReader.Token.BOOLEAN -> {
                                reader.nextBoolean().toString()
                            }
                            else -> {
                                ""
                            }
                        }.apply {
                            reader.close()
                        }
                    }
                    return value
                }
                // A middle key whose value is not an object ends the search with the default.
                if(reader.peek() != JsonReader.Token.BEGIN_OBJECT){
                    return value
                }
                reader.beginObject()
                // Leaves the inner loop so the next key is looked up inside the object just
                // entered. For example, {"data":{"id":7}} with keys "data","id" gives "7".
                break
            }
        }
        reader.close()
        return value
    }

    /**
     * 按 keys 逐层进入对象，取最后一个 key 对应对象中的简单字段
     */
    private fun extractMap(json: String, vararg keys: String): Map<String, String> {
        val reader: JsonReader = JsonReader.of(Buffer().writeUtf8(json))
        reader.setLenient(true)
        val defaultMap: Map<String, String> = emptyMap()
        if (keys.isEmpty()) return defaultMap

        reader.beginObject()
        for (i in keys.indices) {
            while (reader.peek() == JsonReader.Token.NAME) {
                val key = reader.nextName()
                if (keys[i] != key) {
                    reader.skipValue()
                    continue
                }
                if (i == keys.lastIndex) {
                    // A last value that is not an object, such as an array or a string, gives an
                    // empty map.
                    if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                        return parseMap(reader)
                    }
                    return defaultMap
                }
                if(reader.peek() != JsonReader.Token.BEGIN_OBJECT){
                    return defaultMap
                }
                reader.beginObject()
                break
            }
        }
        reader.close()
        return defaultMap
    }

    /**
     * 按 keys 逐层进入对象，取最后一个 key 对应数组中各个对象的简单字段
     */
    private fun extractMapList(json: String, vararg keys: String): List<Map<String, String>> {
        val reader: JsonReader = JsonReader.of(Buffer().writeUtf8(json))
        reader.setLenient(true)
        val defaultList: List<Map<String, String>> = emptyList()
        if (keys.isEmpty()) return defaultList

        reader.beginObject()
        for (i in keys.indices) {
            while (reader.peek() == JsonReader.Token.NAME) {
                val key = reader.nextName()
                if (keys[i] != key) {
                    reader.skipValue()
                    continue
                }
                if (i == keys.lastIndex) {
                    if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                        val mapList: MutableList<Map<String, String>> = ArrayList()
                        reader.beginArray()
                        while(reader.hasNext()){
                            // Elements that are not objects are dropped. For example,
                            // [{"a":1},2,{"b":true}] gives two maps, {a=1} and {b=true}.
                            if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) mapList.add(parseMap(reader)) else reader.skipValue()
                        }
                        reader.endArray()
                        return mapList
                    }
                    return defaultList
                }
                if(reader.peek() != JsonReader.Token.BEGIN_OBJECT){
                    return defaultList
                }
                reader.beginObject()
                break
            }
        }
        reader.close()
        return defaultList
    }

    /**
     * Malformed JSON or a root that is not an object returns defaultVal instead of throwing.
     */
    fun getString(json: String, defaultVal: String, vararg keys: String): String {
        return try{
            extractString(json, defaultVal, *keys)
        }catch (e: Exception){
            defaultVal
        }
    }

    /**
     * Any parse failure gives an empty map, so a missing path and broken JSON look the same to
     * callers.
     */
    fun getMap(json: String, vararg keys: String): Map<String, String> {
        return try {
            extractMap(json, *keys)
        }catch (e: Exception){
            emptyMap()
        }
    }

    /**
     * Any parse failure gives an empty list.
     */
    fun getMapList(json: String, vararg keys: String): List<Map<String, String>> {
        return try {
            extractMapList(json, *keys)
        }catch (e: Exception){
            emptyList()
        }
    }
}
