package modules;

import static start.StartTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static transfers.MoneyTransfersTest.withText;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import app.core.AccountDetailNavigator;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.trans.AccountCardSelectionActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.activity.trans.TransactionConfirmActivity;
import com.solrotro.pfm.activity.trans.TransactionMoneyTransferBetweenMyAccountsActivity;
import com.solrotro.pfm.activity.virtualassistant.VirtualAssistantActivity;

import java.lang.ref.WeakReference;

import org.junit.Test;

import start.AppTestBase;
import start.StartTest;

/**
 * The virtual assistant: a transfer's result page that carries the server's speech hint offers
 * the assistant, and its microphone opens it with the server's start parameters.
 */
public class VirtualAssistantTest extends AppTestBase {

    @Test
    public void transferResultsHintOpensTheAssistant() throws Exception {
        BaseActivity dashboard = StartTest.logIn();
        new AccountDetailNavigator(new WeakReference<>(dashboard)).launchTransactionEntry("cs//mntr/betweenaccounts/entry", null);
        TransactionMoneyTransferBetweenMyAccountsActivity entry = open(dashboard, TransactionMoneyTransferBetweenMyAccountsActivity.class);
        choose(entry, R.id.senderAccountSelectorBetweenMyAct, "Vadesiz TL");
        choose(entry, R.id.receiverAccountSelectorBetweenMyAct, "Birikim TL");
        ((EditText) entry.findViewById(R.id.amountFirstEditText)).setText("40");
        tap(entry, entry.getString(R.string._continue));
        TransactionConfirmActivity confirm = open(entry, TransactionConfirmActivity.class);
        WebView web = StartTest.findWebView(confirm.getWindow().getDecorView());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "pfm://save"));
        idle();
        TransactionCompleteActivity done = open(confirm, TransactionCompleteActivity.class);
        View hint = done.findViewById(R.id.speechHintView);
        assertEquals("the result page shows no assistant hint", View.VISIBLE, hint.getVisibility());
        assertTrue(((TextView) hint.findViewById(R.id.speechHintTextView)).getText().toString().contains("Mobil İşlem Asistanı"));
        assertTrue(hint.findViewById(R.id.ninaMicrophoneButtonLayout).performClick());
        idle();
        VirtualAssistantActivity assistant = open(done, VirtualAssistantActivity.class);
        // It starts from the server's parameters: on first use, their warning.
        android.app.Dialog warning = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(assistant.getClass().getSimpleName() + " shows no first-use warning", warning);
        assertNotNull(withText(warning.getWindow().getDecorView(), "konuşmalarınızı işlemlerinizi yapmak için sunucuya gönderir"));
    }

    @Test
    public void typedAmountsAreSpelledOutForTheAssistant() {
        // What the assistant's send does to a typed text before it asks the speech server its
        // meaning (VirtualAssistantActivity.submitTypedText): each number in words, in its place.
        assertEquals("bir on", app.core.AmountToWordsConverter.spellOutAmount("1 10"));
        assertEquals("bir milyon bin", app.core.AmountToWordsConverter.spellOutAmount("1.001.000"));
    }

    /** Taps the account on the selector's list and hands the list's result back, as Android does. */
    private static void choose(Activity page, int selector, String account) throws Exception {
        assertTrue(page.findViewById(selector).performClick());
        AccountCardSelectionActivity list = open(page, AccountCardSelectionActivity.class);
        tap(list, account);
        shadowOf(page).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();
    }

    private static void tap(Activity page, String text) throws Exception {
        View view = withText(page.getWindow().getDecorView(), text);
        assertNotNull(page.getClass().getSimpleName() + " shows no " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
