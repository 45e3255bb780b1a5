/*
 * Stand-in for the backend's API handlers: one entry per path of network/IVLiveService (and
 * IVLiveService2), each reading or changing BackendServer's in-memory data. Keys starting with "_"
 * are the server's own (password, balance, follows, blacklist, subscriptions, ...) and never leave it.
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
import java.util.HashMap;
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

    /** A write call whose answer is an empty BaseResult. */
    interface Action {
        void run(Req r) throws Exception;
    }

    Routes(BackendServer s) {
        this.s = s;
    }

    private void does(String method, String path, Action a) {
        s.on(method, path, r -> {
            a.run(r);
            return new JsonObject();
        });
    }

    void install() {
        // 账号：验证码、登录、注册、密码、绑定手机
        does("POST", "users/phone/send_verification_code", r -> {
            // The code lives only in this server's memory and is printed to its console, where
            // tests can read it with lastCode; nothing is sent to the phone.
            String code = String.format("%04d", random.nextInt(10000));
            s.codes.put(r.s("mobilePhone"), code);
            System.out.println("[stubserver] verification code for +" + r.s("nationCode") + " " + r.s("mobilePhone") + ": " + code);
        });
        does("POST", "users/phone/check_verification_code", this::checkCode);
        s.on("GET", "users/phone/exist", r -> obj("existPhone", byPhone(r.s("mobilePhone")) != null));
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
            return login(setPhone(newUser("", "UNKNOWN", "phone"), r), false);
        });
        s.on("POST", "users/thirdparty/login", r -> {
            JsonObject u = first("users", o -> str(o, "thirdpartyPlatform").equals(r.s("thirdpartyPlatform"))
                    && str(o, "thirdpartyAccount").equals(r.s("thirdpartyAccount")));
            if (u != null) return login(u, true);
            u = newUser(r.s("nickName"), r.s("gender"), r.s("thirdpartyPlatform"));
            for (String k : new String[]{"thirdpartyPlatform", "thirdpartyAccount", "thirdpartyIconUrl"}) u.addProperty(k, r.s(k));
            return login(u, false);
        });
        does("POST", "users/phone/init_pwd", r -> r.me().addProperty("_password", r.s("password")));
        does("POST", "users/phone/bind", r -> {
            checkCode(r);
            JsonObject other = byPhone(r.s("mobilePhone"));
            if (other != null && other != r.me()) throw new Fail(20021, "该手机号已绑定其他账号");
            setPhone(r.me(), r);
        });
        does("POST", "users/logout", r -> s.tokens.remove(r.s("token")));
        s.on("GET", "tencent/signature", r -> signature(r.me()));

        // 个人资料
        s.on("GET", "users/profile/base", r -> obj("profile", profile(r.me(), r.me())));
        s.on("GET", "users/get_base_info", r -> obj("profile", profile(user(r.s("userId")), r.user)));
        does("POST", "users/profile/base", r -> {
            for (String k : new String[]{"nickName", "intro", "gender", "area"}) {
                if (r.p.containsKey(k)) r.me().addProperty(k, r.s(k));
            }
            if (r.files.containsKey("avatars")) s.files.put(avatar(id(r.me())), r.files.get("avatars"));
        });

        // 关注、粉丝、黑名单、搜索、投票
        does("GET", "users/follow", r -> {
            int id = id(user(r.s("userId")));
            if (id != id(r.me()) && !follows(r.me(), id)) arr(r.me(), "_follows").add(new JsonPrimitive(id));
        });
        does("GET", "users/unfollow", r -> remove(arr(r.me(), "_follows"), id(user(r.s("userId")))));
        does("GET", "users/blacklist/create", r -> {
            int id = id(user(r.s("userId")));
            if (!has(arr(r.me(), "_blacks"), id)) arr(r.me(), "_blacks").add(new JsonPrimitive(id));
            remove(arr(r.me(), "_follows"), id);
        });
        does("GET", "users/blacklist/cancel", r -> remove(arr(r.me(), "_blacks"), id(user(r.s("userId")))));
        s.on("GET", "users/blacklist/list", r -> list(rels(users(arr(r.me(), "_blacks")), r.me()), r, 1));
        s.on("GET", "users/stars/list", r -> list(rels(users(arr(user(r.s("userId")), "_follows")), r.user), r, 1));
        s.on("GET", "users/fans/list", r -> list(rels(fans(id(user(r.s("userId")))), r.user), r, 1));
        s.on("GET", "users/relationship", r -> {
            JsonObject me = r.me(), u = user(r.s("userId"));
            return obj("is_attended", yn(follows(me, id(u))), "is_attended_by", yn(follows(u, id(me))),
                    "is_blacklist", yn(has(arr(me, "_blacks"), id(u))), "is_blacklist_by", yn(has(arr(u, "_blacks"), id(me))));
        });
        s.on("GET", "users/hosts/recommended/list", r -> list(rels(filter("users", u -> bool(u, "isHost") && id(u) != id(r.me())
                && !follows(r.me(), id(u))), r.me()), r, 0));
        for (String path : new String[]{"users/search", "users/search/guest/invite"}) {
            s.on("GET", path, r -> list(rels(filter("users", u -> !r.s("keyword").isEmpty()
                    && (str(u, "nickName").contains(r.s("keyword")) || str(u, "id").equals(r.s("keyword")))), r.user), r, 0));
        }
        s.on("GET", "users/related/list", r -> {
            JsonArray all = users(arr(r.me(), "_follows"));
            for (JsonElement f : fans(id(r.me()))) if (!all.contains(f)) all.add(f);
            return list(rels(all, r.me()), r, 1);
        });
        s.on("PUT", "mamashow/mama/vote", r -> {
            JsonObject me = r.me(), u = user(r.s("votedId"));
            int left = Integer.parseInt("0" + str(me, "residueVotes"));
            if (left <= 0) throw new Fail(34003, "今日投票次数已用完");
            me.addProperty("residueVotes", String.valueOf(left - 1));
            u.addProperty("totalVotes", String.valueOf(Integer.parseInt("0" + str(u, "totalVotes")) + 1));
            return obj("totalVotes", u.get("totalVotes"), "residueVotes", me.get("residueVotes"));
        });
        // Reports, feedback, device info, tracking, activation, ratings of a live: taken, nothing read back.
        for (String call : new String[]{"POST users/report/send", "POST user/feedback/save", "POST users/device_info/collection",
                "POST users/action/tracking", "POST users/action/activate", "GET users/ad/activate", "POST gift/stopPlay", "POST liveshow/rating"}) {
            does(call.split(" ")[0], call.split(" ")[1], r -> { });
        }

        // 首页：频道、内容卡片、广告、开机页、配置、热修复
        for (String path : new String[]{"channel/info", "channel/list"}) s.on("GET", path, r -> list(all("channels"), r, 0));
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
            JsonObject o = list(filter("lives", l -> bool(l, "living") && follows(r.me(), num(l, "host"))), r, 0);
            o.addProperty("follwingCount", arr(r.me(), "_follows").size());
            return o;
        });
        s.on("GET", "liveshow/{roomId}/detail", r -> {
            JsonObject l = live(r.var(1));
            if (r.user != null && id(r.user) != num(l, "host") && !has(arr(l, "_audience"), id(r.user))) {
                arr(l, "_audience").add(new JsonPrimitive(id(r.user)));
                add(l, "watchNum", 1);
                l.addProperty("onlineNum", arr(l, "_audience").size());
                l.addProperty("scNum", arr(l, "_audience").size());
                // The room hears the new audience size ("31&<count>&<V-tickets>").
                s.im("pushCustom", "Group", r.var(1), "31&" + arr(l, "_audience").size() + "&" + num(l, "_ticket"));
            }
            // The host continuing its live is back in the room's group.
            if (r.user != null && id(r.user) == num(l, "host") && bool(l, "living")) s.im("addGroupMember", r.var(1), str(l, "host"));
            return l;
        });
        s.on("POST", "liveshow/create", this::createLive);
        does("POST", "liveshow/{roomId}/destroy", r -> {
            JsonObject l = live(r.var(1));
            if (num(l, "host") != id(r.me())) throw new Fail(30001, "直播不存在");
            l.addProperty("living", false);
            l.addProperty("actualEndTime", s.now());
            for (JsonElement lesson : filter("lessons", o -> str(o, "roomId").equals(r.var(1)))) lesson.getAsJsonObject().addProperty("status", 2);
            // The room's group is dismissed: everyone in it, the host too, is shown the end page.
            s.im("dismissGroup", r.var(1));
        });
        s.on("GET", "liveshow/get_live_roomid", r -> {
            JsonObject l = liveOf(id(user(r.s("userId"))));
            return obj("roomId", l == null ? "" : str(l, "roomId"));
        });
        s.on("GET", "liveshow/count/all", r -> obj("count", filter("lives", l -> num(l, "host") == id(r.me())).size()));
        s.on("GET", "liveshow/heart_beat", r -> {
            live(r.s("roomId"));
            return obj("refresh_time", "30");
        });
        s.on("GET", "liveshow/current_audiences", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement u : users(arr(live(r.s("roomId")), "_audience"))) {
                a.add(obj("userId", id(u), "nickName", u.getAsJsonObject().get("nickName"), "avatar", "{host}" + avatar(id(u))));
            }
            return obj("audiences", a);
        });
        s.on("GET", "liveshow/end_page_info", r -> {
            JsonObject l = live(r.s("roomId"));
            JsonArray guests = new JsonArray();
            for (JsonElement a : arr(l.getAsJsonObject("layout"), "anchors")) {
                if (!str(a.getAsJsonObject(), "userType").equals("master")) guests.add(a);
            }
            return obj("guests", guests, "tscNum", l.get("watchNum"), "gainTicket", num(l, "_ticket"));
        });
        does("POST", "liveshow/interact", r -> {
            JsonObject l = live(str(r.body, "roomId"));
            String action = str(r.body, "action");
            if (r.body.has("layout") && r.body.get("layout").isJsonObject()) l.add("layout", r.body.get("layout"));
            if (action.equals("GUEST_REQUEST")) arr(l, "_requests").add(r.body.get("fromAccount"));
            if (action.equals("GUEST_REQUEST_CANCEL")) remove(arr(l, "_requests"), str(r.body, "fromAccount"));
            if (action.equals("HOST_ACCEPT")) remove(arr(l, "_requests"), str(r.body, "toAccount"));
        });
        s.on("GET", "liveshow/host/link_request_list", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : users(arr(live(r.s("roomId")), "_requests"))) {
                JsonObject u = e.getAsJsonObject();
                a.add(obj("applyAccount", str(u, "id"), "applyAccountInfo", obj("nickName", u.get("nickName"), "intro", u.get("intro"),
                        "location", u.get("area"), "isSpecialGuest", bool(u, "isSpecialGuest"))));
            }
            return obj("linkReqestList", a);
        });
        does("POST", "liveshow/forbidSendMsg", r -> {
            JsonArray gagged = arr(live(str(r.body, "roomId")), "_gagged");
            for (String id : str(r.body, "userIds").split(",")) {
                if (id.trim().isEmpty()) continue;
                remove(gagged, id.trim());
                boolean gag = !str(r.body, "shutUpTime").equals("0");
                if (gag) gagged.add(new JsonPrimitive(Integer.parseInt(id.trim())));
                // The room hears of it: "121&roomId&userId&nick" (gagged) or "122&..." (lifted).
                s.im("pushCustom", "Group", str(r.body, "roomId"), (gag ? "121&" : "122&") + str(r.body, "roomId") + "&" + id.trim()
                        + "&" + str(user(id.trim()), "nickName"));
            }
        });
        s.on("GET", "liveshow/userInfo", r -> obj("forbidden", has(arr(live(r.s("roomId")), "_gagged"), r.i("userId"))));
        // Both keys are "ck-" or "rk-" plus the room id; no video service issues or checks them.
        s.on("POST", "key/record/create", r -> obj("channel-key", "ck-" + r.s("roomId"), "record-key", "rk-" + r.s("roomId")));

        // 礼物、余额、V票、充值
        s.on("GET", "config/gift/list", r -> list(all("gifts"), r, 0));
        s.on("GET", "money/user/balance", r -> obj("diamond", num(r.me(), "_diamond")));
        does("POST", "gift/sendgift", r -> {
            JsonObject gift = first("gifts", g -> str(g, "id").equals(r.s("giftId")));
            if (gift == null) throw new Fail(32001, "礼物不存在");
            JsonObject l = live(r.s("roomId")), host = user(str(l, "host"));
            int cost = num(gift, "diamond") * Math.max(1, r.i("num"));
            pay(r.me(), cost);
            add(host, "_vticket", cost);
            add(l, "_ticket", cost);
            config("giftLog").getAsJsonArray().add(obj("from", id(r.me()), "to", id(host), "amount", cost));
            // The room sees the gift, and the sender its balance: "0&<balance>&<remark>".
            s.im("pushCustom", "Group", r.s("roomId"), "0&" + num(r.me(), "_diamond") + "&" + r.s("remark"));
        });
        s.on("GET", "user/fansRanking", r -> {
            Map<String, Integer> sums = new HashMap<>();
            String to = str(user(r.s("userId")), "id");
            for (JsonElement e : config("giftLog").getAsJsonArray()) {
                if (str(e.getAsJsonObject(), "to").equals(to)) {
                    sums.merge(str(e.getAsJsonObject(), "from"), num(e.getAsJsonObject(), "amount"), Integer::sum);
                }
            }
            List<Map.Entry<String, Integer>> ranked = new ArrayList<>(sums.entrySet());
            Collections.sort(ranked, (a, b) -> b.getValue() - a.getValue());
            JsonArray a = new JsonArray();
            for (Map.Entry<String, Integer> x : ranked) a.add(rank(user(x.getKey()), a.size() + 1, x.getValue()));
            return obj("list", a);
        });
        s.on("GET", "money/ranking", r -> {
            List<JsonObject> hosts = new ArrayList<>();
            for (JsonElement u : all("users")) hosts.add(u.getAsJsonObject());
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
        s.on("GET", "money/payment/list", r -> list(arr(r.me(), "_charges"), r, 1));
        // The Alipay and WeChat prepay answers carry fixed placeholder strings, not an order
        // signed by either payment service, so neither payment SDK can complete a payment with
        // them.
        s.on("POST", "alipay/prepay/", r -> obj("data", obj("out_trade_no", order(r), "signedString", "stub-signed-order")));
        s.on("POST", "wechat/prepay/", r -> obj("data", obj("out_trade_no", order(r), "prepayid", "stub-prepay", "partnerid", "stub",
                "noncestr", "stub", "sign", "stub", "timestamp", String.valueOf(s.now() / 1000), "packageValue", "Sign=WXPay")));
        // The billing stand-in never pays, so an order stays unpaid.
        s.on("GET", "pay/query/{orderId}/status", r -> {
            JsonObject o = first("orders", x -> str(x, "out_trade_no").equals(r.var(1)));
            if (o == null) throw new Fail(32003, "订单不存在");
            return o;
        });

        // 课程、课时、订阅、日程、栏目
        s.on("GET", "course/list", r -> list(courses(c -> true), r, 0));
        s.on("GET", "column/list", r -> list(all("columns"), r, 0));
        for (String path : new String[]{"course/mine", "course/host/issue"}) {
            s.on("GET", path, r -> list(courses(c -> str(c, "teacherId").equals(r.s("hostId"))), r, 0));
        }
        s.on("GET", "course/subscription/mine", r -> list(courses(c -> sub(r.me(), c) != null), r, 0));
        s.on("GET", "course/lessons", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement l : filter("lessons", l -> str(l, "courseId").equals(r.s("courseId")))) a.add(lesson(l.getAsJsonObject(), r.user));
            return list(a, r, 0);
        });
        s.on("GET", "course/{id}/detail", r -> {
            JsonObject c = course(r.var(1)), d = obj("surplusParticipants", num(c, "maxParticipants") - participants(c),
                    "surplusDiamond", r.user == null ? 0 : num(r.user, "_diamond"));
            for (String k : new String[]{"numLessons", "picTeacher", "rmbPriceParticipant", "rmbPriceAudience", "priceParticipant", "priceAudience"}) {
                d.add(k, c.get(k));
            }
            return obj("courseDetail", d);
        });
        s.on("GET", "course/{id}/subscription", r -> {
            JsonObject sub = sub(r.me(), course(r.var(1)));
            return obj("isSubCourse", sub != null, "isParticipant", sub != null && num(sub, "subscriptionType") == 1, "isCourseVipUser", false);
        });
        does("POST", "course/subscription", r -> {
            JsonObject c = course(str(r.body, "courseId"));
            int type = num(r.body, "subscriptionType");
            if (sub(r.me(), c) != null) throw new Fail(31007, "课程已订阅");
            if (type == 1 && participants(c) >= num(c, "maxParticipants")) throw new Fail(31008, "课程名额已满");
            pay(r.me(), num(c, type == 1 ? "priceParticipant" : "priceAudience"));
            arr(r.me(), "_subs").add(obj("id", s.next(), "courseId", c.get("id"), "subscriptionType", type));
        });
        does("DELETE", "course/subscription", r -> {
            for (Iterator<JsonElement> it = arr(r.me(), "_subs").iterator(); it.hasNext(); ) {
                JsonObject sub = it.next().getAsJsonObject();
                if (!str(sub, "id").equals(r.s("id"))) continue;
                it.remove();
                add(r.me(), "_diamond", num(course(str(sub, "courseId")), num(sub, "subscriptionType") == 1 ? "priceParticipant" : "priceAudience"));
                return;
            }
            throw new Fail(32003, "订单不存在");
        });
        s.on("GET", "course/timing/lesson", r -> {
            JsonObject next = null;
            for (JsonElement e : filter("lessons", l -> num(l, "status") == 0 && str(l, "teacherId").equals(str(r.me(), "id")))) {
                if (next == null || time(e, "startTime") < time(next, "startTime")) next = e.getAsJsonObject();
            }
            if (next == null) return new JsonObject();
            JsonObject t = lesson(next, r.me());
            t.addProperty("systemTime", s.now());
            t.addProperty("evaluatescore", Math.round(next.get("evaluatescore").getAsFloat()));
            return obj("timingLesson", t);
        });
        s.on("GET", "course/lesson/lessonInfo", r -> {
            JsonObject l = first("lessons", x -> str(x, "lessonId").equals(r.s("lessonId")));
            if (l == null) throw new Fail(31001, "课程不存在");
            return obj("lessonNo", first("lives", x -> bool(x, "living") && str(x, "roomId").equals(str(l, "roomId"))) == null ? "" : str(l, "roomId"));
        });
        s.on("POST", "course/lesson/rating", r -> {
            JsonObject l = first("lessons", x -> str(x, "lessonId").equals(str(r.body, "lessonId")));
            if (l == null) throw new Fail(31001, "课程不存在");
            int n = num(l, "evaluatenum");
            float score = (l.get("evaluatescore").getAsFloat() * n + num(r.body, "rating")) / (n + 1);
            l.addProperty("evaluatenum", n + 1);
            l.addProperty("evaluatescore", score);
            arr(r.me(), "_rated").add(l.get("lessonId"));
            return obj("list", obj("evaluatescore", score, "evaluatenum", String.valueOf(n + 1)));
        });
        s.on("GET", "calendar/list", this::plan);

        // 主播申请：NotApply → INITIAL（基本资料）→ IN_PROGRESS（生活照，待审核）
        s.on("GET", "host/application/status", r -> {
            JsonObject a = apply(r.me());
            return obj("status", a.get("status"), "confirmed", a.get("confirmed"), "name", a.get("name"),
                    "applicationId", a.get("applicationId"), "gender", a.get("gender"));
        });
        s.on("GET", "host/application", r -> apply(r.me()));
        s.on("POST", "host/application/image", r -> {
            String path = BackendServer.BASE + "host/application/images/" + s.next() + ".png";
            s.files.put(path, r.files.values().iterator().next());
            return obj("url", "{host}" + path);
        });
        s.on("GET", "host/application/image", r -> {
            remove(arr(apply(r.me()), "lifePhotos"), r.s("url"));
            return apply(r.me());
        });
        s.on("POST", "host/application", r -> {
            apply(r.me()).add("photo", r.body.get("photo"));
            apply(r.me()).addProperty("status", "INITIAL");
            return obj("applicationId", apply(r.me()).get("applicationId"));
        });
        does("POST", "host/application/{id}/skill", r -> {
            apply(r.me()).add("skillIDs", r.body.get("skillIDs"));
            apply(r.me()).add("certificates", r.body.get("certificates"));
        });
        does("POST", "host/application/{id}/life/photo", r -> {
            apply(r.me()).add("lifePhotos", r.body.get("lifePhotos"));
            apply(r.me()).addProperty("status", "IN_PROGRESS");
        });
        does("POST", "host/application/{id}/confirm", r -> apply(r.me()).addProperty("confirmed", "true"));
        s.on("GET", "user/skills", r -> {
            JsonArray chosen = arr(apply(r.me()), "skillIDs");
            return obj("skills", skills(sk -> chosen.contains(sk.get("id"))), "certificates", arr(apply(r.me()), "certificates"),
                    "all_skills", skills(sk -> true));
        });
        s.on("GET", "host/skills", r -> list(skills(sk -> !r.s("needsCertificate").equals("true") || bool(sk, "needsCertificate")), r, 0));
    }

    // ---- 账号与用户 ----

    private void checkCode(Req r) {
        if (!r.s("verificationCode").equals(s.codes.get(r.s("mobilePhone")))) throw new Fail(20005, "验证码错误");
    }

    private JsonObject byPhone(String phone) {
        return phone.isEmpty() ? null : first("users", u -> str(u, "mobilePhone").equals(phone));
    }

    private JsonObject registered(String phone) {
        JsonObject u = byPhone(phone);
        if (u == null) throw new Fail(20011, "该手机号未注册");
        return u;
    }

    private JsonObject setPhone(JsonObject u, Req r) {
        for (String k : new String[]{"nationCode", "mobilePhone"}) u.addProperty(k, r.s(k));
        u.addProperty("decodeMobilePhone", r.s("mobilePhone"));
        return u;
    }

    private JsonObject newUser(String nick, String gender, String signupType) {
        int id = 0;
        for (JsonElement u : all("users")) id = Math.max(id, id(u));
        id++;
        JsonObject u = obj("id", id, "username", "user" + id, "nickName", nick.isEmpty() ? "用户" + id : nick, "gender", gender,
                "intro", "", "area", "", "level", 1, "role", 0, "isHost", false, "trialHost", false, "signupType", signupType,
                "residueVotes", "3", "totalVotes", "0", "createTime", s.now(), "_diamond", 0);
        all("users").add(u);
        return u;
    }

    private JsonObject login(JsonObject u, boolean exist) {
        String token = "t" + id(u) + "-" + Long.toHexString(random.nextLong());
        s.tokens.put(token, id(u));
        u.addProperty("loginTime", s.now());
        return obj("token", token, "userInfo", profile(u, u), "tencentSignature", signature(u), "exist", exist);
    }

    private JsonObject signature(JsonObject u) {
        // The IM signature is the fixed text "sig-" plus the user id, not a user signature
        // generated with a Tencent IM signing key.
        return obj("sig", "sig-" + id(u), "initTime", s.now() / 1000, "expireTime", 30L * 24 * 3600);
    }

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

    private boolean follows(JsonObject u, int id) {
        return has(arr(u, "_follows"), id);
    }

    private JsonObject profile(JsonObject u, JsonObject viewer) {
        JsonObject p = copy(u);
        p.addProperty("followNumber", arr(u, "_follows").size());
        p.addProperty("fansNumber", fans(id(u)).size());
        p.addProperty("isAttent", viewer != null && follows(viewer, id(u)));
        p.addProperty("isBlack", viewer != null && has(arr(viewer, "_blacks"), id(u)));
        return p;
    }

    /** Rows of the relation lists as viewer sees them (fields of DataRelationListItem and RelatedItem). */
    private JsonArray rels(JsonArray users, JsonObject viewer) {
        JsonArray a = new JsonArray();
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            int id = id(u);
            boolean mine = viewer != null && follows(viewer, id), theirs = viewer != null && follows(u, id(viewer));
            a.add(obj("id", id, "ID", String.valueOf(id), "nickName", u.get("nickName"), "nickname", u.get("nickName"),
                    "avatar", "{host}" + avatar(id), "gender", u.get("gender"), "intro", u.get("intro"), "level", u.get("level"),
                    "role", u.get("role"), "living", liveOf(id) != null, "isLiving", yn(liveOf(id) != null),
                    "relation", !mine ? "noFollowed" : theirs ? "mutualFollowed" : "Followed", "is_both_attend", yn(mine && theirs),
                    "isBlack", viewer != null && has(arr(viewer, "_blacks"), id)));
        }
        return a;
    }

    private JsonObject rank(JsonObject u, int index, int amount) {
        return obj("index", index, "vNumber", amount, "userId", id(u), "userName", u.get("nickName"), "userLevel", u.get("level"),
                "userContent", u.get("intro"), "avatars", "{host}" + avatar(id(u)));
    }

    private static String avatar(int id) {
        return BackendServer.BASE + "users/" + id + "/avatars.png";
    }

    // ---- 直播 ----

    private JsonArray living() {
        return filter("lives", l -> bool(l, "living"));
    }

    private JsonObject liveOf(int host) {
        return first("lives", l -> bool(l, "living") && num(l, "host") == host);
    }

    private JsonObject live(String roomId) {
        JsonObject l = first("lives", o -> str(o, "roomId").equals(roomId));
        if (l == null) throw new Fail(30001, "直播不存在");
        return l;
    }

    /** A new live of the caller (ending any it has on); parts token, title, geoLocaltion, topics ("id,name"), cover, lessonId. */
    private Object createLive(Req r) {
        JsonObject me = r.me(), old = liveOf(id(me));
        if (old != null) old.addProperty("living", false);
        String roomId = String.valueOf(s.next()), cover = BackendServer.BASE + "liveshow/" + roomId + "/cover.png";
        if (r.files.containsKey("cover")) s.files.put(cover, r.files.get("cover"));
        JsonArray topics = new JsonArray();
        if (r.s("topics").contains(",")) for (String t : r.s("topics").split(",", 2)) topics.add(new JsonPrimitive(t));
        JsonArray anchors = new JsonArray();
        anchors.add(obj("userId", id(me), "userType", "master", "voice", "opened", "video", "opened"));
        JsonObject l = obj("id", roomId, "roomId", roomId, "title", r.s("title"), "host", str(me, "id"), "hostNickName", me.get("nickName"),
                "coverUrl", "{host}" + (r.files.containsKey("cover") ? cover : avatar(id(me))), "location", r.s("geoLocaltion"),
                "topics", topics, "living", true, "onlineNum", 0, "scNum", 0, "watchNum", 0, "orientation", 0, "actualStartTime", s.now(),
                "createTime", s.now(), "updateTime", s.now(), "layout", obj("roomId", roomId, "anchors", anchors));
        JsonObject lesson = first("lessons", x -> str(x, "lessonId").equals(r.s("lessonId")));
        if (lesson != null) {
            lesson.addProperty("roomId", roomId);
            lesson.addProperty("status", 1);
            for (String k : new String[]{"lessonId", "courseId", "teacherName"}) l.add(k, lesson.get(k));
        }
        all("lives").add(l);
        s.im("addGroupMember", roomId, str(me, "id"));
        return obj("roomId", roomId, "channelKey", "ck-" + roomId, "recordKey", "rk-" + roomId, "liveShow", l);
    }

    // ---- 钱 ----

    private void pay(JsonObject u, int cost) {
        if (num(u, "_diamond") < cost) throw new Fail(32002, "余额不足，请充值");
        add(u, "_diamond", -cost);
    }

    /** Opens an unpaid order for the package of the body's productId; returns its number. */
    private String order(Req r) {
        if (!config("packages").toString().contains("\"productId\":\"" + str(r.body, "productId") + "\"")) {
            throw new Fail(32008, "充值套餐不存在");
        }
        String no = "O" + s.next();
        all("orders").add(obj("out_trade_no", no, "status", "unpaid", "productId", str(r.body, "productId"), "userId", id(r.me())));
        return no;
    }

    // ---- 课程 ----

    private JsonObject course(String id) {
        JsonObject c = first("courses", o -> str(o, "id").equals(id));
        if (c == null) throw new Fail(31001, "课程不存在");
        return c;
    }

    /** Courses with their next-lesson fields worked out from their lessons. */
    private JsonArray courses(Predicate<JsonObject> p) {
        JsonArray a = new JsonArray();
        for (JsonElement e : filter("courses", p)) {
            JsonObject c = e.getAsJsonObject(), o = copy(c), next = null;
            int over = 0;
            for (JsonElement l : filter("lessons", l -> str(l, "courseId").equals(str(c, "id")))) {
                if (num(l.getAsJsonObject(), "status") == 2) over++;
                else if (next == null || time(l, "startTime") < time(next, "startTime")) next = l.getAsJsonObject();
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
            a.add(o);
        }
        return a;
    }

    private JsonObject sub(JsonObject u, JsonObject course) {
        for (JsonElement e : arr(u, "_subs")) if (str(e.getAsJsonObject(), "courseId").equals(str(course, "id"))) return e.getAsJsonObject();
        return null;
    }

    private int participants(JsonObject course) {
        return filter("users", u -> sub(u, course) != null && num(sub(u, course), "subscriptionType") == 1).size();
    }

    private JsonObject lesson(JsonObject l, JsonObject viewer) {
        JsonObject o = copy(l);
        o.addProperty("countdowntime", Math.max(0, time(l, "startTime") - s.now()));
        o.addProperty("hasRating", viewer != null && arr(viewer, "_rated").contains(l.get("lessonId")));
        return o;
    }

    /** One day's plan (from, else today): lessons of subscribed courses (calendar type 0) and own ones (1). */
    private Object plan(Req r) {
        JsonObject me = r.me();
        String date = r.s("from").isEmpty() ? day.format(new Date(s.now())) : r.s("from");
        JsonArray items = new JsonArray(), dates = new JsonArray();
        List<String> days = new ArrayList<>();
        for (JsonElement e : all("lessons")) {
            JsonObject l = lesson(e.getAsJsonObject(), me), c = course(str(l, "courseId")), sub = sub(me, c);
            boolean own = str(c, "teacherId").equals(str(me, "id"));
            if (sub == null && !own) continue;
            JsonObject dto = obj("lessonNo", str(l, "roomId"), "courseStartTime", c.get("startTime"),
                    "subscriptionType", sub == null ? 0 : num(sub, "subscriptionType"), "subscriptionId", sub == null ? 0 : num(sub, "id"));
            for (String k : new String[]{"courseName", "courseType", "courseTypeName", "teacherId", "teacherName", "picCover", "picTeacher"}) {
                dto.add(k, c.get(k));
            }
            for (String k : new String[]{"courseId", "lessonId", "roomId", "lessonName", "startTime", "endTime", "countdowntime",
                    "evaluatenum", "evaluatescore", "status", "hasRating"}) {
                dto.add(k, l.get(k));
            }
            days.add(day.format(new Date(time(l, "startTime"))));
            if (days.get(days.size() - 1).equals(date)) items.add(obj("calendarType", own ? 1 : 0, "startTime", l.get("startTime"), "courseDTO", dto));
        }
        // Three weeks from the Monday of last week.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(s.now());
        cal.add(Calendar.DATE, -((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7) - 7);
        for (int i = 0; i < 21; i++, cal.add(Calendar.DATE, 1)) {
            dates.add(obj("date", day.format(cal.getTime()), "count", Collections.frequency(days, day.format(cal.getTime()))));
        }
        JsonObject o = list(items, r, 0);
        o.add("dateList", dates);
        o.add("recommendList", courses(c -> sub(me, c) == null));
        return o;
    }

    // ---- 主播申请 ----

    private JsonObject apply(JsonObject me) {
        if (!me.has("_apply")) {
            me.add("_apply", obj("status", "NotApply", "confirmed", "false", "name", me.get("nickName"), "gender", me.get("gender"),
                    "applicationId", "A" + id(me), "lifePhotos", new JsonArray()));
        }
        return me.getAsJsonObject("_apply");
    }

    private JsonArray skills(Predicate<JsonObject> p) {
        JsonArray a = new JsonArray();
        for (JsonElement sk : config("skills").getAsJsonArray()) if (p.test(sk.getAsJsonObject())) a.add(sk);
        return a;
    }

    // ---- JSON helpers ----

    /** An object from key, value pairs. */
    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : s.gson.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private static JsonObject copy(JsonObject from) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : from.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    private JsonArray all(String name) {
        return s.data.computeIfAbsent(name, k -> new JsonArray()).getAsJsonArray();
    }

    private JsonElement config(String key) {
        return s.data("config").getAsJsonObject().get(key);
    }

    private JsonArray filter(String name, Predicate<JsonObject> p) {
        JsonArray a = new JsonArray();
        for (JsonElement e : all(name)) if (p.test(e.getAsJsonObject())) a.add(e);
        return a;
    }

    private JsonObject first(String name, Predicate<JsonObject> p) {
        JsonArray a = filter(name, p);
        return a.size() == 0 ? null : a.get(0).getAsJsonObject();
    }

    /** A ListResult: one page (pageSize with pageNo or pageNum, counted from first), or all when pageSize is 0. */
    private JsonObject list(JsonArray all, Req r, int first) {
        int size = r.i("pageSize"), page = r.p.containsKey("pageNo") ? r.i("pageNo") : r.i("pageNum");
        int from = size <= 0 ? 0 : Math.max(0, page - first) * size;
        JsonArray a = new JsonArray();
        for (int i = from; i < all.size() && (size <= 0 || i < from + size); i++) a.add(all.get(i));
        return obj("list", a, "totalCount", all.size(), "serviceTime", s.now());
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key) {
        return str(o, key).isEmpty() ? 0 : o.get(key).getAsInt();
    }

    private static long time(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsLong();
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
