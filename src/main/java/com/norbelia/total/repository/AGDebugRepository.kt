package com.norbelia.total.repository

import com.norbelia.total.interfacee.net.AGDebugApi
import javax.inject.Inject

/**
 * The debug page's data (AGDebugViewModel), from AGDebugApi.
 */
class AGDebugRepository @Inject constructor(
    private val myAPi: AGDebugApi
)
