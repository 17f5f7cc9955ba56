package app.core;

import com.solrotro.pfm.output.creditcard.ExtreInfoUpdateDefineConfirmMobileOutput;

/**
 * The statement preferences' confirm step (cs//crds/statementpreferences/confirm,
 * StatementPreferencesOkInput): the bank's check of the choice and the confirm page's content
 * (a statement definition's confirm output).
 */
public final class StatementPreferencesConfirmBinding extends ListItemFactory {
    public StatementPreferencesConfirmBinding() {
        super(RequestType.BASE_URL + "statementpreferencesconfirm.json", ExtreInfoUpdateDefineConfirmMobileOutput.class.getName());
    }
}
