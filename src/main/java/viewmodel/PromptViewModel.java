package viewmodel;

import android.hardware.biometrics.BiometricPrompt;

import java.util.concurrent.Executor;

/**
 * Where the prompt's answer goes, and on which executor.
 */
public final class PromptViewModel
{
	public Executor clientExecutor;
	public BiometricPrompt.AuthenticationCallback clientCallback;
}
