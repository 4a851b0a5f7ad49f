package com.ixsafen.admin.blazeandroid.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.hub.HubTempData;

public class BOneHubSetup extends FontActivity {

    /**
     * Step Number for Show The Layouts for each step
     */
    private int step = 1;

    /**
     * Main Content layout defined at XML
     */
    @BindView(R.id.layoutMainContent)
    LinearLayout layoutMain;

    /**
     * Main Content layout inflated by LayoutInflator Step Wise
     * which will put into main layout
     */
    LinearLayout layoutContent;

    /**
     * Next Button displayed inside the footer
     */
    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * Hub Name Entry Box
     */
    EditText txtHubName;

    /**
     * Error message for Hub name
     */
    TextView txtHubNameError;

    /**
     * Text view which holds the support links at footer of step 3 content
     */
    TextView txtSupportInfo;

    /**
     * Global Font variable, which will be used to set font of all views on this activity
     */
    Typeface font;

    String tmpConnect = "";

    String hubName;

    /**
     * Overrided onCreate() Method
     *
     * @param savedInstanceState Bundle object
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = PAGES.NO_LOGIN;
        setContentView(R.layout.activity_bone_hub_setup);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // custom font text for toolbar
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setText(getResources().getString(R.string.activity_bone_hub_setup_title));
        txtTitle.setTypeface(font, Typeface.BOLD);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        hubName = HubTempData.getInstace().get("HubName","");

        //  Inflate the Content layout for Step One and put into Main layout
        layoutContent = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_bone_hub_setup_step_one, null);
        layoutMain.addView(layoutContent);

        btnNext.setTypeface(font);

        if (getIntent().getExtras() != null && getIntent().getExtras().getString("from","").equals("0"))
        {
            hubName = "";
        }
    }

    /**
     * OnClick Event Handler for Button btnNext
     */
    @OnClick(R.id.btnNext)
    public void btnNextClick() {
        if (step < 4) {
            /*
            increment step value and calll showStepLayouts()
             */
            step++;
            showStepLayouts();
        } else {
            if(txtHubName != null) {
                hubName = txtHubName.getText().toString().trim();
                if (!hubName.isEmpty())
                {
                    HubTempData.getInstace().put("HubName",hubName);
                    startActivity(new Intent(BOneHubSetup.this, BOneHubConnect.class));
                }else{
                    txtHubNameError.setVisibility(View.VISIBLE);
                    txtHubName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    /**
     * Item Selected Event Handler for checking menu item clicks
     *
     * @param item MenuItem which is checked as Event Trigger point
     * @return boolean true if handled properly and false if not
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (step < 2) {
            finish();
        } else {
            step--;
            showStepLayouts();
        }
        return true;
    }

    /**
     * Back Press Event Handler
     */
    @Override
    public void onBackPressed() {
        if (step < 2)
            super.onBackPressed();
        else {
            step--;
            showStepLayouts();
        }
    }

    /**
     * Inflate Content layout for each steps to main layout
     * and handle other related property setting
     */
    private void showStepLayouts() {
        View mainView = null;
        switch (step) {
            case 1: {
                // set text to button
                btnNext.setText(getResources().getString(R.string.next));

                layoutMain.removeView(layoutContent);

                //  Inflate the Content layout for Step One and put into Main layout
                layoutContent = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_bone_hub_setup_step_one, null);
                mainView = layoutContent;

                TextView txtStepText = (TextView) mainView.findViewById(R.id.txtStepOne);
                TextView txtStepTextMessage = (TextView) mainView.findViewById(R.id.txtStepOneMessage);

                txtStepText.setTypeface(font);
                txtStepTextMessage.setTypeface(font);

                layoutMain.addView(mainView);
                break;
            }
            case 2: {
                btnNext.setText(getResources().getString(R.string.next));

                layoutMain.removeView(layoutContent);

                //  Inflate the Content layout for Step Two and put into Main layout
                layoutContent = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_bone_hub_setup_step_two, null);
                mainView = layoutContent;

                TextView txtStepText = (TextView) mainView.findViewById(R.id.txtStepTwo);
                TextView txtStateTextMessage = (TextView) mainView.findViewById(R.id.txtStepTwoMessage);

                txtStepText.setTypeface(font);
                txtStateTextMessage.setTypeface(font);

                layoutMain.addView(mainView);
                break;
            }
            case 3: {
                btnNext.setText(getResources().getString(R.string.next));

                layoutMain.removeView(layoutContent);

                //  Inflate the Content layout for Step Three and put into Main layout
                layoutContent = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_bone_hub_setup_step_three, null);
                mainView = layoutContent;

                txtSupportInfo = (TextView) mainView.findViewById(R.id.txtSupportInfo);
                TextView txtStepText = (TextView) mainView.findViewById(R.id.txtStepThree);
                TextView txtStateTextMessage = (TextView) mainView.findViewById(R.id.txtStepthreeMessage);

                txtStepText.setTypeface(font);
                txtStateTextMessage.setTypeface(font);
                txtSupportInfo.setTypeface(font);

                txtSupportInfo.setOnClickListener(v -> startActivity(BOneCore.getEmailIntentInstance(this)));

                layoutMain.addView(mainView);
                break;
            }
            case 4: {
                if (!tmpConnect.equals("connect"))
                    step = 4;

                // set text to Button
                btnNext.setText(getResources().getString(R.string.done));

                layoutMain.removeView(layoutContent);

                //  Inflate the Content layout for Step Four and put into Main layout
                layoutContent = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_bone_hub_setup_step_four, null);
                mainView = layoutContent;

                TextView txtStepText = (TextView) mainView.findViewById(R.id.txtStepFour);
                TextView txtStateTextMessage = (TextView) mainView.findViewById(R.id.txtStepFourMessage);

                txtHubName = (EditText) mainView.findViewById(R.id.txtHubName);
                txtHubNameError = (TextView) mainView.findViewById(R.id.txtHubNameError);
                if(!hubName.isEmpty())
                    txtHubName.setText(hubName);

                TextView txtHubNameMessage = (TextView) mainView.findViewById(R.id.txtHubNameMessage);

                txtHubNameMessage.setTypeface(font);

                txtStepText.setTypeface(font);
                txtStateTextMessage.setTypeface(font);

                txtHubName.setTypeface(font);
                txtHubNameError.setTypeface(font);

                txtHubName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        txtHubNameError.setVisibility(View.GONE);

                        // change text view color to normal color
                        txtHubName.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                mainView.setOnClickListener(v -> {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                });
                layoutMain.addView(mainView);
                break;
            }
        }
    }


    @OnClick(R.id.mainRelativeLayout)
    public void onclick(View v){
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        return super.onTouchEvent(event);
    }
}
