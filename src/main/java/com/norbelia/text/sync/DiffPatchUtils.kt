/*
 * Computes a one-region text diff between two strings as retain/delete/insert operations, applies
 * such a list back to a base string, and sizes and serializes it. computePatchOps trims the common
 * prefix and suffix, emits at most one delete and one insert for the changed middle, then passes
 * the list through optimizeOps, which drops empty operations and merges neighbours of the same
 * kind. applyPatchOps walks the operations with a cursor into the base text. toJson and fromJson
 * share one Gson instance.
 */
package com.norbelia.text.sync

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 文本 Diff/Patch 工具类
 * 用于计算和应用文本差异
 *
 * - computePatchOps() - 计算最小差异 Patch 操作列表
 * - applyPatchOps() - 应用 Patch 操作列表
 * - estimatePatchSize() - 估算 Patch 大小
 */
object DiffPatchUtils {

    private val gson = Gson()

    /**
     * 优化 Patch 操作列表，合并相邻的相同操作
     */
    fun optimizeOps(ops: List<PatchOp>): List<PatchOp> {
        val result = mutableListOf<PatchOp>()

        for (op in ops) {
            // 跳过零长度操作
            if (op.op == "retain" && (op.len == null || op.len == 0)) continue
            if (op.op == "delete" && (op.len == null || op.len == 0)) continue
            if (op.op == "insert" && op.text.isNullOrEmpty()) continue

            val last = result.lastOrNull()

            // 合并相邻的 retain
            if (last != null && last.op == "retain" && op.op == "retain") {
                // Merges change the entry already in result instead of adding another.
                last.len = (last.len ?: 0) + (op.len ?: 0)
                continue
            }

            // 合并相邻的 delete
            if (last != null && last.op == "delete" && op.op == "delete") {
                last.len = (last.len ?: 0) + (op.len ?: 0)
                continue
            }

            // 合并相邻的 insert
            if (last != null && last.op == "insert" && op.op == "insert") {
                last.text = (last.text ?: "") + (op.text ?: "")
                continue
            }

            result.add(op.copy())
        }

        return result
    }

    /**
     * 计算两个字符串之间的最小差异 Patch
     */
    fun computePatchOps(baseText: String, newText: String): List<PatchOp> {
        if (baseText == newText) {
            // Identical texts return one retain over the whole length without optimizeOps, so two
            // empty strings give retain 0.
            return listOf(PatchOp("retain", baseText.length))
        }

        val oldLen = baseText.length
        val newLen = newText.length

        // 找到前缀公共部分
        var prefixLen = 0
        while (prefixLen < oldLen && prefixLen < newLen &&
               baseText[prefixLen] == newText[prefixLen]) {
            prefixLen++
        }

        // 找到后缀公共部分
        var suffixLen = 0
        // The suffix is bounded by what the prefix left over, so the two never overlap: "abab" to
        // "ab" gives prefix 2, suffix 0, delete 2.
        while (suffixLen < (oldLen - prefixLen) &&
               suffixLen < (newLen - prefixLen) &&
               baseText[oldLen - 1 - suffixLen] == newText[newLen - 1 - suffixLen]) {
            suffixLen++
        }

        // 构建 Patch 操作
        val ops = mutableListOf<PatchOp>()

        // 添加前缀 retain
        if (prefixLen > 0) {
            ops.add(PatchOp("retain", prefixLen))
        }

        // 添加中间删除
        val deleteLen = (oldLen - prefixLen) - suffixLen
        if (deleteLen > 0) {
            ops.add(PatchOp("delete", deleteLen))
        }

        // 添加中间插入
        val insertStart = prefixLen
        val insertLen = newLen - prefixLen - suffixLen
        if (insertLen > 0) {
            ops.add(PatchOp("insert", null, newText.substring(insertStart, insertStart + insertLen)))
        }

        // 添加后缀 retain
        if (suffixLen > 0) {
            ops.add(PatchOp("retain", suffixLen))
        }

        return optimizeOps(ops)
    }

    /**
     * 应用 Patch 操作列表到原始文本
     */
    fun applyPatchOps(baseText: String, ops: List<PatchOp>): String? {
        val result = StringBuilder()
        var oldIndex = 0
        val oldLen = baseText.length

        for (op in ops) {
            when (op.op) {
                "retain" -> {
                    val endIndex = oldIndex + (op.len ?: 0)
                    // A retain running past the base text makes the whole apply fail with null.
                    if (endIndex > oldLen) return null
                    result.append(baseText.substring(oldIndex, endIndex))
                    oldIndex = endIndex
                }
                "delete" -> {
                    // Delete skips base characters without copying them.
                    oldIndex += (op.len ?: 0)
                    if (oldIndex > oldLen) return null
                }
                "insert" -> {
                    // Insert does not move the cursor; unknown operation kinds are ignored.
                    result.append(op.text ?: "")
                }
            }
        }

        // 追加剩余未变更部分
        if (oldIndex < oldLen) {
            result.append(baseText.substring(oldIndex))
        }

        return result.toString()
    }

    /**
     * 估算 Patch 大小（字节）
     */
    fun estimatePatchSize(ops: List<PatchOp>): Int {
        var size = 0
        for (op in ops) {
            // Each operation costs a flat 8, plus its text length in characters for inserts; the
            // "aXc" example totals 8+8+10+8 = 34.
            size += when (op.op) {
                "retain" -> 8
                "delete" -> 8
                "insert" -> 8 + (op.text?.length ?: 0)
                else -> 8
            }
        }
        return size
    }

    /**
     * 将 Patch 操作转换为 JSON 字符串
     */
    fun toJson(ops: List<PatchOp>): String {
        return gson.toJson(ops)
    }

    /**
     * 从 JSON 字符串解析 Patch 操作
     */
    fun fromJson(json: String): List<PatchOp>? {
        return try {
            // The TypeToken carries the generic element type so Gson builds PatchOp elements.
            val type = object : TypeToken<List<PatchOp>>() {}.type
            gson.fromJson(json, type)
        } catch (e: Exception) {
            null
        }
    }
}
