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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
    private final Set<String> refreshTokens = new HashSet<>();
    private final Map<String, Map<String, String>> headers = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    RecordStore(JSONObject data) {
        records = data.getJSONObject("records");
        writes = data.containsKey("writes") ? data.getJSONObject("writes") : new JSONObject();
        filters = data.containsKey("filters") ? data.getJSONObject("filters") : new JSONObject();
    }

    synchronized String answer(String key, JSONObject params, Map<String, String> requestHeaders) {
        headers.put(key, requestHeaders);
        Object change = writes.get(key);
        if (change != null) {
            return write(change, params);
        }
        if (records.containsKey(key)) {
            return envelope(1, "", filter(copy(records.get(key)), filters.getJSONArray(key), params));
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
        for (JSONObject entry : entries) {
            JSONObject values = values(entry.getJSONObject("fields"), params);
            String op = entry.getString("op");
            String key = entry.containsKey("key") ? entry.getString("key") : "id";
            if ("login".equals(op)) {
                JSONObject account = records.getJSONObject(entry.getString("record"));
                if (!same(account.get("mobile"), values.get("mobile"))) {
                    return envelope(-2, "用户不存在", null);
                }
                if (!same(account.get("password"), values.get("password"))) {
                    return envelope(-4, "密码错误", null);
                }
                JSONObject session = (JSONObject) copy(account);
                session.remove("password");
                session.put("accessToken", "at-" + UUID.randomUUID());
                session.put("refreshToken", "rt-" + UUID.randomUUID());
                refreshTokens.add(session.getString("refreshToken"));
                data = session;
            } else if ("refresh".equals(op)) {
                if (!refreshTokens.contains(values.getString("refreshToken"))) {
                    return envelope(-11, "refresh token expired", null);
                }
                data = "at-" + UUID.randomUUID();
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
                List<Object> list = list(entry);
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
                if (data == null) {
                    data = copy(item);
                }
            } else if ("remove".equals(op)) {
                List<Object> list = list(entry);
                List<Object> gone = new ArrayList<>();
                for (Object o : list) {
                    if (o instanceof JSONObject && same(((JSONObject) o).get(key), values.get(key))) {
                        gone.add(o);
                    }
                }
                list.removeAll(gone);
            } else if ("merge".equals(op)) {
                object(entry.getString("record"), entry.getString("path")).putAll(values);
            } else {
                return envelope(-1, "the backend stand-in has no op " + op, null);
            }
            if (entry.containsKey("answer")) {
                data = entry.get("answer");
            }
        }
        return envelope(1, "", data);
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

    /** The list a save or remove works on: the record itself, or the list at its "path" (names joined by dots). */
    private List<Object> list(JSONObject entry) {
        String name = entry.getString("record");
        if (!entry.containsKey("path")) {
            if (!records.containsKey(name)) {
                records.put(name, new JSONArray());
            }
            return records.getJSONArray(name);
        }
        String path = entry.getString("path");
        int dot = path.lastIndexOf('.');
        JSONObject parent = object(name, dot < 0 ? null : path.substring(0, dot));
        String last = path.substring(dot + 1);
        if (!parent.containsKey(last)) {
            parent.put(last, new JSONArray());
        }
        return parent.getJSONArray(last);
    }

    /** The object a merge works on: the record itself, or the object at a path (names joined by dots) inside it. */
    private JSONObject object(String name, String path) {
        if (!records.containsKey(name)) {
            records.put(name, new JSONObject());
        }
        JSONObject object = records.getJSONObject(name);
        if (path != null) {
            for (String step : path.split("\\.")) {
                if (!object.containsKey(step)) {
                    object.put(step, new JSONObject());
                }
                object = object.getJSONObject(step);
            }
        }
        return object;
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
