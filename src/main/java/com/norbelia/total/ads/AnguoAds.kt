/*
 * The splash screen of Pangle spells the ads entry AnguoAds; it is AnGuoAds.
 */
package com.norbelia.total.ads

typealias AnguoAds = AnGuoAds
