/*
 * Sends HTTP requests through one lazily created OkHttpClient whose interceptor adds the headers
 * returned by MySignatureClient to each call made on it. Replies take one of three paths.
 * dealNetNoEncrypt hands any usable body to ResultCallback.onSuccess. dealNet also checks a result
 * code and a public-key signature in the body. The two postRequset overloads parse the body with
 * Gson into HttpResponse and report through RequestCallback. The BaseView variants and
 * postFireUpdeload also show and hide a loading indicator and pass errors to
 * CommonUtils.onCommonOnError, and uploads use a separate client without the signing interceptor.
 */
package com.mellavan.mssclient.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mellavan.mssclient.bean.RequestResultInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.newoilstation.base.BaseView;
import com.mellavan.mssclient.newoilstation.bean.base.HttpResponse;
import com.mellavan.mssclient.newoilstation.util.CommonUtils;
import com.mellavan.mssclient.newoilstation.util.signature.MySignatureClient;
import com.mellavan.mssclient.utils.Base64;
import com.mellavan.mssclient.utils.JsonUtil;
import com.mellavan.mssclient.utils.LogUtil;
import com.mellavan.mssclient.utils.SignUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Singleton wrapper around one shared OkHttpClient. Every callback it hands to callers is posted
 * to the main looper.
 */
public class OkhttpManager {

