/*
 * Shows a two-column grid of promotional activities for one entry, lets the user filter it by
 * text, and turns a tapped activity into a link opened in WeChat, a browser, an in-app web view or
 * a WeChat mini program. onCreate resolves the entry from the intent. JutuikeScreen keeps the
 * list, search text and refresh flag as Compose state, and asks loadActivities for data on first
 * composition and on each refresh tap. loadActivities and loadLink go through AGJutuikeViewModel
 * and report back through callbacks, with showLoading before each request and dismissLoading in
 * both outcomes. A tap goes through loadLink, which may stop to ask for a phone binding and
 * otherwise tries the open paths in a fixed fallback order.
 */
package com.norbelia.total.activity.jutuike

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norbelia.total.R
import com.norbelia.total.activity.AGPersonalInformationActivity
import com.norbelia.total.activity.WebViewActivity
import com.norbelia.total.activity.YouthModActivity
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.JutuikeActivity as JutuikeActivityBean
import com.norbelia.total.bean.JutuikeEntry
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.utils.AGLoginMigrationHelper
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AppIconUtils
import com.norbelia.total.utils.CopyTextUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.pay.AGPayUtils
import com.norbelia.total.viewmodel.AGJutuikeViewModel
import com.hjq.toast.Toaster
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the screen and gets its view model through Hilt. Network calls, dialogs and navigation run
 * in the activity's private methods, so the composables only hold UI state and pass events back
 * up.
 */
@AndroidEntryPoint
class JutuikeActivity : Hilt_JutuikeActivity() {

    /**
     * Scoped to this activity, so it survives configuration changes. Its getActivities and getLink
     * calls return results through success and error callbacks rather than observable state.
     */
    private val viewModel: AGJutuikeViewModel by viewModels()

    companion object {
        // Intent key for a serializable JutuikeEntry. A missing entry, or one whose name and code
        // are both empty, is replaced by the all-coupons entry with code "all".
        const val EXTRA_ENTRY = "entry"
        private const val TAG = "JutuikeActivity"
    }

