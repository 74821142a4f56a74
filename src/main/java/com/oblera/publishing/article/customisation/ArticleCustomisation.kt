package com.oblera.publishing.article.customisation

import com.oblera.publishing.article.component.byline.BylineConfiguration
import com.oblera.publishing.article.component.readmore.ReadMoreConfiguration
import com.oblera.publishing.article.component.tags.TagsConfiguration

/**
 * How a newspaper's articles render their bylines, tags and read-more blocks; each has the
 * components' default unless the newspaper overrides it.
 */
interface ArticleCustomisation {
    val bylineConfiguration: BylineConfiguration get() = BylineConfiguration()
    val tagsConfiguration: TagsConfiguration get() = TagsConfiguration.DEFAULT
    val readMoreConfiguration: ReadMoreConfiguration get() = ReadMoreConfiguration.DEFAULT
}
