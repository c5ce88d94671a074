// Stand-in for the framework's billing and ad service: always status 0 (unpaid); link contents only from add().
package com.jarbull.efw.manager;

import java.util.Vector;

public final class PurchaseState {

    private static final PurchaseState instance = new PurchaseState();

    private final Vector contents = new Vector();
    private LinkContent current;

    private PurchaseState() {
    }

    public static PurchaseState getInstance() {
        return instance;
    }

    /**
     * 0 = unpaid.
     */
    public int getStatus() {
        return 0;
    }

    /**
     * Hands in a content to serve.
     */
    public synchronized void add(LinkContent content) {
        contents.addElement(content);
    }

    /**
     * The next content handed in, which becomes the current one; null when none is waiting.
     */
    public synchronized LinkContent getNextContent() {
        if (contents.isEmpty()) {
            return null;
        }
        current = (LinkContent) contents.elementAt(0);
        contents.removeElementAt(0);
        return current;
    }

    public synchronized boolean isCurrent(LinkContent content) {
        return content == current;
    }

    /**
     * Nothing is ever fetched, so never busy.
     */
    public boolean isBusy() {
        return false;
    }
}
