package credits;

import static credits.CreditsTest.dialogTexts;
import static credits.CreditsTest.html;
import static start.StartTest.open;
import static credits.CreditsTest.pause;
import static credits.CreditsTest.save;
import static credits.CreditsTest.submit;
import static credits.CreditsTest.tapId;
import static start.StartTest.tapText;
import static start.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.pfm.activity.common.CustomOkActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.activity.trans.TransactionConfirmActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplicationTrackingDocumentsApprovedNwActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.CreditUtilizationDocumentConfirmNwActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.CreditUtilizationEntryNwActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditChangeEntryNwActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditCloseEntryNwActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditRetractEntryNwActivity;
import com.solrotro.pfm.activity.trans.creditsnw.CreditAccountDetailNwActivity;
import com.solrotro.pfm.activity.trans.creditsnw.CreditAccountPayInstallmentNwActivity;
import com.solrotro.pfm.activity.trans.creditsnw.CreditApplicationProposalDetailActivity;
import com.solrotro.pfm.activity.trans.creditsnw.CreditAccountsNwActivity;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import app.core.PdfDocumentOpener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import start.AppTestBase;
import start.StartTest;

/**
 * A credit's payments from its detail page (an installment, closing early), its approved documents,
 * an approved application's credit taken out and what its detail then offers, and closing the
 * overdraft account, with a bank server stand-in of its own: the credits and overdraft they change
 * are not the ones the applications read.
 */
public class CreditPaymentsTest extends AppTestBase {

