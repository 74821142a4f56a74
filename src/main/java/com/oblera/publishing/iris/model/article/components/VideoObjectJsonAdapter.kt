/*
 * Converts VideoObject to and from JSON through one child adapter per field type, including a list
 * adapter that parses related videos as further VideoObjects. fromJson collects keys in any order
 * into locals, records in a bit mask which defaultable properties were present, and builds the
 * object through a defaults constructor cached after its first lookup. videoAsset and imageAsset
 * must be present and non-null; every other property may be missing. toJson writes all eleven keys
 * in the order of the options list.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.Changes
import com.oblera.publishing.iris.model.ImageAsset
import com.oblera.publishing.iris.model.Text
import com.oblera.publishing.iris.model.article.components.VideoObject.Provider
import com.oblera.publishing.iris.model.article.components.VideoObject.StartMode
import com.oblera.publishing.iris.model.video.VideoAsset
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoObjectJsonAdapter(moshi: Moshi) : JsonAdapter<VideoObject>() {
  /**
   * The index of each name here is the value selectName returns and the when branch that handles
   * it; reordering the list requires renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subtype", "videoAsset",
      "imageAsset", "startMode", "changes", "title", "description", "relatedVideos", "provider",
      "requires", "fallbackFor")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subtype")

  private val videoAssetAdapter: JsonAdapter<VideoAsset> = moshi.adapter(VideoAsset::class.java,
      emptySet(), "videoAsset")

  private val imageAssetAdapter: JsonAdapter<ImageAsset> = moshi.adapter(ImageAsset::class.java,
      emptySet(), "imageAsset")

  private val startModeAdapter: JsonAdapter<StartMode> = moshi.adapter(StartMode::class.java,
      emptySet(), "startMode")

  private val nullableChangesAdapter: JsonAdapter<Changes?> = moshi.adapter(Changes::class.java,
      emptySet(), "changes")

  private val nullableTextAdapter: JsonAdapter<Text?> = moshi.adapter(Text::class.java, emptySet(),
      "title")

  private val listOfVideoObjectAdapter: JsonAdapter<List<VideoObject>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VideoObject::class.java),
      emptySet(), "relatedVideos")

  private val nullableProviderAdapter: JsonAdapter<Provider?> = moshi.adapter(Provider::class.java,
      emptySet(), "provider")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "requires")

  /**
   * Filled lazily by fromJson; the volatile field lets a constructor found on one thread be reused
   * by others.
   */
  @Volatile
  private var constructorRef: Constructor<VideoObject>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("VideoObject").append(')') }

  override fun fromJson(reader: JsonReader): VideoObject {
    var subtype: String? = null
    var videoAsset: VideoAsset? = null
    var imageAsset: ImageAsset? = null
    var startMode: StartMode? = null
    var changes: Changes? = null
    var title: Text? = null
    var description: Text? = null
    var relatedVideos: List<VideoObject>? = null
    var provider: Provider? = null
    var requires: List<String>? = null
    var fallbackFor: List<String>? = null
    // Bit n matches constructor parameter n; clearing it marks that property as read. Bits 1, 2
    // and 4 (videoAsset, imageAsset, changes) are never cleared. Example: input holding only
    // videoAsset, imageAsset and provider gives -1 and 0x100.inv() = 0xFFFFFEFF, so subtype,
    // startMode, title, description, relatedVideos, requires and fallbackFor fall back to their
    // defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          subtype = nullableStringAdapter.fromJson(reader)
          // An explicit null still clears the bit, so subtype becomes null instead of its default;
          // the same holds for title, description and provider.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // Required: an explicit null throws here, and a missing key throws missingProperty when
          // the object is built.
          videoAsset = videoAssetAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("videoAsset", "videoAsset", reader)
        }
        2 -> {
          imageAsset = imageAssetAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("imageAsset", "imageAsset", reader)
        }
        3 -> {
          // startMode may be absent but not null: null throws, while absence leaves bit 3 set so
          // the default applies.
          startMode = startModeAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("startMode", "startMode", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          // Its bit is never cleared, so changes is passed exactly as read, null when the key is
          // absent.
          changes = nullableChangesAdapter.fromJson(reader)
        }
        5 -> {
          title = nullableTextAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          description = nullableTextAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          // Nested entries are parsed as VideoObjects, so each must also carry videoAsset and
          // imageAsset.
          relatedVideos = listOfVideoObjectAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("relatedVideos", "relatedVideos", reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          provider = nullableProviderAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          requires = listOfStringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("requires", "requires", reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          fallbackFor = listOfStringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("fallbackFor", "fallbackFor", reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var constructorRef = this.constructorRef
    if (constructorRef == null) {
        constructorRef = Util.lookupDefaultsConstructor(VideoObject::class.java)

        this.constructorRef = constructorRef
    }
    // The mask and trailing null fill the defaults constructor's extra parameters; the two
    // required assets are checked here, before the call.
    return constructorRef.newInstance(
        subtype,
        videoAsset ?: throw Util.missingProperty("videoAsset", "videoAsset", reader),
        imageAsset ?: throw Util.missingProperty("imageAsset", "imageAsset", reader),
        startMode,
        changes,
        title,
        description,
        relatedVideos,
        provider,
        requires,
        fallbackFor,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: VideoObject?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All keys are written even for null values; whether nulls reach the output depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("subtype")
    nullableStringAdapter.toJson(writer, value.subtype)
    writer.name("videoAsset")
    videoAssetAdapter.toJson(writer, value.videoAsset)
    writer.name("imageAsset")
    imageAssetAdapter.toJson(writer, value.imageAsset)
    writer.name("startMode")
    startModeAdapter.toJson(writer, value.startMode)
    writer.name("changes")
    nullableChangesAdapter.toJson(writer, value.changes)
    writer.name("title")
    nullableTextAdapter.toJson(writer, value.title)
    writer.name("description")
    nullableTextAdapter.toJson(writer, value.description)
    writer.name("relatedVideos")
    // Each related video is written through the VideoObject adapter Moshi supplies, recursing into
    // its own relatedVideos.
    listOfVideoObjectAdapter.toJson(writer, value.relatedVideos)
    writer.name("provider")
    nullableProviderAdapter.toJson(writer, value.provider)
    writer.name("requires")
    listOfStringAdapter.toJson(writer, value.requires)
    writer.name("fallbackFor")
    listOfStringAdapter.toJson(writer, value.fallbackFor)
    writer.endObject()
  }
}
