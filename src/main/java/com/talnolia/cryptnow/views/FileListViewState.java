/*
 * Remembers the last page state number of the file list screen across instance-state saves,
 * writing it to a Bundle and reading it back under a single key. The fragment sets the number as
 * its display changes and reads it back when it restores.
 */
package com.talnolia.cryptnow.views;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.viewstate.RestorableViewState;

public class FileListViewState implements RestorableViewState<IFileView> {

    final private String KEY_CURRENT_PAGE_STATE = "FileListPageViewState.current_PageState";

    // -1: no page state set yet
    private int currentPageState = -1;

    @Override
    public void apply(IFileView view, boolean retained) {

    }

    @Override
    public void saveInstanceState(@NonNull Bundle out) {
        out.putInt(KEY_CURRENT_PAGE_STATE, currentPageState);
    }

    @Override
    public RestorableViewState<IFileView> restoreInstanceState(Bundle in) {
        // Bundle.getInt gives 0 when the key is absent, not the -1 default.
        currentPageState = in.getInt(KEY_CURRENT_PAGE_STATE);
        return this;
    }

    public void setPageState(int pageState) {
        this.currentPageState = pageState;
    }

    public int getPageState() {
        return currentPageState;
    }
}
