/*
 * Extension functions that turn flexbox model values (dimensions, distances, colors, gradients,
 * alignment, tap and tracking data) into calls on a Litho Component.Builder or Border.Builder.
 * Most dimension setters first pass their input through processVariable. They then branch on the
 * unit: DP goes to the Dip setter, PX is truncated to Int for the Px setter, PERCENT goes to the
 * Percent setter, and SP throws. A null input leaves the builder unchanged and returns it, so
 * calls can be chained in any order. background() insets its drawable by half of the same widths
 * that border() draws. The two event helpers wrap lambdas in an EventHandler whose dispatcher runs
 * the lambda when Litho fires the event.
 */
package com.oblera.publishing.flexboxer.litho.extensions

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape

import com.facebook.litho.Border
import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.EventDispatchInfo
import com.facebook.litho.EventDispatcher
import com.facebook.litho.EventHandler
import com.facebook.litho.HasEventDispatcher
import com.facebook.litho.VisibilityChangedEvent
import com.facebook.litho.annotations.EventHandlerRebindMode
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType
import com.oblera.publishing.flexboxer.litho.VariableValueResolver
import com.oblera.publishing.flexboxer.litho.utils.toPx
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.ComponentSeenEvent
import com.oblera.publishing.hermes.tracking.progress.ImpressionHandler
import com.oblera.publishing.iris.model.flexbox.Accessibility
import com.oblera.publishing.iris.model.flexbox.Align
import com.oblera.publishing.iris.model.flexbox.BackgroundGradient
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.iris.model.flexbox.Color
import com.oblera.publishing.iris.model.flexbox.Dimension
import com.oblera.publishing.iris.model.flexbox.Distances
import com.oblera.publishing.iris.model.flexbox.Overflow
import com.oblera.publishing.iris.model.flexbox.Position
import com.oblera.publishing.iris.model.flexbox.TapAction

/**
 * Only the label is used, as the content description. A null Accessibility sets nothing.
 */
fun Component.Builder<*>.accessibility(accessibility: Accessibility?): Component.Builder<*> {
    accessibility?.let {
        contentDescription(it.label)
    }
    return this
}

/**
 * Installs one visibility handler that serves two trackers: a one-off seen event keyed by
 * componentViewTracking.id, and impression progress keyed by box.internalId. Each visibility
 * change re-runs both checks, so the seen event can be sent more than once for the same box.
 */
fun <T : Box> Component.Builder<*>.handleImpressionEvents(
    box: T,
    impressionHandler: ImpressionHandler,
) {
    // The dispatcher ignores its first argument and reads only the event state. It returns null
    // because visibility events carry no return value.
    visibilityChangedHandler(
        EventHandler<VisibilityChangedEvent>(
            0,
            EventHandlerRebindMode.NONE,
            EventDispatchInfo(HasEventDispatcher {
                EventDispatcher { _, eventState ->
                    val event = eventState as VisibilityChangedEvent
                    // Both percentages are converted to fractions and multiplied. For example, 50%
                    // visible height and 80% visible width give 0.5 * 0.8 = 0.4 of the area seen.
                    val percentageSeen =
                        (event.percentVisibleHeight / 100) * (event.percentVisibleWidth / 100)

                    // Track the component as seen once any part of it is visible
                    val componentViewTracking = box.componentViewTracking
                    // Without a tracking id nothing is sent. A fully hidden box (percentageSeen 0)
                    // is skipped as well.
                    componentViewTracking?.id?.let { id ->
                        if (percentageSeen > 0) {
                            Tracker.track(
                                ComponentSeenEvent(
                                    id,
                                    System.currentTimeMillis(),
                                ),
                            )
                        }
                    }

                    // The handler gets every fraction, including 0, so it can also see the box
                    // leave the screen. The tracking value is sent as a string.
                    if (box.impressionTracking != null) {
                        impressionHandler.notifyNewEvent(
                            box.internalId,
                            percentageSeen,
                            box.impressionTracking!!.toString(),
                        )
                    }
                    null
                }
            }, null),
            null,
        ),
    )
}

/**
 * A click handler is attached only when the box has a tapAction. Boxes without one stay
 * non-clickable through this path.
 */
