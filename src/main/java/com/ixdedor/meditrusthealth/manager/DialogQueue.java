/*
 * Keeps BottomDialog instances in one shared list ordered by priority. offer keeps the list
 * ascending and poll takes from the high end, so the highest priority is handed out first.
 */
package com.ixdedor.meditrusthealth.manager;

import app.dialog.BottomDialog;

import java.util.LinkedList;
import java.util.ListIterator;

public class DialogQueue {
    public static DialogQueue dialogQueue;
    public LinkedList<BottomDialog> mQueue = new LinkedList<>();
    public static BottomDialog current = null;

    public static DialogQueue getDialogQueue() {
        if (dialogQueue == null) {
            dialogQueue = new DialogQueue();
        }
        return dialogQueue;
    }

    // Inserts before the first queued dialog whose priority is not lower, else appends
    public boolean offer(BottomDialog bottomDialog) {
        boolean inserted;
        int priority = bottomDialog.getPriority();
        ListIterator<BottomDialog> listIterator = this.mQueue.listIterator();
        while (true) {
            if (!listIterator.hasNext()) {
                inserted = false;
                break;
            } else if (priority <= listIterator.next().getPriority()) {
                // Steps back over the element just read so that add places the new dialog before
                // it.
                listIterator.previous();
                listIterator.add(bottomDialog);
                inserted = true;
                break;
            }
        }
        if (!inserted) {
            this.mQueue.offer(bottomDialog);
        }
        return true;
    }

    public BottomDialog poll() {
        if (this.mQueue.size() == 0) {
            return null;
        }
        // For example, queue [5] with offer 3 becomes [3,5], then offer 7 becomes [3,5,7], and
        // poll returns 7 first.
        return this.mQueue.removeLast();
    }

    public int size() {
        return this.mQueue.size();
    }
}
