package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import static server.CubitServer.data;
import static server.CubitServer.filter;
import static server.CubitServer.str;

/**
 * The graph endpoints of the backend stand-in (part of stubs/server, see CubitServer): charts
 * counted from the custom requests and the share/download tracking the server has stored.
 */
final class Graphs {
    private Graphs() {
    }

    static CubitServer.Reply graph(CubitServer server, CubitServer.Call call, JsonObject user) {
        server.generateDue();
        boolean team = call.path.endsWith("team_activity");
        String from = call.param("from_date");
        String to = call.param("to_date");
        JsonArray requests = filter(server.requests(), r -> (team || str(r, "user_id").equals(str(user, "id")))
                && Routes.matches(r, call, "module_id") && inRange(str(r, "date"), from, to) && inArea(server, r, call));
        JsonArray tracking = filter(server.tracking(), t -> (team || str(t, "user_id").equals(str(user, "id")))
                && Routes.matches(t, call, "module_id") && inRange(str(t, "date"), from, to) && inArea(server, t, call));

        JsonArray graphs = new JsonArray();
        if (team) {
            graphs.add(bar("Requests per team member", "Requests made by each member", "stacked_chart", "member",
                    "Member", requests, r -> memberName(server, str(r, "user_id"))));
        } else if (call.path.endsWith("module_activity_graphs")) {
            graphs.add(bar("Requests per day", "Requests of this module by day", "stacked_chart", "date", "Date",
                    requests, r -> str(r, "date")));
        } else {
            graphs.add(bar("Requests per module", "Generated and in-process requests by module", "layered_chart",
                    "module", "Module", requests, r -> moduleName(server, str(r, "module_id"))));
        }
        JsonArray slices = new JsonArray();
        slices.add(slice("Downloads", filter(tracking, t -> str(t, "type").equals("download")).size(), "#1E5AA8"));
        slices.add(slice("Shares", filter(tracking, t -> str(t, "type").equals("share")).size(), "#F7941E"));
        JsonObject pie = new JsonObject();
        pie.addProperty("title", "Downloads and shares");
        pie.addProperty("description", "Results downloaded and shared");
        pie.addProperty("type", "pie_chart");
        pie.addProperty("sub_type", "");
        pie.add("data", slices);
        graphs.add(pie);

        JsonObject data = new JsonObject();
        data.add("graph", graphs);
        data.add("filters", filters(server, call));
        return data(200, "Success", data);
    }

    static boolean inRange(String date, String from, String to) {
        return (from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0);
    }

    /** True when the member who made the record is in the zone and city the call asks for, if it asks. */
    private static boolean inArea(CubitServer server, JsonObject record, CubitServer.Call call) {
        JsonObject member = member(server, str(record, "user_id"));
        return member != null ? Routes.matches(member, call, "zone", "city")
                : call.param("zone").isEmpty() && call.param("city").isEmpty();
    }

    private static JsonObject bar(String title, String description, String subType, String xKey, String xLabel,
                                  JsonArray requests, Function<JsonObject, String> group) {
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (JsonElement e : requests) {
            JsonObject r = e.getAsJsonObject();
            counts.computeIfAbsent(group.apply(r), k -> new int[2])[r.get("is_processed").getAsBoolean() ? 0 : 1]++;
        }
        JsonArray rows = new JsonArray();
        counts.forEach((label, c) -> {
            JsonObject row = new JsonObject();
            row.addProperty(xKey, label);
            row.addProperty("generated", c[0]);
            row.addProperty("processing", c[1]);
            rows.add(row);
        });
        JsonObject x = new JsonObject();
        x.addProperty("key", xKey);
        x.addProperty("label", xLabel);
        JsonArray y = new JsonArray();
        y.add(axis("generated", "Generated", "#2E7D32"));
        y.add(axis("processing", "In Process", "#C62828"));
        JsonObject config = new JsonObject();
        config.addProperty("set_draw_values", true);
        JsonObject graph = new JsonObject();
        graph.addProperty("title", title);
        graph.addProperty("description", description);
        graph.addProperty("type", "bar_chart");
        graph.addProperty("sub_type", subType);
        graph.add("x_axis", x);
        graph.add("y_axis", y);
        graph.add("config", config);
        graph.add("data", rows);
        return graph;
    }

