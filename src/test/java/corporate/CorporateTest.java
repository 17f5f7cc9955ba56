package corporate;

import static start.StartTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.TransactionsSubHubActivity;
import com.solrotro.pfm.activity.corporate.approvals.CorporateApprovalsActivity;
import com.solrotro.pfm.activity.corporate.approvals.CashManagementApprovalRecordSelectionActivity;
import com.solrotro.pfm.activity.corporate.approvals.CashManagementAdvancedSearchEntryActivity;
import com.solrotro.pfm.input.corporate.cashmanagement.dts.DTSApprovalRecordsSelectMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.sfs.approvals.SfsApprovalRecordsSelectMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.tfs.approvals.GarantiDiscountAllRecordsApprovalMobileInput;
import com.solrotro.pfm.output.corporate.cashmanagement.approvals.CashManagementApprovalsModelMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSEntryDetailListModelMobileOutput;
import app.core.CashManagementApprovalsBinding;
import app.core.CorporateApprovalsSfsRecordEntry;
import app.core.CorporateDtsRecordApprovalEntry;
import app.core.DtsApprovalConfirmParser;
import app.core.GarantiDiscountAllRecordsApprovalOutput;
import app.core.SfsApprovalConfirmParser;
import com.solrotro.pfm.activity.corporate.moneytransfers.CorporateRecordsActivity;
import com.solrotro.pfm.activity.corporate.moneytransfers.CorporateRecordsSearchActivity;
import com.solrotro.pfm.activity.corporate.payroll.PayRollFileListActivity;
import com.solrotro.pfm.activity.corporate.payroll.PayRollRecordMonitoringEntryActivity;
import com.solrotro.pfm.activity.corporate.payroll.PayRollRecordApprovalCancellationEntryActivity;
import com.solrotro.pfm.activity.corporate.payroll.PayrollRecordListActivity;
import com.solrotro.pfm.activity.component.CommonSelectionListActivity;
import com.solrotro.pfm.activity.corporate.salarypayment.SalaryPaymentActivity;
import com.solrotro.pfm.activity.corporate.salarypayment.SalaryPaymentNewRecordActivity;
import com.solrotro.pfm.activity.corporate.sfs.SFSRecordMonitoringEntryActivity;
import com.solrotro.pfm.activity.corporate.sfs.SFSRecordListActivity;
import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.activity.corporate.common.OperationRecordListActivity;
import com.solrotro.pfm.activity.corporate.dts.DTSMonitoringEntryActivity;
import com.solrotro.pfm.activity.corporate.dts.DTSRecordListActivity;
import com.solrotro.pfm.activity.corporate.tfs.TFSRecordListActivity;
import com.solrotro.pfm.input.corporate.cashmanagement.dts.DTSMonitoringRecordMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.payroll.PayrollRecordMonitorFileSelectInput;
import com.solrotro.pfm.input.corporate.cashmanagement.tfs.approvals.GarantiDiscountDailyBulkApprovalMobileInput;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSFastApproveMobileInput;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSOperationListModelMobileOutput;
import app.core.DtsMonitoringListTask;
import app.core.DiscountApprovalsOkBinding;
import app.core.DtsFastApproveBinding;
import app.core.DtsFastApproveTask;
import app.core.PayrollApprovalBinding;
import com.solrotro.pfm.activity.corporate.swift.SWIFTApprovalCancelEntryActivity;
import com.solrotro.pfm.activity.corporate.swift.SWIFTFileListActivity;
import com.solrotro.pfm.activity.corporate.swift.SWIFTRecordListActivity;
import com.solrotro.pfm.activity.corporate.swift.SWIFTRecordMonitoringEntryActivity;
import com.solrotro.pfm.activity.corporate.the.THEApprovalCancelEntryActivity;
import com.solrotro.pfm.activity.corporate.the.THEFileListActivity;
import com.solrotro.pfm.activity.corporate.the.THERecordListActivity;
import com.solrotro.pfm.activity.corporate.the.THERecordMonitoringEntryActivity;
import com.solrotro.pfm.input.corporate.cashmanagement.swift.CashManagementSwiftCancelConfirmMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.swift.CashManagementSwiftRecordCancelConfirmMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.swift.SwiftMonitorFileSelectInput;
import app.core.CashManagementSwiftRecordCancelConfirmOutput;
import app.core.CorporateApprovalsSwiftFileEntry;
import app.core.SwiftCancelConfirmBinding;
import app.core.SwiftFileApprovalConfirmParser;
import app.core.SwiftRecordApprovalConfirmParser;
import com.solrotro.pfm.activity.trans.AccountCardSelectionActivity;
import com.solrotro.pfm.activity.trans.CommissionActivity;
import com.solrotro.pfm.activity.corporate.tfs.TFSRecordMonitoringEntryActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.activity.trans.TransactionConfirmActivity;
import com.solrotro.pfm.activity.trans.MoneyTransferToAccountActivity;
import com.solrotro.pfm.activity.trans.TransactionEFTToAccount;
import com.solrotro.pfm.activity.trans.TransactionMoneyTransferBetweenMyAccountsActivity;
import com.solrotro.pfm.activity.trans.TransactionMoneyTransferViaName;
import com.solrotro.pfm.activity.trans.TransactionQuickMoneyTransfer;
import com.solrotro.pfm.activity.trans.TransactionQuickTransferRecordNameSelectActivity;
import com.solrotro.pfm.activity.trans.swift.SwiftEntryActivity;
import com.solrotro.pfm.input.corporate.cashmanagement.approvals.CorporateRecordsFilterMobileInput;
import com.solrotro.pfm.input.moneytransfers.corp.RecordApprovalMobileInput;
import com.solrotro.pfm.input.moneytransfers.corp.RecordCancellationMobileInput;
import com.solrotro.pfm.input.moneytransfers.salarypayment.SalaryPaymentConfirmInput;
import com.solrotro.pfm.output.moneytransfers.corporate.CorporateRecordsMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.EftCorporateRecordMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.MoneyTransferCorporateRecordMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.approval.CorporateRecordApprovalConfirmMobileOutput;

import app.core.CorporateRecordApprovalConfirmBinding4;
import app.core.CorporateRecordCancelOkBinding2;
import app.core.CorporateRecordCancelOkBinding3;
import app.core.CorporateRecordCancellationConfirmBinding5;
import app.core.CorporateRecordsBinding;
import app.core.SalaryPaymentConfirmBinding;
import app.core.SalaryPaymentOkBinding2;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import start.AppTestBase;
import start.StartTest;

/**
 * Corporate banking's jobs, run from the corporate login as a firm's approver runs them against
 * the stand-in server, and the rules of the record services they rest on.
 */
public class CorporateTest extends AppTestBase {

    private DashBoardActivity dashboard;

    /** Each job starts from the firm's data as the data file holds it (a new stand-in on the same port). */
    @Before
    public void logIn() throws Exception {
        SERVER.restart();
        dashboard = StartTest.logInCorporate();
    }

