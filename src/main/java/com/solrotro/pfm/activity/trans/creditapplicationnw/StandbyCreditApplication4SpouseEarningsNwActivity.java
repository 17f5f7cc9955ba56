/*
 * Runs one step of a standby credit application that collects a second person's identity number
 * (TCKN), identity details and monthly incomes. The confirm button works in two phases. The first
 * press sends the TCKN for verification, and the response flags decide which fields
 * initializeSpouseFields reveals. A later press sends the collected data. When that request
 * succeeds, requestNbsmInquiry polls every five seconds until the service reports endRetry, then
 * requestStandbyApply submits the final status and opens a result page whose buttons come from
 * buildResultButtons. The static helpers receive the activity and share its fields: tcknOutput,
 * the picked combo values, the income views, and the handler with its pending poll.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import app.core.StandbyCreditApplyNbsmInquiryNwBinding;
import app.core.StandbyCreditApply4SpouseTcknMapping;
import app.core.StandbyCreditApply4NwBinding;
import app.core.CreditUtilizationListNwBinding;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.common.pageinitializationparameters.StandbyCreditApply5NwPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.ApplicationTrackingDocumentsRequiredPopupNwInput;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationGetNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApply4NwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApply4SpouseTcknNwInput;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApplySpouseEarningsNwMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.creditapplicationnw.ApplicationTrackingDocumentsRequiredPopupModelNwOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationListNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply4NwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply4SpouseTcknNwOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyNBSMInquiryNwMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.ApplicationTrackingDocumentsRequiredPopupMapping;
import app.core.CodeFormatValidator;
import app.core.ComboPickerDialog;
import app.core.CreditAppDocumentListViewFactory;
import app.core.DigitOnlyInputFilter;
import app.core.EqualToValidator;
import app.core.IntValued;
import app.core.MinLengthValidator;
import app.core.PdfDocumentOpener;
import app.core.PdfTypeKeys;
import core.NavigationTarget;
import app.core.StandbyCreditApplyNbsm3NwBinding;
import app.core.TcIdentityValidator;
import app.core.AccountDetailNavigator;
import app.core.TurkishTextPatternValidator;

/**
 * Instance state shared by the anonymous listeners and the static helpers. The optional views stay
 * null until initializeSpouseFields looks them up, so the helpers check most of them before use.
 */
public class StandbyCreditApplication4SpouseEarningsNwActivity extends BaseTransactionActivity {
    /**
     * Created while the activity is constructed, so it posts to that thread's looper. Its only use
     * here is scheduling the delayed inquiry retries.
     */
    Handler handler = new Handler();
    /**
     * At most one pending inquiry retry. requestNbsmInquiry removes the old runnable before
     * posting a new one, and onDestroy cancels it so no poll runs after the activity is destroyed.
     */
    Runnable retryRunnable;

    /**
     * Set from the page's saved output in applySavedData. It carries the earlier step's response
     * into this page.
     */
    private StandbyCreditApply5NwPageInitializationParameters pageParameters;
    /**
     * Supplies the education, work type and social security option lists that feed the three
     * pickers.
     */
    StandbyCreditApply4NwMobileOutput standbyOutput;
    /**
     * Verification response: null until the first confirm succeeds. Its show flags choose which
     * optional fields appear. Every reader of it runs only after it has been set.
     */
    StandbyCreditApply4SpouseTcknNwOutput tcknOutput;

    ViewGroup contentView;
    ComboPickerDialog educationTypePopup;
    ComboPickerDialog workTypePopup;
    ComboPickerDialog socialSecurityPopup;

    /**
     * Selects the confirm button's phase. While false, a press verifies the TCKN; once the
     * verification callback sets it to true, a press sends the earnings request.
     */
    boolean tcknVerified;

    SimpleInputView tcknView;

    /**
     * Looked up only when tcknOutput asks for them, so these can stay null for the whole page
     * life. sendSpouseEarningsRequest null-checks each one.
     */
    SimpleInputView identityCardNoView;
    SimpleInputView nameView;
    SimpleInputView surnameView;

    SelectorView educationTypeView;
    /**
     * displayValue of the picked education item, sent as ogrenimDurumu. It stays null until the
     * user picks an item.
     */
    String educationTypeValue;

    SelectorView workTypeView;
    /**
     * The picked work type item. Its longDisplayText code drives updateFieldVisibility, and its
     * displayValue is sent as calismaSekli.
     */
    ComboOutputData selectedWorkType;

    SelectorView socialSecurityView;
    /**
     * displayValue of the picked social security item. It is sent only while the selector is
     * visible, so a value left over after the selector is hidden is not sent.
     */
    String socialSecurityValue;

    /**
     * The work type code controls whether salary, self-employment and commercial are shown. Rent
     * and interest are made visible on every work type pick and may be left empty.
     */
    AmountView salaryIncomeView;
    AmountView selfEmploymentIncomeView;
    AmountView commercialIncomeView;
    AmountView rentIncomeView;
    AmountView interestIncomeView;

    @Override
    public void applySavedData(BaseOutputBean previousPageOutput, BaseOutputBean currentPageSavedOutput) {
        // previousPageOutput is ignored. The page's own saved output must be a
        // StandbyCreditApply5NwPageInitializationParameters, or this cast throws
        // ClassCastException.
        pageParameters = (StandbyCreditApply5NwPageInitializationParameters) currentPageSavedOutput;
        standbyOutput = pageParameters.standby4MobileOutput;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        // Back navigation is off on this step. The header flag is set before the base
        // initialization runs, and isBackNavigationBlocked below also returns true.
        headerBackButtonEnabled = false;
        super.initFromBundle(bundle);
    }

