/*
 * Turns a tree of Box models into one Litho view. process first links every box to its parent,
 * then builds the root component. internalProcessBuilder picks a Boxer by the box's exact runtime
 * class and passes this instance to its repack. standardProcessing then applies the shared layout,
 * colours, click, impression and accessibility settings to whatever builder came back. Boxes with
 * no registered boxer become collapsed red placeholders when ignoreUnknown is set, and throw
 * otherwise. Construction changes the global Yoga configuration and resolves every dimension
 * variable once.
 */
package com.oblera.publishing.flexboxer.litho

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.LithoView
import com.facebook.litho.NodeConfig
import com.facebook.litho.config.ComponentsConfiguration
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaExperimentalFeature
import com.oblera.publishing.flexboxer.Flexboxer
import com.oblera.publishing.flexboxer.litho.boxer.Boxer
import com.oblera.publishing.flexboxer.litho.boxer.Boxers
import com.oblera.publishing.flexboxer.litho.boxer.BundleBoxer
import com.oblera.publishing.flexboxer.litho.boxer.DummyBoxer
import com.oblera.publishing.flexboxer.litho.boxer.ImageBoxer
import com.oblera.publishing.flexboxer.litho.boxer.MalformedBoxer
import com.oblera.publishing.flexboxer.litho.boxer.StandardBoxer
import com.oblera.publishing.flexboxer.litho.boxer.TextBoxer
import com.oblera.publishing.flexboxer.litho.boxer.UrlBoxer
import com.oblera.publishing.flexboxer.litho.extensions.accessibility
import com.oblera.publishing.flexboxer.litho.extensions.addClickHandler
import com.oblera.publishing.flexboxer.litho.extensions.alignSelf
import com.oblera.publishing.flexboxer.litho.extensions.aspectRatio
import com.oblera.publishing.flexboxer.litho.extensions.attachSimpleBorder
import com.oblera.publishing.flexboxer.litho.extensions.background
import com.oblera.publishing.flexboxer.litho.extensions.border
import com.oblera.publishing.flexboxer.litho.extensions.flexBasis
import com.oblera.publishing.flexboxer.litho.extensions.flexGrow
import com.oblera.publishing.flexboxer.litho.extensions.flexShrink
import com.oblera.publishing.flexboxer.litho.extensions.handleImpressionEvents
import com.oblera.publishing.flexboxer.litho.extensions.height
import com.oblera.publishing.flexboxer.litho.extensions.margins
import com.oblera.publishing.flexboxer.litho.extensions.maxHeight
import com.oblera.publishing.flexboxer.litho.extensions.maxWidth
import com.oblera.publishing.flexboxer.litho.extensions.minHeight
import com.oblera.publishing.flexboxer.litho.extensions.minWidth
import com.oblera.publishing.flexboxer.litho.extensions.overflow
import com.oblera.publishing.flexboxer.litho.extensions.padding
import com.oblera.publishing.flexboxer.litho.extensions.position
import com.oblera.publishing.flexboxer.litho.extensions.positionEdge
import com.oblera.publishing.flexboxer.litho.extensions.width
import com.oblera.publishing.flexboxer.litho.font.TypefaceFactory
import com.oblera.publishing.flexboxer.litho.spec.web.WebViewConfigurator
import com.oblera.publishing.flexboxer.litho.spec.web.WebViewFlexCacheContainer
import com.oblera.publishing.flexboxer.litho.utils.FlexboxerYogaLogger
import com.oblera.publishing.hermes.tracking.progress.ImpressionHandler
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.iris.model.flexbox.BundleBox
import com.oblera.publishing.iris.model.flexbox.Dimension
import com.oblera.publishing.iris.model.flexbox.DummyBox
import com.oblera.publishing.iris.model.flexbox.ImageBox
import com.oblera.publishing.iris.model.flexbox.MalformedBox
import com.oblera.publishing.iris.model.flexbox.StandardBox
import com.oblera.publishing.iris.model.flexbox.TapAction
import com.oblera.publishing.iris.model.flexbox.TextBox
import com.oblera.publishing.iris.model.flexbox.UnknownBox
import com.oblera.publishing.iris.model.flexbox.UrlBox
import com.oblera.publishing.logger.logger
import com.oblera.publishing.markup.MarkupProcessor
import com.oblera.pulse.tracker.PulseTracker
import kotlin.random.Random

