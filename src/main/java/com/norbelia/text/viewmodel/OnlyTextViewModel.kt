/*
 * Holds only the shared context and an AppSettings built from it, with no Compose state of its
 * own.
 */
package com.norbelia.text.viewmodel

import com.norbelia.text.util.AppSettings
import com.norbelia.total.AGBase
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OnlyTextViewModel  @Inject constructor(): BaseNetViewModel() {

    val context = AGBase.mContext

    val mASting =  AppSettings(context)

}
