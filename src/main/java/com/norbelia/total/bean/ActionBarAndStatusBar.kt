package com.norbelia.total.bean

/**
 * Each value selects one status bar and action bar arrangement.
 */
enum class ActionBarAndStatusBar {
    // 全屏显示
    FullScreen,

    // 不带ActionBar的沉浸式状态栏
    NoActionBar,

    // 带ActionBar的沉浸式状态栏
    ActionMainBar,

    // 白色背景带ActionBar的沉浸式状态栏
    WhiteActionBar,

    // 白色背景自动匹配不带ActionBar的沉浸式状态栏
    AppWhiteNoActionBar,

    // 使用通用的自定义ActionBar的沉浸式状态栏
    AGAppBar,

    // 不使用沉浸式状态栏
    None,

    // 返回ActionBar
    CommonBackBar,

    // 只有沉浸式状态栏，页面自带 Toolbar
    JustStatusBar,
}
