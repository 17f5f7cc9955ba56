package app.core;

import android.content.Context;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractListItemMobileOutput;

/**
 * Rows of the customer's pension contracts (PensionContractListActivity): the contract, which a
 * tap opens.
 */
public final class PensionContractRowAdapter extends NameValueRows {

    public PensionContractRowAdapter(Context context) {
    }

    @Override
    protected void bind(TextView name, TextView value, Object item) {
        name.setText(R.string.activity_title_pension_contracts);
        value.setText(((PensionContractListItemMobileOutput) item).itemValue);
    }
}
