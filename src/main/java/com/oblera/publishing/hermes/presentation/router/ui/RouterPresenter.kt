/*
 * A router presenter that adds nothing to the base presenter. It only passes the scheduler
 * provider up and fixes the view and state types to the router contract.
 */
package com.oblera.publishing.hermes.presentation.router.ui

import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.presentation.mvp.BasePresenter
import com.oblera.publishing.hermes.presentation.router.ui.model.RouterState

class RouterPresenter(
    schedulerProvider: SchedulerProvider
) : BasePresenter<RouterContract.View, RouterState>(schedulerProvider), RouterContract.Presenter
