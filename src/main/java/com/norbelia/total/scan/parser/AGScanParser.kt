/*
 * Turns the raw text of a scanned code into one typed AGScanParsedResult. parse tries its checks
 * in a fixed order: account-auth text, a cloud ticket, the prefix-based formats (WIFI, vCard,
 * MECARD, tel, sms/smsto, mailto), web URLs, product barcodes, and finally plain text. The first
 * check that matches decides the result. Each structured helper catches its own exceptions and
 * returns null, so parse falls through to the later checks. The object holds no mutable state; its
 * only shared values are the two precompiled regexes.
 */
package com.norbelia.total.scan.parser

import android.net.Uri
import com.norbelia.total.scan.model.AGScanParsedResult
import com.norbelia.total.scan.model.AGScanType
import com.norbelia.total.utils.AGScanSecurityUtils
import com.norbelia.total.utils.AGScanUtils
import java.util.Locale

object AGScanParser {

    // Matches "KEY:value;" pairs, where the value may contain backslash-escaped characters
    private val WIFI_PAIR_REGEX = Regex("([A-Za-z0-9]+):((?:[^\\\\;]|\\\\.)*);")

    fun parse(rawContent: String, format: com.google.zxing.BarcodeFormat? = null): AGScanParsedResult {
        val trimmed = rawContent.trim()
        if (trimmed.isEmpty()) {
            // Blank or whitespace-only input keeps the untrimmed original as rawText. Every other
            // result stores the trimmed text.
            return AGScanParsedResult(rawText = rawContent, type = AGScanType.TEXT, format = format, value = "")
        }
        // This runs before every other check, so auth-protocol text is never reclassified as a
        // ticket, URL or plain text.
        if (AGScanSecurityUtils.isAccountAuthProtocol(trimmed)) {
            return AGScanParsedResult(rawText = trimmed, type = AGScanType.ACCOUNT_AUTH, format = format, authCode = trimmed)
        }
        // An empty string from extractTicket means no ticket was found.
        val ticket = AGScanUtils.extractTicket(trimmed)
        if (ticket.isNotEmpty()) {
            return AGScanParsedResult(rawText = trimmed, type = AGScanType.CLOUD_TICKET, format = format, ticket = ticket)
        }
        // The second argument is ignoreCase, so "wifi:" and "WIFI:" both match. The same applies
        // to every prefix check below.
        if (trimmed.startsWith("WIFI:", true)) {
            parseWifi(trimmed, format)?.let { return it }
        }
        if (trimmed.startsWith("BEGIN:VCARD", true)) {
            parseVCard(trimmed, format)?.let { return it }
        }
        if (trimmed.startsWith("MECARD:", true)) {
            parseMeCard(trimmed, format)?.let { return it }
        }
        if (trimmed.startsWith("tel:", true)) {
            // Drops the four-character "tel:" prefix, so "tel: +4412345" gives "+4412345".
            val value = trimmed.substring(4).trim()
            return AGScanParsedResult(rawText = trimmed, type = AGScanType.PHONE, format = format, phone = value)
        }
        if (trimmed.startsWith("smsto:", true) || trimmed.startsWith("sms:", true)) {
            parseSms(trimmed, format)?.let { return it }
        }
        if (trimmed.startsWith("mailto:", true)) {
            parseEmail(trimmed, format)?.let { return it }
        }
        if (isWebUrl(trimmed)) {
            val url = if (trimmed.startsWith("www.", true)) "http://$trimmed" else trimmed
            return AGScanParsedResult(rawText = trimmed, type = AGScanType.URL, format = format, url = url)
        }
        if (isProductBarcode(trimmed, format)) {
            return AGScanParsedResult(rawText = trimmed, type = AGScanType.PRODUCT, format = format, barcode = trimmed)
        }
        return AGScanParsedResult(rawText = trimmed, type = AGScanType.TEXT, format = format, value = trimmed)
    }

    private fun isWebUrl(text: String): Boolean {
        val lower = text.lowercase(Locale.ROOT)
        return lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("www.")
    }

