/*
 * Stand-in for the app's backend (not the real service): the records behind BackendStandIn, a path-to-records store
 * loaded from stubs/backend/data.json. A request is named by its route key: "api:Name" and "sec:Name" for the
 * actions posted to /yb-api/api and /yb-api/security/api (the actionName header), else "METHOD /path" (a bare query
 * flag such as "?delete" is kept in the key). "writes" says what a key changes (ops save, remove, merge, and login,
 * refresh, captchaSend, captchaCheck); any other key answers its entry in "records", whose lists "filters" may narrow
 * by request parameters and "reads" may answer in part (a page, the days of a week); a key found in neither answers
 * result 0 with a message.
 */
package com.obribex.standin.backend;

import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
    private final JSONObject reads;
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, Long> issued = new HashMap<>(); // when each access token was issued (ms)
    private String requester;
    private int made;
    private final Map<String, Map<String, String>> headers = new HashMap<>();
    private final Set<String> seeded = new HashSet<>(); // the ids of the data file's accounts
    private final Set<String> owned = new HashSet<>(); // the accounts registered in the run that have their records
    private final SecureRandom random = new SecureRandom();

    RecordStore(JSONObject data) {
        records = data.getJSONObject("records");
        writes = data.containsKey("writes") ? data.getJSONObject("writes") : new JSONObject();
        filters = data.containsKey("filters") ? data.getJSONObject("filters") : new JSONObject();
        reads = data.containsKey("reads") ? data.getJSONObject("reads") : new JSONObject();
        for (Object account : array(records.get("account"))) {
            seeded.add(((JSONObject) account).getString("id"));
        }
    }

    synchronized String answer(String key, JSONObject params, Map<String, String> requestHeaders) {
        headers.put(key, requestHeaders);
        // "account", the id of the account the request's access token was issued to, narrows keys as a parameter does
        JSONObject lookup = params.clone();
        if (!params.containsKey("account") && accessTokens.containsKey(requestHeaders.get("accessToken"))) {
            lookup.put("account", accessTokens.get(requestHeaders.get("accessToken")));
        }
        requester = lookup.getString("account");
        own(requester);
        Object change = writes.get(variant(writes, key, lookup));
        if (expired(requestHeaders.get("accessToken")) && !issuesTokens(change)) {
            return envelope(-10, "access token expired", null);
        }
        if (change != null) {
            return write(change, params);
        }
        String name = variant(records, key, lookup);
        if (records.containsKey(name)) {
            return envelope(1, "", read(key, lookup, params));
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
            for (Object source : entry.containsKey("each") ? array(params.get(entry.getString("each"))) : Collections.singletonList(params)) {
                steps.add(new JSONObject[] {entry, (JSONObject) source});
            }
        }
        for (JSONObject[] step : steps) {
            JSONObject entry = step[0];
            JSONObject source = step[1];
            entry = entry.clone();
            for (String name : new String[] {"record", "path", "from", "fromPath"}) { // "{param}": the item's value, else the request's
                if (entry.getString(name) != null) {
                    entry.put(name, named(named(entry.getString(name), source), params));
                }
            }
            if (entry.containsKey("from")) { // the values come from the item of record "from" that the request's key names
                String name = entry.getString("from"); // or from that record itself where it is an object, or its object at "fromPath"
                JSONObject from = entry.containsKey("fromPath") ? object(name, entry.getString("fromPath"), source)
                        : records.get(name) instanceof JSONObject ? records.getJSONObject(name)
                        : item(name, entry.getString("key"), source.get(entry.getString("key")));
                source = from == null ? new JSONObject() : (JSONObject) copy(from);
            }
            JSONObject values = values(entry.getJSONObject("fields"), source);
            if (entry.containsKey("account")) { // values of the requesting account's item: {"recordField": "accountField"}
                JSONObject account = item("account", "id", requester);
                for (String field : entry.getJSONObject("account").keySet()) {
                    values.put(field, account == null ? null : account.get(entry.getJSONObject("account").getString(field)));
                }
            }
            if (entry.containsKey("last")) { // {"field": n}: keeps the last n characters of that value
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
                    item.put(key, Math.max(nextId(list, key), entry.getLongValue("start"))); // "start": the least number a new item gets
                    list.add(item);
                }
                item.putAll(values);
                for (Object field : array(entry.get("now"))) {
                    item.put((String) field, System.currentTimeMillis());
                }
                for (Object field : array(entry.get("next"))) {
                    item.put((String) field, nextId(entry.containsKey("per") // "per": numbered among the items whose field equals the item's (one chat's)
                            ? keep(new JSONArray(list), new JSONObject(Collections.<String, Object>singletonMap(entry.getString("per"), entry.getString("per"))), item)
                            : list, (String) field));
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
            } else if ("copy".equals(op)) {
                copyDays(list(entry, source), entry, source);
            } else if ("total".equals(op)) {
                for (Object o : list(entry, source)) {
                    ((JSONObject) o).put(entry.getString("field"), Math.round(sum(o, entry.getString("of").split("\\."), 0)));
                }
            } else {
                return envelope(-1, "the backend stand-in has no op " + op, null);
            }
            if (entry.containsKey("answer")) {
                data = entry.get("answer");
            }
            if (entry.containsKey("read")) { // the answer is what that read key gives for the request
                JSONObject lookup = source.clone();
                lookup.putIfAbsent("account", requester);
                data = read(entry.getString("read"), lookup, source);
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

    /** A read's data: its record (or the variant the request names), filtered, then narrowed by its "reads" op. */
    private Object read(String key, JSONObject lookup, JSONObject params) {
        Object data = filter(fieldVariants(copy(records.get(variant(records, key, lookup))), lookup), filters.getJSONArray(key), params);
        JSONObject spec = reads.getJSONObject(variant(reads, key, lookup));
        if (spec != null && "page".equals(spec.getString("op"))) {
            return page(spec, (JSONArray) data, params);
        }
        if (spec != null && "dates".equals(spec.getString("op"))) {
            return dates(spec, (JSONObject) data, params);
        }
        if (spec != null && "until".equals(spec.getString("op"))) {
            return until(spec, (JSONObject) data);
        }
        return data;
    }

    /**
     * "page": the items whose "match" fields {field: param} equal the request's; with "time" those before the request's
     * time "from" (by "direction" "forward": after it), newest (oldest) first; then the request's page "number" (from 1)
     * of "size" items.
     */
    private static JSONArray page(JSONObject spec, JSONArray items, JSONObject params) {
        List<JSONObject> kept = new ArrayList<>();
        for (Object o : keep(items, spec.containsKey("match") ? spec.getJSONObject("match") : new JSONObject(), params)) {
            kept.add((JSONObject) o);
        }
        final String time = spec.getString("time");
        if (time != null) {
            boolean forward = spec.containsKey("direction") && "forward".equals(params.getString(spec.getString("direction")));
            final Long from = spec.containsKey("from") ? params.getLong(spec.getString("from")) : null;
            kept.removeIf(item -> from != null && (forward ? item.getLongValue(time) <= from : item.getLongValue(time) >= from));
            kept.sort((a, b) -> Long.compare(a.getLongValue(time), b.getLongValue(time))); // the same time: in the order saved
            if (!forward) {
                Collections.reverse(kept);
            }
        }
        int size = spec.containsKey("size") && params.containsKey(spec.getString("size")) ? params.getIntValue(spec.getString("size")) : kept.size();
        int first = spec.containsKey("number") && params.containsKey(spec.getString("number")) ? (params.getIntValue(spec.getString("number")) - 1) * size : 0;
        return new JSONArray(new ArrayList<Object>(kept.subList(Math.min(Math.max(first, 0), kept.size()), Math.min(Math.max(first + size, 0), kept.size()))));
    }

    /**
     * "dates": the list at "list" holds, for each day of the asked date's span ("days" 7: its week, Monday to Sunday;
     * 1: the day), the item whose "date" field is that day, else "fill" with that date; "weekDay" names the field that
     * gets the day of the week (1 Monday). The asked date is the request's "param", else the answer's own, and the
     * answer's "param" field becomes it.
     */
    private static JSONObject dates(JSONObject spec, JSONObject answer, JSONObject params) {
        String param = spec.getString("param");
        String asked = params.getString(param) == null || params.getString(param).isEmpty() ? answer.getString(param) : params.getString(param);
        answer.put(param, asked);
        LocalDate start = start(LocalDate.parse(asked), spec.getIntValue("days"));
        JSONArray days = new JSONArray();
        for (int i = 0; i < spec.getIntValue("days"); i++) {
            String date = start.plusDays(i).toString();
            JSONObject day = null;
            for (Object o : answer.containsKey(spec.getString("list")) ? answer.getJSONArray(spec.getString("list")) : new JSONArray()) {
                if (date.equals(((JSONObject) o).getString(spec.getString("date")))) {
                    day = (JSONObject) o;
                }
            }
            if (day == null) {
                day = new JSONObject();
                day.putAll(spec.getJSONObject("fill"));
                day.put(spec.getString("date"), date);
            }
            if (spec.containsKey("weekDay")) {
                day.put(spec.getString("weekDay"), start.plusDays(i).getDayOfWeek().getValue());
            }
            days.add(day);
        }
        answer.put(spec.getString("list"), days);
        return answer;
    }

    /**
     * "until": the answer's field "now" gets the stand-in's clock time and "minutes" the minutes from then until its kept
     * time "time" (none below 0), where it has one; both "yyyy-MM-dd HH:mm". The clock is the system's, moved on by the
     * system property standin.clock (ms, read at each request; 0 by default).
     */
    private static JSONObject until(JSONObject spec, JSONObject answer) {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        LocalDateTime now = LocalDateTime.now().plus(Duration.ofMillis(Long.getLong("standin.clock", 0L))).truncatedTo(ChronoUnit.MINUTES);
        answer.put(spec.getString("now"), now.format(format));
        String time = answer.getString(spec.getString("time"));
        if (time != null) {
            answer.put(spec.getString("minutes"), Math.max(0, ChronoUnit.MINUTES.between(now, LocalDateTime.parse(time, format))));
        }
        return answer;
    }

    /** The first day of a date's span: the Monday of its week for a span of 7 days, else the date. */
    private static LocalDate start(LocalDate date, int days) {
        return days == 7 ? date.minusDays(date.getDayOfWeek().getValue() - 1) : date;
    }

    /**
     * "copy": the items of the span ("days", as "dates" reads) before the span of the request's date "param" are copied
     * into that span, their "date" moved on by the span (items there before are dropped); in the copies, every object's
     * field "newId" gets a new value and "set" replaces the fields it names.
     */
    private void copyDays(List<Object> list, JSONObject entry, JSONObject source) {
        int days = entry.getIntValue("days");
        LocalDate start = start(LocalDate.parse(source.getString(entry.getString("param"))), days);
        String field = entry.getString("date");
        List<Object> copies = new ArrayList<>();
        List<Object> replaced = new ArrayList<>();
        for (Object o : list) {
            LocalDate date = LocalDate.parse(((JSONObject) o).getString(field));
            if (!date.isBefore(start.minusDays(days)) && date.isBefore(start)) {
                JSONObject copy = (JSONObject) renew(copy(o), entry.getString("newId"), entry.getJSONObject("set"));
                copy.put(field, date.plusDays(days).toString());
                copies.add(copy);
            } else if (!date.isBefore(start) && date.isBefore(start.plusDays(days))) {
                replaced.add(o);
            }
        }
        list.removeAll(replaced);
        list.addAll(copies);
    }

    /** In a copied value, every object's field newId gets a new value and the fields that set names take its values. */
    private Object renew(Object value, String newId, JSONObject set) {
        if (value instanceof JSONArray) {
            for (Object o : (JSONArray) value) {
                renew(o, newId, set);
            }
        } else if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Object o : object.values()) {
                renew(o, newId, set);
            }
            if (newId != null && object.containsKey(newId)) {
                object.put(newId, "n" + (++made));
            }
            for (String field : set == null ? Collections.<String>emptySet() : set.keySet()) {
                if (object.containsKey(field)) {
                    object.put(field, set.get(field));
                }
            }
        }
        return value;
    }

    /** "total": the sum of the numbers at a dotted path of fields, through the lists on the way. */
    private static double sum(Object value, String[] steps, int step) {
        if (value instanceof JSONArray) {
            double total = 0;
            for (Object o : (JSONArray) value) {
                total += sum(o, steps, step);
            }
            return total;
        }
        if (step == steps.length) {
            return value instanceof Number ? ((Number) value).doubleValue() : 0;
        }
        return value instanceof JSONObject ? sum(((JSONObject) value).get(steps[step]), steps, step + 1) : 0;
    }


    /** The request's values (a new object): all its parameters, or with "fields" {recordField: parameterName} just those, renamed. */
    private static JSONObject values(JSONObject fields, JSONObject params) {
        if (fields == null) {
            return params.clone();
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

    /**
     * Gives an account registered in the run (one the data file's "account" list does not hold), at its first request,
     * its own copy of each read and write key narrowed "[account=new]": the key narrowed "[account=<its id>]", with
     * "[account=new]" inside renamed alike and, in a read's record, "{field}" replaced by its account item's value.
     */
    private void own(String id) {
        JSONObject account = item("account", "id", id);
        if (account == null || seeded.contains(id) || !owned.add(id)) {
            return;
        }
        for (JSONObject section : Arrays.asList(records, writes)) {
            for (String name : new ArrayList<>(section.keySet())) {
                if (name.endsWith(" [account=new]")) {
                    String text = JSON.toJSONString(section.get(name)).replace("[account=new]", "[account=" + id + "]");
                    section.put(name.replace("[account=new]", "[account=" + id + "]"), JSON.parse(section == records ? named(text, account) : text));
                }
            }
        }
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

    /** A name (record, path, from) with each "{param}" replaced by the source's value of it. */
    private static String named(String name, JSONObject source) {
        for (String param : source.keySet()) {
            name = name.replace("{" + param + "}", String.valueOf(source.get(param)));
        }
        return name;
    }

    /**
     * "sync": the list becomes the request's items, each merged over the stored item of the same "key" (a new item gets
     * "newId" a new value); "set" adds fixed values to each; "join" fills fields from another list record's item of the
     * same key; "sync" inside names a list field of the items, synced so too.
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
            if (spec.containsKey("join")) { // {"record", "key", "fields"}: values of that list record's item whose "key" is the item's
                JSONObject join = spec.getJSONObject("join");
                JSONObject found = item(join.getString("record"), join.getString("key"), item.get(key));
                item.putAll(values(join.getJSONObject("fields"), found == null ? new JSONObject() : found));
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
        JSONObject named = new JSONObject(); // each field matched by the parameter of its own name
        for (Object field : fields) {
            named.put((String) field, field);
        }
        if (data instanceof JSONArray) {
            return keep((JSONArray) data, named, params);
        }
        if (data instanceof JSONObject) {
            JSONObject object = (JSONObject) data;
            for (String name : new ArrayList<>(object.keySet())) {
                if (object.get(name) instanceof JSONArray) {
                    object.put(name, keep(object.getJSONArray(name), named, params));
                }
            }
        }
        return data;
    }

    /** The items whose fields {field: parameterName} equal the request's parameters, where the request has them. */
    private static JSONArray keep(JSONArray items, JSONObject fields, JSONObject params) {
        JSONArray kept = new JSONArray();
        for (Object item : items) {
            boolean match = true;
            for (String field : fields.keySet()) {
                String param = fields.getString(field);
                if (item instanceof JSONObject && params.containsKey(param) && !same(((JSONObject) item).get(field), params.get(param))) {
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
