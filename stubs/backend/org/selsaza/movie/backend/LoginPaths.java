package org.selsaza.movie.backend;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Part of the stand-in for the app's backend (for tests and the start command): LoginApi. A
 * login registers the device on the account, up to the configuration's login_limit, and opens a
 * session; a login check tells whether the device may log in ("user_device_is_ok") or the account
 * is at its limit ("device_limit").
 */
class LoginPaths extends Paths {
    private static final String WRONG = "نام کاربری یا رمز عبور اشتباه است";

    LoginPaths(BackendServer server) {
        super(server);
        on("postLoginCheck", request -> check(withPassword(user("email", request), request), request));
        on("postLoginCheckNumber", request -> check(user("phone", request), request));
        on("postLoginStatus", request -> login(withPassword(user("email", request), request), request));
        on("postLoginStatus_phone", request -> login(withPassword(user("phone", request), request), request));
    }

    private JsonObject user(String key, Request request) {
        return find(list("users"), key, request.get(key));
    }

    private static JsonObject withPassword(JsonObject user, Request request) {
        return user != null && text(user, "password").equals(request.get("password")) ? user : null;
    }

    private boolean deviceAllowed(JsonObject user, String deviceId) {
        String limit = text(data.getAsJsonObject("config").getAsJsonObject("app_config"), "login_limit");
        return find(user.getAsJsonArray("devices"), "device_id", deviceId) != null
                || user.getAsJsonArray("devices").size() < Integer.parseInt(limit);
    }

    private JsonObject check(JsonObject user, Request request) {
        if (user == null) {
            return answer("error", WRONG);
        }
        boolean allowed = deviceAllowed(user, request.get("device_id"));
        JsonObject answer = answer("success", allowed ? "user_device_is_ok" : "device_limit");
        answer.add("user_id", user.get("user_id"));
        return answer;
    }

    private JsonObject login(JsonObject user, Request request) {
        if (user == null) {
            return answer("error", WRONG);
        }
        String deviceId = request.get("device_id");
        if (!deviceAllowed(user, deviceId)) {
            return answer("error", "تعداد دستگاه های فعال این حساب به حد مجاز رسیده است");
        }
        JsonObject device = find(user.getAsJsonArray("devices"), "device_id", deviceId);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("id", deviceId + "-" + System.currentTimeMillis());
            device.addProperty("device_id", deviceId);
            user.getAsJsonArray("devices").add(device);
        }
        device.addProperty("device_type", request.get("device_type"));
        device.addProperty("device_model", request.get("device_model"));
        device.addProperty("last_login", date("yyyy-MM-dd HH:mm", System.currentTimeMillis()));
        String token = UUID.randomUUID().toString();
        JsonObject session = new JsonObject();
        session.addProperty("token", token);
        session.add("user_id", user.get("user_id"));
        session.addProperty("device_id", deviceId);
        list("sessions").add(session);
        JsonObject answer = answer("success", "");
        for (String key : new String[]{"user_id", "name", "email", "image_url"}) {
            answer.add(key, user.get(key));
        }
        answer.addProperty("token", token);
        return answer;
    }

    private static JsonObject answer(String status, String data) {
        JsonObject answer = status(status, null);
        answer.addProperty("data", data);
        return answer;
    }
}
