/*
 * Builds an About screen as one lazy list with three parts: a header with the app icon, name and
 * version, a column of tappable rows, and a footer that may show a registration number. Each row
 * is an AGAboutBean holding a label, an icon and a click lambda, and AGSettingsItem draws it.
 * Which rows appear depends on the package name, UmUtils.isGoogle() and
 * AGChannelParamsUtils.isChannelPackageName(). The update row compares the version fields of the
 * given AdminParams with the installed build, and the caller handles the developer-apps row
 * through onOpenDeveloperItems.
 */
package com.norbelia.total.activity.ui.screen

import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.activity.ui.item.AGSettingsItem
import com.norbelia.total.bean.AGAboutBean
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.utils.AGChannelParamsUtils
import com.norbelia.total.utils.AGMarketUtils
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGWebPageUtils
import com.norbelia.total.utils.AppIconUtils
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.utils.PrivacyUserAgreementUtils
import com.norbelia.total.utils.UmUtils

/**
 * params supplies the remote version_code and version_name for the update row and is passed on to
 * AGMarketUtils.downLoadApk; onOpenDeveloperItems defaults to a no-op, so the developer-apps row
 * does nothing unless a caller provides it.
 */
@Composable
fun AGAboutScreen(
    params: AdminParams,
    onOpenDeveloperItems: () -> Unit = {}
) {
    val context = LocalContext.current
    // remember has no keys here, so the name, version name and version code are read once when the
    // screen enters composition and are not read again on recomposition.
    val appName = remember { AppUtils.getAppName(context) }
    val versionName = remember { AppUtils.getVersionName(context) }
    val versionCode = remember { AppUtils.getVersionCode(context) }

    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 28.dp, bottom = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Surface(
                    modifier = Modifier.size(76.dp),
                    shape = RoundedCornerShape(20.dp),
                    color = MaterialTheme.colorScheme.surface,
                    shadowElevation = 4.dp
                ) {
                    AppIconUtils.AppIconImage(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(8.dp),
                        contentDescription = appName
                    )
                }
                Spacer(modifier = Modifier.height(14.dp))
                Text(
                    text = appName,
                    style = MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(6.dp))
                Surface(
                    shape = RoundedCornerShape(12.dp),
                    color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
                ) {
                    // Shows the version name with the code in parentheses, so name "1.2.0" and
                    // code 12 give "Version 1.2.0 (12)".
                    Text(
                        text = "Version $versionName ($versionCode)",
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        }

        // The list is rebuilt each time the LazyColumn content lambda runs, and the order of the
        // add calls below is the order of the rows on screen.
        val items = mutableListOf<AGAboutBean>()

        // Developer's other apps
        if (context.packageName != "com.norbelia.market"
            || !UmUtils.isGoogle()
        ) {
            // The row is hidden only when the package is com.norbelia.market and isGoogle() is
            // true; any other package shows it even when isGoogle() is true.
            items.add(
                AGAboutBean(
                    context.getString(R.string.developers_others_app),
                    R.mipmap.android_app
                ) { onOpenDeveloperItems() }
            )
        }

        // Privacy
        if (!UmUtils.isGoogle()) {
            // The privacy and user-agreement rows are added only when isGoogle() is false, so the
            // two appear or disappear together.
            items.add(
                AGAboutBean(
                    context.getString(R.string.privacy_policy),
                    R.mipmap.poilcy
                ) { PrivacyUserAgreementUtils.openPrivacyPolicy(context) }
            )
        }

        // User agreement
        if (!UmUtils.isGoogle()) {
            items.add(
                AGAboutBean(
                    context.getString(R.string.user_agreement),
                    R.mipmap.user_agreement
                ) { PrivacyUserAgreementUtils.openUserAgreement(context) }
            )
        }

        // Version update
        if (!AGChannelParamsUtils.isChannelPackageName()) {
            // The comparison is strictly greater-than: remote code 13 against installed 12 shows
            // the new-version label with "v" plus version_name, while equal or lower remote codes
            // show the already_exist text.
            val newVerHint = if (params.version_code > AppUtils.getVersionCode(context)) {
                "⬆️ ${context.getString(R.string.new_version)} v${params.version_name}"
            } else {
                context.getString(R.string.already_exist)
            }
            items.add(
                AGAboutBean(
                    newVerHint,
                    R.mipmap.update
                ) {
                    // isGoogle() is checked when the row is tapped, not when it is built, and it
                    // chooses between opening the store page and downloading the APK described by
                    // params.
                    if (UmUtils.isGoogle()) {
                        AGSettingPageUtils.goMarket(context)
                    } else {
                        AGMarketUtils.downLoadApk(context, params)
                    }
                }
            )
        }

        // Rows are created by index with no keys, so Compose identifies each row by its position
        // in items.
        items(items.size) { index ->
            AGSettingsItem(items[index])
        }

        val registrationNumber = AGChannelParamsUtils.getParams("registration_number")
        // TextUtils.isEmpty is true for both null and an empty string, so in either case the
        // footer row is skipped.
        val isRegistrationNumber = !TextUtils.isEmpty(registrationNumber)
        // This footer item is always added, and its 24dp vertical padding takes up space even when
        // nothing is drawn inside it.
        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (isRegistrationNumber && !UmUtils.isGoogle()) {
                    Row(
                        modifier = Modifier.clickable {
                            AGWebPageUtils.openICP(context)
                        },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = registrationNumber.orEmpty(),
                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
                            fontSize = 12.sp
                        )
                        // The chevron takes the icp_number string as its content description,
                        // which tells accessibility services what the clickable row opens.
                        Image(
                            imageVector = Icons.Default.ChevronRight,
                            contentDescription = stringResource(R.string.icp_number),
                            modifier = Modifier
                                .size(14.dp)
                                .alpha(0.6f)
                        )
                    }
                }
            }
        }
    }
}
