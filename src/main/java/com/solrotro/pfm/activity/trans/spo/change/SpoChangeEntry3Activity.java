/*
 * Runs the third entry step for changing an spo, where the user picks a chain of up to three
 * accounts or cards and may also have to enter card security data. applySavedData must run before
 * createContentView, because createContentView reads mobileOutput and pageType. createContentView
 * binds selector 1, restores selectors 2 and 3 and any security fields saved in mobileOutput, and
 * requests the first level that has no saved container. After that, onEvent drives the chain: a
 * choice in selector 1 requests selector 2's options, a choice in selector 2 requests selector 3's
 * options, and a card in selector 3 requests security data. Any of these responses can show the
 * CVC and expiry fields, and cardSecurityState records which selector opened them, so each later
 * response clears only the fields it owns. onSubmit reads every visible selector and the security
 * fields into one confirm input and opens the plain or EFT confirm route.
 */
package com.solrotro.pfm.activity.trans.spo.change;

import app.core.EventListener;
import app.core.MoneyTransferCardSecurityTask;
import app.core.SpoPaymentAccount3Service;
import app.core.ActivityTracker;
import app.core.IntValued;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.materialdatetimepicker.date.MonthYearPickerDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.CvcInputView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.MoneyTransferCardSecurityMobileInput;
import com.solrotro.pfm.input.moneytransfers.spo.change.SpoChangeConfirmMobileInput;
import com.solrotro.pfm.input.moneytransfers.spo.order.SpoOrderEntry3PaymentAccount2MobileInput;
import com.solrotro.pfm.input.moneytransfers.spo.order.SpoOrderEntry3PaymentAccount3MobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.moneytransfers.MoneyTransferCardSecurityMobileOutput;
import com.solrotro.pfm.output.moneytransfers.spo.change.SpoChangeEntry3MobileOutput;
import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderEntry1PageOutput;
import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderEntry3PaymentAccount2MobileOutput;
import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderEntry3PaymentAccount3MobileOutput;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

import app.core.RowTypeConstants;
import app.core.PreferenceStore2;
import app.core.SessionManager;
import app.core.SpoOrderEntry3PaymentAccount2Request;
import app.core.AccountDetailNavigator;

/**
 * Receives selector change events through onEvent. The initializing flag makes onEvent drop any
 * events that arrive while createContentView is still restoring saved selections.
 */
public class SpoChangeEntry3Activity extends BaseTransactionEntryActivity implements EventListener
{
    /**
     * Defaults to spo and is replaced by applySavedData. It is passed to every
     * setAccountCardContainer call and decides which confirm route onSubmit opens.
     */
    private String pageType = RowTypeConstants.spo;
    /**
     * Main output saved for this page. It always supplies accountCardContainer1, and it may also
     * hold containers 2 and 3, saved security data and the index of the selector that owns that
     * data.
     */
    private SpoChangeEntry3MobileOutput mobileOutput;
    /**
     * Supplies isEftPage. getHowToType and onSubmit read it without a null check, so both depend
     * on applySavedData having received a SpoOrderEntry1PageOutput.
     */
    private SpoOrderEntry1PageOutput pageOutput;
    private PrefilledSimpleView prefilledSimpleView;
    CvcInputView cvcInputView;
    MonthYearPickerDialog monthYearPicker;
    SelectorView expireDateSelector;
    /**
     * Positions in cardSecurityOutput's month and year lists, set by the picker listener and read
     * by onSubmit. Both are reset to -1, meaning nothing picked, every time the security fields
     * are cleared.
     */
    int selectedMonthIndex = -1;
    int selectedYearIndex = -1;
    private AccountSelectorView accountSelector1;
    private AccountSelectorView accountSelector2;
    AccountSelectorView accountSelector3;
    /**
     * While true, onEvent returns at once, so selection events raised as the saved selectors are
     * bound do not start service calls. createContentView sets it to false after all saved
     * containers are bound.
     */
    private boolean initializing = true;
    int cardSecurityState = 0; // index of the account selector whose response opened the card security fields, 0 when none
    /**
     * The security data currently on screen, or null when the fields are hidden. It holds the CVC
     * position info that setupCardSecurity uses and the month and year lists that the picker
     * listener and onSubmit index into.
     */
    MoneyTransferCardSecurityMobileOutput cardSecurityOutput;

