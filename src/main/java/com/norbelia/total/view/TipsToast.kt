/*
 * Shows short centered tip messages with an optional title, using the custom tips layout instead
 * of the standard toast view. Every makeText overload ends in the title/text version, which
 * inflates the layout, binds the title and message views, picks the message size and sets gravity
 * and duration. The showTips overloads keep one shared instance in mToast and create it only on
 * the first call. After that, each call shows it and rewrites the title visibility and texts on
 * the views it already holds.
 */
package com.norbelia.total.view

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.norbelia.total.R

class TipsToast(var context: Context) : Toast(context) {

    var tips_title: TextView? = null
    var tips_msg: TextView? = null

    /**
     * Works only on an instance whose view was set by makeText, because it looks up the message
     * view inside that layout; a bare instance throws.
     */
    override fun setText(s: CharSequence) {
        if (view == null) {
            throw RuntimeException(
                "This Toast was not created with Toast.makeText()"

            )
        }
        val tv = view!!.findViewById<View>(R.id.tips_msg) as TextView
        tv.text = s

    }

    companion object {

        const val Net_Error = 0

        const val Severce_Error = 1

        /**
         * Stays null until the first showTips call; after that, every showTips call reuses it.
         */
        var mToast: TipsToast? = null


        fun makeText(

            context: Context, title: CharSequence?,
            text: CharSequence?, duration: Int
        ): TipsToast {
            val result = TipsToast(context)

            val inflate = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val v = inflate.inflate(R.layout.toast_tips_layout, null)
            result.tips_title = v.findViewById<View>(R.id.tips_title) as TextView
            result.tips_msg = v.findViewById<View>(R.id.tips_msg) as TextView
            result.tips_title!!.text = title
            result.tips_msg!!.text = text
            // A non-empty title shrinks the message to 14sp; otherwise it is 15sp. For example,
            // title "" gives 15f. Since the shared toast is built once, it keeps the size from its
            // first call.
            val size = if (title != null && !TextUtils.isEmpty(title.toString())) 14f else 15f
            result.tips_msg!!.textSize = size
            result.view = v
            result.setGravity(Gravity.CENTER, 0, 0)
            result.duration = duration

            return result
        }


        fun showTips(context: Context?, msgText: String?) {
            showTips(context, null, msgText)
        }

        fun showTips(context: Context?, titleText: String?, msgText: String?) {

            if (context == null) {
                return
            }

            // A single shared toast is reused; later calls only update its texts
            if (mToast == null) {

                // The application context is used so the long-lived shared toast does not keep the
                // calling activity alive.
                mToast = makeText(
                    context.applicationContext,
                    titleText, msgText, LENGTH_SHORT
                )
            }


            with(mToast!!) {
                show()
                // Both null and "" hide the title row, so a titled call followed by an untitled
                // one collapses it again.
                tips_title!!.visibility = if (TextUtils.isEmpty(titleText)) View.GONE else View.VISIBLE
                tips_title!!.text = titleText
                tips_msg!!.text = msgText
            }
        }

        fun showTips(
            context: Context?,
            msgResId: Int
        ) {
            // A title id of 0 means there is no title.
            showTips(context, 0, msgResId)
        }

        fun showTips(
            context: Context?,
            titleResId: Int,
            msgResId: Int
        ) {

            if (context == null) {
                return
            }

            if (mToast == null) {
                mToast = makeText(
                    context.applicationContext,
                    titleResId,
                    msgResId,
                    LENGTH_SHORT
                )

            }

            with(mToast!!) {
                show()
                // 0 is treated as no title, and setText is skipped because 0 is not a valid
                // resource id.
                tips_title!!.visibility = if (titleResId == 0) View.GONE else View.VISIBLE
                if (titleResId != 0) {
                    tips_title!!.setText(titleResId)
                }
                tips_msg!!.setText(msgResId)
            }


        }

        fun makeText(
            context: Context,
            text: CharSequence?,
            duration: Int
        ): TipsToast {
            return makeText(context, null, text, duration)
        }

        fun makeText(
            context: Context, title_resId: Int, resId: Int,
            duration: Int
        ): TipsToast {
            return makeText(
                context, if (title_resId == 0) "" else context.resources
                    .getText(title_resId),
                context.resources.getText(resId), duration
            )
        }


        fun makeText(
            context: Context, resId: Int, duration: Int
        ): TipsToast {
            return makeText(context, 0, resId, duration)
        }
    }

}
