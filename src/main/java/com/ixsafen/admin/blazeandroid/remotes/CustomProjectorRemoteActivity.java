/*
 * Drives an on-screen projector remote in which each button carries a numeric key code as its tag
 * and a key name as its content description. onCreate binds the views, dims every key and sends
 * all clicks to onClick. onClick copies the tag and description into inherited fields and hands
 * the view to sendingValues. onResume calls updateCustomRemoteUI, which reads the stored key data
 * for this remote from the database and brightens each key found there. Holding a volume or
 * channel key starts a Handler loop (RptUpdater) that repeats clicks until onTouch sees the finger
 * lift, and onDestroy clears that loop and any open dialogs.
 */
package com.ixsafen.admin.blazeandroid.remotes;

import android.app.Activity;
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

public class CustomProjectorRemoteActivity extends BaseRemote implements UpdateResponseRemotecAPI, View.OnClickListener, View.OnTouchListener, View.OnLongClickListener {
    @BindView(R.id.proj_menu)
    ImageButton menu;
    @BindView(R.id.proj_power)
    ImageButton power;
    @BindView(R.id.proj_mute_button)
    ImageButton mute;
    @BindView(R.id.tv_left_arrow)
    ImageButton left_arrow;
    @BindView(R.id.tv_up_arrow)
    ImageButton up_arrow;
    @BindView(R.id.tv_down_arrow)
    ImageButton down_arrow;
    @BindView(R.id.tv_right_arrow)
    ImageButton right_arrow;
    @BindView(R.id.proj_back)
    ImageButton proj_back;
    @BindView(R.id.proj_exit)
    ImageButton proj_exit;
    @BindView(R.id.channel_up)
    ImageButton channel_up;
    @BindView(R.id.channel_down)
    ImageButton channel_down;
    @BindView(R.id.volume_minus)
    ImageButton volume_minus;
    @BindView(R.id.volume_plus)
    ImageButton volume_plus;

    @BindView(R.id.rewind_button)
    ImageButton rew;
    @BindView(R.id.tv_play)
    ImageButton play;
    @BindView(R.id.tv_fast_forward)
    ImageButton tv_fast_forward;
    @BindView(R.id.tv_pause_button)
    ImageButton pause;
    @BindView(R.id.tv_prev_button)
    ImageButton prev;
    @BindView(R.id.tv_next)
    ImageButton next;
    @BindView(R.id.tv_stop)
    ImageButton stop;
    @BindView(R.id.volume)
    TextView volume_txt;
    @BindView(R.id.channel)
    TextView channel_txt;
    @BindView(R.id.ok_button)
    TextView ok_button;

    /**
     * Created later in onCreate than the pairing listener that uses it, but that listener only
     * runs on a later tap, so the dialog exists by then.
     */
    private MessageAlertDialog messageAlertDialog;
    private String devicename;
    /**
     * Repeat flags: onLongClick sets them and onTouch clears them, and RptUpdater keeps reposting
     * itself only while one of them is true.
     */
    private boolean mAutoIncrement = false;
    private boolean mAutoDecrement = false;


    private boolean mAutoCHUp = false;
    private boolean mAutoCHDown = false;

    /**
     * A no-argument Handler attaches to the thread that creates the activity, the UI thread, so
     * RptUpdater runs where performClick may be called.
     */
    private Handler repeatUpdateHandler = new Handler();
    /**
     * A value of 1 means pairing is off and the next tap on imageView asks for confirmation. A
     * value of 2 means pairing is on and the next tap turns it off.
     */
    int btn_clk_count = 1;
    private String fromWhere;

