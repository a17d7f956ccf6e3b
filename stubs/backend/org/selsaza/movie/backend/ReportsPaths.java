package org.selsaza.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend (for tests and the start command): ReportsApi, the
 * user's devices, payments and reports. Payments and reports carry the name of their title.
 */
class ReportsPaths extends Paths {
    ReportsPaths(BackendServer server) {
        super(server);
        on("gettuseractivedevice", request -> {
            JsonObject user = user(request);
            JsonArray devices = new JsonArray();
            for (JsonObject device : objects(user.getAsJsonArray("devices"))) {
                JsonObject item = device.deepCopy();
                item.remove("device_id");
                item.add("user_id", user.get("user_id"));
                item.addProperty("device_code", text(device, "device_id").equals(request.get("device_id")) ? "yes" : "no");
                devices.add(item);
            }
            return devices;
        });
        on("gettuserpayments", request -> page(named(user(request).getAsJsonArray("payments")), request));
        on("gettuserreport", request -> array(named(user(request).getAsJsonArray("reports"))));
    }

    private List<JsonObject> named(JsonArray entries) {
        List<JsonObject> named = new ArrayList<>();
        for (JsonObject entry : objects(entries)) {
            JsonObject item = entry.deepCopy();
            JsonObject title = title(text(entry, "video_id"));
            item.addProperty("name", title == null ? "" : text(title, "title"));
            item.addProperty("video_type", title != null && series(title) ? "tvseries" : "movie");
            named.add(item);
        }
        return named;
    }
}
