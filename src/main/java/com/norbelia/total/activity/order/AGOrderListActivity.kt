/*
 * Shows a tabbed, paged list of orders fetched through AGGoodsViewModel, with per-order actions.
 * onCreate gives OrderListScreen callbacks that open other screens or run buyAgain and
 * confirmReceipt. The screen owns the selected tab and passes its index to OrderTabContent, which
 * keeps list, page, loading and more-data state tied to that index. fetchOrders sets the loading
 * flag and calls loadOrdersData, which builds the request map, clears the list on page 1, appends
 * results, and reports the next page and whether another may exist. A confirmed receipt sets the
 * order's status to 3 and reloads page 1 of the current tab.
 */
package com.norbelia.total.activity.order

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.viewModels
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.activity.express.ExpressActivity
import com.norbelia.total.activity.goods.GoodsDetailActivity
import com.norbelia.total.bean.Goods
import com.norbelia.total.bean.GoodsList
import com.norbelia.total.bean.GoodsOrder
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.utils.AppIconUtils
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.viewmodel.AGGoodsViewModel
import com.hjq.toast.Toaster
import dagger.hilt.android.AndroidEntryPoint

/**
 * Order list activity built with Jetpack Compose.
 *
 * Features:
 *  - TabRow for status-based filtering (All, To be delivered, Pending receipt, Completed).
 *  - Each tab is an independent LazyColumn that fetches its own filtered data.
 *  - Order cards show image, name, sub-name, points and status badge.
 *  - Action buttons: "Confirm receipt" (status==2), "Check logistics" (status 2 or 3),
 *    "Buy again" (always).
 */
@AndroidEntryPoint
class AGOrderListActivity : Hilt_AGOrderListActivity() {

    // ─── ViewModel ───────────────────────────────────────────────────────────

    private val mAGGoodsViewModel: AGGoodsViewModel by viewModels()