    /**
     * Scratch references reused by each initializeViews call and by updateCustomRemoteUI, so after
     * onCreate they point at whichever included layout was handled last.
     */
    View include_layout_view;
    TextView test1TextView;
    RelativeLayout rLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projector_remote);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        mTitle.setTypeface(font, Typeface.BOLD);

        // Fills the @BindView fields, which are null before this call, so every use of them has to
        // come after it.
        ButterKnife.bind(this);
        imageView = (ImageView) findViewById(R.id.info_custom_remote);
        info_image = (ImageView) findViewById(R.id.info_white);
        volume_txt.setTypeface(font, Typeface.BOLD);
        channel_txt.setTypeface(font, Typeface.BOLD);
        ok_button.setTypeface(font, Typeface.BOLD);
        // Stores the remote type that updateCustomRemoteUI later passes to getRemoteData.
        type = bOneDBHelper.getTypeOfRemote(boneid, Hub.getSelectedHubId());

        /** Toggles pairing mode for the projector remote */
        imageView.setOnClickListener(view -> {
            // On the first tap only the dialog's OK button switches to pairing, so unless OK is
            // pressed the count stays at 1 and pairing stays off.
            if (btn_clk_count == 1) {
                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.DOUBLE_TAP_TO_PAIR));
                messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.check_icon_white));
                        pairingDialog = true;
                        btn_clk_count = 2;
                    }
                });
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            } else if (btn_clk_count == 2) {
                pairingDialog = false;
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.latest_edit_icon_white));
                btn_clk_count = 1;
            }
        });

        info_image.setOnClickListener(v -> showDialogForCustomRemote(this));

        messageAlertDialog = new MessageAlertDialog(this);
        setCustomResponse(this);

        // These override the BOLD style set just after binding, so the volume and channel labels
        // end up in normal weight.
        volume_txt.setTypeface(font, Typeface.NORMAL);
        channel_txt.setTypeface(font, Typeface.NORMAL);

        // Without extras, boneid keeps its inherited value and the title stays as the layout sets
        // it.
        if (getIntent().getExtras() != null) {
            boneid = getIntent().getExtras().getString("bOneId", "");
            Loggers.error("bOneId===========" + boneid);
            devicename = getIntent().getExtras().getString("devicename", "");
            // Any fromWhere extra, whatever its value, hides the pairing and info icons.
            if (getIntent().getExtras().containsKey("fromWhere")) {

                fromWhere = getIntent().getExtras().getString("fromWhere");
                imageView.setVisibility(View.GONE);
                info_image.setVisibility(View.GONE);
            }
            mTitle.setText(devicename);
        }
        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Each key starts at alpha 0.2, dimmed, and updateCustomRemoteUI raises it to 1 for keys
        // that have stored data. The tag is the key number that onClick passes on; for example,
        // power sends "1".
        initializeValuesForImageButtons(power, "1", (float) 0.2, "POWER");
        initializeValuesForImageButtons(mute, "6", (float) 0.2, "MUTE");
        initializeValuesForImageButtons(menu, "23", (float) 0.2, "MENU");
        initializeValuesForImageButtons(volume_plus, "5", (float) 0.2, "VOL UP");
        initializeValuesForImageButtons(volume_minus, "4", (float) 0.2, "VOL DOWN");
        initializeValuesForImageButtons(channel_up, "3", (float) 0.2, "CH UP");
        initializeValuesForImageButtons(channel_down, "2", (float) 0.2, "CH DOWN");
        initializeValuesForImageButtons(up_arrow, "43", (float) 0.2, "UP");
        initializeValuesForImageButtons(down_arrow, "46", (float) 0.2, "DOWN");
        initializeValuesForImageButtons(left_arrow, "42", (float) 0.2, "LEFT");
        initializeValuesForImageButtons(right_arrow, "44", (float) 0.2, "RIGHT");
        initializeValuesForImageButtons(rew, "7", (float) 0.2, "REW");
        initializeValuesForImageButtons(play, "8", (float) 0.2, "PLAY");
        initializeValuesForImageButtons(tv_fast_forward, "9", (float) 0.2, "FF");
        initializeValuesForImageButtons(pause, "11", (float) 0.2, "PAUSE");
        initializeValuesForImageButtons(prev, "28", (float) 0.2, "PREV");
        initializeValuesForImageButtons(next, "29", (float) 0.2, "NEXT");
        initializeValuesForImageButtons(stop, "10", (float) 0.2, "STOP");
        initializeValuesForImageButtons(proj_back, "55", (float) 0.2, "BACK");
        initializeValuesForImageButtons(proj_exit, "41", (float) 0.2, "EXIT");



        // Text keys live in included layouts, and the tag and listener go on the inner
        // RelativeLayout, so that is the view onClick receives.
        initializeViews(R.id.proj_aspect, R.id.relative_layout_textview, R.id.textview, "56", "ASPECT", 0, (float) 0.2);
        initializeViews(R.id.proj_input, R.id.relative_layout_textview, R.id.textview, "25", "INPUT", 0, (float) 0.2);
        initializeViews(R.id.guide_layout, R.id.relative_layout_textview, R.id.textview, "30", "GUIDE", 0, (float) 0.2);
        initializeViews(R.id.pmode_layout, R.id.relative_layout_textview, R.id.textview, "86", "P.MODE", 0, (float) 0.2);



        // OK starts at 0.5 rather than 0.2 and gets no touch or long-click listener, so it takes
        // no part in key repeat.
        ok_button.setAlpha((float) 0.5);
        ok_button.setTag("45");
        ok_button.setOnClickListener(this);
        ok_button.setContentDescription(getResources().getString(R.string.ok));

        // Only these four keys get long-press repeat, and the cases in onLongClick match their
        // tags 5, 4, 3 and 2.
        initListeners(volume_plus);
        initListeners(volume_minus);
        initListeners(channel_up);
        initListeners(channel_down);

    }

    private void initListeners(ImageButton imageButton) {
        imageButton.setOnLongClickListener(this);

    }

    /**
     * Gives a key its click and touch listeners, its key-number tag, its starting alpha and the
     * description that onClick reads as the key name.
     */
    private void initializeValuesForImageButtons(ImageButton image_btn, String tag, float alpha_val, String contentDescrition) {
        image_btn.setOnClickListener(this);
        image_btn.setTag(tag);
        image_btn.setAlpha(alpha_val);
        image_btn.setContentDescription(contentDescrition);
        image_btn.setOnTouchListener(this);
    }


    /*
    * Starts repeating the volume or channel key while it is held down.
    * @param view
    * @return false, so normal click handling continues.
    */

    @Override
    public boolean onLongClick(View view) {
        // The tag decides which flag is raised. Any other tag raises none, and the RptUpdater
        // posted below then does nothing.
        switch (view.getTag().toString()) {
            case "5":
                mAutoIncrement = true;
                longPress = true;
                break;

            case "4":
                mAutoDecrement = true;
                longPress = true;
                break;

            case "3":
                mAutoCHUp = true;
                longPress = true;
                break;

            case "2":
                mAutoCHDown = true;
                longPress = true;
                break;
        }
        // Runs the first repeat on the next turn of the message loop, and RptUpdater schedules the
        // rest.
        repeatUpdateHandler.post(new RptUpdater());
        return false;
    }

    /**
     * Stops the key repeat when the held button is released.
     *
     * @param v
     * @param event
     * @return false, so the event is not consumed.
     */

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning false lets the button keep its own touch handling, which is what detects the
        // long press and the click. On release or cancel only the first flag found set is cleared,
        // and with none set nothing changes.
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

        }
        return false;
    }


    /**
     * This is repeat updater method which is called when holds the button for continuous requests to bone.
     */
    class RptUpdater implements Runnable {
        @Override
        public void run() {
            // Checks the flags in the order volume up, volume down, channel up, channel down and
            // repeats only the first one set. performClick goes through onClick, so each repeat
            // sends the key as a tap would. Once every flag is cleared nothing is posted, which
            // ends the chain.
            if (mAutoIncrement) {
                Loggers.error("Key : " + "mAutoIncrement");

                volume_plus.performClick();
                // Posts a fresh runnable each time, delayed by REMOTE_IR_KEY_DELAY_LONG_PRESS
                // milliseconds between repeats.
                repeatUpdateHandler.postDelayed(new RptUpdater(), Constants.REMOTE_IR_KEY_DELAY_LONG_PRESS);
            } else if (mAutoDecrement) {
                Loggers.error("Key : " + "mAutoDecrement");
                volume_minus.performClick();
                repeatUpdateHandler.postDelayed(new RptUpdater(),
                        Constants.REMOTE_IR_KEY_DELAY_LONG_PRESS);
            } else if (mAutoCHUp) {
                Loggers.error("Key : " + "mAutoCHUp");
                channel_up.performClick();
                repeatUpdateHandler.postDelayed(new RptUpdater(),
                        Constants.REMOTE_IR_KEY_DELAY_LONG_PRESS);
            } else if (mAutoCHDown) {
                Loggers.error("Key : " + "mAutoCHDown");
                channel_down.performClick();
                repeatUpdateHandler.postDelayed(new RptUpdater(),
                        Constants.REMOTE_IR_KEY_DELAY_LONG_PRESS);

            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog is closed only if it was created. An exception is printed instead of
        // propagating, though the steps after the failing one are then skipped.
        try {
            if (emptyProgressDialog != null) {
                emptyProgressDialog.cancelProgressDialog();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            if (messageAlertDialog != null) {
                messageAlertDialog.dismissAlert();
            }
            if (messageProgressDialog != null) {
                messageProgressDialog.dismissProgress();
            }
            if (repeatUpdateHandler != null) {
                // Drops any pending RptUpdater so that no key click fires after the activity is
                // gone.
                repeatUpdateHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar back arrow, closes the screen with
        // RESULT_CANCELED and an empty intent.
        Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Ends the same way as the toolbar arrow, without calling super.
        Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Sets up one text key inside an included layout. The label shows content_discp, the
     * RelativeLayout carries the tag, description and click listener, and the alpha dims the whole
     * include. A text_bg of 0 clears the label's background.
     */
    private void initializeViews(int includeroot, int rLayout_include, int tv_include, String tag1, String content_discp, int text_bg, float alpha) {
        include_layout_view = findViewById(includeroot);
        test1TextView = (TextView) include_layout_view.findViewById(tv_include);
        rLayout = (RelativeLayout) include_layout_view.findViewById(rLayout_include);
        rLayout.setTag(tag1);
        test1TextView.setText(content_discp);
        test1TextView.setTypeface(font, Typeface.BOLD);
        rLayout.setContentDescription(content_discp);
        include_layout_view.setAlpha(alpha);
        test1TextView.setBackgroundResource(text_bg);
        rLayout.setOnClickListener(this);
    }


    /**
     * This method is used to get tag and content_description of clicked button
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Every view given this listener in onCreate has both a tag and a description set, which
        // these toString calls rely on. Both are stored before sendingValues runs, so the send
        // step sees the key just pressed.
        keyNumber = view.getTag().toString();
        key_name = view.getContentDescription().toString();
        sendingValues(view);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes key brightness each time the screen returns to the foreground, not only on
        // first creation.
        updateCustomRemoteUI(boneid);
        Loggers.error("onResume");

    }


    @Override
    public void updateCustomRemoteUI(String boneid) {
        Loggers.error("updateScreenUI in TV");

        // Reloads the helper instance, then reads the stored key data for this remote, hub and
        // type as a JSON array string.
        bOneDBHelper = BOneDBHelper.getInstance();
        String keys_data = bOneDBHelper.getRemoteData(boneid, Hub.getSelectedHubId(), type);
        // Null data changes nothing, so all keys stay at their starting alpha.
        if (keys_data != null) {
            try {
                JSONArray jsonArray = new JSONArray(keys_data);
                for (int i = 0; i < jsonArray.length(); i++) {

                    // For example, an entry {"key_number":"5"} parses to 5 and lights volume_plus,
                    // while numbers with no matching key are ignored. This method only ever raises
                    // alpha and never lowers it.
                    int key_nmbr = Integer.parseInt(jsonArray.getJSONObject(i).getString("key_number"));
                    if (key_nmbr == 1) {
                        power.setAlpha((float) 1);
                    } else if (key_nmbr == 6) {
                        mute.setAlpha((float) 1);
                    } else if (key_nmbr == 23) {
                        menu.setAlpha((float) 1);
                    } else if (key_nmbr == 5) {
                        volume_plus.setAlpha((float) 1);
                    } else if (key_nmbr == 4) {
                        volume_minus.setAlpha((float) 1);
                    } else if (key_nmbr == 3) {
                        channel_up.setAlpha((float) 1);
                    } else if (key_nmbr == 2) {
                        channel_down.setAlpha((float) 1);
                    } else if (key_nmbr == 43) {
                        up_arrow.setAlpha((float) 1);
                    } else if (key_nmbr == 46) {
                        down_arrow.setAlpha((float) 1);
                    } else if (key_nmbr == 42) {
                        left_arrow.setAlpha((float) 1);
                    } else if (key_nmbr == 44) {
                        right_arrow.setAlpha((float) 1);
                    } else if (key_nmbr == 7) {
                        rew.setAlpha((float) 1);
                    } else if (key_nmbr == 8) {
                        play.setAlpha((float) 1);
                    } else if (key_nmbr == 9) {
                        tv_fast_forward.setAlpha((float) 1);
                    } else if (key_nmbr == 41) {
                        proj_exit.setAlpha((float) 1);
                    }  else if (key_nmbr == 11) {
                        pause.setAlpha((float) 1);
                    } else if (key_nmbr == 28) {
                        prev.setAlpha((float) 1);
                    } else if (key_nmbr == 29) {
                        next.setAlpha((float) 1);
                    } else if (key_nmbr == 10) {
                        stop.setAlpha((float) 1);
                    } else if (key_nmbr == 55) {
                        proj_back.setAlpha((float) 1);
                    } else if (key_nmbr == 45) {
                        ok_button.setAlpha((float) 1);
                    }


                    // Text keys are matched separately and looked up again by layout id, because
                    // the scratch field left by onCreate points only at the last include.
                    if (key_nmbr == 56) {
                        include_layout_view = findViewById(R.id.proj_aspect);
                        include_layout_view.setAlpha((float) 1);
                    } else if (key_nmbr == 25) {
                        include_layout_view = findViewById(R.id.proj_input);
                        include_layout_view.setAlpha((float) 1);
                    } else if (key_nmbr == 30) {
                        include_layout_view = findViewById(R.id.guide_layout);
                        include_layout_view.setAlpha((float) 1);
                    } else if (key_nmbr == 86) {
                        include_layout_view = findViewById(R.id.pmode_layout);
                        include_layout_view.setAlpha((float) 1);
                    }

                }


            } catch (JSONException e) {
                // A malformed entry stops the loop at that point, and keys lit by earlier entries
                // stay lit.
                Loggers.error("exception");
            }
        }
    }


    /**
     * Empty body, so this callback has no effect on this screen.
     */
    @Override
    public void finishMethod() {

    }

    /**
     * Remote responses, whether success or failure, leave this screen unchanged.
     */
    @Override
    public void updatedresponseRemote(JSONObject jsonobject) {
    }

    @Override
    public void failedresponseRemote() {
    }
}
