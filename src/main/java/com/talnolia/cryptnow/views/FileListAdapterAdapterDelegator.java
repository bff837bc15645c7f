/*
 * Connects FileListAdapter to the annotated-adapter library. It checks that the adapter implements
 * FileListAdapterBinder, inflates file_list_item into a TempViewHolder for view type 0, and
 * forwards binding to the adapter's bindViewHolder. The unchecked cast in onBindViewHolder depends
 * on that binder check having passed.
 */
package com.talnolia.cryptnow.views;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportAnnotatedAdapter;
import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportRecyclerAdapterDelegator;
import com.talnolia.cryptnow.R;

/**
* Creates and binds the view holders of {@link FileListAdapter}.
*/
public class FileListAdapterAdapterDelegator implements SupportRecyclerAdapterDelegator {

    @Override
    public void checkBinderInterfaceImplemented(SupportAnnotatedAdapter adapter) {
        // Throws when the adapter lacks the binder interface, which onBindViewHolder later casts
        // to.
        if (!(adapter instanceof FileListAdapterBinder)) {
            throw new RuntimeException("The adapter class FileListAdapter must implement the binder interface FileListAdapterBinder ");
        }
    }

    @Override
    @SuppressLint("ResourceType")
    public RecyclerView.ViewHolder onCreateViewHolder(SupportAnnotatedAdapter adapter, ViewGroup parent, int viewType) {
        View view;

        switch (viewType) {
            case 0:
                // attachToRoot is false because RecyclerView adds the row to the parent itself.
                // The parent is still passed so that the root's layout params are applied.
                view =  adapter.getInflater().inflate(R.layout.file_list_item, parent, false);
                return new FileListAdapterHolders.TempViewHolder(view);
        }

        // Only type 0 exists, matching getViewTypeCount of 1; any other value throws.
        throw new IllegalArgumentException("Unknown view type " + viewType);
    }

    @Override
    public void onBindViewHolder(SupportAnnotatedAdapter adapter, RecyclerView.ViewHolder viewHolder, int position) {
        FileListAdapterBinder binder = (FileListAdapterBinder) adapter;

        if (viewHolder instanceof  FileListAdapterHolders.TempViewHolder) {
            binder.bindViewHolder((FileListAdapterHolders.TempViewHolder) viewHolder, position);
            return;
        }

        throw new IllegalArgumentException("Binder method not found for unknown viewholder class " + viewHolder.toString());
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