/**
 * impressionTracker is reached only through the ImpressionHandler built below. Entries in
 * customBoxers replace built-in boxers for the same class, because they are added after the
 * defaults.
 */
@Suppress("LongParameterList")
internal class FlexboxerLitho(
    val componentContext: ComponentContext,
    val variableValueResolver: VariableValueResolver = VariableValueResolver.Standard,
    private val impressionTracker: (String) -> Unit = {},
    markupProcessor: MarkupProcessor = MarkupProcessor.Builder().build(),
    typefaceFactory: TypefaceFactory = TypefaceFactory(componentContext.androidContext),
    imageLoadingListener: ImageLoadingListener = ImageLoadingListener.Empty,
    webViewConfigurator: WebViewConfigurator = WebViewConfigurator.Default,
    customBoxers: Boxers = Boxers(),
    private val debug: Boolean = false,
    private val knownUnknownBoxSubtypes : List<String?> = listOf("follow-button", "bundle-topic-streamer", null),
    private val knownUnknownBoxTypes : List<String> = listOf("podcast-episode-teaser"),
    webViewFlexCacheContainer: WebViewFlexCacheContainer,
    sdkEventTracker: PulseTracker,
) : Flexboxer {

    // A single handler is shared by every box this instance processes.
    private val impressionHandler = ImpressionHandler(impressionTracker)

    // The map is keyed by exact KClass, so a subclass of one of these box types gets no boxer
    // unless its own class is registered. The built-in boxers are created per instance from the
    // constructor's dependencies.
    private val boxers: Boxers = Boxers(
        StandardBox::class to StandardBoxer,
        TextBox::class to TextBoxer(typefaceFactory, markupProcessor),
        ImageBox::class to ImageBoxer(imageLoadingListener),
        UrlBox::class to UrlBoxer(webViewConfigurator, webViewFlexCacheContainer, sdkEventTracker),
        BundleBox::class to BundleBoxer(),
        DummyBox::class to DummyBoxer(),
        MalformedBox::class to MalformedBoxer(),
    )

    init {
        // NodeConfig.yogaConfig is process-wide, so these flexbox defaults also apply to Litho
        // layouts built outside this class.
        NodeConfig.yogaConfig.run {
            setUseWebDefaults(true)
            setExperimentalFeatureEnabled(YogaExperimentalFeature.WEB_FLEX_BASIS, true)
        }

        // Both switches are global, and nothing here turns them back off once any debug instance
        // has been created.
        if (debug) {
            NodeConfig.yogaConfig.run {
                setLogger(FlexboxerYogaLogger)
            }

            ComponentsConfiguration.isDebugModeEnabled = true
        }

        // putAll runs after the defaults are in place, so a custom entry overrides the built-in
        // one for that class.
        if (customBoxers.isNotEmpty()) {
            boxers.putAll(customBoxers)
        }

        // The resolved values are thrown away; the loop only runs every Name through the resolver
        // once at construction.
        Dimension.Variable.Name.values().forEach { variableValueResolver.resolve(it).amount } // To trigger exceptions!
    }

    override fun <T : Box> process(
        context: Context,
        input: T,
        ignoreUnknown: Boolean,
        isNightMode: Boolean,
        metadata: Map<String, Any?>,
        onClick: (Box, TapAction, clickUuid: String) -> Unit,
    ): View {
        // The root gets a null parent, and every parent field is set before any component is
        // built.
        updateBoxParents(null, input)
        val builder = internalProcess(input, ignoreUnknown, isNightMode, metadata, onClick)
        // The root is wrapped in a Column built from a fresh ComponentContext for the caller's
        // context, not the constructor's componentContext.
        return LithoView.create(
            context,
            Column.create(ComponentContext(context)).child(builder).build(),
        )
            .apply {
                // The view fills the parent's width, and its height follows the content.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            }
    }

    // Recursion is depth-first. Only BundleBox (both children and items) and StandardBox descend;
    // every other box just has its parent set.
    private fun <T: Box> updateBoxParents(parent: Box?, input: T) {
        if (input is BundleBox) {
            input.parent = parent
            input.children.forEach { child ->
                updateBoxParents(input, child)
            }
            input.items.forEach { item ->
                updateBoxParents(input, item)
            }
        } else if (input is StandardBox) {
            input.parent = parent
            input.children.forEach { child ->
                updateBoxParents(input, child)
            }
        } else {
            input.parent = parent
        }
    }

    @Suppress("UNCHECKED_CAST")
    internal fun <T : Box> internalProcessBuilder(
        input: T,
        ignoreUnknown: Boolean,
        isNightMode: Boolean,
        metadata: Map<String, Any?>,
        onClick: (Box, TapAction, clickUuid: String) -> Unit,
    ): Component.Builder<*> {
        // realInput is a var because postModifyInput may replace it, and standardProcessing then
        // styles the replaced box.
        var realInput = input

        val builder: Component.Builder<*> = when {
            // The lookup uses the exact runtime class, so the check and the fetch below use the
            // same key.
            boxers.containsKey(realInput::class) -> {
                val boxer = boxers[realInput::class]
                    ?: throw IllegalStateException("Re-boxing failed for ${realInput::class}")
                // The pre-modified box goes only to repack; it never replaces realInput.
                val modifiedInput = @Suppress("UNCHECKED_CAST") (boxer.preModifyInput(realInput)) as T
                // The boxer's callback may pass a null clickUuid, which orEmpty turns into an
                // empty string before the caller's onClick sees it.
                val result = boxer.repack(this@FlexboxerLitho, componentContext, modifiedInput,
                    ignoreUnknown, isNightMode, metadata) { box, tapAction, clickUuid -> onClick(box, tapAction, clickUuid.orEmpty()) }
                // postModifyInput receives the original input, not the pre-modified one, and its
                // result is what standardProcessing styles.
                realInput = boxer.postModifyInput(realInput) as T
                result
            }
            realInput is MalformedBox -> processMalformed(realInput, ignoreUnknown)
            else -> processUnknown(realInput, ignoreUnknown)
        }

        // Every path that does not throw, placeholders included, goes through the same shared
        // styling.
        return standardProcessing(realInput, builder, isNightMode, onClick)
    }

    internal fun <T: Box> internalProcess(
        input: T,
        ignoreUnknown: Boolean,
        isNightMode: Boolean,
        metadata: Map<String, Any?>,
        onClick: (Box, TapAction, clickUuid: String) -> Unit,
    ): Component {
        // Used by process for the root; the builder variant returns an unbuilt builder.
        return internalProcessBuilder(input, ignoreUnknown, isNightMode, metadata, onClick).build()
    }

    // This mutates the builder it receives and returns that same builder; it does not make a new
    // one.
    private fun <T: Box> standardProcessing(
        input: T,
        box: Component.Builder<*>,
        isNightMode: Boolean,
        onClick: (Box, TapAction, clickUuid: String) -> Unit,
    ): Component.Builder<*> {
        // Every value below comes from input.layout, and any dimension in it goes through
        // variableValueResolver.
        box.overflow(input.layout.overflow)
        // In night mode the dark variant wins, falling back to the day value when it has none
        box.background(
            if (isNightMode) {
                input.layout.mqDark?.backgroundColor ?: input.layout.backgroundColor
            } else {
                input.layout.backgroundColor
            },
            input.layout.backgroundGradient,
            input.layout.borderRadius,
            input.layout.borderWidth,
            variableValueResolver,
        )
        box.position(input.layout.position)
        // Each edge is set separately, so a box can pin one side without the others.
        box.positionEdge(input.layout.top, variableValueResolver, YogaEdge.TOP)
        box.positionEdge(input.layout.bottom, variableValueResolver, YogaEdge.BOTTOM)
        box.positionEdge(input.layout.left, variableValueResolver, YogaEdge.LEFT)
        box.positionEdge(input.layout.right, variableValueResolver, YogaEdge.RIGHT)
        box.margins(input.layout.margin, variableValueResolver)
        box.padding(input.layout.padding, variableValueResolver)
        // Border colour uses the same night fallback as the background. For example, in night mode
        // with no mqDark, borderColor is used unchanged.
        box.border(
            input.layout.borderWidth,
            input.layout.borderRadius,
            if (isNightMode) {
                input.layout.mqDark?.borderColor ?: input.layout.borderColor
            } else {
                input.layout.borderColor
            },
            variableValueResolver,
        )

        // Preferred, max and min width are applied one after another, each resolved on its own.
        box.width(input.layout.width, variableValueResolver)
        box.maxWidth(input.layout.maxWidth, variableValueResolver)
        box.minWidth(input.layout.minWidth, variableValueResolver)

        // Height follows the same three-step pattern as width.
        box.height(input.layout.height, variableValueResolver)
        box.maxHeight(input.layout.maxHeight, variableValueResolver)
        box.minHeight(input.layout.minHeight, variableValueResolver)

        box.aspectRatio(input.layout.aspectRatio)

        box.flexGrow(input.layout.flexGrow)
        box.flexShrink(input.layout.flexShrink)

        box.flexBasis(input.layout.flexBasis)

        box.alignSelf(input.layout.alignSelf)

        if (debug) {
            // A new random Int is drawn on every build, so the debug border differs from one
            // process call to the next.
            box.attachSimpleBorder(Random.nextInt())
        }

        // Click and impression wiring take the post-modified box, the same one styled above.
        box.addClickHandler(input, onClick)
        box.handleImpressionEvents(input, impressionHandler)

        box.accessibility(input.accessibility)

        return box
    }

    // With ignoreUnknown false, the exception aborts the whole process call, not just this box.
    private fun <T : Box> processUnknown(input: T, ignoreUnknown: Boolean): Component.Builder<*> {
        if (ignoreUnknown) {
            // Only the warning and the placeholder remain; the box's contents are dropped.
            logger.w { "Unsupported box type $input" }
            // For an UnknownBox with type "x" and no subtype, the text becomes "Unsupported
            // component (Not visible on PROD): x (subtype=null)". For any other box, type and
            // subtype are passed as null.
            return createOtherComponentBuilder(
                text = "Unsupported component (Not visible on PROD)" + if (input is UnknownBox) {
                    ": ${input.type} (subtype=${input.subtype})"
                } else {
                    ""
                },
                type = (input as? UnknownBox)?.type,
                subtype = (input as? UnknownBox)?.subtype,
            )
        } else {
            throw IllegalStateException("Unsupported input type $input")
        }
    }

    // This mirrors processUnknown, but always includes the MalformedBox's own type and subtype in
    // the text.
    private fun processMalformed(input: MalformedBox, ignoreUnknown: Boolean): Component.Builder<*> {
        if (ignoreUnknown) {
            logger.w { "Malformed box type $input" }
            return createOtherComponentBuilder(
                "Malformed component (Not visible on PROD): ${input.type} (subtype=${input.subtype})",
                input.type,
                input.subtype
            )
        } else {
            // The same exception type and message as for unknown boxes, so callers cannot tell the
            // two apart by message.
            throw IllegalStateException("Unsupported input type $input")
        }
    }

    // The builder first gets visible red styling, and apply then zeroes height, min height and
    // padding, so the placeholder takes no vertical space but keeps its width.
    private fun createOtherComponentBuilder(text: String, type: String?, subtype: String?): Component.Builder<*> {
        return Text.create(componentContext)
            .text(text)
            .paddingDip(YogaEdge.ALL, 4f)
            .minHeightPx(50)
            .backgroundColor(Color.RED)
            .apply {
                // The placeholder is collapsed
                heightPx(0)
                minHeightPx(0)
                paddingDip(YogaEdge.ALL, 0f)
                // The default subtype list contains null. Any placeholder with a null subtype,
                // including every non-UnknownBox input, therefore also loses its width. A type of
                // "podcast-episode-teaser" matches by type whatever its subtype is.
                if (knownUnknownBoxTypes.contains(type) || knownUnknownBoxSubtypes.contains(subtype)) {
                    // We know about these new subtypes/types, but they are not supported on Android, yet
                    heightPx(0)
                    minHeightPx(0)
                    widthPx(0)
                    minWidthPx(0)
                    paddingDip(YogaEdge.ALL, 0f)
                }
            }
    }
}
