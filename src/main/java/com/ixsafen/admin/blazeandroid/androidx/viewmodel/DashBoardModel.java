/*
 * ViewModel that exposes the dashboard's hub list and security status as LiveData. Each getter
 * starts a new background thread that reads from the BOneDBHelper taken from the application,
 * posts the result through a Handler, and returns its LiveData at once, so observers receive the
 * value later. The Handler is built without a Looper argument, so posts run on the constructing
 * thread, which must be the main thread for setValue to be allowed.
 */
package com.ixsafen.admin.blazeandroid.androidx.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.os.Handler;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.dagger.repositories.Repository;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.Device;
import com.ixsafen.admin.blazeandroid.model.SecurityModel;
import com.ixsafen.admin.blazeandroid.model.database.BoneHubM;

import java.util.ArrayList;

import javax.inject.Inject;

public class DashBoardModel extends ViewModel {

    interface MainView {
        void getData(ArrayList<Device> devices);
    }

    @Inject
    Repository repo;

    public MutableLiveData<ArrayList<BoneHubM>> hubs = new MutableLiveData<>();
    public MutableLiveData<String> security = new MutableLiveData<>();
    private final Handler handler;
    private final BOneDBHelper db;

    /**
     * Injection runs first so repo is set before the rest of construction.
     */
    public DashBoardModel() {
        BOneApplication.getComponent().inject(this);
        db = BOneApplication.get().getDbHelper();
        handler = new Handler();
    }

    /**
     * Every call starts a fresh thread that posts into the same hubs object; if two calls overlap,
     * whichever post runs last decides the value.
     */
    public LiveData<ArrayList<BoneHubM>> getHubs() {
        new Thread(() -> {
            ArrayList<BoneHubM> allHubs1 = db.getAllHubs1(null);
            handler.post(() -> {
                hubs.setValue(allHubs1);
            });
        }).start();
        return hubs;
    }

    public LiveData<String> getSecurityStatus() {
        new Thread(() -> {
            BOneApplication application = BOneApplication.getInstance();
            SecurityModel model = db.getSecurityStatus(Hub.getSelectedHubId());
            String s = "";
            if (Hub.isOwn()) {
                if (model != null) {
                    int message = 0;
                    String securityCategory = model.getSecurityCategory();
                    // A null category is switched as the empty string, because switching on a null
                    // String throws NullPointerException; it then matches no case.
                    switch (securityCategory == null ? "" : securityCategory) {
                        case "ARM":
                            message = R.string.armed;
                            break;
                        case "INHOUSE":
                            message = R.string.in_house;
                            break;
                        case "DISARM":
                            message = R.string.disarmed;
                            break;
                        case "ARMSirenAlert":
                        case "INHOUSESirenAlert":
                            message = R.string.securityalert;
                            break;

                    }
                    // Resource ids are never 0, so 0 means no case matched and s stays empty; for
                    // ARM the result is the armed text, the at text and the timestamp joined by
                    // single spaces.
                    if (message != 0) {
                        s = application.getString(message) + " " + application.getString(R.string.at) + " " + model.getTimeStamp();
                    }
                }


            } else {
                s = application.getString(R.string.hub_required);
            }
            // s is reassigned above, so the lambda needs this final copy.
            final String s1 = s;
            handler.post(() -> security.setValue(s1));
        }).start();
        return security;
    }

    void makeNetworkCall() {
    }

}
