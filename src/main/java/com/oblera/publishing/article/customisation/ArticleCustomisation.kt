package com.oblera.publishing.article.customisation

import com.oblera.publishing.article.component.byline.BylineConfiguration
import com.oblera.publishing.article.component.grade.GradeConfiguration
import com.oblera.publishing.article.component.image.ImageConfiguration
import com.oblera.publishing.article.component.list.ListConfiguration
import com.oblera.publishing.article.component.readmore.ReadMoreConfiguration
import com.oblera.publishing.article.component.tags.TagsConfiguration

/**
 * How a newspaper's articles render their bylines, tags, read-more blocks, images, lists and grades; each has the
 * components' default unless the newspaper overrides it.
 */
interface ArticleCustomisation {
    val bylineConfiguration: BylineConfiguration get() = BylineConfiguration()
    val tagsConfiguration: TagsConfiguration get() = TagsConfiguration.DEFAULT
    val readMoreConfiguration: ReadMoreConfiguration get() = ReadMoreConfiguration.DEFAULT
    val imageConfiguration: ImageConfiguration get() = ImageConfiguration()
    val listConfiguration: ListConfiguration get() = ListConfiguration()
    val gradeConfiguration: GradeConfiguration get() = GradeConfiguration()
}
