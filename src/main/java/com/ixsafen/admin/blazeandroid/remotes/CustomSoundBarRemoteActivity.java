/*
 * Drives an on-screen sound bar remote: each key view carries a string key number as its tag and a
 * label as its content description, and a tap copies both into inherited fields before calling
 * sendingValues. Keys start dimmed at alpha 0.2, and updateCustomRemoteUI raises to full alpha
 * those whose key numbers appear in the remote data stored for this bOneId. A long press on a
 * volume, bass or treble key sets one auto-repeat flag, and RptUpdater keeps clicking that key on
 * repeatUpdateHandler until onTouch clears the flag on release. The edit icon toggles the
 * inherited pairingDialog flag.
 */
package com.ixsafen.admin.blazeandroid.remotes;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.UpdateResponseRemotecAPI;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomSoundBarRemoteActivity extends BaseRemote implements UpdateResponseRemotecAPI, View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    @BindView(R.id.channel)
    TextView channel;
    @BindView(R.id.bass)
    TextView bass;
    @BindView(R.id.volume)
    TextView volume;
    @BindView(R.id.tv_mute_button)
    ImageButton mute;
    @BindView(R.id.tv_power)
    ImageButton power;
    @BindView(R.id.bass_plus)
    ImageButton base_plus;
    @BindView(R.id.bass_minus)
    ImageButton base_minus;
    @BindView(R.id.volume_plus)
    ImageButton volume_plus;
    @BindView(R.id.volume_minus)
    ImageButton volume_minus;
    @BindView(R.id.channel_up)
    ImageButton treble_up;
    @BindView(R.id.channel_down)
    ImageButton treble_down;
    /**
     * Set only when the launching intent carries a "fromWhere" extra, which also hides the edit
     * and info icons.
     */
    private String fromWhere;
    private String devicename;
    RelativeLayout rLayout;
    /**
     * Edit icon state: 1 means normal, and 2 means the user confirmed the double-tap-to-pair
     * prompt and pairingDialog is on.
     */
    int btn_clk_count =1;
    /**
     * Overwritten by every initializeViews call and by updateCustomRemoteUI, so it holds whichever
     * include layout was handled last.
     */
    View include_layout_view;
    TextView test1TextView;
    Typeface font;
    private MessageAlertDialog messageAlertDialog;

    /**
     * At most one of these is set by a single long press; RptUpdater checks them in this order and
     * onTouch clears the first one it finds set.
     */
    private boolean
            mAutoIncrement = false,
            mAutoDecrement = false,
            mAutoCHUp = false,
            mAutoCHDown = false,
            mAutoBassUp = false,
            mAutoBassDown = false;

    /**
     * Created on the thread that builds the activity, so RptUpdater runs on the UI thread and can
     * call performClick directly.
     */
    private Handler repeatUpdateHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_bar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolBarTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        toolBarTitle.setTypeface(font, Typeface.BOLD);
        imageView = (ImageView) findViewById(R.id.info_custom_remote);
        info_image = (ImageView) findViewById(R.id.info_white);

        // Must run before the setTypeface calls below, because the @BindView fields stay null
        // until binding assigns them.
        ButterKnife.bind(this);
        bass.setTypeface(font, Typeface.BOLD);
        channel.setTypeface(font, Typeface.BOLD);
        volume.setTypeface(font, Typeface.BOLD);

        messageAlertDialog = new MessageAlertDialog(this);
        // Registers this activity for the UpdateResponseRemotecAPI callbacks, which are all no-ops
        // here.
        setCustomResponse(this);
        type = bOneDBHelper.getTypeOfRemote(boneid, Hub.getSelectedHubId());

        // Two-state toggle: the first tap shows the pairing hint and only the OK button advances
        // to state 2, while a tap in state 2 turns pairing off again without a dialog.
        imageView.setOnClickListener(view -> {
            if(btn_clk_count== 1) {
                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.DOUBLE_TAP_TO_PAIR));
                messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), v -> {
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.check_icon_white));
                    pairingDialog = true;
                    btn_clk_count =2;
                });
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }else if(btn_clk_count== 2){
                pairingDialog = false;
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.latest_edit_icon_white));
                btn_clk_count =1;
            }
        });

        info_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogForCustomRemote(CustomSoundBarRemoteActivity.this);

            }
        });

        // boneid and devicename default to an empty string when their extras are absent.
        if (getIntent().getExtras() != null) {
            boneid = getIntent().getExtras().getString("bOneId", "");
            Loggers.error("bOneId===========" + boneid);
            devicename = getIntent().getExtras().getString("devicename", "");
            if (getIntent().getExtras().containsKey("fromWhere")) {
                fromWhere = getIntent().getExtras().getString("fromWhere");
                imageView.setVisibility(View.GONE);
                info_image.setVisibility(View.GONE);
            }
            toolBarTitle.setText(devicename);
        }

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The view bound to R.id.channel labels the treble keys on this layout.
        channel.setText("TREBLE");
        // Tags are the key numbers matched by onLongClick and updateCustomRemoteUI; for example,
        // volume_plus gets "5", so a stored key_number of 5 lights it and a long press on it sets
        // mAutoIncrement.
        initializeValuesForImageButtons(power,"1",0.2f,"POWER");
        initializeValuesForImageButtons(mute,"6",0.2f,"MUTE");
        initializeValuesForImageButtons(base_minus,"98",0.2f,"BASE DOWN");
        initializeValuesForImageButtons(base_plus,"97",0.2f,"BASE UP");
        initializeValuesForImageButtons(volume_minus,"4",0.2f,"VOL DOWN");
        initializeValuesForImageButtons(volume_plus,"5",0.2f,"VOL UP");
        initializeValuesForImageButtons(treble_up,"99",0.2f,"TREBLE UP");
        initializeValuesForImageButtons(treble_down,"26",0.2f,"TREBLE DOWN");

        // Input selector tiles are include layouts; passing 0 as the background resource leaves
        // each label without a background.
        initializeViews(R.id.input_button, R.id.relative_layout_textview, R.id.textview, "25", "INPUT", 0, 0.2f);
        initializeViews(R.id.sound_layout_aux, R.id.relative_layout_textview, R.id.textview, "39", "AUX", 0, 0.2f);
        initializeViews(R.id.sound_layout_audioin, R.id.relative_layout_textview, R.id.textview, "36", "AUDIO IN", 0, 0.2f);
        initializeViews(R.id.sound_layout_coax, R.id.relative_layout_textview, R.id.textview, "40", "COAX", 0, 0.2f);
        initializeViews(R.id.sound_layout_3d , R.id.relative_layout_textview, R.id.textview, "77", "3D", 0, 0.2f);
        initializeViews(R.id.sound_layout_pip, R.id.relative_layout_textview, R.id.textview, "31", "PIP", 0, 0.2f);

        // Long-press repeat is wired only to these six keys, so power and mute respond only to
        // single taps.
        initListeners(volume_plus);
        initListeners(volume_minus);
        initListeners(treble_up);
        initListeners(treble_down);
        initListeners(base_minus);
        initListeners(base_plus);

    }

    /**
     * Long-click handling only; tap and touch listeners are attached separately in
     * initializeValuesForImageButtons.
     */
    private void initListeners(ImageButton button) {
        button.setOnLongClickListener(this);
    }

    /**
     * Gives a key button its key number, dimmed alpha and label, and routes its taps to onClick
     * and its touches to onTouch, where release ends auto-repeat.
     */
    private void initializeValuesForImageButtons(ImageButton imgBtn,String tag,float alpha,String conDescrip) {
        imgBtn.setTag(tag);
        imgBtn.setAlpha(alpha);
        imgBtn.setContentDescription(conDescrip);
        imgBtn.setOnClickListener(this);
        imgBtn.setOnTouchListener(this);
    }

    /**
     * Only the six tags handled below set a repeat flag. The first RptUpdater posted here runs on
     * a later pass of the main loop. Returning false does not consume the long press.
     */
    @Override
    public boolean onLongClick(View v) {
        // Start auto-repeat for the long-pressed key; released again in onTouch
        switch (v.getTag().toString()) {
            case "5":
                mAutoIncrement = true;
                longPress = true;
                break;
            case "4":
                mAutoDecrement = true;
                longPress = true;
                break;
            case "99":
                mAutoCHUp = true;
                longPress = true;
                break;
            case "26":
                mAutoCHDown = true;
                longPress = true;
                break;
            case "97":
                mAutoBassUp = true;
                longPress = true;
                break;
            case "98":
                mAutoBassDown = true;
                longPress = true;
                break;
        }
        repeatUpdateHandler.post(new RptUpdater());

        return false;
    }

    /**
     * Any key release or cancel clears the first active repeat flag, so the pending RptUpdater
     * sees no flag and stops rescheduling. Returning false lets click and long-click handling
     * continue.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && mAutoIncrement) {
            mAutoIncrement = false;
            longPress = false;
        } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && mAutoDecrement) {
            mAutoDecrement = false;
            longPress = false;
        } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && mAutoCHUp) {
            mAutoCHUp = false;
            longPress = false;
        } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && mAutoCHDown) {
            mAutoCHDown = false;
            longPress = false;
        }   else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && mAutoBassUp) {
            mAutoBassUp = false;
            longPress = false;
        } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && mAutoBassDown) {
            mAutoBassDown = false;
            longPress = false;
        }
        return false;
    }

    /**
     * Dismisses any open dialogs and drops every queued RptUpdater, so no key is clicked after the
     * activity is gone; a failure in any of these steps is only printed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (emptyProgressDialog != null)
                emptyProgressDialog.cancelProgressDialog();

            if (dialog != null)
                dialog.dismiss();

            if (messageAlertDialog != null)
                messageAlertDialog.dismissAlert();
            if (messageProgressDialog != null)
                messageProgressDialog.dismissProgress();
            if (repeatUpdateHandler!= null)
                repeatUpdateHandler.removeCallbacksAndMessages(null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the tile by LayoutId, then its label and click target inside it; the tag goes on
     * the inner RelativeLayout because that view receives the click, while alpha dims the whole
     * tile.
     */
    private void initializeViews(int LayoutId, int relativeId, int textId, String tagvalue, String conDescrip, int resourceId, float alpha) {
        include_layout_view = findViewById(LayoutId);
        test1TextView = (TextView) include_layout_view.findViewById(textId);
        rLayout = (RelativeLayout) include_layout_view.findViewById(relativeId);
        rLayout.setTag(tagvalue);
        test1TextView.setText(conDescrip);
        rLayout.setContentDescription(conDescrip);
        include_layout_view.setAlpha(alpha);
        test1TextView.setBackgroundResource(resourceId);
        test1TextView.setTypeface(font, Typeface.BOLD);
        rLayout.setOnClickListener(this);
    }

    /**
     * Shared click path for taps and for RptUpdater's performClick; the key number and label
     * copied here are read by sendingValues.
     */
    @Override
    public void onClick(View v) {
        keyNumber = v.getTag().toString();
        key_name = v.getContentDescription().toString();
        sendingValues(v);
    }

    /**
     * Reloads the stored key data every time the activity comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateCustomRemoteUI(boneid);
        Loggers.error("onResume");
    }

    /**
     * Parses the stored data as a JSON array of objects with a string "key_number" and raises the
     * matching view to alpha 1. For example, [{"key_number":"97"},{"key_number":"39"}] lights
     * base_plus and the AUX tile, leaving the rest at 0.2. Alpha is only ever raised here, never
     * lowered, and unknown numbers are ignored. Null data changes nothing, and a JSONException
     * stops the loop after the entries already applied.
     */
    @Override
    public void updateCustomRemoteUI(String boneid_) {
        Loggers.error("updateScreenUI in TV");
        int KNUM = 0;
        bOneDBHelper = BOneDBHelper.getInstance();
        String data = bOneDBHelper.getRemoteData(boneid_, Hub.getSelectedHubId(), type);
        if (data != null) {
            JSONArray jsonarray = null;
            try {
                jsonarray = new JSONArray(data);
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    KNUM = Integer.parseInt(jsonobject.getString("key_number"));
                    Loggers.error("KNUM===" + KNUM);
                    if (KNUM == 5) {
                        volume_plus.setAlpha(1.0f);
                    } else if (KNUM == 4) {
                        volume_minus.setAlpha(1.0f);
                    } else if (KNUM == 98) {
                        base_minus.setAlpha(1.0f);
                    } else if (KNUM == 97) {
                        base_plus.setAlpha(1.0f);
                    } else if (KNUM == 99) {
                        treble_up.setAlpha(1.0f);
                    } else if (KNUM == 26) {
                        treble_down.setAlpha(1.0f);
                    } else if (KNUM == 6) {
                        mute.setAlpha(1.0f);
                    } else if (KNUM == 1) {
                        power.setAlpha(1.0f);
                    } else if (KNUM == 25) {
                        include_layout_view = findViewById(R.id.input_button);
                        include_layout_view.setAlpha(1);
                    } else if (KNUM == 39) {
                        include_layout_view = findViewById(R.id.sound_layout_aux);
                        include_layout_view.setAlpha(1);
                    } else if (KNUM == 36) {
                        include_layout_view = findViewById(R.id.sound_layout_audioin);
                        include_layout_view.setAlpha(1);
                    } else if (KNUM == 40) {
                        include_layout_view = findViewById(R.id.sound_layout_coax);
                        include_layout_view.setAlpha(1);
                    } else if (KNUM == 77) {
                        include_layout_view = findViewById(R.id.sound_layout_3d);
                        include_layout_view.setAlpha(1);
                    } else if (KNUM == 31) {
                        include_layout_view = findViewById(R.id.sound_layout_pip);
                        include_layout_view.setAlpha(1);
                    }
                }
            } catch (JSONException e) {
                Loggers.error("exception");
            }

        }

    }

    /**
     * Every menu item, including the home-as-up arrow, closes the screen with RESULT_CANCELED.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        setResult(RESULT_CANCELED, new Intent());
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent());
        finish();

    }

    @Override
    public void updatedresponseRemote(JSONObject jsonObject) {}

    @Override
    public void failedresponseRemote() {}

    @Override
    public void finishMethod() {  }

    /**
     * Each run clicks the key whose flag is set and posts a fresh instance after
     * Constants.REMOTE_IR_KEY_DELAY_LONG_PRESS; when no flag is set it posts nothing, which ends
     * the repeat chain.
     */
    class RptUpdater implements Runnable {
        public void run() {
            if (mAutoIncrement) {
                Loggers.error("Key : mAutoIncrement");
                volume_plus.performClick();
                repeatUpdateHandler.postDelayed(new RptUpdater(), Constants.REMOTE_IR_KEY_DELAY_LONG_PRESS);
            } else if (mAutoDecrement) {
                Loggers.error("Key : mAutoDecrement");
                volume_minus.performClick();
                repeatUpdateHandler.postDelayed(new RptUpdater(), Constants.REMOTE_IR_KEY_DELAY_LONG_PRESS);
            } else if (mAutoCHUp) {
                Loggers.error("Key : mAutoCHUp");
                treble_up.performClick();
                repeatUpdateHandler.postDelayed(new RptUpdater(), Constants.REMOTE_IR_KEY_DELAY_LONG_PRESS);
            } else if (mAutoCHDown) {
                Loggers.error("Key : mAutoCHDown");
                treble_down.performClick();
                repeatUpdateHandler.postDelayed(new RptUpdater(), Constants.REMOTE_IR_KEY_DELAY_LONG_PRESS);
            }
            else if (mAutoBassUp) {
                Loggers.error("Key : mAutoCHUp");
                base_plus.performClick();
                repeatUpdateHandler.postDelayed(new RptUpdater(), Constants.REMOTE_IR_KEY_DELAY_LONG_PRESS);
            } else if (mAutoBassDown) {
                Loggers.error("Key : mAutoCHDown");
                base_minus.performClick();
                repeatUpdateHandler.postDelayed(new RptUpdater(), Constants.REMOTE_IR_KEY_DELAY_LONG_PRESS);
            }

        }
    }

}
