/*
 * Shows a remote image through Coil, with the launcher icon as its placeholder and error image. It
 * can also round the image's corners.
 */
package com.norbelia.total.compose.weight

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.norbelia.total.R
import com.norbelia.total.utils.ScreenUtil

@Composable
fun NetworkImage(
    url: String,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    cornerRadius: Int = 16
) {
    val context = LocalContext.current
    // For example, cornerRadius 16 is converted through ScreenUtil.dp2px before it is applied. A
    // value of 0 or below skips the transformation, so the corners stay square.
    val imageRequest = ImageRequest.Builder(context).data(url)
        .apply {
            placeholder(R.mipmap.ic_launcher)
            error(R.mipmap.ic_launcher)
            if (cornerRadius > 0)
                transformations(
                    RoundedCornersTransformation(
                        radius = ScreenUtil.dp2px(cornerRadius).toFloat()
                    )
                )
        }.build()
    // The painter is remembered for this request and loads it asynchronously. Crop scaling fills
    // the modifier's bounds and cuts off any overflow.
    Image(
        painter = rememberAsyncImagePainter(imageRequest),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}
