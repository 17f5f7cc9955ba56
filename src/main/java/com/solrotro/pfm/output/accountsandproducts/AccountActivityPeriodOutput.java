package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * Gson maps JSON keys to these field names, so renaming a field breaks the mapping.
 */
public class AccountActivityPeriodOutput extends BaseGsonOutput {

		public String periodName;

		public String periodValue;
		
		public String itemValue;
		
		/**
		 * true if this item is selected (if it is used in a radiobutton group). false
		 * otherwise.
		 * 
		 */
		public boolean selected;
	
}
