package com.norbelia.total

import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import com.norbelia.text.Screen
import com.norbelia.text.activity.MainActivity
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.repository.AGUserRepository
import com.norbelia.total.utils.AGV2UserUtils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import server.Accounts
import server.Backend

/** The account tests' steps: the way into the account page, sign-in set up through the server, the form's parts. */
object AccountUi {
    fun s(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

    /** A later run of the program (privacy agreed) on its "More" page, the account page. */
    fun openAccountPage(): MainActivity {
        MMKV.defaultMMKV().encode("agree_privacy", true)
        val main = Screen.launch(MainActivity::class.java)
        main._bottomNav.selectedItemId = com.norbelia.text.R.id.nav_more
        Screen.idle()
        return main
    }

    /** An account on the server with a password, signed in on the app as a finished sign-in leaves it. */
    fun signIn(phone: String = "13800000001", password: String = "secret1"): String {
        val token = Backend.withState {
            val user = Accounts.create(phone = phone, areaCode = "86")
            Accounts.setPassword(user, password)
            Accounts.issueToken(user)
        }
        TokenManager.setToken(token)
        AGV2UserUtils.saveLoginParams(runBlocking { AGUserRepository().userInfo() }.data)
        return token
    }

    private fun nodes(): List<SemanticsNode> = Screen.windows().reversed()
        .filterIsInstance<ViewRootForTest>()
        .firstOrNull { root -> root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).isNotEmpty() }
        ?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false).orEmpty()

    /** The topmost window's text fields, in screen order. */
    fun fields(): List<SemanticsNode> = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    /** Replaces the text of the [index]th field of the topmost window. */
    fun setField(index: Int, text: String) {
        fields()[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        Screen.idle()
    }

    /** Ticks the topmost window's unticked checkbox (the privacy agreement). */
    fun tickAgree() {
        val box = nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.Off }
        box.config[SemanticsActions.OnClick].action!!.invoke()
        Screen.idle()
    }

    fun rootView(): View = Screen.windows().last()
}
