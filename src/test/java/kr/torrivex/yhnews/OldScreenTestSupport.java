package kr.torrivex.yhnews;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import kr.torrivex.yhnews.data.YNARoom;
import kr.torrivex.yhnews.utils.YNASqlite;
import stub.server.ApiStubServer;

/** Shared set-up of the old-screen tests: the stand-in server, the old database, waiting. */
final class OldScreenTestSupport {
    private OldScreenTestSupport() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static Object jvmPlatform;

    /** Starts the stand-in API server and points the app's base URLs at it. */
    static ApiStubServer startServer() throws Exception {
        ApiStubServer server = ApiStubServer.start();
        System.setProperty("yhnews.api.url", server.url());
        Class<?> android = Class.forName("retrofit2.Platform$Android");
        Constructor<?> constructor = android.getDeclaredConstructor();
        constructor.setAccessible(true);
        jvmPlatform = setRetrofitPlatform(constructor.newInstance());
        return server;
    }

    static void stopServer(ApiStubServer server) throws Exception {
        System.clearProperty("yhnews.api.url");
        if (jvmPlatform != null) setRetrofitPlatform(jvmPlatform);
        if (server != null) server.stop();
    }

    /**
     * On a device Retrofit hands enqueue() results to the main thread, where these screens update
     * their views and show dialogs. It picks that from java.vm.name, which is not "Dalvik" on the
     * JVM, so its platform is set to the Android one while a test runs. Returns the one before.
     */
    private static Object setRetrofitPlatform(Object platform) throws Exception {
        Field field = Class.forName("retrofit2.Platform").getDeclaredField("PLATFORM");
        field.setAccessible(true);
        Object before = field.get(null);
        Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), platform);
        return before;
    }

    /** The old helper keeps one instance per process; each test has a new application. */
    static void resetOldDatabase() throws Exception {
        YNASqlite.getInstance(context()).singletonClose();
        Field instance = YNASqlite.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Room keeps one database per process too: closed and dropped after each test. */
    static void resetRoom() throws Exception {
        Field instance = YNARoom.YNADatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        YNARoom.YNADatabase database = (YNARoom.YNADatabase) instance.get(null);
        if (database != null) database.close();
        instance.set(null, null);
    }

    static YNASqlite openOldDatabase() {
        YNASqlite db = YNASqlite.getInstance(context());
        db.singletonOpen();
        return db;
    }

    /** Runs the main looper until the condition holds (network replies come from other threads). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Creates the manifest's content providers, as the system does when the app's process starts. */
    @SuppressWarnings("unchecked")
    static void installManifestProviders() throws Exception {
        int flags = PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA;
        for (ProviderInfo info : context().getPackageManager().getPackageInfo(context().getPackageName(), flags).providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
        }
    }

    /** Keeps the server's menu and config under "appmenudata", as the intro screen does. */
    static void saveServerMenu(ApiStubServer server) throws Exception {
        SharedData.saveSharedData(context(), "appmenudata",
                http("GET", server.url() + "/api/v1/menu?appcode=AND_PHONE_General_KR", null));
    }

    /** A plain request to the stand-in server, outside the app, for what it has kept. */
    static String http(String method, String url, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
    }
}
