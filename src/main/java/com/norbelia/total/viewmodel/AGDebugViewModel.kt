package com.norbelia.total.viewmodel

import com.norbelia.total.repository.AGDebugRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import javax.inject.Inject

/**
 * The view model of the debug page (AGDebugActivity).
 */
class AGDebugViewModel @Inject constructor(
    val mRepository: AGDebugRepository,
) : BaseNetViewModel()
