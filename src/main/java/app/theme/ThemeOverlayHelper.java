/*
 * Builds a Context for a view that carries the theme overlay named by materialThemeOverlay, read
 * from the view's attributes, its default style attribute and its default style resource.
 * wrapWithOverlays wraps the context in a ContextThemeWrapper for that overlay, then applies any
 * extra overlay attributes the caller lists. Last it applies the theme set through android:theme
 * or app:theme, so that theme overrides the overlays. When no overlay is found, or the context
 * already uses exactly that theme, the original context is returned unchanged.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.brirolor.emi.R;

public abstract class ThemeOverlayHelper
{
	/**
	 * Index 0 is android:theme and index 1 is app:theme, matching the reads in wrapWithOverlays.
	 */
	public static final int[] THEME_ATTRS = new int[]{android.R.attr.theme, R.attr.theme};
	public static final int[] THEME_OVERLAY_ATTRS = new int[]{R.attr.materialThemeOverlay};

	public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr,
		int defStyleRes)
	{
		return wrapWithOverlays(context, attrs, defStyleAttr, defStyleRes);
	}

	public static Context wrapWithOverlays(Context context, AttributeSet attrs, int defStyleAttr,
		int defStyleRes, int... themeOverlayRes)
	{
		int themeRes = themeEnforcement(context, attrs, defStyleAttr, defStyleRes);
		if (shouldWrapWithOverlays(context, themeRes))
		{
			Context themedContext = new ContextThemeWrapper(context, themeRes);
			int[] overlayIds = getOverlayThemeIds(context, themeOverlayRes, attrs, defStyleAttr,
				defStyleRes);
			for (int overlayId : overlayIds)
			{
				// A zero id means the attribute is unset, so that slot is skipped.
				if (overlayId != 0)
				{
					themedContext.getTheme().applyStyle(overlayId, true);
				}
			}

			// No default style attribute or resource is passed here, unlike in the overlay
			// lookups.
			TypedArray typedArray = context.obtainStyledAttributes(attrs, THEME_ATTRS);
			int themeResId = typedArray.getResourceId(0, 0);
			int styleResId = typedArray.getResourceId(1, 0);
			typedArray.recycle();

			// android:theme takes precedence over app:theme
			themeResId = themeResId != 0 ? themeResId : styleResId;
			if (themeResId != 0)
			{
				themedContext.getTheme().applyStyle(themeResId, true);
			}
			return themedContext;
		}

		return context;
	}

	private static boolean shouldWrapWithOverlays(Context context, int themeRes)
	{
		// A context already wrapped with this exact theme is not wrapped again, so the same
		// overlay is not nested twice.
		boolean isThemeOverlay = (context instanceof ContextThemeWrapper
			&& ((ContextThemeWrapper) context).getThemeResId() == themeRes);
		return themeRes != 0 && !isThemeOverlay;
	}

	private static int getThemeOverlayResId(Context context, AttributeSet attrs, int defStyleAttr,
		int defStyleRes)
	{
		TypedArray ta =
			context.obtainStyledAttributes(attrs, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
		int themeResId = ta.getResourceId(0, 0);
		ta.recycle();
		return themeResId;
	}

	private static int themeEnforcement(Context context, AttributeSet attrs, int defStyleAttr,
		int defStyleRes)
	{
		int themeResId = getThemeOverlayResId(context, attrs, defStyleAttr, defStyleRes);

		return themeResId;
	}

	private static int[] getOverlayThemeIds(Context context, int[] themeOverlayAttrs,
		AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		// Holds one slot per requested attribute, each 0 when unset. An empty request skips
		// obtainStyledAttributes and returns an empty array.
		int[] allThemeOverlayAttrs = new int[themeOverlayAttrs.length];
		if (themeOverlayAttrs.length > 0)
		{
			TypedArray ta =
				context.obtainStyledAttributes(attrs, themeOverlayAttrs, defStyleAttr, defStyleRes);
			for (int i = 0; i < themeOverlayAttrs.length; i++)
			{
				allThemeOverlayAttrs[i] = ta.getResourceId(i, 0);
			}
			ta.recycle();
		}
		return allThemeOverlayAttrs;
	}

}
