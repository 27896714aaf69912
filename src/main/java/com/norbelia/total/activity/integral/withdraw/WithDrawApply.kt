/*
 * Renders the withdrawal card for one payout method from a points balance held in state,
 * converting between money amounts and points with convertMoneyToPoints. The card always shows a
 * title row with an invite button and the current balance. Below that it shows either a shortfall
 * message with another invite button, when the balance is under the points needed for the method's
 * minimum, or an amount form, when the balance is positive. The form keeps the typed amount in one
 * remembered TextFieldValue that the withdraw-all link, the input filter, the points preview and
 * the apply button all read or write. Applying opens a confirmation dialog whose callback hands
 * the amount to function.
 */
package com.norbelia.total.activity.integral.withdraw

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.WithDrawAccount
import com.norbelia.total.bean.WithDrawMethod
import com.norbelia.total.dialog.AGDialogUtils
import com.norbelia.total.extension.convertMoneyToPoints
import com.norbelia.total.ui.SizeBox
import com.norbelia.total.utils.AGPageUtils

import unnamed.CardModify

/**
 * The balance in state is read on every composition, so when the caller updates it the limits, the
 * branch and the previews are recomputed. function receives the amount in money units, as a Float
 * parsed from the field, not in points.
 */
@Composable
fun WithDrawApply(
    account: WithDrawAccount,
    method: WithDrawMethod,
    activity: AGBaseActivity,
    state: MutableState<Long>,
    function: (Float) -> Unit
) {

    // The points balance; below it is divided by 1000 to get the largest amount it is allowed to
    // cover.
    val integralTotal = state.value
    val widthDrawMin = method.min_amount
    val widthDrawMax = method.max_amount
    // The points needed for the minimum amount; the balance is compared against this to choose
    // between the shortfall message and the form.
    val pointsMin =
        convertMoneyToPoints(method, method.min_amount)

    val context = LocalContext.current

    // remember has no keys, so the text starts at the method minimum, with the cursor after its
    // last digit, only on first composition. Later changes to method do not reset it.
    val amountTextFiledValue: MutableState<androidx.compose.ui.text.input.TextFieldValue> = remember {
        mutableStateOf(
            androidx.compose.ui.text.input.TextFieldValue(
                text = widthDrawMin.toString(),
                selection = androidx.compose.ui.text.TextRange(
                    index = widthDrawMin.toString().length
                )
            )
        )
    }

    CardModify {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            com.norbelia.total.ui.compose.AGText33(
                id = R.string.withdraw,
                style = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                ),
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp)
            )
            // Remembered per context so recompositions reuse the same click lambda instead of
            // building a new one each time.
            val onInvite = remember(context) { { AGPageUtils.openInvite(context) } }

            Button(
                onClick = onInvite,
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary
                ),
                contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp)
            ) { Text(stringResource(R.string.invite_friends)) }
        }
        com.norbelia.total.ui.SizeBox(vertical = 10)
        Row(
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            com.norbelia.total.ui.compose.AGText33(
                text = stringResource(id = R.string.integral_current),
                style = TextStyle(
                    fontSize = 14.sp
                )
            )
            // The leading space keeps the bold balance from touching the label text before it.
            com.norbelia.total.ui.compose.AGText33(
                text = " $integralTotal",
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
        com.norbelia.total.ui.SizeBox(vertical = 10)
        // Neither branch runs when the balance is zero or negative yet not below pointsMin. In
        // that case only the header and balance rows appear.
        if (integralTotal < pointsMin) {
            com.norbelia.total.ui.compose.AGText33(
                text = String.format(
                    stringResource(id = R.string.no_enough_integral),
                    pointsMin
                ),
                style = TextStyle(
                    fontSize = 14.sp
                ),
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp)
            )
            // This remember is its own slot, separate from the header's lambda, because it sits in
            // a different branch of the composition.
            val onInvite = remember(context) { { AGPageUtils.openInvite(context) } }

            Button(
                onClick = onInvite,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary
                )
            ) { Text(stringResource(R.string.invite_friends)) }
        } else if (integralTotal > 0) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Integer division drops the remainder. With 3200 points and max 100, 3200 / 1000
                // = 3 and min(3, 100) = 3. Unlike the input filter's cap, this figure is not
                // raised to the minimum.
                com.norbelia.total.ui.compose.AGText33(
                    text = String.format(
                        stringResource(id = R.string.withdraw_max_current),
                        (integralTotal / 1000).toInt().coerceAtMost(widthDrawMax).toString()
                    ),
                    style = TextStyle(
                        fontSize = 14.sp
                    ),
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp)
                )
                com.norbelia.total.ui.compose.AGTextLink(
                    text = stringResource(id = R.string.withdraw_all),
                    style = TextStyle(
                        fontSize = 14.sp
                    ),
                    onClick = remember(integralTotal, widthDrawMax) {
                        {
                            // Writes the same capped figure shown in the label into the shared
                            // field and puts the cursor at its end. It is keyed on balance and max
                            // so the lambda captures their current values.
                            amountTextFiledValue.value =
                                androidx.compose.ui.text.input.TextFieldValue(
                                    text = (integralTotal / 1000).toInt().coerceAtMost(widthDrawMax)
                                        .toString(),
                                    selection = androidx.compose.ui.text.TextRange(
                                        index = (integralTotal / 1000).toInt()
                                            .coerceAtMost(widthDrawMax)
                                            .toString().length
                                    )
                                )
                        }
                    },
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp)
                )
            }
            SizeBox(vertical = 10)
            val value = amountTextFiledValue.value
            // The keys are exactly the three values read inside, so the filter is rebuilt whenever
            // the limits or the balance change.
            val onValueChange = remember(widthDrawMax, integralTotal, widthDrawMin) {
                { value: androidx.compose.ui.text.input.TextFieldValue ->
                    val valueTemp = value.text.toIntOrNull()
                    // toIntOrNull gives null for empty text, for decimals such as 1.5 and for
                    // digit strings past Int range such as 9999999999, so each of these clears the
                    // field rather than keeping the previous amount. A leading minus does parse:
                    // -3 is then coerced to 0. Leading zeros such as 05 become 5, and the text is
                    // replaced.
                    if (valueTemp == null) {
                        amountTextFiledValue.value =
                            androidx.compose.ui.text.input.TextFieldValue(
                                text = "",
                                selection = androidx.compose.ui.text.TextRange(
                                    index = 0
                                )
                            )
                    } else {

                        // The upper bound is the smaller of the method max and balance/1000, then
                        // raised to at least the minimum. Without that raise, the cap could sit
                        // below the minimum. For example, with min 5, max 100 and 3200 points:
                        // min(100, 3) = 3, raised to 5, so any typed number above 5 becomes 5.
                        val max =
                            widthDrawMax.coerceAtMost((integralTotal / 1000).toInt())
                                .coerceAtLeast(widthDrawMin)
                        // Every accepted keystroke is capped at the maximum. A value under the
                        // minimum is kept so longer amounts can be typed; the apply button stays
                        // disabled until the minimum is reached.
                        val amount = valueTemp.coerceIn(0, max)

                        // Cursor goes to the end only when the text differs from what was typed.
                        amountTextFiledValue.value =
                            if ("$amount" == value.text) value else
                            androidx.compose.ui.text.input.TextFieldValue(
                                text = "$amount",
                                selection = androidx.compose.ui.text.TextRange(index = "$amount".length)
                            )
                    }

                }
            }
            // The number keyboard is only a hint to the input method. Pasted or otherwise
            // non-digit text still reaches onValueChange and is handled there.
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number
                ),
                label = {
                }
            )
            SizeBox(vertical = 5)
            // Previews the points the typed amount costs and is recomputed on every change. Empty
            // or unparsable text previews an amount of 0.
            com.norbelia.total.ui.compose.AGText33(
                text = stringResource(id = R.string.amount_of_points).format(
                    convertMoneyToPoints(
                        method,
                        amountTextFiledValue.value.text
                            .toFloatOrNull()
                            ?: 0f
                    )
                ),
                style = TextStyle(
                    fontSize = 14.sp,
                ),
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp)
            )

            Spacer(modifier = Modifier.height(16.dp))
            // Parsed as a Float, though the filter only ever stores whole-number text or an empty
            // string. Empty text gives 0f.
            val amountInput = amountTextFiledValue.value.text.toFloatOrNull() ?: 0f
            // amountInput is a key because the lambda captures its value. Without it, the dialog
            // and function would receive the amount from when the lambda was first built.
            val onConfirm = remember(method, amountInput, context, function) {
                {
                    // Points are recomputed from the same amountInput, so the dialog shows the
                    // same figure as the preview line.
                    val calculatedPoints = convertMoneyToPoints(method, amountInput)

                    // 显示提现确认弹窗
                    AGDialogUtils.withDrawDialog(
                        context = context,
                        integral = calculatedPoints,
                        price = amountInput,
                    ) {
                        // function is invoked only through the lambda handed to withDrawDialog, so
                        // when it runs is up to that dialog.
                        function(amountInput)
                    }
                }
            }

            // Disabled while the field is empty, since blank text parses to 0f, or below the minimum.
            Button(
                onClick = onConfirm,
                modifier = Modifier.fillMaxWidth(),
                enabled = amountInput > 0f && amountInput >= widthDrawMin,
            ) {
                Text(stringResource(R.string.withdraw_apply))
            }
            Spacer(modifier = Modifier.height(12.dp))

            // The footer invite tip has its own remembered lambda in this branch.
            val onInvite = remember(context) { { AGPageUtils.openInvite(context) } }
            // clickable comes before padding in the chain, so the padded area also belongs to the
            // click target and tapping anywhere in the row opens the invite page.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = onInvite,
                    )
                    .padding(horizontal = 0.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "🎁 ${stringResource(id = R.string.earn_points_invite_tip)}",
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
