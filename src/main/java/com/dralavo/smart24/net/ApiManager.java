package com.dralavo.smart24.net;

import com.dralavo.smart24.R;
import com.dralavo.smart24.SmartApplication;
import com.dralavo.smart24.model.api.ActiveServices;
import com.dralavo.smart24.model.api.AllServices;
import com.dralavo.smart24.model.api.BuyUrl;
import com.dralavo.smart24.model.api.MessageResponse;
import com.dralavo.smart24.model.api.NewsResponse;
import com.dralavo.smart24.model.api.NotificationsResponseData;
import com.dralavo.smart24.model.api.PersonResponse;
import com.dralavo.smart24.model.api.PersonResponseBody;
import com.dralavo.smart24.model.api.Response;
import com.dralavo.smart24.model.api.SendMessageResponse;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's calls to its server. Every observable runs the request on the io scheduler and
 * delivers on the main thread, so subscribers may touch views. Parameter names say what the
 * callers pass; some presenters name them otherwise.
 */
public class ApiManager {

    private ApiService mApiService;

    public ApiManager(OkHttpClient httpClient) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SmartApplication.getContext().getString(R.string.base_url))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mApiService = retrofit.create(ApiService.class);
    }

    /**
     * smsCode is null on the first try; the server answers 1015 when it wants one.
     */
    public Observable<PersonResponseBody> login(String phone, String password, String smsCode) {
        return prepare(mApiService.login(phone, password, smsCode));
    }

    public Observable<PersonResponseBody> loginSocial(String avatarUrl, String name, String network,
                                                      String socialId, String phone, String smsCode) {
        return prepare(mApiService.loginSocial(avatarUrl, name, network, socialId, phone, smsCode));
    }

    public Observable<ActiveServices> getServices(String uid) {
        return prepare(mApiService.getServices(uid));
    }

    public Observable<Response> activateCard(String uid, String code) {
        return prepare(mApiService.activateCard(uid, code));
    }

    public Observable<NotificationsResponseData> getNotifications(String uid) {
        return prepare(mApiService.getNotifications(uid));
    }

    public Observable<Response> readNotification(long id) {
        return prepare(mApiService.readNotification(id));
    }

    public Observable<Response> deleteNotification(long id) {
        return prepare(mApiService.deleteNotification(id));
    }

    /**
     * dialogId 0 starts a new conversation.
     */
    public Observable<SendMessageResponse> sendMessage(String uid, String text, long dialogId, int isVideo) {
        return prepare(mApiService.sendMessage(uid, text, dialogId, isVideo));
    }

    /**
     * Page 1 holds the newest messages; higher pages go back in time.
     */
    public Observable<MessageResponse> getAllDialogs(long page) {
        return prepare(mApiService.getAllDialogs(page));
    }

    public Observable<MessageResponse> getAllDialogs() {
        return prepare(mApiService.getAllDialogs(null));
    }

    public Observable<SendMessageResponse> sendImage(String uid, String base64Jpeg, long dialogId) {
        return prepare(mApiService.sendImage(uid, base64Jpeg, dialogId));
    }

    /**
     * Closes the conversation with the user's rating ("good" or "bad") and comment.
     */
    public Observable<Response> closeDialog(String uid, long dialogId, String rating, String comment) {
        return prepare(mApiService.closeDialog(uid, dialogId, rating, comment));
    }

    /**
     * Turns the auto-renewal of a tariff on or off.
     */
    public Observable<Response> prolongService(String uid, String serviceId, boolean autoProlong) {
        return prepare(mApiService.prolongService(uid, serviceId, autoProlong));
    }

    public Observable<Response> getCallBackCall(String uid, int proType, String provider, String phone,
                                                String name, String timeFrom, String timeTo) {
        return prepare(mApiService.getCallBackCall(uid, proType, provider, phone, name, timeFrom, timeTo));
    }

    public Observable<AllServices> getAllService(String uid, int proType) {
        return prepare(mApiService.getAllService(uid, proType));
    }

    public Observable<PersonResponseBody> getUserInfo(String uid) {
        return prepare(mApiService.getUserInfo(uid));
    }

    /**
     * smsPin is "" on the first try; the server answers 1015 when it wants one.
     */
    public Observable<PersonResponseBody> editAccount(PersonResponse person, String password, String smsPin) {
        return prepare(mApiService.editAccount(person.getUid(), person.getName(), person.getSurname(),
                person.getTelephone(), person.getUser_photo(), password, smsPin));
    }

    /**
     * A null code asks for an SMS code; a code checks it.
     */
    public Observable<Response> sendPassword(String phone, String code) {
        return prepare(mApiService.sendPassword(phone, code));
    }

    public Observable<Response> register(PersonResponse person) {
        return prepare(mApiService.register(person.getName(), person.getSurname(), person.getTelephone(),
                person.getPassword(), person.getPasswordConfirm(), person.getUser_photo(), person.otp));
    }

    public Observable<Response> checkCode(String telephone, String smsCode) {
        return prepare(mApiService.checkCode(telephone, smsCode));
    }

    /**
     * serviceOrProgramId is a tariff id from the buy screen or a program id from the catalog.
     */
    public Observable<BuyUrl> getBuyUrl(String serviceOrProgramId, String uid, boolean recurrent) {
        return prepare(mApiService.getBuyUrl(serviceOrProgramId, uid, recurrent));
    }

    public Observable<NewsResponse> getNews(String uid, int density) {
        return prepare(mApiService.getNews(uid, density));
    }

    private static <T> Observable<T> prepare(Observable<T> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
