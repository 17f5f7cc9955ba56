/*
 * Collects the first answers of the suitability test and starts the test on the server.
 * createContentView builds a fixed age row and pickers for education, job, experience and time
 * range from the ConformityTestQuestionListOutput. Each picker stores the chosen ComboOutputData
 * as its view's data object. onSubmit reads those data objects back into a String array in a fixed
 * order and launches a ConformityTestStartRequest. On success it opens the next question page with
 * the returned list. applySavedData must run first, because both methods read output without a
 * null check.
 */
package com.solrotro.pfm.activity.trans;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.navigation.ServiceLauncher.ErrorHandlingBehaviour;
import com.solrotro.android.navigation.ServiceLauncher.SuccessCallback;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.ConformityTestConstants.SELECTOR_VIEW_TYPE;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.conformitytest.ConformityTestStartInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.investments.conformitytest.ConformityTestQuestionListOutput;
import com.solrotro.pfm.output.investments.conformitytest.ConformityTestQuestionOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.ComboPickerDialog;
import app.core.ComboPickerDialog.ComboItemSelectListener;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.ConformityTestStartRequest;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;

public class ConformityTestEntryActivity extends BaseTransactionEntryActivity {

	private PrefilledSimpleView titleView;
	private SelectorView ageView;
	/**
	 * The selector views' data objects hold the user's picks; onSubmit reads them back, so the
	 * data object is the only link between the pickers and the request.
	 */
	private SelectorView educationView;
	private SelectorView jobView;
	private SelectorView experimentView;
	private SelectorView timeRangeView;
	LinearLayout contentLayout;
	private ConformityTestQuestionListOutput output;
	private ConformityTestStartInput startInput;

	@Override
	public void applySavedData(BaseOutputBean savedInitialData,
			BaseOutputBean savedCustomArgs) {

		// The cast assumes the saved initial data is a ConformityTestQuestionListOutput holding
		// the entries at the SELECTOR_VIEW_TYPE ordinals.
		output = (ConformityTestQuestionListOutput) savedInitialData;
	}

	@Override
	public IntValued getHowToType() {
		return HowToType.HowToTypeConformityTest;
	}

