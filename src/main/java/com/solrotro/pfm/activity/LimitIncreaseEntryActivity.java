/*
 * Entry screen for a card limit increase that works in two modes, chosen by the saved custom args.
 * In the first mode the args are the card output: the user enters a requested limit, a monthly
 * salary and an evergreen choice, and onSubmit sends a limit increase request that the Approval
 * listeners handle. In the second mode PageOpenerClickListener reopens the page with a page input
 * container carrying the earlier outputs and visibility flags, and onSubmit sends an offer request
 * that the Offer listeners handle. createContentView reads transCardOutput and limitIncreaseOutput
 * without null checks, so applySavedData must have set them first. The listener classes read these
 * two outputs through package-private fields.
 */
package com.solrotro.pfm.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.core.NumberFormatter;
import app.core.IntValued;
import app.core.LimitIncreaseApprovalDescriptor;
import app.core.NumericBoundValidator;
import app.core.RequestType;
import app.core.Validator;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.LimitIncreaseMobileInput;
import com.solrotro.pfm.input.accountsandproducts.LimitIncreaseOfferMobileInput;
import com.solrotro.pfm.input.accountsandproducts.LimitIncreasePageInput;
import com.solrotro.pfm.input.accountsandproducts.LimitIncreasePageInputContainer;
import com.solrotro.pfm.output.accountsandproducts.LimitIncreaseMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;

/**
 * This activity contains information about the limit increase transaction.
 */
public class LimitIncreaseEntryActivity extends BaseTransactionEntryActivity {

    private ViewGroup rootView;

    private PageOpenerView offerPageOpener;
    /**
     * Read directly by the listener classes; it supplies the card item value, product name,
     * formatted number and current limit.
     */
    TransCardMobileOutput transCardOutput;
    /**
     * Set from the initial data or from the container. The error listeners read its error code
     * list from here, and PageOpenerClickListener reads its salary and evergreen flags.
     */
    LimitIncreaseMobileOutput limitIncreaseOutput;

    private IdentityHeaderView headerView;
    private AmountView monthlySalaryView;
    private AmountView requestedLimitView;
    private CheckBoxErrorView evergreenCheckBox;

    private LimitIncreasePageInputContainer pageInputContainer;
    /**
     * Set only when the page opens with a container. Its presence selects the offer request in
     * onSubmit and the flag-driven checkbox visibility in createContentView.
     */
    private LimitIncreasePageInput pageInput;

    /**
     * These defaults serve the first mode. A container overrides all four flags; otherwise only
     * offerVisible changes, taken from the initial output's offer flag.
     */
    private boolean offerVisible = false;
    private boolean requestedVisible = true;
    private boolean monthlyEnabled = true;
    private boolean regularVisible = true;

    @Override
    public final void applySavedData(final BaseOutputBean savedInitialData, final BaseOutputBean savedCustomArgs) {
	// This is an unchecked cast, so a non-null value of another type throws ClassCastException.
	limitIncreaseOutput = (LimitIncreaseMobileOutput) savedInitialData;
	if (limitIncreaseOutput != null) {
	    offerVisible = limitIncreaseOutput.isOfferExist();
	}

	if (savedCustomArgs instanceof TransCardMobileOutput) {
	    transCardOutput = (TransCardMobileOutput) savedCustomArgs;
	} else {

	    if (savedCustomArgs instanceof LimitIncreasePageInputContainer) {
		pageInputContainer = (LimitIncreasePageInputContainer) savedCustomArgs;
		// In the second mode the container's output replaces the one from the initial data, even
		// when savedInitialData was set.
		limitIncreaseOutput = pageInputContainer.getLimitIncreaseMobileOutput();
		transCardOutput = pageInputContainer.getTransCardMobileOutput();
		pageInput = pageInputContainer.getPageInput();
		// pageInput is used without a null check, so any container passed here must carry one.
		offerVisible = pageInput.isOfferVisibility();
		requestedVisible = pageInput.isRequestedVisibility();
		monthlyEnabled = pageInput.isMonthlyEnabled();
		regularVisible = pageInput.isRegularVisibility();
	    }
	}
    }

    @Override
    public final IntValued getHowToType() {
	return HowToType.HowToTypeLimitIncrease;
    }

    @Override
    public final View createContentView() {
	rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_limit_increase_entry, null);

	headerView = (IdentityHeaderView) rootView.findViewById(R.id.identityheaderview_1);

	offerPageOpener = (PageOpenerView) rootView.findViewById(R.id.dty_limit_pageopener);
	requestedLimitView = (AmountView) rootView.findViewById(R.id.amountview_2);
	monthlySalaryView = (AmountView) rootView.findViewById(R.id.amountview_3);
	evergreenCheckBox = (CheckBoxErrorView) rootView.findViewById(R.id.checkboxselectorview_4);

	// The pattern asks for digit grouping and exactly two decimals, and the currency suffix is
	// appended after a space.
	String cardLimit = String.format("%s %s", NumberFormatter.format(transCardOutput.cardLimit, "###,###,###,###,##0.00"), "TL");

	// The header holds three rows in this order: product name, formatted card number, then a
	// labelled row with the formatted limit.
	ArrayList<IdentityHeaderView.IdentityHeaderBean> beanList = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
	IdentityHeaderView.IdentityHeaderBean header0;
	header0 = this.headerView.new IdentityHeaderBean(transCardOutput.cardProductName);
	IdentityHeaderView.IdentityHeaderBean header1 = this.headerView.new IdentityHeaderBean(transCardOutput.formattedCardNum);
	IdentityHeaderView.IdentityHeaderBean header2 = this.headerView.new IdentityHeaderBean(getResources().getString(2131101089), cardLimit);

