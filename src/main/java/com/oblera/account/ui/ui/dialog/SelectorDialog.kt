/*
 * Shows a list dialog with one row per Identifier. Only the first row is marked as chosen, and a
 * footer action is labelled by the first item's type. newInstance packs the items, the caller's
 * position and the dialog size into arguments under fixed keys. onCreateView reads them back,
 * builds the rows and then places the window. The rows must exist before the window is placed.
 */
package com.oblera.account.ui.ui.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.oblera.account.engine.input.Identifier
import com.oblera.account.ui.R

/**
 * A [DialogFragment] version of Android's `AlertDialog.Builder#setSingleChoiceItems()`.
 *
 * @property items [ArrayList] of [Identifier]
 * @property actionListener Listener for the extra action listed in the footer of the dialog.
 */
class SelectorDialog : DialogFragment() {
    /**
     * Filled in onCreateView from the saved state, or from the arguments if the saved state has no
     * list.
     */
    private var items: ArrayList<Identifier>? = null

    /**
     * Read only once, while the views are built, so it must be set before onCreateView runs.
     */
    var actionListener: View.OnClickListener? = null
    private lateinit var actionView: TextView
    private lateinit var containerView: FrameLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.schacc_selector_dialog, container, false)
        // A saved-state bundle takes priority over the arguments. If it has no POSITION or
        // DIMENSION, showDialog leaves the window where it is.
        val arg = if (savedInstanceState != null) savedInstanceState else arguments
        containerView = v.findViewById(R.id.account_container)
        actionView = v.findViewById(R.id.selector_action)
        items = arg?.getParcelableArrayList("ITEMS") ?: arguments?.getParcelableArrayList("ITEMS")
        addItems(items, container)
        showDialog(arg)
        return v
    }

    private fun showDialog(arg: Bundle?){
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val typedValue = TypedValue()
        // The action bar height, in pixels, is added to y. It is 0 when there is no activity or
        // the theme lacks the attribute.
        val actionBarSize: Int = if (activity != null && activity!!.theme != null &&
                activity!!.theme.resolveAttribute(
                    android.R.attr.actionBarSize,
                    typedValue,
                    true
                ))
            TypedValue.complexToDimensionPixelSize(
                typedValue.data,
                resources.displayMetrics
            )
        else {
            0
        }
        dialog?.window?.attributes?.apply {

            // Anchoring to the top-left makes x and y offsets from that corner rather than from
            // the centre.
            gravity = Gravity.START or Gravity.TOP

            if(arg != null) {
                val position: FloatArray? = arg.getFloatArray("POSITION")
                val dimension: IntArray? = arg.getIntArray("DIMENSION")

                if (position != null && dimension != null) {

                    // Centres the dialog on the caller. With position (300, 200), dimension (400,
                    // 100) and a bar of 56 this gives x = 300 − 200 = 100 and y = 200 + 56 − 50 =
                    // 206. Halving the dimension is integer division.
                    this.x = (position[0] - dimension[0] / 2).toInt()

                    this.y = ((position[1] + actionBarSize) - dimension[1] / 2).toInt()
                }
            }

        }
    }

    private fun addItems(items: ArrayList<Identifier>?, container: ViewGroup?) {

        items?.let { i ->
            i.forEach {
                val v = LayoutInflater.from(context).inflate(R.layout.schacc_select_dialog_singlechoice, container)
                val textView = v.findViewById<TextView>(R.id.account_text)
                textView.textSize = 14F
                textView.text = it.identifier
                containerView.addView(v)
            }
        }

        // Shows the check icon on the first row only, marking it as the current choice.
        val v = containerView.getChildAt(0).findViewById<ImageView>(R.id.account_check)
        v.visibility = View.VISIBLE

        actionView.setOnClickListener(actionListener)

        // An SMS first item gets the phone-number label; any other type, or an absent first item,
        // gets the email label.
        val text = if(items?.get(0)?.identifierType == Identifier.IdentifierType.SMS) {
            getString(R.string.schacc_password_change_phone_number)
        }
        else {
            getString(R.string.schacc_password_change_email)
        }

        actionView.text = text
    }

    companion object {

        /**
         * dimension is the dialog's width and height; half of each is subtracted so the dialog centres
         * on callerPosition.
         */
        fun newInstance(
            items: ArrayList<Identifier>?,
            callerPosition: Pair<Float, Float>,
            dimension: Pair<Int, Int>
        ): SelectorDialog {
            // These keys must match the ones read in onCreateView and showDialog. Pair.toList
            // keeps the order first, second.
            val arg = Bundle().apply {

                putParcelableArrayList("ITEMS", items)

                putFloatArray("POSITION", callerPosition.toList().toFloatArray())

                putIntArray("DIMENSION", dimension.toList().toIntArray())
            }

            val dialog = SelectorDialog()
            dialog.arguments = arg
            return dialog
        }

    }
}
