package transfers;

import static start.StartTest.texts;
import static start.StartTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.TransactionsSubHubActivity;
import com.solrotro.pfm.output.virtualassistant.VirtualAssistantNavigationResponse;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.trans.AccountCardSelectionActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.activity.trans.TransactionConfirmActivity;
import com.solrotro.pfm.activity.trans.TransactionMoneyTransferBetweenMyAccountsActivity;
import com.solrotro.pfm.activity.trans.MoneyTransferToAccountActivity;
import com.solrotro.pfm.activity.trans.CommissionActivity;
import com.solrotro.pfm.activity.trans.TransactionMoneyTransferViaName;
import com.solrotro.pfm.activity.trans.TransactionEFTToAccount;
import com.solrotro.pfm.activity.settings.limits.MyLimitsActivity;
import com.solrotro.mobilebanking.changelimit.ui.ChangeLimitActivity;
import com.solrotro.mobilebanking.changelimit.ui.ChangeLimitConfirmActivity;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.pfm.activity.CepBankOperationListActivity;
import com.solrotro.pfm.activity.trans.CepBankOperationDetailActivity;
import com.solrotro.pfm.activity.trans.MoneyTransferRecordTransferActivity;
import com.solrotro.pfm.activity.ParamatikOperationHistoryActivity;
import com.solrotro.pfm.activity.trans.ParamatikQRScannerActivity;
import com.solrotro.pfm.activity.moneytransfers.orders.MoneyTransferEftOrdersDetailActivity;
import com.solrotro.pfm.activity.moneytransfers.orders.MoneyTransferEftOrdersListActivity;
import com.solrotro.pfm.activity.moneytransfers.orders.MoneyTransferToAccountOrdersUpdateActivity;
import com.solrotro.pfm.input.moneytransfers.history.MoneyTransferEftOrderItemMobileInput;
import com.solrotro.pfm.activity.moneytransfers.orders.MoneyTransferEftOrdersMenuActivity;
import com.solrotro.pfm.activity.trans.MoneyRequestFromPhoneActivity;
import com.solrotro.pfm.activity.trans.SendMoneyToPhoneActivity;
import com.solrotro.pfm.activity.trans.QRWithdrawMoneyActivity;
import com.solrotro.pfm.activity.trans.swift.SwiftEntry2Activity;
import com.solrotro.pfm.activity.trans.swift.SwiftEntryActivity;
import com.solrotro.pfm.activity.trans.swift.SwiftInvoiceEntryActivity;
import com.solrotro.pfm.activity.trans.swift.SwiftInvoiceListActivity;
import com.solrotro.pfm.activity.trans.TransactionQuickMoneyTransferRecordListActivity;
import com.solrotro.pfm.activity.trans.QuickMoneyTransferTransactionSelectionActivity;
import com.solrotro.pfm.activity.trans.TransactionQuickMoneyTransfer;
import com.solrotro.pfm.activity.trans.QuickMoneyTransferNewRecordActivity;
import com.solrotro.pfm.activity.trans.QuickMoneyTransferToAccountUpdateActivity;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.core.AccountDetailNavigator;
import app.core.EftOrdersUpdateEntryMobileMapping;
import start.AppTestBase;
import start.StartTest;

/**
 * The money transfer jobs, each from the dashboard as a user runs it, against the bank
 * server stand-in: the entry page with its fields filled, the confirm page, the result page, then
 * the balances.
 */
public class MoneyTransfersTest extends AppTestBase {

    @Test
    public void betweenMyAccountsMovesTheAmountAndTheBalancesShowIt() throws Exception {
        BigDecimal from = balance(6299001);
        BigDecimal to = balance(6299004);
        DashBoardActivity dashboard = StartTest.logIn();
        // The banking operations card opens the money transfers hub; its first item the entry.
        assertTrue(dashboard.getWindow().getDecorView().findViewWithTag(2131102475).performClick());
        TransactionsHubActivity hub = open(dashboard, TransactionsHubActivity.class);
        tap(hub, hub.getString(2131102429));
        TransactionMoneyTransferBetweenMyAccountsActivity entry = open(hub, TransactionMoneyTransferBetweenMyAccountsActivity.class);
        choose(entry, R.id.senderAccountSelectorBetweenMyAct, "Vadesiz TL");
        choose(entry, R.id.receiverAccountSelectorBetweenMyAct, "Birikim TL");
        type(entry, R.id.amountFirstEditText, "250");
        tap(entry, entry.getString(R.string._continue));
        TransactionConfirmActivity confirm = open(entry, TransactionConfirmActivity.class);
        save(confirm);
        TransactionCompleteActivity done = open(confirm, TransactionCompleteActivity.class);
        assertTrue(texts(done).toString(), texts(done).toString().contains("250,00 TL"));
        assertEquals(from.subtract(new BigDecimal("250")), balance(6299001));
        assertEquals(to.add(new BigDecimal("250")), balance(6299004));
    }

    @Test
    public void toAnAccountByBranchAndNumberLeavesTheSendersBalance() throws Exception {
        BigDecimal from = balance(6299001);
        MoneyTransferToAccountActivity entry = page(StartTest.logIn(), "cs//mntr/havale/entry", MoneyTransferToAccountActivity.class);
        choose(entry, R.id.senderAccountSelector, "Vadesiz TL");
        type(entry.findViewById(R.id.branchPickerView), R.id.pickerEditText, "120");
        type(entry.findViewById(R.id.recipientsAccountInputView), R.id.inputEditText, "7001234");
        type(entry, R.id.amountFirstEditText, "120");
        tap(entry, entry.getString(R.string._continue));
        TransactionConfirmActivity confirm = open(entry, TransactionConfirmActivity.class);
        save(confirm);
        TransactionCompleteActivity done = open(confirm, TransactionCompleteActivity.class);
        assertTrue(texts(done).toString(), texts(done).toString().contains("120,00 TL"));
        assertEquals(from.subtract(new BigDecimal("120")), balance(6299001));
    }

