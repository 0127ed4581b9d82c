/*
 * Renders call-log ContactBean entries as rows showing either the contact name or the number, a
 * call-type icon, the call time in bold and the weekday. onCreateViewHolder looks up the row views
 * and stores them in ItemViewHolder, and onBindViewHolder fills them from the list at that
 * position. The list given to the constructor is displayed directly, and a copy is kept in
 * arraylist.
 */
package norsanor.callerscreen.phonedailer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CallLog_Adapter extends RecyclerView.Adapter<CallLog_Adapter.ItemViewHolder> {

    private List<ContactBean> bean = null;
    private ArrayList<ContactBean> arraylist;

    LayoutInflater inflater;
    Context mContext;

    public CallLog_Adapter(List<ContactBean> fullOrignalModels)
    {
        // Keeps the caller's list itself, so changes the caller makes to it appear after a notify
        // call.
        bean=fullOrignalModels;
        arraylist = new ArrayList<ContactBean>();
        this.arraylist.addAll(fullOrignalModels);
    }


    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {

        ContactBean conBean=bean.get(i);
        String name=conBean.getName();
        String phone_number=conBean.getPhoneNo();

        // Name and number are exclusive: a non-null name hides the number view, and a null name
        // shows the number instead. Both visibilities are set each time because a recycled holder
        // keeps the previous row's state.
        if(name!=null) {
            itemViewHolder.txt_name.setVisibility(View.VISIBLE);
            itemViewHolder.txt_name.setText(name);
            itemViewHolder.txt_pNum.setVisibility(View.GONE);
        }
        else {
            itemViewHolder.txt_pNum.setVisibility(View.VISIBLE);
            itemViewHolder.txt_name.setVisibility(View.GONE);
            itemViewHolder.txt_pNum.setText(phone_number);
        }
        if(conBean.getType()=="Outgoing Call")
        {
            itemViewHolder.imgView_tvType.setBackgroundResource(R.drawable.outgoing);
        }
        else if(conBean.getType()=="Incoming Call")
        {
            itemViewHolder.imgView_tvType.setBackgroundResource(R.drawable.incoming);
        }
        else if(conBean.getType()=="Missed Call")
        {
            itemViewHolder.imgView_tvType.setBackgroundResource(R.drawable.missed);
        }

        // getdate must hold epoch milliseconds as decimal text, because Long.valueOf throws
        // NumberFormatException for null or other text. Example: "3600000" is 01:00 on Thursday 1
        // January 1970 UTC, so a device set to UTC shows "01:00" and "Thursday".
        Date callDate1=new Date(Long.valueOf(bean.get(i).getdate()));//passing your date in milliseconds as input.

        // Uses the device's default time zone, like the weekday format on the next line, so the
        // time and the day agree.
        DateFormat writeFormat = new SimpleDateFormat("HH:mm");
        String dayOfTheWeek = (String) android.text.format.DateFormat.format("EEEE", callDate1);
        String currentDateTimeString = writeFormat.format(callDate1);

        StringBuilder sb = new StringBuilder();
        // After Html.fromHtml, only the bold time and a trailing line break are visible from this
        // markup.
        sb.append("<tr>").append("</td>").append("<td><strong>").append(currentDateTimeString).append("</strong></td>")
        ;
        sb.append("</tr>");
        sb.append("<br/>");

        itemViewHolder.txt_time.setText(Html.fromHtml(sb.toString()));
        itemViewHolder.txt_date.setText(dayOfTheWeek);

    }
    @Override
    public CallLog_Adapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recycler_calllog_row, viewGroup, false);
        CallLog_Adapter.ItemViewHolder itemViewHolder=new CallLog_Adapter.ItemViewHolder(v);
        itemViewHolder.txt_name= (TextView)v.findViewById(R.id.tvcontname);
        itemViewHolder.txt_pNum= (TextView)v.findViewById(R.id.tvphone);
        itemViewHolder.txt_date= (TextView)v.findViewById(R.id.tvdate);
        itemViewHolder.txt_time= (TextView)v.findViewById(R.id.tvduration);
        itemViewHolder.imgView_tvType=(ImageView)v.findViewById(R.id.img_calltype);

        return itemViewHolder;
    }

    @Override
    public int getItemCount() {return bean.size();}

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;
        TextView txt_name;
        TextView txt_pNum;
        TextView txt_date,txt_time;
        TextView txt_rank;
        ImageView imgView_tvType;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
        public TextView getTxt_name() {
            return txt_name;
        }

        public void setTxt_name(TextView txt_name) {
            this.txt_name = txt_name;
        }
    }
}
