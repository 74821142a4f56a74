/*
 * Extension functions that let layout code pass the flexbox model's justify, align and wrap enums
 * straight to a Litho container builder by converting them to Yoga values. Each returns the
 * builder, so calls chain. The when expressions cover every enum constant with no else branch, so
 * a constant added to the model fails to compile here until it is mapped.
 */
package com.oblera.publishing.flexboxer.litho.extensions

import com.facebook.litho.Component
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaJustify
import com.facebook.yoga.YogaWrap
import com.oblera.publishing.flexboxer.litho.R
import com.oblera.publishing.iris.model.flexbox.Align
import com.oblera.publishing.iris.model.flexbox.FlexWrap
import com.oblera.publishing.iris.model.flexbox.Justify

/**
 * The inner call takes a YogaJustify, so it reaches the builder's own method rather than this
 * extension.
 */
fun Component.ContainerBuilder<*>.justifyContent(justify: Justify): Component.ContainerBuilder<*> = when (justify) {
    Justify.FLEX_START -> justifyContent(YogaJustify.FLEX_START)
    Justify.FLEX_END -> justifyContent(YogaJustify.FLEX_END)
    Justify.CENTER -> justifyContent(YogaJustify.CENTER)
    Justify.SPACE_BETWEEN -> justifyContent(YogaJustify.SPACE_BETWEEN)
    Justify.SPACE_AROUND -> justifyContent(YogaJustify.SPACE_AROUND)
    Justify.SPACE_EVENLY -> justifyContent(YogaJustify.SPACE_EVENLY)
}

fun Component.ContainerBuilder<*>.alignContent(align: Align): Component.ContainerBuilder<*> =
    alignContent(align.toYoga())

fun Component.ContainerBuilder<*>.alignItems(align: Align): Component.ContainerBuilder<*> = alignItems(align.toYoga())

fun Component.ContainerBuilder<*>.alignSelf(align: Align): Component.ContainerBuilder<*> = alignSelf(align.toYoga())

fun Component.ContainerBuilder<*>.addRippleEffect(): Component.ContainerBuilder<*> = foregroundRes(R.drawable.ripple)

fun Component.ContainerBuilder<*>.wrap(wrap: FlexWrap): Component.ContainerBuilder<*> = wrap(
    when (wrap) {
        FlexWrap.NO_WRAP -> YogaWrap.NO_WRAP
        FlexWrap.WRAP -> YogaWrap.WRAP
        FlexWrap.WRAP_REVERSE -> YogaWrap.WRAP_REVERSE
    }
)

/**
 * Shared by alignContent, alignItems and alignSelf.
 */
private fun Align.toYoga() = when (this) {
    Align.AUTO -> YogaAlign.AUTO
    Align.FLEX_START -> YogaAlign.FLEX_START
    Align.FLEX_END -> YogaAlign.FLEX_END
    Align.CENTER -> YogaAlign.CENTER
    Align.STRETCH -> YogaAlign.STRETCH
    Align.BASELINE -> YogaAlign.BASELINE
}
