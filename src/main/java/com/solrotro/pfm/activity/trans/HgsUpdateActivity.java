/*
 * Shows an entry form for updating an existing subscription from a previously fetched entry
 * response. The form has two amount fields (a lower limit and an automatic payment amount), a
 * withdrawal account or card selector, and phone and email pickers. applySavedData must store that
 * response in entryOutput before createContentView runs, because the view setup, the picker click
 * listeners and getContentConfig all read it. createContentView fills the form, prefills the
 * amounts and attaches range and limit validators. onSubmit copies the current field values and
 * selections into a confirm request, sends it, and on success opens the transaction confirm page.
 * onEvent keeps the account selector in step with choices made in the shared selector component.
 */
package com.solrotro.pfm.activity.trans;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.CurrentAccountOpenPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.MailEntryPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HGSConstants;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.constants.MTVConstants;
import com.solrotro.pfm.input.payments.hgs.HgsUpdateConfirmInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.SectionListItem;
import com.solrotro.pfm.output.payments.hgs.HgsConfirmOutput;
import com.solrotro.pfm.output.payments.hgs.HgsUpdateEntryMobileOutput;
import com.solrotro.pfm.output.payments.hgs.KgsogsProductListMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AccountInfoProvider;
import app.core.EmptyStateModel;
import app.core.NumberFormatter;
import app.core.AmountLimitRule;
import app.core.ComboPickerDialog;
import app.core.HgsConfirmBinding3;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.ValueRangeValidator;

public class HgsUpdateActivity extends BaseTransactionActivity implements AccountInfoProvider {
    /**
     * Entry response that drives the whole form; its null checks run only after
     * hasNoAvailableAccount has already been read, so it is expected to be set before
     * createContentView.
     */
    HgsUpdateEntryMobileOutput entryOutput;
    /**
     * Starts as an empty instance so the field is non-null until applySavedData replaces it with
     * the second saved bean.
     */
    private KgsogsProductListMobileOutput productList;
    private AccountSelectorView accountSelector;
    private PrefilledLabelListView prefilledLabelList;
    private AmountView minAmountView;
    private AmountView autoAmountView;
    /**
     * Each picker's data object holds the chosen ComboOutputData, which onSubmit reads; a null
     * data object means nothing has been picked.
     */
    SelectorView phonePicker;
    SelectorView emailPicker;
    /**
     * Root of the inflated layout; onEvent looks up the account selector inside it by id.
     */
    private ViewGroup contentGroup;

    public HgsUpdateActivity() {
        this.productList = new KgsogsProductListMobileOutput();
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeHGS;
    }

