/*
 * Keeps process-wide weak references to the current context and activities, and uses them to look
 * up resources, format sizes and show user messages. getActContext falls back from the set context
 * to the main activity and then to the application context. The resource helpers read only the set
 * context and return empty or zero values when it was never set. Every message helper ends in the
 * five-argument showMessage, which logs local errors, then tries a styled Snackbar on an explicit
 * view or on the first fragment's view, and otherwise shows a Toast.
 */
package com.talnolia.cryptnow.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talnolia.cryptnow.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class ContextUtils {

    public static ContextUtils INSTANCE = new ContextUtils();

    /**
     * Weak, so holding the context does not keep it alive. After collection, get() returns null,
     * so every reader must allow for a null context.
     */
    private static WeakReference<Context> actContext = null;


    public static String  appName = "";

    private static WeakReference<AppCompatActivity> mainActivity = null;

    private static WeakReference<FragmentActivity> actualActivity = null;



    private static final int BROADCAST_ID = 4711;
    private static final int BROADCAST_ID_SH = 4712;
    private static final int BROADCAST_ID_CT = 4713;
    private static final int BROADCAST_ID_RM = 4714;

    public static final int LONG_SNACKBAR_DURATION = 0;
    /**
     * Milliseconds. makeSnackbar forces this duration for both error and info messages, whatever
     * duration the caller passed.
     */
    public static final int EXTRA_LONG_SNACKBAR_DURATION = 6000;

    /**
     * Default duration in milliseconds for the overloads that take no duration, so a plain message
     * stays for four seconds.
     */
    private static final int STANDARD_SNACKBAR_DURATION = 4000;

    private static PendingIntent pIntent_CHECK_CONNECTION_TIMER;
    private static PendingIntent pIntent_MAIL_RECEIVE_TIMER;
    private static PendingIntent pIntent_SEND_TIMER;
    private static PendingIntent pIntent_SYNC_DRAFT_TIMER;
    private static PendingIntent pIntent_UPLOAD_SH_TIMER;

    private static boolean loginIsShown = false;


    public static boolean serverChanged = false,
            orientationChanged = false,
            appIsInBackground = false;

    private static WeakReference<Context> appContext;

    private boolean appStartFinished = false;


    /**
     * Resets the shared flags and activity references to their startup state. Only the send,
     * upload and draft pending intents are cleared here.
     */
    public static void initValues()
    {
        serverChanged = false;
        orientationChanged = false;
        appIsInBackground = false;

        loginIsShown = false;

        actualActivity = null;
        mainActivity = null;

        pIntent_SEND_TIMER = null;
        pIntent_UPLOAD_SH_TIMER = null;
        pIntent_SYNC_DRAFT_TIMER = null;
    }


    /**
     * A reference that is set but whose referent was collected yields null at its step. The later
     * fallbacks are then not tried, because only a null reference moves on to the next one.
     */
    public static Context getActContext() {
        if (actContext != null)
            return actContext.get();
        else if (mainActivity != null)
            return mainActivity.get();
        else if (appContext != null)
            return appContext.get();
        else
            return null;
    }

    public static void setActContext(Context actContext) {
        ContextUtils.actContext = new WeakReference<>(actContext);
    }

    /**
     * Both accessors go through the static weak reference, so every instance reads and writes the
     * same main activity.
     */
    public AppCompatActivity getMainActivity() {
        return mainActivity.get();
    }

    public void setMainActivity(AppCompatActivity mainActivity) {
        ContextUtils.mainActivity = new WeakReference<>(mainActivity);
    }

    public static FragmentActivity getActualActivity()  {
        return actualActivity.get();
    }
    public static void setActualActivity(FragmentActivity actualActivity)  {
        ContextUtils.actualActivity = new WeakReference<>(actualActivity);
    }

    /**
     * Reads only actContext, not the getActContext fallback chain. Before setActContext has been
     * called, any id yields "".
     */
    public String getResourceString(int id) {
        if(actContext != null)
            return actContext.get().getResources().getString(id);
        else
            return "";
    }


    /**
     * Starts as an empty array, so callers get a zero-length result rather than null when no
     * context is set.
     */
    public String[] getStringArray(int id) {
        String[] strings = {};
        if(actContext != null)
            strings = actContext.get().getResources().getStringArray(id);
        return strings;
    }


    /**
     * Without a context this returns 0, which as a color int is fully transparent.
     */
    public static int getResourceColor(int id) {
        return actContext != null ? ContextCompat.getColor(actContext.get(),id) : 0;
    }


    /**
     * Looks up the field of that name on R.drawable by reflection. A missing name, or any other
     * failure, leaves the result at 0.
     */
    public static int getDrawableByName(String id) {
        int i = 0;
        try {
            i = R.drawable.class.getField(id).getInt(null);
        } catch (Exception e) {
        }
        return i;
    }


    /**
     * The overloads that take an activity replace actualActivity as a side effect, so later
     * snackbars attach to that activity's fragments.
     */
    public static void showMessage(FragmentActivity actualActivity, Throwable e) {
        ContextUtils.actualActivity = new WeakReference<>(actualActivity);
        ContextUtils.showMessage(e.getMessage(), true);
    }


    public static void showMessage(FragmentActivity actualActivity, int id, boolean localError) {
        ContextUtils.actualActivity = new WeakReference<>(actualActivity);
        ContextUtils.showMessage(INSTANCE.getResourceString(id), localError);
    }

    public static void showMessage(FragmentActivity actualActivity, String ErrorText, boolean localError) {
        ContextUtils.actualActivity = new WeakReference<>(actualActivity);
        ContextUtils.showMessage(ErrorText, localError, STANDARD_SNACKBAR_DURATION);
    }



    public static void showMessage(int errorTextId, int subErrorTextId, boolean localError) {
        showMessage(errorTextId, subErrorTextId, localError, STANDARD_SNACKBAR_DURATION);
    }



    /**
     * The two resource texts are joined by one space. For example, "Upload failed" and "No
     * network" become "Upload failed No network".
     */
    public static void showMessage(int errorTextId, int subErrorTextId, boolean localError, int duration) {
        ContextUtils.showMessage(INSTANCE.getResourceString(errorTextId) + " " + INSTANCE.getResourceString(subErrorTextId), localError, duration);
    }


    public static void showMessage(String ErrorText, boolean localError) {
        showMessage(ErrorText, localError, STANDARD_SNACKBAR_DURATION);
    }


    public static void showMessage(int errorTextId, boolean localError) {
        ContextUtils.showMessage(INSTANCE.getResourceString(errorTextId), localError, STANDARD_SNACKBAR_DURATION);
    }

    public static void showMessage(int errorTextId) {
        showMessage(errorTextId, false);
    }

    /**
     * Not logged. It is styled as info and lasts six seconds.
     */
    public static void showInfoMessage(int infoTextId) {
        ContextUtils.showMessage(INSTANCE.getResourceString(infoTextId), false, true, STANDARD_SNACKBAR_DURATION);
    }


    /**
     * Flagged as a local error, so it is logged and shown with the error color.
     */
    public static void showErrorMessage(int errorTextId) {
        ContextUtils.showMessage(INSTANCE.getResourceString(errorTextId), true, false, STANDARD_SNACKBAR_DURATION);
    }


    public static void showMessage(String ErrorText, boolean localError, int duration) {
        showMessage(ErrorText, localError, false, duration);
    }


    private static void showMessage(String ErrorText, boolean localError, boolean infoMessage, int duration) {
        showMessage(ErrorText, localError, infoMessage, duration, null);
    }

    public static void showMessage(int errorTextId, View coordinatorLayout){
        showMessage(INSTANCE.getResourceString(errorTextId), false, false, STANDARD_SNACKBAR_DURATION, coordinatorLayout);
    }

    public static void showErrorMessage(int errorTextId, View coordinatorLayout){
        showMessage(INSTANCE.getResourceString(errorTextId), true, false, STANDARD_SNACKBAR_DURATION, coordinatorLayout);
    }

    /**
     * Local errors are logged before being shown. When no view can host a snackbar, a short Toast
     * on getActContext() is shown instead, if there is a context at all.
     */
    public static void showMessage(String ErrorText, boolean localError, boolean infoMessage, int duration, View coordinatorLayout) {
        if (localError) {
            Logger.addError(ErrorText);
        }

        // Returns null when no activity or view is known, or when no fragment view can be found.
        // That null is what selects the Toast path.
        Snackbar snack =  makeSnackbar(ErrorText, localError, infoMessage, duration, coordinatorLayout);
        if (snack != null)
            snack.show();
        else if (getActContext() != null)
            Toast.makeText(getActContext(), ErrorText, Toast.LENGTH_SHORT).show();
    }

    private static Snackbar makeSnackbar(String errorText, boolean localError, boolean infoMessage, int duration, View coordinatorLayout) {


        // With no explicit view and neither activity reference set, there is nowhere to attach a
        // snackbar.
        if (actualActivity == null && mainActivity == null && coordinatorLayout == null) {
            return null;
        }
        if (coordinatorLayout == null)
            coordinatorLayout = getCoordinatorLayout();

        if (coordinatorLayout == null) {
            return null;
        }

        Snackbar snackbar = Snackbar.make(coordinatorLayout, errorText, duration);

        View snackbarView = snackbar.getView();
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);

        // All three styles share this text color; only the background differs.
        textView.setTextColor(getResourceColor(R.color.snackbar_text));

        // localError wins if both flags are true. Only plain messages keep the caller's duration.
        if (localError) {
            snackbarView.setBackgroundColor(getResourceColor(R.color.snackbar_error));
            snackbar.setDuration(EXTRA_LONG_SNACKBAR_DURATION);
        }
        else if (infoMessage) {
            snackbarView.setBackgroundColor(getResourceColor(R.color.snackbar_info));
            snackbar.setDuration(EXTRA_LONG_SNACKBAR_DURATION);
        } else
            snackbarView.setBackgroundColor(getResourceColor(R.color.snackbar));

        return snackbar;
    }


    // uses the view of the first fragment, preferring the main activity's fragments
    private static View getCoordinatorLayout() {
        if (actualActivity == null && mainActivity == null)
            return null;
        FragmentManager fm = null;
        if (actualActivity != null && actualActivity.get() != null) {
            fm = actualActivity.get().getSupportFragmentManager();
        }
        // Checked second so that it overwrites the actual activity's manager whenever the main
        // activity is still alive.
        if (mainActivity != null && mainActivity.get() != null) {
            fm = mainActivity.get().getSupportFragmentManager();
        }
        // both activities may have been collected
        if (fm == null)
            return null;
        List<Fragment> fragmentList = fm.getFragments();
        if (fragmentList == null || fragmentList.isEmpty())
            return null;

        return fragmentList.get(0).getView();
    }

    public static boolean loginIsShown() {
        return loginIsShown;
    }

    public static void loginIsShown(boolean loginIsShown) {
        ContextUtils.loginIsShown = loginIsShown;
    }

    public static SharedPreferences getSharedPreferences() {
        // Uses the fallback chain, so it can resolve preferences even when only the main activity
        // is known.
        return PreferenceManager.getDefaultSharedPreferences(getActContext());
    }



    public static String formatFileSize(long fileSize) {
        if (fileSize < 0)
            return "N/A";

        String fileSizeFormatted;
        // Without a context the local unit formatter is used. Otherwise the platform Formatter is
        // used, which formats according to the context.
        if (actContext == null)
            fileSizeFormatted = toNumInUnits(fileSize);
        else
            fileSizeFormatted = Formatter.formatFileSize(actContext.get(), fileSize);
        return fileSizeFormatted;
    }


    /**
     * Shifts right by 10 bits while the value exceeds 1 MiB, then counts one more unit when it
     * exceeds 1 KiB, and prints value/1024. For example, 5,000,000 shifts once to 4882 with i=1,
     * then i becomes 2, giving "4.77 MB". A value of 500 gives 0.49 with the blank unit at index
     * 0.
     */
    private static String toNumInUnits(long num) {
        String units = " kMGTPE";
        int i = 0;
        for (i = 0; num > 1024 * 1024; i++, num >>= 10) {
        }
        if (num > 1024) {
            i++;
        }
        return String.format("%.2f %cB", (float) num / 1024, units.charAt(i));
    }



    /**
     * Blocks the calling thread. An interrupt ends the wait early and is swallowed.
     */
    public void delay(long milli) {
        try {
            Thread.sleep(milli);
        } catch (InterruptedException e) {

        }
    }


    /**
     * Resolves one theme attribute on the current context's theme. The TypedArray is recycled only
     * after the drawable has been read from it.
     */
    public static Drawable getDrawableFromAttr(int attr) {
        if (getActContext() == null) return null;
        int[] attrs = new int[]{attr};
        TypedArray ta = getActContext().obtainStyledAttributes(attrs);
        Drawable drawableFromTheme = ta.getDrawable(0);
        ta.recycle();
        return drawableFromTheme;
    }
}
