package com.peltero.happyday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.peltero.happyday.api.ApiUtil;
import com.peltero.library.LibraryInit;
import com.peltero.library.data.UserInfo;
import com.peltero.stubs.server.MoodaServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;

/** What the tests share: one server stand-in for the run, a logged-in user, and waiting for the app's Rx calls. */
public final class TestSupport {

    private static MoodaServer server;
    private static int users;

    private TestSupport() {
    }

    /**
     * The server stand-in, started once per sandbox; the app's base URLs point at it again on each
     * call, since a test in another graphics mode runs in another sandbox with its own server.
     */
    public static synchronized MoodaServer server() {
        if (server == null) {
            try {
                server = new MoodaServer();
                server.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("BASE_URL_MOODA", server.getBaseUrl() + "/open/as/");
        System.setProperty("BASE_URL_LOGIN", server.getBaseUrl());
        return server;
    }

    /** A fresh phone number for each call, so the tests share no user. */
    public static synchronized String newMobile() {
        return String.format("1380000%04d", ++users);
    }

    /** Registers and logs in a new user by phone through the app's own API, and stores it as the app does after consent. */
    public static UserInfo login() {
        String mobile = newMobile();
        server();
        ApiUtil.getApiInfo().send_mobile_code(mobile).blockingFirst();
        UserInfo user = ApiUtil.getApiInfo().loginByPhone("2", mobile, server().lastCode(mobile)).blockingFirst().data;
        LibraryInit.getInstance().getAppSetting().setUserAgreement(true);
        LibraryInit.getInstance().getAppSetting().setUserInfo(user);
        return user;
    }

    /** Runs the main looper until the condition holds, for work that the app hands to Rx's threads (5 s at most). */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                break;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A step of a test that may throw. */
    public interface Step {
        void run() throws Exception;
    }

    /**
     * Runs a step that leaves a screen while its request is out, then gives the reply time to come
     * unless leaving cancelled it: no callback may fail on the gone screen.
     */
    public static void assertLeavingBeforeTheReplyIsSafe(Step leave) throws Exception {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            leave.run();
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(new ArrayList<>(), errors);
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
