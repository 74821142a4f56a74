package com.oblera.publishing.flexboxer.litho.boxer

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.oblera.publishing.flexboxer.litho.FlexboxerLitho
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.iris.model.flexbox.TapAction

/**
 * Builds the component of one box type. preModifyInput adjusts the box before it is built, postModifyInput
 * before the common layout is applied to the result.
 */
internal interface Boxer<T : Box> {
    fun preModifyInput(input: T): T = input

    fun repack(
        flexboxer: FlexboxerLitho,
        componentContext: ComponentContext,
        input: T,
        ignoreUnknown: Boolean,
        isNightMode: Boolean,
        metadata: Map<String, Any?>,
        onClick: (Box, TapAction, String?) -> Unit,
    ): Component.Builder<*>

    fun postModifyInput(input: T): T = input
}
