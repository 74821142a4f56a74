/*
 * Lays out its children at a height derived from the measured width while the ratio is enabled,
 * 16:9 by default. The setters only store the ratio or flag and request a layout when a value
 * changes. onMeasure reads them on the next pass.
 */
package com.oblera.publishing.article.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

public class AspectRatioFrameLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attributeSet,
    defStyleAttr
) {

    private var aspectRatioWidth: Int = 16
    private var aspectRatioHeight: Int = 9
    private var aspectRatioEnabled: Boolean = true

    public fun setAspectRatioEnabled(aspectRatioEnabled: Boolean) {
        if (this.aspectRatioEnabled != aspectRatioEnabled) {
            this.aspectRatioEnabled = aspectRatioEnabled
            // Skips a second request when a layout pass is already pending.
            if (!isLayoutRequested) requestLayout()
        }
    }

    public fun isAspectRatioEnabled(): Boolean = aspectRatioEnabled

    public fun setAspectRatio(width: Int, height: Int) {
        if (this.aspectRatioWidth != width || this.aspectRatioHeight != height) {
            this.aspectRatioWidth = width
            this.aspectRatioHeight = height
            if (!isLayoutRequested) requestLayout()
        }
    }

    public fun setAspectRatio(aspectRatio: Pair<Int, Int>) {
        setAspectRatio(aspectRatio.first, aspectRatio.second)
    }

    public fun setAspectRatio(aspectRatio: Float) {
        // Keeps three decimals as the width over 1000. For example, 1.5f stores 1500:1000, so
        // getAspectRatio then returns about 0.667.
        setAspectRatio((aspectRatio * 1000).toInt(), 1000)
    }

    /**
     * Height per unit of width, so 16:9 gives 0.5625.
     */
    public fun getAspectRatio(): Float = aspectRatioHeight / aspectRatioWidth.toFloat()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            when {
                // For example, a width size of 1080 gives an exact height of 607, because toInt
                // drops the .5.
                aspectRatioEnabled ->
                    MeasureSpec.makeMeasureSpec(
                        (MeasureSpec.getSize(widthMeasureSpec) * getAspectRatio()).toInt(),
                        MeasureSpec.EXACTLY
                    )
                else -> heightMeasureSpec
            }
        )
    }
}
