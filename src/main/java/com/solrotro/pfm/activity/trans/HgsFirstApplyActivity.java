/*
 * Builds and runs an entry form. The user picks a product type and a vehicle type, types a plate
 * twice, picks an account or card to pay from, and enters three amounts. The values are then
 * handed to a second entry step. entryOutput must be set through applySavedData before
 * createContentView runs, since createContentView reads it with no null check. Picking a vehicle
 * type rebuilds the amount range validators from entryOutput's bound lists. Picking a product type
 * reshapes the vehicle type list and shows a device cost. onSubmit compares the initial amount
 * plus device cost with the chosen source's balance or limit, and only if it fits does it copy the
 * form into requestOutput and secondEntryInput and launch the next service.
 */
package com.solrotro.pfm.activity.trans;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.AddressEntryPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.CurrentAccountOpenPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.PlateInputView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HGSConstants;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.constants.MTVConstants;
import com.solrotro.pfm.input.payments.hgs.HgsApplySecondEntryMobileInput;
import com.solrotro.pfm.input.profile.NewEmailAddressEntryInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.SectionListItem;
import com.solrotro.pfm.output.payments.hgs.HgsApplyEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.AccountInfoProvider;
import app.core.AddressListExtras;
import app.core.AmountFieldValidator;
import app.core.NumberFormatter;
import app.core.ComboPickerDialog;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.PlateMatchRule;
import app.core.PlateNumberValidator;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.Validator;
import app.core.ValueRangeValidator;

/**
 *
 * This class represents the first screen of HGS Application Activity.
 */
public class HgsFirstApplyActivity extends BaseTransactionEntryActivity implements AccountInfoProvider
{

    /**
     * productTypePickerControl
     */
    SelectorView productTypeSelector;

    /**
     * vehicleTypePickerControl
     */
    SelectorView vehicleTypeSelector;

    /**
     * plateNo
     */
    private PlateInputView plateInput;

    /**
     * plateAgainNo
     */
    private PlateInputView plateAgainInput;

    /**
     * withdrawAccountSelector
     */
    private AccountSelectorView accountSelector;

    /**
     * transactionInitAmountView
     */
    AmountView initialAmountView;
    /**
     * transactionMinAmountView
     */
    AmountView minAmountView;
    /**
     * transactionAutoAmountView
     */
    AmountView autoAmountView;

    /**
     * Collects the values written in onSubmit and is passed to the next step as its output. When
     * accounts exist, createContentView replaces it with entryOutput itself, so the submitted
     * values land in the saved entry output object.
     */
    private HgsApplyEntryMobileOutput requestOutput = new HgsApplyEntryMobileOutput();
    /**
     * Only its vehicleTypesList is used. It holds a reference to the full vehicle type list, so
     * choosing "Etiket" can put the whole list back after "Kart" narrowed the selector to one
     * entry.
     */
    HgsApplyEntryMobileOutput vehicleTypesOutput = new HgsApplyEntryMobileOutput();
    /**
     * Input for the second entry service. onSubmit fills it from requestOutput just before
     * launching.
     */
    private HgsApplySecondEntryMobileInput secondEntryInput = new HgsApplySecondEntryMobileInput();

    /**
     * Saved server output that supplies the selector lists, the amount bound lists, the device
     * costs and the no-account / no-address flags read throughout the class.
     */
    HgsApplyEntryMobileOutput entryOutput;

    /**
     * Inflated root, kept so the static picker callback can find the device cost label and onEvent
     * can find the account selector by id.
     */
    ViewGroup contentView;

    @Override
    public void applySavedData(BaseOutputBean savedInitialData, BaseOutputBean savedCustomArgs)
    {
        // The cast assumes the saved initial data is an HgsApplyEntryMobileOutput; any other type
        // throws ClassCastException here.
        entryOutput = (HgsApplyEntryMobileOutput) savedInitialData;
    }