    private static JsonObject axis(String key, String label, String color) {
        JsonObject axis = new JsonObject();
        axis.addProperty("key", key);
        axis.addProperty("label", label);
        axis.addProperty("color", color);
        return axis;
    }

    private static JsonObject slice(String name, int value, String color) {
        JsonObject slice = new JsonObject();
        slice.addProperty("name", name);
        slice.addProperty("value", value);
        slice.addProperty("color", color);
        return slice;
    }

    private static String moduleName(CubitServer server, String id) {
        for (JsonElement e : server.seed().getAsJsonArray("modules")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return str(e.getAsJsonObject(), "name");
        }
        return id;
    }

    private static String memberName(CubitServer server, String id) {
        JsonObject member = member(server, id);
        return member == null ? id : str(member, "name");
    }

    private static JsonObject member(CubitServer server, String id) {
        for (JsonElement e : server.seed().getAsJsonArray("users")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * A module select, a date filter with today, this month and all time, then the members' zones
     * and the cities of the chosen zone (geography filters cascade: a city's parent is its zone).
     */
    private static JsonArray filters(CubitServer server, CubitServer.Call call) {
        JsonArray filters = new JsonArray();
        if (!call.path.endsWith("module_activity_graphs")) {
            JsonArray modules = new JsonArray();
            for (JsonElement e : server.seed().getAsJsonArray("modules")) {
                JsonObject option = new JsonObject();
                option.addProperty("id", str(e.getAsJsonObject(), "id"));
                option.addProperty("name", str(e.getAsJsonObject(), "name"));
                option.addProperty("title", str(e.getAsJsonObject(), "name"));
                modules.add(option);
            }
            filters.add(filterOf("module_id", "Module", "select", 1, modules));
        }
        LocalDate today = LocalDate.now();
        JsonArray dates = new JsonArray();
        dates.add(period("today", "Today", today, today));
        dates.add(period("month", "This month", today.withDayOfMonth(1), today));
        dates.add(period("all", "All time", LocalDate.of(2000, 1, 1), today));
        filters.add(filterOf("date", "Period", "date", 2, dates));
        Map<String, String> cityZones = new LinkedHashMap<>();
        for (JsonElement e : server.seed().getAsJsonArray("users")) {
            if (!str(e.getAsJsonObject(), "city").isEmpty()) cityZones.put(str(e.getAsJsonObject(), "city"), str(e.getAsJsonObject(), "zone"));
        }
        JsonArray zones = new JsonArray();
        for (String zone : new java.util.LinkedHashSet<>(cityZones.values())) zones.add(place(zone, ""));
        JsonArray cities = new JsonArray();
        cityZones.forEach((city, zone) -> cities.add(place(city, zone)));
        filters.add(filterOf("zone", "Zone", "geography", 3, zones));
        JsonObject city = filterOf("city", "City", "geography", 4, cities);
        city.addProperty("parent", "zone");
        filters.add(city);
        return filters;
    }

    private static JsonObject filterOf(String name, String title, String type, int order, JsonArray options) {
        JsonObject filter = new JsonObject();
        filter.addProperty("name", name);
        filter.addProperty("title", title);
        filter.addProperty("type", type);
        filter.addProperty("input_type", "select");
        filter.addProperty("placeholder", "Select " + title);
        filter.addProperty("order", order);
        filter.addProperty("parent", "");
        filter.add("data", options);
        return filter;
    }

    private static JsonObject place(String name, String parent) {
        JsonObject option = new JsonObject();
        option.addProperty("id", name);
        option.addProperty("name", name);
        option.addProperty("title", name);
        option.addProperty("parent", parent);
        return option;
    }

    private static JsonObject period(String id, String title, LocalDate from, LocalDate to) {
        JsonObject option = new JsonObject();
        option.addProperty("id", id);
        option.addProperty("name", title);
        option.addProperty("title", title);
        option.addProperty("from_date", from.toString());
        option.addProperty("to_date", to.toString());
        return option;
    }
}