fun Component.Builder<*>.addClickHandler(
    box: Box,
    onClick: (box: Box, tapAction: TapAction, trackingValue: String) -> Unit,
) {
    // The non-null tapAction is captured here at build time. The dispatcher passes that captured
    // value to onClick, not whatever box.tapAction holds later.
    box.tapAction?.let {
        clickHandler(
            EventHandler<ClickEvent>(
                0,
                EventHandlerRebindMode.NONE,
                EventDispatchInfo(HasEventDispatcher {
                    EventDispatcher { _, _ ->
                        onClick(box, it, box.clickTracking.toString())
                    }
                }, null),
                null,
            ),
        )
    }
}

/**
 * Maps overflow onto child clipping. HIDDEN clips children to the bounds and VISIBLE lets them
 * draw outside.
 */
fun Component.Builder<*>.overflow(overflow: Overflow?): Component.Builder<*> {
    overflow?.let {
        val newVal = when (it) {
            Overflow.VISIBLE -> false
            Overflow.HIDDEN -> true
        }
        clipChildren(newVal)
    }
    return this
}

/**
 * Used only to size the background inset. Anything that cannot become a pixel count (null, Auto,
 * or a Variable still left after resolution) counts as 0. DP is converted through toPx and
 * truncated, so 1.5dp at density 2 gives 3px.
 */
private fun convertDimensionToPx(
    dimension: Dimension?,
    variableValueResolver: VariableValueResolver,
): Int {
    if (dimension == null) {
        return 0
    }

    return when (val d = processVariable(dimension, variableValueResolver)) {
        Dimension.Auto -> 0
        is Dimension.Variable -> 0
        is Dimension.Value -> {
            when (d.unit) {
                Dimension.Unit.DP -> toPx(d.amount).toInt()
                Dimension.Unit.SP -> throw IllegalStateException("Border width does not accept sp units")
                Dimension.Unit.PX -> d.amount.toInt()
                Dimension.Unit.PERCENT -> throw IllegalStateException("Border width does not accept % units")
            }
        }
    }
}

/**
 * The gradient wins over the color when both are set. With neither, no background is set. The
 * radius is not run through the variable resolver, so it must already be a concrete value.
 */
fun Component.Builder<*>.background(
    color: Color?,
    backgroundGradient: BackgroundGradient?,
    radius: Dimension.Value?,
    widthDistance: Distances?,
    variableValueResolver: VariableValueResolver,
): Component.Builder<*> {
    // The radius is converted to pixels once here because both drawable paths take a pixel float.
    // A null radius stays null, so no corner radius is set.
    val radiusPx =
        when (radius) {
            null -> null
            else ->
                when (radius.unit) {
                    Dimension.Unit.PX -> radius.amount
                    Dimension.Unit.DP -> toPx(radius.amount)
                    Dimension.Unit.SP -> throw IllegalArgumentException("Sp unit is not supported for radius")
                    Dimension.Unit.PERCENT -> throw IllegalArgumentException("% unit is not supported for radius")
                }
        }

    // Each inset is half the border width on that edge, so the background reaches the middle of
    // the border stroke. With integer division, a 5px border gives a 2px inset and a 4dp border at
    // density 2 gives 8 / 2 = 4px.
    val paddingTop = convertDimensionToPx(widthDistance?.top, variableValueResolver) / 2
    val paddingBottom = convertDimensionToPx(widthDistance?.bottom, variableValueResolver) / 2
    val paddingLeft = convertDimensionToPx(widthDistance?.left, variableValueResolver) / 2
    val paddingRight = convertDimensionToPx(widthDistance?.right, variableValueResolver) / 2

    // The gradient is always wrapped in an InsetDrawable, even when every inset is 0.
    if (backgroundGradient != null) {
        val gradientDrawable =
            createLinearGradientDrawable(backgroundGradient, radiusPx)
        background(
            InsetDrawable(
                gradientDrawable,
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom,
            ),
        )
    } else if (color != null) {
        val colorInt = color.toColorInt()

        // Only a color with a radius needs a drawable, both for rounded corners and for the inset.
        // A plain color without a radius falls through to backgroundColor.
        if (radius != null) {
            val background = GradientDrawable()
            if (radiusPx != null) {
                background.cornerRadius = radiusPx
            }

            background.setColor(colorInt)

            background(
                InsetDrawable(
                    background,
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    paddingBottom,
                ),
            )
        } else {
            // This branch skips the inset entirely, so with a border and no radius the color fills
            // under the full border.
            backgroundColor(colorInt)
        }
    }
    return this
}

