/*
 * Collects a name and a consumption or production type for each monitor channel, writes them into
 * the status object stored as JSON in shared preferences, and then opens AssignSwitches. A 3m
 * audit uses three channels and a 6m audit uses six. Names come from text fields that validate
 * checks. Types come from list dialogs, and getChannelType turns each choice into "0" or "1" and
 * keeps it in a per-channel field. Each choice also decides whether the production capacity field
 * is shown. On Next, validate must run before the status object is filled, because it copies the
 * field text into the strCh fields that the setters read.
 */
package com.ixsafen.admin.blazeandroid.wattwatchers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.model.StatusWattwatchersObject;
import com.google.gson.Gson;

import java.util.Objects;

public class AssignChannel extends FontActivity {

    /**
     * category, model and room are read from the launching intent and passed on unchanged to
     * AssignSwitches.
     */
    String category, model, jsonObject, room;
    SharedPreferences sharedPreferences;
    @BindView(R.id.edt_channel_one)
    EditText etChnlOne;
    @BindView(R.id.edt_channel_two)
    EditText etChnlTwo;
    @BindView(R.id.edt_channel_three)
    EditText etChnlThree;
    @BindView(R.id.edt_channel_four)
    EditText etChnlFour;
    @BindView(R.id.edt_channel_five)
    EditText etChnlFive;
    @BindView(R.id.edt_channel_six)
    EditText etChnlSix;
    /**
     * Filled only by validate, from every channel field, including fields for channels 4 to 6 that
     * a 3m audit hides.
     */
    String strCh1, strCh2, strCh3, strCh4, strCh5, strCh6;
    /**
     * "0" marks consumption and "1" marks anything else. A channel whose type is never picked
     * therefore counts as consumption.
     */
    String strCh1Type = "0", strCh2Type = "0", strCh3Type = "0", strCh4Type = "0", strCh5Type = "0", strCh6Type = "0";
    @BindView(R.id.last3Lay)
    ConstraintLayout last3Lay;
    @BindView(R.id.txtChnlOneErr)
    AppCompatTextView txtChnlOneErr;
    @BindView(R.id.txtChnlTwoErr)
    AppCompatTextView txtChnlTwoErr;
    @BindView(R.id.txtChnlThreeErr)
    AppCompatTextView txtChnlThreeErr;
    @BindView(R.id.txtChnlFourErr)
    AppCompatTextView txtChnlFourErr;
    @BindView(R.id.txtChnlFiveErr)
    AppCompatTextView txtChnlFiveErr;
    @BindView(R.id.txtChnlSixErr)
    AppCompatTextView txtChnlSixErr;
    @BindView(R.id.channel_one)
    TextView channel_one;
    @BindView(R.id.channel_two)
    TextView channel_two;
    @BindView(R.id.channel_three)
    TextView channel_three;
    @BindView(R.id.spinner1)
    EditText etSpinner1;
    @BindView(R.id.spinner2)
    EditText etSpinner2;
    @BindView(R.id.spinner3)
    EditText etSpinner3;
    @BindView(R.id.spinner4)
    EditText etSpinner4;
    @BindView(R.id.spinner5)
    EditText etSpinner5;
    @BindView(R.id.spinner6)
    EditText etSpinner6;
    @BindView(R.id.proCapacityLay)
    ConstraintLayout proCapacityLay;
    @BindView(R.id.etProductionCapacity)
    AppCompatEditText etProductionCapacity;
    /**
     * Last item picked in any type dialog; it is shared by all six pickers.
     */
    private String selectedItem;
    /**
     * Starts empty, so it stays "" when the activity starts without extras.
     */
    String auditType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_channel);
        Toolbar mActionBarToolbar = findViewById(R.id.toolbar);
        TextView mTitleTextView = (TextView) mActionBarToolbar.findViewById(R.id.txtTitle);
        setSupportActionBar(mActionBarToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ButterKnife.bind(this);
        // Without extras, category, model and room stay null and are passed on as null.
        if (getIntent().getExtras() != null) {
            category = getIntent().getExtras().getString("category");
            model = getIntent().getExtras().getString("model");
            room = getIntent().getExtras().getString("room");
            auditType = getIntent().getStringExtra("auditType");
        }
        sharedPreferences = getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        jsonObject = sharedPreferences.getString("jsonObject", "");
        // For any audit type other than 3m or 6m, last3Lay keeps the visibility set in the layout.
        if (auditType.equalsIgnoreCase(getString(R.string.auditor3m))) {
            last3Lay.setVisibility(View.GONE);
        } else if (auditType.equalsIgnoreCase(getString(R.string.auditor6m))) {
            last3Lay.setVisibility(View.VISIBLE);
        }
        mTitleTextView.setText(getResources().getString(R.string.text_assign_channel));
        etProductionCapacity.setCursorVisible(false);
        // The production capacity cursor stays hidden until the field is tapped once.
        etProductionCapacity.setOnClickListener(v -> etProductionCapacity.setCursorVisible(true));
    }

    @OnClick(R.id.textview_next)
    public void onNextClick() {
        // validate marks every empty required field and returns false, so nothing is saved and the
        // screen stays open.
        if (!validate()) {
            return;
        }
        Intent intent = new Intent(AssignChannel.this, AssignSwitches.class);
        intent.putExtra("category", category);
        intent.putExtra("model", model);
        intent.putExtra("room", room);
        intent.putExtra("auditType", auditType);

        Gson gson = new Gson();
        // Reads the stored object again here rather than using the jsonObject field, and edits
        // that copy.
        StatusWattwatchersObject object = gson.fromJson(sharedPreferences.getString("jsonObject", ""), StatusWattwatchersObject.class);
        object.setChannel1(strCh1);
        object.setChannel2(strCh2);
        object.setChannel3(strCh3);
        object.setChannel1_type(strCh1Type);
        object.setChannel2_type(strCh2Type);
        object.setChannel3_type(strCh3Type);
        // For a 3m audit, channels 4 to 6 keep whatever values the stored object already had.
        if (auditType.equalsIgnoreCase(getString(R.string.auditor6m))) {
            object.setChannel4(strCh4);
            object.setChannel5(strCh5);
            object.setChannel6(strCh6);
            object.setChannel4_type(strCh4Type);
            object.setChannel5_type(strCh5Type);
            object.setChannel6_type(strCh6Type);
        }

        // Record whether production or consumption channels exist
        isProductionEnabled();


        //If Production Capacity Enabled
        String proCapacity = Objects.requireNonNull(etProductionCapacity.getText()).toString().trim();

        // The capacity text is read whatever proCapacityLay's visibility is. Empty text, or text
        // matching the nbya string, is stored as "".
        if (BOneCore.isStringNotEmpty(proCapacity) && !Utils.compare(proCapacity, getString(R.string.nbya))) {
            object.setEnergy_production_capacity(proCapacity);
        } else {
            object.setEnergy_production_capacity("");
        }
        // The object must be saved before startActivity. apply updates the in-memory preferences
        // at once, so the next screen reads the new JSON.
        sharedPreferences.edit().putString("jsonObject", gson.toJson(object)).apply();
        startActivity(intent);

    }

    /**
     * Sets isProdExists if any channel is typed "1", and otherwise sets isConExists. Both flags
     * are cleared first, so a true value from an earlier pass does not remain. Channels 4-6 are
     * included even for a 3m audit.
     */
    private void isProductionEnabled() {
        sharedPreferences.edit().putBoolean("isProdExists", false).putBoolean("isConExists", false).apply();
        // If no channel is selected as Production
        if (!Utils.compare(strCh1Type, "1") && !Utils.compare(strCh2Type, "1") &&
                !Utils.compare(strCh3Type, "1") && !Utils.compare(strCh4Type, "1")
                && !Utils.compare(strCh5Type, "1") && !Utils.compare(strCh6Type, "1")) {
            // If at least 1 channel is selected as Consumption
            if (Utils.compare(strCh1Type, "0") || Utils.compare(strCh2Type, "0") ||
                    Utils.compare(strCh3Type, "0") || Utils.compare(strCh4Type, "0")
                    || Utils.compare(strCh5Type, "0") || Utils.compare(strCh6Type, "0")) {
                // The type fields only ever hold "0" or "1". Reaching this branch therefore means
                // all six are "0", so isConExists is set whenever no channel is production.
                sharedPreferences.edit().putBoolean("isConExists", true).apply();
            }
        } else {
            sharedPreferences.edit().putBoolean("isProdExists", true).apply();
        }
    }

    @OnClick(R.id.spinner1)
    public void onSpinner1Click() {
        showDialog(etSpinner1);
        Loggers.error("strCh1Type");

    }

    @OnClick(R.id.spinner2)
    public void onSpinner2Click() {
        showDialog(etSpinner2);
    }

    @OnClick(R.id.spinner3)
    public void onSpinner3Click() {
        showDialog(etSpinner3);
    }

    @OnClick(R.id.spinner4)
    public void onSpinner4Click() {
        showDialog(etSpinner4);
    }

    @OnClick(R.id.spinner5)
    public void onSpinner5Click() {
        showDialog(etSpinner5);
    }

    @OnClick(R.id.spinner6)
    public void onSpinner6Click() {
        showDialog(etSpinner6);
    }

    /**
     * Each spinner EditText opens the same list. Its tag, "1" to "6", tells getChannelType which
     * type field to update.
     */
    private void showDialog(EditText editText) {
        final String[] arr = getResources().getStringArray(R.array.channel_type_arr);

        new AlertDialog.Builder(this)
                .setItems(arr, (dialog, which) -> {
                    selectedItem = arr[which];
                    editText.setText(selectedItem);

                    // The type is updated before visibility is decided, but
                    // shouldShowProdCapacityLayout reads the spinner text, not the type fields.
                    getChannelType(editText.getTag().toString(), selectedItem);
                    // Evaluate whether to show production capacity layout
                    if (shouldShowProdCapacityLayout()) {
                        proCapacityLay.setVisibility(View.VISIBLE);
                    } else {
                        proCapacityLay.setVisibility(View.GONE);
                    }
                })
                .create()
                .show();
    }

    /**
     * Determines whether the production capacity layout should be visible based on
     * the audit type and the selected values of various spinner elements.
     *
     * @return True if production capacity layout should be shown, false otherwise.
     */

    private boolean shouldShowProdCapacityLayout() {

        // Spinners 4 to 6 count only for a 6m audit. For example, in a 3m audit with only spinner
        // 5 set to production, the result is false and the layout is hidden. isProductionEnabled,
        // by contrast, checks all six type fields.
        return Utils.compare(etSpinner1.getText().toString(), getString(R.string.production)) ||
                Utils.compare(etSpinner2.getText().toString(), getString(R.string.production)) ||
                Utils.compare(etSpinner3.getText().toString(), getString(R.string.production)) ||
                (Utils.compare(auditType, getString(R.string.auditor6m)) &&
                        (Utils.compare(etSpinner4.getText().toString(), getString(R.string.production))
                                || Utils.compare(etSpinner5.getText().toString(), getString(R.string.production)) ||
                                Utils.compare(etSpinner6.getText().toString(), getString(R.string.production))));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume resets all six underlines to the normal colour, including red ones left by
        // validate. The error texts keep their visibility.
        etChnlOne.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color),
                PorterDuff.Mode.SRC_ATOP);
        etChnlTwo.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color),
                PorterDuff.Mode.SRC_ATOP);
        etChnlThree.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color),
                PorterDuff.Mode.SRC_ATOP);
        etChnlFour.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color),
                PorterDuff.Mode.SRC_ATOP);
        etChnlFive.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color),
                PorterDuff.Mode.SRC_ATOP);
        etChnlSix.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color),
                PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Every rule is checked without stopping early, so all missing names are flagged in one pass.
     * Returns true only if every required field passes BOneCore.isStringNotEmpty.
     */
    public boolean validate() {
        boolean valid = true;
        // These reads also give onNextClick the values it stores, so they must happen on every
        // call, even when validation fails.
        strCh1 = etChnlOne.getText().toString();
        strCh2 = etChnlTwo.getText().toString();
        strCh3 = etChnlThree.getText().toString();
        strCh4 = etChnlFour.getText().toString();
        strCh5 = etChnlFive.getText().toString();
        strCh6 = etChnlSix.getText().toString();

        if (!BOneCore.isStringNotEmpty(strCh1)) {
            txtChnlOneErr.setVisibility(View.VISIBLE);
            etChnlOne.getBackground().setColorFilter(getResources().getColor(R.color.red),
                    PorterDuff.Mode.SRC_ATOP);
            valid = false;
        }
        if (!BOneCore.isStringNotEmpty(strCh2)) {
            txtChnlTwoErr.setVisibility(View.VISIBLE);
            etChnlTwo.getBackground().setColorFilter(getResources().getColor(R.color.red),
                    PorterDuff.Mode.SRC_ATOP);
            valid = false;
        }
        if (!BOneCore.isStringNotEmpty(strCh3)) {
            txtChnlThreeErr.setVisibility(View.VISIBLE);
            etChnlThree.getBackground().setColorFilter(getResources().getColor(R.color.red),
                    PorterDuff.Mode.SRC_ATOP);
            valid = false;
        }
        // Channels 4 to 6 are required only for a 6m audit. For 3m they may be empty and are never
        // flagged.
        if (auditType.equalsIgnoreCase(getString(R.string.auditor6m))) {
            if (!BOneCore.isStringNotEmpty(strCh4)) {
                txtChnlFourErr.setVisibility(View.VISIBLE);
                etChnlFour.getBackground().setColorFilter(getResources().getColor(R.color.red),
                        PorterDuff.Mode.SRC_ATOP);
                valid = false;
            }
            if (!BOneCore.isStringNotEmpty(strCh5)) {
                txtChnlFiveErr.setVisibility(View.VISIBLE);
                etChnlFive.getBackground().setColorFilter(getResources().getColor(R.color.red),
                        PorterDuff.Mode.SRC_ATOP);
                valid = false;
            }
            if (!BOneCore.isStringNotEmpty(strCh6)) {
                txtChnlSixErr.setVisibility(View.VISIBLE);
                etChnlSix.getBackground().setColorFilter(getResources().getColor(R.color.red),
                        PorterDuff.Mode.SRC_ATOP);
                valid = false;
            }
        }
        return valid;
    }

    @OnTextChanged(R.id.edt_channel_one)
    void onTextChangedOne() {
        // Any edit clears that channel's error text and red underline, even if the field is still
        // empty. validate shows them again on the next Next click.
        txtChnlOneErr.setVisibility(View.GONE);
        etChnlOne.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color),
                PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.edt_channel_two)
    void onTextChangedTwo() {
        txtChnlTwoErr.setVisibility(View.GONE);
        etChnlTwo.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color),
                PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.edt_channel_three)
    void onTextChangedThree() {
        txtChnlThreeErr.setVisibility(View.GONE);
        etChnlThree.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color),
                PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.edt_channel_four)
    void onTextChangedFour() {
        txtChnlFourErr.setVisibility(View.GONE);
        etChnlFour.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color),
                PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.edt_channel_five)
    void onTextChangedFive() {
        txtChnlFiveErr.setVisibility(View.GONE);
        etChnlFive.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color),
                PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.edt_channel_six)
    void onTextChangedSix() {
        txtChnlSixErr.setVisibility(View.GONE);
        etChnlSix.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color),
                PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Any choice other than consumption (compared case-insensitively) gives "1". For example,
     * picking production on the spinner tagged "2" sets strCh2Type to "1".
     */
    private void getChannelType(String channelNumber, String selectedChannelType) {

        String consumptionType;
        if (selectedChannelType.equalsIgnoreCase(getString(R.string.consumption))) {
            consumptionType = "0";
        } else {
            consumptionType = "1";
        }
        // Use a switch-case statement to update the corresponding channel type
        switch (channelNumber) {
            // A tag outside "1" to "6" matches no case, and no type field changes.
            case "1":
                strCh1Type = consumptionType;
                break;
            case "2":
                strCh2Type = consumptionType;
                break;
            case "3":
                strCh3Type = consumptionType;
                break;
            case "4":
                strCh4Type = consumptionType;
                break;
            case "5":
                strCh5Type = consumptionType;
                break;
            case "6":
                strCh6Type = consumptionType;
                break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Hides the soft keyboard as the screen leaves the foreground. Any exception is caught
            // and printed so that onPause still completes.
            BOneCore.hideKeyboard(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Every menu item, not only the toolbar back arrow, closes this screen without saving.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
