/*
 * A single shared ScreenLogic whose bind and unbind do nothing.
 */
package com.oblera.publishing.hermes.new_ui.logic

import com.oblera.publishing.hermes.logic.ScreenLogic

object EmptyLogic : ScreenLogic {
    override fun bind() {
    }

    override fun unbind() {
    }
}
