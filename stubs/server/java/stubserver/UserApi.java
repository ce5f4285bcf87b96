/*
 * Stand-in backend, users: verification codes (written to the log, which stands in for the SMS
 * gateway), register, code and password sign-in (a sign-in issues a token), password reset, the
 * profile and the head image upload. Passwords are stored as the app sends them: DES.jiami(password).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static stubserver.Backend.fail;
import static stubserver.Backend.find;
import static stubserver.Backend.img;
import static stubserver.Backend.o;
import static stubserver.Backend.ok;

final class UserApi {

    /** Codes waiting to be used: "phone action" → code. */
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();

    private UserApi() {
    }

    static void register() {
        Backend.on("/user/sendvalidcode", UserApi::sendCode);
        Backend.on("/user/add", UserApi::add);
        Backend.on("/user/loginbycode", r -> signIn(r, user(r, true), "login"));
        Backend.on("/user/login", r -> signIn(r, user(r, true), null));
        Backend.on("/user/modifypwd", UserApi::resetPassword);
        Backend.on("/wechat/wxlogin", r -> {
            throw fail("微信登录暂不可用");
        });
        Backend.on("/user/get", r -> {
            JSONObject u = r.me();
            return ok("data", o("uid", u.get("uid"), "headImgUrl", img(u.getString("headimg")), "nickName", u.getString("nickname"),
                    "introduct", u.getString("introduct"), "sex", u.getString("sex"), "mobile", u.getString("mobile")));
        });
        Backend.on("/user/update", UserApi::update);
        Backend.on("/my/uploadHeadImg", r -> {
            JSONObject u = r.me();
            if (r.files.isEmpty()) {
                throw fail("请选择图片");
            }
            u.put("headimg", Backend.saveImage(r.files.get(0)));
            return ok("headurl", img(u.getString("headimg")));
        });
    }

    /** The user of the request's "mobile"; registered must match whether one is. */
    private static JSONObject user(Backend.Req r, boolean registered) {
        String mobile = r.s("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号码");
        }
        JSONObject u = find("users", "mobile", mobile);
        if (registered && u == null) {
            throw fail("该手机号尚未注册");
        }
        if (!registered && u != null) {
            throw fail("该手机号已注册");
        }
        return u;
    }

    /** Makes a code for the phone and action ("regist", "login", "forget") and "sends" it: writes it to the log. */
    private static JSONObject sendCode(Backend.Req r) {
        String action = r.s("action");
        if (!action.matches("regist|login|forget")) {
            throw fail("未知的验证码类型");
        }
        user(r, !action.equals("regist"));
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(r.s("mobile") + " " + action, code);
        Backend.log("SMS " + r.s("mobile") + " " + action + " code " + code);
        return ok("msg", "发送成功");
    }

    /** Uses up the code sent to the request's phone for this action; a wrong or missing one fails. */
    private static void checkCode(Backend.Req r, String action) {
        String code = r.s("validcode");
        if (code.isEmpty() || !code.equals(codes.get(r.s("mobile") + " " + action))) {
            throw fail("验证码错误");
        }
        codes.remove(r.s("mobile") + " " + action);
    }

    private static String password(Backend.Req r) {
        String pwd = r.s("enpwd", "pwd");
        if (pwd.isEmpty()) {
            throw fail("请输入密码");
        }
        return pwd;
    }

    private static JSONObject add(Backend.Req r) {
        user(r, false);
        String pwd = password(r);
        checkCode(r, "regist");
        String mobile = r.s("mobile");
        Backend.rows("users").add(o("uid", Backend.newId(), "mobile", mobile, "pwd", pwd, "nickname", "用户" + mobile.substring(7),
                "headimg", "", "sex", "1", "introduct", "", "points", 0, "schoolId", 0));
        return ok("msg", "注册成功");
    }

    /** Code sign-in (action "login") or, with action null, password sign-in; issues a token. */
    private static JSONObject signIn(Backend.Req r, JSONObject u, String action) {
        if (action != null) {
            checkCode(r, action);
        } else if (!password(r).equals(u.getString("pwd"))) {
            throw fail("手机号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        Backend.tokens.put(token, u.getIntValue("uid"));
        return ok("data", o("token", token, "imtoken", "", "uid", u.getString("uid"), "nickname", u.getString("nickname"),
                "headimg", img(u.getString("headimg")), "sex", "2".equals(u.getString("sex")) ? "女" : "男",
                "introduct", u.getString("introduct"), "mobile", u.getString("mobile")));
    }

    private static JSONObject resetPassword(Backend.Req r) {
        JSONObject u = user(r, true);
        String pwd = password(r);
        checkCode(r, "forget");
        u.put("pwd", pwd);
        return ok("msg", "重置密码成功");
    }

    /** Changes the fields the request brings: nickName, introduct, sex ("1" man, "2" woman). */
    private static JSONObject update(Backend.Req r) {
        JSONObject u = r.me();
        if (r.params.containsKey("nickName")) {
            if (r.s("nickName").isEmpty()) {
                throw fail("昵称不能为空");
            }
            u.put("nickname", r.s("nickName"));
        }
        if (r.params.containsKey("introduct")) {
            u.put("introduct", r.s("introduct"));
        }
        if (r.params.containsKey("sex")) {
            if (!r.s("sex").matches("[12]")) {
                throw fail("性别错误");
            }
            u.put("sex", r.s("sex"));
        }
        return ok("msg", "修改成功");
    }
}
