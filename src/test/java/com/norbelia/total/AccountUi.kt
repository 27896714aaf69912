package com.norbelia.total

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import com.norbelia.text.Screen
import com.norbelia.text.activity.MainActivity
import com.norbelia.total.activity.AGLoginActivity
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.repository.AGUserRepository
import com.norbelia.total.utils.AGV2UserUtils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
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

    /** The login page, as the account page's sign-in card opens it for a signed-out user. */
    fun openLoginPage(): AGLoginActivity {
        openAccountPage()
        assertTrue(tap(s(R.string.please_login)))
        return Screen.follow() as AGLoginActivity
    }

    /** An account on the server with a password, signed in on the app as a finished sign-in leaves it. */
    fun signIn(phone: String = "13800000001", password: String = "secret1", email: String = "", vipExpiry: Long = 0): String {
        val token = Backend.withState {
            val user = Accounts.create(phone = phone, areaCode = "86", email = email)
            user.vipExpiry = vipExpiry
            Accounts.setPassword(user, password)
            Accounts.issueToken(user)
        }
        TokenManager.setToken(token)
        AGV2UserUtils.saveLoginParams(runBlocking { AGUserRepository().userInfo() }.data)
        return token
    }

    /** The semantics nodes of the topmost window that shows Compose content. */
    private fun nodes(): List<SemanticsNode> = Screen.windows().reversed()
        .map { w -> Screen.composeRoots(w).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) } }
        .firstOrNull { it.isNotEmpty() }.orEmpty()

    /** The topmost window's text fields, in screen order. */
    fun fields(): List<SemanticsNode> = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    /** Replaces the text of the [index]th field of the topmost window. */
    fun setField(index: Int, text: String) {
        fields()[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        Screen.idle()
    }

    /** Ticks the topmost window's unticked checkbox (the privacy agreement). */
    fun tickAgree() = toggle(ToggleableState.Off)

    /** Switches the topmost window's first switch or checkbox that is in [state]. */
    fun toggle(state: ToggleableState) {
        Screen.waitFor { nodes().any { it.config.getOrNull(SemanticsProperties.ToggleableState) == state } }
        val node = nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) == state }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        Screen.idle()
    }

    /** Presses [label] once the screen shows it enabled (after the pending recomposition). */
    fun tap(label: String): Boolean = Screen.waitFor { Screen.click(label) }

    /** Presses the last of the topmost window's nodes showing [label] (a button under a title of the same words). */
    fun tapLast(label: String): Boolean = Screen.waitFor {
        var n: SemanticsNode? = nodes().lastOrNull { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == label } }
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n?.config?.get(SemanticsActions.OnClick)?.action?.invoke() == true
    }.also { Screen.idle() }

    /** Whether the topmost window shows an image described as [label]. */
    fun described(label: String): Boolean =
        nodes().any { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label) }

    /** Types [text] into the field labelled [field] once the screen shows it. */
    fun enter(field: String, text: String): Boolean = Screen.waitFor { Screen.type(field, text) }

    /** Scrolls the topmost window's list down until [label] shows; true when it does. */
    fun scrollTo(label: String): Boolean {
        repeat(20) {
            if (Screen.texts().contains(label)) return true
            val list = nodes().firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null } ?: return false
            list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f)
            Screen.idle()
        }
        return Screen.texts().contains(label)
    }

    /** The server's user with [phone]. */
    fun user(phone: String) = Backend.withState { Accounts.users.values.first { it.phone == phone } }
}
