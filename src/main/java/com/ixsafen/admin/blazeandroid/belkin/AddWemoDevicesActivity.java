/*
 * Introduces a Wemo device before it is added. It reads the "model", "category" and "subcat"
 * extras and, for four known model ids, shows the matching picture, title and install text.
 * Pressing Next passes the same three extras on to WemoAppLoginActivity, but only while the
 * inherited isConnectedToHome flag is true; otherwise an alert is shown. ButterKnife binding must
 * run after setContentView, because the bound views are used later in onCreate and in the click
 * handler.
 */
package com.ixsafen.admin.blazeandroid.belkin;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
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

public class AddWemoDevicesActivity extends FontActivity {

    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.imageView)
    ImageView deviceImg;
    /**
     * Holds the "model" extra. It stays null when the intent has no extras and is forwarded
     * unchanged on Next.
     */
    private String deviceType;
    private String categoryMain;
    private String deviceSubCat;

    private MessageAlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wemo_devices);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        txtTitle.setAllCaps(false);
        Typeface typeface = BOneCore.getAppDefaultFont(getApplicationContext());

        txtTitle.setTypeface(typeface, Typeface.BOLD);

        setSupportActionBar(toolbar);

        // Binds btnNext, textView5 and deviceImg. The switch and typeface calls below would hit
        // null fields if this ran later.
        ButterKnife.bind(this);
        alertDialog = new MessageAlertDialog(this);
        // Hiding the cancel button leaves the not-connected alert with only its OK button.
        alertDialog.setCancelButtonVisibility(View.GONE);

        if (getSupportActionBar() != null) {
            // The action bar's own title is blanked so that only the custom txtTitle inside the
            // toolbar shows text.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        // A missing key yields "", but a missing extras bundle leaves all three fields null.
        if (getIntent().getExtras() != null) {
            deviceType = getIntent().getExtras().getString("model", "");
            categoryMain = getIntent().getExtras().getString("category", "");
            deviceSubCat = getIntent().getExtras().getString("subcat", "");
        }

        // A null model is mapped to "" because switching on a null String throws
        // NullPointerException. An unmatched id leaves the layout's default image and text. The
        // image key is the id followed by "_".
        switch (deviceType == null ? "" : deviceType) {
            case "486aee67-5808-4077-b2d6-7604515c3859":
                BOneCore.setImage("486aee67-5808-4077-b2d6-7604515c3859_", deviceImg);
                txtTitle.setText(R.string.wemo_motion_sensor_title);
                textView5.setText(R.string.wemo_motion_sensor_install_info);
                break;
            case "d9a7323b-1a32-40af-8404-c4c5f5a57f5c":
                BOneCore.setImage("d9a7323b-1a32-40af-8404-c4c5f5a57f5c_", deviceImg);
                txtTitle.setText(R.string.wemo_switch_outlet_title);
                textView5.setText(R.string.wemo_switch_outlet_install_info);
                break;
            case "873c23ab-1b6f-4386-9403-1e9fac35fdfa":
                BOneCore.setImage("873c23ab-1b6f-4386-9403-1e9fac35fdfa_", deviceImg);
                txtTitle.setText(R.string.wemo_insight_switch_title);
                textView5.setText(R.string.wemo_insight_switch_install_info);
                break;
            case "4daaab6c-6d7a-4cce-b85a-7516b28e83c4":
                BOneCore.setImage("4daaab6c-6d7a-4cce-b85a-7516b28e83c4_", deviceImg);
                txtTitle.setText(R.string.wemo_load_switch_title);
                textView5.setText(R.string.wemo_load_switch_install_info);
                break;
        }
        btnNext.setTypeface(typeface);
        textView5.setTypeface(typeface);
    }

    @OnClick(R.id.btnNext)
    public void onBtnClick() {
        // Not connected: nothing is started and the three values are kept for a later tap.
        if (isConnectedToHome) {
            Intent intent = new Intent(this, WemoAppLoginActivity.class);
            intent.putExtra("model", deviceType);
            intent.putExtra("category", categoryMain);
            intent.putExtra("subcat", deviceSubCat);
            startActivity(intent);
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.not_connected_to_home_netWork));
        }

    }

    /**
     * Any menu item, including the Up arrow, closes the screen; returning true marks the event
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

}
