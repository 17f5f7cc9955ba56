/*
 * Shows a customer's earlier conformity test results, lets them pick one, and opens the answers
 * they gave for it. applySavedData must run before createContentView, because buildSelectorItems
 * and onInputChanged both read the stored output. createContentView first builds one radio item
 * per result, with index 0 preselected, and then draws result 0 into the result container. Each
 * later radio change redraws the container and updates selectedInstanceId. That id is the one the
 * answers page opener sends to the service before it navigates to the answers page.
 */
package com.solrotro.pfm.activity.trans;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.ConformityStateView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.conformitytest.ConformityMyAnswersInput;
import com.solrotro.pfm.output.investments.conformitytest.ConformityMyAnswersOutput;
import com.solrotro.pfm.output.investments.conformitytest.PreviousConformityTestDetailOutput;
import com.solrotro.pfm.output.investments.conformitytest.PreviousConformityTestOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import core.ConformityMyAnswersRequest;
import app.core.IntValued;
import app.core.PreferenceStore2;
import core.NavigationTarget;
import app.core.TextCapitalizer;
import app.core.AccountDetailNavigator;

public class PreviousConformityTestActivity extends BaseTransactionActivity {

	/**
	 * Set by applySavedData, and read by index in the selector listener and in onInputChanged, so
	 * list positions must match the radio items.
	 */
	private PreviousConformityTestOutput output;

	private PrefilledSimpleView radioTitleView;

	private RadioButtonView testSelector;

	private LinearLayout resultContainer;

	private LinearLayout rootLayout;

	private PageOpenerView answersPageOpener;

	/**
	 * Holds one item per output.list entry, in the same order; each item's displayValue is its
	 * index as a string.
	 */
	List<ComboItem> comboItems;

	/**
	 * Takes the first entry's id when the items are built, and stays null when the list is empty.
	 */
	String selectedInstanceId;

	private int selectedIndex;

	public PreviousConformityTestActivity() {

		super();
	}

	@Override
	public void applySavedData(BaseOutputBean outBean, BaseOutputBean initBean) {

		output = (PreviousConformityTestOutput) outBean;
	}

	@Override
	public IntValued getHowToType() {

		return HowToType.HowToTypeConformityTest;
	}

	@Override
	protected void onSubmit() {

		super.onSubmit();
	}

