/*
 * Runs a one-shot boost screen: on creation it asks the system to kill the background processes of
 * every non-system installed app, then plays a chained rocket animation that ends with a done
 * badge and text. Each stage's listener starts the next: rocket slide-up, circles fade in while
 * the rocket shakes, circles rotate, circles hide as the rocket slides out, the done layout flips,
 * and finally the boost text fades in. Views and animations are kept in fields so the nested
 * listener classes can reach them.
 */
package fifo.livelockscreen.kittylivelockscreen;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

@SuppressLint("NewApi") public class PhoneBoostActivity extends AppCompatActivity {

	ImageView rocketView;
	ImageView bigCircleView;
	ImageView smallCircleView;
	RelativeLayout doneLayout;
	TextView boostTextView;
	Animation slideUpLeftAnimation;
	Animation slideUpLeftTwoAnimation;
	Animation rotateClockwiseAnimation;
	Animation rotateAnticlockwiseAnimation;
	Animation fadeInAnimation;
	Animation fadeOutAnimation;
	Animation rocketShakeAnimation;
	Toolbar toolbar;
	Animation fadeInTextAnimation;
	Animation slideUpAnimation;
	String removeAdsPrefKey = "PrefRemoveAds";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_boost);
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		toolbar.setTitleTextColor(Color.WHITE);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle("Boost");
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		rocketView=(ImageView)findViewById(R.id.rocket);
		bigCircleView=(ImageView)findViewById(R.id.bigCircle);
		smallCircleView=(ImageView)findViewById(R.id.smallCircle);
		doneLayout=(RelativeLayout)findViewById(R.id.ic_done);
		boostTextView=(TextView)findViewById(R.id.textForBoost);
		// Everything except the rocket starts hidden; the listeners make each piece visible when
		// its stage begins.
		bigCircleView.setVisibility(View.GONE);
		smallCircleView.setVisibility(View.GONE);
		doneLayout.setVisibility(View.GONE);
		boostTextView.setVisibility(View.GONE);

		// Kill background processes of all non-system apps
		ActivityManager managerAct = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Passing flags 0 asks for the basic ApplicationInfo of every installed package.
		List<ApplicationInfo> packages = getPackageManager()
				.getInstalledApplications(0);
		for (ApplicationInfo packageInfo : packages) {
			// Tests the FLAG_SYSTEM bit: a package whose flags lack it, such as a user-installed
			// app, has its background processes killed; killBackgroundProcesses requires the
			// KILL_BACKGROUND_PROCESSES permission.
			if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
				managerAct.killBackgroundProcesses(packageInfo.packageName);
			}
		}
		// Each animation is loaded once and kept in a field, because later listeners reuse the
		// same instances.
		slideUpLeftAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup_left);
		rocketShakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rocket_shake);
		slideUpLeftTwoAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup_left_two);
		fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
		rotateAnticlockwiseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
		rotateClockwiseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
		fadeInTextAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_text);
		slideUpAnimation= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slideup);
		rocketView.startAnimation(slideUpLeftAnimation);
		// The listener is attached right after startAnimation on the same thread, before the first
		// animation frame is drawn, so the end callback is not missed.
		slideUpLeftAnimation.setAnimationListener(new RocketAnimationListener());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.gift_ads, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The up arrow finishes the activity, but the item is still passed on to super afterwards.
		if (item.getItemId()==android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	class RocketAnimationListener implements Animation.AnimationListener
	{

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Stage two: the finished slide is cancelled, the circles are shown with the shared
			// fade-in, and the rocket starts shaking; two listener chains branch from here, one
			// for each animation.
			slideUpLeftAnimation.cancel();

			bigCircleView.setVisibility(View.VISIBLE);
			smallCircleView.setVisibility(View.VISIBLE);
			// setAnimation only attaches the animation, unlike startAnimation; one fade-in
			// instance serves both circles so they fade in step.
			bigCircleView.setAnimation(fadeInAnimation);
			smallCircleView.setAnimation(fadeInAnimation);
			fadeInAnimation.setAnimationListener(new CircleAnimationListener());
			rocketView.startAnimation(rocketShakeAnimation);
			rocketShakeAnimation.setAnimationListener(new ShakeAnimationListener());
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		class ShakeAnimationListener implements Animation.AnimationListener
		{

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Stage three: the circles are hidden and the rocket gets the second slide, whose
				// listener finishes the sequence.
				bigCircleView.setAnimation(fadeOutAnimation); 
				smallCircleView.setAnimation(fadeOutAnimation); 
				bigCircleView.setVisibility(View.GONE);
				smallCircleView.setVisibility(View.GONE);
				rocketShakeAnimation.cancel();
				rocketView.setAnimation(slideUpLeftTwoAnimation);
				slideUpLeftTwoAnimation.setAnimationListener(new SlideAnimationListener());
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			class SlideAnimationListener implements Animation.AnimationListener
			{

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					slideUpLeftTwoAnimation.cancel();
					rocketView.setVisibility(View.GONE);
					doneLayout.setVisibility(View.VISIBLE);
					// Final stage: the rocket is removed and the done layout flips once over 500
					// ms using the flip animator resource; the cast assumes that resource holds a
					// single ObjectAnimator.
					ObjectAnimator animator=(ObjectAnimator)AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.flip);
					animator.setTarget(doneLayout);
					animator.setDuration(500);
					animator.setRepeatCount(0);
					animator.start();
					// The listener is added after start, but on the same thread, so it is in place
					// before the 500 ms run can end.
					animator.addListener(new DoneAnimatorListener());
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				class DoneAnimatorListener implements Animator.AnimatorListener
				{

					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {
						// Shows the boost text with its fade-in once the flip has finished, the
						// last step of the chain.
						boostTextView.setVisibility(View.VISIBLE);
						boostTextView.setAnimation(fadeInTextAnimation);
					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}
				}
			}
		}
		class CircleAnimationListener implements Animation.AnimationListener
		{

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Once the circles have faded in, they switch to opposite rotations: clockwise for
				// the big one, anticlockwise for the small one.
				bigCircleView.setAnimation(rotateClockwiseAnimation);
				smallCircleView.setAnimation(rotateAnticlockwiseAnimation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

		}
	}
}
