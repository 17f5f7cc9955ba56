/*
 * Runs a traffic fine payment screen in two modes. The online mode pays a plan picked from an
 * earlier query result. The offline mode is reached through a radio switch: it loads entry data
 * from a service and then collects serial, amount, dates, payer and account details by hand.
 * applySavedData must run before createContentView, because the view build reads the queryResult
 * and plateInput that it stores. The onlineMode, selfPayment and tcKimlikSelected flags are set by
 * radio listeners and decide which widgets show, which validators are attached and which confirm
 * request onSubmit sends. Selector screens hand their picks back to onActivityResult through
 * SessionStore.
 */
package com.solrotro.pfm.activity.trans;

import app.core.IntValued;
import app.core.TrafficFinePaymentEntryMobileOutputSpec2;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.AddressEntryPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.TpcPaymentPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.EFTTaxNoTCKNInputView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SerialNumInputView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.constants.MTVConstants;
import com.solrotro.pfm.input.payments.tpc.TrafficFinePaymentConfirmInput;
import com.solrotro.pfm.input.payments.tpc.TrafficFinePaymentConfirmOfflineInput;
import com.solrotro.pfm.input.payments.tpc.TrafficFinePaymentQueryMobileEntryInput;
import com.solrotro.pfm.input.profile.NewEmailAddressEntryInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.common.SectionListItem;
import com.solrotro.pfm.output.payments.mtv.OnlineMotorVehicleTaxTrafficFineInquiryResultOutput;
import com.solrotro.pfm.output.payments.tpc.TrafficFinePaymentConfirmOutput;
import com.solrotro.pfm.output.payments.tpc.TrafficFinePaymentEntryMobileOutput;
import com.solrotro.pfm.output.payments.tpc.TrafficFinePaymentQueryResultMobileOutput;
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.core.ActivityHelper;
import app.core.AmountBalanceValidator;
import app.core.CardSelectionKeys;
import app.core.DateNotBeforePickerValidator;
import app.core.EventListener;
import app.core.HyphenatedNameRule;
import app.core.LengthRangeValidator2;
import app.core.MinLengthValidator;
import app.core.RowTypeConstants;
import app.core.PreferenceStore2;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.TaxNumberValidator;
import app.core.TcIdentityValidator;
import app.core.TrafficFinePaymentConfirmOutputSpec;
import app.core.TrafficFinePaymentConfirmOutputSpec2;
import app.core.TrafficFinePaymentQueryResultMobileOutputSpec;
import app.core.AccountDetailNavigator;
import app.core.Validator;

public class TransactionTPCOnlineActivity extends BaseTransactionActivity implements EventListener
{
	private AccountSelectorView withdrawAccountSelector;
	private AmountView transactionAmountView;
	/**
	 * Both date pickers are set up from entryOutput.processDate only inside the offline entry
	 * service's success callback; until then they have only their titles and validators.
	 */
	DatePickerView recordDatePicker;
	DatePickerView notificationDatePicker;
	/**
	 * Query result taken from saved data; createContentView reads its masked owner fields,
	 * paymentPlanList and accountCardContainer with no null check on the object itself.
	 */
	private TrafficFinePaymentQueryResultMobileOutput queryResult;
	/**
	 * Starts as an empty instance and is replaced only by TPC payment init parameters;
	 * createContentView upper-cases its plateLetters, so that field must be non-null when the view
	 * is built.
	 */
	private TrafficFinePaymentQueryMobileEntryInput plateInput = new TrafficFinePaymentQueryMobileEntryInput();
	/**
	 * Starts as an empty instance so updatePayeeSection can read its fields before any service
	 * reply; the offline entry callback replaces it with the cast service result.
	 */
	TrafficFinePaymentEntryMobileOutput entryOutput = new TrafficFinePaymentEntryMobileOutput();
	private SerialNumInputView serialInput;
	private SelectorView addressSelector;
	private SelectorView taxPaymentSelector;
	/**
	 * Decides where the single tax/identity input goes on offline submit: true sends it as tcIdNo,
	 * false as taxNumberText. The radio listener sets it, and every other-person rebuild resets it
	 * to true.
	 */
	boolean tcKimlikSelected = true;
	private RadioButtonView tcknTaxSelector;
	AccountSelectorView offlineAccountSelector;
	LinearLayout plateControlList;
	private LinearLayout labelInfoControlList;
	private LinearLayout mainOnlineLayout;
	private LinearLayout plateControlListOff;
	private LinearLayout selfPaymentControlList;
	private LinearLayout otherPeopleControlList;
	private LinearLayout mainOfflineLayout;
	EFTTaxNoTCKNInputView taxOrIdNumberInput;
	private SimpleInputView payeeNameInput;
	private SimpleInputView payeeSurnameInput;
	private SimpleInputView payeeAddressInput;
	/**
	 * Selects the offline payer path: true uses payment choice 0 and the chosen address, false
	 * uses choice 1 and the typed payee fields. It also decides which payee widgets
	 * updatePayeeSection shows.
	 */
	private boolean selfPayment;
	private RadioButtonView transferTypeSelector;
	RadioButtonView paymentTypeRadio;
	/**
	 * Starts true and is set to false when the transfer type radio reports its second button;
	 * nothing in this class sets it back to true. onSubmit and getSingleAccountInfo branch on it.
	 */
	private boolean onlineMode = true;
	/**
	 * Plate text returned by the offline entry service; the local plate string in
	 * createContentView is a separate variable and does not change this field.
	 */
	String plate;

	/**
	 * Parses and formats processDate strings in day/month/year form with slashes; the fixed
	 * English locale keeps the result independent of the device locale.
	 */
	final static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

	@Override
	public final void applySavedData(BaseOutputBean savedData, BaseOutputBean initBeanSavedData)
	{
		// The base class handles its own saved state first; then this page keeps its own copy of
		// the query result.
		super.applySavedData(savedData, initBeanSavedData);

		// Unchecked cast: savedData must be a TrafficFinePaymentQueryResultMobileOutput or null,
		// otherwise a ClassCastException is thrown here.
		queryResult = (TrafficFinePaymentQueryResultMobileOutput) savedData;
		
		// The instanceof test already rules out null. For any other init bean type, plateInput
		// keeps its current value.
		if (initBeanSavedData != null && initBeanSavedData instanceof TpcPaymentPageInitializationParameters)
		{
			plateInput = ((TpcPaymentPageInitializationParameters) initBeanSavedData).plateInput;
		}	
	}

    @Override
	public final IntValued getHowToType() 
    {
		return HowToType.HowToTypeTPC;
	}

