/*
 * Shows one decreasing top-up instruction in a detail fragment and starts the follow-up services
 * for it. applySavedData works out the operator from the output's class, builds the matching
 * fragment and keeps the output. createContentView later places that fragment in the inflated
 * layout. The update, cancel and history handlers each put the stored output's item value into an
 * input bean as the contract. Update and history launch a named service path and pass the output
 * along, while cancel calls a cancel service and opens the confirm screen from its response.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import app.core.VodafoneCancelService;
import app.core.TurkcellCancelService;
import app.core.AccountDetailNavigator;
import app.core.IntValued;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.topup.TurkcellDecreasingTopUpMobileInput;
import com.solrotro.pfm.input.payments.topup.VodafoneDecreasingTopUpMobileInput;
import com.solrotro.pfm.output.payments.topup.TurkcellDecreasingTopUpDetailMobileOutput;
import com.solrotro.pfm.output.payments.topup.TurkcellDecreasingTopUpEntryConfirmMobileOutput;
import com.solrotro.pfm.output.payments.topup.VodafoneDecreasingTopUpDetailMobileOutput;
import com.solrotro.pfm.output.payments.topup.VodafoneDecreasingTopUpEntryConfirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AnalyticsTracker;
import app.core.RowTypeConstants;

public class TransactionDecreasingTopUpDetailActivity extends BaseTransactionActivity implements TransactionDecreasingTopUpDetailFragment.Listener
{
    /**
     * Built in applySavedData and committed in createContentView, so it must be set before the
     * content view is created.
     */
    private TransactionDecreasingTopUpDetailFragment detailFragment;
    private TurkcellDecreasingTopUpDetailMobileOutput turkcellOutput;
    private VodafoneDecreasingTopUpDetailMobileOutput vodafoneOutput;
    private boolean isTurkcell;
    
    @Override
    public final void applySavedData(final BaseOutputBean outputBean, final BaseOutputBean extraOutputBean) {
        // Unlike the list screen, the flag is set in both branches, so it follows the latest
        // output; a bean of any other type changes nothing.
        if (outputBean instanceof TurkcellDecreasingTopUpDetailMobileOutput) {
            final TurkcellDecreasingTopUpDetailMobileOutput turkcellDecreasingTopUpDetailMobileOutput = (TurkcellDecreasingTopUpDetailMobileOutput)outputBean;
            this.detailFragment = TransactionDecreasingTopUpDetailFragment.newTurkcellInstance(turkcellDecreasingTopUpDetailMobileOutput);
            this.turkcellOutput = turkcellDecreasingTopUpDetailMobileOutput;
            this.isTurkcell = true;
        }
        else if (outputBean instanceof VodafoneDecreasingTopUpDetailMobileOutput) {
            final VodafoneDecreasingTopUpDetailMobileOutput vodafoneDecreasingTopUpDetailMobileOutput = (VodafoneDecreasingTopUpDetailMobileOutput)outputBean;
            this.detailFragment = TransactionDecreasingTopUpDetailFragment.newVodafoneInstance(vodafoneDecreasingTopUpDetailMobileOutput);
            this.vodafoneOutput = vodafoneDecreasingTopUpDetailMobileOutput;
            this.isTurkcell = false;
        }
    }
    
    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_TOP_UP;
    }
    
    @Override
    public final void onBundleReady(final Bundle bundle) {
        // Assigned before the base call, so the value is already in place when the base setup
        // runs.
        this.addCloseButton = true;
        super.onBundleReady(bundle);
    }
    
    @Override
    public final void onUpdateClick() {
        if (this.isTurkcell) {
            final TurkcellDecreasingTopUpMobileInput turkcellDecreasingTopUpMobileInput = new TurkcellDecreasingTopUpMobileInput();
            // Besides the input holding its item value as the contract, the detail output itself
            // is passed on as the third argument.
            turkcellDecreasingTopUpMobileInput.setContract(this.turkcellOutput.getItemValue());
            new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//pymnt/topup/turkcell/decreasingtopuplist/detail/updateentry", turkcellDecreasingTopUpMobileInput, this.turkcellOutput);
        }
        else {
            final VodafoneDecreasingTopUpMobileInput vodafoneDecreasingTopUpMobileInput = new VodafoneDecreasingTopUpMobileInput();
            vodafoneDecreasingTopUpMobileInput.setContract(this.vodafoneOutput.getItemValue());
            new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//pymnt/topup/vodafone/decreasingtopuplist/detail/updateentry", vodafoneDecreasingTopUpMobileInput, this.vodafoneOutput);
        }
    }
    
    @Override
    public final void onCancelClick() {
        if (this.isTurkcell) {
            final TurkcellDecreasingTopUpMobileInput turkcellDecreasingTopUpMobileInput = new TurkcellDecreasingTopUpMobileInput();
            turkcellDecreasingTopUpMobileInput.setContract(this.turkcellOutput.getItemValue());
            // The cancel request goes to a service object rather than a path, and errors follow
            // the transaction-confirm handling mode given as the last argument.
            new AccountDetailNavigator(new WeakReference<>(this)).launch(turkcellDecreasingTopUpMobileInput, new TurkcellCancelService(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(final BaseOutputBean baseOutputBean) {
                    // The success result is cast to the entry-confirm output type, so the cancel
                    // service must answer with that class or the cast throws ClassCastException.
                    final TurkcellDecreasingTopUpEntryConfirmMobileOutput turkcellDecreasingTopUpEntryConfirmMobileOutput = (TurkcellDecreasingTopUpEntryConfirmMobileOutput)baseOutputBean;
                    // The tracked page name is static and is set before the confirm screen
                    // opens.
                    AnalyticsTracker.lastTrackedScreen = TransactionDecreasingTopUpDetailActivity.this.getResources().getString(R.string.page_name_turkcell_decreasing_cancel_confirm);
                    new AccountDetailNavigator(new WeakReference<>(TransactionDecreasingTopUpDetailActivity.this)).openTransactionConfirm(RowTypeConstants.turkcellDecreasingTopUpCancel, turkcellDecreasingTopUpEntryConfirmMobileOutput);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        }
        else {
            final VodafoneDecreasingTopUpMobileInput vodafoneDecreasingTopUpMobileInput = new VodafoneDecreasingTopUpMobileInput();
            vodafoneDecreasingTopUpMobileInput.setContract(this.vodafoneOutput.getItemValue());
            // Captured in a local so the callback can reach the activity; it is the same object
            // the other branch reaches through the qualified this.
            final TransactionDecreasingTopUpDetailActivity activity = this;
            new AccountDetailNavigator(new WeakReference<>(this)).launch(vodafoneDecreasingTopUpMobileInput, new VodafoneCancelService(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(final BaseOutputBean baseOutputBean) {
                    final VodafoneDecreasingTopUpEntryConfirmMobileOutput vodafoneDecreasingTopUpEntryConfirmMobileOutput = (VodafoneDecreasingTopUpEntryConfirmMobileOutput)baseOutputBean;
                    // Same order as the other branch: the page name is recorded first, then the
                    // confirm screen opens with the matching row type.
                    AnalyticsTracker.lastTrackedScreen = activity.getResources().getString(R.string.page_name_vodafone_decreasing_cancel_confirm);
                    new AccountDetailNavigator(new WeakReference<>(activity)).openTransactionConfirm(RowTypeConstants.vodafoneDecreasingTopUpCancel, vodafoneDecreasingTopUpEntryConfirmMobileOutput);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        }
    }
    
    /**
     * Always true, so the back button is offered whichever operator is shown.
     */
    public final boolean showsBackButton() {
        return true;
    }
    
    @Override
    public final void onPreviousDateClick() {
        if (this.isTurkcell) {
            final TurkcellDecreasingTopUpMobileInput turkcellDecreasingTopUpMobileInput = new TurkcellDecreasingTopUpMobileInput();
            turkcellDecreasingTopUpMobileInput.setContract(this.turkcellOutput.getItemValue());
            // Like the update path, this passes the output along and uses launchServiceAndFinish,
            // here with the history path for the current branch.
            new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//pymnt/topup/turkcell/decreasingtopuplist/detail/history", turkcellDecreasingTopUpMobileInput, this.turkcellOutput);
        }
        else {
            final VodafoneDecreasingTopUpMobileInput vodafoneDecreasingTopUpMobileInput = new VodafoneDecreasingTopUpMobileInput();
            vodafoneDecreasingTopUpMobileInput.setContract(this.vodafoneOutput.getItemValue());
            new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//pymnt/topup/vodafone/decreasingtopuplist/detail/history", vodafoneDecreasingTopUpMobileInput, this.vodafoneOutput);
        }
    }
    
    @Override
    public final View createContentView() {
        // Inflated with no parent, so the root's layout parameters are not resolved against a
        // container here.
        final ViewGroup viewGroup = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.common_layout_for_one_pane_android_handset, null);
        // commit() schedules the replacement rather than running it at once, so the fragment is
        // attached to fragment_container after the view is returned; detailFragment must already
        // have been set by applySavedData.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, this.detailFragment).commit();
        return viewGroup;
    }
}
