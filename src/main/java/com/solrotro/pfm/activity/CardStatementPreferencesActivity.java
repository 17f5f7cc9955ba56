/*
 * Lets a cardholder choose how card statements are delivered, then opens a confirmation page with
 * that choice. applySavedData turns the server's positional rows into has and selected flags and
 * keeps copies of the saved email and phones. createContentView reads those flags to hide or wire
 * each widget, so it must run after applySavedData. Checkbox and radio listeners update the
 * selectors and the shared entryOutput, and openAddressEntry fetches addresses on demand and fills
 * addressSelector from its callback. onSubmit checks the selection, sends a ticked email through a
 * blacklist service first, and submitConfirmation then builds the confirm input only for rows the
 * server offered.
 */
package com.solrotro.pfm.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity$2;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HGSConstants;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.CardStatementPreferencesConfirmInput;
import com.solrotro.pfm.input.accountsandproducts.EmailBlacklistInput;
import com.solrotro.pfm.input.accountsandproducts.StatementPreferencesEmailListInput;
import com.solrotro.pfm.input.profile.NewEmailAddressEntryInput;
import com.solrotro.pfm.output.accountsandproducts.CardStatementPreferencesEntryOutput;
import com.solrotro.pfm.output.accountsandproducts.EmailBlacklistOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.profile.AddressInformationEntryMobileOutput;
import com.solrotro.pfm.output.profile.MailAddressMobileOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.ActivityHelper;
import app.core.AddressListExtras;
import app.core.AnalyticsTracker;
import app.core.CardSelectionKeys;
import app.core.ComboPickerDialog;
import app.core.IntValued;
import app.core.SessionStore;
import app.core.Validator;
import common.EmailBlacklistService;

/**
 * Entry screen for card statement delivery preferences. Digital and printed delivery share one
 * radio group, while email, SMS and WhatsApp are separate checkboxes. The server row list is
 * positional: 0 digital, 1 email, 2 SMS, 3 WhatsApp, 4 printed. The index constants below and the
 * literal indexes in applySavedData must stay in step.
 */
public class CardStatementPreferencesActivity extends BaseTransactionEntryActivity
{
    /**
     * Index of the email row in the statement preference rows.
     */
    private static final int EMAIL_INDEX = 1;
    
    /**
     * Index of the sms row in the statement preference rows.
     */
    private static final int SMS_INDEX = 2;
    
    /**
     * Index of the whatsapp row in the statement preference rows.
     */
    private static final int WHATSAPP_INDEX = 3;
    
    /**
     * Index of the digital row in the statement preference rows.
     */
    private static final int DIGITAL_INDEX = 0;
    
    /**
     * Index of the printed row in the statement preference rows.
     */
    private static final int PRINTED_INDEX = 4;
    
    /**
     * Set from the extra read in onNewIntent and cleared inside the address success callback, so
     * only the first address load after it is set takes the pick-first-address branch.
     */
    private boolean mailAdded = false;
    
    /**
     * Widget fields stay null until createContentView inflates the layout; listeners, onSubmit and
     * the static helpers all read them and assume that method has run.
     */
    CheckBoxErrorView emailCheckBox;
    private SelectorView emailSelector;
    CheckBoxErrorView whatsappCheckBox;
    SelectorView whatsappPhoneSelector;
    CheckBoxErrorView smsCheckBox;
    SelectorView smsPhoneSelector;
    private IdentityHeaderView identityHeaderView;
    
    RadioButtonView statementRadio;
    PrefilledSimpleView detailView;
    SelectorView addressSelector;
    
    /**
     * Current choice in the digital/printed radio group. createContentView seeds both from the
     * server flags, and the radio listener sets them as a pair, so after a tap exactly one is
     * true.
     */
    boolean printedStatementSelected;
    boolean digitalStatementSelected;
    
    // card data
    private String emailAddress;
    /**
     * Saved SMS phone as applySavedData loaded it; it and the saved email and WhatsApp phone are
     * not changed by later picks. Unticking a box writes the saved value back into the selector
     * and entryOutput, which drops any phone picked in the meantime.
     */
    private ComboOutputData smsPhone;
    private ComboOutputData whatsappPhone;
    
    /**
     * Each has flag is true when the server sent the row at that position and did not mark it
     * disabled, and its selected twin then holds that row's selectedItem (otherwise false). A
     * false has flag hides the row's widgets and keeps the row out of the confirm input.
     */
    boolean hasEmailRow;
    private boolean emailRowSelected;
    private boolean hasSmsRow;
    private boolean smsRowSelected;
    private boolean hasWhatsappRow;
    private boolean whatsappRowSelected;
    boolean hasDigitalRow;
    private boolean digitalRowSelected;
    private boolean hasPrintedRow;
    private boolean printedRowSelected;
    
    /**
     * Null until an address response with a mail list arrives, and each such response replaces it
     * with a new list; the radio listener treats null as the cue to fetch.
     */
    List<CustomerAddressMobileOutput> addresses;
    
    /**
     * Server output for the screen, used as shared state: unticking a row and email results write
     * the email and phones back into it, and submit reads the email from it.
     */
    CardStatementPreferencesEntryOutput entryOutput;
    
