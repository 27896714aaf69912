/*
 * Builds the AI chat screen from the state held in AGAiViewModel: the composables read its lists
 * and state holders and call its methods. On first composition the models are loaded and a session
 * id passed in the launching intent is opened; the history screen's result opens a session the
 * same way. Gallery and camera results become a base64 string in pendingImage, which InputBar
 * shows as a thumbnail until it is removed. Dialogs for parameters, image preview and exhausted
 * quota are composed over the scaffold, each driven by one state flag.
 */
package com.norbelia.total.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.R
import com.norbelia.total.bean.AGAiModel
import com.norbelia.total.utils.AGAiImageHelper
import com.norbelia.total.utils.AGLoginMigrationHelper
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.viewmodel.AGAiViewModel

/**
 * AI 对话页：顶栏（模型、积分、新对话、历史、参数），消息列表，输入栏（视觉模型可带图片）。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AIChatScreen(
    viewModel: AGAiViewModel,
    activity: FragmentActivity,
) {
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    val messages = viewModel.messages
    // Only the typed text survives configuration changes through rememberSaveable; the preview URL
    // and parameter-dialog flag use plain remember and reset when the activity is recreated.
    val input = rememberSaveable { mutableStateOf("") }
    val previewImageUrl = remember { mutableStateOf("") }
    val showParams = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()

    // Keyed on Unit, so this runs once per entry into composition, not on recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadModels()
        // Opened from the history list as a new screen: load that session.
        val sessionId = activity.intent.getLongExtra(EXTRA_AI_SESSION_ID, -1L)
        // The -1 default makes a missing extra fail the > 0 test, and the id comparison avoids
        // reopening a session the view model already shows.
        if (sessionId > 0 && viewModel.sessionId != sessionId) viewModel.openSession(sessionId)
    }
    // Follows the newest text while an answer streams in.
    LaunchedEffect(messages.size, messages.lastOrNull()?.safeContent?.length) {
        // Index messages.size is the trailing item added after the messages, so with 3 messages
        // (indices 0 to 2) this scrolls to index 3, just past the last one; it reruns whenever a
        // message is added or the last one's text grows.
        if (messages.isNotEmpty()) listState.scrollToItem(messages.size)
    }

    // History returns through this callback: a session opens only for RESULT_OK with an id above
    // zero, and a result without data gives -1 and is ignored.
    val historyLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val id = result.data?.getLongExtra(EXTRA_AI_SESSION_ID, -1L) ?: -1L
        if (result.resultCode == Activity.RESULT_OK && id > 0) viewModel.openSession(id)
    }
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // A failing stream or decode yields null and is dropped silently; BitmapFactory also
            // returns null for data it cannot decode, so only a real bitmap becomes the pending
            // base64 image.
            val bitmap = try {
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            bitmap?.let { viewModel.pendingImage.value = AGAiImageHelper.bitmapToBase64(it) }
        }
    }
    // A cancelled capture delivers null and leaves any pending image unchanged.
    val takePhoto = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let { viewModel.pendingImage.value = AGAiImageHelper.bitmapToBase64(it) }
    }

    // Built once per this key set and shared by every row in the items call; the messages list and
    // state holders are passed as objects, so changes to their contents do not rebuild it.
    val itemContent = remember(viewModel, clipboardManager, context, activity) {
        ItemContent(
            messages, messages, viewModel, clipboardManager, context, activity,
            viewModel.chatting, previewImageUrl, viewModel.selectedModel,
        )
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { ModelSelector(viewModel) },
                navigationIcon = {
                    IconButton(onClick = { activity.finish() }) {
                        Icon(Icons.Default.ArrowBackIosNew, contentDescription = stringResource(R.string.back))
                    }
                },
                actions = {
                    val integral = viewModel.integral.value
                    if (integral == null) {
                        // No points value (null) shows the login action; any number, zero
                        // included, shows the balance and opens the points page.
                        TextButton(
                            onClick = { AGLoginMigrationHelper.login(activity) },
                            content = ComposableSingletons_AGAiChatActivityKt.lambda_217511764,
                        )
                    } else {
                        TextButton(onClick = { AGSettingPageUtils.openIntegral(activity) }) {
                            Text(stringResource(R.string.ai_points, integral), color = MaterialTheme.colorScheme.onPrimary)
                        }
                    }
                    IconButton(onClick = {
                        viewModel.newChat()
                        input.value = ""
                    }, content = ComposableSingletons_AGAiChatActivityKt.lambda_251138893)
                    IconButton(
                        onClick = { historyLauncher.launch(Intent(activity, AGAiChatHistoryActivity::class.java)) },
                        content = ComposableSingletons_AGAiChatActivityKt.lambda_240175018,
                    )
                    IconButton(onClick = { showParams.value = true }, content = ComposableSingletons_AGAiChatActivityKt.lambda_1028495061)
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    titleContentColor = MaterialTheme.colorScheme.onPrimary,
                    navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
                    actionIconContentColor = MaterialTheme.colorScheme.onPrimary,
                ),
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .imePadding()
        ) {
            // weight(1f) gives the list all height left above InputBar, and imePadding on the
            // Column lifts both above the soft keyboard.
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentPadding = PaddingValues(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Rows are keyed by message.id, so ids must be unique within the list; keyed rows
                // keep their state when messages are inserted or removed.
                items(
                    count = messages.size,
                    key = ItemKeyFunction({ _, message -> message.id }, messages),
                    contentType = ItemContentTypeFunction(messages),
                ) { index -> itemContent(this, index) }
                // Trailing item after all messages; its index equals messages.size, the target of
                // the auto-scroll effect.
                item(content = ComposableSingletons_AGAiChatActivityKt.lambda_1635798208)
            }
            // GetContent is limited to image MIME types; TakePicturePreview takes no input, hence
            // null.
            InputBar(viewModel, activity, input, onPickImage = { pickImage.launch("image/*") }, onTakePhoto = { takePhoto.launch(null) })
        }
    }

    // Dialogs are composed after the Scaffold and appear over it; each closes by resetting its own
    // flag.
    if (showParams.value) ParamsDialog(viewModel) { showParams.value = false }
    // A non-empty URL opens the full-screen preview, and closing clears it back to empty.
    if (previewImageUrl.value.isNotEmpty()) ImagePreview(previewImageUrl.value) { previewImageUrl.value = "" }
    if (viewModel.quotaExceeded.value) {
        // Outside dismissal and both buttons clear quotaExceeded; confirming also opens the points
        // page.
        AlertDialog(
            onDismissRequest = { viewModel.quotaExceeded.value = false },
            title = { Text(stringResource(R.string.ai_quota_exceeded_title)) },
            text = { Text(stringResource(R.string.ai_quota_exceeded_message)) },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.quotaExceeded.value = false
                    AGSettingPageUtils.openIntegral(activity)
                }) { Text(stringResource(R.string.ai_get_points)) }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.quotaExceeded.value = false }, content = ComposableSingletons_AGAiChatActivityKt.lambda_170258052)
            },
        )
    }
}

/** The chosen model's short name with a menu of the offered models, their price and vision tag. */
@Composable
private fun ModelSelector(viewModel: AGAiViewModel) {
    val expanded = remember { mutableStateOf(false) }
    val selected = viewModel.selectedModel.value
    Box {
        // Taps are ignored while the model list is still empty, so the menu cannot open without
        // entries.
        Row(
            modifier = Modifier.clickable(enabled = viewModel.models.isNotEmpty()) { expanded.value = true },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the part after the last slash is shown: "vendor/model-x" gives "model-x", an id
            // without a slash is shown whole, and an empty result falls back to the assistant
            // string.
            Text(
                text = selected.id.substringAfterLast("/").ifEmpty { stringResource(R.string.ai_assistant) },
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                fontSize = 17.sp,
            )
            if (AGAiImageHelper.isVisionModel(selected)) {
                Surface(shape = RoundedCornerShape(4.dp), color = MaterialTheme.colorScheme.onPrimary) {
                    ComposableSingletons_AGAiChatActivityKt.lambda_1575056792()
                }
            }
            Icon(Icons.Default.ArrowDropDown, contentDescription = stringResource(R.string.ai_select_model))
        }
        // Picking an entry closes the menu and passes the model to selectModel; the label above
        // follows selectedModel, not this menu.
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            viewModel.models.forEach { model ->
                DropdownMenuItem(onClick = {
                    expanded.value = false
                    viewModel.selectModel(model)
                }) {
                    // weight(1f) inside the item row pushes the vision badge to the row's end.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(model.id.substringAfterLast("/"), color = MaterialTheme.colorScheme.onSurface)
                        Text(modelPrice(model), color = Color.Gray, fontSize = 11.sp)
                    }
                    if (AGAiImageHelper.isVisionModel(model)) {
                        ComposableSingletons_AGAiChatActivityKt.lambda_1614513866()
                    }
                }
            }
        }
    }
}

