/*
 * Renders the first screen of a provisioned device for a person to look at, and asserts nothing.
 * Native graphics mode makes Bitmap and Canvas really draw, and the qualifiers fix the window at
 * 411 by 891 dp, so the capture has a stable size.
 */
package com.brirolor.emi;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirolor.emi.ui.SetupPolicyActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (not a test): on a provisioned device (Provision), the manifest's launcher activity is
 * started and resumed; the screen goes to target/screen.png and its texts to the console.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		Application app = Provision.device(true, true);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		SetupPolicyActivity activity =
			Robolectric.buildActivity(SetupPolicyActivity.class, launch).setup().get();
		// Blocks until an empty task on the activity's background executor completes, then idles
		// the main looper so results posted back from that work are applied before drawing.
		activity.backgroundExecutor.submit(() -> { }).get();
		ShadowLooper.idleMainLooper();
		View decor = activity.getWindow().getDecorView();
		// The decor view already has its laid-out size; a zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
			Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The target folder must exist, or the stream throws FileNotFoundException.
		try (FileOutputStream out = new FileOutputStream("target/screen.png"))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		print(decor, "");
	}

	/**
	 * Walks depth first, adding two spaces per level. An invisible or gone view is skipped with
	 * its whole subtree, and any TextView subclass, such as Button, prints its class name, its
	 * text and a disabled mark.
	 */
	private static void print(View view, String indent)
	{
		if (view.getVisibility() != View.VISIBLE)
		{
			return;
		}
		if (view instanceof TextView)
		{
			System.out.println(indent + view.getClass().getSimpleName() + " \""
				+ ((TextView) view).getText() + "\"" + (view.isEnabled() ? "" : " (disabled)"));
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
