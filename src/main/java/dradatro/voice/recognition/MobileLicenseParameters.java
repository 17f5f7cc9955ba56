/*
 * Bundles the settings for a mobile license: key, storage directory, Android Context, license id
 * type and server address. The constructor defaults the id type to USE_INSTALLATION_ID and leaves
 * the server address null until setLicenseServerAddress is called.
 */
package dradatro.voice.recognition;

import android.content.Context;

public class MobileLicenseParameters
{
	// FIELDS
	String _serverAdress;
	String _key;
	String _storageDir;
	/**
	 * Changed only through setLicenseIdType; the two enum values are the only choices.
	 */
	LICENSE_ID_TYPE _licenseIdType;
	Context _ctx;
	
	public MobileLicenseParameters(String key, String storageDir, Context ctx)
	{
		_key = key;
		_storageDir = storageDir;
		_licenseIdType = LICENSE_ID_TYPE.USE_INSTALLATION_ID;
		
		_ctx = ctx;
	}
	
	public Context getContext()
	{
		return _ctx;
	}
	
	public String getKey()
	{
		return _key;
	}
	
	public LICENSE_ID_TYPE getLicenseIdType()
	{
		return this._licenseIdType;
	}
	
	public String getLicenseServerAddress()
	{
		return this._serverAdress;
	}
	
	public String getStorageDir()
	{
		return _storageDir;
	}
	
	public void setContext(Context ctx)
	{
		_ctx = ctx;
	}
	
	public void setLicenseIdType(LICENSE_ID_TYPE licenseIdType)
	{
		this._licenseIdType = licenseIdType;
	}
	
	public void setLicenseServerAddress(String serverAdress)
	{
		this._serverAdress = serverAdress;
	}
	
	// ENUMS
	public enum LICENSE_ID_TYPE
	{
		USE_INSTALLATION_ID,
		PREFER_DEVICE_ID
	}
}
