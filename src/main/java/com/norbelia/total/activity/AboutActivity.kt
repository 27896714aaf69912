/*
 * Shows the app's About screen. onCreate colours the toolbar and status bar, prints the version
 * name, and wires each SettingItemCheckableView row to a SettingUtils or PrivacyUserAgreementUtils
 * call that receives this activity. The entertainment row is shown only when
 * AnGuoParams.getNetParamsByAlias() is true and at least one of the four ApiConstant.INIT_* flags
 * is set. All setup happens in onCreate, and the row listeners only forward the activity to those
 * helpers.
 */
package com.norbelia.total.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.R
import com.norbelia.total.common.ApiConstant
import com.norbelia.total.utils.PrivacyUserAgreementUtils
import com.norbelia.total.utils.SettingUtils
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.view.SettingItemCheckableView
import com.xuexiang.xupdate.utils.UpdateUtils

class AboutActivity : AnGuoBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setBackgroundColor(resources.getColor(R.color.color_main))
        StatusBarUtil.initStatusBar(this, true, R.color.color_main)
        ToolbarUtils.setToolbar(this, R.string.about, toolbar)

        // 判断游戏赚钱显示隐藏
        var rbinit: SettingItemCheckableView =
            findViewById<SettingItemCheckableView>(R.id.mSiCEntertainment)

        // Both conditions must hold. For example, if the alias check returns false, the row stays
        // hidden even when INIT_YUNBAO is true. If the check returns true but all four flags are
        // false, the row is also hidden. GONE, unlike INVISIBLE, also frees the row's space in the
        // layout.
        if (AnGuoParams.getNetParamsByAlias() && (ApiConstant.INIT_BOOK_ZHUIFANG
                    || ApiConstant.INIT_DUOLIANG
                    || ApiConstant.INIT_YUNBAO
                    || ApiConstant.INIT_AIBIANXIAN)
        ) {
            rbinit.setVisibility(View.VISIBLE)
        } else {
            rbinit.setVisibility(View.GONE)
        }


        // current_version is used as a format pattern, and the version name from UpdateUtils fills
        // its placeholder.
        findViewById<TextView>(R.id.mTvVersionCode).setText(
            String.format(
                getString(R.string.current_version),
                UpdateUtils.getVersionName(this)
            )
        )
        findViewById<SettingItemCheckableView>(R.id.mSiCGicePraise).setOnItemClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                SettingUtils.fiveStar(this@AboutActivity)
            }
        })
        findViewById<SettingItemCheckableView>(R.id.mSiCFeedBack).setOnItemClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                SettingUtils.feedBack(this@AboutActivity)
            }
        })
        findViewById<SettingItemCheckableView>(R.id.mSiCPocicy).setOnItemClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                PrivacyUserAgreementUtils.openPrivacyPolicy(this@AboutActivity)
            }
        })
        findViewById<SettingItemCheckableView>(R.id.mSiCUserAgree).setOnItemClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                PrivacyUserAgreementUtils.openUserAgreement(this@AboutActivity)
            }
        })

        // This listener is attached whatever visibility was chosen above. A GONE row cannot be
        // tapped, so the listener fires only when the row is shown.
        findViewById<SettingItemCheckableView>(R.id.mSiCEntertainment).setOnItemClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                SettingUtils.openEntertainmen(this@AboutActivity)
            }
        })


    }

}
