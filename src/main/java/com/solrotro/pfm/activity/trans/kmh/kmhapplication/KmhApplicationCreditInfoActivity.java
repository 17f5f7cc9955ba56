/*
 * Builds the credit info step of an application flow from the KmhApplicationCreditInfoMobileOutput
 * given in applySavedData. The step contains tax type and loan purpose choices with two options
 * each, a limit amount field with validators, existing-limit and interest-rate label lists, a
 * calculator opener, and explanation texts; flags in the output decide which of these are shown.
 * The two radio groups are linked: checking the first tax type option checks and locks the first
 * loan purpose option, and checking the second unlocks them. The SME flag of the current user,
 * read from SessionManager, sets default selections and whether the interest rate list is visible.
 * onSubmit reads the amount and the visible choices, turns the choices into the server's display
 * values, and launches the limit-increase or the application working-info service, depending on
 * limitIncrease.
 */
package com.solrotro.pfm.activity.trans.kmh.kmhapplication;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.KmhMenuPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.RadioButtonViewWithAdvice;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.kmh.KmhApplicationWorkingInfoMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.ActivityHelper;
import app.core.DigitOnlyInputFilter;
import app.core.GreaterThanValidator;
import app.core.IntValued;
import app.core.MaxValueValidator;
import app.core.NumericBoundValidator;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;

public class KmhApplicationCreditInfoActivity extends BaseTransactionActivity
{
    /**
     * Set in applySavedData; the title methods, createContentView and onSubmit all read it, so
     * applySavedData must run before any of them.
     */
    private KmhApplicationCreditInfoMobileOutput creditInfoOutput;
    private RadioButtonViewWithAdvice taxTypeView;
    RadioButtonView loanPurposeView;
    private AmountView limitAmountView;
    private PrefilledLabelListView existingLimitListView;
    PrefilledLabelListView interestRateListView;
    /**
     * Copied from txtChangeRequired; together with limitIncrease it picks the page titles.
     */
    private boolean changeRequired = false;
    /**
     * Copied from hubViewFlow and passed on to the next page's initialization parameters at
     * submit.
     */
    private boolean hubFlow = false;

    ViewGroup rootView;
    private PageOpenerView calculatorPageOpener;
    private PrefilledSimpleView creditInfoView;
    private PrefilledSimpleView creditExplanationView;
    private PrefilledSimpleView limitedOverdraftExplanationView;

