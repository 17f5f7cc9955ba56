/*
 * Lists the user's saving insurance offers and opens the detail page for the tapped offer.
 * applySavedData stores the container output and, when it holds a list, sets the list arguments: a
 * SavingInsuranceOfferDelegate over the container and an item count equal to the number of offers.
 * onLayoutReady registers an ADD header button, and onHeaderButtonClicked uses it to start a new
 * application at step 1. onItemClick looks up the tapped offer in the same container that
 * applySavedData stored.
 */
package com.solrotro.pfm.activity.trans.insurance.savinginsurance;

import core.NavigationTarget;
import app.core.AccountDetailNavigator;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceOfferListContainerMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceOfferListMobileOutput;

import app.core.IntValued;
import app.core.SavingInsuranceOfferDelegate;

public class SavingInsuranceOffersListActivity extends RecyclerViewListActivity
{
    private LinearLayout rootLayout;
    /**
     * Kept after applySavedData so onItemClick can look up the tapped offer.
     */
    private SavingInsuranceOfferListContainerMobileOutput containerOutput;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2)
    {
        containerOutput = (SavingInsuranceOfferListContainerMobileOutput) baseOutputBean;
        // When the container or its list is null, listArgs is left as it was.
        if (containerOutput != null && containerOutput.getInsuranceOfferListMobileOutputs() != null)
        {
            BaseRecyclerViewAdapter.ListContainerModel listContainer = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", null, null);
            // The row count equals the number of offers, so three offers give three rows.
            listContainer.itemSize = containerOutput.getInsuranceOfferListMobileOutputs().size();
            BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
				new SavingInsuranceOfferDelegate(containerOutput), listContainer
			);
            listArgs = customArgs;
        }
    }

    @Override
    public final IntValued getHowToType()
    {
        return HowToType.HowToTypeSavingInsuranceApplication;
    }

    @Override
    protected final void onLayoutReady(android.os.Bundle bundle)
    {
        super.onLayoutReady(bundle);
        BaseActivity.HeaderButton hb = new BaseActivity.HeaderButton();
        // The same "ADD" tag is the map key here and the value checked in onHeaderButtonClicked,
        // so all three must match.
        hb.tag = "ADD";
        hb.iconResId = 2130837978;
        headerButtons.put("ADD", hb);
    }

    @Override
    protected final void onHeaderButtonClicked(String tag)
    {
        // The base class handles the tag first, and then the ADD case is checked here.
        super.onHeaderButtonClicked(tag);
        if ("ADD".equals(tag))
        {
            // Starts a new entry at step 1 with no prior output.
            new AccountDetailNavigator(new java.lang.ref.WeakReference(this)).launchTransactionEntry("cs//appl/insurance/savinginsurance/savinginsurancestep1", (BaseOutputBean) null);
        }
    }

    @Override
    public final android.view.View createContentView()
    {
        rootLayout = new LinearLayout(this);
        getLayoutInflater().inflate(R.layout.recyclerview_list_activity, rootLayout);
        initViews(rootLayout);
        return rootLayout;
    }

    @Override
    public final void onItemClick(android.view.View view, int position, int sectionIndex, int listIndex)
    {
        // position indexes the offer list directly; sectionIndex and listIndex are not consulted.
        SavingInsuranceOfferListMobileOutput offerOutput = (SavingInsuranceOfferListMobileOutput) containerOutput.getInsuranceOfferListMobileOutputs().get(position);
        // The tapped offer becomes the detail page's output with no initialization parameters, and
        // the request code is looked up with the same path string.
        new AccountDetailNavigator(
			new java.lang.ref.WeakReference(this)
		).navigateToPage("cs//appl/insurance/savinginsurance/savinginsuranceofferlist/offerdetail",
                        offerOutput, null,
                        NavigationTarget.findRequestCode("cs//appl/insurance/savinginsurance/savinginsuranceofferlist/offerdetail"));
    }
}
