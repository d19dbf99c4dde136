/*
 * Data binding ids for this library; _all, 0, means every property.
 */
package com.peltero.library;

public class BR {
  public static final int _all = 0;
}
