/*
 * Builds the account screen as a single LazyColumn: an optional header, then either a user card or
 * a login prompt, then several groups of AGAboutBean rows drawn by AGSettingsItem, caller-supplied
 * rows, and a version footer. Login state is held in isLoginState and loginParamsState. Both are
 * seeded from AGV2UserUtils and updated again on every ON_RESUME, after a login succeeds and after
 * a logout is confirmed. networkParamsState holds AdminParams, which are taken from the caller,
 * from AnGuoParams or from AGViewModel, and they decide whether the help row appears. The row
 * lists are rebuilt each time the LazyColumn content runs, so any change to these states changes
 * which rows are shown.
 */
package com.norbelia.total.activity.ui.screen

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.norbelia.total.AGBase
import com.norbelia.total.AnGuo
import com.norbelia.total.R
import com.norbelia.total.activity.AGAboutActivity
import com.norbelia.total.activity.AGAccountAndSafeActivity
import com.norbelia.total.activity.AGLanguageComposeActivity
import com.norbelia.total.activity.AGThemeComposeActivity
import com.norbelia.total.activity.ui.item.AGSettingsItem
import com.norbelia.total.bean.AGAboutBean
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.LoginFailedStatus
import com.norbelia.total.config.AGConstant
import com.norbelia.total.compose.weight.NetworkImage
import com.norbelia.total.dialog.AGDialogPack
import com.norbelia.total.dialog.YesOrNoDialogCallback
import com.norbelia.total.utils.AGLoginManager
import com.norbelia.total.utils.AGPageUtils
import com.norbelia.total.utils.AGScanUtils
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AGWebPageUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.AppIconUtils
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.bean.LoginCallback
import com.norbelia.total.utils.PrivacyUserAgreementUtils
import com.norbelia.total.utils.UmUtils
import com.norbelia.total.viewmodel.AGUserViewModel
import com.norbelia.total.viewmodel.AGViewModel

private const val TAG = "AGMyAccountScreen"

/**
 * 帐号页面组合函数
 * @param modifier 修饰符
 * @param params 管理员参数，用于控制部分功能项的显示（例如帮助）。
 *               为null时从AnGuoParams获取，仍为空则通过网络获取。
 * @param userViewModel 用户ViewModel实例，如果为null则通过ViewModelProvider获取
 * @param anGuoViewModel 安过ViewModel实例，如果为null则通过ViewModelProvider获取
 * @param headerTitle 设置分区的标题，为null时使用默认标题
 * @param extraSettings 其他配置项，为空则不显示
 * @param headTopContent 头部顶部内容，位置位于登录页面上方
 * @param appendLazyListScope 追加到列表末尾（版本信息之前）的内容
 * @param inSplitView 为true且未提供headTopContent时，在顶部显示应用品牌卡片
 * @param detailContent 自定义设置内容，提供时代替extraSettings显示在分区标题下
 */
