package app.core;

import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountStatementMobileOutput;

/**
 * Hesap hareketlerini ekstre seklinde listeleme mapper'i
 */
public class AccountStatementMapper extends ListItemFactory {

	/**
	 * AccountStatementMapper olusturur
	 */
	public AccountStatementMapper() {
		super(RequestType.ACCOUNT_STATEMENT, AccountStatementMobileOutput.class.getName());
	}

	/**
	 * Null input yields false instead of throwing; the result is a boxed Boolean.
	 */
	public static Boolean isSpecificErrorOutput(ErrorOutput errorOutput) {

		if (errorOutput == null) {
			return false;
		}

		// true only for error code 020001
		return errorOutput.getErrorID().equals("020001");
	}
}
