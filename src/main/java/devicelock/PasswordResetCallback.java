package devicelock;

import android.hardware.biometrics.BiometricPrompt;

import com.brirolor.emi.ui.SetupPolicyActivity;

/**
 * The screen-lock prompt's answer: success counts as the reset token's activation.
 */
public final class PasswordResetCallback extends BiometricPrompt.AuthenticationCallback
{
	public final SetupPolicyActivity activity;

	public PasswordResetCallback(SetupPolicyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result)
	{
		activity.keyguardSetupDone = true;
		activity.onResume();
	}
}
