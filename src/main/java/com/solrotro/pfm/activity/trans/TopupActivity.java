/*
 * Runs a mobile top-up entry screen where the user either picks an operator and types or picks a
 * phone number, or chooses a saved top-up record, then chooses a payment tool (account, card or
 * prepaid card) and an amount from an operator-specific list. Which views are visible doubles as
 * screen state: getOperatorCode, getPhoneNumber, onSubmit and getSelectedAmount read only from
 * visible selectors and from the selected radio item's displayValue. updateAmountVisibility is the
 * hub that decides, per operator, which amount list to offer and whether the save-record controls
 * show. For the operator whose amounts come from requestAveaInfo, the list is fetched per phone
 * number and cached against lastPhoneNum. applySavedData must set topUpEntryOutput before
 * createContentView or getContentConfig runs, since both dereference it; onSubmit finally sends a
 * TopUpConfirmMobileInput and opens the confirmation page on success.
 */
package com.solrotro.pfm.activity.trans;

import app.core.IntValued;
import app.core.AveaTopUpInfoService;
import app.core.TopUpConfirmService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.ContactPickerView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.android.widget.material.GBEditText;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.common.PhoneNumInput;
import com.solrotro.pfm.input.payments.topup.AveaTopUpInfoMobileInput;
import com.solrotro.pfm.input.payments.topup.TopUpConfirmMobileInput;
import com.solrotro.pfm.input.payments.topup.TopUpGetRecordInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;
import com.solrotro.pfm.output.payments.topup.AveaTopUpInfoMobileModelOutput;
import com.solrotro.pfm.output.payments.topup.AveaTopUpInfoMobileOutput;
import com.solrotro.pfm.output.payments.topup.OperatorTypeMobileOutput;
import com.solrotro.pfm.output.payments.topup.RecordedTopUpMobileModelOutput;
import com.solrotro.pfm.output.payments.topup.RecordedTopUpMobileOutput;
import com.solrotro.pfm.output.payments.topup.TopUpConfirmMobileOutput;
import com.solrotro.pfm.output.payments.topup.TopUpEntryMobileOutput;
import com.solrotro.pfm.output.payments.topup.TurkcellTopUpInfoMobileOutput;
import com.solrotro.pfm.output.payments.topup.VodafoneTopUpInfoMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.EmptyStateModel;
import app.core.AccountDetailNavigator;
import app.core.AccountInfoProvider;
import app.core.CardSelectionKeys;
import app.core.ComboPickerDialog;
import app.core.SessionStore;
import app.core.ListItemFactory;
import app.core.AccountCardListUtils;
import app.core.MaxValueValidator;
import core.NavigationTarget;
import app.core.NonEmptyAlphanumericValidator;
import app.core.PhoneNumberValidator;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.TopUpRecordListService;
import app.core.Validator;
import app.core.YesNoCodes;

/**
 * Cep telefonu yükleme işlemi yapıldığı ekran
 */
public class TopupActivity extends BaseTransactionEntryActivity implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener, AccountInfoProvider
{
	/**
	 * Payment tool source; its data object is an account, card or prepaid card output and decides
	 * which amount list and balance limit apply.
	 */
	private AccountSelectorView paymentToolSelectorView;
	/**
	 * Shown only in manual-entry mode with a visible amount selector; when visible and checked,
	 * onSubmit sends the record name.
	 */
	private CheckBoxErrorView saveRecordCheckBox;
	private SimpleInputView recordNameInputView;
	/**
	 * Root of the inflated content layout; every child view below is looked up from it in
	 * createContentView.
	 */
	private ViewGroup contentView39;
	/**
	 * Saved-record selector; its data source is a ListContainerModel once a record has been
	 * chosen, which StoredSelectorClickListener casts back on the next click.
	 */
	private SelectorView storedSelectorView;
	SelectorView operatorSelectorView;
	SelectorView amountSelectorView;
	ContactPickerView contactPickerView;
	private RadioButtonView typeRadioView;
	private TopUpEntryMobileOutput topUpEntryOutput;
	/**
	 * Last successful per-number amount response; cleared to null at the start of every
	 * requestAveaInfo call, so it stays null after a failed or wrongly typed response.
	 */
	private AveaTopUpInfoMobileModelOutput aveaTopUpInfoModel;
	private String requestedPhoneNum;
	/**
	 * Phone number whose per-number amounts were last fetched successfully; onSubmit and
	 * updateAmountVisibility refetch whenever the current number differs from it or either value
	 * is null.
	 */
	private String lastPhoneNum;

	/**
	 * Built only inside requestAveaInfo's success callback, so it is null until the first
	 * successful fetch; refreshAmountOptions and the radio listener check aveaTopUpInfoModel
	 * before touching it.
	 */
	ComboPickerDialog aveaTopUpAdapter;
	/**
	 * These three dialogs are built once in createContentView from topUpEntryOutput;
	 * refreshAmountOptions resets their selectedIndex to -1 and the radio listener reads it back
	 * to restore a prior pick.
	 */
	private ComboPickerDialog turkcellAccountTopUpAdapter;
	private ComboPickerDialog turkcellCardTopUpAdapter;
	private ComboPickerDialog vodafoneTopUpAdapter;

	/**
	 * Supplies the saved-record list page opened by StoredSelectorClickListener: the empty-state
	 * message, the row layout and holder, the paging request and how each page response is merged
	 * into the shared list model.
	 */
	public static final class RecordAdapterDelegate extends BaseRecyclerViewAdapter.AdapterDelegate
	{
		public RecordAdapterDelegate()
		{
		}

		@Override
		public final EmptyStateModel getCustomLayoutSpec()
		{
			return new EmptyStateModel(R.string.trans44dropselectionmessage, R.drawable.back_arrow, false);
		}

		@Override
		public final int getItemLayoutId(int viewType)
		{
			return R.layout.row_type_top_up;
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate parent,
				BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener)
		{
			return new RecordViewHolder(view, parent, listener);
		}

		@Override
		public final BaseGsonInput buildRequest(String lastItemId, String secondaryId)
		{
			// Paging is driven only by the offset of the last loaded item; secondaryId is not
			// used.
			final TopUpGetRecordInput service = new TopUpGetRecordInput();
			service.currentOffset = lastItemId;
			return service;
		}

		@Override
		public final ListItemFactory getLayoutForType(int type)
		{
			return new TopUpRecordListService();
		}

