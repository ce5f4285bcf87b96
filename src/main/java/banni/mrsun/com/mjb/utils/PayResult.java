/*
 * Splits the raw text on ';' and keeps the values of the resultStatus and result keys; any other
 * key, such as memo, is dropped, and empty input leaves both null.
 */
package banni.mrsun.com.mjb.utils;

import android.text.TextUtils;

/**
 * Reads the Alipay result string "resultStatus={...};memo={...};result={...}".
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) return;
        for (String resultParam : rawResult.split(";")) {
            int eq = resultParam.indexOf("={");
            // Pieces not shaped key={value} are skipped; "result={a;b}" splits into two such
            // pieces, so result stays null.
            if (eq < 0 || !resultParam.endsWith("}")) continue;
            String key = resultParam.substring(0, eq).trim();
            String value = resultParam.substring(eq + 2, resultParam.length() - 1);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
