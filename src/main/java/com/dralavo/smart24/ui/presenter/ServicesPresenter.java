/*
 * Loads a client's service catalog and programs for a ServicesView and turns user actions into
 * Otto bus events. getServices fetches data for the stored user id and builds a
 * header-plus-programs list with getAllProgram. It keeps the subscription so that detachView can
 * cancel it. getBuyUrl asks ApiManager for a purchase link. Both requests report error code 20 as
 * UnauthorizedException, and getBuyUrl also replaces "timeout" or empty error texts with a generic
 * server-error string.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.R;
import com.dralavo.smart24.SmartApplication;
import com.dralavo.smart24.events.UserHomeEvents;
import com.dralavo.smart24.events.UserServicesEvents;
import com.dralavo.smart24.exception.UnauthorizedException;
import com.dralavo.smart24.model.Program;
import com.dralavo.smart24.model.api.AllServices;
import com.dralavo.smart24.model.api.Catalog;
import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter;
import com.dralavo.smart24.ui.presenter.view.ServicesView;
import com.dralavo.smart24.utils.SettingsApp;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServicesPresenter extends BasePresenter<ServicesView> {

    /**
     * Holds the latest getServices subscription for detachView. A new call overwrites it without
     * unsubscribing the previous one.
     */
    private Subscription getServicesSubscription;
    /**
     * Resolved once, when the presenter is built, from the application context.
     */
    private String mServerError = SmartApplication.getContext().getString(R.string.error_from_server);

    @Inject
    public ServicesPresenter(ApiManager apiManager, Bus bus) {
        super(apiManager, bus);
    }

    /**
     * The client id comes from stored settings, while the density is passed in. The request runs on
     * the io scheduler and results are delivered on the main thread.
     */
    public void getServices(int density) {
        if (isViewAttached()) getView().showLoading(true);

        String idClient = SettingsApp.getInstance().getUserId();
        getServicesSubscription = getApiManager()
                .getAllService(idClient, density)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        if (result.isSuccess()) {

                            // getAllProgram returns null when the response has no catalog, and
                            // then the view only has loading hidden. It is called twice here, so
                            // the list is built twice.
                            if (getAllProgram(result) != null){
                                getView().setCatalog(result.getCatalogs());
                                getView().setData(getAllProgram(result));
                                getView().showContent();
                            }
                        } else {
                            // Only the first error is examined: code 20 becomes an
                            // UnauthorizedException passed with false, and any other code shows
                            // that error's data text.
                            if (result.getErrors().get(0).getCode() == 20){
                                getView().showError(new UnauthorizedException(), false);
                            }else {
                                getView().showError(result.getErrors().get(0).getData());
                            }
                        }
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().showLoading(false);
                        getView().showError(e);
                    }
                });
    }

    public void callUserServices(Catalog catalog) {
        getBus().post(new UserHomeEvents.UserCallClientServiceEvent(catalog));
    }

    /**
     * Progress uses showLoadingDialog rather than showLoading. No schedulers are set on this call,
     * and its subscription is not stored.
     */
    public void getBuyUrl(String serviceOrProgramId, String uid, boolean recurrent) {
        if (isViewAttached()) getView().showLoadingDialog(true);

        getApiManager()
                .getBuyUrl(serviceOrProgramId, uid, recurrent)
                .subscribe(result -> {
                    if (isViewAttached()) {
                        getView().showLoadingDialog(false);

                        if (result.isSuccess()) {

                            getView().setBuyUrl(result.getBuyUrl());

                        } else {
                            // Example: a first error whose data is "timeout" or "" shows
                            // mServerError even if its code is 20. The code-20 check applies only
                            // to other texts.
                            if (result.getErrors().get(0).getData().equals("timeout") || result.getErrors().get(0).getData().isEmpty()){
                                getView().showError(mServerError);
                            }else if (result.getErrors().get(0).getCode() == 20){
                                getView().showError(new UnauthorizedException(), false);
                            } else {
                                getView().showError(result.getErrors().get(0).getData());

                            }
                        }
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().showLoadingDialog(false);
                        // A null, empty or "timeout" message gets the generic server error. Null
                        // is tested first, so the equals and isEmpty calls cannot throw.
                        if (e.getMessage() == null || e.getMessage().equals("timeout") || e.getMessage().isEmpty()){
                            getView().showError(mServerError);
                        }else {
                            getView().showError(e);
                        }
                    }
                });
    }

    public void callBuyService(Catalog catalog) {
        // This and the next two methods only post events; any work is done by whichever bus
        // subscriber handles them.
        getBus().post(new UserServicesEvents.UserCallBuyService(catalog));
    }

    public void callHowThisWork() {
        getBus().post(new UserHomeEvents.UserHowItWorkEvent(true));
    }

    public void callProgramDetailed(Program item, String catalogName) {
        getBus().post(new UserServicesEvents.UserCallProgramDetailed(item, catalogName));
    }

    // Builds the list shown by the view: a header entry for the catalog followed by its programs
    private List<Program> getAllProgram(AllServices services) {
        List<Program> list = new ArrayList<Program>();
        list.clear();

        // Returns null rather than an empty list when there is no catalog, which getServices uses
        // to skip updating the view.
        if (services.getCatalogs() == null) return null;

        Catalog catalog = services.getCatalogs();
        Program header = new Program();
        // Type 0 marks the header row and type 1 each program, so a response with 3 programs
        // becomes 4 entries: the header, then the programs in response order.
        header.setType(0);
        header.setName(catalog.getName());
        header.setHeaderIcon(catalog.getHeaderIcon());
        header.setHeaderColor(catalog.getHeaderColor());
        list.add(header);


        // getPrograms is iterated without a null check, so it must be non-null whenever a catalog
        // is present.
        for (Program item : services.getPrograms()) {
            // The program objects from the response are changed in place and added as they are.
            item.setType(1);
            list.add(item);
        }

        return list;
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Cancels an unfinished getServices request before the base class detaches. The
        // isViewAttached checks cover any results that still arrive.
        if (getServicesSubscription != null && !getServicesSubscription.isUnsubscribed())
            getServicesSubscription.unsubscribe();
        super.detachView(retainInstance);
    }

}