/**
 * Builds a rectangle, optionally rounded, that is painted with a linear gradient recomputed on
 * every resize. Null entries in the colors list are dropped before conversion.
 */
private fun createLinearGradientDrawable(
    background: BackgroundGradient,
    radius: Float?,
): LayerDrawable {
    val colors =
        background.colors
            .filterNotNull()
            .map { it.toColorInt() }
            .toIntArray()
    // LinearGradient requires positions, when given, to have the same length as colors. Locations
    // therefore need one entry per non-null color.
    val locations = background.locations.toFloatArray()

    val shaderFactory =
        object : ShapeDrawable.ShaderFactory() {
            // Start and end points are fractions of the current size. On a 200x100 drawable, start
            // (0, 0) and end (0, 1) give a vertical gradient from y=0 to y=100. CLAMP repeats the
            // edge colors beyond those points.
            override fun resize(
                width: Int,
                heigth: Int,
            ): Shader =
                LinearGradient(
                    background.startPoint.x * width.toFloat(),
                    background.startPoint.y * heigth.toFloat(),
                    background.endPoint.x * width.toFloat(),
                    background.endPoint.y * heigth.toFloat(),
                    colors,
                    locations,
                    Shader.TileMode.CLAMP,
                )
        }

    // A PaintDrawable is used so that the corner radius and the shader factory apply to the same
    // shape.
    val backgroundShape =
        PaintDrawable().apply {
            shape = RectShape()
            if (radius != null) {
                setCornerRadius(radius)
            }
            setShaderFactory(shaderFactory)
        }

    // The single-layer LayerDrawable is returned so that callers receive a LayerDrawable type.
    return LayerDrawable(arrayOf(backgroundShape))
}

/**
 * These nullable wrappers call the Litho setter of the same name only for non-null input, so unset
 * fields keep Litho's defaults.
 */
fun Component.Builder<*>.aspectRatio(aspectRatio: Float?): Component.Builder<*> {
    aspectRatio?.let {
        aspectRatio(it)
    }
    return this
}

fun Component.Builder<*>.flexGrow(grow: Float?): Component.Builder<*> {
    grow?.let {
        flexGrow(it)
    }
    return this
}

fun Component.Builder<*>.flexShrink(shrink: Float?): Component.Builder<*> {
    shrink?.let {
        flexShrink(it)
    }
    return this
}

/**
 * Auto and any non-Value result leave the height unset, so layout decides it. PX amounts are
 * truncated, so 10.9 becomes 10.
 */
fun Component.Builder<*>.height(
    input: Dimension?,
    variableValueResolver: VariableValueResolver,
): Component.Builder<*> {
    if (input == null) {
        return this
    }

    val dimension = processVariable(input, variableValueResolver)

    when (dimension) {
        Dimension.Auto -> return this
        is Dimension.Value -> {
            when (dimension.unit) {
                Dimension.Unit.DP -> return heightDip(dimension.amount)
                Dimension.Unit.SP -> throw IllegalStateException("Unsupported unit type")
                Dimension.Unit.PX -> return heightPx(dimension.amount.toInt())
                // The amount is passed unchanged, so 50 means fifty percent of the parent.
                Dimension.Unit.PERCENT -> return heightPercent(dimension.amount)
            }
        }
        else -> return this
    }
}

/**
 * The input is already a Value, so processVariable returns it as is. The else branch is kept only
 * to make the when exhaustive.
 */
fun Component.Builder<*>.maxHeight(
    input: Dimension.Value?,
    variableValueResolver: VariableValueResolver,
): Component.Builder<*> {
    if (input == null) {
        return this
    }

    val dimension = processVariable(input, variableValueResolver)

    when (dimension) {
        is Dimension.Value -> {
            when (dimension.unit) {
                Dimension.Unit.DP -> return maxHeightDip(dimension.amount)
                Dimension.Unit.SP -> throw IllegalStateException("Unit sp is not supported for maxHeight")
                Dimension.Unit.PX -> return maxHeightPx(dimension.amount.toInt())
                Dimension.Unit.PERCENT -> return maxHeightPercent(dimension.amount)
            }
        }
        else -> return this
    }
}

/**
 * Same unit mapping as maxHeight, applied to the minimum height.
 */
