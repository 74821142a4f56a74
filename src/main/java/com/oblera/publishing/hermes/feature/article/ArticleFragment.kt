/*
 * Shows one article. The fragment reads its arguments and asks the presenter to fetch, then draws
 * each ArticleState by toggling the progress, error and content views and submitting the article's
 * items to a themed adapter. The toolbar menu is rebuilt from the bookmark flag and the comment
 * count, and its clicks go to the presenter, to sharing or to navigation. View references live
 * only between onViewCreated and onDestroyView, and render returns early outside that window.
 */
package com.oblera.publishing.hermes.feature.article

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController

import com.oblera.publishing.adapter.GenericAdapter
import com.oblera.publishing.article.model.CharSequenceParcelable
import com.oblera.publishing.article.ArticleComponentItemResolver
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.di.android.article.adapter.ArticleGenericAdapterFactory
import com.oblera.publishing.hermes.feature.databinding.FragmentArticleBinding
import com.oblera.publishing.hermes.feature.article.presenter.model.ArticleState
import com.oblera.publishing.hermes.mvp.BaseViewFragment
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem
import com.oblera.publishing.hermes.toolbar.ToolbarStateEvent
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.tracking.model.ShareContext
import com.oblera.publishing.hermes.util.ShareData
import com.oblera.publishing.hermes.util.shareText

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

/**
 * The native article: [ArticleContract.Presenter] fetches the article of the arguments' id and
 * pushes its states here, which show its components in the article's adapter, its progress or its
 * load error.
 */
class ArticleFragment :
    BaseViewFragment<ArticleState, ArticleContract.Presenter>(R.layout.fragment_article),
    ArticleContract.View {

    @Inject
    lateinit var genericAdapterFactory: ArticleGenericAdapterFactory

    @Inject
    lateinit var componentItemResolver: ArticleComponentItemResolver

    /**
     * Lazy, so the arguments are read on first use; requireArguments throws if the fragment has
     * none.
     */
    private val args: ArticleFragmentArgs by lazy { ArticleFragmentArgs.fromBundle(requireArguments()) }

    /**
     * A missing id becomes the empty string, which fetchArticle and the error view then receive.
     */
    override val articleId: String
        get() = args.articleId.orEmpty()

    /**
     * hide() hands out the subject as a plain Observable, so subscribers cannot push events into
     * it.
     */
    private val viewEventsSubject = PublishSubject.create<ArticleContract.ViewEvent>()

    /** Fullscreen on and off, as the article's media go fullscreen and back. */
    override val viewEvents: Observable<ArticleContract.ViewEvent> = viewEventsSubject.hide()

    /**
     * Set in onViewCreated and cleared in onDestroyView; while it is null, render has no views to
     * touch.
     */
    private var binding: FragmentArticleBinding? = null

    private var itemsAdapter: GenericAdapter? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are set before any later
        // step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentArticleBinding.bind(view).also { binding = it }
        // A new adapter is built for each view, for the theme given in the arguments.
        itemsAdapter = genericAdapterFactory.createAdapter(args.theme)
        binding.recyclerView.adapter = itemsAdapter
        binding.swipeRefreshLayout.setOnRefreshListener { fetchArticle() }
        binding.errorView.setOnRefreshClickListener { fetchArticle() }
        presenter.attachView(this)
        // An article kept from an earlier view is drawn again; otherwise it is fetched.
        if (viewState.dataState is DataState.Success) render(viewState) else fetchArticle()
    }

    override fun onDestroyView() {
        // The recycler is detached from the adapter first, then both fields are dropped, so the
        // fragment keeps no views once its view is gone.
        binding?.recyclerView?.adapter = null
        binding = null
        itemsAdapter = null
        super.onDestroyView()
    }

    /**
     * Used for the first load, for pull-to-refresh and for the error view's retry, always with the
     * same id, url and theme.
     */
    private fun fetchArticle() = presenter.fetchArticle(articleId, args.url, args.theme)

    /**
     * The referrer comes from the "referrer" argument; if it is missing or not a Referrer,
     * Referrer.Uninitialized() is used.
     */
    override fun initDefaultState(): ArticleState =
        ArticleState(referrer = arguments?.getSerializable(ARG_REFERRER) as? Referrer ?: Referrer.Uninitialized())

    override fun render(newState: ArticleState) {
        // States that arrive while there is no view are dropped.
        val binding = binding ?: return
        val dataState = newState.dataState
        // Example: a Progress state during pull-to-refresh leaves the full-screen progress hidden,
        // so only the swipe spinner shows; the next non-Progress state stops that spinner.
        binding.progressLayout.root.visibility = visibleIf(dataState is DataState.Progress && !binding.swipeRefreshLayout.isRefreshing)
        if (dataState !is DataState.Progress) binding.swipeRefreshLayout.isRefreshing = false
        binding.errorView.visibility = visibleIf(dataState is DataState.Error)
        binding.footerErrorView.visibility = visibleIf(dataState is DataState.Error)
        if (dataState is DataState.Error) {
            binding.textViewArticleId.text = articleId
            binding.textViewErrorDetails.text = dataState.throwable.message
        }
        binding.articleDataRoot.visibility = visibleIf(dataState is DataState.Success)
        // The theme is set and the list resubmitted only when the items differ, so a state that
        // changes only the comment count does not rebind the article.
        if (dataState is DataState.Success && itemsAdapter?.currentList != dataState.value.items) {
            componentItemResolver.changeTheme(dataState.value.theme)
            itemsAdapter?.submitList(dataState.value.items)
        }
        // The toolbar's menu follows the bookmark and the comments count.
        if (newState.dataState != viewState.dataState || newState.commentsCount != viewState.commentsCount) {
            // Built from newState rather than through the no-argument getMenuItems, which reads
            // viewState.
            toolbarViewModel.postToolbarEvent(ToolbarStateEvent.MenuItemsChanged(getMenuItems(newState)))
        }
    }

    override fun getMenuItems(): List<ToolbarMenuItem> = getMenuItems(viewState)

    /**
     * commentsCount is null, and bookmarked is false, until their states are Success.
     */
    private fun getMenuItems(state: ArticleState): List<ToolbarMenuItem> =
        menuComposer.compose(
            MenuComposer.Source.Article(
                commentsCount = (state.commentsCount as? DataState.Success)?.value,
                bookmarked = (state.dataState as? DataState.Success)?.value?.isBookmarked == true,
            )
        )

    override fun handleMenuClickEvent(id: Int) {
        // Clicks are ignored until the article has loaded.
        val details = (viewState.dataState as? DataState.Success)?.value ?: return
        when (id) {
            R.id.menu_bookmark -> if (details.isBookmarked) presenter.removeBookmark() else presenter.insertBookmark()
            R.id.menu_share -> shareText(ShareData.Url(details.url), ShareContext.Article(details.id))
            // The presenter counts the comments with the publication as the newsroom; the list does the same,
            // under the info text that the article's comment button gives.
            R.id.menu_comments -> findNavController().navigate(
                ArticleFragmentDirections.actionArticleToComments(
                    details.id, details.publicationId, details.publicationId,
                    CharSequenceParcelable(getText(R.string.comments_info)),
                )
            )
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden views take no layout space.
     */
    private fun visibleIf(visible: Boolean) = if (visible) View.VISIBLE else View.GONE

    private companion object {
        const val ARG_REFERRER = "referrer"
    }
}
