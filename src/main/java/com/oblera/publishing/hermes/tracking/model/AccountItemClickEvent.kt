/*
 * Click event carrying an account item's name, with the expected name values as constants.
 */
package com.oblera.publishing.hermes.tracking.model

data class AccountItemClickEvent(val name: String) : Event() {
    companion object {
        const val REGISTER = "register"
        const val LOGIN = "login"
        const val LOGOUT = "logout"
    }
}
