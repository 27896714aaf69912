/*
 * Provides device identity lookups plus small app and intent helpers. getUniqueDeviceId returns
 * the ID stored in MMKV under "DeviceId" if it is still acceptable. Otherwise it tries the raw
 * Android ID, the Widevine ID, the OAID and finally a hardware-derived name UUID, and stores
 * whichever succeeds first. Each raw getter first checks privacy consent, then reads a volatile
 * memory field, then its own MMKV key, then does a live DeviceIdentifier lookup; only valid
 * results are written back to both caches. The remaining helpers read package info or build
 * intents for dialing, SMS, email, sharing, launching apps and installing an APK through
 * FileProvider.
 */
package com.norbelia.total.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.provider.Settings

import androidx.core.content.FileProvider
import androidx.core.net.toUri

import com.norbelia.total.AGBase
import com.norbelia.total.AnGuo
import com.norbelia.total.R
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.tencent.mmkv.MMKV

import java.io.File
import java.util.ArrayList
import java.util.Objects
import java.util.UUID
import java.util.regex.Pattern

import kotlin.text.Charsets

object DeviceUtils {

    private const val TAG = "DeviceUtils"
    
    /**
     * Compares Build.MANUFACTURER for exact equality after lowercasing, while the other brand
     * checks below do substring matches on Build.BRAND.
     */
    val isXiaomi: Boolean
        get() = Build.MANUFACTURER.lowercase() == "xiaomi"

   
    /**
     * True if the lowercased brand contains either of two substrings, so a brand string containing
     * only the second one also counts.
     */
    val isVivo: Boolean
        get() = Build.BRAND.lowercase().contains("vivo") || Build.BRAND.lowercase().contains("bbk")

     val isOppo: Boolean
        get() = Build.BRAND.lowercase().contains("oppo")

     val isHuawei: Boolean
        get() = Build.BRAND.lowercase().contains("huawei")

      val isHonor: Boolean
        get() = Build.BRAND.lowercase().contains("honor")

    /**
     * True when either of the two brand checks above is true.
     */
    val isHuaweiOrHonor: Boolean
        get() = isHuawei || isHonor

       /**
        * The consent check repeats the one inside getRawAndroidId, so the result is the same,
        * including an empty string when the app is in the background and nothing is cached.
        */
       fun getAndroidId(context: Context): String {
           // 检查是否已同意隐私政策，未同意时返回空字符串
           if (!AnGuo.isAgreePrivacyPolicy()) return ""
           // 直接获取原始Android ID
           return getRawAndroidId(context)
       }

       @Deprecated("收集 IMEI 违反个人信息保护规范，请使用 getUniqueDeviceId() 替代", ReplaceWith("getUniqueDeviceId(context)"))
       @SuppressLint("MissingPermission")
       fun getImei(context: Context): String {
           // Always returns an empty string; the lint suppression has no effect because no
           // permission-guarded API is called.
           return ""
       }

       /**
        * The getter builds a new one-element list on each access; isValidDeviceId and the raw
        * lookups reject any ID equal to that element.
        */
       val filter: ArrayList<String>
           get() {
               // 过滤无效的Android ID
               return arrayListOf("00000000-0000-0000-0000-000000000000")
           }

