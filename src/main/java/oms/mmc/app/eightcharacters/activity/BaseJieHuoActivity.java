/*
 * Base activity that keeps the default person and a PurchaseEntitlements object for that person,
 * plus a pay helper from the application's factory. onCreate registers for PersonUtils user
 * changes, gets the Volley request sender, creates the helper and then loads the person. A user
 * change reloads the person and entitlements, activity results go to the helper, and onDestroy
 * unregisters the listener and releases the helper. The top-right action-bar button opens
 * UpdatePersonActivity.
 */
package oms.mmc.app.eightcharacters.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import id.AbstractPayHelper;

import app.purchase.PurchaseEntitlements;
import app.network.RequestSender;
import app.network.VolleyRequestSender;

import oms.mmc.app.BaseMMCActionBarActivity;
import oms.mmc.app.eightcharacters.BaZiCommonApplication;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.app.eightcharacters.tools.AppPreferences;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;

import callback.ActivityCallback;

public class BaseJieHuoActivity extends BaseMMCActionBarActivity implements View.OnClickListener, ActivityCallback, PersonUtils.UserListener {

    private PersonMap personMap;
    private RequestSender statusHolder;
    private PurchaseEntitlements personInfoHelper;
    private int pageIndex = 1;
    private AbstractPayHelper moduleHandler;


    /**
     * Reads the default person id, loads that person's map and replaces the entitlements object
     * with one built for that person.
     */
    public void loadPerson() {
        String pid = AppPreferences.getDefaultPersonId(getApplicationContext());
        personMap = UserManager.getPersonMap(getApplicationContext(), pid);
        personInfoHelper = new PurchaseEntitlements(getApplicationContext(), personMap);

    }

    @Override
    public void onFinishCallback() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onUserChanged() {
        loadPerson();
    }

    private void init() {
        loadPerson();
    }


    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        // Every result is handed to the pay helper created in onCreate.
        moduleHandler.handleActivityResult(request, result, data);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PersonUtils.addUserListener(this);
        // The request sender is obtained with the application context.
        statusHolder = VolleyRequestSender.getInstance(getActivity().getApplicationContext());
        initModule(savedInstanceState);
        init();
    }


    private void initModule(Bundle savedInstanceState) {
        BaZiCommonApplication application = (BaZiCommonApplication) getApplication();
        // Here the callback is set before init(savedInstanceState), the reverse of the order in
        // BaZiMainActivity.initModules.
        AbstractPayHelper helper = (AbstractPayHelper) application.getPayHelperFactory().create(getActivity());
        this.moduleHandler = helper;
        helper.setCallback(this);
        helper.init(savedInstanceState);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        PersonUtils.removeUserListener(this);
        // onCreate always assigns the helper, so it is released without a null check.
        moduleHandler.release();
    }

    @Override
    protected void setupTopRightBottom(Button topRightBtn) {
        topRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(view.getContext(), UpdatePersonActivity.class));
            }
        });
    }

}