/**
 * Free when isFree is set, the price is missing, or neither rate is positive; for example input
 * 0.0 and output 0.5 is priced and shows "0.0" and "0.5", while 0.0 and 0.0 shows as free. Rates
 * are printed with Double.toString.
 */
@Composable
private fun modelPrice(model: AGAiModel): String {
    val price = model.price
    return if (model.isFree || price == null || (price.input <= 0.0 && price.output <= 0.0)) {
        stringResource(R.string.ai_model_free)
    } else {
        stringResource(R.string.ai_model_price, price.input.toString(), price.output.toString())
    }
}

/**
 * Reads chatting once per composition and switches on it between the interrupt action plus stop
 * button and the send button.
 */
@Composable
private fun InputBar(
    viewModel: AGAiViewModel,
    activity: FragmentActivity,
    input: androidx.compose.runtime.MutableState<String>,
    onPickImage: () -> Unit,
    onTakePhoto: () -> Unit,
) {
    val context = LocalContext.current
    val chatting = viewModel.chatting.value
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = 8.dp, vertical = 6.dp)
    ) {
        // While an answer streams, this puts the text returned by interruptAndEdit back into the
        // field for editing.
        if (chatting) {
            TextButton(
                onClick = { input.value = viewModel.interruptAndEdit() },
                content = ComposableSingletons_AGAiChatActivityKt.lambda_1880558125,
            )
        }
        // The thumbnail state is keyed on the base64 string, so a new image starts empty and the
        // effect restarts, cancelling the load for the previous one; until loading finishes only
        // the remove button shows.
        viewModel.pendingImage.value?.let { image ->
            val thumbnail = remember(image) { mutableStateOf<Bitmap?>(null) }
            LaunchedEffect(image) { loadAiImageThumbnail(image, context, thumbnail) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                thumbnail.value?.let {
                    Image(
                        bitmap = it.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(56.dp)
                            .clip(RoundedCornerShape(6.dp)),
                        contentScale = ContentScale.Crop,
                    )
                }
                TextButton(onClick = { viewModel.pendingImage.value = null }) {
                    Text(stringResource(R.string.ai_remove_image))
                }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Capture and gallery buttons appear only when the selected model accepts images.
            if (AGAiImageHelper.isVisionModel(viewModel.selectedModel.value)) {
                IconButton(onClick = onTakePhoto, content = ComposableSingletons_AGAiChatActivityKt.lambda_875352367)
                IconButton(onClick = onPickImage, content = ComposableSingletons_AGAiChatActivityKt.lambda_192619110)
            }
            // maxLines 4 keeps the field from growing past four lines; longer text scrolls inside
            // it.
            OutlinedTextField(
                value = input.value,
                onValueChange = { input.value = it },
                modifier = Modifier.weight(1f),
                placeholder = ComposableSingletons_AGAiChatActivityKt.lambda_1555389682,
                maxLines = 4,
            )
            if (chatting) {
                IconButton(onClick = { viewModel.stopStream() }, content = ComposableSingletons_AGAiChatActivityKt.lambda_1287864752)
            } else {
                // The field is cleared only when sendMessage returns true, so a refused send keeps
                // the typed text.
                IconButton(onClick = {
                    if (viewModel.sendMessage(activity, input.value)) input.value = ""
                }) {
                    Icon(
                        Icons.AutoMirrored.Filled.Send,
                        contentDescription = stringResource(R.string.ai_send),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
            }
        }
    }
}

/** Temperature and top_p, changed on OK; reset puts the defaults into the dialog. */
@Composable
private fun ParamsDialog(viewModel: AGAiViewModel, onClose: () -> Unit) {
    // Draft copies seeded from the view model when the dialog enters composition; the sliders edit
    // only these. Since the dialog leaves composition on close, cancelling drops the drafts and
    // the next opening seeds them again.
    val temperature = remember { mutableFloatStateOf(viewModel.temperature.floatValue) }
    val topP = remember { mutableFloatStateOf(viewModel.topP.floatValue) }
    AlertDialog(
        onDismissRequest = onClose,
        title = ComposableSingletons_AGAiChatActivityKt.lambda_675172371,
        text = {
            Column {
                // %.2f uses the default locale, so 0.7 shows as "0.70", or "0,70" in a
                // comma-decimal locale.
                Text(stringResource(R.string.ai_param_temperature, String.format("%.2f", temperature.floatValue)))
                // Temperature ranges from 0 to 2, top_p from 0 to 1.
                Slider(value = temperature.floatValue, onValueChange = { temperature.floatValue = it }, valueRange = 0f..2f)
                Text(stringResource(R.string.ai_param_top_p, String.format("%.2f", topP.floatValue)))
                Slider(value = topP.floatValue, onValueChange = { topP.floatValue = it }, valueRange = 0f..1f)
            }
        },
        confirmButton = {
            TextButton(onClick = {
                viewModel.temperature.floatValue = temperature.floatValue
                viewModel.topP.floatValue = topP.floatValue
                onClose()
            }, content = ComposableSingletons_AGAiChatActivityKt.lambda_760501607)
        },
        dismissButton = {
            Row {
                // Writes the defaults into the drafts only; the view model keeps its values until
                // OK.
                TextButton(onClick = {
                    temperature.floatValue = AGAiViewModel.DEFAULT_TEMPERATURE
                    topP.floatValue = AGAiViewModel.DEFAULT_TOP_P
                }, content = ComposableSingletons_AGAiChatActivityKt.lambda_1202974733)
                TextButton(onClick = onClose, content = ComposableSingletons_AGAiChatActivityKt.lambda_170258052)
            }
        },
    )
}

/**
 * Loads the image into bitmap state keyed on url; until it arrives only the black backdrop and
 * close button show.
 */
@Composable
private fun ImagePreview(url: String, onClose: () -> Unit) {
    val context = LocalContext.current
    val bitmap = remember(url) { mutableStateOf<Bitmap?>(null) }
    LaunchedEffect(url) { loadAiImageThumbnail(url, context, bitmap) }
    // usePlatformDefaultWidth = false lets the box fill the whole screen, and tapping anywhere on
    // it closes the preview.
    Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
                .clickable { onClose() },
            contentAlignment = Alignment.Center,
        ) {
            bitmap.value?.let {
                Image(bitmap = it.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.Fit)
            }
            IconButton(
                onClick = onClose,
                modifier = Modifier.align(Alignment.TopEnd),
                content = ComposableSingletons_AGAiChatActivityKt.lambda_1027634755,
            )
        }
    }
}
