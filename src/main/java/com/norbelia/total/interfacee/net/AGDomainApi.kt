/*
 * One Retrofit GET, taking no parameters, that returns the file-related domains as a
 * FileDomainsBean.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.FileDomainsBean
import com.norbelia.total.bean.NetDataResponse
import retrofit2.http.GET

interface AGDomainApi {
    /**
     * 获取文件相关域名
     */
    @GET("/api/v2/open/file/domains")
    suspend fun getFileDomain(): NetDataResponse<FileDomainsBean>

}
