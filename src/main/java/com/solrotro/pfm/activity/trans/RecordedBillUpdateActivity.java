/*
 * Runs a two-part form for updating a recorded bill contract: the user picks a payment instrument
 * from the saved contract data, a service call then loads the details that fill the rest of the
 * form, and submit posts the edited contract for confirmation. applySavedData supplies the saved
 * contract, createContentView builds the header and instrument picker from it, and onSubmit either
 * fetches step two (PART_1) or posts the form (PART_2). The step-two callback fills three chained
 * account or card selectors, the collection and payment type choices, order checkboxes, amounts
 * and the nickname input, then sets PART_2. Picking another instrument calls resetViews, which
 * returns to PART_1.
 */
package com.solrotro.pfm.activity.trans;

import app.core.RecordedBillContractUpdateConfirmMobileOutputSpec;
import app.core.BillContractUpdateStep2MobileOutputSpec;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.recordedbills.BillContractEntryStep2MobileInput;
import com.solrotro.pfm.input.payments.recordedbills.BillContractUpdateStep2MobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.SectionListItem;
import com.solrotro.pfm.output.payments.billpayment.InvoicePaymentTypeMobileOutput;
import com.solrotro.pfm.output.payments.recordedbills.BillCollectionTypeMobileOutput;
import com.solrotro.pfm.output.payments.recordedbills.BillContractUpdateMobileOutput;
import com.solrotro.pfm.output.payments.recordedbills.BillContractUpdateStep2MobileOutput;
import com.solrotro.pfm.output.payments.recordedbills.InvoiceFirmPaymentInstrumentsMobileOutput;
import com.solrotro.pfm.output.payments.recordedbills.RecordedBillContractUpdateConfirmMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountCardListUtils;
import app.core.AccountSelectedListener;
import app.core.AlphanumericValidator;
import app.core.ComboPickerDialog;
import app.core.DigitsMaxLengthFilter;
import app.core.EventListener;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.AccountDetailNavigator;

/**
 * Listens to the three account selectors through EventListener and AccountSelectedListener, and
 * routes each event by comparing the sender with its three selector fields.
 */
