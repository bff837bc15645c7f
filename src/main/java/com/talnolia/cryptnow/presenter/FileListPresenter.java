/*
 * Presents the list of chosen files to an IFileView. It reads the files, their count and their
 * total size from FilesManager, asks SettingsManager about external storage permission, and passes
 * delete actions on to FilesManager. The constructor fills the injected fields through a Dagger
 * component and only then registers with the EventBus, so eventBus is set before register runs.
 * Changes are broadcast as FileListChangedEvent and come back through onEvent, which redraws on
 * the main thread. Each view call first checks isViewAttached, so an event that arrives while no
 * view is attached is dropped.
 */
package com.talnolia.cryptnow.presenter;

import android.support.v4.app.FragmentActivity;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.talnolia.cryptnow.dagger.DaggerIMycryptLiteComponents;
import com.talnolia.cryptnow.events.AppPermissionsChangedEvent;
import com.talnolia.cryptnow.events.EncryptionFinishedEvent;
import com.talnolia.cryptnow.events.FileListChangedEvent;
import com.talnolia.cryptnow.events.StartOverEvent;
import com.talnolia.cryptnow.manager.FilesManager;
import com.talnolia.cryptnow.manager.SettingsManager;
import com.talnolia.cryptnow.model.Z1File;
import com.talnolia.cryptnow.utils.FileUtils;
import com.talnolia.cryptnow.views.IFileView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileListPresenter extends MvpBasePresenter<IFileView> {

	@Inject
	FilesManager filesManager;
	@Inject
	SettingsManager settingsManager;
	@Inject
	EventBus eventBus;

	@Inject
	public FileListPresenter() {
		DaggerIMycryptLiteComponents.builder().build().inject(this);

		eventBus.register(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@SuppressWarnings("unused")
	public void onEvent(AppPermissionsChangedEvent event) {
		// Permission changes can arrive while no view is attached, and in that case the event is
		// ignored.
		if (!isViewAttached())
			return;

		getView().externalStoragePermissionChanged(settingsManager.externalStoragePermissionGranted());
	}

	public void onAddFilesClicked(FragmentActivity activity) {
		FileUtils.showFileDialogNative(activity);
	}

	public List<Z1File> getFileList() {
		return filesManager.getFileList();
	}

	public void onDeleteFileClicked(Z1File selectedFile) {
		filesManager.deleteFile(selectedFile);
		// Deleting the last file falls through to the full reset. In that case
		// FileListChangedEvent is posted twice: once inside onDeleteAllClicked and once below.
		if (filesManager.getFilesCount() <= 0) {
			onDeleteAllClicked();
		}
		eventBus.post(new FileListChangedEvent());
	}

	public void onDeleteAllClicked() {
		if (isViewAttached())
			getView().showOnDeleteAll();
		// The view is told to show the delete-all state before the manager is cleared, and the
		// event that follows then redraws the list, which is now empty.
		filesManager.startOver();
		eventBus.post(new FileListChangedEvent());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@SuppressWarnings("unused")
	public void onEvent(FileListChangedEvent event) {
		showFileList();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@SuppressWarnings("unused")
	public void onEvent(EncryptionFinishedEvent event) {
		if (isViewAttached())
			getView().showEncryptionReady();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@SuppressWarnings("unused")
	public void onEvent(StartOverEvent event) {
		if (isViewAttached())
			getView().startOver();
	}

	public void showFileList() {
		if (!isViewAttached())
			return;

		getView().showFileList(filesManager.getFileList(), filesManager.getTotalFileSize());
		// The size area is shown only when at least one file remains. With zero files it is left
		// as the view already has it.
		if (filesManager.getFilesCount() > 0)
			getView().showFileSizeArea();
	}
}
