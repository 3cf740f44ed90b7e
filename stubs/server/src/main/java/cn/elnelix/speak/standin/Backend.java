/*
 * Backend stand-in (test/dev only, not the product's server): the endpoints' work on in-memory
 * state. Users and tokens (guests from get_user_info, phone/WeChat/one-click logins and bindings),
 * SMS codes, chats with their messages, words and task progress, talk time, daily rewards,
 * feedback, uploads and orders live here; teachers, topics, tasks and the glossary come from
 * data.json, and the audio of teachers, words, phrases, sentences and dictionary results is made
 * from their text (Clip). Each call returns the envelope {code, msg, data, errCode}; code 200 is success.
 */
package cn.elnelix.speak.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Backend {
    /** A failed call: HTTP 200 with code != 200 and a message the app shows. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static final class User {
        long id; int type = 1, talkTime; long vipEnd; String nickname, phone, wxOpenId, wxNick, gyUid, rewardDay, token;
        boolean gone; final Map<String, Object> profile = new HashMap<>();
    }

    static final class Chat {
        long id, teacherId, talkId, chatTime, charged; User user; int temperature, replies;
        final Set<String> seen = new HashSet<>();
        final Map<String, List<String>> userMsgs = new HashMap<>(); // client message id -> new words
        final List<String> aiMsgs = new ArrayList<>();
        final int[] counts = new int[11]; // per task type
        final List<Double> scores = new ArrayList<>();
        final Set<Long> received = new HashSet<>();
    }

    private final JsonObject data, settings;
    private final String ossBase;
    private final SecureRandom random = new SecureRandom();
    private final byte[] ossSecret = new byte[20];
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, User> kicked = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, String[]> sms = new HashMap<>(); // phone -> {code, issued epoch seconds}
    private final Map<Long, Chat> chats = new LinkedHashMap<>();
    private final Map<String, String[]> policies = new HashMap<>(); // policy -> {dir, expire, accessid, signature}
    final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    private final List<Map<String, Object>> reports = new ArrayList<>(), orders = new ArrayList<>();
    private final Set<String> activatedDevices = new HashSet<>();
    private final Map<String, Long> translateTokens = new HashMap<>(); // Baidu access_token -> expiry (epoch seconds)
    private final Map<String, String> wxTokens = new HashMap<>(); // WeChat access_token -> openid
    private final Set<String> wxCodes = new HashSet<>(); // WeChat codes already exchanged
    private long seq = 10000;

    Backend(JsonObject data, String ossBase) {
        this.data = data;
        this.settings = data.getAsJsonObject("settings");
        this.ossBase = ossBase;
        random.nextBytes(ossSecret);
    }

    synchronized Map<String, Object> call(String path, JsonObject q, byte[] file, String token, String channel, String device) {
        try {
            return m("code", 200, "msg", "ok", "data", route(path, q, file, token, channel, device), "errCode", 0);
        } catch (Fail f) {
            return m("code", f.code, "msg", f.getMessage(), "data", null, "errCode", f.code);
        }
    }

    /** The SMS code last issued for [phone] (also printed to the log), or null. */
    synchronized String smsCode(String phone) {
        String[] s = sms.get(phone);
        return s == null ? null : s[0];
    }

    synchronized List<Map<String, Object>> reports() {
        return new ArrayList<>(reports);
    }

    private Object route(String path, JsonObject q, byte[] file, String token, String channel, String device) {
        switch (path) {
            case "/api/v100/get_user_info": return userInfo(token);
            case "/api/v100/get_sms": return getSms(str(q, "phone"));
            case "/api/v100/login": return login(q, token);
            case "/api/v100/binding_user_info": return bind(q, user(token));
            case "/api/v100/cancel": return cancel(user(token), str(q, "cause"));
            case "/api/v100/get_talk_cate_lists": return m("lists", categories());
            case "/api/v100/get_talk_lists": return m("lists", topics((int) lng(q, "cate_id"), (int) Math.max(1, lng(q, "page"))));
            case "/api/v100/get_talk_common_phrases": return m("lists", commons(lng(q, "talk_id"), (int) lng(q, "type"), lng(q, "page")));
            case "/api/v100/get_teacher_lists": return teachers(token == null || token.isEmpty() ? null : user(token));
            case "/api/v100/start_chat": return startChat(user(token), lng(q, "teacher_id"), lng(q, "talk_id"), (int) lng(q, "temperature"));
            case "/api/v100/get_user_new_word": return m("new_word", userMsg(chat(token, q), q));
            case "/api/v100/continue_chat": return continueChat(chat(token, q), q);
            case "/api/v100/chat_grammar_correction": return count(chat(token, q), 4, Teacher.grammar(need(q, "content")));
            case "/api/v100/chat_translate": return ext(chat(token, q), 2, Teacher.translate(need(q, "content"), glossary()));
            case "/api/v100/chat_hint": return ext(chat(token, q), 3, Teacher.hint(need(q, "content")));
            case "/api/v100/chat_polish": return ext(chat(token, q), 6, Teacher.polish(need(q, "content"), (int) lng(q, "type")));
            case "/api/v100/chat_audio_evaluation": return evaluate(chat(token, q), need(q, "content"), file);
            case "/api/v100/chat_time_consume": return consume(chat(token, q), lng(q, "chat_time"));
            case "/api/v100/get_chat_task": return m("max_talk_time", maxTalkTime(user(token)), "task_lists", data.get("tasks"));
            case "/api/v100/receive_user_task_reward": return reward(user(token), q);
            case "/api/v100/user_center_statistics": return statistics(user(token));
            case "/api/v100/suggest_report": return report(user(token), q);
            case "/api/v100/collect_user_info": user(token).profile.putAll(m("talk_cate_id", str(q, "talk_cate_id"),
                    "target", str(q, "target"), "english_level", lng(q, "english_level"))); return null;
            case "/api/v100/get_oss_token": return ossToken(user(token));
            case "/api/v100/get_audio_token": user(token); return m("token", hex(16), "expire_time", now() + 86400, "app_key", "standin-nls");
            case "/api/v100/get_translate_token": {
                user(token);
                String t = hex(24);
                translateTokens.put(t, now() + 30 * 86400);
                return m("expire_time", translateTokens.get(t), "token", t);
            }
            case "/api/order/CreateOrder": return createOrder(user(token), q);
            case "/api/v100/information_flow_ad_activate":
                return m("ad_channel", channel, "status", activatedDevices.add(device == null ? "" : device));
            default: throw new Fail(404, "接口不存在: " + path);
        }
    }

    /**
     * Baidu's dictionary translation and WeChat's OAuth, which the app calls at their own hosts:
     * their JSON shapes, no envelope. The WeChat user is one per app id; each code is taken once.
     */
    synchronized Map<String, Object> outside(String path, JsonObject q) {
        switch (path) {
            case "/rpc/2.0/mt/texttrans-with-dict/v1": {
                Long expiry = translateTokens.get(str(q, "access_token"));
                if (expiry == null || expiry < now()) return m("log_id", ++seq, "error_code", 110, "error_msg", "Access token invalid or no longer valid");
                String text = String.valueOf(str(q, "q")), word = text.trim().toLowerCase(java.util.Locale.ROOT), zh = glossary().get(word);
                String ph = word.replace("th", "θ").replace("sh", "ʃ").replace("ch", "tʃ").replace("ee", "iː").replace("oo", "uː");
                String dict = zh == null ? "" : new com.google.gson.Gson().toJson(m("lang", "1", "word_result", m("simple_means", m("from", "original",
                        "word_name", word, "word_means", List.of(zh), "tags", m("core", List.of(), "other", List.of()),
                        "symbols", List.of(m("ph_en", ph, "ph_am", ph, "ph_other", "", "parts", List.of(m("part", "", "means", List.of(zh)))))))));
                String dst = Teacher.translate(text, glossary());
                return m("log_id", ++seq, "result", m("from", str(q, "from"), "to", str(q, "to"), "trans_result",
                        List.of(m("src", text, "dst", dst, "src_tts", clip(text), "dst_tts", clip(dst), "dict", dict))));
            }
            case "/sns/oauth2/access_token": {
                String code = str(q, "code"), appId = String.valueOf(str(q, "appid"));
                if (code == null || code.isEmpty() || !wxCodes.add(code)) return m("errcode", 40029, "errmsg", "invalid code");
                String openId = "o" + hexOf(hmac("HmacSHA256", appId)).substring(0, 27), t = hex(16);
                wxTokens.put(t, openId);
                return m("access_token", t, "expires_in", 7200, "refresh_token", hex(16), "openid", openId, "scope", "snsapi_userinfo");
            }
            case "/sns/userinfo": {
                String openId = wxTokens.get(str(q, "access_token"));
                if (openId == null || !openId.equals(str(q, "openid"))) return m("errcode", 40001, "errmsg", "invalid credential, access_token is invalid");
                return m("openid", openId, "nickname", "微信用户" + openId.substring(1, 5), "sex", 0, "province", "", "city", "", "country", "CN",
                        "headimgurl", "", "unionid", "u" + openId.substring(1));
            }
            default: return m("error_code", 404, "error_msg", "no such path: " + path);
        }
    }

    // ---- users, tokens, login ----

    private User user(String token) {
        User u = token == null ? null : tokens.get(token);
        if (u != null) return u;
        if (token != null && kicked.containsKey(token)) throw new Fail(402, "您的账号已在其他设备登录");
        throw new Fail(401, "登录已失效，请重新打开应用");
    }

    private Map<String, Object> userInfo(String token) {
        if (token != null && !token.isEmpty() && (tokens.containsKey(token) || kicked.containsKey(token))) return resp(user(token));
        User u = newUser(1);
        u.nickname = "Guest" + u.id;
        return resp(issueToken(u, false));
    }

    private User newUser(int type) {
        User u = new User();
        u.id = ++seq;
        u.type = type;
        u.talkTime = settings.get("guest_talk_time").getAsInt();
        users.add(u);
        return u;
    }

    /** A new token for [u]; with [kick] its previous token answers 402 (logged in elsewhere) from then on. */
    private User issueToken(User u, boolean kick) {
        if (u.token != null && tokens.remove(u.token) != null && kick) kicked.put(u.token, u);
        u.token = hex(20);
        tokens.put(u.token, u);
        return u;
    }

    private Map<String, Object> resp(User u) {
        List<Map<String, Object>> binds = new ArrayList<>();
        if (u.phone != null) binds.add(m("nickname", u.phone.replaceAll("^(\\d{3})\\d+(\\d{4})$", "$1****$2"), "user_type", 4, "status", 0));
        if (u.wxOpenId != null) binds.add(m("nickname", u.wxNick, "user_type", 2, "status", 0));
        Map<String, Object> info = m("id", u.id, "show_id", String.valueOf(u.id + 8_000_000L), "nickname", u.nickname,
                "avatar", "", "vip_end_time", u.vipEnd, "user_type", u.type, "talk_time", u.talkTime, "binding_info", binds);
        return m("token", u.gone ? null : u.token, "expires_time", now() + 30 * 86400, "user_info", info);
    }

    private Object getSms(String phone) {
        if (phone == null || !phone.matches("\\+?\\d{6,15}")) throw new Fail(400, "请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(phone, new String[]{code, String.valueOf(now())});
        System.out.println("[stand-in] SMS code for " + phone + ": " + code);
        return null;
    }

    private void checkSms(String phone, String verify) {
        String[] s = phone == null ? null : sms.get(phone);
        if (s == null || !s[0].equals(verify) || now() - Long.parseLong(s[1]) > settings.get("sms_valid_seconds").getAsLong()) {
            throw new Fail(400, "验证码错误或已过期");
        }
        sms.remove(phone);
    }

    private User find(int type, String name) {
        for (User u : users) {
            if (!u.gone && name.equals(type == 4 ? u.phone : type == 2 ? u.wxOpenId : type == 6 ? u.gyUid : null)) return u;
        }
        return null;
    }

    private Map<String, Object> login(JsonObject q, String token) {
        int type = (int) lng(q, "user_type");
        String name = need(q, "username");
        if (type == 4) checkSms(name, str(q, "verify"));
        else if (type == 2 || type == 6) need(q, "access_token");
        else throw new Fail(400, "不支持的登录方式");
        User u = find(type, name);
        boolean existing = u != null;
        if (!existing) {
            User current = token == null ? null : tokens.get(token);
            u = current != null && current.type == 1 ? current : newUser(type); // a guest keeps its talk time and chats
            u.type = type;
            if (type == 4) { u.phone = name; u.nickname = "User" + name.substring(name.length() - 4); }
            if (type == 2) { u.wxOpenId = name; u.wxNick = u.nickname = str(q, "nickName"); }
            if (type == 6) { u.gyUid = name; u.nickname = "User" + u.id; }
        }
        return resp(issueToken(u, existing));
    }

    private Map<String, Object> bind(JsonObject q, User u) {
        if (u.type == 1) throw new Fail(403, "请先登录");
        int type = (int) lng(q, "user_type");
        String name = need(q, "username");
        if (type == 4) checkSms(name, str(q, "verify"));
        else if (type == 2) need(q, "access_token");
        else throw new Fail(400, "不支持的绑定方式");
        User other = find(type, name);
        if (other != null && other != u) throw new Fail(409, type == 4 ? "该手机号已绑定其他账号" : "该微信已绑定其他账号");
        if (type == 4) u.phone = name;
        else { u.wxOpenId = name; u.wxNick = str(q, "nickName"); }
        return resp(u);
    }

    private Map<String, Object> cancel(User u, String cause) {
        if (u.type == 1) throw new Fail(403, "游客账号无需注销");
        u.gone = true;
        tokens.remove(u.token);
        System.out.println("[stand-in] account " + u.id + " cancelled, cause: " + cause);
        return resp(u);
    }

    // ---- content ----

    private List<Object> categories() {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            out.add(m("id", c.get("id"), "name", c.get("name"), "translate", c.get("translate"), "image_url", "", "choose_image_url", ""));
        }
        return out;
    }

    private List<Object> topics(int cateId, int page) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (cateId > 0 && t.get("cate_id").getAsInt() != cateId) continue;
            long uses = chats.values().stream().filter(c -> c.talkId == t.get("id").getAsLong()).count();
            JsonObject teacher = byId("teachers", t.get("teacher_id").getAsLong());
            out.add(m("id", t.get("id"), "cate_id", t.get("cate_id"), "name", t.get("name"), "image_url", "", "use_number", uses,
                    "target", t.get("target"), "introduction", t.get("introduction"), "background_color", t.get("background_color"),
                    "text_background_color", t.get("text_background_color"), "guide", t.get("guide"),
                    "teacherId", teacher.get("id"), "teacherName", teacher.get("name"),
                    "cate_name", byId("categories", t.get("cate_id").getAsLong()).get("name")));
        }
        return out.subList(Math.min(out.size(), (page - 1) * 10), Math.min(out.size(), page * 10));
    }

    private List<Object> commons(long talkId, int type, long page) {
        JsonObject t = byId("topics", talkId);
        if (t == null) throw new Fail(404, "话题不存在");
        if (type < 1 || type > 3) throw new Fail(400, "类型错误");
        List<Object> out = new ArrayList<>();
        if (page > 1) return out;
        JsonArray items = t.getAsJsonArray(type == 1 ? "words" : type == 2 ? "phrases" : "sentences");
        for (int i = 0; i < items.size(); i++) {
            JsonObject x = items.get(i).getAsJsonObject();
            long id = talkId * 1000 + type * 100 + i + 1;
            String audio = clip(x.get(type == 1 ? "word" : "text").getAsString());
            out.add(type == 1 ? m("id", id, "word_text", x.get("word"), "apa_text", x.get("us"), "apa_audio_url", audio,
                    "bpa_text", x.get("uk"), "bpa_audio_url", audio, "word_attr_list", x.get("attrs"), "label", "")
                    : m("id", id, "text", x.get("text"), "zh_text", x.get("zh_text"), "audio_url", audio, "label", ""));
        }
        return out;
    }

    private Map<String, Object> teachers(User u) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("teachers")) {
            JsonObject t = e.getAsJsonObject();
            long chatted = u == null ? 0 : chats.values().stream()
                    .filter(c -> c.user == u && c.teacherId == t.get("id").getAsLong()).mapToLong(c -> Math.max(c.chatTime, c.charged)).sum();
            out.add(m("id", t.get("id"), "background_url", "", "avatar", "", "image_url", "", "name", t.get("name"),
                    "introduction", t.get("introduction"), "label", t.get("label"), "address", t.get("address"), "call", clip(t.get("introduction").getAsString()),
                    "text_color", t.get("text_color"), "label_color", t.get("label_color"), "chat_time", chatted,
                    "timbre", t.get("voice"), "chat_url", "", "timbre_obj", m("intonation", 50, "speed", 1, "voice", t.get("voice"))));
        }
        Map<String, Object> r = m("lists", out);
        if (u != null) r.put("day_task", m("status", today().equals(u.rewardDay) ? 1 : 0,
                "talk_time", settings.get("daily_reward").getAsInt(), "max_talk_time", settings.get("max_talk_time").getAsInt()));
        return r;
    }

    // ---- chats ----

    private int maxTalkTime(User u) { return u.vipEnd >= now() ? 0 : settings.get("max_talk_time").getAsInt(); }

    private Map<String, Object> startChat(User u, long teacherId, long talkId, int temperature) {
        JsonObject teacher = byId("teachers", teacherId), topic = talkId > 0 ? byId("topics", talkId) : null;
        if (teacher == null) throw new Fail(404, "老师不存在");
        if (talkId > 0 && topic == null) throw new Fail(404, "话题不存在");
        if (u.vipEnd < now() && u.talkTime <= 0) throw new Fail(410, "免费对话时长已用完");
        Chat c = new Chat();
        c.id = ++seq;
        c.user = u;
        c.teacherId = teacherId;
        c.talkId = talkId;
        c.temperature = temperature;
        chats.put(c.id, c);
        List<String> guides = guides(c);
        String opening = Teacher.opening(teacher.get("name").getAsString(), topic == null ? "" : topic.get("name").getAsString(),
                guides.isEmpty() ? null : guides.get(0));
        return m("id", c.id, "chat_ai_detail_id", ai(c, opening), "content", opening, "max_talk_time", maxTalkTime(u),
                "task_lists", data.get("tasks"));
    }

    private Chat chat(String token, JsonObject q) {
        User u = user(token);
        Chat c = chats.get(lng(q, "id"));
        if (c == null || c.user != u) throw new Fail(404, "对话不存在");
        c.chatTime = Math.max(c.chatTime, lng(q, "chat_time"));
        return c;
    }

    private List<String> guides(Chat c) {
        List<String> out = new ArrayList<>();
        JsonObject topic = byId("topics", c.talkId);
        if (topic != null) for (JsonElement g : topic.getAsJsonArray("guide")) out.add(g.getAsJsonObject().get("text").getAsString());
        return out;
    }

    private String ai(Chat c, String text) {
        c.aiMsgs.add(text);
        return "ai-" + c.id + "-" + c.aiMsgs.size();
    }

    /** Records a user message once per client id (push and pull send the same body) and returns its new words. */
    private List<String> userMsg(Chat c, JsonObject q) {
        String text = need(q, "content"), id = str(q, "chat_user_detail_id");
        return c.userMsgs.computeIfAbsent(id != null ? id : "t" + text.hashCode() + "-" + c.userMsgs.size(), k -> {
            List<String> ws = Teacher.words(text);
            List<String> fresh = new ArrayList<>(new LinkedHashSet<>(ws));
            fresh.removeAll(c.seen);
            c.seen.addAll(ws);
            c.counts[1]++;
            c.counts[7] += ws.size();
            c.counts[10] += fresh.size();
            return fresh;
        });
    }

    private Map<String, Object> continueChat(Chat c, JsonObject q) {
        userMsg(c, q);
        if (c.user.vipEnd < now() && c.user.talkTime - (c.chatTime - c.charged) <= 0) throw new Fail(410, "免费对话时长已用完");
        int level = q.has("temperature") ? (int) lng(q, "temperature") : c.temperature;
        List<String> guides = guides(c);
        String reply = Teacher.reply(need(q, "content"), level, guides.subList(Math.min(1, guides.size()), guides.size()), c.replies++);
        return m("chat_ai_detail_id", ai(c, reply), "content", reply);
    }

    private <T> T count(Chat c, int type, T result) {
        c.counts[type]++;
        return result;
    }

    private Map<String, Object> ext(Chat c, int type, String text) {
        return m("text", count(c, type, text), "user_talk_time", c.user.talkTime);
    }

    private Map<String, Object> evaluate(Chat c, String text, byte[] file) {
        if (file == null || file.length == 0) throw new Fail(400, "录音文件为空");
        Map<String, Object> r = Teacher.evaluate(file, text);
        c.counts[5]++;
        c.scores.add(Double.parseDouble((String) r.get("total_score")));
        return r;
    }

    private Map<String, Object> consume(Chat c, long chatTime) {
        long delta = Math.max(0, chatTime - c.charged);
        c.charged += delta;
        if (c.user.vipEnd < now()) c.user.talkTime = (int) Math.max(0, c.user.talkTime - delta);
        return m("text", null, "user_talk_time", c.user.talkTime);
    }

    private boolean done(Chat c, JsonObject task) {
        int type = task.get("type").getAsInt(), cond = task.get("condition").getAsInt();
        if (type == 8) return c.scores.stream().filter(s -> s >= task.get("other_condition").getAsInt()).count() >= cond;
        if (type == 9) return c.chatTime >= cond;
        return type > 0 && type < c.counts.length && c.counts[type] >= cond;
    }

    private Map<String, Object> reward(User u, JsonObject q) {
        int max = settings.get("max_talk_time").getAsInt();
        if (lng(q, "type") == 1) {
            if (today().equals(u.rewardDay)) throw new Fail(409, "今日奖励已领取");
            if (u.talkTime >= max) throw new Fail(409, "对话时长已达上限");
            u.talkTime = Math.min(max, u.talkTime + settings.get("daily_reward").getAsInt());
            u.rewardDay = today();
        } else {
            JsonObject q2 = new JsonObject();
            q2.addProperty("id", lng(q, "user_talk_id"));
            q2.addProperty("chat_time", lng(q, "chat_time"));
            Chat c = chat(u.token, q2);
            JsonObject task = byId("tasks", lng(q, "talk_task_id"));
            if (task == null) throw new Fail(404, "任务不存在");
            if (c.received.contains(lng(q, "talk_task_id"))) throw new Fail(409, "奖励已领取");
            if (!done(c, task)) throw new Fail(409, "任务尚未完成");
            c.received.add(lng(q, "talk_task_id"));
            consume(c, lng(q, "chat_time")); // the app counts the seconds talked so far as charged from here
            u.talkTime = Math.max(u.talkTime, Math.min(max, u.talkTime + task.get("reward_time").getAsInt()));
        }
        return m("text", null, "user_talk_time", u.talkTime);
    }

    private Map<String, Object> statistics(User u) {
        long time = 0, tasks = 0, words = 0;
        for (Chat c : chats.values()) {
            if (c.user != u) continue;
            time += Math.max(c.chatTime, c.charged);
            tasks += c.received.size();
            words += c.counts[10];
        }
        return m("talk_time", time, "over_task_number", tasks, "word_number", words);
    }

    // ---- feedback, uploads, tokens, orders ----

    private Object report(User u, JsonObject q) {
        if (need(q, "content").isBlank()) throw new Fail(400, "请填写反馈内容");
        reports.add(m("user", u.id, "content", str(q, "content"), "contact", str(q, "contact"), "urls", q.get("urls"), "time", now()));
        return null;
    }

    private Map<String, Object> ossToken(User u) {
        long expire = now() + 1800;
        String dir = "suggest/" + u.id, accessId = "STANDIN" + hex(6);
        String policy = b64("{\"expiration\":\"" + Instant.ofEpochSecond(expire) + "\",\"conditions\":[[\"starts-with\",\"$key\",\"" + dir + "\"]]}");
        String signature = Base64.getEncoder().encodeToString(hmac("HmacSHA1", policy));
        policies.put(policy, new String[]{dir, String.valueOf(expire), accessId, signature});
        return m("accessid", accessId, "host", ossBase + "/oss/upload", "policy", policy, "signature", signature,
                "callback", b64("{\"callbackBody\":\"filename=${object}\"}"), "expire", String.valueOf(expire), "dir", dir);
    }

    /** OSS PostObject: checks the policy issued by get_oss_token, stores the file and returns its URL. */
    synchronized Map<String, Object> upload(Map<String, String> form, byte[] file) {
        String[] p = policies.get(form.getOrDefault("policy", ""));
        String key = form.getOrDefault("key", "");
        if (p == null || !p[3].equals(form.get("signature")) || !p[2].equals(form.get("OSSAccessKeyId"))) {
            return m("code", 403, "msg", "上传签名无效", "data", null, "errCode", 403);
        }
        if (now() > Long.parseLong(p[1]) || !key.startsWith(p[0] + "/") || file == null) {
            return m("code", 400, "msg", "上传参数错误", "data", null, "errCode", 400);
        }
        files.put(key, file);
        StringBuilder url = new StringBuilder(ossBase + "/oss");
        for (String seg : key.split("/")) url.append('/').append(java.net.URLEncoder.encode(seg, StandardCharsets.UTF_8).replace("+", "%20"));
        return m("code", 200, "msg", "ok", "data", m("url", url.toString()), "errCode", 0);
    }

    private Map<String, Object> createOrder(User u, JsonObject q) {
        int pay = (int) lng(q, "payMethod");
        if (pay != 0 && pay != 1) throw new Fail(400, "不支持的支付方式");
        String orderId = "SO" + today().replace("-", "") + (++seq);
        String ts = String.valueOf(now()), nonce = hex(8), prepay = "wx" + hex(14);
        Map<String, Object> r = m("orderId", orderId);
        if (pay == 0) {
            // Alipay's app payment order string comes from a signing server, carries sign and
            // sign_type, and puts the trade fields inside biz_content. This one lists app_id,
            // method, out_trade_no, total_amount and subject as plain parameters and has no
            // signature.
            r.put("body", "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + orderId + "&total_amount=" + str(q, "tipPrize")
                    + "&subject=" + str(q, "productId"));
        } else {
            r.putAll(m("appId", "wxstandin", "partnerId", "1900000000", "prepayId", prepay, "packageValue", "Sign=WXPay",
                    "nonceStr", nonce, "timestamp", ts));
            // Only the layout of the fields follows WeChat Pay's APP payment signing string. The
            // key is this run's random secret rather than a merchant API key, and the partner id
            // and prepay id are made up here instead of being issued by WeChat Pay.
            r.put("sign", hexOf(hmac("HmacSHA256", "appid=wxstandin&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000000&prepayid="
                    + prepay + "&timestamp=" + ts)).toUpperCase());
        }
        orders.add(m("user", u.id, "request", q, "order", r, "status", "UNPAID"));
        return r;
    }

    // ---- helpers ----

    /** The address of the clip made from [text], served on GET /oss/clip/...; each text's clip is made once. */
    private String clip(String text) {
        String key = "clip/" + java.util.UUID.nameUUIDFromBytes(text.getBytes(StandardCharsets.UTF_8)) + ".wav";
        files.computeIfAbsent(key, k -> Clip.wav(text));
        return ossBase + "/oss/" + key;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static String str(JsonObject q, String k) {
        JsonElement e = q.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long lng(JsonObject q, String k) {
        JsonElement e = q.get(k);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        } catch (RuntimeException ex) {
            throw new Fail(400, "参数错误: " + k);
        }
    }

    private static String need(JsonObject q, String k) {
        String v = str(q, k);
        if (v == null || v.isEmpty()) throw new Fail(400, "缺少参数: " + k);
        return v;
    }

    private JsonObject byId(String list, long id) {
        for (JsonElement e : data.getAsJsonArray(list)) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    private Map<String, String> glossary() {
        Map<String, String> g = new HashMap<>();
        data.getAsJsonObject("glossary").entrySet().forEach(e -> g.put(e.getKey(), e.getValue().getAsString()));
        return g;
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    private static String today() { return Instant.ofEpochSecond(now()).atZone(ZoneId.systemDefault()).toLocalDate().toString(); }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hexOf(b);
    }

    private static String hexOf(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String b64(String s) { return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8)); }

    private byte[] hmac(String alg, String s) {
        try {
            Mac mac = Mac.getInstance(alg);
            mac.init(new SecretKeySpec(ossSecret, alg));
            return mac.doFinal(s.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