       /**
        * 获取设备的唯一ID
        * 优先级：存储的ID > Android ID > Widevine ID > OAID > 硬件信息生成的UUID
        * 确保生成的ID稳定且唯一，用于设备标识和统计
        */
       fun getUniqueDeviceId(context: Context): String {
           // 检查是否已同意隐私政策，未同意时返回空字符串
           if (!AnGuo.isAgreePrivacyPolicy()) return ""
           
           // 尝试获取已存储的设备ID
           val storedDeviceId = getStoredDeviceId()
           // A stored ID is reused only if it is non-empty, not the filter entry and not in dashed
           // 8-4-4-4-12 UUID form. An "hw_" value or a plain hex Android ID is returned as is,
           // while a stored dashed UUID falls through and is overwritten by whichever source
           // succeeds below.
           if (!storedDeviceId.isNullOrEmpty() && isValidDeviceId(storedDeviceId) && !isRandomUuid(storedDeviceId)) {
               // The isNullOrEmpty check above guarantees a non-null value here.
               return storedDeviceId!!
           }

           // 尝试获取Android ID
           val androidId = getRawAndroidId(context)
           // getRawAndroidId returns an empty string when consent is missing, when the app is in
           // the background with nothing cached, or when every lookup fails. An empty string fails
           // this check, so control moves on to the Widevine ID.
           if (isValidDeviceId(androidId)) {
               // 会存储到私有文件
               storeDeviceId(androidId)
               return androidId
           }

           // 尝试获取Widevine ID
           val widevineId = getRawWidevineId()
           if (isValidDeviceId(widevineId)) {
               // 会存储到私有文件
               storeDeviceId(widevineId)
               return widevineId
           }

           // 尝试获取OAID（仅在已同意隐私政策时）
           if (AnGuo.isAgreePrivacyPolicy()) {
               val oaid = getRawOAID(context)
               if (isValidDeviceId(oaid)) {
                   // 会存储到私有文件
                   storeDeviceId(oaid)
                   return oaid
               }
           }

           // Final fallback: six Build fields are joined with underscores. nameUUIDFromBytes is
           // deterministic, so devices reporting the same six values always get the same ID.
           val deviceInfoString =
               "${Build.BRAND}_${Build.MODEL}_${Build.BOARD}_${Build.HARDWARE}_${Build.DEVICE}_${Build.MANUFACTURER}"
           val uuid =
               java.util.UUID.nameUUIDFromBytes(deviceInfoString.toByteArray(Charsets.UTF_8))
           // Dashes are stripped and "hw_" is prepended, so 12345678-9abc-def0-1234-56789abcdef0
           // becomes hw_123456789abcdef0123456789abcdef0. The prefix makes isRandomUuid return
           // false, so the next call accepts the stored value.
           val hardwareBasedId = "hw_${uuid.toString().replace("-", "")}"
           // 会存储到私有文件
           storeDeviceId(hardwareBasedId)
           return hardwareBasedId
       }

