/*
 * Runs a tuning screen: six string buttons each start a reference note through the NotePlayer
 * singleton, and a SoundLoopThread, created per note, drives the playback. Playback state lives in
 * static fields (stopRequested, currentSound, advanceEnabled, playThread), which playSound,
 * stopSound and the listener classes given this activity all share. showStringLights lights one
 * string and selects its button through selectStringButton, which tracks the selected button by
 * view id. Pausing or destroying the screen stops the sound, clears the lights and turns advance
 * off. The pro edition shows a different start image and removes the ad container.
 */
package com.altetor.guitarpal.free.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.altetor.common.android.util.Logger;
import com.altetor.guitarpal.free.R;
import com.altetor.guitarpal.free.main.GuitarPal;
import com.altetor.guitarpal.free.main.NotePlayer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

public class TuningScreen extends BaseDialogActivity {
    static final String tag = TuningScreen.class.getName();
    private ImageView startImageView;

    /**
     * Holds the view id of the selected string button, or 0 when none is selected; it is static,
     * so it outlives a single instance.
     */
    private static int selectedString = 0;

    static NotePlayer soundPlayer = null;
    /**
     * While this is true, playSound does not record the note it starts in currentSound.
     */
    static boolean advanceEnabled = false;

    /**
     * stopSound sets this to true, and playSound clears it just before starting a new thread.
     */
    static boolean stopRequested = false;
    /**
     * Stores the number (1 to 6) of the note being played, or -1 when none is playing.
     */
    static int currentSound = -1;
    /**
     * The most recently started play thread; the shown code never resets it to null, so stopSound
     * interrupts it whenever one has been started.
     */
    private static Thread playThread = null;
    private ImageView string1LightView;
    private ImageView string2LightView;
    private ImageView string3LightView;
    private ImageView string4LightView;
    private ImageView string5LightView;
    private ImageView string6LightView;
    private Button stopButton;
    private Button string1Button;
    private Button string2Button;
    private Button string3Button;
    private Button string4Button;
    private Button string5Button;
    private Button string6Button;
    static int soundLengthMillis = 4000;
    ToggleButton advanceToggle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tune);

        startImageView = (ImageView) findViewById(R.id.imgStart);
        // startImageView must be looked up first, because updateStartBackground uses it.
        updateStartBackground();

        this.activity = this;

        // Ad loading is wrapped so that a missing view or a load error is printed and onCreate
        // carries on.
        try {
            AdView adView = (AdView) this.findViewById(R.id.ad);
            adView.loadAd(new AdRequest.Builder().build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Stored in a static field, so every instance uses the same player.
        soundPlayer = NotePlayer.getInstance();

        string1LightView = (ImageView) findViewById(R.id.imgLightString_1);
        string2LightView = (ImageView) findViewById(R.id.imgLightString_2);
        string3LightView = (ImageView) findViewById(R.id.imgLightString_3);
        string4LightView = (ImageView) findViewById(R.id.imgLightString_4);
        string5LightView = (ImageView) findViewById(R.id.imgLightString_5);
        string6LightView = (ImageView) findViewById(R.id.imgLightString_6);

        advanceToggle = (ToggleButton) findViewById(R.id.tune_tbtnAdvance);
        advanceToggle.setOnCheckedChangeListener(new TuningAutoPlayListener(this));

        stopButton = (Button)findViewById(R.id.tune_btnStop);
        stopButton.setOnClickListener(new TuningStopListener(this));

        string1Button = (Button)findViewById(R.id.string_1);
        string1Button.setOnClickListener(new TuningString1Listener(this));

        string2Button = (Button)findViewById(R.id.string_2);
        string2Button.setOnClickListener(new TuningString2Listener(this));

        string3Button = (Button)findViewById(R.id.string_3);
        string3Button.setOnClickListener(new TuningString3Listener(this));

        string4Button = (Button)findViewById(R.id.string_4);
        string4Button.setOnClickListener(new TuningString4Listener(this));

        string5Button = (Button)findViewById(R.id.string_5);
        string5Button.setOnClickListener(new TuningString5Listener(this));

        string6Button = (Button)findViewById(R.id.string_6);
        string6Button.setOnClickListener(new TuningString6Listener(this));
        // Keeps the display awake while this window is shown.
        getWindow().getDecorView().setKeepScreenOn(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause already resets, so this second call just repeats the same flag and light
        // updates.
        resetTuning();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resetTuning();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateStartBackground();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts activity tracking here, paired with activityStop in onStop.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    /**
     * Stops playback, sets every light to inactive and clears the button selection through the
     * default case, then turns advance off.
     */
    private void resetTuning() {

            stopSound();
            showStringLights(-1);
            advanceEnabled = false;

    }



    final void playSound(int newSound) {
        // A different note stops the current one first. For example, with currentSound=2,
        // newSound=5 and stopRequested false, stopSound interrupts the thread and sets
        // currentSound to -1. The thread for 5 then starts, and currentSound becomes 5. When
        // newSound equals currentSound, nothing is interrupted before the new thread starts.
        if (!stopRequested) {
            if (currentSound != newSound) {
                stopSound();
            }
        }
        Logger.info(tag, "playSound() currentSound=" + currentSound
                + " new/sound=" + newSound + " stop=" + stopRequested
                + " advance=" + TuningScreen.advanceEnabled);

        // Cleared here so the new thread does not start in the stopped state.
        stopRequested = false;
        // A Handler created here is bound to the thread calling playSound, so the loop thread can
        // post work back to it.
        final Handler handler = new Handler();
        playThread = new SoundLoopThread(this, "PlayThread_Sound" + newSound, handler, newSound);
        playThread.start();
        // With advance on, currentSound keeps its earlier value, for example -1 after a stop, and
        // the next call compares against that value.
        if (!advanceEnabled) {
            currentSound = newSound;
        }
    }

    /**
     * interrupt only signals the thread; the loop thread has to react to it, and stopRequested is
     * also set so it can be checked.
     */
    final void stopSound() {
        stopRequested = true;
        if (playThread != null) {
            Logger.info(tag, "stopSound() stopping by playThread interruption, currentSound: " + currentSound);
            playThread.interrupt();
        } else {
            Logger.info(tag, "stopSound() stopping currentSound: " + currentSound);
        }
        currentSound = -1;
    }


    /**
     * The parameter hides the static currentSound field. Values 1 to 6 light exactly that string
     * and select its button; any other value, such as -1, sets all lights to inactive and passes 0
     * to clear the selection. Each call decodes the bitmaps again.
     */
    final void showStringLights(int currentSound) {
        switch (currentSound) {
            case 1:
                string1LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_active));
                string2LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string3LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string4LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string5LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string6LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                selectStringButton(R.id.string_1);
                break;
            case 2:
                string1LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string2LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_active));
                string3LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string4LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string5LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string6LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                selectStringButton(R.id.string_2);
                break;
            case 3:
                string1LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string2LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string3LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_active));
                string4LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string5LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string6LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                selectStringButton(R.id.string_3);
                break;
            case 4:
                string1LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string2LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string3LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string4LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_active));
                string5LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string6LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                selectStringButton(R.id.string_4);
                break;
            case 5:
                string1LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string2LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string3LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string4LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string5LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_active));
                string6LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                selectStringButton(R.id.string_5);
                break;
            case 6:
                string1LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string2LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string3LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string4LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string5LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string6LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_active));
                selectStringButton(R.id.string_6);
                break;
            default:
                string1LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string2LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string3LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string4LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string5LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                string6LightView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.string_light_inactive));
                selectStringButton(0);
                break;
        }
    }

    /**
     * Expects a button view id, not a string number. It selects the new button, deselects the
     * previous one if it differs, and then stores the new id. For example, with
     * selectedString=string_2 and stringToSelect=string_5, string5 is selected, string2 is
     * deselected, and string_5 is stored. Passing 0 only deselects the previous button and stores
     * 0.
     */
    private void selectStringButton(int stringToSelect) {

        if (stringToSelect != 0){
        switch (stringToSelect) {
            case R.id.string_1:
                string1Button.setSelected(true);
                break;
            case R.id.string_2:
                string2Button.setSelected(true);
                break;
            case R.id.string_3:
                string3Button.setSelected(true);
                break;
            case R.id.string_4:
                string4Button.setSelected(true);
                break;
            case R.id.string_5:
                string5Button.setSelected(true);
                break;
            case R.id.string_6:
                string6Button.setSelected(true);
                break;
            default:
                Logger.info("TAG", "No View with id: " + stringToSelect);
        }
        }

        // The deselect runs after the select, so passing the same id again leaves that button
        // selected.
        if (selectedString != 0 && selectedString != stringToSelect) {
            switch (selectedString) {
                case R.id.string_1:
                    string1Button.setSelected(false);
                    break;
                case R.id.string_2:
                    string2Button.setSelected(false);
                    break;
                case R.id.string_3:
                    string3Button.setSelected(false);
                    break;
                case R.id.string_4:
                    string4Button.setSelected(false);
                    break;
                case R.id.string_5:
                    string5Button.setSelected(false);
                    break;
                case R.id.string_6:
                    string6Button.setSelected(false);
                    break;
                default:
                    Logger.info("TAG", "No View with id: " + stringToSelect);
            }
        }

        selectedString = stringToSelect;
    }

    private void updateStartBackground() {
        // In the pro edition, the ad container is taken out of the tune layout. Since onResume
        // also calls this method, it can run more than once per instance.
        if (GuitarPal.isProVersion()) {
            startImageView.setBackgroundResource(R.drawable.guitarpal_tune_pro);
            LinearLayout tuneLayout = (LinearLayout) this.findViewById(R.id.tune);
            LinearLayout adContainer = (LinearLayout) this.findViewById(R.id.AdContainer);
            tuneLayout.removeView(adContainer);
        } else {
            startImageView.setBackgroundResource(R.drawable.guitarpal_tune_free);
        }
    }


}
