/*
 * Checks how GenericAdapter dispatches to its ItemResolvers under Robolectric with a plain
 * Application. An item's view type comes from the first resolver in the list that claims it.
 * Holders are created and bound through that resolver. An item no resolver claims throws
 * IllegalStateException. A holder implementing ChangeableViewHolder gets the adapter as its change
 * callback once bound.
 */
package com.oblera.publishing.adapter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.adapter.databinding.ComponentMalformedBoxBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GenericAdapterTest {
    /**
     * An item that MalformedItemItemResolver does not claim; as a data class it is compared by id
     * alone.
     */
    private data class OtherItem(override val id: Any?) : Item

    /**
     * The registry is never moved through states, so the adapter sees a lifecycle left in
     * INITIALIZED.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }
    /**
     * Serves only as the parent view passed to onCreateViewHolder.
     */
    private val recyclerView = RecyclerView(ApplicationProvider.getApplicationContext()).apply {
        layoutManager = LinearLayoutManager(context)
    }

    @Test
    fun `the first resolver that claims an item creates and binds its holder`() {
        // Resolver order matters: MalformedItemItemResolver is asked first and takes the
        // MalformedItem, leaving the other item to EmptyItemResolver.
        val adapter = GenericAdapter(listOf(MalformedItemItemResolver(), EmptyItemResolver), owner.lifecycle)
        adapter.submitList(listOf(MalformedItem("teaser", "box", "video", IllegalStateException("boom")), OtherItem(1)))

        assertEquals(R.layout.component_malformed_box, adapter.getItemViewType(0))
        // The second item falls through to EmptyItemResolver, which reports Int.MIN_VALUE as its
        // view type.
        assertEquals(Int.MIN_VALUE, adapter.getItemViewType(1))
        val holder = adapter.onCreateViewHolder(recyclerView, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val binding = ComponentMalformedBoxBinding.bind(holder.itemView)
        assertEquals("teaser", binding.title.text.toString())
        // The binding shows the item's second and third values joined with a slash.
        assertEquals("box/video", binding.json.text.toString())
        assertTrue(binding.stacktrace.text.contains("boom"))
        // A position past the end of the two-item list gives null instead of throwing.
        assertNull(adapter.getItemAtPos(2))
    }

    @Test(expected = IllegalStateException::class)
    fun `an item that no resolver claims is an error`() {
        val adapter = GenericAdapter(listOf(MalformedItemItemResolver()), owner.lifecycle)
        adapter.submitList(listOf(OtherItem(1)))
        // The expected IllegalStateException is raised here, when the view type is asked for an
        // item no resolver claims.
        adapter.getItemViewType(0)
    }

    @Test
    fun `a changeable holder is handed the adapter to report its changes`() {
        // The holder wraps a bare View and binds nothing; only its callback field is checked.
        class Holder : ItemViewHolder<Item>(android.view.View(recyclerView.context)), ChangeableViewHolder {
            override var itemChangedCallback: NotifyItemChangedListener? = null
            override fun bind(item: Item) = Unit
        }
        val resolver = object : ItemResolver {
            // Claims every item with the fixed view type 1.
            override fun getItemViewType(item: Item, position: Int) = 1
            override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int, items: List<Item>) = Holder()
        }
        val adapter = GenericAdapter(listOf(resolver), owner.lifecycle)
        adapter.submitList(listOf(OtherItem(1)))
        val holder = adapter.onCreateViewHolder(recyclerView, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        // The bound holder's callback must be the adapter itself, through which the holder reports
        // its changes.
        assertEquals(adapter, (holder as Holder).itemChangedCallback)
    }
}
