package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import static server.CubitServer.data;
import static server.CubitServer.fieldErrors;
import static server.CubitServer.filter;
import static server.CubitServer.message;
import static server.CubitServer.page;
import static server.CubitServer.str;

/** The authenticated endpoints of the backend stand-in (part of stubs/server, see CubitServer). */
final class Routes {
    private Routes() {
    }

    static CubitServer.Reply route(CubitServer server, CubitServer.Call call, JsonObject user) {
        String path = call.path;
        JsonObject seed = server.seed();
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        if (path.startsWith("doctor/update/")) return saveDoctor(server, call, user, path.substring(14));
        if (path.startsWith("post/show/")) return postDetail(server, path.substring(10));
        switch (path) {
            case "user/logout":
                return server.logout(call);
            case "campaign/app_settings": {
                JsonObject settings = new JsonObject();
                settings.addProperty("android_version", str(seed.getAsJsonObject("settings"), "android_version"));
                JsonObject data = new JsonObject();
                data.add("app_settings", settings);
                return data(200, "Success", data);
            }
            case "campaign/campaign_details":
                return campaign(server, call, user);
            case "module/module_list":
                return page(modules(server, user), page);
            case "template/module_template":
                return page(filter(seed.getAsJsonArray("templates"), t -> matches(t, call, "module_id", "language_id", "masterfile_id", "dimension_id")), page);
            case "masterfile/module_masterfile":
                return page(filter(seed.getAsJsonArray("masterfiles"), t -> matches(t, call, "module_id", "language_id")), page);
            case "doctor/doctor_list":
                return page(filter(server.doctors(), d -> str(d, "form_master_id").equals(call.param("form_master_id"))
                        && str(d, "user_id").equals(str(user, "id"))
                        && (call.param("query").isEmpty() || d.toString().toLowerCase().contains(call.param("query").toLowerCase()))), page);
            case "doctor/create":
                return saveDoctor(server, call, user, null);
            case "custom/generate_template":
                return generate(server, call);
            case "custom/request":
                return request(server, call, user);
            case "custom/user_custom_list":
                return customList(server, call, user, page);
            case "custom/share_download_tracking":
                return track(server, call, user);
            case "user/feedback":
                return feedback(server, call, user);
            case "post/list":
                return page(seed.getAsJsonArray("posts"), page);
            case "graph/user_my_activity":
            case "graph/user_team_activity":
            case "graph/user_module_activity_graphs":
                return Graphs.graph(server, call, user);
            default:
                return message(404, "Not found");
        }
    }

    /** True when each named query parameter that the call gives matches the item's field. */
    static boolean matches(JsonObject item, CubitServer.Call call, String... keys) {
        for (String key : keys) {
            String wanted = call.param(key);
            if (!wanted.isEmpty() && !wanted.equals(str(item, key))) return false;
        }
        return true;
    }

