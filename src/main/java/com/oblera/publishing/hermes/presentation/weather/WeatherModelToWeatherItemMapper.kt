/*
 * Turns a feed model into a weather list item by casting it to WeatherModel and carrying over only
 * its id. The mapper type argument is not read.
 */
package com.oblera.publishing.hermes.presentation.weather

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.hermes.configuration.ItemModelMappers
import com.oblera.publishing.hermes.core.repository.model.ItemModel
import com.oblera.publishing.hermes.core.repository.model.WeatherModel
import com.oblera.publishing.hermes.presentation.weather.model.WeatherItem
import com.oblera.publishing.hermes.viewmodels.newsfeed.ModelMapper

object WeatherModelToWeatherItemMapper : ModelMapper {
  override fun map(model: ItemModel, mapperType: ItemModelMappers.Type?): Item {
    // This cast throws ClassCastException for any model that is not a WeatherModel, so only
    // weather models may reach this mapper.
    model as WeatherModel

    return WeatherItem(
      id = model.id,
      placeName = "",
      countryCode = "",
      urlizedName = "",
      urlizedRegion = "",
      weatherEntries = listOf(),
    )
  }
}
