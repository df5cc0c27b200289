/*
 * Holds integer action codes that travel inside events posted on EventBus. EventHelper sets one on
 * an event with setAction before posting it, so a single event class can carry different requests.
 */
package com.valroria.coolwallpaper.events;

public class Actions {
    /**
     * These are plain int constants rather than an enum, so the send methods accept any int, and
     * nothing here checks that a value is one of these.
     */
    public static final int RECENTLY_WALLPAPER_GET_FINISH = 1;
    public static final int SHOW_PROGRESS_DIALOG = 2;
    public static final int DISMISS_PROGRESS_DIALOG = 3;
    public static final int SCENERY_WALLPAPER_GET_FINISH = 4;
    public static final int PEOPLE_WALLPAPER_GET_FINISH = 5;
    public static final int ANIMAL_WALLPAPER_GET_FINISH = 6;
    public static final int ART_WALLPAPER_GET_FINISH = 6;
    public static final int UPDATE_BATCH_GET_FINISH = 7;
    public static final int FAVORITE_WALLPAPER_GET_FINISH = 8;
    public static final int SCENERY_WALLPAPER_GET_FINISH_ALL_IMAGE = 9;
    public static final int PEOPLE_WALLPAPER_GET_FINISH_ALL_IMAGE = 10;
    public static final int ANIMAL_WALLPAPER_GET_FINISH_ALL_IMAGE = 11;
    public static final int ART_WALLPAPER_GET_FINISH_ALL_IMAGE = 12;
    public static final int MOST_BEAUTIFUL_WALLPAPER_GET_FINISH_ALL_IMAGE = 13;
    public static final int MOST_BEAUTIFUL_WALLPAPER_GET_FINISH = 14;
    public static final int SKIP_AD_DISPLAY = 14;

}
