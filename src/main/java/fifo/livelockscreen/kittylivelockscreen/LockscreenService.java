/*
 * Runs the lock screen as a window added to the window manager in onCreate and removed in
 * onDestroy, so the lock lasts exactly as long as the service. The wallpaper and slide font come
 * from the pref store. A slide over the text calls openLock, which builds the pad for the saved
 * PasscodeType inside padFrame. Pin and Pattern pads hand their input to check, which compares it
 * with the saved PasscodeValue. A match, or having no passcode type, leads to unlock, which
 * records the open state and stops the service.
 */
package fifo.livelockscreen.kittylivelockscreen;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import fifo.livelockscreen.font.FontStyleFragment;
import fifo.livelockscreen.layout.PhotoBigStarPasscodeLayout;
import fifo.livelockscreen.layout.PhotoHeartPasscodeLayout;
import fifo.livelockscreen.layout.PhotoOctaPasscodeLayout;
import fifo.livelockscreen.layout.PhotoPasscodeLayout;
import fifo.livelockscreen.layout.PhotoSquarePasscodeLayout;
import fifo.livelockscreen.layout.PhotoStarPasscodeLayout;
import fifo.livelockscreen.wallpaper.WallpaperResources;

/**
 * The lock screen: while this runs, a full-screen window over everything shows the wallpaper and
 * the slide-to-unlock text. Sliding it opens the lock of the saved passcode type; the right
 * passcode stops this service, which takes the window away.
 */
public class LockscreenService extends Service {

    private WindowManager windowManager;
    private View lockView;
    private ViewGroup padFrame;

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences prefs = getSharedPreferences("pref", Context.MODE_PRIVATE);
        // Inflated with no parent because the view becomes the root of its own window below.
        lockView = LayoutInflater.from(this).inflate(R.layout.lockscreen, null);
        padFrame = (ViewGroup) lockView.findViewById(R.id.lock_pad);

        ImageView wallpaper = (ImageView) lockView.findViewById(R.id.lock_wallpaper);
        String savedWallpaper = prefs.getString("Wallpaper", "0");
        // A Wallpaper value of "false" marks a gallery picture whose file path is kept in
        // WallpaperGallery. Any other value must parse as an index into
        // WallpaperResources.wallpaperIds, or parseInt or the array lookup throws.
        if (savedWallpaper.equalsIgnoreCase("false")) {
            // With both caches off the file is read each time, so a picture replaced at the same
            // path shows its new content.
            Glide.with(this).load(new File(prefs.getString("WallpaperGallery", "")))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(wallpaper);
        } else {
            wallpaper.setImageResource(WallpaperResources.wallpaperIds[Integer.parseInt(savedWallpaper)]);
        }

        TextView slideText = (TextView) lockView.findViewById(R.id.slide_text);
        // SlideFontStyle holds an index into FontStyleFragment.fontFiles, read as "0" when unset.
        int font = Integer.parseInt(prefs.getString("SlideFontStyle", "0"));
        slideText.setTypeface(Typeface.createFromAsset(getAssets(), FontStyleFragment.fontFiles[font]));
        slideText.setOnTouchListener(new SlideListener());

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // MATCH_PARENT both ways with FLAG_LAYOUT_IN_SCREEN covers the whole display. From O on,
        // TYPE_APPLICATION_OVERLAY is the type apps use for such windows, so the system error type
        // is chosen only below it.
        windowManager.addView(lockView, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT));
    }

    @Override
    public void onDestroy() {
        // Removing the window is what ends the lock, so every way out of the lock has to stop this
        // service.
        windowManager.removeView(lockView);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A slide across a third of the text or more opens the lock. */
    class SlideListener implements View.OnTouchListener {

        private float startX;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the rightward distance from touch-down to lift counts. On a 300-pixel-wide
            // text, a lift more than 100 pixels right of the start opens the lock.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startX = event.getX();
            } else if (event.getAction() == MotionEvent.ACTION_UP && event.getX() - startX > v.getWidth() / 3f) {
                // Hiding the text stops it taking more touches, so a second slide cannot open
                // another pad over the first.
                v.setVisibility(View.GONE);
                openLock();
            }
            // Consuming every event, touch-down included, keeps the later UP event coming to this
            // listener.
            return true;
        }
    }

    /** Shows the pad of the saved passcode type; with none, unlocks at once. */
    void openLock() {
        SharedPreferences prefs = getSharedPreferences("pref", Context.MODE_PRIVATE);
        // The saved passcode is read once, when the pad opens; its length sets how many dots the
        // PIN pad shows.
        final String passcode = prefs.getString("PasscodeValue", "0");
        // Type names must match those the setting screens save, such as "Pin" and "Pattern"; the
        // default "0" or any unknown name unlocks with no pad.
        switch (prefs.getString("PasscodeType", "0")) {
            case "Photo":
                PhotoPasscodeLayout.create(this, padFrame).attachToParent();
                break;
            case "PhotoHeart":
                PhotoHeartPasscodeLayout.create(this, padFrame).attachToParent();
                break;
            case "PhotoSquare":
                PhotoSquarePasscodeLayout.create(this, padFrame).show();
                break;
            case "PhotoBigStar":
                PhotoBigStarPasscodeLayout.create(this, padFrame).show();
                break;
            case "PhotoOcta":
                PhotoOctaPasscodeLayout.inflate2(this, padFrame).attachToContainer();
                break;
            case "PhotoStar":
                PhotoStarPasscodeLayout.inflate3(this, padFrame).attachToParent();
                break;
            case "Pin":
                // The PIN setting screen's layout is inflated into padFrame, so its keys, dots and
                // LayoutPasscode view become part of lockView, where check finds them.
                View pinPad = LayoutInflater.from(this).inflate(R.layout.activity_set_photo_passcode, padFrame);
                new StarSetPinPasscodeActivity.PinPad(pinPad, passcode.length()) {
                    @Override
                    protected void onPin(String pin) {
                        check(pin, passcode);
                    }
                };
                break;
            case "Pattern":
                View patternPad = LayoutInflater.from(this).inflate(R.layout.activity_pattern, padFrame);
                ViewGroup grid = (ViewGroup) patternPad.findViewById(R.id.LayoutPasscode);
                grid.setOnTouchListener(new StarPatternActivity.PatternTracker(grid) {
                    @Override
                    protected void onPattern(String pattern) {
                        check(pattern, passcode);
                    }
                });
                break;
            default:
                unlock();
        }
    }

    private void check(String entered, String passcode) {
        if (entered.equals(passcode)) {
            unlock();
            return;
        }
        // A wrong entry shakes the pad, which has already cleared itself before reporting, so
        // another try can start at once; vibration follows only when its setting is on.
        lockView.findViewById(R.id.LayoutPasscode).startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        if (setting("PrefLockscreenVibration")) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
        }
    }

    private boolean setting(String key) {
        return getSharedPreferences("PrefLockscreenSetting", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /** Saves the lock as open, with the unlock sound when that setting is on, and stops. */
    private void unlock() {
        if (setting("PrefLockscreenSound")) {
            MediaPlayer player = MediaPlayer.create(this, R.raw.unlock);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        }
        // LockState is written as OPEN before stopSelf; apply saves it in the background.
        getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString("LockState", "OPEN").apply();
        stopSelf();
    }
}
