/*
 * Starts settings pages and the action-order page. Each public opener hands its page class to
 * open, which builds an explicit Intent and starts it from whatever Context it is given.
 * enterActionOrderActivity requires an Activity and carries the format id as an extra.
 */
package com.norbelia.text.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.annotation.IdRes
import com.norbelia.text.activity.ActionOrderActivity
import com.norbelia.text.activity.setting.ColorSettingActivity
import com.norbelia.text.activity.setting.EditModeSettingActivity
import com.norbelia.text.activity.setting.GeneralSettingActivity
import com.norbelia.text.activity.setting.LookModeSettingActivity
import com.norbelia.text.activity.setting.MarkDownSettingActivity
import com.norbelia.text.activity.setting.OnlyTextSettingActivity
import com.norbelia.text.activity.setting.OtherSettingActivity
import com.norbelia.text.activity.setting.TodoTextSettingActivity

/**
 * Opens the editor's settings pages, each by an explicit Intent from the caller's Context.
 */
object PageUtils {

    /**
     * The eight openers differ only in the class they pass to open, so none of them puts any extra
     * on the Intent.
     */
    fun openGeneralSettingActivity(context: Context) = open(context, GeneralSettingActivity::class.java)

    fun openOtherSettingActivity(context: Context) = open(context, OtherSettingActivity::class.java)

    fun openColorSettingActivity(context: Context) = open(context, ColorSettingActivity::class.java)

    fun openEditModeSettingActivity(context: Context) = open(context, EditModeSettingActivity::class.java)

    fun openLookModeSettingActivity(context: Context) = open(context, LookModeSettingActivity::class.java)

    fun openMarkDownSettingActivity(context: Context) = open(context, MarkDownSettingActivity::class.java)

    fun openTodoSettingActivity(context: Context) = open(context, TodoTextSettingActivity::class.java)

    fun openOnlyTextSettingActivity(context: Context) = open(context, OnlyTextSettingActivity::class.java)

    /**
     * The action-order page for one file format; [formatId] is its menu id
     * (R.id.action_format_markdown, _todotxt or _plaintext).
     */
    fun enterActionOrderActivity(activity: Activity, @IdRes formatId: Int) {
        // This method takes an Activity rather than any Context, so it never adds
        // FLAG_ACTIVITY_NEW_TASK and the page joins the caller's task. formatId goes under
        // EXTRA_FORMAT_ID unchecked, so any int reaches the page.
        activity.startActivity(
            Intent(activity, ActionOrderActivity::class.java)
                .putExtra(ActionOrderActivity.EXTRA_FORMAT_ID, formatId)
        )
    }

    /**
     * If page is not an activity the system can resolve, startActivity throws
     * ActivityNotFoundException; nothing here catches it.
     */
    private fun open(context: Context, page: Class<*>) {
        val intent = Intent(context, page)
        // A non-activity context (e.g. the application) needs its own task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
