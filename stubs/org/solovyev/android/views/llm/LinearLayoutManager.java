// Stand-in for solovyev's android-linear-layout-manager (UI library no registry serves). The
// support library's own LinearLayoutManager (28) already auto-measures, so a RecyclerView with
// wrap_content inside a scroll view sizes to its rows; this subclass only keeps the old name.
package org.solovyev.android.views.llm;

import android.content.Context;

public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
