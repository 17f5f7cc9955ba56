/*
 * Stand-in for the AppConnect SDK's com.valranix.appconnect.sdk.core.event.SuperAttributeContainer (vendor SDK interface whose source is not in the
 * tree), written from its one implementation in the tree (SuperAttributePreferences): the
 * members it implements.
 */
package com.valranix.appconnect.sdk.core.event;

import android.content.SharedPreferences;
import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;
import com.valranix.appconnect.sdk.util.AppConnectPreferences;
import com.valranix.appconnect.sdk.util.DateTimeUtil;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public interface SuperAttributeContainer {
    boolean clearSuperAttribute(String attributeName);

    boolean contains(String attributeName);

    Map<String, Object> getAllSuperAttributes();

    void setSuperAttribute(String attributeName, boolean value);

    void setSuperAttribute(String attributeName, int value);

    void setSuperAttribute(String attributeName, double value);

    void setSuperAttribute(String attributeName, long value);

    void setSuperAttribute(String attributeName, float value);

    void setSuperAttribute(String attributeName, String value);

    void setSuperAttribute(String attributeName, Date value);
}
