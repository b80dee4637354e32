package com.ralsarex.huijia.wash.server;

import static com.ralsarex.huijia.wash.server.AccountRoutes.page;
import static com.ralsarex.huijia.wash.server.AccountRoutes.str;
import static com.ralsarex.huijia.wash.server.StandInServer.GSON;
import static com.ralsarex.huijia.wash.server.StandInServer.check;
import static com.ralsarex.huijia.wash.server.StandInServer.refused;
import static com.ralsarex.huijia.wash.server.StandInServer.object;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralsarex.huijia.wash.server.StandInServer.Req;
import com.ralsarex.huijia.wash.server.Store.Brand;
import com.ralsarex.huijia.wash.server.Store.Car;
import com.ralsarex.huijia.wash.server.Store.Card;
import com.ralsarex.huijia.wash.server.Store.Customer;
import com.ralsarex.huijia.wash.server.Store.Order;
import com.ralsarex.huijia.wash.server.Store.Product;
import com.ralsarex.huijia.wash.server.Store.Worker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server (see StandInServer): orders (pool, contract, service, pass-on, lists), valet
 * ordering (customers, cars, addresses, brands, products, appointment times), payments (recorded
 * unpaid; StandInServer.markPaid pays), the worker's money (account, records, bank cards,
 * withdrawals), vehicle inspection.
 *
 * Order statuses (OrderCodes): 10 open, 20 accepted, 30 in service, 40 service ended and awaiting
 * payment, 50 paid, 90-92 cancelled. orderStatus in v/orders/query is a comma list of those codes
 * or of the order tabs' stages 1-4 (1 accepted, 2 in service, 3 done: 40-60, for valet orders
 * (orderSource "1") awaiting payment: 40, 4 all); empty means all.
 */
class WorkRoutes {

    static final String W = AccountRoutes.W, U = "/api/v3/fuser/rest/", B = "/api/v3/app/rest/";

