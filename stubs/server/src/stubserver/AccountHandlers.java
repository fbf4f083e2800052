/*
 * Maps account routes on CourseServer to static handlers that read request parameters through Req,
 * look users up in the Store and change those user JsonObjects in place. A failure is thrown as
 * Fail with a code and message. A success returns a Reply, a StartHandlers.map, a list, null or an
 * empty string. Every login path ends in session, which has the store log the user in and repeats
 * the token under five keys. Codes go out through sendCode and come back through checkCode,
 * takeCode or takeVerified. A bind sent with is_valid 1 answers a conflict rather than moving a
 * phone, e-mail or third-party id off another account.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.CourseServer.Fail;
import stubserver.CourseServer.Reply;

import static stubserver.StartHandlers.map;

/**
 * Course server stand-in, accounts: password and SMS-code login (the code it would text goes to
 * its log and is accepted once), register, forgotten and new passwords, phone/e-mail/third-party
 * bindings, profile, feedback, official messages, likes, logout.
 */
public class AccountHandlers {
    private static final String[] THIRD = {"", "wx", "qq", "wb"};
    /** Key and IV of the password transport (the app's AESCBCUtil). */
    private static final String PWD_KEY = "DBD9C392A4D2326D85BAFEA0DD0CF5D9";
    private static final String PWD_IV = "19513F90B7A8875E469E82195F90EE99";

    static void register(CourseServer s) {
        // login and register (passport host)
        s.post("/check_mobile", AccountHandlers::checkMobile);
        s.post("/gatewayVerify", r -> {
            throw new Fail(4100, "本机号码校验不可用，请使用验证码登录");
        });
        s.post("/is_binding_phone", r -> new Reply(byPhone(r, "phone_num") != null ? 1 : 0, "", null));
        s.post("/quick_sms_new", AccountHandlers::sendSms);
        s.post("/app/reg/verifyCode", AccountHandlers::verifyCode);
        s.post("/app_quick_login", AccountHandlers::codeLogin);
        s.post("/app_quick_login_new", AccountHandlers::verifiedLogin);
        s.post("/new_applogin", AccountHandlers::passwordLogin);
        s.post("/u/l/v30", AccountHandlers::passwordLogin);
        s.post("/app_phone_reg_new", AccountHandlers::registerPhone);
        s.post("/app/reg/mobileReg", AccountHandlers::registerWithCode);
        s.post("/u/r", AccountHandlers::registerEmail);
        s.post("/check_phone_code", AccountHandlers::checkPhoneCode);
        s.post("/up_pass_by_phone", AccountHandlers::resetByPhone);
        s.post("/app/find/authUpPwdByPhone", AccountHandlers::resetByPhone);
        s.post("/send_email_code_new", AccountHandlers::sendEmailCode);
        s.post("/check_email_code", AccountHandlers::checkEmailCode);
        s.post("/up_pass", AccountHandlers::resetByEmail);
        s.post("/app/third_login", AccountHandlers::thirdLogin);
        s.post("/bind_mobile", AccountHandlers::thirdBindMobile);
        s.post("/bind_mobile/set_pwd", AccountHandlers::thirdSetPwd);
        s.post("/app/logout", r -> {
            r.store.logout(r.uid());
            return "";
        });
        // account safety (passport host); success is errno 200 here
        s.get("/app/v1/personal/userInfo", r -> new Reply(200, "", personal(r.needUser())));
        s.get("/app/v1/personal/isBindPhoneByUid", r -> phoneOf(r.needUser()).isEmpty()
                ? new Reply(4219, "请先绑定手机号", null) : new Reply(200, "", null));
        s.post("/app/v1/personal/bindPhoneSendCode", AccountHandlers::bindPhoneSendCode);
        s.post("/app/v1/personal/bindPhoneValidCode", AccountHandlers::bindPhoneValidCode);
        s.post("/app/v1/personal/bindPhone", AccountHandlers::bindPhone);
        s.post("/app/v1/personal/setPwd", AccountHandlers::setPwd);
        s.post("/app/v1/personal/sendEmailCode", AccountHandlers::sendEmailCodeSafe);
        s.post("/app/v1/personal/validEmailCode", AccountHandlers::validEmailCode);
        s.post("/app/v1/personal/bindEmail", AccountHandlers::bindEmail);
        s.post("/app/v1/personal/bindThird", AccountHandlers::bindThird);
        s.post("/app/v1/personal/unbindThird", AccountHandlers::unbindThird);
        // profile, feedback, messages, likes (main host)
        s.get("/pay/getUserInfo", AccountHandlers::profile);
        s.post("/pay/saveUserInfo", AccountHandlers::saveProfile);
        s.get("/sys/get_sts_oss", AccountHandlers::ossToken);
        s.post("/app/feedback/submit", r -> feedback(r, "feedback", 200));
        s.post("/ques/feedback", r -> feedback(r, "question_feedback", 0));
        s.get("/ques/feedback/types", r -> r.store.list("feedback_types"));
        s.post("/app/user/msg", AccountHandlers::messages);
        s.get("/user/notifications", r -> map("num", StartHandlers.unreadMessages(r.store, r.needUser())));
        s.get("/app/app_user/like/page/{page}", AccountHandlers::likes);
        s.get("/app/algorithm/agr", r -> r.store.db().get("user_rule"));
    }

