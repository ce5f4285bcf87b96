/*
 * Lists comments from TalkListInfo.DataBean in item_talk rows. Each row reads the item's main
 * model for the avatar URL, nickname, text, creation time and reply count. onBindDefaultViewHolder
 * loads the avatar into a CircleImageView with Glide and turns the time into an HH:MM:SS string
 * with the static formatLongTime. setClickPosition stores clickPosition and redraws every row, but
 * the binding does not use it.
 */
package banni.mrsun.com.mjb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.TalkListInfo;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class TalkAdapter extends BaseRecyclerAdapter<TalkListInfo.DataBean>
{
    public TalkAdapter(Context context)
    {
        super(context);
    }

    public int clickPosition = 0;



    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType)
    {
        return new MViewHolder(mInflater.inflate(R.layout.item_talk, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, TalkListInfo.DataBean item, int position)
    {
        MViewHolder mHolder = (MViewHolder) holder;
        Glide.with(mContext).load(item.getMainModel().getHeadImgUrl()).into(mHolder.civ_img);
        mHolder.tv_name.setText(item.getMainModel().getNickName());
        mHolder.tv_body.setText(item.getMainModel().getCommentContent());
        mHolder.tv_time.setText(formatLongTime((item.getMainModel().getCreateTime())));
        // The count gets the suffix "个回复" ("replies"), so 3 becomes "3个回复".
        mHolder.tv_count.setText(item.getMainModel().getReplyNum()+"个回复");
    }
    /**
     * Treats mss as seconds and keeps only the time within one 86400-second day. For example,
     * 90061 % 86400 = 3661, which gives hours 01, minutes 01 and seconds 01, so the result is
     * "01:01:01". A negative input leaves negative remainders, such as "-5" in the seconds.
     */
    public static String formatLongTime(long mss) {
        String hours = String.format("%02d:", mss % 86400L / 3600L);//小时数
        String minuts = String.format("%02d:", mss % 3600L / 60L);//分钟
        String seconds = String.format("%02d", mss % 60L);//秒数
        String DateTimes = hours + minuts +seconds;
        return  DateTimes;
    }

    public void setClickPosition(int position)
    {
        this.clickPosition = position;
        notifyDataSetChanged();
    }

    private class MViewHolder extends RecyclerView.ViewHolder
    {
        CircleImageView civ_img;
        TextView tv_name;
        TextView tv_body;
        TextView tv_time;
        TextView tv_count;

        MViewHolder(View itemView)
        {
            super(itemView);
            civ_img = (CircleImageView) itemView.findViewById(R.id.civ_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_body = (TextView) itemView.findViewById(R.id.tv_body);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }
}
