/*
 * Checks a transfer amount typed into an AmountView against the available balance, the usable
 * limit, the daily limit and a base/top range. Which checks run depends on transaction type,
 * currency, the date picker's value compared with the today string, and the over-time flag. The
 * page must first supply that state through the setters; validate3 reads it when the
 * after-validate hook fires. Each check shows its own error and returns false, which stops the
 * later checks, and a passing result hides the error. One text watcher on both edit fields sends
 * the parsed amount to an optional listener, and type changes go to another listener.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.solrotro.pfm.output.common.LimitMobileOutput;

import java.math.BigDecimal;

import app.core.NumberFormatter;
import com.solrotro.cepsubesi.R;
import app.core.MaxValueValidator;
import app.core.Validator;
import app.core.ValueRangeValidator;

public class MoneyTransferAmountView extends AmountView
{
	/**
	 * Selects the branch in validate3. It defaults to 0; 4, -1 and 6 pass without checks, and any
	 * other value without a branch fails.
	 */
	private int transactionType;
	/**
	 * Compared with "TL" for types 0 and 5. A null value makes validate3 pass without running any
	 * check.
	 */
	private String currency = "TL";
	/**
	 * For types 2, 3 and 7, switches to the daily-limit-and-range path, which skips the balance
	 * and usable-limit checks.
	 */
	private boolean eftOverTime = false;
	DatePickerView datePickerView;
	LimitMobileOutput limitMobileOutput;
	/**
	 * Compared by equals with the date picker's value to decide whether the transfer is for today.
	 */
	String today;
	boolean checkAvBalance = false;
	/**
	 * Upper bound for checkUsableLimit and for the inline check that type 7 runs.
	 */
	BigDecimal usableLimit;
	/**
	 * While this is null, checkAvailableBalance fails without showing an error.
	 */
	BigDecimal avBalance;

	/**
	 * The page that offers a change of the daily limit when the amount is above it (the limit link).
	 */
	public interface MoneyTransferDailyLimitMaxValidatorInterface {
		void onLimitLinkClicked();

		boolean isLimitChangeAvailable();
	}

	/**
	 * The page that offers a video call when the amount is above the usable limit.
	 */
	public interface MoneyTransferUsableLimitMaxValidatorInterface {
		boolean isVideoBankingActive();
	}

	/**
	 * The page told each time the typed amount changes (null while it is not a number).
	 */
	public interface AmountChangeListener {
		void onAmountChanged(BigDecimal amount);
	}

	/**
	 * The page told when the transaction type, and so the checks that apply, changes.
	 */
	public interface TransactionTypeListener {
		void onTransactionTypeChanged(int transactionType);
	}

	AmountChangeListener amountChangeListener;
	TransactionTypeListener transactionTypeListener;

	public void setAmountChangeListener(AmountChangeListener listener) {
		this.amountChangeListener = listener;
	}

	public void setTransactionTypeListener(TransactionTypeListener listener) {
		this.transactionTypeListener = listener;
	}

	MoneyTransferDailyLimitMaxValidatorInterface dailyLimitMaxValidatorInterface;
	MoneyTransferUsableLimitMaxValidatorInterface usableLimitMaxValidatorInterface;

	public void setMoneyTransferDailyLimitMaxValidatorInterface(MoneyTransferDailyLimitMaxValidatorInterface listener) {
		this.dailyLimitMaxValidatorInterface = listener;
	}

	public void setMoneyTransferUsableLimitMaxValidatorInterface(MoneyTransferUsableLimitMaxValidatorInterface listener) {
		this.usableLimitMaxValidatorInterface = listener;
	}

	public MoneyTransferAmountView(Context context)
    {
        super(context);
    }

    public MoneyTransferAmountView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected final void init(Context context, AttributeSet attrs)
    {
		super.init(context, attrs);

		// Registers validate3 as the after-validate callback; the hook's caller receives its
		// boolean.
		setAfterValidateCalledListener(new AfterValidateListener()
		{
			@Override
			public final boolean onAfterValidate()
			{
				return validate3();
			}
		});
		// Both fields share this watcher, so an edit in either one reports getAmount() for the
		// whole view, not only for the field that changed.
		TextWatcher amountWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (amountChangeListener != null) {
					amountChangeListener.onAmountChanged(getAmount());
				}
			}
		};
		firstEditText.addTextChangedListener(amountWatcher);
		secondEditText.addTextChangedListener(amountWatcher);

    }

	/**
	 * Picks a check chain by transactionType. The full chain is available balance, usable limit,
	 * daily limit with today wording, then base/top range. The short chain is daily limit with
	 * future wording, then range. Because of the assignments inside the ifs, result holds the
	 * outcome of the last check that ran. The first failing check therefore leaves false and its
	 * error on screen. For example, type 0, "TL", a picker value equal to today and a balance
	 * exceeded gives false, and no limit check runs.
	 */
	public final boolean validate3()
	{
		boolean result = false;
		// A null currency skips every check and passes.
		if (currency != null)
		{

			if (transactionType == 0)
			{
				// When no date picker is set, result stays false and no error is shown.
				if (datePickerView != null)
				{
					// "TL" uses the full chain for today and the short chain otherwise. Any other
					// currency only checks the balance for today and passes for any other date.
					if (currency.equals("TL"))
					{
						if (datePickerView.getValue().equals(today))
						{
							if ((result = checkAvailableBalance()) && (result = checkUsableLimit()))
								if ((result = checkDailyLimit(true)))
									result = checkBaseTopLimit();
						}
						else
						{
							if ((result = checkDailyLimit(false)))
								result = checkBaseTopLimit();
						}
					}
					else
					{
						if (datePickerView.getValue().equals(today))
							result = checkAvailableBalance();
						else
							result = true;
					}
				}
			}
			else if (transactionType == 5)
			{
				if (datePickerView != null)
				{
					if (currency.equals("TL"))
					{
						if (datePickerView.getValue().equals(today))
						{
							if ((result = checkAvailableBalance()) && (result = checkUsableLimit()))
								if ((result = checkDailyLimit(true)))
									result = checkBaseTopLimit();
						}
						else
						{
							if ((result = checkDailyLimit(false)))
								result = checkBaseTopLimit();
						}
					}
					else
					{
						if (datePickerView.getValue().equals(today))
							result = checkAvailableBalance();
						else
							result = true;
					}
				}
			}
			else if (transactionType == 1)
			{
				// Type 1 ignores currency: the full chain runs for today and the short chain
				// otherwise.
				if (datePickerView.getValue().equals(today))
				{
					if ((result = checkAvailableBalance()) && (result = checkUsableLimit()))
						if ((result = checkDailyLimit(true)))
							result = checkBaseTopLimit();
				}
				else
				{
					// The path for a date other than today uses the future-dated wording of the
					// daily-limit message.
					if ((result = checkDailyLimit(false)))
						result = checkBaseTopLimit();
				}
			}
			else if (transactionType == 2)
			{

				// && binds before ||, so the short chain runs for any date other than today, and
				// for today only when eftOverTime is set. With eftOverTime false and today's date,
				// the full chain runs.
				if (eftOverTime && datePickerView.getValue().equals(today) || !datePickerView.getValue().equals(today))
				{
					if ((result = checkDailyLimit(false)))
						result = checkBaseTopLimit();
				}
				else
				{
					if ((result = checkAvailableBalance()) && (result = checkUsableLimit()))
						if ((result = checkDailyLimit(true)))
							result = checkBaseTopLimit();
				}

			}
			else if (transactionType == 3)
			{
				// Type 3 ignores the date and chooses the chain from eftOverTime alone.
				if (eftOverTime)
				{
					if ((result = checkDailyLimit(false)))
						result = checkBaseTopLimit();
				}
				else
				{
					if ((result = checkAvailableBalance()) && (result = checkUsableLimit()))
						if ((result = checkDailyLimit(true)))
							result = checkBaseTopLimit();
				}

			}
			else if (transactionType == 7)
			{
				if (eftOverTime)
				{
					if ((result = checkDailyLimit(false)))
						result = checkBaseTopLimit();
				}
				else if ((result = checkAvailableBalance()))
				{
					String usableLimitS = NumberFormatter.format(usableLimit, "###,###,###,###,##0.00");
					String message = this.getResources().getString(R.string.usable_limit_condition_message, usableLimitS);
					MaxValueValidator maxValueValidator = new MaxValueValidator(usableLimit, message);
					Validator.ValidationResult vr = maxValueValidator.validateNotEmpty(this.getValue());
					if (vr.valid)
					{
						result = true;
					}
					else
					{
						this.showError(vr.message);
						result = false;
					}
					if ((result))
						if ((result = checkDailyLimit(true)))
							result = checkBaseTopLimit();
				}

			}
			else if (transactionType == 4 || transactionType == -1 || transactionType == 6)
			{
				result = true;
			}
			else
			{
				// An unlisted type fails without calling showError, so whatever error was shown
				// before stays.
				result = false;
			}
		}
		else
			result = true;

		// Only a pass hides the error; a failure keeps the message the failing check just showed.
		if (result)
			hideError();

		return result;
	}

	/**
	 * With no balance set this fails silently. Otherwise MaxValueValidator.validateNotEmpty on the
	 * view's value against avBalance decides, and a failure shows the validator's message.
	 */
	private boolean checkAvailableBalance()
	{

		if (avBalance != null)
		{
			String message = this.getResources().getString(R.string.money_transfer_amount_balance_error);

			MaxValueValidator maxValueValidator = new MaxValueValidator(avBalance, message);
			Validator.ValidationResult vr = maxValueValidator.validateNotEmpty(this.getValue());
			if (vr.valid)
			{
				return true;
			}
			else
			{
				this.showError(vr.message);
				return false;
			}
		}
		else
			return false;

	}

	/**
	 * Fails silently while limitMobileOutput is null. Otherwise the value is checked against
	 * baseLimit and topLimit with ValueRangeValidator, and the same formatted message naming both
	 * bounds is passed for both message arguments.
	 */
	private boolean checkBaseTopLimit()
	{

		if (limitMobileOutput != null)
		{
			BigDecimal bottom = limitMobileOutput.baseLimit;
			BigDecimal top = limitMobileOutput.topLimit;

			String bottomS = NumberFormatter.format(bottom, "###,###,###,###,##0.00");
			String topS = NumberFormatter.format(top, "###,###,###,###,##0.00");

			String message = this.getResources().getString(R.string.money_transfer_amount_basetop_limit_error, bottomS, topS);
			ValueRangeValidator bothDateHoursValidator = new ValueRangeValidator(bottom, top, message, message);
			Validator.ValidationResult vr = bothDateHoursValidator.validateNotEmpty(this.getValue());
			if (vr.valid)
			{
				return true;
			}
			else
			{
				this.showError(vr.message);
				return false;
			}
		}
		else
			return false;

	}

	/**
	 * The flag chooses only the message wording; the bound is dailyLimit in both cases. The
	 * parameter shadows the today field.
	 */
	private boolean checkDailyLimit(boolean today)
	{

		if (limitMobileOutput != null)
		{
			BigDecimal dailyLimit = limitMobileOutput.dailyLimit;

			String dailyLimitS = NumberFormatter.format(dailyLimit, "###,###,###,###,##0.00");
			String message;
			if (today)
			{
				message = this.getResources().getString(R.string.money_transfer_amount_daily_limit_today_error, dailyLimitS);
			}
			else
				message = this.getResources().getString(R.string.money_transfer_amount_daily_limit_future_error, dailyLimitS);
			MaxValueValidator maxValueValidator = new MaxValueValidator(dailyLimit, message);
			Validator.ValidationResult vr = maxValueValidator.validateNotEmpty(this.getValue());
			if (vr.valid)
			{
				return true;
			}
			else
			{
				this.showError(vr.message);
				return false;
			}

		}
		else
			return false;

	}

    /**
     * Bounds the value by usableLimit, putting that figure into the today daily-limit message
     * text.
     */
    private boolean checkUsableLimit()
    {
	String dailyLimitS = NumberFormatter.format(usableLimit, "###,###,###,###,##0.00");
	String message;

	message = this.getResources().getString(R.string.money_transfer_amount_daily_limit_today_error, dailyLimitS);
	MaxValueValidator maxValueValidator = new MaxValueValidator(usableLimit, message);
	Validator.ValidationResult vr = maxValueValidator.validateNotEmpty(this.getValue());
	if (vr.valid)
	{
	    return true;
	}
	else
	{
	    this.showError(vr.message);
	    return false;
	}
    }

    public void setEFTOverTime(boolean eftOverTime)
    {
	this.eftOverTime = eftOverTime;
    }

    /**
     * The listener fires only on a real change, so setting the same type again notifies nobody.
     */
    public void setTransactionType(int transactionType)
    {
	boolean changed = this.transactionType != transactionType;
	this.transactionType = transactionType;
	if (changed && transactionTypeListener != null) {
		transactionTypeListener.onTransactionTypeChanged(transactionType);
	}
    }

    @Override
    public final String getCurrency()
    {
	return currency;
    }

    /**
     * The value is also kept locally because getCurrency and validate3 read this field.
     */
    @Override
    public void setCurrency(String currency)
    {
	super.setCurrency(currency);
	this.currency = currency;
    }

	public void setLimitMobileOutput(LimitMobileOutput limitMobileOutput)
	{
		this.limitMobileOutput = limitMobileOutput;
	}

	public void setCheckAvBalance(boolean checkAvBalance)
	{
		this.checkAvBalance = checkAvBalance;
	}

	public void setUsableLimit(BigDecimal usableLimit)
	{
		this.usableLimit = usableLimit;
	}

	public void setToday(String today)
	{
		this.today = today;
	}

	public void setAvBalance(BigDecimal avBalance)
	{
		this.avBalance = avBalance;
	}

    public void setDatePickerView(DatePickerView datePickerView)
    {
	this.datePickerView = datePickerView;
    }

}
