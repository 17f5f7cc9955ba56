/*
 * Shows a user's earlier suitability-test answers as read-only rows. applySavedData stores the
 * ConformityMyAnswersOutput, and createContentView, which reads it without a null check, must run
 * after that. createContentView inflates the layout, fills the fixed age, education, job,
 * experience and time-range rows, then calls setupQuestions for the risk question and the later
 * free-form questions. Each fixed item is fetched from myAnswersList at the ordinal of a
 * SELECTOR_VIEW_TYPE constant, so the list order must match that enum's order. Filled rows are
 * made unclickable and given the conformity text colour, and nothing on this screen sends data.
 */
package com.solrotro.pfm.activity.trans;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.ConformityTestConstants.SELECTOR_VIEW_TYPE;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.investments.conformitytest.ConformityMyAnswersOutput;
import com.solrotro.pfm.output.investments.conformitytest.ConformityTestQuestionOutput;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.ComboItemMapper;
import app.core.IntValued;
import app.core.PreferenceStore2;
import app.core.SessionManager;

public class ConformityTestAnswerActivity extends BaseTransactionActivity {

	private PrefilledSimpleView		titleView;
	private SelectorView			ageRangeView;
	private SelectorView			educationView;
	private SelectorView			jobView;
	private SelectorView			experimentView;
	private SelectorView			timeRangeView;
	private SelectorView			noRadioLabelView;
	private RadioButtonView			riskIncomeView;
	private LinearLayout			contentLayout;
	private ConformityMyAnswersOutput	myAnswers;
	private String					selectedRadioValue;
	/**
	 * Collects each SelectorView built for a D or F question in setupQuestions, in the order the
	 * questions appear in myAnswersList.
	 */
	private ArrayList<View>			createdViews	= new ArrayList<View>();
	
	@Override
	protected final boolean isSubmitButtonHidden() {
		// The screen only displays stored answers, so the base class is told to hide its submit
		// button.
		return true;
	}
	
	@Override
	public final void applySavedData(final BaseOutputBean savedInitialData,
			final BaseOutputBean savedCustomArgs) {
		// The cast assumes the saved initial data is a ConformityMyAnswersOutput; every later
		// method reads myAnswers directly.
		myAnswers = (ConformityMyAnswersOutput) savedInitialData;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeConformityTest;
	}

	@Override
	public final View createContentView() {
		contentLayout = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_conformity_test_answer_layout,
				contentLayout);

		titleView = (PrefilledSimpleView) contentLayout
				.findViewById(R.id.conformity_test_title_prefilled_simple_control);
		titleView.setValueText(myAnswers.headerText);

		// Corporate users get the age row removed and the education row hidden, whatever answers
		// the list holds.
		boolean isCorporate = SessionManager.getInstance().currentUserInfo.corporate;

		ConformityTestQuestionOutput conformityTestQuestionOutput;
		conformityTestQuestionOutput = myAnswers.myAnswersList
				.get(SELECTOR_VIEW_TYPE.AGE_VALUE.ordinal());
		ageRangeView = (SelectorView) contentLayout
				.findViewById(R.id.ageRangeLabelControl);
		ageRangeView.setUnclickable();
		if (!isCorporate) {
			// For individuals the age row is filled only when an answer exists; an empty answer
			// leaves the row's visibility as the layout defines it.
			if (!TextUtils.isEmpty(conformityTestQuestionOutput.answerValue)) {
				ageRangeView.setVisibility(View.VISIBLE);
				ageRangeView.setLabelText(conformityTestQuestionOutput.labelText);
				ageRangeView.setValueText(conformityTestQuestionOutput.answerValue);
				ageRangeView.setConformityTextColor();
				ageRangeView.setUnclickable();
			}
		} else {
			ageRangeView.setVisibility(View.GONE);
		}
		conformityTestQuestionOutput = myAnswers.myAnswersList
				.get(SELECTOR_VIEW_TYPE.EDUCATION_SELECTOR_VALUE.ordinal());
		educationView = (SelectorView) contentLayout
				.findViewById(R.id.educationStatusSelectorView);
		// Education needs both an individual user and at least one combo option; a null or empty
		// option list hides the row even if answerValue holds text.
		if (!isCorporate && conformityTestQuestionOutput.answerListCombo != null
				&& conformityTestQuestionOutput.answerListCombo.size() > 0) {
			educationView.addValidationBase();
			educationView.setLabelText(conformityTestQuestionOutput.labelText);
			educationView.setValueText(conformityTestQuestionOutput.answerValue);
			educationView.setVisibility(View.VISIBLE);
			educationView.setClickable(false);
			educationView.setConformityTextColor();
			educationView.setUnclickable();
		} else {
			educationView.setVisibility(View.GONE);
		}

