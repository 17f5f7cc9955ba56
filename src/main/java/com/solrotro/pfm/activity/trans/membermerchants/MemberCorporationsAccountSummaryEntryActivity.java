/*
 * Drives a screen for one member corporation: identity header rows, a term picker, a dependent
 * extre-type picker, and two buttons that open a PDF or send the result by email. applySavedData
 * must run before createContentView and getContentConfig, since both read the two saved outputs
 * without setting them. Choosing a term calls loadExtreTypes, which replaces
 * accountSummaryOutput.extreTypeList and refills the extre picker. Choosing an extre type calls
 * requestExtrePdf. The current choice in each picker is held in two places: the selectedItem flags
 * on its ComboOutputData entries and the picker's data object.
 */
package com.solrotro.pfm.activity.trans.membermerchants;

import app.core.MemberAccountSummaryExtreBinding;
import app.core.MemberCorporationsExtreEmailSendMobileMapping;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.membermerchant.MemberAccountSummaryExtreMobileInput;
import com.solrotro.pfm.input.accountsandproducts.membermerchant.MemberAccountSummaryPdfMobileInput;
import com.solrotro.pfm.input.accountsandproducts.membermerchant.MemberCorporationExtreSendMailMobileInput;
import com.solrotro.pfm.input.accountsandproducts.membermerchant.MemberShowAccountSummaryMobileInput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberAccountSummaryExtreMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberAccountSummaryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberCorporationListOutput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberCorporationsExtreEmailSendMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.ComboPickerDialog;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.MemberCorporationExtreSetBinding;
import app.core.PdfDocumentOpener;
import app.core.PdfTypeKeys;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.SubMenuItem;
import app.core.AccountDetailNavigator;

public class MemberCorporationsAccountSummaryEntryActivity extends BaseTransactionActivity {

