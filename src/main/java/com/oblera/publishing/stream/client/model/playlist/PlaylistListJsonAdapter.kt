/*
 * Reads and writes PlaylistList JSON objects with the keys id, provider, name, labels and
 * playlists, where playlists holds nested PlaylistList objects handled by a list adapter of the
 * same element type. While reading, fromJson tracks in a bit mask whether playlists appeared. If
 * it did, the regular constructor is called. Otherwise a reflected Kotlin default-argument
 * constructor that takes the mask is used, so the class's own default for playlists applies. That
 * constructor is looked up once and cached in a volatile field shared across calls.
 */
package com.oblera.publishing.stream.client.model.playlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaylistListJsonAdapter(moshi: Moshi) : JsonAdapter<PlaylistList>() {

  /**
   * Concurrent first calls may each do the lookup and store an equivalent constructor. Volatile
   * makes the stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<PlaylistList>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("id", "provider", "name", "labels",
      "playlists")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "labels")
  /**
   * Decoding a nested playlists array runs this adapter's element type again, so reading recurses
   * once per nesting level.
   */
  private val listOfPlaylistListAdapter: JsonAdapter<List<PlaylistList>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlaylistList::class.java),
          emptySet(), "playlists")

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("PlaylistList").append(')')
  }

  override fun fromJson(reader: JsonReader): PlaylistList {
    var id: String? = null
    var provider: String? = null
    var name: String? = null
    var labels: List<String>? = null
    var playlists: List<PlaylistList>? = null
    // A set bit means the constructor should use the parameter's default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
        }
        1 -> {
          provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
              "provider", reader)
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        3 -> {
          labels = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labels",
              "labels", reader)
        }
        4 -> {
          playlists = listOfPlaylistListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "playlists", "playlists", reader)
          // 0xffffffef has every bit set except bit 4 (value 16), so starting from -1 this leaves
          // 0xffffffef and marks the fifth parameter, playlists, as supplied.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xffffffef only when the playlists key was read. For example, JSON without
    // playlists leaves the mask at -1 and takes the else branch. The cast holds because branch 4
    // throws on a null list.
    if (mask0 == 0xffffffef.toInt()) {
      return PlaylistList(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          labels = labels ?: throw Util.missingProperty("labels", "labels", reader),
          playlists = playlists as List<PlaylistList>
      )
    } else {
      // The parameter types follow the constructor's five properties, then the int mask, then the
      // default-constructor marker, which is passed as null below.
      val localConstructor: Constructor<PlaylistList> = this.constructorRef ?:
          PlaylistList::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // When playlists was absent it is passed as null here, and the set bit 4 in the mask makes
      // the constructor use its default instead. Missing required keys still throw before the
      // call.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          provider ?: throw Util.missingProperty("provider", "provider", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          labels ?: throw Util.missingProperty("labels", "labels", reader),
          playlists,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlaylistList?): Unit = kotlin.run {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("provider")
    stringAdapter.toJson(writer, value_.provider)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("labels")
    listOfStringAdapter.toJson(writer, value_.labels)
    writer.name("playlists")
    // Nested playlists are written through the same list adapter, so the output mirrors the object
    // tree to any depth.
    listOfPlaylistListAdapter.toJson(writer, value_.playlists)
    writer.endObject()
  }
}
