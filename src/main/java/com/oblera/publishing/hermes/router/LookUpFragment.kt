/*
 * Resolves a URL through irisApi in a dialog, then routes to whatever the lookup returns. The
 * network call runs on the IO dispatcher inside a lifecycle coroutine. On success the dialog pops
 * itself off the navigation stack, tells the optional tab controller about the returned uri, and
 * routes there. On any non-cancellation failure it logs and routes to the original URL instead.
 * Both paths pass the injected skipRoutes to the router.
 */
package com.oblera.publishing.hermes.router

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.library_bottom_nav.ui.BottomNavTabController
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.iris.IrisApi
import com.oblera.publishing.logger.Logger
import dagger.android.support.AndroidSupportInjection
import java.util.Optional
import javax.inject.Inject
import javax.inject.Named
import kotlin.jvm.optionals.getOrNull
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

public class LookUpFragment : DialogFragment() {
    @Inject public lateinit var irisApi: IrisApi

    @Inject public lateinit var bottomNavTabController: Optional<BottomNavTabController>

    @Inject public lateinit var router: Router

    @Inject
    @Named(INJECT_SKIP_ROUTES)
    public lateinit var skipRoutes: Set<@JvmSuppressWildcards RouteResolver>

    private val args by navArgs<LookUpFragmentArgs>()

    override fun getTheme(): Int = R.style.LookUpFragmentStyle

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before the coroutine
        // below reads them.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        Logger.d(TAG) { "Starting look up for ${args.url}" }

        lifecycleScope.launchWhenCreated {
            try {
                val response = withContext(Dispatchers.IO) { irisApi.url(args.url) }
                Logger.d(TAG) { "Look up response received $response" }

                // The dialog leaves the back stack before routing, so back never returns to it.
                findNavController().popBackStack()

                bottomNavTabController.getOrNull()?.handleUri(response.uri)
                // The returned uri is the target, and expandedUri is passed as linkTo.
                router.navigateTo(
                    requireContext(),
                    NavigationData(response.uri, title = args.title, theme = args.theme, disableBackStack = true, linkTo = response.expandedUri),
                    skipRoutes = skipRoutes,
                )
            } catch (exception: HttpException) {
                Logger.e(TAG, exception) { "Requesting ${exception.response()?.raw()?.request?.url} failed" }
                navigateWithOriginalUrl()
            } catch (exception: CancellationException) {
                // Rethrown so lifecycle cancellation is not caught by the generic handler below
                // and does not trigger fallback navigation.
                throw exception
            } catch (exception: Exception) {
                Logger.e(TAG, exception) { "Resolving look up failed" }
                navigateWithOriginalUrl()
            }
        }
    }

    /**
     * Fallback routing uses only args.url, dropping the title and theme.
     */
    private fun navigateWithOriginalUrl() {
        findNavController().navigateUp()
        router.navigateTo(requireContext(), NavigationData(args.url, disableBackStack = true), skipRoutes = skipRoutes)
    }

    public companion object {
        private const val TAG = "LookUpFragment"

        /**
         * Qualifier string "INJECT_SKIP_ROUTES.LookUpFragment" that selects the skipRoutes
         * binding.
         */
        public const val INJECT_SKIP_ROUTES: String = "INJECT_SKIP_ROUTES.$TAG"
    }
}