    /**
     * Acts only when the entry output arrives as the first argument; any other type leaves every
     * field untouched. Each of the five rows is read by fixed position. Example: a list of three
     * rows fills digital, email and SMS from positions 0 to 2, while WhatsApp and printed fail
     * their size test and end up absent and unselected.
     */
    @Override
    public final void applySavedData(final BaseOutputBean inputBean, final BaseOutputBean outputBean)
    {
        if (inputBean instanceof CardStatementPreferencesEntryOutput)
        {
            entryOutput = (CardStatementPreferencesEntryOutput) inputBean;
            
            // True when position 0 exists and is not disabled, that is when the digital row is
            // offered; the size test keeps a short list from throwing on get.
            final boolean hasDigitalRowDisabled = entryOutput.getCardStatementPreferencesRows().size() > 0 && !entryOutput.getCardStatementPreferencesRows()
                    .get(0).disabled;
            if (hasDigitalRowDisabled)
            {
                hasDigitalRow = true;
                digitalRowSelected = entryOutput.getCardStatementPreferencesRows().get(0).selectedItem;
            }
            else
            {
                hasDigitalRow = false;
                digitalRowSelected = false;
            }
            
            // Same test for position 1, the email row.
            final boolean hasEmailRowDisabled = entryOutput.getCardStatementPreferencesRows().size() > 1 && !entryOutput.getCardStatementPreferencesRows()
                    .get(1).disabled;
            if (hasEmailRowDisabled)
            {
                hasEmailRow = true;
                emailRowSelected = entryOutput.getCardStatementPreferencesRows().get(1).selectedItem;
            }
            else
            {
                hasEmailRow = false;
                emailRowSelected = false;
            }
            
            // Same test for position 2, the SMS row.
            final boolean hasSmsDisabled = entryOutput.getCardStatementPreferencesRows().size() > 2 && !entryOutput.getCardStatementPreferencesRows().get(2).disabled;
            if (hasSmsDisabled)
            {
                hasSmsRow = true;
                smsRowSelected = entryOutput.getCardStatementPreferencesRows().get(2).selectedItem;
            }
            else
            {
                hasSmsRow = false;
                smsRowSelected = false;
            }
            
            // Same test for position 3, the WhatsApp row.
            final boolean hasWhatsappRowDisabled = entryOutput.getCardStatementPreferencesRows().size() > 3 && !entryOutput.getCardStatementPreferencesRows()
                    .get(3).disabled;
            if (hasWhatsappRowDisabled)
            {
                hasWhatsappRow = true;
                whatsappRowSelected = entryOutput.getCardStatementPreferencesRows().get(3).selectedItem;
            }
            else
            {
                hasWhatsappRow = false;
                whatsappRowSelected = false;
            }
            
            // Same test for position 4, the printed row.
            final boolean hasPrintedRowDesabled = entryOutput.getCardStatementPreferencesRows().size() > 4 && !entryOutput.getCardStatementPreferencesRows()
                    .get(4).disabled;
            if (hasPrintedRowDesabled)
            {
                hasPrintedRow = true;
                printedRowSelected = entryOutput.getCardStatementPreferencesRows().get(4).selectedItem;
            }
            else
            {
                hasPrintedRow = false;
                printedRowSelected = false;
            }
            
            // Copies kept for the update row methods, which restore them when a box is unticked.
            emailAddress = entryOutput.getEmailAddress();
            smsPhone = entryOutput.getStatementSmsPhone();
            whatsappPhone = entryOutput.getStatementWhatsappPhone();
        }
    }
    
    /**
     * Fixed help-content type for this screen.
     */
    @Override
    public final IntValued getHowToType()
    {
        return HowToType.HOW_TO_TYPE_CARD_STATEMENT_PREFERENCES;
    }
    
    /**
     * Label for the submit button, read from resources.
     */
    @Override
    public final String getSubmitButtonText()
    {
        return getString(R.string.statement_preference_save_button_title);
    }
    
    /**
     * Runs when this activity is brought back with a new intent. Bundle.getBoolean gives false for
     * a missing key, and any exception while reading also leaves mailAdded false, so only an
     * explicit true reloads the addresses.
     */
    @Override
    public void onNewIntent(final Intent intent)
    {
        super.onNewIntent(intent);
        try
        {
            if ((intent != null) && (intent.getExtras() != null))
            {
                mailAdded = intent.getExtras().getBoolean("EXTRAS_MAIL_ADDED_KEY");
            }
        }
        catch (final Exception e)
        {
            mailAdded = false;
        }
        
        // mailAdded is still true when openAddressEntry's callback runs, so it takes the branch
        // that selects the first address and sets up the selector.
        if (mailAdded)
        {
            openAddressEntry();
        }
    }
    
    /**
     * This method is called when SMS checkbox is ticked on and off.
     * 
     * @param checkedValue
     *            True if is selected on, False on the contrary.
     */
    private void updateSmsRow(final boolean checkedValue)
    {
        // Ticking only reveals the selector and hides a stale error; the phone shown is whatever
        // the selector already holds.
        if (checkedValue)
        {
            smsPhoneSelector.hideError();
            smsPhoneSelector.setVisibility(View.VISIBLE);
        }
        else
        {
            // Unticking restores the saved phone instead of clearing it, so the selector and
            // entryOutput go back to the server's choice before the selector is hidden.
            smsPhoneSelector.hideError();
            final ComboOutputData smsPhone = this.smsPhone;
            if (smsPhone != null)
            {
                smsPhoneSelector.setValueText(smsPhone.displayName);
                smsPhoneSelector.setDataObject(smsPhone);
                smsPhoneSelector.setDataSource(entryOutput.getSmsPhoneList());
                entryOutput.setStatementSmsPhone(smsPhone);
            }
            else
            {
                // With no saved phone the selector shows its placeholder and entryOutput's SMS
                // phone becomes null.
                smsPhoneSelector.setDefaultValueTextWithoutValidation();
                entryOutput.setStatementSmsPhone(null);
            }
            
            smsPhoneSelector.setVisibility(View.GONE);
        }
    }
    
    /**
     * This method is called when Whatsapp checkbox is ticked on and off.
     * 
     * @param checkedValue
     *            True if is selected on, False on the contrary.
     */
    private void updateWhatsappRow(final boolean checkedValue)
    {
        // Ticking reveals the selector and hides a stale error, leaving its current phone in
        // place.
        if (checkedValue)
        {
            whatsappPhoneSelector.hideError();
            whatsappPhoneSelector.setVisibility(View.VISIBLE);
        }
        else
        {
            // Same restore-then-hide steps as the SMS row, using the saved WhatsApp phone and
            // list.
            whatsappPhoneSelector.hideError();
            final ComboOutputData whatsappPhone = this.whatsappPhone;
            if (whatsappPhone != null)
            {
                whatsappPhoneSelector.setValueText(whatsappPhone.displayName);
                whatsappPhoneSelector.setDataObject(whatsappPhone);
                whatsappPhoneSelector.setDataSource(entryOutput.getWhatsappPhoneList());
                entryOutput.setStatementWhatsappPhone(whatsappPhone);
            }
            else
            {
                whatsappPhoneSelector.setDefaultValueTextWithoutValidation();
                entryOutput.setStatementWhatsappPhone(null);
            }
            
            whatsappPhoneSelector.setVisibility(View.GONE);
        }
    }
    
    /**
     * This method is called when Email checkbox is ticked on and off.
     * 
     * @param checkedValue
     *            True if is selected on, False on the contrary.
     */
    private void updateEmailRow(final boolean checkedValue)
    {
        // Ticking reveals the email selector and hides a stale error, leaving its current text.
        if (checkedValue)
        {
            emailSelector.hideError();
            emailSelector.setVisibility(View.VISIBLE);
        }
        else
        {
            // Unticking puts the saved email back into the selector and entryOutput; an empty
            // string counts as no saved address and clears entryOutput's email to null.
            emailSelector.hideError();
            final String emailAddress = this.emailAddress;
            if ((emailAddress != null) && !emailAddress.equals(""))
            {
                emailSelector.setValueText(emailAddress);
                entryOutput.setEmailAddress(emailAddress);
            }
            else
            {
                emailSelector.setDefaultValueTextWithoutValidation();
                entryOutput.setEmailAddress(null);
            }
            emailSelector.setVisibility(View.GONE);
        }
    }
    
