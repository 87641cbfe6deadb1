/*
 * Tracks which boxes the user has toggled, turns them into one straight run of boxes and reports
 * that run to a Callback after each toggle or clear. Boxes must be added to pending with addLayout
 * before toggling, because the run between the first and last toggled box is drawn from pending.
 * clearPending empties that list without touching the selection.
 */
package com.zenvovan.generator;

import com.zenvovan.constant.Orientation;
import com.zenvovan.model.extra.BaseEntity;
import com.zenvovan.model.extra.Position;
import com.zenvovan.view.layout.BoxLayout;

import java.util.ArrayList;
import java.util.List;

public class WordSelection extends BaseEntity
{
	private Callback callback;

	private List<BoxLayout> pending; // layouts the selection can be taken from
	
	private List<BoxLayout> selected; // just selection made
	
	private List<BoxLayout> selectedLayouts; // selection reported to the callback

	public WordSelection(Callback callback)
	{
		this.callback = callback;
		this.selected = new ArrayList<>();
		this.pending = new ArrayList<>();
		this.selectedLayouts = new ArrayList<>();
	}

	
	/**
	 * Refills the single selectedLayouts list and passes that same list to the callback each time,
	 * so a callback that keeps the reference sees it change on later toggles and clears.
	 */
	private void setSelectedLayouts(List<BoxLayout> layouts)
	{
		selectedLayouts.clear();
		selectedLayouts.addAll(layouts);
		callback.onChanged(selectedLayouts);
	}
	
	
	public void addLayout(BoxLayout layout)
	{
		pending.add(layout);
	}

	
	public void clearSelection()
	{
		selected.clear();
		selectedLayouts.clear();
		callback.onChanged(selectedLayouts);
	}
	
	
	public void clearPending()
	{
		pending.clear();
	}
	
	
	/**
	 * Adds the box if it is absent and removes it if present, so selected never holds a duplicate.
	 * When the boxes are not aligned, the reported run is built from the first and last box in
	 * toggle order, not from the whole list.
	 */
	public void toggleSelection(BoxLayout l)
	{
		if(selected.contains(l))
		{
			int i = selected.indexOf(l);
			ListHelper.removeFrom(selected, i);
		}
		else
		{
			selected.add(l);
		}

		List<Position> positions = SelectionHelper.toPositions(selected);
		
		if(SelectionHelper.isAligned(positions))
		{
			setSelectedLayouts(selected);
		}
		else
		{
			Orientation d = SelectionHelper.getOrientation(positions);

			if(d!= Orientation.UNKNOWN)
			{
				List<BoxLayout> ls = SelectionHelper.getLayoutsBetween(d, positions.get(0), positions
						.get(positions.size() - 1), pending);

				setSelectedLayouts(ls);
			}
			else
			{
				// no line between first and last box: snap the end to one
				Position p1 = positions.get(0);
				Position p2 = SelectionHelper.alignedEnd(p1, positions
						.get(positions.size() - 1));

				List<Position> ps = new ArrayList<>();

				ps.add(p1);
				ps.add(p2);

				List<BoxLayout> ls = SelectionHelper.getLayoutsBetween(SelectionHelper.getOrientation(ps), p1, p2,
						pending);
				
				setSelectedLayouts(ls);
			}
		}

		
	}
	
	
	public interface Callback
	{
		public void onChanged(List<BoxLayout> selectedBoxes);
	}

}
