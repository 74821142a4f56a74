package com.oblera.publishing.hermes.typography

/** A brand's text styles, by style name (such as "ARTICLE_AD_LABEL"). */
interface TextStyles : Map<String, TextStyle>