    /**
     * Copies a server row's check state and label onto a checkbox. The info line is set only when
     * displayValue has non-blank text, otherwise whatever the view shows stays. Example: a
     * displayValue of three spaces trims to empty and is skipped.
     */
    private static void bindCheckBox(final CheckBoxErrorView checkBoxErrorView, final ComboOutputData dataObject)
    {
        checkBoxErrorView.setChecked(dataObject.isSelected());
        checkBoxErrorView.setText(dataObject.displayName);
        if ((dataObject.displayValue != null) && !dataObject.displayValue.trim().equals(""))
        {
            checkBoxErrorView.setInfoText(dataObject.displayValue);
        }
    }
    
    /**
     * Loads the customer's mail addresses into addressSelector, but only when the server allows
     * changing the statement address; otherwise it does nothing. The response is cast to the
     * address entry output, so the launched service must return that type. The callback branches
     * on mailAdded: after a new address was added it picks the first address, otherwise the one
     * matching the current statement address.
     */
    private void openAddressEntry()
    {
        if (entryOutput.isCanChangeExtreAddress())
        {
            final NewEmailAddressEntryInput newAddressRequest = new NewEmailAddressEntryInput();
            
            final AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(this));
            serviceLauncher.launch(newAddressRequest, new AddressListExtras(),
                    new ServiceLauncher.SuccessCallback()
            {
                @Override
                public final void onSuccess(final BaseOutputBean profileServiceOutput)
                {
                    final CardStatementPreferencesActivity cardActivity = CardStatementPreferencesActivity.this;
                    // Clearing the flag first sends any later load to the matching-address branch.
                    if (cardActivity.mailAdded)
                    {
                        cardActivity.mailAdded = false;
                        final AddressInformationEntryMobileOutput addressInformationEntryMobileOutput = (AddressInformationEntryMobileOutput) profileServiceOutput;
                        // A null mail list leaves addresses as it was, possibly still null, and
                        // skips the preselection.
                        if (addressInformationEntryMobileOutput.mailAddressList != null)
                        {
                            cardActivity.addresses = new ArrayList<CustomerAddressMobileOutput>();
                            for (final MailAddressMobileOutput mailAddressMobileOutput : addressInformationEntryMobileOutput.mailAddressList)
                            {
                                final CustomerAddressMobileOutput matchingAddress = cardActivity.toCustomerAddress(mailAddressMobileOutput);
                                cardActivity.addresses.add(matchingAddress);
                            }
                            
                            // Selects the first address by hand, setting data object, index and
                            // shown text together so the selector stays consistent.
                            if(!cardActivity.addresses.isEmpty())
                            {
                                final CustomerAddressMobileOutput customerAddressMobileOutput = cardActivity.addresses.get(0);
                                cardActivity.addressSelector.setDataObject(customerAddressMobileOutput);
                                cardActivity.addressSelector.selectedIndex = 0;
                                cardActivity.addressSelector.setValueText(String.format("%s %s", customerAddressMobileOutput.addressTypeText, customerAddressMobileOutput.address));
                            }
                        }
                        
                        // Sets up the picker or the fallback listener for the list just built.
                        showAddressSelection(cardActivity);
                    }
                    else
                    {
                        final AddressInformationEntryMobileOutput addressInformationEntryMobileOutput = (AddressInformationEntryMobileOutput) profileServiceOutput;
                        if (addressInformationEntryMobileOutput.mailAddressList != null)
                        {
                            cardActivity.addresses = new ArrayList<CustomerAddressMobileOutput>();
                            for (final MailAddressMobileOutput mailAddressMobileOutput : addressInformationEntryMobileOutput.mailAddressList)
                            {
                                final CustomerAddressMobileOutput matchingAddress = cardActivity.toCustomerAddress(mailAddressMobileOutput);
                                cardActivity.addresses.add(matchingAddress);
                            }
                        }
                        
                        // Preselects by comparing each address with the current statement address;
                        // a null list returns early there.
                        selectMatchingAddress(cardActivity);
                        
                        // Only a non-empty list gets the custom selection screen; an empty or null
                        // list gets the fallback click listener instead.
                        if ((cardActivity.addresses != null) && !cardActivity.addresses.isEmpty())
                        {
                            cardActivity.addressSelector.setDataSource(cardActivity.addresses);
                            final BaseRecyclerViewAdapter.ListContainerModel selectListContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", cardActivity.addresses, "");
                            ActivityHelper.setupSelector(CardStatementPreferencesActivity.this, cardActivity.addressSelector, null, CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue(), selectListContainerModel, "cs//cardoperations//addressSelection");
                        }
                        else
                        {
                            cardActivity.addressSelector.setOnClickListener(new BaseTransactionActivity$2(cardActivity, cardActivity, null));
                        }
                    }
                }
            }, null,
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }
    
    /**
     * Copies a mail address into the form addressSelector lists. Some fields change names on the
     * way: countryCodeText to countryCode, insuranceCountyName to districtName, concatAdres to
     * address, zipCodeNumber to zipCode.
     */
    private CustomerAddressMobileOutput toCustomerAddress(final MailAddressMobileOutput mailAddressMobileOutput)
    {
        final CustomerAddressMobileOutput customerAddressMobileOutput = new CustomerAddressMobileOutput();
        customerAddressMobileOutput.addressType = mailAddressMobileOutput.addressType;
        customerAddressMobileOutput.addressTypeText = mailAddressMobileOutput.addressTypeText;
        customerAddressMobileOutput.sequenceNum = mailAddressMobileOutput.sequenceNum;
        customerAddressMobileOutput.cityCodeNum = mailAddressMobileOutput.cityCodeNum;
        customerAddressMobileOutput.cityName = mailAddressMobileOutput.cityName;
        customerAddressMobileOutput.countryCode = mailAddressMobileOutput.countryCodeText;
        customerAddressMobileOutput.countryName = mailAddressMobileOutput.countryName;
        customerAddressMobileOutput.propertyType = mailAddressMobileOutput.propertyType;
        customerAddressMobileOutput.instanceId = mailAddressMobileOutput.instanceId;
        customerAddressMobileOutput.referenceId = mailAddressMobileOutput.referenceId;
        customerAddressMobileOutput.mailingAddressType = mailAddressMobileOutput.mailingAddressType;
        customerAddressMobileOutput.addressQuality = mailAddressMobileOutput.addressQuality;
        customerAddressMobileOutput.residenceStartDate = mailAddressMobileOutput.residenceStartDate;
        customerAddressMobileOutput.companyName = mailAddressMobileOutput.companyName;
        customerAddressMobileOutput.districtName = mailAddressMobileOutput.insuranceCountyName;
        customerAddressMobileOutput.address = mailAddressMobileOutput.concatAdres;
        customerAddressMobileOutput.zipCode = mailAddressMobileOutput.zipCodeNumber;
        customerAddressMobileOutput.confirmInd = mailAddressMobileOutput.confirmInd;
        customerAddressMobileOutput.itemValue = mailAddressMobileOutput.itemValue;
        // Must come last: isExtreAddressMatch reads address, districtName, zipCode, cityName and
        // countryName from this object, so they have to be copied first.
        customerAddressMobileOutput.selected = isExtreAddressMatch(customerAddressMobileOutput);
        return customerAddressMobileOutput;
    }
    
    /**
     * Decides whether an address is the current statement address. It joins address, district,
     * zip, city and country, strips all whitespace from both sides, and tests whether the
     * statement address starts with the joined text. Example: Main St 5, Center, 12345, Town, Land
     * join to MainSt5Center12345TownLand, which matches a statement address of Main St 5 Center
     * 12345 Town Land. Java concatenation writes a null field as the text null, and a null
     * statement address or a non-address item gives false.
     */
    private boolean isExtreAddressMatch(final Object item)
    {
        boolean addressMatch = false;
        if (item instanceof CustomerAddressMobileOutput)
        {
            final CustomerAddressMobileOutput customerAddress = (CustomerAddressMobileOutput) item;
            final String address = customerAddress.address + customerAddress.districtName + customerAddress.zipCode + customerAddress.cityName
                    + customerAddress.countryName;
            final String extreAddress = entryOutput.getExtreAddress();
            if (extreAddress != null)
            {
                addressMatch = extreAddress.replaceAll("\\s", "").startsWith(address.replaceAll("\\s", ""));
            }
        }
        return addressMatch;
    }
    
    /**
     * Handles results from the email and address screens; only RESULT_OK is acted on, so a
     * cancelled screen leaves current selections as they are. Codes 95 and 210 both go to
     * applyEmailResult and differ only in the extra key read.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == 95)
            {
                applyEmailResult(data, "finalResponseNewEmailAddress");
            }
            else if (requestCode == 210)
            {
                applyEmailResult(data, "mailSelectedResponse");
            }
            else if (requestCode == 13)
            {
                // Code 13 is the address selection result.
                final CustomerAddressMobileOutput customerAddressMobileOutput = (CustomerAddressMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                final int customSelectedIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                final Object customSelectedList = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
                // The chosen item, its index and its list are all read from SessionStore
                // rather than from the intent.
                if ((customerAddressMobileOutput != null) && (customSelectedList != null))
                {
                    // List, item, index and text are all set so the selector's state agrees with
                    // the choice made on the selection screen.
                    addressSelector.setDataSource(customSelectedList);
                    addressSelector.setDataObject(customerAddressMobileOutput);
                    addressSelector.setSelectedIndex(customSelectedIndex);
                    addressSelector.setValueText(String.format("%s %s", customerAddressMobileOutput.addressTypeText, customerAddressMobileOutput.address));
                    addressSelector.hideError();
                }
            }
        }
    }
    
    /**
     * Shows an email returned by another screen. Bundle.getString with a default returns
     * entryOutput's current email when the key is missing, so such a result keeps the present
     * email. A null or empty result changes nothing, while a result with no extras at all marks
     * that no email is available and resets the placeholder, which routes a later selector tap to
     * new-email entry.
     */
    private void applyEmailResult(final Intent data, final String keyCommunication)
    {
        if ((data != null) && (data.getExtras() != null))
        {
            final String emailAddress = data.getExtras().getString(keyCommunication,
                entryOutput.getEmailAddress());
            
            if ((emailAddress != null) && !emailAddress.equals(""))
            {
                emailSelector.setValueText(emailAddress);
                entryOutput.setHasNoAvailableEmail(false);
                entryOutput.setEmailAddress(emailAddress);
            }
        }
        else
        {
            entryOutput.setHasNoAvailableEmail(true);
            emailSelector.setDefaultValueTextWithoutValidation();
        }
    }
    
    /**
     * Builds the confirm request from screen state and opens the confirmation page. A row's values
     * are set only when the server offered that row, so absent rows keep the input's defaults. The
     * email comes from entryOutput, while the phones and address come from their selectors' data
     * objects.
     */
    final void submitConfirmation()
    {
        ComboOutputData selectedCombo;
        final CardStatementPreferencesConfirmInput input = new CardStatementPreferencesConfirmInput();
        if (hasDigitalRow)
        {
            // Uses the radio flag, not the server flag, so a tap since load is what gets sent.
            input.setDigitalStatementSelected(digitalStatementSelected);
        }
        if (hasEmailRow)
        {
            input.setEmailStatementSelected(emailCheckBox.checkBox.isChecked());
            input.setStatementEmailAddress(entryOutput.getEmailAddress());
        }
        if (hasSmsRow)
        {
            input.setSmsStatementSelected(smsCheckBox.checkBox.isChecked());
            selectedCombo = (ComboOutputData) smsPhoneSelector.getDataObject();
            if (selectedCombo != null)
            {
                // The masked number is the option's displayName and the instance id its
                // displayValue; a selector with no data object sends neither.
                input.setMaskedSmsPhoneNumber(selectedCombo.displayName);
                input.setSmsInstanceId(selectedCombo.displayValue);
            }
        }
        if (hasWhatsappRow)
        {
            input.setWhatsappStatementSelected(whatsappCheckBox.checkBox.isChecked());
            selectedCombo = (ComboOutputData) whatsappPhoneSelector.getDataObject();
            if (selectedCombo != null)
            {
                input.setMaskedWhatsappPhoneNumber(selectedCombo.displayName);
                input.setWhatsappInstanceId(selectedCombo.displayValue);
            }
        }
        if (hasPrintedRow)
        {
            input.setPrintedStatementSelected(printedStatementSelected);
            final CustomerAddressMobileOutput customerAddressMobileOutput = (CustomerAddressMobileOutput) addressSelector.getDataObject();
            if (customerAddressMobileOutput != null)
            {
                // Only the address's itemValue is sent; with no address chosen the field stays
                // unset.
                input.setPrintedStatementAddress(customerAddressMobileOutput.itemValue);
            }
        }
        
        final AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(this));
        serviceLauncher.launchConfirmPage("cs//crds/cardstatementpreferences/confirm", null, input, null, null, null, true);
    }
    
