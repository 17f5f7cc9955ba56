package o;

import java.math.BigDecimal;

/**
 * Told when a spending plan category's planned amount is edited: the amount it had and the new one.
 */
public interface AmountChangeListener {
    void onAmountChanged(BigDecimal lastAmount, BigDecimal plannedAmount);
}
