/*
 * Click handler for the offer opener on the limit increase entry page. When the output reports
 * both an existing salary and evergreen, it sends the offer request at once, and the OfferRetry
 * listeners handle the result. Otherwise it reopens the entry page in its second mode with a
 * container that hides the offer opener and requested limit, showing only the fields still
 * missing. The container carries both current outputs, so the reopened page can rebuild its header
 * and submit the offer request.
 */
package com.solrotro.pfm.activity;

import android.app.Activity;
import android.view.View;

import app.core.AccountDetailNavigator;
import app.core.LimitIncreaseApprovalDescriptor;
import app.core.RequestType;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.input.accountsandproducts.LimitIncreaseOfferMobileInput;
import com.solrotro.pfm.input.accountsandproducts.LimitIncreasePageInput;
import com.solrotro.pfm.input.accountsandproducts.LimitIncreasePageInputContainer;

import java.lang.ref.WeakReference;

final class PageOpenerClickListener implements View.OnClickListener {
    final LimitIncreaseEntryActivity activity;

    PageOpenerClickListener(LimitIncreaseEntryActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
	LimitIncreasePageInputContainer pageContainer = new LimitIncreasePageInputContainer();

	LimitIncreasePageInput pageInput = new LimitIncreasePageInput();
	pageInput.setOfferVisibility(false);
	pageInput.setRequestedVisibility(false);
	// The checkbox shows only when evergreen is not reported, and the salary field is enabled only
	// when no salary is reported. For example, salary present and evergreen absent gives monthly
	// disabled and checkbox visible, so only the checkbox is shown.
	pageInput.setRegularVisibility(!activity.limitIncreaseOutput.isLimitIncreaseEvergreen());
	pageInput.setMonthlyEnabled(!activity.limitIncreaseOutput.ismSalaryExist());
	pageInput.setCard(activity.transCardOutput.itemValue);

	// With both reported there is nothing left to ask, so the offer request goes out with only the
	// card. The else branch therefore always leaves at least one of the two fields shown.
	if (activity.limitIncreaseOutput.ismSalaryExist() && activity.limitIncreaseOutput.isLimitIncreaseEvergreen()) {
	    LimitIncreaseOfferMobileInput limitIncreaseOfferMobileInput = new LimitIncreaseOfferMobileInput();
	    limitIncreaseOfferMobileInput.setCard(activity.transCardOutput.itemValue);
	    LimitIncreaseApprovalDescriptor limitIncreaseApprovalDescriptor = new LimitIncreaseApprovalDescriptor();
	    limitIncreaseApprovalDescriptor.setKey(RequestType.LIMIT_INCREASE_OFFER);
	    AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<Activity>(activity));
	    navigator.launch(limitIncreaseOfferMobileInput, limitIncreaseApprovalDescriptor, new OfferRetrySuccessListener(activity), new OfferRetryErrorListener(activity),
		    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	} else {
	    // The offer flag is cleared on the output placed in the container, because
	    // createContentView shows the offer opener whenever this flag is true.
	    activity.limitIncreaseOutput.setOfferExist(false);
	    pageContainer.setPageInput(pageInput);
	    pageContainer.setLimitIncreaseMobileOutput(activity.limitIncreaseOutput);
	    pageContainer.setTransCardMobileOutput(activity.transCardOutput);
	    AccountDetailNavigator limitIncreaseNavigator = new AccountDetailNavigator(new WeakReference<Activity>(activity));
	    // The container is the argument that applySavedData recognises by type to switch the entry
	    // page into its second mode.
	    limitIncreaseNavigator.launchServiceOrNavigate("cs//crds/operations/limitop/entry", pageContainer, false);
	}
    }
}
