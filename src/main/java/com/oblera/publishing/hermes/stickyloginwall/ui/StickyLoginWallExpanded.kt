/*
 * Builds the expanded sticky login wall in Compose. It shows a centered logo with a toggle icon in
 * its top-end corner, a bold title and three check-marked benefit lines. Below those come a login
 * button and a footer line whose leading link text can be clicked. The composable keeps no state
 * of its own: the caller supplies isExpanded and isCollapsed and is told about clicks through
 * three callbacks. The button colors come from an optional theme configuration, and default color
 * resources are used when no configuration is given.
 */
package com.oblera.publishing.hermes.stickyloginwall.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.oblera.publishing.hermes.stickyloginwall.R
import com.oblera.publishing.hermes.ui.common.login.StickyLoginWallThemeConfiguration

/**
 * Renders the wall from the caller's flags. iconResource is drawn as the collapse toggle.
 * isExpanded limits the content width. isCollapsed is only read so that its opposite can be sent
 * to onCollapseClickListener.
 */
@Composable
internal fun StickyLoginWallExpanded(
    stickyLoginWallThemeConfiguration: StickyLoginWallThemeConfiguration?,
    iconResource: Painter,
    isExpanded: Boolean,
    isCollapsed: Boolean,
    onCollapseClickListener: (Boolean) -> Unit,
    onLoginClickListener: () -> Unit,
    onFooterClickListener: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(
        ),
    ) {
        // When isExpanded is true, the inner column is fixed at 386dp and centered within the
        // full-width outer column. Otherwise it gets no width modifier and takes its size from its
        // children.
        Column(
            modifier = if (isExpanded) Modifier
                .width(386.dp)
                .align(alignment = Alignment.CenterHorizontally) else Modifier
        ) {
            // The logo and the toggle icon share this Box. The logo is centered by
            // contentAlignment, while the icon overrides that with its own TopEnd alignment, so
            // the two overlap the same area.
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_sticky_login_logo_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp),
                )

                Icon(
                    modifier = Modifier
                        .clickable {
                            // This sends the inverted flag, so isCollapsed = false reports true.
                            // Nothing changes on screen until the caller passes the new value back
                            // in, because no state is kept here.
                            onCollapseClickListener(!isCollapsed)
                        }
                        .align(alignment = Alignment.TopEnd),
                    painter = iconResource,
                    contentDescription = null,
                    tint = colorResource(id = R.color.sticky_login_wall_text_color),
                )
            }

            // The title is aligned to the start of the column. TextAlign.Center only centers its
            // wrapped lines relative to one another.
            Text(
                text = stringResource(id = R.string.sticky_login_wall_title_text),
                modifier = Modifier
                    .align(alignment = Alignment.Start)
                    .padding(top = 16.dp),
                color = colorResource(id = R.color.sticky_login_wall_text_color),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            // This is the first of three benefit rows that share one layout: a check mark with 6dp
            // before it and 12dp after it, then styled text. This row gets 16dp of top padding,
            // and the next two get 6dp.
            Row(
                modifier = Modifier
                    .align(alignment = Alignment.Start)
                    .padding(top = 16.dp),
            ) {
                // The check mark is centered vertically against the row's text, so it stays in the
                // middle when the text wraps to several lines.
                Image(
                    painter = painterResource(id = R.drawable.ic_sticky_login_wall_check_mark),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 6.dp, end = 12.dp)
                        .align(alignment = Alignment.CenterVertically),
                )
                Text(
                    text = buildAnnotatedString {
                        // Only the first string resource sits inside the bold span. The span
                        // closes before the plain text is appended.
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(stringResource(id = R.string.sticky_login_wall_description_first_bold_text))
                        }
                        // A literal space joins the two resources, because appending them directly
                        // would leave no separator between the bold and the plain text.
                        append(" ")
                        append(stringResource(id = R.string.sticky_login_wall_description_first_text))
                    },
                    color = colorResource(id = R.color.sticky_login_wall_text_color),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
            }

            Row(
                modifier = Modifier
                    .align(alignment = Alignment.Start)
                    .padding(top = 6.dp),
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_sticky_login_wall_check_mark),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 6.dp, end = 12.dp)
                        .align(alignment = Alignment.CenterVertically),
                )
                // In this row the order is reversed: the plain text comes first and the bold part
                // ends the line.
                Text(
                    text = buildAnnotatedString {
                        append(stringResource(id = R.string.sticky_login_wall_description_second_text))
                        append(" ")
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(stringResource(id = R.string.sticky_login_wall_description_second_bold_text))
                        }
                    },
                    color = colorResource(id = R.color.sticky_login_wall_text_color),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
            }

            Row(
                modifier = Modifier
                    .align(alignment = Alignment.Start)
                    .padding(top = 6.dp),
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_sticky_login_wall_check_mark),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 6.dp, end = 12.dp)
                        .align(alignment = Alignment.CenterVertically),
                )
                // The third row uses the same layout as the first, with the bold part leading.
                Text(
                    text = buildAnnotatedString {
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(stringResource(id = R.string.sticky_login_wall_description_third_bold_text))
                        }
                        append(" ")
                        append(stringResource(id = R.string.sticky_login_wall_description_third_text))
                    },
                    color = colorResource(id = R.color.sticky_login_wall_text_color),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
            }

            // Modifier order sets the look here. Padding comes before clip, so the 16dp gap above
            // is not painted. Clip comes before background, so the fill has 24dp rounded corners.
            // The fill color falls back to the default resource when no theme configuration is
            // given.
            TextButton(
                onClick = onLoginClickListener,
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .padding(top = 16.dp)
                    .clip(shape = RoundedCornerShape(24.dp))
                    .height(height = 50.dp)
                    .background(
                        colorResource(
                            id = stickyLoginWallThemeConfiguration?.buttonBackgroundColorRes
                                ?: R.color.default_sticky_login_wall_button_background_color,
                        ),
                    ),
            ) {
                // The 24dp horizontal padding sets how far the button's colored fill extends
                // beyond the label. The label color falls back like the background does.
                Text(
                    text = stringResource(id = R.string.sticky_login_wall_button_text),
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = colorResource(
                        id = stickyLoginWallThemeConfiguration?.buttonTextColorRes
                            ?: R.color.default_sticky_login_wall_button_text_color,
                    ),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
            }
            // The link string and both colors are resolved before the annotated string is built
            // and are then used in its spans.
            val footerLink = stringResource(id = R.string.sticky_login_wall_footer_link)
            val outerColor = colorResource(id = R.color.sticky_login_wall_text_color)
            val linkColor = colorResource(id = R.color.sticky_login_wall_link_color)
            val annotatedString = buildAnnotatedString {
                // The outer span gives the whole footer the text color and 16sp. The nested span
                // below overrides only the color for the link.
                withStyle(
                    style = SpanStyle(
                        color = outerColor,
                        fontSize = 16.sp,
                    ),
                ) {
                    withStyle(
                        style = SpanStyle(
                            color = linkColor,
                        ),
                    ) {
                        // Marks the link part so clicks on it can be detected
                        pushStringAnnotation(
                            tag = "tag",
                            annotation = "annotation"
                        )
                        // The link text is appended between the annotation push and pop, so the
                        // annotation covers exactly its characters.
                        append(footerLink)
                        // Pop closes the annotation. Without it, the footer text appended
                        // afterwards would also fall inside the annotated range.
                        pop()
                    }
                    // The space and footer text stay inside the outer span only, so they use the
                    // plain text color and carry no annotation.
                    append(" ")
                    append(stringResource(id = R.string.sticky_login_wall_footer))
                }
            }
            // onClick receives the character offset of the tap. Querying annotations with start
            // and end both set to that offset returns those covering that character. For example,
            // a tap on the footer text after the link finds none, so firstOrNull() is null and
            // nothing is called.
            ClickableText(
                text = annotatedString,
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .padding(top = 16.dp),
                onClick = { offset ->
                    annotatedString.getStringAnnotations(
                        start = offset,
                        end = offset,
                    )
                        .firstOrNull()?.let { annotation ->
                            if (annotation.tag != null) {
                                // Any annotation found at the offset triggers the footer listener.
                                // Its tag and annotation values are not compared with "tag" or
                                // "annotation".
                                onFooterClickListener.invoke()
                            }
                        }
                },
            )
        }
    }
}

/**
 * The preview passes a null theme, so the default button colors are shown. isExpanded is false, so
 * no 386dp width limit is applied.
 */
@Preview
@Composable
fun StickyLoginWallExpandedPreview() {
    // All three callbacks are no-ops, so taps in the preview change nothing, and the icon stays as
    // given since isCollapsed is fixed.
    StickyLoginWallExpanded(
        stickyLoginWallThemeConfiguration = null,
        iconResource = painterResource(id = R.drawable.ic_sticky_login_expanded_arrow),
        isExpanded = false,
        isCollapsed = false,
        onCollapseClickListener = {},
        onLoginClickListener = {},
        onFooterClickListener = {},
    )
}
