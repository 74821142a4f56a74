package com.oblera.publishing.flexboxer.litho.boxer

import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.oblera.publishing.flexboxer.litho.FlexboxerLitho
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.iris.model.flexbox.DummyBox
import com.oblera.publishing.iris.model.flexbox.TapAction

/**
 * A dummy box is a spacer: an empty container that takes only the size and colours of its layout.
 */
internal class DummyBoxer : Boxer<DummyBox> {
    override fun repack(
        flexboxer: FlexboxerLitho,
        componentContext: ComponentContext,
        input: DummyBox,
        ignoreUnknown: Boolean,
        isNightMode: Boolean,
        metadata: Map<String, Any?>,
        onClick: (Box, TapAction, String?) -> Unit,
    ): Component.Builder<*> = Column.create(componentContext)
}
