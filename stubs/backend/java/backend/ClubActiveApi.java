package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The clubactive area's endpoints (seed: data/clubactive.json): a club's activities and their members.
 * Table "activities": ID, GroupId (a row of "clubs"), ActivityName, ActivityIntroduce, MaxCount,
 * BeginTime, EndTime ("yyyy/MM/dd HH:mm:ss"; the screens send "yyyy-MM-dd HH:mm"), ActivityPlace,
 * CoverPath, CreateCustomerId, CreateTime, ModifyCustomerId, ModifyTime, DeleteMark, SortCode.
 * Table "activitymembers": ID, GroupId, ActivityId, CustomerId, ApplyTime, Attend, AuditExplain,
 * AuditState ("0" applied, "1" member, "2" refused, "3" removed, "4" muted), Aduitor, AuditTime.
 * The activity's admins are its creator and the club's chief (GroupChief).
 */
final class ClubActiveApi {

    private static final String TIME = "yyyy/MM/dd HH:mm:ss";

    private ClubActiveApi() {
    }

    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    /** "yyyy-MM-dd HH:mm" as the screens send it, stored as "yyyy/MM/dd HH:mm:ss"; null when unreadable. */
    static String time(String sent) {
        try {
            return new SimpleDateFormat(TIME).format(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(sent));
        } catch (ParseException e) {
            return null;
        }
    }

    /** The activity, unless it is missing or deleted. */
    static JsonObject activity(Store s, String id) {
        JsonObject a = s.find("activities", "ID", id);
        return a == null || "1".equals(Store.str(a, "DeleteMark")) ? null : a;
    }

    static boolean isAdmin(Store s, JsonObject user, JsonObject activity) {
        String me = Store.str(user, "CustomerId");
        JsonObject club = s.find("clubs", "ID", Store.str(activity, "GroupId"));
        return me.equals(Store.str(activity, "CreateCustomerId")) || me.equals(Store.str(club, "GroupChief"));
    }

    /** The user's member row of the activity, or null. */
    static JsonObject memberOf(Store s, String activityId, String customerId) {
        for (JsonObject m : s.where("activitymembers", "ActivityId", activityId)) {
            if (customerId.equals(Store.str(m, "CustomerId"))) {
                return m;
            }
        }
        return null;
    }

    /** Members who take part: accepted ("1") or muted ("4"). */
    static int nowCount(Store s, String activityId) {
        int n = 0;
        for (JsonObject m : s.where("activitymembers", "ActivityId", activityId)) {
            String state = Store.str(m, "AuditState");
            n += "1".equals(state) || "4".equals(state) ? 1 : 0;
        }
        return n;
    }

    /** The row as the screens read it: with its club's and creator's names and the count. */
    static JsonObject view(Store s, JsonObject a) {
        JsonObject o = a.deepCopy();
        JsonObject club = s.find("clubs", "ID", Store.str(a, "GroupId"));
        JsonObject creator = s.find("users", "CustomerId", Store.str(a, "CreateCustomerId"));
        o.addProperty("GroupName", Store.str(club, "GroupName"));
        o.addProperty("GroupTypeName", Store.str(club, "GroupTypeName"));
        o.addProperty("CreateCustomerName", Store.str(creator, "CustomerName"));
        o.addProperty("NowCount", String.valueOf(nowCount(s, Store.str(a, "ID"))));
        return o;
    }

    static String stateName(String state) {
        switch (state) {
            case "0": return "待审核";
            case "1": return "已通过";
            case "2": return "已拒绝";
            case "3": return "已移除";
            default: return "已禁言";
        }
    }

    /** Sets the field from the form value; "" (or absent) keeps what is there. */
    private static void keep(JsonObject row, String field, String value) {
        if (value != null && !value.isEmpty()) {
            row.addProperty(field, value);
        }
    }