    @Test
    public void toANameNeedsTheReceiversIdentityAndThenSends() throws Exception {
        BigDecimal from = balance(6299001);
        TransactionMoneyTransferViaName entry = page(StartTest.logIn(), "cs//mntr/mntrtoname/entry", TransactionMoneyTransferViaName.class);
        choose(entry, R.id.senderAccountSelector, "Vadesiz TL");
        type(entry.findViewById(R.id.branchPickerView), R.id.pickerEditText, "120");
        type(entry.findViewById(R.id.recipientsNameSurnameInputView), R.id.inputEditText, "Ali Veli");
        type(entry, R.id.amountFirstEditText, "30");
        tap(entry, entry.getString(R.string._continue));
        // No identity number: the page asks for it and sends nothing.
        assertNull(shadowOf(entry.getApplication()).getNextStartedActivity());
        type(entry.findViewById(R.id.recipientsAccountIdentityInputView), R.id.inputEditText, "10000000146");
        type(entry.findViewById(R.id.recipientsAccountReceiverFatherNameInputView), R.id.inputEditText, "Hasan");
        type(entry.findViewById(R.id.recipientsAddressInputView), R.id.inputEditText, "Moda Cad. 5 Kadikoy");
        tap(entry, entry.getString(R.string._continue));
        // Paid out today: the bank's fee (0.2% of the amount, at least 7,50 TL) is taken from the
        // account chosen on the commission page.
        BigDecimal feeFrom = balance(6299004);
        CommissionActivity commission = open(entry, CommissionActivity.class);
        choose(commission, R.id.paymentToolSelectorView, "Birikim TL");
        tap(commission, commission.getString(R.string._continue));
        TransactionConfirmActivity confirm = open(commission, TransactionConfirmActivity.class);
        save(confirm);
        open(confirm, TransactionCompleteActivity.class);
        assertEquals(from.subtract(new BigDecimal("30")), balance(6299001));
        assertEquals(feeFrom.subtract(new BigDecimal("7.50")), balance(6299004));
    }

    @Test
    public void eftByIbanGoesToTheOtherBank() throws Exception {
        BigDecimal from = balance(6299001);
        TransactionEFTToAccount entry = eftEntry(StartTest.logIn());
        choose(entry, R.id.senderAccountSelector, "Vadesiz TL");
        tap(entry.findViewById(R.id.radioButtonView), entry.getString(2131102847));
        type(entry.findViewById(R.id.IBANInputView), R.id.ibanSecondEditText, "820011100000001234567890");
        type(entry.findViewById(R.id.recipientsNameSurnameInputView), R.id.inputEditText, "Can Öztürk");
        type(entry, R.id.amountFirstEditText, "60");
        tap(entry, entry.getString(R.string._continue));
        TransactionConfirmActivity confirm = open(entry, TransactionConfirmActivity.class);
        save(confirm);
        TransactionCompleteActivity done = open(confirm, TransactionCompleteActivity.class);
        assertTrue(texts(done).toString(), texts(done).toString().contains("60,00 TL"));
        assertEquals(from.subtract(new BigDecimal("60")), balance(6299001));
    }

    /**
     * The rent payment box is ticked and its rent type list closed with nothing chosen: the EFT
     * goes on to its confirm page with no rent type.
     */
    @Test
    public void eftWithTheRentBoxTickedButNoRentTypeChosenGoesToItsConfirmPage() throws Exception {
        TransactionEFTToAccount entry = eftEntry(StartTest.logIn());
        choose(entry, R.id.senderAccountSelector, "Vadesiz TL");
        tap(entry.findViewById(R.id.radioButtonView), entry.getString(2131102847));
        type(entry.findViewById(R.id.IBANInputView), R.id.ibanSecondEditText, "820011100000001234567890");
        type(entry.findViewById(R.id.recipientsNameSurnameInputView), R.id.inputEditText, "Can Öztürk");
        type(entry, R.id.amountFirstEditText, "60");
        tap(entry, entry.getString(R.string.money_transfer_rent_payment));
        android.app.Dialog rentTypes = ShadowDialog.getLatestDialog();
        assertTrue(rentTypes != null && rentTypes.isShowing());
        rentTypes.cancel();
        idle();
        assertTrue(((com.solrotro.android.widget.CheckBoxPickerView) entry.findViewById(R.id.rentPaymentPickerView)).checkBox.isChecked());
        tap(entry, entry.getString(R.string._continue));
        open(entry, TransactionConfirmActivity.class);
    }

