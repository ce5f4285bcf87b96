/*
 * Saves one UTF-8 line "username##password" in a private app file, replacing the last one, and
 * reads it back as a map with keys username and password.
 */
package banni.mrsun.com.mjb.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 保存上次登录的手机号和密码，放在应用自己的文件里。
 */
public class UserInfoUtils {

    private static final String FILE_NAME = "userinfo.txt";

    public static void saveUserInfo(Context context, String username, String password) {
        try {
            FileOutputStream fos = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
            fos.write((username + "##" + password).getBytes("UTF-8"));
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有保存过时返回 null。
     */
    public static Map<String, String> getTxtFileInfo(Context context) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.openFileInput(FILE_NAME), "UTF-8"));
            // split with limit 2 cuts at the first "##" only, so "a##b##c" gives "a" and "b##c". A
            // line without "##" or an empty file throws, and the catch returns null.
            String[] infos = reader.readLine().split("##", 2);
            reader.close();
            Map<String, String> map = new HashMap<>();
            map.put("username", infos[0]);
            map.put("password", infos[1]);
            return map;
        } catch (Exception e) {
            return null;
        }
    }
}
