/*
 * Backs an Android list with an in-memory list of Country objects. Callers fill it through
 * addCountry and clear it with clear. The list then asks getCount and getView to bind each entry's
 * name and hz into a listitem row. Row views are recycled, with a ViewHolder in each view's tag
 * caching its two TextViews.
 */
package com.obrozo.tutorialactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrozo.tutorialplus.R;

import java.util.ArrayList;
import java.util.Iterator;

public class CountryListAdapter extends BaseAdapter {

	private LayoutInflater mInflator;
	private ArrayList<Country> mCountries;
	private Context mContext;

	public CountryListAdapter(Context context) {
		mContext = context;
		mCountries = new ArrayList<Country>();
		mInflator = LayoutInflater.from(mContext);
	}

	/**
	 * contains relies on Country's inherited equals, which compares references. So two distinct
	 * objects with equal fields are both added; only the same instance is skipped.
	 */
	public void addCountry(Country country) {
		if (!mCountries.contains(country)) {
			mCountries.add(country);
		}
	}
	
	/**
	 * A null list is ignored. Unlike the single add, no duplicate check is done, so repeats are
	 * appended.
	 */
	public void addCountry(ArrayList<Country> countries) {
		if (countries != null) {
			Iterator<Country> iterator = countries.iterator();
			while(iterator.hasNext()) {
				mCountries.add(iterator.next());
			}
		}
	}
	
	/**
	 * An index out of range throws IndexOutOfBoundsException.
	 */
	public Country getCountry(int id) {
		return mCountries.get(id);
	}

	public void clear() {
		mCountries.clear();
	}

	@Override
	public int getCount() {
		return mCountries.size();
	}

	@Override
	public Object getItem(int i) {
		return mCountries.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The row id is simply the position.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		ViewHolder viewHolder;
		// Inflates and looks up the TextViews only when there is no recycled view. Later calls
		// reuse the holder stored in the view's tag.
		if (view == null) {
			view = mInflator.inflate(R.layout.listitem, null);
			viewHolder = new ViewHolder();
			viewHolder.country_name = view
					.findViewById(R.id.country_name);
			viewHolder.country_hz = view
					.findViewById(R.id.country_hz);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		Country country = mCountries.get(i);

		viewHolder.country_name.setText(country.name);
		viewHolder.country_hz.setText(country.hz);

		return view;
	}

	/**
	 * Caches the row's two TextViews so that binding skips findViewById.
	 */
	static class ViewHolder {
		TextView country_name;
		TextView country_hz;

	}
}
