/*
 * Base for channel implementations: it records the SDK code at construction, exposes static
 * helpers for the activity, context, HTTP, main thread and configuration parameters, and offers
 * two backend calls, real-name identify and request redirect. Lifecycle methods come in pairs: one
 * form starts a step with built-in UI or does nothing, and the overload taking a WeltaNiaState
 * forwards a finished result to b.a(). A subclass overrides the starting forms and calls the
 * result forms when its SDK answers.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.brplug.base64.Base64;
import okhttp3.Response;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.core.a;
import com.weltania.android.core.b;
import com.weltania.android.core.c;
import com.weltania.android.data.BRLoginResult;
import com.weltania.android.data.WeltaNiaConfig;
import com.weltania.android.event.BRHttpListener;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.event.BRValueListener;
import com.weltania.android.ui.BRUIFloating;
import com.weltania.android.ui.i;
import com.weltania.android.ui.m;
import com.weltania.android.ui.q;
import com.weltania.android.utils.BRHashMap;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRShared;
import com.weltania.android.utils.BRUtils;

import java.util.Map;

import org.json.JSONObject;

public class WeltaNiaPlatform {
    /**
     * "yxchannelmain" is the value setSdkCode treats as the main package.
     */
    public WeltaNiaPlatform() {
        this("yxchannelmain", "boRan");
    }

    public WeltaNiaPlatform(String sdkCode, String sdkName) {
        // Called from the constructor, so an override runs before the subclass's instance field
        // initializers and may use only constants or its arguments.
        setSdkCode(sdkCode, sdkName);
    }


    /**
     * 初始化环境变量参数
     */
    protected void setSdkCode(String sdkCode, String sdkName) {
        // The code and name are stored as passed, before any channel replacement.
        c.a().h(sdkCode);
        c.a().i(sdkName);

        // 若为sdkcode = 母包，则需要走多渠道打包获取具体渠道编号
        if (TextUtils.equals(sdkCode, "yxchannelmain")) {
            // For the main package the real channel is read via BRUtils.b with
            // WeltaNiaConfig.walleChannel; a null or empty result keeps "yxchannelmain", while a
            // value such as "abc" replaces it.
            String channel = BRUtils.b(getContext(), WeltaNiaConfig.walleChannel);
            sdkCode = TextUtils.isEmpty(channel) ? sdkCode : channel;
        }

        // Receives the code after replacement, so it may differ from the one given to h.
        c.a().f(sdkCode);
    }

    protected static Activity getActivity() {
        return a.b();
    }

    protected static Application getContext() {
        return b.b();
    }

    // region Base

    /**
     * the enum of pi status
     */
    enum PiStatus {
        /**
         * The int code, not the name, is sent as piStatus by onSendIdentify; success goes out as
         * 1.
         */
        unknown(0),     // 未知， 默认
        success(1),    // 成功
        process(2),    // 进行中
        failure(3);    // 失败

        int code;

        PiStatus(int code) {
            this.code = code;
        }
    }


    /**
     * 监听Activity相关生命周期
     * <p>
     * {@link Application.ActivityLifecycleCallbacks}
     */
    protected void addOnLifecycleListener(BRLifecycleListener lifecycleListener) {
        a.a().a(lifecycleListener);
    }

    /**
     * 移除监听Activity相关生命周期
     * <p>
     * {@link Application.ActivityLifecycleCallbacks}
     */
    protected void removeLifecycleListener(BRLifecycleListener lifecycleListener) {
        a.a().b(lifecycleListener);
    }


    // region Http

    /**
     * do http get request.
     */
    protected static void httpGet(String url, BRHashMap param, BRHttpListener httpListener) {
        BRUtils.httpGet(url, param, httpListener);
    }

    /**
     * do http post request.
     */
    protected static void httpPost(String url, BRHashMap param, BRHttpListener httpListener) {
        BRUtils.httpPost(url, param, httpListener);
    }

    // endregion

    // region identify

    /**
     * the enum of request mode
     */
    enum ReqMode {
        // 以json传递参数
        postJson("postJson"),
        // 以表单传递参数
        postForm("postForm"),
        // 以get方式传递参数
        get("get");

        /**
         * This string is sent as the "type" parameter of the redirect request.
         */
        String mode;

        ReqMode(String mode) {
            this.mode = mode;
        }
    }

    /**
     * 母体后端接口，由CP接入人多加注意管理了。
     */
    protected static void onSendIdentify(String platformOpenid, String realname, String identify, String pi, PiStatus piStatus, BRValueListener<Boolean> valueListener) {
        String authUrl = c.o("/game/sdk/identify");
        BRHttpListener httpListener = new BRHttpListener() {
            @Override
            protected void onSuccess(Response response) throws Throwable {
                // valueListener gets true only after checkSuccess returns for the response.
                BRLogger.d(checkSuccess(response).toString());
                valueListener.onValue(true);
            }

            @Override
            protected void onFailure(Throwable throwable, String msgError) {
                // Any request failure reports false to the same listener.
                valueListener.onValue(false);
                BRLogger.w(throwable, msgError);
            }
        };

        BRHashMap param = new BRHashMap("platformOpenId", platformOpenid).put("realName", realname).put("identify", identify).put("pi", pi).put("piStatus", piStatus.code);
        httpPost(authUrl, param, httpListener);
    }

    /**
     * 母体后端请求重定向接口，由CP接入人需多加注意管理。
     */
    protected static void onReqRedirect(String urlBase64, ReqMode mode, Map<String, String> headers, Map<String, String> datas, final BRValueListener<String> successListener, final BRValueListener<String> failureListener) {
        // Empty headers (per BRUtils.isEmpty) are Base64-encoded as an empty string rather than as
        // a JSON object; data is handled the same way below.
        String headersJson = "";
        if (!BRUtils.isEmpty(headers)) {
            headersJson = new JSONObject(headers).toString();
        }
        String headersBase64 = Base64.encode(headersJson);

        String datasJson = "";
        if (!BRUtils.isEmpty(datas)) {
            datasJson = new JSONObject(datas).toString();
        }
        String datasBase64 = Base64.encode(datasJson);

        String redirectUrl = c.n("/handle_request");

        BRHttpListener httpListener = new BRHttpListener() {
            @Override
            protected void onSuccess(Response response) throws Throwable {
                // The reply's "urlResData" field is Base64-decoded before being passed on; if the
                // field is missing, getString throws a JSONException.
                JSONObject resData = checkSuccess(response).c();
                String resResult = Base64.decode(resData.getString("urlResData"));

                BRLogger.d(resResult);

                successListener.onValue(resResult);
            }

            @Override
            protected void onFailure(Throwable throwable, String msgError) {
                // The failure listener receives only the message; the throwable is only logged.
                failureListener.onValue(msgError);
                BRLogger.w(throwable, msgError);
            }
        };

        // The url argument is Base64-encoded again as given, whatever its current encoding.
        BRHashMap param = new BRHashMap("url", Base64.encode(urlBase64)).put("headers", headersBase64).put("data", datasBase64).put("type", mode.mode);
        httpPost(redirectUrl, param, httpListener);
    }

    // endregion

    // region Common
    protected static void mainThread(BRUtils.Worker worker) {
        BRUtils.mainThread(worker);
    }

    /**
     * Gets the SDK parameter for the key, or the default value.
     */
    protected <T> T getParams(String key, T defaultValue) {
        // Whatever c.b returns is cast to the default value's type, so the default chooses T, e.g.
        // a String for "".
        return c.b(key, defaultValue);
    }

    protected String getMetaData(String key, String defaultValue) {
        return BRUtils.getMetaData(getContext(), key, defaultValue);
    }

    // endregion

    // endregion

    // region UI
    public void showSplash() {

    }
    // endregion

    // region Life cycle

    public void onProtocol() {
        new q().a();
    }

    @Deprecated
    public void onProtocolEnd(WeltaNiaState state) {
        // The BRShared flag is set only on success, before the state is forwarded.
        if (state.getCode() == WeltaNiaState.Code.success) {
            BRShared.getInstance().a(true);
        }

        b.a().a(state);
    }

    public void onProtocolEnd(boolean isAccept) {
        // Both branches forward a state built with an empty string; only acceptance also sets the
        // BRShared flag, as the deprecated overload does.
        if (isAccept) {
            BRShared.getInstance().a(true);
            b.a().a(WeltaNiaState.a(""));
        } else {
            b.a().a(WeltaNiaState.b(""));
        }
    }

    public void onFloating(boolean isShow) {
        BRUIFloating.getInstance().a(isShow);
    }

    public void onInit(WeltaNiaState state) {
        b.a().b(state);
    }

    /**
     * Empty by default; nothing happens unless overridden.
     */
    public void onRegister(BRLoginResult loginResult) {

    }

    /**
     * Starts login through m; a channel that overrides this reports its result through the
     * overload taking a state and user.
     */
    public void onLogin(boolean isSwitch) {
        m.a(isSwitch).a();
    }

    public void onLogin(WeltaNiaState state, WeltaNiaUser user) {
        b.a().a(state, user);
    }

    public void onUpRole(WeltaNiaState state, WeltaNiaRole role) {
        b.a().a(state, role);
    }

    public void onPayment(WeltaNiaState state, WeltaNiaPay pay) {
        b.a().a(state, pay);
    }

    /**
     * Empty by default, so a channel that takes payments must override it.
     */
    public void onPayment(WeltaNiaPay pay) {

    }

    public void onLogout(WeltaNiaState state) {
        b.a().c(state);
    }

    /**
     * Starts exit through i; the state-taking overload below forwards the outcome instead.
     */
    public void onExit() {
        new i().a();
    }

    public void onExit(WeltaNiaState state) {
        b.a().d(state);
    }
    // endregion

}
