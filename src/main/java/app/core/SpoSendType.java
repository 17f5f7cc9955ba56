package app.core;

/**
 * How a standing payment order sends its money (the SPO order and change entries' second step):
 * to a branch and account, to an IBAN, to a card, or by EFT to an IBAN. The value is sent as the
 * order's sendType.
 */
public final class SpoSendType {
    public static final String ACCOUNT = "ACCOUNT";
    public static final String IBAN = "IBAN";
    public static final String CARD = "CARD";
    public static final String EFT_IBAN = "EFT_IBAN";

    private SpoSendType() {
    }
}
