/*
 * Stores objects and lists in the default MMKV store as Gson JSON strings and reads them back by
 * class. put and putList write; both get overloads decode a single object; getList goes through
 * getObjectList, which decodes each element of a JSON array separately.
 */
package com.norbelia.total.utils

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV

/**
 * MMKV工具类
 */
object MMKVUtils{
    /**
     * 写入对象
     * @param key
     * @param ted 元素
     * @return 是否写入成功
     */
    fun put(key: String, ted: Any?): Boolean {
        val mkv: MMKV = MMKV.defaultMMKV()
        // Gson turns a null ted into the text "null", which is what gets stored, and the get
        // overloads then decode it back to null.
        val json = Gson().toJson(ted)
        return mkv.encode(key, json)
    }

    /**
     * 获取对象
     * @param key
     * @return 对象
     */
    inline fun <reified T> get(key: String): T? {
        val mkv: MMKV = MMKV.defaultMMKV()
        var json = mkv.decodeString(key)
        if (json == null || json.isEmpty()) {
            return null
        }
        val gson = Gson()
        // T::class.java drops generic arguments, so for a type like List<Foo> the elements come
        // back as Gson's default structures rather than Foo; getList decodes lists element by
        // element with the element class instead.
        var t: T = gson.fromJson(json, T::class.java)
        return t
    }

    /**
     * 获取对象
     * @param key
     * @return 对象
     */
    fun <T> get(key: String, clazz: Class<T>): T? {
        val mkv: MMKV = MMKV.defaultMMKV()
        val json = mkv.decodeString(key)
        if (json == null || json.isEmpty()) {
            return null
        }
        val gson = Gson()
        return gson.fromJson(json, clazz)
    }

    inline fun <reified T> getList(key: String): List<T> {
        val mkv: MMKV = MMKV.defaultMMKV()
        var json = mkv.decodeString(key)
        // A missing key passes null on, and getObjectList turns that into an empty list.
        val objectList = getObjectList(json, T::class.java)
        return objectList
    }

    /**
     * 保存list数据
     */
    fun putList(key: String, list: List<Any>) {
        put(key, list)
    }

    /**
     * 扩展[Object] to [List]
     * @param jsonString json串
     * @param cls[Any::class.java]
     * @return 对象列表
     */
    fun <T> getObjectList(jsonString: String?, cls: Class<T>): List<T> {
        val list: MutableList<T> = ArrayList()
        try {
            val gson = Gson()
            val array: JsonArray =
                JsonParser.parseString(jsonString).asJsonArray
            for (elem in array) {
                list.add(gson.fromJson(elem, cls))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }
}
