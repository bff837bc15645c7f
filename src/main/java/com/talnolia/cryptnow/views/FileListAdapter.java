/*
 * Feeds a RecyclerView with one row per Z1File, followed by two blank trailing rows. Each row is a
 * TempViewHolder whose views are declared by the annotation on temp. The delegator creates the
 * holders and calls bindViewHolder, which fills in the name, path, size and an icon chosen by file
 * type. A tap on a row's delete icon goes to the FileDeleteClickedListener given at construction,
 * together with the holder and the file.
 */
package com.talnolia.cryptnow.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hannesdorfmann.annotatedadapter.annotation.ViewField;
import com.hannesdorfmann.annotatedadapter.annotation.ViewType;
import com.talnolia.cryptnow.R;
import com.talnolia.cryptnow.base.ListAdapter;
import com.talnolia.cryptnow.model.Z1File;

import java.util.List;

public class FileListAdapter extends ListAdapter<List<Z1File>> implements FileListAdapterBinder {

    private FileDeleteClickedListener fileDeleteClickedListener;

    /**
     * The annotation describes the single row type: layout file_list_item and the six views that
     * TempViewHolder exposes under the same names.
     */
    @ViewType(
            layout = R.layout.file_list_item,
            views = {
                    @ViewField(
                            id = R.id.fileIcon,
                            name = "fileIcon",
                            type = ImageView.class
                    ),
                    @ViewField(
                            id = R.id.fileName,
                            name = "fileName",
                            type = TextView.class
                    ),
                    @ViewField(
                            id = R.id.fileSize,
                            name = "fileSize",
                            type = TextView.class
                    ),
                    @ViewField(
                            id = R.id.filePath,
                            name = "filePath",
                            type = TextView.class
                    ),
                    @ViewField(
                            id = R.id.btnDelete,
                            name = "btnDelete",
                            type = ImageView.class
                    ),
                    @ViewField(
                            id = R.id.file_list_item_border,
                            name = "border",
                            type = View.class
                    )
            }
    )
    public final int temp = 0;

    /**
     * The listener may be null; delete taps are then ignored.
     */
    public FileListAdapter(Context context, FileDeleteClickedListener fileDeleteClickedListener) {
        super(context);
        this.fileDeleteClickedListener = fileDeleteClickedListener;
    }

    @Override
    public int getItemCount() {
        // plus two empty rows at the end of the list
        return items.size() + 2;
    }

    @Override
    public void bindViewHolder(final FileListAdapterHolders.TempViewHolder vh, int position){
        // dont show border line for empty row
        if (position >= items.size()) {
            // Example: with 3 files getItemCount is 5, so positions 3 and 4 fall into this branch.
            vh.border.setVisibility(View.GONE);
            // a recycled holder still shows the file it was bound to before
            vh.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        else {
            // Real rows must set both views back to visible, because a holder recycled from a
            // blank row arrives with them hidden.
            vh.border.setVisibility(View.VISIBLE);
            vh.itemView.setVisibility(View.VISIBLE);
        }

        final Z1File z1File = items.get(position);

        if (z1File == null)
            return;

        vh.fileName.setText(z1File.getFileName());
        vh.filePath.setText(z1File.getFilePathForView());
        vh.fileSize.setText(z1File.getFileSize());

        // A new listener replaces the previous one on every bind, so a click reports the holder
        // and file of the current binding rather than an earlier one.
        vh.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fileDeleteClickedListener != null) {
                    fileDeleteClickedListener.onDeleteFileClicked(vh, z1File);
                }
            }
        });

        // Switching on a null file type throws NullPointerException. It is caught and printed, and
        // the icon is left as it was.
        try {
            switch (z1File.getFileType()) {
                case DEFAULT:
                    vh.fileIcon.setImageResource(R.drawable.dokument_sonstiges_64);
                    break;
                case DOC:
                    vh.fileIcon.setImageResource(R.drawable.dokument_text_64);
                    break;
                case MOVIE:
                    vh.fileIcon.setImageResource(R.drawable.dokument_film_64);
                    break;
                case MUSIC:
                    vh.fileIcon.setImageResource(R.drawable.dokument_musik_64);
                    break;
                case PDF:
                    vh.fileIcon.setImageResource(R.drawable.dokument_pdf_64);
                    break;
                case PIC:
                    vh.fileIcon.setImageResource(R.drawable.dokument_bild_64);
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the row with indexOf, which compares by equals. A file not in the list gives -1, and
     * that value is passed on unchanged.
     */
    public void notifyItemChanged(Z1File item) {
        notifyItemChanged(items.indexOf(item));
    }

    /**
     * Receives delete taps from bindViewHolder; the holder is passed along so the receiver can
     * reach the row's views.
     */
    public interface FileDeleteClickedListener
    {
        void onDeleteFileClicked(final FileListAdapterHolders.TempViewHolder vh, final Z1File z1File);
    }
}
