/*
 * Lets the user enter a master password twice, with a five-view strength meter under each field,
 * and saves it through MasterPassPresenter only when both entries match. Both fields start filled
 * with the stored master password. On save, or from the info text, it switches screens through
 * MainActivity, so it must be hosted by that activity. The IFileView callbacks are empty; only the
 * password actions drive this screen.
 */
package com.talnolia.cryptnow.views;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;
import com.talnolia.cryptnow.MainActivity;
import com.talnolia.cryptnow.R;
import com.talnolia.cryptnow.base.BaseViewStateFragment;
import com.talnolia.cryptnow.model.Z1File;
import com.talnolia.cryptnow.presenter.MasterPassPresenter;
import com.talnolia.cryptnow.utils.ContextUtils;
import com.talnolia.cryptnow.utils.PasswordStrengthChecker;
import com.talnolia.cryptnow.views.viewStates.PageViewState;

import java.util.List;

public class FragmentMasterPass extends BaseViewStateFragment<IFileView, MasterPassPresenter> implements IFileView {

    @BindView(R.id.btnApply)
    FloatingActionButton btnApply;
    @BindView(R.id.passwordField)
    EditText passwordField;
    @BindView(R.id.passwordField2)
    EditText passwordField2;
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
    @BindView(R.id.majorBorderMasterPass)
    ScrollView majorBorder;
    @BindView(R.id.strengthView10)
    View strengthView10;
    @BindView(R.id.strengthView11)
    View strengthView11;
    @BindView(R.id.strengthView12)
    View strengthView12;
    @BindView(R.id.strengthView13)
    View strengthView13;
    @BindView(R.id.strengthView14)
    View strengthView14;
    @BindView(R.id.tool_tip_helper)
    View tool_tip_helper;

    /**
     * checker rates the first field and checkerMC the second; each is bound to its own five
     * strength views.
     */
    private PasswordStrengthChecker checker;
    private PasswordStrengthChecker checkerMC;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_master_pass;
    }

    @Override
    protected void injectDependencies() {
        components.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public MasterPassPresenter createPresenter() {
        return components.masterPassPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created before the fields are filled below, because setText fires the text-change
        // handlers that call check on these.
        checker = new PasswordStrengthChecker(strengthView0, strengthView1, strengthView2, strengthView3, strengthView4);
        checkerMC = new PasswordStrengthChecker(strengthView10, strengthView11, strengthView12, strengthView13, strengthView14, true);

        // The tooltip is also set up first, because those same handlers call closeTooltip.
        createTooltip(tool_tip_helper);

        // set master pass in both fields
        String masterPassString = presenter.getMasterPass();
        // Both fields get the same stored value, so they start out matching and Apply saves it
        // unchanged if neither is edited.
        passwordField.setText(masterPassString);
        passwordField2.setText(masterPassString);
    }

    /**
     * Both the password info icon and the strength meter border open the tooltip.
     */
    @OnClick({R.id.pwInfo, R.id.strengthViewBorder})
    public void onPasswordQuestionClicked() {
        showTooltip();
    }

    @OnClick(R.id.textInfoMasterPass)
    public void onQuestionClicked() {
        closeTooltip();
        ((MainActivity)getActivity()).goMasterPassQuestion();
    }

    @OnTextChanged(R.id.passwordField)
    public void onPasswordTextChange(CharSequence text) {
        // Any edit hides an open tooltip and rates the new text.
        closeTooltip();
        checker.check(text);
    }

    @OnTextChanged(R.id.passwordField2)
    public void onPasswordTextChangeMC(CharSequence text) {
        closeTooltip();
        checkerMC.check(text);
    }

    @OnClick(R.id.btnApply)
    public void onApplyClicked() {
        closeTooltip();

        // The texts are compared as strings. On a mismatch the error goes on the second field and
        // nothing is saved or navigated; for example, "abc" and "abd" differ, so the method
        // returns here.
        if (!passwordField.getText().toString().equals(passwordField2.getText().toString())) {
            passwordField2.setError(ContextUtils.INSTANCE.getResourceString(R.string.master_pass_error));
            return;
        }

        // An empty password that is equal in both fields passes the check and is saved too.
        presenter.saveMasterPass(passwordField.getText().toString());

        ((MainActivity)getActivity()).goMain();
    }

    @OnFocusChange(R.id.btnApply)
    public void btnApplyFocus() {
        // This handler also fires when the button loses focus; only gaining focus counts, and it
        // then acts like a click on Apply.
        if (!btnApply.hasFocus())
            return;

        onApplyClicked();
    }

    @NonNull
    @Override
    public ViewState createViewState() {
        // A plain PageViewState is used, and nothing is stored into it here.
        return new PageViewState();
    }

    @Override
    public void onNewViewStateInstance() {

    }

    @Override
    public void showEncryptContent() {

    }

    @Override
    public void showEncryptInProgress() {

    }

    @Override
    public void showFileList(List<Z1File> list, String str) {

    }

    @Override
    public void showPasswordIsEmptyError() {

    }

    @Override
    public void showFileSizeArea() {

    }

    @Override
    public void startOver() {

    }

    @Override
    public void showOnDeleteAll() {

    }

    @Override
    public void showFileListIsEmptyError() {

    }

    @Override
    public void showEncryptionReady() {

    }

    @Override
    public void externalStoragePermissionChanged(boolean granted) {

    }
}
