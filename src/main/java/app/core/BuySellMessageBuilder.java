/*
 * Builds the ordered list of Validator objects for a buy/sell amount from the exchange entry's
 * rate list, its limits and a balance account. The constructor only stores its inputs.
 * collectValidationErrors looks up the requested currency's purchase amount and, when one is
 * found, adds a balance check for YP operations and then whatever buildLimitErrors produces.
 * buildLimitErrors takes the first rate entry whose trimmed code matches and builds minimum, limit
 * and, for ALT, gold range validators, with messages from the activity's string resources. Results
 * pile up in the instance's errors list across calls.
 */
package app.core;

import com.solrotro.cepsubesi.R;

import com.solrotro.pfm.activity.trans.TransactionBuySellActivity;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.currencyconvertor.CurrencyInformationOutputDetail;
import com.solrotro.pfm.output.investments.buysell.ExchangeBuySellEntryMobileOutput;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public final class BuySellMessageBuilder {
    private BigDecimal lastAmount;
    /**
     * Shared result list: collectValidationErrors appends to it and returns this same object, so a
     * second call on one instance returns the earlier validators plus new ones.
     */
    private ArrayList<Validator> errors;
    private String operationType;
    private BigDecimal amount;
    private ExchangeBuySellEntryMobileOutput exchangeEntry;
    private String currencyCode;
    private TransAccountMobileOutput sourceAccount;
    /**
     * Its availableBalance is the upper bound of the YP balance check.
     */
    private TransAccountMobileOutput balanceAccount;

    /**
     * Stores the references as given; nothing is looked up or validated until
     * collectValidationErrors runs.
     */
    public BuySellMessageBuilder(final String type, BigDecimal buySellAmount, final ExchangeBuySellEntryMobileOutput exchangeEntryOutput, final String currency, final TransAccountMobileOutput accountOutput,
                                 final TransAccountMobileOutput balanceOutput) {
        this.errors = new ArrayList<>();
        this.operationType = type;
        this.amount = buySellAmount;
        this.exchangeEntry = exchangeEntryOutput;
        this.currencyCode = currency;
        this.sourceAccount = accountOutput;
        this.balanceAccount = balanceOutput;
    }

    /**
     * Returns a new list, separate from the instance's errors, whose contents depend on
     * operationType: TL gives minimum, usable, base-to-top and daily checks plus a gold range for
     * ALT, YP gives a minimum plus a gold range for ALT, and any other type gives an empty list. A
     * rate entry whose trimmed code equals currencyCode must exist, because detail is dereferenced
     * without a null test.
     */
    private static ArrayList buildLimitErrors(BigDecimal amount, String operationType, ExchangeBuySellEntryMobileOutput entryOutput, String currencyCode, TransactionBuySellActivity activity) {
        CurrencyInformationOutputDetail detail = null;
        final ArrayList errors = new ArrayList();

        // The first entry whose trimmed code equals currencyCode wins; spaces around the list's
        // codes are ignored, but spaces around currencyCode are not.
        for (int i = 0; i < entryOutput.exchangeRates.currencyList.size(); ++i) {
            if (entryOutput.exchangeRates.currencyList.get(i).currencyCode.trim().equals(currencyCode)) {
                detail = entryOutput.exchangeRates.currencyList.get(i);
                break;
            }
        }

        // The TL branch adds at most five validators, in this order: minimum, usable limit,
        // base-to-top range, daily limit, and a gold range for ALT.
        if (operationType.equals(ExchangeConstants.TL_EXCHANGE_KEY)) {
            new BigDecimal(1);
            BigDecimal baseAmount;
            // For codes other than ALT, the minimum is purchaseAmount per unit, rounded half-up.
            // divide keeps purchaseAmount's scale before setScale(2); for example, 325.40 with
            // unitAmount 10 gives 32.54.
            if (!currencyCode.equals("ALT")) {
                baseAmount = detail.purchaseAmount.divide(detail.unitAmount, RoundingMode.HALF_UP)
                        .setScale(2, RoundingMode.HALF_UP);
            } else {
                // For ALT, the minimum is purchaseAmount divided by 100, with no unitAmount and no
                // rounding mode. Division by 100 always terminates, so this exact divide cannot
                // throw; for example, 2450.75 gives 24.5075.
                baseAmount = detail.purchaseAmount.divide(new BigDecimal(100));
            }

            String errorMessage;
            // Only the ALT message also hands the code to getString as a format argument; both
            // branches then format the resource string with detail.currencyCode.
            if (currencyCode.equals("ALT")) {
                errorMessage = String.format(
                        activity.getResources().getString(R.string.err_entered_amount_min_condition_fail_sell, detail.currencyCode),
                        detail.currencyCode
                );
            } else {
                errorMessage = String.format(
                        activity.getResources().getString(R.string.err_entered_amount_min_condition_fail_sell),
                        detail.currencyCode
                );
            }

            // The entered amount is checked against the derived baseAmount before any limit check.
            errors.add(new NumericBoundValidator(baseAmount, amount, errorMessage));
            // Usable-limit check: a range from 0 to usableLimit, with the same formatted message
            // passed in both message slots. Limits are shown with digit grouping, two decimals and
            // a TL suffix.
            errors.add(new ValueRangeValidator(
                    new BigDecimal(0),
                    entryOutput.limits.usableLimit,
                    amount,
                    String.format(
                            activity.getResources().getString(R.string.err_reached_usable_limit),
                            NumberFormatter.format(entryOutput.limits.usableLimit, "###,###,###,###,##0.00") + " TL"
                    ),
                    String.format(
                            activity.getResources().getString(R.string.err_reached_usable_limit),
                            NumberFormatter.format(entryOutput.limits.usableLimit, "###,###,###,###,##0.00") + " TL"
                    )
            ));
            final BigDecimal topLimit = entryOutput.limits.topLimit;
            errors.add(new ValueRangeValidator(
                    entryOutput.limits.baseLimit,
                    topLimit,
                    amount,
                    String.format(
                            activity.getResources().getString(R.string.err_amount_min_max_interval1),
                            NumberFormatter.format(entryOutput.limits.baseLimit, "###,###,###,###,##0.00") + " TL",
                            NumberFormatter.format(topLimit, "###,###,###,###,##0.00") + " TL"
                    ),
                    String.format(
                            activity.getResources().getString(R.string.err_amount_min_max_interval1),
                            NumberFormatter.format(entryOutput.limits.baseLimit, "###,###,###,###,##0.00") + " TL",
                            NumberFormatter.format(topLimit, "###,###,###,###,##0.00") + " TL"
                    )
            ));
            // The daily-limit check has the same 0-based range shape and duplicated message as the
            // usable-limit check.
            errors.add(new ValueRangeValidator(
                    new BigDecimal(0),
                    entryOutput.limits.dailyLimit,
                    amount,
                    String.format(
                            activity.getResources().getString(R.string.err_reached_daily_limit),
                            NumberFormatter.format(entryOutput.limits.dailyLimit, "###,###,###,###,##0.00") + " TL"
                    ),
                    String.format(
                            activity.getResources().getString(R.string.err_reached_daily_limit),
                            NumberFormatter.format(entryOutput.limits.dailyLimit, "###,###,###,###,##0.00") + " TL"
                    )
            ));

            // For ALT, the amount is turned into a unit count before the gold range check. It is
            // divided by purchaseAmount, rounding half-down at the amount's own scale: 5000.00 /
            // 2450.75 gives 2.04, and 5000 / 2450.75 gives 2. A zero purchaseAmount makes divide
            // throw ArithmeticException.
            if (currencyCode.equals("ALT")) {
                final BigDecimal goldAmount = amount.divide(detail.purchaseAmount, RoundingMode.HALF_DOWN);
                errors.add(new ValueRangeValidator(
                        entryOutput.goldLimits.minLimit,
                        entryOutput.goldLimits.maxLimit,
                        goldAmount,
                        String.format(
                                activity.getResources().getString(R.string.err_amount_gold_min_max_interval1),
                                NumberFormatter.format(entryOutput.goldLimits.minLimit, "###,###,###,###,##0.00") + " ALT",
                                NumberFormatter.format(entryOutput.goldLimits.maxLimit, "###,###,###,###,##0.00") + " ALT"
                        ),
                        String.format(
                                activity.getResources().getString(R.string.err_amount_gold_min_max_interval1),
                                NumberFormatter.format(entryOutput.goldLimits.minLimit, "###,###,###,###,##0.00") + " ALT",
                                NumberFormatter.format(entryOutput.goldLimits.maxLimit, "###,###,###,###,##0.00") + " ALT"
                        )
                ));
            }

        } else if (operationType.equals(ExchangeConstants.YP_EXCHANGE_KEY)) {
            // The YP minimum is fixed rather than derived from a rate: it is 1, or 0.01 for ALT.
            BigDecimal baseAmount = new BigDecimal(1);
            if (currencyCode.equals("ALT")) {
                baseAmount = new BigDecimal("0.01");
            }
            currencyCode.equals("ALT");
            String errorMessage = String.format(
                    activity.getResources().getString(R.string.err_entered_amount_min_condition_fail_sell),
                    detail.currencyCode
            );
            // The message formats detail.currencyCode, the list's own code, which may carry spaces
            // that currencyCode lacks.
            errors.add(new NumericBoundValidator(baseAmount, amount, errorMessage));

            // For YP, the gold range applies to the entered amount directly, without the division
            // by purchaseAmount that the TL path does.
            if (currencyCode.equals("ALT")) {
                errors.add(new ValueRangeValidator(
                        entryOutput.goldLimits.minLimit,
                        entryOutput.goldLimits.maxLimit,
                        amount,
                        String.format(
                                activity.getResources().getString(R.string.err_amount_gold_min_max_interval1),
                                NumberFormatter.format(entryOutput.goldLimits.minLimit, "###,###,###,###,##0.00") + " ALT",
                                NumberFormatter.format(entryOutput.goldLimits.maxLimit, "###,###,###,###,##0.00") + " ALT"
                        ),
                        String.format(
                                activity.getResources().getString(R.string.err_amount_gold_min_max_interval1),
                                NumberFormatter.format(entryOutput.goldLimits.minLimit, "###,###,###,###,##0.00") + " ALT",
                                NumberFormatter.format(entryOutput.goldLimits.maxLimit, "###,###,###,###,##0.00") + " ALT"
                        )
                ));
            }
        }

        // Empty when operationType matches neither the TL nor the YP key.
        return errors;
    }

    /**
     * Nothing is added unless some rate entry's code equals currencyCode exactly, without
     * trimming. Because the loop has no break, the last such entry's purchaseAmount is the one
     * kept. If nothing matches, or that purchaseAmount is null, the list comes back unchanged.
     */
    public final ArrayList<Validator> collectValidationErrors(TransactionBuySellActivity activity) {
        BigDecimal purchaseAmount = null;
        for (int i = 0; i < exchangeEntry.exchangeRates.currencyList.size(); ++i) {
            if (currencyCode.equals(exchangeEntry.exchangeRates.currencyList.get(i).currencyCode)) {
                purchaseAmount = exchangeEntry.exchangeRates.currencyList.get(i).purchaseAmount;
            }
        }

        ArrayList limitErrors = null;
        if (purchaseAmount != null) {
            // Only YP adds a balance check, and it goes in ahead of the limit validators. It spans
            // 0 to balanceAccount.availableBalance, and the same resource message fills both
            // message slots.
            if (operationType.equals(ExchangeConstants.YP_EXCHANGE_KEY)) {
                lastAmount = amount;
                errors.add(new ValueRangeValidator(
                        new BigDecimal(0),
                        balanceAccount.availableBalance,
                        amount,
                        activity.getResources().getString(R.string.err_invalid_balance),
                        activity.getResources().getString(R.string.err_invalid_balance)
                ));
            }
            // buildLimitErrors searches the list again, this time with trimmed codes, and reads
            // its messages from the activity's resources.
            limitErrors = buildLimitErrors(amount, operationType, exchangeEntry, currencyCode, activity);
        }

        // limitErrors stays null when the gate failed, so this guard skips the merge.
        if (limitErrors != null) {
            errors.addAll(limitErrors);
        }

        // Returns the field itself, not a copy, so a result held from an earlier call also shows
        // validators added by later calls.
        return errors;
    }
}
