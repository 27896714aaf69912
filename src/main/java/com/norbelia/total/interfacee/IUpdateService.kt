/*
 * Declares app update support: setup with the Application, an update check from an Activity, and a
 * download whose finished File goes to onDownloadCompleted.
 */
package com.norbelia.total.interfacee

import android.app.Activity
import android.app.Application
import android.content.Context
import java.io.File

interface IUpdateService {

    fun downApp(activity: Context, downAppUrl: String, onDownloadCompleted:(File) -> Unit)

    fun update(activity: Activity)

    fun init(context: Application)

}
