/*
 * AGAds is the name the VIP dialog uses for AnGuoAds.
 */
package com.norbelia.total.utils

typealias AGAds = com.norbelia.total.ads.AnGuoAds
