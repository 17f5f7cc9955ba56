/*
 * Runs the third entry step of an SPO order, where the user picks up to three payment sources in a
 * cascade and each choice fetches the options for the next. The user may also have to enter some
 * card security digits and an expiry date. createContentView fills the first selector from the
 * stored page output, and onEvent turns each new selection into the next service call. The success
 * and error callbacks reset the downstream selectors and security widgets, and flowState records
 * which call supplied cardSecurityOutput so that later resets can keep it. setupCvcAndExpireDate
 * configures the CVC input and the month/year picker from that data, and onSubmit gathers the
 * visible choices into a confirm input and opens the EFT or regular confirm page.
 */
package com.solrotro.pfm.activity.trans.spo.order;

import app.core.EventListener;
import app.core.PreferenceStore2;
import app.core.SpoPaymentAccount3Service;
import app.core.MoneyTransferCardSecurityTask;
import app.core.SpoOrderEntry3PaymentAccount2Request;
import app.core.ActivityTracker;
import app.core.AccountDetailNavigator;
import app.core.SessionManager;
import app.core.IntValued;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.materialdatetimepicker.date.MonthYearPickerDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.CvcInputView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.MoneyTransferCardSecurityMobileInput;
import com.solrotro.pfm.input.moneytransfers.spo.order.SpoOrderConfirmMobileInput;
import com.solrotro.pfm.input.moneytransfers.spo.order.SpoOrderEntry3PaymentAccount2MobileInput;
import com.solrotro.pfm.input.moneytransfers.spo.order.SpoOrderEntry3PaymentAccount3MobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.moneytransfers.MoneyTransferCardSecurityMobileOutput;
import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderEntry1PageOutput;
import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderEntry3MobileOutput;
import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderEntry3PaymentAccount2MobileOutput;
import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderEntry3PaymentAccount3MobileOutput;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.valranix.appconnect.sdk.AppConnectInternal;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;


public class SpoOrderEntry3Activity extends BaseTransactionEntryActivity implements EventListener {
    /**
     * Card security data behind the CVC input and expiry picker. Every reset in this class sets it
     * to null and hides both widgets at the same time, and setupCvcAndExpireDate reads it without
     * a null check.
     */
    MoneyTransferCardSecurityMobileOutput cardSecurityOutput;
    CvcInputView cvcInputView;
    SelectorView datePicker;
    /**
     * Built by setupCvcAndExpireDate and replaced each time that method runs. The date row's click
     * listener calls show on it directly, so it is null until the first setup.
     */
    MonthYearPickerDialog expireDatePicker;
    /**
     * Positions in cardSecurityOutput's month and year lists chosen in the picker, where -1 means
     * no choice yet. Every reset puts them back to -1, and onSubmit passes them to List.get, so a
     * date must be picked before submitting while the security widgets are visible.
     */
    int expireMonthPos = -1;
    int expireYearPos = -1;
    // Source of the current card security data: 0 none, 1 second account step, 2 third account step, 3 card security query
    int flowState = 0;
    /**
     * The first selector is filled from spoOrderOutput when the view is built. The second and
     * third are filled only from service responses and are hidden again when their step fails or
     * an earlier step is redone.
     */
    private AccountSelectorView accountSelector1;
    private AccountSelectorView accountSelector2;
    private AccountSelectorView accountSelector3;
    /**
     * Set only by read(). getHowToType() and onSubmit() dereference it without a null check.
     */
    private SpoOrderEntry1PageOutput entry1Output;
    /**
     * Page data for this step. createContentView reads its accountCardContainer without a null
     * check, so applySavedData must run before the content view is built.
     */
    private SpoOrderEntry3MobileOutput spoOrderOutput;

    /**
     * Kind of object a selector currently holds: ACCOUNT or CARD by its runtime type, and NON when
     * nothing or some other type is selected.
     */
    enum AccountTypeEnum {
        ACCOUNT,
        CARD,
        NON
    }