	/**
	 * Made visible and prefilled only when the saved summary has a non-empty mustEmail; otherwise
	 * its visibility is never changed here.
	 */
	private PrefilledSimpleViewWithHeader mailEntryView;
	private GBButton showExtreButton;
	private GBButton sendExtreButton;
	/**
	 * Second bean from applySavedData; supplies the header rows and the arguments of the
	 * empty-state message.
	 */
	private MemberCorporationListOutput corporationListOutput;
	private IdentityHeaderView identityHeaderView;
	private ViewGroup contentView54;
	/**
	 * First bean from applySavedData; holds the term list, the extre type list that loadExtreTypes
	 * overwrites, mustEmail and the extreExist flag.
	 */
	MemberAccountSummaryMobileOutput accountSummaryOutput;
	SelectorView termPickerView;
	/**
	 * Stays unclickable until loadExtreTypes succeeds, unless the initial data had exactly one
	 * term.
	 */
	SelectorView extrePickerView;

	
	/**
	 * Both casts are unchecked, so a bean of any other type throws ClassCastException here rather
	 * than later in the screen.
	 */
	@Override
	public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
            accountSummaryOutput = (MemberAccountSummaryMobileOutput) baseOutputBean;
			corporationListOutput = (MemberCorporationListOutput) baseOutputBean2;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeMemberMerchantExtre;
	}

    /**
     * The empty state is active when extreExist is false, and its message is formatted with the
     * merchant number and extreName; showAddAccount is always set.
     */
    @Override
    public final EmptyStateModel getContentConfig() {
        EmptyStateModel model = new EmptyStateModel(!accountSummaryOutput.extreExist, getResources().getString(2131102749, corporationListOutput.merchantNumber, corporationListOutput.extreName), 2130838244, true);
        model.showAddAccount = true;
        return model;
    }

	/**
	 * Hidden because the show and send buttons built in createContentView start every action.
	 */
	@Override
	public final boolean isSubmitButtonHidden() {
		return true;
	}
	/**
	 * Inflates the layout, fills the header, sets up both pickers (their wiring depends on how
	 * many terms arrived), attaches the two button handlers and returns the inflated root.
	 */
	@Override
	public final View createContentView() {	
		contentView54 = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_blockage_account_summary, null);
		identityHeaderView=(IdentityHeaderView) contentView54.findViewById(R.id.identityHeaderView);
		mailEntryView = (PrefilledSimpleViewWithHeader) contentView54.findViewById(R.id.mailEntry);
		termPickerView = (SelectorView) contentView54.findViewById(R.id.termPickerView);
		extrePickerView=(SelectorView) contentView54.findViewById(R.id.extrePickerView);
		showExtreButton = (GBButton) contentView54.findViewById(R.id.showExtre);
		sendExtreButton= (GBButton) contentView54.findViewById(R.id.sendExtre);
		// list of IdentityHeaderBean items to identity header
        ArrayList<IdentityHeaderView.IdentityHeaderBean> headers = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
        // Header rows are added in this order; for example merchantNumber "1001" and extreName
        // "Shop" give the first row "1001 - Shop", and the fourth row joins contact name and
        // surname with one space.
        IdentityHeaderView.IdentityHeaderBean accountInfoBean = identityHeaderView.new IdentityHeaderBean(corporationListOutput.merchantNumber + " - " +corporationListOutput.extreName);
		IdentityHeaderView.IdentityHeaderBean statuBean = identityHeaderView.new IdentityHeaderBean(getResources().getString(2131102751), corporationListOutput.formattedStatu);
        IdentityHeaderView.IdentityHeaderBean openingDateBean = identityHeaderView.new IdentityHeaderBean(getResources().getString(2131102750), corporationListOutput.openDate);
		IdentityHeaderView.IdentityHeaderBean contactPersonInfoBean = identityHeaderView.new IdentityHeaderBean(corporationListOutput.contactName + " " + corporationListOutput.contactSurname);
		headers.add(accountInfoBean);
		headers.add(statuBean);
		headers.add(openingDateBean);
		headers.add(contactPersonInfoBean);
		identityHeaderView.populateRows(headers);
		if(accountSummaryOutput != null && !accountSummaryOutput.mustEmail.isEmpty()){
			mailEntryView.setVisibility(View.VISIBLE);
			mailEntryView.setValueText(accountSummaryOutput.mustEmail);
		}

		// Each tap builds a new dialog from the current data source and preselects the first entry
		// flagged selectedItem; if none is flagged, selectedIndex keeps the dialog's own default.
		termPickerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
				final List list = (List) termPickerView.getDataSource();
				final ComboPickerDialog pickerDialog = new ComboPickerDialog(MemberCorporationsAccountSummaryEntryActivity.this, list);
				for (int i = 0; i < list.size(); i++) {
					Object obj = list.get(i);
					if (obj instanceof ComboOutputData) {
						ComboOutputData tmp = (ComboOutputData) obj;
						if (tmp.selectedItem) {
							pickerDialog.selectedIndex = i;
							break;
						}
					}
				}
				pickerDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
					@Override
					public void onItemSelected(int position, Object selectedItem) {
						ComboOutputData data = null;
						if (selectedItem instanceof ComboOutputData) {
							data = (ComboOutputData) selectedItem;

							ComboOutputData fieldData = null;
							Object dataObject = termPickerView.getDataObject();
							if (dataObject != null && dataObject instanceof ComboOutputData) {
								fieldData = (ComboOutputData) dataObject;
							}

							if (fieldData != null) {//first time selected data can be null
								// Only a change of trimmed displayValue moves the selectedItem
								// flag and relabels the view, so " A " labelled "North   Zone "
								// becomes "North Zone"; re-picking the same value changes nothing
								// here but still reloads extre types below.
								if (!fieldData.displayValue.trim().equals(data.displayValue)) {
									fieldData.selectedItem = false;
									data.selectedItem = true;
                                    // collapse repeated spaces in the display name
									termPickerView.setValueText(data.displayName.trim().replaceAll(" +", " "));
									termPickerView.setDataObject(data);
								}
							} else {
								data.selectedItem = true;
                                // collapse repeated spaces in the display name
                                termPickerView.setValueText(data.displayName.trim().replaceAll(" +", " "));
								termPickerView.setDataObject(data);
							}
						}
						if (data != null) {
							// load new extre types
							loadExtreTypes(data, false);
						}
					}
				});
				// The dialog is only shown while the activity is not stopped; the listener is
				// attached either way.
				if (activityStatus != ActivityStatus.STOPPED)
					pickerDialog.show();
			}
		});

		 termPickerView.setDataSource(accountSummaryOutput.invoiceTermList);

		// With exactly one term, it is selected without a tap and its extre types are fetched with
		// isFirstLoad true, so the extre picker listener is installed later by that callback.
		if (accountSummaryOutput != null && accountSummaryOutput.invoiceTermList != null && accountSummaryOutput.invoiceTermList.size() == 1) {
			termPickerView.setSelectedIndex(0);
			// collapse repeated spaces in the display name
			termPickerView.setValueText(accountSummaryOutput.invoiceTermList.get(0).displayName.trim().replaceAll(" +", " "));
			termPickerView.setDataObject(accountSummaryOutput.invoiceTermList.get(0));
			// load extre types for the only term
			loadExtreTypes(accountSummaryOutput.invoiceTermList.get(0), true);
		}

		// For zero or several terms, the extre picker listener is installed now instead; the
		// single-term case leaves it to loadExtreTypes so it is attached once.
		if (accountSummaryOutput != null && accountSummaryOutput.invoiceTermList != null && accountSummaryOutput.invoiceTermList.size() == 1) {
			//do nothing
		} else {
			extrePickerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
					final List list = (List) extrePickerView.getDataSource();
					final ComboPickerDialog pickerDialog = new ComboPickerDialog(MemberCorporationsAccountSummaryEntryActivity.this, list);
					for (int i = 0; i < list.size(); i++) {
						Object obj = list.get(i);
						if (obj instanceof ComboOutputData) {
							ComboOutputData tmp = (ComboOutputData) obj;
							if (tmp.selectedItem) {
								pickerDialog.selectedIndex = i;
								break;
							}
						}
					}
					pickerDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
						@Override
						public void onItemSelected(int position, Object selectedItem) {
							ComboOutputData data = null;
							if (selectedItem instanceof ComboOutputData) {
								data = (ComboOutputData) selectedItem;

								ComboOutputData fieldData = null;
								Object dataObject = extrePickerView.getDataObject();
								if (dataObject != null && dataObject instanceof ComboOutputData) {
									fieldData = (ComboOutputData) dataObject;
								}

								if (fieldData != null) {//first time selected data can be null
									if (!fieldData.displayValue.trim().equals(data.displayValue)) {
										fieldData.selectedItem = false;
										data.selectedItem = true;
										// Unlike the term picker, the extre label uses displayName
										// as received, without trimming or collapsing spaces.
										extrePickerView.setValueText(data.displayName);
										extrePickerView.setDataObject(data);
									}
								} else {
									data.selectedItem = true;
									extrePickerView.setValueText(data.displayName);
									extrePickerView.setDataObject(data);
								}
							}
							// A request is sent for every selection, including a repeat of the
							// current value.
							if (data != null) {
								// open pdf;
								requestExtrePdf(data);
							}
						}
					});
					if (activityStatus != ActivityStatus.STOPPED)
						pickerDialog.show();
				}
			});

			// Disabled until a term is chosen and its extre types arrive; loadExtreTypes
			// re-enables it.
			extrePickerView.setClickable(false);
			extrePickerView.setDataSource(accountSummaryOutput.extreTypeList);
			// If the saved summary already holds exactly one extre type, it is selected and
			// requested immediately.
			selectDefaultExtreType();
		}

		// No input fields are set on the request before it is passed to the PDF opener with the
		// member-corporations summary key.
		showExtreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both buttons do nothing when validateForm returns false.
				if (validateForm()) {
					MemberShowAccountSummaryMobileInput requestInput = new MemberShowAccountSummaryMobileInput();
					PdfDocumentOpener.getInstance().requestPdf(MemberCorporationsAccountSummaryEntryActivity.this, requestInput, PdfTypeKeys.memberCorporationsAccountSummaryPdf);
				}
			}
		});

		sendExtreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (validateForm()) {
					final MemberCorporationExtreSendMailMobileInput requestInput = new MemberCorporationExtreSendMailMobileInput();
					// Without a mustEmail address, corporate users only see an error message,
					// while other users get a confirmation whose positive button (-1) opens the
					// new-email-address flow and whose other button closes the dialog.
					if(accountSummaryOutput.mustEmail.isEmpty()){
						if(SessionManager.getInstance().currentUserInfo.corporate) {
							String message=getResources().getString(2131102763);
							ErrorOutput errorOutput = new ErrorOutput();
							errorOutput.setExceptionInfo(message);
							showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
						} else {
							GTDialog gtDialog = GTDialog.newInstanceWithButtons(getResources().getString(2131102742), getResources().getString(2131102741), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(2131103118), getResources().getString(2131100536));
							final GTDialog dialogAlias = gtDialog;
							gtDialog.buttonListener = new GTDialog.ButtonListener() {
								@Override
								public void onButtonClick(int requestCode) {
									if (requestCode == -1) { //Yes
										AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<Activity>(MemberCorporationsAccountSummaryEntryActivity.this));
										launcher.launchServiceOrNavigate("cs//instant/emailAddress/new", null, false);
									} else {
										dialogAlias.dismiss();
									}
								}
							};
							// Any failure from show ends the click handler silently; while stopped
							// the dialog is never shown.
							if (activityStatus != ActivityStatus.STOPPED) {
								try {
									dialogAlias.show(getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
								} catch (Throwable e) {
									return;
								}
							}
						}
					} else {

						// With an address present, the send service is called through the
						// email-send mapping with an input that has no fields set here.
						AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<Activity>(MemberCorporationsAccountSummaryEntryActivity.this));
						launcher.launch(requestInput, new MemberCorporationsExtreEmailSendMobileMapping(), new ServiceLauncher.SuccessCallback() {
							@Override
							public void onSuccess(BaseOutputBean baseOutputBean) {
								GTDialog gtDialog;
								final MemberCorporationsExtreEmailSendMobileOutput output = (MemberCorporationsExtreEmailSendMobileOutput) baseOutputBean;
								// Three-button dialog built from the server's message; its buttons
								// map to request codes -1, -2 and -3 in the listener below.
								gtDialog = GTDialog.newInstanceWithThreeButtons(getResources().getString(2131105538), output.message, GTDialog.GTDialogContentType.TYPE_THREE_BUTTON_VERTICAL_WITH_MESSAGE, GTDialog.GTDialogType.DEFAULT, getResources().getString(2131104937), getResources().getString(2131104936), getResources().getString(2131103118));
								final GTDialog dialogAlias = gtDialog;
								// Each argument flag is written only when the dialog has an
								// arguments bundle, so a null bundle skips the styling without
								// failing.
								if (gtDialog.getArguments() != null)
									gtDialog.getArguments().putBoolean("EXTRA_PRIMARY_BUTTONS", false);
								if (gtDialog.getArguments() != null)
									gtDialog.getArguments().putBoolean("EXTRA_ONLY_PRIMARY_BUTTON_COLORED", true);
								try {
									// Exceptions from show are swallowed, and the listener below
									// is still attached afterwards.
									dialogAlias.show(getSupportFragmentManager(), "SEND_ACCOUNT_SUMMARY_WARN_DIALOG");
								} catch (Throwable e) {

								}
								// The listener is assigned after show, so it is in place for any
								// button press.
								dialogAlias.buttonListener = new GTDialog.ButtonListener() {
									@Override
									public void onButtonClick(int requestCode) {
										if (requestCode == -3) {
											dialogAlias.dismiss();
										} else if (requestCode == -2) {
											//"Anasayfaya Dön"
											AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<Activity>(MemberCorporationsAccountSummaryEntryActivity.this));
											// CLEAR_TOP with SINGLE_TOP returns to an existing
											// dashboard instance and drops the activities above
											// it, instead of stacking a new one.
											launcher.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
											launcher.launchServiceOrNavigate("cs//dashboard", null, false);
										} else if (requestCode == -1) {
											// Returning to the menu needs a SubMenuItem stored
											// under "SUB_MENU_ITEM"; without it the button does
											// nothing and the dialog stays open.
											Object obj = SessionStore.get("SUB_MENU_ITEM");
											if (obj != null) {
												SubMenuItem item = (SubMenuItem) obj;
												// Both refresh flags are set before navigating so
												// the target screens can read them from the session
												// store.
												SessionStore.put(TransactionCompleteActivity.REFRESH_KEY, true);
												SessionStore.put(TransactionCompleteActivity.DASHBOARD_REFRESH_KEY, true);

												AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<Activity>(MemberCorporationsAccountSummaryEntryActivity.this));
												launcher.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
												launcher.launchServiceOrNavigate(item.path, null, false);
											}
										}
									}
								};
							}
						}, new ServiceLauncher.ErrorCallback() {
							@Override
							public void onError(ErrorOutput errorOutput) {

							}
						}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

					}

				}
			}
		});
		return contentView54;
	}

    /**
     * Sends the chosen term's displayValue as selectedTerm; for a term whose displayValue is "3",
     * the request carries "3" and the reply's list replaces accountSummaryOutput.extreTypeList
     * before the picker is refilled.
     */
    final void loadExtreTypes(final ComboOutputData data, final boolean isFirstLoad) {
        
		// A null error callback is passed, so failures are left to the default error-handling
		// behaviour.
		final MemberAccountSummaryExtreMobileInput extreRequestInput = new MemberAccountSummaryExtreMobileInput();
		extreRequestInput.selectedTerm = data.displayValue;
		new ServiceLauncher(new WeakReference<Activity>(this)).launch(extreRequestInput, new MemberAccountSummaryExtreBinding(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean baseOutputBean) {
				MemberAccountSummaryExtreMobileOutput extreOutput = (MemberAccountSummaryExtreMobileOutput) baseOutputBean;
				accountSummaryOutput.extreTypeList = extreOutput.extreTypeList;
				// Re-enabled on every successful load, undoing the setClickable(false) from
				// createContentView.
				extrePickerView.setClickable(true);
				if (isFirstLoad) {
					// On the first load (single-term path) no listener exists yet, so the same
					// selection logic as in createContentView is attached here.
					extrePickerView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
							final List list = (List) extrePickerView.getDataSource();
							final ComboPickerDialog pickerDialog = new ComboPickerDialog(MemberCorporationsAccountSummaryEntryActivity.this, list);
							for (int i = 0; i < list.size(); i++) {
								Object obj = list.get(i);
								if (obj instanceof ComboOutputData) {
									ComboOutputData tmp = (ComboOutputData) obj;
									if (tmp.selectedItem) {
										pickerDialog.selectedIndex = i;
										break;
									}
								}
							}
							pickerDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
								@Override
								public void onItemSelected(int position, Object selectedItem) {
									ComboOutputData data = null;
									if (selectedItem instanceof ComboOutputData) {
										data = (ComboOutputData) selectedItem;

										ComboOutputData fieldData = null;
										Object dataObject = extrePickerView.getDataObject();
										if (dataObject != null && dataObject instanceof ComboOutputData) {
											fieldData = (ComboOutputData) dataObject;
										}

										if (fieldData != null) {//first time selected data can be null
											// Only a change of trimmed displayValue moves the
											// selectedItem flag and relabels the picker.
											if (!fieldData.displayValue.trim().equals(data.displayValue)) {
												fieldData.selectedItem = false;
												data.selectedItem = true;
												extrePickerView.setValueText(data.displayName);
												extrePickerView.setDataObject(data);
											}
										} else {
											data.selectedItem = true;
											extrePickerView.setValueText(data.displayName);
											extrePickerView.setDataObject(data);
										}
									}
									// As with the picker built in createContentView, every pick
									// sends a request, including one of the current value.
									if (data != null) {
										// open pdf;
										requestExtrePdf(data);
									}
								}
							});
							if (activityStatus != ActivityStatus.STOPPED)
								pickerDialog.show();
						}
					});

					extrePickerView.setDataSource(accountSummaryOutput.extreTypeList);

					selectDefaultExtreType();
				} else {
					// Later loads clear the previous extre choice before swapping in the new list,
					// so a type picked for an older term is not shown under the new one.
					extrePickerView.resetToDefault();
					extrePickerView.setDataSource(accountSummaryOutput.extreTypeList);
					// If the new term offers exactly one extre type, it is selected and requested
					// without a tap.
					selectDefaultExtreType();
				}
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Acts only when the current list holds exactly one entry; with zero or several, the picker is
	 * left for the user, and a null list or null summary is skipped.
	 */
	final void selectDefaultExtreType() {
		if (accountSummaryOutput != null && accountSummaryOutput.extreTypeList != null && accountSummaryOutput.extreTypeList.size() == 1) {
			extrePickerView.setSelectedIndex(0);
			extrePickerView.setValueText(accountSummaryOutput.extreTypeList.get(0).displayName);
			extrePickerView.setDataObject(accountSummaryOutput.extreTypeList.get(0));
			// send pdf request
			requestExtrePdf(accountSummaryOutput.extreTypeList.get(0));
		}
	}

	/**
	 * Sends the entry's displayValue as ekstreTipi through the extre-set binding; the success
	 * callback does not read the response, and a null error callback leaves failures to the
	 * default handling.
	 */
	private void requestExtrePdf(ComboOutputData data)
	{
		MemberAccountSummaryPdfMobileInput requestInput = new MemberAccountSummaryPdfMobileInput();
		requestInput.ekstreTipi = data.displayValue;
		new ServiceLauncher(new WeakReference<Activity>(this)).launch(requestInput, new MemberCorporationExtreSetBinding(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean baseOutputBean) {
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
}
