/*
 * Builds OkHttp requests from a URL, a method, a parameter map and a header map. It then runs them
 * synchronously on one shared client and converts the response into the type the caller asks for.
 * GET parameters go into the query string and POST parameters into a form body; both drop null or
 * empty values.
 */
package cn.elnelix.speak.v1.http;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import cn.nb.base.exception.NetworkRequestException;
import cn.nb.base.http.HttpMethod;
import cn.nb.base.utils.MyGsonUtils;

import com.blankj.utilcode.util.ImageUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequests {

    private final static String TAG = "HttpRequests";

    public static Request buildRequest(String url, HttpMethod httpMethod, Map<String, Object> params, Map<String, String> headers) {
        Request.Builder builder;
        // Only GET and POST are handled; any other method throws before the header map is read.
        if (httpMethod == HttpMethod.GET) {
            builder = buildGetRequest(url, params);
        } else if (httpMethod == HttpMethod.POST) {
            builder = buildPostRequest(url, params);
        } else {
            throw new RuntimeException(httpMethod.name() + " is Supported ?");
        }

        // A null or empty header map adds nothing; each entry is added with addHeader on top of
        // the method-specific builder.
        if (headers != null && headers.size() > 0) {
            Set<Map.Entry<String, String>> entrySet = headers.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        return builder.build();
    }


    private static Request.Builder buildGetRequest(String url, Map<String, Object> params) {
        StringBuilder sb = new StringBuilder(url);
        if (params != null && params.size() > 0) {
            String query = Uri.parse(url).getQuery();
            // whether the url already carries a query string
            boolean takeOn = query != null && query.trim().length() > 0;

            Set<Map.Entry<String, Object>> entrySet = params.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                if (takeOn) {
                    sb.append("&");
                } else {
                    sb.append("?");
                    takeOn = true;
                }

                String key = entry.getKey();
                Object value = entry.getValue();
                if (value == null) {
                    continue;
                }
                String stringValue = value.toString();
                if (TextUtils.isEmpty(stringValue)) {
                    continue;
                }
                try {
                    // Only the value is URL-encoded as UTF-8, so "a b&c" becomes "a+b%26c"; keys
                    // are appended as given.
                    stringValue = URLEncoder.encode(stringValue, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                sb.append(key);
                sb.append("=");
                sb.append(stringValue);
            }
        }

        return new Request.Builder().url(sb.toString());
    }


    private static Request.Builder buildPostRequest(String url, Map<String, Object> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null && params.size() > 0) {
            Set<Map.Entry<String, Object>> entrySet = params.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                Object value = entry.getValue();
                if (value == null) {
                    continue;
                }

                String stringValue = value.toString();
                if (TextUtils.isEmpty(stringValue)) {
                    continue;
                }
                try {
                    // Values are turned into text with toString, and FormBody.Builder encodes
                    // names and values itself; a pair that throws is only printed and is left out.
                    builder.add(entry.getKey(), stringValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        FormBody body = builder.build();

        // The request is always a form POST, with an empty body when no parameter remains.
        return new Request.Builder().url(url).post(body);
    }

    public static <T> T execute2(Request request, Type type) throws Exception {
        Response response;

        try {
            // execute blocks the calling thread. Failures while sending or waiting are wrapped in
            // NetworkRequestException; errors while reading or parsing the body propagate
            // unwrapped.
            response = getClient().newCall(request).execute();
        } catch (Exception e) {
            throw new NetworkRequestException(e);
        }
        // The requested type picks the conversion. Null or Response returns the unread response
        // and void returns null. String and Bitmap read the whole body, and any other type is
        // parsed by Gson from a character stream.
        if (type == null || type == Response.class) {
            return (T) response;
        } else if (type == void.class) {
            response.close();
            return null;
        } else if (type == String.class) {
            return (T) response.body().string();
        } else if (type == Bitmap.class) {
            return (T) (ImageUtils.bytes2Bitmap(response.body().bytes()));
        } else {
            try {
                return MyGsonUtils.getGson().fromJson(response.body().charStream(), type);
            } finally {
                response.close();
            }
        }

    }

    private static OkHttpClient getClient() {
        // The keep-alive system property is set on every call before the shared client is
        // returned.
        System.setProperty("http.keepAlive", "false");
        return ClientHolder.getClient();
    }

    /**
     * Holder-class idiom: the client is created once, when the JVM first initialises this class,
     * and every request shares it.
     */
    private static class ClientHolder {
        private static final OkHttpClient client = new OkHttpClient.Builder()
                .build();


        static OkHttpClient getClient() {
            return client;
        }
    }

}
