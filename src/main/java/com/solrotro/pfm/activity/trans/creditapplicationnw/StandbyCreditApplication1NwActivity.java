/*
 * Runs a two-tab standby credit application form: tab 0 takes a credit amount and tab 1 an
 * installment amount, and both tabs are inflated from the same layout. applySavedData stores the
 * server output in mobileOutput, which createTabContentViews then reads to fill the tax type, loan
 * purpose, maturity, campaign, promotion and limit info controls on both tabs. Switching tabs
 * reloads data: tab 0 fetches current campaigns and rebuilds its maturity picker, while tab 1
 * fetches installment data that replaces mobileOutput. The shared fields creditTabSelected,
 * creditDueText, selectedCampaign and prefilledCampaign carry the user's choices across tabs and
 * callbacks until onSubmit packs them into the confirm request. The radio listeners mirror each
 * choice into the other tab, so both tabs show the same tax type and loan purpose.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.RadioButtonViewWithAdvice;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApplyWithInstallmentNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditCalculationConfirmNwMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyCurrentCampaignsModelNwOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditCalculationConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditCampaignProductListNwMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.ActivityHelper;
import app.core.AnalyticsTracker;
import app.core.CardSelectionKeys;
import app.core.ComboPickerDialog;
import app.core.DigitOnlyInputFilter;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.ProactiveAmountValidator;
import app.core.ProactiveDueValidator;
import app.core.RenewalAmountValidator;
import app.core.SessionStore;
import app.core.StandbyCreditApplyWithInstallmentMapping;
import app.core.StandbyCreditCalculationConfirmMapping;
import app.core.StandbyCreditCalculationMapping;
import app.core.StandbyCreditCurrentCampaignsMapping;
import app.core.Total72AmountValidator;
import app.core.AccountDetailNavigator;
import app.core.Validator;
import app.core.ValueSupplier;

/**
 * Registers itself as the checked-change listener of both promotion checkboxes, and
 * onCheckedChanged tells the two apart by comparing the button it receives.
 */
public class StandbyCreditApplication1NwActivity extends BaseTransactionActivity implements CompoundButton.OnCheckedChangeListener
{
	/**
	 * Copied from mobileOutput.hubviewFlow in applySavedData, then written onto the confirm output
	 * in the onSubmit success callback before the confirm screen opens.
	 */
	private boolean hubviewFlowEnabled = false;
	
	/**
	 * Stays true while createTabContentViews builds the tabs and is cleared right after
	 * selectTabByIndex(0). onTabChanged launches the tab-0 campaigns reload only once this is
	 * false.
	 */
	private boolean initialLoad = true;
	/**
	 * True while tab 0 is active. It decides whether the amount comes from creditAmountView or
	 * installmentAmountView, whose radios and checkbox onSubmit reads, and which campaign selector
	 * onActivityResult fills.
	 */
	boolean creditTabSelected;
	/** The selection StandbyCreditApplication1NwActivity$18 supplies; the load handlers clear it. */
	String pendingSelection;

	/**
	 * The primary checkbox lives on tab 0 and the secondary one on tab 1; createTabContentViews
	 * hides the secondary one (GONE).
	 */
	CheckBoxErrorView primaryCheckBoxView;
	CheckBoxErrorView secondaryCheckBoxView;

	/**
	 * creditAmountView is looked up only in the tab-0 view and installmentAmountView only in the
	 * tab-1 view; the request builders pick between them by creditTabSelected.
	 */
	AmountView creditAmountView;
	AmountView installmentAmountView;

	/**
	 * Both selectors open the single comboPicker, so a click shows whichever picker the last setup
	 * method built.
	 */
	SelectorView primaryMaturitySelector;
	SelectorView secondaryMaturitySelector;

	/**
	 * A click on either selector sends a calculation request and stores the response as that
	 * selector's data object.
	 */
	SelectorView primaryCampaignSelector;
	SelectorView secondaryCampaignSelector;

	/**
	 * Each promotion input is visible only while its tab's checkbox is checked; unchecking clears
	 * its text.
	 */
	SimpleInputView primaryPromotionView;
	SimpleInputView secondaryPromotionView;
	
	RadioButtonView primaryLoanPurposeView;
	RadioButtonView secondaryLoanPurposeView;
	
	/**
	 * These radios are shown, and marked required, only for SME customers
	 * (mobileOutput.smeCustomer).
	 */
	RadioButtonViewWithAdvice primaryTaxTypeView;
	RadioButtonViewWithAdvice secondaryTaxTypeView;
	
	private Button primaryConfirmButton;
	private Button secondaryConfirmButton;
	
	PageOpenerView primaryCampaignDetailsView;
	PageOpenerView secondaryCampaignDetailsView;

	PrefilledSimpleView primaryLimitInfoView;
	PrefilledSimpleView secondaryLimitInfoView;

	/**
	 * Set in applySavedData and replaced by each successful tab-1 load, so every later read
	 * (submit fields, the tab-0 maturity rebuild, limit info) sees the latest response.
	 */
	StandbyCreditApply1NwMobileOutput mobileOutput;
	/**
	 * Filled when the tab-0 campaigns reload succeeds.
	 */
	StandbyCreditApplyCurrentCampaignsModelNwOutput currentCampaignsModel;

	/**
	 * Set from a campaign selection result (request 194). It is cleared when a maturity is picked
	 * or a promotion checkbox is checked, and onSubmit sends its itemValue only while it is
	 * non-null.
	 */
	StandbyCreditCampaignProductListNwMobileOutput selectedCampaign;

	/**
	 * Both roots come from the same layout, so every view id appears twice; each lookup has to go
	 * through the right root to get that tab's widget.
	 */
	private View primaryView, secondaryView;

	/**
	 * One dialog serves both maturity selectors. setupMaturitySelector and
	 * setupSecondaryMaturitySelector each replace it, and its select listener updates only the tab
	 * that built it.
	 */
	ComboPickerDialog comboPicker;
	/**
	 * prefilledCampaign holds the server campaign shown at setup and is sent on submit only when
	 * non-blank; picking a campaign or checking a promotion clears it. creditDueText is the
	 * displayValue of the chosen maturity, sent as creditDueTxt and read by the amount validators.
	 */
	String prefilledCampaign, creditDueText;

