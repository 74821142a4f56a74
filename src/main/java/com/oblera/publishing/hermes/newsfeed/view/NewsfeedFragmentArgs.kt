/*
 * Carries the newsfeed screen's navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "id", "type", "title", "url" and "theme". Both readers throw
 * IllegalArgumentException when "id" or "type" is absent or holds null, while "title", "url" and
 * "theme" fall back to null. "type" is stored as Parcelable or Serializable depending on which of
 * these CollectionType implements. If it implements neither, both writers throw
 * UnsupportedOperationException, and the readers throw it whenever a "type" key is present.
 */
package com.oblera.publishing.hermes.newsfeed.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery.CollectionType
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class NewsfeedFragmentArgs(
  val id: String,
  val type: com.oblera.publishing.iris.parameter.model.CollectionPagesQuery.CollectionType,
  val title: String? = null,
  val url: String? = null,
  val theme: String? = null
) : NavArgs {
  /**
   * The Parcelable test runs first, so a CollectionType implementing both interfaces is always
   * written with putParcelable. Null strings are still put, so the key exists and fromBundle reads
   * it back as null.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("id", this.id)
    // The test is made on the class rather than on the instance, so every call takes the same
    // branch.
    if (Parcelable::class.java.isAssignableFrom(CollectionType::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CollectionType::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(CollectionType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("title", this.title)
    result.putString("url", this.url)
    result.putString("theme", this.theme)
    return result
  }

  /**
   * Writes the same five keys as toBundle and chooses the "type" branch the same way, so
   * fromSavedStateHandle can read the result back.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("id", this.id)
    if (Parcelable::class.java.isAssignableFrom(CollectionType::class.java)) {
      result.set("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CollectionType::class.java)) {
      result.set("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(CollectionType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("title", this.title)
    result.set("url", this.url)
    result.set("theme", this.theme)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewsfeedFragmentArgs {
      // Lets the Bundle unmarshal a Parcelable or Serializable "type" value with this app's
      // classes before any get call reads it.
      bundle.classLoader = NewsfeedFragmentArgs::class.java.classLoader
      // An absent key and a key holding null are both rejected, but with different messages, which
      // tells the two cases apart.
      val __id : String?
      if (bundle.containsKey("id")) {
        __id = bundle.getString("id")
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      val __type : CollectionType?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(CollectionType::class.java) ||
            Serializable::class.java.isAssignableFrom(CollectionType::class.java)) {
          // Bundle.get returns an untyped value, so this cast throws ClassCastException if "type"
          // holds an object of another class.
          __type = bundle.get("type") as CollectionType?
        } else {
          throw UnsupportedOperationException(CollectionType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      // An absent key and a stored null give the same result. For example, args written with title
      // = null come back with title = null.
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
      } else {
        __title = null
      }
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
      } else {
        __url = null
      }
      val __theme : String?
      if (bundle.containsKey("theme")) {
        __theme = bundle.getString("theme")
      } else {
        __theme = null
      }
      return NewsfeedFragmentArgs(__id, __type, __title, __url, __theme)
    }

    /**
     * Follows the same rules as fromBundle, but it sets no class loader because the handle keeps
     * values as objects.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewsfeedFragmentArgs {
      val __id : String?
      if (savedStateHandle.contains("id")) {
        __id = savedStateHandle["id"]
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      val __type : CollectionType?
      if (savedStateHandle.contains("type")) {
        if (Parcelable::class.java.isAssignableFrom(CollectionType::class.java) ||
            Serializable::class.java.isAssignableFrom(CollectionType::class.java)) {
          // The value is taken as CollectionType? through the handle's generic lookup rather than
          // through an explicit cast.
          __type = savedStateHandle["type"]
        } else {
          throw UnsupportedOperationException(CollectionType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
      } else {
        __title = null
      }
      val __url : String?
      if (savedStateHandle.contains("url")) {
        __url = savedStateHandle["url"]
      } else {
        __url = null
      }
      val __theme : String?
      if (savedStateHandle.contains("theme")) {
        __theme = savedStateHandle["theme"]
      } else {
        __theme = null
      }
      return NewsfeedFragmentArgs(__id, __type, __title, __url, __theme)
    }
  }
}
