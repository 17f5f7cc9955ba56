/*
 * Stores super attributes in a SharedPreferences file, one key per attribute name, so they persist
 * across activities. Each typed setter maps to the matching typed put, except that double is
 * narrowed to float and Date is stored as a formatted string. Setting a name again overwrites the
 * old value, even when the type differs. getAllSuperAttributes returns a snapshot of every stored
 * entry.
 */
package com.valranix.appconnect.sdk.core.event;

import android.content.SharedPreferences;

import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;
import com.valranix.appconnect.sdk.util.AppConnectPreferences;
import com.valranix.appconnect.sdk.util.DateTimeUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * An implementation of shared preferences which will be used for the operations
 * related to super attributes whose scope spans across multiple activities.
 */
public class SuperAttributePreferences extends AppConnectPreferences implements SuperAttributeContainer {

    public SuperAttributePreferences(
            AppConnectSharedPreferencesProvider sharedPreferencesProvider,
            String fileName) {

        super(sharedPreferencesProvider, fileName);
    }

    @Override
    public String getFileName() {
        return "901c933032e2ce47c4f58cf82803c0d4fec00a79";
    }

    @Override
    public boolean clearSuperAttribute(String attributeName) {
        // Checking contains first lets the result report whether anything was removed; a missing
        // name returns false and writes nothing.
        final SharedPreferences preferences = getPreferences();

        if (preferences.contains(attributeName)) {
            preferences.edit().remove(attributeName).apply();
            return true;
        }

        return false;
    }

    @Override
    public boolean contains(String attributeName) {
        return getPreferences().contains(attributeName);
    }

    @Override
    public Map<String, Object> getAllSuperAttributes() {
        final Map<String, ?> allAttrs = getPreferences().getAll();
        // The entries are copied into a new HashMap, so changes to the returned map do not write
        // back to the preferences.
        final Map<String, Object> allAttributes = new HashMap<>(allAttrs.size());
        allAttributes.putAll(allAttrs);

        return allAttributes;
    }

    @Override
    public void setSuperAttribute(String attributeName, boolean value) {
        getPreferences().edit().putBoolean(attributeName, value).apply();
    }

    @Override
    public void setSuperAttribute(String attributeName, int value) {
        getPreferences().edit().putInt(attributeName, value).apply();
    }

    @Override
    public void setSuperAttribute(String attributeName, double value) {
        // SharedPreferences has no double type, so the value is narrowed: 0.1 reads back as about
        // 0.10000000149, and values outside float range become infinity.
        float floatValue = (float) value;
        getPreferences().edit().putFloat(attributeName, floatValue).apply();
    }

    @Override
    public void setSuperAttribute(String attributeName, long value) {
        getPreferences().edit().putLong(attributeName, value).apply();
    }

    @Override
    public void setSuperAttribute(String attributeName, float value) {
        getPreferences().edit().putFloat(attributeName, value).apply();
    }

    @Override
    public void setSuperAttribute(String attributeName, String value) {
        getPreferences().edit().putString(attributeName, value).apply();
    }

    @Override
    public void setSuperAttribute(String attributeName, Date value) {
        // Dates are kept as strings from DateTimeUtil.format, so getAllSuperAttributes returns
        // them as String, not Date.
        getPreferences().edit().putString(
                attributeName,
                DateTimeUtil.format(value)).apply();
    }
}
