package com.oblera.publishing.hermes.live.ui.components

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.LayoutDirection
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.timestamp.SequencedFormattedDate
import com.oblera.publishing.hermes.library.privacyconsent.WebConsentsPreloader

/** A paragraph of an entry, with the inline symbols its markup places in it. */
data class TextComponentData(
    val text: AnnotatedString,
    val symbolsMap: Map<String, InlineTextContent> = emptyMap(),
) : ComponentData()

/** A bulleted or numbered list: one paragraph an item. */
data class LiveListComponentData(val textComponentData: List<TextComponentData>) : ComponentData()

/** A chat exchange in an entry: a reader's message or the newsroom's answer. */
data class ChatComponentData(
    val componentsData: List<ComponentData>,
    val chatType: ChatType,
    val authorName: String?,
) : ComponentData()

enum class ChatType { USER_MESSAGE, ANSWER }

/** Which side a chat bubble stands on. */
enum class Orientation(val alignmentInColumn: Alignment.Horizontal, val layoutDirection: LayoutDirection) {
    LEFT(Alignment.Start, LayoutDirection.Ltr),
    RIGHT(Alignment.End, LayoutDirection.Rtl),
}

/** A third party's embed, shown in a web view that [id] keeps across compositions. */
data class EmbedComponentData(
    val id: Int,
    val html: String,
    val baseUrl: String?,
    val javaScript: String?,
    val webConsentsPreloader: WebConsentsPreloader,
) : ComponentData()

/** A link to a related article. */
data class RelatedArticleComponentData(
    val articleUrl: String,
    val title: String?,
    val imageUrl: String?,
    val publishedDate: String?,
) : ComponentData()

/** A video of an entry, and whether it shows its teaser, plays here or plays in the mini player. */
data class VideoComponentData(val media: Media, val liveVideoMode: LiveVideoMode) : ComponentData()

enum class LiveVideoMode { TEASER, PLAYING, MINI_PLAYER }

/** An entry's time as its byline shows it. */
data class MessageFormattedDate(val formattedTime: String, val additionalTime: String? = null)

fun SequencedFormattedDate.toMessageFormattedDate(): MessageFormattedDate =
    MessageFormattedDate(formattedTime, additionalTime)
