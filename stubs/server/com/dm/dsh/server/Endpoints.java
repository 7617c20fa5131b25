/*
 * The API endpoints of the backend replacement (BackendServer): accounts by phone, a WeChat
 * sign-in stand-in that trusts the ids it is given, works and red packets, the wallet (WeChat
 * payment answers unpaid, withdrawals stay pending), messages, profile and the static pages.
 */
package com.dm.dsh.server;

import com.dm.dsh.server.BackendServer.Fail;
import com.dm.dsh.server.BackendServer.Handler;
import com.dm.dsh.server.BackendServer.Part;
import com.dm.dsh.server.BackendServer.Req;
import com.dm.dsh.server.State.Msg;
import com.dm.dsh.server.State.Order;
import com.dm.dsh.server.State.Record;
import com.dm.dsh.server.State.Relation;
import com.dm.dsh.server.State.User;
import com.dm.dsh.server.State.Work;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

class Endpoints {

    /** What deleting a work gives back: its payment less the red packets already claimed. */
    static BigDecimal refund(Work w) {
        BigDecimal left = w.pay.subtract(w.userRedPay.multiply(BigDecimal.valueOf(w.watched)));
        return left.signum() > 0 ? left : State.money("0");
    }

    static final Map<String, String> PAGES = new HashMap<>();
    /** The music library: {id, name, singer, cover url, duration, audio url}. */
    static final List<String[]> AUDIO = new ArrayList<>();
    private static final Random RANDOM = new Random();

    static void install() {
        pages();
        int[] hz = {262, 294, 330, 349, 392, 440};
        String[] names = {"C 调长音", "D 调长音", "E 调长音", "F 调长音", "G 调长音", "A 调长音"};
        for (int i = 0; i < hz.length; i++) {
            String audio = BackendServer.fileUrl(State.store("tone.wav", State.tone(hz[i], 5 + i)));
            String cover = BackendServer.fileUrl(State.store("cover.png", png(0x3060C0 + i * 0x201000)));
            AUDIO.add(new String[]{String.valueOf(i + 1), names[i], "音阶 " + hz[i] + "Hz", cover, String.valueOf(5 + i), audio});
        }
        accounts();
        works();
        money();
        messages();
        profile();
    }

    private static void route(String path, Handler h) {
        BackendServer.ROUTES.put(path, h);
    }

    // ---------------------------------------------------------------- accounts

