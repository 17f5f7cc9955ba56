package common;

import com.solrotro.pfm.output.investments.elma.depositaccount.list.ElmaAccountItemMobileOutput;
import com.solrotro.pfm.output.investments.elma.depositaccount.list.ElmaDepositAccountDetailMobileItem;

/**
 * Rows of the ELMA deposit account list: one row an account (its number and balance); a tap hands
 * the account to the listener. {@link DetailAdapter} shows the label and value rows of one
 * account's detail.
 */
public class ElmaDepositAccountListAdapter extends ElmaAccountRows<ElmaAccountItemMobileOutput> {

    public interface Listener {
        void onAccountClicked(ElmaAccountItemMobileOutput item);
    }

    public ElmaDepositAccountListAdapter(final Listener listener) {
        super(listener::onAccountClicked);
    }

    @Override
    protected CharSequence[] texts(ElmaAccountItemMobileOutput account) {
        return new CharSequence[] {account.accountNumber, account.bakiye};
    }

    /** The label and value rows of one deposit account's detail; they take no taps. */
    public static class DetailAdapter extends ElmaAccountRows<ElmaDepositAccountDetailMobileItem> {

        public DetailAdapter() {
            super(null);
        }

        @Override
        protected CharSequence[] texts(ElmaDepositAccountDetailMobileItem row) {
            return new CharSequence[] {row.label, row.value};
        }
    }
}