@Composable
fun AGMyAccountScreen(
    modifier: Modifier = Modifier,
    params: AdminParams? = null,
    userViewModel: AGUserViewModel? = null,
    anGuoViewModel: AGViewModel? = null,
    headerTitle: String? = null,
    extraSettings: List<AGAboutBean> = emptyList(),
    headTopContent: (@Composable () -> Unit)? = null,
    appendLazyListScope: (LazyListScope.() -> Unit)? = null,
    inSplitView: Boolean = false,
    detailContent: (@Composable () -> Unit)? = null,
) {
    // 获取当前Context
    val context = LocalContext.current
    // 尝试获取Activity实例
    // 可能通过直接类型转换 (context as? Activity) 或通过ContextWrapper的baseContext属性获取
    val activity = context as? Activity
        ?: (context as? ContextWrapper)?.baseContext as? Activity

    // 获取ViewModelProvider所有者，优先使用context，如果不是则使用activity
    val viewModelStoreOwner = (context as? ViewModelStoreOwner) ?: (activity as? ViewModelStoreOwner)

    // 获取ViewModel实例，优先使用传入的参数，否则通过ViewModelProvider创建
    val finalUserViewModel = userViewModel ?: viewModelStoreOwner?.let { owner ->
        try {
            // ViewModelProvider.get returns the instance already kept in the owner's
            // ViewModelStore, or creates one there. The screen therefore shares the same
            // AGUserViewModel as other code using the same owner. Any Throwable during lookup
            // gives null, and every later use is null-safe, so the screen still renders from
            // loginParamsState alone.
            ViewModelProvider(owner).get(AGUserViewModel::class.java)
        } catch (_: Throwable) {
            null
        }
    }
    // When this ends up null, the remote fetch in the LaunchedEffect is skipped. In that case
    // networkParamsState keeps the cached or default AdminParams.
    val finalAnGuoViewModel = anGuoViewModel ?: viewModelStoreOwner?.let { owner ->
        try {
            ViewModelProvider(owner).get(AGViewModel::class.java)
        } catch (_: Throwable) {
            null
        }
    }

    // 从ViewModel获取用户LiveData并转换为Compose状态
    val userLiveData = finalUserViewModel?.userLiveData
    // observeAsState starts from the LiveData's current value, which may be null. While it is
    // null, userInfo falls back to loginParamsState.
    val userInfoState = userLiveData?.observeAsState()

    // 登录参数状态，用于触发界面重绘
    val loginParamsState = remember { mutableStateOf(AGV2UserUtils.getLoginParams()) }

    // 登录状态，用于触发界面重绘
    val isLoginState = remember { mutableStateOf(AGV2UserUtils.isLogin()) }
    // 网络参数状态，用于触发界面重绘
    val networkParamsState = remember {
        // remember evaluates this only on first composition, so a later change to params does not
        // reach the state. finalNetworkParams reads params directly whenever it is non-null, which
        // covers that case.
        mutableStateOf(params ?: AnGuoParams.getNetWorkParams() ?: AdminParams())
    }

    // 获取当前组件的生命周期持有者
    val lifecycleOwner = LocalLifecycleOwner.current

    // 监听生命周期事件，当页面恢复时刷新登录状态和参数
    DisposableEffect(lifecycleOwner) {
        // 创建生命周期观察者，监听ON_RESUME事件
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // 当页面恢复时，同步登录状态和参数
                isLoginState.value = AGV2UserUtils.isLogin()
                // On every resume, the login flag and cached login params are re-read, so logging
                // in or out on another screen shows up when the user returns here.
                loginParamsState.value = AGV2UserUtils.getLoginParams()
                // This runs after the local states are updated. Any refreshed user data then
                // arrives through userInfoState, not through a return value.
                finalUserViewModel?.refreshUserInfo()
            }
        }
        // 将观察者添加到生命周期持有者中
        lifecycleOwner.lifecycle.addObserver(observer)

        // 当组件销毁时，从生命周期持有者中移除观察者
        onDispose {
            // Removing the observer when the effect leaves composition, or when lifecycleOwner
            // changes, stops it from writing into state that no longer belongs to a live screen.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // 异步获取网络参数
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once each time the screen enters composition. It only fetches
        // when the caller gave no params; otherwise params is used as-is.
        if (params == null) {
            // 如果外部没有提供params，从AnGuoParams获取或远程获取
            val cachedParams = AnGuoParams.getNetWorkParams()
            // A cached value wins and no network call is made.
            if (cachedParams != null) {
                networkParamsState.value = cachedParams
            } else {
                // On success, the result is stored in AnGuoParams first so later screens hit the
                // cache, then it is pushed into state to recompose. The failure lambda is empty,
                // so on failure the state keeps its initial value.
                finalAnGuoViewModel?.getNetWorkParams({
                    AnGuoParams.setParams(it)
                    networkParamsState.value = it
                }, {})
            }
        }
    }

    // 使用外部提供的params或内部获取的参数
    val finalNetworkParams = params ?: networkParamsState.value

    // 确定用户信息和登录状态，优先使用LiveData中的数据，如果为空则使用loginParamsState中的数据
    val userInfo = userInfoState?.value ?: loginParamsState.value
    // Both conditions must hold. With the flag true but no LiveData value and no login params, the
    // prompt is shown. After logout sets the flag false, the prompt is shown even if the LiveData
    // still holds the old user.
    val isUserLogin = isLoginState.value && userInfo != null

    // 登录处理逻辑
    val executeLoginFlow = {
        // 尝试获取FragmentActivity实例
        val fragmentActivity = (context as? FragmentActivity)
            ?: (activity as? FragmentActivity)
        // 如果获取到了FragmentActivity，使用AGLoginManager执行登录
        if (fragmentActivity != null) {
            // The success path updates the local states directly, so the card switches to
            // LoginPage right away instead of waiting for the next resume.
            val loginCallback = object : LoginCallback {
                override fun onSuccess(userInfo: AGV2UserInfo) {
                    isLoginState.value = true
                    loginParamsState.value = AGV2UserUtils.getLoginParams()

                    // 登录成功后刷新用户信息，更新 LiveData 数据源
                    finalUserViewModel?.refreshUserInfo()
                }

                // Failure leaves both states untouched, so the login prompt stays on screen.
                override fun onFailure(status: LoginFailedStatus) {
                    // 登录失败，状态保持不变
                }
            }
            // This path needs a FragmentActivity. The fallback below has no callback, so in that
            // case the screen only notices a login on the next ON_RESUME.
            AGLoginManager.with(fragmentActivity).callback(loginCallback).execute()
        } else {
            // 如果无法获取FragmentActivity，则使用AGLoginManager的默认登录方法
            AGLoginManager.login(context)
        }
    }

    // Rows appear in this order: header, login or user card, first group, custom section, second
    // group, third group, appended items, then the version footer.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {

        // headTopContent takes precedence. The brand card appears only when headTopContent is null
        // and inSplitView is true.
        if (headTopContent != null) {
            // 提供了headTopContent时显示在登录卡片上方
            item {
                headTopContent()
            }
        } else if (inSplitView) {
            // 未提供headTopContent时显示应用品牌卡片
            item {
                AppBrandHeaderCard(context)
            }
        }

        // isUserLogin already implies userInfo is non-null. The extra null check lets userInfo be
        // smart-cast for LoginPage.
        item {
            // 根据登录状态显示不同的页面
            if (isUserLogin && userInfo != null) {
                // 已登录，显示登录页面
                LoginPage(userInfo)
            } else {
                // 未登录，显示登录引导页面
                ComposePleaseLoginPage(onLogin = executeLoginFlow)
            }
        }

        // This is the first group. The VIP and AI rows depend on AnGuo flags, while the gift
        // exchange row is always added.
        val items = ArrayList<AGAboutBean>()
        if (AnGuo.isShowVip()) {
            items.add(
                AGAboutBean(
                    context.getString(R.string.open_vip),
                    R.mipmap.vip,
                    { AGSettingPageUtils.openVip(context) }
                ))
        }
        if (AnGuo.isShowAi()) {
            items.add(
                AGAboutBean(
                    context.getString(R.string.ai),
                    R.mipmap.ai,
                    { AGSettingPageUtils.openAI(context) }
                ))
        }
        items.add(
            AGAboutBean(
                context.getString(R.string.exchange_gifts),
                R.mipmap.gift,
                { AGSettingPageUtils.openIntegral(context) }
            ))
        // Each group is preceded by the same 30dp spacer, which is the only visual separation
        // between groups.
        item {
            Spacer(modifier = Modifier.height(30.dp))
        }
        // Rows are emitted by index without keys, so the list identifies them by position within
        // this items block.
        items(items.size){
            AGSettingsItem(data = items[it])
        }

        // detailContent replaces extraSettings entirely; when both are given, extraSettings is
        // ignored. In this branch the header is drawn only if headerTitle is non-null, while the
        // extraSettings branch falls back to a default title.
        if (detailContent != null) {
            item {
                if (headerTitle != null) {
                    AccountSectionHeader(headerTitle)
                }
                detailContent()
            }
        } else if (extraSettings.isNotEmpty()) {
            item {
                AccountSectionHeader(headerTitle ?: stringResource(R.string.account_section_app_settings))
            }

            // Nothing is emitted here when extraSettings is empty, because the enclosing check
            // skips the header as well.
            items(extraSettings.size){
                AGSettingsItem(data = extraSettings[it])
            }
        }

        // This is the second group: feedback always, help only when enabled by params, praise
        // depending on the device check, and share always.
        val settingItems = ArrayList<AGAboutBean>()
        settingItems.add(
            AGAboutBean(
                context.getString(R.string.feed_back),
                R.mipmap.feedback,
                {
                    // This callback is only used when the user is not yet logged in. It opens the
                    // feedback list once login completes.
                    val loginCallback = object : LoginCallback {
                        override fun onSuccess(userInfo: AGV2UserInfo) {
                            val feedbackActivity = (context as? FragmentActivity) ?: (activity as? FragmentActivity)
                            feedbackActivity?.let { AGPageUtils.feedBackList(it) }
                        }

                        // Only SWITCH_SUCCESS is treated like a successful login and opens
                        // feedback. Every other status ends the tap without navigation.
                        override fun onFailure(status: LoginFailedStatus) {
                            when (status) {
                                LoginFailedStatus.SHOW_LOGIN_DIALOG -> {}
                                LoginFailedStatus.SWITCH_SUCCESS -> {
                                    val feedbackActivity = (context as? FragmentActivity) ?: (activity as? FragmentActivity)
                                    feedbackActivity?.let { AGPageUtils.feedBackList(it) }
                                }

                                LoginFailedStatus.SWITCH_FAILED -> {
                                }

                                LoginFailedStatus.CUSTOM_LOGIN -> {
                                }

                                else -> {}
                            }
                        }
                    }

                    // 尝试获取FragmentActivity实例，优先使用直接获取的activity，否则从Context中获取
                    val fragmentActivity = (context as? FragmentActivity) ?: (activity as? FragmentActivity)
                    // 如果获取到了FragmentActivity
                    fragmentActivity?.let { fragmentAct ->
                        // 检查用户是否已登录
                        if (AGV2UserUtils.isLogin()) {
                            // This reads the live login status from AGV2UserUtils, not
                            // isLoginState. If no FragmentActivity can be found, the tap does
                            // nothing at all.
                            AGPageUtils.feedBackList(fragmentAct)
                        } else {
                            // 用户未登录，使用AGLoginManager执行登录
                            AGLoginManager.with(fragmentAct).callback(loginCallback).execute()
                        }
                    }
                }
            ))
        // Only the exact value 1 shows the help row. Any other value, including whatever a default
        // AdminParams holds, hides it.
        if (finalNetworkParams.openHelp == 1) {
            settingItems.add(
                AGAboutBean(
                    context.getString(R.string.help),
                    R.mipmap.help,
                    { AGWebPageUtils.openFullH5Activity(context, AGConstant.getHelpUrl(context)) }
                ))
        }
        // The praise row is hidden only when isHuaWei() or isHonor() is true and the version code
        // is 1 or lower. For example, on such a device it is hidden at version code 1 and shown at
        // 2; on other devices it is always shown. The version code is read from AGBase.mContext,
        // not from the composable's context.
        if (!(UmUtils.isHuaWei() || UmUtils.isHonor()) || AppUtils.getVersionCode(
                AGBase.mContext
            ) > 1
        ) {
            settingItems.add(
                AGAboutBean(
                    context.getString(R.string.praise_us),
                    R.mipmap.good,
                    { AGSettingPageUtils.goMarket(context) }
                ))
        }
        settingItems.add(
            AGAboutBean(
                context.getString(R.string.share_app),
                R.mipmap.share_dark,
                {
                    // Sharing needs an Activity. If none was resolved from the context, the tap is
                    // ignored.
                    activity?.let { nonNullActivity ->
                        AGSettingPageUtils.shareMyApp(nonNullActivity)
                    }
                }
            ))
        item {
            Spacer(modifier = Modifier.height(30.dp))
        }
        items(settingItems.size){
            AGSettingsItem(data = settingItems[it])
        }

        // This is the third group. Language and theme rows are always added, then login-only,
        // market-dependent and debug-only rows, then about, and sign out last.
        val settingItems2 = ArrayList<AGAboutBean>()
        settingItems2.add(
            AGAboutBean(
                context.getString(R.string.language_settings),
                R.mipmap.language,
                { context.startActivity(Intent(context, AGLanguageComposeActivity::class.java)) }
            ))
        settingItems2.add(
            AGAboutBean(
                context.getString(R.string.theme_settings),
                R.mipmap.theme,
                { context.startActivity(Intent(context, AGThemeComposeActivity::class.java)) }
            ))
        // These three rows appear only while isUserLogin is true, so they disappear in the same
        // recomposition that a logout triggers.
        if (isUserLogin) {
            settingItems2.add(
                AGAboutBean(
                    context.getString(R.string.account_and_safe),
                    R.mipmap.account_and_safe,
                    { context.startActivity(Intent(context, AGAccountAndSafeActivity::class.java)) }
                ))
            settingItems2.add(
                AGAboutBean(
                    context.getString(R.string.ag_scan_entry_title),
                    R.drawable.ic_scan_white,
                    {
                        // This unwraps at most one ContextWrapper level to find a
                        // FragmentActivity. If none is found, the scan is silently skipped.
                        val activityContext = context as? FragmentActivity
                            ?: (context as? ContextWrapper)?.baseContext as? FragmentActivity
                        if (activityContext != null) {
                            AGScanUtils.startScan(activityContext)
                        }
                    }
                ))
            settingItems2.add(
                AGAboutBean(
                    context.getString(R.string.ag_scan_my_qrcode),
                    R.drawable.ic_my_qrcode,
                    {
                        val activityContext = context as? FragmentActivity
                            ?: (context as? ContextWrapper)?.baseContext as? FragmentActivity
                        if (activityContext != null) {
                            AGScanUtils.showAccountQRCode(activityContext)
                        }
                    }
                ))
        }
        // These three rows are omitted whenever UmUtils.isGoogle() returns true.
        if (!UmUtils.isGoogle()) {
            settingItems2.add(
                AGAboutBean(
                    context.getString(R.string.personalized_settings),
                    R.mipmap.setting_1,
                    { AGSettingPageUtils.openPersonalizedSetting(context) }
                ))
            settingItems2.add(
                AGAboutBean(
                    context.getString(
                        R.string.personal_information_collection_list
                    ),
                    R.mipmap.poilcy,
                    {
                        // The two policy rows differ only in their title and in the key passed to
                        // openPrivacyPolicy.
                        PrivacyUserAgreementUtils.openPrivacyPolicy(
                            context,
                            "person"
                        )
                    }
                ))
            settingItems2.add(
                AGAboutBean(
                    context.getString(
                        R.string.third_party_information_sharing_list
                    ),
                    R.mipmap.poilcy,
                    {
                        PrivacyUserAgreementUtils.openPrivacyPolicy(
                            context,
                            "sdk"
                        )
                    }
                ))
        }
        settingItems2.add(
            AGAboutBean(
                context.getString(R.string.about_us),
                R.mipmap.about,
                { context.startActivity(Intent(context, AGAboutActivity::class.java)) }
            ))
        // These rows exist only when AGBase.mDebug is set.
        if (AGBase.mDebug) {
            settingItems2.add(
                AGAboutBean(
                    context.getString(R.string.network_debug),
                    R.mipmap.network,
                    { AGPageUtils.openNetworkMonitor(context) }
                ))
            settingItems2.add(
                AGAboutBean(
                    context.getString(R.string.switch_server_env),
                    R.mipmap.network,
                    {
                        // The environment dialog needs a plain Activity, not a FragmentActivity.
                        // It uses the same one-level unwrap as the scan rows.
                        val activityContext = context as? Activity
                            ?: (context as? ContextWrapper)?.baseContext as? Activity
                        if (activityContext != null) {
                            AnGuo.showEnvSwitchDialog(activityContext)
                        }
                    }
                ))
        }
        // The sign-out row is added last in the group, so it always sits at the bottom of the
        // settings list.
        if (isUserLogin) {
            settingItems2.add(
                AGAboutBean(
                    context.getString(R.string.sign_out),
                    R.mipmap.logout,
                    {
                        // 显示退出登录确认对话框
                        AGDialogPack.showYesOrNoDialog(
                            context,
                            R.mipmap.logout,
                            context.getString(R.string.logout),
                            context.getString(R.string.confirm_to_logout),
                            callback = object : YesOrNoDialogCallback {
                                // The local states are cleared right after the ViewModel logout.
                                // Because isUserLogin needs isLoginState, the screen switches to
                                // the login prompt and drops the login-only rows immediately.
                                override fun onYes(dialog: DialogFragment?) {
                                    // 执行退出登录并清理用户信息
                                    finalUserViewModel?.logout(context)
                                    isLoginState.value = false
                                    loginParamsState.value = null
                                }

                                override fun onNo(dialog: DialogFragment?) {}
                            }
                        )
                    },
                    0.75f
                ))
        }

        item {
            Spacer(modifier = Modifier.height(30.dp))
        }
        items(settingItems2.size){
            AGSettingsItem(data = settingItems2[it])
        }

        // The caller's items are added into this same LazyListScope, so they land after the third
        // group and before the version footer.
        appendLazyListScope?.invoke(this)

        item {
            // remember keeps these from being re-read on every recomposition of this item.
            val appName = remember { AppUtils.getAppName(context) }
            val versionName = remember { AppUtils.getVersionName(context) }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 48.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With versionName "1.2.0" the text reads "<appName> v1.2.0". An empty versionName
                // shows only the app name.
                val versionText = if (versionName.isNotEmpty()) {
                    "$appName v$versionName"
                } else {
                    appName
                }
                Text(
                    text = versionText,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }
}