    /**
     * When format is one of the EAN/UPC formats, any text counts as a product. Otherwise the text
     * must be 8 to 14 digits: "12345678" passes and "1234567" does not.
     */
    private fun isProductBarcode(text: String, format: com.google.zxing.BarcodeFormat?): Boolean {
        if (format != null) {
            when (format) {
                com.google.zxing.BarcodeFormat.EAN_8,
                com.google.zxing.BarcodeFormat.EAN_13,
                com.google.zxing.BarcodeFormat.UPC_A,
                com.google.zxing.BarcodeFormat.UPC_E,
                com.google.zxing.BarcodeFormat.UPC_EAN_EXTENSION -> return true
                else -> {}
            }
        }
        return DIGITS_ONLY_REGEX.matches(text)
    }

    private val DIGITS_ONLY_REGEX = Regex("^\\d{8,14}$")

    private fun parseWifi(text: String, format: com.google.zxing.BarcodeFormat?): AGScanParsedResult? {
        return try {
            val map = mutableMapOf<String, String>()
            // Only the text after "WIFI:" is scanned. Each pair must end with ';', so a final pair
            // without one is ignored. Keys are uppercased, so "s:" fills S. If a key repeats, the
            // last value wins.
            WIFI_PAIR_REGEX.findAll(text.substring("WIFI:".length)).forEach { match ->
                val key = match.groupValues[1].uppercase(Locale.ROOT)
                val value = unescape(match.groupValues[2])
                map[key] = value
            }
            AGScanParsedResult(
                rawText = text,
                type = AGScanType.WIFI,
                format = format,
                ssid = map["S"] ?: "",
                password = map["P"] ?: "",
                encryption = map["T"] ?: "WPA"
            )
        } catch (e: Exception) {
            null
        }
    }

    private fun parseVCard(text: String, format: com.google.zxing.BarcodeFormat?): AGScanParsedResult? {
        return try {
            var name: String? = null
            var phone: String? = null
            var email: String? = null
            var org: String? = null
            var title: String? = null
            var address: String? = null

            // Each line is matched on its uppercased, trimmed form, while values are taken from
            // the original casing. FN always overwrites the name. ORG and TITLE keep the last
            // value seen. TEL, EMAIL and ADR keep the first value seen.
            text.lines().forEach { rawLine ->
                val line = rawLine.trim()
                val upper = line.uppercase(Locale.ROOT)
                when {
                    upper.startsWith("FN:") -> name = line.substring(3).trim()
                    // N is used only while no name is set. Its non-blank components are reversed,
                    // so "N:Doe;John;;;" gives "John Doe". A later FN line still replaces it.
                    upper.startsWith("N:") && name.isNullOrEmpty() -> {
                        val parts = line.substring(2).split(";").filter { it.isNotBlank() }
                        name = parts.reversed().joinToString(" ").trim()
                    }
                    upper.startsWith("TEL") -> {
                        // The value is everything after the first colon, which skips parameters.
                        // For example, "TEL;TYPE=CELL:555" gives "555".
                        val separator = line.indexOf(':')
                        if (separator != -1 && phone == null) {
                            phone = line.substring(separator + 1).trim()
                        }
                    }
                    upper.startsWith("EMAIL") -> {
                        val separator = line.indexOf(':')
                        if (separator != -1 && email == null) {
                            email = line.substring(separator + 1).trim()
                        }
                    }
                    upper.startsWith("ORG:") -> org = line.substring(4).trim()
                    upper.startsWith("TITLE:") -> title = line.substring(6).trim()
                    upper.startsWith("ADR") -> {
                        val separator = line.indexOf(':')
                        if (separator != -1 && address == null) {
                            // ADR components are joined with spaces, so "ADR:;;1 Main St;Town"
                            // becomes "1 Main St Town" after trimming. Empty components inside the
                            // address leave repeated spaces.
                            address = line.substring(separator + 1).replace(";", " ").trim()
                        }
                    }
                }
            }

            AGScanParsedResult(
                rawText = text,
                type = AGScanType.CONTACT,
                format = format,
                contactName = name ?: "",
                contactPhone = phone ?: "",
                contactEmail = email ?: "",
                contactOrg = org ?: "",
                contactTitle = title ?: "",
                contactAddress = address ?: ""
            )
        } catch (e: Exception) {
            null
        }
    }

