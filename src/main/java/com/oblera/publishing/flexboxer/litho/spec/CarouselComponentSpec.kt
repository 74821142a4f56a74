package com.oblera.publishing.flexboxer.litho.spec

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.HorizontalScroll
import com.oblera.publishing.flexboxer.litho.VariableValueResolver
import com.oblera.publishing.flexboxer.litho.extensions.padding
import com.oblera.publishing.iris.model.flexbox.Distances

/**
 * A bundle's items side by side in a horizontal scroll; the bundle's padding goes inside the scrolled row, so
 * the first and last items keep it while the rest scroll under the edges.
 */
@LayoutSpec
object CarouselComponentSpec {

    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop components: List<Component.Builder<*>>,
        @Prop(optional = true) paddingDistances: Distances?,
        @Prop variableValueResolver: VariableValueResolver,
    ): Component {
        val row = Row.create(c).apply { components.forEach { child(it) } }
        row.padding(paddingDistances, variableValueResolver)
        return HorizontalScroll.create(c)
            .scrollbarEnabled(false)
            .contentProps(row)
            .build()
    }
}
