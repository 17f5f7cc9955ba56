package o;

import java.math.BigDecimal;

/**
 * One one-time password of the device token (alu.ʼ): the password and the event counter it was
 * made for.
 */
public final class alx {
    public final String ˊ;
    public final BigDecimal ˋ;

    public alx(String otp, BigDecimal eventCounter) {
        this.ˊ = otp;
        this.ˋ = eventCounter;
    }
}
