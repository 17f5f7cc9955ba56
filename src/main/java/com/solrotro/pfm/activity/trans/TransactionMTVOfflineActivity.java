/*
 * Builds the MTV offline payment entry form, keeps its sections in step with the user's choices,
 * and turns the finished form into an MTVOfflineConfirmInput for a confirm service. applySavedData
 * keeps the server's entry output, and onLayoutReady then wraps accounts and cards into section
 * lists, reads the installment flag and calls populateForm, which fills the pickers and the date
 * and lays out the payer section. Radio and picker listeners rebuild parts of the form by
 * rewriting shared state: the payment and payee flags, each picker's selected ComboOutputData data
 * object, and the payee and vehicle inputs that are created on the fly. onSubmit calls
 * buildConfirmInput and launches one of two confirm bindings, then hands the result to the confirm
 * screen through SessionStore.
 */
package com.solrotro.pfm.activity.trans;

import app.core.IntValued;
import app.core.MTVConfirmBinding;
import app.core.MTVConfirmAltBinding;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.AddressEntryPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.MailEntryPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.EFTTaxNoTCKNInputView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.constants.MTVConstants;
import com.solrotro.pfm.input.payments.mtv.MTVOfflineConfirmInput;
import com.solrotro.pfm.input.profile.NewEmailAddressEntryInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.CardAccountSummaryEmailMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.common.SectionListItem;
import com.solrotro.pfm.output.payments.mtv.MTVConfirmMobileOutput;
import com.solrotro.pfm.output.payments.mtv.MTVOfllineEntryOutput;
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.AccountSelectionPredicate;
import app.core.ActivityHelper;
import app.core.CardSelectionKeys;
import app.core.AddressListExtras;
import app.core.CardAccountSummaryEmailBinding;
import app.core.ComboPickerDialog;
import app.core.SessionStore;
import app.core.LengthRangeValidator2;
import app.core.MinLengthValidator;
import app.core.NumericBoundValidator;
import app.core.PreferenceStore2;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.TaxNumberValidator;
import app.core.TcIdentityValidator;
import app.core.TurkishTextPatternValidator;
import app.core.Validator;
import app.core.ValueRangeValidator;

public class TransactionMTVOfflineActivity extends BaseTransactionEntryActivity implements AccountSelectionPredicate {
    /**
     * Server data for the entry page, set in applySavedData. populateForm, the rebuild methods and
     * buildConfirmInput all read it without a null check, so only onLayoutReady guards against it
     * being unset.
     */
    private MTVOfllineEntryOutput entryOutput;
    /**
     * isSelfPayment is set to true in createContentView and flipped by the payment type radio;
     * isInstallmentSelected becomes true only when the installment radio's radio0 is checked, and
     * onSubmit reads it to choose between "E" and "H".
     */
    private boolean isSelfPayment, isInstallmentSelected = false;
    /**
     * Decides whether fillOtherPeopleInput writes the typed number to tcIdNo or to taxNumberText;
     * updateOtherPeopleFields and the identity/tax radio listener keep it matched to the
     * validators they install.
     */
    private boolean isTcknPayee;
    /**
     * Starts false, so the individual payee fields are built first; the corporate radio's radio1
     * sets it true, which swaps name and surname for a single title field and forces tax-number
     * mode.
     */
    private boolean isCorporatePayee;
    /**
     * Taken from the pre-confirm bean and passed as the format argument of the message in the PDF
     * send confirmation dialog.
     */
    private String selectedDisplayName;
    /**
     * True only when entryOutput.installmentAvailableFlag equals "E". When true, changing the
     * period or editing the vehicle value clears the installment choice, and onSubmit takes the
     * two-step path unless an account is selected.
     */
    boolean isInstallmentAvailable = false;
    /**
     * Its data object is either a TransCardMobileOutput or a TransAccountMobileOutput;
     * buildConfirmInput and onSubmit branch on that type.
     */
    AccountSelectorView withdrawAccountSelector;
    RadioButtonView installmentRadio;
    /**
     * Only shown after the installment radio answers yes; onSubmit reads its data object as the
     * chosen installment count.
     */
    SelectorView installmentCountPicker;

    private RadioButtonView paymentTypeRadio, corporateRadio, tcknTaxRadio;
    private LinearLayout selfPaymentLayout, otherPeopleLayout, extensionLayout;
    /**
     * The data object of each of the period, vehicle type and model pickers holds the chosen
     * ComboOutputData; buildConfirmInput casts it and sends its displayValue, so all three must
     * have a selection before submit.
     */
    private SelectorView addressSelector, installmentPeriodPicker, vehicleTypePicker, vehicleModelPicker;
    /**
     * One field used for either an identity number or a tax number; its label, max length and
     * validators are replaced every time the mode changes.
     */
    private EFTTaxNoTCKNInputView taxOrIdNumberInput;
    private PageOpenerView pdfSendPageOpener;

    private DatePickerView datePicker;

	// payee elements
    private SimpleInputView payeeNameInput;
    private SimpleInputView payeeSurnameInput;
    private SimpleInputView payeeAddressInput;
    private SimpleInputView payeeTitleInput;
    /**
     * Recreated on each vehicle type choice by createVehicleInput; its tag holds the vehicle type
     * value that buildConfirmInput switches on.
     */
    private SimpleInputView vehicleValueInput;

	/**
	 * Starts in identity-number mode with no installment chosen, matching the first radio item
	 * that buildComboItems preselects.
	 */
	public TransactionMTVOfflineActivity(){
		this.isTcknPayee = true;
        this.isInstallmentSelected = false;
	}

    @Override
    public final void applySavedData(BaseOutputBean entryBaseOutputBean, BaseOutputBean preConfirmBaseOutputBean) {
        super.applySavedData(entryBaseOutputBean, preConfirmBaseOutputBean);
        entryOutput = (MTVOfllineEntryOutput) entryBaseOutputBean;
        selectedDisplayName = ((ComboOutputData) preConfirmBaseOutputBean).displayName;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeMTV;
    }

    @Override
    public final String getDefaultTitle() {
        return getResources().getString(2131102902);
    }

