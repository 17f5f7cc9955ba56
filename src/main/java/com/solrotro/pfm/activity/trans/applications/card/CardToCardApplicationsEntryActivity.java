/*
 * Runs one card application entry screen whose mode is held in the static applicationType.
 * applySavedData sets the starting mode from the pre-entry response, and createContentView shows
 * either the product choice radio or the reference card selector. Choosing a card reaches onEvent,
 * which clears the form with resetFieldVisibility and then fills fields from a per-card options
 * response. onSubmit either asks for product options, which may switch the mode and reuse the same
 * screen, or sends a confirm request and opens the confirm page. Results from selection, address,
 * e-mail and branch pages come back through onActivityResult, mostly as values read from
 * SessionStore.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.MultipleSelectionCustomArgs;
import com.solrotro.android.common.pageinitializationparameters.InstantNewAddressPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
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
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.activity.trans.TransactionBranchCodeSelectActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.applications.card.CardApplicationDeliveryBranchMobileInput;
import com.solrotro.pfm.input.applications.card.CardToCardApplicationConfirmMobileInput;
import com.solrotro.pfm.input.applications.card.CardToCardApplicationMobileInput;
import com.solrotro.pfm.input.applications.card.CardToCardCompanionApplicationConfirmMobileInput;
import com.solrotro.pfm.input.applications.card.CardToCardProductChangeConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.applications.card.CardApplicationsDeliveryBranchMobileOutput;
import com.solrotro.pfm.output.applications.card.CardToCardApplicationConfirmMobileOutput;
import com.solrotro.pfm.output.applications.card.CardToCardApplicationEntryMobileOutput;
import com.solrotro.pfm.output.applications.card.CardToCardApplicationPreEntryMobileOutput;
import com.solrotro.pfm.output.applications.card.CardToCardCompanionApplicationMobileOutput;
import com.solrotro.pfm.output.applications.card.CardToCardProductChangeMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.common.DeliveryComboOutputData;
import com.solrotro.pfm.output.instantoperation.InstantNewAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput;
import com.solrotro.pfm.output.profile.AddressEntryOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.ComboItemMapper;
import o.CardToCardProductChoiceRequest;
import o.CardToCardApplicationConfirmRequest;
import o.CardToCardProductChangeConfirmRequest;
import o.capturePropagationValues;
import o.captureStartValues;
import o.captureValues;
import app.core.IntValued;
import app.core.AnalyticsTracker;
import app.core.AddressEntryBinding;
import app.core.ActivityHelper;
import shared.TkNumberValidator;
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder;
import app.core.CardApplicationDeliveryBranchService;
import app.core.AccountSelectedListener;
import app.core.AccountInfoProvider;
import o.parseMatchOrder;
import o.PageAnalytics;
import o.CardApplicationHelper;
import app.core.ActivityTracker;
import app.core.RowTypeConstants;
import app.core.AccountDetailNavigator;
import core.NavigationTarget;
import app.core.CardSelectionKeys;
import app.core.SessionStore;

/**
 * Entry form for card applications, driven by applicationType. It starts on a product choice (10
 * or 30) or on reference card selection (50). After the first service call it may switch to 20, 40
 * or 50, and each of those types submits its own confirm input from onSubmit. Which form fields
 * appear depends on flags in the options response for the selected card.
 */
