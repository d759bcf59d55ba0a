/*
 * Stand-in for the app's backend (not the real service): the records behind BackendStandIn, a path-to-records store
 * loaded from stubs/backend/data.json. A request is named by its route key: "api:Name" and "sec:Name" for the
 * actions posted to /yb-api/api and /yb-api/security/api (the actionName header), else "METHOD /path" (a bare query
 * flag such as "?delete" is kept in the key). "writes" says what a key changes (ops save, remove, merge, and login,
 * refresh, captchaSend, captchaCheck); any other key answers its entry in "records", whose lists "filters" may narrow
 * by request parameters; a key found in neither answers result 0 with a message.
 */
package com.obribex.standin.backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

final class RecordStore {
    private final JSONObject records;
    private final JSONObject writes;
    private final JSONObject filters;
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, Long> issued = new HashMap<>(); // when each access token was issued (ms)
    private String requester;
    private int made;
    private final Map<String, Map<String, String>> headers = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    RecordStore(JSONObject data) {
        records = data.getJSONObject("records");
        writes = data.containsKey("writes") ? data.getJSONObject("writes") : new JSONObject();
        filters = data.containsKey("filters") ? data.getJSONObject("filters") : new JSONObject();
    }

    synchronized String answer(String key, JSONObject params, Map<String, String> requestHeaders) {
        headers.put(key, requestHeaders);
        // "account", the id of the account the request's access token was issued to, narrows keys as a parameter does
        JSONObject lookup = new JSONObject(params);
        if (!params.containsKey("account") && accessTokens.containsKey(requestHeaders.get("accessToken"))) {
            lookup.put("account", accessTokens.get(requestHeaders.get("accessToken")));
        }
        requester = lookup.getString("account");
        Object change = writes.get(variant(writes, key, lookup));
        if (expired(requestHeaders.get("accessToken")) && !issuesTokens(change)) {
            return envelope(-10, "access token expired", null);
        }
        if (change != null) {
            return write(change, params);
        }
        String name = variant(records, key, lookup);
        if (records.containsKey(name)) {
            return envelope(1, "", filter(fieldVariants(copy(records.get(name)), lookup), filters.getJSONArray(key), params));
        }
        return envelope(0, "the backend stand-in has no record for " + key, null);
    }

    synchronized Map<String, String> lastHeaders(String key) {
        return headers.get(key);
    }

    synchronized String captchaFor(String mobile) {
        return captchas.get(mobile);
    }

