/*
 * Hosts the detail fragment for one recurring top-up and turns the fragment's three button
 * callbacks into navigation. applySavedData stores the detail output and builds the fragment from
 * it. createContentView later inflates a one-pane container and swaps that fragment in, so
 * applySavedData has to run first. Update and previous-date open further routes with a contract
 * input built from the output's item value, and both pass the detail output along. Cancel sends a
 * cancel request and, if it succeeds, opens the transaction confirm screen with the returned
 * output.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import app.core.AccountDetailNavigator;
import app.core.IntValued;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.support.v4.app.FragmentManager;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.topup.TurkcellRecurringTopUpMobileInput;
import com.solrotro.pfm.output.payments.topup.TurkcellRecurringTopUpDetailMobileOutput;
import com.solrotro.pfm.output.payments.topup.TurkcellRecurringTopUpEntryConfirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.TurkcellRecurringTopUpCancelRequest;
import app.core.AnalyticsTracker;
import app.core.RowTypeConstants;

public class TransactionRecurringTopUpDetailActivity extends BaseTransactionActivity implements TransactionRecurringTopUpDetailFragment.ActionListener{
    private TransactionRecurringTopUpDetailFragment detailFragment;
    private TurkcellRecurringTopUpDetailMobileOutput detailOutput;
    @Override
    public void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean callBackBean) {
        // The cast needs the saved bean to be the detail output type. The same object is handed to
        // the fragment and later gives the contract for all three actions.
        this.detailOutput = (TurkcellRecurringTopUpDetailMobileOutput)baseOutputBean;
        detailFragment = TransactionRecurringTopUpDetailFragment.newInstance(this.detailOutput);
    }

    @Override
    public IntValued getHowToType() {
        // Marks this screen as a top-up screen for the base transaction activity's how-to
        // handling.
        return HowToType.HOW_TO_TYPE_TOP_UP;
    }


    @Override
    public void onBundleReady(Bundle outState) {
        // The close button is asked for before super.onBundleReady, so the base class sees it
        // while it builds the header.
        addCloseButton = true;

        super.onBundleReady(outState);
    }

    @Override
    public void onUpdateClicked(){
        TurkcellRecurringTopUpMobileInput turkcellRecurringTopUpMobileInput = new TurkcellRecurringTopUpMobileInput();
        // Update, cancel and history all key their request on the same item value from the detail
        // output.
        turkcellRecurringTopUpMobileInput.setContract(detailOutput.getItemValue());
        final AccountDetailNavigator screenNavigator = new AccountDetailNavigator(new WeakReference<>(TransactionRecurringTopUpDetailActivity.this));
        screenNavigator.launchServiceAndFinish("cs//pymnt/topup/turkcell/recurringtopuplist/detail/updateentry", turkcellRecurringTopUpMobileInput, detailOutput);
    }

    @Override
    public void onCancelClicked(){
        final TurkcellRecurringTopUpMobileInput input = new TurkcellRecurringTopUpMobileInput();
        input.setContract(detailOutput.getItemValue());
        AccountDetailNavigator screenNavigator = new AccountDetailNavigator(new WeakReference<>(TransactionRecurringTopUpDetailActivity.this));
        // Sends the cancel request with the contract input. Only the success callback is given
        // (the next argument is null), and errors are handled with the transaction-confirm
        // behaviour.
        screenNavigator.launch(input, new TurkcellRecurringTopUpCancelRequest(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(BaseOutputBean baseOutputBean) {
                        // The cancel service's reply is cast to the entry-confirm output type,
                        // which the confirm screen below receives.
                        TurkcellRecurringTopUpEntryConfirmMobileOutput output = (TurkcellRecurringTopUpEntryConfirmMobileOutput)baseOutputBean;
                        // Sets the tracked page name to the cancel-confirm page before the confirm
                        // screen opens, so analytics records the new screen.
                        AnalyticsTracker.lastTrackedScreen = getResources().getString(R.string.page_name_turkcell_recurring_cancel_confirm);
                        AccountDetailNavigator screenNavigator = new AccountDetailNavigator(new WeakReference<>(TransactionRecurringTopUpDetailActivity.this));
                        // The cancel row-type constant tells openTransactionConfirm which
                        // transaction the output belongs to.
                        screenNavigator.openTransactionConfirm(RowTypeConstants.turkcellRecurringTopUpCancel, output);
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    @Override
    public void onPreviousDateClicked(){
        TurkcellRecurringTopUpMobileInput turkcellRecurringTopUpMobileInput = new TurkcellRecurringTopUpMobileInput();
        turkcellRecurringTopUpMobileInput.setContract(detailOutput.getItemValue());
        final AccountDetailNavigator screenNavigator = new AccountDetailNavigator(new WeakReference<>(TransactionRecurringTopUpDetailActivity.this));
        screenNavigator.launchServiceAndFinish("cs//pymnt/topup/turkcell/recurringtopuplist/detail/history", turkcellRecurringTopUpMobileInput, detailOutput);
    }

    @Override
    public View createContentView() {
        final LayoutInflater inflater = LayoutInflater.from(TransactionRecurringTopUpDetailActivity.this);

        // Inflated with no parent. The layout must contain R.id.fragment_container, because the
        // fragment transaction below targets that id.
        final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.common_layout_for_one_pane_android_handset, null);

        final FragmentManager fragmentManager = this.getSupportFragmentManager();

        // commit() only schedules the replace, so the fragment's view is created after this method
        // returns the container.
        fragmentManager.beginTransaction().replace(R.id.fragment_container, detailFragment).commit();

        return view;
    }


    /**
     * Tells the base activity that this screen supplies its own content through createContentView.
     */
    public boolean hasContentView() {
        return true;
    }
}
