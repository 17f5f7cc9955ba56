package o;

import java.math.BigDecimal;

/**
 * The smallest gold (ALT) amount an exchange order may carry; other currencies start at 1.
 */
public final class GoldOrderLimits {
    public static BigDecimal getMinimumAmount() {
        return new BigDecimal("0.01");
    }
}