    static void register(StandInServer s) {
        // -- the order pool and the worker's orders
        s.on("GET", W + "v/orders/query/unContract", r -> {
            Worker me = r.me();
            List<JsonObject> list = new ArrayList<>();
            for (Order o : s.db.orders) if (o.orderStatus == 10 && o.cityCode.equals(me.cityId)) list.add(order(o, me));
            list.sort(Comparator.comparingInt(j -> j.get("distance").getAsInt()));
            return page(list, r.intParam("page"), r.intParam("size"));
        });
        s.on("GET", W + "v/orders/query", r -> {
            Worker me = r.me();
            List<JsonObject> list = new ArrayList<>();
            for (Order o : s.db.orders) {
                if (me.userId.equals(o.workerId) && (r.param("orderSource").isEmpty() || r.param("orderSource").equals(o.orderSource))
                        && status(r.param("orderStatus"), o)) {
                    list.add(0, order(o, me));
                }
            }
            return page(list, r.intParam("page"), r.intParam("size"));
        });
        s.on("PUT", W + "v/orders/{orderId}/contract", r -> {
            Order o = s.db.order(r.param("orderId"));
            check(o != null, "2001", "订单不存在");
            check(o.orderStatus < 90, "2003", "该订单已取消");
            check(o.orderStatus == 10, "2002", "该订单已被抢");
            o.orderStatus = 20;
            o.workerId = r.me().userId;
            return null;
        });
        s.on("PUT", W + "v/orders/{orderId}/start", r -> step(mine(s, r, r.param("orderId")), 20, 30, "开始"));
        s.on("PUT", W + "v/orders/{orderId}/end", r -> step(mine(s, r, r.param("orderId")), 30, 40, "结束"));
        s.on("GET", W + "v/orders/{orderId}/detail", r -> {
            Order o = s.db.order(r.param("orderId"));
            check(o != null && (o.orderStatus == 10 || r.me().userId.equals(o.workerId)), "2001", "订单不存在");
            return order(o, r.me());
        });
        s.on("GET", W + "v/orders/msgInfo", r -> {
            Order o = s.db.order(r.param("orderId"));
            check(o != null, "2001", "订单不存在");
            JsonObject j = order(o, r.me());
            j.addProperty("distance", j.get("distance").getAsInt() / 10); // tens of metres: the pop-up shows it /100 as km
            return j;
        });
        s.on("GET", W + "a/orders/status", r -> {
            Order o = s.db.order(r.param("orderId"));
            check(o != null, "2001", "订单不存在");
            return object("result", o.orderStatus);
        });
        // optType 0 checks the other worker's account and answers his name, 1 passes the order on
        s.on("PUT", W + "v/order/agent", r -> {
            Order o = mine(s, r, r.param("orderId"));
            check(o.orderStatus == 20, "2007", "只有已接单未服务的订单可以转单");
            Worker to = s.db.workerByPhone(r.param("phone"));
            check(to != null && to.approved, "2008", "该师傅账号不存在");
            check(to != r.me(), "2009", "不能转单给自己");
            int opt = r.intParam("optType");
            check(opt == 0 || opt == 1, "400", "参数optType有误");
            if (opt == 1) {
                o.workerId = to.userId;
                o.memo = (o.memo == null ? "" : o.memo) + "转";
                message(s.db, to, "转单通知", r.me().workerName + "将订单" + o.orderId + "转给了您");
            }
            return object("result", to.workerName, "workerName", to.workerName, "phone", to.phone);
        });
        s.on("POST", U + "v/orders/uploadEvaluateAttachment", r -> {
            JsonArray urls = new JsonArray();
            for (Object[] p : r.parts()) if ("files".equals(p[0])) urls.add(s.keep((String) p[1], (byte[]) p[2]));
            check(urls.size() > 0, "400", "请选择图片");
            return urls;
        });
        s.on("GET", W + "v/inspection/queryByCityCode", r -> s.db.dictionary);
        s.on("POST", W + "v/inspection/insert", r -> {
            JsonObject vo = r.json();
            Order o = mine(s, r, str(vo, "orderId"));
            check(o.orderStatus == 20 || o.orderStatus == 30, "2010", "订单当前状态不能提交车检");
            o.inspection = vo;
            return null;
        });

        // -- valet ordering: the worker orders for a customer
        s.on("GET", U + "a/phoneCheck", r -> {
            check(r.param("phone").matches("1\\d{10}"), "1005", "请输入正确的手机号码");
            Customer c = null;
            for (Customer x : s.db.customers) if (x.phone.equals(r.param("phone"))) c = x;
            if (c == null) {
                c = new Customer();
                c.userId = s.db.nextId("c");
                c.phone = r.param("phone");
                s.db.customers.add(c);
            }
            return object("userId", c.userId);
        });
        s.on("GET", U + "a/user/valetCars", r -> {
            JsonArray cars = new JsonArray();
            for (Car car : customer(s, r.param("userId")).cars) cars.add(car(s.db, car));
            return cars;
        });
        s.on("POST", U + "a/user/valetCar", r -> {
            JsonObject vo = r.json();
            Customer c = customer(s, str(vo, "userId"));
            check(s.db.brand(str(vo, "brandId")) != null, "2011", "请选择车辆品牌");
            check(str(vo, "autoTag").length() >= 7, "2012", "请输入正确车牌号");
            for (Car x : c.cars) check(!x.autoTag.equals(str(vo, "autoTag")), "2013", "该车辆已添加");
            Car car = new Car();
            car.autoId = s.db.nextId("t");
            car.autoTag = str(vo, "autoTag");
            car.brandId = str(vo, "brandId");
            car.color = str(vo, "color");
            car.isDefault = c.cars.isEmpty() ? "1" : str(vo, "isDefault");
            if ("1".equals(car.isDefault)) for (Car x : c.cars) x.isDefault = "0";
            c.cars.add(car);
            return object("autoId", car.autoId);
        });
        s.on("POST", U + "a/user/valetAddressForApp", r -> {
            JsonObject vo = r.json();
            Customer c = customer(s, str(vo, "userId"));
            check(!str(vo, "address").isEmpty(), "2014", "请选择服务地址");
            vo.addProperty("addressId", s.db.nextId("d"));
            c.addresses.add(vo);
            return object("addressId", str(vo, "addressId"));
        });
        s.on("GET", B + "a/auto/brand", r -> {
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            List<Brand> sorted = new ArrayList<>(s.db.brands);
            sorted.sort(Comparator.comparing(b -> b.initial));
            for (Brand b : sorted) {
                if (!groups.containsKey(b.initial)) groups.put(b.initial, new JsonArray());
                groups.get(b.initial).add(brand(b));
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> e : groups.entrySet()) list.add(object("initial", e.getKey(), "brandList", e.getValue()));
            return list;
        });
        s.on("GET", B + "a/auto/hotbrand", r -> {
            JsonArray list = new JsonArray();
            for (Brand b : s.db.brands) if (b.hot) list.add(brand(b));
            return list;
        });
        // products of a city grouped by unifyName: a group of several is a sub-list
        s.on("GET", W + "a/orders/product", r -> {
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (Product p : s.db.products) {
                if (!p.cities.contains(r.param("cityCode"))) continue;
                if (!groups.containsKey(p.unifyName)) groups.put(p.unifyName, new JsonArray());
                groups.get(p.unifyName).add(object("categoryCode", p.categoryCode, "product", object("productId", p.productId,
                        "productName", p.productName, "categoryCode", p.categoryCode, "countRequire", p.countRequire,
                        "salePrice", p.salePrice)));
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
                JsonObject g = object("unifyName", e.getKey());
                if (e.getValue().size() > 1) g.add("valetProductVOs", e.getValue());
                else g.add("valetProductVO", e.getValue().get(0));
                list.add(g);
            }
            return list;
        });
        s.on("GET", U + "a/AppointmentTimeWithCatalog", r -> {
            int minutes = 0;
            for (String id : r.param("productId").split(",")) {
                Product p = s.db.product(id.trim());
                check(p != null, "2015", "请先选择服务类型");
                minutes += p.serviceMin;
            }
            JsonObject t = object("serviceMin", minutes);
            for (Map.Entry<String, JsonElement> e : s.db.appointment.entrySet()) t.add(e.getKey(), e.getValue());
            JsonArray list = new JsonArray();
            list.add(t);
            return list;
        });
        s.on("POST", W + "v/valetOrderForApp", r -> {
            JsonObject vo = r.json();
            Customer c = customer(s, str(vo, "userId"));
            Car car = null;
            for (Car x : c.cars) if (x.autoId.equals(str(vo, "autoId"))) car = x;
            check(car != null, "2016", "请选择或添加客户车辆");
            JsonObject addr = null;
            for (JsonObject x : c.addresses) if (str(x, "addressId").equals(str(vo, "addressId"))) addr = x;
            check(addr != null, "2014", "请选择服务地址");
            Product p = s.db.product(str(vo, "productId"));
            check(p != null, "2015", "请先选择服务类型");
            check(!str(vo, "appointTime").isEmpty(), "2017", "请选择时间");
            Order o = new Order();
            o.orderId = s.db.nextOrderId();
            boolean mine = "0".equals(str(vo, "orderDeliveryType")); // "0" the worker takes it, "1" the pool
            o.orderStatus = mine ? 20 : 10;
            o.orderSource = "1";
            o.workerId = mine ? r.me().userId : null;
            o.userId = c.userId;
            o.userPhone = c.phone;
            o.productId = p.productId;
            o.productName = p.productName;
            o.count = Math.max(1, vo.has("count") ? vo.get("count").getAsInt() : 1);
            o.saleAmount = o.payAmount = p.salePrice * o.count;
            o.appointTime = str(vo, "appointTime");
            o.carInfo = car.autoTag + " " + s.db.brand(car.brandId).brandName + " " + car.color;
            o.location = str(addr, "address");
            o.cityCode = str(addr, "cityCode");
            o.latitude = addr.get("latitude").getAsDouble();
            o.longitude = addr.get("longitude").getAsDouble();
            o.parkingNo = o.memo = o.remarks = "";
            s.db.orders.add(o);
            return order(o, r.me());
        });
        s.on("GET", U + "a/valet", r -> {
            Order o = s.db.order(r.param("orderId"));
            check(o != null, "2001", "订单不存在");
            JsonArray list = new JsonArray();
            for (Store.Company c : s.db.companies) {
                if (c.cities.contains(o.cityCode)) list.add(object("companyCode", c.companyCode, "companyName", c.companyName));
            }
            return list;
        });

        // the city's configuration: face-to-face pay (valet ordering) where the city has products
        s.on("GET", W + "v/config/statusConfig", r -> {
            String city = r.param("cityCode").isEmpty() ? r.me().cityId : r.param("cityCode");
            boolean products = false;
            for (Product p : s.db.products) products |= p.cities.contains(city);
            return object("displayFace2FacePay", products);
        });

        // -- walk-in orders and payments (billing stand-in: requests are recorded; company and wash-card
        // pay are refused until a test's markPaid or markCardPaid has paid them)
        s.on("GET", W + "a/serviceByCity/{catalogComb}", r -> {
            for (Product p : s.db.products) {
                if (r.param("catalogComb").equals(p.catalogComb) && p.cities.contains(r.param("cityCode"))) return service(p);
            }
            return null;
        });
        s.on("POST", W + "v/orders", r -> {
            JsonObject vo = r.json();
            Worker me = r.me();
            Product p = s.db.product(str(vo, "productId"));
            check(p != null && p.cities.contains(me.cityId), "2015", "未查询到服务信息");
            Order o = new Order();
            o.orderId = s.db.nextOrderId();
            o.orderStatus = 40;
            o.orderSource = "0";
            o.workerId = me.userId;
            o.cityCode = me.cityId;
            o.userPhone = str(vo, "userPhone");
            o.productId = p.productId;
            o.productName = p.productName;
            o.saleAmount = o.payAmount = p.salePrice;
            o.appointTime = Store.now();
            o.location = me.address;
            o.longitude = me.lng;
            o.latitude = me.lat;
            o.carInfo = o.parkingNo = o.memo = o.remarks = "";
            s.db.orders.add(o);
            return object("orderId", o.orderId);
        });
        s.on("POST", W + "v/wxpay", r -> {
            Store.Pay pay = pay(s, r, "wxpay", r.json());
            return object("weixinNativePayUrl", s.origin + "/pay/" + pay.payId);
        });
        s.on("POST", W + "v/thirdPayment", r -> {
            Store.Pay pay = pay(s, r, "third", r.json());
            String url = s.origin + "/pay/" + pay.payId;
            return object("nativePayResponseVO", object("codeUrl", url), "alipayWebPayResponseVO", object("url", url));
        });
        s.on("GET", W + "v/alipay", r -> {
            Order o = mine(s, r, r.param("orderId"));
            if (o.orderStatus == 40) {
                JsonObject vo = object("orderId", o.orderId, "amount", o.payAmount);
                pay(s, r, "alipay", vo);
            }
            check(o.orderStatus >= 40 && o.orderStatus < 90, "2005", "订单当前不能支付");
            return AccountRoutes.html("支付宝支付", "订单" + o.orderId + "，应付￥" + yuan(o.payAmount) + "，" + payState(o));
        });
        s.on("GET", "/pay/{payId}", r -> {
            for (Store.Pay p : s.db.payments) {
                if (p.payId.equals(r.param("payId"))) {
                    Order o = s.db.order(p.orderId);
                    return AccountRoutes.html("扫码支付", "订单" + o.orderId + "，应付￥" + yuan(p.amount) + "，" + payState(o));
                }
            }
            throw refused("404", "支付单不存在");
        });
        s.on("POST", W + "v/orders/companyPay", r -> {
            JsonObject vo = r.json();
            Order o = mine(s, r, str(vo, "orderId"));
            check(o.orderStatus == 40 || o.orderStatus == 50, "2005", "订单当前不能支付");
            Store.Company company = null;
            for (Store.Company c : s.db.companies) {
                if (c.companyCode.equals(str(vo, "companyCode")) && c.cities.contains(o.cityCode)) company = c;
            }
            check(company != null, "2018", "请选择企业");
            check(!str(vo, "checkCode").isEmpty(), "2019", "请输入企业核销码");
            JsonElement pics = vo.get("checkCodePictrue");
            check(pics != null && pics.isJsonArray() && pics.getAsJsonArray().size() > 0, "2020", "请添加企业核销码照片");
            check(o.orderStatus == 50, "2035", "企业尚未付款，请稍后再试");
            o.companyCode = company.companyCode;
            o.companyName = company.companyName;
            for (JsonElement e : pics.getAsJsonArray()) o.pictures.add(e.getAsString());
            record(s, "company", o.orderId, null, o.payAmount);
            return object("result", o.orderStatus);
        });
        s.on("GET", W + "a/card/info", r -> {
            Store.WashCard c = card(s, r.param("token"));
            return object("cardId", c.cardId, "remainTimes", c.remainTimes, "endTime", c.endTime);
        });
        s.on("POST", W + "v/card/c2pay", r -> {
            Store.WashCard c = card(s, r.param("token"));
            if (c.paidCharges == 0) {
                check(c.remainTimes > 0, "2021", "该卡无法进行支付");
                check(c.endTime.compareTo(Store.now()) >= 0, "2022", "该卡已过期");
                throw refused("2036", "洗车卡扣款尚未确认，请稍后再试");
            }
            c.paidCharges--;
            record(s, "card", null, c.token, 0);
            return null;
        });

        // -- money: account, records (type "1" income, "2" withdrawal, "0" all), bank cards, withdrawals
        s.on("GET", W + "v/account/findWorkerAccount", r -> object("remainAmount", r.me().remainAmount));
        s.on("GET", W + "v/account/incomeRecord", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Store.Record rec : r.me().records) {
                if (r.param("type").isEmpty() || r.param("type").equals("0") || r.param("type").equals(rec.type)) {
                    list.add(GSON.toJsonTree(rec).getAsJsonObject());
                }
            }
            return page(list, r.intParam("page"), r.intParam("size"));
        });
        s.on("GET", W + "v/account/withdrawRule", r -> object("result", "单笔提现金额不低于" + yuan(s.db.withdrawMin)
                + "元，每天最多提现" + s.db.withdrawPerDay + "次，预计在3个工作日内到账。"));
        s.on("GET", W + "v/account/bankQuery", r -> s.db.banks);
        s.on("GET", W + "v/account/bankCardQuery", r -> {
            JsonArray list = new JsonArray();
            for (Card c : r.me().cards) {
                JsonObject j = GSON.toJsonTree(c).getAsJsonObject();
                j.addProperty("workerId", r.me().userId);
                for (JsonObject b : s.db.banks) if (str(b, "bankName").equals(c.bankName)) j.add("imgUrl", b.get("imgAddress"));
                list.add(j);
            }
            return list;
        });
        s.on("POST", W + "v/account/bindBankCard", r -> {
            Worker me = r.me();
            boolean known = false;
            for (JsonObject b : s.db.banks) known |= str(b, "bankName").equals(r.param("bankName"));
            check(known, "2023", "请选择银行");
            check(r.param("bankCardNO").matches("\\d{12,19}"), "2024", "请输入正确的银行卡号");
            check(!r.param("openingBank").isEmpty(), "2025", "请输入开户银行信息");
            check(!r.param("accountHold").isEmpty(), "2026", "请输入持卡人姓名");
            for (Card c : me.cards) check(!c.bankCardNumber.equals(r.param("bankCardNO")), "2027", "该银行卡已绑定");
            Card c = new Card();
            c.bankId = s.db.nextId("k");
            c.accountHold = r.param("accountHold");
            c.idCard = r.param("cardNO");
            c.bankCardType = r.param("bankCardType").isEmpty() ? "2" : r.param("bankCardType");
            c.bankName = r.param("bankName");
            c.bankCardNumber = r.param("bankCardNO");
            c.openingBank = r.param("openingBank");
            c.isDefault = me.cards.isEmpty();
            me.cards.add(c);
            return null;
        });
        // type "0" deletes the card, "1" makes it the default one
        s.on("POST", W + "v/account/updateBankCard", r -> {
            List<Card> cards = r.me().cards;
            Card card = null;
            for (Card c : cards) if (c.bankId.equals(r.param("bandCardId"))) card = c;
            check(card != null, "2028", "银行卡不存在");
            check(r.param("type").equals("0") || r.param("type").equals("1"), "400", "参数type有误");
            if (r.param("type").equals("0")) {
                cards.remove(card);
                if (card.isDefault && !cards.isEmpty()) cards.get(0).isDefault = true;
            } else {
                for (Card c : cards) c.isDefault = c == card;
            }
            return null;
        });
        s.on("POST", W + "v/account/withdrawCash", r -> {
            Worker me = r.me();
            long amount;
            try {
                amount = new BigDecimal(r.param("amount")).longValueExact(); // whole fen
            } catch (NumberFormatException | ArithmeticException e) {
                throw refused("2029", "请填写提现金额");
            }
            boolean card = false;
            for (Card c : me.cards) card |= c.bankId.equals(r.param("bankAcountId"));
            check(card, "2028", "提现账户不能为空");
            check(amount >= s.db.withdrawMin, "2030", "提现金额不能低于" + yuan(s.db.withdrawMin) + "元");
            check(amount <= me.remainAmount, "2031", "提现金额不能大于余额");
            int today = 0;
            for (Store.Record rec : me.records) if (rec.type.equals("2") && rec.date.startsWith(Store.now().substring(0, 10))) today++;
            check(today < s.db.withdrawPerDay, "2032", "今日提现次数已用完");
            me.remainAmount -= amount;
            Store.Record rec = new Store.Record();
            rec.type = "2";
            rec.status = "提现处理中";
            rec.date = Store.now();
            rec.amount = "-" + amount;
            me.records.add(0, rec);
            return null;
        });
    }

    /** An order as JSON (the fields of OrderListVO, OrderDetailVO and OrderMessageVO), with its distance from the worker. */
    static JsonObject order(Order o, Worker me) {
        JsonObject j = GSON.toJsonTree(o).getAsJsonObject();
        double lng = me.lng, lat = me.lat;
        if (lng == 0 && !me.areas.isEmpty()) {
            lng = me.areas.get(0).lng;
            lat = me.areas.get(0).lat;
        }
        j.addProperty("distance", lng == 0 ? 0 : Store.distance(lng, lat, o.longitude, o.latitude));
        return j;
    }

    private static boolean status(String spec, Order o) {
        if (spec.isEmpty()) return true;
        for (String part : spec.split(",")) {
            int v;
            try {
                v = Integer.parseInt(part.trim());
            } catch (NumberFormatException e) {
                throw refused("400", "参数orderStatus有误");
            }
            int st = o.orderStatus;
            boolean done = "1".equals(o.orderSource) ? st == 40 : st >= 40 && st < 90;
            if (v == 4 || v == st || (v == 1 && st == 20) || (v == 2 && st == 30) || (v == 3 && done)) return true;
        }
        return false;
    }

    private static Order mine(StandInServer s, Req r, String orderId) {
        Order o = s.db.order(orderId);
        check(o != null && r.me().userId.equals(o.workerId), "2001", "订单不存在");
        return o;
    }

    private static Object step(Order o, int from, int to, String what) {
        check(o.orderStatus == from, "2004", "订单当前状态不能" + what + "服务");
        o.orderStatus = to;
        return null;
    }

    private static Order payable(StandInServer s, Req r, String orderId) {
        Order o = mine(s, r, orderId);
        check(o.orderStatus < 50 || o.orderStatus >= 90, "2005", "该订单已支付");
        check(o.orderStatus == 40, "2005", "订单当前不能支付");
        return o;
    }

    private static Store.Pay pay(StandInServer s, Req r, String kind, JsonObject vo) {
        Order o = payable(s, r, str(vo, "orderId"));
        int amount = vo.has("amount") ? vo.get("amount").getAsInt() : 0;
        check(amount == 0 || amount == o.payAmount, "2006", "支付金额有误");
        check(str(vo, "productId").isEmpty() || str(vo, "productId").equals(o.productId), "2006", "支付的服务与订单不符");
        return record(s, kind, o.orderId, null, o.payAmount);
    }

    private static Store.Pay record(StandInServer s, String kind, String orderId, String token, int amount) {
        Store.Pay pay = new Store.Pay();
        pay.payId = s.db.nextId("pay");
        pay.kind = kind;
        pay.orderId = orderId;
        pay.token = token;
        pay.amount = amount;
        s.db.payments.add(pay);
        return pay;
    }

    private static Store.WashCard card(StandInServer s, String token) {
        for (Store.WashCard c : s.db.washCards) if (c.token.equals(token)) return c;
        throw refused("2033", "无效的洗车卡");
    }

    private static Customer customer(StandInServer s, String userId) {
        Customer c = s.db.customer(userId);
        check(c != null, "2034", "客户不存在");
        return c;
    }

    private static JsonObject car(Store db, Car car) {
        JsonObject j = GSON.toJsonTree(car).getAsJsonObject();
        Brand b = db.brand(car.brandId);
        j.addProperty("brand", b.brandName);
        j.addProperty("imagePath", b.imagePath);
        return j;
    }

    private static JsonObject brand(Brand b) {
        return object("brandId", b.brandId, "brandName", b.brandName, "imagePath", b.imagePath);
    }

    private static JsonObject service(Product p) {
        return object("productId", p.productId, "productName", p.productName, "salePrice", p.salePrice, "catalogComb", p.catalogComb);
    }

    static void message(Store db, Worker w, String title, String content) {
        Store.Message m = new Store.Message();
        m.messageId = db.nextId("m");
        m.messageTitle = title;
        m.messageContent = content;
        m.createTime = Store.now();
        m.messageStatus = "0";
        w.messages.add(0, m);
    }

    static String payState(Order o) {
        return o.orderStatus >= 50 && o.orderStatus < 90 ? "已支付" : "待支付";
    }

    static String yuan(long fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }
}