		conformityTestQuestionOutput = myAnswers.myAnswersList
				.get(SELECTOR_VIEW_TYPE.JOB_SELECTOR_VALUE.ordinal());
		jobView = (SelectorView) contentLayout.findViewById(R.id.jobSelectorView);
		// Job, experience and time range ignore the corporate flag and are filled only for a
		// non-empty answerValue; otherwise their visibility is left untouched.
		if (!TextUtils.isEmpty(conformityTestQuestionOutput.answerValue)) {
			jobView.addValidationBase();
			jobView.setLabelText(conformityTestQuestionOutput.labelText);
			jobView.setValueText(conformityTestQuestionOutput.answerValue);
			jobView.setClickable(false);
			jobView.setConformityTextColor();
			jobView.setUnclickable();
		}

		conformityTestQuestionOutput = myAnswers.myAnswersList
				.get(SELECTOR_VIEW_TYPE.EXPERIMENT_SELECTOR_VALUE.ordinal());
		experimentView = (SelectorView) contentLayout
				.findViewById(R.id.experimentSelectorView);
		if (!TextUtils.isEmpty(conformityTestQuestionOutput.answerValue)) {
			experimentView.addValidationBase();
			experimentView.setLabelText(conformityTestQuestionOutput.labelText);
			experimentView.setValueText(conformityTestQuestionOutput.answerValue);
			experimentView.setClickable(false);
			experimentView.setConformityTextColor();
			experimentView.setUnclickable();
		}

		conformityTestQuestionOutput = myAnswers.myAnswersList
				.get(SELECTOR_VIEW_TYPE.TIME_RANGE_SELECTOR_VALUE.ordinal());
		timeRangeView = (SelectorView) contentLayout
				.findViewById(R.id.timeRangePreferenceSelectorView);
		if (!TextUtils.isEmpty(conformityTestQuestionOutput.answerValue)) {
			timeRangeView.addValidationBase();
			timeRangeView.setLabelText(conformityTestQuestionOutput.labelText);
			timeRangeView.setValueText(conformityTestQuestionOutput.answerValue);
			timeRangeView.setClickable(false);
			timeRangeView.setConformityTextColor();
			timeRangeView.setUnclickable();
		}
		
		// Runs after the fixed rows are set, so the dynamic question views are appended into the
		// already inflated layout.
		setupQuestions();

