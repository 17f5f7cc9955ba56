/*
 * Runs the second step of an application form. The user picks an email and a phone from combo
 * lists, picks an address on a separate selection screen, can open contract and form texts, and
 * then submits. applySavedData must fill entry2Output and entryOutput before createContentView
 * runs, because createContentView reads entry2Output's lists and texts directly. The chosen
 * address comes back through SessionStore in onActivityResult. onSubmit combines the three
 * selectors with entryOutput into an HgsApplyConfirmInput, calls the confirm service and, on
 * success, opens the transaction confirm page with the response.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.MailEntryPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.ManifestInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HGSConstants;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.hgs.HgsApplyConfirmInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.payments.hgs.HgsApplyEntry2MobileOutput;
import com.solrotro.pfm.output.payments.hgs.HgsApplyEntryMobileOutput;
import com.solrotro.pfm.output.payments.hgs.HgsConfirmOutput;
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.core.ActivityHelper;
import app.core.CardSelectionKeys;
import app.core.ComboPickerDialog;
import app.core.HgsConfirmBinding;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

/**
 * Screen state lives in the three SelectorViews: each one's data object is the current choice, and
 * onSubmit reads those data objects.
 */
public class HgsSecondApplyActivity extends BaseTransactionActivity {
	SelectorView emailSelector;
	SelectorView phoneSelector;
	/**
	 * Compared with "FROM_ACCOUNTS" and "FROM_APPLICATIONS" to choose where the email-entry flow
	 * returns. The default "" matches neither, so confirming the no-email dialog then does
	 * nothing.
	 */
	String navigationSource;
	/**
	 * Supplies the email, phone and address lists and the contract and form texts. It stays null
	 * until applySavedData sets it.
	 */
	HgsApplyEntry2MobileOutput entry2Output;
	private SelectorView addressSelector;
	private CheckBoxSelectorView contractCheckBox;
	private CheckBoxSelectorView formCheckBox;
	/**
	 * Data from the earlier step (card or account, amounts, plaka) that onSubmit copies into the
	 * request. The constructor's empty instance is replaced by applySavedData's second argument.
	 */
	private HgsApplyEntryMobileOutput entryOutput;
	/**
	 * Not read or written anywhere else in this class.
	 */
	private CustomerAddressMobileOutput selectedAddress;
	private ViewGroup contentView;

	public HgsSecondApplyActivity() {
		this.navigationSource = "";
		this.entryOutput = new HgsApplyEntryMobileOutput();
		this.selectedAddress = null;
	}

