package opulent.stockaxis;

import android.os.Bundle;

/**
 * Plays the YouTube video whose id the extra vdoId carries: its embed page, shown as
 * YoutubeVideoActivity shows a video page (which it is given as websiteurl).
 */
public class YouTubePlayerActivity extends YoutubeVideoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("websiteurl", "https://www.youtube.com/embed/" + getIntent().getStringExtra("vdoId"));
        super.onCreate(savedInstanceState);
    }
}
