package compat;

/**
 * What a dialog is built with beside its texts.
 */
public final class DialogParams
{
	public boolean cancelable = true;
}
