/*
 * Collects the education and employment part of a card application and sends it on as the next
 * step's request. applySavedData keeps the step's output bean, and every later method reads that
 * field. createContentView builds the form from it: selector lists, the prefilled workplace name,
 * date picker bounds, which fields are shown and which fields are validated. onActivityResult
 * copies a pick, held in SessionStore, into the selector that matches the request code. onSubmit
 * reads every field, visible or not, into a CardApplicationsFullForm3MobileInput and launches the
 * applyform3 path, finishing this screen.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import app.core.ActivityHelper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.applications.card.CardApplicationsFullForm3MobileInput;
import com.solrotro.pfm.output.applications.card.CardApplicationsFullForm2MobileOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.core.Validator;
import app.core.PreferenceStore2;
import app.core.IntValued;
import app.core.AnalyticsTracker;
import app.core.SessionManager;
import o.CardApplicationHelper;
import app.core.AccountDetailNavigator;
import app.core.CardSelectionKeys;
import app.core.SessionStore;

/**
 * Second step of the card application form: it fills education and work selectors from the step
 * output and submits them as a CardApplicationsFullForm3MobileInput to the applyform3 path. read
 * must run before getHowToType and createContentView, because both dereference output.
 */
public class CardApplicationsFullForm2Activity extends BaseTransactionActivity
{
	/**
	 * Holds the step response. getHowToType, createContentView and onSubmit dereference it
	 * directly. The two analytics hooks also read it, but they swallow any exception it causes.
	 */
	private CardApplicationsFullForm2MobileOutput output;

	//UI
	private ViewGroup rootView;
	private SelectorView educationStatusSelectorView;
	private SelectorView jobSelectorView;
	private SelectorView universitySelectorView;
	private SelectorView universityClassSelectorView;
	private SelectorView workTitleSelectorView;
	private SimpleInputView workplaceNameInputView;
	private SimpleInputView companyTaxNumberNameInputView;
	private SimpleInputView companyTaxInstitutionNameInputView;
	private SelectorView workingActivitySubjectSelectorView;
	private DatePickerView startingCurrentWorkDatePickerView;
	private SelectorView socialSecuritySelectorView;
	
	private LinearLayout contentLayout;
	//inputs
	private String educationStatus;
	/**
	 * These selection fields are written only in onSubmit, right before they are copied into the
	 * request bean.
	 */
	private String job;
	private String university;
	private String universityClass;
	private String workTitle;