    /**
     * Hides the soft keyboard when the page pauses. Phones get adjust-resize and tablets get
     * adjust-pan as the window's input mode.
     */
    @Override
    protected final void onPagePause()
    {
        if (!GBApplication.isTablet())
        {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        else
        {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean currentOutputBean)
    {
        // Only currentOutputBean is used here; outputBean is ignored.
        this.creditInfoOutput = (KmhApplicationCreditInfoMobileOutput)currentOutputBean;

        this.hubFlow = this.creditInfoOutput.hubViewFlow;
        this.changeRequired = this.creditInfoOutput.txtChangeRequired;
    }

    /**
     * Checks limitIncrease before changeRequired, so a limit increase picks the first string even
     * when a change is required; otherwise changeRequired chooses between the other two strings.
     */
    @Override
    public final String getDefaultTitle()
    {
        String title = null;
        if (this.creditInfoOutput.limitIncrease)
        {
            title = getResources().getString(2131100062);
        }
        else if (this.changeRequired)
        {
            title = getResources().getString(2131100056);
        }
        else
        {
            title = getResources().getString(2131100055);
        }
        return title;
    }

    /**
     * Picks one of four strings from the two flags; for example, changeRequired true with
     * limitIncrease false takes the else branch of the outer if and returns its first resource.
     */
    @Override
    public final String getCustomTitle()
    {
        String customTitle = null;
        if (this.changeRequired)
        {
            if (this.creditInfoOutput.limitIncrease)
            {
                customTitle = getResources().getString(2131103755);
            }
            else
            {
                customTitle = getResources().getString(2131103754);
            }
        }
        else
        {
            if (this.creditInfoOutput.limitIncrease)
            {
                customTitle = getResources().getString(2131103739);
            }
            else
            {
                customTitle = getResources().getString(2131103736);
            }
        }
        return customTitle;
    }

    @Override
    public final IntValued getHowToType()
    {
        return HowToType.HowToTypeKmhApplication;
    }

    @Override
    public final View createContentView()
    {
        this.rootView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_kmh_application_credit_info, null);

        this.taxTypeView = (RadioButtonViewWithAdvice)this.rootView.findViewById(R.id.radioButtonView_taxType);
        // The tax type view is tagged "Tax" and the loan purpose view "Loan", so the two can be
        // told apart.
        this.taxTypeView.setTag("Tax");

        // Default options come from local string resources; for SME customers the second option is
        // preselected.
        ArrayList<ComboItem> listItems = new ArrayList<ComboItem>();
        ComboItem comboItem1 = new ComboItem();
        comboItem1.setDisplayName(getResources().getString(2131102604));
        ComboItem comboItem2 = new ComboItem();
        comboItem2.setDisplayName(getResources().getString(2131102603));
        if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer)
        {
            comboItem2.setSelectedItem(true);
        }
        listItems.add(comboItem1);
        listItems.add(comboItem2);

        // A non-empty server list replaces the defaults. Only entries 0 and 1 are read, and each
        // keeps its server selection flag, except that the SME flag forces the second entry to be
        // selected; when the server has marked the first one, both items then carry selectedItem
        // true.
        if (!ActivityHelper.isEmpty(this.creditInfoOutput.taxTypeRadioButtonlist))
        {
            List<ComboOutputData> output = this.creditInfoOutput.taxTypeRadioButtonlist;
            listItems = new ArrayList<ComboItem>();
            comboItem1 = new ComboItem();
            comboItem1.setDisplayName(output.get(0).displayName);
            comboItem1.setSelectedItem(output.get(0).selectedItem);
            comboItem2 = new ComboItem();
            comboItem2.setDisplayName(output.get(1).displayName);
            comboItem2.setSelectedItem(output.get(1).selectedItem);
            if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer)
            {
                comboItem2.setSelectedItem(true);
            }
            listItems.add(comboItem1);
            listItems.add(comboItem2);
        }
        this.taxTypeView.setDataObject(listItems);

        // The view is shown and made required only when taxTypeVisible is set; otherwise its
        // visibility is left as the layout sets it.
        if (this.creditInfoOutput.taxTypeVisible)
        {
            this.taxTypeView.setVisibility(View.VISIBLE);
            this.taxTypeView.required = true;

            this.taxTypeView.setHelpIconMessage(getResources().getString(2131101809), this.creditInfoOutput.taxTypeHelperText);
        }

        // The loan purpose group is built the same way as the tax type group: local defaults, an
        // optional server override from the first two entries, and a forced second selection for
        // SME customers.
        this.loanPurposeView = (RadioButtonView)this.rootView.findViewById(R.id.radioButtonView_loanPurpose);
        this.loanPurposeView.setTag("Loan");

