/*
 * Runs the scan screen. Each onStart builds an ML Kit barcode scanner from the injected holder's
 * options and, once camera permission is granted, starts CameraX, whose provider future goes to
 * CameraReadyRunnable on the main thread. scanResultListener, when given a scanned value, closes
 * that scanner and opens the connect screen, which bumps the stored scan count; a RESULT_OK from
 * that screen finishes this activity. A missing permission swaps the camera view for a request or
 * never-ask panel. The camera and flash fields are shared by the menu, onStop and the camera
 * callbacks, and the scanner is rebuilt on each start and closed on each stop.
 */
package com.minolin.wifiqrconnect.presentation.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraX;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.Logger;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.ChainingListenableFuture;
import androidx.camera.core.impl.utils.futures.TransformFunction;
import androidx.camera.lifecycle.CameraProviderMapper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Preconditions;
import androidx.fragment.app.FragmentTransaction;

import lib.common.about.params.AboutParams;
import app.wifiqr.core.WifiQrHelper;
import app.modules.wifiqr.core.ScanCallback;
import app.modules.wifiqr.core.ScannerHolder;
import app.wifiqr.core.framework.services.AppSettings;
import app.wifiqr.core.framework.services.Tracker;
import app.modules.wifiqr.presentation.ui.activity.CameraReadyRunnable;
import app.modules.wifiqr.presentation.ui.activity.NeverAskListener;
import app.modules.wifiqr.presentation.ui.activity.RequestPermissionListener;
import app.modules.wifiqr.presentation.ui.activity.ScanPayload;
import app.modules.wifiqr.presentation.ui.dialog.InfoDialogFragment;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import com.google.android.gms.internal.mlkit_vision_barcode.EventLogger;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.internal.BarcodeDetector;
import com.google.mlkit.vision.barcode.internal.BarcodeLibrary;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerFactory;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;
import com.minolin.commonlib.activity.AboutActivity;
import com.minolin.wifiqrconnect.R;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Lazy;

/* Main screen of the app. It scans QR codes with the camera and opens the connect screen
   with the scanned value. The "test_qr" extra opens the connect screen without scanning. */
public final class ScannerActivity extends AppCompatActivity {

    /**
     * Each dependency below is looked up from Koin by its provider lambda on the first getValue
     * call; a Kotlin Lazy computes its value once and then reuses it.
     */
    public final Lazy aboutParams$delegate = WifiQrHelper.lazy(new AboutParamsProvider(this, null, null));
    /**
     * Null until a camera is bound; flash toggling is skipped while it is null, and onStart starts
     * the camera only while it is null.
     */
    public Camera camera;
    /**
     * True while this activity has switched the torch on; the menu icon, the flash toggle and
     * onStop read it.
     */
    public boolean flashOn;
    /**
     * onPrepareOptionsMenu shows the flash item only when this is true and never hides it, so when
     * false the item keeps the visibility the menu resource gives it.
     */
    public boolean flashAvailable;
    /**
     * Single-thread executor created in onCreate and shut down in onDestroy.
     */
    public ExecutorService cameraExecutor;
    public final Lazy scannerHolder$delegate = WifiQrHelper.lazy(new ScannerHolderProvider(this, null, null));
    public final Lazy settingsStore$delegate = WifiQrHelper.lazy(new SettingsStoreProvider(this, null, null));
    public final Lazy analytics$delegate = WifiQrHelper.lazy(new AnalyticsTrackerProvider(this, null, null));
    /**
     * Closing the held scanner releases it before the connect screen opens; onStart builds a fresh
     * one when this activity becomes visible again.
     */
    public final ScanCallback scanResultListener = new ScanCallback() {
        @Override
        public void onScanned(String rawValue) {
            BarcodeScanner scanner = ScannerActivity.this.getScannerHolder().scanner;
            if (scanner != null) {
                scanner.close();
            }

            ScannerActivity.this.openConnectScreen(rawValue);
        }
    };

    public final AppSettings getSettingsStore() {
        return (AppSettings) this.settingsStore$delegate.getValue();
    }

    public final ScannerHolder getScannerHolder() {
        return (ScannerHolder) this.scannerHolder$delegate.getValue();
    }

