/*
 * Shows a block of text from the launching intent in a full-screen view that scrolls and allows
 * selection, under a titled AGBackString wrapper. onCreate reads the "text" and "sub_text" extras
 * once, before setContent, and both values are captured by the Compose tree built from them.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.ui.compose.AGBackString
import com.norbelia.total.ui.compose.components.AGThemeCompose

class ShowTextActivity : AGBaseActivity() {
    /**
     * Declares that this screen uses no action bar; the title goes to AGBackString in the Compose
     * content instead.
     */
    override val actionBarAndStatusBar: ActionBarAndStatusBar
        get() = ActionBarAndStatusBar.NoActionBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "text" extra becomes an empty string, so the screen still opens, with an empty
        // body, rather than passing null to Text.
        val text = intent.getStringExtra("text").orEmpty()
        // An empty or missing subtitle falls back to the default details title
        val title = intent.getStringExtra("sub_text")
            ?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.view_details)

        setContent {
            AGThemeCompose {
                // In the Box below, modifier order matters. The background comes before
                // verticalScroll, so it fills the whole viewport. The padding comes after it, so
                // the 16dp inset scrolls with the text instead of staying fixed.
                AGBackString(title = title, content = {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colors.background)
                            .verticalScroll(rememberScrollState())
                            .padding(16.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Without this wrapper Compose Text cannot be selected or copied.
                        SelectionContainer {
                            // fillMaxWidth makes long lines wrap at the padded width of the box.
                            Text(
                                text = text,
                                modifier = Modifier.fillMaxWidth(),
                                color = MaterialTheme.colors.onBackground,
                                fontSize = 15.sp,
                                lineHeight = 24.sp
                            )
                        }
                    }
                })
            }
        }
    }
}
