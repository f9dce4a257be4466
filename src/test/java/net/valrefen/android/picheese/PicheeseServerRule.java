package net.valrefen.android.picheese;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.valrefen.android.picheese.api.rest.auth.RestAuthHandler;
import net.valrefen.picheese.stub.PicheeseServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs a fresh server stand-in for each test, holding the photos of the folder that the
 * picheese.photos property names, by default src/test/resources/photos.
 * The Api_ singleton keeps the root URL it first read, so every server of the run listens on the
 * same port.
 */
public class PicheeseServerRule extends ExternalResource {

    private static int port;

    public PicheeseServer server;

    /**
     * Starts a new server that issues sessions for the given api key.
     */
    public void start(String apiKey) throws IOException {
        server = new PicheeseServer(apiKey, new File(System.getProperty("picheese.photos", "src/test/resources/photos")));
        port = server.start(port);
        System.setProperty("picheese.rootUrl", server.getRootUrl());
    }

    @Override
    protected void before() throws IOException {
        start(RestAuthHandler.getApiKey());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Starts the activity that the manifest names as the launcher.
     */
    public static Main_ launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        return (Main_) Robolectric.buildActivity(launcher.asSubclass(Main_.class), launch).setup().get();
    }

    /**
     * Runs the main looper until the app's threads have brought about the condition.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
