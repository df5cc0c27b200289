/*
 * Drives the start screen through Robolectric in two tests. The first checks that the next button
 * starts disabled with the spinner shown. It then idles the main looper after resume and expects
 * the three quote lines to be filled from the default sentences, the button enabled and the
 * spinner hidden, and a click to open the main screen. The second test posts the skip-ad event on
 * the default EventBus right after create and expects the same result. Both tests rely on the
 * activity being registered with EventBus once created and unregistered once destroyed.
 */
package com.valroria.coolwallpaper.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.valroria.coolwallpaper.AppTestBase;
import com.valroria.coolwallpaper.R;
import com.valroria.coolwallpaper.events.Actions;
import com.valroria.coolwallpaper.events.BaseEvent;
import com.valroria.coolwallpaper.models.Sentence;
import com.valroria.coolwallpaper.utils.SentenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class StartActivityTest extends AppTestBase {

    @Test
    public void showsAQuoteLineByLineAndEnablesNextWhenTheAdLoadFails() {
        // Only create() has run here, so the asserts below see the screen before any ad callback
        // or resume.
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).create();
        StartActivity activity = controller.get();
        Button next = activity.findViewById(R.id.next_level_button);
        View spinner = activity.findViewById(R.id.spin_kit);
        assertFalse(next.isEnabled());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // The lines of the quote fade in one after another: the second and third wait.
        TextView line2 = activity.findViewById(R.id.title2);
        TextView line3 = activity.findViewById(R.id.title3);
        assertEquals("", line2.getText().toString());
        assertEquals("", line3.getText().toString());

        // The ads stand-in has no ad: the load fails on the main looper, whose clock runs on
        // through the animations.
        controller.start().resume().visible();
        // Without this idle the failed-load callback and the queued fades would still be waiting,
        // and next would stay disabled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(next.isEnabled());
        assertEquals(View.INVISIBLE, spinner.getVisibility());
        String title1 = ((TextView) activity.findViewById(R.id.title1)).getText().toString();
        boolean quoted = false;
        // The quote is picked from the default sentences, so any sentence whose first two lines
        // match title1 and line2 is accepted; |= keeps quoted true once one matches.
        for (Sentence sentence : SentenceUtils.getDefaultSentence(activity)) {
            quoted |= sentence.getTitle1().equals(title1) && sentence.getTitle2().equals(line2.getText().toString());
        }
        assertTrue(quoted);
        assertEquals("——《Cool Wallpaper》", line3.getText().toString());

        next.performClick();
        ShadowActivity shadow = shadowOf(activity);
        // getNextStartedActivity takes the click's intent from the shadow's queue of started
        // activities.
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // An empty PopupMenu menu gives onCreateOptionsMenu something to inflate into without an
        // action bar.
        Menu menu = new PopupMenu(activity, next).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        // Selecting the settings item must report the event as handled.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));

        // A destroyed screen takes no more events.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void theSixSecondEventEnablesNextBeforeTheAdAnswers() {
        // start() and resume() never run, so the event reaches the activity before any ad answer
        // could.
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).create();
        StartActivity activity = controller.get();
        assertFalse(activity.findViewById(R.id.next_level_button).isEnabled());
        BaseEvent event = new BaseEvent();
        event.setAction(Actions.SKIP_AD_DISPLAY);
        // The asserts right after post need the subscriber to have run before post returns.
        EventBus.getDefault().post(event);
        assertTrue(activity.findViewById(R.id.next_level_button).isEnabled());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.spin_kit).getVisibility());
    }
}
