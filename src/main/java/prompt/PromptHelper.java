/*
 * Builds the framework prompt from a checked PromptConfig and shows it over the activity behind
 * fragmentManager; the answer goes to the executor and callback held by that activity's single
 * PromptViewModel.
 */
package prompt;

import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import authprompt.PromptConfig;

import biometrics.BiometricManagerWrapper;

import compat.BaseActivity;

import host.ExecutorProvider;

import viewmodel.PromptViewModel;

/**
 * Shows the framework's prompt over the hosting activity; the answer goes to its PromptViewModel.
 */
public final class PromptHelper
{
	public boolean hostedInActivity;
	public ExecutorProvider fragmentManager;

	public void authenticate(PromptConfig config)
	{
		BaseActivity activity = fragmentManager.activity;
		// The view model is made on first use for each activity and reused after that, so its
		// executor and callback must be set before this runs.
		PromptViewModel viewModel =
			(PromptViewModel) new BiometricManagerWrapper(activity).get(PromptViewModel.class);
		BiometricPrompt.Builder builder = new BiometricPrompt.Builder(activity)
			.setTitle(config.title)
			.setSubtitle(config.subtitle)
			.setAllowedAuthenticators(config.allowedAuthenticators);
		if (config.negativeButtonText != null)
		{
			builder.setNegativeButton(config.negativeButtonText, viewModel.clientExecutor,
				(dialog, which) -> { });
		}
		builder.build().authenticate(new CancellationSignal(), viewModel.clientExecutor,
			viewModel.clientCallback);
	}
}
