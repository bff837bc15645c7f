/*
 * Implements the platform's activity lifecycle callbacks to track whether any activity of the app
 * is showing and to post AppStateChangedEvent through the injected EventBus when that changes.
 * Created, started and resumed activities add their hash to one static ActivityHashes list;
 * paused, saved, stopped and destroyed ones remove it. While externAppCalled is set, the list
 * ignores every add and remove. createDagger has to run before an event is posted, because it
 * fills eventBus.
 */
package com.talnolia.cryptnow.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talnolia.cryptnow.dagger.DaggerIMycryptLiteComponents;
import com.talnolia.cryptnow.events.AppStateChangedEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Tracks visible activities by their hash. The app counts as in background when none are tracked.
 * AppStateChangedEvent(true) is posted on leaving, and (false) on returning, except the very first
 * time. An activity stopped to be recreated for a configuration change is no leaving.
 */
public class Z1LifecycleHandler implements Application.ActivityLifecycleCallbacks {
	/**
	 * The state changes and event posts in onActivityResumed and onActivityStopped sit inside the
	 * showLog checks, so setting this false also stops the events.
	 */
	private static boolean showLog = true;
	/**
	 * Static, so every handler instance shares the same list.
	 */
	private static ActivityHashes activityHashList = new ActivityHashes();
	private static boolean externAppCalled = false;
	@Inject
	EventBus eventBus;
	private boolean lastStateWasForeground = false;
	private boolean firstStart = true;

	public void createDagger() {
		DaggerIMycryptLiteComponents
				.builder()
				.build()
				.inject(this);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// Keyed by the activity's own hash, so two instances of one activity class are tracked
		// apart.
		Z1LifecycleHandler.activityHashList.add(activity.hashCode());
		if (Z1LifecycleHandler.showLog)
			Log.w("Z1LifecycleHandler", "onActivityCreated() -> " + activity.getLocalClassName());

	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		Z1LifecycleHandler.activityHashList.remove(activity.hashCode());
		System.gc();
		System.runFinalization();
		System.gc();
		if (Z1LifecycleHandler.showLog)
			Log.w("Z1LifecycleHandler", "onActivityDestroyed() -> " + activity.getLocalClassName());
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// The first resume after leaveAppForExternActivity only clears the flag: nothing is added
		// and no event is posted for it.
		if (Z1LifecycleHandler.externAppCalled) {
			Z1LifecycleHandler.externAppCalled = false;
			return;
		}

		Z1LifecycleHandler.activityHashList.add(activity.hashCode());
		if (Z1LifecycleHandler.showLog) {
			Log.w("Z1LifecycleHandler", "onActivityResumed() -> " + activity.getLocalClassName());
			if (!Z1LifecycleHandler.activityHashList.isApplicationInBackground()) {
				Log.d("Z1LifecycleHandler", "Application In Foreground");
				// Only a change from background posts, so repeated resumes in foreground don't;
				// the first resume after start marks foreground without posting.
				if (!this.lastStateWasForeground) {
					this.lastStateWasForeground = true;
					Log.v("Z1LifecycleHandler", "Application State Changed");
					if(!firstStart) {
						this.eventBus.post(new AppStateChangedEvent(false));
					}
				}
			}
		}
		// The launched-from-history flag is stripped from the activity's intent, so it is seen on
		// this resume only.
		if ((activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
			Log.d("Z1LifecycleHandler", "FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY");
			activity.setIntent(activity.getIntent().setFlags(activity.getIntent().getFlags() & (~Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)));
		}
		if(firstStart){
			firstStart = false;
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		Z1LifecycleHandler.activityHashList.remove(activity.hashCode());
		if (Z1LifecycleHandler.showLog)
			Log.w("Z1LifecycleHandler", "onActivityPaused() -> " + activity.getLocalClassName());
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		Z1LifecycleHandler.activityHashList.remove(activity.hashCode());
		if (Z1LifecycleHandler.showLog)
			Log.w("Z1LifecycleHandler", "onActivitySaveInstanceState() -> " + activity.getLocalClassName());
	}

	@Override
	public void onActivityStarted(Activity activity) {
		Z1LifecycleHandler.activityHashList.add(activity.hashCode());
		if (Z1LifecycleHandler.showLog)
			Log.w("Z1LifecycleHandler", "onActivityStarted() -> " + activity.getLocalClassName());

	}

	@Override
	public void onActivityStopped(Activity activity) {
		// While the flag is set a stop changes nothing, so leaving for another app posts no
		// background event.
		if (Z1LifecycleHandler.externAppCalled)
			return;

		Z1LifecycleHandler.activityHashList.remove(activity.hashCode());
		if (Z1LifecycleHandler.showLog) {
			Log.w("Z1LifecycleHandler", "onActivityStopped() -> " + activity.getLocalClassName());
			// Example, switching from A to B: A paused drops A, B started adds B, A stopped finds
			// B listed, so no event is posted. A stop caused by a configuration change posts
			// nothing either.
			if (Z1LifecycleHandler.isApplicationInBackground() && !activity.isChangingConfigurations()) {
				Log.e("Z1LifecycleHandler", "ApplicationInBackground");
				this.lastStateWasForeground = false;
				this.eventBus.post(new AppStateChangedEvent(true));
			}
		}
	}

	// ============================================================================== //
	// Functions
	// ============================================================================== //
	public static boolean isApplicationInBackground() {
		return Z1LifecycleHandler.activityHashList.isApplicationInBackground();
	}

	public static void leaveAppForExternActivity() {
		Z1LifecycleHandler.externAppCalled = true;
	}

	public static void backOnAppFromExternActivity() {
		Z1LifecycleHandler.externAppCalled = false;
	}


	// ============================================================================== //
	// Innerclasses
	// ============================================================================== //
	private static class ActivityHashes {
		private List<Integer> hashList;

		ActivityHashes() {
		}


		void add(int hashCode) {
			if (Z1LifecycleHandler.externAppCalled)
				return;

			if (this.hashList == null)
				this.hashList = new ArrayList<>();
			// Duplicates are skipped, so start and resume of one activity count once and one
			// remove drops it.
			if (!this.hashList.contains(hashCode))
				this.hashList.add(hashCode);

		}

		void remove(Integer hashCode) {
			if (Z1LifecycleHandler.externAppCalled)
				return;

			if (this.hashList == null || this.hashList.size() < 1)
				return;
			// The argument is an Integer, so this is List.remove(Object) and removes the matching
			// hash, not an index.
			this.hashList.remove(hashCode);
		}

		boolean isApplicationInBackground() {
			if (this.hashList == null)
				return true;
			return this.hashList.size() == 0;
		}
	}
}