    private static void accounts() {
        route("public/code", r -> {
            String phone = r.s("phone");
            if (!phone.matches("1\\d{10}")) throw new Fail(3003, "手机号格式不正确");
            State.Code c = new State.Code();
            c.phone = phone;
            c.type = r.i("type", 0);
            c.code = String.format("%06d", RANDOM.nextInt(1000000));
            c.expires = System.currentTimeMillis() + 10 * 60 * 1000;
            State.codes.add(c);
            // No SMS is sent here. The code only goes to standard output, so it has to be read
            // from the server's console, even though the reply tells the client it was sent.
            System.out.println("[SMS] phone " + phone + " type " + c.type + " verification code " + c.code);
            r.ok("验证码已发送");
            return new JsonObject();
        });
        route("public/verification", r -> {
            code(r, false);
            r.ok("验证成功");
            return new JsonObject();
        });
        route("login/code-login", r -> {
            User u = State.user(r.s("phone"));
            if (u == null && position(r.s("lnglat")) == null) throw new Fail(3006, "注册需要获取您的位置");
            code(r, true);
            if (u == null) {
                u = State.newUser(r.s("phone"));
                // Every signed-in user has a nickname: a new account takes one from its phone's last digits.
                u.nickname = "用户" + u.phone.substring(7);
            }
            return login(r, u);
        });
        route("login/password-login", r -> {
            User u = State.user(r.s("phone"));
            if (u == null) throw new Fail(3005, "该手机号未注册");
            if (u.setPassword == 0 || !u.password.equalsIgnoreCase(r.s("password"))) throw new Fail(3002, "密码错误");
            return login(r, u);
        });
        route("auth/login", r -> {
            User u = wechatUser(r.s("openid"), r.s("unionid"));
            if (u == null) {
                u = State.newUser("");
                u.openid = r.s("openid");
                u.unionid = r.s("unionid");
                u.nickname = r.s("user_nickname");
                u.sex = r.s("user_sex").isEmpty() ? "0" : r.s("user_sex");
                u.avatar = r.s("user_avatar");
            }
            return login(r, u);
        });
        route("auth/bindphone", r -> {
            User u = r.user() != null ? r.user() : wechatUser(r.s("openid"), r.s("unionid"));
            if (u == null) throw new Fail(1002, "请先登录");
            User other = State.user(r.s("phone"));
            if (other != null && other != u) throw new Fail(3001, "该手机号已被绑定");
            code(r, true);
            u.phone = r.s("phone");
            if (u.nickname.isEmpty()) u.nickname = r.s("user_nickname");
            r.ok("绑定成功");
            return info(u);
        });
        route("auth/bindwechat", r -> {
            User u = r.need();
            User other = wechatUser(r.s("openid"), r.s("unionid"));
            if (other != null && other != u) throw new Fail(3000, "该微信已绑定其他账号");
            u.openid = r.s("openid");
            u.unionid = r.s("unionid");
            r.ok("绑定成功");
            return info(u);
        });
        route("login/forget", r -> {
            User u = State.user(r.s("phone"));
            if (u == null) throw new Fail(4001, "用户不存在");
            code(r, true);
            u.password = r.s("password");
            u.setPassword = 1;
            u.token = "";
            r.ok("密码设置成功");
            return new JsonArray();
        });
        route("user/password", r -> {
            User u = r.need();
            if (u.setPassword == 0 || !u.password.equalsIgnoreCase(r.s("old_password"))) throw new Fail(3002, "原密码错误");
            if (r.i("type", 0) == 2) {
                u.password = r.s("new_password");
                u.token = "";
                r.ok("密码修改成功");
            } else {
                r.ok("验证成功");
            }
            return new JsonArray();
        });
        route("user/update-phone", r -> {
            User u = r.need();
            User other = State.user(r.s("phone"));
            if (other != null && other != u) throw new Fail(3001, "该手机号已被绑定");
            code(r, true);
            u.phone = r.s("phone");
            r.ok("手机号修改成功");
            return new JsonArray();
        });
        route("user/logout", r -> {
            User u = r.user();
            if (u != null) u.token = "";
            r.ok("退出成功");
            return new JsonArray();
        });
    }

    /** Checks the code sent to the phone, of any type, and consumes it when asked. */
    private static void code(Req r, boolean consume) {
        long now = System.currentTimeMillis();
        for (State.Code c : State.codes) {
            if (c.phone.equals(r.s("phone")) && c.code.equals(r.s("code")) && c.expires > now) {
                if (consume) State.codes.remove(c);
                return;
            }
        }
        throw new Fail(3000, "验证码错误或已过期");
    }

    private static User wechatUser(String openid, String unionid) {
        for (User u : State.users) {
            if (!openid.isEmpty() && openid.equals(u.openid) || !unionid.isEmpty() && unionid.equals(u.unionid)) return u;
        }
        return null;
    }

    private static Map<String, Object> login(Req r, User u) {
        if (u.status != 0) throw new Fail(u.status, u.status == 4003 ? "账户已被冻结" : "账户异常");
        if (position(r.s("lnglat")) != null) u.lnglat = r.s("lnglat");
        u.token = UUID.randomUUID().toString().replace("-", "");
        r.ok("登录成功");
        return info(u);
    }

    private static Map<String, Object> info(User u) {
        return m("user_id", u.id, "id", u.id, "token", u.token, "user_phone", u.phone, "user_nickname", u.nickname,
                "user_avatar", u.avatar, "user_sex", u.sex, "is_phone", u.phone.isEmpty() ? "0" : "1",
                "is_openid", u.openid.isEmpty() ? "0" : "1", "openid", u.openid, "openID", u.openid,
                "unionid", u.unionid, "news_type", u.newsType, "user_is_set_password", u.setPassword,
                "msg_num", unread(u, -1));
    }

    // ---------------------------------------------------------------- works

