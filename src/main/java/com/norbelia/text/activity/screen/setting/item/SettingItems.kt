/*
 * Draws one settings row as a Material ListItem, which needs the ExperimentalMaterialApi opt-in.
 * The row shows a bold title from a string resource, and can add a tinted icon, a summary,
 * overline text and trailing content. A tap anywhere on the row calls onClick.
 */
package com.norbelia.text.activity.screen.setting.item

import android.text.TextUtils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.norbelia.total.ui.AG_COLOR_MAIN
import com.norbelia.total.ui.compose.AGText33
import com.norbelia.total.ui.compose.AGText66

/**
 * 定义一个可重用的 SettingItem Composable 函数
 * 可以通过传递不同的参数来自定义标题、摘要和图标
 *
 * @param title     必选字段，表示设置项的标题文本。
 * @param modifier  描述修饰符，可为设置项提供布局、颜色、事件等信息，类型为 Modifier，默认值为 Modifier。
 * @param icon      代表设置项图标资源 ID 的可选字段，类型为 Int 或 null，默认值为 null。
 * @param checked   摘要文本是否单行显示，类型为 Boolean，默认值为 true。
 * @param overline  设置项标题上方的可选内容，类型为 Composable 或 null，默认值为 null
 * @param trailing  设置项尾部的可选内容，类型为 Composable 或 null，默认值为 null。
 * @param summary   设置项摘要文本，类型为 String 或 null，默认值为空字符串。
 */

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SettingItems(
    @StringRes title: Int,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    checked: Boolean = true,
    overline: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null,
    summary: String? = "",
    onClick: () -> Unit,
) {
    // clickable is chained onto the caller's modifier, so modifiers the caller sets wrap the click
    // area and the whole row responds. The checked flag only limits the summary to a single line.
    ListItem(
        modifier = modifier.clickable(onClick = onClick),
        icon = {
            if (icon != null) {
                // The icon has no content description, so accessibility services skip it. It is
                // always drawn at 30 dp in the app's main colour, whatever the resource's own
                // colours are.
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.size(30.dp),
                    tint = AG_COLOR_MAIN,
                )
            }
        },
        secondaryText = {
            if (!TextUtils.isEmpty(summary)) {
                // TextUtils.isEmpty treats null and "" alike, so both the default "" and an
                // explicit null leave the summary slot empty. Any other text is drawn at normal
                // weight beneath the bold title.
                AGText66(
                    text = summary!!,
                    style = TextStyle(
                        fontWeight = FontWeight.Normal
                    ),
                )
            }
        },
        singleLineSecondaryText = checked,
        overlineText = overline,
        trailing = trailing,
        text = {
            AGText33(
                id = title,
                style = TextStyle(
                    fontWeight = FontWeight.Bold
                ),
            )
        },
    )
}
