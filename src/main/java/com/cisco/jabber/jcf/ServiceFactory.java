/*
 * Singleton exposing native calls that obtain a UnifiedService from a long value and that wait
 * for, pump one or all of, or reset dispatcher tasks.
 */
package com.cisco.jabber.jcf;

public final class ServiceFactory
{
  private static ServiceFactory instance = new ServiceFactory();

  public static ServiceFactory getInstance()
  {
      return instance;
  }

  /**
   * Loads five native libraries, in this order, during class initialization, before any native
   * method can be invoked.
   */
  static
  {
      System.loadLibrary("d");
      System.loadLibrary("e");
      System.loadLibrary("a");
      System.loadLibrary("g");
      System.loadLibrary("k");
  }

  public final native UnifiedService getService(long paramLong);

  public final native void waitForDispatcherTask(long paramLong);

  public final native void waitForDispatcherTask();

  public final native void pumpNextDispatcherTask();

  public final native void pumpAllDispatcherTasks();

  public final native void resetDispatcherThread();

  private ServiceFactory()
  {
  }
}
