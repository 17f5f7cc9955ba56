/*
 * Shows a customer survey of up to three single-choice questions taken from saved survey output
 * and submits the chosen answers. createContentView builds each question's options from
 * contentItemArr and hides the second and third views when the survey has fewer items. onSubmit
 * reads the selected indexes and label texts back from those views, packs them into one encoded
 * string, and sends it with the notification instance id and login state. On success, a dialog
 * shows the server's message, and its OK button closes the page.
 */
package com.solrotro.pfm.activity.publicpage;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.input.branchoperations.BranchOperationsCustomerSurveyOkMobileInput;
import com.solrotro.pfm.output.branchoperations.BranchOperationsCustomerSurveyItemMobileOutput;
import com.solrotro.pfm.output.branchoperations.BranchOperationsCustomerSurveyMobileOutput;
import com.solrotro.pfm.output.branchoperations.BranchOperationsCustomerSurveyOkOutput;

import java.util.ArrayList;

import app.core.SessionManager;
import app.core.SurveyOkTask;
import app.core.AccountDetailNavigator;
import app.core.Validator;

import java.lang.ref.WeakReference;

public class BranchOperationsCustomerSurveyActivity extends BaseTransactionActivity {
    /**
     * The three radio views map to contentItemArr entries 0, 1 and 2; each keeps its item as data
     * source so onSubmit can look up answer names by selected index.
     */
    RadioButtonView secondRadioView;
    RadioButtonView thirdRadioView;
    PrefilledSimpleView surveyAimView;
    /**
     * Set from the first saved bean; createContentView needs it to hold at least one content item.
     */
    BranchOperationsCustomerSurveyMobileOutput surveyOutput;
    RadioButtonView firstRadioView;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        super.applySavedData(baseOutputBean, baseOutputBean2);
        // Unlike the appointment detail page, this page takes its data from the first saved bean.
        this.surveyOutput = (BranchOperationsCustomerSurveyMobileOutput) baseOutputBean;
    }

    @Override
    public final boolean requiresSession() {
        return true;
    }

    @Override
    public final View createContentView() {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_branch_operations_survey, null);
        this.firstRadioView = (RadioButtonView) viewGroup.findViewById(R.id.firstRadioView);
        this.secondRadioView = (RadioButtonView) viewGroup.findViewById(R.id.secondRadioView);
        this.thirdRadioView = (RadioButtonView) viewGroup.findViewById(R.id.thirdRadioView);
        this.surveyAimView = (PrefilledSimpleView) viewGroup.findViewById(R.id.survey_prefilled_simple_control);
        this.surveyAimView.setValueText(this.surveyOutput.surveyAim);
        ArrayList<ComboItem> arrayList = new ArrayList<>();
        // Item 0 is always read, so an empty contentItemArr throws here; each answer becomes an
        // option with tagName as its display name and tagCode as its value.
        for (int i = 0; i < this.surveyOutput.contentItemArr.get(0).answersArr.size(); i++) {
            ComboItem comboItem = new ComboItem();
            comboItem.setDisplayName(this.surveyOutput.contentItemArr.get(0).answersArr.get(i).tagName);
            comboItem.setDisplayValue(this.surveyOutput.contentItemArr.get(0).answersArr.get(i).tagCode);
            arrayList.add(comboItem);
        }
        // The data source is the whole item, which onSubmit casts back to read answersArr.
        this.firstRadioView.setDataSource(this.surveyOutput.contentItemArr.get(0));
        this.firstRadioView.setDataObjectWithClear(arrayList);
        this.firstRadioView.setLabelText(this.surveyOutput.contentItemArr.get(0).question);
        // Only the first question gets a Validator; the list is created on first use and otherwise
        // appended to, so existing validators are kept.
        ViewWithErrorView validatedView = this.firstRadioView;
        Validator validator = new Validator();
        if (validatedView.validators == null) {
            validatedView.validators = new ArrayList<>();
        }
        validatedView.validators.add(validator);
        this.firstRadioView.required = true;
        this.firstRadioView.setNextFocusDownId(-1);
        // With exactly two items, the first two questions are shown and the third view is hidden
        // by the size check below.
        if (this.surveyOutput.contentItemArr.size() > 1) {
            ArrayList<ComboItem> arrayList2 = new ArrayList<>();
            for (int i2 = 0; i2 < this.surveyOutput.contentItemArr.get(1).answersArr.size(); i2++) {
                ComboItem comboItem2 = new ComboItem();
                comboItem2.setDisplayName(this.surveyOutput.contentItemArr.get(1).answersArr.get(i2).tagName);
                comboItem2.setDisplayValue(this.surveyOutput.contentItemArr.get(1).answersArr.get(i2).tagCode);
                arrayList2.add(comboItem2);
            }
            this.secondRadioView.setDataSource(this.surveyOutput.contentItemArr.get(1));
            this.secondRadioView.setDataObjectWithClear(arrayList2);
            this.secondRadioView.setLabelText(this.surveyOutput.contentItemArr.get(1).question);
            this.secondRadioView.required = true;
            this.secondRadioView.setNextFocusDownId(-1);
        } else {
            this.secondRadioView.setVisibility(View.GONE);
        }
        if (this.surveyOutput.contentItemArr.size() > 2) {
            ArrayList<ComboItem> arrayList3 = new ArrayList<>();
            for (int i3 = 0; i3 < this.surveyOutput.contentItemArr.get(2).answersArr.size(); i3++) {
                ComboItem comboItem3 = new ComboItem();
                comboItem3.setDisplayName(this.surveyOutput.contentItemArr.get(2).answersArr.get(i3).tagName);
                comboItem3.setDisplayValue(this.surveyOutput.contentItemArr.get(2).answersArr.get(i3).tagCode);
                arrayList3.add(comboItem3);
            }
            this.thirdRadioView.setDataSource(this.surveyOutput.contentItemArr.get(2));
            this.thirdRadioView.setDataObjectWithClear(arrayList3);
            this.thirdRadioView.setLabelText(this.surveyOutput.contentItemArr.get(2).question);
            this.thirdRadioView.required = true;
            this.thirdRadioView.setNextFocusDownId(-1);
        } else {
            this.thirdRadioView.setVisibility(View.GONE);
        }
        this.firstRadioView.setOnCheckChangedListenerWithParent();
        this.secondRadioView.setOnCheckChangedListenerWithParent();
        this.thirdRadioView.setOnCheckChangedListenerWithParent();
        return viewGroup;
    }

    @Override
    protected final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
    }

    @Override
    protected final void onSubmit() {
        super.onSubmit();
        BranchOperationsCustomerSurveyOkMobileInput branchOperationsCustomerSurveyOkMobileInput = new BranchOperationsCustomerSurveyOkMobileInput();
        String str = "";
        String str2 = "";
        String str3 = "";
        // Collects the 1-based selected positions after "C:", joined with "-"; the third adds no
        // dash. Picks at indexes 1, 0 and 2 give "C:2-1-3", and ";" is appended below.
        String str4 = "C:";
        if (this.firstRadioView != null) {
            String str5 = "";
            // An unselected question (index below 0) adds no position and leaves its answer text
            // empty, so skipping the third after two picks leaves "C:2-1-".
            if (this.firstRadioView.getSelectedIndex() >= 0) {
                str5 = ((BranchOperationsCustomerSurveyItemMobileOutput) this.firstRadioView.getDataSource()).answersArr.get(this.firstRadioView.getSelectedIndex()).tagName;
                str4 = str4 + (this.firstRadioView.getSelectedIndex() + 1) + "-";
            }
            // Each part pairs the label text shown on screen with the chosen answer's tagName, not
            // its tagCode.
            str = "s1." + ((TextView) this.firstRadioView.findViewById(R.id.radioLabelTextView)).getText().toString() + "c1." + str5;
        }
        if (this.secondRadioView != null) {
            String str6 = "";
            if (this.secondRadioView.getSelectedIndex() >= 0) {
                str6 = ((BranchOperationsCustomerSurveyItemMobileOutput) this.secondRadioView.getDataSource()).answersArr.get(this.secondRadioView.getSelectedIndex()).tagName;
                str4 = str4 + (this.secondRadioView.getSelectedIndex() + 1) + "-";
            }
            str2 = ";s2." + ((TextView) this.secondRadioView.findViewById(R.id.radioLabelTextView)).getText().toString() + "c2." + str6;
        }
        if (this.thirdRadioView != null) {
            String str7 = "";
            if (this.thirdRadioView.getSelectedIndex() >= 0) {
                str7 = ((BranchOperationsCustomerSurveyItemMobileOutput) this.thirdRadioView.getDataSource()).answersArr.get(this.thirdRadioView.getSelectedIndex()).tagName;
                str4 = str4 + (this.thirdRadioView.getSelectedIndex() + 1);
            }
            str3 = ";s3." + ((TextView) this.thirdRadioView.findViewById(R.id.radioLabelTextView)).getText().toString() + "c3." + str7;
        }
        // The final string is the positions and ";", then "s1.<label>c1.<answer>",
        // ";s2.<label>c2.<answer>" and ";s3.<label>c3.<answer>"; createContentView already used
        // all three views, so hidden questions still add their parts with empty answers.
        String str8 = str4 + ";";
        branchOperationsCustomerSurveyOkMobileInput.contains = new StringBuilder().append(str8).append(str).append(str2).append(str3).toString();
        // loggedIn is true only when a session manager instance exists and has current user info.
        branchOperationsCustomerSurveyOkMobileInput.loggedIn = SessionManager.instance != null && SessionManager.instance.currentUserInfo != null;
        // The notification instance id is set only when survey output is present.
        if (this.surveyOutput != null) {
            branchOperationsCustomerSurveyOkMobileInput.setNtfInstanceId(this.surveyOutput.ntfInstanceId);
        }
        new AccountDetailNavigator(new WeakReference<>(this)).launch(branchOperationsCustomerSurveyOkMobileInput, new SurveyOkTask(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                String str = ((BranchOperationsCustomerSurveyOkOutput) baseOutputBean).message;
                final GTDialog newInstanceWithButtons = GTDialog.newInstanceWithButtons(BranchOperationsCustomerSurveyActivity.this.getResources().getString(2131102491), str, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT, BranchOperationsCustomerSurveyActivity.this.getResources().getString(2131103118), "");
                newInstanceWithButtons.buttonListener = new GTDialog.ButtonListener() {
                    @Override
                    public final void onButtonClick(int i) {
                        // Only button code -1 finishes the page; the dialog is built with an OK
                        // type and an empty second label.
                        if (i == -1) {
                            BranchOperationsCustomerSurveyActivity.this.finish();
                        }
                    }
                };
                // Not shown while the activity is stopped, and a failure to show is ignored; in
                // either case the page stays open without the message.
                if (ActivityStatus.STOPPED != BranchOperationsCustomerSurveyActivity.this.activityStatus) {
                    BranchOperationsCustomerSurveyActivity activity = BranchOperationsCustomerSurveyActivity.this;
                    try {
                        newInstanceWithButtons.show(((FragmentActivity) activity).getSupportFragmentManager(), "SURVEY_OK_POPUP");
                    } catch (Throwable e) {
                        // The dialog is skipped when it cannot be shown
                    }
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
