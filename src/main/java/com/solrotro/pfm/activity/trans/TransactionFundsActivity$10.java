/*
 * Click listener that opens the fund sell selection page. It reads the fund picker's model,
 * selected fund and selected index into a parameters object, takes the model's first fund list,
 * and wraps it in a flat list container. A navigator that holds the activity through a weak
 * reference then opens the page with FundSellRowBinder as the row binder.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.common.pageinitializationparameters.FundSellSelectionOpeningPageInitializationParameters;
import com.solrotro.pfm.output.investments.fund.FundBuyMobileOutput;
import com.solrotro.pfm.output.investments.fund.FundSellMobileModelOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.NavigationTarget;

final class TransactionFundsActivity$10 implements View.OnClickListener {
    final         TransactionFundsActivity activity;

    TransactionFundsActivity$10(TransactionFundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FundSellSelectionOpeningPageInitializationParameters parameters = new FundSellSelectionOpeningPageInitializationParameters();
        parameters.fundSellModelOutput = (FundSellMobileModelOutput)this.activity.fundPicker.getModel();
        parameters.selectedFund = (FundBuyMobileOutput)this.activity.fundPicker.getSelectedItem();
        parameters.selectedIndex = this.activity.fundPicker.selectedIndex;
        // Starts from an empty list so the container never gets null, even when the picker has no
        // model or the model has no first list. Otherwise the model's own list object is passed on
        // as is, not copied.
        List fundList = new ArrayList();
        if(parameters.fundSellModelOutput != null && parameters.fundSellModelOutput.fundList1 != null) {
            fundList = parameters.fundSellModelOutput.fundList1;
        }

        // One unsectioned list with no header. FundSellRowBinder, passed next, is paired with it
        // in the page arguments.
        BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", fundList, null);
        // The same route string both names the page and is used to look up its request code, so
        // the page and the code stay paired.
        BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TransactionFundsActivity.FundSellRowBinder(), model);
        (new AccountDetailNavigator(new WeakReference(this.activity))).navigateToPage("cs//investments/fundbuysell/fundsellselection", args, null, NavigationTarget.findRequestCode("cs//investments/fundbuysell/fundsellselection"));
    }
}