    /**
     * Puts a message on one widget only, chosen in a fixed order: the digital/printed radio group
     * if either row exists, then WhatsApp, SMS and email. With no rows at all, no error is shown.
     */
    private void showValidationError(final String error)
    {
        if (hasPrintedRow || hasDigitalRow)
        {
            statementRadio.showError(error);
        }
        else if (hasWhatsappRow)
        {
            whatsappCheckBox.showError(error);
        }
        else if (hasSmsRow)
        {
            smsCheckBox.showError(error);
        }
        else if (hasEmailRow)
        {
            emailCheckBox.showError(error);
        }
    }
    
    /**
     * Shows the blacklisted email warning; the positive button opens the email list.
     */
    private void showBlackListWarning(final String message)
    {
        // The dialog offers choosing another email or OK, with the warning text passed in.
        final CardStatementPreferencesActivity activity = this;
        final GTDialog dialog = GTDialog.newInstanceWithButtons(activity.getResources().getString(R.string.warning), message,
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL, GTDialog.GTDialogType.DEFAULT,
                activity.getString(R.string.statement_preference_blacklisted_email_popup_choose_email_text),
                activity.getString(R.string.ok));
        dialog.show(activity.getSupportFragmentManager(), "");
        dialog.buttonListener = new GTDialog.ButtonListener()
        {
            @Override
            public final void onButtonClick(final int result)
            {
                // A result of -1 opens the email list with the current address, or an empty string
                // when there is none, and returns without dismissing; any other result dismisses.
                if (result == -1)
                {
                    final StatementPreferencesEmailListInput input = new StatementPreferencesEmailListInput();
                    if (activity.entryOutput.getEmailAddress() == null)
                    {
                        input.setStatementEmailAddress("");
                    }
                    else
                    {
                        input.setStatementEmailAddress(activity.entryOutput.getEmailAddress());
                    }
                    final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(activity));
                    launcher.launchPage("cs//crds/statementpreferences/emaillist", input, (BaseOutputBean) null);
                    return;
                }
                dialog.dismiss();
            }
        };
    }
    
    /**
     * Checks the selection and submits. At least one channel must be on; the message tells apart a
     * user who removed every saved choice from one who never had one. A ticked email goes to the
     * blacklist service first, and confirmation follows only when it is not blacklisted; with
     * email unticked, confirmation follows at once.
     */
    @Override
    public final void onSubmit()
    {
        super.onSubmit();
        final boolean emailStatementChecked = emailCheckBox.checkBox.isChecked();
        final boolean smsStatementChecked = smsCheckBox.checkBox.isChecked();
        final boolean whatsappStatementChecked = whatsappCheckBox.checkBox.isChecked();
        
        boolean hasSelection = false;
        
        if ((digitalStatementSelected || emailStatementChecked || smsStatementChecked || whatsappStatementChecked || printedStatementSelected))
        {
            hasSelection = true;
        }
        else
        {
            // Server-side selections for digital, email, SMS and WhatsApp pick the message;
            // printedRowSelected is not part of this test.
            if (digitalRowSelected || emailRowSelected || smsRowSelected || whatsappRowSelected)
            {
                showValidationError(getString(R.string.statement_preference_all_choices_removed_validation_error));
            }
            else
            {
                showValidationError(getString(R.string.statement_preference_no_choice_validation_error));
            }
        }
        
        // Printed delivery with a changeable address needs an address picked. This step only marks
        // the selector, and the steps below depend on hasSelection alone.
        if (printedStatementSelected && entryOutput.isCanChangeExtreAddress() && (addressSelector.getDataObject() == null))
        {
            addressSelector.showError(getString(R.string.statement_preferences_select_an_address));
        }
        
        if (hasSelection)
        {
            // The blacklist check runs on entryOutput's email, the address that submitConfirmation
            // will send.
            if (emailStatementChecked)
            {
                final EmailBlacklistInput emailBlacklistInput = new EmailBlacklistInput();
                emailBlacklistInput.setStatementEmailAddress(entryOutput.getEmailAddress());
                final ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
                serviceLauncher.launch(emailBlacklistInput, new EmailBlacklistService(),
                        new ServiceLauncher.SuccessCallback()
                {
                    @Override
                    public final void onSuccess(final BaseOutputBean outputBean)
                    {
                        final EmailBlacklistOutput emailBlacklistOutput = (EmailBlacklistOutput) outputBean;
                        // A null output ends silently, and a blacklisted address shows the warning
                        // only when its resource text is non-blank; neither path reaches
                        // confirmation.
                        if (emailBlacklistOutput != null)
                        {
                            if (emailBlacklistOutput.getIsEmailBlacklisted())
                            {
                                final CardStatementPreferencesActivity activity = CardStatementPreferencesActivity.this;
                                final String errorMsg = activity.getString(R.string.card_statement_preference_blacklisted_email_error);
                                if ((errorMsg != null) && !errorMsg.trim().equals(""))
                                {
                                    showBlackListWarning(errorMsg);
                                }
                            }
                            else
                            {
                                submitConfirmation();
                            }
                        }
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
            else
            {
                submitConfirmation();
            }
        }
    }
    
    /**
     * Clears error marks from the visible selection widgets once the user makes a choice, so a
     * stale no-choice error does not linger; hidden widgets are skipped.
     */
    static void clearRowsIfVisible(final CardStatementPreferencesActivity activity)
    {
        if (activity.statementRadio.getVisibility() == View.VISIBLE)
        {
            activity.statementRadio.hideError();
        }
        if (activity.emailCheckBox.getVisibility() == View.VISIBLE)
        {
            activity.emailCheckBox.hideError();
        }
        if (activity.smsCheckBox.getVisibility() == View.VISIBLE)
        {
            activity.smsCheckBox.hideError();
        }
        if (activity.whatsappCheckBox.getVisibility() == View.VISIBLE)
        {
            activity.whatsappCheckBox.hideError();
        }
        if (activity.addressSelector.getVisibility() == View.VISIBLE)
        {
            activity.addressSelector.hideError();
        }
    }
    
    /**
     * Inflates the layout and wires each row from the flags applySavedData set, hiding rows the
     * server did not offer. The radio listener uses detailView and addressSelector, which are
     * assigned further down, so both exist by the time a tap arrives.
     */
    @Override
    public final View createContentView()
    {
        final CardStatementPreferencesEntryOutput cardStatementOutput = entryOutput;
        
        final ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_card_statement_preferences, null);
        
        emailCheckBox = (CheckBoxErrorView) viewGroup.findViewById(R.id.email_statement);
        emailSelector = (SelectorView) viewGroup.findViewById(R.id.card_statement_preferences_email_selector);
        if (hasEmailRow)
        {
            // Ticking clears other errors, and any toggle shows or restores the email selector.
            emailCheckBox.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                
                @Override
                public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
                {
                    AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);
                    CardStatementPreferencesActivity.this.updateEmailRow(isChecked);
                    if (isChecked)
                    {
                        CardStatementPreferencesActivity.clearRowsIfVisible(CardStatementPreferencesActivity.this);
                    }
                }
            });
            
            // Brings the email selector in line with the saved row state before the checkbox
            // itself is bound near the end of this method.
            updateEmailRow(emailRowSelected);
            
            emailSelector.addValidator(new Validator(CardStatementPreferencesActivity.this.getResources()
                    .getString(R.string.please_enter)));
            
            // When the server reports no available email, the selector keeps its layout text, and
            // a tap opens new-email entry instead of the email list.
            if (!entryOutput.isHasNoAvailableEmail())
            {
                if ((entryOutput.getEmailAddress() != null) && !entryOutput.getEmailAddress().equals(""))
                {
                    emailSelector.setValueText(entryOutput.getEmailAddress());
                }
                else
                {
                    emailSelector.setDefaultValueTextWithoutValidation();
                }
            }
            
            emailSelector.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(final View v)
                {
                    AppConnectInternal.collectButtonClickEvent(v);
                    final CardStatementPreferencesActivity activity = CardStatementPreferencesActivity.this;
                    
                    // With no available email the new-email flow runs; otherwise the statement
                    // email list opens with the current address, or an empty string when it is
                    // null.
                    if (activity.entryOutput.isHasNoAvailableEmail())
                    {
                        final AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(activity));
                        serviceLauncher.launchServiceOrNavigate("cs//instant/emailAddress/new", null, false);
                    }
                    else
                    {
                        final CardStatementPreferencesActivity cardActivity = activity;
                        final StatementPreferencesEmailListInput input = new StatementPreferencesEmailListInput();
                        if (cardActivity.entryOutput.getEmailAddress() == null)
                        {
                            input.setStatementEmailAddress("");
                        }
                        else
                        {
                            input.setStatementEmailAddress(cardActivity.entryOutput.getEmailAddress());
                        }
                        final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(cardActivity));
                        launcher.launchPage("cs//crds/statementpreferences/emaillist", input, (BaseOutputBean) null);
                    }
                }
            });
        }
        else
        {
            emailSelector.setVisibility(View.GONE);
            emailCheckBox.setVisibility(View.GONE);
        }
        
        smsCheckBox = (CheckBoxErrorView) viewGroup.findViewById(R.id.sms_statement);
        smsPhoneSelector = (SelectorView) viewGroup.findViewById(R.id.sms_phone_selector_view);
        
        if (hasSmsRow)
        {
            smsCheckBox.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
                {
                    AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);
                    CardStatementPreferencesActivity.this.updateSmsRow(isChecked);
                    if (isChecked)
                    {
                        CardStatementPreferencesActivity.clearRowsIfVisible(CardStatementPreferencesActivity.this);
                    }
                }
            });
            
            updateSmsRow(smsRowSelected);
            smsPhoneSelector.addValidator(new Validator(this.getResources().getString(R.string.please_enter)));
            
            // The phone list becomes the data source only when it is non-empty; the click handler
            // tests the same list and shows the no-phone warning otherwise.
            if ((entryOutput.getSmsPhoneList() != null) && !entryOutput.getSmsPhoneList().isEmpty())
            {
                smsPhoneSelector.setDataSource(entryOutput.getSmsPhoneList());
            }
            
            // Shows the saved phone and holds it as the data object, which submitConfirmation
            // reads.
            if (entryOutput.getStatementSmsPhone() != null)
            {
                smsPhoneSelector.setValueText(entryOutput.getStatementSmsPhone().displayName);
                smsPhoneSelector.setDataObject(entryOutput.getStatementSmsPhone());
            }
            else
            {
                smsPhoneSelector.setDefaultValueTextWithoutValidation();
            }
            
            smsPhoneSelector.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(final View v)
                {
                    AppConnectInternal.collectButtonClickEvent(v);
                    final CardStatementPreferencesActivity activity = CardStatementPreferencesActivity.this;
                    
                    if ((activity.entryOutput.getSmsPhoneList() != null) && !activity.entryOutput.getSmsPhoneList().isEmpty())
                    {
                        final SelectorView selector = activity.smsPhoneSelector;
                        // The picker lists the selector's data source, the list set above.
                        final List<ComboOutputData> phoneList = (List<ComboOutputData>) selector.getDataSource();
                        
                        final ComboPickerDialog itemPicker = new ComboPickerDialog(activity, phoneList);
                        
                        // Preselects the first option whose selectedItem flag is set; bindSelector
                        // moves that flag to each new pick, so the picker reopens on the current
                        // choice.
                        for (int i = 0; i < phoneList.size(); i++)
                        {
                            final Object dataObject = phoneList.get(i);
                            if ((dataObject != null) && ((ComboOutputData) dataObject).selectedItem)
                            {
                                itemPicker.selectedIndex = i;
                                break;
                            }
                        }
                        
                        itemPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
                        {
                            @Override
                            public final void onItemSelected(final int result, final Object dataObject)
                            {
                                bindSelector(selector, dataObject);
                            }
                        });
                        // The picker is shown only while the activity is not stopped.
                        if (activity.activityStatus != ActivityStatus.STOPPED)
                        {
                            itemPicker.show();
                        }
                    }
                    else
                    {
                        // With no phones, a single-button warning is shown, and its only button
                        // dismisses it.
                        final GTDialog dialogFragment = GTDialog.newInstance(activity.getResources().getString(R.string.warning),
                                activity.getResources().getString(R.string.err_no_phone_define_phone), GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
                        dialogFragment.buttonListener = new GTDialog.ButtonListener()
                        {
                            @Override
                            public final void onButtonClick(final int dialogId)
                            {
                                dialogFragment.dismiss();
                            }
                        };
                        if (activity.activityStatus != ActivityStatus.STOPPED)
                        {
                            if (activity != null)
                            {
                                dialogFragment.show(activity.getSupportFragmentManager(), HGSConstants.DIALOG_TAG);
                            }
                        }
                    }
                }
            });
        }
        else
        {
            smsPhoneSelector.setVisibility(View.GONE);
            smsCheckBox.setVisibility(View.GONE);
        }
        
        whatsappCheckBox = (CheckBoxErrorView) viewGroup.findViewById(R.id.whatsapp_statement);
        whatsappPhoneSelector = (SelectorView) viewGroup.findViewById(R.id.whatsapp_phone_selector_view);
        
        if (hasWhatsappRow)
        {
            // WhatsApp is wired like the SMS row, with its own list, selector and saved phone.
            whatsappCheckBox.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
                {
                    AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);
                    CardStatementPreferencesActivity.this.updateWhatsappRow(isChecked);
                    if (isChecked)
                    {
                        CardStatementPreferencesActivity.clearRowsIfVisible(CardStatementPreferencesActivity.this);
                    }
                }
            });
            
            updateWhatsappRow(whatsappRowSelected);
            whatsappPhoneSelector.addValidator(new Validator(this.getResources().getString(R.string.please_enter)));
            
            if ((entryOutput.getWhatsappPhoneList() != null) && !entryOutput.getWhatsappPhoneList().isEmpty())
            {
                whatsappPhoneSelector.setDataSource(entryOutput.getWhatsappPhoneList());
            }
            
            if (entryOutput.getStatementWhatsappPhone() != null)
            {
                whatsappPhoneSelector.setValueText(entryOutput.getStatementWhatsappPhone().displayName);
                whatsappPhoneSelector.setDataObject(entryOutput.getStatementWhatsappPhone());
            }
            else
            {
                whatsappPhoneSelector.setDefaultValueTextWithoutValidation();
            }
            
            whatsappPhoneSelector.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(final View v)
                {
                    AppConnectInternal.collectButtonClickEvent(v);
                    final CardStatementPreferencesActivity activity = CardStatementPreferencesActivity.this;
                    
                    // A null or empty WhatsApp list shows the same no-phone warning as SMS.
                    if ((activity.entryOutput.getWhatsappPhoneList() != null) && !activity.entryOutput.getWhatsappPhoneList().isEmpty())
                    {
                        final SelectorView selector = activity.whatsappPhoneSelector;
                        final List<ComboOutputData> phoneList = (List<ComboOutputData>) selector.getDataSource();
                        final ComboPickerDialog itemPicker = new ComboPickerDialog(activity, phoneList);
                        
                        for (int i = 0; i < phoneList.size(); i++)
                        {
                            final Object dataObject = phoneList.get(i);
                            if ((dataObject != null) && ((ComboOutputData) dataObject).selectedItem)
                            {
                                itemPicker.selectedIndex = i;
                                break;
                            }
                        }
                        
                        itemPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
                        {
                            @Override
                            public final void onItemSelected(final int result, final Object dataObject)
                            {
                                bindSelector(selector, dataObject);
                            }
                        });
                        if (activity.activityStatus != ActivityStatus.STOPPED)
                        {
                            itemPicker.show();
                        }
                    }
                    else
                    {
                        final GTDialog dialogFragment = GTDialog.newInstance(activity.getResources().getString(R.string.warning),
                                activity.getResources().getString(R.string.err_no_phone_define_phone), GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
                        dialogFragment.buttonListener = new GTDialog.ButtonListener()
                        {
                            @Override
                            public final void onButtonClick(final int dialogId)
                            {
                                dialogFragment.dismiss();
                            }
                        };
                        if (activity.activityStatus != ActivityStatus.STOPPED)
                        {
                            if (activity != null)
                            {
                                dialogFragment.show(activity.getSupportFragmentManager(), HGSConstants.DIALOG_TAG);
                            }
                        }
                    }
                }
            });
        }
        else
        {
            whatsappPhoneSelector.setVisibility(View.GONE);
            whatsappCheckBox.setVisibility(View.GONE);
        }
        
        identityHeaderView = (IdentityHeaderView) viewGroup.findViewById(R.id.cardStatementIdentityHeader);
        
        statementRadio = (RadioButtonView) viewGroup.findViewById(R.id.digital_printed_statement_radio);
        
        // Digital and printed share one radio group, built in that order, so the printed button
        // sits at position 1 when both exist and at 0 when it is alone.
        if (hasPrintedRow || hasDigitalRow)
        {
            final List<ComboItem> radioList = new ArrayList<>();
            
            if (hasDigitalRow)
            {
                // Each item's value is 0 for digital and 1 for printed, and its checked state is
                // the server's selected flag.
                final ComboItem digitalItem = new ComboItem(cardStatementOutput.getCardStatementPreferencesRows().get(DIGITAL_INDEX).displayName, "0",
                        digitalRowSelected);
                radioList.add(digitalItem);
                // Seeds the current choice from the server, so submit works without a tap.
                digitalStatementSelected = digitalRowSelected;
            }
            
            if (hasPrintedRow)
            {
                final ComboItem printedItem = new ComboItem(cardStatementOutput.getCardStatementPreferencesRows().get(PRINTED_INDEX).displayName, "1",
                        printedRowSelected);
                radioList.add(printedItem);
                printedStatementSelected = printedRowSelected;
            }
            
            statementRadio.setDataObject(radioList);
            
            // When the statement address cannot be changed, the printed button is disabled:
            // position 1 if digital sits before it, else position 0. Digital stays selectable.
            if (!entryOutput.isCanChangeExtreAddress())
            {
                if (hasPrintedRow && hasDigitalRow)
                {
                    statementRadio.setRadioButtonEnabled(1, false);
                }
                else if (hasPrintedRow)
                {
                    statementRadio.setRadioButtonEnabled(0, false);
                }
            }
            
            statementRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener()
            {
                @Override
                public final void onCheckedChanged(final RadioGroup radioGroup, final int checkedId)
                {
                    AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, checkedId);
                    final CardStatementPreferencesActivity activity = CardStatementPreferencesActivity.this;
                    
                    // Any radio change counts as a choice, so errors are cleared first.
                    CardStatementPreferencesActivity.clearRowsIfVisible(activity);
                    
                    final View selectedRadio = radioGroup.findViewById(checkedId);
                    
                    // The tapped button is told apart by its tag, matched case-insensitively
                    // against radio0 for digital and radio1 for printed. Each branch sets both
                    // choice flags and shows that row's displayValue in the detail view.
                    if(((String) AppConnectInternal.getTag(selectedRadio)).equalsIgnoreCase("radio" + DIGITAL_INDEX))
                    {
                        activity.digitalStatementSelected = true;
                        activity.printedStatementSelected = false;
                        activity.detailView.setValueText(activity.entryOutput.getCardStatementPreferencesRows().get(DIGITAL_INDEX).displayValue);
                        // Digital needs no postal address, so the selector is hidden.
                        activity.addressSelector.setVisibility(View.GONE);
                    }
                    else if(((String) AppConnectInternal.getTag(selectedRadio)).equalsIgnoreCase("radio1"))
                    {
                        activity.digitalStatementSelected = false;
                        activity.printedStatementSelected = true;
                        activity.detailView.setValueText(activity.entryOutput.getCardStatementPreferencesRows().get(PRINTED_INDEX).displayValue);
                        // Addresses are fetched only the first time printed is chosen;
                        // openAddressEntry does nothing when the address cannot be changed.
                        if(activity.addresses == null)
                        {
                            openAddressEntry(activity);
                        }
                        // The selector appears at once, before any address response arrives, and
                        // the screen view is recorded for analytics.
                        activity.addressSelector.setVisibility(View.VISIBLE);
                        AnalyticsTracker.trackScreen((Activity) activity, activity.getString(R.string.page_name_choose_extre_address));
                    }
                }
            });
            statementRadio.setVisibility(View.VISIBLE);
        }
        else
        {
            statementRadio.setVisibility(View.GONE);
        }
        
        detailView = ((PrefilledSimpleView) viewGroup.findViewById(R.id.statement_option_detail_prefilled));
        detailView.setVisibility(View.VISIBLE);
        
        // Printed takes precedence over digital for the first detail text; with neither saved as
        // selected, the detail view stays hidden until a radio tap.
        if (printedRowSelected)
        {
            detailView.setValueText(cardStatementOutput.getCardStatementPreferencesRows().get(PRINTED_INDEX).displayValue);
        }
        else if (digitalRowSelected)
        {
            detailView.setValueText(cardStatementOutput.getCardStatementPreferencesRows().get(DIGITAL_INDEX).displayValue);
        }
        else
        {
            detailView.setVisibility(View.GONE);
        }
        
        addressSelector = (SelectorView) viewGroup.findViewById(R.id.address_selection);
        
        // Addresses load at open only when printed is already selected and its address can be
        // changed.
        if (printedRowSelected && entryOutput.isCanChangeExtreAddress())
        {
            addressSelector.setVisibility(View.VISIBLE);
            openAddressEntry();
        }
        else
        {
            addressSelector.setVisibility(View.GONE);
        }
        
        // load data
        identityHeaderView.createTopView(cardStatementOutput.getIdentityHeaderList());
        
        // Checkbox states and labels are bound last, from rows 1 to 3 of the server list.
        if (hasEmailRow)
        {
            bindCheckBox(emailCheckBox, cardStatementOutput.getCardStatementPreferencesRows().get(EMAIL_INDEX));
        }
        if (hasSmsRow)
        {
            bindCheckBox(smsCheckBox, cardStatementOutput.getCardStatementPreferencesRows().get(SMS_INDEX));
        }
        if (hasWhatsappRow)
        {
            bindCheckBox(whatsappCheckBox, cardStatementOutput.getCardStatementPreferencesRows().get(WHATSAPP_INDEX));
        }
        
        return viewGroup;
    }
    
    /**
     * Applies a picked phone option to a selector and moves the selectedItem flag from the old
     * option to the new one. Picking the option already held returns early, compared by
     * displayValue after trimming only the old value. Example: old displayValue 7 and new 8 clears
     * the old flag, sets the new one, updates the text and data object. Results that are not
     * ComboOutputData are ignored.
     */
    static void bindSelector(final SelectorView selector, final Object result)
    {
        if (result instanceof ComboOutputData)
        {
            final ComboOutputData dataObject = (ComboOutputData) result;
            final Object oldPreferedObject = selector.getDataObject();
            ComboOutputData oldPreferedData = null;
            if (oldPreferedObject instanceof ComboOutputData)
            {
                oldPreferedData = (ComboOutputData) oldPreferedObject;
            }
            if (oldPreferedData != null)
            {
                if (oldPreferedData.displayValue.trim().equals(dataObject.displayValue))
                {
                    // selected item is the same as current selected so do
                    // nothing
                    return;
                }
                else
                {
                    oldPreferedData.selectedItem = false;
                }
            }
            dataObject.selectedItem = true;
            selector.setValueText(dataObject.displayName);
            selector.setDataObject(dataObject);
        }
    }
    
    /**
     * Preselects an address in addressSelector; a null list does nothing. With one address only
     * the index is set to 0, without data object or text. With several, the first address matching
     * the statement address gets data object, index and text, and no match changes nothing.
     * Example: among three addresses where the second matches, index 1 is selected.
     */
    static void selectMatchingAddress(final CardStatementPreferencesActivity activity)
    {
        if (activity.addresses == null)
        {
            return;
        }
        if (activity.addresses.size() == 1)
        {
            activity.addressSelector.setSelectedIndex(0);
        }
        else
        {
            int i = 0;
            for (final CustomerAddressMobileOutput customerAddressMobileOutput : activity.addresses)
            {
                if(activity.isExtreAddressMatch(customerAddressMobileOutput))
                {
                    activity.addressSelector.setDataObject(customerAddressMobileOutput);
                    activity.addressSelector.setSelectedIndex(i);
                    activity.addressSelector.setValueText(String.format("%s %s", customerAddressMobileOutput.addressTypeText, customerAddressMobileOutput.address));
                   break;
                }
                i++;
            }
        }
    }
    
    /**
     * Gives addressSelector the custom selection screen over a non-empty address list; an empty or
     * null list gets the fallback click listener instead.
     */
    static void showAddressSelection(final CardStatementPreferencesActivity activity)
    {
        if ((activity.addresses != null) && !activity.addresses.isEmpty())
        {
            activity.addressSelector.setDataSource(activity.addresses);
            final BaseRecyclerViewAdapter.ListContainerModel selectListContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", activity.addresses, "");
            ActivityHelper.setupSelector(activity, activity.addressSelector, null, CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue(), selectListContainerModel, "cs//cardoperations//addressSelection");
        }
        else
        {
            activity.addressSelector.setOnClickListener(new BaseTransactionActivity$2(activity, activity, null));
        }
    }
    
    /**
     * Forwards to the instance openAddressEntry of the given activity.
     */
    static void openAddressEntry(final CardStatementPreferencesActivity activity) {
        activity.openAddressEntry();
    }
}
