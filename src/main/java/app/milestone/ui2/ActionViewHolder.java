/*
 * RecyclerView holder for one item view; its binding field starts null and is assigned after
 * construction.
 */
package app.milestone.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.WorkIntensityItemBaseBinding;

final public class ActionViewHolder extends RecyclerView.ViewHolder {

	public  ActionViewHolder(View view) {
		super(view);
	}

	public WorkIntensityItemBaseBinding adapter = null;
}
