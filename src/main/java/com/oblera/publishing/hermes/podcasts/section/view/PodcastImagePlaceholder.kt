package com.oblera.publishing.hermes.podcasts.section.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.oblera.publishing.hermes.podcasts.R

/** What a podcast image shows while it loads: the bundled podcast image. */
@Composable
fun podcastImagePlaceholderComposable(): Painter = painterResource(R.drawable.podcast_default_image)
