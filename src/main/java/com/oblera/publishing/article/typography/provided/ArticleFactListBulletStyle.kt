/*
 * Fact list bullet style that pairs a dedicated bullet size dimension with the bold serif font
 * resource, which ResourcesCompat.getFont resolves when the style is constructed.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

class ArticleFactListBulletStyle(context: Context) : ResourceTextStyle(
    context,
    R.dimen.text_style_article_fact_list_bullet_size,
    ResourcesCompat.getFont(context, R.font.noto_serif_bold)
)
