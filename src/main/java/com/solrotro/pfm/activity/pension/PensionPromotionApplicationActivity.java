/*
 * Collects a pension promotion application: the user picks a salary line and a transaction
 * account, and submitting sends both item values on to the promotion document step. The promotion
 * output arrives through applySavedData, or through a fresh service call in onPageResume when the
 * screen is refreshable, and setUpViews binds it to both selectors. Choosing a salary preselects
 * the account that salary is paid into. getContentConfig picks an empty state from the two salary
 * lists, and getNoDataClickListener opens application tracking from that state.
 */
package com.solrotro.pfm.activity.pension;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.SalarySelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.pension.SalaryCustomerRetiringBankingConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionOperationContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionOperationPromotionMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.SalaryCustomerRetiringBankSalaryTransferLineOutput;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.IntValued;
import app.core.PensionPromotionEntryService;
import app.core.PensionSelectionListener;
import app.core.SessionStore;
import app.core.SubMenuItem;
import app.core.Validator;

public class PensionPromotionApplicationActivity extends BaseTransactionEntryActivity implements EventListener, PensionSelectionListener {
	/**
	 * Latest promotion output. setUpViews, onSalarySelected, getContentConfig and onSubmit all
	 * dereference it, so it must be set before any of them runs.
	 */
	PensionOperationPromotionMobileOutput promotionOutput;
	private ViewGroup rootView;
	private AccountSelectorView accountSelector;
	private SalarySelectorView salarySelector;

