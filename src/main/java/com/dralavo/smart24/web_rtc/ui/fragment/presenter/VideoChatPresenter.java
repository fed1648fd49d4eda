/*
 * Sends chat messages and loads the dialog list through ApiManager, reporting results, errors and
 * the refresh indicator to a VideoChatMvpView. Each request starts a 10-second fallback on a
 * Handler alongside the network call. Both share the mWait flag, and whichever finishes first
 * clears it, so a response that arrives in time stops the fallback from reporting a communication
 * problem. cancelRequest and repeatRequest set the same flag from outside. All requests go through
 * one OkHttp client built in the constructor.
 */
package com.dralavo.smart24.web_rtc.ui.fragment.presenter;

import android.os.Handler;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.net.ApiService;
import com.dralavo.smart24.utils.SettingsApp;
import com.dralavo.smart24.web_rtc.ui.fragment.view.VideoChatMvpView;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Презентер.
 */
public class VideoChatPresenter {
    private ApiService mApiService;
    private Retrofit mRetrofit;
    private OkHttpClient mHttpClient;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * presenter, and that thread must have one.
     */
    private Handler mHandler = new Handler();
    /**
     * Every response and fallback path sets this to false, and only repeatRequest sets it to true.
     * So repeatRequest must run before a later request for that request's fallback to fire.
     */
    private boolean mWait = true;
    private VideoChatMvpView view;
    private ApiManager apiManager;

    /**
     * Instantiates a new presenter.
     *
     * @param view the view
     */
    public VideoChatPresenter(VideoChatMvpView view) {
        this.view = view;
        this.apiManager = new ApiManager(getHttpClient());

    }

    private OkHttpClient getHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // HTTP client.
        return new OkHttpClient.Builder()
                .addInterceptor(logging)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The token is read on each request, so a token changed in SettingsApp
                        // applies to the next call without rebuilding the client.
                        String server_token = SettingsApp.getInstance().getTokenServer();
                        Request newRequest = chain.request().newBuilder()
                                .addHeader("Accept", "application/json")
                                .addHeader("Authorization", "Bearer " + server_token)
                                .build();
                        return chain.proceed(newRequest);
                    }
                })
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS).build();
    }

    public void sendMessage(String uid, String text, long dialogId, int isVideo) {
        if (view == null) {
            return;
        }

        mHandler.postDelayed(() -> {
            if (mWait) {
                mWait = false;
                view.showRefresh(false);
                view.showCommunicationResultSendMess(uid, text, dialogId, isVideo);
            }

        }, 10000);


        // An unsuccessful response shows only the first error's data, so it expects at least one
        // entry in errors.
        apiManager.sendMessage(uid, text, dialogId, isVideo).subscribe(s -> {
            mWait = false;
            view.showRefresh(false);
            if (s.isSuccess) {

                loadMessages();
                return;
            }

            view.showError(s.errors.get(0).data);

        }, throwable -> {
            mWait = false;
            view.showRefresh(false);
            view.showError(throwable.getMessage());

            // A failure whose message contains "at line" still reloads the dialog list after the
            // error is shown.
            if(throwable.getMessage() != null && throwable.getMessage().contains("at line")){
                loadMessages();
            }
        });

    }

    public void loadMessages(long page) {

        mHandler.postDelayed(() -> {
            if (mWait) {
                mWait = false;
                view.showRefresh(false);
                view.showCommunicationLoadMessages(page);
            }

        }, 10000);

        apiManager.getAllDialogs(page).subscribe(s -> {
            mWait = false;
            view.showRefresh(false);
            if (s.isSuccess) {
                // Paged results go to addDialogsMore, while the unpaged loadMessages hands its
                // results to addDialogs.
                view.addDialogsMore(s);
                return;
            }

            view.showError(s.errors.get(0).data);

        }, throwable -> {
            mWait = false;
            view.showRefresh(false);
            view.showError(throwable);
        });

    }

    /**
     * Loads the message list from the server.
     */
    public void loadMessages() {
        if (view == null) {
            return;
        }

        mHandler.postDelayed(() -> {
            if (mWait) {
                mWait = false;
                view.showRefresh(false);
                view.showCommunicationLoadMessages();
            }

        }, 10000);

        apiManager.getAllDialogs().subscribe(s -> {
            mWait = false;
            view.showRefresh(false);
            if (s.isSuccess) {
                view.addDialogs(s);
                return;
            }

            view.showError(s.errors.get(0).data);

        }, throwable -> {
            mWait = false;
            view.showRefresh(false);
            view.showError(throwable);
        });

    }


    public void cancelRequest() {
        // Clearing the flag makes any pending 10-second fallback do nothing when it fires.
        mWait = false;
    }

    public void repeatRequest() {
        mWait = true;
    }
}
