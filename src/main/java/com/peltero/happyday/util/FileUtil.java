/*
 * Groups helpers that turn a view into a bitmap, store a bitmap in the device's shared image
 * collection, share the resulting Uri, delete files and fetch a remote file through Glide.
 * saveBitmap first tries the MediaStore insertImage helper. If that fails, it writes a PNG through
 * a ContentResolver insert, and it returns null when both fail.
 */
package com.peltero.happyday.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.peltero.library.LibraryInit;
import com.peltero.library.util.DebugLogUtil;
import com.peltero.library.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtil {

    public static Bitmap loadBitmapFromView(View v) {
        // The view must already be laid out, because createBitmap throws IllegalArgumentException
        // when the width or height is zero.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas();
        c.setBitmap(b);
        v.draw(c);

        return b;
    }

    public static Uri saveBitmap(Bitmap bitmap, Context context) {
        if (null == bitmap || null == context) {
            return null;
        }

        // The title carries the current time in milliseconds, so repeated saves get different
        // names. It is reused as the display name if the second path runs.
        String title = "mooda" + System.currentTimeMillis();
        String uriString = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bitmap, title, "mooda");

        Uri uri = null;
        if (null != uriString) {
            uri = Uri.parse(uriString);
        }

        // insertImage returns null on failure, and that is what sends the save down the
        // ContentResolver path.
        if (null == uri) {
            uri = saveBitmap(bitmap, context, title);
        }

        return uri;
    }

    private static Uri saveBitmap(Bitmap bitmap, Context context, String fileName) {

        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 (API 29) on, the image goes under the DCIM/camera folder of shared
            // storage.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/camera");
            values.put(MediaStore.Images.Media.IS_PENDING, false);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = null;
        OutputStream outputStream = null;

        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            outputStream = resolver.openOutputStream(uri);
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.IS_PENDING, false);
            }
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void deleteFile(File file) {
        if (null != file && file.exists()) {
            // Logs whether the deletion succeeded; a null or missing file is skipped without a
            // log.
            DebugLogUtil.d("deleteFile " + file.delete() + " --- " + file);
        }
    }

    public static void deleteFile(String path) {
        if (null != path) {
            deleteFile(new File(path));
        }
    }

    public static String getFilePath(Context context) {
        // Only builds the path under the app's cache directory; the folder is not created here.
        return context.getCacheDir().getAbsolutePath() + "/images";
    }

    public static void share(Context context, Uri uri) {
        if (null == uri || null == context) {
            ToastUtil.toast(context, "分享失败~");
        } else {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // Gives the app picked in the chooser temporary access to the content Uri.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            shareIntent.setType("image/png");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // NEW_TASK on the chooser lets a context that is not an activity start it.
            context.startActivity(Intent.createChooser(shareIntent, "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void loadFile(String url, CustomTarget<File> customTarget) {
        // The application context ties the load to the app's lifetime rather than to an activity.
        // The downloaded file, or the failure, is delivered to customTarget.
        Glide.with(LibraryInit.getInstance().getApplicationContext())
                .asFile()
                .load(url).into(customTarget);
    }

}
