/*
 * Runs the screen where the user sets an additional confirmation: a two-choice status, a minimum
 * amount and, when both token kinds are active, a sign method. applySavedData stores the server
 * output, and getContentConfig, createContentView and onSubmit all read that output without a null
 * check, so it must be applied first. With no product, an empty state is shown and an ADD header
 * button leads to another flow through onHeaderButtonClicked. onSubmit sends the form and, from
 * the response, either asks for a PIN and confirms directly or opens the signing entry page.
 */
package com.solrotro.pfm.activity.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.additionalconfirm.AdditionalConfirmInformationEntryMobileInput;
import com.solrotro.pfm.input.additionalconfirm.SigningVerificationOkGsonMobileInput;
import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmInformationEntryMobileOutput;
import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmSigningConfirmationConfirmMobileOutput;
import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmSigningInfoMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.AdditionalConfirmSigningConfirmationConfirmMobileOutputSpec;
import app.core.AdditionalConfirmSigningInfoMobileOutputSpec;
import app.core.CepSubeSecurity;
import app.core.EmbeddedTokenFacade;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.Validator;
import app.core.PreferenceStore2;

public class AdditionalConfirmInformationEntryActivity extends BaseTransactionEntryActivity {

    /**
     * Entry response stored by applySavedData; it drives which layout branch is built and which
     * fields onSubmit fills.
     */
    AdditionalConfirmInformationEntryMobileOutput output;
    /**
     * Inflated in createContentView; the radio listener and onSubmit look up the amount and method
     * views through it.
     */
    ViewGroup rootView;
    /**
     * Assigned only in the hasProduct branch of createContentView; onSubmit reads its selected
     * index.
     */
    private RadioButtonView statusRadioView;