fun Component.Builder<*>.minHeight(
    input: Dimension.Value?,
    variableValueResolver: VariableValueResolver,
): Component.Builder<*> {
    if (input == null) {
        return this
    }

    val dimension = processVariable(input, variableValueResolver)

    when (dimension) {
        is Dimension.Value -> {
            when (dimension.unit) {
                Dimension.Unit.DP -> return minHeightDip(dimension.amount)
                Dimension.Unit.SP -> throw IllegalStateException("Unit sp is not supported for minHeight")
                Dimension.Unit.PX -> return minHeightPx(dimension.amount.toInt())
                Dimension.Unit.PERCENT -> return minHeightPercent(dimension.amount)
            }
        }
        else -> return this
    }
}

/**
 * Same mapping as height, applied to width. Auto leaves the width to layout.
 */
fun Component.Builder<*>.width(
    input: Dimension?,
    variableValueResolver: VariableValueResolver,
): Component.Builder<*> {
    if (input == null) {
        return this
    }

    val dimension = processVariable(input, variableValueResolver)

    when (dimension) {
        Dimension.Auto -> return this
        is Dimension.Value ->
            when (dimension.unit) {
                Dimension.Unit.DP -> return widthDip(dimension.amount)
                Dimension.Unit.SP -> throw IllegalStateException("Unsupported unit type")
                Dimension.Unit.PX -> return widthPx(dimension.amount.toInt())
                Dimension.Unit.PERCENT -> return widthPercent(dimension.amount)
            }
        else -> return this
    }
}

/**
 * Same mapping as maxHeight, applied to the maximum width.
 */
fun Component.Builder<*>.maxWidth(
    input: Dimension.Value?,
    variableValueResolver: VariableValueResolver,
): Component.Builder<*> {
    if (input == null) {
        return this
    }

    val dimension = processVariable(input, variableValueResolver)

    when (dimension) {
        is Dimension.Value -> {
            when (dimension.unit) {
                Dimension.Unit.DP -> return maxWidthDip(dimension.amount)
                Dimension.Unit.SP -> throw IllegalStateException("Unit sp is not supported for maxWidth")
                Dimension.Unit.PX -> return maxWidthPx(dimension.amount.toInt())
                Dimension.Unit.PERCENT -> return maxWidthPercent(dimension.amount)
            }
        }
        else -> return this
    }
}

/**
 * Same mapping as maxHeight, applied to the minimum width.
 */
fun Component.Builder<*>.minWidth(
    input: Dimension.Value?,
    variableValueResolver: VariableValueResolver,
): Component.Builder<*> {
    if (input == null) {
        return this
    }

    val dimension = processVariable(input, variableValueResolver)

    when (dimension) {
        is Dimension.Value -> {
            when (dimension.unit) {
                Dimension.Unit.DP -> return minWidthDip(dimension.amount)
                Dimension.Unit.SP -> throw IllegalStateException("Unit sp is not supported for minWidth")
                Dimension.Unit.PX -> return minWidthPx(dimension.amount.toInt())
                Dimension.Unit.PERCENT -> return minWidthPercent(dimension.amount)
            }
        }
        else -> return this
    }
}

/**
 * Unlike the size setters, this does not resolve variables. A Dimension.Variable reaches the else
 * branch and throws, so it must be resolved before this call.
 */
fun Component.Builder<*>.flexBasis(dimension: Dimension?): Component.Builder<*> {
    if (dimension == null) {
        return this
    }

    when (dimension) {
        is Dimension.Value ->
            when (dimension.unit) {
                Dimension.Unit.DP -> return flexBasisDip(dimension.amount)
                Dimension.Unit.SP -> throw IllegalStateException("Unit not supported for basis value")
                Dimension.Unit.PX -> return flexBasisPx(dimension.amount.toInt())
                Dimension.Unit.PERCENT -> return flexBasisPercent(dimension.amount)
            }
        Dimension.Auto -> return this
        else ->
            throw IllegalStateException(
                "Unsupported dimension type: $dimension",
            )
    }
}

/**
 * A border is built only when distances are given. Color and radius alone do nothing. The
 * builder's context must be non-null or `!!` throws.
 */
