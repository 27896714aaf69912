/*
 * Draws a settings row with a checkbox, an optional icon and a bold title over an optional
 * summary. It keeps no state of its own: it shows the checked value it is given and reports
 * toggles through onCheckedChange, so the caller must store the new value.
 */
package com.norbelia.text.activity.screen.setting.item

import android.text.TextUtils

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norbelia.total.ui.SizeBox
import com.norbelia.total.ui.compose.AGText33
import com.norbelia.total.ui.compose.AGText66

@Composable
fun PreferenceCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    title: String,
    summary: String? = null,
    @DrawableRes icon: Int? = null
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .clickable {
                // A tap anywhere on the row sends the inverted value; for example, checked=true
                // yields onCheckedChange(false).
                onCheckedChange(!checked)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The box reports its own toggles to the same callback the row uses.
        Checkbox(checked = checked, onCheckedChange = onCheckedChange)

        // The icon and its 3-unit spacer appear only when an icon resource id is passed; null
        // skips both.
        icon?.let {
            SizeBox(3)
            Image(
                painter = painterResource(id = it),
                modifier = Modifier.size(30.dp),
                contentDescription = null,
            )
        }

        Column(
            modifier = Modifier.padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AGText33(
                text = title,
                style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
            )
            // TextUtils.isEmpty is true for both null and an empty string, so the non-null
            // assertion below runs only when summary has text.
            if (!TextUtils.isEmpty(summary)) {
                SizeBox(3)
                AGText66(
                    text = summary!!,
                    style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal)
                )
            }
        }
    }

}