/**
 * 已登录时显示的用户信息卡片，点击进入个人信息页面
 * @param userInfo 当前登录用户的信息
 */
@Composable
fun LoginPage(userInfo: AGV2UserInfo) {
    // Shows the logged-in user's avatar, nickname, VIP badge and phone. Tapping the card opens the
    // personal information page, while tapping the badge opens the VIP page.
    val context = LocalContext.current
    // clip comes before clickable, so the touch ripple follows the same 20dp rounded corners as
    // the card shape.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .clip(RoundedCornerShape(20.dp))
            .clickable { AGSettingPageUtils.openPersonInformation(context) },
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Surface(
                modifier = Modifier.size(62.dp),
                shape = CircleShape,
                shadowElevation = 3.dp,
                border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary.copy(alpha = 0.25f))
            ) {
                NetworkImage(
                    userInfo.avatar,
                    stringResource(R.string.person_avatar),
                    Modifier
                        .fillMaxSize()
                        .clip(CircleShape)
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // TextUtils.isEmpty treats both null and "" as empty, and either case shows
                    // the default nickname string.
                    val nickname = if (TextUtils.isEmpty(userInfo.nickname)) {
                        stringResource(R.string.nick_name_default)
                    } else {
                        userInfo.nickname
                    }
                    // The custom nickname color from getNickNameColor is used only for VIP users;
                    // everyone else gets the theme's onSurface color.
                    Text(
                        text = nickname,
                        style = MaterialTheme.typography.titleMedium,
                        color = if (userInfo.isVip()) {
                            Color(userInfo.getNickNameColor())
                        } else {
                            MaterialTheme.colorScheme.onSurface
                        },
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // This modifier is shared by all three badge variants. Its own clickable
                    // handles taps on the badge instead of the card's click.
                    val vipModifier = Modifier
                        .size(24.dp)
                        .clickable { AGPageUtils.openVip(context) }
                    // 永久会员、会员和非会员显示不同的标识
                    if (userInfo.isPermanentVIP()) {
                        // The permanent check comes first, so a user for whom both isPermanentVIP
                        // and isVip are true gets the permanent badge.
                        Image(
                            painter = painterResource(R.mipmap.vip),
                            contentDescription = stringResource(R.string.permanent_vip),
                            modifier = vipModifier
                        )
                    } else if (userInfo.isVip()) {
                        Image(
                            painter = painterResource(R.mipmap.vip_yellow),
                            contentDescription = stringResource(R.string.vip),
                            modifier = vipModifier
                        )
                    } else {
                        Image(
                            painter = painterResource(R.mipmap.vip_black),
                            contentDescription = stringResource(R.string.open_vip),
                            modifier = vipModifier
                        )
                    }
                }
                Spacer(modifier = Modifier.height(4.dp))
                // The formatted phone is shown when it is non-empty; otherwise the personal
                // information label is shown.
                Text(
                    text = userInfo.getFormatPhone().ifEmpty { stringResource(R.string.persion_infomation) },
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f)
                )
            }
            // The scan button depends on the live AGV2UserUtils status, not on the userInfo passed
            // in.
            if (AGV2UserUtils.isLogin()) {
                IconButton(
                    onClick = {
                        val activityContext = context as? FragmentActivity
                            ?: (context as? ContextWrapper)?.baseContext as? FragmentActivity
                        if (activityContext != null) {
                            AGScanUtils.startScan(activityContext)
                        }
                    },
                    modifier = Modifier.size(36.dp)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_scan_white),
                        contentDescription = stringResource(R.string.ag_scan_entry_title),
                        tint = MaterialTheme.colorScheme.primary
                    )
                }
            }
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                imageVector = Icons.Default.ChevronRight,
                contentDescription = stringResource(R.string.persion_infomation),
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
            )
        }
    }
}

