/*
 * Builds a branch ticket screen with two modes. In appointment mode the branch, service point and
 * message come fixed from the entry output bean. In manual mode the user picks a transaction, a
 * service point and a branch. createContentView reads output.withAppointment, so applySavedData
 * must store the bean first. Every display and submit path reads that bean. Picker screens report
 * back through onActivityResult, which fills the transaction and branch selectors and rebuilds the
 * service point picker from the chosen transaction's sectors. onSubmit builds a take-ticket
 * confirm request from the bean or the selectors, adds tokenization info, and on success either
 * offers an account manager call or opens the confirm page, rewriting the shared SessionStore
 * submenu keys.
 */
package com.solrotro.pfm.activity.publicpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.activity.trans.TransactionBranchCodeSelectActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.branchoperations.BranchOperationsTakeTicketConfirmInput;
import com.solrotro.pfm.output.branchoperations.BranchOperationsItemMobileOutput;
import com.solrotro.pfm.output.branchoperations.BranchOperationsTakeTicketConfirmMobileOutput;
import com.solrotro.pfm.output.branchoperations.BranchOperationsTakeTicketEntryMobileOutput;
import com.solrotro.pfm.output.common.TagMobileOutput;
import com.solrotro.pfm.output.moneytransfers.BranchMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.CardSelectionKeys;
import app.core.AccountDetailNavigator;
import app.core.BranchOperationsTakeTicketConfirmRoute;
import app.core.ComboPickerDialog;
import app.core.SessionStore;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.PhoneDialer;
import app.core.ReflectionLoader2;
import app.core.RowTypeConstants;
import app.core.SubMenuItem;

public class TakeTicketEntryActivity extends BaseTransactionEntryActivity {

	/**
	 * Holds the chosen BranchOperationsItemMobileOutput as its data object. It is hidden in
	 * appointment mode and shown again in manual mode.
	 */
	private SelectorView						trxPickerView;
	
	/**
	 * Shows output.message in both modes.
	 */
	private PrefilledSimpleView					appointmentInfoView;
	/**
	 * Shown only when output.withAppointment is set. onSubmit uses its visibility to choose
	 * between the appointment and manual requests, and its selected index to choose within
	 * appointment mode.
	 */
	private RadioButtonView						 appointmentRadioView;

	/**
	 * Null until applySavedData runs. Both display modes and onSubmit dereference it.
	 */
	private BranchOperationsTakeTicketEntryMobileOutput	output	= null;

