/*
 * Shows an article image with an optional caption underneath, and opens a gallery when the image
 * is tapped. The Coil request is drawn through the theme's image slot. DefaultImage is a plain
 * width-filling AsyncImage for any model. A tap builds a gallery payload holding just this one
 * image and sends its encoded form as a hermes gallery URL through the navigate callback.
 */
package com.oblera.publishing.hermes.live.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.oblera.publishing.hermes.live.ui.theme.LiveTheme
import com.oblera.publishing.hermes.routing.model.GalleryPayload
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.ui.common.model.GalleryImageAsset

@Composable
fun ImageComponent(imageComponentData: ImageComponentData, navigate: (NavigationData) -> Unit, modifier: Modifier = Modifier) {

	Column(
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
		modifier = modifier.fillMaxWidth(),
	) {
		val context = LocalContext.current
		// The crossfade fades the image in once it has loaded instead of swapping it in abruptly.
		val request = ImageRequest.Builder(context)
			.data(imageComponentData.url)
			.crossfade(true)
			.build()

		LiveTheme.components.image(
			request,
			Modifier
				.fillMaxWidth()
				.clickable { navigate(createNavigationData(imageComponentData)) }
		)

		// With an empty caption, neither the text nor its padding is added, so the image ends the
		// column.
		if (imageComponentData.captionWithBylineFormatted.isNotEmpty()) {
			DisableSelection {
				Text(
					text = imageComponentData.captionWithBylineFormatted,
					color = LiveTheme.colors.imageCaptionWithBylineText,
					fontSize = 12.sp,
					modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
				)
			}
		}
	}
}

@Composable
fun DefaultImage(model: Any, modifier: Modifier = Modifier) {
	// A null description marks the image as decorative for accessibility, and FillWidth scales it
	// to the full width while keeping its aspect ratio.
	AsyncImage(
		model = model,
		contentDescription = null,
		contentScale = ContentScale.FillWidth,
		modifier = modifier
	)
}

private fun createNavigationData(imageComponentData: ImageComponentData): NavigationData {
	// The gallery gets exactly one asset, and the image byline is used as its title.
	val galleryPayload = GalleryPayload(
		assets = listOf(GalleryImageAsset(
			imageUrl = imageComponentData.url,
			title = imageComponentData.byline,
			caption = imageComponentData.caption,
		)),
	)
	// The payload travels in encoded form inside the URL path.
	return NavigationData("hermes://gallery/${galleryPayload.encodedPayload}", null, null)
}
