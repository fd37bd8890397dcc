/*
 * Turns orientation sensor readings into a bubble level: a round vial, a vertical tube and a
 * horizontal tube, all drawn by the inner BubbleView. onSensorChanged stores pitch and roll plus
 * user offsets in tiltX and tiltY, unless Hold is on. It also posts label updates and the centred
 * flag. A 40 ms timer task redraws the view only when the tilt changed since the last draw. Adjust
 * moves the current reading into the offsets, and Reset clears them. onCreate also starts the ad
 * data loading, the rate dialog, a banner when Google Play services are available, and a StartApp
 * overlay ad.
 */
package com.app.bubble.level;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abox.bubble.level.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ssa.lib.AdDataLoader;
import com.ssa.lib.Prefs;
import com.ssa.lib.RateDialog;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class BubbleMainActivity extends BaseMenuActivity implements
		SensorEventListener {

	Prefs popupAds;
	Prefs promoAds;
	Context context;
	float density = 0f;
	private int densityDpi = DisplayMetrics.DENSITY_DEFAULT;
	DisplayMetrics metrics = null;
	/**
	 * Pitch in degrees with its offset added; it moves the bubble vertically. It starts at 10 so
	 * the view shows a tilted bubble until the first reading.
	 */
	float tiltX = 10f; // Ox (Degree)
	/**
	 * Roll in degrees with its offset added; it moves the bubble horizontally.
	 */
	float tiltY = 15f; // Oy (Degree)
	/**
	 * Differs from the starting tilt, so the first timer check always draws; onDraw updates both.
	 */
	private float lastTiltX = -1000;
	private float lastTiltY = -1000;

	/**
	 * While true, sensor events are ignored and the display freezes.
	 */
	boolean holding = false;
	private boolean sensorEnabled = true;
	Button holdButton;
	/**
	 * Set in the posted label runnable and read in drawBubble to pick the red bitmap.
	 */
	private boolean centered = false;
	float offsetX = 0;
	float offsetY = 0;
	private SensorManager sensorManager;
	TextView xText;
	TextView yText;
	private Handler handler;
	private BubbleView levelView;
	RelativeLayout rootLayout;

	/**
	 * Runs on the timer thread, so it asks for a redraw with postInvalidate.
	 */
	TimerTask refreshTask = new TimerTask() {
		@Override
		public void run() {
			// only refresh when data changed
			if (lastTiltX != tiltX || lastTiltY != tiltY) {
				levelView.postInvalidate();
			}
		}
	};

	/**
	 * The system creates activities through this no-argument form; it passes the app name as the
	 * title.
	 */
	public BubbleMainActivity() {
		super(R.string.app_name_v0);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showContent();
		setContentView(R.layout.properties);
		SlidingMenu sm = getSlidingMenu();
		sm.setMode(SlidingMenu.LEFT);
		sm.setShadowDrawable(R.drawable.shadow);
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		getSlidingMenu().setFadeEnabled(true);
		showContent();
		context = this;

		density = context.getResources().getDisplayMetrics().density;

		// New ads
		popupAds = new Prefs(context);

		// Declare  Widgets
		rootLayout = (RelativeLayout) findViewById(R.id.rootView);
		
		holdButton = (Button) findViewById(R.id.btn_hold);
		holdButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				holding = !holding;
				if(holding){
					holdButton.setText("Release");
					holdButton.setTextColor(getResources().getColor(R.color.text_release));
				}
				else {
					holdButton.setText("Hold");
					holdButton.setTextColor(getResources().getColor(R.color.text_hold));
				}
			}
		});
		// Fields are not restored from saved state, so holding is still false here and the label
		// reads Hold.
		if(holding){
			holdButton.setText("Release");
		}
		else {
			holdButton.setText("Hold");
		}
		xText = (TextView) findViewById(R.id.textViewX);
		yText = (TextView) findViewById(R.id.textViewY);
		
		findViewById(R.id.btn_gift).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(BubbleMainActivity.this, BubbleFree_Activity.class);
				intent.putExtra(BubbleFree_Activity.EXTRA_EXIT_ON_BACK, 1);
				intent.putExtra(BubbleFree_Activity.EXTRA_SHOW_ADMOB, 1);
				intent.putExtra(BubbleFree_Activity.EXTRA_SHOW_STARAPP_ADS, 1);
				startActivity(intent);
			}
		});
		
		findViewById(R.id.btn_adjust).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Zeroes the pose shown: tiltX already holds the offset, so the shown value is taken
				// off it. Example: raw pitch 3° reads 3, offsetX becomes -3 and the same pose reads
				// 0, also after a second press.
				offsetX -= tiltX;
				offsetY -= tiltY;
				tiltX = 0;
				tiltY = 0;
			}
		});
		
		findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// tiltX and tiltY are left as they are, so the shown value changes only at the
				// next sensor event, and not while holding.
				offsetX = 0;
				offsetY = 0;
			}
		});
		
		// Enable sensor
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		densityDpi = metrics.densityDpi;

		// Added in code after the layout's views; its radii are set in onSizeChanged from the
		// width it is given.
		levelView = new BubbleView(this);
		rootLayout.addView(levelView);

		handler = new Handler();
		// A daemon timer, so its thread does not keep the process alive.
		timer = new Timer(true);

		promoAds = new Prefs(context);
		// Load data
		AdDataLoader.init(context,AdConfig.popupAdsPath,AdConfig.dataPath);
		AdDataLoader.load(context);
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				InterAdLoader adLoader = new InterAdLoader();
				adLoader.load(getApplication(), "inter_abox.xml");
			}
		});
		// Shown from onCreate on every creation; the dialog call decides what to display.
		RateDialog.show(context, new Handler(), getResources().getString(R.string.title_rate_message));


		RelativeLayout bannerContainer = (RelativeLayout)findViewById(R.id.adsRelativeLayout);
		
		try {
			int gCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
			// 0: Google Play services are available
			if(gCode == 0){
				// Create banner ads
				bannerAd = new AdView(this);
				// The banner is built only when Play services report success; any exception is
				// printed and the screen runs without it.
				bannerAd.setAdSize(AdSize.SMART_BANNER);
				bannerAd.setAdUnitId(AdConfig.bannerUnitId);
				RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , RelativeLayout.LayoutParams.WRAP_CONTENT);
				bannerContainer.addView(bannerAd, rlParams);
				
				// Create ad request
				AdRequest adRequest = new AdRequest.Builder().build();
				
				// Load ad
				bannerAd.loadAd(adRequest);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// StartApp
		try {
			// A StartApp init or load failure is printed and the overlay ad is not loaded.
			StartAppSDK.init(getApplicationContext(), AdConfig.startAppDevId, AdConfig.startAppAppId,false);
			startAppAd.loadAd(StartAppAd.AdMode.OVERLAY);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	
	}

	/**
	 * Dynamic view of level
	 * 
	 */
	public final class BubbleView extends View {
		/**
		 * One Paint is shared by all shapes, and its colour and style are reset before each shape.
		 */
		private Paint paint;// For draw circle
		final float outerRatio = 0.6f; // Outer circle
		final float midRatio = 0.15f; // Mid circle
		final float bubbleRatio = 0.1f; // Bubble circle
		final float tubeRatio = 0.15f; // Tube width

		// Padding between two circle & bubble
		final float paddingRatio = 0.08333332f;// 1f/12f
		
		float outerRadius; // Outer Circle
		float midRadius; // Mid circle
		float bubbleRadius; // Bubble circle
		float padding; // Padding between two circle & bubble
		float tubeLength; // Width of the tubes

		private int viewSize;

		private Bitmap bubbleBitmap;
		private Bitmap redBubbleBitmap;
		
		private Paint bitmapPaint;

		public BubbleView(Context context) {
			super(context);
			paint = new Paint();
			bitmapPaint = new Paint();
			bubbleBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.bub);
			redBubbleBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.bub_red);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			// Only the width is used. Example: w=720 gives outer radius 216, mid 54, bubble 36,
			// padding 60 and tube 108.
			viewSize = w;
			outerRadius = viewSize * outerRatio / 2;
			midRadius = viewSize * midRatio / 2;
			bubbleRadius = viewSize * bubbleRatio / 2;
			padding = viewSize * paddingRatio;
			tubeLength = viewSize * tubeRatio;
		}

		private void drawBubble(Canvas canvas,float xAxis, float yAxis){
			// Square around the bubble centre, truncated to whole pixels; the bitmap is scaled
			// into it.
			Rect bubbleRect = new Rect((int)(-bubbleRadius+xAxis), (int)(-bubbleRadius+ yAxis), (int)(bubbleRadius+xAxis), (int)(bubbleRadius+yAxis));
			if(centered ){
				canvas.drawBitmap(redBubbleBitmap, null, bubbleRect, bitmapPaint);
			}
			else
			{
				canvas.drawBitmap(bubbleBitmap, null, bubbleRect, bitmapPaint);
			}
		}
		@Override
		protected final void onDraw(Canvas canvas) {
			// Draw first circle
			paint.setARGB(255, 197, 219, 24);
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			paint.setStrokeWidth(1f);
			paint.setAntiAlias(true);

			// Moves the origin to the vial centre, one padding plus the outer radius from the top
			// and left, for example (276, 276) at w=720.
			canvas.translate(padding + outerRadius, padding + outerRadius);
			canvas.drawArc(new RectF(-outerRadius, -outerRadius, outerRadius,
					outerRadius), 0, 360, false, paint);
			
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawArc(new RectF(-outerRadius, -outerRadius, outerRadius,
					outerRadius), 0, 360, false, paint);
			
			// Draw two line cross
			canvas.drawLine(-outerRadius, 0, outerRadius, 0, paint);
			canvas.drawLine(0, -outerRadius, 0, outerRadius, paint);

			// Draw mid circle
			canvas.drawArc(new RectF(-midRadius, -midRadius, midRadius,
					midRadius), 0, 360, false, paint);

			// Draw bub
			float bubDeltaX = tiltY > 45 ? 45 : (tiltY < -45 ? -45 : tiltY);
			float xAxis = (outerRadius - bubbleRadius) / 45 * bubDeltaX;

			float bubDeltaY = tiltX > 45 ? 45 : (tiltX < -45 ? -45 : tiltX);
			float yAxis = (outerRadius - bubbleRadius) / 45 * bubDeltaY;
			drawBubble(canvas, xAxis, yAxis);
			// Draw vertical tube
			canvas.translate(
					padding + outerRadius + tubeLength / 2, 0);
			paint.setARGB(255, 197, 219, 24);
			paint.setStyle(Paint.Style.FILL);
			// Corner radius is a fifth of the tube width.
			canvas.drawRoundRect(
					new RectF(-tubeLength / 2, -outerRadius, tubeLength / 2,
							outerRadius), tubeLength / 5, tubeLength / 5, paint);

			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRoundRect(
					new RectF(-tubeLength / 2, -outerRadius, tubeLength / 2,
							outerRadius), tubeLength / 5, tubeLength / 5, paint);
			// Draw two marker lines
			canvas.drawLine(-tubeLength / 2, -midRadius, tubeLength / 2,
					-midRadius, paint);
			canvas.drawLine(-tubeLength / 2, midRadius, tubeLength / 2,
					midRadius, paint);
			// The vertical tube shows only the pitch offset.
			drawBubble(canvas, 0,yAxis);
			// Draw horizontal tube
			canvas.translate(
					-(padding + outerRadius + tubeLength /2), 
					padding + outerRadius+ tubeLength/2);

			paint.setARGB(255, 197, 219, 24);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRoundRect(
					new RectF(-outerRadius, -tubeLength / 2, outerRadius,
							tubeLength / 2), tubeLength / 5, tubeLength / 5, paint);

			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRoundRect(
					new RectF(-outerRadius, -tubeLength / 2, outerRadius,
							tubeLength / 2), tubeLength / 5, tubeLength / 5, paint);

			// Draw two marker lines
			canvas.drawLine(-midRadius, -tubeLength /2, -midRadius,
					tubeLength /2, paint);
			canvas.drawLine(midRadius, -tubeLength /2, midRadius,
					tubeLength /2, paint);

			// The horizontal tube shows only the roll offset.
			drawBubble(canvas, xAxis,0);
			// Records what was drawn so the timer skips redraws until a sensor event changes the
			// tilt.
			lastTiltX = tiltX;
			lastTiltY = tiltY;
		}

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		synchronized (this) {
			if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
				if(!holding){
					// For the orientation sensor, values[1] is pitch and values[2] is roll, in
					// degrees. The offsets are added so Adjust can zero the current pose.
					tiltX = event.values[1] + offsetX;
					tiltY = event.values[2] + offsetY;
					// The runnable reads tiltX and tiltY when it runs, not as they were when the
					// event arrived.
					handler.post(new Runnable() {
	
						@Override
						public void run() {
							xText.setText("X: " + decimalFormat.format(tiltX) + "°");
							yText.setText("Y: " + decimalFormat.format(tiltY) + "°");
							// Centred means within half a degree on both axes. Example: X 0.4 and
							// Y -0.3 is centred, while X 0.5 is not.
							if(Math.abs(tiltX)< 0.5 && Math.abs(tiltY) < 0.5){
								centered = true;	
							}
							else{
								centered = false;
							}
						}
					});
				}
			}
		}
	}

	/**
	 * Up to two decimals with trailing zeros dropped: 3.14159 shows as "3.14" and 2.0 as "2".
	 */
	DecimalFormat decimalFormat = new DecimalFormat("#.##");

	@Override
	protected void onResume() {
		super.onResume();
		Sensor orientation = sensorManager
				.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		try {
			if (orientation != null) {
	
				// Releases older than HONEYCOMB_MR2 ask for the fastest rate; newer ones use the
				// normal rate.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
					sensorManager.registerListener(this, orientation,
							SensorManager.SENSOR_DELAY_FASTEST,
							null);
				} else {
					sensorManager.registerListener(this, orientation,
							SensorManager.SENSOR_DELAY_NORMAL,
							null);
				}
	
				// A check every 40 ms, at most 25 redraws a second. A TimerTask can be scheduled
				// only once. On later resumes this throws IllegalStateException, which the catch
				// absorbs, and the task from the first resume keeps running until onDestroy.
				timer.schedule(refreshTask, 0, 40);
			}
		} catch (Exception ex) {
			System.out.println("onresume:" + ex.toString());
		}

	}
	Timer timer;

	@Override
	protected void onPause() {
		// Unregistered in both onPause and onStop. The timer keeps ticking, but with no new
		// readings it sees no change and does not redraw.
		sensorManager.unregisterListener(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		sensorManager.unregisterListener(this);
	}

	@Override
	protected void onDestroy() {
		// Stops the timer thread; refreshTask cannot run again after this.
		timer.cancel();
		if (bannerAd != null) {
			bannerAd.destroy();
		}
		super.onDestroy();
	}
}
