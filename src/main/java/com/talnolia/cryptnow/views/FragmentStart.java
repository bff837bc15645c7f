/*
 * The start screen, where the user picks files, enters a password and runs encryption, driven by
 * StartPresenter. The presenter calls the IFileView methods, which switch visibility between the
 * welcome, error, encrypt, wait and ready content groups and record a page-state code in
 * StartPageViewState through savePageState. When the fragment is recreated with a saved Bundle,
 * restoreInstanceState replays the show method that matches the saved code. Events bound with
 * Butter Knife annotations go to the presenter: add files, encrypt with the password text, share
 * and start over. Each password edit is scored by PasswordStrengthChecker across five strength
 * views.
 */
package com.talnolia.cryptnow.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;
import com.talnolia.cryptnow.R;
import com.talnolia.cryptnow.base.BaseViewStateFragment;
import com.talnolia.cryptnow.model.Z1File;
import com.talnolia.cryptnow.presenter.StartPresenter;
import com.talnolia.cryptnow.utils.ContextUtils;
import com.talnolia.cryptnow.utils.KeyboardUtils;
import com.talnolia.cryptnow.utils.Logger;
import com.talnolia.cryptnow.utils.PasswordStrengthChecker;
import com.talnolia.cryptnow.views.viewStates.StartPageViewState;

import java.util.List;

public class FragmentStart extends BaseViewStateFragment<IFileView, StartPresenter> implements IFileView {


    /**
     * The five strength segments, handed to PasswordStrengthChecker in this order.
     */
    @BindView(R.id.strengthView0)
    View strengthView0;
    @BindView(R.id.strengthView1)
    View strengthView1;
    @BindView(R.id.strengthView2)
    View strengthView2;
    @BindView(R.id.strengthView3)
    View strengthView3;
    @BindView(R.id.strengthView4)
    View strengthView4;
    @BindView(R.id.btnAddFiles)
    FloatingActionButton btnAddFiles;

    // This content is for displayed the Welcome Message
    // content visible when app is started or when the storage permission is granted
    @BindView(R.id.content_welcome_msg)
    TextView content_welcome_msg;
    /**
     * Shown by showEncryptContent only when the presenter reports that the master password is
     * enabled.
     */
    @BindView(R.id.textMasterPass)
    TextView textMasterPass;

    // Content visible when permission to the folder is revoked
    @BindView(R.id.content_error_msg)
    RelativeLayout content_error_msg;
    @BindView(R.id.mainImageView)
    ImageView mainImageView;
    @BindView(R.id.majorBorder)
    ScrollView majorBorder;

    // This content is for entering the password and display encrypt button
    @BindView(R.id.content_encrypt)
    RelativeLayout content_encrypt;

    // This content is displayed by starting the encryption
    @BindView(R.id.content_wait_msg)
    RelativeLayout content_wait_msg;
    @BindView(R.id.passwordField)
    EditText passwordField;
    @BindView(R.id.btnEncrypt)
    Button btnEncrypt;
    /**
     * Created in onViewCreated, so it exists only once the strength views are bound.
     */
    private PasswordStrengthChecker checker;

    /**
     * The anchor passed to createTooltip; showTooltip and closeTooltip act on that tooltip.
     */
    @BindView(R.id.tool_tip_helper)
    View tool_tip_helper;

    @BindView(R.id.btnShare)
    Button btnShare;
    /**
     * Shown by showEncryptionReady and hidden again by startOver.
     */
    @BindView(R.id.content_ready_msg)
    View content_ready_msg;
    /**
     * The target of the shake animation when an empty password is rejected.
     */
    @BindView(R.id.passwordLayout)
    View passwordLayout;

    public FragmentStart() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_start;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built after super.onViewCreated so that it receives the bound strength views.
        checker = new PasswordStrengthChecker(strengthView0, strengthView1, strengthView2, strengthView3, strengthView4);

        // The presenter prepares the initial screen here; any show method it calls before
        // initInProgress is cleared below saves no page state.
        presenter.initView();

        createTooltip(tool_tip_helper);

