/*
 * Adapts a fixed String array for a Spinner, drawing both the closed selection and the dropdown
 * rows from the same vip_dialog_spinner_item layout. getViewHelper reuses a recycled row when one
 * is passed in and keeps its TextView in a ListContent holder stored as the view's tag, so
 * findViewById runs once per inflated row.
 */
package com.quadafen.identityauth.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadafen.identityauth.R;

public class SpinnerArrayAdapter extends BaseAdapter
{
	LayoutInflater inflater;
	private String[] stringArray;

	public SpinnerArrayAdapter(Context context, String[] strings)
	{
		inflater =  LayoutInflater.from(context);
		// The array is kept by reference rather than copied, so later changes to it appear on the
		// next redraw.
		this.stringArray = strings;
	}

	@Override
	public int getCount()
	{
		return stringArray.length;
	}

	@Override
	public Object getItem(int position)
	{
		return stringArray[position];
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return getViewHelper(position, convertView, parent, false);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		return getViewHelper(position, convertView, parent, true);
	}

	View getViewHelper(int position, View convertView, ViewGroup parent, boolean isDropdown)
	{
		ListContent holder;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.vip_dialog_spinner_item, null);
			holder=new ListContent();
			holder.textView = (TextView) convertView.findViewById(R.id.spinner_item_textview);
			convertView.setTag(holder);
		} else
		{
			holder = (ListContent) convertView.getTag();
		}

		// String concatenation turns a null entry into the text "null" instead of throwing.
		holder.textView.setText(""+stringArray[position]);

		return convertView;
	}



	static class ListContent
	{
		TextView textView;
	}
}
