package com.mivorio.dev677622.app759216;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of every screen: applies the theme, sets the content, title and Up button, logs the page
 * view and sends the shared menu items (home, about) to NavHelper.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * A requirement is met when it is "none" or names a system feature the device has.
     */
    static final class FeatureHelper {
        boolean isEnabled(final Context context, final String requirement) {
            return "none".equals(requirement) || context.getPackageManager().hasSystemFeature(requirement);
        }
    }

    public abstract String[] getActivityClasses();

    protected abstract String getActivityType();

    protected abstract String getActivityTitle();

    protected abstract void setContentLayout();

    protected boolean isRootActivity() {
        return false;
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean isFeatureEnabled() {
        return true;
    }

    public int getThemeResId() {
        return isDetailActivity() ? R.style.DetailOverrides_UnpinnedNoImage : R.style.AppTheme;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
        // A screen whose requirement the device does not meet closes at once.
        if (!isFeatureEnabled()) {
            finish();
        }
    }

    protected final void initActivity() {
        setContentLayout();
        setTitle(getActivityTitle());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && !isRootActivity()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Analytics.logPageView(getActivityType());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.nav_options_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return NavHelper.onMenuItemSelected(this, item) || super.onOptionsItemSelected(item);
    }

    /**
     * The analytics session ends with the task's root screen.
     */
    @Override
    protected void onDestroy() {
        if (isFinishing() && isTaskRoot()) {
            Analytics.endSession();
        }
        super.onDestroy();
    }
}
