/*
 * Prepares and inspects a container that groups accounts, cards, virtual cards, prepaid cards and
 * ATM cards for list screens. Account and card lists are wrapped into SectionListItem rows that
 * carry a section title and a type tag for sectioned lists. One selection is tracked through each
 * item's own selected flag: setSelectedItem writes the flags, while getSelectedItem and
 * getSelectedIndex read them back in the same order (accounts, then cards, then prepaid cards).
 * Items are removed by key match, and copyContainer builds a copy with new lists that still share
 * the same item objects.
 */
package app.core;

import com.solrotro.cepsubesi.R;

import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.output.accountsandproducts.ATMCardMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;
import com.solrotro.pfm.output.common.SectionListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state of its own; each method reads or changes the container it is given, and
 * copyContainer is the only one that builds a new container.
 */
public final class AccountCardListUtils {
    /**
     * Sets the account section title even when the account list is null or empty, but builds rows
     * only for a non-empty list; card rows are delegated to applyCardSectionTitles. Virtual,
     * prepaid and ATM containers are left untouched. A null container is returned as null, and
     * otherwise the same instance comes back, changed in place.
     */
    public static AccountCardMobileContainerOutput applySectionTitles(AccountCardMobileContainerOutput accountCardMobileContainerOutput, String sectionTitle, String cardSectionTitle) {
        if (accountCardMobileContainerOutput != null) {
            if (accountCardMobileContainerOutput.accountContainer != null) {
                accountCardMobileContainerOutput.accountContainer.sectionTitle = sectionTitle;
                if (null != accountCardMobileContainerOutput.accountContainer.transAccounts && accountCardMobileContainerOutput.accountContainer.transAccounts.size() > 0) {
                    TransAccountMobileModelOutput accountContainer = accountCardMobileContainerOutput.accountContainer;
                    if (accountContainer.transAccounts != null && accountContainer.transAccounts.size() > 0) {
                        // A fresh list replaces any earlier sectionTransAccount instead of being
                        // appended to, so a second call does not double the rows; for example, 3
                        // accounts give exactly 3 rows, each tagged with sectionTitle and the
                        // account type string.
                        ArrayList<SectionListItem> arrayList = new ArrayList<>();
                        for (TransAccountMobileOutput transAccountMobileOutput : accountContainer.transAccounts) {
                            arrayList.add(new SectionListItem(transAccountMobileOutput, sectionTitle, "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE"));
                        }
                        accountContainer.sectionTransAccount = arrayList;
                    }
                    accountCardMobileContainerOutput.accountContainer = accountContainer;
                }
            }
            // cardSectionTitle is used only here, so when there are no cards it has no effect; the
            // card container's own sectionTitle field is not set on this path.
            if (accountCardMobileContainerOutput.cardContainer != null && null != accountCardMobileContainerOutput.cardContainer.transCards && accountCardMobileContainerOutput.cardContainer.transCards.size() > 0) {
                accountCardMobileContainerOutput.cardContainer = applyCardSectionTitles(accountCardMobileContainerOutput.cardContainer, cardSectionTitle);
            }
        }
        return accountCardMobileContainerOutput;
    }

    /**
     * Throws NullPointerException if the container itself is null, because transCards is read
     * without a check. A null or empty transCards leaves sectionTransCards unchanged, and
     * otherwise it is replaced by one row per card in list order. The container's sectionTitle
     * field is not written.
     */
    public static TransCardMobileModelOutput applyCardSectionTitles(TransCardMobileModelOutput transCardMobileModelOutput, String sectionTitle) {
        if (transCardMobileModelOutput.transCards != null && transCardMobileModelOutput.transCards.size() > 0) {
            ArrayList<SectionListItem> arrayList = new ArrayList<>();
            for (TransCardMobileOutput transCardMobileOutput : transCardMobileModelOutput.transCards) {
                arrayList.add(new SectionListItem(transCardMobileOutput, sectionTitle, "TRANS_CARD_MOBILE_OUTPUT_TYPE"));
            }
            transCardMobileModelOutput.sectionTransCards = arrayList;
        }
        return transCardMobileModelOutput;
    }

