/*
 * Holds the state and actions behind a text-to-speech screen with two modes: one free text
 * synthesized with the selected timbre, and a script of dialogue lines, each bound to a role name
 * and a timbre. The Compose state fields are written by these methods and read by the UI, and init
 * seeds the script, the user's points and the timbre list. Every synthesis call goes through
 * mediaService inside viewModelScope, takes the remaining points from the response, and hands the
 * resulting URL or merged file path to the main player. Two AudioPlayer instances keep main
 * playback and timbre previews apart, and stopAudio releases both.
 */
package com.norbelia.total.viewmodel

import android.app.Application
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.tts.AGDialogueItemBean
import com.norbelia.total.bean.tts.AGRoleProfileBean
import com.norbelia.total.bean.tts.AGTTSSynthesizeRequest
import com.norbelia.total.bean.tts.AGTimbreBaseBean
import com.norbelia.total.bean.tts.AGTimbreBean
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.utils.AGLoginMigrationHelper
import com.norbelia.total.utils.AGTTSPointsUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AudioConcatUtils
import com.norbelia.total.utils.AudioPlayer
import com.norbelia.total.utils.LL
import com.hjq.toast.Toaster
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AGTTSViewModel(application: Application) : AndroidViewModel(application) {

    internal val TAG = "AG_TTS_PLAY"

    /**
     * This is a getter, so BaseApi.TTSApi is read on every access instead of being captured once
     * when the view model is built.
     */
    private val mediaService get() = BaseApi.TTSApi

    // 基础状态
    val isSpeaking = mutableStateOf(false)
    /**
     * Null means either logged out or not fetched yet. fetchUserIntegral clears it for logged-out
     * users, and each successful synthesis overwrites it with the response's remaining value when
     * one is present.
     */
    val userIntegral = mutableStateOf<Long?>(null)
    val text = mutableStateOf(TextFieldValue(""))
    /**
     * The speed and volume defaults (0 and 5) are sent unchanged in single-text mode; dialogue
     * lines carry their own speed and volume.
     */
    val speed = mutableFloatStateOf(0f)
    val speakVolume = mutableFloatStateOf(5f)
    /**
     * This is the timbre for single-text synthesis. addDialogueLine also uses it as the default
     * for new lines, and addLineWithRole uses it when a role has no timbre of its own.
     */
    val currentTimbre = mutableStateOf<AGTimbreBaseBean?>(null)
    /**
     * This holds the whole selectable list, taken from the server response or from the five
     * built-in fallback timbres.
     */
    val timbreListData = mutableStateOf<AGTimbreBean?>(null)

    // 剧本模式状态
    val isDialogueMode = mutableStateOf(false)
    val dialogueList = mutableStateListOf<AGDialogueItemBean>()
    val activeDialogueIndex = mutableStateOf(0)

    // 音频路径
    val currentAudioFilePath = mutableStateOf("")
    /**
     * Both audio fields always receive the same value: the remote URL after single-text synthesis,
     * or the merged file's absolute path after full-script synthesis.
     */
    val currentAudioUrl = mutableStateOf("")

    // 主音频播放器
    private val mainAudioPlayer = AudioPlayer { playing ->
        isSpeaking.value = playing
        LL.e(TAG, "[MainPlayer State] isSpeaking=$playing")
    }

    // 音色试听播放器
    val previewingTimbreUrl = mutableStateOf<String?>(null)
    val isPreviewPlaying = mutableStateOf(false)

    /**
     * When preview playback stops, previewingTimbreUrl is cleared, so the UI stops marking any
     * timbre as being previewed.
     */
    private val previewAudioPlayer = AudioPlayer { playing ->
        isPreviewPlaying.value = playing
        if (!playing) {
            previewingTimbreUrl.value = null
        }
        LL.e(TAG, "[PreviewPlayer State] isPreviewPlaying=$playing")
    }

    /**
     * initDialogueList runs synchronously; the other two calls launch coroutines whose results
     * arrive later. Calling init again refetches points and timbres but does not duplicate script
     * lines.
     */
    fun init() {
        initDialogueList()
        fetchUserIntegral()
        loadTimbreListFromDbOrApi()
    }

    /**
     * 登录后从服务器拉取积分，未登录时清空
     */
    fun fetchUserIntegral() {
        // A logged-out user gets null points and no request is made.
        if (!AGV2UserUtils.isLogin()) {
            userIntegral.value = null
            return
        }
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    mediaService.getUserIntegral()
                }
                // On any exception the previous points value is kept and the failure is only
                // logged.
                userIntegral.value = response.data.total_fraction
            } catch (e: Exception) {
                LL.w(TAG, "从服务器拉取用户积分异常: ${e.message}")
            }
        }
    }

    /**
     * Requests the type 2 list. A non-empty response replaces the list and selects its first
     * entry. A null or empty response, or any exception, installs the built-in fallback list
     * instead, so currentTimbre ends up non-null in every path.
     */
    private fun loadTimbreListFromDbOrApi() {
        viewModelScope.launch {
            try {
                LL.e(TAG, "开始从数据库/服务器加载音色列表 (type=2)...")
                val response = withContext(Dispatchers.IO) {
                    mediaService.getTimbreList(type = 2)
                }
                if (response.data != null && response.data.data.isNotEmpty()) {
                    timbreListData.value = response.data
                    // apply changes the first bean in place, so the list entry and currentTimbre
                    // are the same object, with timbreName set from name.
                    currentTimbre.value = response.data.data.firstOrNull()?.apply { 
                        this.timbreName = name 
                    }
                    LL.e(TAG, "成功从数据库/服务器加载音色列表！共 ${response.data.data.size} 个音色，默认选中: ${currentTimbre.value?.name}")
                } else {
                    LL.w(TAG, "服务器/数据库返回为空，使用默认音色兜底")
                    loadFallbackTimbres()
                }
            } catch (e: Exception) {
                LL.e(TAG, "从数据库/服务器加载音色列表失败: ${e.message}，使用兜底列表")
                loadFallbackTimbres()
            }
        }
    }

    /**
     * This builds five built-in timbres with localized labels and selects the first, mirroring
     * what a successful server load does.
     */
    private fun loadFallbackTimbres() {
        val list = listOf(
            AGTimbreBaseBean(1, 101055L, name = str(R.string.ag_tts_voice_narrator_male), sceneTag = str(R.string.ag_tts_scene_broadcast), genderTag = str(R.string.ag_tts_gender_male)),
            AGTimbreBaseBean(2, 101001L, name = str(R.string.ag_tts_voice_lively_female), sceneTag = str(R.string.ag_tts_scene_role), genderTag = str(R.string.ag_tts_gender_female)),
            AGTimbreBaseBean(3, 101002L, name = str(R.string.ag_tts_voice_smart_male), sceneTag = str(R.string.ag_tts_scene_business), genderTag = str(R.string.ag_tts_gender_male)),
            AGTimbreBaseBean(4, 101003L, name = str(R.string.ag_tts_voice_ai), sceneTag = str(R.string.ag_tts_scene_tech), genderTag = str(R.string.ag_tts_gender_general)),
            AGTimbreBaseBean(5, 101004L, name = str(R.string.ag_tts_voice_warm_elder), sceneTag = str(R.string.ag_tts_scene_elder), genderTag = str(R.string.ag_tts_gender_male))
        )
        timbreListData.value = AGTimbreBean(data = list)
        currentTimbre.value = list[0]
    }

    /**
     * Resolves strings from the application context at call time, so every label built here
     * follows the app's current locale.
     */
    internal fun str(resId: Int): String = getApplication<Application>().getString(resId)

    /**
     * Six role profiles, each with a badge emoji, are rebuilt on every call rather than cached, so
     * their strings are resolved fresh each time.
     */
    fun getPresetRoles(): List<AGRoleProfileBean> = listOf(
        AGRoleProfileBean(str(R.string.ag_tts_role_narrator_badge), AGTimbreBaseBean(
            101,
            101055,
            name = str(R.string.ag_tts_voice_narrator_male),
            sceneTag = str(R.string.ag_tts_scene_broadcast),
            genderTag = str(R.string.ag_tts_gender_male)
        ), "🎙️"),
        AGRoleProfileBean(str(R.string.ag_tts_role_hero_badge), AGTimbreBaseBean(
            102,
            101002,
            name = str(R.string.ag_tts_voice_smart_male),
            sceneTag = str(R.string.ag_tts_scene_role),
            genderTag = str(R.string.ag_tts_gender_male)
        ), "👨"),
        AGRoleProfileBean(str(R.string.ag_tts_role_heroine_badge), AGTimbreBaseBean(
            103,
            101001,
            name = str(R.string.ag_tts_voice_lively_female),
            sceneTag = str(R.string.ag_tts_scene_role),
            genderTag = str(R.string.ag_tts_gender_female)
        ), "👩"),
        AGRoleProfileBean(str(R.string.ag_tts_role_ai_badge), AGTimbreBaseBean(
            104,
            101003,
            name = str(R.string.ag_tts_voice_ai),
            sceneTag = str(R.string.ag_tts_scene_tech),
            genderTag = str(R.string.ag_tts_gender_general)
        ), "🤖"),
        AGRoleProfileBean(str(R.string.ag_tts_role_pet_badge), AGTimbreBaseBean(
            105,
            101004,
            name = str(R.string.ag_tts_voice_cute),
            sceneTag = str(R.string.ag_tts_scene_anime),
            genderTag = str(R.string.ag_tts_gender_general)
        ), "🐱"),
        AGRoleProfileBean(str(R.string.ag_tts_role_villain_badge), AGTimbreBaseBean(
            106,
            101005,
            name = str(R.string.ag_tts_voice_villain),
            sceneTag = str(R.string.ag_tts_scene_drama),
            genderTag = str(R.string.ag_tts_gender_male)
        ), "👿")
    )

    /**
     * The narrator and hero lines are seeded only when the script is empty, so edits survive
     * repeated init calls.
     */
    fun initDialogueList() {
        if (dialogueList.isEmpty()) {
            dialogueList.add(
                AGDialogueItemBean(
                    roleName = str(R.string.ag_tts_role_narrator),
                    timbre = AGTimbreBaseBean(1, 101055, name = str(R.string.ag_tts_voice_narrator_male), sceneTag = str(R.string.ag_tts_scene_broadcast), genderTag = str(R.string.ag_tts_gender_male)),
                    text = TextFieldValue(str(R.string.ag_tts_dialogue_init_line1))
                )
            )
            dialogueList.add(
                AGDialogueItemBean(
                    roleName = str(R.string.ag_tts_role_hero),
                    timbre = AGTimbreBaseBean(3, 101002, name = str(R.string.ag_tts_voice_smart_male), sceneTag = str(R.string.ag_tts_scene_business), genderTag = str(R.string.ag_tts_gender_male)),
                    text = TextFieldValue(str(R.string.ag_tts_dialogue_init_line2))
                )
            )
        }
    }

    /**
     * 获取已存在的唯一的角色列表
     */
    fun getExistingRoles(): List<AGRoleProfileBean> {
        // The map is insertion-ordered and the first line for each role name wins, so a role takes
        // the timbre of its earliest line. For example, lines A(t1), B(t2), A(t3) give [A→t1,
        // B→t2]. Blank role names are skipped.
        val roles = mutableMapOf<String, AGRoleProfileBean>()
        dialogueList.forEach { item ->
            if (item.roleName.isNotBlank() && !roles.containsKey(item.roleName)) {
                roles[item.roleName] = AGRoleProfileBean(item.roleName, item.timbre, "🎭")
            }
        }
        return roles.values.toList()
    }

    /**
     * The default role name is formatted from the count after adding. With 2 existing lines, the
     * new role is numbered 3. The timbre may be null if no timbre is selected yet.
     */
    fun addDialogueLine() {
        dialogueList.add(
            AGDialogueItemBean(
                roleName = getApplication<Application>().getString(
                    R.string.ag_tts_default_role_prefix,
                    dialogueList.size + 1
                ),
                timbre = currentTimbre.value,
                text = TextFieldValue("")
            )
        )
    }

    /**
     * 绑定角色快捷添加
     */
    fun addLineWithRole(roleProfile: AGRoleProfileBean) {
        dialogueList.add(
            AGDialogueItemBean(
                roleName = roleProfile.roleName,
                timbre = roleProfile.timbre ?: currentTimbre.value,
                text = TextFieldValue("")
            )
        )
    }

    fun removeDialogueLine(index: Int) {
        // Out-of-range indexes are ignored, and the last remaining line can never be removed, so
        // the script always keeps at least one line.
        if (index in dialogueList.indices && dialogueList.size > 1) {
            dialogueList.removeAt(index)
        }
    }

    fun moveDialogueLineUp(index: Int) {
        // Moving up is done as remove-then-insert one slot earlier. Index 0 is ignored because
        // nothing is above it.
        if (index > 0 && index in dialogueList.indices) {
            val item = dialogueList.removeAt(index)
            dialogueList.add(index - 1, item)
        }
    }

    fun moveDialogueLineDown(index: Int) {
        // The last index is ignored because nothing is below it.
        if (index in dialogueList.indices && index < dialogueList.size - 1) {
            val item = dialogueList.removeAt(index)
            dialogueList.add(index + 1, item)
        }
    }

    fun copyDialogueLine(index: Int) {
        if (index in dialogueList.indices) {
            val item = dialogueList[index]
            // The copy goes directly below its source. Its TextFieldValue is rebuilt from the
            // plain text, so the original's selection and composition are not carried over.
            dialogueList.add(
                index + 1,
                AGDialogueItemBean(
                    roleName = item.roleName,
                    timbre = item.timbre,
                    text = TextFieldValue(item.text.text),
                    speed = item.speed,
                    volume = item.volume,
                    pauseDuration = item.pauseDuration
                )
            )
        }
    }

    fun updateLineRole(index: Int, roleProfile: AGRoleProfileBean) {
        if (index in dialogueList.indices) {
            val item = dialogueList[index]
            val newRoleName = roleProfile.roleName
            // If the chosen role has no timbre, the line keeps its own. newTimbre is null only
            // when both are null.
            val newTimbre = roleProfile.timbre ?: item.timbre
            dialogueList[index] = item.copy(roleName = newRoleName, timbre = newTimbre)

            // Every line sharing the new role name is given the same timbre, keeping one timbre
            // per role across the script.
            if (newTimbre != null) {
                dialogueList.indices.forEach { i ->
                    if (dialogueList[i].roleName == newRoleName) {
                        dialogueList[i] = dialogueList[i].copy(timbre = newTimbre)
                    }
                }
            }
        }
    }

    fun updateLineRoleName(index: Int, newName: String) {
        // Blank names are rejected and the new name is trimmed. Every line sharing the old name is
        // renamed together. If the new name matches another existing role, those lines join it but
        // keep their own timbres.
        if (index in dialogueList.indices && newName.isNotBlank()) {
            val oldRoleName = dialogueList[index].roleName
            val trimmedNew = newName.trim()
            dialogueList.indices.forEach { i ->
                if (dialogueList[i].roleName == oldRoleName) {
                    dialogueList[i] = dialogueList[i].copy(roleName = trimmedNew)
                }
            }
        }
    }

    fun updateDialoguePause(index: Int, pause: Float) {
        if (index in dialogueList.indices) {
            val item = dialogueList[index]
            // The pause is clamped to 0..10, so 12.5 becomes 10 and -1 becomes 0.
            dialogueList[index] = item.copy(pauseDuration = pause.coerceIn(0f, 10f))
        }
    }

    fun updateDialogueText(index: Int, newText: TextFieldValue) {
        if (index in dialogueList.indices) {
            val item = dialogueList[index]
            dialogueList[index] = item.copy(text = newText)
        }
    }

    fun updateDialogueTimbre(index: Int, timbre: AGTimbreBaseBean) {
        if (index in dialogueList.indices) {
            // The timbre change applies to every line with the same role name, not just the line
            // at index.
            val roleName = dialogueList[index].roleName
            dialogueList.indices.forEach { i ->
                if (dialogueList[i].roleName == roleName) {
                    dialogueList[i] = dialogueList[i].copy(timbre = timbre)
                }
            }
        }
    }

    /**
     * 播放音频。支持在线地址 (http/https) 与本地文件绝对路径。
     */
    fun playAudio(urlOrPath: String) {
        LL.e(TAG, "[playAudio] 准备播放: $urlOrPath")
        if (urlOrPath.isBlank()) {
            Toaster.show(R.string.ag_tts_audio_url_empty)
            return
        }

        if (urlOrPath.startsWith("http://") || urlOrPath.startsWith("https://")) {
            mainAudioPlayer.playUrl(urlOrPath)
        } else {
            mainAudioPlayer.playFile(urlOrPath)
        }
    }

    /**
     * 音色试听
     */
    fun playPreviewTimbre(timbre: AGTimbreBaseBean) {
        val url = timbre.previewUrl
        // A timbre without a preview URL shows a toast and leaves the preview state unchanged.
        if (url.isNullOrEmpty()) {
            Toaster.show(R.string.ag_tts_no_preview_audio)
            return
        }
        
        LL.e(TAG, "[playPreviewTimbre] 准备试听音色: ${timbre.name}, url=$url")
        // The URL is set before playback starts so the UI can mark this timbre at once. The
        // preview player's callback clears it when playback stops.
        previewingTimbreUrl.value = url
        previewAudioPlayer.playUrl(url)
    }

    fun stopAudio() {
        // Both players are stopped and released, whichever one is active.
        LL.e(TAG, "[stopAudio] 停止所有音频播放")
        mainAudioPlayer.stopAndRelease()
        previewAudioPlayer.stopAndRelease()
    }

    /**
     * 调用语音合成接口
     */
    fun handleActionReadText(baseActivity: AGBaseActivity, textToRead: String) {
        // Runs blank-text, login and playback checks on the caller's thread, then sends the
        // request in viewModelScope. Points and audio state are updated only when the response
        // counts as successful.
        LL.e(TAG, "===> [handleActionReadText] 被点击，文本长度: ${textToRead.length}")
        if (textToRead.isBlank()) {
            Toaster.show(R.string.ag_tts_please_input_content)
            return
        }

        if (!AGV2UserUtils.isLogin()) {
            LL.e(TAG, "用户未登录，调起登录弹窗")
            AGLoginMigrationHelper.login(baseActivity)
            return
        }

        // Any current main or preview playback is stopped first, so old audio does not overlap the
        // new result.
        if (isSpeaking.value || isPreviewPlaying.value) {
            stopAudio()
        }

        // Loading is shown before the coroutine starts and dismissed in both the response path and
        // the exception path.
        baseActivity.showLoading()

        viewModelScope.launch {
            try {
                // The selected timbre's Long id is narrowed to Int. When no timbre is selected,
                // 101055 is sent as the voice type.
                val timbreIdInt = currentTimbre.value?.timbreId?.toInt() ?: 101055
                LL.e(TAG, "===> 发起 HTTP 请求到 Go 中台 (/tts/synthesize): voiceType=$timbreIdInt, text=${textToRead.take(30)}...")
                val request = AGTTSSynthesizeRequest(
                    text = textToRead,
                    voiceType = timbreIdInt,
                    speed = speed.floatValue,
                    volume = speakVolume.floatValue
                )

                // 判断本次合成是否适用 VIP 免费额度
                val isVipForFreeQuota = AGTTSPointsUtils.isVipFreeEligible(textToRead.length)
                // The isVip = 1 argument is added only when isVipFreeEligible accepts the text
                // length; otherwise the call omits it.
                val response = withContext(Dispatchers.IO) {
                    if (isVipForFreeQuota) {
                        mediaService.synthesizeSpeech(synthesizeRequest = request, isVip = 1)
                    } else {
                        mediaService.synthesizeSpeech(synthesizeRequest = request)
                    }
                }
                baseActivity.dismissLoading()

                LL.e(TAG, "<=== 收到 API 响应: code=${response.code}, msg=${response.message}, data=${response.data}")

                // A response counts as successful only when the code is 20000 or 0 and data is
                // non-null. Every other case shows the server message, or a generic server error
                // when that message is blank.
                if ((response.code == 20000 || response.code == 0) && response.data != null) {
                    // Points are refreshed only when the response includes a remaining value.
                    response.data.remaining?.let { remainingVal ->
                        userIntegral.value = remainingVal.toLong()
                        LL.e(TAG, "从 TTS 响应中刷新最新积分: ${userIntegral.value}")
                    }

                    val finalAudioUrl = response.data.audioUrl
                    if (!finalAudioUrl.isNullOrEmpty()) {
                        LL.e(TAG, "语音合成成功，开始播放音频: $finalAudioUrl")
                        // Both audio fields are set to the remote URL before playback, so later
                        // replays go through playAudio's URL branch.
                        currentAudioUrl.value = finalAudioUrl
                        currentAudioFilePath.value = finalAudioUrl
                        playAudio(finalAudioUrl)
                        Toaster.show(R.string.ag_tts_synthesis_success)
                    } else {
                        Toaster.show(R.string.ag_tts_synthesis_failed_empty_url)
                    }
                } else {
                    val msg = if (response.message.isNullOrBlank()) str(R.string.ag_tts_server_error) else response.message
                    Toaster.show(getApplication<Application>().getString(R.string.ag_tts_synthesis_failed_msg, msg))
                }
            } catch (e: Exception) {
                baseActivity.dismissLoading()
                LL.e(TAG, "===> 网络请求发生异常: ${e.message}")
                e.printStackTrace()
                Toaster.show(
                    getApplication<Application>().getString(
                        R.string.ag_tts_net_request_error,
                        e.message ?: ""
                    )
                )
            }
        }
    }

    /**
     * 单句试听
     */
    fun synthesizeSingleDialogueLine(baseActivity: AGBaseActivity, index: Int) {
        // An out-of-range index returns silently, without a toast.
        val item = dialogueList.getOrNull(index) ?: return
        if (item.text.text.isBlank()) {
            Toaster.show(R.string.ag_tts_please_input_line)
            return
        }

        if (!AGV2UserUtils.isLogin()) {
            AGLoginMigrationHelper.login(baseActivity)
            return
        }

        baseActivity.showLoading()
        viewModelScope.launch {
            try {
                // A single line uses its own timbre, speed and volume, with the same 101055
                // fallback as single-text mode.
                val timbreId = item.timbre?.timbreId?.toInt() ?: 101055
                val request = AGTTSSynthesizeRequest(
                    text = item.text.text,
                    voiceType = timbreId,
                    speed = item.speed,
                    volume = item.volume
                )
                // This request is sent without the isVip argument, and any playback already
                // running is not stopped first.
                val response = mediaService.synthesizeSpeech(synthesizeRequest = request)
                baseActivity.dismissLoading()

                if ((response.code == 20000 || response.code == 0) && response.data != null) {
                    response.data.remaining?.let { userIntegral.value = it.toLong() }

                    val url = response.data.audioUrl
                    if (!url.isNullOrEmpty()) {
                        // The line's URL is played but not stored in currentAudioUrl or
                        // currentAudioFilePath, so it does not replace the last full result.
                        playAudio(url)
                        Toaster.show(R.string.ag_tts_line_preview_hint)
                    } else {
                        Toaster.show(com.norbelia.total.R.string.ag_tts_error)
                    }
                } else {
                    Toaster.show(
                        getApplication<Application>().getString(
                            R.string.ag_tts_synthesis_failed_msg,
                            if (response.message.isNullOrBlank()) str(R.string.ag_tts_server_error) else response.message
                        )
                    )
                }
            } catch (e: Exception) {
                baseActivity.dismissLoading()
                Toaster.show(
                    getApplication<Application>().getString(
                        R.string.ag_tts_net_request_error,
                        e.message ?: ""
                    )
                )
            }
        }
    }

    /**
     * 剧本层拼装
     */
    fun synthesizeFullDialogue(baseActivity: AGBaseActivity) {
        // Blank lines are skipped silently. Only lines with text are synthesized, in script order.
        val validLines = dialogueList.filter { it.text.text.isNotBlank() }
        if (validLines.isEmpty()) {
            Toaster.show(R.string.ag_tts_please_fill_at_least_one_line)
            return
        }

        if (!AGV2UserUtils.isLogin()) {
            AGLoginMigrationHelper.login(baseActivity)
            return
        }

        baseActivity.showLoading()

        viewModelScope.launch {
            LL.e(TAG, "[synthesizeFullDialogue] 开始逐句合成全套剧本, 有效行数=${validLines.size}")
            Toaster.show(R.string.ag_tts_start_synthesizing_script)
            // Downloaded clips are collected in script order, and anyError records whether any
            // line failed.
            val tempFiles = mutableListOf<File>()
            var anyError = false

            // The lines are synthesized and downloaded one after another on the IO dispatcher;
            // each clip is on disk before the next request is sent.
            withContext(Dispatchers.IO) {
                for (item in validLines) {
                    try {
                        val timbreId = item.timbre?.timbreId?.toInt() ?: 101055
                        val request = AGTTSSynthesizeRequest(
                            text = item.text.text,
                            voiceType = timbreId,
                            speed = item.speed,
                            volume = item.volume
                        )
                        val response = mediaService.synthesizeSpeech(synthesizeRequest = request)

                        if ((response.code == 20000 || response.code == 0) && response.data != null) {
                            response.data.remaining?.let { userIntegral.value = it.toLong() }

                            val audioUrl = response.data.audioUrl
                            if (!audioUrl.isNullOrEmpty()) {
                                // The temp clip goes to external cache, or to internal cache when
                                // external storage is unavailable. The timestamp plus the current
                                // clip count keeps names distinct within one run.
                                val tempFile = File(
                                    baseActivity.externalCacheDir ?: baseActivity.cacheDir,
                                    "line_${System.currentTimeMillis()}_${tempFiles.size}.mp3"
                                )
                                val success = downloadFileTo(audioUrl, tempFile)
                                if (success) {
                                    tempFiles.add(tempFile)
                                } else {
                                    anyError = true
                                    // The first failure of any kind stops the loop, and later
                                    // lines are never requested.
                                    break
                                }
                            } else {
                                anyError = true
                                break
                            }
                        } else {
                            anyError = true
                            break
                        }
                    } catch (e: Exception) {
                        anyError = true
                        break
                    }
                }
            }
            baseActivity.dismissLoading()

            // 刷新本地显示的积分
            fetchUserIntegral()

            // Merging happens only when every valid line produced a downloaded clip.
            if (!anyError && tempFiles.isNotEmpty()) {
                // The merged file goes to the app-specific files directory, or to internal files
                // as a fallback, so it outlives the cache clips.
                val destFile = File(
                    baseActivity.getExternalFilesDir(null) ?: baseActivity.filesDir,
                    "dialogue_merged_${System.currentTimeMillis()}.mp3"
                )
                val concatSuccess = AudioConcatUtils.concatAudioFiles(tempFiles, destFile)
                // Temp clips are deleted whether or not concatenation succeeded.
                tempFiles.forEach { it.delete() }

                // Success also requires the merged file to exist with a non-zero length, not just
                // a true return value.
                if (concatSuccess && destFile.exists() && destFile.length() > 0) {
                    // The merged file is not played automatically; its path is stored so playAudio
                    // can later play it as a local file.
                    currentAudioFilePath.value = destFile.absolutePath
                    currentAudioUrl.value = destFile.absolutePath
                    Toaster.show(R.string.ag_tts_script_success)
                } else {
                    Toaster.show(R.string.ag_tts_audio_stitching_failed)
                }
            } else {
                Toaster.show(R.string.ag_tts_script_part_failed)
                // When any line fails, clips that were already downloaded are discarded and no
                // merge is attempted.
                tempFiles.forEach { it.delete() }
            }
        }
    }

    /**
     * 文件下载工具
     */
    internal fun downloadFileTo(urlStr: String, destFile: File): Boolean {
        // Returns true only when the copy finishes and the destination exists and is non-empty.
        // Any exception, including hitting the 15 s connect or 30 s read timeout, returns false.
        return try {
            val url = URL(urlStr)
            val connection = url.openConnection()
            connection.connectTimeout = 15000
            connection.readTimeout = 30000

            connection.getInputStream().use { input ->
                FileOutputStream(destFile).use { output ->
                    input.copyTo(output)
                }
            }
            destFile.exists() && destFile.length() > 0
        } catch (e: Exception) {
            false
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Both players are released when the view model is cleared, so audio does not keep playing
        // after the screen is gone.
        stopAudio()
    }
}