	/**
	 * Keeps the soft keyboard hidden while the page pauses: phones resize the window for it and
	 * tablets pan it.
	 */
	@Override
	protected final void onPagePause()
	{
		if (!GBApplication.isTablet())
		{
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			return;
		}
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	/**
	 * Must run before createTabContentViews, which dereferences mobileOutput throughout. It also
	 * marks the credit tab as active because the form opens on tab 0.
	 */
	@Override
	public final void applySavedData(BaseOutputBean screenInputData, BaseOutputBean output)
	{
		mobileOutput = (StandbyCreditApply1NwMobileOutput) output;
		hubviewFlowEnabled = mobileOutput.hubviewFlow;
		creditTabSelected = true;
	}

	@Override
	public final IntValued getHowToType()
	{
		return HowToType.HowToTypeStandbyCreditApplicationNw;
	}

	/**
	 * No single content view is built here; the page gets the two views from
	 * createTabContentViews.
	 */
	@Override
	public final View createContentView()
	{
		return null;
	}

	@Override
	public final int getBackgroundResId()
	{
		return 2130837609;
	}

	Handler handler = new Handler();

	@Override
	protected final void onLayoutReady(final Bundle bundle)
	{
		super.onLayoutReady(bundle);
	}

	/**
	 * Together with hasTabLayout and usesTabContentViews, this tells the base activity to show a
	 * tab bar over a pager of the views that createTabContentViews returns.
	 */
	@Override
	protected final boolean usesViewPager()
	{
		return true;
	}

	@Override
	protected final boolean hasTabLayout()
	{
		return true;
	}

	@Override
	protected final boolean usesTabContentViews()
	{
		return true;
	}

	private boolean ready = true;

	/**
	 * Tab 0 (once initialLoad is false) reloads current campaigns and rebuilds the primary
	 * maturity picker from mobileOutput.maturityList, which holds tab 1's list if tab 1 has loaded
	 * since. Tab 1 reloads installment data on every visit and rebuilds its maturity picker and
	 * limit info from the response.
	 */
	@Override
	protected final void onTabChanged(String tabName, int tabHostIndex)
	{
		super.onTabChanged(tabName, tabHostIndex);
		if (getSelectedTabPosition2() == 0)
		{
			creditTabSelected = true;
			if (!initialLoad)
			{
				// Rebuilding through setupMaturitySelector also gives comboPicker back to the
				// primary selector after tab 1 had taken it.
				new ServiceLauncher(new WeakReference<>(this)).launch(null, new StandbyCreditCurrentCampaignsMapping(), new ServiceLauncher.SuccessCallback()
				{
					@Override
					public void onSuccess(BaseOutputBean output)
					{
						currentCampaignsModel = (StandbyCreditApplyCurrentCampaignsModelNwOutput) output;
						setupMaturitySelector(mobileOutput.maturityList);
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				return;
			}
		}
		else
		{
			creditTabSelected = false;
			// completionRecordOwnerType is copied only when non-null, so the request leaves the
			// field unset otherwise.
			StandbyCreditApplyWithInstallmentNwMobileInput input = new StandbyCreditApplyWithInstallmentNwMobileInput();
			if(mobileOutput.completionRecordOwnerType != null){
				input.completionRecordOwnerType = mobileOutput.completionRecordOwnerType;
			}
			new ServiceLauncher(new WeakReference<>(this)).launch(input, new StandbyCreditApplyWithInstallmentMapping(), new ServiceLauncher.SuccessCallback()
			{
				@Override
				public void onSuccess(BaseOutputBean output)
				{
					// The response replaces mobileOutput before the secondary selector and limit
					// info are rebuilt, because both read their data from mobileOutput.
					mobileOutput = (StandbyCreditApply1NwMobileOutput) output;
					setupSecondaryMaturitySelector(mobileOutput.maturityList);
					updateSecondaryLimitInfo();
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}

	}

	/**
	 * Chooses the title by smeCustomer; onSubmit makes the same choice for the analytics screen
	 * name.
	 */
	@Override
	public final String getCustomTitle()
	{
		if(mobileOutput.smeCustomer)
			return getResources().getString(2131104120);
		else
			return getResources().getString(2131104119);
	}

	/**
	 * Builds both tabs from one layout and wires every control, reading mobileOutput as set by
	 * applySavedData. It then adds the two tabs, selects tab 0 and clears initialLoad, and shows
	 * the tab bar only when installmentVisible is set.
	 */
	@Override
	public final View[] createTabContentViews()
	{
		primaryView = getLayoutInflater().inflate(R.layout.activity_content_standby_credit_application1_nw, null);
		secondaryView = getLayoutInflater().inflate(R.layout.activity_content_standby_credit_application1_nw, null);
		final View[] views = { primaryView, secondaryView };
		primaryTaxTypeView = (RadioButtonViewWithAdvice) primaryView.findViewById(R.id.radioButtonView_taxType);
		secondaryTaxTypeView = (RadioButtonViewWithAdvice) secondaryView.findViewById(R.id.radioButtonView_taxType);
		primaryTaxTypeView.setTag("Tax");
		secondaryTaxTypeView.setTag("Tax");
		// Uses a default two-item tax list with the first item preselected. A non-empty server
		// list replaces it, and that branch reads indexes 0 and 1, so such a list needs at least
		// two entries.
		ArrayList<ComboItem> comboList = new ArrayList<ComboItem>();
		ComboItem defComboItem = new ComboItem();
		defComboItem.setDisplayName(getResources().getString(2131102570));
		defComboItem.setSelectedItem(true);
		ComboItem defComboItem2 = new ComboItem();
		defComboItem2.setDisplayName(getResources().getString(2131102569));
		comboList.add(defComboItem);
		comboList.add(defComboItem2);
		
		if (!ActivityHelper.isEmpty(mobileOutput.taxTypeRadioButtonlist))
		{	
			List<ComboOutputData> comboOutputDataList=mobileOutput.taxTypeRadioButtonlist;
			comboList = new ArrayList<ComboItem>();
			ComboItem comboItem = new ComboItem();
			comboItem.setDisplayName(comboOutputDataList.get(0).displayName);
			comboItem.setSelectedItem(comboOutputDataList.get(0).selectedItem);
			ComboItem comboItem2 = new ComboItem();
			comboItem2.setDisplayName(comboOutputDataList.get(1).displayName);
			comboItem2.setSelectedItem(comboOutputDataList.get(1).selectedItem);
			comboList.add(comboItem);
			comboList.add(comboItem2);
		}
		// Both views receive the same list instance.
		primaryTaxTypeView.setDataObject(comboList);
		secondaryTaxTypeView.setDataObject(comboList);
		if(mobileOutput.smeCustomer)
		{
			primaryTaxTypeView.setVisibility(View.VISIBLE);
			primaryTaxTypeView.required = true;
			primaryTaxTypeView.setHelpIconMessage(getResources().getString(2131101809), mobileOutput.taxTypeHelperText);
			String proactiveCode = mobileOutput.creditPurposeForProactive;
			// kodDegeri is true when creditPurposeForProactive is null, empty or only whitespace.
			// The lock below therefore runs only for a non-blank code that equals "C" exactly: "
			// C" passes the blank test but fails equals, so nothing is locked.
			boolean kodDegeri = ((proactiveCode!=null && !proactiveCode.equalsIgnoreCase("") && !proactiveCode.trim().equalsIgnoreCase("")) ? false : true);
			if(!kodDegeri && mobileOutput.creditPurposeForProactive.equals("C") ){
				// Finds the two options by their radio0/radio1 tags. For "C" it forces the second
				// option, disables both and greys the first, so the user can't change the tax
				// type.
				final RadioButton radio0=(RadioButton)primaryTaxTypeView.findViewWithTag("radio0");
				final RadioButton radio1=(RadioButton)primaryTaxTypeView.findViewWithTag("radio1");
				primaryTaxTypeView.clearSelection();
				radio1.setChecked(true);
				radio1.setEnabled(false);
				radio0.setEnabled(false);
				radio0.setTextColor(Color.GRAY);
			}
			secondaryTaxTypeView.setVisibility(View.VISIBLE);
			secondaryTaxTypeView.required = true;
			secondaryTaxTypeView.setHelpIconMessage(getResources().getString(2131101809), mobileOutput.taxTypeHelperText);
			String proactiveCode2 = mobileOutput.creditPurposeForProactive;
			boolean deneme = ((proactiveCode2!=null && !proactiveCode2.equalsIgnoreCase("") && !proactiveCode2.trim().equalsIgnoreCase("")) ? false : true);
			if(!deneme  && mobileOutput.creditPurposeForProactive.equals("C")){
				final RadioButton radio0=(RadioButton)secondaryTaxTypeView.findViewWithTag("radio0");
				final RadioButton radio1=(RadioButton)secondaryTaxTypeView.findViewWithTag("radio1");
				secondaryTaxTypeView.clearSelection();
				radio1.setChecked(true);
				radio1.setEnabled(false);
				radio0.setEnabled(false);
				radio0.setTextColor(Color.GRAY);
			}
		}
		// Loan purpose follows the same default-then-server-list pattern as tax type, including
		// reading server indexes 0 and 1.
		primaryLoanPurposeView = (RadioButtonView) primaryView.findViewById(R.id.radioButtonView_loanPurpose);
		secondaryLoanPurposeView = (RadioButtonView) secondaryView.findViewById(R.id.radioButtonView_loanPurpose);
		ArrayList<ComboItem> purposeList = new ArrayList<ComboItem>();
		ComboItem defComboItem3 = new ComboItem();
		defComboItem3.setDisplayName(getResources().getString(2131102585));
		defComboItem3.setSelectedItem(true);
		ComboItem defComboItem4 = new ComboItem();
		defComboItem4.setDisplayName(getResources().getString(2131102584));
		purposeList.add(defComboItem3);
		purposeList.add(defComboItem4);
		
		if (!ActivityHelper.isEmpty(mobileOutput.loanPurposeRadioButtonlist))
		{	
			List<ComboOutputData> radioButtonList=mobileOutput.loanPurposeRadioButtonlist;
			purposeList = new ArrayList<ComboItem>();
			ComboItem comboItem = new ComboItem();
			comboItem.setDisplayName(radioButtonList.get(0).displayName);
			comboItem.setSelectedItem(radioButtonList.get(0).selectedItem);
			ComboItem comboItem2 = new ComboItem();
			comboItem2.setDisplayName(radioButtonList.get(1).displayName);
			comboItem2.setSelectedItem(radioButtonList.get(1).selectedItem);
			purposeList.add(comboItem);
			purposeList.add(comboItem2);
		}
		primaryLoanPurposeView.setDataObject(purposeList);
		secondaryLoanPurposeView.setDataObject(purposeList);
		// Only the primary loan purpose view is made visible here. Code "C" locks it to option 1
		// and code "N" to option 0; for example "N" checks radio0 and greys radio1.
		if(mobileOutput.loanPurposeVisible){
			primaryLoanPurposeView.setVisibility(View.VISIBLE);
			String proactiveCode = mobileOutput.creditPurposeForProactive;
			boolean kodDegeri = ((proactiveCode!=null && !proactiveCode.equalsIgnoreCase("") && !proactiveCode.trim().equalsIgnoreCase("")) ? false : true);
			if(!kodDegeri && mobileOutput.creditPurposeForProactive.equals("C") ){
				final RadioButton radio0=(RadioButton)primaryLoanPurposeView.findViewWithTag("radio0");
				final RadioButton radio1=(RadioButton)primaryLoanPurposeView.findViewWithTag("radio1");
				primaryLoanPurposeView.clear();
				radio1.setChecked(true);
				radio1.setEnabled(false);
				radio0.setEnabled(false);
				radio0.setTextColor(Color.GRAY);
			}
			String proactiveCode2 = mobileOutput.creditPurposeForProactive;
			boolean deneme = ((proactiveCode2!=null && !proactiveCode2.equalsIgnoreCase("") && !proactiveCode2.trim().equalsIgnoreCase("")) ? false : true);
			if(!deneme  && mobileOutput.creditPurposeForProactive.equals("N")){
				final RadioButton radio0=(RadioButton)primaryLoanPurposeView.findViewWithTag("radio0");
				final RadioButton radio1=(RadioButton)primaryLoanPurposeView.findViewWithTag("radio1");
				primaryLoanPurposeView.clear();
				radio0.setChecked(true);
				radio0.setEnabled(false);
				radio1.setEnabled(false);
				radio1.setTextColor(Color.GRAY);
			}
		}

		// Keeps both tabs' tax choice in sync and writes it back into
		// mobileOutput.taxTypeRadioButtonlist when the server sent one, which then holds at least two entries.
		primaryTaxTypeView.setCheckChangedListener(new RadioButtonViewWithAdvice.OnRadioCheckedListener() 
		{
			@Override
			public void onItemChecked(LinearLayout group, int checkedId) 
			{
				// Option 0 sits inside the container at child 0 (as selectItem reaches it).
				int itemIndex = ((LinearLayout) group.getChildAt(0)).getChildAt(0).getId() == checkedId ? 0 : 1;
				// Without a server list the listener only mirrors the selection into the other
				// tab; with one, it also records the choice in selectedItem.
				final boolean hasList = !ActivityHelper.isEmpty(mobileOutput.taxTypeRadioButtonlist);
				if(itemIndex==0){
					if (hasList) mobileOutput.taxTypeRadioButtonlist.get(0).selectedItem=true;
					if (hasList) mobileOutput.taxTypeRadioButtonlist.get(1).selectedItem=false;
					secondaryTaxTypeView.selectItem(0);
				}
				else{
					if (hasList) mobileOutput.taxTypeRadioButtonlist.get(0).selectedItem=false;
					if (hasList) mobileOutput.taxTypeRadioButtonlist.get(1).selectedItem=true;
					secondaryTaxTypeView.selectItem(1);
				}
			}
		});
		
		secondaryTaxTypeView.setCheckChangedListener(new RadioButtonViewWithAdvice.OnRadioCheckedListener() 
		{
			@Override
			public void onItemChecked(LinearLayout group, int checkedId) 
			{
				// Option 0 sits inside the container at child 0 (as selectItem reaches it).
				int itemIndex = ((LinearLayout) group.getChildAt(0)).getChildAt(0).getId() == checkedId ? 0 : 1;
				final boolean hasList = !ActivityHelper.isEmpty(mobileOutput.taxTypeRadioButtonlist);
				if(itemIndex==0){
					if (hasList) mobileOutput.taxTypeRadioButtonlist.get(0).selectedItem=true;
					if (hasList) mobileOutput.taxTypeRadioButtonlist.get(1).selectedItem=false;
					primaryTaxTypeView.selectItem(0);
				}
				else{
					if (hasList) mobileOutput.taxTypeRadioButtonlist.get(0).selectedItem=false;
					if (hasList) mobileOutput.taxTypeRadioButtonlist.get(1).selectedItem=true;
					primaryTaxTypeView.selectItem(1);
				}
			}
		});

		// Mirrors the chosen index into the other tab. Any index other than 0 maps to option 1,
		// and unlike the tax listener nothing is written back into mobileOutput.
		primaryLoanPurposeView.setOnCheckChangedListenerWithParent();
		primaryLoanPurposeView.setCheckChangedListener(new RadioButtonView.RadioButtonCheckListener() 
		{
			@Override
			public void onItemChecked(RadioButtonView parent, RadioGroup group, int checkedId) 
			{
				int itemIndex = parent.getSelectedIndex();
				if(itemIndex==0)
					secondaryLoanPurposeView.selectIndex(0);
				else
					secondaryLoanPurposeView.selectIndex(1);
			}
		});

		secondaryLoanPurposeView.setOnCheckChangedListenerWithParent();
		secondaryLoanPurposeView.setCheckChangedListener(new RadioButtonView.RadioButtonCheckListener() 
		{
			@Override
			public void onItemChecked(RadioButtonView parent, RadioGroup group, int checkedId) 
			{
				int itemIndex = parent.getSelectedIndex();
				if(itemIndex==0)
					primaryLoanPurposeView.selectIndex(0);
				else
					primaryLoanPurposeView.selectIndex(1);
			}
		});

		// The credit amount field exists only on tab 0; its input filter is built with a limit of
		// 8.
		creditAmountView = (AmountView) primaryView.findViewById(R.id.standby_application_nw1_credit_amount_view);
		creditAmountView.setFirstEditFilter(new DigitOnlyInputFilter(8, false));
		creditAmountView.setVisibility(View.VISIBLE);
		creditAmountView.setHelperObject(mobileOutput);
		// Returns creditDueText, the maturity value. It is read at validation time, so the
		// validators see the maturity chosen then, not the one chosen at setup.
		ValueSupplier validationParameterSupplier = new ValueSupplier(){
			@Override
			public String getValue(){
				return creditDueText;
			}
		};
		// Adds three validators in order: proactive, renewal and Total72. Each has its own message
		// and all share the supplier above, and the null checks create the list only on the first
		// add.
		ProactiveAmountValidator proactiveAmountValidator = new ProactiveAmountValidator(getResources().getString(2131105223), validationParameterSupplier);
		if (creditAmountView.validators == null)
			creditAmountView.validators = new ArrayList<>();
		creditAmountView.validators.add(proactiveAmountValidator);
		RenewalAmountValidator renewalAmountValidator = new RenewalAmountValidator(getResources().getString(2131105225), validationParameterSupplier);
		if (creditAmountView.validators == null)
			creditAmountView.validators = new ArrayList<>();
		creditAmountView.validators.add(renewalAmountValidator);
		Total72AmountValidator total72AmountValidator = new Total72AmountValidator(getResources().getString(2131105226), validationParameterSupplier);
		if (creditAmountView.validators == null)
			creditAmountView.validators = new ArrayList<>();
		creditAmountView.validators.add(total72AmountValidator);

		// Validates on every focus change, both when the field gains focus and when it loses it.
		creditAmountView.getInputEditText().setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				creditAmountView.onFocusStateChanged(hasFocus);
				creditAmountView.validate();
			}
		});

		// Prefills only an amount that is non-empty and numerically non-zero. Because compareTo
		// ignores scale, 0.00 counts as zero here and is skipped.
		if ((!ActivityHelper.isEmpty(mobileOutput.creditAmount)) && (mobileOutput.creditAmount.compareTo(BigDecimal.ZERO) != 0))
			creditAmountView.setAmount(mobileOutput.creditAmount);

		// The installment field gets no validators; it is only checked through validate() on focus
		// change.
		installmentAmountView = (AmountView) secondaryView.findViewById(R.id.standby_application_nw1_installment_amount_view);
		installmentAmountView.setFirstEditFilter(new DigitOnlyInputFilter(8, false));
		// The installment amount field is shown on tab 1 and is read when tab 1 is active.
		installmentAmountView.setVisibility(View.VISIBLE);

		installmentAmountView.getInputEditText().setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				installmentAmountView.onFocusStateChanged(hasFocus);
				installmentAmountView.validate();
			}
		});

		// comboPicker is assigned in setupMaturitySelector, which runs right below, so it exists
		// before any click can reach this listener.
		primaryMaturitySelector = (SelectorView) primaryView.findViewById(R.id.standby_application_nw1_maturity_selector);
		primaryMaturitySelector.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				comboPicker.show();
			}
		});

		setupMaturitySelector(mobileOutput.maturityList);
		primaryMaturitySelector.setHelperObject(mobileOutput);
		// The due validator is attached only to the primary maturity selector.
		ProactiveDueValidator proactiveDueValidator = new ProactiveDueValidator(getResources().getString(2131105224));
		if (primaryMaturitySelector.validators == null)
			primaryMaturitySelector.validators = new ArrayList<>();
		primaryMaturitySelector.validators.add(proactiveDueValidator);

		// Until setupSecondaryMaturitySelector runs after a tab-1 load, this click shows the
		// picker built for the primary selector, whose listener updates the primary views.
		secondaryMaturitySelector = (SelectorView) secondaryView.findViewById(R.id.standby_application_nw1_maturity_selector);
		secondaryMaturitySelector.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				comboPicker.show();
			}
		});

		// Clicking sends the current amount, creditDueText, tax type and loan purpose to the
		// calculation service; see requestPrimaryCalculation.
		primaryCampaignSelector = (SelectorView) primaryView.findViewById(R.id.standby_application_nw1_campaign_selector);
		primaryCampaignSelector.setClickable(false);
		primaryCampaignSelector.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				requestPrimaryCalculation();
			}
		});

		secondaryCampaignSelector = (SelectorView) secondaryView.findViewById(R.id.standby_application_nw1_campaign_selector);
		secondaryCampaignSelector.setClickable(false);
		secondaryCampaignSelector.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				requestSecondaryCalculation();
			}
		});

		primaryCampaignDetailsView = (PageOpenerView) primaryView.findViewById(R.id.standby_application_nw1_campaign_details_view);
		primaryCampaignDetailsView.setOnPageOpenerClicked(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			}
		});

		secondaryCampaignDetailsView = (PageOpenerView) secondaryView.findViewById(R.id.standby_application_nw1_campaign_details_view);
		secondaryCampaignDetailsView.setOnPageOpenerClicked(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			}
		});

		// The primary checkbox is shown and the secondary one hidden; both report to this
		// activity's onCheckedChanged.
		primaryCheckBoxView = (CheckBoxErrorView) primaryView.findViewById(R.id.checkBox);
		primaryCheckBoxView.setVisibility(View.VISIBLE);

		primaryPromotionView = (SimpleInputView) primaryView.findViewById(R.id.promotionCheckBoxInputView_Nw);
		// Each promotion field gets a Validator carrying its message and accepts at most 15
		// characters.
		Validator primaryPromotionCondition = new Validator(getResources().getString(2131104316));
		if (primaryPromotionView.validators == null)
			primaryPromotionView.validators = new ArrayList<>();
		primaryPromotionView.validators.add(primaryPromotionCondition);
		primaryPromotionView.setMaxLength(15);

		primaryCheckBoxView.setOnCheckedChangeListener(this);

		secondaryCheckBoxView = (CheckBoxErrorView) secondaryView.findViewById(R.id.checkBox);
		secondaryCheckBoxView.setVisibility(View.GONE);

		secondaryPromotionView = (SimpleInputView) secondaryView.findViewById(R.id.promotionCheckBoxInputView_Nw);
		Validator secondaryPromotionCondition = new Validator(getResources().getString(2131104316));
		if (secondaryPromotionView.validators == null)
			secondaryPromotionView.validators = new ArrayList<>();
		secondaryPromotionView.validators.add(secondaryPromotionCondition);
		secondaryPromotionView.setMaxLength(15);

		secondaryCheckBoxView.setOnCheckedChangeListener(this);


		// A non-blank server campaign is shown on the primary selector and kept in
		// prefilledCampaign, which onSubmit sends.
		final String promotion = mobileOutput.campaign;
		boolean bool = ((promotion!=null && !promotion.equalsIgnoreCase("") && !promotion.trim().equalsIgnoreCase("")) ? false : true);
		if (!bool)
		{
			primaryCampaignSelector.setValueText(String.format("%s", mobileOutput.campaign));
			prefilledCampaign = mobileOutput.campaign;
		}
		// A QR-started application prefills the QR promotion, checks the box and shows the field.
		if(mobileOutput.fromQRApplication){
			final String qrPromotion = mobileOutput.qrPromotion;
			boolean val = ((qrPromotion!=null && !qrPromotion.equalsIgnoreCase("") && !qrPromotion.trim().equalsIgnoreCase("")) ? false : true);
			if(!val){
				primaryPromotionView.setText(mobileOutput.qrPromotion);
				primaryCheckBoxView.setChecked(true);
				primaryPromotionView.setVisibility(View.VISIBLE);
			}
		}
		// Runs after the QR prefill, so a non-blank mobileOutput.promotion replaces any QR
		// promotion text.
		final String promotion2 = mobileOutput.promotion;
		boolean bool2 = ((promotion2!=null && !promotion2.equalsIgnoreCase("") && !promotion2.trim().equalsIgnoreCase("")) ? false : true);
		if (!bool2)
		{
			primaryPromotionView.setText(mobileOutput.promotion);
			primaryCheckBoxView.setChecked(true);
			primaryPromotionView.setVisibility(View.VISIBLE);
		}
		final String promotion3 = mobileOutput.promotion;
		boolean bool3 = ((promotion3!=null && !promotion3.equalsIgnoreCase("") && !promotion3.trim().equalsIgnoreCase("")) ? false : true);
		if (!bool3)
		{
			primaryPromotionView.setText(mobileOutput.promotion);
			primaryCheckBoxView.setChecked(true);
			primaryPromotionView.setVisibility(View.VISIBLE);
		}
		// Limit info starts on tab 0; updateSecondaryLimitInfo moves it to tab 1 after a tab-1
		// load.
		primaryLimitInfoView = (PrefilledSimpleView) primaryView.findViewById(R.id.standby_application_nw1_info_limit_explanation_view);
		secondaryLimitInfoView = (PrefilledSimpleView) secondaryView.findViewById(R.id.standby_application_nw1_info_limit_explanation_view);
		updateLimitInfo();

		// Both confirm buttons call onSubmit, which uses creditTabSelected to decide which tab's
		// inputs to send.
		primaryConfirmButton = (Button) primaryView.findViewById(R.id.confirm_button_credits_nw);
		primaryConfirmButton.setVisibility(View.VISIBLE);

		primaryConfirmButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onSubmit();
			}
		});

		secondaryConfirmButton = (Button) secondaryView.findViewById(R.id.confirm_button_credits_nw);
		secondaryConfirmButton.setVisibility(View.VISIBLE);

		secondaryConfirmButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onSubmit();
			}
		});

		// Tabs are added in this order, so dekont is index 0 (the credit tab that onTabChanged
		// checks for) and taksit is index 1.
		final String dekont = getResources().getString(2131105088);
		final String taksit = getResources().getString(2131105136);

		addTextTab(dekont);
		addTextTab(taksit);

		// initialLoad is cleared only after tab 0 is selected, so onTabChanged skips the campaigns
		// reload for this first selection.
		selectTabByIndex(0);
		initialLoad = false;


		// The tab bar is shown only when installmentVisible is true.
		if (mobileOutput.installmentVisible)
			setTabLayoutVisible(true);
		else
			setTabLayoutVisible(false);

		return views;
	}

	/**
	 * Acts only when the visible flag is set and the text is non-blank: it shows the text on tab 0
	 * and hides tab 1's view. Otherwise both views keep their current visibility.
	 */
	final void updateLimitInfo() {
		if (mobileOutput.creditsNwLimitInfoVisible) {
			String creditsNwLimitInfoText = mobileOutput.creditsNwLimitInfoText;
			boolean bool = ((creditsNwLimitInfoText != null && !creditsNwLimitInfoText.equalsIgnoreCase("") && !creditsNwLimitInfoText.trim().equalsIgnoreCase("")) ? false : true);
			if (!bool) {
				primaryLimitInfoView.setVisibility(View.VISIBLE);
				secondaryLimitInfoView.setVisibility(View.GONE);
				primaryLimitInfoView.setValueText(mobileOutput.creditsNwLimitInfoText);
			}
		}
	}

	/**
	 * Mirror of updateLimitInfo that shows the text on tab 1 and hides it on tab 0, under the same
	 * flag and non-blank test.
	 */
	private void updateSecondaryLimitInfo() {
		if (mobileOutput.creditsNwLimitInfoVisible) {
			String creditsNwLimitInfoText = mobileOutput.creditsNwLimitInfoText;
			boolean bool = ((creditsNwLimitInfoText != null && !creditsNwLimitInfoText.equalsIgnoreCase("") && !creditsNwLimitInfoText.trim().equalsIgnoreCase("")) ? false : true);
			if (!bool) {
				primaryLimitInfoView.setVisibility(View.GONE);
				secondaryLimitInfoView.setVisibility(View.VISIBLE);
				secondaryLimitInfoView.setValueText(mobileOutput.creditsNwLimitInfoText);
			}
		}
	}

	/**
	 * Builds a calculation input from the amount of the active tab and the current creditDueText.
	 * Tax type and purpose are read from tab 0's radios, and the response becomes the primary
	 * campaign selector's data object.
	 */
	private void requestPrimaryCalculation()
	{
		final StandbyCreditCalculationConfirmNwMobileInput input = new StandbyCreditCalculationConfirmNwMobileInput();
		if (creditTabSelected)
			input.creditAmount = creditAmountView.getAmount();
		else
			input.installmentAmount = installmentAmountView.getAmount();

		if (creditDueText != null)
			input.creditDueTxt = creditDueText;

		// Tax type is sent only if the view is visible and a server list exists. It is the
		// displayValue at index 0 when radio0 is checked and at index 1 otherwise, for example the
		// second entry when radio1 is checked.
		if(primaryTaxTypeView!=null && primaryTaxTypeView.getVisibility()==View.VISIBLE && !ActivityHelper.isEmpty(mobileOutput.taxTypeRadioButtonlist)){
			final RadioButton radio0=(RadioButton)primaryTaxTypeView.findViewWithTag("radio0");
			if(radio0.isChecked()){
				input.taxType = mobileOutput.taxTypeRadioButtonlist.get(0).displayValue;
			}
			else{
				input.taxType = mobileOutput.taxTypeRadioButtonlist.get(1).displayValue;
			}
		}

		if(primaryLoanPurposeView!=null && primaryLoanPurposeView.getVisibility()==View.VISIBLE && !ActivityHelper.isEmpty(mobileOutput.loanPurposeRadioButtonlist)){
			final RadioButton radio0=(RadioButton)primaryLoanPurposeView.findViewWithTag("radio0");
			if(radio0.isChecked()){
				input.creditPurpose = mobileOutput.loanPurposeRadioButtonlist.get(0).displayValue;
			}
			else{
				input.creditPurpose = mobileOutput.loanPurposeRadioButtonlist.get(1).displayValue;
			}
		}

		new ServiceLauncher(new WeakReference<>(this)).launch(input, new StandbyCreditCalculationMapping(), new ServiceLauncher.SuccessCallback()
		{
			@Override
			public void onSuccess(BaseOutputBean response)
			{
				primaryCampaignSelector.setDataObject(response);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Same as requestPrimaryCalculation, but reads tab 1's radios and stores the response on the
	 * secondary campaign selector.
	 */
	private void requestSecondaryCalculation()
	{
		final StandbyCreditCalculationConfirmNwMobileInput input = new StandbyCreditCalculationConfirmNwMobileInput();
		if (creditTabSelected)
			input.creditAmount = creditAmountView.getAmount();
		else
			input.installmentAmount = installmentAmountView.getAmount();

		if (creditDueText != null)
			input.creditDueTxt = creditDueText;

		if(secondaryTaxTypeView!=null && secondaryTaxTypeView.getVisibility()==View.VISIBLE && !ActivityHelper.isEmpty(mobileOutput.taxTypeRadioButtonlist)){
			final RadioButton radio0=(RadioButton)secondaryTaxTypeView.findViewWithTag("radio0");
			if(radio0.isChecked()){
				input.taxType = mobileOutput.taxTypeRadioButtonlist.get(0).displayValue;
			}
			else{
				input.taxType = mobileOutput.taxTypeRadioButtonlist.get(1).displayValue;
			}
		}

		if(secondaryLoanPurposeView!=null && secondaryLoanPurposeView.getVisibility()==View.VISIBLE && !ActivityHelper.isEmpty(mobileOutput.loanPurposeRadioButtonlist)){
			final RadioButton radio0=(RadioButton)secondaryLoanPurposeView.findViewWithTag("radio0");
			if(radio0.isChecked()){
				input.creditPurpose = mobileOutput.loanPurposeRadioButtonlist.get(0).displayValue;
			}
			else{
				input.creditPurpose = mobileOutput.loanPurposeRadioButtonlist.get(1).displayValue;
			}
		}

		new ServiceLauncher(new WeakReference<>(this)).launch(input, new StandbyCreditCalculationMapping(), new ServiceLauncher.SuccessCallback()
		{
			@Override
			public void onSuccess(BaseOutputBean response)
			{
				secondaryCampaignSelector.setDataObject(response);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Handles both promotion checkboxes. Checking one resets its campaign selector, drops
	 * selectedCampaign and prefilledCampaign and shows the promotion field. Unchecking hides and
	 * clears the field and removes the selector's validators.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Compares against each CheckBoxErrorView's inner checkBox; a button matching neither
		// falls through with no effect.
		final int checkboxHashCode = buttonView.hashCode();
		final int primaryBoxHashCode = primaryCheckBoxView.checkBox.hashCode();

		if (checkboxHashCode == primaryBoxHashCode)
		{
			// A promotion and a campaign are exclusive: checking drops the chosen and prefilled
			// campaign. Both fields are shared, so this happens whichever tab's box is checked.
			if (isChecked)
			{
				primaryCampaignSelector.reset();
				selectedCampaign = null;
				prefilledCampaign = null;
				primaryCampaignDetailsView.setVisibility(View.GONE);

				primaryCampaignSelector.addValidationBase();
				primaryPromotionView.hideError();
				primaryPromotionView.setVisibility(View.VISIBLE);
				final String promotion = primaryPromotionView.getValue();
				// An empty or whitespace-only promotion is put into its focused state so the user
				// can type the code.
				boolean bool = ((promotion!=null && !promotion.equalsIgnoreCase("") && !promotion.trim().equalsIgnoreCase("")) ? false : true);
				if (bool)
				{
					primaryPromotionView.onFocusStateChanged(true);
				}
			}
			else
			{
				// Clearing the text as well as hiding it keeps a stale code out of onSubmit, which
				// reads the value only while the box is checked.
				primaryPromotionView.setVisibility(View.GONE);
				primaryPromotionView.clearText();
				primaryCampaignSelector.clearValidators();
			}
		}
		else if (checkboxHashCode == secondaryCheckBoxView.checkBox.hashCode())
		{
			if (isChecked)
			{
				secondaryCampaignSelector.clear();
				selectedCampaign = null;
				prefilledCampaign = null;
				secondaryCampaignDetailsView.setVisibility(View.GONE);

				secondaryCampaignSelector.addValidationBase();
				secondaryPromotionView.hideError();
				secondaryPromotionView.setVisibility(View.VISIBLE);

				final String promotion = secondaryPromotionView.getValue();

				boolean bool = ((promotion!=null && !promotion.equalsIgnoreCase("") && !promotion.trim().equalsIgnoreCase("")) ? false : true);
				if (bool)
				{
					secondaryPromotionView.onFocusStateChanged(true);
				}

			}
			else
			{
				secondaryPromotionView.setVisibility(View.GONE);
				secondaryPromotionView.clearText();
				secondaryCampaignSelector.clearValidators();
			}
		}

	}

	/**
	 * Resets the primary selector and builds a new shared picker over the given list. The
	 * preselection, however, is scanned from mobileOutput.maturityList.
	 */
	private void setupMaturitySelector(final List<ComboOutputData> list)
	{
		primaryMaturitySelector.reset();
		comboPicker = new ComboPickerDialog(StandbyCreditApplication1NwActivity.this, list, true);
		comboPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
		{
			@Override
			public final void onItemSelected(int position, Object selectedItem)
			{
				// A maturity choice clears focus, updates the selector and creditDueText, and
				// resets the campaign, because a campaign picked for the old maturity would
				// otherwise still be submitted.
				BaseTransactionActivity.clearFocusOnlyComponents(StandbyCreditApplication1NwActivity.this.findViewById(R.id.contentLayout));

				if (selectedItem instanceof ComboOutputData)
				{
					primaryMaturitySelector.setDataObject(selectedItem);
					ComboOutputData selectedMaturity = (ComboOutputData) selectedItem;
					primaryMaturitySelector.setValueText(selectedMaturity.displayName);

					creditDueText = selectedMaturity.displayValue;
					primaryCampaignSelector.reset();
					primaryCampaignDetailsView.setVisibility(View.GONE);
					selectedCampaign = null;
				}

			}
		});
		if ((mobileOutput.maturityList != null) && (mobileOutput.maturityList.size() > 0))
		{
			// If several entries are flagged, the last one wins: with flags at 1 and 3, index 3 is
			// shown and its displayValue becomes creditDueText. If none is flagged, the selector
			// stays reset and creditDueText keeps its previous value.
			for (int i = 0; i < mobileOutput.maturityList.size(); i++)
				if (mobileOutput.maturityList.get(i).selectedItem)
				{
					ComboOutputData selected = mobileOutput.maturityList.get(i);
					primaryMaturitySelector.setValueText(selected.displayName);
					primaryMaturitySelector.setDataObject(selected);
					comboPicker.selectedIndex = i;
					creditDueText = selected.displayValue;
				}
		}

		primaryMaturitySelector.setVisibility(View.VISIBLE);
	}

	/**
	 * Tab-1 counterpart of setupMaturitySelector. It takes over the shared picker and updates only
	 * the secondary views, and its preselection follows the same last-flag-wins rule.
	 */
	private void setupSecondaryMaturitySelector(final List<ComboOutputData> list)
	{
		secondaryMaturitySelector.reset();
		comboPicker = new ComboPickerDialog(StandbyCreditApplication1NwActivity.this, list, true);
		comboPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
		{
			@Override
			public final void onItemSelected(int position, Object selectedItem)
			{
				BaseTransactionActivity.clearFocusOnlyComponents(StandbyCreditApplication1NwActivity.this.findViewById(R.id.contentLayout));

				if (selectedItem instanceof ComboOutputData)
				{
					secondaryMaturitySelector.setDataObject(selectedItem);
					ComboOutputData selectedMaturity = (ComboOutputData) selectedItem;
					secondaryMaturitySelector.setValueText(selectedMaturity.displayName);

					creditDueText = selectedMaturity.displayValue;
					secondaryCampaignSelector.reset();
					secondaryCampaignDetailsView.setVisibility(View.GONE);
					selectedCampaign = null;
				}
			}
		});
		if ((mobileOutput.maturityList != null) && (mobileOutput.maturityList.size() > 0))
		{
			for (int i = 0; i < mobileOutput.maturityList.size(); i++)
				if (mobileOutput.maturityList.get(i).selectedItem)
				{
					ComboOutputData selected = mobileOutput.maturityList.get(i);
					secondaryMaturitySelector.setValueText(selected.displayName);
					secondaryMaturitySelector.setDataObject(selected);
					comboPicker.selectedIndex = i;
					creditDueText = selected.displayValue;
				}
		}

		secondaryMaturitySelector.setVisibility(View.VISIBLE);
	}


	/**
	 * Handles only RESULT_OK with request code 194, the campaign list result; creditTabSelected
	 * picks which tab receives the campaign.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)

	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK)
		{
			if (creditTabSelected)
			{
				switch (requestCode)
				{
				// campaign selection result
				case 194:

					Object obj = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
					// SELECTED_INDEX has to hold an Integer whenever this result arrives, because
					// it is unboxed before the item's type is checked.
					final int selectedIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
					if (obj != null && obj instanceof StandbyCreditCampaignProductListNwMobileOutput)
					{
						selectedCampaign = (StandbyCreditCampaignProductListNwMobileOutput) obj;
						primaryCampaignSelector.setValueText(selectedCampaign.campaignName);
						primaryCampaignSelector.setDataObject(selectedCampaign);
						primaryCampaignSelector.setSelectedIndex(selectedIndex);
						prefilledCampaign = null;
						// Showing a campaign unchecks the promotion box, restores its label, and
						// clears and hides the promotion field, keeping campaign and promotion
						// exclusive.
						primaryCampaignDetailsView.setVisibility(View.VISIBLE);
						primaryCheckBoxView.checkBox.setText("");
						primaryCheckBoxView.hideError();
						primaryCheckBoxView.setChecked(false);

						primaryCheckBoxView.setText(getResources().getString(2131105163));
						primaryPromotionView.clearText();
						primaryPromotionView.setVisibility(View.GONE);
					}

					break;
				}
			}
			else
			{
				switch (requestCode)
				{
				// campaign selection result
				case 194:
					Object obj = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
					final int selectedIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
					if (obj != null && obj instanceof StandbyCreditCampaignProductListNwMobileOutput)
					{
						selectedCampaign = (StandbyCreditCampaignProductListNwMobileOutput) obj;
						secondaryCampaignSelector.setValueText(selectedCampaign.campaignName);
						secondaryCampaignSelector.setDataObject(selectedCampaign);
						secondaryCampaignSelector.setSelectedIndex(selectedIndex);
						prefilledCampaign = null;
						secondaryCampaignDetailsView.setVisibility(View.VISIBLE);
						secondaryCheckBoxView.checkBox.setText("");
						secondaryCheckBoxView.hideError();
						secondaryCheckBoxView.setChecked(false);
						secondaryCheckBoxView.setText(getResources().getString(2131105163));
						secondaryPromotionView.clearText();
						secondaryPromotionView.setVisibility(View.GONE);
					}

					break;
				}
			}
		}
	}


	/**
	 * Runs the base submit and then builds the confirm input. The amount, tax type, purpose and
	 * promotion come from the active tab; the campaign, due and the server-given fields are added
	 * only when present.
	 */
	@Override
	protected final void onSubmit()
	{
		super.onSubmit();
		final StandbyCreditCalculationConfirmNwMobileInput input = new StandbyCreditCalculationConfirmNwMobileInput();
		if (creditTabSelected)
			input.creditAmount = creditAmountView.getAmount();
		else
			input.installmentAmount = installmentAmountView.getAmount();

		if (creditDueText != null)
			input.creditDueTxt = creditDueText;
		
		// Both branches send the server list's displayValue at index 0 when radio0 is checked and
		// at index 1 otherwise, and only when the view is visible and the list is non-empty.
		if(creditTabSelected){
			if(primaryTaxTypeView!=null && primaryTaxTypeView.getVisibility()==View.VISIBLE && !ActivityHelper.isEmpty(mobileOutput.taxTypeRadioButtonlist)){
				final RadioButton radio0=(RadioButton)primaryTaxTypeView.findViewWithTag("radio0");
				if(radio0.isChecked()){
					input.taxType = mobileOutput.taxTypeRadioButtonlist.get(0).displayValue;
				}
				else{
					input.taxType = mobileOutput.taxTypeRadioButtonlist.get(1).displayValue;
				}
			}

			if(primaryLoanPurposeView!=null && primaryLoanPurposeView.getVisibility()==View.VISIBLE && !ActivityHelper.isEmpty(mobileOutput.loanPurposeRadioButtonlist)){
				final RadioButton radio0=(RadioButton)primaryLoanPurposeView.findViewWithTag("radio0");
				if(radio0.isChecked()){
					input.creditPurpose = mobileOutput.loanPurposeRadioButtonlist.get(0).displayValue;
				}
				else{
					input.creditPurpose = mobileOutput.loanPurposeRadioButtonlist.get(1).displayValue;
				}
			}
		}
		
		else{
			if(secondaryTaxTypeView!=null && secondaryTaxTypeView.getVisibility()==View.VISIBLE && !ActivityHelper.isEmpty(mobileOutput.taxTypeRadioButtonlist)){
				final RadioButton radio0=(RadioButton)secondaryTaxTypeView.findViewWithTag("radio0");
				if(radio0.isChecked()){
					input.taxType = mobileOutput.taxTypeRadioButtonlist.get(0).displayValue;
				}
				else{
					input.taxType = mobileOutput.taxTypeRadioButtonlist.get(1).displayValue;
				}
			}
			
			if(secondaryLoanPurposeView!=null && secondaryLoanPurposeView.getVisibility()==View.VISIBLE && !ActivityHelper.isEmpty(mobileOutput.loanPurposeRadioButtonlist)){
				final RadioButton radio0=(RadioButton)secondaryLoanPurposeView.findViewWithTag("radio0");
				if(radio0.isChecked()){
					input.creditPurpose = mobileOutput.loanPurposeRadioButtonlist.get(0).displayValue;
				}
				else{
					input.creditPurpose = mobileOutput.loanPurposeRadioButtonlist.get(1).displayValue;
				}
			}
		}
		
		// A campaign pick and a prefilled campaign can both reach the request; onSubmit does not
		// choose between them.
		if (selectedCampaign != null)
			input.campaignItemValue = selectedCampaign.itemValue;

		// The promotion is read only while the active tab's box is checked, so text in the other
		// tab is never sent.
		if (creditTabSelected)
		{
			if (primaryCheckBoxView != null && primaryCheckBoxView.checkBox.isChecked())
			{
				input.promotion = primaryPromotionView.getValue();
			}
		}
		else
		{
			if (secondaryCheckBoxView != null && secondaryCheckBoxView.checkBox.isChecked())
			{
				input.promotion = secondaryPromotionView.getValue();
			}
		}

		// String fields are copied only when non-blank, while applId and the renewal and proactive
		// values are copied when ActivityHelper.isEmpty is false. Otherwise the input keeps its
		// defaults.
		final String promotion = prefilledCampaign;
		boolean bool = ((promotion!=null && !promotion.equalsIgnoreCase("") && !promotion.trim().equalsIgnoreCase("")) ? false : true);
		if (!bool)
			input.prefilledCampaign = prefilledCampaign;

		final String value = mobileOutput.currency;
		boolean bool2 = ((value!=null && !value.equalsIgnoreCase("") && !value.trim().equalsIgnoreCase("")) ? false : true);
		if(!bool2)
			input.currency = mobileOutput.currency;
		
		if(!ActivityHelper.isEmpty(mobileOutput.applId))
			input.applId = mobileOutput.applId;
		
		String operationType = mobileOutput.operationType;
		// bool3 negates the non-blank test directly, which gives the same meaning as the ternary
		// form used elsewhere: true means blank.
		boolean bool3 = !(operationType!=null && !operationType.equalsIgnoreCase("") && !operationType.trim().equalsIgnoreCase(""));
		if(!bool3)
			input.operationType = mobileOutput.operationType;
		
		if(!ActivityHelper.isEmpty(mobileOutput.renewalAmount))
			input.renewalAmount = mobileOutput.renewalAmount;

		if(!ActivityHelper.isEmpty(mobileOutput.proactiveAmount))
			input.proactiveAmount = mobileOutput.proactiveAmount;

		if(!ActivityHelper.isEmpty(mobileOutput.proactiveDue))
			input.proactiveDue = mobileOutput.proactiveDue;

		String completionRecordOwnerType = mobileOutput.completionRecordOwnerType;
		boolean chk = !(completionRecordOwnerType!=null && !completionRecordOwnerType.equalsIgnoreCase("") && !completionRecordOwnerType.trim().equalsIgnoreCase(""));
		if(!chk)
			input.completionRecordOwnerType = mobileOutput.completionRecordOwnerType;

		// On confirm, a AccountDetailNavigator with transaction-confirm error handling hands the
		// output to the transaction entry screen.
		new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new StandbyCreditCalculationConfirmMapping(), new ServiceLauncher.SuccessCallback()
		{
			@Override
			public final void onSuccess(BaseOutputBean response)
			{
				// hubviewFlow is set before the confirm screen opens so that screen receives the
				// flag.
				final StandbyCreditCalculationConfirmNwMobileOutput output = (StandbyCreditCalculationConfirmNwMobileOutput) response;
				output.hubviewFlow = hubviewFlowEnabled;
				new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplication1NwActivity.this)).openTransactionConfirm(RowTypeConstants.standbyCreditApplicationCalculationNw, output);
				// The analytics screen name is the same title getCustomTitle picks, followed by "
				// : " and a fixed string.
				AnalyticsTracker.lastTrackedScreen = (mobileOutput.smeCustomer ? getResources().getString(2131104120) : getResources().getString(2131104119)) + " : " + getResources().getString(2131103300);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}

	/**
	 * Binds one campaign row: it fills the five text views and shows the selection image only for
	 * enabled rows.
	 */
	private static final class CampaignViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
		public GBTextView campaignNameTextView;
		public GBTextView interestRateTextView;
		public GBTextView expenseTextView;
		public GBTextView installmentAmountTextView;
		public GBTextView totalInstallmentTextView;
		public ImageView selectionImageView;

		/**
		 * Looks up the six child views once, so bindData only has to set their values.
		 */
		public CampaignViewHolder(View itemView2, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
			super(itemView2, delegate, onItemClickListener);

			campaignNameTextView = (GBTextView) itemView2.findViewById(R.id.campaignNameTextView);
			interestRateTextView = (GBTextView) itemView2.findViewById(R.id.campaign_interest_rate);
			expenseTextView = (GBTextView) itemView2.findViewById(R.id.campaign_expense);
			installmentAmountTextView = (GBTextView) itemView2.findViewById(R.id.campaign_installment_amount);
			totalInstallmentTextView = (GBTextView) itemView2.findViewById(R.id.campaign_total_installment);
			selectionImageView = (ImageView) itemView2.findViewById(R.id.selectionImageView);

		}

		@Override
		public final void bindData(Context context, final Object data1, final int position, final boolean isEnabled, final BaseRecyclerViewAdapter.ViewHolder holder) {
			StandbyCreditCampaignProductListNwMobileOutput dObj = (StandbyCreditCampaignProductListNwMobileOutput) data1;

			// Each null field is skipped, leaving whatever text that view already had.
			if (dObj.campaignName != null)
				campaignNameTextView.setText(dObj.campaignName);

			if (dObj.interestRateStr != null)
				interestRateTextView.setText(dObj.interestRateStr);

			if (dObj.expense != null)
				expenseTextView.setText(dObj.expense);

			if (dObj.instlAmountStr != null)
				installmentAmountTextView.setText(dObj.instlAmountStr);

			if (dObj.totalInstlmtAmntStr != null)
				totalInstallmentTextView.setText(dObj.totalInstlmtAmntStr);

			// INVISIBLE rather than GONE keeps the image's space, so enabled and disabled rows
			// stay aligned.
			if (isEnabled) {
				selectionImageView.setVisibility(View.VISIBLE);
			} else {
				selectionImageView.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Supplies the campaign row layout, a CampaignViewHolder for each row and the empty-state
	 * model for the list.
	 */
	public static final class CampaignViewHolderFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
		public CampaignViewHolderFactory() {
		}

		@Override
		public final int getItemLayoutId(int position) {
			return R.layout.row_type_standby_credits_nw_campaign_list;
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
			return new CampaignViewHolder(itemView, delegate, onItemClickListener);
		}

		@Override
		public final EmptyStateModel getCustomLayoutSpec() {
			return new EmptyStateModel(2131100863, 2130838232, false);
		}

	}
}
