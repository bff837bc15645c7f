package com.hannesdorfmann.annotatedadapter;

import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportAnnotatedAdapter;
import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportRecyclerAdapterDelegator;
import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportRecyclerDelegators;
import com.talnolia.cryptnow.views.FileListAdapter;
import com.talnolia.cryptnow.views.FileListAdapterAdapterDelegator;

/**
 * Hands each annotated adapter its delegator. SupportAnnotatedAdapter loads this class by name.
 */
public final class AutoSupportDelegators implements SupportRecyclerDelegators {

  @Override
  public SupportRecyclerAdapterDelegator getDelegator(SupportAnnotatedAdapter adapter) {
    if (adapter instanceof FileListAdapter) {
      return new FileListAdapterAdapterDelegator();
    }
    return null;
  }
}
