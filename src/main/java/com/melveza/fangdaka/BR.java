/*
 * The ids follow the order shown; _all is 0, the id that data binding uses to signal that every
 * bound property changed.
 */
package com.melveza.fangdaka;

/** The data binding compiler's BR: one id per variable the layouts bind. */
public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int vm = 2;

  public static final int handler = 3;

  public static final int clickProxy = 4;

  public static final int profileHubViewModel = 5;
}
