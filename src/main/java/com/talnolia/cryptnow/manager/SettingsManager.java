/*
 * Stores the master password in SecurePreferences and keeps an in-memory flag for the
 * external-storage permission. The constructor injects the EventBus first and then opens the
 * preferences with the context from ContextUtils.
 */
package com.talnolia.cryptnow.manager;

import android.content.SharedPreferences;

import com.securepreferences.SecurePreferences;
import com.talnolia.cryptnow.dagger.DaggerIMycryptLiteComponents;
import com.talnolia.cryptnow.events.AppPermissionsChangedEvent;
import com.talnolia.cryptnow.utils.ContextUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SettingsManager {
    private SharedPreferences mSecurePrefs;

    private SharedPreferences.Editor secureEditor;
    @Inject
    EventBus eventBus;

    /**
     * Preference key under which the master password is stored.
     */
    private String key;
    private boolean externalStoragePermissionGranted;

    public SettingsManager() {
        key = "litePW";
        externalStoragePermissionGranted = false;
        DaggerIMycryptLiteComponents.builder()
                .build()
                .inject(this);
        mSecurePrefs = new SecurePreferences(ContextUtils.getActContext());
        secureEditor = mSecurePrefs.edit();
    }

    public void saveMasterPass(String masterPassStr) {
        secureEditor.putString(key, masterPassStr);
        // commit writes synchronously, so getMasterPass sees the new value right after this
        // returns.
        secureEditor.commit();
    }

    public String getMasterPass() {
        // An unset password reads back as an empty string, which isMasterPassEnabled treats as
        // disabled.
        return mSecurePrefs.getString(key, "");
    }

    public void externalStoragePermissionGranted(boolean value) {
        externalStoragePermissionGranted = value;
        // The event is posted on every call, even when the value does not change; the flag itself
        // is not persisted.
        eventBus.post(new AppPermissionsChangedEvent());
    }

    public boolean externalStoragePermissionGranted() {
        return externalStoragePermissionGranted;
    }

    public boolean isMasterPassEnabled() {
        String pw = getMasterPass();
        return pw != null && !pw.isEmpty();
    }
}
