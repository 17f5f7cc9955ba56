/*
 * Shows three account balances, each in its own TextView from the account layout as a formatted
 * amount followed by its currency. Both constructors inflate the layout and look up the three
 * views, so the setters can be called right after construction. Every setter formats with the same
 * pattern.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;

import java.math.BigDecimal;

import app.core.NumberFormatter;

public class DashBoardAccountView extends LinearLayout {

	private TextView undatedAccountView;
	private TextView undatedUsableAccountView;
	private TextView undatedUsableCreditCardAccountView;
	
    public DashBoardAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DashBoardAccountView(Context context) {
        super(context);
        initViews(context);
    }
    
    /**
     * Inflating with this view as the root attaches the layout's children, which the three
     * findViewById calls then find.
     */
    private void initViews(Context context){
        View.inflate(context, R.layout.account, this);
        this.undatedAccountView = (TextView) findViewById(R.id.undatedAccountInputView);
        this.undatedUsableAccountView = (TextView) findViewById(R.id.undatedUsableAccountInputView);
        this.undatedUsableCreditCardAccountView = (TextView) findViewById(R.id.undatedUsableCreditCardAccountInputView);
     }

    public void setUndatedAccount(BigDecimal amount, String currency) {
    	// The pattern asks for digit grouping and two decimal places. A null or blank formatted
    	// result empties the view instead of showing a bare currency.
    	String text = NumberFormatter.format(amount, "###,###,###,###,##0.00");
    	if(text != null && !text.trim().equals("")) {
    		this.undatedAccountView.setText(
    				text + " " + currency);
    	} else {
    		this.undatedAccountView.setText("");
    	}
    }
    

    public void setUndatedUsableAccount(BigDecimal amount, String currency) {
    	String text = NumberFormatter.format(amount, "###,###,###,###,##0.00");
    	if(text != null && !text.trim().equals("")) {
    		this.undatedUsableAccountView.setText(
    				text + " " + currency);
    	} else {
    		this.undatedUsableAccountView.setText("");
    	}
    	
    }
    
    public void setUsableCreditCardAccount(BigDecimal amount, String currency) {
    	String text = NumberFormatter.format(amount, "###,###,###,###,##0.00");
    	if(text != null && !text.trim().equals("")) {
    		this.undatedUsableCreditCardAccountView.setText(
    				text + " " + currency);
    	} else {
    		this.undatedUsableCreditCardAccountView.setText("");
    	}
    }
}
