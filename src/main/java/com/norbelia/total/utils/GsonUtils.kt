/*
 * Wraps Gson to turn beans, maps and lists into JSON and back; jsonInit builds a fresh Gson with
 * serializeNulls on every access.
 */
package com.norbelia.total.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.lang.reflect.Type
import java.util.LinkedList

object GsonUtils {
    val jsonInit: Gson
        get() {
            val builder = GsonBuilder()
            builder.serializeNulls()
            return builder.create()
        }

     /**
      * Copies the list into a LinkedList and writes it with a plain Gson, so null fields inside
      * elements are left out, unlike jsonInit.
      */
     fun <T> getJsonByListBean(value: ArrayList<T?>): String? {
        val type: Type = object : TypeToken<LinkedList<T?>>() {}.type
        val list = LinkedList<T?>()
        list.addAll(value)
        return Gson().toJson(list, type)
    }

    /**
     * Converts the map by writing it to JSON and parsing it back, so map keys must match T's field
     * names.
     */
    inline fun <reified T> mapToBean(map: Map<String,Any>):T {
        val gson = jsonInit
        return gson.fromJson(gson.toJson(map), T::class.java)
    }


    /**
     * True only when str parses as a JSON object; arrays or bare values make JSONObject throw,
     * giving false.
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

    inline fun <reified T> strToBean(str: String): T {
        return  jsonInit.fromJson<T>(str, T::class.java)
    }
}