fun Component.Builder<*>.border(
    distances: Distances?,
    radius: Dimension.Value?,
    borderColor: Color?,
    variableValueResolver: VariableValueResolver,
): Component.Builder<*> {
    if (distances != null) {
        val builder = Border.create(context!!)

        if (borderColor != null) {
            // One color covers all four edges. Without a color the Border builder keeps its own
            // default color.
            builder.color(YogaEdge.ALL, borderColor.toColorInt())
        }

        if (radius != null) {
            when (radius.unit) {
                Dimension.Unit.PX -> {
                    // PX radii are truncated to Int, while DP radii keep their fraction.
                    builder.radiusPx(radius.amount.toInt())
                }
                Dimension.Unit.DP -> {
                    builder.radiusDip(radius.amount)
                }
                Dimension.Unit.SP -> {
                    throw IllegalStateException("SP unit not supported for corner radius")
                }
                Dimension.Unit.PERCENT -> {
                    throw IllegalStateException("% unit not supported for corner radius")
                }
            }
        }

        // The widths are applied last, and each edge is resolved separately, so one side's
        // variable can differ from another's.
        builder.updateBorderDistances(distances, variableValueResolver)
        border(builder.build())
    }
    return this
}

fun Border.Builder.updateBorderDistances(
    distances: Distances?,
    variableValueResolver: VariableValueResolver,
): Border.Builder {
    if (distances != null) {
        updateBorderWidth(YogaEdge.TOP, distances.top, variableValueResolver)
        updateBorderWidth(YogaEdge.BOTTOM, distances.bottom, variableValueResolver)
        updateBorderWidth(YogaEdge.LEFT, distances.left, variableValueResolver)
        updateBorderWidth(YogaEdge.RIGHT, distances.right, variableValueResolver)
    }
    return this
}

/**
 * Auto leaves that edge's width unset. Percent widths are rejected because borders need an
 * absolute width.
 */
fun Border.Builder.updateBorderWidth(
    edge: YogaEdge,
    input: Dimension,
    variableValueResolver: VariableValueResolver,
): Border.Builder {
    val dimension = processVariable(input, variableValueResolver)

    when (dimension) {
        Dimension.Auto -> return this
        is Dimension.Value -> {
            when (dimension.unit) {
                Dimension.Unit.DP -> return widthDip(edge, dimension.amount)
                Dimension.Unit.SP -> throw IllegalStateException("Border does not accept sp units")
                Dimension.Unit.PX -> return widthPx(edge, dimension.amount.toInt())
                Dimension.Unit.PERCENT -> throw IllegalStateException("Border does not accept % units")
            }
        }
        else -> return this
    }
}

/**
 * Applies margins in left, right, top, bottom order. Each edge is independent, so the order does
 * not change the result.
 */
@Suppress("unused")
fun Component.Builder<*>.margins(
    distances: Distances?,
    variableValueResolver: VariableValueResolver,
): Component.Builder<*> {
    if (distances != null) {
        updateMargin(YogaEdge.LEFT, distances.left, variableValueResolver)
        updateMargin(YogaEdge.RIGHT, distances.right, variableValueResolver)
        updateMargin(YogaEdge.TOP, distances.top, variableValueResolver)
        updateMargin(YogaEdge.BOTTOM, distances.bottom, variableValueResolver)
    }
    return this
}

fun Component.Builder<*>.updateMargin(
    edge: YogaEdge,
    input: Dimension,
    variableValueResolver: VariableValueResolver,
): Component.Builder<*> {
    val dimension = processVariable(input, variableValueResolver)

    when (dimension) {
        is Dimension.Value -> {
            when (dimension.unit) {
                Dimension.Unit.DP -> return marginDip(edge, dimension.amount)
                Dimension.Unit.SP -> throw IllegalStateException("Margin does not accept sp units")
                Dimension.Unit.PX -> return marginPx(edge, dimension.amount.toInt())
                Dimension.Unit.PERCENT -> return marginPercent(edge, dimension.amount)
            }
        }
        // Auto margins map to Yoga auto margins, which can take free space in the parent. Padding
        // and border instead ignore Auto.
        Dimension.Auto -> return marginAuto(edge)
        else -> return this
    }
}

/**
 * Sets padding on all four edges by delegating each edge to the single-edge overload below.
 */
