package com.oblera.publishing.article.component.commentbutton

import android.content.Context
import androidx.annotation.ColorRes

/** The comment button's [color] and the label it shows for a comment count. */
data class CommentButtonAttributes(
    @ColorRes val color: Int,
    val label: (commentCount: Int?, context: Context) -> String,
)