    private fun parseMeCard(text: String, format: com.google.zxing.BarcodeFormat?): AGScanParsedResult? {
        return try {
            // Drops "MECARD:" and splits fields on every ';'. Within the N field, commas become
            // spaces, so "N:Doe,John" gives "Doe John". N keeps the last value, while TEL, EMAIL
            // and ADR keep the first.
            val content = text.substring(7).split(";")
            var name: String? = null
            var phone: String? = null
            var email: String? = null
            var address: String? = null
            content.forEach { raw ->
                val item = raw.trim()
                val upper = item.uppercase(Locale.ROOT)
                when {
                    upper.startsWith("N:") -> name = item.substring(2).replace(",", " ").trim()
                    upper.startsWith("TEL:") -> if (phone == null) phone = item.substring(4).trim()
                    upper.startsWith("EMAIL:") -> if (email == null) email = item.substring(6).trim()
                    upper.startsWith("ADR:") -> if (address == null) address = item.substring(4).trim()
                }
            }
            AGScanParsedResult(
                rawText = text,
                type = AGScanType.CONTACT,
                format = format,
                contactName = name ?: "",
                contactPhone = phone ?: "",
                contactEmail = email ?: "",
                contactAddress = address ?: ""
            )
        } catch (e: Exception) {
            null
        }
    }

    private fun parseSms(text: String, format: com.google.zxing.BarcodeFormat?): AGScanParsedResult? {
        return try {
            // The smsto form splits at the first colon after the prefix, so "smsto:555:Hi: there"
            // gives number "555" and message "Hi: there". Without a colon, the whole rest is the
            // number and the message is empty.
            if (text.startsWith("smsto:", true)) {
                val body = text.substring(6)
                val separator = body.indexOf(':')
                val phone = if (separator != -1) body.substring(0, separator) else body
                val message = if (separator != -1) body.substring(separator + 1) else ""
                AGScanParsedResult(
                    rawText = text,
                    type = AGScanType.SMS,
                    format = format,
                    smsNumber = phone.trim(),
                    smsMessage = message.trim()
                )
            } else {
                // The sms form is read as a URI. The number is the scheme-specific part before
                // '?', and the message comes from the body query parameter. For example,
                // "sms:555?body=Hi" gives "555" and "Hi".
                val uri = Uri.parse(text)
                val phone = uri.schemeSpecificPart?.substringBefore('?') ?: ""
                val message = queryParameter(uri, "body") ?: ""
                AGScanParsedResult(
                    rawText = text,
                    type = AGScanType.SMS,
                    format = format,
                    smsNumber = phone.trim(),
                    smsMessage = message.trim()
                )
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun parseEmail(text: String, format: com.google.zxing.BarcodeFormat?): AGScanParsedResult? {
        return try {
            val uri = Uri.parse(text)
            val email = uri.schemeSpecificPart?.substringBefore('?') ?: ""
            val subject = queryParameter(uri, "subject") ?: ""
            val body = queryParameter(uri, "body") ?: ""
            AGScanParsedResult(
                rawText = text,
                type = AGScanType.EMAIL,
                format = format,
                emailAddress = email.trim(),
                emailSubject = subject.trim(),
                emailBody = body.trim()
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Android's Uri does not allow getQueryParameter on opaque URIs such as mailto: or sms:. This
     * helper therefore copies the encoded text after '?' into a new hierarchical Uri and reads the
     * parameter there. With no '?', the query is empty and the result is null.
     */
    private fun queryParameter(uri: Uri, name: String): String? =
        Uri.Builder().encodedQuery(uri.encodedSchemeSpecificPart?.substringAfter('?', "")).build().getQueryParameter(name)

    /**
     * Removes the backslash escapes used in WIFI values, so "a\;b" becomes "a;b". The replacements
     * run in the order written.
     */
    private fun unescape(value: String): String {
        return value
            .replace("\\;", ";")
            .replace("\\:", ":")
            .replace("\\\\", "\\")
            .replace("\\,", ",")
    }
}
