package banni.mrsun.com.mjb.callback;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Hands the response body over as text.
 */
public abstract class StringCallbback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
