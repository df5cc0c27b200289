/*
 * Requests runtime permissions from an Activity. It can ask for a single permission, or for a
 * group only when any member is missing. For storage it opens the all-files settings screen on
 * Android 11 and later, and below that it requests read and write storage. Results reach the
 * Activity under PERMISSION_REQ_CODE for the single form and 1 for the array form.
 */
package com.valroria.coolwallpaper.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
    private static String TAG="PermissionUtils";
    /**
     * Never assigned here, so it is 0 unless other code sets it before accessPermission(String,
     * Activity) runs.
     */
    public static int PERMISSION_REQ_CODE;
    public static void  accessPermission(String permission, Activity context){
        if ( ContextCompat.checkSelfPermission(context, permission) !=PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(context,
                    new String[]{permission},
                    PERMISSION_REQ_CODE);
        }
    }
    public static void  accessPermission(String[] PermissionString,Activity context){
        if(!checkPermissionAllGranted(PermissionString,context)){
            // Stays 0 if the package lookup fails, which fails the M check below, so nothing is
            // requested.
            int targetSdkVersion=0;
            try {
                final PackageInfo info = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                targetSdkVersion= info.applicationInfo.targetSdkVersion;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(context,
                        PermissionString,1
                        );
            }
        }
    }


    public static boolean checkPermissionAllGranted(String[] permissions,Activity context) {
        // An empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context,permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /*
        兼容Android 11以上的 文件访问权限的申请
    * */
    public static void requestAllFilePermission(Activity context){
        // Greater than Q means API 30 (Android 11) or later.
        if(Build.VERSION.SDK_INT> Build.VERSION_CODES.Q){
            if (!Environment.isExternalStorageManager()) {
                try {
                    //Android 是11以上的API    获取所有文件权限
                    Uri uri = Uri.parse("package:" + "com.valroria.coolwallpaper");
                    Intent intent= new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // setData replaces the URI passed to the constructor, so the settings screen
                    // receives the running app's package name.
                    intent.setData(Uri.parse(String.format("package:%s", context.getApplicationContext().getPackageName())));
                    context.startActivity(intent);
                } catch (Exception e) {
                    // If no activity handles the per-app screen, the general all-files-access list
                    // opens instead.
                    context.startActivity(new Intent().setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
                }
            }
        }
//动态申请文件访问权限
        else{
            String permissionList[]={Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionUtils.accessPermission(
                    permissionList,
                    context);

        }

    }
}
