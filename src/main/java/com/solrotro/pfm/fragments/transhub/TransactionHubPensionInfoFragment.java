/*
 * Shows a three-entry hub for one pension contract and, on a tap, opens that contract's general,
 * investment or term information page. The selected contract comes from
 * pensionInfoHubMenuMobileOutput in the hub parameters and is copied into a
 * PensionContractDetailMobileInput that goes with the navigation. The page title is set from the
 * parameters each time the fragment resumes.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.accountsandproducts.pension.PensionContractDetailMobileInput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import internal.Navigator;

/**
 * Emeklilik hesaplari hub ekranlari
 */

public class TransactionHubPensionInfoFragment extends TransactionHubBaseFragment {

    /**
     * Puts the parameters in the fragment arguments under the same key the payments hub uses.
     */
    public static TransactionHubPensionInfoFragment newInstance(
            TransactionHubViewInitializationParameters parameters) {
        TransactionHubPensionInfoFragment fragment = new TransactionHubPensionInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("HubViewInitializationParameters", parameters);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the title is set again each time the fragment comes back to the
        // foreground.
        getActivity().setTitle(hubParameters.customPageTitle);
    }

    @Override
    public final String getFragmentName() {
        // Returns the fully qualified runtime class name.
        return getClass().getName();
    }


    /**
     * Ids 234, 233 and 232 lead to the contract info, investment info and term info routes in
     * onItemClicked.
     */
    @Override
    public final ArrayList<HubItem> createItems() {
        ArrayList<HubItem> items = new ArrayList<HubItem>();
        items.add(new HubItem(R.string.pension_contract_info_text, 0, 234));
        items.add(new HubItem(R.string.pension_investment_info_text, 0, 233));
        items.add(new HubItem(R.string.pension_term_info_text, 0, 232));
        return items;
    }

    @Override
    public final void onItemClicked(HubItem item) {
        // Taps are ignored while hubParameters or its pension output is null, because every branch
        // reads selectedContract from it.
        if(hubParameters != null && hubParameters.pensionInfoHubMenuMobileOutput != null){
            if (item.id == 232) {
                PensionContractDetailMobileInput input=new PensionContractDetailMobileInput();
                input.itemValue=hubParameters.pensionInfoHubMenuMobileOutput.selectedContract;
                // The explicit casts pick the navigate overload that takes an input bean and an
                // output bean. The output is passed as null.
                new Navigator(new WeakReference<>((BaseActivity)getActivity())).navigate("cs//acandpr/pensioncontracts/terminfo", (BaseInputBean)input, (BaseOutputBean)null);
            }else if (item.id == 233) {
                PensionContractDetailMobileInput input=new PensionContractDetailMobileInput();
                input.itemValue=hubParameters.pensionInfoHubMenuMobileOutput.selectedContract;
                new Navigator(new WeakReference<>((BaseActivity)getActivity())).navigate("cs//acandpr/pensioncontracts/investinfoentry", (BaseInputBean)input, (BaseOutputBean)null);
            }else if (item.id == 234) {
                PensionContractDetailMobileInput input=new PensionContractDetailMobileInput();
                input.itemValue=hubParameters.pensionInfoHubMenuMobileOutput.selectedContract;
                new Navigator(new WeakReference<>((BaseActivity)getActivity())).navigate("cs//acandpr/pensioncontracts/infoentry", (BaseInputBean)input, (BaseOutputBean)null);
            }
        }
    }

}
