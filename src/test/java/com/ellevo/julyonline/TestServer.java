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
        return server;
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
