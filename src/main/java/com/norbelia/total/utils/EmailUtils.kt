/*
 * Opens a chooser to send an email to one recipient, using a text/plain intent with the subject
 * and an optional body; the chooser title comes from the choose_email string resource.
 */
package com.norbelia.total.utils

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.norbelia.total.R

object EmailUtils {

    fun sendEmail(context: Context, recipient: String, subject: String, message: String = "") {
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "text/plain"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        // With the default empty message, no body extra is added.
        if (!TextUtils.isEmpty(message)) {
            emailIntent.putExtra(Intent.EXTRA_TEXT, message)
        }
        context.startActivity(
            Intent.createChooser(
                emailIntent,
                context.getString(R.string.choose_email)
            )
        )
    }
}
