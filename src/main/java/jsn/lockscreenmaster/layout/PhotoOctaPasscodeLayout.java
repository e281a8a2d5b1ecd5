/*
 * Shows a numeric passcode keypad for the lock screen, with ten photos read from a hidden folder
 * on external storage, and unlocks when the typed digits match the passcode stored in preferences.
 * inflate stores the context and parent in static fields and inflates the layout, and
 * onFinishInflate then reads the passcode, finds the views, loads the photos with Glide and wires
 * the ten digit buttons. Each press appends a digit to enteredPasscode and calls
 * onPasscodeChanged, which fills the dots and, once the length matches, posts a PasscodeCheckTask
 * 300 ms later. A match stops LockscreenService and records the lock as open. A mismatch shakes
 * the keypad, and the shake listener clears the entry and redraws the empty dots.
 */
package jsn.lockscreenmaster.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

import jsn.lockscreenmaster.LockscreenService;
import jsn.lockscreenmaster.R;


public
class PhotoOctaPasscodeLayout extends RelativeLayout
{
	/**
	 * One jump animation per digit button, named by its digit; onFinishInflate loads each from the
	 * same resource, so every button has its own instance.
	 */
	Animation   button0Animation,
	button1Animation,
	button2Animation,
	button3Animation,
	button4Animation,
	button5Animation,
	button6Animation,
	button7Animation,
	button8Animation,
	button9Animation;


	/**
	 * enteredPasscode holds the digits typed so far and grows by one character per press; passcode
	 * is the stored value it is compared against. Both are set in onFinishInflate.
	 */
	String     enteredPasscode,
	passcode;
	/**
	 * Paths of the ten photos; element i is loaded into mainImage i in onFinishInflate. The
	 * external storage root is read when the view is constructed.
	 */
	String[]   photoPaths =
	{
		Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG0.jpeg",
		Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG1.jpeg",
		Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG2.jpeg",
		Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG3.jpeg",
		Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG4.jpeg",
		Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG5.jpeg",
		Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG6.jpeg",
		Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG7.jpeg",
		Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG8.jpeg",
		Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG9.jpeg"
	};

	/**
	 * Copied from the vibration setting once in onFinishInflate, so a change to that setting
	 * reaches key-press buzzes only on the next inflate; the wrong-passcode buzz reads the setting
	 * afresh each time.
	 */
	Boolean                  vibrateOnPress   = false;
	/**
	 * Length of the stored passcode, which decides how many dots are shown and at what entry
	 * length the check is posted. With no stored passcode the default "0" gives 1.
	 */
	Integer                  passcodeLength;
	RelativeLayout           passcodeButton0,
	passcodeButton1,
	passcodeButton2,
	passcodeButton3,
	passcodeButton4,
	passcodeButton5,
	passcodeButton6,
	passcodeButton7,
	passcodeButton8,
	passcodeButton9;
	TextView              passcodeText0,
	passcodeText1,
	passcodeText2,
	passcodeText3,
	passcodeText4,
	passcodeText5,
	passcodeText6,
	passcodeText7,
	passcodeText8,
	passcodeText9,
	enterPasscodeText;
	ImageView passDot1,
	passDot2,
	passDot3,
	passDot4,
	passDot5,
	passDot6,
	passDot7,
	passDot8,
	mainImage0,
	mainImage1,
	mainImage2,
	mainImage3,
	mainImage4,
	mainImage5,
	mainImage6,
	mainImage7,
	mainImage8,
	mainImage9;

	/**
	 * The eight dots in the order PassDot1 to PassDot8, so the digit at index i of the entry fills
	 * passDots.get(i); only the first passcodeLength are made visible.
	 */
	ArrayList<ImageView> passDots       = new ArrayList<>();

	Typeface thinTypeface;
	Typeface mediumTypeface;
	Typeface lightTypeface;

	/**
	 * Static, and set by inflate before the inflater builds the view, because onFinishInflate and
	 * every preference, sound and vibration call use it; without a prior inflate call it is null.
	 */
	@SuppressLint ("StaticFieldLeak")
	private static Context appContext;
	private        MediaPlayer mediaPlayer;
	/**
	 * The parent passed to inflate; addToContainer attaches this view to it. Being static, each
	 * inflate call replaces it for all instances.
	 */
	@SuppressLint ("StaticFieldLeak")
	private static ViewGroup   container;

