/*
 * Reads and changes the test server's recorded requests and JSON data from any Robolectric sandbox
 * by reflection. The server is fetched from the JVM-wide system property that TestSupport stores
 * it under. Every operation goes through call, which picks a public method by name and argument
 * types. json and find walk the server's data files. put and putJson hand back the replaced
 * element, which restore later puts back. slow holds the server object's monitor while its
 * callback runs.
 */
package com.live.vipabc;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * The backend stand-in's state as tests read and change it. The server was made in another test sandbox, so its
 * classes (and Gson's) are not this sandbox's: everything goes through reflection.
 */
public class Backend {
    /**
     * Every API path is joined to this prefix, so callers pass only the tail, and the keys used by
     * lastQuery and forget match the full request path.
     */
    private static final String BASE = "/vliveshow-api-app/v1/";

    /**
     * startServer returns at once when a server is already kept, so this is cheap after the first
     * call; it reads the server back from the property rather than holding a typed reference.
     */
    private static Object server() {
        TestSupport.startServer();
        return System.getProperties().get("vipabc.test.server");
    }

    /** Runs r while the server holds back its answers (it answers one request at a time), as on a slow network. */
    public static void slow(Runnable r) {
        // The server object's own monitor is held for as long as r runs, so anything on the server
        // that synchronizes on it waits until r returns.
        synchronized (server()) {
            r.run();
        }
    }

    /** The raw query of the last request to this API path (e.g. "users/action/activate"), or null. */
    public static String lastQuery(String path) {
        return (String) call(server(), "lastQuery", BASE + path);
    }

    /** Forgets the last request to this API path, so lastQuery then tells whether another came. */
    public static void forget(String path) {
        try {
            // Only the map entry keyed by the full path is dropped, so lastQuery for that path
            // returns null until a new request to it comes in.
            Field f = server().getClass().getDeclaredField("queries");
            f.setAccessible(true);
            ((Map<?, ?>) f.get(server())).remove(BASE + path);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The server's JSON object at keys inside a data file, e.g. ("config", "hotfix", "versionInfo"). */
    public static Object json(String file, String... keys) {
        Object o = call(server(), "data", file);
        // Each key steps one object deeper through get. A missing key yields null, and any further
        // key then fails inside call.
        for (String k : keys) o = call(o, "get", k);
        return o;
    }

    /** The object of a data file's array whose key has this value, e.g. ("lives", "roomId", "200001"). */
    public static Object find(String file, String key, String value) {
        // The whole data file must be a JSON array; each element is expected to be an object with
        // a get(String) method.
        for (Object o : (Iterable<?>) json(file)) {
            Object v = call(o, "get", key);
            // Values are compared through getAsString, so "200001" matches both a JSON string and
            // a JSON number with that text.
            if (v != null && value.equals(call(v, "getAsString"))) return o;
        }
        throw new AssertionError("no " + key + "=" + value + " in " + file);
    }

    /** The value of key in a server-side JSON object as text (e.g. "true"), or null. */
    public static String text(Object json, String key) {
        Object v = call(json, "get", key);
        return v == null ? null : (String) call(v, "getAsString");
    }

    /** Sets key of a server-side JSON object to a String, Number or Boolean; returns the old value for restore. */
    public static Object put(Object json, String key, Object value) {
        // The key is removed first, so the return value is the previous element (null if absent);
        // addProperty's overload is then chosen by the runtime type of value.
        Object old = call(json, "remove", key);
        call(json, "addProperty", key, value);
        return old;
    }

    /** Sets key of a server-side JSON object to the JSON written in text; returns the old value for restore. */
    public static Object putJson(Object json, String key, String text) {
        try {
            // The parser class is loaded through the JSON object's own class loader, so the
            // element it parses belongs to the same Gson classes as the server's data.
            Object parser = json.getClass().getClassLoader().loadClass("com.google.gson.JsonParser").newInstance();
            Object old = call(json, "remove", key);
            call(json, "add", key, call(parser, "parse", text));
            return old;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Puts back a value that put returned (null removes the key). */
    public static void restore(Object json, String key, Object old) {
        call(json, "remove", key);
        // The saved element is re-added unchanged; when old is null the key simply stays removed,
        // undoing a put that created it.
        if (old != null) call(json, "add", key, old);
    }

    /**
     * Walks the public methods of the target's class and invokes the first one, in getMethods
     * order, whose name matches and whose parameters accept args. Any failure of the invoked
     * method is rethrown wrapped in a RuntimeException.
     */
    private static Object call(Object target, String name, Object... args) {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && fits(m.getParameterTypes(), args)) {
                try {
                    return m.invoke(target, args);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new IllegalArgumentException("no " + name + " on " + target.getClass());
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        // A null argument fits any parameter type.
        if (types.length != args.length) return false;
        for (int i = 0; i < types.length; i++) {
            // Only int is mapped to its wrapper, so an Integer fits get(int), while other
            // primitive parameters never match a boxed argument.
            Class<?> t = types[i] == int.class ? Integer.class : types[i];
            if (args[i] != null && !t.isInstance(args[i])) return false;
        }
        return true;
    }
}
