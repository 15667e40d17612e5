/*
 * Caches a row's child views in a SparseArray stored as the row's tag, so each id is searched
 * once; the tag must hold nothing else or the cast fails.
 */
package com.mellavan.mssclient.newoilstation.adapter.shop;

import android.util.SparseArray;
import android.view.View;

public class HelperHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		SparseArray<View> view1 = (SparseArray<View>) view.getTag();
		if (view1 == null) {
			view1 = new SparseArray<View>();
			view.setTag(view1);
		}
		View childView = view1.get(id);
		// An id that is not found stays uncached and is searched again on each call.
		if (childView == null) {
			childView = view.findViewById(id);
			view1.put(id, childView);
		}
		return (T) childView;
	}

}