    // ---- helpers

    private static String phoneOf(JsonObject user) {
        return user.get("phone").getAsString();
    }

    private static String normPhone(String phone) {
        return phone.replace(" ", "").replace("-", "");
    }

    private static JsonObject byPhone(Req r, String param) {
        String phone = normPhone(r.str(param));
        return phone.isEmpty() ? null : r.store.find("users", "phone", phone);
    }

    private static void checkPhoneFormat(String phone) {
        if (phone.isEmpty()) throw new Fail(4001, "请输入手机号");
        if (!phone.matches("\\d{5,15}")) throw new Fail(4001, "手机号格式不正确");
    }

    private static void checkPassword(String pass) {
        if (pass.isEmpty()) throw new Fail(4005, "请输入密码");
        if (pass.length() < 6) throw new Fail(4005, "密码至少6位");
    }

    /** A login answer that every login path shares: a new session for the user. */
    private static Map<String, Object> session(Req r, JsonObject user) {
        String token = r.store.login(user);
        return map("uid", user.get("uid").getAsInt(), "access_token", token, "token", token,
                "accesstoken", token, "at", token, "is_bind_mobile", 0);
    }

    private static JsonObject createByPhone(Req r, String phone, String password) {
        JsonObject user = r.store.newUser("user" + phone.substring(Math.max(0, phone.length() - 4)));
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        return user;
    }

    // ---- login and register

    static Object checkMobile(Req r) {
        checkPhoneFormat(normPhone(r.str("phone_num")));
        return new Reply(200, "", null);
    }

    static Object sendSms(Req r) {
        String phone = normPhone(r.str("phone_num"));
        checkPhoneFormat(phone);
        if (r.str("action").equals("pwd") && r.store.find("users", "phone", phone) == null) {
            throw new Fail(4004, "该手机号未注册");
        }
        r.store.sendCode(phone);
        return null;
    }

    static Object verifyCode(Req r) {
        String phone = normPhone(r.str("phone_num"));
        if (r.str("code").isEmpty()) throw new Fail(4003, "请输入验证码");
        if (!r.store.checkCode(phone, r.str("code"))) throw new Fail(4003, "验证码错误或已失效");
        return map("is_reg", r.store.find("users", "phone", phone) != null ? 1 : 0);
    }

    static Object codeLogin(Req r) {
        String phone = normPhone(r.str("phone_num"));
        JsonObject user = r.store.find("users", "phone", phone);
        if (r.str("phone_code").isEmpty()) throw new Fail(4003, "请输入验证码");
        if (!r.store.takeCode(phone, r.str("phone_code"))) throw new Fail(4003, "验证码错误或已失效");
        if (user == null) throw new Fail(4004, "该手机号未注册");
        return session(r, user);
    }

    /** Login of a number verified just before (by SMS code): an unknown number gets an account. */
    static Object verifiedLogin(Req r) {
        String phone = normPhone(r.str("phone_num"));
        if (!r.store.takeVerified(phone)) throw new Fail(4100, "手机号未验证");
        JsonObject user = r.store.find("users", "phone", phone);
        if (user == null) user = createByPhone(r, phone, "");
        return session(r, user);
    }

