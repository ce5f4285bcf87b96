/*
 * Stand-in backend, laundry: the city → school → building tree, delivery addresses, product
 * categories and products, the basket (temp order), service stations, pickup dates, coupons and
 * points, orders (priced from the store; detail, tracking, pickup and delivery tasks), cancelling,
 * and the payment parameters for Alipay and WeChat (only the parameters: the payment itself is the
 * billing stand-in's, so an order stays unpaid and a top-up leaves the points as they are).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import static stubserver.Backend.array;
import static stubserver.Backend.fail;
import static stubserver.Backend.find;
import static stubserver.Backend.img;
import static stubserver.Backend.money;
import static stubserver.Backend.need;
import static stubserver.Backend.o;
import static stubserver.Backend.ok;
import static stubserver.Backend.page;
import static stubserver.Backend.rows;
import static stubserver.Backend.time;
import static stubserver.Backend.where;

final class LaundryApi {

    /** The steps of an order, in the order they happen. */
    private static final int[] STEPS = {-99, 0, 1, 3, 4, 5, 6, 7};
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private LaundryApi() {
    }

    static void register() {
        Backend.on("/yxf/getallcity", r -> ok("data", array(where("places", p -> p.getIntValue("pid") == r.i("pid")),
                p -> o("itemId", p.get("itemId"), "itemName", p.get("itemName")))));
        Backend.on("/yxf/myaddresses", r -> {
            List<JSONObject> list = mine("addresses", r);
            list.sort(Comparator.comparing((JSONObject a) -> !a.getBooleanValue("defaultAddr")));
            return ok("address", array(list, LaundryApi::showAddress));
        });
        Backend.on("/yxf/createaddress", r -> saveAddress(r, o("addrId", Backend.newId(), "userId", r.me().get("uid"))));
        Backend.on("/yxf/updateaddress", r -> saveAddress(r, address(r, r.i("addrId"))));
        Backend.on("/yxf/deleteaddress", r -> {
            JSONObject a = address(r, r.i("addrId"));
            rows("addresses").remove(a);
            List<JSONObject> left = mine("addresses", r);
            if (a.getBooleanValue("defaultAddr") && !left.isEmpty()) {
                left.get(0).put("defaultAddr", true);
            }
            return ok("msg", "删除成功");
        });
        Backend.on("/yxf/product/category", r -> ok("data", rows("laundryTypes")));
        Backend.on("/yxf/productList", r -> {
            int type = r.i("producttypeid");
            return ok("data", array(where("products", p -> type == 0 || p.getIntValue("productTypeId") == type), LaundryApi::showProduct));
        });
        Backend.on("/yxf/compare/goodsinfo", r -> {
            r.me();
            JSONArray prices = new JSONArray();
            for (Object item : list(r)) {
                JSONObject p = product(((JSONObject) item).get("pid"));
                prices.add(o("pid", p.get("productId"), "price", p.get("price")));
            }
            return ok("data", prices);
        });
        Backend.on("/yxf/handle/tempOrder", r -> {
            JSONArray basket = new JSONArray();
            for (Object item : list(r)) {
                int qtys = ((JSONObject) item).getIntValue("qtys");
                if (qtys <= 0) {
                    throw fail("商品数量错误");
                }
                basket.add(o("pid", product(((JSONObject) item).get("pid")).get("productId"), "qtys", qtys));
            }
            r.me().put("basket", basket);
            return ok();
        });
        Backend.on("/yxf/tmporder/getinfo", r -> {
            JSONArray items = new JSONArray();
            double total = 0;
            for (Object item : basket(r.me())) {
                JSONObject p = product(((JSONObject) item).get("pid"));
                items.add(o("pid", p.get("productId"), "productName", p.get("productName"), "productImg", img(p.getString("productImg")),
                        "price", p.get("price"), "qtys", ((JSONObject) item).get("qtys")));
                total += p.getDoubleValue("price") * ((JSONObject) item).getIntValue("qtys");
            }
            return ok("data", items, "itemsTotal", money(total));
        });
        Backend.on("/serstation/getstationbyid", r -> {
            JSONObject station = station(need("addresses", "addrId", r.i("addrid"), "地址不存在"));
            return ok("data", station == null ? null : o("stationId", station.get("stationId"), "stationType", station.get("stationType"),
                    "stationName", station.get("stationName"), "stationAddr", station.get("stationAddr"), "x", station.get("x"), "y", station.get("y"),
                    "mobile", station.get("mobile"), "realName", station.get("realName"), "enabledTask", station.get("enabledTask"),
                    "sendCommission", station.get("sendCommission"), "acceptCommission", station.get("acceptCommission")));
        });
        Backend.on("/yxf/getpickupdate", r -> ok("data", pickupDates()));
        Backend.on("/yxf/getenabledcoupon", r -> ok("coupons", array(coupons(r.me(), 1), LaundryApi::showCoupon),
                "userPoint", r.me().getIntValue("points")));
        Backend.on("/my/mycoupon", r -> page(r, coupons(r.me(), r.i("typeno")), LaundryApi::showCoupon));
        Backend.on("/yxf/commitorder", LaundryApi::commit);
        Backend.on("/yxf/myorder", r -> {
            int state = r.i("tradestate");
            List<JSONObject> list = mine("orders", r);
            list.removeIf(x -> !inState(x.getIntValue("status"), state));
            list.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("createTime")).reversed());
            return page(r, list, LaundryApi::showListed);
        });
        Backend.on("/yxf/orderdetail", r -> ok("data", showOrder(order(r))));
        Backend.on("/yxf/payorder", r -> {
            JSONObject order = order(r);
            if (order.getIntValue("status") != -99) {
                throw fail("该订单无需支付");
            }
            return payment(order, r.s("paymethod"));
        });
        Backend.on("/yxf/cancelorder", LaundryApi::cancel);
        Backend.on("/task/CancelTask", LaundryApi::cancelTask);
        Backend.on("/alipay/charge", r -> {
            double amount = r.d("money");
            if (amount <= 0) {
                throw fail("请输入充值金额");
            }
            JSONObject charge = o("orderId", String.valueOf(Backend.newId()), "userId", r.me().get("uid"), "grandTotal", money(amount), "status", -99);
            rows("charges").add(charge);
            return ok("oid", charge.get("orderId"), "data", alipay(charge, "悦点充值"));
        });
        for (int i = 0; i < rows("orders").size(); i++) {
            rows("orders").set(i, build(rows("orders").get(i)));
        }
    }

    private static List<JSONObject> mine(String table, Backend.Req r) {
        int me = r.me().getIntValue("uid");
        return where(table, x -> x.getIntValue("userId") == me);
    }

    private static JSONArray list(Backend.Req r) {
        if (!(r.body instanceof JSONArray)) {
            throw fail("请求格式错误");
        }
        return (JSONArray) r.body;
    }

    private static JSONObject product(Object id) {
        return need("products", "productId", id, "商品已下架");
    }

    private static JSONObject showProduct(JSONObject p) {
        JSONObject o = new JSONObject(true);
        o.putAll(p);
        o.put("productImg", img(p.getString("productImg")));
        return o;
    }

    private static JSONArray basket(JSONObject user) {
        return user.getJSONArray("basket") == null ? new JSONArray() : user.getJSONArray("basket");
    }

    // ---- addresses

    /** The signed-in user's address of this id. */
    private static JSONObject address(Backend.Req r, int id) {
        JSONObject a = find("addresses", "addrId", id);
        if (a == null || a.getIntValue("userId") != r.me().getIntValue("uid")) {
            throw fail("地址不存在");
        }
        return a;
    }

    private static JSONObject showAddress(JSONObject a) {
        JSONObject school = find("places", "itemId", a.get("schoolId"));
        return o("addrId", a.get("addrId"), "cityId", school.get("pid"), "schoolId", a.get("schoolId"), "buildingId", a.get("buildingId"),
                "fullAddr", school.getString("itemName") + " " + find("places", "itemId", a.get("buildingId")).getString("itemName"),
                "room", a.get("room"), "recipient", a.get("recipient"), "mobile", a.get("mobile"), "userId", a.get("userId"),
                "defaultAddr", a.getBooleanValue("defaultAddr"));
    }

    /** Fills the address from cityId, schoolId, buildingId, room, recipient, mobile, defaultAddr (true: the default). */
    private static JSONObject saveAddress(Backend.Req r, JSONObject a) {
        JSONObject school = find("places", "itemId", r.i("schoolId"));
        JSONObject building = find("places", "itemId", r.i("buildingId"));
        if (school == null || r.i("cityId") != 0 && school.getIntValue("pid") != r.i("cityId")) {
            throw fail("请选择学校");
        }
        if (building == null || building.getIntValue("pid") != school.getIntValue("itemId")) {
            throw fail("请选择楼栋");
        }
        if (r.s("room").isEmpty() || r.s("recipient").isEmpty()) {
            throw fail("请填写门牌号和收货人");
        }
        if (!r.s("mobile").matches("1\\d{10}")) {
            throw fail("请输入正确的手机号码");
        }
        List<JSONObject> mine = mine("addresses", r);
        if (r.yes("defaultAddr") || mine.isEmpty() || mine.size() == 1 && mine.contains(a)) {
            mine.forEach(x -> x.put("defaultAddr", false));
            a.put("defaultAddr", true);
        }
        a.putAll(o("schoolId", school.get("itemId"), "buildingId", building.get("itemId"), "room", r.s("room"), "recipient", r.s("recipient"), "mobile", r.s("mobile")));
        if (!rows("addresses").contains(a)) {
            rows("addresses").add(a);
        }
        return ok("msg", "保存成功", "addrId", a.get("addrId"));
    }

    /** The station that serves the address's school, or null. */
    private static JSONObject station(JSONObject address) {
        return rows("stations").stream().filter(s -> Backend.has(s, "schoolIds", address.get("schoolId"))).findFirst().orElse(null);
    }

    // ---- pickup dates, coupons

    /** The next days of the data file's "pickup" {days, slots}; today keeps only the slots not yet begun. */
    private static JSONArray pickupDates() {
        JSONObject cfg = Backend.db.getJSONObject("pickup");
        JSONArray days = new JSONArray();
        Calendar c = Calendar.getInstance();
        String now = time(Backend.now(), "HH:mm");
        for (int d = 0; d < cfg.getIntValue("days"); d++, c.add(Calendar.DAY_OF_MONTH, 1)) {
            JSONArray slots = new JSONArray();
            for (Object slot : cfg.getJSONArray("slots")) {
                if (d > 0 || slot.toString().compareTo(now) > 0) {
                    slots.add(slot);
                }
            }
            long secs = c.getTimeInMillis() / 1000;
            if (!slots.isEmpty()) {
                days.add(o("name", time(secs, "MM-dd") + "(" + (d == 0 ? "今天" : d == 1 ? "明天" : WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]) + ")",
                        "value", time(secs, "yyyy-MM-dd"), "gettime", slots));
            }
        }
        return days;
    }

    /** The user's coupons of a kind: 1 usable, 2 used, 3 expired. */
    private static List<JSONObject> coupons(JSONObject user, int kind) {
        String today = time(Backend.now(), "yyyy-MM-dd");
        return where("coupons", c -> c.getIntValue("userId") == user.getIntValue("uid") && (c.getBooleanValue("used") ? kind == 2
                : kind == (c.getString("endTime").compareTo(today) >= 0 ? 1 : 3)));
    }

    private static JSONObject showCoupon(JSONObject c) {
        return o("couponId", c.get("couponId"), "couponName", c.get("couponName"), "couponNum", c.get("couponNum"), "endTime", c.get("endTime"));
    }

    // ---- orders

    /**
     * Places the signed-in user's basket (sent before through tempOrder) as an order: addrid,
     * stationid, pickuptotal / delivertotal (not 0: the station's pickup / delivery, priced by the
     * station), getdate, couponid, pointamount (points to use, 100 a yuan), remark, paymethod
     * ("3" Alipay, "0"/"1" WeChat, "2" nothing to pay).
     */
    private static JSONObject commit(Backend.Req r) {
        JSONObject me = r.me();
        if (basket(me).isEmpty()) {
            throw fail("洗衣篮是空的");
        }
        JSONObject addr = address(r, r.i("addrid"));
        JSONObject station = r.i("stationid") == 0 ? null : need("stations", "stationId", r.i("stationid"), "服务站不存在");
        if (station != null && station != station(addr)) {
            throw fail("该服务站不服务此地址");
        }
        if ((station == null || r.d("pickuptotal") > 0 || station.getIntValue("stationType") != 0) && r.s("getdate").isEmpty()) {
            throw fail("请选择取件时间");
        }
        JSONObject coupon = r.i("couponid") == 0 ? null : coupons(me, 1).stream()
                .filter(c -> c.getIntValue("couponId") == r.i("couponid")).findFirst().orElseThrow(() -> fail("优惠券不可用"));
        if (r.d("pointamount") > me.getIntValue("points")) {
            throw fail("悦点不足");
        }
        if (!r.s("paymethod").matches("[0-3]")) {
            throw fail("请选择支付方式");
        }
        JSONObject order = build(o("orderId", String.valueOf(Backend.newId()), "userId", me.get("uid"), "addrId", addr.get("addrId"),
                "stationId", station == null ? 0 : station.get("stationId"), "items", basket(me), "pickup", r.d("pickuptotal") > 0,
                "deliver", r.d("delivertotal") > 0, "couponId", coupon == null ? 0 : coupon.get("couponId"), "points", (int) r.d("pointamount"),
                "getDate", r.s("getdate"), "remark", r.s("remark"), "createTime", Backend.now()));
        if (r.s("paymethod").equals("2") && order.getDoubleValue("grandTotal") > 0) {
            throw fail("订单金额有误");
        }
        if (coupon != null) {
            coupon.put("used", true);
        }
        me.put("points", me.getIntValue("points") - order.getIntValue("points"));
        me.put("basket", new JSONArray());
        rows("orders").add(order);
        return payment(order, r.s("paymethod"));
    }

    /**
     * A full order from its choices (userId, addrId, stationId, items [{pid, qtys}], pickup, deliver,
     * couponId, points, getDate, remark, createTime; a seeded one also brings its status): prices,
     * tasks and track.
     */
    private static JSONObject build(JSONObject in) {
        JSONObject addr = showAddress(need("addresses", "addrId", in.get("addrId"), "地址不存在"));
        JSONObject station = find("stations", "stationId", in.get("stationId"));
        JSONArray items = new JSONArray();
        double total = 0;
        for (Object x : in.getJSONArray("items")) {
            JSONObject p = product(((JSONObject) x).get("pid"));
            int qtys = ((JSONObject) x).getIntValue("qtys");
            items.add(o("productId", p.get("productId"), "productName", p.get("productName"), "productImg", p.get("productImg"),
                    "unitPrice", p.get("price"), "qtys", qtys, "amount", money(p.getDoubleValue("price") * qtys)));
            total += p.getDoubleValue("price") * qtys;
        }
        boolean tasks = station != null && station.getBooleanValue("enabledTask");
        double pickup = tasks && in.getBooleanValue("pickup") ? station.getDoubleValue("acceptCommission") : 0;
        double deliver = tasks && in.getBooleanValue("deliver") ? station.getDoubleValue("sendCommission") : 0;
        JSONObject coupon = find("coupons", "couponId", in.get("couponId"));
        double promotion = coupon == null ? 0 : Math.min(coupon.getDoubleValue("couponNum"), total);
        double bonus = Math.min(in.getIntValue("points") / 100.0, total - promotion);
        int status = in.containsKey("status") ? in.getIntValue("status") : 0;
        String fullAddr = addr.getString("fullAddr") + " " + addr.getString("room");
        JSONObject order = o("orderId", in.getString("orderId"), "userId", in.get("userId"), "createTime", in.get("createTime"),
                "getDate", in.getString("getDate"), "remark", in.getString("remark"), "fullAddr", fullAddr, "stationId", in.get("stationId"),
                "items", items, "itemsTotal", money(total), "pickupTaskTotal", pickup, "deliverTaskTotal", deliver, "promotion", money(promotion),
                "couponId", in.get("couponId"), "points", (int) Math.round(bonus * 100), "bonusPoint", money(bonus),
                "grandTotal", money(total + pickup + deliver - promotion - bonus), "track", new JSONArray());
        if (pickup > 0) {
            order.put("pickuptask", task(order, "上门取衣", fullAddr, station.getString("stationName") + " " + station.getString("stationAddr"),
                    in.getString("getDate"), station, status >= 1 && status != 88 ? "已完成" : "待取件"));
        }
        if (deliver > 0) {
            order.put("sendtask", task(order, "送衣上门", station.getString("stationName") + " " + station.getString("stationAddr"), fullAddr,
                    "", station, status >= 6 && status != 88 ? "已完成" : "待配送"));
        }
        int start = order.getDoubleValue("grandTotal") > 0 ? -99 : 0;
        for (int step : STEPS) {
            if (step >= start && step <= (in.containsKey("status") ? status : start)) {
                track(order, step, text(step), order.getLongValue("createTime") + 3600L * order.getJSONArray("track").size());
            }
        }
        return order;
    }

    private static JSONObject task(JSONObject order, String content, String from, String to, String when, JSONObject station, String state) {
        return o("taskId", Backend.newId(), "relateId", order.getString("orderId"), "taskstatusDes", state, "taskContent", content,
                "doTime", when, "fromAddr", from, "toAddr", to, "taskmanInfo", station.getString("realName") + "-" + station.getString("mobile"));
    }

    /** Moves the order to a status and writes it to the track, at this time (seconds). */
    private static void track(JSONObject order, int status, String text, long when) {
        order.put("status", status);
        order.getJSONArray("track").add(o("status", status, "statusdes", text, "time", when));
    }

    /** Whether the status belongs to a tab of the order list: 0 all, 1 to pay, 2 to sign for, 3 signed, 4 cancelled. */
    private static boolean inState(int status, int tab) {
        return tab == 0 || tab == 1 && status == -99 || tab == 3 && status == 7 || tab == 4 && status == 88
                || tab == 2 && status != -99 && status != 7 && status != 88;
    }

    /** The signed-in user's order of the request's "orderid". */
    private static JSONObject order(Backend.Req r) {
        JSONObject order = find("orders", "orderId", r.s("orderid"));
        if (order == null || order.getIntValue("userId") != r.me().getIntValue("uid")) {
            throw fail("订单不存在");
        }
        return order;
    }

    private static JSONObject showListed(JSONObject order) {
        StringBuilder summary = new StringBuilder();
        int count = 0;
        for (Object x : order.getJSONArray("items")) {
            summary.append(summary.length() == 0 ? "" : " ").append(((JSONObject) x).getString("productName")).append("×").append(((JSONObject) x).get("qtys"));
            count += ((JSONObject) x).getIntValue("qtys");
        }
        return o("orderId", order.get("orderId"), "status", order.get("status"), "createTime", time(order.getLongValue("createTime"), "yyyy-MM-dd HH:mm:ss"),
                "grandTotal", order.get("grandTotal"), "itemsTotal", order.get("itemsTotal"), "count", count, "summary", summary.toString(),
                "productImg", img(order.getJSONArray("items").getJSONObject(0).getString("productImg")), "fullAddr", order.get("fullAddr"));
    }

    /** An order as its detail screen reads it (OrderDetilsInfo.DataBean). */
    private static JSONObject showOrder(JSONObject order) {
        JSONObject station = find("stations", "stationId", order.get("stationId"));
        JSONArray washes = new JSONArray();
        for (Object x : order.getJSONArray("items")) {
            JSONObject item = (JSONObject) x;
            washes.add(o("productName", item.get("productName"), "unitPrice", item.get("unitPrice"), "amount", item.get("amount"), "count", item.get("qtys")));
        }
        JSONArray track = new JSONArray();
        for (Object x : order.getJSONArray("track")) {
            track.add(o("statusdes", ((JSONObject) x).get("statusdes"), "createTime", time(((JSONObject) x).getLongValue("time"), "yyyy-MM-dd HH:mm")));
        }
        return o("orderId", order.get("orderId"), "status", order.get("status"), "createTime", time(order.getLongValue("createTime"), "yyyy-MM-dd HH:mm:ss"),
                "getDate", order.get("getDate"), "fullAddr", order.get("fullAddr"), "itemsTotal", order.get("itemsTotal"),
                "shippingTotal", money(order.getDoubleValue("pickupTaskTotal") + order.getDoubleValue("deliverTaskTotal")),
                "grandTotal", order.get("grandTotal"), "bonusPoint", order.get("bonusPoint"), "promotion", order.get("promotion"),
                "deliverTaskTotal", order.get("deliverTaskTotal"), "pickupTaskTotal", order.get("pickupTaskTotal"), "remark", order.get("remark"),
                "stationName", station == null ? "" : station.get("stationName"), "stationAddr", station == null ? "" : station.get("stationAddr"),
                "stationMobile", station == null ? "" : station.get("mobile"), "stationX", station == null ? 0 : station.getDoubleValue("x"),
                "stationY", station == null ? 0 : station.getDoubleValue("y"), "chooseWashs", washes,
                "pickuptask", order.get("pickuptask"), "sendtask", order.get("sendtask"), "trackInfo", track);
    }

    /** The payment parameters of an order for the method: "3" Alipay, "0"/"1" WeChat; none when nothing is to pay. */
    private static JSONObject payment(JSONObject order, String method) {
        if (order.getDoubleValue("grandTotal") == 0) {
            return ok("oid", order.get("orderId"));
        }
        if (method.equals("3")) {
            return ok("oid", order.get("orderId"), "data", alipay(order, "洗衣订单"));
        }
        if (!method.matches("[01]")) {
            throw fail("请选择支付方式");
        }
        // These WeChat app-pay parameters have a fixed sign and no package field, and the prepayid
        // is made from the order id here instead of being issued by WeChat for the order. WeChat's
        // app payment needs a package value and a sign computed over the other fields, so the
        // WeChat SDK cannot complete a payment with them.
        return ok("oid", order.get("orderId"), "data", o("appid", "stand-in-wx-app", "partnerid", "stand-in-partner",
                "prepayid", "wx" + order.get("orderId"), "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(Backend.now()), "sign", "stand-in"));
    }

    /**
     * The order string here is built unsigned. out_trade_no, total_amount and subject are
     * top-level fields, and there is no app_id, biz_content, sign_type or sign. Alipay's
     * alipay.trade.app.pay order string carries those three fields inside biz_content, together
     * with an app_id and a signature, so the Alipay SDK cannot start a real payment from this
     * string.
     */
    private static String alipay(JSONObject order, String subject) {
        return "out_trade_no=" + order.get("orderId") + "&total_amount=" + order.get("grandTotal") + "&subject=" + subject
                + "&method=alipay.trade.app.pay&timestamp=" + Backend.now();
    }

    /** Cancels an order not yet picked up: the coupon and the points go back, its tasks are cancelled. */
    private static JSONObject cancel(Backend.Req r) {
        JSONObject order = order(r);
        if (order.getIntValue("status") != -99 && order.getIntValue("status") != 0) {
            throw fail("该订单不能撤销");
        }
        JSONObject coupon = find("coupons", "couponId", order.get("couponId"));
        if (coupon != null) {
            coupon.put("used", false);
        }
        r.me().put("points", r.me().getIntValue("points") + order.getIntValue("points"));
        for (String key : new String[]{"pickuptask", "sendtask"}) {
            if (order.getJSONObject(key) != null) {
                order.getJSONObject(key).put("taskstatusDes", "已撤销");
            }
        }
        track(order, 88, text(88), Backend.now());
        return ok("msg", "取消成功");
    }

    /** Cancels a pickup or delivery task ("taskid") of one of the user's orders, unless done or cancelled. */
    private static JSONObject cancelTask(Backend.Req r) {
        for (JSONObject order : mine("orders", r)) {
            for (String key : new String[]{"pickuptask", "sendtask"}) {
                JSONObject task = order.getJSONObject(key);
                if (task != null && task.getIntValue("taskId") == r.i("taskid")) {
                    if (task.getString("taskstatusDes").matches("已完成|已撤销")) {
                        throw fail("该任务不能撤销");
                    }
                    task.put("taskstatusDes", "已撤销");
                    track(order, order.getIntValue("status"), task.getString("taskContent") + "任务已撤销", Backend.now());
                    return ok("msg", "撤销任务成功");
                }
            }
        }
        throw fail("任务不存在");
    }

    /** The server's own text for an order status. */
    private static String text(int status) {
        switch (status) {
            case -99: return "订单已提交，等待付款";
            case 0: return "订单已支付，等待取件";
            case 1: return "取件成功";
            case 3: return "衣服已经入厂";
            case 4: return "衣服已经出厂";
            case 5: return "开始配送";
            case 6: return "配送成功";
            case 7: return "用户已签收";
            case 88: return "订单已撤销";
            default: return "订单状态更新";
        }
    }
}
