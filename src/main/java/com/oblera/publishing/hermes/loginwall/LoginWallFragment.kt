package com.oblera.publishing.hermes.loginwall

import com.oblera.publishing.hermes.loginwall.model.LoginWallArea

/** A screen that may stand behind a login wall; [area] names it to the [LoginWall]. */
interface LoginWallFragment {
    val area: LoginWallArea
}