	/**
	 * Built in onActivityResult when the chosen transaction has other than exactly one sector. It
	 * stays null after a single-sector auto-selection, which makes the service point click do
	 * nothing.
	 */
	private ComboPickerDialog						sectorPicker	= null;
	/**
	 * Its data object is a TagMobileOutput whose tagName and tagCode are sent by onSubmit.
	 */
	private SelectorView						servicePointView			= null;
	/**
	 * Its data object is a branch code String. In manual mode that code is padded to three digits.
	 * In appointment mode it is the unit number as is.
	 */
	private SelectorView						branchPickerView	= null;
	private List<TagMobileOutput>				sectorTags		= new ArrayList<TagMobileOutput>();

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeTakeTicket;
	}

	@Override
	public final boolean requiresSession() {
		return true;
	}

	@Override
	public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean customArgs) {
		super.applySavedData(outputBean, customArgs);
		// Throws ClassCastException if the saved bean is a different output type.
		output = (BranchOperationsTakeTicketEntryMobileOutput) outputBean;
	}

	@Override
	public final void initFromBundle(Bundle bundle) {
		super.initFromBundle(bundle);
		// Points the submenu keys at the ticket operations hub. onPageResume later overwrites them
		// with the branch operations hub values.
		SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//public/ticketoperationssubhub"));
		SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.text_hub_public_branch_ticket_main));
	}
	@Override
	protected final void onPageResume() {
		// Replaces the keys written in initFromBundle, and does so before the base resume runs. A
		// successful submit puts the ticket hub values back.
		SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//public/branchoperationssubhub"));
		SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.text_hub_public_main_ticket));
		super.onPageResume();
	}

	@Override
	public final View createContentView() {
		// Inflated without a parent; the returned root is handed back as the content view.
		ViewGroup root = (ViewGroup) LayoutInflater.from(this).inflate(
				R.layout.activity_content_taking_ticket_entry, null);
		
		trxPickerView = (SelectorView) root.findViewById(R.id.trxPickerView);
		servicePointView= (SelectorView) root.findViewById(R.id.servicePointView);
		branchPickerView = (SelectorView) root.findViewById(R.id.branchPickerView);
		
		appointmentInfoView = (PrefilledSimpleView) root.findViewById(R.id.appointmentInfoView);
		appointmentRadioView = (RadioButtonView) root.findViewById(R.id.appointmentRadioView);
		// Builds two radio items. Item 0 confirms the appointment, has display value 0 and is
		// preselected; item 1 books a new ticket and has display value 1. onSubmit maps these
		// indices to the appointment and manual requests.
		if(output.withAppointment){
			List<ComboItem> array=new ArrayList<>();
			
			ComboItem radio1=new ComboItem();
			radio1.displayName=getResources().getString(R.string.text_confirm_ticket);
			radio1.displayValue="0";
			radio1.labelText=getResources().getString(R.string.text_confirm_ticket);
			radio1.selectedItem=true;

			
			ComboItem radio2=new ComboItem();
			radio2.displayName=getResources().getString(R.string.text_book_ticket);
			radio2.displayValue="1";
			radio2.labelText=getResources().getString(R.string.text_book_ticket);
			radio2.selectedItem=false;

			
			array.add(radio1);
			array.add(radio2);
			appointmentRadioView.setDataObject(array);
			showAppointmentView();

		}else{
			// With the radio hidden, onSubmit always sends the manual request.
			appointmentRadioView.setVisibility(View.GONE);
			showManualSelection();
		}
		// Attached in both modes. Switches the display by the checked button's tag: radio0 shows
		// the appointment view, radio1 the manual selection, and any other tag changes nothing.
		appointmentRadioView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				View checkedRadioButton = group.findViewById(checkedId);
				//0 -> confirm ticket
				//1-> create Ticket
				   if(((String)checkedRadioButton.getTag()).equalsIgnoreCase("radio0")){
					   showAppointmentView();
					   }else if(((String)checkedRadioButton.getTag()).equalsIgnoreCase("radio1")){
					   showManualSelection();
					   }
			}
		});
		return root;
	}
	
	/**
	 * Locks the branch and service point to the appointment's values. The branch data object is
	 * the unit number with no padding, unlike the manual defaults.
	 */
	final void showAppointmentView(){
		trxPickerView.setVisibility(View.GONE);
		servicePointView.setUnclickable();
		servicePointView.setClickable(false);
		branchPickerView.setUnclickable();
		branchPickerView.setClickable(false);
		branchPickerView.setDataObject(String.valueOf(output.unitNum));
		branchPickerView.setValueText(String.valueOf(output.unitNum) +" - "+output.unitName.trim());
		appointmentInfoView.setValueText(output.message);
		servicePointView.setValueText(output.ticketTypeName);
	}
	
	/**
	 * Resets all three selectors, so switching away from the appointment discards its fixed
	 * values. The branch is then prefilled from the first entry of output.unitList.branchList.
	 */
	final void showManualSelection(){
		trxPickerView.setVisibility(View.VISIBLE);
		trxPickerView.reset();
		servicePointView.reset();
		branchPickerView.reset();
		branchPickerView.showIconImage();
		branchPickerView.setClickable(true);
		
        // Wraps output.operationList for the list selection page. Its rows are drawn by
        // SelectionAdapterFactory, and customArgs is final so the click listener below can capture
        // it.
        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", output.operationList, "");
        final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new SelectionAdapterFactory(), listContainerModel);
		
		trxPickerView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Opens the transaction list page with the request code looked up for that page.
				// onActivityResult reads the chosen item from SessionStore rather than from the
				// result intent.
				AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseTransactionActivity>(TakeTicketEntryActivity.this));
				navigator.navigateToPage("cs//public/makingapptrxlistselection", customArgs, null, NavigationTarget.findRequestCode("cs//public/makingapptrxlistselection"));
			}
		});
		
		servicePointView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Opens the sector picker only if a transaction passes validation, a picker
				// exists, and the activity is not stopped. With a single auto-selected sector the
				// picker is null and the tap is ignored.
				if(trxPickerView.validate() && null != sectorPicker && activityStatus != ActivityStatus.STOPPED)
					sectorPicker.show();
			}
		});
		
		appointmentInfoView.setValueText(this.output.message);		

		// Prefills the first branch with its code padded: code 7 shows as "007 - name" and 45 as
		// "045 - name".
		if(null != this.output.unitList && null != this.output.unitList.branchList && this.output.unitList.branchList.size() > 0) {
			String defaultBranchCode = padBranchCode(this.output.unitList.branchList.get(0).code.toString().toString());
			BranchMobileOutput defaultBranch = this.output.unitList.branchList.get(0);
			branchPickerView.setDataObject(defaultBranchCode);
			branchPickerView.setValueText(defaultBranchCode + " - " + defaultBranch.name.trim());
		}
		// A single branch leaves nothing to choose, so the picker is locked. With no list, an
		// empty list or several branches, tapping launches branch selection with the whole
		// unitList.
		if(null != this.output.unitList && null != this.output.unitList.branchList && this.output.unitList.branchList.size() == 1) {
			
			branchPickerView.setUnclickable();
			branchPickerView.setClickable(false);
		}else{
			branchPickerView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseTransactionActivity>(TakeTicketEntryActivity.this));
		    		navigator.launchService("cs//common/branchselectionwithouttabpublic", TakeTicketEntryActivity.this.output.unitList, false, null);
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The base handler runs first for every result. Only RESULT_OK results are handled below.
		super.onActivityResult(requestCode, resultCode, data);
		if (Activity.RESULT_OK == resultCode) {
			if(requestCode == 98){
				// Request code 98 carries a branch code string and a parcelable branch. The code
				// is padded like the default branch, so "5" is shown as "005 - name".
				Bundle extras = data.getExtras();
				String branchCode = padBranchCode(extras.getString(TransactionBranchCodeSelectActivity.branchCodeExtra).toString());

				BranchMobileOutput selectedBranch = (BranchMobileOutput) extras.getParcelable(TransactionBranchCodeSelectActivity.branchObjectExtra);
				branchPickerView.setDataObject(branchCode);
				branchPickerView.setValueText(branchCode + " - " + selectedBranch.name.trim());
			}
			else if (requestCode == 1700){			
				// For request code 1700 the selection and its index come from SessionStore, not
				// from the intent extras.
				Object selectedItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
				int selectedIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
				if(trxPickerView != null && selectedItem != null){
					// Acts only when nothing is selected yet or the new operationCode differs.
					// Picking the same operation again keeps the current service point choice.
					if((trxPickerView.getDataObject() == null) 
							|| (trxPickerView.getDataObject() != null && !((BranchOperationsItemMobileOutput)selectedItem).operationCode.equals(((BranchOperationsItemMobileOutput)trxPickerView.getDataObject()).operationCode))){
						trxPickerView.setDataObject(selectedItem);
						trxPickerView.setSelectedIndex(selectedIndex);
						trxPickerView.setValueText(((BranchOperationsItemMobileOutput)selectedItem).operationName);
						// Drops the old picker, because its sectors belong to the previously
						// chosen transaction.
						sectorPicker = null;
						
						// Converts each sector into a tag, copying sectorName to tagName and
						// sectorCode to tagCode. The combo dialog and onSubmit read that shape.
						List<TagMobileOutput> list= new ArrayList<TagMobileOutput>();
						for (int i = 0; i < ((BranchOperationsItemMobileOutput)selectedItem).sectorInfo.size(); i++) {
							TagMobileOutput tagOut= new TagMobileOutput();
							tagOut.tagName=((BranchOperationsItemMobileOutput)selectedItem).sectorInfo.get(i).sectorName;
							tagOut.tagCode=((BranchOperationsItemMobileOutput)selectedItem).sectorInfo.get(i).sectorCode;
							list.add(tagOut);	
						}
						
						// Exactly one sector is auto-selected and locked, with no picker. For
						// example, sectors [A] fill A directly, while [A, B] clear the field and
						// build a two-item picker. Zero sectors also build a picker, over an empty
						// list.
						if (list.size() == 1) {
							sectorPicker = null;
							TagMobileOutput autoSelectedItem = list.get(0);
							if(autoSelectedItem != null){
								servicePointView.setValueText(autoSelectedItem.tagName);
								servicePointView.setDataObject(autoSelectedItem);
								servicePointView.setUnclickable();
								servicePointView.setClickable(false);
							}
						} else {
							servicePointView.reset();
							servicePointView.showIconImage();
							servicePointView.setClickable(true);
							sectorPicker = null;
							// Built here but shown only from the service point click handler.
							sectorPicker =  new ComboPickerDialog(this, list);
							sectorPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

								@Override
								public void onItemSelected(int position, Object item) {
									// Stores the whole tag because onSubmit needs both its tagName
									// and its tagCode.
									TagMobileOutput item1 = (TagMobileOutput) item;
									if (item1 != null) {
										servicePointView.setValueText(item1.tagName);
										servicePointView.setDataObject(item1);
									}
								}
							});
						}
					}
				}
			}
		}
	
	}

	@Override
	protected final void onSubmit() {
		// The whole body is wrapped so any throwable, including checked ones from the reflective
		// tokenization call, is rethrown unchecked through sneakyThrow.
		try {
		// A visible radio gives two choices: index 0 sends the appointment's ticket type and unit,
		// and index 1 sends the manual selections. Any other index sends nothing. A hidden radio
		// always sends the manual selections.
		if(appointmentRadioView.getVisibility()==View.VISIBLE){
			int selectedIndex = appointmentRadioView.getSelectedIndex();
			if(selectedIndex==0){
				BranchOperationsTakeTicketConfirmInput input = new BranchOperationsTakeTicketConfirmInput();
				TokenizationInfoInput tokenizationInfo;
				try {
					// Loads the tokenization helper class by name and invokes its static method
					// that takes a Context. A failure inside the helper arrives wrapped by the
					// invoke call, so getCause rethrows the helper's own exception.
					tokenizationInfo = (TokenizationInfoInput) ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
							.getMethod("\u02cb", Context.class).invoke(null, new Object[] { this });
				} catch (Throwable e) {
					throw e.getCause();
				}
				input.tokenizationInfo = tokenizationInfo;
				    // Appointment request values come from the entry output, not from the
				    // selectors, and unitNum is the unit number without padding.
				    input.withAppointment=true;
					input.sectorTypeName= String.valueOf(output.ticketTypeName);
					input.unitNum=String.valueOf(output.unitNum);
					input.sectorType=output.ticketType;
				// The success callback decides the next screen. No failure callback is passed, and
				// errors use the default handling.
				new ServiceLauncher(new WeakReference<BaseTransactionActivity>(TakeTicketEntryActivity.this)).launch(
						input, new BranchOperationsTakeTicketConfirmRoute(), 
						new ServiceLauncher.SuccessCallback() {
							
							@Override
				            public void onSuccess(final BaseOutputBean o) {
								final BranchOperationsTakeTicketConfirmMobileOutput confirmOutput = (BranchOperationsTakeTicketConfirmMobileOutput) o;
						        // When the portfolio info asks for it, an attention dialog offers
						        // to call the account manager, and the confirm page is not opened
						        // on this path. Otherwise the confirm page opens directly.
						        if(confirmOutput.customerPortfolioInfoMobileOutput != null && confirmOutput.customerPortfolioInfoMobileOutput.showAccountManagerVisible){ 
							         final GTDialog accountManagerDialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.text_attention),confirmOutput.customerPortfolioInfoMobileOutput.accountManagerText,
							                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.text_call_accountmanager), getResources().getString(R.string.text_dialog_cancel));							                  
								            accountManagerDialog.buttonListener = new GTDialog.ButtonListener() {
								            	              @Override
								            	              public void onButtonClick(int which) {						            	 
								            	                  // Button -1 dismisses the dialog and dials the
								            	                  // formatted number; if dialing throws, a warning
								            	                  // dialog appears, using the communication-impossible
								            	                  // text when the message resource resolves to null.
								            	                  // Button -2 only dismisses. Other values do nothing.
								            	                  if (-1 == which) {
								            	                	  accountManagerDialog.dismiss();
								            	                	   try {
								            	                		     PhoneDialer.dial(TakeTicketEntryActivity.this, confirmOutput.customerPortfolioInfoMobileOutput.accountManagerFormattedPhoneNumber);
								            	                		}
								            	                		catch (Exception e) {
								            	                			String dialogTitle = getResources().getString(R.string.text_warning);
								            	                			String dialogMessage = getResources().getString(R.string.inform_number_not_be_called);
								            	                			showInfoDialog(dialogTitle, dialogMessage == null ? getResources().getString(R.string.text_communication_impossible) : dialogMessage);
								            	                		}								            	                	 
								            	                  }
								            	                  else if (-2 == which) {
								            	                	  accountManagerDialog.dismiss();
								            	                  }
								            	              }
								            };
								         // The dialog is shown only while the activity is not
								         // stopped. An exception while showing it is swallowed and
								         // the callback just returns.
								         if (activityStatus != ActivityStatus.STOPPED)
								        	     try {
													   accountManagerDialog.show(((FragmentActivity)TakeTicketEntryActivity.this).getSupportFragmentManager(), "NO_INVOICE_DIALOG");
										       }
					        	               catch (Throwable e) {
								        	               return;
							        	       }    					      										       
								  
						    }else{
						    	 // Restores the ticket hub submenu keys, replacing those set by
						    	 // onPageResume, before opening the confirm page.
						    	 SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//public/ticketoperationssubhub"));
						SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.text_hub_public_branch_ticket_main));
						AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseTransactionActivity>(TakeTicketEntryActivity.this));
						navigator.openTransactionConfirm(RowTypeConstants.publicTakeTicket, confirmOutput);
						
							}
					}
				},null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				
			}else if(selectedIndex==1){
				// Manual booking from the radio's second choice is built the same way as the
				// request sent when the radio is hidden.
				BranchOperationsTakeTicketConfirmInput input = new BranchOperationsTakeTicketConfirmInput();
				TokenizationInfoInput tokenizationInfo;
				try {
					tokenizationInfo = (TokenizationInfoInput) ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
							.getMethod("\u02cb", Context.class).invoke(null, new Object[] { this });
				} catch (Throwable e) {
					throw e.getCause();
				}
				input.tokenizationInfo = tokenizationInfo;
				  input.withAppointment=false;
				 
					// The selector data objects are cast and dereferenced directly, so a
					// transaction and a sector tag must already be chosen.
					input.sectorTypeName= ((TagMobileOutput) servicePointView.getDataObject()).tagName;
					input.trxTypeName=((BranchOperationsItemMobileOutput) trxPickerView.getDataObject()).operationName;
					// Sends the branch code stored on the picker, either a padded default or
					// selection, or the raw unit number if appointment mode set it last.
					input.unitNum=(String) branchPickerView.getDataObject();
					input.sectorType=((TagMobileOutput) servicePointView.getDataObject()).tagCode;
					input.trxType=((BranchOperationsItemMobileOutput) trxPickerView.getDataObject()).operationCode;
					
				
				new ServiceLauncher(new WeakReference<BaseTransactionActivity>(TakeTicketEntryActivity.this)).launch(
						input, new BranchOperationsTakeTicketConfirmRoute(), 
						new ServiceLauncher.SuccessCallback() {
							
							@Override
				            public void onSuccess(final BaseOutputBean o) {
								final BranchOperationsTakeTicketConfirmMobileOutput confirmOutput = (BranchOperationsTakeTicketConfirmMobileOutput) o;
							        // Same branching as the appointment request: either the
							        // account manager dialog or the confirm page.
							        if(confirmOutput.customerPortfolioInfoMobileOutput != null && confirmOutput.customerPortfolioInfoMobileOutput.showAccountManagerVisible){ 
								         final GTDialog accountManagerDialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.text_attention),confirmOutput.customerPortfolioInfoMobileOutput.accountManagerText,
								                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.text_call_accountmanager), getResources().getString(R.string.text_dialog_cancel));							                  
									            accountManagerDialog.buttonListener = new GTDialog.ButtonListener() {
									            	              @Override
									            	              public void onButtonClick(int which) {						            	 
									            	                  if (-1 == which) {
									            	                	  accountManagerDialog.dismiss();
									            	                	   try {
									            	                		     PhoneDialer.dial(TakeTicketEntryActivity.this, confirmOutput.customerPortfolioInfoMobileOutput.accountManagerFormattedPhoneNumber);
									            	                		}
									            	                		catch (Exception e) {
									            	                			String dialogTitle = getResources().getString(R.string.text_warning);
									            	                			String dialogMessage = getResources().getString(R.string.inform_number_not_be_called);
									            	                			showInfoDialog(dialogTitle, dialogMessage == null ? getResources().getString(R.string.text_communication_impossible) : dialogMessage);
									            	                		}								            	                	 
									            	                  }
									            	                  else if (-2 == which) {
									            	                	  accountManagerDialog.dismiss();
									            	                  }
									            	              }
									            };
									         if (activityStatus != ActivityStatus.STOPPED)
									        	     try {
														   accountManagerDialog.show(((FragmentActivity)TakeTicketEntryActivity.this).getSupportFragmentManager(), "NO_INVOICE_DIALOG");
											       }
						        	               catch (Throwable e) {
									        	               return;
								        	       }    					      										       
									  
							    }else{
							    	 SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//public/ticketoperationssubhub"));
							SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.text_hub_public_branch_ticket_main));
							AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseTransactionActivity>(TakeTicketEntryActivity.this));
							navigator.openTransactionConfirm(RowTypeConstants.publicTakeTicket, confirmOutput);
								}
						}
					},null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				
			}
		}else{
			// With no appointment radio, only the manual request can be sent.
			BranchOperationsTakeTicketConfirmInput input = new BranchOperationsTakeTicketConfirmInput();
			TokenizationInfoInput tokenizationInfo;
			try {
				tokenizationInfo = (TokenizationInfoInput) ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
						.getMethod("\u02cb", Context.class).invoke(null, new Object[] { this });
			} catch (Throwable e) {
				throw e.getCause();
			}
			input.tokenizationInfo = tokenizationInfo;
			  input.withAppointment=false;
			 
				// Like the radio's manual choice, this needs the service point and transaction
				// selectors to hold data objects.
				input.sectorTypeName= ((TagMobileOutput) servicePointView.getDataObject()).tagName;
				input.trxTypeName=((BranchOperationsItemMobileOutput) trxPickerView.getDataObject()).operationName;
				input.unitNum=(String) branchPickerView.getDataObject();
				
				input.sectorType=((TagMobileOutput) servicePointView.getDataObject()).tagCode;
				input.trxType=((BranchOperationsItemMobileOutput) trxPickerView.getDataObject()).operationCode;
				
			
			new ServiceLauncher(new WeakReference<BaseTransactionActivity>(TakeTicketEntryActivity.this)).launch(
					input, new BranchOperationsTakeTicketConfirmRoute(), 
					new ServiceLauncher.SuccessCallback() {
						
						@Override
			            public void onSuccess(final BaseOutputBean o) {
							final BranchOperationsTakeTicketConfirmMobileOutput confirmOutput = (BranchOperationsTakeTicketConfirmMobileOutput) o;
						        // The success path matches the other two requests, ending in
						        // either the call dialog or the confirm page.
						        if(confirmOutput.customerPortfolioInfoMobileOutput != null && confirmOutput.customerPortfolioInfoMobileOutput.showAccountManagerVisible){ 
							         final GTDialog accountManagerDialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.text_attention),confirmOutput.customerPortfolioInfoMobileOutput.accountManagerText,
							                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.text_call_accountmanager), getResources().getString(R.string.text_dialog_cancel));							                  
								            accountManagerDialog.buttonListener = new GTDialog.ButtonListener() {
								            	              @Override
								            	              public void onButtonClick(int which) {						            	 
								            	                  if (-1 == which) {
								            	                	  accountManagerDialog.dismiss();
								            	                	   try {
								            	                		     PhoneDialer.dial(TakeTicketEntryActivity.this, confirmOutput.customerPortfolioInfoMobileOutput.accountManagerFormattedPhoneNumber);
								            	                		}
								            	                		catch (Exception e) {
								            	                			String dialogTitle = getResources().getString(R.string.text_warning);
								            	                			String dialogMessage = getResources().getString(R.string.inform_number_not_be_called);
								            	                			showInfoDialog(dialogTitle, dialogMessage == null ? getResources().getString(R.string.text_communication_impossible) : dialogMessage);
								            	                		}								            	                	 
								            	                  }
								            	                  else if (-2 == which) {
								            	                	  accountManagerDialog.dismiss();
								            	                  }
								            	              }
								            };
								         if (activityStatus != ActivityStatus.STOPPED)
								        	     try {
													   accountManagerDialog.show(((FragmentActivity)TakeTicketEntryActivity.this).getSupportFragmentManager(), "NO_INVOICE_DIALOG");
										       }
					        	               catch (Throwable e) {
								        	               return;
							        	       }    					      										       
								  
						    }else{
						    	 SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//public/ticketoperationssubhub"));
						SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.text_hub_public_branch_ticket_main));
						AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseTransactionActivity>(TakeTicketEntryActivity.this));
						navigator.openTransactionConfirm(RowTypeConstants.publicTakeTicket, confirmOutput);
			  }
			}
		},null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			
		}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Left-pads one- and two-character codes with zeros to three characters; other lengths pass
	 * unchanged. For example "3" becomes "003", "12" becomes "012", and "1234" stays "1234".
	 */
	private static String padBranchCode(String branchCode) {
		if (branchCode.length() == 1) {
			branchCode = "00" + branchCode;
		}
		else if (branchCode.length() == 2) {
			branchCode = "0" + branchCode;
		}

		return branchCode;
	} 

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked at run time, so the original throwable is thrown as is and no
		// value is ever returned. Callers write throw sneakyThrow(...) only so the statement ends
		// their control flow.
		throw (T) thrown;
	}

	/**
	 * Row delegate for the transaction list page: every row uses the common selection item layout
	 * and a SelectionViewHolder.
	 */
	private final class SelectionAdapterFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

        @Override
        public final int getItemLayoutId(final int position) {
            return R.layout.row_type_common_selection_list_item;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolder(final View itemView, final BaseRecyclerViewAdapter.AdapterDelegate delegate, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            return new SelectionViewHolder(itemView, delegate, onItemClickListener);
        }

         /**
          * Looks up the name text and selection tick once per row view, so binding only updates
          * their contents.
          */
         public final class SelectionViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        	    GBTextView nameText;
			    ImageView selectedImage;
			 
			    public SelectionViewHolder(final View itemView, final BaseRecyclerViewAdapter.AdapterDelegate delegate, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) 
                  {
                    super(itemView, delegate, onItemClickListener);
                     nameText=(GBTextView) itemView.findViewById(R.id.common_selection_item_name);
                     selectedImage=(ImageView) itemView.findViewById(R.id.common_item_selected_image);
                  }

               @Override
               public final void bindData(final Context context, final Object item, final int position, final boolean isSelected, final BaseRecyclerViewAdapter.ViewHolder updateHandler) {
                     super.bindData(context, item, position, isSelected, updateHandler);
                     // Items are cast to BranchOperationsItemMobileOutput, the type held in the
                     // operation list given to the page, and each row shows its operationName.
                     BranchOperationsItemMobileOutput output=(BranchOperationsItemMobileOutput) item;
                    nameText.setText(output.operationName);
                   	// INVISIBLE rather than GONE keeps the tick's space reserved in the row layout
                   	// whether or not the row is selected.
                   	if(isSelected){
            			selectedImage.setVisibility(View.VISIBLE);
            		}else{
           		    selectedImage.setVisibility(View.INVISIBLE);
                      }
                   }


       }

}
}
