/*
 * Runs a currency converter screen: a custom keypad builds an amount with dots as thousands
 * separators and a comma as decimal mark, two wheels pick the source and target currency, and a
 * text view shows the converted amount. createContentView builds the views, and applySavedData
 * stores the rate list. onLayoutReady then puts a fixed TL entry with rates of 1 in front of that
 * list and binds it to both wheels, so applySavedData must have run before it. Edits to the amount
 * recompute the result at once through a TextWatcher, while wheel changes are debounced by 250 ms
 * through a Handler that reruns ConversionTask. Both paths strip separators, convert with
 * convertAmount and render with formatAmount.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.utils.UIUtils;
import com.solrotro.android.wheel.widget.WheelView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.accountlist.AccountListMobileInput;
import com.solrotro.pfm.output.currencyconvertor.CurrencyConverterOutput;
import com.solrotro.pfm.output.currencyconvertor.CurrencyInformationOutputDetail;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import app.core.ActionCallback;
import app.core.AmountInputFilter;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;
import app.core.WheelItemAdapter;
import app.core.WheelListener;

/**
 * currencyList and currencyNames share the same indexes as the wheel positions, so a wheel's
 * currentItem indexes both.
 */
public class CurrencyConvertorActivity extends BaseAppStepActivity {
	private EditText amountEditText;
    private WheelView sourceWheel;
    private WheelView targetWheel;
    /**
     * One display name per currencyList entry at the same index; the adapters take their item
     * count and item text from this array.
     */
    private String[] currencyNames;
	private TextView resultTextView;
	/**
	 * Set by applySavedData; onLayoutReady reads its currencyList.
	 */
	private CurrencyConverterOutput output;
	/**
	 * Index 0 is the TL entry added in onLayoutReady, followed by the currencies from output in
	 * the order they arrive.
	 */
	private ArrayList<CurrencyInformationOutputDetail> currencyList;
	private ImageView swapButton;
	
	/**
	 * Shows the swap arrow as pressed while either wheel scrolls and releases it when scrolling
	 * ends; onLayoutReady registers it on both wheels.
	 */
	private WheelListener wheelListener = new WheelListener() {
		
		@Override
		public void onScrollingStarted() {
			swapButton.setPressed(true);
			
		}
		
		@Override
		public void onScrollingFinished() {
			swapButton.setPressed(false);
		}
	};
//ConversionTask dan kaynakli liste kutusuna tiklanma ile kur degisimi olacak....

	Handler handler = new Handler();
	/**
	 * One reusable instance, so removeCallbacks in actionCallback can cancel a pending run before
	 * posting again; the Handler posts it to the thread that created the activity, which it needs
	 * because it reads and writes views.
	 */
	ConversionTask conversionTask = new ConversionTask();

	/**
	 * Fired on each wheel change; removing and then reposting the task means a fast scroll through
	 * several items leads to a single conversion, 250 ms after the last change.
	 */
	private ActionCallback actionCallback = new ActionCallback() {
		
       @Override
       public void onAction() {
           handler.removeCallbacks(conversionTask);
           handler.postDelayed(conversionTask, 250);
       }
   };
   
    /**
     * Recomputes the result for the current wheel pair from the amount text in the same way as the
     * TextWatcher in createContentView.
     */
    private final class ConversionTask implements Runnable {
        private AccountListMobileInput accountInput = null;

