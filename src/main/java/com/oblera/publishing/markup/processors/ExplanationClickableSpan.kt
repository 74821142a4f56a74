package com.oblera.publishing.markup.processors

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.publishing.markup.ProcessorTagType
import com.oblera.publishing.markup.R
import com.oblera.publishing.markup.model.Markup

/**
 * ClickableSpan that is used to display an AlertDialog with additional explanation of Markup word.
 */
class ExplanationClickableSpan(
    private val onClickListener: (String, ProcessorTagType) -> Unit,
    private val word: String,
    private val markup: Markup
) : ClickableSpan() {
    /**
     * The listener is notified before the dialog is built, so it still runs if building or showing
     * the dialog throws.
     */
    override fun onClick(view: View) {
        onClickListener(word, ProcessorTagType.WORD_EXPLAINER)
        MaterialAlertDialogBuilder(view.context)
            .setTitle(word)
            .setMessage(markup.symbol ?: "")
            .setNegativeButton(R.string.close) { dialog, _ -> dialog?.dismiss() }
            .create()
            .show()
    }

    /**
     * Left empty so the word keeps its surrounding text style, without the default link color and
     * underline.
     */
    override fun updateDrawState(ds: TextPaint) { /* Don't change anything for the ds */
    }
}
