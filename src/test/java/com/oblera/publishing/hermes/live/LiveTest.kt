/*
 * Drives the whole app in Robolectric against the stub server. It opens live links through the
 * activity's router and reads what the Compose screens and dialogs show through their semantics
 * trees. It clicks and types by label, posts to and reads from the stub's API over HTTP, and runs
 * the message-sending work by hand. Each test launches MainActivity, lets the main looper bring
 * the screen in with waitFor or settle, then asserts on the texts, on the mini player's media or
 * on what the stub received. Dialog windows are listed before the activity's, so composeRoot picks
 * a dialog's screen whenever one shows.
 */
package com.oblera.publishing.hermes.live

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.impl.utils.futures.SettableFuture
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.live.fragment.LiveFragment
import com.oblera.publishing.hermes.live.ui.send.SendMessageWorker
import com.oblera.publishing.hermes.mini_player.MiniPlayerFragment
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.sa.SaApp
import com.oblera.publishing.hermes.sa.live.saLiveTheme
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The live blog in the running app, against the stub's live API and event hub. */
@Config(qualifiers = "h2000dp")
class LiveTest : RunningApp() {

    /**
     * Read on each use, so it is always the application of the current test run.
     */
    private val app get() = ApplicationProvider.getApplicationContext<SaApp>()

    @Test
    fun `a live link shows the blog's entries from the stub, the pinned one first`() = launch { scenario ->
        val texts = open(scenario, LIVE_LINK, "We follow the count here all night.")
        val order = listOf("Welcome to our election night", "The first result is in", "When do we know the result?", "Polls have closed")
        // Only these four titles are compared, and in this order, so other texts between them do
        // not matter; the full text list goes into the failure message.
        assertEquals(texts.toString(), order, texts.filter { it in order })
        // The fragment must hold the very same theme instance, not an equal one.
        scenario.onActivity { activity ->
            assertSame(saLiveTheme, AppRunner.fragments(activity).filterIsInstance<LiveFragment>().single().liveThemeConfig.get())
        }
    }

    @Test
    fun `an entry published to the blog arrives over the event hub and shows on top`() = launch { scenario ->
        open(scenario, LIVE_LINK, "We follow the count here all night.")
        // Nothing in the test reloads the feed afterwards, so the new entry can only reach the
        // screen over the event hub.
        post("/v1/sa/liveblogs/501/entries", """{"title":"The north is counted","journalistName":"Ola Hansen","structuredContent":{"components":[{"type":"text","value":"Turnout there was 81 percent."}]}}""")
        waitFor { texts(scenario).contains("The north is counted") }
        // The new entry is expected under the pinned welcome entry and above the previously newest
        // one.
        val titles = listOf("Welcome to our election night", "The north is counted", "The first result is in")
        assertEquals(titles, texts(scenario).filter { it in titles })
    }

    @Test
    fun `a tap on an entry's video plays it`() = launch { scenario ->
        open(scenario, LIVE_LINK, VIDEO_ENTRY)
        scenario.onActivity { activity ->
            var node: SemanticsNode? = node(composeRoot(activity), VIDEO_ENTRY)
            // Climbs from the entry's text to the nearest ancestor whose subtree holds any
            // clickable node, because the text itself does not carry the click.
            while (node != null && AppRunner.allNodes(node).none { it.config.getOrNull(SemanticsActions.OnClick) != null }) node = node.parent
            // Clicks the first clickable node in that subtree, which the wait below expects to
            // start the video.
            AppRunner.allNodes(node!!).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        }
        // 5001 is the media id the mini player must report once the entry's video plays.
        waitFor { playingId(scenario) == 5001L }
    }

