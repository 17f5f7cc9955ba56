package credits;

import static credits.CreditPaymentsTest.scrollToEnd;
import static credits.CreditsTest.html;
import static start.StartTest.open;
import static credits.CreditsTest.pause;
import static credits.CreditsTest.save;
import static credits.CreditsTest.submit;
import static credits.CreditsTest.tapId;
import static start.StartTest.tapText;
import static start.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.TransactionsSubHubActivity;
import com.solrotro.pfm.activity.common.CustomOkActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.activity.trans.TransactionConfirmActivity;
import com.solrotro.pfm.activity.trans.kmh.KmhAccountDetailActivity;
import com.solrotro.pfm.activity.trans.kmh.KmhChangeEntryActivity;
import com.solrotro.pfm.activity.trans.kmh.KmhMenuActivity;
import com.solrotro.pfm.activity.trans.kmh.KmhRetractEntryActivity;
import com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationCreditInfoActivity;
import com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationPersonalInfoActivity;
import com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationWorkingInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import start.AppTestBase;
import start.StartTest;

/**
 * The overdraft (KMH) account's change and retract from its detail page, and a new overdraft for
 * a customer who has none, with a bank server stand-in of its own (closing the account, in
 * CreditPaymentsTest, removes it).
 */
public class OverdraftOperationsTest extends AppTestBase {

