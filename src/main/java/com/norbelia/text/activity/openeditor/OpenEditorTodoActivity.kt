/*
 * Once the base activity has finished its own creation, opens the editor on the to-do file path
 * stored in AppSettings.
 */
package com.norbelia.text.activity.openeditor

import android.os.Bundle

import com.norbelia.text.util.AppSettings

class OpenEditorTodoActivity : OpenEditorActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openEditorForFile(AppSettings(applicationContext).todoFile)
    }
}
