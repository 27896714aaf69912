/*
 * PagesAdapter makes the four pages on demand and keeps them all alive, while
 * onViewPagerPageSelected keeps the bottom navigation, the add button, back handling and the title
 * in step with the current page. The notebook page reports through the FilesystemViewerData
 * listener methods: its root is set in onFsViewerConfig, chosen files open in DocumentActivity,
 * and folder changes recompute whether back goes up a folder. On a first run onCreate returns
 * before building anything, so methods that touch binding or the pager check that binding was
 * initialised.
 */
package com.norbelia.text.activity

import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.norbelia.opoc.ui.FilesystemViewerData
import com.norbelia.opoc.ui.FilesystemViewerFragment
import com.norbelia.text.R
import com.norbelia.text.databinding.MainActivityBinding
import com.norbelia.text.ui.FileDialogs
import com.norbelia.text.ui.FilesystemViewerCreator
import com.norbelia.text.util.AppSettings
import com.norbelia.total.AnGuo
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * The launcher. A first run (privacy agreement not yet given) goes through AnGuo's splash flow to the
 * agreement screen, which comes back here once the user agrees.
 *
 * Its pages, picked with the bottom navigation: the notebook (file browser), the to-do file and the
 * quick note (each in the editor) and More. The add button creates a file or folder in the folder
 * the notebook shows. Back goes up a folder in the notebook, else to AnGuo (the exit popup).
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), FilesystemViewerData.SelectionListener {
    lateinit var _toolbar: Toolbar
    lateinit var _bottomNav: BottomNavigationView
    lateinit var _fab: FloatingActionButton
    lateinit var _viewPager: ViewPager

    private lateinit var binding: MainActivityBinding

    /** On only while the notebook page can go up a folder; otherwise back goes to the base. */
    private val folderUpCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // goUp reports whether it moved; when it could not, or the page is missing, the
            // callback turns itself off so the next back press goes past it.
            if (notebookFragment()?.goUp() != true) isEnabled = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!AnGuo.isAgreePrivacyPolicy()) {
            // Returning here leaves binding uninitialised, which is why later methods check it
            // before touching views.
            AnGuo.startSplash(this, MainActivity::class.java)
            return
        }
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The views read below, starting with _toolbar, must be assigned by this point, or their
        // lateinit access throws.
        MainActivity_ViewBinding(this)
        setSupportActionBar(_toolbar)
        binding.llMaSd.visibility = View.GONE
        onBackPressedDispatcher.addCallback(this, folderUpCallback)

        // A limit of four keeps every other page alive, so the editors are not destroyed when the
        // user switches page.
        _viewPager.offscreenPageLimit = PAGE_COUNT
        _viewPager.adapter = PagesAdapter()
        _bottomNav.inflateMenu(R.menu.text1_main_bottom_nav)
        _bottomNav.setOnItemSelectedListener { item ->
            _viewPager.setCurrentItem(NAV_IDS.indexOf(item.itemId), false)
            true
        }
        // A saved page, after recreation, wins over the startup tab from the settings.
        val start = savedInstanceState?.getInt(STATE_PAGE) ?: AppSettings(this).appStartupTab
        _viewPager.currentItem = start
        // Called directly so the navigation, button, back handling and title match the starting
        // page.
        onViewPagerPageSelected(start)
    }

    override fun onResume() {
        super.onResume()
        // A changed folder, language or theme in the settings rebuilds the pages; the status bar
        // shows or hides as the other settings say.
        val settings = AppSettings(this)
        val hidden = if (settings.isOverviewStatusBarHidden) WindowManager.LayoutParams.FLAG_FULLSCREEN else 0
        // With the fullscreen flag as mask, this sets it when the setting hides the status bar and
        // clears it when the value is 0.
        window.setFlags(hidden, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (::binding.isInitialized && settings.isRecreateMainRequired()) {
            // Cleared before recreate, so the new instance's onResume does not recreate again.
            settings.setRecreateMainRequired(false)
            recreate()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::binding.isInitialized) outState.putInt(STATE_PAGE, _viewPager.currentItem)
    }

    /**
     * With this behaviour only the current page reaches RESUMED; the others stay at most STARTED.
     */
    private inner class PagesAdapter : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = PAGE_COUNT

        /**
         * Called only for a position the pager has no fragment for yet; position 3, PAGE_MORE,
         * falls to the else branch.
         */
        override fun getItem(position: Int): Fragment {
            val settings = AppSettings(this@MainActivity)
            return when (position) {
                PAGE_NOTEBOOK -> FilesystemViewerCreator.newNotebookFragment(this@MainActivity, null)
                PAGE_TODO -> DocumentEditFragment.newInstance(settings.todoFile)
                PAGE_QUICKNOTE -> DocumentEditFragment.newInstance(settings.quickNoteFile)
                else -> MoreFragment()
            }
        }
    }

    /** The page fragment at [position], once the pager made it. */
    fun pageFragment(position: Int): Fragment? =
        supportFragmentManager.findFragmentByTag("android:switcher:${R.id.main__view_pager_container}:$position")

    /**
     * Null before the pager has made the notebook page or when that page is not a file viewer.
     */
    fun notebookFragment(): FilesystemViewerFragment? = pageFragment(PAGE_NOTEBOOK) as? FilesystemViewerFragment

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        AnGuo.onCreateOptionsMenu(this, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        AnGuo.onPrepareOptionsMenu(menu)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        AnGuo.onOptionsItemSelected(item, this)
        return super.onOptionsItemSelected(item)
    }

    fun onClickFab(view: View) {
        // Without a notebook folder no dialog opens.
        val folder = notebookFragment()?.currentFolder ?: return
        FileDialogs.showNewFileDialog(this, folder) { created ->
            notebookFragment()?.reloadCurrentFolder()
            // The folder is reloaded for any new entry, but only a new file is opened.
            if (created.isFile) DocumentActivity.launch(this, created)
        }
    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    fun onLongClickFab(view: View): Boolean = false

    fun onViewPagerPageSelected(position: Int) {
        if (!::binding.isInitialized) return
        _bottomNav.menu.findItem(NAV_IDS[position])?.isChecked = true
        if (position == PAGE_NOTEBOOK) _fab.show() else _fab.hide()
        // Back goes up a folder only on the notebook page and only while it reports it can go up.
        folderUpCallback.isEnabled = position == PAGE_NOTEBOOK && notebookFragment()?.canGoUp() == true
        updateTitle()
    }

    private fun updateTitle() {
        val position = _viewPager.currentItem
        val folder = notebookFragment()?.currentFolder
        supportActionBar?.title = when {
            // The folder name shows only while back can go up a folder; at the notebook's root, or
            // on any other page, the page's own title shows.
            position == PAGE_NOTEBOOK && folder != null && folderUpCallback.isEnabled -> folder.name
            else -> getString(PAGE_TITLES[position])
        }
    }

    // ── The notebook page's listener ──

    override fun onFsViewerConfig(variables: FilesystemViewerData.Options?) {
        val options = variables ?: return
        options.rootFolder = AppSettings(this).notebookDirectory
        options.titleText = R.string.notebook
        // Example: index 4 makes the app's internal files folder the root; 0, 1 or any other index
        // keep the notebook directory, and so does 3 when getExternalFilesDir returns null.
        startFolder(AppSettings(this).appStartupFolderIndex)?.let { options.rootFolder = it }
    }

    /** The start folders of the general settings that are a folder of their own. */
    private fun startFolder(index: Int): File? = when (index) {
        2 -> @Suppress("DEPRECATION") Environment.getExternalStorageDirectory()
        3 -> getExternalFilesDir(null)
        4 -> filesDir
        else -> null
    }

    override fun onFsViewerSelected(request: String?, file: File?) {
        // Null and folders open nothing here.
        if (file != null && file.isFile) DocumentActivity.launch(this, file)
    }

    override fun onFsViewerFolderChange(request: String?, folder: File?) {
        // Recomputed on each folder change; false on other pages and before the pages exist.
        folderUpCallback.isEnabled = ::binding.isInitialized && _viewPager.currentItem == PAGE_NOTEBOOK &&
            notebookFragment()?.canGoUp() == true
        if (::binding.isInitialized) updateTitle()
    }

    override fun onFsViewerItemLongPressed(request: String?, file: File?) {
        file ?: return
        AlertDialog.Builder(this)
            .setTitle(file.name)
            .setItems(arrayOf(getString(R.string.text1_rename), getString(R.string.text1_file_info))) { _, which ->
                when (which) {
                    // Item 0 renames and then refreshes the folder; any other item shows the
                    // file's info.
                    0 -> FileDialogs.showRenameDialog(this, file) { notebookFragment()?.reloadCurrentFolder() }
                    else -> FileDialogs.showFileInfoDialog(this, file)
                }
            }
            .show()
    }

    override fun onFsViewerCancel(request: String?) {}

    companion object {
        const val PAGE_NOTEBOOK = 0
        const val PAGE_TODO = 1
        const val PAGE_QUICKNOTE = 2
        const val PAGE_MORE = 3
        /**
         * Must equal the lengths of NAV_IDS and PAGE_TITLES, which are indexed by page position.
         */
        private const val PAGE_COUNT = 4
        private const val STATE_PAGE = "STATE_PAGE"
        private val NAV_IDS = listOf(R.id.nav_notebook, R.id.nav_todo, R.id.nav_quicknote, R.id.nav_more)
        private val PAGE_TITLES = listOf(R.string.notebook, R.string.todo, R.string.quicknote, R.string.more)
    }
}
