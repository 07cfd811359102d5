package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The mine area's endpoints (seed: data/mine.json): the personal centre (own and another user's
 * profile, from table "users" with the follows of FansApi and the friend state of ChatApi), contacts (table
 * "contacts", per user; relations from table "relations"), contracts (table "contracts", per user),
 * the password reset with an SMS code, and the outside phone-location look-up answered by its path
 * (table "phonelocations": number Prefix -> Location).
 */
final class MineApi {

    private MineApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.userRoute("/api/personal/getcustomerpersonalcenter", (req, user) -> profile(s, user, user));
        b.userRoute("/api/personal/getcustomerpersonalcenternotme", (req, user) -> {
            JsonObject other = s.find("users", "CustomerId", req.param("customerid"));
            return other == null ? Reply.error("该用户不存在") : profile(s, user, other);
        });

        b.userRoute("/api/contact/getcustomerrelation", (req, user) -> {
            List<JsonObject> relations = s.where("relations", "TypeCode", req.param("typecode"));
            if (relations.isEmpty()) {
                return Reply.empty();
            }
            JsonObject value = new JsonObject();
            value.add("CustomerRelations", Backend.GSON.toJsonTree(relations));
            return Reply.ok(value);
        });
        b.userRoute("/api/contact/getcustomercontact", (req, user) -> {
            JsonArray list = new JsonArray();
            for (JsonObject contact : s.where("contacts", "CustomerId", Store.str(user, "CustomerId"))) {
                if ("1".equals(Store.str(contact, "IsEnable")) && Store.str(contact, "ContactName").contains(req.param("name"))) {
                    list.add(contact(s, contact));
                }
            }
            if (list.size() == 0) {
                return Reply.empty();
            }
            JsonObject value = new JsonObject();
            value.add("_CustomerContactForMobiles", list);
            return Reply.ok(value);
        });
        b.userRoute("/api/contact/getcustomercontactvalue", (req, user) -> {
            JsonObject contact = ownContact(s, user, req.param("customercontactid"));
            return contact == null ? Reply.error("联系人不存在") : Reply.ok(contact(s, contact));
        });
        b.userRoute("/api/contact/addcustomercontact", (req, user) -> {
            if (req.param("contactname").isEmpty() || req.param("phone").isEmpty()) {
                return Reply.error("联系人姓名和电话不可为空");
            }
            if (s.find("relations", "ID", req.param("customerrelation")) == null) {
                return Reply.error("请选择用户关系");
            }
            JsonObject row = new JsonObject();
            row.addProperty("ID", s.newId());
            row.addProperty("CustomerId", Store.str(user, "CustomerId"));
            row.addProperty("ContactName", req.param("contactname"));
            row.addProperty("Gender", req.param("gender"));
            row.addProperty("CustomerRelation", req.param("customerrelation"));
            row.addProperty("Phone", req.param("phone"));
            row.addProperty("Phone2", req.param("phone2"));
            row.addProperty("Weixin", "");
            row.addProperty("PapersNum", req.param("papersnum"));
            row.addProperty("Address", req.param("address"));
            row.addProperty("Birthday", req.param("birthday"));
            // the first contact a user has is the default one
            boolean first = s.where("contacts", "CustomerId", Store.str(user, "CustomerId")).stream()
                    .noneMatch(c -> "1".equals(Store.str(c, "IsEnable")));
            row.addProperty("IsDefault", first ? "1" : "0");
            row.addProperty("IsEnable", "1");
            row.addProperty("CreateTime", Store.now());
            row.addProperty("Remark", req.param("remark"));
            s.insert("contacts", row);
            return Reply.ok("添加成功", null);
        });
        // edits a contact; isenable "0" deletes it
        b.userRoute("/api/contact/editcustomercontact", (req, user) -> {
            JsonObject row = ownContact(s, user, req.param("customercontactid"));
            if (row == null) {
                return Reply.error("联系人不存在");
            }
            if ("0".equals(req.param("isenable"))) {
                row.addProperty("IsEnable", "0");
                row.addProperty("ModifyTime", Store.now());
                return Reply.ok("删除成功", null);
            }
            if (req.param("phone").isEmpty()) {
                return Reply.error("请填写联系方式1");
            }
            if (s.find("relations", "ID", req.param("customerrelation")) == null) {
                return Reply.error("请选择用户关系");
            }
            for (String field : new String[]{"IsDefault", "IsEnable", "CustomerRelation", "Address", "Phone", "Phone2", "Remark"}) {
                row.addProperty(field, req.param(field.toLowerCase()));
            }
            row.addProperty("ModifyTime", Store.now());
            return Reply.ok("保存成功", null);
        });

