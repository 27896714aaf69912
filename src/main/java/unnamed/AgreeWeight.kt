/*
 * Draws a card holding an optional checkbox, tied to a MutableState that the caller owns, and a
 * centered sentence with two underlined links to the privacy policy and the user agreement. The
 * checkbox writes straight into that state. The same value drives two animations: the checkbox
 * grows to 1.1x, and the link color moves from 80% alpha primary to full primary once agreed. Each
 * link span carries a "URL" annotation whose value is a key, not an address. A tap looks up the
 * annotation at the tapped character and sends its key to the matching PrivacyUserAgreementUtils
 * opener.
 */
package unnamed

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.utils.PrivacyUserAgreementUtils

/**
 * 隐私政策协议复选框组件
 * 
 * @param agreedPrivacyPolicy 隐私政策同意状态
 */
@Composable
fun PrivacyPolicyCheckbox(agreedPrivacyPolicy: MutableState<Boolean>, isShowCheckbox: Boolean = true) {
    val colorScheme = MaterialTheme.colorScheme
    // The link handler passes this context to the opener functions.
    val context = LocalContext.current

    // 复选框动画效果
    val checkboxScale by animateFloatAsState(
        targetValue = if (agreedPrivacyPolicy.value) 1.1f else 1.0f,
        label = "checkboxScale"
    )

    // 文字链接颜色动画
    val targetLinkColor = if (agreedPrivacyPolicy.value) {
        colorScheme.primary
    } else {
        colorScheme.primary.copy(alpha = 0.8f)
    }
    
    // Both link spans share this animated color, so they change shade together whenever the
    // agreement state flips.
    val linkColor by animateColorAsState(
        targetValue = targetLinkColor,
        label = "linkColor"
    )

    // 处理链接点击
    val uriHandler = LocalUriHandler.current
    // Keys other than the two listed fall through the when and do nothing on tap.
    val onLinkClick: (String) -> Unit = remember {
        { url ->
            when (url) {
                "privacy_policy" -> PrivacyUserAgreementUtils.openPrivacyPolicy(context)
                "user_agreement" -> PrivacyUserAgreementUtils.openUserAgreement(context)
            }
        }
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorScheme.surface.copy(alpha = 0.5f)
        ),
        elevation = CardDefaults.cardElevation(),
        border = BorderStroke(1.dp, colorScheme.onSurface.copy(alpha = 0.1f))
    ) {
        // When isShowCheckbox is false, only the text is shown, and the caller's state can't be
        // changed from this row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // 复选框组件
            if (isShowCheckbox) {
                // onCheckedChange stores the new value in the caller's state, which recomposes
                // this function and retargets both animations.
                Checkbox(
                    checked = agreedPrivacyPolicy.value,
                    onCheckedChange = { agreedPrivacyPolicy.value = it },
                    modifier = Modifier
                        .scale(checkboxScale)
                        .padding(end = 4.dp),
                    colors = CheckboxDefaults.colors(
                        checkedColor = colorScheme.primary,
                        uncheckedColor = colorScheme.primary.copy(alpha = 0.7f),
                        checkmarkColor = colorScheme.onPrimary
                    )
                )
            }

            // 协议文本（居中布局）
            val annotatedString = buildAnnotatedString {
                // The leading text has no annotation, so a tap on it finds nothing and is ignored.
                append(stringResource(id = R.string.login_agree_privacy_policy))

                // 隐私政策链接
                pushStringAnnotation(tag = "URL", annotation = "privacy_policy")
                // The style is nested inside the pushed annotation, so the underlined text is
                // exactly the range a tap lookup matches.
                withStyle(
                    style = SpanStyle(
                        color = linkColor,
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    append(stringResource(id = R.string.privacy_policy))
                }
                // This closes the privacy annotation; without it, the connector and the second
                // link would also resolve to privacy_policy.
                pop()

                // The spaces around the connector word are added here, so the resource string
                // needs no padding of its own.
                append(" ${stringResource(id = R.string.and)} ")

                // 用户协议链接
                pushStringAnnotation(tag = "URL", annotation = "user_agreement")
                withStyle(
                    style = SpanStyle(
                        color = linkColor,
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    append(stringResource(id = R.string.user_agreement))
                }
                // This closes the user agreement annotation. In onClick, the lookup uses the
                // tapped offset as both start and end, so only the span containing that character
                // matches, and firstOrNull takes it.
                pop()
            }

            // 可点击的文本组件（居中对齐）
            androidx.compose.foundation.text.ClickableText(
                text = annotatedString,
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .fillMaxWidth(),
                style = TextStyle(
                    color = colorScheme.onSurface,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                ),
                maxLines = 3,
                overflow = TextOverflow.Visible,
                onClick = { offset ->
                    annotatedString.getStringAnnotations("URL", offset, offset)
                        .firstOrNull()?.let { annotation ->
                            onLinkClick(annotation.item)
                        }
                }
            )
        }
    }
}
