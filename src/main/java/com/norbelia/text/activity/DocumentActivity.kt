package com.norbelia.text.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.norbelia.text.R
import com.norbelia.text.databinding.DocumentActivityBinding
import com.norbelia.text.model.Document
import com.norbelia.text.util.AppSettings
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * The document screen. Opens the file its intent names (EXTRA_PATH, or a file: address) in the
 * editor (a todo.txt file in the to-do editor of the main screen's to-do page), or, for text
 * shared to the app (ACTION_SEND), the share-into page. The toolbar shows the
 * document's title and offers search and replace. The screen stays on and the status bar hides
 * as the other settings say.
 */
@AndroidEntryPoint
class DocumentActivity : Hilt_DocumentActivity() {
    /**
     * Must be set before setSupportActionBar() reads _toolbar.
     */
    lateinit var _fragPlaceholder: FrameLayout
    lateinit var _toolbar: Toolbar
    lateinit var _toolbarTitleText: TextView

    private lateinit var binding: DocumentActivityBinding

    /** The document the editor shows; null on the share-into page. */
    var document: Document? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DocumentActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val settings = AppSettings.get()
        // Both settings are read once, when the screen is created.
        if (settings.isKeepScreenOn) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (settings.isEditorStatusBarHidden) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        DocumentActivity_ViewBinding(this)
        setSupportActionBar(_toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        _toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // After recreation the fragment manager brings the old fragment back, so no new one is
        // added.
        val recreated = savedInstanceState != null && currentFragment() != null
        // A missing type counts as text (null != false), while "image/png" falls through to the
        // file path.
        if (intent.action == Intent.ACTION_SEND && intent.type?.startsWith("text/") != false) {
            val text = intent.getStringExtra(Intent.EXTRA_TEXT) ?: ""
            setDocumentTitle(getString(R.string.text1_share_into_title))
            if (!recreated) showFragment(DocumentShareIntoFragment.newInstance(text, intent.getStringExtra(Intent.EXTRA_SUBJECT)))
            return
        }
        // A file that doesn't exist still passes; only a missing file or a folder closes the
        // screen.
        val file = fileOf(intent)
        if (file == null || file.isDirectory) {
            finish()
            return
        }
        setDocumentTitle(file.name)
        // The title is set again after recreation, but the fragment is left as it is.
        if (recreated) return
        val todo = Document(file).formatId == R.id.action_format_todotxt
        showFragment(if (todo) DocumentEditFragment.newInstance(file) else ModernDocumentEditFragment.newInstance(file))
    }

    private fun fileOf(intent: Intent): File? {
        // EXTRA_PATH wins over the intent's data.
        intent.getStringExtra(EXTRA_PATH)?.let { return File(it) }
        val data = intent.data ?: return null
        // Only file: addresses give a file; a content: address gives null and closes the screen.
        return if (data.scheme == "file" && data.path != null) File(data.path!!) else null
    }

    private fun showFragment(fragment: Fragment) {
        // commitNow() adds the fragment before returning, so currentFragment() finds it when the
        // menu is built.
        supportFragmentManager.beginTransaction()
            .replace(R.id.document__placeholder_fragment, fragment, FRAGMENT_TAG)
            .commitNow()
    }

    private fun currentFragment(): Fragment? = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)

    fun setDocumentTitle(title: String) {
        _toolbarTitleText.text = title
    }

    fun setDocument(document: Document) {
        this.document = document
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only the modern editor gets the search-and-replace item.
        if (currentFragment() is ModernDocumentEditFragment) {
            menu.add(Menu.NONE, R.id.text1_action_search_replace, 10, R.string.search_and_replace)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.text1_action_search_replace) {
            (currentFragment() as? ModernDocumentEditFragment)?.showSearchReplace()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val EXTRA_PATH = "EXTRA_PATH"
        private const val FRAGMENT_TAG = "DocumentActivity.fragment"

        fun intentFor(context: Context, file: File): Intent =
            Intent(context, DocumentActivity::class.java).putExtra(EXTRA_PATH, file.absolutePath)

        fun launch(context: Context, file: File) {
            val intent = intentFor(context, file)
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that isn't
            // an activity.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
