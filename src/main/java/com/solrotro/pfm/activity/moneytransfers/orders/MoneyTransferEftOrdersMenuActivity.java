/*
 * Builds a search form for money transfer orders from a saved menu bean and, on submit, sends the
 * chosen date range, status and debit account to a service, then opens one of two result list
 * pages. applySavedData stores the menu bean, and createContentView reads it for dates, date
 * limits, statuses and accounts, so the bean must be set before the view is built. A radio pair
 * flips the eftSelected flag. onSubmit reads that flag to pick both the response mapping and the
 * destination page, and copies it into the result container. The status selector and its picker
 * dialog share one list of combo items.
 */
package com.solrotro.pfm.activity.moneytransfers.orders;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.orders.MoneyTransferEftOrdersListMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.moneytransfers.orders.MoneyTransferEftOrderListMobileOutputContainer;
import com.solrotro.pfm.output.moneytransfers.orders.MoneyTransferEftOrdersMenuMobileOutput;
import com.solrotro.pfm.output.moneytransfers.orders.StatusTypeMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.ComboPickerDialog;
import app.core.DateOrderValidator;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.IntValued;
import app.core.MoneyTransferEftOrderListMobileMapping;
import app.core.MoneyTransferOrderListMobileMapping;
import app.core.RowTypeConstants;
import app.core.ListItemFactory;
import app.core.PreferenceStore2;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;

public class MoneyTransferEftOrdersMenuActivity extends BaseTransactionActivity implements EventListener
{
	/**
	 * Root view filled by createContentView; every later lookup by id goes through it, so onSubmit
	 * and the picker callback need the view built first.
	 */
	private LinearLayout	contentLayout;
	private MoneyTransferEftOrdersMenuMobileOutput	menuOutput	= null;
	
	/**
	 * Stays false until the radio listener sees the tag "radio1"; only "radio0" sets it back, and
	 * any other tag leaves it unchanged.
	 */
	boolean	eftSelected		= false;

	@Override
	protected String getSubmitButtonText()
	{
		return getResources().getString(2131099830);
	}

