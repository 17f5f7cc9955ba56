package cards;

import static start.StartTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.pfm.activity.AccountActivitiesDetailedSearchEntryActivity;
import com.solrotro.pfm.activity.AccountActivitiesDetailedSearchListActivity;
import com.solrotro.pfm.activity.CardActivitiesActivity;
import com.solrotro.pfm.activity.CardPaymentInfoActivity;
import com.solrotro.pfm.activity.CardsHubActivity;
import com.solrotro.pfm.activity.CreditCardsActivity;
import com.solrotro.pfm.activity.CreditCardsDetailActivity;
import com.solrotro.pfm.activity.trans.TransactionCreditCardPaymentActivity;
import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.pfm.activity.LimitIncreaseEntryActivity;
import com.solrotro.pfm.activity.PackageAllTransactionsMenuActivity;
import com.solrotro.pfm.activity.PoseidonFirmActivitiesDetailActivity;
import com.solrotro.pfm.activity.PoseidonFirmActivitiesEntryActivity;
import com.solrotro.pfm.activity.TransactionsSubHubActivity;
import com.solrotro.pfm.activity.fragmentmaster.AccountBalancesMasterFragmentActivity;
import com.solrotro.pfm.activity.fragmentmaster.AccountBalancesMasterFragmentForCorporateActivity;
import com.solrotro.pfm.activity.AccountDetailActivity;
import com.solrotro.android.application.GBApplication;
import com.solrotro.pfm.activity.trans.CardEExtreInfoActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.activity.trans.TransactionConfirmActivity;
import com.solrotro.pfm.activity.trans.cardoperations.CardEExtreUpdateActivity;
import com.solrotro.pfm.activity.trans.cardoperations.CardChangePinActivity;
import com.solrotro.pfm.activity.trans.cardoperations.CreditCardRewardTransferEntryActivity;
import com.solrotro.pfm.activity.trans.cardoperations.TransactionVirtualCardMoneyTransfer;
import com.solrotro.pfm.activity.trans.cardoperations.TransactionVirtualCardUpdateLimit;
import com.solrotro.pfm.activity.cardloststolendeclaration.CardLostStolenDeclarationActivity;
import com.solrotro.pfm.activity.cardloststolendeclaration.CardTemporaryCloseActivity;
import com.solrotro.pfm.activity.cardcloseupdate.CardCloseUpdateActivity;
import com.solrotro.pfm.activity.cardcloseupdate.CardCloseUpdateConfirmActivity;
import com.solrotro.pfm.activity.cardcloseupdate.CardClosureCardSelectionActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrotro.pfm.activity.cardabroadusage.CardAbroadUsageNotificationActivity;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyChecksAndNotesDailyInfoListActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyChecksEntryActivity;
import com.solrotro.pfm.activity.SpendingEarningComparisonActivity;
import com.solrotro.pfm.activity.SpendingEarningTagActivity;
import com.solrotro.pfm.activity.fragmentmaster.SpendingEarningTabFragmentActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import com.solrotro.pfm.activity.mychecksandnotes.MyCheckbooksDetailListActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyCheckbooksEntryActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyCheckbooksListActivity;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.pfm.activity.mychecksandnotes.MyChecksListActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyPromissoryNotesEntryActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyPromissoryNotesListActivity;
import com.solrotro.pfm.activity.mychecksandnotes.SelfNotePaymentListEntryActivity;
import com.solrotro.pfm.output.accountsandproducts.CardDetailEmailListOutput;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.DropDown;
import com.solrotro.android.widget.PinView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;

import app.core.AccountDetailNavigator;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import com.solrotro.pfm.activity.trans.membermerchants.MemberCorporationCurrentInfoDetailActivity;
import com.solrotro.pfm.activity.trans.membermerchants.MemberMerchantMainEntryActivity;
import com.solrotro.pfm.activity.trans.membermerchants.BlockageCalendarActivity;
import com.solrotro.pfm.activity.trans.membermerchants.MemberCorporationsBlockageRemoveEntryActivity;
import com.solrotro.pfm.activity.trans.membermerchants.MemberCorporationsBlockageRemoveEntryAjaxActivity;
import com.solrotro.pfm.activity.trans.membermerchants.MemberMerchantDetailActivity;
import com.solrotro.pfm.activity.trans.membermerchants.BlockageRemovalTrackingDetailListActivity;
import com.solrotro.pfm.activity.trans.membermerchants.BlockageRemovalTrackingEntryActivity;
import com.solrotro.pfm.activity.trans.cardoperations.CardPaymentInfoEditActivity;

import com.solrotro.pfm.activity.trans.postponestatement.PostponeStatementEntryActivity;
import com.solrotro.pfm.activity.trans.cardoperations.CardConnectedAccountActivity;
import com.solrotro.pfm.activity.trans.postponeinstallmentcash.PostponeInstallmentCashEntryActivity;
import com.solrotro.pfm.activity.trans.postponeinstallmentcash.PostponeInstallmentCashPastOperationsActivity;
import com.solrotro.pfm.activity.trans.postponeinstallmentcash.PostponeInstallmentCashPaymentInfoActivity;
import com.solrotro.pfm.activity.component.CommonSelectionListActivity;
import com.solrotro.pfm.activity.trans.CashAdvanceActivity;
import com.solrotro.pfm.activity.trans.CashAdvanceInstallmentConfirmDetailActivity;
import com.solrotro.pfm.activity.trans.postponetransaction.PostponeTransactionEntryActivity;
import com.solrotro.pfm.activity.trans.postponetransaction.PostponeTransactionListActivity;
import com.solrotro.pfm.activity.StatementPreferencesActivity;
import com.solrotro.pfm.activity.StatementPreferencesConfirmActivity;
import com.solrotro.pfm.activity.settings.ProductSelectionsRootSettingsActivity;
import com.solrotro.pfm.activity.digitalaccountpassbook.DigitalAccountPassbookPreferenceDocumentActivity;
import com.solrotro.pfm.activity.digitalaccountpassbook.DigitalAccountPassbookPreferenceEntryActivity;
import com.solrotro.pfm.activity.common.CustomOkActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.android.common.pageinitializationparameters.DefinitionsActivityInitializationParameters;
import com.solrotro.pfm.output.accountsandproducts.StatementPreferencesVisibilityOutput;
import android.widget.RadioButton;

import start.AppTestBase;
import start.StartTest;

