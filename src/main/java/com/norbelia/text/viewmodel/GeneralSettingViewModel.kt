/*
 * Holds the state for a general settings screen: three save-location rows, plus two single-choice
 * settings (a create tab and a startup folder) whose choices are stored in MMKV as positions in a
 * list. The screen reads the Compose state fields directly. The click handlers only raise dialog
 * flags. The select handlers turn a chosen string resource ID back into its position, save it and
 * refresh the summary. Save-location dialog requests go out through LiveData rather than Compose
 * state.
 */
package com.norbelia.text.viewmodel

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

class GeneralSettingViewModel @Inject constructor() : BaseNetViewModel() {

    /**
     * These summaries are read once, when the view model is built, and nothing in this class
     * refreshes them, so a path changed elsewhere shows only after the view model is recreated.
     */
    private val notebookSummary =
        mutableStateOf(AppSettings(AGBase.mContext).getNotebookDirectoryAsStr())
    private val quickNoteBookSummary =
        mutableStateOf(AppSettings(AGBase.mContext).quickNoteFile.absolutePath)
    private val todoSummary = mutableStateOf(AppSettings(AGBase.mContext).todoFile.absolutePath)

    /**
     * Order matters here: the saved value is an index into this list, so reordering or inserting
     * entries changes which option a stored index means.
     */
    val createTabLists = listOf(R.string.notebook, R.string.todo, R.string.quicknote, R.string.more)
    val startupFolderLists = listOf(
        R.string.notebook,
        R.string.favourites,
        R.string.internal_storage,
        R.string.appdata_public,
        R.string.appdata_private,
        R.string.popular_documents,
        R.string.recently_viewed_documents
    )

    /**
     * The stored index is clamped with coerceIn so that an out-of-range value cannot throw: 7
     * saved against this 4-entry list becomes 3. A missing key gives 0, the notebook entry.
     */
    val createTabSummary = mutableStateOf(
        createTabLists[MMKV.defaultMMKV().getInt("CREATE_TABLE_INDEX", 0).coerceIn(
            createTabLists.indices
        )]
    )
    val startupFolderSummary = mutableStateOf(
        startupFolderLists[MMKV.defaultMMKV().getInt("SELECT_FOLDER_INDEX", 0).coerceIn(
            startupFolderLists.indices
        )]
    )

    val saveLocationList = mutableStateListOf<SaveLocationItem>()

    var _showSaveLocationDialog = MutableLiveData<SaveLocationDialog?>(null)
    val showSaveLocationDialog: MutableLiveData<SaveLocationDialog?> = _showSaveLocationDialog


    init {
        saveLocationList.add(
            SaveLocationItem(
                title = R.string.notebook,
                summary = notebookSummary,
                key = SaveLocation.NoteBook,
                icon = R.drawable.ic_file_white_24dp
            )
        )

        saveLocationList.add(
            SaveLocationItem(
                title = R.string.quicknote,
                summary = quickNoteBookSummary,
                key = SaveLocation.QuickNote,
                icon = R.drawable.ic_lightning_black_24dp
            )
        )

        saveLocationList.add(
            SaveLocationItem(
                title = R.string.todo,
                summary = todoSummary,
                key = SaveLocation.Todo,
                icon = R.drawable.ic_assignment_turned_in_black_24dp
            )
        )
    }

    fun onShowDialog(activity: FragmentActivity, it: SaveLocation) {
        // A new SaveLocationDialog is built on every call, and LiveData notifies active observers
        // on each set, even when the same location is chosen twice. setValue must run on the main
        // thread.
        _showSaveLocationDialog.value = SaveLocationDialog(it, true)
    }

    val showStartTabDialog = mutableStateOf(false)
    fun onCreateClick() {
        showStartTabDialog.value = true
    }

    fun onSelectCreateTab(textID: Int) {
        val index = createTabLists.indexOf(textID)
        if (index >= 0) {
            MMKV.defaultMMKV().encode("CREATE_TABLE_INDEX", index)
            createTabSummary.value = createTabLists[index]
        }
    }

    val showFolderDialog = mutableStateOf(false)
    fun onFolderClick() {
        showFolderDialog.value = true
    }

    fun onSelectFolderTab(textID: Int) {
        // Works the same way against startupFolderLists: R.string.appdata_public gives 3, which is
        // stored under SELECT_FOLDER_INDEX.
        val index = startupFolderLists.indexOf(textID)
        if (index >= 0) {
            MMKV.defaultMMKV().encode("SELECT_FOLDER_INDEX", index)
            startupFolderSummary.value = startupFolderLists[index]
        }
    }

}
