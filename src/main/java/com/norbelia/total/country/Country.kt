/*
 * Models a dialing-code country and keeps a process-wide list of them. load reads the list from
 * the code.json asset, resolves the flag and translated name from resources by locale, and sorts
 * the entries by pinyin. getAll hands out copies of that list and destroy empties it, so getAll
 * returns an empty list until load has run.
 */
package com.norbelia.total.country

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@StabilityInferred(parameters = 0)
data class Country(var pinyin: String) {
    var code = 0
    var name: String = ""
    var translate: String = ""
    var locale: String = ""
    var flag = 0

    /**
     * Only code feeds the hash. Objects that are equal share a code, so this stays consistent with
     * equals.
     */
    override fun hashCode(): Int {
        return code
    }

    //加载数据
    companion object {
        private var countries = ArrayList<Country>()

        @JvmStatic
        fun getAll(): ArrayList<Country> {
            // A shallow copy is returned, so callers may reorder or trim it without touching the
            // shared list.
            return ArrayList(countries)
        }

        private val TAG = Country::class.java.simpleName

        /**
         * Empty input or malformed JSON yields null. Missing fields fall back to 0 or "" because
         * the opt getters are used.
         */
        fun fromJson(json: String) = if (json.isEmpty()) null else {
            try {
                val obj = JSONObject(json)
                Country(obj.optString("pinyin")).apply {
                    code = obj.optInt("code")
                    name = obj.optString("name")
                    translate = obj.optString("translate")
                    locale = obj.optString("locale")
                    flag = obj.optInt("flag")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
        }

        fun load(ctx: Context) {
            // A fresh list replaces the old one. Lists already returned by getAll keep their
            // contents.
            countries = ArrayList()
            val reader =
                BufferedReader(InputStreamReader(ctx.resources.assets.open("code.json")))
            val sb = StringBuilder()
            while (true) {
                // readLine returns null at the end of the stream, which ends the loop. Lines are
                // joined without separators, which JSON tolerates.
                sb.append(reader.readLine() ?: break)
            }
            reader.close()
            val arr = JSONArray(sb.toString())
            for (i in 0 until arr.length()) {
                val obj = arr.getJSONObject(i)
                val locale = obj.getString("locale")
                var flag = 0
                var translate = ""
                if (locale.isNotEmpty()) {
                    // getIdentifier returns 0 when no matching drawable exists, so the row then
                    // has no image resource.
                    flag = ctx.resources.getIdentifier(
                        "flag_${locale.lowercase(Locale.getDefault())}",
                        "mipmap",
                        ctx.packageName
                    )
                    // A non-empty locale must have a matching name_ string resource, because
                    // getString fails when it is given a 0 id.
                    translate = ctx.getString(
                        ctx.resources.getIdentifier(
                            "name_${locale.lowercase(Locale.getDefault())}",
                            "string",
                            ctx.packageName
                        )
                    )
                }
                // Pinyin is kept only when the device language is Chinese. Elsewhere every entry
                // gets "", which gives all entries the same sort key.
                val pinyin =
                    if ("zh".equals(Locale.getDefault().language, true)) obj.getString("pinyin") else ""
                countries.add(Country(pinyin ?: "").apply {
                    code = obj.getInt("code")
                    name = ""
                    this@apply.translate = translate
                    this@apply.locale = locale
                    this@apply.flag = flag
                })
            }
            // The sort is stable, so entries with equal pinyin, including all-empty pinyin, keep
            // their order from the file.
            countries.sortWith { p0, p1 -> p0.pinyin.compareTo(p1.pinyin) }
        }

        fun destroy() {
            countries.clear()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Country

        if (code != other.code) return false
        if (name != other.name) return false
        if (translate != other.translate) return false
        if (pinyin != other.pinyin) return false
        if (locale != other.locale) return false
        if (flag != other.flag) return false

        return true
    }

}
