/*
 * Builds a Litho row or column for a standard box from its flexbox layout, then builds each child
 * through the flexboxer and adds it in order. preModifyInput sets overflow to VISIBLE when the
 * layout leaves it unset, unlike the image boxer's HIDDEN default. Only the layout properties that
 * are set are applied to the container, and a ripple is added when the box has a tap action.
 */
package com.oblera.publishing.flexboxer.litho.boxer

import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.oblera.publishing.flexboxer.litho.FlexboxerLitho
import com.oblera.publishing.flexboxer.litho.extensions.addRippleEffect
import com.oblera.publishing.flexboxer.litho.extensions.alignContent
import com.oblera.publishing.flexboxer.litho.extensions.alignItems
import com.oblera.publishing.flexboxer.litho.extensions.alignSelf
import com.oblera.publishing.flexboxer.litho.extensions.justifyContent
import com.oblera.publishing.flexboxer.litho.extensions.wrap
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.iris.model.flexbox.FlexDirection
import com.oblera.publishing.iris.model.flexbox.Overflow
import com.oblera.publishing.iris.model.flexbox.StandardBox
import com.oblera.publishing.iris.model.flexbox.TapAction

internal object StandardBoxer : Boxer<StandardBox> {

    override fun preModifyInput(input: StandardBox): StandardBox {
        return if (input.layout.overflow == null) {
            input.copy(layout = input.layout.copy(overflow = Overflow.VISIBLE))
        } else {
            // An explicit overflow is kept by deferring to the Boxer default.
            super.preModifyInput(input)
        }
    }
    override fun repack(
        flexboxer: FlexboxerLitho,
        componentContext: ComponentContext,
        input: StandardBox,
        ignoreUnknown: Boolean,
        isNightMode: Boolean,
        metadata: Map<String, Any?>,
        onClick: (Box, TapAction, String?) -> Unit,
    ): Component.Builder<*> {
        val container: Component.ContainerBuilder<*> = when (input.layout.flexDirection) {
            FlexDirection.ROW -> Row.create(componentContext)
            FlexDirection.COLUMN -> Column.create(componentContext)
            // The reverse directions reuse the same container type with reverse(true), which flips
            // the child order along the main axis.
            FlexDirection.ROW_REVERSE -> Row.create(componentContext).apply { reverse(true) }
            FlexDirection.COLUMN_REVERSE -> Column.create(componentContext).apply { reverse(true) }
        }

        // Null properties are skipped, which leaves the container's own defaults in place.
        input.layout.flexWrap?.also { container.wrap(it) }
        input.layout.justifyContent?.also { container.justifyContent(it) }
        input.layout.alignContent?.also { container.alignContent(it) }
        input.layout.alignItems?.also { container.alignItems(it) }
        input.layout.alignSelf?.also { container.alignSelf(it) }

        input.tapAction?.also {
            // Only the ripple is added here; this method attaches no click handler.
            container.addRippleEffect()
        }

        // Children are processed recursively with the same flags, metadata and callback, so nested
        // boxes follow the same night mode.
        input.children.forEach { container.child(flexboxer.internalProcess(it, ignoreUnknown, isNightMode, metadata, onClick)) }
        return container
    }
}
