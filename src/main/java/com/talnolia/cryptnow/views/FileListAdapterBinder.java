package com.talnolia.cryptnow.views;

/**
* @see FileListAdapter
* The binder interface that FileListAdapter must implement
*/
public interface FileListAdapterBinder {
    /**
     * position can be past the end of the items for the two trailing blank rows.
     */
    void bindViewHolder(FileListAdapterHolders.TempViewHolder holder, int position);
}
