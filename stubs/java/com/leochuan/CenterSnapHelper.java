// Stand-in for ViewPagerLayoutManager's CenterSnapHelper (com.leochuan): RecyclerView's LinearSnapHelper settles the nearest item in the centre.
package com.leochuan;

import androidx.recyclerview.widget.LinearSnapHelper;

public class CenterSnapHelper extends LinearSnapHelper {
}
