/*
 * Shows an article's comments in a list fed by a generic adapter and drives them through the
 * presenter. The fragment asks for pages of comments, posts and votes, and the presenter answers
 * with CommentsState values that render draws. onViewCreated attaches the view, renders the
 * current state and fetches the first page. onDestroyView drops the binding and the adapter, so
 * render and updatePostButton do nothing until a new view exists.
 */
package com.oblera.publishing.hermes.feature.comments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.oblera.publishing.adapter.GenericAdapter
import com.oblera.publishing.article.listener.LoginClickListener
import com.oblera.publishing.article.model.CharSequenceParcelable
import com.oblera.publishing.hermes.core.comments.model.CommentsOrder
import com.oblera.publishing.hermes.di.android.adapter.GenericAdapterFactory
import com.oblera.publishing.hermes.feature.R
import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentItem
import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentsMessage
import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentsState
import com.oblera.publishing.hermes.feature.comments.viewmodel.isPostCommentButtonEnabled
import com.oblera.publishing.hermes.feature.databinding.FragmentCommentsBinding
import com.oblera.publishing.hermes.mvp.BaseViewFragment
import com.oblera.publishing.hermes.presentation.data.model.DataState
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * An article's comments (the arguments' article, publication and newsroom, as the article's
 * comment button opens it): [CommentsContract.Presenter] lists them in the chosen order with their
 * votes, and a signed-in reader posts and votes; others get the login button.
 */
