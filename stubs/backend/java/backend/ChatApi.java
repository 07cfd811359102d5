package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jpush.im.android.api.model.ImStore;

/**
 * The chat area's endpoints: friend applications ("gossip"). Table "gossipapplies": ID,
 * ApplyCustomerID (who applied), BeApplyCustomerID (to whom), ApplyReason, ApplyState ("0" waiting,
 * "1" friends, "3" deleted), CreateTime. The friendship itself lives in the IM service as well: the
 * screens change both, in the order the app gives (see activitys/chat), so no friendship is seeded
 * here. The IM service's users are the app's customers: as the app's server registers them there,
 * the replacement tells the IM replacement each customer's nickname.
 */
final class ChatApi {

    private ChatApi() {
    }

    /** The applications between the two customers, both ways. */
    static List<JsonObject> between(Store s, String one, String other) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : s.rows("gossipapplies")) {
            String from = Store.str(row, "ApplyCustomerID");
            String to = Store.str(row, "BeApplyCustomerID");
            if (one.equals(from) && other.equals(to) || other.equals(from) && one.equals(to)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * What a profile shows of the viewer's relation to another customer (ApplyState of
     * /api/personal/getcustomerpersonalcenternotme): "1" friends, "0" the viewer's application waits,
     * "3" the friendship was deleted, "-1" none of these.
     */
    static String applyState(Store s, String viewer, String other) {
        String state = "-1";
        for (JsonObject row : between(s, viewer, other)) {
            String rowState = Store.str(row, "ApplyState");
            if ("1".equals(rowState)) {
                return "1";
            }
            if ("0".equals(rowState) && viewer.equals(Store.str(row, "ApplyCustomerID"))) {
                state = "0";
            } else if ("3".equals(rowState) && "-1".equals(state)) {
                state = "3";
            }
        }
        return state;
    }

    static void register(Backend b) {
        Store s = b.store;
        ImStore.setNicknames(userName -> Store.str(s.find("users", "CustomerId", userName), "NickName"));
        b.userRoute("/api/gossip/addgossipapply", (req, user) -> {
            String me = Store.str(user, "CustomerId");
            String other = req.param("beapplycustomerid");
            if (s.find("users", "CustomerId", other) == null || other.equals(me)) {
                return Reply.error("该用户不存在");
            }
            if ("1".equals(applyState(s, me, other))) {
                return Reply.error("对方已是你的好友");
            }
            JsonObject row = null;
            for (JsonObject r : between(s, me, other)) {
                if (me.equals(Store.str(r, "ApplyCustomerID"))) {
                    row = r;
                }
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("ID", s.newId());
                row.addProperty("ApplyCustomerID", me);
                row.addProperty("BeApplyCustomerID", other);
                s.insert("gossipapplies", row);
            }
            row.addProperty("ApplyReason", req.param("applyreason"));
            row.addProperty("ApplyState", req.param("applystate"));
            row.addProperty("CreateTime", Store.now());
            return Reply.ok("申请成功", null);
        });
        // the applications made to the user in that state (NewFriendsActivity asks for "0")
        b.userRoute("/api/gossip/getgossipapplylist", (req, user) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : s.where("gossipapplies", "BeApplyCustomerID", Store.str(user, "CustomerId"))) {
                if (req.param("applystate").equals(Store.str(row, "ApplyState"))) {
                    rows.add(row);
                }
            }
            if (rows.isEmpty()) {
                return Reply.empty();
            }
            Collections.reverse(rows);
            JsonArray list = new JsonArray();
            for (JsonObject row : rows) {
                JsonObject applicant = s.find("users", "CustomerId", Store.str(row, "ApplyCustomerID"));
                JsonObject item = new JsonObject();
                item.addProperty("ID", Store.str(row, "ID"));
                item.addProperty("ApplyReason", Store.str(row, "ApplyReason"));
                item.addProperty("ApplyCustomerID", Store.str(row, "ApplyCustomerID"));
                item.addProperty("NickName", Store.str(applicant, "NickName"));
                item.addProperty("CustomerName", Store.str(applicant, "CustomerName"));
                item.addProperty("ApplyState", Store.str(row, "ApplyState"));
                item.addProperty("CustomerPhoto", Store.str(applicant, "CustomerPhoto"));
                list.add(item);
            }
            return Reply.list("gOSGossipApplies", list, list.size());
        });
        // sets the relation between the user and the other customer: "1" accept (or restore), "3" delete
        b.userRoute("/api/gossip/editgossipapplybyrelationship", (req, user) -> {
            List<JsonObject> rows = between(s, Store.str(user, "CustomerId"), req.param("beapplycustomerid"));
            if (rows.isEmpty()) {
                return Reply.error("没有该好友申请");
            }
            for (JsonObject row : rows) {
                row.addProperty("ApplyState", req.param("applystate"));
            }
            return Reply.ok("修改成功", null);
        });
    }
}
