/*
 * Binds FAQFragment's webView field to the R.id.webView view of the layout and clears it on
 * unbind. Binding fails at construction if the id is absent.
 */
package com.melnorio.travel.ui.fragment.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorio.common.webview.ProgressWebView;
import com.melnorio.travel.R;

public class FAQFragment_ViewBinding<T extends FAQFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FAQFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind may run only once; a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
