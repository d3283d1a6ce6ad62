/*
 * Base for the app's activities. onCreate sets the layout the subclass names, binds its views with
 * ButterKnife, then stores whatever subscribeEvents returns, and onDestroy releases both.
 * requestWriteStorage and onRequestPermissionsResult form one exchange around a single pending
 * listener. initToolBar and onOptionsItemSelected together make the toolbar's up arrow close the
 * activity.
 */
package com.lanlevan.YoungRadioPlus.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.permission.OnPerssiomison;

import rx.Subscription;

/** Sets the layout, binds the views, and keeps the event subscription until onDestroy. */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Request code shared by the permission request and the result check; both must use the same
     * value or the listener never fires.
     */
    private static final int REQUEST_WRITE_STORAGE = 1;

    private Unbinder unbinder;
    private Subscription eventSubscription;
    private OnPerssiomison permissionListener;

    protected abstract int getLayoutId();

    protected String pageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Called after binding so a subclass's event handlers can already use bound views; a null
        // return leaves nothing to release in onDestroy.
        eventSubscription = subscribeEvents();
    }

    /**
     * Returns null and changes nothing when the layout has no R.id.toolbar; otherwise the toolbar
     * becomes the action bar, and its up arrow reaches onOptionsItemSelected as android.R.id.home.
     */
    public Toolbar initToolBar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(title);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        return toolbar;
    }

    public boolean isLockScreen() {
        return false;
    }

    public boolean enableSlideClose() {
        return true;
    }

    protected Subscription subscribeEvents() {
        return null;
    }

    /** l.onSucceed now if the storage permission is held, else once the user grants it. */
    public void requestWriteStorage(OnPerssiomison l) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            l.onSucceed(REQUEST_WRITE_STORAGE);
            return;
        }
        // Only one listener is held: a second request made before the answer replaces the first,
        // whose onSucceed then never runs.
        permissionListener = l;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The listener runs only when the first result is a grant; a denial or an empty result
        // leaves it uncalled, and either way it is dropped below.
        if (requestCode == REQUEST_WRITE_STORAGE && permissionListener != null
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionListener.onSucceed(requestCode);
        }
        permissionListener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
