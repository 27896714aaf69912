/*
 * Shows a scan result in a bottom sheet, with an icon, a title, a detail card and action buttons
 * chosen by the parsed result's type. `bottomContent` builds the layout. `getTypePresentation`
 * supplies the header, `RenderDetailContent` fills the grey card, and `RenderActionButtons` adds
 * the buttons. All three branch on the same `AGScanType`, and any type they do not list falls to
 * an `else` that treats the result as plain text. Most buttons hand their data to a private Intent
 * helper or a utility object and then close the sheet at once, while the Wi-Fi connect button
 * closes it only from its success callback. The result and the dismiss callback are held only as
 * constructor fields, and callers open the sheet through `show` in the companion object.
 */
package com.norbelia.total.scan.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AlternateEmail
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.ContactPhone
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Message
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.TextFields
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import com.norbelia.total.R
import com.norbelia.total.bottomsheet.base.AGComposeBottomRightCloseSheetDialog
import com.norbelia.total.scan.model.AGScanParsedResult
import com.norbelia.total.scan.model.AGScanType
import com.norbelia.total.scan.utils.AGWifiConnector
import com.norbelia.total.ui.COLOR_579647
import com.norbelia.total.utils.AGWebPageUtils
import com.norbelia.total.utils.CopyTextUtils
import com.hjq.toast.Toaster
import com.kongzue.dialogx.dialogs.WaitDialog
import java.net.URLEncoder

/**
 * 扫码结果 BottomSheetDialog
 */
