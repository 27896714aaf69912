package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SupportAgent
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norbelia.total.R

/**
 * The toolbar action that leads to customer service (the contact page).
 */
@Composable
fun ContactCustomerService(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(Icons.Filled.SupportAgent, contentDescription = stringResource(R.string.contact_us))
    }
}
