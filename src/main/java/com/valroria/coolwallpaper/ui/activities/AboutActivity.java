/*
 * Shows the about screen and fills its version text with "V" followed by the version name that
 * VersionUtils.getVersionName returns for this context.
 */
package com.valroria.coolwallpaper.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.valroria.coolwallpaper.R;
import com.valroria.coolwallpaper.utils.VersionUtils;

public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView versionName = findViewById(R.id.version_name_1);
        versionName.setText("V"+ VersionUtils.getVersionName(this));
    }
}
