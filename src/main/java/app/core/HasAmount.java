/*
 * Lets a type expose its amount as a BigDecimal.
 */
package app.core;

import java.math.BigDecimal;

public interface HasAmount {
    BigDecimal getAmount();
}