fun Component.Builder<*>.padding(
    distances: Distances?,
    variableValueResolver: VariableValueResolver,
): Component.Builder<*> {
    if (distances != null) {
        padding(
            YogaEdge.LEFT,
            distances.left,
            variableValueResolver,
        )
        padding(
            YogaEdge.RIGHT,
            distances.right,
            variableValueResolver,
        )
        padding(
            YogaEdge.TOP,
            distances.top,
            variableValueResolver,
        )
        padding(
            YogaEdge.BOTTOM,
            distances.bottom,
            variableValueResolver,
        )
    }
    return this
}

/**
 * Per-edge padding. Auto or any unresolved result leaves that edge unchanged.
 */
fun Component.Builder<*>.padding(
    edge: YogaEdge,
    input: Dimension,
    variableValueResolver: VariableValueResolver,
): Component.Builder<*> {
    val dimension = processVariable(input, variableValueResolver)

    when (dimension) {
        Dimension.Auto -> return this
        is Dimension.Value -> {
            when (dimension.unit) {
                Dimension.Unit.DP -> return paddingDip(edge, dimension.amount)
                Dimension.Unit.SP -> throw IllegalStateException("Padding does not accept sp units")
                Dimension.Unit.PX -> return paddingPx(edge, dimension.amount.toInt())
                Dimension.Unit.PERCENT -> return paddingPercent(edge, dimension.amount)
            }
        }
        else -> return this
    }
}

/**
 * Sets the Yoga position type. A null position keeps the builder's default.
 */
fun Component.Builder<*>.position(position: Position?): Component.Builder<*> {
    if (position != null) {
        when (position) {
            Position.RELATIVE -> positionType(YogaPositionType.RELATIVE)
            Position.ABSOLUTE -> positionType(YogaPositionType.ABSOLUTE)
        }
    }

    return this
}

/**
 * Offsets the given edge. Offsets only take effect together with the position type from
 * position().
 */
fun Component.Builder<*>.positionEdge(
    input: Dimension?,
    variableValueResolver: VariableValueResolver,
    yogaEdge: YogaEdge,
): Component.Builder<*> {
    if (input == null) {
        return this
    }

    val dimension = processVariable(input, variableValueResolver)

    when (dimension) {
        Dimension.Auto -> return this
        is Dimension.Value -> {
            when (dimension.unit) {
                Dimension.Unit.DP -> return positionDip(yogaEdge, dimension.amount)
                Dimension.Unit.SP -> throw IllegalStateException("Position does not accept sp units")
                Dimension.Unit.PX -> return positionPx(yogaEdge, dimension.amount.toInt())
                Dimension.Unit.PERCENT -> return positionPercent(yogaEdge, dimension.amount)
            }
        }
        else -> return this
    }
}

fun Component.Builder<*>.alignSelf(alignSelf: Align?): Component.Builder<*> {
    alignSelf?.let {
        alignSelf(it.toYogaAlign())
    }
    return this
}

/**
 * An exhaustive mapping, so adding an Align value forces this when to be updated.
 */
fun Align.toYogaAlign(): YogaAlign =
    when (this) {
        Align.AUTO -> YogaAlign.AUTO
        Align.STRETCH -> YogaAlign.STRETCH
        Align.CENTER -> YogaAlign.CENTER
        Align.FLEX_END -> YogaAlign.FLEX_END
        Align.FLEX_START -> YogaAlign.FLEX_START
        Align.BASELINE -> YogaAlign.BASELINE
    }

/**
 * Fixed debug-style border: the given color, 2dp wide on every edge. Like border(), it needs a
 * non-null context.
 */
@Suppress("unused")
fun Component.Builder<*>.attachSimpleBorder(color: Int): Component.Builder<*> =
    border(
        Border
            .create(context!!)
            .color(YogaEdge.ALL, color)
            .widthDip(YogaEdge.ALL, 2f)
            .build(),
    )

// Resolves a variable dimension to its value, negated when the variable is not positive
private fun processVariable(
    dimension: Dimension,
    variableValueResolver: VariableValueResolver,
): Dimension =
    if (dimension is Dimension.Variable) {
        // The resolver's result is copied, so every field except the amount is kept. For example,
        // a non-positive variable resolving to an amount of 8 in DP becomes -8 in DP, which can
        // then drive a negative margin or offset.
        variableValueResolver.resolve(dimension.name).let {
            if (!dimension.positive) {
                it.copy(
                    amount = it.amount * -1,
                )
            } else {
                it
            }
        }
    } else {
        // Values and Auto are returned as they are, which makes this call harmless for inputs that
        // are not variables.
        dimension
    }
