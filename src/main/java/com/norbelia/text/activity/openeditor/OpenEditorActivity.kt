package com.norbelia.text.activity.openeditor

import androidx.appcompat.app.AppCompatActivity
import com.norbelia.text.activity.DocumentActivity
import java.io.File

/**
 * Base of the shortcuts that open one file straight in the editor (quick note, to-do): the
 * subclass names the file in onCreate and this screen hands over to the document screen.
 */
open class OpenEditorActivity : AppCompatActivity() {

    protected fun openEditorForFile(file: File) {
        file.parentFile?.mkdirs()
        startActivity(DocumentActivity.intentFor(this, file))
        finish()
    }
}
