/*
 * Sends POST requests to the SDK's server and turns the replies into AIAPIResponse objects.
 * request builds an ApiRequestTask whose request() routes the URL through routeUrl, opens an
 * HTTP(S) connection carrying the User-Agent and Accept-Language computed once by the singleton,
 * writes either a form-encoded query string or a gzipped body, reads the reply as UTF-8 text and,
 * for JSON, parses it into an AIJSONObject. The result travels in a DeliveryContainer to
 * completion, which hands it to the caller's callback. Asynchronous calls run on AsyncTask and
 * return null; synchronous ones run on the calling thread and return the response.
 */
package jp.co.bradavio.AIBeaconSDK;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.LocaleList;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AIAPIManager {
    /**
     * Eagerly created singleton, so its constructor runs when the class is first used and reads
     * AIBeaconManager.sharedInstance() and AIBeaconApplication.applicationContext at that moment;
     * if the context is still null then, acceptLanguage stays empty for the life of the process.
     */
    public final static AIAPIManager instance = new AIAPIManager();

    /**
     * Built once, e.g. "AIBeaconSDK/1.11.0 (Android 8.1.0; CPH1801 Build/OPM1.171019.019)
     * AppID/USER-APPLICATION-1", and sent as the User-Agent header of every request.
     */
    public final String userAgent;
    /**
     * Comma-separated device locales in the order the configuration lists them, e.g. ja_JP then en
     * gives "ja-JP,en"; sent as Accept-Language on every request, empty when no context was
     * available.
     */
    public String acceptLanguage;

    public AIAPIManager() {
        DebugLog();

        AIBeaconManager manager = AIBeaconManager.sharedInstance();
        DebugLog();

        String releaseVersion = Build.VERSION.RELEASE; // e.g. "8.1.0"
        String buildID = Build.DISPLAY; //e.g. OPM1.171019.019
        String deviceModel = Build.MODEL; //e.g. CPH1801

        final String osName = "Android"; //e.g. Android
        final String osVer = releaseVersion; //e.g. 8.1.0
        final String model = deviceModel; //e.g. CPH1801
        final String dispId = buildID; //e.g. OPM1.171019.019
        final String appId = manager.appId; //e.g. USER-APPLICATION-1

        this.userAgent = String.format("AIBeaconSDK/%s (%s %s; %s Build/%s) AppID/%s", "1.11.0", osName, osVer, model, dispId, appId);
        DebugLog();

        // accept-language ※1つめは現状の使用言語
        this.acceptLanguage = "";
        Context applicationContext = AIBeaconApplication.applicationContext;
        if (applicationContext != null) {
            // Null entries from the LocaleList are dropped here so the header loop below never
            // dereferences one.
            List<Locale> locales = new ArrayList<>();

            LocaleList localList = applicationContext.getResources().getConfiguration().getLocales();
            for (int i = 0,n = localList.size(); i < n; i++) {
                Locale locale = localList.get(i);
                if (locale != null) {
                    locales.add(locale);
                }
            }

            //現状の使用言語のlocaleが先頭に来るので、2つ目以降の値もaccept-languageのヘッダーに設定する。
            for (Locale locale: locales) {
                // The separator is added only once something is already in the string, so the
                // header never starts with a comma.
                this.acceptLanguage += this.acceptLanguage.isEmpty() ? "" : ",";
                // The country part is appended only when present: Locale("en") yields "en",
                // Locale("ja", "JP") yields "ja-JP".
                this.acceptLanguage += locale.getLanguage() + (locale.getCountry().isEmpty() ? "" : "-" + locale.getCountry());
            }
        }

        DebugLog();
    }

    public static void DebugLog() {
        AIUtils.getBuildConfigBoolean("DEBUG_AIAPIManager");
    }

    /**
     * Routes the SDK's servers to the setting: the system property "aibeacon.api", else the app's
     * BuildConfig.API_BASE_URL (default http://127.0.0.1:8089/). The scheme, host and port of url
     * are replaced and its path kept, so ".../Ble/post-ib/" becomes "<setting>Ble/post-ib/".
     */
    public static String routeUrl(String url) {
        // The system property takes precedence over the BuildConfig value; a null or empty setting
        // leaves the url untouched.
        String base = System.getProperty("aibeacon.api", jp.co.draratro.swish.BuildConfig.API_BASE_URL);
        int scheme = url.indexOf("://");
        int path = scheme < 0 ? -1 : url.indexOf('/', scheme + 3);
        if (path < 0 || base == null || base.isEmpty()) {
            return url;
        }
        // One trailing slash is stripped from the setting because the kept path already begins
        // with one, avoiding a double slash.
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + url.substring(path);
    }

    /**
     * Subclasses supply request(); doInBackground runs it on a worker thread and onPostExecute
     * passes its container to completion on the main thread, while the synchronous path in
     * AIAPIManager.request calls both directly.
     */
    public static class ApiRequestTask extends AsyncTask<Void, Void, DeliveryContainer> {
        /**
         * A null container yields null with no callback; otherwise the callback, if set, receives
         * the response before it is returned, which is how a synchronous request gets its result.
         */
        public AIAPIResponse completion(DeliveryContainer container) {
            DebugLog();

            DebugLog();

            if (container == null) {
                return null;
            }

            AIAPIResponse response = container.response;
            AICallbacks.WithAPIResponse callback = container.callback;

            if (callback != null) {
                DebugLog();
                callback.call(response);
            } else {
                DebugLog();
            }

            return response;
        }

        public DeliveryContainer request() {
            throw null;
        }

        @Override
        public final DeliveryContainer doInBackground(Void... voids) {
            return request();
        }

        @Override
        public final void onPostExecute(DeliveryContainer container) {
            completion(container);
        }
    }

    /**
     * Legacy writes the form-encoded parameters as the body; Since20180515 writes requestBody
     * gzipped with Content-Type application/gzip and does not send parameters.
     */
    public enum RequestType {
        Legacy,
        Since20180515,
    }

    /**
     * Inputs to request; the task reads these fields only when it runs, so changing them after an
     * asynchronous call can still alter the request. toString omits requestType, customHeaders and
     * requestBody.
     */
    public static final class RequestArgs {
        public String url = "";
        public RequestType requestType = RequestType.Legacy;
        public Map<String, String> customHeaders = null;
        public byte[] requestBody = null;
        public HashMap<String, Object> parameters = new HashMap<>();
        public AIAPIResponse.Format responseFormat = AIAPIResponse.Format.Json;
        public AICallbacks.WithAPIResponse callback = null;
        public boolean synchronous = false;

        @Override
        public final String toString() {
            StringBuilder text = new StringBuilder();
            text.append("{");

            text.append("url="); text.append(url); text.append(",");

            text.append("parameters="); text.append(parameters); text.append(",");

            text.append("responseFormat="); text.append(responseFormat); text.append(",");

            text.append("callback="); text.append(callback); text.append(",");

            text.append("synchronous="); text.append(synchronous);

            text.append("}");
            return text.toString();
        }
    }

    /**
     * Pairs a response with the callback that should receive it, so completion can notify the
     * right caller even when it runs later on another thread.
     */
    public static final class DeliveryContainer {
        public AIAPIResponse response = new AIAPIResponse();
        public AICallbacks.WithAPIResponse callback = null;

        public DeliveryContainer() {}

        public DeliveryContainer(AIAPIResponse response, AICallbacks.WithAPIResponse callback) {
            this.response = response;
            this.callback = callback;
        }

        @Override
        public final String toString() {
            StringBuilder text = new StringBuilder();
            text.append("{");

            text.append("response="); text.append(response); text.append(",");

            text.append("callback="); text.append(callback);

            text.append("}");
            return text.toString();
        }
    }

    /**
     * Returns the response only for synchronous requests; for asynchronous ones it returns null at
     * once and the response reaches args.callback alone.
     */
    public static AIAPIResponse request(final RequestArgs args) {
        DebugLog();
        DebugLog();
        DebugLog();

        DebugLog();

        boolean synchronous = args.synchronous;
        DebugLog();

        final AIAPIManager self = AIAPIManager.instance;

        ApiRequestTask task = new ApiRequestTask(){
            @Override
            public DeliveryContainer request() {
                // routeUrl leaves an empty url unchanged, so the empty check below still catches
                // it.
                String url = routeUrl(args.url);
                DebugLog();

                RequestType requestType = args.requestType;
                DebugLog();

                Map<String, String> customHeaders = args.customHeaders;
                DebugLog();

                byte[] requestBody = args.requestBody;
                DebugLog();

                HashMap<String, Object> parameters = args.parameters;
                DebugLog();

                AIAPIResponse.Format responseFormat = args.responseFormat;
                DebugLog();

                AICallbacks.WithAPIResponse callback = args.callback;

                AIAPIManager manager = self;
                String userAgent = manager.userAgent;

                String method = "POST";
                DebugLog();

                DebugLog();

                String contentType = "application/x-www-form-urlencoded";
                contentType = requestType == RequestType.Since20180515 ? "application/gzip" : contentType;
                DebugLog();

                // The query string is built for both request types but written only for Legacy.
                String queryString = AIAPIManager.objectToQueryString(parameters, "", "");
                DebugLog();

                // Every failure path returns a container holding an error instead of throwing, so
                // the callback is still invoked.
                if (url.isEmpty()) {
                    AIAPIResponse response = new AIAPIResponse();
                    response.setError("url is empty");
                    return new DeliveryContainer(response, callback);
                }

                HttpURLConnection connection = null;
                try {
                    URL urlObject = new URL(url);

                    // The connection is wrapped by Firebase Performance for network monitoring
                    // before being cast; the HttpsURLConnection cast is applied only when the url
                    // starts with "https".
                    URLConnection urlConnection = (URLConnection)FirebasePerfUrlConnection.instrument(urlObject.openConnection());

                    if (url.startsWith("https")) {
                        DebugLog();
                        connection = (HttpsURLConnection)urlConnection;
                    } else {
                        connection = (HttpURLConnection)urlConnection;
                    }
                } catch (MalformedURLException e) {
                    String errorMessage = e.getMessage();
                    DebugLog();

                    AIAPIResponse response = new AIAPIResponse();
                    response.setError(errorMessage);
                    return new DeliveryContainer(response, callback);
                } catch (IOException e) {
                    String errorMessage = e.getMessage();
                    DebugLog();

                    AIAPIResponse response = new AIAPIResponse();
                    response.setError(errorMessage);
                    return new DeliveryContainer(response, callback);
                } catch (Exception e) {
                    DebugLog();

                    String errorMessage = e.getMessage();
                    DebugLog();
                }

                // Reached when an exception other than the two above left connection unset, for
                // example a failed cast.
                if (connection == null) {
                    AIAPIResponse response = new AIAPIResponse();
                    response.setError("connection is null");
                    return new DeliveryContainer(response, callback);
                }

                DebugLog();

                connection.setUseCaches(false);
                // Connect and read each time out after 10 seconds, surfacing as an IOException in
                // the blocks below.
                connection.setConnectTimeout(10 * 1000);
                connection.setReadTimeout(10 * 1000);

                try {
                    connection.setRequestMethod(method);
                } catch (ProtocolException e) {
                    AIAPIResponse response = new AIAPIResponse();
                    response.setError(e.getMessage());
                    return new DeliveryContainer(response, callback);
                }

                // Custom headers are applied after these defaults, and setRequestProperty replaces
                // earlier values, so a custom header with the same name overrides Content-Type,
                // User-Agent or Accept-Language.
                connection.setRequestProperty("Content-Type", contentType);
                connection.setRequestProperty("User-Agent", userAgent);
                connection.setRequestProperty("Accept-Language", manager.acceptLanguage);

                if (customHeaders != null) {
                    for (Map.Entry<String, String> entry : customHeaders.entrySet()) {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }

                Map<String, List<String>> requestProperties = connection.getRequestProperties();
                DebugLog();

                connection.setDoInput(true);
                // Output must be enabled before getOutputStream can be used to send a body.
                connection.setDoOutput(true);

                try {
                    if (requestType == RequestType.Since20180515) {
                        // With a null requestBody nothing is written and the POST goes out with an
                        // empty body.
                        if (requestBody != null) {
                            DebugLog();
                            byte[] gzippedData = AIUtils.compressGzip(requestBody);
                            int length = gzippedData.length;
                            DebugLog();
                            connection.getOutputStream().write(gzippedData);
                        }
                    } else {
                        OutputStream outputStream = connection.getOutputStream();
                        // The query string is percent-encoded, so the platform default charset
                        // used by PrintStream produces the same ASCII bytes; close flushes them to
                        // the connection.
                        PrintStream ps = new PrintStream(outputStream);
                        ps.print(queryString);
                        ps.close();
                    }
                } catch (IOException e) {
                    boolean doInput = connection.getDoInput();
                    DebugLog();
                    boolean doOutput = connection.getDoOutput();
                    DebugLog();
                    connection.disconnect();

                    String message = e.getMessage();

                    AIAPIResponse response = new AIAPIResponse();
                    response.setError(message);
                    return new DeliveryContainer(response, callback);
                }

                // reading the header fields completes the request
                Map<String, List<String>> headerFields = connection.getHeaderFields();
                DebugLog();

                StringBuilder jsonString = new StringBuilder();
                try {
                    // HttpURLConnection's getInputStream throws an IOException for error statuses,
                    // so 4xx and 5xx replies end in the catch below with the exception message as
                    // the error.
                    int responseCode = connection.getResponseCode();
                    DebugLog();

                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    int ch;
                    // Bytes are collected first and decoded as UTF-8 only once the whole body is
                    // read, so multibyte characters are never split.
                    while ((ch = in.read()) >= 0) {
                        bytes.write(ch);
                    }
                    jsonString.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));

                    DebugLog();
                } catch (IOException e) {
                    connection.disconnect();

                    String message = e.getMessage();
                    DebugLog();

                    AIAPIResponse response = new AIAPIResponse();
                    response.setError(message);
                    return new DeliveryContainer(response, callback);
                }

                connection.disconnect();

                AIJSONObject jsonObject = null;

                // Only the Json format is parsed; other formats keep just the raw text.
                switch (responseFormat) {
                    case Json: {
                        DebugLog();

                        Object jsonObj = null;
                        DebugLog();

                        try {
                            // An object is tried first and an array second; if neither parses,
                            // jsonObject stays null and the response still carries the raw text
                            // without an error.
                            jsonObj = new JSONObject(jsonString.toString());
                        } catch (JSONException e) {
                            DebugLog();
                            try {
                                jsonObj = new JSONArray(jsonString.toString());
                            } catch (JSONException e2) {
                                DebugLog();
                            }
                        }

                        DebugLog();

                        if (jsonObj instanceof JSONArray) {
                            try {
                                // Arrays are converted to a plain list and objects to a HashMap
                                // before wrapping, so callers get Java collections rather than
                                // org.json types.
                                ArrayList<Object> internalObj = AIUtils.jsonToList((JSONArray) jsonObj);
                                jsonObject = new AIJSONObject(internalObj);
                            } catch (JSONException e) {
                                String message = e.getMessage();

                                AIAPIResponse response = new AIAPIResponse();
                                response.setError(message);
                                return new DeliveryContainer(response, callback);
                            }
                        } else if (jsonObj instanceof JSONObject) {
                            try {
                                HashMap<String, Object> internalObj = AIUtils.objectToHashMap(AIUtils.jsonToMap((JSONObject) jsonObj), null);
                                jsonObject = new AIJSONObject(internalObj);
                            } catch (JSONException e) {
                                String message = e.getMessage();

                                AIAPIResponse response = new AIAPIResponse();
                                response.setError(message);
                                return new DeliveryContainer(response, callback);
                            }
                        } else {
                            DebugLog();
                        }

                        DebugLog();

                        break;
                    }
                    default: {
                        DebugLog();
                        break;
                    }
                }

                // The response always carries the raw body text; the parsed object is attached
                // only when parsing succeeded.
                AIAPIResponse response = new AIAPIResponse(jsonString.toString());
                if (jsonObject != null) {
                    response.jsonObject = jsonObject;
                }

                return new DeliveryContainer(response, callback);
            }
        };

        AIAPIResponse result = null;

        if (synchronous == false) {
            // AsyncTask runs the task off the calling thread; result stays null here.
            task.execute();
        } else {
            // The synchronous path does the network I/O on the calling thread and invokes the
            // callback before returning.
            DeliveryContainer container = task.request();
            result = task.completion(container);
        }

        return result;
    }

    /**
     * Builds a JSON string with appId, apiKey and sdkVer, then adds each parameter; parameters are
     * put afterwards, so one with the same key overwrites those three. Any JSONException from put,
     * such as for a non-finite double, makes it return null.
     */
    public static String createRequestData(HashMap<String, Object> parameters) {
        DebugLog();
        AIBeaconManager manager = AIBeaconManager.sharedInstance();
        DebugLog();

        JSONObject jsonBody = new JSONObject();
        try {   //JSONObjectで使用するput()メソッドを呼び出しているので例外発生可能のためスロー監視
            jsonBody.put("appId", manager.appId);
            jsonBody.put("apiKey", manager.apiKey);
            jsonBody.put("sdkVer", "1.11.0");
        } catch (JSONException e) {
            DebugLog();
            e.printStackTrace();
            return null;
        }
        try {
            for (Map.Entry<String, Object> param : parameters.entrySet()){
                jsonBody.put(param.getKey(), param.getValue());
            }
        } catch (JSONException e) {
            DebugLog();
            e.printStackTrace();
            return null;
        }
        DebugLog();
        String postData = jsonBody.toString();
        DebugLog();

        DebugLog();
        return postData;
    }

    /**
     * Returns a new map holding the X-AIB app id, API key and SDK version headers, with the
     * caller's headers applied afterwards so they override any of the three by name; headers must
     * not be null.
     */
    public static Map getCommonRequestHeader(HashMap<String, String> headers) {
        DebugLog();
        AIBeaconManager manager = AIBeaconManager.sharedInstance();
        DebugLog();

        final String appId = manager.appId;
        final String apiKey = manager.apiKey;

        HashMap<String, String> tmp = new HashMap<String, String>(){{
            put("X-AIB-APP-ID", appId);
            put("X-AIB-API-KEY", apiKey);
            put("X-AIB-SDK-VER", "1.11.0");
        }};

        for (Map.Entry<String, String> header : headers.entrySet()){
            tmp.put(header.getKey(), header.getValue());
        }

        return tmp;
    }

    /**
     * Recursively flattens a HashMap into a query string: {a:1, b:{c:2}} with an empty prefix
     * gives "a=1&b%5Bc%5D=2", the pair order following HashMap iteration. Anything that isn't a
     * HashMap returns postData unchanged, and a nested empty map leaves a trailing "&".
     */
    public static String objectToQueryString(Object object, String postData, String prefix) {
        if (object instanceof HashMap) {
            HashMap<String, Object> parameters = new HashMap<>();
            parameters = AIUtils.objectToHashMap(object, parameters);

            for (Map.Entry<String, Object> param: parameters.entrySet()){
                // The separator is added before each pair once postData is non-empty; nested calls
                // start from "" so they never add a leading one.
                postData += postData.isEmpty() ? "" : "&";

                String key = param.getKey();
                // Brackets are added only below the top level, so nested keys read like b[c]; the
                // brackets are then percent-encoded with the key.
                key = prefix.isEmpty() ? key : "[" + key + "]";
                Object value = param.getValue();

                try {
                    key = URLEncoder.encode(key, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    // the key is used unencoded
                }
                // The prefix is already encoded from the outer call, so it is prepended after
                // encoding to avoid encoding it twice.
                key = prefix + key;

                if (value instanceof HashMap) {
                    postData += objectToQueryString(value, "", key);
                } else {
                    // Non-map values are written with toString, so numbers and booleans appear as
                    // their usual text.
                    String valueString = value.toString();

                    try {
                        valueString = URLEncoder.encode(valueString, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        // the value is used unencoded
                    }

                    String text = key + "=" + (valueString != null ? valueString : "");
                    postData += text;
                }
            }
        }

        return postData;
    }
}
