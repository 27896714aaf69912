/*
 * Builds a Compose screen with a banner image, a share message card and two instruction sections,
 * each with its own price-based description and rules card. The share message is made by
 * formatting a randomly picked template with the app name and share URL. It is kept in remembered
 * state, so tapping the card picks a new one and the copy button copies whatever is shown. Both
 * sections read the price from AnGuoParams, defaulting to 49.0. Only the first section has a
 * button, which starts a login whose success callback is the loginCallback field.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.LoginCallback
import com.norbelia.total.common.ApiConstant
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.ui.compose.AGSpacer
import com.norbelia.total.utils.AGLoginMigrationHelper
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGStringUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.utils.CopyTextUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects this activity through the generated Hilt_AGShareGetVipActivity base class it
 * extends, so the superclass name must match this class name.
 */
@AndroidEntryPoint
class AGShareGetVipActivity : Hilt_AGShareGetVipActivity() {
    /**
     * Built once per activity instance, with the activity as context; the user info passed on
     * success is ignored. The same title string and the same tips string are each passed twice,
     * followed by a fixed Chinese label meaning "collect likes to redeem VIP" and true. getString
     * runs only when the lambda is invoked, not while the field is initialised.
     */
    val loginCallback: LoginCallback =
        AGLoginMigrationHelper.createLoginCallback(
            this,
            { _: AGV2UserInfo ->
                AGSettingPageUtils.feedBack(
                    this,
                    getString(R.string.collect_likes_for_permanent_vip),
                    getString(R.string.collect_likes_for_permanent_vip),
                    getString(R.string.share_instruction_2_tips),
                    getString(R.string.share_instruction_2_tips),
                    "集赞兑换VIP",
                    true
                )
            }
        )

