/*
 * Shows the detail of an SGK premium debt as a sectioned list. applySavedData turns the output
 * bean into a debt amount section and, when present, an accrual amount section, and hands both to
 * the sectioned list base class with a DetailRowAdapter. getContentConfig shows the empty state
 * while no output has been stored.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkPremiumDebtDetailMobileOutput;

import java.util.ArrayList;

import app.core.DetailRowAdapter;
import app.core.EmptyStateModel;
import app.core.IntValued;

public class SgkPremiumDebtDetailActivity extends SectionedSelectionListActivity {
    private SgkPremiumDebtDetailMobileOutput detailOutput;

    @Override
    public final void applySavedData(BaseOutputBean outBean, BaseOutputBean inBean) {
        // Expects the output bean to be a SgkPremiumDebtDetailMobileOutput; any other type fails
        // the cast here.
        detailOutput = (SgkPremiumDebtDetailMobileOutput) outBean;
        if (this.detailOutput != null) {
            ArrayList<BaseRecyclerViewAdapter.ListContainerModel> items = new ArrayList<>();
            // The debt amount section is always the first one, even if its prefilledList is null.
            items.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.detailOutput.prefilledList, getResources().getString(R.string.pfm_sgk_premiumdebtdetail_debtamount), ""));
            // The accrual section is added only when its list is non-null and holds at least one
            // row, so there are either one or two sections.
            if (!(this.detailOutput.accrualPrefilledList == null || this.detailOutput.accrualPrefilledList.size() <= 0)) {
                items.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.detailOutput.accrualPrefilledList, getResources().getString(R.string.pfm_sgk_premiumdebtdetail_accrualamount), ""));
            }
            // Runs only when output exists; with a null output the list is never configured and
            // the empty state from getContentConfig shows instead.
            super.applySavedData(new BaseRecyclerViewAdapter.SectionedListActivityArgs(new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new DetailRowAdapter(), items)), null);
        }
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeSgkPayment;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        return new EmptyStateModel(this.detailOutput == null, R.string.account_details_status_listempty, R.drawable.ic_adapter_default, false);
    }
}
