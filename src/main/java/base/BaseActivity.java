/*
 * Abstract AppCompat base that makes every subclass supply the View that serves as its root
 * layout.
 */
package base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's activities: each names its root layout.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public abstract View getRootLayout();
}
