/*
 * Backs a settings screen of toggles, a preview font size, a file description format and three
 * save-location rows. Each setting is read once from AppSettings or MMKV into a Compose
 * MutableState when the view model is built. The getters hand out those same state objects for the
 * screen to read. Each update method sets the state first and then saves the value, one setting
 * per method, so the screen recomposes and the next construction reads the new value.
 * Save-location dialog requests go through LiveData.
 */
package com.norbelia.text.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.norbelia.text.R
import com.norbelia.text.bean.SaveLocationDialog
import com.norbelia.text.bean.SaveLocationItem
import com.norbelia.text.enum_.SaveLocation
import com.norbelia.text.util.AppSettings
import com.norbelia.total.AGBase
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.tencent.mmkv.MMKV
import javax.inject.Inject

class OtherSettingViewModel @Inject constructor() : BaseNetViewModel() {

    /**
     * Each AppSettings(AGBase.mContext) call creates its own instance, and these fields keep only
     * the value read at this moment.
     */
    private val isScreenOn: MutableState<Boolean> = mutableStateOf(
        AppSettings(AGBase.mContext).isKeepScreenOn
    )
    /**
     * This state starts from isOverviewStatusBarHidden, and showEditorStatusBar below starts from
     * isEditorStatusBarHidden, so true in either means the stored hidden flag is set.
     */
    private val showStatusBar: MutableState<Boolean> = mutableStateOf(
        AppSettings(AGBase.mContext).isOverviewStatusBarHidden
    )

    private val showLineAndCharLength: MutableState<Boolean> = mutableStateOf(
        AppSettings(AGBase.mContext).isShowLineAndLength
    )

    private val isDefaultEditModeOnly: MutableState<Boolean> = mutableStateOf(
        AppSettings(AGBase.mContext).isDefaultEditModeOnly
    )

    private val isShowEncode: MutableState<Boolean> = mutableStateOf(
        AppSettings(AGBase.mContext).isShowEncode
    )

    private val showEditorStatusBar: MutableState<Boolean> = mutableStateOf(
        AppSettings(AGBase.mContext).isEditorStatusBarHidden
    )

    private val isEditorStartOnBottom: MutableState<Boolean> = mutableStateOf(
        AppSettings(AGBase.mContext).isEditorStartOnBotttom
    )

    private val isEditorToolbarHidden: MutableState<Boolean> = mutableStateOf(
        AppSettings(AGBase.mContext).isEditorToolbarHidden
    )

    private val previewFontSize: MutableState<Float> = mutableStateOf(
        AppSettings(AGBase.mContext).getPreviewFontSize()
    )

    /**
     * MMKV getString returns the stored string, or the localized R.string.default_ text when the
     * key is missing. Its result type is String?, which is why getFileSaveSummary exposes
     * MutableState<String?>.
     */
    private val fileSaveSummary = mutableStateOf(
        MMKV.defaultMMKV().getString(
            "PREF_KEY__FILE_DESCRIPTION_FORMAT",
            AGBase.mContext.getString(R.string.default_)
        )
    )

    private val notebookSummary =
        mutableStateOf(AppSettings(AGBase.mContext).getNotebookDirectoryAsStr())
    private val quickNoteBookSummary =
        mutableStateOf(AppSettings(AGBase.mContext).quickNoteFile.absolutePath)
    private val todoSummary = mutableStateOf(AppSettings(AGBase.mContext).todoFile.absolutePath)

    /**
     * The getters return the live state objects themselves. A write made through them changes what
     * is shown but is not saved, because only the update methods below persist values.
     */
    fun isScreenOn(): MutableState<Boolean> {
        return isScreenOn
    }

    fun getShowStatusBar(): MutableState<Boolean> {
        return showStatusBar
    }

    fun getShowLineAndCharLength(): MutableState<Boolean> {
        return showLineAndCharLength
    }

    fun isDefaultEditModeOnly(): MutableState<Boolean> {
        return isDefaultEditModeOnly
    }

    fun isShowEncode(): MutableState<Boolean> {
        return isShowEncode
    }

    fun getShowEditorStatusBar(): MutableState<Boolean> {
        return showEditorStatusBar
    }

    fun isEditorStartOnBottom(): MutableState<Boolean> {
        return isEditorStartOnBottom
    }

    fun isEditorToolbarHidden(): MutableState<Boolean> {
        return isEditorToolbarHidden
    }

    fun getPreviewFontSize(): MutableState<Float> {
        return previewFontSize
    }

    fun getFileSaveSummary(): MutableState<String?> {
        return fileSaveSummary
    }

    /**
     * The same three rows, in the same order, as the save-location list in
     * GeneralSettingViewModel. Each row shares its summary state with the matching field above.
     */
    val dataList = mutableStateListOf<SaveLocationItem>()

    init {
        dataList.add(
            SaveLocationItem(
                title = R.string.notebook,
                summary = notebookSummary,
                key = SaveLocation.NoteBook,
                icon = R.drawable.ic_file_white_24dp
            )
        )

        dataList.add(
            SaveLocationItem(
                title = R.string.quicknote,
                summary = quickNoteBookSummary,
                key = SaveLocation.QuickNote,
                icon = R.drawable.ic_lightning_black_24dp
            )
        )

        dataList.add(
            SaveLocationItem(
                title = R.string.todo,
                summary = todoSummary,
                key = SaveLocation.Todo,
                icon = R.drawable.ic_assignment_turned_in_black_24dp
            )
        )
    }

    var _showDialog = MutableLiveData<SaveLocationDialog?>(null)
    val showDialog: MutableLiveData<SaveLocationDialog?> = _showDialog


    fun onShowDialog(activity: FragmentActivity, it: SaveLocation) {
        // Setting a new SaveLocationDialog with true on every call makes observers fire even when
        // the same location is picked again.
        _showDialog.value = SaveLocationDialog(it, true)
    }

    fun updateFileSaveSummary(newValue: String) {
        // The key must match the one read at construction; if it differs, the value saved here
        // would not come back after the view model is recreated.
        fileSaveSummary.value = newValue
        MMKV.defaultMMKV().encode("PREF_KEY__FILE_DESCRIPTION_FORMAT", newValue)
    }

    fun updateIsShowLineAndCharLength(newValue: Boolean) {
        // The state is set before saving, so the switch updates at once. Nothing checks whether
        // the value changed, so repeated calls write it again.
        showLineAndCharLength.value = newValue
        AppSettings(AGBase.mContext).setShowLineAndLength(newValue)
    }

    fun updateIsDefaultEditModeOnly(newValue: Boolean) {
        isDefaultEditModeOnly.value = newValue
        AppSettings(AGBase.mContext).setDefaultEditModeOnly(newValue)
    }

    fun updateShowEncode(newValue: Boolean) {
        isShowEncode.value = newValue
        AppSettings(AGBase.mContext).setShowEncode(newValue)
    }

    fun updateIsEditorStartOnBottom(newValue: Boolean) {
        isEditorStartOnBottom.value = newValue
        AppSettings(AGBase.mContext).setEditorStartOnBotttom(newValue)
    }

    fun updateIsEditorToolbarHidden(newValue: Boolean) {
        isEditorToolbarHidden.value = newValue
        AppSettings(AGBase.mContext).setEditorToolbarHidden(newValue)
    }

    fun updatePreviewFontSize(newValue: Float) {
        // The float is saved exactly as given, with no range check here; any bounds come from the
        // caller.
        previewFontSize.value = newValue
        AppSettings(AGBase.mContext).setPreviewFontSize(newValue)
    }

}
