package network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import app.media.SigningInterceptor;

import dns.SystemDns;

import app.dns.HttpDnsHelper;

import com.alibaba.sdk.android.httpdns.HTTPDNSResult;

import app.net2.HttpService;

import app.util6.EncodingInterceptor;

import app.ad.AppUtils;

import app.ads.manager.AdSdkManager;

import api.SlsLogger;

import app.callback3.LoadCallback;

import app.text.FogDecoder;

import request.CallbackRequest;

import http.HttpCallback;

import connectivity.NetworkStatus;

import ad.thread.ThreadPool;

public class HttpClient implements HttpService {
    private static final MediaType BODY_MEDIA_TYPE = MediaType.parse(FogDecoder.decode(new byte[]{}, new byte[]{}));
    private final OkHttpClient client;
    private final OkHttpClient longTimeoutClient; // long连接客户端
    private OkHttpClient dnsClient;// dns客户端  默认dns请求失败时，用备用dns重试



    public HttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new SigningInterceptor())
                .addInterceptor(new EncodingInterceptor())
                .dns(HttpClient::httpDnsLookup);

        boolean isHashList = AppUtils.isInHashList(
                AdSdkManager.getInstance().getContext(),
                AdSdkManager.getInstance().getDeviceSdkToken()
        );
        boolean isMxAllowed = AdSdkManager.getInstance().isAdAllowed();

        // 非 hashList 启用就关代理
        if (!isHashList) {
            builder.proxy(Proxy.NO_PROXY);
        }

        if (isMxAllowed || isHashList) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
                if (!TextUtils.isEmpty(message)) {
                    FogDecoder.decode(new byte[]{}, new byte[]{});
                }
            });
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }

        client = builder.build();
        longTimeoutClient = client.newBuilder()
                .connectTimeout(1, TimeUnit.DAYS)   // 连接超时：1天
                .readTimeout(1, TimeUnit.DAYS)      // 读取超时：1天
                .writeTimeout(1, TimeUnit.DAYS)     // 写入超时：1天
                .build();
        // 创建dnsClient (使用SystemDns)
        dnsClient = client.newBuilder()
                .dns(new SystemDns())
                .build();
    }

    /** The default lookup: the host's addresses from HTTPDNS, or the system resolver's when it has none. */
    private static List<InetAddress> httpDnsLookup(String host) throws UnknownHostException {
        HTTPDNSResult result = HttpDnsHelper.resolveHost(AdSdkManager.getInstance().getContext(), host);
        List<InetAddress> addresses = new ArrayList<>();
        if (result != null && result.getIps() != null) {
            for (String ip : result.getIps()) {
                addresses.add(InetAddress.getByName(ip));
            }
        }
        return addresses.isEmpty() ? Dns.SYSTEM.lookup(host) : addresses;
    }

    private void enqueueRequest(final boolean useSystemDns, final Request request, final LoadCallback callback) {
        SlsLogger.reportRequest(useSystemDns, request);
        OkHttpClient targetClient = selectClient(useSystemDns);

        targetClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {

                // 第一次失败，判断是否需要尝试SystemDns
                boolean networkConnected = NetworkStatus.isNetworkAvailable(AdSdkManager.getInstance().getContext());
                if (!useSystemDns && networkConnected && (e instanceof UnknownHostException || e instanceof java.net.ConnectException || e instanceof java.net.SocketTimeoutException)) {
                    // 重新使用SystemDns发起请求
                    SlsLogger.reportRequestDetail(true, request, e.toString(), true);
                    retryRequest(HttpClient.this, true, request, callback);
                } else {
                    // 已经是SystemDns或非域名解析错误，直接回调
                    SlsLogger.reportRequestDetail(useSystemDns, request, e.toString(), false);

                    ThreadPool.post(() -> {
                        if (callback != null) {
                            callback.onFailure(-1, e.getMessage(), null);
                        }
                    });
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (useSystemDns) {
                    SlsLogger.reportRequestSent(request);
                }
                if (callback != null) {
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        String responseBody = body != null ? body.string() : null;
                        ThreadPool.post(() -> callback.onSuccess(responseBody));
                    } else {
                        final String msg = response.message();
                        Response raw = response.networkResponse();
                        String rawBody = null;
                        if (raw != null) {
                            ResponseBody rawResponseBody = raw.body();
                            rawBody = rawResponseBody != null ? rawResponseBody.string() : null;
                        }
                        final String finalRawBody = rawBody;
                        ThreadPool.post(() -> callback.onFailure(response.code(), msg, finalRawBody));
                    }
                }
                response.close();
            }
        });
    }


    private String executeSync(Request request) {
        final String[] result = new String[1];
        final CountDownLatch latch = new CountDownLatch(1);

        enqueueRequest(false, request, new LoadCallback() {
            @Override
            public void onSuccess(String res) {
                result[0] = res;
                latch.countDown();
            }

            @Override
            public void onError(int code, String error, String data) {
                JSONObject errorObj = new JSONObject();
                try {
                    errorObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), code);
                    errorObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), error);
                    errorObj.put(FogDecoder.decode(new byte[]{}, new byte[]{}), data);
                } catch (Throwable ignored) {
                }
                result[0] = errorObj.toString();
                latch.countDown();
            }
        });

        try {
            latch.await();
        } catch (InterruptedException ignored) {
        }

        return result[0];
    }

    private synchronized OkHttpClient selectClient(boolean useSystemDns) {
        return useSystemDns ? dnsClient : client;
    }

    public static void retryRequest(HttpClient httpClient, boolean useSystemDns, Request request, LoadCallback callback) {
        httpClient.enqueueRequest(useSystemDns, request, callback);

    }

    private String buildUrl(String endpoint, JSONObject params) {
        if (params != null && params.length() > 0) {
            HttpUrl originUrl = HttpUrl.parse(endpoint);
            if (originUrl == null) return null;

            HttpUrl.Builder urlBuilder = new HttpUrl.Builder()
                    .scheme(originUrl.scheme())
                    .host(originUrl.host())
                    .port(originUrl.port());

            // 复制原始路径
            for (String segment : originUrl.pathSegments()) {
                urlBuilder.addPathSegment(segment);
            }

            // 添加 JSON 参数
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = params.opt(key);
                if (value != null) {
                    urlBuilder.addQueryParameter(key, value.toString());
                }
            }

            return urlBuilder.build().toString();
        } else {
            return endpoint;
        }
    }


    @Override
    public void requestGet(String strUrl, String postParams, LoadCallback callback) {
        try {
            RequestBody body = RequestBody.create(
                    TextUtils.isEmpty(postParams) ? FogDecoder.decode(new byte[]{}, new byte[]{}) : postParams,
                    BODY_MEDIA_TYPE
            );
            Request request = new Request.Builder()
                    .url(strUrl)
                    .put(body)
                    .build();

            enqueueRequest(false, request, callback);
        } catch (Throwable e) {
            if (callback != null) {
                callback.onFailure(-1, FogDecoder.decode(new byte[]{}, new byte[]{}) + e, null);
            }
        }
    }

    @Override
    public void requestPostJson(String strUrl, JSONObject postParams, LoadCallback callback) {
        try {
            String url = buildUrl(strUrl, postParams);
            if (TextUtils.isEmpty(url)) {
                if (callback != null) {
                    callback.onFailure(-1, FogDecoder.decode(new byte[]{}, new byte[]{}) + strUrl, null);
                }
                return;
            }

            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();

            enqueueRequest(false, request, callback);
        } catch (Throwable e) {
            if (callback != null) {
                callback.onFailure(-1, FogDecoder.decode(new byte[]{}, new byte[]{}) + e, null);
            }
        }
    }


    @Override
    public String postJsonForString(String strUrl, JSONObject postParams) {
        try {
            String url = buildUrl(strUrl, postParams);
            if (TextUtils.isEmpty(url)) return null;

            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();

            return executeSync(request);
        } catch (Throwable ignored) {
        }
        return null;
    }

    @Override
    public Response postJsonForResponse(String strUrl, JSONObject postParams, Map<String, String> headMap) {
        String url = buildUrl(strUrl, postParams);
        if (TextUtils.isEmpty(url)) return null;

        Request.Builder builder = new Request.Builder()
                .url(url)
                .get();

        if (headMap != null) {
            for (Map.Entry<String, String> entry : headMap.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }

        Request request = builder.build();

        Response response = null;

        // 第一次尝试：默认dns
        try {
            OkHttpClient defaultClient = selectClient(false);
            Call call = defaultClient.newCall(request);
            response = call.execute();
        } catch (Throwable e) {
            boolean networkConnected = NetworkStatus.isNetworkAvailable(AdSdkManager.getInstance().getContext());
            // 如果是解析或连接异常，网络连接可用，尝试使用SystemDns
            if (networkConnected && (e instanceof UnknownHostException
                    || e instanceof ConnectException
                    || e instanceof SocketTimeoutException)) {
                // 第二次尝试：使用SystemDns
                try {
                    OkHttpClient systemDnsClient = selectClient(true);
                    Call call = systemDnsClient.newCall(request);
                    response = call.execute();
                } catch (Throwable ignored) {
                }
            }
        }

        return response;
    }

    @Override
    public void postJsonAsync(String strUrl, JSONObject postParams, HttpCallback httpCallback) {
        try {
            // 构建完整的 URL（复用已有逻辑）
            String url = buildUrl(strUrl, postParams);
            if (TextUtils.isEmpty(url)) return;

            // 构建 GET 请求
            Request request = new Request.Builder()
                    .url(url)
                    .header(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}))
                    .build();

            CallbackRequest callbackRequest = new CallbackRequest(request, httpCallback);
            callbackRequest.enqueue(longTimeoutClient);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void postJsonAsyncBody(String strUrl, JSONObject postParams, HttpCallback httpCallback) {
        try {
            // 将 JSON 参数转换为请求体
            final String json = postParams != null ? postParams.toString() : FogDecoder.decode(new byte[]{}, new byte[]{});
            RequestBody requestBody = RequestBody.create(json, BODY_MEDIA_TYPE);

            // 构建POST请求
            Request request = new Request.Builder()
                    .url(strUrl)
                    .post(requestBody)
                    .header(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}))
                    .build();

            // 执行异步网络请求
            CallbackRequest callbackRequest = new CallbackRequest(request, httpCallback);
            callbackRequest.enqueue(longTimeoutClient);
        } catch (Throwable ignored) {
        }
    }


    @Override
    public void getStringAsync(String strUrl, String postParams, LoadCallback callback) {
        try {
            RequestBody body = RequestBody.create(
                    TextUtils.isEmpty(postParams) ? FogDecoder.decode(new byte[]{}, new byte[]{}) : postParams,
                    BODY_MEDIA_TYPE
            );
            Request request = new Request.Builder()
                    .url(strUrl)
                    .post(body)
                    .build();

            enqueueRequest(false, request, callback);
        } catch (Throwable e) {
            if (callback != null) {
                callback.onFailure(-1, FogDecoder.decode(new byte[]{}, new byte[]{}) + e, null);
            }
        }
    }

    @Override
    public String getStringWithHeaders(String strUrl, String postParams, Map<String, String> headMap) {
        try {
            RequestBody body = RequestBody.create(
                    TextUtils.isEmpty(postParams) ? FogDecoder.decode(new byte[]{}, new byte[]{}) : postParams,
                    BODY_MEDIA_TYPE
            );

            Request.Builder builder = new Request.Builder()
                    .url(strUrl)
                    .post(body);

            if (headMap != null) {
                for (Map.Entry<String, String> ent : headMap.entrySet()) {
                    builder.header(ent.getKey(), ent.getValue());
                }
            }

            Request request = builder.build();

            return executeSync(request);
        } catch (Throwable ignored) {
        }
        return null;
    }

    @Override
    public String getString(String strUrl, String postParams) {
        return getStringWithHeaders(strUrl, postParams, null);
    }
}
