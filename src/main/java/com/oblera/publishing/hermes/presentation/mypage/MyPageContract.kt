/*
 * Ties the MVP base types to MyPageState for the my-page screen and adds a URL-loading request to
 * its presenter.
 */
package com.oblera.publishing.hermes.presentation.mypage

import com.oblera.publishing.hermes.presentation.mvp.BaseContract
import com.oblera.publishing.hermes.presentation.mvp.BaseView
import com.oblera.publishing.hermes.presentation.mypage.model.MyPageState

interface MyPageContract {
    interface View : BaseView<MyPageState>
    interface Presenter : BaseContract.Presenter<View, MyPageState> {
        fun loadMyPage(url: String)
    }
}
