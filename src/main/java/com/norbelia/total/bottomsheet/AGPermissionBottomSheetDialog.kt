/*
 * Shows a bottom sheet with a title, a description, one row for each permission held by an
 * activity-scoped view model, and an authorize-all button. The view model receives the constructor
 * list in onCreate, and composition then reads it back from there. A row tap requests that
 * permission, and the button requests all of them. Both pass the view model a completion lambda
 * that calls onAllPermissionOk and then dismisses the sheet.
 */
package com.norbelia.total.bottomsheet

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import com.norbelia.total.R
import com.norbelia.total.bean.PermissionBean
import com.norbelia.total.bottomsheet.base.AGComposeBottomRightCloseSheetDialog
import com.norbelia.total.bottomsheet.common.PermissionItem
import com.norbelia.total.ui.AG_COLOR_MAIN
import com.norbelia.total.ui.COLOR_4444444
import com.norbelia.total.ui.COLOR_WHITE
import com.norbelia.total.viewmodel.AGPermissionViewModel

/**
 * Title, description, list and callback are held only as constructor arguments, so nothing
 * restores them when the system recreates the fragment. The defaults let it be built without
 * arguments.
 */
class AGPermissionBottomSheetDialog(
    val title: String = "",
    val desc: String = "",
    val list: MutableList<PermissionBean> = mutableListOf(),
    val onAllPermissionOk: () -> Unit = {},
) : AGComposeBottomRightCloseSheetDialog() {

    // Scoped to the hosting activity, so the permission list and its state are shared with that
    // activity's other fragments and outlive this sheet.
    val viewModel: AGPermissionViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the view model from the constructor list in onCreate, ahead of the content that
        // iterates viewModel.mPermissionList. A sheet the system recreates has lost its title,
        // list and callback, so it closes instead.
        if (savedInstanceState != null) dismiss() else viewModel.init(list)
    }

    // The action button clips to a pill before painting its background. Its vertical padding comes
    // after the background, so the padding sits inside the coloured area.
    override val bottomContent: @Composable (ColumnScope.() -> Unit)
        get() = {
            Text(
                text = title,
                color = COLOR_4444444,
                fontWeight = FontWeight.SemiBold,
                fontSize = 30.sp
            )
            Spacer(modifier = Modifier.height(15.dp))
            Text(
                text = desc,
                color = COLOR_4444444,
                fontSize = 15.sp
            )

            Spacer(modifier = Modifier.height(49.dp - 11.dp))

            for (item in viewModel.mPermissionList) {
                // Each row requests only its own permission, through the same completion path the
                // button uses.
                PermissionItem(
                    data = item
                ) {
                    viewModel.requestPermission(requireContext(), item.permission) {
                        onAllPermissionOk()
                        // Qualified so it names the dialog rather than the ColumnScope receiver of
                        // the content lambda.
                        this@AGPermissionBottomSheetDialog.dismiss()
                    }
                }
            }

            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text = stringResource(R.string.authorize_all),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .clip(shape = CircleShape)
                    .background(color = AG_COLOR_MAIN)
                    .padding(vertical = 10.dp)
                    .clickable {
                        // requireContext runs when the click arrives and throws if the fragment is
                        // no longer attached by then.
                        viewModel.requestAllPermission(requireContext()) {
                            onAllPermissionOk()
                            this@AGPermissionBottomSheetDialog.dismiss()
                        }
                    },
                color = COLOR_WHITE,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(30.dp))
        }
}
