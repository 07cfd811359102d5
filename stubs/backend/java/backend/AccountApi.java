package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The account area's endpoints (seed: data/account.json), all reads. Per customer: the member card
 * ("membercards": CardNo), card accounts ("cardaccounts", with their gifted rooms "giftrooms" and
 * agreement rooms "agreementrooms" by CardAccountNum), purchased and gifted services ("cardservices",
 * PuyOrGive 1/0), bills ("consumerecords": RecordType 1 purchase, 3 consumption of a service by
 * ServiceId; the purchase tab asks for both, the consumption tab for 3), cash recharges
 * ("rechargerecords"), shares ("customershares"), bean records ("pointsrecords", InOut 1 in) and
 * meal-card transactions ("mealtransactions", the dishes of a meal in "mealmenus" with "dishes").
 * The overview's balances and counts are computed from those records: card cash = recharges minus
 * what was paid with pay type 1 (卡余额); meal balance = the sum of the signed fees, a meal's fee being
 * its dishes' prices; beans = in minus out; a service's usable count = bought minus consumed.
 * A seed row with "DaysAgo" has its date field (clock only, or "") dated that many days before today.
 */
final class AccountApi {

    private static final String CARD_BALANCE_PAYTYPE = "1";
    private static final String COUNTER_MEAL = "餐台消费";

    private AccountApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        date(s, "cardaccounts", "BuyDate");
        date(s, "consumerecords", "ConsumeTime");
        date(s, "rechargerecords", "TransactionDate");
        date(s, "pointsrecords", "ModifyTime");
        date(s, "mealtransactions", "paytime");

