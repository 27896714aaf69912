/*
 * Shows an app icon. Every constructor chains to the three-argument one, which gets a drawable
 * from AppIconUtils.getAppIcon with the view's context and sets it as the image, so the icon is
 * set once when the view is constructed.
 */
package com.norbelia.total.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.norbelia.total.utils.AppIconUtils

/**
 * App 图标显示控件
 */
open class AppIconImageView : AppCompatImageView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }


    /**
     * 初始化
     */
    private fun initView() {


        val drawable = AppIconUtils
            .getAppIcon(context)
        setImageDrawable(drawable)
    }
}