        try {
            // When scrollY first rises past 10, the view is asked for 50 px more, e.g. 20 → 70.
            // That scroll and any later one stay past 10, so they ask for nothing, and the user
            // can scroll back up.
            majorBorder.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                // Starts at 0, so the first scroll past 10 counts as a crossing and triggers the
                // extra scroll.
                private int lastY = 0;

                @Override
                public void onScrollChanged() {
                    int curY = majorBorder.getScrollY();
                    int curX = majorBorder.getScrollX();
                    if (curY > 10 && lastY <= 10)
                        majorBorder.smoothScrollTo(curX, curY + 50);
                    lastY = curY;
                }
            });
        } catch (NullPointerException e) {
            Logger.addError(e);
        }
        // The page-state code comes from the view state and not from the Bundle; the Bundle only
        // signals that this is a recreation.
        if (savedInstanceState != null) {
            restoreInstanceState();

        } // end savedInstance != null
        // From this point on, every show method records its page state again.
        initInProgress = false;
    }

    @Override
    protected void injectDependencies() {
        components.inject(this);
    }

    @Override
    public StartPresenter createPresenter() {
        return components.startPresenter();
    }

    @OnClick({R.id.strengthViewBorder, R.id.pwInfo})
    public void onPasswordQuestionClicked() {
        showTooltip();
    }

    @OnTextChanged(R.id.passwordField)
    public void onPasswordTextChange(CharSequence t) {
        closeTooltip();
        checker.check(t);
    }


    @OnClick(R.id.btnEncrypt)
    public void onEncryptClicked() {
        // The keyboard is hidden and the tooltip closed before the presenter starts the work; an
        // empty password is answered through showPasswordIsEmptyError.
        KeyboardUtils.hideKeyboard(passwordField);
        closeTooltip();
        presenter.encryptFiles(String.valueOf(passwordField.getText()), getActivity());
    }

    @OnFocusChange(R.id.btnEncrypt)
    public void btnEncryptFocus() {
        // The focus listener also fires when focus is lost, so only a gain of focus (for example
        // by keyboard navigation) starts encryption, just as a click does.
        if (!btnEncrypt.hasFocus()) {
            return;
        }
        onEncryptClicked();
    }

    @OnClick(R.id.btnShare)
    public void onBtnShareClicked() {
        presenter.onBtnShareClicked();
    }

    @OnClick(R.id.btnStartOver)
    public void onBtnStartOverClicked() {
        presenter.startOver();
    }

    @OnFocusChange(R.id.btnShare)
    public void btnShareFocus() {
        // Same rule as the encrypt button: sharing starts only when the button gains focus.
        if (!btnShare.hasFocus()) {
            return;
        }
        onBtnShareClicked();
    }

    /**
     * Both the round and the floating add-files buttons lead to the same presenter call.
     */
    @OnClick({R.id.btnAddFilesRound, R.id.btnAddFiles})
    public void onAddFilesClicked() {
        presenter.onAddFilesClicked(getActivity());
    }

    @Override
    public void showFileList(List<Z1File> files, String diskInformation) {

    }

    @Override
    public void externalStoragePermissionChanged(boolean isGranted) {
        // The welcome text comes back only if the encrypt area is GONE; for example, granting
        // permission during password entry leaves the welcome text hidden.
        if (isGranted) {
            btnAddFiles.setVisibility(View.VISIBLE);
            if (content_encrypt.getVisibility() == View.GONE) {
                content_welcome_msg.setVisibility(View.VISIBLE);
            }
            content_error_msg.setVisibility(View.GONE);
            savePageState(IPageState.PERMISSION_GRANTED);
        } else {
            btnAddFiles.setVisibility(View.GONE);
            content_welcome_msg.setVisibility(View.GONE);
            content_error_msg.setVisibility(View.VISIBLE);
            savePageState(IPageState.PERMISSION_NOT_GRANTED);
        }
    }

    @Override
    public void showEncryptContent() {
        if (presenter.isMasterPassEnabled()) {
            textMasterPass.setVisibility(View.VISIBLE);
        } else {
            textMasterPass.setVisibility(View.GONE);
        }
        content_welcome_msg.setVisibility(View.GONE);
        content_encrypt.setVisibility(View.VISIBLE);
        // The cursor is placed in the password field, and the main image is disabled while the
        // encrypt area is shown.
        passwordField.requestFocus();
        mainImageView.setEnabled(false);
        savePageState(IPageState.SHOW_ENCRYPT_CONTENT);
    }

    @Override
    public void showEncryptInProgress() {
        content_encrypt.setVisibility(View.GONE);
        btnAddFiles.setVisibility(View.GONE);
        content_wait_msg.setVisibility(View.VISIBLE);

        // The shake keeps running on the main image until showEncryptionReady clears it.
        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.crazy_shake);
        mainImageView.startAnimation(shake);
        mainImageView.setEnabled(false);

        savePageState(IPageState.SHOW_ENCRYPT_IN_PROGRESS);
    }

    @Override
    public void showEncryptionReady() {
        content_welcome_msg.setVisibility(View.GONE);
        btnAddFiles.setVisibility(View.GONE);
        content_wait_msg.setVisibility(View.GONE);
        content_ready_msg.setVisibility(View.VISIBLE);
        mainImageView.clearAnimation();
        savePageState(IPageState.SHOW_ENCRYPTION_READY);

    }

    @Override
    public void showPasswordIsEmptyError() {
        // Shows the error message and shakes the password layout so the empty field stands out.
        ContextUtils.showErrorMessage(R.string.error_message_empty_password);

        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        passwordLayout.startAnimation(shake);

    }

    @Override
    public void showFileListIsEmptyError() {
        ContextUtils.showErrorMessage(R.string.error_message_empty_file_list);
    }

    @Override
    public void startOver() {
        // The START_OVER code is saved, but restorePageState has no case for it, so a later
        // restore leaves the inflated layout unchanged.
        savePageState(IPageState.START_OVER);
        content_encrypt.setVisibility(View.GONE);
        content_wait_msg.setVisibility(View.GONE);
        content_error_msg.setVisibility(View.GONE);
        content_ready_msg.setVisibility(View.GONE);
        mainImageView.setEnabled(true);
        content_welcome_msg.setVisibility(View.VISIBLE);
        btnAddFiles.setVisibility(View.VISIBLE);

        // Clearing the text also fires onPasswordTextChange, which resets the strength display.
        passwordField.setText("");
    }

    @Override
    public void showFileSizeArea() {

    }


    @Override
    public void showOnDeleteAll() {
    }

    /**
     * Only four codes are replayed; SHOW_ENCRYPT_IN_PROGRESS, START_OVER and any unknown value
     * fall through to default and change nothing.
     */
    private void restorePageState(int pageState) {
        switch (pageState) {
            case IPageState.PERMISSION_GRANTED:
                this.externalStoragePermissionChanged(true);
                break;
            case IPageState.PERMISSION_NOT_GRANTED:
                this.externalStoragePermissionChanged(false);
                break;
            case IPageState.SHOW_ENCRYPT_CONTENT:
                this.showEncryptContent();
                break;
            case IPageState.SHOW_ENCRYPTION_READY:
                this.showEncryptionReady();
                break;
            default:
                break;
        }
    }

    @Override
    public ViewState createViewState() {
        return new StartPageViewState();
    }

    @Override
    public void onNewViewStateInstance() {

    }

    private void savePageState(int pageState) {
        // No code is written when the view state is missing or while initInProgress is set, so the
        // replay in restoreInstanceState does not overwrite the saved code.
        if (getMyViewState() != null && !initInProgress) {
            getMyViewState().setPageState(pageState);
        }
    }
    private StartPageViewState getMyViewState() {
        // The cast holds because createViewState returns a StartPageViewState.
        return (StartPageViewState) viewState;
    }

    private void restoreInstanceState() {
        // Without a view state there is no saved code, and the layout stays as inflated.
        if (getMyViewState() == null) {
            return;
        }
        restorePageState(getMyViewState().getPageState());

    }


}
