package com.norbelia.total.utils

import android.content.Context
import kotlin.random.Random

/**
 * 字符串相关
 */
object AGStringUtils {

    /**
     *
     * @param context 上下文
     * @param str 固定key，只截取前面，拼接随机数生成R.string.key
     * @param start 随机数开始位置
     * @param end 随机数结束位置
     *
     * @code
     * @example 例如key1，以及对应strings;
     *
     * <string name="key1">看似寻常最奇崛</string>
     *
     * <string name="key2">成如容易却艰辛</string>
     *
     * <string name="key3">飘飘何所似</string>
     *
     * getRandomStr(context, "key"，1，3):将随机获取["看似寻常最奇崛","成如容易却艰辛","飘飘何所似"]其中之一
     *
     */
    fun getRandomStr(
        context: Context,
        str: String,
        start: Int = 1,
        end: Int = 10
    ): String {
        // nextInt(end) gives 0..end-1, so the suffix spans start..start+end-1. The defaults give
        // 1..10, and start=2, end=3 gives 2..4.
        val randomValue = Random.nextInt(end) + start
        // A name with no matching string makes getIdentifier return 0, and getString then throws
        // Resources.NotFoundException.
        return context.getString(
            context.resources.getIdentifier(
                "$str$randomValue",
                "string",
                context.packageName
            )
        )
    }
}
