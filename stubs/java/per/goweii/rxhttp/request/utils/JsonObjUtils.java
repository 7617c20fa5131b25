// Stand-in for the RxHttp library (per.goweii.rxhttp): builds a JSON object of string values.
package per.goweii.rxhttp.request.utils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public class JsonObjUtils {
    private final JsonObject mJsonObject = new JsonObject();

    public static JsonObjUtils create() {
        return new JsonObjUtils();
    }

    /**
     * A null value is written as null. Adding a key again replaces its value in place.
     */
    public void add(String key, String value) {
        mJsonObject.addProperty(key, value);
    }

    /**
     * Compact, keys in the order they were first added. Only quotes, backslashes and control
     * characters are escaped: no HTML escaping, non-ASCII text is written as it is.
     */
    public String toJson() {
        return new GsonBuilder().disableHtmlEscaping().serializeNulls().create().toJson(mJsonObject);
    }
}
