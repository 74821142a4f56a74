/*
 * Binds the router view and presenter to the base MVP contract types, both typed on router state;
 * neither adds members of its own.
 */
package com.oblera.publishing.hermes.presentation.router.ui

import com.oblera.publishing.hermes.presentation.mvp.BaseContract
import com.oblera.publishing.hermes.presentation.mvp.BaseView
import com.oblera.publishing.hermes.presentation.router.ui.model.RouterState

interface RouterContract {
    interface View : BaseView<RouterState>
    interface Presenter : BaseContract.Presenter<View, RouterState>
}
