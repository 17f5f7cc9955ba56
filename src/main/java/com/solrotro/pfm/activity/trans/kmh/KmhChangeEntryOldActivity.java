/*
 * Builds an entry screen that collects an account, one or both statement sending types (EPOSTA
 * with a mail address, POSTA with a postal address) and two limit flags, then posts them to the
 * confirm endpoint. onOutputReceived stores the server output in mobileOutput, which
 * createContentView, the selectors and submit all read, so it must be set before the view is
 * built. The checkbox listener keeps postaChecked and epostaChecked in step with the UI and shows
 * or hides the matching selector. submit either routes an incomplete address to the update page or
 * builds the confirm input. onActivityResult takes results from ResultCache, refreshes the lists
 * and, after an address update, submits again.
 */
package com.solrotro.pfm.activity.trans.kmh;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.InstantAddressUpdatePageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.CheckboxMultipleSelectionView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.instantoperation.InstantAddressUpdateEntryMobileInput;
import com.solrotro.pfm.input.kmh.KmhChangeConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantAddressUpdateMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput;
import com.solrotro.pfm.output.kmh.KmhChangeEntryMobileOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import common.AccountCardMode;
import common.ComboPickerDialog;
import common.CustomSelectionHelper;
import common.EmptyStateModel;
import common.HowToItem;
import common.PageNavigator;
import common.ResultCache;
import common.ResultKeys;
import common.SessionManager;

/**
 * @description KMH Change Entry Screen
 *
 */
public class KmhChangeEntryOldActivity extends BaseTransactionEntryActivity {

    /**
     * Replaced with a new picker on every setupEmailSelector call, so only the latest mail list
     * and listener are live.
     */
    private ComboPickerDialog   emailPicker ;

    /**
     * Written only by the POSTA checkbox listener; onContinueClicked passes it to submit, so the
     * address completeness check runs only while POSTA is ticked.
     */
    private boolean postaChecked;
	
	/**
	 * Written only by the EPOSTA checkbox listener; submit sends a mail address only while it is
	 * true.
	 */
	private boolean epostaChecked;
	    
	private SelectorView selectorView ; 
	
	private CheckboxMultipleSelectionView checkboxMultipleSelectorView;
	
    private SelectorView addressSelector;

    private AccountSelectorView                     accountSelector;
    
    private PrefilledSimpleViewWithHeader 			prefilledAccountView;
	
    private CheckBoxErrorView limitUsageApprovalCheckbox;

    private CheckBoxErrorView autoLimitIncreaseCheckbox;

    /**
     * Comes from the list item flagged selected, from the ResultCache selection in the 13 result
     * branch, or from a refreshed list; it is reset to null when POSTA is unticked.
     */
    private CustomerAddressMobileOutput selectedAddress;
    
    private KmhChangeEntryMobileOutput  mobileOutput;
    
    /**
     * Serves as the inflate parent, and the mail click handler clears its focus before opening the
     * picker.
     */
    LinearLayout rootLayout;

    /**
     * The uiInput argument is ignored; only the cast result is kept for the rest of the screen.
     */
    @Override
    public final void onOutputReceived(final BaseOutputBean result, final BaseOutputBean uiInput) {
        mobileOutput = (KmhChangeEntryMobileOutput) result;
    }

    @Override
    public final String getPageTitle() {
    	if (SessionManager.getInstance().userInfo.kmhSmeCustomer){
    		return getResources().getString(R.string.activity_title_kmh_change_nonindividual);
    	}else{
    		return getResources().getString(R.string.activity_title_kmh_change);
    	}
    }

    @Override
    public final HowToItem getHowToType() {
        return HowToType.HOW_TO_TYPE_KMH_CHANGE;
    }
    
    /**
     * Both branches show the empty state on the same hasNoAvailableAccount flag; corporate users
     * differ only in the message text.
     */
    @Override
    public final EmptyStateModel getEmptyStateModel() {
    	if (SessionManager.getInstance().userInfo.corporate){
        	return new EmptyStateModel(mobileOutput.hasNoAvailableAccount, R.string.err_no_account, R.drawable.no_data_accounts,true);
    	}else{
    		return new EmptyStateModel(mobileOutput.hasNoAvailableAccount, R.string.account_opening_no_data_msg, R.drawable.no_data_accounts,true);
    	}        
    }

