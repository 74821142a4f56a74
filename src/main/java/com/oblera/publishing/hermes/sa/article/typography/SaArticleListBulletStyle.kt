/*
 * Article list bullet style, matching the fact list bullet's bold font but reading its size from a
 * separate dimension resource.
 */
package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.oblera.publishing.hermes.sa.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

internal class SaArticleListBulletStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_list_bullet_size,
    typeface = ResourcesCompat.getFont(context, R.font.georgia_bold),
)
