/*
 * A restorable view state for the file view that holds no data: saving writes nothing to the
 * Bundle, restoring returns the same instance unchanged, and apply leaves the view as it is.
 */
package com.talnolia.cryptnow.views.viewStates;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.viewstate.RestorableViewState;
import com.talnolia.cryptnow.views.IFileView;

public class PageViewState implements RestorableViewState<IFileView> {
    @Override
    public void saveInstanceState(@NonNull Bundle out) {

    }

    @Override
    public RestorableViewState<IFileView> restoreInstanceState(Bundle in) {
        return this;
    }

    @Override
    public void apply(IFileView view, boolean retained) {

    }
}
