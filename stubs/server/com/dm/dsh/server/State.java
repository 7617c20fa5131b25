/*
 * In-memory state of the backend replacement (BackendServer), a stand-in for the app's server.
 * Plain classes with public fields, so a test can read and set them directly (for example
 * State.lastCode(phone) for the SMS stand-in, State.user(phone).wallet to set a balance).
 * Hold the State.class lock while touching it from another thread: the server does the same.
 */
package com.dm.dsh.server;

import com.google.gson.JsonArray;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class State {

    public static class User {
        public String id, phone = "", password = "", nickname = "", avatar = "", sex = "0";
        public String openid = "", unionid = "", newsType = "1", token = "", lnglat = "";
        public int setPassword;
        /** 0 normal; else the refusal code of login: 4002 abnormal, 4003 frozen, 4004 deleted. */
        public int status;
        public BigDecimal wallet = money("0");
    }

    public static class Code {
        public String phone, code;
        public int type;
        public long expires;
    }

    public static class Work {
        public String id, userId, lnglat, phone = "", wechat = "", intro = "", addr = "";
        /** 1 live (auto-approved), 3 expired, 4 removed. */
        public int state = 1;
        public long createTime, updateTime;
        public List<String[]> images = new ArrayList<>(); // {url, works_seconds}
        public String totalDuration = "0", audioUrl = "", voiceUrl = "", voiceSeconds = "0", audioDuration = "";
        public JsonArray eleFence = new JsonArray();
        public String fenceTimeType = "0", fenceBegin = "", fenceEnd = "";
        public String isPlatBonus = "0", perRedChargeFactor = "0", userRedPayPlant = "0";
        public BigDecimal userRedPay = money("0"), pay = money("0"), compensate = money("0");
        public int expect, watched, collect;
        public boolean deleted;
    }

    /** A collection (type 1), a watch-history row (type 0) or a red-packet claim (type 2). */
    public static class Relation {
        public String userId, workId;
        public int type;
        public BigDecimal money;
        public long time;
    }

    public static class Msg {
        public String id, userId, title = "", content = "", worksId = "", worksTime = "", imageUrl = "";
        public String money = "", resetMoney = "", startTime = "", plan = "", depositTime = "";
        public int type;
        public boolean read;
        public long time;
    }

    public static class Record {
        public String userId, type;
        public BigDecimal money;
        public long time;
    }

    /** A withdrawal (status "pending", never paid out) or a recharge order (status "unpaid"). */
    public static class Order {
        public String id, userId, openid = "", optionId = "", status;
        public BigDecimal money;
        public long time;
    }

    public static final List<User> users = new ArrayList<>();
    public static final List<Code> codes = new ArrayList<>();
    public static final List<Work> works = new ArrayList<>();
    public static final List<Relation> relations = new ArrayList<>();
    public static final List<Msg> messages = new ArrayList<>();
    public static final List<Record> records = new ArrayList<>();
    public static final List<Order> withdrawals = new ArrayList<>();
    public static final List<Order> recharges = new ArrayList<>();
    public static final List<String[]> feedback = new ArrayList<>(); // {user_id, cate, content, time}
    /** Uploaded and generated files by unique name, served at HOST + "files/" + name. */
    public static final Map<String, byte[]> files = new HashMap<>();
    /** The works each caller (user_id or device) was sent in the feed since its last refresh. */
    public static final Map<String, Set<String>> feedSent = new HashMap<>();

    /** works/get-factor values; all strings. */
    public static final Map<String, String> factor = new LinkedHashMap<>();
    public static final String[][] feedbackCates = {{"1", "功能建议"}, {"2", "使用问题"}, {"3", "内容举报"}, {"4", "其他"}};
    /** pay/get-app-recharge options {id, price}. */
    public static final String[][] rechargeOptions = {{"1", "10.00"}, {"2", "30.00"}, {"3", "50.00"}, {"4", "100.00"}};
    /** The newest app version; above the client's versionCode, public/get-sign offers its file. */
    public static int appVersionCode = 1;
    public static int appVersionMust = 0;
    public static String servicePhone = "0571-88888888";
    public static int nextId = 1;
    /** Requests whose DSH-sign matched neither the caller's token nor the empty one. */
    public static int badSigns;

    static {
        factor.put("works_seconds", "60");
        factor.put("work_red_pay", "0.01");
        factor.put("plat_person", "0");
        factor.put("work_red_person", "");
        factor.put("is_users_position", "1");
        factor.put("play_long", "60");
        factor.put("user_red_pay_plant", "0.01");
        factor.put("is_plat_bonus", "0");
        factor.put("per_red_charge_factor", "0.005");
        factor.put("position_tips", "作品只推送给电子围栏内的用户");
    }

    public static BigDecimal money(String s) {
        return new BigDecimal(s).setScale(2, BigDecimal.ROUND_DOWN);
    }

    public static String id() {
        return String.valueOf(nextId++);
    }

    public static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    public static synchronized User user(String phone) {
        for (User u : users) {
            if (!phone.isEmpty() && phone.equals(u.phone)) return u;
        }
        return null;
    }

    public static synchronized User userById(String id) {
        for (User u : users) {
            if (u.id.equals(id)) return u;
        }
        return null;
    }

    public static synchronized Work work(String id) {
        for (Work w : works) {
            if (w.id.equals(id) && !w.deleted) return w;
        }
        return null;
    }

    /** The last verification code made for the phone, or null. */
    public static synchronized String lastCode(String phone) {
        String last = null;
        for (Code c : codes) {
            if (c.phone.equals(phone)) last = c.code;
        }
        return last;
    }

    public static User newUser(String phone) {
        User u = new User();
        u.id = id();
        u.phone = phone;
        users.add(u);
        return u;
    }

    static Relation relation(String userId, String workId, int type) {
        for (Relation r : relations) {
            if (r.userId.equals(userId) && r.workId.equals(workId) && r.type == type) return r;
        }
        return null;
    }

    static void record(User u, BigDecimal money, String type) {
        Record r = new Record();
        r.userId = u.id;
        r.money = money;
        r.type = type;
        r.time = System.currentTimeMillis();
        records.add(r);
    }

    static Msg message(String userId, int type, String title, String content) {
        Msg m = new Msg();
        m.id = id();
        m.userId = userId;
        m.type = type;
        m.title = title;
        m.content = content;
        m.time = System.currentTimeMillis();
        messages.add(m);
        return m;
    }

    /** Stores bytes under a unique name (keeping the extension) and returns the name. */
    static String store(String original, byte[] bytes) {
        int dot = original == null ? -1 : original.lastIndexOf('.');
        String name = "f" + id() + "-" + System.currentTimeMillis() + (dot < 0 ? "" : original.substring(dot));
        files.put(name, bytes);
        return name;
    }

    /** A mono 16-bit 8 kHz WAV file: a sine tone of the given frequency and length. */
    static byte[] tone(double hz, int seconds) {
        int rate = 8000, n = rate * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes());
        le(out, 36 + n * 2, 4);
        out.writeBytes("WAVEfmt ".getBytes());
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, rate, 4);
        le(out, rate * 2, 4);
        le(out, 2, 2);
        le(out, 16, 2);
        out.writeBytes("data".getBytes());
        le(out, n * 2, 4);
        for (int i = 0; i < n; i++) {
            le(out, (int) (8000 * Math.sin(2 * Math.PI * hz * i / rate)), 2);
        }
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) out.write(v >> (8 * i));
    }
}
