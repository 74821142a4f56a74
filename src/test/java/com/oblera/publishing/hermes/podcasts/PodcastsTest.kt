/*
 * Drives the app's podcast screens end to end, from opening the podcast front by its link. Each
 * test waits for the section view model to publish its Data state, then checks the components or
 * feeds a UI event straight into a fragment's handler and waits for the next screen's view model
 * to reach Data. The helpers front, screenState and settleUntil run AppRunner.settle in a loop
 * until a condition holds, so the asserts read state only after it has arrived. The playback test
 * also collects the mini player's playback state from its first emission and reads the queue of
 * the current media provider.
 */
package com.oblera.publishing.hermes.podcasts

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.mega_player.currentMediaProvider
import com.oblera.publishing.hermes.mini_player.MiniPlayerFragment
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.podcasts.category.PodcastsCategoryFragment
import com.oblera.publishing.hermes.podcasts.category.PodcastsCategoryViewModel
import com.oblera.publishing.hermes.podcasts.category.model.PodcastCategoryStateUi
import com.oblera.publishing.hermes.podcasts.common.PodcastCommonUiEvent
import com.oblera.publishing.hermes.podcasts.common.episode.PodcastEpisodeComponentState
import com.oblera.publishing.hermes.podcasts.common.hero.PodcastHeroComponentState
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastBottomMenuUiEvent
import com.oblera.publishing.hermes.podcasts.episode.PodcastEpisodeFragment
import com.oblera.publishing.hermes.podcasts.episode.PodcastEpisodeViewModel
import com.oblera.publishing.hermes.podcasts.episode.model.PodcastEpisodeStateUi
import com.oblera.publishing.hermes.podcasts.section.PodcastsSectionFragment
import com.oblera.publishing.hermes.podcasts.section.PodcastsSectionViewModel
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionCarouselComponentState
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionCarouselSeriesComponentState
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionCarouselType
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionStateUi
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionUiEvent
import com.oblera.publishing.hermes.podcasts.series.PodcastSeriesFragment
import com.oblera.publishing.hermes.podcasts.series.PodcastSeriesViewModel
import com.oblera.publishing.hermes.podcasts.series.model.PodcastSeriesStateUi
import com.oblera.publishing.hermes.podcasts.series.model.PodcastSeriesTopComponentState
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.publishing.hermes.sa.SaApp
import com.oblera.publishing.hermes.ui.common.extensions.navigateWithDirections
import java.time.Duration
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The podcast screens of the main window, from the front's link on, fed by the stub's video platform. */
class PodcastsTest : RunningApp() {

    companion object {
        /**
         * Serves both as the name of the playlist carousel on the front and as the title expected
         * for show 200 and its page.
         */
        const val SHOW = "The Weekly Talk"
    }

    private val app = ApplicationProvider.getApplicationContext<SaApp>()

    /**
     * Each entry is cast to an episode state, so a carousel holding any other component fails with
     * a ClassCastException rather than an assert.
     */
    @Test
    fun `the podcast front lists the stub's podcast playlist with its episodes`() = front { _, components ->
        assertEquals(listOf(6001L, 6002L, 6003L), carousel(components, SHOW).components.map { (it as PodcastEpisodeComponentState).id })
    }

    /** The playlist list's editorial playlist gives its first episode as the hero; its list of promoted shows a carousel of shows. */
    @Test
    fun `the front leads with the editors' hero and shows the promoted shows, which open their page`() = front { activity, components ->
        assertEquals(6002L, components.filterIsInstance<PodcastHeroComponentState>().single().id)
        // The editors' carousel holds 6003 alone while the hero is 6002, so the hero's episode is
        // not repeated in the carousel.
        assertEquals(listOf(6003L), carousel(components, "Editors' pick").components.map { (it as PodcastEpisodeComponentState).id })
        // single() fails if the shows carousel holds no show or more than one.
        val show = carousel(components, "Our shows").components.single() as PodcastSectionCarouselSeriesComponentState
        // Comparing pairs lets one assert report the id and the title together.
        assertEquals(200L to SHOW, show.id to show.title)
        // The click event goes straight to the fragment's handler, built from the carousel entry's
        // id, playlist id, provider and title.
        screen<PodcastsSectionFragment>(activity)!!.onPodcastCommonUiEvent(PodcastCommonUiEvent.SeriesClick(show.id, show.playlistId, show.provider, show.title))
        // screenState waits until the series fragment is resumed and its view model is in Data;
        // the lambda returns null until then.
        val page = screenState<PodcastSeriesFragment, PodcastSeriesViewModel>(activity) { (it.state.value as? PodcastSeriesStateUi.Data)?.components }
        // The series page must open with its top component, which carries the show.
        assertEquals(SHOW, (page.first() as PodcastSeriesTopComponentState).podcastSeries.title)
    }