class CommentsFragment :
    BaseViewFragment<CommentsState, CommentsContract.Presenter>(R.layout.fragment_comments),
    CommentsContract.View,
    CommentItemResolver.Listener {

    /**
     * Filled by AndroidSupportInjection in onAttach, before any view exists.
     */
    @Inject
    lateinit var genericAdapterFactory: GenericAdapterFactory

    @Inject
    lateinit var loginClickListener: LoginClickListener

    /**
     * Read from the arguments on every access; a missing key gives an empty id rather than null.
     */
    private val articleId: String get() = requireArguments().getString(ARG_ARTICLE_ID).orEmpty()

    private val publicationId: String get() = requireArguments().getString(ARG_PUBLICATION_ID).orEmpty()

    /** The newsroom whose comments the screen shows. */
    val newsroom: String get() = requireArguments().getString(ARG_NEWSROOM).orEmpty()

    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private var binding: FragmentCommentsBinding? = null

    private var itemsAdapter: GenericAdapter? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are set before the base
        // class sees the fragment.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps a local non-null copy for the listeners below, and also stores it in the field
        // that render reads.
        val binding = FragmentCommentsBinding.bind(view).also { binding = it }
        itemsAdapter = genericAdapterFactory.createAdapter()
        binding.recyclerView.adapter = itemsAdapter
        // The info text comes as a CharSequenceParcelable argument; when it is absent, the text is
        // set to null.
        binding.infoText.text = BundleCompat.getParcelable(requireArguments(), ARG_INFO_TEXT, CharSequenceParcelable::class.java)?.value
        // Pull to refresh reloads from offset 0 in the current order and forces a refresh.
        binding.swipeToRefresh.setOnRefreshListener { fetch(0, viewState.selectedOrder, forceRefresh = true) }
        // The next page's offset counts only top-level comments. For example, with 20 comments of
        // which 5 are replies, the next request starts at 15.
        binding.loadMoreButton.setOnClickListener { fetch(viewState.commentList.count { !it.isReply }, viewState.selectedOrder) }
        binding.loginButton.setOnClickListener { loginClickListener.onClick() }
        binding.addCommentButton.setOnClickListener {
            // Posts the text exactly as typed; the button's enabled state is what keeps blank text
            // and a second concurrent post out.
            presenter.postComment(articleId, publicationId, binding.text.text.toString())
        }
        // Re-checks the post button after every edit, passing whether the current data state is in
        // progress.
        binding.text.doAfterTextChanged { updatePostButton(viewState.dataState is DataState.Progress) }
        // Each order button fetches from offset 0 in its own order.
        ORDER_BUTTONS.forEach { (order, buttonId) ->
            binding.root.findViewById<RadioButton>(buttonId).setOnClickListener { fetch(0, order) }
        }
        // The view is attached before the first render and fetch, so the presenter has a view when
        // its answers arrive.
        presenter.attachView(this)
        // Draws the current state before the fetch returns.
        render(viewState)
        fetch(0, viewState.selectedOrder)
    }

    override fun onDestroyView() {
        // The adapter is taken off the recycler before the binding is dropped.
        binding?.recyclerView?.adapter = null
        binding = null
        itemsAdapter = null
        super.onDestroyView()
    }

    override fun getTitle(): String = getString(R.string.comments_title)

    private fun fetch(offset: Int, order: CommentsOrder, forceRefresh: Boolean = false) =
        presenter.fetchComments(articleId, publicationId, offset, order, forceRefresh)

    /**
     * By default the screen offers exactly the orders that have buttons, in ORDER_BUTTONS'
     * insertion order.
     */
    override fun initDefaultState(): CommentsState = CommentsState(orderList = ORDER_BUTTONS.keys.toList())

    override fun render(newState: CommentsState) {
        val binding = binding ?: return
        // Every new state stops the refresh spinner, whatever its data state.
        binding.swipeToRefresh.isRefreshing = false
        // A successful user state counts as signed in: the post group shows and the login button
        // hides; otherwise it is the other way round.
        val signedIn = newState.userState is DataState.Success
        binding.postGroup.visibility = if (signedIn) View.VISIBLE else View.GONE
        binding.loginButton.visibility = if (signedIn) View.GONE else View.VISIBLE
        // Compares newState with viewState, so the text is cleared only if viewState still holds a
        // non-Success state when render runs.
        if (newState.dataState is DataState.Success && viewState.dataState !is DataState.Success) binding.text.text.clear()
        updatePostButton(newState.dataState is DataState.Progress)
        ORDER_BUTTONS.forEach { (order, buttonId) ->
            binding.root.findViewById<RadioButton>(buttonId).apply {
                // Buttons whose order the state does not list are hidden; the checked button is
                // the one matching selectedOrder.
                visibility = if (order in newState.orderList) View.VISIBLE else View.GONE
                isChecked = order == newState.selectedOrder
            }
        }
        // These four sort buttons have no entry in ORDER_BUTTONS and are hidden on every render.
        listOf(binding.sortMostDownvoted, binding.sortOldest, binding.sortBest, binding.sortRate).forEach { it.visibility = View.GONE }
        // An empty list shows the empty view and hides load-more; load-more shows whenever there
        // is at least one comment.
        binding.emptyView.visibility = if (newState.commentList.isEmpty()) View.VISIBLE else View.GONE
        binding.loadMoreButton.visibility = if (newState.commentList.isEmpty()) View.GONE else View.VISIBLE
        itemsAdapter?.submitList(newState.commentList)
        newState.showMessage.consumeEvent { message ->
            Toast.makeText(requireContext(), messageText(message), Toast.LENGTH_SHORT).show()
        }
    }

    /** The post button takes a comment only while none is posting and its text is not blank. */
    private fun updatePostButton(posting: Boolean) {
        // isPostCommentButtonEnabled is called in a coroutine on the view's lifecycle scope, which
        // ends with the view; the binding is captured before the launch.
        val binding = binding ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            binding.addCommentButton.isEnabled = isPostCommentButtonEnabled(posting, binding.text.text.toString())
        }
    }

    /**
     * Delete, edit and report failures share one generic text. VotesLeft fills its string with the
     * count of votes left and the vote type.
     */
    private fun messageText(message: CommentsMessage): String = when (message) {
        CommentsMessage.FetchFailed -> getString(R.string.comments_fetch_failed)
        CommentsMessage.PostFailed -> getString(R.string.comments_post_failed)
        CommentsMessage.VoteFailed -> getString(R.string.comments_vote_failed)
        CommentsMessage.ReportSuccessful -> getString(R.string.comments_report_done)
        CommentsMessage.DeleteFailed, CommentsMessage.EditFailed, CommentsMessage.ReportFailed -> getString(R.string.comments_failed)
        is CommentsMessage.VotesLeft -> getString(R.string.comments_votes_left, message.votesLeft, message.votesType)
    }

    /**
     * Tapping an upvoted comment removes the upvote instead of voting again; the flag is the one
     * the item was bound with.
     */
    override fun onUpvoteClick(comment: CommentItem) =
        if (comment.voted) {
            presenter.deleteUpvoteComment(articleId, publicationId, comment.id)
        } else {
            presenter.upvoteComment(articleId, publicationId, comment.id)
        }

    /**
     * Works the same way as upvotes: a comment already downvoted has its downvote removed.
     */
    override fun onDownvoteClick(comment: CommentItem) =
        if (comment.downvoted) {
            presenter.deleteDownvoteComment(articleId, publicationId, comment.id)
        } else {
            presenter.downvoteComment(articleId, publicationId, comment.id)
        }

    private companion object {
        /**
         * Argument keys: whatever opens this fragment must put its values under these names.
         */
        const val ARG_ARTICLE_ID = "articleId"
        const val ARG_PUBLICATION_ID = "publicationId"
        const val ARG_NEWSROOM = "newsroom"
        const val ARG_INFO_TEXT = "infoText"

        /** Each order the comments come in, by its button. */
        val ORDER_BUTTONS = linkedMapOf(
            CommentsOrder.Popular to R.id.sortPopular,
            CommentsOrder.Latest to R.id.sortLatest,
            CommentsOrder.MostUpvoted to R.id.sortMostUpvoted,
        )
    }
}
