/*
 * Binds the account, login, code, profile, message, service-area, place and page routes to a
 * StandInServer, each as a lambda that reads the request, checks it and returns JSON, raw bytes or
 * null. Per-client state sits on the session (login ticket, the user who passed loginRemote,
 * whether a picture code is now required, the current picture code, the SMS token for a password
 * reset), while workers, orders, sent SMS, places and pages live in the shared Store, so steps
 * must come in order: a picture code before an SMS is sent, and a validated SMS code before
 * resetPassword. Picture and SMS codes each serve once: graphCode and useSms null the code after
 * checking it, and useSms looks only at the newest message sent to that phone for that purpose. A
 * wrong password sets needCode, so the next login must carry a picture code. Lists are paged by
 * page(), which counts pages from zero: 5 items at size 2 give pages 0, 1 and 2, with last true on
 * page 2.
 */
package com.ralsarex.huijia.wash.server;

import static com.ralsarex.huijia.wash.server.StandInServer.check;
import static com.ralsarex.huijia.wash.server.StandInServer.refused;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralsarex.huijia.wash.server.StandInServer.Raw;
import com.ralsarex.huijia.wash.server.StandInServer.Req;
import com.ralsarex.huijia.wash.server.StandInServer.Session;
import com.ralsarex.huijia.wash.server.Store.Area;
import com.ralsarex.huijia.wash.server.Store.District;
import com.ralsarex.huijia.wash.server.Store.Message;
import com.ralsarex.huijia.wash.server.Store.Poi;
import com.ralsarex.huijia.wash.server.Store.Worker;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in server (see StandInServer): accounts, login steps, SMS and picture codes, the worker's
 * profile, messages, service areas and location reports, places (geocoding, POI search), pages.
 */
class AccountRoutes {

    static final String A = "/api/v3/", W = A + "fworker/rest/";

    static void register(StandInServer s) {
        // -- login: ticket -> loginRemote (ticket + password) -> login (password + picture code once
        // a password was wrong) -> login/after. All in one session, whose cookie the client keeps.
        s.on("GET", A + "getLoginTicket", r -> {
            Session ss = r.session();
            ss.ticket = s.code("0123456789abcdef", 24);
            ss.verifiedUser = null;
            return StandInServer.object("val", ss.ticket);
        });
        s.on("POST", A + "loginRemote", r -> {
            Session ss = r.session();
            check(!r.param("lt").isEmpty() && r.param("lt").equals(ss.ticket), "1001", "登录票据无效，请重新登录");
            ss.ticket = null;
            Worker w = password(s, ss, r.param("username"), r.param("password"));
            ss.verifiedUser = w.userId;
            return StandInServer.object("val", w.userId);
        });
        s.on("POST", A + "login", r -> {
            Session ss = r.session();
            if (ss.needCode) graphCode(ss, r.param("authcode"));
            Worker w = password(s, ss, r.param("username"), r.param("password"));
            check(w.userId.equals(ss.verifiedUser), "1001", "登录票据无效，请重新登录");
            ss.needCode = false;
            ss.verifiedUser = null;
            r.newSession(w.userId);
            return StandInServer.object("val", w.userId, "title", w.workerName);
        });
        s.on("POST", W + "login/after", r -> {
            Worker w = r.me();
            check(w != null, "401", "请先登录");
            if (!r.param("clientId").isEmpty()) w.clientId = r.param("clientId");
            return user(w);
        });
        s.on("POST", W + "v/logout/before", r -> {
            Worker w = r.me();
            if (r.param("clientId").equals(w.clientId)) w.clientId = null;
            s.sessions.remove(r.session.id);
            return null;
        });

        // -- picture codes (per session) and SMS codes (to the outbox)
        StandInServer.Handler graph = r -> {
            Session ss = r.session();
            ss.graphCode = s.code("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 4);
            s.lastGraphCode = ss.graphCode;
            return new Raw("image/png", png(s, ss.graphCode));
        };
        s.on("GET", A + "portal/outward/getGraphCode", graph);
        s.on("GET", A + "portal/rest/getGraphCode", graph);
        s.on("GET", W + "a/graphCode", graph);
        s.on("GET", W + "a/checkCode", r -> {
            phone(r.param("phone"));
            graphCode(r.session(), r.param("graphCode"));
            check(s.db.workerByPhone(r.param("phone")) == null, "1006", "该手机号已注册");
            sms(s, r.param("phone"), "1");
            return null;
        });
        s.on("POST", A + "portal/outward/sendSmsCode", r -> {
            phone(r.param("phone"));
            graphCode(r.session(), r.param("graphCode"));
            check(!r.param("verificationCodeType").equals("2") || s.db.workerByPhone(r.param("phone")) != null,
                    "1007", "该手机号未注册");
            sms(s, r.param("phone"), r.param("verificationCodeType"));
            return null;
        });
        s.on("POST", A + "portal/outward/validateSmsCode", r -> {
            useSms(s, r.param("phone"), r.param("verificationCodeType"), r.param("verificationCode"));
            Session ss = r.session();
            ss.smsToken = r.param("phone") + ":" + s.code("0123456789abcdef", 16);
            return StandInServer.object("newVerifyCode", ss.smsToken.substring(ss.smsToken.indexOf(':') + 1));
        });
        s.on("POST", A + "portal/outward/resetPassword", r -> {
            Session ss = r.session();
            check((r.param("phone") + ":" + r.param("verificationCode")).equals(ss.smsToken), "1008", "验证已失效，请重新获取验证码");
            newPassword(r.param("password"));
            ss.smsToken = null;
            s.db.workerByPhone(r.param("phone")).password = r.param("password");
            return StandInServer.object("result", true);
        });
        s.on("POST", A + "portal/rest/userInfo/modifyPassword", r -> {
            Worker w = r.me();
            check(w.userId.equals(r.param("userId")), "403", "无权修改该账号");
            check(r.param("oldPassword").equals(w.password), "1009", "原密码错误");
            newPassword(r.param("newPassword"));
            w.password = r.param("newPassword");
            return null;
        });

        // -- registration: a pending worker; approve() (a test's call) sends the password by SMS
        s.on("POST", W + "a/addworker", r -> {
            JsonObject vo = r.json();
            String phone = str(vo, "workPhone");
            phone(phone);
            check(s.db.workerByPhone(phone) == null, "1006", "该手机号已注册");
            boolean city = false;
            for (Store.City c : s.db.cities) city |= c.cityId.equals(str(vo, "cityId"));
            check(city, "1010", "该城市未开通服务");
            check(!str(vo, "workerName").isEmpty() && !str(vo, "idCard").isEmpty(), "400", "请填写姓名和身份证号");
            useSms(s, phone, "1", str(vo, "verificationCode"));
            Worker w = new Worker();
            w.userId = s.db.nextId("w");
            w.phone = phone;
            w.workerName = str(vo, "workerName");
            w.idCard = str(vo, "idCard");
            w.sex = str(vo, "sex");
            w.cityId = str(vo, "cityId");
            JsonElement list = vo.get("wcwWorkerAreaConfigVOList");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject c = e.getAsJsonObject();
                    w.areas.add(area(s, str(c, "provinceCode"), str(c, "cityCode"), str(c, "areaCode"), str(c, "address"),
                            str(c, "longitude"), str(c, "latitude")));
                }
            }
            s.db.workers.add(w);
            return null;
        });
        s.on("GET", W + "a/workercities", r -> s.db.cities);

