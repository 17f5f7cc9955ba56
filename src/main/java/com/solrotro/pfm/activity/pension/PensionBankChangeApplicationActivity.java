/*
 * Drives the pension bank change entry form. The user picks a salary line, a destination account
 * and a promotion option, and can add a six-digit referral code, then submits to the bank change
 * document step. Promotion data arrives through applySavedData or from the entry service launched
 * in onPageResume, and either path leads to initViews, which binds widgets, validators and
 * listeners. Salary and account callbacks update the selectors, and choosing a salary preselects
 * its matching account. getContentConfig maps empty salary lists to one of three empty-state
 * messages, and howToType is shared help state that the header icon changes and onResume restores.
 */
package com.solrotro.pfm.activity.pension;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SalarySelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.pension.SalaryCustomerRetiringBankingBankChangeConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionOperationContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionOperationPromotionMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.SalaryCustomerRetiringBankSalaryTransferLineOutput;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.ExactLengthValidator;
import app.core.IntValued;
import app.core.PensionBankChangeEntryService;
import app.core.PensionSelectionListener;
import app.core.SessionStore;
import app.core.SubMenuItem;
import app.core.Validator;

public class PensionBankChangeApplicationActivity extends BaseTransactionEntryActivity
    implements
    CompoundButton.OnCheckedChangeListener,
    EventListener,
    PensionSelectionListener {

    private ViewGroup rootView;

    private SalarySelectorView salarySelector;

    private AccountSelectorView accountSelector;

    RadioButtonView pensionPromotionSelection;

    private SimpleInputView referralCodeInput;

    CheckBoxErrorView referralCheckbox;

    /**
     * Promotion response shared by initViews, the selection callbacks, getContentConfig and
     * onSubmit. It is set by applySavedData or by the entry service callback.
     */
    PensionOperationPromotionMobileOutput pensionOperationPromotion;

    /**
     * Help topic returned by getHowToType. openHelp points it at promotion selection, and onResume
     * puts it back.
     */
    HowToType howToType = HowToType.HOW_TO_TYPE_PENSION_BANK_CHANGE_APPLICATION;

    /**
     * Static accessor that lets the listener classes reach the private referral code input.
     */
    static SimpleInputView getReferralCodeInput(PensionBankChangeApplicationActivity activity) {
        return activity.referralCodeInput;
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        super.applySavedData(baseOutputBean, baseOutputBean2);
        // The cast assumes the first saved bean is the promotion output.
        pensionOperationPromotion = (PensionOperationPromotionMobileOutput) baseOutputBean;
    }

    @Override
    public final View createContentView() {
        // pensionOperationPromotion must already be set when this runs, because initViews
        // dereferences it. The root is kept so that initViews can look up each widget in it.
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.pension_bank_change_application, null);
        initViews();
        return rootView;
    }

    @Override
    public final void onPageResume() {
        // Records the submenu path and title in SessionStore on every page resume.
        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/pensionoperations/moving"));
        SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.activity_title_pension_bank_change));
        // Fetches again only when refreshable is set. The success callback replaces the promotion
        // data and calls initViews a second time.
        if (refreshable) {
            new ServiceLauncher(new WeakReference<>(this)).launch(new BaseGsonInput(), new PensionBankChangeEntryService(), new PensionBankChangeApplicationActivity$2(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    final void initViews() {
        salarySelector = (SalarySelectorView) rootView.findViewById(R.id.salarySelector);
        accountSelector = (AccountSelectorView) rootView.findViewById(R.id.accountSelector);
        pensionPromotionSelection = (RadioButtonView) rootView.findViewById(R.id.pensionPromotionSelection);
        referralCheckbox = (CheckBoxErrorView) rootView.findViewById(R.id.referrel_by_code_checkbox);
        referralCodeInput = (SimpleInputView) rootView.findViewById(R.id.referral_code_input);
        // Wraps the promotion data in a container with bankChange set to TRUE before passing it to
        // the salary selector.
        PensionOperationContainerOutput pensionOperationContainerOutput = new PensionOperationContainerOutput();
        pensionOperationContainerOutput.pensionContainer = pensionOperationPromotion;
        pensionOperationContainerOutput.bankChange = Boolean.TRUE;
        salarySelector.setPensionContainer(pensionOperationContainerOutput);
        salarySelector.addValidator(new Validator(getResources().getString(R.string.please_select)));
        accountSelector.setAddAccountOpenButtonToHeader(true);
        // Fills the account selector with the promotion's account container. onSalarySelected
        // later sets it again with the matching account preselected.
        accountSelector.setAccountCardContainer(pensionOperationPromotion.accountContainer, (String) null);
        accountSelector.addValidator(new Validator(getResources().getString(R.string.please_select)));
        accountSelector.setLabelText(getResources().getString(R.string.choose_account));
        // The required flag plus a validator make the promotion choice mandatory.
        pensionPromotionSelection.required = true;
        pensionPromotionSelection.addValidator(new Validator(getResources().getString(R.string.please_select)));
        // Index 0 is selected before the check-change listener is attached, so that listener does
        // not run for this default choice.
        pensionPromotionSelection.selectIndex(0);
        pensionPromotionSelection.setOnCheckChangedListener(new PensionBankChangeApplicationActivity$1(this));
        pensionPromotionSelection.setOnClickListenerHeaderHelpIcon(new PensionBankChangeApplicationActivity$5(this));
        // The referral code is numeric and must be exactly six characters, so a five-digit entry
        // such as 12345 fails ExactLengthValidator with the invitation message. A second validator
        // carries the please-enter message.
        referralCodeInput.setMaxLength(6);
        referralCodeInput.setFocusAfterHelp(true);
        referralCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        referralCodeInput.setHelpIconMessage(getResources().getString(R.string.information_text), getResources().getString(R.string.pension_referral_popup_text));
        referralCodeInput.addValidator(new ExactLengthValidator(6, getResources().getString(R.string.invitation_code_validation_message)));
        referralCodeInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
        referralCheckbox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, z);
        if (z) {
            referralCodeInput.setVisibility(View.VISIBLE);
            return;
        }
        referralCodeInput.setVisibility(View.GONE);
        referralCodeInput.clearText();
    }

    @Override
    public final void onSalarySelected(SalarySelectorView salarySelectorView, Object obj, int i, Object obj2) {
        salarySelectorView.setSelectedIndex(i);
        if (obj2 != null) {
            salarySelectorView.setDataSource(obj2);
            SalaryCustomerRetiringBankSalaryTransferLineOutput salaryCustomerRetiringBankSalaryTransferLineOutput = (SalaryCustomerRetiringBankSalaryTransferLineOutput) obj;
            if (pensionOperationPromotion.accountContainer != null) {
                // Preselect the account that belongs to the chosen salary line
                int i2 = 0;
                while (true) {
                    if (i2 >= pensionOperationPromotion.accountContainer.accountContainer.transAccounts.size()) {
                        break;
                    } else if (pensionOperationPromotion.accountContainer.accountContainer.transAccounts.get(i2).accountNum.equals(salaryCustomerRetiringBankSalaryTransferLineOutput.accountNum)) {
                        TransAccountMobileOutput transAccountMobileOutput = pensionOperationPromotion.accountContainer.accountContainer.transAccounts.get(i2);
                        transAccountMobileOutput.setSelected(true);
                        accountSelector.setAccountCardContainer(transAccountMobileOutput, i2, null, pensionOperationPromotion.accountContainer, null, null, true);
                        break;
                    } else {
                        i2++;
                    }
                }
            }
        }
        // Drops focus from whatever field held it once the choice is applied.
        rootView.clearFocus();
    }

    @Override
    public final void onEvent(AccountSelectorView accountSelectorView, Object obj, int i, Object obj2, List<Integer> list) {
        // Applies the account index and, when one is given, the new data source, then drops focus
        // as in onSalarySelected.
        accountSelector.setSelectedIndex(i);
        if (obj2 != null) {
            accountSelector.setDataSource(obj2);
        }
        rootView.clearFocus();
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        if (pensionOperationPromotion.bankChangeAvailableSalaryList.size() == 0) {
            if (pensionOperationPromotion.bankChangeBlockagedSalaryList.size() == 0) {
                if (pensionOperationPromotion.promotionAvailableSalaryList.size() == 0 && pensionOperationPromotion.promotionUnavailableSalaryList.size() == 0) {
                    return new EmptyStateModel(true, R.string.pension_bank_change_no_pension_text, R.drawable.no_data_pension, false);
                }
                return new EmptyStateModel(true, R.string.pension_bank_change_promotion_no_data_text, R.drawable.no_data_pension, false);
            }
            return new EmptyStateModel(true, R.string.pension_bank_change_blockaged_salary_no_data_text, R.drawable.no_data_pension, false);
        }
        return null;
    }

    @Override
    public final IntValued getHowToType() {
        return howToType;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the page help topic on return, for example after help was opened from the
        // promotion header icon.
        howToType = HowToType.HOW_TO_TYPE_PENSION_BANK_CHANGE_APPLICATION;
    }

    @Override
    public final void onSubmit() {
        boolean z;
        // Only the account and salary selectors are validated before submitting.
        if (accountSelector.isValid() && salarySelector.isValid()) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            super.onSubmit();
            SalaryCustomerRetiringBankingBankChangeConfirmMobileInput salaryCustomerRetiringBankingBankChangeConfirmMobileInput = new SalaryCustomerRetiringBankingBankChangeConfirmMobileInput();
            // The casts assume each selector's data object is the account and salary line set
            // through the selection callbacks.
            salaryCustomerRetiringBankingBankChangeConfirmMobileInput.accountItemValue = ((TransAccountMobileOutput) accountSelector.getDataObject()).itemValue;
            salaryCustomerRetiringBankingBankChangeConfirmMobileInput.salaryItemValue = ((SalaryCustomerRetiringBankSalaryTransferLineOutput) salarySelector.getDataObject()).itemValue;
            // "Y" when the first promotion option is chosen
            salaryCustomerRetiringBankingBankChangeConfirmMobileInput.promotionType = pensionPromotionSelection.getSelectedIndex() == 0 ? "Y" : "N";
            // The code is sent as typed. Both unchecking paths clear the input, so a hidden field
            // carries no old code.
            salaryCustomerRetiringBankingBankChangeConfirmMobileInput.invitationCode = referralCodeInput.getTextValue();
            // Starts the bank change document service with this input and finishes the page.
            new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//acandpr/pensionoperations/bankchangedocument", (BaseInputBean) salaryCustomerRetiringBankingBankChangeConfirmMobileInput, (BaseOutputBean) null);
        }
    }

    static void openHelp(PensionBankChangeApplicationActivity activity, HowToType howToType) {
        // Changes the shared help topic, then raises the HELP header action. The new topic stays
        // until onResume resets it.
        activity.howToType = howToType;
        activity.onHeaderButtonClicked("HELP");
    }
}
