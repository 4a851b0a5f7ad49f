/*
 * Asks the user whether they already use the companion app for the device model passed in the
 * extras. onCreate sets up the toolbar, binds views, and picks the image and title from the model
 * key. One button opens the app's store listing. The other moves on to
 * AddWemoDeviceDetailsActivity with the same model, category and subcategory, but only if the app
 * can be launched on this phone; otherwise it shows an alert.
 */
package com.ixsafen.admin.blazeandroid.belkin;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;

public class WemoAppLoginActivity extends FontActivity  {
    @BindView(R.id.btnHvAcc)
    Button btnHvAcc;

    @BindView(R.id.btnGetWemoApp)
    Button btnGetWemoApp;
    @BindView(R.id.imageView)
    ImageView deviceImg;
    private MessageAlertDialog messageAlertDialog;
    /**
     * These three extras are read in onCreate and forwarded unchanged when moving on.
     */
    private String deviceType;
    private String categoryMain;
    private String deviceSubCat;
    /**
     * Package that is looked up to test whether the app is installed and used to build the store
     * listing address.
     */
    private final String wemoPackageName="com.belkin.wemoandroid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wemo_app_login);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtToolbarTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        txtToolbarTitle.setAllCaps(false);
        Typeface tf = BOneCore.getAppDefaultFont(getApplicationContext());
        txtToolbarTitle.setTypeface(tf, Typeface.BOLD);
        setSupportActionBar(toolbar);
        // Binding happens after the toolbar is set up; the bound views are first used in the
        // switch below.
        ButterKnife.bind(this);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle("");
            ab.setHomeAsUpIndicator(R.drawable.back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
        if(getIntent().getExtras()!=null)
        {
            deviceType=getIntent().getExtras().getString("model","");
            categoryMain=getIntent().getExtras().getString("category","");
            deviceSubCat=getIntent().getExtras().getString("subcat","");
        }
        // A null model is mapped to an empty string so the switch does not throw; unknown or empty
        // keys match no case and leave the layout's default image and title.
        switch (deviceType == null ? "" : deviceType)
        {
            case "486aee67-5808-4077-b2d6-7604515c3859":
                // The image name is the model key followed by an underscore, resolved by
                // BOneCore.setImage.
                BOneCore.setImage(deviceType + "_", deviceImg);
                txtToolbarTitle.setText(R.string.wemo_motion_sensor_title);
                break;
            case "4daaab6c-6d7a-4cce-b85a-7516b28e83c4":
                BOneCore.setImage(deviceType + "_", deviceImg);
                txtToolbarTitle.setText(R.string.wemo_load_switch_title);

                break;
            case "873c23ab-1b6f-4386-9403-1e9fac35fdfa":
                BOneCore.setImage(deviceType + "_", deviceImg);
                txtToolbarTitle.setText(R.string.wemo_insight_switch_title);

                break;
            case "d9a7323b-1a32-40af-8404-c4c5f5a57f5c":
                BOneCore.setImage(deviceType + "_", deviceImg);
                txtToolbarTitle.setText(R.string.wemo_switch_outlet_title);
                break;
        }

        messageAlertDialog=new MessageAlertDialog(this);
        btnGetWemoApp.setTypeface(tf);
        btnHvAcc.setTypeface(tf);

    }
    /**
     * Opens the package's store page through ACTION_VIEW; if no app handles the intent,
     * startActivity throws and the exception is only printed.
     */
    @OnClick(R.id.btnGetWemoApp)
    public void btngetNestAppClick() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="+wemoPackageName+"&hl=en")));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    @OnClick(R.id.btnHvAcc)
    public void btnHvAccClick() {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and that null is the test used here.
        PackageManager pm = getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(wemoPackageName);
        if(intent != null) {
            Intent intent1 = new Intent(this, AddWemoDeviceDetailsActivity.class);
            intent1.putExtra("model", deviceType);
            intent1.putExtra("category", categoryMain);
            intent1.putExtra("subcat", deviceSubCat);
            startActivity(intent1);

        }else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.have_wemo_app));

        }


    }
    /**
     * Every menu item closes the screen.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        super.onOptionsItemSelected(menuItem);
        finish();
        return true;
    }

}
