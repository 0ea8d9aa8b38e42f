/*
 * Starting the main activity must start DIYLockscreenServiceStart, whose first start command posts
 * a notification. That notification's content view is inflated at a 360 dp wide screen, each of
 * its four buttons must fit its label on one line, and each button must open its own screen.
 */
package fifo.livelockscreen.kittylivelockscreen;

import static fifo.livelockscreen.kittylivelockscreen.Screens.app;
import static fifo.livelockscreen.kittylivelockscreen.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import fifo.livelockscreen.utils.DIYLockscreenServiceStart;

/**
 * A 360 by 640 dp screen and native graphics make the line-count check follow real text
 * measurement at a narrow width.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class NotificationTest {

    private static final int[] BUTTONS = {R.id.NotificationBtnsettting, R.id.NotificationBtnDIY,
            R.id.NotificationBtnWallpaper, R.id.NotificationBtnBoost};

    @Test
    public void theServiceShowsTheNotificationWhoseButtonsOpenTheirScreens() {
        Robolectric.setupActivity(StarMainActivity.class);
        Screens.idle(10);
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(DIYLockscreenServiceStart.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(DIYLockscreenServiceStart.class, started).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted with id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        // Inflates the RemoteViews into a real view tree so its buttons can be measured and
        // clicked.
        View buttons = notification.contentView.apply(app(), new FrameLayout(app()));
        int width = app().getResources().getDisplayMetrics().widthPixels;
        // Full screen width with unbounded height: the layout can grow downward but not wider, so
        // a label that is too long wraps.
        buttons.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        buttons.layout(0, 0, width, buttons.getMeasuredHeight());
        for (int button : BUTTONS) {
            Button label = (Button) buttons.findViewById(button);
            // One line means the label fits its button at this width.
            assertEquals(1, label.getLineCount());
        }
        buttons.findViewById(R.id.NotificationBtnsettting).performClick();
        nextStarted(StarMainSettingActivity.class);
        buttons.findViewById(R.id.NotificationBtnDIY).performClick();
        nextStarted(DIVLockSceenActivity.class);
        buttons.findViewById(R.id.NotificationBtnWallpaper).performClick();
        nextStarted(StarWallpaperActivity.class);
        buttons.findViewById(R.id.NotificationBtnBoost).performClick();
        nextStarted(PhoneBoostActivity.class);
    }
}