    @Test
    fun `a playlist of the front opens its category with its episodes`() = front { activity, components ->
        screen<PodcastsSectionFragment>(activity)!!.onPodcastSectionUiEvent(PodcastSectionUiEvent.CarouselClick(carousel(components, SHOW)))
        // The whole carousel state is passed in the click. episodeIds drops any header or other
        // non-episode component, so only the episode order is compared.
        assertEquals(listOf(6001L, 6002L, 6003L), episodeIds(screenState<PodcastsCategoryFragment, PodcastsCategoryViewModel>(activity) { (it.state.value as? PodcastCategoryStateUi.Data)?.components }))
    }

    @Test
    fun `an empty playlist shows the category's empty state`() = front { activity, _ ->
        activity.navigateWithDirections(NavPodcastsDirections.actionPodcastCategoryFragment("pl-podcast-premieres", "sa"))
        // An empty list means Data with no episodes. A loading or error state never gives Data, so
        // screenState would time out after 60 s instead.
        assertEquals(emptyList<Long>(), episodeIds(screenState<PodcastsCategoryFragment, PodcastsCategoryViewModel>(activity) { (it.state.value as? PodcastCategoryStateUi.Data)?.components }))
    }

    /** A show found by the front's search opens its page, as a tap on it does. */
    @Test
    fun `a show opens its page with all its episodes`() = front { activity, _ ->
        screen<PodcastsSectionFragment>(activity)!!.onPodcastCommonUiEvent(PodcastCommonUiEvent.SeriesClick(200L, "search", "sa", SHOW))
        // The page is opened from a click built by hand with the search playlist, not from a
        // carousel entry.
        val page = screenState<PodcastSeriesFragment, PodcastSeriesViewModel>(activity) { (it.state.value as? PodcastSeriesStateUi.Data)?.components }
        assertEquals(SHOW, (page.first() as PodcastSeriesTopComponentState).podcastSeries.title)
        // The ids are sorted before comparing, so only the set of episodes is checked, not their
        // order on the page.
        assertEquals(listOf(6001L, 6002L, 6003L), episodeIds(page).sorted())
    }

    /** The bottom menu's "go to episode" opens the episode's page, which plays it through the app's media manager. */
    @Test
    fun `an episode's page plays it through the app's media manager`() = front { activity, _ ->
        screen<PodcastsSectionFragment>(activity)!!.onPodcastBottomMenuUiEvent(PodcastBottomMenuUiEvent.GoToPodcastPage(6001L, "sa"))
        // The bottom menu event names only the episode id and provider, and the episode page must
        // load from those alone.
        val page = screenState<PodcastEpisodeFragment, PodcastEpisodeViewModel>(activity) { (it.state.value as? PodcastEpisodeStateUi.Data)?.components }
        // The page's first component is the hero, which must be the episode that was asked for.
        assertEquals(6001L, (page.first() as PodcastHeroComponentState).id)
        // Every state from the start, as play-next may move on to the next episode before a poll would see this one.
        val miniPlayer = screen<MiniPlayerFragment>(activity)!!
        val played = mutableListOf<Long>()
        // The collector runs in the mini player's lifecycle scope, so it stops with the fragment.
        // Null states and states without a media id are skipped.
        miniPlayer.lifecycleScope.launch { miniPlayer.playbackStateProvider.playbackState.collect { state -> state?.mediaId?.let(played::add) } }
        // playPodcast is called on the view model instance held in the episode fragment's store,
        // as the page would call it.
        ViewModelProvider(screen<PodcastEpisodeFragment>(activity)!!)[PodcastEpisodeViewModel::class.java].playPodcast(6001L)
        settleUntil { played.isNotEmpty() }
        // Only the first recorded id is checked, because play-next may add later ids.
        assertEquals(6001L, played.first())
        // The queue is the page's order: the episode, then its list.
        val playlist = miniPlayer.currentMediaProvider().mediaPlaylist
        // The queue can fill after playback starts, so the test waits for all three entries before
        // reading them.
        settleUntil { playlist.value.size == 3 }
        assertEquals(listOf(6001L, 6002L, 6003L), playlist.value.allMedias.map { it.id })
    }

