package com.oblera.publishing.hermes.spotlight

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.oblera.publishing.hermes.spotlight.model.SpotlightData
import com.oblera.publishing.hermes.spotlight.spotlights.Spotlight
import com.oblera.publishing.hermes.ui.common.extensions.dpToPx
import javax.inject.Inject

/** The app's spotlights, reached by their type. */
class SpotlightManager @Inject constructor(
    private val spotlights: Set<@JvmSuppressWildcards Spotlight>,
) {
    /** Marks the spotlight of [type] as shown, so it shows no more; an unknown type does nothing. */
    suspend fun setWasSpotlightDisplayed(type: String) {
        spotlights.firstOrNull { it.type == type }?.setWasSpotlightDisplayed()
    }

    /** Whether the spotlight of [type] is to show now; an unknown type never shows. */
    suspend fun shouldShowSpotlight(type: String): Boolean =
        spotlights.firstOrNull { it.type == type }?.shouldShowSpotlight() ?: false

    /** The reader has used the spotlight of [type]: it shows no more. */
    suspend fun putShowSpotlightDontRepeat(type: String) = setWasSpotlightDisplayed(type)

    /** The reader has used the follow button's spotlight: it shows no more. */
    suspend fun followSpotlightAction() = putShowSpotlightDontRepeat(FOLLOW_SPOTLIGHT_TYPE)

    private companion object {
        const val FOLLOW_SPOTLIGHT_TYPE = "SPOTLIGHT_ARTICLE_FOLLOW"
    }

    /** Shows the spotlight's bubble below [targetView]; a tap on it closes it and runs [spotlightOnClickCallback]. */
    fun createSpotlightView(
        spotlightViewContext: SpotlightViewContext,
        targetView: View,
        spotlightData: SpotlightData,
        spotlightOnClickCallback: () -> Unit,
    ) {
        val context = when (spotlightViewContext) {
            is SpotlightViewContext.DialogSpotlightViewContext -> spotlightViewContext.dialog.context
            is SpotlightViewContext.ActivitySpotlightViewContext -> spotlightViewContext.activity
        }
        val padding = spotlightData.textDoNotDisplayWidth.dpToPx() / 2
        val bubble = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding / 2, padding, padding / 2)
            background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(context, spotlightData.backgroundColorRes))
                cornerRadius = spotlightData.radius.dpToPx().toFloat()
            }
            addView(TextView(context).apply {
                text = spotlightData.title
                setTextColor(ContextCompat.getColor(context, spotlightData.titleTextColorRes))
            })
            addView(TextView(context).apply {
                text = spotlightData.description
                setTextColor(ContextCompat.getColor(context, spotlightData.descriptionTextColorRes))
            })
        }
        val popup = PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        bubble.setOnClickListener {
            popup.dismiss()
            spotlightOnClickCallback()
        }
        targetView.post { if (targetView.isAttachedToWindow) popup.showAsDropDown(targetView, 0, 0, Gravity.END) }
    }
}