        @Override
        public void run() {
        	
        	
    		// Both positions index currencyList directly.
    		int sourceCurrencyPos = sourceWheel.currentItem;
    		int targetCurrencyPos = targetWheel.currentItem;
    		String is = String.valueOf(amountEditText.getText());
    		
    		// The field shows dots as thousands separators and a comma as decimal mark; dropping
    		// the dots and then turning the comma into a dot gives a string BigDecimal can parse,
    		// e.g. "1.234,5" becomes "1234.5".
    		if (is.contains(".")) {
    			is = is.replace(".", "");
    		}
    		if (is.contains(",")) {
    			is = is.replace(",", ".");
    		}

    		BigDecimal result;
    		
    		// An empty amount clears the result instead of converting.
    		if (is == null || is.equals("")) {

    			resultTextView.setText("");
    		} else {
    			
    			// Compares trimmed codes, not positions, so two entries with the same code skip
    			// conversion and echo the typed text unchanged.
    			if (!currencyList.get(sourceCurrencyPos).currencyCode.trim().equals(
    					currencyList.get(targetCurrencyPos).currencyCode.trim()) ) {
    				// A trailing decimal mark, as in "12," typed as the start of decimals, becomes
    				// "12." here and is padded to "12.0"; both branches make the same
    				// convertAmount call.
    				if (is.contains(".") && is.endsWith(".")) {

    					is = is + "0";
    					
    					// Multiplies by the source sell rate and divides by the target purchase
    					// rate: 1234.5 from TL to a currency with purchase rate 30 gives 1234.5 ×
    					// 1 / 30 = 41.15.
    					result = convertAmount(currencyList.get(sourceCurrencyPos).sellAmount,
    							currencyList.get(targetCurrencyPos).purchaseAmount,
    							new BigDecimal(is));

    				
     				} else {
     					result = convertAmount(currencyList.get(sourceCurrencyPos).sellAmount,
    								currencyList.get(targetCurrencyPos).purchaseAmount,
    								new BigDecimal(is));

    				}

    				// compareTo ignores scale, so a rounded 0.00 shows a plain "0" instead of the
    				// "0,00" formatAmount would give.
    				if (result.compareTo(BigDecimal.ZERO) == 0) {
    					resultTextView.setText("0");
    				} else {
    					resultTextView.setText(formatAmount(result));
    				}
    				
    				// Eger kur degisimi yapilacak ise ekrana yazilacak..
    				
    			} 
    			else{//else degismeyecek kurlar, ekrana gelen ve gelen kurlar ayni ya da secili kur TL ise 

    				//amantEditText ekrana yazilacak..	
    				
    				resultTextView.setText(amountEditText.getText().toString());
    			}
    		}
        }
    };

  
	
	/**
	 * Renders a BigDecimal with a comma decimal mark and a dot every three integer digits, then
	 * cuts the fraction to at most two digits. Example: 1234567.891 becomes "1234567,891", the
	 * integer part is grouped to "1.234.567", and the result is "1.234.567,89"; 41.15 gives
	 * "41,15".
	 */
	static String formatAmount(BigDecimal dbdata) {
		String string = String.valueOf(dbdata);
		if (string.contains(".")) {
			string = string.replace(".", ",");
		}
		String start;
		String end;
		if (string.contains(",")) {
			start = string.substring(0, string.indexOf(","));
			// A comma at the very end yields the fraction "0", so "12," would become "12,0".
			if (string.length() == start.length() + 1) {
				end = "0";
			} else {
				end = string
						.substring(string.indexOf(",") + 1, string.length());
			}

			String result = "";
			int start_len = start.length();
			// Walks the integer digits from the right and puts a dot in front of every third one
			// counted from the end, but never before the first digit: for "1234567" dots go in at
			// i = 4 and i = 1.
			for (int i = start.length() - 1; i >= 0; i--) {
				result = start.charAt(i) + result;
				if ((start_len - i) % 3 == 0 && i != 0) {
					result = "." + result;
				}
			}
			string = result + "," + end;

		} else {

			// Without a fraction the whole string is grouped the same way, so "12345" becomes
			// "12.345".
			int string_len = string.length();
			String result = "";

			for (int i = string.length() - 1; i >= 0; i--) {
				result = string.charAt(i) + result;
				if ((string_len - i) % 3 == 0 && i != 0) {
					result = "." + result;
				}
			}

			string = result;
		}

		if (string.contains(",")) {

			// Keeps at most two characters after the last comma; a shorter fraction such as "0" is
			// left as it is.
			if (string.lastIndexOf(",") + 3 <= string.length()) {
				string = string.substring(0, string.lastIndexOf(",") + 3);
			}

		}

		return string;

	}