    private static void works() {
        route("works/uncollect", r -> {
            User u = r.user();
            String key = u != null ? u.id : r.s("user_device");
            double[] at = position(r.s("lnglat"));
            if (at == null && u != null) at = position(u.lnglat);
            final double[] p = at;
            List<Work> feed = new ArrayList<>();
            for (Work w : State.works) {
                if (w.deleted || w.state != 1 || w.watched >= w.expect || u != null && (w.userId.equals(u.id)
                        || State.relation(u.id, w.id, 2) != null) || !open(w) || w.eleFence.size() > 0 && (p == null || !inside(w.eleFence, p))) {
                    continue;
                }
                feed.add(w);
            }
            feed.sort(p == null ? Comparator.comparingLong((Work w) -> -w.createTime)
                    : Comparator.comparingDouble((Work w) -> metres(p, position(w.lnglat))));
            // A refresh (type 0) starts over; a next page leaves out what this caller was sent since then.
            if (r.i("type", 0) == 0) State.feedSent.remove(key);
            Set<String> sent = State.feedSent.computeIfAbsent(key, k -> new HashSet<>());
            feed.removeIf(w -> sent.contains(w.id));
            List<Object> list = new ArrayList<>();
            for (Work w : feed.subList(0, Math.min(feed.size(), r.i("limit", 10)))) {
                sent.add(w.id);
                Map<String, Object> item = card(w, u, p);
                // The seconds the red packet stays up after the last image, before the work replays.
                item.put("red_long", "10");
                item.put("except", String.valueOf(w.expect - w.watched));
                list.add(item);
            }
            if (list.isEmpty()) r.code = 2001;
            r.ok(list.isEmpty() ? "没有更多了" : "获取成功");
            return list;
        });
        route("works/detail", r -> {
            Work w = work(r);
            User u = r.user();
            Map<String, Object> d = card(w, u, u == null ? null : position(u.lnglat));
            d.putAll(m("user_id", w.userId, "state", String.valueOf(w.state), "expect", String.valueOf(w.expect),
                    "watched", String.valueOf(w.watched), "compensate", w.compensate.toPlainString(), "addr", w.addr,
                    "intro", w.intro, "fence_begin_time", w.fenceBegin, "fence_end_time", w.fenceEnd,
                    "per_red_charge_factor", w.perRedChargeFactor, "user_red_pay", w.userRedPay.toPlainString(),
                    "fence_time_type", w.fenceTimeType, "is_plat_bonus", w.isPlatBonus,
                    "update_time", State.time(w.updateTime), "voice_duration", w.audioDuration,
                    "is_watched_full", w.watched >= w.expect ? "1" : "0", "ele_fence", w.eleFence));
            return d;
        });
        route("works/part", r -> {
            Work w = work(r);
            return m("phone", w.phone, "wechat", w.wechat, "intro", w.intro);
        });
        route("works/edit-works", r -> {
            Work w = own(r);
            w.phone = r.s("phone");
            w.wechat = r.s("wechat");
            w.intro = r.s("intro");
            w.updateTime = System.currentTimeMillis();
            r.ok("修改成功");
            return new JsonObject();
        });
        route("works/edit-lnglat", r -> {
            Work w = own(r);
            if (w.state == 3 || w.state == 4 || w.watched >= w.expect) throw new Fail(3000, "作品已结束，不能修改位置");
            if (position(r.s("works_lnglat")) == null) throw new Fail(1002, "位置无效");
            w.lnglat = r.s("works_lnglat");
            w.updateTime = System.currentTimeMillis();
            r.ok("修改成功");
            return new JsonObject();
        });
        route("works/delete", r -> {
            User u = r.need();
            if (r.i("type", 1) == 2) {
                State.relations.removeIf(x -> x.type == 0 && x.userId.equals(u.id) && x.workId.equals(r.s("works_id")));
            } else {
                Work w = own(r);
                // Deleting refunds what was paid and not yet claimed (the money my-works lists).
                BigDecimal back = refund(w);
                w.deleted = true;
                w.state = 4;
                u.wallet = u.wallet.add(back);
                State.record(u, back, "删除作品退款");
                workRef(State.message(u.id, 7, "作品删除", "您的作品已删除，退款金额：¥" + back.toPlainString()
                        + "；账户余额：¥" + u.wallet.toPlainString() + "。"), w);
            }
            r.ok("删除成功");
            return new JsonObject();
        });
        route("works/collect", r -> {
            User u = r.need();
            Work w = work(r);
            Relation c = State.relation(u.id, w.id, 1);
            boolean collect = r.i("type", 1) == 1;
            if (collect && c == null) {
                relate(u, w, 1, null);
                w.collect++;
            } else if (!collect && c != null) {
                State.relations.remove(c);
                w.collect--;
            }
            r.ok(collect ? "收藏成功" : "已取消收藏");
            return m("type", collect ? 1 : 0, "collect", String.valueOf(w.collect));
        });
        route("works/note-collect", r -> {
            User u = r.need();
            int type = r.i("type", 0) == 1 ? 1 : 0;
            List<Object> list = new ArrayList<>();
            for (Relation x : newest(State.relations, u.id, type)) {
                Work w = State.work(x.workId);
                if (w == null) continue;
                User owner = State.userById(w.userId);
                list.add(m("works_id", w.id, "image_url", w.images.get(0)[0], "avatar", owner.avatar,
                        "user_nickname", name(owner), "create_time", State.time(x.time), "collect", String.valueOf(w.collect),
                        "is_collect", State.relation(u.id, w.id, 1) == null ? "0" : "1"));
            }
            return page(list, r);
        });
        route("works/works-list", r -> {
            User u = r.need();
            List<Object> list = new ArrayList<>();
            for (int i = State.works.size() - 1; i >= 0; i--) {
                Work w = State.works.get(i);
                if (w.deleted || !w.userId.equals(u.id)) continue;
                list.add(m("works_id", w.id, "state", String.valueOf(w.state), "create_time", State.time(w.createTime),
                        "expect", String.valueOf(w.expect), "watched", String.valueOf(w.watched),
                        "is_person_full", w.watched >= w.expect ? 1 : 0, "image_url", w.images.get(0)[0],
                        "money", refund(w).toPlainString()));
            }
            return page(list, r);
        });
        route("works/see-details", r -> {
            Work w = work(r);
            List<Object> list = new ArrayList<>();
            for (int i = State.relations.size() - 1; i >= 0; i--) {
                Relation x = State.relations.get(i);
                if (x.type != 2 || !x.workId.equals(w.id)) continue;
                User c = State.userById(x.userId);
                list.add(m("avatar", c.avatar, "username", name(c), "create_time", State.time(x.time), "money", x.money.toPlainString()));
            }
            return m("pay", w.pay.toPlainString(), "user_red_pay", w.userRedPay.toPlainString(),
                    "compensate", w.compensate.toPlainString(), "watched", String.valueOf(w.watched),
                    "expect", String.valueOf(w.expect), "num", String.valueOf(list.size()), "list", page(list, r));
        });
        route("works/get-red", r -> {
            User u = r.need();
            Work w = work(r);
            if (w.userId.equals(u.id)) throw new Fail(3000, "不能领取自己作品的红包");
            if (State.relation(u.id, w.id, 2) != null) throw new Fail(3000, "您已领取过该红包");
            if (w.state != 1 || w.watched >= w.expect) throw new Fail(3000, "红包已领完");
            u.wallet = u.wallet.add(w.userRedPay);
            State.record(u, w.userRedPay, "领取红包");
            relate(u, w, 2, w.userRedPay);
            State.relations.removeIf(x -> x.type == 0 && x.userId.equals(u.id) && x.workId.equals(w.id));
            relate(u, w, 0, null);
            w.watched++;
            State.message(u.id, 0, "红包到账", "您领取了作品红包" + w.userRedPay.toPlainString() + "元，已存入钱包。");
            if (w.watched >= w.expect) {
                workRef(State.message(w.userId, 6, "观看人数已满", "您的作品观看人数已满" + w.expect + "人。"), w);
            }
            r.ok("领取成功");
            return m("money", w.userRedPay.toPlainString());
        });
        route("works/audio", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] a : AUDIO) {
                list.add(m("id", a[0], "name", a[1], "singer", a[2], "avatar", a[3], "duration", a[4], "audio_url", a[5]));
            }
            return page(list, r);
        });
        route("works/get-factor", r -> {
            State.factor.put("plat_person", String.valueOf(State.users.size()));
            return State.factor;
        });
        route("works/works-fences", r -> {
            JsonElement e = r.data.get("ele_fence");
            JsonArray fences = e.isJsonArray() ? e.getAsJsonArray() : JsonParser.parseString(e.getAsString()).getAsJsonArray();
            int n = 0;
            for (User u : State.users) {
                double[] p = position(u.lnglat);
                if (p != null && inside(fences, p)) n++;
            }
            return m("type", "0", "person_count", String.valueOf(n));
        });
        route("works/publish", Endpoints::publish);
    }

    private static Object publish(Req r) throws Exception {
        User u = r.need();
        BigDecimal pay = r.money("pay");
        if (pay.compareTo(u.wallet) > 0) throw new Fail(3000, "余额不足，请先充值");
        Work w = new Work();
        JsonArray seconds = r.data.has("works_seconds") ? r.data.getAsJsonArray("works_seconds") : new JsonArray();
        for (Part p : r.files) {
            String url = BackendServer.fileUrl(State.store(p.filename, p.bytes));
            if ("audio".equals(p.name)) {
                w.voiceUrl = url;
            } else {
                int i = w.images.size();
                w.images.add(new String[]{url, i < seconds.size() ? seconds.get(i).getAsString() : "0"});
            }
        }
        if (w.images.isEmpty()) throw new Fail(1002, "请上传图片");
        for (String[] a : AUDIO) {
            if (a[0].equals(r.s("audio_id"))) w.audioUrl = a[5];
        }
        w.id = State.id();
        w.userId = u.id;
        w.createTime = w.updateTime = System.currentTimeMillis();
        w.lnglat = position(r.s("works_lnglat")) != null ? r.s("works_lnglat") : u.lnglat;
        w.phone = r.s("phone");
        w.wechat = r.s("wechat");
        w.intro = r.s("intro");
        w.totalDuration = r.s("total_duration");
        w.voiceSeconds = r.s("voice_seconds");
        w.audioDuration = r.s("audio_duration");
        if (r.data.has("ele_fence")) w.eleFence = r.data.getAsJsonArray("ele_fence");
        w.fenceTimeType = r.s("fence_time_type");
        w.fenceBegin = r.s("fence_begin_time");
        w.fenceEnd = r.s("fence_end_time");
        w.isPlatBonus = r.s("is_plat_bonus");
        w.perRedChargeFactor = r.s("per_red_charge_factor");
        w.userRedPayPlant = r.s("user_red_pay_plant");
        w.userRedPay = r.money("user_red_pay");
        w.compensate = r.money("compensate");
        w.expect = r.i("expect", 0);
        // The red packets are funded by what the user pays plus the platform subsidy; the client
        // rounds each down to the cent.
        if (w.userRedPay.multiply(BigDecimal.valueOf(w.expect)).subtract(pay.add(w.compensate)).compareTo(State.money("0.01")) > 0) {
            throw new Fail(1002, "红包金额与支付金额不符");
        }
        w.pay = pay;
        State.works.add(w);
        u.wallet = u.wallet.subtract(pay);
        State.record(u, pay.negate(), "发布作品");
        State.message(u.id, 1, "支付通知", "您发布作品支付金额" + pay.toPlainString() + "元");
        workRef(State.message(u.id, 5, "审核通知", "您发布的作品审核通过，已开始推送。"), w);
        r.ok("发布成功");
        return new JsonArray();
    }

    private static Work work(Req r) {
        Work w = State.work(r.s("works_id"));
        if (w == null) throw new Fail(3000, "作品不存在");
        return w;
    }

    private static Work own(Req r) {
        Work w = work(r);
        if (!w.userId.equals(r.need().id)) throw new Fail(3000, "只能修改自己的作品");
        return w;
    }

    /** The fields of a feed card, also part of works/detail. */
    private static Map<String, Object> card(Work w, User u, double[] from) {
        List<Object> images = new ArrayList<>();
        for (String[] i : w.images) images.add(m("image_url", i[0], "works_seconds", i[1]));
        User owner = State.userById(w.userId);
        double[] to = position(w.lnglat);
        String distance = from == null || to == null ? "" : String.format("%.1f", metres(from, to));
        return m("id", w.id, "lnglat", w.lnglat, "images", images, "audio_url", w.audioUrl, "voice_url", w.voiceUrl,
                "voice_seconds", w.voiceSeconds, "total_duration", w.totalDuration,
                "is_collect", u != null && State.relation(u.id, w.id, 1) != null ? "1" : "0", "collect", String.valueOf(w.collect),
                "userinfo", m("username", name(owner), "avatar", owner.avatar, "distance", distance));
    }

    private static void relate(User u, Work w, int type, BigDecimal money) {
        Relation x = new Relation();
        x.userId = u.id;
        x.workId = w.id;
        x.type = type;
        x.money = money;
        x.time = System.currentTimeMillis();
        State.relations.add(x);
    }

    private static List<Relation> newest(List<Relation> all, String userId, int type) {
        List<Relation> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).type == type && all.get(i).userId.equals(userId)) list.add(all.get(i));
        }
        return list;
    }

    private static void workRef(Msg m, Work w) {
        m.worksId = w.id;
        m.worksTime = State.time(w.createTime);
        m.imageUrl = w.images.get(0)[0];
    }

    /** Whether the hour now lies in the work's daily window ("HH:00" to "HH:00"), when it has one. */
    private static boolean open(Work w) {
        if (!"1".equals(w.fenceTimeType) || w.fenceBegin.length() < 2 || w.fenceEnd.length() < 2) return true;
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int begin = Integer.parseInt(w.fenceBegin.substring(0, 2)), end = Integer.parseInt(w.fenceEnd.substring(0, 2));
        return begin <= end ? hour >= begin && hour < end : hour >= begin || hour < end;
    }

    /** "lng,lat" as {lng, lat}; null when missing or "0,0". */
    static double[] position(String lnglat) {
        String[] s = lnglat == null ? new String[0] : lnglat.split(",");
        try {
            double[] p = {Double.parseDouble(s[0].trim()), Double.parseDouble(s[1].trim())};
            return p[0] == 0 && p[1] == 0 ? null : p;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static double metres(double[] a, double[] b) {
        double la1 = Math.toRadians(a[1]), la2 = Math.toRadians(b[1]);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(b[0] - a[0]) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Whether the point lies in any fence: type 0 a circle (centre "0", radius in metres), else a polygon of corners "0".."3". */
    static boolean inside(JsonArray fences, double[] p) {
        for (JsonElement e : fences) {
            JsonObject f = e.getAsJsonObject();
            JsonObject ll = f.getAsJsonObject("lnglat");
            if ("0".equals(f.get("type").getAsString())) {
                String radius = f.has("radius") ? f.get("radius").getAsString() : "";
                if (metres(point(ll, 0), p) <= (radius.isEmpty() ? 1000 : Double.parseDouble(radius))) return true;
                continue;
            }
            boolean in = false;
            for (int i = 0, j = ll.size() - 1; i < ll.size(); j = i++) {
                double[] a = point(ll, i), b = point(ll, j);
                if ((a[1] > p[1]) != (b[1] > p[1]) && p[0] < (b[0] - a[0]) * (p[1] - a[1]) / (b[1] - a[1]) + a[0]) in = !in;
            }
            if (in) return true;
        }
        return false;
    }

    private static double[] point(JsonObject ll, int i) {
        JsonArray a = ll.getAsJsonArray(String.valueOf(i));
        return new double[]{a.get(0).getAsDouble(), a.get(1).getAsDouble()};
    }

    // ---------------------------------------------------------------- money

    private static void money() {
        route("user/get-wallet", r -> m("wallet", r.need().wallet.toPlainString()));
        route("user/detail", r -> {
            User u = r.need();
            List<Object> list = new ArrayList<>();
            for (int i = State.records.size() - 1; i >= 0; i--) {
                Record x = State.records.get(i);
                if (x.userId.equals(u.id)) list.add(m("money", x.money, "create_time", State.time(x.time), "type", x.type));
            }
            return m("num", u.wallet.toPlainString(), "list", page(list, r));
        });
        route("pay/get-app-recharge", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] o : State.rechargeOptions) list.add(m("id", o[0], "price", o[1], "name", o[1] + "元"));
            return m("list", list);
        });
        route("pay/recharge1", r -> {
            User u = r.need();
            Order o = order(u, r.money("price"), "unpaid");
            o.optionId = r.s("recharge_id");
            State.recharges.add(o);
            r.ok("微信支付未开通，订单未支付");
            // WeChat Pay's app SDK needs appid, partnerid, prepayid, noncestr and sign filled in
            // before it can open a payment. They are left empty here, so the client cannot pay,
            // the stored order stays "unpaid", and this route never credits the wallet.
            return m("order_id", o.id, "status", o.status, "appid", "", "partnerid", "", "prepayid", "", "noncestr", "",
                    "timestamp", (int) (o.time / 1000), "package", "Sign=WXPay", "packageX", "Sign=WXPay", "sign", "");
        });
        route("user/withdraw", r -> {
            User u = r.need();
            BigDecimal money = r.money("money");
            if (money.signum() <= 0) throw new Fail(1002, "请输入提现金额");
            if (money.compareTo(u.wallet) > 0) throw new Fail(3000, "余额不足");
            if (r.s("openid").isEmpty()) throw new Fail(3000, "请先绑定微信");
            Order o = order(u, money, "pending");
            o.openid = r.s("openid");
            State.withdrawals.add(o);
            u.wallet = u.wallet.subtract(money);
            State.record(u, money.negate(), "提现");
            Msg m = State.message(u.id, 3, "提现通知", "您的提现申请已提交，等待处理。");
            m.money = money.toPlainString();
            m.resetMoney = u.wallet.toPlainString();
            m.startTime = State.time(o.time);
            m.plan = State.time(o.time + 3 * 24 * 3600 * 1000L);
            r.ok("提现申请已提交");
            return new JsonObject();
        });
    }

    private static Order order(User u, BigDecimal money, String status) {
        Order o = new Order();
        o.id = State.id();
        o.userId = u.id;
        o.money = money;
        o.status = status;
        o.time = System.currentTimeMillis();
        return o;
    }

    // ---------------------------------------------------------------- messages

    private static void messages() {
        route("user/getmes", r -> m("mes", r.user() == null ? 0 : unread(r.user(), -1)));
        route("user/news-class", r -> {
            User u = r.need();
            List<Object> list = new ArrayList<>();
            for (int type = 0; type <= 7; type++) {
                List<Msg> of = messages(u, type);
                if (!of.isEmpty()) list.add(m("type", type, "create_time", State.time(of.get(0).time), "num", unread(u, type)));
            }
            return list;
        });
        route("user/news-list", r -> {
            List<Object> list = new ArrayList<>();
            for (Msg x : messages(r.need(), r.i("type", 0))) {
                list.add(m("id", x.id, "is_read", x.read ? "1" : "0", "new_time", State.time(x.time), "title", x.title,
                        "content", x.content, "works_id", x.worksId, "works_time", x.worksTime, "image_url", x.imageUrl,
                        "money", x.money, "reset_money", x.resetMoney, "start_time", x.startTime, "plan", x.plan,
                        "deposit_time", x.depositTime));
            }
            return m("list", page(list, r));
        });
        route("user/news-upd", r -> {
            User u = r.need();
            String ids = "," + r.s("id").replaceAll("[\\[\\]\\s\"]", "") + ",";
            boolean single = "1".equals(r.s("is_sing"));
            for (Msg x : messages(u, r.i("type", -1))) {
                if (ids.contains("," + x.id + ",") || !single && ids.equals(",,")) x.read = true;
            }
            r.ok("操作成功");
            return single ? new JsonObject() : new JsonArray();
        });
        route("user/jpush", r -> {
            User u = r.need();
            u.newsType = "1".equals(r.s("is_open")) ? "1" : "0";
            r.ok("设置成功");
            return m("is_open_jpush", u.newsType);
        });
    }

    /** The user's messages of a type (-1 all), newest first. */
    private static List<Msg> messages(User u, int type) {
        List<Msg> list = new ArrayList<>();
        for (int i = State.messages.size() - 1; i >= 0; i--) {
            Msg x = State.messages.get(i);
            if (x.userId.equals(u.id) && (type < 0 || x.type == type)) list.add(x);
        }
        return list;
    }

    private static int unread(User u, int type) {
        int n = 0;
        for (Msg x : messages(u, type)) {
            if (!x.read) n++;
        }
        return n;
    }

    // ---------------------------------------------------------------- profile and the rest

    private static void profile() {
        route("user/update-user", r -> {
            User u = r.need();
            if (!r.files.isEmpty()) {
                Part p = r.files.get(0);
                u.avatar = BackendServer.fileUrl(State.store(p.filename == null ? "avatar.jpg" : p.filename, p.bytes));
                r.ok("头像上传成功");
                return m("user_avatar", u.avatar);
            }
            String value = r.s("value");
            switch (r.s("type")) {
                case "username":
                    u.nickname = value;
                    break;
                case "sex":
                    u.sex = value;
                    break;
                case "avatar":
                    u.avatar = value;
                    break;
                default:
                    throw new Fail(1002, "参数错误");
            }
            r.ok("修改成功");
            return info(u);
        });
        route("user/feedback-cate", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] c : State.feedbackCates) list.add(m("id", c[0], "name", c[1]));
            return list;
        });
        route("user/feedback", r -> {
            if (r.s("content").trim().isEmpty()) throw new Fail(1002, "请输入反馈内容");
            State.feedback.add(new String[]{r.s("user_id"), r.s("cate"), r.s("content"), State.time(System.currentTimeMillis())});
            r.ok("反馈成功");
            return new JsonArray();
        });
        route("user/get-lnglat", r -> {
            User u = r.need();
            List<Object> list = new ArrayList<>();
            for (User o : State.users) {
                if (o != u && position(o.lnglat) != null) list.add(m("id", o.id, "lnglat", o.lnglat));
            }
            return m("id", u.id, "lnglat", u.lnglat, "list", list);
        });
        route("user/edit-lnglat", r -> {
            User u = r.user();
            if (u != null && position(r.s("user_lnglat")) != null) u.lnglat = r.s("user_lnglat");
            return new JsonObject();
        });
        route("works/get-location", r -> m("interval", 60));
        route("public/aboutus", r -> m("intro", page("intro"), "service", page("service"),
                "question", page("question"), "service_phone", State.servicePhone));
        route("public/get-sign", r -> {
            String url = "";
            if (State.appVersionCode > r.i("version", 0)) {
                String name = "app-v" + State.appVersionCode + ".apk";
                if (!State.files.containsKey(name)) State.files.put(name, apk());
                url = BackendServer.fileUrl(name);
            }
            User u = r.user();
            return m("version", m("url", url, "code", State.appVersionCode, "is_must", State.appVersionMust),
                    "time", String.valueOf(System.currentTimeMillis()), "token", u == null ? "" : u.token);
        });
    }

    private static String page(String name) {
        return BackendServer.host + "pages/" + name + ".html";
    }

    private static void pages() {
        String[][] pages = {
                {"intro", "软件介绍", "在地图上发布图片、音乐和语音作品，并为附近的观众准备红包。观众看完作品即可领取红包。"},
                {"service", "关于我们", "本服务为作品发布者和附近的观众提供作品推送与红包领取。"},
                {"question", "常见问题", "如何领取红包？在首页看完作品后点击红包即可领取，金额存入钱包。<br>如何提现？在钱包中申请提现，需先绑定微信。"},
                {"agreement", "用户协议", "使用本服务即表示您同意遵守相关法律法规，不发布违法或侵权内容。"},
                {"privacy", "隐私政策", "我们仅在提供服务所需的范围内使用您的手机号和位置信息，不会向第三方出售。"}};
        for (String[] p : pages) {
            PAGES.put(p[0] + ".html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p[1]
                    + "</title></head><body><h2>" + p[1] + "</h2><p>" + p[2] + "</p></body></html>");
        }
    }

    /** The downloadable update: a placeholder package naming its version. */
    private static byte[] apk() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("versionCode=" + State.appVersionCode).getBytes());
        }
        return out.toByteArray();
    }

    private static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static List<Object> page(List<Object> list, Req r) {
        int limit = r.i("limit", 10), from = r.i("page", 0) * limit;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit)));
    }

    private static String name(User u) {
        return !u.nickname.isEmpty() ? u.nickname : u.phone.length() == 11 ? u.phone.substring(0, 3) + "****" + u.phone.substring(7) : "用户" + u.id;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
}
