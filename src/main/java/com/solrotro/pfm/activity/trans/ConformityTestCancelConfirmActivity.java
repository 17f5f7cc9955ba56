/*
 * Shows the confirmation screen for cancelling the user's suitability test and sends the cancel
 * transaction. applySavedData stores the server output, and createContentView reads it, so it must
 * run first. createContentView shows the test instance value under a title and sets up a checkbox
 * with its own validator. onSubmit then calls completeTransaction with the conformityTestCancel
 * row type.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.conformitytest.ConformityTestOkInput;
import com.solrotro.pfm.output.investments.conformitytest.ConformityTestCancelConfirmOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.EqualToValidator;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.AccountDetailNavigator;

public class ConformityTestCancelConfirmActivity extends
		BaseTransactionActivity implements OnCheckedChangeListener {

	private PrefilledSimpleView titleView;
	private SelectorView dateView;
	private CheckBoxErrorView checkBox;
	private ConformityTestOkInput okInput;
	private ConformityTestCancelConfirmOutput output;
	LinearLayout contentLayout;

	@Override
	public void applySavedData(BaseOutputBean savedInitialData,
			BaseOutputBean savedCustomArgs) {

		// The cast assumes the saved initial data is a ConformityTestCancelConfirmOutput;
		// createContentView reads its conformityTestInstance.
		output = (ConformityTestCancelConfirmOutput) savedInitialData;
	}

	@Override
	public IntValued getHowToType() {
		return HowToType.HowToTypeConformityTest;
	}

	@Override
	protected void onSubmit() {
		super.onSubmit();

		// The cancel request carries a freshly built ConformityTestOkInput; no fields are set on
		// it here.
		okInput = new ConformityTestOkInput();

		// validate runs the checkbox's validators, and completeTransaction then follows in the
		// same call with no further check in this class.
		checkBox.validate();

		AccountDetailNavigator myLauncher = new AccountDetailNavigator(
				new WeakReference<>(this));
		myLauncher.completeTransaction(null,
				RowTypeConstants.conformityTestCancel, okInput, null, false, null);
	}

	@Override
	protected String getSubmitButtonText() {
		return getResources().getString(R.string.ozetaktar_cancel_button_text);
	}

	@Override
	public View createContentView() {
		contentLayout = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_conformity_cancel_activity,
				contentLayout);

		titleView = (PrefilledSimpleView) contentLayout
				.findViewById(R.id.conformity_test_cancel_title);
		titleView.setValueText(getResources().getString(
				R.string.financialprofile_user_test));

		dateView = (SelectorView) contentLayout
				.findViewById(R.id.test_cancel_date_label_control);
		dateView.setVisibility(View.VISIBLE);
		dateView.setLabelText(getResources().getString(R.string.conformity_test_answer_conformityTestInstance_label));
		dateView.setValueText(output.conformityTestInstance);
		dateView.setUnclickable();

		checkBox = (CheckBoxErrorView) contentLayout
				.findViewById(R.id.cancelconfirmCheckBox);
		checkBox.setOnCheckedChangeListener(this);
		checkBox.setVisibility(View.VISIBLE);
		checkBox.setInfoText(getResources().getString(
				R.string.conformity_cancel_text));

		// Existing validators are cleared first, so the EqualToValidator built here, with the
		// conformity_true_false string as its message, is the only one this method adds. The list
		// is created when it is null before adding.
		checkBox.clearValidators();
		EqualToValidator validator = new EqualToValidator("false", getResources()
				.getString(R.string.conformity_true_false));
		if (checkBox.validators == null) {
			checkBox.validators = new ArrayList<>();
		}
		checkBox.validators.add(validator);

		return contentLayout;
	}

	@Override
	public void onCheckedChanged(android.widget.CompoundButton buttonView,
			boolean isChecked) {
		// Validation runs again only when the box becomes checked; unchecking does not trigger it.
		if (isChecked)
			checkBox.validate();
	}

}
