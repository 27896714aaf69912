/*
 * Joins several MP3 files into one output file in list order. concatAudioFiles drops missing or
 * empty inputs and copies a lone survivor as it is. Otherwise it streams each file through
 * appendMp3FramesOnly, which cuts a leading ID3v2 tag and any bytes before the first frame sync.
 * If that pass throws, the output is rewritten as a raw byte concatenation of the same files.
 * createSilentAudioFile separately writes a run of fixed-size frames whose bodies are zero.
 */
package com.norbelia.total.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * 音频文件拼接工具类
 * 将多个MP3文件拼接成一个
 */
object AudioConcatUtils {
    
    private const val TAG = "AG_TTS_DIALOGUE"
    
    /**
     * 拼接多个MP3文件
     * 
     * @param files 要拼接的文件列表（按顺序）
     * @param outputFile 输出文件
     * @return 是否成功
     */
    fun concatAudioFiles(
        files: List<File>,
        outputFile: File
    ): Boolean {
        LL.e(TAG, "[Concat] Input files count: ${files.size}")
        // An empty list returns false before the output file is created or touched.
        if (files.isEmpty()) {
            return false
        }

        // Missing and zero-length files are dropped, and the remaining files keep their original
        // order.
        val validFiles = files.filter { it.exists() && it.length() > 0 }
        LL.e(TAG, "[Concat] Valid non-empty files count: ${validFiles.size}")
        if (validFiles.isEmpty()) {
            return false
        }

        // With one usable file nothing is stripped: its bytes, including any ID3 tag, replace the
        // output.
        if (validFiles.size == 1) {
            LL.e(TAG, "[Concat] Single file copy to output: ${validFiles[0].absolutePath}")
            validFiles[0].copyTo(outputFile, overwrite = true)
            return true
        }

        // 使用FileOutputStream直接拼接MP3帧数据(跳过ID3)
        return try {
            val fos = FileOutputStream(outputFile)
            fos.use { stream ->
                validFiles.forEachIndexed { pIndex, file ->
                    LL.e(TAG, "[Concat] Appending file ${pIndex + 1}/${validFiles.size}: ${file.name}, size=${file.length()} bytes")
                    appendMp3FramesOnly(file, stream)
                }
            }
            LL.e(TAG, "[Concat] SUCCESS! Merged MP3 file: ${outputFile.absolutePath}, final size: ${outputFile.length()} bytes")
            true
        } catch (e: Exception) {
            LL.e(TAG, "[Concat] Error during frame extraction: ${e.message}, falling back to raw byte copy")
            // 如果专门字节提取失败，尝试原始二进制拼接作为降级方案
            try {
                // Reopening the output truncates whatever the frame pass had already written, then
                // whole files are appended with their tags.
                val fallbackFos = FileOutputStream(outputFile)
                fallbackFos.use { stream ->
                    validFiles.forEach { file ->
                        FileInputStream(file).use { input ->
                            input.copyTo(stream)
                        }
                    }
                }
                LL.e(TAG, "[Concat] Fallback raw byte copy SUCCESS! Final size: ${outputFile.length()} bytes")
                true
            } catch (e2: Exception) {
                LL.e(TAG, "[Concat] Fallback copy also failed: ${e2.message}")
                false
            }
        }
    }

    /**
     * 从MP3文件中前置提取真正的Audio Frame数据(跳过ID3 Tag)并写入流
     */
    private fun appendMp3FramesOnly(file: File, fos: FileOutputStream) {
        val bytes = file.readBytes()
        if (bytes.isEmpty()) return
        
        var startIndex = 0
        // An ID3v2 header is 10 bytes, and bytes 6 to 9 carry the tag size as four 7-bit groups.
        // For example 00 00 02 01 gives (2 shl 7) or 1 = 257, so the scan starts at index 267.
        if (bytes.size >= 10 && 
            bytes[0].toInt() == 0x49 && // 'I'
            bytes[1].toInt() == 0x44 && // 'D'
            bytes[2].toInt() == 0x33    // '3'
        ) {
            // 定位ID3tag的大小，跳过头部 ID3 Tag
            val size = ((bytes[6].toInt() and 0x7F) shl 21) or
                       ((bytes[7].toInt() and 0x7F) shl 14) or
                       ((bytes[8].toInt() and 0x7F) shl 7) or
                       (bytes[9].toInt() and 0x7F)
            startIndex = 10 + size
        }

        // 查找第一个 Audio Frame 头 (Frame Sync: 11个比特全1)
        while (startIndex < bytes.size - 1) {
            // A frame sync is 0xFF followed by a byte with its top three bits set, so FF FB
            // matches while FF 7B does not.
            if ((bytes[startIndex].toInt() and 0xFF) == 0xFF && (bytes[startIndex + 1].toInt() and 0xE0) == 0xE0) {
                break
            }
            startIndex++
        }
        
        // If the tag size reaches past the end, the loop never runs and the else branch writes the
        // whole file. If no sync is found, the scan stops at the final byte and only that byte is
        // written.
        if (startIndex < bytes.size) {
            // 写入从 Audio Frame 开始的数据
            fos.write(bytes, startIndex, bytes.size - startIndex)
        } else {
            fos.write(bytes)
        }
    }
    
    /**
     * 创建静音MP3文件
     * @param outputFile 输出文件
     * @param durationSeconds 时长（秒）
     * @return 静音文件，失败返回null
     */
    fun createSilentAudioFile(outputFile: File, durationSeconds: Float): File? {
        // Zero or negative durations return null without creating the file.
        if (durationSeconds <= 0f) return null
        
        return try {
            // 创建一个简单的静音MP3文件
            // 使用最小的MP3帧（帧头 + 部分数据）
            // 44100Hz, 128kbps, 每帧约417字节，时长约26毫秒
            // 简化实现：创建一个包含适当长度静音数据的文件
            
            val silentHeader = byteArrayOf(
                0xFF.toByte(), 0xFB.toByte(), 0x90.toByte(), 0x64.toByte()
            )
            
            val fos = FileOutputStream(outputFile)
            fos.use { stream ->
                val framesPerSecond = 38.5f // 约26毫秒/帧
                // At 38.5 frames per second, 2.0 s gives 77 frames, or 77 * 417 = 32109 bytes. A
                // duration of 0.01 s truncates to 0 and is raised to 1 frame.
                val frameCount = (durationSeconds * framesPerSecond).toInt().coerceAtLeast(1)
                
                // Each frame is 417 zero bytes with the four header bytes copied over the start,
                // and the same array is written for every frame.
                val silentData = ByteArray(417) // 每帧417字节
                System.arraycopy(silentHeader, 0, silentData, 0, 4)
                
                // 重复静音帧
                repeat(frameCount) {
                    stream.write(silentData)
                }
            }
            
            outputFile
        } catch (e: Exception) {
            null
        }
    }
}
