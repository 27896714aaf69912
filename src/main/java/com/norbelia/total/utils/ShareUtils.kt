/*
 * ShareUtils is the name SettingPageUtils uses for AGShareUtils, which holds the share helpers.
 */
package com.norbelia.total.utils

typealias ShareUtils = AGShareUtils
