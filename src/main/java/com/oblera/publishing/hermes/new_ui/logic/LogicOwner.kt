/*
 * Gives access to a screen's logic, which getLogic casts to a type the caller chooses.
 */
package com.oblera.publishing.hermes.new_ui.logic

import com.oblera.publishing.hermes.logic.ScreenLogic

interface LogicOwner {
    val screenLogic: ScreenLogic

    /**
     * T is erased, so this cast is unchecked, and a wrong T fails where the result is used.
     */
    fun <T : ScreenLogic> getLogic() = this.screenLogic as? T
}
