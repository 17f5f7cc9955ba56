/*
 * Builds the Validator list for a buy/sell amount by converting the entered amount through the
 * selected currency's rate entry and checking each converted value. collectValidationErrors first
 * requires an exact code match in the rate list. It then adds a minimum check on the untaxed
 * amount, a gold range for ALT, a balance check on the taxed amount, and usable, daily and
 * base-to-top checks on the tax-limit amount. The private converters return null when no trimmed
 * code matches or sellAmount is zero, and the validators that depend on them are then left out.
 */
package app.core;

import com.solrotro.cepsubesi.R;

import com.solrotro.pfm.activity.trans.TransactionBuySellActivity;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.currencyconvertor.CurrencyInformationOutputDetail;
import com.solrotro.pfm.output.investments.buysell.ExchangeBuySellEntryMobileOutput;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class BuySellValidator {
    /**
     * Taxed amount from the latest collectValidationErrors call that got past the currency gate;
     * it is null when that conversion returned null.
     */
    private BigDecimal lastCheckedAmount;
    /**
     * Shared result list that collectValidationErrors appends to and returns, so repeated calls
     * keep earlier validators.
     */
    private ArrayList<Validator> errors;
    private String operationType;
    private BigDecimal amount;
    private ExchangeBuySellEntryMobileOutput exchangeEntry;
    private String currencyCode;
    /**
     * Its availableBalance is the upper bound for the taxed amount.
     */
    private TransAccountMobileOutput balanceAccount;
    private TransAccountMobileOutput secondaryAccount;

    /**
     * Only stores the inputs; lastCheckedAmount starts as null and is set by
     * collectValidationErrors.
     */
    public BuySellValidator(String operationType, BigDecimal amount, ExchangeBuySellEntryMobileOutput exchangeEntry, String currencyCode, TransAccountMobileOutput balanceAccount, TransAccountMobileOutput secondaryAccount) {
        lastCheckedAmount = null;
        errors = new ArrayList<>();
        this.operationType = operationType;
        this.amount = amount;
        this.exchangeEntry = exchangeEntry;
        this.currencyCode = currencyCode;
        this.balanceAccount = balanceAccount;
        this.secondaryAccount = secondaryAccount;
    }

    /**
     * Untaxed conversion: TL passes amount, sellAmount and unitAmount to
     * DecimalCalculator.proportion, and YP returns amount unchanged. Any other type, no
     * trimmed-code match or a zero sellAmount gives null. collectValidationErrors repeats this
     * computation inline for the minimum check and calls this method only for ALT.
     */
    private static BigDecimal convertAmountNoTax(BigDecimal amount, String operationType, ExchangeBuySellEntryMobileOutput exchangeEntry, String currencyCode) {
        BigDecimal result = null;
        CurrencyInformationOutputDetail detail = null;
        for (int i = 0; i < exchangeEntry.exchangeRates.currencyList.size(); ++i) {
            if (exchangeEntry.exchangeRates.currencyList.get(i).currencyCode.trim().equals(currencyCode)) {
                detail = exchangeEntry.exchangeRates.currencyList.get(i);
                break;
            }
        }
        // compareTo is used rather than equals, so 0 and 0.00 both count as zero. This guard runs
        // before the operation type is looked at.
        if (detail == null || detail.sellAmount.compareTo(BigDecimal.ZERO) == 0) {
            return null;
        }
        if (operationType.equals(ExchangeConstants.TL_EXCHANGE_KEY)) {
            result = DecimalCalculator.proportion(amount, detail.sellAmount, detail.unitAmount);
        } else if (operationType.equals(ExchangeConstants.YP_EXCHANGE_KEY)) {
            result = amount;
        }
        return result;
    }

    /**
     * Converts with tax: forward for TL, reverse for YP. Returns null when no rate entry matches,
     * for a zero sell rate or for any other operation type.
     */
    private static BigDecimal convertAmountWithTaxLimit(BigDecimal amount, String operationType, ExchangeBuySellEntryMobileOutput exchangeEntry, String currencyCode) {
        BigDecimal result = null;
        CurrencyInformationOutputDetail detail = null;
        for (int i = 0; i < exchangeEntry.exchangeRates.currencyList.size(); ++i) {
            if (exchangeEntry.exchangeRates.currencyList.get(i).currencyCode.trim().equals(currencyCode)) {
                detail = exchangeEntry.exchangeRates.currencyList.get(i);
                break;
            }
        }
        if (detail == null || detail.sellAmount.compareTo(BigDecimal.ZERO) == 0) {
            return null;
        }
        if (operationType.equals(ExchangeConstants.TL_EXCHANGE_KEY)) {
            result = DecimalCalculator.proportionWithRate(amount, detail.sellAmount, detail.unitAmount, exchangeEntry.exchangeRates.tax);
        } else if (operationType.equals(ExchangeConstants.YP_EXCHANGE_KEY)) {
            result = DecimalCalculator.scaleWithRate(amount, detail.sellAmount, detail.unitAmount, exchangeEntry.exchangeRates.tax);
        }
        return result;
    }

    /**
     * Same lookup, guard and branches as convertAmountWithTaxLimit, with identical calls, so both
     * compute the same expression. Both take tax from the rate list as a whole rather than from
     * the matched entry.
     */
    private static BigDecimal convertAmountWithTax(BigDecimal amount, String operationType, ExchangeBuySellEntryMobileOutput exchangeEntry, String currencyCode) {
        BigDecimal result = null;
        CurrencyInformationOutputDetail detail = null;
        for (int i = 0; i < exchangeEntry.exchangeRates.currencyList.size(); ++i) {
            if (exchangeEntry.exchangeRates.currencyList.get(i).currencyCode.trim().equals(currencyCode)) {
                detail = exchangeEntry.exchangeRates.currencyList.get(i);
                break;
            }
        }
        if (detail == null || detail.sellAmount.compareTo(BigDecimal.ZERO) == 0) {
            return null;
        }
        if (operationType.equals(ExchangeConstants.TL_EXCHANGE_KEY)) {
            result = DecimalCalculator.proportionWithRate(amount, detail.sellAmount, detail.unitAmount, exchangeEntry.exchangeRates.tax);
        } else if (operationType.equals(ExchangeConstants.YP_EXCHANGE_KEY)) {
            result = DecimalCalculator.scaleWithRate(amount, detail.sellAmount, detail.unitAmount, exchangeEntry.exchangeRates.tax);
        }
        return result;
    }

    /**
     * Each call appends to the shared errors list, in this order: minimum, gold range for ALT,
     * balance, usable limit, daily limit, then base-to-top range.
     */
    public final ArrayList<Validator> collectValidationErrors(TransactionBuySellActivity activity) {
        BigDecimal amountToValidate = null;
        // Gate on an exact, untrimmed code match with no break. Only whether the matched
        // purchaseAmount is null decides whether validation continues.
        for (int i = 0; i < exchangeEntry.exchangeRates.currencyList.size(); ++i) {
            if (currencyCode.equals(exchangeEntry.exchangeRates.currencyList.get(i).currencyCode)) {
                amountToValidate = exchangeEntry.exchangeRates.currencyList.get(i).purchaseAmount;
            }
        }
        if (amountToValidate == null) {
            // With no match, the list returns unchanged, possibly empty, and lastCheckedAmount
            // keeps its previous value.
            return errors;
        }

        BigDecimal otherAmount = amount;
        String exchangeType = operationType;
        ExchangeBuySellEntryMobileOutput exchangeData = exchangeEntry;
        String currency = currencyCode;
        BigDecimal calculatedAmount = null;
        CurrencyInformationOutputDetail selectedCurrency = null;

        // This second lookup trims the list's codes and stops at the first hit, so the entry used
        // for conversion can differ from the one the gate saw.
        for (int i = 0; i < exchangeData.exchangeRates.currencyList.size(); ++i) {
            if (exchangeData.exchangeRates.currencyList.get(i).currencyCode.trim().equals(currency)) {
                selectedCurrency = exchangeData.exchangeRates.currencyList.get(i);
                break;
            }
        }

        // Mirrors convertAmountNoTax: null for no entry or a zero sellAmount, proportion for TL,
        // the raw amount for YP, and null for any other type.
        if (selectedCurrency == null || selectedCurrency.sellAmount.compareTo(BigDecimal.ZERO) == 0) {
            calculatedAmount = null;
        } else if (exchangeType.equals(ExchangeConstants.TL_EXCHANGE_KEY)) {
            calculatedAmount = DecimalCalculator.proportion(otherAmount, selectedCurrency.sellAmount, selectedCurrency.unitAmount);
        } else if (exchangeType.equals(ExchangeConstants.YP_EXCHANGE_KEY)) {
            calculatedAmount = otherAmount;
        }

        if (calculatedAmount != null) {
            currency.equals("ALT");
            // The message names currency, the requested code, rather than the matched entry's
            // code.
            String errorMessage = String.format(
                    activity.getResources().getString(R.string.err_entered_amount_min_condition_fail_sell),
                    currency
            );

            // The minimum is 1, lowered to 0.01 for ALT. For a YP operation with ALT, 0.01 is
            // therefore compared with the entered amount itself.
            BigDecimal minAmount = new BigDecimal(1);
            if (currency.equals("ALT")) {
                minAmount = new BigDecimal("0.01");
            }

            errors.add(new NumericBoundValidator(minAmount, calculatedAmount, errorMessage));
        }

        if (currency.equals("ALT")) {
            // The gold range applies to the untaxed converted amount, and the same formatted
            // message fills both message slots.
            BigDecimal goldAmount = convertAmountNoTax(otherAmount, exchangeType, exchangeData, currency);
            if (goldAmount != null) {
                String minFormatted = NumberFormatter.format(exchangeData.goldLimits.minLimit, "###,###,###,###,##0.00");
                String maxFormatted = NumberFormatter.format(exchangeData.goldLimits.maxLimit, "###,###,###,###,##0.00");
                String errorMessage = String.format(
                        activity.getResources().getString(R.string.err_amount_gold_min_max_interval1),
                        minFormatted + " ALT",
                        maxFormatted + " ALT"
                );
                errors.add(new ValueRangeValidator(exchangeData.goldLimits.minLimit, exchangeData.goldLimits.maxLimit, goldAmount, errorMessage, errorMessage));
            }
        }

        BigDecimal taxedAmount = convertAmountWithTax(otherAmount, exchangeType, exchangeData, currency);
        // Overwritten on every call that passes the gate, even when the taxed conversion yields
        // null.
        lastCheckedAmount = taxedAmount;
        if (taxedAmount != null) {
            errors.add(new ValueRangeValidator(
                    new BigDecimal(0),
                    balanceAccount.availableBalance,
                    taxedAmount,
                    activity.getResources().getString(R.string.err_invalid_balance),
                    activity.getResources().getString(R.string.err_invalid_balance)
            ));
        }

        // The three limit checks share one converted amount, so they are all skipped together when
        // it is null.
        BigDecimal limitAmount = convertAmountWithTaxLimit(otherAmount, exchangeType, exchangeData, currency);
        if (limitAmount != null) {
            String baseLimitFormatted = NumberFormatter.format(exchangeData.limits.baseLimit, "###,###,###,###,##0.00");
            String topLimitFormatted = NumberFormatter.format(exchangeData.limits.topLimit, "###,###,###,###,##0.00");
            String rangeMessage = String.format(
                    activity.getResources().getString(R.string.err_amount_min_max_interval1),
                    baseLimitFormatted + " TL",
                    topLimitFormatted + " TL"
            );

            String dailyLimitFormatted = NumberFormatter.format(exchangeData.limits.dailyLimit, "###,###,###,###,##0.00");
            String dailyErrorMessage = String.format(
                    activity.getResources().getString(R.string.err_reached_daily_limit),
                    dailyLimitFormatted + " TL"
            );

            String usableLimitFormatted = NumberFormatter.format(exchangeData.limits.usableLimit, "###,###,###,###,##0.00");
            String usableErrorMessage = String.format(
                    activity.getResources().getString(R.string.err_reached_usable_limit),
                    usableLimitFormatted + " TL"
            );

            // The daily check, like the usable check, uses 0 as its lower bound; only the
            // base-to-top range uses baseLimit.
            errors.add(new ValueRangeValidator(new BigDecimal(0), exchangeData.limits.usableLimit, limitAmount, usableErrorMessage, usableErrorMessage));
            errors.add(new ValueRangeValidator(new BigDecimal(0), exchangeData.limits.dailyLimit, limitAmount, dailyErrorMessage, dailyErrorMessage));
            errors.add(new ValueRangeValidator(exchangeData.limits.baseLimit, exchangeData.limits.topLimit, limitAmount, rangeMessage, rangeMessage));
        }

        // Returns the field itself, so earlier results see these additions too.
        return errors;
    }
}
