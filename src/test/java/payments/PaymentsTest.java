package payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.solrotro.pfm.activity.trans.taxpayment.TaxCodeSearchableListActivity;
import com.solrotro.pfm.activity.trans.taxpayment.TaxDebtSelectionListActivity;
import com.solrotro.pfm.activity.trans.taxpayment.TransactionTaxPaymentActivity;
import com.solrotro.pfm.activity.trans.taxpayment.TransactionTaxPaymentOnlineActivity;
import com.solrotro.pfm.activity.trans.taxpayment.TransactionTaxPaymentOfflineActivity;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.PlateInputView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.pfm.activity.trans.CommissionActivity;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimplePhoneNumberInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.CommonSelectionListActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyPromissoryNotesListActivity;
import com.solrotro.pfm.activity.mychecksandnotes.PromissoryNotesPaymentEntryActivity;
import com.solrotro.pfm.activity.mychecksandnotes.SelfNotePaymentActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.trans.BillHistoryListEntryActivity;
import com.solrotro.pfm.activity.trans.BillHistoryListResultActivity;
import com.solrotro.pfm.activity.trans.BillPaymentAddOrderActivity;
import com.solrotro.pfm.activity.trans.BillPaymentFirmTypesActivity;
import com.solrotro.pfm.activity.trans.CustomsTaxPaymentDetailViewActivity;
import com.solrotro.pfm.activity.trans.CustomsTaxPaymentFirstApplyActivity;
import com.solrotro.pfm.activity.trans.BillPaymentFirmsActivity;
import com.solrotro.pfm.activity.trans.GameOfChanceActivity;
import com.solrotro.pfm.activity.trans.HgsListActivity;
import com.solrotro.pfm.activity.trans.HgsListDetailActivity;
import com.solrotro.pfm.activity.trans.HgsOgsTransactionListActivity;
import com.solrotro.pfm.activity.trans.HgsOgsViewMenuActivity;
import com.solrotro.pfm.activity.trans.HgsPaymentActivity;
import com.solrotro.pfm.activity.trans.HgsUpdateActivity;
import com.solrotro.pfm.activity.trans.OgsPaymentActivity;
import com.solrotro.pfm.activity.trans.OgsUpdateActivity;
import com.solrotro.pfm.activity.trans.AccountCardSelectionActivity;
import com.solrotro.pfm.activity.trans.ITunesCode2Activity;
import com.solrotro.pfm.activity.trans.ITunesCodeActivity;
import com.solrotro.pfm.activity.trans.MergedBillPaymentTransactionActivity;
import com.solrotro.pfm.activity.trans.RecordedBillPaymentListActivity;
import com.solrotro.pfm.activity.trans.RecordedBillPaymentListDetailsActivity;
import com.solrotro.pfm.activity.trans.RecordedBillUpdateActivity;
import com.solrotro.pfm.activity.trans.SgkPaymentActivity;
import com.solrotro.pfm.activity.trans.SgkRecordActivity;
import com.solrotro.pfm.activity.trans.SgkRecordDetailActivity;
import com.solrotro.pfm.activity.trans.SgkRecordSelectActivity;
import com.solrotro.pfm.activity.trans.SgkNewRecordActivity;
import com.solrotro.pfm.activity.trans.SgkRecordChangeActivity;
import com.solrotro.pfm.activity.trans.SgkPremiumDebtDetailActivity;
import com.solrotro.pfm.activity.trans.TaxAssesstmentDetailActivity;
import com.solrotro.pfm.activity.trans.TopupActivity;
import com.solrotro.pfm.activity.trans.TransactionCreditCardPaymentActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.activity.trans.TransactionConfirmActivity;
import com.solrotro.pfm.activity.trans.TransactionMTVActivity;
import com.solrotro.pfm.activity.trans.TransactionTPCActivity;
import com.solrotro.pfm.activity.trans.TransactionTPCOnlineActivity;
import com.solrotro.pfm.activity.trans.TransactionMTVOnlineActivity;
import com.solrotro.pfm.activity.trans.TransactionMTVOfflineActivity;
import com.solrotro.pfm.activity.trans.TransactionTPCOfflineActivity;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.core.AccountDetailNavigator;
import app.core.NumberFormatter;
import start.AppTestBase;
import start.StartTest;

/**
 * The payment jobs as a customer runs them from the dashboard: the hub item's entry page (its
 * service, then the page), its fields filled and submitted, the confirm page and its save link,
 * the result page; then the account's balance on the next entry page. The tests share one
 * server: each compares the balance with the one its own entry page showed.
 */
public class PaymentsTest extends AppTestBase {

    @Test
    public void gameOfChancePaymentLeavesTheAccount() throws Exception {
        GameOfChanceActivity entry = openFromHub("Game of chance payment", GameOfChanceActivity.class);
        BigDecimal before = paymentAccount(entry).availableBalance;
        fillGameOfChance(entry, "50");
        // Milli Piyango charges its collection fee, taken from the account chosen on the commission page.
        CommissionActivity commission = submit(entry, CommissionActivity.class);
        assertShows(commission, "2,50 TL");
        commission.submitButton.performClick();
        assertNull("the commission page went on with no account chosen", startedWithin(commission, 3000));
        BigDecimal feeFrom = server().customer().account(6299004).get("availableBalance").getAsBigDecimal();
        chooseAccount(commission, R.id.paymentToolSelectorView, "Birikim TL");
        TransactionConfirmActivity confirm = submit(commission, TransactionConfirmActivity.class);
        TransactionCompleteActivity result = save(confirm);
        assertShows(result, "Şans oyunu ödemeniz yapıldı.");
        GameOfChanceActivity next = open(result, "cs//pymnt/gameofchance/entry", GameOfChanceActivity.class);
        assertEquals(0, before.subtract(new BigDecimal("50")).compareTo(paymentAccount(next).availableBalance));
        assertEquals(0, feeFrom.subtract(new BigDecimal("2.50")).compareTo(server().customer().account(6299004).get("availableBalance").getAsBigDecimal()));
    }

    @Test
    public void gameOfChanceAboveTheBalanceIsRefused() throws Exception {
        GameOfChanceActivity entry = open(StartTest.logIn(), "cs//pymnt/gameofchance/entry", GameOfChanceActivity.class);
        fillGameOfChance(entry, paymentAccount(entry).availableBalance.add(BigDecimal.ONE).toBigInteger().toString());
        entry.submitButton.performClick();
        assertNull("a payment above the balance reached the confirm page", startedWithin(entry, 3000));
        assertShows(entry, "yetersiz");
    }

    @Test
    public void gameOfChanceWithoutAnAmountIsNotSent() throws Exception {
        GameOfChanceActivity entry = open(StartTest.logIn(), "cs//pymnt/gameofchance/entry", GameOfChanceActivity.class);
        fillGameOfChance(entry, "");
        entry.submitButton.performClick();
        assertNull("a payment without an amount reached the confirm page", startedWithin(entry, 3000));
    }

    @Test
    public void motorVehicleTaxIsPaidFromTheAccount() throws Exception {
        TransactionMTVActivity entry = open(StartTest.logIn(), "cs//pymnt/mtv/entry", TransactionMTVActivity.class);
        PlateInputView plate = (PlateInputView) entry.findViewById(R.id.plate_control);
        // A city code typed in letters is a wrong plate: the page says so and sends nothing.
        plate.cityEditText.setText("AB");
        plate.letterEditText.setText("ABC");
        plate.numberEditText.setText("123");
        pick(entry, R.id.year_picker_selector, "2026");
        entry.submitButton.performClick();
        assertNull("a plate with a lettered city code reached the next page", startedWithin(entry, 3000));
        assertShows(entry, entry.getString(R.string.plate_validation_err));
        // So is a last part with a letter in it.
        plate.cityEditText.setText("34");
        plate.numberEditText.setText("12A");
        entry.submitButton.performClick();
        assertNull("a plate with a letter in its last part reached the next page", startedWithin(entry, 3000));
        assertShows(entry, entry.getString(R.string.plate_validation_err));
        plate.numberEditText.setText("123");
        TransactionMTVOnlineActivity online = submit(entry, TransactionMTVOnlineActivity.class);
        BigDecimal before = paymentAccount(online, R.id.withdrawAccountSelector).availableBalance;
        TransactionConfirmActivity confirm = submit(online, TransactionConfirmActivity.class);
        TransactionCompleteActivity result = save(confirm);
        assertShows(result, "Motorlu taşıtlar vergisi ödemeniz yapıldı.");
        // The paid installment is no longer offered, and the next payment page shows the balance less the tax.
        TransactionMTVActivity again = open(result, "cs//pymnt/mtv/entry", TransactionMTVActivity.class);
        plate = (PlateInputView) again.findViewById(R.id.plate_control);
        plate.cityEditText.setText("34");
        plate.letterEditText.setText("ABC");
        plate.numberEditText.setText("123");
        pick(again, R.id.year_picker_selector, "2026");
        again.submitButton.performClick();
        assertNull("a paid tax was offered again", startedWithin(again, 3000));
        assertShows(again, "ödenmemiş vergi borcu bulunamadı");
        TopupActivity next = open(again, "cs//pymnt/topup/entry", TopupActivity.class);
        assertEquals(0, before.subtract(new BigDecimal("1450")).compareTo(paymentAccount(next).availableBalance));
    }

