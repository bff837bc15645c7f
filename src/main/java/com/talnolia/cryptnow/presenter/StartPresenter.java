/*
 * Drives the start screen for an IFileView. Files the user picks are added to FilesManager and
 * encrypted with a password on a background thread, and the file at getPDFFileFullPath can then be
 * shared through a chooser. The file state lives in FilesManager and SettingsManager. This
 * presenter keeps views in step through EventBus: it posts FileListChangedEvent, StartOverEvent
 * and EncryptionFinishedEvent, and it subscribes to the permission, start-over and list-changed
 * events. The constructor injects its fields before registering with the bus, and view calls are
 * guarded by isViewAttached.
 */
package com.talnolia.cryptnow.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.talnolia.cryptnow.R;
import com.talnolia.cryptnow.dagger.DaggerIMycryptLiteComponents;
import com.talnolia.cryptnow.events.AppPermissionsChangedEvent;
import com.talnolia.cryptnow.events.EncryptionFinishedEvent;
import com.talnolia.cryptnow.events.FileListChangedEvent;
import com.talnolia.cryptnow.events.StartOverEvent;
import com.talnolia.cryptnow.manager.FilesManager;
import com.talnolia.cryptnow.manager.SettingsManager;
import com.talnolia.cryptnow.model.FileList;
import com.talnolia.cryptnow.model.Z1File;
import com.talnolia.cryptnow.utils.ContextUtils;
import com.talnolia.cryptnow.utils.FileUtils;
import com.talnolia.cryptnow.views.IFileView;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StartPresenter extends MvpBasePresenter<IFileView> {

	@Inject
	FilesManager filesManager;
	@Inject
	SettingsManager settingsManager;
	@Inject
	EventBus eventBus;

	@Inject
	public StartPresenter() {
		DaggerIMycryptLiteComponents.builder().build().inject(this);

		eventBus.register(this);
	}

	public void initView() {
		// Puts the view into its start state and then pushes the current permission value. Nothing
		// happens when no view is attached.
		if (!isViewAttached())
			return;

		getView().startOver();
		getView().externalStoragePermissionChanged(settingsManager.externalStoragePermissionGranted());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@SuppressWarnings("unused")
	public void onEvent(AppPermissionsChangedEvent event) {
		if (!isViewAttached())
			return;

		getView().externalStoragePermissionChanged(settingsManager.externalStoragePermissionGranted());
	}

	public void onAddFilesClicked(FragmentActivity activity) {
		FileUtils.showFileDialogNative(activity);
	}

	public void addSelectedFiles(String[] paths) {
		// Both overloads add the files and then run the same follow-up. The view switches to the
		// encrypt content before the list-changed event reaches other subscribers.
		filesManager.addFiles(paths);
		afterFilesAddToList();
	}

	public void addSelectedFiles(FileList fl) {
		filesManager.addFiles(fl);
		afterFilesAddToList();
	}

	private void afterFilesAddToList() {
		if (isViewAttached())
			getView().showEncryptContent();
		// The event is posted whether or not a view is attached, so other registered presenters,
		// such as FileListPresenter, still refresh.
		eventBus.post(new FileListChangedEvent());
	}

	public List<Z1File> getFileList() {
		return filesManager.getFileList();
	}

	public void encryptFiles(final String password, final Activity activity) {
		// The checks run in this order: an empty list fails first, then a missing password, and
		// only then does the work start. Each failure shows its own error and returns without
		// encrypting.
		if (filesManager.getFilesCount() <= 0) {
			if (isViewAttached())
				getView().showFileListIsEmptyError();
			return;
		}

		// When the master password is enabled, this check is skipped, so a null or empty password
		// is passed to filesManager.encryptFiles unchanged.
		if (!isMasterPassEnabled()) {
			if (password == null || password.isEmpty()) {
				// show error if no password was entered only if MP is not on
				if (isViewAttached())
					getView().showPasswordIsEmptyError();
				return;
			}
		}

		if (isViewAttached())
			getView().showEncryptInProgress();

		// The encryption runs on an io scheduler thread and its result is observed on the main
		// thread. Success emits an empty string that nothing reads. Any Throwable from
		// encryptFiles is printed and then reported as a plain new Throwable, so onError shows the
		// same dialog whatever the failure was.
		Single.create(new Single.OnSubscribe<String>() {
			@Override
			public void call(SingleSubscriber<? super String> singleSubscriber) {
				try {
					filesManager.encryptFiles(password);
					singleSubscriber.onSuccess("");
				}
				catch (Throwable throwable) {
					throwable.printStackTrace();
					singleSubscriber.onError(new Throwable());
				}
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
			@Override
			public void onCompleted() {
				if (isViewAttached())
					getView().showEncryptionReady();
                filesManager.startOver();
				eventBus.post(new EncryptionFinishedEvent());
			}

			@Override
			public void onError(Throwable e) {
				// Every failure builds the same dialog with the file-size error text, on the UI
				// thread of the activity passed to encryptFiles.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

						alertDialogBuilder.setMessage(ContextUtils.INSTANCE.getResourceString(R.string.error_file_size));

						alertDialogBuilder.setNegativeButton(ContextUtils.INSTANCE.getResourceString(R.string.title_btn_start), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Pressing the button performs the same reset as startOver, except
								// that showEncryptionReady is first called on this view.
								dialog.dismiss();

								// reset app
								if (isViewAttached())
									getView().showEncryptionReady();
								filesManager.startOver();
								eventBus.post(new FileListChangedEvent());
								eventBus.post(new StartOverEvent());
							}
						});

						AlertDialog alertDialog = alertDialogBuilder.create();

						alertDialog.show();
					}
				});
			}

			@Override
			public void onNext(String s) {

			}
		});
	}

	public void startOver() {
		// The manager is cleared before the events go out. This presenter's FileListChangedEvent
		// handler therefore reads a count of zero and returns the view to its start state.
		// StartOverEvent then also reaches FileListPresenter's view.
		filesManager.startOver();

		eventBus.post(new FileListChangedEvent());
		eventBus.post(new StartOverEvent());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@SuppressWarnings("unused")
	public void onEvent(StartOverEvent event) {
		if (isViewAttached())
			getView().startOver();
	}

	public void onBtnShareClicked() {
		Activity activity = ContextUtils.INSTANCE.getMainActivity();
		// Without a main activity there is nothing to launch the chooser from, so the share is
		// skipped silently.
		if (activity == null)
			return;

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("*/*");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, ContextUtils.INSTANCE.getResourceString(R.string.share_subject));
		shareIntent.putExtra(Intent.EXTRA_TEXT, ContextUtils.INSTANCE.getResourceString(R.string.share_text));

		filesManager.getPDFFileFullPath();
		// FileProvider maps the file path to a content URI under this authority. getUriForFile
		// throws if that authority or path is not configured for a provider in the app.
		shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.talnolia.cryptnow.provider", new File(filesManager.getPDFFileFullPath())));
		activity.startActivity(Intent.createChooser(shareIntent, ContextUtils.INSTANCE.getResourceString(R.string.share_title)));
	}

	public boolean isMasterPassEnabled() {
		return settingsManager.isMasterPassEnabled();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@SuppressWarnings("unused")
	public void onEvent(FileListChangedEvent event) {
		if (!isViewAttached())
			return;

		// A count of zero or less returns the view to its start state; any other count keeps the
		// encrypt content shown.
		if (filesManager.getFilesCount() <= 0)
			getView().startOver();
		else
			getView().showEncryptContent();
	}
}
