/*
 * Exposes invite-code lookups and binding as suspend calls that go straight to the injected
 * AGInviteApi. Each returns the API's response wrapper unchanged, so callers must run them inside
 * a coroutine.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.InviteBindResult
import com.norbelia.total.bean.InviteInfoData
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.interfacee.net.AGInviteApi

import javax.inject.Inject

class AGInviteRepository @Inject constructor(
    private val inviteApi: AGInviteApi
) {
    suspend fun getInviteInfo(): NetDataResponse<InviteInfoData> {
        return inviteApi.getInviteInfo()
    }

    suspend fun bindInvite(inviteCode: String): NetDataResponse<InviteBindResult> {
        return inviteApi.bindInvite(inviteCode)
    }
}
