/* REPLACEMENT [R]: small working replacement of the outside library's ApiResponse (the server's reply envelope
   {"Code", "Message", "Result"}; Result is a JSON object or a string holding one). */
package com.u1city.module.common;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {
    private final JSONObject json;

    public ApiResponse(JSONObject json) {
        this.json = json;
    }

    public boolean isSuccess() {
        return "000".equals(getCode());
    }

    public boolean isAlreadyExist() {
        return "020".equals(getCode());
    }

    /** a reply without "Code" did not come from the server */
    public boolean isNetworkError() {
        return !json.has("Code");
    }

    public String getCode() {
        return json.optString("Code");
    }

    public String getMessage() {
        return json.optString("Message");
    }

    /** Result as JSON text, "" if none */
    public String getResult() {
        Object result = json.opt("Result");
        if (result == null || result == JSONObject.NULL) {
            return "";
        }
        return result.toString();
    }

    /** the whole envelope */
    public JSONObject getJsonObject() {
        return json;
    }

    public int getInt(String key) throws JSONException {
        return resultObject().getInt(key);
    }

    public String getString(String key) throws JSONException {
        return resultObject().getString(key);
    }

    public double getDouble(String key) throws JSONException {
        return resultObject().getDouble(key);
    }

    private JSONObject resultObject() throws JSONException {
        Object result = json.opt("Result");
        if (result instanceof JSONObject) {
            return (JSONObject) result;
        }
        if (result instanceof String) {
            return new JSONObject((String) result);
        }
        throw new JSONException("No Result object");
    }
}
