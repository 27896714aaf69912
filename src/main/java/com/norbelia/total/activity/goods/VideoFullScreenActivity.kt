/*
 * Plays one video full screen with ExoPlayer, taking the address and start offset from the
 * launching intent. onCreate builds the player and hands the same instance to a Compose screen
 * that wraps a PlayerView and a close button. It also keeps the player in a field so the lifecycle
 * callbacks can pause, resume and release it. When the address extra is missing or empty, the
 * player is built but given no media.
 */
package com.norbelia.total.activity.goods

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView

class VideoFullScreenActivity : AGBaseActivity() {

    /**
     * Null before onCreate runs and after onDestroy; every access uses a safe call.
     */
    private var player: ExoPlayer? = null

    override val actionBarAndStatusBar: ActionBarAndStatusBar get() {
        return ActionBarAndStatusBar.FullScreen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        val videoUrl = intent.getStringExtra("video_url")
        // Falls back to 0 when the extra is absent. ExoPlayer reads the value as milliseconds, so
        // 5000 would start five seconds in.
        val position = intent.getLongExtra("position", 0)
        
        val exoPlayer = ExoPlayer.Builder(this).build().apply {
            // Media setup happens only for a non-null, non-empty address; otherwise the player has
            // no media item and nothing plays.
            videoUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                setMediaItem(
                    MediaItem.fromUri(url)
                )
                // Seeks before prepare so playback begins at the requested offset.
                seekTo(position)
                prepare()
                play()
            }
        }
        player = exoPlayer
        
        setContent {
            AGThemeCompose {
                // Receives the non-null local instance rather than the nullable field.
                VideoFullScreenContent(
                    player = exoPlayer,
                    onClose = { finish() }
                )
            }
        }
    }

    /**
     * Stacks the PlayerView under a semi-transparent round close button. Box draws later children
     * on top, so the button stays above the video.
     */
    @Composable
    private fun VideoFullScreenContent(
        player: ExoPlayer,
        onClose: () -> Unit
    ) {
        val context = LocalContext.current
        
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            // 视频播放器
            AndroidView(
                factory = { ctx ->
                    PlayerView(ctx).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        // The left side is the PlayerView's own property and the right side is
                        // this function's parameter, which binds the view to the activity's
                        // player.
                        this.player = player
                        useController = true // 显示播放控制器
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
            
            // 关闭按钮
            Surface(
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(start = 16.dp, top = 16.dp),
                shape = androidx.compose.foundation.shape.CircleShape,
                color = Color.Black.copy(alpha = 0.5f)
            ) {
                // The click calls finish, which leads to onDestroy releasing the player.
                IconButton(
                    onClick = onClose,
                    modifier = Modifier.size(40.dp)
                ) {
                    Icon(
                        Icons.Default.Close,
                        contentDescription = "关闭",
                        tint = Color.White
                    )
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release frees the player's resources, and clearing the field makes later safe-call
        // accesses skip the released instance.
        player?.release()
        player = null
    }
}
