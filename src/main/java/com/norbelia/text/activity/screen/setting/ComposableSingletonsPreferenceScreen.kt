/*
 * Stores six composable lambdas, each created once as a field of an object, that render text from
 * string resources. Two take no receiver and show bold 17 sp titles, and four run in a RowScope,
 * two of which show the platform cancel string.
 */
package com.norbelia.text.activity.screen.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.norbelia.text.R
import com.norbelia.text.compose.MyColor

object `ComposableSingletons$PreferenceScreenKt` {
    /**
     * The conflict title is bold 17 sp text in the COLOR_EE4121 color from MyColor.
     */
    internal val `lambda$_1039108105`: @Composable (() -> Unit) =
        {
            Text(
                stringResource(R.string.vip_duration_conflict_title),
                color = MyColor.COLOR_EE4121,
                fontWeight = FontWeight.Bold,
                fontSize = 17.sp
            )
        }

    /**
     * Uses the Android framework's cancel string, not the app's own resource.
     */
    internal val `lambda$45995720`: @Composable (RowScope.() -> Unit) =
        {
            Text(stringResource(android.R.string.cancel))
        }

    internal val `lambda$64280599`: @Composable (RowScope.() -> Unit) =
        {
            Text(stringResource(android.R.string.cancel))
        }

    internal val `lambda$828080334`: @Composable (() -> Unit) =
        {
            Text(
                stringResource(R.string.redeem_capacity_pack_title),
                fontWeight = FontWeight.Bold,
                fontSize = 17.sp
            )
        }

    /**
     * The bold renew label shares COLOR_EE4121 with the conflict title but keeps the default font
     * size.
     */
    internal val `lambda$_1003145359`: @Composable (RowScope.() -> Unit) =
        {
            Text(
                stringResource(R.string.renew_vip),
                color = MyColor.COLOR_EE4121,
                fontWeight = FontWeight.Bold
            )
        }

    /**
     * This is the only lambda here tinted with COLOR_MAIN, and it is not bold.
     */
    internal val `lambda$_1582547570`: @Composable (RowScope.() -> Unit) =
        {
            Text(stringResource(R.string.still_redeem), color = MyColor.COLOR_MAIN)
        }
}
