/*
 * One row of the account, about and "more" lists: icon, title, optional subtitle and an arrow. The
 * whole row is clickable and runs the bean's onClick; the bean's alpha dims the row.
 */
package com.norbelia.total.activity.ui.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.bean.AGAboutBean
import com.norbelia.total.ui.AG_COLOR_MAIN

/**
 * Forwards to the two-parameter version with a plain Modifier, for callers that pass only the
 * bean.
 */
@Composable
fun AGSettingsItem(data: AGAboutBean) {
    AGSettingsItem(aboutBean = data, modifier = Modifier)
}

@Composable
fun AGSettingsItem(aboutBean: AGAboutBean, modifier: Modifier = Modifier) {
    // The modifiers apply in order. alpha comes first, so the dimming covers the icon, the texts
    // and the arrow. clickable comes before padding, so taps and the ripple cover the padded area
    // too.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .alpha(aboutBean.alpha)
            .clickable { aboutBean.onClick() }
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The icon is decorative, with a null contentDescription. It is always tinted
        // AG_COLOR_MAIN, whatever colours the drawable has.
        Icon(
            painter = painterResource(id = aboutBean.resId),
            contentDescription = null,
            modifier = Modifier.size(26.dp),
            tint = AG_COLOR_MAIN
        )
        // weight(1f) gives the text column all the width the two icons leave, which keeps the
        // arrow at the end edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = aboutBean.itemName,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            // With an empty subTitle, the title alone is centred in the row; a subtitle is drawn
            // at 60% of onBackground.
            if (aboutBean.subTitle.isNotEmpty()) {
                Text(
                    text = aboutBean.subTitle,
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                    fontSize = 13.sp
                )
            }
        }
        // The arrow is only a visual hint, drawn at 40% alpha; taps are handled by the Row.
        Icon(
            imageVector = Icons.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.4f)
        )
    }
}
