package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import v1.v0;
import v1.z_2;

/**
 * Stand-in for the recycler view library: a framework LinearLayout that makes one row per item of
 * its adapter, binds each, and binds a row again when the adapter says it changed. Nothing is
 * recycled.
 */
public class RecyclerView extends LinearLayout
{
	public final List<v0> holders = new ArrayList<>();
	public z_2 adapter;

	public RecyclerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setLayoutManager(LinearLayoutManager layoutManager)
	{
		setOrientation(layoutManager.orientation);
	}

	public void setAdapter(z_2 adapter)
	{
		this.adapter = adapter;
		adapter.a.view = this;
		removeAllViews();
		holders.clear();
		for (int i = 0; i < adapter.a(); i++)
		{
			v0 holder = adapter.d(this);
			holders.add(holder);
			addView(holder.itemView);
			adapter.c(holder, i);
		}
	}

	public void rebind(int position)
	{
		adapter.c(holders.get(position), position);
	}
}
