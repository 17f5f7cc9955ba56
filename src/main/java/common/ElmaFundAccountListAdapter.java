package common;

import com.solrotro.pfm.output.investments.elma.depositaccount.list.ElmaAccountItemMobileOutput;
import com.solrotro.pfm.output.investments.elma.depositaccount.list.ElmaFundAccountMobileContainerItem;

/**
 * Rows of the ELMA fund account list: one row a fund account (its fund type and balance); a tap
 * picks the account, which the list's cancel button then acts on.
 */
public class ElmaFundAccountListAdapter extends ElmaAccountRows<ElmaAccountItemMobileOutput> {

    @Override
    protected CharSequence[] texts(ElmaAccountItemMobileOutput account) {
        ElmaFundAccountMobileContainerItem fund = account.elmaFundAccountMobileContainerItem;
        return new CharSequence[] {fund.fonTipi, fund.elmaBakiye};
    }

    /** Takes the account that a tap picks. */
    public interface Listener {
        void onAccountSelected(ElmaAccountItemMobileOutput item);
    }

    public ElmaFundAccountListAdapter(Listener listener) {
        super(listener::onAccountSelected);
    }
}
