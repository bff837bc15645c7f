package com.talnolia.cryptnow.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolia.cryptnow.R;

public class FragmentTerms_ViewBinding implements Unbinder {
  private FragmentTerms target;

  @UiThread
  public FragmentTerms_ViewBinding(FragmentTerms target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTerms target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
