package com.oblera.publishing.hermes.mvp

import androidx.annotation.LayoutRes
import com.oblera.publishing.hermes.fragment.BaseFragment
import com.oblera.publishing.hermes.presentation.mvp.BaseContract
import com.oblera.publishing.hermes.presentation.mvp.BaseView
import com.oblera.publishing.hermes.presentation.mvp.ViewState
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer
import dagger.Lazy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * A screen of the main activity with a presenter: the presenter pushes states through
 * [updateState], which the screen draws in [render]. The screen attaches the presenter once its
 * view exists; the presenter is detached and the view's subscriptions end with the view.
 */
abstract class BaseViewFragment<ViewStateT : ViewState, PresenterT : BaseContract.Presenter<*, *>>(
    @LayoutRes contentLayoutId: Int,
) : BaseFragment(contentLayoutId), BaseView<ViewStateT> {

    @Inject
    lateinit var presenterLazy: Lazy<PresenterT>

    @Inject
    lateinit var menuComposer: MenuComposer

    val presenter: PresenterT get() = presenterLazy.get()

    private val disposables = CompositeDisposable()

    private var currentState: ViewStateT? = null

    /** The state last drawn, the default state until the first one comes. */
    override var viewState: ViewStateT
        get() = currentState ?: initDefaultState().also { currentState = it }
        set(value) {
            currentState = value
        }

    abstract fun initDefaultState(): ViewStateT

    abstract fun render(newState: ViewStateT)

    /** [render] compares [newState] with the state drawn before, which [viewState] holds until then. */
    override fun updateState(newState: ViewStateT) {
        render(newState)
        viewState = newState
    }

    override fun addDisposable(disposable: Disposable): Boolean = disposables.add(disposable)

    override fun removeDisposable(disposable: Disposable): Boolean = disposables.remove(disposable)

    override fun onDestroyView() {
        presenter.detachView()
        disposables.clear()
        super.onDestroyView()
    }
}
