/*
 * Eagerly created singleton logger that passes the tag "InfoLib" to TaggedLogger.
 */
package app.core;

public final class InfoLogger extends TaggedLogger 
{
	private static InfoLogger instance = new InfoLogger();
	
	private InfoLogger() 
	{
		super("InfoLib");
	}

	public static InfoLogger getInstance() 
	{
		return instance;
	}
}