       /**
        * 判断当前应用是否在前台运行
        */
       fun isAppForeground(context: Context): Boolean {
           // 首先使用AppTracker的状态
           if (!com.norbelia.total.tracker.AppTracker.isForeground()) {
               // AppTracker acts as a gate: if it reports background, ActivityManager is never
               // consulted.
               return false
           }

           try {
               // 再通过ActivityManager确认当前进程是否处于前台
               val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
               // Picks this process's entry from the running process list. A null manager or list
               // leaves processInfo null, so the result is false.
               val processInfo = activityManager?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }
               // Only IMPORTANCE_FOREGROUND counts; any lower importance, such as visible, gives
               // false even though AppTracker said foreground.
               return processInfo != null && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
           } catch (e: Exception) {
               // 无法通过ActivityManager判断时，退回AppTracker的状态
               return com.norbelia.total.tracker.AppTracker.isForeground()
           }
       }

       /**
        * 获取原始的Android ID（不生成随机UUID）
        */
       fun getRawAndroidId(context: Context): String {
           // 检查是否已同意隐私政策，未同意时返回空字符串
           if (!AnGuo.isAgreePrivacyPolicy()) return ""

           // 1. 先从内存缓存读取
           if (cachedRawAndroidId != null && !cachedRawAndroidId.isNullOrBlank() && isValidDeviceId(
                   cachedRawAndroidId!!
               )
           ) {
               // First tier: the memory field is used only if it is non-blank and passes
               // isValidDeviceId; @Volatile makes a value written by another thread visible here.
               return cachedRawAndroidId!!
           }

           // 2. 从MMKV读取缓存
           try {
               // Second tier: exceptions are swallowed, so an MMKV failure just falls through. A
               // valid MMKV value also fills the memory field, so the next call returns at the
               // first tier.
               val mmkv = MMKV.defaultMMKV()
               val mmkvCachedId = mmkv?.decodeString(KEY_CACHED_RAW_ANDROID_ID)
               if (!mmkvCachedId.isNullOrBlank() && isValidDeviceId(mmkvCachedId)) {
                   cachedRawAndroidId = mmkvCachedId
                   return mmkvCachedId
               }
           } catch (e: Exception) {
           }

           // 只在app在前台时进行实际的获取操作
           if (!isAppForeground(context)) {
               // With no cached value and the app in the background, nothing is looked up or
               // written, so a later foreground call tries again.
               return ""
           }

           var androidId = ""

           try {
               // 从不同的渠道获取Android ID，但不生成随机UUID
               // 1. 尝试从Settings.Secure获取
               @SuppressLint("HardwareIds")
               val settingsId =
                   Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
               // The Settings.Secure value is accepted only if it is non-blank, differs from a
               // fixed literal and is not the filter entry. Otherwise DeviceIdentifier's Android
               // ID is taken without those checks; the validity test below still rejects empty or
               // filtered results.
               if (!settingsId.isNullOrBlank() && settingsId != "9774d56d682e549c" && !filter.contains(
                       settingsId
                   )
               ) {
                   androidId = settingsId
               } else {
                   // 2. 尝试从OAID库获取
                   val oaidId = DeviceIdentifier.getAndroidID(context)
                   if (oaidId != null) {
                       androidId = oaidId
                   }
               }
           } catch (e: Exception) {
               // 3. 尝试从OAID库获取
               try {
                   // If reading Settings.Secure threw, the same DeviceIdentifier fallback is
                   // tried; if that also throws, androidId stays empty.
                   val oaidId = DeviceIdentifier.getAndroidID(context)
                   if (oaidId != null) {
                       androidId = oaidId
                   }
               } catch (ignored: Exception) {
               }
           }

           // Only valid results are cached, so an empty result is recomputed on every call rather
           // than being remembered.
           if (isValidDeviceId(androidId)) {
               // 更新内存缓存
               cachedRawAndroidId = androidId

               // 更新MMKV缓存
               try {
                   val mmkv = MMKV.defaultMMKV()
                   mmkv?.encode(KEY_CACHED_RAW_ANDROID_ID, androidId)
               } catch (e: Exception) {
               }
           }

           return androidId
       }

       /**
        * 获取原始的Widevine ID
        */
       fun getRawWidevineId(): String {
           // 检查是否已同意隐私政策，未同意时返回空字符串
           if (!AnGuo.isAgreePrivacyPolicy()) return ""

           // 1. 先从内存缓存读取
           if (cachedRawWidevineId != null && !cachedRawWidevineId.isNullOrBlank() && isValidDeviceId(
                   cachedRawWidevineId!!
               )
           ) {
               // Same two-tier cache read as getRawAndroidId, using the Widevine field and key.
               return cachedRawWidevineId!!
           }

           // 2. 从MMKV读取缓存
           try {
               val mmkv = MMKV.defaultMMKV()
               val mmkvCachedId = mmkv?.decodeString(KEY_CACHED_RAW_WIDEVINE_ID)
               if (!mmkvCachedId.isNullOrBlank() && isValidDeviceId(mmkvCachedId)) {
                   cachedRawWidevineId = mmkvCachedId
                   return mmkvCachedId
               }
           } catch (e: Exception) {
           }

           var widevineId = ""

           // Unlike the Android ID and OAID getters, there is no foreground check, so the live
           // lookup also runs while the app is in the background.
           try {
               // 尝试从OAID库获取Widevine ID
               val id = DeviceIdentifier.getWidevineID()
               // Blank values and the filter entry are rejected; widevineId then stays empty and
               // nothing is cached.
               if (!id.isNullOrBlank() && !filter.contains(id)) {
                   widevineId = id
               }
           } catch (e: Exception) {
           }

           if (isValidDeviceId(widevineId)) {
               // 更新内存缓存
               cachedRawWidevineId = widevineId

               // 更新MMKV缓存
               try {
                   val mmkv = MMKV.defaultMMKV()
                   mmkv?.encode(KEY_CACHED_RAW_WIDEVINE_ID, widevineId)
               } catch (e: Exception) {
               }
           }

           return widevineId
       }

       /**
        * 获取原始的OAID
        */
       fun getRawOAID(context: Context): String {
           // 检查是否已同意隐私政策，未同意时返回空字符串
           if (!AnGuo.isAgreePrivacyPolicy()) return ""

           // 1. 先从内存缓存读取
           if (cachedRawOAID != null && !cachedRawOAID.isNullOrBlank() && isValidDeviceId(cachedRawOAID!!)) {
               // Same memory and MMKV cache tiers and foreground gate as getRawAndroidId, using
               // the OAID field and key.
               return cachedRawOAID!!
           }

           // 2. 从MMKV读取缓存
           try {
               val mmkv = MMKV.defaultMMKV()
               val mmkvCachedId = mmkv?.decodeString(KEY_CACHED_RAW_OAID)
               if (!mmkvCachedId.isNullOrBlank() && isValidDeviceId(mmkvCachedId)) {
                   cachedRawOAID = mmkvCachedId
                   return mmkvCachedId
               }
           } catch (e: Exception) {
           }

           // 只在app在前台时进行实际的获取操作
           if (!isAppForeground(context)) {
               return ""
           }

           var oaid = ""

           try {
               // 尝试从OAID库获取OAID
               val id = DeviceIdentifier.getOAID(context)
               // Blank values and the filter entry are discarded. A thrown exception is swallowed
               // and leaves oaid empty.
               if (!id.isNullOrBlank() && !filter.contains(id)) {
                   oaid = id
               }
           } catch (e: Exception) {
           }

           // Writes to both caches only on success, so a failed lookup is retried on the next
           // foreground call.
           if (isValidDeviceId(oaid)) {
               // 更新内存缓存
               cachedRawOAID = oaid

               // 更新MMKV缓存
               try {
                   val mmkv = MMKV.defaultMMKV()
                   mmkv?.encode(KEY_CACHED_RAW_OAID, oaid)
               } catch (e: Exception) {
               }
           }

           return oaid
       }

       /**
        * 判断是否是随机生成的UUID
        */
       private fun isRandomUuid(id: String?): Boolean {
           // Null or blank input is not treated as a UUID; getUniqueDeviceId checks emptiness
           // separately.
           if (id.isNullOrBlank()) return false
           // 硬件生成的ID以hw_开头，不是随机UUID
           if (id.startsWith("hw_")) return false
           // 简单检查是否是标准UUID格式
           val pattern =
               Pattern.compile("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$")
           // Matches 36 characters of hex digits in either case, with dashes at the fixed
           // positions; the pattern is compiled on each call.
           // "123e4567-e89b-12d3-a456-426614174000" gives true, while a 16-character hex string
           // gives false.
           return pattern.matcher(id).matches()
       }

       /**
        * 获取稳定的设备ID
        * 注意：建议直接使用getUniqueDeviceId方法获取设备ID
        */

       @Deprecated(
           "请直接使用 getUniqueDeviceId(context)",
           ReplaceWith("getUniqueDeviceId(context)")
       )
       /**
        * Returns exactly what getUniqueDeviceId returns, including the consent and caching
        * behaviour.
        */
       fun getSafeDeviceId(context: Context): String {
           // 为了兼容性，委托给getUniqueDeviceId
           return getUniqueDeviceId(context)
       }

       /**
        * 获取存储的设备ID
        *
        */
       fun getStoredDeviceId(): String? {
           // Reads the same "DeviceId" key that storeDeviceId writes. It has no consent check and
           // no try/catch, so an MMKV exception reaches the caller.
           val mmkv = MMKV.defaultMMKV()
           return mmkv.decodeString("DeviceId")
       }

       /**
        * 存储设备ID到永久存储
        *
        */
       fun storeDeviceId(deviceId: String) {
           val mmkv = MMKV.defaultMMKV()
           // Overwrites any previous value; each fallback branch of getUniqueDeviceId calls this
           // before returning.
           mmkv.encode("DeviceId", deviceId)
       }

       /**
        * 验证设备ID的有效性
        */
       private fun isValidDeviceId(deviceId: String?): Boolean {
           // Rejects null, empty and the single filter entry. A blank string such as " " passes
           // here, so the raw getters reject blank values themselves.
           return !deviceId.isNullOrEmpty() && !filter.contains(deviceId)
       }

       private fun getGuid(context: Context): String {
           // 检查是否已同意隐私政策，未同意时返回空字符串
           if (!AnGuo.isAgreePrivacyPolicy()) return ""
           // 应用重装后，该值会被重置
           return DeviceIdentifier.getGUID(context)
       }

       /**
        * Ignores context and returns a fresh random UUID on every call, so two calls never agree.
        */
       private fun getUUID(context: Context): String {
           // 应用重装后，该值会被重置
           return UUID.randomUUID().toString()
       }

       private fun isReadableASCII(subject: CharSequence?): Boolean {
           // Null or empty input returns false before any regex runs.
           if (subject.isNullOrEmpty()) return false
           return try {
               // 完全ASCII可读字符（空格到~，去掉控制符）
               val pattern = Pattern.compile("[\\x20-\\x7E]+")
               // The whole string must lie in 0x20–0x7E: "ab c" matches, while "a\tb" or text
               // containing any non-ASCII character does not.
               pattern.matcher(subject).matches()
           } catch (e: Throwable) {
               // 如果正则抛异常（极罕见），直接跳过检查
               true
           }
       }

       fun getVersionCode(context: Context): Int {
           var verCode = 0
           try {
               // Reads the legacy int versionCode field; 0 is returned when the package is not
               // found.
               verCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
           } catch (e: PackageManager.NameNotFoundException) {
           }
           return verCode
       }

       /**
        * Same lookup for any package; a result of 0 covers both a missing package and a package
        * whose version code is 0.
        */
       fun getVersionCode(context: Context, packageName: String): Int {
           var verCode = 0
           try {
               verCode =
                   context.packageManager.getPackageInfo(packageName, 0).versionCode
           } catch (e: PackageManager.NameNotFoundException) {
           }
           return verCode
       }

       fun getVersionName(context: Context): String {
           var ver = ""
           try {
               // Returns an empty string only when NameNotFoundException is thrown.
               ver = context.packageManager
                   .getPackageInfo(context.packageName, 0).versionName.toString()
           } catch (e: PackageManager.NameNotFoundException) {
           }
           return ver
       }

       fun getAppName(context: Context): String {
           var name = ""
           try {
               val pm: PackageManager = context.packageManager
               val info = pm.getApplicationInfo(context.packageName, 0)
               // The label comes from the ApplicationInfo fetched above; a missing package leaves
               // name empty.
               name = (context.packageManager.getApplicationLabel(info).toString())
           } catch (ignored: PackageManager.NameNotFoundException) {
           }
           return name
       }

       fun openDial(context: Context, number: String) {
           // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
           val uri = "tel:${number}".toUri()
           val it = Intent(Intent.ACTION_DIAL, uri)
           context.startActivity(it)
       }

       fun openSMS(context: Context, smsBody: String?, tel: String) {
           val uri = "smsto:${tel}".toUri()
           val intent = Intent(Intent.ACTION_SENDTO, uri)
           // The body travels in the "sms_body" extra; a null body still adds the extra, with a
           // null value.
           intent.putExtra("sms_body", smsBody)
           context.startActivity(intent)
       }

       fun openDail(context: Context) {
           val intent = Intent(Intent.ACTION_DIAL)
           // Opens an empty dialer; FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity
           // context.
           intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
           context.startActivity(intent)
       }

       fun openSendMsg(context: Context) {
           // A bare "smsto:" URI opens the messaging app with no recipient.
           var uri = "smsto:".toUri()
           val intent = Intent(Intent.ACTION_SENDTO, uri)
           intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
           context.startActivity(intent)
       }


       fun openApp(context: Context, packageName: String) {
           val packageManager = context.packageManager
           var intent = packageManager.getLaunchIntentForPackage(packageName)
           if (intent == null) {
               // Without a launch intent, the package name is used as the intent action. If
               // nothing handles it, startActivity throws and the catch below only prints the
               // stack trace.
               intent = Intent(packageName)
           }
           try {
               context.startActivity(intent)
           } catch (e: Exception) {
               e.printStackTrace()
           }
       }

       fun openAppActivity(context: Context, packageName: String, activityName: String): Boolean {
           val toLaunch = Intent(Intent.ACTION_MAIN)
           toLaunch.addCategory(Intent.CATEGORY_LAUNCHER)
           // Kotlin already rejects null parameters at entry, so requireNonNull never throws here;
           // the component must name an exported activity.
           toLaunch.setComponent(
               ComponentName(
                   Objects.requireNonNull(packageName),
                   Objects.requireNonNull(activityName)
               )
           )
           try {
               context.startActivity(toLaunch)
               // The result only says whether startActivity threw, not whether the target activity
               // ran successfully.
               return true
           } catch (e: Exception) {
               e.printStackTrace()
               return false
           }
       }

       fun copyTextToBoard(context: Context, s: String?) {
           // Null or empty text leaves the clipboard unchanged.
           if (s.isNullOrEmpty()) {
               return
           }
           val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

           // Replaces the current clipboard content with s as plain text.
           manager.setText(s)
       }

       /**
        * @param context      上下文
        * @param subject      主题
        * @param content      内容
        * @param emails       邮箱地址
        */
       fun sendEmail(
           context: Context,
           subject: String?,
           content: String?,
           vararg emails: String
       ) {
           try {
               // 调用第三方邮箱发送邮件
               val intent = Intent(Intent.ACTION_SEND)
               // The message/rfc822 type limits the handlers to email-capable apps; emails is
               // passed as an array in EXTRA_EMAIL.
               intent.setType("message/rfc822")
               // 设置邮件地址
               intent.putExtra(Intent.EXTRA_EMAIL, emails)
               // 设置邮件主题
               intent.putExtra(Intent.EXTRA_SUBJECT, subject)
               // 设置邮件内容
               intent.putExtra(Intent.EXTRA_TEXT, content)
               // Only ActivityNotFoundException is caught; any other exception reaches the caller.
               context.startActivity(intent)
           } catch (ae: ActivityNotFoundException) {
               ae.printStackTrace()
           }
       }

       fun showSystemShareOption(context: Activity, title: String, url: String) {
           val intent = Intent(Intent.ACTION_SEND)
           intent.setType("text/plain")
           intent.putExtra(
               Intent.EXTRA_SUBJECT,
               context.getString(R.string.share_subject_prefix, title)
           )
           // The body is the title and URL separated by one space.
           intent.putExtra(Intent.EXTRA_TEXT, "$title $url")
           // createChooser shows the app picker every time instead of reusing a default share
           // target.
           context.startActivity(
               Intent.createChooser(
                   intent,
                   context.getString(R.string.share_chooser_title)
               )
           )
       }

       /**
        * 判断是否有外部存储设备sdcard
        *
        * @return true | false
        */
       val isExitsSdcard: Boolean
           get() = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
               // True only for MEDIA_MOUNTED; a read-only mount or any other state gives false.
               true
           } else {
               false
           }


       fun installApk(context: Context?, apkFilePath: String?) {
           // A null context or an empty path returns without any effect.
           if (context == null || apkFilePath.isNullOrEmpty()) {
               return
           }
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               // From Android O, installing from an APK needs the unknown-sources permission for
               // this app.
               val canInstall: Boolean = context.packageManager.canRequestPackageInstalls()
               if (!canInstall) {
                   val packageURI: Uri = "package:${context.packageName}".toUri()
                   //注意这个是8.0新API
                   val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
                   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                   context.startActivity(intent)
                   // After opening the permission settings page, the installer intent is started
                   // at once, without waiting for the user to grant permission.
                   realInstallAPK(context, apkFilePath);
                   return
                   //如果应用没有安装APP的权限，就带上包名跳转到相应的界面，让用户允许权限
               }

           }
           // 通过Intent安装APP
           realInstallAPK(context, apkFilePath);
       }

       private fun realInstallAPK(context: Context, apkFilePath: String) {

           val apkFile = File(apkFilePath)
           val intent = Intent(Intent.ACTION_VIEW)
           intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
           val packageName = "com.tencent.mm"
           // The authority is the app package plus ".fileProvider"; if the manifest declares a
           // different authority, getUriForFile throws IllegalArgumentException.
           val uri: Uri = FileProvider.getUriForFile(
               context, context.packageName + ".fileProvider", apkFile
           )
           val mContext: Context = AGBase.mContext
           // Grants read access on the content URI to the fixed package name above, using
           // AGBase.mContext rather than the context passed in.
           mContext.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
           // Passes read access on the URI to whichever app handles this intent.
           intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

           // The APK MIME type routes the intent to the system package installer.
           intent.setDataAndType(
               uri,
               "application/vnd.android.package-archive"
           )

           context.startActivity(intent)
       }

       // Keys for caching raw device IDs in MMKV
       private const val KEY_CACHED_RAW_ANDROID_ID = "CachedRawAndroidId"
       /**
        * Each raw source has its own key, separate from "DeviceId", so the three raw values and
        * the chosen unique ID are cached independently.
        */
       private const val KEY_CACHED_RAW_WIDEVINE_ID = "CachedRawWidevineId"
       private const val KEY_CACHED_RAW_OAID = "CachedRawOAID"

       // In-memory cache for raw device IDs
       @Volatile
       private var cachedRawAndroidId: String? = null

       @Volatile
       private var cachedRawWidevineId: String? = null

       @Volatile
       private var cachedRawOAID: String? = null
}
