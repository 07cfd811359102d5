package backend;

import com.google.gson.JsonObject;

/**
 * Accounts: activation of a pre-registered phone, the user login, the forgotten password (all with
 * SMS codes), and the caregiver (admin) login with its password change. Table "users" (seed:
 * data/login.json): CustomerId, Phone, Password, Activated, NickName, CustomerName, Gender,
 * PersonSignature, CustomerPhoto, AddressName, ContactPhone, ContactRole, HomeAdsense. Table "admins": UserName, Password, SignAdminUrl,
 * token (the last login's).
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
        // the caregiver login: a new token each time, kept in the admin's row
        b.route("/api/user/userlogin", req -> {
            JsonObject admin = s.find("admins", "UserName", req.param("username"));
            if (admin == null || !req.param("password").equals(Store.str(admin, "Password"))) {
                return Reply.error("用户名或密码错误");
            }
            admin.addProperty("token", Store.newGuid());
            JsonObject value = new JsonObject();
            value.addProperty("token", Store.str(admin, "token"));
            value.addProperty("SignAdminUrl", Store.str(admin, "SignAdminUrl"));
            return Reply.ok("登录成功", value);
        });
        b.route("/api/user/edituserpassword", req -> {
            String token = req.param("Authorization");
            JsonObject admin = token.isEmpty() ? null : s.find("admins", "token", token);
            if (admin == null) {
                return Reply.expired();
            }
            if (!req.param("oldpassword").equals(Store.str(admin, "Password"))) {
                return Reply.error("旧密码错误");
            }
            admin.addProperty("Password", req.param("newpassword"));
            return Reply.ok("修改成功", null);
        });
    }
}
