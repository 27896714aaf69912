/*
 * Shows a gift-suggestion screen whose action depends on points. When the view model's
 * limitFraction exceeds its totalIntegral, the screen explains the shortfall and links to
 * IntegralActivity. Otherwise it offers a button that opens the feedback form pre-filled for a
 * gift suggestion. Both numbers are read from the view model while composing, and integralRank is
 * called on every resume.
 */
package com.norbelia.total.activity.goods

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.activity.integral.IntegralActivity
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.ui.compose.AGText33
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.viewmodel.AGNetGiftViewModel
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AGActionButton

@AndroidEntryPoint
class NewGiftSuggestActivity : Hilt_NewGiftSuggestActivity() {

    /**
     * Obtained through the viewModels delegate, so it is created on first access and kept for this
     * activity across configuration changes.
     */
    val viewModel by viewModels<AGNetGiftViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AGThemeCompose {
                val context = LocalContext.current

                AGBack(
                    titleRes = R.string.commit_i_want_gift, content = {

                    AGText33(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        id = R.string.new_gift_suggest_des
                    )

                    if (viewModel.limitFraction > viewModel.totalIntegral.longValue) {
                        // Reached only when limitFraction is strictly greater than the total. With
                        // a limit of 500 and a total of 300, this branch formats 300 and then 500
                        // into the resource string, in that order. With a total of exactly 500,
                        // the else branch shows the suggestion button instead.
                        AGText33(
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                            text = String.format(
                                stringResource(R.string.new_gift_suggest_limit),
                                viewModel.totalIntegral.longValue.toString(),
                                viewModel.limitFraction.toString()
                            )
                        )

                        AGActionButton(R.string.my_integral) {
                            context.startActivity(
                                Intent(context, IntegralActivity::class.java)
                            )
                        }
                    } else {
                        AGActionButton(R.string.commit_i_want_gift) {
                            // Title and category each come from their own string, while content
                            // and hint share one string resource.
                            AGSettingPageUtils.feedBack(
                                context,
                                feedbackTitle = context.getString(R.string.commit_i_want_gift),
                                feedbackContent = context.getString(R.string.i_wnat_gift_required),
                                feedbackHint = context.getString(R.string.i_wnat_gift_required),
                                feedbackCategory = context.getString(R.string.feedback_category_gift_suggest),
                            )
                        }
                    }
                })
            }

        }

    }


    override fun onResume() {
        super.onResume()
        // Runs after super.onResume each time the activity returns to the foreground, including
        // the first start.
        viewModel.integralRank()
    }


}
