/*
 * The activity registers with EventBus as soon as it is created and unregisters only when it is
 * destroyed, so it hears ProgressDialogEvent for its whole life. Only the dismiss action ends it.
 */
package com.valroria.coolwallpaper.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;

import com.valroria.coolwallpaper.R;
import com.valroria.coolwallpaper.events.Actions;
import com.valroria.coolwallpaper.events.ProgressDialogEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A spinner shown as a dialog until EventHelper.dismissProgress posts the dismiss action.
 */
public class ProgressDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        // Registered in onCreate rather than onStart, so a dismiss posted while the screen is
        // paused still finishes it.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProgressDialogEvent event) {
        // Any other action is ignored and the screen stays open.
        if (event.getAction() == Actions.DISMISS_PROGRESS_DIALOG) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
