/*
 * Hosts up to four entry tiles, each shown only when its ApiConstant.INIT_* flag is set. The tiles
 * open a reader through BYConfig, a task list through DyAdApi, KuaiShowActivity, or IBXSdk.
 * onCreate runs initView to style DyAdApi and set tile visibility, then initData to set up the
 * YunBaoSdk floating button and the click listeners. A device identifier is cached in default MMKV
 * under "oaid" and created through SystemUtils only when it is missing. Two tiles ask for
 * confirmation once, and each remembers the answer in its own MMKV boolean.
 */
package com.norbelia.total.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.aiyingli.ibxmodule.IBXSdk
import com.norbelia.total.R
import com.norbelia.total.common.ApiConstant
import com.norbelia.total.utils.SystemUtils
import com.norbelia.total.view.round.RoundRelativeLayout
import com.beiyinapp.novelsdk.BYConfig
import com.duoyou.task.openapi.DyAdApi
import com.lxj.xpopup.XPopup
import com.tencent.mmkv.MMKV
import com.xiaoyun.yunbao.YunBaoSdk

class EntertainmentActivity : AnGuoBaseActivity() {

    private val TAG: String = "EntertainmentActivity"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_entertainment)
        initView()
        initData()
    }


    private fun initView() {
        // The title bar colour and title are set on the DyAdApi singleton here, before
        // showDuoLiangSdk calls jumpAdList on it.
        DyAdApi.getDyAdApi().setTitleBarColor(R.color.color_main);
        DyAdApi.getDyAdApi().setTitle(getString(R.string.play_game_get_money));

        findViewById<RoundRelativeLayout>(R.id.rvAEBook).visibility =
            if (ApiConstant.INIT_BOOK_ZHUIFANG) {
                View.VISIBLE
            } else {
                View.GONE
            }
        findViewById<RoundRelativeLayout>(R.id.rvAEGetMoney).visibility =
            if (ApiConstant.INIT_DUOLIANG) {
                View.VISIBLE
            } else {
                View.GONE
            }

        findViewById<RoundRelativeLayout>(R.id.rvAEVideo).visibility =
            if (ApiConstant.INIT_YUNBAO) {
                View.VISIBLE
            } else {
                View.GONE
            }

        findViewById<RoundRelativeLayout>(R.id.rvPlayAppgetMoney).visibility =
            if (ApiConstant.INIT_AIBIANXIAN) {
                View.VISIBLE
            } else {
                View.GONE
            }

    }

    override fun onDestroy() {
        super.onDestroy()

        // The floating button is only shown in initData when INIT_YUNBAO is set, so it is only
        // dismissed under the same flag.
        if (ApiConstant.INIT_YUNBAO)
            YunBaoSdk.getInstance().dismissSuspendButton()
    }

    private fun initData() {
        // initActivity and initSetting run before showSuspendButton. The button is then placed at
        // x 100 and 300 pixels above the display's bottom edge, so on a 1920-pixel-high display it
        // sits at y 1620.
        if (ApiConstant.INIT_YUNBAO) {
            val yunBaoSdk = YunBaoSdk.getInstance()
            yunBaoSdk.initActivity(this)
            // This is a read-or-create step. A missing or empty value is replaced by
            // SystemUtils.getUniqueIdentificationCode and saved, so later reads here and in the
            // show methods reuse the same value.
            var phone = MMKV.defaultMMKV().decodeString("oaid")
            if (TextUtils.isEmpty(phone)) {
                phone = SystemUtils
                    .getUniqueIdentificationCode(this)
                MMKV.defaultMMKV().encode("oaid", phone)
            }
            YunBaoSdk.getInstance().initSetting(this@EntertainmentActivity, phone)
            val display = windowManager.defaultDisplay
            val width = display.width
            val height = display.height
            YunBaoSdk.getInstance().showSuspendButton(this, 100, height - 300)
        }

        findViewById<RoundRelativeLayout>(R.id.rvAEBook).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                BYConfig.openReader()
            }
        })

        findViewById<RoundRelativeLayout>(R.id.rvAEGetMoney).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {

                // decodeBool returns false for a key that was never written, so the first tap
                // shows an XPopup confirm dialog. Only confirming stores true and opens the list.
                // Dismissing leaves the flag unset, so the dialog appears again on the next tap.
                if (!MMKV.defaultMMKV().decodeBool("isShowDuoLiangSdk")) {
                    val popupMenu =
                        XPopup.Builder(this@EntertainmentActivity)
                            .asConfirm(
                                getString(R.string.prompt),
                                getString(R.string.get_money_1),
                            ) {
                                MMKV.defaultMMKV().encode("isShowDuoLiangSdk", true)
                                showDuoLiangSdk()
                            }
                    popupMenu.show()
                } else {
                    showDuoLiangSdk()
                }
            }
        })

        findViewById<RoundRelativeLayout>(R.id.rvAEVideo).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(Intent(this@EntertainmentActivity, KuaiShowActivity::class.java))
            }
        })



        findViewById<RoundRelativeLayout>(R.id.rvPlayAppgetMoney).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // This is the same one-time confirmation as the rvAEGetMoney tile, but under its
                // own MMKV key, so each tile must be confirmed separately.
                if (!MMKV.defaultMMKV().decodeBool("isShowAiBianXianSdk")) {
                    val popupMenu =
                        XPopup.Builder(this@EntertainmentActivity).asConfirm(
                            getString(R.string.prompt),
                            getString(R.string.get_money_1),
                        ) {
                            MMKV.defaultMMKV().encode("isShowAiBianXianSdk", true)
                            showAiBianXianSdk()
                        }
                    popupMenu.show()
                } else {
                    showAiBianXianSdk()
                }
            }
        })
    }

    /**
     * 爱边线
     */
    fun showAiBianXianSdk() {

        // This repeats the identifier read-or-create from initData. That way the tile still gets
        // an identifier when INIT_YUNBAO is off and initData never stored one.
        var oaidString = MMKV
            .defaultMMKV()
            .decodeString("oaid")
        if (TextUtils.isEmpty(oaidString)) {
            oaidString = SystemUtils
                .getUniqueIdentificationCode(this)
            MMKV.defaultMMKV().encode("oaid", oaidString)
        }

        // APP_INFOS must already be loaded when this tile is tapped, because !! throws a
        // NullPointerException if it is null.
        var AIBIANXIAM_APP_ID = ApiConstant.APP_INFOS!!.aibianxian_app_id
        var AIBIANXIAN_APP_SECRET = ApiConstant.APP_INFOS!!.aibianxian_app_secret

        // IBXSdk is initialised with the application context, the id and secret from APP_INFOS,
        // and the cached identifier. After that, start receives this activity.
        val ibxSdk: IBXSdk =
            IBXSdk.getInstance().init(
                application,
                AIBIANXIAM_APP_ID,
                AIBIANXIAN_APP_SECRET,
                oaidString
            )
        ibxSdk.start(this);
    }

    /**
     * 多量
     */
    fun showDuoLiangSdk() {
        var oaidString = MMKV
            .defaultMMKV()
            .decodeString("oaid")
        if (TextUtils.isEmpty(oaidString)) {
            oaidString = SystemUtils
                .getUniqueIdentificationCode(this)
            MMKV.defaultMMKV().encode("oaid", oaidString)
        }

        DyAdApi.getDyAdApi().jumpAdList(this, oaidString, 0)
    }
}
