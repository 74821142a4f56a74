package com.oblera.publishing.hermes.settings.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.core.settings.ListItem
import com.oblera.publishing.hermes.core.settings.PreferenceCategory
import com.oblera.publishing.hermes.core.settings.PreferenceItem
import com.oblera.publishing.hermes.settings.R
import com.oblera.publishing.hermes.settings.account.state.AccountInfoState
import com.oblera.publishing.hermes.settings.app.compose.AccountComposable
import com.oblera.publishing.hermes.settings.app.compose.PreferenceCategoryHeaderComposable
import com.oblera.publishing.hermes.settings.app.compose.PreferenceDefaultComposable
import com.oblera.publishing.hermes.settings.app.compose.PreferenceListComposable
import com.oblera.publishing.hermes.settings.app.compose.PreferenceSwitchComposable
import com.oblera.publishing.hermes.settings.app.compose.SettingsFooterComposable
import com.oblera.publishing.hermes.settings.theme.SettingsTheme
import com.oblera.publishing.hermes.settings.theme.SettingsThemeComposable
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors
import com.oblera.publishing.hermes.ui.common.extensions.ScrollToTopEffectComposable

@Composable
internal fun SettingsScreen(
    state: AccountInfoState,
    scrollToTop: Boolean,
    onScrollToTop: () -> Unit,
    list: List<PreferenceCategory>,
    version: String,
    buildNumber: Long,
    onDefaultClick: (PreferenceItem.Default) -> Unit,
    onSwitchChange: (PreferenceItem.Switch) -> Unit,
    onListClick: (PreferenceItem.PreferenceList) -> Unit,
    onAccountClick: () -> Unit,
    onAccountAction: () -> Unit,
) {
    // Remembered so the scroll position survives recomposition when state or list change.
    val listState = rememberLazyListState()
    // The same listState is passed to the LazyColumn below, so the scroll-to-top effect moves this
    // list. onScrollToTop is handed to the effect unchanged.
    ScrollToTopEffectComposable(scrollToTop, listState, onScrollToTop)

    LazyColumn(
        state = listState,
        modifier =
            Modifier
                .background(SettingsTheme.colors.backgroundColor)
                .fillMaxSize(),
    ) {
        // The account block is item 0, the first thing seen at the top of the list.
        item {
            AccountComposable(
                accountInfoState = state,
                onAccountClick = onAccountClick,
                onAccountAction = onAccountAction,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 24.dp,
                            bottom = 17.dp,
                        ),
            )
        }
        // A 2dp divider separates the account block from the categories. Category dividers use the
        // default thickness.
        item {
            HorizontalDivider(
                thickness = 2.dp,
                color = SettingsTheme.colors.separatorColor,
            )
        }

        // Each category is one lazy item, so its header, all of its preferences and its closing
        // divider compose and scroll as a single block. A long category is not split into lazy
        // rows.
        list.forEach { category ->
            item {
                // Only the header depends on isContentEmpty. The preferences loop and the closing
                // divider below still run, so an empty-content category still draws its divider.
                if (!category.isContentEmpty) {
                    PreferenceCategoryHeaderComposable(
                        category,
                        Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(horizontal = 16.dp),
                    )
                }

                category.preferences.forEach { preference ->
                    when (preference) {
                        is PreferenceItem.Default -> {
                            // All three preference types share the same modifier: full width, 16dp
                            // horizontal padding to match the header, and a minimum rather than
                            // fixed height so long text can make the row taller.
                            PreferenceDefaultComposable(
                                preference,
                                onDefaultClick,
                                Modifier
                                    .fillMaxWidth()
                                    .heightIn(min = dimensionResource(R.dimen.preference_min_height))
                                    .padding(horizontal = 16.dp),
                            )
                        }
                        is PreferenceItem.Switch -> {
                            PreferenceSwitchComposable(
                                preference,
                                onSwitchChange,
                                Modifier
                                    .fillMaxWidth()
                                    .heightIn(min = dimensionResource(R.dimen.preference_min_height))
                                    .padding(horizontal = 16.dp),
                            )
                        }
                        is PreferenceItem.PreferenceList -> {
                            PreferenceListComposable(
                                preference,
                                onListClick,
                                Modifier
                                    .fillMaxWidth()
                                    .heightIn(min = dimensionResource(R.dimen.preference_min_height))
                                    .padding(horizontal = 16.dp),
                            )
                        }
                    }
                }
                // Every category ends with a divider, the last one included, just above the
                // footer.
                HorizontalDivider(color = SettingsTheme.colors.separatorColor)
            }
        }

        item {
            // The footer uses fragmentBackgroundColor instead of the list's backgroundColor. The
            // background is applied before padding, so the 24dp padding is tinted too.
            SettingsFooterComposable(
                version = version,
                buildNumber = buildNumber,
                modifier =
                    Modifier
                        .background(color = SettingsTheme.colors.fragmentBackgroundColor)
                        .fillMaxWidth()
                        .padding(
                            all = 24.dp,
                        ),
            )
        }
    }
}

@Composable
private fun SettingsScreenPreview(
    @PreviewParameter(AccountInfoStatePreviewParameterProvider::class) state: AccountInfoState,
) {
    // The sample covers a category with a title and no icon, one with an icon, and one with a null
    // title, along with one item of each preference type.
    val list =
        listOf(
            PreferenceCategory(
                "Title 1",
                preferences =
                    listOf(
                        PreferenceItem.Default(
                            title = "Default title",
                            description = "Default description",
                            icon = R.drawable.logo_oblera_large_media,
                            onClick = {},
                        ),
                    ),
            ),
            PreferenceCategory(
                title = "Title 2",
                iconRes = R.drawable.logo_oblera_large_media,
                preferences =
                    listOf(
                        PreferenceItem.Switch(
                            title = "Switch title",
                            description = "Switch description",
                            key = "Key",
                            defaultValue = false,
                            onChecked = {},
                        ),
                    ),
            ),
            PreferenceCategory(
                title = null,
                preferences =
                    listOf(
                        PreferenceItem.PreferenceList(
                            title = "PreferenceList title",
                            description = "Switch description",
                            items =
                                listOf(
                                    ListItem(1, "ListItem title 1"),
                                    ListItem(2, "ListItem title 2"),
                                ),
                            selected = 1,
                            onSelected = {},
                            onClick = {},
                        ),
                    ),
            ),
        )

    // SettingsScreen reads SettingsTheme.colors, so the preview must wrap it in
    // SettingsThemeComposable to supply those colors.
    SettingsThemeComposable(BaseMaterial3ThemeColors.previewDefault()) {
        SettingsScreen(
            state = state,
            scrollToTop = false,
            onScrollToTop = {},
            list = list,
            version = "A163.1",
            buildNumber = 91374683L,
            onDefaultClick = {},
            onSwitchChange = {},
            onListClick = {},
            onAccountClick = {},
            onAccountAction = {},
        )
    }
}