    @Override
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean multiData) {
        output = (AdditionalConfirmInformationEntryMobileOutput) outputBean;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // ADD is offered only when there is no product, the app is not in restricted mode, the
        // user is not corporate and cepsifrematikApplicationVisible is true.
        if (!output.hasProduct) {
            boolean cepsifrematik = SessionManager.getInstance().currentUserInfo.cepsifrematikApplicationVisible;
            boolean corporatePerson = SessionManager.getInstance().currentUserInfo.corporate;
            if (!GBApplication.isRestrictedMode() && !corporatePerson && cepsifrematik) {
                BaseActivity.HeaderButton headerButton = new HeaderButton();
                headerButton.tag = "ADD";
                headerButton.iconResId = 2130837978;
                headerButtons.put("ADD", headerButton);
            }
        }
        // The empty state is active exactly when hasProduct is false, with noDataText as its
        // message.
        return new EmptyStateModel(!output.hasProduct, output.noDataText, 2130838232, false);
    }

    @Override
    public final View createContentView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(
                R.layout.transactions_define_additional_confirmation, null);

        // Same ADD conditions as getContentConfig; here the toolbar menu is cleared before the
        // button is registered.
        if (!output.hasProduct) {
            boolean cepsifrematik = SessionManager.getInstance().currentUserInfo.cepsifrematikApplicationVisible;
            boolean corporatePerson = SessionManager.getInstance().currentUserInfo.corporate;
            if (!GBApplication.isRestrictedMode() && !corporatePerson && cepsifrematik) {
                clearToolbarMenu();
                HeaderButton headerButton = new HeaderButton();
                headerButton.tag = "ADD";
                headerButton.iconResId = 2130837978;
                headerButtons.put("ADD", headerButton);
            }
        } else {
            statusRadioView = (RadioButtonView) rootView.findViewById(R.id.radioButtonView);
            RadioButtonView statusRadioView = this.statusRadioView;
            // Built from exactly the first two statusItems, so the output needs at least two
            // entries. A selection is copied only when it is true, otherwise ComboItem's own
            // default stays.
            ArrayList<ComboItem> list = new ArrayList<>();
            ComboItem item0 = new ComboItem();
            item0.setDisplayName(output.statusItems.get(0).displayName);
            item0.setDisplayValue(output.statusItems.get(0).displayValue);
            if(output.statusItems.get(0).selectedItem)
            item0.setSelectedItem( true);
            list.add(item0);
            ComboItem item1 = new ComboItem();
            item1.setDisplayName(output.statusItems.get(1).displayName);
            item1.setDisplayValue(output.statusItems.get(1).displayValue);
            if(output.statusItems.get(1).selectedItem)
            item1.setSelectedItem(true);
            list.add(item1);
            statusRadioView.setDataObject(list);

            // Tag "radio0" shows the amount field. Tag "radio1" hides it and clears it only when
            // minLimit is null or equals zero. BigDecimal.equals also compares scale, so a
            // minLimit of 0.00 is not equal to ZERO and the amount is kept.
            statusRadioView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    View radioButton = group.findViewById(checkedId);
                    String tag = (String) radioButton.getTag();
                    if (tag.equalsIgnoreCase("radio0")) {
                        rootView.findViewById(R.id.transactionAmountView).setVisibility(View.VISIBLE);
                    } else if (tag.equalsIgnoreCase("radio1")) {
                        rootView.findViewById(R.id.transactionAmountView).setVisibility(View.GONE);
                        if (null == output.minLimit || output.minLimit.equals(BigDecimal.ZERO)) {
                            ((AmountView) findViewById(R.id.transactionAmountView)).clearAmount();
                        }
                    }
                }
            });
            // The minimum-limit validator carries a message from resources; the list is created on
            // first use, and each createContentView call appends one more validator.
            AmountView transactionAmountView = (AmountView) rootView.findViewById(R.id.transactionAmountView);
            Validator validatorMinLimit = new Validator(getResources().getString(2131102808));
            if (transactionAmountView.validators == null) {
                transactionAmountView.validators = new ArrayList<>();
            }
            transactionAmountView.validators.add(validatorMinLimit);
            // When open is true, the amount field is made visible and prefilled with minLimit.
            if (output.open) {
                rootView.findViewById(R.id.transactionAmountView).setVisibility(View.VISIBLE);
                ((AmountView) rootView.findViewById(R.id.transactionAmountView)).setAmount(output.minLimit);
            }

            RadioButtonView methodTypeRadioSelectionView = (RadioButtonView) rootView.findViewById(R.id.methodTypeRadioSelectionView);
            // Both tokens active: the first two signMethodItems are offered with neither
            // preselected and the choice marked required, so the user must pick one. The
            // information text is also shown.
            if (output.hasActiveHwToken && output.hasActiveMobileToken) {
                ArrayList<ComboItem> list2 = new ArrayList<>();
                ComboItem item2 = new ComboItem();
                item2.setDisplayName(output.signMethodItems.get(0).displayName);
                item2.setDisplayValue(output.signMethodItems.get(0).displayValue);
                item2.setSelectedItem(false);
                list2.add(item2);
                ComboItem item3 = new ComboItem();
                item3.setDisplayName(output.signMethodItems.get(1).displayName);
                item3.setDisplayValue(output.signMethodItems.get(1).displayValue);
                item3.setSelectedItem(false);
                list2.add(item3);
                methodTypeRadioSelectionView.setDataObject(list2);
                methodTypeRadioSelectionView.setVisibility(View.VISIBLE);
                methodTypeRadioSelectionView.required = true;
                methodTypeRadioSelectionView.setLabelText(getResources().getString(2131100283));
                PrefilledSimpleView informationTextPrefilledSimpleView = (PrefilledSimpleView)rootView.findViewById(R.id.informationText);
                informationTextPrefilledSimpleView.setVisibility(View.VISIBLE);
                informationTextPrefilledSimpleView.setValueText(output.informationText);
            } else {
                methodTypeRadioSelectionView.setVisibility(View.GONE);
            }

        }

        return rootView;
    }

    @Override
    protected final void onSubmit() {
        super.onSubmit();
        AdditionalConfirmInformationEntryMobileInput input = new AdditionalConfirmInformationEntryMobileInput();
        RadioButtonView radioView = statusRadioView;
        // getSelectedIndex gives a negative index when nothing is chosen; status is then sent as
        // an empty string.
        int idx = radioView.getSelectedIndex();
        input.status = idx >= 0 ? radioView.items.get(idx).displayValue : "";
        // The amount is read even when the field is hidden by choosing "radio1".
        input.minLimit = ((AmountView) rootView.findViewById(R.id.transactionAmountView)).getAmount();
        // Sent only when both tokens are active. Index 0 maps to the first item and any other
        // index to the second, so -1 with no choice also yields the second item's value.
        if (output.hasActiveHwToken && output.hasActiveMobileToken) {
            RadioButtonView methodTypeRadioSelectionView = (RadioButtonView) rootView.findViewById(R.id.methodTypeRadioSelectionView);
            int selectedIndex = methodTypeRadioSelectionView.getSelectedIndex();
            if(selectedIndex == 0)
                input.signMethod = output.signMethodItems.get(0).displayValue;
            else
                input.signMethod = output.signMethodItems.get(1).displayValue;
        }
        // The active embedded-token serial goes with every submit, whichever path the response
        // takes.
        input.embeddedTokenInstalledParameter = CepSubeSecurity.getActiveSerial(AdditionalConfirmInformationEntryActivity.this);
        ServiceLauncher launcher = new ServiceLauncher(new WeakReference<BaseActivity>(AdditionalConfirmInformationEntryActivity.this));
        // The response decides the path. With an onboard active token that can be used, the
        // signature is taken by PIN dialog here. Otherwise the signing entry screen is opened.
        launcher.launch(input, new AdditionalConfirmSigningInfoMobileOutputSpec(), (BaseOutputBean outputBean) -> {
            AdditionalConfirmSigningInfoMobileOutput output = (AdditionalConfirmSigningInfoMobileOutput) outputBean;
            // The PIN path needs hasOnboardActiveToken plus either the facade being enabled or the
            // stored ACTIVATED_ON_CEPSUBE_KEY flag. The dialog gets secondValue before firstValue;
            // the entered value is sent as sign, and the confirmation opens the
            // additionalConfirmDefine confirm screen.
            if (output.hasOnboardActiveToken) {
                EmbeddedTokenFacade facade = EmbeddedTokenFacade.getInstance();
                boolean activated = PreferenceStore2.getBoolean3(AdditionalConfirmInformationEntryActivity.this, "ACTIVATED_ON_CEPSUBE_KEY");
                boolean onBoard = facade.enabled || activated;
                if (onBoard) {
                    CepSubeSecurity.showPinDialog(new WeakReference<BaseActivity>(AdditionalConfirmInformationEntryActivity.this), output.secondValue, output.firstValue, value -> {
                        SigningVerificationOkGsonMobileInput sifreInput = new SigningVerificationOkGsonMobileInput();
                        sifreInput.sign = value;
                        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>(AdditionalConfirmInformationEntryActivity.this));
                        navigator.launch(sifreInput, new AdditionalConfirmSigningConfirmationConfirmMobileOutputSpec(), signingConfirmOutputBean -> {
                            AdditionalConfirmSigningConfirmationConfirmMobileOutput signingConfirm = (AdditionalConfirmSigningConfirmationConfirmMobileOutput) signingConfirmOutputBean;
                            new AccountDetailNavigator(new WeakReference<BaseActivity>(AdditionalConfirmInformationEntryActivity.this))
                                    .openTransactionConfirm(RowTypeConstants.additionalConfirmDefine, signingConfirm);
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                    });
                    // Returning here keeps the signing entry page from also being opened after the
                    // PIN dialog.
                    return;
                }
            }
            {
                // Fallback route: the signing-info response is passed on as the page's data, with
                // the request code looked up from the same route string.
                AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>(AdditionalConfirmInformationEntryActivity.this));

                navigator.navigateToPage("cs//addconf/sign/entry", outputBean, null, NavigationTarget.findRequestCode("cs//addconf/sign/entry"));
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    protected final void onHeaderButtonClicked(String tag) {
        super.onHeaderButtonClicked(tag);
        // super handles the tag first; only ADD starts the extra flow.
        if ("ADD".equals(tag)) {
            TransactionsHubActivity.openCepsifrematikFlow(this);
        }
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeDefineAdditionalConfirmInformationEntry;
    }
}
