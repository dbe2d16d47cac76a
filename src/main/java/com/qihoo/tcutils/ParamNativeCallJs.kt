/*
 * Builds JSON strings for native-to-JS calls: each builder creates an instance with status flag S,
 * F or C, lets the caller fill data and msg through the receiver lambda, then serializes the
 * result with a Moshi adapter from MoshiHelper.
 */
package com.qihoo.tcutils

/**
 * 原生调用 JS 时传递的参数，数据域使用 Map
 */
class ParamNativeCallJs (val flag: String): Data {
    var data: MutableMap<String, Any> = HashMap()
    var msg: String = ""

    companion object{
        fun buildSuccess(func: ParamNativeCallJs.()->Unit): String{
            val bean = ParamNativeCallJs("S")
            func.invoke(bean)
            return bean.getJsonString()
        }
        fun buildFailure(func: ParamNativeCallJs.()->Unit): String{
            val bean = ParamNativeCallJs("F")
            func.invoke(bean)
            return bean.getJsonString()
        }
        fun buildCancel(func: ParamNativeCallJs.()->Unit): String{
            val bean = ParamNativeCallJs("C")
            func.invoke(bean)
            return bean.getJsonString()
        }
    }

    private fun getJsonString(): String{
        return MoshiHelper.getEncoder().adapter(this.javaClass).toJson(this)
    }

    /**
     * Overwrites any earlier value stored under the same key.
     */
    fun field(key: String, value: Any){
        data[key] = value
    }

    fun msg(msg: String){
        this.msg = msg
    }

    /**
     * Copies the given map, so later changes to the caller's map do not reach this instance.
     */
    fun setDataDirectly(data: Map<String, Any>){
        this.data = data.toMutableMap()
    }
}