/**
 * 未登录时显示的登录引导卡片
 * @param modifier 修饰符
 * @param onLogin 点击时的登录处理，为null时使用AGLoginManager的默认登录
 */
@Composable
fun ComposePleaseLoginPage(
    modifier: Modifier = Modifier,
    onLogin: (() -> Unit)? = null
) {
    // Shows the login prompt card with the app icon; tapping anywhere on the card starts login.
    val context = LocalContext.current
    // Unlike the footer in AGMyAccountScreen, the app name is not remembered and is read on every
    // recomposition.
    val appName = AppUtils.getAppName(context)
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .clip(RoundedCornerShape(20.dp))
            .clickable {
                // Callers that pass onLogin, such as AGMyAccountScreen, get their own flow with
                // state updates. Otherwise the default login is used, with no callback.
                if (onLogin != null) {
                    onLogin()
                } else {
                    AGLoginManager.login(context)
                }
            },
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Surface(
                modifier = Modifier.size(60.dp),
                shape = RoundedCornerShape(16.dp),
                color = MaterialTheme.colorScheme.surface,
                shadowElevation = 3.dp
            ) {
                AppIconUtils.AppIconImage(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(6.dp),
                    contentDescription = appName
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.please_login),
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.login_enjoy_benefits),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f)
                )
            }
            Surface(
                modifier = Modifier.padding(start = 8.dp),
                shape = RoundedCornerShape(20.dp),
                color = MaterialTheme.colorScheme.primary
            ) {
                Icon(
                    imageVector = Icons.Default.ChevronRight,
                    contentDescription = null,
                    modifier = Modifier.padding(6.dp),
                    tint = MaterialTheme.colorScheme.onPrimary
                )
            }
        }
    }
}

