/*
 * Shows credit card offers in a frameless bottom sheet, using the overlay output passed to the
 * constructor. onCreate applies the dialog style, and onCreateView builds the header, the card
 * list and the click handlers. The list shows at most three cards and marks the selection held by
 * the host activity. Choosing a card reports it to the activity and closes the sheet. The list
 * button opens the full card list with the same overlay output and also closes the sheet.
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
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingCreditCardOverlayOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity.DigitalCrossSellingOfferActivity
import com.solrotro.pfm.activity.base.BaseActivity
import app.core.AccountDetailNavigator
import common.BottomSheetHeader
import common.DigitalCrossSellingCreditCardAdapter
import common.DigitalCrossSellingCreditCardBottomSheetBinding
import java.lang.ref.WeakReference

class DigitalCrossSellingCreditCardBottomSheetFragment(
    private val creditCardOverlayOutput:
        DigitalCrossSellingCreditCardOverlayOutput
) : BaseBottomSheetFragment() {
    /**
     * The no-argument form supplies an empty overlay output, which is the case onCreate dismisses
     * after the system re-creates the fragment.
     */
    constructor() : this(DigitalCrossSellingCreditCardOverlayOutput())

    lateinit var binding: DigitalCrossSellingCreditCardBottomSheetBinding
    lateinit var viewManager: RecyclerView.LayoutManager
    lateinit var recyclerView: RecyclerView
    lateinit var digitalCrossSellingCreditCardBottomSheetAdapter: DigitalCrossSellingCreditCardAdapter
    /**
     * Cap on shown rows: five cards show the first three through subList(0, 3), while exactly
     * three take the else branch whole.
     */
    private val maxVisibleItems = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_FRAME,
            R.style.DCSDialogTheme
        )
        // A copy the system re-creates has lost what the constructor was given, so it closes itself
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )
        // Inflates with the fragment's own layoutInflater, not the inflater parameter, and returns
        // the root below.
        binding = DigitalCrossSellingCreditCardBottomSheetBinding.inflate(layoutInflater)

        recyclerView = binding.dcsBottomCardRecyclerView
        viewManager = LinearLayoutManager(context)

        val header = this.resources.getString(R.string.dcs_offer_product_credit_card)

        // A null advantageInfoText becomes an empty text.
        binding.header = BottomSheetHeader(
            header,
            this.creditCardOverlayOutput?.advantageInfoText?.toString().orEmpty()
        )

        // When creditCardList is null, no layout manager or adapter is set, so the sheet shows
        // only its header and buttons.
        creditCardOverlayOutput.creditCardList?.let { creditCardList ->
            (this.getActivity() as DigitalCrossSellingOfferActivity).let { activity ->
                val selectedCreditCard = activity.creditCardOverlayList
                recyclerView.layoutManager = viewManager
                digitalCrossSellingCreditCardBottomSheetAdapter =
                    if (creditCardList.size > maxVisibleItems) {
                        // subList returns a view backed by creditCardList rather than a copy.
                        DigitalCrossSellingCreditCardAdapter(
                            creditCardList.subList(
                                0,
                                maxVisibleItems
                            ),
                            selectedCreditCard
                        ) { digitalCrossSellingCreditCard ->
                            (this.activity as DigitalCrossSellingOfferActivity).onCreditCardSelected(
                                digitalCrossSellingCreditCard
                            )
                            // The activity is told of the choice before the sheet closes.
                            this.dismiss()
                        }
                    } else {
                        DigitalCrossSellingCreditCardAdapter(
                            creditCardList,
                            selectedCreditCard
                        ) { digitalCrossSellingCreditCard ->
                            (this.activity as DigitalCrossSellingOfferActivity).onCreditCardSelected(
                                digitalCrossSellingCreditCard
                            )
                            this.dismiss()
                        }
                    }
                recyclerView.adapter = digitalCrossSellingCreditCardBottomSheetAdapter
            }
        }

        binding.creditCardListButton.setOnClickListener {
            // The host is cast to BaseActivity, and the full overlay output travels with the route
            // so the list screen gets the same data.
            AccountDetailNavigator(WeakReference(this.activity as BaseActivity)).launchServiceOrNavigate(
                "cs//appl/digitalcrossselling/creditcardlist",
                creditCardOverlayOutput,
                true
            )
            this.dismiss()
        }

        binding.closeItemView.setOnClickListener {
            this.dismiss()
        }
        // Trims the close row to its value text, hiding the divider and label, and colours it with
        // a fixed ARGB value.
        binding.closeItemView.setDividerImageGone()
        binding.closeItemView.setLabelContainerGone()
        binding.closeItemView.setValueTextColor(Color.parseColor("#FF02A5A5"))


        return binding.root
    }
}
