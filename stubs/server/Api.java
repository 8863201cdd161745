// Server stand-in: the back end's data and one handler per endpoint the app calls (see FireServer).
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/** The back end's data (seeded from seed.json, changed by requests) and one handler per path the app calls. */
class Api {

    interface Fn {
        Object apply(FireServer.Req r) throws Exception;
    }

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final JSONObject db;
    private final File data;
    private final Map<String, Fn> routes = new HashMap<>();
    private final Map<String, Object> tokens = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Set<String> captchas = new HashSet<>();
    private final Set<String> images = new HashSet<>();
    private final SecureRandom rnd = new SecureRandom();
    private int nextId = 10000;

    Api(JSONObject db, File data) throws IOException {
        this.db = db;
        this.data = data;
        db.putIfAbsent("patrols", new JSONArray());
        for (Object o : db.getJSONArray("images")) {
            images.add(o.toString());
        }
        collectImages(db);
        JSONObject apk = db.getJSONObject("apk");
        File file = new File(data, URI.create(apk.getString("downurl")).getPath());
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
                zip.putNextEntry(new ZipEntry("assets/version.txt"));
                zip.write(("apkversion=" + apk.getString("apkversion") + "\n").getBytes(StandardCharsets.UTF_8));
            }
        }
        apk.put("apksize", (int) file.length());

        // accounts
        routes.put("/exapi/sendCode", this::sendCode);
        routes.put("/exapi/register", this::register);
        routes.put("/exapi/login", this::login);
        routes.put("/exapi/common/getImgCode", r -> captcha());
        routes.put("/exapi/getPassword", this::getPassword);
        routes.put("/exapi/my/updatepwd", this::updatePwd);
        routes.put("/exapi/user/menus", r -> ok(db.getJSONObject("menus").getOrDefault(user(r).getString("roleId"), new JSONArray())));
        routes.put("/exapi/user/bindJg", r -> {
            user(r).put("jiguangId", r.s("jiguang_id"));
            return ok(null);
        });
        routes.put("/register/send_roundstr", this::sendRoundstr);
        routes.put("/register/findPassWord", this::findPassWord);
        routes.put("/common/uploadUser_login", this::uploadUserLogin);
        // the SMS verification service (cn.smssdk.SMSSDK asks it to text and to check a code)
        routes.put("/smssdk/send", this::smsSdkSend);
        routes.put("/smssdk/verify", r -> {
            check(!r.s("code").isEmpty() && r.s("code").equals(sms.get("+" + r.s("zone") + " " + r.s("phone"))), "验证码错误");
            return ok(null);
        });
        // companies
        routes.put("/exapi/my/findCompany", r -> ok(company(user(r).getString("companyId"))));
        routes.put("/exapi/com/material", this::material);
        routes.put("/exapi/upload/img", this::uploadImg);
        routes.put("/exapi/common/baseAreas", r -> ok(db.getJSONArray("areas")));
        routes.put("/exapi/common/baseAreasStreet", r -> ok(db.getJSONObject("streets").getOrDefault(r.s("cid"), new JSONArray())));
        routes.put("/exapi/com/getCompanyData", this::companyData);
        routes.put("/exapi/com/getIndexFireData", this::indexFireData);
        // content
        routes.put("/exapi/nologin/getDictFirst", r -> ok(find("dicts", d -> r.s("dict_id").equals(d.getString("dict_id")) && d.getIntValue("parentid") == 0)));
        routes.put("/exapi/com/getDictChild", r -> {
            user(r);
            return ok(find("dicts", d -> d.getIntValue("parentid") != 0 && r.s("id").equals(d.getString("parentid"))));
        });
        routes.put("/exapi/nologin/getArticleList", this::articles);
        routes.put("/exapi/nologin/getApkAddress", r -> ok(db.getJSONObject("apk")));
        // extinguishers and orders
        routes.put("/exapi/scan/scanRQcode", this::scanRQcode);
        routes.put("/exapi/scan/njAddFire", this::njAddFire);
        routes.put("/exapi/scan/njScan", this::njScan);
        routes.put("/exapi/scan/wlScan", this::wlScan);
        routes.put("/exapi/scan/xjScanNOWifi", this::xjScan);
        for (String[] t : new String[][]{{"1", "/exapi/inspection/"}, {"2", "/exapi/repairinspection/"}}) {
            routes.put(t[1] + "getInspectionChildOrderDetails", r -> ok(orderDetail(order(r, t[0]))));
            routes.put(t[1] + "getInspectionChildOrderDetailsFire", r -> ok(page(order(r, t[0]).getJSONArray("fires"), r.i("page", 1), r.i("pagesize", 10))));
            routes.put(t[1] + "InspectionChildOrderOver", r -> orderOver(r, t[0]));
        }
    }

    synchronized Object handle(FireServer.Req r) throws Exception {
        String path = r.path.length() > 1 && r.path.endsWith("/") ? r.path.substring(0, r.path.length() - 1) : r.path;
        Fn fn = routes.get(path);
        if (fn != null) {
            return fn.apply(r);
        }
        if (images.contains(path)) {
            return new Raw("image/png", png(96, 96, Color.getHSBColor((path.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f), null));
        }
        File f = new File(data, path).getCanonicalFile();
        if (f.isFile() && f.getPath().startsWith(data.getCanonicalPath() + File.separator)) {
            String type = Files.probeContentType(f.toPath());
            return new Raw(type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
        }
        return null;
    }

    static JSONObject result(String code, String desc, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("errcode", code);
        o.put("errdesc", desc);
        o.put("data", data);
        return o;
    }

    private static JSONObject ok(Object data) {
        return result("1", "成功", data);
    }

    private static Fail fail(String desc) {
        return new Fail("0", desc);
    }

    private static void check(boolean ok, String desc) {
        if (!ok) {
            throw fail(desc);
        }
    }

    // ---- store

    private List<JSONObject> find(String table, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : db.getJSONArray(table)) {
            if (p.test((JSONObject) o)) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    private JSONObject one(String table, String key, Object value) {
        List<JSONObject> l = find(table, o -> String.valueOf(value).equals(o.getString(key)));
        return l.isEmpty() ? null : l.get(0);
    }

    private JSONObject user(FireServer.Req r) {
        Object id = r.token == null ? null : tokens.get(r.token);
        JSONObject u = id == null ? null : one("users", "userId", id);
        if (u == null) {
            throw new Fail("-1", "请先登录");
        }
        return u;
    }

    private JSONObject company(String id) {
        return id == null || id.isEmpty() ? null : one("companies", "companyId", id);
    }

    private String dictName(String id) {
        JSONObject d = one("dicts", "id", id);
        return d == null ? "" : d.getString("name");
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private void collectImages(Object o) {
        if (o instanceof Map) {
            ((Map<?, ?>) o).values().forEach(this::collectImages);
        } else if (o instanceof List) {
            ((List<?>) o).forEach(this::collectImages);
        } else if (o instanceof String && ((String) o).matches("\\S+\\.(png|jpg)")) {
            for (String s : ((String) o).split(",")) {
                images.add(s.startsWith("http") ? URI.create(s).getPath() : s);
            }
        }
    }

    private String newCode(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            b.append(rnd.nextInt(10));
        }
        return b.toString();
    }

    // ---- accounts

    private Object sendCode(FireServer.Req r) {
        String phone = r.s("phone"), type = r.s("type");
        check(phone.matches("1\\d{10}"), "手机号格式不正确");
        boolean known = one("users", "phone", phone) != null;
        check(!"1".equals(type) || !known, "该手机号已注册");
        check(!"2".equals(type) || known, "该手机号未注册");
        String code = newCode(6);
        sms.put(phone + "/" + type, code);
        System.out.println("SMS to " + phone + " (type " + type + "): code " + code);
        return ok(null);
    }

    private void checkSms(String phone, String type, String code) {
        check(!code.isEmpty() && code.equals(sms.get(phone + "/" + type)), "验证码错误");
        sms.remove(phone + "/" + type);
    }

    private static void checkPassword(String pwd) {
        check(pwd.matches("[A-Za-z0-9]{6,16}"), "密码须为6-16位字母或数字");
    }

    private Object register(FireServer.Req r) {
        String phone = r.s("phone");
        check(one("users", "phone", phone) == null, "该手机号已注册");
        checkSms(phone, "1", r.s("code"));
        checkPassword(r.s("password"));
        int type = r.i("userType", 9);
        JSONObject u = new JSONObject(true);
        u.put("userId", nextId++);
        u.put("phone", phone);
        u.put("password", r.s("password"));
        u.put("sysName", "用户" + phone.substring(phone.length() - 4));
        u.put("sysLoginId", phone);
        u.put("sysPhoto", "");
        u.put("userType", type);
        u.put("userTypeName", type == 10 ? "政府用户" : "企业用户");
        u.put("roleId", "10");
        u.put("roleName", "企业管理员");
        u.put("sysState", 1);
        u.put("isAdmin", 1);
        u.put("companyId", "");
        db.getJSONArray("users").add(u);
        return ok(userResult(u, token(u)));
    }

    private String token(JSONObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.get("userId"));
        return t;
    }

    private JSONObject userResult(JSONObject u, String token) {
        JSONObject c = company(u.getString("companyId"));
        JSONObject user = new JSONObject(true);
        for (String k : new String[]{"userId", "sysName", "sysLoginId", "sysPhoto", "userType", "userTypeName", "roleId", "roleName", "sysState", "isAdmin", "companyId"}) {
            user.put(k, u.get(k));
        }
        user.put("telephone", u.get("phone"));
        user.put("copName", c == null ? "" : c.getString("copName"));
        user.put("companyStatus", c == null ? "" : c.getString("copState"));
        user.put("desc", c == null ? "" : c.getString("desc"));
        JSONObject o = new JSONObject(true);
        o.put("token", token);
        o.put("user", user);
        return o;
    }

    private Object login(FireServer.Req r) {
        String code = r.s("code");
        check(!code.isEmpty(), "请输入验证码");
        check(captchas.remove(code), "验证码错误");
        JSONObject u = one("users", "phone", r.s("phone"));
        check(u != null, "用户不存在");
        check(u.getString("password").equals(r.s("password")), "密码错误");
        return ok(userResult(u, u.getIntValue("sysState") == 0 ? null : token(u)));
    }

    private Object captcha() throws IOException {
        String code = newCode(4);
        captchas.add(code);
        System.out.println("captcha code: " + code);
        return new Raw("image/png", png(120, 44, new Color(0xEEF2F7), code));
    }

    private Object getPassword(FireServer.Req r) {
        String phone = r.s("phone");
        JSONObject u = one("users", "phone", phone);
        check(u != null, "该手机号未注册");
        checkSms(phone, "2", r.s("code"));
        checkPassword(r.s("password"));
        u.put("password", r.s("password"));
        tokens.values().removeIf(id -> id.equals(u.get("userId")));
        return ok(null);
    }

    private Object updatePwd(FireServer.Req r) {
        JSONObject u = user(r);
        check(u.getString("password").equals(r.s("oldPassword")), "原密码错误");
        checkPassword(r.s("newPassword"));
        u.put("password", r.s("newPassword"));
        return ok(null);
    }

    private Object sendRoundstr(FireServer.Req r) {
        String phone = r.s("mobile");
        if (!phone.matches("1\\d{10}")) {
            return result("1", "手机号格式不正确", null);
        }
        String code = newCode(6);
        sms.put(phone + "/bind", code);
        System.out.println("SMS to " + phone + " (bind): code " + code);
        return result("0", "验证码已发送", "");
    }

    private Object smsSdkSend(FireServer.Req r) {
        String to = "+" + r.s("zone") + " " + r.s("phone");
        String code = newCode(4);
        sms.put(to, code);
        // The code is only printed to the console and never texted to the phone, which the SMS
        // verification service would do.
        System.out.println("SMS to " + to + ": verification code " + code);
        return ok(null);
    }

    private Object findPassWord(FireServer.Req r) {
        JSONObject u = one("users", "phone", r.s("mobile"));
        if (u == null) {
            return result("1", "该手机号未注册", null);
        }
        if (!r.s("password").matches("[A-Za-z0-9]{6,16}")) {
            return result("1", "密码须为6-16位字母或数字", null);
        }
        String to = "+" + r.s("mobile_code") + " " + r.s("mobile");
        if (r.s("code").isEmpty() || !r.s("code").equals(sms.get(to))) {
            return result("1", "验证码错误", null);
        }
        sms.remove(to);
        u.put("password", r.s("password"));
        return result("0", "密码已重置", null);
    }

    private Object uploadUserLogin(FireServer.Req r) {
        JSONObject u = one("users", "userId", r.s("user_id"));
        if (u == null) {
            return result("1", "用户不存在", null);
        }
        u.put("lastLogin", today());
        return result("0", "成功", null);
    }

    // ---- companies

    private Object material(FireServer.Req r) {
        JSONObject u = user(r);
        JSONObject c = company(u.getString("companyId"));
        check(c == null || c.getIntValue("copState") != 0, "资料审核中，请耐心等待");
        check(c == null || c.getIntValue("copState") != 1, "资料已审核通过，不能修改");
        check(!r.s("copName").isEmpty(), "请输入公司名称");
        if (c == null) {
            c = new JSONObject(true);
            c.put("companyId", nextId++);
            db.getJSONArray("companies").add(c);
            u.put("companyId", c.getString("companyId"));
        }
        for (String k : new String[]{"copName", "creditCode", "legalPerson", "license", "idCardImg", "registerAddress", "actualAddress"}) {
            if (r.p.containsKey(k)) {
                c.put(k, r.s(k));
            }
        }
        for (String k : new String[]{"companyType", "registerProvinceId", "registerCityId", "registerCountyId", "registerStreetId",
                "actualProvinceId", "actualCityId", "actualCountyId", "actualStreetId"}) {
            if (r.p.containsKey(k)) {
                c.put(k, r.i(k, 0));
            }
        }
        c.put("copState", 0);
        c.remove("desc");
        c.put("createtime", today());
        return ok(c.getString("companyId"));
    }

    private Object uploadImg(FireServer.Req r) throws IOException {
        user(r);
        FireServer.Upload f = r.files.get("file");
        check(f != null && f.bytes.length > 0, "请选择要上传的图片");
        String ext = f.name.contains(".") ? f.name.substring(f.name.lastIndexOf('.')).toLowerCase() : ".png";
        check(ext.matches("\\.(png|jpg|jpeg|gif|webp|bmp)"), "只能上传图片");
        String name = UUID.randomUUID() + ext;
        File file = new File(data, "upload/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), f.bytes);
        String path = "http://" + r.host + "/upload/" + name;
        JSONObject o = new JSONObject(true);
        o.put("path", path);
        o.put("thumbPath", path);
        o.put("oldFileName", f.name);
        o.put("fileSize", f.bytes.length);
        return ok(o);
    }

    private Object companyData(FireServer.Req r) {
        String cid = user(r).getString("companyId");
        List<JSONObject> orders = find("orders", o -> cid.equals(o.getString("company_id")));
        int done = (int) orders.stream().filter(o -> o.getIntValue("state") == 1).count();
        JSONObject bath = new JSONObject(true);
        bath.put("finish", done);
        bath.put("unfinish", orders.size() - done);
        JSONObject o = new JSONObject(true);
        o.put("bath", bath);
        o.put("person", find("users", u -> cid.equals(u.getString("companyId"))).size());
        o.put("file", find("fires", f -> cid.equals(f.getString("companyId"))).size());
        return ok(o);
    }

    private Object indexFireData(FireServer.Req r) {
        String cid = user(r).getString("companyId");
        String now = today();
        String scrapBefore = (Integer.parseInt(now.substring(0, 4)) - 10) + now.substring(4);
        String alyAfter = (Integer.parseInt(now.substring(0, 4)) - 1) + now.substring(4);
        int all = 0, aly = 0, noaly = 0, dai = 0, scrap = 0;
        for (JSONObject f : find("fires", f -> cid.equals(f.getString("companyId")))) {
            if ("scrap".equals(f.getString("fireState"))) {
                scrap++;
                continue;
            }
            all++;
            if (f.getString("fireCreatetime").compareTo(scrapBefore) < 0) {
                dai++;
            } else if (f.getString("fireAlyTime").compareTo(alyAfter) > 0) {
                aly++;
            } else {
                noaly++;
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("allfire", all);
        o.put("alyfire", aly);
        o.put("noalyfire", noaly);
        o.put("daiscrapfire", dai);
        o.put("scrapfire", scrap);
        return ok(o);
    }

    // ---- content

    private Object articles(FireServer.Req r) {
        List<JSONObject> l = find("articles", a -> (r.s("dict_id").isEmpty() || r.s("dict_id").equals(a.getString("dict_id")))
                && (!"1".equals(r.s("istop")) || a.getIntValue("istop") == 1)
                && (!"1".equals(r.s("isjing")) || a.getIntValue("isjing") == 1)
                && (r.i("big_type", 0) == 0 || r.i("big_type", 0) == a.getIntValue("big_type"))
                && (r.i("small_type", 0) == 0 || r.i("small_type", 0) == a.getIntValue("small_type")));
        l.sort((a, b) -> b.getString("add_time").compareTo(a.getString("add_time")));
        return ok(page(l, r.i("page", 1), r.i("pagesize", 10)));
    }

    private static JSONObject page(List<?> all, int page, int size) {
        page = Math.max(page, 1);
        size = Math.max(size, 1);
        int total = all.size(), pages = (total + size - 1) / size;
        int from = Math.min((page - 1) * size, total), to = Math.min(from + size, total);
        JSONObject o = new JSONObject(true);
        o.put("pageNum", page);
        o.put("pageSize", size);
        o.put("size", to - from);
        o.put("total", total);
        o.put("pages", pages);
        o.put("startRow", to > from ? from + 1 : 0);
        o.put("endRow", to);
        o.put("isFirstPage", page == 1);
        o.put("isLastPage", page >= pages);
        o.put("hasPreviousPage", page > 1);
        o.put("hasNextPage", page < pages);
        o.put("prePage", page - 1);
        o.put("nextPage", page < pages ? page + 1 : 0);
        o.put("list", new ArrayList<>(all.subList(from, to)));
        return o;
    }

    // ---- extinguishers

    private JSONObject scanData(JSONObject f) {
        JSONObject d = new JSONObject(true);
        for (String k : new String[]{"fireId", "rqCode", "companyId", "fireBrand", "fireClassify", "fireSpecs", "fireModel", "fireType",
                "fireMaterial", "fireCreatetime", "fireAlyTime", "fireAlyoverTime", "qualified"}) {
            d.put(k, f.getString(k));
        }
        d.put("fireNumber", f.getString("rqCode"));
        JSONObject c = company(f.getString("companyId"));
        d.put("copName", c == null ? "" : c.getString("copName"));
        for (String k : new String[]{"fireBrand", "fireClassify", "fireSpecs", "fireModel", "fireType", "fireMaterial"}) {
            d.put(k + "Name", dictName(f.getString(k)));
        }
        JSONObject o = new JSONObject(true);
        o.put("type", 1);
        o.put("data", d);
        return o;
    }

    private Object scanRQcode(FireServer.Req r) throws Exception {
        user(r);
        String url = r.s("rq_url");
        if (url.contains("%")) {
            url = URLDecoder.decode(url, "UTF-8");
        }
        int a = url.indexOf("ca/"), b = url.indexOf(".html", a + 3);
        check(a >= 0 && b > a + 3, "无法识别的二维码");
        String code = url.substring(a + 3, b);
        check(code.matches("[0-9A-Za-z]+"), "无法识别的二维码");
        JSONObject f = one("fires", "rqCode", code);
        if (f != null) {
            return ok(scanData(f));
        }
        JSONObject o = new JSONObject(true);
        o.put("type", 2);
        o.put("data", code);
        return ok(o);
    }

    private JSONObject order(FireServer.Req r, String type) {
        JSONObject o = one("orders", "send_id", r.s("send_id"));
        check(o != null && type.equals(o.getString("type")), "订单不存在");
        return o;
    }

    private JSONObject openOrder(FireServer.Req r, String type, String fireId) {
        JSONObject o = order(r, type);
        check(o.getIntValue("state") == 0, "订单已完成");
        check(fireId == null || o.getJSONArray("fires").stream()
                .noneMatch(f -> fireId.equals(((JSONObject) f).getString("fire_id"))), "该灭火器已在本订单中检验");
        check(o.getJSONArray("fires").size() < o.getIntValue("ex_total"), "已达到订单灭火器数量");
        return o;
    }

    private void addToOrder(JSONObject o, JSONObject f) {
        JSONObject e = new JSONObject(true);
        e.put("id", nextId++);
        e.put("fire_id", f.getIntValue("fireId"));
        e.put("order_id", o.getIntValue("order_id"));
        e.put("send_id", o.getIntValue("send_id"));
        e.put("rq_code", f.getString("rqCode"));
        e.put("inspection_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        o.getJSONArray("fires").add(e);
    }

    private static final String[] FIRE_FIELDS = {"fireBrand", "fireClassify", "fireSpecs", "fireModel", "fireType", "fireMaterial", "fireCreatetime"};

    private void copyFields(FireServer.Req r, JSONObject f) {
        for (String k : FIRE_FIELDS) {
            if (!r.s(k).isEmpty()) {
                f.put(k, r.s(k));
            }
        }
    }

    private Object njAddFire(FireServer.Req r) {
        JSONObject u = user(r);
        String type = r.s("type"), rq = r.s("rqCode").isEmpty() ? r.s("fireNumber") : r.s("rqCode");
        check(!rq.isEmpty(), "二维码编号不能为空");
        JSONObject existing = one("fires", "rqCode", rq);
        JSONObject order = "1".equals(type) || "2".equals(type) ? openOrder(r, type, existing == null ? null : existing.getString("fireId")) : null;
        String cid = order != null ? order.getString("company_id") : u.getString("companyId");
        check(cid != null && !cid.isEmpty() && cid.equals(r.s("companyId")), "企业信息不符");
        check(existing == null || cid.equals(existing.getString("companyId")), "该灭火器二维码已由其它企业注册使用");
        for (String k : new String[]{"fireBrand", "fireClassify", "fireSpecs", "fireModel", "fireType", "fireCreatetime", "fireAlyTime"}) {
            check(!r.s(k).isEmpty(), "灭火器信息不完整");
        }
        JSONObject f = existing;
        if (f == null) {
            f = new JSONObject(true);
            f.put("fireId", nextId++);
            f.put("rqCode", rq);
            f.put("companyId", cid);
            db.getJSONArray("fires").add(f);
        }
        copyFields(r, f);
        f.put("fireAlyTime", r.s("fireAlyTime"));
        if (order != null) {
            addToOrder(order, f);
        }
        return ok(f.getString("fireId"));
    }

    private Object njScan(FireServer.Req r) {
        user(r);
        JSONObject f = one("fires", "fireId", r.s("fire_id"));
        check(f != null, "灭火器不存在");
        JSONObject order = openOrder(r, r.s("type"), f.getString("fireId"));
        check(order.getString("company_id").equals(f.getString("companyId")), "该灭火器二维码注册企业与订单中企业不相符！");
        check(!"scrap".equals(f.getString("fireState")), "该灭火器已报废");
        copyFields(r, f);
        if (!r.s("fireAlyoverTime").isEmpty()) {
            f.put("fireAlyoverTime", r.s("fireAlyoverTime"));
            f.put("fireAlyTime", r.s("fireAlyoverTime"));
        }
        if (!r.s("qualified").isEmpty()) {
            f.put("qualified", r.s("qualified"));
        }
        addToOrder(order, f);
        return ok(scanData(f));
    }

    private Object wlScan(FireServer.Req r) {
        user(r);
        JSONObject o = one("scraps", "local_orde_no", r.s("local_orde_no"));
        check(o != null, "报废订单不存在");
        JSONObject f = one("fires", "fireId", r.s("fire_id"));
        check(f != null, "灭火器不存在");
        check(o.getString("company_id").equals(f.getString("companyId")), "该二维码非订单企业码，不能进行报废");
        check(!"scrap".equals(f.getString("fireState")), "该灭火器已报废");
        check(o.getJSONArray("fires").size() < o.getIntValue("ex_total"), "已经达到报废数量");
        f.put("fireState", "scrap");
        f.put("fireScrapTime", today());
        o.getJSONArray("fires").add(f.getIntValue("fireId"));
        return ok(scanData(f));
    }

    private Object xjScan(FireServer.Req r) {
        JSONObject u = user(r);
        JSONArray list = r.p.getJSONArray("buildings");
        check(list != null && !list.isEmpty(), "没有巡检记录");
        JSONArray rejected = new JSONArray();
        for (Object o : list) {
            JSONObject rec = (JSONObject) o;
            JSONObject f = one("fires", "rqCode", rec.getString("rqCode"));
            if (f == null || !f.getString("companyId").equals(u.getString("companyId")) || "scrap".equals(f.getString("fireState"))) {
                rejected.add(rec.getString("rqCode"));
                continue;
            }
            JSONObject p = new JSONObject(true);
            p.putAll(rec);
            p.remove("id");
            p.put("fireId", f.get("fireId"));
            p.put("userId", u.get("userId"));
            db.getJSONArray("patrols").add(p);
        }
        return ok(rejected);
    }

    // ---- inspection orders

    private JSONObject orderDetail(JSONObject o) {
        JSONObject d = new JSONObject(true);
        for (String k : new String[]{"send_id", "order_id", "order_child_no", "company_id", "local_orde_no", "sys_name", "telephone", "take_time", "type", "ex_total"}) {
            d.put(k, o.get(k));
        }
        d.put("yj_size", o.getJSONArray("fires").size());
        return d;
    }

    private Object orderOver(FireServer.Req r, String type) {
        user(r);
        JSONObject o = one("orders", "order_child_no", r.s("order_child_no"));
        check(o != null && type.equals(o.getString("type")), "订单不存在");
        check(o.getIntValue("state") == 0, "订单已完成");
        o.put("state", 1);
        return ok(null);
    }

    // ---- images

    private static byte[] png(int w, int h, Color bg, String text) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        if (text != null) {
            SecureRandom rnd = new SecureRandom();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setStroke(new BasicStroke(1.5f));
            for (int i = 0; i < 5; i++) {
                g.setColor(new Color(rnd.nextInt(0xFFFFFF)).brighter());
                g.drawLine(rnd.nextInt(w), rnd.nextInt(h), rnd.nextInt(w), rnd.nextInt(h));
            }
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
            for (int i = 0; i < text.length(); i++) {
                g.setColor(new Color(0x1F3A93 + rnd.nextInt(0x40) * 0x10000));
                g.drawString(text.substring(i, i + 1), 12 + i * 26, 32 + rnd.nextInt(6) - 3);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
