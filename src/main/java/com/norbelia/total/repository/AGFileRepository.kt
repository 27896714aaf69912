/*
 * Deletes one remote file by its path through AGFileApi and returns the API's delete result
 * unchanged.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.FileDeleteResponse
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.interfacee.net.AGFileApi
import javax.inject.Inject

class AGFileRepository @Inject constructor(
    private val fileApi: AGFileApi
) {
    suspend fun deleteFile(remotePath: String): NetDataResponse<FileDeleteResponse> =
        fileApi.deleteFile(remotePath)
}
