/*
 * Keeps one page-state integer for the file view and saves it to a Bundle under a single key, so
 * it survives recreation. apply does nothing, so the value is only read back through getPageState.
 */
package com.talnolia.cryptnow.views.viewStates;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.viewstate.RestorableViewState;
import com.talnolia.cryptnow.views.IFileView;

public class StartPageViewState implements RestorableViewState<IFileView> {

    private final String KEY_CURRENT_PAGE_STATE = "StartPageViewState.current_PageState";

    /**
     * Starts at -1 until setPageState or a restore replaces it; restoring from a Bundle without
     * the key gives 0, not -1.
     */
    private int currentPageState = -1;

    @Override
    public void saveInstanceState(@NonNull Bundle bundle) {
        bundle.putInt(KEY_CURRENT_PAGE_STATE, this.currentPageState);
    }

    @Override
    public RestorableViewState<IFileView> restoreInstanceState(Bundle bundle) {
        this.currentPageState = bundle.getInt(KEY_CURRENT_PAGE_STATE);
        return this;
    }

    @Override
    public void apply(IFileView view, boolean retained) {
    }

    public void setPageState(int pageState) {
        this.currentPageState = pageState;
    }

    public int getPageState() {
        return currentPageState;
    }

}
