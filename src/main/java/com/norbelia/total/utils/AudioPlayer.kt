/*
 * Plays one audio clip at a time through a single MediaPlayer, fed from Base64 data, a local path
 * or a downloaded URL. play and playUrl both write a temp file and hand its path to playFile.
 * playFile first calls stopAndRelease, checks the file, then prepares the player asynchronously
 * with a synchronous fallback. stopAndRelease bumps playToken, so a download that finishes after
 * another stop or play sees a changed token and discards its file. State goes out through
 * onPlaybackStateChanged, where false may be reported several times in a row, and each newly
 * tracked temp file causes the previous one to be deleted.
 */
package com.norbelia.total.utils

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.Base64
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * The callback receives true when playback starts, and false on stop, pause, completion and every
 * failure path.
 */
class AudioPlayer(private val onPlaybackStateChanged: (Boolean) -> Unit) {
    private var mediaPlayer: MediaPlayer? = null
    private val TAG = "AG_TTS_PLAY"
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Incremented by each stopAndRelease; playUrl compares a captured copy on the main thread to
     * tell whether its download is still wanted.
     */
    @Volatile private var playToken = 0
    private var lastTempFile: File? = null

    // 记录当前临时音频文件，并删除上一个
    private fun trackTempFile(file: File) {
        // The newest file stays on disk while it plays, and is deleted only when a different file
        // is tracked later.
        lastTempFile?.takeIf { it != file }?.delete()
        lastTempFile = file
    }
    
    // 播放Base64编码的音频数据
    fun play(audioBase64: String) {
        try {
            LL.e(TAG, "开始播放Base64音频，长度: ${audioBase64.length}")
            // 确保之前的播放已停止
            stopAndRelease()
            
            // Invalid Base64 throws IllegalArgumentException, which lands in the catch below and
            // reports false.
            val audioBytes = Base64.decode(audioBase64, Base64.DEFAULT)
            
            LL.e(TAG, "解码后的音频字节数: ${audioBytes.size}")
            if (audioBytes.isEmpty()) {
                LL.e(TAG, "错误: 解码后的音频为空")
                onPlaybackStateChanged(false)
                return
            }

            // 创建临时音频文件进行播放
            val tempAudioFile = File.createTempFile("temp_audio", ".mp3")
            tempAudioFile.deleteOnExit()
            LL.e(TAG, "临时文件创建: ${tempAudioFile.absolutePath}")
            
            // 使用FileOutputStream直接写入字节数据
            val fos = FileOutputStream(tempAudioFile)
            fos.use {
                stream -> stream.write(audioBytes)
            }
            LL.e(TAG, "音频已写入临时文件, 文件大小: ${tempAudioFile.length()}")
            playFile(tempAudioFile.absolutePath)
            // Tracking runs after playFile, so the previous temp file is deleted only after the
            // player for it has been stopped and released.
            trackTempFile(tempAudioFile)
        } catch (e: Exception) {
            LL.e(TAG, "Base64音频播放失败: ${e.message}")
            e.printStackTrace()
            onPlaybackStateChanged(false)
        }
    }
    
    // 播放本地音频文件
    fun playFile(filePath: String) {
        try {
            LL.e(TAG, "开始播放本地音频文件: $filePath")
            // 确保之前的播放已停止
            stopAndRelease()
            
            // 检查文件是否存在
            val audioFile = File(filePath)
            // Each failed check reports false and returns before any MediaPlayer is created.
            if (!audioFile.exists()) {
                LL.e(TAG, "错误: 音频文件不存在: $filePath")
                onPlaybackStateChanged(false)
                return
            }
            val fileSize = audioFile.length()
            if (fileSize == 0L) {
                LL.e(TAG, "错误: 音频文件大小为0: $filePath")
                onPlaybackStateChanged(false)
                return
            }
            if (!audioFile.canRead()) {
                LL.e(TAG, "错误: 音频文件不可读: $filePath")
                onPlaybackStateChanged(false)
                return
            }
            LL.e(TAG, "创建MediaPlayer实例")
            mediaPlayer = MediaPlayer()
            
            // 设置监听器
            mediaPlayer?.apply {
                // Runs once asynchronous preparation finishes; on the async path, playback starts
                // and true is reported only here.
                setOnPreparedListener {
                    mp ->
                    try {
                        LL.e(TAG, "MediaPlayer准备完成，开始播放: $filePath")
                        mp.start()
                        onPlaybackStateChanged(true)
                    } catch (e: Exception) {
                        LL.e(TAG, "播放启动失败: ${e.message}")
                        e.printStackTrace()
                        onPlaybackStateChanged(false)
                    }
                }
                
                // On completion the player releases itself and clears the field, so a later
                // stopAndRelease finds nothing to stop.
                setOnCompletionListener {
                    mp ->
                    LL.e(TAG, "播放完成")
                    onPlaybackStateChanged(false)
                    try { mp.release() } catch (e: Exception) { LL.e(TAG, "MediaPlayer释放失败: ${e.message}") }
                    mediaPlayer = null
                }
                
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                setOnErrorListener {
                    mp, what, extra ->
                    LL.e(TAG, "播放错误: what=$what, extra=$extra")
                    onPlaybackStateChanged(false)
                    try { mp.release() } catch (e: Exception) { LL.e(TAG, "MediaPlayer错误释放失败: ${e.message}") }
                    mediaPlayer = null
                    true
                }
                
                // 设置数据源
                LL.e(TAG, "设置MediaPlayer数据源: $filePath")
                setDataSource(filePath)
                
                // 尝试异步准备，失败则同步准备
                try {
                    LL.e(TAG, "开始异步准备MediaPlayer")
                    prepareAsync()
                } catch (e: Exception) {
                    LL.e(TAG, "异步准备失败，尝试同步准备: ${e.message}")
                    try {
                        // Synchronous prepare blocks the calling thread until the source is ready,
                        // then starts playback directly without going through the prepared
                        // listener.
                        prepare()
                        LL.e(TAG, "同步准备完成，开始播放")
                        start()
                        onPlaybackStateChanged(true)
                    } catch (e2: Exception) {
                        LL.e(TAG, "同步准备也失败: ${e2.message}")
                        e2.printStackTrace()
                        stopAndRelease()
                        onPlaybackStateChanged(false)
                    }
                }
            }
        } catch (e: Exception) {
            LL.e(TAG, "播放文件异常: ${e.message}")
            e.printStackTrace()
            stopAndRelease()
            onPlaybackStateChanged(false)
        }
    }

