/*
 * Draws an analog clock from stacked images: a dial set as the view's background, then hour,
 * minute and second hand images and a mask image, each filling the view and centred. A constructor
 * picks default drawables, may override them from XML attributes, and then builds the child
 * images; the public setters swap drawables later. After start(), a Handler tick reads the local
 * time each second, and proceed() turns it into angles that rotate() animates on each hand. The
 * stored angles and the isFirstTick flag carry state between ticks, and detaching from the window
 * stops the loop.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_bokeh;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import best.live_wallpapers.shiva_live_wallpaper.R;

import java.util.Calendar;

public class BokehClockView extends RelativeLayout {
	/**
	 * Degrees per hour mark on a 12-hour dial (360 / 12).
	 */
	private static final int HOUR_TO_HOUR_DEGREE = 30;
	/**
	 * Minutes per extra 6-degree step of the hour hand: 60 / 12 = 5 steps, and 5 × 6 = 30 degrees
	 * per hour.
	 */
	private static final int MINUTES_PER_HOUR_STEP = 12;
	/**
	 * Degrees per minute or second mark (360 / 60); rotate() also treats a change of exactly this
	 * size as one tick step.
	 */
	private static final int DEGREE_MINUTE = 6;
	/**
	 * Computed angles run from 0 to 354, so -1 never matches a real angle.
	 */
	private static final int INVALID_ANGLE = -1;
	private ImageView mHourHand;
	private ImageView mMinuteHand;
	private ImageView mSecondHand;
	private ImageView mMaskHand;
	private Context mContext;
	/**
	 * While true, the next tick places every hand instead of stepping only the hands whose value
	 * changed.
	 */
	private boolean isFirstTick;
	/**
	 * Angles from the last tick; a later first tick animates from these.
	 */
	private int mHourAngle;
	private int mMinuteAngle;
	private int mSecondAngle;
	private int mDialBackgroundResource;
	private int mHourBackgroundResource;
	private int mMinuteBackgroundResource;
	private int mSecondBackgroundResource;
	private int mMaskBackgroundResource;
	private boolean isRunning;
	/**
	 * Ticks once a second while running; onDetachedFromWindow ends the loop and removes the
	 * pending tick.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!isRunning) {
				return;
			}
			proceed();
			mHandler.sendEmptyMessageDelayed(0, 1000);
		}
	};

	public BokehClockView(Context context) {
		super(context);
		isRunning = false;
		isFirstTick = true;
		// No angle is known until proceed() first runs.
		mHourAngle = mMinuteAngle = mSecondAngle = INVALID_ANGLE;
		mDialBackgroundResource = R.drawable.dial1;
		mHourBackgroundResource = R.drawable.hr;
		mMinuteBackgroundResource = R.drawable.min;
		mSecondBackgroundResource = R.drawable.sec;
		mMaskBackgroundResource = R.drawable.dial1_mask;
		init(context);
	}

	public BokehClockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		isRunning = false;
		isFirstTick = true;
		mHourAngle = mMinuteAngle = mSecondAngle = INVALID_ANGLE;
		mDialBackgroundResource = R.drawable.dial1;
		mHourBackgroundResource = R.drawable.hr;
		mMinuteBackgroundResource = R.drawable.min;
		mSecondBackgroundResource = R.drawable.sec;
		mMaskBackgroundResource = R.drawable.dial1_mask; 
		// Attributes are read before init() so the child images are built with the XML-chosen
		// drawables instead of the defaults above.
		setIcons(context, attrs);
		init(context);
	}

	public BokehClockView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		isRunning = false;
		isFirstTick = true;
		mHourAngle = mMinuteAngle = mSecondAngle = INVALID_ANGLE;
		mDialBackgroundResource = R.drawable.dial1;
		mHourBackgroundResource = R.drawable.hr;
		mMinuteBackgroundResource = R.drawable.min;
		mSecondBackgroundResource = R.drawable.sec;
		mMaskBackgroundResource = R.drawable.dial1_mask;
		setIcons(context, attrs);
		init(context);
	}

	private void setIcons(Context context, AttributeSet attrs) {
		// Reads positions 0 to 4 of the BokehClockView styleable as dial, hour, minute, second and
		// mask; an attribute that is not set keeps the default given here.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BokehClockView);
		mDialBackgroundResource = array.getResourceId(0, R.drawable.dial1);
		mHourBackgroundResource = array.getResourceId(1, R.drawable.hr);
		mMinuteBackgroundResource = array.getResourceId(2, R.drawable.min);
		mSecondBackgroundResource = array.getResourceId(3, R.drawable.sec);
		mMaskBackgroundResource = array.getResourceId(4, R.drawable.dial1_mask);
		array.recycle();

	}

	/**
	 * Must run before any resource setter, because each setter writes to a child ImageView created
	 * here.
	 */
	private void init(Context context) {
		
		mContext = context;
		
		// Children are added as hour, minute, second, then mask, so later ones draw on top: the
		// second hand over the minute hand, and the mask over all hands.
		mHourHand = new ImageView(mContext);
		setHourResource(mHourBackgroundResource);
		// CENTER_INSIDE inside full-size, centred params puts each image's centre on the view's
		// centre, which is the pivot rotate() uses.
		mHourHand.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(mHourHand, params);

		mMinuteHand = new ImageView(mContext);
		setMinuteResource(mMinuteBackgroundResource);
		mMinuteHand.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		LayoutParams params1 = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params1.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(mMinuteHand, params1);

		mSecondHand = new ImageView(mContext);
		setSecondResource(mSecondBackgroundResource);
		mSecondHand.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		LayoutParams params2 = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params2.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(mSecondHand, params2);
		
		mMaskHand=new ImageView(mContext);
		setMaskResource(mMaskBackgroundResource);
		mMaskHand.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		LayoutParams params3 = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params3.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(mMaskHand, params3);
		// The dial is the layout's own background, so it sits beneath all four child images.
		setBackgroundResource(mDialBackgroundResource);
		
	}

	/**
	 * Returns early when already running, so repeated calls never start a second tick chain.
	 */
	public void start() {
		if (isRunning) {
			return;
		}
		isRunning = true;
		// After a stop and restart, the first tick sweeps each hand from its last stored angle to
		// the current time.
		isFirstTick = true;
		Calendar calendar = Calendar.getInstance();
		int milliseconds = (int) calendar.getTimeInMillis() % 1000;
		mHandler.sendEmptyMessageDelayed(0, milliseconds);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clearing isRunning and the queued what-0 messages ends the tick loop; start() can begin
		// it again.
		isRunning = false;
		mHandler.removeMessages(0);
	}

	/**
	 * Covers a tick that was already queued when the view stopped.
	 */
	private void proceed() {
		if (!isRunning) {
			return;
		}
		Calendar calendar = Calendar.getInstance();
		// Calendar.HOUR is the 12-hour field, 0 to 11.
		int hour = calendar.get(Calendar.HOUR);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		// Integer math: at 3:25:40 the hour hand is 90 + (25 / 12) × 6 = 102 degrees, the minute
		// hand 25 × 6 = 150, and the second hand 40 × 6 = 240.
		int hourAngle = hour * HOUR_TO_HOUR_DEGREE
				+ minute / MINUTES_PER_HOUR_STEP * DEGREE_MINUTE;
		int minuteAngle = minute * DEGREE_MINUTE;
		int secondAngle = second * DEGREE_MINUTE;
		if (isFirstTick) {
			// With no earlier angles, from equals to, so the hands show their positions with no
			// sweep; otherwise they turn from the previous tick's angles.
			if (mHourAngle == INVALID_ANGLE || mMinuteAngle == INVALID_ANGLE
					|| mSecondAngle == INVALID_ANGLE) {
				rotate(mHourHand, hourAngle, hourAngle);
				rotate(mMinuteHand, minuteAngle, minuteAngle);
				rotate(mSecondHand, secondAngle, secondAngle);
			} else {
				rotate(mHourHand, mHourAngle, hourAngle);
				rotate(mMinuteHand, mMinuteAngle, minuteAngle);
				rotate(mSecondHand, mSecondAngle, secondAngle);
			}
			isFirstTick = false;
		} else {
			// After the first tick only hands whose value changed are animated; the hour hand
			// takes its 6-degree step every 12 minutes, as its angle changes.
			if (minute % MINUTES_PER_HOUR_STEP == 0 && second == 0) {
				rotate(mHourHand, hourAngle - DEGREE_MINUTE, hourAngle);
			}
			if (second == 0) {
				rotate(mMinuteHand, minuteAngle - DEGREE_MINUTE, minuteAngle);
			}
			// At second 0 this turns from -6 to 0, which looks the same as 354 to 360.
			rotate(mSecondHand, secondAngle - DEGREE_MINUTE, secondAngle);
		}
		mHourAngle = hourAngle;
		mMinuteAngle = minuteAngle;
		mSecondAngle = secondAngle;
	}

	/**
	 * Pivots at the image's centre. A change of exactly one 6-degree mark gets a 150 ms overshoot
	 * for a ticking look; any other change, such as a first-tick sweep, gets a 600 ms accelerating
	 * turn.
	 */
	private void rotate(ImageView target, int fromDegrees, int toDegrees) {
		RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees,
				toDegrees, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		if (Math.abs(toDegrees - fromDegrees) == DEGREE_MINUTE) {
			rotateAnimation.setDuration(150);
			rotateAnimation.setInterpolator(AnimationUtils.loadInterpolator(
					mContext, android.R.anim.overshoot_interpolator));
		} else {
			rotateAnimation.setDuration(600);
			rotateAnimation.setInterpolator(AnimationUtils.loadInterpolator(
					mContext, android.R.anim.accelerate_interpolator));
		}
		// A RotateAnimation only transforms drawing while it runs; fill-after holds the hand at
		// toDegrees until the next animation replaces it.
		rotateAnimation.setFillAfter(true);
		target.startAnimation(rotateAnimation);
	}

	public void setDialResource(int resource) {
		mDialBackgroundResource = resource;
		setBackgroundResource(mDialBackgroundResource);
	}

	/**
	 * These setters take effect at once and can be called any time after construction.
	 */
	public void setHourResource(int resource) {
		mHourBackgroundResource = resource;
		mHourHand.setImageResource(mHourBackgroundResource);
	}

	public void setMinuteResource(int resource) {
		mMinuteBackgroundResource = resource;
		mMinuteHand.setImageResource(mMinuteBackgroundResource);
	}

	public void setSecondResource(int resource) {
		mSecondBackgroundResource = resource;
		mSecondHand.setImageResource(mSecondBackgroundResource);
	}
	public void setMaskResource(int resource){
		mMaskBackgroundResource=resource;
		mMaskHand.setImageResource(mMaskBackgroundResource);
	}
}