public class RecordedBillUpdateActivity extends BaseTransactionEntryActivity implements EventListener,
        AccountSelectedListener
{
    /**
     * Stage of the form, read by onSubmit. PART_1 means only the instrument is chosen and submit
     * must fetch step two; PART_2 means the step-two fields are filled and submit posts the
     * contract.
     */
    private static enum BillPaymentUpdatePart
    {
        PART_1,
        PART_2
    }

    /**
     * Root view inflated in createContentView; the step-two callback looks up secondPartLayout in
     * it to tag that section.
     */
    ViewGroup                                  contentView;
    /**
     * Set to PART_1 by createContentView, setupInstrumentSelector and resetViews, and set to
     * PART_2 only at the end of a successful step-two fetch.
     */
    BillPaymentUpdatePart                      currentPart;
    private IdentityHeaderView                 identityHeader;
    SelectorView                               paymentDeviceTypeSelector;
    GBTextView                                 secondPaymentInfoText;
    /**
     * The three selectors form a chain: the second is offered once the first holds an item and the
     * third once the second does, and each lower selector excludes items already picked above it.
     * Any selector event cascades clears downward and ends in refreshAccountSelectors.
     */
    AccountSelectorView                        firstPaymentToolSelector;
    AccountSelectorView                        secondPaymentToolSelector;
    AccountSelectorView                        thirdPaymentToolSelector;
    SelectorView                               collectionTypeSelector;
    RadioButtonView                            paymentTypeRadioSelection;
    AmountView                                 upperLimitAmount;
    AmountView                                 paymentAmount;
    AmountView                                 amountPercentage;
    LinearLayout                               orderCheckBoxLayout;
    LinearLayout                               orderCheckBoxInnerLayout;
    SimpleInputView                            nickNameInput;

    /**
     * Saved contract handed in by applySavedData; supplies the header text and the instrument
     * list. createContentView dereferences it, so it must be set before that method runs.
     */
    private BillContractUpdateMobileOutput     billContractUpdateOutput;
    /**
     * Response of the step-two service, null until the first fetch succeeds. The success callback
     * trims its containers by instrument type and adds section lists to them, and
     * refreshAccountSelectors copies its second and third containers again on every selector
     * event.
     */
    private BillContractUpdateStep2MobileOutput step2Output;
    /**
     * Rebuilt by setupInstrumentSelector; collectionTypePicker is rebuilt likewise by
     * setupCollectionTypeSelector on each step-two success.
     */
    ComboPickerDialog                          instrumentPicker;
    ComboPickerDialog                          collectionTypePicker;
    /**
     * Same entries and order as the radio items built by toComboItems, so an index read from
     * paymentTypeRadioSelection indexes straight into this list.
     */
    List<InvoicePaymentTypeMobileOutput>       paymentTypeSelections;
    /**
     * Instrument the saved data flags as selected. Preselection only sets the selector's value
     * text, not its data object, so this field is the fallback used until the user picks from the
     * dialog.
     */
    private InvoiceFirmPaymentInstrumentsMobileOutput selectedInstrument = null;
    /**
     * Same fallback role for the collection type: the entry whose collectionTypeValue matches
     * odemeTipiSecimi in the step-two response.
     */
    private BillCollectionTypeMobileOutput     selectedCollectionType = null;
    /**
     * One checkbox per paymentSelectionsList entry, in the same order; each checkbox's tag holds
     * its ComboOutputData, and onSubmit reads positions 0 to 2.
     */
    List<CheckBox>                             orderCheckBoxes;
    /**
     * Follows the third order checkbox, from its initial state and its listener; sent as its own flag at submit.
     */
    boolean differentCurrencyChecked = false;
    private boolean                            bonusChecked = false;

    /**
     * Sizes of the transaction account and card lists in the first container of the latest
     * step-two response. Each is written only when its list is non-empty, so otherwise the value
     * from an earlier fetch stays. A count of exactly one drives preselection and the hiding of
     * the lower selectors.
     */
    private int                                transAccountCount = 0;
    private int                                transCardCount = 0;

    /**
     * Wires every view field and hides all step-two views, then builds the header and instrument
     * picker and calls fetchStep2Details last. That call reaches the service only when the saved
     * data preselected an instrument, because it needs the instrument selector already visible
     * with a value; otherwise the form waits in PART_1 for a pick and a submit.
     */
    @Override
    public final View createContentView()
    {
        contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_bill_contract_update,
            null);
        currentPart = BillPaymentUpdatePart.PART_1;
        identityHeader = (IdentityHeaderView) contentView.findViewById(R.id.recordedBillUpdateIdentityHeader);
        paymentDeviceTypeSelector = (SelectorView) contentView.findViewById(R.id.paymentDeviceTypeSelectorView);
        // Opens the instrument picker only while the activity is not stopped, so a click that
        // arrives after onStop shows no dialog.
        paymentDeviceTypeSelector.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View view)
            {
                if (activityStatus != ActivityStatus.STOPPED)
                    instrumentPicker.show();
            }
        });
        // Hidden here and made visible a few steps later by setupInstrumentSelector.
        paymentDeviceTypeSelector.setVisibility(View.GONE);

        secondPaymentInfoText = (GBTextView) contentView.findViewById(R.id.secondPaymentInfoText);
        secondPaymentInfoText.setVisibility(View.GONE);

        firstPaymentToolSelector = (AccountSelectorView) contentView.findViewById(R.id.firstPaymentToolSelectorView);
        // All three selectors allow deselection, so each can be emptied again after a choice;
        // onEvent handles that case.
        firstPaymentToolSelector.deselectionEnabled = true;
        firstPaymentToolSelector.setVisibility(View.GONE);

        secondPaymentToolSelector = (AccountSelectorView) contentView
                .findViewById(R.id.secondPaymentToolSelectorView);
        secondPaymentToolSelector.deselectionEnabled = true;
        secondPaymentToolSelector.setVisibility(View.GONE);

        thirdPaymentToolSelector = (AccountSelectorView) contentView.findViewById(R.id.thirdPaymentToolSelectorView);
        thirdPaymentToolSelector.deselectionEnabled = true;
        thirdPaymentToolSelector.setVisibility(View.GONE);

        collectionTypeSelector = (SelectorView) contentView.findViewById(R.id.collectionTypeSelectorView);
        collectionTypeSelector.setVisibility(View.GONE);

        paymentTypeRadioSelection = (RadioButtonView) contentView.findViewById(R.id.paymentTypeRadioSelectionView);
        paymentTypeRadioSelection.setVisibility(View.GONE);

        upperLimitAmount = (AmountView) contentView.findViewById(R.id.upperLimitAmountView);

        paymentAmount = (AmountView) contentView.findViewById(R.id.paymentAmountView);

        amountPercentage = (AmountView) contentView.findViewById(R.id.amountPercentageView);
        // The percentage field shows no currency, and its first edit field gets a
        // DigitsMaxLengthFilter of 2.
        amountPercentage.setCurrency("");
        amountPercentage.setFirstEditFilter(new DigitsMaxLengthFilter(2));

        orderCheckBoxLayout = (LinearLayout) contentView.findViewById(R.id.addOrderCheckBoxLayout);
        orderCheckBoxInnerLayout = (LinearLayout) contentView.findViewById(R.id.addOrderCheckBoxInnerLayout);
        // Both order layouts start hidden; the step-two callback and the payment type handlers
        // decide their visibility later.
        orderCheckBoxInnerLayout.setVisibility(View.GONE);
        orderCheckBoxLayout.setVisibility(View.GONE);

        nickNameInput = (SimpleInputView) contentView.findViewById(R.id.nickNameInputView);
        nickNameInput.setVisibility(View.GONE);
        // The nickname input is capped at 20 characters and checked by an AlphanumericValidator;
        // the validator list is created only when the view has none, so validators it already
        // holds are kept.
        nickNameInput.setMaxLength(20);
        AlphanumericValidator nickNameValidator = new AlphanumericValidator(getResources().getString(R.string.validation_nick_name));
        if (nickNameInput.validators == null) {
            nickNameInput.validators = new ArrayList<>();
        }
        nickNameInput.validators.add(nickNameValidator);

        // Two header rows: the first carries only kurum, the second pairs the company-number label
        // with tesisatNo, both read from billContractUpdateOutput.
        ArrayList<IdentityHeaderView.IdentityHeaderBean> identityHeaderBeans = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();

        IdentityHeaderView.IdentityHeaderBean beanCompanyName = identityHeader.new IdentityHeaderBean(billContractUpdateOutput.kurum);
        IdentityHeaderView.IdentityHeaderBean beanCompanyNumber = identityHeader.new IdentityHeaderBean(
                getResources().getString(R.string.identity_header_company_no), billContractUpdateOutput.tesisatNo);

        identityHeaderBeans.add(beanCompanyName);
        identityHeaderBeans.add(beanCompanyNumber);
        identityHeader.populateRows(identityHeaderBeans);

        // Order matters: setupInstrumentSelector makes the selector visible and records any
        // preselected instrument, and getSelectedInstrumentValue inside fetchStep2Details needs
        // both.
        setupInstrumentSelector();
        fetchStep2Details();
        return contentView;
    }

    /**
     * Clears the current instrument choice, builds a picker over
     * billContractUpdateOutput.instruments and preselects the entry flagged selected. A pick from
     * the dialog stores the instrument as the selector's data object and calls resetViews, so the
     * step-two form is dropped and the next submit fetches for the new instrument. If several
     * entries are flagged, the loop overwrites each time and the last one stays selected.
     */
    private void setupInstrumentSelector()
    {
        List<InvoiceFirmPaymentInstrumentsMobileOutput> instruments;

        this.selectedInstrument = null;
        this.paymentDeviceTypeSelector.reset();
        this.instrumentPicker = new ComboPickerDialog(this, billContractUpdateOutput.instruments);
        this.instrumentPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
        {
            @Override
            public final void onItemSelected(int position, Object item)
            {
                if (item instanceof InvoiceFirmPaymentInstrumentsMobileOutput)
                {
                    paymentDeviceTypeSelector.setDataObject(item);
                    InvoiceFirmPaymentInstrumentsMobileOutput instrument = (InvoiceFirmPaymentInstrumentsMobileOutput) item;
                    paymentDeviceTypeSelector.setValueText(instrument.taharaci_expl1);
                    resetViews();
                }
            }
        });

        instruments = billContractUpdateOutput.instruments;
        // A null or empty instrument list preselects nothing; the selector is still shown with its
        // reset text.
        if (instruments != null && instruments.size() > 0)
        {
            for (int i = 0; i < instruments.size(); i++)
            {

                if (instruments.get(i).selected)
                {
                    this.selectedInstrument = instruments.get(i);
                    paymentDeviceTypeSelector.setValueText(instruments.get(i).taharaci_expl1);
                    instrumentPicker.selectedIndex = i;
                }
            }
        }

        paymentDeviceTypeSelector.setVisibility(View.VISIBLE);
        currentPart = BillPaymentUpdatePart.PART_1;
    }

    /**
     * Same pattern for the collection type: a picker over the list, the choice shown by nameText
     * and applied through updateCollectionTypeVisibility. The only caller passes
     * step2Output.collectionTypes, the same list the loop below reads. Every entry whose
     * collectionTypeValue equals odemeTipiSecimi is applied in turn, so the last match wins;
     * compareTo throws on a null collectionTypeValue.
     */
    private void setupCollectionTypeSelector(List<BillCollectionTypeMobileOutput> collectionTypes)
    {
        this.selectedCollectionType = null;
        this.collectionTypeSelector.reset();
        this.collectionTypePicker = new ComboPickerDialog(this, collectionTypes);
        this.collectionTypePicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
        {
            @Override
            public final void onItemSelected(int position, Object item)
            {
                if (item instanceof BillCollectionTypeMobileOutput)
                {
                    collectionTypeSelector.setDataObject(item);
                    BillCollectionTypeMobileOutput instrument = (BillCollectionTypeMobileOutput) item;
                    collectionTypeSelector.setValueText(instrument.nameText);
                    updateCollectionTypeVisibility(instrument);
                }
            }
        });
        // Installed on each call; it opens whatever picker the field holds at click time, and only
        // while the activity is not stopped.
        collectionTypeSelector.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View view)
            {
                if (activityStatus != ActivityStatus.STOPPED)
                    collectionTypePicker.show();
            }
        });

        collectionTypes = step2Output.collectionTypes;
        if (collectionTypes != null && collectionTypes.size() > 0)
        {
            for (int i = 0; i < collectionTypes.size(); i++)
            {
                if (collectionTypes.get(i).collectionTypeValue
                        .compareTo(step2Output.odemeTipiSecimi) == 0)
                {
                    this.selectedCollectionType = collectionTypes.get(i);
                    collectionTypeSelector.setValueText(collectionTypes.get(i).nameText);
                    collectionTypePicker.selectedIndex = i;
                    // Applying the preselected type here runs before the caller rebuilds the order
                    // checkboxes; the caller then sets the order layouts' visibility again, and
                    // may re-show the amount fields, so those parts of this call do not last.
                    updateCollectionTypeVisibility(collectionTypes.get(i));
                }
            }
        }

        collectionTypeSelector.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the step-two service for the chosen instrument's details and, on success, fills the
     * whole second part of the form. Without an instrument value (selector hidden, nothing picked
     * and nothing preselected) no call is made. Errors get the launcher's default handling, and
     * since only the success path sets PART_2, a failed call leaves the form in PART_1.
     */
    private void fetchStep2Details()
    {
        BillContractUpdateStep2MobileInput input = new BillContractUpdateStep2MobileInput();
        input.instrumentItemValue = this.getSelectedInstrumentValue();
        if (!TextUtils.isEmpty(input.instrumentItemValue))
        {
            new ServiceLauncher(new WeakReference<>(this)).launch(input,
                    new BillContractUpdateStep2MobileOutputSpec(),
                    new ServiceLauncher.SuccessCallback()
                    {
                        @Override
                        public final void onSuccess(final BaseOutputBean output_)
                        {
                            // Tags the second-part layout with has_validatable_components before
                            // its views are filled.
                            contentView.findViewById(R.id.secondPartLayout).setTag(R.id.has_validatable_components,
                                true);
                            step2Output = (BillContractUpdateStep2MobileOutput) output_;

                            // The three selector copies are taken here, before step2Output's own
                            // containers are trimmed by instrument type below; the selectors
                            // receive these copies, and refreshAccountSelectors later copies
                            // step2Output again.
                            AccountCardMobileContainerOutput tmpPaymentToolsFirst = AccountCardListUtils.copyContainer(step2Output.firstAccountsAndCardsContainer);
                            AccountCardMobileContainerOutput tmpPaymentToolsSecond = AccountCardListUtils.copyContainer(step2Output.secondAccountsAndCardsContainer);
                            AccountCardMobileContainerOutput tmpPaymentToolsThird = AccountCardListUtils.copyContainer(step2Output.thirdAccountsAndCardsContainer);

                            // Only the first container feeds the two counts; the second and third
                            // are not counted.
                            if (step2Output.firstAccountsAndCardsContainer != null)
                            {
                                if (step2Output.firstAccountsAndCardsContainer.accountContainer != null && step2Output.firstAccountsAndCardsContainer.accountContainer.getTransAccounts().size() > 0)
                                {
                                    transAccountCount = step2Output.firstAccountsAndCardsContainer.accountContainer.getTransAccounts().size();
                                }
                                if (step2Output.firstAccountsAndCardsContainer.cardContainer != null && step2Output.firstAccountsAndCardsContainer.cardContainer.transCards.size() > 0)
                                {
                                    transCardCount = step2Output.firstAccountsAndCardsContainer.cardContainer.transCards.size();
                                }
                            }

                            // instrument type 1 allows accounts only, 3 allows cards only
                            int selectedInstrumentType = getSelectedInstrumentType();
                            // Type 1 drops every card container and type 3 every account
                            // container; other types, such as 4, keep both. These writes expect
                            // all three containers to be present.
                            if (selectedInstrumentType == 1)
                            {
                                step2Output.firstAccountsAndCardsContainer.cardContainer = null;
                                step2Output.secondAccountsAndCardsContainer.cardContainer = null;
                                step2Output.thirdAccountsAndCardsContainer.cardContainer = null;
                            }
                            else if (selectedInstrumentType == 3)
                            {
                                step2Output.firstAccountsAndCardsContainer.accountContainer = null;
                                step2Output.secondAccountsAndCardsContainer.accountContainer = null;
                                step2Output.thirdAccountsAndCardsContainer.accountContainer = null;
                            }

                            // Placeholder texts are applied now; only selectors with no data
                            // object receive one.
                            updateDefaultValueTexts();

                            // For each container and each of its account and card lists, wraps
                            // every item in a SectionListItem carrying the section title from
                            // resources and a type tag. Example: a first container with two
                            // accounts and one card gets sectionTransAccount with two items under
                            // the account label and sectionTransCards with one item under the card
                            // label. Lists nulled by the trimming above are skipped. The results
                            // live on step2Output, which refreshAccountSelectors copies later.
                            if (step2Output != null)
                            {
                                if (step2Output.firstAccountsAndCardsContainer != null
                                        && step2Output.firstAccountsAndCardsContainer.accountContainer != null
                                        && null != step2Output.firstAccountsAndCardsContainer.accountContainer.transAccounts)
                                {
                                    step2Output.firstAccountsAndCardsContainer.accountContainer.sectionTransAccount = new ArrayList<SectionListItem>();
                                    step2Output.firstAccountsAndCardsContainer.accountContainer.sectionTitle = getResources().getString(R.string.account_section_label);
                                    for (int i = 0; i < step2Output.firstAccountsAndCardsContainer.accountContainer.transAccounts
                                            .size(); i++)
                                    {
                                        TransAccountMobileOutput item = step2Output.firstAccountsAndCardsContainer.accountContainer.transAccounts
                                                .get(i);
                                        SectionListItem sectionListItem = new SectionListItem(item,
                                                step2Output.firstAccountsAndCardsContainer.accountContainer.sectionTitle,
                                                "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
                                        step2Output.firstAccountsAndCardsContainer.accountContainer.sectionTransAccount
                                                .add(sectionListItem);
                                    }
                                }

                                if (step2Output.firstAccountsAndCardsContainer != null
                                        && step2Output.firstAccountsAndCardsContainer.cardContainer != null
                                        && step2Output.firstAccountsAndCardsContainer.cardContainer.transCards != null)
                                {
                                    step2Output.firstAccountsAndCardsContainer.cardContainer.sectionTransCards = new ArrayList<SectionListItem>();
                                    step2Output.firstAccountsAndCardsContainer.cardContainer.sectionTitle = getResources().getString(R.string.card_section_label);

                                    for (int i = 0; i < step2Output.firstAccountsAndCardsContainer.cardContainer.transCards
                                            .size(); i++)
                                    {
                                        TransCardMobileOutput item = step2Output.firstAccountsAndCardsContainer.cardContainer.transCards
                                                .get(i);
                                        SectionListItem sectionListItem = new SectionListItem(item,
                                                step2Output.firstAccountsAndCardsContainer.cardContainer.sectionTitle,
                                                "TRANS_CARD_MOBILE_OUTPUT_TYPE");
                                        step2Output.firstAccountsAndCardsContainer.cardContainer.sectionTransCards
                                                .add(sectionListItem);
                                    }

                                }

                                if (step2Output.secondAccountsAndCardsContainer != null
                                        && step2Output.secondAccountsAndCardsContainer.accountContainer != null
                                        && null != step2Output.secondAccountsAndCardsContainer.accountContainer.transAccounts)
                                {
                                    step2Output.secondAccountsAndCardsContainer.accountContainer.sectionTransAccount = new ArrayList<SectionListItem>();
                                    step2Output.secondAccountsAndCardsContainer.accountContainer.sectionTitle = getResources().getString(R.string.account_section_label);
                                    for (int i = 0; i < step2Output.secondAccountsAndCardsContainer.accountContainer.transAccounts
                                            .size(); i++)
                                    {
                                        TransAccountMobileOutput item = step2Output.secondAccountsAndCardsContainer.accountContainer.transAccounts
                                                .get(i);
                                        SectionListItem sectionListItem = new SectionListItem(item,
                                                step2Output.secondAccountsAndCardsContainer.accountContainer.sectionTitle,
                                                "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
                                        step2Output.secondAccountsAndCardsContainer.accountContainer.sectionTransAccount
                                                .add(sectionListItem);
                                    }
                                }
                                if (step2Output.secondAccountsAndCardsContainer != null
                                        && step2Output.secondAccountsAndCardsContainer.cardContainer != null
                                        && step2Output.secondAccountsAndCardsContainer.cardContainer.transCards != null)
                                {
                                    step2Output.secondAccountsAndCardsContainer.cardContainer.sectionTransCards = new ArrayList<SectionListItem>();
                                    step2Output.secondAccountsAndCardsContainer.cardContainer.sectionTitle = getResources().getString(R.string.card_section_label);

                                    for (int i = 0; i < step2Output.secondAccountsAndCardsContainer.cardContainer.transCards
                                            .size(); i++)
                                    {
                                        TransCardMobileOutput item = step2Output.secondAccountsAndCardsContainer.cardContainer.transCards
                                                .get(i);
                                        SectionListItem sectionListItem = new SectionListItem(item,
                                                step2Output.secondAccountsAndCardsContainer.cardContainer.sectionTitle,
                                                "TRANS_CARD_MOBILE_OUTPUT_TYPE");
                                        step2Output.secondAccountsAndCardsContainer.cardContainer.sectionTransCards
                                                .add(sectionListItem);
                                    }
                                }
                                if (step2Output.thirdAccountsAndCardsContainer != null
                                        && step2Output.thirdAccountsAndCardsContainer.accountContainer != null
                                        && null != step2Output.thirdAccountsAndCardsContainer.accountContainer.transAccounts)
                                {
                                    step2Output.thirdAccountsAndCardsContainer.accountContainer.sectionTransAccount = new ArrayList<SectionListItem>();
                                    step2Output.thirdAccountsAndCardsContainer.accountContainer.sectionTitle = getResources().getString(R.string.account_section_label);
                                    for (int i = 0; i < step2Output.thirdAccountsAndCardsContainer.accountContainer.transAccounts
                                            .size(); i++)
                                    {
                                        TransAccountMobileOutput item = step2Output.thirdAccountsAndCardsContainer.accountContainer.transAccounts
                                                .get(i);
                                        SectionListItem sectionListItem = new SectionListItem(item,
                                                step2Output.thirdAccountsAndCardsContainer.accountContainer.sectionTitle,
                                                "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
                                        step2Output.thirdAccountsAndCardsContainer.accountContainer.sectionTransAccount
                                                .add(sectionListItem);
                                    }
                                }
                                if (step2Output.thirdAccountsAndCardsContainer != null
                                        && step2Output.thirdAccountsAndCardsContainer.cardContainer != null
                                        && step2Output.thirdAccountsAndCardsContainer.cardContainer.transCards != null)
                                {
                                    step2Output.thirdAccountsAndCardsContainer.cardContainer.sectionTransCards = new ArrayList<SectionListItem>();
                                    step2Output.thirdAccountsAndCardsContainer.cardContainer.sectionTitle = getResources().getString(R.string.card_section_label);

                                    for (int i = 0; i < step2Output.thirdAccountsAndCardsContainer.cardContainer.transCards
                                            .size(); i++)
                                    {
                                        TransCardMobileOutput item = step2Output.thirdAccountsAndCardsContainer.cardContainer.transCards
                                                .get(i);
                                        SectionListItem sectionListItem = new SectionListItem(item,
                                                step2Output.thirdAccountsAndCardsContainer.cardContainer.sectionTitle,
                                                "TRANS_CARD_MOBILE_OUTPUT_TYPE");
                                        step2Output.thirdAccountsAndCardsContainer.cardContainer.sectionTransCards
                                                .add(sectionListItem);
                                    }
                                }
                            }

                            // Only the second and third selectors are switched to the account-card
                            // converter here; the first is reset before it receives its container.
                            secondPaymentToolSelector.useAccountCardConverter = true;
                            thirdPaymentToolSelector.useAccountCardConverter = true;
                            firstPaymentToolSelector.reset();

                            // With a single transaction account under type 1, or a single card
                            // under type 3, that item is marked selected in the first copy, so
                            // getSelectedItem below finds it and the first selector starts filled.
                            // Example: type 1 with transAccountCount 1 marks account 0; with a
                            // count of 2 nothing is marked unless the server already flagged an
                            // item.
                            if (transAccountCount == 1 && getSelectedInstrumentType() == 1 && tmpPaymentToolsFirst.accountContainer != null && tmpPaymentToolsFirst.accountContainer.getTransAccounts() != null)
                            {
                                ((TransAccountMobileOutput) tmpPaymentToolsFirst.accountContainer.getTransAccounts().get(0)).selected = true;
                            }
                            else if (transCardCount == 1 && getSelectedInstrumentType() == 3 && tmpPaymentToolsFirst.cardContainer != null && tmpPaymentToolsFirst.cardContainer.transCards != null)
                            {
                                tmpPaymentToolsFirst.cardContainer.transCards.get(0).selected = true;
                            }

                            firstPaymentToolSelector
                                    .setAccountCardContainer(tmpPaymentToolsFirst, RowTypeConstants.billUpdateContract);
                            secondPaymentToolSelector
                                    .setAccountCardContainer(tmpPaymentToolsSecond, RowTypeConstants.billUpdateContract);
                            thirdPaymentToolSelector
                                    .setAccountCardContainer(tmpPaymentToolsThird, RowTypeConstants.billUpdateContract);

                            // A selected item in the first copy means the form starts partly
                            // filled: the first selector takes the item and its index, and
                            // onInputChanged(1) shows the first two selectors. The second and
                            // third are restored only when the response flags the earlier
                            // instruments as selected and their copies hold a selected item;
                            // onInputChanged(2) or (3) then shows all three. With no selected
                            // first item only the first selector is shown.
                            final Object firstItem = AccountCardListUtils
                                    .getSelectedItem(tmpPaymentToolsFirst);

                            if (null != firstItem)
                            {
                                secondPaymentToolSelector.setVisibility(View.VISIBLE);

                                if (firstItem instanceof TransAccountMobileOutput)
                                {
                                    firstPaymentToolSelector.setDataObject(firstItem);
                                }
                                else if (firstItem instanceof TransCardMobileOutput)
                                {
                                    firstPaymentToolSelector.setDataObject(firstItem);
                                }

                                int firstSelectedIndex = AccountCardListUtils
                                        .getSelectedIndex(tmpPaymentToolsFirst);
                                firstPaymentToolSelector.setSelectedIndex(firstSelectedIndex);
                                onInputChanged(1);

                                if (step2Output.paymentInstrument1Selected)
                                {
                                    final Object secondItem = AccountCardListUtils
                                            .getSelectedItem(tmpPaymentToolsSecond);
                                    if (null != secondItem)
                                    {
                                        onInputChanged(2);
                                        if (secondItem instanceof TransAccountMobileOutput)
                                        {
                                            secondPaymentToolSelector.setDataObject(secondItem);
                                        }
                                        else if (secondItem instanceof TransCardMobileOutput)
                                        {
                                            secondPaymentToolSelector.setDataObject(secondItem);
                                        }

                                        int secondSelectedIndex = AccountCardListUtils
                                                .getSelectedIndex(tmpPaymentToolsSecond);
                                        secondPaymentToolSelector.setSelectedIndex(secondSelectedIndex);
                                    }

                                    if (step2Output.paymentInstrument1Selected
                                            && step2Output.paymentInstrument2Selected)
                                    {
                                        final Object thirdItem = AccountCardListUtils
                                                .getSelectedItem(tmpPaymentToolsThird);
                                        if (null != thirdItem)
                                        {
                                            onInputChanged(3);
                                            if (thirdItem instanceof TransAccountMobileOutput)
                                            {
                                                thirdPaymentToolSelector.setDataObject(thirdItem);
                                            }
                                            else if (thirdItem instanceof TransCardMobileOutput)
                                            {
                                                thirdPaymentToolSelector.setDataObject(thirdItem);
                                            }

                                            int thirdSelectedIndex = AccountCardListUtils
                                                    .getSelectedIndex(tmpPaymentToolsThird);
                                            thirdPaymentToolSelector.setSelectedIndex(thirdSelectedIndex);
                                        }
                                    }
                                }
                            }
                            else
                            {
                                firstPaymentToolSelector.setVisibility(View.VISIBLE);
                            }

                            // Removes items already held by earlier selectors from the later
                            // selectors' data sources, so the second cannot offer the first's item
                            // and the third offers neither; removeItem also receives null when an
                            // earlier selector is empty.
                            if (null != firstPaymentToolSelector && null != secondPaymentToolSelector && null != thirdPaymentToolSelector)
                            {
                                Object firstItemTmp = firstPaymentToolSelector.getDataObject();
                                Object secondItemTmp = secondPaymentToolSelector.getDataObject();

                                AccountCardListUtils.removeItem(firstItemTmp, (AccountCardMobileContainerOutput) secondPaymentToolSelector.getDataSource());
                                AccountCardListUtils.removeItem(firstItemTmp, (AccountCardMobileContainerOutput) thirdPaymentToolSelector.getDataSource());
                                AccountCardListUtils.removeItem(secondItemTmp, (AccountCardMobileContainerOutput) thirdPaymentToolSelector.getDataSource());

                                // The info text above the second selector is hidden for type 3 and
                                // for type 1 with exactly one account, and shown in every other
                                // case.
                                if ((getSelectedInstrumentType() == 1 && transAccountCount == 1) || getSelectedInstrumentType() == 3)
                                {
                                    secondPaymentInfoText.setVisibility(View.GONE);
                                }
                                else
                                {
                                    secondPaymentInfoText.setVisibility(View.VISIBLE);
                                }

                                // In those same cases, or when the first selector is empty, a
                                // lower selector that holds no item is hidden; one holding a
                                // restored item keeps its visibility.
                                if (((getSelectedInstrumentType() == 1 && transAccountCount == 1) || getSelectedInstrumentType() == 3) || firstPaymentToolSelector.getDataObject() == null)
                                {
                                    if (secondPaymentToolSelector.getDataObject() == null)
                                    {
                                        secondPaymentToolSelector.setVisibility(View.GONE);
                                    }
                                    if (thirdPaymentToolSelector.getDataObject() == null)
                                    {
                                        thirdPaymentToolSelector.setVisibility(View.GONE);
                                    }
                                }

                                // The third selector stays as it is only if it already holds an
                                // item, or if the type is 4 and the second holds one. Example:
                                // type 1 with first and second filled and the third empty hides
                                // the third.
                                if ((getSelectedInstrumentType() != 4 || null == secondPaymentToolSelector.getDataObject()) && null == thirdPaymentToolSelector.getDataObject())
                                {
                                    thirdPaymentToolSelector.setVisibility(View.GONE);
                                }

                                // Type 4 narrows the lower selectors by what is above: a first
                                // pick that is the only account removes accounts from the second,
                                // a first card removes cards from both lower selectors, then a
                                // card in the second (with no card first) removes cards from the
                                // third and two accounts above remove accounts from the third.
                                // Each removal first sets a matching placeholder if that selector
                                // is empty. refreshAccountSelectors repeats this after each
                                // selector event.
                                if (getSelectedInstrumentType() == 4)
                                {
                                    if (transAccountCount == 1 && firstPaymentToolSelector.getDataObject() instanceof TransAccountMobileOutput)
                                    {
                                        setAccountDefaultText(secondPaymentToolSelector, R.string.account_selection_title);
                                        ((AccountCardMobileContainerOutput) secondPaymentToolSelector.getDataSource()).accountContainer = null;
                                    }
                                    else if (firstPaymentToolSelector.getDataObject() instanceof TransCardMobileOutput)
                                    {
                                        setAccountDefaultText(secondPaymentToolSelector, R.string.card_selection_title);
                                        ((AccountCardMobileContainerOutput) secondPaymentToolSelector.getDataSource()).cardContainer = null;
                                        setAccountDefaultText(thirdPaymentToolSelector, R.string.card_selection_title);
                                        ((AccountCardMobileContainerOutput) thirdPaymentToolSelector.getDataSource()).cardContainer = null;
                                    }

                                    if (!(firstPaymentToolSelector.getDataObject() instanceof TransCardMobileOutput) && secondPaymentToolSelector.getDataObject() instanceof TransCardMobileOutput)
                                    {
                                        setAccountDefaultText(thirdPaymentToolSelector, R.string.card_selection_title);
                                        ((AccountCardMobileContainerOutput) thirdPaymentToolSelector.getDataSource()).cardContainer = null;
                                    }
                                    else if (firstPaymentToolSelector.getDataObject() instanceof TransAccountMobileOutput && secondPaymentToolSelector.getDataObject() instanceof TransAccountMobileOutput)
                                    {
                                        setAccountDefaultText(thirdPaymentToolSelector, R.string.account_selection_title);
                                        ((AccountCardMobileContainerOutput) thirdPaymentToolSelector.getDataSource()).accountContainer = null;
                                    }

                                }
                            }

                            // The upper limit appears only when the response asks for it,
                            // prefilled with faturaUstLimiti.
                            if (step2Output.upperLimitVisible)
                            {
                                upperLimitAmount.setVisibility(View.VISIBLE);
                                upperLimitAmount.setAmount(step2Output.faturaUstLimiti);
                            }

                            // Inflater for the order checkboxes built further down.
                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                            paymentTypeSelections = step2Output.paymentTypeSelectionsList;
                            // Radio items come from toComboItems in list order, and the listener
                            // maps the checked button back to its entry by matching its tag
                            // against "radio" plus the index. Code "0" hides the order checkboxes
                            // and both amount fields and stops; code "1" shows the order
                            // checkboxes; any other code changes nothing.
                            if (paymentTypeSelections != null && paymentTypeSelections.size() > 0)
                            {
                                paymentTypeRadioSelection.setDataObject(toComboItems(paymentTypeSelections));
                                paymentTypeRadioSelection.setVisibility(View.VISIBLE);
                                paymentTypeRadioSelection
                                        .setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener()
                                        {
                                            @Override
                                            public final void onCheckedChanged(RadioGroup group, int checkedId)
                                            {
                                                View checkedRadioButton = group.findViewById(checkedId);
                                                for (int ix = 0; ix < paymentTypeSelections.size(); ix++)
                                                    if (((String) (checkedRadioButton.getTag()))
                                                            .equalsIgnoreCase("radio" + ix))
                                                    {
                                                        InvoicePaymentTypeMobileOutput selected = paymentTypeSelections
                                                                .get(ix);
                                                        if ("0".equals(selected.code))
                                                        {
                                                            orderCheckBoxLayout.setVisibility(View.GONE);
                                                            orderCheckBoxInnerLayout.setVisibility(View.GONE);
                                                            paymentAmount.setVisibility(View.GONE);
                                                            amountPercentage.setVisibility(View.GONE);
                                                            return;
                                                        }
                                                        else if ("1".equals(selected.code))
                                                        {
                                                            orderCheckBoxLayout.setVisibility(View.VISIBLE);
                                                            orderCheckBoxInnerLayout.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                            }

                                        });
                            }
                            else
                            {
                                paymentTypeRadioSelection.setVisibility(View.GONE);
                            }

                            // The collection type picker is set up only when the response carries
                            // a list; otherwise its selector stays hidden.
                            if (null != step2Output.collectionTypes)
                            {
                                setupCollectionTypeSelector(step2Output.collectionTypes);
                            }

                            // The order layouts are hidden and emptied before rebuilding, so a
                            // repeated fetch does not stack checkboxes from an earlier response.
                            orderCheckBoxLayout.setVisibility(View.GONE);
                            orderCheckBoxInnerLayout.setVisibility(View.GONE);

                            orderCheckBoxInnerLayout.removeAllViews();
                            boolean isFirst = true;
                            List<ComboOutputData> paymentSelectionsList = step2Output.paymentSelectionsList;
                            if (paymentSelectionsList != null && paymentSelectionsList.size() > 0)
                            {
                                if (step2Output.odemeSecenekleriVisible)
                                {
                                    orderCheckBoxLayout.setVisibility(View.VISIBLE);
                                    orderCheckBoxInnerLayout.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    orderCheckBoxLayout.setVisibility(View.GONE);
                                    orderCheckBoxInnerLayout.setVisibility(View.GONE);
                                }

                                // One checkbox per payment selection, with an id from its
                                // hashCode, a tag holding its ComboOutputData and an initial
                                // checked state from selectedItem. A 1px divider goes before every
                                // checkbox except the first, so n checkboxes get n-1 dividers.
                                orderCheckBoxes = new ArrayList<CheckBox>();
                                for (int i = 0; i < paymentSelectionsList.size(); i++)
                                {
                                    CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.check_box_template, null);
                                    checkBox.setText(paymentSelectionsList.get(i).displayName);
                                    checkBox.setId(checkBox.hashCode());
                                    checkBox.setTag(paymentSelectionsList.get(i));
                                    if (paymentSelectionsList.get(i).selectedItem)
                                    {
                                        checkBox.setChecked(true);
                                    }
                                    orderCheckBoxes.add(checkBox);

                                    ImageView imageView = new ImageView(RecordedBillUpdateActivity.this);
                                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.line_1px));
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    imageView.setLayoutParams(lp);

                                    if (isFirst == false)
                                        orderCheckBoxInnerLayout.addView(imageView);
                                    isFirst = false;
                                    orderCheckBoxInnerLayout.addView(checkBox);

                                }

                                // With two or more options the first two checkboxes act as a pair:
                                // checking one shows and focuses its field (paymentAmount for the
                                // first, amountPercentage for the second) and unchecks the other,
                                // whose listener then hides and clears its own field. Example:
                                // first checked, user checks the second, the percentage field
                                // appears and the amount field is cleared. The listeners are
                                // attached after the initial states, so those fire nothing.
                                if (paymentSelectionsList.size() > 1)
                                {
                                    orderCheckBoxes.get(0).setOnCheckedChangeListener(
                                            new CompoundButton.OnCheckedChangeListener()
                                            {

                                                @Override
                                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                                                {
                                                    if (isChecked)
                                                    {
                                                        paymentAmount.setVisibility(View.VISIBLE);
                                                        paymentAmount.requestFocus();
                                                        orderCheckBoxes.get(1).setChecked(false);
                                                    }
                                                    else
                                                    {
                                                        paymentAmount.setVisibility(View.GONE);
                                                        paymentAmount.clearAmount();
                                                    }
                                                }
                                            });

                                    orderCheckBoxes.get(1).setOnCheckedChangeListener(
                                            new CompoundButton.OnCheckedChangeListener()
                                            {

                                                @Override
                                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                                                {
                                                    if (isChecked)
                                                    {
                                                        amountPercentage.setVisibility(View.VISIBLE);
                                                        amountPercentage.requestFocus();
                                                        orderCheckBoxes.get(0).setChecked(false);
                                                    }
                                                    else
                                                    {
                                                        amountPercentage.setVisibility(View.GONE);
                                                        amountPercentage.clearAmount();
                                                    }
                                                }
                                            });
                                    // A third option only drives differentCurrencyChecked; the
                                    // flag is seeded from the box here because its initial checked
                                    // state fired no listener.
                                    if (paymentSelectionsList.size() > 2)
                                    {
                                        orderCheckBoxes.get(2).setOnCheckedChangeListener(
                                                new CompoundButton.OnCheckedChangeListener()
                                                {

                                                    @Override
                                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                                                    {
                                                        differentCurrencyChecked = isChecked;
                                                    }
                                                });
                                        differentCurrencyChecked = orderCheckBoxes.get(2).isChecked();
                                    }

                                }
                                // Installs the same payment type handling as the listener above
                                // again, now that the checkbox list exists; this happens only when
                                // payment selections were returned.
                                paymentTypeRadioSelection
                                        .setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener()
                                        {
                                            @Override
                                            public final void onCheckedChanged(RadioGroup group, int checkedId)
                                            {
                                                View checkedRadioButton = group.findViewById(checkedId);
                                                for (int ix = 0; ix < paymentTypeSelections.size(); ix++)
                                                    if (((String) (checkedRadioButton.getTag()))
                                                            .equalsIgnoreCase("radio" + ix))
                                                    {
                                                        InvoicePaymentTypeMobileOutput selected = paymentTypeSelections
                                                                .get(ix);
                                                        if ("0".equals(selected.code))
                                                        {
                                                            orderCheckBoxLayout.setVisibility(View.GONE);
                                                            orderCheckBoxInnerLayout.setVisibility(View.GONE);
                                                            paymentAmount.setVisibility(View.GONE);
                                                            amountPercentage.setVisibility(View.GONE);
                                                            return;
                                                        }
                                                        else if ("1".equals(selected.code))
                                                        {
                                                            orderCheckBoxLayout.setVisibility(View.VISIBLE);
                                                            orderCheckBoxInnerLayout.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                            }
                                        });
                            }
                            else
                            {
                                orderCheckBoxLayout.setVisibility(View.GONE);
                                orderCheckBoxInnerLayout.setVisibility(View.GONE);
                            }
                            // The amount and rate fields are shown and prefilled when flagged,
                            // which can undo hiding done earlier in this callback, for example by
                            // collection type "3".
                            if (step2Output.fixAmountVisible)
                            {
                                paymentAmount.setVisibility(View.VISIBLE);
                                paymentAmount.setAmount(step2Output.textfieldamountOdemeTutari);
                            }
                            if (step2Output.fixRateVisible)
                            {
                                amountPercentage.setVisibility(View.VISIBLE);
                                amountPercentage.setAmount(step2Output.odemeYuzdesi);
                            }

                            // The nickname input is always shown after a successful fetch and
                            // prefilled only when rumuz is non-null.
                            nickNameInput.setVisibility(View.VISIBLE);
                            if (null != step2Output.rumuz)
                            {
                                nickNameInput.setText(step2Output.rumuz);
                            }

                            // The only place the form reaches PART_2.
                            currentPart = BillPaymentUpdatePart.PART_2;
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    /**
     * Returns the itemValue of the instrument in use: the picker's choice when the selector holds
     * one, otherwise the preselected instrument. Returns null whenever the selector is hidden or
     * no instrument is known, which makes fetchStep2Details skip the call.
     */
    private String getSelectedInstrumentValue()
    {
        String instrumentValue = null;

        if (paymentDeviceTypeSelector != null && View.VISIBLE == paymentDeviceTypeSelector.getVisibility())
        {
            Object obj = paymentDeviceTypeSelector.getDataObject();
            if (obj != null && obj instanceof InvoiceFirmPaymentInstrumentsMobileOutput)
            {
                instrumentValue = ((InvoiceFirmPaymentInstrumentsMobileOutput) obj).itemValue;
            }
            else if (selectedInstrument != null)
            {
                instrumentValue = selectedInstrument.itemValue;
            }
        }
        return instrumentValue;
    }

    /**
     * Same lookup as getSelectedInstrumentValue but without the visibility check, returning the
     * instrument's taharaci as an int, or -1 when no instrument is known. The visibility rules
     * compare this with 1, 3 and 4, and -1 matches none of them.
     */
    private int getSelectedInstrumentType()
    {
        if (paymentDeviceTypeSelector != null)
        {
            Object obj = paymentDeviceTypeSelector.getDataObject();
            if (obj != null && obj instanceof InvoiceFirmPaymentInstrumentsMobileOutput)
            {
                return ((InvoiceFirmPaymentInstrumentsMobileOutput) obj).taharaci.intValue();
            }
            else if (selectedInstrument != null)
            {
                return selectedInstrument.taharaci.intValue();
            }
        }
        return -1;
    }

    /**
     * Chooses one placeholder for all three selectors by instrument type: card_selection_title for
     * 1, account_selection_title for 3, and error_text_select_payment_tool for 4 and for any other
     * value, including -1. Only selectors with no data object receive it.
     */
    private void updateDefaultValueTexts()
    {
        int messageId = R.string.error_text_select_payment_tool;
        switch (getSelectedInstrumentType())
        {
        case 1:
            messageId = R.string.card_selection_title;
            break;
        case 4:
            messageId = R.string.error_text_select_payment_tool;
            break;
        case 3:
            messageId = R.string.account_selection_title;
            break;
        default:
            break;
        }

        if (firstPaymentToolSelector != null && firstPaymentToolSelector.getDataObject() == null)
        {
            firstPaymentToolSelector.setDefaultValueTextForConformity(getResources().getString(messageId));
        }
        if (secondPaymentToolSelector != null && secondPaymentToolSelector.getDataObject() == null)
        {
            secondPaymentToolSelector.setDefaultValueTextForConformity(getResources().getString(messageId));
        }
        if (thirdPaymentToolSelector != null && thirdPaymentToolSelector.getDataObject() == null)
        {
            thirdPaymentToolSelector.setDefaultValueTextForConformity(getResources().getString(messageId));
        }

    }

    /**
     * Sets the placeholder on whichever of the three selector fields is the same object as the
     * argument, and only when that selector is empty; a view that is none of the three is ignored.
     */
    private void setAccountDefaultText(AccountSelectorView accountSelectorView, int messageId)
    {
        if (firstPaymentToolSelector == accountSelectorView)
        {
            if (firstPaymentToolSelector.getDataObject() == null)
            {
                firstPaymentToolSelector.setDefaultValueTextForConformity(getResources().getString(messageId));
            }
        }
        else if (secondPaymentToolSelector == accountSelectorView)
        {
            if (secondPaymentToolSelector.getDataObject() == null)
            {
                secondPaymentToolSelector.setDefaultValueTextForConformity(getResources().getString(messageId));
            }
        }
        else if (thirdPaymentToolSelector == accountSelectorView)
        {

            if (thirdPaymentToolSelector.getDataObject() == null)
            {
                thirdPaymentToolSelector.setDefaultValueTextForConformity(getResources().getString(messageId));
            }
        }
    }

    /**
     * Rebuilds the second and third selectors after any selector event. Their data sources are
     * replaced by fresh copies of step2Output's containers, undoing the container removals made
     * last time, and their filters are rebuilt so the second excludes the first's item and the
     * third excludes both. The type rules then trim containers and mark labels optional. It
     * dereferences step2Output, so it needs a completed step-two fetch.
     */
    private void refreshAccountSelectors()
    {
        secondPaymentToolSelector.useAccountCardConverter = true;
        thirdPaymentToolSelector.useAccountCardConverter = true;
        secondPaymentToolSelector
                .setDataSource(AccountCardListUtils.copyContainer(step2Output.secondAccountsAndCardsContainer));
        thirdPaymentToolSelector
                .setDataSource(AccountCardListUtils.copyContainer(step2Output.thirdAccountsAndCardsContainer));
        // Placeholders are applied to the new data sources before both labels are reset to their
        // plain text.
        updateDefaultValueTexts();
        secondPaymentToolSelector
                .setLabelText(getResources().getString(R.string.recorded_bill_update_second_paymenttool_selector_label));
        thirdPaymentToolSelector
                .setLabelText(getResources().getString(R.string.recorded_bill_update_third_paymenttool_selector_label));

        if (null != firstPaymentToolSelector && null != secondPaymentToolSelector && null != thirdPaymentToolSelector)
        {
            final Object firstItem = firstPaymentToolSelector.getDataObject();
            final Object secondItem = secondPaymentToolSelector.getDataObject();

            // items already chosen in earlier selectors are filtered out of the later ones
            secondPaymentToolSelector.accountsToBeFiltered = null;
            thirdPaymentToolSelector.accountsToBeFiltered = null;
            // The filter lists were just set to null, so each call starts from empty lists and
            // never keeps items from an earlier pick; a null item is added as it is when an upper
            // selector is empty.
            if (secondPaymentToolSelector.accountsToBeFiltered == null)
            {
                secondPaymentToolSelector.accountsToBeFiltered = new ArrayList<>();
            }
            secondPaymentToolSelector.accountsToBeFiltered.add(firstItem);
            if (thirdPaymentToolSelector.accountsToBeFiltered == null)
            {
                thirdPaymentToolSelector.accountsToBeFiltered = new ArrayList<>();
            }
            thirdPaymentToolSelector.accountsToBeFiltered.add(firstItem);
            if (thirdPaymentToolSelector.accountsToBeFiltered == null)
            {
                thirdPaymentToolSelector.accountsToBeFiltered = new ArrayList<>();
            }
            thirdPaymentToolSelector.accountsToBeFiltered.add(secondItem);

            secondPaymentToolSelector.applyAccountsFilter();
            thirdPaymentToolSelector.applyAccountsFilter();

            // Same type-4 narrowing as in the step-two callback, now applied to the fresh copies,
            // with the third selector's label marked optional whenever its cards are removed.
            if (getSelectedInstrumentType() == 4)
            {
                if (transAccountCount == 1 && firstPaymentToolSelector.getDataObject() instanceof TransAccountMobileOutput)
                {
                    setAccountDefaultText(secondPaymentToolSelector, R.string.account_selection_title);
                    ((AccountCardMobileContainerOutput) secondPaymentToolSelector.getDataSource()).accountContainer = null;
                }
                else if (firstPaymentToolSelector.getDataObject() instanceof TransCardMobileOutput)
                {
                    setAccountDefaultText(secondPaymentToolSelector, R.string.card_selection_title);
                    ((AccountCardMobileContainerOutput) secondPaymentToolSelector.getDataSource()).cardContainer = null;
                    setAccountDefaultText(thirdPaymentToolSelector, R.string.card_selection_title);
                    ((AccountCardMobileContainerOutput) thirdPaymentToolSelector.getDataSource()).cardContainer = null;
                    thirdPaymentToolSelector.setLabelText(getResources().getString(R.string.recorded_bill_update_third_paymenttool_selector_label) + " (" + getResources().getString(R.string.optional) + ")");
                }

                if (!(firstPaymentToolSelector.getDataObject() instanceof TransCardMobileOutput) && secondPaymentToolSelector.getDataObject() instanceof TransCardMobileOutput)
                {
                    setAccountDefaultText(thirdPaymentToolSelector, R.string.card_selection_title);
                    ((AccountCardMobileContainerOutput) thirdPaymentToolSelector.getDataSource()).cardContainer = null;
                    thirdPaymentToolSelector.setLabelText(getResources().getString(R.string.recorded_bill_update_third_paymenttool_selector_label) + " (" + getResources().getString(R.string.optional) + ")");
                }
                else if (firstPaymentToolSelector.getDataObject() instanceof TransAccountMobileOutput && secondPaymentToolSelector.getDataObject() instanceof TransAccountMobileOutput)
                {
                    setAccountDefaultText(thirdPaymentToolSelector, R.string.account_selection_title);
                    ((AccountCardMobileContainerOutput) thirdPaymentToolSelector.getDataSource()).accountContainer = null;
                }
            }

            // Under type 1 the second selector's label is marked optional.
            if (getSelectedInstrumentType() == 1)
            {
                secondPaymentToolSelector
                        .setLabelText(getResources().getString(R.string.recorded_bill_update_second_paymenttool_selector_label) + " (" + getResources().getString(R.string.optional) + ")");
            }
        }
    }

    /**
     * Maps each payment type to a ComboItem with explanation as display name, code as display
     * value and its selected flag, keeping order so radio positions line up with the source list;
     * an empty list yields an empty result.
     */
    private static ArrayList<ComboItem> toComboItems(List<InvoicePaymentTypeMobileOutput> elements)
    {
        ArrayList<ComboItem> result = new ArrayList<ComboItem>();

        for (int i = 0; i < elements.size(); i++)
        {
            ComboItem bean = new ComboItem();
            bean.setDisplayName(elements.get(i).explanation);
            bean.setDisplayValue(elements.get(i).code);
            bean.setSelectedItem(elements.get(i).selected);

            result.add(bean);
        }
        return result;
    }

    /**
     * Shows the selectors for a restored level: level 1 shows the first two and hides the third,
     * levels 2 and 3 both show all three, and any other value changes nothing.
     */
    private void onInputChanged(int inputLevel)
    {
        switch (inputLevel)
        {
        case 3:
            firstPaymentToolSelector.setVisibility(View.VISIBLE);
            secondPaymentToolSelector.setVisibility(View.VISIBLE);
            thirdPaymentToolSelector.setVisibility(View.VISIBLE);
            break;
        case 2:
            firstPaymentToolSelector.setVisibility(View.VISIBLE);
            secondPaymentToolSelector.setVisibility(View.VISIBLE);
            thirdPaymentToolSelector.setVisibility(View.VISIBLE);
            break;
        case 1:
            firstPaymentToolSelector.setVisibility(View.VISIBLE);
            secondPaymentToolSelector.setVisibility(View.VISIBLE);
            thirdPaymentToolSelector.setVisibility(View.GONE);
            break;
        }
    }

    /**
     * Adjusts the chain after a pick in selector 1, 2 or 3. A pick in the second clears the third
     * and shows it only for type 4 with more than one transaction account (count 3 shows it, count
     * 1 hides it). A pick in the first clears the second, shows the first, shows the second unless
     * the type is 3 or is 1 with a single account, and hides the third. A pick in the third
     * changes nothing.
     */
    private void updateVisibilityOnChange(int inputLevel)
    {
        switch (inputLevel)
        {
        case 3:
            break;
        case 2:
            thirdPaymentToolSelector.clear();

            secondPaymentToolSelector.setVisibility(View.VISIBLE);
            if (getSelectedInstrumentType() == 4 && transAccountCount > 1)
            {
                thirdPaymentToolSelector.setVisibility(View.VISIBLE);
            }
            else
            {
                thirdPaymentToolSelector.setVisibility(View.GONE);
            }
            break;
        case 1:
            secondPaymentToolSelector.clear();
            break;
        }

        switch (inputLevel)
        {
        case 1:
            firstPaymentToolSelector.setVisibility(View.VISIBLE);
            if ((getSelectedInstrumentType() == 1 && transAccountCount == 1) || getSelectedInstrumentType() == 3)
            {
                secondPaymentToolSelector.setVisibility(View.GONE);
            }
            else
            {
                secondPaymentToolSelector.setVisibility(View.VISIBLE);
            }
            thirdPaymentToolSelector.setVisibility(View.GONE);
            break;
        case 2:
            break;
        case 3:
            break;
        }
    }

    /**
     * Hides and clears every step-two view and sets PART_1, so the next submit fetches again. The
     * null checks let it run before createContentView has assigned the fields; the two order
     * layouts are checked through the outer one only, since createContentView assigns both
     * together.
     */
    final void resetViews()
    {
        if (secondPaymentInfoText != null)
        {
            secondPaymentInfoText.setVisibility(View.GONE);
        }
        if (firstPaymentToolSelector != null)
        {
            firstPaymentToolSelector.setVisibility(View.GONE);
            firstPaymentToolSelector.reset();
        }
        if (secondPaymentToolSelector != null)
        {
            secondPaymentToolSelector.setVisibility(View.GONE);
            secondPaymentToolSelector.reset();
        }
        if (thirdPaymentToolSelector != null)
        {
            thirdPaymentToolSelector.setVisibility(View.GONE);
            thirdPaymentToolSelector.reset();
        }
        if (collectionTypeSelector != null)
        {
            collectionTypeSelector.setVisibility(View.GONE);
            collectionTypeSelector.reset();
        }
        if (paymentTypeRadioSelection != null)
        {
            paymentTypeRadioSelection.setVisibility(View.GONE);
        }
        if (orderCheckBoxLayout != null)
        {
            orderCheckBoxLayout.setVisibility(View.GONE);
            orderCheckBoxInnerLayout.setVisibility(View.GONE);
        }
        if (upperLimitAmount != null)
        {
            upperLimitAmount.setVisibility(View.GONE);
            upperLimitAmount.clearAmount();
        }
        if (paymentAmount != null)
        {
            paymentAmount.setVisibility(View.GONE);
            paymentAmount.clearAmount();
        }
        if (amountPercentage != null)
        {
            amountPercentage.setVisibility(View.GONE);
            amountPercentage.clearAmount();
        }
        if (nickNameInput != null)
        {
            nickNameInput.setVisibility(View.GONE);
            nickNameInput.clearText();
        }

        currentPart = BillPaymentUpdatePart.PART_1;
    }

    /**
     * Applies the visibility rules of a collection type value: "1" shows the payment type radios,
     * hides the upper limit and shows the order checkboxes when the checked payment type has code
     * "1"; "2" shows the radios and the upper limit; "3" hides the upper limit, both amount
     * fields, the radios and the order checkboxes. Other values change nothing, and a null value
     * throws NullPointerException in the string switch.
     */
    private void updateCollectionTypeVisibility(BillCollectionTypeMobileOutput instrument)
    {
        switch (instrument.collectionTypeValue)
        {
        case "1":
            paymentTypeRadioSelection.setVisibility(View.VISIBLE);
            upperLimitAmount.setVisibility(View.GONE);
            int selectedPaymentTypeIndex = paymentTypeRadioSelection.getSelectedIndex();
            // A negative index, meaning no radio is checked, skips the lookup and leaves the order
            // checkboxes as they are.
            if (paymentTypeSelections != null && selectedPaymentTypeIndex >= 0
                    && "1".equals(paymentTypeSelections.get(selectedPaymentTypeIndex).code))
            {
                orderCheckBoxLayout.setVisibility(View.VISIBLE);
                orderCheckBoxInnerLayout.setVisibility(View.VISIBLE);
            }
            break;
        case "2":
            paymentTypeRadioSelection.setVisibility(View.VISIBLE);
            upperLimitAmount.setVisibility(View.VISIBLE);
            break;
        case "3":
            upperLimitAmount.setVisibility(View.GONE);
            paymentAmount.setVisibility(View.GONE);
            amountPercentage.setVisibility(View.GONE);
            paymentTypeRadioSelection.setVisibility(View.GONE);
            orderCheckBoxLayout.setVisibility(View.GONE);
            orderCheckBoxInnerLayout.setVisibility(View.GONE);
            break;
        }
    }

    /**
     * Handles a selector result. A selectedTabId of -1 is treated as the sender being emptied: it
     * and every selector below it are cleared and the ones below are hidden. Any other value goes
     * to updateVisibilityOnChange with the sender's level. In every case, including a sender that
     * is none of the three, refreshAccountSelectors then rebuilds the lower lists.
     */
    @Override
    public final void onEvent(final AccountSelectorView sender, Object result, int selectedTabId, Object list,
            List<Integer> indeces)
    {
        if (sender == firstPaymentToolSelector)
        {
            if (-1 == selectedTabId)
            {
                firstPaymentToolSelector.clear();
                secondPaymentToolSelector.clear();
                thirdPaymentToolSelector.clear();
                secondPaymentToolSelector.setVisibility(View.GONE);
                thirdPaymentToolSelector.setVisibility(View.GONE);
            }
            else
            {
                updateVisibilityOnChange(1);
            }
        }
        else if (sender == secondPaymentToolSelector)
        {
            if (-1 == selectedTabId)
            {
                secondPaymentToolSelector.clear();
                thirdPaymentToolSelector.clear();
                thirdPaymentToolSelector.setVisibility(View.GONE);
            }
            else
            {
                updateVisibilityOnChange(2);
            }
        }
        else if (sender == thirdPaymentToolSelector)
        {
            if (-1 == selectedTabId)
            {
                thirdPaymentToolSelector.clear();
            }
            else
            {
                updateVisibilityOnChange(3);
            }
        }
        refreshAccountSelectors();
    }

    /**
     * Clears the sender and every selector below it, hides those below, then rebuilds the lower
     * lists; this is the same cascade onEvent runs for a selectedTabId of -1.
     */
    @Override
    public final void onAccountSelected(final AccountSelectorView sender)
    {
        if (sender == firstPaymentToolSelector)
        {
            firstPaymentToolSelector.clear();
            secondPaymentToolSelector.clear();
            thirdPaymentToolSelector.clear();
            secondPaymentToolSelector.setVisibility(View.GONE);
            thirdPaymentToolSelector.setVisibility(View.GONE);
        }
        else if (sender == secondPaymentToolSelector)
        {
            secondPaymentToolSelector.clear();
            thirdPaymentToolSelector.clear();
            thirdPaymentToolSelector.setVisibility(View.GONE);
        }
        else if (sender == thirdPaymentToolSelector)
        {
            thirdPaymentToolSelector.clear();
        }
        refreshAccountSelectors();
    }

    @Override
    public final IntValued getHowToType()
    {
        // Returns the HowToType constant for this screen.
        return HowToType.HowToTypeRecordedBillUpdate;
    }

    /**
     * Keeps only the saved bean and ignores outputBeanNew; createContentView reads the stored
     * field.
     */
    @Override
    public final void applySavedData(BaseOutputBean outputBeanSaved_, BaseOutputBean outputBeanNew)
    {
        billContractUpdateOutput = (BillContractUpdateMobileOutput) outputBeanSaved_;
    }

    /**
     * In PART_1, drops any step-two state and fetches it for the current instrument. In PART_2,
     * fills a BillContractEntryStep2MobileInput from the views that are visible and posts it; on
     * success a confirm output opens the transaction confirm screen, while a null output or any
     * other type is ignored.
     */
    @Override
    protected final void onSubmit()
    {
        if (BillPaymentUpdatePart.PART_1 == currentPart)
        {
            resetViews();
            fetchStep2Details();
        }
        else if (BillPaymentUpdatePart.PART_2 == currentPart)
        {
            BillContractEntryStep2MobileInput input = new BillContractEntryStep2MobileInput();

            // Each selector contributes only when visible and holding an item: an account fills
            // the account value and nulls the card value, a card does the reverse. A hidden
            // selector leaves both fields unset even if it still holds an item.
            Object firstItem = firstPaymentToolSelector.getDataObject();
            if (firstItem != null && firstPaymentToolSelector.getVisibility() == View.VISIBLE)
            {
                if (firstItem instanceof TransAccountMobileOutput)
                {
                    input.paymentInstrument1AccountItemValue = ((TransAccountMobileOutput) firstItem).itemValue;
                    input.paymentInstrument1CardItemValue = null;
                }
                else if (firstItem instanceof TransCardMobileOutput)
                {
                    TransCardMobileOutput cardItem = (TransCardMobileOutput) firstItem;
                    input.paymentInstrument1AccountItemValue = null;
                    input.paymentInstrument1CardItemValue = cardItem.itemValue;
                }
            }

            Object secondItem = secondPaymentToolSelector.getDataObject();
            if (secondItem != null && secondPaymentToolSelector.getVisibility() == View.VISIBLE)
            {
                if (secondItem instanceof TransAccountMobileOutput)
                {
                    input.paymentInstrument2AccountItemValue = ((TransAccountMobileOutput) secondItem).itemValue;
                    input.paymentInstrument2CardItemValue = null;
                }
                else if (secondItem instanceof TransCardMobileOutput)
                {
                    TransCardMobileOutput cardItem = (TransCardMobileOutput) secondItem;
                    input.paymentInstrument2AccountItemValue = null;
                    input.paymentInstrument2CardItemValue = cardItem.itemValue;
                }
            }

            Object thirdItem = thirdPaymentToolSelector.getDataObject();
            if (thirdItem != null && thirdPaymentToolSelector.getVisibility() == View.VISIBLE)
            {
                if (thirdItem instanceof TransAccountMobileOutput)
                {
                    input.paymentInstrument3AccountItemValue = ((TransAccountMobileOutput) thirdItem).itemValue;
                    input.paymentInstrument3CardItemValue = null;
                }
                else if (thirdItem instanceof TransCardMobileOutput)
                {
                    TransCardMobileOutput cardItem = (TransCardMobileOutput) thirdItem;
                    input.paymentInstrument3AccountItemValue = null;
                    input.paymentInstrument3CardItemValue = cardItem.itemValue;
                }
            }

            if (View.VISIBLE == nickNameInput.getVisibility())
            {
                input.rumuz = nickNameInput.getValue();
            }

            // The collection type comes from the selector's data object, or from the preselected
            // type when the user never picked from the dialog.
            if (View.VISIBLE == collectionTypeSelector.getVisibility())
            {
                String collectionTypeValue = null;
                if (collectionTypeSelector != null && View.VISIBLE == collectionTypeSelector.getVisibility())
                {
                    Object obj = collectionTypeSelector.getDataObject();
                    if (obj != null && obj instanceof BillCollectionTypeMobileOutput)
                    {
                        collectionTypeValue = ((BillCollectionTypeMobileOutput) obj).collectionTypeValue;
                    }
                    else if (selectedCollectionType != null)
                    {
                        collectionTypeValue = selectedCollectionType.collectionTypeValue;
                    }
                }
                input.tahsilatTipiSecimi = collectionTypeValue;
            }

            // The upper limit is sent only while its field is visible.
            if (View.VISIBLE == upperLimitAmount.getVisibility())
            {
                input.faturaUstLimiti = upperLimitAmount.getAmount();
            }

            // The payment type is the list entry at the radio's selected index, and its itemValue,
            // not the code the radio uses as value, is sent as odemeSecenekleriGrup; a negative
            // index sends nothing.
            if (View.VISIBLE == paymentTypeRadioSelection.getVisibility())
            {
                InvoicePaymentTypeMobileOutput invoicePaymentTypeMobileOutput = null;
                if (View.VISIBLE == paymentTypeRadioSelection.getVisibility())
                {
                    int selectedPaymentTypeIndex = paymentTypeRadioSelection.getSelectedIndex();
                    if (paymentTypeSelections != null && selectedPaymentTypeIndex >= 0)
                        invoicePaymentTypeMobileOutput = paymentTypeSelections.get(selectedPaymentTypeIndex);
                    if (null == invoicePaymentTypeMobileOutput)
                    {
                        invoicePaymentTypeMobileOutput = null;
                    }
                }
                else
                {
                    List<InvoicePaymentTypeMobileOutput> responseSelections = step2Output.paymentTypeSelectionsList;
                    if (responseSelections != null && responseSelections.size() > 0)
                    {
                        for (int i = 0; i < responseSelections.size(); i++)
                        {
                            InvoicePaymentTypeMobileOutput selectedPaymentType = responseSelections.get(i);
                            if (true == selectedPaymentType.selected)
                            {
                                invoicePaymentTypeMobileOutput = selectedPaymentType;
                                break;
                            }
                            invoicePaymentTypeMobileOutput = null;
                        }
                    }
                }

                if (null != invoicePaymentTypeMobileOutput)
                {
                    input.odemeSecenekleriGrup = invoicePaymentTypeMobileOutput.itemValue;
                }
            }

            // Three option slots default to empty strings. Only the first checked box among
            // positions 0, 1 and 2 fills its slot with its displayValue. Example: boxes 0 and 2
            // checked gives {value0, "", ""}, while box 2's state still travels as
            // differentCurrencyChecked. Nothing is filled when the order layout is hidden.
            String[] odemeSecenekleri = { "", "", "" };
            if (View.VISIBLE == orderCheckBoxLayout.getVisibility() && orderCheckBoxes != null)
            {
                if (orderCheckBoxes.size() > 0 && orderCheckBoxes.get(0).isChecked())
                {
                    odemeSecenekleri[0] = ((ComboOutputData) orderCheckBoxes.get(0).getTag()).displayValue;
                }
                else if (orderCheckBoxes.size() >= 2 && orderCheckBoxes.get(1).isChecked())
                {
                    odemeSecenekleri[1] = ((ComboOutputData) orderCheckBoxes.get(1).getTag()).displayValue;
                }
                else if (orderCheckBoxes.size() >= 3 && orderCheckBoxes.get(2).isChecked())
                {
                    odemeSecenekleri[2] = ((ComboOutputData) orderCheckBoxes.get(2).getTag()).displayValue;
                }
            }

            // Each amount is sent only while its field is visible, so a hidden field's value never
            // reaches the input.
            if (View.VISIBLE == paymentAmount.getVisibility())
            {
                input.textfieldamountOdemeTutari = paymentAmount.getAmount();
            }

            if (View.VISIBLE == amountPercentage.getVisibility())
            {
                input.odemeYuzdesi = amountPercentage.getAmount();
            }
            // The option slots and both flags are always set, even when the order layout was
            // hidden.
            input.odemeSecenekleri = odemeSecenekleri;
            input.differentCurrencyChecked = differentCurrencyChecked;
            input.bonusChecked = bonusChecked;

            // Errors here use the transaction-confirm handling, not the default handling used for
            // the step-two fetch.
            new AccountDetailNavigator(new WeakReference<>(this)).launch(input, 
                new RecordedBillContractUpdateConfirmMobileOutputSpec(),
                    new ServiceLauncher.SuccessCallback()
                    {
                        @Override
                        public void onSuccess(BaseOutputBean outputBean)
                        {
                            if (outputBean == null)
                                return;
                            if (outputBean instanceof RecordedBillContractUpdateConfirmMobileOutput)
                            {
                                RecordedBillContractUpdateConfirmMobileOutput transactionConfirmOutput = (RecordedBillContractUpdateConfirmMobileOutput) outputBean;
                                new AccountDetailNavigator(new WeakReference<>(
                                    RecordedBillUpdateActivity.this))
                                        .openTransactionConfirm(RowTypeConstants.billUpdateContract, transactionConfirmOutput);
                            }
                        }
                    }, null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        }
    }
}