    /**
     * Builds the shared client with 60-second connect, write and read timeouts. NewInterceptor is
     * registered before the logging interceptor, so the request that gets logged is the one
     * NewInterceptor has already rebuilt with signature headers.
     */
    private OkhttpManager() {
        // BASIC level writes only request and response summary lines to Log.i under the tag
        // okhttp, not headers or bodies.
        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Log.i("okhttp", message));
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        mokHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new NewInterceptor())
                .addInterceptor(logging)
                .retryOnConnectionFailure(true)
                .build();
    }

    /**
     * Adds every entry of the map from MySignatureClient.hmacSignature to the builder as a header.
     * If signing throws, the exception is only printed and the request continues without those
     * headers.
     */
    private void setHeaders(Request.Builder builder, String encodedQuery) {
        Map<String, String> headerParameters;
        try {
            headerParameters = MySignatureClient.hmacSignature(EW_Constant.EW_DAO_AK, EW_Constant.EW_DAO_SK, "");
            for (Map.Entry<String, String> entry : headerParameters.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            // Only the header names are logged, not their values.
            Log.e("headerParameters", headerParameters.keySet().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building a client.
     */
    public static OkhttpManager getInstance() {
        if (instance == null) {
            synchronized (OkhttpManager.class) {
                if (instance == null) {
                    instance = new OkhttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Plain GET with no body. The reply goes through dealNetNoEncrypt, so there is no result-code
     * or signature check.
     */
    public void getNet(String url, final ResultCallback resultCallback) {
        //配置请求信息
        Request request = new Request.Builder()
                .url(url)
                .method("GET", null)
                .build();
        dealNetNoEncrypt(request, resultCallback);
    }

    /**
     * Enqueues the call and reports every outcome through okHandler. UnknownHostException and
     * SocketTimeoutException are replaced by a MyIOException carrying a fixed user-facing message.
     * Any other IOException reaches onFailed unchanged.
     */
    private void dealNetNoEncrypt(Request request, final ResultCallback resultCallback) {
        mokHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                okHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e instanceof UnknownHostException) {
                            resultCallback.onFailed(request, new MyIOException("请求服务器失败，请稍后重试"));
                        } else if (e instanceof SocketTimeoutException) {
                            resultCallback.onFailed(request, new MyIOException("网络连接超时，请检查网络设置或切换网络后重试"));
                        } else {
                            resultCallback.onFailed(request, e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                int responseCode = response.code();
                // Only 404 and codes above 500 count as failures. For example, 503 goes to
                // onFailed, while 500 or 403 falls through and its body reaches onSuccess.
                if (404 == responseCode || responseCode > 500) {
                    okHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            resultCallback.onFailed(request, new MyIOException("服务器数据异常!"));
                        }
                    });
                    return;
                }
                // Starts empty, so if reading the body throws, onSuccess is still called, with an
                // empty string.
                String finalStr = "";
                try {
                    finalStr = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Copied into a final local so the posted Runnable can capture it.
                final String finalStr1 = finalStr;
                okHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        resultCallback.onSuccess(finalStr1);
                    }
                });
            }
        });
    }

    /**
     * Passes the object through DecryptEncryptUtil.encrypt, posts the JSON text of the result, and
     * routes the reply through dealNet for code and signature checks.
     */
    public void postNet(String url, JSONObject objects, final ResultCallback resultCallback) {
        String s = "";
        s = DecryptEncryptUtil.encrypt(objects).toJSONString();
        LogUtil.getInstance().e("bugtest", "testOkhttp: "+s);
        RequestBody body = RequestBody.create(JSON_TYPE, s);
        //配置请求信息
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        dealNet(request, resultCallback);
    }

    /**
     * Same transport-error mapping and status rule as dealNetNoEncrypt. After that, the body
     * content decides between onSuccess and onFailed.
     */
    private void dealNet(Request request, final ResultCallback resultCallback) {
        mokHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Logs the raw exception before it is mapped to a user-facing message.
                LogUtil.getInstance().e("bugtest", "onResponse: "+e.toString());
                okHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e instanceof UnknownHostException) {
                            resultCallback.onFailed(request, new MyIOException("请求服务器失败，请稍后重试"));
                        } else if (e instanceof SocketTimeoutException) {
                            resultCallback.onFailed(request, new MyIOException("网络连接超时，请检查网络设置或切换网络后重试"));
                        } else {
                            resultCallback.onFailed(request, e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                int responseCode = response.code();
                if (404 == responseCode || responseCode > 500) {
                    okHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            resultCallback.onFailed(request, new MyIOException("服务器数据异常!"));
                        }
                    });
                    return;
                }
                // If reading the body fails, the caller receives onFailed.
                final String finalStr;
                try {
                    finalStr = response.body().string();
                } catch (IOException e) {
                    okHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            resultCallback.onFailed(request, e);
                        }
                    });
                    return;
                }

                // Parses the body into RequestResultInfo only to read its code and message. The
                // caller still receives the original text.
                RequestResultInfo requestResultInfo = JsonUtil.parseJsonToBean(finalStr, RequestResultInfo.class);
                if (requestResultInfo != null) {
                    LogUtil.getInstance().e("bugtest", "onResponse:============= nonull requestResultInfo" + requestResultInfo.toString());
                    // Only the codes 0000, CUSTOMER_NOT_EXIST and CHECK_NOT_MATCH go on to
                    // signature checking. So a CUSTOMER_NOT_EXIST reply with a valid signature
                    // reaches onSuccess, and callers must inspect the code themselves.
                    if (requestResultInfo.getCode() != null && (requestResultInfo.getCode().equals("0000") || requestResultInfo.getCode().equals("CUSTOMER_NOT_EXIST") || requestResultInfo.getCode().equals("CHECK_NOT_MATCH"))) {
                        // Parsed a second time with fastjson so SignUtil can read the sign field
                        // together with the rest of the object.
                        JSONObject objects = JSON.parseObject(finalStr);
                        //验签
                        boolean verify = SignUtil.jsonVerifyWithPublicKey(objects, "sign", EW_Constant.publicKey, "", null);
                        // On a valid signature, onSuccess receives the body exactly as read from
                        // the wire. A failed check goes to onFailed with a fixed message.
                        if (verify) {
                            okHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    resultCallback.onSuccess(finalStr);
                                }
                            });
                        } else {
                            IOException ioe = new MyIOException("签名效验失败");
                            okHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    resultCallback.onFailed(request, ioe);
                                }
                            });
                        }
                    } else {
                        // Any other code, including a null one, turns the server's getMsg text
                        // into the failure message.
                        IOException ioe = new MyIOException(requestResultInfo.getMsg());
                        okHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                resultCallback.onFailed(request, ioe);
                            }
                        });
                    }
                } else {
                    // When parsing yields null, the whole raw body becomes the failure message.
                    IOException ioe = new MyIOException(finalStr);
                    LogUtil.getInstance().e("bugtest", "onResponse:=================== requestResultInfo");
                    okHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            resultCallback.onFailed(request, ioe);
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the query string by hand. Each param is appended as key=value& with no encoding here,
     * then the last character is dropped. With (a,1) and (b,2), url becomes url?a=1&b=2. With an
     * empty list, the dropped character is the question mark, leaving the bare url.
     */
    public void getNetParams(String url, List<Param> params, final ResultCallback resultCallback) {
        FormBody.Builder builder = new FormBody.Builder();
        StringBuffer sb = new StringBuffer(url + "?");
        for (Param param : params) {
            sb.append(param.key).append("=").append(param.value).append("&");
        }
        String mUrl = sb.deleteCharAt(sb.length() - 1).toString();
        FormBody body = builder.build();
        //配置请求信息
        Request request = new Request.Builder()
                .url(mUrl)
                .build();
        // No method is set on the builder, so OkHttp sends the request as a GET.
        dealNetNoEncrypt(request, resultCallback);
    }


    /**
     * Posts the object's JSON text without encryption. The reply uses dealNetNoEncrypt, so no
     * result code or signature is checked.
     */
    public void postNetNoEncrypt(String url, JSONObject objects, final ResultCallback resultCallback) {
        String s = objects.toJSONString();
        RequestBody body = RequestBody.create(JSON_TYPE, objects.toJSONString());
        //配置请求信息
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        dealNetNoEncrypt(request, resultCallback);
    }

    /**
     * Same as postNetNoEncrypt, but the caller supplies the JSON text ready-made.
     */
    public void postNetNoEncrypt2(String url, String json, final ResultCallback resultCallback) {
        RequestBody body = RequestBody.create(JSON_TYPE, json);
        //配置请求信息
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        dealNetNoEncrypt(request, resultCallback);
    }


    /**
     * Sends the params as a form-encoded POST body through dealNetNoEncrypt.
     */
    public void postNetNoEncryptParams(String url, List<Param> params, final ResultCallback resultCallback) {
        Log.e("bugtest11111111", "postNetNoEncryptParams: " + params.toString());
        FormBody.Builder builder = new FormBody.Builder();
        for (Param param : params) {
            // A null or empty value becomes an empty string, so the form never receives null. This
            // also rewrites the value field of the caller's Param objects.
            if (TextUtils.isEmpty(param.value)) {
                param.value = "";
            }
            builder.add(param.key, param.value);
        }
        LogUtil.getInstance().e("postNetNoEncrypt", "postNetNoEncryptParams: ");
        FormBody body = builder.build();
        //配置请求信息
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        dealNetNoEncrypt(request, resultCallback);
    }

    /**
     * Map overload of the form POST. Unlike the list version, values are added as they come, with
     * no null-to-empty replacement.
     */
    public void postNetNoEncryptParams(String url, Map<String, String> params, final ResultCallback resultCallback) {
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : params.keySet()) {
            Log.e("FormBody", key + "\n");
            builder.add(key, params.get(key));
        }
        FormBody body = builder.build();
        //配置请求信息
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        dealNetNoEncrypt(request, resultCallback);
    }

    /**
     * Form POST built like postNetNoEncryptParams, plus an Authorization header of Basic followed
     * by the Base64 of the token's UTF-8 bytes.
     */
    public void postNetTokenParams(String url, List<Param> params, String token, final ResultCallback resultCallback) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Param param : params) {
            if (TextUtils.isEmpty(param.value)) {
                param.value = "";
            }
            builder.add(param.key, param.value);
        }
        String tokenBase64 = null;
        try {
            tokenBase64 = Base64.encode(token.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        LogUtil.getInstance().e("postNetNoEncrypt", "postNetNoEncryptParams: " + builder.toString());
        FormBody body = builder.build();
        //配置请求信息
        Request request = new Request.Builder()
                .addHeader("Authorization", "Basic " + tokenBase64)
                .url(url)
                .post(body)
                .build();
        dealNetNoEncrypt(request, resultCallback);
    }

    /**
     * Builds the GET URL the same way as getNetParams and sends the token unchanged in a Bearer
     * Authorization header.
     */
    public void getNetHeaderParams(String url, List<Param> params, String token, final ResultCallback resultCallback) {
        FormBody.Builder builder = new FormBody.Builder();
        StringBuffer sb = new StringBuffer(url + "?");
        for (Param param : params) {
            sb.append(param.key).append("=").append(param.value).append("&");
        }
        String mUrl = sb.deleteCharAt(sb.length() - 1).toString();
        Log.e("bugtest", "postNetHeaderParams: " + mUrl);

        LogUtil.getInstance().e("postNetNoEncrypt", "postNetNoEncryptParams: " + builder.toString());
        FormBody body = builder.build();
        //配置请求信息
        Request request = new Request.Builder()
                .addHeader("Authorization", "Bearer " + token)
                .url(mUrl)
                .build();
        dealNetNoEncrypt(request, resultCallback);
    }

    /**
     * Callback for the ResultCallback-based methods. dealNet and dealNetNoEncrypt call both
     * methods only through okHandler, so they run on the main looper.
     */
    public static abstract class ResultCallback {
        /**
         * Receives the request that was sent, so a shared callback can tell which call failed.
         */
        public abstract void onFailed(Request request, IOException e);

        public abstract void onSuccess(String result);
    }

    /**
     * Non-static so it can call the enclosing instance's setHeaders. It rebuilds each request with
     * the signature headers added and passes that copy down the chain. Only calls made through
     * mokHttpClient go through it.
     */
    public class NewInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originRequest = chain.request();
            Request.Builder newBuilder = originRequest.newBuilder(); // 添加签名请求头
            setHeaders(newBuilder, newBuilder.build().url().encodedQuery());
            return chain.proceed(newBuilder.build());
        }
    }

    /**
     * Created once in the private constructor and used by every request method except
     * postFireUpdeload.
     */
    private OkHttpClient mokHttpClient;
    /**
     * Bound to the main looper when the singleton is built, so posted work runs on the UI thread
     * whichever thread started the request.
     */
    private Handler okHandler = new Handler(Looper.getMainLooper());
    private static OkhttpManager instance;
    //数据类型
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");


    /**
     * Key-value pair for query strings and form bodies. Both fields are package-private and
     * mutable, and the form POST methods may overwrite value.
     */
    public static class Param {
        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }

        String key;
        String value;
    }


    /**
     * Serialises the request object with Gson and posts it as JSON through the shared client.
     * Signature headers are added, but there is no encryption or signature verification. type must
     * describe the full HttpResponse of T so Gson can build the data field as T.
     */
    public <T> void postRequset(String url, Object requestJson, final Type type, final RequestCallback<T> callback) {
        Gson gson = new Gson();
        String json = gson.toJson(requestJson);
        RequestBody body = RequestBody.create(JSON_TYPE, json);
        //配置请求信息
        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        //发起请求
        mokHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                okHandler.post(() -> {
                    if (e instanceof UnknownHostException) {
                        callback.onFailed(request, new MyIOException("请求服务器失败，请稍后重试"));
                    } else if (e instanceof SocketTimeoutException) {
                        callback.onFailed(request, new MyIOException("网络连接超时，请检查网络设置或切换网络后重试"));
                    } else {
                        callback.onFailed(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                int responseCode = response.code();
                // Same status rule as the other paths: only 404 and codes above 500 end here.
                if (404 == responseCode || responseCode > 500) {
                    okHandler.post(() -> callback.onFailed(request, new MyIOException("服务器数据异常!")));
                    return;
                }
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    okHandler.post(() -> callback.onFailed(request, e));
                    return;
                }
                try {
                    // A fresh Gson parses the body using the caller's type.
                    HttpResponse<T> mResponse = new Gson().fromJson(body, type);
                    // A null mResponse, such as from an empty body, is reported as a failure.
                    if (mResponse == null) {
                        okHandler.post(() -> callback.onFailed(request, new MyIOException("服务器数据异常!")));
                        return;
                    }
                    // An errorCode of 200 inside the body means success and passes only getData to
                    // success. Any other value passes getErrorMsg to error. This is separate from
                    // the HTTP status: an HTTP 200 reply with errorCode 500 ends in error.
                    if (200 == mResponse.getErrorCode()) {
                        okHandler.post(() -> callback.success(mResponse.getData()));
                    } else {
                        okHandler.post(() -> callback.error(mResponse.getErrorMsg()));
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is reported through error rather than onFailed. The log line
                    // prints the ResponseBody object, not its text.
                    LogUtils.e("网络解析错误 response: +\nbody: " + response.body());
                    // The body text read above is passed to error.
                    okHandler.post(() -> callback.error(body));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same as the other postRequset, but tied to a view. With a null mView it returns at once and
     * no callback ever runs. Otherwise showLoading is called before the call is enqueued, and
     * hideLoading once it ends.
     */
    public <T> void postRequset(String url, Object requestJson, final Type type, final RequestCallback<T> callback, BaseView mView) {
        if (mView == null) {
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(requestJson);
        RequestBody body = RequestBody.create(JSON_TYPE, json);
        //配置请求信息
        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        //发起请求
        //开启加载框
        mView.showLoading();
        mokHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                okHandler.post(() -> {
                    // On a transport failure, the indicator is hidden inside the posted task, and
                    // CommonUtils is not called.
                    mView.hideLoading();
                    if (e instanceof UnknownHostException) {
                        callback.onFailed(request, new MyIOException("请求服务器失败，请稍后重试"));
                    } else if (e instanceof SocketTimeoutException) {
                        callback.onFailed(request, new MyIOException("网络连接超时，请检查网络设置或切换网络后重试"));
                    } else {
                        callback.onFailed(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                //关闭加载框
                mView.hideLoading();
                int responseCode = response.code();
                if (404 == responseCode || responseCode > 500) {
                    okHandler.post(() -> callback.onFailed(request, new MyIOException("服务器数据异常!")));
                    // Status failures also go to CommonUtils.onCommonOnError with the view, in
                    // addition to the caller's onFailed.
                    CommonUtils.onCommonOnError(response, new MyIOException("服务器数据异常!"), mView, "服务器数据异常");
                    return;
                }
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    // A failed body read reaches only onFailed, not CommonUtils.
                    okHandler.post(() -> callback.onFailed(request, e));
                    return;
                }
                try {
                    HttpResponse<T> mResponse = new Gson().fromJson(body, type);
                    if (mResponse == null) {
                        okHandler.post(() -> callback.onFailed(request, new MyIOException("服务器数据异常!")));
                        return;
                    }
                    if (200 == mResponse.getErrorCode()) {
                        // complete runs after success inside the same posted task, so the view is
                        // told to finish only once the caller has the data.
                        okHandler.post(() -> {
                            callback.success(mResponse.getData());
                            mView.complete();
                        });
                    } else {
                        okHandler.post(() -> callback.error(mResponse.getErrorMsg()));
                        // A non-200 errorCode goes both to the caller's error and to CommonUtils,
                        // with the server's message.
                        CommonUtils.onCommonOnError(response, new MyIOException(mResponse.getErrorMsg()), mView, mResponse.getErrorMsg());
                    }
                } catch (JsonSyntaxException e) {
                    LogUtils.e("网络解析错误 response: +\nbody: " + response.body());
                    okHandler.post(() -> callback.error(body));
                    // Parse errors pass the Gson exception message to CommonUtils, while the
                    // caller's error receives the raw body.
                    CommonUtils.onCommonOnError(response, new MyIOException(e.getMessage()), mView, e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads files as one multipart form through a freshly built OkHttpClient, so the shared
     * timeouts, signing interceptor and logging do not apply. Reply handling otherwise follows the
     * BaseView postRequset.
     */
    public <T> void postFireUpdeload(String url, List<File> fileList, final Type type, final RequestCallback<T> callback, BaseView mView) {
        if (mView == null) {
            return;
        }
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        //设置上传的文件
        for (File file : fileList) {
            // Each file is sent as application/octet-stream under the form field name file with
            // its own file name, so several files arrive as repeated parts with the same field
            // name.
            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            if (file != null) {
                builder.addFormDataPart("file", file.getName(), fileBody);
            }
        }
        //配置请求信息
        final Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        //发起请求
        mView.showLoading();
        // Derives a client with a 10-second read timeout. Its other settings stay at OkHttpClient
        // defaults.
        OkHttpClient clone = client.newBuilder().readTimeout(10000, TimeUnit.MILLISECONDS).build();
        clone.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                okHandler.post(() -> {
                    if (null == mView) {
                        return;
                    }
                    mView.hideLoading();
                    // Unknown-host and timeout failures also go to CommonUtils, the timeout with
                    // the original exception. Any other IOException reaches only onFailed.
                    if (e instanceof UnknownHostException) {
                        callback.onFailed(request, new MyIOException("请求服务器失败，请稍后重试"));
                        CommonUtils.onCommonOnError(null, new MyIOException("请求服务器失败，请稍后重试"), mView, "请求服务器失败，请稍后重试");
                    } else if (e instanceof SocketTimeoutException) {
                        CommonUtils.onCommonOnError(null, e, mView, "网络连接超时，请检查网络设置或切换网络后重试");
                        callback.onFailed(request, new MyIOException("网络连接超时，请检查网络设置或切换网络后重试"));
                    } else {
                        callback.onFailed(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                //关闭加载框
                if (null == mView) {
                    return;
                }
                mView.hideLoading();
                int responseCode = response.code();
                // Unlike the BaseView postRequset, a 404 or a code above 500 goes only to
                // onFailed, not to CommonUtils.
                if (404 == responseCode || responseCode > 500) {
                    okHandler.post(() -> callback.onFailed(request, new MyIOException("服务器数据异常!")));
                    return;
                }
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    okHandler.post(() -> callback.onFailed(request, e));
                    return;
                }
                try {
                    HttpResponse<T> mResponse = new Gson().fromJson(body, type);
                    if (mResponse == null) {
                        okHandler.post(() -> callback.onFailed(request, new MyIOException("服务器数据异常!")));
                        return;
                    }
                    if (200 == mResponse.getErrorCode()) {
                        okHandler.post(() -> {
                            callback.success(mResponse.getData());
                            mView.complete();
                        });
                    } else {
                        // A non-200 errorCode is reported to both the caller's error and
                        // CommonUtils.
                        okHandler.post(() -> callback.error(mResponse.getErrorMsg()));
                        CommonUtils.onCommonOnError(response, new MyIOException(mResponse.getErrorMsg()), mView, mResponse.getErrorMsg());
                    }
                } catch (JsonSyntaxException e) {
                    LogUtils.e("网络解析错误 response: +\nbody: " + response.body());
                    okHandler.post(() -> callback.error(body));
                    CommonUtils.onCommonOnError(response, new MyIOException(e.getMessage()), mView, e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }
}
