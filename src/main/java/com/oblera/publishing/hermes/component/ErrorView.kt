/*
 * Builds the error layout in code: a vertical, centred LinearLayout holding the error image and a
 * try-again button. Callers attach the retry action through setOnRefreshClickListener.
 */
package com.oblera.publishing.hermes.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.oblera.publishing.hermes.R

/**
 * A screen's load error: the error icon and a try-again button.
 */
class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Created before init runs, so init can add it.
     */
    private val tryAgainButton = Button(context).apply { setText(R.string.try_again) }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(ImageView(context).apply { setImageResource(R.drawable.ic_error) })
        addView(tryAgainButton)
    }

    /**
     * Replaces any earlier listener; the action takes no arguments.
     */
    fun setOnRefreshClickListener(listener: () -> Unit) {
        tryAgainButton.setOnClickListener { listener() }
    }
}