    static String envelope(int result, String message, Object data) {
        JSONObject envelope = new JSONObject(true);
        envelope.put("result", result);
        envelope.put("message", message);
        envelope.put("data", data);
        return JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue);
    }

    private String write(Object change, JSONObject params) {
        List<JSONObject> entries = new ArrayList<>();
        if (change instanceof JSONArray) {
            for (Object entry : (JSONArray) change) {
                entries.add((JSONObject) entry);
            }
        } else {
            entries.add((JSONObject) change);
        }
        Object data = null;
        String message = "";
        List<JSONObject[]> steps = new ArrayList<>();
        for (JSONObject entry : entries) {
            // "each": the op runs once for every object of the request's list parameter of that name
            for (Object source : entry.containsKey("each") ? params.getJSONArray(entry.getString("each")) : Collections.singletonList(params)) {
                steps.add(new JSONObject[] {entry, (JSONObject) source});
            }
        }
        for (JSONObject[] step : steps) {
            JSONObject entry = step[0];
            JSONObject source = step[1];
            if (entry.containsKey("from")) { // the values come from the item of record "from" that the request's key names
                String name = named(entry.getString("from"), source); // or from that record itself where it is an object
                JSONObject from = records.get(name) instanceof JSONObject ? records.getJSONObject(name)
                        : item(name, entry.getString("key"), source.get(entry.getString("key")));
                source = from == null ? new JSONObject() : from;
            }
            if (entry.getString("record") != null && entry.getString("record").contains("{")) {
                entry = new JSONObject(entry);
                entry.put("record", named(entry.getString("record"), source));
            }
            JSONObject values = values(entry.getJSONObject("fields"), source);
            if (entry.containsKey("account")) { // values of the requesting account's item: {"recordField": "accountField"}
                JSONObject account = item("account", "id", requester);
                values = new JSONObject(values);
                for (String field : entry.getJSONObject("account").keySet()) {
                    values.put(field, account == null ? null : account.get(entry.getJSONObject("account").getString(field)));
                }
            }
            if (entry.containsKey("last")) { // {"field": n}: keeps the last n characters of that value
                values = new JSONObject(values);
                for (String field : entry.getJSONObject("last").keySet()) {
                    String text = values.getString(field);
                    int n = entry.getJSONObject("last").getIntValue(field);
                    values.put(field, text == null || text.length() <= n ? text : text.substring(text.length() - n));
                }
            }
            if (entry.containsKey("check")) { // {"field": "param"}: the object at record/path must hold the request's value
                JSONObject object = object(entry.getString("record"), entry.getString("path"), source);
                for (String field : entry.getJSONObject("check").keySet()) {
                    if (!same(object.get(field), source.get(entry.getJSONObject("check").getString(field)))) {
                        return envelope(-4, "密码错误", null);
                    }
                }
            }
            if (entry.containsKey("set")) {
                values = new JSONObject(values);
                values.putAll(entry.getJSONObject("set")); // fixed values the write gives, such as a new status
            }
            String op = entry.getString("op");
            String key = entry.containsKey("key") ? entry.getString("key") : "id";
            if ("login".equals(op)) {
                JSONObject account = null;
                Object record = records.get(entry.getString("record"));
                for (Object o : record instanceof JSONArray ? (JSONArray) record : Collections.singletonList(record)) {
                    if (o instanceof JSONObject && same(((JSONObject) o).get("mobile"), values.get("mobile"))) {
                        account = (JSONObject) o;
                    }
                }
                if (account == null) {
                    return envelope(-2, "用户不存在", null);
                }
                if (!same(account.get("password"), values.get("password"))) {
                    return envelope(-4, "密码错误", null);
                }
                JSONObject session = (JSONObject) copy(account);
                session.remove("password");
                session.put("accessToken", "at-" + UUID.randomUUID());
                session.put("refreshToken", "rt-" + UUID.randomUUID());
                refreshTokens.put(session.getString("refreshToken"), account.getString("id"));
                accessTokens.put(session.getString("accessToken"), account.getString("id"));
                issued.put(session.getString("accessToken"), System.currentTimeMillis());
                data = session;
            } else if ("refresh".equals(op)) {
                if (!refreshTokens.containsKey(values.getString("refreshToken"))) {
                    return envelope(-11, "refresh token expired", null);
                }
                data = "at-" + UUID.randomUUID();
                accessTokens.put((String) data, refreshTokens.get(values.getString("refreshToken")));
                issued.put((String) data, System.currentTimeMillis());
            } else if ("captchaSend".equals(op)) {
                String code = String.valueOf(100000 + random.nextInt(900000));
                captchas.put(values.getString("mobile"), code);
                System.out.println("[backend stand-in] captcha for " + values.getString("mobile") + ": " + code);
            } else if ("captchaCheck".equals(op)) {
                String code = captchas.get(values.getString("mobile"));
                if (code == null || !code.equals(values.getString("validCode"))) {
                    return envelope(-7, "验证码错误", null);
                }
                if (entry.containsKey("record")) {
                    data = copy(records.get(entry.getString("record")));
                }
            } else if ("save".equals(op)) {
                List<Object> list = list(entry, source);
                JSONObject item = null;
                for (Object o : list) {
                    if (values.get(key) != null && o instanceof JSONObject && same(((JSONObject) o).get(key), values.get(key))) {
                        item = (JSONObject) o;
                    }
                }
                if (item == null) {
                    item = new JSONObject();
                    item.put(key, nextId(list, key));
                    list.add(item);
                }
                item.putAll(values);
                for (Object field : array(entry.get("now"))) {
                    item.put((String) field, System.currentTimeMillis());
                }
                for (Object field : array(entry.get("next"))) {
                    item.put((String) field, nextId(list, (String) field));
                }
                if (data == null) {
                    data = copy(item);
                }
            } else if ("remove".equals(op) && entry.getBooleanValue("deep")) {
                removeDeep(records.get(entry.getString("record")), key, values.get(key));
            } else if ("sync".equals(op)) {
                List<Object> list = list(entry, source);
                List<Object> synced = sync(list, source.getJSONArray(entry.getString("list")), entry);
                list.clear();
                list.addAll(synced);
            } else if ("remove".equals(op)) {
                List<Object> list = list(entry, source);
                List<Object> gone = new ArrayList<>();
                for (Object o : list) {
                    if (o instanceof JSONObject && same(((JSONObject) o).get(key), values.get(key))) {
                        gone.add(o);
                    }
                }
                list.removeAll(gone);
            } else if ("subtract".equals(op) || "add".equals(op)) {
                JSONObject object = object(entry.getString("record"), entry.getString("path"), source);
                int sign = "add".equals(op) ? 1 : -1;
                for (String field : values.keySet()) {
                    object.put(field, object.getDoubleValue(field) + sign * values.getDoubleValue(field));
                }
            } else if ("put".equals(op)) {
                records.put(entry.getString("record"), copy(entry.get("value")));
            } else if ("merge".equals(op)) {
                object(entry.getString("record"), entry.getString("path"), source).putAll(values);
            } else {
                return envelope(-1, "the backend stand-in has no op " + op, null);
            }
            if (entry.containsKey("answer")) {
                data = entry.get("answer");
            }
            if (entry.containsKey("message")) {
                message = entry.getString("message"); // the answer's message, which the app may show
            }
        }
        return envelope(1, message, data);
    }

    /**
     * Whether an access token the stand-in issued has expired: it is older than the system property standin.token.ttl
     * (ms, read at each request; two hours by default).
     */
    private boolean expired(String token) {
        Long at = issued.get(token);
        return at != null && System.currentTimeMillis() - at >= Long.getLong("standin.token.ttl", 2 * 60 * 60 * 1000L);
    }

    /** Whether a write logs in or refreshes the access token: those are answered whatever token the request carries. */
    private static boolean issuesTokens(Object change) {
        for (Object entry : array(change)) {
            String op = ((JSONObject) entry).getString("op");
            if ("login".equals(op) || "refresh".equals(op)) {
                return true;
            }
        }
        return false;
    }

    /** The request's values: all its parameters, or with "fields" {recordField: parameterName} just those, renamed. */
    private static JSONObject values(JSONObject fields, JSONObject params) {
        if (fields == null) {
            return params;
        }
        JSONObject values = new JSONObject();
        for (String field : fields.keySet()) {
            if (params.containsKey(fields.getString(field))) {
                values.put(field, params.get(fields.getString(field)));
            }
        }
        return values;
    }

    /**
     * The record a read answers (or the write a key makes): "key [param=v1,v2]" when the request's parameter is one of
     * those values, else "key".
     */
    private static String variant(JSONObject section, String key, JSONObject params) {
        for (String name : section.keySet()) {
            if (name.startsWith(key + " [") && name.endsWith("]")) {
                String[] rule = name.substring(key.length() + 2, name.length() - 1).split("=", 2);
                if (params.containsKey(rule[0]) && ("*".equals(rule[1]) // "[param=*]": any value of it
                        || Arrays.asList(rule[1].split(",")).contains(String.valueOf(params.get(rule[0]))))) {
                    return name;
                }
            }
        }
        return key;
    }

    /** The list a save or remove works on: the record itself, or the list at its "path" (names joined by dots). */
    private List<Object> list(JSONObject entry, JSONObject source) {
        String name = entry.getString("record");
        if (!entry.containsKey("path")) {
            if (!records.containsKey(name)) {
                records.put(name, new JSONArray());
            }
            return records.getJSONArray(name);
        }
        String path = entry.getString("path");
        int dot = path.lastIndexOf('.');
        JSONObject parent = object(name, dot < 0 ? null : path.substring(0, dot), source);
        return list(parent, path.substring(dot + 1));
    }

    private static List<Object> list(JSONObject parent, String name) {
        if (!parent.containsKey(name)) {
            parent.put(name, new JSONArray());
        }
        return parent.getJSONArray(name);
    }

    /**
     * The object a merge works on: the record itself, or the object at a path (names joined by dots) inside it; a step
     * "list[field]" goes to the item of the list whose field equals the request's value of it (a new item if none),
     * and a first step "[field]" does so in a record that is itself a list.
     */
    private JSONObject object(String name, String path, JSONObject source) {
        if (!records.containsKey(name)) {
            records.put(name, new JSONObject());
        }
        Object root = records.get(name);
        JSONObject object = root instanceof JSONObject ? (JSONObject) root : null;
        if (path != null) {
            for (String step : path.split("\\.")) {
                int open = step.indexOf('[');
                if (open >= 0) {
                    List<Object> list = open == 0 ? records.getJSONArray(name) : list(object, step.substring(0, open));
                    object = pick(list, step.substring(open + 1, step.length() - 1), source);
                    continue;
                }
                if (!object.containsKey(step)) {
                    object.put(step, new JSONObject());
                }
                object = object.getJSONObject(step);
            }
        }
        return object;
    }

    /** The item of a list whose field equals the request's value of it; a new item with that value if none. */
    private JSONObject pick(List<Object> list, String field, JSONObject source) {
        Object wanted = source.get(field);
        if (field.endsWith("=account")) { // "[id=account]": the item of the requesting account
            field = field.substring(0, field.indexOf('='));
            wanted = requester;
        } else if (field.contains("=")) { // "[serviceClass=22]": the item whose field holds that value
            wanted = field.substring(field.indexOf('=') + 1);
            field = field.substring(0, field.indexOf('='));
        }
        for (Object o : list) {
            if (o instanceof JSONObject && same(((JSONObject) o).get(field), wanted)) {
                return (JSONObject) o;
            }
        }
        JSONObject item = new JSONObject();
        item.put(field, wanted);
        list.add(item);
        return item;
    }

    /** The item of a list record whose field equals the value, or null. */
    private JSONObject item(String name, String field, Object value) {
        Object record = records.get(name);
        for (Object o : record instanceof JSONArray ? (JSONArray) record : Collections.emptyList()) {
            if (o instanceof JSONObject && same(((JSONObject) o).get(field), value)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** A record name with each "{param}" replaced by the request's value of it. */
    private static String named(String name, JSONObject source) {
        for (String param : source.keySet()) {
            name = name.replace("{" + param + "}", String.valueOf(source.get(param)));
        }
        return name;
    }

    /**
     * "sync": the list becomes the request's items, each merged over the stored item of the same "key" (a new item gets
     * "newId" a new value); "set" adds fixed values to each; "sync" inside names a list field of the items, synced so too.
     */
    private List<Object> sync(List<Object> stored, JSONArray wanted, JSONObject spec) {
        List<Object> synced = new ArrayList<>();
        String key = spec.getString("key");
        JSONObject inner = spec.getJSONObject("sync");
        for (Object o : wanted == null ? new JSONArray() : wanted) {
            JSONObject request = (JSONObject) o;
            JSONObject item = null;
            for (Object s : stored) {
                if (s instanceof JSONObject && same(((JSONObject) s).get(key), request.get(key))) {
                    item = (JSONObject) copy(s);
                }
            }
            if (item == null) {
                item = new JSONObject();
                if (spec.containsKey("newId")) {
                    item.put(spec.getString("newId"), "n" + (++made));
                }
            }
            for (String field : request.keySet()) {
                if (inner == null || !field.equals(inner.getString("list"))) {
                    item.put(field, request.get(field));
                }
            }
            if (spec.containsKey("set")) {
                item.putAll(spec.getJSONObject("set"));
            }
            if (inner != null) {
                String field = inner.getString("list");
                item.put(field, new JSONArray(sync(list(item, field), request.getJSONArray(field), inner)));
            }
            synced.add(item);
        }
        return synced;
    }

    /** Drops, from every list inside the value, the objects whose field equals the value wanted. */
    private static void removeDeep(Object value, String field, Object wanted) {
        if (value instanceof JSONArray) {
            ((JSONArray) value).removeIf(o -> o instanceof JSONObject && same(((JSONObject) o).get(field), wanted));
            for (Object o : (JSONArray) value) {
                removeDeep(o, field, wanted);
            }
        } else if (value instanceof JSONObject) {
            for (Object o : ((JSONObject) value).values()) {
                removeDeep(o, field, wanted);
            }
        }
    }

    /**
     * In a read's answer, an object's field "name [param=v1,v2]" replaces its field "name" when the request's parameter is
     * one of those values; such fields are left out of the answer otherwise.
     */
    private static Object fieldVariants(Object value, JSONObject params) {
        if (value instanceof JSONArray) {
            for (Object o : (JSONArray) value) {
                fieldVariants(o, params);
            }
        } else if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (String name : new ArrayList<>(object.keySet())) {
                if (name.endsWith("]") && name.contains(" [")) {
                    Object variant = object.remove(name);
                    String field = name.substring(0, name.indexOf(" ["));
                    if (variant(new JSONObject(Collections.singletonMap(name, (Object) "")), field, params).equals(name)) {
                        object.put(field, variant);
                    }
                }
            }
            for (Object o : object.values()) {
                fieldVariants(o, params);
            }
        }
        return value;
    }

    /** A field name or a list of them, as a list. */
    private static JSONArray array(Object names) {
        JSONArray array = new JSONArray();
        if (names instanceof JSONArray) {
            array.addAll((JSONArray) names);
        } else if (names != null) {
            array.add(names);
        }
        return array;
    }

    private static long nextId(List<Object> list, String key) {
        long max = 0;
        for (Object o : list) {
            if (o instanceof JSONObject) {
                try {
                    max = Math.max(max, Long.parseLong(String.valueOf(((JSONObject) o).get(key))));
                } catch (NumberFormatException ignored) {
                    // a key that is no number
                }
            }
        }
        return max + 1;
    }

    /** Keeps, in a list answer (or the lists of an object answer), the items whose named fields equal the parameters. */
    private static Object filter(Object data, JSONArray fields, JSONObject params) {
        if (fields == null) {
            return data;
        }
        if (data instanceof JSONArray) {
            return keep((JSONArray) data, fields, params);
        }
        if (data instanceof JSONObject) {
            JSONObject object = (JSONObject) data;
            for (String name : new ArrayList<>(object.keySet())) {
                if (object.get(name) instanceof JSONArray) {
                    object.put(name, keep(object.getJSONArray(name), fields, params));
                }
            }
        }
        return data;
    }

    private static JSONArray keep(JSONArray items, JSONArray fields, JSONObject params) {
        JSONArray kept = new JSONArray();
        for (Object item : items) {
            boolean match = true;
            for (Object field : fields) {
                if (item instanceof JSONObject && params.containsKey(field) && !same(((JSONObject) item).get(field), params.get(field))) {
                    match = false;
                }
            }
            if (match) {
                kept.add(item);
            }
        }
        return kept;
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    private static Object copy(Object value) {
        return value == null ? null : JSON.parse(JSON.toJSONString(value));
    }
}
