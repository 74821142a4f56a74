/*
 * Displays the list of open-source libraries the app uses, inside a Compose view styled with the
 * settings theme, and gives the host a toolbar with a fixed title. Dagger fills the theme colors
 * and the optional theme config in onCreate, before onCreateView reads them to build the content.
 * The library data comes from a raw resource and is passed to a Material 3 container that fills
 * the whole view.
 */
package com.oblera.publishing.hermes.settings.libraries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.mikepenz.aboutlibraries.ui.compose.m3.LibrariesContainer
import com.mikepenz.aboutlibraries.ui.compose.android.rememberLibraries
import com.oblera.publishing.hermes.settings.R
import com.oblera.publishing.hermes.settings.theme.SettingsThemeComposable
import com.oblera.publishing.hermes.settings.theme.SettingsThemeConfig
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors
import com.oblera.publishing.hermes.toolbar.ToolbarHost
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState
import dagger.android.support.AndroidSupportInjection
import java.util.Optional
import javax.inject.Inject
import kotlin.jvm.optionals.getOrNull
import kotlinx.coroutines.flow.MutableStateFlow

class LibrariesFragment : Fragment(), ToolbarHost {

    @Inject lateinit var baseMaterialThemeColors: BaseMaterial3ThemeColors
    /**
     * When this Optional is empty, getOrNull hands null to SettingsThemeComposable as its theme
     * config.
     */
    @Inject lateinit var settingsThemeConfig: Optional<SettingsThemeConfig>

    /**
     * The lazy delegate defers getString until the host first reads the state. Fragment.getString
     * needs an attached context, so an earlier read would throw.
     */
    override val screenToolbarState by lazy {
        MutableStateFlow(
            ToolbarScreenState.Simple(title = getString(R.string.libraries_page)),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so both lateinit fields are set before any later
        // lifecycle step. onCreateView would otherwise fail on an uninitialized property.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                // rememberLibraries loads the library metadata from the raw resource and keeps it
                // across recompositions.
                val state = rememberLibraries(R.raw.aboutlibraries)
                SettingsThemeComposable(
                    baseMaterialThemeColors = baseMaterialThemeColors,
                    themeConfig = settingsThemeConfig.getOrNull(),
                ) {
                    LibrariesContainer(
                        state.value,
                        Modifier.fillMaxSize(),
                    )
                }
            }
        }
}
