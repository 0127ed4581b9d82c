/*
 * Lists contacts by name and number, with a search filter and a section-to-position map for fast
 * scrolling. The constructor keeps the caller's list for display and a copy as the full set.
 * filter rebuilds the displayed list from that copy and refreshes the view, and getMapIndex
 * returns the map given at construction.
 */
package norsanor.callerscreen.phonedailer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class RVAdapter extends RecyclerView.Adapter<RVAdapter.ItemViewHolder> implements FastScrollRecyclerViewInterface {


    private List<ContactBean> block = null;
    private ArrayList<ContactBean>arraylist;
    LinearLayout lin_mainText;
    private HashMap<String, Integer> mMapIndex;
    Context mContext;

    public RVAdapter(Context context,ArrayList<ContactBean> mItems, HashMap<String, Integer> mapIndex) {
        mContext=context;
        mMapIndex = mapIndex;
        block=mItems;
        arraylist = new ArrayList<ContactBean>();
        this.arraylist.addAll(mItems);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {

        // Loads the font from assets on every bind, and only the name view gets it.
        Typeface type = Typeface.createFromAsset(mContext.getAssets(), "SOURCESANSPRO-REGULAR.OTF");

        ContactBean blockField = block.get(i);
        itemViewHolder.mTextView.setText(blockField.getName());
        itemViewHolder.mTextNo.setText(blockField.getPhoneNo());
        itemViewHolder.mTextView.setTypeface(type);

    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recycler_item, viewGroup, false);
        ItemViewHolder itemViewHolder=new ItemViewHolder(v);
        return itemViewHolder;
    }

    @Override
    public int getItemCount() {return block.size();}

    @Override
    public HashMap<String, Integer> getMapIndex() {
        return mMapIndex;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextView,mTextSection;
        private TextView mTextNo;
        Dialog callDialog;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.itemTextView);
            mTextNo=(TextView)itemView.findViewById(R.id.itemTextNo);
            // The row layout is stored in an adapter field, so that field refers to whichever row
            // was created last.
            lin_mainText=(LinearLayout)itemView.findViewById(R.id.lin_mainText);
        }
    }

    /**
     * Case-insensitive substring match on names in the default locale, and an empty query restores
     * every contact. Example: "AN" becomes "an" and keeps "Anna" and "Dan" but not "Bob". block is
     * the caller's list, so that list changes in place.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        block.clear();
        if (charText.length() == 0) {
            block.addAll(arraylist);
        } else {
            for (ContactBean wp : arraylist)
            {
                if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    block.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
}
