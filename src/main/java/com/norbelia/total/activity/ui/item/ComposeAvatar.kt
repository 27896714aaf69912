/*
 * Renders a user's avatar. It shows a network image when the avatar string has text, and otherwise
 * shows the launcher icon clipped to rounded corners.
 */
package com.norbelia.total.activity.ui.item

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.compose.weight.NetworkImage
import com.norbelia.total.utils.LL

/**
 * The default modifier gives a 100dp size with 10dp padding, and a caller's own modifier replaces
 * both.
 */
@Composable
 fun ComposeAvatar(
    loginInfo: AGV2UserInfo,
    modifier: Modifier = Modifier
        .size(100.dp)
        .padding(10.dp)
){

        // TextUtils.isEmpty is true for both null and "", so the !! below only runs on a non-null
        // value.
        if (!TextUtils.isEmpty(loginInfo.avatar)) {
            LL.e("AppModule", "loginInfo.avatar:" + loginInfo.avatar)
            NetworkImage(
                url = loginInfo.avatar!!,
                contentDescription = stringResource(id = R.string.person_avatar),
                modifier = modifier
            )
        } else {
            // The clip is added after the caller's modifier, so any modifier still gets 16dp
            // corners, while the network image gets none here.
            Image(
                painter = painterResource(id = R.mipmap.ic_launcher),
                contentDescription = stringResource(id = R.string.avatar_not_set),

                modifier = modifier
                    .clip(RoundedCornerShape(16.dp)) // 添加圆角
            )
        }

}
