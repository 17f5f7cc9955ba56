/*
 * Builds the payment entry screen for a tax query result and sends the chosen tax, payment tool
 * and installment choice on to confirmation. applySavedData must run before createContentView,
 * which reads queryResult to fill the info rows, the tax and account/card selectors, a
 * payment-type radio, an installment picker and a PDF-by-email action. Installment counts are
 * fetched by requestInstallments only when the query flags installments as available and a card is
 * the payment tool; both a new tax choice (onActivityResult) and a card choice (onEvent) can
 * trigger it. onSubmit turns the selectors' data objects into a confirm input, and on success
 * stores the output in SessionStore and opens the confirmation page.
 */
package com.solrotro.pfm.activity.trans;

import app.core.MTVConfirmAlt2Binding;
import app.core.PaymentViaCardInstallmentNumBinding;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MailEntryPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.mtv.MTVOnlineConfirmInput;
import com.solrotro.pfm.input.payments.mtv.MotorVehicleTaxPaymentInstallmentOnlineInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.CardAccountSummaryEmailMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.SectionListItem;
import com.solrotro.pfm.output.payments.mtv.MTVConfirmMobileOutput;
import com.solrotro.pfm.output.payments.mtv.MTVQueryResultMobileOutput;
import com.solrotro.pfm.output.payments.mtv.OnlineMotorVehicleTaxTrafficFineInquiryResultOutput;
import com.solrotro.pfm.output.payments.mtv.PaymentViaCardInstallmentNumMobileOutput;
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.ActivityHelper;
import app.core.AmountBalanceValidator;
import app.core.CardAccountSummaryEmailBinding;
import app.core.CardSelectionKeys;
import app.core.ComboPickerDialog;
import app.core.EventListener;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class TransactionMTVOnlineActivity extends BaseTransactionEntryActivity implements EventListener {
	/**
	 * Holds read-only label/value rows built from the query result's identity fields.
	 */
	private LinearLayout infoLayout;
	/**
	 * Its data object is the chosen OnlineMotorVehicleTaxTrafficFineInquiryResultOutput, which
	 * requestInstallments and onSubmit cast and read.
	 */
	SelectorView taxSelector;
	/**
	 * Its data object is either a TransAccountMobileOutput or a TransCardMobileOutput, and that
	 * type decides whether onSubmit sends an account or a card and whether installments are
	 * fetched.
	 */
	AccountSelectorView accountSelector;
	private RadioButtonView paymentTypeRadio;
	/**
	 * Its data source is replaced by each successful requestInstallments call, and the
	 * displayValue of its data object is sent as the installment count.
	 */
	private SelectorView installmentSelector;
	private PageOpenerView pdfSendOpener; 
	/**
	 * Formatted into the PDF e-mail confirmation message.
	 */
	private String selectedDisplayName;

	/**
	 * Set in applySavedData and read without a null check at the start of createContentView, so
	 * applySavedData must come first.
	 */
	private MTVQueryResultMobileOutput queryResult;
	private OnlineMotorVehicleTaxTrafficFineInquiryResultOutput selectedTaxResult = null;
	
	/**
	 * Tracks the radio choice: true for tag "radio0", false for "radio1". It is also cleared when
	 * the installment service returns no options.
	 */
	private boolean installmentRequested = false;
	/**
	 * Starts from the query's flag and is cleared when the installment service returns no options.
	 * It gates every installment fetch and whether onSubmit sets hasInstallmentFlag.
	 */
	private boolean installmentAvailable = false;
	
	@Override
	public final void applySavedData(final BaseOutputBean page,
			final BaseOutputBean pageOutput) {
		super.applySavedData(page, pageOutput);
		// The page bean must be an MTVQueryResultMobileOutput and pageOutput a ComboOutputData, or
		// these casts throw ClassCastException.
		this.queryResult = (MTVQueryResultMobileOutput) page;
		this.selectedDisplayName = ((ComboOutputData) pageOutput).displayName;

		// True only when the flag is non-null and exactly "E". Putting the null test first keeps
		// equals from being called on null.
		this.installmentAvailable = null != this.queryResult.installmentAvailableFlag && this.queryResult.installmentAvailableFlag.equals("E");
	}
	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeMTV;
	}

	@Override
	public final String getDefaultTitle() {
		return this.getResources().getString(2131102902);
	}
	
	@Override
	public final View createContentView() {	
		final View view = this.getLayoutInflater().inflate(R.layout.transaction_mtv_online_payment, null);
		
		this.infoLayout = (LinearLayout) view.findViewById(R.id.labelInfoControlListLayout);
		this.taxSelector = (SelectorView) view.findViewById(R.id.tax_payment_selection);
		this.accountSelector = (AccountSelectorView) view.findViewById(R.id.withdrawAccountSelector);
		this.paymentTypeRadio = (RadioButtonView) view.findViewById(R.id.mtv_payment_type_radio_button_view);
		this.installmentSelector = (SelectorView) view.findViewById(R.id.installmentCountPickerControl);
		this.pdfSendOpener = (PageOpenerView) view.findViewById(R.id.label_mtv_pdf_send);

		// Drops any children the inflated layout already has, so only the rows added below appear.
		if (0 < this.infoLayout.getChildCount()) {
			this.infoLayout.removeAllViews();
		}
		
		// Each of the four identity fields adds a row only when it is non-empty, always in this
		// order. With an empty tcIdNo, for example, the tax number becomes the first row.
		if (!TextUtils.isEmpty(this.queryResult.tcIdNo)) {
			this.infoLayout.addView(this.createInfoRow(this.getResources().getString(2131102897), this.queryResult.tcIdNo));
		}
		
		if (!TextUtils.isEmpty(this.queryResult.taxNo)) {
			this.infoLayout.addView(this.createInfoRow(this.getResources().getString(2131102896), this.queryResult.taxNo));
		}
		
		if (!TextUtils.isEmpty(this.queryResult.name)) {
			this.infoLayout.addView(this.createInfoRow(this.getResources().getString(2131102894), this.queryResult.name));
		}
		
		if (!TextUtils.isEmpty(this.queryResult.surname)) {
			this.infoLayout.addView(this.createInfoRow(this.getResources().getString(2131102895), this.queryResult.surname));
		}
		
		this.taxSelector.setDataSource(this.queryResult.paymentPlanList);
		
		// Wraps the same payment plan list for populateSelector. A selection stored under
		// CardSelectionKeys is applied to this selector in onActivityResult.
		BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.queryResult.paymentPlanList, "");
		
		ActivityHelper.populateSelector(this,
				taxSelector,
				RowTypeConstants.mtvTax,
				CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionMTVPaymentType.getValue(),
				model, "cs//payments/mtvOnline/paymentSelection");

		if (null != this.queryResult) {
			// build TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE section
			if (null != this.queryResult.accountCardContainer
					&& null != this.queryResult.accountCardContainer.accountContainer) {
				// Recreated on every call rather than appended to, so rebuilding the view does not
				// duplicate entries. With two transAccounts, this yields two SectionListItems that
				// share the account section title and the TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE tag.
				this.queryResult.accountCardContainer.accountContainer.sectionTransAccount = new ArrayList<SectionListItem>();
				this.queryResult.accountCardContainer.accountContainer.sectionTitle = getResources().getString(2131102905);
				for (int i = 0; i < this.queryResult.accountCardContainer.accountContainer.transAccounts.size(); i++) {
					TransAccountMobileOutput item = this.queryResult.accountCardContainer.accountContainer.transAccounts.get(i);
					SectionListItem sectionTransAccount = new SectionListItem(item,
							this.queryResult.accountCardContainer.accountContainer.sectionTitle, "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
					this.queryResult.accountCardContainer.accountContainer.sectionTransAccount.add(sectionTransAccount);
				}
			}

			// build TRANS_CARD_MOBILE_OUTPUT_TYPE section
			if (null != this.queryResult.accountCardContainer
					&& null != this.queryResult.accountCardContainer.cardContainer) {
				// Mirrors the account section for cards, tagging each item
				// TRANS_CARD_MOBILE_OUTPUT_TYPE under its own title.
				this.queryResult.accountCardContainer.cardContainer.sectionTransCards = new ArrayList<SectionListItem>();
				this.queryResult.accountCardContainer.cardContainer.sectionTitle = getResources().getString(2131102909);
				for (int i = 0; i < this.queryResult.accountCardContainer.cardContainer.transCards.size(); i++) {
					TransCardMobileOutput item = this.queryResult.accountCardContainer.cardContainer.transCards.get(i);
					SectionListItem sectionCardItem = new SectionListItem(item,
							this.queryResult.accountCardContainer.cardContainer.sectionTitle, "TRANS_CARD_MOBILE_OUTPUT_TYPE");
					this.queryResult.accountCardContainer.cardContainer.sectionTransCards.add(sectionCardItem);

				}
			}
		}
		
		AccountCardMobileContainerOutput containerOutput = this.queryResult.accountCardContainer;
		
		// Runs after both section lists are built, so the selector receives the filled sections.
		this.accountSelector.setAccountCardContainer(containerOutput, RowTypeConstants.mtvTax);
		
		ViewWithErrorView errorView = this.accountSelector;
		// Ties a balance check against the tax selector to the account selector's error view.
		AmountBalanceValidator validator = new AmountBalanceValidator(
				this.getResources().getString(2131105607), this.taxSelector);
		
		// Creates the validator list on first use, then appends, so each createContentView call
		// adds one more validator.
		if (errorView.validators == null) {
			errorView.validators = new ArrayList<>();
		}
		errorView.validators.add(validator);
		
		this.paymentTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public final void onCheckedChanged(RadioGroup group,
					int checkedId) {
				
				final View radioButtonView = group.findViewById(checkedId);
				
				// The radio button's tag is compared case-insensitively. A tag other than radio0
				// or radio1 leaves installmentRequested unchanged.
				if(((String) radioButtonView.getTag()).equalsIgnoreCase("radio0")) {
					TransactionMTVOnlineActivity.this.installmentRequested = true;
				} else if(((String) radioButtonView.getTag()).equalsIgnoreCase("radio1")) {
					TransactionMTVOnlineActivity.this.installmentRequested = false;
				}
				
				if (TransactionMTVOnlineActivity.this.installmentRequested) {
					
					TransactionMTVOnlineActivity.this.installmentSelector.setVisibility(View.VISIBLE);
					
				} else {
					
					// Hiding the picker also clears it and unflags every item in its data source,
					// so a later opening does not preselect a stale count. The data source must be
					// a non-null List of ComboOutputData for this loop.
					TransactionMTVOnlineActivity.this.installmentSelector.setVisibility(View.GONE);
					TransactionMTVOnlineActivity.this.installmentSelector.clear();
					
					List<ComboOutputData> collections = (List<ComboOutputData>) TransactionMTVOnlineActivity.this.installmentSelector.getDataSource();
					Iterator<ComboOutputData> iterator = collections.iterator();
					while (iterator.hasNext())
					{
						ComboOutputData data = iterator.next();
						data.selectedItem = false;
					}
				}
			}
		});
		
		this.installmentSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View v) {
				
				// Clears focus in the content layout before the picker dialog opens.
				BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));

				final SelectorView selector = TransactionMTVOnlineActivity.this.installmentSelector;

				List<ComboOutputData> currencyList = (List<ComboOutputData>) TransactionMTVOnlineActivity.this.installmentSelector.getDataSource();

				ComboPickerDialog dialog = new ComboPickerDialog(TransactionMTVOnlineActivity.this, currencyList);

				// Preselects the first item flagged selectedItem and stops there. If no item is
				// flagged, dialog.selectedIndex keeps the dialog's own default.
				for (int i = 0; i < currencyList.size(); i++) {
					Object item = currencyList.get(i);
					if (item instanceof ComboOutputData) {
						if (((ComboOutputData) item).selectedItem == true) {
							dialog.selectedIndex = i;
							break;
						}
					}
				}
				
				dialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
					@Override
					public final void onItemSelected(int position, Object data) {

						if (data instanceof ComboOutputData) {
							ComboOutputData item = (ComboOutputData)data;
							// Flags the picked item first, then compares its displayValue with the
							// trimmed displayValue of the selector's current object. With no
							// current object the comparison is against "", so a non-empty pick is
							// always applied.
							item.selectedItem = true;
							
							String dataDisplayValuce = "";
							
							if (selector.getDataObject() instanceof ComboOutputData) {
								ComboOutputData comboOutputData = (ComboOutputData) selector.getDataObject();
								dataDisplayValuce = comboOutputData.displayValue.trim();
							}
							
							if (null != dataDisplayValuce) {

								// On a change, the previous item is unflagged and the new one
								// becomes the data object, with its displayName as text. For
								// example, going from "3" to "6" unflags "3" and shows the
								// displayName of "6". Re-picking the same value changes nothing
								// further.
								if (!dataDisplayValuce.equals(item.displayValue)) {
									
									ComboOutputData selectedItem = (ComboOutputData) selector.getDataObject();

									if (null != selectedItem) {
										selectedItem.selectedItem = false;	
									}
									
									selector.setValueText(item.displayName);
									selector.setDataObject(item);
								}
								
							} else {
								 
								selector.setValueText(item.displayName);
								selector.setDataObject(item);
								
							}
						}
					}
				});
				
				dialog.show();
				
			}
		});
		
		pdfSendOpener.setOnPageOpenerClicked(new View.OnClickListener() {

			@Override
			public final void onClick(View v) {

				// Asks the user to confirm sending the summary by e-mail, with selectedDisplayName
				// formatted into the message.
				final GTDialog dialog = GTDialog.newInstanceWithButtons(
						getResources().getString(2131105686),
						getResources().getString(2131104941, selectedDisplayName),
						GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
						getResources().getString(2131105721),
						getResources().getString(2131103004));

				dialog.buttonListener = new GTDialog.ButtonListener() {

					@Override
					public final void onButtonClick(int value) {
						if (DialogInterface.BUTTON_POSITIVE == value) {
							
							dialog.dismiss();
							
							// The e-mail service is launched with a null input. On success, the
							// service's own message is shown in a single-button dialog.
							new ServiceLauncher(new WeakReference<>(TransactionMTVOnlineActivity.this)).launch(null,
									new CardAccountSummaryEmailBinding(),
									new ServiceLauncher.SuccessCallback() {	
										@Override
										public final void onSuccess(BaseOutputBean result) {
											CardAccountSummaryEmailMobileOutput response = (CardAccountSummaryEmailMobileOutput) result;
										
											final GTDialog pdfDialog = GTDialog.newInstanceWithButtons(TransactionMTVOnlineActivity.this.getResources().getString(2131105538), response.message,
													GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT,
													TransactionMTVOnlineActivity.this.getResources().getString(2131103118), "");
											pdfDialog.buttonListener = new GTDialog.ButtonListener() {
												
												@Override
												public final void onButtonClick(int value) {
													if (value == DialogInterface.BUTTON_POSITIVE) {
														pdfDialog.dismiss();
													}
												}
											};
											try {
												pdfDialog.show(((FragmentActivity) TransactionMTVOnlineActivity.this)
														.getSupportFragmentManager(), "TRANS_MTV_ONLINE_COMPLETED_DIALOG");
											} catch (Throwable t) {
												
											}
										}
									},
									
									new ServiceLauncher.ErrorCallback() {
										
										@Override
										public final void onError(ErrorOutput errorOutput) {
											// Only errors matching
											// CardAccountSummaryEmailBinding.isEmailError are
											// handled here. Non-corporate sessions are offered the
											// e-mail entry page, which returns to the MTV entry
											// page. Corporate sessions get the standard error
											// dialog.
											if (CardAccountSummaryEmailBinding.isEmailError(errorOutput)) {
												if (!SessionManager.getInstance().currentUserInfo.corporate) {
													final GTDialog emailEntryDialog = GTDialog.newInstanceWithButtons(TransactionMTVOnlineActivity.this.getResources()
															.getString(2131105686),
															getResources().getString(2131101620),
															GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
															getResources().getString(2131103118),
															getResources().getString(2131100536));
													emailEntryDialog.buttonListener = new GTDialog.ButtonListener() {
														
														@Override
														public final void onButtonClick(int which) {
															if (which == DialogInterface.BUTTON_POSITIVE) {
																
																final MailEntryPageInitializationParameters mailEntryPageInitializationParameters = new MailEntryPageInitializationParameters();
																mailEntryPageInitializationParameters.activityNavigationUrltoReturn = "cs//pymnt/mtv/entry";

																new AccountDetailNavigator(new WeakReference<>(TransactionMTVOnlineActivity.this))
																		.launchServiceOrNavigate("cs//appl/emailAddress/new/entry",
																				mailEntryPageInitializationParameters, false);
																
															} else {
																emailEntryDialog.dismiss();
															}
														}
													};
													try {
														emailEntryDialog.show(((FragmentActivity) TransactionMTVOnlineActivity.this).getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
													} catch (Throwable e) {
													}												
												} else {
													showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
												}
											}										
										}
									}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
							
						} else if (DialogInterface.BUTTON_NEGATIVE == value) {
							
							dialog.dismiss();
							
						}
					}
				};
				
				try {
					dialog.show(((FragmentActivity) TransactionMTVOnlineActivity.this)
							.getSupportFragmentManager(), "SEND_PDF_MAIL_DIALOG");
				} catch (Throwable t) {}
			}
		});

		
		return view;
	}

	/**
	 * Builds a one-item PrefilledLabelListView holding the label and value as a ComboItem. The
	 * list's own label view is hidden, so only that pair shows.
	 */
	private PrefilledLabelListView createInfoRow(String label,
			String labelValue) {
		PrefilledLabelListView row = new PrefilledLabelListView(TransactionMTVOnlineActivity.this);
		ArrayList<ComboItem> values = new ArrayList<ComboItem>();
		ComboItem comboItem = new ComboItem();
		comboItem.displayName = label;
		comboItem.displayValue = labelValue;
		values.add(comboItem);
		
		row.addItems(values);
		row.labelTextView.setVisibility(View.GONE);
		
		return row;
	}

	@Override
	protected void onActivityResult(int requestCode, 
			int resultCode, 
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// -1 is Activity.RESULT_OK. Only request code 3 is handled, and its data comes from
		// SessionStore rather than from the Intent.
		if (-1 == resultCode && requestCode == 3) {
			
			OnlineMotorVehicleTaxTrafficFineInquiryResultOutput selectedItem = (OnlineMotorVehicleTaxTrafficFineInquiryResultOutput) SessionStore
					.get(CardSelectionKeys.SELECTED_ITEM);
			int selectedIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
			Object selectedContainer = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);

			if (null != selectedItem && null != selectedContainer) {
				// Compared before setSelectedIndex overwrites the old index. Moving from index 0
				// to 2 gives true; picking 0 again gives false, and no refetch happens.
				boolean selectedIndexChanged = (selectedIndex != this.taxSelector.selectedIndex);
				taxSelector.setDataSource(selectedContainer);
				taxSelector.setDataObject(selectedItem);
				taxSelector.setSelectedIndex(selectedIndex);
				
				// Replaces every hyphen in the due date with a space, then appends the total. For
				// example, due "X-Y" with total "T" shows "X Y - T".
				String itemDisplayValue = selectedItem.formattedResultDueDate;
				itemDisplayValue = itemDisplayValue.replace("-", " ") + " - " + selectedItem.formattedTotalAmount;
				
				taxSelector.setValueText(itemDisplayValue);
				
				boolean requestBECalled = selectedIndexChanged;
				// A fetch happens only when installments are available, the tax actually changed
				// and the payment tool is a card.
				boolean requestResultAvailable = (installmentAvailable && requestBECalled) ;
				
				if (requestResultAvailable) {
					if (accountSelector.getDataObject() != null
						&& accountSelector.getDataObject() instanceof TransCardMobileOutput) {
							// request BE and get installments for credit card
							// and selected tax.
	
						requestInstallments();
					}
				}
			}
		}
	}

	/**
	 * Requires a TransCardMobileOutput as the account selector's data object and a non-null tax
	 * data object, or the casts and field reads fail. Both callers check the card type first.
	 */
	private void requestInstallments() {
		MotorVehicleTaxPaymentInstallmentOnlineInput input = new MotorVehicleTaxPaymentInstallmentOnlineInput();
		input.selectedCard = ((TransCardMobileOutput) accountSelector.getDataObject()).itemValue;
		input.selectedTaxItem = ((OnlineMotorVehicleTaxTrafficFineInquiryResultOutput) taxSelector.getDataObject()).itemValue;
		
		new ServiceLauncher(new WeakReference<>(this)).launch(input, 
				new PaymentViaCardInstallmentNumBinding(),
				new ServiceLauncher.SuccessCallback() {
				   	@Override
				   	public final void onSuccess(BaseOutputBean result) {
				   		final PaymentViaCardInstallmentNumMobileOutput output = (PaymentViaCardInstallmentNumMobileOutput) result;
				   		// A non-empty list replaces the picker's data and resets it while keeping
				   		// it hidden. The payment-type radio is shown and preset to index 1, and
				   		// the radio listener decides later whether the picker is shown.
				   		if(null != output && null != output.installments && 0 != output.installments.size()) {
							installmentSelector.setVisibility(View.GONE);
							installmentSelector.reset();
							installmentSelector.setDataSource(output.installments);
							paymentTypeRadio.setVisibility(View.VISIBLE);
							paymentTypeRadio.selectIndex(1);
				   		} else {
				   			// A null or empty reply turns installments off entirely. Later tax or
				   			// card choices will not refetch, and onSubmit omits
				   			// hasInstallmentFlag.
				   			installmentAvailable = false;
				   			installmentRequested = false;
				   			installmentSelector.setVisibility(View.GONE);
				   			paymentTypeRadio.setVisibility(View.GONE);
				   		}
				   	}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	
	@Override
	protected final void onSubmit() {
		// Runs the base submit handling before building the confirm input.
		super.onSubmit();
		
		final ServiceLauncher launcher = new AccountDetailNavigator(new WeakReference<>(this));
		final MTVOnlineConfirmInput input = new MTVOnlineConfirmInput();
		
		if (installmentAvailable) {
			input.hasInstallmentFlag = "E";
		}
		
		// The payment tool's runtime type decides which field is filled. Installment fields are
		// set only for cards, so an account payment sends neither flag nor count.
		if (this.accountSelector.getDataObject() instanceof TransAccountMobileOutput) {
			input.account = ((TransAccountMobileOutput) this.accountSelector.getDataObject()).itemValue;
		} else if (this.accountSelector.getDataObject() instanceof TransCardMobileOutput){
			input.card = ((TransCardMobileOutput) this.accountSelector.getDataObject()).itemValue;
			
			if (installmentRequested) {
				input.installmentSelectionFlag = "E";
				// When installments are requested, the picker must have a chosen ComboOutputData,
				// or this throws.
				input.mtvInstallmentCount = ((ComboOutputData) this.installmentSelector.getDataObject()).displayValue;
			} else {
				input.installmentSelectionFlag = "H";
			}
		}
		
		// The tax selector must already hold a chosen tax item when submitting.
		input.taxRadioValue = ((OnlineMotorVehicleTaxTrafficFineInquiryResultOutput) this.taxSelector.getDataObject()).itemValue;
		
		launcher.launch(input,
				new MTVConfirmAlt2Binding(),
				new ServiceLauncher.SuccessCallback() {
					@Override
					public final void onSuccess(final BaseOutputBean result) {
						final MTVConfirmMobileOutput libtpOutput = (MTVConfirmMobileOutput) result;
						// commAmount is overwritten with the selected tax's totalAmount. The
						// output and the payment tool are stored in SessionStore before
						// openTransactionConfirm runs.
						libtpOutput.commAmount = ((OnlineMotorVehicleTaxTrafficFineInquiryResultOutput) TransactionMTVOnlineActivity.this.taxSelector.getDataObject()).totalAmount;
						SessionStore.put("CONFIRM_OUTPUT", libtpOutput);
						// Stores the selected payment tool object itself alongside the confirm
						// output.
						SessionStore.put("PAYMENT_TOOL", accountSelector.getDataObject());
						

						final AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(TransactionMTVOnlineActivity.this));
						// Opens the confirmation page for the mtvTax row type with the patched
						// output.
						serviceLauncher.openTransactionConfirm(RowTypeConstants.mtvTax, libtpOutput);
					}
				}, null,
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}
	
	@Override
	public final void onEvent(	final AccountSelectorView accountFromSelectionView,
							final Object			  data,
							final int				  selectedIndex,
							final Object			  selectedContainer,
							final List<Integer>		  hiddenIndexList) {
		
		// Choosing an account hides both installment controls and skips the fetch. Switching back
		// to a card shows the radio again only after a successful fetch.
		if (data instanceof TransAccountMobileOutput) {

			paymentTypeRadio.setVisibility(View.GONE);
			installmentSelector.setVisibility(View.GONE);

			return;
		} 
		// A card triggers a fetch only if installments are still available and a tax is already
		// chosen. Any other data type is ignored.
		if (data instanceof TransCardMobileOutput) {
			if (installmentAvailable) {
				
				if (null != this.taxSelector.getDataObject()) {

					requestInstallments();	
				}
			}
		}
	}

}
