package com.norbelia.total.ui.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 说明:处理单例Composable
 *
 */
object `ComposableSingletons$AGLoginScreenKt` {
  /**
   * 关闭图标
   */
  internal val `lambda$_2128324244`: @Composable () -> Unit = {
          Icon(
              imageVector = Icons.Filled.Close,
              contentDescription = null,
              modifier = Modifier.size(20.dp),
              tint = MaterialTheme.colorScheme.onSurface
          )
      }
}