	beanList.add(header0);
	beanList.add(header1);
	beanList.add(header2);
	headerView.populateRows(beanList);

	// This flag-based visibility is overridden below whenever the output reports an offer with
	// non-empty content.
	offerPageOpener.setVisibility(offerVisible ? View.VISIBLE : View.GONE);

	if (limitIncreaseOutput.isOfferExist() && limitIncreaseOutput.getOfferContent() != null && !"".equals(limitIncreaseOutput.getOfferContent())) {
	    this.offerPageOpener.setValueText(limitIncreaseOutput.getOfferContent());
	    this.offerPageOpener.setVisibility(View.VISIBLE);
	    // Tapping the opener passes control to PageOpenerClickListener, which either requests an
	    // offer at once or reopens this page in the second mode.
	    offerPageOpener.setOnPageOpenerClicked(new PageOpenerClickListener(this));
	}

	requestedLimitView.setVisibility(requestedVisible ? View.VISIBLE : View.GONE);
	requestedLimitView.setCurrency("TL");
	// The requested limit accepts only whole, non-zero and non-empty amounts.
	requestedLimitView.setZeroEnterAllowed(false);
	requestedLimitView.setAllowEmpty(false);
	requestedLimitView.setDoublePartEnabilty(false);

	NumericBoundValidator requestedLimitBoundCondition = new NumericBoundValidator(transCardOutput.cardLimit, getResources().getString(2131101097));
	requestedLimitBoundCondition.exclusive = true;
	// The validator list may be null on a freshly inflated view, so it is created before use;
	// adding to it keeps any validators the view already holds.
	if (requestedLimitView.validators == null) {
	    requestedLimitView.validators = new ArrayList<>();
	}
	requestedLimitView.validators.add(requestedLimitBoundCondition);

	monthlySalaryView.setVisibility(monthlyEnabled ? View.VISIBLE : View.GONE);
	monthlySalaryView.setCurrency("TL");
	monthlySalaryView.setZeroEnterAllowed(false);
	monthlySalaryView.setAllowEmpty(false);
	monthlySalaryView.setDoublePartEnabilty(false);

	Validator enterSalaryCondition = new Validator(getResources().getString(2131101098));
	if (monthlySalaryView.validators == null) {
	    monthlySalaryView.validators = new ArrayList<>();
	}
	monthlySalaryView.validators.add(enterSalaryCondition);

	// The checkbox is stripped of validators and marked non-validatable, so its state plays no
	// part in form validation.
	evergreenCheckBox.clearValidators();
	evergreenCheckBox.setIsValidatableComponent(false);

	// In the second mode the page input flag decides. In the first mode the checkbox is hidden
	// when the output reports evergreen, and otherwise keeps its layout visibility.
	if (pageInput != null) {
	    evergreenCheckBox.setVisibility(regularVisible ? View.VISIBLE : View.GONE);
	} else if (limitIncreaseOutput.isLimitIncreaseEvergreen()) {
	    evergreenCheckBox.setVisibility(View.GONE);
	}

	return rootView;
    }

    @Override
    protected final void onSubmit() {
	super.onSubmit();
	// A page input means the page was reopened for an offer; without one, the plain limit increase
	// request is sent.
	if (pageInput != null) {
	    LimitIncreaseOfferMobileInput limitIncreaseOfferInput = new LimitIncreaseOfferMobileInput();
	    // In this mode the card comes from the page input, not from transCardOutput.
	    limitIncreaseOfferInput.setCard(pageInput.getCard());

	    // Salary and evergreen are set only when their fields were shown; otherwise they are left
	    // unset on the input.
	    if (monthlyEnabled) {
		limitIncreaseOfferInput.setMonthlySalary(monthlySalaryView.getAmount());
	    }

	    if (regularVisible) {
		limitIncreaseOfferInput.setEvergreenActive(evergreenCheckBox.checkBox.isChecked());
	    }

	    LimitIncreaseApprovalDescriptor limitIncreaseApprovalDescriptor = new LimitIncreaseApprovalDescriptor();
	    limitIncreaseApprovalDescriptor.setKey(RequestType.LIMIT_INCREASE_OFFER);
	    AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<Activity>(LimitIncreaseEntryActivity.this));
	    // Offer results go to OfferSuccessListener, which opens the variant confirmation, or to
	    // OfferErrorListener, which shows an error dialog.
	    navigator.launch(limitIncreaseOfferInput, limitIncreaseApprovalDescriptor, new OfferSuccessListener(this),
		    new OfferErrorListener(this), ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	} else {

	    LimitIncreaseMobileInput limitIncreaseInput = new LimitIncreaseMobileInput();
	    limitIncreaseInput.setCard(transCardOutput.itemValue);
	    // In the first mode every field is sent, including the checkbox state even when the
	    // checkbox is hidden.
	    limitIncreaseInput.setMonthlySalary(monthlySalaryView.getAmount());
	    limitIncreaseInput.setRequestedLimit(requestedLimitView.getAmount());

	    limitIncreaseInput.setEvergreenActive(evergreenCheckBox.checkBox.isChecked());

	    LimitIncreaseApprovalDescriptor limitIncreaseApprovalDescriptor = new LimitIncreaseApprovalDescriptor();
	    limitIncreaseApprovalDescriptor.setKey(RequestType.LIMIT_INCREASE);
	    AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<Activity>(LimitIncreaseEntryActivity.this));
	    navigator.launch(limitIncreaseInput, limitIncreaseApprovalDescriptor, new ApprovalSuccessListener(this),
		    new ApprovalErrorListener(this), ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}
    }
}