	//activity overriding
	@Override
	public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean outputBeanSecondaryObject) 
	{
		this.output = (CardApplicationsFullForm2MobileOutput) outputBean;
	}
	
	@Override
	public final IntValued getHowToType() 
	{
		return HowToType.fromValue(output.getFullFormHowToType());
	}

	@Override
	public final View createContentView() 
	{
		// Inflated without a parent, so it is attached nowhere here. The caller receives it as the
		// content view.
		this.rootView = (ViewGroup) this.getLayoutInflater().inflate(R.layout.activity_card_applications_full_form2, null);
		socialSecuritySelectorView = (SelectorView) rootView.findViewById(R.id.socialSecuritySelectorView);
		workingActivitySubjectSelectorView = (SelectorView) rootView.findViewById(R.id.workingActivitySubjectSelectorView);
		startingCurrentWorkDatePickerView = (DatePickerView) rootView.findViewById(R.id.startingCurrentWorkDatePickerView);
		startingCurrentWorkDatePickerView.setDatePickerTitle(getString(R.string.card_applications_full_form2_current_work_starting_date));
		workplaceNameInputView = (SimpleInputView) rootView.findViewById(R.id.workplaceNameInputView);		
		workTitleSelectorView = (SelectorView) rootView.findViewById(R.id.workTitleSelectorView);
		companyTaxInstitutionNameInputView = (SimpleInputView) rootView.findViewById(R.id.companyTaxInstitutionNameInputView);
		companyTaxNumberNameInputView = (SimpleInputView) rootView.findViewById(R.id.companyTaxNumberNameInputView);
		universityClassSelectorView = (SelectorView) rootView.findViewById(R.id.universityClassSelectorView);
		universitySelectorView = (SelectorView) rootView.findViewById(R.id.universitySelectorView);
		jobSelectorView = (SelectorView) rootView.findViewById(R.id.jobSelectorView);
		educationStatusSelectorView = (SelectorView) rootView.findViewById(R.id.educationStatusSelectorView);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.contentLayout);

		// Prefills the workplace name with the value the server already holds for this applicant.
		workplaceNameInputView.setText(output.getWorkPlaceName());
		
		// Each setupSelector call binds one list from output to one selector. All of them use the
		// common card-application list type, and each passes its own path string under applyform2.
		CardApplicationHelper.setupSelector(this, educationStatusSelectorView, output.getEducationTypeList(),
				CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/educationstatus");
		CardApplicationHelper.setupSelector(this, jobSelectorView, output.getJobTypeList(),
				CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/job");
		CardApplicationHelper.setupSelector(this, universitySelectorView, output.getUniversityList(),
				CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/university");
		CardApplicationHelper.setupSelector(this, universityClassSelectorView, output.getUniversityClassList(),
				CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/universityclass");
		CardApplicationHelper.setupSelector(this, workTitleSelectorView, output.getWorkTitleList(),
				CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/worktitle");
		CardApplicationHelper.setupSelector(this, workingActivitySubjectSelectorView, output.getActivitySubjectList(),
				CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/workactivitytitle");
		
		//datepicker
		Calendar defaultDate = null;
		// Picks the dialog's starting date. A stored start date is parsed; when there is none, the
		// session's calendar is used.
		if(output.getDateiseBaslamaTarihiItemValue() != null)
		{
			defaultDate = ActivityHelper.parseDate(output.getDateiseBaslamaTarihiItemValue());
		}
		else
		{
			defaultDate = SessionManager.getInstance().getCalendar();
		}	
		
		//datepicker locale from the stored language preference, Turkish by default
		String preferencesName = PreferenceStore2.customPreferenceName;
		// A null preferences name falls back to "com.solrotro.preferences". A missing or empty
		// languagePref gives "tr": a stored "en" yields Locale("en"), and "" yields Locale("tr").
		String language = (preferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
		// The locale comes from languagePref in the chosen preferences file. A null or empty value
		// becomes "tr"; any other value, such as "en", is passed to Locale unchanged.
		startingCurrentWorkDatePickerView.initDialog(this, defaultDate, new Locale(TextUtils.isEmpty(language) ? "tr" : language));
		// The picker is bounded by the output's current year at the top and its start year at the
		// bottom.
		startingCurrentWorkDatePickerView.setMaxDate(output.getCurrentYear());
		startingCurrentWorkDatePickerView.setMinDate(output.getStartYear());
		// Turns off the picker's working-day check for this date.
		startingCurrentWorkDatePickerView.setCheckWorkingDay(false);
		// Shows the stored date text, which may be null when the server sent none.
		startingCurrentWorkDatePickerView.setText(output.getDateiseBaslamaTarihiItemValue());
		
		CardApplicationHelper.setupSelector(this, socialSecuritySelectorView, output.getSocialSecurityTypesList(),
				CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/socialsecurityinstitution");
	
		
		// Both conditions must hold. For example, a student whose isBonusGenc is false gets GONE.
		universitySelectorView.setVisibility(output.isBonusGenc() && output.isStudent() ? View.VISIBLE : View.GONE);
		// Copies the university selector's visibility, so the class selector always appears or
		// disappears with it.
		universityClassSelectorView.setVisibility(universitySelectorView.getVisibility()); 
		// The tax number and tax office fields are shown only when isSelfEmployed is true. The
		// next line makes the tax office field follow the tax number field.
		companyTaxNumberNameInputView.setVisibility(output.isSelfEmployed() ? View.VISIBLE : View.GONE);
		companyTaxInstitutionNameInputView.setVisibility(companyTaxNumberNameInputView.getVisibility());
		
		// Job, title, workplace, start date, activity subject and social security are validatable
		// only for the worker group. For other groups they are left out of validation.
		jobSelectorView.setIsValidatableComponent(this.output.isWorkerGroup()); 
		workTitleSelectorView.setIsValidatableComponent(this.output.isWorkerGroup());
		workplaceNameInputView.setIsValidatableComponent(this.output.isWorkerGroup());
		
		// The validator is attached regardless of group, using the "please enter" message string.
		workplaceNameInputView.addValidator(new Validator(this.getResources().getString(R.string.please_enter)));
		
		startingCurrentWorkDatePickerView.setIsValidatableComponent(this.output.isWorkerGroup());
		workingActivitySubjectSelectorView.setIsValidatableComponent(this.output.isWorkerGroup());
		// Both tax validators are added without checking isWorkerGroup or the self-employed flag.
		// Their visibility is handled separately above.
		companyTaxInstitutionNameInputView.addValidator(new Validator(this.getResources().getString(R.string.please_enter)));
		companyTaxNumberNameInputView.addValidator(new Validator(this.getResources().getString(R.string.please_enter)));

		socialSecuritySelectorView.setIsValidatableComponent(this.output.isWorkerGroup());		

		return this.rootView;
	}
	
	@Override
	public final void onLayoutReady(Bundle savedInstanceState)
	{
		super.onLayoutReady(savedInstanceState);
		try
		{
			// Records the form-open event with the applied card number. Any exception from
			// tracking or from reading output is swallowed, so the screen still opens.
			AnalyticsTracker.trackEvent(this, "KK_OPEN_EVENT", "Kart Başvuru Form", output.getBasvurulanKartNo(), null);
		}
		catch(Exception e)
		{
		}
	}
	
	@Override
	public void onDestroy() 
	{
		// Runs the base teardown first, then logs the close event. Failures in logging are
		// swallowed in the same way as on open.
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
		// Non-OK results, such as a cancelled picker, are ignored. All three SessionStore values
		// are read before the request code is checked. SELECTED_INDEX must hold an Integer,
		// because the cast and unboxing happen for every OK result.
		if (resultCode == RESULT_OK)
		{
			Object selected = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
			int optionId = ((Integer)SessionStore.get(CardSelectionKeys.SELECTED_INDEX)).intValue();
			Object filteredList = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
			// The request codes map to selectors: 1111 education, 1113 job, 1114 university, 1115
			// class, 1116 title, 1117 activity and 1118 social security. Any other code, 1112
			// included, changes nothing.
			if (requestCode == 1111)
			{
				// A missing item or container leaves the selector as it was. Each branch repeats
				// this guard.
				if (selected == null || filteredList == null)
				{
					return;
				}				
				// Applies the picked object, its container and its index to the education
				// selector.
				ActivityHelper.applySelection(educationStatusSelectorView, selected, filteredList, optionId);
			}
			else
				if (requestCode == 1113)
				{
					if (selected == null || filteredList == null)
					{
						return;
					}					
					ActivityHelper.applySelection(jobSelectorView, selected, filteredList, optionId);
				}
				else
					if (requestCode == 1114)
					{
						if (selected == null || filteredList == null)
						{
							return;
						}						
						ActivityHelper.applySelection(universitySelectorView, selected, filteredList, optionId);
					}
					else
						if (requestCode == 1115)
						{
							if (selected == null || filteredList == null)
							{
								return;
							}							
							ActivityHelper.applySelection(universityClassSelectorView, selected, filteredList, optionId);
						}
						else
							if (requestCode == 1116)
							{
								if (selected == null || filteredList == null)
								{
									return;
								}								
								ActivityHelper.applySelection(workTitleSelectorView, selected, filteredList, optionId);
							}
							else
								if (requestCode == 1117)
								{
									if (selected == null || filteredList == null)
									{
										return;
									}									
									ActivityHelper.applySelection(workingActivitySubjectSelectorView, selected, filteredList, optionId);
								}
								else
									if (requestCode == 1118)
									{
										if (selected == null || filteredList == null)
										{
											return;
										}										
										ActivityHelper.applySelection(socialSecuritySelectorView, selected, filteredList, optionId);
									}
		}
	}
	
	@Override
	protected final void onSubmit()
	{
		//Inputs
		educationStatus = CardApplicationHelper.selectedCode(educationStatusSelectorView.getDataObject());
		job = CardApplicationHelper.selectedCode(jobSelectorView.getDataObject());
		university = CardApplicationHelper.selectedCode(universitySelectorView.getDataObject());
		universityClass = CardApplicationHelper.selectedCode(universityClassSelectorView.getDataObject());
		// The tax fields are read even while they are GONE. For a non-self-employed user they
		// contribute whatever value they hold.
		String companyTaxNumber = companyTaxNumberNameInputView.getValue();
		String companyTaxInstitution = companyTaxInstitutionNameInputView.getValue();
		workTitle = CardApplicationHelper.selectedCode(workTitleSelectorView.getDataObject());
		String workplaceName = workplaceNameInputView.getValue();
		String startingDate = startingCurrentWorkDatePickerView.getValue();
		String workingActivitySubject = CardApplicationHelper.selectedCode(workingActivitySubjectSelectorView.getDataObject());
		String socialSecurityInstitution = CardApplicationHelper.selectedCode(socialSecuritySelectorView.getDataObject());

		CardApplicationsFullForm3MobileInput cardApplicationsFullForm3MobileInput = new CardApplicationsFullForm3MobileInput();

		// The card group and number are carried over unchanged from this step's output, so the
		// next step stays tied to the same application.
		cardApplicationsFullForm3MobileInput.setBasvurulanKartGrup(output.getBasvurulanKartGrup());
		cardApplicationsFullForm3MobileInput.setBasvurulanKartNo(output.getBasvurulanKartNo());
		cardApplicationsFullForm3MobileInput.setOgrenimDurumu(educationStatus);
		cardApplicationsFullForm3MobileInput.setMeslek(job);
		cardApplicationsFullForm3MobileInput.setUniversity(university);
		cardApplicationsFullForm3MobileInput.setUniversityClass(universityClass);
		cardApplicationsFullForm3MobileInput.setSirketVergiNumarasi(companyTaxNumber);
		cardApplicationsFullForm3MobileInput.setSirketVergiDairesi(companyTaxInstitution);
		cardApplicationsFullForm3MobileInput.setUnvan(workTitle);
		cardApplicationsFullForm3MobileInput.setTextfieldIsyeriAdi(workplaceName);
		cardApplicationsFullForm3MobileInput.setDateiseBaslamaTarihiItemValue(startingDate);
		cardApplicationsFullForm3MobileInput.setIsyeriFaaliyetAlani(workingActivitySubject);
		cardApplicationsFullForm3MobileInput.setSosyalGuvenlikKurumu(socialSecurityInstitution);
		
		// The navigator holds this activity only through a WeakReference. launchServiceAndFinish
		// calls the applyform3 path with the built request and a null output, then closes this
		// screen.
		AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
		navigator.launchServiceAndFinish("cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3", (BaseInputBean) cardApplicationsFullForm3MobileInput, (BaseOutputBean) null);

	}
	
}