    // ─── Compose entry point ─────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The composables only report which order was acted on; finishing, starting activities and
        // ViewModel calls stay in these activity lambdas. The detail and express screens both get
        // the whole GoodsOrder under the "data" extra, so GoodsOrder must be a type putExtra
        // accepts.
        setContent {
            AGThemeCompose {
                OrderListScreen(
                    onBack = { finish() },
                    onDetail = { order ->
                        val intent = Intent(this@AGOrderListActivity, OrderDetailActivity::class.java)
                        intent.putExtra("data", order)
                        startActivity(intent)
                    },
                    onExpress = { order ->
                        val intent = Intent(this@AGOrderListActivity, ExpressActivity::class.java)
                        intent.putExtra("data", order)
                        startActivity(intent)
                    },
                    onBuyAgain = { order ->
                        buyAgain(order)
                    },
                    onConfirm = { order, onConfirmed ->
                        confirmReceipt(order, onConfirmed)
                    }
                )
            }
        }
    }

    // ─── Top-level screen ─────────────────────────────────────────────────────

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun OrderListScreen(
        onBack: () -> Unit,
        onDetail: (GoodsOrder) -> Unit,
        onExpress: (GoodsOrder) -> Unit,
        onBuyAgain: (GoodsOrder) -> Unit,
        onConfirm: (GoodsOrder, () -> Unit) -> Unit
    ) {
        // The position of each title is the index later sent as query_status, so reordering this
        // list changes which filter each tab requests; index 0 is the unfiltered tab.
        val tabs = listOf(
            stringResource(R.string.all),
            stringResource(R.string.to_be_delivered),
            stringResource(R.string.pending_receipt),
            stringResource(R.string.completed)
        )
        // Only written from the Tab onClick below with an index from tabs, so it always stays in
        // 0..3 and is safe to use as an index into tabPositions.
        var selectedTab by remember { mutableIntStateOf(0) }

        Scaffold(
            topBar = {
                Column {
                    // The title slot is left empty; the navigation slot shows the back label as
                    // text, and tapping it finishes the activity.
                    TopAppBar(
                        title = { },
                        navigationIcon = {
                            IconButton(onClick = onBack) {
                                Text(stringResource(R.string.back))
                            }
                        },
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = MaterialTheme.colorScheme.surface
                        )
                    )
                    TabRow(
                        selectedTabIndex = selectedTab,
                        containerColor = MaterialTheme.colorScheme.surface,
                        contentColor = MaterialTheme.colorScheme.primary,
                        indicator = { tabPositions ->
                            TabRowDefaults.SecondaryIndicator(
                                modifier = with(TabRowDefaults) {
                                    // Slides the indicator under the tab at selectedTab;
                                    // tabPositions has one entry per tab, matching the range
                                    // selectedTab can hold.
                                    Modifier.tabIndicatorOffset(tabPositions[selectedTab])
                                },
                                color = MaterialTheme.colorScheme.primary
                            )
                        }
                    ) {
                        tabs.forEachIndexed { index, title ->
                            Tab(
                                selected = selectedTab == index,
                                onClick = { selectedTab = index },
                                text = {
                                    Text(
                                        text = title,
                                        color = if (selectedTab == index)
                                            MaterialTheme.colorScheme.primary
                                        else
                                            MaterialTheme.colorScheme.onSurfaceVariant,
                                        fontSize = 14.sp,
                                        fontWeight = if (selectedTab == index) FontWeight.Bold
                                        else FontWeight.Normal
                                    )
                                }
                            )
                        }
                    }
                }
            },
            containerColor = MaterialTheme.colorScheme.background
        ) { padding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
            ) {
                // Only the index is passed down; OrderTabContent rebuilds its own list and paging
                // state whenever this value changes.
                OrderTabContent(
                    statusIndex = selectedTab,
                    onDetail = onDetail,
                    onExpress = onExpress,
                    onBuyAgain = onBuyAgain,
                    onConfirm = onConfirm
                )
            }
        }
    }

    // ─── Tab content with paginated LazyColumn ────────────────────────────────

    @Composable
    private fun OrderTabContent(
        statusIndex: Int,
        onDetail: (GoodsOrder) -> Unit,
        onExpress: (GoodsOrder) -> Unit,
        onBuyAgain: (GoodsOrder) -> Unit,
        onConfirm: (GoodsOrder, () -> Unit) -> Unit
    ) {
        val context  = LocalContext.current
        // Every remember here is keyed by statusIndex, so switching tabs throws away the old list
        // and starts a fresh one at page 1 with hasMore true; returning to a tab refetches it
        // rather than reusing earlier results.
        val orderList = remember(statusIndex) { mutableStateListOf<GoodsOrder>() }
        val page     = remember(statusIndex) { mutableIntStateOf(1) }
        val isLoading = remember(statusIndex) { mutableStateOf(false) }
        val hasMore  = remember(statusIndex) { mutableStateOf(true) }

        // Load first page whenever status changes
        LaunchedEffect(statusIndex) {
            // Runs once per tab selection and fetches page 1. Page 1 clears the list when the
            // response arrives, so earlier rows stay visible until then.
            fetchOrders(context, statusIndex, orderList, isLoading, page, hasMore, 1)
        }

        // The empty state needs both an empty list and no request in flight. During a first load
        // the list branch renders instead. After a failed or empty page-1 load, isLoading is false
        // again, so this placeholder appears.
        if (orderList.isEmpty() && !isLoading.value) {
            // Empty state
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 32.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // An empty tinted circle used as a decorative mark above the empty-state text.
                Surface(
                    modifier = Modifier.size(80.dp),
                    shape = CircleShape,
                    color = MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
                ) {
                }
                Spacer(Modifier.height(18.dp))
                Text(
                    text = stringResource(R.string.no_order_title),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.no_order_desc),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp
                )
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // order.id is the item key, so ids must be unique across every loaded page;
                // LazyColumn rejects duplicate keys.
                itemsIndexed(orderList, key = { _, order -> order.id }) { index, order ->
                    // Load the next page when the last item is shown
                    if (index == orderList.lastIndex && hasMore.value && !isLoading.value) {
                        // page holds the next page to request, because loadOrdersData reports
                        // targetPage + 1 on success. Keying on it fires one load per page value.
                        // Example: page 1 returns 15 rows, so page becomes 2 and hasMore true.
                        // When row index 14 is composed, page 2 is requested. If that returns 7
                        // rows, page becomes 3 and hasMore false, so nothing further loads.
                        LaunchedEffect(page.intValue) {
                            fetchOrders(context, statusIndex, orderList, isLoading, page, hasMore, page.intValue)
                        }
                    }
                    // Each card callback closes over its own order; onConfirm adds a follow-up
                    // that runs only after the server accepts the confirmation.
                    OrderCard(
                        order = order,
                        onClick = { onDetail(order) },
                        onExpress = { onExpress(order) },
                        onBuyAgain = { onBuyAgain(order) },
                        onConfirm = {
                            onConfirm(order) {
                                // Reloads page 1, which clears and refills the list, so the card
                                // reflects the server's view of the order and paging restarts from
                                // the top.
                                fetchOrders(context, statusIndex, orderList, isLoading, page, hasMore, 1)
                            }
                        }
                    )
                }

                // Loading footer
                if (isLoading.value) {
                    item {
                    }
                }
            }
        }
    }

    // ─── Single order card ────────────────────────────────────────────────────

    @Composable
    fun OrderCard(
        order: GoodsOrder,
        onClick: () -> Unit,
        onExpress: () -> Unit,
        onBuyAgain: () -> Unit,
        onConfirm: () -> Unit
    ) {
        val context = LocalContext.current
        // The app icon is looked up once per card and reused as both the placeholder and the error
        // image, so a missing or failed image never leaves a blank square.
        val defaultDrawable: Drawable? = remember { AppIconUtils.getAppIcon(context) }

        // Only 1 and 2 have their own labels; 3 and any other value, including unknown ones,
        // display as completed.
        val statusText = when (order.status) {
            1    -> R.string.to_be_delivered
            2    -> R.string.pending_receipt
            else -> R.string.completed
        }

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                // Order number + status tag
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null out_trade_no leaves only the label followed by a space; maxLines
                    // keeps long numbers to one line beside the status text.
                    Text(
                        text = "${stringResource(R.string.order_no_s)} ${order.out_trade_no ?: ""}",
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.sp,
                        maxLines = 1
                    )
                    Text(
                        text = stringResource(statusText),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                Spacer(Modifier.height(12.dp))

                // Goods image + info
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // goods_icon_key is passed straight to Coil as the request data; crop scaling
                    // fills the 64dp rounded square whatever the image ratio.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(order.goods_icon_key)
                            .crossfade(true)
                            .error(defaultDrawable)
                            .placeholder(defaultDrawable)
                            .build(),
                        contentDescription = order.name,
                        modifier = Modifier
                            .size(64.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(MaterialTheme.colorScheme.surfaceVariant),
                        contentScale = ContentScale.Crop
                    )

                    Spacer(Modifier.width(12.dp))

                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = order.name ?: "",
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1
                        )

                        // The sub-name and its spacer are skipped together when it is null or
                        // empty, so the card does not keep a blank gap.
                        if (!order.sub_name.isNullOrEmpty()) {
                            Spacer(Modifier.height(2.dp))
                            Text(
                                text = order.sub_name ?: "",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontSize = 12.sp,
                                maxLines = 1
                            )
                        }

                        Spacer(Modifier.height(6.dp))

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Points and count are printed as stored on the order, with no
                            // formatting.
                            Text(
                                text = "${stringResource(R.string.integral_)} ${order.deal_integral}",
                                color = MaterialTheme.colorScheme.primary,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Text(
                                text = "x ${order.count}",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontSize = 12.sp
                            )
                        }
                    }
                }

                Spacer(Modifier.height(14.dp))

                // Action buttons
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Confirm receipt -- only when status == 2 (pending receipt)
                    if (order.status == 2) {
                        // Status 2 shows confirm, logistics and buy again; status 3 shows
                        // logistics and buy again; status 1 and any other value show only buy
                        // again. Each conditional button adds its trailing 8dp spacer, so gaps
                        // appear only between buttons that are actually shown.
                        Button(
                            onClick = onConfirm,
                            shape = RoundedCornerShape(16.dp),
                            contentPadding = PaddingValues(horizontal = 14.dp, vertical = 4.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.primary,
                                contentColor   = MaterialTheme.colorScheme.onPrimary
                            )
                        ) {
                            Text(stringResource(R.string.confirm_receipt))
                        }
                        Spacer(Modifier.width(8.dp))
                    }

                    // Check logistics -- status 2 or 3
                    if (order.status == 2 || order.status == 3) {
                        // Shown for statuses 2 and 3, so the logistics screen is reachable once an
                        // order is past status 1, including after a local confirm sets it to 3.
                        OutlinedButton(
                            onClick = onExpress,
                            shape = RoundedCornerShape(16.dp),
                            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp)
                        ) {
                            Text(stringResource(R.string.view_logistics))
                        }
                        Spacer(Modifier.width(8.dp))
                    }

                    // Buy again -- always
                    OutlinedButton(
                        onClick = onBuyAgain,
                        shape = RoundedCornerShape(16.dp),
                        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp)
                    ) {
                        Text(stringResource(R.string.buy_again))
                    }
                }
            }
        }
    }

    // ─── Actions ─────────────────────────────────────────────────────────────

    private fun buyAgain(order: GoodsOrder) {
        // Shows a loading indicator until either callback runs; both paths dismiss it before doing
        // anything else, so it cannot stay on screen after the request ends.
        showLoading()
        mAGGoodsViewModel.queryGoodsDetail(
            order.goods_id,
            { list: GoodsList ->
                dismissLoading()
                // Only the main goods entry of the returned list is used to decide where to go.
                val goods: Goods = list.main
                // An id of 0 is treated as goods that no longer exist, so a toast is shown instead
                // of opening an empty detail screen.
                if (goods.id == 0L) {
                    Toaster.show(getString(R.string.goods_removed))
                    return@queryGoodsDetail
                }
                val intent = Intent(this@AGOrderListActivity, GoodsDetailActivity::class.java)
                intent.putExtra("data", goods)
                startActivity(intent)
            },
            { message: String ->
                dismissLoading()
                Toaster.show(message)
            }
        )
    }

    /**
     * On success the order is marked status 3 in memory first, then onConfirmed reloads the tab.
     * On failure the status is left unchanged, onConfirmed is not called, and only the server's
     * message is shown.
     */
    private fun confirmReceipt(order: GoodsOrder, onConfirmed: () -> Unit) {
        showLoading()
        mAGGoodsViewModel.confirmOrder(
            order.id,
            {
                dismissLoading()
                order.status = 3
                onConfirmed()
            },
            { message: String ->
                dismissLoading()
                Toaster.show(message)
            }
        )
    }

    /**
     * Sets isLoading before the request and clears it only in onFinish, which loadOrdersData calls
     * on both success and failure. While a request is in flight the pagination trigger is
     * suppressed, so one scroll to the end cannot start duplicate loads.
     */
    private fun fetchOrders(
        context: Context,
        statusIndex: Int,
        list: MutableList<GoodsOrder>,
        isLoading: androidx.compose.runtime.MutableState<Boolean>,
        page: androidx.compose.runtime.MutableIntState,
        hasMore: androidx.compose.runtime.MutableState<Boolean>,
        targetPage: Int
    ) {
        isLoading.value = true
        loadOrdersData(context, statusIndex, targetPage, list) { newPage, more ->
            isLoading.value = false
            page.intValue  = newPage
            hasMore.value  = more
        }
    }

    /**
     * Loads orders from the ViewModel.
     *
     * @param context     Context for obtaining the device ID.
     * @param statusIndex Tab index (0=All, 1=To be delivered, 2=Pending receipt, 3=Completed),
     *                    sent as the query_status field.
     * @param targetPage  Which page to fetch (1-based).
     * @param dataList    Mutable list where new items are appended (or cleared on page 1).
     * @param onFinish    Callback invoked when the request finishes, with the page to load next
     *                    and whether more data may exist.
     */
    private fun loadOrdersData(
        context: Context,
        statusIndex: Int,
        targetPage: Int,
        dataList: MutableList<GoodsOrder>,
        onFinish: (nextPage: Int, hasMore: Boolean) -> Unit
    ) {
        // The device id is added to the request only when it is non-blank; otherwise the key is
        // left out entirely rather than sent empty.
        val deviceUniqueId = DeviceUtils.getUniqueDeviceId(context)
        // The request takes the shape {search: {query_status: tab index}, page: n} plus an
        // optional device_unique_id. The linked maps keep keys in insertion order.
        val searchMap = linkedMapOf<String, Any>(
            "query_status" to statusIndex
        )
        val map = linkedMapOf<String, Any>(
            "search" to searchMap,
            "page" to targetPage
        )
        if (!deviceUniqueId.isNullOrBlank()) {
            map["device_unique_id"] = deviceUniqueId
        }
        mAGGoodsViewModel.getAllOrder(
            map,
            { data ->
                if (targetPage == 1) dataList.clear()
                // An empty response ends paging. On page 1 the list has already been cleared, so
                // the tab falls back to the empty state.
                if (data.isEmpty()) {
                    onFinish(targetPage, false)
                } else {
                    dataList.addAll(data)
                    // A response of at least 15 rows is taken to mean more may follow. Example: 15
                    // rows on page 2 gives next page 3 with more true; 9 rows gives next page 3
                    // with more false.
                    onFinish(targetPage + 1, data.size >= 15)
                }
            },
            { message: String ->
                Toaster.show(message)
                // On failure page stays at the one that failed and hasMore turns false, so
                // scrolling stops requesting. The list is left as it was, even for page 1.
                onFinish(targetPage, false)
            }
        )
    }
}