    /**
     * 将网络URL音频下载到临时文件后播放
     */
    fun playUrl(audioUrl: String, onReady: (() -> Unit)? = null) {
        try {
            LL.e(TAG, "开始从URL下载音频以供无卡顿播放: $audioUrl")
            // Stopping first increments playToken, and the value read next is the one this
            // download must still match when it finishes.
            stopAndRelease()
            onPlaybackStateChanged(false)
            val token = playToken
            
            // 在后台线程下载，完成后播放
            Thread {
                try {
                    val url = URL(audioUrl)
                    val conn = url.openConnection() as HttpURLConnection
                    val tempAudioFile = File.createTempFile("tts_url_", ".mp3")
                    tempAudioFile.deleteOnExit()
                    try {
                        // Connecting gives up after 15 s and a stalled read after 30 s, and either
                        // surfaces as an exception in the outer catch.
                        conn.connectTimeout = 15000
                        conn.readTimeout = 30000
                        conn.connect()

                        conn.inputStream.use { input ->
                            FileOutputStream(tempAudioFile).use { output ->
                                input.copyTo(output)
                            }
                        }
                    } catch (e: Exception) {
                        // A failed or partial download removes its temp file before the exception
                        // is rethrown.
                        tempAudioFile.delete()
                        throw e
                    } finally {
                        conn.disconnect()
                    }
                    LL.e(TAG, "音频下载完成: ${tempAudioFile.absolutePath}, size: ${tempAudioFile.length()} bytes")
                    // The token check and playback are posted to the main looper, so MediaPlayer
                    // setup and field updates do not run on the download thread.
                    mainHandler.post {
                        // A mismatch means stopAndRelease ran after this download began, for
                        // example a captured token of 4 against a current 5, so the file is
                        // dropped and onReady is not called.
                        if (token != playToken) {
                            tempAudioFile.delete()
                        } else {
                            playFile(tempAudioFile.absolutePath)
                            trackTempFile(tempAudioFile)
                            onReady?.invoke()
                        }
                    }
                } catch (e: Exception) {
                    LL.e(TAG, "下载URL音频失败: ${e.message}")
                    e.printStackTrace()
                    // This failure path calls the state callback on the download thread, not the
                    // main thread.
                    onPlaybackStateChanged(false)
                }
            }.start()
            
        } catch (e: Exception) {
            LL.e(TAG, "playUrl异常: ${e.message}")
            e.printStackTrace()
            onPlaybackStateChanged(false)
        }
    }
    
    // 暂停播放
    fun pause() {
        try {
            LL.e(TAG, "暂停播放")
            // With no player only the false report happens; a paused player is kept, not released.
            mediaPlayer?.pause()
            onPlaybackStateChanged(false)
        } catch (e: Exception) {
            LL.e(TAG, "暂停播放失败: ${e.message}")
        }
    }
    
    // 停止并释放资源
    fun stopAndRelease() {
        try {
            LL.e(TAG, "停止并释放资源")
            // Bumping the token first invalidates any pending playUrl download, even when no
            // player exists.
            playToken++
            mediaPlayer?.let {
                mp ->
                try {
                    // 检查播放状态，避免在未初始化状态调用stop
                    val isPlaying = try { mp.isPlaying } catch (e: Exception) { false }
                    if (isPlaying) {
                        mp.stop()
                    }
                } catch (e: Exception) {
                    LL.e(TAG, "停止失败: ${e.message}")
                }
                try {
                    mp.release()
                } catch (e: Exception) {
                    LL.e(TAG, "释放失败: ${e.message}")
                }
            }
            mediaPlayer = null
            onPlaybackStateChanged(false)
        } catch (e: Exception) {
            LL.e(TAG, "停止并释放资源异常: ${e.message}")
            mediaPlayer = null
            onPlaybackStateChanged(false)
        }
    }
    
    // 获取当前播放状态
    fun isPlaying(): Boolean {
        return try {
            // A null player and an exception from isPlaying both read as not playing.
            mediaPlayer?.isPlaying ?: false
        } catch (e: Exception) {
            false
        }
    }
}
