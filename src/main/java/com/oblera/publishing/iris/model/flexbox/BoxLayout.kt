/*
 * Holds one box's flexbox layout and styling as an immutable value that kotlinx.serialization
 * reads and writes. Every enum, dimension, distance, colour and position field goes through its
 * own custom serializer named in its annotation, while the Float fields, backgroundGradient and
 * overflow use the default ones. Dark-mode data sits in mqDark, which is a whole nested BoxLayout
 * of the same type, so a variant can carry its own mqDark in turn. Copies with changed fields come
 * from the data class copy function.
 */
package com.oblera.publishing.iris.model.flexbox

import com.oblera.publishing.daynight.DayNight
import com.oblera.publishing.iris.model.serializer.AlignSerializer
import com.oblera.publishing.iris.model.serializer.ColorSerializer
import com.oblera.publishing.iris.model.serializer.DimensionSerializer
import com.oblera.publishing.iris.model.serializer.DimensionValueSerializer
import com.oblera.publishing.iris.model.serializer.DistancesSerializer
import com.oblera.publishing.iris.model.serializer.FlexWrapSerializer
import com.oblera.publishing.iris.model.serializer.FlexboxDirectionSerializer
import com.oblera.publishing.iris.model.serializer.JustifySerializer
import com.oblera.publishing.iris.model.serializer.PositionSerializer

import kotlinx.serialization.Serializable

/**
 * Only flexDirection, borderColor and overflow have non-null defaults, so input that omits them
 * decodes to ROW, Color.BLACK and VISIBLE, while every other omitted key stays null. flexBasis,
 * width, height, left and right take the wider Dimension type. The min and max sizes,
 * borderRadius, top and bottom accept only Dimension.Value. mqDark overrides the
 * DayNight<BoxLayout> member, and its null default means no dark variant is given.
 */
@Serializable
data class BoxLayout(
    @Serializable(with = FlexboxDirectionSerializer::class)
    val flexDirection: FlexDirection = FlexDirection.ROW,

    @Serializable(with = DimensionSerializer::class)
    val flexBasis: Dimension? = null,

    val flexGrow: Float? = null,
    val flexShrink: Float? = null,

    @Serializable(with = FlexWrapSerializer::class)
    val flexWrap: FlexWrap? = null,

    @Serializable(with = JustifySerializer::class)
    val justifyContent: Justify? = null,

    @Serializable(with = AlignSerializer::class)
    val alignItems: Align? = null,

    @Serializable(with = AlignSerializer::class)
    val alignSelf: Align? = null,

    @Serializable(with = AlignSerializer::class)
    val alignContent: Align? = null,

    @Serializable(with = DimensionSerializer::class)
    val width: Dimension? = null,

    @Serializable(with = DimensionSerializer::class)
    val height: Dimension? = null,

    @Serializable(with = DimensionValueSerializer::class)
    val maxHeight: Dimension.Value? = null,

    @Serializable(with = DimensionValueSerializer::class)
    val maxWidth: Dimension.Value? = null,

    @Serializable(with = DimensionValueSerializer::class)
    val minHeight: Dimension.Value? = null,

    @Serializable(with = DimensionValueSerializer::class)
    val minWidth: Dimension.Value? = null,

    val aspectRatio: Float? = null,

    @Serializable(with = DistancesSerializer::class)
    val padding: Distances? = null,

    @Serializable(with = DistancesSerializer::class)
    val margin: Distances? = null,

    @Serializable(with = DistancesSerializer::class)
    val borderWidth: Distances? = null,

    @Serializable(with = DimensionValueSerializer::class)
    val borderRadius: Dimension.Value? = null,

    @Serializable(with = ColorSerializer::class)
    val borderColor: Color? = Color.BLACK,

    @Serializable(with = ColorSerializer::class)
    val backgroundColor: Color? = null,

    val backgroundGradient: BackgroundGradient? = null,

    @Serializable(with = PositionSerializer::class)
    val position: Position? = null,

    @Serializable(with = DimensionValueSerializer::class)
    val top: Dimension.Value? = null,

    @Serializable(with = DimensionValueSerializer::class)
    val bottom: Dimension.Value? = null,

    @Serializable(with = DimensionSerializer::class)
    val left: Dimension? = null,

    @Serializable(with = DimensionSerializer::class)
    val right: Dimension? = null,

    val overflow: Overflow? = Overflow.VISIBLE,

    override val mqDark: BoxLayout? = null,
) : DayNight<BoxLayout>
