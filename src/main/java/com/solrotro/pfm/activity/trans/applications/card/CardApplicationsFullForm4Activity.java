/*
 * Drives a card application form screen built from the server output that applySavedData stores in
 * formOutput. createContentView inflates the layout, fills selectors, radio groups and branch
 * pickers from that output, and shows or hides widgets according to its card-type flags. User
 * choices come back through listeners (statement choice, delivery type, auto limit increase) and
 * through onActivityResult, which applies results from selection screens read from SessionStore,
 * or from branch pickers. onSubmit reads the widgets into a
 * CardApplicationsFullFormConfirmMobileInput, calls the confirm service and navigates to the next
 * form page or the confirm page. Almost every method reads formOutput, so applySavedData has to
 * run before any of them.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.DeliveryRadioButtonView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.trans.TransactionBranchCodeSelectActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.applications.card.CardApplicationDeliveryBranchMobileInput;
import com.solrotro.pfm.input.applications.card.CardApplicationsFullFormConfirmMobileInput;
import com.solrotro.pfm.output.applications.card.CardApplicationsDeliveryBranchMobileOutput;
import com.solrotro.pfm.output.applications.card.CardApplicationsFullForm4MobileOutput;
import com.solrotro.pfm.output.applications.card.CardApplicationsFullFormConfirmMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.ActivityHelper;
import app.core.AnalyticsTracker;
import app.core.CardApplicationDeliveryBranchService;
import app.core.CardApplicationsFullFormConfirmService;
import app.core.CardSelectionKeys;
import app.core.ComboItemMapper;
import app.core.IntValued;
import app.core.LengthRangeValidator2;
import app.core.LuhnValidator;
import app.core.SessionStore;
import app.core.Validator;
import core.NavigationTarget;
import o.CardApplicationHelper;
import shared.TkNumberValidator;
import app.core.TrackingPage;
import app.core.TrackingParameter;
import com.solrotro.utils.omniture.common.Value;
import o.TurkishLetters;
import java.util.Collections;

/**
 * One step of a multi-page card application flow; most behaviour hangs off the base transaction
 * activity's lifecycle hooks that are overridden below.
 */
public class CardApplicationsFullForm4Activity extends BaseTransactionActivity {

    /**
     * Kept so onActivityResult can clear focus from the whole form after a branch is picked.
     */
    private ViewGroup rootView;
    /**
     * Package-private so the static showDeliveryAddressSelector helper can show, reset and rebind
     * it.
     */
    SelectorView deliveryAddressSelector;
    private SelectorView extreAddressSelector;
    private SelectorView membershipFeeSelector;
    private SelectorView amexMembershipStartYearSelector;
    private SelectorView paymentWeekSelector;
    private SelectorView preferredPaymentTypeSelector;
    private SelectorView cardImageSelector;
    /**
     * Holds the address the delivery branch service returns for the chosen delivery branch; it is
     * blanked and hidden whenever that branch is cleared or the lookup fails.
     */
    PrefilledSimpleViewWithHeader deliveryBranchAddressLabel;
    private PrefilledSimpleView amexCardRequestInfoLabel;
    private PrefilledSimpleView extreExistingPreference;
    private PrefilledSimpleView extreInfoPrefilled;
    private PrefilledSimpleView paymentWeekSelectorPrefilled;
    private PrefilledSimpleView limitIncreasePrefilled;
    private CheckBoxErrorView autoLimitIncreaseCheckBox;
    private RadioButtonView extreCoverageRadio;
    RadioButtonView extreChoiceRadio;
    private CheckBoxErrorView onlineShoppingCheckBox;
    private CheckBoxErrorView amexCardRequestCheckBox;
    private SelectorView selectedBranchSelector;
    private SimpleInputView tkNumberInput;
    /**
     * Server output for this page, set in applySavedData; it supplies every list, flag and message
     * used to build and submit the form.
     */
    CardApplicationsFullForm4MobileOutput formOutput;
    /**
     * Shown only while the branch delivery option is selected; its value is sent as the delivery
     * branch on submit.
     */
    BranchPickerView deliveryBranchPicker;
    private BranchPickerView garantiBranchPicker;
    private DeliveryRadioButtonView deliveryTypeRadio;
    /**
     * Card number checks added in applySavedData: a 15 to 16 length range followed by a Luhn
     * checksum, each carrying its own error text.
     */
    private ArrayList<Validator> validationRules = new ArrayList<>();

    /**
     * Stores the page output and registers the card number validators; createContentView and the
     * other methods dereference formOutput, so this must run before them.
     */
    @Override
    public void applySavedData(BaseOutputBean output, BaseOutputBean previousActivityOutput) {
        this.formOutput = (CardApplicationsFullForm4MobileOutput) output;
        this.validationRules.add(new LengthRangeValidator2(15, 16, getResources().getString(R.string.card_debt_payment_card_number_length_err)));
        this.validationRules.add(new LuhnValidator(getResources().getString(R.string.err_card_num_invalid)));
    }

    /**
     * Maps the output's full-form how-to value through HowToType.fromValue to choose the help
     * content for this page.
     */
    @Override
    public IntValued getHowToType() {
        return HowToType.fromValue(formOutput.getFullFormHowToType());
    }

