/*
 * Caches the text views of one basket row for reuse.
 */
package com.alvirix.Online_Shoping.Others;

import android.widget.TextView;

class HViewHolder {
	
	TextView tvPname, tvQuantity, tvPrice, tvPid;
}
