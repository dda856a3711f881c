/*
 * Holds one process-wide concurrent map, shared by name; every caller gets the same instance and
 * may read or replace entries from any thread.
 */
package com.muse.hall;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The hall's shared objects by name; the launcher puts the application context here.
 */
public class HallInitiator {
  private static final Map<String, Object> globalAssemblyCache = new ConcurrentHashMap<>();

  public static Map<String, Object> getGlobalAssemblyCache() {
    return globalAssemblyCache;
  }
}
