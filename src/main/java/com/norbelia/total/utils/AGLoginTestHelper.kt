package com.norbelia.total.utils

import androidx.lifecycle.lifecycleScope
import com.norbelia.total.AGBase
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig
import com.norbelia.total.repository.AGBottomRepository
import com.norbelia.total.repository.AGUserRepository
import com.hjq.toast.Toaster
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sign-in shortcuts of the login page for the test environment only (a debug build or the test
 * server): the test server signs a phone number in without a code.
 */
object AGLoginTestHelper {

    /** A debug build, or a base URL of the test server ("t-go"). */
    fun isTestEnvironment(): Boolean {
        return AGBase.mDebug || ServerUrlConfig.overrideGoBaseUrl.contains("t-go")
    }

    /** An 11-digit mobile number starting with 13 that is unlikely to exist yet. */
    fun generateRandomPhone(): String {
        return "13" + (1..9).joinToString("") { Random.nextInt(0, 10).toString() }
    }

    /**
     * Signs [phone] in on the test server, stores the token and the user, then calls
     * onLoginSuccess; a failure is shown as a toast.
     */
    fun directLogin(activity: AGBaseActivity, phone: String, onLoginSuccess: () -> Unit) {
        if (!isTestEnvironment()) return
        activity.showLoading()
        activity.lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) { AGBottomRepository().testLogin(phone) }
                if (response.code != 20000) {
                    Toaster.show(response.message)
                    return@launch
                }
                TokenManager.setToken(response.data.token)
                val info = withContext(Dispatchers.IO) { AGUserRepository().userInfo() }
                if (info.code == 20000) AGV2UserUtils.saveLoginParams(info.data)
                onLoginSuccess()
            } catch (e: Exception) {
                Toaster.show(e.message)
            } finally {
                activity.dismissLoading()
            }
        }
    }
}
