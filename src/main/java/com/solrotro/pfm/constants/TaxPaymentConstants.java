package com.solrotro.pfm.constants;

/**
 * Constants of the tax payment screens.
 */
public final class TaxPaymentConstants {

    /**
     * A detail section whose header is this value has no title.
     */
    public static final String EMPTY_HEADER = "EMPTY";

    /**
     * The request code of the tax office selection page (cs//payment/tax/taxCodeSelection).
     */
    public static final int REQUEST_CODE_TAX_OFFICE = 109;

    /**
     * The SessionStore key under which a tax office choice is kept.
     */
    public static final String SECIM_KEY = "SECIM";

    private TaxPaymentConstants() {
    }

    /**
     * Which list a picker on the tax screens shows; the value travels as the selection page's
     * typeValue.
     */
    public enum TaxPaymentPickerTypeSelectionEnum {
        TaxPickerTaxOfficeSelection(1);

        private final int value;

        TaxPaymentPickerTypeSelectionEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The input fields of the tax screens; the value tags each field's view.
     */
    public enum TaxPaymentTextFieldTagEnum {
        PayeeNameField(1),
        PayeeSurnameField(2),
        PayeeAddressField(3),
        AssesstmentTokenField(4),
        ImeiNumberField(5),
        TaxInstallmentField(6);

        private final int value;

        TaxPaymentTextFieldTagEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
