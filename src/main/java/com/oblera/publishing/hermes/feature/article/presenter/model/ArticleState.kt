/*
 * The article screen's view state: a separate load state for the article details, the user and the
 * comment count, plus the referrer and tracking data.
 */
package com.oblera.publishing.hermes.feature.article.presenter.model

import com.oblera.publishing.hermes.auth.UserDetails
import com.oblera.publishing.hermes.core.tracking.model.ArticleEngagementSession
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.mvp.ViewState
import com.oblera.publishing.hermes.tracking.model.Referrer
import java.util.UUID

/**
 * referrer is the only field with no default. pageViewId gets a new random UUID only when a state
 * is constructed without one, so copy() keeps the existing id.
 */
data class ArticleState(
    val dataState: DataState<ArticleDetails> = DataState.Default(),
    val userState: DataState<UserDetails> = DataState.Default(),
    val commentsCount: DataState<Int> = DataState.Default(),
    val referrer: Referrer,
    val pageViewId: String = UUID.randomUUID().toString(),
    val articleEngagementSession: ArticleEngagementSession? = null
) : ViewState