    @Test
    public void creditInstallmentIsPaidThenTheCreditClosedEarly() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        CreditAccountsNwActivity credits = openCredits(dashboard);
        tapText(credits, "Taşıt Kredisi");
        CreditAccountDetailNwActivity detail = open(credits, CreditAccountDetailNwActivity.class);
        scrollToEnd(detail);
        tapText(detail, "Taksit öde");
        CreditAccountPayInstallmentNwActivity payment = open(detail, CreditAccountPayInstallmentNwActivity.class);
        // Another amount, above the 3.000,00 TL debt left: the bank refuses it.
        payment.findViewById(R.id.radioButtonView).findViewWithTag("radio1").performClick();
        ((TextView) payment.findViewById(R.id.transactionAmountView).findViewById(R.id.amountFirstEditText)).setText("5000");
        submit(payment);
        assertEquals(null, StartTest.nextStartedActivity(payment.getApplication()));
        List<String> error = new ArrayList<>();
        dialogTexts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), error);
        assertTrue(error.toString(), error.toString().contains("kalan borçtan (3.000,00 TL) fazla olamaz"));
        // The installment due is paid.
        payment.findViewById(R.id.radioButtonView).findViewWithTag("radio0").performClick();
        submit(payment);
        TransactionConfirmActivity confirm = open(payment, TransactionConfirmActivity.class);
        assertTrue(html(confirm).contains("1.000,00 TL"));
        save(confirm);
        String paid = texts(open(confirm, TransactionCompleteActivity.class).getWindow().getDecorView()).toString();
        assertTrue(paid, paid.contains("kredi ödemeniz alındı. Kalan borç: 2.000,00 TL"));
        credits = openCredits(dashboard);
        String list = texts(credits.getWindow().getDecorView()).toString();
        assertTrue(list, list.contains("2.000,00 TL"));
        // Closing early pays the 2.000,00 TL left; the credit leaves the list.
        tapText(credits, "Taşıt Kredisi");
        detail = open(credits, CreditAccountDetailNwActivity.class);
        scrollToEnd(detail);
        tapText(detail, "Krediyi kapat");
        StandbyCreditCloseEntryNwActivity close = open(detail, StandbyCreditCloseEntryNwActivity.class);
        submit(close);
        confirm = open(close, TransactionConfirmActivity.class);
        assertTrue(html(confirm).contains("2.000,00 TL"));
        save(confirm);
        String closed = texts(open(confirm, TransactionCompleteActivity.class).getWindow().getDecorView()).toString();
        assertTrue(closed, closed.contains("krediniz 2.000,00 TL ödenerek kapatıldı"));
        list = texts(openCredits(dashboard).getWindow().getDecorView()).toString();
        assertTrue(list, !list.contains("Taşıt Kredisi") && list.contains("İhtiyaç Kredisi"));
    }

    @Test
    public void creditDetailListsTheDocumentsApprovedForTheCredit() throws Exception {
        CreditAccountsNwActivity credits = openCredits(StartTest.logIn());
        tapText(credits, "İhtiyaç Kredisi");
        CreditAccountDetailNwActivity detail = open(credits, CreditAccountDetailNwActivity.class);
        scrollToEnd(detail);
        tapText(detail, "Onaylı belgeler");
        Activity documents = open(detail, StandbyCreditApplicationTrackingDocumentsApprovedNwActivity.class);
        String shown = texts(documents.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("Approved documents") && shown.contains("Genel kredi sözleşmesi")
                && shown.contains("Kredi sözleşme öncesi bilgi formu") && shown.contains("14.05.2026"));
    }

    /**
     * A document the bank sends goes to the device's PDF viewer through the app's provider, which
     * lets that viewer alone read it, not as a file on storage every app can read.
     */
    @Test
    public void documentIsHandedToThePdfViewerThroughTheAppsProvider() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ComponentName viewer = new ComponentName("com.example.viewer", "com.example.viewer.ViewActivity");
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        pdf.addDataType("application/pdf");
        shadowOf(dashboard.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(dashboard.getPackageManager()).addIntentFilterForActivity(viewer, pdf);
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
        }
        PdfDocumentOpener.openPdfFile(dashboard, Base64.encodeToString("%PDF-1.4 payment plan".getBytes(), Base64.NO_WRAP), R.string.kk_pdf_not_opened, "Plan.pdf");
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(opened.getData().toString(), "content", opened.getData().getScheme());
        assertTrue((opened.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
    public void approvedCreditIsTakenOutThenItsAccountChangedAndItsUtilizationWithdrawn() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        com.google.gson.JsonElement balance = SERVER.server().customer().account(6299001).get("balance");
        // An approved application beyond the limit now (ten months of income less the debts): the
        // bank checks it again and does not pay it out.
        CreditUtilizationEntryNwActivity entry = utilization(dashboard, "69003");
        chooseAccount(entry, R.id.credit_utilization_accountselector_1, 0);
        submit(entry);
        TransactionConfirmActivity confirm = open(entry, TransactionConfirmActivity.class);
        save(confirm);
        String refused = texts(open(confirm, CustomOkActivity.class)).toString();
        assertTrue(refused, refused.contains("290.000,00 TL tutarındaki krediyi karşılamadığı için kredi kullandırılamadı"));
        // The other one: the page asks for the account to pay it into, the confirm page shows its
        // installments; its information form and then its contracts are read and approved.
        entry = utilization(dashboard, "69002");
        submit(entry);
        CreditsTest.assertNothingOpened(entry);
        assertTrue(((AccountSelectorView) entry.findViewById(R.id.credit_utilization_accountselector_1)).isErrorShown());
        chooseAccount(entry, R.id.credit_utilization_accountselector_1, 0);
        submit(entry);
        confirm = open(entry, TransactionConfirmActivity.class);
        assertTrue(html(confirm), html(confirm).contains("1.244,15 TL") && html(confirm).contains("341-6299001"));
        save(confirm);
        Activity form = open(confirm, CreditUtilizationDocumentConfirmNwActivity.class);
        // A document approved unread: the page asks for it to be read.
        tapId(form, R.id.credit_utilization_document_confirm_confirm_button);
        CreditsTest.assertNothingOpened(form);
        Activity contracts = approveDocuments(form, CreditUtilizationDocumentConfirmNwActivity.class, "Kredi sözleşme öncesi bilgi formu");
        CustomOkActivity taken = approveDocuments(contracts, CustomOkActivity.class, "Genel kredi sözleşmesi", "Ödeme planı");
        String result = texts(taken).toString();
        assertTrue(result, result.contains("20.000,00 TL tutarındaki 24 ay vadeli krediniz 341-6299001 numaralı hesabınıza aktarıldı."));
        com.google.gson.JsonArray list = SERVER.server().customer().list("credits");
        String credit = "341-" + list.get(list.size() - 1).getAsJsonObject().get("accountNumber").getAsString();
        int count = list.size();
        tapText(taken, "Credit accounts");
        CreditAccountsNwActivity credits = open(taken, CreditAccountsNwActivity.class);
        // Its installments are taken from the other TL account from now on.
        Activity detail = creditDetail(credits, credit);
        tapText(detail, "Taksit hesabını değiştir");
        StandbyCreditChangeEntryNwActivity change = open(detail, StandbyCreditChangeEntryNwActivity.class);
        chooseAccount(change, R.id.standby_credit_change_nw_accountselector, 1);
        submit(change);
        confirm = open(change, TransactionConfirmActivity.class);
        save(confirm);
        String changed = texts(open(confirm, TransactionCompleteActivity.class)).toString();
        assertTrue(changed, changed.contains("taksitleri bundan sonra 341-6299004 numaralı hesabınızdan alınacak"));
        // Within 14 days the customer withdraws from it, giving a reason; taken out today, it is
        // repaid by cancelling the utilization, which takes its amount back from the account.
        detail = creditDetail(openCredits(dashboard), credit);
        assertTrue(texts(detail).toString(), texts(detail).contains("341-6299004"));
        tapText(detail, "Cayma talebi");
        StandbyCreditRetractEntryNwActivity withdrawal = open(detail, StandbyCreditRetractEntryNwActivity.class);
        submit(withdrawal);
        CreditsTest.assertNothingOpened(withdrawal);
        android.widget.CompoundButton reason = (android.widget.CompoundButton) StartTest.find(withdrawal.getWindow().getDecorView(), "Krediye ihtiyacım kalmadı");
        reason.performClick();
        assertTrue(reason.isChecked());
        submit(withdrawal);
        confirm = open(withdrawal, TransactionConfirmActivity.class);
        assertTrue(html(confirm), html(confirm).contains("Krediye ihtiyacım kalmadı"));
        save(confirm);
        CustomOkActivity withdrawn = open(confirm, CustomOkActivity.class);
        assertTrue(texts(withdrawn).toString(), texts(withdrawn).toString().contains("cayma talebiniz alındı"));
        tapText(withdrawn, "Kullandırımı iptal et");
        confirm = open(withdrawn, TransactionConfirmActivity.class);
        assertTrue(html(confirm), html(confirm).contains("20.000,00 TL"));
        save(confirm);
        String cancelled = texts(open(confirm, TransactionCompleteActivity.class)).toString();
        assertTrue(cancelled, cancelled.contains(credit + " numaralı kredinizin kullandırımı iptal edildi"));
        assertEquals(count - 1, list.size());
        assertEquals(balance, SERVER.server().customer().account(6299001).get("balance"));
    }

    /** The credits page's applications, the approved one's detail and its utilization entry. */
    private static CreditUtilizationEntryNwActivity utilization(DashBoardActivity dashboard, String application) throws Exception {
        CreditAccountsNwActivity credits = openCredits(dashboard);
        tapText(credits, "Applications");
        tapText(credits, application);
        Activity detail = open(credits, CreditApplicationProposalDetailActivity.class);
        scrollToEnd(detail);
        tapText(detail, "Krediyi kullan");
        return open(detail, CreditUtilizationEntryNwActivity.class);
    }

    /** A credit's detail page, its buttons in view. */
    private static Activity creditDetail(CreditAccountsNwActivity credits, String credit) throws Exception {
        tapText(credits, credit);
        Activity detail = open(credits, CreditAccountDetailNwActivity.class);
        scrollToEnd(detail);
        return detail;
    }

    /** The account the selection page hands back to the page's selector (as BaseTransactionActivity's onActivityResult does). */
    private static void chooseAccount(Activity page, int selector, int index) {
        AccountSelectorView view = page.findViewById(selector);
        AccountCardMobileContainerOutput accounts = (AccountCardMobileContainerOutput) view.getDataSource();
        view.navigationPending = true;
        view.setAccountCardContainer(accounts.accountContainer.transAccounts.get(index), 0, null, accounts, null, null, true);
    }

    /**
     * Opens each document of a document page (its name; no PDF viewer is installed here, so the
     * page says it can't show it), ticks that it was read, approves them and follows to the next page.
     */
    private static <T extends Activity> T approveDocuments(Activity page, Class<T> next, String... documents) throws Exception {
        for (String document : documents) {
            tapText(page, document);
            View view = StartTest.find(page.getWindow().getDecorView(), document);
            while (!(view instanceof CheckBoxSelectorView)) {
                view = (View) view.getParent();
            }
            CheckBoxSelectorView box = (CheckBoxSelectorView) view;
            assertFalse(box.checkBox.isChecked());
            box.checkBox.performClick();
            assertTrue(box.checkBox.isChecked());
        }
        tapId(page, R.id.credit_utilization_document_confirm_confirm_button);
        return open(page, next);
    }

    @Test
    public void overdraftAccountIsClosedFromItsDetailPage() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        pause();
        assertTrue(dashboard.getWindow().getDecorView().findViewWithTag(2131102357).performClick());
        com.solrotro.pfm.activity.trans.kmh.KmhMenuActivity overdrafts = open(dashboard, com.solrotro.pfm.activity.trans.kmh.KmhMenuActivity.class);
        tapText(overdrafts, "Esnek Hesap");
        Activity detail = open(overdrafts, com.solrotro.pfm.activity.trans.kmh.KmhAccountDetailActivity.class);
        // Nothing of its limit is used: the account may be closed (its buttons end the list).
        scrollToEnd(detail);
        tapText(detail, "Hesabı kapat");
        TransactionConfirmActivity confirm = open(detail, TransactionConfirmActivity.class);
        assertTrue(html(confirm), html(confirm).contains("Kredili mevduat hesabı kapama") && html(confirm).contains("341-6299001"));
        save(confirm);
        String closed = texts(open(confirm, TransactionCompleteActivity.class).getWindow().getDecorView()).toString();
        assertTrue(closed, closed.contains("341-6299001 numaralı kredili mevduat hesabınız kapatıldı"));
        // The overdraft list no longer holds it.
        new app.core.AccountDetailNavigator(new java.lang.ref.WeakReference<>(dashboard)).launchServiceOrNavigate("cs//acandpr/kmh", null, true);
        String list = texts(open(dashboard, com.solrotro.pfm.activity.trans.kmh.KmhMenuActivity.class).getWindow().getDecorView()).toString();
        assertTrue(list, !list.contains("Esnek Hesap"));
    }

    /** Scrolls the page's list to its end, where the detail page's action buttons are. */
    static void scrollToEnd(Activity page) {
        android.support.v7.widget.RecyclerView list = find(page.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dashboard's credits item opens the credits page. */
    private static CreditAccountsNwActivity openCredits(DashBoardActivity dashboard) throws Exception {
        pause();
        assertTrue(dashboard.getWindow().getDecorView().findViewWithTag(2131102341).performClick());
        return open(dashboard, CreditAccountsNwActivity.class);
    }

}
