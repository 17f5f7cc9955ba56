package credits;

import static credits.CreditsTest.dialogTexts;
import static credits.CreditsTest.html;
import static start.StartTest.open;
import static credits.CreditsTest.pause;
import static credits.CreditsTest.save;
import static credits.CreditsTest.submit;
import static start.StartTest.tapText;
import static start.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.activity.trans.TransactionConfirmActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplicationTrackingDocumentsApprovedNwActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditCloseEntryNwActivity;
import com.solrotro.pfm.activity.trans.creditsnw.CreditAccountDetailNwActivity;
import com.solrotro.pfm.activity.trans.creditsnw.CreditAccountPayInstallmentNwActivity;
import com.solrotro.pfm.activity.trans.creditsnw.CreditAccountsNwActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import start.AppTestBase;
import start.StartTest;

/**
 * A credit's payments from its detail page (an installment, closing early), its approved documents,
 * and closing the overdraft account, with a bank server stand-in of its own: the credits and overdraft they change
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
