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
    public void showsAQuoteAndEnablesNextWhenTheAdLoadFails() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).create();
        StartActivity activity = controller.get();
        Button next = activity.findViewById(R.id.next_level_button);
        View spinner = activity.findViewById(R.id.spin_kit);
        String title1 = ((TextView) activity.findViewById(R.id.title1)).getText().toString();
        String title2 = ((TextView) activity.findViewById(R.id.title2)).getText().toString();
        boolean quoted = false;
        for (Sentence sentence : SentenceUtils.getDefaultSentence(activity)) {
            quoted |= sentence.getTitle1().equals(title1) && sentence.getTitle2().equals(title2);
        }
        assertTrue(quoted);
        assertEquals("——《Cool Wallpaper》", ((TextView) activity.findViewById(R.id.title3)).getText().toString());
        assertFalse(next.isEnabled());
        assertEquals(View.VISIBLE, spinner.getVisibility());

        // The ads stand-in has no ad: the load fails on the main looper.
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(next.isEnabled());
        assertEquals(View.INVISIBLE, spinner.getVisibility());

        next.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        Menu menu = new PopupMenu(activity, next).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }

    @Test
    public void theSixSecondEventEnablesNextBeforeTheAdAnswers() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).create();
        StartActivity activity = controller.get();
        assertFalse(activity.findViewById(R.id.next_level_button).isEnabled());
        BaseEvent event = new BaseEvent();
        event.setAction(14);
        EventBus.getDefault().post(event);
        assertTrue(activity.findViewById(R.id.next_level_button).isEnabled());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.spin_kit).getVisibility());
    }
}
