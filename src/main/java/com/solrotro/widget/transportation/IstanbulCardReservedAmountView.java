/*
 * Shows a tappable row with a reserved-amount title and a value filled in by the caller. NFC
 * support is checked once, when the view is built. If the device has NFC, tapping the row logs the
 * click and opens the NFC transfer flow. If not, the arrow is hidden and taps only log the click.
 */
package com.solrotro.widget.transportation;

import app.core.AccountDetailNavigator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;

import app.core.NfcChecker;

public class IstanbulCardReservedAmountView extends RelativeLayout
{
	/**
	 * Kept so openNfcTransfer can cast it to BaseActivity, so this view must be inflated with a
	 * BaseActivity context.
	 */
	private Context			context;
	public RelativeLayout	mainLayout;
	public GBTextView		reservedAmountTitle;
	public GBTextView		reservedAmount;
	private ImageView rightArrowButton;

	public IstanbulCardReservedAmountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		View.inflate(context, R.layout.activity_content_istanbul_card_reserved_amount_view, this);
		mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		reservedAmount = (GBTextView) findViewById(R.id.reserved_amount);
		reservedAmountTitle = (GBTextView) findViewById(R.id.reserved_amount_title);
		rightArrowButton = (ImageView) findViewById(R.id.right_arrow_button);
		// Read once here and captured by the click listener, so a later change in NFC state is not
		// picked up by an existing view.
		boolean allowed = NfcChecker.isNfcSupported(context);
		// Only the arrow is hidden; the row keeps its click listener, so the tap is still logged.
		if(!allowed)
			rightArrowButton.setVisibility(View.GONE);
		mainLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public final void onClick(View v)
			{
				AppConnectInternal.collectButtonClickEvent(v);
				if(allowed)
					openNfcTransfer();			
			}
		});
	}
	
	/**
	 * The text is shown as given, so the caller must format the amount first.
	 */
	public void setReserved_amount(String reserved_amount) {
		reservedAmount.setText(reserved_amount);
	}
	
	
	private void openNfcTransfer() {
		// The navigator gets a weak reference to the activity rather than a strong one.
		new AccountDetailNavigator(new WeakReference<BaseActivity>((BaseActivity) context)).launchTransactionEntry("cs//pymnt/transportationcard/istanbulcard/nfctransferupload", null);
	}
}
