/*
 * Keeps one ExoPlayer per uri inside Compose. The player is built and started in a remember block,
 * tied to the host lifecycle in a DisposableEffect, and hosted in a PlayerView through
 * AndroidView. The first-frame listener is the only writer of showCover, which links playback to
 * the cover overlay. The order of children in the Box sets the stacking: video at the bottom, then
 * cover, then the top bar.
 */
package com.norbelia.total.activity.ui.activity

import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import coil.compose.AsyncImage
import com.norbelia.total.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

/**
 * 视频播放器（ExoPlayer）。
 *
 * Plays [uri] from the start as soon as it is shown, with the player's own controls. [coverUri] is
 * drawn over the video until its first frame is rendered. A bar on top holds back, the [title] and
 * share. Playback pauses while the screen is paused and the player is released when the content
 * leaves.
 */
@Composable
fun VideoPlayerCompose(
    uri: Uri,
    coverUri: Uri?,
    title: String,
    onShareClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on uri, so a new video brings the cover back. It starts true only when a coverUri is
    // given.
    var showCover by remember(uri) { mutableStateOf(coverUri != null) }

    // A new uri builds a new player. The old player's effect is then disposed, because player is
    // one of its keys, and that releases it. For example, going from uri A to uri B releases
    // player A before player B's observer is registered.
    val player = remember(uri) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(uri))
            // Fires once video frames reach the view. Clearing the state drops the cover on the
            // next recomposition.
            addListener(object : Player.Listener {
                override fun onRenderedFirstFrame() {
                    showCover = false
                }
            })
            // prepare plus playWhenReady starts playback as soon as enough has buffered, with no
            // extra call.
            prepare()
            playWhenReady = true
        }
    }

    // Keyed on player and lifecycleOwner. A change to either removes the old observer and
    // registers a new one.
    DisposableEffect(player, lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // ON_PAUSE always pauses, and ON_RESUME always calls play. A video the user paused
                // with the controls therefore starts again when the screen resumes.
                Lifecycle.Event.ON_PAUSE -> player.pause()
                Lifecycle.Event.ON_RESUME -> player.play()
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            // This is the only place the player is freed. Because remember is keyed on uri, a
            // released instance is never handed back to the view.
            player.release()
        }
    }

    Box(modifier = modifier.background(Color.Black)) {
        // The factory runs only once per view. update rebinds the view when a new player is
        // created for a new uri.
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    this.player = player
                    useController = true
                }
            },
            update = { view -> view.player = player },
            modifier = Modifier.fillMaxSize()
        )

        // Both checks are needed. showCover is keyed only on uri, so a coverUri that later becomes
        // null leaves showCover true, and the null check also lets coverUri be passed as non-null.
        if (showCover && coverUri != null) {
            AsyncImage(
                model = coverUri,
                contentDescription = title,
                contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxSize()
            )
        }

        // statusBarsPadding keeps the buttons below the system status bar. The translucent
        // background keeps the white icons readable over bright video.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .background(Color.Black.copy(alpha = 0.35f))
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBackClick) {
                Icon(
                    imageVector = Icons.Filled.ArrowBackIosNew,
                    contentDescription = stringResource(R.string.back),
                    tint = Color.White
                )
            }
            // weight(1f) takes the leftover width, which pushes share to the far end. A long title
            // is cut to one line with an ellipsis.
            Text(
                text = title,
                color = Color.White,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f)
            )
            // onShareClick receives no arguments, so what gets shared is decided by the caller.
            IconButton(onClick = onShareClick) {
                Icon(
                    imageVector = Icons.Filled.Share,
                    contentDescription = stringResource(R.string.share),
                    tint = Color.White
                )
            }
        }
    }
}
