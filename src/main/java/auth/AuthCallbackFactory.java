package auth;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;

/**
 * Gives the framework's biometric manager of a context.
 */
public final class AuthCallbackFactory
{
	public final Context context;

	public AuthCallbackFactory(Context context)
	{
		this.context = context;
	}

	public BiometricManager biometricManager()
	{
		return context.getSystemService(BiometricManager.class);
	}
}