    @Test
    public void mobileTopUpLeavesTheAccount() throws Exception {
        TopupActivity entry = openFromHub("Mobile top-up", TopupActivity.class);
        BigDecimal before = paymentAccount(entry).availableBalance;
        pick(entry, R.id.operatorSelectorView, 0);
        type(entry.findViewById(R.id.contactPickerView), "5321234567");
        pick(entry, R.id.amountSelectorView, 1);
        TransactionConfirmActivity confirm = submit(entry, TransactionConfirmActivity.class);
        TransactionCompleteActivity result = save(confirm);
        assertShows(result, "TL yükleme işleminiz yapıldı.");
        TopupActivity next = open(result, "cs//pymnt/topup/entry", TopupActivity.class);
        assertEquals(0, before.subtract(new BigDecimal("100")).compareTo(paymentAccount(next).availableBalance));
    }

    @Test
    public void turkTelekomTopUpOffersTheNumbersAmounts() throws Exception {
        TopupActivity entry = openFromHub("Mobile top-up", TopupActivity.class);
        BigDecimal before = paymentAccount(entry).availableBalance;
        pick(entry, R.id.operatorSelectorView, 2);
        // A Turkcell number has no Türk Telekom amounts: the bank says so.
        type(entry.findViewById(R.id.contactPickerView), "5321234567");
        entry.submitButton.performClick();
        waitForRequests();
        assertShows(entry, "Türk Telekom'a ait değil");
        // A Türk Telekom number's amounts come on the first Continue, then one is chosen and paid.
        type(entry.findViewById(R.id.contactPickerView), "5051234567");
        entry.submitButton.performClick();
        waitForRequests();
        pick(entry, R.id.amountSelectorView, 0);
        TransactionConfirmActivity confirm = submit(entry, TransactionConfirmActivity.class);
        assertShows(save(confirm), "TL yükleme işleminiz yapıldı.");
        TopupActivity next = open(confirm, "cs//pymnt/topup/entry", TopupActivity.class);
        assertEquals(0, before.subtract(new BigDecimal("25")).compareTo(paymentAccount(next).availableBalance));
    }

    @Test
    public void billIsPaidAndNoLongerOffered() throws Exception {
        MergedBillPaymentTransactionActivity entry = open(StartTest.logIn(), "cs//pymnt/billpayment/mergedentry", MergedBillPaymentTransactionActivity.class);
        chooseBillFirm(entry);
        ViewGroup parts = (ViewGroup) entry.findViewById(R.id.contractPartsLayout);
        assertTrue("the firm asks for no subscriber number", parts.getChildCount() > 0);
        type(parts.getChildAt(0), "4455667");
        entry.submitButton.performClick();
        waitForRequests();
        chooseFromList(entry, R.id.invoiceSelectorView, 0);
        BigDecimal before = paymentAccount(entry).availableBalance;
        TransactionConfirmActivity confirm = submit(entry, TransactionConfirmActivity.class);
        TransactionCompleteActivity result = save(confirm);
        assertShows(result, "Fatura ödemeniz yapıldı.");
        // The bill is paid: asked again, the subscriber has no unpaid bill; the balance is less its amount.
        MergedBillPaymentTransactionActivity again = open(result, "cs//pymnt/billpayment/mergedentry", MergedBillPaymentTransactionActivity.class);
        chooseBillFirm(again);
        type(((ViewGroup) again.findViewById(R.id.contractPartsLayout)).getChildAt(0), "4455667");
        again.submitButton.performClick();
        waitForRequests();
        assertShows(again, "ödenmemiş fatura bulunamadı");
        TopupActivity next = open(again, "cs//pymnt/topup/entry", TopupActivity.class);
        assertEquals(0, before.subtract(new BigDecimal("412.60")).compareTo(paymentAccount(next).availableBalance));
    }

    @Test
    public void billFirmIsChosenAfterThePageIsMadeAgain() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        new AccountDetailNavigator(new WeakReference<>(dashboard)).launchTransactionEntry("cs//pymnt/billpayment/mergedentry", null);
        ActivityController<MergedBillPaymentTransactionActivity> page = Robolectric.buildActivity(MergedBillPaymentTransactionActivity.class, StartTest.nextStartedActivity(dashboard.getApplication())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The customer makes the font larger (the pages keep to portrait, so a turn changes nothing):
        // Android saves the page, destroys it and makes it again from what it saved, then shows it.
        Configuration larger = new Configuration(page.get().getResources().getConfiguration());
        larger.fontScale = 1.3f;
        MergedBillPaymentTransactionActivity entry = page.configurationChange(larger).visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        chooseBillFirm(entry);
        assertShows(entry, "Boğaziçi Elektrik");
        ViewGroup parts = (ViewGroup) entry.findViewById(R.id.contractPartsLayout);
        assertTrue("the firm asks for no subscriber number", parts.getChildCount() > 0);
        // A subscriber with no bill, so the answer does not hang on whether the class's other test paid one.
        type(parts.getChildAt(0), "1020304");
        entry.submitButton.performClick();
        waitForRequests();
        assertShows(entry, "ödenmemiş fatura bulunamadı");
    }

    @Test
    public void recordedBillIsPaidFromItsDetailPage() throws Exception {
        RecordedBillPaymentListActivity records = open(StartTest.logIn(), "cs//pymnt/recordedbilllist", RecordedBillPaymentListActivity.class);
        assertTrue("the record shows nothing owed", !"-".equals(((TextView) recordRow(records, "Ev suyu").findViewById(R.id.amountTextView)).getText().toString()));
        assertTrue(recordRow(records, "Ev suyu").performClick());
        RecordedBillPaymentListDetailsActivity detail = StartTest.open(records, RecordedBillPaymentListDetailsActivity.class);
        assertShows(detail, "889900");
        assertTrue(detail.findViewById(R.id.payButton).performClick());
        MergedBillPaymentTransactionActivity entry = StartTest.open(detail, MergedBillPaymentTransactionActivity.class);
        waitForRequests();
        BigDecimal before = paymentAccount(entry).availableBalance;
        TransactionCompleteActivity result = save(submit(entry, TransactionConfirmActivity.class));
        assertShows(result, "Fatura ödemeniz yapıldı.");
        // The record owes nothing now, and the balance is less the bill.
        RecordedBillPaymentListActivity again = open(result, "cs//pymnt/recordedbilllist", RecordedBillPaymentListActivity.class);
        assertEquals("-", ((TextView) recordRow(again, "Ev suyu").findViewById(R.id.amountTextView)).getText().toString());
        TopupActivity next = open(again, "cs//pymnt/topup/entry", TopupActivity.class);
        assertEquals(0, before.subtract(new BigDecimal("187.35")).compareTo(paymentAccount(next).availableBalance));
    }

    @Test
    public void recordedBillShowsItsPastBills() throws Exception {
        RecordedBillPaymentListActivity records = open(StartTest.logIn(), "cs//pymnt/recordedbilllist", RecordedBillPaymentListActivity.class);
        assertTrue(recordRow(records, "Ev elektriği").performClick());
        RecordedBillPaymentListDetailsActivity detail = StartTest.open(records, RecordedBillPaymentListDetailsActivity.class);
        assertTrue(detail.findViewById(R.id.historyListButton).performClick());
        BillHistoryListEntryActivity search = StartTest.open(detail, BillHistoryListEntryActivity.class);
        assertShows(search, "4455667");
        BillHistoryListResultActivity bills = submit(search, BillHistoryListResultActivity.class);
        layOut(bills);
        assertShows(bills, "Kasım 2026 faturası");
    }