    /**
     * Returns the first item whose selected flag is true, searching accounts, then cards, then
     * prepaid cards, so a selected account hides any card that is also flagged. Virtual and ATM
     * cards are never searched. The result is null for a null container, when all three
     * sub-containers are null, or when nothing is flagged.
     */
    public static Object getSelectedItem(AccountCardMobileContainerOutput accountCardMobileContainerOutput) {
        if (accountCardMobileContainerOutput != null) {
            TransAccountMobileModelOutput transAccountMobileModelOutput = accountCardMobileContainerOutput.accountContainer;
            TransCardMobileModelOutput transCardMobileModelOutput = accountCardMobileContainerOutput.cardContainer;
            TransPrepaidCardMobileModelOutput transPrepaidCardMobileModelOutput = accountCardMobileContainerOutput.prepaidCardContainer;
            List<TransAccountMobileOutput> accounts = null;
            List<TransCardMobileOutput> cards = null;
            List<TransPrepaidCardMobileOutput> prepaidCards = null;
            // If all three sub-containers are null, the three lists stay null, every loop below is
            // skipped and the method returns null.
            if (transAccountMobileModelOutput != null || transCardMobileModelOutput != null || transPrepaidCardMobileModelOutput != null) {
                if (transAccountMobileModelOutput == null) {
                    accounts = null;
                } else {
                    accounts = transAccountMobileModelOutput.transAccounts;
                }
                if (transCardMobileModelOutput == null) {
                    cards = null;
                } else {
                    cards = transCardMobileModelOutput.transCards;
                }
                if (transPrepaidCardMobileModelOutput == null) {
                    prepaidCards = null;
                } else {
                    prepaidCards = transPrepaidCardMobileModelOutput.transPrepaidCards;
                }
            }
            if (accounts != null && accounts.size() > 0) {
                for (int i = 0; i < accounts.size(); i++) {
                    if (accounts.get(i).selected) {
                        return accounts.get(i);
                    }
                }
            }
            // Cards are only looked at after no account was found selected; an empty card list
            // simply runs zero times.
            if (cards != null) {
                for (int i = 0; i < cards.size(); i++) {
                    if (cards.get(i).selected) {
                        return cards.get(i);
                    }
                }
            }
            if (prepaidCards != null) {
                for (int i = 0; i < prepaidCards.size(); i++) {
                    if (prepaidCards.get(i).selected) {
                        return prepaidCards.get(i);
                    }
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Clears the selected flag on every account, card and prepaid item, then sets it only on the
     * item that is the very same object as obj (compared with ==, not equals). A different object
     * with equal data therefore selects nothing and just clears all flags, and passing null clears
     * everything. Because copyContainer shares item objects, selecting through a copy also changes
     * the flags seen through the original.
     */
    public static void setSelectedItem(AccountCardMobileContainerOutput accountCardMobileContainerOutput, Object obj) {
        if (accountCardMobileContainerOutput != null) {
            TransAccountMobileModelOutput transAccountMobileModelOutput = accountCardMobileContainerOutput.accountContainer;
            TransCardMobileModelOutput transCardMobileModelOutput = accountCardMobileContainerOutput.cardContainer;
            TransPrepaidCardMobileModelOutput transPrepaidCardMobileModelOutput = accountCardMobileContainerOutput.prepaidCardContainer;
            // Raw lists are used here, so each element is cast to its concrete type before its
            // flag is touched.
            List accounts = null;
            List cards = null;
            List prepaidCards = null;
            if (transAccountMobileModelOutput != null || transCardMobileModelOutput != null || transPrepaidCardMobileModelOutput != null) {
                if (transAccountMobileModelOutput == null) {
                    accounts = null;
                } else {
                    accounts = transAccountMobileModelOutput.transAccounts;
                }
                if (transCardMobileModelOutput == null) {
                    cards = null;
                } else {
                    cards = transCardMobileModelOutput.transCards;
                }
                if (transPrepaidCardMobileModelOutput == null) {
                    prepaidCards = null;
                } else {
                    prepaidCards = transPrepaidCardMobileModelOutput.transPrepaidCards;
                }
            }
            if (accounts != null && accounts.size() > 0) {
                for (int i = 0; i < accounts.size(); i++) {
                    ((TransAccountMobileOutput) accounts.get(i)).selected = false;
                    // Clearing before the identity check means that, across all three lists, only
                    // the item matching obj is left flagged, whatever was selected before.
                    if (accounts.get(i) == obj) {
                        ((TransAccountMobileOutput) accounts.get(i)).selected = true;
                    }
                }
            }
            if (cards != null) {
                for (int i = 0; i < cards.size(); i++) {
                    ((TransCardMobileOutput) cards.get(i)).selected = false;
                    if (cards.get(i) == obj) {
                        ((TransCardMobileOutput) cards.get(i)).selected = true;
                    }
                }
            }
            if (prepaidCards != null) {
                for (int i = 0; i < prepaidCards.size(); i++) {
                    ((TransPrepaidCardMobileOutput) prepaidCards.get(i)).selected = false;
                    if (prepaidCards.get(i) == obj) {
                        ((TransPrepaidCardMobileOutput) prepaidCards.get(i)).selected = true;
                    }
                }
            }
        }
    }

    /**
     * Maps the selection to one flat position: accounts take 0..a-1, cards a..a+c-1 and prepaid
     * cards start at a+c, using the same search priority as getSelectedItem. For example, with 2
     * accounts and 3 cards, a selected card at index 1 gives 2+1=3, and a selected prepaid card at
     * index 0 gives 2+3+0=5. Returns -1 for a null container or when nothing is flagged.
     */
    public static int getSelectedIndex(AccountCardMobileContainerOutput accountCardMobileContainerOutput) {
        if (accountCardMobileContainerOutput != null) {
            TransAccountMobileModelOutput transAccountMobileModelOutput = accountCardMobileContainerOutput.accountContainer;
            TransCardMobileModelOutput transCardMobileModelOutput = accountCardMobileContainerOutput.cardContainer;
            TransPrepaidCardMobileModelOutput transPrepaidCardMobileModelOutput = accountCardMobileContainerOutput.prepaidCardContainer;
            List<TransAccountMobileOutput> accounts = null;
            List<TransCardMobileOutput> cards = null;
            List<TransPrepaidCardMobileOutput> prepaidCards = null;
            if (transAccountMobileModelOutput != null || transCardMobileModelOutput != null || transPrepaidCardMobileModelOutput != null) {
                if (transAccountMobileModelOutput == null) {
                    accounts = null;
                } else {
                    accounts = transAccountMobileModelOutput.transAccounts;
                }
                if (transCardMobileModelOutput == null) {
                    cards = null;
                } else {
                    cards = transCardMobileModelOutput.transCards;
                }
                if (transPrepaidCardMobileModelOutput == null) {
                    prepaidCards = null;
                } else {
                    prepaidCards = transPrepaidCardMobileModelOutput.transPrepaidCards;
                }
            }
            if (accounts != null && accounts.size() > 0) {
                for (int i = 0; i < accounts.size(); i++) {
                    if (accounts.get(i).selected) {
                        return i;
                    }
                }
            }
            if (cards != null) {
                for (int i = 0; i < cards.size(); i++) {
                    if (cards.get(i).selected) {
                        // A null or empty account list counts as 0 here, so with no accounts the
                        // card's own index is returned.
                        if (accounts != null && accounts.size() > 0) {
                            return accounts.size() + i;
                        }
                        return i;
                    }
                }
            }
            if (prepaidCards != null) {
                for (int i = 0; i < prepaidCards.size(); i++) {
                    if (prepaidCards.get(i).selected) {
                        // The offset starts at the account count (or 0 without accounts), and the
                        // card count is added only for a non-empty card list.
                        int offset = 0;
                        if (accounts != null && accounts.size() > 0) {
                            offset = accounts.size() + 0;
                        }
                        // For example, with no accounts, 4 cards and the prepaid item at index 1
                        // selected, offset stays 0 and the result is 0+4+1=5.
                        return (cards != null && cards.size() > 0 ? offset + cards.size() : offset) + i;
                    }
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Chooses the list by the runtime type of obj: accounts are matched by equal accountNum and
     * cards by equal cardEncryptedNum, so a copy with the same key also matches. Only the first
     * match is removed. Prepaid items, any other type, a null obj and a missing list all leave the
     * container unchanged.
     */
    public static void removeItem(Object obj, AccountCardMobileContainerOutput accountCardMobileContainerOutput) {
        if (obj != null) {
            if (obj instanceof TransAccountMobileOutput) {
                if (accountCardMobileContainerOutput != null && accountCardMobileContainerOutput.accountContainer != null && accountCardMobileContainerOutput.accountContainer.getTransAccounts() != null) {
                    TransAccountMobileOutput removed = (TransAccountMobileOutput) obj;
                    for (TransAccountMobileOutput transAccountMobileOutput : accountCardMobileContainerOutput.accountContainer.getTransAccounts()) {
                        if (transAccountMobileOutput.accountNum.equals(removed.accountNum)) {
                            // Returning right after remove ensures the for-each iterator is never
                            // advanced over a list it has just changed.
                            accountCardMobileContainerOutput.accountContainer.getTransAccounts().remove(transAccountMobileOutput);
                            return;
                        }
                    }
                    // No account with that number was found, so nothing is removed.
                    return;
                }
            } else if (obj instanceof TransCardMobileOutput && accountCardMobileContainerOutput != null && accountCardMobileContainerOutput.cardContainer != null && accountCardMobileContainerOutput.cardContainer.transCards != null) {
                TransCardMobileOutput removed = (TransCardMobileOutput) obj;
                for (TransCardMobileOutput transCardMobileOutput : accountCardMobileContainerOutput.cardContainer.transCards) {
                    if (transCardMobileOutput.cardEncryptedNum.equals(removed.cardEncryptedNum)) {
                        accountCardMobileContainerOutput.cardContainer.transCards.remove(transCardMobileOutput);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Works like applySectionTitles, but the titles come from the activity's string resources, and
     * both the account and the card container get their sectionTitle set. Each section is rebuilt
     * from an empty list only when its source list has at least one item. The activity must be
     * non-null whenever either list is non-empty, because its resources are read there.
     */
    public static AccountCardMobileContainerOutput applySectionHeaders(AccountCardMobileContainerOutput accountCardMobileContainerOutput, BaseTransactionActivity baseTransactionActivity) {
        if (accountCardMobileContainerOutput != null && accountCardMobileContainerOutput.accountContainer != null && accountCardMobileContainerOutput.accountContainer.transAccounts != null && accountCardMobileContainerOutput.accountContainer.transAccounts.size() > 0) {
            accountCardMobileContainerOutput.accountContainer.sectionTransAccount = new ArrayList<>();
            accountCardMobileContainerOutput.accountContainer.sectionTitle = baseTransactionActivity.getResources().getString(R.string.my_accounts);
            for (int i = 0; i < accountCardMobileContainerOutput.accountContainer.transAccounts.size(); i++) {
                TransAccountMobileOutput transAccountMobileOutput = accountCardMobileContainerOutput.accountContainer.transAccounts.get(i);
                // Each row carries the title just stored on the container, so every row in the
                // section shows the same resource text.
                SectionListItem item = new SectionListItem(transAccountMobileOutput, accountCardMobileContainerOutput.accountContainer.sectionTitle, "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
                accountCardMobileContainerOutput.accountContainer.sectionTransAccount.add(item);
            }
        }
        if (accountCardMobileContainerOutput != null && accountCardMobileContainerOutput.cardContainer != null && accountCardMobileContainerOutput.cardContainer.transCards != null && accountCardMobileContainerOutput.cardContainer.transCards.size() > 0) {
            accountCardMobileContainerOutput.cardContainer.sectionTransCards = new ArrayList<>();
            accountCardMobileContainerOutput.cardContainer.sectionTitle = baseTransactionActivity.getResources().getString(R.string.my_cards);
            for (int i = 0; i < accountCardMobileContainerOutput.cardContainer.transCards.size(); i++) {
                TransCardMobileOutput transCardMobileOutput = accountCardMobileContainerOutput.cardContainer.transCards.get(i);
                SectionListItem item = new SectionListItem(transCardMobileOutput, accountCardMobileContainerOutput.cardContainer.sectionTitle, "TRANS_CARD_MOBILE_OUTPUT_TYPE");
                accountCardMobileContainerOutput.cardContainer.sectionTransCards.add(item);
            }
        }
        return accountCardMobileContainerOutput;
    }

    /**
     * Makes a new container, new sub-containers and new lists, but the accounts, cards and
     * SectionListItem rows inside them are the same objects as in the input. Adding or removing
     * entries in the copy leaves the original lists alone, while changing an item, such as its
     * selected flag, shows through both. A null input gives an empty new container, never null.
     */
    public static AccountCardMobileContainerOutput copyContainer(AccountCardMobileContainerOutput accountCardMobileContainerOutput) {
        // The result is created before any checks, so even a null input returns a usable
        // container.
        AccountCardMobileContainerOutput accountCardMobileContainerOutput2 = new AccountCardMobileContainerOutput();
        if (accountCardMobileContainerOutput != null && accountCardMobileContainerOutput.accountContainer != null) {
            accountCardMobileContainerOutput2.accountContainer = new TransAccountMobileModelOutput();
            if (accountCardMobileContainerOutput.accountContainer.transAccounts != null) {
                accountCardMobileContainerOutput2.accountContainer.transAccounts = new ArrayList<>();
                for (int i = 0; i < accountCardMobileContainerOutput.accountContainer.transAccounts.size(); i++) {
                    accountCardMobileContainerOutput2.accountContainer.transAccounts.add(accountCardMobileContainerOutput.accountContainer.transAccounts.get(i));
                }
            }
            if (accountCardMobileContainerOutput.accountContainer.sectionTransAccount != null) {
                accountCardMobileContainerOutput2.accountContainer.sectionTransAccount = new ArrayList<>();
                for (int i = 0; i < accountCardMobileContainerOutput.accountContainer.sectionTransAccount.size(); i++) {
                    accountCardMobileContainerOutput2.accountContainer.sectionTransAccount.add(accountCardMobileContainerOutput.accountContainer.sectionTransAccount.get(i));
                }
            }
            // Only the fields named here are carried over; any other field of the account
            // container keeps the new object's value.
            accountCardMobileContainerOutput2.accountContainer.sectionTitle = accountCardMobileContainerOutput.accountContainer.sectionTitle;
            accountCardMobileContainerOutput2.accountContainer.hasMore = accountCardMobileContainerOutput.accountContainer.hasMore;
            accountCardMobileContainerOutput2.accountContainer.currentOffset = accountCardMobileContainerOutput.accountContainer.currentOffset;
            accountCardMobileContainerOutput2.accountContainer.sessionKey = accountCardMobileContainerOutput.accountContainer.sessionKey;
        }
        if (accountCardMobileContainerOutput != null && accountCardMobileContainerOutput.cardContainer != null) {
            accountCardMobileContainerOutput2.cardContainer = new TransCardMobileModelOutput();
            if (accountCardMobileContainerOutput.cardContainer.transCards != null) {
                accountCardMobileContainerOutput2.cardContainer.transCards = new ArrayList<>();
                for (int i = 0; i < accountCardMobileContainerOutput.cardContainer.transCards.size(); i++) {
                    accountCardMobileContainerOutput2.cardContainer.transCards.add(accountCardMobileContainerOutput.cardContainer.transCards.get(i));
                }
            }
            if (accountCardMobileContainerOutput.cardContainer.sectionTransCards != null) {
                accountCardMobileContainerOutput2.cardContainer.sectionTransCards = new ArrayList<>();
                for (int i = 0; i < accountCardMobileContainerOutput.cardContainer.sectionTransCards.size(); i++) {
                    accountCardMobileContainerOutput2.cardContainer.sectionTransCards.add(accountCardMobileContainerOutput.cardContainer.sectionTransCards.get(i));
                }
            }
            accountCardMobileContainerOutput2.cardContainer.sectionTitle = accountCardMobileContainerOutput.cardContainer.sectionTitle;
            accountCardMobileContainerOutput2.cardContainer.hasMore = accountCardMobileContainerOutput.cardContainer.hasMore;
            // Card and virtual card containers also carry over cardTotalAvailableLimit, which the
            // account container does not have.
            accountCardMobileContainerOutput2.cardContainer.cardTotalAvailableLimit = accountCardMobileContainerOutput.cardContainer.cardTotalAvailableLimit;
            accountCardMobileContainerOutput2.cardContainer.currentOffset = accountCardMobileContainerOutput.cardContainer.currentOffset;
            accountCardMobileContainerOutput2.cardContainer.sessionKey = accountCardMobileContainerOutput.cardContainer.sessionKey;
        }
        if (accountCardMobileContainerOutput != null && accountCardMobileContainerOutput.virtualCardContainer != null) {
            accountCardMobileContainerOutput2.virtualCardContainer = new TransCardMobileModelOutput();
            if (accountCardMobileContainerOutput.virtualCardContainer.transCards != null) {
                accountCardMobileContainerOutput2.virtualCardContainer.transCards = new ArrayList<>();
                for (int i = 0; i < accountCardMobileContainerOutput.virtualCardContainer.transCards.size(); i++) {
                    accountCardMobileContainerOutput2.virtualCardContainer.transCards.add(accountCardMobileContainerOutput.virtualCardContainer.transCards.get(i));
                }
            }
            if (accountCardMobileContainerOutput.virtualCardContainer.sectionTransCards != null) {
                accountCardMobileContainerOutput2.virtualCardContainer.sectionTransCards = new ArrayList<>();
                for (int i = 0; i < accountCardMobileContainerOutput.virtualCardContainer.sectionTransCards.size(); i++) {
                    accountCardMobileContainerOutput2.virtualCardContainer.sectionTransCards.add(accountCardMobileContainerOutput.virtualCardContainer.sectionTransCards.get(i));
                }
            }
            accountCardMobileContainerOutput2.virtualCardContainer.sectionTitle = accountCardMobileContainerOutput.virtualCardContainer.sectionTitle;
            accountCardMobileContainerOutput2.virtualCardContainer.hasMore = accountCardMobileContainerOutput.virtualCardContainer.hasMore;
            accountCardMobileContainerOutput2.virtualCardContainer.cardTotalAvailableLimit = accountCardMobileContainerOutput.virtualCardContainer.cardTotalAvailableLimit;
            accountCardMobileContainerOutput2.virtualCardContainer.currentOffset = accountCardMobileContainerOutput.virtualCardContainer.currentOffset;
            accountCardMobileContainerOutput2.virtualCardContainer.sessionKey = accountCardMobileContainerOutput.virtualCardContainer.sessionKey;
        }
        // The prepaid container is copied only when its list is non-null; otherwise the copy's
        // prepaidCardContainer is not set. Only the list, hasMore, currentOffset and sessionKey
        // are copied, with no section list or title.
        if (accountCardMobileContainerOutput != null && accountCardMobileContainerOutput.prepaidCardContainer != null && accountCardMobileContainerOutput.prepaidCardContainer.transPrepaidCards != null) {
            accountCardMobileContainerOutput2.prepaidCardContainer = new TransPrepaidCardMobileModelOutput();
            accountCardMobileContainerOutput2.prepaidCardContainer.transPrepaidCards = new ArrayList<>();
            for (int i = 0; i < accountCardMobileContainerOutput.prepaidCardContainer.transPrepaidCards.size(); i++) {
                accountCardMobileContainerOutput2.prepaidCardContainer.transPrepaidCards.add(accountCardMobileContainerOutput.prepaidCardContainer.transPrepaidCards.get(i));
            }
            accountCardMobileContainerOutput2.prepaidCardContainer.hasMore = accountCardMobileContainerOutput.prepaidCardContainer.hasMore;
            accountCardMobileContainerOutput2.prepaidCardContainer.currentOffset = accountCardMobileContainerOutput.prepaidCardContainer.currentOffset;
            accountCardMobileContainerOutput2.prepaidCardContainer.sessionKey = accountCardMobileContainerOutput.prepaidCardContainer.sessionKey;
        }
        // For ATM cards only the two lists and the section title are copied.
        if (accountCardMobileContainerOutput != null && accountCardMobileContainerOutput.atmCardContainer != null) {
            accountCardMobileContainerOutput2.atmCardContainer = new ATMCardMobileModelOutput();
            if (accountCardMobileContainerOutput.atmCardContainer.transCards != null) {
                accountCardMobileContainerOutput2.atmCardContainer.transCards = new ArrayList<>();
                for (int i = 0; i < accountCardMobileContainerOutput.atmCardContainer.transCards.size(); i++) {
                    accountCardMobileContainerOutput2.atmCardContainer.transCards.add(accountCardMobileContainerOutput.atmCardContainer.transCards.get(i));
                }
            }
            if (accountCardMobileContainerOutput.atmCardContainer.sectionTransCards != null) {
                accountCardMobileContainerOutput2.atmCardContainer.sectionTransCards = new ArrayList<>();
                for (int i = 0; i < accountCardMobileContainerOutput.atmCardContainer.sectionTransCards.size(); i++) {
                    accountCardMobileContainerOutput2.atmCardContainer.sectionTransCards.add(accountCardMobileContainerOutput.atmCardContainer.sectionTransCards.get(i));
                }
            }
            accountCardMobileContainerOutput2.atmCardContainer.sectionTitle = accountCardMobileContainerOutput.atmCardContainer.sectionTitle;
        }
        return accountCardMobileContainerOutput2;
    }
}
