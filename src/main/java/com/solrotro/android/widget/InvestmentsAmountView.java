/*
 * Amount entry field for fund buy and sell orders that checks the typed amount against balance and
 * limits after the base AmountView validation. init sets the currency label, the amount label, the
 * empty-amount message and the decimal-part setting from layout attributes, then registers an
 * after-validate listener. Callers supply a FundBuyMobileOutput as the helper object, a date
 * picker, today's date string, the available balance, a LimitMobileOutput and the transaction
 * type. Until the date picker and the helper object are both set, the listener accepts any value.
 * A buy runs a balance check only under some order conditions and then the daily limit and
 * base/top range checks; a sell runs only the two limit checks, and the first failing check stops
 * the rest.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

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

/**
 * investments transfer islem tutari yzsecilen brimde gozukturmek icin kullanildi 
 */
public class InvestmentsAmountView extends AmountView
{
    /**
     * Held weakly so that this view does not keep the picker alive; the buy branch calls get() on
     * it directly, so the picker must still exist when validation runs.
     */
    WeakReference<DatePickerView> datePickerRef;
    /**
     * This view's own copy of the helper object; it is set together with the base one in
     * setHelperObject, returned by getHelperObject and cast by the listener to
     * FundBuyMobileOutput.
     */
    Object helperObject2;
    /**
     * Compared with equals against the date picker's getValue(), so both must use the same text
     * format.
     */
    String today;

    private TextView currencyView2;
    private LimitMobileOutput limitOutput;
    private BigDecimal avBalance;
    /**
     * Compared with RowTypeConstants.fundBuy and fundSell; it must be non-null once the date
     * picker and helper object are set, because equals is called on it.
     */
    String transactionType;
        
    public InvestmentsAmountView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public InvestmentsAmountView(Context context)
    {
        super(context);
    }

    @Override
    protected final void init(Context context, AttributeSet attrs)
    {
    	super.init(context, attrs);
        
        this.currencyView2 = (TextView) this.findViewById(R.id.currency);
        // This is the default currency text until setCurrency replaces it.
        this.currencyView2.setText("TL");
        
        TextView amountLabel = (TextView) this.findViewById(R.id.amountLabelTextView);
        amountLabel.setText(this.getResources().getString(R.string.amount));
        if (attrs != null)
        {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.LabelView);
            String text;
        	
            text = arr.getString(R.styleable.LabelView_label_default_err_message);
            // A missing or empty attribute falls back to the err_empty_amount string.
            if (text != null && !"".equals(text))
            {
                this.emptyAmountError = text;
            }
            else
            {
                this.emptyAmountError = context.getResources().getString(R.string.err_empty_amount);
            }

            text = arr.getString(R.styleable.LabelView_label_text);
            // Label text made only of whitespace is ignored, so the default amount string stays.
            if (text != null && !"".equals(text.trim()))
            {
                amountLabel.setText(text);
            }
            
            TypedArray arr2 = context.obtainStyledAttributes(attrs, R.styleable.AmountView);
            text = arr2.getString(R.styleable.AmountView_decimal_part_enability);
            if (text != null && !"".equals(text))
            {
                // Only the exact text "false" disables the decimal part; any other non-empty text,
                // or a missing attribute, enables it, and with null attrs the field keeps its
                // earlier value.
                if (text.equals("false"))
                {
                    this.decimalPartEnabled = false;
                }
                else
                {
                    this.decimalPartEnabled = true;
                }
            }
            else
            {
                this.decimalPartEnabled = true;
            }

            // Both TypedArrays are recycled only after every read from them is done.
            arr.recycle();
            arr2.recycle();
        }

        this.setDoublePartEnabilty(this.decimalPartEnabled);
        
