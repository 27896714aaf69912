/*
 * Shows an empty-list placeholder: a 120dp-wide image in a Box, with the no-more-data string as
 * its content description. The full-screen variant only adds fillMaxSize to the caller's modifier
 * and delegates.
 */
package com.norbelia.total.compose.base

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R

/**
 * 填充整屏的空列表占位。
 *
 * 适用于页面内容只有空状态展示、且需要占满当前容器时。
 */
@Composable
fun AGEmptyListFull(modifier: Modifier = Modifier) {
    // fillMaxSize comes after the caller's modifier, so any size the caller set earlier in the
    // chain still limits how far it fills.
    AGEmptyList(modifier = modifier.fillMaxSize())
}

/**
 * 简洁的空列表占位。
 */
@Composable
fun AGEmptyList(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The Box already centers its content, so the align call gives the same placement; only
        // the width is fixed here.
        Image(
            painter = painterResource(id = R.mipmap.default_img_list),
            contentDescription = stringResource(id = R.string.no_more_data),
            modifier = Modifier
                .width(120.dp)
                .align(Alignment.Center)
        )
    }
}
