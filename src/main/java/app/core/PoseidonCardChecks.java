/*
 * Classifies a card by its Poseidon flag and its open and close network-pack flags, and from that
 * decides whether it is eligible for intp use.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

public final class PoseidonCardChecks {
    /**
     * Each pack check returns false for a null or non-Poseidon card; the flags must equal "Y" or
     * "N" exactly, so a null flag also gives false.
     */
    public static boolean hasBothNetworkPacks(TransCardMobileOutput transCardMobileOutput) {
        return transCardMobileOutput != null && transCardMobileOutput.isPoseidonCard && "Y".equals(transCardMobileOutput.hasOpenNetworkPack) && "Y".equals(transCardMobileOutput.hasCloseNetworkPack);
    }

    public static boolean isOnlyOpenNetworkPack(TransCardMobileOutput transCardMobileOutput) {
        return transCardMobileOutput != null && transCardMobileOutput.isPoseidonCard && "N".equals(transCardMobileOutput.hasCloseNetworkPack) && "Y".equals(transCardMobileOutput.hasOpenNetworkPack);
    }

    public static boolean isOnlyCloseNetworkPack(TransCardMobileOutput transCardMobileOutput) {
        return transCardMobileOutput != null && transCardMobileOutput.isPoseidonCard && "N".equals(transCardMobileOutput.hasOpenNetworkPack) && "Y".equals(transCardMobileOutput.hasCloseNetworkPack);
    }

    public static boolean isEligibleForIntp(TransCardMobileOutput transCardMobileOutput) {
        if (transCardMobileOutput == null) {
            return false;
        }
        if (transCardMobileOutput.intpUsage == null) {
            return false;
        }
        // With intpUsage present, the card is refused only when a corporate user holds a Poseidon
        // card with empty intpUsage, or when it has only the close network pack.
        return (!SessionManager.getInstance().currentUserInfo.corporate || !transCardMobileOutput.intpUsage.isEmpty() || !transCardMobileOutput.isPoseidonCard) && (transCardMobileOutput == null || !isOnlyCloseNetworkPack(transCardMobileOutput));
    }
}
