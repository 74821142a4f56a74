/*
 * Shows the user's My Page in a web view, driven by an MVP presenter. Injection happens on attach;
 * once the view exists the presenter is attached, asked for the page from the navigation
 * argument's URL, and reports back through updateState. A successful state's URL is loaded through
 * the authenticator, and disposables handed in are cleared with the view.
 */
package com.oblera.publishing.hermes.web

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.auth.WebAuthenticator
import com.oblera.publishing.hermes.databinding.FragmentMyPageBinding
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.mypage.MyPageContract
import com.oblera.publishing.hermes.presentation.mypage.model.MyPageState
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The account's My Page in a web view: the presenter builds the page's URL for the user, and the
 * session's cookies are set for it before it loads.
 */
class MyPageFragment : Fragment(R.layout.fragment_my_page), MyPageContract.View {

    @Inject
    lateinit var presenter: MyPageContract.Presenter

    @Inject
    lateinit var webAuthenticator: WebAuthenticator

    override var viewState = MyPageState()

    private val disposables = CompositeDisposable()
    private var binding: FragmentMyPageBinding? = null

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, so both fields are set ahead of every later callback.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMyPageBinding.bind(view)
        presenter.attachView(this)
        // requireArguments throws IllegalStateException when the fragment was given no arguments.
        presenter.loadMyPage(MyPageFragmentArgs.fromBundle(requireArguments()).url)
    }

    override fun updateState(newState: MyPageState) {
        viewState = newState
        // Any state other than Success is kept in viewState but loads nothing.
        val url = (newState.dataState as? DataState.Success)?.value ?: return
        // viewLifecycleOwner throws when no view exists, so a Success state must arrive between
        // onViewCreated and onDestroyView; the launch is cancelled with the view, and a null
        // binding loads nothing.
        viewLifecycleOwner.lifecycleScope.launch {
            webAuthenticator.withAuthenticatedUrl(url) { binding?.webView?.loadUrl(url) }
        }
    }

    override fun addDisposable(disposable: Disposable) = disposables.add(disposable)

    override fun removeDisposable(disposable: Disposable) = disposables.remove(disposable)

    override fun onDestroyView() {
        presenter.detachView()
        // clear() disposes every tracked disposable but leaves the container usable for a
        // recreated view; nulling binding releases the web view.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }
}