    static void register(Backend b) {
        Store s = b.store;
        b.userRoute("/api/group/getgroupactivitylist", (req, user) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject a : s.where("activities", "GroupId", req.param("groupid"))) {
                if (!"1".equals(Store.str(a, "DeleteMark"))) {
                    found.add(a);
                }
            }
            // the latest start first (the times sort as text)
            found.sort((x, y) -> Store.str(y, "BeginTime").compareTo(Store.str(x, "BeginTime")));
            List<JsonObject> page = Paging.page(found, req.intParam("pageindex", 1), req.intParam("pagesize", 20));
            if (page.isEmpty()) {
                return Reply.empty();
            }
            JsonArray list = new JsonArray();
            for (JsonObject a : page) {
                list.add(view(s, a));
            }
            return Reply.list("_GroupActivityListMobiles", list, found.size());
        });
        b.userRoute("/api/group/selectavtivity", (req, user) -> {
            JsonObject a = activity(s, req.param("activityid"));
            if (a == null) {
                return Reply.error("该活动不存在");
            }
            JsonObject o = view(s, a);
            JsonObject mine = memberOf(s, Store.str(a, "ID"), Store.str(user, "CustomerId"));
            o.addProperty("InGroup", mine == null ? "-1" : Store.str(mine, "AuditState"));
            JsonObject value = new JsonObject();
            value.addProperty("Godo", isAdmin(s, user, a) ? 1 : 0);
            value.add("CUM_GroupActivityMobile", o);
            return Reply.ok(value);
        });
        b.userRoute("/api/group/insertgroupactivity", (req, user) -> {
            JsonObject club = s.find("clubs", "ID", req.param("groupid"));
            if (club == null || !Store.str(user, "CustomerId").equals(Store.str(club, "GroupChief"))) {
                return Reply.error("只有团长可以创建活动");
            }
            String begin = time(req.param("begintime"));
            String end = time(req.param("endtime"));
            if (begin == null || end == null) {
                return Reply.error("活动时间有误");
            }
            String id = req.param("id").isEmpty() || s.find("activities", "ID", req.param("id")) != null ? Store.newGuid() : req.param("id");
            JsonObject a = new JsonObject();
            a.addProperty("ID", id);
            a.addProperty("GroupId", Store.str(club, "ID"));
            a.addProperty("ActivityName", req.param("activityname"));
            a.addProperty("ActivityIntroduce", req.param("activityintroduce"));
            a.addProperty("MaxCount", req.param("maxcount"));
            a.addProperty("BeginTime", begin);
            a.addProperty("EndTime", end);
            a.addProperty("ActivityPlace", req.param("activityplace"));
            a.addProperty("CoverPath", req.param("coverpath"));
            a.addProperty("CreateCustomerId", Store.str(user, "CustomerId"));
            a.addProperty("CreateTime", now());
            a.addProperty("ModifyCustomerId", "");
            a.addProperty("ModifyTime", "");
            a.addProperty("DeleteMark", "0");
            a.addProperty("SortCode", s.newId());
            s.insert("activities", a);
            // the creator takes part
            JsonObject m = new JsonObject();
            m.addProperty("ID", s.newId());
            m.addProperty("GroupId", Store.str(club, "ID"));
            m.addProperty("ActivityId", id);
            m.addProperty("CustomerId", Store.str(user, "CustomerId"));
            m.addProperty("ApplyTime", now());
            m.addProperty("Attend", "1");
            m.addProperty("AuditExplain", "");
            m.addProperty("AuditState", "1");
            m.addProperty("Aduitor", Store.str(user, "CustomerId"));
            m.addProperty("AuditTime", now());
            s.insert("activitymembers", m);
            JsonObject value = new JsonObject();
            value.addProperty("ActivityID", id);
            return Reply.ok("活动创建成功", value);
        });
        // "" keeps a field; deletemark "1" deletes the activity
        b.userRoute("/api/group/editgroupactivity", (req, user) -> {
            JsonObject a = activity(s, req.param("activityid"));
            if (a == null) {
                return Reply.error("该活动不存在");
            }
            if (!isAdmin(s, user, a)) {
                return Reply.error("您没有编辑该活动的权限");
            }
            String begin = req.param("begintime").isEmpty() ? "" : time(req.param("begintime"));
            String end = req.param("endtime").isEmpty() ? "" : time(req.param("endtime"));
            if (begin == null || end == null) {
                return Reply.error("活动时间有误");
            }
            keep(a, "ActivityName", req.param("activityname"));
            keep(a, "ActivityIntroduce", req.param("activityintroduce"));
            keep(a, "MaxCount", req.param("maxcount"));
            keep(a, "ActivityPlace", req.param("activityplace"));
            keep(a, "CoverPath", req.param("coverpath"));
            keep(a, "BeginTime", begin);
            keep(a, "EndTime", end);
            keep(a, "DeleteMark", req.param("deletemark"));
            a.addProperty("ModifyCustomerId", Store.str(user, "CustomerId"));
            a.addProperty("ModifyTime", now());
            return Reply.ok("修改成功", null);
        });
        b.userRoute("/api/group/insertgroupactivitymember", (req, user) -> {
            JsonObject a = activity(s, req.param("activityid"));
            if (a == null) {
                return Reply.error("该活动不存在");
            }
            JsonObject m = memberOf(s, Store.str(a, "ID"), Store.str(user, "CustomerId"));
            if (m != null && !"2".equals(Store.str(m, "AuditState")) && !"3".equals(Store.str(m, "AuditState"))) {
                return Reply.error("您已申请过该活动");
            }
            if (m == null) {
                m = new JsonObject();
                m.addProperty("ID", s.newId());
                m.addProperty("GroupId", Store.str(a, "GroupId"));
                m.addProperty("ActivityId", Store.str(a, "ID"));
                m.addProperty("CustomerId", Store.str(user, "CustomerId"));
                s.insert("activitymembers", m);
            }
            m.addProperty("ApplyTime", now());
            m.addProperty("Attend", "0");
            m.addProperty("AuditExplain", req.param("auditexplain"));
            m.addProperty("AuditState", "0");
            m.addProperty("Aduitor", "");
            m.addProperty("AuditTime", "");
            return Reply.ok("申请成功", null);
        });
        // godo "1": the applications (pending, accepted, refused) for the admin; "0": who takes part
        b.userRoute("/api/group/groupactivitymemberlist", (req, user) -> {
            JsonObject a = activity(s, req.param("activityid"));
            if (a == null) {
                return Reply.error("该活动不存在");
            }
            String states = "1".equals(req.param("godo")) ? "012" : "14";
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : s.where("activitymembers", "ActivityId", Store.str(a, "ID"))) {
                JsonObject who = s.find("users", "CustomerId", Store.str(m, "CustomerId"));
                boolean applicant = !"1".equals(req.param("godo")) || !Store.str(m, "CustomerId").equals(Store.str(a, "CreateCustomerId"));
                if (who != null && applicant && states.contains(Store.str(m, "AuditState"))
                        && Store.str(who, "CustomerName").contains(req.param("membername"))) {
                    JsonObject row = m.deepCopy();
                    row.addProperty("CustomerName", Store.str(who, "CustomerName"));
                    row.addProperty("CustomerPhoto", Store.str(who, "CustomerPhoto"));
                    row.addProperty("PersonSignature", Store.str(who, "PersonSignature"));
                    row.addProperty("StateName", stateName(Store.str(m, "AuditState")));
                    found.add(row);
                }
            }
            List<JsonObject> page = Paging.page(found, req.intParam("pageindex", 1), req.intParam("pagesize", 20));
            if (page.isEmpty()) {
                return Reply.empty();
            }
            JsonObject value = new JsonObject();
            value.addProperty("MemberCount", found.size());
            value.add("_GroupActivityMemberMobils", Backend.GSON.toJsonTree(page));
            return Reply.ok(value);
        });
        // an admin accepts ("1"), refuses ("2"), removes ("3") or mutes ("4") a member
        b.userRoute("/api/group/updategroupactivitymember", (req, user) -> {
            JsonObject m = s.find("activitymembers", "ID", req.param("memberid"));
            JsonObject a = m == null ? null : activity(s, Store.str(m, "ActivityId"));
            if (a == null) {
                return Reply.error("没有该成员");
            }
            if (!isAdmin(s, user, a)) {
                return Reply.error("您没有管理该活动的权限");
            }
            String state = req.param("auditstate");
            if (!"1234".contains(state) || state.length() != 1) {
                return Reply.error("审核状态有误");
            }
            m.addProperty("AuditState", state);
            m.addProperty("Attend", "1".equals(state) || "4".equals(state) ? "1" : "0");
            keep(m, "AuditExplain", req.param("auditexplain"));
            m.addProperty("Aduitor", Store.str(user, "CustomerId"));
            m.addProperty("AuditTime", now());
            return Reply.ok("操作成功", null);
        });
        // the caller leaves the activity; the creator can't
        b.userRoute("/api/group/quitmemberauditstate", (req, user) -> {
            JsonObject a = activity(s, req.param("activityid"));
            JsonObject m = a == null ? null : memberOf(s, Store.str(a, "ID"), Store.str(user, "CustomerId"));
            if (m == null || !"14".contains(Store.str(m, "AuditState"))) {
                return Reply.error("您没有参加该活动");
            }
            if (Store.str(user, "CustomerId").equals(Store.str(a, "CreateCustomerId"))) {
                return Reply.error("活动创建人不能退出活动");
            }
            s.delete("activitymembers", m);
            return Reply.ok("退出活动成功", null);
        });
    }
}
