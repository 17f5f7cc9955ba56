/*
 * Shows a bottom sheet listing one or two credit options and routes a tapped option to its screen.
 * onCreateView builds the entries from string and drawable resources and passes them to the
 * adapter with handleClickLister as the tap callback. The limit entry is added only when the
 * constructor flag is true. The callback compares the tapped item's id with findOutLimitItemId,
 * opens the matching screen and then dismisses the sheet. onStart logs a screen view each time the
 * sheet becomes visible.
 */
package com.solrotro.mobilebanking.proactivecredit.ui.fragment

import app.core.AccountDetailNavigator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.android.application.GBApplication
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.fragment.BaseBottomSheetFragment
import com.solrotro.mobilebanking.proactivecredit.model.output.ProactiveCreditBottomSheetOutput
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.trans.creditsnw.CreditAccountsNwActivity
import app.core.AnalyticsTracker
import app.core.ProactiveCreditBottomSheetAdapter
import com.solrotro.cepsubesi.databinding.ProactiveCreditBottomSheetBinding
import java.lang.ref.WeakReference

class ProactiveCreditBottomSheetFragment(private val hasProactive: Boolean) : BaseBottomSheetFragment() {
    /**
     * The system re-creates fragments through this no-argument form, which yields false and shows
     * only the loan entry; onCreate dismisses such copies anyway.
     */
    constructor() : this(false)

    //region Instance Variables

    private val findOutLimitItemId = 1

    lateinit var recyclerView: RecyclerView
    lateinit var viewManager: RecyclerView.LayoutManager
    lateinit var proactiveCreditBottomSheetAdapter: ProactiveCreditBottomSheetAdapter
    lateinit var binding: ProactiveCreditBottomSheetBinding

    //endregion

    //region Lifecycle

    override fun onStart() {
        super.onStart()
        // The sheet is tracked as a page each time it shows.
        AnalyticsTracker.trackScreen(requireContext(), getString(R.string.page_name_proactive_launcher))
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is built so the frameless style and
        // ProactiveCreditDialogTheme take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ProactiveCreditDialogTheme)
        // A copy the system re-creates has lost what the constructor was given, so it closes itself
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = ProactiveCreditBottomSheetBinding.inflate(layoutInflater)
        recyclerView = binding.proactiveCreditBottomItemRecyclerView
        viewManager = LinearLayoutManager(context)

        // Labels come from the application's resources rather than the fragment's context.
        val resources = GBApplication.getInstance().resources
        val findOutLimitItemName = resources.getString(R.string.proactive_credit_bottom_sheet_item1_header)
        val findOutLimitItemDescription = resources.getString(R.string.proactive_credit_bottom_sheet_item1_explanation)
        val findOutLimitButtonName = resources.getString(R.string.proactive_credit_bottom_sheet_item1_button_name)
        // Id 1 equals findOutLimitItemId, so a tap on this entry goes to limit calculation; any
        // other id falls through to the loan application.
        val findOutLimitItem = ProactiveCreditBottomSheetOutput(1, findOutLimitItemName, findOutLimitItemDescription, R.drawable.ic_proactive_find_out_limit, findOutLimitButtonName)

        val loanApplicationItemName = resources.getString(R.string.proactive_credit_bottom_sheet_item2_header)
        val loanApplicationItemDescription = resources.getString(R.string.proactive_credit_bottom_sheet_item2_explanation)
        val loanApplicationButtonName = resources.getString(R.string.proactive_credit_bottom_sheet_item2_button_name)
        val loanApplicationItem = ProactiveCreditBottomSheetOutput(2, loanApplicationItemName, loanApplicationItemDescription, R.drawable.ic_proactive_loan_calculation_and_apply, loanApplicationButtonName)

        // With hasProactive true the sheet shows ids [1, 2]; with false it shows only [2].
        val dataList = if(hasProactive) listOf(findOutLimitItem, loanApplicationItem) else listOf(loanApplicationItem)

        // The list is never null, so this block always runs and sets up the layout manager and
        // adapter.
        dataList?.let { list ->
            recyclerView.layoutManager = viewManager
            proactiveCreditBottomSheetAdapter = ProactiveCreditBottomSheetAdapter(list, handleClickLister)
            recyclerView.adapter = proactiveCreditBottomSheetAdapter
        }

        // The close button only dismisses; no navigation happens.
        binding.closeButton.setOnClickListener { dismiss() }

        return binding.root
    }

    /**
     * Bottom Sheet menü içerisinden yapılan seçime göre yönlendiriyoruz
     */
    private val handleClickLister: (ProactiveCreditBottomSheetOutput) -> Unit = { proactiveCreditBottomSheetOutput ->
        //region OnClick Kodları

        if (findOutLimitItemId == proactiveCreditBottomSheetOutput.itemId) {
            // The host activity must be a BaseActivity here, and a CreditAccountsNwActivity in the
            // other branch; `as` throws otherwise.
            val activity = this.activity as BaseActivity
            // Starts the limit-calculation path through the navigator, which holds the activity
            // only through a weak reference.
            AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate("cs//appl/proactivecredit/limitcalculation", null, true)
        } else {
            (activity as CreditAccountsNwActivity).openLoanApplication()
        }
        //fragment kapatılıyor.
        dismiss()

        //endregion
    }

    //endregion


}
