package com.altetor.guitarpal.free.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.altetor.common.android.util.Logger;
import com.altetor.guitarpal.free.R;
import com.altetor.guitarpal.free.SoundResources;
import com.altetor.guitarpal.free.main.GuitarPal;
import com.altetor.guitarpal.free.sound.SoundSequencePlayer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * four chord groups: each is mapped to an array of images that goes with the
 * button that shows when it is active. the array is displayed through the chord
 * adapter.
 * 
 * for each group, we store the available choices as well (major, minor, etc.)
 * in an array, as well as the index to that array. Careful, technically we
 * are not dealing with actual groups here... we are dealing with four buttons,
 * that when pressed again can alternate between names / variations ...
 * 
 * @see ChordImageAdapter
 * 
 */
public class ChordsScreen extends Activity {

	/* chords on display */
	private GridView chordGrid;
	/**
	 * Static, and replaced by a new adapter on every setupGrid call.
	 */
	static ChordImageAdapter chordAdapter;

	/* selected group internals */
	private static int selectedGroupId = 0;

	/* Running Class */
	static final String className = ChordsScreen.class.getName();

	/* Buttons */
	private Button chordGroupButton1;
	private Button chordGroupButton2;
	private Button chordGroupButton3;
	private Button chordGroupButton4;

	/* the string lights */
	private ImageView lightString1;
	private ImageView lightString2;
	private ImageView lightString3;
	private ImageView lightString3Second;
	private ImageView lightString4;
	private ImageView lightString4Second;

	/* provide a collection of light Images for bulk action */
	private List<ImageView> lightViews = new ArrayList<ImageView>();

	/* 
		* used to determine the actual group that the user had previously
		* selected !!!
		* 
		* buttons are used to define group type
	*/
	private static int previousGroup = 1;
	/**
	 * Set on each click. updateChordImages copies it into the static previousGroup, so the next
	 * click can tell whether the same button was pressed twice.
	 */
	private int selectedGroup = 0;

	/** Major names for button #1 */
	private static final String[] majorNames = { "Major" }; //$NON-NLS-1$
	private static int majorIndex;

	/** Minor names for button #2 */
	private static final String[] minorNames = { "Minor" }; //$NON-NLS-1$
	private static int minorIndex;

	/** Six names for button #3 */
	private static final String[] sixNames = { "6", "7" }; //$NON-NLS-1$
	private static int sixIndex;

	/** m6 / m7 names for button #4 */
	private static final String[] minor6Names = { "m6", "m7" }; //$NON-NLS-1$
	private static int minor6Index = 0;

	// 1 = major, 2 = six, 3 = seventh, 4 = minor, 5 = minor 6, 6 = minor 7
	static int chordMode = 1;

	/** as used to choose chord images in chord adapter */
	static final Integer[] majorImages = { R.drawable.c, R.drawable.d,
			R.drawable.e, R.drawable.f, R.drawable.g, R.drawable.a,
			R.drawable.b };
	private static final Integer[] minorImages = { R.drawable.cm,
			R.drawable.dm, R.drawable.em, R.drawable.fm, R.drawable.gm,
			R.drawable.am, R.drawable.bm };
	private static final Integer[] sixImages = { R.drawable.c6, R.drawable.d6,
			R.drawable.e6, R.drawable.f6, R.drawable.g6, R.drawable.a6,
			R.drawable.b6, };
	private static final Integer[] seventhImages = { R.drawable.c7,
			R.drawable.d7, R.drawable.e7, R.drawable.f7, R.drawable.g7,
			R.drawable.a7, R.drawable.b7 };
	private static final Integer[] minor6Images = { R.drawable.cm6,
			R.drawable.dm6, R.drawable.em6, R.drawable.fm6, R.drawable.gm6,
			R.drawable.am6, R.drawable.bm6, };
	private static final Integer[] minor7Images = { R.drawable.cm7,
			R.drawable.dm7, R.drawable.em7, R.drawable.fm7, R.drawable.gm7,
			R.drawable.am7, R.drawable.bm7 };


	private AdRequest adRequest;

	InterstitialAd interstitialAd;
	
	SoundSequencePlayer soundPlayer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		new ChordsLoadTask(this).execute();

		setContentView(R.layout.chords);

