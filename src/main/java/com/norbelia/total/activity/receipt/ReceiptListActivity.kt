/*
 * Shows the user's saved receipts as a paged list in a Compose screen, and lets them add, edit,
 * delete or pick one. The screen keeps the list, the next page number and the more-pages flag in
 * remembered state, and passes them into refresh and loadData, which fill them from the view
 * model's receiptGetAllApp callbacks. A loading flag held on the activity is shared by loadData
 * and the UI, so the empty prompt and the next-page trigger both wait for a request to finish.
 * Adding and editing open AddConsigneeActivity through one launcher, and an OK result from it
 * reloads from page 1. When the intent asks for it, picking a receipt returns it to the caller as
 * the "data" extra with RESULT_OK and closes the screen.
 */
package com.norbelia.total.activity.receipt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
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
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.Receipt
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.viewmodel.AGReceiptViewModel
import com.hjq.toast.Toaster
import com.kongzue.dialogx.dialogs.MessageDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReceiptListActivity : Hilt_ReceiptListActivity() {

    /**
     * Activity-scoped view model that does the list and delete requests; loadData and
     * showDeleteConfirmDialog both call into it.
     */
    private val mAGReceiptViewModel: AGReceiptViewModel by viewModels()

    /**
     * Kept on the activity rather than remembered in the composable, so loadData can set it from
     * its callbacks and the screen recomposes when it changes.
     */
    private val mIsLoading = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the caller does not pass "showUse", it defaults to false, which turns off both the
        // card tap and the Use button, leaving only edit and delete.
        val showUse = intent.getBooleanExtra("showUse", false)

        setContent {
            AGThemeCompose {
                // Selection sets the result before finish(), so the caller's result callback
                // receives the chosen Receipt under the "data" key.
                ReceiptListScreen(
                    showUse = showUse,
                    onBack = { finish() },
                    onSelectReceipt = { receipt ->
                        setResult(Activity.RESULT_OK, Intent().putExtra("data", receipt))
                        finish()
                    }
                )
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun ReceiptListScreen(
        showUse: Boolean,
        onBack: () -> Unit,
        onSelectReceipt: (Receipt) -> Unit
    ) {
        // Remembered state survives recomposition, and refresh and loadData change it in place, so
        // the UI reads the list, page number and more-pages flag straight from these objects.
        val dataList = remember { mutableStateListOf<Receipt>() }
        val page = remember { mutableIntStateOf(1) }
        // This is an alias to the activity field, not remembered local state, so writes made in
        // loadData's callbacks reach this composable.
        val isLoading = mIsLoading
        val hasMore = remember { mutableStateOf(true) }

        // The same launcher serves add (no extra) and edit ("data" set to the receipt), and any
        // RESULT_OK coming back reloads from page 1 so the edited or new entry appears.
        val addLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                refresh(dataList, page, hasMore)
            }
        }

        // Keyed on Unit, so the first page loads once when the screen first enters composition,
        // not on every recomposition.
        LaunchedEffect(Unit) {
            refresh(dataList, page, hasMore)
        }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = { },
                    navigationIcon = {
                        IconButton(onClick = onBack) { Text(stringResource(R.string.back)) }
                    },
                    actions = {
                        IconButton(
                            onClick = {
                                addLauncher.launch(Intent(this@ReceiptListActivity, AddConsigneeActivity::class.java))
                            }
                        ) {
                            Text(stringResource(R.string.add_shipping_address))
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.surface
                    )
                )
            },
            containerColor = MaterialTheme.colorScheme.background
        ) { padding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                contentAlignment = Alignment.TopStart
            ) {
                // The empty prompt waits for loading to finish: during the first request the list
                // is empty but isLoading is true, so the empty LazyColumn is shown instead.
                if (dataList.isEmpty() && !isLoading.value) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 32.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Surface(
                            modifier = Modifier.size(80.dp),
                            shape = CircleShape,
                            color = MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
                        ) {}
                        Spacer(modifier = Modifier.height(18.dp))
                        Text(
                            text = stringResource(R.string.no_receipt_title),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = stringResource(R.string.no_receipt_desc),
                            fontSize = 13.sp,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        Button(
                            onClick = { addLauncher.launch(Intent(this@ReceiptListActivity, AddConsigneeActivity::class.java)) },
                            shape = RoundedCornerShape(20.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.primary,
                                contentColor = MaterialTheme.colorScheme.onPrimary
                            )
                        ) {
                            Text(stringResource(R.string.add_shipping_address))
                        }
                    }
                } else {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Keys come from item.id, so ids must be unique across all loaded pages;
                        // Compose rejects a key that is used twice in one LazyColumn.
                        itemsIndexed(
                            items = dataList,
                            key = { _, item -> item.id }
                        ) { index, item ->
                            ReceiptItemCard(
                                item = item,
                                showUse = showUse,
                                onSelect = { onSelectReceipt(item) },
                                onEdit = {
                                    val intent = Intent(this@ReceiptListActivity, AddConsigneeActivity::class.java)
                                    intent.putExtra("data", item)
                                    addLauncher.launch(intent)
                                },
                                onDelete = {
                                    showDeleteConfirmDialog(item) {
                                        // Removing the card locally first makes it disappear at
                                        // once, even in the case where no reload follows.
                                        dataList.removeAll { it.id == item.id }
                                        // Deleting the default receipt (check == 1), or any receipt
                                        // while more pages remain, reloads from page 1, so the list
                                        // is re-read from the server rather than only patched locally.
                                        if (item.check == 1 || hasMore.value) {
                                            refresh(dataList, page, hasMore)
                                        }
                                    }
                                }
                            )

                            // Reaching the last item loads the next page
                            if (index == dataList.size - 1 && hasMore.value && !isLoading.value) {
                                // Keyed on the page number, so each page value starts at most one
                                // load, and the effect starts again only after a successful page
                                // moves the number forward. Example: page 2 returns 15 items, page
                                // becomes 3, and when the new last item is composed the load for
                                // page 3 begins.
                                LaunchedEffect(page.intValue) {
                                    loadData(page.intValue, dataList) { newPage, more ->
                                        page.intValue = newPage
                                        hasMore.value = more
                                    }
                                }
                            }
                        }

                        if (isLoading.value) {
                            item {
                            }
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun ReceiptItemCard(
        item: Receipt,
        showUse: Boolean,
        onSelect: () -> Unit,
        onEdit: () -> Unit,
        onDelete: () -> Unit
    ) {
        // A check value of 1 marks the default receipt; any other value is treated as not default.
        val isDefault = item.check == 1

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { if (showUse) onSelect() },
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Null name and phone are shown as empty text, so the row still lays out.
                    val receiptName = item.name ?: ""
                    Text(
                        text = receiptName,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.onSurface
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    val receiptPhone = item.phone ?: ""
                    Text(
                        text = receiptPhone,
                        fontSize = 14.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    // The weighted spacer takes up the remaining width, so the default badge sits
                    // at the far right of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    if (isDefault) {
                        Surface(
                            shape = RoundedCornerShape(4.dp),
                            color = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
                        ) {
                        }
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                val provinceCityDistrict = item.province_city_district ?: ""
                val address = item.address ?: ""
                // The region and street are joined with one space. For example, a null region with
                // the address "No. 5" gives " No. 5", and if both are null the text is a single
                // space.
                val addressText = "$provinceCityDistrict $address"
                Text(
                    text = addressText,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.85f),
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The Use button appears only in selection mode, which matches the card's tap
                    // handler, so both ways of picking are on or off together.
                    if (showUse) {
                        Button(
                            onClick = onSelect,
                            shape = RoundedCornerShape(16.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.primary,
                                contentColor = MaterialTheme.colorScheme.onPrimary
                            ),
                            contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp)
                        ) {
                            Text(stringResource(R.string.ag_common_use))
                        }
                        Spacer(modifier = Modifier.width(10.dp))
                    }
                    OutlinedButton(
                        onClick = onEdit,
                        shape = RoundedCornerShape(16.dp),
                        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp)
                    ) {
                        Text(stringResource(R.string.modify))
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    OutlinedButton(
                        onClick = onDelete,
                        shape = RoundedCornerShape(16.dp),
                        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp)
                    ) {
                        Text(stringResource(R.string.delete_consignee))
                    }
                }
            }
        }
    }

    /**
     * Resets the page to 1 before the request, so a load started from the list's last item
     * afterwards asks for the page this refresh produces, not an old one.
     */
    private fun refresh(
        dataList: MutableList<Receipt>,
        page: MutableIntState,
        hasMore: MutableState<Boolean>
    ) {
        // Setting page to 1 also changes the key of the LaunchedEffect on the last item, so that
        // effect starts again when it is next composed.
        page.intValue = 1
        loadData(1, dataList) { newPage, more ->
            page.intValue = newPage
            hasMore.value = more
        }
    }

    /**
     * Asks for one page of 15 receipts and reports the next page number and whether more may exist
     * through onResult. The loading flag is raised before the request and cleared in both
     * callbacks, and the list is only changed on success.
     */
    fun loadData(
        pageIndex: Int,
        dataList: MutableList<Receipt>,
        onResult: (Int, Boolean) -> Unit
    ) {
        val pageSize = 15
        showLoading()
        mIsLoading.value = true
        mAGReceiptViewModel.receiptGetAllApp(
            size = pageSize,
            page = pageIndex,
            onSuccess = { receiptList ->
                dismissLoading()
                mIsLoading.value = false
                if (pageIndex == 1) {
                    // The list is cleared only when the reply for page 1 arrives, not when the
                    // request is sent, so during a refresh the old entries stay on screen.
                    dataList.clear()
                }
                if (receiptList.isEmpty()) {
                    // An empty page keeps the page number and stops further paging. An empty first
                    // page also leaves the list cleared, which brings up the empty prompt.
                    onResult(pageIndex, false)
                    // Returning from the lambda skips the addAll and the second onResult call
                    // below, so the page number is not advanced past an empty page.
                    return@receiptGetAllApp
                }
                dataList.addAll(receiptList)
                onResult(pageIndex + 1, receiptList.size >= pageSize)
            },
            onError = { msg ->
                dismissLoading()
                mIsLoading.value = false
                Toaster.show(msg)
                onResult(pageIndex, false)
            }
        )
    }

    /**
     * Asks for confirmation, and only when the OK button is pressed sends the delete request for
     * this receipt. onDeleteSuccess runs only after the server reports success; on error a toast
     * is shown and the list is left as it was.
     */
    fun showDeleteConfirmDialog(item: Receipt, onDeleteSuccess: () -> Unit) {
        MessageDialog.show(
            getString(R.string.prompt),
            getString(R.string.sure_delete_consignee),
            getString(android.R.string.ok)
        ).setOkButton { _: MessageDialog, _ ->
            showLoading()
            // The loading indicator is shown before the request and dismissed in both callbacks,
            // so it never stays up after the reply.
            mAGReceiptViewModel.receiptDelete(
                id = item.id,
                onSuccess = {
                    dismissLoading()
                    Toaster.show(R.string.delete_success)
                    onDeleteSuccess()
                },
                onError = { error ->
                    dismissLoading()
                    Toaster.show(error)
                }
            )
            // Returning false from the OK listener lets DialogX close the dialog straight away
            // while the delete request is still running.
            false
        }.setCancelable(true)
    }

}
