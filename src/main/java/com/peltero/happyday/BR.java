/*
 * Data-binding variable ids that layouts and bindings use to name their variables; 0 stands for
 * every property at once.
 */
package com.peltero.happyday;

public class BR {
  public static final int _all = 0;

  public static final int diaryContent = 1;

  public static final int diaryDate = 2;

  public static final int diaryTitle = 3;

  public static final int exceedingWordCount = 4;

  public static final int qingXuZhi = 5;

  public static final int vm = 6;

  public static final int wordColorRed = 7;
}
