/*
 * Drives an on-screen disc player remote whose keys send stored key numbers through the inherited
 * sendingValues path. Every key starts dimmed at alpha 0.20 (the OK key at 0.5). On each resume,
 * updateCustomRemoteUI reads the key numbers saved for this remote and raises each matching key to
 * full opacity. Every clickable key carries its key number as its view tag and a label as its
 * content description, and onClick copies both into the inherited keyNumber and key_name fields
 * before sending. The volume and channel up/down keys also auto-repeat: onLongClick sets one flag,
 * RptUpdater clicks that key again on a fixed delay, and onTouch clears the flag on release.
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

public class CustomDiscPlayerRemoteActivity extends BaseRemote implements UpdateResponseRemotecAPI, View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    /**
     * Auto-repeat flags, one per repeatable key. onLongClick sets one of them, RptUpdater keeps
     * reposting while it stays true, and onTouch clears it when the finger lifts or the gesture is
     * cancelled.
     */
    private boolean mAutoIncrement = false;
    private boolean mAutoDecrement = false;
    private boolean mAutoCHUp = false;
    private boolean mAutoCHDown = false;
    /**
     * Built when the activity object is created, so it posts to that thread's looper. RptUpdater
     * runs here, and onDestroy clears it so no repeat fires after the screen is gone.
     */
    private Handler repeatUpdateHandler = new Handler();
    BOneDBHelper bOneDBHelper;
    Typeface font;

    @BindView(R.id.volume)
    TextView volume_txt;
    @BindView(R.id.channel)
    TextView channel_txt;
    @BindView(R.id.ok_button)
    TextView ok_button;

    @BindView(R.id.volume_plus)
    ImageButton volume_plus;
    @BindView(R.id.volume_minus)
    ImageButton volume_minus;

    /*Disc player Key*/
    @BindView(R.id.disc_info)
    ImageButton disc_info;
    @BindView(R.id.disc_menu)
    ImageButton disc_menu;
    @BindView(R.id.tv_up_arrow)
    ImageButton up_arrow;
    @BindView(R.id.tv_down_arrow)
    ImageButton down_arrow;
    @BindView(R.id.tv_left_arrow)
    ImageButton left_arrow;
    @BindView(R.id.tv_right_arrow)
    ImageButton right_arrow;
    @BindView(R.id.rewind_button)
    ImageButton rewind_button;
    @BindView(R.id.tv_play)
    ImageButton play;
    @BindView(R.id.tv_pause_button)
    ImageButton pause;
    @BindView(R.id.tv_next)
    ImageButton next;
    @BindView(R.id.tv_fast_forward)
    ImageButton fast_fwd;
    @BindView(R.id.tv_stop)
    ImageButton stop;
    @BindView(R.id.tv_prev_button)
    ImageButton prev;
    @BindView(R.id.disc_return)
    ImageButton disc_return;
    @BindView(R.id.channel_up)
    ImageButton channel_up;
    @BindView(R.id.channel_down)
    ImageButton channel_down;
    @BindView(R.id.tv_channel_one)
    ImageButton tv_channel_one;
    @BindView(R.id.tv_channel_two)
    ImageButton tv_channel_two;
    @BindView(R.id.tv_channel_three)
    ImageButton tv_channel_three;
    @BindView(R.id.tv_channel_four)
    ImageButton tv_channel_four;
    @BindView(R.id.tv_channel_five)
    ImageButton tv_channel_five;
    @BindView(R.id.tv_channel_six)
    ImageButton tv_channel_six;
    @BindView(R.id.tv_channel_seven)
    ImageButton tv_channel_seven;
    @BindView(R.id.tv_channel_eight)
    ImageButton tv_channel_eight;
    @BindView(R.id.tv_channel_nine)
    ImageButton tv_channel_nine;
    @BindView(R.id.tv_channel_zero)
    ImageButton tv_channel_zero;
    /**
     * Built in onCreate after the edit-icon listener is registered. That order still works because
     * the listener only reads this field when the icon is tapped.
     */
    private MessageAlertDialog messageAlertDialog;
    /**
     * Scratch references that initializeViews overwrites on every call and updateCustomRemoteUI
     * reuses, so they only hold the most recently touched included key.
     */
    View include_layout_view;
    TextView test1TextView;
    RelativeLayout rLayout;
    private String devicename, fromWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById call and before ButterKnife.bind,
        // otherwise the bound views would be null.
        setContentView(R.layout.activity_disc_player_remote);
        bOneDBHelper = BOneDBHelper.getInstance();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtbarName = (TextView) toolbar.findViewById(R.id.txtTitle);
        /*Toolbar Font type*/
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtbarName.setTypeface(font, Typeface.BOLD);
        // These two icons are looked up before the extras check, because a "fromWhere" extra hides
        // both.
        imageView = (ImageView) findViewById(R.id.info_custom_remote);
        info_image = (ImageView) findViewById(R.id.info_white);
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            // Missing extras default to an empty id and name. boneid then keys both the
            // remote-type lookup below and the key-data lookup in updateCustomRemoteUI.
            boneid = getIntent().getExtras().getString("bOneId", "");
            Loggers.error("bOneId===========" + boneid);
            devicename = getIntent().getExtras().getString("devicename", "");
            if (getIntent().getExtras().containsKey("fromWhere")) {
                fromWhere = getIntent().getExtras().getString("fromWhere");
                imageView.setVisibility(View.GONE);
                info_image.setVisibility(View.GONE);
            }
            txtbarName.setText(devicename);
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        volume_txt.setTypeface(font, Typeface.BOLD);
        channel_txt.setTypeface(font, Typeface.BOLD);
        ok_button.setTypeface(font, Typeface.BOLD);
        // type must be set here, before onResume runs updateCustomRemoteUI, because that method
        // passes it to the key-data query.
        type = bOneDBHelper.getTypeOfRemote(boneid, Hub.getSelectedHubId());
        // Two-state toggle driven by btn_clk_count. In state 1 a tap shows the pairing hint, and
        // pressing OK switches the icon to a check, sets pairingDialog true and moves to state 2.
        // In state 2 a tap restores the edit icon, clears pairingDialog and returns to state 1.
        imageView.setOnClickListener(view -> {
            if (btn_clk_count == 1) {
                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.DOUBLE_TAP_TO_PAIR));
                messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                    @Override
                    public void onOkClicked(View view) {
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
        // The info icon opens the inherited custom-remote help dialog with this activity as its
        // context.
        info_image.setOnClickListener(view -> showDialogForCustomRemote(CustomDiscPlayerRemoteActivity.this));
        messageAlertDialog = new MessageAlertDialog(this);
        // Registers this activity as the receiver of the UpdateResponseRemotecAPI callbacks, which
        // are implemented near the end of the class.
        setCustomResponse(this);
        // Each tag is the key number that updateCustomRemoteUI matches against the stored data.
        // For example, "5" here pairs with key_number 5, which lights volume_plus. The 0.20 alpha
        // marks a key as not yet stored until that method raises it.
        initializeValuesForImageButtons(volume_plus, "5", 0.20f, "VOL UP");
        initializeValuesForImageButtons(volume_minus, "4", 0.20f, "VOL DOWN");
        initializeValuesForImageButtons(disc_info, "33", 0.20f, "INFO");
        initializeValuesForImageButtons(disc_menu, "23", 0.20f, "MENU");
        initializeValuesForImageButtons(up_arrow, "43", 0.20f, "UP");
        initializeValuesForImageButtons(down_arrow, "46", 0.20f, "DOWN");
        initializeValuesForImageButtons(left_arrow, "42", 0.20f, "LEFT");
        initializeValuesForImageButtons(right_arrow, "44", 0.20f, "RIGHT");
        initializeValuesForImageButtons(rewind_button, "7", 0.20f, "REW");
        initializeValuesForImageButtons(play, "8", 0.20f, "PLAY");
        initializeValuesForImageButtons(pause, "11", 0.20f, "PAUSE");
        initializeValuesForImageButtons(next, "29", 0.20f, "NEXT");
        initializeValuesForImageButtons(fast_fwd, "9", 0.20f, "FF");
        initializeValuesForImageButtons(stop, "10", 0.20f, "STOP");
        initializeValuesForImageButtons(prev, "28", 0.20f, "PREV");
        initializeValuesForImageButtons(disc_return, "55", 0.20f, "BACK");
        initializeValuesForImageButtons(channel_up, "3", 0.20f, "CH UP");
        initializeValuesForImageButtons(channel_down, "2", 0.20f, "CH DOWN");
        initializeValuesForImageButtons(tv_channel_one, "14", 0.20f, "1");
        initializeValuesForImageButtons(tv_channel_two, "15", 0.20f, "2");
        initializeValuesForImageButtons(tv_channel_three, "16", 0.20f, "3");
        initializeValuesForImageButtons(tv_channel_four, "17", 0.20f, "4");
        initializeValuesForImageButtons(tv_channel_five, "18", 0.20f, "5");
        initializeValuesForImageButtons(tv_channel_six, "19", 0.20f, "6");
        initializeValuesForImageButtons(tv_channel_seven, "20", 0.20f, "7");
        initializeValuesForImageButtons(tv_channel_eight, "21", 0.20f, "8");
        initializeValuesForImageButtons(tv_channel_nine, "22", 0.20f, "9");
        initializeValuesForImageButtons(tv_channel_zero, "13", 0.20f, "0");
        // Keys built from included layouts. A non-zero drawable, as EJECT has, becomes the label
        // background with blank text, while 0 shows the text label in the bold app font.
        initializeViews(R.id.discplayer_open, R.id.relative_layout_textview, R.id.textview, "85", "EJECT", R.drawable.eject, 0.20f);
        initializeViews(R.id.discplayer_mute_button, R.id.relative_layout_textview, R.id.textview, "6", "MUTE", 0, 0.20f);
        initializeViews(R.id.discplayer_tv_button, R.id.relative_layout_textview, R.id.textview, "200", "TV", 0, 0.20f);
        initializeViews(R.id.disc_dvd_icon, R.id.relative_layout_textview, R.id.textview, "1", "DVD", 0, 0.20f);
        initializeViews(R.id.disc_exit, R.id.relative_layout_textview, R.id.textview, "41", "EXIT", 0, 0.20f);
        initializeViews(R.id.disc_sub_title, R.id.relative_layout_textview, R.id.textview, "34", "SUBTITLE", 0, 0.20f);
        initializeViews(R.id.disc_input, R.id.relative_layout_textview, R.id.textview, "25", "INPUT", 0, 0.20f);
        initializeViews(R.id.disc_audio, R.id.relative_layout_textview, R.id.textview, "63", "AUDIO", 0, 0.20f);
        // OK starts at 0.5 rather than 0.20 and carries key number 45. It gets no touch listener,
        // so it never takes part in auto-repeat.
        ok_button.setAlpha(0.5f);
        ok_button.setTag("45");
        ok_button.setOnClickListener(this);
        ok_button.setContentDescription(getResources().getString(R.string.ok));
        // Only these four buttons receive long-click handling. Their tags are the four cases that
        // onLongClick recognises.
        initListeners(volume_plus);
        initListeners(volume_minus);
        initListeners(channel_up);
        initListeners(channel_down);
    }

    /**
     * Adds long-press handling on top of the click and touch listeners that
     * initializeValuesForImageButtons already attached.
     */
    private void initListeners(ImageButton btn) {
        btn.setOnLongClickListener(this);
    }

    /**
     * Wires one image key: clicks reach onClick, the tag supplies keyNumber, the description
     * supplies key_name, and touches reach onTouch so a held key can be released.
     */
    private void initializeValuesForImageButtons(ImageButton imageButton, String tag, float alpha, String content_description) {
        imageButton.setOnClickListener(this);
        imageButton.setTag(tag);
        imageButton.setAlpha(alpha);
        imageButton.setContentDescription(content_description);
        imageButton.setOnTouchListener(this);
    }

    /**
     * Repeats the held key while it stays long-pressed
     */
    class RptUpdater implements Runnable {
        @Override
        public void run() {
            // The checks run in a fixed order, so only the first flag that is set gets repeated.
            // Each pass clicks the key, which goes through onClick and sends it, then schedules a
            // new runner after REMOTE_IR_KEY_DELAY_LONG_PRESS. Once every flag is false, the chain
            // stops because nothing reposts.
            if (mAutoIncrement) {
                Loggers.error("Key : mAutoIncrement");
                volume_plus.performClick();
                repeatUpdateHandler.postDelayed(new CustomDiscPlayerRemoteActivity.RptUpdater(), Constants.REMOTE_IR_KEY_DELAY_LONG_PRESS);
            } else if (mAutoDecrement) {
                Loggers.error("Key : mAutoDecrement");
                volume_minus.performClick();
                repeatUpdateHandler.postDelayed(new CustomDiscPlayerRemoteActivity.RptUpdater(), Constants.REMOTE_IR_KEY_DELAY_LONG_PRESS);
            } else if (mAutoCHUp) {
                Loggers.error("Key : mAutoCHUp");
                channel_up.performClick();
                repeatUpdateHandler.postDelayed(new CustomDiscPlayerRemoteActivity.RptUpdater(), Constants.REMOTE_IR_KEY_DELAY_LONG_PRESS);
            } else if (mAutoCHDown) {
                Loggers.error("Key : mAutoCHDown");
                channel_down.performClick();
                repeatUpdateHandler.postDelayed(new CustomDiscPlayerRemoteActivity.RptUpdater(), Constants.REMOTE_IR_KEY_DELAY_LONG_PRESS);
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Tags "5", "4", "3" and "2" are volume up, volume down, channel up and channel down.
        // longPress is the inherited flag, and onTouch resets it together with the key's own flag.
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
        // The first repeat is posted with no delay, and later ones follow on the fixed delay from
        // RptUpdater.
        repeatUpdateHandler.post(new CustomDiscPlayerRemoteActivity.RptUpdater());
        // Returning false leaves the long press unconsumed.
        return false;
    }


    /**
     * Attached to every image key, but it only acts while an auto-repeat flag is set. An UP or
     * CANCEL event clears the first set flag in the same order RptUpdater checks them, which stops
     * the repeat chain at its next run.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) && mAutoIncrement) {
            mAutoIncrement = false;
            longPress = false;
        } else if ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) && mAutoDecrement) {
            mAutoDecrement = false;
            longPress = false;
        } else if ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) && mAutoCHUp) {
            mAutoCHUp = false;
            longPress = false;
        } else if ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) && mAutoCHDown) {
            mAutoCHDown = false;
            longPress = false;
        }
        // Returning false lets the view keep its own touch handling, so click and long-click
        // detection still happen.
        return false;
    }

    /**
     * Each dialog is closed only if it exists. The whole block sits in a try/catch, so a failure
     * while dismissing one dialog only prints a stack trace and skips the remaining steps.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
            // Passing null removes every pending RptUpdater, so a held key cannot keep clicking
            // after the activity is destroyed.
            if(repeatUpdateHandler != null) {
                repeatUpdateHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * include_id selects the included key layout, and the tag and click listener go on the
     * RelativeLayout inside it, so that inner view is what onClick receives. id is a drawable
     * resource for the label background; 0 means show text_view_text instead. The alpha dims the
     * whole include.
     */
    private void initializeViews(int include_id, int relative_id, int text_view_id, String key_id, String text_view_text, int id, float alpha) {
        include_layout_view = findViewById(include_id);
        test1TextView = (TextView) include_layout_view.findViewById(text_view_id);
        rLayout = (RelativeLayout) include_layout_view.findViewById(relative_id);
        rLayout.setTag(key_id);
        // Three spaces keep the text view from being empty when an icon drawable is used as its
        // background.
        if (id == 0) {
            test1TextView.setText(text_view_text);
            test1TextView.setTypeface(font, Typeface.BOLD);
        } else {
            test1TextView.setText("   ");
        }
        rLayout.setContentDescription(text_view_text);
        // The alpha goes on the include's root view, which is the same view that
        // updateCustomRemoteUI later raises to 1.0 for a stored key.
        include_layout_view.setAlpha(alpha);
        test1TextView.setBackgroundResource(id);
        rLayout.setOnClickListener(this);
    }

    /**
     * Every menu item, including the toolbar back arrow, closes the screen with RESULT_CANCELED
     * and an empty intent.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        setResult(RESULT_CANCELED, new Intent());
        finish();
        return true;
    }

    /**
     * Back also returns RESULT_CANCELED instead of the default behaviour, so callers see the same
     * result however the screen closes.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Re-reads the stored keys on every resume, so keys saved while the user was on another screen
     * light up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateCustomRemoteUI(boneid);
        Loggers.error("onResume");
    }

    /**
     * Alpha is only ever raised here, never lowered, so a key stays lit until the activity is
     * recreated. If no data is stored (a null result), every key stays dimmed.
     */
    @Override
    public void updateCustomRemoteUI(String bone) {
        Loggers.error("updateScreenUI in TV");
        bOneDBHelper = BOneDBHelper.getInstance();
        // The data is a JSON array of objects, each with a string "key_number", for the given id,
        // the selected hub and the remote type read in onCreate.
        String jsonArray = bOneDBHelper.getRemoteData(bone, Hub.getSelectedHubId(), type);
        if (jsonArray != null) {
            try {
                // A JSONException, whether from parsing or from a missing field, ends the loop.
                // Keys lit before that point stay lit.
                JSONArray jsonarray = new JSONArray(jsonArray);
                for (int index = 0; index < jsonarray.length(); index++) {
                    JSONObject jsonobj = jsonarray.getJSONObject(index);
                    String key_numbers = jsonobj.getString("key_number");
                    // Example: {"key_number":"8"} parses to 8, which raises play to 1.0. A number
                    // with no branch below is logged and ignored.
                    int key_number = Integer.parseInt(key_numbers);
                    Loggers.error("KNUM===" + key_number);
                    if (key_number == 5) {
                        volume_plus.setAlpha(1.00f);
                    } else if (key_number == 4) {
                        volume_minus.setAlpha(1.00f);
                    } else if (key_number == 33) {
                        disc_info.setAlpha(1.00f);
                    } else if (key_number == 23) {
                        disc_menu.setAlpha(1.00f);
                    } else if (key_number == 43) {
                        up_arrow.setAlpha(1.00f);
                    } else if (key_number == 46) {
                        down_arrow.setAlpha(1.00f);
                    } else if (key_number == 42) {
                        left_arrow.setAlpha(1.00f);
                    } else if (key_number == 44) {
                        right_arrow.setAlpha(1.00f);
                    } else if (key_number == 7) {
                        rewind_button.setAlpha(1.00f);
                    } else if (key_number == 8) {
                        play.setAlpha(1.00f);
                    } else if (key_number == 11) {
                        pause.setAlpha(1.00f);
                    } else if (key_number == 29) {
                        next.setAlpha(1.00f);
                    } else if (key_number == 9) {
                        fast_fwd.setAlpha(1.00f);
                    } else if (key_number == 10) {
                        stop.setAlpha(1.00f);
                    } else if (key_number == 28) {
                        prev.setAlpha(1.00f);
                    } else if (key_number == 55) {
                        disc_return.setAlpha(1.00f);
                    } else if (key_number == 3) {
                        channel_up.setAlpha(1.00f);
                    } else if (key_number == 2) {
                        channel_down.setAlpha(1.00f);
                    } else if (key_number == 14) {
                        tv_channel_one.setAlpha(1.00f);
                    } else if (key_number == 15) {
                        tv_channel_two.setAlpha(1.00f);
                    } else if (key_number == 16) {
                        tv_channel_three.setAlpha(1.00f);
                    } else if (key_number == 17) {
                        tv_channel_four.setAlpha(1.00f);
                    } else if (key_number == 18) {
                        tv_channel_five.setAlpha(1.00f);
                    } else if (key_number == 19) {
                        tv_channel_six.setAlpha(1.00f);
                    } else if (key_number == 20) {
                        tv_channel_seven.setAlpha(1.00f);
                    } else if (key_number == 21) {
                        tv_channel_eight.setAlpha(1.00f);
                    } else if (key_number == 22) {
                        tv_channel_nine.setAlpha(1.00f);
                    } else if (key_number == 13) {
                        tv_channel_zero.setAlpha(1.00f);
                    } else if (key_number == 85) {
                        include_layout_view = findViewById(R.id.discplayer_open);
                        include_layout_view.setAlpha(1.00f);
                    } else if (key_number == 6) {
                        include_layout_view = findViewById(R.id.discplayer_mute_button);
                        include_layout_view.setAlpha(1.00f);
                    } else if (key_number == 200) {
                        include_layout_view = findViewById(R.id.discplayer_tv_button);
                        include_layout_view.setAlpha(1.00f);
                    } else if (key_number == 1) {
                        include_layout_view = findViewById(R.id.disc_dvd_icon);
                        include_layout_view.setAlpha(1.00f);
                    } else if (key_number == 41) {
                        include_layout_view = findViewById(R.id.disc_exit);
                        include_layout_view.setAlpha(1.00f);
                    } else if (key_number == 34) {
                        include_layout_view = findViewById(R.id.disc_sub_title);
                        include_layout_view.setAlpha(1.00f);
                    } else if (key_number == 25) {
                        include_layout_view = findViewById(R.id.disc_input);
                        include_layout_view.setAlpha(1.00f);
                    } else if (key_number == 63) {
                        include_layout_view = findViewById(R.id.disc_audio);
                        include_layout_view.setAlpha(1.00f);
                    } else if (key_number == 45) {
                        ok_button.setAlpha(1.00f);
                    }
                }
            } catch (JSONException exe) {
                Loggers.error("exception");
            }
        }
    }

    /**
     * Handles image keys, included keys and OK. Every view registered here has a tag and a content
     * description, so both toString calls get values before sendingValues runs.
     */
    @Override
    public void onClick(View v) {
        keyNumber = v.getTag().toString();
        key_name = v.getContentDescription().toString();
        sendingValues(v);
    }

    /**
     * This screen takes no action on a successful remote response.
     */
    @Override
    public void updatedresponseRemote(JSONObject jsonObject) {
    }

    /**
     * A failed remote response is also ignored here.
     */
    @Override
    public void failedresponseRemote() {

    }

    /**
     * Left empty, so this screen does nothing when finishMethod is called.
     */
    @Override
    public void finishMethod() {

    }

}
