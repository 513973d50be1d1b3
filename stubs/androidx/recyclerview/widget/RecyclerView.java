package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the recycler view library: a framework LinearLayout that makes one row per item of
 * its adapter, binds each, and binds a row again when the adapter says it changed. Nothing is
 * recycled.
 */
public class RecyclerView extends LinearLayout
{
	public final List<ViewHolder> holders = new ArrayList<>();
	public Adapter adapter;

	public RecyclerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setLayoutManager(LinearLayoutManager layoutManager)
	{
		setOrientation(layoutManager.orientation);
	}

	public void setAdapter(Adapter adapter)
	{
		this.adapter = adapter;
		adapter.view = this;
		removeAllViews();
		holders.clear();
		for (int i = 0; i < adapter.getItemCount(); i++)
		{
			ViewHolder holder = adapter.onCreateViewHolder(this);
			holders.add(holder);
			addView(holder.itemView);
			adapter.onBindViewHolder(holder, i);
		}
	}

	public abstract static class Adapter<VH extends ViewHolder>
	{
		public RecyclerView view;

		public abstract VH onCreateViewHolder(ViewGroup parent);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();

		public final void notifyItemChanged(int position)
		{
			if (view != null)
			{
				onBindViewHolder((VH) view.holders.get(position), position);
			}
		}
	}

	public static class ViewHolder
	{
		public final View itemView;

		public ViewHolder(View itemView)
		{
			this.itemView = itemView;
		}
	}
}