    /**
     * Draws one grid cell: the poster image on top, then an optional category chip, a one-line
     * name and an optional two-line description. The whole card forwards taps to onClick.
     */
    @Composable
    fun JutuikeItemCard(activity: JutuikeActivityBean, onClick: () -> Unit) {
        val context = LocalContext.current
        // The app icon is kept across recompositions and serves as both placeholder and error
        // image, so a poster that is loading or fails to load shows the icon.
        val fallbackDrawable: Drawable? = remember { AppIconUtils.getAppIcon(context) }
        // Takes the first non-empty of img, icon and poster. For example, img "" with icon "a.png"
        // gives "a.png", and the poster field is then ignored.
        val posterUrl = activity.img.ifEmpty { activity.icon }.ifEmpty { activity.poster }

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick),
            shape = RoundedCornerShape(14.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The request is rebuilt on each recomposition of the card. Crossfade smooths the
                // switch from the placeholder to the loaded image.
                val imageRequest = ImageRequest.Builder(context)
                    .data(posterUrl)
                    .crossfade(true)
                    .placeholder(fallbackDrawable)
                    .error(fallbackDrawable)
                    .build()
                // An aspect ratio of 1.2 makes the image height equal to width / 1.2, so a
                // 150dp-wide cell gets a 125dp image. Only the top corners are rounded, to match
                // the card shape.
                AsyncImage(
                    model = imageRequest,
                    contentDescription = activity.act_name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.2f)
                        .clip(RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp))
                        .background(MaterialTheme.colorScheme.surfaceVariant),
                    contentScale = ContentScale.Crop,
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // With an empty cate_name the chip is skipped entirely, so cards without a
                    // category show no empty pill.
                    if (activity.cate_name.isNotEmpty()) {
                        Surface(
                            modifier = Modifier.padding(bottom = 4.dp),
                            shape = RoundedCornerShape(4.dp),
                            color = MaterialTheme.colorScheme.primary.copy(alpha = 0.08f)
                        ) {
                            Text(
                                text = activity.cate_name,
                                modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                                color = MaterialTheme.colorScheme.primary,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                    // The name is clipped to one line with an ellipsis, which keeps the text block
                    // short under the fixed-ratio image.
                    Text(
                        text = activity.act_name,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The spacer and the description appear only together. An empty desc therefore
                    // leaves no stray 4dp gap under the name.
                    if (activity.desc.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = activity.desc,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 12.sp,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
        }
    }

    /**
     * The entry is resolved before composing. The as? cast yields null for a missing or
     * differently typed extra, and takeIf rejects an entry whose name and code are both empty.
     * Either case falls back to the default all-coupons entry.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rawEntry = intent.getSerializableExtra(EXTRA_ENTRY) as? JutuikeEntry
        val entry = rawEntry?.takeIf { it.name.isNotEmpty() || it.code.isNotEmpty() }
            ?: JutuikeEntry(name = getString(R.string.jutuike_all_coupons), code = "all")

        // The item click is routed back to loadLink, so link resolution, dialogs and navigation
        // run in the activity rather than inside the composable.
        setContent {
            AGThemeCompose {
                JutuikeScreen(
                    entry = entry,
                    onBack = { finish() },
                    onItemClick = { activity, currentEntry -> loadLink(activity, currentEntry) }
                )
            }
        }
    }

    /**
     * All screen state lives in remember slots. currentEntry starts as the intent entry and can be
     * replaced by the entry the server returns. activities is refilled on each successful load,
     * and isRefreshing hides the empty view while a load is in flight.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun JutuikeScreen(
        entry: JutuikeEntry,
        onBack: () -> Unit,
        onItemClick: (JutuikeActivityBean, JutuikeEntry) -> Unit
    ) {
        val context = LocalContext.current
        val fallbackDrawable: Drawable? = remember { AppIconUtils.getAppIcon(context) }
        // This is kept apart from the entry parameter because a load can return a different entry,
        // for example one with a banner or a new name. Later refreshes then request that returned
        // entry's code.
        var currentEntry by remember { mutableStateOf(entry) }
        var searchText by remember { mutableStateOf("") }
        val activities = remember { mutableStateListOf<JutuikeActivityBean>() }
        var isRefreshing by remember { mutableStateOf(false) }

        // This local helper is shared by the first load, the top-bar refresh button and the
        // empty-state button. It sets isRefreshing before the request, and each callback clears
        // it.
        fun triggerRefresh() {
            isRefreshing = true
            // On success the list is cleared and refilled, so a refresh replaces the list rather
            // than appending to it. On error the previous list stays on screen. In youth mode
            // loadActivities returns before calling either callback, and the activity finishes
            // instead.
            loadActivities(currentEntry,
                onSuccess = { newEntry, list ->
                    isRefreshing = false
                    currentEntry = newEntry
                    activities.clear()
                    activities.addAll(list)
                },
                onError = {
                    isRefreshing = false
                }
            )
        }

        // Keyed on Unit, so the first load runs once when the screen enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            triggerRefresh()
        }

        // A snapshot copy of the list is part of the key, so the filter is recomputed when either
        // the search text or the list contents change after a load.
        val filteredActivities = remember(searchText, activities.toList()) {
            // The keyword is trimmed first. A search of "  tea " matches any activity whose name,
            // description or category contains "tea" in any letter case, and whitespace-only input
            // counts as no filter.
            val keyword = searchText.trim()
            if (keyword.isEmpty()) {
                // With no keyword the state list itself is used, not a copy.
                activities
            } else {
                // An activity is kept when at least one of its three text fields contains the
                // keyword.
                activities.filter { activity ->
                    activity.act_name.contains(keyword, ignoreCase = true) ||
                        activity.desc.contains(keyword, ignoreCase = true) ||
                        activity.cate_name.contains(keyword, ignoreCase = true)
                }
            }
        }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Text(
                            text = currentEntry.name.ifEmpty { stringResource(R.string.jutuike_all_coupons) },
                            color = Color.Unspecified,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            // Plain text glyphs serve as the back and refresh icons.
                            Text("<")
                        }
                    },
                    actions = {
                        IconButton(onClick = { triggerRefresh() }) {
                            // Refresh reloads using currentEntry, which may already be the
                            // server-returned entry rather than the one from the intent.
                            Text("↻")
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.primaryContainer,
                        navigationIconContentColor = MaterialTheme.colorScheme.onPrimaryContainer,
                        titleContentColor = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                )
            }
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The banner takes space only when the current entry has a banner URL. Because
                // currentEntry can change after a load, the banner can appear once the first
                // response arrives.
                if (currentEntry.banner.isNotEmpty()) {
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(currentEntry.banner)
                            .crossfade(true)
                            .placeholder(fallbackDrawable)
                            .error(fallbackDrawable)
                            .build(),
                        contentDescription = currentEntry.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(140.dp)
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                            .clip(RoundedCornerShape(12.dp)),
                        contentScale = ContentScale.Crop
                    )
                }

                // Typing only updates searchText. Filtering happens locally on the loaded list and
                // sends no request.
                OutlinedTextField(
                    value = searchText,
                    onValueChange = { searchText = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    placeholder = {
                        Text(stringResource(android.R.string.search_go))
                    },
                    leadingIcon = {
                        Text("🔍")
                    },
                    singleLine = true,
                    trailingIcon = {
                        if (searchText.isNotEmpty()) {
                            // The clear button shows only while there is text. Resetting the text
                            // to empty brings back the full list.
                            IconButton(onClick = { searchText = "" }) {
                                Text("x")
                            }
                        }
                    },
                    shape = RoundedCornerShape(24.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = MaterialTheme.colorScheme.surface,
                        unfocusedContainerColor = MaterialTheme.colorScheme.surface,
                        focusedBorderColor = MaterialTheme.colorScheme.primary,
                        unfocusedBorderColor = MaterialTheme.colorScheme.outlineVariant
                    )
                )

                // The empty state is hidden while a load is running, so the no-data message does
                // not flash before the first response. It also appears when a keyword filters out
                // every loaded activity.
                if (filteredActivities.isEmpty() && !isRefreshing) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = 60.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Surface(
                                modifier = Modifier.size(72.dp),
                                shape = androidx.compose.foundation.shape.CircleShape,
                                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
                            ) {
                                Box(contentAlignment = Alignment.Center) {
                                    Text("?", fontSize = 32.sp)
                                }
                            }
                            Spacer(modifier = Modifier.height(16.dp))
                            Text(
                                text = stringResource(R.string.no_more_data),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontSize = 15.sp
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            // Retry reuses triggerRefresh, so it goes through the same youth-mode
                            // check and the same loading flow.
                            Button(
                                onClick = { triggerRefresh() },
                                shape = RoundedCornerShape(20.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = MaterialTheme.colorScheme.primary
                                )
                            ) {
                                Text("↻")
                            }
                        }
                    }
                } else {
                    // There are two fixed columns. With 12dp content padding on each side and 10dp
                    // between columns, each card is (width − 34) / 2 dp wide; for example, 180.5dp
                    // on a 395dp-wide screen.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(12.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // act_id is the item key, so cards keep their composition state while the
                        // filter changes. The lazy grid requires keys to be unique within one
                        // list.
                        items(filteredActivities, key = { it.act_id }) { activity ->
                            JutuikeItemCard(
                                activity = activity,
                                onClick = { onItemClick(activity, currentEntry) }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载活动列表（青少年模式下拦截）。
     * @param onError 失败时额外的 UI 处理（在 dismissLoading 之后调用）
     */
    private fun loadActivities(
        entry: JutuikeEntry,
        onSuccess: (JutuikeEntry, List<JutuikeActivityBean>) -> Unit,
        onError: ((String) -> Unit)? = null
    ) {
        // Youth mode blocks the screen entirely. Neither callback is called on this path, so the
        // caller gets no completion signal and the activity is closed instead.
        if (YouthModActivity.isYouthMode()) {
            Toaster.show(R.string.youth_mode_recharge_disabled)
            finish()
            return
        }

        // Each showLoading here is matched by a dismissLoading in the success callback and in the
        // error callback.
        showLoading()
        // An entry with an empty code requests "all", the same code as the default entry built in
        // onCreate.
        val code = entry.code.ifEmpty { "all" }
        // The response may carry its own entry. When it does not, the requested entry is passed
        // on, so currentEntry only changes when the server supplies one.
        viewModel.getActivities(
            code,
            onSuccess = { response ->
                dismissLoading()
                val actualEntry = response.entry ?: entry
                val list = response.safeList
                val filteredList = if (actualEntry.code == "vip_card") {
                    // For the vip_card entry, only activities with act_id 50 or 98 are kept; these
                    // are the same ids that loadLink handles specially. For example, ids [12, 50,
                    // 98, 7] become [50, 98].
                    list.filter { it.act_id == 50 || it.act_id == 98 }
                } else {
                    list
                }
                onSuccess(actualEntry, filteredList)
            },
            onError = { error ->
                dismissLoading()
                LL.e(TAG, "getActivities error: $error")
                Toaster.show(error)
                onError?.invoke(error)
            }
        )
    }

    /**
     * Handles item click: checks phone bind requirement, calls getLink API.
     */
    private fun loadLink(activity: JutuikeActivityBean, currentEntry: JutuikeEntry) {
        // The login phone is empty when none is known. Together with isCardOrMember, it decides
        // whether the link request may go ahead.
        val phone = AGV2UserUtils.getLoginPhone()
        // An activity counts as card or member when its id is 50 or 98, or when its category name
        // contains either of the two fixed substrings. A match on the category alone is enough,
        // whatever the id.
        val isCardOrMember = activity.act_id == 50 || activity.act_id == 98 ||
            activity.cate_name.contains("卡券") || activity.cate_name.contains("会员")

        // Without a phone, these activities never reach getLink. The user is shown the binding
        // guide instead and has to tap the item again afterwards.
        if (phone.isEmpty() && isCardOrMember) {
            showPhoneBindGuideDialog()
            return
        }

        // Loading starts only after the phone check, so the early return above leaves no indicator
        // on screen.
        showLoading()
        // The app key is the package name with every non-alphanumeric character removed; for
        // example, a.b_c.d becomes abcd. If nothing is left, a fixed default key is used.
        val appKeyRaw = packageName.replace("[^a-zA-Z0-9]".toRegex(), "")
        val appKey = appKeyRaw.ifEmpty { "norbelia" }

        // The phone is sent even when it is empty, which can only happen here for activities that
        // are not card or member types.
        viewModel.getLink(
            activity.act_id,
            appKey,
            phone,
            onSuccess = { linkResponse ->
                dismissLoading()
                val rawUrl = linkResponse.long_h5.ifEmpty { linkResponse.h5 }

                if ((activity.act_id == 50 || activity.act_id == 98) && rawUrl.isNotEmpty()) {
                    // The URL is long_h5, or h5 when long_h5 is empty. Ids 50 and 98 never open it
                    // directly; the user copies it instead and can switch to WeChat.
                    showCopyLinkDialog(rawUrl)
                } else if (rawUrl.isNotEmpty()) {
                    if (rawUrl.startsWith("weixin://")) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(rawUrl))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            // return@getLink leaves only the success lambda, which skips the
                            // browser and mini-program fallbacks once the scheme intent has
                            // started.
                            return@getLink
                        } catch (e: Exception) {
                            LL.e(TAG, "open weixin scheme error: ${e.message}")
                        }
                    }

                    // This title is used only by the web view fallback: the activity name, or the
                    // entry name when the activity name is empty.
                    val title = activity.act_name.ifEmpty { currentEntry.name }
                    // This returns false only when both the browser intent and the in-app web view
                    // failed to start. Only then is the mini program tried.
                    val success = openExternalBrowser(rawUrl, title)
                    if (!success) {
                        // The mini-program id is the first non-empty value of
                        // we_app_info.original_id, original_id, we_app_info.app_id and we_app_id.
                        // A missing we_app_info counts as empty for both of its fields.
                        val weAppInfo = linkResponse.we_app_info
                        var originalId = weAppInfo?.original_id ?: ""
                        if (originalId.isEmpty()) originalId = linkResponse.original_id
                        if (originalId.isEmpty()) originalId = weAppInfo?.app_id ?: ""
                        if (originalId.isEmpty()) originalId = linkResponse.we_app_id

                        // The page path likewise prefers we_app_info.page_path over we_page_path.
                        var pagePath = weAppInfo?.page_path ?: ""
                        if (pagePath.isEmpty()) pagePath = linkResponse.we_page_path

                        // Because of short-circuiting, launchWeChatMiniProgram runs only when both
                        // the id and the path are non-empty. If either is empty, or the launch
                        // reports false, the failure toast is shown.
                        val launched = originalId.isNotEmpty() && pagePath.isNotEmpty() &&
                            launchWeChatMiniProgram(originalId, pagePath)
                        if (!launched) {
                            Toaster.show(R.string.jutuike_link_fail)
                        }
                    }
                } else {
                    // With no URL at all, the code goes straight to the same mini-program
                    // resolution as the browser-failure branch, with the same field order.
                    val weAppInfo = linkResponse.we_app_info
                    var originalId = weAppInfo?.original_id ?: ""
                    if (originalId.isEmpty()) originalId = linkResponse.original_id
                    if (originalId.isEmpty()) originalId = weAppInfo?.app_id ?: ""
                    if (originalId.isEmpty()) originalId = linkResponse.we_app_id

                    var pagePath = weAppInfo?.page_path ?: ""
                    if (pagePath.isEmpty()) pagePath = linkResponse.we_page_path

                    val launched = originalId.isNotEmpty() && pagePath.isNotEmpty() &&
                        launchWeChatMiniProgram(originalId, pagePath)
                    if (!launched) {
                        Toaster.show(R.string.jutuike_link_fail)
                    }
                }
            },
            onError = { error ->
                dismissLoading()
                LL.e(TAG, "getLink error: $error")
                Toaster.show(error.ifEmpty { getString(R.string.jutuike_link_fail) })
            }
        )
    }

