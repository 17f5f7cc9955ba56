/*
 * Decides from a card's output flags whether its statement can be shifted or its installment cash
 * postponed; the static strings hold flag letters, preference keys and punctuation for callers.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

public final class InstallmentCardChecks {
    public static String flagE = "E";
    public static String flagB = "B";
    public static String flagT = "T";
    public static String postponeStatementKey = "POSTPONE_STATEMENT_SELECTED_INSTALLMENT";
    public static String postponeInstallmentCashKey = "POSTPONE_INSTALLMENT_CASH_SELECTED_INSTALLMENT";
    public static String openParen = "(";
    public static String closeParen = ")";
    public static String space = " ";

    /**
     * Needs pcmShiftStatement to be exactly "Y" and the card to be neither virtual nor flagged
     * corporate; a null flag gives false.
     */
    public static boolean canShiftStatement(TransCardMobileOutput transCardMobileOutput) {
        return transCardMobileOutput.pcmShiftStatement != null && "Y".equals(transCardMobileOutput.pcmShiftStatement) && !transCardMobileOutput.cardVirtualOrNot && !"Y".equals(transCardMobileOutput.isCorporateCard);
    }

    public static boolean canPostponeInstallmentCash(TransCardMobileOutput transCardMobileOutput) {
        // Needs pcmInstallmentCash "Y" and refuses a corporate card held by a non-corporate user;
        // a logged-in session is required, since currentUserInfo is read without a null check.
        if (transCardMobileOutput.pcmInstallmentCash == null || !"Y".equals(transCardMobileOutput.pcmInstallmentCash) || (!SessionManager.getInstance().currentUserInfo.corporate && transCardMobileOutput.isCorporateCard != null && "Y".equals(transCardMobileOutput.isCorporateCard))) {
            return false;
        }
        // Past the first test, any corporate user is refused, as are a virtual card and a Poseidon
        // card that has only the close network pack.
        return !SessionManager.getInstance().currentUserInfo.corporate && (transCardMobileOutput == null || !transCardMobileOutput.isPoseidonCard || !PoseidonCardChecks.isOnlyCloseNetworkPack(transCardMobileOutput)) && !transCardMobileOutput.cardVirtualOrNot;
    }
}
