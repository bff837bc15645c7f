/*
 * Keeps the main view's current page state together with a flag for whether that state came from a
 * back press, and saves both to an Android Bundle and reads them back so they survive recreation
 * through Mosby's restorable view state. apply does nothing, so a restore does not change the view
 * by itself; the values are only reachable through the getters.
 */
package com.talnolia.cryptnow.views.viewStates;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.viewstate.RestorableViewState;
import com.talnolia.cryptnow.IMainView;
import com.talnolia.cryptnow.views.IPageState;

public class MainActivityViewState implements RestorableViewState<IMainView>{

    public static final String KEY_CURRENT_PAGE_STATE = "StartPageViewState.current_PageState";
    public static final String KEY_BACK_PRESSED = "StartPageViewState.backPressed";

    private int currentPageState = IPageState.MAIN;
    private boolean backPressed = false;

    @Override
    public void saveInstanceState(@NonNull Bundle bundle) {
        bundle.putInt(KEY_CURRENT_PAGE_STATE, this.currentPageState);
        bundle.putBoolean(KEY_BACK_PRESSED, this.backPressed);
    }

    @Override
    public RestorableViewState<IMainView> restoreInstanceState(Bundle bundle) {
        // If the Bundle lacks these keys, getInt gives 0 and getBoolean gives false, which
        // replaces the IPageState.MAIN default.
        this.currentPageState = bundle.getInt(KEY_CURRENT_PAGE_STATE);
        this.backPressed = bundle.getBoolean(KEY_BACK_PRESSED);
        return this;
    }

    @Override
    public void apply(IMainView view, boolean retained) {

    }

    public void setPageState(int pageState, boolean backPressed) {
        this.currentPageState = pageState;
        this.backPressed = backPressed;
    }

    public int getPageState() {
        return currentPageState;
    }

    public boolean getBackPressed() {
        return backPressed;
    }
}
