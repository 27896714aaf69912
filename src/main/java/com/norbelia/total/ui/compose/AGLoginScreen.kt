/*
 * Builds the Compose login screen and hands onLoginSuccess to each login path it offers: test
 * login, one-key login, WeChat native login, phone or email login, QQ and QR scan. Three
 * remembered flags drive a staged entrance. The outer column appears first, the brand card 300 ms
 * later, and the button group 200 ms after that. A shared isAgree state, bound to the privacy
 * checkbox at the bottom, decides two things for the one-key, WeChat and QQ buttons: whether they
 * log in at once, or first open AGBottomDialogUtils.showAgreeAndLogin with the same login as its
 * onAgree callback. Server-side login goes through AGThirtyViewModel.loginOrGetInfo, called with a
 * type string and the credentials each provider returns, while loginByUVerify wraps the one-key
 * path in the activity's loading indicator.
 */
package com.norbelia.total.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.Text
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.ui.WECHAT_BG_COLOR
import com.norbelia.total.ui.compose.components.AGOneKeyLoginButton
import com.norbelia.total.ui.compose.components.AGTestLoginCard
import com.norbelia.total.utils.AGBottomDialogUtils
import com.norbelia.total.utils.AGLoginTestHelper
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.AGScanUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.AppIconUtils
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.QQLoginUtils
import com.norbelia.total.viewmodel.AGThirtyViewModel
import com.hjq.toast.Toaster
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import kotlinx.coroutines.delay
import org.json.JSONObject
import unnamed.AGLoginButton
import unnamed.PrivacyPolicyCheckbox

/**
 * Tag passed to LL.e and LL.w inside the QQ listener callbacks.
 */
private const val TAG = "AGLoginScreen"

/**
 * The modifier applies only to the outer gradient Box. The activity is used to close the screen,
 * as the context for every login helper, and as the owner of the loading indicator. The model
 * supplies isSupportOneKeyLogin and the login calls. onLoginSuccess is never called during
 * composition, only from login callbacks.
 */
