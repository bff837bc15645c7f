/*
 * AlertDialog builder that records window features and the outside-touch cancel flag, then applies
 * them to the dialog that showDialog creates. It also has helpers that inflate a layout bound to a
 * fragment and add OK and Cancel buttons whose listeners do nothing.
 */
package com.talnolia.cryptnow.base;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.ButterKnife;

import com.talnolia.cryptnow.R;
import com.talnolia.cryptnow.utils.ContextUtils;
import com.talnolia.cryptnow.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * AlertDialog builder with the app's dialog theme. Window settings are kept until showDialog()
 * creates the dialog, and are applied to it before it is shown.
 */
public class MyCryptAlertDialog extends AlertDialog.Builder {
    /**
     * Holds the dialog from the latest showDialog call; each call replaces it.
     */
    private AlertDialog mAlertDialog;
    /**
     * Features are applied in the order they were requested.
     */
    private final List<Integer> mWindowFeatures = new ArrayList<>();
    /**
     * Boxed so that null means never set, which leaves the dialog's own default in place.
     */
    private Boolean mCanceledOnTouchOutside;

    public MyCryptAlertDialog(Context context) {
        super(context, R.style.AlertDialogTheme);
    }

    public void showDialog() {
        // Any exception from create or show is logged and swallowed, so the caller gets no signal
        // that nothing appeared.
        try {
            mAlertDialog = create();
            for (int feature : mWindowFeatures)
                mAlertDialog.requestWindowFeature(feature);
            if (mCanceledOnTouchOutside != null)
                mAlertDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            mAlertDialog.show();
        } catch (Exception e) {
            Logger.printStackTrace(e);
            Logger.addError(e);
        }
    }

    public void setLayout(DialogFragment fragment, int layout) {
        // Inflates with the current activity's inflater and no parent, then binds the fragment's
        // annotated fields to views in that layout.
        View view = ContextUtils.getActualActivity().getLayoutInflater().inflate(layout, null);
        ButterKnife.bind(fragment, view);
        setView(view);
    }

    public void showNegativeButton() {
        // The listener is empty; the AlertDialog closes itself when the button is pressed.
        setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

    }

    public void showPositiveButton() {
        setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * Kept for the dialog that showDialog() creates, which requests it before its content is set.
     */
    public void requestWindowFeature(int feature) {
        mWindowFeatures.add(feature);
    }

    /**
     * Only stored here; showDialog applies it to the dialog it creates.
     */
    public void setCanceledOnTouchOutside(boolean isCanceled) {
        mCanceledOnTouchOutside = isCanceled;
    }
}
