/*
 * Applies styling to text from a list of markup ranges, giving either an Android spannable or a
 * Compose AnnotatedString. A Builder starts from default tables of tag processors and base
 * processors, lets callers add tag processors, and build copies those tables into a new processor.
 * Markups are taken from highest offset to lowest. For each one, the processor matching its
 * lowercased type is applied if the range fits the text, and then every base processor is applied
 * under the same check. All processors edit one shared builder in place, so later markups see
 * earlier edits.
 */
package com.oblera.publishing.markup

import android.text.SpannableStringBuilder
import androidx.compose.ui.text.AnnotatedString
import com.oblera.publishing.markup.model.Markup
import com.oblera.publishing.markup.processors.EmphasisedProcessor
import com.oblera.publishing.markup.processors.StrongEmphasisedProcessor
import com.oblera.publishing.markup.processors.StrongProcessor
import com.oblera.publishing.markup.processors.SubscriptProcessor
import com.oblera.publishing.markup.processors.SuperscriptProcessor
import com.oblera.publishing.markup.processors.TagProcessor
import com.oblera.publishing.markup.processors.TextColorProcessor
import com.oblera.publishing.markup.processors.UnderlineProcessor
import com.oblera.publishing.markup.processors.UpperCaseProcessor
import java.util.Collections
import java.util.HashMap
import java.util.Locale

/**
 * Instances come only from Builder.build, which hands over its own tables to be copied here.
 */
class MarkupProcessor private constructor(builder: Builder) {

    /**
     * Keys are lowercased markup types such as "style:strong".
     */
    private val stringTagProcessorMap: MutableMap<String, TagProcessor> = mutableMapOf()
    /**
     * Keys are lists of markup types, copied from the builder.
     */
    private val combinationProcessorMap: MutableMap<List<String>, TagProcessor> = mutableMapOf()
    /**
     * These run for every markup whatever its type; by default there is a single text colour
     * processor.
     */
    private val baseProcessors: MutableList<TagProcessor> = mutableListOf()

    init {
        stringTagProcessorMap.putAll(builder.stringTagProcessorMap)
        combinationProcessorMap.putAll(builder.combinationProcessorMap)
        combinationProcessorMap.keys.forEach { key ->
            key.forEach { _ ->
            }
        }
        baseProcessors.addAll(builder.baseProcessors)
    }

    /**
     * A null result means no processor is registered for that markup type.
     */
    private fun processorByTag(tag: String): TagProcessor? {
        return stringTagProcessorMap[tag.lowercase(Locale.getDefault())]
    }

    fun process(
        text: CharSequence?,
        markups: List<Markup>,
        params: Map<String, Any> = emptyMap(),
        isNightMode: Boolean = false,
        onClickListener: (String, ProcessorTagType) -> Unit = { _, _ -> }
    ): CharSequence {
        // Null text gives an empty spannable instead of an error.
        if (text == null) {
            return SpannableStringBuilder()
        }
        // A SpannableStringBuilder passed in is edited in place and returned, so the caller's
        // object changes; any other CharSequence is copied first.
        val editableText = text as? SpannableStringBuilder ?: SpannableStringBuilder.valueOf(text)
        // With markups at offsets 3 and 10, offset 10 runs first. If a processor changes text
        // length there, ranges at lower offsets still to come keep their positions.
        markups.sortedByDescending { it.offset }.forEach { startMarkup ->
            val tag = startMarkup.type.lowercase(Locale.ROOT)
            val processor = processorByTag(tag)
            // The range is checked against the current text because earlier processors may have
            // changed it.
            if (processor != null && isInRange(startMarkup, editableText.toString())) {
                processor.apply(
                    editableText,
                    startMarkup,
                    params,
                    isNightMode,
                    onClickListener
                )
            }
            // This runs even when the markup type has no tag processor.
            baseProcessors.forEach {
                if (isInRange(startMarkup, editableText.toString())) {
                    it.apply(
                        editableText,
                        startMarkup,
                        params,
                        isNightMode,
                        onClickListener
                    )
                }
            }
        }
        return editableText
    }

    fun processToAnnotatedString(
        text: CharSequence?,
        markups: List<Markup>,
        params: Map<String, Any> = emptyMap(),
        isNightMode: Boolean = false
    ): AnnotatedString {
        // Whitespace-only text also gives an empty result here.
        if (text == null || text.isBlank()) {
            return AnnotatedString("")
        }
        // Only the plain characters are copied, so spans already on the input text are not carried
        // over.
        val editedText = AnnotatedString.Builder(text.toString())
        markups.sortedByDescending { it.offset }.forEach { startMarkup ->
            val tag = startMarkup.type.lowercase(Locale.ROOT)
            val processor = processorByTag(tag)
            // This check uses the input text, while the base processor check below uses the edited
            // builder.
            if (processor != null && isInRange(startMarkup, text.toString())) {
                processor.apply(
                    editedText,
                    startMarkup,
                    params,
                    isNightMode
                )
            }
            baseProcessors.forEach {
                if (isInRange(startMarkup, editedText.toString())) {
                    it.apply(
                        editedText,
                        startMarkup,
                        params,
                        isNightMode
                    )
                }
            }
        }
        return editedText.toAnnotatedString()
    }

    /**
     * The defaults are copied into mutable collections, so additions never touch the shared
     * companion tables.
     */
    class Builder {
        internal val stringTagProcessorMap: MutableMap<String, TagProcessor> =
            DEFAULT_PROCESSORS.toMutableMap()
        internal val combinationProcessorMap: MutableMap<List<String>, TagProcessor> =
            DEFAULT_COMBINATION_PROCESSORS.toMutableMap()
        internal val baseProcessors: MutableList<TagProcessor> =
            BASE_PROCESSORS.toMutableList()

        /**
         * The key is lowercased, so "Style:Strong" replaces the default "style:strong" processor.
         */
        fun addTagProcessor(key: String, value: TagProcessor): Builder = apply {
            stringTagProcessorMap[key.lowercase(Locale.ROOT)] = value
        }

        /**
         * Each build copies the tables, so later changes to this builder do not affect processors
         * already built.
         */
        fun build(): MarkupProcessor {
            return MarkupProcessor(this)
        }
    }

    companion object {
        /**
         * The map is wrapped as unmodifiable so that no builder can change the defaults.
         */
        private val DEFAULT_PROCESSORS: Map<String, TagProcessor> = Collections.unmodifiableMap(HashMap<String, TagProcessor>().apply {
            put("style:strong", StrongProcessor())
            put("style:underline", UnderlineProcessor())
            put("style:uppercase", UpperCaseProcessor())
            put("style:superscript", SuperscriptProcessor())
            put("style:subscript", SubscriptProcessor())
            put("style:em", EmphasisedProcessor())
        })

        private val DEFAULT_COMBINATION_PROCESSORS: Map<List<String>, TagProcessor> =
            Collections.unmodifiableMap(HashMap<List<String>, TagProcessor>().apply {
                put(listOf("style:strong", "style:em"), StrongEmphasisedProcessor())
            })

        private val BASE_PROCESSORS: List<TagProcessor> =
            Collections.singletonList(
                TextColorProcessor(),
            )

        /**
         * For text of length 10, offset 4 with length 6 passes (10 >= 10), but length 7 fails; a
         * negative offset always fails.
         */
        private fun isInRange(markup: Markup, articleText: String?): Boolean {
            return articleText != null && markup.offset >= 0 && articleText.length >= markup.offset + markup.length
        }
    }
}
