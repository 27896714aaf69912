/*
 * The button is stateless: the caller supplies the label, icon, colour and click action. The
 * Button's content runs in a row, so the icon, the gap and the label sit in line from start to
 * end.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One way to sign in on the login page: a full-width button in [buttonColor] with a white icon
 * ([iconRes]) before its label.
 */
@Composable
fun AGLoginButton(
    text: String,
    iconRes: Int,
    buttonColor: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // A radius of 25dp is half the 50dp height, which gives fully round ends. The content colour
    // applies to the label.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp),
        shape = RoundedCornerShape(25.dp),
        colors = ButtonDefaults.buttonColors(containerColor = buttonColor, contentColor = Color.White)
    ) {
        // The icon is left out of accessibility, because the label beside it already names the
        // sign-in option.
        Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(22.dp))
        Spacer(modifier = Modifier.width(10.dp))
        Text(text = text, fontSize = 16.sp, fontWeight = FontWeight.Medium)
    }
}