	/**
	 * The result always has scale 2, so 10 × 1 / 4 gives 2.50 and 1 / 3 gives 0.33; HALF_EVEN
	 * sends a tie such as 0.125 to 0.12.
	 */
	static BigDecimal convertAmount(BigDecimal sourceBigDecimalValue,
			BigDecimal targetBigDecimalValue,
			BigDecimal amountBigDecimalValue) {
		// The arithmetic runs in BigDecimal, so the product is exact and only the quotient is
		// rounded. targetBigDecimalValue must be non-zero, because dividing by zero throws
		// ArithmeticException.
		BigDecimal bd = amountBigDecimalValue.multiply(sourceBigDecimalValue)
				.divide(targetBigDecimalValue, 2, RoundingMode.HALF_EVEN);

		return bd;
	}

	/**
	 * Regroups the typed amount after each keypad press: existing dots are dropped and dots
	 * reinserted every three integer digits, while the comma and any fraction stay as typed, so
	 * "1234," becomes "1.234," and "12.3456" becomes "123.456". Unlike formatAmount it keeps an
	 * empty fraction and trims no decimals.
	 */
	static String formatInputText(String text) {

		String start;
		String end;
		String result;
		if (text.contains(".")) {
			text = text.replace(".", "");

		}
		if (text.contains(",")) {
			start = text.substring(0, text.indexOf(","));
			
			// An empty fraction keeps the comma at the end, so the user can go on typing decimals
			// after pressing the comma key.
			if (text.length() == start.length() + 1) {
				end = "";
			} else {
				end = text.substring(text.indexOf(",") + 1, text.length());
			}

			result = "";
			int start_len = start.length();
			for (int i = start.length() - 1; i >= 0; i--) {
				result = start.charAt(i) + result;
				if ((start_len - i) % 3 == 0 && i != 0) {
					result = "." + result;
				}
			}
			text = result + "," + end;

		} else {

			int text_len = text.length();
			result = "";

			for (int i = text.length() - 1; i >= 0; i--) {
				result = text.charAt(i) + result;
				if ((text_len - i) % 3 == 0 && i != 0) {
					result = "." + result;
				}
			}

			text = result;
		}

		return text;

	}

    /**
     * Edits the amount text for each keypad button and then reformats it; every setText here fires
     * the TextWatcher, so the result follows each press.
     */
    OnClickListener keypadClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
						
			String curInput = amountEditText.getText().toString();
						
			int checkMax = v.getId();
			
			String afterComma;
			// resultCheck counts digits only; resultCheck2 keeps the comma so the fraction after
			// it can be measured.
			String resultCheck = curInput.replace(".", "").replace(",", "");
			String resultCheck2 = curInput.replace(".", "");
			if (curInput.contains(",")) {
				afterComma = resultCheck2.substring(resultCheck2.lastIndexOf(',') + 1, resultCheck2.length());
				// With a comma present, input stops at 11 digits in all or two decimals, and only
				// the back key still works; testing for equality is enough because a press adds at
				// most one character.
				if (resultCheck.length() == 11 || afterComma.length()==2) {
					if(checkMax != R.id.currency_convertor_btn_back){
					return;
					}
				}
			}
			else if(resultCheck2.length() == 9 && !curInput.contains(",")){
				if(checkMax != R.id.currency_convertor_btn_back && checkMax != R.id.currency_convertor_btn_comma){
			return;
				}
			}
			
