/*
 * Runs the market list as a loop between Compose state and the view model. MarketScreen keeps the
 * app list, loading flag, page number and query in remembered state. marketScreenFetchApps sets
 * the flag and asks AGAppMarketViewModel for a page, and each answer from the observed listData is
 * handed with that state to loadMarketApps. A query change resets the page to 1, and the last card
 * calls refreshMarketApps. A card tap and its button both go through openOrDownload, while
 * actionTextOf chooses the label from the same checks.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.norbelia.total.R
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.utils.MarketUtils
import com.norbelia.total.utils.PackageUtils
import com.norbelia.total.viewmodel.AGAppMarketViewModel
import com.hjq.toast.Toaster
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * The developer's other apps (the about page's "other apps"), from the market endpoint, 15 a page:
 * a search field (a new query starts again at page 1), one card per app with its logo, name,
 * description and size, and an action that opens an installed, current app or downloads it.
 * Scrolling to the last card loads the next page until a page comes back empty. Coming back to
 * the page re-reads which apps are installed.
 */
@AndroidEntryPoint
class AGMarketActivity : Hilt_AGMarketActivity() {

    /**
     * Activity-scoped view model; its listData LiveData is the only way answers reach
     * MarketScreen.
     */
    private val viewModel: AGAppMarketViewModel by viewModels()

