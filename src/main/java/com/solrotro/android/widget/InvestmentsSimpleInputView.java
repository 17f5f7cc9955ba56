/*
 * Input field where the user types a number of fund units, which is turned into a money amount
 * with the fund's price and then checked against balance and limits. validate adds validateAmount
 * to the base check only for the fund buy and sell types, and the after-validate listener also
 * calls validateAmount. validateAmount multiplies the value by satisFiyati for a buy or alisFiyati
 * for a sell and rounds up to cents. It then runs, on that result, the same sequence as the amount
 * view: a conditional balance check for buys, then the daily limit and the base/top range. Callers
 * set the helper object, date picker, today's date, balance, limits and transaction type through
 * the setters.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.solrotro.pfm.output.common.LimitMobileOutput;
import com.solrotro.pfm.output.investments.fund.FundBuyMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;

import app.core.NumberFormatter;
import app.core.DateFormatter;
import app.core.MaxValueValidator;
import com.solrotro.cepsubesi.R;
import app.core.RowTypeConstants;
import app.core.Validator;
import app.core.ValueRangeValidator;

public class InvestmentsSimpleInputView extends SimpleInputView
{
    /**
     * Kept only here; setHelperObject does not pass it to the base class, and getHelperObject
     * returns this field.
     */
    private Object helperObject3;
    private WeakReference<DatePickerView> datePickerRef;
    private BigDecimal avBalance;
    private LimitMobileOutput limitOutput;
    String today;
    private String transactionType;
    
    public InvestmentsSimpleInputView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public InvestmentsSimpleInputView(Context context)
    {
        super(context);
    }

    @Override
    protected final void init(Context context, AttributeSet attrs)
    {
        super.init(context, attrs);

        // A missing or empty error message from the attributes gets the default string.
        if (this.errorMessage == null || "".equals(this.errorMessage))
        {
            this.errorMessage = this.getResources().getString(R.string.err_simple_input_view_default_err_message);
        }
                
        this.setAfterValidateCalledListener(new ViewWithErrorView.AfterValidateListener()
        {
            @Override
            public final boolean onAfterValidate()
            {
                return InvestmentsSimpleInputView.this.validateAmount();
            }
        });
    }

    @Override
    public final boolean validate()
    {
    	// A null type, or any type other than fund buy and sell, uses only the base validation.
    	if(this.transactionType == null || 
    			!(this.transactionType.equals(RowTypeConstants.fundBuy) 
    					|| this.transactionType.equals(RowTypeConstants.fundSell)))
    	{
    		return super.validate();
    	}
    	
    	// Because of &&, validateAmount runs only when super.validate() passes.
    	return super.validate() && validateAmount();
    } 
    
    @Override
    public final void clearText()
    {
        // The helper object is dropped before the base text is cleared; resetBase clears only the
        // text and keeps the helper object.
        this.helperObject3 = null;
        super.clearText();
    }
    
    public final void resetBase()
    {
    	super.clearText();
    }
    /* 
     * Bu method investmensSimpleInout da hesaplama yapmak icin servisten donen satis alis fiyatlari kullaniliyor. 
     */
    public final boolean validateAmount()
    {   
        if (this.helperObject3 != null)
        {
        	BigDecimal amount = null;
            
            // Only a FundBuyMobileOutput helper produces an amount; any other helper leaves amount
            // null, and the method returns true.
            if (this.helperObject3 instanceof FundBuyMobileOutput)
            {
            	FundBuyMobileOutput o = (FundBuyMobileOutput) this.helperObject3;
                
            	BigDecimal tSalePrice = BigDecimal.ZERO; 
                // Null or empty text counts as zero units; any other text must parse as a
                // BigDecimal, or the constructor throws NumberFormatException.
                if (null != this.getValue() && !"".equals(this.getValue()))
                {
                    tSalePrice = new BigDecimal(this.getValue());
                }
                //buy fon cinsinden yapilanlar icin hesaplanacak
                if (this.transactionType.equals(RowTypeConstants.fundBuy))
                {
                	// 10 units at a price of 1.23456 give 12.3456, which is rounded up to 12.35;
                	// CEILING never rounds a positive amount down.
                	amount = tSalePrice.multiply(o.satisFiyati).setScale(2, RoundingMode.CEILING);
                }
                //sell fon cinsinden yapilanlar icin hesaplanacak
                else if (this.transactionType.equals(RowTypeConstants.fundSell))
                {
                	// A sell uses alisFiyati with the same rounding up to two decimals.
                	amount = tSalePrice.multiply(o.alisFiyati).setScale(2, RoundingMode.CEILING);
                }
            } 
            
            //ilerde buraya fon haricinde yeni tutar hesaplamalari olursa o eklenmelidir.

            if (amount != null)
            {
                // With no date picker the computed amount is not checked.
                if (this.datePickerRef == null || this.helperObject3 == null)
                {
                    return true;
                }
                //buy lar icin min ve max aralik kontrolu yapiliyor.
                if (this.transactionType.equals(RowTypeConstants.fundBuy))
                {
                    boolean l1 = true;
                    
                	// The balance check runs when tbUsageInd is "Y" and revenueStatusInd is not
                	// "E", or, otherwise, when the picked date equals today and sellValueDay is
                	// zero.
                	if ("Y".equals(((FundBuyMobileOutput) this.helperObject3).tbUsageInd))
                    {
                        if (!"E".equals(((FundBuyMobileOutput) this.helperObject3).revenueStatusInd))
                        {
                            l1 = checkTotalOrderAmount(amount);
                        }
                    }
                    else 
                    {
                        if (this.datePickerRef.get().getValue().equals(this.today) && 
                        		((FundBuyMobileOutput) this.helperObject3).sellValueDay
                        		.compareTo(BigDecimal.ZERO) == 0)
                        {
                            l1 = checkTotalOrderAmount(amount);
                        }
                    }
                    
                    if (!((FundBuyMobileOutput) this.helperObject3).emirTarihEmpty)
                    {
                        DateFormatter.formatDate(((FundBuyMobileOutput) this.helperObject3).emirTarih);
                    }
                    
                    // The short-circuit means only the first failing check shows its message and
                    // the later ones are skipped.
                    boolean status = l1 && checkDailyLimit(amount) && checkBaseTopLimit(amount); 
                    if (status)
                    {
                    	this.hideError();
                    }

                    return status;
                }
                else if (this.transactionType.equals(RowTypeConstants.fundSell))
                {
                    if (!((FundBuyMobileOutput) this.helperObject3).emirTarihEmpty)
                    {
                        DateFormatter.formatDate(((FundBuyMobileOutput) this.helperObject3).emirTarih);
                    }
                    
                    boolean status = checkDailyLimit(amount) && checkBaseTopLimit(amount);
                    
                    if (status)
                    {
                    	this.hideError();
                    }
                    
                    return status;
                }
            }
        }
        
        // Reached for a null helper, a helper that is not a fund output, or a type that is neither
        // buy nor sell.
        return true;
    }

    private boolean checkBaseTopLimit(final BigDecimal amount)
    {
        if (this.limitOutput != null)
        {
            final BigDecimal baseLimit = this.limitOutput.baseLimit;
            final BigDecimal topLimit = this.limitOutput.topLimit;
            
            final String baseLimitStr = NumberFormatter.format(baseLimit, "###,###,###,###,##0.00");
            final String topLimitStr = NumberFormatter.format(topLimit, "###,###,###,###,##0.00");
            
            String errMsg = this.getResources().getString(R.string.money_transfer_amount_basetop_limit_error, baseLimitStr, topLimitStr);
            
            ValueRangeValidator validator = new ValueRangeValidator(baseLimit, topLimit, errMsg, errMsg);
            // The computed amount is validated, not the typed unit count, and it is passed as
            // plain text such as "12.35".
            Validator.ValidationResult r = validator.validateNotEmpty(amount.toEngineeringString());
            if (r.valid)
            {
                return true;
            }
            else
            {
                this.showError(r.message);
            }
        }
        return false;
    }

    private boolean checkTotalOrderAmount(final BigDecimal amount)
    {
        // With no balance set this check fails.
        if (this.avBalance != null)
        {
            // Unlike the limit messages, this message is formatted with the computed amount.
            String errMsg = String.format(this.getResources().getString(R.string.err_fund_buy_total_order_amount_is_greater), amount);
            
            MaxValueValidator validator = new MaxValueValidator(this.avBalance, errMsg);
            Validator.ValidationResult r = validator.validateNotEmpty(amount.toEngineeringString());
            if (r.valid)
            {
                return true;
            }
            else
            {
                this.showError(r.message);
            }
        }
        return false;
    }
    
    private boolean checkDailyLimit(final BigDecimal amount)
    {
        // With no limits set both limit checks fail, so a fund order with a date picker cannot
        // pass until setLimitMobileOutput has been called.
        if (this.limitOutput != null)
        {
            final BigDecimal dailyLimit = this.limitOutput.dailyLimit;
            
            final String amountStr = NumberFormatter.format(dailyLimit, "###,###,###,###,##0.00");
                        
            String errMsg = String.format(this.getResources().getString(R.string.err_reached_daily_limit), amountStr+" TL");
            
            MaxValueValidator validator = new MaxValueValidator(dailyLimit, errMsg);
            Validator.ValidationResult r = validator.validateNotEmpty(amount.toEngineeringString());
            if (r.valid)
            {
                return true;
            }
            else
            {
                this.showError(r.message);
            }
        }
        return false;
    }

    @Override
    public final Object getHelperObject()
    {
        return helperObject3;
    }
    
    @Override
    public void setHelperObject(Object helperObject)
    {
        this.helperObject3 = helperObject;
    }
    
    public void setDatePickerView(WeakReference<DatePickerView> datePickerRef)
    {
        this.datePickerRef = datePickerRef;
    }
    
    public void setAvBalance(BigDecimal avBalance)
    {
        this.avBalance = avBalance;
    }

    public void setLimitMobileOutput(LimitMobileOutput limitOutput)
    {
        this.limitOutput = limitOutput;
    }

    public void setToday(String today)
    {
        this.today = today;
    }
    
    public void setTransactionType(String transactionType)
    {
        this.transactionType = transactionType;
    }
}