    static Object passwordLogin(Req r) throws Exception {
        String account = r.params.containsKey("param") ? r.str("param") : r.str("em");
        String password = r.params.containsKey("password") ? r.str("password") : r.str("pd");
        if (account.isEmpty()) throw new Fail(4001, "请输入账号");
        if (password.isEmpty()) throw new Fail(4005, "请输入密码");
        JsonObject user = r.store.userByAccount(normPhone(account));
        if (user == null) user = r.store.userByAccount(account);
        if (user == null) throw new Fail(4002, "账号不存在");
        // after a third-party bind sets the password, the app logs in with its MD5 (lower-case hex)
        String stored = user.get("password").getAsString();
        if (stored.isEmpty() || !(stored.equals(password) || md5(stored).equals(password))) {
            throw new Fail(4006, "账号或密码错误");
        }
        return session(r, user);
    }

    /** Register a number verified by its SMS code just before. */
    static Object registerPhone(Req r) {
        String phone = normPhone(r.str("phone"));
        checkPhoneFormat(phone);
        checkPassword(r.str("password"));
        if (r.store.find("users", "phone", phone) != null) throw new Fail(4007, "该手机号已注册");
        if (!r.store.takeVerified(phone)) throw new Fail(4003, "请先验证手机号");
        return session(r, createByPhone(r, phone, r.str("password")));
    }

    static Object registerWithCode(Req r) {
        String phone = normPhone(r.str("phone_num"));
        checkPhoneFormat(phone);
        checkPassword(r.str("password"));
        if (r.store.find("users", "phone", phone) != null) throw new Fail(4007, "该手机号已注册");
        if (!r.store.takeCode(phone, r.str("code"))) throw new Fail(4003, "验证码错误或已失效");
        return session(r, createByPhone(r, phone, r.str("password")));
    }

    static Object registerEmail(Req r) {
        String email = r.str("em");
        String name = r.str("un");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(4008, "邮箱格式不正确");
        if (name.isEmpty()) throw new Fail(4009, "请输入昵称");
        checkPassword(r.str("pd"));
        if (r.store.find("users", "email", email) != null) throw new Fail(4007, "该邮箱已注册");
        if (r.store.find("users", "user_name", name) != null) throw new Fail(4007, "该昵称已被使用");
        JsonObject user = r.store.newUser(name);
        user.addProperty("email", email);
        user.addProperty("password", r.str("pd"));
        return session(r, user);
    }

    static Object checkPhoneCode(Req r) {
        String phone = normPhone(r.str("phone"));
        if (r.str("code").isEmpty()) throw new Fail(4003, "请输入验证码");
        if (!r.store.checkCode(phone, r.str("code"))) throw new Fail(4003, "验证码错误或已失效");
        return null;
    }

    private static void newPassword(Req r, JsonObject user, String pass, String again) {
        checkPassword(pass);
        if (!pass.equals(again)) throw new Fail(4010, "两次输入的密码不一致");
        user.addProperty("password", pass);
        r.store.logout(user.get("uid").getAsInt());
    }

    static Object resetByPhone(Req r) {
        String phone = normPhone(r.str("phone"));
        JsonObject user = r.store.find("users", "phone", phone);
        if (user == null) throw new Fail(4004, "该手机号未注册");
        boolean ok = r.params.containsKey("code") && !r.str("code").equals("sim")
                ? r.store.takeCode(phone, r.str("code")) : r.store.takeVerified(phone);
        if (!ok) throw new Fail(4003, "请先验证手机号");
        newPassword(r, user, r.str("pass"), r.str("re_pass"));
        return null;
    }

    static Object sendEmailCode(Req r) {
        String email = r.str("email");
        if (r.store.find("users", "email", email) == null) throw new Fail(4004, "该邮箱未注册");
        r.store.sendCode(email);
        return null;
    }

    static Object checkEmailCode(Req r) {
        if (!r.store.checkCode(r.str("email"), r.str("code"))) throw new Fail(4003, "验证码错误或已失效");
        return null;
    }

    static Object resetByEmail(Req r) {
        JsonObject user = r.store.find("users", "email", r.str("email"));
        if (user == null) throw new Fail(4004, "该邮箱未注册");
        if (!r.store.takeVerified(r.str("email"))) throw new Fail(4003, "请先验证邮箱");
        newPassword(r, user, r.str("pass"), r.str("re_pass"));
        return null;
    }