	@Override
	protected void onSubmit() {

		super.onSubmit();

		// A new input is built on each submit, so answers from an earlier attempt are never
		// reused.
		startInput = new ConformityTestStartInput();

		ArrayList<String> answers = new ArrayList<String>();
		
		// The first answer is always entry 0's answerValue, taken straight from the server data,
		// because the age row has no picker.
		answers.add(output.conformityOutputList.get(0).answerValue);
		
		// Education falls back to the answer at index 1 when nothing was picked and entry 1
		// carries fixedAnswerValueForCorporate. If neither holds, nothing is added.
		if(null != educationView.getDataObject()){			
			answers.add(((ComboOutputData) educationView.getDataObject()).displayValue);
		}
		else if(null == educationView.getDataObject() && output.conformityOutputList.get(1).fixedAnswerValueForCorporate != null){
			answers.add(output.conformityOutputList.get(1).answerValue);
		}
		
		
		// Job, experience and time range are added only when picked, so the array shrinks and
		// later answers move forward. For example, with age, job and time range set and no
		// education answer or fallback, the array is [age, job, time range] with length 3.
		if(null != jobView.getDataObject()){			
			answers.add(((ComboOutputData) jobView.getDataObject()).displayValue);
		}
		
		if(null != experimentView.getDataObject()){			
			answers.add(((ComboOutputData) experimentView.getDataObject()).displayValue);
		}
		
		if(null != timeRangeView.getDataObject()){			
			answers.add(((ComboOutputData) timeRangeView.getDataObject()).displayValue);
		}

		// Copies the list into the String array, keeping the order built above.
		startInput.firstAnswerList = new String[answers.size()];
		for (int i = 0; i < answers.size(); i++) {
			startInput.firstAnswerList[i] = answers.get(i);
		}

		AccountDetailNavigator myLauncher = new AccountDetailNavigator(
				new WeakReference<>(this));

		// The callback casts the result to ConformityTestQuestionListOutput. When it is not null,
		// it opens the start sub-hub page with it, using the request code looked up for the same
		// path. A null result leaves the user on this screen.
		SuccessCallback mSuccessHandler = new SuccessCallback() {

			@Override
			public void onSuccess(BaseOutputBean result) {
				ConformityTestQuestionListOutput nextPageInfo = (ConformityTestQuestionListOutput) result;
				AccountDetailNavigator myLauncher = new AccountDetailNavigator(
						new WeakReference<>(
								ConformityTestEntryActivity.this));
				if (nextPageInfo != null) {
					myLauncher.navigateToPage(
							"cs//invst/conformity/startsubhub", nextPageInfo,
							null,
							NavigationTarget
									.findRequestCode("cs//invst/conformity/startsubhub"));
				}
			}
		};
		// No failure callback is passed, so errors go to the launcher's default handling.
		myLauncher.launch(startInput, new ConformityTestStartRequest(), mSuccessHandler, null, 
				ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		
	}
	

	
	@Override
	public View createContentView() {
		
		contentLayout = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_conformity_entry,
				contentLayout);

		titleView = (PrefilledSimpleView) contentLayout
				.findViewById(R.id.conformity_test_title_prefilled_simple_control);
		titleView.setValueText(output.headerText);

		boolean isCorporate = SessionManager.getInstance().currentUserInfo.corporate;
		ConformityTestQuestionOutput ageRange = output.conformityOutputList
				.get(SELECTOR_VIEW_TYPE.AGE_VALUE.ordinal());
		ageView = (SelectorView) contentLayout
				.findViewById(R.id.ageRangeLabelControl);
		ageView.setUnclickable();
		// The age row shows fixedAnswerText only for individuals with a non-null fixedAnswerValue
		// and non-empty text; otherwise its visibility stays as the layout sets it. The age answer
		// sent in onSubmit comes from answerValue, not from this text.
		if (!isCorporate && ageRange.fixedAnswerValue != null
				&& !TextUtils.isEmpty(ageRange.fixedAnswerText)) {
			ageView.setVisibility(View.VISIBLE);
			ageView.setLabelText(ageRange.labelText);
			ageView.setValueText(ageRange.fixedAnswerText);
		}
		ConformityTestQuestionOutput educationStatus = output.conformityOutputList
				.get(SELECTOR_VIEW_TYPE.EDUCATION_SELECTOR_VALUE.ordinal());
		educationView = (SelectorView) contentLayout
				.findViewById(R.id.educationStatusSelectorView);
		// Education gets a picker only when it has options and no fixedAnswerValueForCorporate. In
		// the fixed case, onSubmit sends entry 1's answerValue instead.
		if (educationStatus.answerListCombo != null && educationStatus.answerListCombo.size() > 0 && educationStatus.fixedAnswerValueForCorporate == null) {
			educationView.setLabelText(educationStatus.labelText);
			trimDisplayNames(educationStatus.answerListCombo);
			// The data source is the server's own list, so the selectedItem flags set by the
			// picker change the objects held in output.
			educationView.setDataSource(educationStatus.answerListCombo);
			educationView.setVisibility(View.VISIBLE);
			educationView.addValidationBase();
			educationView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The picker opens only while the activity is not stopped, so a click arriving
					// after stop shows no dialog.
					if (activityStatus != ActivityStatus.STOPPED) {
						@SuppressWarnings("unchecked")
						final List<ComboOutputData> dataSource = (List<ComboOutputData>) educationView.getDataSource();
						final ComboPickerDialog cmb = new ComboPickerDialog(ConformityTestEntryActivity.this, dataSource);
						cmb.setItemSelectListener(new ComboItemSelectListener() {
							@Override
							public void onItemSelected(int index, Object item) {
								if (item instanceof ComboOutputData) {
									ComboOutputData instance = (ComboOutputData) item;
									ComboOutputData selectedItem = null;
									Object dataObj = educationView
											.getDataObject();
									if (dataObj != null
											&& dataObj instanceof ComboOutputData)
										selectedItem = (ComboOutputData) dataObj;
									// On the first pick, the item is flagged selected, stored and
									// shown with a trimmed name. Later picks swap the flags and
									// replace the stored item only when the new displayValue
									// differs from the trimmed old one. Picking the same item
									// again therefore changes nothing.
									if (selectedItem == null) {
										instance.selectedItem = true;
										educationView.setValueText(instance.displayName.trim());
										educationView.setDataObject(instance);
									} else {
										if (!selectedItem.displayValue.trim().equals(instance.displayValue)) {
											selectedItem.selectedItem = false;
											instance.selectedItem = true;
											educationView.setValueText(instance.displayName.trim());
											educationView.setDataObject(instance);
										}
									}

								}
							}
						});
						cmb.show();
					}
					
				}
			});
			
		}

		ConformityTestQuestionOutput job = output.conformityOutputList
				.get(SELECTOR_VIEW_TYPE.JOB_SELECTOR_VALUE.ordinal());
		jobView = (SelectorView) contentLayout.findViewById(R.id.jobSelectorView);
		jobView.setLabelText(job.labelText);
		// The options are trimmed in place before becoming the data source, so the picker list and
		// the value text both use trimmed names. Unlike education, the job, experience and
		// time-range pickers have no emptiness check and always get a listener.
		trimDisplayNames(job.answerListCombo);
		jobView.setDataSource(job.answerListCombo);
		jobView.addValidationBase();
		// Same picker and selection-swap logic as education, bound to jobView and its data object.
		jobView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (activityStatus != ActivityStatus.STOPPED) {
					@SuppressWarnings("unchecked")
					final List<ComboOutputData> dataSource = (List<ComboOutputData>) jobView.getDataSource();
					final ComboPickerDialog cmb = new ComboPickerDialog(ConformityTestEntryActivity.this, dataSource);
					cmb.setItemSelectListener(new ComboItemSelectListener() {
						@Override
						public void onItemSelected(int index, Object item) {
							if (item instanceof ComboOutputData) {
								ComboOutputData instance = (ComboOutputData) item;
								ComboOutputData selectedItem = null;
								Object dataObj = jobView
										.getDataObject();
								if (dataObj != null
										&& dataObj instanceof ComboOutputData)
									selectedItem = (ComboOutputData) dataObj;
								if (selectedItem == null) {
									instance.selectedItem = true;
									jobView.setValueText(instance.displayName.trim());
									jobView.setDataObject(instance);
								} else {
									if (!selectedItem.displayValue.trim().equals(instance.displayValue)) {
										selectedItem.selectedItem = false;
										instance.selectedItem = true;
										jobView.setValueText(instance.displayName.trim());
										jobView.setDataObject(instance);
									}
								}
	
							}
						}
					});
					cmb.show();
				}
				
			}
		});
		
		
		ConformityTestQuestionOutput experience = output.conformityOutputList
				.get(SELECTOR_VIEW_TYPE.EXPERIMENT_SELECTOR_VALUE.ordinal());
		experimentView = (SelectorView) contentLayout
				.findViewById(R.id.experimentSelectorView);
		experimentView.setLabelText(experience.labelText);
		trimDisplayNames(experience.answerListCombo);
		experimentView.setDataSource(experience.answerListCombo);
		experimentView.addValidationBase();
		// Same picker and selection-swap logic as education, bound to experimentView.
		experimentView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (activityStatus != ActivityStatus.STOPPED) {
					@SuppressWarnings("unchecked")
					final List<ComboOutputData> dataSource = (List<ComboOutputData>) experimentView.getDataSource();
					final ComboPickerDialog cmb = new ComboPickerDialog(ConformityTestEntryActivity.this, dataSource);
					cmb.setItemSelectListener(new ComboItemSelectListener() {
						@Override
						public void onItemSelected(int index, Object item) {
							if (item instanceof ComboOutputData) {
								ComboOutputData instance = (ComboOutputData) item;
								ComboOutputData selectedItem = null;
								Object dataObj = experimentView
										.getDataObject();
								if (dataObj != null
										&& dataObj instanceof ComboOutputData)
									selectedItem = (ComboOutputData) dataObj;
								if (selectedItem == null) {
									instance.selectedItem = true;
									experimentView.setValueText(instance.displayName.trim());
									experimentView.setDataObject(instance);
								} else {
									if (!selectedItem.displayValue.trim().equals(instance.displayValue)) {
										selectedItem.selectedItem = false;
										instance.selectedItem = true;
										experimentView.setValueText(instance.displayName.trim());
										experimentView.setDataObject(instance);
									}
								}
	
							}
						}
					});
					cmb.show();
				}
				
			}
		});
		
		ConformityTestQuestionOutput timeRange = output.conformityOutputList
				.get(SELECTOR_VIEW_TYPE.TIME_RANGE_SELECTOR_VALUE.ordinal());
		timeRangeView = (SelectorView) contentLayout
				.findViewById(R.id.timeRangePreferenceSelectorView);
		timeRangeView.setLabelText(timeRange.labelText);
		trimDisplayNames(timeRange.answerListCombo);
		timeRangeView.setDataSource(timeRange.answerListCombo);
		timeRangeView.addValidationBase();
		// Same picker and selection-swap logic as education, bound to timeRangeView.
		timeRangeView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (activityStatus != ActivityStatus.STOPPED) {
					@SuppressWarnings("unchecked")
					final List<ComboOutputData> dataSource = (List<ComboOutputData>) timeRangeView.getDataSource();
					final ComboPickerDialog cmb = new ComboPickerDialog(ConformityTestEntryActivity.this, dataSource);
					cmb.setItemSelectListener(new ComboItemSelectListener() {
						@Override
						public void onItemSelected(int index, Object item) {
							if (item instanceof ComboOutputData) {
								ComboOutputData instance = (ComboOutputData) item;
								ComboOutputData selectedItem = null;
								Object dataObj = timeRangeView
										.getDataObject();
								if (dataObj != null
										&& dataObj instanceof ComboOutputData)
									selectedItem = (ComboOutputData) dataObj;
								if (selectedItem == null) {
									instance.selectedItem = true;
									timeRangeView.setValueText(instance.displayName.trim());
									timeRangeView.setDataObject(instance);
								} else {
									if (!selectedItem.displayValue.trim().equals(instance.displayValue)) {
										selectedItem.selectedItem = false;
										instance.selectedItem = true;
										timeRangeView.setValueText(instance.displayName.trim());
										timeRangeView.setDataObject(instance);
									}
								}
	
							}
						}
					});
					cmb.show();
				}
				
			}
		});

		return contentLayout;
	}

	/**
	 * Trims each option's displayName in place. The list passed in is changed rather than copied,
	 * so the server output itself ends up holding the trimmed names.
	 */
	private static void trimDisplayNames(List<ComboOutputData> answerList) {
		for (int i = 0; i < answerList.size(); i++) {
			answerList.get(i).displayName = answerList.get(i).displayName.trim();
		}
	}
	
}
