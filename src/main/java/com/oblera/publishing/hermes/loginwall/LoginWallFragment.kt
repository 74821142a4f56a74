package com.oblera.publishing.hermes.loginwall

import com.oblera.publishing.hermes.loginwall.model.LoginWallArea

/** A screen behind the login wall: [LoginWallHandler] shows the wall while the user is logged out. */
interface LoginWallFragment {
    val area: LoginWallArea
}
