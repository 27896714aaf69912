/*
 * Provides a settings screen that turns youth mode on and off behind a four-digit PIN, keeping
 * both the flag and the PIN in the default MMKV store. The activity's switch never flips by
 * itself. Tapping it opens PinDialog in CREATE mode when no PIN is stored, or in VERIFY mode
 * otherwise. Only the dialog's onSuccess callback inverts the flag and writes it. PinDialog writes
 * the PIN in CREATE mode and compares against it in VERIFY mode, and isYouthMode reads back the
 * same flag key that onSuccess writes.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.ui.compose.components.AGThemeCompose
import dagger.hilt.android.AndroidEntryPoint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.tencent.mmkv.MMKV

/**
 * Boolean flag key; when it is absent, isYouthMode reads it as false.
 */
private const val KEY_YOUTH_MODE = "youth_mode"
/**
 * String key holding the PIN; the switch handler treats an absent or empty value as no PIN.
 */
private const val KEY_YOUTH_MODE_PIN = "youth_mode_pin"

/**
 * CREATE checks the entry against a confirmation and then stores it as the new PIN; VERIFY only
 * compares the entry with the stored PIN.
 */
enum class PinAction { CREATE, VERIFY }

/**
 * Collects a PIN and calls onSuccess only when the check for its action passes. A failed check
 * just shows an error and keeps the dialog open. pinEnabled matters only for the VERIFY title:
 * true selects the switching-on wording.
 */
@Composable
fun PinDialog(
    action: PinAction,
    pinEnabled: Boolean,
    onDismiss: () -> Unit,
    onSuccess: () -> Unit
) {
    val mmkv = remember { MMKV.defaultMMKV() }
    // pin, error and confirmPin are remembered inside the dialog, so they start empty each time
    // the caller brings the dialog back into composition.
    var pin by remember { mutableStateOf("") }
    var error by remember { mutableStateOf("") }
    var confirmPin by remember { mutableStateOf("") }

    val title = stringResource(
        if (action == PinAction.CREATE)
            R.string.youth_mode_pin_create
        else if (pinEnabled)
            R.string.youth_mode_pin_verify_on
        else
            R.string.youth_mode_pin_verify_off
    )
    val pinHint = stringResource(R.string.youth_mode_pin_hint)
    val confirmHint = stringResource(R.string.youth_mode_pin_confirm_hint)
    val tooShortText = stringResource(R.string.youth_mode_pin_too_short)
    val mismatchText = stringResource(R.string.youth_mode_pin_mismatch)
    val errorText = stringResource(R.string.youth_mode_pin_error)
    val confirmText = stringResource(R.string.confirm)
    val cancelText = stringResource(R.string.cancel)

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    when (action) {
                        PinAction.CREATE -> {
                            // Input is capped at four digits, so this check means the PIN must be
                            // exactly four digits: "123" fails here, while "1234" goes on to the
                            // match check.
                            if (pin.length < 4) {
                                error =
                                    tooShortText
                            } else if (pin != confirmPin) {
                                error = mismatchText
                            } else {
                                // The PIN is written before onSuccess, so the caller's next switch
                                // tap finds a stored PIN and opens VERIFY.
                                mmkv.encode(KEY_YOUTH_MODE_PIN, pin)
                                onSuccess()
                            }
                        }

                        PinAction.VERIFY -> {
                            // A missing key decodes as the empty string; the activity opens VERIFY
                            // only when a non-empty PIN is stored.
                            val storedPin = mmkv.decodeString(KEY_YOUTH_MODE_PIN, "")
                            if (pin == storedPin) {
                                onSuccess()
                            } else {
                                error = errorText
                            }
                        }
                    }
                }
            ) {
                Text(confirmText)
            }
        },
        title = { Text(title) },
        text = {
            Column(
                Modifier.Companion,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Companion.Start
            ) {
                // An edit that would exceed four characters or include a non-digit is dropped
                // whole, leaving the previous value. An accepted edit clears any shown error, so
                // the message only reflects the last confirm attempt.
                OutlinedTextField(
                    value = pin,
                    // Only accepts up to four digits
                    onValueChange = { newPin ->
                        if (newPin.length <= 4 && newPin.all { it.isDigit() }) {
                            pin = newPin
                            error = ""
                        }
                    },
                    modifier = Modifier.Companion.fillMaxWidth(),
                    label = { Text(pinHint) },
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.NumberPassword
                    ),
                    singleLine = true
                )
                // The confirmation field exists only in CREATE mode; in VERIFY mode confirmPin
                // stays empty and is never read.
                if (action == PinAction.CREATE) {
                    Spacer(modifier = Modifier.height(8.dp))
                    OutlinedTextField(
                        value = confirmPin,
                        onValueChange = { newPin ->
                            if (newPin.length <= 4 && newPin.all { it.isDigit() }) {
                                confirmPin = newPin
                                error = ""
                            }
                        },
                        modifier = Modifier.Companion.fillMaxWidth(),
                        label = { Text(confirmHint) },
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.NumberPassword
                        ),
                        singleLine = true
                    )
                }
                // An empty string means no error, so the message and its spacer appear only after
                // a failed confirm and vanish on the next accepted keystroke.
                if (error.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        error,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    )
}