    @Test
    public void billOrderJoinsTheRecordedBillsUntilDeleted() throws Exception {
        BillPaymentAddOrderActivity entry = open(StartTest.logIn(), "cs//pymnt/billpaymentaddorder/entry", BillPaymentAddOrderActivity.class);
        chooseBillFirm(entry);
        pick(entry, R.id.contractTypeSelectorView, 0);
        waitForRequests();
        type(((ViewGroup) entry.findViewById(R.id.contractPartsLayout)).getChildAt(0), "7788990");
        assertTrue(entry.submitButton.performClick());
        waitForRequests();
        type(entry.findViewById(R.id.nickNameInputView), "Yazlik");
        save(submit(entry, TransactionConfirmActivity.class));
        RecordedBillPaymentListActivity records = open(entry, "cs//pymnt/recordedbilllist", RecordedBillPaymentListActivity.class);
        assertEquals("7788990", ((TextView) recordRow(records, "Yazlik").findViewById(R.id.contractIdTextView)).getText().toString());
        // Its detail page's delete button, the confirm page, the result: the record is gone.
        assertTrue(recordRow(records, "Yazlik").performClick());
        RecordedBillPaymentListDetailsActivity detail = StartTest.open(records, RecordedBillPaymentListDetailsActivity.class);
        assertTrue(detail.findViewById(R.id.cancelButton).performClick());
        TransactionConfirmActivity confirm = StartTest.open(detail, TransactionConfirmActivity.class);
        save(confirm);
        RecordedBillPaymentListActivity after = open(confirm, "cs//pymnt/recordedbilllist", RecordedBillPaymentListActivity.class);
        layOut(after);
        assertFalse(shownTexts(after).contains("Yazlik"));
    }

    @Test
    public void recordedBillIsChangedToAnOrderWithItsUpperLimit() throws Exception {
        RecordedBillPaymentListActivity records = open(StartTest.logIn(), "cs//pymnt/recordedbilllist", RecordedBillPaymentListActivity.class);
        assertTrue(recordRow(records, "Ev elektriği").performClick());
        RecordedBillPaymentListDetailsActivity detail = StartTest.open(records, RecordedBillPaymentListDetailsActivity.class);
        assertTrue(detail.findViewById(R.id.updateButton).performClick());
        RecordedBillUpdateActivity update = StartTest.open(detail, RecordedBillUpdateActivity.class);
        waitForRequests();
        assertShows(update, "4455667");
        pick(update, R.id.collectionTypeSelectorView, 1);
        // An order without its upper limit is refused; with it, it is confirmed and shows on the record.
        update.submitButton.performClick();
        assertNull("an order without an upper limit reached the confirm page", startedWithin(update, 3000));
        type(update.findViewById(R.id.upperLimitAmountView), "500");
        save(submit(update, TransactionConfirmActivity.class));
        RecordedBillPaymentListActivity after = open(update, "cs//pymnt/recordedbilllist", RecordedBillPaymentListActivity.class);
        assertTrue(recordRow(after, "Ev elektriği").performClick());
        assertShows(StartTest.open(after, RecordedBillPaymentListDetailsActivity.class), "Talimatlı, üst limit");
    }

    @Test
    public void hgsTagIsLoadedFromTheAccount() throws Exception {
        HgsListActivity list = open(StartTest.logIn(), "cs//pymnt/hgsogs/list", HgsListActivity.class);
        tapRow(list, 0);
        HgsListDetailActivity detail = StartTest.open(list, HgsListDetailActivity.class);
        assertTrue(detail.findViewById(R.id.paymentButton).performClick());
        HgsPaymentActivity entry = StartTest.open(detail, HgsPaymentActivity.class);
        BigDecimal before = paymentAccount(entry, R.id.withdrawAccountSelector).availableBalance;
        type(entry.findViewById(R.id.transactionAmountView), "50");
        TransactionConfirmActivity confirm = submit(entry, TransactionConfirmActivity.class);
        assertShows(save(confirm), "HGS bakiye yüklemeniz yapıldı.");
        // The tag's balance grows by the amount (35,50 + 50); the account's shrinks by it.
        HgsListActivity after = open(confirm, "cs//pymnt/hgsogs/list", HgsListActivity.class);
        layOut(after);
        assertShows(after, NumberFormatter.format(new BigDecimal("85.50"), "###,###,###,###,##0.00") + " TL");
        TopupActivity next = open(after, "cs//pymnt/topup/entry", TopupActivity.class);
        assertEquals(0, before.subtract(new BigDecimal("50")).compareTo(paymentAccount(next).availableBalance));
    }

    @Test
    public void ogsDeviceIsLoadedAndItsTransactionsListTheLoad() throws Exception {
        HgsListActivity list = open(StartTest.logIn(), "cs//pymnt/hgsogs/list", HgsListActivity.class);
        tapRow(list, 1);
        HgsListDetailActivity detail = StartTest.open(list, HgsListDetailActivity.class);
        assertTrue(detail.findViewById(R.id.paymentButton).performClick());
        OgsPaymentActivity entry = StartTest.open(detail, OgsPaymentActivity.class);
        BigDecimal before = paymentAccount(entry, R.id.withdrawAccountSelector).availableBalance;
        // The page refuses a load above the account's balance itself.
        type(entry.findViewById(R.id.transactionAmountView), before.add(BigDecimal.ONE).toBigInteger().toString());
        entry.submitButton.performClick();
        assertNull("a load above the balance reached the confirm page", startedWithin(entry, 3000));
        // A small load: the class's tests share the account, and the traffic fine needs most of it.
        type(entry.findViewById(R.id.transactionAmountView), "15");
        TransactionConfirmActivity confirm = submit(entry, TransactionConfirmActivity.class);
        assertShows(save(confirm), "OGS bakiye yüklemeniz yapıldı.");
        // The device's balance grows by the amount (120,00 + 15), and its transactions list the load.
        HgsListActivity after = open(confirm, "cs//pymnt/hgsogs/list", HgsListActivity.class);
        layOut(after);
        assertShows(after, NumberFormatter.format(new BigDecimal("135"), "###,###,###,###,##0.00") + " TL");
        tapRow(after, 1);
        HgsListDetailActivity again = StartTest.open(after, HgsListDetailActivity.class);
        assertTrue(again.findViewById(R.id.transactionListButton).performClick());
        HgsOgsViewMenuActivity filter = StartTest.open(again, HgsOgsViewMenuActivity.class);
        waitForRequests();
        HgsOgsTransactionListActivity transactions = submit(filter, HgsOgsTransactionListActivity.class);
        assertShows(transactions, "Bakiye yükleme");
        assertShows(transactions, "15,00 TL");
    }

