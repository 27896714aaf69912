package com.norbelia.total.ui.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowOutward
import androidx.compose.material.icons.filled.HdrAuto
import androidx.compose.material.icons.filled.Home
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * 负责处理在Composable的单例类
 */
object `ComposableSingletons$AGMainScreenKt` {
  /**
   * 空的行内容
   */
  internal val `lambda$_903076616`: @Composable RowScope.() -> Unit = {

  }
  /**
   * 空内容
   */
  internal val `lambda$_386891685`: @Composable () -> Unit = {

  }
  /**
   * 空内容
   */
  internal val `lambda$745828459`: @Composable () -> Unit = {

  }
  /**
   * 空内容
   */
  internal val `lambda$981518778`: @Composable () -> Unit = {

  }
  /**
   * VIP 文本
   */
  internal val `lambda$1067132663`: @Composable () -> Unit = {
      Text(text = "VIP")
  }
  /**
   * AI 助手图标
   */
  internal val `lambda$_1568918240`: @Composable () -> Unit = {
      Icon(
          imageVector = Icons.Default.HdrAuto,
          contentDescription = stringResource(id = com.norbelia.total.R.string.ai_assistant)
      )
  }
  /**
   * 推荐图标
   */
  internal val `lambda$71920178`: @Composable () -> Unit = {
      Icon(
          imageVector = Icons.Default.Home,
          contentDescription = stringResource(id = com.norbelia.total.R.string.recommended_for_you)
      )
  }
  /**
   * 我的账户图标
   */
  internal val `lambda$_190409317`: @Composable () -> Unit = {
      Icon(
          imageVector = Icons.Default.ArrowOutward,
          contentDescription = stringResource(id = com.norbelia.total.R.string.my_account)
      )
  }

}
