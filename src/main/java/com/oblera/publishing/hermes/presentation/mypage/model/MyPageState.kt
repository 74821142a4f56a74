/*
 * Holds the my-page view state: one string data state, which starts at its default.
 */
package com.oblera.publishing.hermes.presentation.mypage.model

import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.mvp.ViewState

data class MyPageState(
    val dataState: DataState<String> = DataState.Default()
) : ViewState
