/*
 * Integer codes for UI states and pages. Codes 0 to 5 and 16 name states, and 20 to 27 name pages;
 * no two codes are equal.
 */
package com.talnolia.cryptnow.views;

public interface IPageState {
    int START_OVER = 0;
    int PERMISSION_GRANTED = 1;
    int PERMISSION_NOT_GRANTED = 2;
    int SHOW_ENCRYPT_CONTENT = 3;
    int SHOW_ENCRYPT_IN_PROGRESS = 4;
    int SHOW_ENCRYPTION_READY = 5;
    int SHOW_FILE_LIST = 16;
    int MAIN = 20;
    int FILE_LIST = 21;
    int ENCRYPTION = 22;
    int ENCRYPTION_FINISHED = 23;
    int MASTER_PASS = 24;
    int MASTER_PASS_ABOUT = 25;
    int ABOUT = 26;
    int TERMS = 27;
}
