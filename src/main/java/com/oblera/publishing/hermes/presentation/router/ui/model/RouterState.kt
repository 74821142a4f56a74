/*
 * Router state is an empty view state with no fields.
 */
package com.oblera.publishing.hermes.presentation.router.ui.model

import com.oblera.publishing.hermes.presentation.mvp.ViewState

class RouterState : ViewState