    /**
     * The flag is cleared right after the commit, so the dialog with first_open set appears on the
     * first launch only; the help menu later shows it without that argument.
     */
    public final void showInfoDialogIfFirstOpen() {
        if (this.getSettingsStore().isFirstOpen()) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            InfoDialogFragment infoDialog = new InfoDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("first_open", true);
            infoDialog.setArguments(arguments);
            transaction.add(infoDialog, "info_dialog");
            transaction.commit();
            this.getSettingsStore().setFirstOpen(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_scanner);
        ((Tracker) this.analytics$delegate.getValue()).trackScreen("/scanner_activity", "Scanner");
        // With test_qr present, the connect screen opens from JSON instead of a scan, and the rest
        // of onCreate still runs afterwards.
        if (this.getIntent().hasExtra("test_qr")) {
            // The test payload is parsed as JSON and must not be null
            Gson gson = new Gson();
            String testQr = this.getIntent().getStringExtra("test_qr");
            Object payload;
            if (testQr == null) {
                payload = null;
            } else {
                StringReader stringReader = new StringReader(testQr);
                JsonReader jsonReader = new JsonReader(stringReader);
                jsonReader.setLenient(false);
                boolean isEmpty = true;
                // Parsing is lenient only inside the try; finally restores strict mode before the
                // trailing-content check.
                jsonReader.setLenient(true);
                try {
                    jsonReader.peek();
                    isEmpty = false;
                    payload = gson.getAdapter(TypeToken.get(ScanPayload.class)).read(jsonReader);
                } catch (EOFException exception) {
                    // An EOFException before any token means empty input: the payload becomes
                    // null, so an empty test_qr ends in a NullPointerException at requireNonNull
                    // below.
                    if (!isEmpty) {
                        throw new JsonSyntaxException(exception);
                    }
                    payload = null;
                } catch (IllegalStateException exception) {
                    throw new JsonSyntaxException(exception);
                } catch (IOException exception) {
                    throw new JsonSyntaxException(exception);
                } catch (AssertionError error) {
                    AssertionError wrappedError = new AssertionError("AssertionError (GSON 2.8.6): " + error.getMessage());
                    wrappedError.initCause(error);
                    throw wrappedError;
                } finally {
                    jsonReader.setLenient(false);
                }
                // After a value is read, anything left other than the end of the document raises
                // an exception, so for example two JSON objects in a row are rejected.
                if (payload != null) {
                    try {
                        if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                            throw new JsonIOException("JSON document was not fully consumed.");
                        }
                    } catch (MalformedJsonException exception) {
                        throw new JsonSyntaxException(exception);
                    } catch (IOException exception) {
                        throw new JsonIOException(exception);
                    }
                }
            }
            // Primitive types are boxed before the cast
            Class<?> payloadType = ScanPayload.class;
            Class<?> castType;
            // ScanPayload is not a primitive, so every branch misses and castType stays
            // ScanPayload.class.
            if (payloadType == int.class) {
                castType = Integer.class;
            } else if (payloadType == float.class) {
                castType = Float.class;
            } else if (payloadType == byte.class) {
                castType = Byte.class;
            } else if (payloadType == double.class) {
                castType = Double.class;
            } else if (payloadType == long.class) {
                castType = Long.class;
            } else if (payloadType == char.class) {
                castType = Character.class;
            } else if (payloadType == boolean.class) {
                castType = Boolean.class;
            } else if (payloadType == short.class) {
                castType = Short.class;
            } else if (payloadType == void.class) {
                castType = Void.class;
            } else {
                castType = payloadType;
            }
            // requireNonNull turns a null payload into a NullPointerException here, before the
            // field read below.
            ScanPayload scanPayload = Objects.requireNonNull((ScanPayload) castType.cast(payload));
            // The connect screen opens with the code text that the payload holds.
            this.openConnectScreen(scanPayload.code);
        }

