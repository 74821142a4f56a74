/*
 * Builds a NewsfeedMapper whose mappers only record their own name and the model's id, then checks
 * which route an element takes. Malformed models become a MalformedItem directly. Weather models
 * and boxes go through their mappers, and a value of an unsupported type maps to null.
 */
package com.oblera.publishing.hermes.viewmodels.newsfeed

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.adapter.MalformedItem
import com.oblera.publishing.hermes.configuration.ItemModelMappers
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.repository.model.ItemModel
import com.oblera.publishing.hermes.core.repository.model.MalformedModel
import com.oblera.publishing.hermes.core.repository.model.WeatherModel
import com.oblera.publishing.iris.model.flexbox.DummyBox
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Which item each kind of feed element becomes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NewsfeedMapperTest {

    /**
     * An item that names the mapper that made it, so equality checks the route taken as well as
     * the id.
     */
    private data class Mapped(val by: String, override val id: Any?) : Item

    private fun mapper(name: String) = object : ModelMapper {
        override fun map(model: ItemModel, mapperType: ItemModelMappers.Type?): Item = Mapped(name, model.id)
    }

    /**
     * The fifth argument is the box mapping, a function whose second parameter is the id. The box
     * test expects the element's own id there.
     */
    private val newsfeedMapper = NewsfeedMapper(
        mapper("contentBoard"), mapper("multimedia"), mapper("placementAd"), mapper("feedAd"),
        { _, id -> Mapped("box", id) }, mapper("widget"), mapper("weather"),
    )

    @Test
    fun `malformed entries, models and boxes map through their own mappers, anything else is left out`() {
        val broken = IllegalStateException("bad json")

        // A malformed model keeps its three strings and its cause in the item, and none of the
        // recording mappers is used.
        assertEquals(
            MalformedItem("teaser", "teaser", "standard", broken),
            newsfeedMapper.toItem(Element.createOfAny("m", MalformedModel("teaser", "teaser", "standard", broken))),
        )
        assertEquals(Mapped("weather", "w1"), newsfeedMapper.toItem(Element.createOfAny("w1", WeatherModel("w1", emptyList(), emptyList()))))
        assertEquals(Mapped("box", "front-box"), newsfeedMapper.toItem(Element.createOfAny("front-box", DummyBox())))
        assertEquals(null, newsfeedMapper.toItem(Element.createOfAny("t", "an unsupported teaser")))
    }
}
