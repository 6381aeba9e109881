/*
 * Carries an exit flag and two refresh markers in one event object; each is set on its own, so one
 * event can ask for any combination of them.
 */
package com.mivovel.app.bean;

/**
 * EventBus event posted by MainActivity: asks to exit the app (isExit) or to refresh the mine /
 * message tabs ("yes").
 */
public class ExitAppCallbackBean {

    /**
     * False by default, so an event built only to ask for a refresh does not request an exit.
     */
    private boolean exit;
    private String refreshMine;
    private String refreshMessage;

    public boolean isExit() {
        return exit;
    }

    public void setExit(boolean exit) {
        this.exit = exit;
    }

    public void setRefreshMine(String refreshMine) {
        this.refreshMine = refreshMine;
    }

    public void setRefreshMessage(String refreshMessage) {
        this.refreshMessage = refreshMessage;
    }
}
