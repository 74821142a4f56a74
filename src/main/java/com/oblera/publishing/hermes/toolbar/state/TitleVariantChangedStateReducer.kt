package com.oblera.publishing.hermes.toolbar.state

import com.oblera.publishing.hermes.toolbar.DefaultToolbarStyleProvider
import com.oblera.publishing.hermes.toolbar.StateReducer
import com.oblera.publishing.hermes.toolbar.TitleVariant
import com.oblera.publishing.hermes.toolbar.TitleVariantType
import com.oblera.publishing.hermes.toolbar.ToolbarStateEvent
import com.oblera.publishing.hermes.toolbar.ToolbarViewState
import com.oblera.publishing.hermes.toolbar.configuration.ToolbarConfigurationProvider
import com.oblera.publishing.hermes.toolbar.configuration.ToolbarStyle

/**
 * Handles title variant change events and reduces them into TitleVariantType.Drawable or TitleVariantType.Text
 */
internal class TitleVariantChangedStateReducer(
    private val defaultToolbarStyleProvider: DefaultToolbarStyleProvider,
    private val toolbarConfigurationProvider: ToolbarConfigurationProvider,
) : StateReducer<ToolbarViewState, ToolbarStateEvent.TitleVariantChanged> {
    /**
     * Reads the provider's styles on every call, so each event is matched against the current
     * style list.
     */
    private fun pageStyles() = toolbarConfigurationProvider.toolbarStyles

    /**
     * Returns a copy of state with only titleVariant replaced. Within each style list the first
     * match in list order wins, so the order of toolbarStyles sets priority.
     */
    override fun reduce(
        state: ToolbarViewState,
        event: ToolbarStateEvent.TitleVariantChanged,
    ): ToolbarViewState {
        // Display title/logo depending on which 'toolbarConfiguration' that has been set and the title variant
        // that is currently represented on the screen.
        if (!toolbarConfigurationProvider.toolbarConfiguration.usesRemoteToolbarStyle) {
            // LOCAL STYLING
            // Use the Collection name as title text when it is present, otherwise the default logo.
            val titleVariant =
                if (event.titleVariant is TitleVariant.Collection && event.titleVariant.name.isNotEmpty()) {
                    // Local styling never consults remote styles. An empty Collection name, or any
                    // other variant, shows the default logo.
                    TitleVariantType.Text(title = event.titleVariant.name)
                } else {
                    TitleVariantType.Drawable(defaultToolbarStyleProvider.defaultLogo())
                }

            return state.copy(titleVariant = titleVariant)
        } else {
            // REMOTE STYLING
            return when (event.titleVariant) {
                is TitleVariant.WebFront -> {
                    val theme = event.titleVariant.theme

                    // If theme is null or no matching style is found, fall back to the default logo.
                    val titleVariant =
                        theme?.let { pageStyles().filterIsInstance<ToolbarStyle.WebTheme>().find { it.theme == theme } }
                            ?.let {
                                // A matching WebTheme style without a logo gets the plain default
                                // logo. Only a null theme or no match asks for the front page's logo.
                                TitleVariantType.Drawable(
                                    drawableRes = it.logo ?: defaultToolbarStyleProvider.defaultLogo(),
                                )
                            } ?: TitleVariantType.Drawable(
                            defaultToolbarStyleProvider.defaultLogo(isFrontPage = event.titleVariant is TitleVariant.WebFront),
                        )
                    state.copy(titleVariant = titleVariant)
                }

                is TitleVariant.Article -> {
                    // Collect a list of all possible ToolbarStyles configured for articles.
                    val articleStyles =
                        pageStyles().filterIsInstance<ToolbarStyle.Article>()

                    // Prefer a style matching theme and restriction, then one matching only the
                    // restriction, and fall back to the DefaultToolbarStyleProvider logo Drawable.
                    val titleVariant =
                        articleStyles.find {
                            // A null or blank event restriction becomes null here, so it only
                            // matches styles without a restriction. The fallback below compares
                            // the raw value, so "" only matches "".
                            it.theme == event.titleVariant.theme &&
                                (
                                    event.titleVariant.restriction
                                        .takeIf { !it.isNullOrBlank() }
                                ) == it.restriction
                        }?.logo
                            ?: articleStyles
                                .find { it.restriction == event.titleVariant.restriction }
                                ?.logo
                            ?: defaultToolbarStyleProvider.defaultLogo()
                    state.copy(titleVariant = TitleVariantType.Drawable(titleVariant))
                }

                is TitleVariant.Collection -> {
                    // These are the possible objects that may contain a collection title variant.
                    val possibleTitleVariantObjects = pageStyles().filterIsInstance<ToolbarStyle.Collection>()

                    val collection =
                        possibleTitleVariantObjects.find { event.titleVariant.id == it.collectionId }
                    val foundLogo = collection?.logo

                    val result =
                        when {
                            // A logo on the style with the matching collectionId wins. A found
                            // style without a logo shows the name before any theme-based lookup.
                            foundLogo != null -> TitleVariantType.Drawable(foundLogo)

                            // Use the collection name, but only if no logo was found for that collection.
                            collection != null && event.titleVariant.name.isNotEmpty() -> TitleVariantType.Text(event.titleVariant.name)
                            // Try finding Collection theme mapped to local Collection Drawable
                            event.titleVariant.theme != null && possibleTitleVariantObjects.isNotEmpty() &&
                                possibleTitleVariantObjects.firstOrNull { it.theme == event.titleVariant.theme }?.logo != null ->
                                TitleVariantType.Drawable(
                                    possibleTitleVariantObjects.first { it.theme == event.titleVariant.theme }.logo!!,
                                )
                            // As last resort, use the collection name
                            event.titleVariant.name.isNotEmpty() -> TitleVariantType.Text(event.titleVariant.name)
                            // ...and then finally fallback to default logo
                            else -> TitleVariantType.Drawable(defaultToolbarStyleProvider.defaultLogo())
                        }
                    state.copy(titleVariant = result)
                }

                is TitleVariant.Web -> {
                    val url = event.titleVariant.url

                    val remoteWebUrlStyles = pageStyles().filterIsInstance<ToolbarStyle.WebUrl>()
                    // Find a WebUrl style matching the restriction and the URL.
                    var webUrlStyle =
                        remoteWebUrlStyles
                            .find {
                                // This is a case-sensitive substring match, and an empty
                                // urlContains matches every URL.
                                event.titleVariant.restriction == it.restriction &&
                                    event.titleVariant.url.contains(it.urlContains)
                            }

                    // The second pass ignores restriction, so a URL match configured for another
                    // restriction still applies.
                    if (webUrlStyle == null) {
                        // None found. Look for a WebUrl style matching the URL only.
                        webUrlStyle =
                            remoteWebUrlStyles
                                .find { remoteStyle ->
                                    url.contains(remoteStyle.urlContains)
                                }
                    }
                    val drawableRes = webUrlStyle?.logo
                    // A matching WebUrl style with no logo does not end the search, and the
                    // WebTheme styles are tried next.
                    if (drawableRes != null) {
                        return state.copy(titleVariant = TitleVariantType.Drawable(drawableRes = drawableRes))
                    }

                    // If no WebUrl logo was found, use the WebTheme styles instead
                    val webThemeStyles = pageStyles().filterIsInstance<ToolbarStyle.WebTheme>()
                    val theme = event.titleVariant.theme
                    val restrictionId = event.titleVariant.restriction

                    // Prefer a style matching theme and restriction, then theme only, then restriction
                    // without theme, and fall back to the DefaultToolbarStyleProvider logo Drawable.
                    val webThemeStyle =
                        webThemeStyles.find {
                            // With a null theme, the second lookup accepts any style whose theme
                            // is null, whatever its restriction. The third lookup therefore only
                            // adds matches when the event has a theme.
                            it.theme == theme && restrictionId == it.restriction
                        }
                            ?: webThemeStyles.find { it.theme == theme }
                            ?: webThemeStyles.find { it.restriction == restrictionId && it.theme == null }
                    val resId = webThemeStyle?.logo ?: defaultToolbarStyleProvider.defaultLogo()
                    state.copy(titleVariant = TitleVariantType.Drawable(resId))
                }
            }
        }
    }
}
