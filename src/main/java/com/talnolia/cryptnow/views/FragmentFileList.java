/*
 * Shows the list of chosen files with their total size, and reacts to presenter callbacks by
 * switching between the empty-list description, the size area and the add-files button. Delete
 * taps arrive from FileListAdapter and are passed to FileListPresenter. Each visible change that
 * matters is recorded as a page state number in FileListViewState. After a recreation,
 * onViewCreated replays the stored number through restorePageState to rebuild the same layout.
 */
package com.talnolia.cryptnow.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;
import com.talnolia.cryptnow.R;
import com.talnolia.cryptnow.base.BaseViewStateFragment;
import com.talnolia.cryptnow.model.Z1File;
import com.talnolia.cryptnow.presenter.FileListPresenter;

import java.util.List;

public class FragmentFileList extends BaseViewStateFragment<IFileView, FileListPresenter> implements IFileView, FileListAdapter.FileDeleteClickedListener {

    @BindView(R.id.fileListView)
    RecyclerView fileListView;

    @BindView(R.id.btnAddFilesFileList)
    View btnAddFilesFileList;
    @BindView(R.id.fileSizeArea)
    View fileSizeArea;
    @BindView(R.id.totalSizeValue)
    TextView totalSizeValue;
    @BindView(R.id.fileListDescription)
    View fileListDescription;

    /**
     * Created in onViewCreated; the presenter callbacks below assume it exists.
     */
    private FileListAdapter fileListAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is filled from the presenter right away, so a recreated view shows the
        // current files before any callback arrives.
        fileListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        fileListAdapter = new FileListAdapter(getActivity(), this);
        fileListView.setAdapter(fileListAdapter);

        fileListAdapter.setItems(presenter.getFileList());
        fileListAdapter.notifyDataSetChanged();

        // These defaults show the empty-list description; the restore below may override them.
        fileSizeArea.setVisibility(View.GONE);
        btnAddFilesFileList.setVisibility(View.GONE);
        fileListDescription.setVisibility(View.VISIBLE);

        // On a fresh start there is nothing to replay.
        if (savedInstanceState != null) {
            restoreInstanceState();
        }

        // This is cleared only after the replay, so while initInProgress was true the replayed
        // calls could not overwrite the restored page state.
        initInProgress = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_file_list;
    }

    @Override
    protected void injectDependencies() {
        components.inject(this);
    }

    @Override
    public FileListPresenter createPresenter() {
        return components.fileListPresenter();
    }

    @Override
    public ViewState createViewState() {
        return new FileListViewState();
    }

    @Override
    public void onNewViewStateInstance() {
    }

    /**
     * createViewState returns a FileListViewState, so the cast holds for the state it creates.
     */
    private FileListViewState getMyViewState() {
        return (FileListViewState) viewState;
    }

    @OnClick(R.id.btnAddFilesFileList)
    public void onAddFilesClicked() {
        presenter.onAddFilesClicked(getActivity());
    }

    @OnClick({R.id.btnDeleteAll, R.id.deleteAllTitle})
    public void onDeleteAllClicked() {
        presenter.onDeleteAllClicked();
    }

    @Override
    public void showEncryptContent() {
    }

    @Override
    public void showEncryptInProgress() {
    }

    @Override
    public void showPasswordIsEmptyError() {
    }

    @Override
    public void showFileListIsEmptyError() {
    }

    @Override
    public void showOnDeleteAll() {
        // Same layout as startOver, but it also records START_OVER so that a recreation rebuilds
        // it.
        fileSizeArea.setVisibility(View.GONE);
        btnAddFilesFileList.setVisibility(View.GONE);
        fileListDescription.setVisibility(View.VISIBLE);

        savePageState(IPageState.START_OVER);
    }

    @Override
    public void startOver() {
        btnAddFilesFileList.setVisibility(View.GONE);
        fileSizeArea.setVisibility(View.GONE);
        fileListDescription.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFileList(List<Z1File> fileList, String totalSize) {
        fileListAdapter.setItems(fileList);
        fileListAdapter.notifyDataSetChanged();
        totalSizeValue.setText(totalSize);

        savePageState(IPageState.SHOW_FILE_LIST);
    }

    @Override
    public void showFileSizeArea() {
        fileSizeArea.setVisibility(View.VISIBLE);
        btnAddFilesFileList.setVisibility(View.VISIBLE);
        fileListDescription.setVisibility(View.GONE);
    }

    @Override
    public void showEncryptionReady() {
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        btnAddFilesFileList.setVisibility(View.INVISIBLE);
        fileSizeArea.setVisibility(View.GONE);

        savePageState(IPageState.SHOW_ENCRYPTION_READY);
    }

    @Override
    public void onDeleteFileClicked(FileListAdapterHolders.TempViewHolder holder, Z1File z1File) {
        // The holder is unused; only the file goes to the presenter.
        presenter.onDeleteFileClicked(z1File);
    }

    @Override
    public void externalStoragePermissionChanged(boolean granted) {
        if (granted) {
            btnAddFilesFileList.setVisibility(View.VISIBLE);
            savePageState(IPageState.PERMISSION_GRANTED);
        }
        else {
            btnAddFilesFileList.setVisibility(View.INVISIBLE);
            savePageState(IPageState.PERMISSION_NOT_GRANTED);
        }
    }

    private void savePageState(int pageState) {
        // No state is recorded before a view state exists or while initialisation is marked as in
        // progress.
        if ((getMyViewState() == null) || initInProgress) {
            return;
        }

        getMyViewState().setPageState(pageState);
    }

    private void restoreInstanceState() {
        if (getMyViewState() == null) {
            return;
        }

        restorePageState(getMyViewState().getPageState());
    }

    private void restorePageState(int pageState) {
        // Each case calls the same method that produced the state, except SHOW_FILE_LIST, which
        // asks the presenter to show the list again. A number that matches no case leaves the
        // defaults set in onViewCreated.
        switch (pageState)
        {
            case IPageState.SHOW_ENCRYPTION_READY:
                showEncryptionReady();
                break;
            case IPageState.START_OVER:
                startOver();
                break;
            case IPageState.PERMISSION_GRANTED:
                externalStoragePermissionChanged(true);
                break;
            case IPageState.PERMISSION_NOT_GRANTED:
                externalStoragePermissionChanged(false);
                break;
            case IPageState.SHOW_FILE_LIST:
                presenter.showFileList();
                break;
        }
    }
}
