/*
 * Builds the private pension risk profile survey, with one required single-choice control per
 * server question, each offering that question's options. On submit the selected option values are
 * gathered in question order and sent through AccountDetailNavigator. On success the response is
 * stored in SessionStore and an ok page with one continue button is opened. When a result with
 * request code 2000 and RESULT_OK comes back, the page finishes and passes RESULT_OK to its
 * caller. applySavedData must supply the survey output before onLayoutReady, and onLayoutReady
 * must run before onSubmit, which reads the controls it created.
 */
package com.solrotro.pfm.activity.trans.applications.privatepension;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.commonparameters.TransactionsCompletePageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.applications.privatepension.PrivatePensionApplicationrRiskSurveyOkMobileInput;
import com.solrotro.pfm.output.applications.privatepension.PrivatePensionApplicationrRiskSurveyMobileOutput;
import com.solrotro.pfm.output.applications.privatepension.PrivatePensionApplicationrRiskSurveyOkMobileOutput;
import com.solrotro.pfm.output.applications.privatepension.containers.QuestionContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.IntValued;
import app.core.SessionStore;
import core.NavigationTarget;
import core.RiskSurveyResponseHandler;

public class PrivatePensionRiskProfileSurveyActivity extends BaseTransactionActivity
{
    /**
     * Set by applySavedData; its question list drives the controls built here and, through their
     * order, the answers sent.
     */
    private PrivatePensionApplicationrRiskSurveyMobileOutput surveyOutput;
    /**
     * Holds one control per question in question order; onSubmit walks it so that answer i belongs
     * to question i.
     */
    private ArrayList<RadioButtonView> radioButtons;
    private LinearLayout contentLayout;
    /**
     * isSubmitButtonHidden returns true until onLayoutReady has built the questions. The page adds its
     * own continue button below them instead.
     */
    private boolean firstLoad = true;
    private ViewGroup surveyContainer;

    @Override
    public final IntValued getHowToType()
    {
        return HowToType.HOW_TO_TYPE_PRIVATE_PENSION_APPLICATION_RISK_PROFILE;
    }

    @Override
    public final void applySavedData(final BaseOutputBean outputBean, final BaseOutputBean outputBeanFromTransactionFlow)
    {
        this.surveyOutput = (PrivatePensionApplicationrRiskSurveyMobileOutput)outputBean;
    }

    @Override
    public final boolean isSubmitButtonHidden()
    {
        return firstLoad;
    }

    @Override
    public final View createContentView()
    {
        final LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent; the base class places the returned view.
        surveyContainer = (ViewGroup)inflater.inflate(R.layout.activity_private_pension_risk_profile_survey, null);

        contentLayout = (LinearLayout) surveyContainer.findViewById(R.id.contentLayout);

        return surveyContainer;
    }

    @Override
    public final void onLayoutReady(Bundle savedInstanceState)
    {
        super.onLayoutReady(savedInstanceState);

        radioButtons = new ArrayList<>();

        for (int index = 0; index < surveyOutput.getQuestions().size(); index++)
        {
            final QuestionContainerOutput question = surveyOutput.getQuestions().get(index);

            List<ComboItem> comboItems = new ArrayList<>();
            for (int index1 = 0; index1 < question.getOptions().size(); index1++)
            {
                // The displayValue copied below is what onSubmit sends when this option is
                // selected.
                final ComboOutputData item = question.getOptions().get(index1);

                final ComboItem comboItem = new ComboItem();
                comboItem.setLabelText(item.labelText);
                comboItem.setDisplayName(item.displayName);
                comboItem.setDisplayValue(item.displayValue);
                comboItems.add(comboItem);
            }

            final String questionStr = question.getQuestion();
            final RadioButtonView radioButton = new RadioButtonView(this);
            // Each control fills the layout width, wraps its height and is appended to
            // contentLayout in question order.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setDataObject(comboItems);
            radioButton.setVisibility(View.VISIBLE);
            radioButton.setLabelText(questionStr);
            radioButton.required = true;
            radioButtons.add(radioButton);

            contentLayout.addView(radioButton);
        }
        // Cleared only after every question control is added, so isSubmitButtonHidden returns
        // false from here on.
        firstLoad = false;

        modifyContentView(contentLayout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code leaves this page open.
        if (resultCode == RESULT_OK && requestCode == 2000)
        {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onSubmit()
    {
        final RiskSurveyResponseHandler serviceRequestParameters = new RiskSurveyResponseHandler();
        final PrivatePensionApplicationrRiskSurveyOkMobileInput inputBean = new PrivatePensionApplicationrRiskSurveyOkMobileInput();
        inputBean.answers = new ArrayList<>();

        // Unanswered questions are sent as empty answers
        for (RadioButtonView radioButton : radioButtons)
        {
            final List<String> answers = inputBean.answers;
            final int selectedIndex = radioButton.getSelectedIndex();
            // Example: with the third option picked, getSelectedIndex returns 2 and
            // items.get(2).displayValue is sent; a negative index means nothing was picked.
            final String answer = selectedIndex >= 0 ? radioButton.items.get(selectedIndex).displayValue : "";
            answers.add(answer);
        }

        // The navigator holds this activity only through a WeakReference.
        AccountDetailNavigator networkRequestModel = new AccountDetailNavigator(new WeakReference<>(this));
        networkRequestModel.launch(inputBean, serviceRequestParameters, new ServiceLauncher.SuccessCallback()
        {
            @Override
            public final void onSuccess(final BaseOutputBean outputBean)
            {
                // The success bean is cast to the survey ok output; any other type would throw
                // ClassCastException.
                PrivatePensionApplicationrRiskSurveyOkMobileOutput okMobileOutput = (PrivatePensionApplicationrRiskSurveyOkMobileOutput) outputBean;

                if (!TextUtils.isEmpty(getPageNameWithCaller()))
                    getPageNameWithCaller();
                getString(R.string.page_name_ok_pages_omniture);
                final TransactionsCompletePageInitializationParameters transactionsCompletePageInitializationParameters = new TransactionsCompletePageInitializationParameters("showStatement", "message", "referenceId", "branchNumber", "accountNumber");
                CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
                List<CustomOkButton> arrayList = new ArrayList<>();
                CustomOkButton okButton = new CustomOkButton();
                okButton.title = getString(R.string.continue_text);
                okButton.visible = true;
                okButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeFinishOkPage;

                // The response is stored under "RISK_SURVEY_OUTPUT" before the ok page opens.
                SessionStore.put("RISK_SURVEY_OUTPUT", okMobileOutput);

                arrayList.add(okButton);
                customOkPageOutput.customOkButtonList = arrayList;
                customOkPageOutput.pageTitle = getString(R.string.activity_title_pension_survey);
                // The ok page's message is the server's message from this response.
                customOkPageOutput.message = okMobileOutput.getMessage();
                // The ok page has a single button that finishes the ok page.
                AccountDetailNavigator okPageRequestModel = new AccountDetailNavigator(new WeakReference<>(PrivatePensionRiskProfileSurveyActivity.this));
                // The request code is looked up from the same path string that names the page.
                okPageRequestModel.navigateToPage("cs//appl/privatepension/survey/ok", customOkPageOutput, null, NavigationTarget.findRequestCode("cs//appl/privatepension/survey/ok"));
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
