/*
 * Mirrors GsonUtils with an extra fromJson; each jsonInit access builds a fresh Gson that writes
 * null fields as null.
 */
package com.norbelia.total.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.lang.reflect.Type
import java.util.LinkedList

object JsonUtils {
    val jsonInit: Gson
        get() {
            val builder = GsonBuilder()
            builder.serializeNulls()
            return builder.create()
        }

     fun <T> getJsonByListBean(value: ArrayList<T?>): String? {
        val type: Type = object : TypeToken<LinkedList<T?>>() {}.type
        val list = LinkedList<T?>()
        list.addAll(value)
        return Gson().toJson(list, type)
    }

    inline fun <reified T> mapToBean(map: Map<String,Any>):T {
        val gson = jsonInit
        return gson.fromJson(gson.toJson(map), T::class.java)
    }

    /**
     * Converts any object, or null, to T by serializing it and parsing the JSON back, so fields
     * match by name; T::class.java drops T's own type arguments.
     */
    inline fun <reified T> fromJson(t: Any?):T {
        val gson = jsonInit
        return gson.fromJson(gson.toJson(t), T::class.java)
    }

    /**
     * "[]" or "42" return false, since JSONObject only accepts an object.
     */
    fun isJSON(str: String): Boolean {
        return try {
            JSONObject(str)
            true
        } catch (ex: java.lang.Exception) {
            false
        }
    }

    fun <T> beanToJson(data : T):String{
        return  jsonInit.toJson(data, object : TypeToken<T>() {}.type)
    }

    /**
     * Parses with T's raw class, so a generic T such as a List loses its element type.
     */
    inline fun <reified T> strToBean(str: String): T {
        return  jsonInit.fromJson<T>(str, T::class.java)
    }
}