		return contentLayout;
	}

	private void setupQuestions() {
		// The risk question at the RADIO_VALUE ordinal becomes a plain label row when it has no
		// options, or a locked radio group when it has some. Its answerListCombo is read without a
		// null check.
		ConformityTestQuestionOutput specialQuestion = myAnswers.myAnswersList
				.get(SELECTOR_VIEW_TYPE.RADIO_VALUE.ordinal());
		int conformitycombosize = specialQuestion.answerListCombo.size();

		if (conformitycombosize == 0) {
			noRadioLabelView = (SelectorView) contentLayout
					.findViewById(R.id.no_radio_label);
			noRadioLabelView.setVisibility(View.VISIBLE);
			noRadioLabelView.setLabelText(specialQuestion.questionText);
			noRadioLabelView.setValueText(specialQuestion.answerValue);
			noRadioLabelView.setConformityTextColor();
			noRadioLabelView.setUnclickable();
			noRadioLabelView.setUnclickable();
		}

		if (conformitycombosize > 0) {
			riskIncomeView = (RadioButtonView) contentLayout
					.findViewById(R.id.conformity_test_risk_income_selector);
			riskIncomeView.setVisibility(View.VISIBLE);

			riskIncomeView.setLabelText(specialQuestion.questionText);
			List<ComboItem> radioComboList = ComboItemMapper
					.toComboItems(specialQuestion.answerListCombo);
			// The first option's displayValue is kept in selectedRadioValue before that same
			// option is hidden from the group.
			selectedRadioValue = radioComboList.get(0).displayValue;
			riskIncomeView.setDataObject(radioComboList);
			riskIncomeView.hideFirstItem();
			riskIncomeView.setCheckOnFocusChanged(false);
			// The group is locked so the stored answer cannot be changed: the "radio0" button is
			// disabled and the view takes neither clicks nor focus.
			riskIncomeView.setRadioButtonDisabled("radio0");
			riskIncomeView.setClickable(false);
			riskIncomeView.setFocusable(false);
			riskIncomeView.setFocusableInTouchMode(false);
		}

		LinearLayout questionLayout = (LinearLayout) contentLayout
				.findViewById(R.id.conformity_question_layout);

		// Type "C" shows only the question text, "D" the question text and the answer, "F" only the answer
		for (int i = SELECTOR_VIEW_TYPE.QUESTION_START_VALUE.ordinal(); i < myAnswers.myAnswersList
				.size(); i++) {
			// Items before QUESTION_START_VALUE are the fixed questions handled above. A type
			// other than C, D or F adds no view.
			if (myAnswers.myAnswersList.get(i).questionType
					.equalsIgnoreCase("C")) {

				PrefilledSimpleView questionText = new PrefilledSimpleView(this);
				String language = PreferenceStore2.getString3(getBaseContext(), "languagePref");
				String conf = myAnswers.myAnswersList.get(i).questionText.substring(0, 1)+
						myAnswers.myAnswersList.get(i).questionText.substring(1, myAnswers.myAnswersList.get(i).questionText.length()).toLowerCase(new Locale(TextUtils.isEmpty(language) ? "tr" : language));
				questionText.setValueText(conf);
				questionText.setTextConformityColor();
				questionLayout.addView(questionText);
			}
			else if (myAnswers.myAnswersList.get(i).questionType
					.equalsIgnoreCase("D")
					|| myAnswers.myAnswersList.get(i).questionType
							.equalsIgnoreCase("F")) {

				if (myAnswers.myAnswersList.get(i).questionType
						.equalsIgnoreCase("D")) {
					PrefilledSimpleView questionText = new PrefilledSimpleView(
							this);
					questionText
							.setValueText(myAnswers.myAnswersList.get(i).questionText);
					questionText.setTextConformityColor();
					questionLayout.addView(questionText);
				}
				// Each D or F question gets a SelectorView whose default text is the null-answer
				// string, which stays visible when no usable answer is found below.
				SelectorView myView = new SelectorView(this);

				myView.setDefaultValueTextForConformity(getResources().getString(R.string.conformity_test_answer_null_string));
				ComboOutputData selectedCombo = new ComboOutputData();
				// Scans every option and keeps the last one flagged selected. With no selected
				// option, the freshly built ComboOutputData stays in place and fails the check
				// below.
				for (int k = 0; k < myAnswers.myAnswersList.get(i).answerListCombo
						.size(); k++) {
					if (myAnswers.myAnswersList.get(i).answerListCombo.get(k)
							.isSelected())
						selectedCombo = myAnswers.myAnswersList.get(i).answerListCombo
								.get(k);
				}
				myView.setLabelText(myAnswers.myAnswersList.get(i).labelText);

				// An answer whose displayValue starts with "1" or is empty keeps the placeholder
				// text set above and stays editable-looking.
				if (!TextUtils.isEmpty(selectedCombo.displayValue)
						&& !selectedCombo.displayValue.substring(0, 1)
						.equalsIgnoreCase("1")) {
					myView.setDataObject(selectedCombo);
					myView.setValueText(selectedCombo.displayName);
					myView.setConformityTextColor();
					myView.setUnclickable();
				}

				// The validation base and the disabled click, focus and focus-change check apply
				// to every such row, whether or not an answer was set.
				myView.addValidationBase();
				myView.setCheckOnFocusChanged(false);
				myView.setClickable(false);
				myView.setFocusable(false);

				questionLayout.addView(myView);

				this.createdViews.add(myView);

			}
		}
		
	}

}