    @Override
    protected void onDestroy() {
        // The queued runnable references this activity. Removing it stops a five-second poll from
        // firing, and calling the service, after destruction.
        if (this.retryRunnable != null) {
            this.handler.removeCallbacks(this.retryRunnable);
            this.retryRunnable = null;
        }
        super.onDestroy();
    }

    @Override
    public int getBackgroundResId() {
		return R.drawable.auth_background;
	}

    @Override
    public IntValued getHowToType() {
        return HowToType.HowToTypeStandbyCreditApplicationNw;
    }

    @Override
	protected boolean isSubmitButtonHidden(){
        // The base submit button stays hidden. This page uses its own confirm and home buttons,
        // which createContentView makes visible and wires up.
        return true;
    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
    }

    @Override
	protected boolean isBackNavigationBlocked()
	{
		return true;
	}

    @Override
    public View createContentView() {
        // Held as a final local so the anonymous listeners can pass it to the static helpers.
        final StandbyCreditApplication4SpouseEarningsNwActivity activity = this;

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent. The returned root is also stored in contentView, because
        // initializeSpouseFields later finds the optional views under it.
        contentView = (ViewGroup) inflater.inflate(R.layout.activity_content_standby_credit_application4_spouse_earnings, null);

        tcknView = (SimpleInputView) contentView.findViewById(R.id.standby4spouse_tcknView);
        // The validator list is created on first use, then two checks are appended in order: a
        // required check using the common required message, then the TCKN identity check. Entry is
        // capped at 11 characters.
        EqualToValidator tcknRequiredValidator = new EqualToValidator("", getResources().getString(R.string.T_COMMON_REQUIRED_VALIDATION_MESSAGE));
        if (tcknView.validators == null) {
            tcknView.validators = new ArrayList<>();
        }
        tcknView.validators.add(tcknRequiredValidator);
        TcIdentityValidator tcknIdentityValidator = new TcIdentityValidator(getResources().getString(R.string.T_COMMON_TCKN_VALIDATION_MESSAGE));
        if (tcknView.validators == null) {
            tcknView.validators = new ArrayList<>();
        }
        tcknView.validators.add(tcknIdentityValidator);
        tcknView.setMaxLength(11);

        Button confirmButton = (Button) contentView.findViewById(R.id.confirm_button);
        confirmButton.setVisibility(View.VISIBLE);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Short-circuit order: validateForm runs only when isClickAllowed returns true, so
                // a blocked click never triggers validation messages.
                if (isClickAllowed() && validateForm()) {

                    // Example: the first valid press verifies the TCKN, reveals the extra fields
                    // and sets tcknVerified. The next valid press goes to the else branch and
                    // sends the earnings data.
                    if (!tcknVerified) {
                        StandbyCreditApply4SpouseTcknNwInput input = new StandbyCreditApply4SpouseTcknNwInput();
                        input.tcKimlikNo = tcknView.getValue();

                        // No error callback is given. On failure tcknVerified stays false, so the
                        // next press retries verification with whatever TCKN is then entered.
                        new AccountDetailNavigator(new WeakReference<>(activity)).launch(input, new StandbyCreditApply4SpouseTcknMapping(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public void onSuccess(BaseOutputBean baseOutputBean) {
                                tcknOutput = (StandbyCreditApply4SpouseTcknNwOutput) baseOutputBean;

                                // The fields are set up before the flag flips, so a later press
                                // sends the data only after the pickers and income views exist.
                                initializeSpouseFields(activity);
                                tcknVerified = true;
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    }

                    else {
                        sendSpouseEarningsRequest(activity);
                    }
                }
            }
        });

        Button homeButton = (Button) contentView.findViewById(R.id.dashboard_button);
        homeButton.setVisibility(View.VISIBLE);

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickAllowed()) {
                    // Home does not leave at once. The warning dialog calls onSubmit only on the
                    // confirming button.
                    showHomeWarnDialog(activity);
                }
            }
        });
        return contentView;
    }

    private void populateSocialSecurityTypes(List<ComboOutputData> socialSecurityTypesList) {
    	// Each call resets the selector and builds a new picker with a new listener. A repeat call
    	// from updateFieldVisibility therefore replaces the earlier popup rather than stacking a
    	// second one.
    	socialSecurityView.reset();
        socialSecurityPopup = new ComboPickerDialog(this, socialSecurityTypesList, true);
        socialSecurityPopup.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public void onItemSelected(int id, Object selectedDataObject) {
                // Focus is cleared from components under contentLayout before the picked item is
                // shown in the selector.
                clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                if (selectedDataObject instanceof ComboOutputData) {
                    socialSecurityView.setDataObject(selectedDataObject);
                    final ComboOutputData data = (ComboOutputData) selectedDataObject;
                    socialSecurityView.setValueText(data.displayName);
                    
                    if(socialSecurityValue == null || !data.displayValue.equals(socialSecurityValue)){
	                	// This value is what sendSpouseEarningsRequest sends as
	                	// sosyalGuvenlikKurumu, provided the selector is still visible at that
	                	// time.
	                	socialSecurityValue = data.displayValue;
                    }
                }
            }
        });
        socialSecurityView.setVisibility(View.VISIBLE);
    }


    /**
     * Maps the picked work type code (longDisplayText) to income field visibility. Codes 1010,
     * 1020, 1030 and 1050 hide self-employment and commercial. Other codes first repopulate social
     * security when allowed, then apply their own group. A code in no listed group leaves the
     * three income views as they were. Rent and interest are then shown, and the focus chain is
     * rebuilt. Example: code 1071 hides salary and shows self-employment and commercial, giving
     * focus order self-employment, commercial, rent.
     */
    static void updateFieldVisibility(StandbyCreditApplication4SpouseEarningsNwActivity activity, ComboOutputData selectedWorkTypeData){

        if(selectedWorkTypeData.longDisplayText.equals("1010") || selectedWorkTypeData.longDisplayText.equals("1020") || selectedWorkTypeData.longDisplayText.equals("1030") || selectedWorkTypeData.longDisplayText.equals("1050")){

            // Within the first group only 1020 shows salary and the social security selector. The
            // reset clears any choice shown on the view but leaves socialSecurityValue as it is.
            if(selectedWorkTypeData.longDisplayText.equals("1020")){
                if (activity.socialSecurityView != null){
                    activity.socialSecurityView.reset();
                    activity.socialSecurityView.setVisibility(View.VISIBLE);
                }
                if (activity.salaryIncomeView != null){
                    activity.salaryIncomeView.setVisibility(View.VISIBLE);
                }
            }
            else {
                // Hiding the selector is enough to keep the old socialSecurityValue out of the
                // request, because sendSpouseEarningsRequest sends it only while the view is
                // visible.
                if (activity.socialSecurityView != null){
                    activity.socialSecurityView.reset();
                    activity.socialSecurityView.setVisibility(View.GONE);
                }
                if (activity.salaryIncomeView != null){
                    activity.salaryIncomeView.setVisibility(View.GONE);
                }
            }

            if (activity.selfEmploymentIncomeView != null){
                activity.selfEmploymentIncomeView.setVisibility(View.GONE);
            }
            if (activity.commercialIncomeView != null){
                activity.commercialIncomeView.setVisibility(View.GONE);
            }

        }

        else {
            // The populate call resets the selector and makes it visible, even for codes that a
            // later branch hides again, such as 1080.
            if(activity.tcknOutput.showSocialSecurityStatus){
                if (activity.socialSecurityView != null) {
                    activity.populateSocialSecurityTypes(activity.standbyOutput.socialSecurityTypesList);
                }
            }


            // Code 1021 shows all three income views.
            if(selectedWorkTypeData.longDisplayText.equals("1021")){
                if (activity.salaryIncomeView != null){
                    activity.salaryIncomeView.setVisibility(View.VISIBLE);
                }

                if (activity.selfEmploymentIncomeView != null){
                    activity.selfEmploymentIncomeView.setVisibility(View.VISIBLE);
                }

                if (activity.commercialIncomeView != null){
                    activity.commercialIncomeView.setVisibility(View.VISIBLE);
                }
            }


            // These codes show salary only.
            if(selectedWorkTypeData.longDisplayText.equals("1022") || selectedWorkTypeData.longDisplayText.equals("1023") || selectedWorkTypeData.longDisplayText.equals("1040") || selectedWorkTypeData.longDisplayText.equals("1060") ){
                if (activity.salaryIncomeView != null){
                    activity.salaryIncomeView.setVisibility(View.VISIBLE);
                }
                if (activity.selfEmploymentIncomeView != null){
                    activity.selfEmploymentIncomeView.setVisibility(View.GONE);
                }
                if (activity.commercialIncomeView != null){
                    activity.commercialIncomeView.setVisibility(View.GONE);
                }
            }


            // These codes show self-employment and commercial but not salary.
            if(selectedWorkTypeData.longDisplayText.equals("1071") || selectedWorkTypeData.longDisplayText.equals("1072") || selectedWorkTypeData.longDisplayText.equals("1073")){
                if (activity.salaryIncomeView != null){
                    activity.salaryIncomeView.setVisibility(View.GONE);
                }
                if (activity.selfEmploymentIncomeView != null){
                    activity.selfEmploymentIncomeView.setVisibility(View.VISIBLE);
                }
                if (activity.commercialIncomeView != null){
                    activity.commercialIncomeView.setVisibility(View.VISIBLE);
                }
            }


            // Code 1080 hides all three income views and also the social security selector that
            // may have just been repopulated above.
            if(selectedWorkTypeData.longDisplayText.equals("1080")){
                if (activity.salaryIncomeView != null){
                    activity.salaryIncomeView.setVisibility(View.GONE);
                }

                if (activity.selfEmploymentIncomeView != null){
                    activity.selfEmploymentIncomeView.setVisibility(View.GONE);
                }

                if (activity.commercialIncomeView != null){
                    activity.commercialIncomeView.setVisibility(View.GONE);
                }

                if (activity.socialSecurityView != null) {
                    activity.socialSecurityView.reset();
                    activity.socialSecurityView.setVisibility(View.GONE);
                }
            }
        }

        // Extra income fields
        if (activity.rentIncomeView != null){
            // Rent and interest are shown for every work type code.
            activity.rentIncomeView.setVisibility(View.VISIBLE);
        }
        if (activity.interestIncomeView != null){
            activity.interestIncomeView.setVisibility(View.VISIBLE);
        }


        // Fixing focus indicators
        if(activity.salaryIncomeView.getVisibility() == View.VISIBLE){
            if(activity.selfEmploymentIncomeView.getVisibility() == View.VISIBLE){
                // The salary next-down target skips hidden views, trying self-employment, then
                // commercial, then rent. Example: code 1022 shows only salary, so focus moves from
                // salary straight to rent.
                activity.salaryIncomeView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, R.id.standby4spouse_monthly_self_employment_income_view);
            }
            else if(activity.commercialIncomeView.getVisibility() == View.VISIBLE){
                activity.salaryIncomeView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, R.id.standby4spouse_monthly_commercial_income_view);
            }
            else{
                activity.salaryIncomeView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, R.id.standby4spouse_monthly_rent_income_view);
            }
        }
        // Self-employment moves to commercial when that view is visible, and to rent otherwise.
        if(activity.selfEmploymentIncomeView.getVisibility() == View.VISIBLE){
            if(activity.commercialIncomeView.getVisibility() == View.VISIBLE){
                activity.selfEmploymentIncomeView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, R.id.standby4spouse_monthly_commercial_income_view);
            }
            else{
                activity.selfEmploymentIncomeView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, R.id.standby4spouse_monthly_rent_income_view);
            }
        }
        if(activity.commercialIncomeView.getVisibility() == View.VISIBLE){
            // Commercial always hands focus to rent. Rent's own link to interest is set once in
            // initializeSpouseFields.
            activity.commercialIncomeView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, R.id.standby4spouse_monthly_rent_income_view);
        }
    }


    /**
     * Asks for confirmation before leaving for the dashboard. Only the confirming answer calls
     * onSubmit.
     */
    static void showHomeWarnDialog(final StandbyCreditApplication4SpouseEarningsNwActivity activity){
        final GTDialog dialog = GTDialog.newInstanceWithButtons(activity.getResources().getString(R.string.T_DASHBOARD_EXIT_DIALOG_TITLE),
                activity.getResources().getString(R.string.T_DASHBOARD_EXIT_DIALOG_MESSAGE), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                activity.getResources().getString(R.string.T_COMMON_YES),
                activity.getResources().getString(R.string.T_COMMON_NO));
        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public void onButtonClick(int buttonCode) {
                // Code -1 dismisses and calls onSubmit, and -2 only dismisses. Any other code is
                // ignored and the dialog stays open.
                if (-1 == buttonCode) {
                    dialog.dismiss();
                    activity.onSubmit();
                } else if (-2 == buttonCode) {
                    dialog.dismiss();
                }
            }
        };
        // Double negation: the code continues only when activityStatus is not STOPPED, so a
        // stopped activity shows no dialog. The listener above is attached either way.
        if (!(activity.activityStatus != ActivityStatus.STOPPED)) {
            return;
        }
        final FragmentActivity fragmentActivity = activity;
        try {
            // Any Throwable thrown by show is swallowed, so a failed show leaves the page
            // unchanged instead of crashing.
            dialog.show(fragmentActivity.getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_4_SPOUSE_EARNINGS_HOME_PAGE_WARN_DIALOG");
        }
        catch (Throwable ignored){}
    }



    /**
     * Builds the earnings request from the current form. Each optional value is included only when
     * its view exists, has a value and is visible. The request then starts the inquiry chain.
     * Hidden fields keep their text but never reach the request.
     */
    static void sendSpouseEarningsRequest(final StandbyCreditApplication4SpouseEarningsNwActivity activity){

        ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(activity));
        // The launcher's own progress is off. The activity shows its own dialog just before
        // launching, so one dialog spans this call and the polling that follows on success.
        launcher.showProgress = false;
        StandbyCreditApplySpouseEarningsNwMobileInput input = new StandbyCreditApplySpouseEarningsNwMobileInput();

        // This flag is set to "Y" on every request built here.
        input.esinizinUcretGeliriniBeyanEtmekIstermisiniz = "Y";

        // The same three checks apply to the TCKN, identity card, name and surname. For example,
        // if tcknOutput left the name view null or hidden, textfieldAd is not set.
        if(activity.tcknView != null && activity.tcknView.getValue()!= null && activity.tcknView.getVisibility() == View.VISIBLE) {
            input.tcKimlikNo = activity.tcknView.getValue();
        }

        if(activity.identityCardNoView != null && activity.identityCardNoView.getValue()!= null && activity.identityCardNoView.getVisibility() == View.VISIBLE) {
            input.nufusCuzdaniNo = activity.identityCardNoView.getValue();
        }

        if(activity.nameView != null && activity.nameView.getValue()!= null && activity.nameView.getVisibility() == View.VISIBLE) {
            input.textfieldAd = activity.nameView.getValue();
        }

        if(activity.surnameView != null && activity.surnameView.getValue()!= null && activity.surnameView.getVisibility() == View.VISIBLE) {
            input.textfieldSoyad = activity.surnameView.getValue();
        }

        // Education and work type are sent whenever a choice exists, without any visibility check.
        if(activity.educationTypeValue != null){
            input.ogrenimDurumu = activity.educationTypeValue;
        }

        if(activity.selectedWorkType != null){
            input.calismaSekli = activity.selectedWorkType.displayValue;
        }

        // Social security needs both a stored value and a visible selector. A value picked before
        // a code hid the selector is dropped here.
        if(activity.socialSecurityValue != null && activity.socialSecurityView != null && activity.socialSecurityView.getVisibility() == View.VISIBLE){
            input.sosyalGuvenlikKurumu = activity.socialSecurityValue;
        }

        if(activity.salaryIncomeView != null && activity.salaryIncomeView.getValue()!= null && activity.salaryIncomeView.getVisibility() == View.VISIBLE) {
            // Amounts are read with getAmount, but only after getValue is non-null and the view is
            // visible.
            input.ucretGeliri = activity.salaryIncomeView.getAmount();
        }

        if(activity.selfEmploymentIncomeView != null && activity.selfEmploymentIncomeView.getValue()!= null && activity.selfEmploymentIncomeView.getVisibility() == View.VISIBLE) {
            input.serbestMeslekGeliri = activity.selfEmploymentIncomeView.getAmount();
        }

        if(activity.commercialIncomeView != null && activity.commercialIncomeView.getValue()!= null && activity.commercialIncomeView.getVisibility() == View.VISIBLE) {
            input.ticariGelir = activity.commercialIncomeView.getAmount();
        }

        if(activity.rentIncomeView != null && activity.rentIncomeView.getValue()!= null && activity.rentIncomeView.getVisibility() == View.VISIBLE) {
            // A zero rent amount is left out. For example, 0 or 0.00 both compare equal to
            // BigDecimal.ZERO, because compareTo ignores scale, so kiraGeliri stays unset.
            // Interest follows the same rule below.
            if(activity.rentIncomeView.getAmount().compareTo(BigDecimal.ZERO) != 0) {
                input.kiraGeliri = activity.rentIncomeView.getAmount();
            }
        }

        if(activity.interestIncomeView != null && activity.interestIncomeView.getValue()!= null && activity.interestIncomeView.getVisibility() == View.VISIBLE) {
            if(activity.interestIncomeView.getAmount().compareTo(BigDecimal.ZERO) != 0) {
                input.faizGeliri = activity.interestIncomeView.getAmount();
            }
        }

        // Shown here, before the request starts. Only the error paths in this file dismiss it.
        activity.showProgressDialog();
        //sending requests

        launcher.launch(input, new StandbyCreditApplyNbsm3NwBinding(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean baseOutputBean) {
                // Success starts polling with no earlier result. If that first inquiry then fails,
                // the chain has nothing to fall back on.
                requestNbsmInquiry(activity, null);

            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public void onError(ErrorOutput errorOutput) {
                // On failure the dialog closes and tcknVerified stays true, so pressing confirm
                // again resends the earnings request.
                activity.dismissProgressDialog();
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }




    /**
     * Polls the inquiry service with no input. While endRetry is false it re-queries after 5
     * seconds, passing the latest successful result forward. Example: the first call returns
     * endRetry false and result R1, so a retry is queued with R1. If that retry fails, onError
     * applies with R1 and the chain continues with R1's status.
     */
    static void requestNbsmInquiry(final StandbyCreditApplication4SpouseEarningsNwActivity activity, final StandbyCreditApplyNBSMInquiryNwMobileOutput previousResult) {
        ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(activity));
        launcher.showProgress = false;
        launcher.launch(null, new StandbyCreditApplyNbsmInquiryNwBinding(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean baseOutputBean) {
                final StandbyCreditApplyNBSMInquiryNwMobileOutput result = (StandbyCreditApplyNBSMInquiryNwMobileOutput) baseOutputBean;
                // Before a new retry is posted, the existing one is removed, so only one delayed
                // poll is ever queued.
                if (!result.endRetry) {
                    if (null != activity.retryRunnable) {
                        activity.handler.removeCallbacks(activity.retryRunnable);
                    }
                    // The assignment inside the call records the runnable so onDestroy can cancel
                    // it. The delay is 5 * 1000 = 5000 ms.
                    activity.handler.postDelayed(activity.retryRunnable = new Runnable() {
                        @Override
                        public void run() {
                            requestNbsmInquiry(activity, result);
                        }
                    }, 5 * 1000);
                } else {
                    // When the service sets endRetry, polling stops and its result goes to the
                    // final apply request.
                    requestStandbyApply(activity, result);
                }
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public void onError(ErrorOutput errorOutput) {
                // On an error, the flow goes on with the last successful inquiry result. If the
                // very first inquiry fails, previousResult is null, the progress dialog is
                // dismissed and requestStandbyApply does nothing.
                if (null == previousResult) {
                    activity.dismissProgressDialog();
                }
                requestStandbyApply(activity, previousResult);
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }



    /**
     * Sends the inquiry's status as the final apply input. The response flags pick which result
     * page to open. A null previousResult does nothing, which is the outcome after a failed first
     * inquiry.
     */
    static void requestStandbyApply(final StandbyCreditApplication4SpouseEarningsNwActivity activity, final StandbyCreditApplyNBSMInquiryNwMobileOutput previousResult) {
        if (null != previousResult) {
            StandbyCreditApply4NwMobileInput input = new StandbyCreditApply4NwMobileInput();
            // The inquiry status field is passed through unchanged as the apply request's result.
            input.result = previousResult.status;
            new ServiceLauncher(new WeakReference<>(activity)).launch(input, new StandbyCreditApply4NwBinding(), new ServiceLauncher.SuccessCallback() {
                @Override
                public void onSuccess(BaseOutputBean baseOutputBean) {
                    StandbyCreditApply4NwMobileOutput result = (StandbyCreditApply4NwMobileOutput) baseOutputBean;
                    // The flags are checked in order: refused, then canceled, then showOkPage. The
                    // first two open the result page with the error icon, the third with the OK
                    // icon. If all three are false, nothing is navigated to.
                    if (result.standbyCreditApplyRefused) {
                        CustomOkPageOutput outputParams = new CustomOkPageOutput();
                        outputParams.message = result.reasontext;
                        outputParams.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
                        outputParams.customOkButtonList = buildResultButtons(activity, result);
                        String pageUrl = "cs//appl/standbycreditapplicationtrackingnw/standbyinquirynonacceptresult";
                        // Each branch shows reasontext as the message. The request code comes from
                        // the same page URL.
                        new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage(pageUrl, outputParams, null, NavigationTarget.findRequestCode(pageUrl));
                    } else if (result.standbyCreditApplyCanceled) {
                        CustomOkPageOutput outputParams = new CustomOkPageOutput();
                        outputParams.message = result.reasontext;
                        outputParams.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
                        outputParams.customOkButtonList = buildResultButtons(activity, result);
                        String pageUrl = "cs//appl/standbycreditapplicationtrackingnw/standbyinquirynonacceptresult";
                        new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage(pageUrl, outputParams, null, NavigationTarget.findRequestCode(pageUrl));
                    } else if (result.showOkPage) {
                        CustomOkPageOutput outputParams = new CustomOkPageOutput();
                        outputParams.message = result.reasontext;
                        outputParams.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
                        outputParams.customOkButtonList = buildResultButtons(activity, result);
                        String pageUrl = "cs//appl/standbycreditapplicationtrackingnw/standbyinquirynonacceptresult";
                        new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage(pageUrl, outputParams, null, NavigationTarget.findRequestCode(pageUrl));
                    }
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }



    /**
     * Builds the result page buttons in display order. First an optional utilization button. Then
     * either the tracking button, or the documents and offer letter buttons. Last, a close button.
     * The list therefore holds between one and four entries.
     */
    static ArrayList buildResultButtons(final StandbyCreditApplication4SpouseEarningsNwActivity activity, final StandbyCreditApply4NwMobileOutput result) {
        ArrayList list = new ArrayList();
        // Blank here means null, empty or whitespace only. For example, "  " trims to "", so no
        // utilization button is added.
        if (!(result.reasonUtilization == null || result.reasonUtilization.equalsIgnoreCase("") || result.reasonUtilization.trim().equalsIgnoreCase(""))) {
            CustomOkButton customOkButton = new CustomOkButton();
            customOkButton.title = GBApplication.getInstance().getResources().getString(R.string.T_STANDBY_CREDIT_APPLICATION_4_OK_PAGE_UTILIZATION_AMOUNT_BUTTON);
            customOkButton.visible = true;
            customOkButton.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking starts a credit utilization request from this activity.
                    requestCreditUtilization(activity);
                }
            };
            list.add(customOkButton);
        }
        // The tracking button and the documents and offer letter buttons are exclusive. When
        // showAppTrackingButton is true, the else branch adds neither of the other two.
        if (result.showAppTrackingButton) {
            CustomOkButton customOkButton = new CustomOkButton();
            // Only visible and enabled are set on this button. Neither a title nor a click
            // listener is assigned here.
            customOkButton.visible = true;
            customOkButton.enabled = true;
            list.add(customOkButton);
        } else {
            if (result.hasRequiredDocuments) {
                CustomOkButton customOkButton = new CustomOkButton();
                customOkButton.title = GBApplication.getInstance().getResources().getString(R.string.T_STANDBY_CREDIT_APPLICATION_4_OK_PAGE_OPEN_STANDBY_CREDIT_DOCUMENTS_BUTTON);
                customOkButton.visible = true;
                customOkButton.clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openTrackingDocuments(activity, result);
                    }
                };
                list.add(customOkButton);
            }
            String url = result.teklifMektubuKey;
            // The key uses the same blank test as reasonUtilization. Its value decides only
            // whether the button is added; the click requests the OFFER_LETTER PDF type.
            if (!(url == null || url.equalsIgnoreCase("") || url.trim().equalsIgnoreCase(""))) {
                CustomOkButton customOkButton = new CustomOkButton();
                customOkButton.title = GBApplication.getInstance().getResources().getString(R.string.T_STANDBY_CREDIT_APPLICATION_4_OK_BUTTON_DOWNLOAD_APPLICATION_OFFER_LETTER);
                customOkButton.visible = true;
                customOkButton.clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PdfDocumentOpener.getInstance().requestPdf(activity, null, PdfTypeKeys.OFFER_LETTER);
                    }
                };
                list.add(customOkButton);
            }
        }
        // The close button is always appended last, created with visible false. Its listener calls
        // onSubmit on this activity.
        CustomOkButton customOkButton = new CustomOkButton();
        customOkButton.title = GBApplication.getInstance().getResources().getString(R.string.T_COMMON_CLOSE);
        customOkButton.visible = false;
        customOkButton.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onSubmit();
            }
        };
        list.add(customOkButton);
        return list;
    }



    /**
     * Requests the credit utilization list with fromCreditApplication set to true. No error
     * callback is passed, so failures are left to the launcher's default error handling.
     */
    static void requestCreditUtilization(final StandbyCreditApplication4SpouseEarningsNwActivity activity) {
        CreditUtilizationGetNwMobileInput input = new CreditUtilizationGetNwMobileInput();
        input.fromCreditApplication = true;
        new ServiceLauncher(new WeakReference<>(activity)).launch(input, new CreditUtilizationListNwBinding(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean baseOutputBean) {
                CreditUtilizationListNwMobileOutput output = (CreditUtilizationListNwMobileOutput) baseOutputBean;
                output.adkStatus.equals("B");
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }



    /**
     * Fetches the required documents for the application id from the apply response, then opens
     * the document list page to show them.
     */
    static void openTrackingDocuments(final StandbyCreditApplication4SpouseEarningsNwActivity activity, StandbyCreditApply4NwMobileOutput result) {
        ApplicationTrackingDocumentsRequiredPopupNwInput input = new ApplicationTrackingDocumentsRequiredPopupNwInput();
        input.applId = result.applicationId;
        new AccountDetailNavigator(new WeakReference<>(activity)).launch(input, new ApplicationTrackingDocumentsRequiredPopupMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean baseOutputBean) {
                ApplicationTrackingDocumentsRequiredPopupModelNwOutput output = (ApplicationTrackingDocumentsRequiredPopupModelNwOutput) baseOutputBean;
                // The returned documentList is wrapped in a ListContainerModel, which the args
                // pair with CreditAppDocumentListViewFactory to render each row.
                BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, null, output.documentList, null);
                BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new CreditAppDocumentListViewFactory(), model);
                new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//appl/standbycreditapplicationtracking/documentlist", args, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/documentlist"));
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }


    /**
     * Runs from the verification success callback, with tcknOutput already set. It reveals the
     * flagged identity and education fields and attaches their validators. It always sets up the
     * work type picker and the income views. Validators are appended to each view's list, which is
     * created first when absent.
     */
    static void initializeSpouseFields(final StandbyCreditApplication4SpouseEarningsNwActivity activity){

        // Identity card rules run in order: required, at least 8 characters, then format, with
        // entry capped at 9. For example, a 7-character entry fails the minimum length check.
        if(activity.tcknOutput.showIDNum){
            activity.identityCardNoView = (SimpleInputView) activity.contentView.findViewById(R.id.standby4spouse_identityCardNoView);
            activity.identityCardNoView.setVisibility(View.VISIBLE);
            EqualToValidator requiredValidator = new EqualToValidator("", activity.getResources().getString(R.string.T_COMMON_REQUIRED_VALIDATION_MESSAGE));
            if (activity.identityCardNoView.validators == null) {
                activity.identityCardNoView.validators = new ArrayList<>();
            }
            activity.identityCardNoView.validators.add(requiredValidator);
            MinLengthValidator minLengthValidator = new MinLengthValidator(8, activity.getResources().getString(R.string.T_COMMON_IDENTITY_CARD_NO_MIN_LENGTH_VALIDATION_MESSAGE, 8));
            if (activity.identityCardNoView.validators == null) {
                activity.identityCardNoView.validators = new ArrayList<>();
            }
            activity.identityCardNoView.validators.add(minLengthValidator);
            CodeFormatValidator formatValidator = new CodeFormatValidator(activity.getResources().getString(R.string.T_COMMON_IDENTITY_CARD_NO_FORMAT_MESSAGE));
            if (activity.identityCardNoView.validators == null) {
                activity.identityCardNoView.validators = new ArrayList<>();
            }
            activity.identityCardNoView.validators.add(formatValidator);
            activity.identityCardNoView.setMaxLength(9);
        }

        // Name and surname share the same rules: required, letters-only pattern, at most 32
        // characters.
        if(activity.tcknOutput.showName){
            activity.nameView = (SimpleInputView) activity.contentView.findViewById(R.id.standby4spouse_nameView);
            activity.nameView.setVisibility(View.VISIBLE);
            EqualToValidator requiredValidator = new EqualToValidator("", activity.getResources().getString(R.string.T_COMMON_REQUIRED_VALIDATION_MESSAGE));
            if (activity.nameView.validators == null) {
                activity.nameView.validators = new ArrayList<>();
            }
            activity.nameView.validators.add(requiredValidator);
            TurkishTextPatternValidator patternValidator = new TurkishTextPatternValidator(TurkishTextPatternValidator.patternLetters, activity.getResources().getString(R.string.T_COMMON_FULL_NAME_VALIDATION_MESSAGE));
            if (activity.nameView.validators == null) {
                activity.nameView.validators = new ArrayList<>();
            }
            activity.nameView.validators.add(patternValidator);
            activity.nameView.setMaxLength(32);
        }

        if(activity.tcknOutput.showSurname){
            activity.surnameView = (SimpleInputView) activity.contentView.findViewById(R.id.standby4spouse_surnameView);
            activity.surnameView.setVisibility(View.VISIBLE);
            EqualToValidator requiredValidator = new EqualToValidator("", activity.getResources().getString(R.string.T_COMMON_REQUIRED_VALIDATION_MESSAGE));
            if (activity.surnameView.validators == null) {
                activity.surnameView.validators = new ArrayList<>();
            }
            activity.surnameView.validators.add(requiredValidator);
            TurkishTextPatternValidator patternValidator = new TurkishTextPatternValidator(TurkishTextPatternValidator.patternLetters, activity.getResources().getString(R.string.T_COMMON_FULL_NAME_VALIDATION_MESSAGE));
            if (activity.surnameView.validators == null) {
                activity.surnameView.validators = new ArrayList<>();
            }
            activity.surnameView.validators.add(patternValidator);
            activity.surnameView.setMaxLength(32);
        }
        
        // The education selector ignores clicks while the activity is STOPPED. The popup is built
        // before the view is made visible, so a click always finds it set.
        if(activity.tcknOutput.showEducationStatus){
           	activity.educationTypeView = (SelectorView) activity.contentView.findViewById(R.id.standby4spouse_educationTypeView);
            activity.educationTypeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!(activity.activityStatus != ActivityStatus.STOPPED)) {
                        return;
                    }
                    activity.educationTypePopup.show();
                }
            });
            final List<ComboOutputData> educationTypesList = activity.standbyOutput.educationTypesList;
            activity.educationTypeView.reset();

            activity.educationTypePopup = new ComboPickerDialog(activity, educationTypesList, true);
            activity.educationTypePopup.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public void onItemSelected(int id, Object selectedDataObject) {
                    clearFocusOnlyComponents(activity.findViewById(R.id.contentLayout));
                    if (selectedDataObject instanceof ComboOutputData) {
                        activity.educationTypeView.setDataObject(selectedDataObject);
                        final ComboOutputData data = (ComboOutputData) selectedDataObject;
                        activity.educationTypeView.setValueText(data.displayName);
                        activity.educationTypeValue = data.displayValue;
                    }
                }
            });
            activity.educationTypeView.setVisibility(View.VISIBLE);
        }

    	// The work type picker is set up whatever the verification flags say. Every pick then goes
    	// through updateFieldVisibility.
    	activity.workTypeView = (SelectorView) activity.contentView.findViewById(R.id.standby4spouse_workTypeView);
    	activity.workTypeView.setOnClickListener(new View.OnClickListener() {
    	    @Override
    	    public void onClick(View v) {
    	        if (!(activity.activityStatus != ActivityStatus.STOPPED)) {
    	            return;
    	        }
    	        activity.workTypePopup.show();
    	    }
    	});
    	
    	final List<ComboOutputData> workTypesList = activity.standbyOutput.workTypesList;
    	activity.workTypeView.reset();

    	activity.workTypePopup = new ComboPickerDialog(activity, workTypesList, true);
    	activity.workTypePopup.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public void onItemSelected(int id, Object selectedDataObject) {
            	clearFocusOnlyComponents(activity.findViewById(R.id.contentLayout));
            	if (selectedDataObject instanceof ComboOutputData) {
            		activity.workTypeView.setDataObject(selectedDataObject);
            		final ComboOutputData data = (ComboOutputData) selectedDataObject;
            		activity.workTypeView.setValueText(data.displayName);
            		activity.selectedWorkType = data;
            		if (data.longDisplayText != null && data.displayName != null && data.displayValue != null) {
                        activity.selectedWorkType.longDisplayText = data.longDisplayText;
                        activity.selectedWorkType.displayName = data.displayName;
                        activity.selectedWorkType.displayValue = data.displayValue;
                    }
            		// This call is the only place income field visibility changes, so the income
            		// views follow the most recent pick.
            		updateFieldVisibility(activity, activity.selectedWorkType);
            	}
            }
         });
        
        // Restores an earlier pick by matching displayValue against the list, then shows that item
        // and sets selectedIndex. For example, a match at index 2 opens the popup on item 2. On
        // first verification selectedWorkType is null, so this step is skipped.
        if(activity.standbyOutput.workTypesList != null && activity.selectedWorkType != null){
        	if(activity.selectedWorkType.displayValue != null && activity.selectedWorkType.displayValue != ""){
	            for (int i = 0; i < activity.standbyOutput.workTypesList.size(); i++) {
	                final ComboOutputData data = activity.standbyOutput.workTypesList.get(i);
	                if (data.displayValue.equals(activity.selectedWorkType.displayValue)) {
	                    activity.workTypeView.setValueText(data.displayName);
	                    activity.workTypeView.setDataObject(data);
	                    activity.workTypePopup.selectedIndex = i;
	                    activity.selectedWorkType.longDisplayText = data.longDisplayText;
	                    activity.selectedWorkType.displayName = data.displayName;
	                }
	            }
        	}
        }       
        activity.workTypeView.setVisibility(View.VISIBLE);
        
        // The social security selector exists only when tcknOutput sets this flag. Otherwise the
        // view stays null and updateFieldVisibility skips it.
        if(activity.tcknOutput.showSocialSecurityStatus){
        	activity.socialSecurityView = (SelectorView) activity.contentView.findViewById(R.id.standby4spouse_sgkTypeView);
        	activity.socialSecurityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(activity.activityStatus != ActivityStatus.STOPPED)) {
                        return;
                    }
                    activity.socialSecurityPopup.show();
                }
            });
        	activity.populateSocialSecurityTypes(activity.standbyOutput.socialSecurityTypesList);
        }


        // Income fields
        activity.salaryIncomeView = (AmountView) activity.contentView.findViewById(R.id.standby4spouse_monthly_salary_income_view);
        // Each income view is looked up whatever the flags say and gets the same
        // DigitOnlyInputFilter(10, false) on its first edit field.
        activity.salaryIncomeView.setFirstEditFilter(new DigitOnlyInputFilter(10, false));

        activity.selfEmploymentIncomeView = (AmountView) activity.contentView.findViewById(R.id.standby4spouse_monthly_self_employment_income_view);
        activity.selfEmploymentIncomeView.setFirstEditFilter(new DigitOnlyInputFilter(10, false));

        activity.commercialIncomeView = (AmountView) activity.contentView.findViewById(R.id.standby4spouse_monthly_commercial_income_view);
        activity.commercialIncomeView.setFirstEditFilter(new DigitOnlyInputFilter(10, false));

        activity.rentIncomeView = (AmountView) activity.contentView.findViewById(R.id.standby4spouse_monthly_rent_income_view);
        activity.rentIncomeView.setFirstEditFilter(new DigitOnlyInputFilter(10, false));
        if (activity.rentIncomeView != null) {
            // Rent and interest may be left empty. sendSpouseEarningsRequest omits them when empty
            // or zero.
            activity.rentIncomeView.setAllowEmpty(true);
        }

        activity.interestIncomeView = (AmountView) activity.contentView.findViewById(R.id.standby4spouse_monthly_interest_income_view);
        activity.interestIncomeView.setFirstEditFilter(new DigitOnlyInputFilter(10, false));
        if (activity.interestIncomeView != null) {
            activity.interestIncomeView.setAllowEmpty(true);
        }


        // Rent always hands focus to interest, because updateFieldVisibility shows both on every
        // work type pick.
        activity.rentIncomeView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, R.id.standby4spouse_monthly_interest_income_view);
    }



    @Override
    protected void onPagePause()
    {
    	// The keyboard stays hidden while the page is paused. Phones resize the window for it and
    	// tablets pan instead.
    	if(!GBApplication.isTablet())
		{
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}
		else
		{
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		}
    }
}