public class CardToCardApplicationsEntryActivity extends BaseTransactionEntryActivity implements AccountInfoProvider,
        AccountSelectedListener {

    /**
     * Filled and marked required only for types 10 and 30. Once a product choice response switches
     * the type, onSubmit hides it and sets it to null, so code that reads it must only run while
     * the type is still 10 or 30.
     */
    RadioButtonView productChoiceOptions;

    /**
     * Its data object is cast to TransCardMobileOutput in onSubmit, onEvent and trackEvent. Its
     * itemValue is the card sent to every service, and its cardProduct goes into the open and
     * close events.
     */
    private AccountSelectorView refCardSelector;
    private PrefilledSimpleView refCardInfoText;
    /**
     * Shown only when the type 50 options response has a non-empty getAmexCardTypes list; onSubmit
     * sends its selected code as the card type choice.
     */
    SelectorView amexCardTypeSelector;
    SelectorView cardImageSelector;
    /**
     * Shown by showDeliveryBranchPicker when the branch delivery option is chosen; its typed or
     * picked value is sent as the delivery branch in each confirm input.
     */
    BranchPickerView deliveryBranchPicker;
    /**
     * Holds the address of the branch in deliveryBranchPicker. It is shown only after a branch
     * lookup returns a non-blank address, and it is blanked when address delivery is chosen.
     */
    private PrefilledSimpleViewWithHeader deliveryBranchAddressLabel;
    /**
     * Shown by setDeliveryAddresses for address delivery; onSubmit reads its selected code through
     * CardApplicationHelper.selectedCode.
     */
    private SelectorView deliveryAddressSelector;
    /**
     * Filled by setDeliveryOptions; the displayValue of its selected item is the delivery type
     * sent on submit, or an empty string when nothing is selected.
     */
    private DeliveryRadioButtonView deliveryTypeRadio;

    /**
     * Always shown for type 50 once options arrive, while membershipFeeSelector depends on the
     * getShowPaymentMembershipFee flag.
     */
    SelectorView paymentWeekSelector;
    SelectorView membershipFeeSelector;

    /**
     * Shown only when getFfpRequired is true. It is then prefilled from getFfpNo and given a
     * TkNumberValidator, and its value is sent on submit.
     */
    SimpleInputView tkNumberInput;

    SelectorView amexMembershipStartYearSelector;
    /**
     * Managed by showEmailSelector; onSubmit sends its displayValue only while it is visible and
     * has a data object.
     */
    private SelectorView emailSelector;

    // 10: product choice (change), 20: product change, 30: product choice (card to card), 40: companion card, 50: card to card with ref card
    static int applicationType = -1;

    /**
     * Read on submit only while not GONE, then sent as "Y" or "N"; a hidden box sends "N".
     */
    CheckBoxErrorView internetCheckBox;
    CheckBoxErrorView bonusAmexCheckBox;
    /**
     * Shows a text built from getBonusCompanionCardFeeAmount; it is visible together with
     * bonusAmexCheckBox.
     */
    PrefilledSimpleView bonusAmexInfoLabel;

    // investment records
    LinearLayout investmentContainer;
    /**
     * Multi-select field; its picks are kept in investmentProductOptions and selectedInvestments
     * rather than read back from the view.
     */
    SelectorView investmentProductsSelector;
    /**
     * Set from SessionStore in the 1116 branch of onActivityResult and handed back as the
     * preselected items the next time the investment list opens. resetFieldVisibility sets it to
     * null.
     */
    private SparseArray<Object> investmentProductOptions;
    /**
     * Selected investment items from the multiple-selection page. onSubmit turns each displayValue
     * into an Integer; null here sends a null list.
     */
    private SparseArray<ComboOutputData> selectedInvestments;
    SelectorView riskProceedsSelector;
    SelectorView investmentExpirationSelector;
    /**
     * Optional amount: onEvent clears its validators and allows empty, and onSubmit sends null
     * while it is GONE.
     */
    AmountView monthlySavedAmount;

    /**
     * Pre-entry response cast in applySavedData. getCustomTitle, getHowToType, createContentView
     * and the confirm callbacks read it, so it must be set before any of them runs.
     */
    CardToCardApplicationPreEntryMobileOutput preEntryOutput;
    /**
     * Last options response: CardToCardApplicationEntryMobileOutput after a type 50 card choice,
     * or CardToCardCompanionApplicationMobileOutput after a type 30 submit. Readers check its type
     * with instanceof and fall back to an empty entry output.
     */
    Object entryOutput;

    /**
     * Inflated root, kept so the branch result handler in onActivityResult can clear focus on the
     * whole form.
     */
    private ViewGroup rootView;

    /**
     * Registers this instance as active with ActivityTracker; onDestroy sets it back to inactive.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    /**
     * The first bean is the pre-entry response that decides the starting type. createContentView
     * and getCustomTitle both read the fields set here, so this has to run before they do.
     */
    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2)
    {
        super.applySavedData(baseOutputBean, baseOutputBean2);
        preEntryOutput = (CardToCardApplicationPreEntryMobileOutput) baseOutputBean;
        // Maps the server's application type to the screen type: 1 gives 50, 3 gives 30 and 2
        // gives 10. applicationType is static, so every instance of this activity shares it, and
        // any other server value leaves it at whatever it already held. Types 20 and 40 are never
        // set here; only the product choice responses in onSubmit set them.
        if (preEntryOutput.getApplicationType().intValue() == 1) {
            applicationType = 50;
        } else if (preEntryOutput.getApplicationType().intValue() == 3) {
            applicationType = 30;
        } else if (preEntryOutput.getApplicationType().intValue() == 2) {
            applicationType = 10;
        }

        // Stores a fixed string in the static GBApplication.isBrowsable field, which is shared
        // beyond this activity.
        GBApplication.isBrowsable = "garanti.ccapplystart";
    }
    /**
     * bazı sayfaları sunucudan gelen parametrelere göre göstermemiz gerekiyor bu nedenle tracking yaparken de
     * bunların kontrollerini burada yapmamız gerekiyor.
     */
    @Override
    public void onStart() {
        // Types 30 and 40 open no page here. After onSubmit switches 10 to 20 or 50, the tracking
        // calls made in onSubmit take over, and onStop closes the page that matches the new type.
        super.onStart();
        if (applicationType == 10) {
            PageAnalytics.getInstance().trackAction(this, getCustomTitle());
        } else if (applicationType == 20) {
            PageAnalytics.getInstance().trackAction(this, getString(R.string.page_name_card_product_change_entry));
        } else if (applicationType == 50) {
            PageAnalytics.getInstance().trackAction(this, getString(R.string.page_name_card_to_card_entry));
        }
    }

    @Override
    public void onStop() {
        // Mirrors onStart, so each page it opened is closed under the same name. With type 30 or
        // 40 nothing is closed.
        super.onStop();
        if (applicationType == 10) {
            PageAnalytics.getInstance().trackPageClose(this, getCustomTitle());
        } else if (applicationType == 20) {
            PageAnalytics.getInstance().trackPageClose(this, getString(R.string.page_name_card_product_change_entry));
        } else if (applicationType == 50) {
            PageAnalytics.getInstance().trackPageClose(this, getString(R.string.page_name_card_to_card_entry));
        }
    }

    @Override
    protected final void onLayoutReady(Bundle bundle) {

        super.onLayoutReady(bundle);

        // Sends the open event once the layout exists. trackEvent attaches the card product only
        // if refCardSelector already holds a TransCardMobileOutput; otherwise it sends null.
        trackEvent("KK_OPEN_EVENT");
    }

    /**
     * sayfa adının dinamik belirlenebilmesi için bu metot ezildi
     *
     * @return sunucudan gelen parametrelere göre çeşitli omniture değeri dönüyor.
     */
    @Override
    public final String getCustomTitle() {
        // Server types 2 and 3 give the same product choice page name, and type 1 builds the
        // card-to-card entry name. The result follows the server type in preEntryOutput, not
        // applicationType. It therefore still names the starting page after the screen switches
        // type, and onSubmit relies on that when it closes the product choice page.
        if (preEntryOutput.getApplicationType().intValue() == 1) {
            return getString(R.string.page_name_card_applications_card_to_card) + " " + getString(R.string.page_name_entry_pages_omniture);
        } else if (preEntryOutput.getApplicationType().intValue() == 3) {
            return getString(R.string.page_name_card_application) + ":" + getString(R.string.page_name_card_applications_card_to_card) + ":" + getString(R.string.page_name_card_applications_product_choice);
        } else if (preEntryOutput.getApplicationType().intValue() == 2) {
            return getString(R.string.page_name_card_application) + ":" + getString(R.string.page_name_card_applications_card_to_card) + ":" + getString(R.string.page_name_card_applications_product_choice);
        }

        // Any other server type falls back to the base class title.
        return super.getCustomTitle();
    }

    /**
     * Converts the pre-entry full-form value with HowToType.fromValue; the confirm callbacks store
     * the same raw value in SessionStore under "HOW_TO_TYPE".
     */
    @Override
    public final IntValued getHowToType() {
        return HowToType.fromValue(preEntryOutput.getFullFormHowToType());
    }
    /**
     * Inflates the form without a parent and binds every widget, then shows the starting field for
     * the current type. With 10 or 30 it shows the required product choice radio, filled from
     * getApplicationOptions. With 50 it shows the reference card selector. Any other value, such
     * as -1 or a 20 or 40 left in the static field, shows neither.
     */
    @Override
    public final View createContentView() {
        rootView = (ViewGroup) this.getLayoutInflater().inflate(R.layout.activity_card_to_card_application, null);

        //all of the UI components that we can use.
        productChoiceOptions = rootView.findViewById(R.id.productChoiceInitialOptions);
        refCardSelector = rootView.findViewById(R.id.refCardSelectorView);
        refCardInfoText = rootView.findViewById(R.id.refCardSelectorInfoText);
        amexCardTypeSelector = rootView.findViewById(R.id.amexCardTypeSelectorView);
        cardImageSelector = rootView.findViewById(R.id.cardImageSelectorView);
        deliveryBranchPicker = rootView.findViewById(R.id.deliveryBranchPickerView);
        deliveryBranchAddressLabel = rootView.findViewById(R.id.deliveryBranchAddressLabelView);
        deliveryAddressSelector = rootView.findViewById(R.id.deliveryAddressSelectorView);
        deliveryTypeRadio = rootView.findViewById(R.id.deliveryTypeRadioSelection);
        paymentWeekSelector = rootView.findViewById(R.id.paymentWeekSelectorView);
        membershipFeeSelector = rootView.findViewById(R.id.membershipFeeSelectorView);
        tkNumberInput = rootView.findViewById(R.id.tkNumberInputView);
        amexMembershipStartYearSelector = rootView.findViewById(R.id.amexMembershipStartYearSelectorView);
        emailSelector = rootView.findViewById(R.id.emailSelectorView);
        internetCheckBox = rootView.findViewById(R.id.internetCheckBoxView);
        bonusAmexCheckBox = rootView.findViewById(R.id.amexCardRequestCheckBoxView);
        bonusAmexInfoLabel = rootView.findViewById(R.id.amexCardRequestInfoLabelView);

        investmentProductsSelector = rootView.findViewById(R.id.investmentProductsSelectorView);
        riskProceedsSelector = rootView.findViewById(R.id.riskProceedsOptionsSelectorView);
        investmentExpirationSelector = rootView.findViewById(R.id.investementExpirationOptionsSelectorView);
        monthlySavedAmount = rootView.findViewById(R.id.monthlySavedAmountView);
        investmentContainer = rootView.findViewById(R.id.ifInvestemtRecordExistContainer);
        // Tags the investment container so that the base entry activity can treat its children as
        // validatable components.
        investmentContainer.setTag(R.id.has_validatable_components, Boolean.TRUE);

        if (applicationType == 10 || applicationType == 30) {
            productChoiceOptions.setDataObject(ComboItemMapper.toComboItems(preEntryOutput.getApplicationOptions()));
            productChoiceOptions.setVisibility(View.VISIBLE);
            productChoiceOptions.required = true;
        } else if (applicationType == 50) {
            // showRefCardSelector takes a container, so the pre-entry card list is wrapped in a
            // fresh AccountCardMobileContainerOutput.
            AccountCardMobileContainerOutput cardContainer = new AccountCardMobileContainerOutput();
            cardContainer.cardContainer = preEntryOutput.getCardsList();
            showRefCardSelector(cardContainer);
        }

        return rootView;
    }

    /**
     * Kart seçim alanını, başvuru tipine uygun başlıkla gösterir.
     *
     * @param cardContainerOutput seçilebilecek kartlar
     */
    private void showRefCardSelector(AccountCardMobileContainerOutput cardContainerOutput) {
        // Picks the label for the current type: 20 gets the credit card label and 40 the companion
        // card label. Both 50 and any other type get the reference card label.
        String label;
        if (applicationType == 50) {
            label = getString(R.string.card_to_card_application_ref_card);
        } else if (applicationType == 20) {
            label = getString(R.string.card_to_card_application_credit_card);
        } else if (applicationType == 40) {
            label = getString(R.string.card_to_card_application_companion_card);
        } else {
            label = getString(R.string.card_to_card_application_ref_card);
        }

        // Loads the cards with a null second argument, then sets the dialog title and label, and
        // makes the selector validatable so that submit needs a card. The info text is shown with
        // it.
        refCardSelector.setAccountCardContainer(cardContainerOutput, null);
        refCardSelector.dialogTitle = getResources().getString(R.string.choose_card);
        refCardSelector.setLabelText(label);
        refCardSelector.setVisibility(View.VISIBLE);
        refCardSelector.setIsValidatableComponent(true);
        refCardInfoText.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the delivery type radio and wires its two listeners. DeliveryRadioButtonView calls one
     * of them on a selection. The first switches the form to address delivery and clears any
     * branch address. The second hides the address selector and opens the branch picker with the
     * given branch list type. The validator shows its message in an error dialog.
     */
    private void setDeliveryOptions(List<DeliveryComboOutputData> list, final List<CustomerAddressMobileOutput> addresses, final String branchType) {
        deliveryTypeRadio.setDeliveryOptions(list, new DeliveryRadioButtonView.DeliverySelectedListener() {
            @Override
            public final void onSelected() {

                deliveryBranchPicker.setVisibility(View.GONE);
                setDeliveryAddresses(addresses);

                deliveryBranchAddressLabel.setVisibility(View.GONE);
                // Clears the text as well as hiding the label, so no branch address from an
                // earlier choice stays behind for a later branch choice.
                deliveryBranchAddressLabel.setValueText("");
            }
        }, new DeliveryRadioButtonView.DeliverySelectedListener() {
            @Override
            public final void onSelected() {

                deliveryAddressSelector.setVisibility(View.GONE);
                showDeliveryBranchPicker(CardToCardApplicationsEntryActivity.this, branchType);


            }
        }, new DeliveryRadioButtonView.DeliveryValidator() {
            @Override
            public final boolean validate(String s) {
                // Shows the message it is given as an error dialog that closes on dismiss, then
                // returns false.
                CardToCardApplicationsEntryActivity activity = CardToCardApplicationsEntryActivity.this;
                String empty = activity.getResources().getString(R.string.information_popup_title);
                ErrorOutput errorOutput = new ErrorOutput();
                errorOutput.setExceptionInfo(s);
                activity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                return false;
            }
        });
        deliveryTypeRadio.setVisibility(View.VISIBLE);
        // All three delivery widgets become validatable, and the branch picker gets a fixed label.
        // Which of them is visible depends on the listener last run.
        deliveryTypeRadio.setIsValidatableComponent(true);
        deliveryAddressSelector.setIsValidatableComponent(true);

        deliveryBranchPicker.setIsValidatableComponent(true);
        deliveryBranchPicker.setLabelText("Teslimat Şubesi");
    }

    /**
     * With no addresses, the selector gets a click handler that offers to create one instead of
     * opening a list. With addresses, CardApplicationHelper fills the selector. When request code 96 returns OK,
     * onActivityResult calls this method again with the address list it receives.
     */
    private void setDeliveryAddresses(List<CustomerAddressMobileOutput> customerAddressMobileOutputs) {
        // Kept as a final local so the anonymous click and dialog listeners can use the activity.
        final CardToCardApplicationsEntryActivity activity = this;

        deliveryAddressSelector.setVisibility(View.VISIBLE);
        // Reset clears any earlier selection before the selector is shown again, including when a
        // new address list comes back from request 96.
        deliveryAddressSelector.reset();

        if (customerAddressMobileOutputs == null || customerAddressMobileOutputs.isEmpty()) {
            // With no addresses the selector opens no list. Clicking it clears focus and asks
            // whether to define an address, using an OK/Cancel dialog with the warning image flag
            // set.
            deliveryAddressSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    activity.clearContentFocus();
                    final GTDialog createDialog0 = GTDialog.newInstanceWithButtons(getResources().getString(R.string.warning), getResources().getString(R.string.err_no_address_define_address_hgs), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    if (createDialog0.getArguments() != null) {
                        createDialog0.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }
                    createDialog0.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public final void onButtonClick(int i) {

                            // positive button
                            if (i == -1) {
                                // On the positive button an AddressEntryOutput is first loaded
                                // with an empty AddressEntryBinding. The new address page then
                                // opens with that output, and the dialog is left open in this
                                // branch.
                                final AccountDetailNavigator instant = new AccountDetailNavigator(new WeakReference<>(activity));
                                AddressEntryBinding fetchAddressForInstantActionInput = new AddressEntryBinding();
                                ServiceLauncher.SuccessCallback dataLoadListener = new ServiceLauncher.SuccessCallback()
                                {
                                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                                        AddressEntryOutput addressEntryOutput = (AddressEntryOutput) baseOutputBean;

                                        InstantNewAddressPageInitializationParameters parameters = new InstantNewAddressPageInitializationParameters();
                                        parameters.entryOutput = addressEntryOutput;
                                        new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//instant/address/new", parameters, false);
                                    }
                                };
                                ServiceLauncher.ErrorHandlingBehaviour errorHandlingBehaviour = ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault;
                                instant.launch(null, fetchAddressForInstantActionInput, dataLoadListener, null, errorHandlingBehaviour);
                                return;
                            }

                            // Any button other than the positive one only closes the dialog.
                            createDialog0.dismiss();
                            return;
                        }
                    };
                    if (activity != null) {
                        createDialog0.show(activity.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
                    }
                }
            });

            return;
        }

        // With at least one address, CardApplicationHelper builds the selection list. Picks made
        // there return through onActivityResult, where codes 1111 and 1117 both apply to
        // deliveryAddressSelector.
        CardApplicationHelper.setupSelector(this, deliveryAddressSelector, customerAddressMobileOutputs, CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/cardtocard/deliveryaddress");
    }

    /**
     * Shows the e-mail selector for the current entryOutput. The click listener is removed first,
     * so a handler left from the no-e-mail case does not stay attached. When entryOutput is not an
     * entry output, such as a companion response, an empty one is used and the no-e-mail branch
     * runs. The 95 branch of onActivityResult calls this again after a new address is added.
     */
    void showEmailSelector() {
        final CardToCardApplicationsEntryActivity activity = this;

        emailSelector.setVisibility(View.VISIBLE);
        emailSelector.setOnClickListener(null);

        Object cardFamilyMaintenanceEntryMobileOutput = entryOutput;
        CardToCardApplicationEntryMobileOutput applicationEntryMobileOutput;
        if (cardFamilyMaintenanceEntryMobileOutput instanceof CardToCardApplicationEntryMobileOutput)
            applicationEntryMobileOutput = (CardToCardApplicationEntryMobileOutput)cardFamilyMaintenanceEntryMobileOutput;
        else
            applicationEntryMobileOutput = new CardToCardApplicationEntryMobileOutput();


        if (applicationEntryMobileOutput.getCustomerWebList() != null && applicationEntryMobileOutput.getCustomerWebList().size() > 0) {

            cardFamilyMaintenanceEntryMobileOutput = entryOutput;
            if (cardFamilyMaintenanceEntryMobileOutput instanceof CardToCardApplicationEntryMobileOutput)
                applicationEntryMobileOutput = (CardToCardApplicationEntryMobileOutput)cardFamilyMaintenanceEntryMobileOutput;
            else
                applicationEntryMobileOutput = new CardToCardApplicationEntryMobileOutput();

            // With a non-empty customerWebList the selector becomes a normal list; its picks come
            // back under request code 1120.
            CardApplicationHelper.setupSelector(this, emailSelector, applicationEntryMobileOutput.getCustomerWebList(), CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/cardtocard/email");
        } else {
            // With no e-mail addresses a click asks whether to add one. The positive button opens
            // the new e-mail page with no parameters; any other button only closes the dialog.
            emailSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    activity.clearContentFocus();
                    final GTDialog createDialog0 = GTDialog.newInstanceWithButtons(getResources().getString(R.string.warning), getResources().getString(R.string.err_no_email_define_email_card_eextre), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    if (createDialog0.getArguments() != null) {
                        createDialog0.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }
                    createDialog0.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public final void onButtonClick(int i) {

                            // positive button
                            if (i == -1) {
                                new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//instant/emailAddress/new", null, false);
                                return;
                            }

                            createDialog0.dismiss();
                            return;
                        }
                    };
                    if (activity != null) {
                        createDialog0.show(activity.getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
                    }
                }
            });
        }

    }

    /**
     * Dispatches on applicationType. Types 10 and 30 send the chosen product option and may switch
     * the screen to 20, 40 or 50, or open the full form. Types 20, 40 and 50 gather the form into
     * their own confirm input and open a confirm page. Any other value does nothing.
     */
    @Override
    protected final void onSubmit() {

        //start service call based on the selected card to card application type.
        if (applicationType == 10) {

            //call product change and show refcard selection screen
            CardToCardProductChoiceRequest getChangeCardOptions = new CardToCardProductChoiceRequest();
            // The option sent is the displayValue of the selected radio item; with no selection
            // the index is negative and an empty string is sent.
            CardToCardApplicationMobileInput input = new CardToCardApplicationMobileInput();
            String option = "";
            int selectionIndex = productChoiceOptions.getSelectedIndex();
            if (selectionIndex >= 0)
                option = productChoiceOptions.items.get(selectionIndex).displayValue;
            input.setCardApplicationOption(option);

            // The response decides the next step. A null applications container switches to
            // product change (20), and a container that is card-to-card applicable switches to 50
            // with its card list. Any other container opens the first full form page with its
            // full-form output.
            new AccountDetailNavigator(new WeakReference<>(this)).launch(input, getChangeCardOptions, new ServiceLauncher.SuccessCallback() {
                public final void onSuccess(BaseOutputBean o) {
                    CardToCardProductChangeMobileOutput output = (CardToCardProductChangeMobileOutput) o;

                    if (output.getCardApplicationsContainerMobileOutput() == null) {
                        //product change is empty -> show refcard selection
                        productChoiceOptions.setVisibility(View.GONE);
                        productChoiceOptions = null;
                        applicationType = 20;
                        showRefCardSelector(output.getCardContainer());

                        // Opens tracking for the product change page, then closes the product
                        // choice page that onStart opened under getCustomTitle(). onStop now sees type 20 and
                        // closes the product change page.
                        PageAnalytics.getInstance().trackAction(CardToCardApplicationsEntryActivity.this, getString(R.string.page_name_card_product_change_entry));
                        PageAnalytics.getInstance().trackPageClose(CardToCardApplicationsEntryActivity.this, getCustomTitle());

                        return;
                    }

                    if (output.getCardApplicationsContainerMobileOutput().isCardToCardApplicable()) {
                        // show refcard selection of card to card
                        productChoiceOptions.setVisibility(View.GONE);
                        productChoiceOptions = null;

                        AccountCardMobileContainerOutput containerOutput = new AccountCardMobileContainerOutput();
                        containerOutput.cardContainer = output.getCardApplicationsContainerMobileOutput().getCardToCardApplicationPreEntryMobileOutput().getCardsList();
                        applicationType = 50;
                        showRefCardSelector(containerOutput);

                        PageAnalytics.getInstance().trackAction(CardToCardApplicationsEntryActivity.this, getString(R.string.page_name_card_to_card_entry));
                        PageAnalytics.getInstance().trackPageClose(CardToCardApplicationsEntryActivity.this, getCustomTitle());

                        return;
                    }

                    // Neither case applies, so this screen is left and the first full form page
                    // opens with the container's full-form output.
                    new AccountDetailNavigator(new WeakReference<>(CardToCardApplicationsEntryActivity.this)).launchTransactionEntry("cs//appl/cardfamilylist/memberlist/memberdetail/applyform1", output.getCardApplicationsContainerMobileOutput().getCardApplicationsFullForm1MobileOutput());
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else if (applicationType == 30) {

            //call card to card and show refcard selection screen
            capturePropagationValues getCtcNoRefcardOptions = new capturePropagationValues();

            // Same shape as type 10, but the response is also stored in entryOutput, since type 40
            // later builds its delivery options from it in onEvent.
            CardToCardApplicationMobileInput input = new CardToCardApplicationMobileInput();
            String option = "";
            int selectionIndex = productChoiceOptions.getSelectedIndex();
            if (selectionIndex >= 0)
                option = productChoiceOptions.items.get(selectionIndex).displayValue;
            input.setCardApplicationOption(option);

            new AccountDetailNavigator(new WeakReference<>(this)).launch(input, getCtcNoRefcardOptions, new ServiceLauncher.SuccessCallback() {
                public final void onSuccess(BaseOutputBean o) {
                    CardToCardCompanionApplicationMobileOutput output = (CardToCardCompanionApplicationMobileOutput) o;

                    entryOutput = output;

                    if (output.getCardApplicationsContainerMobileOutput() == null) {
                        //container is empty -> show companion card selection
                        productChoiceOptions.setVisibility(View.GONE);
                        productChoiceOptions = null;
                        // Switches to companion card mode (40) with the response's card container.
                        // No page tracking is opened, matching onStart and onStop, which track
                        // nothing for 40.
                        applicationType = 40;
                        showRefCardSelector(output.getCardContainer());

                        return;
                    }

                    if (output.getCardApplicationsContainerMobileOutput().isCardToCardApplicable()) {
                        // show refcard selection of card to card
                        productChoiceOptions.setVisibility(View.GONE);
                        productChoiceOptions = null;

                        AccountCardMobileContainerOutput containerOutput = new AccountCardMobileContainerOutput();
                        containerOutput.cardContainer = output.getCardApplicationsContainerMobileOutput().getCardToCardApplicationPreEntryMobileOutput().getCardsList();
                        applicationType = 50;
                        showRefCardSelector(containerOutput);

                        // Type 30 opened no tracked page, so only the type 50 page is opened here.
                        PageAnalytics.getInstance().trackAction(CardToCardApplicationsEntryActivity.this, getString(R.string.page_name_card_to_card_entry));

                        return;
                    }

                    // As for type 10, the first full form page opens when neither card selection
                    // case applies.
                    new AccountDetailNavigator(new WeakReference<>(CardToCardApplicationsEntryActivity.this)).launchTransactionEntry("cs//appl/cardfamilylist/memberlist/memberdetail/applyform1", output.getCardApplicationsContainerMobileOutput().getCardApplicationsFullForm1MobileOutput());
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else if (applicationType == 40) {
            //confirm companion card application
            CardToCardCompanionApplicationConfirmMobileInput input = null;
            // Companion confirm: sends the delivery type, branch, address, selected card and
            // internet flag.
            captureStartValues getCtcCompaniondOptions = null;

            getCtcCompaniondOptions = new captureStartValues();

            input = new CardToCardCompanionApplicationConfirmMobileInput();

            String deliveryType = "", branchNo, address;
            int selectionIndex = deliveryTypeRadio.getSelectedIndex();

            if (selectionIndex >= 0)
                deliveryType = deliveryTypeRadio.items.get(selectionIndex).displayValue;

            // The card is read from refCardSelector's data object as a TransCardMobileOutput.
            String refcard = ((TransCardMobileOutput) refCardSelector.getDataObject()).itemValue;

            branchNo = deliveryBranchPicker.getValue();

            address = CardApplicationHelper.selectedCode(deliveryAddressSelector.getDataObject());

            boolean internet = false;

            // The box is read only while it is not GONE; otherwise internet stays false and "N" is
            // sent.
            if (internetCheckBox.getVisibility() != View.GONE)
                internet = internetCheckBox.checkBox.isChecked();

            input.setDeliveryType(deliveryType);
            input.setDeliveryBranch(branchNo);
            input.setSelectedAddress(address);
            input.setSelectedCreditCard(refcard);
            input.setInternettenAlisveris(internet ? "Y" : "N");

            new AccountDetailNavigator(new WeakReference<>(this)).launch(input, getCtcCompaniondOptions, new ServiceLauncher.SuccessCallback() {
                @Override
                public void onSuccess(BaseOutputBean baseOutputBean) {
                    // A null response ends the callback without navigating.
                    if (baseOutputBean == null) {
                        return;
                    }

                    CardToCardApplicationConfirmMobileOutput confirmOutput = (CardToCardApplicationConfirmMobileOutput) baseOutputBean;
                    // Stores the how-to type and the last tracked screen name before navigating,
                    // so both are already set when the confirm page opens.
                    SessionStore.put("HOW_TO_TYPE", preEntryOutput.getFullFormHowToType());
                    AnalyticsTracker.lastTrackedScreen = getResources().getString(R.string.page_name_card_to_card_confirm_omniture);
                    new AccountDetailNavigator(new WeakReference<>(CardToCardApplicationsEntryActivity.this)).launchTransactionEntry(RowTypeConstants.cardToCardCompanionConfirm, confirmOutput);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);

        } else if (applicationType == 50) {

            // Card-to-card confirm: gathers every field onEvent may have shown. Hidden selectors
            // are still read through CardApplicationHelper.selectedCode, while the e-mail and
            // monthly amount fields are read only while visible.
            CardToCardApplicationConfirmMobileInput input = null;
            CardToCardApplicationConfirmRequest cardToCardOptions = null;
            cardToCardOptions = new CardToCardApplicationConfirmRequest();
            input = new CardToCardApplicationConfirmMobileInput();
            String paymentWeek = "", cardType = "", cardImage = "", start_year = "", tkNumber = "", email = "", total_amount;
            BigDecimal monthly_saved_amount;

            String refcard = ((TransCardMobileOutput) refCardSelector.getDataObject()).itemValue;

            String deliveryType = "", branchNo, address;
            int selectionIndex = deliveryTypeRadio.getSelectedIndex();
            if (selectionIndex >= 0)
                deliveryType = deliveryTypeRadio.items.get(selectionIndex).displayValue;
            branchNo = deliveryBranchPicker.getValue();

            address = CardApplicationHelper.selectedCode(deliveryAddressSelector.getDataObject());

            boolean isBonusAmexChecked = false;
            if (bonusAmexCheckBox.getVisibility() != View.GONE)
                isBonusAmexChecked = bonusAmexCheckBox.checkBox.isChecked();

            boolean internet = false;
            if (internetCheckBox.getVisibility() != View.GONE)
                internet = internetCheckBox.checkBox.isChecked();


            paymentWeek = CardApplicationHelper.selectedCode(paymentWeekSelector.getDataObject());
            cardType = CardApplicationHelper.selectedCode(amexCardTypeSelector.getDataObject());
            cardImage = CardApplicationHelper.selectedCode(cardImageSelector.getDataObject());
            tkNumber = tkNumberInput.getValue();
            start_year = CardApplicationHelper.selectedCode(amexMembershipStartYearSelector.getDataObject());
            total_amount = CardApplicationHelper.selectedCode(membershipFeeSelector.getDataObject());
            // A GONE amount field sends null rather than whatever amount it holds.
            monthly_saved_amount = monthlySavedAmount.getVisibility() != View.GONE ? monthlySavedAmount.getAmount() : null;
            String investmentExpiry = CardApplicationHelper.selectedCode(investmentExpirationSelector.getDataObject());
            String riskRewardType = CardApplicationHelper.selectedCode(riskProceedsSelector.getDataObject());
            // Null when the e-mail selector is hidden or has no selected item; otherwise its
            // selected item is taken as ComboOutputData.
            email = emailSelector.getVisibility() != View.GONE && emailSelector.getDataObject() != null ? ((ComboOutputData)emailSelector.getDataObject()).displayValue : null;

            // Null picks stay a null list. Otherwise each picked displayValue is parsed as an
            // Integer, so "3" becomes 3, and a non-numeric value throws NumberFormatException.
            List<Integer> selectedInvestmentTypes = null;
            if (selectedInvestments != null) {
                selectedInvestmentTypes = new ArrayList<>();
                for (int i = 0; i < selectedInvestments.size(); i++) {
                    selectedInvestmentTypes.add(Integer.valueOf(selectedInvestments.valueAt(i).displayValue));
                }
            }


            input.setReferansKart(refcard);
            input.setDeliveryType(deliveryType);
            input.setDeliveryBranch(branchNo);
            input.setAdres(address);
            // This flag uses "E"/"H" while the internet flag next to it uses "Y"/"N".
            input.setBonusAmexChecked(isBonusAmexChecked ? "E" : "H");
            input.setInternettenAlisveris(internet ? "Y" : "N");
            input.setOdemeHaftasi(paymentWeek);
            input.setAmexKartTipiSecimi(cardType);
            input.setKartGorseli(cardImage);
            input.setTkNumber(tkNumber);
            // Both values are parsed to BigDecimal only when non-null, so "2015" becomes
            // BigDecimal 2015. A null leaves the field unset, and a non-numeric string throws
            // NumberFormatException.
            if (start_year != null)
                input.setAmexUyelikBaslangicYili(new BigDecimal(start_year));
            if (total_amount != null)
                input.setTaksit(new BigDecimal(total_amount));
            input.setAylikTasTutari(monthly_saved_amount);
            input.setYatirimVadesi(investmentExpiry);
            input.setRiskGetiri(riskRewardType);
            input.setYatirimUrunleri(selectedInvestmentTypes);
            input.setEmail(email);

            new AccountDetailNavigator(new WeakReference<>(this)).launch(input, cardToCardOptions, new ServiceLauncher.SuccessCallback() {
                @Override
                public void onSuccess(BaseOutputBean baseOutputBean) {
                    if (baseOutputBean == null) {
                        return;
                    }

                    CardToCardApplicationConfirmMobileOutput confirmOutput = (CardToCardApplicationConfirmMobileOutput) baseOutputBean;
                    SessionStore.put("HOW_TO_TYPE", preEntryOutput.getFullFormHowToType());
                    AnalyticsTracker.lastTrackedScreen = getResources().getString(R.string.page_name_card_to_card_confirm_omniture);
                    // Opens the card-to-card confirm page with the cast confirm output; the other
                    // arguments are null or false.
                    new AccountDetailNavigator(new WeakReference<>(CardToCardApplicationsEntryActivity.this)).launchConfirmPage("cs//appl/cardfamilylist/memberlist/memberdetail/cardtocard/confirm", null, null, confirmOutput, null, null, false);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        } else if (applicationType == 20) {
            // Product change confirm: the same delivery, address, card and internet fields as type
            // 40, sent with a product change request.
            CardToCardProductChangeConfirmRequest changeCardOptions = new CardToCardProductChangeConfirmRequest();
            CardToCardProductChangeConfirmMobileInput input = new CardToCardProductChangeConfirmMobileInput();

            String deliveryType = "", branchNo, address;
            int selectionIndex = deliveryTypeRadio.getSelectedIndex();
            if (selectionIndex >= 0)
                deliveryType = deliveryTypeRadio.items.get(selectionIndex).displayValue;
            branchNo = deliveryBranchPicker.getValue();

            address = CardApplicationHelper.selectedCode(deliveryAddressSelector.getDataObject());

            String refcard = ((TransCardMobileOutput) refCardSelector.getDataObject()).itemValue;

            boolean internet = false;
            if (internetCheckBox.getVisibility() != View.GONE)
                internet = internetCheckBox.checkBox.isChecked();

            input.setDeliveryType(deliveryType);
            input.setDeliveryBranch(branchNo);
            input.setSelectedAddress(address);
            input.setSelectedCreditCard(refcard);
            input.setInternettenAlisveris(internet ? "Y" : "N");

            new AccountDetailNavigator(new WeakReference<>(CardToCardApplicationsEntryActivity.this)).launch(input, changeCardOptions, new ServiceLauncher.SuccessCallback() {
                @Override
                public void onSuccess(BaseOutputBean baseOutputBean) {
                    if (baseOutputBean == null) {
                        return;
                    }

                    SessionStore.put("HOW_TO_TYPE", preEntryOutput.getFullFormHowToType());
                    AnalyticsTracker.lastTrackedScreen = getResources().getString(R.string.page_name_card_to_card_confirm_omniture);
                    // The response goes to the product change confirm page without a cast.
                    new AccountDetailNavigator(new WeakReference<>(CardToCardApplicationsEntryActivity.this)).launchConfirmPage("cs//appl/cardfamilylist/memberlist/memberdetail/cardproductchange/confirm", null, null, baseOutputBean, null, null, false);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        }

    }

    /**
     * Static accessors used from the investment click listener built in onEvent. getEntryOutput
     * returns a new empty output when entryOutput holds another type, so callers never get null
     * from it.
     */
    static SparseArray getInvestmentProductOptions(CardToCardApplicationsEntryActivity activity) {
        return activity.investmentProductOptions;
    }

    static CardToCardApplicationEntryMobileOutput getEntryOutput(CardToCardApplicationsEntryActivity activity) {
        Object output = activity.entryOutput;
        if (output instanceof CardToCardApplicationEntryMobileOutput) {
            return (CardToCardApplicationEntryMobileOutput) output;
        }
        return new CardToCardApplicationEntryMobileOutput();
    }

    /**
     * Any new card selection clears the option-driven fields through resetFieldVisibility.
     */
    @Override
    public final void onAccountSelected(AccountSelectorView accountSelectorView) {
        resetFieldVisibility();
    }

    /**
     * Clears the form and then fetches the options for the chosen card according to the type. Type
     * 50 asks for per-card options and shows fields by their flags. Type 20 asks for product
     * change options and passes them to applyProductChangeOutput. Type 40 makes no request and
     * uses the companion response stored by onSubmit.
     */
    @Override
    public final void onEvent(AccountSelectorView accountSelectorView, Object item, int position, Object objectValue, List<Integer> controlIds) {
        resetFieldVisibility();

        if (applicationType == 50) {
            // get options based on the selected ref card
            final CardToCardApplicationsEntryActivity activity = this;

            // The request carries only the selected card's itemValue.
            parseMatchOrder getRefcardOptions = new parseMatchOrder();
            CardToCardApplicationMobileInput input = new CardToCardApplicationMobileInput();

            input.setSelectedCreditCard(((TransCardMobileOutput) refCardSelector.getDataObject()).itemValue);

            new AccountDetailNavigator(new WeakReference<>(this)).launch(input, getRefcardOptions, new ServiceLauncher.SuccessCallback() {
                public final void onSuccess(BaseOutputBean o) {
                    CardToCardApplicationEntryMobileOutput output = (CardToCardApplicationEntryMobileOutput) o;
                    // entryOutput is set before any field is filled, so each later instanceof
                    // check in this callback sees this same response.
                    entryOutput =  output;
                    if (output.getAmexCardTypes() != null && output.getAmexCardTypes().size() > 0) {
                        amexCardTypeSelector.setVisibility(View.VISIBLE);
                        amexCardTypeSelector.setIsValidatableComponent(true);

                        Object cardFamilyMaintenanceEntryMobileOutput = entryOutput;
                        CardToCardApplicationEntryMobileOutput applicationEntryMobileOutput;
                        if (cardFamilyMaintenanceEntryMobileOutput instanceof CardToCardApplicationEntryMobileOutput)
                            applicationEntryMobileOutput = (CardToCardApplicationEntryMobileOutput)cardFamilyMaintenanceEntryMobileOutput;
                        else
                            applicationEntryMobileOutput = new CardToCardApplicationEntryMobileOutput();


                        CardApplicationHelper.setupSelector(activity, amexCardTypeSelector, applicationEntryMobileOutput.getAmexCardTypes(), CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/cardtocard/amextype");
                    }

                    // The card image selector appears only when getGorselMevcut is true; its picks
                    // return under request code 1118.
                    if (output.getGorselMevcut()) {
                        cardImageSelector.setVisibility(View.VISIBLE);
                        cardImageSelector.setIsValidatableComponent(true);
                        Object cardFamilyMaintenanceEntryMobileOutput = entryOutput;
                        CardToCardApplicationEntryMobileOutput applicationEntryMobileOutput;
                        if (cardFamilyMaintenanceEntryMobileOutput instanceof CardToCardApplicationEntryMobileOutput)
                            applicationEntryMobileOutput = (CardToCardApplicationEntryMobileOutput)cardFamilyMaintenanceEntryMobileOutput;
                        else
                            applicationEntryMobileOutput = new CardToCardApplicationEntryMobileOutput();


                        CardApplicationHelper.setupSelector(activity, cardImageSelector, applicationEntryMobileOutput.getCardGorselList(), CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/cardtocard/cardimage");
                    }

                    // Delivery options are set up for every type 50 response, whatever its flags.
                    setDeliveryOptions(output.getDeliveryTypeList(), output.getCustomerAddressList(), output.getBranchListType());


                    paymentWeekSelector.setVisibility(View.VISIBLE);
                    paymentWeekSelector.setIsValidatableComponent(true);

                    Object cardFamilyMaintenanceEntryMobileOutput = entryOutput;
                    CardToCardApplicationEntryMobileOutput applicationEntryMobileOutput;
                    if (cardFamilyMaintenanceEntryMobileOutput instanceof CardToCardApplicationEntryMobileOutput)
                        applicationEntryMobileOutput = (CardToCardApplicationEntryMobileOutput)cardFamilyMaintenanceEntryMobileOutput;
                    else
                        applicationEntryMobileOutput = new CardToCardApplicationEntryMobileOutput();


                    CardApplicationHelper.setupSelector(activity, paymentWeekSelector, applicationEntryMobileOutput.getPaymentWeekList(), CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/cardtocard/paymentweek");

                    if (output.getShowAmexMemberSince()) {
                        amexMembershipStartYearSelector.setVisibility(View.VISIBLE);
                        // The start year selector is shown but not validatable, so submit does not
                        // require it; onSubmit sends it only when its code is non-null.
                        amexMembershipStartYearSelector.setIsValidatableComponent(false);

                        cardFamilyMaintenanceEntryMobileOutput = entryOutput;
                        if (cardFamilyMaintenanceEntryMobileOutput instanceof CardToCardApplicationEntryMobileOutput)
                            applicationEntryMobileOutput = (CardToCardApplicationEntryMobileOutput)cardFamilyMaintenanceEntryMobileOutput;
                        else
                            applicationEntryMobileOutput = new CardToCardApplicationEntryMobileOutput();

                        CardApplicationHelper.setupSelector(activity, amexMembershipStartYearSelector, applicationEntryMobileOutput.getAmexMemberSinceList(), CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/cardtocard/amexmembershipstartyear");
                    }

                    // When getFfpRequired is true the number field is prefilled from getFfpNo and
                    // gets a TkNumberValidator with two messages, plus a help icon text.
                    if (output.getFfpRequired()) {
                        tkNumberInput.setVisibility(View.VISIBLE);

                        cardFamilyMaintenanceEntryMobileOutput = entryOutput;
                        if (cardFamilyMaintenanceEntryMobileOutput instanceof CardToCardApplicationEntryMobileOutput)
                            applicationEntryMobileOutput = (CardToCardApplicationEntryMobileOutput)cardFamilyMaintenanceEntryMobileOutput;
                        else
                            applicationEntryMobileOutput = new CardToCardApplicationEntryMobileOutput();


                        tkNumberInput.setText(applicationEntryMobileOutput.getFfpNo());

                        tkNumberInput.addValidator(new TkNumberValidator(getResources().getString(R.string.tk_number_validation_message), getResources().getString(R.string.tk_number_length_validation_message), (byte) 0));
                        tkNumberInput.setHelpIconMessage(getResources().getString(R.string.information), getResources().getString(R.string.card_to_card_application_tk_number_info));

                    }

                    // The membership fee selection is sent as the taksit amount; its picks return
                    // under request code 1114.
                    if (output.getShowPaymentMembershipFee()) {
                        membershipFeeSelector.setVisibility(View.VISIBLE);
                        membershipFeeSelector.setIsValidatableComponent(true);

                        cardFamilyMaintenanceEntryMobileOutput = entryOutput;
                        if (cardFamilyMaintenanceEntryMobileOutput instanceof CardToCardApplicationEntryMobileOutput)
                            applicationEntryMobileOutput = (CardToCardApplicationEntryMobileOutput)cardFamilyMaintenanceEntryMobileOutput;
                        else
                            applicationEntryMobileOutput = new CardToCardApplicationEntryMobileOutput();


                        CardApplicationHelper.setupSelector(activity, membershipFeeSelector, applicationEntryMobileOutput.getPaymentMembershipFeeList(), CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/cardtocard/membershipfee");
                    }

                    if (output.getShowEmailAddress()) {
                        showEmailSelector();
                    }
                    //end of e-mail selector part
                    if (!output.getHasCustomerInvestmentAvailable()) {
                        investmentContainer.setVisibility(View.VISIBLE);

                        monthlySavedAmount.setIsValidatableComponent(false);
                        monthlySavedAmount.setAllowEmpty(true);
                        monthlySavedAmount.clearValidators();

                        investmentExpirationSelector.setIsValidatableComponent(true);

                        cardFamilyMaintenanceEntryMobileOutput = entryOutput;
                        if (cardFamilyMaintenanceEntryMobileOutput instanceof CardToCardApplicationEntryMobileOutput)
                            applicationEntryMobileOutput = (CardToCardApplicationEntryMobileOutput)cardFamilyMaintenanceEntryMobileOutput;
                        else
                            applicationEntryMobileOutput = new CardToCardApplicationEntryMobileOutput();


                        CardApplicationHelper.setupSelector(activity, investmentExpirationSelector, applicationEntryMobileOutput.getYatirimVadesiTercihleriList(), CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/cardtocard/investmentexp");

                        riskProceedsSelector.setIsValidatableComponent(true);

                        cardFamilyMaintenanceEntryMobileOutput = entryOutput;
                        if (cardFamilyMaintenanceEntryMobileOutput instanceof CardToCardApplicationEntryMobileOutput)
                            applicationEntryMobileOutput = (CardToCardApplicationEntryMobileOutput)cardFamilyMaintenanceEntryMobileOutput;
                        else
                            applicationEntryMobileOutput = new CardToCardApplicationEntryMobileOutput();


                        CardApplicationHelper.setupSelector(activity, riskProceedsSelector, applicationEntryMobileOutput.getRiskGetiriTercihleriList(), CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardfamilylist/memberlist/memberdetail/cardtocard/riskproceedsopts");

                        investmentProductsSelector.setIsValidatableComponent(true);

                        // Opens a multiple-selection list of getYatirimUrunlerList, with the
                        // current investmentProductOptions marked as selected. The request code
                        // comes from NavigationTarget.findRequestCode for the same page path.
                        investmentProductsSelector.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                AppConnectInternal.collectButtonClickEvent(view);
                                List<ComboOutputData> yatirimUrunlerList = getEntryOutput(activity).getYatirimUrunlerList();

                                BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", yatirimUrunlerList, null);

                                AccountDetailNavigator instant = new AccountDetailNavigator(new WeakReference<>(activity));
                                BaseRecyclerViewAdapter.RecyclerViewListCustomArgs argObject = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new CustomSelectionListAdapterHolder(CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), null), listContainerModel);

                                MultipleSelectionCustomArgs multipleSelection = new MultipleSelectionCustomArgs();
                                multipleSelection.multipleSelection = true;
                                multipleSelection.selectedItems = getInvestmentProductOptions(activity);
                                multipleSelection.tickId = R.id.common_item_selected_image;


                                instant.navigateToPage("cs//appl/cardfamilylist/memberlist/memberdetail/cardtocard/investmentprods", argObject, multipleSelection, NavigationTarget.findRequestCode("cs//appl/cardfamilylist/memberlist/memberdetail/cardtocard/investmentprods"));
                            }
                        });
                    }

                    // The internet checkbox is shown checked by default and not validated, so
                    // submit sends "Y" unless the user unticks it.
                    internetCheckBox.setVisibility(View.VISIBLE);
                    internetCheckBox.setChecked(true);
                    internetCheckBox.setIsValidatableComponent(false);

                    // Shown only when getCanApplyBonusAmexFlag is true; the label formats the
                    // bonus companion card fee into its text, and the box itself is not validated.
                    if (output.getCanApplyBonusAmexFlag()) {
                        bonusAmexCheckBox.setVisibility(View.VISIBLE);
                        bonusAmexInfoLabel.setVisibility(View.VISIBLE);

                        cardFamilyMaintenanceEntryMobileOutput = entryOutput;
                        if (cardFamilyMaintenanceEntryMobileOutput instanceof CardToCardApplicationEntryMobileOutput)
                            applicationEntryMobileOutput = (CardToCardApplicationEntryMobileOutput)cardFamilyMaintenanceEntryMobileOutput;
                        else
                            applicationEntryMobileOutput = new CardToCardApplicationEntryMobileOutput();

                        bonusAmexInfoLabel.setValueText(getResources().getString(R.string.card_to_card_application_amex_info_text, applicationEntryMobileOutput.getBonusCompanionCardFeeAmount()));
                        bonusAmexCheckBox.setIsValidatableComponent(false);
                    }
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else if (applicationType == 20) {
            // get options based on the selected ref card to change
            captureValues changeRefcardOptions = new captureValues();
            // Type 20 sends the selected card and passes the product change options to
            // applyProductChangeOutput.
            CardToCardApplicationMobileInput input = new CardToCardApplicationMobileInput();

            input.setSelectedCreditCard(((TransCardMobileOutput) refCardSelector.getDataObject()).itemValue);

            new AccountDetailNavigator(new WeakReference<>(CardToCardApplicationsEntryActivity.this)).launch(input, changeRefcardOptions, new ServiceLauncher.SuccessCallback() {
                @Override
                public void onSuccess(BaseOutputBean baseOutputBean) {
                    CardToCardProductChangeMobileOutput output = (CardToCardProductChangeMobileOutput) baseOutputBean;
                    applyProductChangeOutput(CardToCardApplicationsEntryActivity.this, output);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else if (applicationType == 40) {
            // Type 40 needs the companion response stored in entryOutput by the type 30 submit.
            // With any other object there, no delivery or internet fields appear.
            if (entryOutput instanceof CardToCardCompanionApplicationMobileOutput) {
                CardToCardCompanionApplicationMobileOutput output = (CardToCardCompanionApplicationMobileOutput) entryOutput;

                setDeliveryOptions(output.getDeliveryTypeList(), output.getCustomerAddressList(), output.getBranchListType());

                internetCheckBox.setVisibility(View.VISIBLE);
                internetCheckBox.setChecked(true);
                internetCheckBox.setIsValidatableComponent(false);
            }
        }
    }

    /**
     * Clears and hides the option-driven fields listed here, so the fields a new card's options
     * show start empty. refCardSelector and productChoiceOptions are left unchanged.
     */
    private void resetFieldVisibility() {
        //card image selection
        cardImageSelector.reset();
        cardImageSelector.setVisibility(View.GONE);

        //delivery
        deliveryBranchPicker.clearText();
        deliveryBranchPicker.setVisibility(View.GONE);

        deliveryAddressSelector.reset();
        deliveryAddressSelector.setVisibility(View.GONE);

        deliveryTypeRadio.clear();
        deliveryTypeRadio.setVisibility(View.GONE);

        paymentWeekSelector.reset();
        paymentWeekSelector.setVisibility(View.GONE);

        amexMembershipStartYearSelector.reset();
        amexMembershipStartYearSelector.setVisibility(View.GONE);

        tkNumberInput.clearText();
        tkNumberInput.setVisibility(View.GONE);

        membershipFeeSelector.reset();
        membershipFeeSelector.setVisibility(View.GONE);

        emailSelector.reset();
        emailSelector.setVisibility(View.GONE);

        internetCheckBox.setVisibility(View.GONE);
        bonusAmexCheckBox.setVisibility(View.GONE);

        bonusAmexInfoLabel.setVisibility(View.GONE);

        //investment records
        investmentContainer.setVisibility(View.GONE);

        monthlySavedAmount.clearAmount();
        investmentExpirationSelector.reset();
        riskProceedsSelector.reset();
        investmentProductsSelector.reset();
        // Dropping both investment arrays makes the next type 50 submit send a null product list
        // until new picks return under 1116.
        investmentProductOptions=null;
        selectedInvestments=null;
        //end fields investment records

    }

    /**
     * Shared setup for product change options: delivery options from the response plus the
     * internet checkbox, shown checked and not validated.
     */
    static void applyProductChangeOutput(CardToCardApplicationsEntryActivity activity, CardToCardProductChangeMobileOutput output) {
        activity.setDeliveryOptions(output.getDeliveryTypeList(), output.getCustomerAddressList(), output.getBranchListType());
        activity.internetCheckBox.setVisibility(View.VISIBLE);
        activity.internetCheckBox.setChecked(true);
        activity.internetCheckBox.setIsValidatableComponent(false);
    }

    /**
     * Only RESULT_OK results are handled. Most branches read their payload from SessionStore, not
     * from the Intent, and request 99 is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            // new address page
            if (requestCode == 96) {

                // Request 96 returns from the new address page; the address list stored in
                // SessionStore rebuilds the delivery address selector.
                final Object multipleSelectionResult = SessionStore.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG");
                InstantNewAddressMobileOutput instantAddressMobileOutput = (InstantNewAddressMobileOutput) multipleSelectionResult;
                setDeliveryAddresses(instantAddressMobileOutput.addressList);
            } else if (requestCode == 95) {
                // new e-mail page

                Object newEmailOutputResult = SessionStore.get("INSTANT_NEW_EMAIL_OUTPUT_OP_TAG");

                // Request 95 returns from the new e-mail page. A non-null result replaces the
                // e-mail list on the entry output, and the selector is rebuilt in either case.
                if (newEmailOutputResult != null) {
                    Object cardFamilyMaintenanceEntryMobileOutput = entryOutput;
                    CardToCardApplicationEntryMobileOutput applicationEntryMobileOutput;
                    if (cardFamilyMaintenanceEntryMobileOutput instanceof CardToCardApplicationEntryMobileOutput)
                        applicationEntryMobileOutput = (CardToCardApplicationEntryMobileOutput)cardFamilyMaintenanceEntryMobileOutput;
                    else
                        applicationEntryMobileOutput = new CardToCardApplicationEntryMobileOutput();

                    applicationEntryMobileOutput.setCustomerWebList(((InstantNewEmailAddressMobileOutput) newEmailOutputResult).mailList);
                }

                showEmailSelector();

            } else if (requestCode != 99) {

                // investment products selection
                if (requestCode == 1116) {
                    // Request 1116 returns the multiple investment selection as two SparseArrays.
                    // The selector is updated only when both are non-empty. Names are joined with
                    // commas, so picks named A, B and C display as "A,B,C", and null names are
                    // skipped.
                    investmentProductOptions = (SparseArray<Object>) SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER_FOR_MULTIPLE_SELECTION);
                    selectedInvestments = (SparseArray<ComboOutputData>) SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER_FOR_MULTIPLE_SELECTION_COMBO);
                    if (selectedInvestments != null && investmentProductOptions != null && selectedInvestments.size() > 0 && investmentProductOptions.size() > 0) {
                        investmentProductsSelector.setDataSource(investmentProductOptions);
                        String val = "";

                        for (int i = 0; i < selectedInvestments.size(); i++) {
                            String investmentName = selectedInvestments.valueAt(i).displayName;
                            if (investmentName != null) {
                                if (i != selectedInvestments.size() - 1)
                                    val += investmentName + ",";
                                else
                                    val += investmentName;
                                investmentProductsSelector.setValueText(val);
                            }
                        }
                        investmentProductsSelector.setDataObject(selectedInvestments);

                    }
                    // The early return keeps the multi-select result away from the
                    // single-selection reads below.
                    return;
                }
                // Single-selection pages leave the picked item, its index and its container in
                // SessionStore. Each request code below applies them to one selector, and only
                // when both the item and the container are non-null.
                Object refCardResult = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                int position = (int) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                Object item = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
                if (requestCode == 1112) {
                    if (refCardResult != null && item != null)
                        ActivityHelper.applySelection(paymentWeekSelector, refCardResult, item, position);
                } else if (requestCode == 1119) {
                    if (refCardResult != null && item != null)
                        ActivityHelper.applySelection(amexCardTypeSelector, refCardResult, item, position);
                } else if (requestCode == 1113) {
                    if (refCardResult != null && item != null)
                        ActivityHelper.applySelection(amexMembershipStartYearSelector, refCardResult, item, position);
                } else if (requestCode == 1114) {
                    if (refCardResult != null && item != null)
                        ActivityHelper.applySelection(membershipFeeSelector, refCardResult, item, position);
                } else if (requestCode == 1118) {
                    if (refCardResult != null && item != null)
                        ActivityHelper.applySelection(cardImageSelector, refCardResult, item, position);
                } else if (requestCode == 1117) {
                    if (refCardResult != null && item != null)
                        ActivityHelper.applySelection(deliveryAddressSelector, refCardResult, item, position);
                } else if (requestCode == 1120) {
                    if (refCardResult != null && item != null)
                        ActivityHelper.applySelection(emailSelector, refCardResult, item, position);
                } else if (requestCode == 98) {
                    // branch code selection
                    String branchCode = data.getExtras().getString(TransactionBranchCodeSelectActivity.branchCodeExtra);
                    // Request 98 returns a branch code in the Intent extras. It is written to the
                    // picker and validated, the keyboard is hidden, and the branch address is then
                    // looked up.
                    deliveryBranchPicker.setText(branchCode);
                    deliveryBranchPicker.validate();

                    rootView.clearFocus();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                    final CardApplicationDeliveryBranchMobileInput input = new CardApplicationDeliveryBranchMobileInput();
                    input.deliveryBranch = branchCode;

                    final AccountDetailNavigator instant = new AccountDetailNavigator(new WeakReference<>(this));
                    instant.launch(input, new CardApplicationDeliveryBranchService(), new ServiceLauncher.SuccessCallback() {

                        @Override
                        public void onSuccess(BaseOutputBean baseOutputBean) {

                            CardApplicationsDeliveryBranchMobileOutput deliveryBranchMobileOutput = (CardApplicationsDeliveryBranchMobileOutput) baseOutputBean;
                            String deliveryBranchAddress = deliveryBranchMobileOutput.deliveryBranchAddress;
                            // Null, empty or whitespace-only text such as "  " counts as no
                            // address, and the label is then left as it was.
                            boolean addressIsNull = (deliveryBranchAddress == null || deliveryBranchAddress.equalsIgnoreCase("") || deliveryBranchAddress.trim().equalsIgnoreCase("")) ? true : false;
                            if (!addressIsNull) {
                                deliveryBranchAddressLabel.setValueText(deliveryBranchMobileOutput.deliveryBranchAddress);
                                deliveryBranchAddressLabel.setVisibility(View.VISIBLE);
                            }
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                } else if (requestCode == 1111) {
                    if (refCardResult != null && item != null)
                        ActivityHelper.applySelection(deliveryAddressSelector, refCardResult, item, position);
                } else if (requestCode == 1124) {
                        // Requests 1124 and 1115 fill the investment expiration and risk-return
                        // selectors in the same way.
                        if (refCardResult != null && item != null)
                            ActivityHelper.applySelection(investmentExpirationSelector, refCardResult, item, position);

                } else if (requestCode == 1115) {

                        if (refCardResult != null && item != null)
                            ActivityHelper.applySelection(riskProceedsSelector, refCardResult, item, position);

                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Marks this instance inactive before the base teardown, then sends the close event with
        // the card product, if any.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
        trackEvent("KK_CLOSE_EVENT");
    }

    /**
     * Sends an analytics event with a fixed category and the selected card's product. cardProduct
     * stays null when no TransCardMobileOutput is selected, and a failing tracker call is ignored,
     * so neither step can break the lifecycle method calling it.
     */
    private void trackEvent(String eventName) {
        String cardProduct = null;
        try {
            cardProduct = ((TransCardMobileOutput) refCardSelector.getDataObject()).cardProduct;
        } catch (Exception ignored) {

        }
        try {
            AnalyticsTracker.trackEvent(this, eventName, "Kart Başvuru Form", cardProduct, null);
        } catch (Exception ignored) {

        }
    }

    /**
     * Shows an empty branch picker whose button listener carries branchListType. Typed codes are
     * looked up when the field loses focus.
     */
    static void showDeliveryBranchPicker(final CardToCardApplicationsEntryActivity activity,String branchListType) {
        activity.deliveryBranchPicker.setVisibility(View.VISIBLE);
        activity.deliveryBranchPicker.clearText();
        activity.deliveryBranchPicker.setPickerButtonClickedListener(new BaseTransactionActivity.BranchButtonClickListener(branchListType, 0, activity.deliveryBranchPicker, activity));
        activity.deliveryBranchPicker.focusChangedListener = new ViewWithErrorView.FocusChangedListener() {
            @Override
            public final void onFocusChanged(boolean z) {
                if (!z) {
                    CardApplicationDeliveryBranchMobileInput input = new CardApplicationDeliveryBranchMobileInput();
                    // The lookup runs only when a code is entered (ActivityHelper.isEmpty is false for
                    // it). Otherwise, and on a service error, the address label is
                    // blanked and hidden.
                    if (!ActivityHelper.isEmpty(activity.deliveryBranchPicker.getValue()))
                    {
                        // The typed code goes into the request.
                        input.deliveryBranch = activity.deliveryBranchPicker.getValue();

                        AccountDetailNavigator instant = new AccountDetailNavigator(new WeakReference<>(activity));
                        instant.launch(input, new CardApplicationDeliveryBranchService(), new ServiceLauncher.SuccessCallback() {

                            @Override
                            public void onSuccess(BaseOutputBean baseOutputBean) {
                                CardApplicationsDeliveryBranchMobileOutput deliveryBranchMobileOutput = (CardApplicationsDeliveryBranchMobileOutput) baseOutputBean;
                                String deliveryBranchAddress = deliveryBranchMobileOutput.deliveryBranchAddress;
                                boolean addressIsNull = (deliveryBranchAddress == null || deliveryBranchAddress.equalsIgnoreCase("") || deliveryBranchAddress.trim().equalsIgnoreCase("")) ? true : false;
                                if (!addressIsNull) {
                                    activity.deliveryBranchAddressLabel.setValueText(deliveryBranchMobileOutput.deliveryBranchAddress);
                                    activity.deliveryBranchAddressLabel.setVisibility(View.VISIBLE);
                                    // Unlike the request 98 path, this path also makes the address
                                    // label multi-line.
                                    activity.deliveryBranchAddressLabel.setSingleLine(false);
                                }
                            }
                        }, new ServiceLauncher.ErrorCallback() {

                            @Override
                            public final void onError(ErrorOutput errorOutput) {
                                activity.deliveryBranchAddressLabel.setValueText("");
                                activity.deliveryBranchAddressLabel.setVisibility(View.GONE);
                            }
                        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    }
                    else{
                        activity.deliveryBranchAddressLabel.setValueText("");
                        activity.deliveryBranchAddressLabel.setVisibility(View.GONE);
                    }

                    return;
                }

            }
        };
    }

    /**
     * Returns the constant true.
     */
    public final boolean l_() {
        return true;
    }

}