        // -- the worker's profile
        s.on("GET", W + "v/worker/signinfo", r -> {
            Worker w = r.me();
            int done = 0;
            for (Store.Order o : s.db.orders) {
                if (w.userId.equals(o.workerId) && o.orderStatus >= 40 && o.orderStatus < 90) done++;
            }
            return StandInServer.object("workerName", w.workerName, "workPhone", w.phone, "idCard", w.idCard, "icon", w.icon,
                    "evaluate", w.evaluate, "orderAmount", String.valueOf(done), "evaluateVOs", new JsonArray());
        });
        s.on("POST", W + "v/worker/serviceStatus", r -> {
            check(r.intParam("serviceStatus") == 0 || r.intParam("serviceStatus") == 1, "400", "服务状态有误");
            r.me().serviceStatus = r.intParam("serviceStatus");
            return null;
        });
        s.on("POST", W + "v/worker/pictures", r -> {
            Object[] part = part(r, "file");
            r.me().icon = s.keep((String) part[1], (byte[]) part[2]);
            return null;
        });
        // a worker's invite code is made once, on first asking
        s.on("GET", W + "v/inviteCode/get", r -> {
            Worker w = r.me();
            if (w.inviteCode == null) w.inviteCode = s.code("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
            return StandInServer.object("result", w.inviteCode);
        });

        // -- messages
        s.on("GET", W + "v/message", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Message m : r.me().messages) {
                if (r.param("messageStatus").isEmpty() || r.param("messageStatus").equals(m.messageStatus)) {
                    list.add(StandInServer.GSON.toJsonTree(m).getAsJsonObject());
                }
            }
            return page(list, r.intParam("page"), r.intParam("size"));
        });
        s.on("GET", W + "v/message/updateStatus", r -> {
            List<String> ids = Arrays.asList(r.param("messageIds").split(","));
            for (Message m : r.me().messages) if (ids.contains(m.messageId)) m.messageStatus = r.param("messageStatus");
            return null;
        });
        s.on("DELETE", W + "v/message", r -> {
            r.me().messages.clear();
            return null;
        });
        s.on("GET", W + "v/message/unread", r -> {
            int n = 0;
            for (Message m : r.me().messages) if ("0".equals(m.messageStatus)) n++;
            return StandInServer.object("flag", n > 0, "count", n);
        });

        // -- service areas; originType "1" is the periodic location report
        s.on("GET", W + "v/worker/servicearea", r -> {
            JsonArray list = new JsonArray();
            for (Area a : r.me().areas) list.add(StandInServer.object("addressId", a.addressId, "address", a.address));
            return list;
        });
        s.on("POST", W + "v/worker/servicearea", r -> {
            Worker w = r.me();
            if (r.param("originType").equals("1")) {
                double[] at = lngLat(r.param("lng") + "," + r.param("lat"));
                w.lng = at[0];
                w.lat = at[1];
                w.address = r.param("address");
            } else {
                check(r.param("originType").equals("0"), "400", "参数originType有误");
                w.areas.add(area(s, r.param("provinceCode"), r.param("cityCode"), r.param("distinctCode"), r.param("address"),
                        r.param("lng"), r.param("lat")));
            }
            return null;
        });
        s.on("DELETE", W + "v/worker/servicearea", r -> {
            check(r.me().areas.removeIf(a -> a.addressId.equals(r.param("AddressId"))), "1011", "服务地址不存在");
            return null;
        });

        // -- places: reverse geocoding and POI search over places.json
        s.on("GET", W + "a/gdmap/regeo/result", r -> {
            double[] at = lngLat(r.param("location"));
            List<Poi> near = near(s.db, at, 3000);
            JsonObject regeo = new JsonObject();
            Poi nearest = near.isEmpty() ? nearest(s.db, at, 50000) : near.get(0);
            if (nearest != null) {
                District d = s.db.district(nearest.adcode);
                regeo.addProperty("formatted_address", d.province + (d.city.equals(d.province) ? "" : d.city)
                        + d.district + nearest.address);
                regeo.add("addressComponent", StandInServer.object("adcode", d.adcode, "province", d.province, "city", d.city,
                        "district", d.district, "towncode", nearest.towncode));
            }
            JsonArray pois = new JsonArray();
            if ("all".equals(r.param("extensions"))) for (Poi p : near) pois.add(poi(s.db, p, at));
            regeo.add("pois", pois);
            return StandInServer.object("status", "1", "infocode", "10000", "regeocode", regeo);
        });
        s.on("GET", W + "a/gdmap/key/result", r -> {
            check(!r.param("keywords").isEmpty(), "400", "请输入搜索关键字");
            JsonArray pois = new JsonArray();
            for (Poi p : s.db.pois) {
                District d = s.db.district(p.adcode);
                String city = r.param("city");
                boolean inCity = city.isEmpty() || d.city.startsWith(city) || city.startsWith(d.city.replace("市", ""))
                        || p.adcode.startsWith(city.replaceAll("0+$", ""));
                if (inCity && (p.name.contains(r.param("keywords")) || p.address.contains(r.param("keywords")))) {
                    pois.add(poi(s.db, p, null));
                }
            }
            return StandInServer.object("status", "1", "infocode", "10000", "count", String.valueOf(pois.size()), "pois", pois);
        });

        // -- web pages: their table (PageIds keys; val relative to the server) and the pages; uploads
        s.on("GET", W + "a/menus", r -> {
            JsonArray rows = new JsonArray();
            rows.add(StandInServer.object("cells", s.db.pages));
            return StandInServer.object("rows", rows);
        });
        s.on("GET", W + "a/menus/versions", r -> StandInServer.object("urlVersion", s.db.urlVersion));
        s.on("GET", A + "page/{code}", r -> {
            for (Store.Page p : s.db.pages) {
                if (p.code.equals(r.param("code"))) {
                    String body = p.title;
                    Store.Order o = s.db.order(r.param("orderId"));
                    if (o != null) body += "：订单" + o.orderId + "，应付￥" + WorkRoutes.yuan(o.payAmount) + "，" + WorkRoutes.payState(o);
                    return html(p.title, body);
                }
            }
            throw refused("404", "页面不存在");
        });
        s.on("GET", "/files/{name}", r -> {
            Raw f = s.files.get(r.param("name"));
            check(f != null, "404", "文件不存在");
            return f;
        });
    }

    static JsonObject user(Worker w) {
        return StandInServer.object("userId", w.userId, "phone", w.phone, "serviceStatus", w.serviceStatus,
                "workerName", w.workerName);
    }

    /** Checks a login name and password; a wrong one makes the session ask for a picture code. */
    private static Worker password(StandInServer s, Session ss, String username, String password) {
        Worker w = s.db.workerByPhone(username);
        if (w == null || w.password == null || !w.password.equals(password)) {
            check(w == null || w.approved, "1004", "账号正在审核中，请耐心等待");
            ss.needCode = true;
            throw refused("1002", "用户名或密码错误");
        }
        return w;
    }

    /** Checks the session's picture code, which serves once. */
    private static void graphCode(Session ss, String code) {
        check(ss.graphCode != null && ss.graphCode.equalsIgnoreCase(code), "1003", "图形验证码错误");
        ss.graphCode = null;
    }

    private static void phone(String phone) {
        check(phone.matches("1\\d{10}"), "1005", "手机号码输入有误");
    }

    private static void newPassword(String password) {
        check(password.length() >= 6, "1012", "密码不能少于6位");
    }

    private static void sms(StandInServer s, String phone, String type) {
        String code = s.code("0123456789", 6);
        s.db.send(phone, type, code, "您的验证码是" + code + "，10分钟内有效。");
    }

    /** Accepts the last SMS code sent to the phone for that purpose, once. */
    private static void useSms(StandInServer s, String phone, String type, String code) {
        for (int i = s.db.outbox.size() - 1; i >= 0; i--) {
            Store.Sms m = s.db.outbox.get(i);
            if (m.phone.equals(phone) && m.type.equals(type)) {
                check(m.code != null && m.code.equals(code), "1013", "短信验证码错误");
                m.code = null;
                return;
            }
        }
        throw refused("1013", "短信验证码错误");
    }

    private static Area area(StandInServer s, String province, String city, String district, String address,
                             String lng, String lat) {
        check(!address.isEmpty(), "400", "请选择服务地址");
        Area a = new Area();
        a.addressId = s.db.nextId("a");
        a.provinceCode = province;
        a.cityCode = city;
        a.distinctCode = district;
        a.address = address;
        double[] at = lngLat(lng + "," + lat);
        a.lng = at[0];
        a.lat = at[1];
        return a;
    }

    static double[] lngLat(String location) {
        try {
            String[] p = location.split(",");
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (RuntimeException e) {
            throw refused("400", "经纬度有误");
        }
    }

    private static List<Poi> near(Store db, double[] at, int metres) {
        List<Poi> list = new ArrayList<>();
        for (Poi p : db.pois) if (distance(p, at) <= metres) list.add(p);
        list.sort(Comparator.comparingInt(p -> distance(p, at)));
        return list;
    }

    private static Poi nearest(Store db, double[] at, int metres) {
        List<Poi> list = near(db, at, metres);
        return list.isEmpty() ? null : list.get(0);
    }

    private static int distance(Poi p, double[] at) {
        double[] l = lngLat(p.location);
        return Store.distance(l[0], l[1], at[0], at[1]);
    }

    private static JsonObject poi(Store db, Poi p, double[] from) {
        District d = db.district(p.adcode);
        JsonObject o = StandInServer.object("name", p.name, "address", p.address, "location", p.location, "adcode", p.adcode,
                "pcode", d.pcode, "cityname", d.city, "adname", d.district);
        if (from != null) o.addProperty("distance", String.valueOf(distance(p, from)));
        return o;
    }

    static Object[] part(Req r, String name) {
        for (Object[] p : r.parts()) if (name.equals(p[0])) return p;
        throw refused("400", "请选择文件");
    }

    static JsonObject page(List<? extends JsonElement> all, int page, int size) {
        check(page >= 0 && size > 0, "400", "分页参数有误");
        JsonArray content = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) content.add(all.get(i));
        int pages = (all.size() + size - 1) / size;
        return StandInServer.object("content", content, "totalPages", pages, "totalElements", all.size(), "number", page,
                "size", size, "last", page >= pages - 1);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    static Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><p>"
                + body + "</p></body></html>";
        return new Raw("text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] png(StandInServer s, String code) throws Exception {
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF3FA));
        g.fillRect(0, 0, 120, 44);
        g.setStroke(new BasicStroke(2));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(s.random.nextInt(0xFFFFFF)).darker());
            g.drawLine(s.random.nextInt(120), s.random.nextInt(44), s.random.nextInt(120), s.random.nextInt(44));
        }
        try {
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 30));
            for (int i = 0; i < code.length(); i++) {
                g.setColor(new Color(0x1A3F8C + i * 0x202000));
                g.drawString(code.substring(i, i + 1), 10 + i * 27, 32 + s.random.nextInt(6) - 3);
            }
        } catch (Throwable noFonts) {
            // a machine without fonts still gets a picture; tests read the code with lastGraphCode()
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
