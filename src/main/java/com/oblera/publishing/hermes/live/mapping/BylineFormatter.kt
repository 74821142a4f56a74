/*
 * Builds styled byline text for live messages, always twice from the same inputs: once with the
 * theme's light colors and once with its dark colors, returned together as a day/night pair. The
 * regular layout puts the journalist segment first and then the time and optional additional time,
 * each in its own style. The pinned layout reverses this: time and additional time share the date
 * style and come before the journalist segment. Both layouts use one shared helper for the
 * journalist segment, and the formatter holds no state beyond its constructor arguments.
 */
package com.oblera.publishing.hermes.live.mapping

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.oblera.publishing.hermes.live.ui.components.MessageFormattedDate
import com.oblera.publishing.hermes.live.ui.theme.LiveColors
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeConfig
import com.oblera.publishing.hermes.live.ui.theme.withColor
import com.oblera.publishing.hermes.ui.common.PairDayNightValue

class BylineFormatter(
    private val liveThemeConfig: LiveThemeConfig,
    private val bylineByText: String,
) {
    /**
     * With both arguments null, both the day and the night strings are empty.
     */
    fun createByline(
        journalistName: String? = null,
        formattedDate: MessageFormattedDate? = null,
    ): PairDayNightValue<AnnotatedString> {
        return PairDayNightValue(
            day =
                createBylineGivenDayNightColors(
                    colors = liveThemeConfig.lightColors,
                    journalistName = journalistName,
                    formattedDate = formattedDate,
                ),
            night =
                createBylineGivenDayNightColors(
                    colors = liveThemeConfig.darkColors,
                    journalistName = journalistName,
                    formattedDate = formattedDate,
                ),
        )
    }

    private fun createBylineGivenDayNightColors(
        colors: LiveColors,
        journalistName: String? = null,
        formattedDate: MessageFormattedDate? = null,
    ): AnnotatedString =
        buildAnnotatedString {
            // The name comes first here, so the date segment below brings its own leading space.
            buildJournalistName(journalistName, colors)
            formattedDate?.let {
                withStyle(
                    liveThemeConfig.typography.bylineDateText
                        .withColor(colors.bylineDate),
                ) {
                    // The leading space is added even when no journalist name precedes it. Spaces
                    // inside the time become non-breaking so it cannot wrap, e.g. "12:30 PM" stays
                    // on one line.
                    append(" " + formattedDate.formattedTime.replace(" ", "\u00A0"))
                }
                // The additional time is only reached when a date exists, and it gets a separate
                // style and color from the main time.
                formattedDate.additionalTime?.let {
                    withStyle(
                        liveThemeConfig.typography.bylineAdditionalTimeText
                            .withColor(colors.bylineAdditionalTime),
                    ) {
                        append(" ")
                        append(formattedDate.additionalTime)
                    }
                }
            }
        }

    fun createPinnedByline(
        journalistName: String? = null,
        formattedDate: MessageFormattedDate? = null,
    ): PairDayNightValue<AnnotatedString> {
        return PairDayNightValue(
            day =
                createPinnedBylineGivenDayNightColors(
                    colors = liveThemeConfig.lightColors,
                    journalistName = journalistName,
                    formattedDate = formattedDate,
                ),
            night =
                createPinnedBylineGivenDayNightColors(
                    colors = liveThemeConfig.darkColors,
                    journalistName = journalistName,
                    formattedDate = formattedDate,
                ),
        )
    }

    private fun createPinnedBylineGivenDayNightColors(
        colors: LiveColors,
        journalistName: String? = null,
        formattedDate: MessageFormattedDate? = null,
    ): AnnotatedString =
        buildAnnotatedString {
            // Unlike the regular byline, the pinned time keeps its ordinary spaces and the
            // additional time shares the date style.
            formattedDate?.let {
                withStyle(
                    liveThemeConfig.typography.bylineDateText
                        .withColor(colors.bylineDate),
                ) {
                    append(formattedDate.formattedTime)
                    formattedDate.additionalTime?.let {
                        append(" ")
                        append(formattedDate.additionalTime)
                    }
                    // The trailing space separates the date from the name that follows, and it is
                    // appended even when the name is null.
                    append(" ")
                }
            }
            buildJournalistName(journalistName, colors)
        }

    /**
     * Appends nothing for a null name. bylineByText is joined to the name with no separator, so
     * any spacing must already be part of bylineByText.
     */
    private fun AnnotatedString.Builder.buildJournalistName(
        journalistName: String?,
        colors: LiveColors,
    ) {
        journalistName?.let {
            withStyle(
                liveThemeConfig.typography.bylineJournalistText
                    .withColor(colors.bylineJournalist),
            ) {
                append(bylineByText)
                append(journalistName)
            }
        }
    }
}