        b.userRoute("/api/account/getcardaccount", (req, user) -> {
            String id = Store.str(user, "CustomerId");
            JsonObject card = s.find("membercards", "CustomerId", id);
            if (card == null) {
                return Reply.empty();
            }
            JsonObject value = card.deepCopy();
            value.addProperty("CustomerName", Store.str(user, "CustomerName"));
            value.addProperty("CashBalance", money(cashBalance(s, id)));
            value.addProperty("CateBalance", money(mealBalance(s, id)));
            value.addProperty("AccountAllNum", String.valueOf(s.where("cardaccounts", "CustomerId", id).size()));
            value.addProperty("ShareNum", String.valueOf(sum(s.where("customershares", "CustomerId", id), "ShareCount").intValue()));
            value.addProperty("ProductNum", String.valueOf(s.where("cardservices", "CustomerId", id).size()));
            value.addProperty("Points", String.valueOf(points(s, id, true).subtract(points(s, id, false)).intValue()));
            return Reply.ok(value);
        });
        b.userRoute("/api/account/getaccountlist", (req, user) -> {
            List<JsonObject> cards = s.where("cardaccounts", "CustomerId", Store.str(user, "CustomerId"));
            return cards.isEmpty() ? Reply.empty() : Reply.ok(array(cards));
        });
        b.userRoute("/api/account/getcardaccountbyid", (req, user) -> {
            JsonObject card = s.find("cardaccounts", "ID", req.param("accountid"));
            if (card == null || !Store.str(user, "CustomerId").equals(Store.str(card, "CustomerId"))) {
                return Reply.error("账户不存在");
            }
            return Reply.ok(card.deepCopy());
        });
        cardItems(b, "/api/account/getgiftroombycardaccountnum", "giftrooms");
        cardItems(b, "/api/account/getagreementroombycardaccountnum", "agreementrooms");
        cardItems(b, "/api/account/getserviceitembycardaccountnum", "cardservices");
        b.userRoute("/api/account/getcustomershare", (req, user) -> {
            return paged(req, s.where("customershares", "CustomerId", Store.str(user, "CustomerId")), "GetTime", "returnCustomerShares", null);
        });
        b.userRoute("/api/account/getaccountdetail", (req, user) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : s.where("cardservices", "CustomerId", Store.str(user, "CustomerId"))) {
                if (req.param("puyorgive").equals(Store.str(row, "PuyOrGive"))) {
                    rows.add(service(s, row));
                }
            }
            return paged(req, rows, "EndDate", "returnAccountDetails", null);
        });
        b.userRoute("/api/account/getcustomerpointsrecord", (req, user) -> {
            String id = Store.str(user, "CustomerId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : inRange(req, s.where("pointsrecords", "CustomerId", id), "ModifyTime")) {
                JsonObject item = row.deepCopy();
                item.addProperty("InPointsCntAll", Store.str(row, "PointsCnt"));
                item.addProperty("CustomerName", Store.str(user, "CustomerName"));
                rows.add(item);
            }
            JsonObject extra = new JsonObject();
            extra.addProperty("InPointsAll", String.valueOf(points(s, id, true).intValue()));
            return paged(req, rows, "ModifyTime", "returntCustomerPointsRecords", extra);
        });
        b.userRoute("/api/account/getpaytypelist", (req, user) -> {
            List<JsonObject> types = s.rows("paytypes");
            types.sort((x, y) -> Integer.parseInt(Store.str(x, "Sort")) - Integer.parseInt(Store.str(y, "Sort")));
            return types.isEmpty() ? Reply.empty() : Reply.ok(array(types));
        });
        b.userRoute("/api/account/getcustomerconsumerecor", (req, user) -> {
            List<String> types = Arrays.asList(req.param("selecttype").split(","));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : inRange(req, s.where("consumerecords", "CustomerId", Store.str(user, "CustomerId")), "ConsumeTime")) {
                if (types.contains(Store.str(row, "RecordType")) && payType(req, row)) {
                    rows.add(bill(s, row));
                }
            }
            return paged(req, rows, "ConsumeTime", "returnCustomerConsumeRecors", null);
        });
        b.userRoute("/api/account/getcustomercashrechargerecord", (req, user) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : inRange(req, s.where("rechargerecords", "CustomerId", Store.str(user, "CustomerId")), "TransactionDate")) {
                if (payType(req, row)) {
                    JsonObject item = row.deepCopy();
                    item.addProperty("PayName", payName(s, row));
                    item.addProperty("CostType", payName(s, row));
                    rows.add(item);
                }
            }
            return paged(req, rows, "TransactionDate", "returnCashRechargeRecords", null);
        });
        b.userRoute("/api/mealcard/gettransactiondetails", (req, user) -> {
            JsonArray details = new JsonArray();
            for (JsonObject row : s.where("mealtransactions", "CustomerId", Store.str(user, "CustomerId"))) {
                if (Store.str(row, "paytime").startsWith(req.param("mealcarddatetime") + " ")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("paytype", Store.str(row, "paytype"));
                    item.addProperty("paytime", Store.str(row, "paytime"));
                    item.addProperty("fee", fee(s, row));
                    item.addProperty("payid", Store.str(row, "payid"));
                    details.add(item);
                }
            }
            if (details.size() == 0) {
                return Reply.empty();
            }
            JsonObject value = new JsonObject();
            value.add("details", details);
            return Reply.ok(value);
        });
        b.userRoute("/api/mealcard/getmenudetails", (req, user) -> {
            JsonObject meal = s.find("mealtransactions", "payid", req.param("payid"));
            if (meal == null || !Store.str(user, "CustomerId").equals(Store.str(meal, "CustomerId"))) {
                return Reply.error("没有这笔消费");
            }
            return Reply.ok(menu(s, req.param("payid")));
        });
    }

    /** The rows of a table that belong to one of the user's card accounts (cardaccountnum). */
    private static void cardItems(Backend b, String path, String table) {
        Store s = b.store;
        b.userRoute(path, (req, user) -> {
            JsonObject card = s.find("cardaccounts", "CardAccountNum", req.param("cardaccountnum"));
            if (card == null || !Store.str(user, "CustomerId").equals(Store.str(card, "CustomerId"))) {
                return Reply.empty();
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : s.where(table, "CardAccountNum", Store.str(card, "CardAccountNum"))) {
                rows.add("cardservices".equals(table) ? service(s, row) : row);
            }
            return rows.isEmpty() ? Reply.empty() : Reply.ok(array(rows));
        });
    }

    /** A service as the lists show it: what is still usable is what was bought less what was consumed. */
    private static JsonObject service(Store s, JsonObject row) {
        JsonObject item = row.deepCopy();
        BigDecimal used = sum(s.where("consumerecords", "ServiceId", Store.str(row, "ID")), "ConsumeCnt");
        item.addProperty("EnableCnt", new BigDecimal(Store.str(row, "Cnt")).subtract(used).toPlainString());
        item.addProperty("PayName", payName(s, row));
        return item;
    }

    /**
     * A bill as the lists show it: a consumption (ServiceId) names its service and the service's card;
     * the amount is the unit price times the count.
     */
    private static JsonObject bill(Store s, JsonObject row) {
        JsonObject item = row.deepCopy();
        JsonObject service = s.find("cardservices", "ID", Store.str(row, "ServiceId"));
        if (service != null) {
            JsonObject card = s.find("cardaccounts", "CardAccountNum", Store.str(service, "CardAccountNum"));
            item.addProperty("UnitPrice", Store.str(service, "UnitPrice"));
            item.addProperty("ConsumeProductName", Store.str(service, "ChildProductName"));
            item.addProperty("ProductDescript", Store.str(card, "ProductName"));
        }
        BigDecimal amount = new BigDecimal(Store.str(item, "UnitPrice")).multiply(new BigDecimal(Store.str(row, "ConsumeCnt")));
        item.addProperty("ConsumeAmount", money(amount));
        item.addProperty("PayName", payName(s, row));
        return item;
    }

    /** Newest first, one page (pageindex, pagesize), with the total as AmountCount; none is ResultCode 0. */
    private static JsonObject paged(Req req, List<JsonObject> rows, String timeField, String listName, JsonObject extra) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort((x, y) -> Store.str(y, timeField).compareTo(Store.str(x, timeField)));
        List<JsonObject> page = Paging.page(sorted, req.intParam("pageindex", 1), req.intParam("pagesize", 20));
        if (page.isEmpty()) {
            return Reply.empty();
        }
        JsonObject value = extra == null ? new JsonObject() : extra;
        value.addProperty("AmountCount", rows.size());
        value.add(listName, array(page));
        return Reply.ok(value);
    }

    /** datesign 1 keeps the rows dated from begintime to endtime (yyyy-MM-dd, both included); 0 keeps all. */
    private static List<JsonObject> inRange(Req req, List<JsonObject> rows, String field) {
        if (!"1".equals(req.param("datesign"))) {
            return rows;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            String day = Store.str(row, field).substring(0, 10);
            if (day.compareTo(req.param("begintime")) >= 0 && day.compareTo(req.param("endtime")) <= 0) {
                out.add(row);
            }
        }
        return out;
    }

    /** paytype (a pay type's ID) keeps the rows paid that way; "" keeps all. */
    private static boolean payType(Req req, JsonObject row) {
        return req.param("paytype").isEmpty() || req.param("paytype").equals(Store.str(row, "PayType"));
    }

    private static String payName(Store s, JsonObject row) {
        JsonObject type = s.find("paytypes", "ID", Store.str(row, "PayType"));
        return type == null ? "" : Store.str(type, "PayName");
    }

    private static BigDecimal cashBalance(Store s, String customerId) {
        BigDecimal paid = BigDecimal.ZERO;
        for (JsonObject row : s.where("consumerecords", "CustomerId", customerId)) {
            if (CARD_BALANCE_PAYTYPE.equals(Store.str(row, "PayType"))) {
                paid = paid.add(new BigDecimal(Store.str(bill(s, row), "ConsumeAmount")));
            }
        }
        return sum(s.where("rechargerecords", "CustomerId", customerId), "TransactionAmount").subtract(paid);
    }

    private static BigDecimal mealBalance(Store s, String customerId) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject row : s.where("mealtransactions", "CustomerId", customerId)) {
            total = total.add(new BigDecimal(fee(s, row).replace("+", "")));
        }
        return total;
    }

    /** A meal-card transaction's signed fee; a meal at the counter costs what its dishes cost. */
    private static String fee(Store s, JsonObject meal) {
        if (!COUNTER_MEAL.equals(Store.str(meal, "paytype"))) {
            return Store.str(meal, "fee");
        }
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject line : s.where("mealmenus", "payid", Store.str(meal, "payid"))) {
            total = total.add(price(s, line));
        }
        return "-" + money(total);
    }

    private static BigDecimal price(Store s, JsonObject line) {
        JsonObject dish = s.find("dishes", "Name", Store.str(line, "Dish"));
        return new BigDecimal(Store.str(dish, "Price")).multiply(new BigDecimal(Store.str(line, "Count")));
    }

    /** The dishes of a meal and the nutrients they add up to ("00000x": no dishes recorded). */
    private static JsonObject menu(Store s, String payid) {
        List<JsonObject> lines = s.where("mealmenus", "payid", payid);
        JsonObject value = new JsonObject();
        if (lines.isEmpty()) {
            value.addProperty("result", "00000x");
            value.addProperty("resultinfo", "暂无菜品信息");
            return value;
        }
        String[] nutrients = {"Reliang", "Danbaizhi", "Zhifang", "Tanshui", "Danguchun"};
        BigDecimal[] totals = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        JsonArray details = new JsonArray();
        for (JsonObject line : lines) {
            JsonObject dish = s.find("dishes", "Name", Store.str(line, "Dish"));
            BigDecimal count = new BigDecimal(Store.str(line, "Count"));
            for (int i = 0; i < nutrients.length; i++) {
                totals[i] = totals[i].add(new BigDecimal(Store.str(dish, nutrients[i])).multiply(count));
            }
            JsonObject item = new JsonObject();
            item.addProperty("xfmeno", Store.str(dish, "Name"));
            item.addProperty("xfmena", Store.str(dish, "Name"));
            item.addProperty("xfacount", Store.str(line, "Count"));
            item.addProperty("xfpirce", money(price(s, line)));
            details.add(item);
        }
        value.addProperty("result", "000000");
        value.addProperty("resultinfo", "成功");
        value.addProperty("reliang", totals[0].stripTrailingZeros().toPlainString() + "千卡");
        value.addProperty("danbaizhi", totals[1].stripTrailingZeros().toPlainString() + "克");
        value.addProperty("zhifang", totals[2].stripTrailingZeros().toPlainString() + "克");
        value.addProperty("tanshui", totals[3].stripTrailingZeros().toPlainString() + "克");
        value.addProperty("danguchun", totals[4].stripTrailingZeros().toPlainString() + "毫克");
        value.addProperty("reccount", lines.size());
        value.add("details", details);
        return value;
    }

    /** The beans received (in) or spent. */
    private static BigDecimal points(Store s, String customerId, boolean in) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject row : s.where("pointsrecords", "CustomerId", customerId)) {
            if ("1".equals(Store.str(row, "InOut")) == in) {
                total = total.add(new BigDecimal(Store.str(row, "PointsCnt")));
            }
        }
        return total;
    }

    private static BigDecimal sum(List<JsonObject> rows, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject row : rows) {
            total = total.add(new BigDecimal(Store.str(row, field)));
        }
        return total;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            out.add(row);
        }
        return out;
    }

    /** Dates a seed row's field DaysAgo days before today: "yyyy-MM-dd" plus the clock it holds. */
    private static void date(Store s, String table, String field) {
        for (JsonObject row : s.rows(table)) {
            if (row.has("DaysAgo")) {
                String clock = Store.str(row, field);
                String day = LocalDate.now().minusDays(row.get("DaysAgo").getAsLong()).toString();
                row.addProperty(field, clock == null || clock.isEmpty() ? day : day + " " + clock);
                row.remove("DaysAgo");
            }
        }
    }
}
