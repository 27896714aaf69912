package com.norbelia.total.interfacee.net

/**
 * Retrofit interface for the banner endpoints. BaseApi and NetModule hand it out; no screen calls a
 * banner endpoint yet, so it declares none.
 */
interface AGBannerApi
