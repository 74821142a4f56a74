/*
 * Base presenter that holds the attached view and a main-dispatcher coroutine scope that lives
 * from attachView to detachView. Subclasses launch work in viewScope and reach the view through
 * view.
 */
package com.oblera.publishing.hermes.presentation.mvp

import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.logger.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BasePresenter<ViewT: BaseView<ViewStateT>, ViewStateT: ViewState>(
    val schedulerProvider: SchedulerProvider
) : BaseContract.Presenter<ViewT, ViewStateT> {

  companion object {
    private val TAG = BasePresenter::class.java.simpleName
  }

  private var nullableView: ViewT? = null
  /**
   * A new scope is set on each attachView, so calling detachView before any attach throws
   * UninitializedPropertyAccessException.
   */
  lateinit var viewScope: CoroutineScope

  val view: ViewT
    get() = nullableView ?: throw NullPointerException("Presenter not attached to view")

  override fun attachView(view: ViewT) {
    nullableView = view
    viewScope = MainScope()

    // Runs after both the view and the scope are set, so the hook can use either one.
    onViewAttached()
  }

  override fun detachView() {
    viewScope.cancel()
    nullableView = null
  }

  protected open fun onViewAttached() {
    Logger.d(TAG, "Initial state: [${view.viewState}]")
  }
}
