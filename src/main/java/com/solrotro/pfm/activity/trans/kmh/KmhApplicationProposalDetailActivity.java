/*
 * Shows an overdraft (KMH) application proposal in one fragment and sends its button actions to
 * follow-on services. applySavedData keeps the detail page output, its account detail and the
 * credit item, and copies the credit item and page output into SessionStore. onButtonClick reads
 * creditItem.itemValue and kmhDetailPageOutput, so it relies on applySavedData having run first;
 * before that both fields are null. createContentView inflates a one-pane layout and places the
 * fragment in its container. Each handled button id builds an input from the credit item's value
 * and hands it to a new AccountDetailNavigator.
 */
package com.solrotro.pfm.activity.trans.kmh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.KmhAccountDetailsMobilePageOutput;
import com.solrotro.android.common.pageinitializationparameters.KmhUtilizationDocumentConfirmMobilePageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.fragments.KmhApplicationProposalDetailsFragment;
import com.solrotro.pfm.input.kmh.kmhutilization.KmhUtilizationDocumentConfirmMobileInput;
import com.solrotro.pfm.input.kmh.kmhutilization.KmhUtilizationEntryMobileInput;
import com.solrotro.pfm.output.kmh.KMHAccountDetailMobileOutput;
import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;
import com.solrotro.pfm.output.kmh.KmhDetailPageMobileOutput;
import com.solrotro.pfm.output.kmh.OverdraftAndCreditApplicationMobileOutput;

import java.lang.ref.WeakReference;

import app.core.IntValued;
import app.core.KmhApplicationCreditInfoMobileBinding3;
import app.core.KmhApplicationCreditInfoMobileBinding7;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class KmhApplicationProposalDetailActivity extends BaseAppStepActivity implements KmhApplicationProposalDetailsFragment.ProposalClickListener{
    ViewGroup rootView;
    /**
     * Created along with the activity, so each createContentView call puts this same instance into
     * the container.
     */
    KmhApplicationProposalDetailsFragment proposalDetailsFragment = new KmhApplicationProposalDetailsFragment();
    private KMHAccountDetailMobileOutput accountDetailOutput;
    private KmhDetailPageMobileOutput kmhDetailPageOutput;
    /**
     * Stays null until applySavedData runs; every button branch except 104 dereferences it.
     */
    private OverdraftAndCreditApplicationMobileOutput creditItem = null;
    /**
     * Public key under which the credit item is stored in SessionStore, so other code can read it
     * back under the same name.
     */
    public static String kmhApplicationItemKey = "KMH_APPLICATION_ITEM";

    @Override
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean initializeResult) {
        this.kmhDetailPageOutput = (KmhDetailPageMobileOutput) outputBean;
        this.accountDetailOutput = kmhDetailPageOutput.accountDetailOutput;
        // The initialization result must be a KmhAccountDetailsMobilePageOutput; any other type
        // makes this cast throw ClassCastException.
        this.creditItem = ((KmhAccountDetailsMobilePageOutput) initializeResult).creditItem;
        SessionStore.put(kmhApplicationItemKey, this.creditItem);
        SessionStore.put("KMH_APPLICATION_OUTPUT", this.kmhDetailPageOutput);
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeNone;
    }

    @Override
    public final View createContentView() {
        // The layout is inflated with no parent, so the root's own layout parameters from the XML
        // are not applied.
        this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.common_layout_for_one_pane_android_handset, null);
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved, at the cost of the transaction possibly not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, proposalDetailsFragment).commitAllowingStateLoss();

        return rootView;
    }

    @Override
    public final String getDefaultTitle() {
        // Uses the server title only when it is present and non-empty; for example, a pageTitle of
        // "" fails the equalsIgnoreCase check and the string resource title is shown.
        return kmhDetailPageOutput != null && kmhDetailPageOutput.pageTitle != null && !kmhDetailPageOutput.pageTitle.equalsIgnoreCase("") ? kmhDetailPageOutput.pageTitle :
                getResources().getString(R.string.overdraft_transaction_name_KMHAMS);
    }

    @Override
    public final void onButtonClick(String buttonId) {
        // Ids are matched case-insensitively, and an id outside 101 to 104 falls through every
        // branch and does nothing.
        if (buttonId.equalsIgnoreCase("101")) {

            // When the flag is set, the request goes through Binding3 and the application
            // credit-info path; otherwise Binding7 and the limit-increase path are used, with the
            // same input.
            if(kmhDetailPageOutput.applCompletionAvailableForNewLimit){
                KmhUtilizationEntryMobileInput input = new KmhUtilizationEntryMobileInput();
                input.applicationValue = creditItem.itemValue;
                // No handler is passed in the error slot, and errors take the default handling
                // behaviour.
                new AccountDetailNavigator(new WeakReference<>(KmhApplicationProposalDetailActivity.this)).launch(input,
                        new KmhApplicationCreditInfoMobileBinding3(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(BaseOutputBean result) {
                                KmhApplicationCreditInfoMobileOutput completionOutput = (KmhApplicationCreditInfoMobileOutput) result;
                                // The credit info returned by the first call is passed as the
                                // input to the next service path.
                                new AccountDetailNavigator(new WeakReference<>(KmhApplicationProposalDetailActivity.this)).launchServiceOrNavigate("cs//appl/credit/kmh/application/creditinfofromcompletion", completionOutput, false);

                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                );
            }else{
                KmhUtilizationEntryMobileInput input = new KmhUtilizationEntryMobileInput();
                input.applicationValue = creditItem.itemValue;
                new AccountDetailNavigator(new WeakReference<>(KmhApplicationProposalDetailActivity.this)).launch(input,
                        new KmhApplicationCreditInfoMobileBinding7(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(BaseOutputBean result) {
                                KmhApplicationCreditInfoMobileOutput completionOutput = (KmhApplicationCreditInfoMobileOutput) result;
                                new AccountDetailNavigator(new WeakReference<>(KmhApplicationProposalDetailActivity.this)).launchServiceOrNavigate("cs//appl/credit/kmh/limitincrease/creditinfofromcompletion", completionOutput, false);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                );
            }

        } else if (buttonId.equalsIgnoreCase("102")) {


            // Button 102 opens the utilization entry service through launchServiceAndFinish and
            // passes no initialization output.
            KmhUtilizationEntryMobileInput input = new KmhUtilizationEntryMobileInput();
            input.applicationValue = creditItem.itemValue;
            new AccountDetailNavigator(new WeakReference<>(KmhApplicationProposalDetailActivity.this)).launchServiceAndFinish("cs//appl/kmhutilization/entry", input, null);

        } else if (buttonId.equalsIgnoreCase("103")) {

            KmhUtilizationDocumentConfirmMobileInput input = new KmhUtilizationDocumentConfirmMobileInput();
            input.applicationValue = creditItem.itemValue;
            input.fromMenu = true;

            // The page output is pre-marked fromMenu so that it matches the input flag set just
            // above.
            KmhUtilizationDocumentConfirmMobilePageOutput initOutput = new KmhUtilizationDocumentConfirmMobilePageOutput();
            initOutput.fromMenu = true;

            new AccountDetailNavigator(new WeakReference<>(KmhApplicationProposalDetailActivity.this)).launchServiceAndFinish("cs//appl/kmhutilization/documentconfirm", input, initOutput);
        } else if (buttonId.equalsIgnoreCase("104")) {
            // Button 104 needs no application value, so it opens the tracking search with a null
            // input.
            new AccountDetailNavigator(new WeakReference<>(KmhApplicationProposalDetailActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/search", null, true);
        }
    }
}
