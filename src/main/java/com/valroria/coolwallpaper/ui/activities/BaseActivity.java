package com.valroria.coolwallpaper.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's inner screens.
 */
public class BaseActivity extends AppCompatActivity {
}
