package com.oblera.publishing.stream.client.model.asset

import com.oblera.publishing.stream.client.model.asset.additional.SourceFile
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/***
 * It carries additional information related to the video.
 * @param access the metadata about access to the video.
 * @param tags additional information as a list of tags.
 * @param metadata additional information as key-value pairs.
 * @param chapters markings in the timeline of the video - subdivides it into more manageable sections.
 * @param settings collection of feature settings.
 * @param sourceFiles playable/downloadable source files.
 * @param subtitles available subtitles.
 * @param nextAsset the next asset to be played after this one.
 */
@Serializable
data class Additional(
  val access: Map<String, Boolean>? = null,
  val tags: List<String>? = null,
  val metadata: Map<String, String>? = null,
  val chapters: List<ChapterEntity>? = null,
  val settings: SettingsEntity? = null,
  val sourceFiles: List<SourceFile> = emptyList(),
  val subtitles: List<Subtitles> = emptyList(),
  val nextAsset: NextAssetEntity? = null,
  val cuePoints: List<CuePoint>? = null,
) {
  /** The asset to play after this one. */
  @Serializable
  @JsonClass(generateAdapter = true)
  data class NextAssetEntity(val id: Long)
}
