/*
 * Bundles the visual settings used to render an article: background color, typography and one
 * attribute object per component, each with a built-in default. Callers override only the
 * parameters they need. The secondary constructor builds a copy with a fresh Typography instance,
 * while every other attribute object is carried over by reference.
 */
package com.oblera.publishing.article.theme

import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.commentbutton.CommentButtonAttributes
import com.oblera.publishing.article.component.fact.FactAttributes
import com.oblera.publishing.article.component.follow.FollowAttributes
import com.oblera.publishing.article.component.gallery.GalleryAttributes
import com.oblera.publishing.article.component.tts.TtsAttributes
import com.oblera.publishing.article.theme.attributes.BlockquoteAttributes
import com.oblera.publishing.article.theme.attributes.IconAttributes
import com.oblera.publishing.article.theme.attributes.LinkAttributes
import com.oblera.publishing.article.theme.attributes.RunningHeadAttributes
import com.oblera.publishing.article.theme.attributes.TagAttributes
import com.oblera.publishing.article.theme.attributes.TeaserAttributes
import com.oblera.publishing.article.component.table.TableAttributes
import com.oblera.publishing.hermes.typography.Typography
import com.oblera.publishing.hermes.ui.common.DayNightValue
import com.oblera.publishing.hermes.ui.common.EmptyValue

public data class ArticleTheme(

  val backgroundColor: DayNightValue<Int> = EmptyValue(),

  val typography: Typography = Typography(emptyMap()),

  val linkAttributes: LinkAttributes = LinkAttributes(
    R.color.base_color_primary_0,
    R.color.base_color_primary_1,
  ),

  val blockquoteAttributes: BlockquoteAttributes = BlockquoteAttributes(R.drawable.ic_blockquote),

  val iconAttributes: IconAttributes = IconAttributes(null),

  val commentButtonAttributes: CommentButtonAttributes = CommentButtonAttributes(
    R.color.base_color_primary_0,
    { commentCount, context ->
      String.format(
        context.getString(R.string.comments_show),
        commentCount ?: 0,
      )
    },
  ),

  val factAttributes: FactAttributes = FactAttributes(null, null, null),

  val followAttributes: FollowAttributes = FollowAttributes(null, null, null, null, null, null, null),

  val ttsAttributes: TtsAttributes = TtsAttributes(null, null, null, null, null, null),

  val galleryAttributes: GalleryAttributes = GalleryAttributes(null),

  val tagAttributes: TagAttributes = TagAttributes(null),

  val teaserAttributes: TeaserAttributes = TeaserAttributes(R.color.component_teaser),

  val tableAttributes: TableAttributes = TableAttributes(R.color.component_table_header_background_color),

  val runningHeadAttributes: RunningHeadAttributes = RunningHeadAttributes(null),
) {

  public companion object {
    /**
     * Key string for the default theme. Nothing in this class reads it.
     */
    public const val KEY_DEFAULT_THEME: String = "default"
  }

  // Wraps the source's textStylesMap in a new Typography instance. All other fields are the same
  // object references as in the source, so any state inside them stays shared between the two
  // themes.
  public constructor(articleTheme: ArticleTheme) : this(
    backgroundColor = articleTheme.backgroundColor,
    typography = Typography(articleTheme.typography.textStylesMap),
    linkAttributes = articleTheme.linkAttributes,
    blockquoteAttributes = articleTheme.blockquoteAttributes,
    iconAttributes = articleTheme.iconAttributes,
    commentButtonAttributes = articleTheme.commentButtonAttributes,
    factAttributes = articleTheme.factAttributes,
    followAttributes = articleTheme.followAttributes,
    ttsAttributes = articleTheme.ttsAttributes,
    galleryAttributes = articleTheme.galleryAttributes,
    tagAttributes = articleTheme.tagAttributes,
    teaserAttributes = articleTheme.teaserAttributes,
    tableAttributes = articleTheme.tableAttributes,
    runningHeadAttributes = articleTheme.runningHeadAttributes,
  )
}
