/*
 * Sets only the size and a bold font for fact list bullets, leaving color, line spacing and letter
 * spacing to the ResourceTextStyle defaults.
 */
package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.oblera.publishing.hermes.sa.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

internal class SaArticleFactListBulletStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_fact_list_bullet_size,
    typeface = ResourcesCompat.getFont(context, R.font.georgia_bold),
)
