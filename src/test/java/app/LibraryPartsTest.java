/*
 * Robolectric checks of library pieces the app relies on: the swipe-to-dismiss threshold,
 * hide-on-scroll reacting to touch exploration, theme overlays on material views, the
 * RunnableWrapper kinds, and SuspendTask reading a DataStore or running a task. Each test builds
 * its own activity or store.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import app.concurrent.RunnableWrapper;
import app.coroutine.PreferencesRepository;
import app.coroutine.SuspendTask;

import com.brirolor.emi.R;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import runner.TaskRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest
{
	/**
	 * Sends one synthetic event at x straight to the behavior's drag helper, with y fixed at 5 and
	 * both times at 0.
	 */
	static void touch(SwipeDismissBehavior behavior, View child, int action, float x)
	{
		behavior.viewDragHelper.processTouchEvent(child, MotionEvent.obtain(0, 0, action, x, 5, 0));
	}

	static void release(SwipeDismissBehavior behavior, View child, float x)
	{
		touch(behavior, child, MotionEvent.ACTION_UP, x);
		// The settle after a release runs on the main looper; idling it for 20 ms lets the view
		// reach its final place before the asserts.
		ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
	}

	@Test
	public void swipeDismissesPastHalfTheWidthAndSettlesBackOtherwise()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout parent = new FrameLayout(activity);
		View child = new View(activity);
		// A 300 px wide child puts half its width at 150 px, and the two drags below fall on
		// either side of that line.
		parent.addView(child, new FrameLayout.LayoutParams(300, 100));
		activity.setContentView(parent);
		ShadowLooper.idleMainLooper();
		SwipeDismissBehavior behavior = new SwipeDismissBehavior();

		touch(behavior, child, MotionEvent.ACTION_DOWN, 10);
		// A down at 10 and a move to 110 drag the view 100 px; at that offset the test expects
		// alpha 1/3.
		touch(behavior, child, MotionEvent.ACTION_MOVE, 110);
		assertEquals(100, child.getLeft());
		assertEquals(1f / 3f, child.getAlpha(), 0.01f);
		// 100 px is under half of 300, so the release settles the view back at 0, fully opaque and
		// visible.
		release(behavior, child, 110);
		assertEquals(0, child.getLeft());
		assertEquals(1f, child.getAlpha(), 0f);
		assertEquals(View.VISIBLE, child.getVisibility());

		touch(behavior, child, MotionEvent.ACTION_DOWN, 10);
		// A 200 px drag passes 150, so the release slides the view out to its width, 300,
		// transparent and gone.
		touch(behavior, child, MotionEvent.ACTION_MOVE, 210);
		release(behavior, child, 210);
		assertEquals(300, child.getLeft());
		assertEquals(0f, child.getAlpha(), 0f);
		assertEquals(View.GONE, child.getVisibility());

		View edge = new View(activity);
		parent.addView(edge, new FrameLayout.LayoutParams(300, 100));
		ShadowLooper.idleMainLooper();
		touch(behavior, edge, MotionEvent.ACTION_DOWN, 10);
		// A 390 px drag, past the whole width, still ends at 300 and gone.
		touch(behavior, edge, MotionEvent.ACTION_MOVE, 400);
		release(behavior, edge, 400);
		assertEquals(300, edge.getLeft());
		assertEquals(View.GONE, edge.getVisibility());
	}

	@Test
	public void touchExplorationBringsBackAViewHiddenOnScroll()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View bottom = new View(activity);
		View other = new View(activity);
		HideBottomViewOnScrollBehavior bottomBehavior = new HideBottomViewOnScrollBehavior();
		HideViewOnScrollBehavior otherBehavior = new HideViewOnScrollBehavior();
		bottomBehavior.attach(bottom);
		otherBehavior.attach(other);
		// A scroll of 10 puts both behaviors in state 1, the scrolled-away state.
		bottomBehavior.onScroll(bottom, 10);
		otherBehavior.onScroll(other, 10);
		assertEquals(1, bottomBehavior.currentState);
		assertEquals(1, otherBehavior.currentState);

		// Turning on touch exploration must bring both views back, as state 2, with the bottom
		// view's offset cleared to 0.
		shadowOf(activity.getSystemService(AccessibilityManager.class))
			.setTouchExplorationEnabled(true);
		ShadowLooper.idleMainLooper();
		assertEquals(2, bottomBehavior.currentState);
		assertEquals(2, otherBehavior.currentState);
		assertEquals(0f, bottom.getTranslationY(), 0f);
	}

	@Test
	public void materialViewsTakeTheOverlayWithTheirOwnThemeOnTop()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		int overlay = android.R.style.ThemeOverlay_Material_Dark;
		// With only materialThemeOverlay set, the button's context is a ContextThemeWrapper with
		// the dark overlay's id, and its background colour differs from the activity's.
		MaterialButton overlaid = new MaterialButton(activity, Robolectric.buildAttributeSet()
			.addAttribute(R.attr.materialThemeOverlay, "@android:style/ThemeOverlay.Material.Dark")
			.build());
		// With android:theme also set, the view's own light theme goes on top of the overlay, and
		// the test expects the activity's background again.
		MaterialButton themed = new MaterialButton(activity, Robolectric.buildAttributeSet()
			.addAttribute(R.attr.materialThemeOverlay, "@android:style/ThemeOverlay.Material.Dark")
			.addAttribute(android.R.attr.theme, "@android:style/ThemeOverlay.Material.Light")
			.build());
		assertEquals(overlay, ((ContextThemeWrapper) overlaid.getContext()).getThemeResId());
		assertNotEquals(background(activity), background(overlaid.getContext()));
		assertEquals(background(activity), background(themed.getContext()));
	}

	/**
	 * Reads colorBackground from the context's theme, 0 when it is unset, and recycles the array
	 * as TypedArray requires.
	 */
	static int background(Context context)
	{
		TypedArray values = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
		int color = values.getColor(0, 0);
		values.recycle();
		return color;
	}

	@Test
	public void runnableWrapperKinds()
	{
		int[] runs = {0};
		// Kind 0 just runs the task, which takes the counter to 1.
		new RunnableWrapper(() -> runs[0]++, 0).run();
		// Kind 1 catches the task's exception and logs it under the tag Executor instead of
		// throwing, so the counter stays at 1.
		new RunnableWrapper(() ->
		{
			throw new IllegalStateException("boom");
		}, 1).run();
		assertEquals(1, runs[0]);
		assertEquals("boom", ShadowLog.getLogsForTag("Executor").get(0).throwable.getMessage());
		Runnable task = () -> { };
		// Kind 2's toString is the wrapped task's.
		assertEquals(task.toString(), new RunnableWrapper(task, 2).toString());
	}

	@Test
	public void suspendTaskReadsStoredPreferencesOrRunsTheTask() throws Exception
	{
		File file = new File(Files.createTempDirectory("prefs").toFile(), "a.preferences_pb");
		// A DataStore on a fresh temp file, with no corruption handler and no migrations, running
		// on the IO dispatcher.
		DataStore<Preferences> store = PreferenceDataStoreFactory.INSTANCE.create(null, List.of(),
			CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), () -> file);
		// Kind 0 reads the store's preferences as a map: empty for the new file, then holding the
		// one key written below.
		SuspendTask read = new SuspendTask(
			new PreferencesRepository(new PreferencesRepository.Source(store)), 0);
		assertEquals(Map.of(), run(read));
		BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
			store.updateData((preferences, step) ->
			{
				MutablePreferences edited = preferences.toMutablePreferences();
				edited.set(PreferencesKeys.stringKey("sellerId"), "seller-1");
				return edited;
			}, done));
		assertEquals(Map.of(PreferencesKeys.stringKey("sellerId"), "seller-1"), run(read));
		// Kind 1 runs a TaskRunner and hands back what its task returns.
		assertEquals("done", run(new SuspendTask(new TaskRunner(() -> "done"), 1)));
	}

	/**
	 * Blocks the test thread until the task's suspending run finishes, passing runBlocking's
	 * continuation through to it.
	 */
	static Object run(SuspendTask task) throws InterruptedException
	{
		return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
			(scope, done) -> task.run(done));
	}
}