    @Override
    public final View createContentView()
    {
		
		// Each content build starts in self-payment mode before any radio listener has fired.
		selfPayment = true;

		// Inflated without a parent; the caller of createContentView receives the returned view.
		View contentView = getLayoutInflater().inflate(R.layout.transaction_tpc_online_payment, null);
		mainOnlineLayout = (LinearLayout) contentView.findViewById(R.id.mainOnlineLayout);
		// Each container that holds user inputs is tagged with has_validatable_components = true;
		// the selectors and pickers looked up on their own are not tagged.
		mainOnlineLayout.setTag(R.id.has_validatable_components, true);
		plateControlList = (LinearLayout) contentView.findViewById(R.id.plateControlList);
		plateControlList.setTag(R.id.has_validatable_components, true);
		labelInfoControlList = (LinearLayout) contentView.findViewById(R.id.labelInfoControlListLayout);
		labelInfoControlList.setTag(R.id.has_validatable_components, true);
		transferTypeSelector = (RadioButtonView) contentView.findViewById(R.id.transferTypeSelector);
		taxPaymentSelector = (SelectorView) contentView.findViewById(R.id.tax_payment_selection);
		withdrawAccountSelector = (AccountSelectorView) contentView.findViewById(R.id.withdrawAccountSelector);
		mainOfflineLayout = (LinearLayout) contentView.findViewById(R.id.mainOfflineLayout);
		mainOfflineLayout.setTag(R.id.has_validatable_components, true);
		plateControlListOff = (LinearLayout) contentView.findViewById(R.id.plateControlListOff);
		plateControlListOff.setTag(R.id.has_validatable_components, true);
		paymentTypeRadio = (RadioButtonView) contentView.findViewById(R.id.radioView);
		selfPaymentControlList = (LinearLayout) contentView.findViewById(R.id.selfPaymentControlList);
		selfPaymentControlList.setTag(R.id.has_validatable_components, true);
		addressSelector = (SelectorView) contentView.findViewById(R.id.address_selection);
		otherPeopleControlList = (LinearLayout) contentView.findViewById(R.id.otherPeopleControlList);
		otherPeopleControlList.setTag(R.id.has_validatable_components, true);
		tcknTaxSelector = (RadioButtonView) contentView.findViewById(R.id.tcknTaxSelectionradioView);
		taxOrIdNumberInput = (EFTTaxNoTCKNInputView) contentView.findViewById(R.id.recipientsTaxOrIDNumber);
		recordDatePicker = (DatePickerView) contentView.findViewById(R.id.recorddatePickerView);
		notificationDatePicker = (DatePickerView) contentView.findViewById(R.id.notificationdatePickerView);
		serialInput = (SerialNumInputView) contentView.findViewById(R.id.serial_control);
		transactionAmountView = (AmountView) contentView.findViewById(R.id.transactionAmountView);
		offlineAccountSelector = (AccountSelectorView) contentView.findViewById(R.id.withdrawAccountSelector_offline);
		
		// The online layout is shown first. The offline layout stays GONE until the transfer type
		// radio picks its second option.
		mainOnlineLayout.setVisibility(View.VISIBLE);
		mainOfflineLayout.setVisibility(View.GONE);
		
		// Joins city, upper-cased letters and number with single spaces; for example, city "06",
		// letters "ab" and number "12" give "06 AB 12".
		String plate = plateInput.plateCity + " " + plateInput.plateLetters.toUpperCase() + " " + plateInput.plateNumber; 
		PrefilledLabelListView plateListView = createLabelListView(getResources().getString(2131104310), plate);
		plateControlList.addView(plateListView);
		
		// Clears rows left over from an earlier build so the masked owner labels are not added
		// twice.
		if (labelInfoControlList.getChildCount() > 0)
		{
			labelInfoControlList.removeAllViews();
		}
		
		// Each masked owner field adds a label row only when it is non-empty, so a query result
		// that has only a tax number shows a single row.
		if (!TextUtils.isEmpty(queryResult.maskedName))
		{
			String name = "Ad";
			String nameStr = queryResult.maskedName;		
			
			PrefilledLabelListView labelListView = createLabelListView(name, nameStr);
			labelInfoControlList.addView(labelListView);
		}

		if (!TextUtils.isEmpty(queryResult.maskedSurname))
		{
			String surname = getResources().getString(2131105513);
			String surnameStr = queryResult.maskedSurname;
			
			PrefilledLabelListView labelListView = createLabelListView(surname, surnameStr);
			labelInfoControlList.addView(labelListView);
		}

		if (!TextUtils.isEmpty(queryResult.maskedTC))
		{
			String identityStr = getResources().getString(2131105524);
			String identityVal = queryResult.maskedTC;
			
			PrefilledLabelListView labelListView = createLabelListView(identityStr, identityVal);
			labelInfoControlList.addView(labelListView);
		}

		if (!TextUtils.isEmpty(queryResult.maskedTaxNo))
		{
			String identityStr = getResources().getString(2131105523);
			String identityVal = queryResult.maskedTaxNo;
			
			PrefilledLabelListView labelListView = createLabelListView(identityStr, identityVal);
			labelInfoControlList.addView(labelListView);
		}

		// switching to the second option moves the page to the offline payment flow
		transferTypeSelector.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public final void onCheckedChanged(RadioGroup radioGroup, int radioButtonID)
			{
				// Focusability is restored on every container before the layouts swap, so focus
				// has somewhere to land once inputs are hidden.
				resetFocusableLayouts();
				
				View radioButton = radioGroup.findViewById(radioButtonID);
				
				// Maps the button's tag, ignoring case: "radio0" gives 0, "radio1" gives 1, and
				// any other tag falls back to 0. The tag must be a String, or the cast throws.
				int index = ((String) radioButton.getTag()).equalsIgnoreCase("radio0")? 0 : ((String) radioButton.getTag()).equalsIgnoreCase("radio1")? 1 : 0;

				switch (index)
				{
					// Index 1 turns the page into the offline flow. The flag is set before the
					// service call, so onSubmit takes the offline branch even if the entry service
					// later fails.
					case 1:
					{
							onlineMode = false;
							
							// The online layout hides at once. The entry data arrives later in the
							// success callback, while the offline layout becomes visible straight
							// after the launch.
							mainOnlineLayout.setVisibility(View.GONE);

						    new ServiceLauncher(new WeakReference<>(TransactionTPCOnlineActivity.this)).launch(null,
						    		new TrafficFinePaymentEntryMobileOutputSpec2(), new ServiceLauncher.SuccessCallback() {
									@Override
									public final void onSuccess(final BaseOutputBean result)
									{
										// The result replaces the empty placeholder; if it is
										// null, every offline setup step inside this callback is
										// skipped.
										entryOutput = (TrafficFinePaymentEntryMobileOutput) result;
										
										if (entryOutput != null) {

											TransactionTPCOnlineActivity.this.plate = entryOutput.plaka;
								
											PrefilledLabelListView plateListView = TransactionTPCOnlineActivity.this
													.createLabelListView("Plaka", TransactionTPCOnlineActivity.this.plate);
											plateControlList.addView(plateListView);
											
											// populate accounts
											if (entryOutput.accountCardContainer != null)
								            {
												// Every transaction account is wrapped in a fresh
												// SectionListItem that carries the section title and
												// a type string. The list is rebuilt on each
												// response, so items are not duplicated.
												// transAccounts must be non-null whenever
												// accountContainer is.
												if (entryOutput.accountCardContainer.accountContainer != null)
												{
													entryOutput.accountCardContainer.accountContainer.sectionTransAccount = new ArrayList<SectionListItem>();
													entryOutput.accountCardContainer.accountContainer.sectionTitle = getResources().getString(2131102905);
													
													for (int i = 0; i < entryOutput.accountCardContainer.accountContainer.transAccounts.size(); ++i)
													{
														final TransAccountMobileOutput transAccount = entryOutput.accountCardContainer.accountContainer.transAccounts.get(i);
														final SectionListItem item = new SectionListItem(transAccount, entryOutput.accountCardContainer.accountContainer.sectionTitle, "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
														entryOutput.accountCardContainer.accountContainer.sectionTransAccount.add(item);
													}
												}
												
												// populate cards
												if (entryOutput.accountCardContainer.cardContainer != null)
												{
													// Cards get the same wrapping with their own title
													// and type string; transCards must be non-null
													// whenever cardContainer is.
													entryOutput.accountCardContainer.cardContainer.sectionTransCards = new ArrayList<>();
													entryOutput.accountCardContainer.cardContainer.sectionTitle = getResources().getString(2131102909);
													
													for (int i = 0; i < entryOutput.accountCardContainer.cardContainer.transCards.size(); ++i)
													{
														final TransCardMobileOutput transCard = entryOutput.accountCardContainer.cardContainer.transCards.get(i);
														final SectionListItem item = new SectionListItem(transCard, entryOutput.accountCardContainer.cardContainer.sectionTitle, "TRANS_CARD_MOBILE_OUTPUT_TYPE");
														entryOutput.accountCardContainer.cardContainer.sectionTransCards.add(item);
													}
												}
								            }
												
											// PAYMENT TYPE
											RadioButtonView paymentTypeSelectorView = paymentTypeRadio;
											
											List<ComboOutputData> dataList = entryOutput.paymentChoiceList;
											// At least two payment choices are required, because
											// onSubmit later reads index 0 for self payment and
											// index 1 for another payer. A null list or fewer than
											// two entries throws a RuntimeException.
											if (dataList == null || dataList.size() < 2)
												throw new RuntimeException("length for comboOutputDataDataList is not valid!");
											
											ArrayList<ComboItem> dataObject = new ArrayList<>();
											
											// Only the first two choices become radio items; any
											// extra entries are ignored. The first item is then
											// marked as selected.
											for (int i = 0; i < 2; i++) {
												ComboItem item = new ComboItem();
												
												item.setDisplayName(dataList.get(i).displayName);
												item.setDisplayValue(dataList.get(i).displayValue);
												
												dataObject.add(item);
											}
											
											dataObject.get(0).setSelectedItem(true);
											
											paymentTypeSelectorView.setDataObject(dataObject);
											
							        		// The payee section is rebuilt now that entryOutput
							        		// holds the payer's names, masked numbers and
							        		// addresses.
							        		updatePayeeSection();
							        		
											// PROCESS DATE
											String language = PreferenceStore2.getString3(TransactionTPCOnlineActivity.this, "languagePref");
											recordDatePicker.initDialog(TransactionTPCOnlineActivity.this,
													SessionManager.instance != null && SessionManager.instance.currentUserInfo != null ? SessionManager.getInstance().getCalendar() : null,
													new Locale(TextUtils.isEmpty(language) ? "tr" : language));
											// The picker starts on the service's processDate.
											// Clearing minDate and refreshing the day view makes
											// past days selectable, and the working-day check is
											// then switched off.
											recordDatePicker.setText(TransactionTPCOnlineActivity.this.entryOutput.processDate);
											if (recordDatePicker.dialog != null)
											{
												DatePickerDialog dialog = recordDatePicker.dialog;
												dialog.minDate = null;
												if (dialog.dayPickerView != null)
												{
													dialog.dayPickerView.refresh();
												}
											}
											recordDatePicker.setCheckWorkingDay(false);
											
											// The maximum date is processDate plus one calendar
											// day. Calendar.add rolls over month and year ends, so
											// the last day of a month gives the first day of the
											// next month.
											Calendar c = Calendar.getInstance();
											try {
											    c.setTime(dateFormat.parse(TransactionTPCOnlineActivity.this.entryOutput.processDate));
											    c.add(Calendar.DATE, 1);  // number of days to add
											    String date = dateFormat.format(c.getTime());
											    recordDatePicker.setMaxDate(date);
											} catch (ParseException e) {
												recordDatePicker.setMaxDate(TransactionTPCOnlineActivity.this.entryOutput.processDate);
											}	
											
											String language2 = PreferenceStore2.getString3(TransactionTPCOnlineActivity.this, "languagePref");
											// The notification date picker gets the same locale,
											// calendar, opening date, cleared minimum and
											// one-day-ahead maximum as the record date picker.
											notificationDatePicker.initDialog(TransactionTPCOnlineActivity.this,
													SessionManager.instance != null && SessionManager.instance.currentUserInfo != null ? SessionManager.getInstance().getCalendar() : null,
													new Locale(TextUtils.isEmpty(language2) ? "tr" : language2));
											notificationDatePicker.setText(TransactionTPCOnlineActivity.this.entryOutput.processDate);
											if (notificationDatePicker.dialog != null)
											{
												DatePickerDialog dialog = notificationDatePicker.dialog;
												dialog.minDate = null;
												if (dialog.dayPickerView != null)
												{
													dialog.dayPickerView.refresh();
												}
											}
											notificationDatePicker.setCheckWorkingDay(false);
											
											Calendar c2 = Calendar.getInstance();
											try {
											    c2.setTime(dateFormat.parse(TransactionTPCOnlineActivity.this.entryOutput.processDate));
											    c2.add(Calendar.DATE, 1);  // number of days to add
											    String date = dateFormat.format(c2.getTime());
											    notificationDatePicker.setMaxDate(date);
											} catch (ParseException e) {
												notificationDatePicker.setMaxDate(TransactionTPCOnlineActivity.this.entryOutput.processDate);	
											}
											
				
											// ACCOUNT
											final AccountCardMobileContainerOutput accountCardMobileContainerOutput = entryOutput.accountCardContainer;
																					
											// The offline account selector uses the container
											// whose section lists were just built, tagged with the
											// offline row type.
											offlineAccountSelector.setAccountCardContainer(accountCardMobileContainerOutput, RowTypeConstants.tpcOffline);
										}
									
									}
								}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						    
							mainOfflineLayout.setVisibility(View.VISIBLE);
		
						break; 
					
					}
		
				}
			}
		});
	       
		
		// The online payment plan selector lists the query's payment plans; a pick made on the
		// selection screen comes back through onActivityResult request code 3.
		taxPaymentSelector.setDataSource(queryResult.paymentPlanList);
		// input fields
		BaseRecyclerViewAdapter.ListContainerModel taxPaymentSelectorAdapterContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", queryResult.paymentPlanList, "");
		ActivityHelper.setupSelector(TransactionTPCOnlineActivity.this, taxPaymentSelector, RowTypeConstants.tpcOnline, CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionTPCPaymentType.getValue(), 
				taxPaymentSelectorAdapterContainerModel, "cs//payments/tpcOnline/addressSelection");
		
		// ACCOUNT
		final AccountCardMobileContainerOutput accountCardMobileContainerOutput = queryResult.accountCardContainer;
				
		// The online account selector is filled from the query's container and tagged with the
		// online row type.
		withdrawAccountSelector.setAccountCardContainer(accountCardMobileContainerOutput, RowTypeConstants.tpcOnline);

		// The online balance validator is built with taxPaymentSelector, so the withdraw account
		// is checked against the selected payment plan rather than a typed amount.
		AmountBalanceValidator onlineBalanceValidator = new AmountBalanceValidator(getResources().getString(2131105607), taxPaymentSelector);
		// A widget's validators list may still be null, so it is created on first use here and
		// before every later add.
		if (withdrawAccountSelector.validators == null)
		{
			withdrawAccountSelector.validators = new ArrayList<>();
		}
		withdrawAccountSelector.validators.add(onlineBalanceValidator);
		
		// mainOfflineLayout
		String plate2 = plateInput.plateCity + " " + plateInput.plateLetters.toUpperCase() + " " + plateInput.plateNumber; 
		PrefilledLabelListView plateListView2 = createLabelListView(getResources().getString(2131104310), plate2);
		plateControlListOff.addView(plateListView2);
		
		
		paymentTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener()
        {
          @Override
          public final void onCheckedChanged(RadioGroup radioGroup, int radioButtonID)
          {
              // Clears focus inside the content layout before the payee widgets are rebuilt.
              BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
              
        	  View radioButton = radioGroup.findViewById(radioButtonID);

        	  // A "radio0" tag selects self payment and "radio1" selects another payer. Any other
        	  // tag leaves selfPayment unchanged, but the section is still rebuilt.
        	  if (((String) radioButton.getTag()).equalsIgnoreCase("radio0"))
        	  {
        		  selfPayment = true;
        	  }
        	  else if (((String) radioButton.getTag()).equalsIgnoreCase("radio1"))
        	  {
        		  selfPayment = false;
        	  }

              updatePayeeSection();
          }
        });

