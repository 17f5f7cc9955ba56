/*
 * Singleton exposing a native forge that builds a UnifiedBusinessObject from a long value; library
 * "k" loads at class initialization.
 */
package com.cisco.jabber.jcf;

public final class ObjectFoundry
{
    private static ObjectFoundry instance = new ObjectFoundry();

    public static ObjectFoundry getInstance()
    {
        return instance;
    }

    static
    {
        System.loadLibrary("k");
    }

    public final native UnifiedBusinessObject forge(long j_cPtr);

    private ObjectFoundry()
    {
    }
}