    /** The third-party account a login body or mkey names: [type key, id]. */
    private static String[] thirdId(Map<String, String> p) {
        int type = 0;
        try {
            type = Integer.parseInt(p.get("ty"));
        } catch (Exception ignored) {
        }
        // the body's ty: 1 QQ, 2 Weibo, 3 WeChat
        String key = type == 1 ? "qq" : type == 2 ? "wb" : "wx";
        String id = p.get("unionid");
        if (id == null || id.isEmpty() || id.equals("null")) id = p.get("oid");
        if (id == null || id.isEmpty() || id.equals("null")) id = p.get("uid");
        return new String[]{key, id == null ? "" : id};
    }

    private static JsonObject userByThird(Store store, String key, String id) {
        for (JsonObject u : store.all("users")) {
            if (u.getAsJsonObject("bind").get(key).getAsString().equals(id)) return u;
        }
        return null;
    }

    static Object thirdLogin(Req r) {
        String[] third = thirdId(r.params);
        if (third[1].isEmpty()) throw new Fail(4011, "授权失败");
        JsonObject user = userByThird(r.store, third[0], third[1]);
        if (user == null) return map("uid", 0, "at", "", "is_bind_mobile", 1);
        return session(r, user);
    }

    static Object thirdBindMobile(Req r) {
        Map<String, String> mkey = new java.util.HashMap<>();
        try {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(r.str("mkey")).getAsJsonObject().entrySet()) {
                mkey.put(e.getKey(), e.getValue().getAsString());
            }
        } catch (Exception e) {
            throw new Fail(4011, "授权信息无效");
        }
        String[] third = thirdId(mkey);
        String phone = normPhone(r.str("phone_num"));
        checkPhoneFormat(phone);
        if (!r.store.takeCode(phone, r.str("phone_code"))) throw new Fail(4003, "验证码错误或已失效");
        JsonObject user = r.store.find("users", "phone", phone);
        if (user == null) {
            user = createByPhone(r, phone, "");
            if (mkey.containsKey("name")) user.addProperty("user_name", mkey.get("name"));
        }
        user.getAsJsonObject("bind").addProperty(third[0], third[1]);
        Map<String, Object> out = session(r, user);
        out.put("is_set_pwd", user.get("password").getAsString().isEmpty() ? 1 : 0);
        out.put("jump_url", "");
        return out;
    }

    static Object thirdSetPwd(Req r) {
        JsonObject user = r.store.user(r.num("uid", 0));
        if (user == null) throw new Fail(4002, "账号不存在");
        if (!user.get("password").getAsString().isEmpty()) throw new Fail(4012, "已设置过密码");
        checkPassword(r.str("pwd"));
        user.addProperty("password", r.str("pwd"));
        return null;
    }

    // ---- account safety

    private static Map<String, Object> personal(JsonObject u) {
        JsonObject bind = u.getAsJsonObject("bind");
        String name = u.get("user_name").getAsString();
        return map("email", u.get("email").getAsString(), "mobile", phoneOf(u),
                "area_code", u.get("area_code").getAsString(),
                "is_pwd", u.get("password").getAsString().isEmpty() ? 0 : 1,
                "is_weixin", bind.get("wx").getAsString().isEmpty() ? 0 : 1,
                "is_qq", bind.get("qq").getAsString().isEmpty() ? 0 : 1,
                "is_sina", bind.get("wb").getAsString().isEmpty() ? 0 : 1,
                "weixin_nickname", bind.get("wx").getAsString().isEmpty() ? "" : name,
                "wechat_nickname", bind.get("wx").getAsString().isEmpty() ? "" : name,
                "qq_nickname", bind.get("qq").getAsString().isEmpty() ? "" : name,
                "sina_nickname", bind.get("wb").getAsString().isEmpty() ? "" : name);
    }

    static Object bindPhoneSendCode(Req r) {
        r.needUser();
        String phone = normPhone(r.str("phone_num"));
        checkPhoneFormat(phone);
        r.store.sendCode(phone);
        return new Reply(200, "验证码已发送", null);
    }

    static Object bindPhoneValidCode(Req r) {
        r.needUser();
        if (!r.store.checkCode(normPhone(r.str("phone_num")), r.str("code"))) throw new Fail(4003, "验证码错误或已失效");
        return new Reply(200, "", null);
    }

    static Object bindPhone(Req r) {
        JsonObject user = r.needUser();
        String phone = normPhone(r.str("phone_num"));
        checkPhoneFormat(phone);
        if (!r.store.checkCode(phone, r.str("code"))) throw new Fail(4003, "验证码错误或已失效");
        JsonObject other = r.store.find("users", "phone", phone);
        if (other != null && other != user && r.num("is_valid", 0) == 1) return conflict(other);
        r.store.takeCode(phone, r.str("code"));
        if (other != null && other != user) other.addProperty("phone", "");
        user.addProperty("phone", phone);
        if (!r.str("area_code").isEmpty()) user.addProperty("area_code", r.str("area_code").replace("+", ""));
        return new Reply(200, "绑定成功", map());
    }

    /**
     * A bind asked with is_valid 1 (check first) whose phone, e-mail or third-party account belongs
     * to another account: nothing changes, tip_info names that account; the app asks the user and
     * sends the bind again with is_valid 0, which moves it over.
     */
    private static Reply conflict(JsonObject other) {
        return new Reply(200, "该账号已被其他账号绑定", map("tip_info", personal(other)));
    }

    /** The app sends the new password AES/CBC encrypted, in Base64, with AESCBCUtil's key and IV. */
    static Object setPwd(Req r) throws Exception {
        JsonObject user = r.needUser();
        String pwd = "";
        if (!r.str("pwd").isEmpty()) {
            javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(hex(PWD_KEY), "AES"),
                    new javax.crypto.spec.IvParameterSpec(hex(PWD_IV)));
            pwd = new String(aes.doFinal(java.util.Base64.getMimeDecoder().decode(r.str("pwd"))), "UTF-8");
        }
        checkPassword(pwd);
        user.addProperty("password", pwd);
        return new Reply(200, "密码设置成功", null);
    }

    private static String md5(String s) throws Exception {
        return String.format("%032x", new java.math.BigInteger(1,
                java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    static Object sendEmailCodeSafe(Req r) {
        r.needUser();
        if (!r.str("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(4008, "邮箱格式不正确");
        r.store.sendCode(r.str("email"));
        return new Reply(200, "验证码已发送", null);
    }

    static Object validEmailCode(Req r) {
        r.needUser();
        if (!r.store.checkCode(r.str("email"), r.str("code"))) throw new Fail(4003, "验证码错误或已失效");
        return new Reply(200, "", null);
    }

    static Object bindEmail(Req r) {
        JsonObject user = r.needUser();
        String email = r.str("email");
        if (!r.store.checkCode(email, r.str("code"))) throw new Fail(4003, "验证码错误或已失效");
        JsonObject other = r.store.find("users", "email", email);
        if (other != null && other != user && r.num("is_valid", 0) == 1) return conflict(other);
        r.store.takeCode(email, r.str("code"));
        if (other != null && other != user) other.addProperty("email", "");
        user.addProperty("email", email);
        return new Reply(200, "绑定成功", map());
    }

    static Object bindThird(Req r) {
        JsonObject user = r.needUser();
        int type = r.num("type", 0);
        if (type < 1 || type > 3) throw new Fail(4011, "不支持的绑定类型");
        // AccountSafeService types: 1 WeChat, 2 QQ, 3 Weibo
        String key = THIRD[type == 1 ? 1 : type == 2 ? 2 : 3];
        String id = r.str("unionid").isEmpty() ? r.str("openid") : r.str("unionid");
        if (id.isEmpty()) throw new Fail(4011, "授权失败");
        JsonObject other = userByThird(r.store, key, id);
        if (other != null && other != user) {
            if (r.num("is_valid", 0) == 1) return conflict(other);
            other.getAsJsonObject("bind").addProperty(key, "");
        }
        user.getAsJsonObject("bind").addProperty(key, id);
        return new Reply(200, "绑定成功", map());
    }

    static Object unbindThird(Req r) {
        JsonObject user = r.needUser();
        if (phoneOf(user).isEmpty()) throw new Fail(4219, "请先绑定手机号");
        int type = r.num("type", 0);
        if (type < 1 || type > 3) throw new Fail(4011, "不支持的绑定类型");
        user.getAsJsonObject("bind").addProperty(THIRD[type], "");
        return new Reply(200, "解绑成功", null);
    }

    // ---- profile, feedback, messages, likes

    static Object profile(Req r) {
        JsonObject u = r.needUser();
        return map("user_name", u.get("user_name").getAsString(), "avatar_file", u.get("avatar_file").getAsString(),
                "sex", u.get("sex").getAsString(), "province", u.get("province").getAsString(),
                "city", u.get("city").getAsString(), "job_id", u.get("job_id").getAsString(),
                "edu_level", u.get("edu_level").getAsString());
    }

    static Object saveProfile(Req r) {
        JsonObject u = r.needUser();
        if (r.params.containsKey("user_name")) {
            String name = r.str("user_name");
            if (name.isEmpty()) throw new Fail(4009, "昵称不能为空");
            JsonObject other = r.store.find("users", "user_name", name);
            if (other != null && other != u) throw new Fail(4007, "该昵称已被使用");
            u.addProperty("user_name", name);
        }
        for (String f : new String[]{"avatar_file", "province", "city", "real_name", "cellphone", "qq"}) {
            if (r.params.containsKey(f)) u.addProperty(f, r.str(f));
        }
        // the app sends an uploaded avatar's object name: the profile answers its address
        if (r.params.containsKey("avatar_file") && !r.str("avatar_file").contains("://")) {
            u.addProperty("avatar_file", "{server}/julyedu-img-public/" + r.str("avatar_file"));
        }
        for (String f : new String[]{"sex", "job_id", "edu_level"}) {
            if (r.params.containsKey(f)) u.addProperty(f, r.num(f, 0));
        }
        return "";
    }

    /** Upload credentials; the uploads go to this server's /oss/ path. */
    static Object ossToken(Req r) {
        r.needUser();
        JsonObject info = new JsonObject();
        info.addProperty("StatusCode", 200);
        info.addProperty("AccessKeyId", "stub-key-" + r.uid());
        info.addProperty("AccessKeySecret", "stub-secret");
        info.addProperty("SecurityToken", "stub-token");
        info.addProperty("Expiration", "2099-01-01T00:00:00Z");
        return map("data", map("info", info));
    }

    static Object feedback(Req r, String list, int okCode) {
        JsonObject user = r.user();
        JsonObject f = new JsonObject();
        f.addProperty("uid", user == null ? 0 : user.get("uid").getAsInt());
        // a JSON body's lists (the screenshots' names) are kept beside its plain fields
        if (r.json != null && r.json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject().entrySet()) f.add(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : r.params.entrySet()) f.addProperty(e.getKey(), e.getValue());
        f.addProperty("time", Store.now());
        r.store.list(list).add(f);
        return new Reply(okCode, "提交成功", null);
    }

    static Object messages(Req r) {
        JsonObject user = r.needUser();
        int uid = user.get("uid").getAsInt();
        if (!user.has("read_messages")) user.add("read_messages", new JsonArray());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : r.store.all("messages")) {
            int to = m.get("uid").getAsInt();
            if (to != 0 && to != uid) continue;
            JsonObject msg = m.deepCopy();
            msg.addProperty("message", m.get("title").getAsString() + ": " + m.get("content").getAsString());
            msg.addProperty("add_time", date(m.get("time").getAsLong()));
            out.add(msg);
            if (!user.getAsJsonArray("read_messages").contains(m.get("id"))) user.getAsJsonArray("read_messages").add(m.get("id"));
        }
        Collections.reverse(out);
        return out;
    }

    static Object likes(Req r) {
        int uid = r.uid();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : r.store.where("likes", "uid", uid)) {
            JsonObject from = r.store.user(l.get("from_uid").getAsInt());
            JsonObject like = l.deepCopy();
            like.addProperty("user_name", from == null ? "" : from.get("user_name").getAsString());
            like.addProperty("avatar", from == null ? "" : from.get("avatar_file").getAsString());
            like.addProperty("add_time", date(l.get("time").getAsLong()));
            like.addProperty("is_read", 1);
            out.add(0, like);
        }
        return Store.page(out, r.num("page", 1), 10);
    }

    static String date(long seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(seconds * 1000));
    }
}
