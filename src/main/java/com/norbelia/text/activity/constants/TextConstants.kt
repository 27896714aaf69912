package com.norbelia.text.activity.constants

/**
 * Constants class.
 */
object TextConstants {
    /**
     * Gets the list of possible encodings.
     *
     * return The list of encodings.
     */
    val POSSIBLE_ENCODINGS: List<String> = listOf(
        "UTF-8", "UTF-16", "ISO-8859-1", "Windows-1252", "GB18030", "GBK", "GB2312",
        "Big5", "Shift_JIS", "EUC-JP", "ISO-2022-JP", "EUC-KR", "ISO-8859-2",
        "Windows-1250", "ISO-8859-5", "Windows-1251", "KOI8-R", "UTF-32",
        "UTF-32BE", "UTF-32LE", "ISO-8859-9", "Windows-1254", "ISO-8859-7",
        "Windows-1253", "ISO-8859-8", "Windows-1255", "ISO-8859-6", "Windows-1256",
        "ISO-8859-4", "ISO-8859-10", "ISO-8859-13", "Windows-1257", "ISO-8859-14",
        "ISO-8859-15", "ISO-8859-16", "US-ASCII", "ISO-8859-3", "ISO-8859-11",
        "TIS-620", "Windows-1258", "Big5-HKSCS", "ISO-2022-KR", "KOI8-U",
        "MacRoman", "MacCentralEurope", "MacIceland", "MacCroatian", "MacRomania",
        "MacCyrillic", "MacUkraine", "MacGreek", "MacTurkish", "MacArabic",
        "MacHebrew", "MacThai"
    )
}