	@Override
	public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
		this.entry2Output = (HgsApplyEntry2MobileOutput) baseOutputBean;
		this.entryOutput = (HgsApplyEntryMobileOutput) baseOutputBean2;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeHGS;
	}

	@SuppressWarnings("synthetic-access")
	@Override
	public final View createContentView() {
		final ViewGroup layout = (ViewGroup) LayoutInflater.from(this)
				.inflate(R.layout.activity_content_hgs_secondapply, (ViewGroup) null);
		this.addressSelector = (SelectorView) layout.findViewById(R.id.address_selection);
		(this.emailSelector = (SelectorView) layout.findViewById(R.id.emailPickerControl)).addValidationBase();
		// With no emails on file, non-corporate users get an OK/cancel dialog that offers to add
		// one, while corporate users get an error popup instead. With emails present, a combo
		// picker opens.
		this.emailSelector.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("synthetic-access")
			public final void onClick(final View view) {
				// Focus is cleared before any dialog opens so that no field keeps input focus
				// behind it.
				clearFocusOnlyComponents(HgsSecondApplyActivity.this.findViewById(R.id.contentLayout));
				if (HgsSecondApplyActivity.this.entry2Output.webList == null
						|| HgsSecondApplyActivity.this.entry2Output.webList.size() == 0) {
					if (!SessionManager.getInstance().currentUserInfo.corporate) {
						final GTDialog dialog = GTDialog.newInstanceWithButtons(HgsSecondApplyActivity.this.getResources().getString(2131105686),
								HgsSecondApplyActivity.this.getResources().getString(2131101623),
								GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
								HgsSecondApplyActivity.this.getResources().getString(2131103118),
								HgsSecondApplyActivity.this.getResources().getString(2131100536));
						dialog.buttonListener = new GTDialog.ButtonListener() {
							@SuppressWarnings("synthetic-access")
							public final void onButtonClick(final int n) {
								// Any button code other than -1 just dismisses the dialog. On -1
								// the dialog is not dismissed here; navigation happens only for
								// the two known sources.
								if (n == -1) {
									// From accounts, the email entry page is told to return to the
									// list route; from applications, it is told to return to the
									// transaction hub.
									if ("FROM_ACCOUNTS".equals(HgsSecondApplyActivity.this.navigationSource)) {
										final MailEntryPageInitializationParameters mailEntryPageInitializationParameters = new MailEntryPageInitializationParameters();
										mailEntryPageInitializationParameters.activityNavigationUrltoReturn = "cs//pymnt/hgsogs/list";
										new AccountDetailNavigator(
												new WeakReference<>(HgsSecondApplyActivity.this))
														.launchServiceOrNavigate("cs//appl/emailAddress/new/entry",
																mailEntryPageInitializationParameters,
																false);
										return;
									}
									if ("FROM_APPLICATIONS".equals(HgsSecondApplyActivity.this.navigationSource)) {
										final MailEntryPageInitializationParameters mailEntryPageInitializationParameters2 = new MailEntryPageInitializationParameters();
										mailEntryPageInitializationParameters2.activityNavigationUrltoReturn = "cs//transactionhubview";
										new AccountDetailNavigator(
												new WeakReference<>(HgsSecondApplyActivity.this))
														.launchServiceOrNavigate("cs//appl/emailAddress/new/entry",
																mailEntryPageInitializationParameters2,
																false);
									}
								} else {
									dialog.dismiss();
								}
							}
						};
						// Showing is skipped while the activity is stopped, and any Throwable
						// thrown by show is discarded, so the click cannot crash the screen.
						if (HgsSecondApplyActivity.this.activityStatus != ActivityStatus.STOPPED) {
							final String tag = HGSConstants.DIALOG_TAG;
							try {
								dialog.show(HgsSecondApplyActivity.this.getSupportFragmentManager(), tag);
							} catch (Throwable t) {
							}
						}
					} else {
						final String string = HgsSecondApplyActivity.this.getResources()
								.getString(2131101617);
						final ErrorOutput errorOutput = new ErrorOutput();
						errorOutput.setExceptionInfo(string);
						HgsSecondApplyActivity.this.showErrorDialog(errorOutput,
								BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
					}
				} else {
					// The selector is captured in a final local so the picker listener below can
					// update the same view.
					final SelectorView selector = HgsSecondApplyActivity.this.emailSelector;
					final List list = (List) selector.getDataSource();
					final ComboPickerDialog comboPickerDialog = new ComboPickerDialog(HgsSecondApplyActivity.this, list);
					// preselect the entry already marked as selected
					for (int i = 0; i < list.size(); i++) {
						final Object item = list.get(i);
						if (item instanceof ComboOutputData && ((ComboOutputData) item).selectedItem) {
							comboPickerDialog.selectedIndex = i;
							break;
						}
					}
					comboPickerDialog
							.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
								@SuppressWarnings("synthetic-access")
								public final void onItemSelected(final int n, final Object o) {
									// Items that are not ComboOutputData are ignored.
									if (o instanceof ComboOutputData) {
										final ComboOutputData comboOutputData = (ComboOutputData) o;
										ComboOutputData comboOutputData2 = null;
										final Object current = selector.getDataObject();
										if (current != null && current instanceof ComboOutputData) {
											comboOutputData2 = (ComboOutputData) current;
										}
										// With an existing choice, the new item replaces it only
										// when the display values differ; the old value is trimmed
										// first, so an old " x " and a new "x" count as equal and
										// nothing changes. Clearing the old flag lets the next
										// preselect loop land on the new entry.
										if (comboOutputData2 != null) {
											if (!comboOutputData2.displayValue.trim()
													.equals(comboOutputData.displayValue)) {
												comboOutputData2.selectedItem = false;
												comboOutputData.selectedItem = true;
												selector.setValueText(comboOutputData.displayName);
												selector.setDataObject(comboOutputData);
											}
										} else {
											comboOutputData.selectedItem = true;
											selector.setValueText(comboOutputData.displayName);
											selector.setDataObject(comboOutputData);
										}
									}
								}
							});
					// The picker is opened only when the activity is not stopped; otherwise the
					// click has no visible effect.
					if (HgsSecondApplyActivity.this.activityStatus != ActivityStatus.STOPPED) {
						comboPickerDialog.show();
					}
				}
			}
		});
		(this.phoneSelector = (SelectorView) layout.findViewById(R.id.phonePickerControl)).addValidationBase();
		// Same flow as the email selector, except that an empty phone list shows a single-button
		// notice for every user type and offers no navigation.
		this.phoneSelector.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("synthetic-access")
			public final void onClick(final View view) {
				clearFocusOnlyComponents(HgsSecondApplyActivity.this.findViewById(R.id.contentLayout));
				if (HgsSecondApplyActivity.this.entry2Output.phoneList == null
						|| HgsSecondApplyActivity.this.entry2Output.phoneList.size() == 0) {
					final GTDialog dialog = GTDialog.newInstance(HgsSecondApplyActivity.this.getResources().getString(2131105686),
							HgsSecondApplyActivity.this.getResources().getString(2131101634), GTDialog.GTDialogContentType.TYPE_OK,
							GTDialog.GTDialogType.DEFAULT);
					dialog.buttonListener = new GTDialog.ButtonListener() {
						public final void onButtonClick(final int n) {
							dialog.dismiss();
						}
					};
					if (HgsSecondApplyActivity.this.activityStatus != ActivityStatus.STOPPED) {
						final String tag = HGSConstants.DIALOG_TAG;
						try {
							dialog.show(HgsSecondApplyActivity.this.getSupportFragmentManager(), tag);
						} catch (Throwable t) {
						}
					}
				} else {
					final SelectorView selector = HgsSecondApplyActivity.this.phoneSelector;
					final List list = (List) selector.getDataSource();
					final ComboPickerDialog comboPickerDialog = new ComboPickerDialog(HgsSecondApplyActivity.this, list);
					// preselect the entry already marked as selected
					for (int i = 0; i < list.size(); i++) {
						final Object item = list.get(i);
						if (item instanceof ComboOutputData && ((ComboOutputData) item).selectedItem) {
							comboPickerDialog.selectedIndex = i;
							break;
						}
					}
					comboPickerDialog
							.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
								@SuppressWarnings("synthetic-access")
								public final void onItemSelected(final int n, final Object o) {
									if (o instanceof ComboOutputData) {
										final ComboOutputData comboOutputData = (ComboOutputData) o;
										ComboOutputData comboOutputData2 = null;
										final Object current = selector.getDataObject();
										if (current != null && current instanceof ComboOutputData) {
											comboOutputData2 = (ComboOutputData) current;
										}
										if (comboOutputData2 != null) {
											if (!comboOutputData2.displayValue.trim()
													.equals(comboOutputData.displayValue)) {
												comboOutputData2.selectedItem = false;
												comboOutputData.selectedItem = true;
												selector.setValueText(comboOutputData.displayName);
												selector.setDataObject(comboOutputData);
											}
										} else {
											comboOutputData.selectedItem = true;
											selector.setValueText(comboOutputData.displayName);
											selector.setDataObject(comboOutputData);
										}
									}
								}
							});
					if (HgsSecondApplyActivity.this.activityStatus != ActivityStatus.STOPPED) {
						comboPickerDialog.show();
					}
				}
			}
		});
		this.formCheckBox = (CheckBoxSelectorView) layout
				.findViewById(R.id.current_account_open_form_check_box);
		this.contractCheckBox = (CheckBoxSelectorView) layout
				.findViewById(R.id.current_account_open_contract_check_box);
		this.contentView = layout;
		// Tapping the contract label opens the common manifest page, with
		// entry2Output.contractInfo as its text.
		this.contractCheckBox
				.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
					@SuppressWarnings("synthetic-access")
					public final void onLabelClick(final CheckBoxSelectorView checkBoxSelectorView) {
						final ManifestInitializationParameters manifestInitializationParameters = new ManifestInitializationParameters();
						manifestInitializationParameters.contentText = HgsSecondApplyActivity.this.entry2Output.contractInfo;
						manifestInitializationParameters.activityTitle = HgsSecondApplyActivity.this.getResources()
								.getString(2131102286);
						new AccountDetailNavigator(
								new WeakReference<>(HgsSecondApplyActivity.this))
										.launchServiceOrNavigate("cs//common/manifest",
												manifestInitializationParameters,
												false);
					}
				});
		// Same as the contract label, but shows entry2Output.formInfo under its own title.
		this.formCheckBox
				.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
					@SuppressWarnings("synthetic-access")
					public final void onLabelClick(final CheckBoxSelectorView checkBoxSelectorView) {
						final ManifestInitializationParameters manifestInitializationParameters = new ManifestInitializationParameters();
						manifestInitializationParameters.contentText = HgsSecondApplyActivity.this.entry2Output.formInfo;
						manifestInitializationParameters.activityTitle = HgsSecondApplyActivity.this.getResources()
								.getString(2131102288);
						new AccountDetailNavigator(
								new WeakReference<>(HgsSecondApplyActivity.this))
										.launchServiceOrNavigate("cs//common/manifest",
												manifestInitializationParameters,
												false);
					}
				});
		// webList may be null here; markSelectedItems then returns early and the selector stays
		// empty.
		this.emailSelector.setDataSource(this.entry2Output.webList);
		markSelectedItems(this.emailSelector);
		this.phoneSelector.setDataSource(this.entry2Output.phoneList);
		this.phoneSelector.setLabelText(this.getResources().getString(2131103116));
		markSelectedItems(this.phoneSelector);
		// The address list is both the selector's data source and the content of the
		// ListContainerModel passed to populateSelector along with the address selection route. A
		// pick made there is applied in onActivityResult.
		this.addressSelector.setDataSource(this.entry2Output.customerAddressList);
		final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(
				false, "", this.entry2Output.customerAddressList, "");
		ActivityHelper.populateSelector(this, this.addressSelector, RowTypeConstants.hgsApply,
				CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionCustomerAddressType.getValue(),
				listContainerModel, "cs//apply/hgs/hgsAddressSelection");
		return (View) this.contentView;
	}

	@Override
	protected final void onLayoutReady(final Bundle bundle) {
		super.onLayoutReady(bundle);
	}

	@Override
	protected final void onPagePause() {
		if (!GBApplication.isTablet()) {
			this.getWindow().setSoftInputMode(19);
		}
	}

	@SuppressWarnings({"synthetic-access"})
	@Override
	protected final void onSubmit() {
		super.onSubmit();
		final HgsApplyConfirmInput hgsApplyConfirmInput = new HgsApplyConfirmInput();
		hgsApplyConfirmInput.address = ((CustomerAddressMobileOutput) this.addressSelector.getDataObject()).itemValue;
		// The phone choice fills two fields: its displayValue goes to phoneNumber and its
		// displayName to telefon. Without a phone choice, both stay unset, as does emailAddress
		// without an email choice.
		if (this.phoneSelector.getDataObject() != null) {
			hgsApplyConfirmInput.phoneNumber = ((ComboOutputData) this.phoneSelector.getDataObject()).displayValue;
		}
		if (this.emailSelector.getDataObject() != null) {
			hgsApplyConfirmInput.emailAddress = ((ComboOutputData) this.emailSelector.getDataObject()).displayValue;
		}
		if (this.phoneSelector.getDataObject() != null) {
			hgsApplyConfirmInput.telefon = ((ComboOutputData) this.phoneSelector.getDataObject()).displayName;
		}
		// Exactly one of card or account is sent. A null or empty card sends the account; for
		// example, card "" sends entryOutput.account and leaves card unset.
		if (this.entryOutput.card == null || "".equals(this.entryOutput.card)) {
			hgsApplyConfirmInput.account = this.entryOutput.account;
		} else {
			hgsApplyConfirmInput.card = this.entryOutput.card;
		}
		hgsApplyConfirmInput.initialAmount = this.entryOutput.basvuruIlkYuklemeTutari;
		hgsApplyConfirmInput.minimumAmount = this.entryOutput.basvuruAltLimit;
		hgsApplyConfirmInput.automaticAmount = this.entryOutput.basvuruOtomatikOdemeTutari;
		// Locale.ROOT makes the uppercasing independent of the device locale. Under a Turkish
		// default locale, "i" would become a dotted capital; here it becomes "I".
		hgsApplyConfirmInput.plaka = this.entryOutput.plaka.toUpperCase(Locale.ROOT);
		// No error callback is given, so failures are handled by the
		// ErrorHandlingBehaviourTransactionConfirm behaviour. Success opens the transaction
		// confirm page with the returned HgsConfirmOutput.
		new AccountDetailNavigator(new WeakReference<>(HgsSecondApplyActivity.this)).launch(
				hgsApplyConfirmInput, new HgsConfirmBinding(),
				new ServiceLauncher.SuccessCallback() {
					@SuppressWarnings("synthetic-access")
					public final void onSuccess(final BaseOutputBean baseOutputBean) {
						final HgsConfirmOutput hgsConfirmOutput = (HgsConfirmOutput) baseOutputBean;
						new AccountDetailNavigator(new WeakReference<>(HgsSecondApplyActivity.this))
								.openTransactionConfirm(RowTypeConstants.hgsApply, hgsConfirmOutput);
					}
				}, null,
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}

	/**
	 * Restores the preselected item from flags on the data. The data source must be an ArrayList
	 * of ComboOutputData, or the casts fail. Every flagged item overwrites the previous one, so
	 * the last wins. For example, flags [true, false, true] leave index 2 and its displayName
	 * shown.
	 */
	private static void markSelectedItems(final SelectorView selectorView) {
		if (selectorView.getDataSource() == null) {
			return;
		}
		int i = 0;
		final Iterator iterator = ((ArrayList) selectorView.getDataSource()).iterator();
		while (iterator.hasNext()) {
			final ComboOutputData comboOutputData = (ComboOutputData) iterator.next();
			if (comboOutputData.selectedItem) {
				selectorView.setDataObject((Object) comboOutputData);
				selectorView.setSelectedIndex(i);
				selectorView.setValueText(comboOutputData.displayName);
			}
			++i;
		}
	}

	@Override
	protected void onActivityResult(final int n, final int n2, final Intent intent) {
		super.onActivityResult(n, n2, intent);
		if (n2 == -1 && n == 13) {
			final CustomerAddressMobileOutput customerAddressMobileOutput = (CustomerAddressMobileOutput) SessionStore
					.get(CardSelectionKeys.SELECTED_ITEM);
			// When SessionStore holds no index, the selected index falls back to 0.
			int intValue = 0;
			final Object index = SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
			if (index != null) {
				intValue = (Integer) index;
			}
			final Object container = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
			// A returned container replaces the address data source before the selection is
			// applied, so the index refers to the new list.
			if (container != null) {
				this.addressSelector.setDataSource(container);
			}
			// A null address keeps the previous selection. Otherwise the text joins type and
			// address with a space, e.g. "Home" and "Main St 5" give "Home Main St 5".
			if (customerAddressMobileOutput != null) {
				this.addressSelector.setDataObject((Object) customerAddressMobileOutput);
				this.addressSelector.setSelectedIndex(intValue);
				this.addressSelector.setValueText(
						String.format("%s %s", customerAddressMobileOutput.addressTypeText,
								customerAddressMobileOutput.address));
			}
		}
	}
}
