/*
 * A thin presenter with no view interaction: it passes a master password to SettingsManager to
 * save and reads it back from there. The settingsManager field is filled by the constructor's
 * component injection, so both methods depend on that injection having run.
 */
package com.talnolia.cryptnow.presenter;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.talnolia.cryptnow.dagger.DaggerIMycryptLiteComponents;
import com.talnolia.cryptnow.manager.SettingsManager;
import com.talnolia.cryptnow.views.IFileView;

import javax.inject.Inject;

public class MasterPassPresenter extends MvpBasePresenter<IFileView> {

	@Inject
	SettingsManager settingsManager;

	@Inject
	public MasterPassPresenter() {
		DaggerIMycryptLiteComponents.builder().build().inject(this);

	}

	public void saveMasterPass(String master) {
		settingsManager.saveMasterPass(master);
	}

	public String getMasterPass() {
		return settingsManager.getMasterPass();
	}
}
