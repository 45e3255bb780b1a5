/*
 * Stand-in for the backend's API handlers: one line or block per path of network/IVLiveService
 * (plus compltProf, getFollowedLives, verifyVericode and IVLiveService2's path), each reading or
 * changing BackendServer's in-memory data. Keys starting with "_" are the server's own (password,
 * balance, follows, blacklist, subscriptions, ...) and never leave it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import stubserver.BackendServer.Fail;
import stubserver.BackendServer.Req;

class Routes {

    private final BackendServer s;
    private final Random random = new Random();
    private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");

    Routes(BackendServer s) {
        this.s = s;
    }

    void install() {
        // 账号：验证码、登录、注册、密码、绑定手机
        s.on("POST", "users/phone/send_verification_code", r -> {
            String code = String.format("%04d", random.nextInt(10000));
            s.codes.put(r.s("mobilePhone"), code);
            System.out.println("[stubserver] verification code for +" + r.s("nationCode") + " " + r.s("mobilePhone") + ": " + code);
            return new JsonObject();
        });
        s.on("POST", "users/phone/check_verification_code", r -> checkCode(r));
        s.on("GET", "users/phone/exist", r -> one("existPhone", new JsonPrimitive(byPhone(r.s("mobilePhone")) != null)));
        s.on("POST", "users/phone/password_login", r -> {
            JsonObject u = registered(r.s("mobilePhone"));
            if (!r.s("password").equals(str(u, "_password"))) throw new Fail(20003, "密码错误");
            return login(u, true);
        });
        s.on("POST", "users/phone/verifycode_login", r -> {
            checkCode(r);
            return login(registered(r.s("mobilePhone")), true);
        });
        s.on("POST", "users/phone/register", r -> {
            checkCode(r);
            if (byPhone(r.s("mobilePhone")) != null) throw new Fail(20004, "该手机号已注册");
            JsonObject u = newUser("", "UNKNOWN", "phone");
            setPhone(u, r);
            return login(u, false);
        });
        s.on("POST", "users/thirdparty/login", r -> {
            JsonObject u = first("users", o -> str(o, "thirdpartyPlatform").equals(r.s("thirdpartyPlatform"))
                    && str(o, "thirdpartyAccount").equals(r.s("thirdpartyAccount")));
            boolean exist = u != null;
            if (!exist) {
                u = newUser(r.s("nickName"), r.s("gender"), r.s("thirdpartyPlatform"));
                for (String k : new String[]{"thirdpartyPlatform", "thirdpartyAccount", "thirdpartyIconUrl"}) u.addProperty(k, r.s(k));
            }
            return login(u, exist);
        });
        s.on("POST", "users/phone/init_pwd", r -> {
            r.me().addProperty("_password", r.s("password"));
            return new JsonObject();
        });
        s.on("POST", "users/phone/bind", r -> {
            checkCode(r);
            JsonObject other = byPhone(r.s("mobilePhone"));
            if (other != null && other != r.me()) throw new Fail(20021, "该手机号已绑定其他账号");
            setPhone(r.me(), r);
            return new JsonObject();
        });
        s.on("POST", "users/logout", r -> {
            s.tokens.remove(r.s("token"));
            return new JsonObject();
        });
        s.on("GET", "tencent/signature", r -> signature(r.me()));

        // 个人资料
        s.on("GET", "users/profile/base", r -> one("profile", profile(r.me(), r.me())));
        s.on("GET", "users/get_base_info", r -> one("profile", profile(user(r.s("userId")), r.user)));
        s.on("POST", "users/profile/base", r -> {
            JsonObject me = r.me();
            for (String k : new String[]{"nickName", "intro", "gender", "area"}) {
                if (r.p.containsKey(k)) me.addProperty(k, r.s(k));
            }
            if (r.files.containsKey("avatars")) s.files.put(avatar(id(me)), r.files.get("avatars"));
            return new JsonObject();
        });

        // 关注、粉丝、黑名单、搜索
        s.on("GET", "users/follow", r -> {
            int id = id(user(r.s("userId")));
            if (id != id(r.me()) && !has(arr(r.me(), "_follows"), id)) arr(r.me(), "_follows").add(new JsonPrimitive(id));
            return new JsonObject();
        });
        s.on("GET", "users/unfollow", r -> {
            remove(arr(r.me(), "_follows"), id(user(r.s("userId"))));
            return new JsonObject();
        });
        s.on("GET", "users/blacklist/create", r -> {
            int id = id(user(r.s("userId")));
            if (!has(arr(r.me(), "_blacks"), id)) arr(r.me(), "_blacks").add(new JsonPrimitive(id));
            remove(arr(r.me(), "_follows"), id);
            return new JsonObject();
        });
        s.on("GET", "users/blacklist/cancel", r -> {
            remove(arr(r.me(), "_blacks"), id(user(r.s("userId"))));
            return new JsonObject();
        });
        s.on("GET", "users/blacklist/list", r -> list(rels(users(arr(r.me(), "_blacks")), r.me()), r, 1));
        s.on("GET", "users/stars/list", r -> list(rels(users(arr(user(r.s("userId")), "_follows")), r.user), r, 0));
        s.on("GET", "users/fans/list", r -> list(rels(fans(id(user(r.s("userId")))), r.user), r, 0));
        s.on("GET", "users/relationship", r -> {
            JsonObject me = r.me(), u = user(r.s("userId"));
            JsonObject o = new JsonObject();
            o.addProperty("is_attended", yn(follows(me, id(u))));
            o.addProperty("is_attended_by", yn(follows(u, id(me))));
            o.addProperty("is_blacklist", yn(has(arr(me, "_blacks"), id(u))));
            o.addProperty("is_blacklist_by", yn(has(arr(u, "_blacks"), id(me))));
            return o;
        });
        s.on("GET", "users/hosts/recommended/list", r -> list(rels(filter("users", u -> bool(u, "isHost") && id(u) != id(r.me())
                && !follows(r.me(), id(u))), r.me()), r, 0));
        s.on("GET", "users/search", r -> list(rels(search(r.s("keyword")), r.user), r, 0));
        s.on("GET", "users/search/guest/invite", r -> list(rels(search(r.s("keyword")), r.user), r, 0));
        s.on("GET", "users/related/list", r -> {
            JsonArray all = users(arr(r.me(), "_follows"));
            for (JsonElement f : fans(id(r.me()))) if (!all.contains(f)) all.add(f);
            return list(rels(all, r.me()), r, 1);
        });
        s.on("POST", "users/report/send", r -> record("reports", r));
        s.on("POST", "user/feedback/save", r -> record("feedback", r));
        s.on("POST", "users/device_info/collection", r -> new JsonObject());
        s.on("POST", "users/action/tracking", r -> new JsonObject());
        s.on("POST", "users/action/activate", r -> new JsonObject());
        s.on("GET", "users/ad/activate", r -> new JsonObject());
        s.on("PUT", "mamashow/mama/vote", r -> {
            JsonObject me = r.me(), u = user(r.s("votedId"));
            int left = Integer.parseInt(str(me, "residueVotes").isEmpty() ? "0" : str(me, "residueVotes"));
            if (left <= 0) throw new Fail(34003, "今日投票次数已用完");
            me.addProperty("residueVotes", String.valueOf(left - 1));
            u.addProperty("totalVotes", String.valueOf(Integer.parseInt("0" + str(u, "totalVotes")) + 1));
            JsonObject o = new JsonObject();
            o.add("totalVotes", u.get("totalVotes"));
            o.add("residueVotes", me.get("residueVotes"));
            return o;
        });

        // 首页：频道、内容卡片、广告、开机页、配置、热修复
        s.on("GET", "channel/info", r -> list(s.data("channels").getAsJsonArray(), r, 0));
        s.on("GET", "channel/list", r -> list(s.data("channels").getAsJsonArray(), r, 0));
        s.on("GET", "channel/{id}/detail", r -> {
            JsonObject c = first("channels", o -> str(o, "channelId").equals(r.var(1)));
            if (c == null) throw new Fail(10001, "频道不存在");
            JsonArray out = new JsonArray();
            // The string cards "lives" and "courses" stand for the lives now on and all courses.
            for (JsonElement card : arr(c, "_cards")) {
                if (!card.isJsonPrimitive()) out.add(card);
                else if (card.getAsString().equals("lives")) out.addAll(living());
                else for (JsonElement o : courses(x -> true)) {
                    o.getAsJsonObject().remove("roomId");
                    out.add(o);
                }
            }
            return list(out, r, 0);
        });
        s.on("GET", "config/adspace/list", r -> list(config("adspace").getAsJsonArray(), r, 0));
        s.on("GET", "liveshow/splash/screen", r -> config("splash"));
        s.on("GET", "liveshow/config", r -> config("liveConfig"));
        s.on("GET", "hotfix/patch", r -> config("hotfix"));
        s.on("GET", "host/topics", r -> config("topics"));

        // 直播
        s.on("GET", "liveshow/list", r -> list(living(), r, 0));
        s.on("GET", "liveshow/followed/list", r -> {
            JsonObject o = list(filter("lives", l -> bool(l, "living") && follows(r.me(), l.get("host").getAsInt())), r, 0);
            o.addProperty("follwingCount", arr(r.me(), "_follows").size());
            return o;
        });
        s.on("GET", "liveshow/{roomId}/detail", r -> {
            JsonObject l = live(r.var(1));
            if (r.user != null && id(r.user) != l.get("host").getAsInt() && !has(arr(l, "_audience"), id(r.user))) {
                arr(l, "_audience").add(new JsonPrimitive(id(r.user)));
                l.addProperty("watchNum", l.get("watchNum").getAsInt() + 1);
                l.addProperty("onlineNum", arr(l, "_audience").size());
            }
            return l;
        });
        s.on("POST", "liveshow/create", r -> createLive(r));
        s.on("POST", "liveshow/{roomId}/destroy", r -> {
            JsonObject l = live(r.var(1));
            if (l.get("host").getAsInt() != id(r.me())) throw new Fail(30001, "直播不存在");
            l.addProperty("living", false);
            l.addProperty("actualEndTime", s.now());
            for (JsonElement lesson : filter("lessons", o -> str(o, "roomId").equals(r.var(1)))) lesson.getAsJsonObject().addProperty("status", 2);
            return new JsonObject();
        });
        s.on("GET", "liveshow/get_live_roomid", r -> {
            JsonObject l = liveOf(id(user(r.s("userId"))));
            return one("roomId", new JsonPrimitive(l == null ? "" : str(l, "roomId")));
        });
        s.on("GET", "liveshow/count/all", r -> one("count", new JsonPrimitive(filter("lives", l -> l.get("host").getAsInt() == id(r.me())).size())));
        s.on("GET", "liveshow/heart_beat", r -> {
            live(r.s("roomId"));
            return one("refresh_time", new JsonPrimitive("30"));
        });
        s.on("GET", "liveshow/current_audiences", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement u : users(arr(live(r.s("roomId")), "_audience"))) {
                JsonObject o = new JsonObject();
                o.add("userId", u.getAsJsonObject().get("id"));
                o.add("nickName", u.getAsJsonObject().get("nickName"));
                o.addProperty("avatar", "{host}" + avatar(id(u)));
                a.add(o);
            }
            return one("audiences", a);
        });
        s.on("GET", "liveshow/end_page_info", r -> {
            JsonObject l = live(r.s("roomId")), o = new JsonObject();
            JsonArray guests = new JsonArray();
            for (JsonElement a : arr(l.getAsJsonObject("layout"), "anchors")) {
                if (!str(a.getAsJsonObject(), "userType").equals("master")) guests.add(a);
            }
            o.add("guests", guests);
            o.add("tscNum", l.get("watchNum"));
            o.addProperty("gainTicket", l.has("_ticket") ? l.get("_ticket").getAsInt() : 0);
            return o;
        });
        s.on("POST", "liveshow/interact", r -> {
            JsonObject l = live(str(r.body, "roomId"));
            String action = str(r.body, "action");
            if (r.body.has("layout") && r.body.get("layout").isJsonObject()) l.add("layout", r.body.get("layout"));
            if (action.equals("GUEST_REQUEST")) arr(l, "_requests").add(r.body.get("fromAccount"));
            if (action.equals("GUEST_REQUEST_CANCEL")) remove(arr(l, "_requests"), r.body.get("fromAccount").getAsInt());
            if (action.equals("HOST_ACCEPT")) remove(arr(l, "_requests"), Integer.parseInt(str(r.body, "toAccount")));
            return new JsonObject();
        });
        s.on("GET", "liveshow/host/link_request_list", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : users(arr(live(r.s("roomId")), "_requests"))) {
                JsonObject u = e.getAsJsonObject(), o = new JsonObject(), info = new JsonObject();
                o.addProperty("applyAccount", str(u, "id"));
                info.add("nickName", u.get("nickName"));
                info.add("intro", u.get("intro"));
                info.add("location", u.get("area"));
                info.addProperty("isSpecialGuest", bool(u, "isSpecialGuest"));
                o.add("applyAccountInfo", info);
                a.add(o);
            }
            return one("linkReqestList", a);
        });
        s.on("POST", "liveshow/forbidSendMsg", r -> {
            JsonArray gagged = arr(live(str(r.body, "roomId")), "_gagged");
            for (String id : str(r.body, "userIds").split(",")) {
                if (id.trim().isEmpty()) continue;
                remove(gagged, Integer.parseInt(id.trim()));
                if (!str(r.body, "shutUpTime").equals("0")) gagged.add(new JsonPrimitive(Integer.parseInt(id.trim())));
            }
            return new JsonObject();
        });
        s.on("GET", "liveshow/userInfo", r -> one("forbidden", new JsonPrimitive(has(arr(live(r.s("roomId")), "_gagged"), r.i("userId")))));
        s.on("POST", "liveshow/rating", r -> {
            record("ratings", r);
            return new JsonObject();
        });
        s.on("POST", "key/record/create", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("channel-key", "ck-" + r.s("roomId"));
            o.addProperty("record-key", "rk-" + r.s("roomId"));
            return o;
        });

        // 礼物、余额、V票、充值
        s.on("GET", "config/gift/list", r -> list(s.data("gifts").getAsJsonArray(), r, 0));
        s.on("GET", "money/user/balance", r -> one("diamond", r.me().get("_diamond")));
        s.on("POST", "gift/sendgift", r -> {
            JsonObject gift = first("gifts", g -> str(g, "id").equals(r.s("giftId")));
            if (gift == null) throw new Fail(32001, "礼物不存在");
            JsonObject l = live(r.s("roomId")), host = user(str(l, "host"));
            int cost = gift.get("diamond").getAsInt() * Math.max(1, r.i("num"));
            pay(r.me(), cost);
            add(host, "_vticket", cost);
            add(l, "_ticket", cost);
            JsonObject log = new JsonObject();
            log.addProperty("from", id(r.me()));
            log.addProperty("to", id(host));
            log.addProperty("amount", cost);
            config("giftLog").getAsJsonArray().add(log);
            return new JsonObject();
        });
        s.on("POST", "gift/stopPlay", r -> new JsonObject());
        s.on("GET", "user/fansRanking", r -> {
            int to = id(user(r.s("userId")));
            List<long[]> sums = new ArrayList<>();
            for (JsonElement e : config("giftLog").getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("to").getAsInt() != to) continue;
                long[] sum = null;
                for (long[] x : sums) if (x[0] == g.get("from").getAsInt()) sum = x;
                if (sum == null) sums.add(sum = new long[]{g.get("from").getAsInt(), 0});
                sum[1] += g.get("amount").getAsInt();
            }
            Collections.sort(sums, (a, b) -> Long.compare(b[1], a[1]));
            JsonArray a = new JsonArray();
            for (long[] x : sums) a.add(rank(user(String.valueOf(x[0])), a.size() + 1, x[1]));
            return one("list", a);
        });
        s.on("GET", "money/ranking", r -> {
            List<JsonObject> hosts = new ArrayList<>();
            for (JsonElement u : s.data("users").getAsJsonArray()) hosts.add(u.getAsJsonObject());
            Collections.sort(hosts, (a, b) -> num(b, "_vticket") - num(a, "_vticket"));
            JsonObject o = new JsonObject();
            JsonArray a = new JsonArray();
            for (JsonObject u : hosts) {
                JsonObject item = rank(u, a.size() + 1, num(u, "_vticket"));
                if (str(u, "id").equals(r.s("userId"))) o.add("me", item);
                if (num(u, "_vticket") > 0) a.add(item);
            }
            o.add("list", a);
            return o;
        });
        s.on("GET", "money/payment/package", r -> list(config("packages").getAsJsonArray(), r, 0));
        s.on("GET", "money/payment/list", r -> list(arr(r.me(), "_charges"), r, 0));
        s.on("POST", "alipay/prepay/", r -> one("data", order(r, "signedString", "stub-signed-order")));
        s.on("POST", "wechat/prepay/", r -> {
            JsonObject o = order(r, "prepayid", "stub-prepay");
            for (String k : new String[]{"partnerid", "noncestr", "sign", "timestamp", "packageValue"}) o.addProperty(k, "stub");
            return one("data", o);
        });
        s.on("GET", "pay/query/{orderId}/status", r -> {
            JsonObject o = first("orders", x -> str(x, "out_trade_no").equals(r.var(1)));
            if (o == null) throw new Fail(32003, "订单不存在");
            return o;
        });

        // 课程、课时、订阅、日程、栏目
        s.on("GET", "course/list", r -> list(courses(c -> true), r, 0));
        s.on("GET", "column/list", r -> list(s.data("columns").getAsJsonArray(), r, 0));
        s.on("GET", "course/mine", r -> list(courses(c -> str(c, "teacherId").equals(r.s("hostId"))), r, 0));
        s.on("GET", "course/host/issue", r -> list(courses(c -> str(c, "teacherId").equals(r.s("hostId"))), r, 0));
        s.on("GET", "course/subscription/mine", r -> list(courses(c -> sub(r.me(), c) != null), r, 0));
        s.on("GET", "course/lessons", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement l : filter("lessons", l -> str(l, "courseId").equals(r.s("courseId")))) a.add(lesson(l.getAsJsonObject(), r.user));
            return list(a, r, 0);
        });
        s.on("GET", "course/{id}/detail", r -> {
            JsonObject c = course(r.var(1)), d = new JsonObject();
            for (String k : new String[]{"numLessons", "picTeacher", "rmbPriceParticipant", "rmbPriceAudience", "priceParticipant", "priceAudience"}) {
                d.add(k, c.get(k));
            }
            d.addProperty("surplusParticipants", num(c, "maxParticipants") - participants(c));
            d.add("surplusDiamond", r.user == null ? new JsonPrimitive(0) : r.user.get("_diamond"));
            return one("courseDetail", d);
        });
        s.on("GET", "course/{id}/subscription", r -> {
            JsonObject sub = sub(r.me(), course(r.var(1))), o = new JsonObject();
            o.addProperty("isSubCourse", sub != null);
            o.addProperty("isParticipant", sub != null && num(sub, "subscriptionType") == 1);
            o.addProperty("isCourseVipUser", false);
            return o;
        });
        s.on("POST", "course/subscription", r -> {
            JsonObject c = course(str(r.body, "courseId"));
            int type = r.body.get("subscriptionType").getAsInt();
            if (sub(r.me(), c) != null) throw new Fail(31007, "课程已订阅");
            if (type == 1 && participants(c) >= num(c, "maxParticipants")) throw new Fail(31008, "课程名额已满");
            pay(r.me(), num(c, type == 1 ? "priceParticipant" : "priceAudience"));
            JsonObject sub = new JsonObject();
            sub.addProperty("id", s.next());
            sub.add("courseId", c.get("id"));
            sub.addProperty("subscriptionType", type);
            arr(r.me(), "_subs").add(sub);
            return new JsonObject();
        });
        s.on("DELETE", "course/subscription", r -> {
            for (Iterator<JsonElement> it = arr(r.me(), "_subs").iterator(); it.hasNext(); ) {
                JsonObject sub = it.next().getAsJsonObject();
                if (!str(sub, "id").equals(r.s("id"))) continue;
                it.remove();
                add(r.me(), "_diamond", num(course(str(sub, "courseId")), num(sub, "subscriptionType") == 1 ? "priceParticipant" : "priceAudience"));
                return new JsonObject();
            }
            throw new Fail(32003, "订单不存在");
        });
        s.on("GET", "course/timing/lesson", r -> {
            JsonObject next = null;
            for (JsonElement e : filter("lessons", l -> num(l, "status") == 0 && str(l, "teacherId").equals(str(r.me(), "id")))) {
                if (next == null || e.getAsJsonObject().get("startTime").getAsLong() < next.get("startTime").getAsLong()) next = e.getAsJsonObject();
            }
            JsonObject o = new JsonObject();
            if (next != null) {
                o.add("timingLesson", lesson(next, r.me()));
                o.getAsJsonObject("timingLesson").addProperty("systemTime", s.now());
                o.getAsJsonObject("timingLesson").addProperty("evaluatescore", Math.round(next.get("evaluatescore").getAsFloat()));
            }
            return o;
        });
        s.on("GET", "course/lesson/lessonInfo", r -> {
            JsonObject l = first("lessons", x -> str(x, "lessonId").equals(r.s("lessonId")));
            if (l == null) throw new Fail(31001, "课程不存在");
            JsonObject live = first("lives", x -> bool(x, "living") && str(x, "roomId").equals(str(l, "roomId")));
            return one("lessonNo", new JsonPrimitive(live == null ? "" : str(l, "roomId")));
        });
        s.on("POST", "course/lesson/rating", r -> {
            JsonObject l = first("lessons", x -> str(x, "lessonId").equals(str(r.body, "lessonId")));
            if (l == null) throw new Fail(31001, "课程不存在");
            int n = num(l, "evaluatenum");
            float score = (l.get("evaluatescore").getAsFloat() * n + r.body.get("rating").getAsInt()) / (n + 1);
            l.addProperty("evaluatenum", n + 1);
            l.addProperty("evaluatescore", score);
            arr(r.me(), "_rated").add(l.get("lessonId"));
            JsonObject o = new JsonObject();
            o.addProperty("evaluatescore", score);
            o.addProperty("evaluatenum", String.valueOf(n + 1));
            return one("list", o);
        });
        s.on("GET", "calendar/list", r -> plan(r));

        // 主播申请
        s.on("GET", "host/application/status", r -> {
            JsonObject a = apply(r.me()), o = new JsonObject();
            for (String k : new String[]{"status", "confirmed", "name", "applicationId", "gender"}) o.add(k, a.get(k));
            return o;
        });
        s.on("GET", "host/application", r -> apply(r.me()));
        s.on("POST", "host/application/image", r -> {
            String path = BackendServer.BASE + "host/application/images/" + s.next() + ".png";
            s.files.put(path, r.files.values().iterator().next());
            return one("url", new JsonPrimitive("{host}" + path));
        });
        s.on("GET", "host/application/image", r -> {
            JsonObject a = apply(r.me());
            remove(arr(a, "lifePhotos"), r.s("url"));
            return a;
        });
        s.on("POST", "host/application", r -> {
            JsonObject a = apply(r.me());
            a.add("photo", r.body.get("photo"));
            a.addProperty("status", "INITIAL");
            return one("applicationId", a.get("applicationId"));
        });
        s.on("POST", "host/application/{id}/skill", r -> {
            JsonObject a = apply(r.me());
            a.add("skillIDs", r.body.get("skillIDs"));
            a.add("certificates", r.body.get("certificates"));
            return new JsonObject();
        });
        s.on("POST", "host/application/{id}/life/photo", r -> {
            JsonObject a = apply(r.me());
            a.add("lifePhotos", r.body.get("lifePhotos"));
            a.addProperty("status", "IN_PROGRESS");
            return new JsonObject();
        });
        s.on("POST", "host/application/{id}/confirm", r -> {
            apply(r.me()).addProperty("confirmed", "true");
            return new JsonObject();
        });
        s.on("GET", "user/skills", r -> {
            JsonObject a = apply(r.me()), o = new JsonObject();
            o.add("skills", skills(sk -> a.has("skillIDs") && a.get("skillIDs").isJsonArray() && a.getAsJsonArray("skillIDs").contains(sk.get("id"))));
            o.add("certificates", a.has("certificates") ? a.get("certificates") : new JsonArray());
            o.add("all_skills", skills(sk -> true));
            return o;
        });
        s.on("GET", "host/skills", r -> list(skills(sk -> !r.s("needsCertificate").equals("true") || bool(sk, "needsCertificate")), r, 0));
    }

    // ---- 账号 ----

    private Object checkCode(Req r) {
        if (!r.s("verificationCode").equals(s.codes.get(r.s("mobilePhone")))) throw new Fail(20005, "验证码错误");
        return new JsonObject();
    }

    private JsonObject byPhone(String phone) {
        return phone.isEmpty() ? null : first("users", u -> str(u, "mobilePhone").equals(phone));
    }

    private JsonObject registered(String phone) {
        JsonObject u = byPhone(phone);
        if (u == null) throw new Fail(20011, "该手机号未注册");
        return u;
    }

    private void setPhone(JsonObject u, Req r) {
        u.addProperty("nationCode", r.s("nationCode"));
        u.addProperty("mobilePhone", r.s("mobilePhone"));
        u.addProperty("decodeMobilePhone", r.s("mobilePhone"));
    }

    private JsonObject newUser(String nick, String gender, String signupType) {
        int id = 0;
        for (JsonElement u : s.data("users").getAsJsonArray()) id = Math.max(id, id(u));
        JsonObject u = new JsonObject();
        u.addProperty("id", ++id);
        u.addProperty("username", "user" + id);
        u.addProperty("nickName", nick.isEmpty() ? "用户" + id : nick);
        u.addProperty("gender", gender);
        u.addProperty("intro", "");
        u.addProperty("area", "");
        u.addProperty("level", 1);
        u.addProperty("role", 0);
        u.addProperty("isHost", false);
        u.addProperty("trialHost", false);
        u.addProperty("signupType", signupType);
        u.addProperty("residueVotes", "3");
        u.addProperty("totalVotes", "0");
        u.addProperty("createTime", s.now());
        u.addProperty("_diamond", 0);
        s.data("users").getAsJsonArray().add(u);
        return u;
    }

    private JsonObject login(JsonObject u, boolean exist) {
        String token = "t" + id(u) + "-" + Long.toHexString(random.nextLong());
        s.tokens.put(token, id(u));
        u.addProperty("loginTime", s.now());
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.add("userInfo", profile(u, u));
        o.add("tencentSignature", signature(u));
        o.addProperty("exist", exist);
        return o;
    }

    private JsonObject signature(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("sig", "sig-" + id(u));
        o.addProperty("initTime", s.now());
        o.addProperty("expireTime", s.now() + 30L * 24 * 3600 * 1000);
        return o;
    }

    // ---- 用户与关系 ----

    private JsonObject user(String id) {
        JsonObject u = first("users", o -> str(o, "id").equals(id));
        if (u == null) throw new Fail(20002, "用户不存在");
        return u;
    }

    private JsonArray users(JsonArray ids) {
        JsonArray a = new JsonArray();
        for (JsonElement id : ids) a.add(user(id.getAsString()));
        return a;
    }

    private JsonArray fans(int id) {
        return filter("users", u -> follows(u, id));
    }

    private JsonArray search(String keyword) {
        return filter("users", u -> !keyword.isEmpty() && (str(u, "nickName").contains(keyword) || str(u, "id").equals(keyword)));
    }

    private boolean follows(JsonObject u, int id) {
        return has(arr(u, "_follows"), id);
    }

    private JsonObject profile(JsonObject u, JsonObject viewer) {
        JsonObject p = new JsonObject();
        for (Map.Entry<String, JsonElement> e : u.entrySet()) p.add(e.getKey(), e.getValue());
        p.addProperty("followNumber", arr(u, "_follows").size());
        p.addProperty("fansNumber", fans(id(u)).size());
        p.addProperty("isAttent", viewer != null && follows(viewer, id(u)));
        p.addProperty("isBlack", viewer != null && has(arr(viewer, "_blacks"), id(u)));
        return p;
    }

    /** Rows of the relation lists, seen by viewer (fields of DataRelationListItem and RelatedItem). */
    private JsonArray rels(JsonArray users, JsonObject viewer) {
        JsonArray a = new JsonArray();
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject(), o = new JsonObject();
            int id = id(u);
            boolean mine = viewer != null && follows(viewer, id), theirs = viewer != null && follows(u, id(viewer));
            o.addProperty("id", id);
            o.addProperty("ID", String.valueOf(id));
            o.add("nickName", u.get("nickName"));
            o.add("nickname", u.get("nickName"));
            o.addProperty("avatar", "{host}" + avatar(id));
            for (String k : new String[]{"gender", "intro", "level", "role"}) o.add(k, u.get(k));
            o.addProperty("living", liveOf(id) != null);
            o.addProperty("isLiving", yn(liveOf(id) != null));
            o.addProperty("relation", !mine ? "noFollowed" : theirs ? "mutualFollowed" : "Followed");
            o.addProperty("is_both_attend", yn(mine && theirs));
            o.addProperty("isBlack", viewer != null && has(arr(viewer, "_blacks"), id));
            a.add(o);
        }
        return a;
    }

    private JsonObject rank(JsonObject u, int index, long amount) {
        JsonObject o = new JsonObject();
        o.addProperty("index", index);
        o.addProperty("vNumber", amount);
        o.add("userId", u.get("id"));
        o.add("userName", u.get("nickName"));
        o.add("userLevel", u.get("level"));
        o.add("userContent", u.get("intro"));
        o.addProperty("avatars", "{host}" + avatar(id(u)));
        return o;
    }

    private static String avatar(int id) {
        return BackendServer.BASE + "users/" + id + "/avatars.png";
    }

    private Object record(String name, Req r) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : r.p.entrySet()) o.addProperty(e.getKey(), e.getValue());
        o.add("body", r.body);
        if (!s.data.containsKey(name)) s.data.put(name, new JsonArray());
        s.data(name).getAsJsonArray().add(o);
        return new JsonObject();
    }

    // ---- 直播 ----

    private JsonArray living() {
        return filter("lives", l -> bool(l, "living"));
    }

    private JsonObject liveOf(int host) {
        return first("lives", l -> bool(l, "living") && l.get("host").getAsInt() == host);
    }

    private JsonObject live(String roomId) {
        JsonObject l = first("lives", o -> str(o, "roomId").equals(roomId));
        if (l == null) throw new Fail(30001, "直播不存在");
        return l;
    }

    private Object createLive(Req r) {
        JsonObject me = r.me(), old = liveOf(id(me));
        if (old != null) old.addProperty("living", false);
        String roomId = String.valueOf(s.next());
        JsonObject l = new JsonObject(), layout = new JsonObject(), anchor = new JsonObject();
        l.addProperty("id", roomId);
        l.addProperty("roomId", roomId);
        l.addProperty("title", r.s("title"));
        String cover = BackendServer.BASE + "liveshow/" + roomId + "/cover.png";
        if (r.files.containsKey("cover")) s.files.put(cover, r.files.get("cover"));
        l.addProperty("coverUrl", "{host}" + (r.files.containsKey("cover") ? cover : avatar(id(me))));
        l.addProperty("host", str(me, "id"));
        l.add("hostNickName", me.get("nickName"));
        l.addProperty("location", r.s("geoLocaltion"));
        JsonArray topics = new JsonArray();
        if (r.s("topics").contains(",")) topics.add(new JsonPrimitive(r.s("topics").substring(r.s("topics").indexOf(',') + 1)));
        l.add("topics", topics);
        l.addProperty("living", true);
        l.addProperty("onlineNum", 0);
        l.addProperty("watchNum", 0);
        l.addProperty("orientation", 0);
        l.addProperty("actualStartTime", s.now());
        l.addProperty("createTime", s.now());
        l.addProperty("updateTime", s.now());
        anchor.add("userId", me.get("id"));
        anchor.addProperty("userType", "master");
        anchor.addProperty("voice", "opened");
        anchor.addProperty("video", "opened");
        arr(layout, "anchors").add(anchor);
        layout.addProperty("roomId", roomId);
        l.add("layout", layout);
        if (!r.s("lessonId").isEmpty()) {
            JsonObject lesson = first("lessons", x -> str(x, "lessonId").equals(r.s("lessonId")));
            if (lesson != null) {
                lesson.addProperty("roomId", roomId);
                lesson.addProperty("status", 1);
                l.add("lessonId", lesson.get("lessonId"));
                l.add("courseId", lesson.get("courseId"));
                l.add("teacherName", lesson.get("teacherName"));
            }
        }
        s.data("lives").getAsJsonArray().add(l);
        JsonObject o = new JsonObject();
        o.addProperty("roomId", roomId);
        o.addProperty("channelKey", "ck-" + roomId);
        o.addProperty("recordKey", "rk-" + roomId);
        o.add("liveShow", l);
        return o;
    }

    // ---- 钱 ----

    private void pay(JsonObject u, int cost) {
        if (num(u, "_diamond") < cost) throw new Fail(32002, "余额不足，请充值");
        add(u, "_diamond", -cost);
    }

    private JsonObject order(Req r, String key, String value) {
        JsonObject pkg = null;
        for (JsonElement p : config("packages").getAsJsonArray()) {
            if (str(p.getAsJsonObject(), "productId").equals(str(r.body, "productId"))) pkg = p.getAsJsonObject();
        }
        if (pkg == null) throw new Fail(32008, "充值套餐不存在");
        JsonObject order = new JsonObject(), o = new JsonObject();
        order.addProperty("out_trade_no", "O" + s.next());
        order.addProperty("status", "unpaid");
        order.add("productId", pkg.get("productId"));
        order.add("userId", r.me().get("id"));
        if (!s.data.containsKey("orders")) s.data.put("orders", new JsonArray());
        s.data("orders").getAsJsonArray().add(order);
        o.add("out_trade_no", order.get("out_trade_no"));
        o.addProperty(key, value);
        return o;
    }

    // ---- 课程 ----

    private JsonObject course(String id) {
        JsonObject c = first("courses", o -> str(o, "id").equals(id));
        if (c == null) throw new Fail(31001, "课程不存在");
        return c;
    }

    /** A course with its next-lesson fields worked out from its lessons. */
    private JsonObject course(JsonObject c) {
        JsonObject o = new JsonObject(), next = null;
        for (Map.Entry<String, JsonElement> e : c.entrySet()) o.add(e.getKey(), e.getValue());
        int over = 0;
        for (JsonElement e : filter("lessons", l -> str(l, "courseId").equals(str(c, "id")))) {
            JsonObject l = e.getAsJsonObject();
            if (num(l, "status") == 2) over++;
            else if (next == null || l.get("startTime").getAsLong() < next.get("startTime").getAsLong()) next = l;
        }
        o.addProperty("courseId", str(c, "id"));
        o.addProperty("overLesson", over);
        if (next != null) {
            o.add("nextLessonName", next.get("lessonName"));
            o.addProperty("nextLessonId", str(next, "lessonId"));
            o.addProperty("nextLessonStartTime", str(next, "startTime"));
            o.addProperty("nextLessonEndTime", str(next, "endTime"));
            o.add("roomId", next.get("roomId"));
        }
        return o;
    }

    private JsonArray courses(Predicate<JsonObject> p) {
        JsonArray a = new JsonArray();
        for (JsonElement c : filter("courses", p)) a.add(course(c.getAsJsonObject()));
        return a;
    }

    private JsonObject sub(JsonObject u, JsonObject course) {
        for (JsonElement e : arr(u, "_subs")) {
            if (str(e.getAsJsonObject(), "courseId").equals(str(course, "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private int participants(JsonObject course) {
        int n = 0;
        for (JsonElement u : s.data("users").getAsJsonArray()) {
            JsonObject sub = sub(u.getAsJsonObject(), course);
            if (sub != null && num(sub, "subscriptionType") == 1) n++;
        }
        return n;
    }

    private JsonObject lesson(JsonObject l, JsonObject viewer) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : l.entrySet()) o.add(e.getKey(), e.getValue());
        o.addProperty("countdowntime", Math.max(0, l.get("startTime").getAsLong() - s.now()));
        o.addProperty("hasRating", viewer != null && arr(viewer, "_rated").contains(l.get("lessonId")));
        return o;
    }

    /** The plan of one day (from, else today): lessons of subscribed courses (type 0) and own ones (1). */
    private Object plan(Req r) {
        JsonObject me = r.me();
        String date = r.s("from").isEmpty() ? day.format(new Date(s.now())) : r.s("from");
        JsonArray items = new JsonArray(), recommend = new JsonArray(), dates = new JsonArray();
        List<String> all = new ArrayList<>();
        for (JsonElement e : s.data("lessons").getAsJsonArray()) {
            JsonObject l = lesson(e.getAsJsonObject(), me), c = course(str(l, "courseId")), sub = sub(me, c);
            boolean own = str(c, "teacherId").equals(str(me, "id"));
            if (sub == null && !own) continue;
            JsonObject dto = new JsonObject(), item = new JsonObject();
            for (String k : new String[]{"courseName", "courseType", "courseTypeName", "teacherId", "teacherName", "picCover", "picTeacher"}) {
                dto.add(k, c.get(k));
            }
            for (String k : new String[]{"courseId", "lessonId", "roomId", "lessonName", "startTime", "endTime", "countdowntime",
                    "evaluatenum", "evaluatescore", "status", "hasRating"}) {
                dto.add(k, l.get(k));
            }
            dto.addProperty("lessonNo", str(l, "roomId"));
            dto.add("courseStartTime", c.get("startTime"));
            dto.addProperty("subscriptionType", sub == null ? 0 : num(sub, "subscriptionType"));
            dto.addProperty("subscriptionId", sub == null ? 0 : num(sub, "id"));
            item.addProperty("calendarType", own ? 1 : 0);
            item.add("startTime", l.get("startTime"));
            item.add("courseDTO", dto);
            String d = day.format(new Date(l.get("startTime").getAsLong()));
            all.add(d);
            if (d.equals(date)) items.add(item);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(s.now());
        cal.add(Calendar.DATE, -((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7) - 7);
        for (int i = 0; i < 21; i++, cal.add(Calendar.DATE, 1)) {
            JsonObject d = new JsonObject();
            d.addProperty("date", day.format(cal.getTime()));
            d.addProperty("count", Collections.frequency(all, day.format(cal.getTime())));
            dates.add(d);
        }
        for (JsonElement c : courses(c -> sub(me, c) == null)) recommend.add(c);
        JsonObject o = list(items, r, 0);
        o.add("dateList", dates);
        o.add("recommendList", recommend);
        return o;
    }

    // ---- 主播申请 ----

    private JsonObject apply(JsonObject me) {
        if (!me.has("_apply")) {
            JsonObject a = new JsonObject();
            a.addProperty("status", "NotApply");
            a.addProperty("confirmed", "false");
            a.add("name", me.get("nickName"));
            a.add("gender", me.get("gender"));
            a.addProperty("applicationId", "A" + id(me));
            a.add("lifePhotos", new JsonArray());
            me.add("_apply", a);
        }
        return me.getAsJsonObject("_apply");
    }

    private JsonArray skills(Predicate<JsonObject> p) {
        JsonArray a = new JsonArray();
        for (JsonElement sk : config("skills").getAsJsonArray()) if (p.test(sk.getAsJsonObject())) a.add(sk);
        return a;
    }

    // ---- JSON helpers ----

    private JsonElement config(String key) {
        return s.data("config").getAsJsonObject().get(key);
    }

    private JsonArray filter(String name, Predicate<JsonObject> p) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.data(name).getAsJsonArray()) if (p.test(e.getAsJsonObject())) a.add(e);
        return a;
    }

    private JsonObject first(String name, Predicate<JsonObject> p) {
        JsonElement d = s.data(name);
        if (d == null || !d.isJsonArray()) return null;
        for (JsonElement e : d.getAsJsonArray()) if (p.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    /** A ListResult: one page (pageSize with pageNo or pageNum, counted from first) or all when pageSize is 0. */
    private JsonObject list(JsonArray all, Req r, int first) {
        int size = r.i("pageSize"), page = r.p.containsKey("pageNo") ? r.i("pageNo") : r.i("pageNum");
        int from = size <= 0 ? 0 : Math.max(0, page - first) * size;
        JsonArray a = new JsonArray();
        for (int i = from; i < all.size() && (size <= 0 || i < from + size); i++) a.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("list", a);
        o.addProperty("totalCount", all.size());
        o.addProperty("serviceTime", s.now());
        return o;
    }

    private static JsonObject one(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static int id(JsonElement u) {
        return u.getAsJsonObject().get("id").getAsInt();
    }

    private static void add(JsonObject o, String key, int amount) {
        o.addProperty(key, num(o, key) + amount);
    }

    private static String yn(boolean b) {
        return b ? "Y" : "N";
    }

    private static boolean has(JsonArray a, int id) {
        for (JsonElement e : a) if (e.getAsString().equals(String.valueOf(id))) return true;
        return false;
    }

    private static void remove(JsonArray a, Object value) {
        for (Iterator<JsonElement> it = a.iterator(); it.hasNext(); ) if (it.next().getAsString().equals(String.valueOf(value))) it.remove();
    }
}
