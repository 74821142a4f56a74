package com.oblera.publishing.stream.client.model.asset

import com.oblera.publishing.stream.client.model.category.CategoryEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.time.LocalDateTime

import java.lang.reflect.Constructor

/**
 * GENERATED CODE
 */
@Suppress("KDocMissingDocumentation", "unused")
class AssetEntityJsonAdapter(moshi: Moshi) : JsonAdapter<AssetEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "created", "updated", "published", "flightTimes", "duration", "assetType", "streamType",
      "series", "articleUrl", "provider", "category", "images", "streamUrls",
      "streamConfiguration", "additional", "ageLimit", "_embedded")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "created")

  private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "updated")

  private val nullableFlightTimesAdapter: JsonAdapter<FlightTimes?> =
      moshi.adapter(FlightTimes::class.java, emptySet(), "flightTimes")

  private val assetTypeAdapter: JsonAdapter<AssetType> = moshi.adapter(AssetType::class.java,
      emptySet(), "assetType")

  private val streamTypeAdapter: JsonAdapter<StreamType> = moshi.adapter(StreamType::class.java,
      emptySet(), "streamType")

  private val nullableSeriesAdapter: JsonAdapter<Series?> = moshi.adapter(Series::class.java,
      emptySet(), "series")

  private val categoryEntityAdapter: JsonAdapter<CategoryEntity> =
      moshi.adapter(CategoryEntity::class.java, emptySet(), "category")

  private val imagesAdapter: JsonAdapter<Images> = moshi.adapter(Images::class.java, emptySet(),
      "images")

  private val streamUrlsAdapter: JsonAdapter<StreamUrls> = moshi.adapter(StreamUrls::class.java,
      emptySet(), "streamUrls")

  private val nullableStreamConfigurationAdapter: JsonAdapter<StreamConfiguration?> =
      moshi.adapter(StreamConfiguration::class.java, emptySet(), "streamConfiguration")

  private val nullableAdditionalAdapter: JsonAdapter<Additional?> =
      moshi.adapter(Additional::class.java, emptySet(), "additional")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "ageLimit")

  private val nullableEmbeddedEntityAdapter: JsonAdapter<EmbeddedEntity?> =
      moshi.adapter(EmbeddedEntity::class.java, emptySet(), "embedded")

  @Volatile
  private var constructorRef: Constructor<AssetEntity>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AssetEntity").append(')') }

  override fun fromJson(reader: JsonReader): AssetEntity {
    var id: Long? = null
    var title: String? = null
    var description: String? = null
    var created: LocalDateTime? = null
    var updated: LocalDateTime? = null
    var published: LocalDateTime? = null
    var flightTimes: FlightTimes? = null
    var duration: Long = 0L
    var assetType: AssetType? = null
    var streamType: StreamType? = null
    var series: Series? = null
    var articleUrl: String? = null
    var provider: String? = null
    var category: CategoryEntity? = null
    var images: Images? = null
    var streamUrls: StreamUrls? = null
    var streamConfiguration: StreamConfiguration? = null
    var additional: Additional? = null
    var ageLimit: Int? = null
    var embedded: EmbeddedEntity? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> created = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
            "created", reader)
        4 -> {
          updated = nullableLocalDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        5 -> {
          published = nullableLocalDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        6 -> {
          flightTimes = nullableFlightTimesAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
              "duration", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          assetType = assetTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetType",
              "assetType", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          streamType = streamTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamType",
              "streamType", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          series = nullableSeriesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        11 -> {
          articleUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        12 -> {
          provider = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        13 -> category = categoryEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)
        14 -> images = imagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images",
            "images", reader)
        15 -> streamUrls = streamUrlsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamUrls",
            "streamUrls", reader)
        16 -> {
          streamConfiguration = nullableStreamConfigurationAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        17 -> {
          additional = nullableAdditionalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        18 -> {
          ageLimit = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        19 -> {
          embedded = nullableEmbeddedEntityAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        else -> {}
      }
    }
    reader.endObject()
    if (mask0 == 0xfff0700b.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AssetEntity(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          description = description,
          created = created ?: throw Util.missingProperty("created", "created", reader),
          updated = updated,
          published = published,
          flightTimes = flightTimes,
          duration = duration,
          assetType = assetType as AssetType,
          streamType = streamType as StreamType,
          series = series,
          articleUrl = articleUrl,
          provider = provider,
          category = category ?: throw Util.missingProperty("category", "category", reader),
          images = images ?: throw Util.missingProperty("images", "images", reader),
          streamUrls = streamUrls ?: throw Util.missingProperty("streamUrls", "streamUrls", reader),
          streamConfiguration = streamConfiguration,
          additional = additional,
          ageLimit = ageLimit,
          embedded = embedded
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          AssetEntity::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, LocalDateTime::class.java,
          LocalDateTime::class.java, LocalDateTime::class.java, FlightTimes::class.java,
          Long::class.javaPrimitiveType, AssetType::class.java, StreamType::class.java,
          String::class.java, String::class.java, CategoryEntity::class.java, Images::class.java,
          StreamUrls::class.java, StreamConfiguration::class.java, Additional::class.java,
          Int::class.javaObjectType, Series::class.java, EmbeddedEntity::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          description,
          created ?: throw Util.missingProperty("created", "created", reader),
          published,
          updated,
          flightTimes,
          duration,
          assetType,
          streamType,
          articleUrl,
          provider,
          category ?: throw Util.missingProperty("category", "category", reader),
          images ?: throw Util.missingProperty("images", "images", reader),
          streamUrls ?: throw Util.missingProperty("streamUrls", "streamUrls", reader),
          streamConfiguration,
          additional,
          ageLimit,
          series,
          embedded,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AssetEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("created")
    localDateTimeAdapter.toJson(writer, value_.created)
    writer.name("updated")
    nullableLocalDateTimeAdapter.toJson(writer, value_.updated)
    writer.name("published")
    nullableLocalDateTimeAdapter.toJson(writer, value_.published)
    writer.name("flightTimes")
    nullableFlightTimesAdapter.toJson(writer, value_.flightTimes)
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.name("assetType")
    assetTypeAdapter.toJson(writer, value_.assetType)
    writer.name("streamType")
    streamTypeAdapter.toJson(writer, value_.streamType)
    writer.name("series")
    nullableSeriesAdapter.toJson(writer, value_.series)
    writer.name("articleUrl")
    nullableStringAdapter.toJson(writer, value_.articleUrl)
    writer.name("provider")
    nullableStringAdapter.toJson(writer, value_.provider)
    writer.name("category")
    categoryEntityAdapter.toJson(writer, value_.category)
    writer.name("images")
    imagesAdapter.toJson(writer, value_.images)
    writer.name("streamUrls")
    streamUrlsAdapter.toJson(writer, value_.streamUrls)
    writer.name("streamConfiguration")
    nullableStreamConfigurationAdapter.toJson(writer, value_.streamConfiguration)
    writer.name("additional")
    nullableAdditionalAdapter.toJson(writer, value_.additional)
    writer.name("ageLimit")
    nullableIntAdapter.toJson(writer, value_.ageLimit)
    writer.name("_embedded")
    nullableEmbeddedEntityAdapter.toJson(writer, value_.embedded)
    writer.endObject()
  }
}
