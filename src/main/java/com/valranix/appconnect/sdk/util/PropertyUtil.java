/*
 * Loads a properties asset into a Properties object, read as UTF-8. The asset stream comes from a
 * static read(AssetManager, String) method invoked on a class resolved at runtime.
 */
package com.valranix.appconnect.sdk.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import reflect.ReflectionLoader;

public final class PropertyUtil {
    private static int offset = 1;
    private static int counter;

    /**
     * A missing asset yields an empty Properties. Any other IOException is wrapped in a
     * RuntimeException.
     */
    public static Properties loadPropertyFile(final Context context, final String name) {
        final Properties properties = new Properties();
        try {
            final AssetManager assets = context.getAssets();
            final InputStream ins;
            try {
                // the asset is opened through a class resolved at runtime
                ins = (InputStream) ((Class<?>) ReflectionLoader.loadClass((char) ((ViewConfiguration.getEdgeSlop() >> 16) + 31479),
                        android.os.Process.myPid() >> 22, View.combineMeasuredStates(0, 0) + 17))
                        .getMethod("read", AssetManager.class, String.class).invoke(null, assets, name);
            } catch (Throwable e) {
                // Method.invoke wraps the target's exception in InvocationTargetException, so its
                // cause is rethrown. For example, a FileNotFoundException then reaches the outer
                // catch and produces an empty result.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw PropertyUtil.<RuntimeException>rethrow(cause);
                }
                throw PropertyUtil.<RuntimeException>rethrow(e);
            }
            final InputStreamReader ir = new InputStreamReader(ins, "UTF-8");
            properties.load(ir);
            ir.close();
            ins.close();
        } catch (FileNotFoundException e) {
            return properties;
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
        // integrity counter; an even value fails with a NullPointerException
        int next = counter + 35;
        offset = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
            return properties;
        }
        return properties;
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