    /**
     * Opens a URL in an external browser, with fallback to in-app WebViewActivity.
     */
    private fun openExternalBrowser(url: String, title: String): Boolean {
        // The external view intent is tried first. If startActivity throws, for instance because
        // no app handles the URI, the URL and title are passed to WebViewActivity as extras
        // instead.
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // The new-task flag is set only on the external intent; the web view fallback
                // opens in this activity's task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
            true
        } catch (e: Exception) {
            LL.e(TAG, "openExternalBrowser failed: ${e.message}, falling back to WebView")
            try {
                val intent = Intent(
                    this@JutuikeActivity,
                    WebViewActivity::class.java
                ).apply {
                    putExtra("url", url)
                    putExtra("title", title)
                }
                startActivity(intent)
                true
            } catch (e2: Exception) {
                LL.e(TAG, "open WebViewActivity fallback failed: ${e2.message}")
                // False tells loadLink that no web path worked, so it moves on to the mini-program
                // path.
                false
            }
        }
    }

    /**
     * Launches WeChat mini-program using userName and pagePath.
     */
    private fun launchWeChatMiniProgram(appId: String, pagePath: String): Boolean {
        // Returns false without sending anything when no WeChat app id is configured or WeChat is
        // not installed. Otherwise the result is sendReq's own return value, and any exception
        // from the SDK is logged and turned into false.
        return try {
            val wechatAppId = AGPayUtils.getWeChatAppId()
            if (wechatAppId.isNullOrEmpty()) return false
            // A new API instance is created on every call; the false argument turns off signature
            // checking.
            val api: IWXAPI = WXAPIFactory.createWXAPI(this, wechatAppId, false)
            if (!api.isWXAppInstalled) return false

            val req = WXLaunchMiniProgram.Req()
            // The resolved id goes into the request's userName, which the SDK uses to choose the
            // target mini program.
            req.userName = appId
            req.path = pagePath
            // This always targets the release build of the mini program.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            api.sendReq(req)
        } catch (e: Exception) {
            LL.e(TAG, "launchWeChatMiniProgram error: ${e.message}")
            false
        }
    }

    /**
     * Shows a dialog: needs phone bind, go login / cancel.
     */
    private fun showPhoneBindGuideDialog() {
        // The OK button sends a logged-in user to the personal information screen to bind a phone,
        // and starts the login flow otherwise. Both button handlers return false, which lets the
        // dialog close.
        MessageDialog.show(
            getString(R.string.warm_tips),
            getString(R.string.phone_bind_guide_msg),
            getString(R.string.go_login_or_bind),
            getString(R.string.cancel_recharge)
        ).setOkButton { _, _ ->
            if (AGV2UserUtils.isLogin()) {
                startActivity(Intent(this@JutuikeActivity, AGPersonalInformationActivity::class.java))
            } else {
                AGLoginMigrationHelper.login(this@JutuikeActivity)
            }
            false
        }.setCancelButton { _, _ ->
            false
        }
    }

    /**
     * Shows a dialog prompting the user to copy the link, opening WeChat afterwards when it is installed.
     */
    private fun showCopyLinkDialog(url: String) {
        // WeChat counts as installed when the package manager returns a launch intent for its
        // package, and any exception counts as not installed. This check chooses the OK-button
        // label before the dialog appears.
        val isWeChatInstalled = try {
            packageManager.getLaunchIntentForPackage("com.tencent.mm") != null
        } catch (e: Exception) {
            false
        }
        val actionText = if (isWeChatInstalled) {
            getString(R.string.jutuike_copy_and_open_wechat)
        } else {
            getString(R.string.jutuike_copy_link)
        }
        MessageDialog.show(
            getString(R.string.tips),
            getString(R.string.jutuike_wechat_only_prompt),
            actionText,
            getString(R.string.cancel)
        ).setOkButton { _, _ ->
            CopyTextUtils.copyTextToBoardAndShowOk(this@JutuikeActivity, url)
            // The link is copied in every case. WeChat is opened only if it was found installed
            // earlier; its launch intent is looked up again and skipped if it comes back null.
            if (isWeChatInstalled) {
                try {
                    val wechatIntent = packageManager.getLaunchIntentForPackage("com.tencent.mm")
                    if (wechatIntent != null) {
                        wechatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(wechatIntent)
                    }
                } catch (e: Exception) {
                    LL.e(TAG, "open WeChat error: ${e.message}")
                }
            }
            // Returning false lets the dialog close after the copy and the optional WeChat launch.
            false
        }.setCancelButton { _, _ ->
            false
        }
    }
}
