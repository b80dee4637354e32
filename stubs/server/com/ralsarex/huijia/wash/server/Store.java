package com.ralsarex.huijia.wash.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * State of the stand-in server (see StandInServer): in memory, filled from seed.json and
 * places.json next to this file. Fields are public so that tests can read what the app changed.
 */
public class Store {

    public static class Worker {
        public String userId, phone, password, workerName, idCard, sex, cityId, icon, clientId, address, inviteCode;
        public boolean approved;
        public int serviceStatus, remainAmount;
        public float evaluate;
        public double lng, lat;
        public List<Area> areas = new ArrayList<>();
        public List<Card> cards = new ArrayList<>();
        public List<Record> records = new ArrayList<>();
        public List<Message> messages = new ArrayList<>();
    }

    public static class Area {
        public String addressId, provinceCode, cityCode, distinctCode, address;
        public double lng, lat;
    }

    public static class Card {
        public String bankId, bankName, bankCardNumber, accountHold, bankCardType, openingBank, idCard;
        public boolean isDefault;
    }

    /** type "1" income, "2" withdrawal; amount is signed fen. */
    public static class Record {
        public String type, status, date, amount;
    }

    /** messageStatus "0" unread, "1" read. */
    public static class Message {
        public String messageId, messageTitle, messageContent, createTime, messageStatus;
    }

    public static class Customer {
        public String userId, phone;
        public List<Car> cars = new ArrayList<>();
        public List<JsonObject> addresses = new ArrayList<>();
    }

    public static class Car {
        public String autoId, autoTag, brandId, color, isDefault;
    }

    /** orderSource "0" taken from the pool, "1" created by a worker for a customer (valet). */
    public static class Order {
        public String orderId, orderSource, workerId, cityCode, userId, userPhone, productId, productName,
                appointTime, carInfo, location, parkingNo, memo, remarks, companyCode, companyName;
        public int orderStatus, saleAmount, payAmount, count = 1;
        public double latitude, longitude;
        public List<String> pictures = new ArrayList<>();
        public JsonObject inspection;
    }

    public static class Product {
        public String productId, productName, unifyName, categoryCode, catalogComb;
        public int salePrice, serviceMin;
        public boolean countRequire;
        public List<String> cities = new ArrayList<>();
    }

    public static class City {
        public String cityId, cityName, initial;
    }

    public static class Brand {
        public String brandId, brandName, initial, imagePath;
        public boolean hot;
    }

    public static class Company {
        public String companyCode, companyName;
        public List<String> cities = new ArrayList<>();
    }

    public static class WashCard {
        public String token, cardId, endTime;
        public int remainTimes;
        /** Charges the billing service confirmed that v/card/c2pay has not answered yet. */
        public int paidCharges;
    }

    public static class Page {
        public String code, title, subTitle, kind, val, pic;
    }

    public static class District {
        public String adcode, district, city, province, pcode;
    }

    public static class Poi {
        public String name, address, adcode, towncode, location;
    }

    /** An SMS the server sent: the code it carries (or the password on approval) and its text. */
    public static class Sms {
        public String phone, type, code, text;
    }

    /** A payment request the billing stand-in received; kind is wxpay, alipay, third, company or card. */
    public static class Pay {
        public String payId, kind, orderId, token;
        public int amount;
    }

    public List<City> cities;
    public List<Worker> workers;
    public List<Customer> customers;
    public List<Order> orders;
    public List<Product> products;
    public JsonObject appointment;
    public List<Company> companies;
    public List<WashCard> washCards;
    public List<JsonObject> dictionary, banks;
    public List<Brand> brands;
    public List<Page> pages;
    public int withdrawMin, withdrawPerDay;
    public String urlVersion;
    public List<District> districts;
    public List<Poi> pois;
    public final List<Sms> outbox = new ArrayList<>();
    public final List<Pay> payments = new ArrayList<>();
    private int seq = 100;

    static Store load() {
        Gson gson = new Gson();
        Store s = gson.fromJson(read("seed.json"), Store.class);
        Store places = gson.fromJson(read("places.json"), Store.class);
        s.districts = places.districts;
        s.pois = places.pois;
        return s;
    }

    /** Reads a data file from the classpath, else from the source folder (Maven copies no resources from stubs/). */
    private static String read(String name) {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            if (in != null) {
                StringBuilder sb = new StringBuilder();
                char[] buf = new char[4096];
                InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8);
                for (int n; (n = r.read(buf)) > 0; ) sb.append(buf, 0, n);
                return sb.toString();
            }
            File f = new File("stubs/server/" + Store.class.getPackage().getName().replace('.', '/'), name);
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server data " + name, e);
        }
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    String nextOrderId() {
        long max = 0;
        for (Order o : orders) max = Math.max(max, Long.parseLong(o.orderId));
        return String.valueOf(max + 1);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    Worker worker(String userId) {
        for (Worker w : workers) if (w.userId.equals(userId)) return w;
        return null;
    }

    Worker workerByPhone(String phone) {
        for (Worker w : workers) if (w.phone.equals(phone)) return w;
        return null;
    }

    Customer customer(String userId) {
        for (Customer c : customers) if (c.userId.equals(userId)) return c;
        return null;
    }

    Order order(String orderId) {
        for (Order o : orders) if (o.orderId.equals(orderId)) return o;
        return null;
    }

    Product product(String productId) {
        for (Product p : products) if (p.productId.equals(productId)) return p;
        return null;
    }

    Brand brand(String brandId) {
        for (Brand b : brands) if (b.brandId.equals(brandId)) return b;
        return null;
    }

    District district(String adcode) {
        for (District d : districts) if (d.adcode.equals(adcode)) return d;
        return null;
    }

    void send(String phone, String type, String code, String text) {
        Sms sms = new Sms();
        sms.phone = phone;
        sms.type = type;
        sms.code = code;
        sms.text = text;
        outbox.add(sms);
    }

    /** Distance in metres between two points (haversine). */
    static int distance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return (int) Math.round(6371000 * 2 * Math.asin(Math.sqrt(a)));
    }
}
