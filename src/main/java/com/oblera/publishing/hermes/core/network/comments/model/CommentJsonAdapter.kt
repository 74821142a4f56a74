/*
 * Converts Comment objects to and from JSON with Moshi, using one delegate adapter per field type
 * that both fromJson and toJson share. fromJson matches each key against a fixed name table and
 * passes the value to its adapter. It also clears a bit in a mask for each property it finds, then
 * builds the Comment through a cached defaults constructor, so absent properties fall back to the
 * constructor's defaults. toJson writes all eighteen keys in the same order as the name table.
 * Replies and parentComment go through adapters for Comment itself, so nested comments are handled
 * recursively.
 */
package com.oblera.publishing.hermes.core.network.comments.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only here to look up the delegate adapters and is not kept, so every
 * fromJson and toJson call reuses the same adapter set.
 */
class CommentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Comment>() {
    /**
     * Index order is the contract with fromJson: selectName returns a key's position here, and
     * each when branch relies on it, so id is 0 and viewType is 17. Inserting or reordering a name
     * without renumbering the branches and mask bits would route values to the wrong property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "position",
            "message",
            "user",
            "votes",
            "replies",
            "ownItem",
            "parentComment",
            "voted",
            "downvoted",
            "status",
            "editedAt",
            "createdAt",
            "updatedAt",
            "rejectionReason",
            "repliesCount",
            "loadedAllReplies",
            "viewType",
        )

    /**
     * Shared by all four Int properties: id, position, repliesCount and viewType.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "id",
        )

    /**
     * Non-null String adapter shared by message and status, so both reject an explicit JSON null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "message",
        )

    private val nullableUserAdapter: JsonAdapter<User?> =
        moshi.adapter(
            User::class.java,
            emptySet(),
            "user",
        )

    private val nullableVotesAdapter: JsonAdapter<Votes?> =
        moshi.adapter(
            Votes::class.java,
            emptySet(),
            "votes",
        )

    /**
     * The element type is Comment, so reading replies calls back into an adapter for Comment, and
     * each reply is parsed with the same rules as the top-level object.
     */
    private val mutableListOfCommentAdapter: JsonAdapter<MutableList<Comment>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Comment::class.java,
            ),
            emptySet(),
            "replies",
        )

    /**
     * Shared by ownItem, voted, downvoted and loadedAllReplies.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "ownItem",
        )

    /**
     * parentComment is itself a full Comment object, so a chain of parents is read and written to
     * whatever depth the JSON contains.
     */
    private val nullableCommentAdapter: JsonAdapter<Comment?> =
        moshi.adapter(
            Comment::class.java,
            emptySet(),
            "parentComment",
        )

    /**
     * Shared by editedAt, createdAt and updatedAt, which all accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "editedAt",
        )

    private val nullableRejectionReasonAdapter: JsonAdapter<RejectionReason?> =
        moshi.adapter(
            RejectionReason::class.java,
            emptySet(),
            "rejectionReason",
        )

    @Volatile
    private var constructorRef: Constructor<Comment>? = null

    /**
     * Capacity 29 equals the text length: 21 characters for the prefix, 7 for the type name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(29) {
            append("GeneratedJsonAdapter(")
            append("Comment")
            append(')')
        }

    @Suppress("LongMethod", "ComplexMethod")
    override fun fromJson(reader: JsonReader): Comment {
        // id starts as null rather than 0 so that a missing key can be detected after the loop and
        // reported through missingProperty.
        var id: Int? = null
        // Placeholders for defaulted properties: while a property's mask bit stays set, the
        // constructor ignores the passed placeholder and uses the default instead.
        var position = 0
        var message: String? = null
        var user: User? = null
        var votes: Votes? = null
        var replies: MutableList<Comment>? = null
        var ownItem = false
        var parentComment: Comment? = null
        var voted = false
        var downvoted = false
        var status: String? = null
        var editedAt: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var rejectionReason: RejectionReason? = null
        var repliesCount = 0
        var loadedAllReplies = false
        var viewType = 0

        // Bits cleared for each property read; set bits tell the constructor to use defaults
        var mask0 = -1
        reader.beginObject()
        // A key repeated in the object is read again, and the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, first the name and then the value, so extra fields
                    // in the payload never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // id clears no mask bit: it is always passed explicitly, and its presence is
                    // checked after the loop instead.
                    id =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "id",
                                "id",
                                reader,
                            )
                }
                1 -> {
                    position =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "position",
                                "position",
                                reader,
                            )
                    // Bit n belongs to constructor parameter n, and position is parameter 1, hence
                    // 0x2. For example, JSON with only id and position leaves mask0 = -1 and ~0x2
                    // = 0xFFFFFFFD, so every other defaulted property uses its default.
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    message =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "message",
                                "message",
                                reader,
                            )
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    // Nullable properties accept an explicit JSON null and still clear their bit,
                    // so "user": null yields null, while an absent user keeps the constructor
                    // default.
                    user = nullableUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    votes = nullableVotesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    // An explicit null replies value throws instead of falling back to the
                    // default; only an absent key gets the default.
                    replies =
                        mutableListOfCommentAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "replies",
                                "replies",
                                reader,
                            )
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    ownItem =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "ownItem",
                                "ownItem",
                                reader,
                            )
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    parentComment = nullableCommentAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    voted =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "voted",
                                "voted",
                                reader,
                            )
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    downvoted =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "downvoted",
                                "downvoted",
                                reader,
                            )
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    status =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "status",
                                "status",
                                reader,
                            )
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    editedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    rejectionReason = nullableRejectionReasonAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    repliesCount =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "repliesCount",
                                "repliesCount",
                                reader,
                            )
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    loadedAllReplies =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "loadedAllReplies",
                                "loadedAllReplies",
                                reader,
                            )
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    viewType =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "viewType",
                                "viewType",
                                reader,
                            )
                    mask0 = mask0 and 0x00020000.inv()
                }
            }
        }
        // The object is closed before construction so the reader is left past this object for the
        // caller.
        reader.endObject()
        // The cached field is read once into a local, so the null check and the later use see the
        // same reference.
        val localConstructor: Constructor<Comment> =
            this.constructorRef ?: Util.lookupDefaultsConstructor(Comment::class.java).also {
                this.constructorRef = it
            }
        // Arguments follow the constructor's parameter order, followed by the mask and then null
        // for Kotlin's marker parameter, which distinguishes the synthetic defaults constructor.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            position,
            message,
            user,
            votes,
            replies,
            ownItem,
            parentComment,
            voted,
            downvoted,
            status,
            editedAt,
            createdAt,
            updatedAt,
            rejectionReason,
            repliesCount,
            loadedAllReplies,
            viewType,
            mask0,
            null,
        )
    }

    @Suppress("LongMethod")
    override fun toJson(
        writer: JsonWriter,
        value: Comment?,
    ) {
        // Writes only non-null values; callers that need null support wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Every property is written on every call, with nullable ones handed to their adapters
        // even when null, so the output keys follow the order of the options table.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("user")
        nullableUserAdapter.toJson(writer, value.user)
        writer.name("votes")
        nullableVotesAdapter.toJson(writer, value.votes)
        writer.name("replies")
        // Each reply is written through the Comment adapter, so nested replies are serialized with
        // all eighteen keys as well.
        mutableListOfCommentAdapter.toJson(writer, value.replies)
        writer.name("ownItem")
        booleanAdapter.toJson(writer, value.ownItem)
        writer.name("parentComment")
        nullableCommentAdapter.toJson(writer, value.parentComment)
        writer.name("voted")
        booleanAdapter.toJson(writer, value.voted)
        writer.name("downvoted")
        booleanAdapter.toJson(writer, value.downvoted)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("editedAt")
        nullableStringAdapter.toJson(writer, value.editedAt)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value.updatedAt)
        writer.name("rejectionReason")
        nullableRejectionReasonAdapter.toJson(writer, value.rejectionReason)
        writer.name("repliesCount")
        intAdapter.toJson(writer, value.repliesCount)
        writer.name("loadedAllReplies")
        booleanAdapter.toJson(writer, value.loadedAllReplies)
        writer.name("viewType")
        intAdapter.toJson(writer, value.viewType)
        writer.endObject()
    }
}
