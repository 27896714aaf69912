/*
 * Groups event parameter types; LanguageChanged is a nested class without fields.
 */
package com.norbelia.total.bean

sealed class EventbusParam {
    class LanguageChanged
}
