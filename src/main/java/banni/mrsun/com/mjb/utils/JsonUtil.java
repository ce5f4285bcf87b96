package banni.mrsun.com.mjb.utils;

import com.alibaba.fastjson.JSON;

/**
 * Reads single fields of a JSON response.
 */
public class JsonUtil {

    /**
     * The top-level field as text ({"code":0} gives "0"), or null when the text is no JSON
     * object or lacks the field.
     */
    public static String getFieldValue(String json, String key) {
        try {
            return JSON.parseObject(json).getString(key);
        } catch (Exception e) {
            return null;
        }
    }
}
