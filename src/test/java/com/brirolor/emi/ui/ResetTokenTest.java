/*
 * Tests the reset-token step of SetupPolicyActivity and the checks that PromptConfig.build makes.
 * The first test readies an owner device with a secure lock screen and lets background setup
 * finish. It then expects a stored token, a helper dialog that was shown and closed again, and
 * Next held back until the activation prompt succeeds.
 */
package com.brirolor.emi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.hardware.biometrics.BiometricManager;

import authprompt.PromptConfig;

import com.brirolor.emi.Provision;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ResetTokenTest
{
	@Test
	public void tokenIsCreatedBehindAMessageAndThePromptActivatesIt() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		// Keyguard security and biometric support are set before ready() builds the activity, so
		// its setup already sees them.
		shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
		((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class)))
			.setCanAuthenticate(true);
		SetupPolicyActivity activity = SetupScreenTest.ready(true, true).get();
		activity.backgroundExecutor.submit(() -> { }).get();
		ShadowLooper.idleMainLooper();
		// getShownDialogs keeps every dialog ever shown, so this line and the next mean the helper
		// appeared and was closed.
		assertTrue(ShadowDialog.getShownDialogs().contains(activity.cleanupHelper));
		assertFalse(activity.cleanupHelper.isShowing());
		assertNotNull(Provision.prefs().getString("resetToken", null));
		assertEquals(32783, activity.promptInfo.allowedAuthenticators);
		assertFalse(activity.nextButton.isEnabled());

		activity.tokenActivationButton.performClick();
		// Completes the prompt session that the click opened; idling the main looper then runs its
		// success callback.
		ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.keyguardSetupDone);
		assertTrue(activity.nextButton.isEnabled());
	}

	@Test
	public void promptConfigRefusesWhatThePromptRefuses()
	{
		PromptConfig config = new PromptConfig();
		// A fresh config with nothing set is refused.
		assertThrows(IllegalArgumentException.class, config::build);
		config.title = "Title";
		config.allowedAuthenticators = BiometricManager.Authenticators.BIOMETRIC_STRONG;
		// Strong biometrics only and no negative button text: refused, as BiometricPrompt refuses
		// it.
		assertThrows(IllegalArgumentException.class, config::build);
		config.negativeButtonText = "Cancel";
		assertSame(config, config.build());
		config.allowedAuthenticators |= BiometricManager.Authenticators.DEVICE_CREDENTIAL;
		// Once device credential is also allowed, the negative button text that was required
		// before makes the config invalid.
		assertThrows(IllegalArgumentException.class, config::build);
	}
}
