/*
 * Shows a payee summary with name, IBAN or bank number, and bank name, plus two action texts for
 * showing and sending a receipt. The constructor inflates the layout and wires each action text to
 * an internal listener. That listener reports the click to AppConnectInternal and then forwards it
 * to whatever listener the matching setter stored, so the setters can be called at any time.
 * setViews fills in the texts and hides the rows that have no content.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.cepsubesi.R;

public class RecipientSummaryView extends RelativeLayout {

	public GBTextView showReceipt;
	public GBTextView sendReceipt;
	private View.OnClickListener showReceiptListener;
	private View.OnClickListener sendReceiptListener;
	public LinearLayout summaryLayout;
	private GBTextView recipientName;
	private GBTextView ibanOrBankNo;
	private GBTextView bankName;

	public RecipientSummaryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.recipient_summary_view, this);
		this.showReceipt = (GBTextView) findViewById(R.id.showReceiptTextView);
		this.sendReceipt = (GBTextView) findViewById(R.id.sendReceiptTextView);
		this.summaryLayout = (LinearLayout) findViewById(R.id.recipientSummaryLayout);
		this.recipientName = (GBTextView) findViewById(R.id.recipientNameAndSurname);
		this.ibanOrBankNo = (GBTextView) findViewById(R.id.ibanOrBankNo);
		this.bankName = (GBTextView) findViewById(R.id.bankName);
		// If no show-receipt listener has been set, a tap is only reported and goes no further.
		this.showReceipt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				if (showReceiptListener != null)
					showReceiptListener.onClick(v);
			}
		});
		this.sendReceipt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				if (sendReceiptListener != null)
					sendReceiptListener.onClick(v);
			}
		});
	}

	public void setmShowReceiptOnClickListener(OnClickListener pShowReceiptOnClickListener) {
		this.showReceiptListener = pShowReceiptOnClickListener;
	}

	public void setmSendReceiptOnClickListener(OnClickListener pSendReceiptOnClickListener) {
		this.sendReceiptListener = pSendReceiptOnClickListener;
	}

	public void setViews(String recipientNameParam, String ibanOrBankNoParam, String bankNameParam, String pShowReceipt, String pSendReceipt) {
		// The action labels are set on every call, whatever the summary data.
		this.showReceipt.setText(pShowReceipt);
		this.sendReceipt.setText(pSendReceipt);
		// A value counts as blank when it is null or only whitespace. For example, name "", IBAN "
		// " and bank null hides the whole summary block and each row.
		if ((recipientNameParam == null || recipientNameParam.trim().equals("")) && (ibanOrBankNoParam == null || ibanOrBankNoParam.trim().equals(""))
				&& (bankNameParam == null || bankNameParam.trim().equals(""))) {
			summaryLayout.setVisibility(GONE);
			recipientName.setVisibility(GONE);
			ibanOrBankNo.setVisibility(GONE);
			bankName.setVisibility(GONE);
		} else {
			// Once at least one value is present, name and IBAN are set even if blank, and only
			// the bank row is hidden when the bank name is blank.
			recipientName.setText(recipientNameParam);
			ibanOrBankNo.setText(ibanOrBankNoParam);
			if (bankNameParam == null || bankNameParam.trim().equals(""))
				bankName.setVisibility(GONE);
			else
				bankName.setText(bankNameParam);
		}
	}
}
