/*
 * Renders one row of a permission list: an optional icon, the permission name with an optional
 * description, and a fixed 77 by 33 dp action button on the right. The button's look and behaviour
 * depend on data.isAgree. When it is false, the button shows a half-transparent label and tapping
 * it calls onRequestPermission. When it is true, the button shows a check mark and tapping does
 * nothing. The row keeps no state of its own, so what it shows follows the PermissionBean passed
 * in on each composition.
 */
package com.norbelia.total.bottomsheet.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.bean.PermissionBean
import com.norbelia.total.ui.AG_COLOR_MAIN
import com.norbelia.total.ui.COLOR_4444444
import com.norbelia.total.ui.COLOR_999999
import com.norbelia.total.ui.COLOR_WHITE

@Composable
fun PermissionItem(data: PermissionBean, onRequestPermission: () -> Unit) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 11.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon appears only for a positive resource id; zero or a negative value skips both
        // the image and its 4dp spacer, so the text column starts at the row's left edge.
        if (data.permissionIcon > 0) {
            Image(
                painter = painterResource(id = data.permissionIcon),
                contentDescription = null,
                modifier = Modifier.width(35.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
        }
        // weight(1f) gives the text column all the width left after the icon and the 77dp button,
        // so a long name wraps instead of pushing the button out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = data.permissionName,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                color = COLOR_4444444,
            )
            // An empty description drops both the text and the spacer above it, so no extra gap is
            // left under the name.
            if (data.permissionDesc.isNotEmpty()) {
                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = data.permissionDesc,
                    fontSize = 13.sp,
                    color = COLOR_999999,
                    maxLines = 5
                )
            }
        }

        // Only request the permission while it has not been granted yet
        val clickActionRequest = remember(data, onRequestPermission){{
            // The remembered lambda is rebuilt only when data or onRequestPermission change, and
            // it reads isAgree when the click happens.
            if (!data.isAgree){
                onRequestPermission()
            }
        }}


        // The button stays clickable after the permission is granted; the isAgree check in
        // clickActionRequest makes that tap a no-op. The background is the full main color once
        // granted and the same color at half alpha before.
        Box(
            modifier = Modifier
                .clip(
                    RoundedCornerShape(7.dp)
                )
                .background(
                    if (data.isAgree) AG_COLOR_MAIN else AG_COLOR_MAIN.copy(
                        alpha = 0.5f
                    )
                )
                .width(77.dp)
                .height(33.dp)
                .clickable(onClick = clickActionRequest),
            contentAlignment = Alignment.Center
        ) {
            // A granted permission shows a white check icon; otherwise the button shows a
            // single-line white label from R.string.authorize_now.
            if (data.isAgree) {
                Icon(
                    imageVector = Icons.Default.Done,
                    contentDescription = null,
                    modifier = Modifier.width(26.dp),
                    tint = COLOR_WHITE
                )
            } else {
                Text(
                    text = stringResource(id = R.string.authorize_now),
                    color = COLOR_WHITE,
                    fontSize = 13.sp,
                    maxLines = 1
                )
            }
        }

    }
}
