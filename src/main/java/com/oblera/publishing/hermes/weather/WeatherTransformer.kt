/*
 * Rewrites a newsfeed so that the element holding a weather box becomes a WeatherModel with the
 * same id. It searches the feed's Box elements depth-first, including nested children. If no
 * weather box is found, the feed is returned unchanged. Either way, the result is wrapped in a
 * Single.
 */
package com.oblera.publishing.hermes.weather

import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.newsfeed.NewsfeedTransformer
import com.oblera.publishing.hermes.core.newsfeed.model.FeedComponent
import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed
import com.oblera.publishing.hermes.core.repository.model.WeatherModel
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.iris.model.flexbox.WeatherBox
import com.oblera.publishing.logger.Logger
import io.reactivex.Single

class WeatherTransformer : NewsfeedTransformer {
    override fun apply(newsfeed: HermesNewsfeed): Single<HermesNewsfeed> {
        // Find the element holding the weather box and replace it with a weather widget model
        val boxes = newsfeed.elements.filter { element -> element.data is Box }

        val weatherBoxId = searchWeatherBoxId(boxes.map { element -> Pair(element.id, element.data as Box) })
        Logger.d(TAG, "Weather box id: $weatherBoxId")

        // The first element with a matching id is the one replaced, so a duplicate id later in the
        // list is left alone.
        val weatherBoxIndex = newsfeed.elements.indexOfFirst { it.id == weatherBoxId }
        return if (weatherBoxId != null && weatherBoxIndex >= 0) {
            val elements = newsfeed.elements.toMutableList()
            // Removing and then inserting at the same index keeps the widget at the weather box's
            // place in the feed.
            elements.removeAt(weatherBoxIndex)
            elements.add(weatherBoxIndex, Element.create(weatherBoxId,
                WeatherModel(weatherBoxId, FeedComponent.REQUIRES_DEFAULT, FeedComponent.FALLBACK_FOR_DEFAULT)))
            Single.just(newsfeed.copy(elements = elements))
        } else Single.just(newsfeed)
    }

    /**
     * Children are paired with their parent's id, so a nested WeatherBox reports its outermost Box
     * element's id. For example, if element "a" holds a box whose child is a WeatherBox, the
     * result is "a", and that whole element is replaced.
     */
    private fun searchWeatherBoxId(items: List<Pair<String, Box>>): String? {
        items.forEach { (id, box) ->
            if (box is WeatherBox) return id
            val childId = searchWeatherBoxId(box.children.map { id to it })
            if (childId != null) return childId
        }
        return null
    }

    companion object {
        private val TAG = WeatherTransformer::class.java.simpleName
    }
}
