/*
 * Presenter for an IMainView that has no behaviour of its own. Its constructor only runs injection
 * through a Dagger component, and attaching and detaching the view comes from MvpBasePresenter.
 */
package com.talnolia.cryptnow.presenter;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.talnolia.cryptnow.IMainView;
import com.talnolia.cryptnow.dagger.DaggerIMycryptLiteComponents;

import javax.inject.Inject;

public class MainActivityPresenter extends MvpBasePresenter<IMainView> {

	@Inject
	public MainActivityPresenter() {
		DaggerIMycryptLiteComponents.builder().build().inject(this);
	}

}
