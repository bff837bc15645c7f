/*
 * Keeps an ordered list of Z1File entries that callers add to, iterate, query and remove from. The
 * field has package access, so other code in the package can replace it, and most methods check it
 * for null first. When it is null they recreate the list or treat it as empty.
 */
package com.talnolia.cryptnow.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds a list of Z1Files and implements the Iterable interface.
 * 
 * 
 */
public class FileList implements Iterable<Z1File> {
    /**
     * list that keeps the files
     */
    List<Z1File> z1FileList = new ArrayList<Z1File>();

    @Override
    public Iterator<Z1File> iterator() {
        return z1FileList.iterator();
    }

    /**
     * The Z1File constructor reads the file's name, absolute path and size from disk and derives
     * its type.
     */
    public void add(final String path, final int id) {
        if (z1FileList == null) {
            z1FileList = new ArrayList<Z1File>();
        }
        z1FileList.add(new Z1File(path, id));
    }

    public void add(final Z1File file) {
        if (file == null) {
            return;
        }
        if (z1FileList == null) {
            z1FileList = new ArrayList<Z1File>();
        }
        z1FileList.add(file);
    }

    public int size() {
        if (z1FileList == null) {
            return 0;
        }
        return z1FileList.size();
    }

    /**
     * Returns the live backing list, so a caller's changes affect this FileList. When the field is
     * null, it returns a fresh empty list that is not stored.
     */
    public List<Z1File> getItems() {
        if (z1FileList == null) {
            return new ArrayList<Z1File>();
        }
        return z1FileList;
    }

    public void delete(final Z1File file) {
        z1FileList.remove(file);
    }

    /**
     * Returns the name of the entry at index 0, which is the earliest one still present, and an
     * empty string when there are none.
     */
    public String getLastFileName() {
        if (z1FileList == null || z1FileList.isEmpty()) {
            return "";
        }
        return z1FileList.get(0).getFileName();
    }

    public boolean isEmpty() {
        if (z1FileList == null) {
            return true;
        }
        return z1FileList.isEmpty();
    }

    /**
     * Z1File does not override equals, so this removes only that same instance, and only its first
     * occurrence.
     */
    public void remove(final Z1File file) {
        if (z1FileList == null) {
            return;
        }
        if (file == null) {
            return;
        }
        z1FileList.remove(file);
    }
}