    @Override
    public View createContentView()
    {
        contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_hgs_firstapply, null);
        productTypeSelector = (SelectorView) contentView.findViewById(R.id.productTypePickerControl);
        productTypeSelector.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A new picker is built on each click, so it always lists the selector's current
                // data source and selection, which product type changes can swap out.
                final ComboPickerDialog productTypePicker = createPicker(HgsFirstApplyActivity.this, productTypeSelector, MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionInstallmentList);
                // The picker is only shown while the activity is not stopped; otherwise the click
                // does nothing.
                if (ActivityStatus.STOPPED != activityStatus)
                {
                    productTypePicker.show();
                }
            }
        });

        vehicleTypeSelector = (SelectorView) contentView.findViewById(R.id.vehicleTypePickerControl);
        vehicleTypeSelector.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same pattern as the product type picker, but the vehicle type picker type makes
                // a selection rebuild the amount validators.
                final ComboPickerDialog vehicleTypePicker = createPicker(HgsFirstApplyActivity.this, vehicleTypeSelector, MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleType);
                if (ActivityStatus.STOPPED != activityStatus)
                {
                    vehicleTypePicker.show();
                }
            }
        });

        plateInput = (PlateInputView) contentView.findViewById(R.id.plate_control);
        plateInput.setLabelText(getResources().getString(2131104310));
        // Focus moves from the plate to the repeated plate and then to the account selector.
        plateInput.setNextFocusDownId(R.id.plateAgain_control);

        plateAgainInput = (PlateInputView) contentView.findViewById(R.id.plateAgain_control);
        plateAgainInput.setLabelText(getResources().getString(2131104307));
        plateAgainInput.setNextFocusDownId(R.id.withdrawAccountSelector);

        // The repeated plate's rules are replaced rather than added to, so exactly two apply: the
        // plate format check and the match against the first plate input.
        plateAgainInput.clearValidators();
        PlateNumberValidator plateNumberValidator = new PlateNumberValidator(getResources().getString(2131104309), getResources().getString(2131104311));
        if (plateAgainInput.validators == null)
            plateAgainInput.validators = new ArrayList<>();
        plateAgainInput.validators.add(plateNumberValidator);
        // The match rule is given the first plate input, so the repeated plate is checked against
        // whatever is typed there at validation time.
        PlateMatchRule plateMatchRule = new PlateMatchRule(plateInput, getResources().getString(2131101476));
        if (plateAgainInput.validators == null)
            plateAgainInput.validators = new ArrayList<>();
        plateAgainInput.validators.add(plateMatchRule);

        accountSelector = (AccountSelectorView) contentView.findViewById(R.id.withdrawAccountSelector);

        initialAmountView = (AmountView) contentView.findViewById(R.id.transactionInitAmountView);
        // All three amount views use "TL" and validate when focus leaves them. Their range rules
        // are only added once a vehicle type is picked.
        initialAmountView.setCurrency("TL");
        initialAmountView.setCheckOnFocusChanged(true);

        minAmountView = (AmountView) contentView.findViewById(R.id.transactionMinAmountView);
        minAmountView.setCurrency("TL");
        minAmountView.setCheckOnFocusChanged(true);

        autoAmountView = (AmountView) contentView.findViewById(R.id.transactionAutoAmountView);
        autoAmountView.setCurrency("TL");
        autoAmountView.setCheckOnFocusChanged(true);

        // Keyboard order is initial amount, then minimum, then automatic; each view's second text
        // field ends with Done.
        initialAmountView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, R.id.transactionMinAmountView);
        initialAmountView.setNextFocusDownId(AmountView.Field.SECOND_TEXT, R.id.transactionMinAmountView);
        initialAmountView.setImeOptions(AmountView.Field.FIRST_TEXT, EditorInfo.IME_ACTION_NEXT);
        initialAmountView.setImeOptions(AmountView.Field.SECOND_TEXT, EditorInfo.IME_ACTION_DONE);

        minAmountView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, R.id.transactionAutoAmountView);
        minAmountView.setNextFocusDownId(AmountView.Field.SECOND_TEXT, R.id.transactionAutoAmountView);
        minAmountView.setImeOptions(AmountView.Field.FIRST_TEXT, EditorInfo.IME_ACTION_NEXT);
        minAmountView.setImeOptions(AmountView.Field.SECOND_TEXT, EditorInfo.IME_ACTION_DONE);

        autoAmountView.setImeOptions(AmountView.Field.FIRST_TEXT, EditorInfo.IME_ACTION_DONE);
        autoAmountView.setImeOptions(AmountView.Field.SECOND_TEXT, EditorInfo.IME_ACTION_DONE);

        // With no usable account, the selectors are not filled at all, and getContentConfig
        // reports the same flag for the empty state.
        if (entryOutput.hasNoAvailableAccount)
        {
            // Corporate users get no add button; only individual users are offered a way to open a
            // current account from the header.
            if (!SessionManager.getInstance().currentUserInfo.corporate)
            {
                // header button that opens a new current account
                resetHeaderButtons();
                // Header buttons are reset first, so the map holds only this button under "ADD".
                BaseActivity.HeaderButton addButton = new BaseActivity.HeaderButton();
                addButton.tag = "ADD";
                addButton.iconResId = 2130837978;
                // The "ADD" tag is the key that onHeaderButtonClicked checks to start opening a
                // current account.
                headerButtons.put("ADD", addButton);
            }
        }
        else
        {
            // From here on, requestOutput and entryOutput are the same object, so fields such as
            // initialPaymentCode and the device costs that onSubmit copies come from the server
            // output.
            requestOutput = entryOutput;
            // Shares the list reference rather than copying it, so flag changes on items made
            // through either object are seen by both.
            vehicleTypesOutput.vehicleTypesList = entryOutput.vehicleTypesList;
            if (entryOutput != null)
            {
            	if(entryOutput.accountsAndCardsContainer !=null && entryOutput.accountsAndCardsContainer.accountContainer !=null){
				    // Each transfer account is wrapped in a section item under one section title.
				    // For example, three accounts give three items tagged
				    // "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE". Any earlier section list is replaced.
				    entryOutput.accountsAndCardsContainer.accountContainer.sectionTransAccount = new ArrayList<SectionListItem>();
				    entryOutput.accountsAndCardsContainer.accountContainer.sectionTitle = getResources().getString(2131102905);
				    for (int i = 0; i < entryOutput.accountsAndCardsContainer.accountContainer.transAccounts .size(); i++)
				    {
				        TransAccountMobileOutput outObj = (TransAccountMobileOutput) entryOutput.accountsAndCardsContainer.accountContainer.transAccounts.get(i);
				        SectionListItem listItem = new SectionListItem(outObj, entryOutput.accountsAndCardsContainer.accountContainer.sectionTitle, "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
				        entryOutput.accountsAndCardsContainer.accountContainer.sectionTransAccount.add(listItem);
				    }
				}
            	
            	if(entryOutput.accountsAndCardsContainer !=null && entryOutput.accountsAndCardsContainer.cardContainer !=null){
				    // Cards are wrapped the same way into their own section list, with their own
				    // title and the "TRANS_CARD_MOBILE_OUTPUT_TYPE" tag.
				    entryOutput.accountsAndCardsContainer.cardContainer.sectionTransCards = new ArrayList<SectionListItem>();
				    entryOutput.accountsAndCardsContainer.cardContainer.sectionTitle = getResources().getString(2131102909);
				    for (int i = 0; i < entryOutput.accountsAndCardsContainer.cardContainer.transCards.size(); i++)
				    {
				        TransCardMobileOutput outObj = (TransCardMobileOutput) entryOutput.accountsAndCardsContainer.cardContainer.transCards.get(i);
				        SectionListItem listItem = new SectionListItem(outObj, entryOutput.accountsAndCardsContainer.cardContainer.sectionTitle, "TRANS_CARD_MOBILE_OUTPUT_TYPE");
				        entryOutput.accountsAndCardsContainer.cardContainer.sectionTransCards.add(listItem);
				    }
            	}

                AccountCardMobileContainerOutput accountsAndCardsContainer = entryOutput.accountsAndCardsContainer;
                // The selector receives the container with both section lists already built, plus
                // the hgsPayment row type.
                accountSelector.setAccountCardContainer(accountsAndCardsContainer, RowTypeConstants.hgsPayment);

                productTypeSelector.setDataSource(entryOutput.productTypesList);
                productTypeSelector.setHelpIconMessage(getResources().getString(2131101809), getResources().getString(2131102283));
                // Applies whatever item the server marked as selected, so the form can open with a
                // product type already chosen.
                preselectItem(productTypeSelector);

                vehicleTypeSelector.setDataSource(entryOutput.vehicleTypesList);
                vehicleTypeSelector.setHelpIconMessage(getResources().getString(2131101809), getResources().getString(2131102284));
                preselectItem(vehicleTypeSelector);
                // With no address on file, a two-button dialog offers to start address entry
                // before the form can be used.
                if (entryOutput.hasNoAvailableAddress)
                {
                    final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(2131105686), getResources().getString(2131101605),
                                    GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(2131103118), getResources().getString(2131100536));
                    dialog.buttonListener = new GTDialog.ButtonListener()
                        {
                            @Override
                            public void onButtonClick(int whichButton)
                            {
                                // The positive button starts address entry. Any other button
                                // dismisses the dialog and closes this activity.
                                if (whichButton == DialogInterface.BUTTON_POSITIVE)
                                {
                                    launchAddressEntry(HgsFirstApplyActivity.this);
                                }
                                else
                                {
                                    dialog.dismiss();
                                    finish();
                                }
                            }
                        };
                    // When the activity is already stopped, the view is returned without trying to
                    // show the dialog.
                    if (activityStatus == ActivityStatus.STOPPED)
                        return contentView;

                    try
                    {
                        dialog.show(getSupportFragmentManager(), HGSConstants.DIALOG_TAG);
                    }
                    catch (Throwable e)
                    {
                        // the dialog is skipped when it cannot be shown
                    }
                }
            }
        }
        return contentView;
    }

    /**
     * Builds a picker over the selector's data source and marks the first item whose selectedItem
     * is set. On a pick, it moves the selection flag, updates the selector's text and data object,
     * and then reacts by picker type: vehicle type rebuilds the amount validators, and product
     * type reshapes the vehicle type list.
     */
    private static ComboPickerDialog createPicker(final HgsFirstApplyActivity activity, final SelectorView selector, final MTVConstants.MTVPickerTypeSelectionEnum pickerType)
    {
        // The data source must be a non-null list of ComboOutputData; the loop below calls size on
        // it.
        final List<ComboOutputData> items = (List<ComboOutputData>) selector.getDataSource();
        final ComboPickerDialog picker = new ComboPickerDialog(activity, items);

        // Only the first flagged item counts because of the break. If none is flagged,
        // selectedIndex keeps whatever default the dialog has.
        for (int i = 0; i < items.size(); i++)
        {
            Object object = items.get(i);
            if (object instanceof ComboOutputData)
            {
                ComboOutputData item = (ComboOutputData) object;
                if (item.selectedItem)
                {
                    picker.selectedIndex = i;
                    break;
                }
            }
        }

        picker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
        {
            @Override
            public void onItemSelected(int index, Object selectedItem)
            {
                if (selectedItem instanceof ComboOutputData)
                {
                    final ComboOutputData outputData = (ComboOutputData) selectedItem;
                    // The previous choice is read from the selector's data object, not from the
                    // list flags.
                    ComboOutputData selectedComboOutputData = getSelectedCombo(selector);
                    if(selectedComboOutputData != null){
                    // Picking an item whose displayValue equals the current one after trimming the
                    // current value changes nothing. For example, current "01 " and picked "01"
                    // count as the same item.
                    if (!selectedComboOutputData.displayValue.trim().equals(outputData.displayValue))
                    {
                        selectedComboOutputData.selectedItem = false;
                        outputData.selectedItem = true;
                        selector.setValueText(outputData.displayName);
                        selector.setDataObject(outputData);
                    }                    	
                }else{
                	
                    // With no previous choice there is no flag to clear; the picked item is simply
                    // marked and shown.
                    outputData.selectedItem = true;
                    selector.setValueText(outputData.displayName);
                    selector.setDataObject(outputData);
                	
                }
                    // Every vehicle type pick clears all three amount views' rules and adds new
                    // range and required rules. The bounds therefore always match the vehicle type
                    // selected last.
                    if(pickerType == MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleType){
                    	 activity.autoAmountView.clearValidators();
                    	 activity.minAmountView.clearValidators();
                    	 activity.initialAmountView.clearValidators();

                    	// Both lookups return an empty string when nothing matches, and new
                    	// BigDecimal throws NumberFormatException on an empty string, so the entry
                    	// output's lists must hold matching entries.
                    	BigDecimal initialAmountMin = new BigDecimal(findInitialPaymentName(activity));
                    	BigDecimal initialAmountMax = new BigDecimal(findInitialPaymentMaxName(activity));
                    	String initialAmountMinFormated = NumberFormatter.format(initialAmountMin, "###,###,###,###,##0.00")+" TL";
                    	String initialAmountMaxFormated = NumberFormatter.format(initialAmountMax, "###,###,###,###,##0.00")+" TL";
    	            	// Two resource strings are joined with a space and used as a format
    	            	// pattern that takes the formatted minimum and maximum as its two
    	            	// arguments.
    	            	String message = String.format(activity.getResources().getString(2131101471)+" "+activity.getResources().getString(2131101472),initialAmountMinFormated,initialAmountMaxFormated);
    	            	// The same message is given for both arguments, so a value below the
    	            	// minimum and one above the maximum report the same text.
    	            	ValueRangeValidator initialRangeValidator = new ValueRangeValidator(initialAmountMin, initialAmountMax, message, message);
    	            	if (activity.initialAmountView.validators == null)
    	            		activity.initialAmountView.validators = new ArrayList<>();
    	            	activity.initialAmountView.validators.add(initialRangeValidator);
    	            	//minimumAmtOnEntry
    	            	String minimumAmountMissing = activity.getResources().getString(2131101473);
    	            	// This validator is built around minAmountView and the missing-minimum
    	            	// message, but it is attached to the initial amount view, so checking the
    	            	// initial amount also involves the minimum field.
    	            	AmountFieldValidator minimumAmountValidator = new AmountFieldValidator(activity.minAmountView, minimumAmountMissing);
    	            	if (activity.initialAmountView.validators == null)
    	            		activity.initialAmountView.validators = new ArrayList<>();
    	            	activity.initialAmountView.validators.add(minimumAmountValidator);
    	            	// A plain Validator carrying the shared required-field message is added
    	            	// last to the initial amount's list.
    	            	Validator initialRequired = new Validator(activity.getResources().getString(2131104316));
    	            	if (activity.initialAmountView.validators == null)
    	            		activity.initialAmountView.validators = new ArrayList<>();
    	            	activity.initialAmountView.validators.add(initialRequired);
    	            	
    	            	//automaticPaymentAmount
    	            	BigDecimal automaticPaymentAmountMin = new BigDecimal(findAutomaticAmountName(activity));
    	            	// The automatic payment bounds follow the same rule: the minimum is
    	            	// matched by the vehicle type's two-character code and the maximum is the
    	            	// "01" entry.
    	            	BigDecimal automaticPaymentAmountMax = new BigDecimal(findAutomaticAmountMaxName(activity));
    	            	
                    	String automaticPaymentAmountMinFormated = NumberFormatter.format(automaticPaymentAmountMin, "###,###,###,###,##0.00")+" TL";
                    	String automaticPaymentAmountMaxFormated = NumberFormatter.format(automaticPaymentAmountMax, "###,###,###,###,##0.00")+" TL";
                    	String messageText = String.format(activity.getResources().getString(2131101471)+" "+activity.getResources().getString(2131101470),automaticPaymentAmountMinFormated,automaticPaymentAmountMaxFormated);
                    	ValueRangeValidator automaticRangeValidator = new ValueRangeValidator(automaticPaymentAmountMin, automaticPaymentAmountMax, messageText, messageText);
                    	if (activity.autoAmountView.validators == null)
                    		activity.autoAmountView.validators = new ArrayList<>();
                    	activity.autoAmountView.validators.add(automaticRangeValidator);
                    	Validator automaticRequired = new Validator(activity.getResources().getString(2131104316));
                    	if (activity.autoAmountView.validators == null)
                    		activity.autoAmountView.validators = new ArrayList<>();
                    	activity.autoAmountView.validators.add(automaticRequired);
    	            	
    	            	//minimum amount on entry
    	            	BigDecimal minimumAmountMin = new BigDecimal(findMinimumAmountName(activity));
    	            	// The minimum amount bounds come from their own two lists, again keyed by
    	            	// vehicle type code for the minimum and "01" for the maximum.
    	            	BigDecimal minimumAmountMax = new BigDecimal(findMinimumAmountMaxName(activity));
    	            	String minimumAmountMinFormated = NumberFormatter.format(minimumAmountMin, "###,###,###,###,##0.00")+" TL";
                    	String minimumAmountMaxFormated = NumberFormatter.format(minimumAmountMax, "###,###,###,###,##0.00")+" TL";
    	            	String minimunAmountMessage = String.format(activity.getResources().getString(2131101474)+" "+activity.getResources().getString(2131101475),minimumAmountMinFormated,minimumAmountMaxFormated);
    	            	ValueRangeValidator minimumRangeValidator = new ValueRangeValidator(minimumAmountMin, minimumAmountMax, minimunAmountMessage, minimunAmountMessage);
    	            	if (activity.minAmountView.validators == null)
    	            		activity.minAmountView.validators = new ArrayList<>();
    	            	// The minimum view gets its range rule and then the required rule, in that
    	            	// order, like the other two views.
    	            	activity.minAmountView.validators.add(minimumRangeValidator);
    	            	Validator minimumRequired = new Validator(activity.getResources().getString(2131104316));
    	            	if (activity.minAmountView.validators == null)
    	            		activity.minAmountView.validators = new ArrayList<>();
    	            	activity.minAmountView.validators.add(minimumRequired);
    	            	}
                    // Only the names "Kart" and "Etiket" reshape the vehicle list. Any other
                    // product name leaves the vehicle selector and device cost label as they were.
                    if(pickerType == MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionInstallmentList){
                    	if(outputData.displayName.equals("Kart")){

                    		// After "Kart", the vehicle selector offers only the first vehicle
                    		// type from the entry output.
                    		activity.vehicleTypeSelector.reset();
                    		
                    		List<ComboOutputData> vehicleTypesV = new ArrayList<ComboOutputData>();

                    		// The first entry's preselection flag is cleared, so preselectItem
                    		// below selects nothing and the user must pick the vehicle type again.
                    		if(activity.entryOutput.vehicleTypesList.get(0).selectedItem)
                    			activity.entryOutput.vehicleTypesList.get(0).selectedItem = false;

                    			// This add runs every time, whatever the flag was; only the
                    			// clearing line above belongs to the if. The entry output's
                    			// vehicle type list must not be empty, or get(0) throws.
                    			vehicleTypesV.add(activity.entryOutput.vehicleTypesList.get(0));
                  
                    		
                    		activity.vehicleTypeSelector.setDataSource(vehicleTypesV);
                    		
                            preselectItem(activity.vehicleTypeSelector);
                            
                            // Shows the device cost label with the text the server gave for
                            // "Kart".
                            PrefilledSimpleView deviceCost = (PrefilledSimpleView) activity.contentView.findViewById(R.id.deviceCostLabel);
                            deviceCost.setVisibility(View.VISIBLE);
                            deviceCost.setValueText(activity.entryOutput.deviceCostKartDisplayText);

                    	}else if (outputData.displayName.equals("Etiket")){
                    		
                    		// After "Etiket", the selector is cleared and every flag in the full
                    		// list is unset, so the restored list opens with no vehicle type
                    		// chosen.
                    		activity.vehicleTypeSelector.clear();
                    		
                    		for (int i = 0; i < activity.vehicleTypesOutput.vehicleTypesList.size(); i++)
                            {
                                if (activity.vehicleTypesOutput.vehicleTypesList.get(i).selectedItem)
                                	activity.vehicleTypesOutput.vehicleTypesList.get(i).selectedItem = false;
                            }
                    		
                    		// The full list restored here is the same list object as
                    		// entryOutput.vehicleTypesList, including the first entry whose flag
                    		// "Kart" may have cleared.
                    		activity.vehicleTypeSelector.setDataSource(activity.vehicleTypesOutput.vehicleTypesList);
                    		
                    		preselectItem(activity.vehicleTypeSelector);
                            
                    		 PrefilledSimpleView deviceCost = (PrefilledSimpleView) activity.contentView.findViewById(R.id.deviceCostLabel);
                             deviceCost.setVisibility(View.VISIBLE);
                             // The label now shows the "Etiket" device cost text instead.
                             deviceCost.setValueText(activity.entryOutput.deviceCostEtiketDisplayText);
                             
                    	}
                    }

                }
            }
        });

        return picker;
    }

    /**
     * Returns the selector's data object when it is a ComboOutputData, and null when nothing is
     * selected or the object is of another type.
     */
    private static ComboOutputData getSelectedCombo(final SelectorView selector)
    {
        final Object object = selector.getDataObject();
        if (object != null && object instanceof ComboOutputData)
        {
            final ComboOutputData selectedItem = (ComboOutputData) object;
            return selectedItem;
        }

        return null;
    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState)
    {
        super.onLayoutReady(savedInstanceState);

    }

    @Override
    protected void onPagePause()
    {
        // On phones only, leaving the page keeps the soft keyboard hidden and makes the window
        // resize for input.
        if (!GBApplication.isTablet())
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public IntValued getHowToType()
    {
        return HowToType.HowToTypeHGS;
    }

    @Override
    public EmptyStateModel getContentConfig()
    {
        // Both user kinds base the empty state on hasNoAvailableAccount. They differ in message
        // resource, and only individual users get showAddAccount.
        if (SessionManager.getInstance().currentUserInfo.corporate)
            return new EmptyStateModel(entryOutput.hasNoAvailableAccount, 2131101548, 2130838232, true);
        else
        {
            final EmptyStateModel config = new EmptyStateModel(entryOutput.hasNoAvailableAccount, 2131099838, 2130838232, true);
            config.showAddAccount = true;

            return config;
        }
    }

    @Override
    public SingleAccountInfo getSingleAccountInfo()
    {
        // Only a selected account yields account info, built with getTotalAmount. A card or no
        // selection returns null.
        final Object object = accountSelector.getDataObject();
        if (object instanceof TransAccountMobileOutput)
        {
            return new SingleAccountInfo((TransAccountMobileOutput) object, getTotalAmount(), null, false, null, false);
        }
        return null;
    }

    @Override
    protected void onSubmit()
    {
        // The base submit runs first. The balance check below then decides on its own whether the
        // request is sent.
        super.onSubmit();
        
        final Object object = accountSelector.getDataObject();
        // Only an account or a card counts as a valid payment source; any other data object ends
        // the submit with nothing sent.
        boolean validData = (object instanceof TransAccountMobileOutput || object instanceof TransCardMobileOutput);
        BigDecimal totalAmount;
        boolean isTotalAmountAcceptable = true;
        
        // isTotalAmountAcceptable starts true, so this gate depends only on a valid source and a
        // non-null total.
        if (isTotalAmountAcceptable && validData && (accountSelector.getDataObject() != null) && (getTotalAmount() != null))
        {
            totalAmount = getTotalAmount();
            if (totalAmount != null)
            {
                BigDecimal availableBalance;
                if (object instanceof TransAccountMobileOutput)
                {
                    availableBalance = ((TransAccountMobileOutput) object).availableBalance;
                }
                else
                {
                    // Cards are checked against their available limit instead of a balance.
                    availableBalance = ((TransCardMobileOutput) object).cardAvailableLimit;
                }

                // For example, a balance of 100 and a total of 120 leave -20, so the selector
                // shows an error and nothing is sent. A balance of 150 leaves 30, so the error is
                // hidden and the submit goes on.
                BigDecimal availableLeft = availableBalance.subtract(totalAmount);

                isTotalAmountAcceptable = (availableLeft.compareTo(BigDecimal.ZERO) >= 0);
                if (availableLeft.compareTo(BigDecimal.ZERO) < 0)
                {
                    accountSelector.showError(getResources().getString(2131101673));
                }
                else
                {
                    accountSelector.hideError();
                }

            }
            else
                isTotalAmountAcceptable = false;
        }
        else
            isTotalAmountAcceptable = false;
            

        if (isTotalAmountAcceptable)
        {
        	// Both selectors must hold a ComboOutputData data object here; their displayValue
        	// codes, not the shown names, are what get sent.
        	requestOutput.urunTipiSecimi = ((ComboOutputData) productTypeSelector.getDataObject()).displayValue;
            requestOutput.aracSinifi = ((ComboOutputData) vehicleTypeSelector.getDataObject()).displayValue;
            // The plate is the city, letter and number fields joined with no separator. For
            // example, "34", "AB" and "123" become "34AB123". The repeated plate is built the same
            // way.
            requestOutput.plaka = plateInput.cityEditText.getText().toString()+plateInput.letterEditText.getText().toString()+plateInput.numberEditText.getText().toString();
            requestOutput.plakaTekrar = plateAgainInput.cityEditText.getText().toString()+plateAgainInput.letterEditText.getText().toString()+plateAgainInput.numberEditText.getText().toString();

            // An account sets both account and accountListOutput; a card sets only card.
            if (accountSelector.getDataObject() instanceof TransAccountMobileOutput)
            {
            	requestOutput.account = ((TransAccountMobileOutput)(accountSelector.getDataObject())).itemValue;
            	requestOutput.accountListOutput = (TransAccountMobileOutput)(accountSelector.getDataObject());
            }
            else if (accountSelector.getDataObject() instanceof TransCardMobileOutput)
            {
                requestOutput.card = ((TransCardMobileOutput)(accountSelector.getDataObject())).itemValue;
            }
              
            requestOutput.basvuruAltLimit = minAmountView.getAmount();
            requestOutput.basvuruIlkYuklemeTutari = initialAmountView.getAmount();
            requestOutput.basvuruOtomatikOdemeTutari = autoAmountView.getAmount();
            
            // Only a subset of the request is passed on. After it is copied, the second entry
            // service is launched with this input and requestOutput, and this activity finishes.
            secondEntryInput.aracSinifi = requestOutput.aracSinifi;
            secondEntryInput.urunTipiSecimi = requestOutput.urunTipiSecimi;
            secondEntryInput.plaka = requestOutput.plaka;
            secondEntryInput.initialPaymentCode = requestOutput.initialPaymentCode;
            secondEntryInput.deviceCostE = requestOutput.deviceCostE;
            secondEntryInput.deviceCostK = requestOutput.deviceCostK;
            secondEntryInput.account = requestOutput.account;
            secondEntryInput.card = requestOutput.card;
            secondEntryInput.basvuruIlkYuklemeTutari = requestOutput.basvuruIlkYuklemeTutari;
            (new AccountDetailNavigator(new WeakReference<>(this))).launchServiceAndFinish("cs//appl/hgsApply/secondEntry", secondEntryInput, requestOutput);

        }
    }

    /**
     * Walks the whole data source and applies each flagged item, so if several are flagged the
     * last one wins. With none flagged, the selector is left untouched.
     */
    private static void preselectItem(SelectorView pickerControl)
    {
        int index = 0;
        // The data source must be an ArrayList of ComboOutputData, or this cast fails.
        for (ComboOutputData itemData : (ArrayList<ComboOutputData>) pickerControl.getDataSource())
        {
            if (itemData.selectedItem)
            {
                pickerControl.setDataObject(itemData);
                pickerControl.setSelectedIndex(index);
                pickerControl.setValueText(itemData.displayName);
            }
            index++;
        }
    }

    @Override
    protected void onHeaderButtonClicked(String tag)
    {
        super.onHeaderButtonClicked(tag);
        // The "ADD" header button opens current account entry from the header, marked as coming
        // from payments, with a request code looked up for the same page.
        if ("ADD".equals(tag))
        {
            CurrentAccountOpenPageInitializationParameters userData = new CurrentAccountOpenPageInitializationParameters();
            userData.isFromInQuiry = true;
            userData.whereFrom = "FROM_PAYMENTS";
            (new AccountDetailNavigator(new WeakReference<>(this))).navigateToPage("cs//appl/currentAccountopen/entryfromheader", null, userData,
                            NavigationTarget.findRequestCode("cs//appl/currentAccountopen/entryfromheader"));
        }
    }

    /**
     * Adds a device cost to the initial amount. A product type whose display name starts with "K"
     * uses deviceCostK; any other type, or no selection, uses deviceCostE. For example, "Kart"
     * with 50 entered and deviceCostK of 20 gives 70. It returns null only when the view or
     * entryOutput is missing.
     */
    private BigDecimal getTotalAmount()
    {
        if (initialAmountView == null || entryOutput == null)
            return null;
        BigDecimal amount = null;
        // Reading the first character requires a non-empty display name on the selected product
        // type.
        if (productTypeSelector.getDataObject() != null && ((ComboOutputData) productTypeSelector.getDataObject()).displayName.substring(0, 1).equals("K"))
            amount = initialAmountView.getAmount().add(entryOutput.deviceCostK);
        else
            amount = initialAmountView.getAmount().add(entryOutput.deviceCostE);
        return amount;
    }

    @Override
    public void onEvent(AccountSelectorView source, Object dataObject, int selectedIndex, Object dataSource, List<Integer> accountCardsListFlagsValues){
        // The selector is looked up again by id, and this local shadows the field of the same
        // name.
        SelectorView accountSelector = (SelectorView) contentView.findViewById(R.id.withdrawAccountSelector);
        accountSelector.setSelectedIndex(selectedIndex);

        // A non-null source replaces the selector's data source. The data object is only applied
        // when it is an account or a card.
        if (source != null)
        {
            accountSelector.setDataSource(dataSource);
        }
        if (dataObject != null)
        {
            if (dataObject instanceof TransAccountMobileOutput)
            {
                accountSelector.setDataObject(dataObject);
            }
            else if (dataObject instanceof TransCardMobileOutput)
            {
                accountSelector.setDataObject(dataObject);
            }

        }
    }


    private static void launchAddressEntry(final HgsFirstApplyActivity activity)
    {
        // Runs the address list service first. Only on success does it move to new address entry,
        // returning to the transaction sub hub afterwards with the country field disabled.
        NewEmailAddressEntryInput userInput = new NewEmailAddressEntryInput();
        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(activity));
        navigator.launch(userInput, new AddressListExtras(), new ServiceLauncher.SuccessCallback()
        {
            @Override
            public void onSuccess(BaseOutputBean data)
            {
                AddressEntryPageInitializationParameters userData = new AddressEntryPageInitializationParameters();
                userData.activityNavigationUrltoReturn = "cs//transactionsubhubview";
                userData.isCountryDisabled = true;
                AccountDetailNavigator navigator;
                navigator = new AccountDetailNavigator(new WeakReference<>(activity));
                navigator.launchServiceOrNavigate("cs//appl/address/new/entry", userData, true);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

	/**
	 * Takes the first two characters of the selected vehicle type's displayValue and returns the
	 * displayName of the initial payment entry with that code. For example, displayValue "02X"
	 * looks up "02". It returns an empty string when no vehicle type is selected or nothing
	 * matches.
	 */
	private static String findInitialPaymentName(
			final HgsFirstApplyActivity activity) {
		String paymentCode = "";
		
	      Object object = activity.vehicleTypeSelector.getDataObject();
	       
	       if( object!= null){
      
	            paymentCode = ((ComboOutputData)object).displayValue;
	           
	           if( paymentCode !=null){
	        	   // The vehicle type's displayValue must have at least two characters, or
	        	   // substring throws.
	        	   paymentCode = paymentCode.substring(0,2);
	           }
	            
	           for (int i = 0; i < activity.entryOutput.initialPaymentAmountList.size(); i++)
	           {
	               ComboOutputData item = activity.entryOutput.initialPaymentAmountList.get(i);
	               if (item.displayValue.equals(paymentCode))
	               {
	                   return  item.displayName;
	               }
	           }
	       }
		return "";
	}

	/**
	 * The maximum ignores the vehicle type and always takes the entry whose code is "01", or an
	 * empty string if there is none.
	 */
	private static String findInitialPaymentMaxName(
			final HgsFirstApplyActivity activity) {
				for (int i = 0; i < activity.entryOutput.initialPaymentAmountMaxList.size(); i++)
	           {
	               ComboOutputData item = activity.entryOutput.initialPaymentAmountMaxList.get(i);
	               if (item.displayValue.equals("01"))
	               {
	                   return  item.displayName;
	               }
	           }
		return "";
	}

	/**
	 * Same two-character lookup as the initial payment, but over the automatic amount list.
	 */
	private static String findAutomaticAmountName(
			final HgsFirstApplyActivity activity) {
		
		String paymentCode = "";
		
	      Object object = activity.vehicleTypeSelector.getDataObject();
	       
	       if( object!= null){
      
	            paymentCode = ((ComboOutputData)object).displayValue;
	           
	           if( paymentCode !=null){
	        	   paymentCode = paymentCode.substring(0,2);
	           }
	            
	           for (int i = 0; i < activity.entryOutput.automaticAmountList.size(); i++)
	           {
	               ComboOutputData item = activity.entryOutput.automaticAmountList.get(i);
	               if (item.displayValue.equals(paymentCode))
	               {
	                   return  item.displayName;
	               }
	           }
	       }
	       
		return "";
	}

	/**
	 * Like the other maximum lookups, this one always takes the "01" entry from the automatic
	 * amount maximum list.
	 */
	private static String findAutomaticAmountMaxName(
			final HgsFirstApplyActivity activity) {
		  for (int i = 0; i < activity.entryOutput.automaticAmountMaxList.size(); i++)
          {
              ComboOutputData item = activity.entryOutput.automaticAmountMaxList.get(i);
              if (item.displayValue.equals("01"))
              {
                  return  item.displayName;
              }
          }
		return "";
	}
	
	/**
	 * Takes the "01" entry from the minimum amount maximum list, whatever vehicle type is
	 * selected.
	 */
	private static String findMinimumAmountMaxName(
			final HgsFirstApplyActivity activity) {
		  for (int i = 0; i < activity.entryOutput.minimumAmountMaxList.size(); i++)
          {
              ComboOutputData item = activity.entryOutput.minimumAmountMaxList.get(i);
              if (item.displayValue.equals("01"))
              {
                  return  item.displayName;
              }
          }
		return "";
	}
	
	/**
	 * Same two-character vehicle code lookup, over the minimum amount list. It returns an empty
	 * string when nothing is selected or no entry matches.
	 */
	private static String findMinimumAmountName(
			final HgsFirstApplyActivity activity) {
		
		String paymentCode = "";
		
	      Object object = activity.vehicleTypeSelector.getDataObject();
	       
	       if( object!= null){
   
	            paymentCode = ((ComboOutputData)object).displayValue;
	           
	           if( paymentCode !=null){
	        	   paymentCode = paymentCode.substring(0,2);
	           }
	            
	           for (int i = 0; i < activity.entryOutput.minimumAmount.size(); i++)
	           {
	               ComboOutputData item = activity.entryOutput.minimumAmount.get(i);
	               if (item.displayValue.equals(paymentCode))
	               {
	                   return  item.displayName;
	               }
	           }
	       }
		return "";

		
	}

}