		// Each date picker gets its dialog title from a string resource.
		recordDatePicker.setDatePickerTitle(getResources().getString(2131105522));
        notificationDatePicker.setDatePickerTitle(getResources().getString(2131105506));
        
        // The validator is built with recordDatePicker but attached to notificationDatePicker, so
        // the notification date's check reads the record date picker.
        DateNotBeforePickerValidator dateValidator = new DateNotBeforePickerValidator(recordDatePicker, getResources().getString(2131101714));
        if (notificationDatePicker.validators == null)
        {
        	notificationDatePicker.validators = new ArrayList<>();
        }
        notificationDatePicker.validators.add(dateValidator);
		    
		// serial
		HyphenatedNameRule serialRule = new HyphenatedNameRule(getResources().getString(2131104316), getResources().getString(2131101715));
		if (serialInput.validators == null)
		{
			serialInput.validators = new ArrayList<>();
		}
		serialInput.validators.add(serialRule);
		
		// The offline amount gets a plain Validator built with a message resource, and its
		// currency label is set to "TL".
		Validator amountValidator = new Validator(getResources().getString(2131102808));
		if (transactionAmountView.validators == null)
		{
			transactionAmountView.validators = new ArrayList<>();
		}
		transactionAmountView.validators.add(amountValidator);