    @Test
    fun `a message with a picture sent from the dialog reaches the live blog`() = launch { scenario ->
        open(scenario, SEND_LINK, "Your name")
        scenario.onActivity { activity ->
            val root = composeRoot(activity)
            // The name and message are filled first, then a picture is added, then the message is
            // sent.
            setText(root, "Your name", "Anna")
            setText(root, "Your message", "Is the north counted yet?")
            click(root, "Add a picture")
            // The picture source choice is looked for among all windows, by the window whose
            // Compose texts hold the camera option.
            click(AppRunner.windows().flatMap(AppRunner::composeRoots).first { AppRunner.composeTexts(it).contains("Take a picture") }, "Take a picture")
            // The camera never runs. The test takes the intent the app started for a result and
            // reads the output URI it asked for.
            val camera = shadowOf(activity).nextStartedActivityForResult.intent
            val picture = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
            // Writes 2048 bytes to filesDir joined with that URI's path, then returns RESULT_OK as
            // a camera would.
            File(app.filesDir, picture.path!!).writeBytes(ByteArray(2048) { 7 })
            shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null)
            settle()
            click(composeRoot(activity), "Send")
        }
        // isInitialized is checked first so that sendWork does not ask for the WorkManager
        // instance before the app has one. Enqueued, running or succeeded work tagged with the
        // worker's class name all count.
        waitFor { WorkManager.isInitialized() && sendWork().any { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.SUCCEEDED } }
        // The last tagged work is run here through runWork, so the test does not depend on
        // WorkManager's own scheduling.
        assertEquals(ListenableWorker.Result.success(), runWork(sendWork().last()))
        // The newest message the stub received is taken as the last one in its list.
        val received = get("/v1/liveblogs/501/messages").jsonArray.last().jsonObject
        assertEquals("Anna", received.getValue("userName").jsonPrimitive.content)
        assertEquals("Is the north counted yet?", received.getValue("message").jsonPrimitive.content)
        // 2048 matches the bytes written as the picture, so the image went along with the text.
        assertEquals(2048, received.getValue("imageSize").jsonPrimitive.int)
    }

    @Test
    fun `an empty message is refused in the dialog and never sent`() = launch { scenario ->
        val sentBefore = get("/v1/liveblogs/501/messages").jsonArray.size
        // Both counts are taken before the dialog opens, so the test holds whatever earlier tests
        // left in the stub or in WorkManager.
        val workBefore = if (WorkManager.isInitialized()) sendWork().size else 0
        open(scenario, SEND_LINK, "Send a message to the newsroom")
        scenario.onActivity { activity ->
            val root = composeRoot(activity)
            setText(root, "Your name", "Anna")
            // Only the name is filled, so pressing Send must show the refusal text and neither
            // reach the stub nor enqueue work.
            click(root, "Send")
        }
        settle()
        assertTrue(texts(scenario).contains("Write a message or add a picture"))
        assertEquals(sentBefore, get("/v1/liveblogs/501/messages").jsonArray.size)
        assertEquals(workBefore, if (WorkManager.isInitialized()) sendWork().size else 0)
    }

    /** The media that the app's player has now, as the mini player reads it. */
    private fun playingId(scenario: ActivityScenario<MainActivity>): Long? {
        var id: Long? = null
        // onActivity runs on the main thread. first() takes the state flow's current value there,
        // and a null state or a null media id gives null.
        scenario.onActivity { activity ->
            val miniPlayer = activity.supportFragmentManager.findFragmentById(R.id.miniPlayerContainer) as MiniPlayerFragment
            id = runBlocking { miniPlayer.playbackStateProvider.playbackState.first() }?.mediaId
        }
        return id
    }

    private fun sendWork(): List<WorkInfo> =
        WorkManager.getInstance(app).getWorkInfosByTag(SendMessageWorker::class.java.name).get()

    /** Runs the enqueued work with its own input through the app's worker factory, as WorkManager does. */
    private fun runWork(work: WorkInfo): ListenableWorker.Result {
        val workManager = WorkManagerImpl.getInstance(app)
        val executor = Executors.newSingleThreadExecutor()
        // The stored input of the enqueued work is read from WorkManager's database on the
        // executor thread, not on the test's thread.
        val input = executor.submit<androidx.work.Data> { workManager.workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.input }.get()
        val factory = workManager.configuration.workerFactory
        // A fresh id, no tags, attempt and generation 0, and the same single executor for the
        // background and the task executor. Both the progress updater and the foreground updater
        // answer with an already completed future, so the worker never waits on them.
        val parameters = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Default,
            WorkManagerTaskExecutor(executor), factory, { _, _, _ -> done() }, { _, _, _ -> done() },
        )
        // createWorkerWithDefaultFallback lets the app's factory build the worker with its
        // dependencies, and falls back to reflection when the factory gives null.
        val worker = factory.createWorkerWithDefaultFallback(app, SendMessageWorker::class.java.name, parameters)!!
        // Blocks until the worker's future completes, so its result can be compared directly.
        return worker.startWork().get()
    }

    /**
     * A future already set to null, which is what both updaters must return.
     */
    private fun done() = SettableFuture.create<Void>().apply { set(null) }

    /** Opens [link] through the router, and gives the texts once the screen shows [shown]. */
    private fun open(scenario: ActivityScenario<MainActivity>, link: String, shown: String): List<String> {
        // Navigation goes through the activity's router, as an opened link would.
        scenario.onActivity { activity -> activity.router.navigateTo(activity, NavigationData(link)) }
        waitFor { texts(scenario).contains(shown) }
        // The texts are read after the wait, so they describe the screen that showed the expected
        // text.
        return texts(scenario)
    }

    private fun texts(scenario: ActivityScenario<MainActivity>): List<String> {
        var texts = emptyList<String>()
        // Collected on the main thread inside onActivity and handed out through the local
        // variable.
        scenario.onActivity { activity ->
            texts = windows(activity).flatMap(AppRunner::composeRoots).flatMap(AppRunner::composeTexts)
        }
        return texts
    }

    /** The activity's window and those of the dialogs it shows. */
    private fun windows(activity: MainActivity): List<View> =
        AppRunner.fragments(activity).mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView } +
            activity.window.decorView

    /** The Compose screens on top: the dialog's, when one shows. */
    private fun composeRoot(activity: MainActivity): SemanticsNode =
        windows(activity).flatMap(AppRunner::composeRoots).first()

    /**
     * A node matches when one of its Text values or its EditableText equals the label exactly;
     * first throws, failing the test, if none does.
     */
    private fun node(root: SemanticsNode, label: String): SemanticsNode =
        AppRunner.allNodes(root).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
                node.config.getOrNull(SemanticsProperties.EditableText)?.text == label
        }

    /** Types into the dialog's text field that has [label] (its name field, then its message field). */
    private fun setText(root: SemanticsNode, label: String, text: String) {
        // Fields are the nodes that accept SetText.
        val fields = AppRunner.allNodes(root).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        // The field whose subtree shows the label is preferred. Otherwise the label's place in
        // FIELDS picks the field, so a label not in FIELDS gives index -1 and fails.
        val field = fields.firstOrNull { AppRunner.allNodes(it).any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == label } } }
            ?: fields[FIELDS.indexOf(label)]
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        // The semantics action feeds the text to the field as typing would, and settle lets the
        // screen recompose before the next step.
        settle()
    }

    private fun click(root: SemanticsNode, label: String) {
        var node: SemanticsNode? = node(root, label)
        // Walks up to the nearest ancestor with a click action, since the labelled text node may
        // not carry it; reaching the root without one fails at the !!.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!()
        settle()
    }

    private fun post(path: String, body: String) {
        // The X-Stub-Host header is sent with every request to the stub, and the same header is
        // used by get below.
        val connection = URL("${server.url}$path").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("X-Stub-Host", "live.api.example")
        connection.outputStream.use { it.write(body.toByteArray()) }
        // Anything but 201 fails the test here, so a rejected post never passes silently.
        assertEquals(201, connection.responseCode)
    }

    private fun get(path: String) = (URL("${server.url}$path").openConnection() as HttpURLConnection).run {
        setRequestProperty("X-Stub-Host", "live.api.example")
        // The whole response body is parsed as one JSON element, so callers pick the array or
        // object they expect.
        Json.parseToJsonElement(inputStream.reader().readText())
    }

    private fun settle() {
        // After the runner's own settling, the main looper is advanced 500 ms so that posts
        // delayed up to that long run too.
        AppRunner.settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls for up to 60 seconds of wall time.
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Each round advances the main looper 100 ms and sleeps 50 ms, so work on other
            // threads, such as network replies, can arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        // Checked once more after the loop, so a condition that turns true at the deadline still
        // passes.
        assertTrue("timed out", condition())
    }

    /**
     * Hands AppRunner.launch a null first argument and this class's settle, which also idles the
     * looper for 500 ms.
     */
    private fun launch(test: (ActivityScenario<MainActivity>) -> Unit) = AppRunner.launch(null, ::settle, test)

    companion object {
        // Both links are for live blog 501; the send link names it, with article 1001, by query
        // parameters.
        const val LIVE_LINK = "hermes://liveFragment/501/1001"
        // The text of the entry whose video has media id 5001.
        const val VIDEO_ENTRY = "Voters in the north crossed it to the polls for the first time."
        // The order of the send dialog's text fields, which setText uses when a label is not found
        // inside a field.
        val FIELDS = listOf("Your name", "Your message")
        const val SEND_LINK = "hermes://liveSendMessage?liveBlogId=501&articleId=1001"
    }
}
