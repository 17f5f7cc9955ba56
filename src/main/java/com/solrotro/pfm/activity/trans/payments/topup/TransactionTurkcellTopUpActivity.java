/*
 * Drives a mobile top-up entry form where the user picks a package type and a payment tool (an
 * account or a card), then either a fixed amount or a package. Choosing a package type sets
 * isAmountPackageType from the first character of its display value and calls onAccountChanged.
 * That method fetches the matching lists through the topupLauncher proxy when needed, then calls
 * updateAccountLists or updatePackageLists. Those rebind amountOrPacketSelectorView to the list
 * that matches the payment tool's runtime type. Amounts are picked in an in-page
 * ComboPickerDialog. Packages are picked on a separate list page, and the choice comes back
 * through SessionStore in onActivityResult. The fields selectedIndex, selectedAccount,
 * selectedCard and selectedAccountPackage carry the previous choice across payment-tool changes,
 * and createContentView reads topUpEntry, so applySavedData must already have run.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.ContactPickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.topup.TurkcellTopUpPackageInfoMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.payments.topup.TopUpEntryMobileOutput;
import com.solrotro.pfm.output.payments.topup.TurkcellTopUpInfoMobileOutput;
import com.solrotro.pfm.output.payments.topup.TurkcellTopUpPackageInfoMobileOutput;
import com.solrotro.pfm.services.topup.TopupLauncher;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.ActivityTracker;
import app.core.CardSelectionKeys;
import app.core.ComboPickerDialog;
import app.core.IntValued;
import app.core.SessionStore;
import core.NavigationTarget;
import o.ServiceInvocationHandler;
import o.ServiceResponseCallback;
import app.core.DateFormats;
import app.core.TrackingPage;
import app.core.TrackingParameter;
import com.solrotro.utils.omniture.common.Value;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;

public class TransactionTurkcellTopUpActivity extends TransactionBaseTopUpActivity {
	/**
	 * Its data object is the chosen ComboOutputData; while it is null, onAccountChanged returns
	 * without doing anything.
	 */
	SelectorView packageTypeSelectorView;

	/**
	 * Package chosen on the list page; it is cleared on entering amount mode and whenever the
	 * payment tool's runtime class changes.
	 */
	private TurkcellTopUpPackageInfoMobileOutput selectedAccountPackage;
	private SelectorView amountOrPacketSelectorView;
	private ContactPickerView contactPickerView;
	private SimpleInputView recordNameInputView;
	private CheckBoxErrorView createRecordCheckBox;
	private AccountSelectorView paymentToolSelector;

	private ComboPickerDialog accountPicker;
	ComboPickerDialog packageTypePicker;

	/**
	 * True when the chosen package type's display value starts with "1"; it selects between the
	 * amount branch and the package branch of onAccountChanged.
	 */
	boolean isAmountPackageType = false;
	/**
	 * Set only after the first amount-list response is handled, so later changes in amount mode
	 * reuse the cached lists instead of fetching again.
	 */
	private boolean packageListLoaded = false;
	/**
	 * Cleared only inside the package-list response callback, so a change made before that
	 * response arrives still triggers another fetch.
	 */
	boolean isFirstPackageLoad = true;

	private TopUpEntryMobileOutput topUpEntry;
	/**
	 * -1 means no amount is chosen; otherwise it is a position in whichever amount list is
	 * currently bound.
	 */
	private int selectedIndex = -1;
	/**
	 * At most one of selectedAccount and selectedCard is non-null after an update, and the update
	 * methods read them as the previous tool before overwriting them.
	 */
	private TransAccountMobileOutput selectedAccount;
	private Object selectedCard;
	private ViewGroup rootView;
	/**
	 * A dynamic proxy, so every TopupLauncher call is routed to a ServiceInvocationHandler bound
	 * to this activity; callPackageList returns a request that is started with send and a
	 * callback.
	 */
	private TopupLauncher topupLauncher = (TopupLauncher) Proxy.newProxyInstance(TopupLauncher.class.getClassLoader(), new Class[] { TopupLauncher.class }, new ServiceInvocationHandler(this));

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Marks this activity active in the shared tracker; onDestroy clears the flag before the
		// base teardown.
		ActivityTracker.INSTANCE.setActive(this, true);
	}

	@Override
	public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
		super.applySavedData(baseOutputBean, baseOutputBean2);
		// Later list fetches overwrite this object's list fields in place, so it acts as the cache
		// for every list shown.
		topUpEntry = getTopUpEntryOutput();
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_TOP_UP;
	}

	@Override
	public final View createContentView() {
		// Inflated with no parent; the base class uses the returned root as the content view.
		rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_transaction_turkcell_top_up, null);
		recordNameInputView = (SimpleInputView) rootView.findViewById(R.id.recordNameInputView);
		createRecordCheckBox = (CheckBoxErrorView) rootView.findViewById(R.id.createRecordCheckBox);
		amountOrPacketSelectorView = (SelectorView) rootView.findViewById(R.id.amountOrPacketSelectorView);
		contactPickerView = (ContactPickerView) rootView.findViewById(R.id.contactPickerView);
		paymentToolSelector = (AccountSelectorView) rootView.findViewById(R.id.paymentToolSelectorView);
		packageTypeSelectorView = (SelectorView) rootView.findViewById(R.id.packgeTypeSelectorView);

		// The picker is built from the entry's package list, so topUpEntry must already be set
		// here.
		packageTypePicker = new ComboPickerDialog(this, topUpEntry.packageList);
		packageTypePicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public final void onItemSelected(int i, Object objectSelected) {
				packageTypeSelectorView.setDataObject(objectSelected);
				if (objectSelected instanceof ComboOutputData) {
					packageTypeSelectorView.setValueText(((ComboOutputData) objectSelected).displayName);
					// Only the first character decides the mode, so the display value needs at
					// least one character; for example, a value starting with "1" gives amount
					// mode and any other first character gives package mode.
					String packageType = ((ComboOutputData) objectSelected).displayValue.substring(0, 1);
					isAmountPackageType = packageType.equals("1");
					// Passing true forces package mode to refetch its lists even after the first
					// load.
					onAccountChanged(true);
				}
			}
		});
		packageTypeSelectorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				// Clicks are ignored while the activity is stopped, which keeps the dialog from
				// being shown then.
				if (TransactionTurkcellTopUpActivity.this.activityStatus != ActivityStatus.STOPPED) {
					packageTypePicker.show();
				}
			}
		});

		return rootView;
	}

	/**
	 * Each call clears the selector and replaces accountPicker with a fresh dialog over the given
	 * list; the listener records the chosen position through setSelectedIndex.
	 */
	private void setupAccountPicker(List list) {
		amountOrPacketSelectorView.clear();
		accountPicker = new ComboPickerDialog(this, list);
		accountPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public final void onItemSelected(int i, Object objectSelected) {
				amountOrPacketSelectorView.setDataObject(objectSelected);
				if (objectSelected instanceof TurkcellTopUpInfoMobileOutput) {
					amountOrPacketSelectorView.setValueText(((TurkcellTopUpInfoMobileOutput) objectSelected).getTextItemToShow());
					validateAmount();
					// The stored position lets updateAccountLists restore the choice. For example,
					// with index 2 chosen under one account, switching to another account shows
					// entry 2 again, while switching to a card clears the selector and resets the
					// index to -1.
					setSelectedIndex(TransactionTurkcellTopUpActivity.this, i);
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Object selectedPackageObj, selectedPackageList;

		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK && requestCode == 1111) {
			// The list page leaves the chosen package and its whole list in SessionStore; if
			// either is missing, the selector is left unchanged.
			selectedPackageObj = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
			selectedPackageList = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);

			if (selectedPackageObj == null || selectedPackageList == null) {
				return;
			}
			amountOrPacketSelectorView.setDataSource(selectedPackageList);
			amountOrPacketSelectorView.setDataObject(selectedPackageObj);
			amountOrPacketSelectorView.setValueText(((TurkcellTopUpPackageInfoMobileOutput) selectedPackageObj).getPackageNameAmount());
			// A package, not an amount, is selected now, so the amount position no longer applies.
			selectedIndex = -1;
			selectedAccountPackage = (TurkcellTopUpPackageInfoMobileOutput) selectedPackageObj;
			validateAmount();
		}
	}

	/**
	 * Binds the selector to the account or card amount list, depending on the payment tool's type;
	 * if the tool is neither, the selector keeps no click listener and its contents are left
	 * alone.
	 */
	final void updateAccountLists() {
		Object selectedPaymentTool = paymentToolSelector.getDataObject();
		// The old listener may open a package list page, so it is removed before the selector is
		// rebound.
		amountOrPacketSelectorView.setOnClickListener(null);
		// Amount mode never keeps a package choice.
		selectedAccountPackage = null;

		if (selectedPaymentTool instanceof TransAccountMobileOutput) {
			amountOrPacketSelectorView.setDataSource(topUpEntry.turkcellAccountTopUpList);
			setupAccountPicker(topUpEntry.turkcellAccountTopUpList);
			amountOrPacketSelectorView.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					if (TransactionTurkcellTopUpActivity.this.activityStatus != ActivityStatus.STOPPED) {
						accountPicker.show();
					}
				}
			});
			// Restores the stored position only if the previous tool was also an account and an
			// amount had been chosen; setupAccountPicker has already cleared the selector, so the
			// else branch must refill it.
			if (selectedAccount == null || selectedIndex == -1) {
				amountOrPacketSelectorView.clear();
				selectedIndex = -1;
			} else {
				amountOrPacketSelectorView.setDataObject(topUpEntry.turkcellAccountTopUpList.get(selectedIndex));
				amountOrPacketSelectorView.setValueText(topUpEntry.turkcellAccountTopUpList.get(selectedIndex).getTextItemToShow());
				// Presets the new dialog to the restored position so it opens on the current
				// choice.
				accountPicker.selectedIndex = selectedIndex;
			}
			// The tool is recorded only after the restore check, because that check depends on the
			// previous tool.
			selectedAccount = (TransAccountMobileOutput) selectedPaymentTool;
			selectedCard = null;
		} else if (selectedPaymentTool instanceof TransCardMobileOutput || selectedPaymentTool instanceof TransPrepaidCardMobileOutput) {
			amountOrPacketSelectorView.setDataSource(topUpEntry.turkcellCardTopUpList);
			setupAccountPicker(topUpEntry.turkcellCardTopUpList);
			amountOrPacketSelectorView.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					if (TransactionTurkcellTopUpActivity.this.activityStatus != ActivityStatus.STOPPED) {
						accountPicker.show();
					}
				}
			});
			// The same restore rule applies to the card list, keyed on a previously seen card or
			// prepaid card.
			if (selectedCard == null || selectedIndex == -1) {
				amountOrPacketSelectorView.clear();
				selectedIndex = -1;
			} else {
				amountOrPacketSelectorView.setDataObject(topUpEntry.turkcellCardTopUpList.get(selectedIndex));
				amountOrPacketSelectorView.setValueText(topUpEntry.turkcellCardTopUpList.get(selectedIndex).getTextItemToShow());
				accountPicker.selectedIndex = selectedIndex;
			}
			selectedCard = selectedPaymentTool;
			selectedAccount = null;
		}
	}

	/**
	 * Package-mode counterpart of updateAccountLists: it binds the package list for the tool's
	 * type, with a click handler that opens the list page instead of a dialog.
	 */
	final void updatePackageLists() {
		Object selectedPaymentTool = paymentToolSelector.getDataObject();

		if (selectedPaymentTool instanceof TransAccountMobileOutput) {
			amountOrPacketSelectorView.setDataSource(topUpEntry.turkcellAccountPackageTopUpList);
			amountOrPacketSelectorView.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					showAccountPackageList(TransactionTurkcellTopUpActivity.this);
				}

			});
			// The exact class comparison clears the choice when the previous tool was of a
			// different runtime class, even with a package still held.
			if (selectedAccount == null || !selectedAccount.getClass().equals(selectedPaymentTool.getClass()) || selectedAccountPackage == null) {
				amountOrPacketSelectorView.clear();
				selectedAccountPackage = null;
			} else {
				amountOrPacketSelectorView.setDataObject(selectedAccountPackage);
				amountOrPacketSelectorView.setValueText(selectedAccountPackage.getPackageNameAmount());
			}
			selectedAccount = (TransAccountMobileOutput) selectedPaymentTool;
			selectedCard = null;
			// Passes the chosen tool to the base class after the local fields are updated.
			setSelectedAccountValue(selectedAccount);
		} else if (selectedPaymentTool instanceof TransCardMobileOutput || selectedPaymentTool instanceof TransPrepaidCardMobileOutput) {
			amountOrPacketSelectorView.setDataSource(topUpEntry.turkcellCardPackageTopUpList);
			amountOrPacketSelectorView.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					showCardPackageList(TransactionTurkcellTopUpActivity.this);
				}
			});
			// In the card branch, the class check means that switching between a regular card and
			// a prepaid card discards the chosen package.
			if (selectedCard == null || !selectedCard.getClass().equals(selectedPaymentTool.getClass()) || selectedAccountPackage == null) {
				amountOrPacketSelectorView.clear();
				selectedAccountPackage = null;
			} else {
				amountOrPacketSelectorView.setDataObject(selectedAccountPackage);
				amountOrPacketSelectorView.setValueText(selectedAccountPackage.getPackageNameAmount());
			}
			selectedCard = selectedPaymentTool;
			selectedAccount = null;
			setSelectedAccountValue(selectedCard);
		}
	}

	@Override
	public final void onAccountChanged(boolean isPackageTypeChanged) {
		// Nothing happens until the entry data exists and a package type has been picked.
		if (this.getTopUpEntryOutput() == null || this.packageTypeSelectorView.getDataObject() == null) {
			return;
		}
		this.contactPickerView.setVisibility(View.VISIBLE);
		this.amountOrPacketSelectorView.setVisibility(View.VISIBLE);
		TurkcellTopUpPackageInfoMobileInput turkcellTopUpPackageInfoMobileInput = new TurkcellTopUpPackageInfoMobileInput();
		// The request carries the full display value, not just the first character used for the
		// mode test.
		turkcellTopUpPackageInfoMobileInput.setPackageType(((ComboOutputData) this.packageTypeSelectorView.getDataObject()).displayValue);
		if (this.isAmountPackageType) {
			this.amountOrPacketSelectorView.setLabelText(this.getResources().getString(R.string.tl_amount));
			this.createRecordCheckBox.setVisibility(View.VISIBLE);
			this.selectedAccountPackage = null;
			// The amount lists are fetched only once; after that, each change only rebinds from
			// the cache.
			if (this.packageListLoaded) {
				this.updateAccountLists();
			} else {
				topupLauncher.callPackageList(turkcellTopUpPackageInfoMobileInput).send(new ServiceResponseCallback() {
					@Override
					public final void onResponse(Object result) {
						TopUpEntryMobileOutput topUpEntryResult = (TopUpEntryMobileOutput) result;
						// Only the two amount lists are taken from the response; the cached
						// package lists stay as they were.
						topUpEntry.turkcellAccountTopUpList = topUpEntryResult.turkcellAccountTopUpList;
						topUpEntry.turkcellCardTopUpList = topUpEntryResult.turkcellCardTopUpList;
						updateAccountLists();
						// The flag is set after updateAccountLists, so the first bind still runs
						// from the freshly stored lists.
						setPackageListLoaded(TransactionTurkcellTopUpActivity.this);
					}
				});
			}
		}
		else {
			this.amountOrPacketSelectorView.setLabelText(this.getResources().getString(R.string.turkcell_topup_package_info_title));
			// Saving a record is only offered for amounts, so the checkbox is hidden and unchecked
			// and the name field hidden.
			this.createRecordCheckBox.setVisibility(View.GONE);
			this.recordNameInputView.setVisibility(View.GONE);
			this.createRecordCheckBox.setChecked(false);
			this.selectedIndex = -1;
			// Refetches on first entry into package mode or on a package type change; otherwise it
			// rebinds from the cached lists.
			if (this.isFirstPackageLoad || isPackageTypeChanged) {
				this.selectedAccountPackage = null;
				if (this.topUpEntry.turkcellCardPackageTopUpList != null) {
					// Resets the selected flag on every cached package item before the lists are
					// replaced by the response.
					for (TurkcellTopUpPackageInfoMobileOutput mobileOutput : this.topUpEntry.turkcellCardPackageTopUpList) {
						mobileOutput.setSelected(false);
					}
				}
				if (this.topUpEntry.turkcellAccountPackageTopUpList != null) {
					for (TurkcellTopUpPackageInfoMobileOutput mobileOutput : this.topUpEntry.turkcellAccountPackageTopUpList) {
						mobileOutput.setSelected(false);
					}
				}
				topupLauncher.callPackageList(turkcellTopUpPackageInfoMobileInput).send(new ServiceResponseCallback() {
					@Override
					public final void onResponse(Object result) {
						TopUpEntryMobileOutput topUpEntryResult = (TopUpEntryMobileOutput) result;
						topUpEntry.turkcellAccountPackageTopUpList = topUpEntryResult.turkcellAccountPackageTopUpList;
						topUpEntry.turkcellCardPackageTopUpList = topUpEntryResult.turkcellCardPackageTopUpList;
						updatePackageLists();
						isFirstPackageLoad = false;
					}
				});
			} else {
				this.updatePackageLists();
			}
		}
	}

	@Override
	public final AccountSelectorView createAccountSelector() {
		return this.paymentToolSelector;
	}

	@Override
	public final SelectorView createOperatorSelector() {
		return this.amountOrPacketSelectorView;
	}

	@Override
	public final ContactPickerView createPhoneNumberInput() {
		return this.contactPickerView;
	}

	@Override
	public final SimpleInputView createRecordNameInput() {
		return this.recordNameInputView;
	}

	@Override
	public final CheckBoxErrorView createSaveRecordCheckBox() {
		return this.createRecordCheckBox;
	}

	@Override
	public final LinearLayout createTopUpContainer() {
		// No separate top-up container is supplied by this form.
		return null;
	}

	@Override
	public final void onSubmit() {
		// Hands confirmation to the base class, tagged with the operator key.
		startConfirm("TURKCELL");
	}

	@Override
	public final List<TrackingPage> getTrackingPages() {
		// The amount comes from whichever output type the selector holds; it stays null when
		// nothing is chosen.
		String amount = null;

		if (this.amountOrPacketSelectorView.getDataObject() instanceof TurkcellTopUpInfoMobileOutput) {
			amount = ((TurkcellTopUpInfoMobileOutput) this.amountOrPacketSelectorView.getDataObject()).amount.toPlainString();
		} else if (this.amountOrPacketSelectorView.getDataObject() instanceof TurkcellTopUpPackageInfoMobileOutput) {
			amount = ((TurkcellTopUpPackageInfoMobileOutput) this.amountOrPacketSelectorView.getDataObject()).getAmount().toPlainString();
		}

		TrackingParameter.Builder listBuilder = new TrackingParameter.Builder();
		listBuilder.key = Value.Custom.LIST_1.getName();
		// The builder returned by put carries both the amount and, next, the payment date.
		TrackingParameter.Builder amountBuilder = listBuilder.put(Value.Custom.AMOUNT.getName(), amount);
		String paymentDateName = Value.Custom.PAYMENT_DATE.getName();
		DateFormat dateFormat = DateFormats.dotDateFormat;
		Calendar calendar = new GregorianCalendar();
		// A fresh Gregorian calendar is set on the shared formatter, so today's date is written in
		// its dot format.
		dateFormat.setCalendar(calendar);
		TrackingParameter r1 = new TrackingParameter(amountBuilder.put(paymentDateName, dateFormat.format(calendar.getTime())));

		TrackingParameter.Builder currencyBuilder = new TrackingParameter.Builder();
		currencyBuilder.key = Value.Evar.CURRENCY_TYPE.getName();
		currencyBuilder.value = "TL";
		TrackingParameter r2 = new TrackingParameter(currencyBuilder);

		TrackingParameter.Builder eventsBuilder = new TrackingParameter.Builder();
		eventsBuilder.key = "&&events";
		// Reports the payment amount again as an event parameter under the events key.
		TrackingParameter r4 = new TrackingParameter(eventsBuilder.put(Value.Event.PAYMENT_AMOUNT.getName(), amount));

		TrackingPage page = new TrackingPage("cs//pymnt/topup/turkcell/topup/entry/confirm/ok");

		// each variable's full key is the page prefix followed by its own key
		r1.fullKey = page.pageName + r1.key;
		page.parameters.add(r1);
		r2.fullKey = page.pageName + r2.key;
		page.parameters.add(r2);
		r4.fullKey = page.pageName + r4.key;
		page.parameters.add(r4);

		// Returns a single page holding exactly three parameters, wrapped in an immutable list.
		return Collections.singletonList(page);
	}


	@Override
	public void onDestroy() {
		ActivityTracker.INSTANCE.setActive(this, false);
		super.onDestroy();
	}

	/**
	 * Static helpers let the anonymous listeners set private state; each returns the value it
	 * stored.
	 */
	static int setSelectedIndex(TransactionTurkcellTopUpActivity topUpActivity, int i) {
		topUpActivity.selectedIndex = i;
		return topUpActivity.selectedIndex;
	}

	static boolean setPackageListLoaded(TransactionTurkcellTopUpActivity topUpActivity) {
		topUpActivity.packageListLoaded = true;
		return topUpActivity.packageListLoaded;
	}

	/**
	 * Opens the package list page over the account packages, with rows drawn by
	 * PackageListAdapter; it does nothing while stopped, and the navigator holds only a weak
	 * reference to the activity.
	 */
	static void showAccountPackageList(TransactionTurkcellTopUpActivity topUpActivity) {
		if (topUpActivity.activityStatus != ActivityStatus.STOPPED) {
			BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", topUpActivity.topUpEntry.turkcellAccountPackageTopUpList, null);
			BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(topUpActivity.new PackageListAdapter(), model);
			new AccountDetailNavigator(new WeakReference<>(topUpActivity)).navigateToPage("cs//pymnt/topup/turkcell/topup/entry/packagetype", customArgs, null, NavigationTarget.findRequestCode("cs//pymnt/topup/turkcell/topup/entry/packagetype"));
		}
	}

	/**
	 * The same as showAccountPackageList, but over the card package list.
	 */
	static void showCardPackageList(TransactionTurkcellTopUpActivity topUpActivity) {
		if (topUpActivity.activityStatus != ActivityStatus.STOPPED) {
			BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", topUpActivity.topUpEntry.turkcellCardPackageTopUpList, null);
			BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(topUpActivity.new PackageListAdapter(), model);
			new AccountDetailNavigator(new WeakReference<>(topUpActivity)).navigateToPage("cs//pymnt/topup/turkcell/topup/entry/packagetype", customArgs, null, NavigationTarget.findRequestCode("cs//pymnt/topup/turkcell/topup/entry/packagetype"));
		}
	}

	/**
	 * An inner class, created through topUpActivity.new, so each adapter is tied to one activity;
	 * it supplies the row layout and the holder for the package list page.
	 */
	final class PackageListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
		private PackageListAdapter() {
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolder(View v, BaseRecyclerViewAdapter.AdapterDelegate baseRecyclerViewAdapter, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener fullRowEventsListener) {
			return new PackageViewHolder(v, baseRecyclerViewAdapter, fullRowEventsListener);
		}

		@Override
		public final int getItemLayoutId(int i) {
			return R.layout.row_type_turkcell_package_list_item;
		}
	}

	/**
	 * Binds one package row: its name and amount, an optional explanation, and a check mark for
	 * the active row.
	 */
	final class PackageViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

		TextView titleTextView;
		TextView explanationTextView;
		ImageView selectedImageView;


		public PackageViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate baseRecyclerViewAdapter, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener fullRowEventsListener) {
			super(itemView, baseRecyclerViewAdapter, fullRowEventsListener);
			titleTextView = (TextView) AppConnectInternal.findViewById(itemView, R.id.itemTitleTextView);
			explanationTextView = (TextView) AppConnectInternal.findViewById(itemView, R.id.itemExplanationTextView);
			selectedImageView = (ImageView) AppConnectInternal.findViewById(itemView, R.id.common_item_selected_image);
		}

		@Override
		public final void bindData(Context context, Object data, int position, boolean isActive, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
			super.bindData(context, data, position, isActive, viewHolder);
			// Every item in the bound list must be a package info output, or this cast fails.
			TurkcellTopUpPackageInfoMobileOutput topUpPackageInfo = (TurkcellTopUpPackageInfoMobileOutput) data;
			titleTextView.setText(topUpPackageInfo.getPackageNameAmount());
			// The explanation view is shown only when the explanation is not the empty string.
			if (!"".equals(topUpPackageInfo.getPackageExplanation())) {
				explanationTextView.setVisibility(View.VISIBLE);
				// A null explanation also reaches this branch, because only the exact empty string
				// hides the view.
				explanationTextView.setText(topUpPackageInfo.getPackageExplanation());
			} else {
				explanationTextView.setVisibility(View.GONE);
			}
			// INVISIBLE, unlike GONE, keeps the icon's space, so inactive rows keep the same
			// layout.
			selectedImageView.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);
		}

	}

}