		@Override
		public final BaseRecyclerViewAdapter.ListContainerModel mapModelWithList(BaseOutputBean response, BaseRecyclerViewAdapter.ListContainerModel listContainerModel, int type, ArrayList<Object> ungroupedModels,
				int newItemCount)
		{
			// A null or differently typed response leaves the container untouched and returns it
			// as is.
			if (response != null && response instanceof RecordedTopUpMobileModelOutput)
			{
				final RecordedTopUpMobileModelOutput pojo = (RecordedTopUpMobileModelOutput) response;
				// hasMore and currentOffset are copied before the rows so the next buildRequest
				// call pages from the new offset.
				listContainerModel.hasMore = pojo.hasMore;
				listContainerModel.currentOffset = pojo.currentOffset;
				if (pojo.recordedTopUps != null)
				{
					listContainerModel.list.addAll(pojo.recordedTopUps);
					// Rows are inserted at index type - 1, so type must lie between 1 and
					// ungroupedModels.size() + 1 or List.addAll throws; with type 1 they go to the
					// front.
					ungroupedModels.addAll(type - 1, pojo.recordedTopUps);
				}
			}
			return listContainerModel;
		}
	}

	/**
	 * Row holder for one saved record: nickname on top, number and firm name below, and a check
	 * image shown only for the selected row.
	 */
	private static final class RecordViewHolder extends BaseRecyclerViewAdapter.ViewHolder
	{
		public TextView nickText;
		public TextView phoneText;
		public ImageView selectionImage;

		public RecordViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate parent, OnItemClickListener listener)
		{
			super(itemView, parent, listener);
			this.nickText = (TextView) itemView.findViewById(R.id.nickTextView);
			this.phoneText = (TextView) itemView.findViewById(R.id.phoneNumberTextView);
			this.selectionImage = (ImageView) itemView.findViewById(R.id.selectionImageView);
		}

		@Override
		public final void bindData(Context context, Object data, int position, boolean isSelected, BaseRecyclerViewAdapter.ViewHolder parent)
		{
			RecordedTopUpMobileOutput item = (RecordedTopUpMobileOutput) data;
			this.nickText.setText(item.nickName);
			// With formattedPhoneNum "555 00 00" and firmName "Op", the second line reads "555 00
			// 00 - Op".
			this.phoneText.setText(item.formattedPhoneNum + " - " + item.firmName);
			if (isSelected)
				this.selectionImage.setVisibility(View.VISIBLE);
			else
				this.selectionImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the saved-record selection page, reusing the selector's existing ListContainerModel
	 * when there is one so already loaded pages and the paging offset carry over; otherwise it
	 * starts from the records in topUpEntryOutput.
	 */
	final class StoredSelectorClickListener implements View.OnClickListener
	{
		@Override
		public final void onClick(View v)
		{
			BaseRecyclerViewAdapter.ListContainerModel listContainerModel;
			if (storedSelectorView.getDataSource() != null)
			{
				listContainerModel = (BaseRecyclerViewAdapter.ListContainerModel) storedSelectorView.getDataSource();
			}
			else
			{
				listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(topUpEntryOutput.recordedTopUpContainer.hasMore,
						topUpEntryOutput.recordedTopUpContainer.currentOffset,
						topUpEntryOutput.recordedTopUpContainer.recordedTopUps, null);
			}
			final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference(TopupActivity.this));
			// The request code comes from the same route string, and the chosen record returns
			// through onActivityResult.
			navigator.navigateToPage("cs//topup/recordselection", new BaseRecyclerViewAdapter.
					RecyclerViewListCustomArgs(new TopupActivity.RecordAdapterDelegate(), listContainerModel), null,
					NavigationTarget.findRequestCode("cs//topup/recordselection"));
		}
	}

	public TopupActivity()
	{
	}

	/**
	 * Both variants pass hasNoAvailablePaymentDevice from the entry output; only non-corporate
	 * users get the prepaid title, the extra true flag and the add-account option.
	 */
	@Override
	public final EmptyStateModel getContentConfig()
	{
		if (SessionManager.getInstance().currentUserInfo.corporate)
			return new EmptyStateModel(topUpEntryOutput.hasNoAvailablePaymentDevice, R.string.transactions_top_up, R.drawable.back_arrow, false);
		else
		{
			EmptyStateModel contentConfig = new EmptyStateModel(topUpEntryOutput.hasNoAvailablePaymentDevice, R.string.topup_prepaid_title, R.drawable.back_arrow, true);
			contentConfig.showAddAccount = true;
			return contentConfig;
		}
	}

	@Override
	public final String getCustomTitle()
	{
		return getResources().getString(R.string.transactions_new_transaction);
	}

	/**
	 * Only the first argument is used; it replaces the entry output and relabels its account and
	 * card sections with localized titles before any view reads the container.
	 */
	@Override
	public final void applySavedData(BaseOutputBean topUpEntryOutput, BaseOutputBean oldTopUpEntryOutput)
	{
		this.topUpEntryOutput = (TopUpEntryMobileOutput) topUpEntryOutput;
		this.topUpEntryOutput.accountCardContainer = AccountCardListUtils.applySectionTitles(this.topUpEntryOutput.accountCardContainer, getResources().getString(R.string.transactions_account)
                , getResources().getString(R.string.transactions_card));
	}

	/**
	 * Builds the content view and wires listeners, validators and the four amount dialogs; it
	 * reads topUpEntryOutput, so applySavedData must already have run.
	 */
	@Override
	public final View createContentView()
	{
		this.contentView39 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_topup, null);
		this.operatorSelectorView = (SelectorView) this.contentView39.findViewById(R.id.operatorSelectorView);
		this.contactPickerView = (ContactPickerView) this.contentView39.findViewById(R.id.contactPickerView);
		this.storedSelectorView = (SelectorView) this.contentView39.findViewById(R.id.storedSelectorView);
		this.storedSelectorView.setOnClickListener(new TopupActivity.StoredSelectorClickListener());

