package com.oblera.publishing.article.listener

import com.oblera.publishing.article.component.byline.Author

/** Called when the reader taps an author of a byline. */
fun interface AuthorClickListener {
    fun onClick(author: Author)
}
