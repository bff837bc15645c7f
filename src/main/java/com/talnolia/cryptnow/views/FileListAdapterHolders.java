/*
 * Holds the row view holder for FileListAdapter. TempViewHolder looks up the six row views once,
 * when it is created, so each bind only has to set their content.
 */
package com.talnolia.cryptnow.views;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnolia.cryptnow.R;

/**
* @see FileListAdapter
* This class contains the ViewHolder classes for the ListAdapter.
*/
public class FileListAdapterHolders {

    /**
     * The private constructor keeps this container class from being instantiated.
     */
    private FileListAdapterHolders() {}

    /**
     * @see FileListAdapter
    * ViewHolder for a single file row.
    */
    @SuppressLint("ResourceType")
    public static class TempViewHolder extends RecyclerView.ViewHolder {
        public ImageView fileIcon;
        public TextView fileName;
        public TextView fileSize;
        public TextView filePath;
        public ImageView btnDelete;
        public View border;

        public TempViewHolder(View v) {
            super(v);
        
            // findViewById returns null for an id missing from the inflated layout, so the layout
            // must contain every one of these ids for bindViewHolder to use them.
            fileIcon = v.findViewById(R.id.fileIcon);
            fileName = v.findViewById(R.id.fileName);
            fileSize = v.findViewById(R.id.fileSize);
            filePath = v.findViewById(R.id.filePath);
            btnDelete = v.findViewById(R.id.btnDelete);
            border = v.findViewById(R.id.file_list_item_border);
        }
    }

}
