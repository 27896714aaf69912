/*
 * Deletes a stored file by its path query parameter and returns a FileDeleteResponse.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.FileDeleteResponse
import com.norbelia.total.bean.NetDataResponse
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.Query

interface AGFileApi {

    /**
     * Sends a fixed Domain-Name header, which no other endpoint here sets.
     */
    @Headers("Domain-Name: api_domain_others")
    @DELETE("/api/files/delete")
    suspend fun deleteFile(
        @Query("path") path: String
    ): NetDataResponse<FileDeleteResponse>
}
