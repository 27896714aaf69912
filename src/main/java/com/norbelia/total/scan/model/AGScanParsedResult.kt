package com.norbelia.total.scan.model

import com.google.zxing.BarcodeFormat

/**
 * One scanned code after AGScanParser: the trimmed text, its [type], the barcode format it came
 * in, and the fields of that type (the others stay null). The result sheet reads the same fields
 * under the names below the constructor.
 */
data class AGScanParsedResult(
    val rawText: String,
    val type: AGScanType,
    val format: BarcodeFormat? = null,
    /** TEXT: the text itself. */
    val value: String? = null,
    /** ACCOUNT_AUTH: the whole encrypted link. */
    val authCode: String? = null,
    /** CLOUD_TICKET: the session ticket. */
    val ticket: String? = null,
    val url: String? = null,
    val phone: String? = null,
    val ssid: String? = null,
    val password: String? = null,
    val encryption: String? = null,
    val barcode: String? = null,
    val contactName: String? = null,
    val contactPhone: String? = null,
    val contactEmail: String? = null,
    val contactOrg: String? = null,
    val contactTitle: String? = null,
    val contactAddress: String? = null,
    val smsNumber: String? = null,
    val smsMessage: String? = null,
    val emailAddress: String? = null,
    val emailSubject: String? = null,
    val emailBody: String? = null,
) {
    val rawContent: String = rawText
    val textContent: String? = value
    val authTicket: String? = ticket
    val phoneNumber: String? = phone
    val wifiSsid: String? = ssid
    val wifiPassword: String? = password
    val wifiEncryption: String? = encryption
    val productBarcode: String? = barcode
    val contactCompany: String? = contactOrg
}
