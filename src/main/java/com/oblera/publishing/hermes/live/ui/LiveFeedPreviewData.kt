/*
 * Builds fixed sample values for previewing the live feed UI: a list of messages, a numbered list
 * component and a pair of chat components. These are plain top-level vals, created once when the
 * file's class is first loaded and shared by every reader. chatData reuses listData, so listData
 * must stay declared above chatData, because top-level properties in one file are initialised in
 * source order.
 */
package com.oblera.publishing.hermes.live.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.sp

import com.oblera.publishing.hermes.live.ui.components.ChatComponentData
import com.oblera.publishing.hermes.live.ui.components.ChatType
import com.oblera.publishing.hermes.live.ui.components.ComponentData
import com.oblera.publishing.hermes.live.ui.components.LiveListComponentData
import com.oblera.publishing.hermes.live.ui.components.MessageFormattedDate
import com.oblera.publishing.hermes.live.ui.components.TextComponentData
import com.oblera.publishing.hermes.live.ui.message.MessageData
import com.oblera.publishing.hermes.ui.common.PairDayNightValue

/**
 * Four messages that each change one or two fields, so one preview shows several layouts. Ids 1
 * and 2 differ only in isEditor. Id 3 has a different title, editorsRecommend set to false and a
 * single text component. Id 4 has a null title and holds two ChatComponentData entries: a
 * USER_MESSAGE with an author name, followed by an ANSWER whose authorName is null. All four use
 * layoutType 1, the same time string and identical day and night author text.
 */
val messages = listOf(
    MessageData(
        id = 1,
        layoutType = 1,
        title = "Message title",
        author = "John Journalist",
        authorImage = null,
        formattedDate = MessageFormattedDate("22:20"),
        components = listOf(
            TextComponentData(AnnotatedString("Some text")),
            TextComponentData(AnnotatedString("Some text 2")),
        ),
        editorsRecommend = true,
        showSeparator = false,
        authorFormatted = PairDayNightValue(
            AnnotatedString("John Journalist"),
            AnnotatedString("John Journalist")
        ),
        binaryImage = null,
        isEditor = true,
    ),
    MessageData(
        id = 2,
        layoutType = 1,
        title = "Message title",
        author = "John Journalist",
        authorImage = null,
        formattedDate = MessageFormattedDate("22:20"),
        components = listOf(
            TextComponentData(AnnotatedString("Some text")),
            TextComponentData(AnnotatedString("Some text 2")),
        ),
        editorsRecommend = true,
        showSeparator = false,
        authorFormatted = PairDayNightValue(
            AnnotatedString("John Journalist"),
            AnnotatedString("John Journalist")
        ),
        binaryImage = null,
        isEditor = false,
    ),
    MessageData(
        id = 3,
        layoutType = 1,
        title = "Message title 2",
        author = "John Journalist",
        authorImage = "",
        formattedDate = MessageFormattedDate("22:20"),
        components = listOf(
            TextComponentData(AnnotatedString("Some text")),
        ),
        editorsRecommend = false,
        showSeparator = false,
        authorFormatted = PairDayNightValue(
            AnnotatedString("John Journalist"),
            AnnotatedString("John Journalist")
        ),
        binaryImage = null,
        isEditor = true,
    ),
    MessageData(
        id = 4,
        layoutType = 1,
        title = null,
        author = "John Journalist",
        authorImage = "",
        formattedDate = MessageFormattedDate("22:20"),
        components = listOf(
            ChatComponentData(
                elements = listOf(
                    TextComponentData(
                        AnnotatedString("Message from user")
                    )
                ),
                type = ChatType.USER_MESSAGE,
                authorName = "The author"
            ),
            ChatComponentData(
                elements = listOf(
                    TextComponentData(
                        AnnotatedString("Message from user")
                    )
                ),
                type = ChatType.ANSWER,
                authorName = null
            ),
        ),
        editorsRecommend = false,
        showSeparator = false,
        authorFormatted = PairDayNightValue(
            AnnotatedString("John Journalist"),
            AnnotatedString("John Journalist")
        ),
        binaryImage = null,
        isEditor = true,
    ),
)

val listData = LiveListComponentData(
    listOf(
        TextComponentData(
            text = AnnotatedString(
                "1.  Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever since the 1500s",
                paragraphStyle = ParagraphStyle(textIndent = TextIndent(restLine = 19.sp))
            )
        ),
        TextComponentData(
            text = AnnotatedString(
                "2.  when an unknown printer took a galley of type and scrambled it to make a type specimen book. It has survived not only five centuries, but also the leap into electronic typesetting, remaining essentially unchanged.",
                paragraphStyle = ParagraphStyle(textIndent = TextIndent(restLine = 19.sp))
            )
        )
    )
)

/**
 * The first chat element holds two component kinds, a plain text component and the numbered
 * listData, so a list can be previewed inside a chat. The second is an ANSWER with no author name,
 * the same pairing used in message 4.
 */
val chatData = listOf(
    ChatComponentData(
        listOf(
            TextComponentData(
                text = AnnotatedString("Test Component")
            ),
            listData
        ),
        type = ChatType.USER_MESSAGE,
        authorName = "Chat author"
    ),
    ChatComponentData(
        elements = listOf(
            TextComponentData(
                text = AnnotatedString("Test answer")
            )
        ),
        type = ChatType.ANSWER,
        authorName = null
    ),
)