    @Override
    public final View createContentView() {
    	// With a non-null root, View.inflate attaches the layout to the new LinearLayout and
    	// returns that root, so view and rootLayout are the same object.
    	View view = View.inflate(this, R.layout.activity_content_kmh_change_entry_old, rootLayout = new LinearLayout(this));
    	
        prefilledAccountView = (PrefilledSimpleViewWithHeader) rootLayout.findViewById(R.id.kmh_change_account_prefilled_simple_control_with_header);
    	accountSelector = (AccountSelectorView) rootLayout.findViewById(R.id.kmh_change_accountselector);
        checkboxMultipleSelectorView = (CheckboxMultipleSelectionView) rootLayout.findViewById(R.id.kmh_change_statement_sending_type_selector);
        selectorView = (SelectorView) rootLayout.findViewById(R.id.kmh_change_email_list_selector);
        addressSelector = (SelectorView) rootLayout.findViewById(R.id.kmh_change_address_selection);
        limitUsageApprovalCheckbox = (CheckBoxErrorView) rootLayout.findViewById(R.id.kmh_change_limit_usage_approval_checkbox);
        autoLimitIncreaseCheckbox = (CheckBoxErrorView) rootLayout.findViewById(R.id.kmh_auto_limit_increase_checkbox);
        // The auto increase checkbox always takes its initial state from the output, whatever else
        // is shown.
        autoLimitIncreaseCheckbox.setChecked(mobileOutput.limitAutoIncCheckInitially);
        
        // Exactly one of the two account views is made visible; submit reads the selector only
        // when the prefilled view is not used.
        if(mobileOutput.prefilledAccountVisible){
        	
        	prefilledAccountView.setValueText(mobileOutput.prefilledAccountText);
        	
        	prefilledAccountView.setHeaderText(getResources().getString(R.string.kmh_change_account_label));
            
        	prefilledAccountView.setVisibility(View.VISIBLE);
        	
        	prefilledAccountView.setSingleLine(false);

        } else {
            accountSelector.setAccountCardContainer(mobileOutput.accountCardContainer, AccountCardMode.STANDARD);
            accountSelector.setLabelText(getResources().getString(R.string.kmh_change_account_label));
            accountSelector.setVisibility(View.VISIBLE);
        }
        
        // Runs before the preset checks below so that the EPOSTA and POSTA items already exist in
        // the view.
        setupStatementSendingTypes();
        
        if (mobileOutput.showLimitUsageApprovalCheckbox) {

            limitUsageApprovalCheckbox.setVisibility(View.VISIBLE);

            limitUsageApprovalCheckbox.setText(mobileOutput.limitUsageApprovalCheckboxText);
            
            limitUsageApprovalCheckbox.setChecked(mobileOutput.limitUsageApprovalCheckInitially);
            

        }
        
        // Items are matched by the same displayValue strings that the check listener compares
        // against.
        if(mobileOutput.checkedEmail) {
			checkboxMultipleSelectorView.setChecked("EPOSTA", true);
        }
        
        if(mobileOutput.checkedAddress) {
			checkboxMultipleSelectorView.setChecked("POSTA", true);
        }

        return view;
    }
    
	@Override
	public final void onContinueClicked() {
		super.onContinueClicked();
		// The POSTA state becomes requestNewAddress, so with POSTA off the check below always
		// passes and the confirm request is sent.
		submit(postaChecked);
	}