		// Create the interstitial.
		interstitialAd = new InterstitialAd(this);
		// interstitialAd must exist before setupGrid runs, because the free branch loads it there
		// once the click count reaches 20.
		interstitialAd.setAdUnitId(getString(R.string.admob_publisher_id_interstitial));
		// Create ad request.
		adRequest = new AdRequest.Builder().build();
		interstitialAd.setAdListener(new ChordsAdListener(this));

		// A failure to load the banner is only printed, so the rest of the screen still sets up.
		try {
			AdView adView = (AdView) this.findViewById(R.id.ad); 
			// Look up the AdView as a resource and load a request.
			adView.loadAd(new AdRequest.Builder().build());
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		lightString1 = (ImageView) findViewById(R.id.imgLightString_1);
		lightString2 = (ImageView) findViewById(R.id.imgLightString_2);
		lightString3 = (ImageView) findViewById(R.id.imgLightString_3);
		lightString3Second = (ImageView) findViewById(R.id.imgLightString_3_second);
		lightString4 = (ImageView) findViewById(R.id.imgLightString_4);
		lightString4Second = (ImageView) findViewById(R.id.imgLightString_4_second);

		lightViews.add(lightString1);
		lightViews.add(lightString2);
		lightViews.add(lightString3);
		lightViews.add(lightString3Second);
		lightViews.add(lightString4);
		lightViews.add(lightString4Second);

		chordGroupButton1 = (Button) findViewById(R.id.chordgroup_1);
		chordGroupButton1.setOnClickListener(new ChordGroup1ClickListener(this));

		chordGroupButton2 = (Button) findViewById(R.id.chordgroup_2);
		chordGroupButton2.setOnClickListener(new ChordGroup2ClickListener(this));

		chordGroupButton3 = (Button) findViewById(R.id.chordgroup_3);
		chordGroupButton3.setOnClickListener(new ChordGroup3ClickListener(this));

		chordGroupButton4 = (Button) findViewById(R.id.chordgroup_4);
		chordGroupButton4.setOnClickListener(new ChordGroup4ClickListener(this));

		// now do our grid specific work
		setupGrid();

		// make sure that initial state is correct: the names and the group kept from before
		chordGroupButton3.setText(sixNames[sixIndex]);
		chordGroupButton4.setText(minor6Names[minor6Index]);
		chordGroupButton1.setSelected(false);
		chordGroupButton2.setSelected(false);
		chordGroupButton3.setSelected(false);
		chordGroupButton4.setSelected(false);
		// Selects the group recorded in selectedGroupId (chordgroup_1 on the first start), so a
		// later highlight of another button clears this one.
		highlightGroup(selectedGroupId != 0 ? selectedGroupId : R.id.chordgroup_1);
		
		// And finally, our keep screen setting
		// The screen stays on while this activity's window is shown.
		getWindow().getDecorView().setKeepScreenOn(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilding here re-reads the pro state and the click count each time the activity
		// resumes.
		setupGrid();
		updateChordImages();
	}

	
	/**
	 * when one of our four buttons was clicked their behaviour is a bit tricky.
	 * this function had to deal with the alternating of variations of the button
	 * names (Major, 6, 7, etc.) and with displaying the actual group that is
	 * selected ...
	 * 
	 * @param group
	 */
	void selectChordGroup(int group) {

		// this is our current button
		this.selectedGroup = group;

		switch (group) {
			case 1:
	
				/*
					* some logic here. if this is the second click on the Major
					* button, then we have to change our Button text to the
					* next item in our array
				 */
				if (previousGroup == group) {
	
					// The index wraps. With one name it stays 0; with two names it toggles 0, 1,
					// 0.
					if (majorIndex < (majorNames.length - 1)) {
						majorIndex = majorIndex + 1;
					} else {
						majorIndex = 0;
					}
	
					// change button text to display our alternative name
					chordGroupButton1.setText(majorNames[majorIndex]);
				}
	
				chordGroupButton1.setSelected(true);
				chordGroupButton2.setSelected(false);
				chordGroupButton3.setSelected(false);
				chordGroupButton4.setSelected(false);
	
				// light up the first string
				lightString1.setImageBitmap(BitmapFactory.decodeResource(
					getResources(), R.drawable.string_light_active));
	
				// and choose correct chord set ...
				if ("Major".equals(majorNames[majorIndex])) { //$NON-NLS-1$
					chordMode = 1;
				}
	
				break;
	
			case 2:
	
				/*
					* some logic here. if this is the second click on the minor
					* button, then we have to change our Button text to the
					* next item in our array
				 */
				if (previousGroup == group) {
	
					if (minorIndex < (minorNames.length - 1)) {
						minorIndex = minorIndex + 1;
					} else {
						minorIndex = 0;
					}
	
					// change button text to display our alternative name
					chordGroupButton2.setText(minorNames[minorIndex]);
				}
	
				chordGroupButton1.setSelected(false);
				chordGroupButton2.setSelected(true);
				chordGroupButton3.setSelected(false);
				chordGroupButton4.setSelected(false);
	
				// and choose correct chord set ...
				if ("Minor".equals(minorNames[minorIndex])) { //$NON-NLS-1$
					chordMode = 4;
				}
	
				break;
	
			case 3:
	
				/*
					* some logic here. if this is the second click on the 'Six'
					* button, then we have to change our Button text to the
					* next item in our array, or if it is 7, we go back to zero
				 */
				if (previousGroup == group) {
	
					if (sixIndex < (sixNames.length - 1)) {
						sixIndex = sixIndex + 1;
					} else {
						sixIndex = 0;
					}
	
					// change button text to display our alternative name
					chordGroupButton3.setText(sixNames[sixIndex]);
				}
	
				chordGroupButton1.setSelected(false);
				chordGroupButton2.setSelected(false);
				chordGroupButton3.setSelected(true);
				chordGroupButton4.setSelected(false);
	
				// and choose correct chord set ...
				if ("6".equals(sixNames[sixIndex])) {
					chordMode = 2;
				} else if ("7".equals(sixNames[sixIndex])) { //$NON-NLS-1$
					chordMode = 3;
				}
	
				break;
	
			case 4:
				/*
					* some logic here. if this is the second click on the
					* m6/m7 button, then we have to change our Button text to the
					* next item in our array, or if it is m7, we go back to zero
				 */
				if (previousGroup == group) {
	
					if (minor6Index < (minor6Names.length - 1)) {
						minor6Index = minor6Index + 1;
					} else {
						minor6Index = 0;
					}
	
					// change button text to display our alternative name
					chordGroupButton4.setText(minor6Names[minor6Index]);
				}
	
				chordGroupButton1.setSelected(false);
				chordGroupButton2.setSelected(false);
				chordGroupButton3.setSelected(false);
				chordGroupButton4.setSelected(true);
	
				// and choose correct chord set ...
				if ("m6".equals(minor6Names[minor6Index])) {
					chordMode = 5;
				} else if ("m7".equals(minor6Names[minor6Index])) { //$NON-NLS-1$
					chordMode = 6;
				}
				break;

			default:
				break;
		}

		// now update all images accordingly
		updateChordImages();

	}
	
	/*
	* Playing a sound sequence on click using raw sound resources
	 */
	void playSound(String chordName) {
		try {
			Field field = SoundResources.class.getField(chordName);
			int id = field.getInt(null);
			// now get all the sound files ...
			TypedArray ta = getResources().obtainTypedArray(id);
			int n = ta.length();
			int[] soundIds = new int[n];
			for (int i = 0; i < n; ++i) {
			    soundIds[i] = ta.getResourceId(i, 0);
			}
			soundPlayer.playSequence(soundIds, 1.0f);

		} catch (Exception e) {
			Logger.log("MyTag", "Failure to get raw id.", e); //$NON-NLS-1$
			Toast.makeText(this, "No Sound file found for " + chordName, //$NON-NLS-1$
				Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Same prefs file and key as RootScreen.setChordClickCount, which writes the counter.
	 */
	private int getChordClickCount() {
		SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
		return prefs.getInt("chord_click_counter", 0);
	}
	
	/**
	 * The pro version gets the pro click handler and loses the ad container. The free version gets
	 * the free handler and loads the interstitial once the counter is at least 20.
	 */
	private void setupGrid() {
		// now set up our grid view
		chordGrid = (GridView) findViewById(R.id.chordsGrid);
		chordAdapter = new ChordImageAdapter(this, this);
		chordGrid.setAdapter(chordAdapter);
		if(GuitarPal.isProVersion()) {
			chordGrid.setOnItemClickListener(new ChordItemClickListener(this));
			LinearLayout chordsLayout = (LinearLayout) findViewById(R.id.chords);
			LinearLayout adContainer = (LinearLayout) findViewById(R.id.AdContainer);
			chordsLayout.removeView(adContainer);
		} else {
			if(getChordClickCount() >= 20) {
				interstitialAd.loadAd(adRequest);
			}
			chordGrid.setOnItemClickListener(new ChordItemClickGateListener(this));
		}
	}

	
	/**
	 * Shows the chord images and the string light for the current chord mode.
	 */
	private void updateChordImages() {
		
		clearLights();

		switch (chordMode) {
			case 1:
				chordAdapter.setImageIds(majorImages);
				lightString1.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.string_light_active));
				break;
			case 4:
				chordAdapter.setImageIds(minorImages);
				lightString2.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.string_light_active));
				break;
			// Modes 2 (6) and 3 (7) share button 3 and use its two lights. Modes 5 and 6 do the
			// same on button 4.
			case 3:
				chordAdapter.setImageIds(seventhImages);
				lightString3Second.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.string_light_active));
				break;
			case 2:
				chordAdapter.setImageIds(sixImages);
				lightString3.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.string_light_active));
				break;
			case 6:
				chordAdapter.setImageIds(minor7Images);
				lightString4Second.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.string_light_active));
				break;
			case 5:
				chordAdapter.setImageIds(minor6Images);
				lightString4.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.string_light_active));
				break;
			default:
				break;
			}

			chordGroupButton1.invalidate();
			chordGroupButton2.invalidate();
			chordGroupButton3.invalidate();
			chordGroupButton4.invalidate();

			chordAdapter.notifyDataSetChanged();

			// Updated last, so the next selectChordGroup compares against the button of this
			// click. From onResume it copies selectedGroup as it stands.
			previousGroup = selectedGroup;
	}

	private void clearLights() {
		for (ImageView view : lightViews) {
			view.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.string_light_inactive));
		}
	}

	/**
	 * Selects the button for newViewId and deselects the one recorded in selectedGroupId. Passing
	 * 0 selects nothing but still clears the old button, and then records 0.
	 */
	final void highlightGroup(int newViewId) {

		if (newViewId != 0) {
			switch (newViewId) {
				case R.id.chordgroup_1:
					chordGroupButton1.setSelected(true);
					break;
				case R.id.chordgroup_2:
					chordGroupButton2.setSelected(true);
					break;
				case R.id.chordgroup_3:
					chordGroupButton3.setSelected(true);
					break;
				case R.id.chordgroup_4:
					chordGroupButton4.setSelected(true);
					break;
				default:
					Logger.log("TAG", "No View with id: " + newViewId);
					break;
			
			}
		}

		/*
			there are two cases:
			* first one is that the previous group id was set to zero. 
				* From then on, we don't have anything to do
			* or that we want to reset the button in another position
				* than the current one.
				* 
				* only if neither one is true will we try to reset the previous
				* button to normal mode ...
		 */
		if (selectedGroupId != 0
				&& selectedGroupId != newViewId) {
	
			switch (selectedGroupId) {

				case R.id.chordgroup_1:
					chordGroupButton1.setSelected(false);
					break;
				case R.id.chordgroup_2:
					chordGroupButton2.setSelected(false);
					break;
				case R.id.chordgroup_3:
					chordGroupButton3.setSelected(false);
					break;
				case R.id.chordgroup_4:
					chordGroupButton4.setSelected(false);
					break;
				default:
					Logger.log("TAG", "No View with id: " + newViewId);
					break;
			}
		}
		selectedGroupId = newViewId;
	}

	/**
	 * Same result as dipToPixels.
	 */
	public static int dpToPixels(Context context, final int dp) {
		return dipToPixels(context, dp);
	}

	/**
	 * Adding 0.5 before the int cast rounds positive values to nearest. For example, 10 dp at
	 * density 1.5 gives 15.5, which becomes 15, and at density 2.75 gives 28.0, which becomes 28.
	 */
	public static int  dipToPixels(Context context, final int dip) {
		final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		return (int)(dip * displayMetrics.density + 0.5f);
	}
	
    @Override
    public void onStart() {
        super.onStart();
      EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
      EasyTracker.getInstance(this).activityStop(this);
    }

}
