/*
 * Wires a FragmentStart's views to its fields and event handlers with ButterKnife, and undoes that
 * wiring on request. The constructor looks up each required view in the source hierarchy, stores
 * it on the fragment, and attaches click, focus or text listeners that call fragment methods. It
 * also keeps its own reference to every view that got a listener. unbind() can run only once: it
 * clears the fragment's view fields and then removes every listener through those saved
 * references.
 */
package com.talnolia.cryptnow.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolia.cryptnow.R;

public class FragmentStart_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings. unbind() sets it to null, and that null is how a second
   * unbind() is detected.
   */
  private FragmentStart target;

  /**
   * These view references are kept apart from the fragment's fields so that unbind() can still
   * reach them to remove listeners after it has nulled the fragment's fields.
   */
  private View mainImageViewView;

  private View passwordFieldView;

  /**
   * The same watcher object is kept here because removeTextChangedListener in unbind() must be
   * given the identical instance that was added.
   */
  private TextWatcher passwordFieldTextWatcher;

  private View btnAddFilesView;

  private View btnEncryptView;

  private View btnShareView;

  private View pwInfoView;

  private View strengthViewBorderView;

  private View btnStartOverView;

  /**
   * Must run on the UI thread. Each findRequiredView call throws if the id is missing from source,
   * so a layout without any of these views fails at binding time rather than later. The
   * description string names the field or method that needed the view.
   */
  @UiThread
  public FragmentStart_ViewBinding(final FragmentStart target, View source) {
    this.target = target;

    View view;
    // Both the main image and btnAddFiles call onAddFilesClicked, so tapping either one runs the
    // same add-files handler.
    view = Utils.findRequiredView(source, R.id.mainImageView, "field 'mainImageView' and method 'onAddFilesClicked'");
    target.mainImageView = Utils.castView(view, R.id.mainImageView, "field 'mainImageView'", ImageView.class);
    mainImageViewView = view;
    // A debouncing listener drops a repeated tap that arrives before the earlier one has been
    // handled, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddFilesClicked();
      }
    });
    target.content_welcome_msg = Utils.findRequiredViewAsType(source, R.id.content_welcome_msg, "field 'content_welcome_msg'", TextView.class);
    target.content_encrypt = Utils.findRequiredViewAsType(source, R.id.content_encrypt, "field 'content_encrypt'", RelativeLayout.class);
    target.content_wait_msg = Utils.findRequiredViewAsType(source, R.id.content_wait_msg, "field 'content_wait_msg'", RelativeLayout.class);
    // Bound as a plain View with no cast, so a view of any type with this id is accepted.
    target.content_ready_msg = Utils.findRequiredView(source, R.id.content_ready_msg, "field 'content_ready_msg'");
    target.content_error_msg = Utils.findRequiredViewAsType(source, R.id.content_error_msg, "field 'content_error_msg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.passwordField, "field 'passwordField' and method 'onPasswordTextChange'");
    target.passwordField = Utils.castView(view, R.id.passwordField, "field 'passwordField'", EditText.class);
    passwordFieldView = view;
    // Only onTextChanged passes anything on. The fragment receives the whole current text on every
    // edit, not the changed range.
    passwordFieldTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPasswordTextChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordFieldTextWatcher);
    view = Utils.findRequiredView(source, R.id.btnAddFiles, "field 'btnAddFiles' and method 'onAddFilesClicked'");
    target.btnAddFiles = Utils.castView(view, R.id.btnAddFiles, "field 'btnAddFiles'", FloatingActionButton.class);
    btnAddFilesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddFilesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEncrypt, "field 'btnEncrypt', method 'onEncryptClicked', and method 'btnEncryptFocus'");
    target.btnEncrypt = Utils.castView(view, R.id.btnEncrypt, "field 'btnEncrypt'", Button.class);
    btnEncryptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEncryptClicked();
      }
    });
    // This listener fires both when the button gains focus and when it loses it. hasFocus is not
    // passed on, so btnEncryptFocus cannot tell the two cases apart from its arguments.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.btnEncryptFocus();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare', method 'onBtnShareClicked', and method 'btnShareFocus'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", Button.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnShareClicked();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.btnShareFocus();
      }
    });
    target.majorBorder = Utils.findRequiredViewAsType(source, R.id.majorBorder, "field 'majorBorder'", ScrollView.class);
    target.textMasterPass = Utils.findRequiredViewAsType(source, R.id.textMasterPass, "field 'textMasterPass'", TextView.class);
    target.passwordLayout = Utils.findRequiredView(source, R.id.passwordLayout, "field 'passwordLayout'");
    target.tool_tip_helper = Utils.findRequiredView(source, R.id.tool_tip_helper, "field 'tool_tip_helper'");
    // The five strength views are bound as plain Views, and only their ids tell them apart.
    target.strengthView0 = Utils.findRequiredView(source, R.id.strengthView0, "field 'strengthView0'");
    target.strengthView1 = Utils.findRequiredView(source, R.id.strengthView1, "field 'strengthView1'");
    target.strengthView2 = Utils.findRequiredView(source, R.id.strengthView2, "field 'strengthView2'");
    target.strengthView3 = Utils.findRequiredView(source, R.id.strengthView3, "field 'strengthView3'");
    target.strengthView4 = Utils.findRequiredView(source, R.id.strengthView4, "field 'strengthView4'");
    // pwInfo and strengthViewBorder are not stored on the fragment. They only route clicks, so
    // tapping the strength bar border calls the same onPasswordQuestionClicked handler as pwInfo.
    view = Utils.findRequiredView(source, R.id.pwInfo, "method 'onPasswordQuestionClicked'");
    pwInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPasswordQuestionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.strengthViewBorder, "method 'onPasswordQuestionClicked'");
    strengthViewBorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPasswordQuestionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStartOver, "method 'onBtnStartOverClicked'");
    btnStartOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnStartOverClicked();
      }
    });
  }

  /**
   * The second call throws IllegalStateException, because target is nulled before anything else.
   * The fragment's fields are cleared first, and then listeners are removed through the saved view
   * references.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentStart target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainImageView = null;
    target.content_welcome_msg = null;
    target.content_encrypt = null;
    target.content_wait_msg = null;
    target.content_ready_msg = null;
    target.content_error_msg = null;
    target.passwordField = null;
    target.btnAddFiles = null;
    target.btnEncrypt = null;
    target.btnShare = null;
    target.majorBorder = null;
    target.textMasterPass = null;
    target.passwordLayout = null;
    target.tool_tip_helper = null;
    target.strengthView0 = null;
    target.strengthView1 = null;
    target.strengthView2 = null;
    target.strengthView3 = null;
    target.strengthView4 = null;

    // Clearing the listener releases the anonymous class, which captures the fragment, so the view
    // no longer keeps the fragment reachable.
    mainImageViewView.setOnClickListener(null);
    mainImageViewView = null;
    ((TextView) passwordFieldView).removeTextChangedListener(passwordFieldTextWatcher);
    passwordFieldTextWatcher = null;
    passwordFieldView = null;
    btnAddFilesView.setOnClickListener(null);
    btnAddFilesView = null;
    btnEncryptView.setOnClickListener(null);
    btnEncryptView.setOnFocusChangeListener(null);
    btnEncryptView = null;
    btnShareView.setOnClickListener(null);
    btnShareView.setOnFocusChangeListener(null);
    btnShareView = null;
    pwInfoView.setOnClickListener(null);
    pwInfoView = null;
    strengthViewBorderView.setOnClickListener(null);
    strengthViewBorderView = null;
    btnStartOverView.setOnClickListener(null);
    btnStartOverView = null;
  }
}