        ArrayList<ComboItem> listItems2 = new ArrayList<ComboItem>();
        comboItem1 = new ComboItem();
        comboItem1.setDisplayName(getResources().getString(2131102585));
        comboItem2 = new ComboItem();
        comboItem2.setDisplayName(getResources().getString(2131102584));
        if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer)
        {
            comboItem2.setSelectedItem(true);
        }
        listItems2.add(comboItem1);
        listItems2.add(comboItem2);

        if (!ActivityHelper.isEmpty(this.creditInfoOutput.loanPurposeRadioButtonlist))
        {
            List<ComboOutputData> output = this.creditInfoOutput.loanPurposeRadioButtonlist;
            listItems2 = new ArrayList<ComboItem>();
            comboItem1 = new ComboItem();
            comboItem1.setDisplayName(output.get(0).displayName);
            comboItem1.setSelectedItem(output.get(0).selectedItem);
            comboItem2 = new ComboItem();
            comboItem2.setDisplayName(output.get(1).displayName);
            comboItem2.setSelectedItem(output.get(1).selectedItem);
            if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer)
            {
                comboItem2.setSelectedItem(true);
            }
            listItems2.add(comboItem1);
            listItems2.add(comboItem2);
        }
        this.loanPurposeView.setDataObject(listItems2);

        // Loan purpose is shown and required only when loanPurposeVisible is set; onSubmit reads
        // it only when it is visible.
        if (this.creditInfoOutput.loanPurposeVisible)
        {
            this.loanPurposeView.setVisibility(View.VISIBLE);
            this.loanPurposeView.required = true;
        }

        // tax type radio button check event
        this.taxTypeView.setCheckChangedListener(new RadioButtonViewWithAdvice.OnRadioCheckedListener()
        {
            // The radio buttons are found by the tags "radio0" and "radio1" for the first and
            // second option. Choosing the first tax type checks the first loan purpose, disables
            // both loan purpose buttons and greys the second; SME customers then see the interest
            // rate list. Choosing the second tax type enables both buttons, checks the second loan
            // purpose, sets its text to black and, for SME customers, hides the interest rate
            // list.
            @Override
            public final void onItemChecked(LinearLayout group, int checkedId)
            {
                View radio = group.findViewById(checkedId);

                if (((String)radio.getTag()).equalsIgnoreCase("radio0"))
                {
                    RadioButton radButton1 = (RadioButton)KmhApplicationCreditInfoActivity.this.loanPurposeView.findViewWithTag("radio0");
                    RadioButton radButton2 = (RadioButton)KmhApplicationCreditInfoActivity.this.loanPurposeView.findViewWithTag("radio1");
                    radButton1.setChecked(true);
                    radButton1.setEnabled(false);
                    radButton2.setEnabled(false);
                    radButton2.setTextColor(Color.GRAY);

                    if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer)
                    {
                        KmhApplicationCreditInfoActivity.this.interestRateListView.setVisibility(View.VISIBLE);
                    }
                }

                else if (((String)radio.getTag()).equalsIgnoreCase("radio1"))
                {
                    RadioButton radButton1 = (RadioButton)KmhApplicationCreditInfoActivity.this.loanPurposeView.findViewWithTag("radio0");
                    RadioButton radButton2 = (RadioButton)KmhApplicationCreditInfoActivity.this.loanPurposeView.findViewWithTag("radio1");
                    radButton1.setEnabled(true);
                    radButton2.setChecked(true);
                    radButton2.setEnabled(true);
                    radButton2.setTextColor(Color.BLACK);

                    if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer)
                    {
                        KmhApplicationCreditInfoActivity.this.interestRateListView.setVisibility(View.GONE);
                    }

                }
            }
        });

        // loan purpose radio button check event
        this.loanPurposeView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener()
        {
            // Changes only the interest rate list, and only for SME customers: the first loan
            // purpose shows it and the second hides it. Non-SME users see no change here.
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId)
            {
                View radio = group.findViewById(checkedId);

                if (((String)radio.getTag()).equalsIgnoreCase("radio0"))
                {
                    if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer)
                    {
                        KmhApplicationCreditInfoActivity.this.interestRateListView.setVisibility(View.VISIBLE);
                    }
                }
                else if (((String)radio.getTag()).equalsIgnoreCase("radio1"))
                {
                    if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer)
                    {
                        KmhApplicationCreditInfoActivity.this.interestRateListView.setVisibility(View.GONE);
                    }
                }
            }
        });

        // For a limit increase with a visible loan purpose, the option the server marked as
        // selected is locked: the group is cleared, that option is checked, both buttons are
        // disabled and the other one is greyed. The first entry is tested before the second, so if
        // both are marked, the first wins.
        if (this.creditInfoOutput.limitIncrease && this.creditInfoOutput.loanPurposeVisible)
        {
            if (!ActivityHelper.isEmpty(this.creditInfoOutput.loanPurposeRadioButtonlist))
            {
                if (this.creditInfoOutput.loanPurposeRadioButtonlist.get(0).selectedItem)
                {
                    RadioButton radButton1 = (RadioButton)this.loanPurposeView.findViewWithTag("radio0");
                    RadioButton radButton2 = (RadioButton)this.loanPurposeView.findViewWithTag("radio1");
                    this.loanPurposeView.clear();
                    radButton1.setChecked(true);
                    radButton1.setEnabled(false);
                    radButton2.setEnabled(false);
                    radButton2.setTextColor(Color.GRAY);
                }
                else if (this.creditInfoOutput.loanPurposeRadioButtonlist.get(1).selectedItem)
                {
                    RadioButton radButton1 = (RadioButton)this.loanPurposeView.findViewWithTag("radio0");
                    RadioButton radButton2 = (RadioButton)this.loanPurposeView.findViewWithTag("radio1");
                    this.loanPurposeView.clear();
                    radButton2.setChecked(true);
                    radButton2.setEnabled(false);
                    radButton1.setEnabled(false);
                    radButton1.setTextColor(Color.GRAY);
                }
            }
        }

        // Runs after the listeners and the limit-increase lock. If the first tax type is checked
        // once the data is bound, the first loan purpose is checked and locked, overriding any
        // lock set just above; this is the same result the tax type listener gives.
        if (((RadioButton)this.taxTypeView.findViewWithTag("radio0")).isChecked())
        {
            RadioButton radButton1 = (RadioButton)this.loanPurposeView.findViewWithTag("radio0");
            RadioButton radButton2 = (RadioButton)this.loanPurposeView.findViewWithTag("radio1");
            this.loanPurposeView.clear();
            radButton1.setChecked(true);
            radButton1.setEnabled(false);
            radButton2.setEnabled(false);
            radButton2.setTextColor(Color.GRAY);
        }

        this.limitAmountView = (AmountView)this.rootView.findViewById(R.id.kmh_limit_amount_view);
        // The first edit field of the amount view is limited by DigitOnlyInputFilter with
        // arguments 8 and false.
        this.limitAmountView.setFirstEditFilter(new DigitOnlyInputFilter(8, false));
        this.limitAmountView.setVisibility(View.VISIBLE);

        // The requested limit is prefilled only when it is non-null and existingLimitVisible is
        // set.
        if (this.creditInfoOutput.demandingLimit != null && this.creditInfoOutput.existingLimitVisible)
        {
            this.limitAmountView.setAmount(this.creditInfoOutput.demandingLimit);
        }

        // The greater-than validator is added only for a limit increase with a prefilled requested
        // limit.
        if (this.creditInfoOutput.limitIncrease && this.creditInfoOutput.demandingLimit != null && this.creditInfoOutput.existingLimitVisible)
        {
            ViewWithErrorView validatedView = this.limitAmountView;
            GreaterThanValidator greaterThanValidator = new GreaterThanValidator(getResources().getString(2131102617));
            // The validators list is created on first use. Up to three blocks add to the same
            // list, in the order greater-than, minimum bound, maximum value.
            if (validatedView.validators == null)
            {
                validatedView.validators = new ArrayList<>();
            }
            validatedView.validators.add(greaterThanValidator);
        }

        if (this.creditInfoOutput.demandedLimitMinAmount != null)
        {
            // Puts the minimum amount into the formatted error message, which is then given to the
            // bound validator along with the same amount.
            String demandedLimitMinAmountStr = String.format(getResources().getString(2131101465), this.creditInfoOutput.demandedLimitMinAmount);
            ViewWithErrorView validatedView = this.limitAmountView;
            NumericBoundValidator minValueValidator = new NumericBoundValidator(this.creditInfoOutput.demandedLimitMinAmount, demandedLimitMinAmountStr);
            if (validatedView.validators == null)
            {
                validatedView.validators = new ArrayList<>();
            }
            validatedView.validators.add(minValueValidator);
        }

        // The overdraft amount is passed to the amount view as its helper object only when it is
        // not empty.
        if (!ActivityHelper.isEmpty(this.creditInfoOutput.demandedLimitOverdraftAmount))
        {
            this.limitAmountView.setHelperObject(this.creditInfoOutput.demandedLimitOverdraftAmount);
        }

        // The maximum-value check is on only when proactiveFlag is exactly "Y", a case-sensitive
        // match; null or any other value leaves it off. Its bound is demandingLimit.
        final boolean shouldCheckLimit = this.creditInfoOutput.proactiveFlag != null && this.creditInfoOutput.proactiveFlag.equals("Y");
        if (shouldCheckLimit)
        {
            String message = this.rootView.getResources().getString(2131101560);
            ViewWithErrorView validatedView = this.limitAmountView;
            MaxValueValidator maxValueValidator = new MaxValueValidator(this.creditInfoOutput.demandingLimit, message);
            if (validatedView.validators == null)
            {
                validatedView.validators = new ArrayList<>();
            }
            validatedView.validators.add(maxValueValidator);
        }

        this.existingLimitListView = (PrefilledLabelListView)this.rootView.findViewById(R.id.kmh_application_existing_limit_prefilled_label_list_view);

        // The existing limit list is filled and shown, with its label, only for a limit increase
        // when currentLimitVisible is set.
        if (this.creditInfoOutput.limitIncrease && this.creditInfoOutput.currentLimitVisible)
        {
            fillExistingLimitList();
            this.existingLimitListView.setVisibility(View.VISIBLE);
            this.existingLimitListView.labelTextView.setVisibility(View.VISIBLE);
        }

        this.calculatorPageOpener = (PageOpenerView)this.rootView.findViewById(R.id.kmh_application_calculator_page_opener_view);

        // A click handler is attached only when the calculator is to be shown; a click opens the
        // calculator path through the navigator with null parameters and true as the last
        // argument.
        if (this.creditInfoOutput.calculatorVisible)
        {
            this.calculatorPageOpener.setOnPageOpenerClicked(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v)
                {
                    new AccountDetailNavigator(new WeakReference<>(KmhApplicationCreditInfoActivity.this)).launchServiceOrNavigate("cs//appl/credit/kmh/application/calculator", null, true);
                }
            });
            this.calculatorPageOpener.setVisibility(View.VISIBLE);
        }

        this.interestRateListView = (PrefilledLabelListView)this.rootView.findViewById(R.id.kmh_application_interest_rate_prefilled_label_list_view);

        // The interest rate list is always filled. Because this runs after all the radio setup
        // above, the visibility set here is the starting state: hidden for SME customers and shown
        // for everyone else; the radio listeners change it later only for SME customers.
        fillInterestRateList();
        if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer)
        {
            this.interestRateListView.setVisibility(View.GONE);
        }
        else
        {
            this.interestRateListView.setVisibility(View.VISIBLE);
        }
        this.interestRateListView.labelTextView.setVisibility(View.VISIBLE);

        this.creditInfoView = (PrefilledSimpleView)this.rootView.findViewById(R.id.kmh_application_credit_info_prefilled_view);
        // The info text is shown only when infoTextVisible is set, while the explanation text is
        // always set.
        if (this.creditInfoOutput.infoTextVisible)
        {
            this.creditInfoView.setVisibility(View.VISIBLE);
            this.creditInfoView.setValueText(this.creditInfoOutput.creditPageInfoText);
        }
        this.creditExplanationView = (PrefilledSimpleView)this.rootView.findViewById(R.id.kmh_application_credit_info_prefilled_explanation_view);
        this.creditExplanationView.setValueText(this.creditInfoOutput.creditPageExplanationText);

        this.limitedOverdraftExplanationView = (PrefilledSimpleView)this.rootView
                .findViewById(R.id.kmh_application_credit_info_limited_overdraft_account_explanation_view);
        // The limited overdraft account text is shown only when its visibility flag is set.
        if (this.creditInfoOutput.limitedOverdraftAccountTextVisible)
        {
            this.limitedOverdraftExplanationView.setVisibility(View.VISIBLE);
            this.limitedOverdraftExplanationView.setValueText(this.creditInfoOutput.limitedOverdraftAccountText);
        }

        return this.rootView;
    }

    @Override
    public final int getBackgroundResId()
    {
        return 2130837609;
    }

    /**
     * Only passes the call to the base class.
     */
    @Override
    protected final void onLayoutReady(Bundle savedInstanceState)
    {
        super.onLayoutReady(savedInstanceState);
    }

    /**
     * Does nothing when the server list is null; otherwise each entry becomes a name/value
     * ComboItem, added in order.
     */
    private void fillExistingLimitList()
    {
        if (this.creditInfoOutput.prefilledExistingLimitList != null)
        {
            ArrayList<ComboItem> labelList = new ArrayList<ComboItem>();

            for (OutputMobileData prefilledExistingLimit : this.creditInfoOutput.prefilledExistingLimitList)
            {
                labelList.add(new ComboItem(prefilledExistingLimit.displayName, prefilledExistingLimit.displayValue));
            }

            this.existingLimitListView.addItems(labelList);
        }
    }

    /**
     * Same conversion as fillExistingLimitList, but for the interest rate list.
     */
    private void fillInterestRateList()
    {
        if (this.creditInfoOutput.prefilledInterestRateList != null)
        {
            ArrayList<ComboItem> labelList = new ArrayList<ComboItem>();

            for (OutputMobileData prefilledInterestRate : this.creditInfoOutput.prefilledInterestRateList)
            {
                labelList.add(new ComboItem(prefilledInterestRate.displayName, prefilledInterestRate.displayValue));
            }
            this.interestRateListView.addItems(labelList);
        }
    }

    @Override
    protected final void onSubmit()
    {
        // The base submit runs before the input is built.
        super.onSubmit();

        KmhApplicationWorkingInfoMobileInput input = new KmhApplicationWorkingInfoMobileInput();

        input.limitAmount = this.limitAmountView.getAmount();

        // Tax type is sent only when its view is visible. If the first button is checked, the
        // first server entry's displayValue is sent, and otherwise the second's; the local default
        // labels are never sent.
        if (this.taxTypeView != null && this.taxTypeView.getVisibility() == View.VISIBLE)
        {
            RadioButton radButton = (RadioButton)this.taxTypeView.findViewWithTag("radio0");
            if (radButton.isChecked())
            {
                input.taxType = (this.creditInfoOutput.taxTypeRadioButtonlist.get(0)).displayValue;
            }
            else
            {
                input.taxType = (this.creditInfoOutput.taxTypeRadioButtonlist.get(1)).displayValue;
            }
        }
        // Loan purpose follows the same rule and fills creditPurpose from the server's loan
        // purpose list.
        if (this.loanPurposeView != null && this.loanPurposeView.getVisibility() == View.VISIBLE)
        {
            RadioButton radButton = (RadioButton)this.loanPurposeView.findViewWithTag("radio0");
            if (radButton.isChecked())
            {
                input.creditPurpose = (this.creditInfoOutput.loanPurposeRadioButtonlist.get(0)).displayValue;
            }
            else
            {
                input.creditPurpose = (this.creditInfoOutput.loanPurposeRadioButtonlist.get(1)).displayValue;
            }
        }

        // The next page gets parameters built with false and carrying the hubViewFlow value saved
        // in applySavedData.
        KmhMenuPageInitializationParameters initPrms = new KmhMenuPageInitializationParameters(false);
        initPrms.hubViewFlow = this.hubFlow;

        // limitIncrease picks which working-info service path is launched; both paths use
        // launchServiceAndFinish with the same input and parameters.
        if (this.creditInfoOutput.limitIncrease)
        {
            new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish(
                    "cs//appl/credit/kmh/limitincrease/workinginfo", input, initPrms);
        }
        else
        {
            new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish(
                    "cs//appl/credit/kmh/application/workinginfo", input, initPrms);
        }
    }
}
