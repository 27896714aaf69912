package com.norbelia.total.activity

/**
 * The web page under the name the settings pages open it by (SettingPageUtils.openH5Acvitiy): the
 * same "title" and "url" extras and behaviour as [WebViewActivity].
 */
class WebViewAcitivity : WebViewActivity()
