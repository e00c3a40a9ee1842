/* REPLACEMENT [R]: small working replacement of the outside library's HttpClient (posts the app's requests
   through one Volley queue and hands the replies to ResponseListener).

   Wire format (the stand-in server reads the same):
   - post / postSigned: HTTP POST to baseUrl, Content-Type application/json; charset=utf-8, body
       {"Action": action, "Params": {params}, "DeviceId": deviceId, "DeviceUniqueIndentify": uniqueId}
   - postMap / postSignedMap: HTTP POST to baseUrl, Content-Type application/x-www-form-urlencoded; charset=UTF-8,
     fields Action, DeviceId, DeviceUniqueIndentify, then every entry of the map (URL-encoded UTF-8).
   - postUrl: HTTP POST of the body as JSON to the given URL, nothing added.
   - the reply body is a JSON object (the envelope {"Code","Message","Result"}); any other reply or HTTP status
     goes to listener.deliverError.
   Signing (addSign / addMapSign), done on the params before posting; keys added afterwards stay unsigned:
     keys     = the key names present in the params at that moment, sorted by String.compareTo
     SignKeys = keys joined by "," ("" when there are none)
     Sign     = Md5Encoder.encode(action + "&" + k1=v1 + "&" + k2=v2 ... + "&" + SIGN_SECRET)
                (no keys: action + "&&" + SIGN_SECRET); v is a String value as is, a Number as
                JSONObject.numberToString, anything else String.valueOf; Md5Encoder = lower-case hex MD5 of UTF-8.
     "SignKeys" and "Sign" are then put into the params (JSON) / the map (form fields). */
package com.u1city.module.base;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NoCache;
import com.u1city.androidframe.common.text.encrypt.Md5Encoder;
import com.u1city.module.common.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpClient {
    /** shared with the stand-in server */
    public static final String SIGN_SECRET = "zalletix-standin";

    private final RequestQueue requestQueue;
    private final String deviceId;
    private final String uniqueId;

    public HttpClient(Context context, String deviceId, String uniqueId) {
        this.deviceId = deviceId;
        this.uniqueId = uniqueId;
        requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        requestQueue.start();
    }

    public void post(String baseUrl, String action, JSONObject params, ResponseListener listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("Action", action);
            body.put("Params", params);
            body.put("DeviceId", deviceId);
            body.put("DeviceUniqueIndentify", uniqueId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postUrl(baseUrl, body, listener);
    }

    /** params already went through addSign */
    public void postSigned(String baseUrl, String action, JSONObject params, ResponseListener listener) {
        post(baseUrl, action, params, listener);
    }

    public void postMap(String baseUrl, String action, Map<String, String> map, ResponseListener listener) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("Action", action);
        fields.put("DeviceId", deviceId);
        fields.put("DeviceUniqueIndentify", uniqueId);
        fields.putAll(map);
        send(new FormRequest(baseUrl, fields, replyTo(listener), errorTo(listener)), listener);
    }

    /** map already went through addMapSign */
    public void postSignedMap(String baseUrl, String action, Map<String, String> map, ResponseListener listener) {
        postMap(baseUrl, action, map, listener);
    }

    public void postUrl(String url, JSONObject body, ResponseListener listener) {
        send(new JsonObjectRequest(Request.Method.POST, url, body, replyTo(listener), errorTo(listener)), listener);
    }

    public void addSign(JSONObject params, String action) throws JSONException {
        List<String> keys = new ArrayList<>();
        Iterator<String> it = params.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        Collections.sort(keys);
        List<String> pairs = new ArrayList<>();
        for (String key : keys) {
            pairs.add(key + "=" + valueText(params.get(key)));
        }
        params.put("SignKeys", join(",", keys));
        params.put("Sign", sign(action, pairs));
    }

    public void addMapSign(Map<String, String> map, String action) {
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        List<String> pairs = new ArrayList<>();
        for (String key : keys) {
            pairs.add(key + "=" + map.get(key));
        }
        map.put("SignKeys", join(",", keys));
        map.put("Sign", sign(action, pairs));
    }

    public void cancelRequest(Object tag) {
        requestQueue.cancelAll(tag);
    }

    private static String sign(String action, List<String> pairs) {
        return Md5Encoder.encode(action + "&" + join("&", pairs) + "&" + SIGN_SECRET);
    }

    private static String valueText(Object value) throws JSONException {
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof Number) {
            return JSONObject.numberToString((Number) value);
        }
        return String.valueOf(value);
    }

    private static String join(String separator, List<String> parts) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(parts.get(i));
        }
        return sb.toString();
    }

    private void send(Request<JSONObject> request, ResponseListener listener) {
        request.setTag(listener == null ? null : listener.getOwnerContext());
        // no retry: a timed-out POST is not sent twice
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    private static Response.Listener<JSONObject> replyTo(final ResponseListener listener) {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (listener != null) {
                    listener.deliverReply(response);
                }
            }
        };
    }

    private static Response.ErrorListener errorTo(final ResponseListener listener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.deliverError(error);
                }
            }
        };
    }

    /** form-encoded POST whose reply is a JSON object */
    private static class FormRequest extends Request<JSONObject> {
        private final Map<String, String> fields;
        private final Response.Listener<JSONObject> replyListener;

        FormRequest(String url, Map<String, String> fields, Response.Listener<JSONObject> replyListener,
                    Response.ErrorListener errorListener) {
            super(Method.POST, url, errorListener);
            this.fields = fields;
            this.replyListener = replyListener;
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            return fields;
        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            try {
                String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                return Response.success(new JSONObject(text), HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException | JSONException e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(JSONObject response) {
            replyListener.onResponse(response);
        }
    }
}