		transactionAmountView.setCurrency("TL");
		
		// The offline balance validator is built with transactionAmountView, so the offline
		// account is checked against the typed amount.
		AmountBalanceValidator offlineBalanceValidator = new AmountBalanceValidator(getResources().getString(2131105607), transactionAmountView);
		if (offlineAccountSelector.validators == null)
		{
			offlineAccountSelector.validators = new ArrayList<>();
		}
		offlineAccountSelector.validators.add(offlineBalanceValidator);
		
        return contentView;

    }
    
    /**
     * Makes all seven containers focusable, in touch mode as well, so each container can take
     * focus itself; the transfer type switch and each payee rebuild call this.
     */
    private void resetFocusableLayouts()
    {
          mainOnlineLayout.setFocusable(true);
          mainOnlineLayout.setFocusableInTouchMode(true);
          
          plateControlList.setFocusable(true);
          plateControlList.setFocusableInTouchMode(true);
          
          labelInfoControlList.setFocusable(true);
          labelInfoControlList.setFocusableInTouchMode(true);
          
          mainOfflineLayout.setFocusable(true);
          mainOfflineLayout.setFocusableInTouchMode(true);
          
          plateControlListOff.setFocusable(true);
          plateControlListOff.setFocusableInTouchMode(true);
          
          selfPaymentControlList.setFocusable(true);
          selfPaymentControlList.setFocusableInTouchMode(true);
          
          otherPeopleControlList.setFocusable(true);
          otherPeopleControlList.setFocusableInTouchMode(true);
    }

	@Override
    protected final void onSubmit()
    {
        // The base submit logic runs first. After that, onlineMode decides which confirm request
        // is sent.
        super.onSubmit();
        
        if (onlineMode)
        {
        	TrafficFinePaymentConfirmInput confirmInput = new TrafficFinePaymentConfirmInput();
        	
            // The request carries either an account or a card, chosen by the runtime type of the
            // selected object. Any other type leaves both fields unset.
            if (withdrawAccountSelector.getDataObject() instanceof TransAccountMobileOutput)
            {
            	confirmInput.account = ((TransAccountMobileOutput) withdrawAccountSelector.getDataObject()).itemValue;
            }
            else if (withdrawAccountSelector.getDataObject() instanceof TransCardMobileOutput)
            {
            	confirmInput.card = ((TransCardMobileOutput) withdrawAccountSelector.getDataObject()).itemValue;
            }
            // The selected payment plan must be an
            // OnlineMotorVehicleTaxTrafficFineInquiryResultOutput; a null selection would fail
            // when itemValue is read.
            confirmInput.taxRadioValue = ((OnlineMotorVehicleTaxTrafficFineInquiryResultOutput) taxPaymentSelector.getDataObject()).itemValue;
				    
		    // On success, the confirm output opens the transaction confirm step with the online
		    // row type.
		    new AccountDetailNavigator(new WeakReference<>(TransactionTPCOnlineActivity.this)).launch(
		    		confirmInput, new TrafficFinePaymentConfirmOutputSpec(), new ServiceLauncher.SuccessCallback() {
					@Override
					public final void onSuccess(final BaseOutputBean result)
					{
						final TrafficFinePaymentConfirmOutput output = (TrafficFinePaymentConfirmOutput) result;
												
			        	new AccountDetailNavigator(new WeakReference<>(TransactionTPCOnlineActivity.this)).openTransactionConfirm(RowTypeConstants.tpcOnline, output);

					}
		    },
		    new ServiceLauncher.ErrorCallback()
		    {
		    @Override
		    public final void onError(final ErrorOutput errorOutput)
		    {
		    	// Only these three error IDs get this page's dialog showing the server's exception
		    	// info. Every other error is left to the ErrorHandlingBehaviourTransactionConfirm
		    	// handling passed to launch.
		    	if (errorOutput.getErrorID().equals("036531") || errorOutput.getErrorID().equals("036668") || errorOutput.getErrorID().equals("020005"))
				{
		    		String title = TransactionTPCOnlineActivity.this.getResources().getString(2131105686);
                    String message = errorOutput.getExceptionInfo();
                    GTDialog.GTDialogContentType contentType = GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL;
                    GTDialog.GTDialogType type = GTDialog.GTDialogType.DEFAULT;
                    String leftButtonStr = TransactionTPCOnlineActivity.this.getResources().getString(2131105721);
                    String rightButtonStr = TransactionTPCOnlineActivity.this.getResources().getString(2131103004);

                    final GTDialog dialog = GTDialog.newInstanceWithButtons(title, message, contentType, type, leftButtonStr, rightButtonStr);
                            
                    dialog.buttonListener = new GTDialog.ButtonListener()
                    {
                        @Override
                        public final void onButtonClick(final int buttonId)
                        {
                            // Both dialog buttons only dismiss the dialog; neither one changes
                            // mode or resends the request.
                            if (DialogInterface.BUTTON_POSITIVE == buttonId)
                                dialog.dismiss();
                            else if(DialogInterface.BUTTON_NEGATIVE == buttonId)
                                dialog.dismiss();
                        }
                    };

			    	// The dialog is not shown once the activity is STOPPED, and any Throwable from
			    	// show is caught and ignored.
			    	if (activityStatus != ActivityStatus.STOPPED)
			    	{
		    			try {
		    				dialog.show(getSupportFragmentManager(), "ONLINE_OFFLINE_CHOICE_DIALOG");
		    			}
		    			// give the popup some leeway against unstable situations
		    			catch (java.lang.Throwable t)
		    			{
		    				
		    			}
			    	}
				}
			}
            }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
            		
        }
        
        else
        {
        	// The offline request's content depends on selfPayment and tcKimlikSelected; the
        	// serial, amount, dates and account fields are filled for both payer types.
        	TrafficFinePaymentConfirmOfflineInput confirmInputOff = new TrafficFinePaymentConfirmOfflineInput();
        	
            if (selfPayment)
            {
            	// Self payment sends choice 0's displayValue and the chosen address. The address
            	// selector must hold a CustomerAddressMobileOutput, or reading itemValue fails.
            	confirmInputOff.mtvPaymentType = entryOutput.paymentChoiceList.get(0).displayValue;
            	confirmInputOff.address = ((CustomerAddressMobileOutput) addressSelector.getDataObject()).itemValue;
            }
            else
            {
            	// Another payer sends choice 1's displayValue along with the name, surname and
            	// address from the payee fields that the latest rebuild created.
            	confirmInputOff.mtvPaymentType = entryOutput.paymentChoiceList.get(1).displayValue;
            	confirmInputOff.textFieldName = payeeNameInput.getValue();
            	confirmInputOff.textFieldSurname = payeeSurnameInput.getValue();
    					
            	// The same input value goes into exactly one of tcIdNo or taxNumberText, depending
            	// on which radio the user last picked.
            	if (tcKimlikSelected)
            		confirmInputOff.tcIdNo = taxOrIdNumberInput.getValue();
                else
                	confirmInputOff.taxNumberText = taxOrIdNumberInput.getValue();
            	
            	confirmInputOff.textFieldAddress = payeeAddressInput.getValue();
            }
            
            // The serial comes from two separate text boxes, sent as the letter part and the
            // number part.
            confirmInputOff.serialLetters = serialInput.firstInputText.getText().toString();
            confirmInputOff.serialNumber = serialInput.secondInputText.getText().toString();
            confirmInputOff.cezaTutariStr = transactionAmountView.getAmount();
            confirmInputOff.tutanakDuzenlemeTarihi = recordDatePicker.getValue();
            confirmInputOff.tebligTarihi = notificationDatePicker.getValue();
            
            // A card selection is sent as card. Anything else is cast to a transaction account, so
            // another type would throw a ClassCastException.
            if (offlineAccountSelector.getDataObject() instanceof TransCardMobileOutput)
            {
            	confirmInputOff.card = ((TransCardMobileOutput) offlineAccountSelector.getDataObject()).itemValue;
            }
            else
            {
            	confirmInputOff.account = ((TransAccountMobileOutput) offlineAccountSelector.getDataObject()).itemValue;
            }
			    
		    new AccountDetailNavigator(new WeakReference<>(TransactionTPCOnlineActivity.this)).launch(
		    		confirmInputOff, new TrafficFinePaymentConfirmOutputSpec2(), new ServiceLauncher.SuccessCallback() {
					@Override
					public final void onSuccess(final BaseOutputBean result)
					{
						final TrafficFinePaymentConfirmOutput output = (TrafficFinePaymentConfirmOutput) result;
												
			        	// On success, the confirm step opens with the offline row type, which
			        	// differs from the online path's row type.
			        	new AccountDetailNavigator(new WeakReference<>(TransactionTPCOnlineActivity.this)).openTransactionConfirm(RowTypeConstants.tpcOffline, output);

					}
		    },
		    new ServiceLauncher.ErrorCallback()
		    {
		    @Override
		    public final void onError(final ErrorOutput errorOutput)
		    {
		    	// The same three error IDs get the same two-button dialog as in the online path;
		    	// all other errors go to the transaction-confirm error handling.
		    	if (errorOutput.getErrorID().equals("036531") || errorOutput.getErrorID().equals("036668") || errorOutput.getErrorID().equals("020005"))
				{
		    		String title = TransactionTPCOnlineActivity.this.getResources().getString(2131105686);
                    String message = errorOutput.getExceptionInfo();
                    GTDialog.GTDialogContentType contentType = GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL;
                    GTDialog.GTDialogType type = GTDialog.GTDialogType.DEFAULT;
                    String leftButtonStr = TransactionTPCOnlineActivity.this.getResources().getString(2131105721);
                    String rightButtonStr = TransactionTPCOnlineActivity.this.getResources().getString(2131103004);

                    final GTDialog dialog = GTDialog.newInstanceWithButtons(title, message, contentType, type, leftButtonStr, rightButtonStr);
                            
                    dialog.buttonListener = new GTDialog.ButtonListener()
                    {
                        @Override
                        public final void onButtonClick(final int buttonId)
                        {
                            if (DialogInterface.BUTTON_POSITIVE == buttonId)
                                dialog.dismiss();
                            else if(DialogInterface.BUTTON_NEGATIVE == buttonId)
                                dialog.dismiss();
                        }
                    };

			    	if (activityStatus != ActivityStatus.STOPPED)
			    	{
		    			try {
		    				dialog.show(getSupportFragmentManager(), "ONLINE_OFFLINE_CHOICE_DIALOG");
		    			}
		    			// give the popup some leeway against unstable situations
		    			catch (java.lang.Throwable t)
		    			{
		    				
		    			}
			    	}
				}
			}
            }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        }
    }
    

    /**
     * Rebuilds the payer area from selfPayment and entryOutput. Self payment shows read-only
     * labels and an address selector, with a help dialog when no addresses exist. Another payer
     * gets fresh name, surname and address inputs plus an identity/tax input that restarts on
     * 11-character identity rules. It runs on every payment radio change and after each offline
     * entry response.
     */
    final void updatePayeeSection()
    {
    	/*
     	 * selfPayment == true  ? selfPaymentSelected
     	 * selfPayment == false ? otherPersonSelected
     	 */

    	this.resetFocusableLayouts();
    	
		if (selfPayment)
		{
			
    		// Self payment shows the address selector and rebuilds the label rows from scratch, so
    		// repeated calls do not stack duplicate rows.
    		addressSelector.setVisibility(View.VISIBLE);
    		
			// show user data labels and hide other people data input
			selfPaymentControlList.removeAllViews();
    			 			
 			// Names are trimmed before display, but the masked numbers are shown exactly as
 			// received; each row appears only when its field is non-empty.
 			if (!TextUtils.isEmpty(entryOutput.ad))
               {
            	   
				    String name = getResources().getString(2131102968);
                    String nameStr = entryOutput.ad.trim();
            	   
                	PrefilledLabelListView labelListView = TransactionTPCOnlineActivity.this.createLabelListView(name, nameStr);
                	selfPaymentControlList.addView(labelListView);
               }
    			 			
    			 			
 			if (!TextUtils.isEmpty(entryOutput.soyad))
               {
            	   
				    String surname = getResources().getString(2131105297);
                    String surnameStr = entryOutput.soyad.trim();
            	   
                	PrefilledLabelListView labelListView = TransactionTPCOnlineActivity.this.createLabelListView(surname, surnameStr);
                	selfPaymentControlList.addView(labelListView);
               }
               
               if (!TextUtils.isEmpty(entryOutput.maskedTcKimlikNo1))
               {
               	
                  String identityStr = getResources().getString(2131105524);
                  String identityVal = entryOutput.maskedTcKimlikNo1;

                  PrefilledLabelListView labelListView = TransactionTPCOnlineActivity.this.createLabelListView(identityStr, identityVal);
                  selfPaymentControlList.addView(labelListView);

               }
               
               if (!TextUtils.isEmpty(entryOutput.maskedVergiNo))
               {
               	
                  String taxStr = getResources().getString(2131105523);
                  String taxVal = entryOutput.maskedVergiNo;

                  PrefilledLabelListView labelListView = TransactionTPCOnlineActivity.this.createLabelListView(taxStr, taxVal);
                  selfPaymentControlList.addView(labelListView);

               }
			
			// Self payment hides the identity/tax radio and its input together with the
			// other-payer inputs.
			tcknTaxSelector.setVisibility(View.GONE);
			taxOrIdNumberInput.setVisibility(View.GONE);
			otherPeopleControlList.setVisibility(View.GONE);
			selfPaymentControlList.setVisibility(View.VISIBLE);
			
			// if customerAddressList does not contain any address, the selector only shows a warning
			
			boolean isNoAddresses;
			
			// An entryOutput with no customer addresses turns the selector into a trigger for a
			// help dialog instead of a list.
			if (entryOutput != null && entryOutput.customerAddressList != null && entryOutput.customerAddressList.size() > 0)
			{
				isNoAddresses = false;
			}
			else {
				isNoAddresses = true;
			}
			
	        if (isNoAddresses)
	        {
				addressSelector.setOnClickListener(new View.OnClickListener() {

					@Override
					public final void onClick(View v)
					{
						    // Clears focus on every click before the dialog opens.
						    BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
							 	
							// Corporate users get an OK-only dialog with a single dismiss button,
							// shown only while the activity is not STOPPED.
							if (SessionManager.getInstance().currentUserInfo.corporate)
						     {
						    	String  title = TransactionTPCOnlineActivity.this.getResources().getString(2131105686);
					    		String  message = TransactionTPCOnlineActivity.this.getResources().getString(2131100977);
					    		GTDialog.GTDialogContentType  contentType = GTDialog.GTDialogContentType.TYPE_OK;
					    		GTDialog.GTDialogType  type = GTDialog.GTDialogType.DEFAULT;
					    		
					    		final GTDialog dialog = GTDialog.newInstance(title, message, contentType, type);		    		
			    		        dialog.buttonListener = new GTDialog.ButtonListener()
			    		        {
			    		            @Override
			    		            public final void onButtonClick(final int buttonId)
			    		            {
			    		                dialog.dismiss();
			    		            }
			    		        };
			    		        
								if (activityStatus != ActivityStatus.STOPPED)
	                            {
							    	try {
					                	dialog.show(getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
					                }
			                    	// give the popup some leeway against unstable situations
			                    	catch (java.lang.Throwable t)
			                    	{
			                    		
			                    	}
	                            }     
						     }
							else {
					    		// Other users get a two-button dialog. The positive button calls a
					    		// service and then navigates to the new address entry page; the
					    		// other button only dismisses.
					    		String  title = TransactionTPCOnlineActivity.this.getResources().getString(2131105686);
					    		String  message = TransactionTPCOnlineActivity.this.getResources().getString(2131101605);
					    		GTDialog.GTDialogContentType  contentType = GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL;
					    		GTDialog.GTDialogType  type = GTDialog.GTDialogType.DEFAULT;
					            String leftButtonStr = getResources().getString(2131103118);
					            String rightButtonStr = getResources().getString(2131100536);
					    		
					    		final GTDialog dialog = GTDialog.newInstanceWithButtons(title, message, contentType, type, leftButtonStr, rightButtonStr);		    		
								dialog.buttonListener = new GTDialog.ButtonListener()
								{
									@Override
									public final void onButtonClick(int buttonId)
									{
										if (buttonId == DialogInterface.BUTTON_POSITIVE)
										{
				    	    			    NewEmailAddressEntryInput emailInput = new NewEmailAddressEntryInput();
				    	    			    
				    	    			    // The service is launched with an empty
				    	    			    // NewEmailAddressEntryInput; only its success moves on
				    	    			    // to the address page.
				    	    			    new ServiceLauncher(new WeakReference<>(TransactionTPCOnlineActivity.this)).launch(emailInput,
				    	    			    		new TrafficFinePaymentQueryResultMobileOutputSpec(), new ServiceLauncher.SuccessCallback() {
				    	    						@Override
				    	    						public final void onSuccess(final BaseOutputBean result)
				    	    						{
				    	    							final AddressEntryPageInitializationParameters parameters = new AddressEntryPageInitializationParameters();
				    	    					        
				    	    							// the address entry flow returns to this payment page
				    	    					        parameters.activityNavigationUrltoReturn = "cs//pymnt/tpc/entry";
				    	    					        
				    	    			        		new AccountDetailNavigator(new WeakReference<>(TransactionTPCOnlineActivity.this)).launchServiceOrNavigate("cs//appl/address/new/entry", parameters, true);
				    	    						}
				    	    						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
											// Returning here skips the dismiss below, so the
											// positive button leaves the dialog open while the
											// service runs.
											return;
										}
										dialog.dismiss();
									}
								};
								
								try {
					                dialog.show(getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
								}
		                    	// give the popup some leeway against unstable situations
		                    	catch (java.lang.Throwable t)
		                    	{
		                    		
		                    	}
				     		}
					}
        	    });
	    
	        }
	        
	        else {
	    		// init address selector
	    		addressSelector.setDataSource(entryOutput.customerAddressList);
	    			
	    		BaseRecyclerViewAdapter.ListContainerModel addressSelectorAdapterContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", entryOutput.customerAddressList, "");
	    		ActivityHelper.populateSelector(TransactionTPCOnlineActivity.this, addressSelector, RowTypeConstants.tpcOffline, CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionCustomerAddressType.getValue(), 
	    				addressSelectorAdapterContainerModel, "cs//payments/tpcOffline/addressSelection");
	    	}        	
    		
		}
		else
		{
			
			// Another payer hides the address selector and rebuilds the payee inputs.
			addressSelector.setVisibility(View.GONE);
			
			// show user data input and hide payee data labels
			otherPeopleControlList.removeAllViews();
			
			// controls
			SimpleInputView payeeNameInput = createPayeeField(MTVConstants.MtvTextFieldTagEnum.PayeeNameField);
			if (payeeNameInput != null)
			{
				otherPeopleControlList.addView(payeeNameInput);
			}
			
			SimpleInputView surnameNameInput = createPayeeField(MTVConstants.MtvTextFieldTagEnum.PayeeSurnameField);
			if (surnameNameInput != null)
			{
				otherPeopleControlList.addView(surnameNameInput);
			}
			
			SimpleInputView payeeAddressInput = createPayeeField(MTVConstants.MtvTextFieldTagEnum.PayeeAddressField);
			if (payeeAddressInput != null)
			{
				otherPeopleControlList.addView(payeeAddressInput);
			}

			// switches the input between TC identity number and tax number
			tcknTaxSelector.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {

				// Installed again on every rebuild, replacing the previous listener.
				@Override
				public final void onCheckedChanged(RadioGroup radioGroup, int radioButtonID)
				{
						  View radioButton = radioGroup.findViewById(radioButtonID);
                		  
                		  // Uses the same tag mapping as the transfer type switch: "radio1"
                		  // selects tax number and everything else selects identity number.
                		  int index = ((String) radioButton.getTag()).equalsIgnoreCase("radio0")? 0 : ((String) radioButton.getTag()).equalsIgnoreCase("radio1")? 1 : 0;

						switch (index)
							{
								case 0:
								{
										// Identity number mode clears the old rules, then adds a
										// required check, a minimum length of 11, a maximum input
										// length of 11 and the identity validator.
										tcKimlikSelected = true;
										
										taxOrIdNumberInput.setLabelText(getResources().getString(2131105524));
										taxOrIdNumberInput.clearValidators();
										
										Validator requiredValidator = new Validator(getResources().getString(2131104316));
										if (taxOrIdNumberInput.validators == null)
										{
											taxOrIdNumberInput.validators = new ArrayList<>();
										}
										taxOrIdNumberInput.validators.add(requiredValidator);
										
										MinLengthValidator minLengthValidator = new MinLengthValidator(11, getResources().getString(2131101441));
										if (taxOrIdNumberInput.validators == null)
										{
											taxOrIdNumberInput.validators = new ArrayList<>();
										}
										taxOrIdNumberInput.validators.add(minLengthValidator);
										
								    	taxOrIdNumberInput.setMaxLength(11);
								    	
										TcIdentityValidator identityValidator = new TcIdentityValidator(getResources().getString(2131101441));
										if (taxOrIdNumberInput.validators == null)
										{
											taxOrIdNumberInput.validators = new ArrayList<>();
										}
										taxOrIdNumberInput.validators.add(identityValidator);
										
										break;
									
								}
	
								case 1:
								{
										// Tax number mode applies the same sequence with 10
										// characters and the tax number validator; both validators
										// use message resources.
										tcKimlikSelected = false;
										
										taxOrIdNumberInput.setLabelText(getResources().getString(2131105523));
										taxOrIdNumberInput.clearValidators();
		
										Validator requiredValidator = new Validator(getResources().getString(2131104316));
										if (taxOrIdNumberInput.validators == null)
										{
											taxOrIdNumberInput.validators = new ArrayList<>();
										}
										taxOrIdNumberInput.validators.add(requiredValidator);
										
										MinLengthValidator minLengthValidator = new MinLengthValidator(10, getResources().getString(2131101439));
										if (taxOrIdNumberInput.validators == null)
										{
											taxOrIdNumberInput.validators = new ArrayList<>();
										}
										taxOrIdNumberInput.validators.add(minLengthValidator);
										
								    	taxOrIdNumberInput.setMaxLength(10);
								    	
								    	TaxNumberValidator taxNumberValidator = new TaxNumberValidator(getResources().getString(2131101439));
										if (taxOrIdNumberInput.validators == null)
										{
											taxOrIdNumberInput.validators = new ArrayList<>();
										}
										taxOrIdNumberInput.validators.add(taxNumberValidator);

									break; 
	
								}
	
							}
							
							// The typed value is cleared after every switch, so an 11-digit
							// identity number cannot carry over into tax mode.
							taxOrIdNumberInput.clearText();
								
							BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
				}
			});
				
				// Each rebuild starts from the 11-character identity rules, with the identity radio
				// checked again. The label comes from radio0's tag only when that tag is a ComboOutputData.
				tcknTaxSelector.selectIndex(0);
				taxOrIdNumberInput.clearValidators();
				tcKimlikSelected = true;
				
				// The label changes only when radio0's tag is a ComboOutputData; otherwise the
				// input keeps its current label.
				RadioButton taxRadio = (RadioButton) tcknTaxSelector.findViewById(R.id.radio0);
				
				if (taxRadio != null)
				{
					Object obj = taxRadio.getTag();
					
					if (obj != null && obj instanceof ComboOutputData)
					{
						ComboOutputData dataObject = (ComboOutputData) obj;
						
						taxOrIdNumberInput.setLabelText(dataObject.displayValue);
					}
				}
				
				// These are the same four identity-number rules as case 0: required, a minimum of
				// 11, a maximum length of 11 and the identity validator.
				Validator requiredValidator = new Validator(getResources().getString(2131104316));
				if (taxOrIdNumberInput.validators == null)
				{
					taxOrIdNumberInput.validators = new ArrayList<>();
				}
				taxOrIdNumberInput.validators.add(requiredValidator);
				
				MinLengthValidator minLengthValidator = new MinLengthValidator(11, getResources().getString(2131101441));
				if (taxOrIdNumberInput.validators == null)
				{
					taxOrIdNumberInput.validators = new ArrayList<>();
				}
				taxOrIdNumberInput.validators.add(minLengthValidator);
				
				taxOrIdNumberInput.setMaxLength(11);
				
				TcIdentityValidator identityValidator = new TcIdentityValidator(getResources().getString(2131101441));
				if (taxOrIdNumberInput.validators == null)
				{
					taxOrIdNumberInput.validators = new ArrayList<>();
				}
				taxOrIdNumberInput.validators.add(identityValidator);
					
			// Another payer shows the identity/tax controls and the payee inputs, and hides the
			// self-payment labels.
			tcknTaxSelector.setVisibility(View.VISIBLE);
			taxOrIdNumberInput.setVisibility(View.VISIBLE);
			otherPeopleControlList.setVisibility(View.VISIBLE);
			selfPaymentControlList.setVisibility(View.GONE);
			}


		}



	/**
	 * Creates a new input for the given tag and stores it in the matching payee field. It adds a
	 * required validator and then the length-range rules from bindInputField. Any other tag
	 * returns null without creating a field, which is why callers check for null.
	 */
	private SimpleInputView createPayeeField(MTVConstants.MtvTextFieldTagEnum tagEnum)
	{
		SimpleInputView input = new SimpleInputView(this);
		
		switch (tagEnum)
		{
			case PayeeNameField:
			{
				payeeNameInput = input;
				
				Validator nameValidator = new Validator(getResources().getString(2131104316));
				if (payeeNameInput.validators == null)
				{
					payeeNameInput.validators = new ArrayList<>();
				}
				payeeNameInput.validators.add(nameValidator);
				
				// The name field accepts 3 to 30 characters.
				this.bindInputField(payeeNameInput, "Ad", tagEnum, 3, 30);
				return input;
			}
			
			case PayeeSurnameField:
			{
				payeeSurnameInput = input;
				
				Validator surnameValidator = new Validator(getResources().getString(2131104316));
				if (payeeSurnameInput.validators == null)
				{
					payeeSurnameInput.validators = new ArrayList<>();
				}
				payeeSurnameInput.validators.add(surnameValidator);
				
				// The surname field accepts 2 to 30 characters.
				this.bindInputField(payeeSurnameInput, "Soyad", tagEnum, 2, 30);
				return input;
			}
							
			case PayeeAddressField:
			{
				payeeAddressInput = input;	
				
				Validator addressValidator = new Validator(getResources().getString(2131104316));
				if (payeeAddressInput.validators == null)
				{
					payeeAddressInput.validators = new ArrayList<>();
				}
				payeeAddressInput.validators.add(addressValidator);
				
				// The address field accepts 3 to 50 characters, a wider range than name or
				// surname.
				this.bindInputField(payeeAddressInput, "Adres", tagEnum, 3, 50);
				return input;
			}
							
			default: return null;
						
		}
	
	}
	
	/**
	 * Labels and tags the input, caps its length at max_M, clears its text and adds a
	 * LengthRangeValidator2. The error message is a string resource formatted with the bounds as
	 * strings, so the name field gets "3" and "30".
	 */
	private SimpleInputView bindInputField(SimpleInputView payeeEditText, String name, MTVConstants.MtvTextFieldTagEnum tagEnum, int min_M, int max_M)
	{
		String error_M = this.getResources().getString(2131102779, String.valueOf(min_M), String.valueOf(max_M));
		
		LengthRangeValidator2 lengthValidator_M = new LengthRangeValidator2(min_M, max_M, error_M);
		
		SimpleInputView inputText = payeeEditText;
		inputText.setLabelText(name);

		inputText.setTag(tagEnum.getValue());
		inputText.setMaxLength(max_M);
		// The condition is false for a null argument, so the field starts with empty text.
		inputText.setText(!TextUtils.isEmpty(null) ? null : "");
		if (inputText.validators == null)
		{
			inputText.validators = new ArrayList<>();
		}
		inputText.validators.add(lengthValidator_M);
									
		return inputText;		
	}
	
    /**
     * Builds a one-row read-only list that holds a single name/value item and hides its header
     * label; every fixed row on this page is built here.
     */
    final PrefilledLabelListView createLabelListView(String name, String value)
    {
		PrefilledLabelListView listView = new PrefilledLabelListView(TransactionTPCOnlineActivity.this);

		ArrayList<ComboItem> comboItemList = new ArrayList<ComboItem>();

		ComboItem comboItemelem = new ComboItem();

		comboItemelem.displayName = name;
		comboItemelem.displayValue = value;

		comboItemList.add(comboItemelem);
		listView.addItems(comboItemList);
		listView.labelTextView.setVisibility(View.GONE);
		
		return listView;
    }
       
	@Override
	protected void onActivityResult(
			  int requestCode
			, int resultCode
            , Intent data)
    {
            // The base class sees every result first; only RESULT_OK results are handled below.
            super.onActivityResult(requestCode, resultCode, data);

            if (resultCode == Activity.RESULT_OK)
                    switch (requestCode)
                    {
                            case 3:
                            {
                            		// The picked payment plan, index and container are read from
                            		// SessionStore. A missing index becomes 0, and a missing
                            		// container leaves the current data source in place.
                            		OnlineMotorVehicleTaxTrafficFineInquiryResultOutput selectedItem = (OnlineMotorVehicleTaxTrafficFineInquiryResultOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                                    final Object selected_index = SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                                    int index = selected_index != null ? (Integer) selected_index : 0;

                                    final Object selected_container = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
                                    
                                    if (selected_container != null)
                                    	this.taxPaymentSelector.setDataSource(selected_container);
                                    
                                    if (selectedItem != null)
                                    {
                                        this.taxPaymentSelector.setDataObject(selectedItem);
                                        
                                        this.taxPaymentSelector.setSelectedIndex(index);

								        // The shown text is the serial and the formatted total
								        // joined by " / "; serial "2" and total "150,00" give "2 /
								        // 150,00".
								        this.taxPaymentSelector.setValueText(selectedItem.paymentSerialText + " / " + selectedItem.formattedTotalAmount);
                                    }

                            }
                            
                            break;
                            
                            case 13:
                            {
                            		// The address pick is restored the same way and shown as the
                            		// type text, a space, then the address.
                            		CustomerAddressMobileOutput selectedItem = (CustomerAddressMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                                    final Object selected_index = SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                                    int index = selected_index != null ? (Integer) selected_index : 0;

                                    final Object selected_container = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
                                    
                                    if (selected_container != null)
                                    	this.addressSelector.setDataSource(selected_container);
                                    
                                    if (selectedItem != null)
                                    {
                                        this.addressSelector.setDataObject(selectedItem);
                                        
                                        this.addressSelector.setSelectedIndex(index);
                                        
                                        this.addressSelector.setValueText(String.format("%s %s", selectedItem.addressTypeText, selectedItem.address));
                                    }
                            }
                            
                            break;
                    }

            return;
    }
    
	/**
	 * Returns account info only when the active mode's selector holds a transaction account. Card
	 * selections and empty selectors both end at null.
	 */
	@Override
	public final SingleAccountInfo getSingleAccountInfo()
	{

		 // ACCOUNT
		if (onlineMode)
		{
			final Object accountObj = withdrawAccountSelector.getDataObject();
				
			if (accountObj instanceof TransAccountMobileOutput)
			{
				TransAccountMobileOutput accountOutput = (TransAccountMobileOutput) accountObj;
						
				// The online amount is the selected plan's totalAmount; a null plan selection
				// would fail here.
				BigDecimal transactionAmount = ((OnlineMotorVehicleTaxTrafficFineInquiryResultOutput) taxPaymentSelector.getDataObject()).totalAmount;
	            
				SingleAccountInfo retval = new SingleAccountInfo(
						accountOutput,
						transactionAmount,
						null,
						false,
						null,
						false);
	            
	            return retval;
			}
			
		}
		else {
			final Object accountObj = offlineAccountSelector.getDataObject();
				
			if (accountObj instanceof TransAccountMobileOutput)
			{
				TransAccountMobileOutput accountOutput = (TransAccountMobileOutput) accountObj;
				
				// The offline amount is whatever the amount view currently holds.
				BigDecimal transactionAmount = transactionAmountView.getAmount();
				
				SingleAccountInfo retval = new SingleAccountInfo(
						accountOutput,
						transactionAmount,
						null,
						false,
						null,
						false);
	            
	            return retval;
			}
			
		}

		return null;
	}

	@Override
	public final String getCustomTitle()
	{
		// The page title comes from a fixed string resource.
		return getResources().getString(2131103273);
	}

	@Override
	public final void onEvent(AccountSelectorView sender, Object eventData, int eventType, Object param3, List<Integer> param4)
	{
        // Only card selections are handled: the sender shows the card's product name. Null data
        // and other types leave the sender unchanged.
        if (eventData != null)
        {
            if (eventData instanceof TransCardMobileOutput) {
                TransCardMobileOutput cardOutput = (TransCardMobileOutput) eventData;
			    
                sender.setValueText(cardOutput.cardProductName);
            }
        }
		
	}

	
}
