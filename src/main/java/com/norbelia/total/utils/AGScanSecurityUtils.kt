/*
 * Builds and reads the "agauth" account QR links. On the sending side, generateEncryptedAuthUri
 * turns an AccountAuthPayload into JSON with Gson, encrypts it with AES-CBC using a key derived
 * once from a fixed string, and appends the URL-safe Base64 text to the protocol prefix. On the
 * scanning side, isAccountAuthProtocol screens raw text, and decryptAndVerify strips the prefix,
 * decrypts, parses, then checks the time window and the token. Both directions share secretKey,
 * gson and secureRandom, so a link only decrypts where the same fixed string produced the key.
 */
package com.norbelia.total.utils

import android.util.Base64
import com.google.gson.Gson
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AGScanSecurityUtils {

    private const val TAG = "AGScanSecurityUtils"

    // 协议头
    private const val PROTOCOL_PREFIX = "agauth://account?payload="

    // 静态内置密钥（固定通信密钥 SHA-256 确保32字节定长）
    private val secretKey: ByteArray by lazy {
        // SHA-256 always gives 32 bytes, so AES runs with a 256-bit key; changing this string
        // makes every earlier link undecryptable.
        val salt = "YOUR_SCAN_AUTH_MASTER_KEY".toByteArray(StandardCharsets.UTF_8)
        MessageDigest.getInstance("SHA-256").digest(salt)
    }

    private const val AES_ALGORITHM = "AES"
    private const val AES_TRANSFORMATION = "AES/CBC/PKCS5Padding"

    // 默认二维码有效期：5分钟
    private const val DEFAULT_VALIDITY_MS = 5 * 60 * 1000L

    private val gson = Gson()
    private val secureRandom = SecureRandom()

    /**
     * 结构化的账号授权凭证
     */
    data class AccountAuthPayload(
        val app_key: String,
        val app_name: String = "",
        val token: String,            // 核心登录凭证
        val user_id: String = "",
        val nickname: String = "",
        val phone: String = "",
        val timestamp: Long = System.currentTimeMillis(),
        val expires_at: Long = System.currentTimeMillis() + DEFAULT_VALIDITY_MS,
        val nonce: String = UUID.randomUUID().toString() // 随机 nonce
    )

    /**
     * 生成加密的授权协议链接
     */
    fun generateEncryptedAuthUri(
        appKey: String,
        appName: String = "",
        token: String,
        userId: String = "",
        nickname: String = "",
        phone: String = ""
    ): String {
        // Times are read here, so the link is valid for DEFAULT_VALIDITY_MS from now: created at
        // 1,000,000 ms, it expires at 1,300,000 ms.
        val payload = AccountAuthPayload(
            app_key = appKey,
            app_name = appName,
            token = token,
            user_id = userId,
            nickname = nickname,
            phone = phone,
            timestamp = System.currentTimeMillis(),
            expires_at = System.currentTimeMillis() + DEFAULT_VALIDITY_MS,
            nonce = UUID.randomUUID().toString()
        )
        val jsonString = gson.toJson(payload)
        val encryptedBase64 = encryptAes(jsonString)
        
        // 返回专属安全协议链接
        return "${PROTOCOL_PREFIX}${encryptedBase64}"
    }

    /**
     * 判断当前扫出的字符串是否属于专属安全授权协议
     */
    fun isAccountAuthProtocol(content: String): Boolean {
        val cleanStr = content.trim()
        // The second prefix passes links that lack "payload=" right after the "?", but
        // decryptAndVerify can still reject them with invalid_protocol.
        return cleanStr.startsWith(PROTOCOL_PREFIX) || cleanStr.startsWith("agauth://account?")
    }

    /**
     * 解密并验证载荷数据
     */
    fun decryptAndVerify(content: String): Result<AccountAuthPayload> {
        return try {
            val cleanUri = content.trim()
            // The prefix branch takes the whole remainder. The regex branch keeps only URL-safe
            // Base64 characters after "payload=" and stops at the first other character, such as
            // '&'.
            val encryptedBase64 = if (cleanUri.startsWith(PROTOCOL_PREFIX)) {
                cleanUri.substring(PROTOCOL_PREFIX.length)
            } else if (cleanUri.contains("payload=")) {
                val matchResult = Regex("payload=([a-zA-Z0-9_-]+)").find(cleanUri)
                matchResult?.groupValues?.get(1) ?: ""
            } else {
                ""
            }

            if (encryptedBase64.isEmpty()) {
                return Result.failure(IllegalArgumentException("invalid_protocol"))
            }

            // 解密核心字符
            val jsonString = decryptAes(encryptedBase64)
            // Gson fills fields by JSON name, so text that is not a serialized AccountAuthPayload
            // can fail here.
            val payload = gson.fromJson(jsonString, AccountAuthPayload::class.java)

            if (payload == null) {
                return Result.failure(IllegalArgumentException("json_parse_error"))
            }

            // 校验时效性 (Check Expiration)
            val now = System.currentTimeMillis()
            // Rejects a link after its expiry, or one whose timestamp is more than 60 s ahead,
            // which allows for clock skew between devices. With now at 1,000,000 ms, a timestamp
            // of 1,070,000 ms fails.
            if (now > payload.expires_at || payload.timestamp > now + 60000L) {
                return Result.failure(IllegalStateException("credential_expired"))
            }

            // 必填字段校验 (Check Required Fields)
            if (payload.token.isEmpty()) {
                return Result.failure(IllegalArgumentException("token_empty"))
            }

            Result.success(payload)
        } catch (e: Exception) {
            // Base64, cipher and Gson exceptions all end here and come back as a failed Result
            // instead of being thrown.
            LL.e(TAG, "decrypt failed: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * AES/CBC/PKCS5Padding 加密底层实现
     */
    private fun encryptAes(plainText: String): String {
        // A fresh random 16-byte IV per call makes identical payloads encrypt differently. It is
        // stored in front of the ciphertext because decryptAes reads it back from there.
        val iv = ByteArray(16)
        secureRandom.nextBytes(iv)
        val ivSpec = IvParameterSpec(iv)
        val keySpec = SecretKeySpec(secretKey, AES_ALGORITHM)

        val cipher = Cipher.getInstance(AES_TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
        val encrypted = cipher.doFinal(plainText.toByteArray(StandardCharsets.UTF_8))

        val ivAndEncrypted = ByteArray(iv.size + encrypted.size)
        System.arraycopy(iv, 0, ivAndEncrypted, 0, iv.size)
        System.arraycopy(encrypted, 0, ivAndEncrypted, iv.size, encrypted.size)

        // URL_SAFE swaps '+' and '/' for '-' and '_', and NO_WRAP keeps the text on one line, so
        // the link stays a single token.
        return Base64.encodeToString(ivAndEncrypted, Base64.URL_SAFE or Base64.NO_WRAP)
    }

    /**
     * AES/CBC/PKCS5Padding 解密底层实现
     */
    private fun decryptAes(base64Cipher: String): String {
        val ivAndEncrypted = Base64.decode(base64Cipher, Base64.URL_SAFE or Base64.NO_WRAP)
        // PKCS5 padding always yields at least one 16-byte block after the IV, so a 16-byte input
        // holds only an IV and is refused.
        if (ivAndEncrypted.size <= 16) {
            throw IllegalArgumentException("ciphertext_too_short")
        }

        val iv = ByteArray(16)
        System.arraycopy(ivAndEncrypted, 0, iv, 0, 16)
        val ivSpec = IvParameterSpec(iv)

        val encrypted = ByteArray(ivAndEncrypted.size - 16)
        System.arraycopy(ivAndEncrypted, 16, encrypted, 0, encrypted.size)

        val keySpec = SecretKeySpec(secretKey, AES_ALGORITHM)

        val cipher = Cipher.getInstance(AES_TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
        // A different key or altered bytes usually fail the padding check here and throw.
        val decrypted = cipher.doFinal(encrypted)

        return String(decrypted, StandardCharsets.UTF_8)
    }
}
