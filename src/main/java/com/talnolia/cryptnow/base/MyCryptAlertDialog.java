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

/**
 * AlertDialog builder with the app's dialog theme. It also keeps one dialog created at
 * construction for window settings.
 */
public class MyCryptAlertDialog extends AlertDialog.Builder {
    private AlertDialog mAlertDialog;

    public MyCryptAlertDialog(Context context) {
        super(context, R.style.AlertDialogTheme);
        mAlertDialog = create();
    }

    /**
     * Any exception from show() is logged and swallowed, so callers get no failure signal.
     */
    public void showDialog() {
        try {
            super.show();
        } catch (Exception e) {
            Logger.printStackTrace(e);
            Logger.addError(e);
        }
    }

    /**
     * Inflates with a null parent, so the layout's root layout params are dropped. It binds the
     * fragment's fields to this view, inflated from ContextUtils' current activity.
     */
    public void setLayout(DialogFragment fragment, int layout) {
        View view = ContextUtils.getActualActivity().getLayoutInflater().inflate(layout, null);
        ButterKnife.bind(fragment, view);
        setView(view);
    }

    /**
     * The listener is empty. AlertDialog dismisses on a button click by itself.
     */
    public void showNegativeButton() {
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
     * Acts on the dialog built in the constructor. Window features must be requested before its
     * content is set.
     */
    public void requestWindowFeature(int feature) {
        mAlertDialog.requestWindowFeature(feature);
    }

    public void setCanceledOnTouchOutside(boolean isCanceled) {
        mAlertDialog.setCanceledOnTouchOutside(isCanceled);
    }
}
