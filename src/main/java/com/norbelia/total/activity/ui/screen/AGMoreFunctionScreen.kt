/*
 * Builds the more-features page: a frame titled with R.string.more_features that holds a lazy list
 * of settings rows. Each row is an AGAboutBean carrying a label, an icon and a click handler. Two
 * handlers open features through MoreFunctionPageUtils and the third calls the caller's onApp.
 * Which rows appear depends on the running package name, so the list holds at most three entries.
 */
package com.norbelia.total.activity.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.norbelia.total.R
import com.norbelia.total.activity.ui.item.AGSettingsItem
import com.norbelia.total.bean.AGAboutBean
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.utils.MoreFunctionPageUtils
import com.norbelia.total.utils.UmUtils
import java.util.Objects

/**
 * More function screen
 * @param onApp Invoked when the developer's other apps item is clicked
 */
@Composable
fun AGMoreFunctionScreen(
    onApp: () -> Unit
) {
    // Context is read once during composition and captured by the row click lambdas, which run
    // later outside composition, where LocalContext cannot be read.
    val context = LocalContext.current

    // The row list is built inside the LazyColumn content block, so it is worked out again from
    // the package name each time that block runs.
    AGBack(titleRes = R.string.more_features, content = {
        val modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)

        LazyColumn(
            modifier = modifier,
            content = {
                // Entries that would open the running app itself are left out
                val list = ArrayList<AGAboutBean>()
                if ("com.system.android.weather" != context.packageName) {
                    // For example, when running as com.norbelia.calculator, the weather row is
                    // added and the currency row below is skipped.
                    list.add(
                        AGAboutBean(
                            Objects.requireNonNull(context.getString(R.string.weather_location)),
                            R.mipmap.weather_icon_1,
                            onClick = {
                                MoreFunctionPageUtils.openWeather(context)
                            }
                        )
                    )
                }
                if ("com.norbelia.calculator" != context.packageName) {
                    list.add(
                        AGAboutBean(
                            Objects.requireNonNull(context.getString(R.string.currency_conversion)),
                            R.mipmap.currency_1,
                            onClick = {
                                MoreFunctionPageUtils.openCurrency(context)
                            }
                        )
                    )
                }

                if ("com.norbelia.market" != context.packageName || !UmUtils.isGoogle()) {
                    // This row is dropped only when the package is com.norbelia.market and
                    // UmUtils.isGoogle() is also true; every other combination keeps it.
                    list.add(
                        AGAboutBean(
                            Objects.requireNonNull(context.getString(R.string.developers_others_app)),
                            R.mipmap.android_app,
                            onClick = {
                                onApp.invoke()
                            }
                        )
                    )
                }

                items(list.size) { index ->
                    AGSettingsItem(list[index])
                }
            })
    })
}