        this.setAfterValidateCalledListener(new ViewWithErrorView.AfterValidateListener()
        {
            @Override
            public final boolean onAfterValidate()
            {
                // Without a date picker or a helper object the amount is accepted with no further
                // checks.
                if (InvestmentsAmountView.this.datePickerRef == null || InvestmentsAmountView.this.helperObject2 == null)
                {
                    return true;
                }
                //buy fon cinsidne
                if (InvestmentsAmountView.this.transactionType.equals(RowTypeConstants.fundBuy))
                {
                    boolean l1 = true;
                    
                    // The balance check runs when tbUsageInd is "Y" and revenueStatusInd is not
                    // "E", or, when tbUsageInd is not "Y", when the picked date equals today and
                    // sellValueDay is zero; in every other case l1 stays true.
                    if ("Y".equals(((FundBuyMobileOutput) InvestmentsAmountView.this.helperObject2).tbUsageInd))
                    {
                        if (!"E".equals(((FundBuyMobileOutput) InvestmentsAmountView.this.helperObject2).revenueStatusInd))
                        {
                            l1 = checkTotalOrderAmount();
                        }
                    }
                    else 
                    {
                        if (InvestmentsAmountView.this.datePickerRef.get().getValue().equals(InvestmentsAmountView.this.today) && 
                        	((FundBuyMobileOutput) InvestmentsAmountView.this.helperObject2).sellValueDay
                        	.compareTo(BigDecimal.ZERO) == 0)
                        {
                            l1 = checkTotalOrderAmount();
                        }
                    }
                    
                    if (!((FundBuyMobileOutput) InvestmentsAmountView.this.helperObject2).emirTarihEmpty)
                    {
                        DateFormatter.formatDate(((FundBuyMobileOutput) InvestmentsAmountView.this.helperObject2).emirTarih);
                    }
                    
                    // Because && short-circuits, the later checks are skipped after the first
                    // failure, so only that check's message is shown; hideError runs only when all
                    // checks pass.
                    boolean status = l1 && checkDailyLimit() && checkBaseTopLimit(); 
                    if (status)
                    {
                    	InvestmentsAmountView.this.hideError();
                    }
                    
                    return status;
                }
                else if (InvestmentsAmountView.this.transactionType.equals(RowTypeConstants.fundSell))
                {
                	if (!((FundBuyMobileOutput) InvestmentsAmountView.this.helperObject2).emirTarihEmpty)
                	{
                	    DateFormatter.formatDate(((FundBuyMobileOutput) InvestmentsAmountView.this.helperObject2).emirTarih);
                	}
                	
                	boolean status = checkDailyLimit() && checkBaseTopLimit();
                	
                	if (status)
                	{
                		InvestmentsAmountView.this.hideError();
                	}
                	
                	return status;
                }
                // Any transaction type other than fund buy or sell passes.
                return true;
            }
        });

    }

    @Override
    public final void clearAmount()
    {
        super.clearAmount();
        // Unlike resetBase, this also drops the helper object, which turns the extra checks off
        // until a new one is set.
        this.helperObject2 = null;
    }
    
    public final void resetBase(){
    	// Clears only the base amount state and keeps the helper object, the limits and the
    	// balance.
    	super.clearAmount();
    }
      
    @Override
    public void setHelperObject(Object helperObject)
    {
        super.setHelperObject(helperObject);
        this.helperObject2 = helperObject;
    }

    public void setLimitMobileOutput(LimitMobileOutput limitOutput)
    {
        this.limitOutput = limitOutput;
    }

    public void setDatePickerView(WeakReference<DatePickerView> datePickerRef)
    {
        this.datePickerRef = datePickerRef;
    }

    public void setAvBalance(BigDecimal avBalance)
    {
        this.avBalance = avBalance;
    }
    
    public void setToday(String today)
    {
        this.today = today;
    }        

    @Override
    public final Object getHelperObject()
    {
        return this.helperObject2;
    }

    final boolean checkBaseTopLimit()
    {
        // With no LimitMobileOutput this returns false, so validation fails rather than skipping
        // the check.
        if (this.limitOutput != null)
        {
            final BigDecimal baseLimit = this.limitOutput.baseLimit;
            final BigDecimal topLimit = this.limitOutput.topLimit;
            
            final String baseLimitStr = NumberFormatter.format(baseLimit, "###,###,###,###,##0.00");
            final String topLimitStr = NumberFormatter.format(topLimit, "###,###,###,###,##0.00");
            
            String errMsg = this.getResources().getString(R.string.money_transfer_amount_basetop_limit_error, baseLimitStr, topLimitStr);
            
            // The same errMsg is passed as both message arguments, so either range failure shows
            // the base/top text.
            ValueRangeValidator validator = new ValueRangeValidator(baseLimit, topLimit, errMsg, errMsg);
            Validator.ValidationResult r = validator.validateNotEmpty(this.getValue());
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

    final boolean checkTotalOrderAmount()
    {
        // With no available balance set this check fails rather than passing.
        if (this.avBalance != null)
        {
            String errMsg = this.getResources().getString(R.string.err_fund_buy_total_order_amount_is_greater);
             
            MaxValueValidator validator = new MaxValueValidator(this.avBalance, errMsg);
            Validator.ValidationResult r = validator.validateNotEmpty(this.getValue());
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
    
    final boolean checkDailyLimit()
    {
        if (this.limitOutput != null)
        {
            final BigDecimal dailyLimit = this.limitOutput.dailyLimit;
            
            final String amountStr = NumberFormatter.format(dailyLimit, "###,###,###,###,##0.00");
            
            // The daily limit is formatted with two decimals and a " TL" suffix before it fills
            // the message's placeholder.
            String errMsg = String.format(this.getResources().getString(R.string.err_reached_daily_limit), amountStr+" TL");
            
            MaxValueValidator validator = new MaxValueValidator(dailyLimit, errMsg);
            Validator.ValidationResult r = validator.validateNotEmpty(this.getValue());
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
    public void setValueText(BigDecimal amount)
    {
        // CEILING rounds toward positive infinity: 12.341 becomes 12.35 and -12.349 becomes
        // -12.34; a scale of 2 makes sure the text contains a '.'.
        amount = amount.setScale(2, RoundingMode.CEILING);
        String deger = amount.toEngineeringString();        
        // "12.35" is split at the dot into "12" and "35" for the integer part and the decimal
        // part.
        this.setValueText(deger.substring(0, deger.indexOf('.')), deger.substring(deger.indexOf('.') + 1, deger.length())); 
    }
    
    @Override
    public void setCurrency(String value)
    {
        this.currencyView2.setText(value);
        this.currencyView2.setVisibility(VISIBLE);
    }
    
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect)
    {
    	super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    	if(gainFocus)
    	{
    		requestFocus();
    	}
    }
    
    public void setTransactionType(String transactionType)
    {
        this.transactionType = transactionType;
    }
}
