/*
 * Holds what the running head displays: the section, the chosen tag and optional colour ints
 * already parsed by the converter, each null when absent.
 */
package com.oblera.publishing.article.component.runninghead

import androidx.annotation.ColorInt
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.article.component.tags.TagComponentState

class RunningHeadComponentState(
    val articleSection: SectionComponentState?,
    val articleTag: TagComponentState?,
    @ColorInt
    val primarySectionTextColor: Int?,

    @ColorInt
    val primarySectionBgColor: Int?,

    @ColorInt
    val darkSectionBgColor: Int?
) : ComponentState