	/**
	 * Inflate this layout
	 *
	 * @param context
	 *     Context
	 *
	 * @param lockLayer
	 *     Parent view group
	 *
	 * @return PhotoOctaPasscodeLayout
	 */
	public static
	PhotoOctaPasscodeLayout inflate(Context context, ViewGroup lockLayer)
	{
		// Both statics must be set before inflating, since the inflater calls onFinishInflate
		// while building the view.
		appContext = context;
		container = lockLayer;
		// attachToRoot is false, so lockLayer only supplies layout parameters; the view is not
		// shown until addToContainer adds it.
		return (PhotoOctaPasscodeLayout) LayoutInflater.from(context)
			.inflate(R.layout.layout_photo_octa_passcode, lockLayer,
				false);
	}

	/**
	 * The inflater uses the two-argument constructor; all three only pass through to
	 * RelativeLayout and set no fields, so all setup waits for onFinishInflate.
	 */
	public
	PhotoOctaPasscodeLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Constructor
	 *
	 * @param context
	 *     Context
	 */
	public
	PhotoOctaPasscodeLayout(Context context)
	{
		super(context);
	}

	/**
	 * Constructor
	 *
	 * @param context
	 *     Context
	 *
	 * @param attrs
	 *     AttributeSet
	 */
	public
	PhotoOctaPasscodeLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Read value from shared preferences file
	 *
	 * @param key
	 *     Name of the shared preference
	 *
	 * @return The value of the shared preference as String
	 */
	private
	String readPreference(String key)
	{
		// Reads from the "pref" file; a missing key yields "0", so an unset passcode behaves as
		// the one-digit passcode "0".
		return appContext.getSharedPreferences("pref", Context.MODE_PRIVATE).getString(key, "0");
	}

	/**
	 * Write value to preferences file
	 *
	 * @param title
	 *     Title of the shared preference
	 *
	 * @param value
	 *     Value of the shared preference as string
	 */
	private
	void writePreference(String title, String value)
	{
		SharedPreferences settings = appContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(title, value);
		// apply writes asynchronously, so the method returns before the value reaches disk, though
		// later reads in this process see it at once.
		editor.apply();
	}

