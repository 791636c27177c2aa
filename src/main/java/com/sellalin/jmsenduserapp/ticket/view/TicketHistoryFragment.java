/*
 * Shows a pass's history as a vertical list: newInstance stores the pass id under the "pass_id"
 * argument, onCreate reads it back and builds a TicketHistoryViewModel on the application context,
 * and onCreateView attaches that view model's adapter to the RecyclerView. The view model is only
 * built in onCreate, so it must exist before onCreateView runs, which makes the id argument from
 * newInstance necessary.
 */
package com.sellalin.jmsenduserapp.ticket.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketHistoryViewModel;
import com.brivemex.common.utils.JWLocalizer;

public class TicketHistoryFragment extends JMSGenericFragment
{
	private TicketHistoryViewModel viewModel;
	public RecyclerView recyclerView;
	
	public static TicketHistoryFragment newInstance(String id)
	{
		TicketHistoryFragment ret = new TicketHistoryFragment();
		Bundle args = new Bundle();
		args.putString("pass_id", id);
		ret.setArguments(args);
		return ret;
	}
	
	@Override
	public String getTitle()
	{
		return JWLocalizer.get(R.string.ticket_details_history_title, getActivity());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Falls back to null when the key is absent, and in that case no view model is created.
		String id = getArguments().getString("pass_id", null);
		// Builds the view model only once per fragment instance, and only when an id was passed.
		if (viewModel == null && id != null)
		{
			viewModel = new TicketHistoryViewModel(getActivity().getApplicationContext(), id);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState)
	{
		View root = inflater.inflate(R.layout.ticket_history_fragment, container, false);
		recyclerView = (RecyclerView)root.findViewById(R.id.recycler_view);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(viewModel.getAdapter());
		return root;
	}
}
