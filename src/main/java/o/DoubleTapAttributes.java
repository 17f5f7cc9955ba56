package o;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.math.BigDecimal;

/**
 * A confirm step's answer that carries a commission: its amount and currency, and the accounts
 * the commission may be taken from. The confirm launcher (AccountDetailNavigator) opens the
 * commission page for such an answer, and AbstractCommissionActivity shows it.
 */
public interface DoubleTapAttributes {
    BigDecimal getCommissionAmount();

    String getCommissionCurrency();

    AccountCardMobileContainerOutput getAccountCardMobileContainerOutput();
}