	@Override
	public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean outputBean) {
		super.applySavedData(baseOutputBean, outputBean);
		// The superclass gets the outputs first, then the first argument is cast and kept as the
		// promotion output.
		promotionOutput = (PensionOperationPromotionMobileOutput) baseOutputBean;
	}

	@Override
	public final View createContentView() {
		// setUpViews relies on rootView being set here and on promotionOutput already having been
		// stored by applySavedData.
		this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.pension_promotion_application, null);
		setUpViews();
		return rootView;
	}
	
	/**
     * {@inheritDoc}
     */
	@Override
	public final void onPageResume()
	{
		// The sub-menu item and title are written to the session on every resume, before any
		// refresh.
		SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/pensionoperations/promotion"));
		SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.activity_title_pension_promotion_application));
		// Only a refreshable screen fetches again. On success the new output replaces the old one
		// and setUpViews rebinds the selectors to it.
		if (this.refreshable) {
			new ServiceLauncher(new WeakReference(this)).launch(new
					BaseGsonInput(), new PensionPromotionEntryService(), new ServiceLauncher.SuccessCallback() {
				@Override
				public final void onSuccess(BaseOutputBean output) {
					PensionPromotionApplicationActivity.this.promotionOutput = (PensionOperationPromotionMobileOutput) output;
					PensionPromotionApplicationActivity.this.setUpViews();
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}

	/**
	 * The views are looked up again on every call, so running it after a refresh rebinds the same
	 * selectors to the new output.
	 */
	final void setUpViews() {
		this.salarySelector = (SalarySelectorView) this.rootView.findViewById(R.id.salarySelector);
		this.accountSelector = (AccountSelectorView) this.rootView.findViewById(R.id.accountSelector);
		// The salary selector takes the promotion output wrapped in a container, with bankChange
		// set to false.
		PensionOperationContainerOutput container = new PensionOperationContainerOutput();
		container.pensionContainer = this.promotionOutput;
		container.bankChange = Boolean.FALSE;
		this.salarySelector.setPensionContainer(container);
		this.salarySelector.addValidator(new Validator(getResources().getString(R.string.please_select)));
		this.accountSelector.setAddAccountOpenButtonToHeader(true);
		// The account selector is first filled from the output's account container with no
		// preselected account.
		this.accountSelector.setAccountCardContainer(this.promotionOutput.accountContainer, (String) null);
		this.accountSelector.addValidator(new Validator(getResources().getString(R.string.please_select)));
		this.accountSelector.setLabelText(getResources().getString(R.string.choose_account));
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public final void onSalarySelected(SalarySelectorView view, Object value, int selectedValueIndex, Object object) {
		// The index is updated even when object is null. Only a non-null object sets the data
		// source and triggers account matching.
		view.setSelectedIndex(selectedValueIndex);
		if (object != null) {
			view.setDataSource(object);
			// The selected value is treated as a transfer line, and its accountNum drives the
			// account match below.
			SalaryCustomerRetiringBankSalaryTransferLineOutput transferLine = (SalaryCustomerRetiringBankSalaryTransferLineOutput) value;
			if (this.promotionOutput.accountContainer != null) {
				// Select the account that the chosen salary is transferred to
				for (int i = 0; i < this.promotionOutput.accountContainer.accountContainer.transAccounts.size(); i++) {
					// Account numbers are compared with equals, and the break stops at the first
					// match. For example, if the accounts are numbered A and B and the salary goes
					// to B, index 1 is marked selected and passed to the selector. If nothing
					// matches, the account selection is left as it was.
					if ((this.promotionOutput.accountContainer.accountContainer.transAccounts.get(i)).accountNum
							.equals(transferLine.accountNum)) {
						(this.promotionOutput.accountContainer.accountContainer.transAccounts.get(i)).setSelected(true);
						TransAccountMobileOutput account = (this.promotionOutput.accountContainer.accountContainer.transAccounts.get(i));
						this.accountSelector.setAccountCardContainer(account, i, null, this.promotionOutput.accountContainer, null, null, true);
						break;
					}
				}
			}
		}
		// Focus is cleared once the selection is applied. onEvent does the same after an account
		// change.
		this.rootView.clearFocus();
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public final void onEvent(AccountSelectorView view, Object value, int selectedValueIndex, Object object, List<Integer> list) {
		// The index and data source go to the accountSelector field, not to the view parameter.
		this.accountSelector.setSelectedIndex(selectedValueIndex);
		if (object != null) {
			this.accountSelector.setDataSource(object);
		}
		this.rootView.clearFocus();
	}
	
    /**
     * {@inheritDoc}
     */
	@Override
	public final EmptyStateModel getContentConfig()
	{
		// There are three cases. If both salary lists are empty, the no-salary message shows. If
		// no salary is available but some are unavailable, for example 0 available and 2
		// unavailable, the ongoing-promotion message shows with a tracking button. If any salary
		// is available, null is returned and the form is shown.
		if (this.promotionOutput.promotionAvailableSalaryList.size() == 0) {
			if (this.promotionOutput.promotionUnavailableSalaryList.size() == 0) {
				return new EmptyStateModel(true, R.string.pension_promotion_no_data_text_no_salary, R.drawable.no_data_pension, false);
			}
			EmptyStateModel noDataInfo = new EmptyStateModel(true, this.getString(R.string.pension_promotion_no_data_text_ongoing_promotion), R.drawable.no_data_pension, false);
			noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.PENSION_APPLICATION_TRACKING;
			return noDataInfo;
		}
		return null;
	}
	
    /**
     * {@inheritDoc}
     */
	@Override
	public final View.OnClickListener getNoDataClickListener()
	{
		// This handles the ongoing-promotion empty state's button: it records the click, then
		// opens application tracking.
		return new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				(new AccountDetailNavigator(new WeakReference<>(PensionPromotionApplicationActivity.this)))
				.launchServiceOrNavigate("cs//acandpr/pensionoperations/applicationtracking", null, true);
			}
		};
	}
	
	/**
     * {@inheritDoc}
     */
	@Override
	public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_PENSION_PROMOTION_APPLICATION;
    }
	
	/**
     * {@inheritDoc}
     */
	@Override
	public final void onSubmit()
	{
		// Only the account selector's validity gates submission. super.onSubmit runs before the
		// confirm input is built.
		if (this.accountSelector.isValid()) {
			super.onSubmit();
			SalaryCustomerRetiringBankingConfirmMobileInput input = new SalaryCustomerRetiringBankingConfirmMobileInput();
			// The item values of the selected account and salary form the request, and
			// launchServiceAndFinish closes this screen once the document step is launched.
			input.accountItemValue = ((TransAccountMobileOutput) this.accountSelector.getDataObject()).itemValue;
			input.salaryItemValue = ((SalaryCustomerRetiringBankSalaryTransferLineOutput) this.salarySelector.getDataObject()).itemValue;
			(new AccountDetailNavigator(new WeakReference<>(this))).launchServiceAndFinish("cs//acandpr/pensionoperations/promotiondocument", input, (BaseOutputBean) null);
		}
	}
	
}