        b.userRoute("/api/account/getcustomercontractlist", (req, user) -> {
            String from = req.param("begintime");
            String to = req.param("endtime");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject row : s.where("contracts", "CustomerId", Store.str(user, "CustomerId"))) {
                String begin = Store.str(row, "BeginDate");
                if ("0".equals(Store.str(row, "IsDelete")) && (from.isEmpty() || begin.compareTo(from) >= 0)
                        && (to.isEmpty() || begin.compareTo(to) <= 0)) {
                    mine.add(row);
                }
            }
            List<JsonObject> page = Paging.page(mine, req.intParam("pageindex", 1), req.intParam("pagesize", 20));
            return page.isEmpty() ? Reply.empty() : contracts(page, mine.size());
        });
        b.userRoute("/api/account/getcustomercontractbycontractnum", (req, user) -> {
            JsonObject row = s.find("contracts", "ContractNum", req.param("contractnum"));
            if (row == null || !Store.str(user, "CustomerId").equals(Store.str(row, "CustomerId"))) {
                return Reply.empty();
            }
            List<JsonObject> one = new ArrayList<>();
            one.add(row);
            return contracts(one, 1);
        });

        // the password reset of a logged-in user: a code to the login phone, then the new password
        b.userRoute("/api/reset/resetsms", (req, user) -> {
            if (!req.param("username").equals(Store.str(user, "Phone"))) {
                return Reply.error("手机号与当前账号不符");
            }
            s.sendSms(req.param("username"));
            return Reply.ok("验证码已发送", null);
        });
        b.userRoute("/api/reset/resetpassword", (req, user) -> {
            if (!req.param("username").equals(Store.str(user, "Phone"))) {
                return Reply.error("手机号与当前账号不符");
            }
            if (!s.checkSms(req.param("username"), req.param("smsvalue"))) {
                return Reply.error("验证码错误");
            }
            if (req.param("password").isEmpty()) {
                return Reply.error("请输入新密码");
            }
            user.addProperty("Password", req.param("password"));
            return Reply.ok("密码修改成功", null);
        });

        // the outside phone-location service: {"response":{"<number>":{"location":"..."}}}
        b.route("/dianhua_api/open/location", req -> {
            String tel = req.param("tel");
            String location = null;
            int longest = 0;
            for (JsonObject row : s.rows("phonelocations")) {
                String prefix = Store.str(row, "Prefix");
                if (tel.startsWith(prefix) && prefix.length() > longest) {
                    location = Store.str(row, "Location");
                    longest = prefix.length();
                }
            }
            JsonObject number = new JsonObject();
            number.addProperty("location", location == null ? "未知" : location);
            JsonObject response = new JsonObject();
            response.add(tel, number);
            JsonObject reply = new JsonObject();
            reply.add("response", response);
            return reply;
        });
    }

    /** A user's profile as the personal centre shows it to the viewer (counts and follow state from FansApi). */
    private static JsonObject profile(Store s, JsonObject viewer, JsonObject user) {
        String id = Store.str(user, "CustomerId");
        JsonObject p = new JsonObject();
        p.addProperty("ID", id);
        for (String field : new String[]{"CustomerPhoto", "CustomerName", "NickName", "PersonSignature", "Gender", "AddressName"}) {
            String v = Store.str(user, field);
            p.addProperty(field, v == null ? "" : v);
        }
        p.addProperty("FansCount", String.valueOf(FansApi.fansCount(s, id)));
        p.addProperty("FollowCount", String.valueOf(FansApi.followCount(s, id)));
        // the viewer toward this user: "" not followed yet, "2" no longer, "3" himself, else following
        String show = FansApi.followShow(s, Store.str(viewer, "CustomerId"), id);
        p.addProperty("IsShow", "-1".equals(show) ? "" : show);
        p.addProperty("CustomerFansId", FansApi.followId(s, Store.str(viewer, "CustomerId"), id));
        p.addProperty("ApplyState", ChatApi.applyState(s, Store.str(viewer, "CustomerId"), id));
        JsonObject value = new JsonObject();
        value.add("_CustomerLogOnForMobile", p);
        return Reply.ok(value);
    }

    private static JsonObject ownContact(Store s, JsonObject user, String id) {
        JsonObject row = s.find("contacts", "ID", id);
        return row != null && Store.str(user, "CustomerId").equals(Store.str(row, "CustomerId"))
                && "1".equals(Store.str(row, "IsEnable")) ? row : null;
    }

    /** A contact as the beans read it, with its relation's name. */
    private static JsonObject contact(Store s, JsonObject row) {
        JsonObject c = row.deepCopy();
        JsonObject relation = s.find("relations", "ID", Store.str(row, "CustomerRelation"));
        c.addProperty("CustomerRelationName", relation == null ? "" : Store.str(relation, "ItemName"));
        c.add("ExtensionData", new JsonObject());
        return c;
    }

    private static JsonObject contracts(List<JsonObject> rows, int total) {
        return Reply.list("returnContracts", rows, total);
    }
}
