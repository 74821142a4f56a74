/*
 * Wraps content in composition locals for custom theme colors and optional text styles, then in a
 * MaterialTheme. The same darkTheme flag picks both the custom light or dark colors from
 * ThemeConfig and its Material scheme.
 */
package com.oblera.publishing.hermes.themecompose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal

@Composable
fun <T, U> ThemeComposable(
    themeConfig: ThemeConfig<T, U>,
    darkTheme: Boolean,
    colorsCompositionLocalProvidable: ProvidableCompositionLocal<T>,
    textStylesCompositionLocal: ProvidableCompositionLocal<U>? = null,
    content: @Composable () -> Unit,
) {
    // listOfNotNull drops the text-style entry when either the local or themeConfig.textStyles is
    // null, so that local keeps its default or outer value.
    val compositionLocalProviders = listOfNotNull(
        colorsCompositionLocalProvidable provides if (darkTheme) themeConfig.darkColors else themeConfig.lightColors,
        textStylesCompositionLocal?.let { textStylesLocal ->
            themeConfig.textStyles?.let { textStyles ->
                textStylesLocal provides textStyles
            }
        },
    ).toTypedArray()
    CompositionLocalProvider(
        *compositionLocalProviders,
    ) {
        // Nested inside the providers, so content sees both the custom locals and the Material
        // scheme.
        MaterialTheme(colorScheme = themeConfig.baseMaterial3ThemeColors.getColorsForMode(darkTheme)) {
            content()
        }
    }
}