/**
 * Turns youth mode on and off. The first switch-on creates a four-digit PIN; after that both
 * switching on and switching off need that PIN. While it is on, paid features such as recharging
 * stay closed (isYouthMode).
 */
@AndroidEntryPoint
class YouthModActivity : Hilt_YouthModActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AGThemeCompose {
                // Seeded from storage when first composed; after that only the dialog's onSuccess
                // changes it, which keeps the switch and the stored flag in step.
                var enabled by remember { mutableStateOf(isYouthMode()) }
                // The action the open PIN dialog is for; null while no dialog is shown.
                var pinAction by remember { mutableStateOf<PinAction?>(null) }
                AGBack(
                    titleRes = R.string.youth_mode,
                    content = {
                        Column(modifier = Modifier.padding(16.dp)) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(
                                    text = stringResource(R.string.youth_mode),
                                    modifier = Modifier.weight(1f),
                                    style = MaterialTheme.typography.titleMedium
                                )
                                // The requested checked value is ignored, so the switch keeps
                                // showing enabled until the PIN dialog succeeds. The stored PIN is
                                // reread on every tap, so a PIN created in an earlier dialog sends
                                // the next tap to VERIFY.
                                Switch(
                                    checked = enabled,
                                    onCheckedChange = {
                                        val hasPin = !MMKV.defaultMMKV().decodeString(KEY_YOUTH_MODE_PIN, "").isNullOrEmpty()
                                        pinAction = if (hasPin) PinAction.VERIFY else PinAction.CREATE
                                    }
                                )
                            }
                            Spacer(modifier = Modifier.height(8.dp))
                            Text(
                                text = stringResource(R.string.youth_mode_desc),
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                )
                // pinEnabled is !enabled, so it is true when the tap would turn youth mode on.
                // onSuccess flips enabled, persists the new value and then closes the dialog,
                // while dismissing closes it with nothing changed. Example: mode is off with PIN
                // 1234 stored; the tap opens VERIFY, entering 1234 turns the mode on and writes
                // true.
                pinAction?.let { action ->
                    PinDialog(
                        action = action,
                        pinEnabled = !enabled,
                        onDismiss = { pinAction = null },
                        onSuccess = {
                            enabled = !enabled
                            MMKV.defaultMMKV().encode(KEY_YOUTH_MODE, enabled)
                            pinAction = null
                        }
                    )
                }
            }
        }
    }

    /**
     * isYouthMode reads the default MMKV instance directly rather than the screen's state, so it
     * returns whatever onSuccess last persisted.
     */
    companion object {
        /** Whether youth mode is on. */
        @JvmStatic
        fun isYouthMode(): Boolean = MMKV.defaultMMKV().decodeBool(KEY_YOUTH_MODE, false)
    }
}
