/*
 * Connects the views of the FragmentMasterPass layout to that fragment's fields and routes their
 * events to its methods. The constructor looks up each required view by id, casts it and assigns
 * it to the target, then attaches text watchers, debouncing click listeners and a focus listener
 * that call target methods. The views that carry listeners are kept in fields so that unbind can
 * detach exactly those listeners. unbind must follow the constructor once: it nulls the target's
 * fields and the listeners, and a second call throws IllegalStateException.
 */
package com.talnolia.cryptnow.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolia.cryptnow.R;

public class FragmentMasterPass_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private FragmentMasterPass target;

  /**
   * Views that got a listener are kept here, with their watchers, because
   * removeTextChangedListener needs the same watcher instance that was added.
   */
  private View passwordFieldView;
  private TextWatcher passwordFieldTextWatcher;
  private View passwordField2View;
  private TextWatcher passwordField2TextWatcher;
  private View btnApplyView;
  private View pwInfoView;
  private View strengthViewBorderView;
  private View textInfoMasterPassView;

  @UiThread
  public FragmentMasterPass_ViewBinding(final FragmentMasterPass target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.passwordField, "field 'passwordField' and method 'onPasswordTextChange'");
    target.passwordField = Utils.castView(view, R.id.passwordField, "field 'passwordField'", EditText.class);
    passwordFieldView = view;
    // Only onTextChanged forwards, passing the field's whole current text (p0); the before and
    // after callbacks are deliberately empty.
    passwordFieldTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordTextChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordFieldTextWatcher);

    // The second password field reports to onPasswordTextChangeMC, a separate handler from the
    // first field's.
    view = Utils.findRequiredView(source, R.id.passwordField2, "field 'passwordField2' and method 'onPasswordTextChangeMC'");
    target.passwordField2 = Utils.castView(view, R.id.passwordField2, "field 'passwordField2'", EditText.class);
    passwordField2View = view;
    passwordField2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordTextChangeMC(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordField2TextWatcher);

    // btnApply is the only view here given both a click listener and a focus listener.
    view = Utils.findRequiredView(source, R.id.btnApply, "field 'btnApply', method 'onApplyClicked', and method 'btnApplyFocus'");
    target.btnApply = Utils.castView(view, R.id.btnApply, "field 'btnApply'", FloatingActionButton.class);
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClicked();
      }
    });
    // This fires on both gaining and losing focus. The focus flag is not passed on, so
    // btnApplyFocus must check focus itself.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.btnApplyFocus();
      }
    });

    // Views with no listener are not kept by the binding, because unbind only needs to null the
    // target's field for them.
    target.tool_tip_helper = Utils.findRequiredView(source, R.id.tool_tip_helper, "field 'tool_tip_helper'");
    // The id majorBorderMasterPass is bound to the field majorBorder, looked up and cast to
    // ScrollView in one call.
    target.majorBorder = Utils.findRequiredViewAsType(source, R.id.majorBorderMasterPass, "field 'majorBorder'", ScrollView.class);
    // Ten strength views are bound, with ids 0 to 4 and 10 to 14, and none of them gets a
    // listener.
    target.strengthView0 = Utils.findRequiredView(source, R.id.strengthView0, "field 'strengthView0'");
    target.strengthView1 = Utils.findRequiredView(source, R.id.strengthView1, "field 'strengthView1'");
    target.strengthView2 = Utils.findRequiredView(source, R.id.strengthView2, "field 'strengthView2'");
    target.strengthView3 = Utils.findRequiredView(source, R.id.strengthView3, "field 'strengthView3'");
    target.strengthView4 = Utils.findRequiredView(source, R.id.strengthView4, "field 'strengthView4'");
    target.strengthView10 = Utils.findRequiredView(source, R.id.strengthView10, "field 'strengthView10'");
    target.strengthView11 = Utils.findRequiredView(source, R.id.strengthView11, "field 'strengthView11'");
    target.strengthView12 = Utils.findRequiredView(source, R.id.strengthView12, "field 'strengthView12'");
    target.strengthView13 = Utils.findRequiredView(source, R.id.strengthView13, "field 'strengthView13'");
    target.strengthView14 = Utils.findRequiredView(source, R.id.strengthView14, "field 'strengthView14'");
    // pwInfo and strengthViewBorder both call onPasswordQuestionClicked, so tapping the info icon
    // or the strength bar does the same thing.
    view = Utils.findRequiredView(source, R.id.pwInfo, "method 'onPasswordQuestionClicked'");
    pwInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordQuestionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.strengthViewBorder, "method 'onPasswordQuestionClicked'");
    strengthViewBorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordQuestionClicked();
      }
    });
    // textInfoMasterPass calls onQuestionClicked, a different handler from the two views above.
    view = Utils.findRequiredView(source, R.id.textInfoMasterPass, "method 'onQuestionClicked'");
    textInfoMasterPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuestionClicked();
      }
    });
  }

  /**
   * Clears the target's view fields first and then the listeners, so the fragment keeps no
   * references to destroyed views.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentMasterPass target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the work is done, so any later call hits the exception above.
    this.target = null;

    target.passwordField = null;
    target.passwordField2 = null;
    target.btnApply = null;
    target.tool_tip_helper = null;
    target.majorBorder = null;
    target.strengthView0 = null;
    target.strengthView1 = null;
    target.strengthView2 = null;
    target.strengthView3 = null;
    target.strengthView4 = null;
    target.strengthView10 = null;
    target.strengthView11 = null;
    target.strengthView12 = null;
    target.strengthView13 = null;
    target.strengthView14 = null;

    ((TextView) passwordFieldView).removeTextChangedListener(passwordFieldTextWatcher);
    passwordFieldTextWatcher = null;
    passwordFieldView = null;
    ((TextView) passwordField2View).removeTextChangedListener(passwordField2TextWatcher);
    passwordField2TextWatcher = null;
    passwordField2View = null;
    btnApplyView.setOnClickListener(null);
    // btnApply had two listeners attached, so both are removed here.
    btnApplyView.setOnFocusChangeListener(null);
    btnApplyView = null;
    pwInfoView.setOnClickListener(null);
    pwInfoView = null;
    strengthViewBorderView.setOnClickListener(null);
    strengthViewBorderView = null;
    textInfoMasterPassView.setOnClickListener(null);
    textInfoMasterPassView = null;
  }
}