    static JsonObject campaignForm(CubitServer server, String formId) {
        for (JsonElement e : server.seed().getAsJsonObject("campaign").getAsJsonArray("forms")) {
            if (str(e.getAsJsonObject(), "id").equals(formId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static CubitServer.Reply campaign(CubitServer server, CubitServer.Call call, JsonObject user) {
        JsonObject campaign = server.seed().getAsJsonObject("campaign");
        if (!str(campaign, "code").equalsIgnoreCase(call.param("campaign_code"))) {
            return message(400, "Invalid campaign code.");
        }
        JsonObject data = campaign.deepCopy();
        for (JsonElement form : data.getAsJsonArray("forms")) {
            String formId = str(form.getAsJsonObject(), "id");
            form.getAsJsonObject().addProperty("customer_count", filter(server.doctors(),
                    d -> str(d, "form_master_id").equals(formId) && str(d, "user_id").equals(str(user, "id"))).size());
        }
        return data(200, "Success", data);
    }

    private static JsonArray modules(CubitServer server, JsonObject user) {
        server.generateDue();
        JsonArray out = new JsonArray();
        for (JsonElement e : server.seed().getAsJsonArray("modules")) {
            JsonObject module = e.getAsJsonObject().deepCopy();
            String id = str(module, "id");
            JsonArray mine = filter(server.requests(), r -> str(r, "module_id").equals(id) && str(r, "user_id").equals(str(user, "id")));
            JsonObject count = new JsonObject();
            count.addProperty("completed_request", filter(mine, r -> r.get("is_processed").getAsBoolean()).size());
            count.addProperty("pending_request", filter(mine, r -> !r.get("is_processed").getAsBoolean()).size());
            module.add("count", count);
            module.add("form_master", campaignForm(server, str(module, "form_master_id")));
            out.add(module);
        }
        return out;
    }

    /** doctor/create and doctor/update/{id}: checks the form's required fields, stores the record. */
    private static CubitServer.Reply saveDoctor(CubitServer server, CubitServer.Call call, JsonObject user, String id) {
        JsonObject record = null;
        if (id != null) {
            for (JsonElement e : server.doctors()) {
                if (str(e.getAsJsonObject(), "id").equals(id)) record = e.getAsJsonObject();
            }
            if (record == null) return message(404, "Record not found.");
        }
        JsonObject form = campaignForm(server, call.param("form_master_id").isEmpty() && record != null
                ? str(record, "form_master_id") : call.param("form_master_id"));
        if (form == null) return fieldErrors("The given data was invalid.", Map.of("form_master_id", "The selected form is invalid."));
        Map<String, String> values = fieldValues(server, call);
        Map<String, String> errors = new LinkedHashMap<>();
        JsonObject self = record;
        for (JsonElement f : form.getAsJsonArray("dynamic_form_list")) {
            JsonObject field = f.getAsJsonObject();
            String name = str(field, "name");
            String value = values.containsKey(name) ? values.get(name) : record != null ? str(record, name) : "";
            if (field.has("required") && field.get("required").getAsBoolean() && value.isEmpty()) {
                errors.put(name, "The " + str(field, "label") + " field is required.");
            } else if (!value.isEmpty() && !str(field, "pattern").isEmpty() && !value.matches(str(field, "pattern"))) {
                errors.put(name, "The " + str(field, "label") + " format is invalid.");
            } else if (!value.isEmpty() && str(field, "unique").equals("true") && !filter(server.doctors(), d -> d != self
                    && str(d, "form_master_id").equals(str(form, "id")) && str(d, name).equals(value)).isEmpty()) {
                errors.put(name, "The " + str(field, "label") + " has already been taken.");
            }
        }
        if (!errors.isEmpty()) return fieldErrors("The given data was invalid.", errors);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("id", server.nextId());
            record.addProperty("form_master_id", str(form, "id"));
            record.addProperty("campaign_id", call.param("campaign_id"));
            record.addProperty("user_id", str(user, "id"));
            server.doctors().add(record);
        }
        for (JsonElement f : form.getAsJsonArray("dynamic_form_list")) {
            String name = str(f.getAsJsonObject(), "name");
            if (values.containsKey(name)) record.addProperty(name, values.get(name));
        }
        return message(201, id == null ? "Record added successfully." : "Record updated successfully.");
    }

    /** Multipart field values: `name[j]` parts joined with commas, uploaded files stored and given as URLs. */
    static Map<String, String> fieldValues(CubitServer server, CubitServer.Call call) {
        Map<String, String> values = new LinkedHashMap<>();
        call.fields.forEach((key, value) -> {
            int bracket = key.indexOf('[');
            if (bracket > 0) {
                values.merge(key.substring(0, bracket), value, (a, b) -> a + "," + b);
            } else {
                values.put(key, value);
            }
        });
        call.uploads.forEach((key, content) -> values.put(key.replaceAll("\\[.*", ""), server.store(call.uploadNames.get(key), content)));
        return values;
    }

    private static JsonObject byId(JsonArray all, String id) {
        for (JsonElement e : all) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static CubitServer.Reply generate(CubitServer server, CubitServer.Call call) {
        JsonObject template = byId(server.seed().getAsJsonArray("templates"), call.param("template_id"));
        if (template == null) return fieldErrors("The given data was invalid.", Map.of("template_id", "The selected template is invalid."));
        // Stands in for the renderer: the preview is a copy of the template's bytes under a new file URL.
        String file = str(template, "file");
        String name = file.substring(file.lastIndexOf('/') + 1);
        JsonObject data = new JsonObject();
        data.addProperty("preview", server.store(name, server.files.get(name)));
        return data(201, "Preview generated.", data);
    }

    /** custom/request: stores a request in process; it becomes generated with a result file later. */
    private static CubitServer.Reply request(CubitServer server, CubitServer.Call call, JsonObject user) {
        Map<String, String> errors = new LinkedHashMap<>();
        for (String key : new String[]{"campaign_id", "module_id", "doctor_id"}) {
            if (call.param(key).isEmpty()) errors.put(key, "The " + key.replace('_', ' ') + " field is required.");
        }
        JsonObject doctor = byId(server.doctors(), call.param("doctor_id"));
        if (errors.isEmpty() && doctor == null) errors.put("doctor_id", "The selected record is invalid.");
        if (!errors.isEmpty()) return fieldErrors("The given data was invalid.", errors);
        JsonObject template = byId(server.seed().getAsJsonArray("templates"), call.param("template_id"));
        JsonObject master = byId(server.seed().getAsJsonArray("masterfiles"), call.param("masterfile_id"));
        String result = template != null ? str(template, "file") : master != null ? str(master, "file") : "";
        JsonObject request = new JsonObject();
        request.addProperty("id", server.nextId());
        request.addProperty("user_id", str(user, "id"));
        request.addProperty("module_id", call.param("module_id"));
        request.addProperty("language_id", call.param("language_id"));
        request.addProperty("template_id", call.param("template_id"));
        request.addProperty("is_processed", false);
        request.addProperty("status", "processing");
        request.addProperty("created_ms", System.currentTimeMillis());
        request.addProperty("date", LocalDate.now().toString());
        request.addProperty("result_file", result);
        JsonObject fields = new JsonObject();
        fieldValues(server, call).forEach(fields::addProperty);
        request.add("fields", fields);
        JsonObject doctorRef = new JsonObject();
        doctorRef.addProperty("id", str(doctor, "id"));
        doctorRef.add("info", doctor);
        request.add("doctor", doctorRef);
        request.add("response", new JsonObject());
        server.requests().add(request);
        return message(201, "Your request has been submitted successfully.");
    }

    private static CubitServer.Reply customList(CubitServer server, CubitServer.Call call, JsonObject user, int page) {
        server.generateDue();
        boolean generated = call.param("request_type").equals("generated");
        java.util.Set<String> languages = new java.util.HashSet<>();
        call.query.forEach((key, value) -> {
            if (key.startsWith("languages[")) languages.add(value);
        });
        String query = call.param("query").toLowerCase();
        return page(filter(server.requests(), r -> str(r, "user_id").equals(str(user, "id"))
                && matches(r, call, "module_id")
                && r.get("is_processed").getAsBoolean() == generated
                && (languages.isEmpty() || languages.contains(str(r, "language_id")))
                && (query.isEmpty() || r.getAsJsonObject("doctor").toString().toLowerCase().contains(query))), page);
    }

    private static CubitServer.Reply track(CubitServer server, CubitServer.Call call, JsonObject user) {
        Map<String, String> errors = new LinkedHashMap<>();
        for (String key : new String[]{"custom_request_id", "type"}) {
            if (call.param(key).isEmpty()) errors.put(key, "The " + key.replace('_', ' ') + " field is required.");
        }
        if (!errors.isEmpty()) return fieldErrors("The given data was invalid.", errors);
        JsonObject entry = new JsonObject();
        for (String key : new String[]{"campaign_id", "module_id", "doctor_id", "custom_request_id", "type"}) {
            entry.addProperty(key, call.param(key));
        }
        entry.addProperty("user_id", str(user, "id"));
        entry.addProperty("date", LocalDate.now().toString());
        server.tracking().add(entry);
        return message(201, "Tracked successfully.");
    }

    private static CubitServer.Reply feedback(CubitServer server, CubitServer.Call call, JsonObject user) {
        Map<String, String> errors = new LinkedHashMap<>();
        if (call.param("rating").isEmpty()) errors.put("rating", "The rating field is required.");
        if (call.param("category").isEmpty()) errors.put("category", "The category field is required.");
        else if (call.param("category").equals("wrong") && call.param("description").isEmpty()) {
            errors.put("description", "The description field is required.");
        } else if (!call.param("description").isEmpty() && call.param("description").trim().length() < 10) {
            errors.put("description", "The description must be at least 10 characters.");
        }
        if (!errors.isEmpty()) return fieldErrors("The given data was invalid.", errors);
        JsonObject entry = new JsonObject();
        fieldValues(server, call).forEach(entry::addProperty);
        entry.addProperty("user_id", str(user, "id"));
        server.feedback().add(entry);
        return message(201, "Thank you for your feedback.");
    }

    private static CubitServer.Reply postDetail(CubitServer server, String id) {
        JsonObject post = byId(server.seed().getAsJsonArray("posts"), id);
        return post == null ? message(404, "Post not found.") : data(200, "Success", post);
    }
}
