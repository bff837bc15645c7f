package com.talnolia.cryptnow.base;

import android.content.Context;

import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportAnnotatedAdapter;

/**
 * Annotated RecyclerView adapter over one items object, such as a list.
 */
public abstract class ListAdapter<T> extends SupportAnnotatedAdapter {

    protected T items;

    public ListAdapter(Context context) {
        super(context);
    }

    public void setItems(T items) {
        this.items = items;
    }
}
