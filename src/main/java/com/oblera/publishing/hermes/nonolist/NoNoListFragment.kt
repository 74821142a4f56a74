/*
 * Shows the no-no list's error text for the URL passed in the fragment's arguments. Injection runs
 * in onAttach before super, so the repository is set by the time onCreateView reads it. The text
 * comes from whatever list the repository last received from the initializer.
 */
package com.oblera.publishing.hermes.nonolist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.oblera.publishing.hermes.nonolist.config.NoNoListConfigRepository
import com.oblera.publishing.hermes.nonolist.databinding.FragmentNoNoListBinding
import com.oblera.publishing.hermes.nonolist.route.NoNoListRouteResolver
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Shown in place of a link on the no-no list: the text of the list's entry for that link.
 */
class NoNoListFragment : Fragment() {
    @Inject
    lateinit var repository: NoNoListConfigRepository

    @Inject
    lateinit var menuComposer: MenuComposer

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentNoNoListBinding.inflate(inflater, container, false)
        // A missing URL argument becomes an empty string, which is then matched only by patterns
        // that accept the empty string.
        val url = requireArguments().getString(NoNoListRouteResolver.ARG_URL).orEmpty()
        // errorTextFor gives null when no entry matches, leaving the text view blank; a matching
        // entry with no errorText yields an empty string.
        binding.noNoText.text = repository.errorTextFor(url)
        return binding.root
    }
}
