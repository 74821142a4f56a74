/*
 * Maps each named dimension variable to a concrete value. Standard turns SAFE into zero, and both
 * CONTENT and SAFE_CONTENT into the same 16 dp value.
 */
package com.oblera.publishing.flexboxer.litho

import com.oblera.publishing.iris.model.flexbox.Dimension

public interface VariableValueResolver {
    public fun resolve(variable: Dimension.Variable.Name): Dimension.Value

    public object Standard : VariableValueResolver {
        private val content = Dimension.Value(16, Dimension.Unit.DP)

        /**
         * The when has no else branch, so adding a new Name stops this from compiling until it is
         * handled.
         */
        override fun resolve(variable: Dimension.Variable.Name): Dimension.Value =
            when (variable) {
                Dimension.Variable.Name.SAFE -> Dimension.ZERO

                Dimension.Variable.Name.CONTENT -> content

                Dimension.Variable.Name.SAFE_CONTENT -> content
            }
    }
}
