/*
 * Compose card body describing one withdrawal method from WithDrawMethod. It shows optional red
 * tips, a line with the min and max amounts, and a centred row pairing a rate label with a
 * conversion description. Each text is a string resource filled positionally through
 * String.format, and every block gets 16dp top padding.
 */
package com.norbelia.total.activity.integral.withdraw

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.bean.WithDrawMethod
import com.norbelia.total.extension.roundToTwoDecimalPlaces
import com.norbelia.total.ui.SizeBox
import com.norbelia.total.ui.compose.AGText33
import com.norbelia.total.ui.compose.AGText66
import com.norbelia.total.ui.compose.AGTextRed
import java.math.RoundingMode
import java.text.DecimalFormat
import unnamed.CardModify

@Composable
fun BindingWithdrawCommon(
    it: WithDrawMethod,
) {
    CardModify({

        val df = DecimalFormat("0.##")
        df.roundingMode = RoundingMode.FLOOR

        // Tips appear only when the field is neither null nor empty, so a blank string adds no
        // padded red line.
        if (!it.tips.isNullOrEmpty()) {
            AGTextRed(
                text = it.tips,
                modifier = Modifier.padding(top = 16.dp)
            )
        }

        AGText33(
            text = String.format(
                stringResource(id = R.string.max_withdraw_money),
                it.min_amount.toString(),
                it.max_amount.toString()
            ),
            modifier = Modifier.padding(top = 16.dp)
        )

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            val withdrawalRate = it.withdrawal_fee
            // Shows the share kept after the fee, rounded to two places; for example
            // withdrawal_fee 0.05 gives 1 − 0.05 = 0.95.
            AGText33(
                text = String.format(
                    stringResource(id = R.string.withdraw_rate),
                    (1 - withdrawalRate).roundToTwoDecimalPlaces()
                ),
                modifier = Modifier.padding(top = 16.dp)
            )

            SizeBox(15)

            // The second argument is min_amount × 1000 ÷ withdrawal_fee, truncated by toInt; for
            // example min_amount 10 and fee 0.5 give 10000 ÷ 0.5 = 20000.
            AGText66(
                text = String.format(
                    stringResource(id = R.string.withdraw_rate_desc),
                    it.min_amount.toString(),
                    ((it.min_amount * 1000) / it.withdrawal_fee).toInt().toString()
                ),
                modifier = Modifier.padding(top = 16.dp)
            )
        }
    })
}
