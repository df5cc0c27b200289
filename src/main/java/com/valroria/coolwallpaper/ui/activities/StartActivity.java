package com.valroria.coolwallpaper.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.hanks.htextview.fade.FadeTextView;
import com.valroria.coolwallpaper.Global;
import com.valroria.coolwallpaper.R;
import com.valroria.coolwallpaper.events.Actions;
import com.valroria.coolwallpaper.events.BaseEvent;
import com.valroria.coolwallpaper.ui.dialogs.ProgressDialog;
import com.valroria.coolwallpaper.ui.widgets.TitleWidget;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Launch screen. It loads one interstitial ad and keeps the next button disabled until the ad
 * loads, the load fails, or six seconds pass, whichever comes first.
 */
public class StartActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";

    private Context context;
    private Button mNextLevelButton;

    private InterstitialAd mInterstitialAd;
    private static final String UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String APP_ID = "ca-app-pub-0000000000000000~0000000000";


    private SpinKitView progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Kept in a field because inside the anonymous ad callbacks `this` is the callback object,
        // not the activity.
        context = this;

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        progress = findViewById(R.id.spin_kit);

        // Load an ad.
        loadInterstitialAd();


        mNextLevelButton = findViewById(R.id.next_level_button);
        //Button initial state is disabled. It is enabled when the ad either loads or fails to load.
        mNextLevelButton.setEnabled(false);


        mNextLevelButton.setOnClickListener(v -> {
            startActivity(new Intent(context, MainActivity.class));
        });

        new TitleWidget(findViewById(R.id.title1), findViewById(R.id.title2), findViewById(R.id.title3), this)
                .show();

        // Registration must happen before the timer thread starts, so the event posted after six
        // seconds has a subscriber to receive it.
        EventBus.getDefault().register(this);

        // Enable the button after six seconds even if the ad hasn't loaded yet.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 6 * 1000 = 6000 ms. If the thread is interrupted, the rest of the wait is
                    // skipped and the event is still posted, so the button is enabled early.
                    Thread.sleep(6 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                BaseEvent baseEvent = new BaseEvent();
                baseEvent.setAction(Actions.SKIP_AD_DISPLAY);
                // Posted from a background thread. ThreadMode.MAIN delivers it on the main thread,
                // which is what allows onMessageEvent to touch views.
                EventBus.getDefault().post(baseEvent);
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so a destroyed screen gets no more events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Action 1 shows the interstitial and action 14 enables the button. Any other action is
     * ignored. Action 14 can arrive after an ad callback has already enabled the button; setting
     * it enabled again changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {

        switch (event.getAction()) {
            case 1:
                showInterstitial();
                break;
            case Actions.SKIP_AD_DISPLAY:
                mNextLevelButton.setEnabled(true);
                progress.setVisibility(View.INVISIBLE);
                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater()
                .inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // Interstitial
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, UNIT_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        mNextLevelButton.setEnabled(true);
                        progress.setVisibility(View.INVISIBLE);
                        // Set on the loaded ad so that dismissal or a failure to show clears
                        // mInterstitialAd, and showInterstitial then only logs.
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        mInterstitialAd = null;
                                        Log.d(TAG, "The ad was dismissed.");

                                        // ProgressDialog opens after the ad is dismissed only
                                        // while Global.recentlyImageInfos is empty.
                                        if (Global.recentlyImageInfos.size() == 0) {
                                            startActivity(new Intent(context, ProgressDialog.class));
                                        }
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        mInterstitialAd = null;
                                        Log.d(TAG, "The ad failed to show.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        Log.d(TAG, "The ad was shown.");
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;

                        // Locale.ENGLISH keeps the %d code formatted the same regardless of the
                        // device locale.
                        String error = String
                                .format(Locale.ENGLISH,
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(),
                                        loadAdError.getMessage());
                        mNextLevelButton.setEnabled(true);
                        progress.setVisibility(View.INVISIBLE);
                        Log.w(TAG, "onAdFailedToLoad() with error: " + error);
                    }
                });
    }

    /**
     * Shows the ad at most once per load, because the callbacks null the reference. With no ad
     * loaded it only logs a warning.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.w(TAG, "Ad did not load");
        }
    }

}
