/*
 * Stand-in for cn.qqtheme.framework.picker.SinglePicker of the AndroidPicker library (not served by
 * any registry). The callers only take its content view into their own dialog and read the
 * selected index when that dialog is confirmed, so the wheel is replaced by a list of the items
 * (their toString()), five rows high: a tap selects a row, the selected row is shown in the text
 * colour and the others in grey. The animation style belongs to the library's own popup, which
 * the callers never show, so it changes nothing here.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class SinglePicker<T> {

    private static final int VISIBLE_ROWS = 5;
    private static final int UNSELECTED_TEXT_COLOR = 0xFF999999;

    private final Activity activity;
    private final List<T> items;
    private int selectedIndex;
    private int textSize = 16;
    private int textColor = 0xFF000000;
    private int dividerColor = 0xFFDDDDDD;
    private ListView listView;
    private ArrayAdapter<T> adapter;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Does nothing here. In the library it sets the popup window's animation.
     */
    public void setAnimationStyle(int animRes) {
    }

    /**
     * The rows' text size, in sp.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * The colour of the selected row's text.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
            if (listView != null) {
                adapter.notifyDataSetChanged();
                listView.setSelection(index);
            }
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public View getContentView() {
        if (listView != null) {
            return listView;
        }
        final int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, activity.getResources().getDisplayMetrics());
        adapter = new ArrayAdapter<T>(activity, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) convertView;
                if (row == null) {
                    row = new TextView(activity);
                    row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
                    row.setGravity(Gravity.CENTER);
                }
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                row.setText(String.valueOf(getItem(position)));
                row.setTextColor(position == selectedIndex ? textColor : UNSELECTED_TEXT_COLOR);
                return row;
            }
        };
        listView = new ListView(activity);
        listView.setDivider(new ColorDrawable(dividerColor));
        listView.setDividerHeight(1);
        listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (rowHeight + 1) * Math.min(VISIBLE_ROWS, Math.max(1, items.size()))));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                adapter.notifyDataSetChanged();
            }
        });
        listView.setSelection(selectedIndex);
        return listView;
    }
}
