/*
 * Computes lowercase hexadecimal MD5 digests, either of a file's contents read in 10240-byte
 * chunks or of a string through the companion encode. Both return "" on their failure path: a
 * missing file, or no MD5 provider.
 */
package com.norbelia.total.utils

import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class Md5Utils {

    fun getFileMD5(file: File): String {
        if (!file.exists()) {
            return ""
        }
        val messageDigest = MessageDigest.getInstance("MD5")
        val fileInputStream = file.inputStream()
        val buffer = ByteArray(10240)
        var bytesRead: Int
        // read returns -1 at end of stream. Only bytesRead bytes of each chunk are fed, because
        // the last chunk may fill only part of the buffer.
        while (fileInputStream.read(buffer).also { bytesRead = it } != -1) {
            messageDigest.update(buffer, 0, bytesRead)
        }
        fileInputStream.close()

        val digestBytes = messageDigest.digest()
        // "%02x" keeps leading zeros, so every byte becomes two characters and the result is 32
        // characters long.
        return digestBytes.joinToString("") { "%02x".format(it) }
    }

    companion object {
        /**
         * md5加密
         * @param password String
         */
        fun encode(password: String): String {
            try {
                val instance = MessageDigest.getInstance("MD5")
                // Kotlin's toByteArray encodes as UTF-8, so non-ASCII passwords are hashed as
                // their UTF-8 bytes.
                val digest = instance.digest(password.toByteArray())
                val sb = StringBuffer()
                for (b in digest) {
                    //获取字节的后8位
                    val i = b.toInt() and 0xff
                    //转为16进制
                    var hexString = Integer.toHexString(i)
                    // Bytes below 0x10 give one hex digit, e.g. 0x0a gives "a", which is padded to
                    // "0a".
                    if (hexString.length < 2) {
                        hexString = "0$hexString"
                    }
                    sb.append(hexString)
                }
                return sb.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            return ""
        }
    }
}
