/*
 * Presenter that turns a page URL into a privacy-settings URL and sends it to the view as a
 * Success data state. The work runs in a coroutine on viewScope. If an Exception occurs, it logs
 * the error and sends the original URL as Success instead.
 */
package com.oblera.publishing.hermes.presentation.mypage

import com.oblera.publishing.hermes.core.mypage.PrivacySettingsUrlProvider
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.mvp.BasePresenter
import com.oblera.publishing.hermes.presentation.mypage.model.MyPageState
import com.oblera.publishing.logger.Logger

import kotlinx.coroutines.launch

class MyPagePresenter(
    private val myPageUrlProvider: PrivacySettingsUrlProvider,
    schedulerProvider: SchedulerProvider
) : BasePresenter<MyPageContract.View, MyPageState>(schedulerProvider), MyPageContract.Presenter {

    companion object {
        private val TAG = MyPagePresenter::class.java.simpleName
    }

    override fun loadMyPage(url: String) {
        // attachView must be called first: viewScope is lateinit, and view throws once the
        // presenter is detached.
        viewScope.launch {
            try {
                val privacyUrl = myPageUrlProvider.buildPrivacySettingsUrl(url)
                // copy keeps every other field of the current state and replaces only dataState.
                view.updateState(view.viewState.copy(dataState = DataState.Success(privacyUrl)))
            } catch (e: Exception) {
                Logger.e(TAG, "My page URL provider failed for $url", e)
                view.updateState(view.viewState.copy(dataState = DataState.Success(url)))
            }
        }
    }
}
