/*
 * Builds the plain-text settings page: one titled group with a single entry that opens the
 * action-order activity for the plain-text format. The OnlyTextViewModel parameter is not read;
 * only the hosting activity is used, passed to PageUtils when the entry is clicked.
 */
package com.norbelia.text.activity.screen.setting

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity

import com.norbelia.text.R
import com.norbelia.text.activity.screen.setting.item.AGSettingItemTitles
import com.norbelia.text.activity.screen.setting.item.SettingItems
import com.norbelia.text.util.PageUtils
import com.norbelia.text.viewmodel.OnlyTextViewModel
import com.norbelia.total.ui.compose.AGBack

@Composable
fun OnlyTextSettingScreen(model: OnlyTextViewModel) {

    val context = LocalContext.current
    // The cast needs a FragmentActivity host; any other context throws at composition.
    val activity = context as FragmentActivity

    AGBack(R.string.plaintext, navigationIconRes = R.drawable.ic_text_fields_black_24dp, content = {
        LazyColumn {

            item {
                AGSettingItemTitles(R.string.textactions)
                SettingItems(
                    title = R.string.action_order,
                    icon = R.drawable.ic_reorder_black_24dp,
                    onClick = {
                        PageUtils.enterActionOrderActivity(activity, R.id.action_format_plaintext)
                    }
                )
            }


        }
    })

}
