package com.oblera.publishing.flexboxer.model

import com.oblera.publishing.flexboxer.model.general.Color
import com.oblera.publishing.flexboxer.model.general.Dimension
import com.oblera.publishing.flexboxer.model.general.Distances

/**
 * Immutable flexbox-style style description where every property has a default, so BoxLayout()
 * alone is valid and variants come from copy(). Null means unset, while flexDirection, borderColor
 * and overflow start as ROW, BLACK and VISIBLE. Min/max sizes, borderRadius and the four offsets
 * accept only Dimension.Value, unlike width, height and flexBasis. Data-class equality compares
 * every property.
 */
data class BoxLayout(
    val flexDirection: FlexDirection = FlexDirection.ROW,
    val flexBasis: Dimension? = null,
    val flexGrow: Float? = null,
    val flexShrink: Float? = null,
    val flexWrap: FlexWrap? = null,
    val justifyContent: Justify? = null,
    val alignItems: Align? = null,
    val alignSelf: Align? = null,
    val alignContent: Align? = null,
    val width: Dimension? = null,
    val height: Dimension? = null,
    val maxHeight: Dimension.Value? = null,
    val maxWidth: Dimension.Value? = null,
    val minHeight: Dimension.Value? = null,
    val minWidth: Dimension.Value? = null,
    val aspectRatio: Float? = null,
    val padding: Distances? = null,
    val margin: Distances? = null,
    val borderWidth: Distances? = null,
    val borderRadius: Dimension.Value? = null,
    val borderColor: Color = Color.BLACK,
    val backgroundColor: Color? = null,
    val position: Position? = null,
    val top: Dimension.Value? = null,
    val bottom: Dimension.Value? = null,
    val left: Dimension.Value? = null,
    val right: Dimension.Value? = null,
    val overflow: Overflow? = Overflow.VISIBLE,
)
