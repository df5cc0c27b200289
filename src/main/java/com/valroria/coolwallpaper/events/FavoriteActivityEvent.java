/*
 * A plain holder of one int action code; an unset action reads 0.
 */
package com.valroria.coolwallpaper.events;

public class FavoriteActivityEvent {
    private int action;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