@Composable
fun AGLoginScreen(model: AGThirtyViewModel, modifier: Modifier = Modifier, activity: AGBaseActivity, onLoginSuccess: () -> Unit) {
    // 控制各元素的显示/隐藏动画
    val isVisible = remember { mutableStateOf(false) }
    // isVisible gates the whole column, isLogoVisible the brand card and isButtonsVisible the
    // button group. All three start false, so the first frame shows only the gradient background.
    val isLogoVisible = remember { mutableStateOf(false) }
    val isButtonsVisible = remember { mutableStateOf(false) }

    // 启动动画序列
    LaunchedEffect(true) {
        // 背景和主要容器先显示
        isVisible.value = true

        // 短暂延迟后显示Logo
        delay(300)
        // The logo flag flips 300 ms after the container starts its entrance. The key true never
        // changes, so the sequence runs once each time the screen enters composition, and it is
        // cancelled if the screen leaves before it finishes.
        isLogoVisible.value = true

        // 再次延迟后显示按钮
        delay(200)
        // The delays are sequential, so the buttons appear 500 ms after start, which is 200 ms
        // after the logo.
        isButtonsVisible.value = true
    }

    // 隐私协议同意状态
    val isAgree = remember { mutableStateOf(false) }

    // isAgree, declared above, is the single agreement state. The checkbox at the bottom receives
    // it as a MutableState, and each guarded login reads its value when clicked, not when
    // composed. The background gradient runs from the theme background to the same colour at 95%
    // alpha.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        MaterialTheme.colorScheme.background,
                        MaterialTheme.colorScheme.background.copy(alpha = 0.95f),
                    )
                )
            )
    ) {
        // Status bar, navigation bar and keyboard insets are applied before BoxWithConstraints
        // measures. As a result, maxHeight below is the height left after them, and it shrinks
        // when the keyboard opens.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .imePadding()
        ) {
            // 获取最大高度用于动态调整布局
            val maxHeight = maxHeight

            // 可滚动的内容区域，最小高度为屏幕最大高度
            val scrollState = rememberScrollState()
            // The whole content fades in while sliding up from half its own height below its final
            // place: an 800 px tall column starts 400 px lower. The exit only fades, and isVisible
            // is never set back to false in this screen.
            AnimatedVisibility(
                visible = isVisible.value,
                enter = fadeIn() + slideInVertically(
                    initialOffsetY = { it / 2 },
                    animationSpec = spring(stiffness = Spring.StiffnessLow)
                ),
                exit = fadeOut()
            ) {
                // heightIn(min = maxHeight) before verticalScroll makes the column at least as
                // tall as the visible area. On tall screens, SpaceBetween then pushes the privacy
                // checkbox to the bottom; when content is taller than maxHeight, the column
                // scrolls instead. The padding is applied inside the scroll container, so it
                // scrolls with the content.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = maxHeight)
                        .verticalScroll(scrollState)
                        .padding(horizontal = 20.dp, vertical = 4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.SpaceBetween
                ) {

                    // 顶部返回按钮
                    Column(
                        modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {

                        // Keeps the close button at the start edge, above the brand card.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 4.dp, vertical = 2.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // Closing finishes the hosting activity directly and does not call
                            // onLoginSuccess.
                            IconButton(
                                onClick = { activity.finish() },
                                modifier = Modifier
                                    .size(38.dp)
                                    .shadow(2.dp, CircleShape)
                                    .background(MaterialTheme.colorScheme.surface, CircleShape)
                            ) {
                                Icon(
                                    imageVector = Icons.Filled.Close,
                                    contentDescription = null,
                                    modifier = Modifier.size(20.dp),
                                    tint = MaterialTheme.colorScheme.onSurface
                                )
                            }
                        }

                        Spacer(modifier = Modifier.height(2.dp))

                        // 应用标识和品牌信息
                        AnimatedVisibility(
                            visible = isLogoVisible.value,
                            enter = fadeIn() + slideInVertically(
                                initialOffsetY = { -it / 2 },
                                animationSpec = spring(
                                    stiffness = Spring.StiffnessLow
                                )
                            )
                        ) {
                            // The brand card slides down from above (a negative offset of half its
                            // height) and fades in once isLogoVisible turns true, 300 ms after the
                            // container.
                            Card(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp, vertical = 4.dp),
                                shape = RoundedCornerShape(20.dp),
                                backgroundColor = MaterialTheme.colorScheme.surface,
                                elevation = 3.dp
                            ) {
                                Column(
                                    modifier = Modifier
                                        .padding(horizontal = 16.dp, vertical = 16.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    verticalArrangement = Arrangement.Center
                                ) {
                                    // The app name is read again on every recomposition of this
                                    // card; only the icon below is cached.
                                    val appName = AppUtils.getAppName(activity)
                                    // The icon lookup is remembered per activity instance. A null
                                    // result falls back to the bundled R.mipmap.app, which Coil's
                                    // painter loads as a resource id.
                                    val appIcon = remember(activity) { AppIconUtils.getAppIcon(activity) }

                                    // 应用图标
                                    Image(
                                        painter = rememberAsyncImagePainter(appIcon ?: R.mipmap.app),
                                        contentDescription = appName,
                                        modifier = Modifier
                                            .size(76.dp)
                                            .clip(RoundedCornerShape(18.dp))
                                            .shadow(6.dp, RoundedCornerShape(18.dp))
                                    )
                                    Spacer(modifier = Modifier.height(10.dp))

                                    // 应用名称
                                    Text(
                                        text = appName,
                                        color = MaterialTheme.colorScheme.onSurface,
                                        fontSize = 22.sp,
                                        fontWeight = FontWeight.Bold
                                    )

                                    // 应用描述（如果有）
                                    val appDesc = AnGuoParams.getNetWorkParams()?.app_desc ?: ""
                                    // A null result from getNetWorkParams() and an empty app_desc
                                    // both end as an empty string, so in either case neither the
                                    // description nor its 6 dp spacer is drawn.
                                    if (appDesc.isNotEmpty()) {
                                        Spacer(modifier = Modifier.height(6.dp))
                                        Text(
                                            text = appDesc,
                                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Normal
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // In the outer SpaceBetween column, each child counts as its own slot, spacers
                    // included. Any leftover height is split equally between neighbouring
                    // children, so this 6 dp is only the minimum gap between the card and the
                    // buttons.
                    Spacer(modifier = Modifier.height(6.dp))

                    // 登录按钮组
                    AnimatedVisibility(
                        visible = isButtonsVisible.value,
                        enter = fadeIn() + slideInVertically(
                            initialOffsetY = { it / 3 },
                            animationSpec = spring(
                                stiffness = Spring.StiffnessLow
                            )
                        )
                    ) {
                        // Both support checks use remember without keys. They run once, when the
                        // button group first enters composition after isButtonsVisible turns true,
                        // and later recompositions reuse the first result.
                        val supportNativeLogin = remember { AGLoginUtils.isSupportWechatNativeLogin(activity) }
                        val supportQQ = remember { AGLoginUtils.isSupportQQLogin() }

                        // spacedBy(10.dp) puts a fixed 10 dp gap between consecutive children: the
                        // test card, each login button, the divider row and the icon row. The
                        // explicit Spacers below add to that gap instead of replacing it.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            // 测试登录入口
                            if (AGLoginTestHelper.isTestEnvironment()) {
                                // The test card is composed only when isTestEnvironment() returns
                                // true. Both entries call directLogin with the same activity and
                                // success callback and differ only in the phone number: the VIP
                                // entry passes a fixed literal, and the normal entry passes a
                                // value from generateRandomPhone().
                                AGTestLoginCard(
                                    onVipLoginClick = {
                                        AGLoginTestHelper.directLogin(
                                            activity = activity,
                                            phone = "13000000000",

                                            onLoginSuccess = onLoginSuccess
                                        )
                                    },
                                    onNormalLoginClick = {
                                        AGLoginTestHelper.directLogin(
                                            activity = activity,
                                            phone = AGLoginTestHelper.generateRandomPhone(),

                                            onLoginSuccess = onLoginSuccess
                                        )
                                    }
                                )
                            }

                            // U-Verify 一键登录按钮
                            if (model.isSupportOneKeyLogin.value) {
                                // Shown only when model.isSupportOneKeyLogin.value is true. If
                                // isAgree is already true, a click starts loginByUVerify at once.
                                // Otherwise the bottom dialog receives the isAgree state and the
                                // same loginByUVerify call as onAgree, so the login is started
                                // from the dialog rather than from this click.
                                AGOneKeyLoginButton(
                                    text = stringResource(R.string.local_one_key_login_desc),
                                    iconRes = R.mipmap.phone_white,
                                    buttonColor = MaterialTheme.colorScheme.primary,
                                    onClick = {
                                        if (isAgree.value) {
                                            loginByUVerify(model, activity, onLoginSuccess)
                                        } else {
                                            AGBottomDialogUtils.showAgreeAndLogin(
                                                isAgree = isAgree,
                                                onAgree = { loginByUVerify(model, activity, onLoginSuccess) }
                                            )
                                        }
                                    }
                                )
                            }

                            // 微信登录
                            if (supportNativeLogin) {
                                // Uses the same agree-or-dialog branch as the one-key button. Both
                                // branches call AGLoginUtils.loginWechatNative with a lambda that
                                // forwards to onLoginSuccess, and the button is composed only when
                                // supportNativeLogin was true at first composition.
                                AGLoginButton(
                                    text = stringResource(R.string.wechat_one_key_login),
                                    iconRes = R.mipmap.wechat_white,
                                    buttonColor = WECHAT_BG_COLOR,
                                    onClick = {
                                        if (isAgree.value) {
                                            AGLoginUtils.loginWechatNative(activity) { onLoginSuccess() }
                                        } else {
                                            AGBottomDialogUtils.showAgreeAndLogin(
                                                isAgree = isAgree,
                                                onAgree = { AGLoginUtils.loginWechatNative(activity) { onLoginSuccess() } }
                                            )
                                        }
                                    }
                                )
                            }

                            // 手机号登录按钮
                            AGLoginButton(
                                text = stringResource(R.string.phone_or_email_login),
                                iconRes = R.mipmap.phone_white,
                                buttonColor = MaterialTheme.colorScheme.secondary,
                                onClick = { AGLoginUtils.login(activity, { onLoginSuccess() }, isAgree.value) }
                            )

                            // The phone or email button above is always composed and has no dialog
                            // branch. It passes the current isAgree value to AGLoginUtils.login
                            // along with the success callback, leaving the agreement handling to
                            // that call.
                            Spacer(modifier = Modifier.height(6.dp))

                            // 添加"其他登录方式"分隔符
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 24.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center
                            ) {

                                // The two weight(1f) lines share equally the row width left after
                                // the label and the 24 dp side padding, which keeps the label
                                // centred. For example, 300 dp available and an 80 dp label (its
                                // 20 dp padding included) gives two 110 dp lines.
                                Box(
                                    modifier = Modifier
                                        .weight(1f)
                                        .height(0.6.dp)
                                        .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.15f))
                                )

                                Text(
                                    text = stringResource(R.string.other_login_ways),
                                    modifier = Modifier.padding(horizontal = 10.dp),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    fontSize = 12.sp
                                )

                                Box(
                                    modifier = Modifier
                                        .weight(1f)
                                        .height(0.6.dp)
                                        .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.15f))
                                )
                            }

                            Spacer(modifier = Modifier.height(4.dp))

                            // 快捷登录图标行
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center
                            ) {
                                // QQ登录
                                if (supportQQ) {
                                    // Composed only when supportQQ was true at first composition
                                    // of the button group. The colour is a fixed literal, not a
                                    // theme colour.
                                    Box(
                                        modifier = Modifier
                                            .size(44.dp)
                                            .shadow(2.dp, CircleShape)
                                            .background(Color(0xFF24A4F7), CircleShape)
                                            .clickable {
                                                // A new listener is built on each click, before the
                                                // agreement check. The direct call and the deferred
                                                // onAgree call therefore hand the same object to
                                                // QQLoginUtils.loginQQ.
                                                val qqiUiListener = object : IUiListener {
                                                    override fun onComplete(p0: Any?) {
                                                        val jsonObject = p0 as JSONObject
                                                        // A non-zero ret ends the flow after LL.e, with no
                                                        // toast, no model call and no success callback.
                                                        if (jsonObject.getInt("ret") != 0) {
                                                            LL.e(TAG, "login qq failed")
                                                            return
                                                        }
                                                        // openid and access_token from the QQ response, plus
                                                        // the app id from AGLoginUtils.getQQAppId, go to
                                                        // loginOrGetInfo under the type "qq". The last
                                                        // argument, where loginByUVerify passes its token,
                                                        // is null here.
                                                        val openId = jsonObject.getString("openid")
                                                        val token = jsonObject.getString("access_token")
                                                        val appId = AGLoginUtils.getQQAppId()
                                                        model.loginOrGetInfo(
                                                            activity,
                                                            "qq",
                                                            null,
                                                            openId,
                                                            token,
                                                            appId,
                                                            null
                                                        ) { onLoginSuccess() }
                                                    }

                                                    // The same errorDetail that goes to LL.e is shown
                                                    // through Toaster. p0?.errorDetail is null when p0
                                                    // is null.
                                                    override fun onError(p0: UiError?) {
                                                        LL.e(TAG, "onError " + p0?.errorDetail)
                                                        Toaster.show(p0?.errorDetail)
                                                    }

                                                    // On cancel, the login_cancel_qq string resource is
                                                    // shown, and no model call or success callback
                                                    // follows.
                                                    override fun onCancel() {
                                                        LL.e(TAG, "onCancel")
                                                        Toaster.show(R.string.login_cancel_qq)
                                                    }

                                                    override fun onWarning(p0: Int) {
                                                        LL.w(TAG, "onWarning$p0")
                                                    }

                                                }
                                                if (isAgree.value) {
                                                    QQLoginUtils.loginQQ(activity, qqiUiListener)
                                                } else {
                                                    AGBottomDialogUtils.showAgreeAndLogin(
                                                        isAgree = isAgree,
                                                        onAgree = { QQLoginUtils.loginQQ(activity, qqiUiListener) }
                                                    )
                                                }
                                            }, contentAlignment = Alignment.Center
                                    ) {
                                        Image(
                                            painter = painterResource(R.mipmap.qq_white),
                                            contentDescription = "QQ",
                                            modifier = Modifier.size(24.dp)
                                        )
                                    }
                                    // This 24 dp gap is composed only together with the QQ button,
                                    // so when QQ is unsupported the scan button sits alone in the
                                    // centre of the row.
                                    Spacer(modifier = Modifier.width(24.dp))
                                }

                                // 扫码登录
                                Box(
                                    modifier = Modifier
                                        .size(44.dp)
                                        .shadow(2.dp, CircleShape)
                                        .background(Color(0xFF5E60CE), CircleShape)
                                        .clickable {
                                            // Scan login forwards to onLoginSuccess from the
                                            // callback of AGScanUtils.showLoginQRCode; this screen
                                            // does nothing else with the result.
                                            AGScanUtils.showLoginQRCode(activity) {
                                                onLoginSuccess()
                                            }
                                        },
                                    contentAlignment = Alignment.Center
                                ) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_scan_white),
                                        contentDescription = "Scan",
                                        modifier = Modifier.size(22.dp),
                                        tint = Color.White
                                    )
                                }

                            }
                        }
                    }

                    // 底部间距
                    Spacer(modifier = Modifier.height(10.dp))

                    // The checkbox receives isAgree itself rather than its value. It shares the
                    // one state that every agreement check above reads when its button is clicked.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp, bottom = 12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // 隐私协议勾选框
                        PrivacyPolicyCheckbox(
                            agreedPrivacyPolicy = isAgree
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the activity's loading indicator, then asks the model for a one-key token through
 * showOneKeyLogin. That token goes to loginOrGetInfo as the last argument under the type
 * "U-Verify", with the other credential slots null.
 */
private fun loginByUVerify(
    agThirtyViewModel: AGThirtyViewModel,
    activity: AGBaseActivity,
    onLoginSuccess: () -> Unit
) {
    // Loading starts before the token request, so the indicator covers both the one-key step and
    // the following server login.
    activity.showLoading()
    agThirtyViewModel.showOneKeyLogin(activity) { token ->
        agThirtyViewModel.loginOrGetInfo(
            activity,
            "U-Verify",
            null,
            null,
            null,
            null,
            token
        ) {
            // The indicator is dismissed inside the loginOrGetInfo completion callback, and only
            // then does onLoginSuccess run, so the two always happen in this order.
            activity.dismissLoading()
            onLoginSuccess()
        }
    }
}