	/**
	 * When the address check reports missing fields, it opens the update page with the selected
	 * address itemValue as both the input and the before-update value. Otherwise it builds
	 * KmhChangeConfirmMobileInput from the current UI state. The 97 result branch calls this again
	 * with false, which skips the check and reaches the confirm request.
	 */
	private void submit(boolean requestNewAddress) {
		
		final boolean noAddressOrWithWrongInfo = checkAddressValidity(requestNewAddress);

        if (noAddressOrWithWrongInfo) {

            final InstantAddressUpdateEntryMobileInput instantAddressUpdateInput = new InstantAddressUpdateEntryMobileInput();
            
            instantAddressUpdateInput.address = selectedAddress.itemValue;

            final InstantAddressUpdatePageOutput notifyAddressUpdateOutput = new InstantAddressUpdatePageOutput();
            
            notifyAddressUpdateOutput.addressBeforeUpdateItemValue = selectedAddress.itemValue;
            
            new PageNavigator(new WeakReference<>(this)).openPage("cs//instant/address/update",
                    instantAddressUpdateInput, notifyAddressUpdateOutput);

        } else {

            // AKIS DEVAM EDIYOR

            final KmhChangeConfirmMobileInput setup = new KmhChangeConfirmMobileInput();
            // With a prefilled account, setup.account is left unset.
            if(!mobileOutput.prefilledAccountVisible){
            	setup.account = ((TransAccountMobileOutput) accountSelector.getSelectedAccount()).itemValue;
            }
            // The mail is sent only when EPOSTA is ticked and the selected item has a non-empty
            // displayValue; the displayValue is sent, not the displayName shown to the user.
            if (epostaChecked && selectorView.getSelectedItem() != null && ((ComboOutputData)selectorView.getSelectedItem()).displayValue != null
            		 && !((ComboOutputData)selectorView.getSelectedItem()).displayValue.isEmpty()) {
            	setup.mail = ((ComboOutputData) selectorView.getSelectedItem()).displayValue;
            }
            // The address is added only when POSTA is ticked and an address has been chosen;
            // otherwise it stays unset.
            if(postaChecked)
            {
            	if (selectedAddress != null) {
                    setup.address = selectedAddress.itemValue;
                }
            }
            // When the approval checkbox is hidden, limitUsageApproved keeps its default value.
            if (mobileOutput.showLimitUsageApprovalCheckbox) {
                setup.limitUsageApproved = limitUsageApprovalCheckbox.checkBox.isChecked();
            }
            setup.limitAutoInc = autoLimitIncreaseCheckbox.checkBox.isChecked();

            new PageNavigator(new WeakReference<>(this)).sendRequest("cs//acandpr/kmh/change/confirm", null, setup, null, null,
                    null, true);
        }
	}
	
	/**
	 * Returns true, meaning the address form still needs input, only when requestNewAddress is
	 * true and a required field is missing. For countryCode "90" it needs a non-zero cityCodeNum
	 * and a districtName; for any other code it needs cityName and districtName. Every country
	 * also needs address, zipCode and propertyType. Example: countryCode "90", cityCodeNum 34,
	 * districtName "", so the result is true and submit opens the update page. BigDecimal.equals
	 * also compares scale, so only a zero with the same scale as BigDecimal.ZERO counts as
	 * missing.
	 */
	private boolean checkAddressValidity(boolean requestNewAddress) {
		    final boolean requestForNoAddress = requestNewAddress;

	        // Eğer yeni adres eklemek demiş ise zorunlu alanların doluluguna
	        // bakalım
	        final boolean addressNewFormRequiredFieldsNotFilled = //
	            requestForNoAddress
	                    && (selectedAddress.countryCode == null //
	                            || selectedAddress.countryCode.equals("") //
	                            || (selectedAddress.countryCode.equals("90") ? //
	                            		(selectedAddress.cityCodeNum.equals(BigDecimal.ZERO) //
	                                            || selectedAddress.districtName == null //
	                                            || selectedAddress.districtName.equals(""))
	                        	: (selectedAddress.cityName == null //
	                                    || selectedAddress.cityName.equals("") //
	                                    || selectedAddress.districtName == null //
	                                    || selectedAddress.districtName.equals("")))//
	                            || selectedAddress.address == null //
	                            || selectedAddress.address.equals("") //
	                            || selectedAddress.zipCode == null //
	                            || selectedAddress.zipCode.equals("") //
	                            || selectedAddress.propertyType == null //
	                            || selectedAddress.propertyType.equals(""));
	
	        return addressNewFormRequiredFieldsNotFilled;
	}
	