    @Test
    public void transferWithALaterDateBecomesAStandingOrder() throws Exception {
        BigDecimal from = balance(6299001);
        TransactionMoneyTransferBetweenMyAccountsActivity entry = page(StartTest.logIn(), "cs//mntr/betweenaccounts/entry", TransactionMoneyTransferBetweenMyAccountsActivity.class);
        choose(entry, R.id.senderAccountSelectorBetweenMyAct, "Vadesiz TL");
        choose(entry, R.id.receiverAccountSelectorBetweenMyAct, "Birikim TL");
        String later = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date(System.currentTimeMillis() + 3 * 24 * 3600 * 1000L));
        ((DatePickerView) entry.findViewById(R.id.datePickerViewBetweenMyAct)).setText(later);
        type(entry, R.id.amountFirstEditText, "75");
        tap(entry, entry.getString(R.string._continue));
        TransactionConfirmActivity confirm = open(entry, TransactionConfirmActivity.class);
        save(confirm);
        TransactionCompleteActivity done = open(confirm, TransactionCompleteActivity.class);
        assertTrue(texts(done).toString(), texts(done).toString().contains(later));
        // Nothing moves today; the orders page lists the order.
        assertEquals(from, balance(6299001));
        MoneyTransferEftOrdersMenuActivity orders = page(done, "cs//mntr/orders/entry", MoneyTransferEftOrdersMenuActivity.class);
        tap(orders, orders.getString(2131099830));
        MoneyTransferEftOrdersListActivity list = open(orders, MoneyTransferEftOrdersListActivity.class);
        assertTrue(texts(list).toString(), texts(list).toString().contains("75,00"));
    }

    /**
     * The customer's standing orders: the transfer order is changed from its detail page (the page
     * itself refuses an empty amount, the bank a day that is not after today), the EFT order is
     * cancelled (and can then be changed no more); the lists show both.
     */
    @Test
    public void aTransferOrderIsChangedAndAnEftOrderCancelledFromTheirDetail() throws Exception {
        MoneyTransferEftOrdersMenuActivity orders = page(StartTest.logIn(), "cs//mntr/orders/entry", MoneyTransferEftOrdersMenuActivity.class);
        tap(orders, orders.getString(2131099830));
        MoneyTransferEftOrdersListActivity list = open(orders, MoneyTransferEftOrdersListActivity.class);
        tap(list, "Mehmet Demir");
        MoneyTransferEftOrdersDetailActivity detail = open(list, MoneyTransferEftOrdersDetailActivity.class);
        scrollDown(detail);
        tap(detail, "Update order");
        MoneyTransferToAccountOrdersUpdateActivity update = open(detail, MoneyTransferToAccountOrdersUpdateActivity.class);
        assertEquals("Rent payment", ((com.solrotro.android.widget.CheckBoxPickerView) update.findViewById(R.id.rentPaymentPickerView)).checkBox.getText().toString());
        type(update, R.id.amountFirstEditText, "");
        tap(update, update.getString(R.string._continue));
        assertNull(shadowOf(update.getApplication()).getNextStartedActivity());
        type(update, R.id.amountFirstEditText, "900");
        ((DatePickerView) update.findViewById(R.id.datePickerView)).setText(new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date()));
        tap(update, update.getString(R.string._continue));
        assertTrue(dialogTexts(update).toString(), dialogTexts(update).toString().contains("bugünden sonraki"));
        ShadowDialog.getLatestDialog().dismiss();
        String later = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date(System.currentTimeMillis() + 5 * 24 * 3600 * 1000L));
        ((DatePickerView) update.findViewById(R.id.datePickerView)).setText(later);
        tap(update, update.getString(R.string._continue));
        TransactionConfirmActivity confirm = open(update, TransactionConfirmActivity.class);
        save(confirm);
        TransactionCompleteActivity done = open(confirm, TransactionCompleteActivity.class);
        assertTrue(texts(done).toString(), texts(done).toString().contains("900,00 TL " + later));
        // The order change carries no assistant hint: the result page shows no hint strip.
        assertEquals(View.GONE, done.findViewById(R.id.speechHintView).getVisibility());
        orders = page(done, "cs//mntr/orders/entry", MoneyTransferEftOrdersMenuActivity.class);
        tap(orders, orders.getString(2131099830));
        assertTrue(texts(open(orders, MoneyTransferEftOrdersListActivity.class)).toString().contains("900,00 TL"));
        tap(orders, "EFTs");
        tap(orders, orders.getString(2131099830));
        list = open(orders, MoneyTransferEftOrdersListActivity.class);
        tap(list, "Ayşe Yıldız");
        detail = open(list, MoneyTransferEftOrdersDetailActivity.class);
        scrollDown(detail);
        tap(detail, "Cancel standing order");
        confirm = open(detail, TransactionConfirmActivity.class);
        save(confirm);
        open(confirm, TransactionCompleteActivity.class);
        orders = page(done, "cs//mntr/orders/entry", MoneyTransferEftOrdersMenuActivity.class);
        tap(orders, "EFTs");
        tap(orders, orders.getString(2131099830));
        assertTrue(texts(open(orders, MoneyTransferEftOrdersListActivity.class)).toString().contains("İptal"));
        MoneyTransferEftOrderItemMobileInput cancelled = new MoneyTransferEftOrderItemMobileInput();
        cancelled.selectedOrder = "702";
        assertTrue(new EftOrdersUpdateEntryMobileMapping().sendAndReceive(cancelled) instanceof ErrorOutput);
    }

    @Test
    public void moneySentToAPhoneLeavesTheAccountAndIsListed() throws Exception {
        BigDecimal from = balance(6299001);
        // The money transfers hub's CepBank item opens its sub hub, whose first item the entry.
        DashBoardActivity dashboard = StartTest.logIn();
        assertTrue(dashboard.getWindow().getDecorView().findViewWithTag(2131102475).performClick());
        TransactionsHubActivity hub = open(dashboard, TransactionsHubActivity.class);
        tap(hub, hub.getString(2131102445));
        TransactionsSubHubActivity cepBank = open(hub, TransactionsSubHubActivity.class);
        tap(cepBank, cepBank.getString(2131100184));
        SendMoneyToPhoneActivity entry = open(cepBank, SendMoneyToPhoneActivity.class);
        choose(entry, R.id.send_money_to_phone_account_selector, "Vadesiz TL");
        type(entry.findViewById(R.id.send_money_to_phone_contact_picker), R.id.pickerEditText, "5321112233");
        type(entry, R.id.amountFirstEditText, "50");
        tap(entry, entry.getString(R.string._continue));
        TransactionConfirmActivity confirm = open(entry, TransactionConfirmActivity.class);
        save(confirm);
        open(confirm, TransactionCompleteActivity.class);
        assertEquals(from.subtract(new BigDecimal("50")), balance(6299001));
        // The operations list opens on the money sent to the customer's phone; the sent money is the third type.
        CepBankOperationListActivity operations = page(confirm, "cs//mntr/cepbankoperations/list", CepBankOperationListActivity.class);
        assertTrue(texts(operations).toString(), texts(operations).toString().contains("5551112233"));
        showType(operations, 2);
        assertTrue(texts(operations).toString(), texts(operations).toString().contains("5321112233"));
        assertTrue(texts(operations).toString(), texts(operations).toString().contains("50,00 TL"));
    }

    @Test
    public void moneyRequestFromAPhoneIsListedWithTheCepBankOperations() throws Exception {
        MoneyRequestFromPhoneActivity entry = page(StartTest.logIn(), "cs//mntr/requestfromphone/entry", MoneyRequestFromPhoneActivity.class);
        type(entry, R.id.pickerEditText, "5339876543");
        type(entry, R.id.amountFirstEditText, "40");
        tap(entry, entry.getString(R.string._continue));
        TransactionConfirmActivity confirm = open(entry, TransactionConfirmActivity.class);
        save(confirm);
        open(confirm, TransactionCompleteActivity.class);
        CepBankOperationListActivity operations = page(confirm, "cs//mntr/cepbankoperations/list", CepBankOperationListActivity.class);
        assertTrue(texts(operations).toString(), !texts(operations).toString().contains("5339876543"));
        showType(operations, 1);
        assertTrue(texts(operations).toString(), texts(operations).toString().contains("5339876543"));
    }

    @Test
    public void moneySentToMyPhoneIsTakenIntoAnAccount() throws Exception {
        BigDecimal into = balance(6299001);
        CepBankOperationListActivity operations = page(StartTest.logIn(), "cs//mntr/cepbankoperations/list", CepBankOperationListActivity.class);
        tap(operations, "5551112233");
        CepBankOperationDetailActivity detail = open(operations, CepBankOperationDetailActivity.class);
        scrollDown(detail);
        tap(detail, detail.getString(R.string.cepbank_record_transfer));
        MoneyTransferRecordTransferActivity entry = open(detail, MoneyTransferRecordTransferActivity.class);
        choose(entry, R.id.record_transfer_accountselector, "Vadesiz TL");
        // Only the amount that was sent can be taken.
        type(entry, R.id.amountFirstEditText, "100");
        tap(entry, entry.getString(R.string._continue));
        assertTrue(dialogTexts(entry).toString(), dialogTexts(entry).toString().contains("150,00 TL"));
        assertNull(StartTest.nextStartedActivity(entry.getApplication()));
        type(entry, R.id.amountFirstEditText, "150");
        tap(entry, entry.getString(R.string._continue));
        TransactionConfirmActivity confirm = open(entry, TransactionConfirmActivity.class);
        save(confirm);
        open(confirm, TransactionCompleteActivity.class);
        assertEquals(into.add(new BigDecimal("150")), balance(6299001));
    }

    @Test
    public void aRequestMadeToMeIsPaidAndMoneyISentIsCalledBack() throws Exception {
        BigDecimal from = balance(6299001);
        CepBankOperationListActivity operations = page(StartTest.logIn(), "cs//mntr/cepbankoperations/list", CepBankOperationListActivity.class);
        showType(operations, 1);
        tap(operations, "5324445566");
        CepBankOperationDetailActivity detail = open(operations, CepBankOperationDetailActivity.class);
        scrollDown(detail);
        choose(detail, R.id.money_request_account_selector, "Vadesiz TL");
        tap(detail, detail.getString(R.string.cepbank_pay_request));
        TransactionConfirmActivity confirm = open(detail, TransactionConfirmActivity.class);
        save(confirm);
        open(confirm, TransactionCompleteActivity.class);
        assertEquals(from.subtract(new BigDecimal("60")), balance(6299001));
        // Money sent to a phone and not yet taken can be called back into its account.
        SendMoneyToPhoneActivity send = page(confirm, "cs//mntr/cepbanksendmoney/entry", SendMoneyToPhoneActivity.class);
        choose(send, R.id.send_money_to_phone_account_selector, "Vadesiz TL");
        type(send.findViewById(R.id.send_money_to_phone_contact_picker), R.id.pickerEditText, "5327778899");
        type(send, R.id.amountFirstEditText, "30");
        tap(send, send.getString(R.string._continue));
        confirm = open(send, TransactionConfirmActivity.class);
        save(confirm);
        open(confirm, TransactionCompleteActivity.class);
        assertEquals(from.subtract(new BigDecimal("90")), balance(6299001));
        operations = page(confirm, "cs//mntr/cepbankoperations/list", CepBankOperationListActivity.class);
        showType(operations, 2);
        tap(operations, "5327778899");
        detail = open(operations, CepBankOperationDetailActivity.class);
        scrollDown(detail);
        tap(detail, detail.getString(R.string.cepbank_cancel_sent));
        confirm = open(detail, TransactionConfirmActivity.class);
        save(confirm);
        open(confirm, TransactionCompleteActivity.class);
        assertEquals(from.subtract(new BigDecimal("60")), balance(6299001));
    }

    @Test
    public void qrWithdrawalForLaterBlocksTheAmountAndWaitsInTheHistory() throws Exception {
        BigDecimal available = available(6299001);
        // The banking operations card's QR item asks for the history: none yet, so the entry opens.
        DashBoardActivity dashboard = StartTest.logIn();
        assertTrue(dashboard.getWindow().getDecorView().findViewWithTag(2131102469).performClick());
        QRWithdrawMoneyActivity entry = open(dashboard, QRWithdrawMoneyActivity.class);
        choose(entry, R.id.qr_withdraw_money_accountselector, "Vadesiz TL");
        // 100,50 TL is no multiple of the ATM's 10 TL: the amount field says so and nothing is sent.
        type(entry, R.id.amountFirstEditText, "100");
        type(entry, R.id.amountSecondEditText, "50");
        tap(entry, entry.getString(R.string.qr_withdraw_later));
        assertTrue(((AmountView) entry.findViewById(R.id.qr_withdraw_money_amountview)).isErrorShown());
        assertTrue(texts(entry).toString(), texts(entry).contains(entry.getString(2131101591, new BigDecimal("10"), "TL")));
        assertNull(shadowOf(entry.getApplication()).getNextStartedActivity());
        type(entry, R.id.amountSecondEditText, "00");
        tap(entry, entry.getString(R.string.qr_withdraw_later));
        ParamatikOperationHistoryActivity history = open(entry, ParamatikOperationHistoryActivity.class);
        scrollDown(history);
        assertTrue(texts(history).toString(), texts(history).toString().contains("100,00 TL"));
        assertEquals(available.subtract(new BigDecimal("100")), available(6299001));
        // The waiting withdrawal goes on to the scanner; the ATM's QR code, read there, pays it out.
        BigDecimal balance = balance(6299001);
        tap(history, "100,00 TL");
        ParamatikQRScannerActivity scanner = open(history, ParamatikQRScannerActivity.class);
        open(scanner, client.android.CaptureActivity.class);
        app.core.QrScannerLauncher.getInstance().callback.onScanned(new app.core.CodeSource("ATM 0120 4455 9", null));
        idle();
        assertEquals(balance.subtract(new BigDecimal("100")), balance(6299001));
        assertEquals(available.subtract(new BigDecimal("100")), available(6299001));
        // A notification's link to the QR withdrawal now finds a history and opens it.
        NavigationUtils.navigate("cs//qr/withdrawmoney", dashboard, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
        idle();
        history = open(dashboard, ParamatikOperationHistoryActivity.class);
        scrollDown(history);
        assertTrue(texts(history).toString(), texts(history).toString().contains("100,00 TL"));
    }

    @Test
    public void theAssistantsMoneyTransferLinkOpensTheHub() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        VirtualAssistantNavigationResponse link = new VirtualAssistantNavigationResponse();
        link.navigationUrl = "cs//mntr";
        Intent intent = new Intent(dashboard, DashBoardActivity.class);
        intent.putExtra("VIRTUAL_ASSISTANT_NAVIGATION", "TRUE");
        intent.putExtra("VIRTUAL_ASSISTANT_NAVIGATION_DATA", link);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(dashboard, intent);
        TransactionsHubActivity hub = open(dashboard, TransactionsHubActivity.class);
        assertTrue(texts(hub).toString(), texts(hub).containsAll(java.util.Arrays.asList(hub.getString(2131102429), hub.getString(2131102419), hub.getString(2131102453))));
    }

    @Test
    public void quickTransferSendsToAKeptReceiver() throws Exception {
        BigDecimal from = balance(6299001);
        TransactionQuickMoneyTransferRecordListActivity records = page(StartTest.logIn(), "cs//mntr/qmt/recordlist", TransactionQuickMoneyTransferRecordListActivity.class);
        scrollDown(records);
        tap(records, "Aidat");
        QuickMoneyTransferTransactionSelectionActivity record = open(records, QuickMoneyTransferTransactionSelectionActivity.class);
        tap(record, record.getString(R.string.qmt_send));
        TransactionQuickMoneyTransfer entry = open(record, TransactionQuickMoneyTransfer.class);
        // The receiver can be chosen again on the entry: the record list hands the other record back.
        assertTrue(entry.findViewById(R.id.recordSelector).performClick());
        TransactionQuickMoneyTransferRecordListActivity others = open(entry, TransactionQuickMoneyTransferRecordListActivity.class);
        scrollDown(others);
        tap(others, "Kira");
        assertTrue(others.isFinishing());
        shadowOf(entry).receiveResult(others.getIntent(), shadowOf(others).getResultCode(), shadowOf(others).getResultIntent());
        idle();
        assertTrue(texts(entry).toString(), texts(entry).contains("Kira - Mehmet Demir") && !texts(entry).toString().contains("Aidat"));
        choose(entry, R.id.senderAccountSelector, "Vadesiz TL");
        type(entry, R.id.amountFirstEditText, "80");
        tap(entry, entry.getString(R.string._continue));
        TransactionConfirmActivity confirm = open(entry, TransactionConfirmActivity.class);
        save(confirm);
        TransactionCompleteActivity done = open(confirm, TransactionCompleteActivity.class);
        assertTrue(texts(done).toString(), texts(done).toString().contains("Mehmet Demir"));
        assertEquals(from.subtract(new BigDecimal("80")), balance(6299001));
    }

    @Test
    public void aQuickTransferRecordIsDeletedOnItsPage() throws Exception {
        TransactionQuickMoneyTransferRecordListActivity records = page(StartTest.logIn(), "cs//mntr/qmt/recordlist", TransactionQuickMoneyTransferRecordListActivity.class);
        scrollDown(records);
        tap(records, "Aidat");
        QuickMoneyTransferTransactionSelectionActivity record = open(records, QuickMoneyTransferTransactionSelectionActivity.class);
        tap(record, record.getString(R.string.qmt_delete_record));
        TransactionConfirmActivity confirm = open(record, TransactionConfirmActivity.class);
        save(confirm);
        TransactionCompleteActivity done = open(confirm, TransactionCompleteActivity.class);
        assertTrue(texts(done).toString(), texts(done).toString().contains("Aidat kaydınız silindi."));
        records = page(done, "cs//mntr/qmt/recordlist", TransactionQuickMoneyTransferRecordListActivity.class);
        scrollDown(records);
        assertTrue(texts(records).toString(), texts(records).toString().contains("Kira") && !texts(records).toString().contains("Aidat"));
    }

    @Test
    public void eftRecordsToAnAccountAndToANameAreDeletedOnTheirPage() throws Exception {
        TransactionQuickMoneyTransferRecordListActivity records = page(StartTest.logIn(), "cs//mntr/qmt/recordlist", TransactionQuickMoneyTransferRecordListActivity.class);
        // The EFT section holds a record by IBAN and one to a name (no account): each has its own delete.
        for (String name : new String[] {"Okul taksiti", "Annem"}) {
            scrollDown(records);
            tap(records, name);
            QuickMoneyTransferTransactionSelectionActivity record = open(records, QuickMoneyTransferTransactionSelectionActivity.class);
            tap(record, record.getString(R.string.qmt_delete_record));
            TransactionConfirmActivity confirm = open(record, TransactionConfirmActivity.class);
            save(confirm);
            TransactionCompleteActivity done = open(confirm, TransactionCompleteActivity.class);
            assertTrue(texts(done).toString(), texts(done).toString().contains(name + " kaydınız silindi."));
            records = page(done, "cs//mntr/qmt/recordlist", TransactionQuickMoneyTransferRecordListActivity.class);
        }
        scrollDown(records);
        assertTrue(texts(records).toString(), !texts(records).toString().contains("Okul taksiti") && !texts(records).toString().contains("Annem"));
    }

    @Test
    public void aQuickTransferRecordIsUpdatedOnItsPage() throws Exception {
        // The records as the data file holds them (other jobs here delete one): a new stand-in on the same port.
        SERVER.restart();
        TransactionQuickMoneyTransferRecordListActivity records = page(StartTest.logIn(), "cs//mntr/qmt/recordlist", TransactionQuickMoneyTransferRecordListActivity.class);
        scrollDown(records);
        tap(records, "Aidat");
        QuickMoneyTransferTransactionSelectionActivity record = open(records, QuickMoneyTransferTransactionSelectionActivity.class);
        tap(record, record.getString(R.string.qmt_update_record));
        QuickMoneyTransferToAccountUpdateActivity form = open(record, QuickMoneyTransferToAccountUpdateActivity.class);
        assertTrue(texts(form).toString(), texts(form).containsAll(java.util.Arrays.asList("Aidat", "7005555")));
        // Its name may stay its own, not become another record's.
        type(form.findViewById(R.id.recordNameInputView), R.id.inputEditText, "Kira");
        tap(form, form.getString(R.string._continue));
        assertTrue(dialogTexts(form).toString(), dialogTexts(form).toString().contains("Bu adla bir kaydınız var"));
        type(form.findViewById(R.id.recordNameInputView), R.id.inputEditText, "Aidat");
        type(form.findViewById(R.id.branchPickerView), R.id.pickerEditText, "455");
        type(form.findViewById(R.id.recipientsAccountInputView), R.id.inputEditText, "3300456");
        tap(form, form.getString(R.string._continue));
        TransactionConfirmActivity confirm = open(form, TransactionConfirmActivity.class);
        save(confirm);
        TransactionCompleteActivity done = open(confirm, TransactionCompleteActivity.class);
        assertTrue(texts(done).toString(), texts(done).toString().contains("Aidat kaydınız güncellendi."));
        records = page(done, "cs//mntr/qmt/recordlist", TransactionQuickMoneyTransferRecordListActivity.class);
        scrollDown(records);
        tap(records, "Aidat");
        record = open(records, QuickMoneyTransferTransactionSelectionActivity.class);
        assertTrue(texts(record).toString(), texts(record).containsAll(java.util.Arrays.asList("Zeynep Kaya", "3300456")));
    }

    @Test
    public void aNewQuickTransferRecordIsKeptAndListed() throws Exception {
        TransactionQuickMoneyTransferRecordListActivity records = page(StartTest.logIn(), "cs//mntr/qmt/recordlist", TransactionQuickMoneyTransferRecordListActivity.class);
        // The list's add button (its header's menu item) opens the new record page.
        org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(records);
        records.onPrepareOptionsMenu(menu);
        records.onOptionsItemSelected(menu.getItem(0));
        QuickMoneyTransferNewRecordActivity form = open(records, QuickMoneyTransferNewRecordActivity.class);
        assertTrue(form.findViewById(R.id.transactionSelectionSelectorView).performClick());
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        idle();
        type(form.findViewById(R.id.branchPickerView), R.id.pickerEditText, "455");
        type(form.findViewById(R.id.recipientsAccountInputView), R.id.inputEditText, "3300456");
        // A record needs its name, which no other record has.
        type(form.findViewById(R.id.recordNameInputView), R.id.inputEditText, "Kira");
        tap(form, form.getString(R.string._continue));
        assertTrue(dialogTexts(form).toString(), dialogTexts(form).toString().contains("Bu adla bir kaydınız var"));
        type(form.findViewById(R.id.recordNameInputView), R.id.inputEditText, "Zeynep");
        tap(form, form.getString(R.string._continue));
        TransactionConfirmActivity confirm = open(form, TransactionConfirmActivity.class);
        save(confirm);
        TransactionCompleteActivity done = open(confirm, TransactionCompleteActivity.class);
        assertTrue(texts(done).toString(), texts(done).toString().contains("Zeynep kaydınız eklendi."));
        records = page(done, "cs//mntr/qmt/recordlist", TransactionQuickMoneyTransferRecordListActivity.class);
        scrollDown(records);
        assertTrue(texts(records).toString(), texts(records).toString().contains("Zeynep"));
    }

    @Test
    public void anAmountAboveTheBalanceIsRefusedOnTheEntryPage() throws Exception {
        TransactionMoneyTransferBetweenMyAccountsActivity entry = page(StartTest.logIn(), "cs//mntr/betweenaccounts/entry", TransactionMoneyTransferBetweenMyAccountsActivity.class);
        choose(entry, R.id.senderAccountSelectorBetweenMyAct, "Vadesiz TL");
        choose(entry, R.id.receiverAccountSelectorBetweenMyAct, "Birikim TL");
        type(entry, R.id.amountFirstEditText, "999999");
        tap(entry, entry.getString(R.string._continue));
        // The amount's range (0 to the sender's available balance) fails: no confirm request, no page.
        assertTrue(((AmountView) entry.findViewById(R.id.transactionAmountViewBetweenMyAct)).isErrorShown());
        assertNull(shadowOf(entry.getApplication()).getNextStartedActivity());
    }

    /**
     * The confirm step checks the daily limit set on the limits page: an EFT filled in before the
     * limit was lowered to 5.000 TL is refused with the bank's message.
     */
    @Test
    public void anEftAboveTheLimitSetOnTheLimitsPageIsRefusedAtConfirm() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        TransactionEFTToAccount entry = eftEntry(dashboard);
        choose(entry, R.id.senderAccountSelector, "Vadesiz TL");
        tap(entry.findViewById(R.id.radioButtonView), entry.getString(2131102847));
        type(entry.findViewById(R.id.IBANInputView), R.id.ibanSecondEditText, "820011100000001234567890");
        type(entry.findViewById(R.id.recipientsNameSurnameInputView), R.id.inputEditText, "Can Öztürk");
        type(entry, R.id.amountFirstEditText, "5500");
        MyLimitsActivity limits = page(dashboard, "cs//profile/loginandsecuritysettings/transactionlimitsettings", MyLimitsActivity.class);
        tap(limits, "Para transferi (EFT/havale)");
        ChangeLimitActivity change = open(limits, ChangeLimitActivity.class);
        ((AmountView) change.findViewById(R.id.limit)).setValueText("5000", "00");
        assertTrue(change.submitButton.performClick());
        idle();
        ChangeLimitConfirmActivity confirm = open(change, ChangeLimitConfirmActivity.class);
        save(confirm);
        open(confirm, TransactionCompleteActivity.class);
        try {
            tap(entry, entry.getString(R.string._continue));
            assertTrue(dialogTexts(entry).toString(), dialogTexts(entry).toString().contains("Tutar günlük havale limitinizi aşıyor."));
            assertNull(StartTest.nextStartedActivity(entry.getApplication()));
        } finally {
            server().customer().part("settings").getAsJsonObject("limits").getAsJsonObject("EFT").addProperty("dailyLimit", 10000);
        }
    }

    @Test
    public void swiftSendsFromTheForeignAccountAndTakesTheCommissionInTL() throws Exception {
        BigDecimal usd = balance(6299002);
        BigDecimal tl = balance(6299001);
        SwiftEntry2Activity amountPage = swiftAmountPage(false, 0);
        type(amountPage, R.id.amountFirstEditText, "100");
        choose(amountPage, R.id.accountselectorview_sending_account, "Vadesiz USD");
        choose(amountPage, R.id.accountSelectorView_commission_account, "Vadesiz TL");
        // The reason of the transfer, from the list the amount control answered.
        assertTrue(amountPage.findViewById(R.id.selectorview_description).performClick());
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        idle();
        type(amountPage.findViewById(R.id.simpleinputview_number_detail), R.id.inputEditText, "12345");
        ((com.solrotro.android.widget.CheckBoxErrorView) amountPage.findViewById(R.id.confirmCheckBox_general_beyanname)).checkBox.setChecked(true);
        tap(amountPage, amountPage.getString(R.string._continue));
        TransactionConfirmActivity confirm = open(amountPage, TransactionConfirmActivity.class);
        save(confirm);
        TransactionCompleteActivity done = open(confirm, TransactionCompleteActivity.class);
        assertTrue(texts(done).toString(), texts(done).toString().contains("100,00 USD"));
        assertEquals(usd.subtract(new BigDecimal("100")), balance(6299002));
        assertEquals(tl.subtract(new BigDecimal("150")), balance(6299001));
    }

    @Test
    public void swiftCashPaymentSendsTheInvoicesAddedOnItsInvoicePage() throws Exception {
        // A firm's SWIFT sub hub offers the cash payment for import.
        SwiftEntry2Activity amountPage = swiftAmountPage(true, 2131105306);
        tap(amountPage, amountPage.getString(R.string.swift_invoices));
        SwiftInvoiceListActivity invoices = open(amountPage, SwiftInvoiceListActivity.class);
        assertTrue(texts(invoices).toString(), texts(invoices).toString().contains(invoices.getString(2131105325)));
        // The list's add button (its header's menu item) opens the invoice form.
        org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(invoices);
        invoices.onPrepareOptionsMenu(menu);
        invoices.onOptionsItemSelected(menu.getItem(0));
        SwiftInvoiceEntryActivity form = open(invoices, SwiftInvoiceEntryActivity.class);
        ((DatePickerView) form.findViewById(R.id.datePickerView_invoice_date)).setText(new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date()));
        type(form, R.id.amountFirstEditText, "400");
        assertTrue(form.findViewById(R.id.selectorView_currency).performClick());
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        type(form.findViewById(R.id.simpleInputView_invoice_no), R.id.editableEditText, "2024001");
        tap(form, form.getString(R.string.swift_add_invoice));
        assertTrue(form.isFinishing());
        shadowOf(invoices).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idle();
        // The list was hidden while empty: the next frame lays it out with its row.
        View root = invoices.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        assertTrue(texts(invoices).toString(), texts(invoices).toString().contains("INV2024001"));
        // Back on the amount page, the transfer's confirm step carries the invoice.
        type(amountPage, R.id.amountFirstEditText, "400");
        choose(amountPage, R.id.accountselectorview_sending_account, "Vadesiz EUR");
        choose(amountPage, R.id.accountSelectorView_commission_account, "Vadesiz TL");
        ((com.solrotro.android.widget.CheckBoxErrorView) amountPage.findViewById(R.id.confirmCheckBox_general_beyanname)).checkBox.setChecked(true);
        tap(amountPage, amountPage.getString(R.string._continue));
        TransactionConfirmActivity confirm = open(amountPage, TransactionConfirmActivity.class);
        String page = shadowOf(StartTest.findWebView(confirm.getWindow().getDecorView())).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("INV2024001 (400,00 EUR)"));
        BigDecimal eur = server().corporateCustomer().account(7100002).get("balance").getAsBigDecimal().setScale(2);
        save(confirm);
        open(confirm, TransactionCompleteActivity.class);
        assertEquals(eur.subtract(new BigDecimal("400")), server().corporateCustomer().account(7100002).get("balance").getAsBigDecimal().setScale(2));
    }

    @Test
    public void swiftInvoiceEditFormShowsTheInvoiceAndSavesItsChange() throws Exception {
        SwiftEntry2Activity amountPage = swiftAmountPage(true, 2131105306);
        tap(amountPage, amountPage.getString(R.string.swift_invoices));
        SwiftInvoiceListActivity invoices = open(amountPage, SwiftInvoiceListActivity.class);
        org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(invoices);
        invoices.onPrepareOptionsMenu(menu);
        invoices.onOptionsItemSelected(menu.getItem(0));
        SwiftInvoiceEntryActivity form = open(invoices, SwiftInvoiceEntryActivity.class);
        ((DatePickerView) form.findViewById(R.id.datePickerView_invoice_date)).setText(new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date()));
        type(form, R.id.amountFirstEditText, "400");
        assertTrue(form.findViewById(R.id.selectorView_currency).performClick());
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        type(form.findViewById(R.id.simpleInputView_invoice_no), R.id.editableEditText, "2024001");
        tap(form, form.getString(R.string.swift_add_invoice));
        // The list's invoice opens in the edit form: the list's page data, and the invoice as the form's own.
        com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftInvoiceBean invoice =
                ((com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestInvoiceMobileOutput) app.core.SessionStore.get("SWIFT_INVOICE_LIST_OBJECT")).invoiceList.get(0);
        app.core.SessionStore.put(com.solrotro.pfm.activity.trans.swift.SwiftInvoiceUpdateActivity.class.getName(), new AccountDetailNavigator.PendingNavigation(
                ((AccountDetailNavigator.PendingNavigation) app.core.SessionStore.get(SwiftInvoiceListActivity.class.getName())).outputBean, invoice, 0, 0, false));
        com.solrotro.pfm.activity.trans.swift.SwiftInvoiceUpdateActivity update = org.robolectric.Robolectric.buildActivity(
                com.solrotro.pfm.activity.trans.swift.SwiftInvoiceUpdateActivity.class, new Intent(invoices, com.solrotro.pfm.activity.trans.swift.SwiftInvoiceUpdateActivity.class)).setup().get();
        idle();
        assertTrue(texts(update).toString(), texts(update).toString().contains("EUR"));
        type(update, R.id.amountFirstEditText, "500");
        tap(update, update.getString(2131105326));
        com.solrotro.android.dialog.GTDialog dialog = (com.solrotro.android.dialog.GTDialog) update.getSupportFragmentManager().findFragmentByTag("PUBLIC_PARAMATIK_DIALOG");
        assertTrue(dialog.dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick());
        idle();
        assertTrue(update.isFinishing());
        assertEquals(0, new BigDecimal("500").compareTo(invoice.invoiceAmount));
    }

    @Test
    public void kolasSmsCodePageDataComesBackWholeFromItsSavedState() {
        // When Android kills the app on the Kolas SMS code page, the page's data goes through a
        // Parcel in its saved state and is made again from it.
        com.solrotro.cepsubesi.adapter.moneytransfer.KolasSMSOTPPageData data = new com.solrotro.cepsubesi.adapter.moneytransfer.KolasSMSOTPPageData();
        data.setPageName("Kolas");
        com.solrotro.mobilebanking.moneytransfer.model.KolasUpdateDefinitionInput input = new com.solrotro.mobilebanking.moneytransfer.model.KolasUpdateDefinitionInput();
        input.setAddressType("PHONE");
        data.setInput(input);
        data.getMyAccount().passedAccount = "6299001";
        com.solrotro.pfm.output.quickcredit.PhoneNumberMobileOutput phone = new com.solrotro.pfm.output.quickcredit.PhoneNumberMobileOutput();
        phone.phoneNum = "5321234567";
        data.setPhoneList(java.util.Collections.singletonList(phone));
        android.os.Bundle saved = new android.os.Bundle();
        saved.putParcelable("SAVED_CUSTOM_ARGS_KEY", data);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Object again = parcel.readBundle(getClass().getClassLoader()).getParcelable("SAVED_CUSTOM_ARGS_KEY");
        assertTrue(String.valueOf(again), again instanceof com.solrotro.cepsubesi.adapter.moneytransfer.KolasSMSOTPPageData);
        data = (com.solrotro.cepsubesi.adapter.moneytransfer.KolasSMSOTPPageData) again;
        assertEquals("Kolas", data.getPageName());
        assertEquals("PHONE", ((com.solrotro.mobilebanking.moneytransfer.model.KolasUpdateDefinitionInput) data.getInput()).getAddressType());
        assertEquals("6299001", data.getMyAccount().passedAccount);
        assertEquals("5321234567", data.getPhoneList().get(0).phoneNum);
    }

    /**
     * The SWIFT entry as the money transfers hub's item opens it: a customer's goes straight to
     * sending money, a firm's (its new money transfer sub hub) to the SWIFT sub hub's operation
     * (send money, cash payment or against goods). The receiver is checked by IBAN, then the
     * amount page opens.
     */
    static SwiftEntry2Activity swiftAmountPage(boolean firm, int operation) throws Exception {
        DashBoardActivity dashboard = firm ? StartTest.logInCorporate() : StartTest.logIn();
        assertTrue(dashboard.getWindow().getDecorView().findViewWithTag(2131102475).performClick());
        Activity hub = open(dashboard, TransactionsHubActivity.class);
        if (firm) {
            tap(hub, hub.getString(2131102430));
            hub = open(hub, TransactionsSubHubActivity.class);
        }
        tap(hub, hub.getString(2131102453));
        if (firm) {
            hub = open(hub, TransactionsSubHubActivity.class);
            tap(hub, hub.getString(operation));
        }
        SwiftEntryActivity entry = open(hub, SwiftEntryActivity.class);
        ((TextView) entry.findViewById(R.id.simpleinputview_receiver_IBAN).findViewById(R.id.inputEditText)).setText("GB29NWBK60161331926819");
        tap(entry, entry.getString(R.string.swift_check_receiver));
        // The IBAN's country has one bank: it is chosen, and the receiver's fields show.
        assertTrue(texts(entry).toString(), texts(entry).toString().contains("Thames Trade Bank"));
        ((TextView) entry.findViewById(R.id.simpleinputview_receiver_name_surname).findViewById(R.id.inputEditText)).setText("John Smith");
        ((TextView) entry.findViewById(R.id.simpleinputview_receiver_address).findViewById(R.id.inputEditText)).setText("10 Downing Street London");
        tap(entry, entry.getString(R.string._continue));
        return open(entry, SwiftEntry2Activity.class);
    }

    /** Opens a page by its URL as the hub's items do (AccountDetailNavigator.launchTransactionEntry). */
    static <T extends Activity> T page(Activity from, String url, Class<T> type) throws Exception {
        idle();
        new AccountDetailNavigator(new WeakReference<>((BaseActivity) from)).launchTransactionEntry(url, null);
        return open(from, type);
    }

    /** The EFT page; on a weekend its user picks the Monday after in the date dialog, as EFTs go on working days. */
    static TransactionEFTToAccount eftEntry(Activity from) throws Exception {
        TransactionEFTToAccount entry = page(from, "cs//mntr/eft/entry", TransactionEFTToAccount.class);
        java.util.Calendar day = java.util.Calendar.getInstance();
        if (day.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SATURDAY || day.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY) {
            day.add(java.util.Calendar.DAY_OF_MONTH, day.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SATURDAY ? 2 : 1);
            ((DatePickerView) entry.findViewById(R.id.datePickerView)).setSpecialDate(day);
        }
        return entry;
    }

    /** Clicks the shown view with the text (or its clickable parent), as a finger does. */
    static void tap(Activity page, String text) throws Exception {
        tap(page.getWindow().getDecorView(), text);
    }

    static void tap(View within, String text) throws Exception {
        View view = withText(within, text);
        assertNotNull(within.getContext().getClass().getSimpleName() + " shows no " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Scrolls the page's list to its last row, as a finger does (a section header fills the list's height). */
    static void scrollDown(Activity page) throws Exception {
        android.support.v7.widget.RecyclerView list = page.findViewById(R.id.recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        idle();
    }

    static void type(Activity page, int field, String value) {
        ((EditText) page.findViewById(field)).setText(value);
    }

    /** Types into the field of one input view of the page (its own EditText, by id). */
    static void type(View input, int field, String value) {
        ((EditText) input.findViewById(field)).setText(value);
    }

    /**
     * Opens the account selector's list (cs//common/accountselection), taps the account and hands
     * the list's result back to the page, as Android does when the list closes.
     */
    static void choose(Activity page, int selector, String account) throws Exception {
        assertTrue(page.findViewById(selector).performClick());
        AccountCardSelectionActivity list = open(page, AccountCardSelectionActivity.class);
        tap(list, account);
        assertTrue(list.isFinishing());
        shadowOf(page).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();
    }

    /** Chooses the operation type of the CepBank operations list (R, Q, S), which asks for that type's list. */
    static void showType(CepBankOperationListActivity operations, int type) throws Exception {
        ((com.solrotro.android.widget.DropDown) operations.findViewById(R.id.processTypeDropDown)).spinner.setSelection(type);
        idle();
    }

    /** The confirm page's save link (pfm://save), which completes the transaction. */
    static void save(Activity confirm) throws Exception {
        WebView web = StartTest.findWebView(confirm.getWindow().getDecorView());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "pfm://save"));
        idle();
    }

    public static View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the dialog the page showed last. */
    static List<String> dialogTexts(Activity page) {
        List<String> texts = new ArrayList<>();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.addAll(StartTest.texts(dialog.getWindow().getDecorView()));
        }
        return texts;
    }

    /** The input views that show an error, by id. */
    static List<String> errors(View view, List<String> found) {
        if (view instanceof com.solrotro.android.widget.ViewWithErrorView && ((com.solrotro.android.widget.ViewWithErrorView) view).isErrorShown()) {
            found.add(view.getClass().getSimpleName() + (view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "")
                    + " " + StartTest.texts(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                errors(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    static BigDecimal available(long account) {
        return server().customer().account(account).get("availableBalance").getAsBigDecimal().setScale(2);
    }

    static BigDecimal balance(long account) {
        return server().customer().account(account).get("balance").getAsBigDecimal().setScale(2);
    }

    /** Lets the service calls the page started come back through the main looper. */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