    /**
     * The whole UI is set here; no state is restored from savedInstanceState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val context = LocalContext.current
            // Padding is applied before fillMaxWidth, so items get the parent width minus 16dp on
            // each side, e.g. 360dp wide gives 328dp of content. Only the LazyColumn uses this
            // modifier; inner elements build their own.
            val modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()

            AGBack(
                titleRes = R.string.collect_likes_for_permanent_vip,
                content = {
                LazyColumn(modifier = modifier) {
                    item {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // A null contentDescription marks the banner as decorative for
                            // accessibility services.
                            Image(
                                painter = painterResource(id = R.drawable.ag_share),
                                contentDescription = null,
                                contentScale = ContentScale.FillWidth,  // 调整图片大小，填充宽度
                                modifier = Modifier.fillMaxWidth()  // 让图片填充父容器的宽度
                            )
                        }
                    }
                    item {
                        // Both values are read again on every recomposition of this item, but they
                        // only feed the remembered message through the initial and click-time
                        // format calls.
                        val appName = AppUtils.getAppName(context)
                        val appShareUrl = ApiConstant.APP_SHARE_URL
                        // remember keeps the chosen message across recompositions but not across
                        // configuration changes. Because this is a LazyColumn item, it is also
                        // lost when the item scrolls out and is disposed, so a fresh random
                        // message appears when it comes back.
                        val contentStringState: MutableState<String> = remember {
                            // The template must take the app name first and the URL second. Extra
                            // format arguments are ignored, but a template with a third specifier
                            // throws MissingFormatArgumentException.
                            mutableStateOf(
                                String.format(
                                    AGStringUtils.getRandomStr(context, "app_share_message_"),
                                    appName,
                                    appShareUrl
                                )
                            )
                        }
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // Writing the state value recomposes the Text below with the
                                    // newly formatted message.
                                    contentStringState.value = String.format(
                                        AGStringUtils.getRandomStr(
                                            context,
                                            "app_share_message_"
                                        ),
                                        appName,
                                        appShareUrl
                                    )
                                }
                        ) {

                            Column(
                                modifier = Modifier.padding(16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Reading contentStringState.value here subscribes this Text to
                                // changes made by the card click.
                                Text(
                                    text = contentStringState.value,
                                    style = MaterialTheme.typography.bodySmall
                                )

                                AGSpacer(5.dp)

                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // The weighted spacer takes all free width, so the button ends
                                    // up at the right edge even though the arrangement is Start.
                                    Spacer(modifier = Modifier.weight(1f))

                                    // Copies the message currently shown, not the first one
                                    // generated, because it reads the state value at click time.
                                    Button(onClick = {
                                        CopyTextUtils.copyTextToBoardAndShowOk(
                                            context, contentStringState.value
                                        )
                                    }) {
                                        Text(text = stringResource(id = R.string.copy_text))
                                    }
                                }
                            }

                        }

                    }
                    item {

                        // Falls back to 49.0 when the params object or its permanent_price is
                        // null. toInt truncates toward zero, so 49.9 becomes 49; NaN becomes 0.
                        val netWorkParams = AnGuoParams.getNetWorkParams()
                        val price = netWorkParams?.permanent_price ?: 49.0
                        val priceInt = price.toInt()
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = stringResource(id = R.string.share_instruction_2_title),
                            style = MaterialTheme.typography.bodyLarge,
                            modifier = Modifier.padding(bottom = 8.dp)
                        )
                        // The description template receives the same integer price twice. Its
                        // placeholders must accept an Int, such as %d or %s; a %f specifier would
                        // throw IllegalFormatConversionException.
                        Text(
                            text = String.format(
                                stringResource(id = R.string.share_instruction_2_title_desc),
                                priceInt,
                                priceInt
                            ),
                            style = MaterialTheme.typography.bodyLarge,
                            modifier = Modifier.padding(bottom = 8.dp)
                        )

                        Card(
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            Column(
                                modifier = Modifier.padding(16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = stringResource(id = R.string.share_instruction_rules),
                                    style = MaterialTheme.typography.bodySmall
                                )

                                Text(
                                    text = stringResource(id = R.string.share_instruction_rules_tips1),
                                    style = MaterialTheme.typography.bodySmall
                                )
                                Text(
                                    text = stringResource(id = R.string.share_instruction_rules_tips2),
                                    style = MaterialTheme.typography.bodySmall
                                )
                                // This line and the next are indented 8dp relative to the other
                                // rule lines in the card.
                                Text(
                                    text = stringResource(id = R.string.share_instruction_rules_tips3),
                                    style = MaterialTheme.typography.bodySmall,
                                    modifier = Modifier.padding(start = 8.dp)
                                )
                                Text(
                                    text = stringResource(id = R.string.share_instruction_rules_tips4),
                                    style = MaterialTheme.typography.bodySmall,
                                    modifier = Modifier.padding(start = 8.dp)
                                )
                                Text(
                                    text = stringResource(id = R.string.share_instruction_rules_tips5),
                                    style = MaterialTheme.typography.bodySmall
                                )

                                AGSpacer(5.dp)

                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    Spacer(modifier = Modifier.weight(1f))

                                    // this@AGShareGetVipActivity is needed because a bare this
                                    // inside the Row content would be the RowScope receiver. The
                                    // callback's onSuccess and onFailure are passed as method
                                    // references.
                                    Button(onClick = {
                                        AGLoginMigrationHelper.login(
                                            this@AGShareGetVipActivity,
                                            loginCallback::onSuccess,
                                            loginCallback::onFailure
                                        )
                                    }) {
                                        Text(text = stringResource(id = R.string.to_share_now))
                                    }
                                }
                            }
                        }
                    }
                    // This section looks up the price again instead of reusing the previous item's
                    // value. Its description template takes the price only once.
                    item {
                        val netWorkParams = AnGuoParams.getNetWorkParams()
                        val price = netWorkParams?.permanent_price ?: 49.0
                        val priceInt = price.toInt()

                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = stringResource(id = R.string.share_instruction_3_title),
                            style = MaterialTheme.typography.bodyLarge,
                            modifier = Modifier.padding(bottom = 8.dp)
                        )

                        Text(
                            text = String.format(
                                stringResource(id = R.string.share_instruction_3_title_desc),
                                priceInt
                            ),
                            style = MaterialTheme.typography.bodyLarge,
                            modifier = Modifier.padding(bottom = 8.dp)
                        )

                        Card(
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            Column(
                                modifier = Modifier.padding(16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = stringResource(id = R.string.share_instruction_rules),
                                    style = MaterialTheme.typography.bodySmall
                                )

                                // Only the first rule line differs from the section above; the
                                // remaining lines reuse the same tip strings. This card has no
                                // action button.
                                Text(
                                    text = stringResource(id = R.string.share_instruction_3_rules_tips1),
                                    style = MaterialTheme.typography.bodySmall
                                )
                                Text(
                                    text = stringResource(id = R.string.share_instruction_rules_tips2),
                                    style = MaterialTheme.typography.bodySmall
                                )
                                Text(
                                    text = stringResource(id = R.string.share_instruction_rules_tips3),
                                    style = MaterialTheme.typography.bodySmall,
                                    modifier = Modifier.padding(start = 8.dp)
                                )
                                Text(
                                    text = stringResource(id = R.string.share_instruction_rules_tips4),
                                    style = MaterialTheme.typography.bodySmall,
                                    modifier = Modifier.padding(start = 8.dp)
                                )
                                Text(
                                    text = stringResource(id = R.string.share_instruction_rules_tips5),
                                    style = MaterialTheme.typography.bodySmall
                                )

                                // Adds a small gap at the bottom of the card, after the last rule
                                // line.
                                AGSpacer(5.dp)
                            }
                        }
                    }
                }
            })
        }
    }

}