			switch (checkMax) {
			// On every digit key a lone "0" is replaced rather than extended, so no leading zero
			// appears; the early return skips reformatting because a single digit needs none, and
			// pressing 0 on "0" leaves it unchanged.
			case R.id.currency_convertor_btn_0:
								if (amountEditText.getText().toString()
						.equals("0")) {
					amountEditText.setText("0");
					return;
				} else {
					amountEditText.setText(amountEditText.getText() + "0");
				}
				break;
			
			case R.id.currency_convertor_btn_1:
				if (amountEditText.getText().toString().equals("0")) {
					amountEditText.setText("1");
					return;
				} else {
					amountEditText.setText(amountEditText.getText() + "1");
				}
				break;
			
			case R.id.currency_convertor_btn_2:

				if (amountEditText.getText().toString().equals("0")) {
					amountEditText.setText("2");
					return;
				} else {
					amountEditText.setText(amountEditText.getText() + "2");
				}
				break;
			case R.id.currency_convertor_btn_3:

				if (amountEditText.getText().toString().equals("0")) {
					amountEditText.setText("3");
					return;
				} else {
					amountEditText.setText(amountEditText.getText() + "3");
					
				}
				break;
			case R.id.currency_convertor_btn_4:

				if (amountEditText.getText().toString().equals("0")) {
					amountEditText.setText("4");
					return;
				} else {
					amountEditText.setText(amountEditText.getText() + "4");
				}
				break;
			
			case R.id.currency_convertor_btn_5:

				if (amountEditText.getText().toString().equals("0")) {
					amountEditText.setText("5");
					return;
				} else {
					amountEditText.setText(amountEditText.getText() + "5");
				}
				break;
			
			case R.id.currency_convertor_btn_6:

				if (amountEditText.getText().toString().equals("0")) {
					amountEditText.setText("6");
					return;
				} else {
					amountEditText.setText(amountEditText.getText() + "6");
					
				}
				break;
			
			case R.id.currency_convertor_btn_7:

				if (amountEditText.getText().toString().equals("0")) {
					amountEditText.setText("7");
					return;
				} else {
					amountEditText.setText(amountEditText.getText() + "7");
				}
				break;
			case R.id.currency_convertor_btn_8:
			
				if (amountEditText.getText().toString().equals("0")) {
					amountEditText.setText("8");
					return;
				} else {
					amountEditText.setText(amountEditText.getText() + "8");
				}
				break;
			
			case R.id.currency_convertor_btn_9:

				if (amountEditText.getText().toString().equals("0")) {
					amountEditText.setText("9");
					return;
				} else {
					amountEditText.setText(amountEditText.getText() + "9");
				}
				break;
			
			// Clears the whole amount back to "0" rather than deleting the last character.
			case R.id.currency_convertor_btn_back:

				if (null != amountEditText.getText().toString()
						&& !"".equals(amountEditText.getText().toString())) {
					amountEditText.setText("0");
				}
				break;

			// Adds a decimal mark only when none exists yet; empty text becomes "0,".
			case R.id.currency_convertor_btn_comma:
			
				if (!amountEditText.getText().toString().contains(",")) {
					if (null != amountEditText.getText().toString()
							&& !"".equals(amountEditText.getText().toString())) {
						amountEditText
								.setText(amountEditText.getText() + ",");
					} else {
						amountEditText.setText("0,");
					}

				}
				break;

			// Any other view id leaves the text alone and skips reformatting.
			default:
				return;
			}
			
					// Reformats after the key's edit: "1.234" plus 5 first becomes "1.2345" and
					// then "12.345".
					String resultString = formatInputText(amountEditText.getText().toString());

