/*
 * Binds FragmentFileList's fields to views found under the given root, and wires the add-files
 * button and both delete-all views to the fragment's click methods. unbind undoes this once: it
 * clears the fragment's fields and removes the listeners, and a second call throws.
 */
package com.talnolia.cryptnow.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolia.cryptnow.R;

public class FragmentFileList_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private FragmentFileList target;

  /**
   * Kept only so unbind can remove their listeners; the two delete-all views are not fields of the
   * fragment.
   */
  private View addFilesView;
  private View deleteAllView;
  private View deleteAllTitleView;

  @UiThread
  public FragmentFileList_ViewBinding(final FragmentFileList target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, using the given description, if the view is missing or is of
    // another type.
    target.fileListView = Utils.findRequiredViewAsType(source, R.id.fileListView, "field 'fileListView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnAddFilesFileList, "field 'btnAddFilesFileList' and method 'onAddFilesClicked'");
    target.btnAddFilesFileList = view;
    addFilesView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on a previous one, so a fast
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFilesClicked();
      }
    });
    target.fileSizeArea = Utils.findRequiredView(source, R.id.fileSizeArea, "field 'fileSizeArea'");
    target.totalSizeValue = Utils.findRequiredViewAsType(source, R.id.totalSizeValue, "field 'totalSizeValue'", TextView.class);
    target.fileListDescription = Utils.findRequiredView(source, R.id.fileListDescription, "field 'fileListDescription'");
    view = Utils.findRequiredView(source, R.id.btnDeleteAll, "method 'onDeleteAllClicked'");
    deleteAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAllClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteAllTitle, "method 'onDeleteAllClicked'");
    deleteAllTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAllClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFileList target = this.target;
    // target is nulled before the views are, so a repeated unbind fails at once instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileListView = null;
    target.btnAddFilesFileList = null;
    target.fileSizeArea = null;
    target.totalSizeValue = null;
    target.fileListDescription = null;

    addFilesView.setOnClickListener(null);
    addFilesView = null;
    deleteAllView.setOnClickListener(null);
    deleteAllView = null;
    deleteAllTitleView.setOnClickListener(null);
    deleteAllTitleView = null;
  }
}