		this.typeRadioView = (RadioButtonView) this.contentView39.findViewById(R.id.radioButtonView);
		this.paymentToolSelectorView = (AccountSelectorView) this.contentView39.findViewById(R.id.paymentToolSelectorView);
		this.amountSelectorView = (SelectorView) this.contentView39.findViewById(R.id.amountSelectorView);
		this.saveRecordCheckBox = (CheckBoxErrorView) this.contentView39.findViewById(R.id.checkBox);
		// The save checkbox starts with no validators, so its checked state alone never fails
		// validation.
		this.saveRecordCheckBox.clearValidators();
		this.recordNameInputView = (SimpleInputView) this.contentView39.findViewById(R.id.checkBoxInputView);
		// The record name gets a mandatory rule and then an alphanumeric rule; the validator list
		// is created lazily because it may still be null.
		ViewWithErrorView recordNameView = this.recordNameInputView;
		Validator mandatoryCondition = new Validator(this.getResources().getString(R.string.common_mandatory));
		if (recordNameView.validators == null)
		{
			recordNameView.validators = new ArrayList<>();
		}
		recordNameView.validators.add(mandatoryCondition);
		ViewWithErrorView recordNameView2 = this.recordNameInputView;
		NonEmptyAlphanumericValidator alphanumericValidator = new NonEmptyAlphanumericValidator(this.getResources().getString(R.string.common_validationmessage_alphanumeric));
		if (recordNameView2.validators == null)
		{
			recordNameView2.validators = new ArrayList<>();
		}
		recordNameView2.validators.add(alphanumericValidator);
		this.recordNameInputView.setMaxLength(20);
		this.saveRecordCheckBox.setOnCheckedChangeListener(this);
		this.typeRadioView.setOnCheckedChangeListener(this);
		// The first item carries noCode and starts selected, and the second carries yesCode; other
		// methods tell manual entry (noCode) from saved-record mode (yesCode) by this
		// displayValue.
		ArrayList<ComboItem> items =new ArrayList<ComboItem>();
        ComboItem comboItem2 = new ComboItem();
        comboItem2.setDisplayName(getResources().getString(R.string.transactions_prepaid_loading_saved_list));
        comboItem2.setDisplayValue(YesNoCodes.noCode);
        comboItem2.setSelectedItem(true);
        items.add(comboItem2);

