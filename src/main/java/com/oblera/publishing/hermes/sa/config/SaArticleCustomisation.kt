package com.oblera.publishing.hermes.sa.config

import com.oblera.publishing.article.customisation.ArticleCustomisation

/** SA's articles keep the components' default byline, tags and read-more settings. */
class SaArticleCustomisation : ArticleCustomisation
