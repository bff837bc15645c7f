package com.talnolia.cryptnow;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * View contract of MainActivity. The activity's pages are switched by MainActivity itself.
 */
public interface IMainView extends MvpView {
}
