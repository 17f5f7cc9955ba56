/*
 * Runs the entry step of postponing a card statement: it shows card details, takes an amount, gets
 * a calculation from a service and then submits it to a confirm service. applySavedData has to run
 * before createContentView, because the header, the validators and the two page openers read
 * entryOutput and transCardOutput. A successful calculation fills resultListView and reveals the
 * submit button, and onSubmit then sends calculateOutput.amountShift to the confirm mapping and
 * opens the confirm page. Editing either part of the amount hides the results and submit again and
 * brings back the calculate button, so a new amount needs a new calculation before it can be
 * submitted.
 */
package com.solrotro.pfm.activity.trans.postponestatement;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.postponestatement.PostponeStatementCalculateMobileInput;
import com.solrotro.pfm.input.accountsandproducts.postponestatement.PostponeStatementConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementCalculateMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementConfirmMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementEntryInitializationContainer;
import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementInstallmentOptionMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementPCMOfferApplListMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementPastOperationsMobileContainerOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.AmountRangeValidator;
import app.core.InstallmentCardChecks;
import app.core.IntValued;
import app.core.NumberFormatter;
import app.core.RowTypeConstants;
import app.core.PostponeStatementCalculateMapping;
import app.core.PostponeStatementConfirmMapping;
import app.core.AccountDetailNavigator;

/**
 * Entry page of the postpone statement transaction. Extends {@link BaseTransactionActivity}
 */
public class PostponeStatementEntryActivity extends BaseTransactionActivity {

    private ViewGroup rootView;

    /**
     * Comes from the container when it holds one, otherwise from the first argument.
     */
    PostponeStatementEntryMobileOutput entryOutput;
    TransCardMobileOutput transCardOutput;
    /**
     * Set only by a successful calculate call. onSubmit reads amountShift from it, which is why
     * submit stays hidden until a calculation has succeeded.
     */
    PostponeStatementCalculateMobileOutput calculateOutput;

    private PageOpenerView specialOffersOpener;
    private PageOpenerView pastOperationsOpener;
    AmountView amountView;
    PrefilledLabelListView resultListView;
    GBButton calculateButton;

    /**
     * Sent as the calculate request's pcmType. installmentOption is attached only when this equals
     * InstallmentCardChecks.flagT.
     */
    String pcmType = InstallmentCardChecks.flagE;
    /**
     * Stays false when entryOutput has no past operations container, which keeps the past
     * operations opener hidden.
     */
    private boolean hasAnyOperation = false;

    /**
     * Sent as pcmParameterOutput only when pcmType is flagT; otherwise it is left out of the
     * request.
     */
    PostponeStatementInstallmentOptionMobileOutput installmentOption = null;

    @Override
    public final void applySavedData(BaseOutputBean cardSelectOnly, BaseOutputBean fullEntryOutput) {

        final PostponeStatementEntryInitializationContainer container
                = (PostponeStatementEntryInitializationContainer) fullEntryOutput;

        // Prefers the full entry output from the container and falls back to casting the
        // card-select output when the container has none.
        if (container.entryOutput != null) {
            entryOutput = container.entryOutput;
        } else {
            entryOutput = (PostponeStatementEntryMobileOutput) cardSelectOnly;
        }

        // Always taken from the container. createContentView reads its card name and number, so
        // the container must supply it.
        transCardOutput = container.transCardOutput;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypePostponeStatement;
    }

    @Override
    public final View createContentView() {

        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_postpone_statement_entry, null);

        // Setting Identity Row
        IdentityHeaderView identityHeaderView = (IdentityHeaderView) rootView.findViewById(R.id
                .postponeStatementIdentityHeader);
        ArrayList<IdentityHeaderView.IdentityHeaderBean> headerItemList = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();



        // Four header rows are built in this order: product name, formatted card number, available
        // limit and remaining statement debt.
        IdentityHeaderView.IdentityHeaderBean cardType = identityHeaderView.new IdentityHeaderBean(transCardOutput
                .cardProductName);
        IdentityHeaderView.IdentityHeaderBean cardNo = identityHeaderView.new IdentityHeaderBean(transCardOutput
                .formattedCardNum);
        // The limit and the debt are formatted with a grouped, two-decimal pattern, and
        // InstallmentCardChecks.space plus a fixed "TL" suffix is added. The currency is not read
        // from the output here.
        IdentityHeaderView.IdentityHeaderBean cardLimit = identityHeaderView.new IdentityHeaderBean(this
                .getResources().getString(R.string.cardDetailPcrdLimit), NumberFormatter.format(entryOutput
                .cardAvailableLimit, "###,###,###,###,##0.00") + InstallmentCardChecks.space + "TL");
        String remainingStmtText = NumberFormatter.format(entryOutput.remaininStatementDebt,
                "###,###,###,###,##0.00") + InstallmentCardChecks.space + "TL";
        IdentityHeaderView.IdentityHeaderBean remainingStmtDebt = identityHeaderView.new IdentityHeaderBean(this
                .getResources().getString(R.string.entry_remainingStatementAmount), remainingStmtText);

