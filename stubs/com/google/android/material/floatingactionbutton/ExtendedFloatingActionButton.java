// Stand-in for Material's ExtendedFloatingActionButton: extended width/height specs (M, N) and paddings (F start, G end).
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.widget.Button;

public class ExtendedFloatingActionButton extends Button {
    public int F, G, M, N;

    public ExtendedFloatingActionButton(Context context) {
        super(context);
    }
}