    /** Bumped on every resume, so the cards check again what is installed. */
    private val refreshTriggerState = mutableIntStateOf(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MarketScreen()
        }
    }

    override fun onResume() {
        super.onResume()
        // The change alters the refreshTrigger every card reads, which keys the remember around
        // actionTextOf, so labels are worked out again after the user installs an app and returns.
        // The first resume already takes the trigger from 0 to 1.
        refreshTriggerState.intValue++
    }

    /**
     * Asks for one page of apps whose name matches searchQuery; the answer arrives in the view
     * model's listData.
     */
    fun marketScreenFetchApps(isLoadingState: MutableState<Boolean>, page: Int, searchQuery: String) {
        // The flag is set before the request so the last-card check stops asking for more while
        // this one is pending; this method never clears it.
        isLoadingState.marketScreenLambda9(true)
        viewModel.getDevelopOtherApps(this, searchQuery, page)
    }

    @Composable
    private fun MarketScreen() {
        // These are remembered, so they survive recomposition but are rebuilt if the activity is
        // recreated.
        val appList = remember { mutableStateListOf<AdminParams>() }
        val isLoadingState = remember { mutableStateOf(false) }
        val pageState = remember { mutableIntStateOf(1) }
        val searchQueryState = remember { mutableStateOf("") }
        // Turns listData into Compose state; it is null while listData has no value.
        val liveDataListState = viewModel.listData.observeAsState()

        // Keyed on the query text, so it runs on first composition with the empty query and again
        // after every edit. Each run resets the page to 1 and fetches with the new text.
        LaunchedEffect(searchQueryState.marketScreenLambda5()) {
            pageState.marketScreenLambda3(1)
            marketScreenFetchApps(isLoadingState, 1, searchQueryState.marketScreenLambda5())
        }
        // Runs for each new value of listData and skips the initial null. Two answers that are
        // equal lists, such as two empty pages in a row, do not run it again. loadMarketApps
        // receives the list, the page and the flag.
        LaunchedEffect(liveDataListState.value) {
            if (liveDataListState.value != null) {
                loadMarketApps(appList, pageState, liveDataListState, isLoadingState)
            }
        }

        // remember with no keys keeps one lambda for the screen's lifetime, so the per-item
        // remembers below do not see a new callback on each recomposition.
        val onAppClick = remember { { app: AdminParams -> openOrDownload(app) } }
        AGBack(
            titleRes = R.string.developers_others_app,
            content = {
                OutlinedTextField(
                    value = searchQueryState.marketScreenLambda5(),
                    onValueChange = { searchQueryState.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    singleLine = true,
                    leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
                    placeholder = { Text(stringResource(R.string.search)) }
                )
                LazyColumn(modifier = Modifier.weight(1f)) {
                    // The lambda given to MarketItemKey joins index and package name, so package
                    // "pkg.one" at index 3 gives "3:pkg.one", and the same package listed twice
                    // still gets distinct keys.
                    items(
                        count = appList.size,
                        key = MarketItemKey({ index, item -> "$index:${item.package_name}" }, appList),
                        contentType = MarketItemType(appList)
                    ) { index ->
                        val item = appList[index]
                        // Reading the trigger inside the item makes each composed card recompose
                        // when a resume bumps it.
                        val refreshTrigger = refreshTriggerState.marketScreenLambda11()
                        // Remembered per item, so the click wrappers are rebuilt only when the
                        // card shows a different app.
                        val appClickAction = remember(item) { MarketAppClickAction(onAppClick, item) }
                        val actionClickAction = remember(item) { MarketAppActionClick(onAppClick, item) }
                        MarketAppCard(item, refreshTrigger, appClickAction, actionClickAction)
                        // The last card asks for the next page while the last answer still had apps.
                        if (index == appList.size - 1 && !isLoadingState.marketScreenLambda8() &&
                            liveDataListState.marketScreenLambda14().isNotEmpty()
                        ) {
                            // Keyed on the page number, so while the last card stays composed this
                            // effect runs again only after pageState changes.
                            LaunchedEffect(pageState.marketScreenLambda2()) {
                                refreshMarketApps(pageState, searchQueryState, this@AGMarketActivity, isLoadingState)
                            }
                        }
                    }
                }
            }
        )
    }

    @Composable
    fun MarketAppCard(
        app: AdminParams,
        refreshTrigger: Int,
        onAppClick: () -> Unit,
        onActionClick: () -> Unit,
    ) {
        val context = LocalContext.current
        // Keyed on app and refreshTrigger, so the install and file checks run once per card and
        // again only after a resume, not on every recomposition.
        val actionText = remember(app, refreshTrigger) { actionTextOf(context, app) }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 6.dp)
                .clickable(onClick = onAppClick),
            shape = RoundedCornerShape(12.dp)
        ) {
            Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // Coil loads logo_url asynchronously; the app name doubles as the image
                // description.
                AsyncImage(
                    model = app.logo_url,
                    contentDescription = app.name,
                    modifier = Modifier.size(48.dp)
                )
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    Text(app.name, style = MaterialTheme.typography.titleSmall)
                    Text(
                        app.app_desc,
                        style = MaterialTheme.typography.bodySmall,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    // A size of 0 or less hides the row. Otherwise the size is divided by 1024.0,
                    // so 5120 becomes 5.0 before format1 formats it and " M" is added.
                    if (app.apk_file_size > 0) {
                        Text(MarketUtils.format1(app.apk_file_size / 1024.0) + " M", style = MaterialTheme.typography.bodySmall)
                    }
                }
                Button(onClick = onActionClick) { Text(actionText) }
            }
        }
    }

    /**
     * Open when the same version is installed, update when another one is, install when its APK
     * is already downloaded, else download.
     */
    private fun actionTextOf(context: android.content.Context, app: AdminParams): String {
        // Being installed outranks a downloaded file. Version names are compared as plain strings,
        // so any mismatch shows update, "1.10" against "1.9" or a lower version alike.
        val res = if (MarketUtils.isApplicationAvailable(context, app.package_name)) {
            if (app.version_name == MarketUtils.getVersionNameByOtherAPP(context, app.package_name)) R.string.open else R.string.update
        } else if (app.down_app_url.isNotEmpty() && File(MarketUtils.getDownFilePath(context, app.down_app_url)).exists()) {
            R.string.install
        } else {
            R.string.download
        }
        return context.getString(res)
    }

    /**
     * This uses the same installed-and-same-version test as actionTextOf, so the card reads open
     * exactly when tapping opens the app. With an empty URL, every other case only toasts
     * app_wait_publish, even for an older installed version.
     */
    private fun openOrDownload(app: AdminParams) {
        val installed = MarketUtils.isApplicationAvailable(this, app.package_name)
        if (installed && app.version_name == MarketUtils.getVersionNameByOtherAPP(this, app.package_name)) {
            PackageUtils.openPackage(this, app.package_name)
        } else if (app.down_app_url.isEmpty()) {
            Toaster.show(R.string.app_wait_publish)
        } else {
            MarketUtils.downAppAndInstall(app.name, app.apk_file_size, this, app.down_app_url)
        }
    }
}

// The state accessors the market pieces (LoadMarketApps.kt, RefreshMarketApps.kt) read and write
// the screen's state through.
internal fun MutableIntState.marketScreenLambda2(): Int = intValue

/**
 * Setter for the page number; MarketScreen uses it to go back to page 1 when the query changes.
 */
internal fun MutableIntState.marketScreenLambda3(value: Int) {
    intValue = value
}

/**
 * A read through this inside composition or a LaunchedEffect key subscribes the caller to the
 * query, just like reading value.
 */
internal fun MutableState<String>.marketScreenLambda5(): String = value

internal fun MutableState<Boolean>.marketScreenLambda8(): Boolean = value

/**
 * Writing the flag recomposes its readers, such as the last-card check; while it is true, no
 * further page is requested.
 */
internal fun MutableState<Boolean>.marketScreenLambda9(value: Boolean) {
    this.value = value
}

/**
 * The same read as marketScreenLambda2, applied to the refresh trigger instead of the page.
 */
internal fun MutableIntState.marketScreenLambda11(): Int = intValue

/**
 * Treats no answer yet as an empty list, so before the first answer the last-card check sees
 * nothing to continue and asks for no further page.
 */
internal fun State<List<AdminParams>?>.marketScreenLambda14(): List<AdminParams> = value ?: emptyList()
