/*
 * Covers the helpers in the utils package: FileUtils size formatting, suffixes, deletion, storage
 * folders, saving a bitmap to the media store and opening files through a FileProvider. It also
 * covers PermissionUtils runtime and all-files requests, DateUtils day formatting and
 * StringUtils.isEmpty. Each test first sets up the Robolectric shadow of the system part the
 * helper talks to: content resolver, permissions, AppOpsManager or external storage. It then reads
 * back what the helper started, requested, wrote or toasted.
 */
package com.valroria.coolwallpaper.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import com.google.firebase.Timestamp;
import com.valroria.coolwallpaper.AppTestBase;
import com.valroria.coolwallpaper.ui.activities.AboutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class UtilsTest extends AppTestBase {

    /**
     * The tests take the application from Robolectric; permissions granted or denied through its
     * shadow apply to activities built in the same test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fileSizesNamesAndDeletion() throws Exception {
        // Sizes under 1024 stay in bytes, and each larger unit divides by 1024 again with two
        // decimals: 1536 / 1024 = 1.50KB, 1.5 × 2^30 gives 1.50GB.
        assertEquals("1023.00B", FileUtils.getPrintSize(1023));
        assertEquals("1.00KB", FileUtils.getPrintSize(1024));
        assertEquals("1.50KB", FileUtils.getPrintSize(1536));
        assertEquals("1.00MB", FileUtils.getPrintSize(1 << 20));
        assertEquals("1.50GB", FileUtils.getPrintSize(1.5f * (1 << 30)));
        // The suffix is what follows the last dot, so "a.tar.gz" gives gz, and a name without a
        // dot gives an empty string.
        assertEquals("gz", FileUtils.getSuffix("a.tar.gz"));
        assertEquals("", FileUtils.getSuffix("README"));

        File file = folder.newFile("a.txt");
        // True only when an existing file is removed; a second call on the same path, and a call
        // on the now empty temporary folder, both return false.
        assertTrue(FileUtils.deleteFile(file.getPath()));
        assertFalse(file.exists());
        assertFalse(FileUtils.deleteFile(file.getPath()));
        assertFalse(FileUtils.deleteFile(folder.getRoot().getPath()));

        File files = app.getExternalFilesDir(null);
        // Each storage path is a fixed subfolder of the app's external files directory.
        assertEquals(new File(files, "fileTransfer"), FileUtils.getFileTransferStoragePath(app));
        assertEquals(new File(files, "qrImages"), FileUtils.getQrImageStoragePath(app));
        assertEquals(new File(files, "imageCompressTemp"), FileUtils.getImageCompressTempPath(app));
    }

    @Test
    public void savesAJpegIntoTheMediaStore() {
        // Robolectric answers the first insert with row 1 of the URI inserted into.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Registering the stream for the URI the insert returns makes the compressed bytes land in
        // out.
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), out);
        // A 4×4 ARGB bitmap is enough for the helper to write a JPEG header.
        FileUtils.saveImageToMediaPath(app, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // A JPEG starts with FF D8.
        assertEquals(0xFFD8, (out.toByteArray()[0] & 0xFF) << 8 | out.toByteArray()[1] & 0xFF);
        assertEquals("The picture has been saved to the system album", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensOnlyFilesTheFileProviderShares() throws Exception {
        // The file need not exist; its path under fileTransfer alone decides the content URI.
        FileUtils.openFileByPath(app, new File(FileUtils.getFileTransferStoragePath(app), "a.txt").getPath());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The view intent carries a content URI from the provider's authority, not a file path.
        assertEquals("content://siliyuan.deviceinfo.fileprovider/external_files/fileTransfer/a.txt", intent.getDataString());
        assertNull(ShadowToast.getLatestToast());

        // A file in the test's temporary folder lies outside the shared roots, so no activity
        // starts and a toast is shown instead.
        FileUtils.openFileByPath(app, new File(folder.getRoot(), "b.txt").getPath());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Can not open this file by xTool,please try system file explore", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the request code and the requested permissions of the latest request, or null when
     * none was made.
     */
    private static String lastRequest(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        return request == null ? null : request.requestCode + " " + String.join(",", request.requestedPermissions);
    }

    @Test
    public void permissionsAreRequestedOnlyWhenMissing() {
        Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String read = Manifest.permission.READ_EXTERNAL_STORAGE;
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String[] both = {read, write};
        // With both granted, accessPermission requests nothing; the read request after denying
        // write also requests nothing, since read is still granted.
        shadowOf(app).grantPermissions(both);
        assertTrue(PermissionUtils.checkPermissionAllGranted(both, activity));
        PermissionUtils.accessPermission(both, activity);
        shadowOf(app).denyPermissions(write);
        assertFalse(PermissionUtils.checkPermissionAllGranted(both, activity));
        PermissionUtils.accessPermission(read, activity);
        assertNull(lastRequest(activity));

        // A missing single permission is requested with code 0; the array form uses code 1 and
        // lists both, the granted read included.
        PermissionUtils.accessPermission(write, activity);
        assertEquals("0 " + write, lastRequest(activity));
        PermissionUtils.accessPermission(both, activity);
        assertEquals("1 " + read + "," + write, lastRequest(activity));
    }

    @Test
    public void allFileAccessOpensTheAppsSettingsPageUnlessGranted() {
        // Environment asks about the first external volume, which a device always has.
        ShadowEnvironment.addExternalDir("sdcard");
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        int uid = app.getApplicationInfo().uid;
        // MODE_ERRORED makes the all-files check report not granted, so the helper opens the
        // settings page.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        PermissionUtils.requestAllFilePermission(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, intent.getAction());
        // The data URI names this app's package so the settings page opens for it.
        assertEquals(Uri.parse("package:com.valroria.coolwallpaper"), intent.getData());

        // Once the mode is allowed, a second call starts no activity.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        PermissionUtils.requestAllFilePermission(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void datesAndEmptyStrings() {
        // Noon UTC, the same day in every usual time zone.
        assertEquals("2021-03-15", DateUtils.time2Str(new Timestamp(1615809600, 0)));
        // Besides null and "", the literal "N/A" also counts as empty.
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        assertTrue(StringUtils.isEmpty("N/A"));
        assertFalse(StringUtils.isEmpty("x"));
    }
}
