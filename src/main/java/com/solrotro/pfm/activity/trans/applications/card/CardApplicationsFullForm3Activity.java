/*
 * Collects the residence and income part of a card application, then routes the user based on the
 * server's reply. applySavedData keeps the step output. createContentView fills the ownership
 * selector, sets up the residence start date picker, and restricts the monthly salary amount
 * field. onActivityResult applies an ownership pick returned under request code 1113. onSubmit
 * sends salary, ownership and date as a CardApplicationsFullForm4MobileInput. Its success callback
 * opens the guaranteed1 path for a secured card and the applyform4 path otherwise.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.applications.card.CardApplicationsFullForm4MobileInput;
import com.solrotro.pfm.output.applications.card.CardApplicationsFullForm3MobileOutput;
import com.solrotro.pfm.output.applications.card.CardApplicationsFullForm4MobileOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.ActivityHelper;
import app.core.AnalyticsTracker;
import app.core.CardSelectionKeys;
import app.core.IntValued;
import app.core.PreferenceStore2;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.Validator;
import o.addViewValues;
import o.CardApplicationHelper;

public class CardApplicationsFullForm3Activity extends BaseTransactionActivity
{
	//output
	private CardApplicationsFullForm3MobileOutput output;

	//UI
	private ViewGroup rootView;
	private SelectorView ownerShipTypeSelectorView;
	private DatePickerView startingResidentDatePickerView;
	private AmountView monthlySalaryAmountView;
	private LinearLayout contentLayout;

	@Override
	public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean outputBeanSecondaryObject) {
		this.output = (CardApplicationsFullForm3MobileOutput) outputBean;
	}

	//activity overriding
	@Override
	public final IntValued getHowToType() {
		return HowToType.fromValue(output.getFullFormHowToType());
	}

	@Override
	public final View createContentView() {
		// Inflated without a parent; the result is returned as the screen's content view.
		this.rootView = (ViewGroup) this.getLayoutInflater().inflate(R.layout.activity_card_applications_full_form3, null);
		startingResidentDatePickerView = (DatePickerView) rootView.findViewById(R.id.startingResidentDatePickerView);
		startingResidentDatePickerView.setDatePickerTitle(getString(R.string.card_applications_full_form3_starting_resident_date));
		ownerShipTypeSelectorView = (SelectorView) rootView.findViewById(R.id.ownerShipTypeSelectorView);
		monthlySalaryAmountView = (AmountView) rootView.findViewById(R.id.monthlySalaryAmountView);
		
		contentLayout = (LinearLayout) rootView.findViewById(R.id.contentLayout);
		
	

		// Binds the ownership list from output to its selector, using the common card-application
		// list type and its own applyform3 path.
		CardApplicationHelper.setupSelector(this, ownerShipTypeSelectorView, output.getOwnerShipTypeList(),
				CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/ownershiptype");
		
	
		Calendar defaultDate = null;
		// Uses the stored residence start date when present, and otherwise the session's calendar,
		// as the dialog's starting date.
		if(output.getDateevdeIkameteBaslamaTarihiItemValue() != null)
		{
			defaultDate = ActivityHelper.parseDate(output.getDateevdeIkameteBaslamaTarihiItemValue());
		}
		else
		{
			defaultDate = SessionManager.getInstance().getCalendar();
		}	
		
		// datepicker locale from the stored language preference, Turkish by default
		String preferencesName = PreferenceStore2.customPreferenceName;
		// A null preferences name falls back to "com.solrotro.preferences". A null or empty
		// languagePref gives Locale("tr"); any other stored value is used as the language
		// unchanged.
		String language = (preferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
		startingResidentDatePickerView.initDialog(this, defaultDate, new Locale(TextUtils.isEmpty(language) ? "tr" : language));
		// The picker is bounded by the output's current year at the top and its start year at the
		// bottom, with the working-day check turned off.
		startingResidentDatePickerView.setMaxDate(output.getCurrentYear());
		startingResidentDatePickerView.setMinDate(output.getStartYear());
		startingResidentDatePickerView.setCheckWorkingDay(false);
		startingResidentDatePickerView.setText(output.getDateevdeIkameteBaslamaTarihiItemValue());
		// The salary is shown in TL. A zero amount and an empty amount are both disallowed, the
		// double-part flag is turned off, and the validator carries the monthly salary message.
		monthlySalaryAmountView.setCurrency("TL");
		monthlySalaryAmountView.setZeroEnterAllowed(false);
		monthlySalaryAmountView.setAllowEmpty(false);
		monthlySalaryAmountView.setDoublePartEnabilty(false);
		monthlySalaryAmountView.addValidator(new Validator(this.getResources().getString(R.string.credit_card_limit_validate_monthly_salary)));

		return this.rootView;
	}

	@Override
	public final void onLayoutReady(Bundle savedInstanceState) 
	{
		super.onLayoutReady(savedInstanceState);
		try
		{
			AnalyticsTracker.trackEvent(this, "KK_OPEN_EVENT", "Kart Başvuru Form", output.getBasvurulanKartNo(), null);
		}
		catch(Exception e)
		{
		}
	}
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		try
		{
			AnalyticsTracker.trackEvent(this, "KK_CLOSE_EVENT", "Kart Başvuru Form", output.getBasvurulanKartNo(), null);
		}
		catch(Exception e)
		{
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1116 is excluded before SessionStore is touched. For any other OK result,
		// SELECTED_INDEX must hold an Integer, or the unboxing throws.
		if (resultCode == RESULT_OK && requestCode != 1116)
		{
			Object selected = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
			int optionId = ((Integer)SessionStore.get(CardSelectionKeys.SELECTED_INDEX)).intValue();
			Object filteredList = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
			// Only 1113 is handled; it applies the pick to the ownership selector. A missing item
			// or container returns without changing it.
			if (requestCode == 1113)
			{
				if (selected == null || filteredList == null)
				{
					return;
				}
				ActivityHelper.applySelection(ownerShipTypeSelectorView, selected, filteredList, optionId);
			}
		}
	}

	@Override
	protected final void onSubmit() {

		// The salary is read as a BigDecimal from the amount view.
		BigDecimal monthlySalary = monthlySalaryAmountView.getAmount();
		String ownerShipType = CardApplicationHelper.selectedCode(ownerShipTypeSelectorView.getDataObject());
		String startingDate = startingResidentDatePickerView.getValue();

		//Input Bean
		CardApplicationsFullForm4MobileInput mobileInput = new CardApplicationsFullForm4MobileInput();

		// The card group and number come unchanged from this step's output, linking the request to
		// the same application.
		mobileInput.setBasvurulanKartGrup(output.getBasvurulanKartGrup());
		mobileInput.setBasvurulanKartNo(output.getBasvurulanKartNo());
		mobileInput.setTextfieldAylikGelir(monthlySalary);
		mobileInput.setIkametEdilenEvMulkiyetDurumu(ownerShipType);
		mobileInput.setDateevdeIkameteBaslamaTarihiItemValue(startingDate);

		//service call
		AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(this));

		// The launch passes the request, an addViewValues instance, the success callback, a null
		// fourth argument and the default error handling.
		serviceLauncher.launch(mobileInput, new addViewValues(), 
				new ServiceLauncher.SuccessCallback() {

					@Override
					public final void onSuccess(BaseOutputBean outputBean) 
					{
						CardApplicationsFullForm4MobileOutput responseObj = (CardApplicationsFullForm4MobileOutput) outputBean;
						// For a secured card, the guaranteed1 path is opened with a null bean and
						// true. The return keeps applyform4 from being launched as well.
						if(responseObj.isSecuredCard()) // param teminat icin geliyor
						{
							new AccountDetailNavigator(
									new WeakReference<>(CardApplicationsFullForm3Activity.this))
									.launchServiceOrNavigate("cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/guaranteed1", null, 
											true); 

							return;
						}

						//eger teminat ekranina yonelme yoksa, baska sayfaya git.
						new AccountDetailNavigator(
								new WeakReference<>(CardApplicationsFullForm3Activity.this))
								.launchServiceOrNavigate("cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/applyform4", responseObj, false);
					}

				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
}
