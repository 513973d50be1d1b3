/*
 * Runs the setup screen for a device-owner app after provisioning. When a stored flag is set, it
 * goes straight to registration. Otherwise it builds the permission checklist, applies owner
 * policies, creates a password reset token on a background thread and opens each system settings
 * page the app still lacks. Each settings page reports back through its own result launcher.
 * onResume then re-reads every grant from the system and from volatile flags that record pages
 * which could not be opened, and uses them to set the buttons and the next button. If the app is
 * not device owner, a non-cancelable dialog replaces the owner steps.
 */
package com.brirolor.emi.ui;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricManager.Authenticators;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import auth.AuthCallbackFactory;

import authprompt.PromptConfig;

import biometrics.BiometricManagerWrapper;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.brirolor.emi.App;
import com.brirolor.emi.R;
import com.brirolor.emi.receivers.PackageRemovedReceiver;

import compat.BaseActivity;

import contract.ResultContract;

import device.DeviceProvisioner;
import device.IntentUtils;
import device.OrganizationIdSetter;
import device.PackageResolver;
import device.PolicyCheck;

import devicelock.ButtonClickListener;
import devicelock.DialogClickListener;
import devicelock.LongClickListener;
import devicelock.PasswordResetCallback;
import devicelock.PasswordResetTask;
import devicelock.SetupCallback;

import dialog.AlertDialogBuilder;

import edgetoedge.EdgeToEdgeHelper;

import host.AppComponent;
import host.Checks;
import host.ExecutorProvider;

import insets.WindowInsetsHolder;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import launcher.PermissionLauncher;

import logging.Logger;

import mapping.ProfileMapper;

import app.permission.PermissionListAdapter;

import progress.Releasable;

import prompt.PromptHelper;

import provisioning.ProvisioningReporter;

import viewmodel.PromptViewModel;

import views.ViewHelper;

/**
 * Holds the setup state shared by onCreate, onResume and the request methods. The volatile flags
 * are the only memory of pages that could not be opened.
 */
public class SetupPolicyActivity extends BaseActivity {
    public static final int NO_FLAGS = 0;
    /**
     * Has a single thread, so reset-token tasks run one at a time in submit order. It is shut down
     * in onDestroy, and any submit after that is rejected.
     */
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public DeviceProvisioner deviceProvisioner;
    public Handler mainHandler;
    public PermissionListAdapter permissionAdapter;
    public NotificationManager notificationManager;
    public ConnectivityManager connectivityManager;
    public LocationManager locationManager;
    public PowerManager powerManager;
    /**
     * Progress dialog shown while the reset token is being created. onPause dismisses it only when
     * the activity is finishing.
     */
    public Releasable cleanupHelper;
    /**
     * promptInfo stays null if building it throws IllegalArgumentException. onResume treats a null
     * prompt as no token step being required.
     */
    public PromptHelper authHelper;
    public PromptConfig promptInfo;
    /**
     * Shared by the location, DND, background-data and overlay pages, so all their results return
     * through the SetupCallback with index 0.
     */
    public PermissionLauncher settingsLauncher;
    public PermissionLauncher batteryOptimizationLauncher;
    public PermissionLauncher miuiPermissionLauncher;
    public PermissionLauncher runtimePermissionLauncher;
    public RecyclerView runtimePermissionsList;
    public MaterialButton backgroundDataGrantButton;
    public MaterialButton systemOverlayGrantButton;
    public MaterialButton dndGrantButton;
    public MaterialButton locationGrantButton;
    public MaterialButton batteryGrantButton;
    public MaterialButton tokenActivationButton;
    public MaterialButton miuiGrantButton;
    public MaterialButton nextButton;
    public MaterialToolbar toolbar;
    public ConstraintLayout tokenActivationLayout;
    public ConstraintLayout miuiPermissionLayout;
    public MaterialTextView devicePermissionsLabel;
    public ImageView permissionLogo;
    /**
     * Set when the battery settings page is missing. isBatteryOptimizationIgnored then reports
     * true regardless of the real exemption.
     */
    public volatile boolean batteryOptimizationDenied = false;
    /**
     * Set when the page is missing. onCreate then skips the request, and onResume shows the button
     * as allowed.
     */
    public volatile boolean backgroundDataUnavailable = false;
    public volatile boolean dndUnavailable = false;
    /**
     * Read by onResume to lift the reset-token requirement on the next button. This code only
     * reads it.
     */
    public volatile boolean keyguardSetupDone = false;
    public volatile boolean overlayUnavailable = false;
    /**
     * When true, onWindowFocusChanged no longer clicks the next button on its own.
     */
    public volatile boolean autoClickDisabled = false;
    /**
     * Lets the next button's battery condition pass even though the app is not exempt from battery
     * optimization.
     */
    public volatile boolean batteryFallbackShown = false;
    /**
     * Once true, isMiuiPermissionGranted counts the MIUI step as done. This code never clears it.
     */
    public volatile boolean miuiLaunchFailed = false;
    public final Set emptySet = Collections.EMPTY_SET;
    /**
     * Package resolved in onCreate and removed, or hidden, when running as device owner.
     */
    public String testDpcPackage;