    @Test
    public void overdraftStatementIsSentToTheChosenEmail() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        Activity detail = overdraftDetail(dashboard);
        tapText(detail, "Hesap değişikliği");
        KmhChangeEntryActivity change = open(detail, KmhChangeEntryActivity.class);
        // Nothing ticked: the statement must go somewhere.
        submit(change);
        assertTrue(StartTest.nextStartedActivity(change.getApplication()) == null);
        tick(change, "E-posta");
        submit(change);
        TransactionConfirmActivity confirm = open(change, TransactionConfirmActivity.class);
        assertTrue(html(confirm), html(confirm).contains("ayse.yilmaz@example.com"));
        save(confirm);
        String done = texts(open(confirm, TransactionCompleteActivity.class).getWindow().getDecorView()).toString();
        assertTrue(done, done.contains("341-6299001 numaralı kredili mevduat hesabınızın bilgileri değiştirildi"));
        String shown = texts(overdraftDetail(dashboard).getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("ayse.yilmaz@example.com"));
    }

    @Test
    public void overdraftLimitIsWithdrawnFromItsDetailPage() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        Activity detail = overdraftDetail(dashboard);
        tapText(detail, "Cayma talebi");
        KmhRetractEntryActivity retract = open(detail, KmhRetractEntryActivity.class);
        tick(retract, "Kredili mevduat limitinden cayma");
        submit(retract);
        TransactionConfirmActivity confirm = open(retract, TransactionConfirmActivity.class);
        assertTrue(html(confirm), html(confirm).contains("Kredili mevduat limitinden cayma"));
        save(confirm);
        String done = texts(open(confirm, CustomOkActivity.class).getWindow().getDecorView()).toString();
        assertTrue(done, done.contains("cayma talebiniz alındı"));
        String shown = texts(overdraftDetail(dashboard).getWindow().getDecorView()).toString();
        // Its available limit is none.
        assertTrue(shown, shown.contains("0,00") && !shown.contains("5.000,00"));
    }

    @Test
    public void customerWithoutOverdraftAppliesForOne() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        // The customer closes the overdraft the data file gives.
        Activity detail = overdraftDetail(dashboard);
        tapText(detail, "Hesabı kapat");
        TransactionConfirmActivity close = open(detail, TransactionConfirmActivity.class);
        save(close);
        open(close, TransactionCompleteActivity.class);
        tapText(dashboard, "Applications");
        TransactionsHubActivity hub = open(dashboard, TransactionsHubActivity.class);
        tapText(hub, "Credit and overdraft applications");
        TransactionsSubHubActivity credits = open(hub, TransactionsSubHubActivity.class);
        // With no overdraft, the application opens (not a limit increase).
        tapText(credits, "Apply for an overdraft account (KMH)");
        KmhApplicationCreditInfoActivity limit = open(credits, KmhApplicationCreditInfoActivity.class);
        // No amount: the page asks for one.
        submit(limit);
        assertTrue(StartTest.nextStartedActivity(limit.getApplication()) == null);
        ((AmountView) limit.findViewById(R.id.kmh_limit_amount_view)).getEditText().setText("20000");
        submit(limit);
        KmhApplicationWorkingInfoActivity work = open(limit, KmhApplicationWorkingInfoActivity.class);
        // A declared income of 5.000 TL carries a limit of 10.000 TL, not the 20.000 TL asked: the
        // bank offers it; accepted, the applications hub comes back with the limit page over it.
        ((SimpleInputView) work.findViewById(R.id.monthlySalaryIncomeAmountViewPersonal)).setText("5000");
        tapId(work, R.id.confirm_button);
        CreditsTest.waitForRequests();
        GTDialog offer = (GTDialog) work.getSupportFragmentManager().findFragmentByTag("STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG");
        assertTrue(texts(work).toString(), offer != null);
        List<String> offered = new ArrayList<>();
        CreditsTest.dialogTexts(offer.dialog.getWindow().getDecorView(), offered);
        assertTrue(offered.toString(), offered.toString().contains("en çok 10.000,00 TL"));
        assertTrue(StartTest.find(offer.dialog.getWindow().getDecorView(), "Continue").performClick());
        CreditsTest.waitForRequests();
        Intent first = StartTest.nextStartedActivity(work.getApplication());
        Intent second = StartTest.nextStartedActivity(work.getApplication());
        Intent again = first.getComponent().getClassName().equals(KmhApplicationCreditInfoActivity.class.getName()) ? first : second;
        assertEquals(TransactionsHubActivity.class.getName(), (again == first ? second : first).getComponent().getClassName());
        limit = Robolectric.buildActivity(KmhApplicationCreditInfoActivity.class, again).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((AmountView) limit.findViewById(R.id.kmh_limit_amount_view)).getEditText().setText("10000");
        submit(limit);
        work = open(limit, KmhApplicationWorkingInfoActivity.class);
        tapId(work, R.id.confirm_button);
        KmhApplicationPersonalInfoActivity personal = open(work, KmhApplicationPersonalInfoActivity.class);
        tapId(personal, R.id.confirm_button);
        TransactionConfirmActivity confirm = open(personal, TransactionConfirmActivity.class);
        assertTrue(html(confirm), html(confirm).contains("Kredili mevduat hesabı başvurusu") && html(confirm).contains("10.000,00 TL"));
        save(confirm);
        String done = texts(open(confirm, CustomOkActivity.class).getWindow().getDecorView()).toString();
        assertTrue(done, done.contains("10.000,00 TL limitli kredili mevduat hesabınız açıldı"));
        String shown = texts(overdraftDetail(dashboard).getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("10.000,00"));
    }

    /** Ticks the page's check box of the text. */
    private static void tick(Activity page, String text) {
        CheckBox box = checkBox(page.getWindow().getDecorView(), text);
        assertTrue("no check box \"" + text + "\"", box != null);
        box.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CheckBox checkBox(View view, String text) {
        if (view instanceof CheckBox && ((CheckBox) view).getText().toString().equals(text)) {
            return (CheckBox) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CheckBox found = checkBox(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The dashboard's overdraft item, then the account's row: its detail page, scrolled to its buttons. */
    private static Activity overdraftDetail(DashBoardActivity dashboard) throws Exception {
        pause();
        assertTrue(dashboard.getWindow().getDecorView().findViewWithTag(2131102357).performClick());
        KmhMenuActivity overdrafts = open(dashboard, KmhMenuActivity.class);
        tapText(overdrafts, "Esnek Hesap");
        Activity detail = open(overdrafts, KmhAccountDetailActivity.class);
        scrollToEnd(detail);
        return detail;
    }
}