    /** Signed in, a show followed from the front's hero goes to the follow API, whose list the app syncs back. */
    @Test
    fun `signed in, a show followed from the front gives a carousel of its unlistened episodes there`() = AppRunner.launch("hermes://podcasts") { scenario ->
        AppRunner.signIn(scenario)
        // The block runs with the activity after sign-in, and every settle inside it runs there
        // too.
        scenario.onActivity { activity ->
            val section = ViewModelProvider(screen<PodcastsSectionFragment>(activity)!!)[PodcastsSectionViewModel::class.java]
            // Reads the state again on each call, so the loops see new values; orEmpty gives an
            // empty list while the state is not Data.
            fun components() = (section.state.value as? PodcastSectionStateUi.Data)?.components.orEmpty()
            // singleOrNull gives null when there is no hero or more than one.
            fun hero() = components().filterIsInstance<PodcastHeroComponentState>().singleOrNull()
            // The hero's auth status can still be the signed-out one when the front first loads,
            // so the test waits for LoggedIn before following.
            settleUntil { hero()?.userAuthStatus is UserAuthStatus.LoggedIn }
            val hero = hero()!!
            // The follow event takes the hero's own auth status, category id as text, provider and
            // title, with no first argument.
            screen<PodcastsSectionFragment>(activity)!!.onPodcastCommonUiEvent(
                PodcastCommonUiEvent.FollowPodcast(null, hero.userAuthStatus, hero.category!!.id.toString(), hero.provider, hero.podcastTitle),
            )
            // The synced carousel is found by its playlist id "following", not by its name.
            fun following() = components().filterIsInstance<PodcastSectionCarouselComponentState>().singleOrNull { it.playlistId == "following" }
            settleUntil { following() != null }
            // Sorted, so the order in which the episodes were synced does not matter.
            assertEquals(listOf(6001L, 6002L, 6003L), episodeIds(following()!!.components).sorted())
        }
    }

    /** Opens the podcast front through the drawer's and toolbar's link and hands [check] its components. */
    private fun front(check: (MainActivity, List<ComponentState>) -> Unit) {
        // Opens the front by its link and runs the rest with the main activity.
        AppRunner.onMainActivity("hermes://podcasts") { activity ->
            val section = ViewModelProvider(screen<PodcastsSectionFragment>(activity)!!)[PodcastsSectionViewModel::class.java]
            // The loop ends only once the section state is Data, so the cast below reads
            // components that have arrived.
            settleUntil { section.state.value is PodcastSectionStateUi.Data }
            // check gets one snapshot of the components; state changes after this point are not
            // seen through it.
            check(activity, (section.state.value as PodcastSectionStateUi.Data).components)
        }
    }

    /** The front's carousel of the playlist named [name]. */
    private fun carousel(components: List<ComponentState>, name: String) =
        components.filterIsInstance<PodcastSectionCarouselComponentState>().single { (it.type as? PodcastSectionCarouselType.Remote)?.name == name }

    /** Waits for the screen [F] to open and its view model [M] to give what [state] reads, and returns that. */
    private inline fun <reified F : Fragment, reified M : ViewModel> screenState(activity: MainActivity, crossinline state: (M) -> List<ComponentState>?): List<ComponentState> {
        // The fragment must be resumed before its view model is looked up.
        settleUntil { screen<F>(activity)?.isResumed == true }
        AppRunner.settle()
        // ViewModelProvider returns the instance already in the fragment's store for this class,
        // if there is one, so the test reads the screen's own state.
        val viewModel = ViewModelProvider(screen<F>(activity)!!)[M::class.java]
        // state is read again after the wait, so the value returned is the one read once the wait
        // is over.
        settleUntil { state(viewModel) != null }
        return state(viewModel)!!
    }

    /**
     * Keeps the order of the components and drops everything that is not an episode.
     */
    private fun episodeIds(components: List<ComponentState>) = components.filterIsInstance<PodcastEpisodeComponentState>().map { it.id }

    /**
     * Looks only at the activity's top fragments and their direct children, one level deep, and
     * gives the first match or null.
     */
    private inline fun <reified T : Fragment> screen(activity: MainActivity): T? =
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()

    /** Lets the app run until [done] holds, failing after 60 s of real time (the stub answers over real sockets). */
    private fun settleUntil(done: () -> Boolean) {
        // nanoTime is monotonic, so wall-clock changes cannot move the deadline; 60 s is
        // 60_000_000_000 ns.
        val deadline = System.nanoTime() + Duration.ofSeconds(60).toNanos()
        // done is checked before any settle, so a condition that already holds returns at once.
        while (!done()) {
            // Fails with "timed out" on the first check after the deadline; each pass before that
            // settles once more.
            assertTrue("timed out", System.nanoTime() < deadline)
            AppRunner.settle()
        }
    }
}
