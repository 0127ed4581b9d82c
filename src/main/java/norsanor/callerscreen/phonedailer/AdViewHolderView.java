/*
 * Holds one ad grid row's icon and name views, looked up once in the constructor so binding code
 * can set them without searching the row again.
 */
package norsanor.callerscreen.phonedailer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One app of the ad screen's grid (adview_listitem_inter).
 */
public class AdViewHolderView extends RecyclerView.ViewHolder {
    ImageView appicon;
    TextView appname;

    public AdViewHolderView(View itemView) {
        super(itemView);
        appicon = (ImageView) itemView.findViewById(R.id.appicon);
        appname = (TextView) itemView.findViewById(R.id.appname);
    }
}
