/*
 * Shows the scan history in a vertical list, with menu entries to show or hide duplicate codes.
 * The tracker, the view model and the settings are looked up lazily through the Lazy fields.
 * onCreate records the screen, enables Up navigation and observes the view model's history with
 * HistoryObserver. Toggling duplicates saves the setting, asks the view model to reload and
 * invalidates the menu, so that onPrepareOptionsMenu swaps which entry is shown.
 * scannedCodeListener opens a dialog for a given code.
 */
package com.minolin.wifiqrconnect.presentation.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wifiqr.core.WifiQrHelper;
import app.wifiqr.core.domain.model.ScannedCode;
import app.wifiqr.core.framework.services.AppSettings;
import app.wifiqr.core.framework.services.Tracker;
import app.wifiqr.core.presentation.ui.activity.HistoryObserver;
import app.wifiqr.core.presentation.ui.adapter.HistoryAdapter;
import app.wifiqr.core.presentation.ui.adapter.ScannedCodeClickListener;
import app.wifiqr.core.presentation.ui.dialog.ScannedCodeDialog;
import app.wifiqr.core.presentation.viewmodel.HistoryViewModel;

import com.minolin.wifiqrconnect.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HistoryActivity extends AppCompatActivity {
    /**
     * Each Lazy runs its lookup only when getValue is called, so no service is fetched while the
     * activity is being constructed.
     */
    public final Lazy trackerLazy = WifiQrHelper.lazy(new TrackerLazy(this, null, null));
    public final Lazy historyViewModelLazy = WifiQrHelper.lazy(new HistoryViewModelLazy(this, null, null));
    public final Lazy preferencesLazy = WifiQrHelper.lazy(new PreferencesLazy(this, null, null));

    public HistoryAdapter adapter;
    public boolean showDuplicates = true;

    /**
     * Puts the clicked code in the dialog's arguments under "scanned_code", so the dialog can read
     * it back even after it is recreated. The tag names the fragment in the fragment manager.
     */
    public final ScannedCodeClickListener scannedCodeListener = new ScannedCodeClickListener() {
        @Override
        public void onScannedCodeClick(ScannedCode scannedCode) {
            Intrinsics.checkNotNullParameter(scannedCode, "scannedCode");
            ScannedCodeDialog dialog = new ScannedCodeDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("scanned_code", scannedCode);
            dialog.setArguments(bundle);
            dialog.show(HistoryActivity.this.getSupportFragmentManager(), "scanned_code_dialog");
        }
    };

    /**
     * Receives this activity and is registered on the history LiveData in onCreate, bound to this
     * activity's lifecycle.
     */
    public final Observer<List<ScannedCode>> historyObserver = new HistoryObserver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ((Tracker) trackerLazy.getValue()).trackScreen("/history_activity", "History");

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }

        ((LiveData) getHistoryViewModel().history.getValue()).observe(this, historyObserver);

        // Vertical and not reversed, so items appear top to bottom in list order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Both duplicate entries follow the same three steps. They save the choice, reload the
        // history so the list reflects it, and then invalidate the menu so the other entry becomes
        // visible.
        switch (item.getItemId()) {
            case R.id.menuHistory_hideDuplicates:
                getPreferences().setShowDuplicates(false);
                getHistoryViewModel().loadHistory();
                invalidateOptionsMenu();
                return true;
            case R.id.menuHistory_showDuplicates:
                getPreferences().setShowDuplicates(true);
                getHistoryViewModel().loadHistory();
                invalidateOptionsMenu();
                return true;
            // The Up arrow enabled in onCreate acts like Back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Exactly one of the two entries is visible. When duplicates are shown, only "hide" is
        // offered, and the reverse when they are hidden.
        menu.findItem(R.id.menuHistory_hideDuplicates).setVisible(getPreferences().isShowDuplicates());
        menu.findItem(R.id.menuHistory_showDuplicates).setVisible(!getPreferences().isShowDuplicates());
        return true;
    }

    public final HistoryViewModel getHistoryViewModel() {
        return (HistoryViewModel) historyViewModelLazy.getValue();
    }

    public final AppSettings getPreferences() {
        return (AppSettings) preferencesLazy.getValue();
    }
}
