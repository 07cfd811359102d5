package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The club area's endpoints (seed: data/club.json). Tables "clubtypes" (ID, GroupTypeName, SortCode),
 * "clubs" (ID, GroupName, GroupTypeId, GroupTypeName, Introduce, MaxCount, CoverPath, GroupChief,
 * CreateCustomerId, CreateTime, ModifyCustomerId, ModifyTime, DeleteMark, SortCode, Auditority),
 * "clubmembers" (ID, GroupId, CustomerId, ApplyTime, AuditExplain, AuditState "0" applied, "1" member,
 * "2" refused, "3" removed, "4" muted; Aduitor, AuditTime) and "notices" (ID, NoticeCategory "1" club /
 * "2" activity, NoticeTitle, Content, SetTop, RelationId, DeleteMark, CreateTime, CreateCustomerId, ...).
 * The chief of a club is always its member (state "1"); NowCount counts the states "1" and "4". Clubs
 * are collected as category "1" (see CollectionApi). Times are "yyyy/MM/dd HH:mm:ss".
 */
final class ClubApi {

    /** The club activities' table (ClubActiveApi): their notices show in the club's list. */
    static final String ACTIVITIES = "activities";

    private ClubApi() {
    }

    static String time() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
    }

    /** A live club (not deleted), or null. */
    static JsonObject club(Store s, String id) {
        JsonObject club = s.find("clubs", "ID", id);
        return club == null || "1".equals(Store.str(club, "DeleteMark")) ? null : club;
    }

    /** The user's member row of the club (whatever its state), or null. */
    static JsonObject member(Store s, String groupId, String customerId) {
        for (JsonObject row : s.where("clubmembers", "GroupId", groupId)) {
            if (customerId != null && customerId.equals(Store.str(row, "CustomerId"))) {
                return row;
            }
        }
        return null;
    }

    /** The user's state in the club: "-1" when there is no row. */
    static String state(Store s, String groupId, String customerId) {
        JsonObject row = member(s, groupId, customerId);
        return row == null ? "-1" : Store.str(row, "AuditState");
    }

    static boolean isMember(String state) {
        return "1".equals(state) || "4".equals(state);
    }

    static int nowCount(Store s, String groupId) {
        int n = 0;
        for (JsonObject row : s.where("clubmembers", "GroupId", groupId)) {
            if (isMember(Store.str(row, "AuditState"))) {
                n++;
            }
        }
        return n;
    }

    static boolean isChief(JsonObject club, JsonObject user) {
        return Store.str(user, "CustomerId").equals(Store.str(club, "GroupChief"));
    }

    private static String name(Store s, String customerId) {
        JsonObject u = s.find("users", "CustomerId", customerId);
        return u == null ? "" : Store.str(u, "CustomerName");
    }

    /** The club as the lists and details show it, with what is counted and named for the user. */
    private static JsonObject view(Store s, JsonObject club, JsonObject user) {
        JsonObject o = club.deepCopy();
        JsonObject type = s.find("clubtypes", "ID", Store.str(club, "GroupTypeId"));
        o.addProperty("GroupTypeName", type == null ? "" : Store.str(type, "GroupTypeName"));
        o.addProperty("GroupChiefName", name(s, Store.str(club, "GroupChief")));
        o.addProperty("CreateCustomerName", name(s, Store.str(club, "CreateCustomerId")));
        o.addProperty("NowCount", String.valueOf(nowCount(s, Store.str(club, "ID"))));
        String id = CollectionApi.activeId(s, user, "1", Store.str(club, "ID"));
        o.addProperty("CollectionId", id);
        o.addProperty("IsCancel", id.isEmpty() ? "1" : "0");
        o.addProperty("InGroup", isChief(club, user) ? "1" : state(s, Store.str(club, "ID"), Store.str(user, "CustomerId")));
        return o;
    }

    private static JsonObject clubList(Store s, JsonObject user, List<JsonObject> clubs, Req req) {
        clubs.sort(Comparator.comparing((JsonObject c) -> Store.str(c, "CreateTime")).reversed());
        List<JsonObject> page = Paging.page(clubs, req.intParam("pageindex", 1), req.intParam("pagesize", 20));
        if (page.isEmpty()) {
            return Reply.empty();
        }
        JsonArray values = new JsonArray();
        for (JsonObject club : page) {
            values.add(view(s, club, user));
        }
        JsonObject value = new JsonObject();
        value.addProperty("Accountcont", clubs.size());
        value.add("values", values);
        return Reply.ok(value);
    }

    private static JsonObject memberView(Store s, JsonObject row) {
        JsonObject o = row.deepCopy();
        JsonObject u = s.find("users", "CustomerId", Store.str(row, "CustomerId"));
        o.addProperty("CustomerName", u == null ? "" : Store.str(u, "CustomerName"));
        o.addProperty("CustomerPhoto", u == null ? "" : Store.str(u, "CustomerPhoto"));
        o.addProperty("PersonSignature", u == null ? "" : Store.str(u, "PersonSignature"));
        o.addProperty("AuditName", name(s, Store.str(row, "Aduitor")));
        String[] names = {"待审核", "已加入", "已拒绝", "已移除", "已禁言"};
        int state = Integer.parseInt(Store.str(row, "AuditState"));
        o.addProperty("StateName", state >= 0 && state < names.length ? names[state] : "");
        return o;
    }

    /** The club a notice belongs to: its own club, or the club of its activity. */
    private static JsonObject noticeClub(Store s, String category, String relationId) {
        if ("1".equals(category)) {
            return club(s, relationId);
        }
        JsonObject activity = s.find(ACTIVITIES, "ID", relationId);
        return activity == null ? null : club(s, Store.str(activity, "GroupId"));
    }

    private static boolean keep(String value) {
        return value == null || value.isEmpty();
    }

    static void register(Backend b) {
        Store s = b.store;
        b.collectionKinds.put("1", id -> {
            JsonObject club = club(s, id);
            if (club == null) {
                return null;
            }
            JsonObject type = s.find("clubtypes", "ID", Store.str(club, "GroupTypeId"));
            JsonObject o = new JsonObject();
            o.addProperty("RelationValue", Store.str(club, "GroupName"));
            o.addProperty("RelationClassName", type == null ? "" : Store.str(type, "GroupTypeName"));
            o.addProperty("RelationCoverPath", Store.str(club, "CoverPath"));
            o.addProperty("RelationIntroduce", Store.str(club, "Introduce"));
            o.addProperty("RelationNum", String.valueOf(nowCount(s, id)));
            return o;
        });
        b.userRoute("/api/group/gettype", (req, user) -> {
            List<JsonObject> types = s.rows("clubtypes");
            types.sort(Comparator.comparing((JsonObject t) -> Integer.parseInt(Store.str(t, "SortCode"))));
            return types.isEmpty() ? Reply.empty() : Reply.ok(types);
        });
        // the clubs of a type ("" = all) whose names hold groupname
        b.userRoute("/api/group/getgroup", (req, user) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject club : s.rows("clubs")) {
                if (club(s, Store.str(club, "ID")) != null
                        && (req.param("grouptypeid").isEmpty() || req.param("grouptypeid").equals(Store.str(club, "GroupTypeId")))
                        && Store.str(club, "GroupName").contains(req.param("groupname"))) {
                    found.add(club);
                }
            }
            return clubList(s, user, found, req);
        });
        b.userRoute("/api/group/getmycreategroup", (req, user) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject club : s.where("clubs", "GroupChief", Store.str(user, "CustomerId"))) {
                if (club(s, Store.str(club, "ID")) != null) {
                    found.add(club);
                }
            }
            return clubList(s, user, found, req);
        });
        // the clubs the user has joined and doesn't lead
        b.userRoute("/api/group/getmyaddgroup", (req, user) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : s.where("clubmembers", "CustomerId", Store.str(user, "CustomerId"))) {
                JsonObject club = club(s, Store.str(row, "GroupId"));
                if (club != null && isMember(Store.str(row, "AuditState")) && !isChief(club, user)) {
                    found.add(club);
                }
            }
            return clubList(s, user, found, req);
        });
        b.userRoute("/api/group/selectgroup", (req, user) -> {
            JsonObject club = club(s, req.param("groupid"));
            if (club == null) {
                return Reply.error("该社团不存在");
            }
            JsonObject value = new JsonObject();
            value.addProperty("Godo", isChief(club, user) ? 1 : 0);
            value.add("CUM_GroupMobile", view(s, club, user));
            return Reply.ok(value);
        });
        // a new club: its creator leads it and is its first member
        b.userRoute("/api/group/insertgroup", (req, user) -> {
            if (req.param("groupname").trim().isEmpty() || req.param("introduce").trim().isEmpty()) {
                return Reply.error("社团名称和简介不可为空");
            }
            if (req.intParam("maxcount", 0) < 1) {
                return Reply.error("团上限应为正整数");
            }
            if (s.find("clubtypes", "ID", req.param("grouptypeid")) == null) {
                return Reply.error("请选择类别");
            }
            String me = Store.str(user, "CustomerId");
            JsonObject club = new JsonObject();
            club.addProperty("ID", Store.newGuid());
            club.addProperty("GroupName", req.param("groupname").trim());
            club.addProperty("GroupTypeId", req.param("grouptypeid"));
            club.addProperty("Introduce", req.param("introduce").trim());
            club.addProperty("MaxCount", String.valueOf(req.intParam("maxcount", 0)));
            club.addProperty("CoverPath", req.param("coverpath"));
            club.addProperty("GroupChief", me);
            club.addProperty("CreateCustomerId", me);
            club.addProperty("CreateTime", time());
            club.addProperty("ModifyCustomerId", "");
            club.addProperty("ModifyTime", "");
            club.addProperty("DeleteMark", "0");
            club.addProperty("SortCode", s.newId());
            club.addProperty("Auditority", "1");
            s.insert("clubs", club);
            JsonObject row = new JsonObject();
            row.addProperty("ID", s.newId());
            row.addProperty("GroupId", Store.str(club, "ID"));
            row.addProperty("CustomerId", me);
            row.addProperty("ApplyTime", time());
            row.addProperty("AuditExplain", "");
            row.addProperty("AuditState", "1");
            row.addProperty("Aduitor", me);
            row.addProperty("AuditTime", time());
            s.insert("clubmembers", row);
            JsonObject value = new JsonObject();
            value.addProperty("NewGroupID", Store.str(club, "ID"));
            return Reply.ok("创建成功", value);
        });
        // the chief edits the club ("" keeps a field), hands it on (groupchief) or deletes it (deletemark "1")
        b.userRoute("/api/group/editgroup", (req, user) -> {
            JsonObject club = club(s, req.param("groupid"));
            if (club == null) {
                return Reply.error("该社团不存在");
            }
            if (!isChief(club, user)) {
                return Reply.error("只有团长可以修改社团");
            }
            String chief = req.param("groupchief");
            if (!keep(chief) && !chief.equals(Store.str(club, "GroupChief")) && !isMember(state(s, Store.str(club, "ID"), chief))) {
                return Reply.error("只能转让给本团成员");
            }
            if (!keep(req.param("grouptypeid")) && s.find("clubtypes", "ID", req.param("grouptypeid")) == null) {
                return Reply.error("请选择类别");
            }
            if (!keep(req.param("maxcount")) && req.intParam("maxcount", 0) < 1) {
                return Reply.error("团上限应为正整数");
            }
            String[][] fields = {{"groupname", "GroupName"}, {"introduce", "Introduce"}, {"groupchief", "GroupChief"},
                    {"maxcount", "MaxCount"}, {"coverpath", "CoverPath"}, {"grouptypeid", "GroupTypeId"}, {"deletemark", "DeleteMark"}};
            for (String[] f : fields) {
                if (!keep(req.param(f[0]))) {
                    club.addProperty(f[1], req.param(f[0]).trim());
                }
            }
            club.addProperty("ModifyCustomerId", Store.str(user, "CustomerId"));
            club.addProperty("ModifyTime", time());
            return Reply.ok(keep(chief) || chief.equals(Store.str(user, "CustomerId")) ? "修改成功" : "转让成功", null);
        });
        // an application to join (a refused or removed user may apply again)
        b.userRoute("/api/group/insertgroupmember", (req, user) -> {
            JsonObject club = club(s, req.param("groupid"));
            if (club == null) {
                return Reply.error("该社团不存在");
            }
            String me = Store.str(user, "CustomerId");
            JsonObject row = member(s, Store.str(club, "ID"), me);
            String state = row == null ? "-1" : Store.str(row, "AuditState");
            if ("0".equals(state)) {
                return Reply.error("您已申请，请等待团长审核");
            }
            if (isMember(state) || isChief(club, user)) {
                return Reply.error("您已是该团成员");
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("ID", s.newId());
                row.addProperty("GroupId", Store.str(club, "ID"));
                row.addProperty("CustomerId", me);
                s.insert("clubmembers", row);
            }
            row.addProperty("ApplyTime", time());
            row.addProperty("AuditExplain", req.param("auditexplain"));
            row.addProperty("AuditState", "0");
            row.addProperty("Aduitor", "");
            row.addProperty("AuditTime", "");
            return Reply.ok("申请已发送，请等待团长审核", null);
        });
        b.userRoute("/api/group/quitmember", (req, user) -> {
            JsonObject club = club(s, req.param("groupid"));
            if (club == null) {
                return Reply.error("该社团不存在");
            }
            if (isChief(club, user)) {
                return Reply.error("团长不能退团，请先转让社团");
            }
            JsonObject row = member(s, Store.str(club, "ID"), Store.str(user, "CustomerId"));
            if (row == null || !isMember(Store.str(row, "AuditState"))) {
                return Reply.error("您不是该团成员");
            }
            s.delete("clubmembers", row);
            return Reply.ok("退团成功", null);
        });
        // godo "1": the applications the chief audits (pending first); godo "0": the members (chief first)
        b.userRoute("/api/group/groupmemberlist", (req, user) -> {
            JsonObject club = club(s, req.param("groupid"));
            if (club == null) {
                return Reply.error("该社团不存在");
            }
            boolean applications = "1".equals(req.param("godo"));
            if (applications && !isChief(club, user)) {
                return Reply.error("只有团长可以审核");
            }
            String chief = Store.str(club, "GroupChief");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : s.where("clubmembers", "GroupId", Store.str(club, "ID"))) {
                String state = Store.str(row, "AuditState");
                boolean wanted = applications
                        ? ("0".equals(state) || "1".equals(state) || "2".equals(state)) && !chief.equals(Store.str(row, "CustomerId"))
                        : isMember(state);
                if (wanted && name(s, Store.str(row, "CustomerId")).contains(req.param("membername"))) {
                    found.add(row);
                }
            }
            if (applications) {
                found.sort(Comparator.comparing((JsonObject r) -> !"0".equals(Store.str(r, "AuditState")))
                        .thenComparing(Comparator.comparing((JsonObject r) -> Store.str(r, "ApplyTime")).reversed()));
            } else {
                found.sort(Comparator.comparing((JsonObject r) -> !chief.equals(Store.str(r, "CustomerId")))
                        .thenComparing(r -> Store.str(r, "ApplyTime")));
            }
            List<JsonObject> page = Paging.page(found, req.intParam("pageindex", 1), req.intParam("pagesize", 20));
            if (page.isEmpty()) {
                return Reply.empty();
            }
            JsonArray list = new JsonArray();
            for (JsonObject row : page) {
                list.add(memberView(s, row));
            }
            JsonObject value = new JsonObject();
            value.addProperty("MemberCount", found.size());
            value.add("_GroupMemberMobils", list);
            return Reply.ok(value);
        });
        // the chief accepts (1) or refuses (2) an application, removes (3) or mutes (4) a member
        b.userRoute("/api/group/updategroupmember", (req, user) -> {
            JsonObject row = s.find("clubmembers", "ID", req.param("memberid"));
            JsonObject club = row == null ? null : club(s, Store.str(row, "GroupId"));
            if (club == null) {
                return Reply.error("没有这个成员");
            }
            if (!isChief(club, user)) {
                return Reply.error("只有团长可以管理成员");
            }
            String from = Store.str(row, "AuditState");
            String to = req.param("auditstate");
            if (Store.str(club, "GroupChief").equals(Store.str(row, "CustomerId"))) {
                return Reply.error("不能对团长操作");
            }
            boolean allowed = ("1".equals(to) || "2".equals(to)) ? "0".equals(from)
                    : ("3".equals(to) || "4".equals(to)) && isMember(from);
            if (!allowed) {
                return Reply.error("该成员状态已变化，请刷新");
            }
            if ("1".equals(to) && nowCount(s, Store.str(club, "ID")) >= Integer.parseInt(Store.str(club, "MaxCount"))) {
                return Reply.error("社团人数已满");
            }
            row.addProperty("AuditState", to);
            row.addProperty("Aduitor", Store.str(user, "CustomerId"));
            row.addProperty("AuditTime", time());
            if (!keep(req.param("auditexplain"))) {
                row.addProperty("AuditExplain", req.param("auditexplain"));
            }
            String[] done = {"", "已同意", "已拒绝", "已移除", "已禁言"};
            return Reply.ok(done[Integer.parseInt(to)], null);
        });
        // a club notice (category "1", by the chief) or an activity notice (category "2", by the chief
        // of the activity's club or the activity's creator)
        b.userRoute("/api/group/insertnotice", (req, user) -> {
            String category = req.param("noticecategory");
            JsonObject club = noticeClub(s, category, req.param("relationid"));
            if (club == null || !("1".equals(category) || "2".equals(category))) {
                return Reply.error("发布对象不存在");
            }
            JsonObject activity = "2".equals(category) ? s.find(ACTIVITIES, "ID", req.param("relationid")) : null;
            boolean creator = activity != null && Store.str(user, "CustomerId").equals(Store.str(activity, "CreateCustomerId"));
            if (!isChief(club, user) && !creator) {
                return Reply.error("没有发布公告的权限");
            }
            if (req.param("noticetitle").trim().isEmpty() || req.param("content").trim().isEmpty()) {
                return Reply.error("标题和内容不可为空");
            }
            JsonObject notice = new JsonObject();
            notice.addProperty("ID", s.newId());
            notice.addProperty("NoticeCategory", category);
            notice.addProperty("NoticeTitle", req.param("noticetitle").trim());
            notice.addProperty("Content", req.param("content").trim());
            notice.addProperty("SetTop", "1".equals(req.param("settop")) ? "1" : "0");
            notice.addProperty("RelationId", req.param("relationid"));
            notice.addProperty("DeleteMark", "0");
            notice.addProperty("SortCode", s.newId());
            notice.addProperty("CreateTime", time());
            notice.addProperty("CreateCustomerId", Store.str(user, "CustomerId"));
            notice.addProperty("ModifyUserId", "");
            notice.addProperty("ModifyTime", "");
            s.insert("notices", notice);
            return Reply.ok("发表公告成功", null);
        });
        // a club's notices and those of its activities: pinned first, then the newest
        b.userRoute("/api/group/getnoticelist", (req, user) -> {
            String groupId = req.param("relationid");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject n : s.rows("notices")) {
                JsonObject club = noticeClub(s, Store.str(n, "NoticeCategory"), Store.str(n, "RelationId"));
                if ("0".equals(Store.str(n, "DeleteMark")) && club != null && groupId.equals(Store.str(club, "ID"))) {
                    found.add(n);
                }
            }
            found.sort(Comparator.comparing((JsonObject n) -> !"1".equals(Store.str(n, "SetTop")))
                    .thenComparing(Comparator.comparing((JsonObject n) -> Store.str(n, "CreateTime")).reversed()));
            List<JsonObject> page = Paging.page(found, req.intParam("pageindex", 1), req.intParam("pagesize", 20));
            if (page.isEmpty()) {
                return Reply.empty();
            }
            JsonArray list = new JsonArray();
            for (JsonObject n : page) {
                JsonObject o = n.deepCopy();
                o.addProperty("CreateCustomerName", name(s, Store.str(n, "CreateCustomerId")));
                o.addProperty("ModifyUserName", name(s, Store.str(n, "ModifyUserId")));
                list.add(o);
            }
            return Reply.list("_NoticeMobiles", list, found.size());
        });
        // the chief pins a notice of the club (settop "1") or unpins it ("0")
        b.userRoute("/api/group/editnotice", (req, user) -> {
            JsonObject notice = s.find("notices", "ID", req.param("noticeid"));
            JsonObject club = notice == null || !"0".equals(Store.str(notice, "DeleteMark")) ? null
                    : noticeClub(s, Store.str(notice, "NoticeCategory"), Store.str(notice, "RelationId"));
            if (club == null) {
                return Reply.error("该公告不存在");
            }
            if (!isChief(club, user)) {
                return Reply.error("只有团长可以置顶公告");
            }
            if (!keep(req.param("settop"))) {
                notice.addProperty("SetTop", "1".equals(req.param("settop")) ? "1" : "0");
            }
            notice.addProperty("ModifyUserId", Store.str(user, "CustomerId"));
            notice.addProperty("ModifyTime", time());
            return Reply.ok("1".equals(Store.str(notice, "SetTop")) ? "置顶成功" : "已取消置顶", null);
        });
    }
}
