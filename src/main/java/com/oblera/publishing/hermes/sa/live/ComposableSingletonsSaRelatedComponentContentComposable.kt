/*
 * Renders SaRelatedComponentContent with fixed sample values for the image model, the date string
 * and the title.
 */
package com.oblera.publishing.hermes.sa.live

import androidx.compose.runtime.Composable

object ComposableSingletonsSaRelatedComponentContentComposable {

    val relatedComponentLambda: @Composable () -> Unit = {
        SaRelatedComponentContent(
            imageModel = "",
            publishedDate = "12 Oct 2022",
            title = "Mannen ble påkjørt og fikk hjerneskade. Taxisjåfør erkjenner skyld."
        )
    }
}
