/*
 * Hosts a Compose screen that lists the user's read history and opens an article when an entry is
 * tapped. Dagger fills the injected fields in onCreate, before the view model, toolbar state or
 * Compose content first reads them. The view model is built from the injected factory and passed
 * both to the composable and to a collector that runs each time the view resumes. The fragment
 * also supplies a fixed toolbar title and reports its login-wall area to the injected handler,
 * which observes its lifecycle.
 */
package com.oblera.publishing.hermes.readhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.oblera.publishing.hermes.loginwall.LoginWallFragment
import com.oblera.publishing.hermes.loginwall.LoginWallHandler
import com.oblera.publishing.hermes.loginwall.model.LoginWallArea
import com.oblera.publishing.hermes.readhistory.ui.ReadHistoryFragmentComposable
import com.oblera.publishing.hermes.readhistory.ui.ReadHistoryThemeConfig
import com.oblera.publishing.hermes.routing.navigation.NavigationClickListener
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors
import com.oblera.publishing.hermes.toolbar.ToolbarHost
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState
import dagger.android.support.AndroidSupportInjection
import java.util.Optional
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.optionals.getOrNull

public class ReadHistoryFragment :
    Fragment(),
    LoginWallFragment,
    ToolbarHost {

    @Inject
    public lateinit var readHistoryViewModelFactory: ReadHistoryViewModelFactory

    @Inject
    public lateinit var readHistoryThemeConfig: Optional<ReadHistoryThemeConfig>

    @Inject
    public lateinit var baseMaterialThemeColors: BaseMaterial3ThemeColors

    @Inject
    public lateinit var navigationClickListener: NavigationClickListener

    @Inject
    public lateinit var loginWallHandler: LoginWallHandler

    /**
     * Created lazily through the injected factory, so its first access must come after injection
     * in onCreate.
     */
    internal val readHistoryViewModel by viewModels<ReadHistoryViewModel> {
        readHistoryViewModelFactory
    }
    /**
     * A fresh random id per fragment instance; it is not saved in the Bundle, so a recreated
     * fragment gets a new one.
     */
    internal val pulseScreenId: String = UUID.randomUUID().toString()

    /**
     * Lazy because getString needs an attached context; the title is resolved on first access.
     */
    override val screenToolbarState: MutableStateFlow<ToolbarScreenState.Simple> by lazy {
        MutableStateFlow(
            ToolbarScreenState.Simple(getString(R.string.read_history)),
        )
    }

    override val area: LoginWallArea
        get() = LoginWallArea.ArticleReadHistory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so every lateinit field is set before the handler is
        // registered below.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(loginWallHandler)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // An absent theme config is passed as null. A tap with articleId 42 navigates to
                // "article:42", titled with the entry's title.
                ReadHistoryFragmentComposable(
                    baseMaterialThemeColors,
                    readHistoryViewModel,
                    readHistoryThemeConfig.getOrNull(),
                    onReadHistoryClick = { readHistory ->
                        navigationClickListener.onClick(requireView(), NavigationData("article:${readHistory.articleId}", readHistory.title))
                    },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on the fragment's scope, but only while the view is resumed
        lifecycleScope.launch {
            // The block is cancelled when the view drops below RESUMED and restarted on each
            // resume, so the collector is called again every time.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                readHistoryViewModel.readHistoryCollector(this@ReadHistoryFragment)
            }
        }
    }

    internal companion object {
        /**
         * Fixed tag shared by all instances of this fragment.
         */
        internal const val TAG = "ReadHistoryFragment"
    }
}