	/**
	 * Clean up the media player by releasing its resources.
	 */
	public
	void releaseMediaPlayer()
	{
		// Calling this twice is harmless: the field is nulled after release, so the second call
		// does nothing.
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * Play sound
	 *
	 * @param packageContext
	 *     Context
	 *
	 * @param resId
	 *     Resource id
	 */
	public
	void playSound(Context packageContext, int resId)
	{
		// Releasing first keeps at most one player held by this view; a sound still playing is cut
		// off by the next one.
		releaseMediaPlayer();

		mediaPlayer = MediaPlayer.create(packageContext, resId);
		// The listener releases the player when playback ends, so a finished sound does not keep
		// its resources until the next playSound.
		mediaPlayer.setOnCompletionListener(new SoundCompletionListener());

		mediaPlayer.start();
	}

	/**
	 * Update the passcode dots for the entered digits and check the
	 * passcode once enough digits have been entered
	 */
	public
	void onPasscodeChanged(String entered)
	{
		/*
		 * Fill a dot for each entered digit; once more digits than the
		 * passcode length are entered, the buttons are made clickable again.
		 */
		for (int i = 0; i < entered.length(); i++)
		{
			// Each pass refills dots 0 to length-1, so with passcode "1234" and entered "12" dots
			// 0 and 1 get the filled drawable. When entered is longer than the passcode, as when a
			// key is pressed during the 300 ms wait, no dot is touched.
			if (entered.length() <= passcodeLength)
				passDots.get(i).setImageDrawable(
					ContextCompat.getDrawable(appContext, R.drawable.pass_fill));
			else
			{
				passcodeButton0.setClickable(true);
				passcodeButton1.setClickable(true);
				passcodeButton2.setClickable(true);
				passcodeButton3.setClickable(true);
				passcodeButton4.setClickable(true);
				passcodeButton5.setClickable(true);
				passcodeButton6.setClickable(true);
				passcodeButton7.setClickable(true);
				passcodeButton8.setClickable(true);
				passcodeButton9.setClickable(true);
			}
		}

		// Only an exact length match posts a check, so presses beyond it post none; the
		// no-argument Handler is bound to the calling thread's looper, here the UI thread that
		// delivered the click.
		if (entered.length() == passcodeLength)
			// Check the passcode after 300ms
			new Handler().postDelayed(new PasscodeCheckTask(entered), 300);
	}

	/**
	 * Is sound enabled
	 *
	 * @return True for yes, false for no
	 */
	public
	boolean isSoundEnabled(Context packageContext)
	{
		// Reads the "PrefLockscreenSetting" file, separate from the "pref" file holding the
		// passcode; without the key, sound is off.
		SharedPreferences pref = packageContext.getSharedPreferences("PrefLockscreenSetting",
			Context.MODE_PRIVATE);
		return pref.getBoolean("PrefLockscreenSound", false);
	}

	/**
	 * Add to the view stack and redraw it
	 */
	public
	void addToContainer()
	{
		// Adds to the static container from the latest inflate call; focus and layout are
		// requested afterwards so the newly added view can take focus and gets measured.
		container.addView(this);
		try
		{
			this.requestFocus();
			this.requestLayout();
		}
		catch (Exception e)
		{
			// A failure there is only logged; the view stays attached.
			e.printStackTrace();
		}
	}

	/**
	 * Is vibration enabled
	 *
	 * @return True for yes, false for no
	 */
	public
	boolean isVibrationEnabled(Context packageContext)
	{
		SharedPreferences pref = packageContext.getSharedPreferences("PrefLockscreenSetting",
			Context.MODE_PRIVATE);
		// Defaults to false, so vibration is off until the setting is stored.
		return pref.getBoolean("PrefLockscreenVibration", false);
	}

	/**
	 * Sound completion listener
	 */
	class SoundCompletionListener implements MediaPlayer.OnCompletionListener
	{
		/**
		 * When the current piece of audio is completed, release the media player resources.
		 */
		@Override
		public
		void onCompletion(MediaPlayer mediaPlayer)
		{
			// Release the media player resources associated with this MediaPlayer object.
			releaseMediaPlayer();
		}
	}

	/**
	 * Passcode check task run after a delay to check the
	 * entered passcode
	 */
	class PasscodeCheckTask implements Runnable
	{
		/**
		 * The entry captured when the check was posted; later presses replace enteredPasscode with
		 * new strings but leave this copy unchanged.
		 */
		final String attempt;

		PasscodeCheckTask(String attempt)
		{
			this.attempt = attempt;
		}

		@Override
		public
		void run()
		{
			// Matched against the stored passcode ignoring case; digits have no case, so this acts
			// as an exact match.
			if (attempt.equalsIgnoreCase(passcode))
			{
				if (isSoundEnabled(appContext))
					playSound(appContext, R.raw.unlock);
				// On a match the service is stopped and LockState in the "pref" file set to
				// "OPEN"; the entry and dots are left as they are.
				appContext.stopService(new Intent(appContext, LockscreenService.class));
				writePreference("LockState", "OPEN");
			}
			else    // Show wrong passcode indicator
			{
				// The shake runs on the view with id LayoutPasscode; its listener, set below,
				// clears the entry when the shake starts.
				Animation shake = AnimationUtils.loadAnimation(appContext,
					R.anim.shake);
				findViewById(R.id.LayoutPasscode).startAnimation(shake);

				if (isVibrationEnabled(appContext))
					((Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);

				shake.setAnimationListener(new ShakeAnimationListener());
			}
		}

		/**
		 * Shake animation listener
		 */
		class ShakeAnimationListener implements Animation.AnimationListener
		{
			@Override
			public
			void onAnimationStart(Animation animation)
			{
				// Clearing here rather than in run means digits pressed between the check and the
				// start of the shake are discarded along with the wrong attempt.
				enteredPasscode = "";
			}

			@Override
			public
			void onAnimationEnd(Animation animation)
			{
				// Starts at the current entry length so digits typed during the shake keep their
				// filled dots; with a 4-digit passcode and one new digit, dots 1 to 3 get the
				// border drawable and dot 0 stays filled.
				for (int i = enteredPasscode.length(); i < passcodeLength; i++)
				{
					passDots.get(i).setImageDrawable(ContextCompat.getDrawable(appContext,
						R.drawable.pass_border));
				}
			}

			@Override
			public
			void onAnimationRepeat(Animation animation)
			{

			}
		}
	}

	@Override
	protected
	void onFinishInflate()
	{
		super.onFinishInflate();

		// Only the length is taken here; the same key is read again for passcode below. With a
		// stored "2580" this is 4, so four dots are shown and the check fires on the fourth digit.
		passcodeLength = readPreference("PasscodeValue").length();

		button0Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
		button1Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
		button2Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
		button3Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
		button4Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
		button5Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
		button6Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
		button7Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
		button8Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
		button9Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);

		passcode = readPreference("PasscodeValue");
		enteredPasscode = "";

		if (isVibrationEnabled(appContext))
		{
			vibrateOnPress = true;
		}

		// Fonts load from the app assets; the thin face goes on the digit labels and the light
		// face on the prompt.
		thinTypeface = Typeface.createFromAsset(appContext.getAssets(), "Roboto-Thin.ttf");
		mediumTypeface = Typeface.createFromAsset(appContext.getAssets(), "Roboto-Medium.ttf");
		lightTypeface = Typeface.createFromAsset(appContext.getAssets(), "Roboto-Light.ttf");

		// Views
		passcodeButton1 = (RelativeLayout) findViewById(R.id.BtnPasscode1);
		passcodeButton2 = (RelativeLayout) findViewById(R.id.BtnPasscode2);
		passcodeButton3 = (RelativeLayout) findViewById(R.id.BtnPasscode3);
		passcodeButton4 = (RelativeLayout) findViewById(R.id.BtnPasscode4);
		passcodeButton5 = (RelativeLayout) findViewById(R.id.BtnPasscode5);
		passcodeButton6 = (RelativeLayout) findViewById(R.id.BtnPasscode6);
		passcodeButton7 = (RelativeLayout) findViewById(R.id.BtnPasscode7);
		passcodeButton8 = (RelativeLayout) findViewById(R.id.BtnPasscode8);
		passcodeButton9 = (RelativeLayout) findViewById(R.id.BtnPasscode9);
		passcodeButton0 = (RelativeLayout) findViewById(R.id.BtnPasscode0);

		passcodeText1 = (TextView) findViewById(R.id.TxtPasscode1);
		passcodeText2 = (TextView) findViewById(R.id.TxtPasscode2);
		passcodeText3 = (TextView) findViewById(R.id.TxtPasscode3);
		passcodeText4 = (TextView) findViewById(R.id.TxtPasscode4);
		passcodeText5 = (TextView) findViewById(R.id.TxtPasscode5);
		passcodeText6 = (TextView) findViewById(R.id.TxtPasscode6);
		passcodeText7 = (TextView) findViewById(R.id.TxtPasscode7);
		passcodeText8 = (TextView) findViewById(R.id.TxtPasscode8);
		passcodeText9 = (TextView) findViewById(R.id.TxtPasscode9);
		passcodeText0 = (TextView) findViewById(R.id.TxtPasscode0);

		enterPasscodeText = (TextView) findViewById(R.id.TxtEnterPasscode);

		// Image views that depicts the entered passcode
		passDot1 = (ImageView) findViewById(R.id.PassDot1);
		passDot2 = (ImageView) findViewById(R.id.PassDot2);
		passDot3 = (ImageView) findViewById(R.id.PassDot3);
		passDot4 = (ImageView) findViewById(R.id.PassDot4);
		passDot5 = (ImageView) findViewById(R.id.PassDot5);
		passDot6 = (ImageView) findViewById(R.id.PassDot6);
		passDot7 = (ImageView) findViewById(R.id.PassDot7);
		passDot8 = (ImageView) findViewById(R.id.PassDot8);

		passDots.add(passDot1);
		passDots.add(passDot2);
		passDots.add(passDot3);
		passDots.add(passDot4);
		passDots.add(passDot5);
		passDots.add(passDot6);
		passDots.add(passDot7);
		passDots.add(passDot8);

		passcodeText1.setTypeface(thinTypeface);
		passcodeText2.setTypeface(thinTypeface);
		passcodeText3.setTypeface(thinTypeface);
		passcodeText4.setTypeface(thinTypeface);
		passcodeText5.setTypeface(thinTypeface);
		passcodeText6.setTypeface(thinTypeface);
		passcodeText7.setTypeface(thinTypeface);
		passcodeText8.setTypeface(thinTypeface);
		passcodeText9.setTypeface(thinTypeface);
		passcodeText0.setTypeface(thinTypeface);

		enterPasscodeText.setTypeface(lightTypeface);

		mainImage0=(ImageView)findViewById(R.id.img_main0);
		mainImage1=(ImageView)findViewById(R.id.img_main1);
		mainImage2=(ImageView)findViewById(R.id.img_main2);
		mainImage3=(ImageView)findViewById(R.id.img_main3);
		mainImage4=(ImageView)findViewById(R.id.img_main4);
		mainImage5=(ImageView)findViewById(R.id.img_main5);
		mainImage6=(ImageView)findViewById(R.id.img_main6);
		mainImage7=(ImageView)findViewById(R.id.img_main7);
		mainImage8=(ImageView)findViewById(R.id.img_main8);
		mainImage9=(ImageView)findViewById(R.id.img_main9);

		// The array lets the loop pair photoPaths[i] with the i-th view.
		ImageView[] mainimgArr={mainImage0,mainImage1,mainImage2,mainImage3,mainImage4,mainImage5,mainImage6,mainImage7,mainImage8,mainImage9};

		for(int i=0;i<10;i++)
		{
			// Caching is off both on disk and in memory, so each inflate reads the files afresh;
			// the no_photo drawable is shown until the load completes.
			Glide.with(appContext).load(photoPaths[i]).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(
				mainimgArr[i]);
		}

		// Dots beyond passcodeLength keep the visibility set in the layout.
		for (int i = 0; i < passcodeLength; i++)
			passDots.get(i).setVisibility(View.VISIBLE);

		// Each key listener follows the same order: append the digit, buzz for 20 ms if enabled,
		// update the dots and maybe post the check, then play that key's jump animation.
		passcodeButton1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public
			void onClick(View view)
			{
				enteredPasscode += "1";
				if (vibrateOnPress)
				{
					((Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
				}
				onPasscodeChanged(enteredPasscode);
				passcodeButton1.startAnimation(button1Animation);
			}
		});

		passcodeButton2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public
			void onClick(View view)
			{
				enteredPasscode += "2";
				if (vibrateOnPress)
				{
					((Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
				}
				onPasscodeChanged(enteredPasscode);
				passcodeButton2.startAnimation(button2Animation);
			}
		});

		passcodeButton3.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public
			void onClick(View view)
			{
				enteredPasscode += "3";
				if (vibrateOnPress)
				{
					((Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
				}
				onPasscodeChanged(enteredPasscode);
				passcodeButton3.startAnimation(button3Animation);
			}
		});

		passcodeButton4.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public
			void onClick(View view)
			{
				enteredPasscode += "4";
				if (vibrateOnPress)
				{
					((Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
				}
				onPasscodeChanged(enteredPasscode);
				passcodeButton4.startAnimation(button4Animation);
			}
		});

		passcodeButton5.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public
			void onClick(View view)
			{
				enteredPasscode += "5";
				if (vibrateOnPress)
				{
					((Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
				}
				onPasscodeChanged(enteredPasscode);
				passcodeButton5.startAnimation(button5Animation);
			}
		});

		passcodeButton6.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public
			void onClick(View view)
			{
				enteredPasscode += "6";
				if (vibrateOnPress)
				{
					((Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
				}
				onPasscodeChanged(enteredPasscode);
				passcodeButton6.startAnimation(button6Animation);
			}
		});

		passcodeButton7.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public
			void onClick(View view)
			{
				enteredPasscode += "7";
				if (vibrateOnPress)
				{
					((Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
				}
				onPasscodeChanged(enteredPasscode);
				passcodeButton7.startAnimation(button7Animation);
			}
		});

		passcodeButton8.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public
			void onClick(View view)
			{
				enteredPasscode += "8";
				if (vibrateOnPress)
				{
					((Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
				}
				onPasscodeChanged(enteredPasscode);
				passcodeButton8.startAnimation(button8Animation);
			}
		});

		passcodeButton9.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public
			void onClick(View view)
			{
				enteredPasscode += "9";
				if (vibrateOnPress)
				{
					((Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
				}
				onPasscodeChanged(enteredPasscode);
				passcodeButton9.startAnimation(button9Animation);
			}
		});

		// The listeners read the enteredPasscode field at click time, so after the shake clears it
		// the next press starts a new entry from an empty string.
		passcodeButton0.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public
			void onClick(View view)
			{
				enteredPasscode += "0";
				if (vibrateOnPress)
				{
					((Vibrator) appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
				}
				onPasscodeChanged(enteredPasscode);
				passcodeButton0.startAnimation(button0Animation);
			}
		});
	}
}
