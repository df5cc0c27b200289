/*
 * Static file helpers for opening a path in another app through a content URI, deleting files,
 * formatting sizes and extensions, getting app-specific external folders, and saving a bitmap to
 * the shared image collection. The methods share no state and need no call order.
 */
package com.valroria.coolwallpaper.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class FileUtils {


    public static void openFileByPath(Context context,String filePath) {
        if (context == null) return;
        if (filePath == null) return;
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // getUriForFile throws when no provider with this authority covers the path, and
            // startActivity throws when no app can view the file. Both cases land in the catch
            // below, which shows a toast instead of crashing.
            Uri fileUri =  FileProvider.getUriForFile(context, "siliyuan.deviceinfo.fileprovider",new File(filePath));
            intent.setDataAndType(fileUri,
                    "*/*");
            context.startActivity(intent);
        }catch (Exception e){
            Toast.makeText(context,"Can not open this file by xTool,please try system file explore", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    public static boolean deleteFile(String path){
        File file=new File(path);
        // Directories and missing paths both return false without any delete being tried.
        if(! file.isFile() || ! file.exists()){
            return false;
        }
        return file.delete();
    }



    /**
     * Divides by 1024 for each unit and keeps two decimals. For example, 1536 is below 1048576, so
     * it prints 1536/1024 as "1.50KB". Values below 1 print with no leading digit, as in ".50B".
     */
    public static String getPrintSize(float fileSize) {
        DecimalFormat df = new DecimalFormat(".00");
        if (fileSize < 1024) {
            return df.format(fileSize) + "B";
        } else if (fileSize < 1024 * 1024) {
            return df.format(fileSize / 1024) + "KB";
        } else if (fileSize < 1024 * 1024 * 1024) {
            return df.format(fileSize / 1024 / 1024) + "MB";
        } else {
            return df.format(fileSize / 1024 / 1024 / 1024) + "GB";
        }

    }

    public static String getSuffix(String path){
        // The dot is escaped because split takes a regex. "a.tar.gz" gives "gz", while both "file"
        // and "file." give "", because split drops trailing empty strings.
        String[] pathArray=path.split("\\.");
        return pathArray.length>1?pathArray[pathArray.length-1]:"";
    }

    /**
     * Each of these folder getters can return null when external storage is unavailable.
     */
    public static File getFileTransferStoragePath(Context context){
        return context.getExternalFilesDir("fileTransfer");
    }
    public static File getQrImageStoragePath(Context context){
        return context.getExternalFilesDir("qrImages");
    }
    public static File getImageCompressTempPath(Context context){
        return context.getExternalFilesDir("imageCompressTemp");
    }
    public static void saveImageToMediaPath(Context context, Bitmap bitmap) {
        ContentValues contentValues = new ContentValues();
        // The row is inserted with no values set, and the JPEG bytes are then written into it at
        // quality 90. The toast appears only when compress succeeds.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try (OutputStream os = context.getContentResolver().openOutputStream(uri, "rw")) {
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
                Log.e("保存成功", "success");
                Toast.makeText(context,"The picture has been saved to the system album", Toast.LENGTH_LONG).show();
            } else {
                Log.e("保存失败", "fail");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