					amountEditText.setText(resultString);

	        		
				
		}
	};
	
	
	
	/**
	 * Both flags are set before super.initFromBundle, so they already hold during the base class
	 * call.
	 */
	@Override
	public void initFromBundle(Bundle bundle) {
		needChangeKey = true;
		addCloseButton = true;
		super.initFromBundle(bundle);
	}
	
	/**
	 * The BUY_SELL header button goes into headerButtons before super.onLayoutReady runs;
	 * afterwards the currency list is built and bound to both wheels.
	 */
	@Override
	protected void onLayoutReady(Bundle savedInstanceState) {

		String buySellText = getResources().getString(R.string.LABEL_BUY_SELL);
		BaseActivity.HeaderButton giveupButton = new BaseActivity.HeaderButton();
		giveupButton.tag = "BUY_SELL";
		giveupButton.title = buySellText;
		headerButtons.put(giveupButton.tag, giveupButton);
		super.onLayoutReady(savedInstanceState);
		
        // A fixed TL entry with all rates 1 goes first, so converting from TL multiplies by 1 and
        // converting to TL divides by 1.
        CurrencyInformationOutputDetail turkishLira = new CurrencyInformationOutputDetail();
        turkishLira.currencyCode = "TL";
        turkishLira.currencyName = getResources().getString(R.string.TURKISH_LIRA);
        turkishLira.purchaseAmount = new BigDecimal(1);
        turkishLira.sellAmount = new BigDecimal("1");
        turkishLira.unitAmount = new BigDecimal(1);
        
        currencyList = new ArrayList<CurrencyInformationOutputDetail>();
        currencyList.add(turkishLira);
        // Reads the output stored by applySavedData; if that output is null this line throws
        // NullPointerException.
        currencyList.addAll(output.currencyList);

		currencyNames = new String[currencyList.size()];
		for (int i = 0; i < currencyList.size(); i++) {
			// A JPY entry gets the code "100 JPY", which is the label its wheel row shows; its
			// rates are not changed here.
			if(currencyList.get(i).currencyCode.equals("JPY")){
				currencyList.get(i).currencyCode = "100 JPY";
			}
			currencyNames[i] = currencyList.get(i).currencyName.trim();
		}
		
		// Three visible items matches the wheel height of three rows set in createContentView.
		sourceWheel.setVisibleItems(3);
		sourceWheel.setViewAdapter(new CurrencyAdapter(CurrencyConvertorActivity.this, 0));
		// The source wheel starts at index 1, the first currency from output, and the target wheel
		// at index 0, TL.
		sourceWheel.setCurrentItem(1);
		// changingListeners drive the debounced conversion, scrollingListeners the pressed state
		// of the swap arrow.
		sourceWheel.changingListeners.add(actionCallback);
		sourceWheel.scrollingListeners.add(wheelListener);
        
        targetWheel.setVisibleItems(3);
        targetWheel.setViewAdapter(new CurrencyAdapter(CurrencyConvertorActivity.this, 1));
        targetWheel.setCurrentItem(0);
        targetWheel.changingListeners.add(actionCallback);
        targetWheel.scrollingListeners.add(wheelListener);
	}

	/**
	 * Besides the base handling, BUY_SELL leaves this screen for the buy/sell entry.
	 */
	@Override
	protected void onHeaderButtonClicked(String tag) {
		super.onHeaderButtonClicked(tag);
		if ("BUY_SELL".equals(tag)) {
			// Both sub-menu keys are removed from the session store before navigating.
			SessionStore.remove("SUB_MENU_ITEM");
			SessionStore.remove("SUB_MENU_TITLE");
			
			// true when there is no logged-in session
			boolean status=SessionManager.instance==null?true:SessionManager.instance.currentUserInfo==null?true:false;
			// With a logged-in user the entry is launched directly; otherwise NavigationUtils
			// navigates to it with login open mode LAST_SELECTED.
			if (!status) {
			        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));
			        transactionLauncher.launchTransactionEntry("cs//inv/exchangebuysell/entry", (BaseOutputBean) null);
				
			} else {
				NavigationUtils.navigate("cs//inv/exchangebuysell/entry", this, LoginLauncher.LoginOpenMode.LAST_SELECTED,
						NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);

			}
		}
	}
	
    /**
     * Feeds one wheel; side 0 is the source wheel and 1 the target, and side changes only the left
     * padding: 30 px for the source, and 80 px on phones or 100 px on tablets for the target.
     */
    private final class CurrencyAdapter extends WheelItemAdapter {
    	
    	private int side;
		protected CurrencyAdapter(CurrencyConvertorActivity activity, int side) {
			super(activity);
			this.side = side;
			initialize();
		}
    	
		@Override
		public View getView(int index, View cachedView, ViewGroup parent) {
			// Rows show the currency code from currencyList, e.g. "100 JPY", while getItemText
			// supplies the name from currencyNames.
			View view = super.getView(index, cachedView, parent);
			((TextView) view.findViewById(R.id.currency_convertor_currency_name)).setText(currencyList.get(index).currencyCode);
			view.setPadding(side == 0 ? (GBApplication.isTablet() ? 30 : 30) : GBApplication.isTablet() ? 100 : 80,
					view.getPaddingTop(),
					view.getPaddingRight(), view.getPaddingBottom());
			return view;
		}

		@Override
		public int getItemCount() {
			// Item count comes from currencyNames, which onLayoutReady sizes to currencyList.
			return currencyNames.length;
		}

		@Override
		protected String getItemText(int index) {
			return currencyNames[index];
		}

	}

	/**
	 * Builds the converter view tree: the wheels with the swap arrow on top, the amount field and
	 * result view, and the keypad.
	 */
	@Override
	public View createContentView() {
		LayoutParams layout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		final LinearLayout currencyConvertorLayout = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_currency_convertor, currencyConvertorLayout);
		currencyConvertorLayout.setBackgroundColor(0xfff2f2f2);

		currencyConvertorLayout.setLayoutParams(layout);

		LinearLayout rowLinearLayout = new LinearLayout(this);
		rowLinearLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		View.inflate(this, R.layout.row_type_currency_convertor, rowLinearLayout);

		// A sample row is measured before layout so its height can size the wheels, the amount
		// field and the result view.
		UIUtils.measureView(rowLinearLayout);
		int row_height =rowLinearLayout.getMeasuredHeight();

		swapButton = new ImageView(this);
		RelativeLayout.LayoutParams swapLayout = new RelativeLayout.LayoutParams(
				 		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				swapLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
				swapButton.setBackgroundResource(R.drawable.double_arrow);
				swapButton.setLayoutParams(swapLayout);

		swapButton.setClickable(true);		
		
		UIUtils.measureView(swapButton);
				
		RelativeLayout containerLayout = (RelativeLayout) currencyConvertorLayout.findViewById(R.id.currency_convertor_container);

				// Three rows, one per visible wheel item.
				int wheelHeight = rowLinearLayout.getMeasuredHeight() * 3;
				DisplayMetrics dm = getResources().getDisplayMetrics();
				int height = dm.heightPixels;

				// 5dp in pixels
				int pixel = (int) (5.0F * getResources().getDisplayMetrics().density + 0.5F);
				sourceWheel = new WheelView(this);
				LinearLayout wheelLayout = new LinearLayout(this);
				
				// Screen height in pixels picks the wheel box size: up to 320 a fixed 190 px, 321
				// to 400 exactly three rows, above that three rows plus 5dp padding at top and
				// bottom; rows of 60 px at density 2 give 180 + 10 + 10 = 200.
				if (height <= 320) {
					wheelLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT , 190));
				} else if (height > 320 && height <= 400) {
					wheelLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT , wheelHeight));
				} else {
					wheelLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT , wheelHeight + pixel + pixel));
					wheelLayout.setPadding(0, pixel, 0, pixel);
				}
				wheelLayout.setOrientation(LinearLayout.HORIZONTAL);
				
				LayoutParams sourceLayout;
				if (height <= 320) {
					// Both wheels have weight 1, so they split the width equally; on small screens
					// each is 190 px minus 5dp high.
					sourceLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 190-pixel, 1.0f);
				} else {
					wheelLayout.setPadding(0, pixel, 0, pixel);
					sourceLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, row_height*3, 1.0f);
				}
				sourceLayout.gravity = Gravity.LEFT;
				sourceWheel.setLayoutParams(sourceLayout);
				
				targetWheel = new WheelView(this);
				
				LayoutParams targetLayout;
				if (height <= 320) {
					targetLayout = new LayoutParams(LayoutParams.MATCH_PARENT, 190-pixel,1.0f);
				} else {
					wheelLayout.setPadding(0, pixel, 0, pixel);
					targetLayout = new LayoutParams(LayoutParams.MATCH_PARENT, row_height*3 ,1.0f);
				}
				targetLayout.gravity = Gravity.RIGHT;
				targetWheel.setLayoutParams(targetLayout);

				sourceWheel.setBackgroundColor(Color.WHITE);
				targetWheel.setBackgroundColor(Color.WHITE);

				wheelLayout.addView(sourceWheel);
				wheelLayout.addView(targetWheel);

				// The swap arrow is added after the wheels, so the RelativeLayout draws it on top,
				// centred over them.
				containerLayout.addView(wheelLayout);
				containerLayout.addView(swapButton);
				
				swapButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Swapping exchanges the two current positions, turning a source/target
						// pair around.
						int sourceCurrencyPos = sourceWheel.currentItem;
						int targetCurrencyPos = targetWheel.currentItem;

						sourceWheel.setCurrentItem(targetCurrencyPos);
						targetWheel.setCurrentItem(sourceCurrencyPos);
						

					}
				});
				
				// The system keyboard stays hidden; the on-screen keypad supplies the digits.
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				
		        amountEditText = (EditText) currencyConvertorLayout.findViewById(R.id.currency_convertor_edit_text);
		        // Set to "0" before the TextWatcher is attached, so this first value starts no
		        // conversion while currencyList is still unset.
		        amountEditText.setText("0");
		       		       
		        InputFilter[] filterArray = new InputFilter[1];
		        filterArray[0] = new AmountInputFilter();
		        amountEditText.setFilters(filterArray);
		         
				amountEditText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(amountEditText.getWindowToken(), 0);
					}
				});
				
				amountEditText.setCursorVisible(true);
				
				// TYPE_NULL with raw text class and selectable text keeps a focusable field with a
				// visible cursor while the system keyboard stays off; the click and touch
				// listeners hide the keyboard if it opens.
				amountEditText.setInputType(InputType.TYPE_NULL);
				
				amountEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
				amountEditText.setTextIsSelectable(true);
				
				amountEditText.setOnTouchListener(new OnTouchListener() {
					

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						Drawable  dr = getResources().getDrawable(R.drawable.bg_edit_text_currency_convertor);
						amountEditText.setCompoundDrawablesWithIntrinsicBounds( dr, null, null, null );
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(amountEditText.getWindowToken(), 0);
						// Returning false lets the field handle the touch as usual after the
						// keyboard is hidden.
						return false;
					}
				});
				
				amountEditText.setOnKeyListener(new OnKeyListener() {
					
					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
													
						// Back and menu pass on; every other key is consumed, so a hardware
						// keyboard cannot edit the amount.
						if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
							return false;
						}
						return true;
					}
				});
				
		        resultTextView = (TextView) currencyConvertorLayout.findViewById(R.id.currency_convertor_text_view);

			    amountEditText.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

					@Override
					public void afterTextChanged(Editable s) {

						// Runs on every text change, including both setText calls of a keypad
						// press; the same position on both wheels copies the text unchanged.
						int sourceCurrencyPos = sourceWheel.currentItem;
						int targetCurrencyPos = targetWheel.currentItem;

						String is = String.valueOf(s);
						BigDecimal result;
						if (sourceCurrencyPos == targetCurrencyPos) {

							resultTextView.setText(amountEditText.getText().toString());
							
						}
						else {
							
							if (is.contains(".")) {
								is = is.replace(".", "");
							}
							if (is.contains(",")) {
								is = is.replace(",", ".");
							}

							// An empty amount clears the result.
							if (is == null || is.equals("")) {
								resultTextView.setText("");
								
							} else {
								// Eger kur degisimi yapilacak ise 
								// kur degisimi ekrana yansitilacak...
								if (!currencyList.get(sourceCurrencyPos).currencyCode.trim().equals(
										currencyList.get(targetCurrencyPos).currencyCode.trim())) {
									
									// Same parsing and conversion as ConversionTask.run; here
									// different positions with the same trimmed code go to
									// formatAmount of the parsed input instead of echoing the raw
									// text.
									if (is.contains(".") && is.endsWith(".")) {
										is = is + "0";
										result = convertAmount(currencyList.get(sourceCurrencyPos).sellAmount,
																currencyList.get(targetCurrencyPos).purchaseAmount,
																new BigDecimal(is));
									} else {
										result = convertAmount(currencyList.get(sourceCurrencyPos).sellAmount,
																currencyList.get(targetCurrencyPos).purchaseAmount,
																new BigDecimal(is));
									}
									
									if (result.compareTo(new BigDecimal(0)) == 0) {
										resultTextView.setText("0");
										
									} else {
										resultTextView.setText(formatAmount(result));
									}
								} else {
									//else degismeyecek kurlar, ekrana gelen ve gelen kurlar ayni ya da secili kur TL ise 
									// Girilen deger ekrana aktarilacak.
									resultTextView.setText(formatAmount(new BigDecimal(String.valueOf(is))));
								}
							}
							
						}
						// Keeps the cursor after the last character of the amount after each
						// change.
						amountEditText.setSelection(amountEditText.getText().toString()
								.length());
					}
				});
			    // The amount field and the result view are each one row high.
			    amountEditText.setHeight(wheelHeight/3);
				resultTextView.setHeight(wheelHeight/3);

			    amountEditText.setBackgroundColor(Color.WHITE);
			    Drawable  dr = getResources().getDrawable(R.drawable.bg_edit_text_currency_convertor);
			    amountEditText.setCompoundDrawablesWithIntrinsicBounds( dr, null, null, null );
			    
			    resultTextView.setBackgroundColor(Color.WHITE);
			 			    
				// All twelve keypad buttons (ten digits, comma and back) share
				// keypadClickListener.
				UIUtils.measureView((RelativeLayout) currencyConvertorLayout.findViewById(R.id.containerLayout));
				//Keypad tus ayarlari yapiliyor
				
				((TextView) currencyConvertorLayout.findViewById(R.id.currency_convertor_btn_1)).setOnClickListener(keypadClickListener);
		        ((TextView) currencyConvertorLayout.findViewById(R.id.currency_convertor_btn_2)).setOnClickListener(keypadClickListener);
		        ((TextView) currencyConvertorLayout.findViewById(R.id.currency_convertor_btn_3)).setOnClickListener(keypadClickListener);
		        ((TextView) currencyConvertorLayout.findViewById(R.id.currency_convertor_btn_4)).setOnClickListener(keypadClickListener);
		        ((TextView) currencyConvertorLayout.findViewById(R.id.currency_convertor_btn_5)).setOnClickListener(keypadClickListener);
		        ((TextView) currencyConvertorLayout.findViewById(R.id.currency_convertor_btn_6)).setOnClickListener(keypadClickListener);
		        ((TextView) currencyConvertorLayout.findViewById(R.id.currency_convertor_btn_7)).setOnClickListener(keypadClickListener);
		        ((TextView) currencyConvertorLayout.findViewById(R.id.currency_convertor_btn_8)).setOnClickListener(keypadClickListener);
		        ((TextView) currencyConvertorLayout.findViewById(R.id.currency_convertor_btn_9)).setOnClickListener(keypadClickListener);
		        ((TextView) currencyConvertorLayout.findViewById(R.id.currency_convertor_btn_0)).setOnClickListener(keypadClickListener);
		        ((TextView) currencyConvertorLayout.findViewById(R.id.currency_convertor_btn_comma)).setOnClickListener(keypadClickListener);
		        ((ImageView) currencyConvertorLayout.findViewById(R.id.currency_convertor_btn_back)).setOnClickListener(keypadClickListener);
		       
			   
		       
		        return currencyConvertorLayout;
	}

	@Override
	public void applySavedData(BaseOutputBean output, BaseOutputBean oldOutput) {
		// The cast throws ClassCastException if the output is of any other type.
		this.output = (CurrencyConverterOutput) output;
	}

	@Override
	public boolean requiresSession() {
        // Reports to the base class that this screen requires a session.
        return true;
	}

}
