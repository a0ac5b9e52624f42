// Stand-in for Material's SearchBar, as a plain TextView that shows the search text on a light grey bar.
package com.google.android.material.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SearchBar extends TextView {
    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE6E6E6);
    }
}
