/*
 * Wraps posting to the default EventBus. Each method builds a new event object of one type, stores
 * the action code on it and posts it at once with a plain post rather than a sticky one. As a
 * result, only subscribers registered at that moment receive it. Because EventBus routes by event
 * class, the same code sent through two methods reaches different subscribers, so codes only need
 * to be distinct within one event type.
 */
package com.valroria.coolwallpaper.helpers;

import com.valroria.coolwallpaper.events.Actions;
import com.valroria.coolwallpaper.events.AnimalFragmentEvent;
import com.valroria.coolwallpaper.events.ArtFragmentEvent;
import com.valroria.coolwallpaper.events.DiscoverFragmentEvent;
import com.valroria.coolwallpaper.events.PeopleFragmentEvent;
import com.valroria.coolwallpaper.events.ProgressDialogEvent;
import com.valroria.coolwallpaper.events.SceneryFragmentEvent;

import org.greenrobot.eventbus.EventBus;

public class EventHelper {
    /**
     * Always sends DISMISS_PROGRESS_DIALOG on a ProgressDialogEvent; the caller chooses no action
     * here.
     */
    public static void dismissProgress() {
        ProgressDialogEvent progressDialogEvent = new ProgressDialogEvent();
        progressDialogEvent.setAction(Actions.DISMISS_PROGRESS_DIALOG);
        EventBus.getDefault().post(progressDialogEvent);
    }

    /**
     * The action is not checked against Actions, so any int is posted as given. The four methods
     * below follow the same pattern for their own event types.
     */
    public static void sendSceneryFragmentEvent(int action) {
        SceneryFragmentEvent sceneryFragmentEvent = new SceneryFragmentEvent();
        sceneryFragmentEvent.setAction(action);
        EventBus.getDefault().post(sceneryFragmentEvent);
    }

    public static void sendPeopleFragmentEvent(int action) {
        PeopleFragmentEvent peopleFragmentEvent = new PeopleFragmentEvent();
        peopleFragmentEvent.setAction(action);
        EventBus.getDefault().post(peopleFragmentEvent);
    }

    public static void sendAnimalFragmentEvent(int action) {
        AnimalFragmentEvent animalFragmentEvent = new AnimalFragmentEvent();
        animalFragmentEvent.setAction(action);
        EventBus.getDefault().post(animalFragmentEvent);
    }

    public static void sendArtFragmentEvent(int action) {
        ArtFragmentEvent artFragmentEvent = new ArtFragmentEvent();
        artFragmentEvent.setAction(action);
        EventBus.getDefault().post(artFragmentEvent);
    }

    public static void sendDiscoverFragmentEvent(int action) {
        DiscoverFragmentEvent discoverFragmentEvent = new DiscoverFragmentEvent();
        discoverFragmentEvent.setAction(action);
        EventBus.getDefault().post(discoverFragmentEvent);
    }
}
