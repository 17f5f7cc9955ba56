/*
 * Runs the screen for changing an e-time deposit account. It shows the account's rate table from
 * the saved entry output and lets the user enter an amount above the account balance to fetch a
 * second table of calculated rates. On continue it sends the due-date-workday choice before moving
 * on. The entry output must arrive through applySavedData before createContentView runs, because
 * the view setup reads it. Amount edits, combo picks and rate taps all pass through
 * checkCalculatableAmount and refreshRates, which use the calculated table's visibility as the
 * marker that calculated rates are on screen. A rate tap stores the calculate-rate response, and
 * onSubmit and the tracking page both need it.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount.change;

import app.core.IntValued;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.etimedepositaccount.change.ETimeDepositAccountChangeDueDateWorkdayMobileInput;
import com.solrotro.pfm.input.investments.etimedepositaccount.change.ETimeDepositAccountChangeExtensionMobileInput;
import com.solrotro.pfm.input.investments.etimedepositaccount.change.ETimeDepositAccountChangeRefreshRatesMobileInput;
import com.solrotro.pfm.input.investments.etimedepositaccount.rates.ETimeDepositAccountCalculateRateMobileInput;
import com.solrotro.pfm.output.investments.etimedepositaccount.change.ETimeDepositAccountChangeCalculateRateMobileOutput;
import com.solrotro.pfm.output.investments.etimedepositaccount.change.ETimeDepositAccountChangeEntryMobileOutput;
import com.solrotro.pfm.output.investments.etimedepositaccount.change.ETimeDepositAccountChangeRatesMobileOutput;
import com.solrotro.pfm.output.investments.etimedepositaccount.open.ETimeDepositWorkdayDueDateMobileOutput;
import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountRatesContainerNwOutput;
import com.solrotro.pfm.services.etimedeposit.accountoperations.EtimeDepositAccountOperationsServices;
import com.solrotro.widget.etimedepositaccountrate.ETimeDepositAccountRateTableView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;

import app.core.AccountDetailNavigator;
import app.core.NumberFormatter;
import common.CalculateRateParser;
import common.RefreshRatesParser;
import common.TimeDepositRatesHelper;
import o.ServiceInvocationHandler;
import o.ServiceResponseCallback;
import app.core.TrackingPage;
import app.core.TrackingParameter;
import com.solrotro.utils.omniture.common.Value;
import java.util.Collections;
import java.util.List;

public class ETimeDepositAccountChangeRatesNwActivity extends BaseTransactionEntryActivity {
    /**
     * Due-date service used by onSubmit; built as a proxy in the constructor.
     */
    private EtimeDepositAccountOperationsServices accountService;
    private IdentityHeaderView identityHeader;
    private PrefilledSimpleViewWithHeader netTotalBalance;
    private ETimeDepositAccountRateTableView ratesTable;
    private AmountView calculateAmount;
    /**
     * Second rate table for the entered amount. It starts GONE and becomes VISIBLE only when a
     * refresh response carries calculated rates, so its visibility tells isAmountChanged and
     * checkCalculatableAmount whether calculated rates are shown.
     */
    ETimeDepositAccountRateTableView calculateRatesTable;
    private PageOpenerView allRatesOpener;
    private CheckBoxErrorView dueDateWorkdayCheckBox;

    /**
     * Set only by a successful rate-selection request; while it is null, onSubmit does nothing and
     * tracking falls back to the default pages.
     */
    ETimeDepositAccountChangeCalculateRateMobileOutput calculateRateOutput;
    /**
     * Delivered by applySavedData; createContentView, checkCalculatableAmount and the help dialog
     * read it without a null check.
     */
    ETimeDepositAccountChangeEntryMobileOutput entryOutput;

    /**
     * Rates behind the main table: first taken from the entry output, then replaced by any refresh
     * response that carries one.
     */
    private ETimeDepositAccountRatesContainerNwOutput ratesContainer;
    /**
     * Rates behind the calculated table; isAmountChanged compares the entered amount with the
     * amount of its first rate group.
     */
    private ETimeDepositAccountRatesContainerNwOutput calculatedRatesContainer;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_E_TIME_DEPOSIT_ACCOUNT_CHANGE;
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // Outputs of any other type are ignored, leaving entryOutput and ratesContainer as they
        // were.
        if (baseOutputBean instanceof ETimeDepositAccountChangeEntryMobileOutput) {
            this.entryOutput = (ETimeDepositAccountChangeEntryMobileOutput) baseOutputBean;
            this.ratesContainer = this.entryOutput.ratesContainer;
        }
    }

    /**
     * One instance is attached to each rate table; the table passed to each callback tells which
     * one raised it.
     */
    final class OnRateTableSelectListener implements ETimeDepositAccountRateTableView.TableSelectListener {
        private OnRateTableSelectListener() {
        }

        @Override
        public final void onComboItemSelected(ETimeDepositAccountRateTableView eTimeDepositAccountRateTableView, int selectedRow, String selectedComboItemValue) {
            // A combo pick always leads to a request, because a non-null value bypasses the
            // amount-change check in refreshRates.
            ETimeDepositAccountChangeRatesNwActivity.this.refreshRates(selectedComboItemValue);
        }

        @Override
        public final void onDetailCloseRequested(ETimeDepositAccountRateTableView eTimeDepositAccountRateTableView) {
            eTimeDepositAccountRateTableView.clearDetail();
        }

        @Override
        public final void onAlert(String alertMessage) {
            // The alert is shown only when the amount check did not start a refresh; when it did,
            // the refresh response rebuilds the tables and the alert is not shown.
            if (!ETimeDepositAccountChangeRatesNwActivity.this.checkCalculatableAmount()) {
                ErrorOutput errorOutput = new ErrorOutput();
                errorOutput.setExceptionInfo(alertMessage);
                ETimeDepositAccountChangeRatesNwActivity.this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
            }
        }

        @Override
        public final void onRateSelected(final ETimeDepositAccountRateTableView rateTableView, final int rowIndex, final int columnIndex, String selectedRateRowString) {
            // checkCalculatableAmount runs first on every tap for its side effects. If it started
            // a refresh, a tap on the calculated table is ignored because that table is about to
            // be rebuilt for the new amount; a tap on the main table still goes on to calculate
            // its rate.
            if (ETimeDepositAccountChangeRatesNwActivity.this.checkCalculatableAmount() && rateTableView == ETimeDepositAccountChangeRatesNwActivity.this.calculateRatesTable) {
                return;
            }
            ETimeDepositAccountCalculateRateMobileInput input = new ETimeDepositAccountCalculateRateMobileInput();
            input.selectedRateRowString = selectedRateRowString;
            // Calculates the tapped rate on the server; the launcher holds the activity only
            // through a weak reference.
            new ServiceLauncher(new WeakReference(ETimeDepositAccountChangeRatesNwActivity.this)).launch(input, new CalculateRateParser(), new ServiceLauncher.SuccessCallback() {

                @Override
                public final void onSuccess(BaseOutputBean bean) {
                    ETimeDepositAccountChangeRatesNwActivity.this.calculateRateOutput = (ETimeDepositAccountChangeCalculateRateMobileOutput) bean;
                    // Both tables are cleared first so that only the tapped table shows the new
                    // detail; both are then redrawn, since they are linked as relative tables.
                    ETimeDepositAccountChangeRatesNwActivity.this.ratesTable.clearDetail();
                    ETimeDepositAccountChangeRatesNwActivity.this.calculateRatesTable.clearDetail();
                    rateTableView.setDetailData(ETimeDepositAccountChangeRatesNwActivity.this.calculateRateOutput.rateDetail, rowIndex, columnIndex, false);
                    ETimeDepositAccountChangeRatesNwActivity.this.ratesTable.refreshTable();
                    ETimeDepositAccountChangeRatesNwActivity.this.calculateRatesTable.refreshTable();
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    final class AmountEditorActionListener implements TextView.OnEditorActionListener {
        private AmountEditorActionListener() {
        }

        @Override
        public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            // Re-checks the amount when the keyboard action key is used; returning false lets the
            // default editor action still run.
            ETimeDepositAccountChangeRatesNwActivity.this.checkCalculatableAmount();
            return false;
        }
    }

    final class AmountKeyBackListener implements AmountView.KeyBoardBackPressListener {
        private AmountKeyBackListener() {
        }

        @Override
        public final void onKeyBoardBackPressed() {
            // Re-checks the amount when the keyboard is closed with back, so an amount typed
            // without pressing the action key is still picked up.
            ETimeDepositAccountChangeRatesNwActivity.this.checkCalculatableAmount();
        }
    }

    public ETimeDepositAccountChangeRatesNwActivity() {
        Class<EtimeDepositAccountOperationsServices> cls = EtimeDepositAccountOperationsServices.class;
        // Builds a JDK dynamic proxy for the service interface; each call on it is handed to a
        // ServiceInvocationHandler holding this activity, and the object the call returns is what
        // onSubmit calls send on.
        this.accountService = (EtimeDepositAccountOperationsServices) Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls}, new ServiceInvocationHandler(this));
    }

    @Override
    public final View createContentView() {
        // Inflated without a parent, so the returned view is attached by the caller.
        View view = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_etime_deposit_account_change_rates_content, null);
        this.identityHeader = (IdentityHeaderView) view.findViewById(R.id.identityHeader);
        this.netTotalBalance = (PrefilledSimpleViewWithHeader) view.findViewById(R.id.net_total_balance);
        this.ratesTable = (ETimeDepositAccountRateTableView) view.findViewById(R.id.rates_table);
        this.calculateAmount = (AmountView) view.findViewById(R.id.calculate_amount);
        this.calculateRatesTable = (ETimeDepositAccountRateTableView) view.findViewById(R.id.calculate_rates_table);
        this.allRatesOpener = (PageOpenerView) view.findViewById(R.id.all_rates_opener);
        this.dueDateWorkdayCheckBox = (CheckBoxErrorView) view.findViewById(R.id.e_time_deposit_account_due_date_workday_change);
        // From here on entryOutput must be set, so applySavedData has to have run first.
        this.identityHeader.createTopView(this.entryOutput.identityHeaderCombo);
        this.netTotalBalance.setVisibility(View.VISIBLE);
        this.netTotalBalance.setHeaderText(getString(R.string.e_time_deposit_account_open_net_balance, this.entryOutput.currency));
        // Example: a net balance of 1234567.5 is shown as 1,234,567.50, followed by a space and
        // the currency code.
        this.netTotalBalance.setValueText(NumberFormatter.format(this.entryOutput.netTotalBalance, "###,###,###,###,##0.00") + " " + this.entryOutput.currency);
        this.netTotalBalance.setOnHelpButtonClicked(new PrefilledSimpleViewWithHeader.HelpButtonListener() {

            @Override
            public final void onHelpClicked() {
                ETimeDepositAccountChangeRatesNwActivity eTimeDepositAccountChangeRatesNwActivity = ETimeDepositAccountChangeRatesNwActivity.this;
                String string = ETimeDepositAccountChangeRatesNwActivity.this.getResources().getString(R.string.explanation);
                String string2 = ETimeDepositAccountChangeRatesNwActivity.this.getString(R.string.e_time_deposit_account_open_net_balance_description, ETimeDepositAccountChangeRatesNwActivity.this.entryOutput.currency);
                // Falls back to the generic server error text when the formatted description is
                // null.
                eTimeDepositAccountChangeRatesNwActivity.showInfoDialog(string, string2 == null ? ETimeDepositAccountChangeRatesNwActivity.this.getResources().getString(R.string.server_err) : string2);
            }
        });
        this.calculateAmount.setCurrency(this.entryOutput.currency);
        this.calculateAmount.getEditText().setOnEditorActionListener(new AmountEditorActionListener());
        this.calculateAmount.setKeyBoardBackPressCalled(new AmountKeyBackListener());
        // The field may be left blank; checkCalculatableAmount treats blank and zero the same way,
        // hiding the calculated table instead of raising an error.
        this.calculateAmount.setAllowEmpty(true);
        this.ratesTable.setData(this.ratesContainer);
        this.ratesTable.setTableSelectListener(new OnRateTableSelectListener());
        // The calculated table must start GONE, because isAmountChanged reads its visibility as
        // the sign that calculated rates are on screen.
        this.calculateRatesTable.setVisibility(View.GONE);
        this.calculateRatesTable.setTableSelectListener(new OnRateTableSelectListener());
        // The tables are linked to each other in both directions, and a rate-selection response
        // clears and redraws both.
        this.ratesTable.setRelativeTable(this.calculateRatesTable);
        this.calculateRatesTable.setRelativeTable(this.ratesTable);
        this.allRatesOpener.setOnPageOpenerClicked(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // The all-rates page opens only when the amount check did not start a refresh.
                if (!ETimeDepositAccountChangeRatesNwActivity.this.checkCalculatableAmount()) {
                    WeakReference reference = new WeakReference(ETimeDepositAccountChangeRatesNwActivity.this);
                    TimeDepositRatesHelper.showAllRates(reference, true, null, null, null, null, new TimeDepositRatesHelper.AllRatesCallback(true, reference));
                }
            }
        });
        this.dueDateWorkdayCheckBox.setText(getResources().getString(R.string.etime_deposit_acc_due_date_workday));
        this.dueDateWorkdayCheckBox.setVisibility(View.VISIBLE);
        // Starts from the entry output's due-date-workday flag; onSubmit later reads the checkbox
        // state directly.
        this.dueDateWorkdayCheckBox.setChecked(this.entryOutput.dueDateWorkday);
        this.dueDateWorkdayCheckBox.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, isChecked);
                compoundButton.setChecked(isChecked);
            }
        });
        return view;
    }

    /**
     * Returns true when the entered amount started a rate refresh, so the current action stops.
     */
    final boolean checkCalculatableAmount() {
        // An unchanged amount needs no new work, so the caller goes on with its action.
        if (!isAmountChanged()) {
            return false;
        }
        BigDecimal amount = this.calculateAmount.getAmount();
        // A blank or zero amount hides the calculated table, and the info text is shown only if
        // the table was on screen.
        if (amount == null || amount.compareTo(BigDecimal.ZERO) == 0) {
            if (this.calculateRatesTable.getVisibility() == View.VISIBLE) {
                this.calculateAmount.showInfoText(getString(R.string.calculatable_amount_info_text));
                this.calculateRatesTable.setVisibility(View.GONE);
            }
            return false;
        } else if (this.calculateAmount.getAmount().compareTo(this.entryOutput.accountBalance) > 0) {
            refreshRates(null);
            return true;
        } else {
            this.calculateAmount.showInfoText(getString(R.string.calculatable_amount_info_text));
            this.calculateRatesTable.setVisibility(View.GONE);
            return false;
        }
    }

    final void refreshRates(String selectedComboItemValue) {
        // A combo value forces the request; otherwise the request is sent only for a changed
        // amount, so re-entering the same amount makes no call.
        if (selectedComboItemValue != null || isAmountChanged()) {
            ETimeDepositAccountChangeRefreshRatesMobileInput input = new ETimeDepositAccountChangeRefreshRatesMobileInput();
            input.selectedComboItemValue = selectedComboItemValue;
            // The amount is sent only when positive; a combo pick with a blank or zero amount
            // sends the request without one.
            if (this.calculateAmount.getAmount() != null && this.calculateAmount.getAmount().compareTo(BigDecimal.ZERO) > 0) {
                input.amount = this.calculateAmount.getAmount();
            }
            new ServiceLauncher(new WeakReference(this)).launch(input, new RefreshRatesParser(), new ServiceLauncher.SuccessCallback() {

                @Override
                public final void onSuccess(BaseOutputBean baseOutputBean) {
                    // Removes the info text that checkCalculatableAmount may have shown.
                    ETimeDepositAccountChangeRatesNwActivity.this.calculateAmount.clearInfoText();
                    ETimeDepositAccountChangeRatesMobileOutput output = (ETimeDepositAccountChangeRatesMobileOutput) baseOutputBean;
                    // The calculated container, the table's data and its visibility change only
                    // when the response has a container, so a response without one leaves the old
                    // table visible with the container it shows.
                    if (output.ratesContainer != null) {
                        ETimeDepositAccountChangeRatesNwActivity.this.ratesContainer = output.ratesContainer;
                        ETimeDepositAccountChangeRatesNwActivity.this.ratesTable.setData(ETimeDepositAccountChangeRatesNwActivity.this.ratesContainer);
                    }
                    if (output.calculatedRatesContainer != null) {
                        ETimeDepositAccountChangeRatesNwActivity.this.calculatedRatesContainer = output.calculatedRatesContainer;
                        ETimeDepositAccountChangeRatesNwActivity.this.calculateRatesTable.setVisibility(View.VISIBLE);
                        ETimeDepositAccountChangeRatesNwActivity.this.calculateRatesTable.setData(ETimeDepositAccountChangeRatesNwActivity.this.calculatedRatesContainer);
                    }
                    // Asks the content view's parent to bring the content view into focus once the
                    // tables have changed.
                    ETimeDepositAccountChangeRatesNwActivity.this.contentView.getParent().requestChildFocus(ETimeDepositAccountChangeRatesNwActivity.this.contentView, ETimeDepositAccountChangeRatesNwActivity.this.contentView);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    /**
     * Whether the entered amount differs from the one the shown rates were calculated for.
     */
    private boolean isAmountChanged() {
        // With the table hidden, any non-zero amount counts as changed; a blank or zero amount
        // does not.
        if (this.calculateRatesTable.getVisibility() == View.GONE) {
            if (this.calculateAmount.getAmount() == null || this.calculateAmount.getAmount().compareTo(BigDecimal.ZERO) == 0) {
                return false;
            }
        } else if (this.calculateAmount.getAmount() != null && this.calculateAmount.getAmount().compareTo(this.calculatedRatesContainer.rateGroupList.get(0).amount) == 0) {
            return false;
        }
        return true;
    }

    @Override
    public final List<TrackingPage> getTrackingPages() {
        // Without a calculated rate, the default tracking pages are used.
        if (this.calculateRateOutput == null) {
            return super.getTrackingPages();
        }
        // The main table's selected cell wins; the calculated table's cell is used only when the
        // main table has none.
        ETimeDepositAccountRateTableView.SelectedCell rateRow = this.ratesTable.selectedCell != null ? this.ratesTable.selectedCell : this.calculateRatesTable.selectedCell;
        if (rateRow == null) {
            return super.getTrackingPages();
        }
        TrackingPage action = new TrackingPage("cs//investments/etimedepositaccount/change/ok");
        TrackingParameter.Builder builder = new TrackingParameter.Builder();
        builder.key = Value.Custom.LIST_1.getName();
        // The parameter carries the selected cell's interest rate under the interest-rate key,
        // with the list key set on the builder.
        TrackingParameter property = new TrackingParameter(builder.put(Value.Custom.INTEREST_RATE.getName(), rateRow.rate.interestRate));
        // The full key is the page name followed directly by the property key.
        property.fullKey = action.pageName + property.key;
        action.parameters.add(property);
        // Returns only this page instead of the default ones.
        return Collections.singletonList(action);
    }

    @Override
    protected final void onSubmit() {
        // Continue proceeds only when the amount check did not start a refresh and a rate has
        // been calculated. calculateRateOutput is set only by a rate-selection response, and its
        // accountSelectionRequired flag picks between the accounts screen and the extension
        // screen.
        if (!checkCalculatableAmount() && this.calculateRateOutput != null) {
            if (this.calculateRateOutput.accountSelectionRequired) {
                ETimeDepositAccountChangeDueDateWorkdayMobileInput dueDateInput = new ETimeDepositAccountChangeDueDateWorkdayMobileInput();
                // The checkbox state becomes Y or N for the due-date request.
                if (this.dueDateWorkdayCheckBox.checkBox.isChecked()) {
                    dueDateInput.dueDateWorkdayCheckboxSelected = "Y";
                } else {
                    dueDateInput.dueDateWorkdayCheckboxSelected = "N";
                }
                // With Y, the response may report that the due date was moved, and the user must
                // then confirm in a dialog before navigating.
                if (dueDateInput.dueDateWorkdayCheckboxSelected.equals("Y")) {
                    this.accountService.callDueDatePopUpServiceForChange(dueDateInput).send(new ServiceResponseCallback() {

                        @Override
                        public final void onResponse(Object responseObject) {
                            ETimeDepositWorkdayDueDateMobileOutput dueDateOutput = (ETimeDepositWorkdayDueDateMobileOutput) responseObject;
                            // Only a Y flag opens the dialog; any other value, including null,
                            // navigates at once.
                            if ("Y".equals(dueDateOutput.getDueDateChanged())) {
                                final GTDialog gtDialog = GTDialog.newInstanceWithButtons(ETimeDepositAccountChangeRatesNwActivity.this.getString(R.string.information), dueDateOutput.getPopupMessage(), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL, GTDialog.GTDialogType.DEFAULT, ETimeDepositAccountChangeRatesNwActivity.this.getString(R.string.ok), ETimeDepositAccountChangeRatesNwActivity.this.getString(R.string._cancel));
                                gtDialog.buttonListener = new GTDialog.ButtonListener() {

                                    @Override
                                    public final void onButtonClick(int n) {
                                        // -2 only closes the dialog and leaves the user here; -1
                                        // closes it, opens the accounts screen and finishes this
                                        // one; other codes do nothing.
                                        if (n == -2) {
                                            gtDialog.dismiss();
                                        } else if (n == -1) {
                                            gtDialog.dismiss();
                                            new AccountDetailNavigator(new WeakReference(ETimeDepositAccountChangeRatesNwActivity.this)).launchServiceAndFinish("cs//investments/etimedepositaccount/change/accounts", (BaseInputBean) new BaseGsonInput(), (BaseOutputBean) null);
                                        }
                                    }
                                };
                                gtDialog.show(ETimeDepositAccountChangeRatesNwActivity.this.getSupportFragmentManager(), "DUE_DATE_DIALOG");
                                // Returning here leaves navigation to the dialog buttons.
                                return;
                            }
                            // No due-date change was reported, so the accounts screen opens at
                            // once with an empty input.
                            new AccountDetailNavigator(new WeakReference(ETimeDepositAccountChangeRatesNwActivity.this)).launchServiceAndFinish("cs//investments/etimedepositaccount/change/accounts", (BaseInputBean) new BaseGsonInput(), (BaseOutputBean) null);
                        }
                    });
                } else {
                    // With N the same service is still called, and its response is not read before
                    // navigating.
                    this.accountService.callDueDatePopUpServiceForChange(dueDateInput).send(new ServiceResponseCallback() {

                        @Override
                        public final void onResponse(Object responseObject) {
                            new AccountDetailNavigator(new WeakReference(ETimeDepositAccountChangeRatesNwActivity.this)).launchServiceAndFinish("cs//investments/etimedepositaccount/change/accounts", (BaseInputBean) new BaseGsonInput(), (BaseOutputBean) null);
                        }
                    });
                }
            } else {
                // Passed unchanged to the extension screen once the due-date step finishes; the
                // callbacks below capture it.
                ETimeDepositAccountChangeExtensionMobileInput input = new ETimeDepositAccountChangeExtensionMobileInput();
                ETimeDepositAccountChangeDueDateWorkdayMobileInput dueDateInput2 = new ETimeDepositAccountChangeDueDateWorkdayMobileInput();
                if (this.dueDateWorkdayCheckBox.checkBox.isChecked()) {
                    dueDateInput2.dueDateWorkdayCheckboxSelected = "Y";
                } else {
                    dueDateInput2.dueDateWorkdayCheckboxSelected = "N";
                }
                // Same due-date handling as the accounts branch, but every navigation goes to the
                // extension screen with the input above.
                if (dueDateInput2.dueDateWorkdayCheckboxSelected.equals("Y")) {
                    this.accountService.callDueDatePopUpServiceForChange(dueDateInput2).send(new ServiceResponseCallback() {

                        @Override
                        public final void onResponse(Object responseObject) {
                            ETimeDepositWorkdayDueDateMobileOutput dueDateOutput = (ETimeDepositWorkdayDueDateMobileOutput) responseObject;
                            // Only a Y flag opens the confirmation dialog; any other value,
                            // including null, goes straight to the extension screen.
                            if ("Y".equals(dueDateOutput.getDueDateChanged())) {
                                final GTDialog gtDialog = GTDialog.newInstanceWithButtons(ETimeDepositAccountChangeRatesNwActivity.this.getString(R.string.information), dueDateOutput.getPopupMessage(), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL, GTDialog.GTDialogType.DEFAULT, ETimeDepositAccountChangeRatesNwActivity.this.getString(R.string.ok), ETimeDepositAccountChangeRatesNwActivity.this.getString(R.string._cancel));
                                gtDialog.buttonListener = new GTDialog.ButtonListener() {

                                    @Override
                                    public final void onButtonClick(int n) {
                                        // -2 keeps the user here; -1 opens the extension screen
                                        // and finishes this activity; other codes do nothing.
                                        if (n == -2) {
                                            gtDialog.dismiss();
                                        } else if (n == -1) {
                                            gtDialog.dismiss();
                                            new AccountDetailNavigator(new WeakReference(ETimeDepositAccountChangeRatesNwActivity.this)).launchServiceAndFinish("cs//investments/etimedepositaccount/change/extension", (BaseInputBean) input, (BaseOutputBean) null);
                                        }
                                    }
                                };
                                gtDialog.show(ETimeDepositAccountChangeRatesNwActivity.this.getSupportFragmentManager(), "DUE_DATE_DIALOG");
                                return;
                            }
                            new AccountDetailNavigator(new WeakReference(ETimeDepositAccountChangeRatesNwActivity.this)).launchServiceAndFinish("cs//investments/etimedepositaccount/change/extension", (BaseInputBean) input, (BaseOutputBean) null);
                        }
                    });
                } else {
                    // With N the service is still called, and the extension screen opens once it
                    // answers.
                    this.accountService.callDueDatePopUpServiceForChange(dueDateInput2).send(new ServiceResponseCallback() {

                        @Override
                        public final void onResponse(Object responseObject) {
                            new AccountDetailNavigator(new WeakReference(ETimeDepositAccountChangeRatesNwActivity.this)).launchServiceAndFinish("cs//investments/etimedepositaccount/change/extension", (BaseInputBean) input, (BaseOutputBean) null);
                        }
                    });
                }
            }
        }
    }
}
