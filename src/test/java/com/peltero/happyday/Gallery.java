/*
 * Acts as the media-store content provider in tests: serve writes count random-noise 64x64 PNGs
 * under a cache-dir sdcard, records them in the static photos list, registers this class under
 * MediaStore.AUTHORITY and grants the image permissions. query lists those files as image rows
 * with ids 1..n, and openFile maps an id back to the same list, so serve must run before the
 * picker reads. Inserts, updates and deletes are refused.
 */
package com.peltero.happyday;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * The device's media store as PictureSelector's gallery reads it: the photos the test wrote (PNGs of
 * noise, 64 x 64, on the fake sdcard), listed by query and read through openFile.
 */
public class Gallery extends ContentProvider {
    /**
     * Static, so the provider instance Robolectric creates sees what serve wrote; index i holds
     * row id i+1.
     */
    private static final List<File> photos = new ArrayList<>();

    public static void serve(int count) throws Exception {
        File sdcard = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sdcard");
        File camera = new File(sdcard, "DCIM/Camera");
        File appData = new File(sdcard, "Android/data");
        // Fails the test if either folder already existed, since mkdirs then returns false.
        assertTrue(camera.mkdirs() && appData.mkdirs());
        // as on a device, the app's own external files (Luban's output) lie under Android/data/, the
        // only place PictureSelector takes a compressed file from on Android 10 and later
        ShadowEnvironment.setExternalStorageDirectory(appData.toPath());
        // Drops files recorded by an earlier serve in the same class loader.
        photos.clear();
        // Seeding with count makes the noise the same on every run with the same count.
        Random random = new Random(count);
        for (int i = 0; i < count; i++) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    image.setRGB(x, y, random.nextInt());
                }
            }
            File photo = new File(camera, "photo" + i + ".png");
            ImageIO.write(image, "png", photo);
            photos.add(photo);
        }
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal signal) {
        // Without a projection only _id and _data exist, and RowBuilder.add drops values for
        // columns the cursor lacks.
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[]{"_id", "_data"});
        // one page ("60 offset 0") holds them all
        String limit = queryArgs != null ? queryArgs.getString(ContentResolver.QUERY_ARG_SQL_LIMIT) : null;
        // Only a limit ending in offset 0 gets rows; "60 offset 60" gets an empty cursor, so a
        // request for a later page finds nothing.
        if (limit != null && !limit.endsWith(" 0")) {
            return cursor;
        }
        // Ids start at 1: with two photos, the rows get ids 1 and 2 for photo0.png and photo1.png.
        for (int id = 1; id <= photos.size(); id++) {
            File photo = photos.get(id - 1);
            MatrixCursor.RowBuilder row = cursor.newRow();
            row.add("_id", id).add("_data", photo.getPath()).add("_display_name", photo.getName())
                    .add("mime_type", "image/png").add("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
                    .add("_size", photo.length()).add("width", 64).add("height", 64).add("orientation", 0)
                    .add("duration", 0).add("bucket_id", 1).add("bucket_display_name", "Camera")
                    .add("date_added", 1700000000 + id).add("date_modified", 1700000000 + id);
        }
        return cursor;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection and sort order are ignored; this path returns the same rows as an unlimited
        // first page.
        return query(uri, projection, (Bundle) null, null);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // A content URI ending in /2 opens photos.get(1); an id outside 1..n throws
        // IndexOutOfBoundsException.
        return ParcelFileDescriptor.open(photos.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports image/png, matching the files serve writes.
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