/**
 * 显示我的页面的顶部标志
 */
@Composable
private fun AppBrandHeaderCard(context: Context) {
    // Both values are read on every recomposition because nothing remembers them.
    val appName = AppUtils.getAppName(context)
    val versionName = AppUtils.getVersionName(context)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Surface(
            modifier = Modifier.size(38.dp),
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f)
        ) {
            AppIconUtils.AppIconImage(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(5.dp),
                contentDescription = appName
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = appName,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold
            )
            // The version line is skipped entirely when versionName is empty, leaving only the app
            // name.
            if (versionName.isNotEmpty()) {
                Text(
                    text = "v$versionName",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.65f)
                )
            }
        }
    }
}

/**
 * 我的页面的列表头组件
 * @param title 组件标题，用于显示在列表头部的文字
 */
@Composable
internal fun AccountSectionHeader(title: String) {
    // The 20dp start padding lines the title up with the screen's settings rows; the top padding
    // separates it from the previous group.
    Text(
        text = title,
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.85f),
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(start = 20.dp, top = 20.dp, bottom = 6.dp)
    )
}

/**
 * 只传入管理员参数和用户ViewModel的重载函数
 */
@Composable
fun AGMyAccountScreen(
    params: AdminParams,
    userViewModel: AGUserViewModel
) {
    // Delegates with every other argument at its default. The empty extraSettings matches the
    // default, so the custom section is not shown.
    AGMyAccountScreen(
        params = params,
        userViewModel = userViewModel,
        extraSettings = emptyList()
    )
}

/**
 * Any call to this function throws UnsupportedOperationException, whatever arguments are passed;
 * none of its parameters are read.
 */
@Deprecated(
    message = "使用不带Triple参数的ComposePleaseLoginPage函数",
    replaceWith = ReplaceWith("ComposePleaseLoginPage(modifier, onLogin)")
)
fun ComposePleaseLoginPage(
    launcherAndLoginSuccess: Triple<ActivityResultLauncher<Intent>?, ((AGV2UserInfo) -> Unit)?, ((LoginFailedStatus) -> Unit)?>? = null,
    modifier: Modifier = Modifier,
    onLogin: (() -> Unit)? = null
) {
    // 此函数已废弃，仅为向后兼容保留
    throw UnsupportedOperationException("此方法已废弃，请使用不带Triple参数的ComposePleaseLoginPage")
}
