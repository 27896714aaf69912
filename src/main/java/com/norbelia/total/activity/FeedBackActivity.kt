/*
 * Collects user feedback. onCreate themes the toolbar, then initData fills buttons with the app
 * version name, the device model and the Android version. feedback_click trims both input fields
 * and checks content length, empty content and contact length, in that order. It shows a toast and
 * stops at the first failure. Otherwise it disables the pressed view and passes both texts and the
 * view to FeedbackClickTask on a new thread.
 */
package com.norbelia.total.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.widget.Toolbar

import com.norbelia.total.R
import com.norbelia.total.utils.PhoneUtil
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.utils.ToastUtils
import com.norbelia.total.utils.ToolbarUtils

class FeedBackActivity : AnGuoBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back)

        val toolbar: Toolbar = findViewById<Toolbar>(R.id.toolbar)
        StatusBarUtil.initStatusBar(this, false, R.color.color_main)
        ToolbarUtils.setToolbar(this, R.string.feed_back, toolbar)
        toolbar.setBackgroundColor(resources.getColor(R.color.color_main))


        this.initData()
    }

    private fun initData() {

        // 显示应用版本
        try {
            val pkName = this.packageName
            // getPackageInfo with flag 0 asks for no extra data. If the package is not found,
            // NameNotFoundException is caught and the version_not_fond string is shown instead.
            val versionName = this.packageManager.getPackageInfo(pkName, 0).versionName
            val tvAppVersion = findViewById<Button>(R.id.tvAppVersion)
            tvAppVersion.text = versionName
        } catch (e: PackageManager.NameNotFoundException) {
            findViewById<Button>(R.id.tvAppVersion).setText(R.string.version_not_fond)
            e.printStackTrace()
        }

        findViewById<Button>(R.id.tvAppModel).text = PhoneUtil.getMobileModel(this)
        findViewById<Button>(R.id.tvAndroidVersion).text = PhoneUtil.getSystemVersion()


    }

    /**
     * The view passed in is the control that is disabled below and handed to FeedbackClickTask.
     */
    fun feedback_click(view: View) {


        val content: String = findViewById<EditText>(R.id.feedback_content_edit).text.toString()
        val textStrip: String = content.trim()
        val contact: String = findViewById<EditText>(R.id.feedback_contact_edit).text.toString()
        val contactText: String = contact.trim()


        // Up to 1000 characters pass and more are rejected; the contact check's >= rule makes 100
        // contact characters fail. Length is measured after trimming.
        if (textStrip.length > 1000) {
            ToastUtils.showShort(R.string.feed_word_more_1000)
            return
        }

        // 提交内容不能为空
        if (TextUtils.isEmpty(textStrip)) {
            ToastUtils.showShort(getString(R.string.feed_text_not_allow_empty))
            return
        }

        // 联系方式不能超过100字
        if (contactText.length >= 100) {
            ToastUtils.showShort(getString(R.string.contact_more_100))
            return
        }

        // 标记当前的button不可点击
        view.isEnabled = false
        view.isClickable = false

        val t: Thread = Thread(FeedbackClickTask(this, textStrip, contactText, view))
        t.start()
    }


}
