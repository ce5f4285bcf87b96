package banni.mrsun.com.mjb;

import org.robolectric.RuntimeEnvironment;

import banni.mrsun.com.mjb.config.AppConfig;
import banni.mrsun.com.mjb.model.BanniUserInfo;
import banni.mrsun.com.mjb.utils.DES;
import banni.mrsun.com.mjb.utils.SharePrefUtils;

/** What the sign-in and my-page tests share: the user as the app keeps it, new users. */
abstract class ScreenTest extends AppTest {

    /** The user as the app keeps it in its preferences. */
    protected BanniUserInfo keptUser() {
        return (BanniUserInfo) SharePrefUtils.readObject(RuntimeEnvironment.getApplication(), "userInfo");
    }

    /** A phone number nobody has registered yet. */
    protected static String newPhone() {
        return "135" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    /** Registers a new user at the stand-in, as the register screen does; returns the phone. */
    protected String newUser(String pwd) {
        String phone = newPhone();
        post(AppConfig.SEND_CODE, "{\"mobile\":\"" + phone + "\",\"action\":\"regist\"}");
        post(AppConfig.USER_REG, "{\"mobile\":\"" + phone + "\",\"enpwd\":\"" + DES.jiami(pwd) + "\",\"validcode\":\"" + smsCode(phone) + "\"}");
        return phone;
    }

    /** Signs a fresh user in with its password and keeps it as the app does; returns its phone. */
    protected String signInNewUser() {
        String phone = newUser("123456");
        keepSignedIn(post(AppConfig.PHONE_LOGIN, "{\"mobile\":\"" + phone + "\",\"pwd\":\"" + DES.jiami("123456") + "\"}"));
        return phone;
    }
}