    @Override
    public final void applySavedData(BaseOutputBean mainOutput, BaseOutputBean outputBean)
    {
    // The cast is unconditional. outputBean is used only when it is a SpoOrderEntry1PageOutput;
    // otherwise pageOutput and pageType keep their earlier values.
    mobileOutput = (SpoChangeEntry3MobileOutput) mainOutput;
        if (outputBean instanceof SpoOrderEntry1PageOutput)
        {
            pageOutput = (SpoOrderEntry1PageOutput) outputBean;
            // For example, when isEftPage is true, pageType becomes spoEft, and onSubmit then
            // takes the eftchangeconfirm route.
            if (pageOutput.isEftPage)
            {
                pageType = RowTypeConstants.spoEft;
            }
            else
            {
                pageType = RowTypeConstants.spo;
            }
        }
    }

    @Override
    public final IntValued getHowToType()
    {
    // Chooses the EFT help type or the plain help type from the same flag that chose pageType.
    if (pageOutput.isEftPage)
    {
        return HowToType.HOW_TO_TYPE_SPO_EFT;
    }
    return HowToType.HOW_TO_TYPE_SPO;
}

    @Override
    public final View createContentView()
    {
        // The chosen layout is inflated into a fresh LinearLayout, and every view below is looked
        // up inside it. Both layouts must define all of these ids, because the cast results are
        // used without null checks.
        LinearLayout content = new LinearLayout(this);
        // When the session is empty, the short-circuit skips currentUserInfo and the retail layout
        // is used.
        boolean isCorporate = !SessionManager.isSessionEmpty()
                && SessionManager.getInstance().currentUserInfo.corporate;
        if (isCorporate)
        {
            View.inflate(this, R.layout.activity_content_spo_change_entry3, content);
        }
        else
        {
            View.inflate(this, R.layout.activity_content_spo_change_entry3_retail, content);
        }

        prefilledSimpleView = (PrefilledSimpleView) content.findViewById(R.id.spo_change_entry3_prefilled_simple_control);
        accountSelector1 = (AccountSelectorView) content.findViewById(R.id.spo_change_entry3_payment_account_selector1);
        accountSelector2 = (AccountSelectorView) content.findViewById(R.id.spo_change_entry3_payment_account_selector2);
        accountSelector3 = (AccountSelectorView) content.findViewById(R.id.spo_change_entry3_payment_account_selector3);
        cvcInputView = (CvcInputView) content.findViewById(R.id.spo_change_entry3_cvc_input_view);
        expireDateSelector = (SelectorView) content.findViewById(R.id.spo_change_entry3_date_picker);

        // Selector 1 is reset and filled from accountCardContainer1 with forceSelection turned
        // off. Unlike selectors 2 and 3, its autoSelectFirstItem flag is left as it was.
        accountSelector1.clear();
        accountSelector1.forceSelection = false;
        accountSelector1.setAccountCardContainer(mobileOutput.accountCardContainer1, pageType);

        // DatePicker Help ImageView
        ImageView imageView = (ImageView) expireDateSelector.findViewById(R.id.helpIconImageView);
        // Shows the help icon inside the expiry selector. A tap opens an OK-only dialog explaining
        // the expiry date, added under a fixed fragment tag.
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {
                AppConnectInternal.collectButtonClickEvent(v);
                // The dialog title and message are read from string resources each time the icon
                // is tapped.
                DialogFragment dialog = GTDialog.newInstance(
                        getResources().getString(R.string.explanation),
                        getResources().getString(R.string.information_cash_advance_expire_date_message),
                        GTDialog.GTDialogContentType.TYPE_OK,
                        GTDialog.GTDialogType.DEFAULT);
                FragmentActivity activity = SpoChangeEntry3Activity.this;
                if (activity != null)
                {
                    dialog.show(activity.getSupportFragmentManager(), "EXPIRE_DATE_HELP_DIALOG");
                }
            }
        });

        // Date picker onclick
        expireDateSelector.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {
                AppConnectInternal.collectButtonClickEvent(v);
                // Closes the soft keyboard, which the CVC input may have opened, before the picker
                // dialog appears.
                hideKeyboard();

                //Showing month year picker popup
                monthYearPicker.show(getSupportFragmentManager(), "cashAdvanceDatePickerPopup");
            }
        });

        // Restores security fields saved with the page. The saved selector index becomes
        // cardSecurityState again, so later responses still know who owns the fields.
        if (mobileOutput.moneyTransferCardSecurityMobileOutput != null)
        {
            cardSecurityState = mobileOutput.cardSecurityCreatingAccountSelectorIndex;
            cardSecurityOutput = mobileOutput.moneyTransferCardSecurityMobileOutput;
            setupCardSecurity();
        }

        //PaymentAccount2:
        boolean setupPaymentAccount2 = false;
        //PaymentAccount3
        boolean setupPaymentAccount3 = false;
        // Restoration walks the chain and stops at the first selector that holds NON. Example:
        // selector 1 holds a card and container2 is null, so only setupPaymentAccount2 is set. If
        // selector 1 holds an account, selector 2 is restored with a card and container3 is null,
        // then setupPaymentAccount3 is set instead.
        if (getAccountTypeSelector1() != AccountTypeEnum.NON)
        {
            if (mobileOutput.accountCardContainer2 == null)
            {
                setupPaymentAccount2 = true;
            }
            else
            {
                accountSelector2.setVisibility(View.VISIBLE);
                bindAccountSelector2(mobileOutput.accountCardContainer2);

                if (getAccountTypeSelector2() != AccountTypeEnum.NON)
                {
                    if (mobileOutput.accountCardContainer3 == null)
                    {
                        setupPaymentAccount3 = true;
                    }
                    else
                    {
                        accountSelector3.setVisibility(View.VISIBLE);
                        bindAccountSelector3(mobileOutput.accountCardContainer3);
                    }
                }
            }
        }
        // Cleared only after every saved container is bound, so from here on selector events reach
        // onEvent's handling.
        initializing = false;

        // At most one request is launched. Level 3 comes first because its flag is set only when
        // selector 2 is already bound, and its request carries the choices of both selectors 1 and
        // 2.
        if (setupPaymentAccount3)
        {
            submitPaymentAccount3();
        }
        else if (setupPaymentAccount2)
        {
            submitPaymentAccount2();
        }

        return content;
    }

    @Override
    protected final void onSubmit()
    {
        // The rest of this method builds the confirm input from the visible controls and then
        // opens the confirm page.
        super.onSubmit();
        SpoChangeConfirmMobileInput input = new SpoChangeConfirmMobileInput();
        Context applicationContext = getApplicationContext();
        String preferencesName = PreferenceStore2.customPreferenceName;
        // Reads the badge flag from the custom preference file when a name is set, otherwise from
        // the default file. Mode 0 is private mode, and a missing key gives false.
        input.badgeWithAnimationOrNot = (preferencesName == null
                ? applicationContext.getSharedPreferences("com.solrotro.preferences", 0)
                : applicationContext.getSharedPreferences(preferencesName, 0)).getBoolean("BADGE_SHOWING_STATE_KEY", false);
        // A selector contributes only while it is visible. ACCOUNT fills accountN, CARD fills
        // cardN, and NON fills neither, so a hidden selector 3 leaves account3 and card3 unset.
        if (accountSelector1.getVisibility() == View.VISIBLE)
        {
            if (getAccountTypeSelector1() == AccountTypeEnum.ACCOUNT)
            {
                input.account1 = ((TransAccountMobileOutput) accountSelector1.getDataObject()).itemValue;
            }
            else if (getAccountTypeSelector1() == AccountTypeEnum.CARD)
            {
                input.card1 = ((TransCardMobileOutput) accountSelector1.getDataObject()).itemValue;
            }
        }
        if (accountSelector2.getVisibility() == View.VISIBLE)
        {
            if (getAccountTypeSelector2() == AccountTypeEnum.ACCOUNT)
            {
                input.account2 = ((TransAccountMobileOutput) accountSelector2.getDataObject()).itemValue;
            }
            else if (getAccountTypeSelector2() == AccountTypeEnum.CARD)
            {
                input.card2 = ((TransCardMobileOutput) accountSelector2.getDataObject()).itemValue;
            }
        }
        if (accountSelector3.getVisibility() == View.VISIBLE)
        {
            if (getAccountTypeSelector3() == AccountTypeEnum.ACCOUNT)
            {
                input.account3 = ((TransAccountMobileOutput) accountSelector3.getDataObject()).itemValue;
            }
            else if (getAccountTypeSelector3() == AccountTypeEnum.CARD)
            {
                input.card3 = ((TransCardMobileOutput) accountSelector3.getDataObject()).itemValue;
            }
        }
        // Security values are sent only when both fields are visible and security data is present.
        // The CVC value is split on "-", and its first three parts become securityCode1 to
        // securityCode3.
        if (cvcInputView.getVisibility() == View.VISIBLE
                && expireDateSelector.getVisibility() == View.VISIBLE
                && cardSecurityOutput != null)
        {
            String[] cvcValues = cvcInputView.getValue().split("-");
            input.securityCode1 = cvcValues[0];
            input.securityCode2 = cvcValues[1];
            input.securityCode3 = cvcValues[2];
            // Month and year send the displayValue of the entries at the indexes the picker
            // stored, not the text shown in the selector.
            input.expireMonth = cardSecurityOutput.expireDateSelectionMonthList.get(selectedMonthIndex).displayValue;
            input.expireYear = cardSecurityOutput.expireDateSelectionYearList.get(selectedYearIndex).displayValue;
        }
        // Tells the confirm request which kind of page this is, separately from the route chosen
        // below.
        input.forEft = pageOutput.isEftPage;

        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
        // pageType is only ever assigned the RowTypeConstants.spo or RowTypeConstants.spoEft constants, so
        // reference comparison selects the route.
        if (pageType == RowTypeConstants.spo)
        {
            // Both routes send the same input and the same other arguments; only the service path
            // differs.
            navigator.launchConfirmPage("cs//mntr/spo/changeconfirm", null, input, null, null, null, true);
        }
        else
        {
            navigator.launchConfirmPage("cs//mntr/spo/eftchangeconfirm", null, input, null, null, null, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Marks this activity as active in ActivityTracker for as long as it exists, paired with
        // the reset in onDestroy.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public void onDestroy()
    {
        // The tracker entry is cleared before the superclass teardown runs.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

    private void bindAccountSelector2(AccountCardMobileContainerOutput accountCardMobileContainerOutput)
    {
        // Resets selector 2, turns off forceSelection and autoSelectFirstItem, and then loads the
        // given container with the current pageType. bindAccountSelector3 runs the same steps for
        // selector 3.
        accountSelector2.clear();
        accountSelector2.forceSelection = false;
        accountSelector2.autoSelectFirstItem = false;
        accountSelector2.setAccountCardContainer(accountCardMobileContainerOutput, pageType);
    }

    private void bindAccountSelector3(AccountCardMobileContainerOutput accountCardMobileContainerOutput)
    {
        // Same steps as bindAccountSelector2, applied to selector 3.
        accountSelector3.clear();
        accountSelector3.forceSelection = false;
        accountSelector3.autoSelectFirstItem = false;
        accountSelector3.setAccountCardContainer(accountCardMobileContainerOutput, pageType);
    }

    private void setupCardSecurity()
    {
        // Shows both security fields and then configures them from cardSecurityOutput, which must
        // be set before this call.
        cvcInputView.setVisibility(View.VISIBLE);
        expireDateSelector.setVisibility(View.VISIBLE);

        int position1 = cardSecurityOutput.cvcSecurityCodeInfo.securityPos1;
        int position2 = cardSecurityOutput.cvcSecurityCodeInfo.securityPos2;
        int type = -1;

        // Maps the two requested CVC positions to the input type, which equals the one position of
        // 1 to 3 that is not requested, that is 6 minus both positions. Example: positions 2 and 3
        // give 6 - 2 - 3 = 1. Any other pair leaves type at -1.
        if (position1 == 1 && position2 == 2)
        {
            type = 3;
        }
        else if (position1 == 2 && position2 == 3)
        {
            type = 1;
        }
        else if (position1 == 1 && position2 == 3)
        {
            type = 2;
        }

        cvcInputView.setActiveInput(type);

        // The info text stays empty for any code type other than 4CSC or CVC2. Both known types
        // put the two positions into their format string, and cvcCodeType must not be null because
        // equals is called on it.
        String message = "";
        if (cardSecurityOutput.cvcSecurityCodeInfo.cvcCodeType.equals("4CSC"))
        {
            message = String.format(
                    getResources().getString(R.string.information_cash_advance_amex),
                    String.valueOf(cardSecurityOutput.cvcSecurityCodeInfo.securityPos1),
                    String.valueOf(cardSecurityOutput.cvcSecurityCodeInfo.securityPos2)
            );
        }
        else if (cardSecurityOutput.cvcSecurityCodeInfo.cvcCodeType.equals("CVC2"))
        {
            message = String.format(
                    getResources().getString(R.string.information_cash_advance_cvc2_label),
                    String.valueOf(cardSecurityOutput.cvcSecurityCodeInfo.securityPos1),
                    String.valueOf(cardSecurityOutput.cvcSecurityCodeInfo.securityPos2)
            );
        }
        cvcInputView.setInfoText(message);

        // The session calendar supplies the picker's starting month. Calendar.MONTH is zero-based,
        // so January is 0.
        Calendar c = SessionManager.getInstance().getCalendar();

        // A new picker is built on each call, so it always holds the month and year lists of the
        // current cardSecurityOutput.
        monthYearPicker = MonthYearPickerDialog.newInstance(
                cardSecurityOutput.expireDateSelectionMonthList,
                cardSecurityOutput.expireDateSelectionYearList,
                c.get(Calendar.MONTH),
                getResources().getString(R.string.expire_date_popup_title));

        monthYearPicker.enabled = true;

        // The picker receives a calendar only while a session exists; otherwise it gets null.
        monthYearPicker.calendar = !SessionManager.isSessionEmpty() ? SessionManager.getInstance().getCalendar() : null;

        // pos indexes the month list and extra indexes the year list. For example, pos 0 with
        // extra 2 shows the first month's displayValue, then " / ", then the third year's
        // displayName, and stores 0 and 2 for onSubmit.
        monthYearPicker.listener = new MonthYearPickerDialog.OnMonthYearSetListener()
        {
            @Override
            public final void onMonthYearSet(int pos, int extra)
            {
                //Setting cash advance expire date
                expireDateSelector.setValueText(cardSecurityOutput.expireDateSelectionMonthList.get(pos).displayValue
                        + " / " + cardSecurityOutput.expireDateSelectionYearList.get(extra).displayName);

                selectedMonthIndex = pos;
                selectedYearIndex = extra;
            }
        };
    }

    private void submitPaymentAccount2()
    {
        // Sends selector 1's choice to request selector 2's options: account1 for an account,
        // card1 for a card, and neither for NON. The type checks repeat the logic of
        // getAccountTypeSelector1.
        SpoOrderEntry3PaymentAccount2MobileInput margSpoPaymentAccount2Input = new SpoOrderEntry3PaymentAccount2MobileInput();

        Object selectedItem = accountSelector1.getDataObject();
        AccountTypeEnum accountTypeSelector1;
        if (selectedItem != null)
        {
            if (selectedItem instanceof TransAccountMobileOutput)
            {
                accountTypeSelector1 = AccountTypeEnum.ACCOUNT;
            }
            else if (selectedItem instanceof TransCardMobileOutput)
            {
                accountTypeSelector1 = AccountTypeEnum.CARD;
            }
            else
            {
                accountTypeSelector1 = AccountTypeEnum.NON;
            }
        }
        else
        {
            accountTypeSelector1 = AccountTypeEnum.NON;
        }
        if (accountTypeSelector1 == AccountTypeEnum.ACCOUNT)
        {
            margSpoPaymentAccount2Input.account1 = ((TransAccountMobileOutput) accountSelector1.getDataObject()).itemValue;
        }
        else
        {
            Object selectedItem2 = accountSelector1.getDataObject();
            AccountTypeEnum accountTypeSelector12;
            if (selectedItem2 != null)
            {
                if (selectedItem2 instanceof TransAccountMobileOutput)
                {
                    accountTypeSelector12 = AccountTypeEnum.ACCOUNT;
                }
                else if (selectedItem2 instanceof TransCardMobileOutput)
                {
                    accountTypeSelector12 = AccountTypeEnum.CARD;
                }
                else
                {
                    accountTypeSelector12 = AccountTypeEnum.NON;
                }
            }
            else
            {
                accountTypeSelector12 = AccountTypeEnum.NON;
            }
            if (accountTypeSelector12 == AccountTypeEnum.CARD)
            {
                margSpoPaymentAccount2Input.card1 = ((TransCardMobileOutput) accountSelector1.getDataObject()).itemValue;
            }
        }

        // The launcher keeps only a weak reference to this activity.
        new ServiceLauncher(new WeakReference<>(this)).launch(margSpoPaymentAccount2Input,
                new SpoOrderEntry3PaymentAccount2Request(),
                new ServiceLauncher.SuccessCallback()
                {
                    @Override
                    public final void onSuccess(BaseOutputBean output)
                    {
                        // A new choice in selector 1 makes everything below it stale, so both
                        // later selectors and all security fields are reset and the owner index is
                        // set to 0.
                        accountSelector2.clear();
                        accountSelector2.setVisibility(View.GONE);
                        accountSelector3.clear();
                        accountSelector3.setVisibility(View.GONE);
                        clearCardSecurity();

                        cardSecurityState = 0;
                        SpoOrderEntry3PaymentAccount2MobileOutput margSpoPaymentAccount2Output = (SpoOrderEntry3PaymentAccount2MobileOutput) output;
                        // Selector 2 is shown with the returned container. If the response carries
                        // security data, selector 1 owns it, recorded as state 1.
                        accountSelector2.setVisibility(View.VISIBLE);
                        bindAccountSelector2(margSpoPaymentAccount2Output.accountCardContainer);
                        if (margSpoPaymentAccount2Output.moneyTransferCardSecurityMobileOutput != null)
                        {
                            cardSecurityState = 1;
                            cardSecurityOutput = margSpoPaymentAccount2Output.moneyTransferCardSecurityMobileOutput;
                            setupCardSecurity();
                        }
                    }
                },
                new ServiceLauncher.ErrorCallback()
                {
                    @Override
                    public final void onError(ErrorOutput output)
                    {

                        // Applies the same reset as a success but shows nothing new, and selector
                        // 1 goes back to its default selection.
                        cardSecurityState = 0;
                        accountSelector2.clear();
                        accountSelector2.setVisibility(View.GONE);
                        accountSelector3.clear();
                        accountSelector3.setVisibility(View.GONE);
                        clearCardSecurity();

                        accountSelector1.applyDefaultSelection();
                    }
                },
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    private void submitPaymentAccount3()
    {
        // Sends the choices of both selector 1 and selector 2, each mapped to an account field, a
        // card field or neither, to request selector 3's options.
        SpoOrderEntry3PaymentAccount3MobileInput margSpoPaymentAccount3Input = new SpoOrderEntry3PaymentAccount3MobileInput();

        Object selectedItem = accountSelector1.getDataObject();
        AccountTypeEnum accountTypeSelector1;
        if (selectedItem != null)
        {
            if (selectedItem instanceof TransAccountMobileOutput)
            {
                accountTypeSelector1 = AccountTypeEnum.ACCOUNT;
            }
            else if (selectedItem instanceof TransCardMobileOutput)
            {
                accountTypeSelector1 = AccountTypeEnum.CARD;
            }
            else
            {
                accountTypeSelector1 = AccountTypeEnum.NON;
            }
        }
        else
        {
            accountTypeSelector1 = AccountTypeEnum.NON;
        }
        if (accountTypeSelector1 == AccountTypeEnum.ACCOUNT)
        {
            margSpoPaymentAccount3Input.account1 = ((TransAccountMobileOutput) accountSelector1.getDataObject()).itemValue;
        }
        else
        {
            Object selectedItem2 = accountSelector1.getDataObject();
            AccountTypeEnum accountTypeSelector12;
            if (selectedItem2 != null)
            {
                if (selectedItem2 instanceof TransAccountMobileOutput)
                {
                    accountTypeSelector12 = AccountTypeEnum.ACCOUNT;
                }
                else if (selectedItem2 instanceof TransCardMobileOutput)
                {
                    accountTypeSelector12 = AccountTypeEnum.CARD;
                }
                else
                {
                    accountTypeSelector12 = AccountTypeEnum.NON;
                }
            }
            else
            {
                accountTypeSelector12 = AccountTypeEnum.NON;
            }
            if (accountTypeSelector12 == AccountTypeEnum.CARD)
            {
                margSpoPaymentAccount3Input.card1 = ((TransCardMobileOutput) accountSelector1.getDataObject()).itemValue;
            }
        }

        // Selector 2's choice goes into account2 or card2 by the same type checks used for
        // selector 1 above.
        Object selectedItem3 = accountSelector2.getDataObject();
        AccountTypeEnum accountTypeSelector2;
        if (selectedItem3 != null)
        {
            if (selectedItem3 instanceof TransAccountMobileOutput)
            {
                accountTypeSelector2 = AccountTypeEnum.ACCOUNT;
            }
            else if (selectedItem3 instanceof TransCardMobileOutput)
            {
                accountTypeSelector2 = AccountTypeEnum.CARD;
            }
            else
            {
                accountTypeSelector2 = AccountTypeEnum.NON;
            }
        }
        else
        {
            accountTypeSelector2 = AccountTypeEnum.NON;
        }
        if (accountTypeSelector2 == AccountTypeEnum.ACCOUNT)
        {
            margSpoPaymentAccount3Input.account2 = ((TransAccountMobileOutput) accountSelector2.getDataObject()).itemValue;
        }
        else
        {
            Object selectedItem4 = accountSelector2.getDataObject();
            AccountTypeEnum accountTypeSelector22;
            if (selectedItem4 != null)
            {
                if (selectedItem4 instanceof TransAccountMobileOutput)
                {
                    accountTypeSelector22 = AccountTypeEnum.ACCOUNT;
                }
                else if (selectedItem4 instanceof TransCardMobileOutput)
                {
                    accountTypeSelector22 = AccountTypeEnum.CARD;
                }
                else
                {
                    accountTypeSelector22 = AccountTypeEnum.NON;
                }
            }
            else
            {
                accountTypeSelector22 = AccountTypeEnum.NON;
            }
            if (accountTypeSelector22 == AccountTypeEnum.CARD)
            {
                margSpoPaymentAccount3Input.card2 = ((TransCardMobileOutput) accountSelector2.getDataObject()).itemValue;
            }
        }

        new ServiceLauncher(new WeakReference<>(this)).launch(margSpoPaymentAccount3Input,
                new SpoPaymentAccount3Service(),
                new ServiceLauncher.SuccessCallback()
                {
                    @Override
                    public final void onSuccess(BaseOutputBean output)
                    {
                        // Selector 3 is rebuilt from the returned container. Example: fields owned
                        // by selector 1 (state 1) stay, while fields from state 2 or 3 are cleared
                        // and the state returns to 0, because selector 2 has changed.
                        accountSelector3.clear();
                        accountSelector3.setVisibility(View.GONE);

                        SpoOrderEntry3PaymentAccount3MobileOutput spoOrderEntry3PaymentAccount3MobileOutput = (SpoOrderEntry3PaymentAccount3MobileOutput) output;
                        accountSelector3.setVisibility(View.VISIBLE);
                        bindAccountSelector3(spoOrderEntry3PaymentAccount3MobileOutput.accountCardContainer);
                        if (cardSecurityState != 1)
                        {
                            cardSecurityOutput = null;
                            cvcInputView.clear();
                            cvcInputView.setVisibility(View.GONE);
                            expireDateSelector.clear();
                            expireDateSelector.setVisibility(View.GONE);
                            selectedMonthIndex = -1;
                            selectedYearIndex = -1;
                            cardSecurityState = 0;
                        }
                        // Security data in this response replaces whatever fields are shown,
                        // including fields owned by selector 1, and the owner becomes 2.
                        if (spoOrderEntry3PaymentAccount3MobileOutput.moneyTransferCardSecurityMobileOutput != null)
                        {
                            cardSecurityOutput = null;
                            cvcInputView.clear();
                            cvcInputView.setVisibility(View.GONE);
                            expireDateSelector.clear();
                            expireDateSelector.setVisibility(View.GONE);
                            selectedMonthIndex = -1;
                            selectedYearIndex = -1;
                            cardSecurityState = 2;
                            cardSecurityOutput = spoOrderEntry3PaymentAccount3MobileOutput.moneyTransferCardSecurityMobileOutput;
                            setupCardSecurity();
                        }
                    }
                },
                new ServiceLauncher.ErrorCallback()
                {
                    @Override
                    public final void onError(ErrorOutput output)
                    {
                        // Hides selector 3, applies the same owner-aware clearing as on success,
                        // and returns selector 2 to its default selection.
                        accountSelector3.clear();
                        accountSelector3.setVisibility(View.GONE);
                        if (cardSecurityState != 1)
                        {
                            cardSecurityOutput = null;
                            cvcInputView.clear();
                            cvcInputView.setVisibility(View.GONE);
                            expireDateSelector.clear();
                            expireDateSelector.setVisibility(View.GONE);
                            selectedMonthIndex = -1;
                            selectedYearIndex = -1;
                            cardSecurityState = 0;
                        }
                        accountSelector2.applyDefaultSelection();
                    }
                },
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    private AccountTypeEnum getAccountTypeSelector1()
    {
        // Maps the selected object to ACCOUNT or CARD. A missing selection, or an object of any
        // other type, gives NON. The methods for selectors 2 and 3 below do the same.
        Object accountOrCard1 = accountSelector1.getDataObject();
        AccountTypeEnum accountType = AccountTypeEnum.NON;
        if (accountOrCard1 != null)
        {
            if (accountOrCard1 instanceof TransAccountMobileOutput)
            {
                accountType = AccountTypeEnum.ACCOUNT;
            }
            else if (accountOrCard1 instanceof TransCardMobileOutput)
            {
                accountType = AccountTypeEnum.CARD;
            }
        }
        return accountType;
    }

    private AccountTypeEnum getAccountTypeSelector2()
    {
        // Same mapping as getAccountTypeSelector1, applied to selector 2.
        Object accountOrCard2 = accountSelector2.getDataObject();
        AccountTypeEnum accountType = AccountTypeEnum.NON;
        if (accountOrCard2 != null)
        {
            if (accountOrCard2 instanceof TransAccountMobileOutput)
            {
                accountType = AccountTypeEnum.ACCOUNT;
            }
            else if (accountOrCard2 instanceof TransCardMobileOutput)
            {
                accountType = AccountTypeEnum.CARD;
            }
        }
        return accountType;
    }

    private AccountTypeEnum getAccountTypeSelector3()
    {
        // Same mapping as getAccountTypeSelector1, applied to selector 3. Used by onSubmit and
        // onEvent.
        Object accountOrCard3 = accountSelector3.getDataObject();
        AccountTypeEnum accountType = AccountTypeEnum.NON;
        if (accountOrCard3 != null)
        {
            if (accountOrCard3 instanceof TransAccountMobileOutput)
            {
                accountType = AccountTypeEnum.ACCOUNT;
            }
            else if (accountOrCard3 instanceof TransCardMobileOutput)
            {
                accountType = AccountTypeEnum.CARD;
            }
        }
        return accountType;
    }

    @Override
    public final void onEvent(AccountSelectorView view, Object object, int extra,
                            Object extra1, List<Integer> extra2)
    {
    // Events with a null object are ignored, and the extra arguments are never read. Each selector
    // starts the request for the next level of the chain.
    if (initializing)
        return;

        if (object != null)
        {
            if (view == accountSelector1)
            {
                submitPaymentAccount2();
            }
            else if (view == accountSelector2)
            {
                submitPaymentAccount3();
            }
            else if (view == accountSelector3)
            {
                // Only a card on selector 3 needs security data. Choosing an account there drops
                // only the fields that a card on selector 3 opened.
                if (getAccountTypeSelector3() == AccountTypeEnum.CARD)
                {
                    // Requests security data for the card chosen in selector 3, launched through
                    // AccountDetailNavigator rather than ServiceLauncher.
                    MoneyTransferCardSecurityMobileInput margMoneyTransferCardSecurityInput = new MoneyTransferCardSecurityMobileInput();
                    margMoneyTransferCardSecurityInput.card = ((TransCardMobileOutput) accountSelector3.getDataObject()).itemValue;
                    AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
                    navigator.launch(margMoneyTransferCardSecurityInput,
                            new MoneyTransferCardSecurityTask(),
                            new ServiceLauncher.SuccessCallback()
                            {
                                @Override
                                public final void onSuccess(BaseOutputBean output)
                                {
                                    // On success, any fields already shown are replaced whoever
                                    // owned them, and selector 3 becomes the owner (state 3).
                                    cardSecurityOutput = null;
                                    cvcInputView.clear();
                                    cvcInputView.setVisibility(View.GONE);
                                    expireDateSelector.clear();
                                    expireDateSelector.setVisibility(View.GONE);
                                    selectedMonthIndex = -1;
                                    selectedYearIndex = -1;
                                    cardSecurityOutput = (MoneyTransferCardSecurityMobileOutput) output;
                                    cardSecurityState = 3;
                                    setupCardSecurity();
                                }
                            },
                            new ServiceLauncher.ErrorCallback()
                            {
                                @Override
                                public final void onError(ErrorOutput output)
                                {
                                    // Selector 3 goes back to its default selection. The fields
                                    // are cleared only if selector 3 owned them, so fields opened
                                    // by selector 1 or 2 stay.
                                    accountSelector3.applyDefaultSelection();
                                    if (cardSecurityState == 3)
                                    {
                                        cardSecurityOutput = null;
                                        cvcInputView.clear();
                                        cvcInputView.setVisibility(View.GONE);
                                        expireDateSelector.clear();
                                        expireDateSelector.setVisibility(View.GONE);
                                        selectedMonthIndex = -1;
                                        selectedYearIndex = -1;
                                        cardSecurityState = 0;
                                    }
                                }
                            },
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
                else if (cardSecurityState == 3)
                {
                    // clearCardSecurity does not touch cardSecurityState, so the owner index is
                    // reset here separately.
                    clearCardSecurity();
                    cardSecurityState = 0;
                }
            }
        }
    }

    // Hides the CVC and expire date fields and forgets their values
    private void clearCardSecurity()
    {
        cardSecurityOutput = null;
        cvcInputView.clear();
        cvcInputView.setVisibility(View.GONE);
        expireDateSelector.clear();
        expireDateSelector.setVisibility(View.GONE);
        selectedMonthIndex = -1;
        selectedYearIndex = -1;
    }

    /**
     * NON means the selector holds no item, or an item that is neither an account nor a card.
     * createContentView treats NON as the end of the chain, and the submit methods send no field
     * for it.
     */
    enum AccountTypeEnum
    {
        ACCOUNT,
        CARD,
        NON
    }
}
