// Stands in for the product's backend: the replacement server's data and rules (not the real server).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class Store {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final long MINUTE = 60_000L, HOUR = 3_600_000L, DAY = 86_400_000L;
    private static final ZoneId ZONE = ZoneId.systemDefault();

    /** 用户能造成的错误：code 非 "200"，msg 给用户看 */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    // ---- data.json 的形状 ----
    static final class Seed {
        List<Account> accounts;
        List<Customer> customers;
        List<Level> levels;
        List<String> statusPattern;
        List<Named> types;
        Map<String, List<Target>> targets;
        Gen generate;
        List<String> valveImages;
        List<Msg> messages;
        List<String> ads;
        JsonObject version;
        Map<String, Doc> documents;
    }

    static final class Account {
        String id, userId, userName, phone, password, networkType;
        List<String> customers;
        Map<String, String> company;
    }

    static final class Customer {
        String id, name, logo, industry, region;
        List<CatcherSeed> catchers;
        transient List<Device> devs = new ArrayList<>();
    }

    static final class CatcherSeed {
        String id, name, code, status;
        int boxes, pockets, valves;
    }

    static final class Level {
        String id, name, colorValue;
    }

    static final class Named {
        String id, name;
    }

    static final class Target {
        String id, name, unit, kpiId;
        double base, amp;
        int decimals;
    }

    static final class Gen {
        int days, everyMinutes, todayPoints, blowEveryMinutes;
    }

    static final class Msg {
        String id, catcher, type, level, content;
        int pocket, valve;
        long minutesAgo;
        Set<String> readBy;
        transient Device dev, cat, pocketDev;
        transient String title, createTime;
    }

    static final class Doc {
        String title, body;
    }

    // ---- 运行时的设备树 ----
    static final class Device {
        String id, kind, name, sn, level;
        int row, col, ports;
        Customer customer;
        Device catcher, pocket, box;
        final List<Device> pockets = new ArrayList<>(), valves = new ArrayList<>(), boxes = new ArrayList<>();
        final List<Det> dets = new ArrayList<>();
        final List<Long> blows = new ArrayList<>();
    }

    static final class Det {
        Device dev;
        Target target;
        String collectorUid, port;
        final List<double[]> hist = new ArrayList<>(); // {毫秒, 值}，按时间排序
    }

    private record Code(String code, long until) {
    }

    final Seed seed;
    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, Det> detsByKey = new HashMap<>();
    private final Map<String, Level> levels = new LinkedHashMap<>();
    private final Map<String, Customer> customers = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Random random = new Random();
    /** 当前请求的服务器地址（以 "/" 结尾），图片和下载地址据此拼出 */
    String base = "";

    Store(Path file) throws IOException {
        seed = new Gson().fromJson(Files.readString(file, StandardCharsets.UTF_8), Seed.class);
        long now = System.currentTimeMillis();
        for (Level l : seed.levels) levels.put(l.id, l);
        List<Long> times = new ArrayList<>();
        long midnight = midnight(LocalDate.now(ZONE));
        for (long t = midnight - seed.generate.days * DAY; t < midnight; t += seed.generate.everyMinutes * MINUTE)
            times.add(t);
        int n = seed.generate.todayPoints;
        for (int i = 0; i < n; i++) times.add(midnight + (now - midnight) * i / (n - 1));
        List<String> pattern = seed.statusPattern;
        for (Customer cu : seed.customers) {
            customers.put(cu.id, cu);
            for (CatcherSeed cs : cu.catchers) {
                Device c = device(cs.id, "catcher", cs.name, cs.code, cs.status, cu, null);
                cu.devs.add(c);
                for (int b = 1; b <= cs.boxes; b++)
                    c.boxes.add(device(cs.id + "-b" + b, "box", b + "#控制器", cs.code + "-B" + b, cs.status, cu, c));
                addDets(c, c.boxes.get(0), "catcher", times, now);
                for (int p = 1; p <= cs.pockets; p++) {
                    Device pk = device(cs.id + "-p" + p, "pocket", p + "#气包", String.format("QB%02d", p),
                            pattern.get((p - 1) % pattern.size()), cu, c);
                    pk.row = p;
                    pk.col = 1;
                    pk.box = c.boxes.get((p - 1) % cs.boxes);
                    c.pockets.add(pk);
                    addDets(pk, pk.box, "pocket", times, now);
                    for (int v = 1; v <= cs.valves; v++) {
                        Device vl = device(pk.id + "-v" + v, "valve", p + "-" + v + "#阀", String.format("FM%02d-%d", p, v),
                                pattern.get((p * cs.valves + v + 2) % pattern.size()), cu, c);
                        vl.row = p;
                        vl.col = v;
                        vl.pocket = pk;
                        vl.box = pk.box;
                        pk.valves.add(vl);
                        addDets(vl, vl.box, "valve", times, now);
                        Random r = new Random(vl.id.hashCode());
                        for (long t = now - seed.generate.days * DAY; t <= now; t += (long) (seed.generate.blowEveryMinutes * MINUTE * (0.5 + r.nextDouble())))
                            vl.blows.add(t);
                    }
                }
            }
        }
        for (Msg m : seed.messages) {
            m.cat = devices.get(m.catcher);
            m.pocketDev = m.pocket > 0 ? devices.get(m.catcher + "-p" + m.pocket) : null;
            m.dev = m.valve > 0 ? devices.get(m.catcher + "-p" + m.pocket + "-v" + m.valve) : m.pocketDev != null ? m.pocketDev : m.cat;
            String where = m.cat.name + (m.pocketDev != null ? " " + m.pocketDev.name : "") + (m.valve > 0 ? " " + m.dev.name : "");
            m.title = where + " " + named(seed.types, m.type).name;
            m.createTime = time(now - m.minutesAgo * MINUTE);
            if (m.readBy == null) m.readBy = new LinkedHashSet<>();
        }
    }

    private Device device(String id, String kind, String name, String sn, String level, Customer cu, Device catcher) {
        Device d = new Device();
        d.id = id;
        d.kind = kind;
        d.name = name;
        d.sn = sn;
        d.level = level;
        d.customer = cu;
        d.catcher = catcher == null ? d : catcher;
        devices.put(id, d);
        return d;
    }

    /** 每个检测点生成一个月的读数：日周期的正弦加随机扰动 */
    private void addDets(Device d, Device box, String kind, List<Long> times, long now) {
        for (Target t : seed.targets.get(kind)) {
            Det det = new Det();
            det.dev = d;
            det.target = t;
            det.collectorUid = box.sn;
            det.port = String.valueOf(++box.ports);
            Random r = new Random((d.id + t.id).hashCode());
            double phase = r.nextDouble() * Math.PI * 2;
            for (long ts : times) {
                double v = t.base + t.amp * (0.7 * Math.sin(Math.PI * 2 * ts / DAY + phase) + 0.3 * (r.nextDouble() * 2 - 1));
                det.hist.add(new double[]{ts, v});
            }
            d.dets.add(det);
            detsByKey.put(det.collectorUid + "|" + t.kpiId + "|" + det.port, det);
        }
    }

    // ---- 账号 ----

    Account account(String token) {
        return token == null ? null : tokens.get(token);
    }

    private Account byPhone(String phone) {
        for (Account a : seed.accounts) if (a.phone.equals(phone)) return a;
        throw new Fail("400", "手机号未注册");
    }

    Map<String, Object> login(String phone, String password) {
        Account a = byPhone(phone);
        if (!a.password.equals(password)) throw new Fail("400", "密码错误");
        return userInfo(a);
    }

    Map<String, Object> codeLogin(String phone, String code) {
        Account a = byPhone(phone);
        checkCode(phone, code);
        return userInfo(a);
    }

    private Map<String, Object> userInfo(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        return m("webToken", token, "accountVO", accountVO(a));
    }

    Map<String, Object> accountVO(Account a) {
        return m("id", a.id, "userId", a.userId, "userName", a.userName, "phone", a.phone);
    }

    void logout(String token) {
        tokens.remove(token);
    }

    Map<String, Object> sendCode(String phone) {
        byPhone(phone);
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new Code(code, System.currentTimeMillis() + 5 * MINUTE));
        System.out.println("[stub] 短信验证码 " + phone + ": " + code + "（5 分钟内有效）");
        return m();
    }

    String lastCode(String phone) {
        Code c = codes.get(phone);
        if (c == null) throw new Fail("404", "数据不存在");
        return c.code;
    }

    private void checkCode(String phone, String code) {
        Code c = codes.get(phone);
        if (c == null || !c.code.equals(code)) throw new Fail("400", "验证码错误");
        codes.remove(phone);
        if (System.currentTimeMillis() > c.until) throw new Fail("400", "验证码已过期");
    }

    Map<String, Object> resetPwd(String phone, String code, String password) {
        Account a = byPhone(phone);
        checkCode(phone, code);
        a.password = password;
        return m();
    }

    Map<String, Object> changePwd(Account a, String oldPassword, String newPassword) {
        if (!a.password.equals(oldPassword)) throw new Fail("400", "原密码错误");
        a.password = newPassword;
        return m();
    }

    Map<String, Object> company(Account a) {
        Map<String, Object> c = new LinkedHashMap<>(a.company);
        c.put("logo", url(a.company.get("logo")));
        return c;
    }

    // ---- 设备与统计 ----

    private List<Customer> customers(Account a) {
        List<Customer> list = new ArrayList<>();
        for (String id : a.customers) list.add(customers.get(id));
        return list;
    }

    private List<Device> catchers(Account a) {
        List<Device> list = new ArrayList<>();
        for (Customer c : customers(a)) list.addAll(c.devs);
        return list;
    }

    /** 本账号名下指定种类的设备，否则“数据不存在” */
    Device own(Account a, String id, String kind) {
        Device d = devices.get(id);
        if (d == null || !d.kind.equals(kind) || !a.customers.contains(d.customer.id)) throw new Fail("404", "数据不存在");
        return d;
    }

    private Customer ownCustomer(Account a, String id) {
        if (!a.customers.contains(id)) throw new Fail("404", "数据不存在");
        return customers.get(id);
    }

    Map<String, Object> indexList(Account a) {
        List<Device> cats = catchers(a), pockets = new ArrayList<>(), valves = new ArrayList<>();
        for (Device c : cats) {
            pockets.addAll(c.pockets);
            for (Device p : c.pockets) valves.addAll(p.valves);
        }
        List<Customer> cus = customers(a);
        Map<String, Integer> industry = new LinkedHashMap<>(), region = new LinkedHashMap<>();
        for (Customer c : cus) {
            industry.merge(c.industry, 1, Integer::sum);
            region.merge(c.region, 1, Integer::sum);
        }
        List<Object> catcherList = new ArrayList<>();
        for (Device c : cats) catcherList.add(catcher(c));
        return m("userNum", cus.size(), "abnormalityLevels", levelCounts(cats), "catcherList", catcherList,
                "industryStatisticsData", stats(industry), "regionStatisticsData", stats(region),
                "catcherStatisticsData", levelStats(cats, true), "pocketStatisticsData", levelStats(pockets, true),
                "catcherStatusNum", levelStats(cats, false), "pocketStatusNum", levelStats(pockets, false),
                "valveStatusNum", levelStats(valves, false));
    }

    private List<Object> stats(Map<String, Integer> counts) {
        List<Object> list = new ArrayList<>();
        counts.forEach((k, v) -> list.add(m("name", k, "num", v, "value", v)));
        return list;
    }

    /** 各状态的设备数；饼图(pie)只要数量大于 0 的 */
    private List<Object> levelStats(List<Device> ds, boolean pie) {
        List<Object> list = new ArrayList<>();
        for (Level l : levels.values()) {
            int n = count(ds, l);
            if (!pie || n > 0) list.add(m("name", l.name, "num", n, "value", n, "colorValue", l.colorValue));
        }
        return list;
    }

    private List<Object> levelCounts(List<Device> ds) {
        List<Object> list = new ArrayList<>();
        for (Level l : levels.values())
            list.add(m("id", l.id, "name", l.name, "num", count(ds, l), "colorValue", l.colorValue, "checked", true, "isChecked", true));
        return list;
    }

    private static int count(List<Device> ds, Level l) {
        int n = 0;
        for (Device d : ds) if (d.level.equals(l.id)) n++;
        return n;
    }

    List<Object> catcherList(Account a, String customerId) {
        List<Object> list = new ArrayList<>();
        for (Device c : customerId == null ? catchers(a) : ownCustomer(a, customerId).devs) list.add(catcher(c));
        return list;
    }

    List<Object> idNames(Account a, String customerId) {
        List<Object> list = new ArrayList<>();
        for (Device c : customerId == null ? catchers(a) : ownCustomer(a, customerId).devs) list.add(m("id", c.id, "name", c.name));
        return list;
    }

    List<Object> userAndCatchers(Account a) {
        List<Object> list = new ArrayList<>();
        for (Customer c : customers(a)) {
            List<Object> cats = new ArrayList<>();
            for (Device d : c.devs) cats.add(catcher(d));
            list.add(m("id", c.id, "name", c.name, "logo", url(c.logo), "catcherList", cats));
        }
        return list;
    }

    /** 单客户账号没有客户可选（筛选框隐藏客户一行） */
    List<Object> users(Account a) {
        List<Object> list = new ArrayList<>();
        if (a.customers.size() > 1) for (Customer c : customers(a)) list.add(m("id", c.id, "name", c.name));
        return list;
    }

    List<Object> types() {
        List<Object> list = new ArrayList<>();
        for (Named t : seed.types) list.add(m("id", t.id, "name", t.name));
        return list;
    }

    List<Object> pocketNames(Account a, String catcherId) {
        List<Object> list = new ArrayList<>();
        for (Device p : own(a, catcherId, "catcher").pockets) list.add(m("id", p.id, "name", p.name));
        return list;
    }

    Map<String, Object> catcher(Device c) {
        List<Object> boxes = new ArrayList<>();
        for (Device b : c.boxes) boxes.add(m("id", b.id, "sn", b.sn, "name", b.name));
        Level l = levels.get(c.level);
        return m("id", c.id, "name", c.name, "sn", c.sn, "abnormalStatus", l.name, "colorValue", l.colorValue,
                "detectionDataList", dets(c), "boxList", boxes);
    }

    /** index/* 给 abnormalityLevels + deviceDetections；detection/* 给 deviceDetectionList + detectionTargetList + abnormalCount */
    Map<String, Object> pocketEntity(List<Device> ds, String kind, boolean index) {
        List<Object> items = new ArrayList<>();
        for (Device d : ds) items.add(item(d));
        if (index) return m("abnormalityLevels", levelCounts(ds), "deviceDetections", items);
        List<Object> targets = new ArrayList<>();
        for (Target t : seed.targets.get(kind)) targets.add(m("id", t.id, "name", t.name, "unit", t.unit));
        return m("deviceDetectionList", items, "detectionTargetList", targets, "abnormalCount", levelCounts(ds));
    }

    private Map<String, Object> item(Device d) {
        Level l = levels.get(d.level);
        Map<String, Object> m = m("id", d.id, "userId", d.customer.id, "sn", d.sn, "name", d.name, "type", d.kind,
                "rowNum", String.valueOf(d.row), "columnNum", String.valueOf(d.col), "colorValue", l.colorValue,
                "abnormalStatus", l.name, "detectionDataList", dets(d));
        if (d.kind.equals("valve")) {
            m.put("squirtCount", String.valueOf(blowsToday(d)));
            m.put("valveImg1", url(seed.valveImages.get(0)));
            m.put("valveImg2", url(seed.valveImages.get(1)));
        } else {
            int n = 0;
            for (Device v : d.valves) n += blowsToday(v);
            m.put("squirtCount", String.valueOf(n));
            m.put("pocketImg", url("stub/img/" + l.colorValue.substring(1) + "-96x96.png"));
        }
        return m;
    }

    private List<Object> dets(Device d) {
        List<Object> list = new ArrayList<>();
        for (Det det : d.dets) {
            double[] last = det.hist.get(det.hist.size() - 1);
            Map<String, Object> m = m("deviceId", d.id, "detectionTargetId", det.target.id, "detectionTargetName", det.target.name,
                    "detectionValue", value(det, last[1]), "detectionUnit", det.target.unit, "kpiId", det.target.kpiId,
                    "collectorUid", det.collectorUid, "port", det.port, "dataType", "1", "lastDataTime", time((long) last[0]));
            if (d.kind.equals("valve")) m.put("squirtCount", String.valueOf(blowsToday(d)));
            list.add(m);
        }
        return list;
    }

    private static int blowsToday(Device v) {
        long since = midnight(LocalDate.now(ZONE));
        int n = 0;
        for (int i = v.blows.size() - 1; i >= 0 && v.blows.get(i) >= since; i--) n++;
        return n;
    }

    // ---- 消息 ----

    private List<Msg> messages(Account a) {
        List<Msg> list = new ArrayList<>();
        for (Msg m : seed.messages) if (a.customers.contains(m.cat.customer.id)) list.add(m);
        list.sort(Comparator.comparing((Msg m) -> m.createTime).reversed());
        return list;
    }

    Map<String, Object> messageList(Account a, Map<String, String> q) {
        List<Object> rows = new ArrayList<>();
        int size = Math.max(1, toInt(q.get("pageSize"), 10)), page = Math.max(1, toInt(q.get("pageNum"), 1));
        int total = 0;
        String start = q.get("queryStartTime"), end = q.get("queryEndTime");
        for (Msg m : messages(a)) {
            if (!match(q.get("userId"), m.cat.customer.id) || !match(q.get("catcherId"), m.cat.id)
                    || !match(q.get("pocketId"), m.pocketDev == null ? "" : m.pocketDev.id)
                    || !match(q.get("valveId"), m.valve > 0 ? m.dev.id : "") || !match(q.get("abnormalityTypeId"), m.type)
                    || (!empty(start) && m.createTime.compareTo(start) < 0) || (!empty(end) && m.createTime.compareTo(end) > 0))
                continue;
            if (total >= (page - 1) * size && rows.size() < size) rows.add(message(a, m));
            total++;
        }
        return m("rows", rows, "total", String.valueOf(total));
    }

    private static boolean match(String want, String have) {
        return empty(want) || want.equals(have);
    }

    /** 指定设备（及其下级设备）的最新消息 */
    List<Object> deviceMessages(Account a, Device d, int max) {
        List<Object> list = new ArrayList<>();
        for (Msg m : messages(a))
            if ((m.dev == d || m.pocketDev == d || m.cat == d) && list.size() < max) list.add(message(a, m));
        return list;
    }

    void setAllRead(Account a) {
        for (Msg m : messages(a)) m.readBy.add(a.id);
    }

    Map<String, Object> messageDetail(Account a, String id) {
        for (Msg m : messages(a)) {
            if (m.id.equals(id)) {
                m.readBy.add(a.id);
                return message(a, m);
            }
        }
        throw new Fail("404", "数据不存在");
    }

    private Map<String, Object> message(Account a, Msg m) {
        String parents = m.cat.id + (m.pocketDev != null && m.dev != m.pocketDev ? "," + m.pocketDev.id : "");
        return m("id", m.id, "abnormalityId", m.id, "abnormalityLevelId", m.level, "abnormalityTypeId", m.type,
                "accountId", a.id, "content", m.content, "createTime", m.createTime, "deviceId", m.dev.id,
                "devicePIds", m.dev == m.cat ? "" : parents, "title", m.title, "userId", m.cat.customer.id,
                "hasRead", m.readBy.contains(a.id));
    }

    // ---- 趋势与喷吹 ----

    private Det det(Account a, Map<String, String> q) {
        Det d = detsByKey.get(q.get("collectorUid") + "|" + q.get("kpiId") + "|" + q.get("port"));
        if (d == null || !a.customers.contains(d.dev.customer.id)) throw new Fail("404", "数据不存在");
        return d;
    }

    private static long since(String dateType) {
        LocalDate today = LocalDate.now(ZONE);
        if ("thisWeek".equals(dateType)) return midnight(today.with(DayOfWeek.MONDAY));
        if ("thisMonth".equals(dateType)) return midnight(today.withDayOfMonth(1));
        return midnight(today);
    }

    List<Object> trend(Account a, Map<String, String> q) {
        return trend(det(a, q), q.get("dateType"));
    }

    /** today 给当天全部读数；thisWeek / thisMonth 均匀抽样，最多 84 / 124 个点，总含最新一点 */
    private List<Object> trend(Det d, String dateType) {
        long since = since(dateType);
        List<double[]> pts = new ArrayList<>();
        for (double[] p : d.hist) if (p[0] >= since) pts.add(p);
        int max = "thisMonth".equals(dateType) ? 124 : "thisWeek".equals(dateType) ? 84 : Integer.MAX_VALUE;
        int step = pts.size() <= max ? 1 : (pts.size() + max - 1) / max;
        DateTimeFormatter label = DateTimeFormatter.ofPattern("today".equals(dateType) ? "HH:mm:ss" : "MM-dd");
        List<Object> list = new ArrayList<>();
        for (int i = Math.max(0, pts.size() - 1) % step; i < pts.size(); i += step) {
            double[] p = pts.get(i);
            LocalDateTime t = LocalDateTime.ofInstant(Instant.ofEpochMilli((long) p[0]), ZONE);
            list.add(m("id", String.valueOf(i), "deviceId", d.dev.id, "deviceSn", d.dev.sn, "detectionTargetId", d.target.id,
                    "port", d.port, "detectionValue", value(d, p[1]), "detectionTime", label.format(t), "fullTime", TIME.format(t)));
        }
        return list;
    }

    Map<String, Object> monitor(Account a, Map<String, String> q) {
        Det d = det(a, q);
        Device dev = d.dev;
        Level l = levels.get(dev.level);
        String position = dev.catcher.name + (dev.pocket != null ? " / " + dev.pocket.name : "") + (dev != dev.catcher ? " / " + dev.name : "");
        return m("colorValue", l.colorValue, "status", l.name, "detectionTargetName", d.target.name,
                "detectionValue", value(d, d.hist.get(d.hist.size() - 1)[1]), "detectionUnit", d.target.unit,
                "valvePosition", position, "valveSn", dev.sn, "data", trend(d, q.get("dateType")), "messageList", deviceMessages(a, dev, 10));
    }

    /** 气包下所有阀的喷吹次数：today 按小时，thisWeek / thisMonth 按天 */
    Map<String, Object> squirt(Account a, String dateType, String pocketId) {
        Device p = own(a, pocketId, "pocket");
        long since = since(dateType), now = System.currentTimeMillis();
        boolean hours = !"thisWeek".equals(dateType) && !"thisMonth".equals(dateType);
        List<Object> stats = new ArrayList<>();
        LocalDate day = Instant.ofEpochMilli(since).atZone(ZONE).toLocalDate();
        for (long from = since; from <= now; ) {
            long to = hours ? from + HOUR : midnight(day = day.plusDays(1));
            int n = 0;
            for (Device v : p.valves) for (long t : v.blows) if (t >= from && t < to) n++;
            String name = hours ? String.format("%02d:00", (from - since) / HOUR)
                    : DateTimeFormatter.ofPattern("MM-dd").format(Instant.ofEpochMilli(from).atZone(ZONE));
            stats.add(m("name", name, "num", n, "value", n));
            from = to;
        }
        return m("position", p.catcher.name + " " + p.name, "statisticsData", stats, "messageList", deviceMessages(a, p, 10));
    }

    // ---- 设备上报（stub/reading） ----

    /** 把一帧 WebSocketEntity 的值存到设备上，补齐缺的 lastDataTime / pocketId / squirtCount / targetUnit，返回设备所在的除尘器 */
    Device reading(JsonObject f) {
        Device d = devices.get(str(f, "deviceId"));
        if (d == null) throw new Fail("404", "数据不存在");
        long t = System.currentTimeMillis();
        if (empty(str(f, "lastDataTime"))) f.addProperty("lastDataTime", time(t));
        else t = LocalDateTime.parse(str(f, "lastDataTime"), TIME).atZone(ZONE).toInstant().toEpochMilli();
        for (Level l : levels.values()) if (l.colorValue.equalsIgnoreCase(str(f, "abnormalityColor"))) d.level = l.id;
        if (d.kind.equals("valve")) {
            d.blows.add(t);
            d.blows.sort(null);
            if (empty(str(f, "pocketId"))) f.addProperty("pocketId", d.pocket.id);
            if (empty(str(f, "squirtCount"))) f.addProperty("squirtCount", String.valueOf(blowsToday(d)));
        }
        List<Device> targets = new ArrayList<>();
        if (d.kind.equals("box")) {
            for (Device p : d.catcher.pockets) if (p.box == d) targets.add(p);
        } else targets.add(d);
        if (f.has("deviceValue")) {
            for (JsonElement e : f.getAsJsonArray("deviceValue")) {
                JsonObject v = e.getAsJsonObject();
                double value;
                try {
                    value = Double.parseDouble(str(v, "value"));
                } catch (NumberFormatException ex) {
                    throw new Fail("400", "数值无效");
                }
                for (Device td : targets)
                    for (Det det : td.dets)
                        if (det.target.id.equals(str(v, "targetId"))) {
                            if (empty(str(v, "targetUnit"))) v.addProperty("targetUnit", det.target.unit);
                            det.hist.add(new double[]{t, value});
                            det.hist.sort(Comparator.comparingDouble(p -> p[0]));
                        }
            }
        }
        return d.catcher;
    }

    boolean ownsCatcher(Account a, String catcherId) {
        Device d = devices.get(catcherId);
        return d != null && d.kind.equals("catcher") && a.customers.contains(d.customer.id);
    }

    // ---- 小工具 ----

    String url(String path) {
        return path.startsWith("http") ? path : base + path;
    }

    private static String value(Det d, double v) {
        return String.format("%." + d.target.decimals + "f", v);
    }

    static String time(long millis) {
        return TIME.format(Instant.ofEpochMilli(millis).atZone(ZONE));
    }

    private static long midnight(LocalDate d) {
        return d.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    private static Named named(List<Named> list, String id) {
        for (Named n : list) if (n.id.equals(id)) return n;
        throw new IllegalStateException("data.json: unknown id " + id);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static int toInt(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
