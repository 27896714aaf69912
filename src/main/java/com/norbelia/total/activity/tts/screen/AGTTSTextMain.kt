/*
 * Builds a Compose text-to-speech screen with two tabs: a simple mode laid out here and a
 * multi-role mode handed to AGDialogueModeScreen. All state lives in AGTTSViewModel, including the
 * text field value, volume, speed, chosen timbre, speaking flag and last audio URL. The screen
 * reads that state and writes user input straight back, so recomposition follows the model. Text
 * arrives by typing, from a file picked through the system content picker and read as UTF-8, or
 * from the clipboard, and most actions call stopAudio first. Playback starts through
 * handleActionReadText with the hosting activity, and other pages are reached by route strings on
 * the NavHostController.
 */
package com.norbelia.total.activity.tts.screen

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.ui.SizeBox
import com.norbelia.total.utils.AGTTSPointsUtils
import com.norbelia.total.utils.SpeedConverter
import com.norbelia.total.viewmodel.AGTTSViewModel
import com.hjq.toast.Toaster
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.text.Charsets

/**
 * Expects the caller to host this inside a NavHost that defines the "example" and "timbre-list"
 * routes, since buttons here navigate to those names directly.
 */
@Composable
fun AGTTSTextMain(
    model: AGTTSViewModel,
    controller: NavHostController,
    activity: AGBaseActivity
) {
    // 进入页面时获取用户积分
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the fetch runs once each time the screen enters composition.
        // Recomposition does not repeat it, and neither does switching between the two tabs,
        // because the effect sits above the mode branch.
        model.fetchUserIntegral()
    }

    // 离开页面时停止播放和轮询
    DisposableEffect(Unit) {
        // Runs only when this screen leaves composition, not on tab switches, because the effect
        // sits above the mode switch. Without it, audio would continue after navigating away.
        onDispose {
            model.stopAudio()
        }
    }

    // Captured during composition because the launcher callback, the clipboard button and the
    // share button all run later, outside composition, and need a Context for the content
    // resolver, system services, string lookups and starting activities.
    val context = LocalContext.current

    // 导入文件
    val filePickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let {
            // A null uri, which is what the picker returns when the user cancels, skips this block
            // entirely. A null stream from openInputStream also ends silently. Any exception
            // thrown while opening or reading is reported in a toast, with an empty string in
            // place of a missing message.
            try {
                // 读取文件内容
                context.contentResolver.openInputStream(uri)?.use { inputStream ->
                    val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))
                    // readText loads the whole file into memory at once. The surrounding use block
                    // closes the input stream when reading finishes or throws.
                    val fileContent = reader.readText()
                    // Blank content, for example a file holding only spaces and newlines, leaves
                    // the current text untouched and shows no toast.
                    if (fileContent.isNotBlank()) {
                        // Replaces the whole field rather than appending, and a fresh
                        // TextFieldValue places the cursor at position 0. The count in the toast
                        // is fileContent.length, which counts UTF-16 chars rather than words or
                        // bytes.
                        model.text.value = TextFieldValue(fileContent)
                        // 使用字符串模板替换
                        Toaster.show(context.getString(R.string.ag_tts_import_success, fileContent.length))
                    }
                }
            } catch (e: Exception) {
                // 使用字符串模板替换
                Toaster.show(context.getString(R.string.ag_tts_read_file_failed, e.message ?: ""))
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // Tab 页（合并简易模式和多角色配音）
        TabRow(
            selectedTabIndex = if (model.isDialogueMode.value) 1 else 0,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Both the tab index and each tab's selected flag come from the single isDialogueMode
            // boolean (false maps to 0, true maps to 1), so they cannot disagree. Setting the flag
            // swaps the content below on the next recomposition.
            Tab(
                selected = !model.isDialogueMode.value,
                onClick = { model.isDialogueMode.value = false },
                text = { Text("简易模式") }
            )
            Tab(
                selected = model.isDialogueMode.value,
                onClick = { model.isDialogueMode.value = true },
                text = { Text("多角色配音") }
            )
        }

        // 根据模式显示不同内容
        if (model.isDialogueMode.value) {
            // 多角色配音模式
            AGDialogueModeScreen(model, controller, activity)
        } else {
            // 简易模式
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // 工具栏
                item {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {

                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The label truncates the float volume with toInt, so a slider
                            // position of 7.9 is shown as 7. With steps = 0 the slider is
                            // continuous over 0 to 10, and the model stores the raw float.
                            Text(
                                text = stringResource(
                                    R.string.ag_tts_volume,
                                    model.speakVolume.floatValue.toInt()
                                ),
                                modifier = Modifier.width(80.dp),
                                color = MaterialTheme.colorScheme.onBackground,
                                fontSize = 13.sp
                            )
                            // 音量滑块
                            Slider(
                                value = model.speakVolume.floatValue,
                                onValueChange = {
                                    model.speakVolume.floatValue = it
                                },
                                modifier = Modifier.weight(1f),
                                valueRange = 0f..10f,
                                steps = 0,
                            )

                        }
                        Spacer(modifier = Modifier.height(4.dp))

                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The model keeps the raw slider value in -2 to 2, and only the label
                            // converts it through SpeedConverter.argToReal, formatted to two
                            // decimals. String.format uses the default locale, so some locales
                            // show a comma as the decimal separator.
                            Text(
                                text = stringResource(
                                    R.string.ag_tts_speed,
                                    String.format("%.2f", SpeedConverter.argToReal(model.speed.floatValue))
                                ),
                                modifier = Modifier.width(80.dp),
                                color = MaterialTheme.colorScheme.onBackground,
                                fontSize = 13.sp
                            )
                            // 语速滑块
                            Slider(
                                value = model.speed.floatValue,
                                onValueChange = {
                                    model.speed.floatValue = it
                                },
                                modifier = Modifier.weight(1f),
                                valueRange = -2f..2f,
                                steps = 0,
                            )
                        }
                    }
                }

                // 快捷按钮

                item {

                    // FlowRow wraps the three buttons onto extra lines when the width is too
                    // narrow for one row.
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Each quick button calls stopAudio before acting, so the audio for the
                        // old text does not keep playing while the text is replaced or the screen
                        // navigates away.
                        TextButton(
                            onClick = {
                                model.stopAudio()
                                controller.navigate("example")
                            }
                        ) {
                            Text("打开示例")
                        }

                        // 导入文件按钮
                        TextButton(
                            onClick = {
                                model.stopAudio()
                                filePickerLauncher.launch("text/*")
                            }
                        ) {
                            Text("导入")
                        }
                        // 一键粘贴按钮
                        TextButton(
                            onClick = {
                                model.stopAudio()
                                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                                val clip = clipboard?.primaryClip
                                if (clip != null && clip.itemCount > 0) {
                                    // Only the first clip item is read. An item with no text, such
                                    // as an image or URI clip, yields null and falls back to an
                                    // empty string.
                                    val clipboardText = clip.getItemAt(0).text?.toString() ?: ""
                                    // Blank clipboard text changes nothing and shows no toast,
                                    // which leaves the existing field content in place.
                                    if (clipboardText.isNotBlank()) {
                                        model.text.value =
                                            TextFieldValue(clipboardText)
                                        Toaster.show(R.string.ag_tts_clipboard_pasted)
                                    }
                                }
                            }
                        ) {
                            Text("剪切板")
                        }

                    }
                }
                // The sticky header keeps the input field, timbre picker and action row pinned at
                // the top while the toolbar items scroll. The explicit background stops scrolled
                // items from showing through behind it.
                stickyHeader {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.background),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // 文本输入框
                        OutlinedTextField(
                            value = model.text.value,
                            onValueChange = { newText ->
                                model.text.value = newText
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(150.dp),
                            placeholder = { Text("请输入要合成的文字") }
                        )

                        SizeBox(10)
                        LazyRow(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            item {
                                // With no timbre chosen, a plain button opens the timbre list.
                                // With one chosen, the item's onPlay also navigates to that list
                                // instead of playing a sample, so tapping the current timbre acts
                                // as a way to change it.
                                model.currentTimbre.value?.let { timbre ->
                                    AGTimbreItemByScreen(model, timbre,
                                        onPlay = {
                                            controller.navigate("timbre-list")
                                        })
                                } ?: run {
                                    TextButton(onClick = {
                                        controller.navigate("timbre-list")
                                    }) {
                                        Text("选择音色")
                                    }
                                }
                            }
                        }

                        // The whole action row, including the points label and the clear button,
                        // appears only while the field holds at least one character.
                        if (model.text.value.text.isNotEmpty()) {
                            Row(
                                modifier = Modifier
                                    .padding(top = 10.dp)
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // 播放/停止按钮
                                if (!model.isSpeaking.value) {
                                    // The play and stop buttons swap according to the model's
                                    // isSpeaking flag, so the model must update that flag when
                                    // playback begins and ends. The text is read at click time,
                                    // not at composition time.
                                    IconButton(
                                        onClick = {
                                            val textToRead = model.text.value.text
                                            model.handleActionReadText(activity, textToRead)
                                        },
                                        enabled = model.text.value.text.isNotEmpty()
                                    ) {
                                        Icon(
                                            Icons.Default.VolumeUp,
                                            contentDescription = "朗读"
                                        )
                                    }
                                } else {
                                    IconButton(onClick = {
                                        model.stopAudio()
                                    }) {
                                        Icon(
                                            Icons.Default.Stop,
                                            contentDescription = "停止"
                                        )
                                    }

                                }

                                // 分享按钮
                                if (model.currentAudioUrl.value.isNotEmpty()) {
                                    // Share appears only after the model holds a non-empty audio
                                    // URL. The URL is sent as plain text, formatted into a string
                                    // resource, and routed through a chooser so the user picks the
                                    // target app.
                                    IconButton(onClick = {
                                        val shareIntent = Intent(Intent.ACTION_SEND).apply {
                                            type = "text/plain"
                                            putExtra(
                                                Intent.EXTRA_TEXT,
                                                String.format(
                                                    context.getString(R.string.ag_tts_share_speech_text),
                                                    model.currentAudioUrl.value
                                                )
                                            )
                                        }
                                        context.startActivity(
                                            Intent.createChooser(
                                                shareIntent,
                                                context.getString(R.string.ag_tts_share_speech_title)
                                            )
                                        )
                                    }) {
                                        Icon(
                                            Icons.Default.Share,
                                            contentDescription = "分享"
                                        )
                                    }

                                }

                                // The weighted spacer takes up the free width, pushing the points
                                // label and the clear button to the right edge.
                                Spacer(modifier = Modifier.weight(1f))

                                // 使用工具类计算积分
                                val wordCount = model.text.value.text.length
                                // wordCount is the raw character length, not a word count. For
                                // example, "你好 world" gives 8, counting the space. That number is
                                // what AGTTSPointsUtils turns into the points shown next to it.
                                val points = AGTTSPointsUtils.calculateTTSPoints(wordCount)

                                // 使用字符串模板替换
                                Text(
                                    text = stringResource(
                                        R.string.ag_tts_words_points,
                                        wordCount,
                                        points
                                    ),
                                    color = MaterialTheme.colorScheme.primary,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Bold
                                )

                                // 清空按钮
                                TextButton(onClick = {
                                    model.stopAudio()
                                    model.text.value = TextFieldValue("")
                                }) {
                                    // Clearing stops audio and empties the field. On the next
                                    // recomposition the isNotEmpty check above is false, so this
                                    // whole row disappears, including the clear button itself.
                                    Text("清空")
                                }

                            }
                        }
                    }
                }
            }
        }

    }

}
