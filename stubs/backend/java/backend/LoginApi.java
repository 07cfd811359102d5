package backend;

import com.google.gson.JsonObject;

/**
 * Accounts: activation of a pre-registered phone, the user login, the forgotten password (all with
 * SMS codes), and the caregiver (admin) login with its password change. Table "users" (seed:
 * data/login.json): CustomerId, Phone, Password, Activated, NickName, CustomerName, Gender,
 * PersonSignature, CustomerPhoto, AddressName, ContactPhone, ContactRole, HomeAdsense. Table "admins": UserName, Password, SignAdminUrl.
 */
final class LoginApi {

    private LoginApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("/api/login/activationsms", req -> {
            JsonObject user = s.find("users", "Phone", req.param("username"));
            if (user == null) {
                return Reply.error("该手机号未登记，请联系客服");
            }
            if (user.get("Activated").getAsBoolean()) {
                return Reply.error("该账号已激活，请直接登录");
            }
            s.sendSms(req.param("username"));
            return Reply.ok("验证码已发送", null);
        });
        b.route("/api/login/activation", req -> {
            JsonObject user = s.find("users", "Phone", req.param("username"));
            if (user == null) {
                return Reply.error("该手机号未登记，请联系客服");
            }
            if (!s.checkSms(req.param("username"), req.param("smsvalue"))) {
                return Reply.error("验证码错误");
            }
            user.addProperty("Password", req.param("password"));
            user.addProperty("Activated", true);
            return Reply.ok("激活成功", null);
        });
        b.route("/api/login/customerlogin", req -> {
            JsonObject user = s.find("users", "Phone", req.param("username"));
            if (user == null || !user.get("Activated").getAsBoolean()) {
                return Reply.error("账号不存在或未激活");
            }
            if (!req.param("password").equals(Store.str(user, "Password"))) {
                return Reply.error("密码错误");
            }
            JsonObject value = new JsonObject();
            value.addProperty("CustomerId", Store.str(user, "CustomerId"));
            value.addProperty("Token", s.issueToken(user));
            value.addProperty("CustomerPhotoPath", Store.str(user, "CustomerPhoto"));
            value.addProperty("ContactPhone", Store.str(user, "ContactPhone"));
            value.addProperty("ContactRole", Store.str(user, "ContactRole"));
            value.addProperty("HomeAdsense", Store.str(user, "HomeAdsense"));
            return Reply.ok("登录成功", value);
        });
        b.route("/api/forget/forgetpassword", req -> {
            JsonObject user = s.find("users", "Phone", req.param("username"));
            if (user == null || !user.get("Activated").getAsBoolean()) {
                return Reply.error("该手机号未注册");
            }
            s.sendSms(req.param("username"));
            return Reply.ok("验证码已发送", null);
        });
        b.route("/api/forget/updatepassword", req -> {
            JsonObject user = s.find("users", "Phone", req.param("username"));
            if (user == null) {
                return Reply.error("该手机号未注册");
            }
            if (!s.checkSms(req.param("username"), req.param("smsvalue"))) {
                return Reply.error("验证码错误");
            }
            user.addProperty("Password", req.param("password"));
            return Reply.ok("密码修改成功", null);
        });
    }
}