    /**
     * Wires every widget from formOutput and returns the root view; visibility, validation flags
     * and listeners are all decided here from that output.
     */
    @Override
    public View createContentView() {
        // Inflated with no parent, so the root has no layout params until the base activity
        // attaches it.
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_card_applications_full_form4, null);
        this.amexCardRequestInfoLabel = (PrefilledSimpleView) rootView.findViewById(R.id.amexCardRequestInfoLabelView);
        this.amexCardRequestCheckBox = (CheckBoxErrorView) rootView.findViewById(R.id.amexCardRequestCheckBoxView);
        this.deliveryBranchAddressLabel = (PrefilledSimpleViewWithHeader) rootView.findViewById(R.id.deliveryBranchAddressLabelView);
        this.deliveryBranchPicker = (BranchPickerView) rootView.findViewById(R.id.deliveryBranchPickerView);
        this.deliveryAddressSelector = (SelectorView) rootView.findViewById(R.id.deliveryAddressSelectorView);
        this.deliveryTypeRadio = (DeliveryRadioButtonView) rootView.findViewById(R.id.deliveryTypeRadioSelection);
        this.extreAddressSelector = (SelectorView) rootView.findViewById(R.id.extreAddressSelectorView);
        this.extreChoiceRadio = (RadioButtonView) rootView.findViewById(R.id.extreChoiceRadioView);
        this.extreCoverageRadio = (RadioButtonView) rootView.findViewById(R.id.extreCoverageRadioView);
        this.extreExistingPreference = (PrefilledSimpleView) rootView.findViewById(R.id.extreExistingPreferencePrefilled);
        this.extreInfoPrefilled = (PrefilledSimpleView) rootView.findViewById(R.id.extreInfoPrefilled);
        this.limitIncreasePrefilled = (PrefilledSimpleView) rootView.findViewById(R.id.limitIncreasePrefilled);
        this.paymentWeekSelectorPrefilled = (PrefilledSimpleView) rootView.findViewById(R.id.paymentWeekSelectorPrefilled);
        this.onlineShoppingCheckBox = (CheckBoxErrorView) rootView.findViewById(R.id.onlineShoppingCheckBoxView);
        this.autoLimitIncreaseCheckBox = (CheckBoxErrorView) rootView.findViewById(R.id.autoLimitIncreaseCheckBoxView);
        this.garantiBranchPicker = (BranchPickerView) rootView.findViewById(R.id.selectedGarantiBranchSelectorView);
        this.selectedBranchSelector = (SelectorView) rootView.findViewById(R.id.selectedBranchSelectorView);
        this.cardImageSelector = (SelectorView) rootView.findViewById(R.id.cardImageSelectorView);
        this.membershipFeeSelector = (SelectorView) rootView.findViewById(R.id.membershipFeeSelectorView);
        this.tkNumberInput = (SimpleInputView) rootView.findViewById(R.id.tkNumberInputView);
        this.amexMembershipStartYearSelector = (SelectorView) rootView.findViewById(R.id.amexMembershipStartYearSelectorView);
        this.paymentWeekSelector = (SelectorView) rootView.findViewById(R.id.paymentWeekSelectorView);
        this.preferredPaymentTypeSelector = (SelectorView) rootView.findViewById(R.id.preferredPaymentTypeSelectorView);

