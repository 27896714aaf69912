package com.norbelia.text.bean

/**
 * ColorLightDark
 *
 * @param colorTitle 标题默认颜色
 * @param colorBg 背景默认颜色
 * @param colorFg 前景默认颜色
 * @param projectColorRes 项目颜色
 * @param contextColorRes 上下文颜色
 * @param linkColorRes 链接颜色
 * @param doneColorRes 完成颜色
 * @param dateColorRes 日期颜色
 * @param prioAColorRes 优先级A颜色
 * @param prioBColorRes 优先级B颜色
 * @param prioCColorRes 优先级C颜色
 * @param prioDColorRes 优先级D颜色
 * @param prioEColorRes 优先级E颜色
 * @param prioRestColorRes 其他优先级颜色
 */
data class ColorLightDark(
    val colorTitle: Int,
    val colorBg: Int,
    val colorFg: Int,
    val projectColorRes: Int,
    val contextColorRes: Int,
    val linkColorRes: Int,
    val doneColorRes: Int,
    val dateColorRes: Int,
    val prioAColorRes: Int,
    val prioBColorRes: Int,
    val prioCColorRes: Int,
    val prioDColorRes: Int,
    val prioEColorRes: Int,
    val prioRestColorRes: Int
)
