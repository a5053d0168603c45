/*
 * Stand-in for the app's API server, which can't be had: the answer to each request "method",
 * computed from the request and server-data.json (metros, cities, houses, agents, articles).
 * Users, verification codes, collections, saved searches and agent logs live in memory for the
 * life of one server.
 */
package com.melveza.fangdaka.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class ApiMethods {
    /** An answer with a code other than 200; its message goes to the envelope's msg. */
    static class ApiError extends RuntimeException {
        final int code;
        private static final long serialVersionUID = 1L;
        ApiError(int code, String msg) { super(msg); this.code = code; }
        ApiError(String msg) { this(500, msg); }
    }

    private final JsonObject data;
    private final Map<String, JsonObject> metros = new LinkedHashMap<>(), cities = new LinkedHashMap<>(),
            houses = new LinkedHashMap<>(), agents = new LinkedHashMap<>(), articles = new LinkedHashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> userKeys = new HashMap<>(), codes = new HashMap<>();
    /** user id -> "product" | "city" | "article" -> collected ids, in collecting order. */
    private final Map<String, Map<String, LinkedHashSet<String>>> collections = new HashMap<>();
    private final Map<String, List<JsonObject>> savedSearches = new HashMap<>();
    private final List<JsonObject> agentLogs = new ArrayList<>();
    private final Random random = new SecureRandom();
    private int nextId = 10001;

    ApiMethods() {
        try (Reader r = new InputStreamReader(Objects.requireNonNull(
                ApiMethods.class.getResourceAsStream("/server-data.json"), "server-data.json not on the class path"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        index("metros", "metro", metros);
        index("cities", "city_id", cities);
        index("houses", "link", houses);
        index("agents", "agent_id", agents);
        index("articles", "id", articles);
    }

    private void index(String list, String key, Map<String, JsonObject> into) {
        for (JsonElement e : data.getAsJsonArray(list)) into.put(s(e.getAsJsonObject(), key), e.getAsJsonObject());
    }

    synchronized String codeFor(String prefix, String mobile) {
        return codes.get(stripPlus(prefix) + " " + mobile);
    }

    synchronized JsonElement call(JsonObject q) {
        String method = s(q, "method");
        switch (method) {
            case "web.getIndex": return homeData(q);
            case "system.getExrate": return data.get("exrate");
            case "city.getMetroList": return toArray(metros.values().stream().map(this::metroInfo));
            case "city.getCityConfigByMetro": return metroCities(metroOf(q));
            case "city.getCityByMsa": { JsonArray a = new JsonArray(); a.add(metroCities(metroOf(q))); return a; }
            case "city.getCityList": return page(citiesIn(metroOf(q)).filter(c -> s(q, "tag").isEmpty()
                    || has(c.getAsJsonArray("tag"), s(q, "tag"))).map(c -> cityInfo(c, q)), q);
            case "city.getCityDetail": return cityDetail(q);
            case "city.getMetroDetail": return metroDetail(q);
            case "event.mapSearchFn": return "1".equals(s(q, "t")) ? cityBoundaries(q) : houseMarkers(q);
            case "product.getList": return page(searchHouses(q).stream().map(h -> house(h, q)), q);
            case "product.getDetail": return houseDetail(q);
            case "product.getProductAgentNew": case "product.getProductAgentHome": return houseAgents(q);
            case "product.getProductAgentLog": return agentLog(q);
            case "product.seachKeyword": return searchKeywords(q);
            case "product.addSaveSearch": case "product.getSaveSearch": case "product.deleteSaveSearch": return savedSearch(method, q);
            case "product.getThemeList": return page(stream(data.getAsJsonArray("themes")), q);
            case "product.getThemeDetail": return themeDetail(q);
            case "user.toCollection": return toggle(q, "product", first(q, "product_id", "link"), houses);
            case "user.toCollectionCity": return toggle(q, "city", s(q, "city_id"), cities);
            case "user.toCollectionArticle": return toggle(q, "article", s(q, "article_id"), articles);
            case "user.getCollection": return page(collected(q, "product").map(id -> house(houses.get(id), q)), q);
            case "user.getCollectionCity": return page(collected(q, "city").map(id -> cityInfo(cities.get(id), q)), q);
            case "user.getCollectionArticle": return page(collected(q, "article").map(id -> article(articles.get(id), q)), q);
            case "user.sendMobileCode": return sendCode(q);
            case "user.toLogin": return login(q);
            case "user.getUserData": return userInfo(requireUser(q));
            case "user.reUser": return rename(q);
            case "cms.getArticleTag": return toArray(stream(data.getAsJsonArray("article_tags")).map(t -> with(t, "select", 0)));
            case "cms.searchArticle": case "cms.getArticle": return page(articles.values().stream()
                    .filter(a -> s(q, "tag_id").isEmpty() || has(a.getAsJsonArray("tags"), s(q, "tag_id")))
                    .filter(a -> s(q, "type").isEmpty() || s(a, "type").equals(s(q, "type")))
                    .filter(a -> contains(s(a, "title"), s(q, "keyword")))
                    .sorted(Comparator.comparing((JsonObject a) -> s(a, "is_top")).thenComparing(a -> s(a, "create_time")).reversed())
                    .map(a -> article(a, q)), q);
            case "home.getNewHome": return page(newHouses(q).map(this::newHouse), q);
            case "home.getNewHomeDetail": return newHouseDetail(newHouses(q).filter(n -> s(n, "id").equals(s(q, "home_id"))).findFirst()
                    .orElseThrow(() -> new ApiError("楼盘不存在")));
            case "home.getCityList": return newHouseCities(q);
            case "home.getDeveloper": return data.get("developers");
            default: throw new ApiError(method.isEmpty() ? "缺少method参数" : "未知的method: " + method);
        }
    }

    // ---- metros and cities ----

    /** HomeDataResp for the request's metro, else its agent's, else LA. */
    private JsonObject homeData(JsonObject q) {
        String metro = metroOf(q);
        JsonObject m = metros.get(metro), agent = agents.getOrDefault(s(q, "agent_id"), defaultAgent()), r = new JsonObject();
        for (String k : new String[]{"web_share", "card_share", "home_share", "article_share"}) r.addProperty(k, 1);
        r.add("agent_id", agent.get("agent_id"));
        r.add("agent", agent);
        r.add("background", m.get("background"));
        r.addProperty("visit_num", 0);
        r.add("visit_list", new JsonArray());
        r.addProperty("metro", metro);
        r.add("city_list", toArray(citiesIn(metro).map(c -> cityInfo(c, q))));
        r.add("market", market(m));
        List<JsonObject> list = activeHouses().filter(h -> s(h, "metro").equals(metro))
                .sorted(Comparator.comparingDouble((JsonObject h) -> d(h, "listing_time", 0)).reversed()).collect(Collectors.toList());
        r.addProperty("count", list.size());
        r.add("home_list", toArray(list.stream().limit(10).map(h -> house(h, q))));
        r.addProperty("short_url", "");
        return r;
    }

    private String metroOf(JsonObject q) {
        String m = s(q, "metro").toUpperCase(Locale.ROOT);
        if (metros.containsKey(m)) return m;
        JsonObject agent = agents.get(s(q, "agent_id"));
        return agent != null && metros.containsKey(s(agent, "metro")) ? s(agent, "metro") : "LA";
    }

    private java.util.stream.Stream<JsonObject> citiesIn(String metro) {
        return cities.values().stream().filter(c -> s(c, "metro").equals(metro));
    }

    private JsonObject market(JsonObject rec) {
        JsonObject m = new JsonObject();
        m.addProperty("name", first(rec, "name_cn", "name"));
        m.add("price_all", rec.get("mid_price"));
        m.add("price_all_yoy", rec.get("fj_tb_last_year"));
        for (String k : new String[]{"price_all_mom", "price_sqft", "rent", "rent_yoy", "rent_mom", "days_on_market", "sold", "sale_prices_arr"}) {
            if (rec.has(k)) m.add(k, rec.get(k));
        }
        m.add("month", data.get("month"));
        m.addProperty("inventory", activeHouses().filter(h -> rec.has("city_id") ? s(h, "city_id").equals(s(rec, "city_id"))
                : s(h, "metro").equals(s(rec, "metro"))).count());
        return m;
    }

    private JsonObject population(JsonObject rec) {
        JsonObject p = rec.getAsJsonObject("population").deepCopy();
        p.add("nation", data.get("nation"));
        p.add("zhou", data.getAsJsonObject("states").get(s(rec, "state")));
        return p;
    }

    private JsonObject metroInfo(JsonObject m) {
        JsonObject r = pick(m, "metro", "name_cn", "full_name", "img_src", "tag", "mid_price", "fj_tb_last_year", "describe", "background");
        r.add("name", m.get("name_cn"));
        r.add("name_en", m.get("name"));
        r.add("market", market(m));
        r.addProperty("count", activeHouses().filter(h -> s(h, "metro").equals(s(m, "metro"))).count());
        return r;
    }

    private JsonObject cityInfo(JsonObject c, JsonObject q) {
        JsonObject r = pick(c, "city_id", "name_en", "img_src", "tag", "mid_price", "fj_tb_last_year", "price_all_mom", "rent_yoy",
                "days_on_market", "metro", "is_hot", "describe", "latitude", "longitude");
        r.add("name", c.get("name_cn"));
        r.add("state_name", data.getAsJsonObject("states").getAsJsonObject(s(c, "state")).get("name"));
        r.add("metro_price_all", metros.get(s(c, "metro")).get("mid_price"));
        r.add("market", market(c));
        r.addProperty("home_num", activeHouses().filter(h -> s(h, "city_id").equals(s(c, "city_id"))).count());
        r.addProperty("is_collection", isCollected(q, "city", s(c, "city_id")));
        return r;
    }

    private JsonObject metroCities(String metro) {
        JsonObject m = metros.get(metro), r = pick(m, "metro", "name", "name_cn");
        r.add("city_list", toArray(citiesIn(metro).map(c -> {
            JsonObject mc = pick(c, "city_id", "is_hot");
            mc.add("name", c.get("name_en"));
            mc.add("name_cn", c.get("name_cn"));
            mc.addProperty("home_num", activeHouses().filter(h -> s(h, "city_id").equals(s(c, "city_id"))).count());
            return mc;
        })));
        return r;
    }

    private JsonObject cityDetail(JsonObject q) {
        JsonObject c = cities.get(s(q, "city_id"));
        if (c == null) throw new ApiError("城市不存在: " + s(q, "city_id"));
        JsonObject r = cityInfo(c, q);
        r.add("score", c.get("score"));
        r.add("population", population(c));
        r.add("weather", c.get("weather"));
        r.add("metro", metroInfo(metros.get(s(c, "metro"))));
        r.add("best_product", toArray(activeHouses().filter(h -> s(h, "city_id").equals(s(c, "city_id")))
                .sorted(Comparator.comparingDouble((JsonObject h) -> d(h, "listing_price", 0)).reversed()).limit(4).map(h -> house(h, q))));
        articles.values().stream().filter(a -> s(a, "metro").equals(s(c, "metro"))).findFirst()
                .ifPresent(a -> r.add("article", article(a, q)));
        return r;
    }

    private JsonObject metroDetail(JsonObject q) {
        JsonObject m = metros.get(s(q, "metro").toUpperCase(Locale.ROOT));
        if (m == null) throw new ApiError("都会区不存在: " + s(q, "metro"));
        JsonObject r = metroInfo(m);
        r.add("population", population(m));
        r.add("weather", m.get("weather"));
        List<JsonObject> list = citiesIn(s(m, "metro")).collect(Collectors.toList());
        r.add("city_list", toArray(list.stream().map(c -> cityInfo(c, q))));
        // Two ranking pages: price growth (zf), then market activity (fewest days on market).
        JsonArray ranking = new JsonArray();
        for (String by : new String[]{"fj_tb_last_year", "days_on_market"}) {
            list.sort(Comparator.comparingDouble(c -> by.equals("days_on_market") ? d(c, by, 0) : -d(c, by, 0)));
            JsonArray page = new JsonArray();
            for (JsonObject c : list) {
                JsonObject e = new JsonObject();
                e.addProperty("rank", page.size() + 1);
                e.add("city_id", c.get("city_id"));
                e.add("city_name", c.get("name_cn"));
                e.addProperty("price", String.format(Locale.ROOT, "$%.2fM", d(c, "mid_price", 0) / 1e6));
                e.addProperty("zf", by.equals("fj_tb_last_year") ? s(c, by) : "");
                e.addProperty("days", by.equals("days_on_market") ? s(c, by) + "天" : "");
                page.add(e);
            }
            ranking.add(page);
        }
        r.add("ranking", ranking);
        return r;
    }

    private JsonArray cityBoundaries(JsonObject q) {
        String id = s(q, "city_id");
        return toArray((cities.containsKey(id) ? java.util.stream.Stream.of(cities.get(id)) : citiesIn(metroOf(q))).map(c -> {
            JsonObject b = pick(c, "city_id", "name_en", "latitude", "longitude");
            b.add("name", c.get("name_cn"));
            b.addProperty("count", activeHouses().filter(h -> s(h, "city_id").equals(s(c, "city_id"))).count());
            double lat = d(c, "latitude", 0), lng = d(c, "longitude", 0), r = 0.05;
            JsonArray ring = new JsonArray();
            for (double[] p : new double[][]{{-r, -r}, {r, -r}, {r, r}, {-r, r}, {-r, -r}}) {
                JsonArray pt = new JsonArray();
                pt.add(Math.round((lng + p[0]) * 1e4) / 1e4);
                pt.add(Math.round((lat + p[1]) * 1e4) / 1e4);
                ring.add(pt);
            }
            b.add("boundary", ring);
            return b;
        }));
    }

    // ---- houses ----

    private java.util.stream.Stream<JsonObject> activeHouses() {
        return houses.values().stream().filter(h -> !"Sold".equals(s(h, "status")));
    }

    /** A house as the lists and the detail's home_base carry it, with the derived fields filled in. */
    private JsonObject house(JsonObject h, JsonObject q) {
        JsonObject r = h.deepCopy(), c = cities.get(s(h, "city_id")), m = metros.get(s(h, "metro"));
        r.add("city", c.get("name_en"));
        r.add("city_cn", c.get("name_cn"));
        r.add("state", c.get("state"));
        r.add("state_cn", data.getAsJsonObject("states").getAsJsonObject(s(c, "state")).get("name"));
        r.add("metro_en", m.get("name"));
        r.add("metro_cn", m.get("name_cn"));
        String[] images = s(h, "images").split(";");
        r.addProperty("preview", images[0]);
        r.addProperty("images_num", images.length);
        double price = d(h, "listing_price", 0);
        r.addProperty("listing_price_cn", Math.round(price * d(data.getAsJsonObject("exrate"), "rate", 7)));
        r.addProperty("listing_price_sqft", String.valueOf(Math.round(price / Math.max(1, d(h, "floor_size", 1)))));
        r.addProperty("is_collection", isCollected(q, "product", s(h, "link")));
        return r;
    }

    /** product.getList's filters; prices are in 10,000 USD, areas in m² unless *_unit says ft (or 0), stories 3 means 3 or more,
     *  build_time is a maximum age in years, es/ms/hs minimum school ratings. */
    private List<JsonObject> searchHouses(JsonObject q) {
        List<Predicate<JsonObject>> f = new ArrayList<>();
        if (!s(q, "metro").isEmpty()) f.add(h -> s(h, "metro").equals(metroOf(q)));
        if (!s(q, "city_id").isEmpty()) f.add(h -> s(h, "city_id").equals(s(q, "city_id")));
        Set<String> status = csv(s(q, "status").toLowerCase(Locale.ROOT));
        f.add(h -> status.isEmpty() ? !"Sold".equals(s(h, "status")) : status.contains(s(h, "status").toLowerCase(Locale.ROOT)));
        double low = d(q, "price_low", -1), high = d(q, "price_high", -1);
        if (low > 0) f.add(h -> d(h, "listing_price", 0) >= low * 10000);
        if (high > 0) f.add(h -> d(h, "listing_price", 0) <= high * 10000);
        Set<String> rooms = csv(s(q, "room_boxs"));
        if (!rooms.isEmpty()) f.add(h -> rooms.stream().anyMatch(n -> {
            int want = (int) Double.parseDouble(n), beds = (int) d(h, "bedrooms", 0);
            return want >= 5 ? beds >= 5 : beds == want;
        }));
        csv(s(q, "bath")).stream().mapToDouble(Double::parseDouble).min()
                .ifPresent(b -> f.add(h -> d(h, "total_bathrooms", 0) >= b));
        rangeFilter(f, q, "area_from", "area_to", "area_unit", "floor_size");
        rangeFilter(f, q, "land_min", "land_max", "land_unit", "lot_size");
        Set<String> types = csv(s(q, "property_type"));
        if (!types.isEmpty()) f.add(h -> types.contains(s(h, "property_type")));
        for (String tag : csv(s(q, "tags"))) f.add(h -> csv(s(h, "tags")).contains(tag));
        if (d(q, "listing_date", 0) > 0) f.add(h -> d(h, "days_on_market", 0) <= d(q, "listing_date", 0));
        if (d(q, "stories", 0) > 0) f.add(h -> d(q, "stories", 0) >= 3 ? d(h, "stories", 0) >= 3 : d(h, "stories", 0) == d(q, "stories", 0));
        if (d(q, "build_time", 0) > 0) f.add(h -> d(h, "year_built", 0) >= Calendar.getInstance().get(Calendar.YEAR) - d(q, "build_time", 0));
        if (d(q, "priceReduced", 0) > 0) f.add(h -> d(h, "price_reduced", 0) > 0);
        for (String school : new String[]{"es", "ms", "hs"}) {
            if (d(q, school, 0) > 0) f.add(h -> d(h, school, 0) >= d(q, school, 0));
        }
        if (d(q, "radius", 0) > 0) f.add(h -> miles(d(h, "latitude", 0), d(h, "longitude", 0), d(q, "y", 0), d(q, "x", 0)) <= d(q, "radius", 0));
        String kw = s(q, "keyword").trim().toLowerCase(Locale.ROOT), type = s(q, "keyword_type");
        if (!kw.isEmpty()) f.add(h -> {
            JsonObject c = cities.get(s(h, "city_id"));
            boolean city = kw.equals(s(c, "city_id")) || kw.equalsIgnoreCase(s(c, "name_en")) || kw.equals(s(c, "name_cn"));
            switch (type) {
                case "city": return city;
                case "zipcode": return s(h, "zipcode").startsWith(kw);
                case "mls": return s(h, "mls").equalsIgnoreCase(kw);
                case "place": return kw.equals(s(h, "link")) || contains(s(h, "address"), kw);
                default: return city || s(h, "zipcode").startsWith(kw) || s(h, "mls").equalsIgnoreCase(kw) || contains(s(h, "address"), kw);
            }
        });
        String field = s(q, "sort_field");
        String key = field.contains("price") ? "listing_price" : field.contains("size") || field.contains("area") ? "floor_size"
                : field.equals("days_on_market") ? "days_on_market" : "listing_time";
        Comparator<JsonObject> order = Comparator.comparingDouble(h -> d(h, key, 0));
        return houses.values().stream().filter(h -> f.stream().allMatch(p -> p.test(h)))
                .sorted("asc".equalsIgnoreCase(s(q, "sort")) ? order : order.reversed()).collect(Collectors.toList());
    }

    private static void rangeFilter(List<Predicate<JsonObject>> f, JsonObject q, String from, String to, String unit, String field) {
        // the unit as a word ("ft", "m2") or as the app's number (0 square feet, 1 square metres)
        double per = s(q, unit).toLowerCase(Locale.ROOT).contains("ft") || s(q, unit).equals("0") ? 1 : 10.764;
        double lo = d(q, from, 0), hi = d(q, to, 0);
        if (lo > 0) f.add(h -> d(h, field, 0) / per >= lo);
        if (hi > 0) f.add(h -> d(h, field, 0) / per <= hi);
    }

    private static double miles(double lat1, double lng1, double lat2, double lng2) {
        double dx = (lng1 - lng2) * Math.cos(Math.toRadians((lat1 + lat2) / 2)), dy = lat1 - lat2;
        return Math.sqrt(dx * dx + dy * dy) * 69.1;
    }

    private JsonArray houseMarkers(JsonObject q) {
        return toArray(searchHouses(q).stream().map(h -> {
            JsonObject m = pick(house(h, q), "link", "latitude", "longitude", "listing_price", "bedrooms", "total_bathrooms", "status", "preview", "city_id");
            m.addProperty("price_view", String.format(Locale.ROOT, "$%.0f万", d(h, "listing_price", 0) / 10000));
            return m;
        }));
    }

    private JsonObject houseDetail(JsonObject q) {
        JsonObject h = houses.get(s(q, "link"));
        if (h == null) throw new ApiError("房源不存在: " + s(q, "link"));
        JsonObject c = cities.get(s(h, "city_id")), r = new JsonObject();
        r.add("home_base", house(h, q));
        JsonObject city = pick(c, "city_id", "describe", "metro", "img_src");
        city.add("id", c.get("city_id"));
        city.add("city_name", c.get("name_en"));
        city.add("city_cn", c.get("name_cn"));
        city.add("region_name_cn", c.get("name_cn"));
        r.add("city_base", city);
        r.add("city_score", c.get("score"));
        r.add("market_base", market(c));
        r.add("population_base", population(c));
        r.add("weather", c.get("weather"));
        List<JsonObject> team = agents.values().stream().filter(a -> s(a, "metro").equals(s(h, "metro"))).map(ApiMethods::agentBase).collect(Collectors.toList());
        r.add("agent", toArray(team.stream()));
        r.add("agent_online", team.isEmpty() ? agentBase(defaultAgent()) : team.get(0));
        r.add("home_nears", toArray(activeHouses().filter(n -> n != h && s(n, "metro").equals(s(h, "metro"))).limit(5).map(n -> house(n, q))));
        r.add("home_nears_sale_record", toArray(houses.values().stream().filter(n -> n != h && "Sold".equals(s(n, "status"))
                && s(n, "metro").equals(s(h, "metro"))).map(n -> house(n, q))));
        r.addProperty("is_new", "0");
        return r;
    }

    private JsonObject houseAgents(JsonObject q) {
        String metro = metroOf(q);
        JsonObject r = new JsonObject();
        for (String kind : new String[]{"free", "pay", "jisuanqi"}) {
            r.add(kind, toArray(agents.values().stream().filter(a -> s(a, "kind").equals(kind))
                    .filter(a -> s(a, "metro").isEmpty() || s(a, "metro").equals(metro))));
        }
        return r;
    }

    private JsonObject agentLog(JsonObject q) {
        JsonObject log = q.deepCopy();
        log.addProperty("id", agentLogs.size() + 1);
        agentLogs.add(log);
        return pick(log, "id");
    }

    private JsonArray searchKeywords(JsonObject q) {
        String kw = s(q, "keyword").trim(), metro = metroOf(q);
        JsonArray out = new JsonArray();
        if (kw.isEmpty()) return out;
        citiesIn(metro).filter(c -> contains(s(c, "name_en"), kw) || contains(s(c, "name_cn"), kw)).forEach(c ->
                out.add(keyword(s(c, "city_id"), s(c, "name_en"), s(c, "name_cn") + ", " + s(c, "state"), s(c, "name_cn") + " " + s(c, "name_en"),
                        s(metros.get(metro), "name_cn"), "city", s(c, "city_id"), metro, kw)));
        houses.values().stream().filter(h -> s(h, "metro").equals(metro) && ("1".equals(s(q, "is_all_status")) || !"Sold".equals(s(h, "status"))))
                .forEach(h -> {
                    String city = s(cities.get(s(h, "city_id")), "name_en");
                    if (s(h, "zipcode").startsWith(kw) && !out.toString().contains("\"title\":\"" + s(h, "zipcode") + "\""))
                        out.add(keyword(s(h, "zipcode"), s(h, "zipcode"), s(h, "zipcode"), s(h, "zipcode"), city, "zipcode", s(h, "city_id"), metro, kw));
                    if (contains(s(h, "address"), kw))
                        out.add(keyword(s(h, "link"), s(h, "address"), s(h, "address"), s(h, "address"), city, "place", s(h, "city_id"), metro, kw));
                    if (s(h, "mls").equalsIgnoreCase(kw))
                        out.add(keyword(s(h, "link"), s(h, "mls"), s(h, "mls"), s(h, "mls"), city, "mls", s(h, "city_id"), metro, kw));
                });
        while (out.size() > 10) out.remove(10);
        return out;
    }

    private static JsonObject keyword(String id, String title, String titleCn, String view, String sub, String type, String cityId, String metro, String kw) {
        JsonObject k = new JsonObject();
        k.addProperty("id", id);
        k.addProperty("title", title);
        k.addProperty("title_en", title);
        k.addProperty("title_cn", titleCn);
        int at = view.toLowerCase(Locale.ROOT).indexOf(kw.toLowerCase(Locale.ROOT));
        k.addProperty("title_view", at < 0 ? view : view.substring(0, at) + "<font color=\"#2A82A2\">"
                + view.substring(at, at + kw.length()) + "</font>" + view.substring(at + kw.length()));
        k.addProperty("subtitle_cn", sub);
        k.addProperty("type", type);
        k.addProperty("city_id", cityId);
        k.addProperty("metro", metro);
        return k;
    }

    private JsonObject savedSearch(String method, JsonObject q) {
        JsonObject user = requireUser(q);
        List<JsonObject> list = savedSearches.computeIfAbsent(s(user, "user_id"), k -> new ArrayList<>());
        if (method.endsWith("deleteSaveSearch") && !list.removeIf(e -> s(e, "id").equals(s(q, "id")))) {
            throw new ApiError("已存搜索不存在: " + s(q, "id"));
        }
        if (method.endsWith("addSaveSearch")) {
            JsonObject param = q.deepCopy();
            for (String k : new String[]{"method", "user_id", "agent_id", "source", "v", "param_name", "page", "page_size", "pagesize"}) param.remove(k);
            for (String k : new String[]{"price_low", "price_high"}) if (d(param, k, 0) < 0) param.addProperty(k, 0);
            if (list.stream().noneMatch(e -> e.get("param").equals(param))) {
                JsonObject e = new JsonObject();
                e.addProperty("id", String.valueOf(nextId++));
                e.addProperty("param_name", s(q, "param_name"));
                e.add("param", param);
                e.addProperty("create_time", now());
                list.add(0, e);
            }
        }
        JsonObject all = new JsonObject();
        all.addProperty("page_size", Math.max(1, list.size()));
        return page(list.stream(), all);
    }

    private JsonObject themeDetail(JsonObject q) {
        JsonObject t = stream(data.getAsJsonArray("themes")).filter(e -> s(e, "id").equals(s(q, "theme_id"))).findFirst()
                .orElseThrow(() -> new ApiError("专题不存在: " + s(q, "theme_id")));
        JsonObject r = page(activeHouses().filter(h -> csv(s(h, "tags")).contains(s(t, "tag"))).map(h -> house(h, q)), q);
        t.entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
        return r;
    }

    // ---- new homes ----

    private java.util.stream.Stream<JsonObject> newHouses(JsonObject q) {
        return stream(data.getAsJsonArray("new_houses")).filter(n -> s(q, "metro").isEmpty() || s(n, "metro").equals(metroOf(q)))
                .filter(n -> s(q, "city_id").isEmpty() || s(n, "city_id").equals(s(q, "city_id")))
                .filter(n -> s(q, "developer").isEmpty() || s(n, "developer").equals(s(q, "developer")))
                .filter(n -> contains(s(n, "name") + " " + s(n, "address"), s(q, "keyword")));
    }

    private JsonObject newHouse(JsonObject n) {
        JsonObject r = n.deepCopy(), c = cities.get(s(n, "city_id"));
        r.add("home_id", n.get("id"));
        r.add("city", c.get("name_en"));
        r.add("state", c.get("state"));
        r.addProperty("preview", s(n, "images").split(";")[0]);
        r.remove("home_types");
        return r;
    }

    /** NewHouseDetail: the community, its home types and its facilities. */
    private JsonObject newHouseDetail(JsonObject n) {
        JsonObject r = new JsonObject();
        r.add("info", newHouse(n));
        r.add("home_type", n.get("home_types"));
        r.add("facility", n.get("facilities"));
        return r;
    }

    private JsonArray newHouseCities(JsonObject q) {
        JsonObject m = metros.get(metroOf(q)), r = pick(m, "metro", "name", "name_cn");
        r.add("list", toArray(citiesIn(s(m, "metro")).map(c -> {
            JsonObject e = pick(c, "city_id", "name_en");
            e.add("name", c.get("name_cn"));
            e.addProperty("count", stream(data.getAsJsonArray("new_houses")).filter(n -> s(n, "city_id").equals(s(c, "city_id"))).count());
            return e;
        })));
        JsonArray a = new JsonArray();
        a.add(r);
        return a;
    }

    // ---- users ----

    private JsonObject sendCode(JsonObject q) {
        String mobile = s(q, "mobile").trim(), prefix = stripPlus(s(q, "prefix"));
        if (mobile.isEmpty()) throw new ApiError("请输入手机号");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(prefix + " " + mobile, code);
        System.out.println("SMS code for +" + prefix + " " + mobile + ": " + code);
        JsonObject r = new JsonObject();
        r.addProperty("prefix", prefix);
        r.addProperty("mobile", mobile);
        return r;
    }

    /** Phone (username, prefix, code) or open login (weixin_id with open_type 0 WeChat, 1 Google). */
    private JsonObject login(JsonObject q) {
        String openId = s(q, "weixin_id"), key;
        JsonObject fields = new JsonObject();
        if (!openId.isEmpty() || q.has("open_type")) {
            if (openId.isEmpty()) throw new ApiError("登录信息不完整");
            key = ("1".equals(s(q, "open_type")) ? "google:" : "wechat:") + openId;
            String nick = s(q, "nickname").isEmpty() ? openId : s(q, "nickname");
            fields.addProperty("name", nick);
            fields.addProperty("wx_name", nick);
            fields.addProperty("portrait", s(q, "portrait"));
        } else {
            String mobile = s(q, "username").trim(), codeKey = stripPlus(s(q, "prefix")) + " " + mobile;
            if (mobile.isEmpty()) throw new ApiError("请输入手机号");
            if (!s(q, "code").trim().equals(codes.get(codeKey))) throw new ApiError("验证码错误");
            codes.remove(codeKey);
            key = "mobile:" + codeKey;
            fields.addProperty("name", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
            fields.addProperty("mobile", mobile);
        }
        JsonObject user = users.get(userKeys.get(key));
        if (user == null) {
            String id = String.valueOf(nextId++);
            user = new JsonObject();
            user.addProperty("user_id", id);
            for (String k : new String[]{"name", "wx_name", "mobile", "portrait"}) user.addProperty(k, "");
            user.addProperty("hx_name", "user" + id);
            user.addProperty("hx_password", Long.toHexString(random.nextLong()));
            user.addProperty("status", "1");
            user.addProperty("create_time", now());
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) user.add(e.getKey(), e.getValue());
            users.put(id, user);
            userKeys.put(key, id);
        } else if (!s(fields, "portrait").isEmpty()) {
            user.add("portrait", fields.get("portrait"));
        }
        return userInfo(user);
    }

    private JsonObject rename(JsonObject q) {
        JsonObject user = requireUser(q);
        if (s(q, "name").trim().isEmpty()) throw new ApiError("昵称不能为空");
        user.addProperty("name", s(q, "name").trim());
        return userInfo(user);
    }

    private JsonObject requireUser(JsonObject q) {
        JsonObject user = users.get(s(q, "user_id"));
        if (user == null) throw new ApiError("请先登录");
        return user;
    }

    private JsonObject userInfo(JsonObject user) {
        JsonObject r = user.deepCopy();
        for (String kind : new String[]{"product", "city", "article"}) {
            r.addProperty(kind + "_collection", collection(s(user, "user_id"), kind).size());
        }
        JsonArray list = new JsonArray();
        list.add(agentBase(defaultAgent()));
        r.add("agent_list", list);
        return r;
    }

    private JsonObject defaultAgent() {
        return agents.get(s(data, "default_agent_id"));
    }

    private static JsonObject agentBase(JsonObject a) {
        return pick(a, "agent_id", "name", "name_en", "hx_name", "metro", "portrait");
    }

    // ---- collections and articles ----

    private LinkedHashSet<String> collection(String userId, String kind) {
        return collections.computeIfAbsent(userId, k -> new HashMap<>()).computeIfAbsent(kind, k -> new LinkedHashSet<>());
    }

    private int isCollected(JsonObject q, String kind, String id) {
        return users.containsKey(s(q, "user_id")) && collection(s(q, "user_id"), kind).contains(id) ? 1 : 0;
    }

    private JsonObject toggle(JsonObject q, String kind, String id, Map<String, JsonObject> known) {
        Set<String> set = collection(s(requireUser(q), "user_id"), kind);
        if (!known.containsKey(id)) throw new ApiError("收藏的对象不存在: " + id);
        if (!set.remove(id)) set.add(id);
        JsonObject r = new JsonObject();
        r.addProperty("is_collection", set.contains(id) ? 1 : 0);
        return r;
    }

    private java.util.stream.Stream<String> collected(JsonObject q, String kind) {
        List<String> ids = new ArrayList<>(collection(s(requireUser(q), "user_id"), kind));
        Collections.reverse(ids);
        return ids.stream();
    }

    private JsonObject article(JsonObject a, JsonObject q) {
        JsonObject r = pick(a, "id", "title", "type", "hits", "is_top", "is_best", "create_time", "picture");
        r.add("tag", toArray(stream(data.getAsJsonArray("article_tags")).filter(t -> has(a.getAsJsonArray("tags"), s(t, "id")))));
        r.addProperty("is_collection", isCollected(q, "article", s(a, "id")));
        return r;
    }

    // ---- helpers ----

    /** ListResponse: list, count and total (all matches), total_view, page, pages, page_size. */
    private static JsonObject page(java.util.stream.Stream<JsonObject> items, JsonObject q) {
        List<JsonObject> all = items.collect(Collectors.toList());
        int size = (int) Math.max(1, d(q, "page_size", d(q, "pagesize", d(q, "pageSize", 10))));
        int page = (int) Math.max(1, d(q, "page", 1)), pages = (all.size() + size - 1) / size;
        JsonObject r = new JsonObject();
        r.add("list", toArray(all.stream().skip((long) (page - 1) * size).limit(size)));
        r.addProperty("count", all.size());
        r.addProperty("total", all.size());
        r.addProperty("total_view", String.valueOf(all.size()));
        r.addProperty("page", page);
        r.addProperty("pages", pages);
        r.addProperty("page_size", size);
        return r;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k, double def) {
        try {
            return s(o, k).trim().isEmpty() ? def : Double.parseDouble(s(o, k).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String first(JsonObject o, String... keys) {
        return Arrays.stream(keys).map(k -> s(o, k)).filter(v -> !v.isEmpty()).findFirst().orElse("");
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (o.has(k)) r.add(k, o.get(k).deepCopy());
        return r;
    }

    private static JsonObject with(JsonObject o, String key, int value) {
        JsonObject r = o.deepCopy();
        r.addProperty(key, value);
        return r;
    }

    private static java.util.stream.Stream<JsonObject> stream(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        a.forEach(e -> list.add(e.getAsJsonObject().deepCopy()));
        return list.stream();
    }

    private static JsonArray toArray(java.util.stream.Stream<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static Set<String> csv(String v) {
        return Arrays.stream(v.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    private static boolean has(JsonArray a, String value) {
        for (JsonElement e : a) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static boolean contains(String text, String part) {
        return text.toLowerCase(Locale.ROOT).contains(part.trim().toLowerCase(Locale.ROOT));
    }

    private static String stripPlus(String prefix) {
        return prefix.trim().replaceFirst("^\\+", "");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
