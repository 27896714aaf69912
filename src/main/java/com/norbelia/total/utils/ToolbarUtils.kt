/*
 * Installs a Toolbar as the activity's support action bar and sets up its up button. The titleId
 * and title-less overloads both pass into the String version, which does all the work.
 */
package com.norbelia.total.utils

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

object ToolbarUtils {
    fun setToolbar(activity: AppCompatActivity, title: String, toolBar: Toolbar, showBack: Boolean = true) {
        // An empty title keeps the title the toolbar already has, which is how the title-less
        // overload leaves it alone.
        if (!TextUtils.isEmpty(title)) {
            toolBar.title = title
        }
        activity.setSupportActionBar(toolBar)
        if(showBack){
            activity.supportActionBar?.setHomeButtonEnabled(true)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // Tapping the navigation icon runs the activity's back handling.
            toolBar.setNavigationOnClickListener {
                activity.onBackPressed()
            }
        }else{
            activity.supportActionBar?.setHomeButtonEnabled(false)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }


    fun setToolbar(activity: AppCompatActivity, mToolBar: Toolbar, showBack: Boolean = true) {
       setToolbar(activity, "", mToolBar, showBack)
    }

    fun setToolbar(activity: AppCompatActivity, titleId: Int, mToolBar: Toolbar, showBack: Boolean = true) {
        val title = activity.getString(titleId)
        ToolbarUtils.setToolbar(activity, title, mToolBar, showBack)
    }
}
