/*
 * Shows a bottom sheet with up to three paracard options taken from the overlay output given to
 * the constructor. The host activity must be a DigitalCrossSellingOfferActivity: the adapter is
 * seeded with that activity's current paracard choice. Tapping an item stores it back on the
 * activity, refreshes its products and closes the sheet. The header, close button and a "show all"
 * row are set up in onCreateView. openParacardList hands the full, untrimmed overlay output to the
 * navigator and then closes the sheet.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.fragment.BaseBottomSheetFragment
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingParacardOverlayListOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingParacardOverlayOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity.DigitalCrossSellingOfferActivity
import com.solrotro.pfm.activity.base.BaseActivity
import java.lang.ref.WeakReference
import common.DismissClickListener
import app.core.AccountDetailNavigator
import common.BottomSheetHeader
import common.DigitalCrossSellingParacardBottomSheetAdapter
import common.DigitalCrossSellingParacardBottomSheetBinding
import common.ShowAllClickListener

class DigitalCrossSellingParacardBottomSheetFragment(
    private val paracardOverlayOutput: DigitalCrossSellingParacardOverlayOutput
) : BaseBottomSheetFragment() {
    /**
     * Android re-creates fragments through a no-argument constructor, so this one supplies a
     * default-built output in place of real data.
     */
    constructor() : this(DigitalCrossSellingParacardOverlayOutput())

    lateinit var binding: DigitalCrossSellingParacardBottomSheetBinding
    lateinit var recyclerView: RecyclerView
    lateinit var viewManager: RecyclerView.LayoutManager
    lateinit var digitalCrossSellingParacardBottomSheetAdapter: DigitalCrossSellingParacardBottomSheetAdapter

    // Longer paracard lists are cut to this many entries in the sheet
    private val maxItems = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DCSDialogTheme)
        // A copy the system re-creates has lost what the constructor was given, so it closes itself
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DigitalCrossSellingParacardBottomSheetBinding.inflate(layoutInflater)

        recyclerView = binding.dcsBottomCardRecyclerView
        // The layout manager is attached only inside the null check below, so a null paracardList
        // leaves the RecyclerView with neither manager nor adapter.
        viewManager = LinearLayoutManager(context)

        val title = resources.getString(R.string.dcs_offer_product_paracard)
        val subTitle = resources.getString(R.string.dcs_paracard_overlay_subtitle)
        binding.header = BottomSheetHeader(title, subTitle)

        // When paracardList is null, the adapter property stays unset, and reading it would throw
        // UninitializedPropertyAccessException.
        paracardOverlayOutput.paracardList?.let { paracardList ->
            val selectedParacard = (activity as DigitalCrossSellingOfferActivity).paracardOverlayList
            recyclerView.layoutManager = viewManager
            // With five entries, subList(0, 3) gives a view of the first three. With exactly three
            // or fewer, the whole list is passed unchanged.
            if (paracardList.size > maxItems) {
                digitalCrossSellingParacardBottomSheetAdapter =
                    DigitalCrossSellingParacardBottomSheetAdapter(
                        paracardList.subList(0, maxItems),
                        selectedParacard
                    ) { selectParacard(it) }
            } else {
                digitalCrossSellingParacardBottomSheetAdapter =
                    DigitalCrossSellingParacardBottomSheetAdapter(paracardList, selectedParacard) { selectParacard(it) }
            }
            recyclerView.adapter = digitalCrossSellingParacardBottomSheetAdapter
        }

        // The close button and the show-all row get listener objects built with this fragment.
        binding.closeButton.setOnClickListener(DismissClickListener(this))

        binding.showAllRow.setOnClickListener(ShowAllClickListener(this))
        binding.showAllRow.setDividerImageGone()
        binding.showAllRow.setLabelContainerGone()
        binding.showAllRow.setValueTextColor(Color.parseColor("#FF02A5A5"))
        binding.showAllRow.setValueText(resources.getString(R.string.dcs_offer_show_all_paracards))

        return binding.root
    }

    fun openParacardList() {
        // The navigator gets the activity only through a WeakReference, and the cast needs the
        // host to be a BaseActivity.
        AccountDetailNavigator(WeakReference(activity as BaseActivity)).launchServiceOrNavigate(
            "cs//appl/digitalcrossselling/paracardlist", paracardOverlayOutput, true
        )
        dismissSheet()
    }

    fun dismissSheet() {
        dismiss()
    }

    /**
     * The adapter's click lambda calls this with the tapped entry.
     */
    private fun selectParacard(paracardOverlayListOutput: DigitalCrossSellingParacardOverlayListOutput) {
        (activity as DigitalCrossSellingOfferActivity).run {
            // The choice is stored on the activity before refreshProducts runs, so the
            // redrawn cards show it.
            paracardOverlayList = paracardOverlayListOutput
            refreshProducts()
        }
        dismissSheet()
    }

}