/** The cards and accounts jobs, from the dashboard, with the bank server stand-in's customer. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A tall phone screen, so the lists lay out every row.
@Config(qualifiers = "w360dp-h3000dp")
public class CardsTest extends AppTestBase {

    @Test
    public void accountBalancesShowTheCardsDebtAndTheSelectedAccountsMovements() throws Exception {
        Activity balances = open(StartTest.logIn(), "cs//acandpr/accountbalances", AccountBalancesMasterFragmentActivity.class);
        // The credit-card group's line: the cards' debt, then their available limit.
        waitForText(balances, "3.120,40 TL");
        waitForText(balances, "18.879,60 TL");
        // The first account is selected: its movements, newest first, under the activities tab.
        waitForText(balances, "Kira");
        waitForText(balances, "-549,25 TL");
        // A spending's status mark has another colour than an income's (each row its own).
        assertTrue(statusColour(waitForText(balances, "Kira")) != statusColour(waitForText(balances, "Maaş")));
    }

    /** The colour of the status mark in the movement row that the text sits in. */
    private static int statusColour(View text) {
        View row = text;
        while (row.findViewById(R.id.status_image) == null) {
            row = (View) row.getParent();
        }
        View mark = row.findViewById(R.id.status_image);
        return ((android.graphics.drawable.GradientDrawable) mark.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void detailedSearchListsTheAccountsMovementsWithTheText() throws Exception {
        Activity balances = open(StartTest.logIn(), "cs//acandpr/accountbalances", AccountBalancesMasterFragmentActivity.class);
        waitForText(balances, "Kira");
        // The header's SEARCH button (the toolbar's first item) opens the selected account's search.
        Menu menu = ((Toolbar) balances.findViewById(R.id.toolbar)).getMenu();
        assertTrue(balances.onOptionsItemSelected(menu.findItem(0)));
        AccountActivitiesDetailedSearchEntryActivity search = (AccountActivitiesDetailedSearchEntryActivity) next(balances, true,
                AccountActivitiesDetailedSearchEntryActivity.class);
        ((SimpleInputView) search.findViewById(R.id.descriptionInputView)).setText("market");
        Activity found = next(search, click(search.submitButton), AccountActivitiesDetailedSearchListActivity.class);
        waitForText(found, "Market");
        waitForText(found, "-549,25 TL");
        assertNull(findText(found, "Kira"));
    }

    @Test
    public void aFirmsAccountsCardListsItsAccountsAndTheirBalances() throws Exception {
        Activity balances = firmsAccountBalances();
        waitForText(balances, "341-7100001");
        waitForText(balances, "184.320,50 TL");
        waitForText(balances, "341-7100002");
        waitForText(balances, "15.200,00 EUR");
    }

    @Test
    public void anAccountOfTheFirmsBalancesOpensItsDetailsAndItsMovements() throws Exception {
        Activity balances = firmsAccountBalances();
        Activity details = next(balances, click(waitForText(balances, "341-7100001")), AccountDetailActivity.class);
        waitForText(details, "TR00 0000 0000 0341 0007 1000 01");
        waitForText(details, "184.320,50 TL");
        // The details' activities button lists the account's movements under its header.
        Activity movements = next(details, click(waitForText(details, "Activities")), AccountActivitiesDetailedSearchListActivity.class);
        waitForText(movements, "Kadıköy Kırtasiye - MT");
        waitForText(movements, "-2.150,00 TL");
        waitForText(movements, "341-7100001");
    }

    @Test
    public void theFirmsBalancesFirstTabIsTitledActivitiesAndShowsTheMovements() throws Exception {
        Activity balances = firmsAccountBalances();
        // The first account's movements, under the first (selected) tab.
        waitForText(balances, "Kadıköy Kırtasiye - MT");
        android.support.design.widget.TabLayout tabs = balances.findViewById(R.id.tab_layout);
        assertEquals(0, tabs.getSelectedTabPosition());
        // The titles in Turkish capitals (no language chosen): the activities' title, not the details'.
        assertEquals("ACTİVİTİES", String.valueOf(((TextView) tabs.getTabAt(0).getCustomView()).getText()));
    }

    @Test
    public void cardsHubListsTheCreditCardsAndOpensACardsDetails() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        // Nothing in the app opens the hub by URL; opened by class as a page to refresh (as after a
        // card operation), it loads its lists itself.
        app.core.SessionStore.put(TransactionCompleteActivity.REFRESH_KEY, true);
        Activity hub = Robolectric.buildActivity(CardsHubActivity.class, new Intent(dashboard, CardsHubActivity.class)).setup().get();
        View card = waitForText(hub, "5400 01** **** 1234");
        waitForText(hub, "Virtual cards");
        waitForText(hub, "5400 01** **** 9876");
        next(hub, click(card), CreditCardsDetailActivity.class);
    }

    @Test
    public void cardListOpensTheCardDetailsAndItsOperations() throws Exception {
        Activity list = open(StartTest.logIn(), "cs//crds", CreditCardsActivity.class);
        View card = waitForText(list, "5400 01** **** 1234");
        waitForText(list, "20.000,00 TL");
        View row = card;
        while (!(row instanceof CorporateRowView)) row = (View) row.getParent();
        assertTrue("the card's row shows an empty line or button: " + StartTest.texts(row), !StartTest.texts(row).contains(""));
        Activity detail = next(list, click(card), CreditCardsDetailActivity.class);
        waitForText(detail, "2.480,00");
        waitForText(detail, "142,35");
        next(detail, click(waitForText(detail, "Card operations")), TransactionsSubHubActivity.class);
    }

    @Test
    public void theCardDetailsSwitchesTurnMailOrderShoppingOnAndInternetShoppingOff() throws Exception {
        keepingTheFirstCard(() -> {
            JsonObject card = server().customer().list("cards").get(0).getAsJsonObject();
            Activity detail = cardDetail("5400 01** **** 1234");
            waitForText(detail, "Internet shopping");
            android.widget.CompoundButton moto = detail.findViewById(R.id.switch_compat);
            android.widget.CompoundButton internet = detail.findViewById(R.id.switch_compat2);
            // Each switch asks first; cancelled, the switch goes back and nothing is sent.
            moto.performClick();
            clickInDialog("Cancel");
            assertTrue(!moto.isChecked() && !card.get("mailOrderShopping").getAsBoolean());
            moto.performClick();
            waitForDialogText("Do you want to turn on mail and phone order shopping?");
            clickInDialog("Continue");
            internet.performClick();
            waitForDialogText("Do you want to turn off internet shopping?");
            clickInDialog("Continue");
            StartTest.settle();
            // The card's next details show both as the bank keeps them.
            detail = cardDetail("5400 01** **** 1234");
            waitForText(detail, "Internet shopping");
            assertTrue(((android.widget.CompoundButton) detail.findViewById(R.id.switch_compat)).isChecked());
            assertTrue(!((android.widget.CompoundButton) detail.findViewById(R.id.switch_compat2)).isChecked());
        }, "internetShopping", "mailOrderShopping");
    }

    @Test
    public void payCardDebtOnTheCardDetailsOpensTheCardsDebtPaymentAndItsStatementsPostponement() throws Exception {
        Activity detail = cardDetail("5400 01** **** 1234");
        Activity payment = next(detail, click(waitForText(detail, "Pay card debt")), TransactionCreditCardPaymentActivity.class);
        waitForText(payment, "Statement debt remaining");
        // The statement may still be postponed: the link opens the postponement with the card's statement debt.
        Activity postpone = next(payment, click(waitForText(payment, "Postpone part of this statement's debt")), PostponeStatementEntryActivity.class);
        waitForText(postpone, "2.480,00");
        // The card picker lists the customer's cards; the picked card comes back to the payment.
        assertTrue(click(payment.findViewById(R.id.credit_card_acard_selector)));
        Intent picking = StartTest.nextStartedActivity(payment.getApplication());
        assertEquals(CommonSelectionListActivity.class.getName(), picking.getComponent().getClassName());
        Activity cards = Robolectric.buildActivity(CommonSelectionListActivity.class, picking).setup().visible().get();
        waitForText(cards, "5400 01** **** 1234");
        click(waitForText(cards, "5400 01** **** 9876"));
        shadowOf(payment).receiveResult(picking, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        waitForText(payment, "5400 01** **** 9876");
    }

    @Test
    public void aFirmsPoseidonCardShowsItsPackageAndFirmActivities() throws Exception {
        Activity list = open(StartTest.logInCorporate(), "cs//crds", CreditCardsActivity.class);
        waitForText(list, "1 package(s)");
        // The card has both network packs: its package detail (cardpackagedetail) comes first.
        Activity detail = next(list, click(waitForText(list, "4282 09** **** 5678")), CreditCardsDetailActivity.class);
        click(waitForText(detail, "Akaryakıt Paketi"));
        // The firm limit, what the package's movements left of it and the part due by the statement.
        waitForText(detail, "20.000,00 TL");
        waitForText(detail, "14.250,00 TL");
        waitForText(detail, "5.750,00 TL");
        Activity packages = next(detail, click(waitForText(detail, "Additional information")), PackageAllTransactionsMenuActivity.class);
        click(waitForText(packages, "Akaryakıt Paketi"));
        waitForText(packages, "Vadeli alışveriş");
        waitForText(packages, "Anlaşmalı akaryakıt istasyonlarında 40 gün vadeli alışveriş.");
        Activity firm = next(detail, click(waitForText(detail, "Firm activities")), PoseidonFirmActivitiesEntryActivity.class);
        waitForText(firm, "42.020,00 TL");
        // The only package is picked at once and its periods (its movements' months) asked for.
        waitForText(firm, "12/2026");
        // The period's account summary (the fifth listing kind) of 11/2026: only that month's movement.
        click(firm.findViewById(R.id.pickerview_1));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        click(firm.findViewById(R.id.pickerview_3));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Activity movements = next(firm, click(waitForText(firm, "Continue")), PoseidonFirmActivitiesDetailActivity.class);
        waitForText(movements, "Opet Maslak");
        waitForText(movements, "3.250,00 TL");
        waitForText(movements, "05.12.2026");
        assertNull(find(movements.getWindow().getDecorView(), "Shell Ümraniye"));
        // Paying the package's debt: the package is chosen on its list, and its payable debt is the amount.
        Activity payment = next(detail, click(waitForText(detail, "Pay card debt")), TransactionCreditCardPaymentActivity.class);
        click(waitForText(payment, "Pay a package's debt"));
        waitForText(payment, "Akaryakıt Paketi");
        AmountView amount = payment.findViewById(R.id.credit_card_payment_amountView);
        amount.setAmount(new BigDecimal("100"));
        assertTrue(payment.findViewById(R.id.firmControl).performClick());
        Intent choosing = StartTest.nextStartedActivity(payment.getApplication());
        assertEquals(CommonSelectionListActivity.class.getName(), choosing.getComponent().getClassName());
        Activity packages2 = Robolectric.buildActivity(CommonSelectionListActivity.class, choosing).setup().visible().get();
        waitForText(packages2, "5.750,00 TL");
        click(waitForText(packages2, "Akaryakıt Paketi"));
        shadowOf(payment).receiveResult(choosing, shadowOf(packages2).getResultCode(), shadowOf(packages2).getResultIntent());
        assertEquals(0, new BigDecimal("5750").compareTo(amount.getAmount()));
    }

    @Test
    public void aFirmsActivitiesListOnlyTheChosenKindsRows() throws Exception {
        // Beside Opet and Shell (due by the statement date, 05.12.2026, unpaid): BP paid, Total tomorrow.
        com.google.gson.JsonArray movements = server().corporateCustomer().cards().get(0).getAsJsonArray("packages")
                .get(0).getAsJsonObject().getAsJsonArray("movements");
        java.time.LocalDate tomorrow = java.time.LocalDate.now().plusDays(1);
        movements.add(com.google.gson.JsonParser.parseString("{date: '2026-11-25', description: 'BP Levent', amount: 1100, paid: true}"));
        movements.add(com.google.gson.JsonParser.parseString("{date: '" + tomorrow + "', description: 'Total Kozyatağı', amount: 800}"));
        try {
            Activity cards = open(StartTest.logInCorporate(), "cs//crds", CreditCardsActivity.class);
            Activity detail = next(cards, click(waitForText(cards, "4282 09** **** 5678")), CreditCardsDetailActivity.class);
            // Future (from tomorrow on), paid, matured, pending: each kind lists its own rows only.
            String[][] kinds = {{"Future transactions", "Total Kozyatağı"}, {"Paid transactions", "BP Levent"},
                    {"Matured transactions", "Opet Maslak", "Shell Ümraniye"}, {"There are no pending provisions."}};
            for (int kind = 0; kind < kinds.length; kind++) {
                Activity firm = next(detail, click(waitForText(detail, "Firm activities")), PoseidonFirmActivitiesEntryActivity.class);
                waitForText(firm, tomorrow.format(java.time.format.DateTimeFormatter.ofPattern("MM/yyyy")));
                click(firm.findViewById(R.id.pickerview_1));
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(kind);
                Activity rows = next(firm, click(waitForText(firm, "Continue")), PoseidonFirmActivitiesDetailActivity.class);
                for (String shown : kinds[kind]) {
                    waitForText(rows, shown);
                }
                for (String row : new String[] {"Total Kozyatağı", "BP Levent", "Opet Maslak", "Shell Ümraniye"}) {
                    assertTrue(row, java.util.Arrays.asList(kinds[kind]).contains(row) || findText(rows, row) == null);
                }
                aMomentLater();
            }
        } finally {
            movements.remove(movements.size() - 1);
            movements.remove(movements.size() - 1);
        }
    }

    @Test
    public void cardActivitiesListTheCardsMovementsOfThePeriod() throws Exception {
        Activity detail = cardDetail("5400 01** **** 1234");
        Activity activities = next(detail, click(waitForText(detail, "Card activities")), CardActivitiesActivity.class);
        // The period's movements, newest first, with the period's TL total.
        waitForText(activities, "Teknosa");
        waitForText(activities, "1/3 İstanbul");
        waitForText(activities, "227,80 TL");
        waitForText(activities, "Migros Kadıköy");
        waitForText(activities, "640,40");
    }

    @Test
    public void paymentInformationShowsTheCardsLimit() throws Exception {
        Activity info = cardOperation("Payment information", CardPaymentInfoActivity.class);
        waitForText(info, "5400 01** **** 1234");
        waitForText(info, "20.000,00 TL");
    }

    @Test
    public void paymentInformationIsChangedOnceTheBankAcceptsIt() throws Exception {
        keepingTheFirstCard(() -> {
            CardPaymentInfoEditActivity edit = paymentInformationChange();
            waitForText(edit, "Asgari ödeme tutarı");
            // From the minimum payment to half of the statement debt.
            assertTrue(edit.findViewById(R.id.payment_type_picker).performClick());
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
            assertTrue(edit.findViewById(R.id.payment_ratio_picker).performClick());
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            // The statement address is chosen on its list, which hands it back.
            assertTrue(edit.findViewById(R.id.address_selection).performClick());
            Intent choosing = StartTest.nextStartedActivity(edit.getApplication());
            Activity addresses = Robolectric.buildActivity(CommonSelectionListActivity.class, choosing).setup().visible().get();
            click(waitForText(addresses, "Caferağa Mah."));
            shadowOf(edit).receiveResult(choosing, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
            Activity ok = confirm(next(edit, click(edit.submitButton), TransactionConfirmActivity.class));
            waitForText(ok, "ödeme bilgileri güncellendi");
            edit = paymentInformationChange();
            waitForText(edit, "Ekstre borcunun belirli oranı");
            waitForText(edit, "%50");
        }, "paymentInfo");
    }

    /** The payment information's change page, from its button below the card's payment details. */
    private static CardPaymentInfoEditActivity paymentInformationChange() throws Exception {
        Activity info = cardOperation("Payment information", CardPaymentInfoActivity.class);
        waitForText(info, "20.000,00 TL");
        android.support.v7.widget.RecyclerView list = info.findViewById(R.id.recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return (CardPaymentInfoEditActivity) next(info, click(waitForText(info, "Change payment information")), CardPaymentInfoEditActivity.class);
    }

    @Test
    public void eStatementIsCancelledAndDefinedAgainThroughConfirm() throws Exception {
        // The card has an e-statement address: the hub item opens its info page.
        Activity info = cardOperation("E-statement", CardEExtreInfoActivity.class);
        waitForText(info, "ayse.yilmaz@example.com");
        Activity ok = confirm(next(info, click(waitForText(info, "Cancel e-statement")), TransactionConfirmActivity.class));
        waitForText(ok, "E-ekstre iptal edildi");

        // Next visit: no address any more, so the item opens the define page.
        CardEExtreUpdateActivity define = cardOperation("E-statement", CardEExtreUpdateActivity.class);
        // By e-mail with no address picked: the page asks for one and sends nothing.
        define.submitButton.performClick();
        assertNull(shadowOf(define.getApplication()).getNextStartedActivity());
        click(waitForText(define, "By e-mail"));
        // The address picker's choice, as its dialog sets it.
        SelectorView emails = define.findViewById(R.id.email_selection_view);
        List<CardDetailEmailListOutput> list = (List<CardDetailEmailListOutput>) emails.getDataSource();
        emails.setDataObject(list.get(0));
        emails.setValueText(list.get(0).getTextItemToShow());
        emails.setSelectedIndex(0);
        ok = confirm(next(define, click(define.submitButton), TransactionConfirmActivity.class));
        waitForText(ok, "ayse.yilmaz@example.com adresine");
    }

    @Test
    public void eStatementInfoOpensTheUpdateWithTheCurrentAddress() throws Exception {
        Activity info = cardOperation("E-statement", CardEExtreInfoActivity.class);
        Activity update = next(info, click(waitForText(info, "Update e-statement")), CardEExtreUpdateActivity.class);
        waitForText(update, "ayse.yilmaz@example.com");
    }

    @Test
    public void virtualCardLimitChangeMovesLimitFromTheMainCard() throws Exception {
        Activity list = open(StartTest.logIn(), "cs//crds", CreditCardsActivity.class);
        click(waitForText(list, "Virtual cards"));
        Activity detail = next(list, click(waitForText(list, "5400 01** **** 9876")), CreditCardsDetailActivity.class);
        TransactionVirtualCardUpdateLimit entry = (TransactionVirtualCardUpdateLimit) next(detail,
                click(waitForText(detail, "Change limit")), TransactionVirtualCardUpdateLimit.class);
        AmountView amount = entry.findViewById(R.id.transactionAmountView);
        amount.setAmount(new BigDecimal("3000"));
        Activity ok = confirm(next(entry, click(entry.submitButton), TransactionConfirmActivity.class));
        waitForText(ok, "3.000,00 TL oldu");
        // The 1.000 TL the virtual card gained is gone from the main card's available limit.
        list = open(ok, "cs//crds", CreditCardsActivity.class);
        waitForText(list, "15.879,60 TL");
    }

    @Test
    public void limitIncreaseUpToFourIncomesRaisesTheCardsLimit() throws Exception {
        // The other tests read the card's first limit.
        keepingTheFirstCard(() -> {
            LimitIncreaseEntryActivity entry = cardOperation("Limit increase", LimitIncreaseEntryActivity.class);
            waitForText(entry, "Current limit");
            waitForText(entry, "20.000,00");
            ((AmountView) entry.findViewById(R.id.amountview_2)).setAmount(new BigDecimal("25000"));
            AmountView salary = entry.findViewById(R.id.amountview_3);
            // An income of 5.000 TL allows at most 20.000 TL.
            salary.setAmount(new BigDecimal("5000"));
            entry.submitButton.performClick();
            waitForDialogText("en fazla 20.000,00 TL");
            assertNull(shadowOf(entry.getApplication()).getNextStartedActivity());
            salary.setAmount(new BigDecimal("7000"));
            Activity ok = confirm(next(entry, click(entry.submitButton), TransactionConfirmActivity.class));
            Activity list = open(ok, "cs//crds", CreditCardsActivity.class);
            waitForText(list, "25.000,00 TL");
        }, "limit", "availableLimit");
    }

    @Test
    public void rewardTransferMovesBonusWithinTheCardsBonus() throws Exception {
        CreditCardRewardTransferEntryActivity entry = cardOperation("Reward transfer", CreditCardRewardTransferEntryActivity.class);
        // The one other card (the virtual card) is chosen already; more than the card's bonus is refused.
        AmountView amount = entry.findViewById(R.id.amountView);
        amount.setAmount(new BigDecimal("500"));
        entry.submitButton.performClick();
        assertNull(shadowOf(entry.getApplication()).getNextStartedActivity());
        amount.setAmount(new BigDecimal("50"));
        Activity ok = confirm(next(entry, click(entry.submitButton), TransactionConfirmActivity.class));
        waitForText(ok, "50,00 TL bonus");
        Activity list = open(ok, "cs//crds", CreditCardsActivity.class);
        waitForText(list, "92,35");
    }

    @Test
    public void changePinKeepsTheNewPinOnceBothEntriesAreTheSame() throws Exception {
        Activity hub = cardOperations("5400 01** **** 1234");
        CardChangePinActivity page = (CardChangePinActivity) next(hub, click(waitForText(hub, "Change PIN")), CardChangePinActivity.class);
        waitForText(page, "New PIN again");
        pin(page.findViewById(R.id.firstPinView), "1357");
        pin(page.findViewById(R.id.secondPinView), "1358");
        page.submitButton.performClick();
        // The entries differ: nothing goes to the page's encryption.
        WebView encryption = ReflectionHelpers.getField(page, "webView");
        assertEquals("file:///android_asset/rsa.html", shadowOf(encryption).getLastLoadedUrl());
        waitForText(page, "The two PINs are not the same.");
        pin(page.findViewById(R.id.secondPinView), "1357");
        aMomentLater();
        page.submitButton.performClick();
        assertTrue(shadowOf(encryption).getLastLoadedUrl().startsWith("javascript:encryptpassword('1357'"));
        // What the encryption page does: its alert carries the encrypted PIN; none is refused by the bank.
        shadowOf(encryption).getWebChromeClient().onJsAlert(encryption, "file:///android_asset/rsa.html", "", new JsResult(r -> { }));
        waitForDialogText("Yeni şifrenizi giriniz.");
        shadowOf(encryption).getWebChromeClient().onJsAlert(encryption, "file:///android_asset/rsa.html", "7c41e09b", new JsResult(r -> { }));
        Activity ok = next(page, true, TransactionCompleteActivity.class);
        waitForText(ok, "Your card's PIN has been changed.");
        assertEquals("7c41e09b", server().customer().list("cards").get(0).getAsJsonObject().get("pin").getAsString());
    }

    /** Types the PIN's four digits into its boxes. */
    private static void pin(PinView view, String digits) {
        view.firstPinEditText.setText(digits.substring(0, 1));
        view.secondPinEditText.setText(digits.substring(1, 2));
        view.thirdPinEditText.setText(digits.substring(2, 3));
        view.fourthPinEditText.setText(digits.substring(3));
    }

    @Test
    public void virtualCardMoneyTransferGoesToTheCardAndBack() throws Exception {
        TransactionVirtualCardMoneyTransfer entry = virtualCardMoneyTransfer(StartTest.logIn());
        // More than the account holds is refused: no confirm page.
        AmountView amount = entry.findViewById(R.id.transactionAmountView);
        amount.setAmount(new BigDecimal("5000000"));
        entry.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(entry.getApplication()).getNextStartedActivity());
        amount.setAmount(new BigDecimal("120"));
        Activity ok = confirm(next(entry, click(entry.submitButton), TransactionConfirmActivity.class));
        waitForText(ok, "120,00 TL sanal kartınıza aktarıldı");
        // And back, from the card to the account.
        entry = virtualCardMoneyTransfer(ok);
        click(waitForText(entry, "Card to account"));
        ((AmountView) entry.findViewById(R.id.transactionAmountView)).setAmount(new BigDecimal("120"));
        ok = confirm(next(entry, click(entry.submitButton), TransactionConfirmActivity.class));
        waitForText(ok, "120,00 TL hesabınıza aktarıldı");
        Activity balances = open(ok, "cs//acandpr/accountbalances", AccountBalancesMasterFragmentActivity.class);
        waitForText(balances, "Sanal karta transfer");
        waitForText(balances, "Sanal karttan transfer");
    }

    /** The virtual card's money transfer page, from the card list's virtual tab and the card's details. */
    private static TransactionVirtualCardMoneyTransfer virtualCardMoneyTransfer(Activity from) throws Exception {
        Activity list = open(from, "cs//crds", CreditCardsActivity.class);
        click(waitForText(list, "Virtual cards"));
        Activity detail = next(list, click(waitForText(list, "5400 01** **** 9876")), CreditCardsDetailActivity.class);
        TransactionVirtualCardMoneyTransfer entry = (TransactionVirtualCardMoneyTransfer) next(detail,
                click(waitForText(detail, "Transfer money")), TransactionVirtualCardMoneyTransfer.class);
        waitForText(entry, "Account to card");
        return entry;
    }

    @Test
    public void lostStolenDeclarationOffersTheCardsActions() throws Exception {
        Activity page = open(StartTest.logIn(), "cs//crds/loststolendeclaration/entry", CardLostStolenDeclarationActivity.class);
        waitForText(page, "geçici olarak kapatabilir");
        waitForText(page, "Close my card temporarily");
        waitForText(page, "Close my card and order a new one");
    }

    @Test
    public void temporaryCloseClosesTheCardUntilItIsOpenedAgain() throws Exception {
        JsonObject card = server().customer().list("cards").get(0).getAsJsonObject();
        JsonElement internet = card.get("internetShopping");
        try {
            Activity page = open(StartTest.logIn(), "cs//crds/loststolendeclaration/entry", CardLostStolenDeclarationActivity.class);
            Activity close = next(page, click(waitForText(page, "Close my card temporarily")), CardTemporaryCloseActivity.class);
            waitForText(close, "Kredi Kartı 5400 01** **** 1234");
            click(waitForText(close, "Close temporarily"));
            clickInDialog("Yes");
            // Internet shopping stays closed (the dialog's default choice).
            clickInDialog("Continue");
            waitForText(close, "Temporarily closed");
            Activity list = open(close, "cs//crds", CreditCardsActivity.class);
            waitForText(list, "Closed");

            // Opened again from the same page.
            page = open(list, "cs//crds/loststolendeclaration/entry", CardLostStolenDeclarationActivity.class);
            close = next(page, click(waitForText(page, "Close my card temporarily")), CardTemporaryCloseActivity.class);
            click(waitForText(close, "Open my card"));
            clickInDialog("Yes");
            waitForText(close, "Close temporarily");
            assertNull(findText(close, "Temporarily closed"));
        } finally {
            card.remove("temporarilyClosed");
            card.add("internetShopping", internet);
        }
    }

    @Test
    public void closeAndRenewClosesTheChosenCardOnceItsReasonIsGiven() throws Exception {
        JsonObject card = server().customer().list("cards").get(0).getAsJsonObject();
        try {
            Activity page = open(StartTest.logIn(), "cs//crds/loststolendeclaration/entry", CardLostStolenDeclarationActivity.class);
            CardCloseUpdateActivity entry = (CardCloseUpdateActivity) next(page,
                    click(waitForText(page, "Close my card and order a new one")), CardCloseUpdateActivity.class);
            waitForText(entry, "Caferağa Mah.");
            // The cards are chosen on the selection page, which hands them back.
            assertTrue(click(waitForText(entry, "Cards to close and renew")));
            Intent choosing = StartTest.nextStartedActivity(entry.getApplication());
            assertEquals(CardClosureCardSelectionActivity.class.getName(), choosing.getComponent().getClassName());
            Activity selection = Robolectric.buildActivity(CardClosureCardSelectionActivity.class, choosing).setup().visible().get();
            click(waitForText(selection, "Kredi Kartı"));
            click(waitForText(selection, "Continue"));
            shadowOf(entry).receiveResult(choosing, shadowOf(selection).getResultCode(), shadowOf(selection).getResultIntent());
            waitForText(entry, "Kredi Kartı");
            // No reason given: the bank refuses, no confirm page.
            entry.submitButton.performClick();
            waitForDialogText("Bildirim nedenini seçiniz");
            assertNull(shadowOf(entry.getApplication()).getNextStartedActivity());
            click(waitForText(entry, "I lost my card"));
            Activity ok = confirm(next(entry, click(entry.submitButton), CardCloseUpdateConfirmActivity.class));
            waitForText(ok, "1 kartınız kapatıldı");
            Activity list = open(ok, "cs//crds", CreditCardsActivity.class);
            waitForText(list, "Closed");
        } finally {
            card.remove("closed");
            card.remove("renewalInternetShopping");
        }
    }

    @Test
    public void closeAndRenewAsksACustomerWithNoAddressForOneAndSendsTheCardThere() throws Exception {
        JsonObject settings = server().customer().part("settings");
        JsonElement addresses = settings.get("addresses").deepCopy();
        settings.add("addresses", new com.google.gson.JsonArray());
        try {
            Activity page = open(StartTest.logIn(), "cs//crds/loststolendeclaration/entry", CardLostStolenDeclarationActivity.class);
            CardCloseUpdateActivity entry = (CardCloseUpdateActivity) next(page,
                    click(waitForText(page, "Close my card and order a new one")), CardCloseUpdateActivity.class);
            click(waitForText(entry, "Address for the new card"));
            clickInDialog("OK");
            Intent adding = StartTest.nextStartedActivity(entry.getApplication());
            assertEquals(com.solrotro.pfm.activity.trans.instantoperation.InstantNewAddressActivity.class.getName(), adding.getComponent().getClassName());
            BaseTransactionActivity address = (BaseTransactionActivity) Robolectric.buildActivity(
                    com.solrotro.pfm.activity.trans.instantoperation.InstantNewAddressActivity.class, adding).setup().visible().get();
            // A home address abroad: its city, area and postal code typed.
            for (int[] choice : new int[][] {{R.id.addressTypeSelectorView, 0}, {R.id.countrySelectorView, 1}, {R.id.propertyTypeLayoutView, 0}}) {
                click(address.findViewById(choice[0]));
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice[1]);
                StartTest.settle();
            }
            ((SimpleInputView) address.findViewById(R.id.cityText)).getEditText().setText("Berlin");
            ((SimpleInputView) address.findViewById(R.id.cityAreaText)).getEditText().setText("Mitte");
            ((SimpleInputView) address.findViewById(R.id.postal_code_input)).getEditText().setText("10115");
            ((SimpleInputView) address.findViewById(R.id.address)).getEditText().setText("Invalidenstrasse 12");
            address.submitButton.performClick();
            StartTest.settle();
            assertTrue(address.isFinishing());
            shadowOf(entry).receiveResult(adding, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
            waitForText(entry, "Invalidenstrasse 12 Mitte/Berlin");
            assertEquals(1, settings.getAsJsonArray("addresses").size());
        } finally {
            settings.add("addresses", addresses);
        }
    }

    /** Clicks the view of the dialog on top that shows the text (a dialog's button). */
    static void clickInDialog(String text) throws InterruptedException {
        waitForDialogText(text);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(click(find(dialog.getWindow().getDecorView(), text)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void abroadUsageSmsChoiceIsKeptForTheNextVisit() throws Exception {
        Activity page = open(StartTest.logIn(), "cs//crds/abroadusagenotification/entry", CardAbroadUsageNotificationActivity.class);
        View row = (View) waitForText(page, "5400 01** **** 1234").getParent();
        CheckBox sms = row.findViewById(R.id.sms_enabled_checkbox);
        assertTrue(!sms.isChecked());
        sms.performClick();
        click(waitForText(page, "Save my choices"));
        waitForDialogText("1 kartınız yurt dışında");
        page = open(page, "cs//crds/abroadusagenotification/entry", CardAbroadUsageNotificationActivity.class);
        row = (View) waitForText(page, "5400 01** **** 1234").getParent();
        assertTrue(((CheckBox) row.findViewById(R.id.sms_enabled_checkbox)).isChecked());
    }

    @Test
    public void goalTrackerShowsWhatTheSavingAccountHolds() throws Exception {
        Activity from = StartTest.logIn();
        // As the products hub opens it.
        new AccountDetailNavigator(new WeakReference<>(from)).launchServiceOrNavigate("cs//acandpr/goaltrackerlist",
                new com.solrotro.android.common.pageinitializationparameters.GoalTrackerPageInitializationParameters(), true);
        Activity page = next(from, true, com.solrotro.pfm.activity.fragmentmaster.GoalTrackerMasterFragmentActivity.class);
        waitForText(page, "Tatil");
        // The saving account's 2.500,00 TL of the 10.000,00 TL target; 7.500,00 TL to go.
        waitForText(page, "10.000,00 TL");
        waitForText(page, "7.500,00 TL");
    }

    /** Lets time pass: a page takes a tap only a moment after the last one. */
    private static void aMomentLater() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(800);
    }

    /** Lets the answers come back until the dialog on top shows the text. */
    static void waitForDialogText(String text) throws InterruptedException {
        long until = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            // Any dialog that shows: a progress dialog may come up after the one with the text.
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) {
                    return;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no dialog shows " + text);
    }

    @Test
    public void checksAndNotesSummaryCountsEachKindAndOpensItsChecks() throws Exception {
        Activity hub = checksAndNotes();
        Activity summary = next(hub, click(waitForText(hub, "Checks and notes summary")), MyChecksAndNotesDailyInfoListActivity.class);
        // The payment cheques' section: three TL cheques, their sum; the charged notes' own section.
        waitForText(summary, "7.700,00 TL");
        waitForText(summary, "TL cheque count");
        waitForText(summary, "Tahsil edilmiş senetlerim");
        Activity checks = next(summary, click(waitForText(summary, "Ödenecek çeklerim")), MyChecksListActivity.class);
        waitForText(checks, "1000102");
        waitForText(checks, "4.000,00 TL");
        assertNull(findText(checks, "2000201"));
    }

    @Test
    public void theFirmsSummaryShowsAKindWithoutRecordsAsNone() throws Exception {
        Activity dashboard = StartTest.logInCorporate();
        Activity hub = next(dashboard, click(waitForText(dashboard, "Checks and notes")), TransactionsHubActivity.class);
        Activity summary = next(hub, click(waitForText(hub, "Checks and notes summary")), MyChecksAndNotesDailyInfoListActivity.class);
        waitForText(summary, "6.200,00 EUR");
        // The firm has no charged notes.
        waitForText(summary, "Kayıt bulunmamaktadır.");
    }

    @Test
    public void paymentChecksOfAStateAreListed() throws Exception {
        // The paid check due 19 days from today, within the page's period whatever the day the test runs.
        server().customer().part("checksAndNotes").getAsJsonArray("checks").get(2).getAsJsonObject()
                .addProperty("dueDate", java.time.LocalDate.now().plusDays(19).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        // The state picker's choice: the paid ones only.
        Activity checks = paymentChecks(R.id.checkStateSelectorView, 2);
        waitForText(checks, "1000103");
        assertNull(findText(checks, "1000101"));
    }

    @Test
    public void aDaysTotalOfPaymentChecksListsThatDaysChecksAndACheckOpensItsDetailsAndItsImage() throws Exception {
        // The two unpaid checks due three days from today, within the page's period (a month back,
        // two ahead) whatever the day the test runs.
        String due = java.time.LocalDate.now().plusDays(3).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        com.google.gson.JsonArray checks = server().customer().part("checksAndNotes").getAsJsonArray("checks");
        checks.get(0).getAsJsonObject().addProperty("dueDate", due);
        checks.get(1).getAsJsonObject().addProperty("dueDate", due);
        // The list type picker's choice: the day totals.
        Activity totals = paymentChecks(R.id.listTypeSelectorView, 1);
        Activity day = next(totals, click(waitForText(totals, due)), MyChecksListActivity.class);
        waitForText(day, "1000101");
        waitForText(day, "1000102");
        assertNull(findText(day, "1000103"));
        Activity check = next(day, click(waitForText(day, "1000102")), com.solrotro.pfm.activity.corporate.common.CustomDetailActivity.class);
        waitForText(check, "4.000,00 TL");
        waitForText(check, "03/12/2026");
        // The scanned check's image: its front, then its back.
        Activity image = next(check, click(check.findViewById(R.id.custom_detail_submit_button)),
                com.solrotro.pfm.activity.mychecksandnotes.MyChecksImageViewActivity.class);
        waitForText(image, "2 / 2");
        android.graphics.Bitmap front = shownImage(image, null);
        assertTrue(click(image.findViewById(R.id.backButton)));
        assertTrue(!front.sameAs(shownImage(image, front)));
        // A check that was not scanned has no image.
        com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.ChecksDetailedInfoMobileInput unscanned =
                new com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.ChecksDetailedInfoMobileInput();
        unscanned.mItem = "1000103";
        assertTrue(new app.core.ChecksImageDetailBinding().sendAndReceive(unscanned) instanceof com.solrotro.android.output.ErrorOutput);
    }

    /** The check image the page shows once its answer came (another than the one given). */
    private static android.graphics.Bitmap shownImage(Activity page, android.graphics.Bitmap before) throws InterruptedException {
        android.widget.ImageView view = page.findViewById(R.id.imageView);
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                    && ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap() != before) {
                return ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no check image shows");
    }

    @Test
    public void promissoryNotesAreListedWithTheirDebtorsAndADaysTotalListsThatDaysNotes() throws Exception {
        // Mert Kaya's note due eleven days from today, within the page's period (a month back, two
        // ahead) whatever the day the test runs.
        String due = java.time.LocalDate.now().plusDays(11).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        server().customer().part("checksAndNotes").getAsJsonArray("notes").get(0).getAsJsonObject().addProperty("dueDate", due);
        Activity hub = checksAndNotes();
        MyPromissoryNotesEntryActivity entry = (MyPromissoryNotesEntryActivity) next(hub, click(waitForText(hub, "My promissory notes")), MyPromissoryNotesEntryActivity.class);
        // By reference number (the page's first way): that one note.
        ((SimpleInputView) entry.findViewById(R.id.referenceNo_control)).setText("5502001");
        Activity notes = next(entry, click(entry.submitButton), MyPromissoryNotesListActivity.class);
        waitForText(notes, "Mert Kaya");
        waitForText(notes, "1.750,00 TL");
        assertNull(findText(notes, "Deniz Ticaret"));
        // An account chosen on the selection page (its account picker), as the pages hand it back.
        Activity selection = next(entry, click(entry.findViewById(R.id.accountSelectionView)), com.solrotro.pfm.activity.mychecksandnotes.ChecksAndNotesAccountSelectionActivity.class);
        Intent selecting = selection.getIntent();
        Activity accounts = next(selection, click(selection.findViewById(R.id.choosing_account_selector)), com.solrotro.pfm.activity.trans.AccountCardSelectionActivity.class);
        click(waitForText(accounts, "Vadesiz TL"));
        shadowOf(selection).receiveResult(accounts.getIntent(), shadowOf(accounts).getResultCode(), shadowOf(accounts).getResultIntent());
        shadowOf(entry).receiveResult(selecting, shadowOf(selection).getResultCode(), shadowOf(selection).getResultIntent());
        waitForText(entry, "6299001");
        // By criteria, as day totals (the list type picker's choice, as its dialog sets it): a
        // day's total lists that day's notes.
        click(waitForText(entry, "Search by criteria"));
        SelectorView listType = entry.findViewById(R.id.notes_list_type_picker_selector);
        listType.setDataObject(((List<?>) listType.getDataSource()).get(1));
        Activity totals = next(entry, click(entry.submitButton), MyPromissoryNotesListActivity.class);
        Activity day = next(totals, click(waitForText(totals, due)), MyPromissoryNotesListActivity.class);
        waitForText(day, "Mert Kaya");
        assertNull(findText(day, "Deniz Ticaret"));
    }

    @Test
    public void aNewPromissoryNotesPageSearchesByReferenceAfterAnEarlierOneSearchedByCriteria() throws Exception {
        Activity hub = checksAndNotes();
        MyPromissoryNotesEntryActivity first = (MyPromissoryNotesEntryActivity) next(hub, click(waitForText(hub, "My promissory notes")), MyPromissoryNotesEntryActivity.class);
        click(waitForText(first, "Search by criteria"));
        first.onBackPressed();
        assertTrue(first.isFinishing());
        // Opened again, it offers the reference number search: that one note.
        MyPromissoryNotesEntryActivity entry = (MyPromissoryNotesEntryActivity) next(hub, click(waitForText(hub, "My promissory notes")), MyPromissoryNotesEntryActivity.class);
        SimpleInputView reference = entry.findViewById(R.id.referenceNo_control);
        reference.setText("5502001");
        Activity notes = next(entry, click(entry.submitButton), MyPromissoryNotesListActivity.class);
        waitForText(notes, "Mert Kaya");
        assertNull(findText(notes, "Deniz Ticaret"));
        // The entry keeps the reference typed (a search by criteria clears it).
        assertEquals("5502001", reference.getValue());
    }

    @Test
    public void selfNotePaymentsListTheCustomersUnpaidNotes() throws Exception {
        Activity hub = checksAndNotes();
        SelfNotePaymentListEntryActivity entry = (SelfNotePaymentListEntryActivity) next(hub, click(waitForText(hub, "Self note payments")), SelfNotePaymentListEntryActivity.class);
        Activity notes = next(entry, click(entry.submitButton), MyPromissoryNotesListActivity.class);
        waitForText(notes, "Deniz Ticaret");
        waitForText(notes, "1.500,00 TL");
    }

    @Test
    public void postponeStatementMovesPartOfTheDebtToTheNextStatementOnce() throws Exception {
        // The card's statement is given back afterwards (the other tests read it).
        keepingTheFirstCard(() -> {
            PostponeStatementEntryActivity entry = cardOperation("Postpone statement", PostponeStatementEntryActivity.class);
            waitForText(entry, "2.480,00");
            AmountView amount = entry.findViewById(R.id.postponeStatementAmountView);
            amount.setAmount(new BigDecimal("1000"));
            click(waitForText(entry, "Calculate the postponement"));
            waitForText(entry, "Amount postponed");
            Activity ok = confirm(next(entry, click(entry.submitButton), TransactionConfirmActivity.class));
            waitForText(ok, "1.000,00 TL sonraki ekstrenize ertelendi");
            Activity list = open(ok, "cs//crds", CreditCardsActivity.class);
            Activity detail = next(list, click(waitForText(list, "5400 01** **** 1234")), CreditCardsDetailActivity.class);
            waitForText(detail, "1.480,00");
            // The same statement is not postponed twice: the card's operations no longer offer it.
            Activity hub = next(detail, click(waitForText(detail, "Card operations")), TransactionsSubHubActivity.class);
            waitForText(hub, "Payment information");
            assertNull(findText(hub, "Postpone statement"));
        }, "statementDebt", "postponedStatement");
    }

    @Test
    public void postponeTransactionSplitsAMovementIntoAtMostItsInstallments() throws Exception {
        Activity list = cardOperation("Postpone transactions", PostponeTransactionListActivity.class);
        waitForText(list, "412,60 TL");
        // Each row's first line is the movement's date.
        waitForText(list, "07.12.2026");
        PostponeTransactionEntryActivity entry = (PostponeTransactionEntryActivity) next(list,
                click(waitForText(list, "Migros Kadıköy")), PostponeTransactionEntryActivity.class);
        click(waitForText(entry, "Split into installments"));
        // The next frame lays out the installment count that the choice shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // 12 installments: more than the bank allows for this movement.
        click(entry.findViewById(R.id.postponeTransactionInstallmentCount));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        click(waitForText(entry, "Calculate the cost"));
        waitForDialogText("en fazla 6 taksite");
        click(entry.findViewById(R.id.postponeTransactionInstallmentCount));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        aMomentLater();
        click(waitForText(entry, "Calculate the cost"));
        waitForText(entry, "Total amount paid");
        aMomentLater();
        Activity ok = confirm(next(entry, click(entry.findViewById(R.id.confirm_button)), TransactionConfirmActivity.class));
        waitForText(ok, "6 taksite bölündü");
        // The card's activities show the movement's first installment.
        Activity cards = open(ok, "cs//crds", CreditCardsActivity.class);
        Activity detail = next(cards, click(waitForText(cards, "5400 01** **** 1234")), CreditCardsDetailActivity.class);
        Activity activities = next(detail, click(waitForText(detail, "Card activities")), CardActivitiesActivity.class);
        waitForText(activities, "1/6 İstanbul");
    }

    @Test
    public void cashAdvanceInInstallmentsGoesToTheAccount() throws Exception {
        keepingTheFirstCard(() -> {
            Activity detail = cardDetail("5400 01** **** 1234");
            CashAdvanceActivity entry = (CashAdvanceActivity) next(detail, click(waitForText(detail, "Cash advance")), CashAdvanceActivity.class);
            waitForText(entry, "Available cash limit");
            click(waitForText(entry, "In installments"));
            waitForText(entry, "Number of installments");
            StartTest.settle(); // the instalment options' answer comes in before the submit
            // Less than the bank's minimum cash advance is refused.
            AmountView amount = entry.findViewById(R.id.cash_advance_amountView);
            amount.setAmount(new BigDecimal("50"));
            aMomentLater();
            entry.submitButton.performClick();
            waitForDialogText("100,00 TL ile");
            aMomentLater();
            amount.setAmount(new BigDecimal("1000"));
            Activity plan = next(entry, click(entry.submitButton), CashAdvanceInstallmentConfirmDetailActivity.class);
            waitForText(plan, "15.01.2027");
            Activity ok = confirm(next(plan, click(waitForText(plan, "Confirm")), TransactionConfirmActivity.class));
            waitForText(ok, "1.000,00 TL nakit avans hesabınıza aktarıldı, 3 taksitte");
            Activity balances = open(ok, "cs//acandpr/accountbalances", AccountBalancesMasterFragmentActivity.class);
            waitForText(balances, "Nakit avans");
        }, "debt", "availableLimit");
    }

    @Test
    public void cashAdvanceCardPickerShowsEachCardsCreditAndCashLimits() throws Exception {
        Activity detail = cardDetail("5400 01** **** 1234");
        CashAdvanceActivity entry = (CashAdvanceActivity) next(detail, click(waitForText(detail, "Cash advance")), CashAdvanceActivity.class);
        waitForText(entry, "Available cash limit");
        assertTrue(click(entry.findViewById(R.id.cash_advance_credit_card_selector)));
        Intent picking = StartTest.nextStartedActivity(entry.getApplication());
        assertEquals(CommonSelectionListActivity.class.getName(), picking.getComponent().getClassName());
        Activity cards = Robolectric.buildActivity(CommonSelectionListActivity.class, picking).setup().visible().get();
        waitForText(cards, "5400 01** **** 1234");
        waitForText(cards, "Credit limit");
        waitForText(cards, "Available cash limit");
        assertNull(findText(cards, "Last payment date"));
    }

    @Test
    public void installmentCashWithAPostponedStartGoesToTheAccount() throws Exception {
        keepingTheFirstCard(() -> {
            Activity detail = cardDetail("5400 01** **** 1234");
            PostponeInstallmentCashEntryActivity entry = (PostponeInstallmentCashEntryActivity) next(detail,
                    click(waitForText(detail, "Installment cash with a postponed start")), PostponeInstallmentCashEntryActivity.class);
            waitForText(entry, "Remaining statement debt");
            // The count, picked on its selection page and handed back as that page does.
            click(entry.findViewById(R.id.postponeInstallmentCashInstallmentCountSelector));
            Intent picking = StartTest.nextStartedActivity(entry.getApplication());
            Activity counts = Robolectric.buildActivity(CommonSelectionListActivity.class, picking).setup().get();
            click(waitForText(counts, "6 taksit"));
            shadowOf(entry).receiveResult(picking, Activity.RESULT_OK, null);
            // Less than the bank's minimum is refused.
            AmountView amount = entry.findViewById(R.id.postponeInstallmentCashAmountView);
            amount.setAmount(new BigDecimal("200"));
            aMomentLater();
            click(waitForText(entry, "Calculate the cost"));
            assertNull(findText(entry, "Monthly installment"));
            amount.setAmount(new BigDecimal("1200"));
            aMomentLater();
            click(waitForText(entry, "Calculate the cost"));
            waitForText(entry, "Monthly installment");
            aMomentLater();
            Activity ok = confirm(next(entry, click(entry.submitButton), TransactionConfirmActivity.class));
            waitForText(ok, "1.200,00 TL hesabınıza aktarıldı; 6 taksitle");
            Activity balances = open(ok, "cs//acandpr/accountbalances", AccountBalancesMasterFragmentActivity.class);
            waitForText(balances, "Taksitli nakit");
            // Next visit, the card's button opens its past installment cash, this one listed.
            Activity again = cardDetail("5400 01** **** 1234");
            Activity past = next(again, click(waitForText(again, "Installment cash with a postponed start")),
                    PostponeInstallmentCashPastOperationsActivity.class);
            waitForText(past, "1.200,00 TL");
            waitForText(past, "Ödeniyor");
            // Its row opens the payment plan: six instalments, the first a month on.
            aMomentLater();
            Activity plan = next(past, click(waitForText(past, "Ödeniyor")), PostponeInstallmentCashPaymentInfoActivity.class);
            waitForText(plan, java.time.LocalDate.now().plusMonths(1).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")));
            waitForText(plan, "200,00");
        }, "debt", "availableLimit", "installmentCashOperations");
    }

    @Test
    public void anAccountIsConnectedToTheCardAndTakenOffAgain() throws Exception {
        CardConnectedAccountActivity entry = cardOperation("Add or remove account", CardConnectedAccountActivity.class);
        // Adding is the first choice, with the first TL account chosen.
        waitForText(entry, "Add an account");
        Activity ok = confirm(next(entry, click(entry.submitButton), TransactionConfirmActivity.class));
        waitForText(ok, "6299001 numaralı hesabınız kartınıza bağlandı");
        // Next visit: the account is listed as connected, and it can be taken off.
        entry = cardOperation("Add or remove account", CardConnectedAccountActivity.class);
        waitForText(entry, "341-6299001 Vadesiz TL");
        click(waitForText(entry, "Remove an account"));
        ok = confirm(next(entry, click(entry.submitButton), TransactionConfirmActivity.class));
        waitForText(ok, "6299001 numaralı hesabınız kartınızdan çıkarıldı");
    }

    @Test
    public void cardActivitiesShowTheLastStatementAndTheInstallmentsToCome() throws Exception {
        Activity detail = cardDetail("5400 01** **** 1234");
        Activity activities = next(detail, click(waitForText(detail, "Card activities")), CardActivitiesActivity.class);
        waitForText(activities, "Teknosa");
        // The statement's movements, which make its debt.
        click(waitForText(activities, "Statement summary"));
        waitForText(activities, "Boyner Bağdat Caddesi");
        waitForText(activities, "1.530,00 TL");
        waitForText(activities, "950,00 TL");
        // An earlier statement, chosen by its date, and then its payments alone (the tag).
        choose(activities, "05.12.2026 ekstresi", 1);
        waitForText(activities, "Zara İstinyePark");
        waitForText(activities, "1.385,60");
        choose(activities, "Tüm hareketler", 2);
        waitForText(activities, "-1.200,00 TL");
        assertNull(findText(activities, "Zara İstinyePark"));
        // The installments still to come, the next ones first.
        click(waitForText(activities, "Future transactions"));
        waitForText(activities, "2/3 İstanbul");
        // The period filter: the last installment's month lists that one alone.
        StartTest.settle();
        choose(activities, "Gelecek dönemler", 2);
        waitForText(activities, "3/3 İstanbul");
        assertNull(findText(activities, "2/3 İstanbul"));
    }

    /** Chooses the item of the drop-down that shows the text, and lets the page load what it asks. */
    private static void choose(Activity page, String shown, int item) throws InterruptedException {
        View dropDown = waitForText(page, shown);
        while (!(dropDown instanceof DropDown)) dropDown = (View) dropDown.getParent();
        ((DropDown) dropDown).spinner.setSelection(item);
        StartTest.settle();
    }

    @Test
    public void cardActivitiesFilterListsTheChosenPeriodsMovements() throws Exception {
        Activity list = open(StartTest.logIn(), "cs//crds", CreditCardsActivity.class);
        Activity detail = next(list, click(waitForText(list, "5400 01** **** 1234")), CreditCardsDetailActivity.class);
        Activity activities = next(detail, click(waitForText(detail, "Card activities")), CardActivitiesActivity.class);
        waitForText(activities, "Teknosa");
        StartTest.settle(); // this period's answer is in before another is chosen
        // The last statement's period: its movements instead of this period's.
        ((DropDown) activities.findViewById(R.id.rightDropDown)).spinner.setSelection(1);
        waitForText(activities, "Boyner Bağdat Caddesi");
        waitForText(activities, "Shell Acıbadem");
        assertNull(findText(activities, "Teknosa"));
    }

    @Test
    public void statementPreferenceFromTheProductPreferencesSetsHowEveryCardsStatementIsSent() throws Exception {
        // With the statement preference offered.
        Activity settings = productPreferences(true);
        StatementPreferencesActivity entry = (StatementPreferencesActivity) next(settings,
                click(waitForText(settings, "Statement preferences")), StatementPreferencesActivity.class);
        // The main card has an e-statement address: digital is the present choice, for the main cards.
        assertTrue(((RadioButton) waitForText(entry, "Dijital ekstre")).isChecked());
        assertTrue(((RadioButton) waitForText(entry, "Ana kartlarım")).isChecked());
        click(waitForText(entry, "Tüm kartlarım"));
        Activity confirmPage = next(entry, click(entry.submitButton), StatementPreferencesConfirmActivity.class);
        waitForText(confirmPage, "Confirm digital statements");
        Activity ok = confirm(confirmPage);
        waitForText(ok, "ayse.yilmaz@example.com adresine dijital olarak");
        // Next visit: all cards' statements go by e-mail.
        entry = (StatementPreferencesActivity) open(ok, "cs//crds/statementpreferences/entry", StatementPreferencesActivity.class);
        assertTrue(((RadioButton) waitForText(entry, "Tüm kartlarım")).isChecked());
        assertTrue(((RadioButton) waitForText(entry, "Dijital ekstre")).isChecked());
    }

    @Test
    public void passbookPreferenceFromTheProductPreferencesIsApprovedWithItsDocumentAndKept() throws Exception {
        Activity settings = productPreferences(false);
        DigitalAccountPassbookPreferenceEntryActivity entry = (DigitalAccountPassbookPreferenceEntryActivity) next(settings,
                click(waitForText(settings, "Digital passbook preference")), DigitalAccountPassbookPreferenceEntryActivity.class);
        // Printed is the present choice; digital is chosen.
        waitForText(entry, "basılı olarak veriliyor");
        assertTrue(((RadioButton) waitForText(entry, "Basılı hesap cüzdanı")).isChecked());
        click(waitForText(entry, "Dijital hesap cüzdanı"));
        Activity document = next(entry, click(entry.submitButton), DigitalAccountPassbookPreferenceDocumentActivity.class);
        waitForText(document, "dijital olarak gönderilecek");
        // The document also goes to the customer's e-mail address on request.
        waitForText(document, "ayse.yilmaz@example.com adresinize de");
        click(waitForText(document, "E-posta ile gönder"));
        waitForDialogText("Belgeler ayse.yilmaz@example.com adresinize gönderildi.");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        Thread.sleep(800);
        // The instruction is read (its label unlocks the box), then approved.
        click(waitForText(document, "Dijital Hesap Cüzdanı Talimatı"));
        click(waitForText(document, document.getString(R.string.documents_approve_read_and_confirmed)));
        // The page takes one tap each 750 ms.
        Thread.sleep(800);
        Activity ok = next(document, click(waitForText(document, "Onayla")), CustomOkActivity.class);
        waitForText(ok, "Hesap cüzdanı tercihiniz dijital olarak kaydedildi.");
        // Next visit: digital is the present choice.
        entry = (DigitalAccountPassbookPreferenceEntryActivity) open(ok, "cs//acandpr/accountpassbookpreference/entry", DigitalAccountPassbookPreferenceEntryActivity.class);
        waitForText(entry, "dijital olarak gönderiliyor");
        assertTrue(((RadioButton) waitForText(entry, "Dijital hesap cüzdanı")).isChecked());
    }

    @Test
    public void memberMerchantsShowTheMerchantsAndTheirBlockagesByDueDate() throws Exception {
        Activity dashboard = StartTest.logIn();
        Activity merchants = next(dashboard, click(waitForText(dashboard, "Member merchants")), MemberMerchantMainEntryActivity.class);
        waitForText(merchants, "9100001");
        waitForText(merchants, "9100002");
        // The account summary tab: the blocked net amounts by currency, then the due dates.
        click(waitForText(merchants, "Account summary"));
        waitForText(merchants, "3.928,50 TL");
        waitForText(merchants, "116,40 USD");
        Activity blockages = next(merchants, click(waitForText(merchants, "18.12.2026")), MemberCorporationCurrentInfoDetailActivity.class);
        waitForText(blockages, "YILMAZ KAFE");
        waitForText(blockages, "824,50");
        assertNull(findText(blockages, "116,40"));
    }

    @Test
    public void aMerchantsAccountSummaryIsSentToTheCustomersEmailOrToOneAddedOnTheWay() throws Exception {
        JsonObject settings = server().customer().part("settings");
        JsonElement emails = settings.get("emails").deepCopy();
        try {
            Activity summary = merchantSummary("9100001");
            waitForText(summary, "ayse.yilmaz@example.com");
            // Sent before its period and type are chosen: the bank asks for them.
            click(summary.findViewById(R.id.sendExtre));
            waitForDialogText("Lütfen hesap özetinin dönemini ve türünü seçiniz.");
            clickInDialog("OK");
            click(summary.findViewById(R.id.termPickerView));
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            StartTest.settle();
            click(summary.findViewById(R.id.extrePickerView));
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            StartTest.settle();
            click(summary.findViewById(R.id.sendExtre));
            waitForDialogText("11/2026 dönemi USD hesap özeti ayse.yilmaz@example.com adresine gönderildi.");
            clickInDialog("OK");

            // A customer with no e-mail address adds one on the way (the other merchant's only summary is chosen at once).
            settings.add("emails", new com.google.gson.JsonArray());
            summary = merchantSummary("9100002");
            waitForText(summary, "TL hesap özeti");
            click(summary.findViewById(R.id.sendExtre));
            waitForDialogText("You have no e-mail address the summary can be sent to.");
            clickInDialog("OK");
            Activity mail = next(summary, true, com.solrotro.pfm.activity.trans.instantoperation.InstantNewEmailAddressActivity.class);
            ((SimpleInputView) mail.findViewById(R.id.mailEntry)).getEditText().setText("ayse.kafe@example.com");
            ((BaseTransactionActivity) mail).submitButton.performClick();
            StartTest.settle();
            assertTrue(mail.isFinishing());
            summary = merchantSummary("9100002");
            waitForText(summary, "ayse.kafe@example.com");
            click(summary.findViewById(R.id.sendExtre));
            waitForDialogText("11/2026 dönemi TL hesap özeti ayse.kafe@example.com adresine gönderildi.");
        } finally {
            settings.add("emails", emails);
        }
    }

    /** A member merchant's account summary page, from the member merchants' list and the merchant's details. */
    private static Activity merchantSummary(String merchant) throws Exception {
        Activity merchants = open(StartTest.logIn(), "cs//mmbrcoop/operations", MemberMerchantMainEntryActivity.class);
        Activity detail = next(merchants, click(waitForText(merchants, merchant)), MemberMerchantDetailActivity.class);
        return next(detail, click(detail.findViewById(R.id.merchant_extre)),
                com.solrotro.pfm.activity.trans.membermerchants.MemberCorporationsAccountSummaryEntryActivity.class);
    }

    @Test
    public void blockageRemovalRunsEntryConfirmOkAndTheMerchantsBlockagesShowIt() throws Exception {
        com.google.gson.JsonObject data = server().customer().part("memberMerchants");
        com.google.gson.JsonObject before = data.deepCopy();
        try {
            Activity dashboard = StartTest.logIn();
            Activity merchants = next(dashboard, click(waitForText(dashboard, "Member merchants")), MemberMerchantMainEntryActivity.class);
            Activity detail = next(merchants, click(waitForText(merchants, "9100001")), MemberMerchantDetailActivity.class);
            MemberCorporationsBlockageRemoveEntryActivity entry = (MemberCorporationsBlockageRemoveEntryActivity) next(detail,
                    click(waitForText(detail, "Blockage removal")), MemberCorporationsBlockageRemoveEntryActivity.class);
            // The merchant's TL blockages' gross; more than the day's 2.500 TL limit is refused on the page.
            waitForText(entry, "3.200,00 TL");
            AmountView amount = entry.findViewById(R.id.blockageAmount);
            amount.setAmount(new BigDecimal("3000"));
            entry.submitButton.performClick();
            waitForText(entry, "above the daily blockage removal limit");
            assertNull(shadowOf(entry.getApplication()).getNextStartedActivity());
            amount.setAmount(new BigDecimal("1000"));
            Activity perform = next(entry, click(entry.submitButton), MemberCorporationsBlockageRemoveEntryAjaxActivity.class);
            // The blockage's 3% commission stays: 970,00 TL reaches the account.
            waitForText(perform, "970,00 TL");
            Activity ok = confirm(next(perform, click(perform.findViewById(R.id.blockage_removal_continue)), TransactionConfirmActivity.class));
            waitForText(ok, "1.000,00 TL blokaj çözüldü");
            // The removal's tracking lists today's removal: its gross and what reached the account.
            merchants = open(ok, "cs//mmbrcoop/operations", MemberMerchantMainEntryActivity.class);
            detail = next(merchants, click(waitForText(merchants, "9100001")), MemberMerchantDetailActivity.class);
            BlockageRemovalTrackingEntryActivity tracking = (BlockageRemovalTrackingEntryActivity) next(detail,
                    click(waitForText(detail, "Track blockage removals")), BlockageRemovalTrackingEntryActivity.class);
            Activity removals = next(tracking, click(tracking.submitButton), BlockageRemovalTrackingDetailListActivity.class);
            waitForText(removals, "1.000,00 TL");
            waitForText(removals, "970,00 TL");
            // The blocked net amounts in TL: 3.104,00 - 970,00 of this merchant and 824,50 of the other.
            merchants = open(ok, "cs//mmbrcoop/operations", MemberMerchantMainEntryActivity.class);
            click(waitForText(merchants, "Account summary"));
            waitForText(merchants, "2.958,50 TL");
        } finally {
            for (String key : before.keySet()) {
                data.add(key, before.get(key));
            }
        }
    }

    @Test
    public void blockageCalendarListsTheBlockagesThatComeFreeAndLeadsToTheMerchants() throws Exception {
        // The blockages come free 1 and 16 days from today (the data file's 18.12.2026 and
        // 02.01.2027), within the page's 30 days whatever the day the test runs; put back after.
        com.google.gson.JsonArray due = server().customer().part("memberMerchants").getAsJsonArray("blockages");
        for (int i = 0; i < 3; i++) {
            due.get(i).getAsJsonObject().addProperty("dueDate", java.time.LocalDate.now().plusDays(i < 2 ? 1 : 16).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")));
        }
        try {
            Activity calendar = open(StartTest.logIn(), "cs//mmbrcoop/operations/blockagecalendar/list", BlockageCalendarActivity.class);
            // Today and the next 30 days: both due dates' blockages, their net amounts summed by currency.
            waitForText(calendar, "3.928,50 TL, 116,40 USD");
            waitForText(calendar, "YILMAZ KAFE");
            waitForText(calendar, "116,40 USD");
            Activity merchants = next(calendar, click(waitForText(calendar, "Remove blockage")), MemberMerchantMainEntryActivity.class);
            waitForText(merchants, "9100002");
        } finally {
            for (int i = 0; i < 3; i++) {
                due.get(i).getAsJsonObject().addProperty("dueDate", i < 2 ? "18.12.2026" : "02.01.2027");
            }
        }
    }

    @Test
    public void checkbooksOfTheFirmsAccountAreSearchedAndShowTheirLeaves() throws Exception {
        Activity dashboard = StartTest.logInCorporate();
        Activity hub = next(dashboard, click(waitForText(dashboard, "Checks and notes")), TransactionsHubActivity.class);
        MyCheckbooksEntryActivity entry = (MyCheckbooksEntryActivity) next(hub, click(waitForText(hub, "Checkbooks")), MyCheckbooksEntryActivity.class);
        waitForText(entry, "Moda Tekstil Ltd. Şti.");
        // The account as the selection page hands it back (BaseTransactionActivity's onActivityResult).
        AccountSelectorView selector = entry.findViewById(R.id.accountSelectionView);
        AccountCardMobileContainerOutput accounts = (AccountCardMobileContainerOutput) selector.getDataSource();
        selector.navigationPending = true;
        selector.setAccountCardContainer(accounts.accountContainer.transAccounts.get(0), 0, null, accounts, null, null, true);
        // By criteria: the account's checkbooks issued in the last three months (3410020 given 44
        // days before today, whatever the day the test runs; 3410030 in June 2026, before them).
        server().corporateCustomer().part("checkbooks").getAsJsonArray("checkbooks").get(0).getAsJsonObject()
                .addProperty("date", java.time.LocalDate.now().minusDays(44).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
        click(waitForText(entry, "Kriterlere göre"));
        Activity found = next(entry, click(entry.submitButton), MyCheckbooksListActivity.class);
        waitForText(found, "Tacir çeki");
        assertNull(findText(found, "3410030"));
        Activity leaves = next(found, click(waitForText(found, "3410020")), MyCheckbooksDetailListActivity.class);
        waitForText(leaves, "3410022");
        waitForText(leaves, "Ödendi");
    }

    @Test
    public void spendingsAreComparedMonthByMonth() throws Exception {
        // The movements as the data file holds them (other jobs here book new ones): a new stand-in on the same port.
        SERVER.restart();
        Activity page = open(StartTest.logIn(), "cs//dashboard/spendingearning", SpendingEarningTabFragmentActivity.class);
        // The header's COMPARE button asks which comparison; the second opens the spendings'.
        Menu menu = ((Toolbar) page.findViewById(R.id.toolbar)).getMenu();
        assertTrue(page.onOptionsItemSelected(menu.findItem(0)));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Activity comparison = next(page, true, SpendingEarningComparisonActivity.class);
        // The last six months' movements in TL: the spendings' total, largest and smallest, then the earnings.
        waitForText(comparison, "SPENDİNGS");
        waitForText(comparison, "5.549,25 TL");
        waitForText(comparison, "5.000,00 TL");
        waitForText(comparison, "549,25 TL");
        waitForText(comparison, "45.962,00 TL");
    }

    @Test
    public void aTagRowOpensTheTagsMovements() throws Exception {
        // The salary paid on this month's first day (the data file's 2026-12-10), so that the page's
        // month holds it whatever the day the test runs; put back after.
        JsonObject salary = server().customer().list("movements").get(0).getAsJsonObject();
        salary.addProperty("date", java.time.LocalDate.now().withDayOfMonth(1).toString());
        try {
            Activity page = open(StartTest.logIn(), "cs//dashboard/spendingearning", SpendingEarningTabFragmentActivity.class);
            // The month's earning tagged "Maaş": the account it was paid into, its count and amount.
            Activity tag = next(page, click(waitForText(page, "Maaş")), SpendingEarningTagActivity.class);
            waitForText(tag, "341-6299001 (1)");
            waitForText(tag, "Vadesiz TL");
            waitForText(tag, "18.000,00 TL");
        } finally {
            salary.addProperty("date", "2026-12-10");
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "land")
    public void aTagRowOpensTheTagsMovementsInLandscape() throws Exception {
        // The same tag page held sideways: its graph area takes the height left on the screen.
        JsonObject salary = server().customer().list("movements").get(0).getAsJsonObject();
        salary.addProperty("date", java.time.LocalDate.now().withDayOfMonth(1).toString());
        try {
            Activity page = open(StartTest.logIn(), "cs//dashboard/spendingearning", SpendingEarningTabFragmentActivity.class);
            Activity tag = next(page, click(waitForText(page, "Maaş")), SpendingEarningTagActivity.class);
            waitForText(tag, "18.000,00 TL");
        } finally {
            salary.addProperty("date", "2026-12-10");
        }
    }

    /** The product preferences page, as the profile's row opens it (the statement preference offered or not). */
    private static Activity productPreferences(boolean statementPreference) throws Exception {
        DefinitionsActivityInitializationParameters params = new DefinitionsActivityInitializationParameters();
        params.setStatementPreferencesVisibilityOutput(new StatementPreferencesVisibilityOutput());
        params.getStatementPreferencesVisibilityOutput().visible = statementPreference;
        DashBoardActivity dashboard = StartTest.logIn();
        new AccountDetailNavigator(new WeakReference<>(dashboard)).launchServiceOrNavigate("cs//profile/productselectionrootsettings", params, true);
        return next(dashboard, true, ProductSelectionsRootSettingsActivity.class);
    }

    /** A firm's account balances, from its dashboard's accounts card (in the app's restricted mode, as that card opens them). */
    private static Activity firmsAccountBalances() throws Exception {
        Activity dashboard = StartTest.logInCorporate();
        GBApplication.restrictedMode = true;
        try {
            View card = dashboard.getWindow().getDecorView().findViewWithTag(2131102314);
            return next(dashboard, click(card), AccountBalancesMasterFragmentForCorporateActivity.class);
        } finally {
            GBApplication.restrictedMode = false;
        }
    }

    /** The checks and notes hub, from the dashboard's accounts and cards card. */
    private static Activity checksAndNotes() throws Exception {
        Activity dashboard = StartTest.logIn();
        return next(dashboard, click(waitForText(dashboard, "Checks and notes")), TransactionsHubActivity.class);
    }

    /** The payment checks that the entry page lists with one of its pickers' choices (as its dialog sets it). */
    private static Activity paymentChecks(int picker, int choice) throws Exception {
        Activity hub = checksAndNotes();
        MyChecksEntryActivity entry = (MyChecksEntryActivity) next(hub, click(waitForText(hub, "Payment checks")), MyChecksEntryActivity.class);
        waitForText(entry, "Kriterlere göre");
        SelectorView selector = entry.findViewById(picker);
        selector.setDataObject(((List<?>) selector.getDataSource()).get(choice));
        return next(entry, click(entry.submitButton), MyChecksListActivity.class);
    }

    /** The credit card's operations hub, from the card list and the card's details. */
    private static Activity cardOperations(String card) throws Exception {
        Activity detail = cardDetail(card);
        return next(detail, click(waitForText(detail, "Card operations")), TransactionsSubHubActivity.class);
    }

    /** The page that the hub item opens in the main card's operations hub. */
    private static <T extends Activity> T cardOperation(String item, Class<T> page) throws Exception {
        Activity hub = cardOperations("5400 01** **** 1234");
        return page.cast(next(hub, click(waitForText(hub, item)), page));
    }

    /** The credit card's details, from the card list. */
    private static Activity cardDetail(String card) throws Exception {
        Activity list = open(StartTest.logIn(), "cs//crds", CreditCardsActivity.class);
        return next(list, click(waitForText(list, card)), CreditCardsDetailActivity.class);
    }

    /** A test's steps. */
    private interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps, then gives the first card back the values of its fields (the other tests read them). */
    private static void keepingTheFirstCard(Steps steps, String... fields) throws Exception {
        JsonObject card = server().customer().list("cards").get(0).getAsJsonObject();
        JsonObject kept = card.deepCopy();
        try {
            steps.run();
        } finally {
            for (String field : fields) {
                if (kept.has(field)) {
                    card.add(field, kept.get(field));
                } else {
                    card.remove(field);
                }
            }
        }
    }

    /** Taps the confirm page's save link (its page is the server's HTML) and returns the ok page. */
    private static Activity confirm(Activity confirmPage) throws Exception {
        WebView page = StartTest.findWebView(confirmPage.getWindow().getDecorView());
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "pfm://save"));
        return next(confirmPage, true, TransactionCompleteActivity.class);
    }

    static Activity next(Activity from, boolean clicked, Class<? extends Activity> page) throws Exception {
        assertTrue(clicked);
        Intent intent = StartTest.nextStartedActivity(from.getApplication());
        assertNotNull("nothing opened", intent);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** Clicks the view or the first clickable view it sits in (a list row). */
    static boolean click(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view.performClick();
    }

    /** Lets the answers come back until a text view of the page shows the text. */
    static TextView waitForText(Activity page, String text) throws InterruptedException {
        long until = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            TextView found = find(page.getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
            Thread.sleep(20);
            // Frames (layout of the lists) come with the clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError(page.getClass().getSimpleName() + " shows no " + text + ", but: " + StartTest.texts(page));
    }

    static TextView findText(Activity page, String text) {
        return find(page.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