    @Test
    public void anApprovedRecordLeavesThePendingListAndItsAmountTheAccount() throws Exception {
        BigDecimal before = balance();
        // The dashboard's pending-approvals card opens the approvals page with the waiting records.
        View card = dashboard.getWindow().getDecorView().findViewWithTag(2131102317);
        assertNotNull("the corporate dashboard has no pending-approvals card", card);
        assertTrue(card.performClick());
        Intent next = StartTest.nextStartedActivity(dashboard.getApplication());
        assertEquals(CorporateApprovalsActivity.class.getName(), next.getComponent().getClassName());
        CorporateApprovalsActivity approvals = Robolectric.buildActivity(CorporateApprovalsActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pending().size());

        // The approver ticks the first record (the money transfer of 12.500 TL) and approves.
        View box = approvals.findViewById(R.id.corporate_row_view_check_box_view_id);
        assertNotNull("the approvals page lists no record to tick", box);
        touch((View) box.getParent());
        assertTrue("the record's box is not ticked", ((CheckBox) box).isChecked());
        assertTrue(approvals.findViewById(R.id.leftButton).performClick());
        next = StartTest.nextStartedActivity(approvals.getApplication());
        assertEquals(TransactionConfirmActivity.class.getName(), next.getComponent().getClassName());
        TransactionConfirmActivity confirm = Robolectric.buildActivity(TransactionConfirmActivity.class, next).setup().get();
        WebView page = StartTest.findWebView(confirm.getWindow().getDecorView());
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "pfm://save"));
        android.app.Activity result = open(confirm, TransactionCompleteActivity.class);
        assertTrue(shows(result, "Seçtiğiniz kayıtlar onaylandı."));

        assertEquals(2, pending().size());
        assertEquals(before.subtract(new BigDecimal("12500")).compareTo(balance()), 0);
    }

    @Test
    public void aRecordCancelledFromTheTransferHubShowsCancelledInTheTracking() throws Exception {
        // The banking-operations card opens the firm's money-transfer hub; its record cancellation
        // item lists the records waiting for approval, each with a box to tick.
        View card = dashboard.getWindow().getDecorView().findViewWithTag(2131102475);
        assertTrue(card.performClick());
        android.app.Activity hub = open(dashboard, TransactionsHubActivity.class);
        android.app.Activity records = open(tap(hub, "Record cancellation"), CorporateRecordsActivity.class);
        View box = records.findViewById(R.id.corporate_row_view_check_box_view_id);
        touch((View) box.getParent());
        assertTrue(records.findViewById(R.id.leftButton).performClick());
        TransactionConfirmActivity confirm = (TransactionConfirmActivity) open(records, TransactionConfirmActivity.class);
        WebView page = StartTest.findWebView(confirm.getWindow().getDecorView());
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "pfm://save"));
        assertTrue(shows(open(confirm, TransactionCompleteActivity.class), "Seçtiğiniz kayıtlar iptal edildi."));

        assertEquals(2, pending().size());
        CorporateRecordsFilterMobileInput tracking = new CorporateRecordsFilterMobileInput();
        tracking.refererType = "TK";
        CorporateRecordsMobileOutput all = (CorporateRecordsMobileOutput) new CorporateRecordsBinding().sendAndReceive(tracking);
        assertEquals("İptal edildi", all.moneyTransferList.get(0).recordStatus);
    }

    @Test
    public void aTrackedRecordOpensItsDetail() throws Exception {
        View card = dashboard.getWindow().getDecorView().findViewWithTag(2131102475);
        assertTrue(card.performClick());
        android.app.Activity hub = open(dashboard, TransactionsHubActivity.class);
        android.app.Activity records = open(tap(hub, "Records tracking"), CorporateRecordsActivity.class);
        android.app.Activity detail = open(touchRow(records, "12.500"), CustomDetailActivity.class);
        assertTrue(shows(detail, "Kasım iplik faturası"));
        assertTrue(shows(detail, "12.500,00 TL"));
    }

    @Test
    public void theRecordsSearchListsTheRecordsOfATypeAndAState() throws Exception {
        View card = dashboard.getWindow().getDecorView().findViewWithTag(2131102475);
        assertTrue(card.performClick());
        android.app.Activity hub = open(dashboard, TransactionsHubActivity.class);
        CorporateRecordsActivity records = (CorporateRecordsActivity) open(tap(hub, "Records tracking"), CorporateRecordsActivity.class);
        assertTrue(records.onOptionsItemSelected(records.findMenuItemByKey("SEARCH")));
        android.app.Activity search = open(records, CorporateRecordsSearchActivity.class);
        // The EFT records' states (the one waiting) and the last 30 days are offered.
        pick(search, R.id.advance_search_record_type_selector, "EFT");
        pick(search, R.id.advance_search_status_type_selector, "Onay bekliyor");
        android.app.Activity found = open(tap(search, "Continue"), CorporateRecordsActivity.class);
        assertTrue(shows(found, "Ege Lojistik Ltd."));
        assertTrue(!shows(found, "Anadolu İplik A.Ş."));
    }

    @Test
    public void payrollMonitoringListsTheFirmsFilesAndAFilesPayments() throws Exception {
        View card = dashboard.getWindow().getDecorView().findViewWithTag(2131102329);
        assertTrue(card.performClick());
        android.app.Activity hub = open(dashboard, TransactionsHubActivity.class);
        android.app.Activity payroll = open(tap(hub, "Payroll"), TransactionsSubHubActivity.class);
        android.app.Activity entry = open(tap(payroll, "Payroll monitoring"), PayRollRecordMonitoringEntryActivity.class);
        android.app.Activity files = open(tap(entry, entry.getString(R.string._continue)), PayRollFileListActivity.class);
        RecyclerView list = StartTest.findView(files.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(2, list.getAdapter().getItemCount());
        touch((View) files.findViewById(R.id.corporate_row_view_radio_button_view_id).getParent());
        assertTrue(files.findViewById(R.id.leftButton).performClick());
        android.app.Activity payments = open(files, PayrollRecordListActivity.class);
        list = StartTest.findView(payments.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void theFinanceHubsOpenTheirMonitoringEntriesWithTheFirmChosen() throws Exception {
        View card = dashboard.getWindow().getDecorView().findViewWithTag(2131102329);
        assertTrue(card.performClick());
        android.app.Activity hub = open(dashboard, TransactionsHubActivity.class);
        // Stock finance: the firm's one company is chosen, and its report types load at once.
        android.app.Activity sfs = open(tap(hub, "Stock finance (SFS)"), TransactionsSubHubActivity.class);
        android.app.Activity sfsEntry = open(tap(sfs, "Supplier records"), SFSRecordMonitoringEntryActivity.class);
        assertTrue(shows(sfsEntry, "/ Moda Tekstil Ltd. Şti."));
        assertTrue(waitFor(sfsEntry, "Detaylı liste"));
        assertTrue("the entry offers no List button", showsExactly(sfsEntry, "List"));
        // Supplier finance: the same firm, with its list types and states from the entry's answer.
        android.app.Activity tfs = open(tap(hub, "Supplier finance (TFS)"), TransactionsSubHubActivity.class);
        android.app.Activity tfsEntry = open(tap(tfs, "Dealer records"), TFSRecordMonitoringEntryActivity.class);
        assertTrue(shows(tfsEntry, "/ Moda Tekstil Ltd. Şti."));
        assertTrue(shows(tfsEntry, "Detaylı liste"));
        assertTrue("the entry offers no List button", showsExactly(tfsEntry, "List"));
    }

    @Test
    public void dtsMonitoringListsTheFirmsOperationsThenAnOperationsInvoicesAndAnInvoice() throws Exception {
        android.app.Activity hub = cashManagementHub();
        android.app.Activity dts = open(tap(hub, "Direct debit system (DTS)"), TransactionsSubHubActivity.class);
        android.app.Activity entry = open(tap(dts, "Firm records"), DTSMonitoringEntryActivity.class);
        android.app.Activity operations = open(tap(entry, "Continue"), OperationRecordListActivity.class);
        // The last 30 days' operations in every state: this month's, waiting, and last month's, paid.
        assertTrue(shows(operations, "Bayi tahsilatları (Aralık)"));
        assertTrue(shows(operations, "Bayi tahsilatları (Kasım)"));
        android.app.Activity invoices = open(touchRow(operations, "Bayi tahsilatları (Aralık)"), DTSRecordListActivity.class);
        assertEquals(2, StartTest.findView(invoices.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
        android.app.Activity detail = open(touchRow(invoices, "FTR-88120"), CustomDetailActivity.class);
        assertTrue(shows(detail, "48.000,00 TL"));
    }

    @Test
    public void tfsAndSfsMonitoringListTheOperationsAndTheirInvoices() throws Exception {
        android.app.Activity hub = cashManagementHub();
        android.app.Activity tfs = open(tap(hub, "Supplier finance (TFS)"), TransactionsSubHubActivity.class);
        android.app.Activity tfsEntry = open(tap(tfs, "Dealer records"), TFSRecordMonitoringEntryActivity.class);
        android.app.Activity tfsOperations = open(tap(tfsEntry, "List"), OperationRecordListActivity.class);
        android.app.Activity tfsInvoices = open(touchRow(tfsOperations, "Vadesi gelmemiş"), TFSRecordListActivity.class);
        assertEquals(2, StartTest.findView(tfsInvoices.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
        assertTrue(shows(tfsInvoices, "36.750,00"));

        android.app.Activity sfs = open(tap(hub, "Stock finance (SFS)"), TransactionsSubHubActivity.class);
        android.app.Activity sfsEntry = open(tap(sfs, "Supplier records"), SFSRecordMonitoringEntryActivity.class);
        assertTrue(waitFor(sfsEntry, "Detaylı liste"));
        android.app.Activity sfsOperations = open(tap(sfsEntry, "List"), OperationRecordListActivity.class);
        android.app.Activity sfsInvoices = open(touchRow(sfsOperations, "Açık"), SFSRecordListActivity.class);
        assertEquals(2, StartTest.findView(sfsInvoices.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
        assertTrue(shows(sfsInvoices, "MT-2026-340"));
        assertTrue(shows(sfsInvoices, "64.000,00 TL"));
    }

    @Test
    public void aFinanceMonitoringQueryNeedsTheFirmAndAValidPeriodAndFiltersByState() throws Exception {
        DTSMonitoringRecordMobileInput input = new DTSMonitoringRecordMobileInput();
        input.selectedFirm = "9999";
        input.selectedStatus = "ALL";
        input.nyStartDate = "01/01/2020";
        input.nyEndDate = "31/12/2099";
        assertError(new DtsMonitoringListTask().sendAndReceive(input));
        input.selectedFirm = "4410";
        input.nyEndDate = "31/12/2019";
        assertError(new DtsMonitoringListTask().sendAndReceive(input));
        input.nyEndDate = "31/12/2099";
        assertEquals(2, ((DTSOperationListModelMobileOutput) new DtsMonitoringListTask().sendAndReceive(input)).recordList.size());
        input.selectedStatus = "P";
        DTSOperationListModelMobileOutput paid = (DTSOperationListModelMobileOutput) new DtsMonitoringListTask().sendAndReceive(input);
        assertEquals(1, paid.recordList.size());
        assertEquals("Ödenen", paid.recordList.get(0).statTextDisplay);
        // A period with no operation lists none, and says so.
        input.selectedStatus = "ALL";
        input.nyStartDate = "01/01/2020";
        input.nyEndDate = "31/12/2020";
        assertTrue(((DTSOperationListModelMobileOutput) new DtsMonitoringListTask().sendAndReceive(input)).hasNoRecordExist);
    }

    @Test
    public void aSalaryPaymentEnteredFromTheHubWaitsForApproval() throws Exception {
        View card = dashboard.getWindow().getDecorView().findViewWithTag(2131102475);
        assertTrue(card.performClick());
        android.app.Activity hub = open(dashboard, TransactionsHubActivity.class);
        android.app.Activity entries = open(tap(hub, "New money transfer"), TransactionsSubHubActivity.class);
        android.app.Activity entry = open(tap(entries, "Salary payment"), SalaryPaymentActivity.class);
        // The saved salary record and the account to pay from are chosen on their own pages.
        choose(entry, R.id.recordSelector, CommonSelectionListActivity.class, "Aylık maaşlar");
        choose(entry, R.id.senderAccountSelector, AccountCardSelectionActivity.class, "Vadesiz TL");
        // Dated after the process date, an amount above the daily limit is refused with the
        // limit for that date, not with what is left of today's limit.
        com.solrotro.android.widget.DatePickerView date = entry.findViewById(R.id.datePickerViewQuickMoneyTransfer);
        java.util.Calendar later = java.util.Calendar.getInstance();
        later.add(java.util.Calendar.DAY_OF_MONTH, 3);
        date.onDateSet(null, later.get(java.util.Calendar.YEAR), later.get(java.util.Calendar.MONTH), later.get(java.util.Calendar.DAY_OF_MONTH), later);
        ((TextView) entry.findViewById(R.id.amountFirstEditText)).setText("300000");
        tap(entry, "Continue");
        assertNull(StartTest.nextStartedActivity(entry.getApplication()));
        assertTrue(StartTest.texts(entry).toString(), shows(entry, entry.getString(R.string.money_transfer_amount_daily_limit_future_error, "250.000,00")));
        java.util.Calendar today = java.util.Calendar.getInstance();
        date.onDateSet(null, today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.DAY_OF_MONTH), today);
        ((TextView) entry.findViewById(R.id.amountFirstEditText)).setText("1000");
        // The bank's salary payment commission (0.1% of the amount, at least 25 TL) is taken from
        // the account chosen on the commission page; the approval books it with the payment.
        android.app.Activity commission = open(tap(entry, "Continue"), CommissionActivity.class);
        assertTrue(shows(commission, "25,00 TL"));
        choose(commission, R.id.paymentToolSelectorView, AccountCardSelectionActivity.class, "Vadesiz TL");
        TransactionConfirmActivity confirm = (TransactionConfirmActivity) open(tap(commission, "Continue"), TransactionConfirmActivity.class);
        WebView page = StartTest.findWebView(confirm.getWindow().getDecorView());
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("25,00 TL"));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "pfm://save"));
        open(confirm, TransactionCompleteActivity.class);
        // It joins the records waiting for approval.
        assertEquals(4, pending().size());
    }

    /**
     * The salary payment's record list adds a record with its header button: the page asks for
     * the record name, the bank checks the account and keeps the record, and the list offers it.
     */
    @Test
    public void aNewSalaryRecordIsAddedFromTheRecordListAndOffered() throws Exception {
        View card = dashboard.getWindow().getDecorView().findViewWithTag(2131102475);
        assertTrue(card.performClick());
        android.app.Activity hub = open(dashboard, TransactionsHubActivity.class);
        android.app.Activity entries = open(tap(hub, "New money transfer"), TransactionsSubHubActivity.class);
        android.app.Activity entry = open(tap(entries, "Salary payment"), SalaryPaymentActivity.class);
        assertTrue(entry.findViewById(R.id.recordSelector).performClick());
        android.app.Activity records = open(entry, CommonSelectionListActivity.class);
        // A record's row holds its name and receiver, without the balance lines of the parity rows' layout.
        View row = ((RecyclerView) records.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("Aylık maaşlar", ((TextView) row.findViewById(R.id.trans_accounts_row_branch_name)).getText().toString());
        for (int line : new int[] {R.id.trans_accounts_row_total_balance, R.id.trans_accounts_total_balance_currency, R.id.trans_accounts_available_balance_currency}) {
            assertFalse(row.findViewById(line).isShown());
        }
        assertTrue(headerButton(records.findViewById(R.id.toolbar)).performClick());
        android.app.Activity record = open(records, SalaryPaymentNewRecordActivity.class);
        ((TextView) record.findViewById(R.id.branchPickerView).findViewById(R.id.pickerEditText)).setText("341");
        ((TextView) record.findViewById(R.id.recipientsAccountInputView).findViewById(R.id.inputEditText)).setText("7200450");
        ((TextView) record.findViewById(R.id.explanationInputView).findViewById(R.id.inputEditText)).setText("Maas odemesi");
        tap(record, "Continue");
        assertNull(StartTest.nextStartedActivity(record.getApplication()));
        ((TextView) record.findViewById(R.id.descriptionInputView).findViewById(R.id.inputEditText)).setText("Tedarikci maaslari");
        saveAndShow(open(tap(record, "Continue"), TransactionConfirmActivity.class), "Ege İplik A.Ş.");
        entry = open(tap(entries, "Salary payment"), SalaryPaymentActivity.class);
        assertTrue(entry.findViewById(R.id.recordSelector).performClick());
        records = open(entry, CommonSelectionListActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        assertTrue(StartTest.texts(records).toString(), StartTest.texts(records).contains("Tedarikci maaslari"));
    }

    @Test
    public void theFirmsTransferItemsOpenTheirEntriesAndATransferToAnAccountLeavesItsBalance() throws Exception {
        BigDecimal before = balance();
        View card = dashboard.getWindow().getDecorView().findViewWithTag(2131102475);
        assertTrue(card.performClick());
        android.app.Activity hub = open(dashboard, TransactionsHubActivity.class);
        android.app.Activity entries = open(tap(hub, "New money transfer"), TransactionsSubHubActivity.class);
        open(tap(entries, "Between my accounts"), TransactionMoneyTransferBetweenMyAccountsActivity.class);
        open(tap(entries, "To a name"), TransactionMoneyTransferViaName.class);
        open(tap(entries, "EFT"), TransactionEFTToAccount.class);
        android.app.Activity entry = open(tap(entries, "To an account"), MoneyTransferToAccountActivity.class);
        choose(entry, R.id.senderAccountSelector, AccountCardSelectionActivity.class, "Vadesiz TL");
        ((TextView) entry.findViewById(R.id.branchPickerView).findViewById(R.id.pickerEditText)).setText("341");
        ((TextView) entry.findViewById(R.id.recipientsAccountInputView).findViewById(R.id.inputEditText)).setText("7200450");
        ((TextView) entry.findViewById(R.id.amountFirstEditText)).setText("2000");
        saveAndShow(open(tap(entry, "Continue"), TransactionConfirmActivity.class), "2.000,00 TL");
        assertEquals(before.subtract(new BigDecimal("2000")).compareTo(balance()), 0);
    }

    @Test
    public void aQuickTransferFromTheFirmsHubGoesToAKeptReceiver() throws Exception {
        BigDecimal before = balance();
        View card = dashboard.getWindow().getDecorView().findViewWithTag(2131102475);
        assertTrue(card.performClick());
        android.app.Activity hub = open(dashboard, TransactionsHubActivity.class);
        android.app.Activity entries = open(tap(hub, "New money transfer"), TransactionsSubHubActivity.class);
        android.app.Activity entry = open(tap(entries, "Quick money transfer"), TransactionQuickMoneyTransfer.class);
        // A firm picks its kept receiver on the paged record list, then the account to pay from.
        choose(entry, R.id.recordSelector, TransactionQuickTransferRecordNameSelectActivity.class, "İplik tedarikçisi");
        choose(entry, R.id.senderAccountSelector, AccountCardSelectionActivity.class, "Vadesiz TL");
        ((TextView) entry.findViewById(R.id.amountFirstEditText)).setText("1500");
        saveAndShow(open(tap(entry, "Continue"), TransactionConfirmActivity.class), "Ege İplik A.Ş.");
        assertEquals(before.subtract(new BigDecimal("1500")).compareTo(balance()), 0);
    }

    @Test
    public void theFirmsSwiftItemsOpenTheSwiftEntryOfTheirKind() throws Exception {
        View card = dashboard.getWindow().getDecorView().findViewWithTag(2131102475);
        assertTrue(card.performClick());
        android.app.Activity hub = open(dashboard, TransactionsHubActivity.class);
        android.app.Activity entries = open(tap(hub, "New money transfer"), TransactionsSubHubActivity.class);
        android.app.Activity swift = open(tap(entries, "SWIFT"), TransactionsSubHubActivity.class);
        android.app.Activity entry = open(tap(swift, "Against goods for import"), SwiftEntryActivity.class);
        assertTrue(shows(entry, "SWIFT against goods for import"));
    }

    @Test
    public void aSalaryPaymentNeedsARecordAnAmountTheFundsAndTheLimit() throws Exception {
        SalaryPaymentConfirmInput input = new SalaryPaymentConfirmInput();
        input.account = "341-7100001";
        input.processDate = new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.ROOT).format(new java.util.Date());
        input.amount = new BigDecimal("1000");
        assertError(new SalaryPaymentConfirmBinding().sendAndReceive(input));
        input.recordedItemValue = "S01";
        input.amount = BigDecimal.ZERO;
        assertError(new SalaryPaymentConfirmBinding().sendAndReceive(input));
        input.amount = new BigDecimal("200000");
        assertError(new SalaryPaymentConfirmBinding().sendAndReceive(input));
        // Within the funds but past what is left of the day's limit (250.000 TL).
        server().corporateCustomer().account(7100001).addProperty("availableBalance", 400000);
        input.amount = new BigDecimal("260000");
        assertError(new SalaryPaymentConfirmBinding().sendAndReceive(input));
        assertError(new SalaryPaymentOkBinding2().sendAndReceive(null));
        assertEquals(3, pending().size());
    }

    @Test
    public void anApprovalNeedsAWaitingRecordAndTheFunds() throws Exception {
        RecordApprovalMobileInput none = new RecordApprovalMobileInput();
        none.selectedMoneyTransferRecords = new ArrayList<>();
        assertError(new CorporateRecordApprovalConfirmBinding4().sendAndReceive(none));

        // A record already approved can't be approved again.
        RecordApprovalMobileInput approved = new RecordApprovalMobileInput();
        approved.selectedMoneyTransferRecords = new ArrayList<>();
        approved.selectedMoneyTransferRecords.add(moneyTransfer("R1000"));
        assertError(new CorporateRecordApprovalConfirmBinding4().sendAndReceive(approved));

        // More than the account holds is refused, and nothing is booked.
        server().corporateCustomer().account(7100001).addProperty("availableBalance", 1000);
        RecordApprovalMobileInput salary = new RecordApprovalMobileInput();
        salary.selectedSalaryPaymentRecords = new ArrayList<>();
        salary.selectedSalaryPaymentRecords.add(moneyTransfer("R1003"));
        assertError(new CorporateRecordApprovalConfirmBinding4().sendAndReceive(salary));
        assertError(new CorporateRecordCancelOkBinding2().sendAndReceive(null));
        assertEquals(3, pending().size());
    }

    @Test
    public void anApprovalCancelledFromTheTransferHubBringsTheRecordAndItsAmountBack() throws Exception {
        BigDecimal before = balance();
        // The hub's approval cancellation item lists the approved records, each with a box to tick.
        View card = dashboard.getWindow().getDecorView().findViewWithTag(2131102475);
        assertTrue(card.performClick());
        android.app.Activity hub = open(dashboard, TransactionsHubActivity.class);
        android.app.Activity records = open(tap(hub, "Approval cancellation"), CorporateRecordsActivity.class);
        touch((View) records.findViewById(R.id.corporate_row_view_check_box_view_id).getParent());
        assertTrue(records.findViewById(R.id.leftButton).performClick());
        saveAndShow(open(records, TransactionConfirmActivity.class), "Seçtiğiniz kayıtların onayı iptal edildi.");
        assertEquals(4, pending().size());
        assertEquals(before.add(new BigDecimal("2150")).compareTo(balance()), 0);
    }

    @Test
    public void aCancelledRecordIsNoLongerWaitingAndMovesNoMoney() throws Exception {
        BigDecimal before = balance();
        RecordCancellationMobileInput input = new RecordCancellationMobileInput();
        input.selectedEftRecords = new ArrayList<>();
        EftCorporateRecordMobileOutput eft = new EftCorporateRecordMobileOutput();
        eft.itemValue = "R1002";
        input.selectedEftRecords.add(eft);
        new CorporateRecordCancellationConfirmBinding5().sendAndReceive(input);
        assertTrue(!(new CorporateRecordCancelOkBinding3().sendAndReceive(null) instanceof ErrorOutput));
        assertEquals(2, pending().size());
        assertEquals(before.compareTo(balance()), 0);
        // The tracking list still shows it, with its new state.
        CorporateRecordsFilterMobileInput tracking = new CorporateRecordsFilterMobileInput();
        tracking.refererType = "TK";
        CorporateRecordsMobileOutput all = (CorporateRecordsMobileOutput) new CorporateRecordsBinding().sendAndReceive(tracking);
        assertEquals("İptal edildi", all.eftList.get(0).recordStatus);
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void invoicesChosenFromACashManagementOperationAreApprovedAndLeaveItsApproval() throws Exception {
        View card = dashboard.getWindow().getDecorView().findViewWithTag(2131102317);
        assertTrue(card.performClick());
        android.app.Activity approvals = open(dashboard, CorporateApprovalsActivity.class);
        // The cash-management tab lists the EFT, SWIFT and payroll files, then the operations whose invoices wait: TFS, SFS, DTS.
        tap(approvals, "Cash management");
        assertTrue(waitFor(approvals, "Supplier finance (TFS)"));
        touch((View) nth(approvals, R.id.corporate_row_view_radio_button_view_id, 3).getParent());
        assertTrue(approvals.findViewById(R.id.rightButton).performClick());
        android.app.Activity selection = open(approvals, CashManagementApprovalRecordSelectionActivity.class);
        assertEquals(2, StartTest.findView(selection.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
        assertTrue(shows(selection, "BK-55021"));
        // The approver ticks the first invoice (36.750 TL) and confirms it.
        View box = nth(selection, R.id.corporate_row_view_check_box_view_id, 0);
        touch((View) box.getParent());
        assertTrue("the invoice's box is not ticked", ((CheckBox) box).isChecked());
        assertTrue(selection.findViewById(R.id.leftButton).performClick());
        TransactionConfirmActivity confirm = (TransactionConfirmActivity) open(selection, TransactionConfirmActivity.class);
        WebView page = StartTest.findWebView(confirm.getWindow().getDecorView());
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "pfm://save"));
        assertTrue(shows(open(confirm, TransactionCompleteActivity.class), "1 fatura onaylandı."));

        CashManagementApprovalsModelMobileOutput left = (CashManagementApprovalsModelMobileOutput) new CashManagementApprovalsBinding().sendAndReceive(new CorporateRecordsFilterMobileInput());
        assertEquals(1, left.tfsApprovalList.get(0).recordCount.intValue());
        assertEquals("12.400,00 TL", left.tfsApprovalList.get(0).amountDisplay);
    }

    @Test
    public void theCashManagementSearchOffersTheFirmsKindsOfRecordsAndListsTheirEftAndPayrollFiles() throws Exception {
        android.app.Activity search = cashManagementSearch();
        // The firm's payroll, EFT and SWIFT files and its DTS, SFS and TFS operations.
        assertTrue(search.findViewById(R.id.operation_type_selector).performClick());
        android.app.AlertDialog kinds = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(6, kinds.getListView().getAdapter().getCount());
        assertEquals("EFT ve havale dosyaları", kinds.getListView().getAdapter().getItem(1).toString());
        // The EFT files' search asks for the firm, the state (all, at first) and the period.
        shadowOf(kinds).clickOnItem(1);
        assertTrue(waitFor(search, "Tümü"));
        assertTrue(search.findViewById(R.id.corporateDateRangePickerView).isShown());
        assertTrue(search.findViewById(R.id.company_selector).isShown());
        // The firm is picked from its list (number / name), and the search lists its EFT files.
        assertTrue(search.findViewById(R.id.company_selector).performClick());
        android.app.AlertDialog firms = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, firms.getListView().getAdapter().getCount());
        assertTrue(firms.getListView().getAdapter().getItem(0).toString().startsWith("4410 / "));
        shadowOf(firms).clickOnItem(0);
        assertTrue(waitFor(search, "4410 / "));
        assertTrue(search.findViewById(R.id.submit_button).performClick());
        android.app.Activity files = open(search, THEFileListActivity.class);
        assertEquals(2, StartTest.findView(files.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
        // The payroll files likewise, and the November file's payments.
        search = cashManagementSearch();
        pick(search, R.id.operation_type_selector, "Maaş ödeme dosyaları");
        pick(search, R.id.company_selector, "4410 / Moda Tekstil Ltd. Şti.");
        assertTrue(search.findViewById(R.id.submit_button).performClick());
        android.app.Activity payrolls = open(search, PayRollFileListActivity.class);
        touch((View) nth(payrolls, R.id.corporate_row_view_radio_button_view_id, 1).getParent());
        assertTrue(payrolls.findViewById(R.id.rightButton).performClick());
        android.app.Activity payments = open(payrolls, PayrollRecordListActivity.class);
        assertTrue(shows(payments, "14.11.2026"));
    }

    @Test
    public void theEftFilesSearchStaysOnThePageUntilAFirmIsPicked() throws Exception {
        android.app.Activity search = cashManagementSearch();
        pick(search, R.id.operation_type_selector, "EFT ve havale dosyaları");
        assertTrue(waitFor(search, "Tümü"));
        // The firm is left at "Select": submitting starts no search and the page stays.
        assertEquals("Select", ((com.solrotro.android.widget.SelectorView) search.findViewById(R.id.company_selector)).getValue());
        assertTrue(search.findViewById(R.id.submit_button).performClick());
        StartTest.settle();
        assertFalse(search.isFinishing());
        assertNull(shadowOf(search.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theDtsAndSfsSearchesListTheFirmsOperationsOfThePeriodAndApproveOnesInvoicesAtOnce() throws Exception {
        android.app.Activity search = cashManagementSearch();
        pick(search, R.id.operation_type_selector, "Doğrudan borçlandırma (DTS)");
        // The firm picked from its list shows as "number / name"; the list type, the period and the dealer follow.
        pick(search, R.id.company_selector, "4410 / Moda Tekstil Ltd. Şti.");
        assertTrue(shows(search, "4410 / Moda Tekstil Ltd. Şti."));
        assertTrue(search.findViewById(R.id.vendor_selector).isShown());
        // The last ten days hold December's operation, not November's; with no list type the page asks for one.
        period(search, 10);
        assertTrue(search.findViewById(R.id.submit_button).performClick());
        assertTrue(((com.solrotro.android.widget.SelectorView) search.findViewById(R.id.list_type_selector)).isErrorShown());
        pick(search, R.id.list_type_selector, "Detaylı liste");
        assertTrue(search.findViewById(R.id.submit_button).performClick());
        android.app.Activity operations = open(search, OperationRecordListActivity.class);
        assertEquals(1, StartTest.findView(operations.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
        assertTrue(shows(operations, "Bayi tahsilatları (Aralık)"));
        // Its two invoices approved at once: the operation leaves the approvals.
        approveFirst(operations);
        assertTrue(cashManagementApprovals().dtsApprovalList.isEmpty());

        // Stock finance: once the firm is picked, its list types load, the first one chosen.
        search = cashManagementSearch();
        pick(search, R.id.operation_type_selector, "Stok finansmanı (SFS)");
        pick(search, R.id.company_selector, "4410 / Moda Tekstil Ltd. Şti.");
        assertTrue(waitFor(search, "Detaylı liste"));
        period(search, 10);
        assertTrue(search.findViewById(R.id.submit_button).performClick());
        operations = open(search, OperationRecordListActivity.class);
        assertTrue(shows(operations, "105.500,00 TL"));
        approveFirst(operations);
        assertTrue(cashManagementApprovals().sfsApprovalList.isEmpty());
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void theCashManagementTabApprovesAnOperationsInvoicesAndAPayrollFileAsAWhole() throws Exception {
        BigDecimal before = balance();
        // Supplier finance (after the EFT, SWIFT and payroll files): all its invoices at once.
        android.app.Activity approvals = cashManagementTab();
        touch((View) nth(approvals, R.id.corporate_row_view_radio_button_view_id, 3).getParent());
        assertTrue(shows(approvals, "Select invoices"));
        assertTrue(approvals.findViewById(R.id.leftButton).performClick());
        saveAndShow(open(approvals, TransactionConfirmActivity.class), "2 fatura onaylandı.");
        assertTrue(cashManagementApprovals().tfsApprovalList.isEmpty());
        // The payroll file: its payments, then the whole file approved from its detail page.
        approvals = cashManagementTab();
        touch((View) nth(approvals, R.id.corporate_row_view_radio_button_view_id, 2).getParent());
        assertTrue(approvals.findViewById(R.id.rightButton).performClick());
        android.app.Activity payments = open(approvals, PayrollRecordListActivity.class);
        assertEquals(2, StartTest.findView(payments.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
        Thread.sleep(800); // the page takes a row's taps 750 ms apart
        android.app.Activity detail = open(touchContent(approvals, "12 / 13.12.2026"), CustomDetailActivity.class);
        assertTrue(shows(detail, "28.750,00 TL"));
        assertTrue(detail.findViewById(R.id.custom_detail_submit_button).performClick());
        saveAndShow(open(detail, TransactionConfirmActivity.class), "Seçtiğiniz işlemler onaylandı.");
        assertEquals(before.subtract(new BigDecimal("28750")).compareTo(balance()), 0);
        assertTrue(cashManagementApprovals().payrollApprovalList.isEmpty());
    }

    @Test
    public void anOperationsApprovalAtOnceNeedsItsKindTheFirmAndInvoicesWaiting() throws Exception {
        // Not a direct-debit operation; a paid one has nothing waiting.
        DTSFastApproveMobileInput dts = new DTSFastApproveMobileInput();
        dts.selectedListItem = "TFS-310";
        assertError(new DtsFastApproveTask().sendAndReceive(dts));
        dts.selectedListItem = "DTS-488";
        assertError(new DtsFastApproveTask().sendAndReceive(dts));
        // Another firm's company; and an ok step with no confirmed operation.
        GarantiDiscountDailyBulkApprovalMobileInput tfs = new GarantiDiscountDailyBulkApprovalMobileInput();
        tfs.selectedListItemValue = "TFS-310";
        tfs.selectedCompanyValue = "9999";
        assertError(new DtsFastApproveBinding().sendAndReceive(tfs));
        assertError(new DiscountApprovalsOkBinding().sendAndReceive(null));
        // A payroll file already approved is not approved again.
        PayrollRecordMonitorFileSelectInput payroll = new PayrollRecordMonitorFileSelectInput();
        payroll.listItemItemValue = "P2026-11";
        assertError(new PayrollApprovalBinding().sendAndReceive(payroll));
    }

    @Test
    public void anInvoiceApprovalNeedsWaitingInvoicesOfItsKind() throws Exception {
        DTSApprovalRecordsSelectMobileInput dts = new DTSApprovalRecordsSelectMobileInput();
        dts.selectedRecords = new ArrayList<>();
        assertError(new DtsApprovalConfirmParser().sendAndReceive(dts));
        // A supplier-finance invoice is no direct-debit one, and a paid operation's invoice waits no more.
        dts.selectedRecords.add("TFS-310-1");
        assertError(new DtsApprovalConfirmParser().sendAndReceive(dts));
        dts.selectedRecords.set(0, "DTS-488-1");
        assertError(new DtsApprovalConfirmParser().sendAndReceive(dts));
        assertError(new CorporateDtsRecordApprovalEntry().sendAndReceive(null));

        // SFS sends its choice as one string; an approved invoice can't be approved twice.
        SfsApprovalRecordsSelectMobileInput sfs = new SfsApprovalRecordsSelectMobileInput();
        sfs.selectedRecords = "|SFS-77-2|";
        assertTrue(!(new SfsApprovalConfirmParser().sendAndReceive(sfs) instanceof ErrorOutput));
        assertTrue(!(new CorporateApprovalsSfsRecordEntry().sendAndReceive(null) instanceof ErrorOutput));
        assertError(new SfsApprovalConfirmParser().sendAndReceive(sfs));
        CashManagementApprovalsModelMobileOutput left = (CashManagementApprovalsModelMobileOutput) new CashManagementApprovalsBinding().sendAndReceive(new CorporateRecordsFilterMobileInput());
        assertEquals(1, left.sfsApprovalList.get(0).recordCount.intValue());
    }

    @Test
    public void theSupplierFinanceApprovalListSearchesItsInvoices() throws Exception {
        GarantiDiscountAllRecordsApprovalMobileInput input = new GarantiDiscountAllRecordsApprovalMobileInput();
        input.selectedListItemValue = "TFS-310";
        input.firstRequest = true;
        assertEquals(2, ((DTSEntryDetailListModelMobileOutput) new GarantiDiscountAllRecordsApprovalOutput().sendAndReceive(input)).dtsEntryDetailList.size());
        input.fromSearch = true;
        input.searchKeyStr = "boya";
        DTSEntryDetailListModelMobileOutput found = (DTSEntryDetailListModelMobileOutput) new GarantiDiscountAllRecordsApprovalOutput().sendAndReceive(input);
        assertEquals(1, found.dtsEntryDetailList.size());
        assertEquals("BK-55021", found.dtsEntryDetailList.get(0).invoiceText);
    }

    @Test
    public void fastPaymentMonitoringListsTheFirmsFilesAndAFilesTransfers() throws Exception {
        android.app.Activity fast = open(tap(cashManagementHub(), "Fast payment"), TransactionsSubHubActivity.class);
        android.app.Activity swift = open(tap(fast, "SWIFT"), TransactionsSubHubActivity.class);
        android.app.Activity entry = open(tap(swift, "SWIFT monitoring"), SWIFTRecordMonitoringEntryActivity.class);
        android.app.Activity files = open(tap(entry, "List"), SWIFTFileListActivity.class);
        assertEquals(2, StartTest.findView(files.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
        touch((View) nth(files, R.id.corporate_row_view_radio_button_view_id, 0).getParent());
        assertTrue(files.findViewById(R.id.leftButton).performClick());
        android.app.Activity transfers = open(files, SWIFTRecordListActivity.class);
        assertEquals(2, StartTest.findView(transfers.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
        assertTrue(shows(transfers, "Lindner Maschinenbau GmbH"));
        assertTrue(shows(transfers, "3.200,00 EUR"));
        // The EFT files likewise: the one waiting for approval, then its transfers.
        android.app.Activity eft = open(tap(fast, "EFT"), TransactionsSubHubActivity.class);
        android.app.Activity eftEntry = open(tap(eft, "EFT monitoring"), THERecordMonitoringEntryActivity.class);
        android.app.Activity eftFiles = open(tap(eftEntry, "List"), THEFileListActivity.class);
        assertEquals(2, StartTest.findView(eftFiles.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
        touch((View) nth(eftFiles, R.id.corporate_row_view_radio_button_view_id, 0).getParent());
        assertTrue(eftFiles.findViewById(R.id.leftButton).performClick());
        android.app.Activity eftTransfers = open(eftFiles, THERecordListActivity.class);
        assertTrue(shows(eftTransfers, "Kuzey Lojistik Ltd. Şti."));
        assertTrue(shows(eftTransfers, "8.400,00 TL"));
    }

    @Test
    public void aSwiftFilesApprovalCancelledFromTheHubBringsItsAmountBack() throws Exception {
        BigDecimal before = balance(7100002);
        android.app.Activity swift = fastPaymentHub("SWIFT");
        android.app.Activity entry = open(tap(swift, "SWIFT approval cancellation"), SWIFTApprovalCancelEntryActivity.class);
        // Only the file with an approved transfer is listed; the approver cancels the whole file's approval.
        android.app.Activity files = open(tap(entry, "List"), SWIFTFileListActivity.class);
        assertEquals(1, StartTest.findView(files.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
        touch((View) nth(files, R.id.corporate_row_view_radio_button_view_id, 0).getParent());
        assertTrue(files.findViewById(R.id.leftButton).performClick());
        saveAndShow(open(files, TransactionConfirmActivity.class), "Seçtiğiniz işlemlerin onayı iptal edildi.");
        assertEquals(before.add(new BigDecimal("2400")).compareTo(balance(7100002)), 0);
        // The file waits for approval again.
        assertEquals(2, cashManagementApprovals().swiftApprovalList.size());
    }

    @Test
    public void anEftTransferCancelledOneByOneWaitsAgain() throws Exception {
        BigDecimal before = balance(7100001);
        android.app.Activity eft = fastPaymentHub("EFT");
        android.app.Activity entry = open(tap(eft, "EFT approval cancellation"), THEApprovalCancelEntryActivity.class);
        android.app.Activity files = open(tap(entry, "List"), THEFileListActivity.class);
        touch((View) nth(files, R.id.corporate_row_view_radio_button_view_id, 0).getParent());
        assertTrue(files.findViewById(R.id.rightButton).performClick());
        android.app.Activity selection = open(files, CashManagementApprovalRecordSelectionActivity.class);
        assertTrue(shows(selection, "Marmara Enerji A.Ş."));
        touch((View) nth(selection, R.id.corporate_row_view_check_box_view_id, 0).getParent());
        assertTrue(selection.findViewById(R.id.leftButton).performClick());
        saveAndShow(open(selection, TransactionConfirmActivity.class), "Seçtiğiniz işlemlerin onayı iptal edildi.");
        assertEquals(before.add(new BigDecimal("6300")).compareTo(balance(7100001)), 0);
        assertEquals(2, cashManagementApprovals().theApprovalList.size());
    }

    @Test
    public void anEftTransferChosenOnTheApprovalsPageIsApprovedAndPaid() throws Exception {
        BigDecimal before = balance(7100001);
        View card = dashboard.getWindow().getDecorView().findViewWithTag(2131102317);
        assertTrue(card.performClick());
        android.app.Activity approvals = open(dashboard, CorporateApprovalsActivity.class);
        // The cash-management tab lists the EFT file first, then the SWIFT file and the finance operations.
        tap(approvals, "Cash management");
        assertTrue(waitFor(approvals, "EF-2612-01"));
        touch((View) nth(approvals, R.id.corporate_row_view_radio_button_view_id, 0).getParent());
        assertTrue(approvals.findViewById(R.id.rightButton).performClick());
        android.app.Activity selection = open(approvals, CashManagementApprovalRecordSelectionActivity.class);
        assertEquals(2, StartTest.findView(selection.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
        touch((View) nth(selection, R.id.corporate_row_view_check_box_view_id, 0).getParent());
        assertTrue(selection.findViewById(R.id.leftButton).performClick());
        saveAndShow(open(selection, TransactionConfirmActivity.class), "Seçtiğiniz işlemler onaylandı.");
        assertEquals(before.subtract(new BigDecimal("8400")).compareTo(balance(7100001)), 0);
        assertEquals("1", cashManagementApprovals().theApprovalList.get(0).waitingRecordCountDisplay);
    }

    @Test
    public void aPayrollFilesApprovalCancelledFromTheHubBringsItsAmountBack() throws Exception {
        BigDecimal before = balance();
        android.app.Activity payroll = open(tap(cashManagementHub(), "Payroll"), TransactionsSubHubActivity.class);
        android.app.Activity entry = open(tap(payroll, "Payroll approval cancellation"), PayRollRecordApprovalCancellationEntryActivity.class);
        android.app.Activity files = open(tap(entry, entry.getString(R.string._continue)), PayRollFileListActivity.class);
        // The November file is the approved one: the approver chooses it and cancels its approval.
        touch((View) nth(files, R.id.corporate_row_view_radio_button_view_id, 1).getParent());
        assertTrue(files.findViewById(R.id.leftButton).performClick());
        saveAndShow(open(files, TransactionConfirmActivity.class), "Seçtiğiniz işlemlerin onayı iptal edildi.");
        assertEquals(before.add(new BigDecimal("28750")).compareTo(balance()), 0);
    }

    @Test
    public void theApprovedPayrollFilesRowOpensItsOwnDetailWhoseApprovalIsCancelled() throws Exception {
        android.app.Activity payroll = open(tap(cashManagementHub(), "Payroll"), TransactionsSubHubActivity.class);
        android.app.Activity entry = open(tap(payroll, "Payroll approval cancellation"), PayRollRecordApprovalCancellationEntryActivity.class);
        android.app.Activity files = open(tap(entry, entry.getString(R.string._continue)), PayRollFileListActivity.class);
        // The November file's row is tapped, no radio chosen: its detail cancels the November file's approval.
        android.app.Activity detail = open(touchContent(files, "20261114"), CustomDetailActivity.class);
        assertTrue(detail.findViewById(R.id.custom_detail_submit_button).performClick());
        saveAndShow(open(detail, TransactionConfirmActivity.class), "Seçtiğiniz işlemlerin onayı iptal edildi.");
    }

    @Test
    public void aFileApprovalNeedsTheFundsAndATransferActionATransferInTheRightState() throws Exception {
        // The SWIFT file's 5.050 EUR are more than the account holds: refused, nothing kept.
        server().corporateCustomer().account(7100002).addProperty("availableBalance", 1000);
        SwiftMonitorFileSelectInput file = new SwiftMonitorFileSelectInput();
        file.listItemItemValue = "SW-2612-01";
        assertError(new SwiftFileApprovalConfirmParser().sendAndReceive(file));
        assertError(new CorporateApprovalsSwiftFileEntry().sendAndReceive(null));
        // A file with no approved transfer has no approval to cancel.
        CashManagementSwiftCancelConfirmMobileInput cancel = new CashManagementSwiftCancelConfirmMobileInput();
        cancel.selectedItem = "SW-2612-01";
        assertError(new SwiftCancelConfirmBinding().sendAndReceive(cancel));
        // No transfer chosen, or an approved one chosen for approval, is refused.
        CashManagementSwiftRecordCancelConfirmMobileInput transfers = new CashManagementSwiftRecordCancelConfirmMobileInput();
        transfers.selectedRecords = new ArrayList<>();
        assertError(new SwiftRecordApprovalConfirmParser().sendAndReceive(transfers));
        transfers.selectedRecords.add("SW-2612-02-1");
        assertError(new SwiftRecordApprovalConfirmParser().sendAndReceive(transfers));
        assertTrue(!(new CashManagementSwiftRecordCancelConfirmOutput().sendAndReceive(transfers) instanceof ErrorOutput));
    }

    /** The cash management approvals' advanced search, from the pending-approvals card's cash management tab. */
    private android.app.Activity cashManagementSearch() throws Exception {
        CorporateApprovalsActivity approvals = cashManagementTab();
        assertTrue(approvals.onOptionsItemSelected(approvals.findMenuItemByKey("SEARCH")));
        return open(approvals, CashManagementAdvancedSearchEntryActivity.class);
    }

    /** The pending-approvals card's page on its cash management tab. */
    private CorporateApprovalsActivity cashManagementTab() throws Exception {
        Thread.sleep(800); // the dashboard takes a card's taps 750 ms apart
        View card = dashboard.getWindow().getDecorView().findViewWithTag(2131102317);
        assertTrue(card.performClick());
        CorporateApprovalsActivity approvals = (CorporateApprovalsActivity) open(dashboard, CorporateApprovalsActivity.class);
        tap(approvals, "Cash management");
        assertTrue(waitFor(approvals, "EF-2612-01"));
        return approvals;
    }

    /** Taps a selector and picks the item of its list that shows the text. */
    private static void pick(android.app.Activity page, int selector, String item) throws InterruptedException {
        // The selector shows once the page's answer for the step before it has come.
        for (int i = 0; i < 200 && !page.findViewById(selector).isShown(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(page.findViewById(selector).performClick());
        android.app.AlertDialog list = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < list.getListView().getAdapter().getCount(); i++) {
            if (list.getListView().getAdapter().getItem(i).toString().equals(item)) {
                shadowOf(list).clickOnItem(i);
                waitFor(page, item);
                return;
            }
        }
        throw new AssertionError("the list offers no " + item);
    }

    /** Chooses the operation list's first operation and approves its waiting invoices at once. */
    private static void approveFirst(android.app.Activity operations) throws Exception {
        touch((View) nth(operations, R.id.corporate_row_view_radio_button_view_id, 0).getParent());
        assertTrue(operations.findViewById(R.id.leftButton).performClick());
        saveAndShow(open(operations, TransactionConfirmActivity.class), "2 fatura onaylandı.");
    }

    /** The last days as the search's period, as its date dialogs set it. */
    private static void period(android.app.Activity search, int days) {
        com.solrotro.android.widget.DateRangePickerView dates = search.findViewById(R.id.corporateDateRangePickerView);
        java.util.Calendar from = java.util.Calendar.getInstance();
        from.add(java.util.Calendar.DAY_OF_MONTH, -days);
        java.util.Calendar to = java.util.Calendar.getInstance();
        dates.firstPicker.onDateSet(null, from.get(java.util.Calendar.YEAR), from.get(java.util.Calendar.MONTH), from.get(java.util.Calendar.DAY_OF_MONTH), from);
        dates.secondPicker.onDateSet(null, to.get(java.util.Calendar.YEAR), to.get(java.util.Calendar.MONTH), to.get(java.util.Calendar.DAY_OF_MONTH), to);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The n-th view (in layout order) with the given id. */
    private static View nth(android.app.Activity activity, int id, int n) {
        ArrayList<View> all = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, all);
        assertTrue("fewer than " + (n + 1) + " views " + id, all.size() > n);
        return all.get(n);
    }

    private static void collect(View view, int id, ArrayList<View> into) {
        if (view.getId() == id) {
            into.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), id, into);
            }
        }
    }

    private android.app.Activity cashManagementHub() throws Exception {
        View card = dashboard.getWindow().getDecorView().findViewWithTag(2131102329);
        assertTrue(card.performClick());
        return open(dashboard, TransactionsHubActivity.class);
    }

    /** Touches the list row that shows the given text (the row's layout, which reacts to touches). */
    private static android.app.Activity touchRow(android.app.Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("nothing shows " + text, !found.isEmpty());
        View view = found.get(0);
        while (!(view.getParent() instanceof CorporateRowView)) {
            view = (View) view.getParent();
        }
        touch(view);
        return activity;
    }

    /** Touches the content (beside the radio button) of the radio row that shows the given text. */
    private static android.app.Activity touchContent(android.app.Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("nothing shows " + text, !found.isEmpty());
        View view = found.get(0);
        while (!(view.getParent().getParent() instanceof CorporateRowView)) {
            view = (View) view.getParent();
        }
        touch(view);
        return activity;
    }

    /** The records the approvals page lists (refererType AP, all types and dates). */
    private static ArrayList<Object> pending() throws Exception {
        CorporateRecordsFilterMobileInput input = new CorporateRecordsFilterMobileInput();
        input.refererType = "AP";
        input.firstRequest = true;
        CorporateRecordsMobileOutput out = (CorporateRecordsMobileOutput) new CorporateRecordsBinding().sendAndReceive(input);
        ArrayList<Object> all = new ArrayList<>();
        all.addAll(out.moneyTransferList);
        all.addAll(out.eftList);
        all.addAll(out.salaryList);
        return all;
    }

    private static BigDecimal balance() {
        return balance(7100001);
    }

    private static BigDecimal balance(long accountNumber) {
        JsonObject account = server().corporateCustomer().account(accountNumber);
        return account.get("balance").getAsBigDecimal();
    }

    /** The fast-payment sub hub (SWIFT or EFT) of the cash-management hub. */
    private android.app.Activity fastPaymentHub(String kind) throws Exception {
        android.app.Activity fast = open(tap(cashManagementHub(), "Fast payment"), TransactionsSubHubActivity.class);
        return open(tap(fast, kind), TransactionsSubHubActivity.class);
    }

    private static CashManagementApprovalsModelMobileOutput cashManagementApprovals() throws Exception {
        return (CashManagementApprovalsModelMobileOutput) new CashManagementApprovalsBinding().sendAndReceive(new CorporateRecordsFilterMobileInput());
    }

    /** Follows the confirm page's save link and checks the result page's text. */
    private static void saveAndShow(android.app.Activity confirm, String result) throws Exception {
        WebView page = StartTest.findWebView(confirm.getWindow().getDecorView());
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "pfm://save"));
        assertTrue(shows(open(confirm, TransactionCompleteActivity.class), result));
    }

    private static MoneyTransferCorporateRecordMobileOutput moneyTransfer(String itemValue) {
        MoneyTransferCorporateRecordMobileOutput record = new MoneyTransferCorporateRecordMobileOutput();
        record.itemValue = itemValue;
        return record;
    }

    private static void assertError(BaseOutputBean answer) {
        assertTrue(String.valueOf(answer), answer instanceof ErrorOutput);
    }

    /** Opens a selector's list page, taps the item and hands the page's choice back to the entry page. */
    private static void choose(android.app.Activity entry, int selector, Class<? extends android.app.Activity> list, String item) throws Exception {
        assertTrue(entry.findViewById(selector).performClick());
        Intent request = StartTest.nextStartedActivity(entry.getApplication());
        assertEquals(list.getName(), request.getComponent().getClassName());
        android.app.Activity selection = Robolectric.buildActivity(list, request).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(selection, item);
        shadowOf(entry).receiveResult(request, shadowOf(selection).getResultCode(), shadowOf(selection).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The header's (toolbar's) button: its one menu item view. */
    private static View headerButton(View view) {
        if (view.getClass().getSimpleName().equals("ActionMenuItemView")) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = headerButton(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets the page's own requests answer until it shows the given text (at most 10 s). */
    private static boolean waitFor(android.app.Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 200 && !shows(activity, text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shows(activity, text);
    }

    /** Whether a view on the screen shows just this text. */
    private static boolean showsExactly(android.app.Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && ((TextView) view).getText().toString().equals(text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean shows(android.app.Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Clicks the item that shows the given text (its first clickable ancestor). */
    private static android.app.Activity tap(android.app.Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = null;
        for (View candidate : found) {
            if (((android.widget.TextView) candidate).getText().toString().equals(text)) {
                view = candidate;
            }
        }
        assertNotNull("nothing shows " + text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A finger's tap (down, up) on a view that reacts to touches rather than clicks. */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
