/*
 * Stand-in for the app's REST backend, test scope: the in-memory store behind StubServer.
 * It holds users, sessions, texted codes, properties, images, favourites, orders and finance
 * records, seeded from stubserver/seed.json on the class path. Users and properties are kept as
 * JSON objects under the app's own key names; keys that start with "_" are the server's and never
 * leave it. Callers hold the store's lock.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class Store {

    static final String[] TYPE_NAMES = {"Animal", "Apartment", "Factory", "Farm", "Office", "Shop", "Land", "Vila"};
    static final int FREE = 0, SPECIAL = 1, QUICK_SELL = 2;
    static final int SELL = 1, RENT = 2, ACCEPTED = 2;
    static final long DAY = 24L * 3600 * 1000;

    /** Keys of a property that a create or update body may set (PropertyOutput's, less Id, Score and images). */
    static final String[] PROPERTY_KEYS = {"AssignmentType", "PropertyType", "ProvinceId", "CityId", "RegionId",
            "PropertyAddress", "Latitude", "Longitude", "PropertyTitle", "TotalPrice", "IsAdaptive", "HasDebt", "DebtPrice",
            "MonthlyInstallmentPrice", "IsRentConvertable", "DepositPrice", "MonthlyRentPrice", "DocumentType",
            "GeographicalState", "ResidenceState", "BuildingMainArea", "GroundArea", "Facilities", "WidthPassage", "ReformM",
            "OverviewMainArea", "RoomCount", "FloorCount", "FloorNum", "FloorUnitCount", "FloorCountLicense", "BuildingAge",
            "Description", "JobHistory", "HasLicense", "LicenseDescription", "AnimalType", "DocumentUsageType", "IsStudentHouse"};
    /** Keys whose values are the app's enums; they are kept as numbers whether sent as 1 or "1". */
    static final String[] ENUM_KEYS = {"AssignmentType", "PropertyType", "DocumentType", "GeographicalState",
            "ResidenceState", "AnimalType", "DocumentUsageType", "CurrentPackage", "ConfirmStatus"};
    /** Keys of a user that sign-up and profile update may set. */
    static final String[] USER_KEYS = {"FullName", "Email", "Phone1", "Phone2", "UserAddress", "AgencyName", "IsAgency",
            "ProvinceId", "CityId", "ActivitieAreaRegionIdList"};
    /** Keys of a stored user that go out as they are. */
    static final String[] USER_OUT = {"Id", "FullName", "UserName", "Email", "Phone1", "Phone2", "UserAddress",
            "LastUserProvinceId", "UserRate", "ProvinceId", "CityId", "ActivitieAreaRegionIdList", "AgencyName", "IsAgency",
            "PrefixAgencyName"};
    static final int[] TYPE_COLORS = {0x8D6E63, 0x1E88E5, 0x546E7A, 0x43A047, 0x5E35B1, 0xFB8C00, 0xC0CA33, 0x00897B};

    static class Session {
        int userId;
        String clientId, access, refresh;
        long accessUntil, refreshUntil;
    }

    static class Code {
        String code;
        long until;
    }

    static class Order {
        int id, userId, propertyId, packageId, paymentType;
        long sum, created;
        Long offValue;
        boolean firstPage, paid;
    }

    static class Image {
        byte[] bytes;
        String type;
    }

    final JsonObject seed;
    final Map<Integer, JsonObject> users = new TreeMap<>();
    final Map<Integer, JsonObject> properties = new TreeMap<>();
    final Map<String, Image> images = new HashMap<>();
    final Map<String, Session> byAccess = new HashMap<>(), byRefresh = new HashMap<>();
    /** Codes this server texted, by phone. */
    final Map<String, Code> codes = new HashMap<>();
    /** Codes a phone is to text to the SMS centre (GetVerifyCode), by phone. */
    final Map<String, String> verifyCodes = new HashMap<>();
    /** New user names waiting for their code, by user id. */
    final Map<Integer, String> pendingUserNames = new HashMap<>();
    final Map<String, String> resetTokens = new HashMap<>();
    final Map<Integer, Set<Integer>> favourites = new HashMap<>();
    final Map<Integer, Order> orders = new TreeMap<>();
    final List<JsonObject> finance = new ArrayList<>();
    final Map<String, List<String>> sms = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    int nextUserId, nextPropertyId, nextOrderId = 1, nextImage = 1;
    int accessSeconds = 3600, refreshSeconds = 14 * 24 * 3600;
    String baseUrl;

    Store() {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stubserver/seed.json is not on the class path", e);
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("Users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            int id = u.get("Id").getAsInt();
            if (bool(u.get("_Avatar"))) {
                u.addProperty("_Avatar", "u" + id + "_0.png");
                images.put("u" + id + "_0.png", png(96, 96, 0x78909C + id * 0x0A0A00));
            } else {
                u.remove("_Avatar");
            }
            users.put(id, u);
            nextUserId = Math.max(nextUserId, id + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("Properties")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            int id = p.get("Id").getAsInt();
            JsonArray files = new JsonArray();
            for (int n = 0; n < num(p.get("_ImageCount"), 0); n++) {
                String name = "seed" + id + "_" + n + ".png";
                images.put(name, png(320, 200, shade(TYPE_COLORS[num(p.get("PropertyType"))], n)));
                files.add(name);
            }
            p.add("_Images", files);
            p.addProperty("_Created", now - num(p.get("_DaysAgo")) * DAY - (12 - id) * 60000L);
            if (p.has("_PackageDays"))
                applyPackage(p, num(p.get("CurrentPackage")), now + num(p.get("_PackageDays")) * DAY, lng(p.get("_OffValue")));
            p.addProperty("ConfirmStatus", ACCEPTED);
            p.addProperty("IsConfirm", true);
            properties.put(id, p);
            nextPropertyId = Math.max(nextPropertyId, id + 1);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("_Favorites").entrySet())
            favourites.put(Integer.valueOf(e.getKey()), new LinkedHashSet<>(ints(e.getValue())));
        for (JsonElement e : seed.getAsJsonArray("Sliders")) {
            JsonObject s = e.getAsJsonObject();
            images.put("slider" + s.get("Id").getAsInt() + ".png", png(640, 260, Integer.parseInt(s.get("_Color").getAsString().substring(1), 16)));
        }
    }

    // ------------------------------------------------------------------ values

    static Integer num(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        String s = e.getAsString().trim();
        if (s.isEmpty() || s.equals("null")) return null;
        return (int) Double.parseDouble(s);
    }

    static int num(JsonElement e, int fallback) {
        Integer v = num(e);
        return v != null ? v : fallback;
    }

    static Long lng(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        String s = e.getAsString().trim().replace("+", "");
        if (s.isEmpty() || s.equals("null")) return null;
        return (long) Double.parseDouble(s);
    }

    static Double dbl(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsDouble();
    }

    static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean bool(JsonElement e) {
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static List<Integer> ints(JsonElement e) {
        List<Integer> result = new ArrayList<>();
        if (e != null && e.isJsonArray())
            for (JsonElement x : e.getAsJsonArray())
                if (num(x) != null) result.add(num(x));
        return result;
    }

    static JsonArray array(List<?> values) {
        JsonArray a = new JsonArray();
        for (Object v : values) a.add(v instanceof JsonElement ? (JsonElement) v : new JsonPrimitive((Number) v));
        return a;
    }

    /** Copies the given keys that the body carries (nulls left out), with enums as numbers. */
    static void copy(JsonObject from, JsonObject to, String[] keys) {
        for (String k : keys) {
            JsonElement v = from.get(k);
            if (v == null || v.isJsonNull()) continue;
            to.add(k, v.deepCopy());
        }
        for (String k : ENUM_KEYS)
            if (to.has(k) && !to.get(k).isJsonNull()) to.addProperty(k, num(to.get(k)));
    }

    String code() {
        return String.valueOf(10000 + random.nextInt(90000));
    }

    String token() {
        return UUID.randomUUID().toString().replace("-", "") + Long.toHexString(random.nextLong());
    }

    // ------------------------------------------------------------------ locations

    JsonObject location(String list, Integer id) {
        if (id == null) return null;
        for (JsonElement e : seed.getAsJsonArray(list))
            if (e.getAsJsonObject().get("Id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    JsonArray children(String list, int parentId) {
        JsonArray result = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(list))
            if (e.getAsJsonObject().get("ParentId").getAsInt() == parentId) result.add(e);
        return result;
    }

    String title(String list, Integer id) {
        JsonObject l = location(list, id);
        return l == null ? null : l.get("Title").getAsString();
    }

    String enumTitle(String name, Integer code) {
        JsonArray titles = seed.getAsJsonObject("_Titles").getAsJsonArray(name);
        return code == null || code < 0 || code >= titles.size() ? null : titles.get(code).getAsString();
    }

    // ------------------------------------------------------------------ users and sessions

    JsonObject userByName(String userName) {
        if (userName == null) return null;
        for (JsonObject u : users.values())
            if (userName.equals(str(u.get("UserName")))) return u;
        return null;
    }

    boolean nameTaken(String userName) {
        return userByName(userName) != null || pendingUserNames.containsValue(userName);
    }

    /** The user a pending new user name belongs to, or null. */
    JsonObject pendingOwner(String userName) {
        for (Map.Entry<Integer, String> e : pendingUserNames.entrySet())
            if (e.getValue().equals(userName)) return users.get(e.getKey());
        return null;
    }

    Session login(int userId) {
        Session s = new Session();
        s.userId = userId;
        s.clientId = "android-" + Integer.toHexString(random.nextInt());
        issue(s);
        return s;
    }

    void issue(Session s) {
        long now = System.currentTimeMillis();
        s.access = token();
        s.refresh = token();
        s.accessUntil = now + accessSeconds * 1000L;
        s.refreshUntil = now + refreshSeconds * 1000L;
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
    }

    JsonObject tokenWrap(Session s) {
        JsonObject o = new JsonObject();
        o.addProperty("ClientId", s.clientId);
        o.addProperty("AccessToken", s.access);
        o.addProperty("RefreshToken", s.refresh);
        o.addProperty("TokenExpiresIn", accessSeconds);
        o.addProperty("RefreshTokenExpiresIn", refreshSeconds);
        return o;
    }

    /** The user id of a live "Bearer ..." header, else null. */
    Integer userOf(String authorization) {
        if (authorization == null) return null;
        Session s = byAccess.get(authorization.replaceFirst("^Bearer\\s+", "").trim());
        return s != null && s.accessUntil > System.currentTimeMillis() ? s.userId : null;
    }

    void text(String phone, String message) {
        sms.computeIfAbsent(phone, k -> new ArrayList<>()).add(message);
        System.out.println("[stub-server] SMS to " + phone + ": " + message);
    }

    /** Texts a fresh code to the phone; it is good for ten minutes. */
    void sendCode(String phone) {
        Code c = new Code();
        c.code = code();
        c.until = System.currentTimeMillis() + 10 * 60000L;
        codes.put(phone, c);
        text(phone, "Your confirmation code: " + c.code);
    }

    boolean takeCode(String phone, String code) {
        Code c = codes.get(phone);
        if (c == null || c.until < System.currentTimeMillis() || !c.code.equals(code)) return false;
        codes.remove(phone);
        return true;
    }

    /** Marks the phone as proven: activates its user, or moves a pending user name onto it. */
    boolean confirmPhone(String phone) {
        JsonObject owner = pendingOwner(phone);
        if (owner != null) {
            pendingUserNames.remove(owner.get("Id").getAsInt());
            owner.addProperty("UserName", phone);
            return true;
        }
        JsonObject u = userByName(phone);
        if (u == null) return false;
        u.addProperty("_Active", true);
        return true;
    }

    /** Stores an uploaded base64 image (a data: URL or bare) under a new file name, which it returns. */
    String saveImage(String prefix, String base64) {
        if (base64 == null || base64.isEmpty()) return null;
        Image image = new Image();
        image.type = "image/jpeg";
        int comma = base64.indexOf(',');
        if (base64.startsWith("data:") && comma > 0) {
            image.type = base64.substring(5, base64.indexOf(';') > 0 ? base64.indexOf(';') : comma);
            base64 = base64.substring(comma + 1);
        }
        image.bytes = Base64.getMimeDecoder().decode(base64);
        String file = prefix + "_" + nextImage++ + (image.type.endsWith("png") ? ".png" : ".jpg");
        images.put(file, image);
        return file;
    }

    String imageUrl(String file) {
        return file == null ? null : baseUrl + "Images/" + file;
    }

    JsonObject userJson(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : USER_OUT)
            if (u.has(k)) o.add(k, u.get(k));
        String avatar = imageUrl(str(u.get("_Avatar")));
        o.addProperty("AvatarImg", avatar);
        o.addProperty("Avatar", avatar);
        Integer province = num(u.get("ProvinceId")), city = num(u.get("CityId"));
        if (location("Provinces", province) != null) o.add("Province", location("Provinces", province));
        if (location("Cities", city) != null) o.add("City", location("Cities", city));
        o.addProperty("ProvinceTitle", title("Provinces", province));
        o.addProperty("CityTitle", title("Cities", city));
        JsonArray areas = new JsonArray();
        for (int region : ints(u.get("ActivitieAreaRegionIdList")))
            if (location("Regions", region) != null) areas.add(location("Regions", region));
        o.add("ActivityAreas", areas);
        int id = u.get("Id").getAsInt();
        o.addProperty("ForSellCount", select(p -> owner(p) == id && num(p.get("AssignmentType"), -1) != RENT).size());
        o.addProperty("ForRentCount", select(p -> owner(p) == id && num(p.get("AssignmentType"), -1) == RENT).size());
        o.addProperty("SoldCount", 0);
        return o;
    }

    // ------------------------------------------------------------------ properties

    static int owner(JsonObject p) {
        return num(p.get("OwnerUserId"), -1);
    }

    /** Listed properties (not deleted, accepted) that pass the test, newest first. */
    List<JsonObject> select(Predicate<JsonObject> test) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject p : properties.values())
            if (!bool(p.get("_Deleted")) && num(p.get("ConfirmStatus"), 0) == ACCEPTED && test.test(p)) result.add(p);
        result.sort(Comparator.comparingInt((JsonObject p) -> p.get("Id").getAsInt()).reversed());
        return result;
    }

    JsonObject property(int id) {
        JsonObject p = properties.get(id);
        return p == null || bool(p.get("_Deleted")) ? null : p;
    }

    /** The package in force: a paid package ends at _PackageUntil, then the property is free again. */
    static int currentPackage(JsonObject p) {
        Long until = lng(p.get("_PackageUntil"));
        return until != null && until < System.currentTimeMillis() ? FREE : num(p.get("CurrentPackage"), FREE);
    }

    static void applyPackage(JsonObject p, int type, long until, Long offValue) {
        p.addProperty("CurrentPackage", type);
        p.addProperty("_PackageUntil", until);
        if (type == QUICK_SELL && offValue != null) p.addProperty("_OffValue", offValue);
        else p.remove("_OffValue");
    }

    int favouriteCount(JsonObject p) {
        int id = p.get("Id").getAsInt(), count = num(p.get("_FavCount"), 0);
        for (Set<Integer> set : favourites.values())
            if (set.contains(id)) count++;
        return count;
    }

    List<String> files(JsonObject p) {
        List<String> result = new ArrayList<>();
        if (p.has("_Images"))
            for (JsonElement e : p.getAsJsonArray("_Images")) result.add(e.getAsString());
        return result;
    }

    /** A property as the app reads it, for the viewer (a user id or null). */
    JsonObject propertyJson(JsonObject p, Integer viewer, boolean withImages) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : p.entrySet())
            if (!e.getKey().startsWith("_")) o.add(e.getKey(), e.getValue());
        // The backend's flags are plain booleans: an unset one goes out as false.
        for (String key : new String[]{"IsAdaptive", "HasDebt", "HasLicense", "IsRentConvertable", "IsStudentHouse"})
            if (!o.has(key)) o.addProperty(key, false);
        int id = p.get("Id").getAsInt();
        JsonArray urls = new JsonArray();
        for (String f : files(p)) urls.add(imageUrl(f));
        if (withImages) o.add("PropertyImageUrls", urls);
        o.addProperty("ImageUrl", urls.size() > 0 ? urls.get(0).getAsString() : null);
        o.addProperty("HasImages", urls.size() > 0);
        o.addProperty("IsFavorated", viewer != null && favourites.getOrDefault(viewer, new LinkedHashSet<>()).contains(id));
        Integer province = num(p.get("ProvinceId")), city = num(p.get("CityId")), region = num(p.get("RegionId"));
        o.addProperty("Province", title("Provinces", province));
        o.addProperty("City", title("Cities", city));
        o.addProperty("Region", title("Regions", region));
        JsonObject address = new JsonObject();
        address.add("Province", location("Provinces", province));
        address.add("City", location("Cities", city));
        address.add("Region", location("Regions", region));
        o.add("AddressModel", address);
        int pack = currentPackage(p);
        o.addProperty("CurrentPackage", pack);
        Long until = lng(p.get("_PackageUntil")), off = lng(p.get("_OffValue")), total = lng(p.get("TotalPrice"));
        boolean haveOff = pack == QUICK_SELL && off != null;
        o.addProperty("HaveOff", haveOff);
        if (haveOff) {
            o.addProperty("OffValue", off);
            o.addProperty("Off", total != null && total > 0 ? (int) Math.round(100.0 * (total - off) / total) : 0);
            o.addProperty("OffExpireDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(until));
        }
        if (pack != FREE && until != null) {
            long left = Math.max(0, until - System.currentTimeMillis());
            o.add("PackageRemainingDays", array(Arrays.asList((int) (left / DAY), (int) (left % DAY / 3600000))));
        }
        long age = (System.currentTimeMillis() - p.get("_Created").getAsLong()) / DAY;
        o.addProperty("registerdTimeElapsed", age == 0 ? "امروز" : age + " روز پیش");
        JsonObject owner = users.get(owner(p));
        if (owner != null) {
            o.addProperty("Phone", str(owner.get("UserName")));
            o.addProperty("Avatar", imageUrl(str(owner.get("_Avatar"))));
        }
        o.addProperty("PropertyTypeFaTitle", enumTitle("PropertyType", num(p.get("PropertyType"))));
        o.addProperty("AssignmentTypeFaTitle", enumTitle("AssignmentType", num(p.get("AssignmentType"))));
        o.addProperty("DocumentTypeFaTitle", enumTitle("DocumentType", num(p.get("DocumentType"))));
        o.addProperty("ResidenceStateFaTitle", enumTitle("ResidenceState", num(p.get("ResidenceState"))));
        o.addProperty("AnimalTypeFaTitle", enumTitle("AnimalType", num(p.get("AnimalType"))));
        o.addProperty("ConfirmStatusFaTitle", enumTitle("ConfirmStatus", num(p.get("ConfirmStatus"))));
        return o;
    }

    /**
     * One page of a newest-first list. Newest and Oldest page by id (after lastId: newer or older
     * ids); Favorite ranks by favourites and continues after lastId's place.
     */
    List<JsonObject> page(List<JsonObject> list, int order, boolean newer, Integer lastId, Integer count) {
        if (order == 2) {
            list.sort(Comparator.comparingInt(this::favouriteCount).reversed());
            int from = 0;
            for (int i = 0; lastId != null && i < list.size(); i++)
                if (list.get(i).get("Id").getAsInt() == lastId) from = i + 1;
            list = list.subList(from, list.size());
        } else if (lastId != null) {
            List<JsonObject> kept = new ArrayList<>();
            for (JsonObject p : list)
                if (newer ? p.get("Id").getAsInt() > lastId : p.get("Id").getAsInt() < lastId) kept.add(p);
            list = kept;
        }
        int n = count != null && count > 0 ? count : 20;
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    /** Finance record of a paid order. */
    void pay(Order order, int paymentType) {
        order.paid = true;
        order.paymentType = paymentType;
        JsonObject p = properties.get(order.propertyId);
        JsonObject pack = packageDetails(order.packageId);
        if (p != null && pack != null)
            applyPackage(p, order.packageId, System.currentTimeMillis() + num(pack.get("ShowDuration"), 0) * DAY, order.offValue);
        JsonObject f = new JsonObject();
        f.addProperty("Id", finance.size() + 1);
        f.addProperty("UserId", order.userId);
        f.addProperty("OrderId", order.id);
        f.addProperty("PropertyId", order.propertyId);
        f.addProperty("Amount", order.sum);
        f.addProperty("PaymentType", paymentType);
        f.addProperty("Description", pack != null ? pack.get("Title").getAsString() : "");
        f.addProperty("IsPaid", true);
        f.addProperty("_Time", System.currentTimeMillis());
        f.addProperty("CreatedOn", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(System.currentTimeMillis()));
        finance.add(f);
        System.out.println("[stub-server] order " + order.id + " paid (" + (paymentType == 1 ? "wallet" : "gateway") + "), " + order.sum);
    }

    JsonObject packageDetails(Integer id) {
        for (JsonElement e : seed.getAsJsonArray("Packages"))
            if (id != null && e.getAsJsonObject().get("Id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    static long credit(JsonObject u) {
        Long c = lng(u.get("_Credit"));
        return c != null ? c : 0;
    }

    Map<String, Object> dashboard(JsonObject u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("Id", u.get("Id").getAsInt());
        d.put("WalletCharging", (float) credit(u));
        d.put("CouponPlus", num(u.get("_Coupon"), 0));
        d.put("PropertyRegisterScore", num(u.get("_RegisterScore"), 0));
        d.put("InvitationScore", num(u.get("_InvitationScore"), 0));
        d.put("PropertyRegisterRate", 10);
        d.put("InvitationRate", 20);
        return d;
    }

    // ------------------------------------------------------------------ plain PNG

    static int shade(int rgb, int n) {
        int r = (rgb >> 16) & 255, g = (rgb >> 8) & 255, b = rgb & 255, k = n * 30;
        return (Math.min(255, r + k) << 16) | (Math.min(255, g + k) << 8) | Math.min(255, b + k);
    }

    /** A solid-colour RGB PNG. */
    static Image png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + w * 3];
                for (int x = 0; x < w; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < h; y++) z.write(row);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            byte[] header = {(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                    (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
            chunk(out, "IHDR", header);
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            Image image = new Image();
            image.bytes = out.toByteArray();
            image.type = "image/png";
            return image;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
