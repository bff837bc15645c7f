/*
 * Hides the soft keyboard for the window that holds a given view.
 */
package com.talnolia.cryptnow.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

  /**
   * A null view is logged and throws. A missing input service or any failure returns false
   * instead.
   */
  public static boolean hideKeyboard(View v) {
    if (v == null) {
      Logger.addError("View is null!");
      throw new NullPointerException("View is null!");
    }

    try {
      InputMethodManager inputMethodManager = (InputMethodManager)
              v.getContext()
              .getSystemService(Context.INPUT_METHOD_SERVICE);
      if (inputMethodManager == null)
        return false;
      inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    } catch (Exception e) {
      return false;
    }

    return true;
  }
}
