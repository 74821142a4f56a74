/*
 * Wraps a CharSequence so it can be passed through a Parcel with its spans kept. Writing goes
 * through TextUtils.writeToParcel and reading through TextUtils.CHAR_SEQUENCE_CREATOR, so the two
 * sides must stay paired.
 */
package com.oblera.publishing.article.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

public data class CharSequenceParcelable(
  val value: CharSequence,
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(
    dest: Parcel,
    flags: Int,
  ) {
    TextUtils.writeToParcel(value, dest, flags)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<CharSequenceParcelable> = object : Parcelable.Creator<CharSequenceParcelable> {
      // Reads exactly the layout that writeToParcel produced. Reading it as a plain String instead
      // would drop the spans.
      override fun createFromParcel(parcel: Parcel): CharSequenceParcelable = CharSequenceParcelable(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))

      override fun newArray(size: Int): Array<CharSequenceParcelable?> = arrayOfNulls(size)
    }
  }
}