	@Override
	public View createContentView() {

		rootLayout = new LinearLayout(this);
		// Inflating with rootLayout as the parent attaches the layout to it, so the later
		// findViewById calls search inside rootLayout.
		View.inflate(this, R.layout.activity_content_previous_conformity_test_page, rootLayout);

		resultContainer = (LinearLayout) rootLayout.findViewById(R.id.previous_test_result_container);

		buildSelectorItems();
		// An empty list draws nothing and leaves the result container empty.
		if (comboItems.size() > 0) {
			onInputChanged(0);
		}
		answersPageOpener = (PageOpenerView) rootLayout.findViewById(R.id.show_previous_test_answers);
		answersPageOpener.setDividerImageGone();
		answersPageOpener.setVisibility(View.VISIBLE);

		answersPageOpener.setOnPageOpenerClicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ConformityMyAnswersInput conformityMyAnswersInput = new ConformityMyAnswersInput();
				// The id is read when the click happens, so it matches the latest radio choice.
				conformityMyAnswersInput.conformityTestInstanceId = selectedInstanceId;
				new AccountDetailNavigator(new WeakReference<>(PreviousConformityTestActivity.this)).launch(conformityMyAnswersInput, new ConformityMyAnswersRequest(), new ServiceLauncher.SuccessCallback() {

					@Override
					public void onSuccess(BaseOutputBean responseObject) {

						ConformityMyAnswersOutput conformityMyAnswersOutput = (ConformityMyAnswersOutput) responseObject;
						// The same route string gives both the target page and its request code.
						new AccountDetailNavigator(new WeakReference<>(PreviousConformityTestActivity.this)).navigateToPage("cs//invst/conformity/myanswers", conformityMyAnswersOutput, null, NavigationTarget.findRequestCode("cs//invst/conformity/myanswers"));
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		});

		return rootLayout;
	}

	@Override
	protected boolean isSubmitButtonHidden() {

		return true;
	}

	/**
	 * Marks item 0 as selected; with three entries the displayValues are "0", "1" and "2". The
	 * radio title and selector are only set up when at least one entry exists.
	 */
	private void buildSelectorItems() {

		comboItems = new ArrayList<ComboItem>(output.list.size());
		for (int i = 0; i < output.list.size(); i++) {
			ComboItem comboItem = new ComboItem();
			// The two texts are joined with no separator between them.
			comboItem.displayName = output.list.get(i).instanceTitle + output.list.get(i).resultExplanation;
			comboItem.displayValue = String.valueOf(i);
			if (i == 0) {
				comboItem.selectedItem = true;
				selectedInstanceId = output.list.get(i).instanceId;

			}

			comboItems.add(comboItem);
		}
		if (comboItems.size() == 0) {
			return;
		}

		if (comboItems.size() > 0) {

			// The warning title appears only when there is more than one test to choose from.
			if (comboItems.size() > 1) {
				radioTitleView = (PrefilledSimpleView) rootLayout.findViewById(R.id.previous_test_radio_title);
				radioTitleView.setVisibility(View.VISIBLE);
				radioTitleView.setValueText(output.warningText);
			}

			testSelector = (RadioButtonView) rootLayout.findViewById(R.id.previous_conformity_test_selector);
			testSelector.setVisibility(View.VISIBLE);
			testSelector.setDataObject(comboItems);
			String lang = PreferenceStore2.getString3(getBaseContext(), "languagePref");
			// An empty or missing language preference falls back to "tr". The locale changes case
			// mapping; for example, Turkish lowercases "I" to a dotless "ı".
			lang = TextUtils.isEmpty(lang) ? "tr" : lang;
			testSelector.setLabelText(output.title.toLowerCase(new Locale(lang)));
			lang = PreferenceStore2.getString3(getBaseContext(), "languagePref");
			lang = TextUtils.isEmpty(lang) ? "tr" : lang;
			// The label that stays is the title lowercased in that locale, with each word then
			// capitalized.
			testSelector.setLabelText(TextCapitalizer.capitalizeWords(output.title.toLowerCase(new Locale(lang))));

			testSelector.setTwoLineRadio(comboItems.size());

			testSelector.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {

					View rb = group.findViewById(checkedId);
					for (int i = 0; i < comboItems.size(); i++) {
						// The checked button is matched by its tag "radio" plus index, ignoring
						// case; a tag of "radio1" selects entry 1.
						if (((String) rb.getTag()).equalsIgnoreCase("radio" + i)) {
							selectedIndex = i;
							onInputChanged(selectedIndex);
							selectedInstanceId = output.list.get(selectedIndex).instanceId;
						}
					}

				}
			});

			// hideFirstItem is called when there is exactly one entry.
			if (comboItems.size() == 1) {
				testSelector.hideFirstItem();
			}
		}

	}

	/**
	 * Clears the container and adds the detail title. subHubType 1 adds one state view per result;
	 * 2 or 3 adds a read-only result row plus the warning text. Any other value leaves only the
	 * title.
	 */
	private void onInputChanged(int selectedIndex) {

		if (resultContainer.getChildCount() > 0) {
			resultContainer.removeAllViews();
		}

		PreviousConformityTestDetailOutput detail = output.list.get(selectedIndex).resultDetail;
		PrefilledSimpleView resultText = new PrefilledSimpleView(this);
		resultText.setValueText(detail.title);
		resultContainer.addView(resultText);

		if (detail.subHubType == 1) {
			for (int i = 0; i < detail.resultList.size(); i++) {
				ConformityStateView conformityView = new ConformityStateView(this);
				String conformityText;
				boolean isConformity;
				// Only "Y", in either case, counts as conforming; every other flag value takes the
				// non-conforming text.
				if (detail.resultList.get(i).flag.equalsIgnoreCase("Y")) {
					isConformity = true;
					conformityText = getResources().getString(2131100948);
				} else {
					isConformity = false;
					conformityText = getResources().getString(2131100947);
				}
				conformityView.setTitleText(detail.resultList.get(i).resultCode);
				conformityView.setTextValues(detail.resultList.get(i).resultText, detail.resultList.get(i).properProductText, conformityText, isConformity);
				// The checkbox is hidden, so these views only show results and take no choices.
				conformityView.checkBox.setVisibility(View.GONE);
				resultContainer.addView(conformityView);
			}
		} else if (detail.subHubType == 2 || detail.subHubType == 3) {

			SelectorView testResult = new SelectorView(this);
			testResult.setLabelText(getResources().getString(2131100955));
			testResult.setValueText(detail.testResultText);
			testResult.setUnclickable();
			resultContainer.addView(testResult);

			PrefilledSimpleView warningText = new PrefilledSimpleView(this);
			warningText.setValueText(detail.warningText);
			resultContainer.addView(warningText);
		}
	}
}
