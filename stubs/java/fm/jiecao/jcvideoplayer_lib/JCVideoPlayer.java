package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the JCVideoPlayer library's base player view. It plays nothing and never goes full
 * screen: it keeps the URL and title it was set up with and shows the title on a black screen.
 */
public class JCVideoPlayer extends FrameLayout {
    private final TextView screen;
    private String url;
    private String title;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        screen = new TextView(context);
        screen.setBackgroundColor(Color.BLACK);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Takes the video URL, the screen mode (0 = normal) and the title as first object. */
    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.title = objects.length > 0 ? String.valueOf(objects[0]) : null;
        this.screen.setText(title);
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    /** Leaves full screen if a player is in it; none ever is, so the back press is not used. */
    public static boolean backPress() {
        return false;
    }

    /** Stops every player; nothing ever plays. */
    public static void releaseAllVideos() {
    }
}