        // onDestroy shuts this executor down unconditionally, so it must exist even when test_qr
        // has already opened the connect screen.
        this.cameraExecutor = Executors.newSingleThreadExecutor();
        // Each panel button gets its own listener; the panel itself becomes visible only through
        // showNoCameraPermission.
        this.findViewById(R.id.noCameraPermissionButton).setOnClickListener(new RequestPermissionListener(this));
        this.findViewById(R.id.noCameraPermissionButtonNeverAsk).setOnClickListener(new NeverAskListener(this));
        this.showInfoDialogIfFirstOpen();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_qr_scanner, menu);
        MenuItem flashButton = menu.findItem(R.id.menuQrScanner_flash);
        // The icon shows the action a tap performs: flash_off while the torch is on, flash_on
        // while it is off.
        int icon = this.flashOn ? R.drawable.ic_flash_off_white_24dp : R.drawable.ic_flash_on_white_24dp;
        flashButton.setIcon(ContextCompat.getDrawable(this, icon));
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (this.flashAvailable) {
            menu.findItem(R.id.menuQrScanner_flash).setVisible(true);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {

            case R.id.menuQrScanner_about:
                Intent intent = new Intent(this, AboutActivity.class);
                // AboutParams is resolved lazily, on the first About tap.
                intent.putExtra("about_params", (AboutParams) this.aboutParams$delegate.getValue());
                this.startActivity(intent);
                handled = true;
                break;
            case R.id.menuQrScanner_flash:
                // flashOn changes only when a camera exists, so a tap before binding leaves the
                // state and icon unchanged; invalidateOptionsMenu makes onCreateOptionsMenu run
                // again to swap the icon.
                if (this.flashOn) {
                    Camera currentCamera = this.camera;
                    if (currentCamera != null) {
                        currentCamera.getCameraControl().enableTorch(false);
                        this.flashOn = false;
                        this.invalidateOptionsMenu();
                    }
                } else {
                    Camera currentCamera = this.camera;
                    if (currentCamera != null) {
                        currentCamera.getCameraControl().enableTorch(true);
                        this.flashOn = true;
                        this.invalidateOptionsMenu();
                    }
                }

                handled = true;
                break;
            case R.id.menuQrScanner_help:
                (new InfoDialogFragment()).show(this.getSupportFragmentManager(), "info_dialog");
                handled = true;
                break;
            case R.id.menuQrScanner_history:
                this.startActivity(new Intent(this, HistoryActivity.class));
                handled = true;
                break;
            default:
                // Unknown items fall back to the default handling and its return value.
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new scanner is built on every start, replacing the one closed at the last stop.
        final ScannerHolder scannerHolder = getScannerHolder();
        // The options must already be on the holder; null options stop onStart with an exception
        // from checkNotNull.
        BarcodeScannerOptions scannerOptions = scannerHolder.options;
        com.google.android.gms.common.internal.Preconditions.checkNotNull(scannerOptions, "You must provide a valid BarcodeScannerOptions.");
        BarcodeScannerFactory scannerFactory = MlKitContext.getInstance().get(BarcodeScannerFactory.class);
        Objects.requireNonNull(scannerFactory);
        // The detector comes from the factory's map, keyed by these options.
        BarcodeDetector detector = scannerFactory.detectors.get(scannerOptions);
        ExecutorSelector executorSelector = scannerFactory.executorSelector;
        Executor optionsExecutor = scannerOptions.executor;
        Objects.requireNonNull(executorSelector);
        // Options without their own executor fall back to the factory's default executor.
        Executor executor = optionsExecutor == null ? executorSelector.defaultExecutor.get() : optionsExecutor;
        EventLogger scannerLogger = EventLogger.forLibrary(BarcodeLibrary.getName());
        // Replaces the holder's scanner on every start; the previous one was closed in onStop or
        // by scanResultListener.
        scannerHolder.scanner = new BarcodeScannerImpl(scannerOptions, detector, executor, scannerLogger);

        // The camera outlives stop and start, so startCamera runs only until a camera has been
        // bound.
        if (this.camera == null) {
            this.startCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 100 is the request code used in startCamera.
        if (requestCode == 100) {
            // Any result other than exactly one granted entry counts as a denial, including an
            // empty array from an interrupted request.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.startCamera();
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !this.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                this.showNoCameraPermission(true);
            } else {
                this.showNoCameraPermission(false);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    public final void startCamera() {
        // Without permission, a pending rationale shows the request panel instead of asking.
        // Otherwise the system dialog is requested with code 100; on first launch, for example,
        // the rationale is false, so the dialog appears.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                this.showNoCameraPermission(false);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 100);
            }
        } else {
            // Obtains the CameraX instance, configuring it on first use
            Preconditions.checkNotNull(this, "Context must not be null.");
            ListenableFuture cameraXFuture;
            // All CameraX instance setup runs under its shared lock, so concurrent callers get the
            // same instance.
            synchronized (CameraX.INSTANCE_LOCK) {
                boolean alreadyConfigured = CameraX.sConfigProvider != null;
                cameraXFuture = CameraX.getInstanceLocked();
                // A completed future that failed is discarded: the instance is shut down and set
                // up again below.
                if (cameraXFuture.isDone()) {
                    try {
                        cameraXFuture.get();
                    } catch (InterruptedException exception) {
                        throw new RuntimeException("Unexpected thread interrupt. Should not be possible since future is already complete.",
                                exception);
                    } catch (ExecutionException exception) {
                        CameraX.shutdownLocked();
                        cameraXFuture = null;
                    }
                }
                if (cameraXFuture == null) {
                    // The config provider is installed only once; a retry after a failure reuses
                    // the existing configuration.
                    if (!alreadyConfigured) {
                        CameraXConfig.Provider configProvider = CameraX.getConfigProvider(this);
                        if (configProvider == null) {
                            throw new IllegalStateException("CameraX is not configured properly. The most likely cause is you did not include a default implementation in your build such as 'camera-camera2'.");
                        }
                        Preconditions.checkState(CameraX.sConfigProvider == null,
                                "CameraX has already been configured. To use a different configuration, shutdown() must be called.");
                        CameraX.sConfigProvider = configProvider;
                        // An optional minimum log level in the config is copied into the CameraX
                        // logger.
                        Integer minLogLevel = configProvider.getCameraXConfig().retrieveOption(CameraXConfig.OPTION_MIN_LOGGING_LEVEL, null);
                        if (minLogLevel != null) {
                            Logger.sMinLogLevel = minLogLevel;
                        }
                    }
                    CameraX.initializeInstanceLocked(this);
                    cameraXFuture = CameraX.getInstanceLocked();
                }
            }
            // Maps the CameraX instance to the camera provider and binds the camera once it is ready
            CameraProviderMapper providerMapper = new CameraProviderMapper(this);
            Executor directExecutor = CameraXExecutors.directExecutor();
            TransformFunction mapFunction = new TransformFunction(providerMapper);
            // The provider future completes once the CameraX future's result passes through
            // providerMapper; the direct executor runs that chaining on whichever thread completes
            // the CameraX future.
            ChainingListenableFuture cameraProviderFuture = new ChainingListenableFuture<>(mapFunction, cameraXFuture);
            cameraXFuture.addListener(cameraProviderFuture, directExecutor);
            CameraReadyRunnable cameraReady = new CameraReadyRunnable(cameraProviderFuture, this);
            Executor mainExecutor = ContextCompat.getMainExecutor(this);
            // CameraReadyRunnable runs on the main thread once the provider future completes.
            cameraProviderFuture.mDelegate.addListener(cameraReady, mainExecutor);
        }

    }

    public final void openConnectScreen(String code) {
        // The count is incremented before it is read, so a stored count of 4 is tracked as 5.
        this.getSettingsStore().incrementScanCount();
        ((Tracker) this.analytics$delegate.getValue()).trackScanCount(this.getSettingsStore().getScanCount());
        Intent intent = new Intent(this, ConnectActivity.class);
        intent.putExtra("code", code);
        // Request code 1000 matches the check in onActivityResult.
        this.startActivityForResult(intent, 1000);
    }

    /**
     * The camera view is hidden but keeps its space. A never-ask state swaps the request button for
     * the note and its own button.
     */
    public final void showNoCameraPermission(boolean neverAsk) {
        this.findViewById(R.id.cameraLayout).setVisibility(View.INVISIBLE);
        this.findViewById(R.id.noCameraPermissionLayout).setVisibility(View.VISIBLE);
        if (neverAsk) {
            this.findViewById(R.id.noCameraPermissionButton).setVisibility(View.GONE);
            this.findViewById(R.id.noCameraPermissionNeverAsk).setVisibility(View.VISIBLE);
            this.findViewById(R.id.noCameraPermissionButtonNeverAsk).setVisibility(View.VISIBLE);
        } else {
            // This branch also hides the never-ask views, so moving between the two states leaves
            // only one button visible.
            this.findViewById(R.id.noCameraPermissionButton).setVisibility(View.VISIBLE);
            this.findViewById(R.id.noCameraPermissionNeverAsk).setVisibility(View.GONE);
            this.findViewById(R.id.noCameraPermissionButtonNeverAsk).setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            // The scanner closes only when the connect screen reports success and
            // otherwise stays open for another scan.
            if (resultCode == RESULT_OK) {
                this.finish();
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStop() {
        // The torch is switched off on stop; as in the menu toggle, flashOn is reset only when a
        // camera exists.
        if (this.flashOn) {
            Camera currentCamera = this.camera;
            if (currentCamera != null) {
                currentCamera.getCameraControl().enableTorch(false);
                this.flashOn = false;
                this.invalidateOptionsMenu();
            }
        }

        // Releases the scanner that onStart built; onStart builds a new one on return.
        BarcodeScanner scanner = this.getScannerHolder().scanner;
        if (scanner != null) {
            scanner.close();
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown refuses new tasks but lets tasks already queued run to completion.
        this.cameraExecutor.shutdown();
    }
}