	@Override
	protected void onSubmit()
	{
		super.onSubmit();
		
		final DateRangePickerView dateRangePickerView = (DateRangePickerView) contentLayout.findViewById(R.id.date_range_picker_view);
		
		final MoneyTransferEftOrdersListMobileInput input = new MoneyTransferEftOrdersListMobileInput();
		input.minDate = dateRangePickerView.firstPicker.getValue();
		input.maxDate = dateRangePickerView.secondPicker.getValue();
		
		final SelectorView recordStatusSelector = (SelectorView) contentLayout.findViewById(R.id.record_status_selector);
		SelectorView accountSelector = (SelectorView) contentLayout.findViewById(R.id.account_selector);
		
		// No picked item, or the sentinel default item, leaves statusType unset so the service
		// gets no status filter.
		if (null != recordStatusSelector.getDataObject()) {
			String statusType = ((ComboItem) recordStatusSelector.getDataObject()).getDisplayValue();
			if (!"DEFAULT_TYPE_VALUE".equals(statusType)) {
				input.statusType = statusType;
			}
		}
		
		// The account is optional because the account selector allows deselection; with nothing
		// selected, debitAccount stays unset.
		if (null != accountSelector.getDataObject()) {
			input.debitAccount = ((TransAccountMobileOutput) accountSelector.getDataObject()).itemValue;
		}
		
		// The same flag chooses the mapping here and the list page in the callback, so the
		// response shape and the page stay paired.
		ListItemFactory binding = (eftSelected == false)? new MoneyTransferOrderListMobileMapping(): new MoneyTransferEftOrderListMobileMapping();
		ServiceLauncher mSServiceLauncher = new ServiceLauncher(new WeakReference<>(this));
		mSServiceLauncher.launch(input, binding, new ServiceLauncher.SuccessCallback()
		{
			@Override
			public void onSuccess(BaseOutputBean output)
			{
				MoneyTransferEftOrderListMobileOutputContainer listContainer = (MoneyTransferEftOrderListMobileOutputContainer) output;
				// Copied so the list page can tell which kind of order list it received.
				listContainer.isEFTSelected = eftSelected;
				AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(MoneyTransferEftOrdersMenuActivity.this));
				if (eftSelected == false) {
					// The page key is used both as the target and to resolve the request code, so
					// both arguments must use the same string.
					transactionLauncher.navigateToPage("cs//mntr/orders/mntr/list", listContainer, null, 
							NavigationTarget.findRequestCode("cs//mntr/orders/mntr/list"));
				} else {
					transactionLauncher.navigateToPage("cs//mntr/orders/eft/list", listContainer, null, 
							NavigationTarget.findRequestCode("cs//mntr/orders/eft/list"));
				}
			}
		}, 
		null, 
		ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	@Override
	public void applySavedData(BaseOutputBean previousOutputBean, BaseOutputBean currentOutputBean)
	{
		menuOutput = (MoneyTransferEftOrdersMenuMobileOutput) previousOutputBean;
	}

	@Override
	public View createContentView()
	{
		this.contentLayout = new LinearLayout(this);
		// The layout is inflated into contentLayout, which is why all lookups below go through
		// that field.
		View.inflate(this, R.layout.activity_content_money_transfer_orders_menu, this.contentLayout);
		
		RadioButtonView rbView = (RadioButtonView) this.contentLayout.findViewById(R.id.radioButtonView);
		List<ComboItem> rbList = new ArrayList<ComboItem>();
				ComboItem rb1 = new ComboItem();
				rb1.setDisplayName(getResources().getString(2131103195));
				rb1.setSelectedItem(true);
				rbList.add(rb1);
				ComboItem rb2 = new ComboItem();
				rb2.setDisplayName(getResources().getString(2131103194));
				rbList.add(rb2);
				rbView.setDataObject(rbList);
				// The listener reads each radio button's tag rather than its id, so a button with
				// a tag other than "radio0" or "radio1" does not change the flag.
				rbView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						View radioButton = group.findViewById(checkedId);
						if (((String) radioButton.getTag()).equalsIgnoreCase("radio0"))
							eftSelected = false;
						else if (((String) radioButton.getTag()).equalsIgnoreCase("radio1"))
							eftSelected = true;
					}
				});
		
		final DateRangePickerView dateRangePickerView = (DateRangePickerView) this.contentLayout.findViewById(R.id.date_range_picker_view);
		// Requires menuOutput from applySavedData; its initial dates seed the two pickers, the
		// summary text and the picker setup.
		dateRangePickerView.setFirstDate(this, menuOutput.initialStartDate);
		dateRangePickerView.setSecondDate(this, menuOutput.initialEndDate);
		dateRangePickerView.setText(menuOutput.initialStartDate, menuOutput.initialEndDate);
		
		String currentLanguage = PreferenceStore2.getString3(this, "languagePref");
		// A missing or empty language preference falls back to the code "tr" for the pickers'
		// locale.
		final String languageCode = !TextUtils.isEmpty(currentLanguage) ? currentLanguage : "tr";
		dateRangePickerView.initPickers(this, menuOutput.initialStartDate, menuOutput.initialEndDate, new Locale(languageCode));
		
		dateRangePickerView.setEnablePastDates(true, true);
		
		final DateOrderValidator dateValidator = new DateOrderValidator(getResources().getString(2131101507));
		ViewWithErrorView validatedView = dateRangePickerView;
		// validatedView is the same object as dateRangePickerView, so the null check and the add
		// act on one list, created only when absent so existing validators are kept.
		if (dateRangePickerView.validators == null) {
			validatedView.validators = new ArrayList<>();
		}
		validatedView.validators.add(dateValidator);
		// Limits come from the menu bean: the end picker is capped at maxDate and the start picker
		// floored at minDate.
		dateRangePickerView.setMaxDateForSecondPicker(menuOutput.maxDate);
		dateRangePickerView.setMinDateForFirstPicker(menuOutput.minDate);

		setupStatusSelector();
		
		
		final AccountSelectorView accSelector = (AccountSelectorView) this.contentLayout.findViewById(R.id.account_selector);
		accSelector.deselectionEnabled = true;
		accSelector.setAccountCardContainer(menuOutput.accountCardContainer, RowTypeConstants.moneyTransferToAccount);
		accSelector.initView();
		
		return this.contentLayout;
	}

	private void setupStatusSelector()
	{
		final SelectorView recordStatusSelector = (SelectorView) this.contentLayout.findViewById(R.id.record_status_selector);
		recordStatusSelector.initView();
		List<ComboItem> dataSource = new ArrayList<ComboItem>();
		
		// The default item is added only when there is at least one status. For example, three
		// statuses with one null give three rows: the default plus two. A null or empty list
		// leaves the selector with no rows.
		if (menuOutput.statusTypeList != null && menuOutput.statusTypeList.size() > 0)
		{
			ComboItem defaultItem = new ComboItem();
			defaultItem.setDisplayName(getResources().getString(2131103193));
			defaultItem.setDisplayValue("DEFAULT_TYPE_VALUE");
			dataSource.add(defaultItem);

			for (int i = 0; i < menuOutput.statusTypeList.size(); i++)
			{
				StatusTypeMobileOutput type = menuOutput.statusTypeList.get(i);
				if (type != null)
				{
					ComboItem item = new ComboItem();
					item.setDisplayName(type.explanation);
					item.setDisplayValue(type.itemValue);
					dataSource.add(item);
				}
			}
		}

		recordStatusSelector.setDataSource(dataSource);
		
		// The picker shows the same list passed to the selector, so their positions match.
		final ComboPickerDialog picker = new ComboPickerDialog(this, dataSource);
		picker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
		{
			@Override
			public void onItemSelected(final int position, final Object data)
			{
				final ComboItem item = (ComboItem) data;
				// The selector is looked up again by id inside the callback instead of reusing the
				// outer local.
				SelectorView recordStatusSelector = (SelectorView) MoneyTransferEftOrdersMenuActivity.this.contentLayout.findViewById(R.id.record_status_selector);
				recordStatusSelector.setDataObject(item);
				recordStatusSelector.setValueText(item.getDisplayName());
			}
		});
		
		recordStatusSelector.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				picker.show();
			}
		});
	}

	@Override
	public void onEvent(AccountSelectorView accountSelector, Object sender, int what, Object data, List<Integer> positions)
	{
		// An event code of -1 clears the account selection, and focus is dropped from the form for
		// every event.
		if (what == -1)
			accountSelector.clear();
		
		contentLayout.clearFocus();
	}
	
	@Override
	public EmptyStateModel getContentConfig()
	{
		// Both branches take the empty-state flag from the menu bean, so it must be set. Corporate
		// users get their own message resource, and only the other branch hides the header
		// buttons.
		if(SessionManager.getInstance().currentUserInfo.corporate)
			return new EmptyStateModel(this.menuOutput.hasNoAvailableAccount, 2131104940, 2130838232, true);
		else
		{
			EmptyStateModel model = new EmptyStateModel(this.menuOutput.hasNoAvailableAccount, 2131099816
					, 2130838232, true);
			model.hideHeaderButtons = true;
			return model;
		}
	}
	
	@Override
	public IntValued getHowToType() {
		return HowToType.HowToTypeMoneyTransferEftOrders;
	}
}
