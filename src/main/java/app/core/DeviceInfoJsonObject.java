/*
 * Builds a JSON description of the device from four info provider tables. The constructor queries
 * each content URI and streams every column of every row into a matching sink object. toString
 * then nests the four sinks under fixed keys before serializing.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obdator.engine.info.InfoProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object representing a device for which information has been stored in the info provider.
 * 
 */
public final class DeviceInfoJsonObject extends JSONObject 
{
	private UserInfo accountInfo = new UserInfo();
	private DeviceProperties buildInfo = new DeviceProperties();
	private OsInfoJsonObject osInfo = new OsInfoJsonObject();
	private PhoneStateJson telephonyInfo = new PhoneStateJson();
	
	/**
	 * Creates a DeviceInfoJsonObject object.
	 * 
	 * @param context The context in which the device info has been collected. Must not be
	 * null.
	 */
	public DeviceInfoJsonObject(Context context) 
	{
		loadInfo(context, InfoProviderContract.Device.Accounts.CONTENT_URI, accountInfo);
		loadInfo(context, InfoProviderContract.Device.Build2.CONTENT_URI, buildInfo);
		loadInfo(context, InfoProviderContract.Device.Os.CONTENT_URI, osInfo);
		loadInfo(context, InfoProviderContract.Device.Telephony2.CONTENT_URI, telephonyInfo);
	}

	/**
	 * A fresh InfoProvider is queried with no projection, selection or sort, so every column and
	 * row reaches the sink as a string, and a null cursor leaves the sink empty. With several
	 * rows, each row is passed in turn, so a sink that puts by key ends up holding the last row's
	 * values.
	 */
	private static void loadInfo(Context context, Uri uri, InfoEntrySink sink)
	{
		InfoProvider provider = new InfoProvider(context);
		Cursor cursor = provider.query(uri, null, null, null, null);
		if (cursor != null) 
		{
			while (cursor.moveToNext())
			{
				// For each column in cursor
				for (int i = 0; i < cursor.getColumnCount(); i++) 
				{
					String columnName = cursor.getColumnName(i);
					String value = cursor.getString(i);
					sink.accept(columnName, value);
				}
			}
			cursor.close();
		}
	}
	
	@Override
	public final String toString() 
	{
		// Each section is put separately so that one failure does not stop the others; calling
		// toString again replaces the same four keys.
		try 
		{
			put("account_info", accountInfo);
		} 
		catch (JSONException e) 
		{
			new StringBuilder("Failed to add account info to DeviceInfoJsonObject. Message: ").append(e.getMessage());
			DebugLog2.logError();
		}
		
		try 
		{
			put("build_info", buildInfo);
		} 
		catch (JSONException e) 
		{
			new StringBuilder("Failed to add build info to DeviceInfoJsonObject. Message: ").append(e.getMessage());
			DebugLog2.logError();
		}
		
		try 
		{
			put("os_info", osInfo);
		} 
		catch (JSONException e) 
		{
			new StringBuilder("Failed to add OS info to DeviceInfoJsonObject. Message: ").append(e.getMessage());
			DebugLog2.logError();
		}
		
		try 
		{
			put("telephony_info", telephonyInfo);
		} 
		catch (JSONException e) 
		{
			new StringBuilder("Failed to add telephony info to DeviceInfoJsonObject. Message: ").append(e.getMessage());
			DebugLog2.logError();
		}
		
		return super.toString();
	}
}
