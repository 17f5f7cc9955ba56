/*
 * Shows a fixed three-item menu for phone-based money features, and write() sends each tapped item
 * to its own route through PageNavigator. Before dispatching, write() copies the quick-action
 * fields from hubResult into a shared input. Only the send-money route receives that input.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.PageNavigator;

public class TransactionHubCepBankFragment extends TransactionHubBaseFragment {

    public static TransactionHubCepBankFragment newInstance(
        TransactionHubViewInitializationParameters parameters) {
        TransactionHubCepBankFragment instance = new TransactionHubCepBankFragment();

        Bundle args = new Bundle();
        args.putParcelable("HubViewInitializationParameters", parameters);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDataLoaded = false;
    }

    @Override
    public final String getFragmentTag() {
        return "TransactionHubCepBankFragment";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final ArrayList<TransactionHubBaseFragment.HubMenuItem> read() {

        // Always exactly three items, in this order, whatever the hub state.
        ArrayList<HubMenuItem> output = new ArrayList<HubMenuItem>();

        output.add(new HubMenuItem(R.string.activity_title_send_money_to_phone, 0, 59));

        output.add(new HubMenuItem(R.string.activity_title_request_money, 0, 60));

        output.add(new HubMenuItem(R.string.activity_title_cepbank_operations, 0, 61));

        return output;
    }

    @Override
    public final void write(HubMenuItem item) {
        // The input is built before the branch is chosen, so hubResult must be non-null even for
        // the branches that never pass the input on.
        BaseInputBean input = new BaseGsonInput();
        BaseActivity activity;
        WeakReference<BaseActivity> mActivity;

        input.setFromQuickAction(hubResult.fromQuickAction);
        input.setAccountQuickAction(hubResult.accountQuickAction);

        if (R.string.activity_title_send_money_to_phone == item.titleResId) {

            BaseActivity activity1 = (BaseActivity) getActivity();
            WeakReference<BaseActivity> mActivity1 = new WeakReference<BaseActivity>(activity1);
            PageNavigator navigator = new PageNavigator(mActivity1);
            // The cast fixes the parameter type of the null output argument; only this branch
            // forwards the quick-action input.
            navigator.navigateWithOutput("cs//mntr/cepbanksendmoney/entry", input, (BaseOutputBean) null);
            return;
        }

        if (R.string.activity_title_request_money == item.titleResId) {

            BaseActivity activity1 = (BaseActivity) getActivity();
            WeakReference<BaseActivity> mActivity1 = new WeakReference<BaseActivity>(activity1);
            PageNavigator navigator = new PageNavigator(mActivity1);
            // Navigates by route alone, so the quick-action values set above do not reach this
            // page.
            navigator.navigateTo("cs//mntr/requestfromphone/entry");
            return;
        }

        if (R.string.activity_title_cepbank_operations == item.titleResId) {

            activity = (BaseActivity) getActivity();
            mActivity = new WeakReference<BaseActivity>(activity);
            PageNavigator navigatorObj = new PageNavigator(mActivity);
            // Passes no input and a true flag, again leaving the prepared input unused.
            navigatorObj.navigateWithFlag("cs//mntr/cepbankoperations/list", null, true);
            return;
        }
    }
}
