/*
 * Carries an int action and a String content; until their setters run they read 0 and null.
 */
package com.valroria.coolwallpaper.events;

public class RecentlyFragmentEvent {
    private int action;
    private String content;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
