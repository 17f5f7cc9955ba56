package core;

/**
 * Told which value the user picked in the rate grid's combos (EtimeDepositRateAdapter): the first
 * combo (row 4) or the second (row 5).
 */
public interface RateComboSelectionListener {
    void onFirstRateComboSelected(String value);

    void onSecondRateComboSelected(String value);
}