    @Test
    public void hgsAndOgsUpdatesChangeTheirProducts() throws Exception {
        HgsListActivity list = open(StartTest.logIn(), "cs//pymnt/hgsogs/list", HgsListActivity.class);
        tapRow(list, 0);
        HgsListDetailActivity detail = StartTest.open(list, HgsListDetailActivity.class);
        assertTrue(detail.findViewById(R.id.updateButton).performClick());
        HgsUpdateActivity hgs = StartTest.open(detail, HgsUpdateActivity.class);
        // The page refuses a lower limit outside the bank's range (20 to 500 TL).
        type(hgs.findViewById(R.id.transactionMinAmountView), "600");
        hgs.submitButton.performClick();
        assertNull("a lower limit out of range reached the confirm page", startedWithin(hgs, 3000));
        type(hgs.findViewById(R.id.transactionMinAmountView), "30");
        type(hgs.findViewById(R.id.transactionAutoAmountView), "150");
        // The automatic loads are to come from the savings account.
        assertTrue(hgs.findViewById(R.id.withdrawAccountSelector).performClick());
        AccountCardSelectionActivity accounts = StartTest.open(hgs, AccountCardSelectionActivity.class);
        StartTest.tapText(accounts, "Birikim TL");
        shadowOf(hgs).receiveResult(accounts.getIntent(), shadowOf(accounts).getResultCode(), shadowOf(accounts).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertShows(save(submit(hgs, TransactionConfirmActivity.class)), "HGS ürününüz güncellendi.");
        HgsListActivity after = open(hgs, "cs//pymnt/hgsogs/list", HgsListActivity.class);
        tapRow(after, 0);
        assertShows(StartTest.open(after, HgsListDetailActivity.class), "6299004 Birikim TL");
        // The OGS device gets a new plate, which the page checks before it is sent.
        tapRow(after, 1);
        HgsListDetailActivity ogsDetail = StartTest.open(after, HgsListDetailActivity.class);
        assertTrue(ogsDetail.findViewById(R.id.updateButton).performClick());
        OgsUpdateActivity ogs = StartTest.open(ogsDetail, OgsUpdateActivity.class);
        PlateInputView plate = (PlateInputView) ogs.findViewById(R.id.plate_control);
        plate.letterEditText.setText("D1");
        ogs.submitButton.performClick();
        assertNull("a wrong plate reached the confirm page", startedWithin(ogs, 3000));
        plate.letterEditText.setText("DEF");
        plate.numberEditText.setText("457");
        pick(ogs, R.id.minLimitPickerControl, 2);
        assertShows(save(submit(ogs, TransactionConfirmActivity.class)), "OGS ürününüz güncellendi.");
        HgsListActivity last = open(ogs, "cs//pymnt/hgsogs/list", HgsListActivity.class);
        layOut(last);
        assertShows(last, "06 DEF 457");
    }

    @Test
    public void iTunesCodeIsBoughtFromTheAccount() throws Exception {
        ITunesCodeActivity entry = openFromHub("iTunes code", ITunesCodeActivity.class);
        BigDecimal before = paymentAccount(entry, R.id.itunes_code_accountselector).availableBalance;
        ((RadioButtonView) entry.findViewById(R.id.itunes_code_code_price_selector)).selectIndex(1);
        ITunesCode2Activity contract = submit(entry, ITunesCode2Activity.class);
        TransactionConfirmActivity confirm = submit(contract, TransactionConfirmActivity.class);
        assertShows(save(confirm), "iTunes kodu");
        ITunesCodeActivity next = open(confirm, "cs//pymnt/itunescode/entry", ITunesCodeActivity.class);
        assertEquals(0, before.subtract(new BigDecimal("100")).compareTo(paymentAccount(next, R.id.itunes_code_accountselector).availableBalance));
    }

    @Test
    public void creditCardStatementDebtIsPaidFromTheAccount() throws Exception {
        TransactionCreditCardPaymentActivity entry = openFromHub("Credit card debt payment", TransactionCreditCardPaymentActivity.class);
        waitForRequests();
        BigDecimal before = paymentAccount(entry, R.id.credit_card_account_selector).availableBalance;
        BigDecimal debt = statementDebt(entry);
        assertTrue(debt.signum() > 0);
        // The second amount choice is the statement's remaining debt.
        ((RadioButtonView) entry.findViewById(R.id.amaountPaymentTypeRadioView)).selectIndex(1);
        TransactionConfirmActivity confirm = submit(entry, TransactionConfirmActivity.class);
        assertShows(save(confirm), "Kredi kartı borç ödemeniz yapıldı.");
        TransactionCreditCardPaymentActivity next = open(confirm, "cs//pymnt/cards/debt/entry", TransactionCreditCardPaymentActivity.class);
        waitForRequests();
        assertEquals(0, statementDebt(next).signum());
        assertEquals(0, before.subtract(debt).compareTo(paymentAccount(next, R.id.credit_card_account_selector).availableBalance));
    }

    @Test
    public void aCardGivenByItsNumberIsPaidAnotherBanksWithTheEftCommissionAndTheBanksOwnWithout() throws Exception {
        com.google.gson.JsonObject payments = server().customer().part("payments");
        // The account's balance and movements come back afterwards: the other tests pay from it too.
        com.google.gson.JsonArray accounts = server().customer().list("accounts");
        com.google.gson.JsonArray accountsBefore = accounts.deepCopy();
        int movementsBefore = server().customer().list("movements").size();
        try {
            TransactionCreditCardPaymentActivity entry = cardNumberPayment(0);
            BigDecimal before = paymentAccount(entry, R.id.credit_card_account_selector).availableBalance;
            type(entry.findViewById(R.id.recipientsNameSurnameInputView), "Ali Veli");
            type(entry.findViewById(R.id.credit_card_payment_amountView), "150");
            // The page wants the card's number before it sends anything.
            assertTrue(entry.submitButton.performClick());
            waitForRequests();
            assertShows(entry, "Please enter the card number.");
            assertNull(shadowOf(entry.getApplication()).getNextStartedActivity());
            type(entry.findViewById(R.id.cardNumberInputView), "4355084321009877");
            // Kept under a name for the next payments.
            ((android.widget.CheckBox) entry.findViewById(R.id.checkBoxView)).performClick();
            type(entry.findViewById(R.id.checkBoxInputView), "Annem");
            // Another bank's card is paid by EFT: its commission is taken from the account chosen next.
            CommissionActivity commission = submit(entry, CommissionActivity.class);
            assertShows(commission, "4,50 TL");
            TransactionConfirmActivity confirm = submit(commission, TransactionConfirmActivity.class);
            assertShows(save(confirm), "Kredi kartı borç ödemeniz yapıldı.");
            assertEquals("Annem", payments.getAsJsonArray("recordedOtherBankCards").get(0).getAsJsonObject().get("nickName").getAsString());

            // A card of this bank: its holder comes from the bank, and no commission is asked.
            entry = cardNumberPayment(1);
            assertEquals(0, before.subtract(new BigDecimal("154.50")).compareTo(paymentAccount(entry, R.id.credit_card_account_selector).availableBalance));
            type(entry.findViewById(R.id.cardNumberInputView), "5400011234567891");
            type(entry.findViewById(R.id.credit_card_payment_amountView), "200");
            confirm = submit(entry, TransactionConfirmActivity.class);
            assertTrue(shadowOf(StartTest.findWebView(confirm.getWindow().getDecorView())).getLastLoadDataWithBaseURL().data.contains("Mehmet Kaya"));
            assertShows(save(confirm), "Kredi kartı borç ödemeniz yapıldı.");
        } finally {
            payments.remove("recordedOtherBankCards");
            payments.getAsJsonObject("otherBankCardPayment").add("payments", new com.google.gson.JsonArray());
            for (int i = 0; i < accountsBefore.size(); i++) {
                accounts.set(i, accountsBefore.get(i));
            }
            com.google.gson.JsonArray movements = server().customer().list("movements");
            while (movements.size() > movementsBefore) {
                movements.remove(movements.size() - 1);
            }
        }
    }

    /** The card debt payment page in its "card number" way, with the kind of card chosen (0 another bank's, 1 this bank's) and the accounts it loads. */
    private static TransactionCreditCardPaymentActivity cardNumberPayment(int kind) throws Exception {
        TransactionCreditCardPaymentActivity entry = openFromHub("Credit card debt payment", TransactionCreditCardPaymentActivity.class);
        waitForRequests();
        ((RadioButtonView) entry.findViewById(R.id.radioView)).selectIndex(1);
        StartTest.settle();
        pick(entry, R.id.cardTypeSelectorView, kind);
        waitForRequests();
        return entry;
    }

    @Test
    public void customsTaxIsPaidAndTheDeclarationClosed() throws Exception {
        CustomsTaxPaymentFirstApplyActivity entry = open(StartTest.logIn(), "cs//pymnt/customsTax/entry", CustomsTaxPaymentFirstApplyActivity.class);
        BigDecimal before = paymentAccount(entry, R.id.withdrawAccountSelector).availableBalance;
        type(entry.findViewById(R.id.beyannameNo_control), "26341100IM000123");
        entry.submitButton.performClick();
        waitForRequests();
        assertShows(entry, "İstanbul Gümrük Müdürlüğü");
        // The declaration's tax row opens the tax lines that make up its total.
        assertTrue(entry.findViewById(R.id.taxTypeSelectionControl).performClick());
        CustomsTaxPaymentDetailViewActivity lines = StartTest.open(entry, CustomsTaxPaymentDetailViewActivity.class);
        assertShows(lines, "Katma değer vergisi");
        type(entry.findViewById(R.id.address_control), "Moda Caddesi 1 Kadikoy Istanbul");
        ((SimplePhoneNumberInputView) entry.findViewById(R.id.telephone_control)).phoneNumberEditText.setText("5321234567");
        TransactionConfirmActivity confirm = submit(entry, TransactionConfirmActivity.class);
        assertShows(save(confirm), "Gümrük vergisi ödemeniz yapıldı.");
        // The declaration is paid: asked again, it has no unpaid tax; the account has paid it.
        CustomsTaxPaymentFirstApplyActivity again = open(confirm, "cs//pymnt/customsTax/entry", CustomsTaxPaymentFirstApplyActivity.class);
        assertEquals(0, before.subtract(new BigDecimal("2380")).compareTo(paymentAccount(again, R.id.withdrawAccountSelector).availableBalance));
        type(again.findViewById(R.id.beyannameNo_control), "26341100IM000123");
        again.submitButton.performClick();
        waitForRequests();
        assertShows(again, "ödenmemiş vergi bulunamadı");
    }

    @Test
    public void promissoryNoteIsPaidAndNoLongerListed() throws Exception {
        PromissoryNotesPaymentEntryActivity entry = openFromHub("Promissory note payment", PromissoryNotesPaymentEntryActivity.class);
        MyPromissoryNotesListActivity notes = submit(entry, MyPromissoryNotesListActivity.class);
        touch(textIn(layOut(notes), "Deniz Ticaret"));
        SelfNotePaymentActivity payment = StartTest.open(notes, SelfNotePaymentActivity.class);
        assertShows(payment, "5501234");
        BigDecimal before = paymentAccount(payment, R.id.account_selector).availableBalance;
        // The note payment's commission (0.5% of the note, at least 10 TL) comes from the account chosen next.
        CommissionActivity commission = submit(payment, CommissionActivity.class);
        assertShows(commission, "10,00 TL");
        BigDecimal feeFrom = server().customer().account(6299004).get("availableBalance").getAsBigDecimal();
        chooseAccount(commission, R.id.paymentToolSelectorView, "Birikim TL");
        TransactionConfirmActivity confirm = submit(commission, TransactionConfirmActivity.class);
        assertShows(save(confirm), "Senet ödemeniz yapıldı.");
        assertEquals(0, feeFrom.subtract(BigDecimal.TEN).compareTo(server().customer().account(6299004).get("availableBalance").getAsBigDecimal()));
        // The note is paid: searched again, no unpaid note is listed; the account has paid it.
        MyPromissoryNotesListActivity again = submit(open(confirm, "cs//pymnt/promissorynotes/payment/entry", PromissoryNotesPaymentEntryActivity.class), MyPromissoryNotesListActivity.class);
        assertShows(again, "No records found.");
        GameOfChanceActivity next = open(again, "cs//pymnt/gameofchance/entry", GameOfChanceActivity.class);
        assertEquals(0, before.subtract(new BigDecimal("1500")).compareTo(paymentAccount(next).availableBalance));
    }

    @Test
    public void promissoryNoteToBeDeliveredAtAnotherBranchIsAskedForThere() throws Exception {
        PromissoryNotesPaymentEntryActivity entry = openFromHub("Promissory note payment", PromissoryNotesPaymentEntryActivity.class);
        MyPromissoryNotesListActivity notes = submit(entry, MyPromissoryNotesListActivity.class);
        touch(textIn(layOut(notes), "Deniz Ticaret"));
        SelfNotePaymentActivity payment = StartTest.open(notes, SelfNotePaymentActivity.class);
        // The note is to be handed over at branch 120, not at its own branch (341).
        ((RadioButtonView) payment.findViewById(R.id.queryTypeRadioGroup)).selectIndex(1);
        type(payment.findViewById(R.id.branchPickerView), "120");
        server().asked().clear();
        submit(payment, CommissionActivity.class);
        String asked = server().asked().toString();
        assertTrue(asked, asked.contains("selfnotepaymentcommission") && asked.contains("\"teslimTipi\":\"2\"") && asked.contains("\"subeKodu\":120"));
    }

    @Test
    public void otherPersonsNoteShowsTheMaturityDatePickedAfterTheQueryTypeChanged() throws Exception {
        PromissoryNotesPaymentEntryActivity entry = openFromHub("Promissory note payment", PromissoryNotesPaymentEntryActivity.class);
        ((RadioButtonView) entry.findViewById(R.id.paymentTypeRadioGroup)).selectIndex(1);
        shadowOf(Looper.getMainLooper()).idle();
        pick(entry, R.id.query_type_picker_selector, 1);
        pick(entry, R.id.query_type_picker_selector, 0);
        DatePickerView date = (DatePickerView) entry.findViewById(R.id.datePickerView);
        assertTrue(date.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog days = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("the maturity date opened no calendar", days);
        assertTrue(days.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the maturity date shows " + date.getValue(), date.getValue().matches("\\d{2}/\\d{2}/\\d{4}"));
    }

    @Test
    public void taxDebtIsPaidAtTheTaxOffice() throws Exception {
        TransactionTaxPaymentActivity entry = open(StartTest.logIn(), "cs//pymnt/tax/entry", TransactionTaxPaymentActivity.class);
        chooseTaxType(entry, 0);
        TransactionTaxPaymentOnlineActivity debts = submit(entry, TransactionTaxPaymentOnlineActivity.class);
        assertShows(debts, "Gelir vergisi 2026 1. taksit");
        // The debt list's detail button opens the debt's assessment.
        assertTrue(debts.findViewById(R.id.tax_payment_selection).performClick());
        TaxDebtSelectionListActivity list = StartTest.open(debts, TaxDebtSelectionListActivity.class);
        layOut(list);
        assertTrue(list.findViewById(R.id.detailImagePanel).performClick());
        TaxAssesstmentDetailActivity assessment = StartTest.open(list, TaxAssesstmentDetailActivity.class);
        layOut(assessment);
        assertShows(assessment, "Vergi dairesi: Kadıköy Vergi Dairesi");
        BigDecimal before = paymentAccount(debts, R.id.withdrawAccountSelector).availableBalance;
        TransactionConfirmActivity confirm = submit(debts, TransactionConfirmActivity.class);
        assertShows(save(confirm), "Vergi ödemeniz yapıldı.");
        // The debt is paid: asked again, the tax office has no unpaid debt; the account has paid it.
        TransactionTaxPaymentActivity again = open(confirm, "cs//pymnt/tax/entry", TransactionTaxPaymentActivity.class);
        chooseTaxType(again, 0);
        again.submitButton.performClick();
        waitForRequests();
        assertShows(again, "ödenmemiş vergi borcunuz bulunamadı");
        CustomsTaxPaymentFirstApplyActivity next = open(again, "cs//pymnt/customsTax/entry", CustomsTaxPaymentFirstApplyActivity.class);
        assertEquals(0, before.subtract(new BigDecimal("750")).compareTo(paymentAccount(next, R.id.withdrawAccountSelector).availableBalance));
    }

    @Test
    public void taxTypeSearchMatchingNoTypeShowsTheNoRecordText() throws Exception {
        TransactionTaxPaymentActivity entry = open(StartTest.logIn(), "cs//pymnt/tax/entry", TransactionTaxPaymentActivity.class);
        clickForResult(entry, entry.findViewById(R.id.taxTypeSelectionControl));
        TaxCodeSearchableListActivity types = StartTest.open(entry, TaxCodeSearchableListActivity.class);
        assertTrue("the tax types list shows no rows", layOut(types).getChildCount() > 0);
        assertFalse(StartTest.texts(types).contains("No records found."));
        // A query of three letters that no tax type has: the search runs once typing pauses.
        type(types.findViewById(R.id.search_input_edit_text), "zzz");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        waitForRequests();
        assertEquals("the list still shows rows", 0, layOut(types).getChildCount());
        assertTrue(StartTest.texts(types).toString(), StartTest.texts(types).contains("No records found."));
    }

    @Test
    public void imeiRegistrationFeeIsPaidOnce() throws Exception {
        com.solrotro.pfm.activity.TransactionsSubHubActivity taxes = openFromHub("Tax payments", com.solrotro.pfm.activity.TransactionsSubHubActivity.class);
        // The page offers the customer's tax office, the data file's, whichever it is.
        com.google.gson.JsonObject office = server().customer().part("payments").getAsJsonObject("taxOffice");
        office.addProperty("taxOfficeId", "06100");
        TransactionTaxPaymentActivity entry;
        try {
            touch(textIn(taxes.getWindow().getDecorView(), "IMEI registration fee"));
            entry = StartTest.open(taxes, TransactionTaxPaymentActivity.class);
        } finally {
            office.addProperty("taxOfficeId", "34250");
        }
        assertEquals("06100", ((com.solrotro.android.widget.PickerView) entry.findViewById(R.id.taxOfficeIdPicker)).getValue());
        chooseTaxType(entry, 3);
        type(entry.findViewById(R.id.imei_number_simple_input_view), "356938035643809");
        TransactionTaxPaymentOnlineActivity fee = submit(entry, TransactionTaxPaymentOnlineActivity.class);
        assertShows(fee, "IMEI kayıt ücreti 356938035643809");
        BigDecimal before = paymentAccount(fee, R.id.withdrawAccountSelector).availableBalance;
        assertShows(save(submit(fee, TransactionConfirmActivity.class)), "Vergi ödemeniz yapıldı.");
        // The phone's fee is paid: asked again, the bank says so; the account has paid it.
        type(entry.findViewById(R.id.imei_number_simple_input_view), "356938035643809");
        entry.submitButton.performClick();
        waitForRequests();
        assertShows(entry, "kayıt ücreti ödenmiş");
        TopupActivity next = open(entry, "cs//pymnt/topup/entry", TopupActivity.class);
        assertEquals(0, before.subtract(new BigDecimal("120")).compareTo(paymentAccount(next).availableBalance));
    }

    @Test
    public void incomeTaxCreditDebtAndFeeCreditArePaidByTheirAssessmentNumber() throws Exception {
        com.solrotro.pfm.activity.TransactionsSubHubActivity taxes = openFromHub("Tax payments", com.solrotro.pfm.activity.TransactionsSubHubActivity.class);
        TransactionTaxPaymentActivity entry = null;
        for (String item : new String[] {"Credit debt payment", "Fee credit payment", "Income tax"}) {
            touch(textIn(taxes.getWindow().getDecorView(), item));
            entry = StartTest.open(taxes, TransactionTaxPaymentActivity.class);
            assertEquals(item, String.valueOf(entry.getSupportActionBar().getTitle()));
        }
        chooseTaxType(entry, 0);
        type(entry.findViewById(R.id.assesstment_token_simple_input_view), "GV2026123");
        TransactionTaxPaymentOnlineActivity debt = submit(entry, TransactionTaxPaymentOnlineActivity.class);
        assertShows(debt, "Gelir vergisi tahakkuku 2026");
        BigDecimal before = paymentAccount(debt, R.id.withdrawAccountSelector).availableBalance;
        assertShows(save(submit(debt, TransactionConfirmActivity.class)), "Vergi ödemeniz yapıldı.");
        TopupActivity next = open(entry, "cs//pymnt/topup/entry", TopupActivity.class);
        assertEquals(0, before.subtract(new BigDecimal("45")).compareTo(paymentAccount(next).availableBalance));
    }

    /** The tax type and office, as the customer gives them: the tax type selector opens the searchable list, the row is tapped; the office number is typed. */
    private static void chooseTaxType(TransactionTaxPaymentActivity entry, int row) throws Exception {
        ShadowActivity.IntentForResult request = clickForResult(entry, entry.findViewById(R.id.taxTypeSelectionControl));
        TaxCodeSearchableListActivity types = StartTest.open(entry, TaxCodeSearchableListActivity.class);
        tapRow(types, row);
        assertTrue(types.isFinishing());
        shadowOf(entry).receiveResult(request.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        waitForRequests();
        // The tax office, typed in its picker's field (its list page is for finding the number).
        type(entry.findViewById(R.id.taxOfficeIdPicker), "34250");
    }

    @Test
    public void sgkPremiumIsPaidFromTheAccount() throws Exception {
        SgkPaymentActivity entry = open(StartTest.logIn(), "cs//pymnt/sgk/payment/entry", SgkPaymentActivity.class);
        pick(entry, R.id.sgk_payment_debt_type_selector, 0);
        waitForRequests();
        type(entry.findViewById(R.id.sgk_payment_inquiry_value_inputview), "12345678901");
        entry.submitButton.performClick();
        waitForRequests();
        // The premium list's detail button shows what the premium is.
        assertTrue(entry.findViewById(R.id.sgk_payment_premium_debt_selector).performClick());
        CommonSelectionListActivity premiums = StartTest.open(entry, CommonSelectionListActivity.class);
        layOut(premiums);
        assertTrue(premiums.findViewById(R.id.detailImagePanel).performClick());
        SgkPremiumDebtDetailActivity premium = StartTest.open(premiums, SgkPremiumDebtDetailActivity.class);
        layOut(premium);
        assertShows(premium, "Kasım 2026 GSS primi");
        chooseFromList(entry, R.id.sgk_payment_premium_debt_selector, 0);
        BigDecimal before = paymentAccount(entry, R.id.sgk_payment_accountselector).availableBalance;
        TransactionConfirmActivity confirm = submit(entry, TransactionConfirmActivity.class);
        assertShows(save(confirm), "SGK prim ödemeniz yapıldı.");
        // The premium is paid: asked again, the insured has no unpaid premium; the account has paid it.
        SgkPaymentActivity again = open(confirm, "cs//pymnt/sgk/payment/entry", SgkPaymentActivity.class);
        pick(again, R.id.sgk_payment_debt_type_selector, 0);
        waitForRequests();
        type(again.findViewById(R.id.sgk_payment_inquiry_value_inputview), "12345678901");
        again.submitButton.performClick();
        waitForRequests();
        assertShows(again, "ödenmemiş prim borcu bulunamadı");
        TopupActivity next = open(again, "cs//pymnt/topup/entry", TopupActivity.class);
        assertEquals(0, before.subtract(new BigDecimal("320")).compareTo(paymentAccount(next).availableBalance));
    }

    @Test
    public void sgkPremiumUnknownOnlineIsPaidOfflineToItsUnit() throws Exception {
        SgkPaymentActivity entry = open(StartTest.logIn(), "cs//pymnt/sgk/payment/entry", SgkPaymentActivity.class);
        pick(entry, R.id.sgk_payment_debt_type_selector, 0);
        waitForRequests();
        type(entry.findViewById(R.id.sgk_payment_inquiry_value_inputview), "11122233344");
        assertTrue(entry.submitButton.performClick());
        waitForRequests();
        // SGK's online inquiry does not know the insured: its dialog offers the offline payment.
        tapOffline(entry, "SGK_OFFLINE_CHOICE_WARN_DIALOG");
        waitForRequests();
        chooseFromList(entry, R.id.sgk_payment_premium_debt_selector, 0);
        BigDecimal before = paymentAccount(entry, R.id.sgk_payment_accountselector).availableBalance;
        type(entry.findViewById(R.id.sgk_payment_amountview), "40");
        // Without the SGK unit the payment is not sent.
        entry.submitButton.performClick();
        assertNull("a payment without its SGK unit reached the confirm page", startedWithin(entry, 3000));
        // The unit picker opens the cities; the city, its units; the unit comes back to the picker.
        com.solrotro.android.widget.BranchPickerViewWithPrefix unit = (com.solrotro.android.widget.BranchPickerViewWithPrefix) entry.findViewById(R.id.sgk_payment_accountancy_picker);
        ShadowActivity.IntentForResult request = clickForResult(entry, unit.getPickerButton());
        com.solrotro.pfm.activity.trans.TransactionCitySelectActivity cities = StartTest.open(entry, com.solrotro.pfm.activity.trans.TransactionCitySelectActivity.class);
        tapRow(cities, 1);
        waitForRequests();
        com.solrotro.pfm.activity.trans.SgkAccountancySelectActivity units = StartTest.open(cities, com.solrotro.pfm.activity.trans.SgkAccountancySelectActivity.class);
        assertShows(units, "İstanbul Şişli Sosyal Güvenlik Merkezi");
        tapRow(units, 1);
        assertTrue(units.isFinishing());
        shadowOf(entry).receiveResult(request.intent, shadowOf(units).getResultCode(), null);
        assertEquals("34", unit.getPrefixText());
        assertEquals("02", unit.getValue());
        TransactionConfirmActivity confirm = submit(entry, TransactionConfirmActivity.class);
        assertShows(save(confirm), "SGK prim ödemeniz yapıldı.");
        TopupActivity next = open(confirm, "cs//pymnt/topup/entry", TopupActivity.class);
        assertEquals(0, before.subtract(new BigDecimal("40")).compareTo(paymentAccount(next).availableBalance));
    }

    @Test
    public void trafficFineIsPaidFromTheAccount() throws Exception {
        TransactionTPCActivity entry = open(StartTest.logIn(), "cs//pymnt/tpc/entry", TransactionTPCActivity.class);
        PlateInputView plate = (PlateInputView) entry.findViewById(R.id.plate_input_view);
        plate.cityEditText.setText("34");
        plate.letterEditText.setText("ABC");
        plate.numberEditText.setText("123");
        TransactionTPCOnlineActivity online = submit(entry, TransactionTPCOnlineActivity.class);
        BigDecimal before = paymentAccount(online, R.id.withdrawAccountSelector).availableBalance;
        TransactionConfirmActivity confirm = submit(online, TransactionConfirmActivity.class);
        assertShows(save(confirm), "Trafik cezası ödemeniz yapıldı.");
        TopupActivity next = open(confirm, "cs//pymnt/topup/entry", TopupActivity.class);
        assertEquals(0, before.subtract(new BigDecimal("993")).compareTo(paymentAccount(next).availableBalance));
    }

    @Test
    public void vehicleUnknownOnlinePaysItsTaxOffline() throws Exception {
        TransactionMTVActivity entry = open(StartTest.logIn(), "cs//pymnt/mtv/entry", TransactionMTVActivity.class);
        PlateInputView plate = (PlateInputView) entry.findViewById(R.id.plate_control);
        plate.cityEditText.setText("06");
        plate.letterEditText.setText("AB");
        plate.numberEditText.setText("1234");
        pick(entry, R.id.year_picker_selector, "2026");
        assertTrue(entry.submitButton.performClick());
        waitForRequests();
        // The online inquiry does not know the vehicle: its dialog offers the offline payment.
        tapOffline(entry, "MTV_OFFLINE_CHOICE_WARN_DIALOG");
        TransactionMTVOfflineActivity offline = StartTest.open(entry, TransactionMTVOfflineActivity.class);
        BigDecimal before = paymentAccount(offline, R.id.withdrawAccountSelector).availableBalance;
        pick(offline, R.id.installationPeriodPickerControl, 0);
        pick(offline, R.id.vehicleTypePickerControl, 1);
        type(offline.findViewById(R.id.extensionInputLayout), "125");
        pick(offline, R.id.vehicleModelYearsPickerControl, 5);
        TransactionConfirmActivity confirm = submit(offline, TransactionConfirmActivity.class);
        assertShows(save(confirm), "Motorlu taşıtlar vergisi ödemeniz yapıldı.");
        // A 125 cc motorcycle's half-year tax of the data file's tariff left the account.
        TopupActivity next = open(confirm, "cs//pymnt/topup/entry", TopupActivity.class);
        assertEquals(0, before.subtract(new BigDecimal("360")).compareTo(paymentAccount(next).availableBalance));
    }

    @Test
    public void trafficFineUnknownOnlineIsPaidWithItsReport() throws Exception {
        TransactionTPCActivity entry = open(StartTest.logIn(), "cs//pymnt/tpc/entry", TransactionTPCActivity.class);
        PlateInputView plate = (PlateInputView) entry.findViewById(R.id.plate_input_view);
        plate.cityEditText.setText("06");
        plate.letterEditText.setText("AB");
        plate.numberEditText.setText("1234");
        assertTrue(entry.submitButton.performClick());
        waitForRequests();
        tapOffline(entry, "OFFLINE_ONLINE_CHOICE_DIALOG");
        TransactionTPCOfflineActivity offline = StartTest.open(entry, TransactionTPCOfflineActivity.class);
        BigDecimal before = paymentAccount(offline, R.id.withdrawAccountSelector).availableBalance;
        com.solrotro.android.widget.SerialNumInputView serial = (com.solrotro.android.widget.SerialNumInputView) offline.findViewById(R.id.serial_control);
        serial.firstInputText.setText("12");
        serial.secondInputText.setText("778899");
        type(offline.findViewById(R.id.transactionAmountView), "150");
        TransactionConfirmActivity confirm = submit(offline, TransactionConfirmActivity.class);
        assertShows(save(confirm), "Trafik cezası ödemeniz yapıldı.");
        TopupActivity next = open(confirm, "cs//pymnt/topup/entry", TopupActivity.class);
        assertEquals(0, before.subtract(new BigDecimal("150")).compareTo(paymentAccount(next).availableBalance));
    }

    @Test
    public void taxWithoutOnlineInquiryIsPaidWithItsDetails() throws Exception {
        TransactionTaxPaymentActivity entry = open(StartTest.logIn(), "cs//pymnt/tax/entry", TransactionTaxPaymentActivity.class);
        chooseTaxType(entry, 2);
        assertTrue(entry.submitButton.performClick());
        waitForRequests();
        tapOffline(entry, "CREATE_OFFLINE_CHOICE_GROUP_DIALOG");
        TransactionTaxPaymentOfflineActivity offline = StartTest.open(entry, TransactionTaxPaymentOfflineActivity.class);
        assertShows(offline, "0034 - EMLAK VERGİSİ");
        BigDecimal before = paymentAccount(offline, R.id.withdrawAccountSelector).availableBalance;
        // The first tax is chosen already: its year and its amount.
        ViewGroup taxes = (ViewGroup) offline.findViewById(R.id.subTaxItemsLayout);
        for (int i = 0; i < taxes.getChildCount(); i++) {
            View child = taxes.getChildAt(i);
            if (child instanceof SelectorView) {
                assertTrue(child.performClick());
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
                shadowOf(Looper.getMainLooper()).idle();
            } else if (child instanceof com.solrotro.android.widget.AmountView) {
                type(child, "120");
            }
        }
        TransactionConfirmActivity confirm = submit(offline, TransactionConfirmActivity.class);
        assertShows(save(confirm), "Vergi ödemeniz yapıldı.");
        TopupActivity next = open(confirm, "cs//pymnt/topup/entry", TopupActivity.class);
        assertEquals(0, before.subtract(new BigDecimal("120")).compareTo(paymentAccount(next).availableBalance));
    }

    /** Taps the button of the offline choice that the inquiry's error dialog offers. */
    private static void tapOffline(BaseActivity page, String tag) {
        com.solrotro.android.dialog.GTDialog choice = (com.solrotro.android.dialog.GTDialog) page.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no offline choice was offered" + shownDialog() + shownTexts(page), choice);
        assertTrue(choice.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sgkRecordIsChosenForPaymentThenDeleted() throws Exception {
        // A payment from a saved record: the record selector lists the records.
        SgkPaymentActivity entry = open(StartTest.logIn(), "cs//pymnt/sgk/payment/entry", SgkPaymentActivity.class);
        ((RadioButtonView) entry.findViewById(R.id.sgk_payment_payment_options_selector)).selectIndex(1);
        // The next frame lays out the record selector that the choice shows.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(entry.findViewById(R.id.sgk_payment_record_selector).performClick());
        SgkRecordSelectActivity choice = StartTest.open(entry, SgkRecordSelectActivity.class);
        layOut(choice);
        assertShows(choice, "12345678901");
        // The records page: the record's detail, its delete button, the confirm page, the result.
        SgkRecordActivity records = open(choice, "cs//pymnt/sgk/record", SgkRecordActivity.class);
        int listed = layOut(records).getAdapter().getItemCount();
        assertShows(records, "12345678901");
        tapRow(records, 0);
        SgkRecordDetailActivity detail = StartTest.open(records, SgkRecordDetailActivity.class);
        assertShows(detail, "Genel Sağlık Sigortası");
        assertTrue(detail.findViewById(R.id.cancelButton).performClick());
        TransactionConfirmActivity confirm = StartTest.open(detail, TransactionConfirmActivity.class);
        assertShows(save(confirm), "SGK kaydınız silindi.");
        SgkRecordActivity after = open(confirm, "cs//pymnt/sgk/record", SgkRecordActivity.class);
        if (listed == 1) {
            // The last record is gone: the page shows its no-data view in place of the list.
            assertNull(after.findViewById(R.id.recyclerView));
            assertShows(after, after.getString(R.string.pfm_sgk_record_status_listempty));
        } else {
            assertEquals(listed - 1, layOut(after).getAdapter().getItemCount());
        }
        assertFalse(shownTexts(after).contains("12345678901"));
    }

    @Test
    public void sgkRecordIsAddedThenItsPaymentChanged() throws Exception {
        SgkRecordActivity records = open(StartTest.logIn(), "cs//pymnt/sgk/record", SgkRecordActivity.class);
        // The records page's add button, in the menu the page builds.
        MenuBuilder menu = new MenuBuilder(records);
        records.onPrepareOptionsMenu(menu);
        assertTrue(records.onOptionsItemSelected(menu.getItem(0)));
        SgkNewRecordActivity entry = StartTest.open(records, SgkNewRecordActivity.class);
        pick(entry, R.id.sgk_new_record_debt_type_selector, 0);
        waitForRequests();
        type(entry.findViewById(R.id.sgk_new_record_inquiry_value_inputview), "98765432109");
        pick(entry, R.id.sgk_new_record_payment_instrument_selector, 0);
        waitForRequests();
        pick(entry, R.id.sgk_new_record_payment_type_selector, 0);
        TransactionConfirmActivity confirm = submit(entry, TransactionConfirmActivity.class);
        assertShows(save(confirm), "SGK kaydınız oluşturuldu.");
        SgkRecordActivity after = open(confirm, "cs//pymnt/sgk/record", SgkRecordActivity.class);
        layOut(after);
        View row = textIn(after.getWindow().getDecorView(), "98765432109");
        while (!row.isClickable() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        assertTrue(row.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        // The record's update button: its premiums are now paid up to a limit.
        SgkRecordDetailActivity detail = StartTest.open(after, SgkRecordDetailActivity.class);
        assertTrue(detail.findViewById(R.id.updateButton).performClick());
        SgkRecordChangeActivity change = StartTest.open(detail, SgkRecordChangeActivity.class);
        waitForRequests();
        pick(change, R.id.sgk_record_change_payment_type_selector, 1);
        type(change.findViewById(R.id.sgk_record_change_payment_type_limit_amountview), "500");
        TransactionConfirmActivity changed = submit(change, TransactionConfirmActivity.class);
        assertShows(save(changed), "SGK kaydınız güncellendi.");
    }

    /** The chosen card's remaining statement debt in TL, as the card debt page shows it. */
    private static BigDecimal statementDebt(Activity entry) {
        Object card = ((SelectorView) entry.findViewById(R.id.credit_card_acard_selector)).getDataObject();
        assertTrue("no card is chosen", card instanceof TransCardMobileOutput);
        return ((TransCardMobileOutput) card).cardFinanceInfoList.get(0).remainingStatementDebt;
    }

    // ---- the steps ----

    /** The bill firm, as the customer picks it: the firm selector, the first firm type, its first firm. */
    private static void chooseBillFirm(Activity entry) throws Exception {
        ShadowActivity.IntentForResult typesRequest = clickForResult(entry, entry.findViewById(R.id.firmSelectorView));
        BillPaymentFirmTypesActivity types = StartTest.open(entry, BillPaymentFirmTypesActivity.class);
        drainRequestsForResult(types);
        tapRow(types, 0);
        ShadowActivity.IntentForResult firmsRequest = awaitRequestForResult(types);
        BillPaymentFirmsActivity firms = StartTest.open(types, BillPaymentFirmsActivity.class);
        tapRow(firms, 0);
        assertTrue(firms.isFinishing());
        shadowOf(types).receiveResult(firmsRequest.intent, shadowOf(firms).getResultCode(), shadowOf(firms).getResultIntent());
        assertTrue(types.isFinishing());
        shadowOf(entry).receiveResult(typesRequest.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        waitForRequests();
    }

    /** The row of the recorded bill list that shows the record's nickname. */
    private static View recordRow(Activity records, String nickName) {
        RecyclerView list = layOut(records);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.recordNameTextView);
            if (name != null && nickName.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("the list shows no " + nickName);
    }

    /** Taps a selector that opens a selection list page, picks the row and brings the pick back. */
    static void chooseFromList(Activity page, int selector, int row) throws Exception {
        ShadowActivity.IntentForResult request = clickForResult(page, page.findViewById(selector));
        Activity list = StartTest.open(page, CommonSelectionListActivity.class);
        tapRow(list, row);
        assertTrue(list.isFinishing());
        shadowOf(page).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        waitForRequests();
    }

    /** Taps an account selector, picks the account on its selection page and brings the pick back. */
    static void chooseAccount(Activity page, int selector, String account) throws Exception {
        assertTrue(page.findViewById(selector).performClick());
        AccountCardSelectionActivity accounts = StartTest.open(page, AccountCardSelectionActivity.class);
        StartTest.tapText(accounts, account);
        shadowOf(page).receiveResult(accounts.getIntent(), shadowOf(accounts).getResultCode(), shadowOf(accounts).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view that opens a page for its result; answers that request (earlier ones are dropped). */
    static ShadowActivity.IntentForResult clickForResult(Activity page, View view) throws InterruptedException {
        drainRequestsForResult(page);
        assertTrue(view.performClick());
        return awaitRequestForResult(page);
    }

    /** The next page started for a result, once the requests before it have come back. */
    static ShadowActivity.IntentForResult awaitRequestForResult(Activity page) throws InterruptedException {
        ShadowActivity.IntentForResult request = null;
        long until = System.currentTimeMillis() + 30_000;
        while (request == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            request = shadowOf(page).getNextStartedActivityForResult();
            Thread.sleep(20);
        }
        assertNotNull("no page was opened for a result", request);
        return request;
    }

    /** Robolectric keeps every page started for a result in one queue: the ones no test answers go. */
    static void drainRequestsForResult(Activity page) {
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
            // dropped
        }
    }

    /** Taps a row of a list page. */
    static void tapRow(Activity page, int index) {
        RecyclerView list = layOut(page);
        assertTrue("the list shows no row " + index, list.getChildCount() > index);
        assertTrue(list.getChildAt(index).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view with the text, in the given view. */
    static View textIn(View parent, String text) {
        ArrayList<View> found = new ArrayList<>();
        parent.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("shows no " + text, !found.isEmpty());
        return found.get(0);
    }

    /** Touches a view as a finger does, on its nearest clickable parent (the corporate rows answer touches, not clicks). */
    static void touch(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list page's rows out, as a screen would. */
    static RecyclerView layOut(Activity page) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        assertNotNull("the page shows no list", list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Lets the requests in flight come back. */
    static void waitForRequests() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Taps a selector and picks the item with the text in the list it opens (the tax year of the data file). */
    static void pick(Activity page, int selector, String text) {
        assertTrue(page.findViewById(selector).performClick());
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("the selector opened no list", list);
        for (int i = 0; i < list.getListView().getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getListView().getAdapter().getItem(i)))) {
                shadowOf(list).clickOnItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("the list has no " + text);
    }

    /** Taps a selector and picks the item at the index in the list it opens. */
    static void pick(Activity page, int selector, int index) {
        assertTrue(page.findViewById(selector).performClick());
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("the selector opened no list", list);
        shadowOf(list).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in and opens a page from the dashboard's payments card: the payments hub, then its item. */
    static <T extends Activity> T openFromHub(String item, Class<T> page) throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        View card = dashboard.getWindow().getDecorView().findViewWithTag(2131102467);
        assertNotNull("the dashboard has no payments card", card);
        assertTrue(card.performClick());
        Intent next = StartTest.nextStartedActivity(dashboard.getApplication());
        assertNotNull("the payments card opened no page", next);
        TransactionsHubActivity hub = Robolectric.buildActivity(TransactionsHubActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        hub.getWindow().getDecorView().findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("the payments hub has no item " + item + shownTexts(hub), !found.isEmpty());
        View row = found.get(0);
        while (!row.isClickable() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        assertTrue(row.performClick());
        return StartTest.open(hub, page);
    }

    /** Opens a page as its hub item does: the page's service, then the page with its answer. */
    static <T extends Activity> T open(BaseActivity from, String url, Class<T> page) throws Exception {
        new AccountDetailNavigator(new WeakReference<>(from)).launchTransactionEntry(url, null);
        return StartTest.open(from, page);
    }

    /** Taps the entry page's submit button and follows it to the next page. */
    static <T extends Activity> T submit(BaseTransactionActivity entry, Class<T> page) throws Exception {
        assertTrue(entry.submitButton.performClick());
        return StartTest.open(entry, page);
    }

    /** Follows the confirm page's save link, as its page's button does, to the result page. */
    static TransactionCompleteActivity save(TransactionConfirmActivity confirm) throws Exception {
        WebView webView = StartTest.findWebView(confirm.getWindow().getDecorView());
        assertNotNull("the confirm page shows no page", webView);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "pfm://save");
        return StartTest.open(confirm, TransactionCompleteActivity.class);
    }

    /** The game-of-chance form: the first firm, a member number, the amount. */
    private static void fillGameOfChance(GameOfChanceActivity entry, String amount) {
        pick(entry, R.id.corporationSelectorView, 0);
        type(entry.findViewById(R.id.memberIdInputView), "445566");
        type(entry.findViewById(R.id.amountView), amount);
    }

    /** Types into the first text field of a form widget. */
    static void type(View widget, String text) {
        EditText field = firstEditText(widget);
        assertNotNull("no field in " + widget, field);
        field.setText(text);
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The account chosen on the entry page's payment account selector. */
    static TransAccountMobileOutput paymentAccount(Activity entry) {
        return paymentAccount(entry, R.id.paymentToolSelectorView);
    }

    static TransAccountMobileOutput paymentAccount(Activity entry, int selector) {
        Object chosen = ((AccountSelectorView) entry.findViewById(selector)).getDataObject();
        assertTrue("no payment account is chosen", chosen instanceof TransAccountMobileOutput);
        return (TransAccountMobileOutput) chosen;
    }

    /** The page started within the given time, or null. */
    static Intent startedWithin(Activity from, long millis) throws InterruptedException {
        Intent next = null;
        long until = System.currentTimeMillis() + millis;
        while (next == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(from.getApplication()).getNextStartedActivity();
            Thread.sleep(20);
        }
        return next;
    }

    @Test
    public void savedOtherCustomerCardComesBackWholeFromAParcel() {
        // A saved card goes through a Parcel when it is passed in a Bundle or kept in a saved state.
        com.solrotro.pfm.output.payments.card.RecordedOtherGarantiCardMobileOutput card = new com.solrotro.pfm.output.payments.card.RecordedOtherGarantiCardMobileOutput();
        card.description = "Kredi Kartı";
        card.formattedCardNum = "5400 01** **** 4321";
        card.itemValue = "7";
        card.nickName = "Annem";
        card.receiver = "Ayşe Yılmaz";
        card.transferType = "K";
        card.instanceId = "2024-03-15-10.20.30";
        android.os.Parcel parcel = android.os.Parcel.obtain();
        card.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        card = com.solrotro.pfm.output.payments.card.RecordedOtherGarantiCardMobileOutput.CREATOR.createFromParcel(parcel);
        assertEquals("Kredi Kartı", card.description);
        assertEquals("5400 01** **** 4321", card.formattedCardNum);
        assertEquals("7", card.itemValue);
        assertEquals("Annem", card.nickName);
        assertEquals("Ayşe Yılmaz", card.receiver);
        assertEquals("K", card.transferType);
        assertEquals("2024-03-15-10.20.30", card.instanceId);
    }

    /** The activity's window, or a dialog over it, shows the text. */
    static void assertShows(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("shows no " + text + shownDialog(), !found.isEmpty() || shownDialog().contains(text));
    }

    /** The texts the activity shows (what a failed step left on its page). */
    private static String shownTexts(Activity activity) {
        StringBuilder texts = new StringBuilder(" (page:");
        collect(activity.getWindow().getDecorView(), texts);
        return texts.append(")").toString();
    }

    private static String shownDialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return "";
        }
        StringBuilder texts = new StringBuilder(" (dialog:");
        collect(dialog.getWindow().getDecorView(), texts);
        return texts.append(")").toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(' ').append(((TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
