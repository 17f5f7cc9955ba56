/*
 * Holds a shared secret byte array as a serializable object, with a static reader that restores a
 * saved instance from the app's internal file named sp through Java object deserialization.
 */
package com.rennora.solidpass.client;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;

public class SolidPassData implements Serializable {

	private static final long serialVersionUID = -7797541844038562285L;

	private byte[] sharedSecret;
	

	
	public SolidPassData() {
		Log.i("SolidPass","New SolidPass data created.");
	}

	
	/**
	 * Returns the deserialized object, or null when the file is missing, unreadable, corrupt or
	 * names an unknown class; class-level synchronization keeps calls from overlapping.
	 */
	private static synchronized SolidPassData readData(Context context) {
	    FileInputStream fis = null;
	    ObjectInputStream is = null;
	    SolidPassData data = null;
	    try {
	        fis = context.openFileInput("sp");
	        is = new ObjectInputStream(fis);
	        data = (SolidPassData) is.readObject();
	    } catch (FileNotFoundException e) {
	        Log.w("SolidPass","Data file not found", e);
	        return null;
	    } catch (StreamCorruptedException e) {
	        Log.w("SolidPass","Stream Corrupted Exception", e);
	        return null;
	    } catch (IOException e) {
	        Log.w("SolidPass","IO Exception", e);
	        return null;
	    } catch (ClassNotFoundException e) {
	        Log.w("SolidPass","Class not found Exception", e);
	        return null;
	    } finally {
	        // Each close sits in its own try, so a stream left null by a failed open, or a failing
	        // close, is ignored without skipping the other.
	        try {
	            is.close();
	        } catch (Exception e) {
	        }
	        try {
	            fis.close();
	        } catch (Exception e) {
	        }
	    }
	    return data;
	 }
	
	
	
	
	
}