class AGScanResultBottomSheetDialog(
    private val parsedResult: AGScanParsedResult = AGScanParsedResult("", AGScanType.TEXT),
    private val onDismissAction: (() -> Unit)? = null
) : AGComposeBottomRightCloseSheetDialog() {

    /**
     * Both constructor parameters have defaults, so Kotlin generates a no-argument constructor,
     * and the system can rebuild this fragment with it. A rebuilt sheet then holds the empty TEXT
     * placeholder and a null callback, not the caller's values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system recreates has lost what it was shown with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * The getter returns a new lambda on each read. Theme colors are worked out inside it on every
     * composition, so switching dark mode recolors the text and the card. The gold accent stays
     * the same in both themes.
     */
    override val bottomContent: @Composable ColumnScope.() -> Unit
        get() = {
            val isDarkTheme = isSystemInDarkTheme()
            val textMain = if (isDarkTheme) Color(0xFFEEEEEE) else Color(0xFF1E2022)
            val textSubtitle = if (isDarkTheme) Color(0xFF9E9E9E) else Color(0xFF757575)
            val bgCardGray = if (isDarkTheme) Color(0xFF25262B) else Color(0xFFF5F7FA)
            val accentGold = Color(0xFFFFB300)

            val typePresentation = getTypePresentation(parsedResult.type)

            // 主容器
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 居中显示的圆形类型图标
                Box(
                    modifier = Modifier
                        .size(54.dp)
                        .clip(CircleShape)
                        .background(typePresentation.iconBgColor),
                    contentAlignment = Alignment.Center
                ) {
                    // With `contentDescription` set to null, accessibility services treat the icon
                    // as decorative. The title text below names the type instead.
                    Icon(
                        imageVector = typePresentation.icon,
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                        tint = typePresentation.iconTint
                    )
                }

                Spacer(modifier = Modifier.height(10.dp))

                // 标题与金色 VIP 徽章
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title comes from the same `TypePresentation` as the icon, so the header
                    // always matches the type, and `else` types read as text.
                    Text(
                        text = stringResource(typePresentation.titleRes),
                        color = textMain,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // 小圆角 VIP 金标识
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(accentGold.copy(alpha = 0.15f))
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The badge is drawn next to the title for every result type, whatever the
                        // branch.
                        Text(
                            text = stringResource(R.string.ag_scan_vip_badge),
                            color = accentGold,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }

                Spacer(modifier = Modifier.height(14.dp))

                // 灰色卡片区域，包裹内容详情
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(bgCardGray)
                        .padding(14.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The card passes the theme-dependent text colors down. Links and barcodes use
                    // `COLOR_579647` inside the detail instead of these colors.
                    RenderDetailContent(parsedResult, textMain, textSubtitle)
                }

                Spacer(modifier = Modifier.height(20.dp))

                // 底部功能按钮
                RenderActionButtons(parsedResult)
                
                Spacer(modifier = Modifier.height(12.dp))
            }
        }

    /**
     * The base dismissal runs first, then the caller's callback. Every button that calls
     * `dismiss()` reaches this point, and so does the auto-dismiss in `onCreate`. On a rebuilt
     * sheet the callback is the default null, so nothing extra runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissAction?.invoke()
    }

    /**
     * The buttons here mirror the cases in `RenderDetailContent`. `requireActivity` throws if the
     * fragment has no activity, so this must only compose while the sheet is attached. The
     * activity is captured once and used as the Context for every click handler below.
     */
    @Composable
    private fun RenderActionButtons(result: AGScanParsedResult) {
        val context = requireActivity()
        
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Each branch draws one filled primary button (46dp high) and optional outlined
            // secondary buttons (44dp high). The else branch covers TEXT and any type not listed,
            // so adding a type without a branch here gives it the copy, search and share actions.
            when (result.type) {
                AGScanType.URL -> {
                    // A null URL becomes an empty string, and that string is what the open,
                    // open-in-browser and copy buttons all receive.
                    val url = result.url ?: ""
                    // 主按钮：应用内打开网页
                    Button(
                        onClick = {
                            AGWebPageUtils.openUrl(context, url)
                            dismiss()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(46.dp),
                        shape = RoundedCornerShape(23.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = COLOR_579647
                        )
                    ) {
                        Text(
                            text = stringResource(R.string.ag_scan_btn_open_web),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    
                    // Each secondary button has `weight(1f)`, so the two split the row width
                    // equally after the 10dp gap. On a 320dp-wide column, each is 155dp.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // This goes through `openInSystemBrowser`, which leaves the app through an
                        // ACTION_VIEW Intent. The primary button above uses `AGWebPageUtils`
                        // instead.
                        OutlinedButton(
                            onClick = {
                                openInSystemBrowser(context, url)
                                dismiss()
                            },
                            modifier = Modifier
                                .weight(1f)
                                .height(44.dp),
                            shape = RoundedCornerShape(22.dp)
                        ) {
                            Text(
                                text = stringResource(R.string.ag_scan_btn_system_browser),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }

                        // `CopyTextUtils` copies the exact URL string shown in the card, then the
                        // sheet closes.
                        OutlinedButton(
                            onClick = {
                                CopyTextUtils.copyTextToBoardAndShowOk(context, url)
                                dismiss()
                            },
                            modifier = Modifier
                                .weight(1f)
                                .height(44.dp),
                            shape = RoundedCornerShape(22.dp)
                        ) {
                            Text(
                                text = stringResource(R.string.ag_scan_btn_copy_url),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
                AGScanType.WIFI -> {
                    // The wait dialog is shown before the connect call, and both callbacks dismiss
                    // it. Only `onSuccess` closes the sheet, so after a failure the toast appears
                    // and the user can tap again. A null SSID is sent as an empty string. The
                    // password and encryption are passed as they are, possibly null.
                    Button(
                        onClick = {
                            WaitDialog.show(context.getString(R.string.ag_scan_wifi_connecting))
                            AGWifiConnector.connectToWifi(
                                context = context,
                                ssid = result.wifiSsid ?: "",
                                password = result.wifiPassword,
                                encryption = result.wifiEncryption,
                                onSuccess = {
                                    WaitDialog.dismiss()
                                    Toaster.show(R.string.ag_scan_wifi_connect_success)
                                    dismiss()
                                },
                                onError = {
                                    WaitDialog.dismiss()
                                    Toaster.show(R.string.ag_scan_wifi_connect_failed)
                                }
                            )
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(46.dp),
                        shape = RoundedCornerShape(23.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = COLOR_579647
                        )
                    ) {
                        Text(
                            text = stringResource(R.string.ag_scan_btn_connect_wifi),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }

                    // The copy-password button is offered only when a non-empty password exists,
                    // so an open network shows just the connect button.
                    if (!result.wifiPassword.isNullOrEmpty()) {
                        OutlinedButton(
                            onClick = {
                                CopyTextUtils.copyTextToBoardAndShowOk(context, result.wifiPassword)
                                dismiss()
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(44.dp),
                            shape = RoundedCornerShape(22.dp)
                        ) {
                            Text(
                                text = stringResource(R.string.ag_scan_btn_copy_password),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
                AGScanType.CONTACT -> {
                    // `saveContactToSystem` passes every contact field, including title and
                    // address that the card does not show.
                    Button(
                        onClick = {
                            saveContactToSystem(context, result)
                            dismiss()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(46.dp),
                        shape = RoundedCornerShape(23.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = COLOR_579647
                        )
                    ) {
                        Text(
                            text = stringResource(R.string.ag_scan_btn_save_contact),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }

                    // Dialing is offered only when the contact has a non-empty phone. The saved
                    // contact still gets its other fields either way.
                    if (!result.contactPhone.isNullOrEmpty()) {
                        OutlinedButton(
                            onClick = {
                                dialPhone(context, result.contactPhone)
                                dismiss()
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(44.dp),
                            shape = RoundedCornerShape(22.dp)
                        ) {
                            Text(
                                text = stringResource(R.string.ag_scan_btn_dial_phone),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
                AGScanType.PHONE -> {
                    // A null phone number becomes an empty string, so the dialer opens with the
                    // URI `tel:` and no digits.
                    val phone = result.phoneNumber ?: ""
                    Button(
                        onClick = {
                            dialPhone(context, phone)
                            dismiss()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(46.dp),
                        shape = RoundedCornerShape(23.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = COLOR_579647
                        )
                    ) {
                        Text(
                            text = stringResource(R.string.ag_scan_btn_dial_phone),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                AGScanType.SMS -> {
                    // A null number or message becomes an empty string before `sendSms` builds the
                    // `smsto:` URI and the body extra.
                    Button(
                        onClick = {
                            sendSms(context, result.smsNumber ?: "", result.smsMessage ?: "")
                            dismiss()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(46.dp),
                        shape = RoundedCornerShape(23.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = COLOR_579647
                        )
                    ) {
                        Text(
                            text = stringResource(R.string.ag_scan_btn_send_sms),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                AGScanType.EMAIL -> {
                    // All three email parts fall back to empty strings. The body is sent even
                    // though the detail card never displays it.
                    Button(
                        onClick = {
                            sendEmail(
                                context,
                                result.emailAddress ?: "",
                                result.emailSubject ?: "",
                                result.emailBody ?: ""
                            )
                            dismiss()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(46.dp),
                        shape = RoundedCornerShape(23.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = COLOR_579647
                        )
                    ) {
                        Text(
                            text = stringResource(R.string.ag_scan_btn_send_email),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                AGScanType.PRODUCT -> {
                    // A null barcode becomes an empty string. Both search buttons encode it, and
                    // the copy button copies it raw.
                    val barcode = result.productBarcode ?: ""
                    // `URLEncoder.encode` with UTF-8 form-encodes the barcode before it is put in
                    // the query. For example, "69 01&x" becomes "69+01%26x", so spaces and '&'
                    // cannot break the parameter. The button's own label is passed as the page
                    // title.
                    Button(
                        onClick = {
                            val encoded = URLEncoder.encode(barcode, "UTF-8")
                            val jdUrl = "https://search.jd.com/Search?keyword=$encoded"
                            AGWebPageUtils.openUrl(context, jdUrl, context.getString(R.string.ag_scan_btn_product_compare))
                            dismiss()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(46.dp),
                        shape = RoundedCornerShape(23.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = COLOR_579647
                        )
                    ) {
                        Text(
                            text = stringResource(R.string.ag_scan_btn_product_compare),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Uses the same encoding as the primary button, but sends the query to a
                        // different search page with a different page title.
                        OutlinedButton(
                            onClick = {
                                val encoded = URLEncoder.encode(barcode, "UTF-8")
                                val baiduUrl = "https://www.baidu.com/s?wd=$encoded"
                                AGWebPageUtils.openUrl(context, baiduUrl, context.getString(R.string.ag_scan_btn_product_search))
                                dismiss()
                            },
                            modifier = Modifier
                                .weight(1f)
                                .height(44.dp),
                            shape = RoundedCornerShape(22.dp)
                        ) {
                            Text(
                                text = stringResource(R.string.ag_scan_btn_product_search),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }

                        // The barcode is copied unencoded, exactly as shown in the card.
                        OutlinedButton(
                            onClick = {
                                CopyTextUtils.copyTextToBoardAndShowOk(context, barcode)
                                dismiss()
                            },
                            modifier = Modifier
                                .weight(1f)
                                .height(44.dp),
                            shape = RoundedCornerShape(22.dp)
                        ) {
                            Text(
                                text = stringResource(R.string.ag_scan_btn_copy_barcode),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
                else -> {
                    // Uses `textContent` when it is not null, otherwise the raw scanned string.
                    // This same value feeds the copy, web search and share buttons. It matches
                    // what the else branch of `RenderDetailContent` shows.
                    val textContent = result.textContent ?: result.rawContent
                    Button(
                        onClick = {
                            CopyTextUtils.copyTextToBoardAndShowOk(context, textContent)
                            dismiss()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(46.dp),
                        shape = RoundedCornerShape(23.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = COLOR_579647
                        )
                    ) {
                        Text(
                            text = stringResource(R.string.ag_scan_btn_copy_text),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The text is form-encoded into the query. For example, "a b" becomes
                        // "a+b". The button's label is used as the in-app page title.
                        OutlinedButton(
                            onClick = {
                                val encoded = URLEncoder.encode(textContent, "UTF-8")
                                val baiduUrl = "https://www.baidu.com/s?wd=$encoded"
                                AGWebPageUtils.openUrl(context, baiduUrl, context.getString(R.string.ag_scan_btn_search_web))
                                dismiss()
                            },
                            modifier = Modifier
                                .weight(1f)
                                .height(44.dp),
                            shape = RoundedCornerShape(22.dp)
                        ) {
                            Text(
                                text = stringResource(R.string.ag_scan_btn_search_web),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }

                        // Unlike the other actions, sharing goes through a system chooser (see
                        // `shareText`).
                        OutlinedButton(
                            onClick = {
                                shareText(context, textContent)
                                dismiss()
                            },
                            modifier = Modifier
                                .weight(1f)
                                .height(44.dp),
                            shape = RoundedCornerShape(22.dp)
                        ) {
                            Text(
                                text = stringResource(R.string.ag_scan_btn_share),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The vertical scroll lets long content move inside the fixed-padding grey card. The
     * `maxLines` limits on single texts still cut them with an ellipsis. The branches follow the
     * same type order as `RenderActionButtons`.
     */
    @Composable
    private fun RenderDetailContent(
        result: AGScanParsedResult,
        textMain: Color,
        textSubtitle: Color
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            when (result.type) {
                AGScanType.URL -> {
                    // The URL is cut after four lines with an ellipsis. The copy and open actions
                    // still use the full string.
                    Text(
                        text = result.url ?: "",
                        color = COLOR_579647, // 高亮链接
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4
                    )
                }
                AGScanType.WIFI -> {
                    // The SSID is inserted into a formatted string resource. A null SSID fills the
                    // placeholder with an empty string.
                    Text(
                        text = stringResource(R.string.ag_scan_wifi_ssid_label, result.wifiSsid ?: ""),
                        color = textMain,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // A null encryption is shown as "WPA" for display only. `connectToWifi` still
                    // receives the original null.
                    Text(
                        text = stringResource(R.string.ag_scan_wifi_security_label, result.wifiEncryption ?: "WPA"),
                        color = textSubtitle,
                        fontSize = 13.sp
                    )
                    // The password line is shown only when a password exists. When shown, it
                    // displays the password itself through the label resource.
                    if (!result.wifiPassword.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = stringResource(R.string.ag_scan_wifi_password_label, result.wifiPassword ?: ""),
                            color = textSubtitle,
                            fontSize = 13.sp
                        )
                    }
                }
                AGScanType.CONTACT -> {
                    // When there is no contact name, the localized contact type title is shown in
                    // its place.
                    Text(
                        text = result.contactName ?: stringResource(R.string.ag_scan_type_contact),
                        color = textMain,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Phone, email and company are each shown only when non-empty, and each gets
                    // its own 4dp spacer. Title and address are never displayed here.
                    if (!result.contactPhone.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(text = result.contactPhone ?: "", color = textSubtitle, fontSize = 14.sp)
                    }
                    if (!result.contactEmail.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(text = result.contactEmail ?: "", color = textSubtitle, fontSize = 13.sp)
                    }
                    if (!result.contactCompany.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(text = result.contactCompany ?: "", color = textSubtitle, fontSize = 13.sp)
                    }
                }
                AGScanType.PHONE -> {
                    Text(
                        text = result.phoneNumber ?: "",
                        color = textMain,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // The number line and its spacer appear only when a number is present. The message
                // line is always drawn, even when empty.
                AGScanType.SMS -> {
                    if (!result.smsNumber.isNullOrEmpty()) {
                        Text(
                            text = result.smsNumber ?: "",
                            color = textMain,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                    Text(
                        text = result.smsMessage ?: "",
                        color = textSubtitle,
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4
                    )
                }
                AGScanType.EMAIL -> {
                    Text(
                        text = result.emailAddress ?: "",
                        color = textMain,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The subject appears only when non-empty. The email body is not shown in the
                    // card.
                    if (!result.emailSubject.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(text = result.emailSubject ?: "", color = textSubtitle, fontSize = 13.sp)
                    }
                }
                AGScanType.PRODUCT -> {
                    // The barcode uses the largest and boldest text in the card, with 1sp letter
                    // spacing.
                    Text(
                        text = result.productBarcode ?: "",
                        color = COLOR_579647, // 高亮条码
                        fontSize = 20.sp,
                        fontWeight = FontWeight.ExtraBold,
                        letterSpacing = 1.sp
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = stringResource(R.string.ag_scan_type_product),
                        color = textSubtitle,
                        fontSize = 12.sp
                    )
                }
                else -> {
                    // Falls back from `textContent` to the raw content, matching the else branch
                    // of the buttons. Text longer than eight lines is cut with an ellipsis.
                    Text(
                        text = result.textContent ?: result.rawContent,
                        color = textMain,
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 8
                    )
                }
            }
        }
    }

    /**
     * Holds the header's icon, circle color, icon tint and title string resource for one type. It
     * is built fresh on each composition.
     */
    private data class TypePresentation(
        val icon: ImageVector,
        val iconBgColor: Color,
        val iconTint: Color,
        val titleRes: Int
    )

    /**
     * 获取类型对应的图标、配色与标题
     */
    private fun getTypePresentation(type: AGScanType): TypePresentation {
        /**
         * URL and PHONE share the same background and tint and differ only in icon and title. Any
         * type without its own branch gets the text-field icon and the text title.
         */
        return when (type) {
            AGScanType.URL -> TypePresentation(
                icon = Icons.Default.Language,
                iconBgColor = Color(0xFFE8F5E9),
                iconTint = COLOR_579647,
                titleRes = R.string.ag_scan_type_url
            )
            AGScanType.WIFI -> TypePresentation(
                icon = Icons.Default.Wifi,
                iconBgColor = Color(0xFFE3F2FD),
                iconTint = Color(0xFF1976D2),
                titleRes = R.string.ag_scan_type_wifi
            )
            AGScanType.CONTACT -> TypePresentation(
                icon = Icons.Default.ContactPhone,
                iconBgColor = Color(0xFFFFF3E0),
                iconTint = Color(0xFFF57C00),
                titleRes = R.string.ag_scan_type_contact
            )
            AGScanType.PHONE -> TypePresentation(
                icon = Icons.Default.Call,
                iconBgColor = Color(0xFFE8F5E9),
                iconTint = COLOR_579647,
                titleRes = R.string.ag_scan_type_phone
            )
            AGScanType.SMS -> TypePresentation(
                icon = Icons.Default.Message,
                iconBgColor = Color(0xFFF3E5F5),
                iconTint = Color(0xFF7B1FA2),
                titleRes = R.string.ag_scan_type_sms
            )
            AGScanType.EMAIL -> TypePresentation(
                icon = Icons.Default.AlternateEmail,
                iconBgColor = Color(0xFFE0F7FA),
                iconTint = Color(0xFF0097A7),
                titleRes = R.string.ag_scan_type_email
            )
            AGScanType.PRODUCT -> TypePresentation(
                icon = Icons.Default.ShoppingCart,
                iconBgColor = Color(0xFFFFEBEE),
                iconTint = Color(0xFFD32F2F),
                titleRes = R.string.ag_scan_type_product
            )
            else -> TypePresentation(
                icon = Icons.Default.TextFields,
                iconBgColor = Color(0xFFECEFF1),
                iconTint = Color(0xFF455A64),
                titleRes = R.string.ag_scan_type_text
            )
        }
    }

    /**
     * `Uri.parse` does not validate the string, so a malformed or empty URL only fails when
     * `startActivity` finds no handler. Any exception shows the network error toast.
     */
    private fun openInSystemBrowser(context: Context, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // `FLAG_ACTIVITY_NEW_TASK` starts the browser in its own task rather than on top of
            // this app's stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            Toaster.show(R.string.network_error_tip)
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call. Any failure,
     * such as no dialer being installed, is silently ignored.
     */
    private fun dialPhone(context: Context, phone: String?) {
        try {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (_: Exception) {
        }
    }

    /**
     * ACTION_SENDTO with an `smsto:` URI limits the handlers to messaging apps. The body goes in
     * the `sms_body` extra, which those apps read.
     */
    private fun sendSms(context: Context, number: String, body: String) {
        try {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$number"))
            intent.putExtra("sms_body", body)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (_: Exception) {
        }
    }

    /**
     * A `mailto:` URI with ACTION_SENDTO targets mail apps only. Subject and body go in the
     * standard EXTRA_SUBJECT and EXTRA_TEXT extras.
     */
    private fun sendEmail(context: Context, email: String, subject: String?, body: String) {
        try {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, body)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (_: Exception) {
        }
    }

    /**
     * ACTION_INSERT with the contacts directory type opens the system contact editor prefilled
     * from the result. Every field is put even when null, and any failure is ignored.
     */
    private fun saveContactToSystem(context: Context, parsed: AGScanParsedResult) {
        try {
            val intent = Intent(Intent.ACTION_INSERT)
            intent.type = "vnd.android.cursor.dir/contact"
            intent.putExtra(ContactsContract.Intents.Insert.NAME, parsed.contactName)
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, parsed.contactPhone)
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, parsed.contactEmail)
            intent.putExtra(ContactsContract.Intents.Insert.COMPANY, parsed.contactCompany)
            intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, parsed.contactTitle)
            intent.putExtra(ContactsContract.Intents.Insert.POSTAL, parsed.contactAddress)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (_: Exception) {
        }
    }

    /**
     * The chooser lets the user pick any app that accepts plain text, with a localized title.
     * Errors are swallowed like in the other helpers.
     */
    private fun shareText(context: Context, text: String) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, text)
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)))
        } catch (_: Exception) {
        }
    }

    /**
     * The entry point for callers. It builds the sheet with the given result and callback and
     * shows it under a fixed fragment tag.
     */
    companion object {
        fun show(
            fragmentManager: FragmentManager,
            parsedResult: AGScanParsedResult,
            onDismissAction: (() -> Unit)? = null
        ) {
            AGScanResultBottomSheetDialog(parsedResult, onDismissAction)
                .show(fragmentManager, "AGScanResultBottomSheetDialog")
        }
    }
}
