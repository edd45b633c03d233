package androidx.appcompat.app;

import android.app.Activity;

// Stand-in for AndroidX AppCompat's activity: HelpActivity needs only a plain Activity.
public class AppCompatActivity extends Activity {
}