    @Override
    public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
        // The first bean must be the entry response and the second the product list; any other
        // types fail these casts with ClassCastException.
        this.entryOutput = (HgsUpdateEntryMobileOutput) baseOutputBean;
        this.productList = (KgsogsProductListMobileOutput) baseOutputBean2;
    }

    @Override
    public final View createContentView() {
        this.contentGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_hgs_update, (ViewGroup) null);
        (this.minAmountView = (AmountView) this.contentGroup.findViewById(R.id.transactionMinAmountView)).setCurrency("TL");
        // Turns off the focus-change check on both amount fields, so their validators run only
        // through the base class's own validation path.
        this.minAmountView.setCheckOnFocusChanged(false);
        (this.autoAmountView = (AmountView) this.contentGroup.findViewById(R.id.transactionAutoAmountView)).setCurrency("TL");
        this.autoAmountView.setCheckOnFocusChanged(false);
        // Both text parts of the lower-limit field send focus down to the automatic amount field,
        // so the user moves from one amount to the next.
        this.minAmountView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, R.id.transactionAutoAmountView);
        this.minAmountView.setNextFocusDownId(AmountView.Field.SECOND_TEXT, R.id.transactionAutoAmountView);
        // The first part of the lower-limit field gets a different IME action code from the other
        // three amount parts.
        this.minAmountView.setImeOptions(AmountView.Field.FIRST_TEXT, 5);
        this.minAmountView.setImeOptions(AmountView.Field.SECOND_TEXT, 6);
        this.autoAmountView.setImeOptions(AmountView.Field.FIRST_TEXT, 6);
        this.autoAmountView.setImeOptions(AmountView.Field.SECOND_TEXT, 6);
        this.emailPicker = (SelectorView) this.contentGroup.findViewById(R.id.emailPickerControl);
        this.emailPicker.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                // Clears focus in the content layout before any dialog or picker opens.
                clearFocusOnlyComponents(HgsUpdateActivity.this.findViewById(R.id.contentLayout));
                // A null or empty email list means there is nothing to pick, so the user instead
                // sees an offer to add an email or, for corporate users, an error.
                if (HgsUpdateActivity.this.entryOutput.webList == null || HgsUpdateActivity.this.entryOutput.webList.size() == 0) {
                    final SessionManager sessionManager = SessionManager.getInstance();
                    if (!sessionManager.currentUserInfo.corporate) {
                        final String string = HgsUpdateActivity.this.getResources().getString(2131105686);
                        final String string2 = HgsUpdateActivity.this.getResources().getString(2131101623);
                        final GTDialog.GTDialogContentType type_OK_CANCEL_HORIZONTAL = GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL;
                        final GTDialog.GTDialogType default1 = GTDialog.GTDialogType.DEFAULT;
                        final String string3 = HgsUpdateActivity.this.getResources().getString(2131103118);
                        final String string4 = HgsUpdateActivity.this.getResources().getString(2131100536);
                        final GTDialog gtDialog = GTDialog.newInstanceWithButtons(string, string2, type_OK_CANCEL_HORIZONTAL, default1, string3, string4);
                        gtDialog.buttonListener = (GTDialog.ButtonListener) new GTDialog.ButtonListener() {
                            @Override
                            public final void onButtonClick(final int n) {
                                // Button code -1 opens the email entry page with a return route to
                                // the list page; any other code only dismisses the dialog.
                                if (n == -1) {
                                    final MailEntryPageInitializationParameters mailEntryPageInitializationParameters = new MailEntryPageInitializationParameters();
                                    mailEntryPageInitializationParameters.activityNavigationUrltoReturn = "cs//pymnt/hgsogs/list";
                                    new AccountDetailNavigator(new WeakReference<>(HgsUpdateActivity.this)).launchServiceOrNavigate("cs//appl/emailAddress/new/entry", mailEntryPageInitializationParameters, false);
                                }
                                else {
                                    gtDialog.dismiss();
                                }
                            }
                        };
                        // No dialog is shown while the activity is stopped, and a failed show is
                        // swallowed, so in either case the tap simply does nothing.
                        if (HgsUpdateActivity.this.activityStatus != ActivityStatus.STOPPED) {
                            try {
                                gtDialog.show(HgsUpdateActivity.this.getSupportFragmentManager(), HGSConstants.DIALOG_TAG);
                            } catch (Throwable ignored) {
                                // showing the dialog may fail after the state is saved
                            }
                        }
                        // Returning here keeps individual users off the corporate error path
                        // below.
                        return;
                    }
                    // Corporate users get a plain error dialog with a fixed message instead of an
                    // offer to add an email.
                    final String string5 = HgsUpdateActivity.this.getResources().getString(2131101617);
                    final ErrorOutput errorOutput = new ErrorOutput();
                    errorOutput.setExceptionInfo(string5);
                    HgsUpdateActivity.this.showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS, null);
                }
                else {
                    final MTVConstants.MTVPickerTypeSelectionEnum pickerType = MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleType;
                    // A non-empty list opens a picker bound to the email selector; as with the
                    // dialogs, nothing is shown while the activity is stopped.
                    final ComboPickerDialog comboPicker = HgsUpdateActivity.this.createComboPicker(HgsUpdateActivity.this.emailPicker);
                    if (HgsUpdateActivity.this.activityStatus != ActivityStatus.STOPPED) {
                        comboPicker.show();
                    }
                }
            }
        });
        this.phonePicker = (SelectorView) this.contentGroup.findViewById(R.id.phonePickerControl);
        this.phonePicker.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                clearFocusOnlyComponents(HgsUpdateActivity.this.findViewById(R.id.contentLayout));
                // An empty or null phone list shows an OK-only dialog that any button dismisses;
                // unlike the email picker, no add page and no corporate branch are offered.
                if (HgsUpdateActivity.this.entryOutput.phoneList == null || HgsUpdateActivity.this.entryOutput.phoneList.size() == 0) {
                    final String string = HgsUpdateActivity.this.getResources().getString(2131105686);
                    final String string2 = HgsUpdateActivity.this.getResources().getString(2131101634);
                    final GTDialog.GTDialogContentType type_OK = GTDialog.GTDialogContentType.TYPE_OK;
                    final GTDialog.GTDialogType default1 = GTDialog.GTDialogType.DEFAULT;
                    final GTDialog gtDialog = GTDialog.newInstance(string, string2, type_OK, default1);
                    final GTDialog.ButtonListener buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public final void onButtonClick(final int n) {
                            gtDialog.dismiss();
                        }
                    };
                    gtDialog.buttonListener = buttonListener;
                    if (HgsUpdateActivity.this.activityStatus != ActivityStatus.STOPPED) {
                        try {
                            gtDialog.show(HgsUpdateActivity.this.getSupportFragmentManager(), HGSConstants.DIALOG_TAG);
                        } catch (Throwable ignored) {
                            // showing the dialog may fail after the state is saved
                        }
                    }
                }
                else {
                    final MTVConstants.MTVPickerTypeSelectionEnum pickerType = MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleType;
                    // Same picker flow as the email selector, bound to the phone selector instead.
                    final ComboPickerDialog comboPicker = HgsUpdateActivity.this.createComboPicker(HgsUpdateActivity.this.phonePicker);
                    if (HgsUpdateActivity.this.activityStatus != ActivityStatus.STOPPED) {
                        comboPicker.show();
                    }
                }
            }
        });
        this.accountSelector = (AccountSelectorView) this.contentGroup.findViewById(R.id.withdrawAccountSelector);
        // With no usable account, individual users get an "ADD" header button in place of the
        // toolbar menu, handled in onHeaderButtonClicked; in this branch none of the form setup
        // below runs, so no validators or picker data are attached.
        if (this.entryOutput.hasNoAvailableAccount) {
            final SessionManager sessionManager = SessionManager.getInstance();
            if (!sessionManager.currentUserInfo.corporate) {
                this.clearToolbarMenu();
                final HeaderButton headerButton = new HeaderButton();
                headerButton.tag = "ADD";
                headerButton.iconResId = 2130837978;
                this.headerButtons.put(headerButton.tag, headerButton);
            }
        }
        else if (this.entryOutput != null) {
            // Rebuilds the section list from scratch on each call, so running the setup again does
            // not duplicate rows; transAccounts must be non-null because its size is read
            // directly.
            if (this.entryOutput.accountsAndCardsContainer != null && this.entryOutput.accountsAndCardsContainer.accountContainer != null) {
                this.entryOutput.accountsAndCardsContainer.accountContainer.sectionTransAccount = new ArrayList<SectionListItem>();
                this.entryOutput.accountsAndCardsContainer.accountContainer.sectionTitle = this.getResources().getString(2131102905);
                for (int i = 0; i < this.entryOutput.accountsAndCardsContainer.accountContainer.transAccounts.size(); ++i) {
                    final TransAccountMobileOutput transAccountMobileOutput = this.entryOutput.accountsAndCardsContainer.accountContainer.transAccounts.get(i);
                    // Every account is wrapped with the same section title and the account type
                    // tag, which lets the selector group and tell apart accounts and cards.
                    final SectionListItem e = new SectionListItem(transAccountMobileOutput, this.entryOutput.accountsAndCardsContainer.accountContainer.sectionTitle, "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
                    this.entryOutput.accountsAndCardsContainer.accountContainer.sectionTransAccount.add(e);
                }
            }
            // Same rebuild for cards, under their own section title and type tag; transCards must
            // also be non-null.
            if (this.entryOutput.accountsAndCardsContainer != null && this.entryOutput.accountsAndCardsContainer.cardContainer != null) {
                this.entryOutput.accountsAndCardsContainer.cardContainer.sectionTransCards = new ArrayList<SectionListItem>();
                this.entryOutput.accountsAndCardsContainer.cardContainer.sectionTitle = this.getResources().getString(2131102909);
                for (int j = 0; j < this.entryOutput.accountsAndCardsContainer.cardContainer.transCards.size(); ++j) {
                    final TransCardMobileOutput transCardMobileOutput = this.entryOutput.accountsAndCardsContainer.cardContainer.transCards.get(j);
                    final SectionListItem e2 = new SectionListItem(transCardMobileOutput, this.entryOutput.accountsAndCardsContainer.cardContainer.sectionTitle, "TRANS_CARD_MOBILE_OUTPUT_TYPE");
                    this.entryOutput.accountsAndCardsContainer.cardContainer.sectionTransCards.add(e2);
                }
            }
            this.prefilledLabelList = (PrefilledLabelListView)this.contentGroup.findViewById(R.id.prefilledLabelListView);
            // Adds one label row for each of urunTipi, aracSinifi and plakaText that is non-empty,
            // in that order; for example, if only plakaText is set, the list holds a single row.
            final ArrayList<ComboItem> list = new ArrayList<ComboItem>();
            if (!TextUtils.isEmpty((CharSequence)this.entryOutput.urunTipi)) {
                final ComboItem item = new ComboItem();
                item.displayName = this.getResources().getString(2131102298);
                item.displayValue = this.entryOutput.urunTipi;
                list.add(item);
            }
            if (!TextUtils.isEmpty((CharSequence)this.entryOutput.aracSinifi)) {
                final ComboItem item2 = new ComboItem();
                item2.displayName = this.getResources().getString(2131105617);
                item2.displayValue = this.entryOutput.aracSinifi;
                list.add(item2);
            }
            if (!TextUtils.isEmpty((CharSequence)this.entryOutput.plakaText)) {
                final ComboItem item3 = new ComboItem();
                item3.displayName = this.getResources().getString(2131104310);
                item3.displayValue = this.entryOutput.plakaText;
                list.add(item3);
            }
            // With no rows to show, the label list is hidden rather than left as an empty block.
            if (list.isEmpty()) {
                this.prefilledLabelList.setVisibility(View.GONE);
            }
            else {
                this.prefilledLabelList.addItems(list);
            }
            final AccountCardMobileContainerOutput accountsAndCardsContainer = this.entryOutput.accountsAndCardsContainer;
            // Prefills both amount fields from the entry response so the user edits the current
            // values.
            this.minAmountView.setAmount(this.entryOutput.altLimit);
            this.autoAmountView.setAmount(this.entryOutput.otomatikOdemeTutari);
            // Builds the out-of-range message by filling the resource's two placeholders with
            // minimumAmount and minimumAmountMax, each formatted with the two-decimal grouped
            // pattern and followed by " TL".
            final String format = String.format(this.getResources().getString(2131101477), new Object[] { NumberFormatter.format(new BigDecimal(this.entryOutput.minimumAmount), "###,###,###,###,##0.00") + " TL", NumberFormatter.format(new BigDecimal(this.entryOutput.minimumAmountMax), "###,###,###,###,##0.00") + " TL" });
            final ViewWithErrorView minValidatedView = this.minAmountView;
            // The same message is passed for both message arguments, so the user sees one text
            // whichever way the range check fails.
            final ValueRangeValidator minRangeValidator = new ValueRangeValidator(new BigDecimal(this.entryOutput.minimumAmount), new BigDecimal(this.entryOutput.minimumAmountMax), format, format);
            // The validator list is created lazily on the view; the lower-limit field ends up with
            // two validators, the range check first and then the limit rule.
            if (minValidatedView.validators == null) {
                minValidatedView.validators = new ArrayList<>();
            }
            minValidatedView.validators.add(minRangeValidator);
            final ViewWithErrorView limitValidatedView = this.minAmountView;
            // The limit rule is built from initialAmount and status, and its message is the same
            // resource string that begins the automatic-amount message below.
            final AmountLimitRule amountLimitRule = new AmountLimitRule(new BigDecimal(this.entryOutput.initialAmount), this.entryOutput.status, this.getResources().getString(2131101480));
            if (limitValidatedView.validators == null) {
                limitValidatedView.validators = new ArrayList<>();
            }
            limitValidatedView.validators.add(amountLimitRule);
            // The automatic-amount message joins two resource strings first and then fills the
            // placeholders with automaticAmount and automaticAmountMax, formatted the same way as
            // the lower-limit bounds.
            final String format3 = String.format(this.getResources().getString(2131101480) + this.getResources().getString(2131101481), new Object[] { NumberFormatter.format(new BigDecimal(this.entryOutput.automaticAmount), "###,###,###,###,##0.00") + " TL", NumberFormatter.format(new BigDecimal(this.entryOutput.automaticAmountMax), "###,###,###,###,##0.00") + " TL" });
            final ViewWithErrorView autoValidatedView = this.autoAmountView;
            final ValueRangeValidator autoRangeValidator = new ValueRangeValidator(new BigDecimal(this.entryOutput.automaticAmount), new BigDecimal(this.entryOutput.automaticAmountMax), format3, format3);
            if (autoValidatedView.validators == null) {
                autoValidatedView.validators = new ArrayList<>();
            }
            autoValidatedView.validators.add(autoRangeValidator);
            // The account selector gets the container prepared above, with the same row type later
            // used to open the confirm page.
            this.accountSelector.setAccountCardContainer(accountsAndCardsContainer, RowTypeConstants.hgsUpdate);
            // Each picker gets its list first and then selectCurrentItem, which shows any item the
            // response already flagged as selected; the order matters because selectCurrentItem
            // reads the data source just set.
            this.emailPicker.setDataSource(this.entryOutput.webList);
            final MTVConstants.MTVPickerTypeSelectionEnum emailPickerType = MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleType;
            selectCurrentItem(this.emailPicker);
            this.phonePicker.setDataSource(this.entryOutput.phoneList);
            // Only the phone picker has its label text set here.
            this.phonePicker.setLabelText(this.getResources().getString(2131103116));
            final MTVConstants.MTVPickerTypeSelectionEnum phonePickerType = MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleModel;
            selectCurrentItem(this.phonePicker);
        }
        return this.contentGroup;
    }

    @Override
    protected final void onBundleReady(final Bundle bundle) {
        // Sets the inherited needChangeKey flag as soon as the bundle is ready.
        this.needChangeKey = true;
    }

    @Override
    protected final void onLayoutReady(final Bundle bundle) {
        super.onLayoutReady(bundle);
    }

    @Override
    protected final void onPagePause() {
        // Applies a fixed soft-input mode on pause, on phones only; tablets keep their current
        // mode.
        if (!GBApplication.isTablet()) {
            this.getWindow().setSoftInputMode(19);
        }
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        final SessionManager sessionManager = SessionManager.getInstance();
        if (sessionManager.currentUserInfo.corporate) {
            // Corporate and individual customers get different title and icon resources. Only the
            // individual config offers the add-account button.
            return new EmptyStateModel(this.entryOutput.hasNoAvailableAccount, 2131101548, 2130838232, true);
        }
        final EmptyStateModel actionBarConfig = new EmptyStateModel(this.entryOutput.hasNoAvailableAccount, 2131099838, 2130838232, true);
        actionBarConfig.showAddAccount = true;
        return actionBarConfig;
    }

    @Override
    protected final void onSubmit() {
        // The base class handles its own submit steps before the confirm request is built.
        super.onSubmit();
        final HgsUpdateConfirmInput hgsUpdateConfirmInput = new HgsUpdateConfirmInput();
        // Amounts are taken straight from the views as they stand.
        hgsUpdateConfirmInput.altLimit = this.minAmountView.getAmount();
        hgsUpdateConfirmInput.otomatikOdemeTutari = this.autoAmountView.getAmount();
        // The phone sends both its displayValue and its displayName, while the email sends only
        // its displayValue; a picker with nothing selected leaves its fields unset.
        if (this.phonePicker.getDataObject() != null) {
            hgsUpdateConfirmInput.telefon = ((ComboOutputData)this.phonePicker.getDataObject()).displayValue;
        }
        if (this.emailPicker.getDataObject() != null) {
            hgsUpdateConfirmInput.email = ((ComboOutputData)this.emailPicker.getDataObject()).displayValue;
        }
        if (this.phonePicker.getDataObject() != null) {
            hgsUpdateConfirmInput.displaytelefon = ((ComboOutputData)this.phonePicker.getDataObject()).displayName;
        }
        // A selected card fills the card field; any other data object is treated as an account and
        // cast to one.
        if (this.accountSelector.getDataObject() instanceof TransCardMobileOutput) {
            hgsUpdateConfirmInput.card = ((TransCardMobileOutput)this.accountSelector.getDataObject()).itemValue;
        }
        else {
            hgsUpdateConfirmInput.account = ((TransAccountMobileOutput)this.accountSelector.getDataObject()).itemValue;
        }
        // Sends the confirm request with the transaction-confirm error behaviour and no second
        // callback; on success the response is cast to HgsConfirmOutput and opened as the confirm
        // page for this row type.
        new AccountDetailNavigator(new WeakReference<>(this)).launch(hgsUpdateConfirmInput, new HgsConfirmBinding3(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(final BaseOutputBean baseOutputBean) {
                new AccountDetailNavigator(new WeakReference<>(HgsUpdateActivity.this)).openTransactionConfirm(RowTypeConstants.hgsUpdate, (HgsConfirmOutput)baseOutputBean);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    /**
     * Returns the selector's data object only when it is a ComboOutputData; both an empty
     * selection and any other type give null.
     */
    private static ComboOutputData getSelectedComboData(final SelectorView selectorView) {
        final Object dataObject = selectorView.getDataObject();
        if (dataObject != null && dataObject instanceof ComboOutputData) {
            return (ComboOutputData) dataObject;
        }
        return null;
    }

    // Builds a picker over the selector's items, preselecting the item flagged as selected.
    private ComboPickerDialog createComboPicker(final SelectorView selectorView) {
        // The selector's data source must be a List, which both the picker and the preselect loop
        // below index into.
        final List list = (List) selectorView.getDataSource();
        final ComboPickerDialog comboPicker = new ComboPickerDialog(this, list);
        // Unlike selectCurrentItem, the first flagged item wins here. If no item is flagged,
        // selectedIndex is left as ComboPickerDialog set it.
        for (int i = 0; i < list.size(); ++i) {
            final Object item = list.get(i);
            if (item instanceof ComboOutputData && ((ComboOutputData) item).selectedItem) {
                comboPicker.selectedIndex = i;
                break;
            }
        }
        comboPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(final int position, final Object item) {
                // Items that are not ComboOutputData are ignored. When something is already
                // selected, the selection changes only if the current item's trimmed displayValue
                // differs from the chosen one; only the current side is trimmed, so a current "A "
                // and a chosen "A" count as equal and nothing changes. Otherwise the old item
                // loses its flag and the chosen one gains it.
                if (item instanceof ComboOutputData) {
                    final ComboOutputData chosen = (ComboOutputData) item;
                    final ComboOutputData current = getSelectedComboData(selectorView);
                    if (current != null) {
                        if (!current.displayValue.trim().equals(chosen.displayValue)) {
                            current.selectedItem = false;
                            chosen.selectedItem = true;
                            selectorView.setValueText(chosen.displayName);
                            selectorView.setDataObject(chosen);
                        }
                        return;
                    }
                    // With no current selection, the chosen item is simply flagged and shown.
                    chosen.selectedItem = true;
                    selectorView.setValueText(chosen.displayName);
                    selectorView.setDataObject(chosen);
                }
            }
        });
        return comboPicker;
    }

    private static void selectCurrentItem(final SelectorView selectorView) {
        // Position counter, so the selector's index matches the flagged item's place in the data
        // source.
        int n = 0;
        // A null data source leaves the selector as it was. Otherwise its items must all be
        // ComboOutputData. The loop never stops early, so if several items are flagged, the last
        // one ends up as the selection.
        if (selectorView.getDataSource() == null) {
            return;
        }
        for (final ComboOutputData dataObject : (ArrayList<ComboOutputData>)selectorView.getDataSource()) {
            if (dataObject.selectedItem) {
                selectorView.setDataObject(dataObject);
                selectorView.setSelectedIndex(n);
                selectorView.setValueText(dataObject.displayName);
            }
            ++n;
        }
    }

    @Override
    protected final void onHeaderButtonClicked(final String s) {
        super.onHeaderButtonClicked(s);
        // Only the "ADD" tag is acted on after the base handler runs; it opens the account-opening
        // page marked as coming from payments, with a request code looked up from the same route.
        if ("ADD".equals(s)) {
            final CurrentAccountOpenPageInitializationParameters currentAccountOpenPageInitializationParameters = new CurrentAccountOpenPageInitializationParameters();
            currentAccountOpenPageInitializationParameters.isFromInQuiry = true;
            currentAccountOpenPageInitializationParameters.whereFrom = "FROM_PAYMENTS";
            new AccountDetailNavigator(new WeakReference<>(this)).navigateToPage("cs//appl/currentAccountopen/entryfromheader", null, currentAccountOpenPageInitializationParameters, NavigationTarget.findRequestCode("cs//appl/currentAccountopen/entryfromheader"));
        }
    }

    @Override
    public final void onEvent(final AccountSelectorView accountSelectorView, final Object dataObject, final int selectedIndex, final Object dataSource, final List<Integer> list) {
        // Looks up the selector by the same id as accountSelector, so the update lands on the
        // field onSubmit reads. The index is always applied, the data source only when the event
        // carries a view, and the data object only when it is an account or card; any other object
        // leaves the previous selection in place.
        final SelectorView selectorView = (SelectorView)this.contentGroup.findViewById(R.id.withdrawAccountSelector);
        selectorView.setSelectedIndex(selectedIndex);
        if (accountSelectorView != null) {
            selectorView.setDataSource(dataSource);
        }
        if (dataObject != null) {
            if (dataObject instanceof TransAccountMobileOutput) {
                selectorView.setDataObject(dataObject);
            }
            else if (dataObject instanceof TransCardMobileOutput) {
                selectorView.setDataObject(dataObject);
            }
        }
    }
}
