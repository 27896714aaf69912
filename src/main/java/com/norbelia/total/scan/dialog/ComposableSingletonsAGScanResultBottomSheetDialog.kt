/*
 * Holds fixed composable label lambdas with a RowScope receiver, the shape of a Material button's
 * content slot, each drawing one localized Text for a scan-result action. There are two looks. The
 * white, 15sp, SemiBold labels set their own colour, while the others leave colour to the
 * surrounding component at 13sp or 14sp. Callers choose a lambda by action and by which look that
 * action's button uses.
 */
package com.norbelia.total.scan.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.ui.COLOR_WHITE

/**
 * Each val is built once, when the object is first used, so every recomposition gets the same
 * lambda instance rather than a new one.
 */
object ComposableSingletonsAGScanResultBottomSheetDialog {
    /**
     * COLOR_WHITE overrides any content colour the enclosing button would supply, so this label
     * stays white whatever background the caller draws.
     */
    internal val lambda_openInApp: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.ag_scan_btn_open_in_app),
            color = COLOR_WHITE,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    /**
     * With no colour argument, Material Text falls back to its style and then to
     * LocalContentColor, so the enclosing button decides how this label looks.
     */
    internal val lambda_openInBrowser: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.ag_scan_btn_open_in_browser),
            fontSize = 13.sp,
        )
    }

    internal val lambda_copyLink: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.ag_scan_btn_copy_link),
            fontSize = 13.sp,
        )
    }

    internal val lambda_connectWifi: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.ag_scan_btn_connect_wifi),
            color = COLOR_WHITE,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    /**
     * At 14sp this sits between the 15sp white labels and the 13sp ones, the same size as
     * lambda_dialPhone.
     */
    internal val lambda_copyPassword: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.ag_scan_btn_copy_password),
            fontSize = 14.sp,
        )
    }

    internal val lambda_saveContact: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.ag_scan_btn_save_contact),
            color = COLOR_WHITE,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    /**
     * This shares its string with lambda_dialPhone2 and differs only in style: 14sp with the
     * inherited colour.
     */
    internal val lambda_dialPhone: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.ag_scan_btn_dial_phone),
            fontSize = 14.sp,
        )
    }

    /**
     * Same text as lambda_dialPhone, but drawn in the white 15sp SemiBold style.
     */
    internal val lambda_dialPhone2: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.ag_scan_btn_dial_phone),
            color = COLOR_WHITE,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    internal val lambda_sendSms: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.ag_scan_btn_send_sms),
            color = COLOR_WHITE,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    internal val lambda_sendEmail: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.ag_scan_btn_send_email),
            color = COLOR_WHITE,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    /**
     * Uses the white SemiBold style, as do the open-in-app, Wi-Fi, contact, SMS, email and
     * copy-text labels.
     */
    internal val lambda_productCompare: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.ag_scan_btn_product_compare),
            color = COLOR_WHITE,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    internal val lambda_productSearch: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.ag_scan_btn_product_search),
            fontSize = 13.sp,
        )
    }

    internal val lambda_copyBarcode: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.ag_scan_btn_copy_barcode),
            fontSize = 13.sp,
        )
    }

    internal val lambda_copyText: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.ag_scan_btn_copy_text),
            color = COLOR_WHITE,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    internal val lambda_searchWeb: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.ag_scan_btn_search_web),
            fontSize = 13.sp,
        )
    }

    /**
     * Plain 13sp with inherited colour, like the browser, copy-link, product search, barcode and
     * web-search labels.
     */
    internal val lambda_share: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.ag_scan_btn_share),
            fontSize = 13.sp,
        )
    }
}