    @Override
    public final View createContentView() {
        // Self payment is the default, which matches the first payment choice that buildComboItems
        // marks as selected.
        isSelfPayment = true;

        View contentView = getLayoutInflater().inflate(R.layout.transaction_mtv_offline_payment, null);

        paymentTypeRadio = (RadioButtonView) contentView.findViewById(R.id.mtv_payment_type_radio_button_view);
        selfPaymentLayout = (LinearLayout) contentView.findViewById(R.id.selfPaymentControlList);
        addressSelector = (SelectorView) contentView.findViewById(R.id.address_selection);

        corporateRadio = (RadioButtonView) contentView.findViewById(R.id.radioViewForCorporate);
        otherPeopleLayout = (LinearLayout) contentView.findViewById(R.id.otherPeopleControlList);
        tcknTaxRadio = (RadioButtonView) contentView.findViewById(R.id.tcknTaxSelectionradioView);
        taxOrIdNumberInput = (EFTTaxNoTCKNInputView) contentView.findViewById(R.id.recipientsTaxOrIDNumber);

        installmentPeriodPicker = (SelectorView) contentView.findViewById(R.id.installationPeriodPickerControl);
        vehicleTypePicker = (SelectorView) contentView.findViewById(R.id.vehicleTypePickerControl);
        vehicleModelPicker = (SelectorView) contentView.findViewById(R.id.vehicleModelYearsPickerControl);
        
        extensionLayout = (LinearLayout) contentView.findViewById(R.id.extensionInputLayout);
        // The vehicle value input is added to this layout at runtime, so the layout itself carries
        // the has_validatable_components tag, as otherPeopleLayout does for the payee fields.
        extensionLayout.setTag(R.id.has_validatable_components, true);
        datePicker = (DatePickerView) contentView.findViewById(R.id.datePickerView);
        withdrawAccountSelector = (AccountSelectorView) contentView.findViewById(R.id.withdrawAccountSelector);
        installmentRadio = (RadioButtonView) contentView.findViewById(R.id.radioViewInstallment);
        installmentCountPicker = (SelectorView) contentView.findViewById(R.id.installmentCountPickerControl);
        pdfSendPageOpener = (PageOpenerView) contentView.findViewById(R.id.label_mtv_pdf_send);
        
        // The checked view's tag must be a String, otherwise the cast throws. radio0 selects self
        // payment and radio1 selects payment for someone else; any other tag keeps the old flag,
        // but the section is rebuilt either way.
        paymentTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                final View view = radioGroup.findViewById(checkedId);
                if (((String) view.getTag()).equalsIgnoreCase("radio0")) {
                    isSelfPayment = true;
                } else if (((String) view.getTag()).equalsIgnoreCase("radio1")) {
                    isSelfPayment = false;
                }

                updatePaymentTypeView();
            }
        });

        // radio0 means an individual payee and radio1 a corporate one. Corporate payees never get
        // the identity/tax choice, because the corporate branch of updateOtherPeopleFields forces
        // tax-number mode.
        corporateRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
                final View view = radioGroup.findViewById(checkedId);
                if (((String) view.getTag()).equalsIgnoreCase("radio0")) {
                    isCorporatePayee = false;
                } else if (((String) view.getTag()).equalsIgnoreCase("radio1")) {
                    isCorporatePayee = true;
                }

                if(isCorporatePayee){
                    tcknTaxRadio.setVisibility(View.GONE);
                } else {
                    tcknTaxRadio.setVisibility(View.VISIBLE);
                }
                // Rebuilding here discards what was typed into the payee fields, since every input
                // is recreated and refilled from entryOutput.
                updateOtherPeopleFields();
            }
        });

        // Opens a picker dialog on the installment period data source and preselects the first
        // item whose selectedItem flag is set; if no item is flagged, the dialog keeps its default
        // index.
        installmentPeriodPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                // The data source is set in populateForm; if the picker is tapped before then,
                // size() on a null list throws.
                List<ComboOutputData> comboOutputData = (List<ComboOutputData>) installmentPeriodPicker.getDataSource();
                ComboPickerDialog picker = new ComboPickerDialog(TransactionMTVOfflineActivity.this, comboOutputData);
                // find the selected item in the list and preselect its position
                for (int i = 0; i < comboOutputData.size(); i++) {
                    ComboOutputData item = comboOutputData.get(i);
                    if (item != null && item.selectedItem) {
                        // Stops at the first flagged item, so if several are flagged, the earliest
                        // one is preselected.
                        picker.selectedIndex = i;
                        break;
                    }
                }
                picker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public void onItemSelected(final int index, final Object selectedItem) {
                        if (selectedItem instanceof ComboOutputData) {
                            final ComboOutputData comboItem = (ComboOutputData) selectedItem;
                            ComboOutputData selectedComboOutputData = null;
                            Object o = installmentPeriodPicker.getDataObject();
                            if (o != null && o instanceof ComboOutputData) {
                                selectedComboOutputData = (ComboOutputData) o;
                            }
                            // With a previous selection, only the previous displayValue is trimmed
                            // before comparing, so an old value of "6 " and a new value of "6"
                            // count as the same pick and nothing changes. A different pick clears
                            // the installment choice only when installments are available, then
                            // moves the selectedItem flag and updates the picker.
                            if (selectedComboOutputData != null) {
	                            if(!selectedComboOutputData.displayValue.trim().equals(comboItem.displayValue)){
		                            if (isInstallmentAvailable){
			                            clearInstallmentSelection();
		                            }
	                                selectedComboOutputData.selectedItem = false;
	                                comboItem.selectedItem = true;
		                            installmentPeriodPicker.setValueText(comboItem.displayName);
		                            installmentPeriodPicker.setDataObject(comboItem);
	                            }
                            	
                            } else {
                                // The first pick has no previous item to unflag, and the
                                // installment choice is left alone.
                                comboItem.selectedItem = true;
	                            installmentPeriodPicker.setValueText(comboItem.displayName);
	                            installmentPeriodPicker.setDataObject(comboItem);
                            }
                        }
                    }
                });
                picker.show();
            }

        });

        // Same picking flow as the period picker, except that a changed type always clears the
        // installment choice and the vehicle input is rebuilt after every pick, even when the same
        // type is picked again.
        vehicleTypePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                List<ComboOutputData> comboOutputData = (List<ComboOutputData>) vehicleTypePicker.getDataSource();
                ComboPickerDialog picker = new ComboPickerDialog(TransactionMTVOfflineActivity.this, comboOutputData);
                // find the selected item in the list and preselect its position
                for (int i = 0; i < comboOutputData.size(); i++) {
                    ComboOutputData item = comboOutputData.get(i);
                    if (item != null && item.selectedItem) {
                        picker.selectedIndex = i;
                        break;
                    }
                }
                picker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public void onItemSelected(final int index, final Object selectedItem) {
                        if (selectedItem instanceof ComboOutputData) {
                            final ComboOutputData comboItem = (ComboOutputData) selectedItem;
                            ComboOutputData selectedComboOutputData = null;
                            Object o = vehicleTypePicker.getDataObject();
                            if (o != null && o instanceof ComboOutputData) {
                                selectedComboOutputData = (ComboOutputData) o;
                            }
                            if (selectedComboOutputData != null) {
	                            if(!selectedComboOutputData.displayValue.trim().equals(comboItem.displayValue)){
		                            // a changed vehicle type always resets the installment selection
		                            clearInstallmentSelection();
	                                selectedComboOutputData.selectedItem = false;
	                                comboItem.selectedItem = true;
		                            vehicleTypePicker.setValueText(comboItem.displayName);
		                            vehicleTypePicker.setDataObject(comboItem);
	                            }
                            	
                            } else {
                                comboItem.selectedItem = true;
	                            vehicleTypePicker.setValueText(comboItem.displayName);
	                            vehicleTypePicker.setDataObject(comboItem);
                            }
                            // create input text according to vehicle type
                            final int vehicleType = Integer.valueOf(comboItem.longDisplayText);
                            final MTVConstants.MTVVehicleTypeSelectionEnum vTypes = MTVConstants.MTVVehicleTypeSelectionEnum.getByValue(vehicleType);
                            // Replaces the field in extensionLayout, so a value typed for the
                            // previous type is lost.
                            createVehicleInput(vTypes);
                        }
                    }
                });
                picker.show();
            }
        });

		// Same picking flow as the vehicle type picker, without rebuilding the vehicle input.
		vehicleModelPicker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                List<ComboOutputData> comboOutputData = (List<ComboOutputData>) vehicleModelPicker.getDataSource();
                ComboPickerDialog picker = new ComboPickerDialog(TransactionMTVOfflineActivity.this, comboOutputData);
				// find the selected item in the list and preselect its position
				for (int i = 0; i < comboOutputData.size(); i++) {
					ComboOutputData item = comboOutputData.get(i);
					if (item != null && item.selectedItem) {
						picker.selectedIndex = i;
						break;
					}
				}
                picker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public void onItemSelected(final int index, final Object selectedItem) {
                        if (selectedItem instanceof ComboOutputData) {
                            final ComboOutputData comboItem = (ComboOutputData) selectedItem;
                            ComboOutputData selectedComboOutputData = null;
                            Object o = vehicleModelPicker.getDataObject();
                            if (o != null && o instanceof ComboOutputData) {
                                selectedComboOutputData = (ComboOutputData) o;
                            }
                            if (selectedComboOutputData != null) {
	                            if(!selectedComboOutputData.displayValue.trim().equals(comboItem.displayValue)){
		                            // a changed model year always resets the installment selection
		                            clearInstallmentSelection();
	                                selectedComboOutputData.selectedItem = false;
	                                comboItem.selectedItem = true;
		                            vehicleModelPicker.setValueText(comboItem.displayName);
		                            vehicleModelPicker.setDataObject(comboItem);
	                            }
                            	
                            } else {
                                comboItem.selectedItem = true;
	                            vehicleModelPicker.setValueText(comboItem.displayName);
	                            vehicleModelPicker.setDataObject(comboItem);
                            }
                        }
                    }
                });
                picker.show();
			}

		});

        // set title and helper text
        datePicker.setDatePickerTitle(getResources().getString(2131100546));
        datePicker.setHelpIconMessage(getResources().getString(2131100546), getResources().getString(2131102103));
        // With no validators the date stays optional; buildConfirmInput only sends
        // trafficStartDate when the field is not empty.
        datePicker.clearValidators();

        // installment radiobutton and selection area
		installmentRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				final View view = radioGroup.findViewById(checkedId);
				if (((String) view.getTag()).equalsIgnoreCase("radio0")) {  //selected yes
    				isInstallmentSelected = true;
				} else if (((String) view.getTag()).equalsIgnoreCase("radio1")) {
    				isInstallmentSelected = false;
				}

				// Answering no hides and clears the count picker and unflags every item in its
				// source, so reopening the dialog later preselects nothing. The source list must
				// be non-null here, or the loop throws.
				if(isInstallmentSelected){
					installmentCountPicker.setVisibility(View.VISIBLE);
				} else {
					installmentCountPicker.setVisibility(View.GONE);
					installmentCountPicker.clear();
					final List<ComboOutputData> dataSource = (List<ComboOutputData>) installmentCountPicker.getDataSource();
					// reset items
					for (ComboOutputData cur : dataSource) {
						cur.selectedItem = false;
					}
				}
			}
		});

		// Same picking flow as the period picker, but picking a count never clears anything; the
		// chosen item is what onSubmit sends as mtvTaksitSayisi.
		installmentCountPicker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				clearFocusOnlyComponents(findViewById(R.id.contentLayout));
				List<ComboOutputData> comboOutputData = (List<ComboOutputData>) installmentCountPicker.getDataSource();
                ComboPickerDialog picker = new ComboPickerDialog(TransactionMTVOfflineActivity.this, comboOutputData);
				// find the selected item in the list and preselect its position
				for (int i = 0; i < comboOutputData.size(); i++) {
					ComboOutputData item = comboOutputData.get(i);
					if (item != null && item.selectedItem) {
						picker.selectedIndex = i;
						break;
					}
				}

                picker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public void onItemSelected(final int index, final Object selectedItem) {
                        if (selectedItem instanceof ComboOutputData) {
                            final ComboOutputData comboItem = (ComboOutputData) selectedItem;
                            ComboOutputData selectedComboOutputData = null;
                            Object o = installmentCountPicker.getDataObject();
                            if (o != null && o instanceof ComboOutputData) {
                                selectedComboOutputData = (ComboOutputData) o;
                            }
                            if (selectedComboOutputData != null) {
                            	// As in the other pickers, only the previous displayValue is
                            	// trimmed, so "3 " followed by "3" is treated as no change.
                            	if(!selectedComboOutputData.displayValue.trim().equals(comboItem.displayValue)){
	                                selectedComboOutputData.selectedItem = false;
	                                comboItem.selectedItem = true;
		                            installmentCountPicker.setValueText(comboItem.displayName);
		                            installmentCountPicker.setDataObject(comboItem);
	                            }
                            	
                            } else {
                                comboItem.selectedItem = true;
	                            installmentCountPicker.setValueText(comboItem.displayName);
	                            installmentCountPicker.setDataObject(comboItem);
                            }
                        }
                    }
                });
                picker.show();
			}
		});

        // Confirms before sending a PDF by mail. On confirm it launches
        // CardAccountSummaryEmailBinding with a null input; success shows the service's message,
        // and an email error offers non-corporate users a jump to the new email address page.
        pdfSendPageOpener.setOnPageOpenerClicked(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                final GTDialog dialog = GTDialog.newInstanceWithButtons(
                        getResources().getString(2131105686),
                        getResources().getString(2131104941, selectedDisplayName),
                        GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                        GTDialog.GTDialogType.DEFAULT,
                        getResources().getString(2131105721),
                        getResources().getString(2131103004));
                // The warning image flag can only be added when the dialog was created with an
                // arguments bundle.
                if (dialog.getArguments() != null) {
                    final Bundle arguments = dialog.getArguments();
                    arguments.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                }
                dialog.buttonListener = new GTDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(int index) {
                        // Index -1 is handled as the confirm button and -2 as cancel; any other
                        // index leaves the dialog open.
                        if (-1 == index) {
                            dialog.dismiss();
                            CardAccountSummaryEmailBinding cardAccountSummaryEmailBinding;
                            cardAccountSummaryEmailBinding = new CardAccountSummaryEmailBinding();
                            new ServiceLauncher(new WeakReference<>(TransactionMTVOfflineActivity.this)).launch(null, cardAccountSummaryEmailBinding, new ServiceLauncher.SuccessCallback() {
                                @Override
                                public void onSuccess(BaseOutputBean output) {
                                    CardAccountSummaryEmailMobileOutput cardAccountSummaryEmailSuccessOutput = (CardAccountSummaryEmailMobileOutput)output;
                                    final GTDialog dialog = GTDialog.newInstanceWithButtons(
                                            getResources().getString(2131105538),
                                            cardAccountSummaryEmailSuccessOutput.message,
                                            GTDialog.GTDialogContentType.TYPE_OK,
                                            GTDialog.GTDialogType.DEFAULT,
                                            getResources().getString(2131103118),
                                            "");
                                    dialog.buttonListener = new GTDialog.ButtonListener() {
                                        public void onButtonClick(int index){
                                            if (index == -1) {
                                                dialog.dismiss();
                                            }
                                        }
                                    };
                                    // Showing a dialog can throw, for example after the activity
                                    // state is saved; the exception is swallowed and the dialog is
                                    // simply not shown.
                                    try {
                                        dialog.show(getSupportFragmentManager(), "MTV_OFFLINE_TRANS_COMPLETED_DIALOG");
                                    } catch (final Throwable t) {
                                        // dialog could not be shown; ignored
                                    }
                                }
                            }, new ServiceLauncher.ErrorCallback() {
                                @Override
                                public void onError(ErrorOutput output) {
                                    // Errors that isEmailError does not recognise get no dialog
                                    // from this callback.
                                    if (!CardAccountSummaryEmailBinding.isEmailError(output)) {
                                        return;
                                    }
                                    // Corporate users get no dialog from this callback; only
                                    // individual users are offered the email entry page.
                                    if (!SessionManager.getInstance().currentUserInfo.corporate) {
                                        final GTDialog dialog = GTDialog.newInstanceWithButtons(
                                                getResources().getString(2131105686),
                                                getResources().getString(2131101620),
                                                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                                                GTDialog.GTDialogType.DEFAULT,
                                                getResources().getString(2131103118),
                                                getResources().getString(2131100536));
                                        if (dialog.getArguments() != null) {
                                            final Bundle arguments = dialog.getArguments();
                                            arguments.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                                        }
                                        dialog.buttonListener = new GTDialog.ButtonListener() {
                                            public void onButtonClick(final int buttonIndex) {
                                                // Confirming navigates to the new email address page
                                                // with a return URL back to the MTV entry page; this
                                                // path does not dismiss the dialog, only cancel
                                                // does.
                                                if (buttonIndex == -1) {
                                                    final MailEntryPageInitializationParameters parameters;
                                                    parameters = new MailEntryPageInitializationParameters();
                                                    parameters.activityNavigationUrltoReturn = "cs//pymnt/mtv/entry";
                                                    new AccountDetailNavigator(new WeakReference<>(TransactionMTVOfflineActivity.this)).launchServiceOrNavigate("cs//appl/emailAddress/new/entry", parameters, false);
                                                } else {
                                                    dialog.dismiss();
                                                }
                                            }
                                        };
                                        try {
                                            dialog.show(getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
                                        } catch (final Throwable t) {
                                            // dialog could not be shown; ignored
                                        }
                                    }
                                }
                            }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        } else if (-2 == index) {
                            dialog.dismiss();
                        }
                    }
                };
                try {
                    dialog.show(getSupportFragmentManager(), "SEND_PDF_MAIL_DIALOG");
                } catch (final Throwable t) {
                    // dialog could not be shown; ignored
                }
            }
        });

        return contentView;
	}

    /**
     * Switches between the two payer layouts. Self payment shows the customer's details read-only
     * along with the address selector. Paying for someone else shows editable payee fields and the
     * identity/tax choice, and hides the self payment views.
     */
    private void updatePaymentTypeView() {
        if (isSelfPayment) {
            addressSelector.setVisibility(View.VISIBLE);
            selfPaymentLayout.setVisibility(View.VISIBLE);
            // The layout is emptied first so that repeated calls, one per radio change, do not
            // stack duplicate rows.
            selfPaymentLayout.removeAllViews();
            // A non-empty title replaces name and surname. The masked identity number and masked
            // tax number are each added on their own whenever present, so both can show.
            if(!TextUtils.isEmpty(entryOutput.title)){
                // dont put name surname info in this case
                selfPaymentLayout.addView(createLabeledValueView(getResources().getString(2131102887), entryOutput.title));
            } else {
                if(!TextUtils.isEmpty(entryOutput.name)){
                    selfPaymentLayout.addView(createLabeledValueView(getResources().getString(2131102883), entryOutput.name));
                }

                if(!TextUtils.isEmpty(entryOutput.surname)){
                    selfPaymentLayout.addView(createLabeledValueView(getResources().getString(2131102884), entryOutput.surname));
                }
            }

            if(!TextUtils.isEmpty(entryOutput.maskedTcIdNo1)){
                selfPaymentLayout.addView(createLabeledValueView(getResources().getString(2131102886), entryOutput.maskedTcIdNo1));
            }

            if(!TextUtils.isEmpty(entryOutput.maskedTaxNumber)){
                selfPaymentLayout.addView(createLabeledValueView(getResources().getString(2131102885), entryOutput.maskedTaxNumber));
            }

            // hide unnecessary fields
            tcknTaxRadio.setVisibility(View.GONE);
            taxOrIdNumberInput.setVisibility(View.GONE);
            otherPeopleLayout.setVisibility(View.GONE);

            // True when entryOutput is null or the customer has no saved addresses; in that case
            // the selector becomes a button that explains the problem instead of a list.
            boolean showAddInfoDialog = (entryOutput == null) || !(entryOutput.customerAddressList != null && entryOutput.customerAddressList.size() > 0);
            if (showAddInfoDialog) {
                // if there is no address, display a dialog; individual customers can go on to the add address screen.
                addressSelector.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                        if (SessionManager.getInstance().currentUserInfo.corporate) {
                            final GTDialog dialog = GTDialog.newInstance(
                                    getResources().getString(2131105686),
                                    getResources().getString(2131100977),
                                    GTDialog.GTDialogContentType.TYPE_OK,
                                    GTDialog.GTDialogType.DEFAULT);
                            if (dialog.getArguments() != null) {
                                final Bundle arguments = dialog.getArguments();
                                arguments.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                            }
                            dialog.buttonListener = new GTDialog.ButtonListener() {
                                @Override
                                public void onButtonClick(int index) {
                                    dialog.dismiss();
                                }
                            };
                            try {
                                dialog.show(getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
                            } catch (final Throwable t) {
                                // dialog could not be shown; ignored
                            }
                            // Ends the click here so corporate users never reach the dialog that
                            // leads to the address page.
                            return;
                        }

                        final GTDialog dialog = GTDialog.newInstanceWithButtons(
                                getResources().getString(2131105686),
                                getResources().getString(2131101605),
                                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                                GTDialog.GTDialogType.DEFAULT,
                                getResources().getString(2131103118),
                                getResources().getString(2131100536));
                        if (dialog.getArguments() != null) {
                            Bundle arguments = dialog.getArguments();
                            arguments.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                        }
                        dialog.buttonListener = new GTDialog.ButtonListener() {
                            @Override
                            public void onButtonClick(int index) {
                                if (index == -1) {
                                    // navigate customer to add address page.
                                    // here 1 basamakli servis bagla cagiracaz ve geldiginde navigate yapacaz
                                    NewEmailAddressEntryInput input = new NewEmailAddressEntryInput();
                                    // Runs a service with a NewEmailAddressEntryInput and
                                    // AddressListExtras first; only when it succeeds is the
                                    // address entry page opened, with a return URL back to the MTV
                                    // entry page.
                                    new AccountDetailNavigator(new WeakReference<>(TransactionMTVOfflineActivity.this)).launch(input, new AddressListExtras(), new ServiceLauncher.SuccessCallback() {
                                        @Override
                                        public void onSuccess(BaseOutputBean output) {
                                            // open the new address entry page, returning to the MTV entry afterwards.
                                            AddressEntryPageInitializationParameters parameters = new AddressEntryPageInitializationParameters();
                                            parameters.activityNavigationUrltoReturn = "cs//pymnt/mtv/entry";
                                            new AccountDetailNavigator(new WeakReference<>(TransactionMTVOfflineActivity.this)).launchServiceOrNavigate("cs//appl/address/new/entry", parameters, true);
                                        }
                                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        };
                        try {
                            dialog.show(getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
                        } catch (final Throwable t) {
                            // dialog could not be shown; ignored
                        }
                    }
                });
            } else {
                // enable addressSelector and populate it with customer addresses.
                addressSelector.setDataSource(entryOutput.customerAddressList);
                // Hands the customer addresses to the shared selector helper; the request code 13
                // branch of onActivityResult writes a chosen address back into this selector from
                // SessionStore.
                BaseRecyclerViewAdapter.ListContainerModel containerModel = new BaseRecyclerViewAdapter.ListContainerModel(false,
                        "",
                        entryOutput.customerAddressList,
                        "");
                ActivityHelper.populateSelector(this, addressSelector, RowTypeConstants.mtvTax, CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionCustomerAddressType.getValue(),
                        containerModel, "cs//payments/mtvOffline/addressSelection");
            }
        } else {
            otherPeopleLayout.setVisibility(View.VISIBLE);
            // Read from isCorporatePayee, so the identity/tax radio stays hidden for a corporate
            // payee when the user switches back to this mode.
            tcknTaxRadio.setVisibility(isCorporatePayee ? View.GONE : View.VISIBLE);
            taxOrIdNumberInput.setVisibility(View.VISIBLE);
            // The corporate radio is shown only for corporate users and is never hidden here;
            // fillOtherPeopleInput sends mtvPayingCustomer only while it is visible.
            if(SessionManager.getInstance().currentUserInfo.corporate){
                corporateRadio.setVisibility(View.VISIBLE);
            }
            updateOtherPeopleFields();
            addressSelector.setVisibility(View.GONE);
            selfPaymentLayout.setVisibility(View.GONE);
        }
    }


	/**
	 * Fills the form in a fixed order: payment choices, date limits, accounts, picker data
	 * sources, the preselected picker items, and last the payer section, since
	 * updatePaymentTypeView needs entryOutput and the radio state set.
	 */
	private void populateForm() {

        // payment options
        {
            List<ComboOutputData> cList = entryOutput.paymentChoiceList;
            // buildComboItems throws if the server sends fewer than two payment choices, so a
            // short list stops the form from being built.
            paymentTypeRadio.setDataObject(buildComboItems(cList));
        }

        // The session calendar is passed only when a session and user exist; the locale falls back
        // to "tr" when no language preference is stored.
        boolean hasCustomerSession = SessionManager.instance != null && SessionManager.instance.currentUserInfo != null;
        String language = PreferenceStore2.getString3(this, "languagePref");
		datePicker.initDialog(this, hasCustomerSession ? SessionManager.getInstance().getCalendar() : null,
                new Locale(TextUtils.isEmpty(language) ? "tr" : language));
        // refresh an already created picker dialog
        if (datePicker.dialog != null) {
            // Clears the minimum on a dialog that already exists and redraws its days, so that the
            // server's minProcessDate set next is the only lower limit.
            DatePickerDialog pickerDialog = datePicker.dialog;
            pickerDialog.minDate = null;
            if (pickerDialog.dayPickerView != null) {
                pickerDialog.dayPickerView.refresh();
            }
        }
        datePicker.setMinDate(entryOutput.minProcessDate);
        datePicker.setCheckWorkingDay(false);
        // The maximum date is processDate plus one day in dd/MM/yyyy; Calendar.add rolls the last
        // day of a month over to the first of the next. If parsing fails, processDate is used
        // unchanged as the maximum. Locale.ENGLISH keeps the digits ASCII.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(format.parse(entryOutput.processDate));
            cal.add(Calendar.DAY_OF_MONTH, 1);
            String maxDate = format.format(cal.getTime());
            datePicker.setMaxDate(maxDate);
        } catch (ParseException e) {
            datePicker.setMaxDate(entryOutput.processDate);
        }
        // A saved traffic start date is shown again; otherwise the field is set explicitly to
        // empty.
        if (!TextUtils.isEmpty(entryOutput.trafficStartDate)) {
            datePicker.setText(entryOutput.trafficStartDate);
        } else {
            datePicker.setText("");
        }
		AccountCardMobileContainerOutput accountCardContainer = entryOutput.accountCardContainer;

	    withdrawAccountSelector.setAccountCardContainer(accountCardContainer, RowTypeConstants.mtvTax);

	    // The data sources must be set before applySelectedItems, which reads them back through
	    // getDataSource.
	    installmentPeriodPicker.setDataSource(entryOutput.installmentsList);
		vehicleTypePicker.setDataSource(entryOutput.vehicleTypesList);
		vehicleModelPicker.setDataSource(entryOutput.vehicleModelYears);

		// Shows the items the server marked as selected. The vehicle type pass can also build the
		// vehicle value input, so a preselected type arrives with its field already in place.
		applySelectedItems(installmentPeriodPicker, MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionInstallmentList);
		applySelectedItems(vehicleTypePicker, MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleType);
		applySelectedItems(vehicleModelPicker, MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleModel);

	    // update UI, if there may be missing part
        updatePaymentTypeView();
	}

	/**
	 * Wraps one label and value pair in a read-only list view and hides the list's own header, so
	 * each row shows only the pair.
	 */
	private PrefilledLabelListView createLabeledValueView(String label, String value) {
        PrefilledLabelListView prefilledLabelListView = new PrefilledLabelListView(this);
        ArrayList<ComboItem> itemList = new ArrayList<>();
        ComboItem item = new ComboItem();
        item.displayName = label;
        item.displayValue = value;
        itemList.add(item);
        prefilledLabelListView.addItems(itemList);
        prefilledLabelListView.labelTextView.setVisibility(View.GONE);
        return prefilledLabelListView;
    }

	/**
	 * Rebuilds the payee section from scratch. An individual payee gets name, surname and address
	 * fields plus the identity/tax choice, starting in identity-number mode. A corporate payee
	 * gets title and address fields with the number field locked to tax-number mode.
	 */
	private void updateOtherPeopleFields() {
		otherPeopleLayout.removeAllViews();
		if (!isCorporatePayee) { // bireysel
            otherPeopleLayout.addView(createPayeeField(MTVConstants.MtvTextFieldTagEnum.PayeeNameField), 0);
			otherPeopleLayout.addView(createPayeeField(MTVConstants.MtvTextFieldTagEnum.PayeeSurnameField), 1);
			otherPeopleLayout.addView(createPayeeField(MTVConstants.MtvTextFieldTagEnum.PayeeAddressField), 2);
			// Marks the rebuilt layout as holding validatable inputs; the corporate branch adds
			// its fields without setting this tag here.
			otherPeopleLayout.setTag(R.id.has_validatable_components, true);
			{
				List<ComboOutputData> comboOutputData = entryOutput.tcIdentityTaxNumList;
				// Resets the identity/tax radio to its first item on every rebuild;
				// tcIdentityTaxNumList needs at least two entries, and item 0 and item 1 give the
				// labels for the two modes.
				tcknTaxRadio.setDataObject(buildComboItems(comboOutputData));
			}

			// The listener is registered again on every rebuild; radio0 selects identity-number
			// mode and radio1 tax-number mode.
			tcknTaxRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
					boolean result = false;
					final View view = radioGroup.findViewById(checkedId);
					if (((String) view.getTag()).equalsIgnoreCase("radio0")) {
						result = false;
					} else if (((String) view.getTag()).equalsIgnoreCase("radio1")) {
						result = true;
					}

					ViewWithErrorView taxView;
					Validator vc;
					MinLengthValidator mval;
					// Identity-number mode installs a required check, an 11-character minimum and
					// an identity number check, and caps input at 11 characters. Tax-number mode
					// does the same with 10 characters and a tax number check.
					if (!result) { // tckn
						isTcknPayee = true;
						taxView = taxOrIdNumberInput;
						taxOrIdNumberInput.setLabelText(entryOutput.tcIdentityTaxNumList.get(0).displayName.trim());
						taxOrIdNumberInput.clearValidators();

						vc = new Validator(getResources().getString(2131104316));
						if (taxView.validators == null) {
							taxView.validators = new ArrayList<>();
						}
						taxView.validators.add(vc);

						taxView = taxOrIdNumberInput;
						mval = new MinLengthValidator(11, getResources().getString(2131101441));
						if (taxView.validators == null) {
							taxView.validators = new ArrayList<>();
						}
						taxView.validators.add(mval);

						taxOrIdNumberInput.setMaxLength(11);

						taxView = taxOrIdNumberInput;
						TcIdentityValidator valtr = new TcIdentityValidator(getResources().getString(2131101441));
						if (taxView.validators == null) {
							taxView.validators = new ArrayList<>();
						}
						taxView.validators.add(valtr);

					} else { // tax number
						isTcknPayee = false;

						taxView = taxOrIdNumberInput;
						taxOrIdNumberInput.setLabelText(entryOutput.tcIdentityTaxNumList.get(1).displayName.trim());
						taxOrIdNumberInput.clearValidators();

						vc = new Validator(getResources().getString(2131104316));
						if (taxView.validators == null) {
							taxView.validators = new ArrayList<>();
						}
						taxView.validators.add(vc);

						taxView = taxOrIdNumberInput;
						mval = new MinLengthValidator(10, getResources().getString(2131102901));
						if (taxView.validators == null) {
							taxView.validators = new ArrayList<>();
						}
						taxView.validators.add(mval);

						taxOrIdNumberInput.setMaxLength(10);

						taxView = taxOrIdNumberInput;
						TaxNumberValidator vTax = new TaxNumberValidator(getResources().getString(2131102901));
						if (taxView.validators == null) {
							taxView.validators = new ArrayList<>();
						}
						taxView.validators.add(vTax);
					}
					// Clears the typed number after every switch so that a value typed in one mode
					// is never validated or sent under the other.
					taxOrIdNumberInput.clearText();
					clearFocusOnlyComponents(findViewById(R.id.contentLayout));
				}
			});
			// initialize as TC identity number payee
			{
				// Sets up identity-number mode directly, without waiting for a radio event, so the
				// validators match the first radio item that was just preselected.
				isTcknPayee = true;
                ViewWithErrorView taxView = taxOrIdNumberInput;
                taxOrIdNumberInput.clearValidators();
				// Hides any error left from earlier input, since the text is cleared and the
				// validators are replaced.
				taxOrIdNumberInput.hideError();
				taxOrIdNumberInput.clearText();


				taxOrIdNumberInput.setLabelText(entryOutput.tcIdentityTaxNumList.get(0).displayName.trim());

				Validator vc = new Validator(getResources().getString(2131104316));
				if (taxView.validators == null) {
					taxView.validators = new ArrayList<>();
				}
				taxView.validators.add(vc);

                MinLengthValidator mval = new MinLengthValidator(11, getResources().getString(2131101441));
				if (taxView.validators == null) {
					taxView.validators = new ArrayList<>();
				}
				taxView.validators.add(mval);

                taxOrIdNumberInput.setMaxLength(11);

                TcIdentityValidator valtr = new TcIdentityValidator(getResources().getString(2131101441));
				if (taxView.validators == null) {
					taxView.validators = new ArrayList<>();
				}
				taxView.validators.add(valtr);
			}

		} else { // tuzel
			// The title field goes at index 0 and the address field at index 1, once the number
			// field has been set up for tax numbers.
			otherPeopleLayout.addView(createPayeeField(MTVConstants.MtvTextFieldTagEnum.PayeeTitleField), 0);
            ViewWithErrorView taxView = taxOrIdNumberInput;
            isTcknPayee = false;
			taxOrIdNumberInput.clearValidators();
            taxOrIdNumberInput.hideError();
			taxOrIdNumberInput.clearText();


			taxOrIdNumberInput.setLabelText(entryOutput.tcIdentityTaxNumList.get(1).displayName.trim());

			Validator vc = new Validator(getResources().getString(2131104316));
			if (taxView.validators == null) {
				taxView.validators = new ArrayList<>();
			}
			taxView.validators.add(vc);

			taxView = taxOrIdNumberInput;
			// The corporate tax-number mode uses the same 10-character limits as the individual
			// tax mode, but a different error message resource.
			MinLengthValidator mval = new MinLengthValidator(10, getResources().getString(2131101439));
			if (taxView.validators == null) {
				taxView.validators = new ArrayList<>();
			}
			taxView.validators.add(mval);
			taxOrIdNumberInput.setMaxLength(10);

			taxView = taxOrIdNumberInput;
			TaxNumberValidator vTax = new TaxNumberValidator(getResources().getString(2131101439));
			if (taxView.validators == null) {
				taxView.validators = new ArrayList<>();
			}
			taxView.validators.add(vTax);
			otherPeopleLayout.addView(createPayeeField(MTVConstants.MtvTextFieldTagEnum.PayeeAddressField), 1);

		}
	}

	/**
	 * Turns the first two server entries into radio items and preselects the first. A null list or
	 * one with fewer than two entries throws a RuntimeException, and entries beyond the second are
	 * ignored: a list of three gives two items.
	 */
	private static ArrayList<ComboItem> buildComboItems(List<ComboOutputData> comboOutputDataDataList) {
		int lenComboOutputDataList = 2;
		if (comboOutputDataDataList == null || comboOutputDataDataList.size() < lenComboOutputDataList) {
			throw new RuntimeException("length for comboOutputDataDataList is not valid!");
		}
		ArrayList<ComboItem> result = new ArrayList<>();
		for (int i = 0; i < lenComboOutputDataList; i++) {
			ComboItem item = new ComboItem();
			item.setDisplayName(comboOutputDataDataList.get(i).displayName);
			item.setDisplayValue(comboOutputDataDataList.get(i).displayValue);
			result.add(item);
		}
		result.get(0).setSelectedItem(true);
		return result;
	}

	/**
	 * Creates one payee input and stores it in the matching field. Each input gets a required
	 * check and a text pattern check, then configureTextField adds a length range: name 3–30,
	 * surname 2–30, address 3–50, title 5–50. The starting text comes from the values entryOutput
	 * carries for each field.
	 */
	private SimpleInputView createPayeeField(MTVConstants.MtvTextFieldTagEnum mtvt) {
		SimpleInputView result = null;
		final Validator vc;
		final TurkishTextPatternValidator txtPat;
		int minVal = 0;
		int maxVal = 0;
		String label = null;
		String value = null;
		switch (mtvt) {
			case PayeeNameField: {
				result = new SimpleInputView(this);
				payeeNameInput = result;
				vc = new Validator(getResources().getString(2131104316));
				if (payeeNameInput.validators == null) {
					payeeNameInput.validators = new ArrayList<>();
				}
				payeeNameInput.validators.add(vc);

				txtPat = new TurkishTextPatternValidator(TurkishTextPatternValidator.patternLetters, getResources().getString(2131102967));
				if (payeeNameInput.validators == null) {
					payeeNameInput.validators = new ArrayList<>();
				}
				payeeNameInput.validators.add(txtPat);

				minVal = 3;
				maxVal = 30;
				label = this.getResources().getString(2131102883);
				value = entryOutput.textFieldName;
			}
			break;
			case PayeeSurnameField: {
				result = new SimpleInputView(this);
				payeeSurnameInput = result;
				vc = new Validator(getResources().getString(2131104316));
				if (payeeSurnameInput.validators == null) {
					payeeSurnameInput.validators = new ArrayList<>();
				}
				payeeSurnameInput.validators.add(vc);

				txtPat = new TurkishTextPatternValidator(TurkishTextPatternValidator.patternLetters, getResources().getString(2131102967));
				if (payeeSurnameInput.validators == null) {
					payeeSurnameInput.validators = new ArrayList<>();
				}
				payeeSurnameInput.validators.add(txtPat);

				minVal = 2;
				maxVal = 30;
				label = this.getResources().getString(2131102884);
				value = entryOutput.textFieldSurname;
			}
			break;
			case PayeeAddressField: {
				result = new SimpleInputView(this);
				payeeAddressInput = result;
				vc = new Validator(getResources().getString(2131104316));
				if (payeeAddressInput.validators == null) {
					payeeAddressInput.validators = new ArrayList<>();
				}
				payeeAddressInput.validators.add(vc);

				// The address check uses the constructor that takes only a message, unlike the
				// name, surname and title checks, which pass an explicit pattern.
				txtPat = new TurkishTextPatternValidator(getResources().getString(2131102832));
				if (payeeAddressInput.validators == null) {
					payeeAddressInput.validators = new ArrayList<>();
				}
				payeeAddressInput.validators.add(txtPat);

				minVal = 3;
				maxVal = 50;
				label = this.getResources().getString(2131102882);
				value = entryOutput.textFieldAddress;
			}
			break;
			case PayeeTitleField: {
				result = new SimpleInputView(this);
				payeeTitleInput = result;
				vc = new Validator(getResources().getString(2131104316));
				if (payeeTitleInput.validators == null) {
					payeeTitleInput.validators = new ArrayList<>();
				}
				payeeTitleInput.validators.add(vc);

				txtPat = new TurkishTextPatternValidator(TurkishTextPatternValidator.patternAlphanumericDot, getResources().getString(2131105449));
				if (payeeTitleInput.validators == null) {
					payeeTitleInput.validators = new ArrayList<>();
				}
				payeeTitleInput.validators.add(txtPat);

				minVal = 5;
				maxVal = 50;
				label = this.getResources().getString(2131102887);
				value = entryOutput.unvan;
			}
			break;
		}

        // An enum value without a case leaves result null, so nothing is configured and null is
        // returned.
        if (result != null) {
            configureTextField(result, label, mtvt, minVal, maxVal, value);
        }
		return result;
	}

	private SimpleInputView configureTextField(final SimpleInputView inputView, final String label, final MTVConstants.MtvTextFieldTagEnum mtvt, final int minLen, final int maxLen, final String value) {
		// The default error message includes both bounds; the title field uses a message with only
		// the minimum. For example, the name field formats 3 and 30 into the message.
		final String message = getResources().getString(2131102779, String.valueOf(minLen), String.valueOf(maxLen));
		String errorMessage = message;
		if (mtvt == MTVConstants.MtvTextFieldTagEnum.PayeeTitleField) {
			errorMessage = getResources().getString(2131102774, String.valueOf(minLen));
		}
        // The length range check is appended after the validators createPayeeField has already
        // added.
        final LengthRangeValidator2 lvtr = new LengthRangeValidator2(minLen, maxLen, errorMessage);

        inputView.setLabelText(label);
        // The view's tag holds the field's enum value, in the same way configureVehicleInput tags
        // vehicle inputs.
        inputView.setTag(mtvt.getValue());
        inputView.setMaxLength(maxLen);
        // A null or empty prefill becomes an empty string.
        inputView.setText(TextUtils.isEmpty(value) ? "" : value);
        if (inputView.validators == null) {
            inputView.validators = new ArrayList<>();
        }
        inputView.validators.add(lvtr);
        return inputView;
    }

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only successful results are handled, and only for request code 13, the address
		// selection; other codes are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// Reads the chosen address from SessionStore. SELECTED_INDEX must be present, since
				// unboxing a null Integer throws. The value text joins address type and address
				// with one space.
				case 13: {
					CustomerAddressMobileOutput selectedItem = (CustomerAddressMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
					int selectedItemPosition = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
					Object dataSource = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);

					// The selector is updated only when both the item and its container were
					// stored; the index is read earlier, so a missing SELECTED_INDEX throws even
					// when nothing else is present.
					if (selectedItem != null && dataSource != null) {
						addressSelector.setDataSource(dataSource);
						addressSelector.setDataObject(selectedItem);
						addressSelector.setSelectedIndex(selectedItemPosition);
						addressSelector.setValueText(String.format("%s %s", selectedItem.addressTypeText, selectedItem.address));
					}
				}
				break;
			}
		}
	}

	/**
	 * Copies each flagged item of the picker's source into its selection, value text and index. If
	 * several items are flagged, the last one wins; for the vehicle type picker, the vehicle input
	 * is rebuilt for each flagged item.
	 */
	private void applySelectedItems(final SelectorView picker, final MTVConstants.MTVPickerTypeSelectionEnum pickerSel) {
        final List<ComboOutputData> dList = (List<ComboOutputData>) picker.getDataSource();
		int i = 0;
		for (ComboOutputData ci : dList) {
			if (ci.selectedItem) {
				picker.setDataObject(ci);
				picker.setSelectedIndex(i);
				picker.setValueText(ci.displayName);
				
				if(pickerSel == MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleType){
					// create input text according to vehicle type
					final int vehicleType = Integer.valueOf(ci.longDisplayText);
					final MTVConstants.MTVVehicleTypeSelectionEnum vTypes = MTVConstants.MTVVehicleTypeSelectionEnum.getByValue(vehicleType);
					createVehicleInput(vTypes);
				}
			}
			// The index counts every item, flagged or not, so setSelectedIndex receives the item's
			// position in the list.
			++i;
		}
	}

	/**
	 * Drops the chosen withdraw account and hides the installment widgets; isInstallmentSelected
	 * and the count picker's data are not reset here.
	 */
	private void clearInstallmentSelection() {
		withdrawAccountSelector.clear();
		installmentRadio.setVisibility(View.GONE);
		installmentCountPicker.setVisibility(View.GONE);
	}

	/**
	 * Replaces the vehicle value input in extensionLayout with a new numeric field for the given
	 * type. Each field starts with a required check and then gets a per-type maximum length and
	 * range: 4 digits for cylinder volume, 2 for seats and 5 for weight.
	 */
	private SimpleInputView createVehicleInput(final MTVConstants.MTVVehicleTypeSelectionEnum vTypes) {
		final SimpleInputView inputView;
        final NumericBoundValidator nval;
		final String label;

		extensionLayout.removeAllViews();
		vehicleValueInput = new SimpleInputView(this);
		inputView = vehicleValueInput;
		Validator vc = new Validator(getResources().getString(2131104316));
		if (inputView.validators == null) {
			inputView.validators = new ArrayList<>();
		}
		inputView.validators.add(vc);
		switch (vTypes) {
			case VehicleAutomobileTypeValue:
				label = this.getResources().getString(2131102881);
				// Automobiles and panel vans take their accepted cylinder range from
				// entryOutput.silindirLimits, and the same bounds are formatted into the error
				// message.
				configureVehicleInput(inputView, label, vTypes, 4, entryOutput.silindirHacmi);

				final String errorMessage = getResources().getString(2131102502,
						String.valueOf(entryOutput.silindirLimits.baseLimit), String.valueOf(entryOutput.silindirLimits.topLimit));
				final ValueRangeValidator lvtr1 = new ValueRangeValidator(entryOutput.silindirLimits.baseLimit, entryOutput.silindirLimits.topLimit, errorMessage, errorMessage);
				if (inputView.validators == null) {
					inputView.validators = new ArrayList<>();
				}
				inputView.validators.add(lvtr1);
				extensionLayout.addView(inputView, 0);
				break;
			case VehicleBusTypeValue:
				label = this.getResources().getString(2131102891);
				configureVehicleInput(inputView, label, vTypes, 2, entryOutput.seatAmount);

				final String errorMessage2 = getResources().getString(2131102503,
						entryOutput.seatLimits.baseLimit);
				// Seat counts must be above the server's base limit and at most 99; a base limit
				// of 10 accepts 11 to 99, which fits the 2-digit maximum length.
				final ValueRangeValidator lvtr2 = new ValueRangeValidator(entryOutput.seatLimits.baseLimit.add(new BigDecimal(1)),
						new BigDecimal(99), errorMessage2, errorMessage2);
				if (inputView.validators == null) {
					inputView.validators = new ArrayList<>();
				}
				inputView.validators.add(lvtr2);
				extensionLayout.addView(inputView, 0);
				break;
			case VehicleTruckTypeValue:
				label = this.getResources().getString(2131102893);
				configureVehicleInput(inputView, label, vTypes, 5, entryOutput.maxTotalWeightKg);

				// The truck weight field gets a NumericBoundValidator and no explicit range.
				nval = new NumericBoundValidator(getResources().getString(2131104316));
				if (inputView.validators == null) {
					inputView.validators = new ArrayList<>();
				}
				inputView.validators.add(nval);
				extensionLayout.addView(inputView, 0);
				break;
			case VehicleMotorCycleTypeValue:
				label = this.getResources().getString(2131102881);
				configureVehicleInput(inputView, label, vTypes, 4, entryOutput.silindirHacmi);

				final String errorMessage4 = getResources().getString(2131102502,
						"100", "6000");
				// Motorcycles use the same cylinder field as automobiles, but the range validator
				// is built from the messages alone.
				final ValueRangeValidator lvtr4 = new ValueRangeValidator(errorMessage4, errorMessage4);
				if (inputView.validators == null) {
					inputView.validators = new ArrayList<>();
				}
				inputView.validators.add(lvtr4);
				extensionLayout.addView(inputView, 0);
				break;
			case VehicleMinibusTypeValue:
				// No field is added for minibuses, but the tag is set so buildConfirmInput can
				// still read the type; that method sends no vehicle value for this type.
				inputView.setTag(vTypes.getValue());
				break;
			case VehiclePanelVanTypeValue:
				label = this.getResources().getString(2131102881);
				configureVehicleInput(inputView, label, vTypes, 4, entryOutput.silindirHacmi);

				final String errorMessage6 = getResources().getString(2131102502,
						String.valueOf(entryOutput.silindirLimits.baseLimit), String.valueOf(entryOutput.silindirLimits.topLimit));
				final ValueRangeValidator lvtr6 = new ValueRangeValidator(entryOutput.silindirLimits.baseLimit, entryOutput.silindirLimits.topLimit, errorMessage6, errorMessage6);
				if (inputView.validators == null) {
					inputView.validators = new ArrayList<>();
				}
				inputView.validators.add(lvtr6);
				extensionLayout.addView(inputView, 0);

				break;

		}

		// Only when installments are available does editing the value clear the installment
		// choice, since the offered installments depend on these inputs.
		if(isInstallmentAvailable) {
			inputView.setOnTextChangedListener(new SimpleInputView.OnTextChangedListener() {
				@Override
				public void onTextChanged2() {
					// if user changes any input reset and clear the installment feature.
					clearInstallmentSelection();
				}
			});
		}

		return inputView;
	}

	/**
	 * Labels the field, tags it with the vehicle type value, caps its length, prefills it (an
	 * empty string when the value is null or empty) and switches it to a numeric keyboard;
	 * buildConfirmInput reads the tag back as an Integer.
	 */
	private static SimpleInputView configureVehicleInput(final SimpleInputView inputView, final String label,
	                                                     final MTVConstants.MTVVehicleTypeSelectionEnum vType,
	                                                     final int maxLen, final String value) {

		inputView.setLabelText(label);
		inputView.setTag(vType.getValue());
		inputView.setMaxLength(maxLen);
		inputView.setText(TextUtils.isEmpty(value) ? "" : value);
		inputView.setInputType(InputType.TYPE_CLASS_NUMBER);

		return inputView;
	}

	@Override
	protected final void onLayoutReady(Bundle savedInstaceState) {
		super.onLayoutReady(savedInstaceState);
		if (entryOutput != null) {
			if (entryOutput.accountCardContainer != null && entryOutput.accountCardContainer.accountContainer != null) {
				entryOutput.accountCardContainer.accountContainer.sectionTransAccount = new ArrayList<>();
				entryOutput.accountCardContainer.accountContainer.sectionTitle = getResources().getString(2131102905);
				for (int a = 0; a < entryOutput.accountCardContainer.accountContainer.transAccounts.size(); a++) {
					TransAccountMobileOutput transAccountMobileOutput = entryOutput.accountCardContainer.accountContainer.transAccounts.get(a);
					SectionListItem listItem = new SectionListItem(transAccountMobileOutput, entryOutput.accountCardContainer.accountContainer.sectionTitle, "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
					entryOutput.accountCardContainer.accountContainer.sectionTransAccount.add(listItem);
				}
			}
			if (entryOutput.accountCardContainer != null && entryOutput.accountCardContainer.cardContainer != null) {
				entryOutput.accountCardContainer.cardContainer.sectionTransCards = new ArrayList<>();
				entryOutput.accountCardContainer.cardContainer.sectionTitle = getResources().getString(2131102909);
				for (int a = 0; a < entryOutput.accountCardContainer.cardContainer.transCards.size(); a++) {
					TransCardMobileOutput transCardMobileOutput = entryOutput.accountCardContainer.cardContainer.transCards.get(a);
					SectionListItem listItem = new SectionListItem(transCardMobileOutput, entryOutput.accountCardContainer.cardContainer.sectionTitle, "TRANS_CARD_MOBILE_OUTPUT_TYPE");
					entryOutput.accountCardContainer.cardContainer.sectionTransCards.add(listItem);
				}
			}
			// A null flag, or any value other than "E", disables installments.
			isInstallmentAvailable = entryOutput.installmentAvailableFlag != null && entryOutput.installmentAvailableFlag.equals("E");
			populateForm();
		}

	}

	@Override
	protected final void onSubmit() {
		super.onSubmit();

		// The installment path is taken when installments are available and the payment tool is
		// not an account, which covers a selected card or no selection at all.
		if (isInstallmentAvailable && !(withdrawAccountSelector.getDataObject() instanceof TransAccountMobileOutput)) {
			// first step of installment transaction
			final MTVOfflineConfirmInput input = buildConfirmInput();
			//fill MtvTaksitSecimi and MtvTaksitSayisi into input
			if (isInstallmentSelected) {
				// A yes answer needs a chosen count; if the count picker has no data object,
				// reading displayValue from it throws.
				input.mtvTaksitSecimi = "E";
				final ComboOutputData comboItem = (ComboOutputData) installmentCountPicker.getDataObject();
				//comboItem.displayValue e cast edilen nominal deger input'e set ediliyor
				input.mtvTaksitSayisi = comboItem.displayValue;
			} else {
				input.mtvTaksitSecimi = "H";
			}

			// The installment path uses MTVConfirmAltBinding and the transaction-confirm error
			// handling.
			new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new MTVConfirmAltBinding(), new ServiceLauncher.SuccessCallback() {
				@Override
				public void onSuccess(final BaseOutputBean outputData) {
					final MTVConfirmMobileOutput confirmOutput = (MTVConfirmMobileOutput) outputData;
					// The confirm result and the payment tool are handed to the next screen
					// through SessionStore under these keys, so the keys must match what that screen
					// reads.
					SessionStore.put("CONFIRM_OUTPUT", confirmOutput);
					SessionStore.put("PAYMENT_TOOL", withdrawAccountSelector.getDataObject());

			        new AccountDetailNavigator(new WeakReference<>(TransactionMTVOfflineActivity.this)).openTransactionConfirm(RowTypeConstants.mtvTax, confirmOutput);
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
		} else {
			// Without installments, or when an account is selected, the plain MTVConfirmBinding is
			// used with the same error handling.
			new AccountDetailNavigator(new WeakReference<>(this)).launch(buildConfirmInput(), new MTVConfirmBinding(), new ServiceLauncher.SuccessCallback() {
				@Override
				public void onSuccess(BaseOutputBean outputData) {
					MTVConfirmMobileOutput confirmOutput = (MTVConfirmMobileOutput) outputData;
					boolean isInstallmentSucceeded = false;
					if (!isInstallmentSucceeded) {
						// Same SessionStore keys as the installment path, so the confirm screen
						// reads both paths alike.
						SessionStore.put("CONFIRM_OUTPUT", confirmOutput);
						SessionStore.put("PAYMENT_TOOL", withdrawAccountSelector.getDataObject());

                        new AccountDetailNavigator(new WeakReference<>(TransactionMTVOfflineActivity.this)).openTransactionConfirm(RowTypeConstants.mtvTax, confirmOutput);
					} else {
						// open here potential installment part
						if(confirmOutput.installmentOutput != null &&
								confirmOutput.installmentOutput.installments != null &&
								confirmOutput.installmentOutput.installments.size() != 0){
							installmentRadio.setVisibility(View.VISIBLE);
							// reset installment radio button
							installmentRadio.selectIndex(1);
							installmentCountPicker.setVisibility(View.GONE);
							installmentCountPicker.reset();
							installmentCountPicker.setDataSource(confirmOutput.installmentOutput.installments);

						} else {
							isInstallmentAvailable = false;
						}
					}
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
		}
	}

	/**
	 * Builds the confirm request from the form state. The payment type comes from
	 * paymentChoiceList item 0 or 1, in the same order as the radio items. Payer details come from
	 * one of two fill methods, then the picker values, the vehicle value, the optional date, the
	 * card or account, and the installment flag.
	 */
	private MTVOfflineConfirmInput buildConfirmInput() {
		MTVOfflineConfirmInput input = new MTVOfflineConfirmInput();
		if (isSelfPayment) {
			input.mtvPaymentType = entryOutput.paymentChoiceList.get(0).displayValue;
			fillPayeeInput(input);
		} else {
			input.mtvPaymentType = entryOutput.paymentChoiceList.get(1).displayValue;
			fillOtherPeopleInput(input);

		}

		// Each picker must have a selected item; a null data object makes the displayValue read
		// throw.
		input.mtvInstallment = ((ComboOutputData) installmentPeriodPicker.getDataObject()).displayValue;
		input.vehicleType = ((ComboOutputData) vehicleTypePicker.getDataObject()).displayValue;
		input.modelYear = ((ComboOutputData) vehicleModelPicker.getDataObject()).displayValue;

		// vehicleValueInput exists only after a vehicle type was picked or preselected. Minibus
		// has no case, so no vehicle value is sent for it.
		switch (MTVConstants.MTVVehicleTypeSelectionEnum.getByValue((Integer) vehicleValueInput.getTag())) {
			case VehicleAutomobileTypeValue:
			case VehiclePanelVanTypeValue:
			case VehicleMotorCycleTypeValue:
				input.silindirHacmi = vehicleValueInput.getValue();
				break;
			case VehicleTruckTypeValue:
				input.maxTotalWeightKg = vehicleValueInput.getValue();
				break;
			case VehicleBusTypeValue:
				input.seatAmount = vehicleValueInput.getValue();
				break;
		}

		if (!TextUtils.isEmpty(datePicker.getValue())) {
			input.trafficStartDate = datePicker.getValue();
		}

        // Anything that is not a card, including no selection, is cast as an account, so a missing
        // selection throws when itemValue is read.
        if (withdrawAccountSelector.getDataObject() instanceof TransCardMobileOutput) {
			TransCardMobileOutput card = (TransCardMobileOutput) withdrawAccountSelector.getDataObject();
			input.card = card.itemValue;
		} else {
			TransAccountMobileOutput account = (TransAccountMobileOutput) withdrawAccountSelector.getDataObject();
			input.account = account.itemValue;
		}
		
		// The field is left unset when installments are not available.
		if(isInstallmentAvailable){
			input.hasInstallmentFlag = "E";
		}
		return input;
	}

	/**
	 * Copies the customer's own name, identity and tax numbers from entryOutput and takes the
	 * address from the selector; an address must be selected, or reading itemValue throws.
	 */
	private void fillPayeeInput(MTVOfflineConfirmInput input) {
		input.name = entryOutput.name;
		input.surname = entryOutput.surname;
		input.tcIdNo1 = entryOutput.tcIdNo1;
		input.taxNumber = entryOutput.taxNumber;
		CustomerAddressMobileOutput address = (CustomerAddressMobileOutput) addressSelector.getDataObject();
		input.address = address.itemValue;

        input.mtvInstallment = ((ComboOutputData) installmentPeriodPicker.getDataObject()).displayValue;
        input.vehicleType = ((ComboOutputData) vehicleTypePicker.getDataObject()).displayValue;
        input.modelYear = ((ComboOutputData) vehicleModelPicker.getDataObject()).displayValue;
	}

	private void fillOtherPeopleInput(MTVOfflineConfirmInput input) {
		// mtvPayingCustomer is sent only when the corporate radio is visible, which happens only
		// for corporate users; item 0 of personalCorporateList stands for an individual payee and
		// item 1 for a corporate one.
		if (corporateRadio != null && corporateRadio.getVisibility() != View.GONE) {
			if (!isCorporatePayee) {
                ComboOutputData comboItemOutputData = entryOutput.personalCorporateList.get(0);
				input.mtvPayingCustomer = comboItemOutputData.displayValue;
			} else {
                ComboOutputData comboItemOutputData = entryOutput.personalCorporateList.get(1);
				input.mtvPayingCustomer = comboItemOutputData.displayValue;
			}
		}

		if (!isCorporatePayee) {
			input.textFieldName = payeeNameInput.getValue();
			input.textFieldSurname = payeeSurnameInput.getValue();
		} else {
			input.unvan = payeeTitleInput.getValue();
		}

        // payeeAddressInput is set in both branches of updateOtherPeopleFields, so the address is
        // sent for either payee type.
        input.textFieldAddress = payeeAddressInput.getValue();
        if (isTcknPayee) {
            input.tcIdNo = taxOrIdNumberInput.getValue();
        } else {
            input.taxNumberText = taxOrIdNumberInput.getValue();
        }

    }




	@Override
	public final void onEvent(AccountSelectorView view, Object dataObject, int paymentType, Object notifyInputObj, List<Integer> errors) {
		if(dataObject != null && dataObject instanceof TransAccountMobileOutput){
			installmentRadio.setVisibility(View.GONE);
			installmentCountPicker.setVisibility(View.GONE);		
		}
	}

	// runs the additional info check with auto close of the selector disabled
	@Override
	public final boolean shouldSelectAccount(AccountSelectorView accountSelectorView) {
		// Going through the selector keeps installment availability as the server reported it. Auto-close stays off only
		// while validateForm runs and is turned back on before returning, so the result
		// is returned with auto-close enabled again.
		isInstallmentAvailable = entryOutput != null && entryOutput.installmentAvailableFlag != null && entryOutput.installmentAvailableFlag.equals("E");
		withdrawAccountSelector.autoCloseEnabled = false;
		boolean result = validateForm();
		withdrawAccountSelector.autoCloseEnabled = true;
		return result;
	}
}
