package com.ellevo.julyonline;

import com.google.gson.JsonObject;

import stubserver.CourseServer;
import stubserver.Store;

/**
 * Starts the course server stand-in (stubs/server) once per test JVM on a free port and points
 * the app at it through the julyonline.server system property.
 */
public final class TestServer {
    private static CourseServer server;

    private TestServer() {
    }

    public static synchronized CourseServer start() {
        if (server == null) {
            try {
                server = new CourseServer(Store.load()).start(0);
            } catch (Exception e) {
                throw new IllegalStateException("course server stand-in did not start", e);
            }
        }
        System.setProperty("julyonline.server", server.url());
        enableClicks();
        return server;
    }

    /**
     * ButterKnife's click debounce is a static flag that a posted task sets back; a test that ends
     * right after a click leaves it off, and the next test's clicks would be ignored.
     */
    private static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Store store() {
        return start().store();
    }

    /** Drops what earlier tests changed on the server (orders, carts, sessions, ...). */
    public static void reset() {
        store().reset();
    }

    /** Signs the user in on the server (by phone, e-mail or name); returns the token to send. */
    public static String login(String account) {
        Store store = store();
        synchronized (store) {
            JsonObject user = store.userByAccount(account);
            if (user == null) throw new IllegalArgumentException("no user " + account);
            return store.login(user);
        }
    }
}
