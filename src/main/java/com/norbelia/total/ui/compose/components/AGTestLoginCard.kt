/*
 * Shows a card with two login buttons: a filled one that calls onVipLoginClick and an outlined one
 * that calls onNormalLoginClick. The composable holds no state and handles no clicks itself; each
 * click goes straight to the lambda the caller passes in. The theme is read once into
 * isLightTheme, and every light/dark colour choice below depends on that one value, so the whole
 * card switches together when MaterialTheme.colors.isLight changes. Each of the card and the two
 * buttons gets a fixed contentDescription in semantics, so those nodes can be found by that text.
 */
package com.norbelia.total.ui.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norbelia.total.R

/**
 * 测试环境专用登录卡片。
 *
 * 渠道标题 + VIP 直接登录 + 正常登录入口。
 */
@Composable
fun AGTestLoginCard(
    modifier: Modifier = Modifier,
    onVipLoginClick: () -> Unit,
    onNormalLoginClick: () -> Unit,
) {
    // 判断是否为浅色模式
    val isLightTheme = androidx.compose.material.MaterialTheme.colors.isLight

    // The caller's modifier comes first in the chain, so its padding or size limits apply before
    // fillMaxWidth. The card then fills whatever width is left.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .semantics { contentDescription = "ag_test_login_card" },
        shape = RoundedCornerShape(14.dp),
        // 根据主题调整背景色
        backgroundColor = if (isLightTheme) {
            // The background colour is picked from isLightTheme on every recomposition, so a theme
            // change redraws the card with no extra state.
            Color(0xFFFFF9E6)  // 浅色：温暖的米黄色背景
        } else {
            Color(0xFF2E261A)  // 深色：深棕色背景
        },
        border = BorderStroke(
            1.dp,
            Color(0xFFFAAD14)  // 金黄色边框
        ),
        elevation = 2.dp,
    ) {
        // spacedBy(10.dp) puts 10dp only between the three children (header row, VIP button,
        // normal button), not before the first or after the last. The outer gap comes from the
        // 14/12dp padding.
        Column(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // 标题行：左侧图标与渠道名，右侧提示文字
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This inner Row groups the emoji and the channel title. SpaceBetween then treats
                // them as one item on the left and pushes the tip text to the right edge.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        "🧪",
                        fontSize = 14.sp,
                    )
                    // There is a fixed 4dp gap between the emoji and the title. The primary
                    // button's label uses the same spacing.
                    Spacer(Modifier.width(4.dp))
                    Text(
                        stringResource(R.string.test_env_ai_channel),
                        // 根据主题调整标题颜色
                        color = if (isLightTheme) Color(0xFFD46B08) else Color(0xFFFFC069),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                // The tip has no maxLines or overflow settings, unlike the button labels, so long
                // text here can wrap onto more lines.
                Text(
                    stringResource(R.string.test_env_direct_login_tip),
                    // 根据主题调整提示文字颜色
                    color = if (isLightTheme) Color(0xFF8C8C8C) else Color(0xFFA6A6A6),
                    fontSize = 11.sp,
                )
            }

            // 主按钮：VIP 直接登录
            Button(
                onClick = onVipLoginClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(42.dp)
                    .semantics { contentDescription = "test_vip_login_btn" },
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 1.dp,
                    pressedElevation = 3.dp,
                ),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFFFA8C16),
                    contentColor = Color.White,
                ),
                contentPadding = PaddingValues(horizontal = 8.dp),
            ) {
                // Grouping the emoji and label in one Row keeps them side by side and centred
                // together inside the button's content area.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        "🎭",
                        fontSize = 14.sp,
                    )
                    Spacer(Modifier.width(4.dp))
                    // softWrap = false with maxLines = 1 and Ellipsis keeps the label on one line.
                    // A label wider than the button, minus 8dp padding on each side, is cut off
                    // with an ellipsis instead of growing past the fixed 42dp height.
                    Text(
                        stringResource(R.string.test_login_vip),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                    )
                }
            }

            // 次按钮：👤 正常登录（outline 半弱化）
            OutlinedButton(
                onClick = onNormalLoginClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(42.dp)
                    .semantics { contentDescription = "test_normal_login_btn" },
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 2.dp,
                ),
                shape = RoundedCornerShape(10.dp),
                border = BorderStroke(1.dp, Color(0xFF1890FF)),
                colors = ButtonDefaults.outlinedButtonColors(
                    // 根据主题调整次按钮背景色
                    backgroundColor = if (isLightTheme) Color(0xFFE6F7FF) else Color(0xFF11263C),
                    contentColor = Color(0xFF1890FF),
                ),
                contentPadding = PaddingValues(horizontal = 8.dp),
            ) {
                // Arrangement.Center centres the single label within the width this Row is given.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // The emoji is joined into the same string, not placed in a separate Text. So
                    // it takes the label's colour and is cut off along with it. The explicit
                    // colour here takes precedence over the contentColor given to
                    // outlinedButtonColors, so the label's tone follows isLightTheme.
                    Text(
                        "👤 " + stringResource(R.string.test_login_normal),
                        // 根据主题调整次按钮文字颜色
                        color = if (isLightTheme) Color(0xFF096DD9) else Color(0xFF69C0FF),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}