        ComboItem comboItem3 = new ComboItem();
        comboItem3.setDisplayName(getResources().getString(R.string.transactions_last_transactions_title));
        comboItem3.setDisplayValue(YesNoCodes.yesCode);
        items.add(comboItem3);
        typeRadioView.setDataObject(items, this);
		this.topUpEntryOutput = (TopUpEntryMobileOutput) this.topUpEntryOutput;
		this.paymentToolSelectorView.setAccountCardContainer(this.topUpEntryOutput.accountCardContainer, RowTypeConstants.topUp);
		this.turkcellAccountTopUpAdapter = new ComboPickerDialog(this, this.topUpEntryOutput.turkcellAccountTopUpList);
		// Each amount dialog listener stores the picked model, shows its text, rebuilds the
		// balance validator for the new amount and validates at once if the selector is visible.
		this.turkcellAccountTopUpAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
		{
			@Override
			public final void onItemSelected(int selectedIndex, Object selectedModel)
			{
				TopupActivity.this.amountSelectorView.setDataObject(selectedModel);
				if (selectedModel instanceof TurkcellTopUpInfoMobileOutput)
				{
					TurkcellTopUpInfoMobileOutput model = (TurkcellTopUpInfoMobileOutput) selectedModel;
					TopupActivity.this.amountSelectorView.setValueText(model.getTextItemToShow());
					TopupActivity.this.updateAmountLimits();
					TopupActivity.this.updateAmountLimits();
					if (View.VISIBLE == TopupActivity.this.amountSelectorView.getVisibility())
					{
						TopupActivity.this.amountSelectorView.validate();
					}
				}
			}
		});
		this.turkcellCardTopUpAdapter = new ComboPickerDialog(this, this.topUpEntryOutput.turkcellCardTopUpList);
		this.turkcellCardTopUpAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
		{
			@Override
			public final void onItemSelected(int selectedIndex, Object selectedModel)
			{
				TopupActivity.this.amountSelectorView.setDataObject(selectedModel);
				if (selectedModel instanceof TurkcellTopUpInfoMobileOutput)
				{
					TurkcellTopUpInfoMobileOutput model = (TurkcellTopUpInfoMobileOutput) selectedModel;
					TopupActivity.this.amountSelectorView.setValueText(model.getTextItemToShow());
					TopupActivity.this.updateAmountLimits();
					TopupActivity.this.updateAmountLimits();
					if (View.VISIBLE == TopupActivity.this.amountSelectorView.getVisibility())
					{
						TopupActivity.this.amountSelectorView.validate();
					}
				}
			}
		});
		this.vodafoneTopUpAdapter = new ComboPickerDialog(this, this.topUpEntryOutput.vodafoneTopUpList);
		this.vodafoneTopUpAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
		{
			@Override
			public final void onItemSelected(int selectedIndex, Object selectedModel)
			{
				TopupActivity.this.amountSelectorView.setDataObject(selectedModel);
				if (selectedModel instanceof VodafoneTopUpInfoMobileOutput)
				{
					VodafoneTopUpInfoMobileOutput model = (VodafoneTopUpInfoMobileOutput) selectedModel;
					TopupActivity.this.amountSelectorView.setValueText(model.getTextItemToShow());
					TopupActivity.this.updateAmountLimits();
					TopupActivity.this.updateAmountLimits();
					if (View.VISIBLE == TopupActivity.this.amountSelectorView.getVisibility())
					{
						TopupActivity.this.amountSelectorView.validate();
					}
				}
			}
		});
		List<OperatorTypeMobileOutput> operatorList = this.topUpEntryOutput.operatorList;
		final ComboPickerDialog operatorAdapter = new ComboPickerDialog(this, operatorList);
		// Picking an operator different from the current one shows it and clears the typed number,
		// since a number belongs to one operator; picking the same operator changes nothing.
		operatorAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
		{
			@Override
			public final void onItemSelected(int selectedIndex, Object selectedModel)
			{
				if (selectedModel instanceof  OperatorTypeMobileOutput)
				{
					OperatorTypeMobileOutput operator = (OperatorTypeMobileOutput) selectedModel;
					String lastoperator = TopupActivity.this.getOperatorCode();
					TopupActivity.this.contactPickerView.clearFocus();
					if(lastoperator!=null) {
						if (!lastoperator.equals(operator.code)) {
							TopupActivity.this.operatorSelectorView.setValueText(operator.explanation);
							TopupActivity.this.operatorSelectorView.setDataObject(selectedModel);
							TopupActivity.this.contactPickerView.clearText();
							// An operator entry with a null code has no amount list, so the amount
							// selector is just cleared instead of refreshed.
							if (operator.code != null) {
								TopupActivity.this.refreshAmountOptions();
							}
							else
							{
								TopupActivity.this.amountSelectorView.clear();
							}
						}
					}
					else {
						// With no operator yet (getOperatorCode returned null), the choice is
						// applied without clearing the number.
						TopupActivity.this.operatorSelectorView.setValueText(operator.explanation);
						TopupActivity.this.operatorSelectorView.setDataObject(selectedModel);


						if (operator.code != null) {
							TopupActivity.this.refreshAmountOptions();
						}
					}

				}
			}
		});
		this.operatorSelectorView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View v)
			{
				// Dialogs are shown only while the activity is not STOPPED; the same check guards
				// every amount selector click listener.
				if (TopupActivity.this.activityStatus != ActivityStatus.STOPPED)
				{
					operatorAdapter.show();
				}
			}
		});

		// Amount and save-record controls start hidden; updateAmountVisibility decides later when
		// they appear.
		this.amountSelectorView.setVisibility(View.GONE);
		this.saveRecordCheckBox.setVisibility(View.GONE);
		this.recordNameInputView.setVisibility(View.GONE);
		this.saveRecordCheckBox.setSelected(false);
		// Contact validators run in order: the empty check first, then the phone number format
		// check.
		this.contactPickerView.clearValidators();
		ViewWithErrorView contactView = this.contactPickerView;
		Validator emptyCondition = new Validator(getResources().getString(R.string.common_emptyerrormessage));
		if (contactView.validators == null)
		{
			contactView.validators = new ArrayList<>();
		}
		contactView.validators.add(emptyCondition);
		ViewWithErrorView contactView2 = this.contactPickerView;
		PhoneNumberValidator phoneNumberValidator = new PhoneNumberValidator(this);
		if (contactView2.validators == null)
		{
			contactView2.validators = new ArrayList<>();
		}
		contactView2.validators.add(phoneNumberValidator);
		return this.contentView39;
	}

	@Override
	protected final void onSubmit()
	{
		// The base class handles its part of submission before the confirm request is built here.
		super.onSubmit();
		final TopUpConfirmMobileInput topUpConfirmInput = new TopUpConfirmMobileInput();
		final String operator = getOperatorCode();
		final String phoneNumStr = getPhoneNumber();
		int radioIndex;
		String displayVal = (radioIndex = typeRadioView.getSelectedIndex()) >= 0 ? typeRadioView.items.get(radioIndex).displayValue : "";
		
		// In manual mode, for the per-number operator with no amounts shown yet, submit only
		// fetches the amount list for the typed number and stops; the user picks an amount and
		// submits again.
		if (displayVal.equalsIgnoreCase(YesNoCodes.noCode) && "AVEA".equalsIgnoreCase(operator) && View.GONE == amountSelectorView.getVisibility()) {
			requestAveaInfo(phoneNumStr);
			return;
		}

		PhoneNumInput phoneNumInput = new PhoneNumInput();
		phoneNumInput.phoneNum = phoneNumStr;
		topUpConfirmInput.phoneNumInput = phoneNumInput;
		displayVal = (radioIndex = typeRadioView.getSelectedIndex()) >= 0 ? typeRadioView.items.get(radioIndex).displayValue : "";
		// Manual mode sends the chosen operator's itemValue; saved mode instead sends the chosen
		// record's itemValue, and only when the stored selector is visible.
		if (displayVal.equalsIgnoreCase(YesNoCodes.noCode)) {
			if (View.VISIBLE == this.operatorSelectorView.getVisibility()) {
				Object operatorObj = this.operatorSelectorView.getDataObject();
				if (operatorObj instanceof OperatorTypeMobileOutput) {
					OperatorTypeMobileOutput topOperator = (OperatorTypeMobileOutput) operatorObj;
					topUpConfirmInput.operatorStr = topOperator.itemValue;
				}
			}
		} else {
			displayVal = (radioIndex = typeRadioView.getSelectedIndex()) >= 0 ? typeRadioView.items.get(radioIndex).displayValue : "";
			if (displayVal.equalsIgnoreCase(YesNoCodes.yesCode) && View.VISIBLE == this.storedSelectorView.getVisibility()) {
				Object recordedObj =this.storedSelectorView.getDataObject();
				if (recordedObj instanceof RecordedTopUpMobileOutput) {
					RecordedTopUpMobileOutput recordedTopUp = (RecordedTopUpMobileOutput) recordedObj;
					topUpConfirmInput.recordedTopUp = recordedTopUp.itemValue;
				}
			}
		}
		// Exactly one of account, card and debitPrepaidCard is set for the chosen tool and the
		// other two are nulled; with no tool selected all three are left as they are.
		if (View.VISIBLE == this.paymentToolSelectorView.getVisibility()) {
			Object selected = this.paymentToolSelectorView.getDataObject();
			if (selected != null && selected instanceof TransAccountMobileOutput) {
				TransAccountMobileOutput selectedAccount = (TransAccountMobileOutput) selected;
				topUpConfirmInput.account = selectedAccount.itemValue;
				topUpConfirmInput.card = null;
				topUpConfirmInput.debitPrepaidCard = null;
			} else if (selected != null && selected instanceof TransCardMobileOutput) {
				TransCardMobileOutput selectedCard = (TransCardMobileOutput) selected;
				topUpConfirmInput.account = null;
				topUpConfirmInput.card = selectedCard.itemValue;
				topUpConfirmInput.debitPrepaidCard = null;
			} else if (selected != null && selected instanceof TransPrepaidCardMobileOutput)
			{
				TransPrepaidCardMobileOutput selectedCard = (TransPrepaidCardMobileOutput) selected;
				topUpConfirmInput.account = null;
				topUpConfirmInput.card = null;
				topUpConfirmInput.debitPrepaidCard = selectedCard.itemValue;
			}
		}
		// Each operator branch copies the itemValue of its own amount model type; a model of
		// another type is ignored.
		if ("TURKCELL".equalsIgnoreCase(operator)) {

			if (View.VISIBLE == this.amountSelectorView.getVisibility()) {
				Object obj = this.amountSelectorView.getDataObject();
				if (obj != null && obj instanceof TurkcellTopUpInfoMobileOutput) {
					TurkcellTopUpInfoMobileOutput turcellTopInfo = (TurkcellTopUpInfoMobileOutput) obj;
					topUpConfirmInput.turkcellTopUpInfo = turcellTopInfo.itemValue;
				}
			}
		} else if ("VODAFONE".equalsIgnoreCase(operator) || "TELSIM".equalsIgnoreCase(operator)) {
			if (View.VISIBLE == this.amountSelectorView.getVisibility()) {

				Object obj = this.amountSelectorView.getDataObject();
				if (obj != null && obj instanceof VodafoneTopUpInfoMobileOutput) {
					VodafoneTopUpInfoMobileOutput vodafoneTopUpInfo = (VodafoneTopUpInfoMobileOutput) obj;
					topUpConfirmInput.vodafoneTopUpInfo = vodafoneTopUpInfo.itemValue;
				}
			}
		} else if ("AVEA".equalsIgnoreCase(operator))
		{
			// A stale cache forces a refetch and no confirm call: with lastPhoneNum "5550000001"
			// and the current number "5550000002", the amounts belong to the old number, so
			// requestAveaInfo runs and submit returns.
			boolean cacheCheck = phoneNumStr != null && lastPhoneNum != null && lastPhoneNum.equals(phoneNumStr);
			if (!cacheCheck)
			{
				requestAveaInfo(phoneNumStr);
				return;
			}
			if (View.VISIBLE == amountSelectorView.getVisibility()) {
				Object obj = this.amountSelectorView.getDataObject();
				// With the amount selector visible but nothing picked, submit returns without
				// calling the confirm service.
				if (obj == null || !(obj instanceof AveaTopUpInfoMobileOutput)) {
					return;
				}
				AveaTopUpInfoMobileOutput aveaTopUpInfo = (AveaTopUpInfoMobileOutput) obj;
				topUpConfirmInput.aveaTopUpInfo = aveaTopUpInfo.itemValue;
			}
		}
		// recordFlag is "E" when the box is shown and checked and "H" otherwise. The record name
		// is sent only with "E".
		if (View.VISIBLE == this.saveRecordCheckBox.getVisibility() && this.saveRecordCheckBox.checkBox.isChecked())
		{
			topUpConfirmInput.recordName = this.recordNameInputView.getValue();
			topUpConfirmInput.recordFlag = "E";
		}
		else
		{
			topUpConfirmInput.recordName = null;
			topUpConfirmInput.recordFlag = "H";
		}
		// No error callback is passed; failures are left to the transaction-confirm error
		// behaviour, while success opens the confirmation page with the top-up row type.
		final AccountDetailNavigator detailNavigator = new AccountDetailNavigator(new WeakReference(TopupActivity.this));
		final ServiceLauncher.ErrorCallback cleanupTask = null;
		detailNavigator.launch(topUpConfirmInput, new TopUpConfirmService(), new ServiceLauncher.SuccessCallback()
        {
            @Override
            public final void onSuccess(BaseOutputBean output) {
                final TopUpConfirmMobileOutput confirmMobileOutput = (TopUpConfirmMobileOutput) output;
                final AccountDetailNavigator nav = new AccountDetailNavigator(new WeakReference(TopupActivity.this));
                nav.openTransactionConfirm(RowTypeConstants.topUp, confirmMobileOutput);
            }
        }, cleanupTask, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}

	/**
	 * Fetches the per-number amount list for phoneNumStr. On success it caches the number, builds
	 * a fresh dialog and click listener over the list and calls updateAmountVisibility(true); on
	 * error it hides the amount selector and save checkbox.
	 */
	private void requestAveaInfo(final String phoneNumStr)
	{
		this.aveaTopUpInfoModel = null;
		this.requestedPhoneNum = phoneNumStr;
		AveaTopUpInfoMobileInput request = new AveaTopUpInfoMobileInput();
		PhoneNumInput phoneNumInput = new PhoneNumInput();
		phoneNumInput.phoneNum = phoneNumStr;
		request.phoneNumInput = phoneNumInput;

		new ServiceLauncher(new WeakReference(TopupActivity.this)).launch(request, new AveaTopUpInfoService(), new ServiceLauncher.SuccessCallback()
		{
			@Override
			public final void onSuccess(BaseOutputBean response)
			{
				boolean result = response != null && response instanceof AveaTopUpInfoMobileModelOutput;
				if (result)
				{
					// lastPhoneNum is updated before the list is checked, so a response with a
					// null list still counts as cached for this number.
					lastPhoneNum = phoneNumStr;
					aveaTopUpInfoModel = (AveaTopUpInfoMobileModelOutput) response;

					if ((aveaTopUpInfoModel != null) && (null != aveaTopUpInfoModel.aveaTopUpInfoList))
					{
						aveaTopUpAdapter = new ComboPickerDialog(TopupActivity.this, aveaTopUpInfoModel.aveaTopUpInfoList);
						aveaTopUpAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
						{
							@Override
							public final void onItemSelected(int selectedIndex, Object selectedModel)
							{
								amountSelectorView.setDataObject(selectedModel);
								if (selectedModel instanceof AveaTopUpInfoMobileOutput)
								{
									AveaTopUpInfoMobileOutput model = (AveaTopUpInfoMobileOutput) selectedModel;
									amountSelectorView.setValueText(model.getTextItemToShow());
									updateAmountLimits();
									updateAmountLimits();
									if (View.VISIBLE == amountSelectorView.getVisibility())
									{
										amountSelectorView.validate();
									}
								}
							}
						});
						amountSelectorView.setDataSource(aveaTopUpInfoModel.aveaTopUpInfoList);
						amountSelectorView.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public final void onClick(View v)
							{
								if (TopupActivity.this.activityStatus != ActivityStatus.STOPPED)
								{
									aveaTopUpAdapter.show();
								}
							}
						});
					}
					// Passing true lets the per-number branch show the list even in manual mode,
					// where a false call keeps it hidden.
					updateAmountVisibility(true);
				}

			}
		}, new ServiceLauncher.ErrorCallback()
		{
			@Override
			public final void onError(ErrorOutput output)
			{
				saveRecordCheckBox.setVisibility(View.GONE);
				amountSelectorView.setVisibility(View.GONE);
			}
		}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultData)
	{
		/*
		 * Seçimlerin alındığı alan burası olacak
		 * **/
		super.onActivityResult(requestCode, resultCode, resultData);
		// -1 is Activity.RESULT_OK; cancelled results change nothing.
		final boolean resultOK = -1 == resultCode;
		if (resultOK)
		{
			// Request code 90 is handled as a saved-record selection and request code 200 as a
			// picked contact.
			if (90 == requestCode)
			{
				// The selection result arrives through SessionStore, not the Intent extras.
				// resultData is used only by the contact branch.
				final Object selectedItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
				final int selectedIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
				final Object container = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
				this.setRecordedSelection(selectedItem, container, selectedIndex);
			}
			if (200 == requestCode)
			{
				// The contact picker reads the chosen number from the returned Intent.
				this.contactPickerView.setPickedContact(this, resultData);
			}
		}
	}

	/**
	 * Applies a chosen saved record: marks it selected, shows its nickname, keeps its index and
	 * refreshes the amount options for its operator and number.
	 */
	private void setRecordedSelection(Object selectedItem, Object container, int selectedIndex)
	{
		// The raw container is stored first; when it is a RecordedTopUpMobileModelOutput it is
		// then rewrapped as a ListContainerModel so StoredSelectorClickListener can cast it on the
		// next click.
		this.storedSelectorView.setDataSource(container);
		if (selectedItem != null && selectedItem instanceof RecordedTopUpMobileOutput)
		{
			RecordedTopUpMobileOutput selectedRecord = (RecordedTopUpMobileOutput) selectedItem;
			selectedRecord.setSelected(true);
			this.storedSelectorView.setValueText(selectedRecord.nickName);
			this.storedSelectorView.setDataObject(selectedRecord);
			this.storedSelectorView.setSelectedIndex(selectedIndex);
			refreshAmountOptions();
		}
		if (container != null && container instanceof RecordedTopUpMobileModelOutput)
		{
			RecordedTopUpMobileModelOutput containerModel = (RecordedTopUpMobileModelOutput) container;
			BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(containerModel.hasMore, containerModel.currentOffset,
					containerModel.recordedTopUps, null);
			this.storedSelectorView.setDataSource(listContainerModel);
		}
	}

	/**
	 * Recomputes which amount list is offered and whether it shows, then syncs the save-record
	 * controls. The address flag, when true, lets the per-number branch use the cache or fetch
	 * even in manual mode; requestAveaInfo passes true after a successful fetch.
	 */
	private void updateAmountVisibility(boolean address)
	{
		String operatorCode = this.getOperatorCode();
		final String phoneNumStr = this.getPhoneNumber();
		// Hidden first, so any branch that does not set it visible leaves the amount selector
		// hidden.
		this.amountSelectorView.setVisibility(View.GONE);
		if ("TURKCELL".equalsIgnoreCase(operatorCode))
		{
			// This operator's list depends on the payment tool, so without a selected tool the
			// amount stays hidden; accounts and cards use separate lists.
			boolean cacheCheck = this.paymentToolSelectorView.getDataObject() != null;
			if (cacheCheck)
			{
				this.amountSelectorView.setVisibility(View.VISIBLE);
				Object topUpPaymentSelected = this.paymentToolSelectorView.getDataObject();
				if (topUpPaymentSelected instanceof TransAccountMobileOutput)
				{
					this.amountSelectorView.setDataSource(this.topUpEntryOutput.turkcellAccountTopUpList);
					this.amountSelectorView.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public final void onClick(View v)
						{
							if (activityStatus != ActivityStatus.STOPPED)
							{
								turkcellAccountTopUpAdapter.show();
							}
						}
					});
				}
				else if (topUpPaymentSelected instanceof TransCardMobileOutput || topUpPaymentSelected instanceof TransPrepaidCardMobileOutput)
				{
					this.amountSelectorView.setDataSource(this.topUpEntryOutput.turkcellCardTopUpList);
					this.amountSelectorView.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public final void onClick(View v)
						{
							if (activityStatus != ActivityStatus.STOPPED)
							{
								turkcellCardTopUpAdapter.show();
							}

						}
					});
				}
			}
		}
		else if ("AVEA".equalsIgnoreCase(operatorCode))
		{
			int radioIndex;
			final String displayVal = (radioIndex = this.typeRadioView.getSelectedIndex()) >= 0 ? this.typeRadioView.items.get(radioIndex).displayValue : "";
			boolean cacheCheck;
			// In manual mode with address false nothing happens here; in saved mode a cache hit
			// shows the list and a miss triggers requestAveaInfo, whose callback comes back with
			// true.
			if (address || displayVal.equalsIgnoreCase(YesNoCodes.yesCode))
			{
				cacheCheck = phoneNumStr != null && lastPhoneNum != null && lastPhoneNum.equals(phoneNumStr);
				if (cacheCheck)
				{
					this.amountSelectorView.setDataSource(this.aveaTopUpInfoModel.aveaTopUpInfoList);
					this.amountSelectorView.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public final void onClick(View v)
						{
							if (activityStatus != ActivityStatus.STOPPED)
							{
								aveaTopUpAdapter.show();
							}
						}
					});
					this.amountSelectorView.setVisibility(View.VISIBLE);
				}
				else {
					requestAveaInfo(phoneNumStr);
				}
			}
		}
		else if ("VODAFONE".equalsIgnoreCase(operatorCode) || "TELSIM".equalsIgnoreCase(operatorCode))
		{
			// Both of these operator codes share vodafoneTopUpList, which is offered regardless of
			// the payment tool.
			this.amountSelectorView.setDataSource(this.topUpEntryOutput.vodafoneTopUpList);
			this.amountSelectorView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public final void onClick(View v)
				{
					if (activityStatus != ActivityStatus.STOPPED)
					{
						vodafoneTopUpAdapter.show();
					}
				}
			});
			this.amountSelectorView.setVisibility(View.VISIBLE);
		}else
		{
			amountSelectorView.setVisibility(View.GONE);
		}

		int radioIndex;
		final String selectedDisplayValue = (radioIndex = this.typeRadioView.getSelectedIndex()) >= 0 ? this.typeRadioView.items.get(radioIndex).displayValue : "";
		// The save checkbox appears only in manual mode with a visible amount; the name input
		// reappears only if the box is still checked, and errors are cleared only when the box
		// switches from hidden to shown.
		if (selectedDisplayValue.equalsIgnoreCase(YesNoCodes.noCode))
		{
			if (View.VISIBLE == this.amountSelectorView.getVisibility())
			{
				if (View.VISIBLE != this.saveRecordCheckBox.getVisibility())
				{
					this.recordNameInputView.hideError();
					this.saveRecordCheckBox.setVisibility(View.VISIBLE);
					if (this.saveRecordCheckBox.checkBox.isChecked())
					{
						this.recordNameInputView.setVisibility(View.VISIBLE);
					}
				}
			}
			else {
				this.recordNameInputView.hideError();
				this.saveRecordCheckBox.setVisibility(View.GONE);
				this.recordNameInputView.setVisibility(View.GONE);
			}
		}
		else
		{
			this.recordNameInputView.hideError();
			this.saveRecordCheckBox.setVisibility(View.GONE);
			this.recordNameInputView.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the number from the contact picker in manual mode or from the saved record's area
	 * code and number otherwise, then trims it and drops one leading zero.
	 */
	private String getPhoneNumber()
	{
		String phoneNumStr = "";
		int radioIndex;
		String radioSelectionStr = (radioIndex = this.typeRadioView.getSelectedIndex()) >= 0 ? this.typeRadioView.items.get(radioIndex).displayValue : "";
		if (radioSelectionStr.equalsIgnoreCase(YesNoCodes.noCode))
		{
			phoneNumStr = this.contactPickerView.getValue();
		}
		else
		{
			Object recordedOutputObj = this.storedSelectorView.getDataObject();
			if (recordedOutputObj != null && recordedOutputObj instanceof RecordedTopUpMobileOutput)
			{
				RecordedTopUpMobileOutput recordedTopUpOutput = (RecordedTopUpMobileOutput) recordedOutputObj;
				if (recordedTopUpOutput.areaCode != null)
				{
					phoneNumStr = (phoneNumStr + recordedTopUpOutput.areaCode);
				}

				if (recordedTopUpOutput.phoneNum != null)
				{
					phoneNumStr = (phoneNumStr + recordedTopUpOutput.phoneNum);
				}
			}
		}
		if (phoneNumStr != null && !"".equals(phoneNumStr.trim()))
		{
			phoneNumStr = phoneNumStr.trim();
			// Only one zero is removed: " 05551234567 " becomes "5551234567", while "005551234567"
			// becomes "05551234567".
			if (phoneNumStr.startsWith("0"))
			{
				phoneNumStr = phoneNumStr.substring(1);
			}
		}
		return phoneNumStr;
	}

	@Override
	public final IntValued getHowToType()
	{
		return HowToType.HowToTypeTopUp;
	}

	/**
	 * Returns the picked amount only while the amount selector is visible and holds one of the
	 * three known models; otherwise null.
	 */
	private BigDecimal getSelectedAmount()
	{
		if (View.VISIBLE == this.amountSelectorView.getVisibility())
		{
			Object value = this.amountSelectorView.getDataObject();
			if (value != null && value instanceof TurkcellTopUpInfoMobileOutput) // TURKCELL
			{
				return ((TurkcellTopUpInfoMobileOutput) value).amount;
			}
			if (value != null && value instanceof AveaTopUpInfoMobileOutput) // AVEA
			{
				return ((AveaTopUpInfoMobileOutput) value).amount;
			}
			if (value != null && value instanceof VodafoneTopUpInfoMobileOutput) // VODAFONE
			{
				return ((VodafoneTopUpInfoMobileOutput) value).amount;
			}
		}
		return null;

	}

	/**
	 * The operator comes from whichever selector is visible: the operator selector in manual mode,
	 * or the saved record's firm in saved mode. Callers compare the result case-insensitively.
	 */
	final String getOperatorCode()
	{
		if (View.VISIBLE == this.operatorSelectorView.getVisibility())
		{
			Object operatorObj = this.operatorSelectorView.getDataObject();
			if (operatorObj != null && operatorObj instanceof OperatorTypeMobileOutput)
			{
				OperatorTypeMobileOutput operLine = (OperatorTypeMobileOutput) operatorObj;
				return operLine.code != null ? operLine.code.trim() : null;
			}
		}
		else if (View.VISIBLE == this.storedSelectorView.getVisibility())
		{
			Object obj = this.storedSelectorView.getDataObject();
			if (obj != null && obj instanceof RecordedTopUpMobileOutput)
			{
				RecordedTopUpMobileOutput record = (RecordedTopUpMobileOutput) obj;
				return record.firm.trim();
			}
		}
		return null;
	}

	/**
	 * Rebuilds the amount selector's validators from scratch, so repeated calls never stack rules.
	 * A max-value rule is added only for an account (available balance) or prepaid card (usable
	 * limit) and only while the amount is visible.
	 */
	final void updateAmountLimits()
	{
		this.amountSelectorView.clearValidators();
		Object selectedPayment = this.paymentToolSelectorView.getDataObject();
		BigDecimal balance = null;
		if (selectedPayment != null)
		{
			if (selectedPayment instanceof TransAccountMobileOutput)
			{
				TransAccountMobileOutput account = (TransAccountMobileOutput) selectedPayment;
				balance = account.availableBalance;
			}
			else if (selectedPayment instanceof TransCardMobileOutput)
			{
				// cards get no balance limit
			}
			else if (selectedPayment instanceof TransPrepaidCardMobileOutput)
			{
				TransPrepaidCardMobileOutput prepaid = (TransPrepaidCardMobileOutput) selectedPayment;
				balance = prepaid.usableLimit;
			}
		}
		final BigDecimal amount = this.getSelectedAmount();
		if (View.VISIBLE == this.amountSelectorView.getVisibility() && balance != null)
		{
			ViewWithErrorView amountView = this.amountSelectorView;
			// The rule compares the picked amount, which may be null, against the balance or
			// limit.
			MaxValueValidator balanceValidator = new MaxValueValidator(balance, amount, this.getResources().getString(R.string.payments_error_available_balance));
			if (amountView.validators == null)
			{
				amountView.validators = new ArrayList<>();
			}
			amountView.validators.add(balanceValidator);
		}
	}
	
	/**
	 * Clears the amount, resets the matching dialog's selectedIndex to -1 so the radio listener
	 * cannot restore a pick made for another operator, number or tool, then recomputes visibility
	 * with address false.
	 */
	final void refreshAmountOptions()
	{
		this.amountSelectorView.clear();
		final boolean cacheCheck = this.paymentToolSelectorView.getDataObject() != null;
		if (cacheCheck)
		{
			final String operatorCode = this.getOperatorCode();
			if ("TURKCELL".equalsIgnoreCase(operatorCode))
			{
				Object topUpPaymentSelected = this.paymentToolSelectorView.getDataObject();
				if (topUpPaymentSelected instanceof TransAccountMobileOutput)
				{
					// The reset depends on the payment tool because accounts and cards each keep
					// their own dialog.
					this.turkcellAccountTopUpAdapter.selectedIndex = -1;
				}
				else if (topUpPaymentSelected instanceof TransCardMobileOutput || topUpPaymentSelected instanceof TransPrepaidCardMobileOutput)
				{
					this.turkcellCardTopUpAdapter.selectedIndex = -1;
				}
			}
			else if ("AVEA".equalsIgnoreCase(operatorCode))
			{
				// The per-number dialog exists only after a successful fetch, so it is reset only
				// when aveaTopUpInfoModel holds a list.
				if (this.aveaTopUpInfoModel != null && null != this.aveaTopUpInfoModel.aveaTopUpInfoList)
				{
					this.aveaTopUpAdapter.selectedIndex = -1;
				}
			}
			else if ("VODAFONE".equalsIgnoreCase(operatorCode) || "TELSIM".equalsIgnoreCase(operatorCode))
			{
				this.vodafoneTopUpAdapter.selectedIndex = -1;
			}

		}
		this.updateAmountVisibility(false);
	}

	/**
	 * Only an account payment tool yields account info, carrying the picked amount (possibly
	 * null); cards and prepaid cards return null.
	 */
	@Override
	public final SingleAccountInfo getSingleAccountInfo()
	{
		if (paymentToolSelectorView.getDataObject() instanceof TransAccountMobileOutput)
		{
			final TransAccountMobileOutput account = (TransAccountMobileOutput) paymentToolSelectorView.getDataObject();
			final BigDecimal selectedAmount = getSelectedAmount();
			final SingleAccountInfo info = new SingleAccountInfo(account, selectedAmount, null, false, null, false);
			return info;
		}
		return null;
	}

	/**
	 * Handles a payment tool pick. A hidden amount selector may now become visible, since one
	 * operator needs a tool to choose its list; a visible one keeps its pick and is revalidated
	 * against the new balance when the amount is zero or more.
	 */
	@Override
	public final void onEvent(AccountSelectorView selectorView, Object selectedObject, int selectedIndex, Object container, List<Integer> paymentToolFilter)
	{
		this.paymentToolSelectorView.setSelectedIndex(selectedIndex);
		// A null container keeps the selector's current data source.
		if (container != null)
			this.paymentToolSelectorView.setDataSource(container);
		if (selectedObject != null)
		{
			if (View.VISIBLE != this.amountSelectorView.getVisibility())
			{
				this.updateAmountVisibility(false);
			}
			else
			{
				this.updateAmountLimits();
				final BigDecimal selectedAmount = this.getSelectedAmount();
				if (selectedAmount != null && BigDecimal.ZERO.compareTo(selectedAmount) <= 0)
				{
					this.updateAmountLimits();
					if (View.VISIBLE == this.amountSelectorView.getVisibility())
						this.amountSelectorView.validate();
				}
			}
			this.updateAmountLimits();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
		// Checking shows the name input and posts focus and the soft keyboard to the next message
		// loop turn, after the input is laid out; unchecking hides the keyboard and clears the
		// name so a stale one is not sent.
		if (isChecked) {
			this.recordNameInputView.hideError();
			this.recordNameInputView.setVisibility(View.VISIBLE);
			final GBEditText text = this.recordNameInputView.getLegacyEditText();
			try {
				// show the keyboard for the record name once the input is laid out
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						text.requestFocus();
						((InputMethodManager) getSystemService("input_method")).showSoftInput(text, 0);
					}
				});
			} catch (Throwable e) {
			}
			this.recordNameInputView.onFocusStateChanged(true);
		} else {
			EditText text = this.recordNameInputView.getLegacyEditText();
			try {
				((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(text.getWindowToken(), 0);
			} catch (Throwable e) {
			}
			this.recordNameInputView.setVisibility(View.GONE);
			this.recordNameInputView.clearText();

		}

	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        /**
         * checkedId konrol edilerek değişecek ekran.
         */
        final View selectedRadio = radioGroup.findViewById(checkedId);
        // The mode is chosen by the view tag, while the rest of the class reads the mode from the
        // selected item's displayValue.
        if (((String) selectedRadio.getTag()).equalsIgnoreCase("radio0")) {
            this.operatorSelectorView.setVisibility(View.VISIBLE);
            this.contactPickerView.setVisibility(View.VISIBLE);
            this.storedSelectorView.setVisibility(View.GONE);
            this.paymentToolSelectorView.setVisibility(View.VISIBLE);
            this.updateAmountVisibility(false);
        } else if (((String) selectedRadio.getTag()).equalsIgnoreCase("radio1")) {
            this.operatorSelectorView.setVisibility(View.GONE);
            this.contactPickerView.setVisibility(View.GONE);
            this.storedSelectorView.setVisibility(View.VISIBLE);
            this.paymentToolSelectorView.setVisibility(View.VISIBLE);
            // With no record chosen yet and exactly one saved record, that record is selected
            // automatically at index 0.
            if (this.storedSelectorView.getDataObject() == null
                    && !this.topUpEntryOutput.recordedTopUpContainer.recordedTopUps.isEmpty()
                    && topUpEntryOutput.recordedTopUpContainer.recordedTopUps.size() == 1) {
                final Object item = this.topUpEntryOutput.recordedTopUpContainer.recordedTopUps.get(0);
                this.setRecordedSelection(item, this.topUpEntryOutput.recordedTopUpContainer, 0);
            }
            this.updateAmountVisibility(false);
        }
        // The amount text goes back to its default before any prior dialog pick for the current
        // operator and payment tool is restored below.
        this.amountSelectorView.setValueText(this.amountSelectorView.getDefaultValueText());
        final boolean cacheCheck = this.paymentToolSelectorView.getDataObject() != null;
        if (cacheCheck) {
            final String operatorCode = this.getOperatorCode();
            if ("TURKCELL".equalsIgnoreCase(operatorCode)) {
                final Object topUpPaymentSelected = this.paymentToolSelectorView.getDataObject();
                if (topUpPaymentSelected instanceof TransAccountMobileOutput) {
                    final ComboPickerDialog adapter = this.turkcellAccountTopUpAdapter;
                    final Object selectedModel;
                    // A selectedIndex of -1, set by refreshAmountOptions or never changed, means
                    // there is nothing to restore and the default text stays.
                    if (adapter.selectedIndex != -1) {
                        selectedModel = adapter.items.get(adapter.selectedIndex);
                    } else {
                        selectedModel = null;
                    }
                    if (null != selectedModel) {
                        final TurkcellTopUpInfoMobileOutput model = (TurkcellTopUpInfoMobileOutput) selectedModel;
                        this.amountSelectorView.setValueText(model.getTextItemToShow());
                        this.amountSelectorView.setDataObject(selectedModel);
                    }
                    return;
                }
                if (topUpPaymentSelected instanceof TransCardMobileOutput || topUpPaymentSelected instanceof TransPrepaidCardMobileOutput) {
                    final ComboPickerDialog adapter = this.turkcellCardTopUpAdapter;
                    final Object selectedModel;
                    if (adapter.selectedIndex != -1) {
                        selectedModel = adapter.items.get(adapter.selectedIndex);
                    } else {
                        selectedModel = null;
                    }
                    if (null != selectedModel) {
                        final TurkcellTopUpInfoMobileOutput model = (TurkcellTopUpInfoMobileOutput) selectedModel;
                        this.amountSelectorView.setValueText(model.getTextItemToShow());
                        this.amountSelectorView.setDataObject(selectedModel);
                    }
                }
            } else if ("AVEA".equalsIgnoreCase(operatorCode) && this.aveaTopUpInfoModel != null && null != this.aveaTopUpInfoModel.aveaTopUpInfoList) {
                final ComboPickerDialog adapter = this.aveaTopUpAdapter;
                final Object selectedModel;
                if (adapter.selectedIndex != -1) {
                    selectedModel = adapter.items.get(adapter.selectedIndex);
                } else {
                    selectedModel = null;
                }
                if (null != selectedModel) {
                    final AveaTopUpInfoMobileOutput model = (AveaTopUpInfoMobileOutput) selectedModel;
                    this.amountSelectorView.setValueText(model.getTextItemToShow());
                    this.amountSelectorView.setDataObject(selectedModel);
                }
                return;
            } else if ("VODAFONE".equalsIgnoreCase(operatorCode) || "TELSIM".equalsIgnoreCase(operatorCode)) {
                final ComboPickerDialog adapter = this.vodafoneTopUpAdapter;
                final Object selectedModel;
                if (adapter.selectedIndex != -1) {
                    selectedModel = adapter.items.get(adapter.selectedIndex);
                } else {
                    selectedModel = null;
                }
                if (null != selectedModel) {
                    final VodafoneTopUpInfoMobileOutput model = (VodafoneTopUpInfoMobileOutput) selectedModel;
                    this.amountSelectorView.setValueText(model.getTextItemToShow());
                    this.amountSelectorView.setDataObject(selectedModel);
                }
            }
        }

    }
}
