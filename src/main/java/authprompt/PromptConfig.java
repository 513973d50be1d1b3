/*
 * Checks the screen-lock prompt's settings before they are used: build() throws
 * IllegalArgumentException on an empty title and otherwise returns the same object, so a call to
 * it can end a run of assignments.
 */
package authprompt;

import android.hardware.biometrics.BiometricManager;
import android.text.TextUtils;

/**
 * What the screen-lock prompt shows and accepts; build() refuses what the framework's prompt
 * refuses.
 */
public final class PromptConfig
{
	public CharSequence title;
	public CharSequence subtitle;
	public CharSequence negativeButtonText;
	public int allowedAuthenticators;

	public PromptConfig build()
	{
		if (TextUtils.isEmpty(title))
		{
			throw new IllegalArgumentException("Title must be set and non-empty.");
		}
		// With DEVICE_CREDENTIAL in the mask the prompt offers its own fallback, so a negative
		// button is refused; without it, one is required.
		boolean credential =
			(allowedAuthenticators & BiometricManager.Authenticators.DEVICE_CREDENTIAL) != 0;
		if (credential && !TextUtils.isEmpty(negativeButtonText))
		{
			throw new IllegalArgumentException(
				"Negative text must not be set if device credential authentication is allowed.");
		}
		if (!credential && TextUtils.isEmpty(negativeButtonText))
		{
			throw new IllegalArgumentException("Negative text must be set and non-empty.");
		}
		return this;
	}
}