    /**
     * Copies displayName and displayValue from each server item into ComboItems for the checkbox
     * view, then installs a listener that tracks the EPOSTA and POSTA choices.
     */
    private void setupStatementSendingTypes() {
		final ArrayList<ComboItem> comboItemList = new ArrayList<ComboItem>();
		for (ComboOutputData data : mobileOutput.statementSendingTypeList) {
			ComboItem item = new ComboItem();
			item.displayName = data.displayName;
			item.displayValue = data.displayValue;
			comboItemList.add(item);
		}
		checkboxMultipleSelectorView.setDataObject(comboItemList);
		checkboxMultipleSelectorView.blockParentScrolling = true;
		checkboxMultipleSelectorView.setOnCheckChangedListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);
				// The view's own handler runs first so its internal check state is current before
				// the item is looked up.
				checkboxMultipleSelectorView.onCheckedChanged(buttonView, isChecked);
				
				ComboItem comboItem = checkboxMultipleSelectorView.getComboItem(buttonView);
				
				// Unticking EPOSTA only hides the selector and keeps the chosen mail, but submit
				// ignores it because epostaChecked is false.
				if(comboItem.displayValue.equals("EPOSTA")) {
                	epostaChecked = isChecked;
                    if (epostaChecked) {
                    	// Re-ticking rebuilds the selector from mobileOutput.mailList and applies
                    	// the server's preselection again.
                    	setupEmailSelector();
                        selectPreselectedItem(selectorView);
                    } else {
                        // selectorview ın gizlenmesi.......
                    	selectorView.setVisibility(View.GONE);
                    }
                }else if(comboItem.displayValue.equals("POSTA")) {
                	// Re-ticking POSTA rebuilds the address selector, which also re-derives
                	// selectedAddress from the list flags.
                	postaChecked = isChecked;
                	if (postaChecked) {
	                    setupAddressSelector();
                	}
                	else
                	{
                		// selectorview ın gizlenmesi.......
                		addressSelector.setVisibility(View.GONE);
                		// secili adresi sıfırla
                		selectedAddress = null;
                	}
                }
				// Called after both flags are updated so the view can refresh its selection state.
				checkboxMultipleSelectorView.updateSelectionState();
			}
    	});
    }
		
	/**
	 * Shows the mail selector over mobileOutput.mailList and wires a new picker to it. A pick
	 * writes the item's displayName as the shown text and the item itself as the data object. A
	 * click on an empty list shows an error to corporate users and, to others, a dialog whose OK
	 * opens the new email page.
	 */
	private void setupEmailSelector() {
		final List<ComboOutputData> mailList = mobileOutput.mailList;
		selectorView.setVisibility(View.VISIBLE);
		selectorView.setDataSource(mailList);	
		
		emailPicker = new ComboPickerDialog(this, mailList);
		emailPicker.setOnItemSelectedListener(new ComboPickerDialog.OnItemSelectedListener() {

			@Override
			public void onItemSelected(int selectorId, Object selectedItem) {
				hideKeyboard();
				final ComboOutputData selectedData = (ComboOutputData) selectedItem;
				selectorView.setValueText(selectedData.displayName);
				selectorView.setDataObject(selectedData);
			}
		});
		
		selectorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				AppConnectInternal.collectButtonClickEvent(v);

				hideKeyboard();
				
		        // A null list and an empty list are handled the same way.
		        if (mailList == null || mailList.size() == 0) {
		        	if (SessionManager.getInstance().userInfo.corporate){
		        		
		    			final String mesaj_extreEmailDefinationError = getResources().getString(R.string.err_no_email_address);
	    				final ErrorOutput errorPopUpOutput = new ErrorOutput();
	    		        errorPopUpOutput.setExceptionInfo(mesaj_extreEmailDefinationError);
	    		        showErrorPopup(errorPopUpOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS);
	        		}     		
	        		else{
	        			
	        			final KmhChangeEntryOldActivity currentBaseActivity = KmhChangeEntryOldActivity.this;
	        			
	        			final GTDialog dialog = GTDialog.newInstanceWithButtons(currentBaseActivity.getResources().getString(R.string.warning),
	        					currentBaseActivity.getResources().getString(R.string.err_no_email_define_email_card_eextre),
	                            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, currentBaseActivity
	                                    .getResources().getString(R.string.ok),
	                                    currentBaseActivity.getResources().getString(R.string.cancel));
	        			
	        			// The warning image flag is added only when the dialog was created with an
	        			// arguments bundle.
	        			if (dialog.getArguments() != null) {
	                		dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
	                	}
	        			
	        			dialog.resultListener = new GTDialog.OnResultListener() {
	
	                        @Override
	                        public void onResult(final int alertType) {
	                            if (alertType == DialogInterface.BUTTON_POSITIVE) {
	            					new PageNavigator(new WeakReference<>(KmhChangeEntryOldActivity.this)).startPage("cs//instant/emailAddress/new", null,
	                                false);
	                            } else {
	                                dialog.dismiss();
	                            }
	                        }
	        			};
	
	        			if (currentBaseActivity != null) {
	        	    			dialog.show(currentBaseActivity.getDialogFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
	                        }
	        		}  
		        }
		        else{
	        	
		        	// The picker is not opened once the activity has stopped; the click is then
		        	// ignored.
		        	if (KmhChangeEntryOldActivity.this.activityStatus != ActivityStatus.STOPPED) {
			        	rootLayout.clearFocus();
			            emailPicker.showPicker();
			        }
		        }
		        
			}
		});
    }
    
    /**
     * Shows the address selector over mobileOutput.addressList. For a non-empty list,
     * selectedAddress becomes the last item flagged selected, since the loop does not stop early;
     * if none is flagged, the earlier value stays. CustomSelectionHelper then wires the selector
     * to the custom selection page. For an empty list, a click shows an error to corporate users
     * or a dialog whose OK opens the new address page.
     */
    private void setupAddressSelector() {

        addressSelector.setVisibility(View.VISIBLE);
        
        final List<CustomerAddressMobileOutput> addressList = mobileOutput.addressList;
        addressSelector.setDataSource(addressList);	
        
        if (mobileOutput.addressList != null && mobileOutput.addressList.size() > 0) {
            
        	for (int i = 0; i < mobileOutput.addressList.size(); i++) {
        		CustomerAddressMobileOutput item = mobileOutput.addressList.get(i);
        		if(item.selected){
        			selectedAddress = item;
        		}
        	}
        	
            BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(
    				false, "", mobileOutput.addressList, "");

    		CustomSelectionHelper.setupCustomSelection(
    				KmhChangeEntryOldActivity.this,
    				addressSelector,
    				CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue(),
    				listContainerModel,
    				"cs//applications/kmhchangeentry/addressSelection", null);
		
		} else {
            
			addressSelector.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AppConnectInternal.collectButtonClickEvent(v);

					hideKeyboard();
				    				
					if (SessionManager.getInstance().userInfo.corporate) {
						showNoAddressError(KmhChangeEntryOldActivity.this);
		            }
					else
					{
						final KmhChangeEntryOldActivity currentBaseActivity = KmhChangeEntryOldActivity.this;
						
						final GTDialog dialog = GTDialog.newInstanceWithButtons(currentBaseActivity.getResources().getString(R.string.warning),
								currentBaseActivity.getResources().getString(R.string.err_no_address_define_address_hgs),
		                        GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, currentBaseActivity
		                                .getResources().getString(R.string.ok),
		                                currentBaseActivity.getResources().getString(R.string.cancel));
		                if (dialog.getArguments() != null) {
		                	dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
		                }
		                
		                dialog.resultListener = new GTDialog.OnResultListener() {

		                    @Override
		                    public void onResult(final int alertType) {
		                        if (alertType == DialogInterface.BUTTON_POSITIVE) {
		                            new PageNavigator(new WeakReference<>(currentBaseActivity)).startPage("cs//instant/address/new",
		                                    null, true);
		
		                        } else {
		                            dialog.dismiss();
		                        }
		                    }
		                };
		
		                if (currentBaseActivity != null) {
					    	dialog.show(currentBaseActivity.getDialogFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
					    }
					}					
				}
			});
        }
    }
    
    /**
     * Only RESULT_OK results are handled; each request code reads its own ResultCache entry.
     */
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode == RESULT_OK){
			if(requestCode == 13) {

				final CustomerAddressMobileOutput address = (CustomerAddressMobileOutput) ResultCache.get(ResultKeys.SELECTED_ITEM);
                
				final Object oldSelected = ResultCache.get(ResultKeys.SELECTED_INDEX);
                // If no index was cached, the selection falls back to index 0.
                final int selectedIndex = oldSelected != null ? (Integer) oldSelected : 0;
                final Object updatedList = ResultCache.get(ResultKeys.DATA_SOURCE);
                
                // The data source is replaced only when the selection page returned an updated
                // list.
                if(updatedList != null){
                	addressSelector.setDataSource(updatedList);
                }

		        if (address != null) {
		        	addressSelector.setDataObject(address);
		        	addressSelector.setSelectedIndex(selectedIndex);
		        	// The shown text joins type and address with a space: addressTypeText "Work"
		        	// and address "Main St 1" show "Work Main St 1".
		        	addressSelector.setValueText(String.format("%s %s", address.addressTypeText, address.address));
		        	selectedAddress = address;
		        }
			} else if(requestCode == 95) {

				final InstantNewEmailAddressMobileOutput outputNewEmailAddress = (InstantNewEmailAddressMobileOutput) ResultCache.get("INSTANT_NEW_EMAIL_OUTPUT_OP_TAG");
				
				// The refreshed list from the cached output replaces the server list before the
				// selector is rebuilt and the preselection is applied again.
				mobileOutput.mailList = outputNewEmailAddress.mailList;
				
				setupEmailSelector();
                    
                selectPreselectedItem(selectorView);
			} else if(requestCode == 96) {
				final InstantNewAddressMobileOutput outputNewAddress = (InstantNewAddressMobileOutput) ResultCache.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG");
				
				// The refreshed list replaces the server list, and the rebuild picks
				// selectedAddress again from its selected flags.
				mobileOutput.addressList = outputNewAddress.addressList;
				
				setupAddressSelector();
			} else if(requestCode == 97) {
				final InstantAddressUpdateMobileOutput outputAddressUpdate = (InstantAddressUpdateMobileOutput) ResultCache.get("INSTANT_ADDRESS_UPDATE_OUTPUT_OP_TAG");
				
				mobileOutput.addressList = outputAddressUpdate.addressList;
				
				setupAddressSelector();
				// Passing false skips the completeness check, so this pass goes straight to the
				// confirm request.
				submit(false);
			}
		}
	}
	
	/**
	 * Applies every item flagged selectedItem to the selector, so when several are flagged the
	 * last one wins: flags at positions 1 and 3 leave index 3 selected. A null data source leaves
	 * the selector unchanged.
	 */
	private static void selectPreselectedItem(SelectorView selectorView) {

        final ArrayList<ComboOutputData> dataObject = (ArrayList<ComboOutputData>) selectorView.getDataSource();
        if (dataObject == null) { return; }
        int k = 0;
        for (final ComboOutputData comboOutputData : dataObject) {
            if (comboOutputData.selectedItem) {
                selectorView.setDataObject(comboOutputData);
                selectorView.setSelectedIndex(k);
                selectorView.setValueText(comboOutputData.displayName);
            }
            k++;
        }
	}
	
	/**
	 * Shows an OK-only warning for corporate users with no address; any dialog result simply
	 * dismisses it.
	 */
	private static void showNoAddressError(final KmhChangeEntryOldActivity currentBaseActivity) {
		final GTDialog dialog = GTDialog.newInstance(currentBaseActivity.getResources().getString(R.string.warning),
                currentBaseActivity.getResources().getString(R.string.corporate_err_no_address), GTDialog.GTDialogContentType.TYPE_OK,
                GTDialog.GTDialogType.DEFAULT);

        if (dialog.getArguments() != null) {
        	dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        dialog.resultListener = new GTDialog.OnResultListener() {
            @Override
            public void onResult(int alertType) {
            	dialog.dismiss();
            }
        };

        if (currentBaseActivity != null) {
        	dialog.show(currentBaseActivity.getDialogFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
        }
	}
	
}
