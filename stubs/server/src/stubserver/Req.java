package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One request to the course server stand-in: its query, form, JSON-body and path parameters in
 * one map, and the signed-in user found from the access-token and uid headers the app sends.
 */
public class Req {
    public final Store store;
    public final String method;
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    public JsonElement json;
    private final String token;
    private final String uid;

    Req(Store store, String method, String path, String token, String uid) {
        this.store = store;
        this.method = method;
        this.path = path;
        this.token = token;
        this.uid = uid;
    }

    public String str(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    public int num(String name, int def) {
        try {
            return (int) Double.parseDouble(str(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double dbl(String name, double def) {
        try {
            return Double.parseDouble(str(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The token the request was sent with (null without one). */
    public String token() {
        return token;
    }

    /** A visitor: the request carries no token at all (a stale token is not a visitor). */
    public boolean visitor() {
        return token == null || token.isEmpty();
    }

    /** The user the token belongs to, or null when logged out. */
    public JsonObject user() {
        JsonObject user = store.userByToken(token);
        if (user == null) return null;
        if (uid != null && !uid.isEmpty() && !uid.equals(user.get("uid").getAsString())) return null;
        return user;
    }

    /** The signed-in user; a missing or stale token gets errno 4013 (login expired). */
    public JsonObject needUser() {
        JsonObject user = user();
        if (user == null) throw new CourseServer.Fail(4013, "登录已过期，请重新登录");
        return user;
    }

    public int uid() {
        return needUser().get("uid").getAsInt();
    }
}