    /**
     * Marks this activity as active in the shared tracker; onDestroy clears the mark, so the two
     * calls stay paired over the lifecycle.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    public void onDestroy() {
        super.onDestroy();
        ActivityTracker.INSTANCE.setActive(this, false);
    }

    /**
     * The first bean is cast without a check. The second is stored only when it is an entry-1 page
     * output; otherwise entry1Output keeps whatever value it already had.
     */
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        this.spoOrderOutput = (SpoOrderEntry3MobileOutput) baseOutputBean;
        if (baseOutputBean2 instanceof SpoOrderEntry1PageOutput) {
            this.entry1Output = (SpoOrderEntry1PageOutput) baseOutputBean2;
        }
    }

    /**
     * Picks the EFT help content when the earlier entry page was the EFT variant, and the plain
     * SPO content otherwise.
     */
    public final IntValued getHowToType() {
        if (this.entry1Output.isEftPage) {
            return HowToType.HOW_TO_TYPE_SPO_EFT;
        }
        return HowToType.HOW_TO_TYPE_SPO;
    }

    /**
     * Builds the page, wires the expiry-date row and its help icon, and starts the second-step
     * request at once if the first selector already holds an account or card.
     */
    public final View createContentView() {
        final LinearLayout linearLayout = new LinearLayout(this);
        // The corporate layout is used only when a session exists and its current user is
        // corporate; in every other case the retail layout is used. Both layouts must contain all
        // the view ids looked up below.
        if (SessionManager.isSessionEmpty() || !SessionManager.getInstance().currentUserInfo.corporate) {
            View.inflate(this, R.layout.activity_content_spo_order_entry3_retail, linearLayout);
        } else {
            View.inflate(this, R.layout.activity_content_spo_order_entry3, linearLayout);
        }
        this.accountSelector1 = (AccountSelectorView) linearLayout.findViewById(R.id.spo_order_entry3_payment_account_selector1);
        this.accountSelector2 = (AccountSelectorView) linearLayout.findViewById(R.id.spo_order_entry3_payment_account_selector2);
        this.accountSelector3 = (AccountSelectorView) linearLayout.findViewById(R.id.spo_order_entry3_payment_account_selector3);
        this.cvcInputView = (CvcInputView) linearLayout.findViewById(R.id.spo_order_entry3_cvc_input_view);
        this.datePicker = (SelectorView) linearLayout.findViewById(R.id.spo_order_entry3_date_picker);
        // The first selector is cleared before it is filled, so a rebuilt view never mixes old and
        // new items.
        this.accountSelector1.clear();
        this.accountSelector1.forceSelection = false;
        this.accountSelector1.setAccountCardContainer(this.spoOrderOutput.accountCardContainer, null);
        // The date row's help icon is shown and opens a single OK dialog with the expiry-date
        // explanation text.
        ImageView imageView = (ImageView) this.datePicker.findViewById(R.id.helpIconImageView);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                DialogFragment dialog = GTDialog.newInstance(SpoOrderEntry3Activity.this.getResources().getString(R.string.explanation), SpoOrderEntry3Activity.this.getResources().getString(R.string.information_cash_advance_expire_date_message), GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
                FragmentActivity spoOrderEntry3Activity = SpoOrderEntry3Activity.this;
                if (spoOrderEntry3Activity != null) {
                    dialog.show(spoOrderEntry3Activity.getSupportFragmentManager(), "EXPIRE_DATE_HELP_DIALOG");
                }
            }
        });
        // Focus is cleared before the picker opens. The picker exists only after
        // setupCvcAndExpireDate has run, which is also the only place that makes this row visible.
        this.datePicker.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                SpoOrderEntry3Activity.this.clearContentFocus();
                SpoOrderEntry3Activity.this.expireDatePicker.show(SpoOrderEntry3Activity.this.getSupportFragmentManager(), "cashAdvanceDatePickerPopup");
            }
        });
        // Filling the container may already leave a selection in the first selector. In that case
        // the second step is fetched now rather than waiting for a selection event in onEvent.
        if (getAccountType1() != AccountTypeEnum.NON) {
            requestPaymentAccount2();
        }
        return linearLayout;
    }

    /**
     * Builds the confirm request from what is on screen and routes it to the EFT or regular
     * confirm service.
     */
    protected final void onSubmit() {
        super.onSubmit();
        SpoOrderConfirmMobileInput spoOrderConfirmMobileInput = new SpoOrderConfirmMobileInput();
        Context applicationContext = getApplicationContext();
        // When no preferences name is set, the default "com.solrotro.preferences" file is used. If
        // the key is missing, the flag is false.
        String preferencesName = PreferenceStore2.customPreferenceName;
        spoOrderConfirmMobileInput.badgeWithAnimationOrNot = (preferencesName == null
                ? applicationContext.getSharedPreferences("com.solrotro.preferences", 0)
                : applicationContext.getSharedPreferences(preferencesName, 0)).getBoolean("BADGE_SHOWING_STATE_KEY", false);
        // Only visible selectors are read, so a hidden selector's leftover data is never sent.
        // Each visible selector sets either its account field or its card field by data type, and
        // NON sets neither.
        if (this.accountSelector1.getVisibility() == View.VISIBLE) {
            AccountTypeEnum accountType1 = getAccountType1();
            AccountTypeEnum accountTypeEnum = AccountTypeEnum.ACCOUNT;
            if (accountType1 == accountTypeEnum) {
                spoOrderConfirmMobileInput.account1 = ((TransAccountMobileOutput) this.accountSelector1.getDataObject()).itemValue;
            } else if (getAccountType1() == AccountTypeEnum.CARD) {
                spoOrderConfirmMobileInput.card1 = ((TransCardMobileOutput) this.accountSelector1.getDataObject()).itemValue;
            }
        }
        if (this.accountSelector2.getVisibility() == View.VISIBLE) {
            if (getAccountType2() == AccountTypeEnum.ACCOUNT) {
                spoOrderConfirmMobileInput.account2 = ((TransAccountMobileOutput) this.accountSelector2.getDataObject()).itemValue;
            } else if (getAccountType2() == AccountTypeEnum.CARD) {
                spoOrderConfirmMobileInput.card2 = ((TransCardMobileOutput) this.accountSelector2.getDataObject()).itemValue;
            }
        }
        if (this.accountSelector3.getVisibility() == View.VISIBLE) {
            if (getAccountType3() == AccountTypeEnum.ACCOUNT) {
                spoOrderConfirmMobileInput.account3 = ((TransAccountMobileOutput) this.accountSelector3.getDataObject()).itemValue;
            } else if (getAccountType3() == AccountTypeEnum.CARD) {
                spoOrderConfirmMobileInput.card3 = ((TransCardMobileOutput) this.accountSelector3.getDataObject()).itemValue;
            }
        }
        // Security fields are sent only when both security widgets are visible and card data
        // exists. The CVC value must split on "-" into at least three parts: for "a-b-c",
        // securityCode1 is "a", securityCode2 is "b" and securityCode3 is "c".
        if (this.cvcInputView.getVisibility() == View.VISIBLE && this.datePicker.getVisibility() == View.VISIBLE && this.cardSecurityOutput != null) {
            String[] split = this.cvcInputView.getValue().split("-");
            spoOrderConfirmMobileInput.securityCode1 = split[0];
            spoOrderConfirmMobileInput.securityCode2 = split[1];
            spoOrderConfirmMobileInput.securityCode3 = split[2];
            // Month and year are sent as the displayValue of the list entries at the positions
            // picked in the expiry dialog.
            spoOrderConfirmMobileInput.expireMonth = this.cardSecurityOutput.expireDateSelectionMonthList.get(this.expireMonthPos).displayValue;
            spoOrderConfirmMobileInput.expireYear = this.cardSecurityOutput.expireDateSelectionYearList.get(this.expireYearPos).displayValue;
        }
        spoOrderConfirmMobileInput.forEft = this.entry1Output.isEftPage;
        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
        // The same input object goes to one of the two confirm routes, chosen by the entry-1 EFT
        // flag that is also copied into forEft.
        if (this.entry1Output.isEftPage) {
            launcher.launchConfirmPage("cs//mntr/spo/eftorderconfirm", null, spoOrderConfirmMobileInput, null, null, null, true);
        } else {
            launcher.launchConfirmPage("cs//mntr/spo/orderconfirm", null, spoOrderConfirmMobileInput, null, null, null, true);
        }
    }

    /**
     * Sends the first selector's account or card to the second-step service; a NON selection
     * leaves both fields unset. Success replaces everything downstream with the returned options,
     * and failure clears everything downstream and puts the first selector back to its default
     * selection.
     */
    private void requestPaymentAccount2() {
        SpoOrderEntry3PaymentAccount2MobileInput spoOrderEntry3PaymentAccount2MobileInput = new SpoOrderEntry3PaymentAccount2MobileInput();
        if (getAccountType1() == AccountTypeEnum.ACCOUNT) {
            spoOrderEntry3PaymentAccount2MobileInput.account1 = ((TransAccountMobileOutput) this.accountSelector1.getDataObject()).itemValue;
        } else {
            if (getAccountType1() == AccountTypeEnum.CARD) {
                spoOrderEntry3PaymentAccount2MobileInput.card1 = ((TransCardMobileOutput) this.accountSelector1.getDataObject()).itemValue;
            }
        }
        new ServiceLauncher(new WeakReference<>(this)).launch(spoOrderEntry3PaymentAccount2MobileInput, new SpoOrderEntry3PaymentAccount2Request(), new ServiceLauncher.SuccessCallback() {
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                SpoOrderEntry3PaymentAccount2MobileOutput spoOrderEntry3PaymentAccount2MobileOutput = (SpoOrderEntry3PaymentAccount2MobileOutput) baseOutputBean;
                // Full downstream reset before the new options are applied: selector 3 and all
                // card security state are cleared, and flowState returns to 0. Selector 2 is
                // hidden and then shown again on the lines below, so it always ends up visible.
                SpoOrderEntry3Activity.this.accountSelector2.clear();
                SpoOrderEntry3Activity.this.accountSelector2.setVisibility(View.GONE);
                SpoOrderEntry3Activity.this.accountSelector3.clear();
                SpoOrderEntry3Activity.this.accountSelector3.setVisibility(View.GONE);
                SpoOrderEntry3Activity.this.cardSecurityOutput = null;
                SpoOrderEntry3Activity.this.cvcInputView.clear();
                SpoOrderEntry3Activity.this.cvcInputView.setVisibility(View.GONE);
                SpoOrderEntry3Activity.this.datePicker.clear();
                SpoOrderEntry3Activity.this.datePicker.setVisibility(View.GONE);
                SpoOrderEntry3Activity.this.expireMonthPos = -1;
                SpoOrderEntry3Activity.this.expireYearPos = -1;
                SpoOrderEntry3Activity.this.flowState = 0;
                SpoOrderEntry3Activity.this.accountSelector2.setVisibility(View.VISIBLE);
                SpoOrderEntry3Activity.this.accountSelector2.clear();
                SpoOrderEntry3Activity.this.accountSelector2.forceSelection = false;
                SpoOrderEntry3Activity.this.accountSelector2.autoSelectFirstItem = false;
                SpoOrderEntry3Activity.this.accountSelector2.setAccountCardContainer(spoOrderEntry3PaymentAccount2MobileOutput.accountCardContainer, null);
                // When the second-step response carries card security data, flowState 1 marks that
                // data as coming from this step. The third-step callbacks check that mark and keep
                // the widgets.
                if (spoOrderEntry3PaymentAccount2MobileOutput.moneyTransferCardSecurityMobileOutput != null) {
                    SpoOrderEntry3Activity.this.flowState = 1;
                    SpoOrderEntry3Activity.this.cardSecurityOutput = spoOrderEntry3PaymentAccount2MobileOutput.moneyTransferCardSecurityMobileOutput;
                    SpoOrderEntry3Activity.setupCvcAndExpireDate(SpoOrderEntry3Activity.this);
                }
            }
        }, new ServiceLauncher.ErrorCallback() {
            public final void onError(ErrorOutput errorOutput) {
                // On failure both later selectors and all security state are dropped. Reapplying
                // the first selector's default selection may fire another selection event.
                SpoOrderEntry3Activity.this.flowState = 0;
                SpoOrderEntry3Activity.this.accountSelector2.clear();
                SpoOrderEntry3Activity.this.accountSelector2.setVisibility(View.GONE);
                SpoOrderEntry3Activity.this.accountSelector3.clear();
                SpoOrderEntry3Activity.this.accountSelector3.setVisibility(View.GONE);
                SpoOrderEntry3Activity.this.cardSecurityOutput = null;
                SpoOrderEntry3Activity.this.cvcInputView.clear();
                SpoOrderEntry3Activity.this.cvcInputView.setVisibility(View.GONE);
                SpoOrderEntry3Activity.this.datePicker.clear();
                SpoOrderEntry3Activity.this.datePicker.setVisibility(View.GONE);
                SpoOrderEntry3Activity.this.expireMonthPos = -1;
                SpoOrderEntry3Activity.this.expireYearPos = -1;
                SpoOrderEntry3Activity.this.accountSelector1.applyDefaultSelection();
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Classifies selector 1's data object; onSubmit and both request builders use the result to
     * choose between the account and card fields.
     */
    private AccountTypeEnum getAccountType1() {
        Object selected = this.accountSelector1.getDataObject();
        if (selected != null) {
            if (selected instanceof TransAccountMobileOutput) {
                return AccountTypeEnum.ACCOUNT;
            }
            if (selected instanceof TransCardMobileOutput) {
                return AccountTypeEnum.CARD;
            }
        }
        return AccountTypeEnum.NON;
    }

    /**
     * Same classification for selector 2, used by onSubmit and by the third-step request.
     */
    private AccountTypeEnum getAccountType2() {
        Object selected = this.accountSelector2.getDataObject();
        if (selected != null) {
            if (selected instanceof TransAccountMobileOutput) {
                return AccountTypeEnum.ACCOUNT;
            }
            if (selected instanceof TransCardMobileOutput) {
                return AccountTypeEnum.CARD;
            }
        }
        return AccountTypeEnum.NON;
    }

    /**
     * Same classification for selector 3; only a CARD result here starts the card security query.
     */
    private AccountTypeEnum getAccountType3() {
        Object selected = this.accountSelector3.getDataObject();
        if (selected != null) {
            if (selected instanceof TransAccountMobileOutput) {
                return AccountTypeEnum.ACCOUNT;
            }
            if (selected instanceof TransCardMobileOutput) {
                return AccountTypeEnum.CARD;
            }
        }
        return AccountTypeEnum.NON;
    }

    /**
     * Selection events with a null object are ignored. A selection in selector 1 redoes step two,
     * a selection in selector 2 requests step three with both earlier choices, and a card in
     * selector 3 queries card security; an account in selector 3 triggers no call.
     */
    public final void onEvent(AccountSelectorView accountSelectorView, Object obj, int i, Object obj2, List<Integer> list) {
        if (obj != null) {
            if (accountSelectorView == this.accountSelector1) {
                requestPaymentAccount2();
            } else if (accountSelectorView == this.accountSelector2) {
                SpoOrderEntry3PaymentAccount3MobileInput spoOrderEntry3PaymentAccount3MobileInput = new SpoOrderEntry3PaymentAccount3MobileInput();
                if (getAccountType1() == AccountTypeEnum.ACCOUNT) {
                    spoOrderEntry3PaymentAccount3MobileInput.account1 = ((TransAccountMobileOutput) this.accountSelector1.getDataObject()).itemValue;
                } else if (getAccountType1() == AccountTypeEnum.CARD) {
                    spoOrderEntry3PaymentAccount3MobileInput.card1 = ((TransCardMobileOutput) this.accountSelector1.getDataObject()).itemValue;
                }
                if (getAccountType2() == AccountTypeEnum.ACCOUNT) {
                    spoOrderEntry3PaymentAccount3MobileInput.account2 = ((TransAccountMobileOutput) this.accountSelector2.getDataObject()).itemValue;
                } else if (getAccountType2() == AccountTypeEnum.CARD) {
                    spoOrderEntry3PaymentAccount3MobileInput.card2 = ((TransCardMobileOutput) this.accountSelector2.getDataObject()).itemValue;
                }
                // On success selector 3 is refilled. Security widgets set up at step two
                // (flowState 1) are kept, and any others are cleared. For example, flowState 3
                // from an earlier card query with a response lacking security data ends at
                // flowState 0 with the widgets hidden.
                new ServiceLauncher(new WeakReference<>(this)).launch(spoOrderEntry3PaymentAccount3MobileInput, new SpoPaymentAccount3Service(), new ServiceLauncher.SuccessCallback() {
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        SpoOrderEntry3PaymentAccount3MobileOutput spoOrderEntry3PaymentAccount3MobileOutput = (SpoOrderEntry3PaymentAccount3MobileOutput) baseOutputBean;
                        SpoOrderEntry3Activity.this.accountSelector3.clear();
                        SpoOrderEntry3Activity.this.accountSelector3.setVisibility(View.GONE);
                        SpoOrderEntry3Activity.this.accountSelector3.setVisibility(View.VISIBLE);
                        SpoOrderEntry3Activity.this.accountSelector3.clear();
                        SpoOrderEntry3Activity.this.accountSelector3.forceSelection = false;
                        SpoOrderEntry3Activity.this.accountSelector3.autoSelectFirstItem = false;
                        SpoOrderEntry3Activity.this.accountSelector3.setAccountCardContainer(spoOrderEntry3PaymentAccount3MobileOutput.accountCardContainer, null);
                        if (SpoOrderEntry3Activity.this.flowState != 1) {
                            SpoOrderEntry3Activity.this.cardSecurityOutput = null;
                            SpoOrderEntry3Activity.this.cvcInputView.clear();
                            SpoOrderEntry3Activity.this.cvcInputView.setVisibility(View.GONE);
                            SpoOrderEntry3Activity.this.datePicker.clear();
                            SpoOrderEntry3Activity.this.datePicker.setVisibility(View.GONE);
                            SpoOrderEntry3Activity.this.expireMonthPos = -1;
                            SpoOrderEntry3Activity.this.expireYearPos = -1;
                            SpoOrderEntry3Activity.this.flowState = 0;
                        }
                        // Security data in the third-step response always replaces the current
                        // data, whatever its source, and sets flowState to 2.
                        if (spoOrderEntry3PaymentAccount3MobileOutput.moneyTransferCardSecurityMobileOutput != null) {
                            SpoOrderEntry3Activity.this.cardSecurityOutput = null;
                            SpoOrderEntry3Activity.this.cvcInputView.clear();
                            SpoOrderEntry3Activity.this.cvcInputView.setVisibility(View.GONE);
                            SpoOrderEntry3Activity.this.datePicker.clear();
                            SpoOrderEntry3Activity.this.datePicker.setVisibility(View.GONE);
                            SpoOrderEntry3Activity.this.expireMonthPos = -1;
                            SpoOrderEntry3Activity.this.expireYearPos = -1;
                            SpoOrderEntry3Activity.this.flowState = 2;
                            SpoOrderEntry3Activity.this.cardSecurityOutput = spoOrderEntry3PaymentAccount3MobileOutput.moneyTransferCardSecurityMobileOutput;
                            SpoOrderEntry3Activity.setupCvcAndExpireDate(SpoOrderEntry3Activity.this);
                        }
                    }
                }, new ServiceLauncher.ErrorCallback() {
                    // On failure selector 3 is hidden, security data from step two survives under
                    // the same flowState 1 rule, and selector 2 goes back to its default
                    // selection.
                    public final void onError(ErrorOutput errorOutput) {
                        SpoOrderEntry3Activity.this.accountSelector3.clear();
                        SpoOrderEntry3Activity.this.accountSelector3.setVisibility(View.GONE);
                        if (SpoOrderEntry3Activity.this.flowState != 1) {
                            SpoOrderEntry3Activity.this.cardSecurityOutput = null;
                            SpoOrderEntry3Activity.this.cvcInputView.clear();
                            SpoOrderEntry3Activity.this.cvcInputView.setVisibility(View.GONE);
                            SpoOrderEntry3Activity.this.datePicker.clear();
                            SpoOrderEntry3Activity.this.datePicker.setVisibility(View.GONE);
                            SpoOrderEntry3Activity.this.expireMonthPos = -1;
                            SpoOrderEntry3Activity.this.expireYearPos = -1;
                            SpoOrderEntry3Activity.this.flowState = 0;
                        }
                        SpoOrderEntry3Activity.this.accountSelector2.applyDefaultSelection();
                    }
                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            } else if (accountSelectorView == this.accountSelector3 && getAccountType3() == AccountTypeEnum.CARD) {
                // Sends only selector 3's card value to the card security query, through the
                // navigator's launch rather than a bare ServiceLauncher.
                MoneyTransferCardSecurityMobileInput moneyTransferCardSecurityMobileInput = new MoneyTransferCardSecurityMobileInput();
                moneyTransferCardSecurityMobileInput.card = ((TransCardMobileOutput) this.accountSelector3.getDataObject()).itemValue;
                new AccountDetailNavigator(new WeakReference<>(this)).launch(moneyTransferCardSecurityMobileInput, new MoneyTransferCardSecurityTask(), new ServiceLauncher.SuccessCallback() {
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        MoneyTransferCardSecurityMobileOutput moneyTransferCardSecurityMobileOutput = (MoneyTransferCardSecurityMobileOutput) baseOutputBean;
                        // A successful card query always replaces the current security data and
                        // marks it with flowState 3.
                        SpoOrderEntry3Activity.this.cardSecurityOutput = null;
                        SpoOrderEntry3Activity.this.cvcInputView.clear();
                        SpoOrderEntry3Activity.this.cvcInputView.setVisibility(View.GONE);
                        SpoOrderEntry3Activity.this.datePicker.clear();
                        SpoOrderEntry3Activity.this.datePicker.setVisibility(View.GONE);
                        SpoOrderEntry3Activity.this.expireMonthPos = -1;
                        SpoOrderEntry3Activity.this.expireYearPos = -1;
                        SpoOrderEntry3Activity.this.flowState = 3;
                        SpoOrderEntry3Activity.this.cardSecurityOutput = moneyTransferCardSecurityMobileOutput;
                        SpoOrderEntry3Activity.setupCvcAndExpireDate(SpoOrderEntry3Activity.this);
                    }
                }, new ServiceLauncher.ErrorCallback() {
                    public final void onError(ErrorOutput errorOutput) {
                        // Selector 3 goes back to its default selection. The security widgets are
                        // cleared only when their data came from a card query (flowState 3), so
                        // data from steps two or three stays in place.
                        SpoOrderEntry3Activity.this.accountSelector3.applyDefaultSelection();
                        if (SpoOrderEntry3Activity.this.flowState == 3) {
                            SpoOrderEntry3Activity.this.cardSecurityOutput = null;
                            SpoOrderEntry3Activity.this.cvcInputView.clear();
                            SpoOrderEntry3Activity.this.cvcInputView.setVisibility(View.GONE);
                            SpoOrderEntry3Activity.this.datePicker.clear();
                            SpoOrderEntry3Activity.this.datePicker.setVisibility(View.GONE);
                            SpoOrderEntry3Activity.this.expireMonthPos = -1;
                            SpoOrderEntry3Activity.this.expireYearPos = -1;
                            SpoOrderEntry3Activity.this.flowState = 0;
                        }
                    }
                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        }
    }

    /**
     * Shows the CVC input and date row and configures them from cardSecurityOutput, which must be
     * non-null when this is called. It also builds a new expiry picker whose listener records the
     * chosen positions.
     */
    static void setupCvcAndExpireDate(final SpoOrderEntry3Activity spoOrderEntry3Activity) {
        spoOrderEntry3Activity.cvcInputView.setVisibility(View.VISIBLE);
        spoOrderEntry3Activity.datePicker.setVisibility(View.VISIBLE);
        int securityPos1 = spoOrderEntry3Activity.cardSecurityOutput.cvcSecurityCodeInfo.securityPos1;
        int securityPos2 = spoOrderEntry3Activity.cardSecurityOutput.cvcSecurityCodeInfo.securityPos2;
        // Input mode depends on which two of the three security digits are requested
        int cvcInputMode = -1;
        // The mode is the position that is not requested: positions 1 and 2 give mode 3, positions
        // 2 and 3 give mode 1, and positions 1 and 3 give mode 2. Any other pair passes -1 to
        // setActiveInput.
        if (securityPos1 == 1 && securityPos2 == 2) {
            cvcInputMode = 3;
        } else if (securityPos1 == 2 && securityPos2 == 3) {
            cvcInputMode = 1;
        } else if (securityPos1 == 1 && securityPos2 == 3) {
            cvcInputMode = 2;
        }
        spoOrderEntry3Activity.cvcInputView.setActiveInput(cvcInputMode);
        // "4CSC" and "CVC2" each pick their own string resource, and both are formatted with the
        // two requested positions; for positions 1 and 3 the arguments are "1" and "3". Any other
        // code type gives an empty info text.
        String cvcInfoText = spoOrderEntry3Activity.cardSecurityOutput.cvcSecurityCodeInfo.cvcCodeType.equals("4CSC") ? String.format(spoOrderEntry3Activity.getResources().getString(R.string.information_cash_advance_amex), new Object[]{String.valueOf(spoOrderEntry3Activity.cardSecurityOutput.cvcSecurityCodeInfo.securityPos1), String.valueOf(spoOrderEntry3Activity.cardSecurityOutput.cvcSecurityCodeInfo.securityPos2)}) : spoOrderEntry3Activity.cardSecurityOutput.cvcSecurityCodeInfo.cvcCodeType.equals("CVC2") ? String.format(spoOrderEntry3Activity.getResources().getString(R.string.information_cash_advance_cvc2_label), new Object[]{String.valueOf(spoOrderEntry3Activity.cardSecurityOutput.cvcSecurityCodeInfo.securityPos1), String.valueOf(spoOrderEntry3Activity.cardSecurityOutput.cvcSecurityCodeInfo.securityPos2)}) : "";
        spoOrderEntry3Activity.cvcInputView.setInfoText(cvcInfoText);
        Calendar calendar = SessionManager.getInstance().getCalendar();
        // calendar.get(2) is Calendar.MONTH, the zero-based current month of the session calendar,
        // which is passed to the picker along with the card's month and year lists.
        spoOrderEntry3Activity.expireDatePicker = MonthYearPickerDialog.newInstance(spoOrderEntry3Activity.cardSecurityOutput.expireDateSelectionMonthList, spoOrderEntry3Activity.cardSecurityOutput.expireDateSelectionYearList, calendar.get(2), spoOrderEntry3Activity.getResources().getString(R.string.expire_date_popup_title));
        spoOrderEntry3Activity.expireDatePicker.enabled = true;
        // The picker's calendar is null when there is no session, and the session's calendar
        // otherwise.
        spoOrderEntry3Activity.expireDatePicker.calendar = SessionManager.isSessionEmpty() ? null : SessionManager.getInstance().getCalendar();
        spoOrderEntry3Activity.expireDatePicker.listener = new MonthYearPickerDialog.OnMonthYearSetListener() {
            public final void onMonthYearSet(int monthPos, int yearPos) {
                // The label shows the year's displayName, while onSubmit() sends the year's
                // displayValue.
                spoOrderEntry3Activity.datePicker.setValueText(spoOrderEntry3Activity.cardSecurityOutput.expireDateSelectionMonthList.get(monthPos).displayValue + " / " + spoOrderEntry3Activity.cardSecurityOutput.expireDateSelectionYearList.get(yearPos).displayName);
                // The stored positions are what onSubmit later uses to index the month and year
                // lists, so they must stay valid for the current cardSecurityOutput.
                spoOrderEntry3Activity.expireMonthPos = monthPos;
                spoOrderEntry3Activity.expireYearPos = yearPos;
            }
        };
    }
}
