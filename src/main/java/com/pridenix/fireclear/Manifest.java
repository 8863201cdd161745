/*
 * Declares one permission name string, namespaced under this app's package, for JPush messages.
 */
package com.pridenix.fireclear;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.pridenix.fireclear.permission.JPUSH_MESSAGE";
  }
}
