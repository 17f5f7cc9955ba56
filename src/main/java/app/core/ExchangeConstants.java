/*
 * Holds string keys for exchange currency and for buy or sell direction, plus the one-letter buy
 * and sell codes.
 */
package app.core;

public final class ExchangeConstants {

	public static String TL_EXCHANGE_KEY = "EXCHANGE_TL";
	public static String YP_EXCHANGE_KEY = "EXCHANGE_YP";

	public static String	BUY_EXCHANGE_KEY	= "EXCHANGE_BUY";
	public static String	SELL_EXCHANGE_KEY	= "EXCHANGE_SELL";
	public static String	BUY_CODE			= "B";
	public static String	SELL_CODE			= "S";
}
