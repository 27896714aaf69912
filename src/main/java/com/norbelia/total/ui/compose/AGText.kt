/*
 * Compose text helpers that draw a string resource, a plain string or an AnnotatedString with a
 * default 16sp style. The colored variants copy the caller's style with a fixed color and then
 * pass it to the base AGText overloads. The gray and link variants choose their shade from
 * MaterialTheme.colors.isLight, which is the Material (not Material3) theme. The red and white
 * variants ignore the theme. Any color the caller puts in the style is always overridden.
 */
package com.norbelia.total.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.norbelia.total.ui.COLOR_333333
import com.norbelia.total.ui.COLOR_666666
import com.norbelia.total.ui.COLOR_999999
import com.norbelia.total.ui.COLOR_LINK_437392
import com.norbelia.total.ui.COLOR_RED
import com.norbelia.total.ui.COLOR_WHITE

@Composable
fun AGText(
    id: Int,
    style: TextStyle = TextStyle(fontSize = 16.sp),
    modifier: Modifier = Modifier
)  {
    // stringResource resolves the id against the current configuration, so the text follows locale
    // changes; an id that is not a string resource throws at composition.
    Text(text = stringResource(id = id), style = style, modifier = modifier)
}

@Composable
fun AGText(
    text: String,
    style: TextStyle = TextStyle(fontSize = 16.sp),
    modifier: Modifier = Modifier
)  {
    Text(text = text, style = style, modifier = modifier)
}

/**
 * Use this overload to keep spans already on the text; the style only fills in what the spans
 * leave unset.
 */
@Composable
fun AGText(
    text: AnnotatedString,
    style: TextStyle = TextStyle(fontSize = 16.sp),
    modifier: Modifier = Modifier
)  {
    Text(text = text, style = style, modifier = modifier)
}

@Composable
fun AGText99(
    id: Int,
    style: TextStyle = TextStyle(fontSize = 16.sp),
    modifier: Modifier = Modifier
)  {

    // Light theme gets COLOR_999999 and dark theme gets 0xFF888888. Because style.copy replaces
    // the color, a caller passing TextStyle(color = Color.Blue) still gets gray text.
    val colorResource = if (MaterialTheme.colors.isLight) COLOR_999999 else Color(0xFF888888)
    AGText(
        id = id,
        style = style.copy(color = colorResource),
        modifier = modifier
    )

}

@Composable
fun AGText99(
    text: String,
    style: TextStyle = TextStyle(fontSize = 16.sp),
    modifier: Modifier = Modifier
)  {

    // Same theme split as the id overload above; keep both in step when changing shades.
    val colorResource = if (MaterialTheme.colors.isLight) COLOR_999999 else Color(0xFF888888)
    AGText(
        text = text,
        style = style.copy(color = colorResource),
        modifier = modifier
    )

}

@Composable
fun AGText66(
    text: String,
    style: TextStyle = TextStyle(fontSize = 16.sp),
    modifier: Modifier = Modifier
)  {

    // Dark theme uses 0xFFB0B0B0, lighter than the 99 variant's dark shade, so the relative
    // contrast between the grays holds in both themes.
    val colorResource = if (MaterialTheme.colors.isLight) COLOR_666666 else Color(0xFFB0B0B0)
    AGText(
        text = text,
        style = style.copy(color = colorResource),
        modifier = modifier
    )

}

@Composable
fun AGText66(
    id: Int,
    style: TextStyle = TextStyle(fontSize = 16.sp),
    modifier: Modifier = Modifier
)  {

    val colorResource = if (MaterialTheme.colors.isLight) COLOR_666666 else Color(0xFFB0B0B0)
    AGText(
        id = id,
        style = style.copy(color = colorResource),
        modifier = modifier
    )

}

@Composable
fun AGText33(
    id: Int,
    style: TextStyle = TextStyle(fontSize = 16.sp),
    modifier: Modifier = Modifier
)  {

    // Dark theme swaps to 0xFFE0E0E0, keeping this the strongest of the three grays.
    val colorResource = if (MaterialTheme.colors.isLight) COLOR_333333 else Color(0xFFE0E0E0)
    AGText(
        id = id,
        style = style.copy(color = colorResource),
        modifier = modifier
    )
}

@Composable
fun AGText33(
    text: String,
    style: TextStyle = TextStyle(fontSize = 16.sp),
    modifier: Modifier = Modifier
)  {

    val colorResource = if (MaterialTheme.colors.isLight) COLOR_333333 else Color(0xFFE0E0E0)
    AGText(
        text = text,
        style = style.copy(color = colorResource),
        modifier = modifier
    )
}

@Composable
fun AGTextLink(
    id: Int,
    style: TextStyle = TextStyle(fontSize = 16.sp),
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier
)  {

    // Resolves the resource here and delegates, so the underline and click handling live only in
    // the String overload.
    AGTextLink(
        text = stringResource(id),
        style = style,
        onClick = onClick,
        modifier = modifier
    )

}

@Composable
fun AGTextLink(text: String,
               style: TextStyle = TextStyle(fontSize = 16.sp),
               onClick: () -> Unit = {},
               modifier: Modifier = Modifier) {

    // The color comes from the style while the underline comes from a span, so a caller's style
    // cannot remove the underline.
    val colorResource = if (MaterialTheme.colors.isLight) COLOR_LINK_437392 else Color(0xFF81D4FA)

    val builder = AnnotatedString.Builder()
    builder.append(text)
    // The span runs from 0 to the full length, so the whole text is underlined; empty text gives a
    // zero-length span and nothing visible.
    builder.addStyle(
        style = SpanStyle(
            textDecoration = TextDecoration.Underline
        ), start = 0, end = builder.length
    )


    val annotatedString = builder.toAnnotatedString()
    // clickable is appended after the caller's modifier, so any padding the caller sets lies
    // inside the tappable area. With the default no-op onClick the text is still clickable.
    val baseModifier = modifier.clickable { onClick() }

    Text(
        text = annotatedString,
        style = style.copy(color = colorResource),
        modifier = baseModifier
    )
}

@Composable
fun AGTextRed(
    id: Int,
    style: TextStyle = TextStyle(fontSize = 16.sp),
    modifier: Modifier = Modifier
)  {

    // COLOR_RED is fixed and ignores the light or dark theme.
    AGText(
        id = id,
        style = style.copy(color = COLOR_RED),
        modifier = modifier
    )
}

@Composable
fun AGTextRed(
    text: String,
    style: TextStyle = TextStyle(fontSize = 16.sp),
    modifier: Modifier = Modifier
)  {

    AGText(
        text = text,
        style = style.copy(color = COLOR_RED),
        modifier = modifier
    )
}

@Composable
fun AGTextWhite(
    id: Int,
    style: TextStyle = TextStyle(fontSize = 16.sp),
    modifier: Modifier = Modifier
)  {

    // COLOR_WHITE is fixed, so this text suits dark backgrounds in either theme.
    AGText(
        id = id,
        style = style.copy(color = COLOR_WHITE),
        modifier = modifier
    )
}

@Composable
fun AGTextWhite(
    text: String,
    style: TextStyle = TextStyle(fontSize = 16.sp),
    modifier: Modifier = Modifier
)  {

    AGText(
        text = text,
        style = style.copy(color = COLOR_WHITE),
        modifier = modifier
    )

}
