package com.norbelia.total.scan.model

/**
 * What a scanned code holds, as AGScanParser tells it apart. ACCOUNT_AUTH (an encrypted account
 * sign-in link) and CLOUD_TICKET (a sign-in session ticket) are handled by AGScanUtils; the others
 * are shown in the result sheet.
 */
enum class AGScanType {
    TEXT,
    URL,
    WIFI,
    CONTACT,
    PHONE,
    SMS,
    EMAIL,
    PRODUCT,
    ACCOUNT_AUTH,
    CLOUD_TICKET,
}
