/*
 * Wires a MainSettingsActivity to its inflated layout through the Butter Knife Unbinder contract.
 * The two-argument constructor looks up each required view under a source view, casts it to the
 * field's declared widget type, and stores it on the activity. Clickable views also get a
 * DebouncingOnClickListener that forwards to a no-argument handler on the activity. Each clickable
 * view is also kept in a private field here. unbind() then reverses the work: it nulls every
 * activity field it set, detaches every click listener and drops the held views, and it may run
 * only once per binding.
 */
package com.ixsafen.admin.blazeandroid.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

/**
 * One instance binds one activity. After construction the activity's widget fields are populated;
 * after unbind() the activity's fields and this object's view fields are all null again.
 */
public class MainSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled at the start of unbind(). A null value here is how
     * unbind() detects a second call.
     */
    private MainSettingsActivity target;

    /**
     * The view fields hold each view that received a click listener, so unbind() can detach the
     * listener even when no activity field points at that view. Two of them have no matching
     * activity field at all.
     */
    private View view2131363070;
    private View view2131363088;
    private View view2131363110;
    private View view2131363080;
    private View view2131362524;
    private View view2131363319;
    private View view2131361907;
    private View view2131362386;
    private View view2131363081;
    private View view2131363087;
    private View view2131363190;
    private View view2131363186;
    private View view2131362321;
    private View view2131363189;
    private View view2131363187;
    private View view2131363218;
    private View view2131363220;
    private View view2131363219;
    private View view2131363166;
    private View view2131363188;
    private View view2131363185;
    private View view2131363315;
    private View view2131362314;
    private View view2131363217;
    private View view2131363224;

    /**
     * Convenience form for binding straight to the activity's window: the search root becomes the
     * decor view, so every looked-up view must already be in the window's hierarchy.
     */
    @UiThread
    public MainSettingsActivity_ViewBinding(MainSettingsActivity target) {
        // getDecorView() is called here, so the activity must have its window ready, normally
        // after its content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Must run on the main thread, as the annotation declares. If any lookup or cast fails, the
     * constructor throws part-way through. By then earlier fields are already set and earlier
     * listeners attached, and the caller never gets a binding whose unbind() could clear them.
     */
    @UiThread
    public MainSettingsActivity_ViewBinding(final MainSettingsActivity target, View source) {
        // Stored first so that unbind() has something to clear, and so that its double-call check
        // works.
        this.target = target;

        // A single scratch local is reused for each lookup that needs both a field cast and a
        // listener, so each view is found once per binding.
        View view;
        // Utils.findRequiredView throws an IllegalStateException when the id is absent under
        // source. The description string is used only in that error message, so it names both the
        // field and the handler that depend on the view.
        view = Utils.findRequiredView(source, R.id.tvAccSettings, "field 'tvAccSettings' and method 'tvAccSettingsClick'");
        // castView checks the found view against the given class and throws if the type differs.
        // This is how a layout change that swaps the widget type shows up at bind time rather than
        // later as a ClassCastException.
        target.tvAccSettings = Utils.castView(view, R.id.tvAccSettings, "field 'tvAccSettings'", TextView.class);
        // Kept so unbind() can call setOnClickListener(null) on this exact view.
        view2131363070 = view;
        // The debouncing listener ignores a click that arrives while it is disabled after an
        // earlier click; it re-enables itself on a later main-thread pass. A fast double tap
        // therefore calls the handler once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls through the final constructor parameter, not this.target, so the call
                // still works after unbind() has nulled the field. Detaching the listener in
                // unbind() is what stops further calls.
                target.tvAccSettingsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDevSettings, "field 'tvDevSettings' and method 'tvDevSettingsClick'");
        target.tvDevSettings = Utils.castView(view, R.id.tvDevSettings, "field 'tvDevSettings'", TextView.class);
        view2131363088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvDevSettingsClick();
            }
        });
        // Plain findRequiredViewAsType combines lookup and cast for views that only need a field
        // and no click handling; these views are not kept here because no listener has to be
        // removed.
        target.svAccountSettings = Utils.findRequiredViewAsType(source, R.id.svAccountSettings, "field 'svAccountSettings'", ScrollView.class);
        target.svDeviceSettings = Utils.findRequiredViewAsType(source, R.id.svDeviceSettings, "field 'svDeviceSettings'", ScrollView.class);
        // The same find, cast, store and listen sequence is repeated for each clickable view
        // below; only the id, the field, the widget class and the handler change.
        view = Utils.findRequiredView(source, R.id.tvFh, "field 'tvFh' and method 'tvFhClick'");
        target.tvFh = Utils.castView(view, R.id.tvFh, "field 'tvFh'", TextView.class);
        view2131363110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvFhClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCel, "field 'tvCel' and method 'tvCelClick'");
        target.tvCel = Utils.castView(view, R.id.tvCel, "field 'tvCel'", TextView.class);
        view2131363080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvCelClick();
            }
        });
        // The notification and location switches are bound as fields only. Any change listeners on
        // them must be attached by the activity itself, because none are set here.
        target.llNotification = Utils.findRequiredViewAsType(source, R.id.llNotification, "field 'llNotification'", LinearLayout.class);
        target.swNotifications = Utils.findRequiredViewAsType(source, R.id.swNotifications, "field 'swNotifications'", Switch.class);
        target.llLocation = Utils.findRequiredViewAsType(source, R.id.llLocation, "field 'llLocation'", LinearLayout.class);
        target.swLocation = Utils.findRequiredViewAsType(source, R.id.swLocation, "field 'swLocation'", Switch.class);
        target.lvContacts = Utils.findRequiredViewAsType(source, R.id.lvContacts, "field 'lvContacts'", LinearLayout.class);
        target.llEmergContacts = Utils.findRequiredViewAsType(source, R.id.llEmergContacts, "field 'llEmergContacts'", LinearLayout.class);
        // The add-contact row is a LinearLayout, not a button, yet it gets the same debounced
        // click routing. Its whole area becomes the tap target.
        view = Utils.findRequiredView(source, R.id.llAddEmergContacts, "field 'llAddEmergContacts' and method 'llAddEmergContactsClick'");
        target.llAddEmergContacts = Utils.castView(view, R.id.llAddEmergContacts, "field 'llAddEmergContacts'", LinearLayout.class);
        view2131362524 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llAddEmergContactsClick();
            }
        });
        // These views are bound with no cast, so the fields receive a plain View of whatever class
        // the layout declares.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
        target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
        // The field name and the layout id differ here: the field tvDisplayUnits is filled from
        // the view whose id is textView6. The description string uses the field name, so a lookup
        // failure reports the field rather than the id.
        target.tvDisplayUnits = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'tvDisplayUnits'", TextView.class);
        target.tvNotifications = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'tvNotifications'", TextView.class);
        target.tvLocationService = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'tvLocationService'", TextView.class);
        target.tvEmergencyContacts = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'tvEmergencyContacts'", TextView.class);
        target.tvPlusContacts = Utils.findRequiredViewAsType(source, R.id.textView14, "field 'tvPlusContacts'", TextView.class);
        // The SIM availability text is a field only; the tappable companion bound next is the view
        // that triggers onSimCheckClick.
        target.txtSimAvailability = Utils.findRequiredViewAsType(source, R.id.txtSimAvailability, "field 'txtSimAvailability'", TextView.class);
        // Here the handler name does not follow the field name, so the description string names
        // onSimCheckClick to make a failed lookup point at the right method.
        view = Utils.findRequiredView(source, R.id.txtCheck, "field 'txtCheck' and method 'onSimCheckClick'");
        target.txtCheck = Utils.castView(view, R.id.txtCheck, "field 'txtCheck'", TextView.class);
        view2131363319 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSimCheckClick();
            }
        });
        target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
        target.textView20 = Utils.findRequiredViewAsType(source, R.id.textView20, "field 'textView20'", TextView.class);
        target.textView21 = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'textView21'", TextView.class);
        target.textView22 = Utils.findRequiredViewAsType(source, R.id.textView22, "field 'textView22'", TextView.class);
        target.textView23 = Utils.findRequiredViewAsType(source, R.id.textView23, "field 'textView23'", TextView.class);
        target.tvHubId = Utils.findRequiredViewAsType(source, R.id.tvHubId, "field 'tvHubId'", TextView.class);
        // The hub detail fields are EditText views; castView fails at bind time if the layout
        // declares a plain TextView for any of them.
        target.etHubName = Utils.findRequiredViewAsType(source, R.id.etHubName, "field 'etHubName'", EditText.class);
        target.etHubStatus = Utils.findRequiredViewAsType(source, R.id.etHubStatus, "field 'etHubStatus'", EditText.class);
        target.etHubType = Utils.findRequiredViewAsType(source, R.id.etHubType, "field 'etHubType'", EditText.class);
        target.etHubId = Utils.findRequiredViewAsType(source, R.id.etHubId, "field 'etHubId'", EditText.class);
        target.etHubFirmware = Utils.findRequiredViewAsType(source, R.id.etHubFirmware, "field 'etHubFirmware'", EditText.class);
        target.etHubAccPonitName = Utils.findRequiredViewAsType(source, R.id.etHubAccPonitName, "field 'etHubAccPonitName'", EditText.class);
        // The add-hub control is cast to Button, so the layout must declare a Button or one of its
        // subclasses under this id.
        view = Utils.findRequiredView(source, R.id.btnAddNewHub, "field 'btnAddNewHub' and method 'btnAddNewHubClick'");
        target.btnAddNewHub = Utils.castView(view, R.id.btnAddNewHub, "field 'btnAddNewHub'", Button.class);
        view2131361907 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnAddNewHubClick();
            }
        });
        // ivEdit and the imgEdit lookup a few lines down are two separate ids bound to two
        // separate fields and handlers.
        view = Utils.findRequiredView(source, R.id.ivEdit, "field 'ivEdit' and method 'ivEditClick'");
        target.ivEdit = Utils.castView(view, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
        view2131362386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivEditClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvChangeAccPoint, "field 'tvChangeAccPoint' and method 'tvChangeAccPointClick'");
        target.tvChangeAccPoint = Utils.castView(view, R.id.tvChangeAccPoint, "field 'tvChangeAccPoint'", TextView.class);
        view2131363081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvChangeAccPointClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDeleteZwave, "field 'tvDeleteZwave' and method 'tvDeleteZwaveClick'");
        target.tvDeleteZwave = Utils.castView(view, R.id.tvDeleteZwave, "field 'tvDeleteZwave'", TextView.class);
        view2131363087 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvDeleteZwaveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvResetZwave, "field 'tvResetZwave' and method 'tvResetZwaveClick'");
        target.tvResetZwave = Utils.castView(view, R.id.tvResetZwave, "field 'tvResetZwave'", TextView.class);
        view2131363190 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvResetZwaveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvResetBLE, "field 'tvResetBLE' and method 'tvResetBleClick'");
        target.tvResetBLE = Utils.castView(view, R.id.tvResetBLE, "field 'tvResetBLE'", TextView.class);
        view2131363186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvResetBleClick();
            }
        });
        // The view with id imgEdit is stored in the field imgDone and routes to onDoneClick, so
        // the field name, id and handler all differ. Renaming any one of them means updating this
        // binding and its description string together.
        view = Utils.findRequiredView(source, R.id.imgEdit, "field 'imgDone' and method 'onDoneClick'");
        // The cast uses the imgEdit id while the message text names imgDone, matching the lookup
        // above.
        target.imgDone = Utils.castView(view, R.id.imgEdit, "field 'imgDone'", ImageView.class);
        view2131362321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoneClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvResetZigbee, "field 'tvResetZigbee' and method 'tvResetZigbeeClick'");
        target.tvResetZigbee = Utils.castView(view, R.id.tvResetZigbee, "field 'tvResetZigbee'", TextView.class);
        view2131363189 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvResetZigbeeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvResetContacts, "field 'tvResetContacts' and method 'tvResetContactsClick'");
        target.tvResetContacts = Utils.castView(view, R.id.tvResetContacts, "field 'tvResetContacts'", TextView.class);
        view2131363187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvResetContactsClick();
            }
        });
        // The hub, Zigbee and IR update controls each call a separate handler on the activity;
        // they share no state here beyond the captured target.
        view = Utils.findRequiredView(source, R.id.tvUpdateHub, "field 'tvUpdateHub' and method 'tvUpdateHubClick'");
        target.tvUpdateHub = Utils.castView(view, R.id.tvUpdateHub, "field 'tvUpdateHub'", TextView.class);
        view2131363218 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvUpdateHubClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUpdateZigbee, "field 'tvUpdateZigbee' and method 'onUpdateZigBeeClick'");
        target.tvUpdateZigbee = Utils.castView(view, R.id.tvUpdateZigbee, "field 'tvUpdateZigbee'", TextView.class);
        view2131363220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpdateZigBeeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUpdateIR, "field 'tvUpdateIR' and method 'onUpdateIRClick'");
        target.tvUpdateIR = Utils.castView(view, R.id.tvUpdateIR, "field 'tvUpdateIR'", TextView.class);
        view2131363219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpdateIRClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNestRemove, "field 'tvNestRemove' and method 'tvNestRemoveClick'");
        target.tvNestRemove = Utils.castView(view, R.id.tvNestRemove, "field 'tvNestRemove'", TextView.class);
        view2131363166 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvNestRemoveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvResetHub, "field 'tvResetHub' and method 'tvResetHubClick'");
        target.tvResetHub = Utils.castView(view, R.id.tvResetHub, "field 'tvResetHub'", TextView.class);
        view2131363188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvResetHubClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvResetActions, "field 'tvResetActions' and method 'tvResetActionsClick'");
        target.tvResetActions = Utils.castView(view, R.id.tvResetActions, "field 'tvResetActions'", TextView.class);
        view2131363185 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvResetActionsClick();
            }
        });
        target.txtEnergyBillDate = Utils.findRequiredViewAsType(source, R.id.txtEnergyBillDate, "field 'txtEnergyBillDate'", TextView.class);
        // txtBillDate is an EditText that takes a click listener. Taps on it call onBillDaTeClicl,
        // while the edit icon bound next calls onBillDateClick, so the two routes reach two
        // separate handlers.
        view = Utils.findRequiredView(source, R.id.txtBillDate, "field 'txtBillDate' and method 'onBillDaTeClicl'");
        target.txtBillDate = Utils.castView(view, R.id.txtBillDate, "field 'txtBillDate'", EditText.class);
        view2131363315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBillDaTeClicl();
            }
        });
        // The bill edit icon is cast to ImageView and kept for listener removal like the other
        // clickable views.
        view = Utils.findRequiredView(source, R.id.imgBillEdit, "field 'imgBillEdit' and method 'onBillDateClick'");
        target.imgBillEdit = Utils.castView(view, R.id.imgBillEdit, "field 'imgBillEdit'", ImageView.class);
        view2131362314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBillDateClick();
            }
        });
        // More field-only views with no cast; the numbering follows the layout ids as they stand.
        target.view6 = Utils.findRequiredView(source, R.id.view6, "field 'view6'");
        target.view7 = Utils.findRequiredView(source, R.id.view7, "field 'view7'");
        target.view9 = Utils.findRequiredView(source, R.id.view9, "field 'view9'");
        target.view10 = Utils.findRequiredView(source, R.id.view10, "field 'view10'");
        target.view11 = Utils.findRequiredView(source, R.id.view11, "field 'view11'");
        target.view13 = Utils.findRequiredView(source, R.id.view13, "field 'view13'");
        target.view12 = Utils.findRequiredView(source, R.id.view12, "field 'view12'");
        target.view14 = Utils.findRequiredView(source, R.id.view14, "field 'view14'");
        target.view15 = Utils.findRequiredView(source, R.id.view15, "field 'view15'");
        target.view16 = Utils.findRequiredView(source, R.id.view16, "field 'view16'");
        target.view19 = Utils.findRequiredView(source, R.id.view19, "field 'view19'");
        // The restart count and price widgets are bound as fields only; reading or updating them
        // is left to the activity.
        target.tvRestartCount = Utils.findRequiredViewAsType(source, R.id.tvRestartCount, "field 'tvRestartCount'", TextView.class);
        target.etRestartCount = Utils.findRequiredViewAsType(source, R.id.etRestartCount, "field 'etRestartCount'", EditText.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
        // This view has no activity field, only a handler. The description names just the method,
        // and the view is kept solely in the private field so its listener can be detached.
        view = Utils.findRequiredView(source, R.id.tvUpdateHome, "method 'onUpdateHomeClick'");
        view2131363217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpdateHomeClick();
            }
        });
        // This is also a handler-only binding; because no cast is needed, any View subclass under
        // this id is accepted.
        view = Utils.findRequiredView(source, R.id.tvZwaveSync, "method 'onZwaveSyncClicked'");
        view2131363224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onZwaveSyncClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the work starts, while the activity
        // is still reachable for nulling its fields.
        MainSettingsActivity target = this.target;
        // A second call finds null and throws IllegalStateException, so callers must not unbind
        // the same binding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first releases the binding's reference to the activity even if a later
        // step throws.
        this.target = null;

        // Every activity field assigned in the constructor is nulled, so the activity no longer
        // holds views from this layout after unbinding.
        target.tvAccSettings = null;
        target.tvDevSettings = null;
        target.svAccountSettings = null;
        target.svDeviceSettings = null;
        target.tvFh = null;
        target.tvCel = null;
        target.llNotification = null;
        target.swNotifications = null;
        target.llLocation = null;
        target.swLocation = null;
        target.lvContacts = null;
        target.llEmergContacts = null;
        target.llAddEmergContacts = null;
        target.view = null;
        target.view1 = null;
        target.view2 = null;
        target.view3 = null;
        target.view4 = null;
        target.tvDisplayUnits = null;
        target.tvNotifications = null;
        target.tvLocationService = null;
        target.tvEmergencyContacts = null;
        target.tvPlusContacts = null;
        target.txtSimAvailability = null;
        target.txtCheck = null;
        target.textView10 = null;
        target.textView20 = null;
        target.textView21 = null;
        target.textView22 = null;
        target.textView23 = null;
        target.tvHubId = null;
        target.etHubName = null;
        target.etHubStatus = null;
        target.etHubType = null;
        target.etHubId = null;
        target.etHubFirmware = null;
        target.etHubAccPonitName = null;
        target.btnAddNewHub = null;
        target.ivEdit = null;
        target.tvChangeAccPoint = null;
        target.tvDeleteZwave = null;
        target.tvResetZwave = null;
        target.tvResetBLE = null;
        target.imgDone = null;
        target.tvResetZigbee = null;
        target.tvResetContacts = null;
        target.tvUpdateHub = null;
        target.tvUpdateZigbee = null;
        target.tvUpdateIR = null;
        target.tvNestRemove = null;
        target.tvResetHub = null;
        target.tvResetActions = null;
        target.txtEnergyBillDate = null;
        target.txtBillDate = null;
        target.imgBillEdit = null;
        target.view6 = null;
        target.view7 = null;
        target.view9 = null;
        target.view10 = null;
        target.view11 = null;
        target.view13 = null;
        target.view12 = null;
        target.view14 = null;
        target.view15 = null;
        target.view16 = null;
        target.view19 = null;
        target.tvRestartCount = null;
        target.etRestartCount = null;
        target.txtPrice = null;

        // Each listener is removed before its reference is dropped. The anonymous listeners
        // capture the activity, so leaving them attached would keep the activity reachable from
        // the views and could still call its handlers.
        view2131363070.setOnClickListener(null);
        view2131363070 = null;
        view2131363088.setOnClickListener(null);
        view2131363088 = null;
        view2131363110.setOnClickListener(null);
        view2131363110 = null;
        view2131363080.setOnClickListener(null);
        view2131363080 = null;
        view2131362524.setOnClickListener(null);
        view2131362524 = null;
        view2131363319.setOnClickListener(null);
        view2131363319 = null;
        view2131361907.setOnClickListener(null);
        view2131361907 = null;
        view2131362386.setOnClickListener(null);
        view2131362386 = null;
        view2131363081.setOnClickListener(null);
        view2131363081 = null;
        view2131363087.setOnClickListener(null);
        view2131363087 = null;
        view2131363190.setOnClickListener(null);
        view2131363190 = null;
        view2131363186.setOnClickListener(null);
        view2131363186 = null;
        view2131362321.setOnClickListener(null);
        view2131362321 = null;
        view2131363189.setOnClickListener(null);
        view2131363189 = null;
        view2131363187.setOnClickListener(null);
        view2131363187 = null;
        view2131363218.setOnClickListener(null);
        view2131363218 = null;
        view2131363220.setOnClickListener(null);
        view2131363220 = null;
        view2131363219.setOnClickListener(null);
        view2131363219 = null;
        view2131363166.setOnClickListener(null);
        view2131363166 = null;
        view2131363188.setOnClickListener(null);
        view2131363188 = null;
        view2131363185.setOnClickListener(null);
        view2131363185 = null;
        view2131363315.setOnClickListener(null);
        view2131363315 = null;
        view2131362314.setOnClickListener(null);
        view2131362314 = null;
        // This view and the next have no activity field to null, so this detaching step is the
        // only cleanup they get.
        view2131363217.setOnClickListener(null);
        view2131363217 = null;
        // After this last pair, the binding holds no views and no activity.
        view2131363224.setOnClickListener(null);
        view2131363224 = null;
    }
}
