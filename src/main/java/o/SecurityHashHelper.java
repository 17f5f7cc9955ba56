package o;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.input.PublicShoppingPaymentWithQrParseInput;
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.input.PublicShoppingPaymentWithQrTokenizationInfoInput;
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.input.PublicShoppingPaymentWithQrUpdateProfileInput;
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.input.ShoppingPaymentWithQrConfirmInput;
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.input.ShoppingPaymentWithQrFirmBonusInput;
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.input.ShoppingPaymentWithQrParseInput;
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.input.ShoppingPaymentWithQrRefundInput;
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.input.ShoppingPaymentWithQrUpdateInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;

import java.math.BigDecimal;

import app.core.NumberFormatter;

/**
 * Builds the values the QR shopping-payment inputs hash (BaseGsonInput.addHashValue), the same
 * way the other inputs do in their addSecurityValues: the request's time stamp, the session key,
 * the operating system type, then the input's own values in order, null or blank ones skipped and
 * amounts written with the two-decimal amount pattern. Call it after super.addSecurityValues, which
 * sets the time stamp.
 */
public final class SecurityHashHelper {

	private static final String AMOUNT_PATTERN = "###,###,###,###,##0.00";

	private SecurityHashHelper() {
	}

	private static StringBuilder start(BaseGsonInput input, String sessionId) {
		StringBuilder values = new StringBuilder();
		values.append(input.getTimestamp());
		values.append(sessionId);
		values.append(input.getOperatingSystemType());
		return values;
	}

	private static void appendValue(StringBuilder values, String value) {
		if (value != null && value.trim().length() > 0) {
			values.append(value);
		}
	}

	private static void appendAmount(StringBuilder values, BigDecimal amount) {
		if (amount != null) {
			values.append(NumberFormatter.format(amount, AMOUNT_PATTERN));
		}
	}

	private static void appendNumber(StringBuilder values, BigDecimal number) {
		if (number != null) {
			values.append(number.toPlainString());
		}
	}

	public static StringBuilder hashStringValue(PublicShoppingPaymentWithQrParseInput input, String sessionId) {
		StringBuilder values = start(input, sessionId);
		appendValue(values, input.getQrCodeStr());
		return values;
	}

	public static StringBuilder hashStringValue(ShoppingPaymentWithQrFirmBonusInput input, String sessionId) {
		StringBuilder values = start(input, sessionId);
		appendValue(values, input.getSelectedCardItem());
		return values;
	}

	public static StringBuilder hashEncCustNo(PublicShoppingPaymentWithQrUpdateProfileInput input, String sessionId) {
		StringBuilder values = start(input, sessionId);
		appendValue(values, input.getEncCustNo());
		return values;
	}

	public static StringBuilder hashInput(PublicShoppingPaymentWithQrTokenizationInfoInput input, String sessionId) {
		StringBuilder values = start(input, sessionId);
		TokenizationInfoInput tokenizationInfo = input.getTokenizationInfo();
		if (tokenizationInfo != null) {
			appendValue(values, tokenizationInfo.deviceId);
			appendValue(values, tokenizationInfo.encryptedUserCustomerNum);
		}
		return values;
	}

	public static StringBuilder hashInput(ShoppingPaymentWithQrConfirmInput input, String sessionId) {
		StringBuilder values = start(input, sessionId);
		appendValue(values, input.getSelectedPaymentProductItemValue());
		values.append(input.getCardItem());
		appendAmount(values, input.getBonusAmount());
		appendAmount(values, input.getFirmBonusAmount());
		appendNumber(values, input.getQrId());
		return values;
	}

	public static StringBuilder hashInput(ShoppingPaymentWithQrParseInput input, String sessionId) {
		StringBuilder values = start(input, sessionId);
		appendValue(values, input.getQrCodeStr());
		return values;
	}

	public static StringBuilder hashInput(ShoppingPaymentWithQrUpdateInput input, String sessionId) {
		StringBuilder values = start(input, sessionId);
		appendAmount(values, input.getAmount());
		return values;
	}

	public static StringBuilder hashInput(ShoppingPaymentWithQrRefundInput input, String sessionId) {
		StringBuilder values = start(input, sessionId);
		appendNumber(values, input.getRefundQrId());
		return values;
	}
}