    /**
     * A granted step gets a disabled button with the allowed label, so it can't be relaunched;
     * otherwise the button is re-enabled with the allow label. onResume uses this for every step
     * except MIUI.
     */
    public static void setGrantButtonState(MaterialButton b, boolean granted) {
        if (granted) {
            b.setEnabled(false);
            b.setText(R.string.allowed);
        } else {
            b.setEnabled(true);
            b.setText(R.string.allow);
        }
    }

    /**
     * Tries the MIUI intents in order and launches the first that resolves to an activity. The
     * loop reads exactly three entries, so the array must hold at least three. If none resolves or
     * anything throws, the step is marked failed and onResume is called directly to refresh the
     * buttons at once.
     */
    public final void launchMiuiPermissions() {
        try {
            PackageManager pkgMgr = getPackageManager();
            Intent[] intents = IntentUtils.miuiPermissionIntents(this);
            Intent launchIntent = null;

            // The first match wins. For example, if only the second intent resolves, it is
            // launched and the third is never checked. setFlags replaces the intent's existing
            // flags rather than adding to them.
            for(int i = 0; i < 3; i++) {
                if(pkgMgr.resolveActivity(intents[i], PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    launchIntent = intents[i].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                }
            }

            if(launchIntent != null) {
                miuiPermissionLauncher.launch(launchIntent);
                return;
            }

            // Unable to launch miui activity, auto grant
            miuiLaunchFailed = true;
            onResume();
        } catch (Exception e) {
            // Logs the platform level and device identity so failures can be tied to a model, then
            // takes the same fallback as the no-match path.
            Logger.instance.failure(
                e,"Failed to launch xiaomi permissions activity, android: %d, model: %s, brand: %s, manufacturer: %s",
                new Object[]{Build.VERSION.SDK_INT, Build.MODEL, Build.BRAND, Build.MANUFACTURER}
            );
            miuiLaunchFailed = true;
            onResume();
        }
    }

    /**
     * Does all setup in one pass: an early exit to registration, then views and services, result
     * launchers and the checklist. It then takes either the owner path (policies, listeners, auth
     * prompt, token, settings requests in a fixed order) or the failure dialog, and finally sends
     * the provisioning report.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skip setup and open the registration activity when the stored flag is set
        SharedPreferences prefStore = (SharedPreferences) App.instance.prefStore.preferences;

        // Once the flag is set, every launch goes straight to registration. finish() keeps this
        // screen off the back stack, and the return skips all field setup below.
        if(prefStore.getBoolean("stpplcdn", false)) {
            startActivity(new Intent(this, RegistrationActivity.class));
            finish();
            return;
        }

        EdgeToEdgeHelper.enable(this);
        this.setContentView(R.layout.activity_setup);
        View mainView = findViewById(R.id.main);
        WindowInsetsHolder windowInsets = new WindowInsetsHolder(10);
        ViewHelper.setInsetsListener(mainView, windowInsets);
        this.mainHandler = new Handler(this.getMainLooper());
        this.notificationManager = (NotificationManager) this.getSystemService("notification");
        this.connectivityManager = (ConnectivityManager) this.getSystemService("connectivity");
        this.locationManager = (LocationManager) this.getSystemService("location");
        this.powerManager = (PowerManager) this.getSystemService("power");
        this.deviceProvisioner = App.instance.deviceProvisioner;
        this.cleanupHelper = IntentUtils.createProgress(this);
        // Launchers are created once here and reused for every request. Each has its own
        // SetupCallback index, and only the runtime-permission launcher uses ResultContract(1).
        this.settingsLauncher = this.registerForResult(new SetupCallback(this, 0), new ResultContract(2));
        this.batteryOptimizationLauncher = this.registerForResult(new SetupCallback(this, 1), new ResultContract(2));
        this.miuiPermissionLauncher = this.registerForResult(new SetupCallback(this, 2), new ResultContract(2));
        this.runtimePermissionLauncher = this.registerForResult(new SetupCallback(this, 3), new ResultContract(1));

        this.runtimePermissionsList = this.findViewById(R.id.runtime_permissions);
        this.tokenActivationLayout = this.findViewById(R.id.token_activation_layout);
        this.miuiPermissionLayout = this.findViewById(R.id.miui_permission_layout);
        this.devicePermissionsLabel = this.findViewById(R.id.device_permissions_label);
        this.toolbar = this.findViewById(R.id.topAppBar);
        this.locationGrantButton = this.findViewById(R.id.btn_location_grant);
        this.batteryGrantButton = this.findViewById(R.id.btn_battery_saver_grant);
        this.backgroundDataGrantButton = this.findViewById(R.id.btn_background_data_restrictions_grant);
        this.systemOverlayGrantButton = this.findViewById(R.id.btn_system_overlay_grant);
        this.miuiGrantButton = this.findViewById(R.id.btn_miui_permission_grant);
        this.dndGrantButton = this.findViewById(R.id.btn_dnd_grant);
        this.tokenActivationButton = this.findViewById(R.id.btn_token_activation);
        this.nextButton = this.findViewById(R.id.btn_next);
        this.permissionLogo = this.findViewById(R.id.permission_logo);
        // Default package to remove. It is replaced by the package of whatever activity answers
        // the setup action, if that name is non-empty, and restored on any lookup exception.
        String testDpcPkg = "com.afwsamples.testdpc";
        try {
            Intent sIntent = new Intent("com.brirolor.agent.SETUP");

            ResolveInfo sIResolve = this.getPackageManager().resolveActivity(sIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if(sIResolve != null) {
                if ((sIResolve.activityInfo != null) && (!IntentUtils.isEmpty(sIResolve.activityInfo.packageName))) {
                    testDpcPkg = sIResolve.activityInfo.packageName;
                }
            }
        } catch (Exception e) {
            testDpcPkg = "com.afwsamples.testdpc";
        }

        this.testDpcPackage = testDpcPkg;

        // Maps each resolved entry to a checklist row through ProfileMapper. The adapter gets the
        // runtime-permission launcher so rows can make their own requests.
        List permissionList = PackageResolver.resolve(this)
                .stream()
                .map(new ProfileMapper(this, 1))
                .collect(Collectors.toList());

        this.permissionAdapter = new PermissionListAdapter(permissionList, this, this.runtimePermissionLauncher);
        this.runtimePermissionsList.setAdapter(this.permissionAdapter);
        this.runtimePermissionsList.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));

        PackageManager pkgMgr = this.getPackageManager();
        Intent[] miuiIntents = IntentUtils.miuiPermissionIntents(this);
        boolean hasSystemPerms = false;

        /*
         * Hide the MIUI permission section when none of its settings activities resolve
         */

        for(int i = 0; i < 3; i++) {
            // Checks the same three intents that launchMiuiPermissions tries, so the section shows
            // only when that method has something to launch.
            if(pkgMgr.resolveActivity(miuiIntents[i], PackageManager.MATCH_DEFAULT_ONLY) != null) {
                hasSystemPerms = true;
                break;
            }
        }

        if(!hasSystemPerms) {
            // isMiuiPermissionGranted reads this visibility, so on devices without these pages the
            // MIUI step counts as granted from here on.
            this.miuiPermissionLayout.setVisibility(View.GONE);
            this.devicePermissionsLabel.setVisibility(View.GONE);
        }

        // Everything that needs owner rights happens in this branch. Without owner status, only
        // the failure dialog is shown.
        if (this.deviceProvisioner.isDeviceOwner()) {
            try {
                // Remove Test DPC
                this.getPackageManager().getPackageInstaller().uninstall(this.testDpcPackage, PendingIntent.getBroadcast(this, 0, new Intent(this, PackageRemovedReceiver.class), Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? (PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT) : (PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE)).getIntentSender());
                Logger.instance.debug("Removed Test DPC", new Object[0]);
            } catch (Exception e2) {
                Logger.instance.warn(e2, "Failed to remove Test DPC", new Object[0]);
                // If submitting the uninstall throws, the package is hidden instead, so it stays
                // installed but cannot be launched.
                try {
                    this.deviceProvisioner.policyManager.setApplicationHidden(this.deviceProvisioner.adminComponent, this.testDpcPackage, true);
                } catch (Exception e3) {
                    Logger.instance.error(e3, "Failed to hide Test DPC", new Object[0]);
                }
            }

            // Owner policies are applied before the organization id and the per-package checks.
            this.deviceProvisioner.applyPolicies();
            int sdkInt = Build.VERSION.SDK_INT;
            // Setting the organization id needs API 31 (S). Below that, only a log line is
            // written.
            if (sdkInt >= Build.VERSION_CODES.S) {
                Logger.instance.debug("Setting organization id to: %s", new Object[]{"Qes3PIE8ZMR1Y0NBvJKdQiyWHjPf97bJ"});
                OrganizationIdSetter.apply(this.deviceProvisioner.policyManager);
            } else {
                Logger.instance.debug("Can't set organization id, device below api 31", new Object[0]);
            }
            // Runs PolicyCheck over every resolved package, then refreshes the checklist so its
            // rows show the state after that pass.
            PackageResolver.resolve(this.deviceProvisioner.context).forEach(new PolicyCheck(this.deviceProvisioner, 0));
            this.permissionAdapter.refreshGrantStatus();
            Logger.instance.debug("Provisioning setup done", new Object[0]);
            // Handlers are attached only on the owner path. Each button gets its own
            // ButtonClickListener index.
            this.toolbar.setOnMenuItemClickListener(new SetupCallback(this, 4));
            this.locationGrantButton.setOnClickListener(new ButtonClickListener(this, 6));
            this.batteryGrantButton.setOnClickListener(new ButtonClickListener(this, 7));
            this.backgroundDataGrantButton.setOnClickListener(new ButtonClickListener(this, 0));
            this.systemOverlayGrantButton.setOnClickListener(new ButtonClickListener(this, 1));
            this.miuiGrantButton.setOnClickListener(new ButtonClickListener(this, 2));
            this.dndGrantButton.setOnClickListener(new ButtonClickListener(this, 3));
            this.tokenActivationButton.setOnClickListener(new ButtonClickListener(this, 4));
            this.nextButton.setOnClickListener(new ButtonClickListener(this, 5));
            this.permissionLogo.setOnLongClickListener(new LongClickListener(this));
            Executor mainExecutor = this.getMainExecutor();
            // Used here only to ask which authenticators can be used right now.
            BiometricManagerWrapper bioManager = new BiometricManagerWrapper(new AuthCallbackFactory(this));
            PasswordResetCallback passResetCallback = new PasswordResetCallback(this);
            PromptConfig promptInfoBuilder = new PromptConfig();
            promptInfoBuilder.title = null;
            promptInfoBuilder.subtitle = null;
            promptInfoBuilder.negativeButtonText = null;
            promptInfoBuilder.allowedAuthenticators = 0;
            promptInfoBuilder.title = this.getString(R.string.reset_token_activation);
            promptInfoBuilder.subtitle = this.getString(R.string.enter_screen_lock);

            // Picks the authenticator set. If a device credential is usable, it combines
            // credential with strong biometrics on R and later, or weak biometrics below R.
            // Otherwise it uses strong alone, then weak alone, else 0. For example, a phone with a
            // PIN on API 33 gets DEVICE_CREDENTIAL | BIOMETRIC_STRONG, while a device with no lock
            // and no biometrics gets 0.
            int allowed = 0;
            if (bioManager.canAuthenticate(Authenticators.DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_SUCCESS) {
                allowed = Authenticators.DEVICE_CREDENTIAL | (sdkInt >= Build.VERSION_CODES.R ? Authenticators.BIOMETRIC_STRONG : Authenticators.BIOMETRIC_WEAK);
            } else if (bioManager.canAuthenticate(Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {
                allowed = Authenticators.BIOMETRIC_STRONG;
            } else if (bioManager.canAuthenticate(Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS) {
                allowed = Authenticators.BIOMETRIC_WEAK;
            }

            promptInfoBuilder.allowedAuthenticators = allowed;
            // A negative button is set only when device credential is not usable, so the
            // credential option and the cancel button are never both set.
            if (bioManager.canAuthenticate(Authenticators.DEVICE_CREDENTIAL) != BiometricManager.BIOMETRIC_SUCCESS) {
                promptInfoBuilder.negativeButtonText = this.getString(R.string.cancel_str);
            }

            PromptHelper promptHelper = new PromptHelper();

            // With no main executor, Checks.fail handles it and onCreate returns, skipping the
            // token setup, the settings requests and the report.
            if (mainExecutor == null) {
                Checks.fail("Executor must not be null.");
                return;
            }

            // The helper is bound to this activity's fragment manager. The view model holds the
            // main executor and PasswordResetCallback, so authentication results reach that
            // callback on the main thread.
            ExecutorProvider fragmentManager = ((AppComponent) fragmentController.host).fragmentManager;
            PromptViewModel viewModel = (PromptViewModel) (new BiometricManagerWrapper(this)).get(PromptViewModel.class);
            promptHelper.hostedInActivity = true;
            promptHelper.fragmentManager = fragmentManager;
            viewModel.clientExecutor = mainExecutor;
            viewModel.clientCallback = passResetCallback;
            this.authHelper = promptHelper;
            // If build throws, promptInfo stays null and onResume no longer requires the reset
            // token.
            try {
                this.promptInfo = promptInfoBuilder.build();
            } catch (IllegalArgumentException e) {
            }

            // Starts token creation before any settings page opens.
            this.setupResetToken();
            // Each missing grant opens its page back to back in this order, so the pages stack on
            // one another. Each result returns to its launcher, and onResume re-reads the state.
            if (!this.locationManager.isLocationEnabled()) {
                try {
                    this.settingsLauncher.launch(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                } catch (ActivityNotFoundException e) {
                    IntentUtils.showMessage(this, this.getString(R.string.location_settings_unavailable));
                }
            }

            if (!this.isBatteryOptimizationIgnored()) {
                this.requestBatteryOptimizationExemption();
            }

            // Only RESTRICT_BACKGROUND_STATUS_ENABLED triggers the request; the disabled and
            // whitelisted statuses count as fine.
            if (!this.backgroundDataUnavailable && this.connectivityManager != null) {
                int restrictBackgroundStatus = this.connectivityManager.getRestrictBackgroundStatus();
                if ((restrictBackgroundStatus != ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED) && (restrictBackgroundStatus != ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED)) {
                    this.requestBackgroundDataAccess();
                }
            }

            if (!this.overlayUnavailable && !Settings.canDrawOverlays(this)) {
                this.requestOverlayPermission();
            }

            if (!this.dndUnavailable && !this.notificationManager.isNotificationPolicyAccessGranted()) {
                this.requestDndAccess();
            }

            if(!this.isMiuiPermissionGranted()) {
                launchMiuiPermissions();
            }
        } else {
            // Non-owner path: a non-cancelable dialog whose action button carries the test_dpc
            // label, so none of the owner steps run.
            AlertDialogBuilder dialog = new AlertDialogBuilder(this);
            dialog.setTitle(R.string.provisioning_failure_title);
            dialog.setMessage(R.string.provisioning_failure_message);
            dialog.params.cancelable = false;
            dialog.setActionButton(R.string.test_dpc, (new DialogClickListener(this, 2)));
            dialog.show();
        }

        // Runs on both paths. sellerId and deviceId come from the launching intent and may be
        // null, and any reporting failure is ignored so it cannot stop setup.
        try {
            Intent bIntent = this.getIntent();
            PersistableBundle extras = new PersistableBundle();

            extras.putString("sellerId", bIntent.getStringExtra("sellerId"));
            extras.putString("deviceId", bIntent.getStringExtra("deviceId"));
            ProvisioningReporter.report(extras);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onPause() {
        // Settings pages pause this activity without finishing it, so the token progress dialog
        // survives those trips and is dismissed only on a real exit.
        if (this.isFinishing()) {
            if (this.cleanupHelper != null) {
                this.cleanupHelper.dismiss();
            }
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Stops new submissions; a token task already running is allowed to finish.
        this.backgroundExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // While location is on, the owner adds the location-config restriction, and it is cleared
        // while location is off. The user can therefore switch location on but not change it
        // afterwards.
        if(this.deviceProvisioner.isDeviceOwner()) {
            if(this.locationManager.isLocationEnabled()) {
                this.deviceProvisioner.addRestriction("no_config_location");
            } else {
                this.deviceProvisioner.clearRestriction("no_config_location");
            }
        }

        this.permissionAdapter.refreshGrantStatus();

        setGrantButtonState(this.locationGrantButton, this.locationManager.isLocationEnabled());
        setGrantButtonState(this.batteryGrantButton, this.isBatteryOptimizationIgnored());

        MaterialButton backgroundButton = this.backgroundDataGrantButton;
        // Counts as granted when restriction is disabled or whitelisted, and also when the page
        // was unavailable or there is no ConnectivityManager, so a missing page never leaves the
        // button stuck.
        boolean backgroundButtonAction = false;
        if (!this.backgroundDataUnavailable && this.connectivityManager != null) {
            int restrictBackgroundStatus = this.connectivityManager.getRestrictBackgroundStatus();
            if ((restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED) || (restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED)) {
                backgroundButtonAction = true;
            }
        } else {
            backgroundButtonAction = true;
        }

        setGrantButtonState(backgroundButton, backgroundButtonAction);
        setGrantButtonState(this.systemOverlayGrantButton, (this.overlayUnavailable || Settings.canDrawOverlays(this)));
        setGrantButtonState(this.dndGrantButton, (this.dndUnavailable || this.notificationManager.isNotificationPolicyAccessGranted()));
        setGrantButtonState(this.tokenActivationButton, this.deviceProvisioner.isResetTokenActive());

        MaterialButton xiaomiButton = this.miuiGrantButton;
        // The MIUI button keeps its enabled state; only its label changes.
        if(this.isMiuiPermissionGranted()) {
            xiaomiButton.setText(R.string.allowed);
        } else {
            xiaomiButton.setText(R.string.allow);
        }

        /*
         * Enable the next button once the required permissions are granted.
         * On a device owner with a secure lock screen, the reset token step must also
         * be done, unless no prompt is configured or no authenticator is available.
         */

        MaterialButton nextButton = this.nextButton;
        // Example: overlay allowed, MIUI section hidden, battery not exempt but fallback shown,
        // all required rows granted, owner with a secure lock screen and allowedAuthenticators 0
        // gives an enabled button. With authenticators set, no active token and keyguardSetupDone
        // false, it is disabled. Location, background data and DND are not checked here.
        boolean nxtAction = false;
        if ((this.overlayUnavailable || Settings.canDrawOverlays(this)) && this.isMiuiPermissionGranted() && (isBatteryOptimizationIgnored() || this.batteryFallbackShown) && this.permissionAdapter.allRequiredGranted()) {
            if (this.deviceProvisioner.isDeviceOwner() && deviceProvisioner.context.getPackageManager().hasSystemFeature("android.software.secure_lock_screen")) {
                if ((this.promptInfo == null) || (this.promptInfo.allowedAuthenticators == 0) || this.keyguardSetupDone || this.deviceProvisioner.isResetTokenActive()) {
                    nxtAction = true;
                }
            } else {
                nxtAction = true;
            }
        }

        nextButton.setEnabled(nxtAction);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        /*
         * Click the next button again when the window regains focus
         */

        if(hasFocus && this.nextButton.isEnabled() && (!this.autoClickDisabled)) {
            this.nextButton.callOnClick();
        }
    }

    /*
     * Setup password reset token
     */
    public final void setupResetToken() {
        // The token step applies only to an owner on a device with a secure lock screen. Otherwise
        // its layout is hidden, and the next-button check in onResume drops the token requirement
        // too.
        if (this.deviceProvisioner.context.getPackageManager().hasSystemFeature("android.software.secure_lock_screen") && (this.deviceProvisioner.isDeviceOwner())) {
            // The progress dialog is shown before the task is queued; PasswordResetTask then runs
            // on the single background thread.
            this.cleanupHelper.setMessage(R.string.creating_password_reset_token);
            this.cleanupHelper.show();
            PasswordResetTask passwordResetTask = new PasswordResetTask(this, 0);
            this.backgroundExecutor.submit(passwordResetTask);
        } else {
            this.tokenActivationLayout.setVisibility(View.GONE);
        }
    }

    /*
     * Probe for battery optimization statuses
     */
    public final boolean isBatteryOptimizationIgnored() {
        // Returns false only when the page was not marked unavailable, a PowerManager exists and
        // the app is not exempt. For example, the denied flag alone gives true even while the
        // system still optimizes the app, and so does a null PowerManager.
        if((!this.batteryOptimizationDenied) && (this.powerManager != null) && (!this.powerManager.isIgnoringBatteryOptimizations(this.getPackageName())) ) {
            return false;
        } else {
            return true;
        }

    }

    /*
     * Check for MiUI permission grant statuses
     *
     * When the MiUI section is hidden, this counts as granted
     */
    public final boolean isMiuiPermissionGranted() {
        // Hidden or failed both count as granted for onCreate and onResume.
        return (this.miuiPermissionLayout.getVisibility() == View.GONE) || this.miuiLaunchFailed;
    }

    /*
     * Start notification policy access settings (DND settings)
     */
    public final void requestDndAccess() {
        // If the page is missing, a message is shown and dndUnavailable makes onResume show DND as
        // allowed from then on.
        try {
            Intent intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
            this.settingsLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            IntentUtils.showMessage(this, this.getString(R.string.dnd_settings_unavailable));
            this.dndUnavailable = true;
        }

    }

    /*
     * Start battery optimization settings
     */
    public final void requestBatteryOptimizationExemption() {
        try {
            // Opens the exemption request for this package. If it is missing, both flags are set,
            // so isBatteryOptimizationIgnored returns true and the next button's battery condition
            // passes.
            Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS").setData(Uri.parse("package:" + this.getPackageName()));
            this.batteryOptimizationLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            IntentUtils.showMessage(this, this.getString(R.string.battery_saver_settings_unavailable));
            this.batteryOptimizationDenied = true;
            this.batteryFallbackShown = true;
        }

    }

    /*
     * Start background data restriction settings
     */
    public final void requestBackgroundDataAccess() {
        try {
            // Opens the page for this package. If it is missing, the flag makes onResume treat
            // background data as granted.
            Intent intent = new Intent("android.settings.IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS").setData(Uri.parse("package:" + this.getPackageName()));
            this.settingsLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            IntentUtils.showMessage(this, this.getString(R.string.data_restrictions_settings_unavailable));
            this.backgroundDataUnavailable = true;
        }

    }

    /*
     * Start system overlay settings
     */
    public final void requestOverlayPermission() {
        try {
            // Tries the per-package overlay page first, then the general overlay list without a
            // package URI. The step is marked unavailable only when both are missing.
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + this.getPackageName()));
            this.settingsLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            try {
                this.settingsLauncher.launch(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION"));
            } catch (ActivityNotFoundException e2) {
                IntentUtils.showMessage(this, this.getString(R.string.system_overlay_settings_unavailable));
                this.overlayUnavailable = true;
            }
        }

    }
}
