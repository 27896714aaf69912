/*
 * Full-screen Compose activity that plays one video. onCreate reads the video URI, local path,
 * title and cover image from intent extras, logs them, then passes them to VideoPlayerCompose
 * inside a black full-size Box. The share callback prefers the local file and falls back to the
 * raw URI string, and the back callback finishes the activity.
 */
package com.norbelia.total.activity.ui.activity

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.utils.AGShareUtils
import com.norbelia.total.utils.LL
import java.io.File

/**
 * 视频播放：Compose
 */
class AGVideoPlayerActivity : AGBaseActivity() {

    private val TAG = "AGVideoPlayerActivity"
    override val actionBarAndStatusBar: ActionBarAndStatusBar get() {
        // Tells the base activity to run full screen.
        return ActionBarAndStatusBar.FullScreen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order is the "uri" extra, then the intent data as a string, then an empty string, so the
        // value is never null despite its type.
        val uriString: String? = intent.getStringExtra("uri") ?: intent.data?.toString() ?: ""
        val filePath: String = intent.getStringExtra("path") ?: ""
        // Falls back to the file name of the path when there is no "title" extra, e.g.
        // "/sdcard/v/clip.mp4" gives "clip.mp4"; with neither, the title is empty.
        val title: String? = intent.getStringExtra("title") ?: (if (!TextUtils.isEmpty(filePath)) File(filePath).name else "")

        LL.d(TAG,"onCreate - uriString: $uriString")
        LL.d(TAG,"onCreate - filePath: $filePath")

        // Intent data wins even when a "path" extra is present; with no data and no path,
        // uriString is parsed, which may be an empty string.
        val mUri: Uri = intent?.data ?: if (TextUtils.isEmpty(filePath)) Uri.parse(uriString) else Uri.fromFile(File(filePath))
        
        // 处理封面图URI
        val coverUrlString = intent.getStringExtra("cover") ?: intent.getStringExtra("cover_uri")
        // Cover order is a Uri parcelable under "cover_uri", then a "cover" or string "cover_uri"
        // extra parsed as a Uri, then the video Uri itself. runCatching turns a failed parcelable
        // read into null so the fallbacks apply.
        val coverUri = if (android.os.Build.VERSION.SDK_INT >= 33) {
            runCatching { intent.getParcelableExtra("cover_uri", Uri::class.java) }.getOrNull()
        } else {
            @Suppress("DEPRECATION")
            runCatching { intent.getParcelableExtra<Uri>("cover_uri") }.getOrNull()
        } ?: if (!coverUrlString.isNullOrEmpty()) Uri.parse(coverUrlString) else mUri

        LL.d(TAG,"onCreate - mUri: $mUri, mCoverUri: $coverUri")

        // 设置Compose内容
        setContent {
            AGThemeCompose {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(androidx.compose.ui.graphics.Color.Black),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Compose视频播放器
                    VideoPlayerCompose(
                        uri = mUri,
                        coverUri = coverUri,
                        title = title ?: "",
                        onShareClick = {
                            // 处理分享逻辑
                            try {
                                // 优先使用文件路径进行分享
                                if (!TextUtils.isEmpty(filePath)) {
                                    val file = File(filePath)
                                    // An empty or missing file is only logged, with no fallback to
                                    // the URI.
                                    if (file.exists() && file.length() > 0) {
                                        AGShareUtils.shareVideo(
                                            this@AGVideoPlayerActivity,
                                            filePath
                                        )
                                    } else {
                                        LL.e(TAG, "onShareClick - 文件不存在或为空")
                                    }
                                } else if (!TextUtils.isEmpty(uriString)) {
                                    // 使用URI进行分享
                                    val uri = Uri.parse(uriString)
                                    // Shares uriString rather than mUri, so a video that came only
                                    // from a path with a missing file is never shared this way.
                                    AGShareUtils.shareFile(
                                        this@AGVideoPlayerActivity,
                                        uri,
                                        "video/*"
                                    )
                                } else {
                                    LL.e(TAG, "onShareClick - 没有有效的文件路径或URI")
                                }
                            } catch (e: Exception) {
                                // Any share failure is printed instead of propagating out of the
                                // click handler.
                                e.printStackTrace()
                            }
                        },
                        onBackClick = {
                            // 处理返回逻辑
                            finish()
                        },
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }
    }
}
