/*
 * Collects the phone number a mortgage lead should be called on and submits it. applySavedData
 * stores the entry output, whose phoneNumberList feeds a selector. createContentView chooses the
 * flagged entry, or the first one, as phoneNumber, and onActivityResult replaces it with the index
 * stored in SessionStore by the selection page. onSubmit sends the chosen number's displayValue.
 * On success it either shows a warning dialog that offers a call or opens an ok page with the
 * tracking code and one button. The ActivityTracker registration made in onCreate is undone in
 * onDestroy.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw.mortgagelead;

import app.core.SubmitRequest;
import app.core.EmptyStateModel;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import android.support.v4.app.DialogFragment;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.commonparameters.TransactionsCompletePageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.mortgagelead.MortgageLeadMobileOkInput;
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.mortgagelead.MortgageLeadEntryMobileOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.ActivityHelper;
import app.core.ActivityTracker;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.SessionStore;
import core.NavigationTarget;
import app.core.CardSelectionKeys;
import app.core.PhoneDialer;
import app.core.AccountDetailNavigator;

public class MortgageLeadApplicationActivity extends BaseTransactionEntryActivity
{
	private View contentView;
	/**
	 * Set in applySavedData and read by createContentView, getContentConfig, onActivityResult and
	 * onSubmit.
	 */
	private MortgageLeadEntryMobileOutput mortgageLeadEntryMobileOutput;
	/**
	 * The currently chosen phone entry, shared by the selector display, the result handler and the
	 * submit request.
	 */
	private ComboOutputData phoneNumber;
	private SelectorView userPhoneSelector;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate( savedInstanceState );

		// Registers this activity as a result listener.
		ActivityTracker.INSTANCE.setActive(this, true);
	}

    @Override
    public final void applySavedData(com.solrotro.android.bean.BaseOutputBean request, com.solrotro.android.bean.BaseOutputBean response)
	{
		// The base class handles the saved data first, then the response is kept as the entry
		// output; a response of another type throws ClassCastException.
		super.applySavedData(request, response);

		this.mortgageLeadEntryMobileOutput = (MortgageLeadEntryMobileOutput) response;

	}

    @Override
    public final IntValued getHowToType()	{
        return HowToType.HOW_TO_TYPE_MORTGAGE_LEAD_APPLICATION;
    }

    @Override
    public final View createContentView() {

        contentView				= View.inflate(this, R.layout.activity_content_mortgage_lead_application, null);
		userPhoneSelector	    = (SelectorView) AppConnectInternal.findViewById(contentView, R.id.phoneSelectorView);
		userPhoneSelector.setLabelText(getString(R.string.mortgage_telephone_number_title));

		// The selector and the list container model below both use the same phoneNumberList.
		userPhoneSelector.setDataSource(this.mortgageLeadEntryMobileOutput.phoneNumberList);

		BaseRecyclerViewAdapter.ListContainerModel listContainerModel =
				new BaseRecyclerViewAdapter.ListContainerModel(false, "", mortgageLeadEntryMobileOutput.phoneNumberList, "");

		// Wires the selector to open the phone number selection route as a custom selection list
		// of the mortgage lead phone list type.
		ActivityHelper.setupSelector(this,
				userPhoneSelector,
				RowTypeConstants.CUSTOM_SELECTION,
				CustomSelectionTypeEnum.CUSTOM_SELECTION_MORTGAGE_LEAD_PHONE_LIST_TYPE.getValue(),
				listContainerModel,
				"cs//appl/mortgagelead/phonenumberselection");

		// Default selected phone number
		int selectedIndex = 0;

		// The first entry flagged as selected wins, e.g. flags [false, true, true] give index 1;
		// with no flag the index stays 0.
		for (int i = 0; i < mortgageLeadEntryMobileOutput.phoneNumberList.size(); i++) {
			ComboOutputData phoneNumber = mortgageLeadEntryMobileOutput.phoneNumberList.get(i);

			if (phoneNumber.isSelected()) {
				selectedIndex = i;
				break;
			}
		}

		// Needs at least one entry; getContentConfig reports an empty state when the list is null
		// or empty.
		this.phoneNumber = mortgageLeadEntryMobileOutput.phoneNumberList.get(selectedIndex);

		// indexOf returns the first entry equal to the chosen one, and that index is the one
		// handed to the selector.
		selectedIndex = mortgageLeadEntryMobileOutput.phoneNumberList.indexOf(this.phoneNumber);
		userPhoneSelector.setSelectedIndex(selectedIndex);
		userPhoneSelector.setValueText(this.phoneNumber.displayName);
		userPhoneSelector.setVisibility(View.VISIBLE);
		// Marks the selector for validation.
		userPhoneSelector.setIsValidatableComponent(true);

        return contentView;
    }

	@Override
	public final EmptyStateModel getContentConfig() {
		// The empty state is shown when the output, its list, or every entry of the list is
		// missing.
		boolean showEmptyState = this.mortgageLeadEntryMobileOutput == null || this.mortgageLeadEntryMobileOutput.phoneNumberList == null || this.mortgageLeadEntryMobileOutput.phoneNumberList.isEmpty();
		return new EmptyStateModel(showEmptyState, R.string.no_data_text, R.drawable.settings_no_data, false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for request code 1401 is handled; other results leave the current
		// choice unchanged.
		if (requestCode == 1401 && resultCode == Activity.RESULT_OK) {
			// The selection page passes back the chosen row through SessionStore rather than
			// through the Intent.
			Integer selectedIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);

			if (selectedIndex != null) {
				this.phoneNumber = mortgageLeadEntryMobileOutput.phoneNumberList.get(selectedIndex);
			}

			// Runs even without a stored index, so the previous choice is shown again in that
			// case.
			this.userPhoneSelector.setValueText(this.phoneNumber.displayName);
		}
	}

    @Override
    public final void onSubmit()
	{
		// Base submit handling runs before the request is built.
		super.onSubmit();

		final MortgageLeadMobileOkInput mortgageLeadMobileOkInput	= new MortgageLeadMobileOkInput();
		// The server receives displayValue, while the selector shows displayName.
		mortgageLeadMobileOkInput.telephoneNumber = phoneNumber.displayValue;

		final AccountDetailNavigator transactionLauncher	= new AccountDetailNavigator(new WeakReference<>(this));
		transactionLauncher.launch(mortgageLeadMobileOkInput, new SubmitRequest(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean)
            {
                TransactionsCompletePageInitializationParameters transactionsCompletePageInitializationParameters = new TransactionsCompletePageInitializationParameters();
                transactionsCompletePageInitializationParameters.pageTitle = getString(R.string.mortgage_application_button);

                final BaseTransactionOKMobileOutput mortgageLeadOkMobileOutput	= (BaseTransactionOKMobileOutput)baseOutputBean;

                // When the server flags a warning, its message goes into a two-button dialog
                // instead of the ok page.
                if (mortgageLeadOkMobileOutput.showWarningImage) {
                    final GTDialog gtDialog = GTDialog.newInstanceWithButtons(getApplicationContext().getResources().getString(R.string.information_popup_title),
                            mortgageLeadOkMobileOutput.message,
                            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL, GTDialog.GTDialogType.DEFAULT,
                            getApplicationContext().getResources().getString(R.string.mortgage_call_center),
                            getApplicationContext().getResources().getString(R.string.ok));

                    gtDialog.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public final void onButtonClick(int resultCode) {
                            // A RESULT_OK click dials the number; any other result closes the
                            // dialog and finishes the activity.
                            if (resultCode == RESULT_OK) {
                                try {
                                    PhoneDialer.dial(MortgageLeadApplicationActivity.this, "5550100");
                                } catch (Exception e) {
                                    // If dialing throws, the prompt is closed and replaced by a
                                    // call failure error dialog.
                                    gtDialog.dismiss();
                                    DialogFragment gtDialog2 = GTDialog.newInstance(getString(R.string.err), getString(R.string.error_msg_call_failure),
                                            GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.ERROR_DIALOG);
                                    // The error dialog is shown only while the activity is not
                                    // stopped.
                                    if (activityStatus != ActivityStatus.STOPPED)
                                        if (MortgageLeadApplicationActivity.this != null)
                                            gtDialog2.show(MortgageLeadApplicationActivity.this.getSupportFragmentManager(), "");
                                    return;
                                }
                            } else {
                                gtDialog.dismiss();
                                MortgageLeadApplicationActivity.this.finish();
                            }
                        }
                    };

                    // The warning dialog is likewise shown only while the activity is not stopped.
                    if (activityStatus != ActivityStatus.STOPPED)
                        if (MortgageLeadApplicationActivity.this != null)
                            gtDialog.show(MortgageLeadApplicationActivity.this.getSupportFragmentManager(), "");

                } else {
                    // The ok page shows the server message and tracking code with the ok icon.
                    CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
                    customOkPageOutput.message = mortgageLeadOkMobileOutput.message;
                    customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
                    customOkPageOutput.trackingCode = mortgageLeadOkMobileOutput.trackingCode;

                    CustomOkButton customOkButton = new CustomOkButton();
                    customOkButton.primary = true;
                    // A single primary button that goes to the sub menu.
                    customOkButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;

                    List<CustomOkButton> customOkButtonList = new ArrayList<>();
                    customOkButtonList.add(customOkButton);

                    customOkPageOutput.customOkButtonList = customOkButtonList;

                    // The ok page opens with no request bean and with the request code registered
                    // for its own route.
                    transactionLauncher.navigateToPage("cs//appl/mortgagelead/ok", (BaseOutputBean) null, customOkPageOutput, NavigationTarget.findRequestCode("cs//appl/mortgagelead/ok"));
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

	}

	@Override
	protected final String getSubmitButtonText() {
        // The submit button reads as a call request rather than a generic submit.
        return getResources().getString(R.string.call_me);
    }

    /**
     * Dials only when isLocationEnabled is true and requestCode is 103; every other combination
     * does nothing.
     */
    public final void onResult(final int requestCode, final boolean isLocationEnabled)
	{
    	if (isLocationEnabled)
    	{
    		if (requestCode == 103)
    		{
    			try
    			{
					PhoneDialer.dial(this, "5550100");
    			}
    			catch (Exception e)
    			{
				    DialogFragment dialog = GTDialog.newInstance(getString(R.string.err), getString(R.string.error_msg_call_failure), GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.ERROR_DIALOG);
    				// A call failure is reported in an error dialog, and only while the activity
    				// is not stopped.
    				if (activityStatus != ActivityStatus.STOPPED)
    					dialog.show(getSupportFragmentManager(), "");
				}
    		}
    	}
    }

    @Override
    public void onDestroy()	{

		// Unregisters this activity as a result listener.
		ActivityTracker.INSTANCE.setActive(this, false);

    	// The activity unregisters from ActivityTracker before the base class tears it down.
    	super.onDestroy();
    }
}
