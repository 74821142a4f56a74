/*
 * A plain test-side stand-in for Yoga's native layout library (libyoga), which has no host build: Robolectric runs on
 * the host, where the Yoga AAR's Android .so files don't load. Compiled with the tests, this class comes before the
 * AAR's YogaNative on the test class path and answers its JNI calls in plain Kotlin. It keeps each node's style and
 * children in maps keyed by the pointer it hands out, and lays out a plain, simple flexbox (column or row, fixed and
 * percent sizes, min/max, padding, margin, border, gap, measure functions of leaves, flexGrow/flexShrink, stretch,
 * justify and align, display none, absolute and relative insets), not the whole of Yoga. It never enters the app.
 */
package com.facebook.yoga

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object YogaNative {

    private const val UNDEFINED = 0
    private const val EXACTLY = 1
    private const val AT_MOST = 2

    private const val ALIGN_AUTO = 0
    private const val ALIGN_FLEX_START = 1
    private const val ALIGN_CENTER = 2
    private const val ALIGN_FLEX_END = 3
    private const val ALIGN_STRETCH = 4
    private const val ALIGN_BASELINE = 5

    private const val ABSOLUTE = 2
    private const val DISPLAY_NONE = 1

    // YogaEdge: LEFT, TOP, RIGHT, BOTTOM, START, END, HORIZONTAL, VERTICAL, ALL; resolved in this order (left to right)
    private val EDGE_ORDER = arrayOf(intArrayOf(4, 0, 6, 8), intArrayOf(1, 7, 8), intArrayOf(5, 2, 6, 8), intArrayOf(3, 7, 8))

    /** A style value as Yoga's Java side reads it back: the value and its YogaUnit. */
    private class Value(val value: Float, val unit: Int) {
        fun pack() = (unit.toLong() shl 32) or (java.lang.Float.floatToRawIntBits(value).toLong() and 0xFFFFFFFFL)
        fun resolve(reference: Float) = when (unit) {
            1 -> value
            2 -> value * reference / 100f
            else -> Float.NaN
        }
    }

    private val UNSET = Value(Float.NaN, 0)
    private val AUTO = Value(Float.NaN, 3)
    private fun points(v: Float) = if (v.isNaN()) UNSET else Value(v, 1)
    private fun percent(v: Float) = if (v.isNaN()) UNSET else Value(v, 2)

    private class Config {
        var useWebDefaults = false
        var pointScaleFactor = 1f
        var errata = 0
    }

    private class Style(web: Boolean) {
        var direction = 0
        var flexDirection = if (web) 2 else 0
        var justifyContent = 0
        var alignItems = ALIGN_STRETCH
        var alignSelf = ALIGN_AUTO
        var alignContent = if (web) ALIGN_STRETCH else ALIGN_FLEX_START
        var positionType = 1
        var flexWrap = 0
        var overflow = 0
        var display = 0
        var flex = Float.NaN
        var flexGrow = Float.NaN
        var flexShrink = Float.NaN
        var flexBasis = AUTO
        var margin = Array(9) { UNSET }
        var padding = Array(9) { UNSET }
        var border = FloatArray(9) { Float.NaN }
        var position = Array(9) { UNSET }
        var gap = FloatArray(3) { Float.NaN }
        var width = AUTO
        var height = AUTO
        var minWidth = UNSET
        var minHeight = UNSET
        var maxWidth = UNSET
        var maxHeight = UNSET
        var aspectRatio = Float.NaN

        fun copyFrom(o: Style) {
            direction = o.direction; flexDirection = o.flexDirection; justifyContent = o.justifyContent
            alignItems = o.alignItems; alignSelf = o.alignSelf; alignContent = o.alignContent
            positionType = o.positionType; flexWrap = o.flexWrap; overflow = o.overflow; display = o.display
            flex = o.flex; flexGrow = o.flexGrow; flexShrink = o.flexShrink; flexBasis = o.flexBasis
            margin = o.margin.copyOf(); padding = o.padding.copyOf(); border = o.border.copyOf()
            position = o.position.copyOf(); gap = o.gap.copyOf()
            width = o.width; height = o.height; minWidth = o.minWidth; minHeight = o.minHeight
            maxWidth = o.maxWidth; maxHeight = o.maxHeight; aspectRatio = o.aspectRatio
        }
    }

    private class Node(val config: Config) {
        var style = Style(config.useWebDefaults)
        var children = ArrayList<Long>()
        var owner = 0L
        var dirty = false
        var hasMeasure = false
        var hasBaseline = false
        var referenceBaseline = false
        // the last layout: border-box size, position in the owner, resolved margin/padding/border (left, top, right, bottom)
        var width = 0f
        var height = 0f
        var left = 0f
        var top = 0f
        val layoutMargin = FloatArray(4)
        val layoutPadding = FloatArray(4)
        val layoutBorder = FloatArray(4)
    }

    private val next = AtomicLong(1)
    private val configs = ConcurrentHashMap<Long, Config>()
    private val nodes = ConcurrentHashMap<Long, Node>()
    private val defaultConfig = Config()
    private val arrField = YogaNodeJNIBase::class.java.getDeclaredField("arr").apply { isAccessible = true }

    private fun node(p: Long) = nodes.getValue(p)
    private fun style(p: Long) = node(p).style
    /**
     * Every style setter, and CopyStyle, goes through here and marks the node and its owners dirty
     * even when the value is unchanged; Yoga marks a node dirty only when its stored style
     * actually changes.
     */
    private fun edited(p: Long, edit: Style.() -> Unit) = node(p).let { it.style.edit(); markDirty(it) }
    private fun markDirty(n: Node) {
        var cur: Node? = n
        while (cur != null && !cur.dirty) {
            cur.dirty = true
            cur = nodes[cur.owner]
        }
    }

    // ---- config ----

    @JvmStatic fun jni_YGConfigNewJNI(): Long = next.getAndIncrement().also { configs[it] = Config() }
    @JvmStatic fun jni_YGConfigFreeJNI(p: Long) { configs.remove(p) }
    /** Experimental features, the tree printout and the logger change nothing in this plain layout. */
    @JvmStatic fun jni_YGConfigSetExperimentalFeatureEnabledJNI(p: Long, feature: Int, enabled: Boolean) {}
    @JvmStatic fun jni_YGConfigSetUseWebDefaultsJNI(p: Long, use: Boolean) { configs.getValue(p).useWebDefaults = use }
    @JvmStatic fun jni_YGConfigSetPrintTreeFlagJNI(p: Long, print: Boolean) {}
    @JvmStatic fun jni_YGConfigSetPointScaleFactorJNI(p: Long, factor: Float) { configs.getValue(p).pointScaleFactor = factor }
    /**
     * The legacy-stretch flag is dropped in this stub, while Yoga's layout takes it into account.
     */
    @JvmStatic fun jni_YGConfigSetUseLegacyStretchBehaviourJNI(p: Long, use: Boolean) {}
    /**
     * Errata are kept here only for the getter, and the layout below never reads them, while Yoga
     * changes some layout results by them.
     */
    @JvmStatic fun jni_YGConfigSetErrataJNI(p: Long, errata: Int) { configs.getValue(p).errata = errata }
    @JvmStatic fun jni_YGConfigGetErrataJNI(p: Long): Int = configs.getValue(p).errata
    @JvmStatic fun jni_YGConfigSetLoggerJNI(p: Long, logger: YogaLogger?) {}

    // ---- nodes and the tree ----

    @JvmStatic fun jni_YGNodeNewJNI(): Long = next.getAndIncrement().also { nodes[it] = Node(defaultConfig) }
    @JvmStatic fun jni_YGNodeNewWithConfigJNI(config: Long): Long =
        next.getAndIncrement().also { nodes[it] = Node(configs[config] ?: defaultConfig) }
    @JvmStatic fun jni_YGNodeDeallocateJNI(p: Long) { nodes.remove(p) }
    /**
     * Reset here does not check the node, unlike Yoga, which asserts that a node being reset has
     * no children and no owner.
     */
    @JvmStatic fun jni_YGNodeResetJNI(p: Long) { nodes[p] = Node(node(p).config) }

    /**
     * There are no checks in this stub: Yoga asserts that the child has no owner yet and that the
     * parent has no measure function, while here the child simply takes the new owner.
     */
    @JvmStatic fun jni_YGNodeInsertChildJNI(owner: Long, child: Long, index: Int) {
        node(owner).children.add(index, child)
        node(child).owner = owner
        markDirty(node(owner))
    }

    @JvmStatic fun jni_YGNodeSwapChildJNI(owner: Long, child: Long, index: Int) {
        node(owner).children[index] = child
        node(child).owner = owner
        markDirty(node(owner))
    }

    @JvmStatic fun jni_YGNodeSetIsReferenceBaselineJNI(p: Long, isReference: Boolean) {
        node(p).referenceBaseline = isReference
        markDirty(node(p))
    }

    @JvmStatic fun jni_YGNodeIsReferenceBaselineJNI(p: Long): Boolean = node(p).referenceBaseline

    @JvmStatic fun jni_YGNodeRemoveAllChildrenJNI(p: Long) {
        val n = node(p)
        n.children.forEach { c -> nodes[c]?.let { if (it.owner == p) it.owner = 0L } }
        n.children = ArrayList()
        markDirty(n)
    }

    @JvmStatic fun jni_YGNodeRemoveChildJNI(owner: Long, child: Long) {
        if (node(owner).children.remove(child)) nodes[child]?.owner = 0L
        markDirty(node(owner))
    }

    /**
     * Any node may be marked dirty here; Yoga asserts that only a node with a measure function is
     * marked dirty by hand.
     */
    @JvmStatic fun jni_YGNodeMarkDirtyJNI(p: Long) = markDirty(node(p))

    @JvmStatic fun jni_YGNodeMarkDirtyAndPropagateToDescendantsJNI(p: Long) {
        markDirty(node(p))
        node(p).children.forEach { jni_YGNodeMarkDirtyAndPropagateToDescendantsJNI(it) }
    }

    @JvmStatic fun jni_YGNodeIsDirtyJNI(p: Long): Boolean = node(p).dirty
    @JvmStatic fun jni_YGNodeCopyStyleJNI(dst: Long, src: Long) = edited(dst) { copyFrom(style(src)) }
    /**
     * Setting a measure function on a node with children is not refused here, unlike Yoga, which
     * asserts; the layout then ignores the flag for such a node and lays out its children instead.
     */
    @JvmStatic fun jni_YGNodeSetHasMeasureFuncJNI(p: Long, has: Boolean) { node(p).hasMeasure = has }
    @JvmStatic fun jni_YGNodeSetHasBaselineFuncJNI(p: Long, has: Boolean) { node(p).hasBaseline = has }

    /**
     * Prints one summary line to standard output; Yoga's print writes the node's style and layout
     * through its logger.
     */
    @JvmStatic fun jni_YGNodePrintJNI(p: Long) {
        val n = node(p)
        println("YogaNode($p) left=${n.left} top=${n.top} width=${n.width} height=${n.height} children=${n.children}")
    }

    /**
     * The copy starts with a zeroed layout; Yoga's clone also copies the last layout.
     */
    @JvmStatic fun jni_YGNodeCloneJNI(p: Long): Long {
        val old = node(p)
        val copy = Node(old.config).apply {
            style.copyFrom(old.style)
            children = ArrayList(old.children)
            dirty = old.dirty; hasMeasure = old.hasMeasure; hasBaseline = old.hasBaseline
            referenceBaseline = old.referenceBaseline
        }
        return next.getAndIncrement().also { nodes[it] = copy }
    }

    // ---- style ----

    @JvmStatic fun jni_YGNodeStyleGetDirectionJNI(p: Long): Int = style(p).direction
    @JvmStatic fun jni_YGNodeStyleSetDirectionJNI(p: Long, v: Int) = edited(p) { direction = v }
    @JvmStatic fun jni_YGNodeStyleGetFlexDirectionJNI(p: Long): Int = style(p).flexDirection
    @JvmStatic fun jni_YGNodeStyleSetFlexDirectionJNI(p: Long, v: Int) = edited(p) { flexDirection = v }
    @JvmStatic fun jni_YGNodeStyleGetJustifyContentJNI(p: Long): Int = style(p).justifyContent
    @JvmStatic fun jni_YGNodeStyleSetJustifyContentJNI(p: Long, v: Int) = edited(p) { justifyContent = v }
    @JvmStatic fun jni_YGNodeStyleGetAlignItemsJNI(p: Long): Int = style(p).alignItems
    @JvmStatic fun jni_YGNodeStyleSetAlignItemsJNI(p: Long, v: Int) = edited(p) { alignItems = v }
    @JvmStatic fun jni_YGNodeStyleGetAlignSelfJNI(p: Long): Int = style(p).alignSelf
    @JvmStatic fun jni_YGNodeStyleSetAlignSelfJNI(p: Long, v: Int) = edited(p) { alignSelf = v }
    @JvmStatic fun jni_YGNodeStyleGetAlignContentJNI(p: Long): Int = style(p).alignContent
    @JvmStatic fun jni_YGNodeStyleSetAlignContentJNI(p: Long, v: Int) = edited(p) { alignContent = v }
    @JvmStatic fun jni_YGNodeStyleGetPositionTypeJNI(p: Long): Int = style(p).positionType
    @JvmStatic fun jni_YGNodeStyleSetPositionTypeJNI(p: Long, v: Int) = edited(p) { positionType = v }
    @JvmStatic fun jni_YGNodeStyleGetFlexWrapJNI(p: Long): Int = style(p).flexWrap
    @JvmStatic fun jni_YGNodeStyleSetFlexWrapJNI(p: Long, v: Int) = edited(p) { flexWrap = v }
    @JvmStatic fun jni_YGNodeStyleGetOverflowJNI(p: Long): Int = style(p).overflow
    @JvmStatic fun jni_YGNodeStyleSetOverflowJNI(p: Long, v: Int) = edited(p) { overflow = v }
    @JvmStatic fun jni_YGNodeStyleGetDisplayJNI(p: Long): Int = style(p).display
    @JvmStatic fun jni_YGNodeStyleSetDisplayJNI(p: Long, v: Int) = edited(p) { display = v }
    @JvmStatic fun jni_YGNodeStyleGetFlexJNI(p: Long): Float = style(p).flex
    @JvmStatic fun jni_YGNodeStyleSetFlexJNI(p: Long, v: Float) = edited(p) { flex = v }
    @JvmStatic fun jni_YGNodeStyleGetFlexGrowJNI(p: Long): Float = style(p).flexGrow.let { if (it.isNaN()) 0f else it }
    @JvmStatic fun jni_YGNodeStyleSetFlexGrowJNI(p: Long, v: Float) = edited(p) { flexGrow = v }
    @JvmStatic fun jni_YGNodeStyleGetFlexShrinkJNI(p: Long): Float =
        style(p).flexShrink.let { if (!it.isNaN()) it else if (node(p).config.useWebDefaults) 1f else 0f }
    @JvmStatic fun jni_YGNodeStyleSetFlexShrinkJNI(p: Long, v: Float) = edited(p) { flexShrink = v }
    @JvmStatic fun jni_YGNodeStyleGetFlexBasisJNI(p: Long): Long = style(p).flexBasis.pack()
    @JvmStatic fun jni_YGNodeStyleSetFlexBasisJNI(p: Long, v: Float) = edited(p) { flexBasis = points(v) }
    @JvmStatic fun jni_YGNodeStyleSetFlexBasisPercentJNI(p: Long, v: Float) = edited(p) { flexBasis = percent(v) }
    @JvmStatic fun jni_YGNodeStyleSetFlexBasisAutoJNI(p: Long) = edited(p) { flexBasis = AUTO }
    @JvmStatic fun jni_YGNodeStyleGetMarginJNI(p: Long, edge: Int): Long = style(p).margin[edge].pack()
    @JvmStatic fun jni_YGNodeStyleSetMarginJNI(p: Long, edge: Int, v: Float) = edited(p) { margin[edge] = points(v) }
    @JvmStatic fun jni_YGNodeStyleSetMarginPercentJNI(p: Long, edge: Int, v: Float) = edited(p) { margin[edge] = percent(v) }
    @JvmStatic fun jni_YGNodeStyleSetMarginAutoJNI(p: Long, edge: Int) = edited(p) { margin[edge] = AUTO }
    @JvmStatic fun jni_YGNodeStyleGetPaddingJNI(p: Long, edge: Int): Long = style(p).padding[edge].pack()
    @JvmStatic fun jni_YGNodeStyleSetPaddingJNI(p: Long, edge: Int, v: Float) = edited(p) { padding[edge] = points(v) }
    @JvmStatic fun jni_YGNodeStyleSetPaddingPercentJNI(p: Long, edge: Int, v: Float) = edited(p) { padding[edge] = percent(v) }
    @JvmStatic fun jni_YGNodeStyleGetBorderJNI(p: Long, edge: Int): Float = style(p).border[edge]
    @JvmStatic fun jni_YGNodeStyleSetBorderJNI(p: Long, edge: Int, v: Float) = edited(p) { border[edge] = v }
    @JvmStatic fun jni_YGNodeStyleGetPositionJNI(p: Long, edge: Int): Long = style(p).position[edge].pack()
    @JvmStatic fun jni_YGNodeStyleSetPositionJNI(p: Long, edge: Int, v: Float) = edited(p) { position[edge] = points(v) }
    @JvmStatic fun jni_YGNodeStyleSetPositionPercentJNI(p: Long, edge: Int, v: Float) = edited(p) { position[edge] = percent(v) }
    @JvmStatic fun jni_YGNodeStyleGetWidthJNI(p: Long): Long = style(p).width.pack()
    @JvmStatic fun jni_YGNodeStyleSetWidthJNI(p: Long, v: Float) = edited(p) { width = points(v) }
    @JvmStatic fun jni_YGNodeStyleSetWidthPercentJNI(p: Long, v: Float) = edited(p) { width = percent(v) }
    @JvmStatic fun jni_YGNodeStyleSetWidthAutoJNI(p: Long) = edited(p) { width = AUTO }
    @JvmStatic fun jni_YGNodeStyleGetHeightJNI(p: Long): Long = style(p).height.pack()
    @JvmStatic fun jni_YGNodeStyleSetHeightJNI(p: Long, v: Float) = edited(p) { height = points(v) }
    @JvmStatic fun jni_YGNodeStyleSetHeightPercentJNI(p: Long, v: Float) = edited(p) { height = percent(v) }
    @JvmStatic fun jni_YGNodeStyleSetHeightAutoJNI(p: Long) = edited(p) { height = AUTO }
    @JvmStatic fun jni_YGNodeStyleGetMinWidthJNI(p: Long): Long = style(p).minWidth.pack()
    @JvmStatic fun jni_YGNodeStyleSetMinWidthJNI(p: Long, v: Float) = edited(p) { minWidth = points(v) }
    @JvmStatic fun jni_YGNodeStyleSetMinWidthPercentJNI(p: Long, v: Float) = edited(p) { minWidth = percent(v) }
    @JvmStatic fun jni_YGNodeStyleGetMinHeightJNI(p: Long): Long = style(p).minHeight.pack()
    @JvmStatic fun jni_YGNodeStyleSetMinHeightJNI(p: Long, v: Float) = edited(p) { minHeight = points(v) }
    @JvmStatic fun jni_YGNodeStyleSetMinHeightPercentJNI(p: Long, v: Float) = edited(p) { minHeight = percent(v) }
    @JvmStatic fun jni_YGNodeStyleGetMaxWidthJNI(p: Long): Long = style(p).maxWidth.pack()
    @JvmStatic fun jni_YGNodeStyleSetMaxWidthJNI(p: Long, v: Float) = edited(p) { maxWidth = points(v) }
    @JvmStatic fun jni_YGNodeStyleSetMaxWidthPercentJNI(p: Long, v: Float) = edited(p) { maxWidth = percent(v) }
    @JvmStatic fun jni_YGNodeStyleGetMaxHeightJNI(p: Long): Long = style(p).maxHeight.pack()
    @JvmStatic fun jni_YGNodeStyleSetMaxHeightJNI(p: Long, v: Float) = edited(p) { maxHeight = points(v) }
    @JvmStatic fun jni_YGNodeStyleSetMaxHeightPercentJNI(p: Long, v: Float) = edited(p) { maxHeight = percent(v) }
    @JvmStatic fun jni_YGNodeStyleGetAspectRatioJNI(p: Long): Float = style(p).aspectRatio
    @JvmStatic fun jni_YGNodeStyleSetAspectRatioJNI(p: Long, v: Float) = edited(p) { aspectRatio = v }
    @JvmStatic fun jni_YGNodeStyleGetGapJNI(p: Long, gutter: Int): Float = style(p).gap[gutter]
    @JvmStatic fun jni_YGNodeStyleSetGapJNI(p: Long, gutter: Int, v: Float) = edited(p) { gap[gutter] = v }

    /** A batch of style inputs: each a YogaStyleInputs key, then its edge (for edge keys) and its value (if it has one). */
    @JvmStatic fun jni_YGNodeSetStyleInputsJNI(p: Long, inputs: FloatArray, size: Int) {
        var i = 0
        fun v() = inputs[i++]
        fun e() = inputs[i++].toInt()
        while (i < size) {
            when (inputs[i++].toInt()) {
                0 -> jni_YGNodeStyleSetDirectionJNI(p, e())
                1 -> jni_YGNodeStyleSetFlexDirectionJNI(p, e())
                2 -> jni_YGNodeStyleSetFlexJNI(p, v())
                3 -> jni_YGNodeStyleSetFlexGrowJNI(p, v())
                4 -> jni_YGNodeStyleSetFlexShrinkJNI(p, v())
                5 -> jni_YGNodeStyleSetFlexBasisJNI(p, v())
                6 -> jni_YGNodeStyleSetFlexBasisPercentJNI(p, v())
                7 -> jni_YGNodeStyleSetFlexBasisAutoJNI(p)
                8 -> jni_YGNodeStyleSetFlexWrapJNI(p, e())
                9 -> jni_YGNodeStyleSetWidthJNI(p, v())
                10 -> jni_YGNodeStyleSetWidthPercentJNI(p, v())
                11 -> jni_YGNodeStyleSetWidthAutoJNI(p)
                12 -> jni_YGNodeStyleSetMinWidthJNI(p, v())
                13 -> jni_YGNodeStyleSetMinWidthPercentJNI(p, v())
                14 -> jni_YGNodeStyleSetMaxWidthJNI(p, v())
                15 -> jni_YGNodeStyleSetMaxWidthPercentJNI(p, v())
                16 -> jni_YGNodeStyleSetHeightJNI(p, v())
                17 -> jni_YGNodeStyleSetHeightPercentJNI(p, v())
                18 -> jni_YGNodeStyleSetHeightAutoJNI(p)
                19 -> jni_YGNodeStyleSetMinHeightJNI(p, v())
                20 -> jni_YGNodeStyleSetMinHeightPercentJNI(p, v())
                21 -> jni_YGNodeStyleSetMaxHeightJNI(p, v())
                22 -> jni_YGNodeStyleSetMaxHeightPercentJNI(p, v())
                23 -> jni_YGNodeStyleSetJustifyContentJNI(p, e())
                24 -> jni_YGNodeStyleSetAlignItemsJNI(p, e())
                25 -> jni_YGNodeStyleSetAlignSelfJNI(p, e())
                26 -> jni_YGNodeStyleSetAlignContentJNI(p, e())
                27 -> jni_YGNodeStyleSetPositionTypeJNI(p, e())
                28 -> jni_YGNodeStyleSetAspectRatioJNI(p, v())
                29 -> jni_YGNodeStyleSetOverflowJNI(p, e())
                30 -> jni_YGNodeStyleSetDisplayJNI(p, e())
                31 -> jni_YGNodeStyleSetMarginJNI(p, e(), v())
                32 -> jni_YGNodeStyleSetMarginPercentJNI(p, e(), v())
                33 -> jni_YGNodeStyleSetMarginAutoJNI(p, e())
                34 -> jni_YGNodeStyleSetPaddingJNI(p, e(), v())
                35 -> jni_YGNodeStyleSetPaddingPercentJNI(p, e(), v())
                36 -> jni_YGNodeStyleSetBorderJNI(p, e(), v())
                37 -> jni_YGNodeStyleSetPositionJNI(p, e(), v())
                38 -> jni_YGNodeStyleSetPositionPercentJNI(p, e(), v())
                39 -> jni_YGNodeSetIsReferenceBaselineJNI(p, v() != 0f)
            }
        }
    }

    // ---- layout ----

    /**
     * Lays out the tree under [root] and writes each node's results into its `arr` (flags with margin, padding, border
     * and new-layout bits; width, height, left, top, direction LTR; margins, paddings, borders as left, top, right, bottom).
     */
    @JvmStatic
    fun jni_YGNodeCalculateLayoutJNI(root: Long, width: Float, height: Float, pointers: LongArray, javaNodes: Array<YogaNodeJNIBase>) {
        val pass = Pass(pointers.indices.associate { node(pointers[it]) to javaNodes[it] })
        val n = node(root)
        pass.layout(n, width, if (width.isNaN()) UNDEFINED else EXACTLY, height, if (height.isNaN()) UNDEFINED else EXACTLY, width, height)
        pass.place(n, width, height)
        val scale = n.config.pointScaleFactor
        if (scale != 0f) round(n, 0f, 0f, scale)
        pointers.forEachIndexed { i, p ->
            val r = node(p)
            r.dirty = false
            // Direction is always written as LTR, and START/END edges always resolve as left/right
            // through EDGE_ORDER, while Yoga follows the node's direction and swaps them in RTL.
            arrField.set(javaNodes[i], floatArrayOf(1f + 2f + 4f + 16f, r.width, r.height, r.left, r.top, 1f) +
                r.layoutMargin + r.layoutPadding + r.layoutBorder)
        }
    }

    /**
     * Every node's edges round to the nearest pixel here; Yoga treats nodes with a measure
     * function apart, rounding their sizes up or down instead of to the nearest.
     */
    private fun round(n: Node, ownerLeft: Float, ownerTop: Float, scale: Float) {
        fun px(v: Float) = Math.round(v * scale) / scale
        val absLeft = ownerLeft + n.left
        val absTop = ownerTop + n.top
        n.width = px(absLeft + n.width) - px(absLeft)
        n.height = px(absTop + n.height) - px(absTop)
        n.left = px(n.left)
        n.top = px(n.top)
        n.children.forEach { round(node(it), absLeft, absTop, scale) }
    }

    /**
     * An auto margin resolves to NaN and so counts as 0 here; Yoga hands auto margins the free
     * space on their axis, which centres or pushes a child.
     */
    private fun edgeValue(values: Array<Value>, side: Int, reference: Float): Float {
        val v = EDGE_ORDER[side].map { values[it] }.firstOrNull { it.unit != 0 } ?: return 0f
        return v.resolve(reference).let { if (it.isNaN()) 0f else it }
    }

    private fun edgeBorder(values: FloatArray, side: Int): Float =
        EDGE_ORDER[side].map { values[it] }.firstOrNull { !it.isNaN() } ?: 0f

    private fun clamp(v: Float, min: Value, max: Value, reference: Float): Float {
        var r = v
        max.resolve(reference).let { if (!it.isNaN() && r > it) r = it }
        min.resolve(reference).let { if (!it.isNaN() && r < it) r = it }
        return r
    }

    private fun zero(n: Node) {
        n.width = 0f; n.height = 0f; n.left = 0f; n.top = 0f
        n.layoutMargin.fill(0f); n.layoutPadding.fill(0f); n.layoutBorder.fill(0f)
        n.children.forEach { zero(node(it)) }
    }

    private class Placed(val node: Node, var main: Float, var cross: Float)

    private class Pass(val javaNodes: Map<Node, YogaNodeJNIBase>) {

        fun javaNode(n: Node) = javaNodes.getValue(n)

        /** Puts the root at its margins and relative insets. */
        fun place(n: Node, ownerWidth: Float, ownerHeight: Float) {
            n.left = n.layoutMargin[0] + relative(n, 0, 2, ownerWidth)
            n.top = n.layoutMargin[1] + relative(n, 1, 3, ownerHeight)
        }

        fun relative(n: Node, lead: Int, trail: Int, reference: Float): Float {
            val s = n.style
            val leading = EDGE_ORDER[lead].map { s.position[it] }.firstOrNull { it.unit != 0 }?.resolve(reference)
            if (leading != null && !leading.isNaN()) return leading
            val trailing = EDGE_ORDER[trail].map { s.position[it] }.firstOrNull { it.unit != 0 }?.resolve(reference)
            return if (trailing != null && !trailing.isNaN()) -trailing else 0f
        }

        fun inset(n: Node, side: Int, reference: Float): Float =
            EDGE_ORDER[side].map { n.style.position[it] }.firstOrNull { it.unit != 0 }?.resolve(reference) ?: Float.NaN

        /**
         * Sizes [n] (border box) in the space offered: [availW] and [availH] with their measure modes; EXACTLY sets the
         * size, AT_MOST caps what the content takes. [ownerW] and [ownerH] are the owner's inner size, for percentages.
         * Its children get their sizes and positions within it.
         */
        fun layout(n: Node, availW: Float, wModeIn: Int, availH: Float, hModeIn: Int, ownerW: Float, ownerH: Float) {
            val s = n.style
            for (side in 0..3) {
                n.layoutMargin[side] = edgeValue(s.margin, side, ownerW)
                n.layoutPadding[side] = edgeValue(s.padding, side, ownerW)
                n.layoutBorder[side] = edgeBorder(s.border, side)
            }
            val pbW = n.layoutPadding[0] + n.layoutPadding[2] + n.layoutBorder[0] + n.layoutBorder[2]
            val pbH = n.layoutPadding[1] + n.layoutPadding[3] + n.layoutBorder[1] + n.layoutBorder[3]

            var w = if (wModeIn == EXACTLY) availW else clamp(s.width.resolve(ownerW), s.minWidth, s.maxWidth, ownerW)
            var h = if (hModeIn == EXACTLY) availH else clamp(s.height.resolve(ownerH), s.minHeight, s.maxHeight, ownerH)
            if (!s.aspectRatio.isNaN() && s.aspectRatio > 0f) {
                if (!w.isNaN() && h.isNaN()) h = w / s.aspectRatio
                else if (w.isNaN() && !h.isNaN()) w = h * s.aspectRatio
            }
            // the space that content may take where the size is not set: the offered AT_MOST, capped by max
            val capW = cap(if (wModeIn == AT_MOST) availW else Float.NaN, s.maxWidth.resolve(ownerW))
            val capH = cap(if (hModeIn == AT_MOST) availH else Float.NaN, s.maxHeight.resolve(ownerH))

            if (n.hasMeasure && n.children.isEmpty()) {
                if (w.isNaN() || h.isNaN()) {
                    val innerW = if (!w.isNaN()) w - pbW else capW - pbW
                    val innerH = if (!h.isNaN()) h - pbH else capH - pbH
                    // The measure function runs on each pass with nothing cached, so a test that
                    // counts measure calls sees more of them than with Yoga, which caches
                    // measurements between passes.
                    val measured = javaNode(n).measure(
                        innerW.coerceAtLeast(0f), if (!w.isNaN()) EXACTLY else if (!capW.isNaN()) AT_MOST else UNDEFINED,
                        innerH.coerceAtLeast(0f), if (!h.isNaN()) EXACTLY else if (!capH.isNaN()) AT_MOST else UNDEFINED,
                    )
                    if (w.isNaN()) w = clamp(YogaMeasureOutput.getWidth(measured) + pbW, s.minWidth, s.maxWidth, ownerW)
                    if (h.isNaN()) h = clamp(YogaMeasureOutput.getHeight(measured) + pbH, s.minHeight, s.maxHeight, ownerH)
                }
                n.width = maxOf(w, pbW)
                n.height = maxOf(h, pbH)
                return
            }

            // Children are laid out on a single line: flexWrap and alignContent are kept in the
            // style but never read here, while Yoga wraps items into lines and aligns those lines.
            val isRow = s.flexDirection >= 2
            val reverse = s.flexDirection == 1 || s.flexDirection == 3
            val innerW = if (!w.isNaN()) w - pbW else capW - pbW
            val innerH = if (!h.isNaN()) h - pbH else capH - pbH
            val childOwnerW = if (!w.isNaN()) w - pbW else Float.NaN
            val childOwnerH = if (!h.isNaN()) h - pbH else Float.NaN
            val mainInner = if (isRow) innerW else innerH
            val mainFixed = !(if (isRow) w else h).isNaN()
            val crossInner = if (isRow) innerH else innerW
            val crossFixed = !(if (isRow) h else w).isNaN()
            val mainLead = if (isRow) 0 else 1
            val crossLead = if (isRow) 1 else 0
            val web = n.config.useWebDefaults

            fun mainMargin(c: Node) = c.layoutMargin[mainLead] + c.layoutMargin[mainLead + 2]
            fun crossMargin(c: Node) = c.layoutMargin[crossLead] + c.layoutMargin[crossLead + 2]
            fun mainSize(c: Node) = if (isRow) c.width else c.height
            fun crossSize(c: Node) = if (isRow) c.height else c.width
            fun align(c: Node) = if (c.style.alignSelf == ALIGN_AUTO) s.alignItems else c.style.alignSelf
            fun stretches(c: Node) = align(c) == ALIGN_STRETCH &&
                (if (isRow) c.style.height.resolve(childOwnerH) else c.style.width.resolve(childOwnerW)).isNaN()
            fun layoutChild(c: Node, main: Float, mainMode: Int, cross: Float, crossMode: Int) =
                if (isRow) layout(c, main, mainMode, cross, crossMode, childOwnerW, childOwnerH)
                else layout(c, cross, crossMode, main, mainMode, childOwnerW, childOwnerH)

            val flow = ArrayList<Placed>()
            val absolute = ArrayList<Node>()
            for (p in n.children) {
                val c = node(p)
                when {
                    c.style.display == DISPLAY_NONE -> zero(c)
                    c.style.positionType == ABSOLUTE -> absolute += c
                    else -> flow += Placed(c, 0f, 0f)
                }
            }

            // each child's size with the main size it asks for (its flex basis, or its own size or content)
            for (f in flow) {
                val c = f.node
                for (side in 0..3) c.layoutMargin[side] = edgeValue(c.style.margin, side, childOwnerW)
                val crossAvail = crossInner - crossMargin(c)
                val crossMode = when {
                    crossInner.isNaN() -> UNDEFINED
                    crossFixed && stretches(c) -> EXACTLY
                    else -> AT_MOST
                }
                // A positive flex gives no basis of its own here, so the child starts from its
                // content size; Yoga without web defaults takes a basis of 0 for it, so flex
                // siblings share the space from zero.
                val basis = c.style.flexBasis.resolve(if (isRow) childOwnerW else childOwnerH)
                when {
                    !basis.isNaN() -> layoutChild(c, basis, EXACTLY, crossAvail, crossMode)
                    isRow && !mainInner.isNaN() -> layoutChild(c, mainInner - mainMargin(c), AT_MOST, crossAvail, crossMode)
                    else -> layoutChild(c, Float.NaN, UNDEFINED, crossAvail, crossMode)
                }
                f.main = mainSize(c)
            }
            val gap = (if (isRow) s.gap[0] else s.gap[1]).let { if (it.isNaN()) s.gap[2] else it }.let { if (it.isNaN()) 0f else it }
            fun used() = flow.sumOf { (it.main + mainMargin(it.node)).toDouble() }.toFloat() + gap * maxOf(flow.size - 1, 0)

            // flexGrow shares the space left over in a set main size; flexShrink takes back what overflows
            if (!mainInner.isNaN()) {
                val left = mainInner - used()
                val grow = flow.map { f -> f.node.style.let { if (!it.flexGrow.isNaN()) it.flexGrow else if (it.flex > 0f) it.flex else 0f } }
                val shrink = flow.map { f ->
                    f.node.style.let { if (!it.flexShrink.isNaN()) it.flexShrink else if (it.flex < 0f) -it.flex else if (web) 1f else 0f } * f.main
                }
                val weights = if (left > 0f && mainFixed) grow else if (left < 0f) shrink else null
                val total = weights?.sum() ?: 0f
                if (weights != null && total > 0f) flow.forEachIndexed { i, f ->
                    if (weights[i] > 0f) {
                        val size = maxOf(f.main + left * weights[i] / total, 0f)
                        val c = f.node
                        val crossMode = if (crossInner.isNaN()) UNDEFINED else if (crossFixed && stretches(c)) EXACTLY else AT_MOST
                        layoutChild(c, size, EXACTLY, crossInner - crossMargin(c), crossMode)
                        f.main = mainSize(c)
                    }
                }
            }

            // the node's own size: set, or its content's (capped by what is offered), within min and max
            val contentMain = used()
            val contentCross = flow.maxOfOrNull { crossSize(it.node) + crossMargin(it.node) } ?: 0f
            fun sized(set: Float, content: Float, pb: Float, capped: Float, min: Value, max: Value, reference: Float): Float {
                if (!set.isNaN()) return maxOf(set, pb)
                val v = clamp(content + pb, min, max, reference)
                return maxOf(if (!capped.isNaN() && v > capped) capped else v, pb)
            }
            n.width = sized(w, if (isRow) contentMain else contentCross, pbW, capW, s.minWidth, s.maxWidth, ownerW)
            n.height = sized(h, if (isRow) contentCross else contentMain, pbH, capH, s.minHeight, s.maxHeight, ownerH)
            val mainBox = if (isRow) n.width else n.height
            val crossBox = if (isRow) n.height else n.width
            val finalCross = crossBox - (if (isRow) pbH else pbW)

            // stretch to the cross size now known
            for (f in flow) {
                val c = f.node
                if (!crossFixed && stretches(c) && crossSize(c) + crossMargin(c) != finalCross) {
                    layoutChild(c, mainSize(c), EXACTLY, maxOf(finalCross - crossMargin(c), 0f), EXACTLY)
                }
            }

            // along the main axis: justify content
            val padLead = if (isRow) n.layoutPadding[0] + n.layoutBorder[0] else n.layoutPadding[1] + n.layoutBorder[1]
            val padTrail = if (isRow) n.layoutPadding[2] + n.layoutBorder[2] else n.layoutPadding[3] + n.layoutBorder[3]
            val free = mainBox - padLead - padTrail - used()
            val count = flow.size
            var lead = 0f
            var between = 0f
            when (s.justifyContent) {
                1 -> lead = free / 2f
                2 -> lead = free
                3 -> if (count > 1) between = maxOf(free, 0f) / (count - 1)
                4 -> if (count > 0) { between = maxOf(free, 0f) / count; lead = between / 2f }
                5 -> { between = maxOf(free, 0f) / (count + 1); lead = between }
            }
            var pos = (if (reverse) padTrail else padLead) + lead
            for (f in flow) {
                val c = f.node
                pos += if (reverse) c.layoutMargin[mainLead + 2] else c.layoutMargin[mainLead]
                val size = mainSize(c)
                f.main = if (reverse) mainBox - pos - size else pos
                pos += size + (if (reverse) c.layoutMargin[mainLead] else c.layoutMargin[mainLead + 2]) + gap + between
            }

            // across: align items / self (baseline for rows)
            val crossPadLead = if (isRow) n.layoutPadding[1] + n.layoutBorder[1] else n.layoutPadding[0] + n.layoutBorder[0]
            val baselines = if (isRow) flow.filter { align(it.node) == ALIGN_BASELINE }.associateWith { baseline(it.node) } else emptyMap()
            val maxBaseline = baselines.entries.maxOfOrNull { it.value + it.key.node.layoutMargin[1] } ?: 0f
            for (f in flow) {
                val c = f.node
                val room = finalCross - crossSize(c) - crossMargin(c)
                f.cross = crossPadLead + c.layoutMargin[crossLead] + when (align(c)) {
                    ALIGN_CENTER -> room / 2f
                    ALIGN_FLEX_END -> room
                    ALIGN_BASELINE -> baselines[f]?.let { maxBaseline - it - c.layoutMargin[1] } ?: 0f
                    else -> 0f
                }
                // Insets shift every in-flow child here, static ones included; in Yoga a static
                // node ignores its insets.
                c.left = (if (isRow) f.main else f.cross) + relative(c, 0, 2, childOwnerW)
                c.top = (if (isRow) f.cross else f.main) + relative(c, 1, 3, childOwnerH)
            }

            // absolute children: at their insets within the padding box, sized by their own size or both insets
            val boxW = n.width - n.layoutBorder[0] - n.layoutBorder[2]
            val boxH = n.height - n.layoutBorder[1] - n.layoutBorder[3]
            for (c in absolute) {
                for (side in 0..3) c.layoutMargin[side] = edgeValue(c.style.margin, side, boxW)
                val l = inset(c, 0, boxW); val r = inset(c, 2, boxW)
                val t = inset(c, 1, boxH); val b = inset(c, 3, boxH)
                val cm = c.layoutMargin
                val fixedW = if (c.style.width.resolve(boxW).isNaN() && !l.isNaN() && !r.isNaN()) boxW - l - r - cm[0] - cm[2] else Float.NaN
                val fixedH = if (c.style.height.resolve(boxH).isNaN() && !t.isNaN() && !b.isNaN()) boxH - t - b - cm[1] - cm[3] else Float.NaN
                layout(
                    c,
                    if (fixedW.isNaN()) boxW - cm[0] - cm[2] else maxOf(fixedW, 0f), if (fixedW.isNaN()) AT_MOST else EXACTLY,
                    if (fixedH.isNaN()) Float.NaN else maxOf(fixedH, 0f), if (fixedH.isNaN()) UNDEFINED else EXACTLY,
                    boxW, boxH,
                )
                // An absolute child with no inset on an axis goes to the padding start here; Yoga
                // places it by the parent's justify and align settings instead.
                c.left = n.layoutBorder[0] + when {
                    !l.isNaN() -> l + cm[0]
                    !r.isNaN() -> boxW - r - cm[2] - c.width
                    else -> n.layoutPadding[0] + cm[0]
                }
                c.top = n.layoutBorder[1] + when {
                    !t.isNaN() -> t + cm[1]
                    !b.isNaN() -> boxH - b - cm[3] - c.height
                    else -> n.layoutPadding[1] + cm[1]
                }
            }
        }

        private fun cap(offered: Float, max: Float) = when {
            offered.isNaN() -> max
            max.isNaN() -> offered
            else -> minOf(offered, max)
        }

        /** The node's baseline from its top: its baseline function's, else its first (or reference) child's, else its height. */
        fun baseline(n: Node): Float {
            if (n.hasBaseline) return javaNode(n).baseline(n.width, n.height)
            val kids = n.children.map { node(it) }.filter { it.style.display != DISPLAY_NONE && it.style.positionType != ABSOLUTE }
            val child = kids.firstOrNull { it.referenceBaseline } ?: kids.firstOrNull() ?: return n.height
            return child.top + baseline(child)
        }
    }
}
