package com.jarbull.efw.manager;

import unnamed.EventQueue;

/**
 * A request to the framework: "SETCURRENTLEVEL" (param: level index), "OPENMENU" (param: menu
 * name), "OPENURL" (param: url). send() queues it; EMidlet handles it.
 */
public final class ActionRequest {

    private final String action;
    private final String param;

    /**
     * The source is the sender; no handler reads it.
     */
    public ActionRequest(Object source, String action, String param) {
        // handleAction compares the action with equals, so a null action throws there; the param
        // may be null for requests that never read it.
        this.action = action;
        this.param = param;
    }

    public String getAction() {
        return action;
    }

    public String getParam() {
        return param;
    }

    public void send() {
        EventQueue.getInstance().post(this);
    }
}
