package com.norbelia.total.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.R
import com.norbelia.total.bean.AGAiChatRequest
import com.norbelia.total.bean.AGAiModel
import com.hjq.toast.Toaster
import kotlinx.coroutines.Job

/**
 * 图生文 / AI 识图：拍照或选图，按提示词交给视觉模型，流式显示识别结果，可复制或应用。
 */
@Composable
internal fun AiImageBottomSheetContent(
    activity: FragmentActivity,
    initialImageUri: Uri?,
    initialBitmap: Bitmap?,
    config: AGAiImageConfig,
    onDismiss: () -> Unit,
    onApply: (String) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val clipboardManager = LocalClipboardManager.current
    val defaultPrompt = config.defaultPrompt ?: stringResource(R.string.ai_image_default_prompt)
    val image = remember { mutableStateOf(initialBitmap) }
    val prompt = remember { mutableStateOf(defaultPrompt) }
    val result = remember { mutableStateOf("") }
    val running = remember { mutableStateOf(false) }
    val job = remember { mutableStateOf<Job?>(null) }
    val models = remember { mutableStateOf<List<AGAiModel>>(emptyList()) }
    val model = remember { mutableStateOf<AGAiModel?>(null) }
    val integral = remember { mutableStateOf<Long?>(null) }

    LaunchedEffect(Unit) {
        if (image.value == null && initialImageUri != null) image.value = decodeImage(activity, initialImageUri)
        AGAiStreamHelper.fetchModels(scope) { list ->
            val vision = list.filter { AGAiImageHelper.isVisionModel(it) }
            models.value = vision
            val cached = AGAiStreamHelper.getCachedSelectedModel()
            if (model.value == null) model.value = vision.firstOrNull { it.id == cached?.id } ?: vision.firstOrNull()
        }
        if (config.showIntegral) AGAiStreamHelper.fetchIntegral(scope) { integral.value = it }
    }
    DisposableEffect(Unit) { onDispose { job.value?.cancel() } }

    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) decodeImage(activity, uri)?.let { image.value = it }
    }
    val takePhoto = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let { image.value = it }
    }

    fun start() {
        val bitmap = image.value ?: return
        val chosen = model.value
        if (chosen == null) {
            Toaster.show(R.string.ai_image_no_vision_model)
            return
        }
        val dataUri = AGAiImageHelper.bitmapToBase64(bitmap) ?: return
        val request = AGAiChatRequest(
            model = chosen.id,
            messages = listOf(
                AGAiChatRequest.Message("user", AGAiChatRequest.textWithImage(prompt.value.ifBlank { defaultPrompt }, dataUri))
            ),
        )
        result.value = ""
        running.value = true
        job.value = AGAiStreamHelper.startStream(
            scope, request,
            onDelta = { result.value += it },
            onError = { Toaster.show(it) },
            onComplete = {
                running.value = false
                if (config.showIntegral) AGAiStreamHelper.fetchIntegral(scope) { integral.value = it }
            },
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = config.title ?: stringResource(R.string.ai_image_title),
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold,
                fontSize = 17.sp,
            )
            if (config.showIntegral) {
                val points = integral.value
                if (points == null || !AGV2UserUtils.isLogin()) {
                    `ComposableSingletons$AGAiImageHelperKt`.`lambda$1976598022`()
                } else {
                    Text(stringResource(R.string.ai_points, points), color = MaterialTheme.colorScheme.primary, fontSize = 12.sp)
                }
            }
            IconButton(onClick = onDismiss, content = `ComposableSingletons$AGAiImageHelperKt`.`lambda$760034672`)
        }

        val bitmap = image.value
        if (bitmap == null) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = { takePhoto.launch(null) }, content = `ComposableSingletons$AGAiImageHelperKt`.`lambda$1435876191`)
                OutlinedButton(onClick = { pickImage.launch("image/*") }, content = `ComposableSingletons$AGAiImageHelperKt`.`lambda$1589231453`)
            }
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(96.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop,
                )
                IconButton(onClick = { takePhoto.launch(null) }, content = `ComposableSingletons$AGAiImageHelperKt`.`lambda$1156936116`)
                IconButton(onClick = { pickImage.launch("image/*") }, content = `ComposableSingletons$AGAiImageHelperKt`.`lambda$_372367011`)
                IconButton(onClick = { image.value = null }, content = `ComposableSingletons$AGAiImageHelperKt`.`lambda$_1700348524`)
            }
        }

        OutlinedTextField(
            value = prompt.value,
            onValueChange = { prompt.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = `ComposableSingletons$AGAiImageHelperKt`.`lambda$1211598553`,
        )
        config.presetChips?.takeIf { it.isNotEmpty() }?.let { chips ->
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                chips.forEach { chip ->
                    FilterChip(selected = prompt.value == chip, onClick = { prompt.value = chip }, label = { Text(chip) })
                }
            }
        }
        if (config.allowModelSelect && models.value.size > 1) {
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                models.value.forEach { m ->
                    FilterChip(
                        selected = model.value?.id == m.id,
                        onClick = { model.value = m },
                        label = { Text(m.id.substringAfterLast("/")) },
                    )
                }
            }
        }

        if (running.value) {
            OutlinedButton(onClick = {
                job.value?.cancel()
                running.value = false
            }, content = `ComposableSingletons$AGAiImageHelperKt`.`lambda$_994683679`)
        } else {
            Button(onClick = { start() }, enabled = bitmap != null, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.ai_image_recognize))
            }
        }

        if (result.value.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 240.dp)
            ) {
                SelectionContainer {
                    Text(
                        text = result.value,
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .padding(end = 32.dp),
                    )
                }
                IconButton(
                    onClick = { clipboardManager.setText(AnnotatedString(result.value)) },
                    modifier = Modifier.align(Alignment.TopEnd),
                    content = `ComposableSingletons$AGAiImageHelperKt`.`lambda$_59148900`,
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = {
                    clipboardManager.setText(AnnotatedString(result.value))
                    Toaster.show(R.string.copy_success)
                }, content = `ComposableSingletons$AGAiImageHelperKt`.`lambda$_1578104911`)
                Spacer(modifier = Modifier.weight(1f))
                Button(
                    onClick = { onApply(result.value) },
                    enabled = !running.value,
                    content = `ComposableSingletons$AGAiImageHelperKt`.`lambda$_726386317`,
                )
            }
        }
    }
}

private fun decodeImage(activity: FragmentActivity, uri: Uri): Bitmap? = try {
    activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
} catch (e: Exception) {
    null
}
