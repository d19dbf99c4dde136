/*
 * Launches the app's launcher activity under Robolectric against a local MoodaServer, then reports
 * what it first shows. The base-URL system properties are set before anything is launched, and the
 * main looper is drained so startup work and any dialog settle. The texts of the visible view tree
 * are printed, the activity window and any showing dialog are drawn into one bitmap saved as a
 * PNG, and the server is stopped in finally.
 */
package com.peltero.happyday;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltero.stubs.server.MoodaServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): the launcher activity of the manifest under Robolectric, with the server
 * stand-in on this machine. Prints the texts of the screen it reaches and saves target/start.png.
 * Not part of the test suite; run it with mvn test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        MoodaServer server = new MoodaServer();
        // The port comes from the system property port; when it is unset, 0 lets the OS pick a
        // free port.
        server.start(Integer.getInteger("port", 0));
        System.setProperty("BASE_URL_MOODA", server.getBaseUrl() + "/open/as/");
        System.setProperty("BASE_URL_LOGIN", server.getBaseUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Drains queued main-thread work so startup callbacks, and any dialog they show, are
            // in place before inspection.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog counts as the screen; otherwise the activity's own window does.
            View screen = dialog != null && dialog.isShowing()
                    ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getSimpleName()
                    + (screen != activity.getWindow().getDecorView() ? " + dialog" : ""));
            printTexts(activity.getWindow().getDecorView());
            if (screen != activity.getWindow().getDecorView()) {
                printTexts(screen);
            }
            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decor.draw(canvas);
            if (screen != decor) {
                // Dims the activity under the dialog with a translucent black layer before the
                // dialog is painted on top.
                canvas.drawARGB(0x66, 0, 0, 0);
                // Centers the dialog over the activity: with a 720-pixel-wide decor and a
                // 600-pixel-wide dialog, the dialog shifts right by 60.
                canvas.translate((decor.getWidth() - screen.getWidth()) / 2f, (decor.getHeight() - screen.getHeight()) / 2f);
                screen.draw(canvas);
            }
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // Invisible or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