        // Each selector gets its list, a common list selection type and its own page path, so the
        // selection screen it opens is tied to this field.
        CardApplicationHelper.setupSelector(this, this.preferredPaymentTypeSelector, formOutput.getPaymentTypesList(), CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/applyform4/preferredpayment");
        CardApplicationHelper.setupSelector(this, this.paymentWeekSelector, formOutput.getPaymentWeekList(), CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/applyform4/paymentweek");
        CardApplicationHelper.setupSelector(this, this.amexMembershipStartYearSelector, formOutput.getMemberSinceItems(), CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/applyform4/amexmembershipstartyear");
        CardApplicationHelper.setupSelector(this, this.membershipFeeSelector, formOutput.getFbInstallmentList(), CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/applyform4/membershipfee");

        // The card image selector is bound only for these four card flags; the same four flags
        // decide its visibility further down.
        if (formOutput.isgSClassic() ||
                formOutput.isgSGold() ||
                formOutput.isgSPlatinum() ||
                formOutput.isBonusSticker()) {
            CardApplicationHelper.setupSelector(this, this.cardImageSelector, formOutput.getCardImageList(), CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/applyform4/cardimage");
        }

        // A non-null, non-empty branch list means the branch is chosen from a list selector; a
        // null or empty list falls back to the branch picker button. The same test later sets
        // which of the two is visible.
        if (formOutput.getBranchList() != null && formOutput.getBranchList().size() > 0) {
            CardApplicationHelper.setupSelector(this, this.selectedBranchSelector, formOutput.getBranchList(), CustomSelectionTypeEnum.CUSTOM_SELECTION_COMMON_GARANTI_BRANCH_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/applyform4/selectedbranch");
        } else {
            this.garantiBranchPicker.setLabelText(getResources().getString(R.string.card_applications_full_form4_selected_branch));
            // Passes 0 as the picker identifier; the delivery branch picker passes 1, and
            // onActivityResult tells the two apart by these values.
            this.garantiBranchPicker.setPickerButtonClickedListener(new BaseTransactionActivity.BranchButtonClickListener(formOutput.getBranchListType(), 0, garantiBranchPicker, this));
        }

        // The radio shows every item enabled (ComboItem carries no disabled flag), so a preselected
        // choice can never appear locked.
        List<ComboItem> extreChoiceComboItems = ComboItemMapper.toComboItems(formOutput.getExtreChoiceList());
        this.extreChoiceRadio.setDataObject(extreChoiceComboItems);

        // Applies every preselected item in order so the coverage radio, address selector and info
        // text match the server's preselection; with several selected items the last one wins, and
        // with none those widgets keep their layout defaults.
        for (int i = 0; i < extreChoiceComboItems.size(); i++) {
            if (extreChoiceComboItems.get(i).selectedItem) {
                updateExtreChoice(i);
            }
        }

        // Each user change re-runs updateExtreChoice with the radio's current index, after
        // reporting the change to the event collector.
        this.extreChoiceRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);
                int selectedIndex = CardApplicationsFullForm4Activity.this.extreChoiceRadio.getSelectedIndex();
                updateExtreChoice(selectedIndex);
            }
        });

        // Populated only when the coverage list exists; onSubmit reads this list whenever the
        // chosen statement option is not "2".
        if (formOutput.getEkstreGonderimTercihleriKapsamList() != null) {
            List<ComboItem> extreCoverageComboItems = ComboItemMapper.toComboItems(formOutput.getEkstreGonderimTercihleriKapsamList());
            this.extreCoverageRadio.setDataObject(extreCoverageComboItems);
        }

        // Uses isEmpty, not a trimmed check, so a whitespace-only message is still shown here,
        // unlike the payment week and limit messages which are trimmed first.
        if (formOutput.getExistingStatementPreferenceMessage() != null && !formOutput.getExistingStatementPreferenceMessage().isEmpty()) {
            this.extreExistingPreference.setValueText(formOutput.getExistingStatementPreferenceMessage());
            this.extreExistingPreference.setVisibility(View.VISIBLE);
        } else {
            this.extreExistingPreference.setVisibility(View.GONE);
        }

        // The payment week info is shown only for secured cards with a message that is not blank
        // after trimming; for example a secured card with message "  " keeps it hidden.
        boolean isSecuredCard = formOutput.isSecuredCard();
        if (isSecuredCard) {
            String paymentWeekInfoMsg = formOutput.getPaymentWeekInfoMsg();
            if (paymentWeekInfoMsg != null && !paymentWeekInfoMsg.trim().equals("")) {
                paymentWeekSelectorPrefilled.setValueText(formOutput.getPaymentWeekInfoMsg());
                paymentWeekSelectorPrefilled.setVisibility(View.VISIBLE);
            } else {
                paymentWeekSelectorPrefilled.setVisibility(View.GONE);
            }
        } else {
            paymentWeekSelectorPrefilled.setVisibility(View.GONE);
        }
        // Passes true to match the auto limit increase checkbox, which is checked by default a few
        // lines below.
        setLimitIncreaseInfoVisibility(true);
        // Registers two delivery option listeners and a validator; which option triggers which
        // listener is decided inside DeliveryRadioButtonView.
        deliveryTypeRadio.setDeliveryOptions(formOutput.getDeliveryTypeList(),
                new DeliveryRadioButtonView.DeliverySelectedListener() {
                    @Override
                    public void onSelected() {
                        // Address option: hides the branch picker, shows a freshly reset address
                        // selector and blanks the branch address so a previous branch's address is
                        // not left on screen.
                        deliveryBranchPicker.setVisibility(View.GONE);
                        CardApplicationsFullForm4Activity.showDeliveryAddressSelector(CardApplicationsFullForm4Activity.this);
                        deliveryBranchAddressLabel.setVisibility(View.GONE);
                        deliveryBranchAddressLabel.setValueText("");
                    }
                },
                new DeliveryRadioButtonView.DeliverySelectedListener() {
                    @Override
                    public void onSelected() {
                        // Branch option: hides and resets the address selector, then shows an
                        // empty branch picker wired with picker identifier 1.
                        deliveryAddressSelector.setVisibility(View.GONE);
                        deliveryAddressSelector.reset();
                        deliveryBranchPicker.setVisibility(View.VISIBLE);
                        deliveryBranchPicker.clearText();
                        deliveryBranchPicker.setLabelText(getResources().getString(R.string.card_applications_full_form4_delivery_branch));
                        deliveryBranchPicker.setPickerButtonClickedListener(new BaseTransactionActivity.BranchButtonClickListener(formOutput.getBranchListDeliveryType(), 1, deliveryBranchPicker, CardApplicationsFullForm4Activity.this));
                        // Assigned rather than added, so choosing this option again replaces the
                        // previous focus listener instead of stacking another.
                        deliveryBranchPicker.focusChangedListener = new ViewWithErrorView.FocusChangedListener() {
                            @Override
                            public void onFocusChanged(boolean hasFocus) {
                                // Only focus loss triggers the address lookup; gaining focus does
                                // nothing.
                                if (hasFocus) {
                                    return;
                                }

                                CardApplicationDeliveryBranchMobileInput input = new CardApplicationDeliveryBranchMobileInput();
                                // A blank branch code skips the service call and blanks and hides
                                // the address label instead.
                                boolean isInvalidBranchCode = ActivityHelper.isEmpty(deliveryBranchPicker.getValue());
                                if (!isInvalidBranchCode) {
                                    input.deliveryBranch = deliveryBranchPicker.getValue();
                                    // The activity is held through a WeakReference while the
                                    // delivery branch service runs.
                                    new AccountDetailNavigator(new WeakReference<>(CardApplicationsFullForm4Activity.this)).launch(input, new CardApplicationDeliveryBranchService(), new ServiceLauncher.SuccessCallback() {
                                        @Override
                                        public void onSuccess(BaseOutputBean o) {
                                            CardApplicationsDeliveryBranchMobileOutput output = (CardApplicationsDeliveryBranchMobileOutput) o;
                                            String deliveryBranchAddress = output.deliveryBranchAddress;
                                            // A null, empty or whitespace-only address leaves the
                                            // label as it was.
                                            if (deliveryBranchAddress == null || deliveryBranchAddress.equalsIgnoreCase("") || deliveryBranchAddress.trim().equalsIgnoreCase("")) {
                                                return;
                                            }
                                            deliveryBranchAddressLabel.setValueText(output.deliveryBranchAddress);
                                            deliveryBranchAddressLabel.setVisibility(View.VISIBLE);
                                        }
                                    }, new ServiceLauncher.ErrorCallback() {
                                        // A failed lookup blanks and hides the label so no address
                                        // from an earlier branch stays visible.
                                        @Override
                                        public void onError(ErrorOutput errorOutput) {
                                            deliveryBranchAddressLabel.setValueText("");
                                            deliveryBranchAddressLabel.setVisibility(View.GONE);
                                        }
                                    }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                } else {
                                    deliveryBranchAddressLabel.setValueText("");
                                    deliveryBranchAddressLabel.setVisibility(View.GONE);
                                }
                            }
                        };
                    }
                },
                new DeliveryRadioButtonView.DeliveryValidator() {
                    // Whenever invoked, shows errMsg in a dismiss-type error dialog and returns
                    // false, reporting the delivery choice as invalid.
                    @Override
                    public boolean validate(final String errMsg) {
                        CardApplicationsFullForm4Activity activity = CardApplicationsFullForm4Activity.this;
                        String errorPopupTitle = activity.getResources().getString(R.string.information_popup_title);
                        ErrorOutput errorOutput = new ErrorOutput();
                        errorOutput.setExceptionInfo(errMsg);
                        activity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                        return false;
                    }
                }
        );
        // Fee text for the companion card request; the label shares the request checkbox's
        // visibility, set further down.
        this.amexCardRequestInfoLabel.setValueText(formOutput.getBonusCompanionCardFeeText());
        // Multi-line so a long branch address is not cut to one line.
        this.deliveryBranchAddressLabel.setSingleLine(false);
        // Both checkboxes start checked, which matches the true passed to
        // setLimitIncreaseInfoVisibility above.
        this.onlineShoppingCheckBox.setChecked(true);
        this.autoLimitIncreaseCheckBox.setChecked(true);
        // Keeps the limit increase info in step with the checkbox: unchecking hides it, rechecking
        // shows it again under the same conditions.
        autoLimitIncreaseCheckBox.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);
                setLimitIncreaseInfoVisibility(isChecked);
            }
        });

        if (formOutput.getBranchList() != null && formOutput.getBranchList().size() > 0) {
            this.selectedBranchSelector.setVisibility(View.VISIBLE);
            this.garantiBranchPicker.setVisibility(View.GONE);
        } else {
            this.selectedBranchSelector.setVisibility(View.GONE);
            this.garantiBranchPicker.setVisibility(View.VISIBLE);
        }

        // Each optional field is visible only for the card types that use it; tkNumberInput, for
        // example, is shown only when isShopandMiles is true.
        this.tkNumberInput.setVisibility(formOutput.isShopandMiles() ? View.VISIBLE : View.GONE);
        this.amexMembershipStartYearSelector.setVisibility(formOutput.isAmex() ? View.VISIBLE : View.GONE);
        this.membershipFeeSelector.setVisibility(formOutput.isfBGold() || formOutput.isfBPlatinum() ? View.VISIBLE : View.GONE);
        this.cardImageSelector.setVisibility(formOutput.isgSClassic() || formOutput.isgSGold() || formOutput.isgSPlatinum() || formOutput.isBonusSticker() ? View.VISIBLE : View.GONE);
        this.amexCardRequestCheckBox.setVisibility(formOutput.isBonus() || formOutput.isBonusPaypass() ? View.VISIBLE : View.GONE);
        // Must follow the line above, since it copies the visibility just computed for the request
        // checkbox.
        this.amexCardRequestInfoLabel.setVisibility(this.amexCardRequestCheckBox.getVisibility());
        this.deliveryTypeRadio.setVisibility(View.VISIBLE);

        // Sets which widgets take part in validation; the branch picker, delivery radio, address
        // selector and delivery branch picker are validatable, while the widgets switched off here
        // are not.
        this.amexMembershipStartYearSelector.setIsValidatableComponent(false);
        // The byte argument is passed to TkNumberValidator as it stands; the input itself is
        // marked not validatable on the next line.
        this.tkNumberInput.addValidator(new TkNumberValidator(getResources().getString(R.string.tk_number_validation_message), getResources().getString(R.string.tk_number_length_validation_message), (byte) 0));
        this.tkNumberInput.setIsValidatableComponent(false);
        this.tkNumberInput.setHelpIconMessage(getResources().getString(R.string.information), getResources().getString(R.string.card_applications_full_form4_tk_number_info));
        // Required only for three of the four flags that show the selector, so with isBonusSticker
        // alone the card image is shown but not checked.
        this.cardImageSelector.setIsValidatableComponent(formOutput.isgSClassic() || formOutput.isgSGold() || formOutput.isgSPlatinum());
        this.garantiBranchPicker.setIsValidatableComponent(true);
        this.autoLimitIncreaseCheckBox.setIsValidatableComponent(false);
        this.deliveryTypeRadio.setIsValidatableComponent(true);
        this.deliveryAddressSelector.setIsValidatableComponent(true);
        this.deliveryBranchPicker.setIsValidatableComponent(true);
        this.amexCardRequestCheckBox.setIsValidatableComponent(false);
        // Both statement radios must have a selection.
        this.extreCoverageRadio.required = true;
        this.extreChoiceRadio.required = true;
        return rootView;
    }

    /**
     * Reports an open event carrying the applied card number once the layout is ready.
     */
    @Override
    protected void onLayoutReady(Bundle icicle) {
        super.onLayoutReady(icicle);
        // Any Exception from tracking is caught and ignored so it does not abort opening the
        // screen.
        try {
            AnalyticsTracker.trackEvent(this, "KK_OPEN_EVENT", "Kart Başvuru Form", formOutput.getBasvurulanKartNo(), null);
        } catch (Exception e) {
            ;
        }
    }

    /**
     * Reports the matching close event after the base teardown, again ignoring any Exception it
     * throws.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            AnalyticsTracker.trackEvent(this, "KK_CLOSE_EVENT", "Kart Başvuru Form", formOutput.getBasvurulanKartNo(), null);
        } catch (Exception e) {
            ;
        }
    }

    /**
     * Shows the limit increase info only when the checkbox is checked, the card is secured and the
     * message is not blank after trimming; for example checked, secured and message "Limit info"
     * shows it, while unchecked hides it whatever the message.
     */
    private void setLimitIncreaseInfoVisibility(boolean isChecked) {
        if (isChecked == false ||
                formOutput.isSecuredCard() == false) {
            this.limitIncreasePrefilled.setVisibility(View.GONE);
        } else {
            String limitIncreaseInfoMsg = formOutput.getLimitIncreaseInfoMsg();
            if (limitIncreaseInfoMsg != null && !limitIncreaseInfoMsg.trim().equals("")) {
                this.limitIncreasePrefilled.setValueText(formOutput.getLimitIncreaseInfoMsg());
                this.limitIncreasePrefilled.setVisibility(View.VISIBLE);
            } else {
                this.limitIncreasePrefilled.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Switches between the coverage radio and the statement address selector from the chosen
     * statement option and shows that option's long text; selectedIndex must be a valid index in
     * the statement choice list.
     */
    private void updateExtreChoice(int selectedIndex) {
        // The list elements are cast to ComboOutputData; displayValue "2" selects the
        // address-selector layout, any other value the coverage radio.
        boolean filteredExtreChoiceList = ((ComboOutputData) formOutput.getExtreChoiceList().get(selectedIndex)).displayValue.equals("2");
        if (filteredExtreChoiceList) {
            extreCoverageRadio.setVisibility(View.GONE);
            extreAddressSelector.setVisibility(View.VISIBLE);
            // Rebinds the address list each time "2" is chosen, through the same selector setup as
            // the other lists.
            this.bindExtreAddressSelector();
        } else {
            extreCoverageRadio.setVisibility(View.VISIBLE);
            extreAddressSelector.setVisibility(View.GONE);
        }

        // A null or empty long text hides the info label; otherwise it shows that text.
        String longDisplayText = ((ComboOutputData) formOutput.getExtreChoiceList().get(selectedIndex)).longDisplayText;
        if (longDisplayText == null || longDisplayText.isEmpty()) {
            this.extreInfoPrefilled.setVisibility(View.GONE);
        } else {
            this.extreInfoPrefilled.setValueText(longDisplayText);
            this.extreInfoPrefilled.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the statement address selector with its own page path so its selection result can be
     * told apart from the other lists.
     */
    private void bindExtreAddressSelector() {
        CardApplicationHelper.setupSelector(this, this.extreAddressSelector, this.formOutput.getExtreAddresChoiceList(), CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/applyform4/extreaddress");
    }

    /**
     * Applies results from list selection screens and from branch pickers; results that are not
     * RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        // The selection screen passes its result through SessionStore under these three keys, not
        // through the Intent.
        Object selectedItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
        int selectedPosition = ((Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX)).intValue();
        Object selectedData = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);

        // Each request code updates exactly one selector: 1111 preferred payment type, 1112
        // payment week, 1113 membership start year, 1114 membership fee, 1118 card image, 1115
        // branch list, 1116 statement address, 1117 delivery address. A null item or container
        // leaves that selector unchanged.
        if (requestCode == 1111) {
            if (selectedItem == null || selectedData == null) {
                return;
            }

            ActivityHelper.applySelection(this.preferredPaymentTypeSelector, selectedItem, selectedData, selectedPosition);
        } else if (requestCode == 1112) {
            if (selectedItem == null || selectedData == null) {
                return;
            }

            ActivityHelper.applySelection(this.paymentWeekSelector, selectedItem, selectedData, selectedPosition);
        } else if (requestCode == 1113) {
            if (selectedItem == null || selectedData == null) {
                return;
            }

            ActivityHelper.applySelection(this.amexMembershipStartYearSelector, selectedItem, selectedData, selectedPosition);
        } else if (requestCode == 1114) {
            if (selectedItem == null || selectedData == null) {
                return;
            }

            ActivityHelper.applySelection(this.membershipFeeSelector, selectedItem, selectedData, selectedPosition);
        } else if (requestCode == 1118) {
            if (selectedItem == null || selectedData == null) {
                return;
            }

            ActivityHelper.applySelection(this.cardImageSelector, selectedItem, selectedData, selectedPosition);
        } else if (requestCode == 1115) {
            if (selectedItem == null || selectedData == null) {
                return;
            }
            ActivityHelper.applySelection(this.selectedBranchSelector, selectedItem, selectedData, selectedPosition);
        } else if (requestCode == 1116) {
            if (selectedItem == null || selectedData == null) {
                return;
            }
            ActivityHelper.applySelection(this.extreAddressSelector, selectedItem, selectedData, selectedPosition);
        } else if (requestCode == 1117) {
            if (selectedItem == null || selectedData == null) {
                return;
            }
            ActivityHelper.applySelection(this.deliveryAddressSelector, selectedItem, selectedData, selectedPosition);
        } else if (requestCode == 98) {
            // "0" is the Garanti branch picker, "1" the delivery branch picker
            Bundle bundle = data.getExtras();
            // Request code 98 is the branch picker result, and pendingPickerId tells which picker
            // opened it.
            String returnedActivityId = BaseTransactionActivity.BranchButtonClickListener.pendingPickerId;
            if ("0".equals(returnedActivityId)) {
                String selectedBranch = bundle.getString(TransactionBranchCodeSelectActivity.branchCodeExtra);
                this.garantiBranchPicker.setText(selectedBranch);
                this.garantiBranchPicker.validate();
                this.rootView.clearFocus();
                // Clears focus and keeps the soft keyboard hidden after a picked branch is written
                // into the picker.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            } else if ("1".equals(returnedActivityId)) {
                String selectedBranch = bundle.getString(TransactionBranchCodeSelectActivity.branchCodeExtra);
                this.deliveryBranchPicker.setText(selectedBranch);
                this.deliveryBranchPicker.validate();
                this.rootView.clearFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                // Unlike the focus path, the lookup here uses the branch code returned by the
                // picker screen directly.
                CardApplicationDeliveryBranchMobileInput input = new CardApplicationDeliveryBranchMobileInput();
                input.deliveryBranch = selectedBranch;
                new AccountDetailNavigator(new WeakReference<>(CardApplicationsFullForm4Activity.this)).launch(input, new CardApplicationDeliveryBranchService(), new ServiceLauncher.SuccessCallback() {

                    @Override
                    public void onSuccess(BaseOutputBean o) {
                        CardApplicationsDeliveryBranchMobileOutput output = (CardApplicationsDeliveryBranchMobileOutput) o;
                        String deliveryBranchAddress = output.deliveryBranchAddress;
                        // Null, empty or whitespace-only addresses leave the label unchanged.
                        if (deliveryBranchAddress == null) {
                            return;
                        }

                        if (deliveryBranchAddress.equalsIgnoreCase("") || deliveryBranchAddress.trim().equalsIgnoreCase("")) {
                            return;
                        }

                        deliveryBranchAddressLabel.setValueText(output.deliveryBranchAddress);
                        deliveryBranchAddressLabel.setVisibility(View.VISIBLE);
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        }
    }

    /**
     * Builds the confirm request from the current widget state and sends it; a delivery address
     * that fails the work-address check below stops submission before any call.
     */
    @Override
    protected void onSubmit() {
        String deliveryType;

        // selectedIndex of -1 means nothing was chosen, giving a null code that skips the check
        // below.
        int selectedAddressIndex = this.deliveryAddressSelector != null ? this.deliveryAddressSelector.selectedIndex : -1;
        String selectedDeliveryCode = selectedAddressIndex >= 0 ? formOutput.getDeliveryAddresChoiceList().get(selectedAddressIndex).displayValue : null;
        // For the address code "I", the output's work-address flag and message decide whether the
        // choice is refused; for example a flag of " N " trims to "N" and, with a non-empty
        // message, shows that message on the selector and returns.
        if (selectedDeliveryCode != null && selectedDeliveryCode.equals("I")) {
            if (formOutput.getIsWorkAddressSelected() != null && formOutput.getWorkingSelectionOnDeliveryAddressValidationMessage() != null && !formOutput.getWorkingSelectionOnDeliveryAddressValidationMessage().isEmpty()) {
                boolean isNOAddress = formOutput.getIsWorkAddressSelected().trim().equals("N");
                if (isNOAddress) {
                    deliveryType = formOutput.getWorkingSelectionOnDeliveryAddressValidationMessage();
                    this.deliveryAddressSelector.showError(deliveryType);
                    return;
                }
            }
            // Reached when the choice is accepted, clearing any error left from an earlier refused
            // attempt.
            this.deliveryAddressSelector.hideError();
        }
        int selectedDeliveryTypeIndex = this.deliveryTypeRadio.getSelectedIndex();
        // The delivery type code is the chosen item's displayValue, or "" when no delivery option
        // is selected.
        deliveryType = selectedDeliveryTypeIndex >= 0 ? this.deliveryTypeRadio.items.get(selectedDeliveryTypeIndex).displayValue : "";
        String deliveryBranch = this.deliveryBranchPicker.getValue();

        // Each selector's code comes from CardApplicationHelper.selectedCode applied to that
        // selector's data object.
        String deliveryAddress  = CardApplicationHelper.selectedCode(this.deliveryAddressSelector.getDataObject());
        boolean bonusAmexChecked = this.amexCardRequestCheckBox.checkBox.isChecked();
        String paymentType = CardApplicationHelper.selectedCode(this.preferredPaymentTypeSelector.getDataObject());
        String paymentWeek = CardApplicationHelper.selectedCode(this.paymentWeekSelector.getDataObject());
        String cardImageCode = CardApplicationHelper.selectedCode(this.cardImageSelector.getDataObject());
        String tkNum = this.tkNumberInput.getValue();
        String amexMembershipStartYearCode = CardApplicationHelper.selectedCode(this.amexMembershipStartYearSelector.getDataObject());
        String membershipFeeInstallCode = CardApplicationHelper.selectedCode(this.membershipFeeSelector.getDataObject());
        String selectedBranchCode = CardApplicationHelper.selectedCode(this.selectedBranchSelector.getDataObject());
        boolean isAutoLimitIncrease = this.autoLimitIncreaseCheckBox.checkBox.isChecked();
        boolean isOnlineShopping = this.onlineShoppingCheckBox.checkBox.isChecked();

        // The statement choice is sent as a one-element list of its displayValue parsed as an int,
        // for example "2" becomes [2]; that value must be numeric text or parseInt throws
        // NumberFormatException.
        List<Integer> extreSelection = new ArrayList<>();
        int selectedExtreIndex = this.extreChoiceRadio.getSelectedIndex();
        String extreSelections = ((ComboOutputData) formOutput.getExtreChoiceList().get(selectedExtreIndex)).displayValue;
        extreSelection.add(Integer.parseInt(extreSelections));

        String selectedExtreAddressCode = CardApplicationHelper.selectedCode(this.extreAddressSelector.getDataObject());

        // Many request fields keep the service's own field names; values are copied across
        // unchanged except the two checkbox flags.
        CardApplicationsFullFormConfirmMobileInput input = new CardApplicationsFullFormConfirmMobileInput();

        input.setBasvurulanKartNo(formOutput.getBasvurulanKartNo());
        input.setBasvurulanKartGrup(formOutput.getBasvurulanKartGrup());
        input.setDeliveryType(deliveryType);
        input.setDeliveryBranch(deliveryBranch);
        input.setTeslimatAdresi(deliveryAddress);
        // Checkbox states are sent as "E" when checked and "H" when unchecked; the same mapping is
        // used for the auto limit increase flag.
        input.setBonusAmexChecked(bonusAmexChecked ? "E" : "H");
        input.setOdemeTuru(paymentType);
        input.setOdemeHaftasi(paymentWeek);
        input.setKartGorseli(cardImageCode);
        input.setTkNumarasi(tkNum);
        input.setAmexUyelikBaslangicYili(amexMembershipStartYearCode);
        input.setUyelikBedeliOdeme(membershipFeeInstallCode);
        input.setCalismakIstediginizSube(selectedBranchCode);
        input.setCalismakIstediginizGarantiSube(this.garantiBranchPicker.getValue());
        input.setLimitinizOtomatikOlarakArtirilsinMi(isAutoLimitIncrease ? "E" : "H");
        input.setEkstreGonderimTercihleri(extreSelection);
        input.setEkstreAdresi(selectedExtreAddressCode);
        input.setOnlineShopping(isOnlineShopping);
        // With statement choice "2" the coverage radio is hidden by updateExtreChoice, so the
        // coverage is fixed to "A"; otherwise the selected coverage item's displayValue is sent.
        if (extreSelections.equals("2")) {
            input.setEkstreGonderimTercihleriKapsam("A");
        } else {
            int selectedCoverageIndex = this.extreCoverageRadio.getSelectedIndex();
            input.setEkstreGonderimTercihleriKapsam(((ComboOutputData) formOutput.getEkstreGonderimTercihleriKapsamList().get(selectedCoverageIndex)).displayValue);
        }

        // The confirm service runs with default error handling and no error callback of this
        // page's own.
        new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new CardApplicationsFullFormConfirmService(), new ServiceLauncher.SuccessCallback() {

            @Override
            public void onSuccess(BaseOutputBean o) {
                // A null output leaves the user on this page.
                if (o == null) {
                    return;
                }

                CardApplicationsFullFormConfirmMobileOutput output = (CardApplicationsFullFormConfirmMobileOutput) o;

                // When the service reports another page, navigation goes to the fifth form page
                // with the nested next-page output; otherwise the whole output goes to the confirm
                // page. Each request code is looked up from the same path it navigates to.
                if (output.isNextPageExist()) {
                    new AccountDetailNavigator(new WeakReference<>(CardApplicationsFullForm4Activity.this)).navigateToPage("cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/applyform4/applyform5", output.getNextPageOutput(), null, NavigationTarget.findRequestCode("cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/applyform4/applyform5"));
                } else {
                    new AccountDetailNavigator(new WeakReference<>(CardApplicationsFullForm4Activity.this)).navigateToPage("cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/applyform4/confirm", output, null, NavigationTarget.findRequestCode("cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/applyform4/confirm"));
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Describes the tracking parameters for the confirm-ok page; returns null when the payment
     * week selector has no data object yet.
     */
    @Override
    public List<TrackingPage> getTrackingPages() {
        if (this.paymentWeekSelector.getDataObject() == null) {
            return null;
        }

        // LIST_1 carries one entry, the payment date taken from the payment week selector's
        // current value.
        TrackingParameter.Builder ruleBuilder = new TrackingParameter.Builder();
        ruleBuilder.key = Value.Custom.LIST_1.getName();
        TrackingParameter.Builder paymentDateBuilder = ruleBuilder.put(Value.Custom.PAYMENT_DATE.getName(), this.paymentWeekSelector.getValue());
        TrackingParameter rule = new TrackingParameter(paymentDateBuilder);

        // LIST_3 holds four label/value pairs: auto limit increase, online shopping, statement
        // choice and delivery type. Labels are normalized through TurkishLetters.
        TrackingParameter.Builder rule1Builder = new TrackingParameter.Builder();
        rule1Builder.key = Value.Custom.LIST_3.getName();
        rule1Builder.values.add(new TrackingParameter.Entry(
                TurkishLetters.toLatinLowerCase(this.autoLimitIncreaseCheckBox.checkBox.getText().toString()),
                this.autoLimitIncreaseCheckBox.getValue()).toString());
        rule1Builder.values.add(new TrackingParameter.Entry(
                TurkishLetters.toLatinLowerCase(this.onlineShoppingCheckBox.checkBox.getText().toString()),
                this.onlineShoppingCheckBox.getValue()).toString());
        rule1Builder.values.add(new TrackingParameter.Entry(
                TurkishLetters.toLatinLowerCase(this.extreChoiceRadio.getHeaderText()),
                this.extreChoiceRadio.getValue()).toString());
        rule1Builder.values.add(new TrackingParameter.Entry(
                TurkishLetters.toLatinLowerCase(this.deliveryTypeRadio.getHeaderText()),
                this.deliveryTypeRadio.getValue()).toString());
        TrackingParameter rule1 = new TrackingParameter(rule1Builder);

        // A single page built from the confirm path with the ok suffix carries both parameter
        // groups.
        TrackingPage confirmationItem = new TrackingPage("cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/applyform4/confirm/ok");
        // An entry's full key is the page name followed by the entry key. For example, the
        // ".../confirm/ok" path plus the LIST_1 name.
        rule.fullKey = confirmationItem.pageName + rule.key;
        confirmationItem.parameters.add(rule);
        rule1.fullKey = confirmationItem.pageName + rule1.key;
        confirmationItem.parameters.add(rule1);

        // Collections.singletonList returns an immutable one-element list, so callers cannot add
        // pages to it.
        return Collections.singletonList(confirmationItem);
    }

    /**
     * Static and package-private so the delivery option listener can call it with the outer
     * activity; it resets the selector before binding so a previous address choice is cleared.
     */
    static void showDeliveryAddressSelector(CardApplicationsFullForm4Activity activity) {
        activity.deliveryAddressSelector.setVisibility(View.VISIBLE);
        activity.deliveryAddressSelector.reset();
        CardApplicationHelper.setupSelector(activity, activity.deliveryAddressSelector, activity.formOutput.getDeliveryAddresChoiceList(), CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/applyform4/deliveryaddress");
    }
}