        headerItemList.add(cardType);
        headerItemList.add(cardNo);
        headerItemList.add(cardLimit);
        headerItemList.add(remainingStmtDebt);

        identityHeaderView.populateRows(headerItemList);


        specialOffersOpener = (PageOpenerView) rootView.findViewById(R.id.postponeStatementSpecialOffers);
        // Hidden at first; its final visibility is set near the end of createContentView from
        // entryOutput.hasAnyOffer.
        specialOffersOpener.setVisibility(View.GONE);
        specialOffersOpener.setOnPageOpenerClicked(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // Hands the offers container from entryOutput to the navigator under the special
                // offers route. The navigator launches a service or navigates as it decides.
                PostponeStatementPCMOfferApplListMobileContainerOutput postponeStatemOffer =
                        entryOutput.postponeStatementOffersContainer;
                new AccountDetailNavigator(new WeakReference<>(PostponeStatementEntryActivity.this)).
                        launchServiceOrNavigate("cs//crds/postponeStatement/specialoffers", postponeStatemOffer,
                                false);
            }
        });

        amountView = (AmountView) rootView.findViewById(R.id.postponeStatementAmountView);
        amountView.setCurrency("TL");
        // Both edit texts of the amount view get a watcher, so a change in either part hides any
        // result shown for the earlier amount.
        amountView.getFirstGBEditText().addTextChangedListener(new AmountTextWatcher());
        amountView.getSecondGBEditText().addTextChangedListener(new AmountTextWatcher());

        // Only the first edit text reacts to the keyboard done action. It runs the same
        // validate-and-calculate steps as the calculate button, but without the isClickAllowed
        // check.
        amountView.getFirstGBEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (validateForm()) {
                        PostponeStatementCalculateMobileInput input = new PostponeStatementCalculateMobileInput();
                        input.pcmType = pcmType;
                        // The installment option is sent only for flagT. With the default flagE
                        // the request carries just the type and the amount.
                        if (pcmType.equals(InstallmentCardChecks.flagT)) {
                            input.pcmParameterOutput = installmentOption;
                        }

                        // The amount is read from the view when the request is built, after
                        // validateForm has run the range validator added below.
                        input.amount = amountView.getAmount();
                        new ServiceLauncher(new WeakReference<>(PostponeStatementEntryActivity.this))
                                .launch(
                                        input,
                                        new PostponeStatementCalculateMapping(),
                                        new ServiceLauncher.SuccessCallback() {
                                            @Override
                                            public void onSuccess(BaseOutputBean baseOutputBean) {
                                                // Stores the result for onSubmit, then replaces the
                                                // calculate button with the result rows and the
                                                // submit button.
                                                calculateOutput = (PostponeStatementCalculateMobileOutput) baseOutputBean;

                                                calculateButton.setVisibility(View.GONE);
                                                ArrayList<ComboItem> comboItemArrayList = new ArrayList<ComboItem>();

                                                ComboItem payAmount = new ComboItem(getResources().getString(R.string
                                                        .calculate_result_list_payAmount),
                                                        calculateOutput.amountShiftText + InstallmentCardChecks.space +
                                                        calculateOutput.currency);
                                                ComboItem payCount = new ComboItem(getResources()
                                                        .getString(R.string.calculate_result_list_payCount)
                                                        , calculateOutput.insCountShift.toString());
                                                ComboItem totalFee = new ComboItem(getResources().getString(R.string
                                                        .calculate_result_list_totalFee),
                                                        calculateOutput.totalFeeText + InstallmentCardChecks.space +
                                                        calculateOutput.currency);
                                                ComboItem interestRate = new ComboItem(getResources().getString(R
                                                        .string.calculate_result_list_interestRate),
                                                        calculateOutput.interestRateText);
                                                ComboItem interestAmount = new ComboItem(getResources().getString(R
                                                        .string.calculate_result_list_interest),
                                                        calculateOutput.interestAmountText + InstallmentCardChecks
                                                                .space + calculateOutput.currency);

                                                comboItemArrayList.add(payAmount);
                                                comboItemArrayList.add(payCount);
                                                // Amount and count rows are always added. Interest
                                                // rate, interest amount and total fee follow only
                                                // when their flags are set, and in that order, even
                                                // though totalFee is built before them.
                                                if (calculateOutput.insRateVisible)
                                                    comboItemArrayList.add(interestRate);
                                                if (calculateOutput.instAmountVisible)
                                                    comboItemArrayList.add(interestAmount);
                                                if (calculateOutput.totalFeeVisible)
                                                    comboItemArrayList.add(totalFee);

                                                // Clears the rows of any earlier calculation, so
                                                // repeated calculations replace the list instead of
                                                // stacking rows.
                                                resultListView.container.removeAllViews();
                                                resultListView.addItems(comboItemArrayList);
                                                resultListView.setVisibility(View.VISIBLE);
                                                // The submit button is shown only here, after a
                                                // calculation has succeeded.
                                                submitButton.setVisibility(View.VISIBLE);
                                            }
                                        },
                                        null,
                                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    }
                }
                // Returning false leaves the done action unconsumed, so the default editor
                // handling still runs after the request is started.
                return false;
            }
        });

        // Validators
        amountView.clearValidators();
        // The range comes from the entry output's min and max limits. Validators set earlier on
        // the view are cleared first, so only this range check applies to the amount.
        BigDecimal minEaLimit = entryOutput.minEaLimit;
        BigDecimal maxEaLimit = entryOutput.maxEaLimit;
        String errMsg = getResources().getString(R.string.postponeStatementEntry_invalid_amount);
        ViewWithErrorView validatedView = amountView;
        AmountRangeValidator rangeValidator = new AmountRangeValidator(minEaLimit, maxEaLimit, amountView, errMsg);
        // The validator list is created if the view has none yet, so the add below never runs on a
        // null list.
        if (validatedView.validators == null) {
            validatedView.validators = new ArrayList<>();
        }
        validatedView.validators.add(rangeValidator);

        // Results list view
        resultListView = (PrefilledLabelListView) rootView.findViewById(R.id.prefilledLabelListView);
        // Hidden until a calculation succeeds; the amount watcher hides it again after any edit.
        resultListView.setVisibility(View.GONE);


        // Calculate button after entry
        calculateButton = (GBButton) rootView.findViewById(R.id.calculate_button);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A request is sent only when isClickAllowed passes and validateForm
                // returns true.
                if (isClickAllowed()) {
                    if (validateForm()) {
                        // Builds the same request as the keyboard done path: pcmType, the
                        // installment option for flagT only, and the current amount.
                        PostponeStatementCalculateMobileInput input = new PostponeStatementCalculateMobileInput();
                        input.pcmType = pcmType;

                        if (pcmType.equals(InstallmentCardChecks.flagT)) {
                            input.pcmParameterOutput = installmentOption;
                        }

                        input.amount = amountView.getAmount();
                        new ServiceLauncher(new WeakReference<>(PostponeStatementEntryActivity.this))
                                .launch(
                                        input,
                                        new PostponeStatementCalculateMapping(),
                                        new ServiceLauncher.SuccessCallback() {
                                            @Override
                                            public void onSuccess(BaseOutputBean baseOutputBean) {
                                                calculateOutput = (PostponeStatementCalculateMobileOutput) baseOutputBean;

                                                // Same success handling as the done path: store the
                                                // result, hide calculate and show the rows and
                                                // submit.
                                                calculateButton.setVisibility(View.GONE);
                                                ArrayList<ComboItem> comboItemArrayList = new ArrayList<ComboItem>();

                                                ComboItem payAmount = new ComboItem(getResources().getString(R.string
                                                        .calculate_result_list_payAmount),
                                                        calculateOutput.amountShiftText + InstallmentCardChecks.space +
                                                                calculateOutput.currency);
                                                ComboItem payCount = new ComboItem(getResources()
                                                        .getString(R.string.calculate_result_list_payCount)
                                                        , calculateOutput.insCountShift.toString());
                                                ComboItem totalFee = new ComboItem(getResources().getString(R.string
                                                        .calculate_result_list_totalFee),
                                                        calculateOutput.totalFeeText + InstallmentCardChecks.space +
                                                                calculateOutput.currency);
                                                ComboItem interestRate = new ComboItem(getResources().getString(R.string
                                                        .calculate_result_list_interestRate),
                                                        calculateOutput.interestRateText);
                                                ComboItem interestAmount = new ComboItem(getResources().getString(R.string
                                                        .calculate_result_list_interest),
                                                        calculateOutput.interestAmountText + InstallmentCardChecks.space +
                                                                calculateOutput.currency);

                                                // The fixed pay rows come first, then the
                                                // flag-dependent rows in interest rate, interest
                                                // amount, total fee order.
                                                comboItemArrayList.add(payAmount);
                                                comboItemArrayList.add(payCount);
                                                if (calculateOutput.insRateVisible)
                                                    comboItemArrayList.add(interestRate);
                                                if (calculateOutput.instAmountVisible)
                                                    comboItemArrayList.add(interestAmount);
                                                if (calculateOutput.totalFeeVisible)
                                                    comboItemArrayList.add(totalFee);

                                                // Old result rows are removed before the new ones
                                                // are added.
                                                resultListView.container.removeAllViews();
                                                resultListView.addItems(comboItemArrayList);
                                                resultListView.setVisibility(View.VISIBLE);
                                                submitButton.setVisibility(View.VISIBLE);
                                            }
                                        },
                                        null,
                                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    }
                }
            }
        });


        // Hidden at first; it becomes visible later only when hasAnyOperation is true.
        pastOperationsOpener = (PageOpenerView) rootView.findViewById(R.id.postponeStatementPastOperations);
        pastOperationsOpener.setVisibility(View.GONE);
        pastOperationsOpener.setOnPageOpenerClicked(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // Attaches the card output to the past operations container before passing it on.
                // The opener is shown only when hasAnyOperation is true, which requires this
                // container to be non-null.
                entryOutput.postponeStatementPastOperations.cardOutput = transCardOutput;

                PostponeStatementPastOperationsMobileContainerOutput postponeStatemOffer =
                        entryOutput.postponeStatementPastOperations;

                new AccountDetailNavigator(new WeakReference<>(PostponeStatementEntryActivity.this)).
                        launchServiceOrNavigate("cs//crds/postponeStatement/pastoperations",
                                postponeStatemOffer,
                                false);
            }
        });

        // The offers flag comes straight from entryOutput. The operations flag keeps its false
        // default when the operations container is null.
        boolean hasAnyOffer = entryOutput.hasAnyOffer;
        if (entryOutput.postponeStatementPastOperations != null)
            hasAnyOperation = entryOutput.postponeStatementPastOperations.hasAnyOperation;

        if (hasAnyOffer)
            specialOffersOpener.setVisibility(View.VISIBLE);
        else
            specialOffersOpener.setVisibility(View.GONE);

        if (hasAnyOperation)
            pastOperationsOpener.setVisibility(View.VISIBLE);
        else
            pastOperationsOpener.setVisibility(View.GONE);



        // Amount entry and calculate are shown on first display, while results and submit start
        // hidden.
        amountView.setVisibility(View.VISIBLE);
        calculateButton.setVisibility(View.VISIBLE);

        return rootView;
    }

    @Override
    protected final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);

        // Called after the base layout is ready, so the submit button can be hidden before the
        // user can tap it.
        this.hideSubmitButton();
        // Submit only enabled after a calculation call is made (and result page rendered)
    }
    @Override
    protected final void onSubmit() {
        // The confirm request is built after the base submit handling, from calculateOutput, which
        // must already be set by a successful calculation.
        super.onSubmit();

        PostponeStatementConfirmMobileInput input = new PostponeStatementConfirmMobileInput();

        // Put data obtained from input and calc call to confirm call on mapping
        input.amount = calculateOutput.amountShift;
        // The installment count is fixed at 1 and pcmType at flagE, whatever the pcmType field
        // holds.
        input.insCount = new BigDecimal(1);
        input.pcmType = InstallmentCardChecks.flagE;
        // On success the result is cast to the confirm output and shown as a postponeStatement
        // confirm row. Errors use the transaction-confirm handling behaviour.
        new AccountDetailNavigator(new WeakReference(PostponeStatementEntryActivity.this)).
                launch(input, new PostponeStatementConfirmMapping(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(BaseOutputBean output) {

                PostponeStatementConfirmMobileOutput confOut = (PostponeStatementConfirmMobileOutput)output;

                new AccountDetailNavigator(new WeakReference(PostponeStatementEntryActivity.this)).
                        openTransactionConfirm(RowTypeConstants.postponeStatement, confOut);


            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }


        /**
         * Attached to both parts of the amount; only onTextChanged acts.
         */
        private final class AmountTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any keystroke hides the results and submit and shows calculate again, so a result
            // from an earlier amount cannot be submitted with a changed amount.
            resultListView.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
            calculateButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

}
