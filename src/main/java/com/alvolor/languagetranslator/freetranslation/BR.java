/*
 * Integer ids for bindable names, which the binding mapper turns back into strings.
 */
package com.alvolor.languagetranslator.freetranslation;

public class BR {
  public static final int _all = 0;

  public static final int includingz = 1;

  public static final int includus = 2;

  public static final int onClickClass = 3;
}
