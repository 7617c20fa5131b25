/*
 * Rewrites outgoing GET and POST requests so that six client parameters and the request's own
 * parameters travel together as one JSON string in a single "data" parameter. GET requests carry
 * it in the query and POST requests in a form body. After the chain returns, it reads a copy of
 * the response body as text. It stores that text on the shared error bean held by RepErrorUtils
 * and keeps the URL and text in two fields. It then logs the status line and the URL without its
 * query.
 */
package com.dm.dsh.http;

import android.text.TextUtils;

import com.dm.dsh.mvp.module.bean.RepErrorBean;
import com.dm.dsh.utils.RepErrorUtils;
import com.dm.dsh.utils.UserUtils;
import com.dm.dsh.utils.jpush.JPushHelper;
import com.dm.lib.utils.AppInfoUtils;
import com.dm.lib.utils.DeviceIdUtils;
import com.dm.lib.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import per.goweii.rxhttp.request.utils.JsonObjUtils;

public class PublicParamsInterceptor implements Interceptor {
    private static final String GET = "GET";
    private static final String POST = "POST";

    /**
     * Hold the URL and body text of the latest response; each intercept call overwrites them, so
     * with one shared instance the last call wins.
     */
    private String reqUrlS = "";
    private String respBodyS = "";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        final String method = request.method();
        // Only GET and POST are rewritten; any other method is sent unchanged.
        if (TextUtils.equals(method, GET)) {
            request = addForGet(request);
        } else if (TextUtils.equals(method, POST)) {
            request = addForPost(request);
        }
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        String responseBodyStr = null;
        if (responseBody != null) {
            BufferedSource source = responseBody.source();
            // Buffers the whole body, and reading from a clone of the buffer leaves the original
            // bytes for whoever consumes the response later.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            // UTF-8 stays the charset unless the Content-Type names another; if that lookup throws
            // UnsupportedCharsetException, UTF-8 is kept.
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(Charset.forName("UTF-8"));
                } catch (UnsupportedCharsetException e){
                    e.printStackTrace();
                }
            }
            responseBodyStr = buffer.clone().readString(charset);
        }

        // When the response has no body, responseBodyStr is null and "" + null stores the text
        // "null" as the bean's data.
        RepErrorBean responseErrorReq = RepErrorUtils.getInstance().getResponseErrorReq();
        reqUrlS ="" + response.request().url() ;
        respBodyS=  responseBodyStr;
        responseErrorReq.setData("" +responseBodyStr );
        RepErrorUtils.getInstance().update(responseErrorReq);

        //打印请求结果
        String logStr = String.format("收到响应\n%s %s\n请求url：%s",
                response.code(), unicodeToCn(response.message()),
                response.request().url().newBuilder().query(null).build().toString());
        // The query is stripped before logging, so the "data" JSON with the user and device ids is
        // not written to the log.
        LogUtils.e("PublicParamsInterceptor", logStr);

        return response;
    }

    /**
     * Every original query parameter is copied into the list after the public ones and removed
     * from the URL. For ?id=5, the request leaves with one "data" parameter whose JSON holds the
     * six public keys followed by id.
     */
    private Request addForGet(Request request) {
        List<Param> newParams = getPublicParams();
        HttpUrl url = request.url();
        HttpUrl.Builder builder = url.newBuilder();
        // Indices are read from the original HttpUrl, so removing names from the builder does not
        // shift the loop.
        for (int i = 0; i < url.querySize(); i++) {
            String name = url.queryParameterName(i);
            String value = url.queryParameterValue(i);
            newParams.add(new Param(name, value));
            builder.removeAllQueryParameters(name);
        }
        JsonObjUtils json = JsonObjUtils.create();
        for (Param param : newParams) {
            json.add(param.getKey(), param.getValue());
        }
        String data = json.toJson();
        builder.setQueryParameter("data", data);
        return request.newBuilder()
                .url(builder.build())
                .build();
    }

    private Request addForPost(Request request) {
        RequestBody body = request.body();
        if (body == null) {
            return request;
        }
        // Form fields are appended after the public parameters and the body is replaced by a form
        // whose only field is "data".
        if (body instanceof FormBody) {
            List<Param> newParams = getPublicParams();
            FormBody formBody = (FormBody) body;
            for (int i = 0; i < formBody.size(); i++) {
                newParams.add(new Param(formBody.name(i), formBody.value(i)));
            }
            JsonObjUtils json = JsonObjUtils.create();
            for (Param param : newParams) {
                json.add(param.getKey(), param.getValue());
            }
            String data = json.toJson();
            // When a value holds an escaped array of objects, every backslash in the whole string
            // is removed and the ele_fence value is unquoted. {"ele_fence":"[{\"a\":1}]"} becomes
            // {"ele_fence":[{"a":1}]}, and the closing quote is dropped only where the array is
            // followed by the object's closing brace.
            if (data.contains("[{\\")){
                data = data.replace("\\", "").replace("ele_fence\":\"[", "ele_fence\":[").replace("}]\"}", "}]}");
            }

            FormBody.Builder builder = new FormBody.Builder();
            builder.add("data", data);
            return request.newBuilder().post(builder.build()).build();
        } else if (body instanceof MultipartBody) {
            return request;
        } else {
            try {
                // Only a body of length 0 is replaced by a form holding the public parameters. A
                // non-empty body, a body of unknown length (-1) or an IOException from
                // contentLength leaves the request as it was.
                if (body.contentLength() == 0) {
                    List<Param> newParams = getPublicParams();
                    JsonObjUtils json = JsonObjUtils.create();
                    for (Param param : newParams) {
                        json.add(param.getKey(), param.getValue());
                    }
                    String data = json.toJson();
                    FormBody.Builder builder = new FormBody.Builder();
                    builder.add("data", data);
                    return request.newBuilder().post(builder.build()).build();
                }
            } catch (IOException e) {
            }
            return request;
        }
    }

    /**
     * Each call returns a new mutable list, so callers can append their own parameters to it.
     */
    public static List<Param> getPublicParams() {
        return getPublicParams(new ArrayList<Param>());
    }

    private static List<Param> getPublicParams(List<Param> paramList) {
        // Always six entries in this order; "time" is the current epoch milliseconds at the moment
        // of the call.
        paramList.add(new Param("system", "2"));
        paramList.add(new Param("version", String.valueOf(AppInfoUtils.getVersionCode())));
        paramList.add(new Param("user_id", UserUtils.getInstance().getUserId()));
        paramList.add(new Param("user_device", DeviceIdUtils.getId()));
        paramList.add(new Param("jpush_device", JPushHelper.getId()));
        paramList.add(new Param("time", "" + System.currentTimeMillis()));
        return paramList;
    }


    private static String unicodeToCn(String unicode) {
        /** 以 \ u 分割，因为java注释也能识别unicode，因此中间加了一个空格*/
        String[] strs = unicode.split("\\\\u");
        String returnStr = "";
        // 由于unicode字符串以 \ u 开头，因此分割出的第一个字符是""。
        for (int i = 1; i < strs.length; i++) {
            returnStr += (char) Integer.valueOf(strs[i], 16).intValue();
        }
        return returnStr;
    }

}
