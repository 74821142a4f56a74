package com.oblera.publishing.article.component.gallery

import androidx.annotation.ColorRes

/** The background of a gallery; null keeps the layout's own. */
data class GalleryAttributes(@ColorRes val backgroundColorRes: Int?)
