/*
 * Once the base activity has finished its own creation, opens the editor on the quick-note file
 * path stored in AppSettings.
 */
package com.norbelia.text.activity.openeditor

import android.os.Bundle

import com.norbelia.text.util.AppSettings

class OpenEditorQuickNoteActivity : OpenEditorActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openEditorForFile(AppSettings(applicationContext).quickNoteFile)
    }
}
